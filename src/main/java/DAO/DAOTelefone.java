/*
 * Keeps partner phone numbers in two tables: telefone holds the number, type and note, and
 * telefones_parceiros links a telefone row to a parceiro. salva writes the number, looks up its id
 * and only then writes the link. listaTelefonesParceiro follows that link back through a join, and
 * excluiTelefones and alterarTelefone act on Telefone objects by their id. Caught errors are shown
 * in a dialog and not rethrown.
 */
package DAO;

import Control.Saude;

import Model.Telefone;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTelefone {
    public static void salva(Telefone t, int idParceiro) {
        

        try {
            String sql = "INSERT INTO `dbsafras`.`telefone` (`numero`, `tipo`, `observacao`) VALUES ('" + Saude.escapa(t.getNumero()) + "', '" + t.getTipo() + "', '" + Saude.escapa(t.getObservação()) + "');";
            Saude.save(sql);
            
            // Gets the id of the row just inserted by taking the highest idTelefone with the same
            // number, which is supplied for the ? placeholder; LEFT(?, 255) cuts it to 255
            // characters before the comparison. If the number was already stored, the row with the
            // highest id is the one that gets linked.
            int max = Saude.buscaInteiro("SELECT MAX(idTelefone) FROM telefone WHERE numero = LEFT(?, 255);", t.getNumero());
            
            sql = "INSERT INTO `dbsafras`.`telefones_parceiros` (`fkParceiro`, `fkTelefone`) VALUES ('" + idParceiro + "', '" + max + "');";
            Saude.save(sql);
            
        } catch (SQLException | IOException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar telefone: " + ex);
        }
    }
    
    public static List<Telefone> listaTelefonesParceiro(int idParceiro){
        String sql = "SELECT parceiro.id, telefones_parceiros.*, telefone.* FROM parceiro INNER JOIN telefones_parceiros ON parceiro.id = telefones_parceiros.fkParceiro inner join telefone on fkTelefone = telefone.idTelefone where parceiro.id =" + idParceiro;
        List<Telefone> listaTelefones = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            // An empty result or a null ResultSet leaves the list empty, while a SQLException
            // returns null, so callers must handle both cases.
            if (rs != null && rs.next()){
                do {
                    Telefone t = new Telefone();
                    t.setId(rs.getInt("idTelefone"));
                    t.setNumero(rs.getString("numero"));
                    t.setTipo(rs.getInt("tipo"));
                    t.setObservação(rs.getString("observacao"));
                    listaTelefones.add(t);
                } while (rs.next());                
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar telefones por parceiro: " + ex);
            return null;
        }
        return listaTelefones;
    }
    
    /**
     * All link rows are deleted in the first loop and the phone rows only in the second, so no
     * telefones_parceiros row is left pointing at a deleted telefone row. Each delete has its own
     * try, so one failure is reported and the loop goes on.
     */
    public static void excluiTelefones(List<Telefone> listaTelefones) {
        //Laço forEach varrendo a lista listaTelefones e excluindo cada um da tabela telefones_parceiros.
        for (Telefone f : listaTelefones) {
            try {
                String sql = "DELETE FROM `dbsafras`.`telefones_parceiros` WHERE `fkTelefone`='" + f.getId() + "';";
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao excluir telefone da tabela telefone_parceiro: " + ex);
            }
        }
        //Laço forEach varrendo a lista listaTelefones e excluindo cada um da tabela telefone.
        for (Telefone f : listaTelefones) {
            try {
                String sql = "DELETE FROM `dbsafras`.`telefone` WHERE `idTelefone`='" + f.getId() + "';";
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao excluir telefone da tabela telefone: " + ex);
            }            
        }
    }
    
    public static void alterarTelefone(List<Telefone> listaTelefones) {
        //Laço forEach varrendo a lista listaTelefones e alterando cada um no banco de dados.
        for (Telefone f : listaTelefones) {
            try {
                // Only the telefone row is rewritten, and its link row is left as it is, so the
                // phone stays with the same parceiro.
                String sql = "UPDATE `dbsafras`.`telefone` SET `numero`='" + Saude.escapa(f.getNumero()) + "', `tipo`='" + f.getTipo() + "', `observacao`='" + Saude.escapa(f.getObservação()) + "' WHERE `idTelefone`='" + f.getId() + "';";
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao alterar telefone da tabela telefone: " + ex);
            }
        }
    }
}
