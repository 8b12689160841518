/*
 * Form for a balance transfer between two client/supplier records for one material and harvest,
 * saved as two tickets plus a transfer record that points at them. Each recebe* method takes an id
 * picked in a search and writes it both into the shared transferencia model and into read-only
 * text fields. Validation and saving read the model's ids, not the text fields. Gravar validates,
 * confirms, writes the tickets and then the transfer, and switches the form to view mode.
 * setVisualizaTransferencia refills the form through the same recebe* path before locking editing.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOFazenda;
import DAO.DAOSafra;
import DAO.DAOTicket;
import DAO.DAOTransferenciaSaldo;

import Model.Safra;
import Model.Ticket;
import Model.TransferenciaSaldo;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Registers a balance transfer: the sacado's balance goes down (ticket type 4, TRANSFERENCIA(-))
 * and the cedente's goes up (ticket type 5, TRANSFERENCIA(+)) by the same quantity. A saved
 * transfer is only viewed and reprinted; no DAO updates or cancels it.
 */
public class CadTransferenciaSaldo extends javax.swing.JInternalFrame {

    /**
     * Model behind the form; its foreign keys decide validation and saving, with 0 meaning nothing
     * chosen yet.
     */
    TransferenciaSaldo transferencia = new TransferenciaSaldo();

    private static CadTransferenciaSaldo instance = null;

    /**
     * Lazily creates the single frame and adds it to the main desktop pane once; later calls
     * return that same frame.
     */
    public static CadTransferenciaSaldo getInstance() {
        if (instance == null) {
            instance = new CadTransferenciaSaldo();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks each dimension to 90% of the desktop only when the frame is larger than it, then
     * centres the frame. Example: a 640x460 frame on an 800x600 desktop keeps its size and goes to
     * (80,70); on a 600-wide desktop its width becomes 540 and x becomes 30. This relies on the
     * frame already sitting in a desktop pane.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * PesquisaItensPesagem builds (and discards) one of these on every selection, so the
     * constructor only builds the components.
     */
    public CadTransferenciaSaldo() {
        initComponents();
    }

    /**
     * Choosing a sacado resets its farm to 0 and clears the farm fields, because farms are looked
     * up by owner and a farm picked for the previous sacado is dropped.
     */
    public void recebeClienteFornecedorSacado(int id) {
        transferencia.setFkSacado(id);
        transferencia.setFkFazendaSacado(0);
        jtCodSacado.setText(id + "");
        jtNomeSacado.setText(TicketsDePesagem.defineClienteFornecedor(id));
        jtCodFazendaSacado.setText("");
        jtNomeFazendaSacado.setText("");
    }

    public void recebeIdFazendaSacado(int id) {
        transferencia.setFkFazendaSacado(id);
        jtCodFazendaSacado.setText(id + "");
        // Looks the farm up with the current sacado id, so recebeClienteFornecedorSacado must run
        // first; setVisualizaTransferencia keeps that order.
        jtNomeFazendaSacado.setText(DAOFazenda.listaFazendaPorId(id, transferencia.getFkSacado()).getDenominacao());
    }

    public void recebeClienteFornecedorCedente(int id) {
        transferencia.setFkCedente(id);
        // Same reset as the sacado side: a new cedente discards the farm chosen before.
        transferencia.setFkFazendaCedente(0);
        jtCodCedente.setText(id + "");
        jtNomeCedente.setText(TicketsDePesagem.defineClienteFornecedor(id));
        jtCodFazendaCedente.setText("");
        jtNomeFazendaCedente.setText("");
    }

    public void recebeIdFazendaCedente(int id) {
        transferencia.setFkFazendaCedente(id);
        jtCodFazendaCedente.setText(id + "");
        jtNomeFazendaCedente.setText(DAOFazenda.listaFazendaPorId(id, transferencia.getFkCedente()).getDenominacao());
    }

    public void recebeMaterial(int id) {
        transferencia.setFkProduto(id);
        jtCodMaterial.setText(id + "");
        jtNomeMaterial.setText(TicketsDePesagem.defineDescMaterial(id));
        // Moves focus to the quantity, the next field the user fills.
        jtSaldo.requestFocus();
    }

    /** Empties the form for a new transfer. */
    public void novaTransferencia() {
        // A fresh model drops ticket ids and the transfer number left by a viewed or partly saved
        // transfer. Without it, gravaTransferencia would skip tickets it thinks already exist.
        transferencia = new TransferenciaSaldo();
        for (JTextField f : new JTextField[]{jtCodSacado, jtNomeSacado, jtCodFazendaSacado, jtNomeFazendaSacado, jtCodCedente,
            jtNomeCedente, jtCodFazendaCedente, jtNomeFazendaCedente, jtCodMaterial, jtNomeMaterial, jtSaldo, jtNumContrato, jtObservacao}) {
            f.setText("");
        }
        // Reloads the harvests each time so newly added ones appear; item 0 is the placeholder
        // that validaCampos rejects.
        carregaComboSafras();
        jtData.setDate(new Date());
        habilitaEdicao(true);
        lbSituacao.setText("NOVA TRANSFERÊNCIA");
    }

    public void carregaComboSafras() {
        cmbSafras.removeAllItems();
        cmbSafras.addItem("Selecione...");
        List<Safra> lista = DAOSafra.listaTodasSafras();
        for (Safra s : lista) {
            cmbSafras.addItem(s.getIdSafra() + " - " + s.getDescricao());
        }
    }

    /** Shows a saved transfer read-only; Imprimir reprints its receipt. */
    public void setVisualizaTransferencia(TransferenciaSaldo t) {
        // Resets the form first, then reuses the recebe* setters to fill names. Farms are loaded
        // only when their id is above 0.
        novaTransferencia();
        recebeClienteFornecedorSacado(t.getFkSacado());
        recebeClienteFornecedorCedente(t.getFkCedente());
        if (t.getFkFazendaSacado() > 0) {
            recebeIdFazendaSacado(t.getFkFazendaSacado());
        }
        if (t.getFkFazendaCedente() > 0) {
            recebeIdFazendaCedente(t.getFkFazendaCedente());
        }
        recebeMaterial(t.getFkProduto());
        // Starts at 1 to skip the placeholder and compares the text before " -" with the harvest
        // id. For example, the item "12 - 2023/24" yields "12". With no match, the selection stays
        // on the first item.
        for (int i = 1; i < cmbSafras.getItemCount(); i++) {
            if (((String) cmbSafras.getItemAt(i)).split(" -")[0].equals(t.getFkSafra() + "")) {
                cmbSafras.setSelectedIndex(i);
            }
        }
        jtData.setDate(t.getData());
        jtSaldo.setText(TransferenciasSaldo.df.format(t.getSaldoTransferido()));
        jtNumContrato.setText(t.getNumeroContrato());
        jtObservacao.setText(t.getObservacao());
        // The recebe* calls above wrote into the fresh model. Replacing it with the saved object
        // keeps its id and ticket ids, so Imprimir prints the stored transfer.
        transferencia = t;
        habilitaEdicao(false);
        lbSituacao.setText("TRANSFERÊNCIA Nº " + t.getIdTransferencia());
        setVisible(true);
        setPosicao();
    }

    /**
     * true enables every input and Gravar and disables Imprimir; false does the reverse, so a
     * shown transfer can only be reprinted.
     */
    private void habilitaEdicao(boolean novo) {
        for (JComponent c : new JComponent[]{btnSacado, btnFazendaSacado, btnCedente, btnFazendaCedente, btnMaterial, cmbSafras,
            jtData, jtSaldo, jtNumContrato, jtObservacao, btnGravar}) {
            c.setEnabled(novo);
        }
        btnImprimir.setEnabled(!novo);
    }

    /** The message listing what is missing or wrong; empty when the form can be saved. */
    String validaCampos() {
        // Each failed check appends one line, so the dialog lists every problem at once, in this
        // order.
        String validacao = "";
        if (transferencia.getFkSacado() == 0) {
            validacao += "Selecione o Sacado!\n";
        }
        if (transferencia.getFkCedente() == 0) {
            validacao += "Selecione o Cedente!\n";
        }
        // Checked only when a sacado is set, so two empty parties give just the two "Selecione"
        // messages.
        if (transferencia.getFkSacado() != 0 && transferencia.getFkSacado() == transferencia.getFkCedente()) {
            validacao += "Sacado e Cedente devem ser diferentes!\n";
        }
        if (transferencia.getFkProduto() == 0) {
            validacao += "Selecione o Material!\n";
        }
        if (cmbSafras.getSelectedIndex() <= 0) {
            validacao += "Selecione a Safra!\n";
        }
        if (jtData.getDate() == null) {
            validacao += "Informe a Data da Transferência!\n";
        }
        // Zero, negative and unparseable quantities all get the same message.
        try {
            if (Double.parseDouble(FormataValores.converteStringPadraoDouble(jtSaldo.getText())) <= 0) {
                validacao += "Informe a quantidade a transferir (KG)!\n";
            }
        } catch (NumberFormatException ex) {
            validacao += "Informe a quantidade a transferir (KG)!\n";
        }
        return validacao;
    }

    /**
     * Saves the two tickets and the transfer that points at them; returns the transfer with its
     * new number (0 when the database refused it).
     */
    TransferenciaSaldo gravaTransferencia() throws ParseException {
        // Expects validaCampos to have returned an empty message. Otherwise the harvest
        // placeholder text cannot be parsed as an id and the quantity or date may be missing.
        String data = Data.converteDateParaString(jtData.getDate());
        // Both weighing times of the tickets get the transfer date followed by the current clock
        // time, for example the date plus " 14:05:30".
        String dataHora = data + new SimpleDateFormat(" HH:mm:ss").format(new Date());
        // A ParseException from the date conversion propagates to btnGravarActionPerformed, which
        // reports it.
        transferencia.setData(Data.converteDataParaPadrãoBanco(data));
        transferencia.setSaldoTransferido(Double.parseDouble(FormataValores.converteStringPadraoDouble(jtSaldo.getText())));
        transferencia.setFkSafra(Integer.parseInt(((String) cmbSafras.getSelectedItem()).split(" -")[0]));
        transferencia.setNumeroContrato(jtNumContrato.getText());
        transferencia.setObservacao(jtObservacao.getText());

        // The four arrays are parallel: index 0 is the sacado side with ticket type 4 (minus), and
        // index 1 is the cedente side with type 5 (plus).
        int[] tipos = {4, 5};
        int[] clientes = {transferencia.getFkSacado(), transferencia.getFkCedente()};
        int[] fazendas = {transferencia.getFkFazendaSacado(), transferencia.getFkFazendaCedente()};
        int[] idsTickets = {transferencia.getFkTicketSacado(), transferencia.getFkTicketCedente()};
        for (int i = 0; i < 2; i++) {
            // A side that already has a ticket id above 0 is skipped. Retrying after a partial
            // failure therefore writes only the missing ticket, as long as transferencia still
            // holds the earlier ids.
            if (idsTickets[i] > 0) {
                continue;
            }
            Ticket t = new Ticket();
            t.setTipoPesagem(tipos[i]);
            t.setFkMaterial(transferencia.getFkProduto());
            t.setFkClienteFornecedor(clientes[i]);
            t.setFkPropriedade(fazendas[i]);
            t.setFkSafra(transferencia.getFkSafra());
            t.setObservacao(transferencia.getObservacao());
            t.setData(transferencia.getData());
            // Both tickets carry the same net weight; only the type gives the direction.
            t.setPesoLiquidoTotal(transferencia.getSaldoTransferido());
            t.setDataPesagemEntrada(dataHora);
            t.setDataPesagemSaida(dataHora);
            idsTickets[i] = DAOTicket.salvaTicketTransferencia(t);
        }
        transferencia.setFkTicketSacado(idsTickets[0]);
        transferencia.setFkTicketCedente(idsTickets[1]);
        // The transfer row is written only when both tickets got ids. Otherwise the model returns
        // with its transfer id unchanged, which is 0 for a new transfer.
        if (idsTickets[0] <= 0 || idsTickets[1] <= 0) {
            return transferencia;
        }
        transferencia.setIdTransferencia(DAOTransferenciaSaldo.salva(transferencia));
        return transferencia;
    }

    /**
     * Validate, confirm, save, then refresh the list, show the saved transfer and print its
     * receipt.
     */
    private void btnGravarActionPerformed() {
        String validacao = validaCampos();
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Confirma a transferência de " + jtSaldo.getText() + " KG de "
                + jtNomeSacado.getText() + " para " + jtNomeCedente.getText() + "?", "Atenção",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Any answer other than index 0 ("Confirmar") aborts, including closing the dialog.
        if (opcao != 0) {
            return;
        }
        try {
            TransferenciaSaldo t = gravaTransferencia();
            if (t.getIdTransferencia() <= 0) {
                // When at least one ticket was written, the inputs are locked and only Gravar
                // stays on. A retry then resends the same data and reuses the stored ticket id.
                if (t.getFkTicketSacado() > 0 || t.getFkTicketCedente() > 0) {
                    habilitaEdicao(false);
                    btnGravar.setEnabled(true);
                    btnImprimir.setEnabled(false);
                }
                return;
            }
            // Refreshes the transfer list before switching this form to view mode.
            TransferenciasSaldo.getInstance().listaUltimas50();
            JOptionPane.showMessageDialog(null, "TRANSFERÊNCIA Nº " + t.getIdTransferencia() + " gravada com sucesso!");
            // t is the same object as transferencia; setVisualizaTransferencia puts it back as the
            // model after its reset.
            setVisualizaTransferencia(t);
            GeradorPDF.geraComprovanteTransferenciaSaldo(t);
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter a data da transferência: " + ex);
        }
    }

    /**
     * Builds a magnifier-icon button that runs the given search action.
     */
    private JButton botaoPesquisa(Runnable acao) {
        JButton b = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
        b.addActionListener(evt -> acao.run());
        return b;
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Cadastro de Transferência de Saldo");

        btnSacado = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorSacado());
        // A farm search needs an owner id, so it is refused until a sacado is chosen.
        btnFazendaSacado = botaoPesquisa(() -> {
            if (transferencia.getFkSacado() == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o Sacado primeiro!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaSacadoContrato(transferencia.getFkSacado());
            }
        });
        btnCedente = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorCedente());
        btnFazendaCedente = botaoPesquisa(() -> {
            if (transferencia.getFkCedente() == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o Cedente primeiro!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaCedenteContrato(transferencia.getFkCedente());
            }
        });
        btnMaterial = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisaMateriaisCadTrasnferenciaSaldo());
        // These fields only display values; they change only through the recebe* methods.
        for (JTextField f : new JTextField[]{jtCodSacado, jtNomeSacado, jtCodFazendaSacado, jtNomeFazendaSacado, jtCodCedente,
            jtNomeCedente, jtCodFazendaCedente, jtNomeFazendaCedente, jtCodMaterial, jtNomeMaterial}) {
            f.setEditable(false);
        }
        jtNumContrato.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());

        JPanel form = new JPanel(new GridBagLayout());
        // Each row holds a label and then either one wide component (two-element rows) or a code
        // field, a name field and a search button (four-element rows).
        Object[][] linhas = {
            {"Sacado (origem):", jtCodSacado, jtNomeSacado, btnSacado},
            {"Fazenda Sacado:", jtCodFazendaSacado, jtNomeFazendaSacado, btnFazendaSacado},
            {"Cedente (destino):", jtCodCedente, jtNomeCedente, btnCedente},
            {"Fazenda Cedente:", jtCodFazendaCedente, jtNomeFazendaCedente, btnFazendaCedente},
            {"Material:", jtCodMaterial, jtNomeMaterial, btnMaterial},
            {"Safra:", cmbSafras},
            {"Data:", jtData},
            {"Quantidade (KG):", jtSaldo},
            {"Nº Contrato:", jtNumContrato},
            {"Observação:", jtObservacao}};
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(3, 5, 3, 5);
        g.fill = GridBagConstraints.HORIZONTAL;
        for (int y = 0; y < linhas.length; y++) {
            g.gridy = y;
            g.gridx = 0;
            g.gridwidth = 1;
            g.weightx = 0;
            form.add(new JLabel((String) linhas[y][0]), g);
            // Single-component rows span columns 1 to 3 and take the spare width.
            if (linhas[y].length == 2) {
                g.gridx = 1;
                g.gridwidth = 3;
                g.weightx = 1;
                form.add((JComponent) linhas[y][1], g);
            } else {
                for (int x = 1; x < 4; x++) {
                    g.gridx = x;
                    // In four-element rows only the name column (x == 2) stretches. The code field
                    // is fixed at 60x25, and the null preferred size lets the name field and
                    // button use their computed size.
                    g.weightx = x == 2 ? 1 : 0;
                    ((JComponent) linhas[y][x]).setPreferredSize(x == 1 ? new Dimension(60, 25) : null);
                    form.add((JComponent) linhas[y][x], g);
                }
            }
        }

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        btnGravar.addActionListener(evt -> btnGravarActionPerformed());
        btnImprimir = new JButton("Imprimir", new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        // Prints whatever transferencia currently holds; the button is enabled only in view mode.
        btnImprimir.addActionListener(evt -> GeradorPDF.geraComprovanteTransferenciaSaldo(transferencia));
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        // Hiding rather than disposing keeps the singleton for reuse.
        btnFechar.addActionListener(evt -> this.hide());
        rodape.add(btnGravar);
        rodape.add(btnImprimir);
        rodape.add(btnFechar);

        lbSituacao.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(lbSituacao, BorderLayout.NORTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(640, 460);
    }

    /**
     * Components are created by field initializers, which run before the constructor body, so
     * initComponents can lay them out directly.
     */
    JTextField jtCodSacado = new JTextField(), jtNomeSacado = new JTextField();
    JTextField jtCodFazendaSacado = new JTextField(), jtNomeFazendaSacado = new JTextField();
    JTextField jtCodCedente = new JTextField(), jtNomeCedente = new JTextField();
    JTextField jtCodFazendaCedente = new JTextField(), jtNomeFazendaCedente = new JTextField();
    JTextField jtCodMaterial = new JTextField(), jtNomeMaterial = new JTextField();
    JTextField jtSaldo = new JTextField(), jtNumContrato = new JTextField(), jtObservacao = new JTextField();
    JComboBox cmbSafras = new JComboBox();
    JDateChooser jtData = new JDateChooser();
    JLabel lbSituacao = new JLabel("NOVA TRANSFERÊNCIA");
    /**
     * Buttons are created inside initComponents.
     */
    JButton btnSacado, btnFazendaSacado, btnCedente, btnFazendaCedente, btnMaterial, btnGravar, btnImprimir;
}
