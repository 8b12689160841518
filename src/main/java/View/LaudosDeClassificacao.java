/*
 * Swing internal frame that lists grain classification reports in a read-only table and lets the
 * user search them by report number, by date range, or by date range plus plate. One shared
 * instance is created on first request and attached to the main desktop pane. On open it loads the
 * most recent reports, and every search builds a new table model through atualizaTabelaLaudos.
 * Each row gets a text status derived from a numeric code and a product description looked up by
 * id, and the renderer colors the whole row from that status. Double-clicking a row loads the full
 * report by id and hands it to the report editing screen.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;
import Control.ValidaPlaca;

import DAO.DAOLaudoClassificacao;
import DAO.DAOProduto;

import Model.LaudoClassificacao;
import Model.Produto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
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

public class LaudosDeClassificacao extends javax.swing.JInternalFrame {

    /*INICIALIZAÇÃO DE VARIAVEIS DE INSTANCIA*/
    
    List<LaudoClassificacao> listaLaudos = new ArrayList<LaudoClassificacao>();
    /**
     * Rebuilt in atualizaTabelaLaudos every time the table is refreshed, so it always wraps the
     * model currently shown instead of an earlier one.
     */
    TableRowSorter sorter = null;
    
   //GARANTE QUE A TELA DE LAUDOS SEJA INSTANCIADA APENAS UMA VEZ
    private static LaudosDeClassificacao instance = null;
    /**
     * Creates the frame lazily and adds it to the desktop pane only on that first call, so later
     * calls return the same frame without adding it twice. Because the frame hides instead of
     * disposing on close, the instance stays valid for reuse.
     */
    public static LaudosDeClassificacao getInstance()
    {
        if(instance == null)
        {
            instance = new LaudosDeClassificacao();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }
    
    
    //SETA A POSIÇÃO DA JANELA DE TELA DE LAUDOS NA TELA
     public void setPosicao() {
        // Shrinks the frame to 90% of any desktop dimension it exceeds, keeps it otherwise, then
        // centers it. Example: desktop 1000x700 and frame 1250x600 gives width 900, height 600 and
        // location (50, 50).
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = 0;
        int newHeight = 0;
        // Each axis is checked on its own, so a frame that is too wide but short enough only loses
        // width.
        if (d.width < this.getSize().width) {
            double calculo = d.width * 0.9;
            newWidth = (int) calculo;
        } else {
            newWidth = this.getSize().width;
        }
        if (d.height < this.getSize().height) {
            double calculo = d.height * 0.9;
            newHeight = (int) calculo;
        } else {
            newHeight = this.getSize().height;
        }
        this.setSize(newWidth, newHeight);
        // Reads the size back after setSize so centering uses the size that was just applied.
        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }
     
     //TELA DO USUARIO RECEBENDO AS CONFIGURAÇÕES PARA OPERAR
    public LaudosDeClassificacao()
    {
        // Components must exist before the table is filled, so initComponents has to run before
        // listaUltimos50Laudos.
        initComponents();
        listaUltimos50Laudos();
        Date agora = new Date();
        SimpleDateFormat formataData = new SimpleDateFormat("dd/MM/yyyy");
        // Both date pickers start on the current day, so a search with no changes covers only
        // today.
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        jtNumPlaca.setDocument(new UpperCaseDocument());
        // Requests focus for the search button so the user can trigger a search right away.
        btnPesquisar.requestFocus();
        
    }
    
    
    //METODO CRIADO PARA MONTAR A STRING COMO O STATUS DO LAUDO PARA A TABELA
    public String defineStatusLaudo(int status){
        // Maps the numeric report status to the label shown in the Status column; for example 1
        // gives "NÃO FINALIZADO" and any code outside 0 to 2, such as 5, gives "ERRO". The
        // renderer compares against these exact strings, so changing a label also means changing
        // the renderer.
        String statusString = "";
        
        switch(status){
            case 0: statusString = "COMPLETO";
                    break;
            case 1: statusString = "NÃO FINALIZADO";
                    break;
            case 2: statusString = "CANCELADO";
                    break;
            default: statusString = "ERRO";
                     break;
        }
        
        return statusString;
    }
    
    
    //METODO CRIADO PARA MONTAR A STRING COM A DESCRIÇÃO DO MATERIAL PARA A TABELA
    public String defineDescMaterial(int idProduto){
        // Runs a product lookup by id once for each table row and returns that product's
        // description for the Produto column.
        String Descricao = "";
        DAOProduto dao = new DAOProduto();
        Produto p = new Produto();
        
        p = dao.listaProdutoId(idProduto);
        // Reads the description from whatever object the DAO returned; there is no check on it
        // first.
        Descricao = p.getDescricao();
        
        return Descricao;
    }
    
    
    //CRIANDO AS COLUNAS DA TABELA E RESPECTIVAMENTE SETANDO OS SEUS VALORES
    public void atualizaTabelaLaudos (List<LaudoClassificacao> listaLaudos){
        //CRIANDO AS COLUNAS DA TABELA
        DefaultTableModel model = new DefaultTableModel(null,
                new String [] {"Nº Laudo","Placa", "Status","Data", "Produto", "Umidade(%)", "Impureza(%)","Verdes(%)",
                                "Quebrados(%)", "Carunchados(%)", "Queimados(%)", "Ardidos(%)", "Mofados(%)",
                                "Total Avariados(%)", "Ticket"}){
            
        //METODO SETADO PARA BLOQUEAR A EDIÇÃO DAS CELULAS DA TABELA
        @Override
           public boolean isCellEditable(int row, int col){
               // Returning false for every cell makes the table read-only, so a double-click opens
               // the report instead of starting cell editing.
               return false;
        }
        };
        
        //TORNANDOS A TABELA AUTO ORDENAVEL AO SER CHAMADA
        sorter = new TableRowSorter<>(model);
        // The sorter is built over the new model before rows are added, so the column-header
        // sorting matches the rows added next.
        tabelaLaudosClassificacao.setRowSorter(sorter);
        
        //PERCORRENDO A LISTA COM AS INFORMAÇÕES DOS LAUDOS E INSERINDO NA TABELA
        for(LaudoClassificacao l : listaLaudos){
            
            //ISOLANDO A DATA
            String[] data = l.getDataClassificacao().split(" ");
            
            //OBTENDO O STATUS DO LAUDO E DESCRIÇÃO DO MATERIAL
            String status = defineStatusLaudo(l.getStatus());
            // The text before the first space in the classification date is the only part shown in
            // the Data column; if there is no space, the whole string is kept.
            String descricaoMaterial = defineDescMaterial(l.getFkProdutoTicket());
            
            //AGRUPANDO OS DADOS PARA INSERIR
            Object rowData[] = new Object[] {l.getIdLaudo(),l.getPlaca(), status, data[0], descricaoMaterial, l.getPorcentualUmidade(),
                                            l.getPorcentualImpureza(), l.getPorcentualVerdes(), l.getPorcentualQuebrados(), l.getPorcentualCarunchados(), 
                                            l.getPorcentualQueimados(), l.getPorcentualArdidos(), l.getPorcentualMofados(), l.getPorcentualTotalAvariados(),
                                            l.getFkTicket()};
            
            //ADICIONANDO OS DADOS NA TABELA
            model.addRow(rowData);
        }
        
        //MUDANDO A COR DAS LETRAS DA LINHA COM BASE NO STATUS DO LAUDO
        tabelaLaudosClassificacao.setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
        // Applies to every column, since DefaultTableModel reports Object as the class of each
        // column. The color is taken from the Status column of the row, not from the cell being
        // drawn, so all cells in a row share one color.
        @Override
        public Component getTableCellRendererComponent (JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column){
        // The superclass call sets the text, background and selection colors first; the lines
        // below only override the foreground.
        super.getTableCellRendererComponent(table, value,isSelected,hasFocus,row,column);
        Object ref;
        // The view row is converted to a model row so that, after the user sorts, the color still
        // comes from the same report that is drawn on that line.
        ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 2);
                
        // Cancelled rows are drawn red and unfinished rows dark blue, whether or not they are
        // selected.
        if(ref != null && ref.equals("CANCELADO")){
                 setForeground(Color.RED);
        }
        
        else if(ref != null && ref.equals("NÃO FINALIZADO")){
                setForeground(new Color(0, 0, 139));
        }
        
        else{ 
            // For any other status, a selected row keeps the selection foreground the superclass
            // already set, and an unselected row is drawn green.
            boolean sel = isSelected;
            if(sel){
                setForeground(getForeground());
            }   
        else {
                setForeground(new Color(0, 153, 0));
        }
        }
         // The renderer returns itself, so the color set here lasts only until the next cell is
         // painted.
         return this;
            }
            
        });
        
        //INSERINDO O MODELO NA TABELA
        tabelaLaudosClassificacao.setModel(model);
        //DESATIVANDO O REDIMENSIONAMENTO AUTOMATICO DAS COLUNAS
        tabelaLaudosClassificacao.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        //AJUSTANDO O TAMANHO DE CADA UMA DAS COLUNAS
        tabelaLaudosClassificacao.getColumnModel().getColumn(0).setPreferredWidth(70);
        // Widths are set after setModel because replacing the model rebuilds the columns, which
        // would discard widths set earlier.
        tabelaLaudosClassificacao.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabelaLaudosClassificacao.getColumnModel().getColumn(2).setPreferredWidth(120);
        tabelaLaudosClassificacao.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabelaLaudosClassificacao.getColumnModel().getColumn(4).setPreferredWidth(160);
        tabelaLaudosClassificacao.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabelaLaudosClassificacao.getColumnModel().getColumn(6).setPreferredWidth(80);
        tabelaLaudosClassificacao.getColumnModel().getColumn(8).setPreferredWidth(100);
        tabelaLaudosClassificacao.getColumnModel().getColumn(9).setPreferredWidth(110);
        tabelaLaudosClassificacao.getColumnModel().getColumn(10).setPreferredWidth(100);
        tabelaLaudosClassificacao.getColumnModel().getColumn(12).setPreferredWidth(80);
        tabelaLaudosClassificacao.getColumnModel().getColumn(13).setPreferredWidth(120);

        
    }
    
     //METODO INSERIDO PARA SELECIONAR OS ULTIMOS LAUDOS CRIADOS NO PROGRAMA
    public void listaUltimos50Laudos()
    {
        //INSTANCIANDO DAO DE LAUDO DE CLASSIFICAÇÂO
        DAOLaudoClassificacao daoLaudo = new DAOLaudoClassificacao();
        // The result replaces the listaLaudos field as well as refreshing the table.
        listaLaudos = daoLaudo.listaUltimos50();
        atualizaTabelaLaudos(listaLaudos);
}

    
    /**
     * Builds the widgets, wires each listener to its handler method, and lays out the form. The
     * 4x4 placeholder model set on the table here is replaced when the constructor calls
     * listaUltimos50Laudos.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        btnNovoLaudoClassificacao = new javax.swing.JButton();
        btnFecharLaudos = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaLaudosClassificacao = new javax.swing.JTable();
        jLabel3 = new javax.swing.JLabel();
        jtNumLaudo = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jtNumPlaca = new javax.swing.JTextField();
        btnPesquisar = new javax.swing.JButton();
        jtDataInicial = new com.toedter.calendar.JDateChooser();
        jtDataFinal = new com.toedter.calendar.JDateChooser();

        // Hiding instead of disposing keeps the single shared instance usable after the frame is
        // closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Laudos de Classificação");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Classificacao.png"))); // NOI18N

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Data Final: ");

        btnNovoLaudoClassificacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png"))); // NOI18N
        btnNovoLaudoClassificacao.setText("Novo");
        btnNovoLaudoClassificacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoLaudoClassificacaoActionPerformed(evt);
            }
        });

        btnFecharLaudos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFecharLaudos.setText("Fechar");
        btnFecharLaudos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharLaudosActionPerformed(evt);
            }
        });

        // Green is also the color the renderer gives to unselected rows whose status is neither
        // cancelled nor unfinished.
        tabelaLaudosClassificacao.setForeground(new java.awt.Color(0, 153, 0));
        tabelaLaudosClassificacao.setModel(new javax.swing.table.DefaultTableModel(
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
        tabelaLaudosClassificacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabelaLaudosClassificacaoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabelaLaudosClassificacao);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Nº Laudo: ");

        jtNumLaudo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Typed characters are filtered here so the report-number field only receives digits.
        jtNumLaudo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtNumLaudoKeyTyped(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setText("Nº Placa: ");

        jtNumPlaca.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // The plate field reacts to key presses instead of typed characters, because Tab has to be
        // seen here as a key code.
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

        // GroupLayout puts the date row and the number/plate/search row above a scroll pane that
        // takes the extra space, with the New and Close buttons at the bottom right.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 1220, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(btnNovoLaudoClassificacao)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnFecharLaudos)))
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
                                .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jtNumLaudo, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel4)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jtNumPlaca, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(btnPesquisar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE))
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
                    .addComponent(jtDataInicial, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataFinal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnPesquisar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(jtNumLaudo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)
                        .addComponent(jtNumPlaca, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 425, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFecharLaudos)
                    .addComponent(btnNovoLaudoClassificacao))
                .addGap(14, 14, 14))
        );

        // Sizes the frame to the preferred sizes of the layout before setPosicao adjusts it to the
        // desktop.
        pack();
    }

    private void btnNovoLaudoClassificacaoActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the shared report editing screen empty for a new report, then positions it on the
        // desktop.
        CadLaudoClassificacao.getInstance().setVisible(true);
        CadLaudoClassificacao.getInstance().setPosicao();
    }

    private void btnFecharLaudosActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing both search fields and reloading the latest reports before hiding means the
        // next time the frame is shown it starts from the default list. The date pickers keep
        // their last values.
        jtNumLaudo.setText("");
        jtNumPlaca.setText("");
        listaUltimos50Laudos();
        this.hide();
    }

    //ENTER OU TAB VALIDAM A PLACA E PASSAM O FOCO PARA O BOTAO DE PESQUISA
    private void jtNumPlacaKeyPressed(java.awt.event.KeyEvent evt) {
        // Clearing the forward traversal keys stops the focus manager from consuming Tab, so Tab
        // reaches this handler as a key event; the field then moves focus itself.
        jtNumPlaca.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB)
        {
            // An empty plate moves focus straight to the search button; a typed plate moves it
            // only when the validator returns 1, so focus stays in the field on any other result.
            if(!jtNumPlaca.getText().equals(""))
            {
                ValidaPlaca v = new ValidaPlaca();
                int valida = v.validaPlacaDigitada(jtNumPlaca.getText());
                if(valida == 1){
                    btnPesquisar.requestFocus();
                }
                }
            else{
                btnPesquisar.requestFocus();
            }
        }
    }

    private void tabelaLaudosClassificacaoMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double-click opens a report; single clicks just select the row.
        if(evt.getClickCount() == 2)
        {
            // Row and column here are view indices, so column 0 must still be the Nº Laudo column
            // for the cast to read a report number.
            int idLaudo = (int) tabelaLaudosClassificacao.getValueAt(tabelaLaudosClassificacao.getSelectedRow(), 0);
            DAOLaudoClassificacao dao = new DAOLaudoClassificacao();
            LaudoClassificacao l = new LaudoClassificacao();
            // The full report is loaded again from the DAO by id, because the table only holds a
            // summary of each report.
            l = dao.pesquisaPorId(idLaudo);
            // Hands the loaded report to the editing screen and positions that screen on the
            // desktop.
            CadLaudoClassificacao.getInstance().setVisualuzarLaudo(l);
            CadLaudoClassificacao.getInstance().setPosicao();
        }
    }

    //ACEITA APENAS DIGITOS NO NUMERO DO LAUDO
    private void jtNumLaudoKeyTyped(java.awt.event.KeyEvent evt) {
        // Any typed character that is not one of the ten digits is consumed, so letters and
        // symbols never reach the field.
        String caracteres ="0987654321";
        if(!caracteres.contains(evt.getKeyChar()+""))
        {
            evt.consume();
        }
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        List<LaudoClassificacao> lista = new ArrayList<LaudoClassificacao>();
        DAOLaudoClassificacao daoLaudo = new DAOLaudoClassificacao();
        // A filled report number overrides the dates: only the number is searched, and the date
        // and plate inputs are ignored in that case.
        if(!jtNumLaudo.getText().equals(""))
        {
            LaudoClassificacao l = new LaudoClassificacao();
            int idLaudoPesquisa;
            try
            {
                // Parsing can still fail after the digit filter, for example on a pasted value or
                // a number larger than the int range such as 99999999999, so the failure shows a
                // message and the search stops.
                idLaudoPesquisa = Integer.parseInt(jtNumLaudo.getText());
            }
            catch(NumberFormatException ex)
            {
                JOptionPane.showMessageDialog(null,"Número do Laudo inválido!\n"
                        + "Verifique o número do Laudo ou procure por data de criação!");
                jtNumLaudo.requestFocus();
                return;
            }
            l = daoLaudo.pesquisaPorId(idLaudoPesquisa);
            // A null result or an id of 0 or less counts as not found.
            if(l != null && l.getIdLaudo() > 0)
            {
                lista.add(l);
                atualizaTabelaLaudos(lista);
                // The plate field is cleared after a hit because the plate plays no part in a
                // search by number.
                jtNumPlaca.setText("");
                
            }
            else
            {
                JOptionPane.showMessageDialog(null,"Laudo não encontrado!\n"
                        + "Verifique o número do Laudo ou procure por data de criação!");
                // After a failed lookup the table goes back to the most recent reports, so it
                // never shows results from an earlier search.
                listaUltimos50Laudos();
                jtNumLaudo.requestFocus();
            }
        }
        else
        {
            String validacao = "";
            if(jtDataInicial.getDate() == null)
            {
                // Messages build up, so if both dates are missing the dialog shows both lines at
                // once.
                validacao += "Digite a data inicial!\n";
            }
            if(jtDataFinal.getDate() == null)
            {
                validacao += "Digite a data Final!\n";
            }
            if(validacao.equals(""))
            {
               Date dataInicial;
               Date dataFinal = new Date();
               Data data = new Data();
               
                try
                {
                    dataInicial = jtDataInicial.getDate();
                    dataFinal = jtDataFinal.getDate();
                    SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
                    // Formatting as dd/MM/yyyy keeps only the day, month and year of each picker
                    // value before they are converted for the query.
                    String stringDataInicial = formata.format(dataInicial);
                    String stringDataFinal = formata.format(dataFinal);
                    dataInicial = Data.converteDataParaPadrãoBanco(stringDataInicial);
                    dataFinal = Data.converteDataParaPadrãoBanco(stringDataFinal);
                    lista = daoLaudo.listaEntreDatas(dataInicial, dataFinal);
                    // The unfiltered date range is shown first; if a plate is set the table is
                    // rebuilt again with only the matching rows.
                    atualizaTabelaLaudos(lista);
                    if(!jtNumPlaca.getText().equals(""))
                    {
                        List<LaudoClassificacao> listaFiltrada = new ArrayList<LaudoClassificacao>();
                        for(LaudoClassificacao l : lista)
                        {
                            // The plate match is an exact, case-sensitive string equality against
                            // the field text.
                            if(l.getPlaca().equals(jtNumPlaca.getText()))
                            {
                                listaFiltrada.add(l);
                            }
                        }
                        atualizaTabelaLaudos(listaFiltrada);
                    }
                }
                catch(ParseException ex)
                {
                    // A failure while converting either date ends up here, and the table keeps
                    // whatever the earlier refresh in this try block already showed.
                    JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: "+ex);
                }
               
                
            }
            else
            {
                // The search only runs when both dates are present; otherwise the accumulated
                // messages are shown and the table is left as it was.
                JOptionPane.showMessageDialog(null, validacao);
            }
        }
        
    }

                    
    /**
     * These components are created in initComponents and read by the handlers above; the handlers
     * never replace them.
     */
    private javax.swing.JButton btnFecharLaudos;
    private javax.swing.JButton btnNovoLaudoClassificacao;
    private javax.swing.JButton btnPesquisar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private com.toedter.calendar.JDateChooser jtDataFinal;
    private com.toedter.calendar.JDateChooser jtDataInicial;
    private javax.swing.JTextField jtNumLaudo;
    /**
     * The plate field is used both as a search filter and as the focus step before the search
     * button.
     */
    private javax.swing.JTextField jtNumPlaca;
    private javax.swing.JTable tabelaLaudosClassificacao;
                
}
