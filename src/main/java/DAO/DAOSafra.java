/*
 * Saves crop seasons (safras), each with a type, description and start and end dates, and reads
 * them back four ways: all, the five highest ids, one by id, or the one covering a given date.
 * Every read builds a Safra from the same five columns. List reads return an empty list when there
 * are no rows, and single reads return an unfilled Safra when nothing matches. Every read shows a
 * dialog and returns null if an exception occurs.
 */
package DAO;

import Control.Saude;

import Model.Safra;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOSafra {
    
    /**
     * Both dates are concatenated as their string form, so the database must accept whatever text
     * the getters' type prints. Errors only show a dialog, so the caller cannot tell that the
     * insert failed.
     */
    public static void salva (Safra s){
        String sql = "INSERT INTO `dbsafras`.`safras` (`tipo`, `descricao`, "
                + "`data_inicio`, `data_final`) "
                + "VALUES ('"+s.getTipoSafra()+"', '"+Saude.escapa(s.getDescricao())+"', "
                + "'"+s.getDataInicio()+"', '"+s.getDataFinal()+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar safra"+ex);
        }
    }
    
    public static List<Safra> listaTodasSafras (){
        List<Safra> lista = new ArrayList();
        String sql;
        // Ordering by id descending puts the highest id first.
        sql = "SELECT * FROM dbsafras.safras ORDER BY id_safras DESC;";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                do{
                    Safra s = new Safra();
                    s.setIdSafra(rs.getInt("id_safras"));
                    s.setTipoSafra(rs.getInt("tipo"));
                    s.setDescricao(rs.getString("descricao"));
                    s.setDataInicio(rs.getDate("data_inicio"));
                    s.setDataFinal(rs.getDate("data_final"));
                    lista.add(s);
                } while (rs.next());
            }
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar safras: "+ex);
            return null;
        }
    }
    
  public static List<Safra> listaUltimasSafras (){
        List<Safra> lista = new ArrayList();
        String sql;
        // Same mapping as listaTodasSafras, but capped at the five highest ids. The table name has
        // no dbsafras prefix, so this query depends on the connection's default schema.
        sql = "SELECT * FROM safras ORDER BY id_safras DESC LIMIT 5;";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                do{
                    Safra s = new Safra();
                    s.setIdSafra(rs.getInt("id_safras"));
                    s.setTipoSafra(rs.getInt("tipo"));
                    s.setDescricao(rs.getString("descricao"));
                    s.setDataInicio(rs.getDate("data_inicio"));
                    s.setDataFinal(rs.getDate("data_final"));
                    lista.add(s);
                } while (rs.next());
            }
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar safras: "+ex);
            return null;
        }
    }  
    
  /**
   * When no row matches, the result is a fresh Safra with no fields set rather than null; null
   * means an exception was caught.
   */
  public static Safra listaSafraId (int idSafra){
                Safra s = new Safra();
        String sql;
        sql = "SELECT * FROM dbsafras.safras WHERE id_safras = '"+idSafra+"';";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                s.setIdSafra(rs.getInt("id_safras"));
                s.setTipoSafra(rs.getInt("tipo"));
                s.setDescricao(rs.getString("descricao"));
                s.setDataInicio(rs.getDate("data_inicio"));
                s.setDataFinal(rs.getDate("data_final"));
            }
            return s;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar safras: "+ex);
            return null;
        }
  }
  
  /**
   * BETWEEN includes both ends, so a date equal to data_inicio or data_final matches. Only the
   * first row is read, so when ranges overlap, the database's row order decides which safra comes
   * back; with no match an unfilled Safra is returned.
   */
  public static Safra listaSafraVigente (Date data){
                Safra s = new Safra();
        String sql;
        sql = "Select * from dbsafras.safras where '"+data+"' BETWEEN data_inicio and data_final";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                s.setIdSafra(rs.getInt("id_safras"));
                s.setTipoSafra(rs.getInt("tipo"));
                s.setDescricao(rs.getString("descricao"));
                s.setDataInicio(rs.getDate("data_inicio"));
                s.setDataFinal(rs.getDate("data_final"));
            }
            return s;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar safras: "+ex);
            return null;
        }
  }
    
}
