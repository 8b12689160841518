/*
 * Loads every city row whose estado column equals the given state id and maps each one onto a
 * Cidade. An empty result gives an empty list; any exception is printed, shown in a dialog and
 * returns null instead.
 */
package DAO;

import Control.Saude;

import Model.Cidade;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOCidade {
    
    /**
     * The raw List return type holds Cidade objects, so callers cast or iterate with that in mind.
     */
    public static List listaCidades (int idEstado){
        String sql = "SELECT * FROM cidade WHERE estado='"+idEstado+"';";
        List <Cidade> listaCidades = new ArrayList();
        try {
            ResultSet rs = Saude.busca(sql); 
            if (rs != null) {
                if (rs.next()){
                    do {
                        Cidade c = new Cidade();
                        c.setId(rs.getInt("id"));
                        c.setNome(rs.getString("nome"));
        c.setEstado(rs.getInt("estado"));
                        
                        listaCidades.add(c);
                    } while (rs.next());    
                }
            }

        } catch(Exception ex){
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Erro ao listar cidades: " + ex);
            return null;
        }
        return listaCidades;
    }
    
    
    
}
