package View;

import Control.Data;
import Control.UpperCaseDocument;
import Control.ValidaPlaca;

import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOTicket;

import Model.Parceiro;
import Model.Produto;
import Model.Ticket;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * @see Formulário para exibição dos tickets de pesagem.
 */
public class TicketsDePesagem extends javax.swing.JInternalFrame {

    /**
     * @see Variáveis globais do formulário
     */
    List<Ticket> listaTickets = new ArrayList<>();      //Lista dos tickets na tabela
    TableRowSorter sorter=null;                         //Sorter da tabela
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");        //Máscara para formatação de números decimais
    
    //Cria única instancia do formulário global
    private static TicketsDePesagem instance = null;
    
    /**
     * Lazily creates the single form and adds it to the main desktop pane only on first use, so
     * later calls return the same frame without adding it again.
     */
    public static TicketsDePesagem getInstance() {
        if (instance == null) {
            instance = new TicketsDePesagem();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * @see Método para setar o tamanho e posição do formulário
     */
    @SuppressWarnings("empty-statement")
    public void setPosicao(){        
        // The frame is shrunk only on an axis where it is larger than the desktop. For example, a
        // 1000 px wide desktop and a 1250 px frame give a width of 900 (90%), while a 600 px frame
        // keeps its own width.
        Dimension d = this.getDesktopPane().getSize();
        int newWidth=0; int newHeight=0;
                
            if(d.width < this.getSize().width){
                double calculo = d.width * 0.9;
                    newWidth = (int) calculo;            
            }else{
                newWidth = this.getSize().width;        
            };
            
            if(d.height < this.getSize().height){
                double calculo = d.height * 0.9;
                    newHeight = (int) calculo;            
            }else{
                newHeight = this.getSize().height;        
            };

        this.setSize(newWidth,newHeight);
        // This centres the frame using its size after setSize. With a 1000 px desktop and a 900 px
        // frame, x is (1000-900)/2 = 50.
        this.setLocation((d.width - this.getSize().width)/2,(d.height - this.getSize().height)/2);
    };
    
    /**
     * @see Construtor, lista os ultimos tickets emitidos e seta as datas iniciais para a data atual
     */
    public TicketsDePesagem() {
        initComponents();
        listaUltimos50Tickets();
        
        // Both date choosers start at today, so a search without changes lists today's tickets.
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
    
        // The plate field is given an upper-case document, and the search compares plates with
        // equals, so typed plates match stored upper-case plates.
        jtNumPlaca.setDocument(new UpperCaseDocument());
        // Focus starts on the search button, so pressing Enter runs a search with the default
        // dates.
        btnPesquisar.requestFocus();
    }
    
    
    /**
     * @see Métodos para carga do status do ticket, descrição do produto e tipo de pesagem
     */
    
    //Recebe um código definido pelo sistema para status do ticket e retorna como string
    public static String defineStatusTicket(int status){
        String statusString = "";
        switch (status) {
                    case 0:
                        statusString = "CONCLUÍDO";
                        break;
                    case 1:
                        statusString = "AGUARDANDO SAÍDA";
                        break;
                    case 2:
                        statusString = "CANCELADO";
                        break;
                    default:
                        statusString = "ERRO";
                        break;
                }
                return statusString;
    };
    
    //recebe o código de um produto e retorna a respectiva descrição cadastrada
    public static String defineDescMaterial(int idProduto){
        String Descricao = "";
        
        DAOProduto daoProduto = new DAOProduto();
        Produto p = new Produto();
        
        p = daoProduto.listaProdutoId(idProduto);
        Descricao = p.getDescricao();
        
        return Descricao;
    };

    //Recebe um código definido pelo sistema e retorna o tipo de pesagem
    public static String defineTipoPesagem(int tipoPesagem){
        String descricao = "";
        
        switch (tipoPesagem){
            case 0:
                descricao = "Todas";
                break;
            case 1:
                 descricao = "CARGA (EXPEDIÇÃO)";
                 break;
            case 2:
                 descricao = "DESCARGA (RECEPÇÃO)";
                 break;
            case 3:
                 descricao = "PESAGEM AVULSA";
                 break;
            case 4:
                 descricao = "TRANSFERENCIA(-) (C)";
                 break;   
            case 5:
                 descricao = "TRANSFERENCIA(+) (D)";
                 break;
            case 6:
                 descricao = "QUEBRA-TÉCNICA ACT";
                 break;
            default:
                descricao = "erro";
                break;
        }
        return descricao;
    };
    
    //Recebe id de parceiro e retorna a razão social
    public static String defineClienteFornecedor(int idParceiro){
        Parceiro p = new Parceiro();
        DAOParceiro daoParceiro = new DAOParceiro();

        p = daoParceiro.listaParceiroId(idParceiro);
        String nome = p.getNome();
        
        return nome;
    };
    
    //Lista os ultimos 50 tickets registrados no sistema e atualiza a tabela, que é chamado ao inicializar o componente.
    public void listaUltimos50Tickets(){
        DAOTicket dao = new DAOTicket();
        listaTickets = dao.listaUltimos50();
        
        //Remove os tipo de pesagem Transferência Crédito, Débito e Quebra-Técnica da lista de tickets exibidos
        for(int i = 0; i<listaTickets.size(); i++){
            // Types 4, 5 and 6 are dropped before the table is filled, so only regular weighings
            // appear in the default listing.
            if(listaTickets.get(i).getTipoPesagem() == 4 || listaTickets.get(i).getTipoPesagem() == 5 ||listaTickets.get(i).getTipoPesagem() == 6){
                listaTickets.remove(listaTickets.get(i));
                // Removing shifts the next ticket into index i, so i is stepped back to examine
                // that position again. Without this, two excluded tickets in a row would leave the
                // second one in the list.
                i--;
            };
        };
        
        atualizaTabelaTickets(listaTickets);
    };
        
    //Atualiza os dados na tabela que exibe os tickets de pesagens existentes (Recebe um array list de tickets e preenche a tabela)
    public void atualizaTabelaTickets(List<Ticket> listaTickets){
    DefaultTableModel model;
        // A fresh model is built on every refresh, so the previous rows are discarded, not
        // appended to.
        model = new DefaultTableModel(
            null,
                new String [] {
                    "Nº Ticket", "Placa", "Status", "Tipo Pesagem", "Produto", "Data Pesagem Entrada", "Data Pesagem Saída", "Cliente/Fornecedor", "1º Pesagem(kg)", "2º Pesagem(kg)", "Peso parcial(kg)", "Descontos(kg)" , "Peso Liquido(kg)", "Motorista"
                }
            ) {
                // All cells are read-only, so a double click opens details instead of starting an
                // edit.
                @Override
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            }; 
        
            // The sorter is rebuilt for each new model because a row sorter is tied to the model
            // it was created with.
            sorter = new TableRowSorter<>(model);
            tabelaTickets.setRowSorter(sorter);
             
            for(Ticket t : listaTickets){
                //Verifica se o ticket atual NÃO é uma transferência de débito ou crédito, se for não adiciona a lista de tickets a ser exibida
                if(t.getTipoPesagem() != 4 && t.getTipoPesagem() != 5){
                // Only the text before the first space is displayed, which is the date part when
                // the stored value is "date time".
                String dataPesoEntrada[] = t.getDataPesagemEntrada().split(" ");
                String dataPesoSaida[] = null;
                if(t.getDataPesagemSaida()==null){
                    // A ticket with no exit weighing yet shows "aguardando" in the exit date
                    // column instead of a date.
                    dataPesoSaida = new String[1];
                    dataPesoSaida[0] = "aguardando";
                }else{
                     dataPesoSaida = t.getDataPesagemSaida().split(" ");
                };    
                   
                // Each weight goes through df, which has grouping and no decimal places. A value
                // of 12345.6 is shown as "12,346", using the platform locale's grouping separator.
                String pesoEntrada = df.format(t.getPesoEntrada());
                String pesoSaida = df.format(t.getPesoSaida());
                String pesoParcial = df.format(t.getPesoParcial());
                String totalDesconto = df.format(t.getTotalDescontos());
                String pesoLiquidoTotal = df.format(t.getPesoLiquidoTotal());
                
                //Verifica o status do ticket e declara a variavel "status" pra receber o valor
                String status = defineStatusTicket(t.getStatus());
                
                //Busca a descrição cadastrada do material do ticket
                String descricaoMaterial = defineDescMaterial(t.getFkMaterial()); 
                
                //Verifica o tipo da pesagem e atribui uma descrição para essa pesagem
                String tipoPesagem = defineTipoPesagem(t.getTipoPesagem());
                
                //Verifica o Código do cliente/fornecedor e pesquisa a respectiva razão social deste Parceiro, salva a razão social
                String clienteFornecedor = defineClienteFornecedor(t.getFkClienteFornecedor());
                
                //Verifica o Código do motorista e pesquisa a respectiva razão social deste parceiro (motorista), e salva a razão social
                String nomeMotorista = defineClienteFornecedor(t.getFkMotorita());
                
                    model.addRow(new Object[]{
                           t.getIdTicket(),
                           t.getPlaca(),
                           status,
                           tipoPesagem,
                           descricaoMaterial,
                           dataPesoEntrada[0],
                           dataPesoSaida[0],
                           clienteFornecedor,
                           pesoEntrada,
                           pesoSaida, 
                           pesoParcial,
                           totalDesconto,
                           pesoLiquidoTotal,
                           nomeMotorista
                        });
                };
            };
    
            // The renderer is registered for Object.class, so it applies to every column. The Nº
            // Ticket id falls back to the default number renderer.
            tabelaTickets.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // Colour is decided from the Status column (index 2) of the displayed row.
                // Cancelled rows are red, tickets waiting for exit are dark blue, and all others
                // are green.
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 2);
                if(ref!=null && ref.equals("CANCELADO")){
                    setForeground(Color.RED);
                }else if(ref!=null && ref.equals("AGUARDANDO SAÍDA")){
                    setForeground(new Color(0,0,139));
                }else{    
                    // The green is applied only to unselected rows. A selected row keeps the
                    // selection foreground already set by the super call, so the highlight stays
                    // readable.
                    boolean sel = isSelected;      
                    if(sel!=true){          
                        setForeground(new Color(0,153,0));                       
                    }else{
                        setForeground(getForeground());
                        };           
                    };
                return this;            
                };
            });
                 
    //adiciona o model na tabela personalizada.
    tabelaTickets.setModel(model);
        //define o tamanho de cada coluna da tabela        
        tabelaTickets.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Auto-resize is off, so these widths are kept and the table scrolls horizontally. Column
        // 11 (Descontos) is not sized here and keeps the default width.
        tabelaTickets.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaTickets.getColumnModel().getColumn(1).setPreferredWidth(80);
        tabelaTickets.getColumnModel().getColumn(2).setPreferredWidth(140);
        tabelaTickets.getColumnModel().getColumn(3).setPreferredWidth(250);
        tabelaTickets.getColumnModel().getColumn(4).setPreferredWidth(160);
        tabelaTickets.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabelaTickets.getColumnModel().getColumn(6).setPreferredWidth(80);
        tabelaTickets.getColumnModel().getColumn(7).setPreferredWidth(300);
        tabelaTickets.getColumnModel().getColumn(8).setPreferredWidth(90);;
        tabelaTickets.getColumnModel().getColumn(9).setPreferredWidth(90);
        tabelaTickets.getColumnModel().getColumn(10).setPreferredWidth(100);
        tabelaTickets.getColumnModel().getColumn(12).setPreferredWidth(80);
        tabelaTickets.getColumnModel().getColumn(13).setPreferredWidth(200);
    };
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jtNumTicket = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jtNumPlaca = new javax.swing.JTextField();
        btnPesquisar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaTickets = new javax.swing.JTable();
        btnFecharTickets = new javax.swing.JButton();
        btnNovaPesagem = new javax.swing.JButton();
        jtDataInicial = new com.toedter.calendar.JDateChooser();
        jtDataFinal = new com.toedter.calendar.JDateChooser();

        // Closing only hides the frame, so getInstance keeps returning this same, still-attached
        // instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Tickets de Pesagem");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png"))); // NOI18N

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Data Final: ");

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Nº Ticket: ");

        jtNumTicket.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jtNumTicket.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtNumTicketKeyTyped(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setText("Nº Placa: ");

        jtNumPlaca.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jtNumPlaca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtNumPlacaKeyPressed(evt);
            }
        });

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Atualizar.png"))); // NOI18N
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });

        // The default text colour is the same green the cell renderer uses for completed tickets.
        tabelaTickets.setForeground(new java.awt.Color(0, 153, 0));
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
        tabelaTickets.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabelaTicketsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabelaTickets);

        btnFecharTickets.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFecharTickets.setText("Fechar");
        btnFecharTickets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharTicketsActionPerformed(evt);
            }
        });

        btnNovaPesagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png"))); // NOI18N
        btnNovaPesagem.setText("Novo");
        btnNovaPesagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovaPesagemActionPerformed(evt);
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
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 1218, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(btnNovaPesagem)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnFecharTickets)))
                        .addGap(14, 14, 14))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addGap(16, 16, 16)))
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jtNumTicket, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel4)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jtNumPlaca, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel1))
                    .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(jtNumTicket, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)
                        .addComponent(jtNumPlaca, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFecharTickets)
                    .addComponent(btnNovaPesagem))
                .addGap(14, 14, 14))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @see Evento de resposta quando uma tecla é apertada no campo "jtNumTicket"
     */
    private void jtNumTicketKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtNumTicketKeyTyped
        // Only the digits 0 to 9 are let through. Any other typed character is consumed, which
        // keeps the later Integer.parseInt from receiving letters.
        String caracteres = "0987654321";
            if(!caracteres.contains(evt.getKeyChar()+"")){
                evt.consume();        
            };
    }//GEN-LAST:event_jtNumTicketKeyTyped

    /**
     * @see Evento de resposta quando uma tecla é apertada no campo "jtNumPlaca"
     */
    private void jtNumPlacaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtNumPlacaKeyPressed
        // Emptying the forward traversal keys lets Tab reach this listener instead of moving focus
        // automatically. Tab and Enter are then handled the same way below.
        jtNumPlaca.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        
        if((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)){
            // An empty plate moves straight on to the search button. A typed plate moves on only
            // when validaPlacaDigitada returns 1, otherwise focus stays in the field.
            if(!jtNumPlaca.getText().equals("")){                
                ValidaPlaca v = new ValidaPlaca();
                int valida = v.validaPlacaDigitada(jtNumPlaca.getText());
            
            //Se a placa digitada for válida, passa para o próximo campo.
            if(valida==1){
                btnPesquisar.requestFocus();
            };
            }else{
           btnPesquisar.requestFocus(); 
            };
         };
    }//GEN-LAST:event_jtNumPlacaKeyPressed

    /**
     * @see Evento de resposta quando o botão "btnPesquisar" é clicado
     */
    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        List<Ticket> lista = new ArrayList<>();  
        DAOTicket daoTicket = new DAOTicket();
        
        //Verifica se o campo "num Ticket" esta preenchido, se estiver pesquisa o ticket com o Id igual ao que foi digitao e atualiza a tabela
        if(!jtNumTicket.getText().equals("")){
            Ticket t = new Ticket();
            try {
                t = daoTicket.pesquisaPorId(Integer.parseInt(jtNumTicket.getText()));
            } catch (NumberFormatException ex) {
                t = null;
            }
            
            // A ticket counts as found only when it is non-null and has a positive id. On a failed
            // lookup, the table goes back to the default listing and focus returns to the number
            // field.
            if(t!=null && t.getIdTicket()>0){
                lista.add(t);
            atualizaTabelaTickets(lista);
            // The plate field is cleared because it played no part in a search by number.
            jtNumPlaca.setText("");
            }else{
                JOptionPane.showMessageDialog(null, "Ticket não encontrado!\nVerifique o número do Ticket ou procure por data de criação!");
                listaUltimos50Tickets();
                jtNumTicket.requestFocus();
            
            };        
        }else{
            String validacao = "";
            //verifica se as datas inicial e final são nulas
            if(jtDataInicial.getDate() == null){
                validacao = validacao + "Digite a data inicial!\n";
            };
            if(jtDataFinal.getDate() == null){
                validacao = validacao + "Digite a data Final!\n";
            };
            
            if(validacao.equals("")){
                Date dataFinal = new Date(); 
                //Converte as datas escolhidas para o padrão do banco
                Data formataData = new Data();
                
                try {
                    Date dataInicial =  jtDataInicial.getDate();
                    dataFinal =  jtDataFinal.getDate();
                    
                    // The chosen dates are turned into dd/MM/yyyy text and then parsed by
                    // converteDataParaPadrãoBanco, so the time of day from the chooser is not
                    // carried into the query.
                    SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
                    String stringDataInicial = formata.format(dataInicial);
                    String stringDataFinal = formata.format(dataFinal);
             
                    dataInicial = formataData.converteDataParaPadrãoBanco(stringDataInicial);
                    dataFinal = formataData.converteDataParaPadrãoBanco(stringDataFinal);
                    
                    lista = daoTicket.listaEntreDatas(dataInicial, dataFinal);
                    
                    //Remove os tipo de pesagem Transferência Crédito, Débito e Quebra-Técnica da lista de tickets exibidos
                    for(int i = 0; i<lista.size(); i++){
                        // This filter matches the one in listaUltimos50Tickets and must be kept in
                        // step with it. The i-- re-checks the element that slid into the removed
                        // slot.
                        if(lista.get(i).getTipoPesagem() == 4 || lista.get(i).getTipoPesagem() == 5 ||lista.get(i).getTipoPesagem() == 6){
                            lista.remove(lista.get(i));
                            i--;
                        };
                    };
                    
                    // The full date-range result is shown first. If a plate was typed, the table
                    // is replaced just below by the plate-only subset.
                    atualizaTabelaTickets(lista);
                    
                    //Verifica se existe alguma placa digitada, se houver, filtra a lista de tickets retornados pela data sugerida pela placa digitada
                    if(!jtNumPlaca.getText().equals("")){
                        //Verifica se a lista contem a placa digitada, cado exista irá salvar em uma lista temporaria.
                        
                        List<Ticket> listaFiltrada = new ArrayList<>();
                        for(Ticket t : lista){
                            // The plate filter runs in memory on the date-range result and needs
                            // an exact match. Tickets without a plate are skipped.
                            if(t.getPlaca()!=null && t.getPlaca().equals(jtNumPlaca.getText())){
                                listaFiltrada.add(t);
                            };
                        };
                        // An empty filtered list produces an empty table without any message.
                        atualizaTabelaTickets(listaFiltrada);
                    };   
                
                } catch (ParseException ex) {
                    // A date that cannot be converted stops the search, shows the parse error, and
                    // leaves the table as it was.
                    JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
                };
                
            }else{
                JOptionPane.showMessageDialog(null, validacao);
            };        
        };
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * @see Evento de resposta quando o mouse clica na tabela de Tickets
     */
    private void tabelaTicketsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabelaTicketsMouseClicked
        //Verifica se o usuário clicou 2x, e exibe o form "detalhes do ticket" se tiver algum ticket com id referente a linha selecionada
        if(evt.getClickCount()==2){
            // Column 0 holds the ticket id as an Integer taken from Ticket.getIdTicket, so it is
            // unboxed to int here. The row index is the selected row as displayed, which may be
            // sorted.
            int idTicket = (int) tabelaTickets.getValueAt(tabelaTickets.getSelectedRow(), 0);
            
            new DetalhesTicket();
            // The details form is reached through its getInstance accessor, which receives the id
            // and is then positioned.
            DetalhesTicket.getInstance().setVisibleRecebeTicket(idTicket);
            DetalhesTicket.getInstance().setPosicao();
        };
    }//GEN-LAST:event_tabelaTicketsMouseClicked

    /**
     * @see Evento de resposta quando o botão "Novo" é clicado
     */
    private void btnNovaPesagemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovaPesagemActionPerformed
        // The weighing form is shown and positioned before the scale check. A failure to open the
        // port is only logged, and the form stays open.
        Pesagem.getInstance().setVisible(true);
        Pesagem.getInstance().setPosicao();
        
        //Verifica se a balança está conectada.
         try {
            Pesagem.getInstance().verificaBalancaConectada();
        } catch (PortInUseException ex) {
            Logger.getLogger(TicketsDePesagem.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(TicketsDePesagem.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedCommOperationException ex) {
            Logger.getLogger(TicketsDePesagem.class.getName()).log(Level.SEVERE, null, ex);
        };
    }//GEN-LAST:event_btnNovaPesagemActionPerformed

    /**
     * @see Evento de resposta quando o botão "Fechar" é clicado
     */
    private void btnFecharTicketsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharTicketsActionPerformed
        //Limpa o campo NºTicket, limpa o campo NºPlaca, atualiza a tabela, esconde o formulário
        jtNumTicket.setText("");
        jtNumPlaca.setText("");
        // The fields are reset and the default listing reloaded before hiding, so the next
        // getInstance call shows the form in its initial state.
        listaUltimos50Tickets();
        
        // The frame is hidden, not disposed, which matches HIDE_ON_CLOSE and keeps the singleton
        // instance reusable.
        this.hide();
    }//GEN-LAST:event_btnFecharTicketsActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFecharTickets;
    private javax.swing.JButton btnNovaPesagem;
    private javax.swing.JButton btnPesquisar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private com.toedter.calendar.JDateChooser jtDataFinal;
    private com.toedter.calendar.JDateChooser jtDataInicial;
    private javax.swing.JTextField jtNumPlaca;
    private javax.swing.JTextField jtNumTicket;
    private javax.swing.JTable tabelaTickets;
    // End of variables declaration//GEN-END:variables
}
