/*
 * Saves and reads transgenia entries, which are descriptions tied to a grão id through fk_grao in
 * dbsafras.transgenia, using the Saude helper. Reads return empty objects or lists when nothing
 * matches and null after an error, while a failed save is rethrown.
 */
package DAO;

import Control.Saude;

import Model.Transgenia;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTransgenia {

    /**
     * Issues one INSERT per list item, each with the same idGrao. An empty list writes nothing. On
     * the first failure, including a null list, the method shows a dialog and rethrows as a
     * RuntimeException, and rows inserted before the failure are not removed here.
     */
    public static void salvaTransgenia(List<Transgenia> listaTransgenia, int idGrao) {
        try {
            for (Transgenia t : listaTransgenia) {
                String sql = "INSERT INTO `dbsafras`.`transgenia` (`descricao`, `fk_grao`) VALUES ('" + Saude.escapa(t.getDescricao()) + "', '" + idGrao + "');";
                Saude.save(sql);
            }
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela transgenia" + ex);
            throw new RuntimeException("Erro ao salvar na tabela transgenia", ex);
        }
        
        
    }
    
    public static List<Transgenia> pesquisaPorIdGrao(int idGrao) {
        // Here idGrao is left unquoted, unlike the other queries, so the comparison is numeric.
        String sql = "SELECT * FROM dbsafras.transgenia where fk_grao = " + idGrao + ";";
        List<Transgenia> listaTransgenia = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            // If no row matches, the method returns the empty list, and it returns null only from
            // the catch.
            if (rs != null && rs.next()) {
                do {                    
                    Transgenia t = new Transgenia();
                    t.setId(rs.getInt("id_transgenia"));
                    t.setDescricao(rs.getString("descricao"));
                    t.setFkGrao(rs.getInt("fk_grao"));
                    listaTransgenia.add(t);
                } while (rs.next());
                
            }
            return listaTransgenia;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista transgenia" + ex);
            return null;
        }
    }
    
    /**
     * Returns an empty Transgenia, with default fields, when the id does not exist.
     */
    public static Transgenia pesquisaPorId(int idTransgenia) {
        String sql = "SELECT * FROM dbsafras.transgenia WHERE id_transgenia = '" + idTransgenia + "';";
        Transgenia t = new Transgenia();
        
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                t.setId(rs.getInt("id_transgenia"));
                t.setDescricao(rs.getString("descricao"));
                t.setFkGrao(rs.getInt("fk_grao"));
            }
            return t;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista transgenia" + ex);
            return null;
        }
    }
    
    /**
     * A row matches only when the transgenia id belongs to the given grão. A mismatched pair
     * yields an empty Transgenia, just as a missing id does.
     */
    public static Transgenia pesquisaPorIdTransgeniaEIdProduto(int idTransgenia, int fkGrao) {
        String sql = "SELECT * FROM dbsafras.transgenia "
                + "WHERE id_transgenia = '" + idTransgenia + "' "
                + "AND fk_grao = '" + fkGrao + "';";
        Transgenia t = new Transgenia();
        
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                t.setId(rs.getInt("id_transgenia"));
                t.setDescricao(rs.getString("descricao"));
                t.setFkGrao(rs.getInt("fk_grao"));
            }
            return t;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista transgenia" + ex);
            return null;
        }
    }
    
}
