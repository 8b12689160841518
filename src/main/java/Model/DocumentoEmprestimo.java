/*
 * Represents one loan document as a mutable record. It holds its id, the two parties, the lending
 * party's farm and deposit, the loan date and the expected return date. It also keeps two stock
 * markers, a description, the creating user, a status and a full-return marker. All fields are
 * public and set to 0, "" or null by the constructor. Getters and setters copy values in and out
 * with no checks, so date order, status codes and marker values are left to callers.
 */
package Model;

import java.util.Date;

public class DocumentoEmprestimo
{
    public int IdEmprestimo;                    //1
    public int FkSacado;                        //2
    public int FkCedente;                       //3
    public int FkFazendaCedente;                //4
    public int FkDepositoCedente;               //5
    public Date DataEmprestimo;                 //6
    /**
     * No check keeps this date after DataEmprestimo, and both stay null until they are set.
     */
    public Date DataPrevistaDevolucao;          //7
    /**
     * The stock sides here are the reverse of DocumentoDevolucaoEmprestimo. There the markers are
     * SaidaEstoqueCedenteOrigem and EntradaEstoqueSacadoOrigem; here Sacado has the exit marker
     * and Cedente the entry one. Match them carefully when copying values between the two classes.
     */
    public int SaidaEstoqueSacado;              //8
    public int EntradaEstoqueCedente;           //9
    public String Descricao;                    //10
    public int IdUsuarioCriacao;                //11
    public int Status;                          //12
    /**
     * This int marker starts at 0, and nothing in this class derives it from return documents, so
     * it changes only when a caller sets it.
     */
    public int DevolucaoCompleta;               //13
            
    /**
     * Assigns every field explicitly, but only Descricao differs from Java's default value,
     * holding "" instead of null.
     */
    public DocumentoEmprestimo()
    {
        IdEmprestimo = 0;
        FkSacado = 0;
        FkCedente = 0;
        FkFazendaCedente = 0;
        FkDepositoCedente = 0;
        DataEmprestimo = null;
        DataPrevistaDevolucao = null;
        SaidaEstoqueSacado = 0;
        EntradaEstoqueCedente = 0;
        Descricao = "";
        IdUsuarioCriacao = 0;
        Status = 0;
        DevolucaoCompleta = 0;
    }

    public int getIdEmprestimo() {
        return IdEmprestimo;
    }

    public void setIdEmprestimo(int IdEmprestimo) {
        this.IdEmprestimo = IdEmprestimo;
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

    public int getFkDepositoCedente() {
        return FkDepositoCedente;
    }

    public void setFkDepositoCedente(int FkDepositoCedente) {
        this.FkDepositoCedente = FkDepositoCedente;
    }

    public Date getDataEmprestimo() {
        return DataEmprestimo;
    }

    public void setDataEmprestimo(Date DataEmprestimo) {
        this.DataEmprestimo = DataEmprestimo;
    }

    /**
     * The getter and setter share the Date object with the caller instead of copying it, so a
     * later change to that object alters this document.
     */
    public Date getDataPrevistaDevolucao() {
        return DataPrevistaDevolucao;
    }

    public void setDataPrevistaDevolucao(Date DataPrevistaDevolucao) {
        this.DataPrevistaDevolucao = DataPrevistaDevolucao;
    }

    public int getSaidaEstoqueSacado() {
        return SaidaEstoqueSacado;
    }

    public void setSaidaEstoqueSacado(int SaidaEstoqueSacado) {
        this.SaidaEstoqueSacado = SaidaEstoqueSacado;
    }

    public int getEntradaEstoqueCedente() {
        return EntradaEstoqueCedente;
    }

    public void setEntradaEstoqueCedente(int EntradaEstoqueCedente) {
        this.EntradaEstoqueCedente = EntradaEstoqueCedente;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public int getIdUsuarioCriacao() {
        return IdUsuarioCriacao;
    }

    public void setIdUsuarioCriacao(int IdUsuarioCriacao) {
        this.IdUsuarioCriacao = IdUsuarioCriacao;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getDevolucaoCompleta() {
        return DevolucaoCompleta;
    }

    public void setDevolucaoCompleta(int DevolucaoCompleta) {
        this.DevolucaoCompleta = DevolucaoCompleta;
    }
}
