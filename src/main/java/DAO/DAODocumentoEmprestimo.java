/*
 * Reads and writes rows of the dbsafras.documento_emprestimo table through the static helpers of
 * Saude. Query methods build a SELECT and hand it to pegaListaDoBanco or pegaDoBanco, which copy
 * each column into a DocumentoEmprestimo. In those two methods a SQLException shows a dialog and
 * yields null, while a query with no rows yields an empty list or an unfilled object. salva
 * inserts a row and then looks up its id, and the update methods change status or
 * devolucao_completa for one id. Errors are shown in a JOptionPane dialog and never thrown to
 * callers.
 */
package DAO;

import Control.Saude;

import Model.DocumentoEmprestimo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.io.IOException;

import javax.swing.JOptionPane;

public class DAODocumentoEmprestimo{
    
    /**
     * Doubles each backslash and each single quote so the value can sit inside a single-quoted SQL
     * literal; for example ab'c becomes ab''c and a\b becomes a\\b. A null value becomes the text
     * null through String.valueOf.
     */
    private static String textoSql(Object valor){
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Runs the query and maps every returned row, in result order, into a new DocumentoEmprestimo.
     * The SELECT must return all thirteen columns read below under these exact names, which is why
     * the callers here use SELECT *. A null ResultSet gives an empty list. A SQLException,
     * including one from a missing column, shows a dialog and returns null, so callers must handle
     * both an empty list and null.
     */
    public static List<DocumentoEmprestimo> pegaListaDoBanco(String sql){
        List<DocumentoEmprestimo> lista = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null){
                // Testing next() before the do-while keeps an empty result from adding an unfilled
                // object, and the loop body then reads the row already positioned.
                if(rs.next()){
                    do {                        
                        DocumentoEmprestimo d = new DocumentoEmprestimo();
                        d.setIdEmprestimo(rs.getInt("id_documento_emprestimo"));
                        d.setFkSacado(rs.getInt("fk_sacado"));
                        d.setFkCedente(rs.getInt("fk_cedente"));
                        d.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                        d.setFkDepositoCedente(rs.getInt("fk_deposito"));
                        d.setDataEmprestimo(rs.getDate("data_emprestimo"));
                        d.setDataPrevistaDevolucao(rs.getDate("data_previsao_devolucao"));
                        d.setSaidaEstoqueSacado(rs.getInt("saida_estoque_sacado"));
                        d.setEntradaEstoqueCedente(rs.getInt("entrada_estoque_cedente"));
                        d.setDescricao(rs.getString("descricao"));
                        d.setIdUsuarioCriacao(rs.getInt("id_usuario_criaca"));
                        d.setStatus(rs.getInt("status"));
                        d.setDevolucaoCompleta(rs.getInt("devolucao_completa"));
                        lista.add(d);
                    } while (rs.next());
                }
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento empréstimo: "+ex);
            return null;
        }
        
        
        return lista;
    }
    
    /**
     * Uses the same column mapping as pegaListaDoBanco but reads only the first row and ignores
     * any others. When no row matches, the object created up front is returned with none of its
     * setters called. On SQLException a dialog is shown and null is returned.
     */
    public static DocumentoEmprestimo pegaDoBanco(String sql){
        DocumentoEmprestimo d = new DocumentoEmprestimo();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null){
                if(rs.next()){
                    d.setIdEmprestimo(rs.getInt("id_documento_emprestimo"));
                    d.setFkSacado(rs.getInt("fk_sacado"));
                    d.setFkCedente(rs.getInt("fk_cedente"));
                    d.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                    d.setFkDepositoCedente(rs.getInt("fk_deposito"));
                    d.setDataEmprestimo(rs.getDate("data_emprestimo"));
                    d.setDataPrevistaDevolucao(rs.getDate("data_previsao_devolucao"));
                    d.setSaidaEstoqueSacado(rs.getInt("saida_estoque_sacado"));
                    d.setEntradaEstoqueCedente(rs.getInt("entrada_estoque_cedente"));
                    d.setDescricao(rs.getString("descricao"));
                    d.setIdUsuarioCriacao(rs.getInt("id_usuario_criaca"));
                    d.setStatus(rs.getInt("status"));
                    d.setDevolucaoCompleta(rs.getInt("devolucao_completa"));
                }
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar do banco documento empréstimo: "+ex);
            return null;
        }
        return d;
    }
    
    // Salva no banco de dados e retorna o id gerado para o documento_emprestimo inserido
    public static int salva(DocumentoEmprestimo d){
        try {
            // Every value, numeric ones included, is written as a quoted literal. Only descricao
            // passes through textoSql, since it is the one free-text column here.
            String sql = "INSERT INTO `dbsafras`.`documento_emprestimo` (`fk_sacado`, `fk_cedente`,"
                    + " `fk_fazenda_cedente`, `fk_deposito`, `data_emprestimo`, `data_previsao_devolucao`,"
                    + " `saida_estoque_sacado`, `entrada_estoque_cedente`, `descricao`, `id_usuario_criaca`,"
                    + " `status`, `devolucao_completa`) "
                    + "VALUES ('"+d.getFkSacado()+"', '"+d.getFkCedente()+"', '"+d.getFkFazendaCedente()+"',"
                    + " '"+d.getFkDepositoCedente()+"', '"+d.getDataEmprestimo()+"', '"+d.getDataPrevistaDevolucao()+"',"
                    + " '"+d.getSaidaEstoqueSacado()+"', '"+d.getEntradaEstoqueCedente()+"', '"+textoSql(d.getDescricao())+"',"
                    + " '"+d.getIdUsuarioCriacao()+"', '"+d.getStatus()+"', '"+d.getDevolucaoCompleta()+"');";
            Saude.save(sql);
            // The new id is taken as the highest id with the same sacado, cedente and creating
            // user, so it names this insert as long as no later row with those three values has
            // been written.
            String sqlMaxId = "SELECT MAX(id_documento_emprestimo) FROM documento_emprestimo"
                    + " WHERE fk_sacado = ? AND fk_cedente = ? AND id_usuario_criaca = ?;";
            return Saude.buscaInteiro(sqlMaxId, d.getFkSacado(), d.getFkCedente(), d.getIdUsuarioCriacao());
        } catch (SQLException | IOException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar Documento de Transferência: "+ex);
        }
        // This line is reached only after an exception, so 0 signals that the insert or the id
        // lookup failed.
        return 0;   
    }
    
    // Retornar lista dos ultimos 50 documentos de empréstimo
    public static List<DocumentoEmprestimo> listaUltimos50Documentos(){
        // Descending id order puts the most recently inserted documents first. The result is
        // whatever pegaListaDoBanco returns, including null on error.
        String sql = "SELECT * FROM dbsafras.documento_emprestimo ORDER BY id_documento_emprestimo DESC LIMIT 50;";
        List<DocumentoEmprestimo> lista = new ArrayList<>();
        lista = DAODocumentoEmprestimo.pegaListaDoBanco(sql);
        return lista;
    }
    
    // metodo para retornar documento de empréstimo por ID do documento
    public static DocumentoEmprestimo buscaDocumentoPorID(int idDocumento){
        // An id with no matching row returns an unfilled DocumentoEmprestimo rather than null;
        // null comes back only after a query error.
        String sql = "SELECT * FROM dbsafras.documento_emprestimo WHERE id_documento_emprestimo = '"+idDocumento+"';";
        DocumentoEmprestimo d = new DocumentoEmprestimo();
        d = DAODocumentoEmprestimo.pegaDoBanco(sql);
        return d;
    }
    
    // Metodo para retornar lista de documento entre as datas de inicio e fim buscando pela data do documendo de emprestimo ou data previsão devolução
    public static List<DocumentoEmprestimo> listaPorData(Date dataInicial, Date dataFinal, int tipoData){
        String tipoDataDocumento = "";
        // tipoData 0 filters and sorts by loan date, and any other value, not only 1, selects the
        // expected return date.
        if(tipoData == 0){
            tipoDataDocumento = "data_emprestimo";            
        } else {
            tipoDataDocumento = "data_previsao_devolucao";
        }
        // BETWEEN includes both end dates. Rows on the same date are ordered by descending id, so
        // newer documents come first.
        String sql = "SELECT * FROM dbsafras.documento_emprestimo WHERE "+tipoDataDocumento+" BETWEEN ('"+dataInicial+"') AND "
                + "('"+dataFinal+"') ORDER BY "+tipoDataDocumento+" DESC, id_documento_emprestimo DESC;";
        List<DocumentoEmprestimo> lista = new ArrayList<>();
        lista  = DAODocumentoEmprestimo.pegaListaDoBanco(sql);
        return lista;
    }
    
     // Metodo para colocar status do documento para 1 (Um) = Cancelado
    public static int alteraStatusDocumentoEmprestimo(DocumentoEmprestimo d){
        // Only the id of d is used, and the rest of the row is left untouched.
        String sql = "UPDATE `dbsafras`.`documento_emprestimo` SET `status`='1' WHERE `id_documento_emprestimo`='"+d.getIdEmprestimo()+"';";
        try {
            Saude.save(sql);
            // Returns 1 when the update ran. After any Exception it returns 0, once the modal
            // dialog is dismissed.
            return 1;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Cancelar Documento de Empréstimo: "+ex);
            return 0;
        }
    }
    
    /**
     * Sets devolucao_completa to 1 for the given id. Failures only show a dialog, so the caller
     * gets no signal of whether the row changed.
     */
    public static void alteraStatusDevolucaoCompleta(int idDocumentoEmprestimo){
        
        try {
            String sql = "UPDATE `dbsafras`.`documento_emprestimo` SET `devolucao_completa`='1'"
                + " WHERE `id_documento_emprestimo`='"+idDocumentoEmprestimo+"';";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Status de Devolução Concluida: "+ex);
        }
    }
    
    /**
     * Writes 0 to the same column that alteraStatusDevolucaoCompleta sets to 1, with the same
     * error handling.
     */
    public static void alteraStatusDevolucaoIncompleta(int idDocumentoEmprestimo){
        
        try {
            String sql = "UPDATE `dbsafras`.`documento_emprestimo` SET `devolucao_completa`='0'"
                + " WHERE `id_documento_emprestimo`='"+idDocumentoEmprestimo+"';";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Status de Devolução Concluida: "+ex);
        }
    }
}
