/*
 * Holds one summarised balance keyed by client, property, product and harvest ids. The class
 * enforces no uniqueness for that combination and no range for the balance.
 */
package Model;

public class SaldoResumidoCliente {

	int FkCliente = 0;
	int FkPropriedade = 0;
	int FkProduto = 0;
	int FkSafra = 0;
	/**
	 * A plain double, so negative values and rounding residue are stored as given.
	 */
	double saldo = 0;
	
	public int getFkCliente() {
		return FkCliente;
	}
	public void setFkCliente(int fkCliente) {
		FkCliente = fkCliente;
	}
	public int getFkPropriedade() {
		return FkPropriedade;
	}
	public void setFkPropriedade(int fkPropriedade) {
		FkPropriedade = fkPropriedade;
	}
	public int getFkProduto() {
		return FkProduto;
	}
	public void setFkProduto(int fkProduto) {
		FkProduto = fkProduto;
	}
	public int getFkSafra() {
		return FkSafra;
	}
	public void setFkSafra(int fkSafra) {
		FkSafra = fkSafra;
	}
	public double getSaldo() {
		return saldo;
	}
	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
}
