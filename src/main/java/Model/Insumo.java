/*
 * Holds one record's fields as mutable state with pass-through accessors. Text fields start empty
 * while validade starts null, so readers must handle a missing date.
 */
package Model;

import java.util.Date;

public class Insumo {

    int IdInsumo;
    /**
     * FkProduto is a plain int set by the caller. Nothing here checks that it is non-zero.
     */
    int FkProduto;
    String PrincipioAtivo;
    String DoseRecomendada;
    int CategoriaAgronomica;
    String lote;
    /**
     * Date is mutable, and the getter and setter pass the same reference. Changing a Date after
     * setValidade, or one returned by getValidade, therefore changes this record.
     */
    Date validade;
    String PragasRecomendadas;

    public Insumo() {
        IdInsumo = 0;
        FkProduto = 0;
        PrincipioAtivo = "";
        DoseRecomendada = "";
        // CategoriaAgronomica defaults to 0. The class does not define which ints are valid.
        CategoriaAgronomica = 0;
        lote = "";
        validade = null;
        PragasRecomendadas = "";
    }

    public int getIdInsumo() {
        return IdInsumo;
    }

    public void setIdInsumo(int IdInsumo) {
        this.IdInsumo = IdInsumo;
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int FkProduto) {
        this.FkProduto = FkProduto;
    }

    public String getPrincipioAtivo() {
        return PrincipioAtivo;
    }

    public void setPrincipioAtivo(String PrincipioAtivo) {
        this.PrincipioAtivo = PrincipioAtivo;
    }

    public String getDoseRecomendada() {
        return DoseRecomendada;
    }

    public void setDoseRecomendada(String DoseRecomendada) {
        this.DoseRecomendada = DoseRecomendada;
    }

    public int getCategoriaAgronomica() {
        return CategoriaAgronomica;
    }

    public void setCategoriaAgronomica(int CategoriaAgronomica) {
        this.CategoriaAgronomica = CategoriaAgronomica;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getValidade() {
        return validade;
    }

    public void setValidade(Date validade) {
        this.validade = validade;
    }

    public String getPragasRecomendadas() {
        return PragasRecomendadas;
    }

    public void setPragasRecomendadas(String PragasRecomendadas) {
        this.PragasRecomendadas = PragasRecomendadas;
    }
}
