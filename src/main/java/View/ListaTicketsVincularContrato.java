/*
 * Shows, in a modal dialog, the weighing tickets for the current contract's seller and material
 * that are not yet linked, and lets the user tick some to hand over to CadContrato.
 * visualizarTicketsDisponiveis loads the list returned by
 * DAOTicket.listaUltimos50PorClienteProduto and drops each ticket whose id appears among the
 * already linked tickets. It then sets both date pickers to today and shows the shared instance.
 * The refresh button repeats the query for the chosen date range. Both paths fill the table
 * through atualizaTabelaTickets. OK passes the ticked ids to CadContrato, so
 * CadContrato.getInstance().contrato must be set before any of this runs.
 */
package View;

import Control.Data;

import DAO.DAOTicket;

import Model.Ticket;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ListaTicketsVincularContrato extends javax.swing.JDialog {

    /**
     * Tickets shown in the table. Each query replaces the whole list, which is then pruned in
     * place of linked ids and, on refresh, of weighing types 4 and 5.
     */
    List<Ticket> listaTickets = new ArrayList<>();
    /**
     * Tickets already linked for the same seller, used only as a set of ids to prune listaTickets.
     */
    List<Ticket> listaTicketsVinculados = new ArrayList<>();
    /**
     * Formats the net weight with grouping and no decimal places, so fractions are rounded away;
     * for example, 1234567 becomes 1,234,567 under a locale that groups with commas, since
     * separators follow the default locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");

    /**
     * Shared dialog handed out by getInstance; the public constructor can still build separate
     * ones.
     */
    private static ListaTicketsVincularContrato instance = null;

    /**
     * Creates the dialog on the first call, modal and owned by Principal's frame, and returns that
     * same object afterwards. dispose does not clear it, so a closed dialog is reused and shown
     * again with its old state.
     */
    public static ListaTicketsVincularContrato getInstance() {
        if (instance == null) {
            instance = new ListaTicketsVincularContrato(Principal.getInstance(), true);
        }
        return ListaTicketsVincularContrato.instance;
    }

    /**
     * Builds the components; until atualizaTabelaTickets runs, the table holds only the
     * placeholder model.
     */
    public ListaTicketsVincularContrato(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * The ticket list is loaded before the dialog is shown because the dialog is modal:
     * setVisible(true) on the shared instance blocks until the dialog is disposed. Both date
     * pickers start at the current date, so the refresh button has dates to validate even if the
     * user changes nothing.
     */
    public void visualizarTicketsDisponiveis() {
        listaUltimos50Tickets();
        Date agora = new Date();
        this.jtDataInicial.setDate(agora);
        this.jtDataFinal.setDate(agora);
        ListaTicketsVincularContrato.getInstance().setVisible(true);
    }

    /**
     * Fetches tickets and linked tickets for the contract's fkVendedor and fkMaterial, removes
     * each ticket whose id matches a linked one, and fills the table with what is left.
     */
    public void listaUltimos50Tickets() {
        listaTickets = DAOTicket.listaUltimos50PorClienteProduto(CadContrato.getInstance().contrato.getFkVendedor(), CadContrato.getInstance().contrato.getFkMaterial());
        listaTicketsVinculados = DAOTicket.listaTodosTicketsVinculadosClienteProduto(CadContrato.getInstance().contrato.getFkVendedor(), CadContrato.getInstance().contrato.getFkMaterial());
        try {
            // Pruning runs only when both lists have elements; with no linked tickets, the fetched
            // list is shown unchanged.
            if (listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 && listaTicketsVinculados != null) {
                for (int i = 0; i < listaTickets.size(); i++) {
                    for (int x = 0; x < listaTicketsVinculados.size(); x++) {
                        // On a match, the ticket is removed, i steps back and the inner loop
                        // stops, so the element that slid into slot i is tested next. For example,
                        // with ids [10, 11, 12] and linked [11]: at i = 1, 11 is removed and the
                        // list becomes [10, 12]; i goes back to 0 and the loop increment makes it
                        // 1, so 12 is tested.
                        if (listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()) {
                            listaTickets.remove(listaTickets.get(i));
                            i--;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // If the first pass threw, the id pruning is repeated, this time without stepping i
            // back or leaving the inner loop after a removal.
            if (listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 && listaTicketsVinculados != null) {
                for (int i = 0; i < listaTickets.size(); i++) {
                    for (int x = 0; x < listaTicketsVinculados.size(); x++) {
                        if (listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()) {
                            listaTickets.remove(listaTickets.get(i));
                        }
                    }
                }
            }
        }
        // Types 4 and 5 are not removed from listaTickets here; they are only left out when the
        // table rows are built.
        atualizaTabelaTickets(listaTickets);
    }

    /**
     * Builds a new model from the given list on every call, then reinstalls the renderer and the
     * column widths.
     */
    public void atualizaTabelaTickets(List<Ticket> listaTickets) {
        DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{"Nº Ticket", "Placa", "Vincular", "Tipo Pesagem", "Produto", "Data Pesagem Entrada", "Cliente/Fornecedor", "Peso Liquido(kg)"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                // Only the Vincular checkbox column can be changed by the user; every other cell
                // is read only.
                if (col == 2) {
                    return true;
                }
                return false;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Reporting Boolean for column 2 makes JTable draw and edit it as a checkbox. The
                // other columns report String, which has no JTable default renderer of its own, so
                // they fall back to the Object renderer installed below.
                switch (column) {
                    case 0:
                        return String.class;
                    case 1:
                        return String.class;
                    case 2:
                        return Boolean.class;
                    case 3:
                        return String.class;
                    case 4:
                        return String.class;
                    case 5:
                        return String.class;
                    case 6:
                        return String.class;
                    case 7:
                        return String.class;
                    default:
                        return String.class;
                }
            }
        };

        String descricaoMaterial, tipoPesagem, clienteFornecedor;

        for (Ticket t : listaTickets) {
            // Weighing types 4 and 5 get no row, so model row indexes do not match list indexes
            // whenever such tickets are present.
            if (t.getTipoPesagem() != 4 && t.getTipoPesagem() != 5) {
                // Keeps only the text before the first space of the entry weighing date for the
                // date column.
                String dataPesoEntrada[] = t.getDataPesagemEntrada().split(" ");
                String pesoLiquidoTotal = df.format(t.getPesoLiquidoTotal());
                // Material, weighing type and partner are turned into display text by static
                // helpers of TicketsDePesagem.
                descricaoMaterial = TicketsDePesagem.defineDescMaterial(t.getFkMaterial());
                tipoPesagem = TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem());
                clienteFornecedor = TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor());
                // Every row starts unticked; btnOkActionPerformed later reads the user's tick back
                // from column 2.
                boolean vincular = false;

                // The id is stored as returned by getIdTicket, not as text, because
                // btnOkActionPerformed casts column 0 back to int.
                model.addRow(new Object[]{t.getIdTicket(), t.getPlaca(), vincular, tipoPesagem, descricaoMaterial, dataPesoEntrada[0], clienteFornecedor, pesoLiquidoTotal});
            }
        }

        // Colours a row's text green when its checkbox is ticked. The view row is converted to a
        // model row before column 2 is read, so the check still finds the right row if a sorter
        // reorders the view.
        tabelaTickets.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 2);
                if (ref != null && ref.equals(true)) {
                    setForeground(new Color(0, 153, 0));
                } else {
                    // For a selected row that is not ticked, the foreground set by the super call
                    // for selection is kept; an unselected row gets dark grey.
                    boolean sel = isSelected;
                    if (sel) {
                        setForeground(getForeground());
                    } else {
                        setForeground(new Color(35, 35, 36));
                    }
                }
                return this;
            }
        });
        ((javax.swing.JComponent) tabelaTickets.getDefaultRenderer(Boolean.class)).setOpaque(true);

        // Setting the model rebuilds the table's columns from it, which is why the widths are set
        // only after this call.
        tabelaTickets.setModel(model);
        // With auto resize off, the preferred widths below stay as given; they add up to 870
        // pixels inside an 891-pixel scroll pane.
        tabelaTickets.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        tabelaTickets.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaTickets.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabelaTickets.getColumnModel().getColumn(2).setPreferredWidth(60);
        tabelaTickets.getColumnModel().getColumn(3).setPreferredWidth(160);
        tabelaTickets.getColumnModel().getColumn(4).setPreferredWidth(130);
        tabelaTickets.getColumnModel().getColumn(5).setPreferredWidth(100);
        tabelaTickets.getColumnModel().getColumn(6).setPreferredWidth(200);
        tabelaTickets.getColumnModel().getColumn(7).setPreferredWidth(80);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtDataInicial = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        jtDataFinal = new com.toedter.calendar.JDateChooser();
        btnAtualizarTabela = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaTickets = new javax.swing.JTable();
        btnFechar = new javax.swing.JButton();
        btnOk = new javax.swing.JButton();

        // Closing only disposes the window; the static instance keeps its lists and can be shown
        // again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Data Final: ");

        btnAtualizarTabela.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Atualizar.png"))); // NOI18N
        btnAtualizarTabela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarTabelaActionPerformed(evt);
            }
        });

        // Placeholder model that atualizaTabelaTickets replaces before the dialog is shown.
        tabelaTickets.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tabelaTickets);

        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/OK.png"))); // NOI18N
        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAtualizarTabela, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(btnOk)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(btnFechar))
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 891, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(14, 14, 14))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel1))
                    .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAtualizarTabela, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnOk))
                .addGap(16, 16, 16))
        );

        pack();
        // Passing null centres the dialog on the screen rather than over its owner.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the table for the chosen date range. Both dates are required: each missing one adds
     * a line to a single message that is shown instead of searching.
     */
    private void btnAtualizarTabelaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarTabelaActionPerformed
        String validacao = "";
        if (jtDataInicial.getDate() == null) {
            validacao = validacao + "Digite a data inicial!\n";
        }
        if (jtDataFinal.getDate() == null) {
            validacao = validacao + "Digite a data Final!\n";
        }
        // An empty string means both dates were filled in.
        if (validacao.equals("")) {
            Date dataInicial;
            Date dataFinal = new Date();
            Data data = new Data();
            try {
                dataInicial = this.jtDataInicial.getDate();
                dataFinal = this.jtDataFinal.getDate();
                // Each date is formatted as dd/MM/yyyy text and passed to
                // Data.converteDataParaPadrãoBanco; a ParseException from it is reported below and
                // no search is run.
                SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
                String stringDataInicial = formata.format(dataInicial);
                String stringDataFinal = formata.format(dataFinal);
                dataInicial = Data.converteDataParaPadrãoBanco(stringDataInicial);
                dataFinal = Data.converteDataParaPadrãoBanco(stringDataFinal);
                // The range query is filtered by the contract's seller and material.
                listaTickets = DAOTicket.listaEntreDatasPorIdParceiro(dataInicial, dataFinal, CadContrato.getInstance().contrato.getFkVendedor(), CadContrato.getInstance().contrato.getFkMaterial());
                // Types 4 and 5 are dropped from the list here too. i steps back after each
                // removal so that the ticket that moves into slot i is not skipped.
                for (int i = 0; i < listaTickets.size(); i++) {
                    if (listaTickets.get(i).getTipoPesagem() == 4 || listaTickets.get(i).getTipoPesagem() == 5) {
                        listaTickets.remove(listaTickets.get(i));
                        i--;
                    }
                }
                // As in listaUltimos50Tickets, the range query filters by the seller and product,
                // and linked tickets are fetched by date range and seller. The id match below is
                // what removes already linked tickets from the range result.
                listaTicketsVinculados = DAOTicket.listaTicketsVinculadosEntreDatasCliente(dataInicial, dataFinal, CadContrato.getInstance().contrato.getFkVendedor());
                try {
                    if (listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 && listaTicketsVinculados != null) {
                        for (int i = 0; i < listaTickets.size(); i++) {
                            for (int x = 0; x < listaTicketsVinculados.size(); x++) {
                                if (listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()) {
                                    listaTickets.remove(listaTickets.get(i));
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Same fallback pass as in listaUltimos50Tickets: it runs only if the loop
                    // above threw, and it does not step back after a removal.
                    if (listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 && listaTicketsVinculados != null) {
                        for (int i = 0; i < listaTickets.size(); i++) {
                            for (int x = 0; x < listaTicketsVinculados.size(); x++) {
                                if (listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()) {
                                    listaTickets.remove(listaTickets.get(i));
                                }
                            }
                        }
                    }
                }
                atualizaTabelaTickets(listaTickets);
            } catch (ParseException ex) {
                // On a parse failure, the table keeps its previous contents.
                JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
            }
        } else {
            JOptionPane.showMessageDialog(null, validacao);
        }
    }//GEN-LAST:event_btnAtualizarTabelaActionPerformed

    /**
     * Closes without touching CadContrato, so any ticks made here are discarded.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Walks every table row, reports the id of each ticked row to CadContrato and adds t's net
     * weight to the contract's saldoRecebidoExpedido.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        List<Ticket> listaVincular = new ArrayList<>();
        // A single Ticket object is reused for every ticked row; only its id is set from the table
        // before it is passed on.
        Ticket t = new Ticket();
        for (int linha = 0; linha < tabelaTickets.getRowCount(); linha++) {
            // Rows are added with false and the checkbox editor writes Boolean values, so this
            // cast always finds a Boolean to unbox.
            boolean isVinculado = (Boolean) tabelaTickets.getModel().getValueAt(linha, 2);
            if (isVinculado) {
                t.setIdTicket((int) tabelaTickets.getModel().getValueAt(linha, 0));
                listaVincular.add(t);
                CadContrato.getInstance().recebeIdTicketVincular(t.getIdTicket());
                CadContrato.getInstance().contrato.setSaldoRecebidoExpedido(CadContrato.getInstance().contrato.getSaldoRecebidoExpedido() + t.getPesoLiquidoTotal());
            }
        }
        // listaVincular only serves to tell whether anything was ticked. With nothing ticked,
        // CadContrato's pending list is emptied by removing all of its own elements. Otherwise
        // CadContrato redraws its linked-tickets table, and nothing is saved until the user
        // presses Gravar there.
        if (listaVincular.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nenhum ticket selecionado!");
            CadContrato.getInstance().listaTicketsParaVincular.removeAll(CadContrato.getInstance().listaTicketsParaVincular);
        } else {
            CadContrato.getInstance().montaTabelaTicketsVinculados();
            JOptionPane.showMessageDialog(null, "Para gravar os tickets que foram selecionados, é necessário clicar em 'Gravar' na tela de Cadastro!");
        }
        // The dialog is disposed in both branches.
        this.dispose();
    }//GEN-LAST:event_btnOkActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAtualizarTabela;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private com.toedter.calendar.JDateChooser jtDataFinal;
    private com.toedter.calendar.JDateChooser jtDataInicial;
    /**
     * Its model is replaced on every load or refresh, so renderer and width settings must be
     * applied again after each setModel.
     */
    private javax.swing.JTable tabelaTickets;
    // End of variables declaration//GEN-END:variables
}
