/*
 * Holds a part's data as package-visible fields with getters and setters. Every field starts from
 * 0 or an empty string, so nothing returns null until a caller sets it.
 */
package Model;

public class Peca {
    
    int IdPeca = 0;
    /**
     * Int key, 0 until set; nothing here checks it against any other record.
     */
    int FkProduto = 0;
    String CodigoOriginal = "";
    String Aplicacao = "";
    String Alocacao = ""; 

    public int getIdPeca() {
        return IdPeca;
    }

    public void setIdPeca(int IdPeca) {
        this.IdPeca = IdPeca;
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int FkProduto) {
        this.FkProduto = FkProduto;
    }

    public String getCodigoOriginal() {
        return CodigoOriginal;
    }

    public void setCodigoOriginal(String CodigoOriginal) {
        this.CodigoOriginal = CodigoOriginal;
    }

    public String getAplicacao() {
        return Aplicacao;
    }

    public void setAplicacao(String Aplicacao) {
        this.Aplicacao = Aplicacao;
    }

    public String getAlocacao() {
        return Alocacao;
    }

    public void setAlocacao(String Alocacao) {
        this.Alocacao = Alocacao;
    }
    
}
