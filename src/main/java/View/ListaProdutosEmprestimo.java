/*
 * Shows a modal product list in which the user ticks rows and types quantities and unit costs,
 * then turns the ticked rows into ProdutoEmprestimo objects for CadEmprestimoProduto. It has two
 * modes, kept in tipoLista. Mode 0 loads one client's per-movement balances through
 * carregaEstoque. Mode 1 loads every product returned by DAOProduto.listaDiferenteDeGraos through
 * carregaListaProdutos. Each loader replaces the table model, the shared sorterEstoque and the
 * Object renderer. Pressing OK clears the filter, runs the percorre method that matches the mode,
 * and hands listaEmprestimo over. The two public setLista entry points must run before the dialog
 * is shown, because they clear the list, set the mode and load the table.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAOProduto;
import DAO.DAOProdutoDocumentoMovimentacao;

import Model.Deposito;
import Model.Produto;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoEmprestimo;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class ListaProdutosEmprestimo extends javax.swing.JDialog {

    /**
     * Rebuilt by both loaders for their new model. The search and OK handlers use it without a
     * null check, so a loader must run before the user can type or press OK.
     */
    TableRowSorter sorterEstoque = null;
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats with grouping and always two decimals, using the default locale's symbols; under an
     * English locale, 1234.5 becomes "1,234.50". It formats both the balance and the unit cost in
     * carregaEstoque.
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    /**
     * Filled only by the percorre methods and cleared only by the two setLista entry points. The
     * same list object is passed to CadEmprestimoProduto when OK is pressed.
     */
    List<ProdutoEmprestimo> listaEmprestimo = new ArrayList<>();
    /**
     * The OK handler tests only for 0: 0 selects the stock walk, and any other value selects the
     * all-products walk.
     */
    int tipoLista;
    
    /**
     * Lazily created single dialog. Disposing it does not reset this field, so later calls reuse
     * the same window and its components.
     */
    private static ListaProdutosEmprestimo instance = null;

    /**
     * Creates the dialog on first use with Principal's window as parent and modal set to true.
     * That is why setVisible(true) in the entry points blocks until OK or Fechar disposes it.
     */
    public static ListaProdutosEmprestimo getInstance() {
        if (instance == null) {
            instance = new ListaProdutosEmprestimo(Principal.getInstance(), true);
        }

        return instance;
    }

    public ListaProdutosEmprestimo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Replaces the search field's document before any text is typed. The row filter compares
        // the text exactly as that document stores it, and matching is case-sensitive.
        jtTermoPesquisa.setDocument(new UpperCaseDocument());
    }

    /**
     * Builds a 13-column model from the client's balance rows, one row per
     * ProdutoDocumentoMovimentacao. Column 0 holds the movement id and column 12 the product id;
     * percorreTabelaListaEstoque reads both back by these fixed indices.
     */
    public void carregaEstoque(int idCliente) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList<>();
        lista = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(idCliente);
        DefaultTableModel model = new DefaultTableModel(
                null,
                new String[]{"Código", "Descrição", "UN", "SELECIONAR", "QNT SAIDA", "Saldo", "Nº Documento", "Depósito", "Custo UN(R$)", "Lote", "Validade", "Grupo", "ID"}) {

            // Only the checkbox (3), the outgoing quantity (4) and the unit cost (8) can be
            // edited. The balance in column 5 is read-only, so the check against it in
            // percorreTabelaListaEstoque compares with the loaded value.
            @Override
            public boolean isCellEditable(int row, int col) {
                switch (col) {
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 8:
                        return true;
                    default:
                        return false;
                }
            }

            // Column 3 reports Boolean so the table draws a checkbox there. Every other column
            // reports String, so those columns use the String editor and the Object renderer
            // installed below.
            @Override
            public Class<?> getColumnClass(int column) {
                switch (column) {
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
        // The sorter is built on the new model before the table switches to it. Filtering
        // therefore applies to the rows added here.
        sorterEstoque = new TableRowSorter<>(model);
        tabelaProdutosEstoque.setRowSorter(sorterEstoque);

        for (ProdutoDocumentoMovimentacao p : lista) {
            String unMedida = Produtos.defineUnMedida(p.getUnComercial());
            String estoqueFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(p.getSaldo()));

            String custoRealFormat = df2.format(p.getCustoUnitarioReal());
            Deposito d = new Deposito();
            // Each row triggers its own deposit lookup by id, and only the lookup's description is
            // shown.
            d = DAODeposito.listaPorID(p.getDeposito());

            String dataValidadeFormat = Data.converteDateParaString(p.getDataValidade());
            // When the converted validity equals this fixed date string, the cell shows "Não
            // informado". percorreTabelaListaProdutos writes the same date for rows that have no
            // validity.
            if (dataValidadeFormat.equals("31/12/1969")) {
                dataValidadeFormat = "Não informado";
            }

            boolean selecionado = false;
            String grupo = Produtos.defineGrupo(p.getGrupo());

            // The quantity starts as 0 and the checkbox as false, so a freshly loaded row is
            // neither ticked nor colored by quantity.
            model.addRow(new Object[]{p.getIdProdutoDocumentoMovimentacao(), p.getDescricao(), unMedida, selecionado, 0, estoqueFormatado, p.getNumeroSerieDocumento(), d.getDescricao(), custoRealFormat, p.getLote(), dataValidadeFormat, grupo, p.getIdProduto()});

        }

        // JTable finds renderers by walking up from the column class, so String columns fall back
        // to this Object renderer; every column except the checkbox is painted here. The Boolean
        // checkbox column keeps its own renderer.
        tabelaProdutosEstoque.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // View rows are converted to model rows because sorting or filtering can reorder
                // the rows on screen. Reading the model directly with a view index would color the
                // wrong row.
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 3);
                if ((ref != null) && (ref.equals(true))) {
                    try {
                        Object qntSaidaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 4);
                        Object qntEstoqueObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 5);

                        double qntSaida;
                        if (qntSaidaObj.toString().equals("")) {
                            qntSaida = 0.00;
                        } else {
                            String qntSaidaString = FormataValores.converteStringPadraoDouble(qntSaidaObj.toString());
                            qntSaida = Double.parseDouble(qntSaidaString);
                        }

                        double qntEstoque;
                        if (qntEstoqueObj.toString().equals("")) {
                            qntEstoque = 0.00;
                        } else {
                            String qntEstoqueString = FormataValores.converteStringPadraoDouble(qntEstoqueObj.toString());
                            qntEstoque = Double.parseDouble(qntEstoqueString);
                        }
                        // Coloring of a ticked row: a quantity of 0 or empty is blue, a quantity
                        // above the balance is red, and anything else is green. For example, with
                        // a balance of 10, a quantity of 12 is red and 5 is green.
                        if (qntSaida == 0.00) {
                            setForeground(Color.BLUE);

                        } else if (qntSaida > qntEstoque) { //SAIDA MAIOR QUE O ESTOQUE
                            setForeground(Color.RED);
                        } else {
                            setForeground(new java.awt.Color(0, 153, 0));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // The superclass call has already set the selection color for a selected row,
                    // so only unselected rows are given the dark gray.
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

        ((JComponent) tabelaProdutosEstoque.getDefaultRenderer(Boolean.class)).setOpaque(true);

        // The model is swapped in after the rows are added. Columns 0 and 12 get preferred width
        // 0, which the column's minimum width still caps.
        tabelaProdutosEstoque.setModel(model);
        tabelaProdutosEstoque.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabelaProdutosEstoque.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabelaProdutosEstoque.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabelaProdutosEstoque.getColumnModel().getColumn(2).setPreferredWidth(30);
        tabelaProdutosEstoque.getColumnModel().getColumn(3).setPreferredWidth(90);
        tabelaProdutosEstoque.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(6).setPreferredWidth(120);
        tabelaProdutosEstoque.getColumnModel().getColumn(10).setPreferredWidth(90);
        tabelaProdutosEstoque.getColumnModel().getColumn(11).setPreferredWidth(105);
        tabelaProdutosEstoque.getColumnModel().getColumn(12).setPreferredWidth(0);

    }
    
    /**
     * Builds an 8-column model with one row per product returned by DAOProduto. There is no
     * balance column, so nothing limits the quantity except its sign.
     */
    public void carregaListaProdutos() {
        List<Produto> lista = new ArrayList<>();
        lista = DAOProduto.listaDiferenteDeGraos();
        DefaultTableModel model = new DefaultTableModel(
                null,
                new String[]{"Código", "Descrição", "UN", "SELECIONAR", "QNT EMPRESTADA", "Custo UN(R$)", "Lote", "Grupo"}) {

            // The checkbox (3), quantity (4), unit cost (5) and lot (6) can be edited;
            // percorreTabelaListaProdutos reads values from columns 0, 1 and 4 through 6.
            @Override
            public boolean isCellEditable(int row, int col) {
                switch (col) {
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return true;
                    case 6:
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public Class<?> getColumnClass(int column) {
                switch (column) {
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
                    default:
                        return String.class;
                }
            }
        };
        sorterEstoque = new TableRowSorter<>(model);
        tabelaProdutosEstoque.setRowSorter(sorterEstoque);

        for (Produto p : lista) {
            String unMedida = Produtos.defineUnMedida(p.getUnComercial());
            boolean selecionado = false;
            String grupo = Produtos.defineGrupo(p.getGrupo());

            // Every row starts unticked with quantity 0, cost "0,00" and an empty lot.
            model.addRow(new Object[]{p.getIdProduto(), p.getDescricao(), unMedida, selecionado, 0, "0,00", "", grupo});

        }

        tabelaProdutosEstoque.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 3);
                if ((ref != null) && (ref.equals(true))) {
                    try {
                        Object qntSaidaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 4);

                        double qntSaida;
                        if (qntSaidaObj.toString().equals("")) {
                            qntSaida = 0.00;
                        } else {
                            String qntSaidaString = FormataValores.converteStringPadraoDouble(qntSaidaObj.toString());
                            qntSaida = Double.parseDouble(qntSaidaString);
                        }
                        // For a ticked row, 0 is blue, a negative quantity is red and a positive
                        // one is green. Unlike the stock mode, no balance takes part in the
                        // choice.
                        if (qntSaida == 0.00) {
                            setForeground(Color.BLUE);

                        } else if (qntSaida < 0) { //QUANTIDADE NEGATIVA
                            setForeground(Color.RED);
                        } else {
                            setForeground(new java.awt.Color(0, 153, 0));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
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

        ((JComponent) tabelaProdutosEstoque.getDefaultRenderer(Boolean.class)).setOpaque(true);

        tabelaProdutosEstoque.setModel(model);
        tabelaProdutosEstoque.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabelaProdutosEstoque.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabelaProdutosEstoque.getColumnModel().getColumn(2).setPreferredWidth(30);
        tabelaProdutosEstoque.getColumnModel().getColumn(3).setPreferredWidth(90);
        tabelaProdutosEstoque.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(5).setPreferredWidth(120);
        tabelaProdutosEstoque.getColumnModel().getColumn(6).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(7).setPreferredWidth(100);
    }
    /**
     * Entry point for stock mode. It clears the previous selection, sets mode 0, reloads the table
     * for the given id and then blocks on the modal dialog until it is disposed.
     */
    public void setListaProdutosEmEstoque(int idSacado){
        listaEmprestimo.clear();
        tipoLista = 0;
        carregaEstoque(idSacado);
        getInstance().setVisible(true);
    }
    /**
     * Entry point for all-products mode, following the same clear, set mode, load and show order
     * with mode 1.
     */
    public void setListaTodosProdutosCadastrados(){
        listaEmprestimo.clear();
        tipoLista = 1;
        carregaListaProdutos();
        getInstance().setVisible(true);
    }
    

    /**
     * Turns each ticked model row into a ProdutoEmprestimo whose returned quantity is 0. This
     * relies on the OK handler removing the filter first, so that the table's row count matches
     * the model's. A failure on one row shows a message naming the product, leaves that row out
     * and moves on to the next.
     */
    public void percorreTabelaListaEstoque() {

        for (int linha = 0; linha < tabelaProdutosEstoque.getRowCount(); linha++) {
            if ((boolean) tabelaProdutosEstoque.getModel().getValueAt(linha, 3)) {
                ProdutoEmprestimo p = new ProdutoEmprestimo();
                p.setDescricao(((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 1)));

                try {
                    // These unbox the int ids that carregaEstoque stored in columns 12 and 0,
                    // linking the loan to both the product and the movement it comes from.
                    p.setFkProduto((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 12));
                    p.setFkProdutoMovimentacaoEntrada((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0));
                    p.setLote(((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 9)));

                    String qntEmprestadaString = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 4));
                    double qntEmprestada = Double.parseDouble(qntEmprestadaString);
                    // A quantity above the row's balance (column 5) is refused like an unreadable one.
                    if (qntEmprestada > Double.parseDouble(FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 5)))) {
                        throw new IllegalArgumentException("saída maior que o saldo");
                    }
                    p.setQuantidadeEmprestada(qntEmprestada);
                    p.setQuantidadeDevolvida(0);
                    // The unit cost is taken from editable column 8, so any value the user typed
                    // overrides the loaded cost.
                    String valorUniEmprestimo = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 8));
                    double valorUnEmprestimoDouble = Double.parseDouble(valorUniEmprestimo);
                    p.setValorUnitarioEmprestimo(valorUnEmprestimoDouble);
                    
                    ProdutoDocumentoMovimentacao produtoMovEntrada = new ProdutoDocumentoMovimentacao();
                    // The movement is loaded again by id only to copy its validity date, which the
                    // table holds as display text.
                    produtoMovEntrada = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(p.getFkProdutoMovimentacaoEntrada());
                    
                    p.setDataValidade(produtoMovEntrada.getDataValidade());
                        
                    // The row is added only after every read succeeds, so a failed row never
                    // reaches the list half-filled.
                    listaEmprestimo.add(p);

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + p.getDescricao());
                    System.out.println(ex);

                }
            }
        }
    }
    
    /**
     * Same walk for all-products mode. The product id comes from column 0, there is no source
     * movement (0), the lot comes from 6, and the quantity and cost come from 4 and 5. Negative
     * quantities are not refused here, even though the renderer paints them red.
     */
    public void percorreTabelaListaProdutos() {
        for (int linha = 0; linha < tabelaProdutosEstoque.getRowCount(); linha++) {
            if ((boolean) tabelaProdutosEstoque.getModel().getValueAt(linha, 3)) {
                ProdutoEmprestimo p = new ProdutoEmprestimo();
                p.setDescricao(((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 1)));

                try {
                    p.setFkProduto((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0));
                    p.setFkProdutoMovimentacaoEntrada(0);
                    p.setLote(((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 6)));

                    String qntEmprestadaString = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 4));
                    double qntEmprestada = Double.parseDouble(qntEmprestadaString);
                    p.setQuantidadeEmprestada(qntEmprestada);
                    p.setQuantidadeDevolvida(0);
                    String valorUniEmprestimo = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 5));
                    double valorUnEmprestimoDouble = Double.parseDouble(valorUniEmprestimo);
                    p.setValorUnitarioEmprestimo(valorUnEmprestimoDouble);
                    // Every row gets the fixed date that carregaEstoque shows as "Não informado".
                    p.setDataValidade(Data.converteDataParaPadrãoBanco("31/12/1969"));
                    
                    listaEmprestimo.add(p);

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + p.getDescricao());
                    System.out.println(ex);

                }
            }
        }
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

        // Closing only disposes the window. The singleton instance and listaEmprestimo keep their
        // state until an entry point runs again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lista Produtos");

        jLabel1.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel1.setText("Termo de Pesquisa: ");

        jtTermoPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtTermoPesquisaKeyReleased(evt);
            }
        });

        // This four-column model is replaced by whichever loader runs before the dialog is shown.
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

        // The icons are loaded from the classpath, so a missing resource makes construction fail
        // before the dialog exists.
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

        pack();
        // Centers the dialog on the screen, not on the parent window.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs on every key release. Empty text removes the filter; otherwise a row stays visible when
     * any of its cells contains the typed text, for example "PARAF" inside a description.
     */
    private void jtTermoPesquisaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtTermoPesquisaKeyReleased
        String text = jtTermoPesquisa.getText();
        if (text.length() == 0) {
            sorterEstoque.setRowFilter(null);
        } else {
            // The text is quoted before being compiled as a regular expression over all columns, so
            // characters such as "(" or "[" are matched literally.
            sorterEstoque.setRowFilter(RowFilter.regexFilter(java.util.regex.Pattern.quote(text)));
        }
    }//GEN-LAST:event_jtTermoPesquisaKeyReleased

    /**
     * The search text and filter are cleared before the walk. The percorre methods loop up to the
     * table's visible row count but read the model, so a filter still in place would skip model
     * rows. Rows that fail are reported, but the remaining rows are still handed over and the
     * dialog closes.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        jtTermoPesquisa.setText("");
        sorterEstoque.setRowFilter(null);
        
        if(tipoLista == 0){
            percorreTabelaListaEstoque();
        }else{
            percorreTabelaListaProdutos();
        }
        
        CadEmprestimoProduto.getInstance().recebeListaEmprestimo(listaEmprestimo);
        this.dispose();
    }//GEN-LAST:event_btnOkActionPerformed

    /**
     * Closes without handing anything over; rows already gathered in listaEmprestimo stay there
     * until the next entry point clears the list.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        this.dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jtTermoPesquisa;
    /**
     * One table serves both modes; each loader replaces its model, renderer and column widths.
     */
    private javax.swing.JTable tabelaProdutosEstoque;
    // End of variables declaration//GEN-END:variables
}
