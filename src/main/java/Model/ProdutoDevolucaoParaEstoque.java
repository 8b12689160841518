/*
 * Records one item returned to stock: its own key, three int links, and the returned quantity. All
 * are public fields with matching getters and setters, so callers can use either.
 */
package Model;

public class ProdutoDevolucaoParaEstoque {

    public int IdProdutoDevolucaoParaEstoque = 0;
    /**
     * Three int links with no checks between them. Each stays 0 until set, and since an int can't
     * be null, 0 is the only sign that a link is missing.
     */
    public int FkProdutoMovimentacaoSaida = 0;
    public int FkDocumentoDevolucaoParaEstoque = 0;
    public int FkDocumentoMovimentacaoSaida = 0;
    /**
     * Double, so partial quantities like 2.5 fit; any value, including a negative one, is
     * accepted.
     */
    public double QuantidadeDevolvida = 0;

    public int getIdProdutoDevolucaoParaEstoque() {
        return IdProdutoDevolucaoParaEstoque;
    }

    public void setIdProdutoDevolucaoParaEstoque(int IdProdutoDevolucaoParaEstoque) {
        this.IdProdutoDevolucaoParaEstoque = IdProdutoDevolucaoParaEstoque;
    }

    public int getFkProdutoMovimentacaoSaida() {
        return FkProdutoMovimentacaoSaida;
    }

    public void setFkProdutoMovimentacaoSaida(int FkProdutoMovimentacaoSaida) {
        this.FkProdutoMovimentacaoSaida = FkProdutoMovimentacaoSaida;
    }

    public int getFkDocumentoDevolucaoParaEstoque() {
        return FkDocumentoDevolucaoParaEstoque;
    }

    public void setFkDocumentoDevolucaoParaEstoque(int FkDocumentoDevolucaoParaEstoque) {
        this.FkDocumentoDevolucaoParaEstoque = FkDocumentoDevolucaoParaEstoque;
    }

    public int getFkDocumentoMovimentacaoSaida() {
        return FkDocumentoMovimentacaoSaida;
    }

    public void setFkDocumentoMovimentacaoSaida(int FkDocumentoMovimentacaoSaida) {
        this.FkDocumentoMovimentacaoSaida = FkDocumentoMovimentacaoSaida;
    }

    public double getQuantidadeDevolvida() {
        return QuantidadeDevolvida;
    }

    public void setQuantidadeDevolvida(double QuantidadeDevolvida) {
        this.QuantidadeDevolvida = QuantidadeDevolvida;
    }

}
