/*
 * Reads and writes rows of the categorias_nfe table by building SQL text and handing it to
 * Saude.save for writes or Saude.busca for reads. Each row maps column by column onto a
 * CategoriaNFe: readers fill a new object per row, and writers put the getters' values back into
 * the statement. A read error is shown in a dialog and turns into a null return, so callers must
 * tell null (failure) apart from an empty list or a blank object (no rows).
 */
package DAO;

import Control.Saude;

import Model.CategoriaNFe;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOCategoriaNFe {
    
     /**
      * Inserts a new category; id_categoria_nfe is not in the column list, so the database assigns
      * it. The three text fields pass through Saude.escapa before being quoted, while the int
      * entrada_saida is written inside quotes as it is.
      */
     public static void salva (CategoriaNFe c){
        String sql = "INSERT INTO `dbsafras`.`categorias_nfe` (`cfop`, `natureza_operacao`, `informacoes_complementares`, "
                + "`entrada_saida`) VALUES ('" + Saude.escapa(c.getCFOP()) + "', '" + Saude.escapa(c.getNaturezaOperacao()) + "', '" + Saude.escapa(c.getInformacoesComplementares()) + 
                "', '" + c.getEntradaSaida() + "');";
        Saude.save(sql);
    }
    
    public static List<CategoriaNFe> listaTodos() {
        String sql = "SELECT * FROM dbsafras.categorias_nfe;";
        List<CategoriaNFe> lista = new ArrayList();

        try {
            ResultSet rs = Saude.busca(sql);
            // Calling rs.next() before the do-while puts the cursor on the first row, so the body
            // runs once per row. No rows leaves the list empty rather than null.
            if (rs != null && rs.next()) {
                do {
                    CategoriaNFe c = new CategoriaNFe();

                    c.setIdCategoriaNFe(rs.getInt("id_categoria_nfe"));
                    c.setCFOP(rs.getString("cfop"));
                    c.setNaturezaOperacao(rs.getString("natureza_operacao"));
                    c.setInformacoesComplementares(rs.getString("informacoes_complementares"));
                    c.setEntradaSaida(rs.getInt("entrada_saida"));

                    lista.add(c);

                } while (rs.next());
            }
            return lista;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar todas as categorias: " + ex);
            return null;
        }
    }

    
    public static CategoriaNFe listaPorID(int id) {
        String sql = "SELECT * FROM dbsafras.categorias_nfe WHERE id_categoria_nfe = '" + id + "';";
        // The object is created before the query, so an id with no row yields a CategoriaNFe with
        // default field values, not null.
        CategoriaNFe c = new CategoriaNFe();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {

                c.setIdCategoriaNFe(rs.getInt("id_categoria_nfe"));
                c.setCFOP(rs.getString("cfop"));
                c.setNaturezaOperacao(rs.getString("natureza_operacao"));
                c.setInformacoesComplementares(rs.getString("informacoes_complementares"));
                c.setEntradaSaida(rs.getInt("entrada_saida"));
            }
            return c;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar categoria por ID: " + ex);
            return null;
        }
    }

    
     public static void edita (CategoriaNFe c){
        String sql = "UPDATE `dbsafras`.`categorias_nfe` SET `cfop`='" + Saude.escapa(c.getCFOP()) + "', `natureza_operacao`='" 
                + Saude.escapa(c.getNaturezaOperacao()) + "', `informacoes_complementares`='" + Saude.escapa(c.getInformacoesComplementares()) + "' , `entrada_saida`='" + c.getEntradaSaida() + "' WHERE `id_categoria_nfe`='" + c.getIdCategoriaNFe() + "';";
        // Unlike salva, a failure here is caught and shown in a dialog, so the caller returns
        // normally whether or not the row changed.
        try {
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar Categoria de NFe: " + ex);
        }
    }

      
}
