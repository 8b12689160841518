/*
 * Collects one product line for the stock movement document. The product chosen through the shared
 * search arrives in recebeIdProduto, the depot comes from a combo that is reloaded at each
 * opening, and the quantities, costs and tax values are typed. setNovoProduto must be called to
 * reset and show the dialog; because the dialog is modal, that call returns only after OK or
 * Fechar disposes it. On OK the fields are checked and parsed into a ProdutoDocumentoMovimentacao,
 * which goes to CadDocumentoMovimentacao.recebeProduto.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAOProduto;

import Model.Deposito;
import Model.Produto;
import Model.ProdutoDocumentoMovimentacao;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that types one product line of the entry document and hands it to
 * CadDocumentoMovimentacao.recebeProduto.
 */
public class AddProdutoCadDocumentoMovimentacao extends javax.swing.JDialog {

    /**
     * One shared dialog, built on first use with the main window as parent; dispose closes it, but
     * the object stays and setNovoProduto shows it again.
     */
    private static AddProdutoCadDocumentoMovimentacao instance = null;

    public static AddProdutoCadDocumentoMovimentacao getInstance() {
        if (instance == null) {
            instance = new AddProdutoCadDocumentoMovimentacao(Principal.getInstance(), true);
        }
        return instance;
    }

    /**
     * Null until the search delivers a product; btnOkActionPerformed refuses the line while it
     * stays null.
     */
    Produto produto = null;
    JTextField jtProduto = new JTextField();
    JButton btnProduto = new JButton("...");
    JTextField jtQuantidade = new JTextField(), jtValorUnitario = new JTextField(), jtDesconto = new JTextField(), jtFrete = new JTextField(),
            jtOutrasDespesas = new JTextField(), jtBaseIcms = new JTextField(), jtAliquotaIcms = new JTextField(), jtValorIcms = new JTextField(),
            jtBaseIcmsSt = new JTextField(), jtValorIcmsSt = new JTextField(), jtAliquotaIpi = new JTextField(), jtValorIpi = new JTextField(),
            jtValorIss = new JTextField(), jtCustoReal = new JTextField(), jtLote = new JTextField();
    JComboBox<String> cmbDeposito = new JComboBox<>();
    JDateChooser jtValidade = new JDateChooser();

    /**
     * Adds a label and then its field; with the four-column grid below, each row holds two
     * label/field pairs.
     */
    private void campo(JPanel painel, String rotulo, JComponent c) {
        painel.add(new JLabel(rotulo));
        painel.add(c);
    }

    public AddProdutoCadDocumentoMovimentacao(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Adicionar Produto ao Documento");
        jtLote.setDocument(new UpperCaseDocument());
        // Read-only, so the product can only come from the search button, which keeps produto and
        // the shown text in step.
        jtProduto.setEditable(false);
        btnProduto.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaTodosProdutoCadMovimentacao());
        JPanel p = new JPanel(new BorderLayout());
        p.add(jtProduto, BorderLayout.CENTER);
        p.add(btnProduto, BorderLayout.EAST);

        JPanel dados = new JPanel(new GridLayout(0, 4, 5, 3));
        campo(dados, "Produto:", p);
        campo(dados, "Depósito:", cmbDeposito);
        campo(dados, "Quantidade:", jtQuantidade);
        campo(dados, "Valor Unitário:", jtValorUnitario);
        campo(dados, "Desconto:", jtDesconto);
        campo(dados, "Frete:", jtFrete);
        campo(dados, "Outras Despesas:", jtOutrasDespesas);
        campo(dados, "Custo Unitário Real:", jtCustoReal);
        campo(dados, "Base ICMS:", jtBaseIcms);
        campo(dados, "Alíquota ICMS:", jtAliquotaIcms);
        campo(dados, "Valor ICMS:", jtValorIcms);
        campo(dados, "Base ICMS ST:", jtBaseIcmsSt);
        campo(dados, "Valor ICMS ST:", jtValorIcmsSt);
        campo(dados, "Alíquota IPI:", jtAliquotaIpi);
        campo(dados, "Valor IPI:", jtValorIpi);
        campo(dados, "Valor ISS:", jtValorIss);
        campo(dados, "Lote:", jtLote);
        campo(dados, "Validade:", jtValidade);

        JButton btnOk = new JButton("OK");
        btnOk.addActionListener(e -> btnOkActionPerformed());
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnOk);
        botoes.add(btnFechar);
        getContentPane().add(dados, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(760, 380);
        setLocationRelativeTo(null);
    }

    // Clears the fields, reloads the deposits and shows the dialog (modal).
    public void setNovoProduto() {
        // Clearing produto matters here; otherwise the previous line's product would pass the
        // check on OK.
        produto = null;
        for (JTextField t : new JTextField[]{jtProduto, jtQuantidade, jtValorUnitario, jtDesconto, jtFrete, jtOutrasDespesas, jtBaseIcms,
            jtAliquotaIcms, jtValorIcms, jtBaseIcmsSt, jtValorIcmsSt, jtAliquotaIpi, jtValorIpi, jtValorIss, jtCustoReal, jtLote}) {
            t.setText("");
        }
        jtValidade.setDate(null);
        cmbDeposito.removeAllItems();
        // The placeholder sits at index 0, so the OK check getSelectedIndex() <= 0 catches both no
        // selection (-1) and the placeholder.
        cmbDeposito.addItem("Selecione");
        for (Deposito d : DAODeposito.listaTodos()) {
            // Items read "id - description"; on OK the depot id is recovered from this text
            // through TelaEstoqueMovimentacao.idDoCombo.
            cmbDeposito.addItem(d.getId() + " - " + d.getDescricao());
        }
        // Blocks here while the modal dialog is open, and returns after OK or Fechar.
        setVisible(true);
    }

    // Case 27.
    public void recebeIdProduto(int idProduto) {
        // Loads the product by id and shows it as "id - description"; the whole Produto is kept
        // because its description, unit and group are copied on OK.
        produto = DAOProduto.listaProdutoId(idProduto);
        jtProduto.setText(produto.getIdProduto() + " - " + produto.getDescricao());
    }

    private void btnOkActionPerformed() {
        // Messages build up so that every missing item is reported in one dialog rather than one
        // at a time.
        String validacao = "";
        if (produto == null) {
            validacao = validacao + "Selecione o Produto!\n";
        }
        if (cmbDeposito.getSelectedIndex() <= 0) {
            validacao = validacao + "Selecione o Depósito!\n";
        }
        if (jtQuantidade.getText().trim().isEmpty() || jtValorUnitario.getText().trim().isEmpty()) {
            validacao = validacao + "Informe a Quantidade e o Valor Unitário!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
        // A parse failure in any field aborts the whole line with one message, and nothing reaches
        // the document.
        try {
            p.setQuantidade(TelaEstoqueMovimentacao.valor(jtQuantidade));
            p.setValorUnitario(TelaEstoqueMovimentacao.valor(jtValorUnitario));
            p.setDesconto(TelaEstoqueMovimentacao.valor(jtDesconto));
            p.setFrete(TelaEstoqueMovimentacao.valor(jtFrete));
            p.setOutrasDespesas(TelaEstoqueMovimentacao.valor(jtOutrasDespesas));
            p.setBaseIcms(TelaEstoqueMovimentacao.valor(jtBaseIcms));
            p.setAlicotaIcms(TelaEstoqueMovimentacao.valor(jtAliquotaIcms));
            p.setValorIcms(TelaEstoqueMovimentacao.valor(jtValorIcms));
            p.setBaseIcmsSubstituicao(TelaEstoqueMovimentacao.valor(jtBaseIcmsSt));
            p.setValorIcmsSubstituicao(TelaEstoqueMovimentacao.valor(jtValorIcmsSt));
            p.setAlicotaIpi(TelaEstoqueMovimentacao.valor(jtAliquotaIpi));
            p.setValorIpi(TelaEstoqueMovimentacao.valor(jtValorIpi));
            p.setValorIss(TelaEstoqueMovimentacao.valor(jtValorIss));
            // An empty real cost is taken as the unit value.
            p.setCustoUnitarioReal(jtCustoReal.getText().trim().isEmpty() ? p.getValorUnitario() : TelaEstoqueMovimentacao.valor(jtCustoReal));
            // Without a validity date, the no-date marker string is stored, the same string
            // BovinosFemeas keeps as SEM_DATA.
            p.setDataValidade(jtValidade.getDate() == null ? Data.converteDataParaPadrãoBanco("31/12/1969") : TelaEstoqueMovimentacao.dataBanco(jtValidade.getDate()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Verifique os valores digitados!");
            return;
        }
        // Checked after parsing, because a typed 0 or a negative number passes the empty-text test
        // above.
        if (p.getQuantidade() <= 0) {
            JOptionPane.showMessageDialog(null, "Informe a Quantidade!");
            return;
        }
        // Both the foreign key and the shown id take the product id; description, unit and group
        // are copied from the chosen product.
        p.setFkProduto(produto.getIdProduto());
        p.setIdProduto(produto.getIdProduto());
        p.setDescricao(produto.getDescricao());
        p.setUnComercial(produto.getUnComercial());
        p.setGrupo(produto.getGrupo());
        p.setDeposito(TelaEstoqueMovimentacao.idDoCombo(cmbDeposito));
        p.setLote(jtLote.getText());
        // Hands the line over and then closes; the caller receives the line only through
        // recebeProduto.
        CadDocumentoMovimentacao.getInstance().recebeProduto(p);
        dispose();
    }
}
