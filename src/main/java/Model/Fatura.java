/*
 * Holds one installment (parcela) of a movement document. It stores installment number, amount,
 * due date, type, paid flag, paying user and date, juros, multas, other values, discount,
 * observation, amount paid and payment method. It extends DocumentoMovimentacao, so every instance
 * also carries the whole document header. FkMovimentacao is a separate field from the inherited
 * IdMovimentacao, and nothing keeps the two equal.
 */
package Model;

import java.util.Date;

public class Fatura extends DocumentoMovimentacao {
    int IdFatura = 0;
    /**
     * Set FkMovimentacao explicitly; filling in the inherited header fields does not set it.
     */
    int FkMovimentacao = 0;
    int NumeroParcela = 0;
    /**
     * ValorPago is not derived from Valor, Juros, Multas, OutrosValores or Desconto. With Valor
     * 100.0, Juros 2.0 and Desconto 5.0, ValorPago stays 0.0 until setValorPago is called.
     */
    double Valor = 0;
    Date DataVencimento = null;
    /**
     * Tipo is separate from the inherited TipoDocumento, and getTipo reads only this field.
     */
    int Tipo = 0;
    /**
     * pago is an int, not a boolean, and any value is accepted.
     */
    int pago = 0;
    /**
     * Redeclaring this field hides the inherited one of the same name. The overriding accessors
     * below read and write only this copy.
     */
    String NumeroSerieDocumento = "";
    int IdUsuarioPagamento = 0;
    /**
     * DataPagamento starts as null and is not set automatically when pago or ValorPago changes.
     */
    Date DataPagamento = null;
    double Juros = 0.0;
    double Multas = 0.0;
    double OutrosValores = 0.0;
    double Desconto = 0.0;
    String Observacao = "";
    double ValorPago = 0.0;
    int FormaPagamento = 0;

    public int getIdFatura() {
        return IdFatura;
    }

    public void setIdFatura(int IdFatura) {
        this.IdFatura = IdFatura;
    }

    public int getFkMovimentacao() {
        return FkMovimentacao;
    }

    public void setFkMovimentacao(int FkMovimentacao) {
        this.FkMovimentacao = FkMovimentacao;
    }

    public int getNumeroParcela() {
        return NumeroParcela;
    }

    public void setNumeroParcela(int NumeroParcela) {
        this.NumeroParcela = NumeroParcela;
    }

    public double getValor() {
        return Valor;
    }

    public void setValor(double Valor) {
        this.Valor = Valor;
    }

    public Date getDataVencimento() {
        return DataVencimento;
    }

    public void setDataVencimento(Date DataVencimento) {
        this.DataVencimento = DataVencimento;
    }

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int Tipo) {
        this.Tipo = Tipo;
    }

    public int getPago() {
        return pago;
    }

    public void setPago(int pago) {
        this.pago = pago;
    }

    /**
     * Overrides the inherited getter. Calls through a DocumentoMovimentacao reference also land
     * here and return this class's field.
     */
    public String getNumeroSerieDocumento() {
        return NumeroSerieDocumento;
    }

    public void setNumeroSerieDocumento(String NumeroSerieDocumento) {
        this.NumeroSerieDocumento = NumeroSerieDocumento;
    }

    public int getIdUsuarioPagamento() {
        return IdUsuarioPagamento;
    }

    public void setIdUsuarioPagamento(int IdUsuarioPagamento) {
        this.IdUsuarioPagamento = IdUsuarioPagamento;
    }

    public Date getDataPagamento() {
        return DataPagamento;
    }

    public void setDataPagamento(Date DataPagamento) {
        this.DataPagamento = DataPagamento;
    }

    public double getJuros() {
        return Juros;
    }

    public void setJuros(double Juros) {
        this.Juros = Juros;
    }

    public double getMultas() {
        return Multas;
    }

    public void setMultas(double Multas) {
        this.Multas = Multas;
    }

    public double getOutrosValores() {
        return OutrosValores;
    }

    public void setOutrosValores(double OutrosValores) {
        this.OutrosValores = OutrosValores;
    }

    public double getDesconto() {
        return Desconto;
    }

    public void setDesconto(double Desconto) {
        this.Desconto = Desconto;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public double getValorPago() {
        return ValorPago;
    }

    /**
     * Stores the amount as given. It does not update pago, DataPagamento or IdUsuarioPagamento.
     */
    public void setValorPago(double ValorPago) {
        this.ValorPago = ValorPago;
    }

    public int getFormaPagamento() {
        return FormaPagamento;
    }

    public void setFormaPagamento(int FormaPagamento) {
        this.FormaPagamento = FormaPagamento;
    }
    
}
