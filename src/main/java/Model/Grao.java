/*
 * Extends Produto with flat handling settings: int switches, nine Limite values, eight calcula
 * switches, eight Tolerancia values and two discount settings. Each accessor only stores or
 * returns its own field, so any rule that combines a limit, its tolerance and its switch lives in
 * the code that reads this object. Fields start at zero, and nothing here relates one field to
 * another, so callers must keep the groups consistent themselves.
 */
package Model;

/**
 * Construction first runs Produto's no-arg constructor through the implicit super() call. The
 * inherited state is therefore set up before the assignments in Grao() run.
 */
public class Grao extends Produto {

    /**
     * IdGrao and FkProduto are independent ints. No code here ties FkProduto to any inherited
     * Produto field, so callers must keep them in agreement.
     */
    int IdGrao;
    int FkProduto;
    /**
     * These six settings are ints rather than booleans, and no setter checks their range. Any int
     * is stored, and the meaning of each value is fixed only by the code that reads it.
     */
    int ExigeClassificacaoEntrada;
    int ExigeClassificacaoSaida;
    int ObrigatorioNfDesgarga;
    int NaoDescontoCarga;
    int NaoDescontaDescarga;
    int ObrigatorioTransgenia;
    /**
     * Nine Limite doubles, one per category. Limiteumidade is the only one with no matching
     * calcula or Tolerancia field below.
     */
    double LimiteImpureza;
    double LimiteArdidos;
    double LimiteQuebrados;
    double LimiteVerdes;
    double LimiteTotalAvariados;
    double LimiteCarunchados;
    double LimiteQueimados;
    double LimiteMofados;
    double Limiteumidade;
    /**
     * The eight calcula switches pair by suffix with the Limite and Tolerancia fields. Adding a
     * category means adding a field to each group, a line to the constructor, and a getter and
     * setter for each new field.
     */
    int calculaImpureza;
    int calculaArdidos;
    int calculaQuebrados;
    int calculaVerdes;
    int calculaTotalAvariados;
    int calculaCarunchados;
    int calculaQueimados;
    int calculaMofados;
    /**
     * Tolerancia values are kept apart from the Limite values with the same suffix, and no setter
     * compares them. A tolerance larger than its limit, or a negative one, is stored as given.
     */
    double ToleranciaImpureza;
    double ToleranciaArdidos;
    double ToleranciaQuebrados;
    double ToleranciaVerdes;
    double ToleranciaTotalAvariados;
    double ToleranciaCarunchados;
    double ToleranciaQueimados;
    double ToleranciaMofados;
    /**
     * These two ints sit outside the per-category groups. Like the switches above, they take any
     * int without checks.
     */
    int InformarTaxaDescontoTicket;
    int DescontaUmidadePesoLiquido;

    /**
     * Each assignment here repeats Java's default for int or double, so the result matches an
     * instance with an empty constructor body. All Limite and Tolerancia values stay at 0.0 and
     * every switch at 0 until setters run.
     */
    public Grao() {
        IdGrao = 0;
        FkProduto = 0;
        ExigeClassificacaoEntrada = 0;
        ExigeClassificacaoSaida = 0;
        ObrigatorioNfDesgarga = 0;
        NaoDescontoCarga = 0;
        NaoDescontaDescarga = 0;
        ObrigatorioTransgenia = 0;
        LimiteImpureza = 0.00;
        LimiteArdidos = 0.00;
        LimiteQuebrados = 0.00;
        LimiteVerdes = 0.00;
        LimiteTotalAvariados = 0.00;
        LimiteCarunchados = 0.00;
        LimiteQueimados = 0.00;
        LimiteMofados = 0.00;
        Limiteumidade = 0.00;
        calculaImpureza = 0;
        calculaArdidos = 0;
        calculaQuebrados = 0;
        calculaVerdes = 0;
        calculaTotalAvariados = 0;
        calculaCarunchados = 0;
        calculaQueimados = 0;
        calculaMofados = 0;
        ToleranciaImpureza = 0.00;
        ToleranciaArdidos = 0.00;
        ToleranciaQuebrados = 0.00;
        ToleranciaVerdes = 0.00;
        ToleranciaTotalAvariados = 0.00;
        ToleranciaCarunchados = 0.00;
        ToleranciaQueimados = 0.00;
        ToleranciaMofados = 0.00;
        InformarTaxaDescontoTicket = 0;
        DescontaUmidadePesoLiquido = 0;
    }

    /**
     * Getters return primitive values, so reading a field never hands out state that a caller
     * could change.
     */
    public int getIdGrao() {
        return IdGrao;
    }

    public void setIdGrao(int IdGrao) {
        this.IdGrao = IdGrao;
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int FkProduto) {
        this.FkProduto = FkProduto;
    }

    public int getExigeClassificacaoEntrada() {
        return ExigeClassificacaoEntrada;
    }

    public void setExigeClassificacaoEntrada(int ExigeClassificacaoEntrada) {
        this.ExigeClassificacaoEntrada = ExigeClassificacaoEntrada;
    }

    public int getExigeClassificacaoSaida() {
        return ExigeClassificacaoSaida;
    }

    public void setExigeClassificacaoSaida(int ExigeClassificacaoSaida) {
        this.ExigeClassificacaoSaida = ExigeClassificacaoSaida;
    }

    public int getObrigatorioNfDesgarga() {
        return ObrigatorioNfDesgarga;
    }

    public void setObrigatorioNfDesgarga(int ObrigatorioNfDesgarga) {
        this.ObrigatorioNfDesgarga = ObrigatorioNfDesgarga;
    }

    public int getNaoDescontoCarga() {
        return NaoDescontoCarga;
    }

    public void setNaoDescontoCarga(int NaoDescontoCarga) {
        this.NaoDescontoCarga = NaoDescontoCarga;
    }

    public int getNaoDescontaDescarga() {
        return NaoDescontaDescarga;
    }

    public void setNaoDescontaDescarga(int NaoDescontaDescarga) {
        this.NaoDescontaDescarga = NaoDescontaDescarga;
    }

    public int getObrigatorioTransgenia() {
        return ObrigatorioTransgenia;
    }

    public void setObrigatorioTransgenia(int ObrigatorioTransgenia) {
        this.ObrigatorioTransgenia = ObrigatorioTransgenia;
    }

    public double getLimiteImpureza() {
        return LimiteImpureza;
    }

    public void setLimiteImpureza(double LimiteImpureza) {
        this.LimiteImpureza = LimiteImpureza;
    }

    public double getLimiteArdidos() {
        return LimiteArdidos;
    }

    public void setLimiteArdidos(double LimiteArdidos) {
        this.LimiteArdidos = LimiteArdidos;
    }

    public double getLimiteQuebrados() {
        return LimiteQuebrados;
    }

    public void setLimiteQuebrados(double LimiteQuebrados) {
        this.LimiteQuebrados = LimiteQuebrados;
    }

    public double getLimiteVerdes() {
        return LimiteVerdes;
    }

    public void setLimiteVerdes(double LimiteVerdes) {
        this.LimiteVerdes = LimiteVerdes;
    }

    public double getLimiteTotalAvariados() {
        return LimiteTotalAvariados;
    }

    public void setLimiteTotalAvariados(double LimiteTotalAvariados) {
        this.LimiteTotalAvariados = LimiteTotalAvariados;
    }

    public double getLimiteCarunchados() {
        return LimiteCarunchados;
    }

    public void setLimiteCarunchados(double LimiteCarunchados) {
        this.LimiteCarunchados = LimiteCarunchados;
    }

    public double getLimiteQueimados() {
        return LimiteQueimados;
    }

    public void setLimiteQueimados(double LimiteQueimados) {
        this.LimiteQueimados = LimiteQueimados;
    }

    public double getLimiteMofados() {
        return LimiteMofados;
    }

    public void setLimiteMofados(double LimiteMofados) {
        this.LimiteMofados = LimiteMofados;
    }

    /**
     * This getter and setter keep the lowercase u of Limiteumidade, unlike the other Limite
     * accessors, so callers must match this exact name.
     */
    public double getLimiteumidade() {
        return Limiteumidade;
    }

    public void setLimiteumidade(double Limiteumidade) {
        this.Limiteumidade = Limiteumidade;
    }

    /**
     * Accessors for the lowercase calcula fields still begin getCalcula and setCalcula, because
     * JavaBean naming capitalizes a property's first letter.
     */
    public int getCalculaImpureza() {
        return calculaImpureza;
    }

    public void setCalculaImpureza(int calculaImpureza) {
        this.calculaImpureza = calculaImpureza;
    }

    public int getCalculaArdidos() {
        return calculaArdidos;
    }

    public void setCalculaArdidos(int calculaArdidos) {
        this.calculaArdidos = calculaArdidos;
    }

    public int getCalculaQuebrados() {
        return calculaQuebrados;
    }

    public void setCalculaQuebrados(int calculaQuebrados) {
        this.calculaQuebrados = calculaQuebrados;
    }

    public int getCalculaVerdes() {
        return calculaVerdes;
    }

    public void setCalculaVerdes(int calculaVerdes) {
        this.calculaVerdes = calculaVerdes;
    }

    public int getCalculaTotalAvariados() {
        return calculaTotalAvariados;
    }

    public void setCalculaTotalAvariados(int calculaTotalAvariados) {
        this.calculaTotalAvariados = calculaTotalAvariados;
    }

    public int getCalculaCarunchados() {
        return calculaCarunchados;
    }

    public void setCalculaCarunchados(int calculaCarunchados) {
        this.calculaCarunchados = calculaCarunchados;
    }

    public int getCalculaQueimados() {
        return calculaQueimados;
    }

    public void setCalculaQueimados(int calculaQueimados) {
        this.calculaQueimados = calculaQueimados;
    }

    public int getCalculaMofados() {
        return calculaMofados;
    }

    public void setCalculaMofados(int calculaMofados) {
        this.calculaMofados = calculaMofados;
    }

    /**
     * Tolerancia getters return the stored double unchanged. Any rounding or comparison with the
     * matching Limite happens in the caller.
     */
    public double getToleranciaImpureza() {
        return ToleranciaImpureza;
    }

    public void setToleranciaImpureza(double ToleranciaImpureza) {
        this.ToleranciaImpureza = ToleranciaImpureza;
    }

    public double getToleranciaArdidos() {
        return ToleranciaArdidos;
    }

    public void setToleranciaArdidos(double ToleranciaArdidos) {
        this.ToleranciaArdidos = ToleranciaArdidos;
    }

    public double getToleranciaQuebrados() {
        return ToleranciaQuebrados;
    }

    public void setToleranciaQuebrados(double ToleranciaQuebrados) {
        this.ToleranciaQuebrados = ToleranciaQuebrados;
    }

    public double getToleranciaVerdes() {
        return ToleranciaVerdes;
    }

    public void setToleranciaVerdes(double ToleranciaVerdes) {
        this.ToleranciaVerdes = ToleranciaVerdes;
    }

    public double getToleranciaTotalAvariados() {
        return ToleranciaTotalAvariados;
    }

    public void setToleranciaTotalAvariados(double ToleranciaTotalAvariados) {
        this.ToleranciaTotalAvariados = ToleranciaTotalAvariados;
    }

    public double getToleranciaCarunchados() {
        return ToleranciaCarunchados;
    }

    public void setToleranciaCarunchados(double ToleranciaCarunchados) {
        this.ToleranciaCarunchados = ToleranciaCarunchados;
    }

    public double getToleranciaQueimados() {
        return ToleranciaQueimados;
    }

    public void setToleranciaQueimados(double ToleranciaQueimados) {
        this.ToleranciaQueimados = ToleranciaQueimados;
    }

    public double getToleranciaMofados() {
        return ToleranciaMofados;
    }

    public void setToleranciaMofados(double ToleranciaMofados) {
        this.ToleranciaMofados = ToleranciaMofados;
    }

    /**
     * Like the other int settings, this returns whatever setInformarTaxaDescontoTicket last
     * stored, or 0 by default.
     */
    public int getInformarTaxaDescontoTicket() {
        return InformarTaxaDescontoTicket;
    }

    public void setInformarTaxaDescontoTicket(int InformarTaxaDescontoTicket) {
        this.InformarTaxaDescontoTicket = InformarTaxaDescontoTicket;
    }

    public int getDescontaUmidadePesoLiquido() {
        return DescontaUmidadePesoLiquido;
    }

    /**
     * Stores the value as given. Together with the other setters, this lets a caller build a Grao
     * field by field after the no-arg constructor.
     */
    public void setDescontaUmidadePesoLiquido(int DescontaUmidadePesoLiquido) {
        this.DescontaUmidadePesoLiquido = DescontaUmidadePesoLiquido;
    }

}
