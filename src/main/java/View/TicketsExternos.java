/*
 * A Swing internal frame that lists external weighing tickets in a read-only, sortable table and
 * lets the user narrow them by a date range, a depositor code and a warehouse code. One shared
 * instance is created on demand and added to the main desktop. The constructor fills both partner
 * combos, sets both dates to today and shows the latest tickets. Each code field and its combo
 * mirror each other: a code confirmed with Enter or Tab is looked up and selected in the combo,
 * and choosing a combo entry writes its id back into the field. Searching loads tickets between
 * the two dates, drops those whose depositor or warehouse differs from the filled codes, and
 * rebuilds the table through atualizaTabela, which turns each foreign key into a display name.
 */
package View;

import Control.Data;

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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class TicketsExternos extends javax.swing.JInternalFrame {
    
    /**
     * Shared by every refresh to format the three weight columns with grouping and no decimals, so
     * fractions are rounded. For example, 12345.6 becomes "12,346" (or "12.346" when the default
     * locale groups with dots).
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###"); //criando objeto dec format para formatar o campo numerico
    /**
     * Replaced on every call to atualizaTabela, so it always sorts the model that is currently
     * shown. It is kept in a field only so it outlives that call.
     */
    TableRowSorter sorter = null; //criando objeto para organizar a cabecalho das colunas da tabela    
    /**
     * Holds the single frame for getInstance; it stays set after the frame is hidden, so reopening
     * shows the same window with its last filters and rows.
     */
    private static TicketsExternos instance = null;

    /**
     * Lazily creates the frame and adds it to the main window's desktop pane exactly once. Later
     * calls return the same object without adding it again. Callers that want it on screen must
     * still make it visible.
     */
    public static TicketsExternos getInstance() {
         if (instance == null) {
           instance= new TicketsExternos();
          Principal.getInstance().getDesktopPane().add(instance);
      }
      return instance;
    }    
    
   
    /**
     * Fits the frame inside its desktop and centres it. Each dimension larger than the desktop
     * shrinks to 90% of the desktop; a smaller one keeps its packed size. This needs the frame to
     * be already in a desktop pane, which getInstance arranges.
     */
    public void setPosicao()
    {
      Dimension d = getDesktopPane().getSize();
        int newWidth = 0, newHeight = 0;
        if (d.width < getSize().width)
        {
            // Example: desktop 1000x700 and frame 1200x500 gives width (int)(1000*0.9)=900 and
            // keeps height 500.
            double calculo = d.width * 0.9;
            newWidth = (int) calculo;
        }
        else
        {
            newWidth = getSize().width;
        }
        if (d.height < getSize().height)
        {
             double calculo = d.height * 0.9;
            newHeight = (int) calculo;
        }
        else
        {
            newHeight = getSize().height;
        }
        setSize(newWidth, newHeight);
        
        // Centring uses the size just set; for the example above the location becomes
        // ((1000-900)/2, (700-500)/2) = (50, 100).
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }
    
    /**
     * Creates new form TicketsExternos
     */
    public TicketsExternos() {
        // The components must exist before the combos, dates and table below are filled, because
        // each of those steps writes into them.
        initComponents();
        // Filling the combos here triggers their action listeners, which may touch the code
        // fields; the fields already exist because initComponents ran first.
        carregaComboParceiros();
       Date agora = new Date(); 
      SimpleDateFormat formatarDate= new SimpleDateFormat("dd/MM/yyyy"); 
      // Both ends of the search range start at the current date and time, so a first search covers
      // only today unless the user changes them.
      jtDataInicial.setDate(agora); 
      jtDataFinal.setDate(agora); 
     // The initial rows come from the latest-tickets query rather than the date range, so the
     // table is filled before any search is made.
     buscaUltimosTickets();
    }
    
   /**
    * Loads the most recent external tickets through the DAO and hands them to atualizaTabela. The
    * empty list built first is discarded and replaced by the DAO's result.
    */
   public void buscaUltimosTickets()
       
    {
       List<TicketExterno> listaUltimos50TicketsExternos = new ArrayList<>();
       listaUltimos50TicketsExternos= DAOTicketExterno.listaUltimos50();
       atualizaTabela(listaUltimos50TicketsExternos);
    }
    
    /**
     * Rebuilds the whole table from the given tickets: a fresh model, a fresh sorter, the status
     * renderer and the column widths. An empty list leaves only the headers. For each ticket it
     * queries the farm, plot and harvest, and asks TicketsDePesagem for the two partner names and
     * the material. Because of that, the number of lookups grows with the number of rows.
     */
    public void atualizaTabela( List<TicketExterno> listaTickets)
    { 
        // Column order matters: the renderer below reads status from model column 13, and the
        // double-click handler reads the id from column 0.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código","Nº Ticket", "Armazém Depositado",
                        "Depositante", "Fazenda","Safra","Talhão", "Material","Placa","1º Pesagem(kg)",
                        "2º Pesagem(kg)", "Peso Liquído(kg)", "Data", "Status", "Observação"})
        {
            // Every cell is read-only, so the table only displays tickets; editing happens in the
            // ticket registration frame.
            @Override
        
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };
          // The sorter is built on the new model so that header clicks sort the rows added below.
          // Sorting changes only the view order; model indexes stay as inserted.
          sorter = new TableRowSorter<>(model); //ao atualizar a tabela, passa o modelo dessa atualizacao para ser aplicado o 
          tabelaTicketsExterno.setRowSorter(sorter); //orgenacao nas colunas
           
            for (TicketExterno t : listaTickets)
            {
                String status="";
                // Only status 0 counts as active; any other value is shown as cancelled, and the
                // renderer then paints the row red.
                if(t.getStatus()==0)
                {
                    status ="ATIVO";
                    
                }else
                {
                 status = "CANCELADO";
                    
                }
                String dataTicket= Data.converteDateParaString(t.getDataTicketExterno());
              
                // The warehouse and the depositor are both partner ids, so the same name helper
                // resolves each of them.
                String nomeArmazemDepositado = TicketsDePesagem.defineClienteFornecedor(t.getFkArmazem());
                String nomeDepositante =TicketsDePesagem.defineClienteFornecedor(t.getFkDepositante()); 
                Fazenda f = new Fazenda();
                // The farm lookup takes the depositor id as well as the farm id, so the farm
                // column depends on both keys of the ticket.
                f= DAOFazenda.listaFazendaPorId(t.getFkFazenda(),t.getFkDepositante());
                Talhao talhao = new Talhao();
                talhao=DAOTalhao.listaTalhaoId(t.getFkTalhao());
                String descMaterial = TicketsDePesagem.defineDescMaterial(t.getFkMaterial());
                
                // Weights are turned into text here, so sorting these three columns compares
                // strings rather than numbers.
                String primeiraPesagemFormatado = df.format(t.getPrimeiraPEsagem());
                String segundaPesagemFormatado = df.format(t.getSegundaPesagem());
                String pesoLiquidoFormatado = df.format(t.getPesoLiquido());
                
                Safra s = new Safra();
                s=DAOSafra.listaSafraId(t.getFkSafra());
                
                 // Cells follow the header order exactly: id, ticket number, the two partner
                 // names, farm, harvest, plot, material, plate, the three weights, date, status
                 // and note.
                 model.addRow(new Object[]{ t.getIdTicketExterno(),t.getNumeroTicketExterno(),nomeArmazemDepositado,nomeDepositante,
                                             f.getDenominacao(), s.getDescricao(),  talhao.getDescricao(), descMaterial,t.getPlaca(),
                     primeiraPesagemFormatado,segundaPesagemFormatado,pesoLiquidoFormatado,
                    dataTicket,status,t.getObservacao()});
            }
     
    //renderizando com Cor Vermelha apenas as linhas que contenha status = CANCELADO         
    tabelaTicketsExterno.setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
     {
    // DefaultTableModel reports Object as the class of every column, so this renderer covers every
    // cell. It colours a whole row from its status cell, not just the status column.
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The view row is converted to a model row before column 13 is read. Without this,
            // after sorting the colour would come from whichever ticket sits at that model index,
            // not from the row being painted.
            Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 13);
            if (ref != null && ref.equals("CANCELADO"))
            {
            // Cancelled rows stay red even when selected, so their status remains visible in a
            // selection.
            setForeground(Color.RED);             
        } else 
        {
            boolean sel = isSelected;
            if (sel) 
            {
               // A selected active row keeps the selection foreground that the superclass call
               // just set.
               setForeground(super.getForeground());
            }else 
                {
            // Unselected active rows use a fixed near-black colour; it is set explicitly because
            // the renderer component is reused from cell to cell and could otherwise keep red from
            // a cancelled row.
            setForeground(new Color( 35,35,36));
            }
        } 
     return this;
    }
});

 // The new model is installed after the renderer and sorter are in place, and before any widths
 // are set. Installing a model rebuilds the columns, which would drop widths set earlier.
 tabelaTicketsExterno.setModel(model);        
       // With auto-resize off, the columns keep the widths below and the scroll pane scrolls
       // sideways when they are wider than the view.
       tabelaTicketsExterno.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      tabelaTicketsExterno.getColumnModel().getColumn(0).setPreferredWidth(60);//tamanho da coluna id
      tabelaTicketsExterno.getColumnModel().getColumn(1).setPreferredWidth(60);//tamanho da coluna Nº Ticket      
      tabelaTicketsExterno.getColumnModel().getColumn(2).setPreferredWidth(250);//tamanho da coluna Armazém Depositado         
      tabelaTicketsExterno.getColumnModel().getColumn(3).setPreferredWidth(250);//tamanho da coluna Depositante         
      tabelaTicketsExterno.getColumnModel().getColumn(4).setPreferredWidth(160);//tamanho da coluna Fazenda         
      tabelaTicketsExterno.getColumnModel().getColumn(5).setPreferredWidth(150);//tamanho da coluna Safra        
      tabelaTicketsExterno.getColumnModel().getColumn(6).setPreferredWidth(150);//tamanho da coluna Talhão      
      tabelaTicketsExterno.getColumnModel().getColumn(7).setPreferredWidth(140);//tamanho da coluna Material       
      tabelaTicketsExterno.getColumnModel().getColumn(8).setPreferredWidth(80);//tamanho da coluna Placa       
      // Column 11 (net weight) gets no width of its own, so it keeps the table's default column
      // width.
      tabelaTicketsExterno.getColumnModel().getColumn(9).setPreferredWidth(90);//tamanho da coluna 1º Pesagem       
      tabelaTicketsExterno.getColumnModel().getColumn(10).setPreferredWidth(90);//tamanho da coluna 2º Pesagem       
      tabelaTicketsExterno.getColumnModel().getColumn(12).setPreferredWidth(100);//tamanho da coluna data       
      tabelaTicketsExterno.getColumnModel().getColumn(13).setPreferredWidth(100);//tamanho da coluna Status       
      tabelaTicketsExterno.getColumnModel().getColumn(14).setPreferredWidth(200);//tamanho da coluna Observação       
    }
    
    
 /**
  * Fills both partner combos from the same category 1 partners. Each combo gets the "Selecione..."
  * placeholder at index 0 and then one "id - name" entry per partner. The other handlers rely on
  * that text: key handlers select an entry by rebuilding it, and combo handlers split it to get
  * the id.
  */
 public void carregaComboParceiros()
    {
        List<Parceiro> listaClientesFornecedores= new ArrayList<>();
       DAOParceiro dao = new DAOParceiro();
      listaClientesFornecedores= dao.listaPorCategoria(1); //Categoria 1 e Cliente/Fornecedor
      // Clearing before adding keeps repeated calls from duplicating entries; removing and adding
      // items also fires the combo's action listener.
      cmbDepositante.removeAllItems();
      cmbDepositante.addItem("Selecione...");   
      cmbArmazem.removeAllItems();
      cmbArmazem.addItem("Selecione..."); 
        
      for (Parceiro p : listaClientesFornecedores)
        {
            cmbDepositante.addItem(p.getId()+" - "+ p.getNome());
            cmbArmazem.addItem(p.getId()+" - "+ p.getNome());
        }
      
    }
    
@SuppressWarnings("unchecked")
    // <editor-fold default="" desc="Generated Code">                          
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtDataInicial = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        jtDataFinal = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();
        jtCodigoDepositante = new javax.swing.JTextField();
        cmbDepositante = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jtCodigoArmazem = new javax.swing.JTextField();
        cmbArmazem = new javax.swing.JComboBox<>();
        btnPesquisar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaTicketsExterno = new javax.swing.JTable();
        btnNovoTicketExterno = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Tickets Externos");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png"))); // NOI18N

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Data Final: ");

        jLabel3.setText("Depositante: ");

        jtCodigoDepositante.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtCodigoDepositanteKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtCodigoDepositanteKeyTyped(evt);
            }
        });

        cmbDepositante.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione..." }));
        cmbDepositante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbDepositanteActionPerformed(evt);
            }
        });

        jLabel4.setText("Armazém: ");

        jtCodigoArmazem.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtCodigoArmazemKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtCodigoArmazemKeyTyped(evt);
            }
        });

        cmbArmazem.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione..." }));
        cmbArmazem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbArmazemActionPerformed(evt);
            }
        });

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Atualizar.png"))); // NOI18N
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });

        tabelaTicketsExterno.setModel(new javax.swing.table.DefaultTableModel(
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
        tabelaTicketsExterno.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabelaTicketsExternoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabelaTicketsExterno);

        btnNovoTicketExterno.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png"))); // NOI18N
        btnNovoTicketExterno.setText("Novo");
        btnNovoTicketExterno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoTicketExternoActionPerformed(evt);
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
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnNovoTicketExterno)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFechar))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel1)
                                    .addComponent(jLabel3))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jtCodigoDepositante, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cmbDepositante, javax.swing.GroupLayout.PREFERRED_SIZE, 413, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel2)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE))))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addGap(18, 18, 18)
                                .addComponent(jtCodigoArmazem, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cmbArmazem, javax.swing.GroupLayout.PREFERRED_SIZE, 413, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 565, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jScrollPane1)))
                .addGap(14, 14, 14))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel1))
                    .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmbDepositante, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cmbArmazem, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jtCodigoArmazem, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel4))))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jtCodigoDepositante, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)))
                .addGap(14, 14, 14)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnNovoTicketExterno))
                .addGap(14, 14, 14))
        );

        pack();
    }// </editor-fold>                        

    /**
     * On Enter or Tab, looks up the typed depositor code and, for a partner of type 1, selects its
     * combo entry. For any other code it shows a message and clears the field. Selecting the entry
     * lets the combo handler write the id back and move focus on to the warehouse code.
     */
    private void jtCodigoDepositanteKeyPressed(java.awt.event.KeyEvent evt) {                                               
        //THIS.DESFAZER PROMETIMENTO DE QUE SEJA FEITO O FOCUS COM A TECLA TAB
        jtCodigoDepositante.setFocusTraversalKeys(0, Collections.EMPTY_SET);
        // Key codes 10 and 9 are Enter and Tab; Tab only reaches this handler because the forward
        // traversal keys (set 0) were emptied just above. Otherwise Swing would use Tab to move
        // focus.
        if(evt.getKeyCode()==10 || evt.getKeyCode()== 9) 
        {
            //pegar o valor digitado no codigo cliente fornecedor
            if(jtCodigoDepositante.getText().equals(""))
            {
                // A null parent centres the dialog on the screen rather than on this frame.
                JOptionPane.showMessageDialog(null, "Digite o codigo do Depositante ou selecione ao lado!");           
                       return;
            }else
            {
            // The field accepts digits only (see keyTyped), so here the text is just the number; a
            // value that does not fit an int would still fail to parse.
            int IdParceiro= Integer.parseInt(jtCodigoDepositante.getText());           
            //////////////chamar a classe DAO do parceiro; criar um metodo na classe que procure parceiro pelo ID/CODIGO                        
            DAOParceiro dao = new DAOParceiro();            
            Parceiro p =new Parceiro();            
            p= dao.listaParceiroId(IdParceiro);
            
          //// este metodo ira procurar no BD o codigo inserido e preenchera um objeto Parceiro como o encontrado.
          // se nao foi encontrado sera retornado um Parceiro vazio.Ou seja, atributos em default.
          // Teremos de usar o IF para testar ambas as possibilidadesde de ter sido encontrado um parceiro ou nao.
          
          if(p==null || p.getId()== 0)
            {
                JOptionPane.showMessageDialog(null, "Código invalido ou não cadastrado!\nVerifique!");               
                jtCodigoDepositante.setText("");
                jtCodigoDepositante.requestFocus();
               
            }else if(p!=null)
                    {
                       if(p.getTipoParceiro()==1)//se o parceiro for do tipo 1 (Cliente/Fornecedor), seleciona no combo
                       {
                      // The string must match a combo item exactly, as "id - name", for the
                      // selection to take effect. Partners absent from the category 1 list cannot
                      // be selected this way.
                      cmbDepositante.setSelectedItem(p.getId()+" - " +p.getNome());
                      jtCodigoArmazem.requestFocus();
                     }else
                        {
                      JOptionPane.showMessageDialog(null, "Este Parceiro não está cadastrado como Cliente/Forneccedor!\nVerifique ou faça um novo cadastro!");
                      jtCodigoDepositante.requestFocus();
                      jtCodigoDepositante.setText("");
                      // Resetting to the placeholder makes the combo handler clear the field and
                      // return focus to it.
                      cmbDepositante.setSelectedIndex(0);
                       }                   
                    }                                          
            }
         }       
    }                                              

    /**
     * Drops every typed character that is not a digit, so pasted or typed letters never reach the
     * field through the keyboard.
     */
    private void jtCodigoDepositanteKeyTyped(java.awt.event.KeyEvent evt) {                                             
       // limitar a digitação a numeros de 0-9
        String caracteres="0987654321";
       if(! caracteres.contains(evt.getKeyChar()+""))
       {
           evt.consume();
       }        
    }                                            

    /**
     * Keeps the depositor code field in step with the combo: the placeholder clears the field, and
     * any real entry copies its id into it. The search filter reads the field, not the combo, so
     * this copy is what makes a combo choice filter the results.
     */
    private void cmbDepositanteActionPerformed(java.awt.event.ActionEvent evt) {                                               
        if(cmbDepositante.getSelectedIndex()==0)
        {
           jtCodigoDepositante.setText("");
           jtCodigoDepositante.requestFocus();
        }
      if(cmbDepositante.getSelectedIndex()>0)
      {
         //****metodo de inserir id parceiro no textfield conforme combobox***
          String texto=(String) cmbDepositante.getSelectedItem();
          // Splitting on " -" keeps the id before the separator. For example, "12 - ABC" gives
          // ["12", " ABC"], so the field receives "12".
          String[] codigo= texto.split(" -");
          jtCodigoDepositante.setText(codigo[0]);
          jtCodigoArmazem.requestFocus();
      }       
    }                                              

    /**
     * Same flow as the depositor key handler, applied to the warehouse code. On success focus
     * moves on to the search button, so Enter can be pressed straight through to a search.
     */
    private void jtCodigoArmazemKeyPressed(java.awt.event.KeyEvent evt) {                                           
    //THIS.DESFAZER PROMETIMENTO DE QUE SEJA FEITO O FOCUS COM A TECLA TAB
        jtCodigoArmazem.setFocusTraversalKeys(0, Collections.EMPTY_SET);
        // Enter (10) or Tab (9) confirms the code; Tab is delivered here because the traversal
        // keys were removed just above.
        if(evt.getKeyCode()==10 || evt.getKeyCode()== 9) 
        {
            //pegar o valor digitado no codigo cliente fornecedor
            if(jtCodigoArmazem.getText().equals(""))
            {
                JOptionPane.showMessageDialog(null, "Digite o codigo do Depositante ou selecione ao lado!");           
                       return;
            }else
            {
            int IdParceiro= Integer.parseInt(jtCodigoArmazem.getText());           
            //////////////chamar a classe DAO do parceiro; criar um metodo na classe que procure parceiro pelo ID/CODIGO                        
            DAOParceiro dao = new DAOParceiro();            
            Parceiro p =new Parceiro();            
            p= dao.listaParceiroId(IdParceiro);
            
          //// este metodo ira procurar no BD o codigo inserido e preenchera um objeto Parceiro como o encontrado.
          // se nao foi encontrado sera retornado um Parceiro vazio.Ou seja, atributos em default.
          // Teremos de usar o IF para testar ambas as possibilidades de ter sido encontrado um parceiro ou nao.
          
            if(p==null || p.getId()== 0)
            {
                JOptionPane.showMessageDialog(null, "Código invalido ou não cadastrado!\nVerifique!");               
                jtCodigoArmazem.setText("");
                jtCodigoArmazem.requestFocus();
               
            } else                                            
            {                        
                if(p.getTipoParceiro()==1)//se o parceiro for do tipo 1 (Cliente/Fornecedor), seleciona no combo
                {
                    // Selecting the matching "id - name" entry triggers cmbArmazemActionPerformed,
                    // which writes the id back and moves focus on.
                    cmbArmazem.setSelectedItem(p.getId()+" - " +p.getNome());
                    btnPesquisar.requestFocus();
                }else
                {
                    JOptionPane.showMessageDialog(null, "Este Parceiro não está cadastrado como Cliente/Forneccedor!\nVerifique ou faça um novo cadastro!");
                    jtCodigoArmazem.requestFocus();
                    jtCodigoArmazem.setText("");
                    cmbArmazem.setSelectedIndex(0);
                }                   
            }                                          
        }    
       }             
    }                                          

    /**
     * Same digit-only filter as the depositor field.
     */
    private void jtCodigoArmazemKeyTyped(java.awt.event.KeyEvent evt) {                                         
     // limitar a digitação a numero de 0-9
        String caracteres="0987654321";
       if(! caracteres.contains(evt.getKeyChar()+""))
       {
           evt.consume();
       }    
    }                                        

    /**
     * Mirrors the warehouse combo into its code field the same way as the depositor combo. A real
     * entry puts focus on the search button.
     */
    private void cmbArmazemActionPerformed(java.awt.event.ActionEvent evt) {                                           
     if(cmbArmazem.getSelectedIndex()==0)
     {
         jtCodigoArmazem.setText("");
         jtCodigoArmazem.requestFocus();
    }
     
     if(cmbArmazem.getSelectedIndex()>0)
     {
         //****metodo de inserir id parceiro no textfield conforme combobox***
          String texto=(String) cmbArmazem.getSelectedItem();
          String[] codigo= texto.split(" -");
          jtCodigoArmazem.setText(codigo[0]);
          btnPesquisar.requestFocus();
     }    
    }                                          

    /**
     * Requires both dates, queries the tickets between them, and then filters that list in memory
     * by the depositor and warehouse codes, when those fields are filled. A missing date only
     * shows the collected messages and leaves the table as it was. An empty result clears the
     * table down to its headers.
     */
    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        List<TicketExterno> lista = new ArrayList<>();
        
        String validacao="";
        if(jtDataInicial.getDate() == null)
        {
            validacao+="Digite a data inicial!\n";
        }
        if(jtDataFinal.getDate() == null )
        {
          validacao+="Digite a data Final!\n";  
        }
        
        if(validacao.equals(""))
        {        
            Date dataFinal= new Date();
            Data d = new Data();
                  
            try 
            {
                Date dataInicial = jtDataInicial.getDate();
                dataFinal = jtDataFinal.getDate();
                // Each date is turned into dd/MM/yyyy text and passed through
                // converteDataParaPadrãoBanco before the query. Any ParseException that conversion
                // throws is caught below.
                SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
            String stringDataInicial = formata.format(dataInicial);
            String stringDataFinal = formata.format(dataFinal);
                
            dataInicial = d.converteDataParaPadrãoBanco(stringDataInicial);
            dataFinal = d.converteDataParaPadrãoBanco(stringDataFinal);                    

            lista=DAOTicketExterno.listaEntreDatas(dataInicial,dataFinal);

            if(!jtCodigoDepositante.getText().equals(""))
            {
                // Removing shifts the later items left, so i is stepped back to re-check the same
                // index. For example, with depositors [5, 7, 5] and filter 5, index 1 is removed
                // and the loop checks the new index 1, the second 5, which stays.
                for(int i=0; i<lista.size(); i++)
                {
                   // The code text is parsed again for each item. A value too large for an int
                   // throws NumberFormatException, which the catch below reports as an invalid
                   // code.
                   if(lista.get(i).getFkDepositante() != Integer.parseInt(jtCodigoDepositante.getText()))
                   {
                       lista.remove(lista.get(i));
                       i--;
                   }             
                }
            }
            // This filter runs on what the depositor filter kept, so filling both codes keeps only
            // tickets that match both.
            if(!jtCodigoArmazem.getText().equals(""))
            {
                for(int i=0; i<lista.size(); i++)
                {
                   if(lista.get(i).getFkArmazem() != Integer.parseInt(jtCodigoArmazem.getText()))
                   {
                       lista.remove(lista.get(i));
                       i--;
                   }             
                }
            }

           atualizaTabela(lista);
            
            } catch (ParseException ex) 
            {
                JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: "+ ex);
            }
            catch (NumberFormatException ex)
            {
                JOptionPane.showMessageDialog(null, "Código invalido ou não cadastrado!\nVerifique!");
            }
            
            }else
            {
              JOptionPane.showMessageDialog(null, validacao);
            }
    }                                            

    /**
     * Opens the shared ticket registration frame and fits it to the desktop. setPosicao comes
     * after setVisible, so the frame is positioned once it is shown.
     */
    private void btnNovoTicketExternoActionPerformed(java.awt.event.ActionEvent evt) {                                                     
          CadTicketExterno.getInstance().setVisible(true);
          CadTicketExterno.getInstance().setPosicao();
    }                                                    

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // Only hides the frame. The singleton keeps its state, and getInstance hands back this
        // same window, matching the HIDE_ON_CLOSE setting in initComponents.
        hide();
    }                                         

    /**
     * A double click opens the clicked ticket's details in the registration frame, identified by
     * the id in column 0.
     */
    private void tabelaTicketsExternoMouseClicked(java.awt.event.MouseEvent evt) {                                                  
        // dando duploclique para aparecer detalhes do Ticket Externo
        if (evt.getClickCount() == 2)
        {
            // JTable.getValueAt takes a view row and converts it to the model row, so the id is
            // correct even after sorting. The cast relies on column 0 holding the ticket id added
            // as an Integer.
            int idTicket= (Integer) tabelaTicketsExterno.getValueAt(tabelaTicketsExterno.getSelectedRow(), 0);
                    	    
            CadTicketExterno.getInstance().setVisibleDetalheTicketExterno(idTicket);			
       
        }         
    }                                                 

    
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnNovoTicketExterno;
    private javax.swing.JButton btnPesquisar;
    private javax.swing.JComboBox<String> cmbArmazem;
    private javax.swing.JComboBox<String> cmbDepositante;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jtCodigoArmazem;
    /**
     * The two code fields are the only input the search filters read; the combos affect the search
     * only through these fields.
     */
    private javax.swing.JTextField jtCodigoDepositante;
    private com.toedter.calendar.JDateChooser jtDataFinal;
    /**
     * Both date choosers start at today's date and must hold a date before a search runs.
     */
    private com.toedter.calendar.JDateChooser jtDataInicial;
    /**
     * Starts with a placeholder model from initComponents; the constructor replaces it through
     * atualizaTabela before the frame is shown.
     */
    private javax.swing.JTable tabelaTicketsExterno;
    // End of variables declaration                   
}
