/*
 * Builds a single internal frame in which a grain delivery contract is filled in and weighing
 * tickets are linked to it. Search buttons pick the seller, seller's farm, buyer and material, and
 * the chosen ids arrive through the recebeId methods. Four fields carry the shared state:
 * contrato, saldoGravado, listaTicketsParaVincular and listaTicketsTabela.
 * montaTabelaTicketsVinculados rebuilds the table and the displayed balances from them and is
 * called after each change. Gravar runs validaCampos, then gravaContrato writes through the DAOs
 * and reloads the contract with setVisualizaContrato; the Contratos list is refreshed after each
 * write.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOContratoEntregaGraos;
import DAO.DAOFazenda;
import DAO.DAOTicket;

import Model.ContratoEntregaGrao;
import Model.Ticket;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Registers a grain delivery contract and links weighing tickets to it. A saved contract can no
 * longer be edited (no DAO updates it): only its links, its status and its statement remain. The
 * tickets chosen in ListaTicketsVincularContrato wait in listaTicketsParaVincular until Gravar.
 */
public class CadContrato extends javax.swing.JInternalFrame {

    /**
     * The contract being built or shown. novoContrato and setVisualizaContrato replace it whole.
     * An id of 0 marks it as not yet inserted, and validaCampos, montaTabelaTicketsVinculados and
     * gravaContrato branch on that.
     */
    ContratoEntregaGrao contrato = new ContratoEntregaGrao();
    /**
     * Ids of tickets picked but not yet linked in the database. They are emptied after linking and
     * by novoContrato, or removed one at a time by desvinculaTicket.
     */
    List<Integer> listaTicketsParaVincular = new ArrayList<>();
    /** Tickets shown in the table, in the same order as its rows (saved links first). */
    List<Ticket> listaTicketsTabela = new ArrayList<>();
    /** Received/shipped balance as stored in the database, without the pending tickets. */
    double saldoGravado = 0;

    private static CadContrato instance = null;

    /**
     * Creates the frame on first use and adds it once to the main desktop pane, so later calls
     * reuse the same window and its state.
     */
    public static CadContrato getInstance() {
        if (instance == null) {
            instance = new CadContrato();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in any dimension where it is larger, then centres
     * it. A 900x720 frame in an 800x600 desktop becomes 720x540 placed at (40, 30). The frame must
     * already sit in a desktop pane, as getInstance ensures, or getDesktopPane returns null.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public CadContrato() {
        initComponents();
    }

    /**
     * The farm id is reset to 0 and its fields emptied, because a farm is looked up together with
     * the seller id and would not match the new seller.
     */
    public void recebeIdVendedor(int id) {
        contrato.setFkVendedor(id);
        contrato.setFkFazendaVendedor(0);
        jtCodVendedor.setText(id + "");
        jtNomeVendedor.setText(TicketsDePesagem.defineClienteFornecedor(id));
        jtCodFazenda.setText("");
        jtNomeFazenda.setText("");
    }

    /**
     * Needs the seller set first. The farm search button checks this, and setVisualizaContrato
     * calls recebeIdVendedor before this method.
     */
    public void recebeIdFazendaVendedor(int id) {
        contrato.setFkFazendaVendedor(id);
        jtCodFazenda.setText(id + "");
        jtNomeFazenda.setText(DAOFazenda.listaFazendaPorId(id, contrato.getFkVendedor()).getDenominacao());
    }

    public void recebeIdComprador(int id) {
        contrato.setFkComprador(id);
        jtCodComprador.setText(id + "");
        jtNomeComprador.setText(TicketsDePesagem.defineClienteFornecedor(id));
    }

    public void recebeIdMaterial(int id) {
        contrato.setFkMaterial(id);
        jtCodMaterial.setText(id + "");
        jtNomeMaterial.setText(TicketsDePesagem.defineDescMaterial(id));
    }

    /** A ticket chosen in ListaTicketsVincularContrato; it is linked on Gravar. */
    public void recebeIdTicketVincular(int idTicket) {
        // Picking the same ticket twice keeps one entry, so its weight enters the balance only
        // once.
        if (!listaTicketsParaVincular.contains(idTicket)) {
            listaTicketsParaVincular.add(idTicket);
        }
    }

    /**
     * Saved links plus pending tickets. The balance shown is the stored one plus the weight of the
     * pending tickets (ListaTicketsVincularContrato adds to it a ticket that holds only its id).
     */
    public void montaTabelaTicketsVinculados() {
        // A contract with id 0 has no saved links, so the list starts empty without asking the
        // DAO.
        listaTicketsTabela = contrato.getIdContrato() > 0
                ? DAOTicket.listaTicketsVinculadosContrato(contrato.getIdContrato()) : new ArrayList<>();
        // Rows with an index below this count are labelled VINCULADO. This relies on pending
        // tickets being appended after the saved ones.
        int gravados = listaTicketsTabela.size();
        // The total starts again from saldoGravado on every call instead of adding to contrato's
        // balance, so repeated rebuilds never count pending weights twice. For example, 10,000 kg
        // stored plus pending tickets of 2,500 and 1,500 kg gives 14,000 kg.
        double saldo = saldoGravado;
        for (int id : listaTicketsParaVincular) {
            Ticket t = DAOTicket.pesquisaPorId(id);
            listaTicketsTabela.add(t);
            saldo += t.getPesoLiquidoTotal();
        }
        // gravaContrato subtracts saldoGravado from this value to get the pending weight, so it
        // has to be current when Gravar runs.
        contrato.setSaldoRecebidoExpedido(saldo);
        // Cells are read-only so the rows always match listaTicketsTabela, which desvinculaTicket
        // reads by the selected row index.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Ticket", "Placa", "Tipo Pesagem", "Produto",
            "Data Pesagem Entrada", "Cliente/Fornecedor", "Peso Liquido(kg)", "Situação"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (int i = 0; i < listaTicketsTabela.size(); i++) {
            Ticket t = listaTicketsTabela.get(i);
            // Only the text before the first space of the entry weighing timestamp is shown, which
            // is the date part.
            model.addRow(new Object[]{t.getIdTicket(), t.getPlaca(), TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem()),
                TicketsDePesagem.defineDescMaterial(t.getFkMaterial()), t.getDataPesagemEntrada().split(" ")[0],
                TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor()), Contratos.df.format(t.getPesoLiquidoTotal()),
                i < gravados ? "VINCULADO" : "A GRAVAR"});
        }
        tabelaTickets.setModel(model);
        jtRecebidoExpedido.setText(Contratos.df.format(saldo));
        String qtd = FormataValores.converteStringPadraoDouble(jtQuantidade.getText()); // a new contract's quantity is only typed yet
        // Remaining is the quantity minus the balance. The typed quantity is used only when its
        // converted text is digits with an optional decimal part; otherwise the contract's stored
        // quantity is used. For example, 30000 typed against a 14,000 kg balance shows 16,000.
        jtRestante.setText(Contratos.df.format((qtd.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(qtd) : contrato.getQuantidadeContrato()) - saldo));
    }

    /**
     * Resets all shared state and the form to a blank, editable contract, with the combo on its
     * placeholder and today as the issue date. The final rebuild shows an empty table and a zero
     * balance.
     */
    public void novoContrato() {
        contrato = new ContratoEntregaGrao();
        listaTicketsParaVincular.clear();
        saldoGravado = 0;
        for (JTextField f : new JTextField[]{jtCodVendedor, jtNomeVendedor, jtCodFazenda, jtNomeFazenda, jtCodComprador, jtNomeComprador,
            jtCodMaterial, jtNomeMaterial, jtQuantidade, jtPrecoSaca, jtNumContrato, jtObservacao}) {
            f.setText("");
        }
        cmbTipoEntrega.setSelectedIndex(0);
        jtDataEmissao.setDate(new Date());
        jtDataEntrega.setDate(null);
        habilitaEdicao(true);
        lbSituacao.setText("NOVO CONTRATO");
        montaTabelaTicketsVinculados();
    }

    /** Shows a saved contract: its data read-only, its links, status and statement usable. */
    public void setVisualizaContrato(ContratoEntregaGrao c) {
        // Clears pending tickets first, so opening a contract discards any picks that were never
        // saved.
        novoContrato();
        // The recebeId calls fill the code and name fields. They also write into the blank
        // contract, which is dropped when c replaces it below.
        recebeIdVendedor(c.getFkVendedor());
        recebeIdFazendaVendedor(c.getFkFazendaVendedor());
        recebeIdComprador(c.getFkComprador());
        recebeIdMaterial(c.getFkMaterial());
        // Index 0 of the combo is a placeholder, so stored type 0 maps to index 1 and type 1 to
        // index 2; gravaContrato subtracts 1 again.
        cmbTipoEntrega.setSelectedIndex(c.getTipoEntrega() + 1);
        jtQuantidade.setText(Contratos.df.format(c.getQuantidadeContrato()));
        jtPrecoSaca.setText(Contratos.df2.format(c.getPrecoSaca()));
        jtDataEntrega.setDate(c.getDataEntrega());
        jtDataEmissao.setDate(c.getDataEmissao());
        jtNumContrato.setText(c.getNumContrato());
        jtObservacao.setText(c.getObservacao());
        contrato = c;
        // Taken from the reloaded contract, so the pending weight is zero right after a save or a
        // status change.
        saldoGravado = c.getSaldoRecebidoExpedido();
        habilitaEdicao(false);
        lbSituacao.setText("CONTRATO Nº " + c.getIdContrato() + " - " + Contratos.defineStatusContrato(c.getStatus()));
        // Status 0 counts as open, so its button offers to close the contract; any other value
        // offers to reactivate it.
        btnStatus.setText(c.getStatus() == 0 ? "Encerrar Contrato" : "Reativar Contrato");
        montaTabelaTicketsVinculados();
        setVisible(true);
        setPosicao();
    }

    /**
     * true unlocks the contract data and disables status and statement, which need a saved id;
     * false does the reverse. Vincular, Desvincular and Gravar are left out of this list, so a
     * saved contract can still receive new links.
     */
    private void habilitaEdicao(boolean novo) {
        for (JComponent c : new JComponent[]{btnVendedor, btnFazenda, btnComprador, btnMaterial, cmbTipoEntrega, jtQuantidade,
            jtPrecoSaca, jtDataEntrega, jtDataEmissao, jtNumContrato, jtObservacao}) {
            c.setEnabled(novo);
        }
        btnStatus.setEnabled(!novo);
        btnExtrato.setEnabled(!novo);
    }

    /** The message listing what is missing or wrong; empty when the contract can be saved. */
    String validaCampos() {
        // A saved contract can only gain links, so the single check is that at least one ticket is
        // pending.
        if (contrato.getIdContrato() > 0) {
            return listaTicketsParaVincular.isEmpty() ? "Nenhum ticket novo para vincular!\n" : "";
        }
        String validacao = "";
        if (contrato.getFkVendedor() == 0) {
            validacao += "Selecione o Vendedor!\n";
        }
        // The farm is required only when combo index 1 is selected, which is reception.
        if (contrato.getFkFazendaVendedor() == 0 && cmbTipoEntrega.getSelectedIndex() == 1) {
            validacao += "Selecione a Fazenda do Vendedor!\n";
        }
        if (contrato.getFkComprador() == 0) {
            validacao += "Selecione o Comprador!\n";
        }
        if (contrato.getFkMaterial() == 0) {
            validacao += "Selecione o Material!\n";
        }
        if (cmbTipoEntrega.getSelectedIndex() == 0) {
            validacao += "Selecione o Tipo de Entrega!\n";
        }
        // Text that fails to convert throws and gets the same message as a zero quantity or a
        // negative price. A price of 0 is accepted.
        try {
            if (Double.parseDouble(FormataValores.converteStringPadraoDouble(jtQuantidade.getText())) <= 0
                    || Double.parseDouble(FormataValores.converteStringPadraoDouble(jtPrecoSaca.getText())) < 0) {
                validacao += "Informe a Quantidade (KG) e o Preço por Saca!\n";
            }
        } catch (NumberFormatException ex) {
            validacao += "Informe a Quantidade (KG) e o Preço por Saca!\n";
        }
        if (jtDataEntrega.getDate() == null || jtDataEmissao.getDate() == null) {
            validacao += "Informe a Data de Emissão e a Data de Entrega!\n";
        }
        return validacao;
    }

    /**
     * Inserts a new contract (its balance = the pending tickets' weight) or, for a saved one, adds
     * the pending tickets' weight to the stored balance; then links the pending tickets.
     */
    void gravaContrato() throws ParseException {
        // The weight that montaTabelaTicketsVinculados added on top of the stored balance. For
        // example, 14,000 shown against 10,000 stored gives 4,000 to add. A new contract skips
        // this update because its balance is stored by salva.
        double pesoPendente = contrato.getSaldoRecebidoExpedido() - saldoGravado;
        if (contrato.getIdContrato() == 0) {
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
            // Undoes the placeholder offset of the combo.
            contrato.setTipoEntrega(cmbTipoEntrega.getSelectedIndex() - 1);
            contrato.setQuantidadeContrato(Double.parseDouble(FormataValores.converteStringPadraoDouble(jtQuantidade.getText())));
            contrato.setPrecoSaca(Double.parseDouble(FormataValores.converteStringPadraoDouble(jtPrecoSaca.getText())));
            // The chosen dates are formatted as dd/MM/yyyy before being handed to Data's
            // converter. That converter is where the declared ParseException comes from.
            contrato.setDataEntrega(Data.converteDataParaPadrãoBanco(formata.format(jtDataEntrega.getDate())));
            contrato.setDataEmissao(Data.converteDataParaPadrãoBanco(formata.format(jtDataEmissao.getDate())));
            contrato.setNumContrato(jtNumContrato.getText());
            contrato.setObservacao(jtObservacao.getText());
            contrato.setStatus(0);
            DAOContratoEntregaGraos.salva(contrato);
            // salva returns no id: the newest contract is the one just inserted
            contrato.setIdContrato(DAOContratoEntregaGraos.listaUltimos50().get(0).getIdContrato());
        } else if (pesoPendente != 0) {
            // Skipped when the pending weight is exactly 0.
            DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(pesoPendente, contrato.getIdContrato());
        }
        // Links are written only after the contract exists, so each pending ticket gets its real
        // id.
        for (int idTicket : listaTicketsParaVincular) {
            DAOContratoEntregaGraos.vinculaTicketContratoEntrega(idTicket, contrato.getIdContrato());
        }
        listaTicketsParaVincular.clear();
        Contratos.getInstance().listaUltimos50();
        // Reloading resets saldoGravado to the stored value and locks the form. The pending list
        // was already emptied, so no weight is counted twice.
        setVisualizaContrato(DAOContratoEntregaGraos.listaPorId(contrato.getIdContrato()));
    }

    /** Removes a saved link (its weight leaves the balance) or drops a pending ticket. */
    void desvinculaTicket(int linha) {
        // The row index maps straight to listaTicketsTabela because the rows are built in that
        // order and the table has no sorter.
        Ticket t = listaTicketsTabela.get(linha);
        // The Integer cast selects List.remove(Object) instead of remove(int). A true result means
        // the ticket was only pending, so nothing in the database needs undoing.
        if (listaTicketsParaVincular.remove((Integer) t.getIdTicket())) {
            montaTabelaTicketsVinculados();
            return;
        }
        DAOContratoEntregaGraos.excluiVinculoTicketCOntrato(t, contrato.getIdContrato());
        // Lowers the local stored balance to match the removal, so the rebuilt table shows the new
        // figure without reloading. For example, 14,000 minus a 2,500 kg ticket shows 11,500.
        saldoGravado -= t.getPesoLiquidoTotal();
        Contratos.getInstance().listaUltimos50();
        montaTabelaTicketsVinculados();
    }

    private void btnGravarActionPerformed() {
        String validacao = validaCampos();
        // An empty message means validaCampos found nothing missing.
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        try {
            gravaContrato();
            JOptionPane.showMessageDialog(null, "CONTRATO Nº " + contrato.getIdContrato() + " gravado com sucesso!");
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter as datas do contrato: " + ex);
        }
    }

    private void btnVincularActionPerformed() {
        // Seller and material must be chosen before the ticket list opens. Its picks come back
        // through recebeIdTicketVincular.
        if (contrato.getFkVendedor() == 0 || contrato.getFkMaterial() == 0) {
            JOptionPane.showMessageDialog(null, "Selecione o Vendedor e o Material do contrato!");
            return;
        }
        ListaTicketsVincularContrato.getInstance().visualizarTicketsDisponiveis();
    }

    private void btnDesvincularActionPerformed() {
        int linha = tabelaTickets.getSelectedRow();
        if (linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um ticket na tabela!");
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Desvincular o Ticket Nº " + tabelaTickets.getValueAt(linha, 0)
                + " deste contrato?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // The dialog returns 0 only for Confirmar. Cancelar, or closing the dialog, leaves the
        // link as it is.
        if (opcao == 0) {
            desvinculaTicket(linha);
        }
    }

    private void btnStatusActionPerformed() {
        // Toggles between 0 and 1, so any status other than 0 becomes 0.
        int novoStatus = contrato.getStatus() == 0 ? 1 : 0;
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Alterar o status do contrato para " + Contratos.defineStatusContrato(novoStatus)
                + "?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        DAOContratoEntregaGraos.alteraStatus(novoStatus, contrato.getIdContrato());
        Contratos.getInstance().listaUltimos50();
        // The reload refreshes the status label and the button text through setVisualizaContrato.
        setVisualizaContrato(DAOContratoEntregaGraos.listaPorId(contrato.getIdContrato()));
    }

    /**
     * Creates a magnifier-icon button that runs the given action when clicked.
     */
    private JButton botaoPesquisa(Runnable acao) {
        JButton b = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
        b.addActionListener(evt -> acao.run());
        return b;
    }

    private void initComponents() {
        // Hiding instead of disposing keeps the single instance and its state for the next
        // getInstance; Fechar does the same.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Cadastro de Contrato de Entrega de Grãos");

        btnVendedor = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisarClienteVendedor());
        // The farm search filters by seller, so it refuses to open without one.
        btnFazenda = botaoPesquisa(() -> {
            if (contrato.getFkVendedor() == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o Vendedor primeiro!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisarFazendaVendedor(contrato.getFkVendedor());
            }
        });
        btnComprador = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisarClienteComprador());
        btnMaterial = botaoPesquisa(() -> PesquisaItensPesagem.getInstance().pesquisarMaterialContrato());
        // Codes, names and balances are filled only by code, never typed by the user.
        for (JTextField f : new JTextField[]{jtCodVendedor, jtNomeVendedor, jtCodFazenda, jtNomeFazenda, jtCodComprador, jtNomeComprador,
            jtCodMaterial, jtNomeMaterial, jtRecebidoExpedido, jtRestante}) {
            f.setEditable(false);
        }
        jtNumContrato.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        // This placeholder is why delivery types are shifted by one when shown and when saved.
        cmbTipoEntrega.addItem("Selecione...");
        cmbTipoEntrega.addItem("0 - RECEPÇÃO");
        cmbTipoEntrega.addItem("1 - EXPEDIÇÃO");

        JPanel form = new JPanel(new GridBagLayout());
        Object[][] linhas = {
            {"Vendedor:", jtCodVendedor, jtNomeVendedor, btnVendedor},
            {"Fazenda Vendedor:", jtCodFazenda, jtNomeFazenda, btnFazenda},
            {"Comprador:", jtCodComprador, jtNomeComprador, btnComprador},
            {"Material:", jtCodMaterial, jtNomeMaterial, btnMaterial},
            {"Tipo de Entrega:", cmbTipoEntrega},
            {"Quantidade (KG):", jtQuantidade},
            {"Preço Saca (R$):", jtPrecoSaca},
            {"Data Emissão:", jtDataEmissao},
            {"Data Entrega:", jtDataEntrega},
            {"Nº Contrato:", jtNumContrato},
            {"Observação:", jtObservacao},
            {"Recebido/Expedido (KG):", jtRecebidoExpedido},
            {"Restante (KG):", jtRestante}};
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(2, 5, 2, 5);
        g.fill = GridBagConstraints.HORIZONTAL;
        // Column 0 always holds a new label built from the row's string. In four-cell rows the
        // name field takes the stretch and the code field gets a fixed 60-pixel width. In two-cell
        // rows the field spans three columns and stretches.
        for (int y = 0; y < linhas.length; y++) {
            g.gridy = y;
            for (int x = 0; x < linhas[y].length; x++) {
                g.gridx = x;
                g.weightx = x == 2 || linhas[y].length == 2 && x == 1 ? 1 : 0;
                g.gridwidth = linhas[y].length == 2 && x == 1 ? 3 : 1;
                JComponent c = x == 0 ? new JLabel((String) linhas[y][0]) : (JComponent) linhas[y][x];
                if (linhas[y].length == 4 && x == 1) {
                    c.setPreferredSize(new Dimension(60, 25));
                }
                form.add(c, g);
            }
        }

        JPanel centro = new JPanel(new BorderLayout());
        centro.add(form, BorderLayout.NORTH);
        centro.add(new JScrollPane(tabelaTickets), BorderLayout.CENTER);

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnVincular = new JButton("Vincular Tickets", new ImageIcon(getClass().getResource("/Icones/Adicionar.png")));
        btnVincular.addActionListener(evt -> btnVincularActionPerformed());
        btnDesvincular = new JButton("Desvincular Ticket", new ImageIcon(getClass().getResource("/Icones/cancelar.png")));
        btnDesvincular.addActionListener(evt -> btnDesvincularActionPerformed());
        btnExtrato = new JButton("Extrato", new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        // The statement reads links straight from the database, so pending tickets are not in it.
        // Its button is enabled only for saved contracts.
        btnExtrato.addActionListener(evt -> GeradorPDF.geraRelatorioExtratoMovimentacaoPorContrato(
                DAOTicket.listaTicketsVinculadosContrato(contrato.getIdContrato()), contrato.getIdContrato()));
        btnStatus = new JButton("Encerrar Contrato");
        btnStatus.addActionListener(evt -> btnStatusActionPerformed());
        btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        btnGravar.addActionListener(evt -> btnGravarActionPerformed());
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnFechar.addActionListener(evt -> this.hide());
        for (JButton b : new JButton[]{btnVincular, btnDesvincular, btnExtrato, btnStatus, btnGravar, btnFechar}) {
            rodape.add(b);
        }

        lbSituacao.setFont(new java.awt.Font("Tahoma", 1, 14));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(lbSituacao, BorderLayout.NORTH);
        getContentPane().add(centro, BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(900, 720);
    }

    /**
     * These are created at declaration, so they already exist when the constructor runs
     * initComponents. The buttons, by contrast, are created inside initComponents.
     */
    JTextField jtCodVendedor = new JTextField(), jtNomeVendedor = new JTextField();
    JTextField jtCodFazenda = new JTextField(), jtNomeFazenda = new JTextField();
    JTextField jtCodComprador = new JTextField(), jtNomeComprador = new JTextField();
    JTextField jtCodMaterial = new JTextField(), jtNomeMaterial = new JTextField();
    JTextField jtQuantidade = new JTextField(), jtPrecoSaca = new JTextField();
    JTextField jtNumContrato = new JTextField(), jtObservacao = new JTextField();
    JTextField jtRecebidoExpedido = new JTextField(), jtRestante = new JTextField();
    JComboBox cmbTipoEntrega = new JComboBox();
    JDateChooser jtDataEmissao = new JDateChooser(), jtDataEntrega = new JDateChooser();
    JTable tabelaTickets = new JTable();
    JLabel lbSituacao = new JLabel("NOVO CONTRATO");
    JButton btnVendedor, btnFazenda, btnComprador, btnMaterial, btnExtrato, btnStatus, btnDesvincular, btnGravar;
}
