/*
 * Stores and reads machine-part details in the pecas table, each row tied to a product through
 * fk_produto. Inserts and updates go through Saude.save, and the read goes through Saude.busca.
 * All three methods use fk_produto, not the row's own id_peca, to identify a part. Errors are
 * shown in a dialog rather than thrown.
 */
package DAO;

import Control.Saude;

import Model.Peca;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOPeca {
    /**
     * Inserts one pecas row. Only the three free-text fields go through Saude.escapa. A failure is
     * shown in a dialog, and the caller gets no signal that the save failed.
     */
    public static void salva(Peca p){
        String sql = "INSERT INTO `dbsafras`.`pecas` (`fk_produto`, `codigo_original`, `aplicacao`, `alocacao`) VALUES ('"+p.getFkProduto()+"', "
                + "'"+Saude.escapa(p.getCodigoOriginal())+"', '"+Saude.escapa(p.getAplicacao())+"', '"+Saude.escapa(p.getAlocacao())+"');";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar peça: "+ex);
        }
    }
    /**
     * The parameter is a product id matched against fk_produto. Only the first matching part is
     * mapped, and a blank Peca is returned when there is none.
     */
    public static Peca listaPorId(int idProduto){
        String sql = "SELECT * FROM dbsafras.pecas WHERE fk_produto = '"+idProduto+"';";
        ResultSet rs;
        Peca p = new Peca();
        try {
            rs = Saude.busca(sql);
            if (rs != null){
                if (rs.next()) {
                    p.setIdPeca(rs.getInt("id_peca"));
                    p.setFkProduto(rs.getInt("fk_produto"));
                    p.setCodigoOriginal(rs.getString("codigo_original"));
                    p.setAplicacao(rs.getString("aplicacao"));
                    p.setAlocacao(rs.getString("alocacao"));
                }
            } 
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Insumo por IDProduto: "+ex);
            return null;
        }
        return p;
    }
    /**
     * Updates the text fields of every pecas row whose fk_produto equals p.getFkProduto().
     * fk_produto and id_peca themselves are never changed.
     */
    public static void edita(Peca p){
        String sql = "UPDATE `dbsafras`.`pecas` SET `codigo_original`='"+Saude.escapa(p.getCodigoOriginal())+"', `aplicacao`='"+Saude.escapa(p.getAplicacao())+"', `alocacao`='"+Saude.escapa(p.getAlocacao())+"' WHERE `fk_produto`='"+p.getFkProduto()+"';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar peça: "+ex);
        }
    }
}
