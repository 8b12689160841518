/*
 * Stores and loads the line items of a requested NF-e as produto_nfe rows. Each item carries
 * product identity, quantity and values, plus tax fields for ICMS, IPI, PIS, COFINS and ICMS
 * substitution. salva builds one thirty-one-column INSERT by string concatenation and hands it to
 * Saude.save. Reads go through pegaListaBanco, which maps those columns plus id_produto_nfe back
 * onto a ProdutoNFe. listaProdutosDaNFe looks items up by fk_nfe_solicitada, the key that links
 * them to their request.
 */
package DAO;

import Control.Saude;

import Model.ProdutoNFe;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProdutoNFe {
    
    
    /**
     * The column list and the VALUES list are matched by position: the n-th getter must line up
     * with the n-th column, so adding a field means editing both lists at the same place.
     * Description, NCM, CFOP, unit, ICMS origin and the CST codes pass through Saude.escapa, while
     * numbers use their Java string form (a double 1.5 becomes '1.5'). There is no try/catch, so
     * any unchecked failure from Saude.save reaches the caller.
     */
    public static void salva (ProdutoNFe p){
        
        String sql;
        sql = "INSERT INTO `dbsafras`.`produto_nfe`"
                + " (`fk_nfe_solicitada`, `fk_codigo_produto`, `descricao_produto`, `ncm`,"
                + " `cfop`, `unidade_comercial`, `quantidade`, `valor_unitario`, `valor_total`,"
                + " `valor_frete`, `valor_desconto`, `valor_iss`, `origem_icms`, `cst_icms`,"
                + " `valor_base_calculo_icms`, `percentual_icms`, `valor_icms`, `cst_ipi`,"
                + " `valor_base_calculo_ipi`, `percentual_ipi`, `valor_ipi`, `cst_pis`,"
                + " `valor_base_calculo_pis`, `percentual_pis`, `valor_pis`, `cst_cofins`,"
                + " `valor_base_calculo_cofins`, `percentual_cofins`, `valor_cofins`,"
                + " `valor_base_calculo_icms_subst`, `valor_icms_subst`)"
                + " VALUES ('"+p.getFkNFe()+"', '"+p.getCodigoProduto()+"', '"+Saude.escapa(p.getDescricaoProduto())+"', "
                + "'"+Saude.escapa(p.getNCM())+"', '"+Saude.escapa(p.getCFOP())+"', '"+Saude.escapa(p.getUnidadeComercial())+"', '"+p.getQuantidade()+"', "
                + "'"+p.getValorUnitario()+"', '"+p.getValorTotal()+"', '"+p.getValorFrete()+"', '"+p.getValorDesconto()+"',"
                + " '"+p.getValorISS()+"', '"+Saude.escapa(p.getOrigemICMS())+"', '"+Saude.escapa(p.getCstICMS())+"', '"+p.getValorBaseCalculoICMS()+"', "
                + "'"+p.getPercentualICMS()+"', '"+p.getValorICMS()+"', '"+Saude.escapa(p.getCstIPI())+"', '"+p.getValorBaseCalculoIpi()+"',"
                + " '"+p.getPercentualIPI()+"', '"+p.getValorIPI()+"', '"+Saude.escapa(p.getCstPIS())+"', '"+p.getValorBaseCalculoPIS()+"',"
                + " '"+p.getPercentualPIS()+"', '"+p.getValorPIS()+"', '"+Saude.escapa(p.getCstCOFINS())+"', '"+p.getValorBaseCalculoCOFINS()+"',"
                + " '"+p.getPercentualCOFINS()+"', '"+p.getValorCOFINS()+"', '"+p.getValorBaseCalculoICMSSubst()+"',"
                + " '"+p.getValorICMSSubst()+"');";
        
        Saude.save(sql);
    }
    
    /**
     * The caller supplies a full SELECT whose rows carry the produto_nfe column names. It returns
     * an empty list when there are no rows or busca gives null, and null after a SQLException,
     * once the error dialog has been shown.
     */
    public static List<ProdutoNFe> pegaListaBanco(String sql){
        
        List<ProdutoNFe> listaProdutoNFe = new ArrayList();
        
        try {
            ResultSet rs = Saude.busca(sql);
            // The rs.next() in this test already moves onto the first row, so the do/while
            // processes that row before advancing.
            if(rs != null && rs.next()){
                do {
                    ProdutoNFe p = new ProdutoNFe();
                    p.setIdProdutoNFe(rs.getInt("id_produto_nfe"));
                    p.setFkNFe(rs.getInt("fk_nfe_solicitada"));
                    p.setCodigoProduto(rs.getInt("fk_codigo_produto"));
                    p.setDescricaoProduto(rs.getString("descricao_produto"));
                    p.setNCM(rs.getString("ncm"));
                    p.setCFOP(rs.getString("cfop"));
                    p.setUnidadeComercial(rs.getString("unidade_comercial"));
                    p.setQuantidade(rs.getDouble("quantidade"));
                    p.setValorUnitario(rs.getDouble("valor_unitario"));
                    p.setValorFrete(rs.getDouble("valor_frete"));
                    p.setValorDesconto(rs.getDouble("valor_desconto"));
                    p.setValorISS(rs.getDouble("valor_iss"));
                    // valor_total is taken from the stored column rather than recomputed from
                    // quantidade times valor_unitario, so it holds whatever salva wrote.
                    p.setValorTotal(rs.getDouble("valor_total"));
                    p.setOrigemICMS(rs.getString("origem_icms"));
                    p.setCstICMS(rs.getString("cst_icms"));
                    p.setValorBaseCalculoICMS(rs.getDouble("valor_base_calculo_icms"));
                    p.setPercentualICMS(rs.getDouble("percentual_icms"));
                    p.setValorICMS(rs.getDouble("valor_icms"));
                    p.setCstIPI(rs.getString("cst_ipi"));
                    p.setValorBaseCalculoIpi(rs.getDouble("valor_base_calculo_ipi"));
                    p.setPercentualIPI(rs.getDouble("percentual_ipi"));
                    p.setValorIPI(rs.getDouble("valor_ipi"));
                    p.setCstPIS(rs.getString("cst_pis"));
                    p.setValorBaseCalculoPIS(rs.getDouble("valor_base_calculo_pis"));
                    p.setPercentualPIS(rs.getDouble("percentual_pis"));
                    p.setValorPIS(rs.getDouble("valor_pis"));
                    p.setCstCOFINS(rs.getString("cst_cofins"));
                    p.setValorBaseCalculoCOFINS(rs.getDouble("valor_base_calculo_cofins"));
                    p.setPercentualCOFINS(rs.getDouble("percentual_cofins"));
                    p.setValorCOFINS(rs.getDouble("valor_cofins"));
                    p.setValorBaseCalculoICMSSubst(rs.getDouble("valor_base_calculo_icms_subst"));
                    p.setValorICMSSubst(rs.getDouble("valor_icms_subst"));
                    listaProdutoNFe.add(p);
                }while(rs.next());
            }
            
            return listaProdutoNFe;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Produtos da NFe do banco: "+ex);
            return null;
        }
    }
    
    /**
     * Filters by the given request id and returns pegaListaBanco's result unchanged, including
     * null on error.
     */
    public static List<ProdutoNFe> listaProdutosDaNFe(int idSolicitacaoNFe){
        String sql = "SELECT * FROM dbsafras.produto_nfe WHERE fk_nfe_solicitada = '"+idSolicitacaoNFe+"';";
        List<ProdutoNFe> listaProdutoNFe = new ArrayList();
        listaProdutoNFe = pegaListaBanco(sql);
        return listaProdutoNFe;
    }
    
    
    
    
    
}
