/*
 * Holds one product line of a loan, tying the loan key and product key to the incoming movement
 * line the goods came from. It keeps the quantities lent and returned, a unit value, a batch
 * string and an expiry date. The fields are public, so the accessors are optional and nothing
 * checks what is written. Beyond what Produto carries, the class only stores values.
 */
package Model;

import java.util.Date;

public class ProdutoEmprestimo extends Produto {

	public int IdProdutoEmprestimo = 0;
	public int FkProduto = 0;
	public int FkProdutoMovimentacaoEntrada = 0; // Este fk aponta para o produto que entrou no armazem
	public int FkEmprestimo = 0;
	/**
	 * No check keeps QuantidadeDevolvida at or below QuantidadeEmprestada. The amount still out,
	 * for example 100 - 40 = 60, is left to callers.
	 */
	public double QuantidadeEmprestada = 0;
	public double ValorUnitarioEmprestimo = 0;
	public double QuantidadeDevolvida = 0;
	/**
	 * This class extends Produto directly, not ProdutoDocumentoMovimentacao, so it has its own
	 * Lote and DataValidade rather than sharing the lote field there.
	 */
	public String Lote = "";
	/**
	 * Starts as null, and getDataValidade returns the stored mutable Date reference unchanged.
	 */
	public Date DataValidade = null;
	
	public int getIdProdutoEmprestimo() {
		return IdProdutoEmprestimo;
	}
	public void setIdProdutoEmprestimo(int idProdutoEmprestimo) {
		IdProdutoEmprestimo = idProdutoEmprestimo;
	}
	public int getFkProduto() {
		return FkProduto;
	}
	public void setFkProduto(int fkProduto) {
		FkProduto = fkProduto;
	}
	public int getFkProdutoMovimentacaoEntrada() {
		return FkProdutoMovimentacaoEntrada;
	}
	public void setFkProdutoMovimentacaoEntrada(int fkProdutoMovimentacaoEntrada) {
		FkProdutoMovimentacaoEntrada = fkProdutoMovimentacaoEntrada;
	}
	public int getFkEmprestimo() {
		return FkEmprestimo;
	}
	public void setFkEmprestimo(int fkEmprestimo) {
		FkEmprestimo = fkEmprestimo;
	}
	public double getQuantidadeEmprestada() {
		return QuantidadeEmprestada;
	}
	public void setQuantidadeEmprestada(double quantidadeEmprestada) {
		QuantidadeEmprestada = quantidadeEmprestada;
	}
	public double getValorUnitarioEmprestimo() {
		return ValorUnitarioEmprestimo;
	}
	public void setValorUnitarioEmprestimo(double valorUnitarioEmprestimo) {
		ValorUnitarioEmprestimo = valorUnitarioEmprestimo;
	}
	public double getQuantidadeDevolvida() {
		return QuantidadeDevolvida;
	}
	public void setQuantidadeDevolvida(double quantidadeDevolvida) {
		QuantidadeDevolvida = quantidadeDevolvida;
	}
	public String getLote() {
		return Lote;
	}
	public void setLote(String lote) {
		Lote = lote;
	}
	public Date getDataValidade() {
		return DataValidade;
	}
	public void setDataValidade(Date dataValidade) {
		DataValidade = dataValidade;
	}
}
