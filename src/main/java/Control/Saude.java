/*
 * Runs SQL text on the shared Conectora connection. save executes an update and then writes an
 * audit record through DAOAuditoriaExportacao, holding the script, timestamp, date, current user,
 * company CPF/CNPJ and an exported flag of 0. busca runs a query and returns its ResultSet.
 * buscaInteiro binds parameters and reads one integer, and escapa prepares values to be quoted
 * inside SQL text. salvaAuditoriaria runs an update with no audit record and does not rethrow.
 */
package Control;

import DAO.DAOAuditoriaExportacao;
import DAO.DAOEmpresa;

import Model.AuditoriaExportacao;
import Model.Empresa;

import View.Principal;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class Saude {

    /**
     * The update runs before any audit step. If auditing then fails, the statement has still been
     * executed, and the caller gets a RuntimeException after the dialog.
     */
    public static void save(String sql) {
        try (Statement st = Conectora.getInstance().getConnection().createStatement()) {
            st.executeUpdate(sql);
            //salva em auditoria
            
            AuditoriaExportacao a = new AuditoriaExportacao();
            // Single quotes in the stored script are replaced with '§' so the script fits inside
            // the audit record's own SQL.
            String scriptFormatado = sql.replaceAll("\'", "§");
            a.setScript(scriptFormatado);
            Date agora = new Date();
            a.setDataMovimentacao(Data.converteDateParaStringComHorasMinutos(agora));
            
            // Formats the time as dd/MM/yyyy and parses it back to get a value holding only the
            // date.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
            String dataString = formata.format(agora);            
            a.setData(Data.converteDataParaPadrãoBanco(dataString));
            
            // Requires a logged-in user in Principal, or this throws and the failure is reported
            // as above.
            a.setIdUsuarioMovimentacao(Principal.getInstance().usuario.getId());
            a.setExportado(0);
            
            Empresa e = new Empresa();
            e = DAOEmpresa.pegaDadosEmpresa();
            a.setCpfCnpj(e.getCpfCnpj());
            
            DAOAuditoriaExportacao.salva(a);
            // final metodo que salva em auditoria
            
        } catch(Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao execultar script no banco: " + ex);           
            ex.printStackTrace();
            // Rethrown unchecked so that callers stop after a failed save.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the open ResultSet, or null after showing the error, so callers must check for null.
     */
    public static ResultSet busca(String sql) {
        
        ResultSet rs = null;
        
        try {
            Statement st = Conectora.getInstance().getConnection().createStatement();
            rs = st.executeQuery(sql);
            return rs;
        } catch(Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao execultar script de busca: " + ex);
            ex.printStackTrace();
            return rs;            
        }
    }
    
    /**
     * Runs a query whose values are parameters and returns the int in the first column of its
     * first row (0 when the value is NULL).
     */
    public static int buscaInteiro(String sql, Object... valores) throws SQLException, IOException {
        try (PreparedStatement ps = Conectora.getInstance().getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters start at 1, so values[0] fills the first '?'.
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            // The result of next is not checked. A query with no rows makes getInt throw
            // SQLException, and closing ps also closes rs.
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * Text for a value placed between single quotes in SQL: backslashes and quotes are doubled,
     * and null gives the text null, as the concatenation did before.
     */
    public static String escapa(Object valor) {
        // Example: it's becomes it''s, and a\b becomes a\\b.
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Same as save but without an audit record. Errors only show a dialog and are not rethrown.
     */
    public static void salvaAuditoriaria(String sql) {
        try (Statement st = Conectora.getInstance().getConnection().createStatement()) {
            st.executeUpdate(sql);
                        
        } catch(Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao execultar script no banco de auditoria: " + ex);           
            ex.printStackTrace();
        }
    }
}
