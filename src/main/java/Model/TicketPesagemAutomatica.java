/*
 * Holds one record as a bean whose fields are all public. Other code can read and write them
 * directly as well as through the matching getter and setter, and both routes see the same value.
 * Defaults come from the field initializers: zero for ints, empty strings for text and null for
 * DataCriacao. No method validates or derives anything.
 */
package Model;

import java.util.Date;

public class TicketPesagemAutomatica {

    /**
     * This field starts in lower case, but its accessors are getIdTicketPesagemAutomatica and
     * setIdTicketPesagemAutomatica.
     */
    public int idTicketPesagemAutomatica = 0;
    public int Status = 0;
    public Date DataCriacao = null;
    public int IdUsuarioCriacao = 0;
    public String Placa = "";
    public String Descricao = "";
    public int TipoPesagem = 0;
    /**
     * Material, Transportadora, ClienteFornecedor, Fazenda, Motorista, TipoEmbarque and Deposito
     * are plain ints without the Fk prefix that Ticket uses for its FkMaterial-style fields, and
     * no range is enforced on them.
     */
    public int Material = 0;
    public int Transportadora = 0;
    public int ClienteFornecedor = 0;
    public int Fazenda = 0;
    public int Motorista = 0;
    public int TipoEmbarque = 0;
    public int Deposito = 0;
    public String Observacao = "";
    public int Contrato = 0;
    public int Talhao = 0;
    /**
     * RfId is free text defaulting to empty, and nothing checks its format or uniqueness.
     */
    public String RfId = "";
    public int FkSafra = 0;

    public int getIdTicketPesagemAutomatica() {
        return idTicketPesagemAutomatica;
    }

    public void setIdTicketPesagemAutomatica(int idTicketPesagemAutomatica) {
        this.idTicketPesagemAutomatica = idTicketPesagemAutomatica;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Returns the stored Date, not a copy, and returns null until a date is set by the setter or
     * by direct field assignment.
     */
    public Date getDataCriacao() {
        return DataCriacao;
    }

    /**
     * Stores the caller's Date object itself, so later changes to it show through getDataCriacao.
     */
    public void setDataCriacao(Date DataCriacao) {
        this.DataCriacao = DataCriacao;
    }

    public int getIdUsuarioCriacao() {
        return IdUsuarioCriacao;
    }

    public void setIdUsuarioCriacao(int IdUsuarioCriacao) {
        this.IdUsuarioCriacao = IdUsuarioCriacao;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String Placa) {
        this.Placa = Placa;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public int getTipoPesagem() {
        return TipoPesagem;
    }

    public void setTipoPesagem(int TipoPesagem) {
        this.TipoPesagem = TipoPesagem;
    }

    public int getMaterial() {
        return Material;
    }

    public void setMaterial(int Material) {
        this.Material = Material;
    }

    public int getTransportadora() {
        return Transportadora;
    }

    public void setTransportadora(int Transportadora) {
        this.Transportadora = Transportadora;
    }

    public int getClienteFornecedor() {
        return ClienteFornecedor;
    }

    public void setClienteFornecedor(int ClienteFornecedor) {
        this.ClienteFornecedor = ClienteFornecedor;
    }

    public int getFazenda() {
        return Fazenda;
    }

    public void setFazenda(int Fazenda) {
        this.Fazenda = Fazenda;
    }

    public int getMotorista() {
        return Motorista;
    }

    public void setMotorista(int Motorista) {
        this.Motorista = Motorista;
    }

    public int getTipoEmbarque() {
        return TipoEmbarque;
    }

    public void setTipoEmbarque(int TipoEmbarque) {
        this.TipoEmbarque = TipoEmbarque;
    }

    public int getDeposito() {
        return Deposito;
    }

    public void setDeposito(int Deposito) {
        this.Deposito = Deposito;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public int getContrato() {
        return Contrato;
    }

    public void setContrato(int Contrato) {
        this.Contrato = Contrato;
    }

    public int getTalhao() {
        return Talhao;
    }

    public void setTalhao(int Talhao) {
        this.Talhao = Talhao;
    }

    public String getRfId() {
        return RfId;
    }

    public void setRfId(String RfId) {
        this.RfId = RfId;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    public void setFkSafra(int FkSafra) {
        // Because FkSafra is public, this setter is one of two ways to change it, and neither
        // checks the value.
        this.FkSafra = FkSafra;
    }
}
