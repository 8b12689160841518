/*
 * Shows a modal dialog where the user picks weighing tickets of the client open in CadTalhao and
 * marks them for linking. Opening loads that client's latest tickets, removes those the DAO
 * reports as already linked, and fills a table whose only editable column is a checkbox. The
 * date-range search repeats the same filtering for a chosen period. OK passes the id of every
 * checked row to CadTalhao, refreshes its table, then disposes the dialog and empties the three
 * list fields. Close only empties them. The single shared instance keeps these lists between
 * openings, so the clearing on close matters.
 */
package View;

import Control.Data;

import DAO.DAOTicket;

import Model.Ticket;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ListaTicketsVincularTalhao extends javax.swing.JDialog {
    
    /**
     * Candidate tickets for the table; both loads replace it by assignment and then remove already
     * linked entries from it in place.
     */
    List<Ticket> listaTickets = new ArrayList<>();
    /**
     * Tickets the DAO returns as already linked for the same client (and range, on a search); used
     * only as the exclusion set for listaTickets.
     */
    List<Ticket> listaTicketsVinculados = new ArrayList<>();
    /**
     * Filled only by btnOkActionPerformed through add, so it would keep the previous opening's
     * selections unless the OK and Close handlers emptied it.
     */
    List<Ticket> listaTicketsVincular = new ArrayList<>();
    
    /**
     * Integer-only pattern with thousands grouping; e.g. a weight of 12345.6 is rounded to 12346
     * and printed with the default locale's grouping separator, such as 12,346.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    
    /**
     * Copied from CadTalhao's clienteId each time the dialog is opened; both DAO loads and the
     * date search filter by it.
     */
    int idCliente;

   /**
    * Lazily created on the first getInstance call, with Principal's frame as parent and modal set
    * to true; every later call returns the same dialog.
    */
   private static ListaTicketsVincularTalhao instance = null;
    public static ListaTicketsVincularTalhao getInstance(){
    if(instance == null){
        instance = new ListaTicketsVincularTalhao(Principal.getInstance(), true);
    }
    return instance;
    
}
   
    /**
     * Builds the Swing components only; no tickets are loaded until visualizarTicketsDisponiveis
     * or the refresh button runs.
     */
    public ListaTicketsVincularTalhao(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }


    /**
     * Entry point for opening the dialog: reads the client, loads and filters tickets, sets both
     * date pickers to now, then shows the dialog.
     */
    public void visualizarTicketsDisponiveis(){
        idCliente = CadTalhao.getInstance().clienteId;
        listaUltimos50Tickets();
        
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
                
        // Because the dialog is modal, setVisible(true) blocks the caller until OK or Close
        // disposes it, so all loading has to happen before this line.
        getInstance().setVisible(true);
        
    }
    
    public void listaUltimos50Tickets(){
     // The first call supplies the client's recent tickets; the second supplies the tickets
     // already linked, whose ids are removed from the first list below.
     listaTickets = DAOTicket.listaUltimos50PorCliente(idCliente);
     listaTicketsVinculados = DAOTicket.listaUltimos50TicketsVinculadosTalhao(idCliente);
     
    //REMOVE TICKETS JÁ VINCULADOS A BASE DE DADOS DA LISTA QUE IRA SER MOSTRADA PARA USUARIO
    try { if(listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 &&  listaTicketsVinculados != null){ 
        // Each candidate is compared by getIdTicket against every linked ticket; on a match the
        // candidate is removed and i steps back so the element that slides into index i is tested
        // on the next outer pass.
        for(int i=0;i<listaTickets.size();i++){ 
            for(int x=0;x<listaTicketsVinculados.size();x++)
               if(listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()){
                listaTickets.remove(listaTickets.get(i)); i--;
                }} }} catch (Exception ex) {
                    // Fallback pass after an exception in the first loop. Setting i to -1
                    // restarts the scan from the front after each removal, so the cost grows with
                    // list size, but no duplicate stays hidden behind a shifted index.
                    if(listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 &&  listaTicketsVinculados != null){ 
        for(int i=0;i<listaTickets.size();i++){ 
            for(int x=0;x<listaTicketsVinculados.size();x++)
               if(listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()){
                listaTickets.remove(listaTickets.get(i)); i = -1; break;
                }}}
        
        }
    
    // Only linked tickets are removed from the list here; types 4 and 5 stay in it and are skipped
    // when the table rows are built.
    atualizaTabelaTickets(listaTickets);    
}
       
    /**
     * Builds a new model on every call, so the table always shows exactly the rows of the list
     * passed in, each with its checkbox cleared.
     */
    public void atualizaTabelaTickets( List<Ticket> listaTickets){
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Ticket","Placa","Vincular","Tipo Pesagem","Produto","Data Pesagem Entrada","Cliente/Fornecedor","Peso Liquido(kg)"}){
            @Override
            public boolean isCellEditable(int row, int col) {
                // the column 2 is editable.
                
                if (col == 2) return true;
                else return false;
            }
            
            // Only column 2 reports Boolean, which makes JTable use its checkbox renderer and
            // editor there. Column 0 still holds the raw id object rather than text, and
            // btnOkActionPerformed reads it back with an Integer cast.
            @Override
            public Class<?> getColumnClass(int column) {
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
        for(Ticket t : listaTickets){
            // Tickets whose tipo pesagem is 4 or 5 get no row; the empty branch is what drops
            // them.
            if (t.getTipoPesagem() == 4 || t.getTipoPesagem() == 5){
            }else{ 
            //HANDLE DATE AND FORMAT BEFORE ADD
            String[] dataPesoEntrada = t.getDataPesagemEntrada().split(" ");
            // The date column keeps only the text before the first space of the stored entry
            // value, dropping any time part.
            String pesoLiquidoTotal = df.format(t.getPesoLiquidoTotal());
            // Descriptions come from TicketsDePesagem helpers that map the ticket's codes and
            // foreign keys to display text.
            String descricaoMaterial = TicketsDePesagem.defineDescMaterial(t.getFkMaterial());
            String tipoPesagem = TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem());
            String clienteFornecedor = TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor());
            boolean vincular = false;
            
                
            // The value order must match the header array: id, plate, checkbox, type, material,
            // entry date, client/supplier, net weight.
            model.addRow(new Object[]{t.getIdTicket(),t.getPlaca(),vincular,tipoPesagem,descricaoMaterial,dataPesoEntrada[0],clienteFornecedor,pesoLiquidoTotal});
        
            }
        
        }
        
        // Registered for Object.class, so it also draws every String column, since JTable falls
        // back to the Object renderer for them. The checkbox column keeps the Boolean renderer.
        // The renderer is set on the table, so it stays in place when the model is replaced.
        tabelaTickets.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // convertRowIndexToModel reads the checkbox of the model row behind this view row, so
            // the colour stays correct even if the view is sorted.
            Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 2);
            // equals(true) autoboxes to Boolean.TRUE, so a checked row shows its text in green
            // whether or not it is selected.
            if (ref != null && ref.equals(true)) {
                setForeground(new Color(0, 153, 0)); // green
            } else {
                boolean sel = isSelected;
                if (sel) {
                    // A selected but unchecked row keeps the selection foreground set by the call
                    // to super.
                    setForeground(getForeground());
                } else {
                    setForeground(new Color(35, 35, 36));
                }
            }
            return this;
        }
        });
        ((JComponent) tabelaTickets.getDefaultRenderer(Boolean.class)).setOpaque(true);
        
        // Column widths are set after setModel because a new model makes JTable rebuild its
        // columns, which would discard widths set earlier.
        tabelaTickets.setModel(model);
        // With auto-resize off, the preferred widths hold as given: 60+80+60+160+130+100+200+80 =
        // 870 pixels, which fits inside the 891-pixel scroll pane.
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
     * Form layout code. The placeholder 4-column table model it installs is replaced by
     * atualizaTabelaTickets before any tickets are shown.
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
        btnOk = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without running the list clearing
        // done by the OK and Close buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lista Tickets");

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Data Final: ");

        // Icons are loaded from the classpath under /Icones; getResource returns null if a file is
        // absent.
        btnAtualizarTabela.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Atualizar.png"))); // NOI18N
        btnAtualizarTabela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarTabelaActionPerformed(evt);
            }
        });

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

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/OK.png"))); // NOI18N
        btnOk.setText("OK");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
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
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Searches the chosen date range instead of the recent tickets, applying the same exclusion of
     * linked tickets plus removal of types 4 and 5.
     */
    private void btnAtualizarTabelaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarTabelaActionPerformed
      //declara variável de validacao
    String validacao = "";
    //VALIDA SE DATA INICIAL FOI DIGITADA
    if(jtDataInicial.getDate() == null){ validacao +=  "Digite a data inicial!\n"; }
    //VALIDA SE DATA FINAL FOI DIGITADA
    if(jtDataFinal.getDate() == null){ validacao +=  "Digite a data Final!\n"; }
    
    //SE VALIDACAO ESTIVER EM BRANCO
    if (validacao.equals("")){
    
    // The initial new Date() is always overwritten by the picker value before it is used.
    Date dataFinal = new Date();
    Date dataInicial;    
    Data dta = new Data();
    try {
            
    //RECUPERA DATA DIGITADA NO CAMPO JDATECHOOSER E CONVERTE PARA O PADRÃO DO BANCO
    dataInicial = jtDataInicial.getDate();
    dataFinal = jtDataFinal.getDate();
           
    // The picker dates are printed as dd/MM/yyyy and parsed back by
    // Data.converteDataParaPadrãoBanco; a ParseException there skips the query and shows the error
    // dialog.
    SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");    
    String stringDataInicial = formata.format(dataInicial);
    String stringDataFinal = formata.format(dataFinal);
            
    dataInicial = Data.converteDataParaPadrãoBanco(stringDataInicial);
    dataFinal = Data.converteDataParaPadrãoBanco(stringDataFinal);
            
    // The query covers the client and the converted range; whether both ends are inclusive depends
    // on the DAO.
    listaTickets = DAOTicket.listaEntreDatasIdCliente(dataInicial, dataFinal,idCliente);
            
    // Removes types 4 and 5 from the list itself, stepping i back after each removal so that two
    // such tickets next to each other are both removed.
    for(int i=0;i<listaTickets.size();i++){
    if( listaTickets.get(i).getTipoPesagem() == 4 || listaTickets.get(i).getTipoPesagem() == 5 ){ listaTickets.remove(listaTickets.get(i)); i--;}
    }       
     // The linked tickets are fetched for the same range and client, so only tickets inside the
     // search window are excluded.
     listaTicketsVinculados = DAOTicket.listaTicketsVinculadosTalhaoDataCliente(dataInicial,dataFinal,idCliente);   
     //REMOVE TICKETS JÁ VINCULADOS A BASE DE DADOS DA LISTA QUE IRA SER MOSTRADA PARA USUARIO
     try { if(listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 &&  listaTicketsVinculados != null){ 
         for(int i=0;i<listaTickets.size();i++){ 
            for(int x=0;x<listaTicketsVinculados.size();x++)
                if(listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()){
                    listaTickets.remove(listaTickets.get(i)); i--;
                    }}}} catch (Exception ex) {
                        if(listaTickets.size() > 0 && listaTickets != null && listaTicketsVinculados.size() > 0 &&  listaTicketsVinculados != null){ 
         for(int i=0;i<listaTickets.size();i++){ 
            for(int x=0;x<listaTicketsVinculados.size();x++)
                if(listaTickets.get(i).getIdTicket() == listaTicketsVinculados.get(x).getIdTicket()){
                    // Unlike the pass in listaUltimos50Tickets, this fallback decrements i rather
                    // than restarting after a removal, so the element that shifts into index i is
                    // still checked against the linked list.
                    listaTickets.remove(listaTickets.get(i)); i--; break;
                    }}}
        
        }
    
    
    
    atualizaTabelaTickets(listaTickets);
            
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: "+ex);
        }
    }else{
    // The messages accumulate, so with both pickers empty the user sees two lines, one per missing
    // date.
    JOptionPane.showMessageDialog(null, validacao);
    
    }
    }//GEN-LAST:event_btnAtualizarTabelaActionPerformed

    /**
     * Collects the checked rows, hands their ids to CadTalhao one at a time, and then resets this
     * dialog.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
       Ticket t = new Ticket();
       //BUSCA TICKETS QUE FORAM SELECIONADOS PELO USUARIO
       for (int linha = 0; linha < tabelaTickets.getRowCount(); linha++) {
           //VALIDA SE CHECKBOX ESTÁ MARCADO
           if ((Boolean) tabelaTickets.getModel().getValueAt(linha, 2)) {
               
               // Model row linha is read directly, with the loop bounded by the view row count;
               // the two are equal here because no row filter is installed.
               t.setIdTicket((Integer) tabelaTickets.getModel().getValueAt(linha, 0));
               
               //ADICIONA O TICKET A LISTA E ENVIA O ID PARA CADTALHAO
               listaTicketsVincular.add(t);
               // Each checked id is passed to CadTalhao immediately, so CadTalhao receives every
               // selection even before the loop finishes.
               CadTalhao.getInstance().recebeIdTicketVincular(t.getIdTicket());     
               
           }
       }
       // With nothing checked, CadTalhao's listaVincular is emptied as well, so no earlier pending
       // selections survive.
       if(listaTicketsVincular.isEmpty()){ JOptionPane.showMessageDialog(null, "Nenhum ticket selecionado!");  CadTalhao.getInstance().listaVincular.removeAll(CadTalhao.getInstance().listaVincular);  }
       else { CadTalhao.getInstance().atualizaTabelaTickets(CadTalhao.getInstance().listaTickets);
       JOptionPane.showMessageDialog(null, "Para gravar os tickets que foram selecionados, é necessário clicar em 'Gravar' na tela de Cadastro!");
       }
       // Disposing first ends the modal wait in visualizarTicketsDisponiveis; the lists are then
       // emptied so the next opening starts clean.
       dispose();
       listaTicketsVincular.removeAll(listaTicketsVincular);
       listaTicketsVinculados.removeAll(listaTicketsVinculados);
       listaTickets.removeAll(listaTickets);
    }//GEN-LAST:event_btnOkActionPerformed

    /**
     * Discards any pending selection without notifying CadTalhao, then closes.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        listaTicketsVincular.removeAll(listaTicketsVincular);
        listaTicketsVinculados.removeAll(listaTicketsVinculados);
        listaTickets.removeAll(listaTickets);
        
        dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAtualizarTabela;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * JDateChooser from the toedter calendar library; getDate returns null when the field is
     * empty, which the refresh button checks before searching.
     */
    private com.toedter.calendar.JDateChooser jtDataFinal;
    private com.toedter.calendar.JDateChooser jtDataInicial;
    private javax.swing.JTable tabelaTickets;
    // End of variables declaration//GEN-END:variables
}
