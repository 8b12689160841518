/*
 * Carries the state of one ticket as a mutable bean. A no-argument constructor fills every field
 * with zero, an empty string or null, and afterwards each field is read and replaced through its
 * own getter and setter pair. No method computes, validates or links one field to another, so the
 * entry and exit weights, the descontos and the totals stay exactly as callers set them. Dates
 * come in two forms: the two pesagem dates as Strings and a separate java.util.Date reference.
 * Fields are package-private, so other classes in Model can also reach them directly without the
 * setters.
 */
package Model;

import java.util.Date;

public class Ticket {

    int IdTicket;
    String Placa;
    String DescricaoVeiculo;
    int TipoPesagem;
    int FkMaterial;
    int FkTransportadora;
    int FkClienteFornecedor;
    int FkPropriedade;
    int FkMotorita;
    int FkTipoEmbarque;
    int FkDeposito;
    String Observacao;
    String NFTransporte;
    /**
     * PesoEntrada and PesoSaida are kept apart, and nothing in this class subtracts one from the
     * other. PesoParcial, TotalDescontos and PesoLiquidoTotal below change only when their own
     * setters are called.
     */
    double PesoEntrada;
    double PesoSaida;
    int IdUsuarioPesoEntrada;
    int IdUsuarioPesoSaida;
    int IdBalancaPesoEntrada;
    int IdBalancaPesoSaida;
    /**
     * The pesagem dates are plain Strings with no parsing or format check, and the setters accept
     * any text, including null.
     */
    String DataPesagemEntrada;
    String DataPesagemSaida;
    /**
     * PesagemManual, TicketRepartido and AguardandoClassificacao are ints with no range enforced,
     * and whatever value the setter receives is kept as is.
     */
    int PesagemManual;
    /**
     * NumeroImpressoes has no increment method, so raising the count means reading it with the
     * getter and writing the new value back.
     */
    int NumeroImpressoes;
    int Status;
    int TicketRepartido;
    double PesoDescontoReparticao;
    int AguardandoClassificacao;
    /**
     * This initializer runs before the constructor body, which then replaces the new Date with
     * null, so a fresh Ticket returns null from getData until setData is called.
     */
    Date data = new Date();
    double PesoParcial;
    double TotalDescontos;
    double PesoLiquidoTotal;
    int FkSafra;

    /**
     * The explicit defaults matter mainly for the Strings. Without them Placa, DescricaoVeiculo,
     * Observacao, NFTransporte and the two date Strings would be null, whereas here a new Ticket
     * reports an empty string for each. The int and double assignments repeat the zero Java
     * already gives.
     */
    public Ticket() {
        this.IdTicket = 0;
        this.Placa = "";
        this.DescricaoVeiculo = "";
        this.TipoPesagem = 0;
        this.FkMaterial = 0;
        this.FkTransportadora = 0;
        this.FkClienteFornecedor = 0;
        this.FkPropriedade = 0;
        this.FkMotorita = 0;
        this.FkTipoEmbarque = 0;
        this.FkDeposito = 0;
        this.Observacao = "";
        this.NFTransporte = "";
        this.PesoEntrada = 0;
        this.PesoSaida = 0;
        this.IdUsuarioPesoEntrada = 0;
        this.IdUsuarioPesoSaida = 0;
        this.IdBalancaPesoEntrada = 0;
        this.IdBalancaPesoSaida = 0;
        this.DataPesagemEntrada = "";
        this.DataPesagemSaida = "";
        this.PesagemManual = 0;
        this.NumeroImpressoes = 0;
        this.Status = 0;
        this.TicketRepartido = 0;
        this.PesoDescontoReparticao = 0;
        this.AguardandoClassificacao = 0;
        this.data = null;
        this.PesoParcial = 0;
        this.TotalDescontos = 0;
        this.PesoLiquidoTotal = 0;
        this.FkSafra = 0;
    }

    public int getIdTicket() {
        return IdTicket;
    }

    public void setIdTicket(int IdTicket) {
        this.IdTicket = IdTicket;
    }

    public String getPlaca() {
        return Placa;
    }

    /**
     * The setter accepts null, so the empty-string default only holds until a caller passes
     * something else.
     */
    public void setPlaca(String Placa) {
        this.Placa = Placa;
    }

    public String getDescricaoVeiculo() {
        return DescricaoVeiculo;
    }

    public void setDescricaoVeiculo(String DescricaoVeiculo) {
        this.DescricaoVeiculo = DescricaoVeiculo;
    }

    public int getTipoPesagem() {
        return TipoPesagem;
    }

    public void setTipoPesagem(int TipoPesagem) {
        this.TipoPesagem = TipoPesagem;
    }

    public int getFkMaterial() {
        return FkMaterial;
    }

    public void setFkMaterial(int FkMaterial) {
        this.FkMaterial = FkMaterial;
    }

    public int getFkTransportadora() {
        return FkTransportadora;
    }

    public void setFkTransportadora(int FkTransportadora) {
        this.FkTransportadora = FkTransportadora;
    }

    public int getFkClienteFornecedor() {
        return FkClienteFornecedor;
    }

    public void setFkClienteFornecedor(int FkClienteFornecedor) {
        this.FkClienteFornecedor = FkClienteFornecedor;
    }

    public int getFkPropriedade() {
        return FkPropriedade;
    }

    public void setFkPropriedade(int FkPropriedade) {
        this.FkPropriedade = FkPropriedade;
    }

    public int getFkMotorita() {
        return FkMotorita;
    }

    public void setFkMotorita(int FkMotorita) {
        this.FkMotorita = FkMotorita;
    }

    public int getFkTipoEmbarque() {
        return FkTipoEmbarque;
    }

    public void setFkTipoEmbarque(int FkTipoEmbarque) {
        this.FkTipoEmbarque = FkTipoEmbarque;
    }

    public int getFkDeposito() {
        return FkDeposito;
    }

    public void setFkDeposito(int FkDeposito) {
        this.FkDeposito = FkDeposito;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public String getNFTransporte() {
        return NFTransporte;
    }

    public void setNFTransporte(String NFTransporte) {
        this.NFTransporte = NFTransporte;
    }

    public double getPesoEntrada() {
        return PesoEntrada;
    }

    public void setPesoEntrada(double PesoEntrada) {
        this.PesoEntrada = PesoEntrada;
    }

    public double getPesoSaida() {
        return PesoSaida;
    }

    public void setPesoSaida(double PesoSaida) {
        this.PesoSaida = PesoSaida;
    }

    public int getIdUsuarioPesoEntrada() {
        return IdUsuarioPesoEntrada;
    }

    public void setIdUsuarioPesoEntrada(int IdUsuarioPesoEntrada) {
        this.IdUsuarioPesoEntrada = IdUsuarioPesoEntrada;
    }

    public int getIdUsuarioPesoSaida() {
        return IdUsuarioPesoSaida;
    }

    public void setIdUsuarioPesoSaida(int IdUsuarioPesoSaida) {
        this.IdUsuarioPesoSaida = IdUsuarioPesoSaida;
    }

    public int getIdBalancaPesoEntrada() {
        return IdBalancaPesoEntrada;
    }

    public void setIdBalancaPesoEntrada(int IdBalancaPesoEntrada) {
        this.IdBalancaPesoEntrada = IdBalancaPesoEntrada;
    }

    public int getIdBalancaPesoSaida() {
        return IdBalancaPesoSaida;
    }

    public void setIdBalancaPesoSaida(int IdBalancaPesoSaida) {
        this.IdBalancaPesoSaida = IdBalancaPesoSaida;
    }

    public String getDataPesagemEntrada() {
        return DataPesagemEntrada;
    }

    public void setDataPesagemEntrada(String DataPesagemEntrada) {
        this.DataPesagemEntrada = DataPesagemEntrada;
    }

    public String getDataPesagemSaida() {
        return DataPesagemSaida;
    }

    public void setDataPesagemSaida(String DataPesagemSaida) {
        this.DataPesagemSaida = DataPesagemSaida;
    }

    public int getPesagemManual() {
        return PesagemManual;
    }

    public void setPesagemManual(int PesagemManual) {
        this.PesagemManual = PesagemManual;
    }

    public int getNumeroImpressoes() {
        return NumeroImpressoes;
    }

    public void setNumeroImpressoes(int NumeroImpressoes) {
        this.NumeroImpressoes = NumeroImpressoes;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getTicketRepartido() {
        return TicketRepartido;
    }

    public void setTicketRepartido(int TicketRepartido) {
        this.TicketRepartido = TicketRepartido;
    }

    public double getPesoDescontoReparticao() {
        return PesoDescontoReparticao;
    }

    public void setPesoDescontoReparticao(double PesoDescontoReparticao) {
        this.PesoDescontoReparticao = PesoDescontoReparticao;
    }

    public int getAguardandoClassificacao() {
        return AguardandoClassificacao;
    }

    public void setAguardandoClassificacao(int AguardandoClassificacao) {
        this.AguardandoClassificacao = AguardandoClassificacao;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes the caller makes to it show up in
     * this ticket.
     */
    public Date getData() {
        return data;
    }

    /**
     * Stores the reference as given, so a later change to that Date object also changes what
     * getData returns, and passing null clears it.
     */
    public void setData(Date data) {
        this.data = data;
    }

    public double getPesoParcial() {
        return PesoParcial;
    }

    public void setPesoParcial(double PesoParcial) {
        this.PesoParcial = PesoParcial;
    }

    public double getTotalDescontos() {
        return TotalDescontos;
    }

    public void setTotalDescontos(double TotalDescontos) {
        this.TotalDescontos = TotalDescontos;
    }

    public double getPesoLiquidoTotal() {
        return PesoLiquidoTotal;
    }

    public void setPesoLiquidoTotal(double PesoLiquidoTotal) {
        this.PesoLiquidoTotal = PesoLiquidoTotal;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    /**
     * FkSafra starts at zero from the constructor and is otherwise changed only here or by direct
     * field access within Model.
     */
    public void setFkSafra(int FkSafra) {
        this.FkSafra = FkSafra;
    }
}
