package DAO;

import Control.Saude;

import Model.EmbarqueDesembarque;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/*===============================================================================
                    DAO - (Data Access Object - Objeto de acesso a dados)
    
    Todos os acessos aos dados devem estar contidos em uma classe DAO, onde 
    são realizadas inclusões, alterações, exclusões e consultas de/aos dados.
    
    Utilizamos Objetos Model para transferir/armazenar dados entre a 
    apresentação (interface gráfica) e persistência (banco de dados).
    
=================================================================================           
 */
public class DAOEmbarqueDesembarque {
    
    public  List<EmbarqueDesembarque> listaTodos() {
        String sql = "SELECT * FROM dbsafras.embarque_desembarque;";
        List<EmbarqueDesembarque> lista = new ArrayList<EmbarqueDesembarque>(); //cria lista para ser preenchida 
        try {
            ResultSet rs = Saude.busca(sql); //pesquisa banco
            if (rs != null && rs.next()) {
                do {
                    //Instacia obj model a ser populado
                    EmbarqueDesembarque e = new EmbarqueDesembarque();
                    //Atribui ao obj os valores da tabela no banco
                    e.setId(rs.getInt("id_embarque_desembarque"));
                    e.setDescricao(rs.getString("descricao"));
                    //Adiciona os valores na lista
                    lista.add(e);
                } while (rs.next());
            }
            //Retona lista
            return lista;
        } catch (SQLException ex) {//Em caso de erro dispara exceção e apresenta mensagem
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco embarque_desembarque: " + ex);
            return null;
        }
    }

    public  void salva(EmbarqueDesembarque e) {
        try{
            String sql = "INSERT INTO `dbsafras`.`embarque_desembarque` (`descricao`) "+
                         "VALUES ('" + Saude.escapa(e.getDescricao()) + "');";
            
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela embarque_desembarque: " + ex);
        }
    }

    public static EmbarqueDesembarque listaPorId(int id) {
        String sql = "SELECT * FROM dbsafras.embarque_desembarque where id_embarque_desembarque = '" + id + "';";
        EmbarqueDesembarque e = new EmbarqueDesembarque();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {//Testa se o resultado da busca não é nulo e se há ao menos uma linha
                e.setId(rs.getInt("id_embarque_desembarque"));
                e.setDescricao(rs.getString("descricao"));
            }
            return e;
        } catch (SQLException ex) {//Em caso de erro dispara exceção e apresenta mensagem
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco embarque_desembarque por ID: " + ex);
            return null;
        }

    }

}
