/*
 * Holds a company profile. It covers person type, legal and trade names, CpfCnpj and RgIe,
 * address, state code, contact details, complementary information, logo, five module switches and
 * a system version string. Fields are package-private with "" or 0 defaults. Every accessor pair
 * stores and returns the value unchanged, with no formatting, validation or cross-checks between
 * fields.
 */
package Model;

public class Empresa {
    int IdEmpresa = 0;
    /**
     * TipoPessoa is an int that nothing here ties to the shape of CpfCnpj or RgIe.
     */
    int TipoPessoa = 0;
    String NomeRazaoSocial = "";
    /**
     * CpfCnpj and RgIe are kept as strings, so leading zeros survive. No digit, mask or length
     * check is applied.
     */
    String CpfCnpj = "";
    String NomeFantasia = "";
    String RgIe = "";
    String Endereco = "";
    String Bairro = "";
    /**
     * Cep and Telefone are free strings with no format enforced.
     */
    String Cep = "";
    /**
     * Estado is an int code, not an Estado object or a two-letter string, and the class applies no
     * range check to it.
     */
    int Estado = 0;
    String Municipio = "";
    String Telefone = "";
    String Email = "";
    String InformacoesComplementares = "";
    /**
     * Logo is just a String, and this class neither loads nor checks whatever it refers to.
     */
    String Logo = "";
    /**
     * The five Modulo fields are ints, not booleans, so any value is stored. Which values mean a
     * module is on is decided outside this class.
     */
    int ModuloCadastro = 0;
    int ModuloArmazem = 0;
    int ModuloFazenda = 0;
    int ModuloOrdenha = 0;
    int ModuloNFe = 0;
    /**
     * versaoSistema is lowercase but is reached through getVersaoSistema/setVersaoSistema like the
     * other fields.
     */
    String versaoSistema ="";

    public int getIdEmpresa() {
        return IdEmpresa;
    }

    public void setIdEmpresa(int IdEmpresa) {
        this.IdEmpresa = IdEmpresa;
    }

    public int getTipoPessoa() {
        return TipoPessoa;
    }

    public void setTipoPessoa(int TipoPessoa) {
        this.TipoPessoa = TipoPessoa;
    }

    public String getNomeRazaoSocial() {
        return NomeRazaoSocial;
    }

    public void setNomeRazaoSocial(String NomeRazaoSocial) {
        this.NomeRazaoSocial = NomeRazaoSocial;
    }

    public String getCpfCnpj() {
        return CpfCnpj;
    }

    /**
     * Stores the string exactly as passed, punctuation and all.
     */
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

    public String getTelefone() {
        return Telefone;
    }

    public void setTelefone(String Telefone) {
        this.Telefone = Telefone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getInformacoesComplementares() {
        return InformacoesComplementares;
    }

    public void setInformacoesComplementares(String InformacoesComplementares) {
        this.InformacoesComplementares = InformacoesComplementares;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public int getModuloCadastro() {
        return ModuloCadastro;
    }

    public void setModuloCadastro(int ModuloCadastro) {
        this.ModuloCadastro = ModuloCadastro;
    }

    public int getModuloArmazem() {
        return ModuloArmazem;
    }

    public void setModuloArmazem(int ModuloArmazem) {
        this.ModuloArmazem = ModuloArmazem;
    }

    public int getModuloFazenda() {
        return ModuloFazenda;
    }

    public void setModuloFazenda(int ModuloFazenda) {
        this.ModuloFazenda = ModuloFazenda;
    }

    public int getModuloOrdenha() {
        return ModuloOrdenha;
    }

    public void setModuloOrdenha(int ModuloOrdenha) {
        this.ModuloOrdenha = ModuloOrdenha;
    }

    public int getModuloNFe() {
        return ModuloNFe;
    }

    public void setModuloNFe(int ModuloNFe) {
        this.ModuloNFe = ModuloNFe;
    }

    public String getVersaoSistema() {
        return versaoSistema;
    }

    /**
     * Accepts null or any text, and no comparison or parsing of the version happens here.
     */
    public void setVersaoSistema(String versaoSistema) {
        this.versaoSistema = versaoSistema;
    }   
}
