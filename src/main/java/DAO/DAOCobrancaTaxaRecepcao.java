/*
 * Keeps a per-product reception fee table, where each row pairs a moisture percentage with a fee
 * value for one product. Reads return either every row for a product or the row for an exact
 * moisture and product. Saving replaces a product's whole set by deleting its rows and inserting
 * the given list. Failures show a dialog, and reads then return null.
 */
package DAO;

import Control.Saude;

import Model.CobrancaTaxaRecepcao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOCobrancaTaxaRecepcao {
    
    
    public static List<CobrancaTaxaRecepcao> listaTaxasPorProduto (int fkProduto){
        List<CobrancaTaxaRecepcao> listaTaxas = new ArrayList();
        
        String sql= "SELECT * FROM dbsafras.cobranca_taxa_recepcao WHERE fk_produto = '"+fkProduto+"';";
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do {
                    CobrancaTaxaRecepcao c = new CobrancaTaxaRecepcao();
                    c.setIdTaxaRecepcao(rs.getInt("id_cobranca"));
                    c.setPorcentualUmidade(rs.getDouble("porcentual_umidade"));
                    c.setValorTaxa(rs.getDouble("valor_taxa"));
                    c.setFkProduto(rs.getInt("fk_produto"));
                    
                    listaTaxas.add(c);
                    
                } while (rs.next());
            }
            
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista taxa de recepção por produto: " + ex);
            return null;
        }
        return listaTaxas;
        
        
    }

    /**
     * The product key comes from the first element only, so the list must be non-empty (get(0) on
     * an empty list throws IndexOutOfBoundsException). Every element is expected to belong to that
     * product, because only that product's old rows are deleted.
     */
    public static void salvaTaxaRecepcao (List<CobrancaTaxaRecepcao> lista){
        int fk_produto = lista.get(0).getFkProduto();
        //deleta os dados anteriores
        String sqlDelete = "delete FROM dbsafras.cobranca_taxa_recepcao where fk_produto = '"+fk_produto+"'";
        try {
            // The delete runs first so the inserts that follow form the complete new set. If the
            // delete fails, the dialog appears and the inserts still run, which can leave old and
            // new rows side by side.
            Saude.save(sqlDelete);
        } catch (Exception ex){
                JOptionPane.showMessageDialog(null, "Erro ao executar TRUNCATE taxa de recepção: " + ex);
        }
        
        // Each insert is its own statement with its own catch, so one failed row is reported and
        // the loop goes on with the rest.
        for (CobrancaTaxaRecepcao c : lista){
        String sql = "INSERT INTO `dbsafras`.`cobranca_taxa_recepcao` (`porcentual_umidade`, `valor_taxa`, `fk_produto`) VALUES ('"
                + c.getPorcentualUmidade()+"', '"+c.getValorTaxa()+"', '"+c.getFkProduto()+"');";
        try {
                    Saude.save(sql);
                } catch (Exception ex){
                       JOptionPane.showMessageDialog(null, "Erro ao gravar taxa de recepção: " + ex);
                }
        }
        
    }
    
    public static CobrancaTaxaRecepcao buscaPorUmidadeProduto (double umidade, int idProduto){
        
        // The double is written in its Java string form, e.g. 14.5 becomes '14.5', so only a
        // stored moisture equal to that value matches.
        String sql = "SELECT * FROM dbsafras.cobranca_taxa_recepcao WHERE porcentual_umidade = '"+umidade+"' AND fk_produto = '"+idProduto+"';";
        // With no matching row, the caller gets this object with unset fields rather than null;
        // null only follows an exception.
        CobrancaTaxaRecepcao c = new CobrancaTaxaRecepcao();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                
               
                    
                    c.setIdTaxaRecepcao(rs.getInt("id_cobranca"));
                    c.setPorcentualUmidade(rs.getDouble("porcentual_umidade"));
                    c.setValorTaxa(rs.getDouble("valor_taxa"));
                    c.setFkProduto(rs.getInt("fk_produto"));

                
            }

        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista taxa de recepção por produto: " + ex);
            return null;
        }
        return c;
    }
            
    
    
}
