/*
 * Holds one partner record's data as plain fields with getter and setter pairs and no checks or
 * logic of its own. The fields have no access modifier, so code in the Model package can read and
 * change them directly without going through the setters. Every field starts at 0 or an empty
 * string, so an instance that was never filled returns no nulls.
 */
package Model;

public class Parceiro {
    
    /**
     * Int can't be null, so 0 stands for an Id that was never set.
     */
    int Id = 0;
    /**
     * TipoPessoa and TipoParceiro are int codes stored as given; no range is checked.
     */
    int TipoPessoa = 0;
    int TipoParceiro = 0;
    String Nome = "";
    String CpfCnpj = "";
    String NomeFantasia = "";
    String RgIe = "";
    String Endereco = "";
    String Bairro = "";
    String Cep = "";
    /**
     * Estado is an int code while Municipio beside it is free text. The two are set separately and
     * nothing here keeps them consistent.
     */
    int Estado = 0;
    String Municipio = "";
    String Email = "";
    String InformacaoComplementares = "";
    int Status = 0;
    /**
     * All CNH data is text. ValidadeCnh is a String, so no date parsing or format check happens
     * when it is set.
     */
    String Cnh = "";
    String CategoriaCnh = "";
    String ValidadeCnh = "";
    /**
     * Int flag like Status; any int value is accepted.
     */
    int ControlaEstoqueDeposito = 0;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTipoPessoa() {
        return TipoPessoa;
    }

    public void setTipoPessoa(int TipoPessoa) {
        this.TipoPessoa = TipoPessoa;
    }

    public int getTipoParceiro() {
        return TipoParceiro;
    }

    public void setTipoParceiro(int TipoParceiro) {
        this.TipoParceiro = TipoParceiro;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getCpfCnpj() {
        return CpfCnpj;
    }

    public void setCpfCnpj(String CpfCnpj) {
        this.CpfCnpj = CpfCnpj;
    }

    public String getNomeFantasia() {
        return NomeFantasia;
    }

    public void setNomeFantasia(String NomeFantasia) {
        this.NomeFantasia = NomeFantasia;
    }

    public String getRgIe() {
        return RgIe;
    }

    public void setRgIe(String RgIe) {
        this.RgIe = RgIe;
    }

    public String getEndereco() {
        return Endereco;
    }

    public void setEndereco(String Endereco) {
        this.Endereco = Endereco;
    }

    public String getBairro() {
        return Bairro;
    }

    public void setBairro(String Bairro) {
        this.Bairro = Bairro;
    }

    public String getCep() {
        return Cep;
    }

    public void setCep(String Cep) {
        this.Cep = Cep;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getInformacaoComplementares() {
        return InformacaoComplementares;
    }

    public void setInformacaoComplementares(String InformacaoComplementares) {
        this.InformacaoComplementares = InformacaoComplementares;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCnh() {
        return Cnh;
    }

    public void setCnh(String Cnh) {
        this.Cnh = Cnh;
    }

    public String getCategoriaCnh() {
        return CategoriaCnh;
    }

    public void setCategoriaCnh(String CategoriaCnh) {
        this.CategoriaCnh = CategoriaCnh;
    }

    public String getValidadeCnh() {
        return ValidadeCnh;
    }

    public void setValidadeCnh(String ValidadeCnh) {
        this.ValidadeCnh = ValidadeCnh;
    }

    public int getControlaEstoqueDeposito() {
        return ControlaEstoqueDeposito;
    }

    public void setControlaEstoqueDeposito(int ControlaEstoqueDeposito) {
        this.ControlaEstoqueDeposito = ControlaEstoqueDeposito;
    }

    
    
}
