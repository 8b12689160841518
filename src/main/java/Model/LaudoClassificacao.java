/*
 * Holds one set of classification results as mutable fields: a Porcentual value and a Desconto
 * value for each of nine categories, plus identifiers, status ints, two date fields and a stored
 * total. Accessors only store and return values, so no field is computed from another here. Code
 * that fills a result must set each Desconto and TotalDescontos itself and keep them consistent.
 */
package Model;

import java.util.Date;

public class LaudoClassificacao {

    /**
     * Identifier and status fields are ints starting at 0. Status and Concluido take any int, and
     * their meaning is fixed only by the code that reads them.
     */
    int IdLaudo;
    int Status;
    String Placa;
    /**
     * The classification date is held twice: DataClassificacao as free text and Data as a Date. No
     * code here keeps the two in step.
     */
    String DataClassificacao;
    /**
     * Field initializers run before the constructor body, and the body then sets Data to null. A
     * new instance therefore ends with Data null despite this initializer.
     */
    Date Data = new Date();
    int IdUsuarioClassificador;
    /**
     * Nine Porcentual doubles, one per category, declared in the same order as the Desconto fields
     * below.
     */
    double PorcentualUmidade;
    double PorcentualImpureza;
    double PorcentualArdidos;
    double PorcentualQuebrados;
    double PorcentualVerdes;
    double PorcentualTotalAvariados;
    double PorcentualMofados;
    double PorcentualCarunchados;
    double PorcentualQueimados;
    /**
     * The nine Desconto fields mirror the Porcentual ones but are set independently. Changing a
     * Porcentual value does not update its Desconto or TotalDescontos.
     */
    double DescontoUmidade;
    double DescontoImpureza;
    double DescontoArdidos;
    double DescontoQuebrados;
    double DescontoVerdes;
    double DescontoTotalAvariados;
    double DescontoMofados;
    double DescontoCarunchados;
    double DescontoQueimados;
    int Concluido;
    /**
     * FkTicket, FkProdutoTicket and FkTransgenia are stored exactly as given and stay 0 until set.
     * The class checks no link between them.
     */
    int FkTicket;
    int FkProdutoTicket;
    String Observacao;
    int FkTransgenia;
    /**
     * VersaoTabelaUmidade is an int kept with the result. Its valid values are not defined here.
     */
    int VersaoTabelaUmidade;
    /**
     * TotalDescontos is stored, not derived. For example, with DescontoUmidade set to 1.5,
     * DescontoImpureza set to 0.5 and the rest at 0, getTotalDescontos still returns 0.0 until
     * setTotalDescontos is called.
     */
    double TotalDescontos;

    /**
     * Sets strings to empty text, numbers to 0 and Data to null. getData returns null until
     * setData is called, while getPlaca and the other String getters return empty text.
     */
    public LaudoClassificacao() {
        IdLaudo = 0;
        Status = 0;
        Placa = "";
        DataClassificacao = "";
        Data = null;
        IdUsuarioClassificador = 0;
        PorcentualUmidade = 0.00;
        PorcentualImpureza = 0.00;
        PorcentualArdidos = 0.00;
        PorcentualQuebrados = 0.00;
        PorcentualVerdes = 0.00;
        PorcentualTotalAvariados = 0.00;
        PorcentualMofados = 0.00;
        PorcentualCarunchados = 0.00;
        PorcentualQueimados = 0.00;
        DescontoUmidade = 0.00;
        DescontoImpureza = 0.00;
        DescontoArdidos = 0.00;
        DescontoQuebrados = 0.00;
        DescontoVerdes = 0.00;
        DescontoTotalAvariados = 0.00;
        DescontoMofados = 0.00;
        DescontoCarunchados = 0.00;
        DescontoQueimados = 0.00;
        Concluido = 0;
        FkTicket = 0;
        FkProdutoTicket = 0;
        Observacao = "";
        FkTransgenia = 0;
        VersaoTabelaUmidade = 0;
        TotalDescontos = 0.00;
    }

    public int getIdLaudo() {
        return IdLaudo;
    }

    public void setIdLaudo(int IdLaudo) {
        this.IdLaudo = IdLaudo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String Placa) {
        this.Placa = Placa;
    }

    public String getDataClassificacao() {
        return DataClassificacao;
    }

    public void setDataClassificacao(String DataClassificacao) {
        this.DataClassificacao = DataClassificacao;
    }

    /**
     * Returns the stored Date reference itself, which may be null. Because Date is mutable,
     * changes made through the returned object change this record.
     */
    public Date getData() {
        return Data;
    }

    public void setData(Date Data) {
        this.Data = Data;
    }

    public int getIdUsuarioClassificador() {
        return IdUsuarioClassificador;
    }

    public void setIdUsuarioClassificador(int IdUsuarioClassificador) {
        this.IdUsuarioClassificador = IdUsuarioClassificador;
    }

    public double getPorcentualUmidade() {
        return PorcentualUmidade;
    }

    public void setPorcentualUmidade(double PorcentualUmidade) {
        this.PorcentualUmidade = PorcentualUmidade;
    }

    public double getPorcentualImpureza() {
        return PorcentualImpureza;
    }

    public void setPorcentualImpureza(double PorcentualImpureza) {
        this.PorcentualImpureza = PorcentualImpureza;
    }

    public double getPorcentualArdidos() {
        return PorcentualArdidos;
    }

    public void setPorcentualArdidos(double PorcentualArdidos) {
        this.PorcentualArdidos = PorcentualArdidos;
    }

    public double getPorcentualQuebrados() {
        return PorcentualQuebrados;
    }

    public void setPorcentualQuebrados(double PorcentualQuebrados) {
        this.PorcentualQuebrados = PorcentualQuebrados;
    }

    public double getPorcentualVerdes() {
        return PorcentualVerdes;
    }

    public void setPorcentualVerdes(double PorcentualVerdes) {
        this.PorcentualVerdes = PorcentualVerdes;
    }

    public double getPorcentualTotalAvariados() {
        return PorcentualTotalAvariados;
    }

    public void setPorcentualTotalAvariados(double PorcentualTotalAvariados) {
        this.PorcentualTotalAvariados = PorcentualTotalAvariados;
    }

    public double getPorcentualMofados() {
        return PorcentualMofados;
    }

    public void setPorcentualMofados(double PorcentualMofados) {
        this.PorcentualMofados = PorcentualMofados;
    }

    public double getPorcentualCarunchados() {
        return PorcentualCarunchados;
    }

    public void setPorcentualCarunchados(double PorcentualCarunchados) {
        this.PorcentualCarunchados = PorcentualCarunchados;
    }

    public double getPorcentualQueimados() {
        return PorcentualQueimados;
    }

    public void setPorcentualQueimados(double PorcentualQueimados) {
        this.PorcentualQueimados = PorcentualQueimados;
    }

    public double getDescontoUmidade() {
        return DescontoUmidade;
    }

    public void setDescontoUmidade(double DescontoUmidade) {
        this.DescontoUmidade = DescontoUmidade;
    }

    public double getDescontoImpureza() {
        return DescontoImpureza;
    }

    public void setDescontoImpureza(double DescontoImpureza) {
        this.DescontoImpureza = DescontoImpureza;
    }

    public double getDescontoArdidos() {
        return DescontoArdidos;
    }

    public void setDescontoArdidos(double DescontoArdidos) {
        this.DescontoArdidos = DescontoArdidos;
    }

    public double getDescontoQuebrados() {
        return DescontoQuebrados;
    }

    public void setDescontoQuebrados(double DescontoQuebrados) {
        this.DescontoQuebrados = DescontoQuebrados;
    }

    public double getDescontoVerdes() {
        return DescontoVerdes;
    }

    public void setDescontoVerdes(double DescontoVerdes) {
        this.DescontoVerdes = DescontoVerdes;
    }

    public double getDescontoTotalAvariados() {
        return DescontoTotalAvariados;
    }

    public void setDescontoTotalAvariados(double DescontoTotalAvariados) {
        this.DescontoTotalAvariados = DescontoTotalAvariados;
    }

    public double getDescontoMofados() {
        return DescontoMofados;
    }

    public void setDescontoMofados(double DescontoMofados) {
        this.DescontoMofados = DescontoMofados;
    }

    public double getDescontoCarunchados() {
        return DescontoCarunchados;
    }

    public void setDescontoCarunchados(double DescontoCarunchados) {
        this.DescontoCarunchados = DescontoCarunchados;
    }

    public double getDescontoQueimados() {
        return DescontoQueimados;
    }

    public void setDescontoQueimados(double DescontoQueimados) {
        this.DescontoQueimados = DescontoQueimados;
    }

    public int getConcluido() {
        return Concluido;
    }

    public void setConcluido(int Concluido) {
        this.Concluido = Concluido;
    }

    public int getFkTicket() {
        return FkTicket;
    }

    public void setFkTicket(int FkTicket) {
        this.FkTicket = FkTicket;
    }

    public int getFkProdutoTicket() {
        return FkProdutoTicket;
    }

    public void setFkProdutoTicket(int FkProdutoTicket) {
        this.FkProdutoTicket = FkProdutoTicket;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public int getFkTransgenia() {
        return FkTransgenia;
    }

    public void setFkTransgenia(int FkTransgenia) {
        this.FkTransgenia = FkTransgenia;
    }

    public int getVersaoTabelaUmidade() {
        return VersaoTabelaUmidade;
    }

    public void setVersaoTabelaUmidade(int VersaoTabelaUmidade) {
        this.VersaoTabelaUmidade = VersaoTabelaUmidade;
    }

    public double getTotalDescontos() {
        return TotalDescontos;
    }

    /**
     * Accepts any double, including one that differs from the sum of the nine Desconto fields,
     * since no check is made here.
     */
    public void setTotalDescontos(double TotalDescontos) {
        this.TotalDescontos = TotalDescontos;
    }

}
