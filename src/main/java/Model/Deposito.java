/*
 * Carries a depot's numeric id and description, which start as 0 and an empty string until set.
 */
package Model;

/**
 * Holder for a depot (table depositos).
 */
public class Deposito {

    int Id = 0;
    String Descricao = "";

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
}
