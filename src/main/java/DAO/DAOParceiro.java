package DAO;

import Control.Conectora;
import Control.Saude;

import Model.Parceiro;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOParceiro {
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
                    p.setInformacaoComplementares(rs.getString("informacoesComplementares"));
                    p.setStatus(rs.getInt("status"));
                    p.setCnh(rs.getString("cnh"));
                    p.setCategoriaCnh(rs.getString("categoriaCnh"));
                    p.setValidadeCnh(rs.getString("validadeCnh"));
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
    public static List listaParceirosAtivos(){
        String sql = "SELECT * FROM parceiro WHERE status = 1;";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        
        return listaParceirosAtivos;
    }
    public static List listaTodosParceiros(){
        String sql = "SELECT * FROM parceiro;";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        
        return listaParceirosAtivos;
    }
    public static List<Parceiro> listaPorCategoria(int categoria){
        String sql = "SELECT * FROM dbsafras.parceiro where tipoParceiro = "+categoria+" AND status = 1;";
        List<Parceiro> listaParceiros = new ArrayList<>();
        listaParceiros = pegaDoBanco(sql);
        return listaParceiros;
    }
    private static String esc(String s){
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
    }
    public static int salva(Parceiro p){
        try {
            String sql = "INSERT INTO `dbsafras`.`parceiro` (`tipoPessoa`, `tipoParceiro`, `nome`, `cpfCnpj`, `nomeFantasia`, `rgIe`, `endereco`, `bairro`, `cep`, `estado`, `municipio`, `email`, `informacoesComplementares`, `status`, `cnh`, `categoriaCnh`, `validadeCnh`, `controla_estoque_deposito`) "
                                + "VALUES ('"+p.getTipoPessoa()+"', '"+p.getTipoParceiro()+"', '"+esc(p.getNome())+"', '"+esc(p.getCpfCnpj())+"', '"+esc(p.getNomeFantasia())+"', '"+esc(p.getRgIe())+"', '"+esc(p.getEndereco())+"', '"+esc(p.getBairro())+"', '"+esc(p.getCep())+"', '"+p.getEstado()+"', '"+esc(p.getMunicipio())+"', '"+esc(p.getEmail())+"', '"+esc(p.getInformacaoComplementares())+"', '"+p.getStatus()+"', '"+esc(p.getCnh())+"', '"+esc(p.getCategoriaCnh())+"', '"+esc(p.getValidadeCnh())+"', '"+p.getControlaEstoqueDeposito()+"');";
            Saude.save(sql);            
             PreparedStatement ps = Conectora.getInstance().getConnection().prepareStatement("SELECT MAX(id) FROM parceiro WHERE cpfCnpj = LEFT(?, 255);");
             ps.setString(1, p.getCpfCnpj());
             ResultSet rs = ps.executeQuery();//executa a  busca
             rs.next();
             int max = rs.getInt("MAX(id)");//armazena o valor encontrado
             return max;
        } catch (SQLException | IOException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar parceiro: "+ex);
            return 0;
        }
         
    }
    public static void editaParceiro(Parceiro p){
        try {
            String sql = "UPDATE `dbsafras`.`parceiro` SET `tipoPessoa`='"+p.getTipoPessoa()+"', `tipoParceiro`='"+p.getTipoParceiro()+"', `nome`='"+esc(p.getNome())+"', `cpfCnpj`='"+esc(p.getCpfCnpj())+"', `nomeFantasia`='"+esc(p.getNomeFantasia())+"', `rgIe`='"+esc(p.getRgIe())+"', `endereco`='"+esc(p.getEndereco())+"', `bairro`='"+esc(p.getBairro())+"', `cep`='"+esc(p.getCep())+"', `estado`='"+p.getEstado()+"', `municipio`='"+esc(p.getMunicipio())+"', `email`='"+esc(p.getEmail())+"', `informacoesComplementares`='"+esc(p.getInformacaoComplementares())+"', `status`='"+p.getStatus()+"', `cnh`='"+esc(p.getCnh())+"', `categoriaCnh`='"+esc(p.getCategoriaCnh())+"', `validadeCnh`='"+esc(p.getValidadeCnh())+"', `controla_estoque_deposito`='"+p.getControlaEstoqueDeposito()+"' WHERE `id`='"+p.getId()+"';";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao editar parceiro: "+ex);
        }
    }
    public static List<Parceiro> listaParceirosAtivosControleEstoque(){
        String sql = "SELECT * FROM parceiro WHERE status = 1 AND controla_estoque_deposito = '1';";
        List<Parceiro> listaParceirosAtivos = new ArrayList<>();
        listaParceirosAtivos = pegaDoBanco(sql);
        return listaParceirosAtivos;
    }
    public static Parceiro listaParceiroCpfCnpj(String cpfCnpj){
        String sql = "SELECT * FROM parceiro WHERE status = 1 AND cpfCnpj ='"+esc(cpfCnpj)+"';";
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
