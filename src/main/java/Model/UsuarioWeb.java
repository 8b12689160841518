/*
 * Holds one web user's record as plain mutable state: the fields are public and are also reached
 * through matching getters and setters that read or assign them directly, with no checks or
 * copies. Until set, the ints hold 0 and the strings hold null, as Java defaults give.
 */
package Model;

public class UsuarioWeb {
    
    public int IdUsuarioWeb;   
    public String CpfCnpj;
    public String Nome;
    public String SenhaWeb;
    /**
     * Kept as an int, not a boolean, so the setter accepts any value and no range is enforced
     * here.
     */
    public int ConsultaTodosCadastrados;
    public String CpfCnpjArmazem;

    public int getIdUsuarioWeb() {
        return IdUsuarioWeb;
    }

    public void setIdUsuarioWeb(int IdUsuarioWeb) {
        this.IdUsuarioWeb = IdUsuarioWeb;
    }

    public String getCpfCnpj() {
        return CpfCnpj;
    }

    public void setCpfCnpj(String CpfCnpj) {
        this.CpfCnpj = CpfCnpj;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getSenhaWeb() {
        return SenhaWeb;
    }

    public void setSenhaWeb(String SenhaWeb) {
        this.SenhaWeb = SenhaWeb;
    }

    public int getConsultaTodosCadastrados() {
        return ConsultaTodosCadastrados;
    }

    public void setConsultaTodosCadastrados(int ConsultaTodosCadastrados) {
        this.ConsultaTodosCadastrados = ConsultaTodosCadastrados;
    }

    public String getCpfCnpjArmazem() {
        return CpfCnpjArmazem;
    }

    public void setCpfCnpjArmazem(String CpfCnpjArmazem) {
        this.CpfCnpjArmazem = CpfCnpjArmazem;
    }

}
