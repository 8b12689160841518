/*
 * Creates, updates and lists user accounts in dbsafras.usuarios through the Saude helper. The
 * access-group column is named gruo_acesso in every query, and any new query must use that
 * spelling. The write methods show errors in a dialog and swallow them, so callers cannot tell a
 * failed write from a successful one. The read methods return null on error and an empty object or
 * list when nothing matches.
 */
package DAO;

import Control.Saude;

import Model.Usuario;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOUsuario {
    
    /**
     * Inserts a new row and lets the database supply id_usuario. The text fields go through
     * Saude.escapa, while status, primeiro_acesso and the access group are written as given. The
     * method returns nothing, so the caller learns neither the new id nor whether the insert
     * failed.
     */
    public static void salva(Usuario u){
        String sql = "INSERT INTO `dbsafras`.`usuarios` (`status`, `nome`, `email`, `telefone`, `cpf`, `observacao`, `primeiro_acesso`, `senha`, `gruo_acesso`) "
                + "VALUES ('"+ u.getStatus()+"', '"+ Saude.escapa(u.getNome())+"', '"+ Saude.escapa(u.getEmail())+"', '"+ Saude.escapa(u.getTelefone())+"', '"+ Saude.escapa(u.getCpf())+"', '"+ Saude.escapa(u.getObservacao())+"', '"+ u.getPrimeiroAcesso()+"', '"+ Saude.escapa(u.getSenha())+"', '"+ u.getGrupoAcesso()+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar usuário: " + ex);
        }
        
    }
    
    /**
     * Only senha changes, for the row matching u.getId(). Every other field of u is ignored.
     */
    public static void alteraSenha(Usuario u, String novaSenha){
        String sql = "UPDATE `dbsafras`.`usuarios` "
                + "SET `senha`='" + Saude.escapa(novaSenha) + "' "
                + "WHERE `id_usuario`='" + u.getId() + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao aletar senha: " + ex);
        }
    }
    
    /**
     * A single UPDATE sets primeiro_acesso to 1 together with the new password, so both change in
     * the same statement.
     */
    public static void alteraSenhaPrimeiroAcesso(Usuario u, String novaSenha){
        String sql = "UPDATE `dbsafras`.`usuarios` "
                + "SET `primeiro_acesso`='1', `senha`='" + Saude.escapa(novaSenha) + "' "
                + "WHERE `id_usuario`='" + u.getId() + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao aletar senha e primeiro acesso: " + ex);
        }
    }
    
    /**
     * Rewrites every editable column except senha and primeiro_acesso, which keep their stored
     * values.
     */
    public static void alteraCadastroUsuario(Usuario u){
        String sql = "UPDATE `dbsafras`.`usuarios` " 
                + "SET `status`='" + u.getStatus() + "', `nome`='" + Saude.escapa(u.getNome()) + "', `email`='" + Saude.escapa(u.getEmail()) + "', `telefone`='" + Saude.escapa(u.getTelefone()) + "', `cpf`='" + Saude.escapa(u.getCpf()) + "', `observacao`='" + Saude.escapa(u.getObservacao()) + "', `gruo_acesso`='" + u.getGrupoAcesso() + "' "
                + "WHERE `id_usuario`='" + u.getId() + "';";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao alterar dados do usuário: " + ex);
        }
      }
    
    /**
     * Loads every user, including the senha column. The result is an empty list when the table is
     * empty and null after any exception.
     */
    public static List<Usuario> listaTodos(){
        List<Usuario> listaTodos = new ArrayList<>();
        String sql = "SELECT * FROM dbsafras.usuarios;";
        try {
            ResultSet rs = Saude.busca(sql);
            // The if moves to the first row, and the do/while maps it before advancing, so no row
            // is skipped.
            if(rs != null && rs.next()){
                do {                    
                    Usuario u = new Usuario();
                    u.setId(rs.getInt("id_usuario"));
                    u.setStatus(rs.getInt("status"));
                    u.setNome(rs.getString("nome"));
                    u.setEmail(rs.getString("email"));
                    u.setTelefone(rs.getString("telefone"));
                    u.setCpf(rs.getString("cpf"));
                    u.setObservacao(rs.getString("observacao"));
                    u.setPrimeiroAcesso(rs.getInt("primeiro_acesso"));
                    u.setSenha(rs.getString("senha"));
                    u.setGrupoAcesso(rs.getInt("gruo_acesso"));
                    listaTodos.add(u);
                } while (rs.next());
            }
            return listaTodos;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar usuarios: " + ex);
            return null;
        }
    }
    
    /**
     * Returns the matching user, or an empty Usuario with default fields when the id is unknown.
     */
    public static Usuario listaUsuarioId(int idUsuario){
        String sql = "SELECT * FROM dbsafras.usuarios where id_usuario = '" + idUsuario + "';";
        Usuario u = new Usuario();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                u.setId(rs.getInt("id_usuario"));
                u.setStatus(rs.getInt("status"));
                u.setNome(rs.getString("nome"));
                u.setEmail(rs.getString("email"));
                u.setTelefone(rs.getString("telefone"));
                u.setCpf(rs.getString("cpf"));
                u.setObservacao(rs.getString("observacao"));
                u.setPrimeiroAcesso(rs.getInt("primeiro_acesso"));
                u.setSenha(rs.getString("senha"));
                u.setGrupoAcesso(rs.getInt("gruo_acesso"));
        }
            return u;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar usuário: " + ex);
            return null;
        }
    }
    
    
}
