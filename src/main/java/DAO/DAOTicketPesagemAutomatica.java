/*
 * Stores and reads automatic weighing tickets in dbsafras.ticket_pesagem_automatica through the
 * Saude helper, building SQL text by concatenation and copying result rows onto
 * TicketPesagemAutomatica objects. The lookup methods only assemble a query and hand it to
 * pegaDoBanco, which maps one row, or to pegaListaBanco, which maps every row. The status column
 * is the shared state the methods act on. listaTAGPorRFID only finds tickets with status 0, and
 * bloqueiaTicket sets status 1, so a blocked ticket stops matching an RFID lookup. The save and
 * read methods show failures in a Swing dialog and return 0 or null instead of throwing.
 */
package DAO;

import Control.Saude;

import Model.TicketPesagemAutomatica;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTicketPesagemAutomatica {

    
    
    /**
     * Inserts one row with every value quoted as a string literal. Only placa, descricao,
     * observacao and rf_id pass through Saude.escapa; the others are numbers or the date's text
     * form. id_ticket_pesagem_automatica is not in the column list, so the database supplies it.
     * The method then returns the new id, or 0 after a dialog if any step throws.
     */
    public static int salva(TicketPesagemAutomatica t){
        String sql = "INSERT INTO `dbsafras`.`ticket_pesagem_automatica` "
                + "(`status`, "
                + "`data_criacao`, "
                + "`id_usuario_criacao`, "
                + "`placa`, "
                + "`descricao`, "
                + "`tipo_pesagem`, "
                + "`material`, "
                + "`transportadora`, "
                + "`cliente_fornecedor`, "
                + "`fazenda`, "
                + "`motorista`, "
                + "`tipo_embarque`, "
                + "`deposito`, "
                + "`observacao`, "
                + "`contrato`, "
                + "`talhao`, "
                + "`rf_id`, "
                + "`fk_safra`) "
                + "VALUES ("
                + "'" + t.getStatus() + "', "
                + "'" + t.getDataCriacao() + "', "
                + "'" + t.getIdUsuarioCriacao() + "', "
                + "'" + Saude.escapa(t.getPlaca()) + "', "
                + "'" + Saude.escapa(t.getDescricao()) + "', "
                + "'" + t.getTipoPesagem() + "', "
                + "'" + t.getMaterial() + "', "
                + "'" + t.getTransportadora() + "', "
                + "'" + t.getClienteFornecedor() + "', "
                + "'" + t.getFazenda() + "', "
                + "'" + t.getMotorista() + "', "
                + "'" + t.getTipoEmbarque() + "', "
                + "'" + t.getDeposito() + "', "
                + "'" + Saude.escapa(t.getObservacao()) + "', "
                + "'" + t.getContrato() + "', "
                + "'" + t.getTalhao() + "', "
                + "'" + Saude.escapa(t.getRfId()) + "', "
                + "'" + t.getFkSafra() + "');";
        
        try {
            Saude.save(sql);
            // Restricting MAX to the creating user and plate picks the highest id among that
            // pair's rows, which after the insert includes the row just written.
            String sqlMaxId = "SELECT MAX(id_ticket_pesagem_automatica) FROM ticket_pesagem_automatica"
                    + " WHERE id_usuario_criacao = ? AND placa = ?;";
            // The user id and the plate fill the two ? placeholders in that order.
            return Saude.buscaInteiro(sqlMaxId, t.getIdUsuarioCriacao(), String.valueOf(t.getPlaca()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Salvar TICKET DE PESAGEM AUTOMÁTICA: " + ex);
            // Callers get 0 as the failure signal, because a real generated id comes from MAX over
            // existing rows.
            return 0;
        }
    }
    
    /**
     * Runs the given query and copies only the first row into a new ticket; any further rows are
     * ignored. When there is no row, or the result set is null, it returns a ticket with default
     * field values, not null. Null is returned only after an SQLException, so callers cannot
     * detect "not found" by a null check.
     */
    public static TicketPesagemAutomatica pegaDoBanco(String sql){
        TicketPesagemAutomatica t = new TicketPesagemAutomatica();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                // The column labels must match the table. Under standard JDBC, getInt returns 0
                // for an SQL NULL, so a missing foreign key reads as 0.
                t.setIdTicketPesagemAutomatica(rs.getInt("id_ticket_pesagem_automatica"));
                t.setStatus(rs.getInt("status"));
                t.setDataCriacao(rs.getDate("data_criacao"));
                t.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                t.setPlaca(rs.getString("placa"));
                t.setDescricao(rs.getString("descricao"));
                t.setTipoPesagem(rs.getInt("tipo_pesagem"));
                t.setMaterial(rs.getInt("material"));
                t.setTransportadora(rs.getInt("transportadora"));
                t.setClienteFornecedor(rs.getInt("cliente_fornecedor"));
                t.setFazenda(rs.getInt("fazenda"));
                t.setMotorista(rs.getInt("motorista"));
                t.setTipoEmbarque(rs.getInt("tipo_embarque"));
                t.setDeposito(rs.getInt("deposito"));
                t.setObservacao(rs.getString("observacao"));
                t.setContrato(rs.getInt("contrato"));
                t.setTalhao(rs.getInt("talhao"));
                t.setRfId(rs.getString("rf_id"));
                t.setFkSafra(rs.getInt("fk_safra"));
            }
            return t;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista tickets  de pesagem automatica do banco: " + ex);
            return null;
        }
    }
    
    /**
     * Builds one ticket per row, in the order the query returns them. The result is an empty list
     * when there are no rows or the result set is null, and null when an SQLException occurs.
     */
    public static List<TicketPesagemAutomatica> pegaListaBanco(String sql){
        List<TicketPesagemAutomatica> listaTickets = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            // The if has already moved to the first row, so the do/while maps that row before
            // calling next again. A plain while(rs.next()) loop here would skip the first row.
            if(rs != null && rs.next()){
                do {                    
                    TicketPesagemAutomatica t = new TicketPesagemAutomatica();
                    t.setIdTicketPesagemAutomatica(rs.getInt("id_ticket_pesagem_automatica"));
                    t.setStatus(rs.getInt("status"));
                    t.setDataCriacao(rs.getDate("data_criacao"));
                    t.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                    t.setPlaca(rs.getString("placa"));
                    t.setDescricao(rs.getString("descricao"));
                    t.setTipoPesagem(rs.getInt("tipo_pesagem"));
                    t.setMaterial(rs.getInt("material"));
                    t.setTransportadora(rs.getInt("transportadora"));
                    t.setClienteFornecedor(rs.getInt("cliente_fornecedor"));
                    t.setFazenda(rs.getInt("fazenda"));
                    t.setMotorista(rs.getInt("motorista"));
                    t.setTipoEmbarque(rs.getInt("tipo_embarque"));
                    t.setDeposito(rs.getInt("deposito"));
                    t.setObservacao(rs.getString("observacao"));
                    t.setContrato(rs.getInt("contrato"));
                    t.setTalhao(rs.getInt("talhao"));
                    t.setRfId(rs.getString("rf_id"));
                    t.setFkSafra(rs.getInt("fk_safra"));
                    listaTickets.add(t);
                } while (rs.next());
            }
            return listaTickets;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista tickets de pesagem automatica do banco: " + ex);
            return null;
        }
    }
    
    
    /**
     * Returns the 50 highest ids, newest first. The list created on the next line is replaced by
     * pegaListaBanco's result, so the result is null after a database error.
     */
    public static List<TicketPesagemAutomatica> listaUltimos50(){
        String sql = "SELECT * FROM dbsafras.ticket_pesagem_automatica "
                + "ORDER BY id_ticket_pesagem_automatica DESC LIMIT 50;";
        List<TicketPesagemAutomatica> listaTickets = new ArrayList<>();
        listaTickets = DAOTicketPesagemAutomatica.pegaListaBanco(sql);
        return listaTickets;
    }
    
    /**
     * The numeric id is compared as a quoted literal. If no row matches, the result is an empty
     * ticket from pegaDoBanco.
     */
    public static TicketPesagemAutomatica listaPorID(int idTicket){
        String sql = "SELECT * FROM dbsafras.ticket_pesagem_automatica "
                + "WHERE id_ticket_pesagem_automatica = '" + idTicket + "';";
        TicketPesagemAutomatica ticket = new TicketPesagemAutomatica();
        ticket = DAOTicketPesagemAutomatica.pegaDoBanco(sql);
        return ticket;
    }
    
    /**
     * Only open tickets (status 0) with this RFID match. The query has no ORDER BY, so when
     * several open tickets share an RFID, the one returned is whichever row the database yields
     * first.
     */
    public static TicketPesagemAutomatica listaTAGPorRFID(String rfid){
        String sql = "SELECT * FROM dbsafras.ticket_pesagem_automatica "
                + "WHERE rf_id = '" + Saude.escapa(rfid) + "' AND status = '0';";
        TicketPesagemAutomatica ticket = new TicketPesagemAutomatica();
        ticket = DAOTicketPesagemAutomatica.pegaDoBanco(sql);
        return ticket;
    }
    
    /**
     * Setting status 1 removes the ticket from listaTAGPorRFID results. There is no catch here, so
     * a runtime exception from Saude.save reaches the caller.
     */
    public static void bloqueiaTicket(int idTicket){
        String sql = "UPDATE `dbsafras`.`ticket_pesagem_automatica` "
                + "SET `status`='1' "
                + "WHERE `id_ticket_pesagem_automatica`='" + idTicket + "';";
        Saude.save(sql);
    }
            
    /**
     * BETWEEN includes both bounds. Results run from the newest creation date down, and tickets on
     * the same date are ordered by id descending.
     */
    public static List<TicketPesagemAutomatica> listaEntreData(Date dataInicial, Date dataFinal){
        String sql = "SELECT * FROM dbsafras.ticket_pesagem_automatica "
                + "WHERE data_criacao BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') "
                + "ORDER BY data_criacao DESC, id_ticket_pesagem_automatica DESC;";
        List<TicketPesagemAutomatica> listaTickets = new ArrayList<>();
        listaTickets = DAOTicketPesagemAutomatica.pegaListaBanco(sql);
        return listaTickets;
    }
    
    /**
     * Note the order: idTPA is written to fk_ticket_pesagem_automatica and idTIcket to fk_ticket,
     * the reverse of the parameter order.
     */
    public static void vinculaTicketComTPA(int idTIcket, int idTPA){
        String sql = "INSERT INTO `dbsafras`.`ticket_has_ticket_pesagem_automatica` "
                + "(`fk_ticket_pesagem_automatica`, "
                + "`fk_ticket`) "
                + "VALUES ('" + idTPA + "', '" + idTIcket + "');";
        Saude.save(sql);
    }
}
