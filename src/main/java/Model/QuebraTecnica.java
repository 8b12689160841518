/*
 * Holds one dated row of a loss calculation: the day's balance, the balance the loss is worked
 * from, and the loss value. The class only stores these values, and the date starts as null until
 * set.
 */
package Model;

import java.time.LocalDate;

public class QuebraTecnica {

	LocalDate data = null;
	double SaldoDoDia = 0;
	/**
	 * Separate from SaldoDoDia, and ValorQuebra is never derived from either one here.
	 */
	double SaldoCalcular = 0;
	double ValorQuebra = 0;
	
	public LocalDate getData() {
		return data;
	}
	public void setData(LocalDate data) {
		this.data = data;
	}
	public double getSaldoDoDia() {
		return SaldoDoDia;
	}
	public void setSaldoDoDia(double saldoDoDia) {
		SaldoDoDia = saldoDoDia;
	}
	public double getSaldoCalcular() {
		return SaldoCalcular;
	}
	public void setSaldoCalcular(double saldoCalcular) {
		SaldoCalcular = saldoCalcular;
	}
	public double getValorQuebra() {
		return ValorQuebra;
	}
	public void setValorQuebra(double valorQuebra) {
		ValorQuebra = valorQuebra;
	}
}
