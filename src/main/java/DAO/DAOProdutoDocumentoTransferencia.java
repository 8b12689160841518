/*
 * Stores and lists the product lines of a transfer document in the produto_transferencia table.
 * Each line names an entry-movement product line, the transfer document, the quantity moved and
 * its unit value. Both methods build SQL by concatenation and pass it to Saude, and they show
 * errors in a Swing dialog instead of throwing them.
 */
package DAO;

import Control.Saude;

import Model.ProdutoDocumentoTransferencia;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProdutoDocumentoTransferencia {
    /**
     * Inserts one line with every value written as a quoted string, and the database assigns its
     * id. A failure only shows a dialog, and nothing tells the caller.
     */
    public static void salva(ProdutoDocumentoTransferencia p){
        String sql = "INSERT INTO `dbsafras`.`produto_transferencia` (`fk_produto_documento_movimentacao_entrada`, `fk_documento_transferencia`, `quantidade_transferida`, `valor_unitario_transferencia`)"
                + " VALUES ('"+p.getFkProdutoDocumentoMovEntrada()+"', '"
                + p.getFkDocumentoTransferencia()+"', "
                + "'"+p.getQuantidadeTransferida()+"', "
                + "'"+p.getValorUnitarioTransferencia()+"');";
        try{
        Saude.save(sql);
        }catch(Exception ex){
        JOptionPane.showMessageDialog(null, "Erro ao salvar produto de transferência: " + ex);
        }
    }
    
    /**
     * Returns every line of one transfer document, each with its own id from
     * id_produto_transferencia. It returns an empty list when none match and null after an error.
     */
    public static List<ProdutoDocumentoTransferencia> listaProdutoSaidaPorIdDocumento(int idDocumentoTransferencia){
    String sql = "SELECT * FROM dbsafras.produto_transferencia"
            + " WHERE fk_documento_transferencia = '"
            + idDocumentoTransferencia+"';";
    
    List<ProdutoDocumentoTransferencia> listaProdutos = new ArrayList<>();
    
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoTransferencia p = new ProdutoDocumentoTransferencia();
                
                    p.setIdProdutoTransferido(rs.getInt("id_produto_transferencia"));
                    p.setFkProdutoDocumentoMovEntrada(rs.getInt("fk_produto_documento_movimentacao_entrada"));
                    p.setFkDocumentoTransferencia(rs.getInt("fk_documento_transferencia"));
                    p.setQuantidadeTransferida(rs.getDouble("quantidade_transferida"));
                    p.setValorUnitarioTransferencia(rs.getDouble("valor_unitario_transferencia"));
                    
                    listaProdutos.add(p);
                } while (rs.next());
            }
            return listaProdutos;
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtoDocumentoSaida do banco: " + ex);
            return null;
        }
    }
}
