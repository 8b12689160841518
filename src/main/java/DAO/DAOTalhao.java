/*
 * Manages talhões, each tied to a fazenda and a safra, and the talhao_has_ticketes link table that
 * attaches tickets to a talhão. Writes build SQL strings for Saude.save and only show a dialog on
 * error. Reads map the same seven columns into Talhao objects. They return an empty list or an
 * unfilled Talhao when nothing matches, and null after an error dialog. Talhões are listed per
 * fazenda and safra, either all of them or only those with status 1.
 */
package DAO;

import Control.Saude;

import Model.Talhao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTalhao {
    
    /**
     * Description and observation pass through Saude.escapa. id_talhao is not in the column list,
     * so the database assigns it, and the Talhao passed in is not updated with the new id.
     */
    public static void salva (Talhao t){
        
        String sql = "INSERT INTO `dbsafras`.`talhao` (`fk_safra`, `descricao`,"
                + " `tamanho`, `observacao`, `status`, `fk_fazenda`)"
                + " VALUES ('"+t.getFkSafra()+"', '"+Saude.escapa(t.getDescricao())+"', '"+t.getTamanho()+"',"
                + " '"+Saude.escapa(t.getObservacao())+"', '"+t.getStatus()+"', '"+t.getFkFazenda()+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erro ao salvar talhão: "+ex);  
        }
        
    }
    
    /**
     * Returns talhões of every status for this fazenda and safra pair.
     */
    public static List<Talhao> listaTalhaoFazendaSafra (int idFazenda, int idSafra){
        
        List<Talhao> lista = new ArrayList();
        String sql = "SELECT * FROM dbsafras.talhao WHERE fk_fazenda = '"+idFazenda+"' "
                + "AND fk_safra = '"+idSafra+"';";
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                do {
                    Talhao t = new Talhao();
                    t.setIdTalhao(rs.getInt("id_talhao"));
                    t.setDescricao(rs.getString("descricao"));
                    t.setTamanho(rs.getDouble("tamanho"));
                    t.setObservacao(rs.getString("observacao"));
                    t.setStatus(rs.getInt("status"));
                    t.setFkSafra(rs.getInt("fk_safra"));
                    t.setFkFazenda(rs.getInt("fk_fazenda"));
                    lista.add(t);
                } while(rs.next());
            }
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar talhao: "+ex);
            return null;
        }
    }
    
    
    /**
     * Identical to listaTalhaoFazendaSafra apart from the status = '1' filter; its row mapping
     * must be kept in step with the other reads.
     */
    public static List<Talhao> listaTalhaoFazendaSafraAtivos (int idFazenda, int idSafra){
        
        List<Talhao> lista = new ArrayList();
        String sql = "SELECT * FROM dbsafras.talhao WHERE fk_fazenda = '"+idFazenda+"' "
                + "AND fk_safra = '"+idSafra+"' AND status = '1';";
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                do {
                    Talhao t = new Talhao();
                    t.setIdTalhao(rs.getInt("id_talhao"));
                    t.setDescricao(rs.getString("descricao"));
                    t.setTamanho(rs.getDouble("tamanho"));
                    t.setObservacao(rs.getString("observacao"));
                    t.setStatus(rs.getInt("status"));
                    t.setFkSafra(rs.getInt("fk_safra"));
                    t.setFkFazenda(rs.getInt("fk_fazenda"));
                    lista.add(t);
                } while(rs.next());
            }
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar talhao: "+ex);
            return null;
        }
    }
    
    /**
     * Returns a Talhao with no fields set when the id is absent, and null only when an exception
     * was caught.
     */
    public static Talhao listaTalhaoId (int idTalhao){
        
        Talhao t = new Talhao();
        String sql ="SELECT * FROM dbsafras.talhao WHERE id_talhao = '"+idTalhao+"';";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                t.setIdTalhao(rs.getInt("id_talhao"));
                t.setDescricao(rs.getString("descricao"));
                t.setTamanho(rs.getDouble("tamanho"));
                t.setObservacao(rs.getString("observacao"));
                t.setStatus(rs.getInt("status"));
                t.setFkSafra(rs.getInt("fk_safra"));
                t.setFkFazenda(rs.getInt("fk_fazenda"));
            }
            return t;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar talhao por ID: "+ex);
            return null;
        }
        
    }
    
    /**
     * Matches on id_talhao, so t must carry a real id, for example one obtained from
     * listaTalhaoId. fk_safra and fk_fazenda are not in the SET list and stay unchanged.
     */
    public static void editaDadosTalhao (Talhao t){
        
        String sql = "UPDATE `dbsafras`.`talhao` SET `descricao`='"+Saude.escapa(t.getDescricao())+"',"
                + " `tamanho`='"+t.getTamanho()+"', `observacao`='"+Saude.escapa(t.getObservacao())+"',"
                + " `status`='"+t.getStatus()+"' WHERE `id_talhao`='"+t.getIdTalhao()+"';";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar dados do talhao: "+ex);
        }
    }
    
    /**
     * Takes (ticket, talhão) but writes the columns in (talhão, ticket) order; the values are
     * swapped to match, so each id lands in its own column.
     */
    public static void vincularTicketTalhao (int idTicket, int idTalhao){
        
        String sql = "INSERT INTO `dbsafras`.`talhao_has_ticketes`"
                + " (`fk_talhao`, `fk_ticket`) VALUES ('"+idTalhao+"', '"+idTicket+"');";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao vincular ticket ao talhao: "+ex);
        }
    }
    
    /**
     * Reads only the link table, so only the id of the returned Talhao is set; full data needs a
     * further call to listaTalhaoId. If a ticket has several links, only the first row's talhão is
     * used, and with no link the id stays unset.
     */
    public static Talhao buscaPorVinculoTicket (int idTicket){
        
        Talhao t = new Talhao();
        String sql = "SELECT * FROM dbsafras.talhao_has_ticketes WHERE fk_ticket = '"+idTicket+"';";
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                t.setIdTalhao(rs.getInt("fk_talhao"));
            }
            return t;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar talhao por ID: "+ex);
            return null;
        }
    }
    
    /**
     * The parameter order here is (talhão, ticket), the reverse of vincularTicketTalhao, so check
     * argument order at call sites. Only link rows matching both ids are deleted.
     */
    public static void excluiVinculoTicketTalhao (int idTalhao, int idTicket){
        
        String sql = "DELETE FROM `dbsafras`.`talhao_has_ticketes` WHERE `fk_talhao`='"+idTalhao+"'"
                + " and`fk_ticket`='"+idTicket+"';";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao excluir vinculo entre talhao/ticket: "+ex);
        }
    }
    
}
