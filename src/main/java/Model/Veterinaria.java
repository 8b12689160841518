/*
 * Carries one record tied to a product by the FkProduto id, kept as package-private fields behind
 * plain getters and setters that assign and return values unchanged. Fields start as 0, empty
 * strings or null, so a new instance never returns null from the string getters until a caller
 * passes null in.
 */
package Model;

import java.util.Date;

public class Veterinaria {
    int IdVeterinaria = 0;
    /**
     * Stays 0 until set, so a record built here with no product assigned reads as id 0.
     */
    int FkProduto = 0;
    String PrincipioAtivo = "";
    String DoseRecomendada = "";
    String Lote = "";
    /**
     * The only field that starts as null; callers reading the date before setting it must handle
     * null.
     */
    Date Validade = null;
    String Recomendacoes = "";
    String Alocacao = "";

    public int getIdVeterinaria() {
        return IdVeterinaria;
    }

    public void setIdVeterinaria(int IdVeterinaria) {
        this.IdVeterinaria = IdVeterinaria;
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

    public String getLote() {
        return Lote;
    }

    public void setLote(String Lote) {
        this.Lote = Lote;
    }

    public Date getValidade() {
        return Validade;
    }

    public void setValidade(Date Validade) {
        this.Validade = Validade;
    }

    public String getRecomendacoes() {
        return Recomendacoes;
    }

    public void setRecomendacoes(String Recomendacoes) {
        this.Recomendacoes = Recomendacoes;
    }

    public String getAlocacao() {
        return Alocacao;
    }

    public void setAlocacao(String Alocacao) {
        this.Alocacao = Alocacao;
    }
    
}
