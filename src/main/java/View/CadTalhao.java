/*
 * Edits one talhão of a farm and safra, and manages which weighing tickets are linked to it, in a
 * single shared frame. Callers open it through novoTalhao or setVisualizarTalhao, which load the
 * farm and safra names and the tickets already linked. ListaTicketsVincularTalhao feeds chosen
 * ticket ids into recebeIdTicketVincular. listaTickets drives the table, and listaVincular marks
 * which of its rows are still pending. gravar inserts or updates the talhão, links the pending
 * tickets and reloads the list from the database.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOFazenda;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicket;

import Model.Talhao;
import Model.Ticket;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * Registers or edits one talhão and links weighing tickets to it. Tickets chosen in
 * ListaTicketsVincularTalhao stay pending in listaVincular until Gravar; unlinking is immediate.
 */
public class CadTalhao extends javax.swing.JInternalFrame {

    private static CadTalhao instance = null;
    /**
     * Integer grouping with no decimals, so 12345.6 kg shows as 12,346 after the default half-even
     * rounding.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");

    /** Client owning the farm; set by Talhoes and read by ListaTicketsVincularTalhao. */
    int clienteId = 0;
    /**
     * Holds 0 for a talhão not yet saved. gravar inserts in that case and then sets the new id.
     */
    int idTalhao = 0;
    int idFazenda = 0;
    int idSafra = 0;
    /** Ids of the tickets chosen to be linked on the next Gravar. */
    List<Integer> listaVincular = new ArrayList<>();
    /** Tickets shown: those linked already plus the pending ones. */
    List<Ticket> listaTickets = new ArrayList<>();

    JTextField jtFazenda = new JTextField(25);
    JTextField jtSafra = new JTextField(15);
    JTextField jtDescricao = new JTextField(25);
    JTextField jtTamanho = new JTextField(8);
    JTextField jtObservacao = new JTextField(40);
    /**
     * The index doubles as the status code, 0 for INATIVO and 1 for ATIVO. gravar stores the
     * selected index directly.
     */
    JComboBox<String> cmbStatus = new JComboBox<>(new String[]{"INATIVO", "ATIVO"});
    JTable tabelaTickets = new JTable();
    JButton btnVincular = new JButton("Vincular Tickets");
    JButton btnDesvincular = new JButton("Excluir Vínculo");
    JButton btnGravar = new JButton("Gravar");
    JButton btnFechar = new JButton("Fechar");

    /**
     * The first call creates the frame and adds it to the main desktop pane, and later calls
     * return that frame, so list windows reach the same form.
     */
    public static CadTalhao getInstance() {
        if (instance == null) {
            instance = new CadTalhao();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Fits the frame inside the desktop and centres it. Example: an 800x460 frame on a 1000x400
     * desktop keeps width 800, takes height 360 and moves to (100, 20).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public CadTalhao() {
        setTitle("Cadastro de Talhão");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        jtFazenda.setEditable(false);
        jtSafra.setEditable(false);
        jtDescricao.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());

        // Three fixed rows: farm and safra, description with size and status, and observation.
        JPanel dados = new JPanel(new GridLayout(3, 1));
        JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Fazenda: "));
        linha.add(jtFazenda);
        linha.add(new JLabel("Safra: "));
        linha.add(jtSafra);
        dados.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Descrição: "));
        linha.add(jtDescricao);
        linha.add(new JLabel("Tamanho(ha): "));
        linha.add(jtTamanho);
        linha.add(new JLabel("Status: "));
        linha.add(cmbStatus);
        dados.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Observação: "));
        linha.add(jtObservacao);
        dados.add(linha);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnVincular);
        botoes.add(btnDesvincular);
        botoes.add(btnGravar);
        botoes.add(btnFechar);

        getContentPane().add(dados, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaTickets), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        // The ticket list hands each chosen id back through recebeIdTicketVincular.
        btnVincular.addActionListener(e -> ListaTicketsVincularTalhao.getInstance().visualizarTicketsDisponiveis());
        btnDesvincular.addActionListener(e -> excluiVinculo());
        btnGravar.addActionListener(e -> gravar());
        btnFechar.addActionListener(e -> hide());

        // Shows the column headers with no rows until a talhão is loaded.
        atualizaTabelaTickets(listaTickets);
        setSize(800, 460);
    }

    /** Empty form for a new talhão of the given farm and safra. */
    public void novoTalhao(int idFazenda, int idSafra) {
        // A new talhão starts active (status 1) with id 0, so the form opens with no linked
        // tickets.
        Talhao t = new Talhao();
        t.setFkFazenda(idFazenda);
        t.setFkSafra(idSafra);
        t.setStatus(1);
        setVisualizarTalhao(t);
    }

    /** Shows a talhão with its linked tickets (id 0 = a new one). */
    public void setVisualizarTalhao(Talhao t) {
        idTalhao = t.getIdTalhao();
        idFazenda = t.getFkFazenda();
        idSafra = t.getFkSafra();
        // The farm is looked up together with clienteId, so clienteId must be set before this
        // call.
        jtFazenda.setText(DAOFazenda.listaFazendaPorId(idFazenda, clienteId).getDenominacao());
        jtSafra.setText(DAOSafra.listaSafraId(idSafra).getDescricao());
        jtDescricao.setText(t.getDescricao());
        // A new talhão shows a blank size instead of its default number.
        jtTamanho.setText(idTalhao == 0 ? "" : t.getTamanho() + "");
        jtObservacao.setText(t.getObservacao());
        // Any status other than 1 shows as INATIVO.
        cmbStatus.setSelectedIndex(t.getStatus() == 1 ? 1 : 0);
        // Pending links of the previous talhão are dropped when another one is loaded.
        listaVincular.clear();
        // A new talhão has no links in the database yet, so its list starts empty.
        listaTickets = idTalhao == 0 ? new ArrayList<>() : DAOTicket.listaTicketsVinculadosTalhao(idTalhao);
        atualizaTabelaTickets(listaTickets);
        setVisible(true);
        setPosicao();
        toFront();
    }

    /** Called by ListaTicketsVincularTalhao once per checked ticket; saved on Gravar. */
    public void recebeIdTicketVincular(int idTicket) {
        // Ignores an id that is already pending or already shown as linked. The table is not
        // redrawn here, so atualizaTabelaTickets must run for received tickets to appear.
        if (listaVincular.contains(idTicket))
            return;
        for (Ticket t : listaTickets)
            if (t.getIdTicket() == idTicket)
                return;
        listaVincular.add(idTicket);
        // The ticket is read right away so its row can be shown. Because its id is in
        // listaVincular, the row is marked A GRAVAR.
        listaTickets.add(DAOTicket.pesquisaPorId(idTicket));
    }

    /**
     * Renders the list passed in and takes the Situação column from listaVincular.
     */
    public void atualizaTabelaTickets(List<Ticket> listaTickets) {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Ticket", "Placa", "Tipo Pesagem", "Produto",
            "Data Pesagem Entrada", "Cliente/Fornecedor", "Peso Liquido(kg)", "Situação"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // The date column keeps only the text before the first space of the stored entry value.
        // Pending ids show A GRAVAR and every other row shows VINCULADO.
        for (Ticket t : listaTickets)
            model.addRow(new Object[]{t.getIdTicket(), t.getPlaca(), TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem()),
                TicketsDePesagem.defineDescMaterial(t.getFkMaterial()), t.getDataPesagemEntrada().split(" ")[0],
                TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor()), df.format(t.getPesoLiquidoTotal()),
                listaVincular.contains(t.getIdTicket()) ? "A GRAVAR" : "VINCULADO"});
        tabelaTickets.setModel(model);
        // The model swap recreates the columns, so the width of the client column is applied
        // again.
        tabelaTickets.getColumnModel().getColumn(5).setPreferredWidth(200);
    }

    void gravar() {
        String validacao = "";
        if (jtDescricao.getText().equals(""))
            validacao += "Digite a descrição!\n";
        double tamanho = 0;
        try {
            // Accepts a decimal comma, so "12,5" becomes 12.5. A grouped value such as "1.234,5"
            // becomes "1.234.5", fails to parse and adds the size message.
            tamanho = Double.parseDouble(jtTamanho.getText().replace(",", "."));
        } catch (NumberFormatException ex) {
            validacao += "Digite o tamanho do talhão em hectares!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Talhao t = new Talhao();
        t.setIdTalhao(idTalhao);
        t.setDescricao(jtDescricao.getText());
        t.setTamanho(tamanho);
        t.setObservacao(jtObservacao.getText());
        t.setStatus(cmbStatus.getSelectedIndex());
        t.setFkFazenda(idFazenda);
        t.setFkSafra(idSafra);
        // Chooses insert or update by whether the talhão already has an id.
        if (idTalhao == 0) {
            DAOTalhao.salva(t);
            // salva returns no id: the new talhão is the highest id of its farm and safra.
            for (Talhao novo : DAOTalhao.listaTalhaoFazendaSafra(idFazenda, idSafra))
                idTalhao = Math.max(idTalhao, novo.getIdTalhao());
        } else {
            DAOTalhao.editaDadosTalhao(t);
        }
        // A ticket is linked only when its lookup returns a talhão id of 0. Tickets already tied
        // to a talhão are skipped without a message.
        for (int idTicket : listaVincular) {
            if (DAOTalhao.buscaPorVinculoTicket(idTicket).getIdTalhao() == 0)
                DAOTalhao.vincularTicketTalhao(idTicket, idTalhao);
        }
        // Reloading from the database turns the saved rows to VINCULADO and drops the tickets that
        // were skipped.
        listaVincular.clear();
        listaTickets = DAOTicket.listaTicketsVinculadosTalhao(idTalhao);
        atualizaTabelaTickets(listaTickets);
        // Refreshes the talhão list window so it shows the saved data.
        Talhoes.getInstance().listaTalhoes();
        JOptionPane.showMessageDialog(null, "Talhão gravado com sucesso!");
    }

    void excluiVinculo() {
        int linha = tabelaTickets.getSelectedRow();
        if (linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um ticket!");
            return;
        }
        // Column 0 holds the ticket id. Keeping it as an Integer makes List.remove delete the
        // value, not the element at that index.
        Integer idTicket = (Integer) tabelaTickets.getValueAt(linha, 0);
        // A pending ticket is only dropped from memory, with no confirmation and no database
        // change.
        if (listaVincular.contains(idTicket)) {
            listaVincular.remove(idTicket);
        } else {
            if (JOptionPane.showConfirmDialog(null, "Excluir o vínculo do ticket " + idTicket + " com este talhão?", "Atenção",
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
            // After confirmation, an already linked ticket is unlinked in the database at once,
            // without waiting for Gravar.
            DAOTalhao.excluiVinculoTicketTalhao(idTalhao, idTicket);
        }
        // The row leaves the displayed list in both cases.
        listaTickets.removeIf(t -> t.getIdTicket() == idTicket);
        atualizaTabelaTickets(listaTickets);
    }
}
