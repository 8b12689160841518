/*
 * Reads every row of the estado table into Estado objects through Saude.busca, copying the id,
 * nome, uf and pais columns into each one. It returns an empty list when there are no rows. After
 * any exception it prints a stack trace, shows an error dialog and returns null.
 */
package DAO;

import Control.Saude;

import Model.Estado;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOEstado {
    
    public static List<Estado> pesquisaTodos (){
        String sql = "SELECT * FROM estado;";
        List<Estado> listaEstado = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs!=null){
                // The if before the do-while keeps the loop from reading a row when the result set
                // is empty.
                if (rs.next()){
                    do{
                        Estado e = new Estado();
                        e.setId(rs.getInt("id"));
                        e.setNome(rs.getString("nome"));
                        e.setUf(rs.getString("uf"));
                        e.setPais(rs.getInt("pais"));
                        listaEstado.add(e);
                    }while(rs.next());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Erro ao lista estados: "+ex);
            listaEstado = null;
        }
        return listaEstado;
    }
    
}
