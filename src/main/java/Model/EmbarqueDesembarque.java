/*
 * Carries a loading/unloading type's numeric id and description, which start as 0 and an empty
 * string until the setters fill them.
 */
package Model;

/**
 * Holder for a loading/unloading type (table embarque_desembarque).
 */
public class EmbarqueDesembarque {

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
