package DAO;

import Control.Saude;

import Model.DocumentoTransferencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.io.IOException;

import javax.swing.JOptionPane;

/*===============================================================================
                    DAO - (Data Access Object - Objeto de acesso a dados)
    
    Todos os acessos aos dados devem estar contidos em uma classe DAO, onde 
    são realizadas inclusões, alterações, exclusões e consultas de/aos dados.
    
    Utilizamos Objetos Model para transferir/armazenar dados entre a 
    apresentação (interface gráfica) e persistência (banco de dados).
    
=================================================================================           
 */
public class DAODocumentoTransferencia {
    
    public static int salva (DocumentoTransferencia d){
        try{
            String sql = "INSERT INTO `dbsafras`.`documento_transferencia` (`fk_sacado`, `fk_cedente`, `fk_deposito`, `tipo`, `data_transferencia`, `id_usuario_criacao`, `observacao`, `entrada_estoque_cedente`, `status`, `fk_fazenda_cedente`) " +
                        "VALUES ('" + d.getFkSacado()+"', '" +d.getFkCedente()+ "', '" +d.getFkDeposito()+ "', '" +d.getTipo()+ "', '" +d.getDataTransferencia()+ "', '" +d.getIdUsuarioCriacao()+ "', '" +Saude.escapa(d.getObservacao())+ "', '" +d.getEntradaEstoqueCedente()+ "', '" +d.getStatus()+ "', '" +d.getFkFazendaCedente()+ "');";
            Saude.save(sql);
            
            String sqlMaxId = "SELECT MAX(id_documento_transferencia) FROM documento_transferencia"
                    + " WHERE fk_sacado = ? AND id_usuario_criacao = ?;";
            return Saude.buscaInteiro(sqlMaxId, d.getFkSacado(), d.getIdUsuarioCriacao());
        }catch(SQLException | IOException ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar Documento de Transferência: " + ex);
            return 0;
        }
    }
    
    //Caso seja executada uma busca de lista no banco esse método é chamado
    public static List<DocumentoTransferencia> pegaListaDoBanco(String sql) {
        List<DocumentoTransferencia> lista = new ArrayList<DocumentoTransferencia>(); //cria lista para ser preenchida 
        try {
            ResultSet rs = Saude.busca(sql); //pesquisa banco
            if (rs != null && rs.next()) {
                do {
                    //Instacia obj model a ser populado
                    DocumentoTransferencia d = new DocumentoTransferencia();
                    //Atribui ao obj os valores da tabela no banco
                    d.setIdTransferencia(rs.getInt("id_documento_transferencia"));
                    d.setFkSacado(rs.getInt("fk_sacado"));
                    d.setFkCedente(rs.getInt("fk_cedente"));
                    d.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                    d.setFkDeposito(rs.getInt("fk_deposito"));
                    d.setTipo(rs.getInt("tipo"));
                    d.setDataTransferencia(rs.getDate("data_transferencia"));
                    d.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                    d.setObservacao(rs.getString("observacao"));
                    d.setStatus(rs.getInt("status"));
                    d.setEntradaEstoqueCedente(rs.getInt("entrada_estoque_cedente"));
                    
                    //Adiciona os valores na lista
                    lista.add(d);
                } while (rs.next());
            }
            //Retona lista
            return lista;
        } catch (SQLException ex) {//Em caso de erro dispara exceção e apresenta mensagem
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento transferencia: " + ex);
            return null;
        }

    }

    public static DocumentoTransferencia pegaDoBanco(String sql) {
        DocumentoTransferencia d = new DocumentoTransferencia();//Cria obj model a ser populado
        try {
            ResultSet rs = Saude.busca(sql);//faz a chamada no modulo de saúde e retorna o resultado
            if (rs != null && rs.next()) {//Testa se o resultado da busca não é nulo e se há ao menos uma linha
                d.setIdTransferencia(rs.getInt("id_documento_transferencia"));
                    d.setFkSacado(rs.getInt("fk_sacado"));
                    d.setFkCedente(rs.getInt("fk_cedente"));
                    d.setFkFazendaCedente(rs.getInt("fk_fazenda_cedente"));
                    d.setFkDeposito(rs.getInt("fk_deposito"));
                    d.setTipo(rs.getInt("tipo"));
                    d.setDataTransferencia(rs.getDate("data_transferencia"));
                    d.setIdUsuarioCriacao(rs.getInt("id_usuario_criacao"));
                    d.setObservacao(rs.getString("observacao"));
                    d.setStatus(rs.getInt("status"));
                    d.setEntradaEstoqueCedente(rs.getInt("entrada_estoque_cedente"));
            }
            return d;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento transferencia: " + ex);
            return null;
        }
    }
    
    public static List<DocumentoTransferencia> listaUltimos50Documentos (){
        String sql = "SELECT * FROM dbsafras.documento_transferencia ORDER BY id_documento_transferencia DESC LIMIT 50;";
        List<DocumentoTransferencia> lista = new ArrayList<>();
        lista = pegaListaDoBanco(sql);
        return lista;
    }
    
    public static List<DocumentoTransferencia> listaTodosPorData(Date dataInicial, Date dataFinal){
        String sql = "SELECT * FROM dbsafras.documento_transferencia WHERE data_transferencia BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') "
                + "ORDER BY id_documento_transferencia DESC;";
        List<DocumentoTransferencia> lista = new ArrayList<>();
        lista = pegaListaDoBanco(sql);
        
        return lista;
    }
    
    public static DocumentoTransferencia listaDocumentoPorId (int idDocumentoTransferencia){
        DocumentoTransferencia d = new DocumentoTransferencia();
        String sql = "SELECT * FROM dbsafras.documento_transferencia WHERE id_documento_transferencia = '" + idDocumentoTransferencia + "';";
        d = pegaDoBanco(sql);
        return d;
    }
    
    public static void alteraStatusCancelado(int idDocumentoTransferencia){
        String sql = "UPDATE `dbsafras`.`documento_transferencia` SET `status`='1' WHERE `id_documento_transferencia`='" + idDocumentoTransferencia + "';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar status do Documento de Transferencia para 'Cancelado': " + ex);
        }
    }
    
}
