/*
 * Holds a product's registration data, stock limits and tax settings as package-visible fields
 * with getter and setter pairs. It does no computation or validation of its own. Every field
 * starts at 0 or an empty string, so a new instance reads as all flags off and all rates zero
 * until the setters are called.
 */
package Model;

public class Produto {

    int IdProduto = 0;
    String Descricao = "";
    /**
     * Grupo, Status and UnComercial are int codes stored as given; no range check is made.
     */
    int Grupo = 0;
    int Status = 0;
    int UnComercial = 0;
    /**
     * Barcode and NCM are text, so leading zeros survive: as an int, a code like "0123" would
     * become 123.
     */
    String CodigoBarras = "";
    String NCM = "";
    /**
     * The identifier uses non-ASCII letters, as do its getter and setter names. The source must be
     * compiled with the encoding it was saved in, or these names won't match what other classes
     * call.
     */
    String Observação = "";
    /**
     * Stock amounts are doubles, so fractional quantities fit but sums carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004. The class also accepts an EstoqueMinimo above
     * EstoqueMaximo.
     */
    double EstoqueMinimo = 0;
    double EstoqueMaximo = 0;
    /**
     * The Permite and Obrigatorio fields are int flags rather than booleans, so any int is
     * accepted. A new product starts with all of them at 0.
     */
    int PermitePesagemBalanca = 0;
    int PermitePesagemCarga = 0;
    int PermitePesagemDescarga = 0;
    int PermitePesagemAvulsa = 0;
    int ObrigatorioTipoEmbarqueEntrada = 0;
    int ObrigatorioTipoDesembarqueSaida = 0;
    int ObrigatorioDepositoEntrada = 0;
    int ObrigatorioDepositoSaida = 0;
    double EstoqueGeral = 0;
    /**
     * Tax rates as doubles, all 0 by default. The class applies no rounding and no range check.
     */
    double ICMS = 0;
    double IPI = 0;
    double PIS = 0;
    double COFINS = 0;
    /**
     * Int code, 0 until set.
     */
    int Deposito = 0;
    /**
     * Codes are kept as text, so a value like "00" keeps both digits, which an int would reduce to
     * 0. Entry and exit codes for IPI and PIS/COFINS are separate fields, so each direction must
     * be set on its own.
     */
    String OrigemICM = "";
    String CstICMS = "";
    String CstIPIEntrada = "";
    String CstIPISaida = "";
    String CstPisCofinsEntrada = "";
    String CstPisCofinsSaida = "";

    public int getIdProduto() {
        return IdProduto;
    }

    public void setIdProduto(int IdProduto) {
        this.IdProduto = IdProduto;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public int getGrupo() {
        return Grupo;
    }

    public void setGrupo(int Grupo) {
        this.Grupo = Grupo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getUnComercial() {
        return UnComercial;
    }

    public void setUnComercial(int UnComercial) {
        this.UnComercial = UnComercial;
    }

    public String getCodigoBarras() {
        return CodigoBarras;
    }

    public void setCodigoBarras(String CodigoBarras) {
        this.CodigoBarras = CodigoBarras;
    }

    public String getNCM() {
        return NCM;
    }

    public void setNCM(String NCM) {
        this.NCM = NCM;
    }

    public String getObservação() {
        return Observação;
    }

    public void setObservação(String Observação) {
        this.Observação = Observação;
    }

    public double getEstoqueMinimo() {
        return EstoqueMinimo;
    }

    public void setEstoqueMinimo(double EstoqueMinimo) {
        this.EstoqueMinimo = EstoqueMinimo;
    }

    public double getEstoqueMaximo() {
        return EstoqueMaximo;
    }

    public void setEstoqueMaximo(double EstoqueMaximo) {
        this.EstoqueMaximo = EstoqueMaximo;
    }

    public int getPermitePesagemBalanca() {
        return PermitePesagemBalanca;
    }

    public void setPermitePesagemBalanca(int PermitePesagemBalanca) {
        this.PermitePesagemBalanca = PermitePesagemBalanca;
    }

    public int getPermitePesagemCarga() {
        return PermitePesagemCarga;
    }

    public void setPermitePesagemCarga(int PermitePesagemCarga) {
        this.PermitePesagemCarga = PermitePesagemCarga;
    }

    public int getPermitePesagemDescarga() {
        return PermitePesagemDescarga;
    }

    public void setPermitePesagemDescarga(int PermitePesagemDescarga) {
        this.PermitePesagemDescarga = PermitePesagemDescarga;
    }

    public int getPermitePesagemAvulsa() {
        return PermitePesagemAvulsa;
    }

    public void setPermitePesagemAvulsa(int PermitePesagemAvulsa) {
        this.PermitePesagemAvulsa = PermitePesagemAvulsa;
    }

    public int getObrigatorioTipoEmbarqueEntrada() {
        return ObrigatorioTipoEmbarqueEntrada;
    }

    public void setObrigatorioTipoEmbarqueEntrada(int ObrigatorioTipoEmbarqueEntrada) {
        this.ObrigatorioTipoEmbarqueEntrada = ObrigatorioTipoEmbarqueEntrada;
    }

    public int getObrigatorioTipoDesembarqueSaida() {
        return ObrigatorioTipoDesembarqueSaida;
    }

    public void setObrigatorioTipoDesembarqueSaida(int ObrigatorioTipoDesembarqueSaida) {
        this.ObrigatorioTipoDesembarqueSaida = ObrigatorioTipoDesembarqueSaida;
    }

    public int getObrigatorioDepositoEntrada() {
        return ObrigatorioDepositoEntrada;
    }

    public void setObrigatorioDepositoEntrada(int ObrigatorioDepositoEntrada) {
        this.ObrigatorioDepositoEntrada = ObrigatorioDepositoEntrada;
    }

    public int getObrigatorioDepositoSaida() {
        return ObrigatorioDepositoSaida;
    }

    public void setObrigatorioDepositoSaida(int ObrigatorioDepositoSaida) {
        this.ObrigatorioDepositoSaida = ObrigatorioDepositoSaida;
    }

    public double getEstoqueGeral() {
        return EstoqueGeral;
    }

    public void setEstoqueGeral(double EstoqueGeral) {
        this.EstoqueGeral = EstoqueGeral;
    }

    public double getICMS() {
        return ICMS;
    }

    public void setICMS(double ICMS) {
        this.ICMS = ICMS;
    }

    public double getIPI() {
        return IPI;
    }

    public void setIPI(double IPI) {
        this.IPI = IPI;
    }

    public double getPIS() {
        return PIS;
    }

    public void setPIS(double PIS) {
        this.PIS = PIS;
    }

    public double getCOFINS() {
        return COFINS;
    }

    public void setCOFINS(double COFINS) {
        this.COFINS = COFINS;
    }

    public int getDeposito() {
        return Deposito;
    }

    public void setDeposito(int Deposito) {
        this.Deposito = Deposito;
    }

    public String getOrigemICM() {
        return OrigemICM;
    }

    public void setOrigemICM(String OrigemICM) {
        this.OrigemICM = OrigemICM;
    }

    public String getCstICMS() {
        return CstICMS;
    }

    public void setCstICMS(String CstICMS) {
        this.CstICMS = CstICMS;
    }

    public String getCstIPIEntrada() {
        return CstIPIEntrada;
    }

    public void setCstIPIEntrada(String CstIPIEntrada) {
        this.CstIPIEntrada = CstIPIEntrada;
    }

    public String getCstIPISaida() {
        return CstIPISaida;
    }

    public void setCstIPISaida(String CstIPISaida) {
        this.CstIPISaida = CstIPISaida;
    }

    public String getCstPisCofinsEntrada() {
        return CstPisCofinsEntrada;
    }

    public void setCstPisCofinsEntrada(String CstPisCofinsEntrada) {
        this.CstPisCofinsEntrada = CstPisCofinsEntrada;
    }

    public String getCstPisCofinsSaida() {
        return CstPisCofinsSaida;
    }

    public void setCstPisCofinsSaida(String CstPisCofinsSaida) {
        this.CstPisCofinsSaida = CstPisCofinsSaida;
    }
}
