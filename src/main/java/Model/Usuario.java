/*
 * Carries one user's identity, contact data, access group, status, first-access flag and password.
 * Every field starts at 0 or an empty string. A fresh holder therefore has Id 0, group 0 and
 * PrimeiroAcesso 0, the same values the class comment gives to the built-in administrator, to the
 * owners and administrators group, and to a password that was never changed. Code that builds a
 * new user must set these fields explicitly and not rely on the defaults.
 */
package Model;

/**
 * Holder for a system user (table usuarios). Id 0 is the built-in administrator; group 0 is the owners and
 * administrators, 2 Balanceiro, 3 Classificador. PrimeiroAcesso 0 means the password was never changed.
 */
public class Usuario {

    int Id = 0;
    String Nome = "";
    int GrupoAcesso = 0;
    int Status = 0;
    String Email = "";
    String Telefone = "";
    String Cpf = "";
    String Observacao = "";
    /**
     * 0 until setPrimeiroAcesso stores another value, so an unfilled holder reads as a password
     * that was never changed.
     */
    int PrimeiroAcesso = 0;
    String Senha = "";

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public int getGrupoAcesso() {
        return GrupoAcesso;
    }

    public void setGrupoAcesso(int grupoAcesso) {
        GrupoAcesso = grupoAcesso;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTelefone() {
        return Telefone;
    }

    public void setTelefone(String telefone) {
        Telefone = telefone;
    }

    public String getCpf() {
        return Cpf;
    }

    public void setCpf(String cpf) {
        Cpf = cpf;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String observacao) {
        Observacao = observacao;
    }

    public int getPrimeiroAcesso() {
        return PrimeiroAcesso;
    }

    public void setPrimeiroAcesso(int primeiroAcesso) {
        PrimeiroAcesso = primeiroAcesso;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }
}
