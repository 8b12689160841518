/*
 * Holds one storage-fee row made of an index, a start and end date, a net total, the value to
 * charge on, a fortnightly rate and the resulting fee. The class computes nothing itself; every
 * field is filled by callers.
 */
package Model;

import java.time.LocalDate;

public class TaxaArmazenagem {

	int IndexTaxa = 0;
	/**
	 * Both dates start as null, and nothing checks that DataInicial comes before DataFinal.
	 */
	LocalDate DataInicial = null;
	LocalDate DataFinal = null;
	double TotalLiquido = 0;
	double ValorCalcular = 0;
	double ValorTaxaArmazenagemQuinzenal = 0;
	/**
	 * Not derived from ValorCalcular and ValorTaxaArmazenagemQuinzenal here, and the scale of that
	 * rate is not fixed by this class.
	 */
	double ValorArmazenagem = 0;
	
	public int getIndexTaxa() {
		return IndexTaxa;
	}
	public void setIndexTaxa(int indexTaxa) {
		IndexTaxa = indexTaxa;
	}
	public LocalDate getDataInicial() {
		return DataInicial;
	}
	public void setDataInicial(LocalDate dataInicial) {
		DataInicial = dataInicial;
	}
	public LocalDate getDataFinal() {
		return DataFinal;
	}
	public void setDataFinal(LocalDate dataFinal) {
		DataFinal = dataFinal;
	}
	public double getTotalLiquido() {
		return TotalLiquido;
	}
	public void setTotalLiquido(double totalLiquido) {
		TotalLiquido = totalLiquido;
	}
	public double getValorCalcular() {
		return ValorCalcular;
	}
	public void setValorCalcular(double valorCalcular) {
		ValorCalcular = valorCalcular;
	}
	public double getValorTaxaArmazenagemQuinzenal() {
		return ValorTaxaArmazenagemQuinzenal;
	}
	public void setValorTaxaArmazenagemQuinzenal(double valorTaxaArmazenagemQuinzenal) {
		ValorTaxaArmazenagemQuinzenal = valorTaxaArmazenagemQuinzenal;
	}
	public double getValorArmazenagem() {
		return ValorArmazenagem;
	}
	public void setValorArmazenagem(double valorArmazenagem) {
		ValorArmazenagem = valorArmazenagem;
	}
}
