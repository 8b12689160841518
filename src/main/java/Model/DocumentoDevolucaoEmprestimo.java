/*
 * Records the return of a loan as a mutable record. It holds the loan it closes, the two parties,
 * the lending party's farm and deposit, the return date, and two integer markers about stock
 * leaving and entering. It also keeps a note, the creating user, a creation date and a status. The
 * constructor sets every field to 0, "" or null, and each value has a getter and setter that move
 * it in or out unchecked. Because the fields are public, code anywhere can also bypass the
 * accessors entirely.
 */
package Model;

import java.util.Date;

public class DocumentoDevolucaoEmprestimo
{
    /**
     * The fields are public, so access by field name and access through the accessors hit the same
     * storage, and each route sees changes made by the other.
     */
    public int IdDevolucaoEmprestimo;           //1
    /**
     * The loan being returned is identified only by this int. It stays 0 until a setter or a
     * direct assignment stores another value.
     */
    public int FkEmprestimo;                    //2
    public int FkSacadoEmprestimo;              //3
    public int FkCedenteEmprestimo;             //4
    public int FkFazendaCedenteEmprestimo;      //5
    public int FkDepositoCedente;               //6
    public Date DataDevolucao;                  //7
    /**
     * These two stock markers are ints with no range enforced here, and both start at 0.
     */
    public int SaidaEstoqueCedenteOrigem;       //8
    public int EntradaEstoqueSacadoOrigem;      //9
    public String Observacao;                   //10
    public int IdUsuarioCriacao;                //11
    /**
     * The field is spelled DataCricao, and its accessors keep that spelling, so search for it
     * exactly as written.
     */
    public Date DataCricao;                     //12
    public int Status;                          //13
    
    /**
     * Assigns the values Java would give by default anyway, apart from Observacao, which starts as
     * "" rather than null.
     */
    public DocumentoDevolucaoEmprestimo()
    {
        IdDevolucaoEmprestimo = 0;
        FkEmprestimo = 0;
        FkSacadoEmprestimo = 0;
        FkCedenteEmprestimo = 0;
        FkFazendaCedenteEmprestimo = 0;
        FkDepositoCedente = 0;
        DataDevolucao = null;
        SaidaEstoqueCedenteOrigem = 0;
        EntradaEstoqueSacadoOrigem = 0;
        Observacao = "";
        IdUsuarioCriacao = 0;
        DataCricao = null;
        Status = 0;
    }

    public int getIdDevolucaoEmprestimo() {
        return IdDevolucaoEmprestimo;
    }

    public void setIdDevolucaoEmprestimo(int IdDevolucaoEmprestimo) {
        this.IdDevolucaoEmprestimo = IdDevolucaoEmprestimo;
    }

    public int getFkEmprestimo() {
        return FkEmprestimo;
    }

    public void setFkEmprestimo(int FkEmprestimo) {
        this.FkEmprestimo = FkEmprestimo;
    }

    public int getFkSacadoEmprestimo() {
        return FkSacadoEmprestimo;
    }

    public void setFkSacadoEmprestimo(int FkSacadoEmprestimo) {
        this.FkSacadoEmprestimo = FkSacadoEmprestimo;
    }

    public int getFkCedenteEmprestimo() {
        return FkCedenteEmprestimo;
    }

    public void setFkCedenteEmprestimo(int FkCedenteEmprestimo) {
        this.FkCedenteEmprestimo = FkCedenteEmprestimo;
    }

    public int getFkFazendaCedenteEmprestimo() {
        return FkFazendaCedenteEmprestimo;
    }

    public void setFkFazendaCedenteEmprestimo(int FkFazendaCedenteEmprestimo) {
        this.FkFazendaCedenteEmprestimo = FkFazendaCedenteEmprestimo;
    }

    public int getFkDepositoCedente() {
        return FkDepositoCedente;
    }

    public void setFkDepositoCedente(int FkDepositoCedente) {
        this.FkDepositoCedente = FkDepositoCedente;
    }

    /**
     * Returns the held Date object rather than a copy, so changes made to it through the result
     * show up in this record. The same is true of DataCricao.
     */
    public Date getDataDevolucao() {
        return DataDevolucao;
    }

    public void setDataDevolucao(Date DataDevolucao) {
        this.DataDevolucao = DataDevolucao;
    }

    public int getSaidaEstoqueCedenteOrigem() {
        return SaidaEstoqueCedenteOrigem;
    }

    public void setSaidaEstoqueCedenteOrigem(int SaidaEstoqueCedenteOrigem) {
        this.SaidaEstoqueCedenteOrigem = SaidaEstoqueCedenteOrigem;
    }

    public int getEntradaEstoqueSacadoOrigem() {
        return EntradaEstoqueSacadoOrigem;
    }

    public void setEntradaEstoqueSacadoOrigem(int EntradaEstoqueSacadoOrigem) {
        this.EntradaEstoqueSacadoOrigem = EntradaEstoqueSacadoOrigem;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }

    public int getIdUsuarioCriacao() {
        return IdUsuarioCriacao;
    }

    public void setIdUsuarioCriacao(int IdUsuarioCriacao) {
        this.IdUsuarioCriacao = IdUsuarioCriacao;
    }

    public Date getDataCricao() {
        return DataCricao;
    }

    public void setDataCricao(Date DataCricao) {
        this.DataCricao = DataCricao;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
   
}
