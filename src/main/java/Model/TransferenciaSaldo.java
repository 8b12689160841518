/*
 * Mutable bean for one transfer record. It pairs Sacado and Cedente ints, plus a ticket and a
 * fazenda for each side, with an amount, a Date, an observation and a contract number held as
 * text. Field initializers give zero, empty strings or null, and each getter and setter stores or
 * returns its value with no checks.
 */
package Model;

import java.util.Date;

public class TransferenciaSaldo {

    int IdTransferencia = 0;
    /**
     * Nothing here requires FkSacado and FkCedente, or the ticket and fazenda pairs below, to
     * differ from or match each other.
     */
    int FkSacado = 0;
    int FkCedente = 0;
    int FkProduto = 0;
    int FkTicketSacado = 0;
    int FkTicketCedente = 0;
    /**
     * SaldoTransferido is a double with no sign or limit check, so a negative or zero amount is
     * kept as given.
     */
    double SaldoTransferido = 0;
    /**
     * Defaults to null, and getData and setData pass the same Date object in and out without
     * copying.
     */
    Date Data = null;
    String Observacao = "";
    /**
     * NumeroContrato is a String rather than an int, so it can hold any text, including an empty
     * string.
     */
    String NumeroContrato = "";
    int FkFazendaSacado = 0;
    int FkFazendaCedente = 0;
    int FkSafra = 0;

    public int getIdTransferencia() {
        return IdTransferencia;
    }

    public void setIdTransferencia(int IdTransferencia) {
        this.IdTransferencia = IdTransferencia;
    }

    public int getFkSacado() {
        return FkSacado;
    }

    public void setFkSacado(int FkSacado) {
        this.FkSacado = FkSacado;
    }

    public int getFkCedente() {
        return FkCedente;
    }

    public void setFkCedente(int FkCedente) {
        this.FkCedente = FkCedente;
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int FkProduto) {
        this.FkProduto = FkProduto;
    }

    public int getFkTicketSacado() {
        return FkTicketSacado;
    }

    public void setFkTicketSacado(int FkTicketSacado) {
        this.FkTicketSacado = FkTicketSacado;
    }

    public int getFkTicketCedente() {
        return FkTicketCedente;
    }

    public void setFkTicketCedente(int FkTicketCedente) {
        this.FkTicketCedente = FkTicketCedente;
    }

    public double getSaldoTransferido() {
        return SaldoTransferido;
    }

    public void setSaldoTransferido(double SaldoTransferido) {
        this.SaldoTransferido = SaldoTransferido;
    }

    public Date getData() {
        return Data;
    }

    public void setData(Date Data) {
        this.Data = Data;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public String getNumeroContrato() {
        return NumeroContrato;
    }

    public void setNumeroContrato(String NumeroContrato) {
        this.NumeroContrato = NumeroContrato;
    }

    public int getFkFazendaSacado() {
        return FkFazendaSacado;
    }

    public void setFkFazendaSacado(int FkFazendaSacado) {
        this.FkFazendaSacado = FkFazendaSacado;
    }

    public int getFkFazendaCedente() {
        return FkFazendaCedente;
    }

    public void setFkFazendaCedente(int FkFazendaCedente) {
        this.FkFazendaCedente = FkFazendaCedente;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    public void setFkSafra(int FkSafra) {
        this.FkSafra = FkSafra;
    }
}
