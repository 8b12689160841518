/*
 * Carries one row of values: an id, a Script string, a user id, an int Exportado flag, a CpfCnpj
 * string, and timestamps held both as Strings and as a Date, each read and written through plain
 * accessors with no checks.
 */
package Model;

import java.util.Date;

public class AuditoriaExportacao {
    
    int IdAuditoriaExportacao = 0; 
    String Script = ""; 
    /**
     * Unlike Script and CpfCnpj, DataMovimentacao and DataExportacao start as null, not "", so
     * callers must null-check them; their text format is whatever the caller stores.
     */
    String DataMovimentacao = null; 
    int IdUsuarioMovimentacao = 0; 
    /**
     * Exportado is an int, not a boolean, and any value is accepted.
     */
    int Exportado = 0; 
    String DataExportacao = null;
    /**
     * Data has no initializer, so it starts null; setData keeps the caller's Date reference, not a
     * copy.
     */
    Date Data;
    String CpfCnpj = "";

	public int getIdAuditoriaExportacao() {
		return IdAuditoriaExportacao;
	}
	public void setIdAuditoriaExportacao(int idAuditoriaExportacao) {
		IdAuditoriaExportacao = idAuditoriaExportacao;
	}
	public String getScript() {
		return Script;
	}
	public void setScript(String script) {
		Script = script;
	}
	public int getIdUsuarioMovimentacao() {
		return IdUsuarioMovimentacao;
	}
	public void setIdUsuarioMovimentacao(int idUsuarioMovimentacao) {
		IdUsuarioMovimentacao = idUsuarioMovimentacao;
	}
	public int getExportado() {
		return Exportado;
	}
	public void setExportado(int exportado) {
		Exportado = exportado;
	}
	public String getDataMovimentacao() {
		return DataMovimentacao;
	}
	public void setDataMovimentacao(String dataMovimentacao) {
		DataMovimentacao = dataMovimentacao;
	}
        public String getDataExportacao() {
            return DataExportacao;
        }
        public void setDataExportacao(String DataEmportacao) {
            this.DataExportacao = DataEmportacao;
        }
        public Date getData() {
            return Data;
        }
        public void setData(Date Data) {
            this.Data = Data;
        }

        public String getCpfCnpj() {
            return CpfCnpj;
        }

        public void setCpfCnpj(String CpfCnpj) {
            this.CpfCnpj = CpfCnpj;
        }

}
