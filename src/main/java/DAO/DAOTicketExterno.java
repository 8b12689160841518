/*
 * Stores and reads external weighing tickets in tickets_externos: weights, vehicle, depositor,
 * farm, plot, material, harvest and each grain defect measure with its discount. salva writes a
 * ticket and reads back its id. The listing methods only build a SELECT and hand it to pegaDoBanco
 * for many rows or to pegaTicketBanco for one, and both map the same columns. cancelaTicketExterno
 * sets status 1, and the active-only list and the weight sum keep status 0. Caught errors are
 * shown in a dialog and turned into 0, null or no action.
 */
package DAO;

import Control.Saude;

import Model.TicketExterno;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTicketExterno {
    
    /**
     * Returns the new ticket's id, or 0 after the error dialog when the insert or the id lookup
     * throws.
     */
    public static int salva(TicketExterno t) {
        
        try {
            // Column names and values are paired by position, so a column added to one list must
            // go in the same place in the other. Every value, numbers included, is written as a
            // quoted string, and dates enter as their toString text.
            String sql = "INSERT INTO `dbsafras`.`tickets_externos` (`numero_ticket_externo`, `fk_armazem`, `placa`, `fk_motorista`, `primeira_pesagem`, `segunda_pesagem`, `peso_liquido`, `data_ticket_externo`, `data_lancamento_sistema`, `id_usuario_lancamento`, `status`, `fk_depositante`, `fk_fazenda`, `fk_talhao`, `fk_material`, `observacao`" +
                    " , `fk_safra`, `umidade`, `desconto_umidade`, `impureza`, `desconto_impureza`, `ardidos`, `desconto_ardidos`, `quebrados`, `desconto_quebrados`, `verdes`, `desconto_verdes`, `total_avariados`, `desconto_total_avariados`, `carunchados`, `desconto_carunchados`, `queimados`, `desconto_queimados`, `mofados`, `desconto_mofados`) VALUES ('" + Saude.escapa(t.getNumeroTicketExterno())
                    + "', '" + t.getFkArmazem() + "', '" + Saude.escapa(t.getPlaca()) + "', '" + t.getFkMotorista() + "', '" + t.getPrimeiraPEsagem() + "', '" + t.getSegundaPesagem() + "', '" + t.getPesoLiquido() 
                    + "', '" + t.getDataTicketExterno() + "', '" + t.getDataLancamentoSistema() + "', '" + t.getIdUsuarioLancamento() + "', '" + t.getStatus() + "', '" + t.getFkDepositante() 
                    + "', '" + t.getFkFazenda() + "', '" + t.getFkTalhao() + "', '" + t.getFkMaterial() + "', '" + Saude.escapa(t.getObservacao()) + "', '" + t.getFkSafra() + "', '" + t.getUmidade() + "', '" + t.getDescontoUmidade()
                    + "', '" + t.getImpureza() + "', '" + t.getDescontoImpureza() + "', '" + t.getArdidos() + "', '" + t.getDescontoArdidos() + "', '" + t.getQuebrados() + "', '" + t.getDescontoQuebrados() + "', '" + t.getVerdes() 
                    + "', '" + t.getDescontoVerdes() + "', '" + t.getTotalAvariados() + "', '" + t.getDescontoTotalAvariados() + "', '" + t.getCarunchados() + "', '" + t.getDescontoCarunchados() + "', '" + t.getQueimados() + "', '" + t.getDescontoQueimados() 
                    + "', '" + t.getMofados() + "', '" + t.getDescontoMofados() + "');";
            Saude.save(sql);

            //Faz a consulta que retorna o id do ultimo ticket salvo.
            String sqlMaxId = "SELECT MAX(id_ticket_externo) FROM tickets_externos"
                    + " WHERE fk_depositante = ? AND id_usuario_lancamento = ?;";
            // Takes the highest id among tickets with this depositante and launching user as the
            // new row's id. For example, if that pair's rows have ids 40 and 57 plus the new 63,
            // the query yields 63.
            return Saude.buscaInteiro(sqlMaxId, t.getFkDepositante(), t.getIdUsuarioLancamento());

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar Ticket Externo: "+ ex);
            return 0;
        }

    }
    
    /**
     * Runs any query whose rows carry every tickets_externos column read below, and keeps the
     * query's row order. If a column is missing, a SQLException is thrown and the method returns
     * null after the dialog. When there are no rows, the list comes back empty.
     */
    public static List<TicketExterno> pegaDoBanco(String sql){
        List<TicketExterno> listaTickets = new ArrayList<>();
        
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do {
                    TicketExterno t = new TicketExterno();
                    t.setIdTicketExterno(rs.getInt("id_ticket_externo"));
                    t.setNumeroTicketExterno(rs.getString("numero_ticket_externo"));
                    t.setFkArmazem(rs.getInt("fk_armazem"));
                    t.setPlaca(rs.getString("placa"));
                    t.setFkMotorista(rs.getInt("fk_motorista"));
                    t.setPrimeiraPEsagem(rs.getDouble("primeira_pesagem"));
                    t.setSegundaPesagem(rs.getDouble("segunda_pesagem"));                    
                    t.setPesoLiquido(rs.getDouble("peso_liquido"));                    
                    // The ticket date is read as a java.sql.Date, but the launch date is read as
                    // plain text.
                    t.setDataTicketExterno(rs.getDate("data_ticket_externo"));                    
                    t.setDataLancamentoSistema(rs.getString("data_lancamento_sistema"));                    
                    t.setIdUsuarioLancamento(rs.getInt("id_usuario_lancamento"));                    
                    t.setStatus(rs.getInt("status"));                    
                    t.setFkDepositante(rs.getInt("fk_depositante"));                    
                    t.setFkFazenda(rs.getInt("fk_fazenda"));                    
                    t.setFkTalhao(rs.getInt("fk_talhao"));                    
                    t.setFkMaterial(rs.getInt("fk_material"));                    
                    t.setObservacao(rs.getString("observacao"));                    
                    t.setFkSafra(rs.getInt("fk_safra"));                    
                    t.setUmidade(rs.getDouble("umidade"));
                    t.setDescontoUmidade(rs.getDouble("desconto_umidade"));
                    t.setImpureza(rs.getDouble("impureza"));
                    t.setDescontoImpureza(rs.getDouble("desconto_impureza"));
                    t.setArdidos(rs.getDouble("ardidos"));                    
                    t.setDescontoArdidos(rs.getDouble("desconto_ardidos"));                    
                    t.setQuebrados(rs.getDouble("quebrados"));
                    t.setDescontoQuebrados(rs.getDouble("desconto_quebrados"));
                    t.setVerdes(rs.getDouble("verdes"));
                    t.setDescontoVerdes(rs.getDouble("desconto_verdes"));
                    t.setTotalAvariados(rs.getDouble("total_avariados"));                    
                    t.setDescontoTotalAvariados(rs.getDouble("desconto_total_avariados"));                    
                    t.setCarunchados(rs.getDouble("carunchados"));                   
                    t.setDescontoCarunchados(rs.getDouble("desconto_carunchados"));                    
                    t.setQueimados(rs.getDouble("queimados"));                    
                    t.setDescontoQueimados(rs.getDouble("desconto_queimados"));                    
                    t.setMofados(rs.getDouble("mofados"));                    
                    t.setDescontoMofados(rs.getDouble("desconto_mofados"));
                    listaTickets.add(t);

                } while (rs.next());
            }     
            
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista tickets externos do banco: " + ex);
            return null;
        }
        return listaTickets;
    }
        
    /**
     * Reads only the first row. With no row it still returns a new TicketExterno with no field
     * filled from the database, so not found is not null; null here means a SQLException.
     */
    public static TicketExterno pegaTicketBanco(String sql){
        
        try {
            ResultSet rs = Saude.busca(sql);
            TicketExterno t = new TicketExterno();
            if (rs != null && rs.next()) {
                t.setIdTicketExterno(rs.getInt("id_ticket_externo"));
                t.setNumeroTicketExterno(rs.getString("numero_ticket_externo"));
                t.setFkArmazem(rs.getInt("fk_armazem"));
                t.setPlaca(rs.getString("placa"));
                t.setFkMotorista(rs.getInt("fk_motorista"));
                t.setPrimeiraPEsagem(rs.getDouble("primeira_pesagem"));
                t.setSegundaPesagem(rs.getDouble("segunda_pesagem"));                    
                t.setPesoLiquido(rs.getDouble("peso_liquido"));                    
                t.setDataTicketExterno(rs.getDate("data_ticket_externo"));                    
                t.setDataLancamentoSistema(rs.getString("data_lancamento_sistema"));                    
                t.setIdUsuarioLancamento(rs.getInt("id_usuario_lancamento"));                    
                t.setStatus(rs.getInt("status"));                    
                t.setFkDepositante(rs.getInt("fk_depositante"));                    
                t.setFkFazenda(rs.getInt("fk_fazenda"));                    
                t.setFkTalhao(rs.getInt("fk_talhao"));                    
                t.setFkMaterial(rs.getInt("fk_material"));                    
                t.setObservacao(rs.getString("observacao"));                    
                t.setFkSafra(rs.getInt("fk_safra"));                    
                t.setUmidade(rs.getDouble("umidade"));
                t.setDescontoUmidade(rs.getDouble("desconto_umidade"));
                t.setImpureza(rs.getDouble("impureza"));
                t.setDescontoImpureza(rs.getDouble("desconto_impureza"));
                t.setArdidos(rs.getDouble("ardidos"));                    
                t.setDescontoArdidos(rs.getDouble("desconto_ardidos"));                    
                t.setQuebrados(rs.getDouble("quebrados"));
                t.setDescontoQuebrados(rs.getDouble("desconto_quebrados"));
                t.setVerdes(rs.getDouble("verdes"));
                t.setDescontoVerdes(rs.getDouble("desconto_verdes"));
                t.setTotalAvariados(rs.getDouble("total_avariados"));                    
                t.setDescontoTotalAvariados(rs.getDouble("desconto_total_avariados"));                    
                t.setCarunchados(rs.getDouble("carunchados"));                   
                t.setDescontoCarunchados(rs.getDouble("desconto_carunchados"));                    
                t.setQueimados(rs.getDouble("queimados"));                    
                t.setDescontoQueimados(rs.getDouble("desconto_queimados"));                    
                t.setMofados(rs.getDouble("mofados"));                    
                t.setDescontoMofados(rs.getDouble("desconto_mofados"));
            }     
            return t;
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista tickets externos do banco: " + ex);
            return null;
        }
    }
    
    /**
     * Passes on whatever pegaTicketBanco returns: an unfilled ticket for an unknown id, or null on
     * a database error.
     */
    public static TicketExterno listaTicketExternoPorId(int idTicketExterno){
        String sql = "SELECT * FROM dbsafras.tickets_externos WHERE id_ticket_externo = '" + idTicketExterno + "';";
        TicketExterno ticketExterno = new TicketExterno();
        ticketExterno = pegaTicketBanco(sql);
        
        return ticketExterno;
    }
    
    /**
     * Returns the 50 rows with the highest ids, largest first, with cancelled tickets included.
     */
    public static List<TicketExterno> listaUltimos50(){
        String sql = "SELECT * FROM dbsafras.tickets_externos ORDER BY id_ticket_externo DESC LIMIT 50;";
        List<TicketExterno> listaTickets = new ArrayList<>();
        listaTickets = pegaDoBanco(sql);       
        
        return listaTickets;
    }
    
    /**
     * BETWEEN includes both end dates. Cancelled tickets are kept, and the list is sorted by
     * newest date first, with id descending to order tickets from the same day.
     */
    public static List<TicketExterno> listaEntreDatas(Date dataInicial, Date dataFinal){
       String sql = "SELECT * FROM tickets_externos WHERE data_ticket_externo BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') ORDER BY data_ticket_externo DESC, id_ticket_externo DESC;";
       List<TicketExterno> listaTicketsExternos = new ArrayList<>();
       listaTicketsExternos = pegaDoBanco(sql);   
       
       return listaTicketsExternos;
    }
    
    /**
     * Rewrites the editable fields of the row with the ticket's id. data_lancamento_sistema,
     * id_usuario_lancamento and status are not in the SET list, so launch data and a cancellation
     * survive an edit. Errors are only shown in the dialog.
     */
    public static void editaTicketExterno(TicketExterno t) {

        try {
            String sql = "UPDATE `dbsafras`.`tickets_externos` SET `numero_ticket_externo`='" + Saude.escapa(t.getNumeroTicketExterno()) + "', `fk_armazem`='" + t.getFkArmazem() + "', `placa`='" + Saude.escapa(t.getPlaca()) + "', "
                    + "`fk_motorista`='" + t.getFkMotorista() + "', `primeira_pesagem`='" + t.getPrimeiraPEsagem() + "', `segunda_pesagem`='" + t.getSegundaPesagem() + "', "
                    + "`peso_liquido`='" + t.getPesoLiquido() + "', `data_ticket_externo`='" + t.getDataTicketExterno() + "', "
                    + "`fk_depositante`='" + t.getFkDepositante() + "', `fk_fazenda`='" + t.getFkFazenda() + "', `fk_talhao`='" + t.getFkTalhao() + "', "
                    + "`fk_material`='" + t.getFkMaterial() + "', `observacao`='" + Saude.escapa(t.getObservacao()) + "', `fk_safra`='" + t.getFkSafra() + "' , `umidade`='" + t.getUmidade() + "', "
                    + "`desconto_umidade`='" + t.getDescontoUmidade() + "', `impureza`='" + t.getImpureza() + "', `desconto_impureza`='" + t.getDescontoImpureza() + "', "
                    + "`ardidos`='" + t.getArdidos() + "', `desconto_ardidos`='" + t.getDescontoArdidos() + "', `quebrados`='" + t.getQuebrados() + "', `desconto_quebrados`='" + t.getDescontoQuebrados() + "', "
                    + "`verdes`='" + t.getVerdes() + "', `desconto_verdes`='" + t.getDescontoVerdes() + "', `total_avariados`='" + t.getTotalAvariados() + "', "
                    + "`desconto_total_avariados`='" + t.getDescontoTotalAvariados() + "', `carunchados`='" + t.getCarunchados() + "', `desconto_carunchados`='" + t.getDescontoCarunchados() + "', `queimados`='" + t.getQueimados() + "', "
                    + "`desconto_queimados`='" + t.getDescontoQueimados() + "', `mofados`='" + t.getMofados() + "', `desconto_mofados`='" + t.getDescontoMofados() + "' WHERE `id_ticket_externo`='" + t.getIdTicketExterno() + "';";

            Saude.save(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar ticket externo: " +ex);
        }
    }
        
    /**
     * Cancelling keeps the row and sets status to 1. The active-only queries select status 0, so a
     * cancelled ticket drops out of them but still appears in listaEntreDatas and listaUltimos50.
     */
    public static void cancelaTicketExterno(int idTicketExterno) {
        
        try {
            String sql = "UPDATE `dbsafras`.`tickets_externos` SET `status`='1' WHERE `id_ticket_externo`='" + idTicketExterno + "';";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Cancelar ticket externo: " +ex);
        }        
    }
    
    public static List<TicketExterno> listaEntreDatasAtivos(Date dataInicial, Date dataFinal){
       // Unlike listaEntreDatas, this keeps only status 0 and sorts by id ascending.
       String sql = "SELECT * FROM tickets_externos WHERE data_ticket_externo BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') AND status = '0' ORDER BY id_ticket_externo ASC;";
       List<TicketExterno> listaTicketsExternos = new ArrayList<>();
       listaTicketsExternos = pegaDoBanco(sql);   
       
       return listaTicketsExternos;
    }
    
    /**
     * Sums the net weight of active tickets for one talhão and one material over an inclusive date
     * range.
     */
    public static double somaPesoLiquidoTotalTalhaoPorPeriodo(Date dataInicial, Date dataFinal, int idTalhao, int idProduto){
    
        try {
            String sql = "SELECT SUM(peso_liquido) AS peso_liquido_total FROM tickets_externos WHERE fk_talhao = '" + idTalhao + "' AND fk_material = '" + idProduto + "' AND status = '0' AND data_ticket_externo BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "');";            
            ResultSet rs = Saude.busca(sql);
            // An aggregate query without GROUP BY returns exactly one row, so next() moves onto it
            // without a check. With no matching tickets, SUM is SQL NULL and getDouble reads it as
            // 0. For example, active tickets of 12000.5 and 8000 for talhão 3 and material 7 give
            // 20000.5.
            rs.next();
            double somaTotalTalhao = rs.getDouble("peso_liquido_total");
            return somaTotalTalhao;
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar total por talhão do ticket externo: " + ex);
            
        }
        // Reached only after a SQLException, so a 0 result can mean either no weight or a failed
        // query.
        return 0;
    }
           
}
