/*
 * Records and reads produto_devolvido_estoque rows, each tying a returned quantity to a line and a
 * document of an outgoing movement and to a return document. salva inserts one row through
 * Saude.save. listaProdutosDevolvidosPorIdProdutoIdDocMovSaida filters by line and document and
 * hands the SQL to pegaListaBanco. That method maps each row into a ProdutoDevolucaoParaEstoque.
 */
package DAO;

import Control.Saude;

import Model.ProdutoDevolucaoParaEstoque;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProdutoDevolucaoParaEstoque {

    public static void salva(ProdutoDevolucaoParaEstoque p) {
        try {
            // None of the four values goes through any escaping; each getter result is
            // concatenated straight into a quoted literal. The getter order must match the column
            // list order.
            String sql = "INSERT INTO `dbsafras`.`produto_devolvido_estoque` "
                    + "(`fk_produto_documento_saida`, `fk_documento_devolucao_estoque`, `fk_documento_movimentacao_saida`, `quantidade_devolvida`) VALUES ('"+p.getFkProdutoMovimentacaoSaida()+"', '"+p.getFkDocumentoDevolucaoParaEstoque()+"', '"+p.getFkDocumentoMovimentacaoSaida()+"', '"+p.getQuantidadeDevolvida()+"');";
            
            Saude.save(sql);
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar produto de devolução para o estoque: "+ex);
        }
    }
    
    public static List<ProdutoDevolucaoParaEstoque> pegaListaBanco(String sql){
        List<ProdutoDevolucaoParaEstoque> lista = new ArrayList<>();
        try {
            // Returns an empty list when there is no row, and null when any exception is caught,
            // which is broader than SQLException.
            ResultSet rs = Saude.busca(sql);
            if ((rs != null) && (rs.next())){
                // rs.next() in the condition already moved onto the first row, so do-while keeps
                // it.
                do {
                    ProdutoDevolucaoParaEstoque p = new ProdutoDevolucaoParaEstoque();
                    p.setIdProdutoDevolucaoParaEstoque(rs.getInt("id_produto_devolvido_estoque"));
                    p.setFkProdutoMovimentacaoSaida(rs.getInt("fk_produto_documento_saida"));
                    p.setFkDocumentoDevolucaoParaEstoque(rs.getInt("fk_documento_devolucao_estoque"));
                    p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                    p.setQuantidadeDevolvida(rs.getDouble("quantidade_devolvida"));
                    lista.add(p);
                } while (rs.next());
                
            }
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista produtos devolvidos ao estoque do banco: "+ex);
        }
        return null;
    }
    
    
    public static List<ProdutoDevolucaoParaEstoque> listaProdutosDevolvidosPorIdProdutoIdDocMovSaida(int idDocMovSaida, int idProdutoMovSaida){
        // The arguments come in as document id first and line id second, the reverse of their
        // order in this WHERE clause. Swapping them at a call site would still run, but would
        // match other rows.
        String sql = "SELECT * FROM dbsafras.produto_devolvido_estoque "
                    + "WHERE fk_produto_documento_saida = '"+idProdutoMovSaida+"' "
                    + "AND fk_documento_movimentacao_saida = '"+idDocMovSaida+"';";
        List<ProdutoDevolucaoParaEstoque> lista = new ArrayList<>();
        lista = pegaListaBanco(sql);
        
        return lista;
    }
    
    
}
