/*
 * Holds a flat set of settings: the doubles TaxaQuebraTecnicaMensal, ValorTaxaExpedicao and
 * ValorTaxaDeArmazenagemQuinzenal, several int codes and options, four folder path Strings for
 * NF-e XML, NumeroNFeinicial, and for Carga and for Descarga a GerarNFeAutomaticamente option
 * paired with a FkCategoriaNFe key. The accessors copy values in and out with no checks and no
 * derived values, so related settings agree only if callers set them together. The fields are
 * package-private, so code in package Model can bypass the setters.
 */
package Model;

public class ConfiguracoesGerais {
    
	int IdConfigGeral = 0; 
	double TaxaQuebraTecnicaMensal = 0; 
	/**
	 * TipoCobrancaQuebraTecnica, TipoCarenciaQuebraTecnica and TipoCobrancaUnicaQuebraTecnica are
	 * separate int codes; the class neither restricts their values nor checks how they combine.
	 */
	int TipoCobrancaQuebraTecnica = 0;
	int TipoCarenciaQuebraTecnica = 0;
	int TipoCobrancaUnicaQuebraTecnica = 0;
	/**
	 * Like the other two fee values, a double that accepts any number, including negative; no rate
	 * is converted between periods here.
	 */
	double ValorTaxaExpedicao = 0; 
	double ValorTaxaDeArmazenagemQuinzenal = 0; 
	/**
	 * An int with no unit or range enforced here; it defaults to 0.
	 */
	int CarenciaCobrancaArmazenagem = 0; 
	/**
	 * Held as an int rather than a boolean, like the Sugerir and Gerar options; any int is
	 * accepted.
	 */
	int InfluenciaQuebraTecnicaNoCalculoArmazenagem = 0;
	int SugerirDadosUltimaPesagemPlaca = 0; 
	/**
	 * The four folder paths default to "", not null, so reading an unset path gives an empty
	 * string; no trailing separator or existence check is applied.
	 */
	String PastaXMLNfeSolicitada = "";
	String PastaXMLNfeAutotizada    = "";
	String PastaXMLNfeCancelada  = "";
	String PastaXMLNfeReimprimir = "";
	int SugerirPlacasRecepcionadas = 0; 
	/**
	 * Only stored; no numbering sequence is advanced from it here.
	 */
	int NumeroNFeinicial = 0; 
	/**
	 * Each Gerar option for Carga and Descarga sits beside its own FkCategoria key, and setting
	 * one never sets the other, so enabling generation while the key is still 0 is not blocked
	 * here.
	 */
	int GerarNFeAutomaticamenteCarga = 0;
	int FkCategoriaNFeGeradaAutomaticamenteCarga = 0;
	int GerarNFeAutomaticamenteDescarga = 0;
	int FkCategoriaNFeGeradaAutomaticamenteDescarga = 0;

	public int getIdConfigGeral() {
		return IdConfigGeral;
	}
	public void setIdConfigGeral(int idConfigGeral) {
		IdConfigGeral = idConfigGeral;
	}
	public double getTaxaQuebraTecnicaMensal() {
		return TaxaQuebraTecnicaMensal;
	}
	public void setTaxaQuebraTecnicaMensal(double taxaQuebraTecnicaMensal) {
		TaxaQuebraTecnicaMensal = taxaQuebraTecnicaMensal;
	}
	public int getTipoCobrancaQuebraTecnica() {
		return TipoCobrancaQuebraTecnica;
	}
	public void setTipoCobrancaQuebraTecnica(int tipoCobrancaQuebraTecnica) {
		TipoCobrancaQuebraTecnica = tipoCobrancaQuebraTecnica;
	}
	public int getTipoCarenciaQuebraTecnica() {
		return TipoCarenciaQuebraTecnica;
	}
	public void setTipoCarenciaQuebraTecnica(int tipoCarenciaQuebraTecnica) {
		TipoCarenciaQuebraTecnica = tipoCarenciaQuebraTecnica;
	}
	public int getTipoCobrancaUnicaQuebraTecnica() {
		return TipoCobrancaUnicaQuebraTecnica;
	}
	public void setTipoCobrancaUnicaQuebraTecnica(
			int tipoCobrancaUnicaQuebraTecnica) {
		TipoCobrancaUnicaQuebraTecnica = tipoCobrancaUnicaQuebraTecnica;
	}
	public double getValorTaxaDeArmazenagemQuinzenal() {
		return ValorTaxaDeArmazenagemQuinzenal;
	}
	public void setValorTaxaDeArmazenagemQuinzenal(
			double valorTaxaDeArmazenagemQuinzenal) {
		ValorTaxaDeArmazenagemQuinzenal = valorTaxaDeArmazenagemQuinzenal;
	}
	public int getCarenciaCobrancaArmazenagem() {
		return CarenciaCobrancaArmazenagem;
	}
	public void setCarenciaCobrancaArmazenagem(int carenciaCobrancaArmazenagem) {
		CarenciaCobrancaArmazenagem = carenciaCobrancaArmazenagem;
	}
	public int getInfluenciaQuebraTecnicaNoCalculoArmazenagem() {
		return InfluenciaQuebraTecnicaNoCalculoArmazenagem;
	}
	public void setInfluenciaQuebraTecnicaNoCalculoArmazenagem(
			int influenciaQuebraTecnicaNoCalculoArmazenagem) {
		InfluenciaQuebraTecnicaNoCalculoArmazenagem = influenciaQuebraTecnicaNoCalculoArmazenagem;
	}
	public int getSugerirDadosUltimaPesagemPlaca() {
		return SugerirDadosUltimaPesagemPlaca;
	}
	public void setSugerirDadosUltimaPesagemPlaca(
			int sugerirDadosUltimaPesagemPlaca) {
		SugerirDadosUltimaPesagemPlaca = sugerirDadosUltimaPesagemPlaca;
	}
        public double getValorTaxaExpedicao() {
            return ValorTaxaExpedicao;
        }
        public void setValorTaxaExpedicao(double ValorTaxaExpedicao) {
            this.ValorTaxaExpedicao = ValorTaxaExpedicao;
        }
        /**
         * This accessor pair is named PastaXMLNfeSolicitacao while the field is
         * PastaXMLNfeSolicitada, so a text search for only one of the names misses the other side.
         */
        public String getPastaXMLNfeSolicitacao() {
            return PastaXMLNfeSolicitada;
        }
        public void setPastaXMLNfeSolicitacao(String PastaXMLNfeSolicitacao) {
            this.PastaXMLNfeSolicitada = PastaXMLNfeSolicitacao;
        }

        public String getPastaXMLNfeAutotizada() {
            return PastaXMLNfeAutotizada;
        }

        public void setPastaXMLNfeAutotizada(String PastaXMLNfeAutotizada) {
            this.PastaXMLNfeAutotizada = PastaXMLNfeAutotizada;
        }

        public String getPastaXMLNfeCancelada() {
            return PastaXMLNfeCancelada;
        }

        public void setPastaXMLNfeCancelada(String PastaXMLNfeCancelada) {
            this.PastaXMLNfeCancelada = PastaXMLNfeCancelada;
        }

        public String getPastaXMLNfeReimprimir() {
            return PastaXMLNfeReimprimir;
        }

        public void setPastaXMLNfeReimprimir(String PastaXMLNfeRejeitada) {
            this.PastaXMLNfeReimprimir = PastaXMLNfeRejeitada;
        }

        /**
         * Another int option read and written as given, with no value treated specially.
         */
        public int getSugerirPlacasRecepcionadas() {
            return SugerirPlacasRecepcionadas;
        }

        public void setSugerirPlacasRecepcionadas(int SugerirPlacasRecepcionadas) {
            this.SugerirPlacasRecepcionadas = SugerirPlacasRecepcionadas;
        }
	/**
	 * @return the numeroNFeinicial
	 */
	public int getNumeroNFeinicial() {
		return NumeroNFeinicial;
	}
	/**
	 * @param numeroNFeinicial the numeroNFeinicial to set
	 */
	public void setNumeroNFeinicial(int numeroNFeinicial) {
		NumeroNFeinicial = numeroNFeinicial;
	}
	/**
	 * @return the gerarNFeAutomaticamenteCarga
	 */
	public int getGerarNFeAutomaticamenteCarga() {
		return GerarNFeAutomaticamenteCarga;
	}
	/**
	 * @param gerarNFeAutomaticamenteCarga the gerarNFeAutomaticamenteCarga to set
	 */
	public void setGerarNFeAutomaticamenteCarga(int gerarNFeAutomaticamenteCarga) {
		GerarNFeAutomaticamenteCarga = gerarNFeAutomaticamenteCarga;
	}
	/**
	 * @return the fkCategoriaNFeGeradaAutomaticamenteCarga
	 */
	public int getFkCategoriaNFeGeradaAutomaticamenteCarga() {
		return FkCategoriaNFeGeradaAutomaticamenteCarga;
	}
	/**
	 * @param fkCategoriaNFeGeradaAutomaticamenteCarga the fkCategoriaNFeGeradaAutomaticamenteCarga to set
	 */
	public void setFkCategoriaNFeGeradaAutomaticamenteCarga(
			int fkCategoriaNFeGeradaAutomaticamenteCarga) {
		FkCategoriaNFeGeradaAutomaticamenteCarga = fkCategoriaNFeGeradaAutomaticamenteCarga;
	}
	/**
	 * @return the gerarNFeAutomaticamenteDescarga
	 */
	public int getGerarNFeAutomaticamenteDescarga() {
		return GerarNFeAutomaticamenteDescarga;
	}
	/**
	 * @param gerarNFeAutomaticamenteDescarga the gerarNFeAutomaticamenteDescarga to set
	 */
	public void setGerarNFeAutomaticamenteDescarga(
			int gerarNFeAutomaticamenteDescarga) {
		GerarNFeAutomaticamenteDescarga = gerarNFeAutomaticamenteDescarga;
	}
	/**
	 * @return the fkCategoriaNFeGeradaAutomaticamenteDescarga
	 */
	public int getFkCategoriaNFeGeradaAutomaticamenteDescarga() {
		return FkCategoriaNFeGeradaAutomaticamenteDescarga;
	}
	/**
	 * @param fkCategoriaNFeGeradaAutomaticamenteDescarga the fkCategoriaNFeGeradaAutomaticamenteDescarga to set
	 */
	public void setFkCategoriaNFeGeradaAutomaticamenteDescarga(
			int fkCategoriaNFeGeradaAutomaticamenteDescarga) {
		FkCategoriaNFeGeradaAutomaticamenteDescarga = fkCategoriaNFeGeradaAutomaticamenteDescarga;
	}

}
