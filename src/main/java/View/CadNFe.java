/*
 * Builds and saves one NF-e request in a Swing internal frame that is shared as a single instance.
 * The pickers in PesquisaItensPesagem and AddProdutoCadNFe call back the public recebe* methods,
 * which look each chosen id up through the DAOs and fill the id fields and text boxes. The product
 * table is rebuilt from listaProdutos on every change. gravar validates the form, numbers and
 * stores the NFe, stores each product line against the returned id, then reloads the request
 * through setVisualizarNFe, which disables the editing buttons. novaSolicitacao resets all of this
 * shared state and enables the buttons again.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOCategoriaNFe;
import DAO.DAOFazenda;
import DAO.DAONFe;
import DAO.DAOParceiro;
import DAO.DAOProdutoNFe;

import Model.CategoriaNFe;
import Model.Fazenda;
import Model.NFe;
import Model.Parceiro;
import Model.ProdutoNFe;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * One NF-e request: category, recipient and farm (cases 62 and 63), driver (case 64), transport
 * data and product lines (AddProdutoCadNFe). Saved once; a saved request is shown read-only.
 */
public class CadNFe extends javax.swing.JInternalFrame {

    /**
     * Created lazily by getInstance. The frame only hides on close, so the same form and its
     * fields survive between openings.
     */
    private static CadNFe instance = null;
    /**
     * Groups thousands and keeps two decimals, so 1234.5 shows as 1,234.50 (the separator symbols
     * follow the default locale).
     */
    static DecimalFormat df = new DecimalFormat("#,##0.00");
    /** NF-e modFrete codes in front of their texts. */
    static final String[] FRETE = {"0 - POR CONTA DO EMITENTE", "1 - POR CONTA DO DESTINATÁRIO", "2 - POR CONTA DE TERCEIROS", "9 - SEM FRETE"};

    /**
     * Holds 0 while a new request is being filled and the saved id while one is shown.
     * categoriaSelecionada checks it so that loading a saved request keeps its stored texts.
     */
    int idSolicitacao = 0;
    /**
     * 0 means no recipient. The property picker refuses to open while it is 0, and gravar rejects
     * it.
     */
    int idDestinatario = 0;
    int idPropriedade = 0;
    int idMotorista = 0;
    /**
     * Set from the chosen category or from the loaded request. gravar writes the category's own
     * value instead of this field.
     */
    int tipoNFe = 0;
    /**
     * Row i of tabelaProdutos is element i of this list, which lets Remover Produto delete by the
     * selected row index.
     */
    List<ProdutoNFe> listaProdutos = new ArrayList<>();

    JTextField jtNumeroSolicitacao = new JTextField(6);
    JTextField jtNumeroNFe = new JTextField(6);
    JComboBox<String> cmbCategoria = new JComboBox<>();
    JDateChooser jtDataEmissao = new JDateChooser();
    JDateChooser jtDataSaida = new JDateChooser();
    /**
     * The code and name fields are filled only by the recebe* callbacks; the constructor makes
     * them read-only.
     */
    JTextField jtCodigoDestinatario = new JTextField(4), jtNomeDestinatario = new JTextField(18);
    JTextField jtCodigoPropriedade = new JTextField(4), jtNomePropriedade = new JTextField(18);
    JTextField jtCodigoMotorista = new JTextField(4), jtNomeMotorista = new JTextField(25);
    JButton btnDestinatario = new JButton("..."), btnPropriedade = new JButton("..."), btnMotorista = new JButton("...");
    JComboBox<String> cmbFrete = new JComboBox<>(FRETE);
    JTextField jtPlaca = new JTextField(8);
    JTextField jtPeso = new JTextField(8);
    JTextField jtInformacoesComplementares = new JTextField(60);
    JTable tabelaProdutos = new JTable();
    JButton btnNovo = new JButton("Novo");
    JButton btnAdicionarProduto = new JButton("Adicionar Produto");
    JButton btnRemoverProduto = new JButton("Remover Produto");
    JButton btnGravar = new JButton("Gravar");
    JButton btnFechar = new JButton("Fechar");

    /**
     * The first call creates the frame and adds it to the main desktop pane, and later calls
     * return that frame. Picker callbacks therefore reach the form the user is looking at.
     */
    public static CadNFe getInstance() {
        if (instance == null) {
            instance = new CadNFe();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * In each dimension where the frame is larger than the desktop, shrinks it to 90% of the
     * desktop, then centres it. Example: a 980x520 frame on an 800x600 desktop becomes 720x520 at
     * (40, 40). The frame must already be on a desktop pane.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Builds a left-aligned row. Each String becomes a JLabel; anything else must be an AWT
     * Component, or the cast throws ClassCastException.
     */
    private static JPanel linha(Object... itens) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Object o : itens)
            p.add(o instanceof String ? new JLabel((String) o) : (java.awt.Component) o);
        return p;
    }

    public CadNFe() {
        setTitle("Solicitação de NFe");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        // Numbers come from the database and partners from the pickers, so typing into these
        // fields is blocked.
        for (JTextField f : new JTextField[]{jtNumeroSolicitacao, jtNumeroNFe, jtCodigoDestinatario, jtNomeDestinatario,
            jtCodigoPropriedade, jtNomePropriedade, jtCodigoMotorista, jtNomeMotorista})
            f.setEditable(false);
        // setDocument replaces the field's content model, so it is set here, before any text is
        // entered.
        jtPlaca.setDocument(new UpperCaseDocument());
        jtInformacoesComplementares.setDocument(new UpperCaseDocument());
        // The pattern includes hours and minutes, so both dates carry a time that gravar stores.
        jtDataEmissao.setDateFormatString("dd/MM/yyyy HH:mm");
        jtDataSaida.setDateFormatString("dd/MM/yyyy HH:mm");
        jtDataEmissao.setPreferredSize(new Dimension(140, 22));
        jtDataSaida.setPreferredSize(new Dimension(140, 22));

        // Zero rows and one column gives one full-width row per add call, with no limit on the
        // number of rows.
        JPanel dados = new JPanel(new GridLayout(0, 1));
        dados.add(linha("Nº Solicitação: ", jtNumeroSolicitacao, "Nº NFe: ", jtNumeroNFe, "Categoria: ", cmbCategoria));
        dados.add(linha("Emissão: ", jtDataEmissao, "Saída: ", jtDataSaida, "Placa: ", jtPlaca, "Peso: ", jtPeso));
        dados.add(linha("Destinatário: ", jtCodigoDestinatario, jtNomeDestinatario, btnDestinatario,
            "Propriedade: ", jtCodigoPropriedade, jtNomePropriedade, btnPropriedade));
        dados.add(linha("Motorista: ", jtCodigoMotorista, jtNomeMotorista, btnMotorista, "Frete: ", cmbFrete));
        dados.add(linha("Inf. Complementares: ", jtInformacoesComplementares));

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton b : new JButton[]{btnNovo, btnAdicionarProduto, btnRemoverProduto, btnGravar, btnFechar})
            botoes.add(b);
        getContentPane().add(dados, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        // The search window returns the chosen partner through recebeIdClienteDestinatario.
        btnDestinatario.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesCadNFe());
        // Properties are searched by the recipient's id, so the search cannot run before a
        // recipient is chosen.
        btnPropriedade.addActionListener(e -> {
            if (idDestinatario == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o destinatário!");
                return;
            }
            PesquisaItensPesagem.getInstance().pesqusaPropriedadeCadNFe(idDestinatario);
        });
        btnMotorista.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisamotoristaCadNFe());
        // Can also fire while the combo is refilled or set from code. categoriaSelecionada returns
        // early for the placeholder or for a loaded request.
        cmbCategoria.addActionListener(e -> categoriaSelecionada());
        btnNovo.addActionListener(e -> novaSolicitacao());
        // The product dialog is cleared before it is shown, and it hands each line back through
        // recebeProdutoNFe.
        btnAdicionarProduto.addActionListener(e -> {
            AddProdutoCadNFe.getInstance().limpaCampos();
            AddProdutoCadNFe.getInstance().setVisible(true);
        });
        btnRemoverProduto.addActionListener(e -> {
            // getSelectedRow returns -1 when no row is selected, so nothing is removed in that
            // case.
            if (tabelaProdutos.getSelectedRow() >= 0) {
                listaProdutos.remove(tabelaProdutos.getSelectedRow());
                atualizaTabelaProdutos();
            }
        });
        btnGravar.addActionListener(e -> gravar());
        btnFechar.addActionListener(e -> hide());

        // Starts from a blank request, which loads the category list from the database while the
        // frame is being built.
        novaSolicitacao();
        setSize(980, 520);
    }

    /** Empty request form, with the categories reloaded. */
    public void novaSolicitacao() {
        // Reset first so that any category events fired during the refill are treated as a new
        // request.
        idSolicitacao = 0;
        cmbCategoria.removeAllItems();
        // The placeholder sits at index 0, and categoria and gravar treat an index of 0 or below
        // as no choice.
        cmbCategoria.addItem("Selecione...");
        List<CategoriaNFe> lista = DAOCategoriaNFe.listaTodos();
        if (lista != null)
            for (CategoriaNFe c : lista)
                cmbCategoria.addItem(c.getIdCategoriaNFe() + " - " + c.getCFOP() + " - " + c.getNaturezaOperacao());
        jtNumeroSolicitacao.setText("");
        jtNumeroNFe.setText("");
        jtDataEmissao.setDate(new Date());
        jtDataSaida.setDate(new Date());
        // Clearing the recipient also clears the property, because recebeIdClienteDestinatario
        // ends with recebeIdPropriedadeDestinatario(0).
        recebeIdClienteDestinatario(0);
        recebeIdMotorista(0);
        cmbFrete.setSelectedIndex(0);
        jtPlaca.setText("");
        jtPeso.setText("");
        jtInformacoesComplementares.setText("");
        // A new list replaces the old one rather than clearing it, matching setVisualizarNFe,
        // which assigns the DAO's list.
        listaProdutos = new ArrayList<>();
        atualizaTabelaProdutos();
        // Undoes the read-only state that setVisualizarNFe leaves behind.
        for (JButton b : new JButton[]{btnGravar, btnAdicionarProduto, btnRemoverProduto, btnDestinatario, btnPropriedade, btnMotorista})
            b.setEnabled(true);
    }

    /** The category chosen in the combo, or null for "Selecione...". */
    CategoriaNFe categoria() {
        // Parses the leading id: "7 - 1234 - ABC" split on " -" gives "7". The category is then
        // read again from the database.
        if (cmbCategoria.getSelectedIndex() <= 0)
            return null;
        return DAOCategoriaNFe.listaPorID(Integer.parseInt(((String) cmbCategoria.getSelectedItem()).split(" -")[0]));
    }

    void categoriaSelecionada() {
        CategoriaNFe c = categoria();
        // Skipping loaded requests keeps their stored complementary information from being
        // overwritten by the category's default text.
        if (c == null || idSolicitacao != 0)
            return;
        tipoNFe = c.getEntradaSaida();
        jtInformacoesComplementares.setText(c.getInformacoesComplementares());
    }

    public void recebeIdClienteDestinatario(int id) {
        // A null partner, or one with id 0, leaves idDestinatario at 0 and empties both fields.
        Parceiro p = DAOParceiro.listaParceiroId(id);
        idDestinatario = p == null ? 0 : p.getId();
        jtCodigoDestinatario.setText(idDestinatario == 0 ? "" : idDestinatario + "");
        jtNomeDestinatario.setText(idDestinatario == 0 ? "" : p.getNome());
        // A new recipient always clears the property, since properties are looked up per
        // recipient. Callers must therefore set the property after the recipient.
        recebeIdPropriedadeDestinatario(0);
    }

    public void recebeIdPropriedadeDestinatario(int id) {
        // The property is looked up together with the current idDestinatario, so idDestinatario
        // must be set before this call.
        Fazenda f = DAOFazenda.listaFazendaPorId(id, idDestinatario);
        idPropriedade = f == null ? 0 : f.getId();
        jtCodigoPropriedade.setText(idPropriedade == 0 ? "" : idPropriedade + "");
        jtNomePropriedade.setText(idPropriedade == 0 ? "" : f.getDenominacao());
    }

    public void recebeIdMotorista(int id) {
        Parceiro p = DAOParceiro.listaParceiroId(id);
        idMotorista = p == null ? 0 : p.getId();
        jtCodigoMotorista.setText(idMotorista == 0 ? "" : idMotorista + "");
        jtNomeMotorista.setText(idMotorista == 0 ? "" : p.getNome());
    }

    /** A line handed back by AddProdutoCadNFe. */
    public void recebeProdutoNFe(ProdutoNFe p) {
        listaProdutos.add(p);
        atualizaTabelaProdutos();
    }

    void atualizaTabelaProdutos() {
        // A new model is built on every refresh. Its cells refuse edits, so listaProdutos stays
        // the only source of the rows.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "NCM", "CFOP", "UN",
            "Quantidade", "Valor UN", "Valor Total"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (ProdutoNFe p : listaProdutos)
            model.addRow(new Object[]{p.getCodigoProduto(), p.getDescricaoProduto(), p.getNCM(), p.getCFOP(),
                p.getUnidadeComercial(), df.format(p.getQuantidade()), df.format(p.getValorUnitario()), df.format(p.getValorTotal())});
        tabelaProdutos.setModel(model);
        // Replacing the model recreates the table columns, so the width of the description column
        // is applied again on every refresh.
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    /** Shows a saved request with its items, read-only (double-click on NotasFiscaisEletronicas). */
    public void setVisualizarNFe(int idSolicitacao) {
        // Shows nothing when no request is found or the request has id 0.
        NFe nfe = DAONFe.listaNFePorNumeroSolicitacao(idSolicitacao);
        if (nfe == null || nfe.getIdNFeSolicitada() == 0)
            return;
        // The form is cleared first. novaSolicitacao resets idSolicitacao, so the id is assigned
        // after it and before the category is selected.
        novaSolicitacao();
        this.idSolicitacao = nfe.getIdNFeSolicitada();
        jtNumeroSolicitacao.setText(nfe.getIdNFeSolicitada() + "");
        jtNumeroNFe.setText(nfe.getNumeroNFe() + "");
        CategoriaNFe c = DAOCategoriaNFe.listaPorID(nfe.getFkNaturezaOperacao());
        // Selects the category by rebuilding the exact text that novaSolicitacao put in the combo.
        cmbCategoria.setSelectedItem(c.getIdCategoriaNFe() + " - " + c.getCFOP() + " - " + c.getNaturezaOperacao());
        tipoNFe = nfe.getTipoNFe();
        jtDataEmissao.setDate(nfe.getDataHoraEmissaoNFe());
        jtDataSaida.setDate(nfe.getDataHoraSaidaNFe());
        recebeIdClienteDestinatario(nfe.getFkDestinatario());
        // Runs after the recipient, because setting the recipient resets the property.
        recebeIdPropriedadeDestinatario(nfe.getFkPropriedadeDestinatario());
        recebeIdMotorista(nfe.getFkTransportador());
        // Matches the stored freight code to its option by the code followed by a space, for
        // example 9 to "9 - SEM FRETE". If nothing matches, index 0 from novaSolicitacao stays
        // selected.
        for (String f : FRETE)
            if (f.startsWith(nfe.getFretePorConta() + " "))
                cmbFrete.setSelectedItem(f);
        jtPlaca.setText(nfe.getPlacaVeiculo());
        jtPeso.setText(nfe.getPesoBruto());
        jtInformacoesComplementares.setText(nfe.getInformacoesComplemetares());
        // Uses the method parameter, which hides the field of the same name.
        listaProdutos = DAOProdutoNFe.listaProdutosDaNFe(idSolicitacao);
        atualizaTabelaProdutos();
        // Makes the saved request read-only; the Novo button enables the buttons again.
        for (JButton b : new JButton[]{btnGravar, btnAdicionarProduto, btnRemoverProduto, btnDestinatario, btnPropriedade, btnMotorista})
            b.setEnabled(false);
        setVisible(true);
        setPosicao();
        toFront();
    }

    void gravar() {
        // Collects every problem so they are all shown in one dialog.
        String validacao = "";
        if (cmbCategoria.getSelectedIndex() <= 0)
            validacao += "Selecione a categoria da NFe!\n";
        if (idDestinatario == 0)
            validacao += "Selecione o destinatário!\n";
        if (jtDataEmissao.getDate() == null || jtDataSaida.getDate() == null)
            validacao += "Digite as datas de emissão e saída!\n";
        if (listaProdutos.isEmpty())
            validacao += "Adicione ao menos um produto!\n";
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        NFe nfe = new NFe();
        CategoriaNFe c = categoria();
        // Worked example: if the last saved number is 120 and the configured first number is 1,
        // the result is 121; if the last is 10 and the first is 500, the result is 500. A failed
        // lookup returns before anything is written.
        try {
            // The next number follows the highest one saved, never below the configured first number.
            nfe.setNumeroNFe(Math.max(DAONFe.retornaUltimoNumeroNFe() + 1, Principal.getInstance().configuracoesGerais.getNumeroNFeinicial()));
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar o último número de NFe: " + ex);
            return;
        }
        // The validation above guarantees that a category was picked, so c comes from the selected
        // item.
        nfe.setFkNaturezaOperacao(c.getIdCategoriaNFe());
        nfe.setNaturezaOperacao(c.getNaturezaOperacao());
        nfe.setTipoNFe(c.getEntradaSaida());
        // The DAO writes Date.toString() into the SQL, so the date-times go as Timestamps.
        nfe.setDataHoraEmissaoNFe(new Timestamp(jtDataEmissao.getDate().getTime() / 1000 * 1000));
        // Integer division and multiplication by 1000 drop the milliseconds, so 1700000000123 ms
        // becomes 1700000000000 and the saved value carries whole seconds.
        nfe.setDataHoraSaidaNFe(new Timestamp(jtDataSaida.getDate().getTime() / 1000 * 1000));
        nfe.setFkDestinatario(idDestinatario);
        nfe.setFkPropriedadeDestinatario(idPropriedade);
        nfe.setFkTransportador(idMotorista);
        // Parses the freight code from the selected text, so "9 - SEM FRETE" gives 9.
        nfe.setFretePorConta(Integer.parseInt(((String) cmbFrete.getSelectedItem()).split(" -")[0]));
        nfe.setPlacaVeiculo(jtPlaca.getText());
        nfe.setPesoBruto(jtPeso.getText());
        // The single weight field fills both the gross and the net weight.
        nfe.setPesoLiquido(jtPeso.getText());
        nfe.setInformacoesComplemetares(jtInformacoesComplementares.getText());
        // An id of 0 or below means the request was not stored. The form stays as it is and no
        // product lines are written.
        int id = DAONFe.gravaSolicitacaoNFe(nfe);
        if (id <= 0)
            return;
        // Each line receives the new request's id before it is saved, one line at a time.
        for (ProdutoNFe p : listaProdutos) {
            p.setFkNFe(id);
            DAOProdutoNFe.salva(p);
        }
        NotasFiscaisEletronicas.getInstance().listaUltimas50();
        JOptionPane.showMessageDialog(null, "Solicitação de NFe gravada!\nNº Solicitação: " + id + "\nNº NFe: " + nfe.getNumeroNFe());
        // Reloads the request from the database, which also shows it read-only.
        setVisualizarNFe(id);
    }
}
