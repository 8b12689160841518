/*
 * Stores and reads the company record in the empresa table of the dbsafras schema, building each
 * statement as text and running it through Saude. salva inserts a new row, but edita,
 * pegaDadosEmpresa and alteraModulosAtivos all target id_empresa 1, so the record they work on
 * must carry that id. Errors are shown in a Swing dialog rather than thrown.
 */
package DAO;

import Control.Saude;

import Model.Empresa;

import java.sql.ResultSet;

import javax.swing.JOptionPane;

/*===============================================================================
                    DAO - (Data Access Object - Objeto de acesso a dados)
    
    Todos os acessos aos dados devem estar contidos em uma classe DAO, onde 
    são realizadas inclusões, alterações, exclusões e consultas de/aos dados.
    
    Utilizamos Objetos Model para transferir/armazenar dados entre a 
    apresentação (interface gráfica) e persistência (banco de dados).
    
=================================================================================           
 */
public class DAOEmpresa {
    
    public static void salva(Empresa e){
        // Text fields go through Saude.escapa, while tipo_pessoa and estado are ints placed
        // directly inside quotes. Neither the id nor the modulo_ columns are set here.
        String sql = "INSERT INTO `dbsafras`.`empresa` (`tipo_pessoa`, `nome`, `cpf_cnpj`, `nome_fantasia`, `endereco`, "+
        "`bairro`, `cep`, `estado`, `municipio`, `telefone`, `email`, `informacoes_complementares`, `rg_ie`, `logo`) "+
        "VALUES ('"+e.getTipoPessoa()+"', '"+Saude.escapa(e.getNomeRazaoSocial())+"', '"+Saude.escapa(e.getCpfCnpj())+"', '"+Saude.escapa(e.getNomeFantasia())+"', "+ 
        "'"+Saude.escapa(e.getEndereco())+"', '"+Saude.escapa(e.getBairro())+"', '"+Saude.escapa(e.getCep())+"', '"+e.getEstado()+"', '"+Saude.escapa(e.getMunicipio())+"', "+
        "'"+Saude.escapa(e.getTelefone())+"', '"+Saude.escapa(e.getEmail())+"', '"+Saude.escapa(e.getInformacoesComplementares())+"', '"+Saude.escapa(e.getRgIe())+"', '"+Saude.escapa(e.getLogo())+"');";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar Empresa: " + ex);
        }        
    }
    
    public static void edita(Empresa e){
        // Rewrites every descriptive column of row 1 but not the modulo_ flags, which
        // alteraModulosAtivos updates separately. If no row has id 1, the UPDATE changes nothing.
        String sql = "UPDATE `dbsafras`.`empresa` SET `tipo_pessoa`='"+e.getTipoPessoa()+"', `nome`='"+Saude.escapa(e.getNomeRazaoSocial())+"', "+
        "`cpf_cnpj`='"+Saude.escapa(e.getCpfCnpj())+"', `nome_fantasia`='"+Saude.escapa(e.getNomeFantasia())+"', `endereco`='"+Saude.escapa(e.getEndereco())+"', "+
        "`bairro`='"+Saude.escapa(e.getBairro())+"', `cep`='"+Saude.escapa(e.getCep())+"', `estado`='"+e.getEstado()+"', `municipio`='"+Saude.escapa(e.getMunicipio())+"', "+
        "`telefone`='"+Saude.escapa(e.getTelefone())+"', `email`='"+Saude.escapa(e.getEmail())+"', `informacoes_complementares`='"+Saude.escapa(e.getInformacoesComplementares())+"', "+
        "`rg_ie`='"+Saude.escapa(e.getRgIe())+"', `logo`='"+Saude.escapa(e.getLogo())+"' WHERE `id_empresa`='1';";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao editar Empresa: " + ex);
        }        
    }
    
    public static Empresa pegaDadosEmpresa (){
        
        String sql = "SELECT * FROM dbsafras.empresa wHERE id_empresa = '1';";
        // Returned as is when row 1 does not exist, so callers then get an Empresa with default
        // values instead of null; null is returned only after an error.
        Empresa e = new Empresa();
        
        try{
            
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()){
                
                e.setIdEmpresa(rs.getInt("id_empresa"));
                e.setTipoPessoa(rs.getInt("tipo_pessoa"));
                e.setNomeRazaoSocial(rs.getString("nome"));
                e.setCpfCnpj(rs.getString("cpf_cnpj"));
                e.setNomeFantasia(rs.getString("nome_fantasia"));
                e.setRgIe(rs.getString("rg_ie"));
                e.setEndereco(rs.getString("endereco"));
                e.setBairro(rs.getString("bairro"));
                e.setCep(rs.getString("cep"));
                e.setEstado(rs.getInt("estado"));
                e.setMunicipio(rs.getString("municipio"));
                e.setTelefone(rs.getString("telefone"));
                e.setEmail(rs.getString("email"));
                e.setInformacoesComplementares(rs.getString("informacoes_complementares"));
                e.setLogo(rs.getString("logo"));
                // Each modulo_ column is read as an int flag, the same fields that
                // alteraModulosAtivos writes back.
                e.setModuloCadastro(rs.getInt("modulo_cadastro"));
                e.setModuloArmazem(rs.getInt("modulo_armazem"));
                e.setModuloFazenda(rs.getInt("modulo_fazenda"));
                e.setModuloOrdenha(rs.getInt("modulo_ordenha"));
                e.setModuloNFe(rs.getInt("modulo_nfe"));
                e.setVersaoSistema(rs.getString("versão_do_sistema"));
            }
            
            return e;
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao recuperar dados da Empresa no banco: " + ex);
            return null;
        }
        
    }
    
    public static void alteraModulosAtivos (Empresa e){
        // Writes only the five modulo_ columns of row 1 and leaves the company's identifying data
        // untouched, so it can run independently of edita.
        String sql = "UPDATE `dbsafras`.`empresa` SET `modulo_cadastro`='"+e.getModuloCadastro()+"', `modulo_armazem`='"+e.getModuloArmazem()+"', `modulo_fazenda`='"+e.getModuloFazenda()+"', `modulo_ordenha`='"+e.getModuloOrdenha()+"', `modulo_nfe` = '"+e.getModuloNFe()+"' "+
                     "WHERE `id_empresa`='1';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Módulos Ativos: " + ex);
        }        
    }
    
}
