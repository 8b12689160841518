/*
 * Holds one record's descriptive data as plain mutable fields, each with a getter and a setter
 * that store or return the value unchanged. Nothing here validates, derives or saves any value.
 */
package Model;

public class Fazenda {

    /**
     * These fields have package access, so other classes in package Model can read or write them
     * without going through the accessors.
     */
    int Id;
    String Denominacao;
    String Endereco;
    int Estado;
    String Municipio;
    String InscEstadual;
    String Matricula;
    String Nirf;
    String Ccir;
    /**
     * Area is kept as text, not as a number, so any string is accepted, including an empty one.
     * Code that needs arithmetic on it must parse it first.
     */
    String Area;
    int TipoPosse;

    /**
     * Starts every String field at empty text and every int, including Estado and TipoPosse, at 0.
     * The String getters return non-null values until a setter is passed null.
     */
    public Fazenda() {
        Id = 0;
        Denominacao = "";
        Endereco = "";
        Estado = 0;
        Municipio = "";
        InscEstadual = "";
        Matricula = "";
        Nirf = "";
        Ccir = "";
        Area = "";
        TipoPosse = 0;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getDenominacao() {
        return Denominacao;
    }

    public void setDenominacao(String Denominacao) {
        this.Denominacao = Denominacao;
    }

    public String getEndereco() {
        return Endereco;
    }

    public void setEndereco(String Endereco) {
        this.Endereco = Endereco;
    }

    public int getEstado() {
        return Estado;
    }

    public void setEstado(int Estado) {
        this.Estado = Estado;
    }

    public String getMunicipio() {
        return Municipio;
    }

    public void setMunicipio(String Municipio) {
        this.Municipio = Municipio;
    }

    public String getInscEstadual() {
        return InscEstadual;
    }

    public void setInscEstadual(String InscEstadual) {
        this.InscEstadual = InscEstadual;
    }

    public String getMatricula() {
        return Matricula;
    }

    public void setMatricula(String Matricula) {
        this.Matricula = Matricula;
    }

    public String getNirf() {
        return Nirf;
    }

    public void setNirf(String Nirf) {
        this.Nirf = Nirf;
    }

    public String getCcir() {
        return Ccir;
    }

    public void setCcir(String Ccir) {
        this.Ccir = Ccir;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public int getTipoPosse() {
        return TipoPosse;
    }

    public void setTipoPosse(int TipoPosse) {
        this.TipoPosse = TipoPosse;
    }

}
