/*
 * Stores and loads the crop-input data of a product in the insumos table, keyed by fk_produto,
 * through SQL text passed to Saude. Free-text fields pass through escapa before going into quoted
 * literals, while the product id and category are concatenated as they are. Errors appear in a
 * Swing dialog and are not rethrown.
 */
package DAO;

import Control.Saude;

import Model.Insumo;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOInsumo {
    
    
    /**
     * Inserts one insumos row; nothing here checks whether the product already has one, and
     * listaInsumoPorID reads only the first.
     */
    public static void salva(Insumo i){
        String sql = "INSERT INTO `dbsafras`.`insumos` (`fk_produto`, `principio_ativo`, `dose_recomendada`, `categoria_agronomica`, `pragas_recomendadas`) "
                + "VALUES ('"+i.getFkProduto()+"', '"+escapa(i.getPrincipioAtivo())+"', '"+escapa(i.getDoseRecomendada())+"', '"+i.getCategoriaAgronomica()+"', '"+escapa(i.getPragasRecomendadas())+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar Insumo: " + ex);
        }
    }
    
    
    /**
     * Matches on fk_produto, so every insumos row of that product receives the same values.
     */
    public static void edita(Insumo i){
        String sql = "UPDATE `dbsafras`.`insumos` SET `principio_ativo`='"+escapa(i.getPrincipioAtivo())+"', `dose_recomendada`='"+escapa(i.getDoseRecomendada())+"', "
                + "`categoria_agronomica`='"+i.getCategoriaAgronomica()+"', `pragas_recomendadas`='"+escapa(i.getPragasRecomendadas())+"' WHERE `fk_produto`='"+i.getFkProduto()+"';";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar Insumo: " + ex);
        }
    }
    
    
    /**
     * Returns the first matching row, a new Insumo with nothing set when busca gives null or no
     * row matches, and null after an exception.
     */
    public static Insumo listaInsumoPorID(int idProduto){
        String sql = "SELECT * FROM dbsafras.insumos WHERE fk_produto = '"+idProduto+"';";
        
        Insumo i = new Insumo();
        
        try {
            ResultSet rs = Saude.busca(sql);
            
            if(rs != null){
                if(rs.next()){
                    
                    i.setIdInsumo(rs.getInt("id_insumo"));
                    i.setFkProduto(rs.getInt("fk_produto"));
                    i.setPrincipioAtivo(rs.getString("principio_ativo"));
                    i.setDoseRecomendada(rs.getString("dose_recomendada"));
                    i.setCategoriaAgronomica(rs.getInt("categoria_agronomica"));
                    i.setPragasRecomendadas(rs.getString("pragas_recomendadas"));
                    
                }
                
            }
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Insumo por IDProduto: " + ex);
            i = null;
        }
        
        return i;
    }
    
    // Escapes backslashes and single quotes so text values stay inside their SQL literal
    private static String escapa(String valor){
        if(valor == null){
            return null;
        }
        // For example, it's a\b becomes it''s a\\b. A null value comes back as null, which string
        // concatenation then writes as the four letters null inside the quotes.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
}
