/*
 * Carries one phone: id, number, a numeric type code and a note. The note field and its accessors
 * use the accented name Observação, and callers must spell it exactly that way.
 */
package Model;

/**
 * Holder for a partner's phone (tables telefone and telefones_parceiros).
 */
public class Telefone {

    int Id = 0;
    String Numero = "";
    int Tipo = 0;
    String Observação = "";

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        Numero = numero;
    }

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int tipo) {
        Tipo = tipo;
    }

    public String getObservação() {
        return Observação;
    }

    public void setObservação(String observação) {
        Observação = observação;
    }
}
