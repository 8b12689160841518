/*
 * Extends the movement line with the fields of an outgoing document. One object then carries the
 * inherited line data along with its own outflow keys, withdrawn quantity, costs and source
 * document text. Like its parent it only stores and returns values.
 */
package Model;

public class ProdutoDocumentoMovimentacaoSaida extends ProdutoDocumentoMovimentacao {

	int IdProdutoDocumentoMovimentacaoSaida = 0;
	int FkProdutoDocumentoMovimentacao = 0;
	int FkDocumentoMovimentacaoSaida = 0;
	/**
	 * Kept apart from the inherited Quantidade and saldo, so setting a withdrawal reduces neither
	 * of them.
	 */
	double QuantidadeRetirada = 0;
	/**
	 * Separate from the inherited CustoUnitarioReal and ValorUnitario, and no method copies one
	 * into the other.
	 */
	double CustoUnitario = 0;
	String DocumentoOrigem = "";
	/**
	 * Not derived here. A withdrawal of 10 at a unit cost of 2.5 gives 25.0 only if the caller
	 * stores that product.
	 */
	double CustoTotalProduto = 0;
	
	public int getIdProdutoDocumentoMovimentacaoSaida() {
		return IdProdutoDocumentoMovimentacaoSaida;
	}
	public void setIdProdutoDocumentoMovimentacaoSaida(int idProdutoDocumentoMovimentacaoSaida) {
		IdProdutoDocumentoMovimentacaoSaida = idProdutoDocumentoMovimentacaoSaida;
	}
	public int getFkProdutoDocumentoMovimentacao() {
		return FkProdutoDocumentoMovimentacao;
	}
	public void setFkProdutoDocumentoMovimentacao(int fkProdutoDocumentoMovimentacao) {
		FkProdutoDocumentoMovimentacao = fkProdutoDocumentoMovimentacao;
	}
	public int getFkDocumentoMovimentacaoSaida() {
		return FkDocumentoMovimentacaoSaida;
	}
	public void setFkDocumentoMovimentacaoSaida(int fkDocumentoMovimentacaoSaida) {
		FkDocumentoMovimentacaoSaida = fkDocumentoMovimentacaoSaida;
	}
	public double getQuantidadeRetirada() {
		return QuantidadeRetirada;
	}
	public void setQuantidadeRetirada(double quantidadeRetirada) {
		QuantidadeRetirada = quantidadeRetirada;
	}
	public double getCustoTotalProduto() {
		return CustoTotalProduto;
	}
	public void setCustoTotalProduto(double custoTotalProduto) {
		CustoTotalProduto = custoTotalProduto;
	}
	public double getCustoUnitario() {
		return CustoUnitario;
	}
	public void setCustoUnitario(double custoUnitario) {
		CustoUnitario = custoUnitario;
	}
	public String getDocumentoOrigem() {
		return DocumentoOrigem;
	}
	public void setDocumentoOrigem(String documentoOrigem) {
		DocumentoOrigem = documentoOrigem;
	}
}
