/*
 * Holds one outgoing movement record: client, farm, FkTalhao and FkSafra keys, exit type, exit and
 * posting dates, user, note, description, total cost and status. Fields are package-private with
 * defaults, and each getter/setter pair stores and returns the value unchanged without validation.
 */
package Model;

import java.util.Date;

public class DocumentoMovimentacaoSaida {
    int IdDocumentoMovimentacaoSaida = 0;
    int FkClienteSaida = 0;
    int FkFazendaSaida = 0;
    /**
     * FkTalhao and FkSafra are bare ints, and the class does not check them against
     * FkFazendaSaida.
     */
    int FkTalhao = 0;
    int TipoSaida = 0;
    /**
     * Both dates start as null and stay null until set. The setters store the caller's mutable
     * Date reference rather than a copy.
     */
    Date DataSaida = null;
    Date DataLancamento = null;
    int IdUsuarioSaida = 0;
    String Observacao = "";
    /**
     * CustoTotalSaida is stored as given and is never summed or computed inside this class.
     */
    double CustoTotalSaida = 0;
    String Descricao = "";
    /**
     * The lowercase field status backs getStatus and setStatus, the same as the capitalised fields
     * do for their accessors.
     */
    int status = 0;
    int FkSafra = 0;

    public int getIdDocumentoMovimentacaoSaida() {
        return IdDocumentoMovimentacaoSaida;
    }

    public void setIdDocumentoMovimentacaoSaida(int IdDocumentoMovimentacaoSaida) {
        this.IdDocumentoMovimentacaoSaida = IdDocumentoMovimentacaoSaida;
    }

    public int getFkClienteSaida() {
        return FkClienteSaida;
    }

    public void setFkClienteSaida(int FkClienteSaida) {
        this.FkClienteSaida = FkClienteSaida;
    }

    public int getFkFazendaSaida() {
        return FkFazendaSaida;
    }

    public void setFkFazendaSaida(int FkFazendaSaida) {
        this.FkFazendaSaida = FkFazendaSaida;
    }

    public int getFkTalhao() {
        return FkTalhao;
    }

    public void setFkTalhao(int FkTalhao) {
        this.FkTalhao = FkTalhao;
    }

    public int getTipoSaida() {
        return TipoSaida;
    }

    public void setTipoSaida(int TipoSaida) {
        this.TipoSaida = TipoSaida;
    }

    public Date getDataSaida() {
        return DataSaida;
    }

    /**
     * Keeps the passed Date object, so later changes to it by the caller show through
     * getDataSaida.
     */
    public void setDataSaida(Date DataSaida) {
        this.DataSaida = DataSaida;
    }

    public int getIdUsuarioSaida() {
        return IdUsuarioSaida;
    }

    public void setIdUsuarioSaida(int IdUsuarioSaida) {
        this.IdUsuarioSaida = IdUsuarioSaida;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public double getCustoTotalSaida() {
        return CustoTotalSaida;
    }

    public void setCustoTotalSaida(double CustoTotalSaida) {
        this.CustoTotalSaida = CustoTotalSaida;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public Date getDataLancamento() {
        return DataLancamento;
    }

    public void setDataLancamento(Date DataLancamento) {
        this.DataLancamento = DataLancamento;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFkSafra() {
        return FkSafra;
    }

    public void setFkSafra(int FkSafra) {
        // Any int is accepted. A value of 0 is simply the default and is not distinguished here
        // from a real key.
        this.FkSafra = FkSafra;
    }
}
