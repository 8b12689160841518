/*
 * Stores farms and links each one to a partner: a farm lives in the fazenda table and is tied to a
 * partner through a row in fazendas_parceiros. Saving inserts the farm first and then the link,
 * looking up the new id by name. Reading joins parceiro, fazendas_parceiros and fazenda, and
 * deleting removes all link rows before the farm rows. SQL is built by concatenation, with text
 * fields passed through Saude.escapa, and failures end in an error dialog instead of an exception.
 */
package DAO;

import Control.Saude;

import Model.Fazenda;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOFazenda {
    
    public static void salva(Fazenda f, int idParceiro){
        try {
            String sql = "INSERT INTO `dbsafras`.`fazenda` (`denominacao`, `endereco`, `estado`, `municipio`, "
                       + "`inscEstadual`, `matricula`, `nirf`, `ccir`, `area`, `tipoPosse`) "
                       + "VALUES ('"+Saude.escapa(f.getDenominacao())+"', '"+Saude.escapa(f.getEndereco())+"', '"+f.getEstado()+"', '"+Saude.escapa(f.getMunicipio())+"', "
                       + "'"+Saude.escapa(f.getInscEstadual())+"', '"+Saude.escapa(f.getMatricula())+"', '"+Saude.escapa(f.getNirf())+"', '"+Saude.escapa(f.getCcir())+"', "
                       + "'"+Saude.escapa(f.getArea())+"', '"+f.getTipoPosse()+"');";
            // The link insert below needs the farm row to exist. All three statements share one
            // try block, so a failure in any of them skips the rest.
            Saude.save(sql);
            // The new farm's id is taken as the largest idFazenda whose denominacao matches the
            // first 255 characters of the name, which is passed as a query parameter; if two farms
            // share the name, the higher id is used.
            int max = Saude.buscaInteiro("SELECT MAX(idFazenda) FROM fazenda WHERE denominacao = LEFT(?, 255);", f.getDenominacao());
            sql = "INSERT INTO `dbsafras`.`fazendas_parceiros` (`fkFazenda`, `fkParceiro`) "
                + "VALUES ('"+max+"', '"+idParceiro+"');";
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar fazenda: "+ex);
        }
    }
    /**
     * Returns every farm linked to the given partner through fazendas_parceiros, mapping only the
     * fazenda columns. An empty list means no links, and null means a SQLException.
     */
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
    
    /**
     * Returns the farm only if it is linked to the given partner. The loop writes every row into
     * the same object, so the last row wins. With no match the result is a Fazenda with default
     * values, not null.
     */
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
    
    /**
     * Deletes in two passes: first every fazendas_parceiros row for each farm, removing its links
     * to all partners, then the fazenda rows, so no link row is left pointing at a removed farm.
     * Each delete has its own try, so a failure is reported and the loop goes on with the next
     * farm.
     */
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
    
    /**
     * Overwrites every editable column of each farm, matched by its id. A farm whose id matches no
     * row changes nothing, and a failed update is reported without stopping the rest of the list.
     */
    public static void alterarFazendas (List<Fazenda> listaFazendas){
        for (Fazenda f:listaFazendas){
            try {
                String sql = "UPDATE `dbsafras`.`fazenda` SET `denominacao`='"+Saude.escapa(f.getDenominacao())+"', "
                           + "`endereco`='"+Saude.escapa(f.getEndereco())+"', "
                           + "`estado`='"+f.getEstado()+"', "
                           + "`municipio`='"+Saude.escapa(f.getMunicipio())+"', "
                           + "`inscEstadual`='"+Saude.escapa(f.getInscEstadual())+"', "
                           + "`matricula`='"+Saude.escapa(f.getMatricula())+"', "
                           + "`nirf`='"+Saude.escapa(f.getNirf())+"', "
                           + "`ccir`='"+Saude.escapa(f.getCcir())+"', "
                           + "`area`='"+Saude.escapa(f.getArea())+"', "
                           + "`tipoPosse`='"+f.getTipoPosse()+"' "
                           + "WHERE `idFazenda`='"+f.getId()+"';";
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "Erro ao alterar fazenda na tabela fazenda: "+ex);
            }
        }
    }
    
}
