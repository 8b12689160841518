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
        String sql = "INSERT INTO `dbsafras`.`empresa` (`tipo_pessoa`, `nome`, `cpf_cnpj`, `nome_fantasia`, `endereco`, "+
        "`bairro`, `cep`, `estado`, `municipio`, `telefone`, `email`, `informacoes_complementares`, `rg_ie`, `logo`) "+
        "VALUES ('"+e.getTipoPessoa()+"', '"+esc(e.getNomeRazaoSocial())+"', '"+esc(e.getCpfCnpj())+"', '"+esc(e.getNomeFantasia())+"', "+ 
        "'"+esc(e.getEndereco())+"', '"+esc(e.getBairro())+"', '"+esc(e.getCep())+"', '"+e.getEstado()+"', '"+esc(e.getMunicipio())+"', "+
        "'"+esc(e.getTelefone())+"', '"+esc(e.getEmail())+"', '"+esc(e.getInformacoesComplementares())+"', '"+esc(e.getRgIe())+"', '"+esc(e.getLogo())+"');";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao salvar Empresa: " + ex);
        }        
    }
    
    private static String esc(Object v){
        return String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
    }
    
    public static void edita(Empresa e){
        String sql = "UPDATE `dbsafras`.`empresa` SET `tipo_pessoa`='"+e.getTipoPessoa()+"', `nome`='"+esc(e.getNomeRazaoSocial())+"', "+
        "`cpf_cnpj`='"+esc(e.getCpfCnpj())+"', `nome_fantasia`='"+esc(e.getNomeFantasia())+"', `endereco`='"+esc(e.getEndereco())+"', "+
        "`bairro`='"+esc(e.getBairro())+"', `cep`='"+esc(e.getCep())+"', `estado`='"+e.getEstado()+"', `municipio`='"+esc(e.getMunicipio())+"', "+
        "`telefone`='"+esc(e.getTelefone())+"', `email`='"+esc(e.getEmail())+"', `informacoes_complementares`='"+esc(e.getInformacoesComplementares())+"', "+
        "`rg_ie`='"+esc(e.getRgIe())+"', `logo`='"+esc(e.getLogo())+"' WHERE `id_empresa`='1';";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao editar Empresa: " + ex);
        }        
    }
    
    public static Empresa pegaDadosEmpresa (){
        
        String sql = "SELECT * FROM dbsafras.empresa wHERE id_empresa = '1';";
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
        String sql = "UPDATE `dbsafras`.`empresa` SET `modulo_cadastro`='"+e.getModuloCadastro()+"', `modulo_armazem`='"+e.getModuloArmazem()+"', `modulo_fazenda`='"+e.getModuloFazenda()+"', `modulo_ordenha`='"+e.getModuloOrdenha()+"', `modulo_nfe` = '"+e.getModuloNFe()+"' "+
                     "WHERE `id_empresa`='1';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao Alterar Módulos Ativos: " + ex);
        }        
    }
    
}
