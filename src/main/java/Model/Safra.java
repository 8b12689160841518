/*
 * Carries one crop season: id, type code, description, and start and end dates. The dates start as
 * null, so readers must allow for a season that was never given dates. The getters return the
 * stored Date objects themselves, so changing a returned date changes the holder.
 */
package Model;

/**
 * Holder for a crop season (table safras). TipoSafra 1 is SAFRA VERÃO, 2 SAFRINHA.
 */
public class Safra {

    int IdSafra = 0;
    int TipoSafra = 0;
    String Descricao = "";
    java.util.Date DataInicio = null;
    java.util.Date DataFinal = null;

    public int getIdSafra() {
        return IdSafra;
    }

    public void setIdSafra(int idSafra) {
        IdSafra = idSafra;
    }

    public int getTipoSafra() {
        return TipoSafra;
    }

    public void setTipoSafra(int tipoSafra) {
        TipoSafra = tipoSafra;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public java.util.Date getDataInicio() {
        return DataInicio;
    }

    public void setDataInicio(java.util.Date dataInicio) {
        DataInicio = dataInicio;
    }

    public java.util.Date getDataFinal() {
        return DataFinal;
    }

    public void setDataFinal(java.util.Date dataFinal) {
        DataFinal = dataFinal;
    }
}
