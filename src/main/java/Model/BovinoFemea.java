/*
 * Holds a flat record of int keys (FkClienteProprietario, FkFazenda, FkMae, FkPai), int codes such
 * as Raca, GrauSangue, Situação, Status and MotivoMorte, an Identificacao string, three Dates and
 * a note, each behind a plain getter and setter. No field is tied to any other: NumeroPartos,
 * DataUltimoParto and Lactante are set separately, and setting DataMorte does not change Status.
 */
package Model;

import java.util.Date;

public class BovinoFemea {
    
    int IdBovinoFemea = 0; 
    int FkClienteProprietario = 0; 
    int FkFazenda = 0; 
    String Identificacao = ""; 
    Date DataNascimento = null; 
    int GrauSangue = 0; 
    int Raca = 0; 
    /**
     * Accepts any int, including a negative count; it is not kept in step with DataUltimoParto.
     */
    int NumeroPartos = 0; 
    Date DataUltimoParto = null; 
    int Lactante = 0; 
    /**
     * This identifier and its accessors getSituação and setSituação use a non-ASCII character, so
     * the source must be compiled with the encoding it was saved in and callers must spell the
     * names with that same character.
     */
    int Situação = 0; 
    /**
     * FkMae and FkPai default to 0 and accept any int; nothing checks them against IdBovinoFemea
     * or against each other.
     */
    int FkMae = 0; 
    int FkPai = 0; 
    int Status = 0; 
    /**
     * DataMorte starts null and MotivoMorte 0, and both stay so until set.
     */
    Date DataMorte= null; 
    int MotivoMorte= 0; 
    String Observacao = ""; 
	
	public int getIdBovinoFemea() {
		return IdBovinoFemea;
	}
	public void setIdBovinoFemea(int idBovinoFemea) {
		IdBovinoFemea = idBovinoFemea;
	}
	public int getFkClienteProprietario() {
		return FkClienteProprietario;
	}
	public void setFkClienteProprietario(int fkClienteProprietario) {
		FkClienteProprietario = fkClienteProprietario;
	}
	public int getFkFazenda() {
		return FkFazenda;
	}
	public void setFkFazenda(int fkFazenda) {
		FkFazenda = fkFazenda;
	}
	public String getIdentificacao() {
		return Identificacao;
	}
	public void setIdentificacao(String identificacao) {
		Identificacao = identificacao;
	}
	public Date getDataNascimento() {
		return DataNascimento;
	}
	public void setDataNascimento(Date dataNascimento) {
		DataNascimento = dataNascimento;
	}
	public int getGrauSangue() {
		return GrauSangue;
	}
	public void setGrauSangue(int grauSangue) {
		GrauSangue = grauSangue;
	}
	public int getRaca() {
		return Raca;
	}
	public void setRaca(int raca) {
		Raca = raca;
	}
	public int getNumeroPartos() {
		return NumeroPartos;
	}
	public void setNumeroPartos(int numeroPartos) {
		NumeroPartos = numeroPartos;
	}
	public Date getDataUltimoParto() {
		return DataUltimoParto;
	}
	/**
	 * Stores the caller's Date reference itself, so later changes to that object show here.
	 */
	public void setDataUltimoParto(Date dataUltimoParto) {
		DataUltimoParto = dataUltimoParto;
	}
	public int getLactante() {
		return Lactante;
	}
	public void setLactante(int lactante) {
		Lactante = lactante;
	}
	public int getSituação() {
		return Situação;
	}
	public void setSituação(int situação) {
		Situação = situação;
	}
	public int getFkMae() {
		return FkMae;
	}
	public void setFkMae(int fkMae) {
		FkMae = fkMae;
	}
	public int getFkPai() {
		return FkPai;
	}
	public void setFkPai(int fkPai) {
		FkPai = fkPai;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public Date getDataMorte() {
		return DataMorte;
	}
	public void setDataMorte(Date dataMorte) {
		DataMorte = dataMorte;
	}
	public int getMotivoMorte() {
		return MotivoMorte;
	}
	public void setMotivoMorte(int motivoMorte) {
		MotivoMorte = motivoMorte;
	}
	public String getObservacao() {
		return Observacao;
	}
	public void setObservacao(String observacao) {
		Observacao = observacao;
	}
}
