package DAO;

import Control.Saude;

import Model.TaxaDescontoUmidade;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTaxaDescontoUmidade {
    
    /*Este metodo recebe uma lista de objeto do tipo TaxaDescontoUmidade e salva no banco de dados.
    Recebe também o id do gräo ao qual cada item da lista pertence.*/
    public void salvaListaDesconto(List<TaxaDescontoUmidade> listaTaxaDescontoUmidade, int idGrao){
        
        try {
            for (TaxaDescontoUmidade t : listaTaxaDescontoUmidade) {
                
                String sql = "INSERT INTO `dbsafras`.`taxa_desconto_umidade` (`fk_grao`, `vesao`, `percentual_umidade`, `percentual_desconto`) VALUES ('" + idGrao + "', '" + t.getVersao() + "', '" + t.getPorcentualUmidade() + "', '" + t.getPorcentualDesconto() + "');";
                Saude.save(sql);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela de taxa de desconto de umidade");
            throw new RuntimeException("Erro ao salvar na tabela de taxa de desconto de umidade", ex);
        }
        
        
    }
    
    /*Este método recebe um id de um grão e pesquisa e lista todos os percentuais de desconto referentes a esse grão*/
    public List<TaxaDescontoUmidade> pesquisaPorIdGrao(int idGrao){
    String sql = "SELECT * FROM dbsafras.taxa_desconto_umidade where fk_grao = "+ idGrao + ";";
    List<TaxaDescontoUmidade> listaTaxaUmidade = new ArrayList<>();

        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do{
                TaxaDescontoUmidade t = new TaxaDescontoUmidade();
                t.setId(rs.getInt("id"));
                t.setFkGrao(rs.getInt("fk_grao"));
                t.setVersao(rs.getInt("vesao"));
                t.setPorcentualUmidade(rs.getDouble("percentual_umidade"));
                t.setPorcentualDesconto(rs.getDouble("percentual_desconto"));

                listaTaxaUmidade.add(t);

                }while(rs.next());
            }
            return listaTaxaUmidade;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar taxa de desconto por umidade"+ ex);
            return null;
        }

       
    }
     /*Este método recebe o id do gräo e o percentual de umidade do ticket e retorna um objeto com os dados de percentual de desconto 
     referente a este gräo e este percentual de umidade*/
     public static TaxaDescontoUmidade pesquisaidGraoPorcentualUmidade(int fkGrao, double porcentualUmidade){
         String sql = "SELECT * FROM dbsafras.taxa_desconto_umidade WHERE fk_grao = '" + fkGrao+ "' AND percentual_umidade = '" + porcentualUmidade + "';";
         TaxaDescontoUmidade taxa = new TaxaDescontoUmidade();
         try {
             ResultSet rs = Saude.busca(sql);
             if (rs != null && rs.next()){
                taxa.setId(rs.getInt("id"));
                taxa.setFkGrao(rs.getInt("fk_grao"));
                taxa.setVersao(rs.getInt("vesao"));
                taxa.setPorcentualUmidade(rs.getDouble("percentual_umidade"));
                taxa.setPorcentualDesconto(rs.getDouble("percentual_desconto"));
             }
            return taxa;         
             
         } catch (Exception ex) {
             JOptionPane.showMessageDialog(null,"Erro ao capturar taxa de desconto por umidade"+ ex);
             return null;
         }
         
     }
    
    
    
}
