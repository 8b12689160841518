/*
 * Records returns to stock in documento_devolucao_para_estoque. salva inserts the row, then reads
 * its id back with a MAX query over rows with the same source document and user. listaPorId maps
 * one row back onto a DocumentoDevolucaoParaEstoque, or gives default field values when the id is
 * absent.
 */
package DAO;

import Control.Saude;

import Model.DocumentoDevolucaoParaEstoque;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class DAODocumentoDevolucaoParaEstoque {

    public static int salva(DocumentoDevolucaoParaEstoque d) {
    
        try{
            String sql = "INSERT INTO `dbsafras`.`documento_devolucao_para_estoque` (`fk_documento_saida`, "
                    + "`data_hora_devolucao`, `id_usuario_devolucao`, `observacao`) " +
                                "VALUES ('" + d.getFkDocumentoMovimentacaoSaida() + "', '" 
                    + d.getDataHoraDevolucao() + "', '" + d.getIdUsuarioDevolucao() + "', '" 
                    + Saude.escapa(d.getObservacao()) + "');";
            
            Saude.save(sql);
            //pega o ultimo id cadastrado
            String sqlMaxId = "SELECT MAX(id_documento_devolucao) FROM documento_devolucao_para_estoque WHERE "
                    + "fk_documento_saida = '" + d.getFkDocumentoMovimentacaoSaida() + "' AND "
                    + "id_usuario_devolucao = '" + d.getIdUsuarioDevolucao() + "';";
            // MAX yields exactly one row, so next() lands on it. If no row matched, MAX is SQL
            // NULL and getInt reads it as 0. The value is read by its expression label, not by an
            // alias.
            ResultSet rs = Saude.busca(sqlMaxId);
            rs.next();
            int max = rs.getInt("MAX(id_documento_devolucao)");

            return max;
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela documento_devolucao_para_estoque: " + ex);
            return 0;
        }
    }

    public static DocumentoDevolucaoParaEstoque listaPorId(int idDocumentoDevolucao) {
        String sql = "SELECT * FROM dbsafras.documento_devolucao_para_estoque WHERE "
                + "id_documento_devolucao = '" + idDocumentoDevolucao + "';";
        
        DocumentoDevolucaoParaEstoque d = new DocumentoDevolucaoParaEstoque();
        
        try{
            ResultSet rs = Saude.busca(sql);
            // Copies the five columns only when a row exists. Otherwise the default-valued object
            // is returned, and null only after a SQLException.
            if(rs!=null && rs.next()){
                    d.setIdDocumentoDevolucaoParaEstoque(rs.getInt("id_documento_devolucao"));
                    d.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_saida"));
                    d.setDataHoraDevolucao(rs.getDate("data_hora_devolucao"));
                    d.setIdUsuarioDevolucao(rs.getInt("id_usuario_devolucao"));
                    d.setObservacao(rs.getString("observacao"));
            }
            return d;
        }catch(SQLException ex){
           JOptionPane.showMessageDialog(null, "Erro ao lista do banco Devoluções ao estoque por ID: " + ex);
           return null;
        }
    }
}
