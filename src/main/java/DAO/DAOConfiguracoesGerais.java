/*
 * Manages the single row of storage-wide settings in configuracoes_gerais_armazenagem, always
 * addressed as id_config_geral_armazenagem = 1. primeiroCadastroConfigGerais creates that row,
 * buscaConfigGeral copies its columns into a ConfiguracoesGerais, and the two update methods each
 * write a separate subset back: one the storage and automatic NFe settings, the other the XML
 * folders and starting NFe number. The read and the updates only find data if the first insert
 * produced id 1, so that insert must run once on an empty table before anything else.
 */
package DAO;

import Control.Saude;

import Model.ConfiguracoesGerais;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOConfiguracoesGerais {
    
    /**
     * Only taxa_quebra_tecnica_mensal is given, as 0; the other columns take whatever defaults the
     * table defines. Calling it again adds another row that the other methods never read, since
     * they all address id 1.
     */
    public static void primeiroCadastroConfigGerais(){
        //cria o registro inicial das configurações gerais
        String sql = "INSERT INTO `dbsafras`.`configuracoes_gerais_armazenagem` (`taxa_quebra_tecnica_mensal`) VALUES ('0');";
        try {
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao efetuar o primeiro cadastro das configurações gerais no sistemas: " + ex);
        }
        
    }
    
    public static ConfiguracoesGerais buscaConfigGeral(){
        ConfiguracoesGerais configGeral = new ConfiguracoesGerais();
        String sql = "SELECT * FROM dbsafras.configuracoes_gerais_armazenagem WHERE id_config_geral_armazenagem = '1';";
        //como a busca estará sempre na linha 1 do banco não será necessário passar variáveis para query...
        try {
            ResultSet rs = Saude.busca(sql);
            // If row 1 is missing, the returned object keeps its constructor defaults rather than
            // being null; null means an exception was caught.
            if (rs != null && rs.next()){
                configGeral.setIdConfigGeral(rs.getInt("id_config_geral_armazenagem"));
                configGeral.setTaxaQuebraTecnicaMensal(rs.getDouble("taxa_quebra_tecnica_mensal"));
                configGeral.setTipoCobrancaQuebraTecnica(rs.getInt("tipo_cobranca_quebra_tecnica"));
                configGeral.setTipoCarenciaQuebraTecnica(rs.getInt("tipo_carencia_quebra_tecnica"));
                // Column and setter names do not always match here (tipo_cobranca_unica_periodo
                // feeds setTipoCobrancaUnicaQuebraTecnica), so a rename must follow this column
                // list and the one in alterarDadosConfiguracoesGerais together.
                configGeral.setTipoCobrancaUnicaQuebraTecnica(rs.getInt("tipo_cobranca_unica_periodo"));
                configGeral.setValorTaxaExpedicao(rs.getDouble("valor_taxa_expedicao"));
                configGeral.setValorTaxaDeArmazenagemQuinzenal(rs.getDouble("valor_taxa_armazenagem_quinzenal"));
                configGeral.setCarenciaCobrancaArmazenagem(rs.getInt("carencia_cobranca_armazenagem"));
                configGeral.setInfluenciaQuebraTecnicaNoCalculoArmazenagem((rs.getInt("influencia_quebra_tecnica_calculo_armazenagem")));
                configGeral.setSugerirDadosUltimaPesagemPlaca((rs.getInt("sugerir_dados_ultima_pesagem_placa")));
                
                // The four folder paths and numero_nfe_inicial are read here but written only by
                // alterarDadosConfiguracoesNFe, never by alterarDadosConfiguracoesGerais.
                configGeral.setPastaXMLNfeSolicitacao(rs.getString("pasta_xml_nfe_solicitada"));
                configGeral.setPastaXMLNfeAutotizada(rs.getString("pasta_xml_nfe_autorizada"));
                configGeral.setPastaXMLNfeCancelada(rs.getString("pasta_xml_nfe_cancelada"));
                configGeral.setPastaXMLNfeReimprimir(rs.getString("pasta_xml_nfe_reimpressao"));
                
                configGeral.setSugerirPlacasRecepcionadas(rs.getInt("sugerir_placas_recepcionadas"));
                
                configGeral.setNumeroNFeinicial(rs.getInt("numero_nfe_inicial"));
                
                configGeral.setGerarNFeAutomaticamenteCarga(rs.getInt("gerar_nfe_automaticamente_carga"));
                configGeral.setFkCategoriaNFeGeradaAutomaticamenteCarga(rs.getInt("fk_categoria_nfe_gerada_automaticamente_carga"));
                
                configGeral.setGerarNFeAutomaticamenteDescarga(rs.getInt("gerar_nfe_automaticamente_descarga"));
                configGeral.setFkCategoriaNFeGeradaAutomaticamenteDescarga(rs.getInt("fk_categoria_nfe_gerada_automaticamente_descarga"));
                
                
                
            }
            
        } catch ( Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao buscar configuração geral: " + ex);
            return null;
            
        }
        return configGeral;
    }
    
    public static void alterarDadosConfiguracoesGerais(ConfiguracoesGerais c){
        // Writes every setting read by buscaConfigGeral except the four XML folder paths and
        // numero_nfe_inicial, so saving an object loaded from the database leaves those five
        // columns untouched. Numbers are concatenated in their Java string form inside quotes,
        // e.g. a monthly rate of 0.25 becomes '0.25'.
        String sql = "UPDATE `dbsafras`.`configuracoes_gerais_armazenagem` SET `taxa_quebra_tecnica_mensal`='" + c.getTaxaQuebraTecnicaMensal()
                + "', `tipo_cobranca_quebra_tecnica`='" + c.getTipoCobrancaQuebraTecnica() + "', `tipo_carencia_quebra_tecnica`='" + c.getTipoCarenciaQuebraTecnica() 
                + "', `tipo_cobranca_unica_periodo`='" + c.getTipoCobrancaUnicaQuebraTecnica() + "', `valor_taxa_expedicao`='" + c.getValorTaxaExpedicao() + "', "
                + "`valor_taxa_armazenagem_quinzenal`='" + c.getValorTaxaDeArmazenagemQuinzenal() + "', `carencia_cobranca_armazenagem`='"
                + c.getCarenciaCobrancaArmazenagem() + "', `influencia_quebra_tecnica_calculo_armazenagem`='" + c.getInfluenciaQuebraTecnicaNoCalculoArmazenagem() + "', "
                + "`sugerir_dados_ultima_pesagem_placa` = '" + c.getSugerirDadosUltimaPesagemPlaca() + "', `sugerir_placas_recepcionadas` = '" + c.getSugerirPlacasRecepcionadas() + "', `gerar_nfe_automaticamente_carga`='" + 
                c.getGerarNFeAutomaticamenteCarga() + "', `fk_categoria_nfe_gerada_automaticamente_carga`='" + c.getFkCategoriaNFeGeradaAutomaticamenteCarga() +
                "', `gerar_nfe_automaticamente_descarga`='" + c.getGerarNFeAutomaticamenteDescarga() + "', `fk_categoria_nfe_gerada_automaticamente_descarga`='" + c.getFkCategoriaNFeGeradaAutomaticamenteDescarga() + 
                "' WHERE `id_config_geral_armazenagem`='1';";
        try {
            // Errors are shown in a dialog and not rethrown, so the caller cannot tell whether the
            // settings were stored.
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar Configurações gerais: " + ex);
        }
    }
    
    
    public static void alterarDadosConfiguracoesNFe(ConfiguracoesGerais c){
        // Covers exactly the five columns that the general update skips. The folder paths pass
        // through Saude.escapa, and the starting NFe number is written directly.
        String sql = "UPDATE `dbsafras`.`configuracoes_gerais_armazenagem` SET `pasta_xml_nfe_solicitada`='" + Saude.escapa(c.getPastaXMLNfeSolicitacao())
                + "', `pasta_xml_nfe_autorizada`='" + Saude.escapa(c.getPastaXMLNfeAutotizada()) + "', `pasta_xml_nfe_cancelada`='" + Saude.escapa(c.getPastaXMLNfeCancelada()) +
                "', `pasta_xml_nfe_reimpressao`='" + Saude.escapa(c.getPastaXMLNfeReimprimir()) + "', `numero_nfe_inicial`='"+c.getNumeroNFeinicial()+"' WHERE `id_config_geral_armazenagem`='1';";
        try {
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar Configurações gerais (NFe): " + ex);
        }
    }
    
    
}
