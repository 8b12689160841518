package Model;

/**
 * Holder for a transgenic type of a grain (table transgenia).
 */
public class Transgenia {

    int Id = 0;
    String Descricao = "";
    int FkGrao = 0;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public void setFkGrao(int fkGrao) {
        FkGrao = fkGrao;
    }
}
