/*
 * Carries one field plot: description, area, notes and status, linked to a season by FkSafra and
 * to a farm by FkFazenda. Every field starts at 0 or an empty string, so an unset link reads as id
 * 0, and a new plot has Status 0 rather than the active value 1.
 */
package Model;

/**
 * Holder for a field plot of a farm (table talhao). Tamanho is the area in hectares; Status 1 is active.
 */
public class Talhao {

    int IdTalhao = 0;
    String Descricao = "";
    /**
     * Kept as a double, so fractional areas such as 2.5 hectares are stored as given.
     */
    double Tamanho = 0;
    String Observacao = "";
    int Status = 0;
    int FkSafra = 0;
    int FkFazenda = 0;

    public int getIdTalhao() {
        return IdTalhao;
    }

    public void setIdTalhao(int idTalhao) {
        IdTalhao = idTalhao;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public double getTamanho() {
        return Tamanho;
    }

    public void setTamanho(double tamanho) {
        Tamanho = tamanho;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    public void setFkSafra(int fkSafra) {
        FkSafra = fkSafra;
    }

    public int getFkFazenda() {
        return FkFazenda;
    }

    public void setFkFazenda(int fkFazenda) {
        FkFazenda = fkFazenda;
    }
}
