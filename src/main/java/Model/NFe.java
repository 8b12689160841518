/*
 * Carries the data of one NF-e so JAXB can turn it into XML. The class is the root element NFe,
 * and field access means every instance field, not the getters, is read and written during
 * marshalling and unmarshalling. Callers fill an instance through the setters, usually starting
 * from the no-arg constructor, then hand it to a JAXB marshaller. Nothing inside the class checks
 * or links the values. Text fields start as empty strings while the dates and product list start
 * as null, and that difference decides whether each one appears in the output.
 */
package Model;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/*Classe usada para a transferencia dos dados da NF-e de java para o XML*/
@XmlRootElement(name = "NFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class NFe {

    /**
     * Int key, as are FkDestinatario, FkPropriedadeDestinatario, FkNaturezaOperacao and
     * FkTransportador. Being primitives they can't be null, so 0 is both the value of an unset key
     * and what gets written to the XML for it.
     */
    private int IdNFeSolicitada;
    private int FkDestinatario;
    private int FkPropriedadeDestinatario;
    /**
     * Starts at 0, so an NFe whose number was never set still marshals a number element with value
     * 0.
     */
    private int NumeroNFe = 0;
    private int FkNaturezaOperacao = 0;
    /**
     * Text fields from here on start as an empty string instead of null. JAXB therefore writes
     * them as empty elements rather than leaving them out, and their getters return null only if a
     * caller sets null.
     */
    private String NaturezaOperacao = "";
    private int TipoNFe = 0;
    /**
     * Dates start null, and JAXB leaves a null field out of the XML. Once set, a java.util.Date is
     * written as an xsd:dateTime value.
     */
    private Date DataHoraEmissaoNFe = null;
    private Date DataHoraSaidaNFe = null;
    private String NomeDestinatario = "";
    private String CpfCnpjDestinatario = "";
    private String InscricaoEstadualDestinatario = "";
    private String EnderecoDestinatario = "";
    private String BairroDestinatario = "";
    private String CEPDestinatario = "";
    private String MunicipioDestinatario = "";
    private String TelefoneDestinatario = "";
    private String UFDestinatario = "";
    /**
     * Wraps the products in one ListaProdutos element with a Produto element per entry, each
     * marshalled from a ProdutoNFe. While the list is null the wrapper is omitted; an empty list
     * gives an empty wrapper.
     */
    @XmlElementWrapper(name = "ListaProdutos")
    @XmlElement(name = "Produto")
    private List<ProdutoNFe> ListaProdutos = null;
    private String NomeTransportador = "";
    /**
     * Int code stored exactly as given; no range is checked here.
     */
    private int FretePorConta = 0;
    private String PlacaVeiculo = "";
    private String CpfCnpjTransportador = "";
    private String EnderecoTransportador = "";
    private String MunicipioTransportador = "";
    private String UFTransportador = "";
    /**
     * Both weights are kept as text, so whatever format the caller supplies, such as a decimal
     * comma, goes into the XML unchanged.
     */
    private String PesoBruto = "";
    private String PesoLiquido = "";
    private String InformacoesComplemetares = "";
    private int FkTransportador;

    /**
     * No-arg constructor, which JAXB needs to create instances when unmarshalling. It only sets
     * the four key fields to 0, the value they already hold, so every other field keeps its
     * declared default.
     */
    public NFe() {
        IdNFeSolicitada = 0;
        FkDestinatario = 0;
        FkPropriedadeDestinatario = 0;
        FkTransportador = 0;
        
    }

    public int getNumeroNFe() {
        return NumeroNFe;
    }

    public void setNumeroNFe(int NumeroNFe) {
        this.NumeroNFe = NumeroNFe;
    }

    public String getNaturezaOperacao() {
        return NaturezaOperacao;
    }

    public void setNaturezaOperacao(String NaturezaOperacao) {
        this.NaturezaOperacao = NaturezaOperacao;
    }

    public int getTipoNFe() {
        return TipoNFe;
    }

    public void setTipoNFe(int TipoNFe) {
        this.TipoNFe = TipoNFe;
    }

    public int getIdNFeSolicitada() {
        return IdNFeSolicitada;
    }

    public void setIdNFeSolicitada(int IdNFeSolicitada) {
        this.IdNFeSolicitada = IdNFeSolicitada;
    }

    public Date getDataHoraEmissaoNFe() {
        return DataHoraEmissaoNFe;
    }

    public void setDataHoraEmissaoNFe(Date DataHoraEmissaoNFe) {
        this.DataHoraEmissaoNFe = DataHoraEmissaoNFe;
    }

    public Date getDataHoraSaidaNFe() {
        return DataHoraSaidaNFe;
    }

    public void setDataHoraSaidaNFe(Date DataHoraSaidaNFe) {
        this.DataHoraSaidaNFe = DataHoraSaidaNFe;
    }

    public String getNomeDestinatario() {
        return NomeDestinatario;
    }

    public void setNomeDestinatario(String NomeDestinatario) {
        this.NomeDestinatario = NomeDestinatario;
    }

    public String getCpfCnpjDestinatario() {
        return CpfCnpjDestinatario;
    }

    public void setCpfCnpjDestinatario(String CpfCnpjDestinatario) {
        this.CpfCnpjDestinatario = CpfCnpjDestinatario;
    }

    public String getInscricaoEstadualDestinatario() {
        return InscricaoEstadualDestinatario;
    }

    public void setInscricaoEstadualDestinatario(String InscricaoEstadualDestinatario) {
        this.InscricaoEstadualDestinatario = InscricaoEstadualDestinatario;
    }

    public String getEnderecoDestinatario() {
        return EnderecoDestinatario;
    }

    public void setEnderecoDestinatario(String EnderecoDestinatario) {
        this.EnderecoDestinatario = EnderecoDestinatario;
    }

    public String getBairroDestinatario() {
        return BairroDestinatario;
    }

    public void setBairroDestinatario(String BairroDestinatario) {
        this.BairroDestinatario = BairroDestinatario;
    }

    public String getCEPDestinatario() {
        return CEPDestinatario;
    }

    public void setCEPDestinatario(String CEPDestinatario) {
        this.CEPDestinatario = CEPDestinatario;
    }

    public String getMunicipioDestinatario() {
        return MunicipioDestinatario;
    }

    public void setMunicipioDestinatario(String MunicipioDestinatario) {
        this.MunicipioDestinatario = MunicipioDestinatario;
    }

    public String getTelefoneDestinatario() {
        return TelefoneDestinatario;
    }

    public void setTelefoneDestinatario(String TelefoneDestinatario) {
        this.TelefoneDestinatario = TelefoneDestinatario;
    }

    public String getUFDestinatario() {
        return UFDestinatario;
    }

    public void setUFDestinatario(String UFDestinatario) {
        this.UFDestinatario = UFDestinatario;
    }

    /**
     * Returns the stored list itself, so changes made through it change what this NFe marshals.
     */
    public List<ProdutoNFe> getListaProdutos() {
        return ListaProdutos;
    }

    /**
     * Keeps the caller's list by reference. Passing null removes the ListaProdutos wrapper from
     * the XML.
     */
    public void setListaProdutos(List<ProdutoNFe> ListaProdutos) {
        this.ListaProdutos = ListaProdutos;
    }

    public String getNomeTransportador() {
        return NomeTransportador;
    }

    public void setNomeTransportador(String NomeTransportador) {
        this.NomeTransportador = NomeTransportador;
    }

    public int getFretePorConta() {
        return FretePorConta;
    }

    public void setFretePorConta(int FretePorConta) {
        this.FretePorConta = FretePorConta;
    }

    public String getPlacaVeiculo() {
        return PlacaVeiculo;
    }

    public void setPlacaVeiculo(String PlacaVeiculo) {
        this.PlacaVeiculo = PlacaVeiculo;
    }

    public String getCpfCnpjTransportador() {
        return CpfCnpjTransportador;
    }

    public void setCpfCnpjTransportador(String CpfCnpjTransportador) {
        this.CpfCnpjTransportador = CpfCnpjTransportador;
    }

    public String getEnderecoTransportador() {
        return EnderecoTransportador;
    }

    public void setEnderecoTransportador(String EnderecoTransportador) {
        this.EnderecoTransportador = EnderecoTransportador;
    }

    public String getMunicipioTransportador() {
        return MunicipioTransportador;
    }

    public void setMunicipioTransportador(String MunicipioTransportador) {
        this.MunicipioTransportador = MunicipioTransportador;
    }

    public String getUFTransportador() {
        return UFTransportador;
    }

    public void setUFTransportador(String UFTransportador) {
        this.UFTransportador = UFTransportador;
    }

    public String getPesoBruto() {
        return PesoBruto;
    }

    public void setPesoBruto(String PesoBruto) {
        this.PesoBruto = PesoBruto;
    }

    public String getPesoLiquido() {
        return PesoLiquido;
    }

    public void setPesoLiquido(String PesoLiquido) {
        this.PesoLiquido = PesoLiquido;
    }

    public String getInformacoesComplemetares() {
        return InformacoesComplemetares;
    }

    public void setInformacoesComplemetares(String InformacoesComplemetares) {
        this.InformacoesComplemetares = InformacoesComplemetares;
    }

    public int getFkDestinatario() {
        return FkDestinatario;
    }

    public void setFkDestinatario(int FkDestinatario) {
        this.FkDestinatario = FkDestinatario;
    }

    public int getFkPropriedadeDestinatario() {
        return FkPropriedadeDestinatario;
    }

    public void setFkPropriedadeDestinatario(int FkPropriedadeDestinatario) {
        this.FkPropriedadeDestinatario = FkPropriedadeDestinatario;
    }

    public int getFkTransportador() {
        return FkTransportador;
    }

    public void setFkTransportador(int FkTransportador) {
        this.FkTransportador = FkTransportador;
    }

    public int getFkNaturezaOperacao() {
        return FkNaturezaOperacao;
    }

    public void setFkNaturezaOperacao(int FkNaturezaOperacao) {
        this.FkNaturezaOperacao = FkNaturezaOperacao;
    }
    
    

}
