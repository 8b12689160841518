/*
 * Lists, inserts and looks up rows of the depositos table through Saude, copying id_deposito and
 * descricao onto a Deposito.
 */
package DAO;

import Control.Saude;

import Model.Deposito;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAODeposito {

    /**
     * Returns every row in the order the database gives it. The list is empty when the table has
     * no rows or busca returns null. Only SQLException is caught; it shows a dialog and returns
     * null.
     */
    public static List<Deposito> listaTodos() {
        String sql = "SELECT * FROM dbsafras.depositos;";
        
        List<Deposito> lista = new ArrayList<>();
        
        try{
            ResultSet rs = Saude.busca(sql);
            
            if(rs!=null && rs.next()){
                do{
                    Deposito d = new Deposito();
                    
                    d.setId(rs.getInt("id_deposito"));
                    d.setDescricao(rs.getString("descricao"));
                    
                    lista.add(d);
                    
                }while(rs.next());
            }
            
            return lista;
            
        }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco depositos: " + ex);
            return null;
        }
    }
    
    public static void salva(Deposito d){
                
        try{
            // Only descricao is inserted, after passing through Saude.escapa; the new id is not
            // read back.
            String sql = "INSERT INTO `dbsafras`.`depositos` (`descricao`) VALUES ('" + Saude.escapa(d.getDescricao()) + "');";
            
            Saude.save(sql);
        
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao gravar na tabela depositos: " + ex);
            
        }
    }

    /**
     * When no row matches, a Deposito with default field values comes back rather than null. Only
     * SQLException is caught, so any other exception reaches the caller.
     */
    public static Deposito listaPorID(int id) {
        String sql = "SELECT * FROM dbsafras.depositos where id_deposito = '" + id + "';";
        
        Deposito d = new Deposito();
        
        try{
            ResultSet rs = Saude.busca(sql);
            
            if(rs!=null && rs.next()){
                d.setId(rs.getInt("id_deposito"));
                d.setDescricao(rs.getString("descricao"));
            }
            return d;
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco deposito por ID: " + ex);
            return null;
        }
        
    }
}
