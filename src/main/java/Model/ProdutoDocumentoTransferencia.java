/*
 * Records one product quantity moved by a transfer document, linking it to the incoming movement
 * line it came from through two integer keys. The fields are public as well as having accessors,
 * so code anywhere can change them without going through the setters, and every value starts at
 * zero.
 */
package Model;

public class ProdutoDocumentoTransferencia {

	public int IdProdutoTransferido = 0;
	public int FkProdutoDocumentoMovEntrada = 0; // Esta fk aponta para a origem do produto transferido
	public int FkDocumentoTransferencia = 0;
	/**
	 * No total is kept. Quantity and unit value are independent, so a caller needing 10 × 2.5 =
	 * 25.0 must work it out itself.
	 */
	public double QuantidadeTransferida = 0;
	public double ValorUnitarioTransferencia = 0;
	
	public int getIdProdutoTransferido() {
		return IdProdutoTransferido;
	}
	public void setIdProdutoTransferido(int idProdutoTransferido) {
		IdProdutoTransferido = idProdutoTransferido;
	}
	public int getFkProdutoDocumentoMovEntrada() {
		return FkProdutoDocumentoMovEntrada;
	}
	public void setFkProdutoDocumentoMovEntrada(int fkProdutoDocumentoMovEntrada) {
		FkProdutoDocumentoMovEntrada = fkProdutoDocumentoMovEntrada;
	}
	public int getFkDocumentoTransferencia() {
		return FkDocumentoTransferencia;
	}
	public void setFkDocumentoTransferencia(int fkDocumentoTransferencia) {
		FkDocumentoTransferencia = fkDocumentoTransferencia;
	}
	public double getQuantidadeTransferida() {
		return QuantidadeTransferida;
	}
	public void setQuantidadeTransferida(double quantidadeTransferida) {
		QuantidadeTransferida = quantidadeTransferida;
	}
	public double getValorUnitarioTransferencia() {
		return ValorUnitarioTransferencia;
	}
	public void setValorUnitarioTransferencia(double valorUnitarioTransferencia) {
		ValorUnitarioTransferencia = valorUnitarioTransferencia;
	}
}
