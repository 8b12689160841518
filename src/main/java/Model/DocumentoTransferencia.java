/*
 * Holds one transfer record between a FkCedente side and a FkSacado side, with farm and depot
 * keys, type, date, creating user, note, status and an EntradaEstoqueCedente flag. Unlike the
 * other model classes, every field is public. Code can therefore read or write a field directly or
 * through its accessor, and both reach the same variable because the accessors add no logic.
 */
package Model;

import java.util.Date;

public class DocumentoTransferencia {
    public int IdTransferencia = 0;
    public int FkSacado = 0;
    public int FkCedente = 0;
    public int FkFazendaCedente = 0;
    public int FkDeposito = 0;
    /**
     * Tipo is a bare int code, and nothing here restricts it.
     */
    public int Tipo = 0;
    /**
     * DataTransferencia starts as null and the setter keeps the caller's mutable Date reference.
     */
    public Date DataTransferencia = null;
    public int IdUsuarioCriacao = 0;
    public String Observacao = "";
    public int Status = 0;
    /**
     * EntradaEstoqueCedente is an int rather than a boolean, so any value fits and no meaning is
     * attached to particular values here.
     */
    public int EntradaEstoqueCedente = 0;

    public int getIdTransferencia() {
        return IdTransferencia;
    }

    public void setIdTransferencia(int IdTransferencia) {
        this.IdTransferencia = IdTransferencia;
    }

    public int getFkSacado() {
        return FkSacado;
    }

    public void setFkSacado(int FkSacado) {
        this.FkSacado = FkSacado;
    }

    public int getFkCedente() {
        return FkCedente;
    }

    public void setFkCedente(int FkCedente) {
        this.FkCedente = FkCedente;
    }

    public int getFkFazendaCedente() {
        return FkFazendaCedente;
    }

    public void setFkFazendaCedente(int FkFazendaCedente) {
        this.FkFazendaCedente = FkFazendaCedente;
    }

    public int getFkDeposito() {
        return FkDeposito;
    }

    public void setFkDeposito(int FkDeposito) {
        this.FkDeposito = FkDeposito;
    }

    public int getTipo() {
        return Tipo;
    }

    public void setTipo(int Tipo) {
        this.Tipo = Tipo;
    }

    public Date getDataTransferencia() {
        return DataTransferencia;
    }

    /**
     * Assigns the reference without copying, the same effect as writing the public field directly.
     */
    public void setDataTransferencia(Date DataTransferencia) {
        this.DataTransferencia = DataTransferencia;
    }

    public int getIdUsuarioCriacao() {
        return IdUsuarioCriacao;
    }

    public void setIdUsuarioCriacao(int IdUsuarioCriacao) {
        this.IdUsuarioCriacao = IdUsuarioCriacao;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getEntradaEstoqueCedente() {
        return EntradaEstoqueCedente;
    }

    public void setEntradaEstoqueCedente(int EntradaEstoqueCedente) {
        this.EntradaEstoqueCedente = EntradaEstoqueCedente;
    }
}
