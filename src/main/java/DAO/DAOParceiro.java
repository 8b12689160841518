/*
 * Maps rows of the parceiro table to Parceiro objects and writes them back, building SQL text for
 * Saude.busca, Saude.save and Saude.buscaInteiro. The list queries differ only in their WHERE
 * clause, and each one delegates row mapping to pegaDoBanco. The single-row lookups by id and by
 * CPF/CNPJ repeat the same column-to-setter mapping but read only the first row. Every lookup
 * except listaTodosParceiros filters on status = 1, so inactive partners are visible only through
 * that method. salva inserts a row and then queries back its id by CPF/CNPJ. editaParceiro
 * rewrites every column of an existing row by id. Failures are reported in a Swing dialog, and the
 * methods return null or 0 instead of throwing.
 */
package DAO;

import Control.Saude;

import Model.Parceiro;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOParceiro {
    /**
     * Runs any SELECT over parceiro and builds one Parceiro per row, in result order. The query
     * must return every column read below, or getInt/getString throws and the method returns null
     * after printing the stack trace and showing a dialog. A null or empty result set gives an
     * empty list.
     */
    public static List<Parceiro> pegaDoBanco(String sql){
        ResultSet rs;//cria o conjunto de resultados
        List<Parceiro> listaParceiros = new ArrayList<>();
        try {
            rs = Saude.busca(sql);//executa a  busca
            if (rs != null){
                while (rs.next()) {
                    Parceiro p = new Parceiro();
                    p.setId(rs.getInt("id"));
                    p.setTipoPessoa(rs.getInt("tipoPessoa"));
                    p.setTipoParceiro(rs.getInt("tipoParceiro"));
                    p.setNome(rs.getString("nome"));
                    p.setCpfCnpj(rs.getString("cpfCnpj"));
                    p.setNomeFantasia(rs.getString("nomeFantasia"));
                    p.setRgIe(rs.getString("rgIe"));
                    p.setEndereco(rs.getString("endereco"));
                    p.setBairro(rs.getString("bairro"));
                    p.setCep(rs.getString("cep"));
                    p.setEstado(rs.getInt("estado"));
                    p.setMunicipio(rs.getString("municipio"));
                    p.setEmail(rs.getString("email"));
                    // The column is informacoesComplementares, while the setter name is spelled
                    // differently; both are used as they stand.
                    p.setInformacaoComplementares(rs.getString("informacoesComplementares"));
                    p.setStatus(rs.getInt("status"));
                    p.setCnh(rs.getString("cnh"));
                    p.setCategoriaCnh(rs.getString("categoriaCnh"));
                    p.setValidadeCnh(rs.getString("validadeCnh"));
                    // This column uses snake_case, unlike the camelCase columns around it, and the
                    // same name must be used in every query and statement in this file.
                    p.setControlaEstoqueDeposito(rs.getInt("controla_estoque_deposito"));
                    
                    listaParceiros.add(p);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Erro ao listar Parceiros: "+ex);
            return null;
        }
        return listaParceiros;
    }
    /**
     * Returns the first active partner with the given id. If the partner is inactive or missing, a
     * blank Parceiro is returned with no setters called, not null. Null comes back only when an
     * exception is caught.
     */
    public static Parceiro listaParceiroId(int idParceiro){
        String sql = "SELECT * FROM parceiro WHERE status = 1 AND ID='"+idParceiro+"';";
        ResultSet rs;//cria o conjunto de resultados
        Parceiro p = new Parceiro();
        try {
            rs = Saude.busca(sql);//executa a  busca
            if (rs != null){
                if (rs.next()) {
                    p.setId(rs.getInt("id"));
                    p.setTipoPessoa(rs.getInt("tipoPessoa"));
                    p.setTipoParceiro(rs.getInt("tipoParceiro"));
                    p.setNome(rs.getString("nome"));
                    p.setCpfCnpj(rs.getString("cpfCnpj"));
                    p.setNomeFantasia(rs.getString("nomeFantasia"));
                    p.setRgIe(rs.getString("rgIe"));
                    p.setEndereco(rs.getString("endereco"));
                    p.setBairro(rs.getString("bairro"));
                    p.setCep(rs.getString("cep"));
                    p.setEstado(rs.getInt("estado"));
                    p.setMunicipio(rs.getString("municipio"));
                    p.setEmail(rs.getString("email"));
                    p.setInformacaoComplementares(rs.getString("informacoesComplementares"));
                    p.setStatus(rs.getInt("status"));
                    p.setCnh(rs.getString("cnh"));
                    p.setCategoriaCnh(rs.getString("categoriaCnh"));
                    p.setValidadeCnh(rs.getString("validadeCnh"));
                    p.setControlaEstoqueDeposito(rs.getInt("controla_estoque_deposito"));
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro buscar Parceiro no banco de dados: "+ex);
            return null;
        }
        return p;
    }
    /**
     * Returns a raw List, although pegaDoBanco always fills it with Parceiro objects.
     */
    public static List listaParceirosAtivos(){
        String sql = "SELECT * FROM parceiro WHERE status = 1;";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        
        return listaParceirosAtivos;
    }
    /**
     * The only query here without a status filter, so it also returns inactive partners.
     */
    public static List listaTodosParceiros(){
        String sql = "SELECT * FROM parceiro;";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        
        return listaParceirosAtivos;
    }
    /**
     * categoria is compared with tipoParceiro, and only active partners are included.
     */
    public static List<Parceiro> listaPorCategoria(int categoria){
        String sql = "SELECT * FROM dbsafras.parceiro where tipoParceiro = "+categoria+" AND status = 1;";
        List<Parceiro> listaParceiros = new ArrayList<>();
        listaParceiros = pegaDoBanco(sql);
        return listaParceiros;
    }
    /**
     * Inserts every field of p except id, since the database assigns it, and returns the new id.
     * Returns 0 if Saude.save or the read-back throws SQLException or IOException. Other exception
     * types are not caught here.
     */
    public static int salva(Parceiro p){
        try {
            String sql = "INSERT INTO `dbsafras`.`parceiro` (`tipoPessoa`, `tipoParceiro`, `nome`, `cpfCnpj`, `nomeFantasia`, `rgIe`, `endereco`, `bairro`, `cep`, `estado`, `municipio`, `email`, `informacoesComplementares`, `status`, `cnh`, `categoriaCnh`, `validadeCnh`, `controla_estoque_deposito`) "
                                + "VALUES ('"+p.getTipoPessoa()+"', '"+p.getTipoParceiro()+"', '"+Saude.escapa(p.getNome())+"', '"+Saude.escapa(p.getCpfCnpj())+"', '"+Saude.escapa(p.getNomeFantasia())+"', '"+Saude.escapa(p.getRgIe())+"', '"+Saude.escapa(p.getEndereco())+"', '"+Saude.escapa(p.getBairro())+"', '"+Saude.escapa(p.getCep())+"', '"+p.getEstado()+"', '"+Saude.escapa(p.getMunicipio())+"', '"+Saude.escapa(p.getEmail())+"', '"+Saude.escapa(p.getInformacaoComplementares())+"', '"+p.getStatus()+"', '"+Saude.escapa(p.getCnh())+"', '"+Saude.escapa(p.getCategoriaCnh())+"', '"+Saude.escapa(p.getValidadeCnh())+"', '"+p.getControlaEstoqueDeposito()+"');";
            Saude.save(sql);            
             // The new id is found as the highest id whose cpfCnpj equals the given value
             // truncated to 255 characters, so with duplicate CPF/CNPJ values the most recent row
             // is picked. This read uses a bound parameter rather than concatenation.
             return Saude.buscaInteiro("SELECT MAX(id) FROM parceiro WHERE cpfCnpj = LEFT(?, 255);", p.getCpfCnpj());
        } catch (SQLException | IOException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar parceiro: "+ex);
            return 0;
        }
         
    }
    /**
     * Overwrites all stored columns of the row whose id equals p.getId(), so every field of p must
     * be populated, not only the changed ones. No result is returned; failures appear only as a
     * dialog.
     */
    public static void editaParceiro(Parceiro p){
        try {
            String sql = "UPDATE `dbsafras`.`parceiro` SET `tipoPessoa`='"+p.getTipoPessoa()+"', `tipoParceiro`='"+p.getTipoParceiro()+"', `nome`='"+Saude.escapa(p.getNome())+"', `cpfCnpj`='"+Saude.escapa(p.getCpfCnpj())+"', `nomeFantasia`='"+Saude.escapa(p.getNomeFantasia())+"', `rgIe`='"+Saude.escapa(p.getRgIe())+"', `endereco`='"+Saude.escapa(p.getEndereco())+"', `bairro`='"+Saude.escapa(p.getBairro())+"', `cep`='"+Saude.escapa(p.getCep())+"', `estado`='"+p.getEstado()+"', `municipio`='"+Saude.escapa(p.getMunicipio())+"', `email`='"+Saude.escapa(p.getEmail())+"', `informacoesComplementares`='"+Saude.escapa(p.getInformacaoComplementares())+"', `status`='"+p.getStatus()+"', `cnh`='"+Saude.escapa(p.getCnh())+"', `categoriaCnh`='"+Saude.escapa(p.getCategoriaCnh())+"', `validadeCnh`='"+Saude.escapa(p.getValidadeCnh())+"', `controla_estoque_deposito`='"+p.getControlaEstoqueDeposito()+"' WHERE `id`='"+p.getId()+"';";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar parceiro: "+ex);
        }
    }
    public static List<Parceiro> listaParceirosAtivosControleEstoque(){
        // The flag is compared as the text '1' against controla_estoque_deposito, and only active
        // partners are included.
        String sql = "SELECT * FROM parceiro WHERE status = 1 AND controla_estoque_deposito = '1';";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        return listaParceirosAtivos;
    }
    /**
     * Returns the first active partner whose cpfCnpj exactly equals the escaped argument. When
     * nothing matches, the blank Parceiro has id 0 from its default, which callers can check
     * before treating it as found.
     */
    public static Parceiro listaParceiroCpfCnpj(String cpfCnpj){
        String sql = "SELECT * FROM parceiro WHERE status = 1 AND cpfCnpj ='"+Saude.escapa(cpfCnpj)+"';";
        ResultSet rs;//cria o conjunto de resultados
        Parceiro p = new Parceiro();
        try {
            rs = Saude.busca(sql);//executa a  busca
            if (rs != null){
                if (rs.next()) {
                    p.setId(rs.getInt("id"));
                    p.setTipoPessoa(rs.getInt("tipoPessoa"));
                    p.setTipoParceiro(rs.getInt("tipoParceiro"));
                    p.setNome(rs.getString("nome"));
                    p.setCpfCnpj(rs.getString("cpfCnpj"));
                    p.setNomeFantasia(rs.getString("nomeFantasia"));
                    p.setRgIe(rs.getString("rgIe"));
                    p.setEndereco(rs.getString("endereco"));
                    p.setBairro(rs.getString("bairro"));
                    p.setCep(rs.getString("cep"));
                    p.setEstado(rs.getInt("estado"));
                    p.setMunicipio(rs.getString("municipio"));
                    p.setEmail(rs.getString("email"));
                    p.setInformacaoComplementares(rs.getString("informacoesComplementares"));
                    p.setStatus(rs.getInt("status"));
                    p.setCnh(rs.getString("cnh"));
                    p.setCategoriaCnh(rs.getString("categoriaCnh"));
                    p.setValidadeCnh(rs.getString("validadeCnh"));
                    p.setControlaEstoqueDeposito(rs.getInt("controla_estoque_deposito"));
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro buscar Parceiro no banco de dados: "+ex);
            return null;
        }
        return p;
    }
}
