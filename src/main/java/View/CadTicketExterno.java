/*
 * Records, shows, edits and cancels one external ticket in a single shared frame. The partner,
 * farm and material pickers call back the public recebeId* methods, which fill the code and name
 * fields. Those code fields then feed the talhão combo and the saved foreign keys. gravar
 * validates the form, computes the net weight and inserts or updates depending on idTicketExterno,
 * while cancelarTicket marks a saved active ticket as cancelled; both refresh TicketsExternos. A
 * cancelled ticket keeps Gravar and Cancelar Ticket disabled until Novo clears the form.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicketExterno;

import Model.Fazenda;
import Model.Parceiro;
import Model.Safra;
import Model.Talhao;
import Model.TicketExterno;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Registers, shows, edits and cancels one external ticket (a weighing made at another warehouse).
 * Partners, farm and material come from the shared search (cases 35 to 39).
 */
public class CadTicketExterno extends javax.swing.JInternalFrame {

    /**
     * Created lazily by getInstance and added once to the main desktop pane.
     */
    private static CadTicketExterno instance = null;

    /**
     * Holds 0 for an unsaved ticket. It is set from salva's result or from the loaded ticket.
     */
    int idTicketExterno = 0;
    /**
     * 0 means active. setVisibleDetalheTicketExterno shows any other value as CANCELADO, and
     * cancelarTicket sets it to 1.
     */
    int status = 0;

    JTextField jtNumeroTicket = new JTextField(10);
    JDateChooser jtDataTicket = new JDateChooser();
    JTextField jtCodigoArmazem = new JTextField(4), jtNomeArmazem = new JTextField(22);
    JTextField jtCodigoDepositante = new JTextField(4), jtNomeDepositante = new JTextField(22);
    JTextField jtCodigoFazenda = new JTextField(4), jtNomeFazenda = new JTextField(22);
    JTextField jtCodigoMaterial = new JTextField(4), jtNomeMaterial = new JTextField(22);
    JTextField jtCodigoMotorista = new JTextField(4), jtNomeMotorista = new JTextField(22);
    JButton btnArmazem = new JButton("..."), btnDepositante = new JButton("..."), btnFazenda = new JButton("...");
    JButton btnMaterial = new JButton("..."), btnMotorista = new JButton("...");
    JComboBox<String> cmbSafra = new JComboBox<>();
    JComboBox<String> cmbTalhao = new JComboBox<>();
    JTextField jtPlaca = new JTextField(8);
    JTextField jtPrimeiraPesagem = new JTextField(8);
    JTextField jtSegundaPesagem = new JTextField(8);
    JTextField jtPesoLiquido = new JTextField(8);
    JTextField jtObservacao = new JTextField(40);
    /**
     * The order here must match the leituras and descontos arrays in
     * setVisibleDetalheTicketExterno and the index-by-index setters in gravar.
     */
    static final String[] ITENS = {"Umidade", "Impureza", "Ardidos", "Quebrados", "Verdes", "Total Avariados",
        "Carunchados", "Queimados", "Mofados"};
    /**
     * One reading field and one discount field per item, created in the constructor.
     */
    JTextField[] jtLeituras = new JTextField[ITENS.length];
    JTextField[] jtDescontos = new JTextField[ITENS.length];
    JLabel lblStatus = new JLabel();
    JButton btnNovo = new JButton("Novo");
    JButton btnGravar = new JButton("Gravar");
    JButton btnCancelarTicket = new JButton("Cancelar Ticket");
    JButton btnFechar = new JButton("Fechar");

    public static CadTicketExterno getInstance() {
        if (instance == null) {
            instance = new CadTicketExterno();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in any dimension where it does not fit, then centres
     * it.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    private JPanel linha(Object... itens) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Object o : itens)
            p.add(o instanceof String ? new JLabel((String) o) : (java.awt.Component) o);
        return p;
    }

    public CadTicketExterno() {
        setTitle("Ticket Externo");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        // The net weight is read-only as well, because gravar computes it and writes it back.
        for (JTextField f : new JTextField[]{jtCodigoArmazem, jtNomeArmazem, jtCodigoDepositante, jtNomeDepositante,
            jtCodigoFazenda, jtNomeFazenda, jtCodigoMaterial, jtNomeMaterial, jtCodigoMotorista, jtNomeMotorista, jtPesoLiquido})
            f.setEditable(false);
        jtNumeroTicket.setDocument(new UpperCaseDocument());
        jtPlaca.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        jtDataTicket.setPreferredSize(new Dimension(140, 22));

        JPanel dados = new JPanel(new GridLayout(0, 1));
        dados.add(linha("Nº Ticket: ", jtNumeroTicket, "Data: ", jtDataTicket, lblStatus));
        dados.add(linha("Armazém: ", jtCodigoArmazem, jtNomeArmazem, btnArmazem, "Depositante: ", jtCodigoDepositante, jtNomeDepositante, btnDepositante));
        dados.add(linha("Fazenda: ", jtCodigoFazenda, jtNomeFazenda, btnFazenda, "Safra: ", cmbSafra, "Talhão: ", cmbTalhao));
        dados.add(linha("Material: ", jtCodigoMaterial, jtNomeMaterial, btnMaterial, "Motorista: ", jtCodigoMotorista, jtNomeMotorista, btnMotorista));
        dados.add(linha("Placa: ", jtPlaca, "1º Pesagem(kg): ", jtPrimeiraPesagem, "2º Pesagem(kg): ", jtSegundaPesagem, "Peso Liquído(kg): ", jtPesoLiquido));
        // Three columns, so the nine items fill three rows.
        JPanel classificacao = new JPanel(new GridLayout(0, 3));
        for (int i = 0; i < ITENS.length; i++) {
            // Fields start at "0", so items the user leaves alone parse as 0 and add no discount.
            jtLeituras[i] = new JTextField("0", 5);
            jtDescontos[i] = new JTextField("0", 6);
            classificacao.add(linha(ITENS[i] + "(%): ", jtLeituras[i], "Desc.(kg): ", jtDescontos[i]));
        }
        dados.add(linha("Observação: ", jtObservacao));

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnNovo);
        botoes.add(btnGravar);
        botoes.add(btnCancelarTicket);
        botoes.add(btnFechar);
        getContentPane().add(dados, BorderLayout.NORTH);
        getContentPane().add(classificacao, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        btnArmazem.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaArmazemTicketExterno());
        btnDepositante.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaDepositnteTIcketExterno());
        // Farms are searched per depositante, so a depositante code must be present first.
        btnFazenda.addActionListener(e -> {
            if (jtCodigoDepositante.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "Selecione o depositante!");
                return;
            }
            PesquisaItensPesagem.getInstance().pesquisaFazendasDepositanteTicketExterno(Integer.parseInt(jtCodigoDepositante.getText()));
        });
        btnMaterial.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaMateriaisTicketExterno());
        btnMotorista.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaMotoristasTicketExterno());
        // Changing the safra reloads the talhões for the current farm.
        cmbSafra.addActionListener(e -> carregaComboTalhoes());
        btnNovo.addActionListener(e -> limpaCampos());
        btnGravar.addActionListener(e -> gravar());
        btnCancelarTicket.addActionListener(e -> cancelarTicket());
        btnFechar.addActionListener(e -> hide());

        // Starts blank, then pack sizes the frame to its preferred layout.
        limpaCampos();
        pack();
    }

    void carregaComboSafras() {
        cmbSafra.removeAllItems();
        cmbSafra.addItem("Selecione...");
        List<Safra> lista = DAOSafra.listaTodasSafras();
        if (lista != null)
            for (Safra s : lista)
                cmbSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
    }

    /**
     * Lists only active talhões, and only once both a farm and a safra are chosen; otherwise the
     * combo holds just the placeholder.
     */
    void carregaComboTalhoes() {
        cmbTalhao.removeAllItems();
        cmbTalhao.addItem("Selecione...");
        if (jtCodigoFazenda.getText().equals("") || cmbSafra.getSelectedIndex() <= 0)
            return;
        List<Talhao> lista = DAOTalhao.listaTalhaoFazendaSafraAtivos(Integer.parseInt(jtCodigoFazenda.getText()), codigo(cmbSafra));
        if (lista != null)
            for (Talhao t : lista)
                cmbTalhao.addItem(t.getIdTalhao() + " - " + t.getDescricao());
    }

    /** Id of an "id - descricao" combo item, 0 for "Selecione...". */
    static int codigo(JComboBox<String> combo) {
        // For "3 - ABC", split on " -" gives "3", so the result is 3.
        return combo.getSelectedIndex() <= 0 ? 0 : Integer.parseInt(((String) combo.getSelectedItem()).split(" -")[0]);
    }

    static int codigo(JTextField campo) {
        // An empty field gives 0. These fields are read-only and filled with numeric ids by the
        // recebeId* methods.
        return campo.getText().equals("") ? 0 : Integer.parseInt(campo.getText());
    }

    void limpaCampos() {
        // Returns the form to the new-ticket state. Cancelar Ticket stays disabled until a ticket
        // is saved or loaded.
        idTicketExterno = 0;
        status = 0;
        lblStatus.setText("");
        for (JTextField f : new JTextField[]{jtNumeroTicket, jtCodigoArmazem, jtNomeArmazem, jtCodigoDepositante, jtNomeDepositante,
            jtCodigoFazenda, jtNomeFazenda, jtCodigoMaterial, jtNomeMaterial, jtCodigoMotorista, jtNomeMotorista,
            jtPlaca, jtPrimeiraPesagem, jtSegundaPesagem, jtPesoLiquido, jtObservacao})
            f.setText("");
        for (int i = 0; i < ITENS.length; i++) {
            jtLeituras[i].setText("0");
            jtDescontos[i].setText("0");
        }
        jtDataTicket.setDate(new Date());
        carregaComboSafras();
        // With the farm now blank, this leaves only the placeholder in the talhão combo.
        carregaComboTalhoes();
        btnGravar.setEnabled(true);
        btnCancelarTicket.setEnabled(false);
    }

    private void mostraParceiro(int id, JTextField codigo, JTextField nome) {
        Parceiro p = DAOParceiro.listaParceiroId(id);
        // A missing partner, or one with id 0, empties both fields.
        codigo.setText(p == null || p.getId() == 0 ? "" : p.getId() + "");
        nome.setText(p == null || p.getId() == 0 ? "" : p.getNome());
    }

    public void recebeIdArmazem(int id) {
        mostraParceiro(id, jtCodigoArmazem, jtNomeArmazem);
    }

    public void recebeIdDepositante(int id) {
        mostraParceiro(id, jtCodigoDepositante, jtNomeDepositante);
        // A new depositante clears the farm, since farms belong to a depositante. The talhão combo
        // then falls back to the placeholder.
        jtCodigoFazenda.setText("");
        jtNomeFazenda.setText("");
        carregaComboTalhoes();
    }

    public void recebeIdMotorista(int id) {
        mostraParceiro(id, jtCodigoMotorista, jtNomeMotorista);
    }

    public void recebeIdMaterial(int id) {
        // Shows the id as given and takes the name from TicketsDePesagem.defineDescMaterial.
        jtCodigoMaterial.setText(id + "");
        jtNomeMaterial.setText(TicketsDePesagem.defineDescMaterial(id));
    }

    public void recebeIdFazenda(int id) {
        // The farm is looked up with the current depositante code, so the depositante must be
        // received first.
        Fazenda f = DAOFazenda.listaFazendaPorId(id, codigo(jtCodigoDepositante));
        jtCodigoFazenda.setText(f == null || f.getId() == 0 ? "" : f.getId() + "");
        jtNomeFazenda.setText(f == null ? "" : f.getDenominacao());
        carregaComboTalhoes();
    }

    /** Loads a saved ticket into the form and shows it (double-click on TicketsExternos). */
    public void setVisibleDetalheTicketExterno(int idTicketExterno) {
        // The order matters. limpaCampos resets everything, the depositante comes before the farm,
        // and the farm comes before the safra selection, so the talhão list loads for both.
        TicketExterno t = DAOTicketExterno.listaTicketExternoPorId(idTicketExterno);
        limpaCampos();
        this.idTicketExterno = t.getIdTicketExterno();
        status = t.getStatus();
        jtNumeroTicket.setText(t.getNumeroTicketExterno());
        jtDataTicket.setDate(t.getDataTicketExterno());
        recebeIdArmazem(t.getFkArmazem());
        recebeIdDepositante(t.getFkDepositante());
        recebeIdFazenda(t.getFkFazenda());
        recebeIdMaterial(t.getFkMaterial());
        recebeIdMotorista(t.getFkMotorista());
        Safra s = DAOSafra.listaSafraId(t.getFkSafra());
        // Selecting the safra fires carregaComboTalhoes while the farm is already set.
        cmbSafra.setSelectedItem(s.getIdSafra() + " - " + s.getDescricao());
        Talhao talhao = DAOTalhao.listaTalhaoId(t.getFkTalhao());
        String itemTalhao = talhao.getIdTalhao() + " - " + talhao.getDescricao();
        if (((javax.swing.DefaultComboBoxModel<String>) cmbTalhao.getModel()).getIndexOf(itemTalhao) < 0)
            cmbTalhao.addItem(itemTalhao); // an inactive talhão is not in the active list
        cmbTalhao.setSelectedItem(itemTalhao);
        jtPlaca.setText(t.getPlaca());
        // Weights show as double text, so 35000 appears as 35000.0.
        jtPrimeiraPesagem.setText(t.getPrimeiraPEsagem() + "");
        jtSegundaPesagem.setText(t.getSegundaPesagem() + "");
        jtPesoLiquido.setText(t.getPesoLiquido() + "");
        jtObservacao.setText(t.getObservacao());
        double[] leituras = {t.getUmidade(), t.getImpureza(), t.getArdidos(), t.getQuebrados(), t.getVerdes(),
            t.getTotalAvariados(), t.getCarunchados(), t.getQueimados(), t.getMofados()};
        double[] descontos = {t.getDescontoUmidade(), t.getDescontoImpureza(), t.getDescontoArdidos(), t.getDescontoQuebrados(),
            t.getDescontoVerdes(), t.getDescontoTotalAvariados(), t.getDescontoCarunchados(), t.getDescontoQueimados(), t.getDescontoMofados()};
        for (int i = 0; i < ITENS.length; i++) {
            jtLeituras[i].setText(leituras[i] + "");
            jtDescontos[i].setText(descontos[i] + "");
        }
        // A status other than 0 marks the ticket as cancelled and disables editing and cancelling.
        lblStatus.setText(status == 0 ? "ATIVO" : "CANCELADO");
        lblStatus.setForeground(status == 0 ? new java.awt.Color(0, 153, 0) : java.awt.Color.RED);
        btnGravar.setEnabled(status == 0);
        btnCancelarTicket.setEnabled(status == 0);
        setVisible(true);
        setPosicao();
        toFront();
    }

    void gravar() {
        // The motorista is not checked; an empty motorista code is saved as 0 through codigo.
        String validacao = "";
        if (jtNumeroTicket.getText().equals(""))
            validacao += "Digite o número do ticket!\n";
        if (jtDataTicket.getDate() == null)
            validacao += "Digite a data do ticket!\n";
        if (jtCodigoArmazem.getText().equals(""))
            validacao += "Selecione o armazém!\n";
        if (jtCodigoDepositante.getText().equals(""))
            validacao += "Selecione o depositante!\n";
        if (jtCodigoFazenda.getText().equals(""))
            validacao += "Selecione a fazenda!\n";
        if (cmbSafra.getSelectedIndex() <= 0)
            validacao += "Selecione a safra!\n";
        if (cmbTalhao.getSelectedIndex() <= 0)
            validacao += "Selecione o talhão!\n";
        if (jtCodigoMaterial.getText().equals(""))
            validacao += "Selecione o material!\n";
        if (jtPlaca.getText().equals(""))
            validacao += "Digite a placa!\n";
        TicketExterno t = new TicketExterno();
        // Both arrays follow the order of ITENS.
        double[] leituras = new double[ITENS.length], descontos = new double[ITENS.length];
        double totalDescontos = 0;
        // The first field that fails to parse stops the rest, and one message covers all of them.
        try {
            t.setPrimeiraPEsagem(Double.parseDouble(jtPrimeiraPesagem.getText().replace(",", ".")));
            t.setSegundaPesagem(Double.parseDouble(jtSegundaPesagem.getText().replace(",", ".")));
            for (int i = 0; i < ITENS.length; i++) {
                leituras[i] = Double.parseDouble(jtLeituras[i].getText().replace(",", "."));
                descontos[i] = Double.parseDouble(jtDescontos[i].getText().replace(",", "."));
                totalDescontos += descontos[i];
            }
        } catch (NumberFormatException ex) {
            validacao += "Digite as pesagens e a classificação com números!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        try {
            // The date goes to text and then to the database pattern through the Data helpers. A
            // ParseException stops the save before anything is written.
            t.setDataTicketExterno(Data.converteDataParaPadrãoBanco(Data.converteDateParaString(jtDataTicket.getDate())));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data do ticket: " + ex);
            return;
        }
        // Net weight: the difference of the two weighings less the classification discounts (kg).
        t.setPesoLiquido(Math.abs(t.getPrimeiraPEsagem() - t.getSegundaPesagem()) - totalDescontos);
        // Worked example: weighings of 38000 and 14000 kg with discounts summing 500 give 24000 −
        // 500 = 23500. The absolute value lets the two weighings come in either order.
        jtPesoLiquido.setText(t.getPesoLiquido() + "");
        t.setIdTicketExterno(idTicketExterno);
        t.setNumeroTicketExterno(jtNumeroTicket.getText());
        t.setFkArmazem(codigo(jtCodigoArmazem));
        t.setFkDepositante(codigo(jtCodigoDepositante));
        t.setFkFazenda(codigo(jtCodigoFazenda));
        t.setFkSafra(codigo(cmbSafra));
        t.setFkTalhao(codigo(cmbTalhao));
        t.setFkMaterial(codigo(jtCodigoMaterial));
        t.setFkMotorista(codigo(jtCodigoMotorista));
        t.setPlaca(jtPlaca.getText());
        t.setObservacao(jtObservacao.getText());
        // Keeps the current status; only cancelarTicket changes it.
        t.setStatus(status);
        t.setIdUsuarioLancamento(Principal.getInstance().usuario.getId());
        // The entry timestamp is taken at save time as formatted text, on both insert and update.
        t.setDataLancamentoSistema(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        t.setUmidade(leituras[0]);
        t.setDescontoUmidade(descontos[0]);
        t.setImpureza(leituras[1]);
        t.setDescontoImpureza(descontos[1]);
        t.setArdidos(leituras[2]);
        t.setDescontoArdidos(descontos[2]);
        t.setQuebrados(leituras[3]);
        t.setDescontoQuebrados(descontos[3]);
        t.setVerdes(leituras[4]);
        t.setDescontoVerdes(descontos[4]);
        t.setTotalAvariados(leituras[5]);
        t.setDescontoTotalAvariados(descontos[5]);
        t.setCarunchados(leituras[6]);
        t.setDescontoCarunchados(descontos[6]);
        t.setQueimados(leituras[7]);
        t.setDescontoQueimados(descontos[7]);
        t.setMofados(leituras[8]);
        t.setDescontoMofados(descontos[8]);
        // Inserts when no id is held, and salva returns the new id. A result of 0 or below resets
        // the id to 0, so the next Gravar inserts again.
        if (idTicketExterno == 0) {
            idTicketExterno = DAOTicketExterno.salva(t);
            if (idTicketExterno <= 0) {
                idTicketExterno = 0;
                return;
            }
            JOptionPane.showMessageDialog(null, "Ticket externo gravado com sucesso! Código: " + idTicketExterno);
        } else {
            DAOTicketExterno.editaTicketExterno(t);
            JOptionPane.showMessageDialog(null, "Ticket externo alterado com sucesso!");
        }
        // After a successful save the ticket is active and can be cancelled.
        lblStatus.setText("ATIVO");
        lblStatus.setForeground(new java.awt.Color(0, 153, 0));
        btnCancelarTicket.setEnabled(true);
        TicketsExternos.getInstance().buscaUltimosTickets();
    }

    void cancelarTicket() {
        // Only a saved ticket that is still active can be cancelled.
        if (idTicketExterno == 0 || status != 0)
            return;
        if (JOptionPane.showConfirmDialog(null, "Deseja cancelar o ticket externo " + idTicketExterno + "?", "Atenção",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        DAOTicketExterno.cancelaTicketExterno(idTicketExterno);
        // The local status follows the database change, which keeps Gravar and Cancelar Ticket
        // disabled.
        status = 1;
        lblStatus.setText("CANCELADO");
        lblStatus.setForeground(java.awt.Color.RED);
        btnGravar.setEnabled(false);
        btnCancelarTicket.setEnabled(false);
        TicketsExternos.getInstance().buscaUltimosTickets();
        JOptionPane.showMessageDialog(null, "Ticket externo cancelado!");
    }
}
