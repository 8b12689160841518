/*
 * Carries one grain-delivery contract as a mutable record. It holds the parties, the material, the
 * contracted quantity, the received or shipped balance, the price per sack, two dates, the
 * contract number, a note and two integer codes. The constructor resets every field to 0, 0.0, ""
 * or null, and paired getters and setters pass values straight through. Any rule tying the balance
 * to the contracted quantity therefore lives outside this class.
 */
package Model;

import java.util.Date;

public class ContratoEntregaGrao
{
    /**
     * Fields are package-private, so classes in package Model can change them without going
     * through the setters.
     */
    int IdContrato;     //1
    int FkVendedor;     //2
    int FkFazendaVendedor;//3
    int FkComprador;    //4
    int FkMaterial;     //5
    /**
     * Quantity and balance are independent doubles; nothing here keeps the balance at or below the
     * contracted amount.
     */
    double QuantidadeContrato; //6
    double SaldoRecebidoExpedido; //7
    double PrecoSaca;               //8
    Date DataEntrega;               //9
    String NumContrato;             //10
    String Observacao;              //11
    int TipoEntrega;                //12
    int Status;                     //13
    Date DataEmissao;               //14
    
    /**
     * Assigns what the field defaults would already give, except the two strings, which become ""
     * instead of null. The dates stay null until a setter stores one.
     */
    public ContratoEntregaGrao()
    {
        IdContrato = 0;
        FkVendedor = 0;
        FkFazendaVendedor = 0;
        FkComprador = 0;
        FkMaterial = 0;
        QuantidadeContrato = 0.0;
        SaldoRecebidoExpedido = 0.0;
        PrecoSaca = 0.0;
        DataEntrega = null;
        NumContrato = "";
        Observacao = "";
        TipoEntrega = 0;
        Status = 0;
        DataEmissao = null;
    }

    public int getIdContrato() {
        return IdContrato;
    }

    public void setIdContrato(int IdContrato) {
        this.IdContrato = IdContrato;
    }

    public int getFkVendedor() {
        return FkVendedor;
    }

    public void setFkVendedor(int FkVendedor) {
        this.FkVendedor = FkVendedor;
    }

    public int getFkFazendaVendedor() {
        return FkFazendaVendedor;
    }

    public void setFkFazendaVendedor(int FkFazendaVendedor) {
        this.FkFazendaVendedor = FkFazendaVendedor;
    }

    public int getFkComprador() {
        return FkComprador;
    }

    public void setFkComprador(int FkComprador) {
        this.FkComprador = FkComprador;
    }

    public int getFkMaterial() {
        return FkMaterial;
    }

    public void setFkMaterial(int FkMaterial) {
        this.FkMaterial = FkMaterial;
    }

    public double getQuantidadeContrato() {
        return QuantidadeContrato;
    }

    public void setQuantidadeContrato(double QuantidadeContrato) {
        this.QuantidadeContrato = QuantidadeContrato;
    }

    public double getSaldoRecebidoExpedido() {
        return SaldoRecebidoExpedido;
    }

    public void setSaldoRecebidoExpedido(double SaldoRecebidoExpedido) {
        this.SaldoRecebidoExpedido = SaldoRecebidoExpedido;
    }

    public double getPrecoSaca() {
        return PrecoSaca;
    }

    public void setPrecoSaca(double PrecoSaca) {
        this.PrecoSaca = PrecoSaca;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this contract's delivery date. The setter keeps the caller's object in the same way, and
     * DataEmissao behaves alike.
     */
    public Date getDataEntrega() {
        return DataEntrega;
    }

    public void setDataEntrega(Date DataEntrega) {
        this.DataEntrega = DataEntrega;
    }

    public String getNumContrato() {
        return NumContrato;
    }

    public void setNumContrato(String NumContrato) {
        this.NumContrato = NumContrato;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    /**
     * TipoEntrega and Status are raw ints with no accepted range defined here; 0 is what a new
     * contract reports.
     */
    public int getTipoEntrega() {
        return TipoEntrega;
    }

    public void setTipoEntrega(int TipoEntrega) {
        this.TipoEntrega = TipoEntrega;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Date getDataEmissao() {
        return DataEmissao;
    }

    public void setDataEmissao(Date DataEmissao) {
        this.DataEmissao = DataEmissao;
    }
    
    
}
