/*
 * Records the return of items lent under a loan document, and can later cancel such a return by
 * undoing each write. For a new return, setNovaDevolucaoEmprestimo stores the loan in docGlobal,
 * btnAddProduto opens a product picker, and the lines to return arrive through
 * recebeListaDevolucaoEmprestimo. btnGravar then saves the return header and its lines and adds
 * the returned amounts to the loan lines. Depending on the loan's two stock flags, it also writes
 * a stock entry document, a stock exit document, or both. For a saved return,
 * setVisualizarDevolucaoEmprestimo loads docDevolucaoGlobal and its lines as read-only, and
 * btnCancelar reverses the same steps. A single instance from getInstance is reused across opens,
 * so field state carries over from one use to the next until it is reassigned.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoDevolucaoEmprestimo;
import DAO.DAODocumentoEmprestimo;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOProduto;
import DAO.DAOProdutoDevolucaoEmprestimo;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOProdutoEmprestimo;

import Model.Deposito;
import Model.DocumentoDevolucaoEmprestimo;
import Model.DocumentoEmprestimo;
import Model.DocumentoMovimentacao;
import Model.DocumentoMovimentacaoSaida;
import Model.Produto;
import Model.ProdutoDevolucaoEmprestimo;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.ProdutoEmprestimo;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog with two modes, chosen by the setter the caller uses. The new mode shows btnGravar
 * and enables editing. The view mode hides btnGravar and shows cancel and print. Both modes fill
 * the same table and labels.
 */
public class CadDevolucaoEmprestimo extends javax.swing.JDialog {

    /**
     * Loan the return is made against. setNovaDevolucaoEmprestimo sets it, and save and cancel
     * reload it from the DAO. Its getSaidaEstoqueSacado and getEntradaEstoqueCedente flags decide
     * which validation runs and which stock documents are written or reversed.
     */
    DocumentoEmprestimo docGlobal = new DocumentoEmprestimo();
    /**
     * Saved return shown in view mode; btnCancelar and the print button act on this object. In new
     * mode it still holds whatever the last viewed return left in it.
     */
    DocumentoDevolucaoEmprestimo docDevolucaoGlobal = new DocumentoDevolucaoEmprestimo();
    /**
     * Lines of the viewed return, read from DAOProdutoDevolucaoEmprestimo in
     * setVisualizarDevolucaoEmprestimo. btnCancelar walks this list to subtract each returned
     * quantity from its loan line, so it must match docDevolucaoGlobal.
     */
    List<ProdutoDevolucaoEmprestimo> listaProdutosDevolvido = new ArrayList<>();
    /**
     * In new mode, the picked loan lines, where getQuantidadeDevolvida holds the amount returned
     * now rather than a running total. The reference passed to recebeListaDevolucaoEmprestimo is
     * kept as is, so LimparCampos's clear() empties that same list object. After a save this field
     * is pointed at the loan's stored lines for the completeness check.
     */
    List<ProdutoEmprestimo> listaProdutosEmprestimo = new ArrayList<>();
    /**
     * Formats quantities with grouping and exactly two decimals, using the default locale's
     * separators. For example, 1234.5 becomes 1,234.50 under English symbols. The result then goes
     * through FormataValores before display.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,##0.00");

    /**
     * Lazily created shared dialog; stays null until the first getInstance call.
     */
    private static CadDevolucaoEmprestimo instance = null;

    /**
     * Creates the dialog on the first call, with Principal's instance as parent and modal set to
     * true, then returns that same object on every later call. Because of this, lists, documents
     * and widget states persist between openings unless a setter or LimparCampos resets them.
     */
    public static CadDevolucaoEmprestimo getInstance() {

        if (instance == null) {
            instance = new CadDevolucaoEmprestimo(Principal.getInstance(), true);
        }
        return instance;
    }

    /**
     * Creates new form CadDevolucaoEmprestimo
     *
     * @param parent
     * @param modal
     */
    public CadDevolucaoEmprestimo(java.awt.Frame parent, boolean modal) {
        // Modal parent dialog: while shown, input to the parent frame is blocked.
        super(parent, modal);
        initComponents();
// pegando data atual
        java.util.Date agora = new java.util.Date();
        // The date is set to now only here, when the instance is built. Because the dialog is
        // reused and LimparCampos leaves the date alone, a later new return starts with this date
        // or with the date of the last viewed return.
        jtDataDevolucao.setDate(agora);
        // Replaces the text field's document model, so this must run before any text is set in
        // jtObservacao; setDocument swaps out the content object.
        jtObservacao.setDocument(new UpperCaseDocument());
        // The print button starts hidden; setVisualizarDevolucaoEmprestimo shows it once a saved
        // return is being viewed.
        btnImprimirComprovanteTransferencia.setVisible(false);
    }

    public void carregaComboDepositos() {
        List<Deposito> lista = new ArrayList<>();
        lista = DAODeposito.listaTodos();
        if (lista.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Nenhum depósito cadastrado!\nVerifique!");
        } else {
            // Clears the combo first, because both setters call this on every open and would
            // otherwise append duplicate items.
            cmbDepositos.removeAllItems();
            cmbDepositos.addItem("Todos");
            for (Deposito d : lista) {
                cmbDepositos.addItem(d.getId() + " - " + d.getDescricao());
            }

        }
    }

    /**
     * Stores the given list as the lines to return (same object, not a copy) and redraws the table
     * at once from it.
     */
    public void recebeListaDevolucaoEmprestimo(List<ProdutoEmprestimo> lista) {
        listaProdutosEmprestimo = lista;
        atualizaTabelaProdutosEmprestimo();
    }

    /**
     * Builds a seven-column read-only table from listaProdutosEmprestimo. It makes one DAOProduto
     * lookup per row to get the description, unit and group. Each row shows both the quantity
     * being returned now and the quantity lent. An empty list yields a table with headers only.
     */
    public void atualizaTabelaProdutosEmprestimo() {

        String unMedida = null;
        String grupo = null;

        //Criando o modelo e dizendo que não pode ser editado
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "QNT DEVOLVIDA", "QNT EMPRESTADA", "Lote", "Grupo"}) {
            // Cells are read-only, so quantities can only change through the picker, not by
            // editing the table.
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        for (int i = 0; i < listaProdutosEmprestimo.size(); i++) {
            // Both quantities pass through df and then FormataValores. The table therefore holds
            // display strings, not numbers.
            String qntDevolvida = FormataValores.formataValorInteiroOuQuebrado(df.format(listaProdutosEmprestimo.get(i).getQuantidadeDevolvida()));
            String qntEmprestadaFormatado = FormataValores.formataValorInteiroOuQuebrado(df.format(listaProdutosEmprestimo.get(i).getQuantidadeEmprestada()));
            Produto p = new Produto();
            // Product data comes from the database for each row by getFkProduto, so the displayed
            // description reflects the current product record.
            p = DAOProduto.listaProdutoId(listaProdutosEmprestimo.get(i).getFkProduto());
            // Unit and group values go through the Produtos helpers before display, in the same
            // way the view-mode table does.
            unMedida = Produtos.defineUnMedida(p.getUnComercial());
            grupo = Produtos.defineGrupo(p.getGrupo());
            model.addRow(new Object[]{p.getIdProduto(), p.getDescricao(), unMedida, qntDevolvida, qntEmprestadaFormatado, listaProdutosEmprestimo.get(i).getLote(), grupo});
        }
        // setModel rebuilds the column model from the new model's columns, so widths set earlier
        // are lost. That is why the widths are reapplied after this line.
        tabelaProdutosDevolvidosEmprestimo.setModel(model);
        //Desativando o redimensionamento automático das colunas
        tabelaProdutosDevolvidosEmprestimo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Widths are set for columns 0 to 5; the Grupo column at index 6 keeps the default width.
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(1).setPreferredWidth(300);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(2).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(3).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(5).setPreferredWidth(87);

    }

    /**
     * View-mode counterpart of atualizaTabelaProdutosEmprestimo. It uses six columns, with no lent
     * quantity. Description, unit and group are read directly from each return line, so no per-row
     * product lookup is needed. The parameter shadows the field of the same name, and the method
     * draws into the same table component.
     */
    public void atualizaTabelaProdutosDevolvidosEmprestimo(List<ProdutoDevolucaoEmprestimo> listaProdutosDevolvido) {
        String unMedida = null;
        String grupo = null;

        //Criando o modelo e dizendo que não pode ser editado
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "UN", "QNT DEVOLVIDA", "Lote", "Grupo"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        for (int i = 0; i < listaProdutosDevolvido.size(); i++) {
            // getQuantidadeEmprestadaDevolvida is the quantity saved for this return line,
            // formatted the same way as in the new-mode table.
            String qntDevolvida = FormataValores.formataValorInteiroOuQuebrado(df.format(listaProdutosDevolvido.get(i).getQuantidadeEmprestadaDevolvida()));
            unMedida = Produtos.defineUnMedida(listaProdutosDevolvido.get(i).getUnComercial());
            grupo = Produtos.defineGrupo(listaProdutosDevolvido.get(i).getGrupo());
            model.addRow(new Object[]{listaProdutosDevolvido.get(i).getIdProduto(),
                listaProdutosDevolvido.get(i).getDescricao(), unMedida, qntDevolvida,
                listaProdutosDevolvido.get(i).getLoteDevolvido(), grupo});
        }
        // Widths are reapplied after setModel for the same reason as in the new-mode table. The
        // last column, Grupo at index 5, is also sized here.
        tabelaProdutosDevolvidosEmprestimo.setModel(model);
        //Desativando o redimensionamento automático das colunas
        tabelaProdutosDevolvidosEmprestimo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(1).setPreferredWidth(300);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(2).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(3).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(4).setPreferredWidth(80);
        tabelaProdutosDevolvidosEmprestimo.getColumnModel().getColumn(5).setPreferredWidth(87);

    }

    /**
     * Resets the labels to a new, unsaved state, empties the lines list and redraws the table. It
     * also hides cancel and print and selects index 0 in the combo. It does not touch docGlobal,
     * docDevolucaoGlobal, the date, btnGravar visibility or the enabled state of the fields.
     */
    public void LimparCampos() {
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        // clear() works on the list object itself; that object is either the one handed in by
        // recebeListaDevolucaoEmprestimo or the DAO list assigned after a save.
        listaProdutosEmprestimo.clear();
        atualizaTabelaProdutosEmprestimo();
        jtObservacao.setText("");
        btnAddProduto.requestFocus();
        btnCancelar.setVisible(false);
        cmbDepositos.setSelectedIndex(0);
        btnImprimirComprovanteTransferencia.setVisible(false);

    }

    /**
     * Prepares the dialog for a new return against loan d. Fields must be enabled and docGlobal
     * set before the dialog is shown, because btnAddProduto and btnGravar read docGlobal.
     */
    public void setNovaDevolucaoEmprestimo(DocumentoEmprestimo d) {
        habilitarCampos(true);
        btnGravar.setVisible(true);
        docGlobal = d;
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        // The loan id is shown as text by concatenating it with an empty string.
        lbStatusCodigoEmprestimo.setText(d.getIdEmprestimo() + "");
        // Sacado and cedente ids are turned into names through
        // TicketsDePesagem.defineClienteFornecedor, for display only.
        String nomeSacado = TicketsDePesagem.defineClienteFornecedor(d.getFkSacado());
        lbNomeSacado.setText(nomeSacado);
        String nomeCedente = TicketsDePesagem.defineClienteFornecedor(d.getFkCedente());
        lbNomeCedente.setText(nomeCedente);
        carregaComboDepositos();
        if (d.getSaidaEstoqueSacado() == 1) {
            cmbDepositos.setEnabled(true);
            cmbDepositos.setSelectedIndex(0);
        } else {
            cmbDepositos.setEnabled(false);
            cmbDepositos.setSelectedIndex(0);
        }
        // setVisible(true) on a modal dialog blocks the caller until the dialog is disposed or
        // hidden, so all setup has to come before this call.
        getInstance().setVisible(true);
    }

    /**
     * Shows saved return d as read-only. It reloads the deposit combo, reselects the saved
     * deposit, restores the date and observation, and reads the return's lines into
     * listaProdutosDevolvido for the table and for btnCancelar.
     */
    public void setVisualizarDevolucaoEmprestimo(DocumentoDevolucaoEmprestimo d) {
        // Disables only date, observation and the add button. The combo and the buttons are set
        // one by one below.
        habilitarCampos(false);
        docDevolucaoGlobal = d;
        btnImprimirComprovanteTransferencia.setVisible(true);
        btnImprimirComprovanteTransferencia.setEnabled(true);
        btnCancelar.setVisible(true);
        btnCancelar.setEnabled(true);
        cmbDepositos.setEnabled(false);
        btnGravar.setVisible(false);
        lbCodigo.setText(d.getIdDevolucaoEmprestimo() + "");
        // Status 0 is shown as ATIVO, and any other value as CANCELADO. For a cancelled return,
        // cancel and print are disabled, so it cannot be cancelled twice from this dialog.
        if (d.getStatus() == 0) {
            lbStatus.setText("ATIVO");
            lbStatus.setForeground(new Color(0, 153, 0));
            btnImprimirComprovanteTransferencia.setEnabled(true);
        } else {
            lbStatus.setText("CANCELADO");
            lbStatus.setForeground(Color.RED);
            btnCancelar.setEnabled(false);
            btnImprimirComprovanteTransferencia.setEnabled(false);
        }
        // Labels show the loan id and party names stored on the return itself, not a reloaded
        // loan.
        lbStatusCodigoEmprestimo.setText(d.getFkEmprestimo() + "");

        String nomeSacado = TicketsDePesagem.defineClienteFornecedor(d.getFkSacadoEmprestimo());
        lbNomeSacado.setText(nomeSacado);

        String nomeCedente = TicketsDePesagem.defineClienteFornecedor(d.getFkCedenteEmprestimo());
        lbNomeCedente.setText(nomeCedente);
        // The combo must be refilled before the saved deposit is reselected, because the selection
        // is matched against the items present.
        carregaComboDepositos();
        // Reselects the deposit whose item starts with the saved deposit id.
        Pesagem.selecionaCombo(cmbDepositos, d.getFkDepositoCedente());

        // Shows the stored return date; because the instance is reused, this date stays for the
        // next new return.
        jtDataDevolucao.setDate(d.getDataDevolucao());
        jtObservacao.setText(d.getObservacao());

        // Kept in the field as well as drawn, because btnCancelar later subtracts exactly these
        // lines from the loan.
        listaProdutosDevolvido = DAOProdutoDevolucaoEmprestimo.listaProdutosDevolucao(d.getIdDevolucaoEmprestimo());
        atualizaTabelaProdutosDevolvidosEmprestimo(listaProdutosDevolvido);
        // Blocks here until the modal dialog closes.
        getInstance().setVisible(true);

    }

    /**
     * Toggles only the editable inputs. Callers handle the combo and the action buttons
     * separately, because their rules depend on the mode and on the loan's flags.
     */
    public void habilitarCampos(boolean habilitar) {
        jtDataDevolucao.setEnabled(habilitar);
        jtObservacao.setEnabled(habilitar);
        btnAddProduto.setEnabled(habilitar);

    }

    /**
     * Builds every widget, wires the four buttons to their handlers and lays out the dialog. The
     * table's initial five-column model is replaced whenever one of the refresh methods runs.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        lbCodigo = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        lbStatus = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        lbStatusCodigoEmprestimo = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        lbNomeSacado = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lbNomeCedente = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        cmbDepositos = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        jtDataDevolucao = new com.toedter.calendar.JDateChooser();
        lbAddProduto = new javax.swing.JLabel();
        btnAddProduto = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jtObservacao = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabelaProdutosDevolvidosEmprestimo = new javax.swing.JTable();
        btnFechar = new javax.swing.JButton();
        btnGravar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnImprimirComprovanteTransferencia = new javax.swing.JButton();

        // Window title; the same title is used for both the new and the view mode.
        setTitle("Cadastro de Devolução de Empréstimo");

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel9.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel9.setText("Código: ");

        lbCodigo.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        lbCodigo.setText("...");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbCodigo)
                .addContainerGap(93, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(lbCodigo))
                .addContainerGap())
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel8.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel8.setText("Status");

        lbStatus.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        lbStatus.setText("...");

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbStatus)
                .addContainerGap(207, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(lbStatus))
                .addContainerGap())
        );

        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel10.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel10.setText("Código Empréstimo: ");

        lbStatusCodigoEmprestimo.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        lbStatusCodigoEmprestimo.setText("...");

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbStatusCodigoEmprestimo)
                .addContainerGap(72, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(lbStatusCodigoEmprestimo))
                .addContainerGap())
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel3.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel3.setText("Sacado (Origem): ");

        lbNomeSacado.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        lbNomeSacado.setText("...");

        jLabel5.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel5.setText("Cedente (Origem): ");

        lbNomeCedente.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        lbNomeCedente.setText("...");

        jLabel6.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel6.setText("Depósito (destino): ");

        cmbDepositos.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        jLabel7.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel7.setText("Data Devolução: ");

        lbAddProduto.setFont(new java.awt.Font("sansserif", 1, 14)); // NOI18N
        lbAddProduto.setText("Add Produto ");

        // Each icon is loaded from /Icones on the classpath. If a resource is missing, getResource
        // returns null and building the ImageIcon fails, so the dialog cannot be built.
        btnAddProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Adicionar.png"))); // NOI18N
        // Every button listener only forwards to a private handler method of this class.
        btnAddProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddProdutoActionPerformed(evt);
            }
        });

        jLabel11.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        jLabel11.setText("Observação: ");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel11)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel6)
                            .addComponent(jLabel7, javax.swing.GroupLayout.Alignment.TRAILING)))
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jtObservacao)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbAddProduto)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAddProduto))
                    .addComponent(cmbDepositos, javax.swing.GroupLayout.PREFERRED_SIZE, 187, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataDevolucao, javax.swing.GroupLayout.PREFERRED_SIZE, 146, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbNomeCedente)
                    .addComponent(lbNomeSacado))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lbNomeSacado))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(lbNomeCedente))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(cmbDepositos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jtDataDevolucao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel11)
                        .addComponent(jtObservacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lbAddProduto))
                    .addComponent(btnAddProduto))
                .addContainerGap())
        );

        // Starting table model; atualizaTabelaProdutosEmprestimo and
        // atualizaTabelaProdutosDevolvidosEmprestimo replace it with their own columns.
        tabelaProdutosDevolvidosEmprestimo.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Descrição", "QNT Devolvida", "Saldo a Devolver", "QNT Emprestada"
            }
        ));
        jScrollPane1.setViewportView(tabelaProdutosDevolvidosEmprestimo);

        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnGravar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Gravar.png"))); // NOI18N
        btnGravar.setText("Gravar");
        btnGravar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGravarActionPerformed(evt);
            }
        });

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/cancelar.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimirComprovanteTransferencia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Imprimir.png"))); // NOI18N
        btnImprimirComprovanteTransferencia.setText("Imprimir Comprovante");
        btnImprimirComprovanteTransferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirComprovanteTransferenciaActionPerformed(evt);
            }
        });

        // Places the three header panels in a row, then the form panel, then the table, and
        // finally a right-aligned button row: print, cancel, save, close.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnImprimirComprovanteTransferencia)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnCancelar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnGravar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFechar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnGravar)
                    .addComponent(btnCancelar)
                    .addComponent(btnImprimirComprovanteTransferencia))
                .addGap(14, 14, 14))
        );

        // pack sizes the dialog to the preferred sizes; setLocationRelativeTo(null) centers it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without saving. LimparCampos runs first, so it also empties the picked list. dispose
     * only hides and releases the window, and getInstance later reopens the same object.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        LimparCampos();
        this.dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Saves a new return in this order: validate, confirm, header, lines and loan totals, an
     * optional stock entry, an optional stock exit, and a loan completeness check. It then
     * refreshes the list of returns and offers to print. The steps are not wrapped in one
     * transaction. A failure in the entry or exit step shows a message, but the header and lines
     * written before it remain saved.
     */
    private void btnGravarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGravarActionPerformed
//VERIFICANDO SE EXISTEM CAMPOS VAZIOS
        String validacao = "";
        if (docGlobal.getSaidaEstoqueSacado() == 1 && cmbDepositos.getSelectedIndex() == 0) {
            validacao = validacao + "Informe o Depósito para dar entrada no Estoque do Sacado de Origem!\n";
        }
        if (jtDataDevolucao.getDate() == null || (jtDataDevolucao.getDate()).equals("")) {
            validacao = validacao + "Informe da Data da Devolução!";
        }
        // Empty means no lines have been received from the picker since the last clear.
        if (listaProdutosEmprestimo.isEmpty()) {
            validacao = validacao + "Selecione pelo menos um produto a ser devolvido!\n";

        }

        // All problems found are shown together in one message, and the method stops before any
        // database write.
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }

        Object[] options = {"Confirmar", "Cancelar"};
        // Returns 0 for "Confirmar", 1 for "Cancelar", and -1 when the dialog is closed. Anything
        // other than 0 aborts, so closing the window also cancels the save.
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar essa Devolução de Empréstimo?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        //caso o usuário cancele, a gravação é interrompida
        if (opcao != 0) {
            return;
        }
        //PRIMEIRO PASSO: GRAVA DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO

        double custoTotalDevolucao = 0;
        // The header copies the loan id and its parties from docGlobal, so the return stays linked
        // to the loan even if the loan changes later.
        DocumentoDevolucaoEmprestimo docDevEmprestimo = new DocumentoDevolucaoEmprestimo();
        docDevEmprestimo.setFkEmprestimo(docGlobal.getIdEmprestimo());
        docDevEmprestimo.setFkSacadoEmprestimo(docGlobal.getFkSacado());
        docDevEmprestimo.setFkCedenteEmprestimo(docGlobal.getFkCedente());
        docDevEmprestimo.setFkFazendaCedenteEmprestimo(docGlobal.getFkFazendaCedente());
        docDevEmprestimo.setFkDepositoCedente(TelaEstoqueMovimentacao.idDoCombo(cmbDepositos));
        Date dataPrevistaDevolucao = jtDataDevolucao.getDate();
        java.util.Date agora = new java.util.Date();
        // Both dates are formatted as dd/MM/yyyy and then converted by
        // Data.converteDataParaPadrãoBanco, which drops the time of day. A ParseException is only
        // logged, and saving continues without those dates set.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        String dataAgora = formata.format(agora);
        String stringDataDevolucao = formata.format(dataPrevistaDevolucao);
        try {
            docDevEmprestimo.setDataDevolucao(Data.converteDataParaPadrãoBanco(stringDataDevolucao));
            docDevEmprestimo.setDataCricao(Data.converteDataParaPadrãoBanco(dataAgora));
        } catch (ParseException ex) {
            Logger.getLogger(CadDevolucaoEmprestimo.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The loan's stock flags are stored mirrored on the return. A stock entry for the cedente
        // on the loan becomes an exit for the cedente here, and an exit for the sacado becomes an
        // entry. Any nonzero flag is stored as 1; for example, 2 becomes 1.
        if (docGlobal.getEntradaEstoqueCedente() == 0) {
            docDevEmprestimo.setSaidaEstoqueCedenteOrigem(0);
        } else {
            docDevEmprestimo.setSaidaEstoqueCedenteOrigem(1);
        }
        if (docGlobal.getSaidaEstoqueSacado() == 0) {
            docDevEmprestimo.setEntradaEstoqueSacadoOrigem(0);
        } else {
            docDevEmprestimo.setEntradaEstoqueSacadoOrigem(1);
        }
        docDevEmprestimo.setObservacao(jtObservacao.getText());
        // The creating user is taken from the session user held by the Principal instance.
        docDevEmprestimo.setIdUsuarioCriacao(Principal.getInstance().usuario.getId());
        // Status 0 is the value setVisualizarDevolucaoEmprestimo shows as ATIVO.
        docDevEmprestimo.setStatus(0);
        // The DAO's return value is used as the new id. Zero or a negative value counts as failure
        // and stops the save before any line or stock write.
        docDevEmprestimo.setIdDevolucaoEmprestimo(DAODocumentoDevolucaoEmprestimo.salva(docDevEmprestimo));
        if (docDevEmprestimo.getIdDevolucaoEmprestimo() <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Salvar Documento de Devolução!\nEntre em contato com o suporte!");
            return;
        } else {
            // For each picked line, this loop copies the loan's unit value, saves one return line,
            // adds the returned quantity to the loan line's running total and adds to the total
            // cost used by steps two and three.
            for (ProdutoEmprestimo p : listaProdutosEmprestimo) {
                // The pickers do not carry the loan's unit value; it is taken from the loan line.
                for (ProdutoEmprestimo linha : DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(docGlobal.getIdEmprestimo())) {
                    // Lines are matched by loan-line id. The loan's lines are queried again for
                    // each picked line. If none matches, the picked line keeps whatever unit value
                    // it already had.
                    if (linha.getIdProdutoEmprestimo() == p.getIdProdutoEmprestimo()) {
                        p.setValorUnitarioEmprestimo(linha.getValorUnitarioEmprestimo());
                    }
                }
                ProdutoDevolucaoEmprestimo prodEmprest = new ProdutoDevolucaoEmprestimo();
                prodEmprest.setFkProdutoEmprestimo(p.getIdProdutoEmprestimo());
                prodEmprest.setFkDevolucao(docDevEmprestimo.getIdDevolucaoEmprestimo());
                // getQuantidadeDevolvida on a picked line is the amount returned in this
                // operation, and it is saved as the return line's quantity.
                prodEmprest.setQuantidadeEmprestadaDevolvida(p.getQuantidadeDevolvida());
                prodEmprest.setLoteDevolvido(p.getLote());
                DAOProdutoDevolucaoEmprestimo.salva(prodEmprest);
                // Adds this return's amount to the loan line's stored total. This has to happen
                // before the completeness check further down, which reads those totals back.
                DAOProdutoEmprestimo.alteraQuantidadeDevolvidaSoma(p.getIdProdutoEmprestimo(), prodEmprest.getQuantidadeEmprestadaDevolvida());
                // Running cost: for example, 3 units at a unit value of 12.50 add 37.50. The sum
                // becomes the entry's note total and the exit's total cost.
                custoTotalDevolucao = custoTotalDevolucao + (prodEmprest.getQuantidadeEmprestadaDevolvida() * p.getValorUnitarioEmprestimo());
            }
        }
        //SEGUNDO PASSO: CRIA UMA ENTRADA NO ESTOQUE DO SACADO DE ORIGEM CASO HOUVER
        if (docGlobal.getSaidaEstoqueSacado() == 1) {
            // Step two runs only when the loan took stock from the sacado. The entry lists the
            // cedente as supplier and the sacado as client, and it reuses the loan's cedente farm.
            DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
            docEntrada.setFkFornecedor(docDevEmprestimo.getFkCedenteEmprestimo());
            docEntrada.setFkCliente(docDevEmprestimo.getFkSacadoEmprestimo());
            docEntrada.setFkFazenda(docDevEmprestimo.getFkFazendaCedenteEmprestimo());
            docEntrada.setTipoDocumento(10);
            try {
                // All three entry dates are today's date, not the return date chosen in the
                // dialog.
                docEntrada.setDataEmissaoDocumento(Data.converteDataParaPadrãoBanco(dataAgora));
                docEntrada.setDataSaidaDocumento(Data.converteDataParaPadrãoBanco(dataAgora));
                docEntrada.setDataLancamentoSistema(Data.converteDataParaPadrãoBanco(dataAgora));
            } catch (ParseException ex) {
                Logger.getLogger(CadDevolucaoEmprestimo.class.getName()).log(Level.SEVERE, null, ex);
            }
            docEntrada.setCFOPDocumento("5152");
            // The series number is the return id followed by "/DEVOLUÇÃO EMPREST."; for id 57 it
            // is "57/DEVOLUÇÃO EMPREST.". btnCancelar looks the entry up by this exact text, so
            // both places must build it the same way.
            docEntrada.setNumeroSerieDocumento(docDevEmprestimo.getIdDevolucaoEmprestimo() + "/DEVOLUÇÃO EMPREST.");
            docEntrada.setValorTotalNota(custoTotalDevolucao);
            docEntrada.setFkTransportadora(0);
            docEntrada.setFretePorConta(0);
            docEntrada.setIdUsuarioGravacao(docDevEmprestimo.getIdUsuarioCriacao());
            docEntrada.setStatus(0);
            docEntrada.setInformacoesComplementares("CÓDIGO DO DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO: " + docDevEmprestimo.getIdDevolucaoEmprestimo() + "\n" + docDevEmprestimo.getObservacao());
            // If the entry is not saved, only a message appears. The return and loan totals are
            // already written, and step three still runs.
            int IdDocumentoMovimentacaoEntrada = DAODocumentoMovimentacao.salva(docEntrada);
            if (IdDocumentoMovimentacaoEntrada > 0) {

                // dando entrada em cada produto
                for (ProdutoEmprestimo p : listaProdutosEmprestimo) {

                    ProdutoDocumentoMovimentacao produtoDocumentoMovimentacao = new ProdutoDocumentoMovimentacao();
                    // If the picked line points to an existing stock-entry line, that row is
                    // loaded and used as the starting object; otherwise a blank one is used.
                    // Fields not set below keep the loaded row's values.
                    if (p.getFkProdutoMovimentacaoEntrada() != 0) {
                        produtoDocumentoMovimentacao = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(p.getFkProdutoMovimentacaoEntrada());
                    }
                    produtoDocumentoMovimentacao.setFkProduto(p.getFkProduto());
                    // Quantity and balance are both set to the returned amount, so the whole
                    // returned quantity is available as stock on this entry.
                    produtoDocumentoMovimentacao.setQuantidade(p.getQuantidadeDevolvida());
                    produtoDocumentoMovimentacao.setSaldo(p.getQuantidadeDevolvida());
                    produtoDocumentoMovimentacao.setFkCodigoMovimentacao(IdDocumentoMovimentacaoEntrada);
                    produtoDocumentoMovimentacao.setNumeroSerieDocumento(docEntrada.getNumeroSerieDocumento());
                    // Uses the deposit id chosen in the combo as the deposit.
                    produtoDocumentoMovimentacao.setDeposito(docDevEmprestimo.getFkDepositoCedente());
                    // Unit value and real unit cost both come from the loan line, so stock
                    // valuation matches the cost total used for the document.
                    produtoDocumentoMovimentacao.setValorUnitario(p.getValorUnitarioEmprestimo());
                    produtoDocumentoMovimentacao.setCustoUnitarioReal(p.getValorUnitarioEmprestimo());

                    try {
                        produtoDocumentoMovimentacao.setDataValidade(Data.converteDataParaPadrãoBanco("31/12/1969"));
                    } catch (ParseException ex) {
                        Logger.getLogger(CadEmprestimoProduto.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Taxes, freight, other costs and discount are all zero, so the line's value
                    // rests only on quantity and unit value.
                    produtoDocumentoMovimentacao.setBaseIcms(0.00);
                    produtoDocumentoMovimentacao.setValorIcms(0.00);
                    produtoDocumentoMovimentacao.setValorIpi(0.00);
                    produtoDocumentoMovimentacao.setAlicotaIcms(0.00);
                    produtoDocumentoMovimentacao.setAlicotaIpi(0.00);
                    produtoDocumentoMovimentacao.setBaseIcmsSubstituicao(0.00);
                    produtoDocumentoMovimentacao.setValorIcmsSubstituicao(0.00);
                    produtoDocumentoMovimentacao.setValorIss(0.00);
                    produtoDocumentoMovimentacao.setFrete(0.00);
                    produtoDocumentoMovimentacao.setOutrasDespesas(0.00);
                    produtoDocumentoMovimentacao.setDesconto(0.00);
                    DAOProdutoDocumentoMovimentacao.salva(produtoDocumentoMovimentacao);

                }

            } else {
                // The entry lines are skipped; the message is the only signal of this failure.
                JOptionPane.showMessageDialog(null, "Erro ao gracar Documento de Entrada!\nEntre em contato com o suporte!");
            }

        }

        //TERCEIRO PASSO: CRIA UMA RETIRADA/ SAÍDA DO ESTOQUE CEDENTE CASO HOUVER
        if (docGlobal.getEntradaEstoqueCedente() == 1) {
            // Step three runs only when the loan put stock into the cedente's stock. It takes that
            // stock back out through an exit document for the cedente.
            DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
            docSaida.setFkClienteSaida(docDevEmprestimo.getFkCedenteEmprestimo());
            docSaida.setFkFazendaSaida(docDevEmprestimo.getFkFazendaCedenteEmprestimo());
            docSaida.setFkTalhao(0);
            docSaida.setTipoSaida(10);
            try {
                docSaida.setDataSaida(Data.converteDataParaPadrãoBanco(dataAgora));
                docSaida.setDataLancamento(Data.converteDataParaPadrãoBanco(dataAgora));
            } catch (ParseException ex) {
                Logger.getLogger(CadDevolucaoEmprestimo.class.getName()).log(Level.SEVERE, null, ex);
            }
            docSaida.setIdUsuarioSaida(docDevEmprestimo.getIdUsuarioCriacao());
            // The observation starts with the return id, followed by the return's own observation
            // on a new line, in the same way as the entry's complementary information.
            docSaida.setObservacao("CÓDIGO DO DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO: " + docDevEmprestimo.getIdDevolucaoEmprestimo() + "\n" + docDevEmprestimo.getObservacao());
            // The exit's total cost is the same sum of quantity times loan unit value that was put
            // on the entry.
            docSaida.setCustoTotalSaida(custoTotalDevolucao);
            // Uses the same "id/DEVOLUÇÃO EMPREST." text as the entry's series number. btnCancelar
            // finds this exit by that description.
            docSaida.setDescricao(docDevEmprestimo.getIdDevolucaoEmprestimo() + "/DEVOLUÇÃO EMPREST.");
            docSaida.setStatus(0);
            docSaida.setFkSafra(0);
            // Zero or a negative id counts as failure, and then no exit lines are written.
            int idDocumentoSaida = DAODocumentoMovimentacaoSaida.salva(docSaida);
            if (idDocumentoSaida > 0) {
                for (ProdutoEmprestimo produto : listaProdutosEmprestimo) {

                    ProdutoDocumentoMovimentacaoSaida produtoSaida = new ProdutoDocumentoMovimentacaoSaida();
                    // Each exit line refers to the stock-entry line the picker supplied for that
                    // product, which is the row the quantity is taken from.
                    produtoSaida.setFkProdutoDocumentoMovimentacao(produto.getFkProdutoMovimentacaoEntrada());
                    produtoSaida.setFkDocumentoMovimentacaoSaida(idDocumentoSaida);
                    produtoSaida.setQuantidadeRetirada(produto.getQuantidadeDevolvida());
                    produtoSaida.setCustoUnitario(produto.getValorUnitarioEmprestimo());
                    ProdutoDocumentoMovimentacao prodEntrada = new ProdutoDocumentoMovimentacao();
                    // The source entry line is loaded only to copy its series number as the exit
                    // line's origin document.
                    prodEntrada = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(produto.getFkProdutoMovimentacaoEntrada());
                    produtoSaida.setDocumentoOrigem(prodEntrada.getNumeroSerieDocumento());
                    // Line cost example: 4 units at 10.00 gives 40.00.
                    produtoSaida.setCustoTotalProduto(produto.getQuantidadeDevolvida() * produto.getValorUnitarioEmprestimo());
                    DAOProdutoDocumentoMovimentacaoSaida.salva(produtoSaida);
                    // Applies the withdrawal to the source entry line by id and quantity.
                    // btnCancelar reverses this with estornaRetiradaEstoque, using the same line
                    // id and quantity.
                    DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(produtoSaida.getFkProdutoDocumentoMovimentacao(), produtoSaida.getQuantidadeRetirada());
                }
            } else {
                JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Saída!\nEntre em contato com o suporte!");
            }
        }

        // VERIFICA SE DEVOLUÇÃO ESTÁ COMPLETA P/ ALTERAR STATUS
        listaProdutosEmprestimo = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(docGlobal.getIdEmprestimo());
        int devolucaoConcluida = 1;
        for (ProdutoEmprestimo p : listaProdutosEmprestimo) {
            if (p.getQuantidadeDevolvida() < p.getQuantidadeEmprestada()) {
                devolucaoConcluida = 0;
            }
        }
        // Saving only ever marks the loan complete; the incomplete status is written only by
        // btnCancelar.
        if (devolucaoConcluida == 1) {
            DAODocumentoEmprestimo.alteraStatusDevolucaoCompleta(docGlobal.getIdEmprestimo());
        }
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO Nº: " + docDevEmprestimo.getIdDevolucaoEmprestimo() + "\n" + "Gravado com sucesso!");

        // Clears the DAO list assigned just above, resets the labels and table, and hides cancel
        // and print.
        LimparCampos();
        // Reloads the loan so the list of returns is refreshed with its current status.
        docGlobal = DAODocumentoEmprestimo.buscaDocumentoPorID(docGlobal.getIdEmprestimo());
        DevolucoesEmprestimo.getInstance().setVisualizarListaDevolucoesEmprestimo(docGlobal);
        Object[] options2 = {"Confirmar", "Cancelar"};
        // Only "Cancelar" (1) ends the method here and leaves the dialog open. Closing the prompt
        // returns -1, so it still prints the receipt and disposes the dialog.
        int opcao2 = JOptionPane.showOptionDialog(null,
                "Deseja Imprimir o comprovante de Devolução de Empréstimo?", "Atenção",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options2, options2[0]);
        //caso o usuário não queira imprimir, encerra aqui
        if (opcao2 == 1) {
            return;
        }

        // The receipt is generated from the header just saved. The dialog is disposed only after
        // printing.
        GeradorPDF.geraComprovanteDevolucaoEmprestimoProduto(docDevEmprestimo);
        this.dispose();
    }//GEN-LAST:event_btnGravarActionPerformed

    /**
     * Cancels the viewed return. It marks the return cancelled, subtracts its quantities from the
     * loan, recomputes the loan's status and reverses the stock entry and the stock exit, each
     * only if the loan's flags required it. It then updates this dialog and two other screens.
     * Each step is written on its own, so a missing stock document does not undo the steps already
     * done.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        Object[] options = {"Confirmar", "Cancelar"};
        // As in saving, any answer other than 0, including closing the prompt, stops the cancel
        // before any write.
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja CANCELAR esta Devolução de Empréstimo?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        //caso o usuário desista, o cancelamento é interrompido
        if (opcao != 0) {
            return;
        }
        // PRIMEIRO PASSO: CANCELA DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO, INDEPENDENTE DA ORIGEM dos produtos
        DAODocumentoDevolucaoEmprestimo.cancelaDocumentoDevolucaoEmprestimo(docDevolucaoGlobal.getIdDevolucaoEmprestimo());
        // Item 1.1 - alterando quantidade de produto devolvidos no empréstimo
        for (ProdutoDevolucaoEmprestimo p : listaProdutosDevolvido) {
            // Subtracts each line's saved quantity from its loan line, using the lines loaded by
            // setVisualizarDevolucaoEmprestimo. This must happen before the completeness check
            // below, which reads those totals.
            DAOProdutoEmprestimo.alteraQuantidadeDevolvidaSubtrai(p.getFkProdutoEmprestimo(), p.getQuantidadeEmprestadaDevolvida());
        }

        // VERIFICA SE DEVOLUÇÃO ESTÁ COMPLETA P/ ALTERAR STATUS
        docGlobal = DAODocumentoEmprestimo.buscaDocumentoPorID(docDevolucaoGlobal.getFkEmprestimo());
        // Rereads the loan lines after the subtraction. docGlobal is loaded just before it so the
        // stock flags checked below are current.
        listaProdutosEmprestimo = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(docDevolucaoGlobal.getFkEmprestimo());
        // Example: lent 10, returned 10 in total, cancelling a return of 4 leaves 6. Since 6 is
        // less than 10, the loan becomes incomplete.
        int devolucaoConcluida = 1;
        for (ProdutoEmprestimo p : listaProdutosEmprestimo) {
            if (p.getQuantidadeDevolvida() < p.getQuantidadeEmprestada()) {
                devolucaoConcluida = 0;
            }
        }
        // Unlike saving, cancelling writes either status, because a loan that was complete can
        // become incomplete again.
        if (devolucaoConcluida == 1) {
            DAODocumentoEmprestimo.alteraStatusDevolucaoCompleta(docDevolucaoGlobal.getFkEmprestimo());
        } else {
            DAODocumentoEmprestimo.alteraStatusDevolucaoIncompleta(docDevolucaoGlobal.getFkEmprestimo());

        }

//Caso a origem seja o estoque do Sacado (saida do estoque) alterar status para cancelado.
        if (docGlobal.getSaidaEstoqueSacado() == 1) {
            //removendo a entrada
            String numSerieDocuEntrada = docDevolucaoGlobal.getIdDevolucaoEmprestimo() + "/DEVOLUÇÃO EMPREST.";
            // Looks up the entry written at save time by its series number, built from the return
            // id with the same suffix.
            DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
            docEntrada = DAODocumentoMovimentacao.listaDocumentoPorNumSerieDocumento(numSerieDocuEntrada);

            // When the entrada is not found, the devolution stays cancelled and the loan quantities
            // stay subtracted, because those steps ran above. Only the entrada reversal is skipped.
            if (docEntrada == null || docEntrada.getIdMovimentacao() <= 0) {
                // The message is the only action when the entry is not found.
                JOptionPane.showMessageDialog(null, "DOCUMENTO DE ENTRADA NÃO ENCONTRADO!");
            } else {

            //alterando documento de entrada para cancelado!
            DAODocumentoMovimentacao.alteraStatus(docEntrada.getIdMovimentacao());

            // Obtendo todos produtos dessa entrada para estornar saldo
            List<ProdutoDocumentoMovimentacao> listaProdutosEntrada = new ArrayList<>();
            // Reads every line of the found entry and passes each full quantity to
            // baixaRetiradaEstoque, the same call the save path applies to the source lines of the
            // exit.
            listaProdutosEntrada = DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(docEntrada.getIdMovimentacao());
            for (ProdutoDocumentoMovimentacao p : listaProdutosEntrada) {
                DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getIdProdutoDocumentoMovimentacao(), p.getQuantidade());
            }
            }

        }

        //Caso a origem seja o Estoque do Cedente (entrada no estoque) alterar a saída para cancelado
        if (docGlobal.getEntradaEstoqueCedente() == 1) {
            //removendo a saida
            String descricao = docDevolucaoGlobal.getIdDevolucaoEmprestimo() + "/DEVOLUÇÃO EMPREST.";
            // Looks up the exit written at save time by the description text set when it was
            // saved.
            DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
            docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoTransferenciaPorDescricao(descricao);
            // Only an exit that was found with a positive id is cancelled and has its lines
            // restored.
            if (docSaida != null && docSaida.getIdDocumentoMovimentacaoSaida() > 0) {
                //alterando documento de saída para cancelado
                DAODocumentoMovimentacaoSaida.alteraStatusParaCancelado(docSaida.getIdDocumentoMovimentacaoSaida());
                // Obtendo todos produtos dessa saida para estornar saldo do documento de origem
                List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida = new ArrayList<>();
                listaProdutosSaida = DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(docSaida.getIdDocumentoMovimentacaoSaida());
                for (ProdutoDocumentoMovimentacaoSaida p : listaProdutosSaida) {
                    // For each exit line, restores the withdrawn quantity on its source entry
                    // line, pairing with baixaRetiradaEstoque in the save path.
                    DAOProdutoDocumentoMovimentacao.estornaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), p.getQuantidadeRetirada());
                }
            } else {
                // The message is the only action; the steps above remain applied.
                JOptionPane.showMessageDialog(null, "DOCUMENTO DE SAÍDA NÃO ENCONTRADO!\nENTRE EM CONTATO COM O SUPORTE!");

            }

        }

        // Shows the cancelled state the same way setVisualizarDevolucaoEmprestimo would, and
        // blocks a second cancel or a print of this return.
        lbStatus.setText("CANCELADO");
        lbStatus.setForeground(Color.RED);
        btnCancelar.setEnabled(false);
        btnImprimirComprovanteTransferencia.setEnabled(false);
        // Reloads the loan after its status change, because the copy loaded above was read before
        // the status update.
        docGlobal = DAODocumentoEmprestimo.buscaDocumentoPorID(docDevolucaoGlobal.getFkEmprestimo());
        DevolucoesEmprestimo.getInstance().setVisualizarListaDevolucoesEmprestimo(docGlobal);
        // Refreshes the loan's own view as well as the list of returns, so both show the new
        // returned totals and status.
        CadEmprestimoProduto.getInstance().setVisualizarDocumentoEmprestimo(docGlobal);
        // The id in the message is the return's id, not the loan's.
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE DEVOLUÇÃO DE EMPRÉSTIMO Nº: " + docDevolucaoGlobal.getIdDevolucaoEmprestimo() + " CANCELADO com sucesso!");


    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Prints the receipt of the return held in docDevolucaoGlobal, which
     * setVisualizarDevolucaoEmprestimo sets. Only "Cancelar" (1) skips printing; closing the
     * prompt with -1 still prints.
     */
    private void btnImprimirComprovanteTransferenciaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirComprovanteTransferenciaActionPerformed
        Object[] options2 = {"Confirmar", "Cancelar"};
        int opcao2 = JOptionPane.showOptionDialog(null,
                "Deseja Imprimir o comprovante de Devolução de Empréstimo?", "Atenção",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options2, options2[0]);
        //caso o usuário não queira imprimir, encerra aqui
        if (opcao2 == 1) {
            return;
        }
        GeradorPDF.geraComprovanteDevolucaoEmprestimoProduto(docDevolucaoGlobal);


    }//GEN-LAST:event_btnImprimirComprovanteTransferenciaActionPerformed

    /**
     * Opens the product picker for this loan. When the loan put no stock into the cedente, the
     * picker lists the loan's own lines; otherwise it lists the cedente's stock. The flag is read
     * from the field EntradaEstoqueCedente directly, not through its getter.
     */
    private void btnAddProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddProdutoActionPerformed
        //sem entrada no estoque do cedente, lista os produtos do empréstimo; caso contrário, o estoque do cedente

        if (docGlobal.EntradaEstoqueCedente == 0) {
            ListaProdutosDevolucaoEmprestimo.getInstance().setListarProdutosEmprestimoDevolver(docGlobal.getIdEmprestimo());
        } else {
            ListaProdutosDevolucaoEmprestimo.getInstance().setListarEstoqueCedente(docGlobal.getIdEmprestimo());
        }

    }//GEN-LAST:event_btnAddProdutoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddProduto;
    /**
     * Visible only in view mode for a return with status 0, or after LimparCampos hides it.
     */
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnFechar;
    /**
     * Visible only in new mode; setVisualizarDevolucaoEmprestimo hides it.
     */
    private javax.swing.JButton btnGravar;
    /**
     * Prints the viewed return; hidden in the constructor and in LimparCampos.
     */
    private javax.swing.JButton btnImprimirComprovanteTransferencia;
    private javax.swing.JComboBox<String> cmbDepositos;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Date picker; getDate returns null when no date is set, and btnGravar checks for that.
     */
    private com.toedter.calendar.JDateChooser jtDataDevolucao;
    /**
     * Uses the UpperCaseDocument model installed in the constructor.
     */
    private javax.swing.JTextField jtObservacao;
    private javax.swing.JLabel lbAddProduto;
    private javax.swing.JLabel lbCodigo;
    private javax.swing.JLabel lbNomeCedente;
    private javax.swing.JLabel lbNomeSacado;
    /**
     * Shows NOVO, ATIVO or CANCELADO with matching colors, depending on the mode and the saved
     * status.
     */
    private javax.swing.JLabel lbStatus;
    private javax.swing.JLabel lbStatusCodigoEmprestimo;
    /**
     * Single table shared by both modes; each refresh method replaces its model and column widths.
     */
    private javax.swing.JTable tabelaProdutosDevolvidosEmprestimo;
    // End of variables declaration//GEN-END:variables
}
