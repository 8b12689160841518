/*
 * Holds a return-to-stock document as five public fields: its own id, the id of the outgoing
 * movement document it answers, the date and time, the user id and a note. The constructor zeros
 * the ids, leaves the date null and sets the note to "". The accessors read or overwrite the
 * fields without any check.
 */
package Model;

import java.util.Date;

public class DocumentoDevolucaoParaEstoque
{
    public int IdDocumentoDevolucaoParaEstoque;     //1
    /**
     * The outgoing movement document is linked only through this int, and nothing here checks that
     * it matches an existing document.
     */
    public int FkDocumentoMovimentacaoSaida;        //2
    public Date DataHoraDevolucao;                  //3
    public int IdUsuarioDevolucao;                  //4
    public String Observacao;                       //5
    
    public DocumentoDevolucaoParaEstoque()
    {
        IdDocumentoDevolucaoParaEstoque = 0;
        FkDocumentoMovimentacaoSaida = 0;
        DataHoraDevolucao = null;
        IdUsuarioDevolucao = 0;
        Observacao = "";
    }

    public int getIdDocumentoDevolucaoParaEstoque() {
        return IdDocumentoDevolucaoParaEstoque;
    }

    public void setIdDocumentoDevolucaoParaEstoque(int IdDocumentoDevolucaoParaEstoque) {
        this.IdDocumentoDevolucaoParaEstoque = IdDocumentoDevolucaoParaEstoque;
    }

    public int getFkDocumentoMovimentacaoSaida() {
        return FkDocumentoMovimentacaoSaida;
    }

    public void setFkDocumentoMovimentacaoSaida(int FkDocumentoMovimentacaoSaida) {
        this.FkDocumentoMovimentacaoSaida = FkDocumentoMovimentacaoSaida;
    }

    public Date getDataHoraDevolucao() {
        return DataHoraDevolucao;
    }

    public void setDataHoraDevolucao(Date DataHoraDevolucao) {
        this.DataHoraDevolucao = DataHoraDevolucao;
    }

    public int getIdUsuarioDevolucao() {
        return IdUsuarioDevolucao;
    }

    public void setIdUsuarioDevolucao(int IdUsuarioDevolucao) {
        this.IdUsuarioDevolucao = IdUsuarioDevolucao;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }   
}
