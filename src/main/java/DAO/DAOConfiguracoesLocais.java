/*
 * Stores per-computer settings in config_local_maquina, one row per machine found by the nome_pc
 * text rather than by id. salvaConfigBaisca creates the row with only the name and MAC address,
 * pesquisaConfig loads every column into a ConfiguracoesLocais, and the two updates rewrite either
 * the serial-link parameters or the device and printer settings for that name. An update that
 * matches no row changes nothing, so the basic insert must come first. alteraDadosConfigLocal also
 * replaces the settings held by the Principal singleton, so the running window sees new values
 * only after a save succeeds.
 */
package DAO;

import Control.Saude;

import Model.ConfiguracoesLocais;

import View.Principal;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class DAOConfiguracoesLocais {
    
    /**
     * When no row has this name, the result is an object with defaults, not null; null only
     * follows an exception. If several rows share the name, only the first one returned is used.
     */
    public static ConfiguracoesLocais pesquisaConfig(String nomePc){
        
        String sql = "SELECT * FROM dbsafras.config_local_maquina WHERE nome_pc = '"+nomePc+"';";
        ConfiguracoesLocais config = new ConfiguracoesLocais();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                
                config.setIdConfigMaquina(rs.getInt("id_config_local_maquina"));
                config.setNomePc(rs.getString("nome_pc"));
                config.setEnderecoMac(rs.getString("endereco_MAC"));
                // The column is spelled balcanca_conectada here and in alteraDadosConfigLocal, so
                // the two must change together if the table column is renamed.
                config.setBalancaConectada(rs.getInt("balcanca_conectada"));
                config.setPortaSerialBalanca(rs.getString("porta_serial_balanca"));
                config.setIdBalanca(rs.getInt("id_balanca"));
                config.setTipoConexaoBalanca(rs.getInt("tipo_conexao_balanca"));
                config.setBitsSegundo(rs.getInt("bits_por_segundo"));
                config.setBitsDados(rs.getInt("bits_de_dados"));
                config.setParidade(rs.getString("paridade"));
                // bits_de_parada is read as a double so that a fractional stop-bit setting such as
                // 1.5 fits.
                config.setBitsDeParada(rs.getDouble("bits_de_parada"));
                config.setControleFluxo(rs.getString("controle_fluxo"));
                config.setEnderecoIpEthernet(rs.getString("endereco_ip_porta_ethernet"));
                config.setPortaEthernet(rs.getString("porta_ethernet"));
                config.setMedidorUmidadeConectado(rs.getInt("medidor_umidade_conectado"));
                config.setPortaSerialMedidorUmidade(rs.getString("porta_serial_medidor_umidade"));
                config.setImpressoraPreferida(rs.getString("impressora_preferida"));
                config.setSincSleep(rs.getInt("sinc_sleep"));
                config.setImpressoraMatricial(rs.getInt("impressora_matricial"));
                config.setImprimirDuasViasMatricial(rs.getInt("imprimir_duas_vias_matricial"));
                config.setImprimirTicketAoGravar(rs.getInt("imprimir_ticket_ao_gravar"));
                config.setUtilizaTAG(rs.getInt("utiliza_tag"));
                config.setPortaSerialTAG(rs.getString("porta_serial_tag"));
                config.setAbrirTelaPesagemAutomaticaIniciar(rs.getInt("abrir_tela_pesagem_automatica_iniciar"));
            }
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao buscar configuracoes locais do PC: " + ex);
            return null;
        }
        return config;
        
        
        
    }
    
    /**
     * Only the name and MAC are written, and all other columns start at the table defaults.
     * Nothing here checks for an existing row, so a second call with the same name adds a second
     * row.
     */
    public static void salvaConfigBaisca(ConfiguracoesLocais c){
        //salva no banco de dados o nome do PC e o endereço MAC
        String sql = "INSERT INTO `dbsafras`.`config_local_maquina` (`nome_pc`, `endereco_MAC`) VALUES ('"+c.getNomePc()+"', '"+c.getEnderecoMac()+"');";
        try {
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar configurações locais basicas: " + ex);
        }
    }
    
    
    /**
     * Touches only the five serial parameters; port names and device flags are left to
     * alteraDadosConfigLocal. The WHERE clause uses nome_pc, so every row with that name is
     * updated.
     */
    public static void alteraConfigRS232(ConfiguracoesLocais c ){
        //atualiza as configurações de comunicação serial
        String sql = "UPDATE `dbsafras`.`config_local_maquina` SET `bits_por_segundo`='"+c.getBitsSegundo()+"', `bits_de_dados`='"+c.getBitsDados()+"', `paridade`='"
                +c.getParidade()+"', `bits_de_parada`='"+c.getBitsDeParada()+"', `controle_fluxo`='"+c.getControleFluxo()+"' WHERE `nome_pc`='"+c.getNomePc()+"';";
        try {
            Saude.save(sql);
        } catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar Configurações RS232" + ex);
        }
        
    }
    
    /**
     * The printer name goes through String.valueOf, so a null name is stored as the text null.
     * Each backslash is then doubled, e.g. \\SRV\Laser becomes \\\\SRV\\Laser, so that MySQL's
     * string-literal escaping stores the original single backslashes. The other text fields are
     * concatenated as they are.
     */
    public static void alteraDadosConfigLocal(ConfiguracoesLocais c){
        //atualiza as configurações locais da máquina e as mantém na tela principal
        String sql = "UPDATE `dbsafras`.`config_local_maquina` SET `balcanca_conectada`='"+c.getBalancaConectada()+"', `id_balanca`='"+c.getIdBalanca()+"', `tipo_conexao_balanca`='"
                +c.getTipoConexaoBalanca()+"', `endereco_ip_porta_ethernet`='"+c.getEnderecoIpEthernet()+"', `porta_ethernet`='"+c.getPortaEthernet()+"', `medidor_umidade_conectado`='"
                +c.getMedidorUmidadeConectado()+"', `porta_serial_medidor_umidade`='"+c.getPortaSerialMedidorUmidade()+"', `impressora_preferida`='"+String.valueOf(c.getImpressoraPreferida()).replace("\\", "\\\\")+"', `porta_serial_balanca`='"
                + c.getPortaSerialBalanca()+ "', `sinc_sleep`='" + c.getSincSleep() + "', `impressora_matricial`='" + c.getImpressoraMatricial() + "', `imprimir_duas_vias_matricial`='"
                + c.getImprimirDuasViasMatricial() + "', `imprimir_ticket_ao_gravar`='" + c.getImprimirTicketAoGravar() + "', `utiliza_tag` = '"+c.getUtilizaTAG() + "', `porta_serial_tag` = '"+ c.getPortaSerialTAG() 
                + "', `abrir_tela_pesagem_automatica_iniciar` = '"+c.getAbrirTelaPesagemAutomaticaIniciar()
                + "'  WHERE `nome_pc`='"+c.getNomePc()+"';";
        try {
            Saude.save(sql);
            // The assignment runs only after save returns, so a failed save leaves the screen's
            // settings unchanged. Principal receives the same object c, so later changes to c also
            // show up there.
            Principal.getInstance().configuracoesLocais = c;
        } catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar Configurações Locais" + ex);
        }
        
    }
    
}
