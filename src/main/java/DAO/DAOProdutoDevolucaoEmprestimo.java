/*
 * Stores and reads rows of produto_devolucao_emprestimo, each linking a produto_emprestimo row to
 * a return document with a quantity and a lot text. salva writes one row through Saude.save,
 * escaping only the lot. listaProdutosDevolucao builds a join with produto_emprestimo and produtos
 * and passes it to pegaListaDoBanco. That method copies both the return columns and some produtos
 * columns into each object.
 */
package DAO;

import Control.Saude;

import Model.ProdutoDevolucaoEmprestimo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProdutoDevolucaoEmprestimo {

    // Escapa aspas e barras de um texto para uso dentro de aspas simples no SQL
    private static String escapa(String valor) {
        // Does the same escaping as in DAOProduto: backslashes are doubled first, then each '
        // becomes \'. Null passes through and ends up as 'null' in the SQL.
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static void salva(ProdutoDevolucaoEmprestimo p) {
        try {
            // Only getLoteDevolvido goes through escapa; the other three values are placed
            // directly inside quotes.
            String sql = "INSERT INTO `dbsafras`.`produto_devolucao_emprestimo` (`fk_produto_emprestado`, `fk_devolucao_emprestimo`, `quantidade_emprestada_devolvida`, `lote_devolucao`) VALUES ('" + p.getFkProdutoEmprestimo() + "', '" + p.getFkDevolucao() + "', '" + p.getQuantidadeEmprestadaDevolvida() + "', '" + escapa(p.getLoteDevolvido()) + "');";

            Saude.save(sql);
        } catch (Exception ex) {
            // A failure is only shown in a dialog; nothing is returned to the caller.
            JOptionPane.showMessageDialog(null, "Erro ao Salvar Produto De Devolução: " + ex);
        }

    }
    
    
    public static List<ProdutoDevolucaoEmprestimo> pegaListaDoBanco(String sql){
        List<ProdutoDevolucaoEmprestimo> lista = new ArrayList<>();
        
        try {
            // The mapping below also reads id_produto, descricao, grupo and un_comercial. A query
            // on produto_devolucao_emprestimo alone would therefore make getInt throw and yield
            // null; listaProdutosDevolucao supplies the needed join.
            ResultSet rs = Saude.busca(sql);
            
            // rs.next() has already moved to the first row, hence the do-while, which avoids
            // skipping it.
            if ((rs != null) && (rs.next()) ){
                do {
                    ProdutoDevolucaoEmprestimo p = new ProdutoDevolucaoEmprestimo();
                
                p.setIdProdutoDevolucaoEmprestimo(rs.getInt("id_produto_devolucao_emprestimo"));
                p.setFkProdutoEmprestimo(rs.getInt("fk_produto_emprestado"));
                p.setFkDevolucao(rs.getInt("fk_devolucao_emprestimo"));
                p.setQuantidadeEmprestadaDevolvida(rs.getDouble("quantidade_emprestada_devolvida"));
                p.setLoteDevolvido(rs.getString("lote_devolucao"));
                p.setIdProduto(rs.getInt("id_produto"));
                p.setDescricao(rs.getString("descricao"));
                p.setGrupo(rs.getInt("grupo"));
                p.setUnComercial(rs.getInt("un_comercial"));
                
                lista.add(p);
                } while (rs.next());
                
            }
            return lista;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco produto devolução empréstimo: "+ex);
        }
        // This line is reached only after a caught SQLException; an empty result returns the empty
        // list above instead.
        return null;
    }
    
    
    public static List<ProdutoDevolucaoEmprestimo> listaProdutosDevolucao(int idDocumentoDevolucaoEmprestimo){
        List<ProdutoDevolucaoEmprestimo> lista = new ArrayList<>();
        
        // The inner joins drop any return row whose fk_produto_emprestado has no
        // produto_emprestimo match, or whose fk_produto has no produtos match.
        String sql = "SELECT "
                    + "dbsafras.produto_emprestimo.*, "
                    + "dbsafras.produto_devolucao_emprestimo.*, "
                    + "dbsafras.produtos.* "
                    + "FROM dbsafras.produto_devolucao_emprestimo "
                    + "INNER JOIN produto_emprestimo "
                    + "ON produto_emprestimo.id_produto_emprestimo "
                    + "= dbsafras.produto_devolucao_emprestimo.fk_produto_emprestado "
                    + "INNER JOIN produtos "
                    + "ON produtos.id_produto = dbsafras.produto_emprestimo.fk_produto "
                    + "WHERE produto_devolucao_emprestimo.fk_devolucao_emprestimo = '"+idDocumentoDevolucaoEmprestimo+"';";
        lista = pegaListaDoBanco(sql);
        return lista;
    }
    
}
