/*
 * Holds one product line of a stock movement document as mutable fields, on top of whatever
 * Produto carries. No method computes anything: each setter stores its argument as given and each
 * getter returns it. Tax, cost and balance values are therefore only as consistent as the caller
 * that fills them. The fields have package access, so any class in Model, including the subclass
 * ProdutoDocumentoMovimentacaoSaida, can read or write them directly and skip the accessors.
 * Numbers start at zero, strings at empty and DataValidade at null.
 */
package Model;

import java.util.Date;

public class ProdutoDocumentoMovimentacao extends Produto {

	/**
	 * Starts at 0, and nothing here tells a stored 0 apart from an id that was never set.
	 */
	int IdProdutoDocumentoMovimentacao = 0;
	int FkProduto = 0;
	int FkCodigoMovimentacao = 0;
	/**
	 * Quantidade and every money field are double, so sums pick up binary rounding (0.1 + 0.2
	 * gives 0.30000000000000004). Compare such results with a tolerance, not with ==.
	 */
	double Quantidade = 0;
	double ValorUnitario = 0;
	/**
	 * BaseIcms, AlicotaIcms and ValorIcms are set independently: storing a base of 100 and a rate
	 * of 18 leaves ValorIcms at whatever was last set. The same holds for the IPI and substitution
	 * fields.
	 */
	double BaseIcms = 0;
	double ValorIcms = 0;
	double ValorIpi = 0;
	double AlicotaIcms = 0;
	double AlicotaIpi = 0;
	double ValorIss = 0;
	double BaseIcmsSubstituicao = 0;
	double ValorIcmsSubstituicao = 0;
	double Desconto = 0;
	double Frete = 0;
	double OutrasDespesas = 0;
	/**
	 * CustoUnitarioReal is kept apart from ValorUnitario, and no method derives one from the other
	 * or from Desconto, Frete or OutrasDespesas.
	 */
	double CustoUnitarioReal = 0;
	/**
	 * saldo and SomaSaldo, below, are separate fields, and setting one never changes the other.
	 */
	double saldo = 0;
	
	String NumeroSerieDocumento = "";
	String lote = "";
	/**
	 * setDataValidade stores the Date reference it is given, and getDataValidade hands back that
	 * same reference. Since java.util.Date is mutable, a caller that changes the returned object
	 * changes this line's date too.
	 */
	Date DataValidade = null;
	double SomaSaldo = 0;
	
	public int getIdProdutoDocumentoMovimentacao() {
		return IdProdutoDocumentoMovimentacao;
	}
	public void setIdProdutoDocumentoMovimentacao(int idProdutoDocumentoMovimentacao) {
		IdProdutoDocumentoMovimentacao = idProdutoDocumentoMovimentacao;
	}
	public int getFkProduto() {
		return FkProduto;
	}
	public void setFkProduto(int fkProduto) {
		FkProduto = fkProduto;
	}
	public int getFkCodigoMovimentacao() {
		return FkCodigoMovimentacao;
	}
	public void setFkCodigoMovimentacao(int fkCodigoMovimentacao) {
		FkCodigoMovimentacao = fkCodigoMovimentacao;
	}
	public double getQuantidade() {
		return Quantidade;
	}
	public void setQuantidade(double quantidade) {
		Quantidade = quantidade;
	}
	public double getValorUnitario() {
		return ValorUnitario;
	}
	public void setValorUnitario(double valorUnitario) {
		ValorUnitario = valorUnitario;
	}
	public double getBaseIcms() {
		return BaseIcms;
	}
	public void setBaseIcms(double baseIcms) {
		BaseIcms = baseIcms;
	}
	public double getValorIcms() {
		return ValorIcms;
	}
	public void setValorIcms(double valorIcms) {
		ValorIcms = valorIcms;
	}
	public double getValorIpi() {
		return ValorIpi;
	}
	public void setValorIpi(double valorIpi) {
		ValorIpi = valorIpi;
	}
	public double getAlicotaIcms() {
		return AlicotaIcms;
	}
	public void setAlicotaIcms(double alicotaIcms) {
		AlicotaIcms = alicotaIcms;
	}
	public double getAlicotaIpi() {
		return AlicotaIpi;
	}
	public void setAlicotaIpi(double alicotaIpi) {
		AlicotaIpi = alicotaIpi;
	}
	public double getValorIss() {
		return ValorIss;
	}
	public void setValorIss(double valorIss) {
		ValorIss = valorIss;
	}
	public double getBaseIcmsSubstituicao() {
		return BaseIcmsSubstituicao;
	}
	public void setBaseIcmsSubstituicao(double baseIcmsSubstituicao) {
		BaseIcmsSubstituicao = baseIcmsSubstituicao;
	}
	public double getValorIcmsSubstituicao() {
		return ValorIcmsSubstituicao;
	}
	public void setValorIcmsSubstituicao(double valorIcmsSubstituicao) {
		ValorIcmsSubstituicao = valorIcmsSubstituicao;
	}
	public double getDesconto() {
		return Desconto;
	}
	public void setDesconto(double desconto) {
		Desconto = desconto;
	}
	public double getFrete() {
		return Frete;
	}
	public void setFrete(double frete) {
		Frete = frete;
	}
	public double getOutrasDespesas() {
		return OutrasDespesas;
	}
	public void setOutrasDespesas(double outrasDespesas) {
		OutrasDespesas = outrasDespesas;
	}
	public double getCustoUnitarioReal() {
		return CustoUnitarioReal;
	}
	public void setCustoUnitarioReal(double custoUnitarioReal) {
		CustoUnitarioReal = custoUnitarioReal;
	}
	public double getSaldo() {
		return saldo;
	}
	/**
	 * The parameter shadows the field, so this.saldo is needed or the assignment would only set
	 * the parameter itself. setLote relies on the same thing.
	 */
	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
	public String getNumeroSerieDocumento() {
		return NumeroSerieDocumento;
	}
	/**
	 * null is accepted, and after that the getter returns null instead of the initial empty
	 * string.
	 */
	public void setNumeroSerieDocumento(String numeroSerieDocumento) {
		NumeroSerieDocumento = numeroSerieDocumento;
	}
	public String getLote() {
		return lote;
	}
	public void setLote(String lote) {
		this.lote = lote;
	}
	public Date getDataValidade() {
		return DataValidade;
	}
	public void setDataValidade(Date dataValidade) {
		DataValidade = dataValidade;
	}
	public double getSomaSaldo() {
		return SomaSaldo;
	}
	public void setSomaSaldo(double somaSaldo) {
		SomaSaldo = somaSaldo;
	}
}
