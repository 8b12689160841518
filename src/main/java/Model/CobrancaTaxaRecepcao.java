/*
 * Holds one row pairing a PorcentualUmidade value with a ValorTaxa and an int FkProduto key; no
 * lookup or fee calculation happens here.
 */
package Model;

public class CobrancaTaxaRecepcao {
    
    int IdTaxaRecepcao = 0; 
    /**
     * Both doubles accept any value, and the class does not fix whether a percentage is stored as
     * 14 or as 0.14.
     */
    double PorcentualUmidade = 0; 
    double ValorTaxa = 0; 
    int FkProduto = 0; 

	public int getIdTaxaRecepcao() {
		return IdTaxaRecepcao;
	}
	public void setIdTaxaRecepcao(int idTaxaRecepcao) {
		IdTaxaRecepcao = idTaxaRecepcao;
	}
	public double getPorcentualUmidade() {
		return PorcentualUmidade;
	}
	public void setPorcentualUmidade(double porcentualUmidade) {
		PorcentualUmidade = porcentualUmidade;
	}
	public double getValorTaxa() {
		return ValorTaxa;
	}
	public void setValorTaxa(double valorTaxa) {
		ValorTaxa = valorTaxa;
	}
        public int getFkProduto() {
            return FkProduto;
        }
        public void setFkProduto(int FkProduto) {
            this.FkProduto = FkProduto;
        }
}
