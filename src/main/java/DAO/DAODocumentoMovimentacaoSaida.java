/*
 * Reads and writes rows of the documento_movimentacao_saida table in the dbsafras schema, building
 * each SQL statement as text and running it through Saude. Every query method passes its SELECT to
 * pegaDoBanco (many rows) or pegaDocumentoBanco (one row). Both copy the same thirteen columns
 * into DocumentoMovimentacaoSaida objects, so any query added here must return those column names.
 * salva inserts a row and then looks up its id, while the two UPDATE methods each change a single
 * row chosen by id. Errors caught here are shown in a Swing dialog and turned into null, 0 or no
 * action rather than rethrown, so callers must check return values.
 */
package DAO;

import Control.Saude;

import Model.DocumentoMovimentacaoSaida;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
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
public class DAODocumentoMovimentacaoSaida {

    //Caso seja executada uma busca de lista no banco esse método é chamado
    public static List<DocumentoMovimentacaoSaida> pegaDoBanco(String sql) {
        // Starts empty so that a query with no rows, or a null result from Saude.busca, yields an
        // empty list rather than null; null is reserved for the SQLException path.
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();//Lista instanciada
        try {
            ResultSet rs = Saude.busca(sql);
            // The first next() both tests for a row and moves onto it, which is why a do-while
            // follows: a plain while loop here would skip the first row.
            if (rs != null && rs.next()) {//Testa se o resultado da busca não é nulo e se há ao menos uma linha
                do {
                    //Instacia obj model a ser populado
                    DocumentoMovimentacaoSaida d = new DocumentoMovimentacaoSaida();
                    //Atribui ao obj os valores da tabela no banco
                    d.setIdDocumentoMovimentacaoSaida(rs.getInt("id_documento_movimentacao_saida"));
                    // getInt returns 0 for a SQL NULL, so a document without a partner, farm, plot
                    // or harvest comes back with 0 in that field, not null.
                    d.setFkClienteSaida(rs.getInt("fk_parceiro"));
                    d.setFkFazendaSaida(rs.getInt("fk_fazenda"));
                    d.setFkTalhao(rs.getInt("fk_talhao"));
                    d.setTipoSaida(rs.getInt("tipo_saida"));
                    d.setDataSaida(rs.getDate("data_saida"));
                    d.setDataLancamento(rs.getDate("data_lancamento"));
                    d.setIdUsuarioSaida(rs.getInt("id_usuario_saida"));
                    d.setObservacao(rs.getString("observacao"));
                    d.setCustoTotalSaida(rs.getDouble("custo_total_saida"));
                    d.setDescricao(rs.getString("descricao"));
                    d.setStatus(rs.getInt("status"));
                    d.setFkSafra(rs.getInt("fk_safra"));
                    //Adiciona os valores na lista
                    lista.add(d);
                } while (rs.next());
            }
            //Retona lista
            return lista;
        } catch (SQLException ex) {//Em caso de erro dispara exceção e apresenta mensagem
            // Callers of the list methods receive this null after the dialog, so they must handle
            // it apart from an empty list.
            JOptionPane.showMessageDialog(null, "Erro ao lista do banco custos: " + ex);
            return null;
        }
    }

    //Caso seja executada uma busca de um único documento no banco esse método é chamado
    public static DocumentoMovimentacaoSaida pegaDocumentoBanco(String sql) {
        // Created before the query so that when nothing matches, the caller gets an object holding
        // only default field values instead of null.
        DocumentoMovimentacaoSaida d = new DocumentoMovimentacaoSaida();
        try {
            ResultSet rs = Saude.busca(sql);//faz a chamada no modulo de saúde e retorna o resultado
            // Only the first row is read; if the SQL matches several documents, the rest are
            // ignored.
            if (rs != null && rs.next()) {//Testa se o resultado da busca não é nulo e se há ao menos uma linha
                d.setIdDocumentoMovimentacaoSaida(rs.getInt("id_documento_movimentacao_saida"));
                d.setFkClienteSaida(rs.getInt("fk_parceiro"));
                d.setFkFazendaSaida(rs.getInt("fk_fazenda"));
                d.setFkTalhao(rs.getInt("fk_talhao"));
                d.setTipoSaida(rs.getInt("tipo_saida"));
                d.setDataSaida(rs.getDate("data_saida"));
                d.setDataLancamento(rs.getDate("data_lancamento"));
                d.setIdUsuarioSaida(rs.getInt("id_usuario_saida"));
                d.setObservacao(rs.getString("observacao"));
                d.setCustoTotalSaida(rs.getDouble("custo_total_saida"));
                d.setDescricao(rs.getString("descricao"));
                d.setStatus(rs.getInt("status"));
                d.setFkSafra(rs.getInt("fk_safra"));
            }
            return d;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar documento de saida do banco: " + ex);
            return null;
        }
    }

    //Salva o documento de saida e retorna o ID salvo no banco 
    public static int salva(DocumentoMovimentacaoSaida doc) {
        try {
            // Every value, numbers and dates included, is placed inside single quotes, and the
            // dates are written as the text of their toString. Only observacao and descricao pass
            // through Saude.escapa. id_documento_movimentacao_saida is not listed; salva recovers
            // it afterwards with the MAX query below.
            String sql = "INSERT INTO `dbsafras`.`documento_movimentacao_saida` (`fk_parceiro`, `fk_fazenda`, "
                    + "`fk_talhao`, `tipo_saida`, `data_saida`, `data_lancamento`, `id_usuario_saida`, `observacao`, "
                    + "`custo_total_saida`, `descricao`, `status`, `fk_safra`) "
                    + "VALUES ('" + doc.getFkClienteSaida() + "', '" + doc.getFkFazendaSaida() + "', '"
                    + doc.getFkTalhao() + "', '" + doc.getTipoSaida() + "', '" + doc.getDataSaida() + "', '"
                    + doc.getDataLancamento() + "', '" + doc.getIdUsuarioSaida() + "', '" + Saude.escapa(doc.getObservacao()) + "', '"
                    + doc.getCustoTotalSaida() + "', '" + Saude.escapa(doc.getDescricao()) + "', '" + doc.getStatus() + "', '"
                    + doc.getFkSafra() + "');";

            Saude.save(sql);

            // The new id is taken as the largest id among rows with this document's partner and
            // user. For example, if that pair already owns ids 12 and 30 and the insert creates
            // 41, the query returns 41.
            String sqlMaxId = "SELECT MAX(id_documento_movimentacao_saida) FROM documento_movimentacao_saida"
                    + " WHERE fk_parceiro = ? AND id_usuario_saida = ?;";
            return Saude.buscaInteiro(sqlMaxId, doc.getFkClienteSaida(), doc.getIdUsuarioSaida());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar documento de saida:" + ex);
            // 0 tells the caller that either the insert or the id lookup failed.
            return 0;
        }
    }

    public static List<DocumentoMovimentacaoSaida> listaDocumentosVinculadosTalhao(int idTalhao) {
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();
        try {
            // Only rows with status '0' are listed; alteraStatusParaCancelado sets status to '1',
            // so documents it cancels drop out of this list.
            String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida WHERE fk_talhao = '" + idTalhao + "' AND status = '0';";
            lista = pegaDoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar custos por talhão: " + ex);
            return null;
        }
    }

    public static List<DocumentoMovimentacaoSaida> listaUltimos50() {
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();
        try {
            // Newest documents first by id, capped at 50 rows; a table with fewer rows simply
            // gives a shorter list.
            String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida ORDER BY id_documento_movimentacao_saida DESC LIMIT 50;";
            lista = pegaDoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar custos por talhão: " + ex);
            return null;
        }
    }

    public static List<DocumentoMovimentacaoSaida> listaDataTipoData(Date dataInicial, Date dataFinal, int tipoData) {
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();

        String tipoDataString = "";

        // Only 0 selects data_saida; any other value, e.g. 1 or 2, filters and sorts by
        // data_lancamento instead.
        if (tipoData == 0) {
            tipoDataString = "data_saida";
        } else {
            tipoDataString = "data_lancamento";
        }

        // BETWEEN is inclusive at both ends. The column chosen above is used both for the filter
        // and the primary sort, with id descending breaking ties between documents on the same
        // date.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida "
                + "WHERE " + tipoDataString + " BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') "
                + "ORDER BY " + tipoDataString + " DESC, id_documento_movimentacao_saida DESC;";

        // No catch here: the SQLException case is handled inside pegaDoBanco, which then returns
        // null.
        lista = pegaDoBanco(sql);

        return lista;
    }

    public static double somaTotalCustoTalhao(int idTalhao) {
        try {
            // Adds custo_total_saida over the plot's status '0' documents, skipping those set to
            // '1' by alteraStatusParaCancelado.
            String sql = "SELECT SUM(custo_total_saida) FROM dbsafras.documento_movimentacao_saida "
                    + "WHERE fk_talhao = '" + idTalhao + "' AND status = '0';";

            ResultSet rs = Saude.busca(sql);
            // An aggregate without GROUP BY yields one row, so the result of next() is not
            // checked; if rs were null, the resulting exception is caught below and the method
            // returns 0.
            rs.next();
            // The value is read by the label the database gives the unaliased expression; when no
            // rows match, SUM is NULL and getDouble turns that into 0.
            double somaTotalTalhao = rs.getDouble("SUM(custo_total_saida)");

            return somaTotalTalhao;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar somatoria por talhao" + ex);
            // Both the error case and a plot with no costs return 0, so a 0 result does not by
            // itself tell them apart.
            return 0;
        }

    }

    public static DocumentoMovimentacaoSaida listaDocumentoMovimentacaoSaida(int idDocumentoSaida) {
        // Delegates to pegaDocumentoBanco, so an unknown id gives a blank object and a query error
        // gives null.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida WHERE id_documento_movimentacao_saida = '" + idDocumentoSaida + "';";
        DocumentoMovimentacaoSaida documentoMovimentacaoSaida = new DocumentoMovimentacaoSaida();
        documentoMovimentacaoSaida = pegaDocumentoBanco(sql);
        return documentoMovimentacaoSaida;
    }
    
    public static List<DocumentoMovimentacaoSaida> listaDocumentosSaidaVinculadoAoDocumentoEntrada (int idDocumento){
        // Goes from the entry document's product lines, through the link table, to the exit
        // documents that used them, keeping only status '0' exits. GROUP BY collapses the result
        // to one row per exit document, so a document linked through three product lines appears
        // once.
        String sql = "SELECT dbsafras.produtos_docuemnto_movimentacao_saida.*, dbsafras.produtos_documento_movimentacao.*, dbsafras.documento_movimentacao_saida.* " +
                        "FROM dbsafras.produtos_documento_movimentacao " +
                        "INNER JOIN produtos_docuemnto_movimentacao_saida " +
                        "ON produtos_docuemnto_movimentacao_saida.fk_produto_documento_movimentacao = produtos_documento_movimentacao.id_produto_documento_movimentacao " +
                        "INNER JOIN documento_movimentacao_saida " +
                        "ON produtos_docuemnto_movimentacao_saida.fk_documento_movimentacao_saida = documento_movimentacao_saida.id_documento_movimentacao_saida " +
                        "WHERE fk_documento_movimentacao = '" + idDocumento + "' AND documento_movimentacao_saida.status = '0' " +
                        "GROUP BY documento_movimentacao_saida.id_documento_movimentacao_saida;";
        
        List<DocumentoMovimentacaoSaida> listaDocumentos = new ArrayList<>();
        listaDocumentos = pegaDoBanco(sql);
        return listaDocumentos;
    }
    
    public static void alteraStatusParaCancelado (int idDocumento){
        // Cancels by writing status '1'; the row stays in the table and is left out only by the
        // queries here that filter on status '0'.
        String sql = "UPDATE `dbsafras`.`documento_movimentacao_saida` SET `status`='1' WHERE `id_documento_movimentacao_saida`='" + idDocumento + "';";
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar status do documento de saída: " + ex);
        }
    }
    
    public static void alteraValorTotalSaida (int idDocumentoSaida, double valorAbater){
        // Subtracts inside the database rather than writing a computed total, so the change
        // applies to whatever value the row holds. For example, 150.0 with valorAbater 40.0
        // becomes 110.0, and a negative valorAbater raises the total.
        String sql = "UPDATE `dbsafras`.`documento_movimentacao_saida` SET `custo_total_saida`= custo_total_saida - " + valorAbater + " WHERE `id_documento_movimentacao_saida`='" + idDocumentoSaida + "';";
        
        try{
            Saude.save(sql);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao alterar o valor total do documento de saida" + ex);
        }
    }
    
    public static List<DocumentoMovimentacaoSaida> listaDocumentosAtivosClientePorData (Date dataInicial, Date dataFinal, int idCliente){
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();
        // Unlike listaDataTipoData, this always filters on data_saida and keeps only status '0'
        // rows of one partner. It sorts oldest first, with id ascending as the tie-breaker.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida " +
                        "WHERE data_saida BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') AND status = '0' " +
                        "AND fk_parceiro = '" + idCliente + "' " +
                        "ORDER BY data_saida ASC, id_documento_movimentacao_saida ASC;";
        
        lista = pegaDoBanco(sql);
        return lista;
    }
    
    public static List<DocumentoMovimentacaoSaida> listaDocumentosAtivosClienteFazendaPorData (Date dataInicial, Date dataFinal, int idCliente, int idFazenda){
        List<DocumentoMovimentacaoSaida> lista = new ArrayList<>();
        // Same as the per-partner query plus an fk_fazenda match, so both ids must agree for a
        // document to be listed.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida " +
                        "WHERE data_saida BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') AND status = '0' " +
                        "AND fk_parceiro = '" + idCliente + "' " +
                        "AND fk_fazenda = '" + idFazenda + "' " +
                        "ORDER BY data_saida ASC, id_documento_movimentacao_saida ASC;";
        
        lista = pegaDoBanco(sql);
        return lista;
    }
    
    public static DocumentoMovimentacaoSaida listaDocumentoTransferenciaPorDescricao (String descricao){
        // Matches descricao exactly after passing it through Saude.escapa. pegaDocumentoBanco
        // keeps only the first match, so a repeated descricao returns just one document, in
        // whatever order the database yields.
        String sql = "SELECT * FROM dbsafras.documento_movimentacao_saida " +
                     "WHERE descricao = '" + Saude.escapa(descricao) + "';";
        DocumentoMovimentacaoSaida documentoMovimentacaoSaida = new DocumentoMovimentacaoSaida();
        documentoMovimentacaoSaida = pegaDocumentoBanco(sql);
        return documentoMovimentacaoSaida;
    }

}
