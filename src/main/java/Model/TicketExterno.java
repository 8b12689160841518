/*
 * Carries one external ticket as a mutable bean whose field initializers supply the defaults,
 * since no constructor is declared: zero for numbers, empty strings for text and null for the one
 * Date. Besides weights, identifiers and text, it holds nine measured quantities, each paired with
 * a Desconto value, all doubles. Every field has a getter and setter that store and return the
 * value unchanged. None of them computes, checks or links values, so the net weight and each
 * discount hold only what callers write. Fields are package-private and can also be reached
 * directly from other classes in Model.
 */
package Model;

import java.util.Date;

public class TicketExterno {

    int IdTicketExterno = 0;
    String NumeroTicketExterno = "";
    int FkArmazem = 0;
    String Placa = "";
    int FkMotorista = 0;
    /**
     * PesoLiquido is not derived from PrimeiraPEsagem and SegundaPesagem here, so the three values
     * are set one by one and may disagree unless callers keep them in step.
     */
    double PrimeiraPEsagem = 0;
    double SegundaPesagem = 0;
    double PesoLiquido = 0;
    /**
     * The ticket's own date is a Date defaulting to null, while DataLancamentoSistema is a String
     * defaulting to empty. Code reading both must handle a null in one and an empty string in the
     * other.
     */
    Date DataTicketExterno = null;
    String DataLancamentoSistema = "";
    int IdUsuarioLancamento = 0;
    int Status = 0;
    int FkDepositante = 0;
    int FkFazenda = 0;
    int FkTalhao = 0;
    int FkMaterial = 0;
    /**
     * This field name starts in lower case unlike its neighbours, but its accessors are still
     * getObservacao and setObservacao.
     */
    String observacao = "";
    int FkSafra = 0;
    /**
     * Each measured value is followed by its Desconto counterpart, and the two are stored
     * independently. Setting Umidade leaves DescontoUmidade unchanged, and the same holds for
     * every pair below.
     */
    double Umidade = 0;
    double DescontoUmidade = 0;
    double Impureza = 0;
    double DescontoImpureza = 0;
    double Ardidos = 0;
    double DescontoArdidos = 0;
    double Quebrados = 0;
    double DescontoQuebrados = 0;
    double Verdes = 0;
    double DescontoVerdes = 0;
    /**
     * TotalAvariados is set on its own rather than summed from the other measures, so it changes
     * only through setTotalAvariados or direct field access.
     */
    double TotalAvariados = 0;
    double DescontoTotalAvariados = 0;
    double Carunchados = 0;
    double DescontoCarunchados = 0;
    double Queimados = 0;
    double DescontoQueimados = 0;
    double Mofados = 0;
    double DescontoMofados = 0;

    public int getIdTicketExterno() {
        return IdTicketExterno;
    }

    public void setIdTicketExterno(int IdTicketExterno) {
        this.IdTicketExterno = IdTicketExterno;
    }

    public String getNumeroTicketExterno() {
        return NumeroTicketExterno;
    }

    public void setNumeroTicketExterno(String NumeroTicketExterno) {
        this.NumeroTicketExterno = NumeroTicketExterno;
    }

    public int getFkArmazem() {
        return FkArmazem;
    }

    public void setFkArmazem(int FkArmazem) {
        this.FkArmazem = FkArmazem;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String Placa) {
        this.Placa = Placa;
    }

    public int getFkMotorista() {
        return FkMotorista;
    }

    public void setFkMotorista(int FkMotorista) {
        this.FkMotorista = FkMotorista;
    }

    /**
     * The accessor names keep the field's PEsagem spelling, so callers must use getPrimeiraPEsagem
     * and setPrimeiraPEsagem exactly as written.
     */
    public double getPrimeiraPEsagem() {
        return PrimeiraPEsagem;
    }

    public void setPrimeiraPEsagem(double PrimeiraPEsagem) {
        this.PrimeiraPEsagem = PrimeiraPEsagem;
    }

    public double getSegundaPesagem() {
        return SegundaPesagem;
    }

    public void setSegundaPesagem(double SegundaPesagem) {
        this.SegundaPesagem = SegundaPesagem;
    }

    public double getPesoLiquido() {
        return PesoLiquido;
    }

    public void setPesoLiquido(double PesoLiquido) {
        this.PesoLiquido = PesoLiquido;
    }

    /**
     * Returns the stored Date reference, not a copy, and returns null when setDataTicketExterno
     * has not been called.
     */
    public Date getDataTicketExterno() {
        return DataTicketExterno;
    }

    /**
     * Keeps the caller's Date object itself, so later changes to that object are seen through
     * getDataTicketExterno.
     */
    public void setDataTicketExterno(Date DataTicketExterno) {
        this.DataTicketExterno = DataTicketExterno;
    }

    public String getDataLancamentoSistema() {
        return DataLancamentoSistema;
    }

    public void setDataLancamentoSistema(String DataLancamentoSistema) {
        this.DataLancamentoSistema = DataLancamentoSistema;
    }

    public int getIdUsuarioLancamento() {
        return IdUsuarioLancamento;
    }

    public void setIdUsuarioLancamento(int IdUsuarioLancamento) {
        this.IdUsuarioLancamento = IdUsuarioLancamento;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getFkDepositante() {
        return FkDepositante;
    }

    public void setFkDepositante(int FkDepositante) {
        this.FkDepositante = FkDepositante;
    }

    public int getFkFazenda() {
        return FkFazenda;
    }

    public void setFkFazenda(int FkFazenda) {
        this.FkFazenda = FkFazenda;
    }

    public int getFkMaterial() {
        return FkMaterial;
    }

    public void setFkMaterial(int FkMaterial) {
        this.FkMaterial = FkMaterial;
    }

    public String getObservacao() {
        return observacao;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public int getFkTalhao() {
        return FkTalhao;
    }

    public void setFkTalhao(int FkTalhao) {
        this.FkTalhao = FkTalhao;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    public void setFkSafra(int FkSafra) {
        this.FkSafra = FkSafra;
    }

    public double getUmidade() {
        return Umidade;
    }

    public void setUmidade(double Umidade) {
        this.Umidade = Umidade;
    }

    public double getDescontoUmidade() {
        return DescontoUmidade;
    }

    public void setDescontoUmidade(double DescontoUmidade) {
        this.DescontoUmidade = DescontoUmidade;
    }

    public double getImpureza() {
        return Impureza;
    }

    public void setImpureza(double Impureza) {
        this.Impureza = Impureza;
    }

    public double getDescontoImpureza() {
        return DescontoImpureza;
    }

    public void setDescontoImpureza(double DescontoImpureza) {
        this.DescontoImpureza = DescontoImpureza;
    }

    public double getArdidos() {
        return Ardidos;
    }

    public void setArdidos(double Ardidos) {
        this.Ardidos = Ardidos;
    }

    public double getDescontoArdidos() {
        return DescontoArdidos;
    }

    public void setDescontoArdidos(double DescontoArdidos) {
        this.DescontoArdidos = DescontoArdidos;
    }

    public double getQuebrados() {
        return Quebrados;
    }

    public void setQuebrados(double Quebrados) {
        this.Quebrados = Quebrados;
    }

    public double getDescontoQuebrados() {
        return DescontoQuebrados;
    }

    public void setDescontoQuebrados(double DescontoQuebrados) {
        this.DescontoQuebrados = DescontoQuebrados;
    }

    public double getVerdes() {
        return Verdes;
    }

    public void setVerdes(double Verdes) {
        this.Verdes = Verdes;
    }

    public double getDescontoVerdes() {
        return DescontoVerdes;
    }

    public void setDescontoVerdes(double DescontoVerdes) {
        this.DescontoVerdes = DescontoVerdes;
    }

    public double getTotalAvariados() {
        return TotalAvariados;
    }

    public void setTotalAvariados(double TotalAvariados) {
        this.TotalAvariados = TotalAvariados;
    }

    public double getDescontoTotalAvariados() {
        return DescontoTotalAvariados;
    }

    public void setDescontoTotalAvariados(double DescontoTotalAvariados) {
        this.DescontoTotalAvariados = DescontoTotalAvariados;
    }

    public double getCarunchados() {
        return Carunchados;
    }

    public void setCarunchados(double Carunchados) {
        this.Carunchados = Carunchados;
    }

    public double getDescontoCarunchados() {
        return DescontoCarunchados;
    }

    public void setDescontoCarunchados(double DescontoCarunchados) {
        this.DescontoCarunchados = DescontoCarunchados;
    }

    public double getQueimados() {
        return Queimados;
    }

    public void setQueimados(double Queimados) {
        this.Queimados = Queimados;
    }

    public double getDescontoQueimados() {
        return DescontoQueimados;
    }

    public void setDescontoQueimados(double DescontoQueimados) {
        this.DescontoQueimados = DescontoQueimados;
    }

    public double getMofados() {
        return Mofados;
    }

    public void setMofados(double Mofados) {
        this.Mofados = Mofados;
    }

    public double getDescontoMofados() {
        return DescontoMofados;
    }

    /**
     * Like the other Desconto setters, this one accepts any double, including negatives, without
     * relating it to Mofados.
     */
    public void setDescontoMofados(double DescontoMofados) {
        this.DescontoMofados = DescontoMofados;
    }

}
