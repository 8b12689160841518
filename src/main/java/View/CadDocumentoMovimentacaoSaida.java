/*
 * Creates, shows, partly returns and cancels stock exit (consumption) documents in one shared
 * frame, in two modes tracked by the visualizando flag. In new mode, choosing a client loads that
 * client's entry lines that have a balance; the user ticks rows and types quantities. Saving
 * checks each ticked quantity against its balance, writes the header for its id, then writes each
 * exit line and draws it down from its source entry line. In view mode the same table shows the
 * saved exit lines and drives a partial return, which records a return document and gives
 * quantities back, or a cancellation, which gives back everything still withdrawn. Choosing a
 * safra reloads the talhões for the chosen farm, but only in new mode.
 */
package View;

import Control.FormataValores;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoDevolucaoParaEstoque;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOProdutoDevolucaoParaEstoque;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOSafra;
import DAO.DAOTalhao;

import Model.DocumentoDevolucaoParaEstoque;
import Model.DocumentoMovimentacaoSaida;
import Model.ProdutoDevolucaoParaEstoque;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.Safra;
import Model.Talhao;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Exit document (consumption, cost per talhão). A new exit picks quantities from the client's
 * entry lines with balance and draws them down; a saved exit can be cancelled or partly returned
 * to stock.
 */
public class CadDocumentoMovimentacaoSaida extends javax.swing.JInternalFrame {

    /**
     * One frame serves the whole application. getInstance creates it on first use and adds it to
     * the main desktop pane.
     */
    private static CadDocumentoMovimentacaoSaida instance = null;

    public static CadDocumentoMovimentacaoSaida getInstance() {
        if (instance == null) {
            instance = new CadDocumentoMovimentacaoSaida();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop only in a dimension where it is larger, then centres
     * it. Example: desktop 900x500 and frame 1000x550 give size 810x450 at location (45, 25).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * In view mode this is the loaded exit document, and the return and cancel paths read its id
     * from here.
     */
    DocumentoMovimentacaoSaida docGlobal = new DocumentoMovimentacaoSaida();
    /**
     * In new mode table model row i is element i of this list, and btnGravarActionPerformed reads
     * ticked rows by that index.
     */
    List<ProdutoDocumentoMovimentacao> listaEstoque = new ArrayList<>();
    /**
     * In view mode table model row i is element i of this list, and btnDevolverActionPerformed
     * reads ticked rows by that index.
     */
    List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida = new ArrayList<>();
    List<Talhao> listaTalhoes = new ArrayList<>();
    List<Safra> listaSafras = new ArrayList<>();
    /**
     * Zero means nothing is chosen. Saving requires a client; the farm may stay zero.
     */
    int idCliente, idFazenda;
    /**
     * True while a saved document is shown. It stops carregaComboTalhoes from listing talhões when
     * the safra combo is refilled.
     */
    boolean visualizando = false;

    JLabel lbCodigo = new JLabel("..."), lbStatus = new JLabel("NOVO"), lbCustoTotal = new JLabel("0,00");
    JTextField jtCliente = new JTextField(), jtFazenda = new JTextField(), jtDescricao = new JTextField(), jtObservacao = new JTextField();
    JButton btnCliente = new JButton("..."), btnFazenda = new JButton("...");
    JComboBox<String> cmbSafra = new JComboBox<>(), cmbTalhao = new JComboBox<>();
    JDateChooser jtDataSaida = new JDateChooser();
    JTable tabelaProdutos = new JTable();
    JButton btnGravar = new JButton("Gravar"), btnDevolver = new JButton("Devolver ao Estoque"),
            btnCancelar = new JButton("Cancelar Documento"), btnFechar = new JButton("Fechar");

    private void campo(JPanel painel, String rotulo, JComponent c) {
        painel.add(new JLabel(rotulo));
        painel.add(c);
    }

    private JPanel comBotao(JTextField texto, JButton botao) {
        JPanel p = new JPanel(new BorderLayout());
        texto.setEditable(false);
        p.add(texto, BorderLayout.CENTER);
        p.add(botao, BorderLayout.EAST);
        return p;
    }

    public CadDocumentoMovimentacaoSaida() {
        setTitle("Documento de Saída (Consumo)");
        setClosable(true);
        setResizable(true);
        // Hiding keeps the single instance available to getInstance.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jtDescricao.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        btnCliente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClietesDocumentoSaida());
        // Farms are searched per client, so the farm search cannot start until idCliente is set.
        btnFazenda.addActionListener(e -> {
            if (idCliente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Cliente!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaDocumentoSaida(idCliente);
            }
        });
        // Any change to the safra selection reruns the talhão load, including changes fired while
        // the loaders remove and add items.
        cmbSafra.addActionListener(e -> carregaComboTalhoes());
        btnGravar.addActionListener(e -> btnGravarActionPerformed());
        btnDevolver.addActionListener(e -> btnDevolverActionPerformed());
        btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
        btnFechar.addActionListener(e -> hide());

        JPanel cabecalho = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecalho.add(new JLabel("Código: "));
        cabecalho.add(lbCodigo);
        cabecalho.add(new JLabel("     Status: "));
        cabecalho.add(lbStatus);
        cabecalho.add(new JLabel("     Custo Total (R$): "));
        cabecalho.add(lbCustoTotal);

        // Four columns hold two label/field pairs per row.
        JPanel dados = new JPanel(new GridLayout(0, 4, 5, 3));
        campo(dados, "Cliente:", comBotao(jtCliente, btnCliente));
        campo(dados, "Fazenda:", comBotao(jtFazenda, btnFazenda));
        campo(dados, "Safra:", cmbSafra);
        campo(dados, "Talhão:", cmbTalhao);
        campo(dados, "Data Saída:", jtDataSaida);
        campo(dados, "Descrição:", jtDescricao);
        campo(dados, "Observação:", jtObservacao);

        JPanel norte = new JPanel(new BorderLayout());
        norte.add(cabecalho, BorderLayout.NORTH);
        norte.add(dados, BorderLayout.CENTER);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnDevolver);
        botoes.add(btnCancelar);
        botoes.add(btnGravar);
        botoes.add(btnFechar);

        getContentPane().add(norte, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(1000, 550);
    }

    void carregaComboSafras() {
        listaSafras = DAOSafra.listaTodasSafras();
        // The safra the DAO returns for today's date is preselected. If there is none, or it is
        // not in the list, "Nenhuma" stays selected.
        Safra vigente = DAOSafra.listaSafraVigente(new java.sql.Date(System.currentTimeMillis()));
        cmbSafra.removeAllItems();
        cmbSafra.addItem("Nenhuma");
        for (Safra s : listaSafras) {
            cmbSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
            if (vigente != null && vigente.getIdSafra() == s.getIdSafra()) {
                // Each selection change here rebuilds the talhão combo through the safra listener.
                cmbSafra.setSelectedIndex(cmbSafra.getItemCount() - 1);
            }
        }
    }

    void carregaComboTalhoes() {
        // The combo is rebuilt from scratch with "Nenhum" as its first entry, so there is always a
        // no-talhão option.
        cmbTalhao.removeAllItems();
        cmbTalhao.addItem("Nenhum");
        int idSafra = TelaEstoqueMovimentacao.idDoCombo(cmbSafra);
        // Talhões are listed only when a farm and a safra are chosen and a new document is being
        // edited. Example: with idFazenda 0 only "Nenhum" is offered.
        if (idFazenda != 0 && idSafra != 0 && !visualizando) {
            for (Talhao t : DAOTalhao.listaTalhaoFazendaSafraAtivos(idFazenda, idSafra)) {
                cmbTalhao.addItem(t.getIdTalhao() + " - " + t.getDescricao());
            }
        }
    }

    // Case 31: the client whose stock is consumed.
    public void recebeIdCliente(int id) {
        idCliente = id;
        jtCliente.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        // A farm belongs to the previous client, so it is cleared. Then the talhões are reduced to
        // "Nenhum" and the new client's stock is loaded.
        idFazenda = 0;
        jtFazenda.setText("");
        carregaComboTalhoes();
        carregaEstoqueCliente();
    }

    // Case 32.
    public void recebeIdFazenda(int id) {
        idFazenda = id;
        jtFazenda.setText(id + " - " + TelaEstoqueMovimentacao.nomeFazenda(id, idCliente));
        // A new farm reloads the talhões for the current safra.
        carregaComboTalhoes();
    }

    // The client's entry lines with balance; SELECIONAR and QNT SAIDA are typed by the user.
    void carregaEstoqueCliente() {
        // Loads the client's entry lines that have a balance, and the table is rebuilt from them
        // in the same order.
        listaEstoque = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(idCliente);
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "SELECIONAR", "QNT SAIDA", "Saldo", "Nº Documento", "Depósito", "Custo UN(R$)"}) {
            public boolean isCellEditable(int row, int col) {
                // Only the SELECIONAR checkbox and the QNT SAIDA quantity can be edited.
                return col == 3 || col == 4;
            }

            public Class<?> getColumnClass(int column) {
                // Declaring column 3 as Boolean renders a checkbox there, and
                // btnGravarActionPerformed casts that cell to Boolean.
                return column == 3 ? Boolean.class : String.class;
            }
        };
        for (ProdutoDocumentoMovimentacao p : listaEstoque) {
            // Column 0 shows the entry line id. QNT SAIDA starts at "0", which quantidadeDigitada
            // refuses if the row is ticked without a new value.
            model.addRow(new Object[]{p.getIdProdutoDocumentoMovimentacao(), p.getDescricao(), Produtos.defineUnMedida(p.getUnComercial()), false, "0",
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getSaldo())), p.getNumeroSerieDocumento(),
                DAODeposito.listaPorID(p.getDeposito()).getDescricao(), TelaEstoqueMovimentacao.df2.format(p.getCustoUnitarioReal())});
        }
        tabelaProdutos.setModel(model);
        // Column 1 holds the description, so it is given the widest preferred width.
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    void habilitarCampos(boolean habilitar) {
        for (JComponent c : new JComponent[]{btnCliente, btnFazenda, cmbSafra, cmbTalhao, jtDataSaida, jtDescricao, jtObservacao}) {
            c.setEnabled(habilitar);
        }
        btnGravar.setVisible(habilitar);
        // New mode shows only Gravar. View mode shows Devolver and Cancelar, which
        // setVisualizarDocumentoSaida then enables by status.
        btnDevolver.setVisible(!habilitar);
        btnCancelar.setVisible(!habilitar);
    }

    public void setNovoDocumentoSaida() {
        // Set to false before the safra combo is filled, so a preselected safra can load talhões
        // once a farm is chosen.
        visualizando = false;
        docGlobal = new DocumentoMovimentacaoSaida();
        idCliente = idFazenda = 0;
        jtCliente.setText("");
        jtFazenda.setText("");
        jtDescricao.setText("");
        jtObservacao.setText("");
        jtDataSaida.setDate(new Date());
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        lbCustoTotal.setText("0,00");
        carregaComboSafras();
        // With idCliente reset to 0, this shows the stock list for client 0 until a client is
        // chosen.
        carregaEstoqueCliente();
        habilitarCampos(true);
        setVisible(true);
    }

    public void setVisualizarDocumentoSaida(DocumentoMovimentacaoSaida d) {
        // Set before the combos are refilled below, so the safra listener does not load talhões
        // for a saved document.
        visualizando = true;
        docGlobal = d;
        idCliente = d.getFkClienteSaida();
        idFazenda = d.getFkFazendaSaida();
        jtCliente.setText(idCliente + " - " + TicketsDePesagem.defineClienteFornecedor(idCliente));
        jtFazenda.setText(idFazenda == 0 ? "" : idFazenda + " - " + TelaEstoqueMovimentacao.nomeFazenda(idFazenda, idCliente));
        cmbSafra.removeAllItems();
        // Each combo gets a single item showing the saved value. The combos are disabled in view
        // mode.
        cmbSafra.addItem(d.getFkSafra() == 0 ? "Nenhuma" : d.getFkSafra() + " - " + DAOSafra.listaSafraId(d.getFkSafra()).getDescricao());
        cmbTalhao.removeAllItems();
        // The talhão combo is filled after the safra combo, because refilling cmbSafra reruns
        // carregaComboTalhoes and would otherwise reset cmbTalhao.
        cmbTalhao.addItem(d.getFkTalhao() == 0 ? "Nenhum" : d.getFkTalhao() + " - " + DAOTalhao.listaTalhaoId(d.getFkTalhao()).getDescricao());
        jtDataSaida.setDate(d.getDataSaida());
        jtDescricao.setText(d.getDescricao());
        jtObservacao.setText(d.getObservacao());
        lbCodigo.setText(d.getIdDocumentoMovimentacaoSaida() + "");
        lbStatus.setText(TelaEstoqueMovimentacao.status(d.getStatus()));
        lbStatus.setForeground(d.getStatus() == 0 ? new Color(0, 153, 0) : Color.RED);
        lbCustoTotal.setText(TelaEstoqueMovimentacao.df2.format(d.getCustoTotalSaida()));
        habilitarCampos(false);
        // Return and cancel are offered only while the status is 0.
        btnDevolver.setEnabled(d.getStatus() == 0);
        btnCancelar.setEnabled(d.getStatus() == 0);

        // Saved lines; SELECIONAR and QNT DEVOLVER serve the return to stock.
        listaProdutosSaida = DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(d.getIdDocumentoMovimentacaoSaida());
        // This layout differs from new mode: the checkbox is column 7 and the quantity is column
        // 8, and btnDevolverActionPerformed reads those columns.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "QNT Retirada", "Custo UN(R$)", "Custo Total(R$)", "Documento Origem", "SELECIONAR", "QNT DEVOLVER"}) {
            public boolean isCellEditable(int row, int col) {
                return col == 7 || col == 8;
            }

            public Class<?> getColumnClass(int column) {
                return column == 7 ? Boolean.class : String.class;
            }
        };
        for (ProdutoDocumentoMovimentacaoSaida p : listaProdutosSaida) {
            model.addRow(new Object[]{p.getIdProdutoDocumentoMovimentacaoSaida(), p.getDescricao(), Produtos.defineUnMedida(p.getUnComercial()),
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getQuantidadeRetirada())),
                TelaEstoqueMovimentacao.df2.format(p.getCustoUnitario()), TelaEstoqueMovimentacao.df2.format(p.getQuantidadeRetirada() * p.getCustoUnitario()),
                p.getDocumentoOrigem(), false, "0"});
        }
        tabelaProdutos.setModel(model);
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(250);
        setVisible(true);
    }

    // Quantity typed in a checked row, refused (message, null) when it does not parse, is not
    // positive or exceeds the available amount.
    private Double quantidadeDigitada(int linha, int colunaQuantidade, double disponivel, String descricao) {
        try {
            // The cell text goes through FormataValores.converteStringPadraoDouble before
            // Double.parseDouble. Any failure, including an empty cell, falls through to the
            // message.
            double qnt = Double.parseDouble(FormataValores.converteStringPadraoDouble(tabelaProdutos.getModel().getValueAt(linha, colunaQuantidade).toString()));
            // Example: with 10 available, 10 is accepted, while 12 and 0 are refused.
            if (qnt > 0 && qnt <= disponivel) {
                return qnt;
            }
        } catch (Exception ex) {
        }
        JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + descricao);
        // Returns null instead of 0 so callers can stop the whole operation after the message.
        return null;
    }

    private void btnGravarActionPerformed() {
        if (tabelaProdutos.isEditing()) {
            // Commits a cell still being edited, so the last value typed is the one read below.
            tabelaProdutos.getCellEditor().stopCellEditing();
        }
        String validacao = "";
        if (idCliente == 0) {
            validacao = validacao + "Informe o Cliente!\n";
        }
        if (jtDataSaida.getDate() == null) {
            validacao = validacao + "Informe a Data da Saída!\n";
        }
        List<ProdutoDocumentoMovimentacaoSaida> itens = new ArrayList<>();
        for (int linha = 0; linha < listaEstoque.size(); linha++) {
            // The model row is read by the same index as listaEstoque, so the rows must keep their
            // load order.
            if ((Boolean) tabelaProdutos.getModel().getValueAt(linha, 3)) {
                ProdutoDocumentoMovimentacao origem = listaEstoque.get(linha);
                // The limit is the entry line's balance. The first bad row stops the save with its
                // own message, before the other validation errors are shown.
                Double qnt = quantidadeDigitada(linha, 4, origem.getSaldo(), origem.getDescricao());
                if (qnt == null) {
                    return;
                }
                ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
                p.setFkProdutoDocumentoMovimentacao(origem.getIdProdutoDocumentoMovimentacao());
                p.setQuantidadeRetirada(qnt);
                p.setCustoUnitario(origem.getCustoUnitarioReal());
                // The cost is the quantity times the entry line's real unit cost. Example: 2 ×
                // 40.00 = 80.00.
                p.setCustoTotalProduto(qnt * origem.getCustoUnitarioReal());
                p.setDocumentoOrigem(origem.getNumeroSerieDocumento());
                itens.add(p);
            }
        }
        // This check also covers ticked rows that were never added because the loop returned
        // early; it applies only when every row passed.
        if (itens.isEmpty()) {
            validacao = validacao + "Selecione pelo menos um produto e a quantidade da saída!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar este Documento de Saída?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Index 0 is "Confirmar". Any other result, including closing the dialog, aborts the save.
        if (opcao != 0) {
            return;
        }
        int id;
        try {
            id = gravaDocumentoSaida(itens);
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Data inválida: " + ex);
            return;
        }
        // A result of zero or less means the header was not written, and no line was written or
        // drawn down.
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Saída!\nEntre em contato com o suporte!");
            return;
        }
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE SAÍDA Nº: " + id + "\nGravado com sucesso!");
        // Reloads the saved exit from the database and switches to view mode. It then refreshes
        // the exit list and stock.
        setVisualizarDocumentoSaida(DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(id));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    // Header, then each line, each drawing its quantity down from the entry line it came from.
    int gravaDocumentoSaida(List<ProdutoDocumentoMovimentacaoSaida> itens) throws ParseException {
        DocumentoMovimentacaoSaida d = new DocumentoMovimentacaoSaida();
        // The header's total cost is the sum of the line costs computed in
        // btnGravarActionPerformed.
        double custoTotal = 0;
        for (ProdutoDocumentoMovimentacaoSaida p : itens) {
            custoTotal = custoTotal + p.getCustoTotalProduto();
        }
        d.setFkClienteSaida(idCliente);
        d.setFkFazendaSaida(idFazenda);
        d.setFkSafra(TelaEstoqueMovimentacao.idDoCombo(cmbSafra));
        // The safra and talhão ids come from the selected combo items through
        // TelaEstoqueMovimentacao.idDoCombo.
        d.setFkTalhao(TelaEstoqueMovimentacao.idDoCombo(cmbTalhao));
        d.setDataSaida(TelaEstoqueMovimentacao.dataBanco(jtDataSaida.getDate()));
        d.setDataLancamento(TelaEstoqueMovimentacao.dataBanco(new Date()));
        d.setIdUsuarioSaida(Principal.getInstance().usuario.getId());
        d.setDescricao(jtDescricao.getText());
        d.setObservacao(jtObservacao.getText());
        d.setCustoTotalSaida(custoTotal);
        // Status 0 is the state in which the view mode enables return and cancel.
        d.setStatus(0);
        // The header is written first because each line needs its id.
        int id = DAODocumentoMovimentacaoSaida.salva(d);
        if (id <= 0) {
            return id;
        }
        for (ProdutoDocumentoMovimentacaoSaida p : itens) {
            p.setFkDocumentoMovimentacaoSaida(id);
            DAOProdutoDocumentoMovimentacaoSaida.salva(p);
            // Each line is saved, then its quantity is drawn down from the entry line it came
            // from.
            DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), p.getQuantidadeRetirada());
        }
        return id;
    }

    private void btnDevolverActionPerformed() {
        if (tabelaProdutos.isEditing()) {
            // Commits a cell still being edited, so the last quantity typed is read.
            tabelaProdutos.getCellEditor().stopCellEditing();
        }
        List<ProdutoDocumentoMovimentacaoSaida> itens = new ArrayList<>();
        // These lists are kept parallel: quantidades.get(i) is the amount to return for
        // itens.get(i).
        List<Double> quantidades = new ArrayList<>();
        for (int linha = 0; linha < listaProdutosSaida.size(); linha++) {
            if ((Boolean) tabelaProdutos.getModel().getValueAt(linha, 7)) {
                ProdutoDocumentoMovimentacaoSaida p = listaProdutosSaida.get(linha);
                // The limit is the quantity currently withdrawn on the exit line. Example: 6
                // withdrawn allows a return from above 0 up to 6.
                Double qnt = quantidadeDigitada(linha, 8, p.getQuantidadeRetirada(), p.getDescricao());
                if (qnt == null) {
                    return;
                }
                itens.add(p);
                quantidades.add(qnt);
            }
        }
        if (itens.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Selecione pelo menos um produto e a quantidade a devolver!");
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Devolver ao Estoque os produtos selecionados?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        // Writes the return, then reloads the exit from the database so the table shows the
        // updated quantities and costs.
        int id = gravaDevolucaoParaEstoque(itens, quantidades);
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Devolução para o Estoque!\nEntre em contato com o suporte!");
            return;
        }
        JOptionPane.showMessageDialog(null, "DEVOLUÇÃO PARA O ESTOQUE Nº: " + id + "\nGravada com sucesso!");
        setVisualizarDocumentoSaida(DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(docGlobal.getIdDocumentoMovimentacaoSaida()));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    /**
     * Records the return, lowers each exit line's quantity and cost and the exit's total, and puts
     * the quantity back on the entry line it was drawn from.
     */
    int gravaDevolucaoParaEstoque(List<ProdutoDocumentoMovimentacaoSaida> itens, List<Double> quantidades) {
        DocumentoDevolucaoParaEstoque d = new DocumentoDevolucaoParaEstoque();
        d.setFkDocumentoMovimentacaoSaida(docGlobal.getIdDocumentoMovimentacaoSaida());
        d.setDataHoraDevolucao(new java.sql.Timestamp(System.currentTimeMillis()));
        d.setIdUsuarioDevolucao(Principal.getInstance().usuario.getId());
        // The text in the observation field is stored with the return document.
        d.setObservacao(jtObservacao.getText());
        // The return header is written first, and each returned line references its id.
        int id = DAODocumentoDevolucaoParaEstoque.salva(d);
        if (id <= 0) {
            return id;
        }
        for (int i = 0; i < itens.size(); i++) {
            ProdutoDocumentoMovimentacaoSaida p = itens.get(i);
            double qnt = quantidades.get(i);
            ProdutoDevolucaoParaEstoque devolvido = new ProdutoDevolucaoParaEstoque();
            devolvido.setFkProdutoMovimentacaoSaida(p.getIdProdutoDocumentoMovimentacaoSaida());
            devolvido.setFkDocumentoDevolucaoParaEstoque(id);
            devolvido.setFkDocumentoMovimentacaoSaida(docGlobal.getIdDocumentoMovimentacaoSaida());
            devolvido.setQuantidadeDevolvida(qnt);
            DAOProdutoDevolucaoParaEstoque.salva(devolvido);
            ProdutoDocumentoMovimentacaoSaida alterado = new ProdutoDocumentoMovimentacaoSaida();
            alterado.setIdProdutoDocumentoMovimentacaoSaida(p.getIdProdutoDocumentoMovimentacaoSaida());
            alterado.setQuantidadeRetirada(qnt);
            // The new line cost is what remains withdrawn times the unit cost. Example: 10
            // withdrawn at 5.00 with 4 returned gives 30.00, and 20.00 is passed to
            // alteraValorTotalSaida.
            alterado.setCustoTotalProduto((p.getQuantidadeRetirada() - qnt) * p.getCustoUnitario());
            DAOProdutoDocumentoMovimentacaoSaida.retornaProdutoDepositoAlteraCustoSaida(alterado);
            DAODocumentoMovimentacaoSaida.alteraValorTotalSaida(docGlobal.getIdDocumentoMovimentacaoSaida(), qnt * p.getCustoUnitario());
            // Gives the returned quantity back to the source entry line.
            DAOProdutoDocumentoMovimentacao.estornaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), qnt);
        }
        return id;
    }

    private void btnCancelarActionPerformed() {
        // Unlike the entry document, no linked-document check is made; only confirmation is asked.
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja CANCELAR este Documento de Saída?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        // After cancelling, the document is reloaded, so Devolver and Cancelar become disabled for
        // the new status.
        cancelaDocumentoSaida();
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE SAÍDA Nº: " + docGlobal.getIdDocumentoMovimentacaoSaida() + " CANCELADO com sucesso!");
        setVisualizarDocumentoSaida(DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(docGlobal.getIdDocumentoMovimentacaoSaida()));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    // Cancels the exit and puts what is still withdrawn back on the entry lines.
    void cancelaDocumentoSaida() {
        // The status is changed first, then the lines are read again from the database. Each gives
        // back its current stored withdrawn quantity, which reflects any earlier partial returns.
        DAODocumentoMovimentacaoSaida.alteraStatusParaCancelado(docGlobal.getIdDocumentoMovimentacaoSaida());
        for (ProdutoDocumentoMovimentacaoSaida p : DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(docGlobal.getIdDocumentoMovimentacaoSaida())) {
            DAOProdutoDocumentoMovimentacao.estornaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), p.getQuantidadeRetirada());
        }
    }
}
