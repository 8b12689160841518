/*
 * Holds the header of one movement document as mutable fields. These cover party keys, document
 * type, three dates, CFOP and series number, ICMS, IPI and other amounts, carrier data, NFe key
 * and protocol, recording user and status. Each field is package-private, starts at a default (0,
 * 0.0, "" or null) and has a getter/setter pair that stores and returns the value unchanged.
 * Nothing is validated, computed or kept consistent between fields here. Fatura extends this
 * class, so its instances carry all of these fields as well.
 */
package Model;

import java.util.Date;

public class DocumentoMovimentacao {
    /**
     * Nothing in this class assigns an id, so IdMovimentacao stays 0 until setIdMovimentacao is
     * called.
     */
    int IdMovimentacao = 0;
    /**
     * FkFornecedor, FkCliente and FkFazenda are plain ints with no link to other objects. The
     * class neither requires any of them to be set nor stops several from being set at once.
     */
    int FkFornecedor = 0;
    int FkCliente = 0;
    int FkFazenda = 0;
    /**
     * TipoDocumento is a bare int code, and no constant or check here limits its range.
     */
    int TipoDocumento = 0;
    /**
     * The three dates start as null, unlike every other field, so their getters return null until
     * set and callers must handle that.
     */
    Date DataEmissaoDocumento=null;
    Date DataSaidaDocumento = null;
    Date DataLancamentoSistema = null;
    /**
     * String fields start as "" rather than null, but the setters accept and store null without
     * complaint.
     */
    String CFOPDocumento = "";
    String NumeroSerieDocumento = "";
    /**
     * All amounts are doubles stored exactly as given, so sums carry binary rounding: 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    double BaseCalculoIcms = 0.0;
    double ValorIcms = 0.0;    
    double BaseCalculoIcmsSubstituicao = 0.0;
    double ValorIcmsSubstituicao = 0.0;
    double ValorFrete = 0.0;
    double ValorSeguro = 0.0;
    double ValorDesconto = 0.0;
    double ValorOutrasDespesasAcessorias = 0.0;
    double ValorIpi = 0.0;
    double ValorTotalProdutos = 0.0;
    /**
     * ValorTotalNota is not derived from ValorTotalProdutos, ValorFrete, ValorSeguro, ValorIpi or
     * ValorDesconto. Setting those leaves it at 0.0 until setValorTotalNota is called.
     */
    double ValorTotalNota = 0.0;
    /**
     * FkTransportadora and FretePorConta are int codes with no range check.
     */
    int FkTransportadora = 0;
    int FretePorConta = 0;
    String PlacaVeiculoTransporte = "";
    String InformacoesComplementares = "";
    /**
     * ChaveAcessoNFe and ProtocoloAutorizacaoNFe are free strings, and their format and length are
     * not checked here.
     */
    String ChaveAcessoNFe = "";
    String ProtocoloAutorizacaoNFe = "";
    int IdUsuarioGravacao = 0;
    int Status = 0;

    public int getIdMovimentacao() {
        return IdMovimentacao;
    }

    public void setIdMovimentacao(int IdMovimentacao) {
        this.IdMovimentacao = IdMovimentacao;
    }

    public int getFkFornecedor() {
        return FkFornecedor;
    }

    public void setFkFornecedor(int FkFornecedor) {
        this.FkFornecedor = FkFornecedor;
    }

    public int getFkCliente() {
        return FkCliente;
    }

    public void setFkCliente(int FkCliente) {
        this.FkCliente = FkCliente;
    }

    public int getFkFazenda() {
        return FkFazenda;
    }

    public void setFkFazenda(int FkFazenda) {
        this.FkFazenda = FkFazenda;
    }

    public int getTipoDocumento() {
        return TipoDocumento;
    }

    public void setTipoDocumento(int TipoDocumento) {
        this.TipoDocumento = TipoDocumento;
    }

    public Date getDataEmissaoDocumento() {
        return DataEmissaoDocumento;
    }

    /**
     * Stores the caller's Date reference, not a copy. Because java.util.Date is mutable, changing
     * that object afterwards also changes this document's date.
     */
    public void setDataEmissaoDocumento(Date DataEmissaoDocumento) {
        this.DataEmissaoDocumento = DataEmissaoDocumento;
    }

    /**
     * Returns the stored reference itself, so mutating the returned Date alters this object.
     */
    public Date getDataSaidaDocumento() {
        return DataSaidaDocumento;
    }

    public void setDataSaidaDocumento(Date DataSaidaDocumento) {
        this.DataSaidaDocumento = DataSaidaDocumento;
    }

    public Date getDataLancamentoSistema() {
        return DataLancamentoSistema;
    }

    public void setDataLancamentoSistema(Date DataLancamentoSistema) {
        this.DataLancamentoSistema = DataLancamentoSistema;
    }

    public String getCFOPDocumento() {
        return CFOPDocumento;
    }

    public void setCFOPDocumento(String CFOPDocumento) {
        this.CFOPDocumento = CFOPDocumento;
    }

    /**
     * Fatura redeclares NumeroSerieDocumento and overrides this getter and the setter below. On a
     * Fatura, both calls use Fatura's own field even through a DocumentoMovimentacao reference,
     * and this field stays "".
     */
    public String getNumeroSerieDocumento() {
        return NumeroSerieDocumento;
    }

    public void setNumeroSerieDocumento(String NumeroSerieDocumento) {
        this.NumeroSerieDocumento = NumeroSerieDocumento;
    }

    public double getBaseCalculoIcms() {
        return BaseCalculoIcms;
    }

    public void setBaseCalculoIcms(double BaseCalculoIcms) {
        this.BaseCalculoIcms = BaseCalculoIcms;
    }

    public double getValorIcms() {
        return ValorIcms;
    }

    public void setValorIcms(double ValorIcms) {
        this.ValorIcms = ValorIcms;
    }

    public double getBaseCalculoIcmsSubstituicao() {
        return BaseCalculoIcmsSubstituicao;
    }

    public void setBaseCalculoIcmsSubstituicao(double BaseCalculoIcmsSubstituicao) {
        this.BaseCalculoIcmsSubstituicao = BaseCalculoIcmsSubstituicao;
    }

    public double getValorIcmsSubstituicao() {
        return ValorIcmsSubstituicao;
    }

    public void setValorIcmsSubstituicao(double ValorIcmsSubstituicao) {
        this.ValorIcmsSubstituicao = ValorIcmsSubstituicao;
    }

    public double getValorFrete() {
        return ValorFrete;
    }

    public void setValorFrete(double ValorFrete) {
        this.ValorFrete = ValorFrete;
    }

    public double getValorSeguro() {
        return ValorSeguro;
    }

    public void setValorSeguro(double ValorSeguro) {
        this.ValorSeguro = ValorSeguro;
    }

    public double getValorDesconto() {
        return ValorDesconto;
    }

    public void setValorDesconto(double ValorDesconto) {
        this.ValorDesconto = ValorDesconto;
    }

    public double getValorOutrasDespesasAcessorias() {
        return ValorOutrasDespesasAcessorias;
    }

    public void setValorOutrasDespesasAcessorias(double ValorOutrasDespesasAcessorias) {
        this.ValorOutrasDespesasAcessorias = ValorOutrasDespesasAcessorias;
    }

    public double getValorIpi() {
        return ValorIpi;
    }

    public void setValorIpi(double ValorIpi) {
        this.ValorIpi = ValorIpi;
    }

    public double getValorTotalProdutos() {
        return ValorTotalProdutos;
    }

    public void setValorTotalProdutos(double ValorTotalProdutos) {
        this.ValorTotalProdutos = ValorTotalProdutos;
    }

    public double getValorTotalNota() {
        return ValorTotalNota;
    }

    /**
     * Stores the total as given and triggers no recalculation of the other amounts.
     */
    public void setValorTotalNota(double ValorTotalNota) {
        this.ValorTotalNota = ValorTotalNota;
    }

    public int getFkTransportadora() {
        return FkTransportadora;
    }

    public void setFkTransportadora(int FkTransportadora) {
        this.FkTransportadora = FkTransportadora;
    }

    public int getFretePorConta() {
        return FretePorConta;
    }

    public void setFretePorConta(int FretePorConta) {
        this.FretePorConta = FretePorConta;
    }

    public String getPlacaVeiculoTransporte() {
        return PlacaVeiculoTransporte;
    }

    public void setPlacaVeiculoTransporte(String PlacaVeiculoTransporte) {
        this.PlacaVeiculoTransporte = PlacaVeiculoTransporte;
    }

    public String getInformacoesComplementares() {
        return InformacoesComplementares;
    }

    public void setInformacoesComplementares(String InformacoesComplementares) {
        this.InformacoesComplementares = InformacoesComplementares;
    }

    public String getChaveAcessoNFe() {
        return ChaveAcessoNFe;
    }

    public void setChaveAcessoNFe(String ChaveAcessoNFe) {
        this.ChaveAcessoNFe = ChaveAcessoNFe;
    }

    public String getProtocoloAutorizacaoNFe() {
        return ProtocoloAutorizacaoNFe;
    }

    public void setProtocoloAutorizacaoNFe(String ProtocoloAutorizacaoNFe) {
        this.ProtocoloAutorizacaoNFe = ProtocoloAutorizacaoNFe;
    }

    public int getIdUsuarioGravacao() {
        return IdUsuarioGravacao;
    }

    public void setIdUsuarioGravacao(int IdUsuarioGravacao) {
        this.IdUsuarioGravacao = IdUsuarioGravacao;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Accepts any int, and no transition between status values is enforced.
     */
    public void setStatus(int Status) {
        this.Status = Status;
    }
}
