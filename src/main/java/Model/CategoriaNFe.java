/*
 * Plain holder for an id, a CFOP string, a NaturezaOperacao text, InformacoesComplementares and an
 * int EntradaSaida code, all behind unchecked accessors.
 */
package Model;

public class CategoriaNFe {
    
    int IdCategoriaNFe = 0; 
    /**
     * Held as a String, so leading zeros or punctuation are kept exactly as the caller supplies
     * them; no format is checked.
     */
    String CFOP = ""; 
    String NaturezaOperacao = ""; 
    String InformacoesComplementares = ""; 
    /**
     * A free int; the class gives no value a meaning.
     */
    int EntradaSaida = 0; 

	public int getIdCategoriaNFe() {
		return IdCategoriaNFe;
	}
	public void setIdCategoriaNFe(int idCategoriaNFe) {
		IdCategoriaNFe = idCategoriaNFe;
	}
	public String getCFOP() {
		return CFOP;
	}
	public void setCFOP(String cFOP) {
		CFOP = cFOP;
	}
	public String getNaturezaOperacao() {
		return NaturezaOperacao;
	}
	public void setNaturezaOperacao(String naturezaOperacao) {
		NaturezaOperacao = naturezaOperacao;
	}
	public String getInformacoesComplementares() {
		return InformacoesComplementares;
	}
	public void setInformacoesComplementares(String informacoesComplementares) {
		InformacoesComplementares = informacoesComplementares;
	}
	public int getEntradaSaida() {
		return EntradaSaida;
	}
	public void setEntradaSaida(int entradaSaida) {
		EntradaSaida = entradaSaida;
	}
}
