/*
 * Stores and reads settlement records of acerto_saldos_taxas through the static helpers of Saude.
 * salva builds an INSERT from an AcertoSaldosTaxas and then looks up the new row's id. The list
 * methods build a SELECT and pass it to pegaListaDoBaco, which maps each row to an object, while
 * listaPorId maps one row. CancelaAcertoSaldo marks a record cancelled with status 1, while
 * inserts write status 0, the value listaPorDataCliente filters on. Errors show a dialog and come
 * back as 0 or null.
 */
package DAO;

import Control.Saude;

import Model.AcertoSaldosTaxas;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOAcertoSaldosTaxas {
    
    /**
     * Each value is written as quoted text built by string concatenation, and only the observation
     * passes through Saude.escapa. Model names map to different column names: FkCliente to
     * fk_parceiro, FkMaterial to fk_produto, FkTicketAcerto to fk_ticket,
     * TotalDiferencaQuebraReais to total_diferenca_quebra. Returns the id from the follow-up
     * query, or 0 when either statement throws.
     */
    public static int salva(AcertoSaldosTaxas acerto){
        String sql = "INSERT INTO `dbsafras`.`acerto_saldos_taxas` (`data_inicial`, "
                + "`data_final`, "
                + "`fk_parceiro`, "
                + "`fk_produto`, "
                + "`fk_ticket`, "
                + "`saldo_dia`, "
                + "`total_recepcao`, "
                + "`total_expedicao`, "
                + "`total_armazenagem`, "
                + "`total_quebra_tecnica`, "
                + "`quebra_tecnica_descontada`, "
                + "`acertado_diferenca_quebra`, "
                + "`valor_saca_acerto_diferenca`, "
                + "`total_diferenca_quebra`, "
                + "`valor_total_devido`, "
                + "`data_Acerto`, "
                + "`id_usuario_acerto`, "
                + "`desconto`, "
                + "`observacao`,"
                + " `valor_diferenca_quebra`, "
                + "`status`, "
                + "`fk_safra`) VALUES ("
                + "'"+acerto.getDataInicial()+"', "
                + "'"+acerto.getDataFinal()+"', "
                + "'"+acerto.getFkCliente()+"', "
                + "'"+acerto.getFkMaterial()+"', "
                + "'"+acerto.getFkTicketAcerto()+"', "
                + "'"+acerto.getSaldoDoDia()+"', "
                + "'"+acerto.getTotalRecepcao()+"', "
                + "'"+acerto.getTotalExpedicao()+"', "
                + "'"+acerto.getTotalArmazenagem()+"', "
                + "'"+acerto.getTotalQuebraTecnica()+"', "
                + "'"+acerto.getQuebraTecnicaDescontada()+"', "
                + "'"+acerto.getAcertadoDiferencaQuebra()+"', "
                + "'"+acerto.getValorSacaAcertoDiferenca()+"', "
                + "'"+acerto.getTotalDiferencaQuebraReais()+"', "
                + "'"+acerto.getValorTotalDevido()+"', "
                + "'"+acerto.getDataAcerto()+"', "
                + "'"+acerto.getIdUsuarioAcerto()+"', "
                + "'"+acerto.getDesconto()+"', "
                + "'"+Saude.escapa(acerto.getObservacao())+"', "
                + "'"+acerto.getValorDiferencaQuebra()+"', "
                + "'0', "
                + "'"+acerto.getFkSafra()+"');";
        
        try {
            
            Saude.save(sql);
            
            // The new id is taken as the highest id for the same partner and user, which is the
            // inserted row only if no other insert with that pair runs between the two statements.
            String sqlMaxId = "SELECT MAX(id_acerto_saldos_taxas) FROM acerto_saldos_taxas"
                    + " WHERE fk_parceiro = ? AND id_usuario_acerto = ?;";
            return Saude.buscaInteiro(sqlMaxId, acerto.getFkCliente(), acerto.getIdUsuarioAcerto());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar Acerto: "+ex);
        }
        return 0;
    }
    
    /**
     * Runs any SELECT and maps every row; the query must return all columns read below, which is
     * why callers use SELECT *. Returns an empty list when the result set is null or has no rows.
     * Returns null when any exception occurs, so callers must check for both.
     */
    public static List<AcertoSaldosTaxas> pegaListaDoBaco(String sql){
        List<AcertoSaldosTaxas> lista = new ArrayList<>();
        
        try {
            
            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                // The first next() positions on row one and the do-while's next() advances, so
                // each row is read exactly once.
                if (rs.next()) {

                    do {

                        AcertoSaldosTaxas acerto = new AcertoSaldosTaxas();

                        acerto.setIdAcertoSaldosTaxas(rs.getInt("id_acerto_saldos_taxas"));
                        acerto.setDataInicial(rs.getDate("data_inicial"));
                        acerto.setDataFinal(rs.getDate("data_final"));
                        acerto.setFkCliente(rs.getInt("fk_parceiro"));    
                        acerto.setFkMaterial(rs.getInt("fk_produto"));
                        acerto.setFkTicketAcerto(rs.getInt("fk_ticket"));
                        acerto.setSaldoDoDia(rs.getDouble("saldo_dia"));
                        acerto.setTotalRecepcao(rs.getDouble("total_recepcao"));
                        acerto.setTotalExpedicao(rs.getDouble("total_expedicao"));
                        acerto.setTotalArmazenagem(rs.getDouble("total_armazenagem"));
                        acerto.setTotalQuebraTecnica(rs.getDouble("total_quebra_tecnica"));
                        acerto.setQuebraTecnicaDescontada(rs.getDouble("quebra_tecnica_descontada"));
                        acerto.setAcertadoDiferencaQuebra(rs.getInt("acertado_diferenca_quebra"));
                        acerto.setValorSacaAcertoDiferenca(rs.getDouble("valor_saca_acerto_diferenca"));
                        acerto.setTotalDiferencaQuebraReais(rs.getDouble("total_diferenca_quebra"));
                        acerto.setValorTotalDevido(rs.getDouble("valor_total_devido"));
                        acerto.setDataAcerto(rs.getDate("data_Acerto"));
                        acerto.setIdUsuarioAcerto(rs.getInt("id_usuario_acerto"));
                        acerto.setDesconto(rs.getDouble("desconto"));
                        acerto.setObservacao(rs.getString("observacao"));
                        acerto.setValorDiferencaQuebra(rs.getDouble("valor_diferenca_quebra"));
                        acerto.setStatus(rs.getInt("status"));
                        acerto.setFkSafra(rs.getInt("fk_safra"));
                        
                        lista.add(acerto);

                    } while (rs.next());
                }
            }

        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Acertos: "+ex);
            return null;
        }
        
        return lista;
    }
    
    /**
     * The 50 records with the highest ids, newest first. pegaListaDoBaco already catches
     * exceptions and returns null, so that null is what a caller normally sees on error.
     */
    public static List<AcertoSaldosTaxas> listaUltimos50(){
        
        List<AcertoSaldosTaxas> lista = new ArrayList<>();

        try {
            
            String sql = "SELECT * FROM dbsafras.acerto_saldos_taxas ORDER BY id_acerto_saldos_taxas DESC LIMIT 50;";
            
            lista = pegaListaDoBaco(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar ultimos 50 acertos: "+ex);
            return null;
        }
        return lista;
    }
    
    /**
     * Filters only on data_inicial, and BETWEEN includes both ends. Each date enters the SQL as
     * the quoted text of its toString(). Sorted by start date, then id, both descending, with no
     * status filter, so cancelled records are included.
     */
    public static List<AcertoSaldosTaxas> listaPorDataInicial(Date dataInicial, Date dataFinal){
        
        List<AcertoSaldosTaxas> lista = new ArrayList<>();

        try {
            
            String sql = "SELECT * FROM dbsafras.acerto_saldos_taxas "
                    + "WHERE data_inicial BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') "
                    + "ORDER BY data_inicial DESC, "
                    + "id_acerto_saldos_taxas DESC;";
            
            lista = pegaListaDoBaco(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar acerto por data: "+ex);
            return null;
        }
        return lista;
    }
    
    
    /**
     * Same date filter, narrowed to one partner and to status 0, so records cancelled by
     * CancelaAcertoSaldo (status 1) are left out.
     */
    public static List<AcertoSaldosTaxas> listaPorDataCliente(Date dataInicial, Date dataFinal, int idCliente){
        
        List<AcertoSaldosTaxas> lista = new ArrayList<>();

        try {
            
            String sql = "SELECT * FROM dbsafras.acerto_saldos_taxas "
                    + "WHERE data_inicial BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') "
                    + "AND fk_parceiro = '"+idCliente+"' "
                    + "AND status = '0' "
                    + "ORDER BY data_inicial DESC, "
                    + "id_acerto_saldos_taxas DESC;";
            
            lista = pegaListaDoBaco(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar acerto por data: "+ex);
            return null;
        }
        return lista;
    }
    
    /**
     * Returns a fresh, unfilled AcertoSaldosTaxas, not null, when no row has that id; null means
     * an exception occurred. Only the first row returned is read.
     */
    public static AcertoSaldosTaxas listaPorId(int idAcerto){
        
        AcertoSaldosTaxas acerto = new AcertoSaldosTaxas();

        String sql = "SELECT * FROM dbsafras.acerto_saldos_taxas WHERE id_acerto_saldos_taxas = '"+idAcerto+"';";
            
        try {
            
            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                if (rs.next()) {

                        // Same column-to-setter mapping as pegaListaDoBaco; a column change must
                        // be made in both places.
                        acerto.setIdAcertoSaldosTaxas(rs.getInt("id_acerto_saldos_taxas"));
                        acerto.setDataInicial(rs.getDate("data_inicial"));
                        acerto.setDataFinal(rs.getDate("data_final"));
                        acerto.setFkCliente(rs.getInt("fk_parceiro"));    
                        acerto.setFkMaterial(rs.getInt("fk_produto"));
                        acerto.setFkTicketAcerto(rs.getInt("fk_ticket"));
                        acerto.setSaldoDoDia(rs.getDouble("saldo_dia"));
                        acerto.setTotalRecepcao(rs.getDouble("total_recepcao"));
                        acerto.setTotalExpedicao(rs.getDouble("total_expedicao"));
                        acerto.setTotalArmazenagem(rs.getDouble("total_armazenagem"));
                        acerto.setTotalQuebraTecnica(rs.getDouble("total_quebra_tecnica"));
                        acerto.setQuebraTecnicaDescontada(rs.getDouble("quebra_tecnica_descontada"));
                        acerto.setAcertadoDiferencaQuebra(rs.getInt("acertado_diferenca_quebra"));
                        acerto.setValorSacaAcertoDiferenca(rs.getDouble("valor_saca_acerto_diferenca"));
                        acerto.setTotalDiferencaQuebraReais(rs.getDouble("total_diferenca_quebra"));
                        acerto.setValorTotalDevido(rs.getDouble("valor_total_devido"));
                        acerto.setDataAcerto(rs.getDate("data_Acerto"));
                        acerto.setIdUsuarioAcerto(rs.getInt("id_usuario_acerto"));
                        acerto.setDesconto(rs.getDouble("desconto"));
                        acerto.setObservacao(rs.getString("observacao"));
                        acerto.setValorDiferencaQuebra(rs.getDouble("valor_diferenca_quebra"));
                        acerto.setStatus(rs.getInt("status"));
                        acerto.setFkSafra(rs.getInt("fk_safra"));
                        
                    } 
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Acerto por ID: "+ex);
            return null;
        }
        
        return acerto;
    }
    
    /**
     * Sets status to 1 and replaces observacao with the reason, so the observation written by
     * salva is overwritten. A failure only shows a dialog; the caller gets no signal.
     */
    public static void CancelaAcertoSaldo(int idAcerto, String motivoCancelamento){
        
        String sql ="UPDATE `dbsafras`.`acerto_saldos_taxas` "
                + "SET "
                + "`observacao`='"+Saude.escapa(motivoCancelamento)+"', "
                + "`status`='1' "
                + "WHERE `id_acerto_saldos_taxas`='"+idAcerto+"';";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao Cancelar Acerto: "+ex);
        }
        
    }
}
