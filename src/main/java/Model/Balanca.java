/*
 * Plain holder for an id, an int Fabricante code, a Descricao, a double PesoMaximo and free
 * InformacoesComplementares text, each behind an unchecked getter and setter.
 */
package Model;

public class Balanca {
    
    int Id = 0; 
    int Fabricante = 0; 
    String Descricao = ""; 
    double PesoMaximo = 0; 
    String InformacoesComplementares = ""; 

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getFabricante() {
		return Fabricante;
	}
	public void setFabricante(int fabricante) {
		Fabricante = fabricante;
	}
	public String getDescricao() {
		return Descricao;
	}
	public void setDescricao(String descricao) {
		Descricao = descricao;
	}
	public double getPesoMaximo() {
		return PesoMaximo;
	}
	/**
	 * Accepts any double, including zero or negative; no weight is compared against PesoMaximo
	 * here.
	 */
	public void setPesoMaximo(double pesoMaximo) {
		PesoMaximo = pesoMaximo;
	}
	public String getInformacoesComplementares() {
		return InformacoesComplementares;
	}
	public void setInformacoesComplementares(String informacoesComplementares) {
		InformacoesComplementares = informacoesComplementares;
	}
}
