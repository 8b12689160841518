/*
 * Modal dialog that lets the user tick products and type quantities for returning a loan, in one
 * of two modes held in tipoLista: the loan's lines that still have a balance to return, or the
 * lender's stock movements with balance for the products of that loan. A caller picks the mode
 * through setListarProdutosEmprestimoDevolver or setListarEstoqueCedente. Each of these clears
 * listaEmprestimo, fills the table through the matching carrega method and shows the shared dialog
 * from getInstance. Each carrega method replaces the table model, the row sorter used by the
 * search field, and a cell renderer that colours ticked rows by comparing the typed quantity with
 * a balance column. Pressing OK removes the search filter and runs the reader for the current
 * mode, which turns ticked rows into ProdutoEmprestimo objects. Only if every row reads cleanly
 * does it pass the list to CadDevolucaoEmprestimo and dispose the dialog.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoEmprestimo;
import DAO.DAOProduto;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoEmprestimo;

import Model.Deposito;
import Model.DocumentoEmprestimo;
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

public class ListaProdutosDevolucaoEmprestimo extends javax.swing.JDialog {

    /**
     * Rebuilt on every table load around the new model; the search field sets its filter and btnOk
     * clears it before reading rows.
     */
    TableRowSorter sorterEstoque = null;
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always shows two decimals with grouping, with separators following the default locale; used
     * for every quantity, balance and cost placed in the table.
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    /**
     * Collects one ProdutoEmprestimo per ticked row when OK is pressed; cleared when a mode is
     * chosen and again when a read fails, so a retry after a failed OK starts empty.
     */
    List<ProdutoEmprestimo> listaEmprestimo = new ArrayList<>();
    /**
     * Reset to true before each read; the readers set it false and stop at the first bad row, and
     * btnOk then keeps the dialog open.
     */
    private boolean leituraValida = true;
    /**
     * btnOk runs percorreTabelaProdutosEmprestimo only for 0; any other value selects the stock
     * reader.
     */
    int tipoLista; // 0 - Lista dos produtos afim de fazer a devolucao, vinculado ao doc emprestimo. 
                     // 1 - Estoque do cedente afim de repor os produtos para o cedente

    private static ListaProdutosDevolucaoEmprestimo instance = null;

    /**
     * Creates the dialog on the first call, modal and owned by the Principal window, and returns
     * that same object afterwards. Because closing only disposes it, fields such as tipoLista,
     * listaEmprestimo and sorterEstoque carry over to the next use.
     */
    public static ListaProdutosDevolucaoEmprestimo getInstance() {

        if (instance == null) {
            instance = new ListaProdutosDevolucaoEmprestimo(Principal.getInstance(), true);

        }
        return instance;
    }

    public ListaProdutosDevolucaoEmprestimo(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Installed after initComponents, so it replaces the field's generated document; the key
        // listener added in initComponents stays on the field.
        jtTermoPesquisa.setDocument(new UpperCaseDocument());
    }

    /**
     * Mode 0 entry point. The list is cleared before loading so items from an earlier use are not
     * sent again; setVisible on the modal dialog blocks until OK or Fechar disposes it.
     */
    public void setListarProdutosEmprestimoDevolver(int idEmprestimo) {
        listaEmprestimo.clear();
        tipoLista = 0;
        carregaListaProdutosEmprestimo(idEmprestimo);
        getInstance().setVisible(true);
    }

    /**
     * Mode 1 entry point; same sequence as the mode 0 method, but it loads the lender's stock for
     * the loan's products.
     */
    public void setListarEstoqueCedente(int idEmprestimo) {
        listaEmprestimo.clear();
        tipoLista = 1;
        carregaListaEstoqueCedente(idEmprestimo);
        getInstance().setVisible(true);
    }

    /**
     * Builds a fresh ten-column model with one row per loan line that still has a balance to
     * return, and installs a sorter and a colouring renderer for it. Column 0 holds the loan line
     * id and column 9 the product id, which percorreTabelaProdutosEmprestimo reads back by these
     * positions.
     */
    public void carregaListaProdutosEmprestimo(int idEmprestimo) {
        List<ProdutoEmprestimo> lista = new ArrayList<>();
        lista = DAOProdutoEmprestimo.listaProdutosComSaldoDevolverDeUmDocumento(idEmprestimo);

        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "Selecionar", "QNT DEVOLVIDA", "SALDO A DEVOLVER", "QNT EMPRESTADA", "Lote", "Grupo", "ID"}) {

            // Only the tick box, the typed returned quantity and the lot can be edited; the
            // balances stay read-only.
            @Override
            public boolean isCellEditable(int row, int col) {
                if (col == 3 || col == 4 || col == 7) {
                    return true;
                } else {
                    return false;
                }
            }

            // Column 3 is Boolean so JTable draws and edits it as a check box; every other column
            // is treated as text.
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

        // The sorter is created on the model that setModel installs below, so the search filter
        // and the renderer's row conversion work on these rows.
        sorterEstoque = new TableRowSorter(model);
        tabelaProdutosEstoque.setRowSorter(sorterEstoque);
        for (ProdutoEmprestimo p : lista) {
            Produto pr = new Produto();
            // Each loan line triggers its own product lookup for description, group and commercial
            // unit.
            pr = DAOProduto.listaProdutoId(p.getFkProduto());

            String grupo = Produtos.defineGrupo(pr.getGrupo());

            // Example: 10 lent and 4 already returned gives 6, shown in column 5 and used as the
            // ceiling for the typed quantity.
            double saldoADevolver = p.getQuantidadeEmprestada() - p.getQuantidadeDevolvida();

            String saldoDevolverFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoADevolver));

            String qntEmprestadaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(p.getQuantidadeEmprestada()));

            String unMedida = Produtos.defineUnMedida(pr.getUnComercial());
            boolean selecionado = false;  //O produto começa desmarcado

            // Column 4 starts at 0 and the lot in column 7 starts empty; the balances are stored
            // as formatted text, so the reader parses them back from the string.
            model.addRow(new Object[]{p.getIdProdutoEmprestimo(), pr.getDescricao(), unMedida, selecionado, 0, saldoDevolverFormatado, qntEmprestadaFormatado, "", grupo, pr.getIdProduto()});
        }

        //Aqui abaixo irá pintar de vermelho as linhas quando a qntDevolvida for maior que o Saldo a Devolver (qntEmprestada-qntDevolvida)
        tabelaProdutosEstoque.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            // Registered for Object.class, this renderer covers every String column through
            // JTable's superclass lookup, while the Boolean column keeps its check box renderer.
            // Ticked rows are coloured by comparing the typed quantity in column 4 with the
            // balance to return in column 5.
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column) {
                super.getTableCellRendererComponent(table, value, isSelected,
                        hasFocus, row, column);

                // The row argument is a view index; converting it keeps the colour tied to the
                // right model row once the search filter hides or reorders rows.
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 3);

                if ((ref != null) && (ref.equals(Boolean.TRUE))) {
                    try {
                        Object qntDevolvidaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 4);
                        Object qntEmprestadaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 5);
                        double qntDevolvida;

                        if (qntDevolvidaObj.toString().equals("")) {
                            qntDevolvida = 0;
                        } else {
                            String qntDevolvidaString = FormataValores.converteStringPadraoDouble(qntDevolvidaObj.toString());
                            qntDevolvida = Double.parseDouble(qntDevolvidaString);
                        }
                        //Se o campo estiver vazio
                        double qntADevolver;

                        if (qntEmprestadaObj.toString().equals("")) {
                            qntADevolver = 0;
                        } else {
                            String qntEmprestadaString = FormataValores.converteStringPadraoDouble(qntEmprestadaObj.toString());
                            qntADevolver = Double.parseDouble(qntEmprestadaString);
                        }
                        // Example with a balance of 6: typed 0 gives blue, 7 gives red, and
                        // anything above 0 up to 6 gives green.
                        if (qntDevolvida == 0) { //pinta de azul pois é considerada zero
                            setForeground(Color.BLUE);
                        } else if (qntDevolvida > qntADevolver) {
                            setForeground(Color.RED);
                        } else {
                            setForeground(new Color(0, 153, 0));
                        }

                    } catch (Exception ex) {
                        // A parse failure only prints the trace; the cell keeps the colour already
                        // in effect and the table still paints.
                        ex.printStackTrace();
                    }
                } else {
                    // Unticked rows: when selected, the foreground that super set for the
                    // selection is kept; otherwise a fixed dark grey is used.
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

        // The Boolean renderer is a check box; making it opaque lets it paint the cell background,
        // including the selection colour.
        final JComponent dummy = (JComponent) tabelaProdutosEstoque.getDefaultRenderer(Boolean.class);
        dummy.setOpaque(true);

        // Replaces the placeholder or previous model; the widths below act on the columns created
        // for this model, so they must come after it.
        tabelaProdutosEstoque.setModel(model);

        tabelaProdutosEstoque.setAutoResizeMode(tabelaProdutosEstoque.AUTO_RESIZE_OFF); //para que o scroll horizontal apareça
        tabelaProdutosEstoque.getColumnModel().getColumn(0).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabelaProdutosEstoque.getColumnModel().getColumn(2).setPreferredWidth(30);
        tabelaProdutosEstoque.getColumnModel().getColumn(3).setPreferredWidth(90);
        tabelaProdutosEstoque.getColumnModel().getColumn(4).setPreferredWidth(120);
        tabelaProdutosEstoque.getColumnModel().getColumn(5).setPreferredWidth(130);//saldo a devolver
        tabelaProdutosEstoque.getColumnModel().getColumn(6).setPreferredWidth(120); //quantidade emprestada
        tabelaProdutosEstoque.getColumnModel().getColumn(7).setPreferredWidth(80);
        tabelaProdutosEstoque.getColumnModel().getColumn(8).setPreferredWidth(80);
        // A preferred width of 0 narrows the ID column as far as its minimum width allows; the
        // column still holds the product id read back on OK.
        tabelaProdutosEstoque.getColumnModel().getColumn(9).setPreferredWidth(0);

    }

    /**
     * Mode 1 loader: finds the loan document to get its lender and gathers that lender's stock
     * movements with balance for each distinct product still owed on the loan. It shows one row
     * per movement with the matching loan figures attached. Columns 0, 11, 13 and 14 carry the ids
     * and lot that percorreTabelaEstoqueCedente reads back.
     */
    public void carregaListaEstoqueCedente(int idEmprestimo) {
        DocumentoEmprestimo d = new DocumentoEmprestimo();
        d = DAODocumentoEmprestimo.buscaDocumentoPorID(idEmprestimo);

        List<ProdutoEmprestimo> listaProdutosEmprestimo = new ArrayList<>();

        // Same query as mode 0; these lines supply both the products to look up and the lent and
        // remaining quantities for each row.
        listaProdutosEmprestimo = DAOProdutoEmprestimo.listaProdutosComSaldoDevolverDeUmDocumento(idEmprestimo);

        List<ProdutoDocumentoMovimentacao> listaProdutosEmEstoque = new ArrayList<>();
        List<Integer> produtosListados = new ArrayList<>();

        // A loan may list the same product more than once; produtosListados ensures each product's
        // movements are fetched once, otherwise its stock rows would appear twice.
        for (ProdutoEmprestimo p : listaProdutosEmprestimo) {
            if (produtosListados.contains(p.getFkProduto())) {
                continue;
            }
            produtosListados.add(p.getFkProduto());
            listaProdutosEmEstoque.addAll(DAOProdutoDocumentoMovimentacao.retonaMovimentacoesComSaldoDeUmProdutoDeUmCliente(d.getFkCedente(), p.getFkProduto()));
        }

        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "SELECIONAR", "QNT DEVOLVIDA", "SALDO", "SALDO DEVOLVER", "QNT Emprestada", "Nº Documento", "Depósito", "Custo UN(R$)", "Lote", "Validade", "ID PRODUTO", "ID PROD. EMPRE."}) {

            @Override
            public boolean isCellEditable(int row, int col) {
                // Editable: the tick box, the typed quantity and the unit cost in column 10.
                if (col == 3 || col == 4 || col == 10) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Columns from 10 on fall to the default branch and are also text.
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

        sorterEstoque = new TableRowSorter(model);
        tabelaProdutosEstoque.setRowSorter(sorterEstoque);
        for (ProdutoDocumentoMovimentacao p : listaProdutosEmEstoque) {
            String unMedida = Produtos.defineUnMedida(p.getUnComercial());
            String estoqueFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(p.getSaldo()));

            // The cost keeps the plain two-decimal format, unlike the quantities, which also pass
            // through formataValorInteiroOuQuebrado.
            String custoRealFormat = df2.format(p.getCustoUnitarioReal());
            Deposito dep = new Deposito();
            dep = DAODeposito.listaPorID(p.getDeposito());

            String dataValidadeFormat = Data.converteDateParaString(p.getDataValidade());
            // A validity date that converts to this sentinel text is displayed as not informed
            // instead.
            if (dataValidadeFormat.equals("31/12/1969")) {
                dataValidadeFormat = "Não informado";
            }
            boolean selecionado = false; //O produto começa desmarcado

            double qntEmprestada = 0;
            int idProdutoEmprestimo = 0;
            double saldoADevolver = 0;
            // Finds the loan line for this movement's product. The loop does not stop at a match,
            // so when several loan lines share the product, the last one supplies the lent
            // quantity, balance and line id; with no match all three stay 0.
            for (ProdutoEmprestimo prodEmprest : listaProdutosEmprestimo) {
                if (prodEmprest.getFkProduto() == p.getIdProduto()) {
                    qntEmprestada = prodEmprest.getQuantidadeEmprestada();
                    idProdutoEmprestimo = prodEmprest.getIdProdutoEmprestimo();
                    saldoADevolver = prodEmprest.getQuantidadeEmprestada() - prodEmprest.getQuantidadeDevolvida();
                }
            }

            String qntEmprestadaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(qntEmprestada));
            String qntDevolverFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoADevolver));
            // Column 5 holds the movement's stock balance, which the renderer compares with the
            // typed quantity; column 6 holds the balance still owed on the loan.
            model.addRow(new Object[]{p.getIdProduto(), p.getDescricao(), unMedida, selecionado, 0, estoqueFormatado, qntDevolverFormatado, qntEmprestadaFormatado, p.getNumeroSerieDocumento(), dep.getDescricao(), custoRealFormat, p.getLote(), dataValidadeFormat, p.getIdProdutoDocumentoMovimentacao(), idProdutoEmprestimo});
        }

        //Aqui abaixo irá pintar de vermelho as linhas quando a qntDevolvida for maior que o saldo em estoque
        tabelaProdutosEstoque.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                    Object value, boolean isSelected, boolean hasFocus, int row,
                    int column) {
                super.getTableCellRendererComponent(table, value, isSelected,
                        hasFocus, row, column);

                // Same colouring rules as the mode 0 renderer, but the limit in column 5 is the
                // stock balance of the movement: stock 5 with 8 typed paints red.
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 3);

                if ((ref != null) && (ref.equals(Boolean.TRUE))) {
                    try {
                        Object qntSaidaObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 4);
                        Object qntEstoqueObj = table.getModel().getValueAt(table.convertRowIndexToModel(row), 5);
                        double qntSaida;

                        if (qntSaidaObj.toString().equals("")) {
                            qntSaida = 0;
                        } else {
                            String qntSaidaString = FormataValores.converteStringPadraoDouble(qntSaidaObj.toString());
                            qntSaida = Double.parseDouble(qntSaidaString);
                        }
                        //Se o campo estiver vazio
                        double qntEstoque;

                        if (qntEstoqueObj.toString().equals("")) {
                            qntEstoque = 0;
                        } else {
                            String qntEstoqueString = FormataValores.converteStringPadraoDouble(qntEstoqueObj.toString());
                            qntEstoque = Double.parseDouble(qntEstoqueString);
                        }
                        if (qntSaida == 0) { //pinta de azul pois é considerada zero
                            setForeground(Color.BLUE);
                        } else if (qntSaida > qntEstoque) {
                            setForeground(Color.RED);
                        } else {
                            setForeground(new Color(0, 153, 0));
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

        // Same opacity setting for the check box renderer as in the mode 0 loader.
        final JComponent dummy = (JComponent) tabelaProdutosEstoque.getDefaultRenderer(Boolean.class);
        dummy.setOpaque(true);

        tabelaProdutosEstoque.setModel(model);

        tabelaProdutosEstoque.setAutoResizeMode(tabelaProdutosEstoque.AUTO_RESIZE_OFF); //para que o scroll horizontal apareça
        tabelaProdutosEstoque.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaProdutosEstoque.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabelaProdutosEstoque.getColumnModel().getColumn(2).setPreferredWidth(30);
        tabelaProdutosEstoque.getColumnModel().getColumn(3).setPreferredWidth(90);
        tabelaProdutosEstoque.getColumnModel().getColumn(4).setPreferredWidth(100);
        tabelaProdutosEstoque.getColumnModel().getColumn(5).setPreferredWidth(80);//saldo em estoque
        tabelaProdutosEstoque.getColumnModel().getColumn(6).setPreferredWidth(100); //saldo a devolver
        tabelaProdutosEstoque.getColumnModel().getColumn(7).setPreferredWidth(120);
        // Columns 8 and 9 keep the default width.
        tabelaProdutosEstoque.getColumnModel().getColumn(10).setPreferredWidth(120);
        tabelaProdutosEstoque.getColumnModel().getColumn(11).setPreferredWidth(120);
        tabelaProdutosEstoque.getColumnModel().getColumn(12).setPreferredWidth(90);
        // Columns 13 and 14 hold the movement id and the loan line id; a width of 0 narrows them
        // to their minimum.
        tabelaProdutosEstoque.getColumnModel().getColumn(13).setPreferredWidth(0);
        tabelaProdutosEstoque.getColumnModel().getColumn(14).setPreferredWidth(0);

    }

    /**
     * Mode 0 reader: walks the model, turns each ticked row into a ProdutoEmprestimo and adds it
     * to listaEmprestimo. It stops at the first row whose typed quantity exceeds the balance to
     * return, or whose values cannot be cast or parsed, and sets leituraValida to false. Rows read
     * before that stay in the list until btnOk clears it.
     */
    public void percorreTabelaProdutosEmprestimo() {

        // getRowCount counts view rows while the reads below use model indexes; the two match only
        // because btnOk removes the filter first.
        for (int linha = 0; linha < tabelaProdutosEstoque.getRowCount(); linha++) {

            // Unboxes the Boolean from the check box column; rows never ticked hold false and are
            // skipped.
            if ((boolean) tabelaProdutosEstoque.getModel().getValueAt(linha, 3) == true) {

                ProdutoEmprestimo p = new ProdutoEmprestimo();

                p.setDescricao((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 1));

                try {
                    // Column 9 has the product id and column 0 the loan line id, matching the
                    // order used by carregaListaProdutosEmprestimo.
                    p.setFkProduto((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 9));
                    p.setLote((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 7));
                    p.setIdProdutoEmprestimo((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0));

                    // The typed value is cast to String and parsed; a value that is not a String
                    // or not numeric throws and is handled by the catch below.
                    String qntDevolvida = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 4));
                    double qntDevoldida = Double.parseDouble(qntDevolvida);
                    //Adiciona a quantidade digitada
                    p.setQuantidadeDevolvida(qntDevoldida);
                    //Busca o saldo a Devolver
                    String saldoDevolver = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 5));
                    // Example: with a balance of 6, typing 7 fails the check below and typing 6 is
                    // accepted.
                    double SaldoADevolver = Double.parseDouble(saldoDevolver);

                    String qntEmprestadaString = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 6));
                    double qntEmprestada = Double.parseDouble(qntEmprestadaString);

                    p.setQuantidadeEmprestada(qntEmprestada);
                    
                    //Se a quantidade devolvida digitada for maior que o saldo a devolver interrompe a leitura, pois o usuario digitou uma quantidade errada
                    if (qntDevoldida > SaldoADevolver) {

                        // Warns with the product description; the return leaves any later ticked
                        // rows unread.
                        JOptionPane.showMessageDialog(null, "Quantidade devolvida maior do que o Saldo a Devolver!\nProduto: " + p.getDescricao() + "\nVerifique!");
                        leituraValida = false;
                        return;
                    } else {
                        listaEmprestimo.add(p);
                        
                    }

                } catch (Exception ex) {
                    // Any cast or parse failure in this row ends here, with a generic message and
                    // the exception printed to standard output.
                    JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + p.getDescricao());
                    System.out.println(ex);
                    leituraValida = false;
                    return;
                }

            }

        }

    }

    /**
     * Mode 1 reader: builds one ProdutoEmprestimo per ticked stock row, linking it to the stock
     * movement in column 13 and the loan line in column 14. Unlike the mode 0 reader, it compares
     * the typed quantity with neither the stock nor the balance owed. Only a cast or parse failure
     * stops reading and marks it invalid.
     */
    public void percorreTabelaEstoqueCedente() {

        for (int linha = 0; linha < tabelaProdutosEstoque.getRowCount(); linha++) {

            if ((boolean) tabelaProdutosEstoque.getModel().getValueAt(linha, 3) == true) {

                ProdutoEmprestimo p = new ProdutoEmprestimo();

                p.setDescricao((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 1));

                try {
                    // Column 0 holds the product id in this mode, not the loan line id as in mode
                    // 0.
                    p.setFkProduto((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 0));
                    p.setLote((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 11));
                    // The movement id ties the returned quantity to the specific stock entry the
                    // user ticked.
                    p.setFkProdutoMovimentacaoEntrada((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 13));                    
                    // 0 here means no loan line matched this product when the table was loaded.
                    p.setIdProdutoEmprestimo((int) tabelaProdutosEstoque.getModel().getValueAt(linha, 14));

                    String qntDevolvida = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 4));
                    double qntDevoldida = Double.parseDouble(qntDevolvida);

                    //Adiciona a quantidade digitada
                    p.setQuantidadeDevolvida(qntDevoldida);

                    String qntEmprestadaString = FormataValores.converteStringPadraoDouble((String) tabelaProdutosEstoque.getModel().getValueAt(linha, 7));
                    double qntEmprestada = Double.parseDouble(qntEmprestadaString);

                    p.setQuantidadeEmprestada(qntEmprestada);

                    // Added as soon as parsing succeeds; no quantity limit applies.
                    listaEmprestimo.add(p);

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, "Verifique a quantidade da saída digitada para o produto: " + p.getDescricao());
                    System.out.println(ex);
                    leituraValida = false;
                    return;
                }

            }

        }

    }

    /**
     * Builds the search row, the table in a scroll pane and the two buttons, wires their
     * listeners, and centres the dialog on screen.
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

        // Closing only disposes the window; getInstance keeps the object, so it can be shown again
        // with its fields intact.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lista Produtos Emprestado ");

        jLabel1.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel1.setText("Termo de Pesquisa: ");

        jtTermoPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtTermoPesquisaKeyReleased(evt);
            }
        });

        // Placeholder model; each carrega method replaces it with its own columns.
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
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Filters the table on each key release over all columns, matching the typed text anywhere
     * inside a cell value.
     */
    private void jtTermoPesquisaKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jtTermoPesquisaKeyReleased
    {//GEN-HEADEREND:event_jtTermoPesquisaKeyReleased
        String text = jtTermoPesquisa.getText();

        // An empty field removes the filter so every row shows again.
        if (text.length() == 0) {
            sorterEstoque.setRowFilter(null);
        } else {
            // The typed text is quoted before being used as a regular expression over every column,
            // so characters such as "(" or "[" are matched literally.
            sorterEstoque.setRowFilter(RowFilter.regexFilter(java.util.regex.Pattern.quote(text)));
        }
    }//GEN-LAST:event_jtTermoPesquisaKeyReleased

    /**
     * Confirms the selection: reads the ticked rows for the current mode and hands the list to the
     * return screen only when the read was valid.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnOkActionPerformed
    {//GEN-HEADEREND:event_btnOkActionPerformed
        // Clearing the text does not fire keyReleased, so the filter is removed explicitly on the
        // next line.
        jtTermoPesquisa.setText("");
        sorterEstoque.setRowFilter(null); // Caso o usuario tenha setado um filtro, esse filtro precisa ser removido antes de percorrer a tabela.
        
        // Must be reset before reading; otherwise a failure from a previous OK would block a
        // corrected retry.
        leituraValida = true;
        if (tipoLista == 0) { //Lista dos produtos para devolução
            percorreTabelaProdutosEmprestimo();
        } else { //Lista do estoque do cedente
            percorreTabelaEstoqueCedente();
        }
        // On failure the partial list is discarded and the dialog stays open so the user can
        // correct the quantities.
        if (!leituraValida) {
            listaEmprestimo.clear();
            return;
        }
        //Envia a lista para a tela de devolução do empréstimo
        CadDevolucaoEmprestimo.getInstance().recebeListaDevolucaoEmprestimo(listaEmprestimo);
        // Dispose runs after the hand-off, so the list is delivered before the modal setVisible
        // call in the set method returns.
        dispose();
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnFecharActionPerformed
    {//GEN-HEADEREND:event_btnFecharActionPerformed
        // Closes without sending anything; the next set call clears listaEmprestimo before reuse.
        dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jtTermoPesquisa;
    private javax.swing.JTable tabelaProdutosEstoque;
    // End of variables declaration//GEN-END:variables
}
