/*
 * Maps the grain settings of a product between a Grao object and the graos table, keyed by the
 * product id held in fk_produto. salva builds one INSERT with every setting and then reads back
 * the newest id_grao for that product. listaGraoId joins graos with produtos to refill a Grao, and
 * editaGrao rewrites the settings of that product's rows. All SQL text goes through Saude.save or
 * Saude.busca, and failures appear in a Swing dialog instead of being thrown, so salva returns 0,
 * listaGraoId returns null, and editaGrao gives the caller no sign.
 */
package DAO;

import Control.Saude;

import Model.Grao;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOGrao {
    
    
    
    /**
     * Inserts the grain settings and returns the new row's id, taken as the highest id_grao stored
     * for the same fk_produto. If another insert for the same product ran between the two
     * statements, that row's id would be returned instead.
     */
    public int salva(Grao g){
        // Stays 0 unless the read-back reaches the assignment below, so 0 is what callers get on
        // any failure.
        int idGrao = 0;        
        try {
            // Columns and VALUES are matched by position, 34 of each, so a column added, removed
            // or moved here must change in the same place in the value list. Every value, numbers
            // included, is written as a quoted literal, so a flag of 1 becomes '1'. Column
            // spellings such as limte_verde and calcuca_quebrados must stay as written, because
            // listaGraoId and editaGrao use the same names.
            String sql = "INSERT INTO `dbsafras`.`graos` " +
                            "(`fk_produto`, `exige_classificacao_entrada`, `exige_classificacao_saida`, `obrigatorio_num_nf_descarga`, `nao_desconto_carga`, " +
                            "`nao_desconta_descarga`, `obrigatorio_transgenia`, `limite_impureza`, `limite_ardido`, `limite_quebrado`, `limte_verde`, " +
                            "`limite_total_avariados`, `limite_carunchado`, `limite_queimados`, `limite_mofados`, `limite_umidade`, `calcula_impureza`, `calcula_ardido`, " +
                            "`calcuca_quebrados`, `calcula_verdes`, `calcula_total_avariados`, `calcula_carunchados`, `calcula_queimados`, `calcula_mofados`, " +
                            "`tolerancia_impureza`, `tolerancia_ardidos`, `tolerancia_quebrados`, `tolerancia_verdes`, `tolerancia_total_avariados`, `tolerancia_carunchados`, " +
                            "`tolerancia_queimados`, `tolerancia_mofados`, `informar_taxa_desconto_ticket` , `calcular_desconto_umidade_peso_liquido`) " +
                           "VALUES " +
                            "('"+g.getFkProduto()+"', "
                            + "'"+g.getExigeClassificacaoEntrada()+"', "
                            + "'"+g.getExigeClassificacaoSaida()+"', "
                            + "'"+g.getObrigatorioNfDesgarga()+"', "
                            + "'"+g.getNaoDescontoCarga()+"', "
                            + "'"+g.getNaoDescontaDescarga()+"', "
                            + "'"+g.getObrigatorioTransgenia()+"', "
                            + "'"+g.getLimiteImpureza()+"', "
                            + "'"+g.getLimiteArdidos()+"', "
                            + "'"+g.getLimiteQuebrados()+"', "
                            + "'"+g.getLimiteVerdes()+"', "
                            + "'"+g.getLimiteTotalAvariados()+"', "
                            + "'"+g.getLimiteCarunchados()+"', "
                            + "'"+g.getLimiteQueimados()+"', "
                            + "'"+g.getLimiteMofados()+"', "
                            + "'"+g.getLimiteumidade()+"', "
                            + "'"+g.getCalculaImpureza()+"', "
                            + "'"+g.getCalculaArdidos()+"', "
                            + "'"+g.getCalculaQuebrados()+"', "
                            + "'"+g.getCalculaVerdes()+"', "
                            + "'"+g.getCalculaTotalAvariados()+"', "
                            + "'"+g.getCalculaCarunchados()+"', "
                            + "'"+g.getCalculaQueimados()+"', "
                            + "'"+g.getCalculaMofados()+"',"
                            + "'"+g.getToleranciaImpureza()+"', "
                            + "'"+g.getToleranciaArdidos()+"', "
                            + "'"+g.getToleranciaQuebrados()+"', "
                            + "'"+g.getToleranciaVerdes()+"', "
                            + "'"+g.getToleranciaTotalAvariados()+"', "
                            + "'"+g.getToleranciaCarunchados()+"', "
                            + "'"+g.getToleranciaQueimados()+"', "
                            + "'"+g.getToleranciaMofados()+"', "
                            + "'"+g.getInformarTaxaDescontoTicket()+"', "
                            + "'"+ g.getDescontaUmidadePesoLiquido() +"');";
                // The insert has to run before the MAX query below, otherwise the new row would
                // not be counted.
                Saude.save(sql);
                // With several graos rows for one product this picks the largest id, and with none
                // the aggregate yields SQL NULL.
                String sqlMaxId = "SELECT MAX(id_grao) FROM graos WHERE fk_produto = '"+g.getFkProduto()+"';";
                
                ResultSet rs = Saude.busca(sqlMaxId);
                // An aggregate query without GROUP BY returns exactly one row, so next() is called
                // once and its result is not checked.
                rs.next();
                
                // The value is read by the label MAX(id_grao), so giving the expression an alias
                // in the query would require changing this label too; a SQL NULL reads as 0
                // through getInt.
                idGrao = rs.getInt("MAX(id_grao)");
                                
        } catch (Exception ex) {
            // Only the user is told. Every step that can throw comes before the assignment, so the
            // method then returns 0.
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela graos: " + ex);
        }
        
        return idGrao;
    }
    
    /**
     * Loads the settings from the first joined row for the given product. It returns a filled Grao
     * when a row is found, a Grao as new Grao() left it when busca gives null or nothing matches,
     * and null when an exception is caught. Callers can tell "not found" from real data only by
     * the fields.
     */
    public static Grao listaGraoId(int idProduto){
        // The INNER JOIN needs both a produtos row and a graos row for the id; a product without
        // grain settings reads as not found.
        String sql = "SELECT produtos.*, graos.* FROM produtos INNER JOIN graos ON produtos.id_produto = graos.fk_produto where graos.fk_produto = "+idProduto+";";
        
        Grao g = new Grao();
        
        try {
            ResultSet rs = Saude.busca(sql);
            
            // A null from busca is treated like an empty result and returns the unfilled Grao.
            if(rs != null){
                // Only the first row is read; any further graos rows for the same product are
                // ignored.
                if(rs.next()){
                    
                    g.setIdGrao(rs.getInt("id_grao"));
                    g.setFkProduto(rs.getInt("fk_produto"));
                    g.setDescricao(rs.getString("descricao"));
                    g.setExigeClassificacaoEntrada(rs.getInt("exige_classificacao_entrada"));
                    g.setExigeClassificacaoSaida(rs.getInt("exige_classificacao_saida"));
                    g.setObrigatorioNfDesgarga(rs.getInt("obrigatorio_num_nf_descarga"));
                    g.setLimiteImpureza(rs.getDouble("limite_impureza"));
                    g.setLimiteArdidos(rs.getDouble("limite_ardido"));
                    g.setLimiteQuebrados(rs.getDouble("limite_quebrado"));
                    // Column names here must match the spellings used in salva and editaGrao,
                    // limte_verde and calcuca_quebrados included.
                    g.setLimiteVerdes(rs.getDouble("limte_verde"));
                    g.setLimiteTotalAvariados(rs.getDouble("limite_total_avariados"));
                    g.setLimiteCarunchados(rs.getDouble("limite_carunchado"));
                    g.setLimiteQueimados(rs.getDouble("limite_queimados"));
                    g.setLimiteMofados(rs.getDouble("limite_mofados"));
                    g.setLimiteumidade(rs.getDouble("limite_umidade"));
                    g.setCalculaImpureza(rs.getInt("calcula_impureza"));
                    g.setCalculaArdidos(rs.getInt("calcula_ardido"));
                    g.setCalculaQuebrados(rs.getInt("calcuca_quebrados"));
                    g.setCalculaVerdes(rs.getInt("calcula_verdes"));
                    g.setCalculaTotalAvariados(rs.getInt("calcula_total_avariados"));
                    g.setCalculaCarunchados(rs.getInt("calcula_carunchados"));
                    g.setCalculaQueimados(rs.getInt("calcula_queimados"));
                    g.setCalculaMofados(rs.getInt("calcula_mofados"));
                    g.setNaoDescontoCarga(rs.getInt("nao_desconto_carga"));
                    g.setNaoDescontaDescarga(rs.getInt("nao_desconta_descarga"));
                    g.setObrigatorioTransgenia(rs.getInt("obrigatorio_transgenia"));
                    g.setToleranciaImpureza(rs.getDouble("tolerancia_impureza"));
                    g.setToleranciaArdidos(rs.getDouble("tolerancia_ardidos"));
                    g.setToleranciaQuebrados(rs.getDouble("tolerancia_quebrados"));
                    g.setToleranciaVerdes(rs.getDouble("tolerancia_verdes"));
                    g.setToleranciaTotalAvariados(rs.getDouble("tolerancia_total_avariados"));
                    g.setToleranciaCarunchados(rs.getDouble("tolerancia_carunchados"));
                    g.setToleranciaQueimados(rs.getDouble("tolerancia_queimados"));
                    g.setToleranciaMofados(rs.getDouble("tolerancia_mofados"));
                    g.setInformarTaxaDescontoTicket(rs.getInt("informar_taxa_desconto_ticket"));
                    g.setDescontaUmidadePesoLiquido(rs.getInt("calcular_desconto_umidade_peso_liquido"));
                }
                                
            }
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro buscar Grao no banco de dados: " + ex);
            // null marks a failed read, distinct from the blank Grao returned when nothing
            // matches.
            g = null;
        }
        return g;
    }
    
    /**
     * Overwrites every setting of all graos rows whose fk_produto equals g's product id; id_grao
     * and fk_produto are not changed. If no row matches, the statement changes nothing, and this
     * method does not check how many rows were affected.
     */
    public static void editaGrao(Grao g){
        try {
            
            // The SET list names the same columns as the INSERT in salva except fk_produto, so a
            // new setting has to be added in salva, listaGraoId and here alike.
            String sql = "UPDATE `dbsafras`.`graos` "
                    + "SET `exige_classificacao_entrada`='"+g.getExigeClassificacaoEntrada()+"', "
                    + "`exige_classificacao_saida`='"+g.getExigeClassificacaoSaida()+"', "
                    + "`obrigatorio_num_nf_descarga`='"+g.getObrigatorioNfDesgarga()+"', "
                    + "`nao_desconto_carga`='"+g.getNaoDescontoCarga()+"', "
                    + "`nao_desconta_descarga`='"+g.getNaoDescontaDescarga()+"', "
                    + "`obrigatorio_transgenia`='"+g.getObrigatorioTransgenia()+"', "
                    + "`limite_impureza`='"+g.getLimiteImpureza()+"', "
                    + "`limite_ardido`='"+g.getLimiteArdidos()+"', "
                    + "`limite_quebrado`='"+g.getLimiteQuebrados()+"', "
                    + "`limte_verde`='"+g.getLimiteVerdes()+"', "
                    + "`limite_total_avariados`='"+g.getLimiteTotalAvariados()+"', "
                    + "`limite_carunchado`='"+g.getLimiteCarunchados()+"', "
                    + "`limite_queimados`='"+g.getLimiteQueimados()+"', "
                    + "`limite_mofados`='"+g.getLimiteMofados()+"', "
                    + "`limite_umidade`='"+g.getLimiteumidade()+"', "
                    + "`calcula_impureza`='"+g.getCalculaImpureza()+"', "
                    + "`calcula_ardido`='"+g.getCalculaArdidos()+"', "
                    + "`calcuca_quebrados`='"+g.getCalculaQuebrados()+"', "
                    + "`calcula_verdes`='"+g.getCalculaVerdes()+"', "
                    + "`calcula_total_avariados`='"+g.getCalculaTotalAvariados()+"', "
                    + "`calcula_carunchados`='"+g.getCalculaCarunchados()+"', "
                    + "`calcula_queimados`='"+g.getCalculaQueimados()+"', "
                    + "`calcula_mofados`='"+g.getCalculaMofados()+"', "
                    + "`tolerancia_impureza`='"+g.getToleranciaImpureza()+"', "
                    + "`tolerancia_ardidos`='"+g.getToleranciaArdidos()+"', "
                    + "`tolerancia_quebrados`='"+g.getToleranciaQuebrados()+"', "
                    + "`tolerancia_verdes`='"+g.getToleranciaVerdes()+"', "
                    + "`tolerancia_total_avariados`='"+g.getToleranciaTotalAvariados()+"', "
                    + "`tolerancia_carunchados`='"+g.getToleranciaCarunchados()+"', "
                    + "`tolerancia_queimados`='"+g.getToleranciaQueimados()+"', "
                    + "`tolerancia_mofados`='"+g.getToleranciaMofados()+"', "
                    + "`informar_taxa_desconto_ticket`='"+g.getInformarTaxaDescontoTicket()+"', "
                    + "`calcular_desconto_umidade_peso_liquido`='"+g.getDescontaUmidadePesoLiquido()+"' WHERE `fk_produto`='"+g.getFkProduto()+"';";
            
            Saude.save(sql);
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar grao: " + ex);
        }
    }
    
    
}
