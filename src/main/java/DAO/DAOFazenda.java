package DAO;

import Control.Conectora;
import Control.Saude;

import Model.Fazenda;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOFazenda {
    
    private static String esc(String s){
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
    }
    
    public static void salva(Fazenda f, int idParceiro){
        try {
            String sql = "INSERT INTO `dbsafras`.`fazenda` (`denominacao`, `endereco`, `estado`, `municipio`, "
                       + "`inscEstadual`, `matricula`, `nirf`, `ccir`, `area`, `tipoPosse`) "
                       + "VALUES ('"+esc(f.getDenominacao())+"', '"+esc(f.getEndereco())+"', '"+f.getEstado()+"', '"+esc(f.getMunicipio())+"', "
                       + "'"+esc(f.getInscEstadual())+"', '"+esc(f.getMatricula())+"', '"+esc(f.getNirf())+"', '"+esc(f.getCcir())+"', "
                       + "'"+esc(f.getArea())+"', '"+f.getTipoPosse()+"');";
            Saude.save(sql);
            PreparedStatement ps = Conectora.getInstance().getConnection().prepareStatement("SELECT MAX(idFazenda) FROM fazenda WHERE denominacao = LEFT(?, 255);");
            ps.setString(1, f.getDenominacao());
            ResultSet rs = ps.executeQuery();
            rs.next();
            int max = rs.getInt("MAX(idFazenda)");
            sql = "INSERT INTO `dbsafras`.`fazendas_parceiros` (`fkFazenda`, `fkParceiro`) "
                + "VALUES ('"+max+"', '"+idParceiro+"');";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar fazenda: "+ex);
        }
    }
    public static List<Fazenda> listaFazendaParceiro (int idParcerio){
        String sql = "SELECT parceiro.id, fazendas_parceiros.*, fazenda.* FROM parceiro "
                   + "INNER JOIN fazendas_parceiros ON parceiro.id = fazendas_parceiros.fkParceiro "
                   + "inner join fazenda on fkFazenda = fazenda.idFazenda where parceiro.id ="+idParcerio;
        List<Fazenda> listaFazendas = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs!=null){
                if (rs.next()){
                    do{
                        Fazenda f = new Fazenda();
                        f.setId(rs.getInt("idFazenda"));
                        f.setDenominacao(rs.getString("denominacao"));
                        f.setEndereco(rs.getString("endereco"));
                        f.setEstado(rs.getInt("estado"));
                        f.setMunicipio(rs.getString("municipio"));
                        f.setInscEstadual(rs.getString("inscEstadual"));
                        f.setMatricula(rs.getString("matricula"));
                        f.setNirf(rs.getString("nirf"));
                        f.setCcir(rs.getString("ccir"));
                        f.setArea(rs.getString("area"));
                        f.setTipoPosse(rs.getInt("tipoPosse"));
                        listaFazendas.add(f);
                    } while(rs.next());
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar fazendas do parceiro: "+ex);
            listaFazendas = null;
        }
        return listaFazendas;
    }
    
    public static Fazenda listaFazendaPorId (int idFazenda, int fkParceiro){
        String sql = "SELECT parceiro.id, fazendas_parceiros.*, fazenda.* FROM parceiro "
                   + "INNER JOIN fazendas_parceiros ON parceiro.id = fazendas_parceiros.fkParceiro "
                   + "inner join fazenda on fkFazenda = fazenda.idFazenda where fkParceiro = "+fkParceiro+" and fkFazenda = "+idFazenda+";";
        Fazenda f = new Fazenda();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs!=null){
                if (rs.next()){
                    do{
                        f.setId(rs.getInt("idFazenda"));
                        f.setDenominacao(rs.getString("denominacao"));
                        f.setEndereco(rs.getString("endereco"));
                        f.setEstado(rs.getInt("estado"));
                        f.setMunicipio(rs.getString("municipio"));
                        f.setInscEstadual(rs.getString("inscEstadual"));
                        f.setMatricula(rs.getString("matricula"));
                        f.setNirf(rs.getString("nirf"));
                        f.setCcir(rs.getString("ccir"));
                        f.setArea(rs.getString("area"));
                        f.setTipoPosse(rs.getInt("tipoPosse"));
                    } while(rs.next());
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar fazendas do parceiro: "+ex);
            f = null;
        }
        return f;
    }
    
    public static void excluiFazendas(List<Fazenda> listaFazendas){
        for(Fazenda f:listaFazendas){
            try{
                String sql = "DELETE FROM `dbsafras`.`fazendas_parceiros` WHERE `fkFazenda`='"+f.getId()+"';";
                Saude.save(sql);
            } catch (Exception ex){
                JOptionPane.showMessageDialog(null, "Erro ao excluir fazenda da tabela fazendas_parceiros: "+ex);
            }
        }
        for(Fazenda f:listaFazendas){
            try{
                String sql = "DELETE FROM `dbsafras`.`fazenda` WHERE `idFazenda`='"+f.getId()+"';";
                Saude.save(sql);
            } catch (Exception ex){
                JOptionPane.showMessageDialog(null, "Erro ao excluir fazenda da tabela fazenda: "+ex);
            }
        }
    }
    
    public static void alterarFazendas (List<Fazenda> listaFazendas){
        for (Fazenda f:listaFazendas){
            try {
                String sql = "UPDATE `dbsafras`.`fazenda` SET `denominacao`='"+esc(f.getDenominacao())+"', "
                           + "`endereco`='"+esc(f.getEndereco())+"', "
                           + "`estado`='"+f.getEstado()+"', "
                           + "`municipio`='"+esc(f.getMunicipio())+"', "
                           + "`inscEstadual`='"+esc(f.getInscEstadual())+"', "
                           + "`matricula`='"+esc(f.getMatricula())+"', "
                           + "`nirf`='"+esc(f.getNirf())+"', "
                           + "`ccir`='"+esc(f.getCcir())+"', "
                           + "`area`='"+esc(f.getArea())+"', "
                           + "`tipoPosse`='"+f.getTipoPosse()+"' "
                           + "WHERE `idFazenda`='"+f.getId()+"';";
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao alterar fazenda na tabela fazenda: "+ex);
            }
        }
    }
    
}
