/*
 * Shows one client's stock items that still have a balance so the user can pick quantities to move
 * into a transfer document. The dialog is a lazily created singleton. carregaEstoque builds a
 * fresh table model, row sorter and colouring renderer from the DAO rows. The search field then
 * filters that sorter. OK reads every checked row from the model and hands it to the
 * CadDocumentoMovimentacaoTransferencia singleton before closing, so carregaEstoque has to run
 * before the field or OK are used, because sorterEstoque stays null until then.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAOProdutoDocumentoMovimentacao;

import Model.Deposito;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class ListaEstoqueClienteComSaldoTransferencia extends javax.swing.JDialog {

    //TableModel-------------------------------------------------------------------------------------
    TableRowSorter sorterEstoque = null;
    //----------------------------------------------------------------------------------------------
    
     //Double --------------------------------------------------------------------------------------
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats with two fixed decimals and grouping, using the separators of the default locale, so
     * a balance of 1234.5 becomes "1,234.50" in an English locale. carregaEstoque uses it for both
     * the balance and the unit cost.
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    //-----------------------------------------------------------------------------------------------
    
    private static ListaEstoqueClienteComSaldoTransferencia instance = null;
    /**
     * Retorna a instância única do diálogo, criando-a na primeira chamada
     */
    public static ListaEstoqueClienteComSaldoTransferencia getInstance() {
        // The dialog is modal and owned by the Principal frame. Closing it only disposes it and
        // leaves this reference set, so later calls return the same object and carregaEstoque must
        // rebuild its contents each time.
        if (instance == null) {
            instance = new ListaEstoqueClienteComSaldoTransferencia(Principal.getInstance(), true);
        }
        return instance;
    }


    /**
     * Creates new form ListaEstoqueClienteComSaldoTransferencia
     */
    public ListaEstoqueClienteComSaldoTransferencia(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        jtTermoPesquisa.setDocument(new UpperCaseDocument()); //Deixar Materializada em caixa alta...
    }

    //CARREGA ESTOQUE COM SALDO DO CLIENTE...
    public void carregaEstoque(int idCliente) {
        
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList<ProdutoDocumentoMovimentacao>();
        // One query returns every movement line of this client that has a balance, and each
        // element becomes one table row below. The ArrayList created just above is replaced by
        // this result.
        lista = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(idCliente);

        // The column order here is the contract for every index used later. Index 3 is the
        // checkbox, 4 the quantity out, 5 the balance, 8 the cost, 0 the movement id and 12 the
        // product id.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{
                "Código",
                "Descrição",
                "UN",
                "SELECIONAR",
                "QNT SAIDA",
                "Saldo",
                "Nº Documento",
                "Depósito",
                "Custo UN(R$)",
                "Lote",
                "Validade",
                "Grupo",
                "ID"
        }) {

            //PERMISSÃO DE EDIÇÃO DA CELULA (por coluna)
            public boolean isCellEditable(int row, int col) {
                // Only the checkbox, the quantity out and the unit cost can be edited. Because the
                // cost is editable, OK sends whatever the user typed there, not the cost that was
                // loaded.
                if (col == 3 || col == 4 || col == 8) {
                    return true;
                }
                return false;
            }

            public Class<?> getColumnClass(int column) {

                // Only column 3 reports Boolean, so JTable draws and edits it as a checkbox. Every
                // other column reports String, so the default editor stores typed quantities and
                // costs as Strings.
                switch (column) { //Para cada coluna...
                    case 0:
                        return String.class;
                    case 1:
                        return String.class;
                    case 2:
                        return String.class;
                    case 3:
                        return Boolean.class;
                    case 4: 
                        return String.class;
                    case 5:
                        return String.class;
                    case 6:
                        return String.class;
                    case 7:
                        return String.class;
                    case 8:
                        return String.class;
                    case 9:
                        return String.class;
                    default:
                        return String.class;
                }
            }
        };

        //Filtro de busca...
        sorterEstoque = new TableRowSorter(model);
        // The sorter is built on the new model and replaced on every load. The search filter and
        // the filter reset in OK both work through this field.
        tabelaProdutosEstoque.setRowSorter(sorterEstoque);

        //Estutura de repetição...
        for (final ProdutoDocumentoMovimentacao p : lista) {
           
            String unMedida = Produtos.defineUnMedida(p.getUnComercial());
            // The balance is formatted and then passed through FormataValores, and the renderer
            // and OK later turn that text back into a number with converteStringPadraoDouble.
            String estoqueFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(p.getSaldo()));
            String custoRealFormat = df2.format(p.getCustoUnitarioReal());
         
            //DEFINE DEPÓSITO...
            Deposito d = new Deposito();
            // One depot lookup runs per row, and only its description is shown in column 7.
            d = DAODeposito.listaPorID(p.getDeposito());
            
            String dataValidadeFormat = Data.converteDateParaString(p.getDataValidade());
            // A validity date that formats to exactly this string is shown as "Não informado"
            // instead of the date.
            if(dataValidadeFormat.equals("31/12/1969")){
                dataValidadeFormat = "Não informado";
            }
            
            boolean selecionado = false;
            
            String grupo = Produtos.defineGrupo(p.getGrupo());
            
            // Values must follow the header order. Every row starts unchecked with a quantity out
            // of 0, and column 0 holds the movement id that OK later casts to int.
            model.addRow(new Object[]{
                p.getIdProdutoDocumentoMovimentacao(),
                p.getDescricao(), 
                unMedida,
                selecionado,
                0, //Saida...
                estoqueFormatado,
                p.getNumeroSerieDocumento(),
                d.getDescricao(),
                custoRealFormat,
                p.getLote(),
                dataValidadeFormat,
                grupo,
                p.getFkProduto()
            });

        }

        //RENDERIZAÇÃO DE CORES - "QNT SAIDA X ESTOQUE"
        //Define comportamento de conteúdo da célula (ColoreTabelas)
        tabelaProdutosEstoque.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            // Installed for Object.class, so it draws every column whose class is String, which
            // here is all of them except the checkbox. It is one shared component, so each call
            // has to set the foreground again or one cell's colour would carry over to the next.
            @Override
            public Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

                //Chama a implementação da classe pai...
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                /*Identificando linhas selecionadas (checkbox)*/
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 3);
                /*Só muda a cor se a linha estiver marcada*/
                if (ref != null && ref.equals(true)) {

                    //VERIFICA SE A QUANTIDADE DE SAÍDA EXCEDE O ESTOQUE...-------------------------------
                    try {

                        //Estoque 
                        Object qntSaidaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 4);
                        // Both cells are read from the model row behind the view row, so the
                        // colour stays right while the sorter filters or reorders rows.
                        Object qntEstoqueObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 5);

                        //*****QNT. SAIDA*****
                        double qntSaida;
                        // An emptied quantity cell counts as 0 and turns the text blue rather than
                        // failing to parse.
                        if(qntSaidaObj.toString().equals("")) {
                            qntSaida = 0;
                        } else {
                            String qntSaidaString = FormataValores.converteStringPadraoDouble(qntSaidaObj.toString()); //Remove pontuações de milhar
                            qntSaida = Double.parseDouble(qntSaidaString);
                        }

                        //***ESTOQUE**
                        double qntEstoque;
                        if(qntEstoqueObj.toString().equals("")) {
                            qntEstoque = 0;
                        } else {
                            String qntEstoqueString = FormataValores.converteStringPadraoDouble(qntEstoqueObj.toString());
                            qntEstoque = Double.parseDouble(qntEstoqueString);
                        }
            
                        // For a checked row with a balance of 10, a quantity out of 0 draws blue,
                        // 12 draws red because it exceeds the balance, and 5 draws green. If
                        // either value fails to parse, the exception is printed and the colour set
                        // by the parent call stays.
                        if(qntSaida == 0) { //Sem conteúdo ainda...
                            setForeground(Color.BLUE);

                        } else { //Se tem QntSaida diferente de 0...
                           
                            if (qntSaida > qntEstoque) { //Se a quantidade de sáida for maior que a de estoque, fica vermelho...
                                setForeground(Color.RED);
                            } else {
                                setForeground(new Color(0, 153, 0));
                            }
                        } 
                        
                        
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    //------------------------------------------------------------------------------------------

                } else {
                    // Unchecked rows keep the selection foreground that the parent call has just
                    // set, or fall back to the dark grey text colour when not selected.
                    boolean sel = isSelected;
                    if (sel) {
                        setForeground(getForeground());
                    } else {
                        setForeground(new java.awt.Color(35, 35, 36)); //Cor fonte
                    }
                }
                // The renderer returns itself after the colour is set, because
                // DefaultTableCellRenderer draws every cell with this same label.
                return this;
            }
        });

        /*Renderer de Boolean (CheckBox): sem setOpaque(true) o Background é ignorado*/
        ((javax.swing.JComponent) tabelaProdutosEstoque.getDefaultRenderer(Boolean.class)).setOpaque(true);

        //PESITA DADOS NA TABELA...
        tabelaProdutosEstoque.setModel(model);

        //Desativa o redimensionamento automático das colunas
        tabelaProdutosEstoque.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        //DETERMINAR LARGURA DA C0LUNA APÓS A CONSTRUÇÃO DA TABELA...
        tabelaProdutosEstoque.getColumnModel().getColumn(0).setPreferredWidth(0); //Código
        // These widths are applied after setModel because setModel rebuilds the table's columns
        // from the model, which would discard widths set earlier. Automatic resizing is off, so
        // the table scrolls horizontally. Columns 0 and 12 get a preferred width of 0 so that the
        // ids stay in the model while taking almost no room.
        tabelaProdutosEstoque.getColumnModel().getColumn(1).setPreferredWidth(250); //Nome
        tabelaProdutosEstoque.getColumnModel().getColumn(2).setPreferredWidth(30); //UN.
        tabelaProdutosEstoque.getColumnModel().getColumn(3).setPreferredWidth(90); //Selecionar
        tabelaProdutosEstoque.getColumnModel().getColumn(4).setPreferredWidth(80); //Qnt. Saída
        tabelaProdutosEstoque.getColumnModel().getColumn(5).setPreferredWidth(80); //Saldo
        tabelaProdutosEstoque.getColumnModel().getColumn(6).setPreferredWidth(120); //Nº Ducumento
        tabelaProdutosEstoque.getColumnModel().getColumn(10).setPreferredWidth(90); //Validade
        tabelaProdutosEstoque.getColumnModel().getColumn(11).setPreferredWidth(105); //Grupo
        // Columns 7 to 9 are not given a width and keep the default.
        tabelaProdutosEstoque.getColumnModel().getColumn(12).setPreferredWidth(0); //ID Produto
        
        
     
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtTermoPesquisa = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaProdutosEstoque = new javax.swing.JTable();
        btnOk = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();

        // Closing the window only disposes it, so getInstance can show the same dialog again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Produtos em estoque");

        jLabel1.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel1.setText("Termo de Pesquisa: ");

        jtTermoPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtTermoPesquisaKeyReleased(evt);
            }
        });

        // This 4-column placeholder model is what the table shows until carregaEstoque installs
        // the real 13-column model.
        tabelaProdutosEstoque.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tabelaProdutosEstoque);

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

        // The layout uses fixed sizes: 837 pixels for the table width, 604 for the search field,
        // 275 for the table height, and 14-pixel margins.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)                  
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnOk)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFechar))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 837, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jtTermoPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, 604, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(14, 14, 14))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtTermoPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 275, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnOk))
                .addGap(14, 14, 14))
        );

        // pack runs first so the dialog has its final size before it is centred on the screen.
        pack();
        setLocationRelativeTo(null);

    }// </editor-fold>//GEN-END:initComponents


    private void jtTermoPesquisaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtTermoPesquisaKeyReleased
        String text = jtTermoPesquisa.getText();

        // An empty field removes the filter, so every loaded row is shown again.
        if (text.length() == 0) {
            sorterEstoque.setRowFilter(null);
        } else {
            // The typed text is matched literally over every column, with regex metacharacters
            // taken as plain characters, and the text is already upper case because of the
            // document set in the constructor.
            sorterEstoque.setRowFilter(RowFilter.regexFilter(java.util.regex.Pattern.quote(text)));
        }
    }//GEN-LAST:event_jtTermoPesquisaKeyReleased

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        // setText does not fire keyReleased, so the filter is cleared explicitly on the next line
        // as well.
        jtTermoPesquisa.setText("");
        // With no filter the view row count equals the model row count, which the loop below
        // relies on. It counts rows through the table but reads every cell straight from the model
        // by index.
        sorterEstoque.setRowFilter(null); //Remove o filtro antes de pegar os dados...
        //Popula objeto com valores selecionados...
        ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();

        //Para cada linha...
        for (int linha = 0; linha < tabelaProdutosEstoque.getRowCount(); linha++) {

            // Unchecked rows are skipped. The same ProdutoDocumentoMovimentacaoSaida object is
            // overwritten for each checked row, and its description feeds the error message.
            if ((boolean) tabelaProdutosEstoque.getModel().getValueAt(linha, 3)) { //Checkbox
                p.setFkProdutoDocumentoMovimentacao((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0));
                p.setDescricao((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 1)); //Descricao
                p.setFkProduto((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 12)); //Fk_Produto
                
                //QntSaída de estoque...
                try {

                    // The typed quantity is normalised with the same converter the renderer uses
                    // before it is parsed, so a value that draws red here is refused a few lines
                    // later.
                    String valorString = (String) tabelaProdutosEstoque.getModel().getValueAt(linha, 4); //Quantidade Saída
                    valorString = FormataValores.converteStringPadraoDouble(valorString);
                    double qntSaida = Double.parseDouble(valorString);
                    // A quantity above the row's balance (column 5) is refused like an unreadable one.
                    if (qntSaida > Double.parseDouble(FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 5)))) {
                        throw new IllegalArgumentException("saída maior que o saldo");
                    }
                    p.setQuantidadeRetirada(qntSaida);
                  
                    
                    // The cost comes from the editable column 8 and goes through the same
                    // normalisation and parse. A failure here also skips the row.
                    String custoString = (String) tabelaProdutosEstoque.getModel().getValueAt(linha, 8); //CUSTO...
                    custoString = FormataValores.converteStringPadraoDouble(custoString);
                    double custoUn = Double.parseDouble(custoString);
                    
                    p.setCustoUnitario(custoUn);               //Custo unitário...
                    p.setDocumentoOrigem((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 6)); //Número de serie doc...
                    // Each checked row is sent to the transfer form with the movement id from
                    // column 0, the parsed quantity and the unit cost. A row whose quantity or
                    // cost fails to parse, or whose quantity exceeds the balance, shows a message
                    // and is not sent, while the other rows still go.
                    CadDocumentoMovimentacaoTransferencia.getInstance().recebeProdutoSaida((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0), qntSaida, custoUn);

                } catch (Exception ex) {
                    // The description was set before the try, so the message names the row that
                    // failed. Each failed row shows its own message, and the loop then continues
                    // with the next row.
                    JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + p.getDescricao());
                }

            }
        }

        // The transfer table is refreshed once after all rows have been handed over. This also
        // happens when no row was checked or every checked row failed.
        CadDocumentoMovimentacaoTransferencia.getInstance().atualizaTabelaTransferencia();
        // The dialog closes even after a row was refused. Its model stays in place until the next
        // carregaEstoque call replaces it.
        this.dispose();
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed

        // Rows that were checked or typed are discarded without being sent to the transfer form.
        this.dispose(); //Fecha sem salvar...
    }//GEN-LAST:event_btnFecharActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jtTermoPesquisa;
    /**
     * This table's model, sorter and renderers are all replaced by carregaEstoque, while its
     * JTable instance stays the same for the life of the singleton.
     */
    private javax.swing.JTable tabelaProdutosEstoque;
    // End of variables declaration//GEN-END:variables
}
