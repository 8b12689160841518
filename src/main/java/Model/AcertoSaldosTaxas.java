/*
 * Holds a flat set of values: a start Date and an end Date, integer keys FkCliente, FkMaterial,
 * FkTicketAcerto and FkSafra, several double totals and amounts, an Observacao note, a DataAcerto
 * Date, a user id and an int Status. Every field has a plain getter and setter with no checks and
 * no derived values, so totals such as ValorTotalDevido agree with the other amounts only if
 * callers set them that way. The fields have no access modifier, so any class in package Model can
 * read or write them directly and bypass the setters.
 */
package Model;

import java.util.Date;

public class AcertoSaldosTaxas {
    
    /**
     * With these initializers a fresh instance has every number at 0, every Date null and
     * Observacao empty rather than null.
     */
    int IdAcertoSaldosTaxas = 0; 
    /**
     * DataInicial and DataFinal are set independently; nothing here checks that either is set or
     * that DataInicial comes before DataFinal.
     */
    Date DataInicial = null; 
    Date DataFinal = null; 
    int FkCliente = 0; 
    int FkMaterial = 0; 
    int FkTicketAcerto = 0; 
    double SaldoDoDia = 0; 
    double TotalRecepcao = 0; 
    double TotalExpedicao = 0; 
    double TotalArmazenagem = 0; 
    double TotalQuebraTecnica = 0; 
    double QuebraTecnicaDescontada = 0; 
    /**
     * Kept as an int rather than a boolean; the class accepts any value and gives none a meaning.
     */
    int AcertadoDiferencaQuebra = 0; 
    double ValorSacaAcertoDiferenca  = 0; 
    double ValorDiferencaQuebra = 0; 
    double TotalDiferencaQuebraReais   = 0; 
    double ValorTotalDevido   = 0; 
    double Desconto =0; 
    String Observacao = ""; 
    Date DataAcerto = null; 
    int IdUsuarioAcerto =0; 
    /**
     * Status is a free int code with no validation; callers decide what each value means.
     */
    int Status = 0; 
    int FkSafra = 0;

	public int getIdAcertoSaldosTaxas() {
		return IdAcertoSaldosTaxas;
	}
	public void setIdAcertoSaldosTaxas(int idAcertoSaldosTaxas) {
		IdAcertoSaldosTaxas = idAcertoSaldosTaxas;
	}
	public Date getDataInicial() {
		return DataInicial;
	}
	/**
	 * The Date setters store the reference as given, and the getters return that same object, so
	 * later changes the caller makes to it show through this instance.
	 */
	public void setDataInicial(Date dataInicial) {
		DataInicial = dataInicial;
	}
	public Date getDataFinal() {
		return DataFinal;
	}
	public void setDataFinal(Date dataFinal) {
		DataFinal = dataFinal;
	}
	public int getFkCliente() {
		return FkCliente;
	}
	public void setFkCliente(int fkCliente) {
		FkCliente = fkCliente;
	}
	public int getFkMaterial() {
		return FkMaterial;
	}
	public void setFkMaterial(int fkMaterial) {
		FkMaterial = fkMaterial;
	}
	public int getFkTicketAcerto() {
		return FkTicketAcerto;
	}
	public void setFkTicketAcerto(int fkTicketAcerto) {
		FkTicketAcerto = fkTicketAcerto;
	}
	public double getSaldoDoDia() {
		return SaldoDoDia;
	}
	public void setSaldoDoDia(double saldoDoDia) {
		SaldoDoDia = saldoDoDia;
	}

	public double getTotalRecepcao() {
		return TotalRecepcao;
	}
	public void setTotalRecepcao(double totalRecepcao) {
		TotalRecepcao = totalRecepcao;
	}
	public double getTotalExpedicao() {
		return TotalExpedicao;
	}
	public void setTotalExpedicao(double totalExpedicao) {
		TotalExpedicao = totalExpedicao;
	}

	public double getTotalArmazenagem() {
		return TotalArmazenagem;
	}
	public void setTotalArmazenagem(double totalArmazenagem) {
		TotalArmazenagem = totalArmazenagem;
	}
	public double getTotalQuebraTecnica() {
		return TotalQuebraTecnica;
	}
	public void setTotalQuebraTecnica(double totalQuebraTecnica) {
		TotalQuebraTecnica = totalQuebraTecnica;
	}
	public double getQuebraTecnicaDescontada() {
		return QuebraTecnicaDescontada;
	}
	public void setQuebraTecnicaDescontada(double quebraTecnicaDescontada) {
		QuebraTecnicaDescontada = quebraTecnicaDescontada;
	}
	public int getAcertadoDiferencaQuebra() {
		return AcertadoDiferencaQuebra;
	}
	public void setAcertadoDiferencaQuebra(int acertadoDiferencaQuebra) {
		AcertadoDiferencaQuebra = acertadoDiferencaQuebra;
	}
	public double getValorSacaAcertoDiferenca() {
		return ValorSacaAcertoDiferenca;
	}
	public void setValorSacaAcertoDiferenca(double valorSacaAcertoDiferenca) {
		ValorSacaAcertoDiferenca = valorSacaAcertoDiferenca;
	}

	public double getTotalDiferencaQuebraReais() {
		return TotalDiferencaQuebraReais;
	}
	public void setTotalDiferencaQuebraReais(double totalDiferencaQuebraReais) {
		TotalDiferencaQuebraReais = totalDiferencaQuebraReais;
	}
	/**
	 * ValorTotalDevido is only stored; it is never computed from the totals, Desconto or
	 * ValorDiferencaQuebra, so changing those leaves it as it was.
	 */
	public double getValorTotalDevido() {
		return ValorTotalDevido;
	}
	public void setValorTotalDevido(double valorTotalDevido) {
		ValorTotalDevido = valorTotalDevido;
	}
	public Date getDataAcerto() {
		return DataAcerto;
	}
	public void setDataAcerto(Date dataAcerto) {
		DataAcerto = dataAcerto;
	}
	public int getIdUsuarioAcerto() {
		return IdUsuarioAcerto;
	}
	public void setIdUsuarioAcerto(int idUsuarioAcerto) {
		IdUsuarioAcerto = idUsuarioAcerto;
	}
	public double getDesconto() {
		return Desconto;
	}
	public void setDesconto(double desconto) {
		Desconto = desconto;
	}

	public String getObservacao() {
		return Observacao;
	}
	public void setObservacao(String observacao) {
		Observacao = observacao;
	}
	public double getValorDiferencaQuebra() {
		return ValorDiferencaQuebra;
	}
	public void setValorDiferencaQuebra(double valorDiferencaQuebra) {
		ValorDiferencaQuebra = valorDiferencaQuebra;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}

        /**
         * Reassigns nine fields to the same values their initializers already give, so a new
         * instance is the same as one built by the initializers alone; the other fields keep their
         * initializer defaults.
         */
        public AcertoSaldosTaxas() {
            ValorSacaAcertoDiferenca = 0;
            TotalDiferencaQuebraReais =0;
            ValorTotalDevido=0;
            Desconto =0;
            Observacao = "";
            DataAcerto = null;
            IdUsuarioAcerto =0;
            Status = 0;
            FkSafra=0;
        }
	public int getFkSafra() {
		return FkSafra;
	}
	public void setFkSafra(int fkSafra) {
		FkSafra = fkSafra;
	}
}
