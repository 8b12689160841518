/*
 * Saves and reads scale records in the balancas table through Saude. salva inserts manufacturer
 * code, description, maximum weight and extra information, escaping only the two text fields.
 * listaTodasBalancas maps every row to a Balanca and buscaBalancaId maps one row by id. Read
 * errors show a dialog and return null, and a failed insert only shows a dialog.
 */
package DAO;

import Control.Saude;

import Model.Balanca;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOBalanca {
    
    public static void salva(Balanca balanca){
        String sql = "INSERT INTO `dbsafras`.`balancas` (`fabricante`, "
                + "`descricao`, "
                + "`peso_maximo`, "
                + "`informacoes_complemenares`) VALUES ("
                + "'"+balanca.getFabricante()+"', "
                + "'"+Saude.escapa(balanca.getDescricao())+"', "
                + "'"+balanca.getPesoMaximo()+"', "
                + "'"+Saude.escapa(balanca.getInformacoesComplementares())+"');";
        
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar balança: "+ex);
        }
    }
    
    /**
     * Returns an empty list when the table has no rows or Saude.busca gives null; null only when
     * an exception is thrown.
     */
    public static List<Balanca> listaTodasBalancas(){
        List<Balanca> lista = new ArrayList<>();
        
        String sql = "SELECT * FROM dbsafras.balancas;";
        
        try {
            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                if(rs.next() == true) {

                    do{
                        Balanca balanca = new Balanca();

                        balanca.setId(rs.getInt("id_balanca"));
                        // The manufacturer is stored and read as an int code, matching the
                        // unquoted-number use in salva.
                        balanca.setFabricante(rs.getInt("fabricante"));
                        balanca.setDescricao(rs.getString("descricao"));
                        balanca.setPesoMaximo(rs.getDouble("peso_maximo"));
                        balanca.setInformacoesComplementares(rs.getString("informacoes_complemenares"));

                        lista.add(balanca);
                    }while(rs.next());
                }
            }
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista transgenia"+ex);
            return null;
        }
        
        return lista;
    }
    
    /**
     * Returns an unfilled Balanca when no row has that id, so a missing id is not signalled by
     * null; null means an exception occurred.
     */
    public static Balanca buscaBalancaId(int idBalanca){
        
        String sql = "SELECT * FROM dbsafras.balancas WHERE id_balanca = '"+idBalanca+"'";
        
        Balanca balanca = new Balanca();
        
        try {
            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                if(rs.next() == true) {

                    balanca.setId(rs.getInt("id_balanca"));
                    balanca.setFabricante(rs.getInt("fabricante"));
                    balanca.setDescricao(rs.getString("descricao"));
                    balanca.setPesoMaximo(rs.getDouble("peso_maximo"));
                    balanca.setInformacoesComplementares(rs.getString("informacoes_complemenares"));

                }
            }
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista transgenia"+ex);
            return null;
        }
        
        return balanca;
    }
    
}
