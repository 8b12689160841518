/*
 * Reads and writes rows of the produto_emprestimo table, which records, per product on a loan
 * document, how much was lent and how much has come back. Each method builds a SQL string by
 * concatenating values and hands it to Saude.save for writes or to Saude.busca for reads. Every
 * read goes through pegaListaDoBanco, which maps result rows to ProdutoEmprestimo objects. The
 * quantidade_devolvida column can be set outright, raised or lowered. The balance query compares
 * it with quantidade_emprestada, so those updates decide which items still count as owed.
 */
package DAO;

import Control.Saude;

import Model.ProdutoEmprestimo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProdutoEmprestimo {
    
    /**
     * Inserts one loan item. The lot text passes through Saude.escapa, while numbers and the
     * expiry date go in as their string forms, each wrapped in quotes. On failure it shows a
     * dialog and then rethrows inside a RuntimeException, so the caller also sees the error,
     * unlike the Soma and Subtrai updates below, which only show the dialog.
     */
    public static void salva (ProdutoEmprestimo p) {
        
        String sql = "INSERT INTO `dbsafras`.`produto_emprestimo` "
                + "(`fk_produto`, `fk_produto_documento_entrada`, `fk_documento_emprestimo`, "
                + "`quantidade_emprestada`, `quantidade_devolvida`, `lote`, `data_validade`, `valor_unitario_emprestimo`) "
                + "VALUES ('"+p.getFkProduto()+"', '"+p.getFkProdutoMovimentacaoEntrada()+"', '"+p.getFkEmprestimo()+"', "
                + "'"+p.getQuantidadeEmprestada()+"', '"+p.getQuantidadeDevolvida()+"', '"+Saude.escapa(p.getLote())+"', '"+p.getDataValidade()+"', "
                + "'"+p.getValorUnitarioEmprestimo()+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto emprestimo: "+ex);
            throw new RuntimeException(ex);
        }
        
    }
    
    
    /**
     * Runs any SELECT over produto_emprestimo and copies the nine named columns of each row into a
     * new ProdutoEmprestimo, so the query must return those column names. It returns an empty list
     * when busca gives null or no rows, but null after a SQLException, so callers must handle
     * both.
     */
    public static List<ProdutoEmprestimo> pegaListaDoBanco(String sql){
        
        List<ProdutoEmprestimo> lista = new ArrayList();
        
        try {
            ResultSet rs = Saude.busca(sql);
            // This first rs.next() both tests for rows and moves onto the first one, which is why
            // the loop is a do/while: a plain while would skip that row.
            if(rs != null && rs.next()){
                do {
                    ProdutoEmprestimo p = new ProdutoEmprestimo();
                    p.setIdProdutoEmprestimo(rs.getInt("id_produto_emprestimo"));
                    p.setFkProduto(rs.getInt("fk_produto"));
                    p.setFkProdutoMovimentacaoEntrada(rs.getInt("fk_produto_documento_entrada"));
                    p.setFkEmprestimo(rs.getInt("fk_documento_emprestimo"));
                    p.setQuantidadeEmprestada(rs.getDouble("quantidade_emprestada"));
                    p.setValorUnitarioEmprestimo(rs.getDouble("valor_unitario_emprestimo"));
                    p.setQuantidadeDevolvida(rs.getDouble("quantidade_devolvida"));
                    p.setLote(rs.getString("lote"));
                    p.setDataValidade(rs.getDate("data_validade"));
                    lista.add(p);
                } while(rs.next());
            }
            
            return lista;
            
        } catch (SQLException ex) {
            // The error is only shown to the user; returning null is how the caller can tell a
            // failure from an empty result.
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco produto empréstimo: "+ex);
            return null;
        }
        
    }
    
    //Lista de produtos de um documento de Emprestimo
    public static List<ProdutoEmprestimo> listaProdutosDocumentoEmprestimo(int idDocumentoEmprestimo){
        // Returns pegaListaDoBanco's result as it is, so a query error comes back as null rather
        // than as an empty list.
        String sql = "SELECT * FROM dbsafras.produto_emprestimo WHERE fk_documento_emprestimo = '"+idDocumentoEmprestimo+"';";
        List<ProdutoEmprestimo> lista = new ArrayList();
        lista = pegaListaDoBanco(sql);
        return lista;
    }
    
    //Altera a quantidade devolvida do produto do emprestimo
    public static void alteraQuantidadeDevolvida(int idProdutoDocumentoEmprestimo, double qntDevolvida){
        // Overwrites the returned quantity with the given absolute value instead of adding to it.
        // There is no try/catch, so any unchecked failure from Saude.save reaches the caller.
        String sql = "UPDATE `dbsafras`.`produto_emprestimo` SET "
                + "`quantidade_devolvida`='"+qntDevolvida+"' WHERE `id_produto_emprestimo`='"+idProdutoDocumentoEmprestimo+"';";
        Saude.save(sql);
    }
    
    //Lista de produtos emprestimo de um documento com saldo ainda a devolver
    public static List<ProdutoEmprestimo> listaProdutosComSaldoDevolverDeUmDocumento(int idDocumentoEmprestimo){
        // Keeps only rows where the lent amount exceeds the returned amount: 10 lent with 10
        // returned drops the row, while 10 lent with 7 returned keeps it with 3 still owed.
        String sql = "SELECT * FROM dbsafras.produto_emprestimo "
                + "WHERE fk_documento_emprestimo = '"+idDocumentoEmprestimo+"' AND "
                + "quantidade_emprestada > quantidade_devolvida;";
        List<ProdutoEmprestimo> lista = new ArrayList();
        lista = pegaListaDoBanco(sql);
        return lista;
    }
    
    /**
     * The addition happens inside SQL, so it applies to the value currently stored rather than one
     * read earlier: a stored 3 plus 2.5 becomes 5.5. Errors are shown in a dialog and not passed
     * on.
     */
    public static void alteraQuantidadeDevolvidaSoma(int idProdutoEmprestimo, double quantidadeDevolvida){
        try{
            String sql ="UPDATE `dbsafras`.`produto_emprestimo` SET "
                + "`quantidade_devolvida`=quantidade_devolvida + '"+quantidadeDevolvida+"' WHERE `id_produto_emprestimo`='"+idProdutoEmprestimo+"';";
            Saude.save(sql);
        } catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar a quantidade Devolvida do Emprestimo: "+ex);
        }
    }
    
    /**
     * Mirror of the Soma method, subtracting in SQL: a stored 5.5 minus 2 becomes 3.5. No bound
     * check against zero or the lent amount is made here, so callers decide which amounts are
     * valid.
     */
    public static void alteraQuantidadeDevolvidaSubtrai(int idProdutoEmprestimo, double quantidadeDevolvida){
        try{
            String sql ="UPDATE `dbsafras`.`produto_emprestimo` SET "
                + "`quantidade_devolvida`= quantidade_devolvida - '"+quantidadeDevolvida+"' WHERE `id_produto_emprestimo`='"+idProdutoEmprestimo+"';";
            Saude.save(sql);
        } catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar a quantidade Devolvida do Emprestimo: "+ex);
        }
    }
    
}
