/*
 * Builds one settlement form and drives it in two modes that share the acerto field. In new mode
 * the user picks client, grain and safra, from the combos or from the search buttons that call
 * back recebeIdCliente and recebeIdMaterial. calculaAcerto then queries tickets, the fee helpers
 * and the safra balance, and puts every figure into acerto, which mostraValores copies to
 * read-only fields. Gravar recomputes and rejects a grain the DAO already lists for that client
 * and period. After confirmation it writes the loss ticket when kg are deducted, saves the
 * settlement and reloads it read-only through setVisualizaAcerto. In view mode Imprimir passes
 * acerto to the PDF generator, and Cancelar Acerto reverses it.
 */
package View;

import Control.CalculaQuebraTecnica;
import Control.CalculaTaxaArmazenagem;
import Control.CalculaTaxaRecepcao;
import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOAcertoSaldosTaxas;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOSafra;
import DAO.DAOSaldoResumidoCliente;
import DAO.DAOTicket;

import Model.AcertoSaldosTaxas;
import Model.Parceiro;
import Model.Produto;
import Model.Safra;
import Model.SaldoResumidoCliente;
import Model.Ticket;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Settles a client's storage account for one grain and period: reception, shipping and storage
 * fees (R$) and the technical loss (kg). The loss is taken from the client's balance of the chosen
 * safra by a QUEBRA-TÉCNICA ACT ticket (type 6); what the balance cannot cover is the difference,
 * charged in R$ per 60 kg sack when "Acertar diferença" is ticked. Total = fees + difference R$ -
 * discount. A saved settlement is only viewed, printed or (group 0) cancelled.
 */
public class CadAcertoSaldosTaxas extends javax.swing.JInternalFrame {

    /**
     * df shows kg figures as whole numbers and df2 shows R$ figures with two decimals, both with
     * the default locale's separators; the rounding is for display only, the values in acerto keep
     * their fractions.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,##0");
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    /**
     * calculaAcerto fills this settlement, mostraValores displays it, gravaAcerto saves it,
     * cancelaAcerto reverses it, Imprimir prints it, and setVisualizaAcerto swaps in a saved one.
     */
    AcertoSaldosTaxas acerto = new AcertoSaldosTaxas();

    private static CadAcertoSaldosTaxas instance = null;

    /**
     * Lazily creates the single frame and adds it to the main desktop once; later calls return
     * that same frame with whatever it still shows, since closing only hides it.
     */
    public static CadAcertoSaldosTaxas getInstance() {
        if (instance == null) {
            instance = new CadAcertoSaldosTaxas();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in any dimension where it does not fit, then centres
     * it. Example: desktop 1000×600 and frame 640×680 give width 640, height 540 and location
     * (180, 30). getDesktopPane() only returns the desktop once the frame has been added to it, as
     * getInstance does.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public CadAcertoSaldosTaxas() {
        // initComponents must come first: it creates the buttons that novoAcerto, through
        // habilitaEdicao, enables or hides.
        initComponents();
        novoAcerto();
    }

    /** Empties the form; AcertosSaldosTaxas' Novo then reloads the three combos. */
    private void novoAcerto() {
        // A fresh model drops the id and ticket id of any settlement shown before, so a later
        // Gravar starts from a clean record.
        acerto = new AcertoSaldosTaxas();
        for (JTextField f : new JTextField[]{jtSaldo, jtTaxaRecepcao, jtTaxaExpedicao, jtTaxaArmazenagem, jtQuebraTecnica,
            jtQuebraDescontada, jtDiferencaQuebra, jtValorSaca, jtDiferencaReais, jtDesconto, jtTotalDevido, jtObservacao}) {
            f.setText("");
        }
        // Period and settlement date all default to today, and equal start and end dates already
        // pass the date check in validaCampos.
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        jtDataAcerto.setDate(agora);
        ckAcertaDiferenca.setSelected(false);
        // Back to editable mode, which also disables Imprimir and hides Cancelar Acerto.
        habilitaEdicao(true);
        lbSituacao.setText("NOVO ACERTO");
    }

    public void carregaComboClientes() {
        // Resets the whole form before reloading, so reopening the client list also discards the
        // settlement on screen.
        novoAcerto();
        cmbClientes.removeAllItems();
        cmbClientes.addItem("Selecione...");
        // Category 1 partners only; each item reads "id - name", the form idSelecionado and
        // selecionaItem parse, and index 0 stays as the placeholder.
        for (Parceiro p : DAOParceiro.listaPorCategoria(1)) {
            cmbClientes.addItem(p.getId() + " - " + p.getNome());
        }
    }

    public void carregaComboGraos() {
        cmbGraos.removeAllItems();
        cmbGraos.addItem("Selecione...");
        for (Produto p : DAOProduto.listaGraos()) {
            cmbGraos.addItem(p.getIdProduto() + " - " + p.getDescricao());
        }
    }

    /** All safras, the one in force today selected. */
    public void carregaComboSafras() throws ParseException {
        cmbSafras.removeAllItems();
        cmbSafras.addItem("Selecione...");
        List<Safra> lista = DAOSafra.listaTodasSafras();
        for (Safra s : lista) {
            cmbSafras.addItem(s.getIdSafra() + " - " + s.getDescricao());
        }
        // The safra in force is found by today's date; when none is found id 0 is searched, and
        // with no item of that id the placeholder stays selected.
        Safra vigente = DAOSafra.listaSafraVigente(Data.converteDataParaPadrãoBanco(Data.converteDateParaString(new Date())));
        selecionaItem(cmbSafras, vigente == null ? 0 : vigente.getIdSafra());
    }

    /**
     * Starts at 1 to skip the placeholder and compares the text before " -" with the id, so id 12
     * matches "12 - ..." but not "120 - ..."; with no match the current selection is left as it
     * was.
     */
    private static void selecionaItem(JComboBox combo, int id) {
        for (int i = 1; i < combo.getItemCount(); i++) {
            if (((String) combo.getItemAt(i)).split(" -")[0].equals(id + "")) {
                combo.setSelectedIndex(i);
            }
        }
    }

    private static int idSelecionado(JComboBox combo) {
        // Returns 0 for the placeholder or for an empty combo (index -1); otherwise parses the id
        // before " -", so "7 - name" gives 7.
        return combo.getSelectedIndex() > 0 ? Integer.parseInt(((String) combo.getSelectedItem()).split(" -")[0]) : 0;
    }

    /** Case 29 of PesquisaItensPesagem; recomputes when the form is complete. */
    public void recebeIdCliente(int id) throws ParseException {
        // When the form is incomplete this only selects the client; figures are recomputed once
        // client, grain, safra and dates all validate.
        selecionaItem(cmbClientes, id);
        if (validaCampos().equals("")) {
            calculaAcerto();
        }
    }

    /** Case 30 of PesquisaItensPesagem; recomputes when the form is complete. */
    public void recebeIdMaterial(int id) throws ParseException {
        // Same rule as recebeIdCliente, for the grain.
        selecionaItem(cmbGraos, id);
        if (validaCampos().equals("")) {
            calculaAcerto();
        }
    }

    /**
     * Collects one message per problem; an empty string means the form can be computed. Index 0
     * (placeholder) and -1 (empty combo) both count as not selected.
     */
    String validaCampos() {
        String validacao = "";
        if (cmbClientes.getSelectedIndex() <= 0) {
            validacao += "Selecione o Cliente!\n";
        }
        if (cmbGraos.getSelectedIndex() <= 0) {
            validacao += "Selecione o Material!\n";
        }
        if (cmbSafras.getSelectedIndex() <= 0) {
            validacao += "Selecione a Safra!\n";
        }
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null || jtDataAcerto.getDate() == null) {
            validacao += "Informe o período e a data do acerto!\n";
        } else if (jtDataInicial.getDate().after(jtDataFinal.getDate())) {
            validacao += "A data inicial deve ser anterior à data final!\n";
        }
        return validacao;
    }

    /**
     * Blank input counts as 0; text Double.parseDouble cannot read throws NumberFormatException,
     * which the button handlers catch and report.
     */
    private static double valorDigitado(JTextField f) {
        String texto = FormataValores.converteStringPadraoDouble(f.getText().trim());
        return texto.isEmpty() ? 0 : Double.parseDouble(texto);
    }

    /** Computes every figure of the settlement from the tickets and the general settings. */
    void calculaAcerto() throws ParseException {
        // The chooser dates are turned into dd/MM/yyyy text, the form that
        // Data.converteDataParaPadrãoBanco and CalculaQuebraTecnica are given here; any time of
        // day in the choosers is dropped on the way.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        String inicio = formata.format(jtDataInicial.getDate());
        String fim = formata.format(jtDataFinal.getDate());
        Date dataInicial = Data.converteDataParaPadrãoBanco(inicio);
        Date dataFinal = Data.converteDataParaPadrãoBanco(fim);
        int idCliente = idSelecionado(cmbClientes);
        int idMaterial = idSelecionado(cmbGraos);

        // Keys go onto acerto together with the figures, so gravaAcerto and Gravar's duplicate
        // check read the same client, grain, safra and period that were computed.
        acerto.setFkCliente(idCliente);
        acerto.setFkMaterial(idMaterial);
        acerto.setFkSafra(idSelecionado(cmbSafras));
        acerto.setDataInicial(dataInicial);
        acerto.setDataFinal(dataFinal);
        acerto.setDataAcerto(Data.converteDataParaPadrãoBanco(formata.format(jtDataAcerto.getDate())));

        double recepcao = 0;
        // The client's reception tickets in the period come for every grain, so the grain is
        // filtered here; each ticket's fee comes from CalculaTaxaRecepcao.
        for (Ticket t : DAOTicket.listaRecepcaoEntreDatasCliente(dataInicial, dataFinal, idCliente)) {
            if (t.getFkMaterial() == idMaterial) {
                recepcao += CalculaTaxaRecepcao.calculaTaxaRecepcao(t);
            }
        }
        double kgExpedidos = 0;
        // Only type-1 weighings of this grain are counted as shipped, summing their net kg.
        for (Ticket t : DAOTicket.listaEntreDatasPorIdParceiro(dataInicial, dataFinal, idCliente, idMaterial)) {
            if (t.getTipoPesagem() == 1) {
                kgExpedidos += t.getPesoLiquidoTotal();
            }
        }
        acerto.setTotalRecepcao(recepcao);
        // Shipping is charged per 60 kg sack: 6,000 kg at a rate of 2.50 gives 100 × 2.50 =
        // 250.00.
        acerto.setTotalExpedicao(kgExpedidos / 60.0 * Principal.getInstance().configuracoesGerais.getValorTaxaExpedicao());
        // The casts need converteDataParaPadrãoBanco to have returned java.sql.Date; any other
        // Date would throw ClassCastException here.
        acerto.setTotalArmazenagem(CalculaTaxaArmazenagem.calculaValorTotalArmazenagem(
                ((java.sql.Date) dataInicial).toLocalDate(), ((java.sql.Date) dataFinal).toLocalDate(), idCliente, idMaterial));
        // Technical loss in kg is computed from the dd/MM/yyyy strings rather than the converted
        // dates.
        acerto.setTotalQuebraTecnica(CalculaQuebraTecnica.valorTotalQuebraDiaria(inicio, fim, idMaterial, idCliente));

        // The balance is looked up by client, grain and the chosen safra, not by the period dates.
        SaldoResumidoCliente s = new SaldoResumidoCliente();
        s.setFkCliente(idCliente);
        s.setFkProduto(idMaterial);
        s.setFkSafra(acerto.getFkSafra());
        acerto.setSaldoDoDia(DAOSaldoResumidoCliente.retornaSaldoResumidoCliente(s));
        // The balance covers as much of the loss as it can, never less than zero: loss 500 kg with
        // balance 300 deducts 300 and leaves 200 as difference; with balance -50 nothing is
        // deducted and all 500 is difference.
        acerto.setQuebraTecnicaDescontada(Math.max(0, Math.min(acerto.getTotalQuebraTecnica(), acerto.getSaldoDoDia())));
        acerto.setValorDiferencaQuebra(acerto.getTotalQuebraTecnica() - acerto.getQuebraTecnicaDescontada());
        acerto.setAcertadoDiferencaQuebra(ckAcertaDiferenca.isSelected() ? 1 : 0);
        // When unticked the sack price is saved as 0 whatever the field holds, so the difference
        // adds nothing in R$.
        acerto.setValorSacaAcertoDiferenca(ckAcertaDiferenca.isSelected() ? valorDigitado(jtValorSaca) : 0);
        // The difference is priced per 60 kg sack: 200 kg at 120.00 per sack gives 200 / 60 × 120
        // = 400.00.
        acerto.setTotalDiferencaQuebraReais(acerto.getValorDiferencaQuebra() / 60.0 * acerto.getValorSacaAcertoDiferenca());
        acerto.setDesconto(valorDigitado(jtDesconto));
        // The loss in kg adds nothing itself, only its R$ difference does; no floor is applied, so
        // a discount above the sum gives a negative total.
        acerto.setValorTotalDevido(acerto.getTotalRecepcao() + acerto.getTotalExpedicao() + acerto.getTotalArmazenagem()
                + acerto.getTotalDiferencaQuebraReais() - acerto.getDesconto());
        acerto.setObservacao(jtObservacao.getText());
        mostraValores();
    }

    /**
     * Only computed figures are written back; the sack price, discount and note keep what the user
     * typed.
     */
    private void mostraValores() {
        jtSaldo.setText(df.format(acerto.getSaldoDoDia()));
        jtTaxaRecepcao.setText(df2.format(acerto.getTotalRecepcao()));
        jtTaxaExpedicao.setText(df2.format(acerto.getTotalExpedicao()));
        jtTaxaArmazenagem.setText(df2.format(acerto.getTotalArmazenagem()));
        jtQuebraTecnica.setText(df.format(acerto.getTotalQuebraTecnica()));
        jtQuebraDescontada.setText(df.format(acerto.getQuebraTecnicaDescontada()));
        jtDiferencaQuebra.setText(df.format(acerto.getValorDiferencaQuebra()));
        jtDiferencaReais.setText(df2.format(acerto.getTotalDiferencaQuebraReais()));
        jtTotalDevido.setText(df2.format(acerto.getValorTotalDevido()));
    }

    /**
     * Saves the computed settlement and the type-6 ticket that takes the deducted loss out of the
     * client's balance; returns the new settlement number.
     */
    int gravaAcerto() {
        // A ticket is written only when kg are actually deducted; otherwise no ticket id is set
        // here, and cancelaAcerto's check above 0 skips the ticket.
        if (acerto.getQuebraTecnicaDescontada() > 0) {
            Ticket t = new Ticket();
            t.setFkMaterial(acerto.getFkMaterial());
            t.setFkClienteFornecedor(acerto.getFkCliente());
            t.setFkSafra(acerto.getFkSafra());
            t.setObservacao("ACERTO DE QUEBRA TÉCNICA " + Data.converteDateParaString(acerto.getDataInicial()) + " À "
                    + Data.converteDateParaString(acerto.getDataFinal()));
            // The ticket is dated on the last day of the period with the current clock time.
            t.setData(acerto.getDataFinal());
            t.setPesoLiquidoTotal(acerto.getQuebraTecnicaDescontada());
            String dataHora = Data.converteDateParaString(acerto.getDataFinal()) + new SimpleDateFormat(" HH:mm:ss").format(new Date());
            t.setDataPesagemEntrada(dataHora);
            t.setDataPesagemSaida(dataHora);
            // The ticket id is stored on acerto before the settlement is saved, so the saved
            // settlement carries it.
            acerto.setFkTicketAcerto(DAOTicket.salvaTicketAcertoQuebra(t));
        }
        acerto.setIdUsuarioAcerto(Principal.getInstance().usuario.getId());
        acerto.setIdAcertoSaldosTaxas(DAOAcertoSaldosTaxas.salva(acerto));
        // Refreshes the settlements list so the new one shows; Gravar treats a returned id of 0 or
        // less as failure.
        AcertosSaldosTaxas.getInstance().listaUltimos50();
        return acerto.getIdAcertoSaldosTaxas();
    }

    /** Cancels the settlement shown and the loss ticket it wrote. */
    void cancelaAcerto(String motivo) {
        DAOAcertoSaldosTaxas.CancelaAcertoSaldo(acerto.getIdAcertoSaldosTaxas(), motivo);
        // Only a settlement that wrote a loss ticket (id above 0) cancels one.
        if (acerto.getFkTicketAcerto() > 0) {
            DAOTicket.cancelaTicketAcertoQuebra(acerto.getFkTicketAcerto());
        }
        AcertosSaldosTaxas.getInstance().listaUltimos50();
    }

    public void setVisualizaAcerto(AcertoSaldosTaxas a) throws ParseException {
        // Loading the combos runs novoAcerto, which resets acerto and enables editing, so acerto =
        // a and habilitaEdicao(false) must come after these calls.
        carregaComboClientes();
        carregaComboGraos();
        carregaComboSafras();
        selecionaItem(cmbClientes, a.getFkCliente());
        selecionaItem(cmbGraos, a.getFkMaterial());
        // carregaComboSafras preselects the safra in force; resetting to the placeholder first
        // keeps it from showing when the saved safra is not in the list.
        cmbSafras.setSelectedIndex(0);
        selecionaItem(cmbSafras, a.getFkSafra());
        jtDataInicial.setDate(a.getDataInicial());
        jtDataFinal.setDate(a.getDataFinal());
        jtDataAcerto.setDate(a.getDataAcerto());
        ckAcertaDiferenca.setSelected(a.getAcertadoDiferencaQuebra() == 1);
        jtValorSaca.setText(df2.format(a.getValorSacaAcertoDiferenca()));
        jtDesconto.setText(df2.format(a.getDesconto()));
        jtObservacao.setText(a.getObservacao());
        acerto = a;
        mostraValores();
        habilitaEdicao(false);
        lbSituacao.setText("ACERTO Nº " + a.getIdAcertoSaldosTaxas() + (a.getStatus() == 0 ? " - ATIVO" : " - CANCELADO"));
        // Must follow habilitaEdicao, which hides the button; it shows only for an active
        // settlement (status 0) and a user of access group 0.
        btnCancelar.setVisible(a.getStatus() == 0 && Principal.getInstance().usuario.getGrupoAcesso() == 0);
        setVisible(true);
        setPosicao();
    }

    /**
     * true enables the inputs, Calcular and Gravar and disables Imprimir; false does the reverse.
     */
    private void habilitaEdicao(boolean novo) {
        for (JComponent c : new JComponent[]{cmbClientes, cmbGraos, cmbSafras, btnCliente, btnMaterial, jtDataInicial, jtDataFinal,
            jtDataAcerto, ckAcertaDiferenca, jtValorSaca, jtDesconto, jtObservacao, btnCalcular, btnGravar}) {
            c.setEnabled(novo);
        }
        btnImprimir.setEnabled(!novo);
        btnCancelar.setVisible(false);
    }

    private void btnCalcularActionPerformed() {
        String validacao = validaCampos();
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        try {
            calculaAcerto();
        } catch (ParseException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Verifique as datas e os valores digitados!");
        }
    }

    private void btnGravarActionPerformed() {
        String validacao = validaCampos();
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        try {
            // Recomputes so the saved figures match the current inputs even if Calcular was not
            // pressed after a change.
            calculaAcerto();
            // Any settlement the DAO returns for this client and period with the same grain blocks
            // saving; other grains of the same client are allowed.
            for (AcertoSaldosTaxas a : DAOAcertoSaldosTaxas.listaPorDataCliente(acerto.getDataInicial(), acerto.getDataFinal(), acerto.getFkCliente())) {
                if (a.getFkMaterial() == acerto.getFkMaterial()) {
                    JOptionPane.showMessageDialog(null, "Já existe o ACERTO Nº " + a.getIdAcertoSaldosTaxas()
                            + " ativo para este cliente e material neste período!\nVerifique!");
                    return;
                }
            }
            Object[] options = {"Confirmar", "Cancelar"};
            int opcao = JOptionPane.showOptionDialog(null, "Confirma o acerto no valor de R$ " + jtTotalDevido.getText()
                    + " e o desconto de " + jtQuebraDescontada.getText() + " KG de quebra técnica do saldo do cliente?", "Atenção",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            // Option 0 is Confirmar; closing the dialog gives -1 and aborts. gravaAcerto runs only
            // after confirmation, and an id of 0 or less stops before the success message.
            if (opcao != 0 || gravaAcerto() <= 0) {
                return;
            }
            JOptionPane.showMessageDialog(null, "ACERTO Nº " + acerto.getIdAcertoSaldosTaxas() + " gravado com sucesso!");
            // Reloads the saved record, so the screen shows it read-only and acerto, which the PDF
            // then uses, is that reloaded object.
            setVisualizaAcerto(DAOAcertoSaldosTaxas.listaPorId(acerto.getIdAcertoSaldosTaxas()));
            GeradorPDF.geraComprovanteAcertoArmazenagem(acerto);
        } catch (ParseException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Verifique as datas e os valores digitados!");
        }
    }

    private void btnCancelarActionPerformed() {
        String motivo = JOptionPane.showInputDialog(null, "Informe o motivo do cancelamento do ACERTO Nº "
                + acerto.getIdAcertoSaldosTaxas() + ":", "Cancelar Acerto", JOptionPane.QUESTION_MESSAGE);
        // null means the dialog was closed or cancelled; a blank reason is refused too.
        if (motivo == null || motivo.trim().isEmpty()) {
            return;
        }
        cancelaAcerto(motivo.toUpperCase());
        JOptionPane.showMessageDialog(null, "ACERTO Nº " + acerto.getIdAcertoSaldosTaxas() + " CANCELADO com sucesso!");
        try {
            setVisualizaAcerto(DAOAcertoSaldosTaxas.listaPorId(acerto.getIdAcertoSaldosTaxas()));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao recarregar o acerto: " + ex);
        }
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Acerto de Saldos e Taxas");
        setFrameIcon(new ImageIcon(getClass().getResource("/Icones/acerto_saldos_taxas.png")));

        btnCliente = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
        btnCliente.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaClientesAcertoSaldo());
        btnMaterial = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
        btnMaterial.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaProdutosAcertoSaldo());
        // Computed fields are read-only; the sack price, discount and note stay editable.
        for (JTextField f : new JTextField[]{jtSaldo, jtTaxaRecepcao, jtTaxaExpedicao, jtTaxaArmazenagem, jtQuebraTecnica,
            jtQuebraDescontada, jtDiferencaQuebra, jtDiferencaReais, jtTotalDevido}) {
            f.setEditable(false);
        }
        jtObservacao.setDocument(new UpperCaseDocument());

        JPanel form = new JPanel(new GridBagLayout());
        // Each row is a label followed by one or two components; a third entry places a search
        // button in column 2.
        Object[][] linhas = {
            {"Cliente:", cmbClientes, btnCliente},
            {"Material:", cmbGraos, btnMaterial},
            {"Safra:", cmbSafras},
            {"Data Inicial:", jtDataInicial},
            {"Data Final:", jtDataFinal},
            {"Data do Acerto:", jtDataAcerto},
            {"Saldo do Cliente na Safra (KG):", jtSaldo},
            {"Taxa de Recepção (R$):", jtTaxaRecepcao},
            {"Taxa de Expedição (R$):", jtTaxaExpedicao},
            {"Taxa de Armazenagem (R$):", jtTaxaArmazenagem},
            {"Quebra Técnica (KG):", jtQuebraTecnica},
            {"Quebra Descontada do Saldo (KG):", jtQuebraDescontada},
            {"Diferença Saldo/Quebra (KG):", jtDiferencaQuebra},
            {"", ckAcertaDiferenca},
            {"Valor SC/60 KG (R$):", jtValorSaca},
            {"Total Diferença (R$):", jtDiferencaReais},
            {"Desconto (R$):", jtDesconto},
            {"Total do Acerto (R$):", jtTotalDevido},
            {"Observação:", jtObservacao}};
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(2, 5, 2, 5);
        g.fill = GridBagConstraints.HORIZONTAL;
        for (int y = 0; y < linhas.length; y++) {
            g.gridy = y;
            for (int x = 0; x < linhas[y].length; x++) {
                g.gridx = x;
                // Only column 1 takes extra width, so inputs stretch while labels and buttons keep
                // their size.
                g.weightx = x == 1 ? 1 : 0;
                // In a two-entry row the component spans columns 1 and 2, lining up with rows that
                // carry a button.
                g.gridwidth = linhas[y].length == 2 && x == 1 ? 2 : 1;
                // Column 0 always becomes a label; the checkbox row's empty label keeps the
                // checkbox in column 1.
                form.add(x == 0 ? new JLabel((String) linhas[y][0]) : (JComponent) linhas[y][x], g);
            }
        }

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnCalcular = new JButton("Calcular", new ImageIcon(getClass().getResource("/Icones/Atualizar.png")));
        btnCalcular.addActionListener(evt -> btnCalcularActionPerformed());
        btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        btnGravar.addActionListener(evt -> btnGravarActionPerformed());
        btnImprimir = new JButton("Imprimir", new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        // Prints whatever acerto holds; the button is enabled only in view mode.
        btnImprimir.addActionListener(evt -> GeradorPDF.geraComprovanteAcertoArmazenagem(acerto));
        btnCancelar = new JButton("Cancelar Acerto", new ImageIcon(getClass().getResource("/Icones/cancelar.png")));
        btnCancelar.addActionListener(evt -> btnCancelarActionPerformed());
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnFechar.addActionListener(evt -> this.hide());
        for (JButton b : new JButton[]{btnCalcular, btnGravar, btnImprimir, btnCancelar, btnFechar}) {
            rodape.add(b);
        }

        lbSituacao.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(lbSituacao, BorderLayout.NORTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(640, 680);
    }

    /**
     * These components come from field initializers, which run before the constructor body, so
     * initComponents can lay them out; the buttons are created inside initComponents instead.
     */
    JComboBox cmbClientes = new JComboBox(), cmbGraos = new JComboBox(), cmbSafras = new JComboBox();
    JDateChooser jtDataInicial = new JDateChooser(), jtDataFinal = new JDateChooser(), jtDataAcerto = new JDateChooser();
    JTextField jtSaldo = new JTextField(), jtTaxaRecepcao = new JTextField(), jtTaxaExpedicao = new JTextField();
    JTextField jtTaxaArmazenagem = new JTextField(), jtQuebraTecnica = new JTextField(), jtQuebraDescontada = new JTextField();
    JTextField jtDiferencaQuebra = new JTextField(), jtValorSaca = new JTextField(), jtDiferencaReais = new JTextField();
    JTextField jtDesconto = new JTextField(), jtTotalDevido = new JTextField(), jtObservacao = new JTextField();
    JCheckBox ckAcertaDiferenca = new JCheckBox("Acertar a diferença da quebra em R$");
    JLabel lbSituacao = new JLabel("NOVO ACERTO");
    JButton btnCliente, btnMaterial, btnCalcular, btnGravar, btnImprimir, btnCancelar;
}
