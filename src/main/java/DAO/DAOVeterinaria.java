/*
 * Keeps veterinary product details in dbsafras.veterinarias, keyed by the product id in
 * fk_produto. salva inserts a row, listaIdProduto reads one back by product, and edita rewrites
 * the text columns of the rows for a product. Errors show a dialog, and reads return null after an
 * error.
 */
package DAO;

import Control.Saude;

import Model.Veterinaria;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOVeterinaria {

    /**
     * Every text field goes through Saude.escapa. id_veterinaria is left for the database to
     * assign.
     */
    public static void salva(Veterinaria v){
        String sql = "INSERT INTO `dbsafras`.`veterinarias` (`fk_produto`, `principio_ativo`, `dose_recomendada`, `recomendacoes`, `alocacao`) "
                + "VALUES ("
                + "'" + v.getFkProduto() + "', "
                + "'" + Saude.escapa(v.getPrincipioAtivo()) + "', "
                + "'" + Saude.escapa(v.getDoseRecomendada()) + "', "
                + "'" + Saude.escapa(v.getRecomendacoes()) + "', "
                + "'" + Saude.escapa(v.getAlocacao()) + "');";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto veterinario: " + ex);
        }
    }
    
    /**
     * Returns the first row for the product, or an empty Veterinaria when the product has none.
     */
    public static Veterinaria listaIdProduto(int idProduto){
        String sql = "SELECT * FROM dbsafras.veterinarias WHERE fk_produto = '" + idProduto + "';";
        Veterinaria v = new Veterinaria();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                v.setIdVeterinaria(rs.getInt("id_veterinaria"));
                v.setFkProduto(rs.getInt("fk_produto"));
                v.setPrincipioAtivo(rs.getString("principio_ativo"));
                v.setDoseRecomendada(rs.getString("dose_recomendada"));
                v.setAlocacao(rs.getString("alocacao"));
                v.setRecomendacoes(rs.getString("recomendacoes"));
            }
            return v;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Insumo por IDProduto: " + ex);
            return null;
        }
    }

    /**
     * The WHERE uses fk_produto rather than id_veterinaria, so every row of that product is
     * updated. fk_produto itself is never changed.
     */
    public static void edita(Veterinaria v){
        String sql = "UPDATE `dbsafras`.`veterinarias` SET "
                + "`principio_ativo`='" + Saude.escapa(v.getPrincipioAtivo()) + "', "
                + "`dose_recomendada`='" + Saude.escapa(v.getDoseRecomendada()) + "', "
                + "`recomendacoes`='" + Saude.escapa(v.getRecomendacoes()) + "', "
                + "`alocacao`='" + Saude.escapa(v.getAlocacao()) + "' "
                + "WHERE `fk_produto`='" + v.getFkProduto() + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar prouto veterinario: " + ex);
        }
    }
}
