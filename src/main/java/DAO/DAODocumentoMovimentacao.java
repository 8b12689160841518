/*
 * Persists and queries rows of dbsafras.documento_movimentacao, whose columns hold ICMS, IPI,
 * freight totals and NF-e key data, through the static helpers of Saude. salva writes a new row
 * with status 0 and then recovers its id by user and serial number. The read methods build a
 * SELECT * and delegate to pegaListaDoBanco or pegaDoBanco, which copy twenty-nine columns into a
 * DocumentoMovimentacao. The Ativos queries keep only status 0, and alteraStatus moves a row to 1.
 * Errors are shown in a dialog, and the methods return null, 0 or nothing instead of throwing.
 */
package DAO;

import Control.Saude;

import Model.DocumentoMovimentacao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAODocumentoMovimentacao{
    
    /**
     * Uses the same escaping as in DAODocumentoEmprestimo: backslashes and single quotes are
     * doubled so a value fits in a single-quoted literal, so ab'c becomes ab''c. A null value
     * becomes the text null.
     */
    private static String textoSql(Object valor){
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Inserts the document and returns its generated id, or 0 when a SQLException occurs in either
     * step.
     */
    public static int salva(DocumentoMovimentacao d){
        
        try {
            // Salvar Documento Movimentação
            String sql = "INSERT INTO `dbsafras`.`documento_movimentacao` (`fk_fornecedor`, `fk_cliente`,"
                + " `fk_fazenda`, `tipo_documento`, `data_emissao_documento`, `data_saida_documento`, `data_lancamento_sistema`, "
                + "`cfop_documento`, `numero_serie_documento`, `base_calculo_icms`, `valor_icms`, `base_calculo_icms_substituicao`,"
                + " `valor_icms_substituica`, `valor_frete`, `valor_seguro`, `valor_desconto`, `valor_outras_despesas_acessorios`,"
                + " `valor_ipi`, `valor_total_produtos`, `valor_total_nota`, `fk_transportadora`, `frete_conta`, "
                + "`placa_veiculo_transporte`, `informacao_complementares`, `chave_acesso_nfe`, `status`, "
                + "`fk_usuario_gravacao`, `protocolo_autorizacao_nfe`) VALUES ('"+d.getFkFornecedor()+"', "
                + "'"+d.getFkCliente()+"', '"+d.getFkFazenda()+"', '"+d.getTipoDocumento()+"', "
                + "'"+d.getDataEmissaoDocumento()+"', '"+d.getDataSaidaDocumento()+"', '"+d.getDataLancamentoSistema()+"', "
                + "'"+textoSql(d.getCFOPDocumento())+"', '"+textoSql(d.getNumeroSerieDocumento())+"', "
                + "'"+d.getBaseCalculoIcms()+"', '"+d.getValorIcms()+"', '"+d.getBaseCalculoIcmsSubstituicao()+"', "
                + "'"+d.getValorIcmsSubstituicao()+"', '"+d.getValorFrete()+"', '"+d.getValorSeguro()+"',"
                + " '"+d.getValorDesconto()+"', '"+d.getValorOutrasDespesasAcessorias()+"', '"+d.getValorIpi()+"',"
                + " '"+d.getValorTotalProdutos()+"', '"+d.getValorTotalNota()+"', '"+d.getFkTransportadora()+"',"
                + " '"+d.getFretePorConta()+"', '"+textoSql(d.getPlacaVeiculoTransporte())+"', '"+textoSql(d.getInformacoesComplementares())+"',"
                + " '"+textoSql(d.getChaveAcessoNFe())+"', '0', '"+d.getIdUsuarioGravacao()+"', '"+textoSql(d.getProtocoloAutorizacaoNFe())+"');";
            Saude.save(sql);
            
            // The id is recovered as the highest id written by the same user with the same serial
            // number, so it names this insert as long as no later row shares that user and serial
            // number.
            String sqlMaxId = "SELECT MAX(id_documento_movimentacao) FROM documento_movimentacao"
                + " WHERE fk_usuario_gravacao = '"+d.getIdUsuarioGravacao()+"'"
                + " AND numero_serie_documento = '"+textoSql(d.getNumeroSerieDocumento())+"';";
            ResultSet rs = Saude.busca(sqlMaxId);
            // An aggregate query returns one row even when nothing matches. In that case MAX is
            // SQL NULL and getInt yields 0.
            rs.next();
            // The column is read by the label the database gives the unaliased expression, so
            // adding an AS alias to the query would require changing this label too.
            int max = rs.getInt("MAX(id_documento_movimentacao)");
            return max;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela documento de movimentação: "+ex);
            return 0;
        }
        
    }
    
    /**
     * Maps every row of the query, in result order, into a DocumentoMovimentacao. The query must
     * expose all twenty-nine columns read here under these names. A null ResultSet gives an empty
     * list, and a SQLException shows a dialog and returns null, so callers see a filled list, an
     * empty list or null.
     */
    public static List<DocumentoMovimentacao> pegaListaDoBanco(String sql){
        List<DocumentoMovimentacao> lista = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs!=null){
                // Checking next() first means an empty result adds nothing, and the do-while then
                // reads the row already positioned before advancing.
                if(rs.next()){
                    do {                        
                        DocumentoMovimentacao d = new DocumentoMovimentacao();
                        d.setIdMovimentacao(rs.getInt("id_documento_movimentacao"));
                        d.setFkFornecedor(rs.getInt("fk_fornecedor"));
                        d.setFkCliente(rs.getInt("fk_cliente"));
                        d.setFkFazenda(rs.getInt("fk_fazenda"));
                        d.setTipoDocumento(rs.getInt("tipo_documento"));
                        d.setDataEmissaoDocumento(rs.getDate("data_emissao_documento"));
                        d.setDataSaidaDocumento(rs.getDate("data_saida_documento"));
                        d.setDataLancamentoSistema(rs.getDate("data_lancamento_sistema"));
                        d.setCFOPDocumento(rs.getString("cfop_documento"));
                        d.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                        d.setBaseCalculoIcms(rs.getDouble("base_calculo_icms"));
                        d.setValorIcms(rs.getDouble("valor_icms"));
                        d.setBaseCalculoIcmsSubstituicao(rs.getDouble("base_calculo_icms_substituicao"));
                        d.setValorIcmsSubstituicao(rs.getDouble("valor_icms_substituica"));
                        d.setValorFrete(rs.getDouble("valor_frete"));
                        d.setValorSeguro(rs.getDouble("valor_seguro"));
                        d.setValorDesconto(rs.getDouble("valor_desconto"));
                        d.setValorOutrasDespesasAcessorias(rs.getDouble("valor_outras_despesas_acessorios"));
                        d.setValorIpi(rs.getDouble("valor_ipi"));
                        d.setValorTotalProdutos(rs.getDouble("valor_total_produtos"));
                        d.setValorTotalNota(rs.getDouble("valor_total_nota"));
                        d.setFkTransportadora(rs.getInt("fk_transportadora"));
                        d.setFretePorConta(rs.getInt("frete_conta"));
                        d.setPlacaVeiculoTransporte(rs.getString("placa_veiculo_transporte"));
                        d.setInformacoesComplementares(rs.getString("informacao_complementares"));
                        d.setChaveAcessoNFe(rs.getString("chave_acesso_nfe"));
                        d.setProtocoloAutorizacaoNFe(rs.getString("protocolo_autorizacao_nfe"));
                        d.setIdUsuarioGravacao(rs.getInt("fk_usuario_gravacao"));
                        d.setStatus(rs.getInt("status"));
                        lista.add(d);
                    } while(rs.next());
                } 
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco documento de movimentacao: "+ex);
            return null;
        }
        return lista;
    }
    
    /**
     * Reads only the first row, with the same mapping as pegaListaDoBanco. When no row matches,
     * the freshly created object is returned with no setter called. Null is returned only on
     * SQLException.
     */
    public static DocumentoMovimentacao pegaDoBanco(String sql){
        DocumentoMovimentacao d = new DocumentoMovimentacao();
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null){
                if(rs.next()){
                    d.setIdMovimentacao(rs.getInt("id_documento_movimentacao"));
                    d.setFkFornecedor(rs.getInt("fk_fornecedor"));
                    d.setFkCliente(rs.getInt("fk_cliente"));
                    d.setFkFazenda(rs.getInt("fk_fazenda"));
                    d.setTipoDocumento(rs.getInt("tipo_documento"));
                    d.setDataEmissaoDocumento(rs.getDate("data_emissao_documento"));
                    d.setDataSaidaDocumento(rs.getDate("data_saida_documento"));
                    d.setDataLancamentoSistema(rs.getDate("data_lancamento_sistema"));
                    d.setCFOPDocumento(rs.getString("cfop_documento"));
                    d.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                    d.setBaseCalculoIcms(rs.getDouble("base_calculo_icms"));
                    d.setValorIcms(rs.getDouble("valor_icms"));
                    d.setBaseCalculoIcmsSubstituicao(rs.getDouble("base_calculo_icms_substituicao"));
                    d.setValorIcmsSubstituicao(rs.getDouble("valor_icms_substituica"));
                    d.setValorFrete(rs.getDouble("valor_frete"));
                    d.setValorSeguro(rs.getDouble("valor_seguro"));
                    d.setValorDesconto(rs.getDouble("valor_desconto"));
                    d.setValorOutrasDespesasAcessorias(rs.getDouble("valor_outras_despesas_acessorios"));
                    d.setValorIpi(rs.getDouble("valor_ipi"));
                    d.setValorTotalProdutos(rs.getDouble("valor_total_produtos"));
                    d.setValorTotalNota(rs.getDouble("valor_total_nota"));
                    d.setFkTransportadora(rs.getInt("fk_transportadora"));
                    d.setFretePorConta(rs.getInt("frete_conta"));
                    d.setPlacaVeiculoTransporte(rs.getString("placa_veiculo_transporte"));
                    d.setInformacoesComplementares(rs.getString("informacao_complementares"));
                    d.setChaveAcessoNFe(rs.getString("chave_acesso_nfe"));
                    d.setProtocoloAutorizacaoNFe(rs.getString("protocolo_autorizacao_nfe"));
                    d.setIdUsuarioGravacao(rs.getInt("fk_usuario_gravacao"));
                    d.setStatus(rs.getInt("status"));
                }
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar do banco documento de movimentacao: "+ex);
            return null;
        }
        return d;
    }
    
    // Trazer Documento de Entrada por ID
    public static DocumentoMovimentacao listaDocumentoPorId(int id){
        DocumentoMovimentacao documentoMovimentacao = new DocumentoMovimentacao();
        // The int id is quoted like the other values. A missing id returns the unfilled object
        // from pegaDoBanco, and an error returns null.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao WHERE id_documento_movimentacao = '"+id+"';";
        documentoMovimentacao = DAODocumentoMovimentacao.pegaDoBanco(sql);
        return documentoMovimentacao;
    }
    
    // Método para pegar os ultimos 50 Documentos
    public static List<DocumentoMovimentacao> listaUltimos50Documentos(){
        List<DocumentoMovimentacao> lista = new ArrayList<>();
        // Returns the highest ids first, capped at 50 rows, across all statuses, cancelled ones
        // included.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao ORDER BY id_documento_movimentacao DESC LIMIT 50;";
        lista = DAODocumentoMovimentacao.pegaListaDoBanco(sql);
        return lista;
    }
    
    // Retorna Documentos de entrada entre datas
    public static List<DocumentoMovimentacao> listaDataTipoData(Date dataInicial, Date dataFinal, int tipoData){
        List<DocumentoMovimentacao> lista = new ArrayList<>();
        String tipoDataString = "";
        
        // tipoData 0 chooses the emission date, and any other value selects the system entry date,
        // so the exit date can never be chosen here.
        if(tipoData==0){
            tipoDataString = "data_emissao_documento";
        } else {
            tipoDataString = "data_lancamento_sistema";
        }
        // BETWEEN is inclusive at both ends. No status filter is applied, so cancelled documents
        // are listed too. Ties on the chosen date fall back to descending id.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao WHERE "+tipoDataString+" BETWEEN ('"+dataInicial+"') AND"
                + " ('"+dataFinal+"') ORDER BY "+tipoDataString+" DESC, id_documento_movimentacao DESC;";
        lista = DAODocumentoMovimentacao.pegaListaDoBanco(sql);
        
        return lista;
    }
    
    // Traz uma lista de documentos ativos entre datas
    public static List<DocumentoMovimentacao> listaAtivosPorData(Date dataInicial, Date dataFinal){
        List<DocumentoMovimentacao> lista = new ArrayList<>();
        // Keeps only status 0 rows, filtered and sorted by emission date alone. With no id
        // tiebreaker, documents on the same date come in whatever order the database returns.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao WHERE data_emissao_documento "
                + "BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') AND status = '0' ORDER BY data_emissao_documento DESC;";
        lista = DAODocumentoMovimentacao.pegaListaDoBanco(sql);
        
        return lista;
    }
    
    // Traz lista de documentos entre datas referente ao tipo de data pedido
    public static List<DocumentoMovimentacao> listaDataTipoDataAtivos(Date dataInicial, Date dataFinal, int tipoData){
        List<DocumentoMovimentacao> lista = new ArrayList<>();
        String tipoDataString = "";
        
        // Uses the same date selection as listaDataTipoData: 0 for emission date and anything else
        // for system entry date.
        if(tipoData==0){
            tipoDataString = "data_emissao_documento";
        } else {
            tipoDataString = "data_lancamento_sistema";
        }
        // Differs from listaDataTipoData only by the status = '0' condition, which keeps active
        // documents and drops cancelled ones.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao WHERE "+tipoDataString+" BETWEEN ('"+dataInicial+"') AND"
                + " ('"+dataFinal+"') AND status = '0' ORDER BY "+tipoDataString+" DESC, id_documento_movimentacao DESC;";
        lista = DAODocumentoMovimentacao.pegaListaDoBanco(sql);
        
        return lista;
    }
    
    // Trocar Status de Documento De Movimentação (cancelar)
    public static void alteraStatus(int idDocumento){
        // Writes status 1, the value that the Ativos queries exclude.
        String sql = "UPDATE `dbsafras`.`documento_movimentacao` SET `status`='1' WHERE `id_documento_movimentacao`='"+idDocumento+"';";
        try {
            // Failures are only shown in a dialog, and the void return gives callers no way to
            // know whether the update ran.
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao alterar status do Documento de Entrada: "+ex);
        }
        
    }
    
    // Busca o documento de Movimentação com este número de série
    public static DocumentoMovimentacao listaDocumentoPorNumSerieDocumento(String numeroSerie){
        DocumentoMovimentacao documentoMovimentacao = new DocumentoMovimentacao();
        // The serial number is escaped with textoSql and compared for exact equality. If several
        // rows share it, pegaDoBanco keeps only the first the database returns, and with none it
        // returns an unfilled object.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao WHERE numero_serie_documento = '"+textoSql(numeroSerie)+"';";
        documentoMovimentacao = DAODocumentoMovimentacao.pegaDoBanco(sql);
        return documentoMovimentacao;
    }
}
