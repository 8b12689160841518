/*
 * Reads and writes rows of the dbsafras.nfe_solicitada table as NFe model objects, building SQL
 * text and passing it to Saude.busca for queries and Saude.save for writes. The lookup methods
 * build a SELECT and hand it to pegaNFeDoBanco for one row or pegaListaNFeDOBanco for many rows.
 * Both helpers copy each column into an NFe through its setters. gravaSolicitacaoNFe inserts a row
 * and then reads back the highest id, and retornaUltimoNumeroNFe reads the highest stored number.
 * Except for retornaUltimoNumeroNFe, errors are shown in a Swing dialog rather than thrown, so
 * callers get 0 or null instead of an exception.
 */
package DAO;

import Control.Saude;

import Model.NFe;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAONFe {
    /**
     * Returns the largest numero_nfe stored. If the table is empty, MAX yields SQL NULL, which
     * ResultSet.getInt reports as 0. SQLException is passed on to the caller rather than shown in
     * a dialog.
     */
    public static int retornaUltimoNumeroNFe() throws SQLException{
        String sql = "SELECT MAX(numero_nfe) FROM dbsafras.nfe_solicitada;";
        ResultSet rs = Saude.busca(sql);//executa a  busca
            // An aggregate query without GROUP BY returns exactly one row, so this single next()
            // call positions on it.
            rs.next();
            // The column label must match the MAX(numero_nfe) expression text exactly, as written
            // in the query above.
            int max = rs.getInt("MAX(numero_nfe)");//armazena o valor encontrado
        return max;
    }
    /**
     * Inserts the NFe as a new solicitation and returns its id as read back afterward, or 0 when
     * any step throws. Only the plate, weight and complementary text go through Saude.escapa; the
     * other values are concatenated as quoted text directly.
     */
    public static int gravaSolicitacaoNFe(NFe nfe){
        try {
            String sql = "INSERT INTO `dbsafras`.`nfe_solicitada` (`numero_nfe`, `tipo_nfe`, `data_hora_emissao`, `data_hora_saida`, `fk_destinatario`, `fk_propriedade`, `fk_transportador`, `frete_por_conta`, `placa_veiculo`, `peso`, `informacoes_complementares` , `fk_categoria_nfe`) "
                    + "VALUES ('"+nfe.getNumeroNFe()+"', '"+nfe.getTipoNFe()+"', '"+nfe.getDataHoraEmissaoNFe()+"', '"+nfe.getDataHoraSaidaNFe()+"', "
                    + "'"+nfe.getFkDestinatario()+"', '"+nfe.getFkPropriedadeDestinatario()+"', '"+nfe.getFkTransportador()+"', '"+nfe.getFretePorConta()+"', "
                    + "'"+Saude.escapa(nfe.getPlacaVeiculo())+"', '"+Saude.escapa(nfe.getPesoBruto())+"', '"+Saude.escapa(nfe.getInformacoesComplemetares())+"', '"+nfe.getFkNaturezaOperacao()+"');";
            Saude.save(sql);
             // The id returned is the table's highest id_nfe_solicitada as read right after the
             // insert.
             String sqlMaxId = "SELECT MAX(id_nfe_solicitada) FROM dbsafras.nfe_solicitada;";
             ResultSet rs = Saude.busca(sqlMaxId);//executa a  busca
             rs.next();
             int max = rs.getInt("MAX(id_nfe_solicitada)");//armazena o valor encontrado
             return max;
        } catch (Exception ex) {
            // After the dialog, control falls through to return 0, the value callers see for a
            // failed save.
            JOptionPane.showMessageDialog(null, "Erro ao salvar NFe: "+ ex);
        }
            return 0;
    }
    /**
     * Runs the given query and maps only its first row into a new NFe. When the result set is null
     * or empty, the NFe is returned with no setters called, so callers get a blank object rather
     * than null. Null comes back only on SQLException.
     */
    public static NFe pegaNFeDoBanco(String sql){
        NFe nfe = new NFe();
        ResultSet rs; 
        try {
            rs = Saude.busca(sql);
            if (rs != null){
                if (rs.next()) {
                    nfe.setIdNFeSolicitada(rs.getInt("id_nfe_solicitada"));
                    nfe.setNumeroNFe(rs.getInt("numero_nfe"));
                    nfe.setFkNaturezaOperacao(rs.getInt("fk_categoria_nfe"));
                    nfe.setTipoNFe(rs.getInt("tipo_nfe"));
                    // getDate returns a java.sql.Date, which keeps only the date part of the
                    // emission and departure columns.
                    nfe.setDataHoraEmissaoNFe(rs.getDate("data_hora_emissao"));
                    nfe.setDataHoraSaidaNFe(rs.getDate("data_hora_saida"));
                    nfe.setFretePorConta(rs.getInt("frete_por_conta"));
                    nfe.setPlacaVeiculo(rs.getString("placa_veiculo"));
                    // Gross and net weight are both filled from the single peso column, so after
                    // loading they always hold the same text.
                    nfe.setPesoBruto(rs.getString("peso"));
                    nfe.setPesoLiquido(rs.getString("peso"));
                    nfe.setInformacoesComplemetares(rs.getString("informacoes_complementares"));
                    nfe.setFkDestinatario(rs.getInt("fk_destinatario"));
                    nfe.setFkPropriedadeDestinatario(rs.getInt("fk_propriedade"));
                    nfe.setFkTransportador(rs.getInt("fk_transportador"));
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista NFe do banco: "+ ex);
            return null;
        }
        return nfe;
    }
    /**
     * Applies the same column mapping as pegaNFeDoBanco to every row, in result order. An empty
     * list means the query matched nothing or the result set was null; null means an SQLException
     * occurred.
     */
    public static List<NFe> pegaListaNFeDOBanco(String sql){
        List<NFe> listaNFe = new ArrayList<>();
        ResultSet rs;
        try {
            rs = Saude.busca(sql);
            if (rs != null){
                while (rs.next()) {
                    NFe nfe = new NFe();
                    nfe.setIdNFeSolicitada(rs.getInt("id_nfe_solicitada"));
                    nfe.setNumeroNFe(rs.getInt("numero_nfe"));
                    nfe.setFkNaturezaOperacao(rs.getInt("fk_categoria_nfe"));
                    nfe.setTipoNFe(rs.getInt("tipo_nfe"));
                    nfe.setDataHoraEmissaoNFe(rs.getDate("data_hora_emissao"));
                    nfe.setDataHoraSaidaNFe(rs.getDate("data_hora_saida"));
                    nfe.setFretePorConta(rs.getInt("frete_por_conta"));
                    nfe.setPlacaVeiculo(rs.getString("placa_veiculo"));
                    nfe.setPesoBruto(rs.getString("peso"));
                    nfe.setPesoLiquido(rs.getString("peso"));
                    nfe.setInformacoesComplemetares(rs.getString("informacoes_complementares"));
                    nfe.setFkDestinatario(rs.getInt("fk_destinatario"));
                    nfe.setFkPropriedadeDestinatario(rs.getInt("fk_propriedade"));
                    nfe.setFkTransportador(rs.getInt("fk_transportador"));
                    
                    listaNFe.add(nfe);
                }
            }
        } catch (SQLException ex) {
             JOptionPane.showMessageDialog(null, "Erro ao listar NFe do banco: "+ex);
             return null;
        }
        return listaNFe;
    }   
    public static List<NFe> listaUltimas50(){
        // Newest 50 solicitations, highest id first.
        String sql = "SELECT * FROM dbsafras.nfe_solicitada ORDER BY id_nfe_solicitada DESC LIMIT 50;";
        List<NFe> listaNfe = new ArrayList<>();
        listaNfe = pegaListaNFeDOBanco(sql);
        return listaNfe;
    }
    public static List<NFe> listaPorData(Date dataInicial, Date dataFinal){
         // Both bounds are inserted through Date.toString, and BETWEEN includes both ends. Results
         // come back in ascending id order.
         String sql = "SELECT * FROM nfe_solicitada WHERE data_hora_emissao "+"BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') ORDER BY id_nfe_solicitada ASC;";
         List<NFe> listaNFe = new ArrayList<>();
         // The empty list created above is replaced by the helper's result, so this method can
         // still return null on error.
         listaNFe = pegaListaNFeDOBanco(sql);
        return listaNFe;
    }
    /**
     * Matches on numero_nfe and keeps only the first matching row. See pegaNFeDoBanco for the
     * empty and error results.
     */
    public static NFe listaNFePorNumeroNFe(int numeroNFe){
        String sql = "SELECT * FROM dbsafras.nfe_solicitada WHERE numero_nfe = '"+numeroNFe+"';";
        NFe nfe = new NFe();
        nfe = pegaNFeDoBanco(sql);

        return nfe;
    }
    /**
     * Matches on the primary key id_nfe_solicitada. The returned NFe is blank when no row has that
     * id.
     */
    public static NFe listaNFePorNumeroSolicitacao(int numeroSolicitacao){
        String sql = "SELECT * FROM dbsafras.nfe_solicitada WHERE id_nfe_solicitada = '"+numeroSolicitacao+"';";
        NFe nfe = new NFe();
        nfe = pegaNFeDoBanco(sql);
        
           
        return nfe;
    }
}
