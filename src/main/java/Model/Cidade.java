package Model;

/**
 * Holder for a city (table cidade); Estado is the state code as in Estado.
 */
public class Cidade {

    int Id = 0;
    String Nome = "";
    int Estado = 0;

    public void setId(int id) {
        Id = id;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public void setEstado(int estado) {
        Estado = estado;
    }
}
