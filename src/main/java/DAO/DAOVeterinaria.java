package DAO;

import Control.Saude;

import Model.Veterinaria;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOVeterinaria {

    private static String esc(Object o){
        return o == null ? null : o.toString().replace("\\", "\\\\").replace("'", "''");
    }
    
    public static void salva(Veterinaria v){
        String sql = "INSERT INTO `dbsafras`.`veterinarias` (`fk_produto`, `principio_ativo`, `dose_recomendada`, `recomendacoes`, `alocacao`) "
                + "VALUES ("
                + "'" + v.getFkProduto() + "', "
                + "'" + esc(v.getPrincipioAtivo()) + "', "
                + "'" + esc(v.getDoseRecomendada()) + "', "
                + "'" + esc(v.getRecomendacoes()) + "', "
                + "'" + esc(v.getAlocacao()) + "');";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto veterinario: " + ex);
        }
    }
    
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

    public static void edita(Veterinaria v){
        String sql = "UPDATE `dbsafras`.`veterinarias` SET "
                + "`principio_ativo`='" + esc(v.getPrincipioAtivo()) + "', "
                + "`dose_recomendada`='" + esc(v.getDoseRecomendada()) + "', "
                + "`recomendacoes`='" + esc(v.getRecomendacoes()) + "', "
                + "`alocacao`='" + esc(v.getAlocacao()) + "' "
                + "WHERE `fk_produto`='" + v.getFkProduto() + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar prouto veterinario: " + ex);
        }
    }
}
