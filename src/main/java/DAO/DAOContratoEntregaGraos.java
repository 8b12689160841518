/*
 * Reads and writes grain delivery contracts in contrato_entrega_graos and their ticket links in
 * contrato_has_ticket. Each SQL statement is built as a string and passed to Saude.busca for
 * queries or Saude.save for changes. Every lookup goes through pegaListaDoBaco or
 * pegaContratoDoBanco, which copy the same fourteen columns onto a ContratoEntregaGrao. The
 * database updates saldo_recebido_expedido in place with relative UPDATEs. Linking a ticket leaves
 * that balance alone, while removing a link subtracts the ticket's weight. Errors are shown in a
 * dialog and become a null result or a plain return instead of an exception.
 */
package DAO;

import Control.Saude;

import Model.ContratoEntregaGrao;
import Model.Ticket;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOContratoEntregaGraos {

    
    /**
     * Runs the given SELECT and maps each row to a new contract. The rs.next() in the if both
     * checks that a row exists and moves onto it, so the do-while reads that first row before
     * advancing. Returns an empty list when nothing matches or busca returns null. Returns null,
     * after a dialog, on any exception, so callers get either an empty list or null.
     */
    public static List<ContratoEntregaGrao> pegaListaDoBaco (String sql){
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        
        try{
            ResultSet rs = Saude.busca(sql);
            if(rs!=null && rs.next()){
                do{
                    ContratoEntregaGrao c = new ContratoEntregaGrao();
                    
                    c.setIdContrato(rs.getInt("id_contrato_entrega_grao"));
                    c.setFkVendedor(rs.getInt("fk_vendedor"));
                    c.setFkFazendaVendedor(rs.getInt("fk_fazenda_vendedor"));
                    c.setFkComprador(rs.getInt("fk_comprador"));
                    c.setFkMaterial(rs.getInt("fk_material"));
                    c.setQuantidadeContrato(rs.getDouble("quantidade_contrato"));
                    c.setPrecoSaca(rs.getDouble("preco_saca"));
                    c.setDataEntrega(rs.getDate("data_entrega"));
                    c.setNumContrato(rs.getString("numero_contrato"));
                    c.setObservacao(rs.getString("observacao"));
                    c.setTipoEntrega(rs.getInt("tipo_entrega"));
                    c.setStatus(rs.getInt("status"));
                    c.setDataEmissao(rs.getDate("data_emissao"));
                    c.setSaldoRecebidoExpedido(rs.getDouble("saldo_recebido_expedido"));
                    
                    lista.add(c);
                }while(rs.next());
            }          
            return lista;
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao listar Contratos: " + ex);
            return null;
        }
        
    }
    
    /**
     * Maps only the first row; any further rows are ignored. When nothing matches, the freshly
     * constructed contract is still returned with its default field values, so a missing record is
     * not null here. Null comes back only after an exception.
     */
    public static ContratoEntregaGrao pegaContratoDoBanco(String sql){
        try{
            
            ContratoEntregaGrao c = new ContratoEntregaGrao();
            
            ResultSet rs = Saude.busca(sql);
            if(rs!=null && rs.next()){
                  
                    c.setIdContrato(rs.getInt("id_contrato_entrega_grao"));
                    c.setFkVendedor(rs.getInt("fk_vendedor"));
                    c.setFkFazendaVendedor(rs.getInt("fk_fazenda_vendedor"));
                    c.setFkComprador(rs.getInt("fk_comprador"));
                    c.setFkMaterial(rs.getInt("fk_material"));
                    c.setQuantidadeContrato(rs.getDouble("quantidade_contrato"));
                    c.setPrecoSaca(rs.getDouble("preco_saca"));
                    c.setDataEntrega(rs.getDate("data_entrega"));
                    c.setNumContrato(rs.getString("numero_contrato"));
                    c.setObservacao(rs.getString("observacao"));
                    c.setTipoEntrega(rs.getInt("tipo_entrega"));
                    c.setStatus(rs.getInt("status"));
                    c.setDataEmissao(rs.getDate("data_emissao"));
                    c.setSaldoRecebidoExpedido(rs.getDouble("saldo_recebido_expedido"));
                    
            }        
           
            return c;                       
        }catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao listar Contratos: " + ex);
            return null;
        }
    }
    
    public static void salva(ContratoEntregaGrao c){
        try{
                        
            // Every value, numbers included, is written as a quoted literal, and the two free-text
            // fields pass through Saude.escapa. The dates are added through their toString() text.
            // The id column is not listed, and this method does not read a new id back.
            String sql = "INSERT INTO `dbsafras`.`contrato_entrega_graos` (`fk_vendedor`, `fk_fazenda_vendedor`, "
                    + "`fk_comprador`, `fk_material`, `quantidade_contrato`, `preco_saca`, `data_entrega`, "
                    + "`numero_contrato`, `observacao`, `tipo_entrega`, `status`, `data_emissao`, `saldo_recebido_expedido`)"
                    + " VALUES ('" + c.getFkVendedor() + "', '" + c.getFkFazendaVendedor() + "', '" + c.getFkComprador()
                    + "', '" + c.getFkMaterial() + "', '" + c.getQuantidadeContrato() + "', '" + c.getPrecoSaca() + "', '"
                    + c.getDataEntrega() + "', '" + Saude.escapa(c.getNumContrato()) + "', '" + Saude.escapa(c.getObservacao()) + "', '" + c.getTipoEntrega()
                    + "', '" + c.getStatus() + "', '" + c.getDataEmissao() + "', '" + c.getSaldoRecebidoExpedido() + "');";
            
            Saude.save(sql);
            
        }catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar contrato: " + ex);
        
        }
    }
    
    /**
     * Gives the 50 rows with the highest ids, highest first. Returns whatever pegaListaDoBaco
     * returns, including null when that helper failed.
     */
    public static List<ContratoEntregaGrao> listaUltimos50(){
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        

        try{
            
            String sql="SELECT * FROM dbsafras.contrato_entrega_graos "
                    + "ORDER BY id_contrato_entrega_grao DESC LIMIT 50;";
            
            lista = pegaListaDoBaco(sql);
            
            return lista;
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao listar ultimos 50 contratos: " + ex);
            return null;
        }
        
    }

    /**
     * Gives the contract with this id, or a default-valued contract when none exists, or null
     * after an error, as pegaContratoDoBanco decides. The object built first is replaced by the
     * helper's result.
     */
    public static ContratoEntregaGrao listaPorId(int idContrato) {
        
        String sql = "SELECT * FROM dbsafras.contrato_entrega_graos "
                + "WHERE id_contrato_entrega_grao = '" + idContrato + "';";
        

        ContratoEntregaGrao c = new ContratoEntregaGrao();
        
        c = pegaContratoDoBanco(sql);
        
        return c;
    }
    
    /**
     * Overwrites status with the given code. The active-contract queries in this class select rows
     * with status 0.
     */
    public static void alteraStatus (int status, int idContrato){
        try{
            String sql = "UPDATE `dbsafras`.`contrato_entrega_graos` SET `status`='" + status
                    +"' WHERE `id_contrato_entrega_grao`='" + idContrato + "';";
            
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar status no banco: " + ex);
        }
    }

    public static List<ContratoEntregaGrao> listaPorData(Date dataInicial, Date dataFinal) {
        // BETWEEN includes both end dates. The dates go in through their toString() text, so the
        // format the database receives depends on the Date subclass passed; a java.sql.Date
        // renders as yyyy-mm-dd. Rows are sorted by delivery date, then by id, both descending.
        String sql = "SELECT * FROM dbsafras.contrato_entrega_graos "
                    + "WHERE data_entrega BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') "
                    + "ORDER BY data_entrega DESC, id_contrato_entrega_grao DESC;";
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        lista = pegaListaDoBaco(sql);
        return lista;
    }
    
    public static List<ContratoEntregaGrao> listaContratosAtivosExpedicao(int fkVendedor, int fkMaterial) {
        
        // Matches this seller and material with tipo_entrega 1 and status 0, and does not filter
        // by farm. listaContratosAtivosRecepcao differs on both points: it uses tipo_entrega 0 and
        // also matches fk_fazenda_vendedor.
        String sql = "SELECT * FROM dbsafras.contrato_entrega_graos "
                + "WHERE fk_vendedor = '" + fkVendedor + "' "
                + "AND fk_material = '" + fkMaterial + "' "
                + "AND tipo_entrega = '1' "
                + "AND status = '0';";
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        
        lista = pegaListaDoBaco(sql);
        
        return lista;
    }
    
    public static List<ContratoEntregaGrao> listaContratosAtivosRecepcao(int fkVendedor, int fkFazenda, 
            int fkMaterial) {
        
        String sql = "SELECT * FROM dbsafras.contrato_entrega_graos "
                + "WHERE fk_vendedor = '" + fkVendedor + "' "
                + "AND fk_fazenda_vendedor = '" + fkFazenda + "' "
                + "AND fk_material = '" + fkMaterial + "' "
                + "AND tipo_entrega = '0' "
                + "AND status = '0';";
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        
        lista = pegaListaDoBaco(sql);
        
        return lista;
    }
    
    public static void vinculaTicketContratoEntrega(int idTicket, int idContrato){
        
        // Only inserts the link row; the contract's saldo_recebido_expedido is not changed here.
        String sql = "INSERT INTO `dbsafras`.`contrato_has_ticket` (`fk_contrato`, `fk_ticket`)"
                + " VALUES ('" + idContrato + "', '" + idTicket + "');";
        
        try{
            Saude.save(sql);
            
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao vincular ticket ao contrato de entrega: " + ex);
        }
    }

    public static void excluiVinculoTicketCOntrato(Ticket t, int idContrato) {
        // Deletes the link first, then subtracts the ticket's total net weight from the contract
        // balance with a second, separate save. If that second save throws, the delete has already
        // been issued.
        String sql = "DELETE FROM `dbsafras`.`contrato_has_ticket` WHERE `fk_contrato`='"
                + idContrato + "' and`fk_ticket`='" + t.getIdTicket() + "';";
        
        try{
            Saude.save(sql);
        
            // The subtraction happens in the database on the stored value. Example: a stored
            // balance of 30000 and a ticket with getPesoLiquidoTotal 12000 leave 18000.
            sql = "UPDATE `dbsafras`.`contrato_entrega_graos` SET `saldo_recebido_expedido`= "
                    + "saldo_recebido_expedido - " + t.getPesoLiquidoTotal() + " WHERE `id_contrato_entrega_grao`='" 
                    + idContrato + "';";
        
            Saude.save(sql);
            
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao excluir vinculo entre ticket e contrato de entrega: " + ex);
        }
    }
    
    
    /**
     * Takes fk_contrato from the first link row for this ticket and loads that contract through
     * listaPorId. With no link, idContrato stays 0 and the id-0 lookup returns a default-valued
     * contract unless a row with id 0 exists. Null comes only after an error.
     */
    public static ContratoEntregaGrao buscaVinculoPorIdTicket(int idTicket){
        String sql = "SELECT * FROM dbsafras.contrato_has_ticket WHERE fk_ticket = '" + 
                idTicket + "';";
        
        ContratoEntregaGrao c = new ContratoEntregaGrao();
        int idContrato = 0;
        
        try{
            ResultSet rs = Saude.busca(sql); 
            if(rs!=null && rs.next()){
                idContrato = rs.getInt("fk_contrato");
            }
            
            c = listaPorId(idContrato);
            
            return c;
                    }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao buscar vinculo: " + ex);
            return null;
        }
    }
    
    public static void alteraSaldoRecebidoExpedido(double pesoLiquido, int idContrato){
        
        // Adds the weight to the stored value inside the database. Example: a balance of 3000 and
        // a pesoLiquido of 1500 give 4500. A negative pesoLiquido lowers the balance.
        String sql = "UPDATE `dbsafras`.`contrato_entrega_graos` SET `saldo_recebido_expedido`= "
                + "saldo_recebido_expedido + " + pesoLiquido + " WHERE `id_contrato_entrega_grao`='" + idContrato + "';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "erro ao somar saldo Recebido/Expedido: " + ex);
        }
        
    }
    
    public static List<ContratoEntregaGrao> listaContratosPorFazenda(int fkFazenda){
        // Selects every contract of this farm with status 0, whatever its seller, material or
        // tipo_entrega.
        String sql = "SELECT * FROM dbsafras.contrato_entrega_graos "
                + "WHERE fk_fazenda_vendedor = '" + fkFazenda + "' "
                + "AND status = '0';";
        
        List<ContratoEntregaGrao> lista = new ArrayList<>();
        
        lista = pegaListaDoBaco(sql);
        
        return lista;
    }
    
    public static void estornaSaldoRecebidoExpedido(double pesoLiquidoeEstornar, int idContrato){
        
        // Same update as alteraSaldoRecebidoExpedido with subtraction instead. Example: a balance
        // of 4500 with 1500 to reverse returns it to 3000.
        String sql = "UPDATE `dbsafras`.`contrato_entrega_graos` SET `saldo_recebido_expedido`= "
                + "saldo_recebido_expedido - " + pesoLiquidoeEstornar + " WHERE `id_contrato_entrega_grao`='" + idContrato + "';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "erro ao estornar saldo Recebido/Expedido: " + ex);
        }
        
    }
    
   
}
