/*
 * Records and reads balance transfers in dbsafras.transferencia_saldo. Each row holds the sacado
 * and cedente parties, their tickets and farms, the product, the harvest, a contract number and
 * the amount moved. salva inserts a row and reads back the highest id. The listing methods pass
 * their query to pegaListaBanco, while buscaPorId maps its single row itself. Database failures
 * show a Swing dialog and yield null or 0.
 */
package DAO;

import Control.Saude;

import Model.TransferenciaSaldo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTransferenciaSaldo {
    /**
     * Maps every row to a TransferenciaSaldo. The result is an empty list when nothing matches or
     * the result set is null, and null when an SQLException occurs.
     */
    public static List<TransferenciaSaldo> pegaListaBanco(String sql){
        List<TransferenciaSaldo> lista = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            // The if has already advanced to the first row, and the do/while maps it before the
            // next call to rs.next(). Reordering this would skip or repeat rows.
            if(rs != null && rs.next()){
                do {                    
                    TransferenciaSaldo t = new TransferenciaSaldo();
                    t.setIdTransferencia(rs.getInt("id_transferencia_saldo"));
                    t.setFkSacado(rs.getInt("fk_sacado"));
                    t.setFkCedente(rs.getInt("fk_cedente"));
                    t.setFkTicketSacado(rs.getInt("fk_ticket_sacado"));
                    t.setFkTicketCedente(rs.getInt("fk_ticket_cedente"));
                    t.setFkProduto(rs.getInt("fk_produto"));
                    t.setData(rs.getDate("data"));
                    t.setNumeroContrato(rs.getString("numero_contrato"));
                    t.setObservacao(rs.getString("observacao"));
                    // The transferred balance is read as a double. Under JDBC, an SQL NULL comes
                    // back as 0.0.
                    t.setSaldoTransferido(rs.getDouble("saldo_transferido"));
                    t.setFkFazendaSacado(rs.getInt("fk_fazenda_sacado"));
                    t.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                    t.setFkSafra(rs.getInt("fk_safra"));
                    lista.add(t);
                } while (rs.next());
            }
            return lista;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista tickets do banco: " + ex);
            return null;
        }
    }
    
    /**
     * Every value is quoted. Only numero_contrato and observacao go through Saude.escapa.
     * saldo_transferido is written as Java's double text, so 1500 becomes '1500.0'. The method
     * returns the highest id in the table after the insert, or 0 if anything throws.
     */
    public static int salva(TransferenciaSaldo t){
        String sql = "INSERT INTO `dbsafras`.`transferencia_saldo` (`fk_sacado`, "
                + "`fk_cedente`, "
                + "`fk_ticket_sacado`, "
                + "`fk_ticket_cedente`, "
                + "`fk_produto`, "
                + "`data`, "
                + "`numero_contrato`, "
                + "`observacao`, "
                + "`saldo_transferido`, "
                + "`fk_fazenda_sacado`, "
                + "`fk_fazenda_cedente`, "
                + "`fk_safra`) VALUES ("
                + "'"+ t.getFkSacado()+"', "
                + "'"+ t.getFkCedente()+"', "
                + "'"+ t.getFkTicketSacado()+"', "
                + "'"+ t.getFkTicketCedente()+"', "
                + "'"+ t.getFkProduto()+"', "
                + "'"+ t.getData()+"', "
                + "'"+ Saude.escapa(t.getNumeroContrato())+"', "
                + "'"+ Saude.escapa(t.getObservacao())+"', "
                + "'"+ t.getSaldoTransferido()+"', "
                + "'"+ t.getFkFazendaSacado()+"',"
                + "'"+ t.getFkFazendaCedente()+"',"
                + "'"+ t.getFkSafra()+"');";
                
   
        try {
            Saude.save(sql);
            // Unlike the ticket DAO, this MAX has no filter, so it reports the highest id across
            // the whole table.
            String sqlMaxId = "SELECT MAX(id_transferencia_saldo) FROM dbsafras.transferencia_saldo;";
            ResultSet rs = Saude.busca(sqlMaxId);
            // The return value of next() is not checked. A missing row or a null result set raises
            // an exception, which the catch below turns into a dialog and a return of 0.
            rs.next();
            // Without an alias, the column label is the expression text itself.
            int max = rs.getInt("MAX(id_transferencia_saldo)");
            return max;
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar transferencia de saldo: " + ex);
            return 0;
        }
    }

    /**
     * Returns the 50 highest ids, newest first, or null if pegaListaBanco hit an SQLException.
     */
    public static List<TransferenciaSaldo> listaUltimas50(){
        List<TransferenciaSaldo> lista = new ArrayList<>();
        String sql = "SELECT * FROM dbsafras.transferencia_saldo ORDER BY id_transferencia_saldo DESC LIMIT 50;";
        lista = DAOTransferenciaSaldo.pegaListaBanco(sql);
        return lista;
    }
    
    /**
     * Both dates are inclusive under BETWEEN, and the results are sorted newest date first, then
     * by id descending. pegaListaBanco already catches SQLException and returns null, so this
     * catch only sees other exceptions.
     */
    public static List<TransferenciaSaldo> listaPorData(Date dataInicial, Date dataFinal){
        List<TransferenciaSaldo> lista = new ArrayList<>();
        String sql = "SELECT * FROM dbsafras.transferencia_saldo WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') ORDER BY data DESC, id_transferencia_saldo DESC;";
        try {
            lista = DAOTransferenciaSaldo.pegaListaBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro do lista transferencia por data: " + ex);
            return null;
        }
        
    }
    
    /**
     * Returns the first matching row, or an empty TransferenciaSaldo when none matches. Any
     * exception gives a dialog and null.
     */
    public static TransferenciaSaldo buscaPorId(int idTransferencia){
        String sql = "SELECT * FROM dbsafras.transferencia_saldo WHERE id_transferencia_saldo = '" + idTransferencia + "';";
        TransferenciaSaldo t = new TransferenciaSaldo();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                t.setIdTransferencia(rs.getInt("id_transferencia_saldo"));
                t.setFkSacado(rs.getInt("fk_sacado"));
                t.setFkCedente(rs.getInt("fk_cedente"));
                t.setFkTicketSacado(rs.getInt("fk_ticket_sacado"));
                t.setFkTicketCedente(rs.getInt("fk_ticket_cedente"));
                t.setFkProduto(rs.getInt("fk_produto"));
                t.setData(rs.getDate("data"));
                t.setNumeroContrato(rs.getString("numero_contrato"));
                t.setObservacao(rs.getString("observacao"));
                t.setSaldoTransferido(rs.getDouble("saldo_transferido"));
                t.setFkFazendaSacado(rs.getInt("fk_fazenda_sacado"));
                t.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                t.setFkSafra(rs.getInt("fk_safra"));
            }
            return t;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar transferencia por ID: " + ex);
            return null;
        }
        
    }
}
