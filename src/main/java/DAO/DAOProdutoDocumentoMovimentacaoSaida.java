/*
 * Reads and writes rows of the produtos_docuemnto_movimentacao_saida table. Each row records a
 * quantity taken from an entry-movement product line (fk_produto_documento_movimentacao) by an
 * exit document, with its unit and total cost. Every method builds a SQL string by concatenating
 * its arguments, then passes it to Saude.busca for queries or Saude.save for writes. The readers
 * walk the returned ResultSet and copy columns onto ProdutoDocumentoMovimentacaoSaida objects.
 * Every method except the quantity sum catches its errors, shows them in a Swing dialog and
 * returns null or nothing. Each query that joins documento_movimentacao_saida keeps only exit
 * documents whose status is '0'.
 */
package DAO;

import Control.Saude;

import Model.ProdutoDocumentoMovimentacaoSaida;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Has no fields and only static methods, so no state is carried from one call to the next.
 */
public class DAOProdutoDocumentoMovimentacaoSaida {
    /**
     * Maps any SELECT whose rows carry every column read below: the product row, the
     * entry-movement product row and the exit row joined together, as
     * listaProdutosSaidaDocumentoSaida builds. It returns an empty list when no row matches or
     * when Saude.busca gives null. It returns null when anything throws, including a column name
     * missing from the query, and the rows already mapped are then lost.
     */
    public static List<ProdutoDocumentoMovimentacaoSaida> pegaListaDoBanco(String sql) {
        List<ProdutoDocumentoMovimentacaoSaida> listaProdutos = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);
            // The first next() both checks that a row exists and moves onto it, which is why the
            // loop below is do-while and not while.
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
                    p.setIdProduto(rs.getInt("id_produto"));
                    p.setDescricao(rs.getString("descricao"));
                    p.setGrupo(rs.getInt("grupo"));
                    p.setStatus(rs.getInt("status"));
                    p.setUnComercial(rs.getInt("un_comercial"));
                    p.setCodigoBarras(rs.getString("codigo_barras"));
                    p.setNCM(rs.getString("NCM"));
                    p.setObservação(rs.getString("observacao"));
                    p.setEstoqueMinimo(rs.getDouble("estoque_minimo"));
                    p.setEstoqueMaximo(rs.getDouble("estoque_maximo"));
                    p.setPermitePesagemBalanca(rs.getInt("permite_pesagem_balanca"));
                    p.setPermitePesagemCarga(rs.getInt("permite_pesagem_carga"));
                    p.setPermitePesagemDescarga(rs.getInt("permite_pesagem_descarga"));
                    p.setPermitePesagemAvulsa(rs.getInt("permite_pesagem_avulsa"));
                    p.setObrigatorioTipoEmbarqueEntrada(rs.getInt("obrigatorio_embarque_entrada"));
                    p.setObrigatorioTipoDesembarqueSaida(rs.getInt("obrigatorio_desembarque_saida"));
                    p.setObrigatorioDepositoEntrada(rs.getInt("obrigatorio_deposito_entrada"));
                    p.setObrigatorioDepositoSaida(rs.getInt("obrigatorio_deposito_saida"));
                    p.setICMS(rs.getDouble("icms"));
                    p.setIPI(rs.getDouble("ipi"));
                    p.setPIS(rs.getDouble("pis"));
                    p.setCOFINS(rs.getDouble("cofins"));
                    p.setIdProdutoDocumentoMovimentacao(rs.getInt("id_produto_documento_movimentacao"));
                    p.setFkCodigoMovimentacao(rs.getInt("fk_documento_movimentacao"));
                    p.setQuantidade(rs.getDouble("quantidade"));
                    p.setValorUnitario(rs.getDouble("valor_unitario"));
                    p.setBaseIcms(rs.getDouble("base_icms"));
                    p.setValorIcms(rs.getDouble("valor_icms"));
                    p.setValorIpi(rs.getDouble("valor_ipi"));
                    p.setAlicotaIcms(rs.getDouble("alicota_icms"));
                    p.setAlicotaIpi(rs.getDouble("alicota_ipi"));
                    p.setValorIss(rs.getDouble("valor_iss"));
                    p.setBaseIcmsSubstituicao(rs.getDouble("base_icms_substituicao"));
                    p.setValorIcmsSubstituicao(rs.getDouble("valor_icms_substituicao"));
                    p.setDesconto(rs.getDouble("desconto"));
                    p.setFrete(rs.getDouble("frete"));
                    p.setOutrasDespesas(rs.getDouble("outras_despesas"));
                    p.setCustoUnitarioReal(rs.getDouble("custo_unitario_real"));
                    p.setSaldo(rs.getDouble("saldo"));
                    p.setDeposito(rs.getInt("deposito"));
                    p.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                    p.setLote(rs.getString("lote"));
                    // getDate gives null for a NULL validity date, while the getInt and getDouble
                    // reads give 0 for NULL, so a missing number looks the same as a real zero.
                    p.setDataValidade(rs.getDate("data_validade"));
                    p.setIdProdutoDocumentoMovimentacaoSaida(rs.getInt("id_produtos_docuemnto_movimentacao_saida"));
                    p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                    p.setQuantidadeRetirada(rs.getDouble("quantidade_retirada"));
                    p.setCustoUnitario(rs.getDouble("custo_unitario_saida"));
                    // numero_serie_documento is read a second time here, so documentoOrigem and
                    // numeroSerieDocumento always hold the same text.
                    p.setDocumentoOrigem(rs.getString("numero_serie_documento"));
                    p.setFkProdutoDocumentoMovimentacao(rs.getInt("fk_produto_documento_movimentacao"));
                    
                    listaProdutos.add(p);
                } while (rs.next());
            }
            return listaProdutos;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtoDocumentoSaida do banco: " + ex);
            // Null marks a failure; an empty list only means the query matched nothing.
            return null;
        }
    }
    
    /**
     * Inserts one exit row linking an entry product line to an exit document, and the database
     * assigns its key. Every value, the doubles included, is written as a quoted string for the
     * database to convert. custo_total_saida takes whatever getCustoTotalProduto already holds on
     * p. On failure only a dialog appears, and the caller gets neither a return value nor an
     * exception.
     */
    public static void salva(ProdutoDocumentoMovimentacaoSaida p){
       try{            
            String sql = "INSERT INTO `dbsafras`.`produtos_docuemnto_movimentacao_saida` (`fk_produto_documento_movimentacao`, `fk_documento_movimentacao_saida`, `quantidade_retirada`, `custo_unitario_saida`, `custo_total_saida`) "
                    + "VALUES ('" + p.getFkProdutoDocumentoMovimentacao() + "', '"
                    + p.getFkDocumentoMovimentacaoSaida() + "', '"
                    + p.getQuantidadeRetirada() + "', '"
                    + p.getCustoUnitario() + "', '"
                    + p.getCustoTotalProduto() + "');";
            Saude.save(sql);
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto de saida: " + ex);
        }  
    }
    
    /**
     * Lists the product lines of one exit document, joined to their entry-movement line and
     * product so that pegaListaDoBanco finds all the columns it reads. The result is null after
     * any error.
     */
    public static List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaidaDocumentoSaida(int idDocumentoSaida){
        String sql = "SELECT dbsafras.produtos_documento_movimentacao.*,"
                + " dbsafras.produtos_docuemnto_movimentacao_saida.*, "
                + "dbsafras.produtos.* FROM dbsafras.produtos_docuemnto_movimentacao_saida "
                + "INNER JOIN dbsafras.produtos_documento_movimentacao ON "
                + "produtos_documento_movimentacao.id_produto_documento_movimentacao = "
                + "dbsafras.produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao"
                + " INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto"
                + " WHERE dbsafras.produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida = '"
                + idDocumentoSaida + "';";
        List<ProdutoDocumentoMovimentacaoSaida> listaProdutos = new ArrayList<>();
        listaProdutos = pegaListaDoBanco(sql);
        return listaProdutos;  
    }
    
    /**
     * Fills only five fields: the id, the exit document, the quantity, the unit cost and the
     * entry-line key. The total cost and the product data are not read. When no row has this id,
     * the method still returns the new blank object, so null comes back only when the query
     * throws.
     */
    public static ProdutoDocumentoMovimentacaoSaida listaProdutoSaidaPorId(int idProdutoDocumentoSaida){
        ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
        String sql = "SELECT * FROM dbsafras.produtos_docuemnto_movimentacao_saida"
                + " WHERE id_produtos_docuemnto_movimentacao_saida = '" + idProdutoDocumentoSaida + "';";
        try{

            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){                  
                p.setIdProdutoDocumentoMovimentacaoSaida(rs.getInt("id_produtos_docuemnto_movimentacao_saida"));
                p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                p.setQuantidadeRetirada(rs.getDouble("quantidade_retirada"));
                p.setCustoUnitario(rs.getDouble("custo_unitario_saida"));
                p.setFkProdutoDocumentoMovimentacao(rs.getInt("fk_produto_documento_movimentacao"));
            }
            return p;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtoDocumentoSaida do banco: " + ex);
            return null;
        }
    }
    
    /**
     * Reverses part of an exit. quantidade_retirada is lowered relative to its stored value, while
     * custo_total_saida is replaced outright by p's total. Example: a stored 10 minus
     * p.getQuantidadeRetirada() of 4 leaves 6, and a second call with the same p leaves 2. The row
     * is matched by p's exit-row id, so that id must be set before the call.
     */
    public static void retornaProdutoDepositoAlteraCustoSaida(ProdutoDocumentoMovimentacaoSaida p) {
        String sql = "UPDATE `dbsafras`.`produtos_docuemnto_movimentacao_saida` SET "
                + "`quantidade_retirada`= quantidade_retirada - " + p.getQuantidadeRetirada()
                + ", `custo_total_saida`='" + p.getCustoTotalProduto()
                + "' WHERE `id_produtos_docuemnto_movimentacao_saida`='" + p.getIdProdutoDocumentoMovimentacaoSaida() + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao retornar produto para o estoque" + ex);
        }
    }
    
    /**
     * Finds the exit rows drawing on one entry-movement product line, counting only exit documents
     * with status '0'. Unlike the other list readers, it also fills custoTotalProduto from
     * custo_total_saida. It returns an empty list when nothing matches and null after an error.
     */
    public static List<ProdutoDocumentoMovimentacaoSaida> retornaProdutosVinculadoAUmProdutoMovEntrada(int fk_produto_documento_movimentacao){
        String sql = "SELECT dbsafras.produtos_docuemnto_movimentacao_saida.*, dbsafras.documento_movimentacao_saida.*, "
                + "dbsafras.produtos_documento_movimentacao.* FROM "
                + "dbsafras.produtos_docuemnto_movimentacao_saida INNER JOIN "
                + "dbsafras.documento_movimentacao_saida ON dbsafras.documento_movimentacao_saida.id_documento_movimentacao_saida = "
                + "dbsafras.produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida INNER JOIN "
                + "dbsafras.produtos_documento_movimentacao ON dbsafras.produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao WHERE "
                + "fk_produto_documento_movimentacao = '" + fk_produto_documento_movimentacao + "' AND"
                + " dbsafras.documento_movimentacao_saida.status = '0';";
        List<ProdutoDocumentoMovimentacaoSaida> listaProdutos = new ArrayList<>();
    
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
                    
                p.setIdProdutoDocumentoMovimentacaoSaida(rs.getInt("id_produtos_docuemnto_movimentacao_saida"));
                p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                p.setQuantidadeRetirada(rs.getDouble("quantidade_retirada"));
                p.setCustoUnitario(rs.getDouble("custo_unitario_saida"));
                p.setFkProdutoDocumentoMovimentacao(rs.getInt("fk_produto_documento_movimentacao"));
                p.setCustoTotalProduto(rs.getDouble("custo_total_saida"));
                
                    listaProdutos.add(p);
                } while (rs.next());
            }
            return listaProdutos;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtoDocumentoSaida do banco: " + ex);
            return null;
        }
    }
    
    /**
     * Lists the exit rows of one product (fk_produto on the entry line) sent to one partner, with
     * data_saida in the range, both ends included by BETWEEN. The dates enter the SQL through
     * their toString(), so the text compared depends on the runtime class passed in; a
     * java.sql.Date prints as yyyy-mm-dd.
     */
    public static List<ProdutoDocumentoMovimentacaoSaida> retornaSaidasPorPeriodoMaterialCliente(Date dataInicial, Date dataFinal, int idCliente, int idMaterial){
        String sql = "SELECT dbsafras.produtos_docuemnto_movimentacao_saida.*, dbsafras.documento_movimentacao_saida.*, dbsafras.produtos_documento_movimentacao.* FROM "+
        "dbsafras.produtos_docuemnto_movimentacao_saida "+
        "INNER JOIN dbsafras.documento_movimentacao_saida ON dbsafras.documento_movimentacao_saida.id_documento_movimentacao_saida = dbsafras.produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida "+
        "INNER JOIN dbsafras.produtos_documento_movimentacao ON dbsafras.produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao = dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao "+
        "WHERE dbsafras.documento_movimentacao_saida.data_saida BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') AND dbsafras.documento_movimentacao_saida.fk_parceiro = '"+idCliente+"' AND dbsafras.produtos_documento_movimentacao.fk_produto = '"+idMaterial+"' AND dbsafras.documento_movimentacao_saida.status = '0';";
        List<ProdutoDocumentoMovimentacaoSaida> listaProdutos = new ArrayList<>();
    
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                do{
                    ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
                
                    p.setIdProdutoDocumentoMovimentacaoSaida(rs.getInt("id_produtos_docuemnto_movimentacao_saida"));
                    p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                    p.setQuantidadeRetirada(rs.getDouble("quantidade_retirada"));
                    p.setCustoUnitario(rs.getDouble("custo_unitario_saida"));
                    p.setFkProdutoDocumentoMovimentacao(rs.getInt("fk_produto_documento_movimentacao"));
                    
                    listaProdutos.add(p);
                }while(rs.next());
            }
            return listaProdutos; 
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produto saida por data do banco: "+ex);
            return null;
        }
    }
    
    /**
     * Lists the exit rows that drew on one product of one entry document, matched through the
     * entry line's fk_produto and fk_documento_movimentacao, for exit documents with status '0'.
     */
    public static List<ProdutoDocumentoMovimentacaoSaida> retornaSaidasProdutoDocumentoEntrada(int idProduto, int idDocumentoEntrada){
        String sql = "SELECT dbsafras.produtos_docuemnto_movimentacao_saida.*,"
                + " dbsafras.documento_movimentacao_saida.*, dbsafras.produtos_documento_movimentacao.* FROM"
                + " dbsafras.produtos_docuemnto_movimentacao_saida INNER"
                + " JOIN dbsafras.documento_movimentacao_saida ON dbsafras.documento_movimentacao_saida.id_documento_movimentacao_saida"
                + " = dbsafras.produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida"
                + " INNER JOIN dbsafras.produtos_documento_movimentacao ON dbsafras.produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao"
                + " = dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao"
                + " WHERE dbsafras.produtos_documento_movimentacao.fk_produto = '" + idProduto + "'"
                + " AND dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao = '" + idDocumentoEntrada + "'"
                + " AND dbsafras.documento_movimentacao_saida.status = '0';";
        
        List<ProdutoDocumentoMovimentacaoSaida> listaProdutos = new ArrayList<>();
    
        try {
            ResultSet rs = Saude.busca(sql);
            if(rs != null && rs.next()){
                do{
                    ProdutoDocumentoMovimentacaoSaida p = new ProdutoDocumentoMovimentacaoSaida();
                
                    p.setIdProdutoDocumentoMovimentacaoSaida(rs.getInt("id_produtos_docuemnto_movimentacao_saida"));
                    p.setFkDocumentoMovimentacaoSaida(rs.getInt("fk_documento_movimentacao_saida"));
                    p.setQuantidadeRetirada(rs.getDouble("quantidade_retirada"));
                    p.setCustoUnitario(rs.getDouble("custo_unitario_saida"));
                    // documentoOrigem comes from whichever numero_serie_documento column the
                    // joined row exposes.
                    p.setDocumentoOrigem(rs.getString("numero_serie_documento"));
                    p.setFkProdutoDocumentoMovimentacao(rs.getInt("fk_produto_documento_movimentacao"));
                    
                    listaProdutos.add(p);
                }while(rs.next());
            }
            return listaProdutos;
        }catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtoDocumentoSaida do banco: "+ex);
            return null;
        }
        
    }
    
    /**
     * Sums quantidade_retirada over the same joins and filters as
     * retornaSaidasPorPeriodoMaterialCliente. For the same arguments, it equals the total of the
     * quantities that method lists. SQL errors are not caught here; they reach the caller as
     * SQLException.
     */
    public static double retornaTotalRetiradoProdutoClientePeriodo(Date dataInicial, Date dataFinal, int idCliente, int idProduto) throws SQLException{
        String sql = "SELECT SUM(quantidade_retirada) FROM "+
        "dbsafras.produtos_docuemnto_movimentacao_saida "+
        "INNER JOIN dbsafras.documento_movimentacao_saida ON dbsafras.documento_movimentacao_saida.id_documento_movimentacao_saida = dbsafras.produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida "+
        "INNER JOIN dbsafras.produtos_documento_movimentacao ON dbsafras.produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao = dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao "+
        "WHERE dbsafras.documento_movimentacao_saida.data_saida BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') AND dbsafras.documento_movimentacao_saida.fk_parceiro = '"+idCliente+"' AND dbsafras.produtos_documento_movimentacao.fk_produto = '"+idProduto+"' AND dbsafras.documento_movimentacao_saida.status = '0';";
        
        double quantidadeRetirada = 0;
        
        // Without GROUP BY the aggregate yields a single row. When nothing matches, SUM is NULL
        // and getDouble reads it as 0, so an empty period returns 0. The value is read by the
        // column label that repeats the expression text.
        ResultSet rs = Saude.busca(sql);
        if(rs != null && rs.next()){
            quantidadeRetirada = rs.getDouble("SUM(quantidade_retirada)");
        }
        return quantidadeRetirada;    
    }
    
}
