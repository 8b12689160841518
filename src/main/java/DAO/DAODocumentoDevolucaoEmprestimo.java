/*
 * Stores and reads loan-return documents in documento_devolucao_emprestimo. salva inserts a row,
 * then asks for the highest id written by the same user for the same loan document and returns it
 * as the new document's id. pegaDoBanco and pegaListaDoBanco copy the same thirteen columns into a
 * DocumentoDevolucaoEmprestimo for every lookup method. Cancelling sets status to 1, and
 * listaDevolucoesAtivasDoEmprestimo returns only status 0 rows.
 */
package DAO;

import Control.Saude;

import Model.DocumentoDevolucaoEmprestimo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAODocumentoDevolucaoEmprestimo {

    public static int salva(DocumentoDevolucaoEmprestimo d) {
        
        // Every value is a quoted literal in the string; only observacao goes through
        // Saude.escapa.
        String sql = "INSERT INTO `dbsafras`.`documento_devolucao_emprestimo` (`fk_documento_emprestimo`, `fk_sacado_emprestimo`,"
                + " `fk_cedente_emprestimo`, `fk_fazenda_cedente_emprestimo`, `fk_deposito`, `data_devolucao`, "
                + "`saida_estoque_cedente_origem`, `entrada_estoque_sacado_origem`, `observacao`, `id_usuario_criacao`, "
                + "`data_criacao`, `status`) VALUES ('" + d.getFkEmprestimo() + "', '" + d.getFkSacadoEmprestimo() + "', '" 
                + d.getFkCedenteEmprestimo() + "', '" + d.getFkFazendaCedenteEmprestimo() + "', '" + d.getFkDepositoCedente()
                + "', '" + d.getDataDevolucao() + "', '" + d.getSaidaEstoqueCedenteOrigem() + "', '" 
                + d.getEntradaEstoqueSacadoOrigem() + "', '" + Saude.escapa(d.getObservacao()) + "', '" + d.getIdUsuarioCriacao()
                + "', '" + d.getDataCricao() + "', '" + d.getStatus() + "');";
        
        try{
            Saude.save(sql);
            
            //pega o ultimo id cadastrado
            String sqlMaxId = "SELECT MAX(id_documento_devolucao_emprestimo) FROM documento_devolucao_emprestimo"
                    + " WHERE fk_documento_emprestimo = ? AND id_usuario_criacao = ?;";
            // Unlike the insert, this lookup passes the loan id and the creating user as separate
            // arguments to buscaInteiro for the two placeholders. It takes MAX over the rows that
            // share both values. If either the insert or this lookup throws, the method shows a
            // dialog and returns 0, so callers get 0 on failure.
            return Saude.buscaInteiro(sqlMaxId, d.getFkEmprestimo(), d.getIdUsuarioCriacao());
            
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Salvar Documento de Devolução de Emprestimo: "
                    + ex);
            return 0;
        }
    }

    /**
     * Maps only the first row of the query. A document with default field values is returned when
     * nothing matches, and null after a SQLException.
     */
    public static DocumentoDevolucaoEmprestimo pegaDoBanco(String sql) {
        
        DocumentoDevolucaoEmprestimo d = new DocumentoDevolucaoEmprestimo();
        
        try{
            ResultSet rs = Saude.busca(sql);
            
            if(rs!=null && rs.next()){
                    
                    d.setIdDevolucaoEmprestimo(rs.getInt("id_documento_devolucao_emprestimo"));
                    d.setFkEmprestimo(rs.getInt("fk_documento_emprestimo"));
                    d.setFkSacadoEmprestimo(rs.getInt("fk_sacado_emprestimo"));
                    d.setFkCedenteEmprestimo(rs.getInt("fk_cedente_emprestimo"));
                    d.setFkFazendaCedenteEmprestimo(rs.getInt("fk_fazenda_cedente_emprestimo"));
                    d.setFkDepositoCedente(rs.getInt("fk_deposito"));
                    d.setDataDevolucao(rs.getDate("data_devolucao"));
                    d.setSaidaEstoqueCedenteOrigem(rs.getInt("saida_estoque_cedente_origem"));
                    d.setEntradaEstoqueSacadoOrigem(rs.getInt("entrada_estoque_sacado_origem"));
                    d.setObservacao(rs.getString("observacao"));
                    d.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                    d.setDataCricao(rs.getDate("data_criacao"));
                    d.setStatus(rs.getInt("status"));
                    
            }
            return d;
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento de devolução de empréstimo: " + ex);
            return null;
        }
        
    }
    
    /**
     * Same column mapping as pegaDoBanco, once per row. Returns an empty list when nothing matches
     * or busca returns null, and null after a SQLException.
     */
    public static List<DocumentoDevolucaoEmprestimo> pegaListaDoBanco(String sql) {
        
        List<DocumentoDevolucaoEmprestimo> lista = new ArrayList<>();
        
        try{
            ResultSet rs = Saude.busca(sql);
            
            if(rs!=null && rs.next()){
                do{
                    DocumentoDevolucaoEmprestimo d = new DocumentoDevolucaoEmprestimo();
                    
                    d.setIdDevolucaoEmprestimo(rs.getInt("id_documento_devolucao_emprestimo"));
                    d.setFkEmprestimo(rs.getInt("fk_documento_emprestimo"));
                    d.setFkSacadoEmprestimo(rs.getInt("fk_sacado_emprestimo"));
                    d.setFkCedenteEmprestimo(rs.getInt("fk_cedente_emprestimo"));
                    d.setFkFazendaCedenteEmprestimo(rs.getInt("fk_fazenda_cedente_emprestimo"));
                    d.setFkDepositoCedente(rs.getInt("fk_deposito"));
                    d.setDataDevolucao(rs.getDate("data_devolucao"));
                    d.setSaidaEstoqueCedenteOrigem(rs.getInt("saida_estoque_cedente_origem"));
                    d.setEntradaEstoqueSacadoOrigem(rs.getInt("entrada_estoque_sacado_origem"));
                    d.setObservacao(rs.getString("observacao"));
                    d.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                    d.setDataCricao(rs.getDate("data_criacao"));
                    d.setStatus(rs.getInt("status"));
                    
                    lista.add(d);
                    
                }while(rs.next());
            }
            return lista;
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento de devolução de empréstimo: " + ex);
            return null;
        }
        
    }

    /**
     * Returns every return document of the loan, whatever its status, including cancelled ones.
     */
    public static List<DocumentoDevolucaoEmprestimo> listaDevolucoesDoEmprestimo(int idEmprestimo) {
        String sql = "SELECT * FROM dbsafras.documento_devolucao_emprestimo WHERE fk_documento_emprestimo = '"
                + idEmprestimo + "';";
        
        List<DocumentoDevolucaoEmprestimo> lista = new ArrayList<>();
        lista = pegaListaDoBanco(sql);
        return lista;
    }

    public static DocumentoDevolucaoEmprestimo listaPorId(int idDocumentoDevolucaoEmprestimo) {
        String sql = "SELECT * FROM dbsafras.documento_devolucao_emprestimo WHERE id_documento_devolucao_emprestimo = '"
                + idDocumentoDevolucaoEmprestimo + "';";
        DocumentoDevolucaoEmprestimo d = new DocumentoDevolucaoEmprestimo();
        // Replaces the object created first with pegaDoBanco's result, which may be null after an
        // error.
        d=pegaDoBanco(sql);
        return d;
    }

    public static void cancelaDocumentoDevolucaoEmprestimo(int idDocumentoDevolucao) {
        // Marks the document cancelled with status 1; the row itself stays in the table.
        String sql = "UPDATE `dbsafras`.`documento_devolucao_emprestimo` SET `status`='1' WHERE "
                + "`id_documento_devolucao_emprestimo`='" + idDocumentoDevolucao + "';";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao cancelar documento de devolução de emprestimo: " + ex);
        }
    }

    /**
     * Same as listaDevolucoesDoEmprestimo but keeps only status 0 rows, so cancelled documents are
     * left out.
     */
    public static List<DocumentoDevolucaoEmprestimo> listaDevolucoesAtivasDoEmprestimo(int idEmprestimo) {
        String sql = "SELECT * FROM dbsafras.documento_devolucao_emprestimo WHERE fk_documento_emprestimo = '" + idEmprestimo + "' "
                + "AND status = '0';";
        
        List<DocumentoDevolucaoEmprestimo> lista = new ArrayList<>();
        
        lista = pegaListaDoBanco(sql);
        
        return lista;
    }
}
