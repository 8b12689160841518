/*
 * Holds one item line of an invoice, identified by FkNFe. It keeps product code, description, NCM,
 * CFOP and unit, quantity and price, then base, rate and value per tax for ICMS, IPI, PIS, COFINS,
 * ICMS substitution and ISS. All fields are private, so access only goes through the accessors.
 * The constructor gives the uninitialised fields their starting values, so a new object has every
 * number at zero and every string empty. No method computes totals or taxes; each value is exactly
 * what a caller last set.
 */
package Model;

public class ProdutoNFe {
	
	private int IdProdutoNFe = 0;
	private int FkNFe = 0;
	/**
	 * An int, so a product code with letters or with meaningful leading zeros cannot be stored as
	 * given.
	 */
	private int CodigoProduto = 0;
	private String DescricaoProduto = "";
	/**
	 * NCM and CFOP are strings and are stored exactly as passed, leading zeros included.
	 */
	private String NCM = "";
	private String CFOP = "";
	private String UnidadeComercial = "";
	private double Quantidade = 0;
	private double ValorUnitario = 0;
	/**
	 * Not computed from Quantidade, ValorUnitario or ValorDesconto: 3 × 10.0 = 30.0 appears here
	 * only if the caller sets it.
	 */
	private double ValorTotal;
	private double ValorFrete = 0;
	private double ValorDesconto = 0;
	private double ValorISS = 0;
	/**
	 * The string fields from here on have no initializer, so without the constructor they would be
	 * null rather than empty.
	 */
	private String OrigemICMS;
	private String CstICMS;
	private double ValorBaseCalculoICMS;
	/**
	 * Nothing fixes whether a rate of 18 percent is kept as 18 or as 0.18; every reader and writer
	 * of the Percentual fields must use the same scale.
	 */
	private double PercentualICMS;
	private double ValorICMS;
	private String CstIPI;
	/**
	 * The accessors for this field are getValorBaseCalculoIpi and setValorBaseCalculoIpi, spelled
	 * with Ipi unlike the other IPI members. Code that maps names by pattern must allow for that.
	 */
	private double ValorBaseCalculoIpi;
	private double PercentualIPI;
	private double ValorIPI;
	private String CstPIS;
	private double ValorBaseCalculoPIS;
	private double PercentualPIS;
	private double ValorPIS;
	private String CstCOFINS;
	private double ValorBaseCalculoCOFINS;
	private double PercentualCOFINS;
	private double ValorCOFINS;
	/**
	 * ICMS substitution has a base and a value but no rate field, and ISS, above, has only a
	 * value.
	 */
	private double ValorBaseCalculoICMSSubst;
	private double ValorICMSSubst;
	
	/**
	 * Only the fields lacking an initializer are set here. For the doubles this repeats Java's
	 * default of 0, but for OrigemICMS and the Cst strings it is what turns null into an empty
	 * string.
	 */
	public ProdutoNFe() {
		this.ValorTotal = 0;
		this.OrigemICMS = "";
		this.CstICMS = "";
		this.ValorBaseCalculoICMS = 0;
		this.PercentualICMS = 0;
		this.ValorICMS = 0;
		this.CstIPI = "";
		this.ValorBaseCalculoIpi = 0;
		this.PercentualIPI = 0;
		this.ValorIPI = 0;
		this.CstPIS = "";
		this.ValorBaseCalculoPIS = 0;
		this.PercentualPIS = 0;
		this.ValorPIS = 0;
		this.CstCOFINS = "";
		this.ValorBaseCalculoCOFINS = 0;
		this.PercentualCOFINS = 0;
		this.ValorCOFINS = 0;
		this.ValorBaseCalculoICMSSubst = 0;
		this.ValorICMSSubst = 0;
	}

	public int getCodigoProduto() {
		return CodigoProduto;
	}

	public void setCodigoProduto(int codigoProduto) {
		CodigoProduto = codigoProduto;
	}

	public String getDescricaoProduto() {
		return DescricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		DescricaoProduto = descricaoProduto;
	}

	public String getNCM() {
		return NCM;
	}

	public void setNCM(String nCM) {
		NCM = nCM;
	}

	public String getCFOP() {
		return CFOP;
	}

	public void setCFOP(String cFOP) {
		CFOP = cFOP;
	}

	public String getUnidadeComercial() {
		return UnidadeComercial;
	}

	public void setUnidadeComercial(String unidadeComercial) {
		UnidadeComercial = unidadeComercial;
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

	public double getValorFrete() {
		return ValorFrete;
	}

	public void setValorFrete(double valorFrete) {
		ValorFrete = valorFrete;
	}

	public double getValorDesconto() {
		return ValorDesconto;
	}

	public void setValorDesconto(double valorDesconto) {
		ValorDesconto = valorDesconto;
	}

	public double getValorTotal() {
		return ValorTotal;
	}

	public void setValorTotal(double valorTotal) {
		ValorTotal = valorTotal;
	}

	public String getOrigemICMS() {
		return OrigemICMS;
	}

	public void setOrigemICMS(String origemICMS) {
		OrigemICMS = origemICMS;
	}

	public String getCstICMS() {
		return CstICMS;
	}

	public void setCstICMS(String cstICMS) {
		CstICMS = cstICMS;
	}

	public double getValorBaseCalculoICMS() {
		return ValorBaseCalculoICMS;
	}

	public void setValorBaseCalculoICMS(double valorBaseCalculoICMS) {
		ValorBaseCalculoICMS = valorBaseCalculoICMS;
	}

	public double getPercentualICMS() {
		return PercentualICMS;
	}

	public void setPercentualICMS(double percentualICMS) {
		PercentualICMS = percentualICMS;
	}

	public double getValorICMS() {
		return ValorICMS;
	}

	public void setValorICMS(double valorICMS) {
		ValorICMS = valorICMS;
	}

	public String getCstIPI() {
		return CstIPI;
	}

	public void setCstIPI(String cstIPI) {
		CstIPI = cstIPI;
	}

	public double getValorBaseCalculoIpi() {
		return ValorBaseCalculoIpi;
	}

	public void setValorBaseCalculoIpi(double valorBaseCalculoIpi) {
		ValorBaseCalculoIpi = valorBaseCalculoIpi;
	}

	public double getPercentualIPI() {
		return PercentualIPI;
	}

	public void setPercentualIPI(double percentualIPI) {
		PercentualIPI = percentualIPI;
	}

	public double getValorIPI() {
		return ValorIPI;
	}

	public void setValorIPI(double valorIPI) {
		ValorIPI = valorIPI;
	}

	public String getCstPIS() {
		return CstPIS;
	}

	public void setCstPIS(String cstPIS) {
		CstPIS = cstPIS;
	}

	public double getValorBaseCalculoPIS() {
		return ValorBaseCalculoPIS;
	}

	public void setValorBaseCalculoPIS(double valorBaseCalculoPIS) {
		ValorBaseCalculoPIS = valorBaseCalculoPIS;
	}

	public double getPercentualPIS() {
		return PercentualPIS;
	}

	public void setPercentualPIS(double percentualPIS) {
		PercentualPIS = percentualPIS;
	}

	public double getValorPIS() {
		return ValorPIS;
	}

	public void setValorPIS(double valorPIS) {
		ValorPIS = valorPIS;
	}

	public String getCstCOFINS() {
		return CstCOFINS;
	}

	public void setCstCOFINS(String cstCOFINS) {
		CstCOFINS = cstCOFINS;
	}

	public double getValorBaseCalculoCOFINS() {
		return ValorBaseCalculoCOFINS;
	}

	public void setValorBaseCalculoCOFINS(double valorBaseCalculoCOFINS) {
		ValorBaseCalculoCOFINS = valorBaseCalculoCOFINS;
	}

	public double getPercentualCOFINS() {
		return PercentualCOFINS;
	}

	public void setPercentualCOFINS(double percentualCOFINS) {
		PercentualCOFINS = percentualCOFINS;
	}

	public double getValorCOFINS() {
		return ValorCOFINS;
	}

	public void setValorCOFINS(double valorCOFINS) {
		ValorCOFINS = valorCOFINS;
	}

	public double getValorISS() {
		return ValorISS;
	}

	public void setValorISS(double valorISS) {
		ValorISS = valorISS;
	}

	public double getValorBaseCalculoICMSSubst() {
		return ValorBaseCalculoICMSSubst;
	}

	public void setValorBaseCalculoICMSSubst(double valorBaseCalculoICMSSubst) {
		ValorBaseCalculoICMSSubst = valorBaseCalculoICMSSubst;
	}

	public double getValorICMSSubst() {
		return ValorICMSSubst;
	}

	public void setValorICMSSubst(double valorICMSSubst) {
		ValorICMSSubst = valorICMSSubst;
	}

	/**
	 * Both keys start at 0, and nothing here tells that apart from an unset key.
	 */
	public int getIdProdutoNFe() {
		return IdProdutoNFe;
	}

	public void setIdProdutoNFe(int idProdutoNFe) {
		IdProdutoNFe = idProdutoNFe;
	}

	public int getFkNFe() {
		return FkNFe;
	}

	public void setFkNFe(int fkNFe) {
		FkNFe = fkNFe;
	}
}
