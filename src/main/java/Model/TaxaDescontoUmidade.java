/*
 * Mutable holder for three int fields and two double percentages, each starting at zero and read
 * or written only through plain getters and setters that store exactly what they are given with no
 * checks.
 */
package Model;

public class TaxaDescontoUmidade {

    int Id = 0;
    int FkGrao = 0;
    int Versao = 0;
    /**
     * Nothing here ties PorcentualDesconto to PorcentualUmidade or keeps either between 0 and 100.
     */
    double PorcentualUmidade = 0;
    double PorcentualDesconto = 0;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getFkGrao() {
        return FkGrao;
    }

    public void setFkGrao(int FkGrao) {
        this.FkGrao = FkGrao;
    }

    public int getVersao() {
        return Versao;
    }

    public void setVersao(int Versao) {
        this.Versao = Versao;
    }

    public double getPorcentualUmidade() {
        return PorcentualUmidade;
    }

    public void setPorcentualUmidade(double PorcentualUmidade) {
        this.PorcentualUmidade = PorcentualUmidade;
    }

    public double getPorcentualDesconto() {
        return PorcentualDesconto;
    }

    public void setPorcentualDesconto(double PorcentualDesconto) {
        this.PorcentualDesconto = PorcentualDesconto;
    }

}
