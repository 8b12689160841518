/*
 * Builds one product line for the NF-e being edited in CadNFe. The shared search calls
 * recebeIdProduto, which loads the product and prefills the codes and rates. It picks entry or
 * exit CST codes from CadNFe's tipoNFe and takes the CFOP from CadNFe's current category.
 * adicionar parses every amount, computes the total and checks the required fields. On success it
 * passes a ProdutoNFe to CadNFe.recebeProdutoNFe, then clears the form and closes. limpaCampos
 * resets the form both at construction and after each added line.
 */
package View;

import DAO.DAOProduto;

import Model.CategoriaNFe;
import Model.Produto;
import Model.ProdutoNFe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal form for one product line of CadNFe. The product comes from the shared search (case 65)
 * and prefills NCM, unit and the tax codes and rates; Adicionar hands the line to CadNFe.
 */
public class AddProdutoCadNFe extends JDialog {

    /**
     * One shared dialog; closing it or pressing Fechar disposes it but keeps the object, so a
     * half-typed line left by Fechar is still there on the next opening.
     */
    private static AddProdutoCadNFe instance = null;

    /**
     * 0 means no product has been chosen; adicionar refuses the line while it is 0.
     */
    int idProduto = 0;
    /**
     * Must stay declared before the text fields. Their initializers call campo, which adds to this
     * panel, and field initializers run in textual order, so the panel would otherwise still be
     * null.
     */
    JPanel campos = new JPanel(new GridLayout(0, 8, 4, 4));
    /**
     * Each campo call adds a label and a field in declaration order, so the eight-column grid
     * shows four label/field pairs per row in exactly this order.
     */
    JTextField jtCodigoProduto = campo("Código: "), jtDescricao = campo("Descrição: "), jtNCM = campo("NCM: "),
        jtCFOP = campo("CFOP: "), jtUnidade = campo("Unidade: "), jtQuantidade = campo("Quantidade: "),
        jtValorUnitario = campo("Valor UN: "), jtValorTotal = campo("Valor Total: "), jtFrete = campo("Frete: "),
        jtDesconto = campo("Desconto: "), jtISS = campo("ISS: "), jtOrigemICMS = campo("Origem ICMS: "),
        jtCstICMS = campo("CST ICMS: "), jtBaseICMS = campo("Base ICMS: "), jtPercentualICMS = campo("% ICMS: "),
        jtValorICMS = campo("Valor ICMS: "), jtCstIPI = campo("CST IPI: "), jtBaseIPI = campo("Base IPI: "),
        jtPercentualIPI = campo("% IPI: "), jtValorIPI = campo("Valor IPI: "), jtCstPIS = campo("CST PIS: "),
        jtBasePIS = campo("Base PIS: "), jtPercentualPIS = campo("% PIS: "), jtValorPIS = campo("Valor PIS: "),
        jtCstCOFINS = campo("CST COFINS: "), jtBaseCOFINS = campo("Base COFINS: "), jtPercentualCOFINS = campo("% COFINS: "),
        jtValorCOFINS = campo("Valor COFINS: "), jtBaseICMSST = campo("Base ICMS ST: "), jtValorICMSST = campo("Valor ICMS ST: ");
    JButton btnPesquisarProduto = new JButton("Pesquisar Produto");
    JButton btnAdicionar = new JButton("Adicionar");
    JButton btnFechar = new JButton("Fechar");

    public static AddProdutoCadNFe getInstance() {
        if (instance == null)
            instance = new AddProdutoCadNFe(Principal.getInstance(), true);
        return instance;
    }

    /**
     * Creates an 8-column field that is already placed in the grid when it is returned.
     */
    private JTextField campo(String rotulo) {
        JTextField f = new JTextField(8);
        campos.add(new JLabel(rotulo));
        campos.add(f);
        return f;
    }

    public AddProdutoCadNFe(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Produto da NFe");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jtCodigoProduto.setEditable(false);
        jtDescricao.setEditable(false);
        jtValorTotal.setEditable(false);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnPesquisarProduto);
        botoes.add(btnAdicionar);
        botoes.add(btnFechar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        btnPesquisarProduto.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaTodosProdutosCadNFe());
        btnAdicionar.addActionListener(e -> adicionar());
        btnFechar.addActionListener(e -> dispose());
        limpaCampos();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Every field first becomes "0" so the numeric fields parse in adicionar; the code fields are
     * then blanked. CFOP is blanked too, so it must come from the category or be typed before
     * adicionar accepts the line.
     */
    public void limpaCampos() {
        idProduto = 0;
        for (java.awt.Component c : campos.getComponents())
            if (c instanceof JTextField)
                ((JTextField) c).setText("0");
        for (JTextField f : new JTextField[]{jtCodigoProduto, jtDescricao, jtNCM, jtUnidade, jtOrigemICMS, jtCstICMS,
            jtCstIPI, jtCstPIS, jtCstCOFINS})
            f.setText("");
        jtCFOP.setText("");
    }

    public void recebeIdProduto(int id) {
        Produto p = DAOProduto.listaProdutoId(id);
        // An unknown id leaves the form and idProduto as they were.
        if (p == null || p.getIdProduto() == 0)
            return;
        idProduto = p.getIdProduto();
        jtCodigoProduto.setText(p.getIdProduto() + "");
        jtDescricao.setText(p.getDescricao());
        jtNCM.setText(p.getNCM());
        // The product's unit code is turned into its text form by Produtos.defineUnMedida.
        jtUnidade.setText(Produtos.defineUnMedida(p.getUnComercial()));
        CategoriaNFe categoria = CadNFe.getInstance().categoria(); // the line's CFOP starts as the request's
        jtCFOP.setText(categoria == null ? "" : categoria.getCFOP());
        jtOrigemICMS.setText(p.getOrigemICM());
        jtCstICMS.setText(p.getCstICMS());
        jtPercentualICMS.setText(p.getICMS() + "");
        // tipoNFe 0 selects the product's entry CST codes for IPI and PIS/COFINS; any other value
        // selects the exit codes.
        boolean entrada = CadNFe.getInstance().tipoNFe == 0;
        jtCstIPI.setText(entrada ? p.getCstIPIEntrada() : p.getCstIPISaida());
        jtPercentualIPI.setText(p.getIPI() + "");
        jtCstPIS.setText(entrada ? p.getCstPisCofinsEntrada() : p.getCstPisCofinsSaida());
        // COFINS takes the same CST as PIS, because the product carries a single PIS/COFINS code
        // for each direction.
        jtCstCOFINS.setText(jtCstPIS.getText());
        jtPercentualPIS.setText(p.getPIS() + "");
        jtPercentualCOFINS.setText(p.getCOFINS() + "");
    }

    /**
     * Accepts a comma as the decimal separator, so "12,5" gives 12.5. A value such as "1.234,5"
     * becomes "1.234.5" and throws NumberFormatException.
     */
    private static double valor(JTextField f) {
        return Double.parseDouble(f.getText().trim().replace(",", "."));
    }

    void adicionar() {
        String validacao = "";
        if (idProduto == 0)
            validacao += "Selecione o produto!\n";
        if (jtCFOP.getText().trim().equals(""))
            validacao += "Digite o CFOP!\n";
        ProdutoNFe p = new ProdutoNFe();
        // The first field that fails to parse stops the rest; its message joins the others, and no
        // line is added.
        try {
            p.setQuantidade(valor(jtQuantidade));
            p.setValorUnitario(valor(jtValorUnitario));
            // The total is computed, not read from jtValorTotal; e.g. 3 × 12.5 gives 37.5.
            p.setValorTotal(p.getQuantidade() * p.getValorUnitario());
            p.setValorFrete(valor(jtFrete));
            p.setValorDesconto(valor(jtDesconto));
            p.setValorISS(valor(jtISS));
            p.setValorBaseCalculoICMS(valor(jtBaseICMS));
            p.setPercentualICMS(valor(jtPercentualICMS));
            p.setValorICMS(valor(jtValorICMS));
            p.setValorBaseCalculoIpi(valor(jtBaseIPI));
            p.setPercentualIPI(valor(jtPercentualIPI));
            p.setValorIPI(valor(jtValorIPI));
            p.setValorBaseCalculoPIS(valor(jtBasePIS));
            p.setPercentualPIS(valor(jtPercentualPIS));
            p.setValorPIS(valor(jtValorPIS));
            p.setValorBaseCalculoCOFINS(valor(jtBaseCOFINS));
            p.setPercentualCOFINS(valor(jtPercentualCOFINS));
            p.setValorCOFINS(valor(jtValorCOFINS));
            p.setValorBaseCalculoICMSSubst(valor(jtBaseICMSST));
            p.setValorICMSSubst(valor(jtValorICMSST));
            // Reached only when every field parsed; a quantity of 0 or less is refused.
            if (p.getQuantidade() <= 0)
                validacao += "Digite a quantidade!\n";
        } catch (NumberFormatException ex) {
            validacao += "Digite quantidade, valores e percentuais com números!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        p.setCodigoProduto(idProduto);
        p.setDescricaoProduto(jtDescricao.getText());
        p.setNCM(jtNCM.getText());
        // Trimmed as in the check above, so a CFOP made only of spaces never passes.
        p.setCFOP(jtCFOP.getText().trim());
        p.setUnidadeComercial(jtUnidade.getText());
        p.setOrigemICMS(jtOrigemICMS.getText());
        p.setCstICMS(jtCstICMS.getText());
        p.setCstIPI(jtCstIPI.getText());
        p.setCstPIS(jtCstPIS.getText());
        p.setCstCOFINS(jtCstCOFINS.getText());
        CadNFe.getInstance().recebeProdutoNFe(p);
        limpaCampos();
        dispose();
    }
}
