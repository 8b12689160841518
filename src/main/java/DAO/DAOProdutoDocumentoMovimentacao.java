/*
 * Reads and updates the stock lines that tie products to movement documents, mapping rows from
 * joins of the produtos, produtos_documento_movimentacao and documento_movimentacao tables into
 * ProdutoDocumentoMovimentacao objects. Most query methods only build a SQL string, with the ids
 * placed inline, and hand it to one of two shared mappers: pegaListaProdutoBanco for per-line rows
 * or pegaListaProdutoBancoSomaSaldo for rows grouped with a SUM(saldo) column. salva inserts a
 * line, and baixaRetiradaEstoque and estornaRetiradaEstoque shift a line's saldo in place. Errors
 * go to a modal dialog, and most methods then return null, so callers must tell null (failure)
 * apart from an empty list (no matching rows).
 */
package DAO;

import Control.Saude;

import Model.ProdutoDocumentoMovimentacao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds no fields; every method is static and talks to the database only through Saude.busca for
 * reads and Saude.save for writes.
 */
public class DAOProdutoDocumentoMovimentacao {

    /**
     * Maps every row of the given query into one object per row, reading columns by label, so the
     * SELECT must expose all the produtos and produtos_documento_movimentacao columns read below;
     * any missing label makes getXxx throw, which lands in the catch. Here idProduto gets the
     * product id from id_produto and fkProduto is left unset, unlike listaProdutoMovimentacaoID
     * and listaProdutosDocumentoMovimentacao.
     */
    public static List<ProdutoDocumentoMovimentacao> pegaListaProdutoBanco(String sql) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        try {
            // A null ResultSet is treated like an empty one: the list comes back empty, not null.
            ResultSet rs = Saude.busca(sql);
            // The first rs.next() both tests for rows and moves onto the first one; the do-while
            // then maps that row before calling next again, so no row is skipped and an empty
            // result never enters the loop.
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
                    //Atributos de Produto
                    p.setIdProduto(rs.getInt("id_produto"));
                    // getString returns null for SQL NULL, so text fields such as descricao,
                    // codigo_barras, NCM and observacao may be null.
                    p.setDescricao(rs.getString("descricao"));
                    p.setGrupo(rs.getInt("grupo"));
                    p.setStatus(rs.getInt("status"));
                    // getInt and getDouble return 0 for SQL NULL, so a NULL and a stored zero look
                    // the same in every numeric field mapped here.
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
                    // Column labels do not always match setter names, as here and on the next
                    // line; keep the labels when renaming setters.
                    p.setObrigatorioTipoEmbarqueEntrada(rs.getInt("obrigatorio_embarque_entrada"));
                    p.setObrigatorioTipoDesembarqueSaida(rs.getInt("obrigatorio_desembarque_saida"));
                    p.setObrigatorioDepositoEntrada(rs.getInt("obrigatorio_deposito_entrada"));
                    p.setObrigatorioDepositoSaida(rs.getInt("obrigatorio_deposito_saida"));
                    p.setICMS(rs.getDouble("icms"));
                    p.setIPI(rs.getDouble("ipi"));
                    p.setPIS(rs.getDouble("pis"));
                    p.setCOFINS(rs.getDouble("cofins"));
                    //Atributos de ProdutoDocumento
                    p.setIdProdutoDocumentoMovimentacao(rs.getInt("id_produto_documento_movimentacao"));
                    // The fk_documento_movimentacao column goes into the field whose setter is
                    // named FkCodigoMovimentacao.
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
                    // saldo is the amount still left on this line; it is the value that
                    // baixaRetiradaEstoque lowers, estornaRetiradaEstoque raises, and the saldo >
                    // '0' filters of the list queries test.
                    p.setSaldo(rs.getDouble("saldo"));
                    p.setDeposito(rs.getInt("deposito"));
                    p.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                    p.setLote(rs.getString("lote"));
                    // getDate returns null when the column is NULL, so dataValidade may be null.
                    p.setDataValidade(rs.getDate("data_validade"));
                    lista.add(p);
                } while (rs.next());
            }
            // Returns an empty list when the query matched nothing.
            return lista;
        } catch (Exception ex) {
            // Any failure, including a missing column label, shows a dialog with no parent window
            // and returns null, and the rows already mapped are discarded.
            JOptionPane.showMessageDialog(null, "Erro ao lista produtoDocumento do banco: " + ex);
            return null;
        }
    }

    /**
     * Same mapping as pegaListaProdutoBanco plus one extra column read under the exact label
     * SUM(saldo), so the query must select SUM(saldo) without an alias or every call fails into
     * the catch. The callers group by product, so each object stands for a product rather than a
     * single line.
     */
    public static List<ProdutoDocumentoMovimentacao> pegaListaProdutoBancoSomaSaldo(String sql) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
                    //Atributos de Produto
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
                    //Atributos de ProdutoDocumento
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
                    // In a grouped row this per-line saldo comes from just one of the grouped
                    // lines, not the total; the total is in somaSaldo, set below.
                    p.setSaldo(rs.getDouble("saldo"));
                    p.setDeposito(rs.getInt("deposito"));
                    p.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                    p.setLote(rs.getString("lote"));
                    p.setDataValidade(rs.getDate("data_validade"));
                    // Example: a product with two matching lines of saldo 30 and 20 comes back as
                    // one object with somaSaldo 50, while saldo, lote and the ids describe only
                    // one of the two lines.
                    p.setSomaSaldo(rs.getDouble("SUM(saldo)"));
                    lista.add(p);
                } while (rs.next());
            }
            return lista;
        } catch (Exception ex) {
            // On failure shows a dialog and returns null, as pegaListaProdutoBanco does.
            JOptionPane.showMessageDialog(null, "Erro ao lista produtoDocumento com saldo do banco: " + ex);
            return null;
        }
    }

    /**
     * Inserts one line built from p, with every value written as a quoted SQL literal made by
     * string concatenation, so numbers appear in Java's toString form (for example 1.5 becomes
     * '1.5'). fk_produto comes from getFkProduto, which pegaListaProdutoBanco leaves unset. The
     * generated id is not read back and p is not updated. Only numero_serie_documento and lote
     * pass through escapaTexto.
     */
    public static void salva(ProdutoDocumentoMovimentacao p) {
        String sql = "INSERT INTO `dbsafras`.`produtos_documento_movimentacao` (`fk_produto`, "
                + "`fk_documento_movimentacao`, `quantidade`, `valor_unitario`, `base_icms`, "
                + "`valor_icms`, `valor_ipi`, `alicota_icms`, `alicota_ipi`, `valor_iss`, "
                + "`base_icms_substituicao`, `valor_icms_substituicao`, `desconto`, "
                + "`frete`, `outras_despesas`, `deposito`, `custo_unitario_real`, "
                + "`saldo`, `numero_serie_documento`, `lote`, `data_validade`) VALUES "
                + "('" + p.getFkProduto() + "', '" + p.getFkCodigoMovimentacao() + "', '"
                + p.getQuantidade() + "', '" + p.getValorUnitario() + "', '"
                + p.getBaseIcms() + "', '" + p.getValorIcms() + "', '"
                + p.getValorIpi() + "', '" + p.getAlicotaIcms() + "', '"
                + p.getAlicotaIpi() + "', '" + p.getValorIss() + "', '"
                + p.getBaseIcmsSubstituicao() + "', '" + p.getValorIcmsSubstituicao() + "', '"
                + p.getDesconto() + "', '" + p.getFrete() + "', '"
                + p.getOutrasDespesas() + "', '" + p.getDeposito() + "', '"
                + p.getCustoUnitarioReal() + "', '" + p.getSaldo() + "', '"
                + escapaTexto(p.getNumeroSerieDocumento()) + "', '" + escapaTexto(p.getLote()) + "', '"
                + p.getDataValidade() + "');";
        // A failure is shown in a dialog and swallowed; the method returns normally, so the caller
        // cannot tell whether the row was inserted.
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar produto no documento: " + ex);
        }
    }

    /**
     * Makes a text value fit inside a single-quoted SQL literal by doubling backslashes and
     * doubling single quotes; for example A'B\C becomes A''B\\C. String.valueOf turns null into
     * the four-letter text null, so a null lote is stored as that text rather than SQL NULL.
     */
    private static String escapaTexto(String valor) {
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Lists every line with a positive saldo in documents whose fk_cliente is idCliente. The
     * result is ordered by id_produto, so lines of the same product sit next to each other.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosSaldoCliente(int idCliente) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.*  FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "dbsafras.produtos_documento_movimentacao.saldo > '0' ORDER BY id_produto;";
        try {
            // pegaListaProdutoBanco catches its own errors, shows its own dialog and returns null,
            // so this catch is reached only by errors outside it; on failure the caller gets null
            // after one dialog.
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Same client filter as listaProdutosSaldoCliente, but grouped by product, so the query yields
     * one object per product whose somaSaldo totals the saldo of that client's positive-saldo
     * lines. Lines with saldo at or below zero are excluded before the sum.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosSaldoClienteSomaSaldo(int idCliente) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT SUM(saldo), produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.*  FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "produtos_documento_movimentacao.saldo > '0' group by produtos.id_produto;";
        try {
            // The initial empty list is replaced by the mapper's result, which is null on error.
            lista = pegaListaProdutoBancoSomaSaldo(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Like listaProdutosSaldoCliente, further limited to lines whose deposito equals idDeposito.
     * There is no ORDER BY here, so row order is whatever the database returns.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosSaldoClienteDeposito(int idCliente, int idDeposito) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.*  FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "deposito = '" + idDeposito + "' AND "
                + "dbsafras.produtos_documento_movimentacao.saldo > '0';";
        try {
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Per-product totals of positive saldo for one client inside one deposit, mapped through
     * pegaListaProdutoBancoSomaSaldo so each object's somaSaldo holds the total.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosSaldoClienteDepositoSomaSaldo(int idCliente, int idDeposito) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT SUM(saldo), produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.* FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where documento_movimentacao.fk_cliente = '" + idCliente + "'AND "
                + "deposito = '" + idDeposito + "' AND "
                + "produtos_documento_movimentacao.saldo > '0' group by produtos.id_produto;";
        try {
            lista = pegaListaProdutoBancoSomaSaldo(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Per-product totals of positive saldo across all clients and deposits. Despite the dialog
     * text, nothing here filters by client.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosSaldoGeralSomaSaldo() {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT SUM(saldo), produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.* FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where produtos_documento_movimentacao.saldo > '0' group by produtos.id_produto;";
        try {
            lista = pegaListaProdutoBancoSomaSaldo(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Per-product totals of positive saldo within one deposit, summed over all clients.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosDepositoSomaSaldo(int idDeposito) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT SUM(saldo), produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.* FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where deposito = '" + idDeposito + "' AND "
                + "produtos_documento_movimentacao.saldo > '0' group by produtos.id_produto;";
        try {
            lista = pegaListaProdutoBancoSomaSaldo(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Every line with a positive saldo, for any client and deposit, one object per line, in no set
     * order.
     */
    public static List<ProdutoDocumentoMovimentacao> listaTodosProdutosEstoque() {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.*  FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.produtos_documento_movimentacao.saldo > '0';";
        try {
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Every line with a positive saldo in the given deposit, for any client, one object per line.
     */
    public static List<ProdutoDocumentoMovimentacao> listaTodosProdutosEstoqueDeposito(int idDeposito) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.*  FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where deposito = '" + idDeposito + "' AND "
                + "dbsafras.produtos_documento_movimentacao.saldo > '0';";
        try {
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Loads one line by its id, reading only the first returned row. When nothing matches it
     * returns a new unfilled object, not null, so callers must check the fields; null means an
     * error occurred.
     */
    public static ProdutoDocumentoMovimentacao listaProdutoMovimentacaoID(int idProdutoMovimentacao) {
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.*  FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao = '" + idProdutoMovimentacao + "';";
        ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null && rs.next()) {
                // Unlike pegaListaProdutoBanco, idProduto here receives the line id and the
                // product id goes to fkProduto at the end; code that reads idProduto must know
                // which loader produced the object.
                p.setIdProduto(rs.getInt("id_produto_documento_movimentacao"));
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
                //Atributos de ProdutoDocumento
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
                p.setDataValidade(rs.getDate("data_validade"));
                // fkProduto is filled only here and in listaProdutosDocumentoMovimentacao, so
                // objects loaded this way can be passed back to salva with their product
                // reference.
                p.setFkProduto(rs.getInt("fk_produto"));
            }
            return p;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao buscar produto: " + ex);
            return null;
        }
    }

    /**
     * Lists all lines of one document, with or without saldo. Only produtos is joined, so no
     * documento_movimentacao columns are available. The field layout matches
     * listaProdutoMovimentacaoID: idProduto holds the line id and fkProduto the product id.
     */
    public static List<ProdutoDocumentoMovimentacao> listaProdutosDocumentoMovimentacao(int idDocumentoMovimentacao) {
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.* "
                + "FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "WHERE fk_documento_movimentacao = '" + idDocumentoMovimentacao + "';";
        List<ProdutoDocumentoMovimentacao> listaProdutos = new ArrayList();
        try {
            ResultSet rs = Saude.busca(sql);
            // Same first-row check and do-while as pegaListaProdutoBanco, so an empty document
            // yields an empty list.
            if (rs != null && rs.next()) {
                do {
                    ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
                    //Atributos de Produto
                    p.setIdProduto(rs.getInt("id_produto_documento_movimentacao"));
                    p.setFkProduto(rs.getInt("id_produto"));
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
                    //Atributos de ProdutoDocumento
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
                    p.setDataValidade(rs.getDate("data_validade"));
                    listaProdutos.add(p);
                } while (rs.next());
            }
            return listaProdutos;
        } catch (Exception ex) {
            // On failure shows a dialog and returns null.
            JOptionPane.showMessageDialog(null, "Erro ao buscar lista de produtos de um documento de movimentação: " + ex);
            return null;
        }
    }

    /**
     * Lowers a line's saldo by qntRetirada with SQL arithmetic on the stored value, so the change
     * applies to whatever saldo holds at update time. Nothing here stops it going below zero.
     * Example: saldo 50 minus 20 leaves 30; minus 50 leaves 0, after which the saldo > '0' filters
     * hide the line from the listing queries.
     */
    public static void baixaRetiradaEstoque(int idProdutoMovimentacao, double qntRetirada) {
        String sql = "UPDATE `dbsafras`.`produtos_documento_movimentacao` SET `saldo`= saldo - "
                + qntRetirada + " WHERE `id_produto_documento_movimentacao`='" + idProdutoMovimentacao + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao abater saldo do produto em estoque: " + ex);
            // After the dialog the error is rethrown wrapped in IllegalStateException, so a caller
            // running several withdrawals stops at the first failed one instead of going on;
            // estornaRetiradaEstoque does not do this.
            throw new IllegalStateException("Erro ao abater saldo do produto em estoque", ex);
        }
    }

    /**
     * Raises a line's saldo by qntEstornar, the reverse of baixaRetiradaEstoque; a line that had
     * reached zero becomes visible to the saldo > '0' listings again. Example: saldo 0 plus 20
     * gives 20.
     */
    public static void estornaRetiradaEstoque(int idProdutoMovimentacao, double qntEstornar) {
        String sql = "UPDATE `dbsafras`.`produtos_documento_movimentacao` SET `saldo`= "
                + "saldo + " + qntEstornar + " WHERE "
                + "`id_produto_documento_movimentacao`='" + idProdutoMovimentacao + "';";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            // Failure is shown in a dialog only and nothing is thrown, so the caller continues as
            // if the saldo had been restored.
            JOptionPane.showMessageDialog(null, "Erro ao voltar saldo do produto em estoque: " + ex);
        }
    }

    /**
     * Lists one client's lines of one product that still have saldo, highest line id first, so a
     * caller walking the list meets the newest lines first. Example: line ids 7, 12 and 15 come
     * back as 15, 12, 7.
     */
    public static List<ProdutoDocumentoMovimentacao> retonaMovimentacoesComSaldoDeUmProdutoDeUmCliente(int idCliente, int idProduto) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.* FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "dbsafras.produtos_documento_movimentacao.fk_produto = '" + idProduto + "' AND "
                + "dbsafras.produtos_documento_movimentacao.saldo > '0' "
                + "ORDER BY dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao DESC;";
        try {
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Same as retonaMovimentacoesComSaldoDeUmProdutoDeUmCliente, further limited to one deposit,
     * with the same newest-first order.
     */
    public static List<ProdutoDocumentoMovimentacao> retonaMovimentacoesComSaldoDeUmProdutoDeUmClienteEmUmDeposito(int idCliente, int idProduto, int idDeposito) {
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        String sql = "SELECT dbsafras.produtos.*, dbsafras.produtos_documento_movimentacao.*,"
                + "dbsafras.documento_movimentacao.* FROM dbsafras.produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = "
                + "dbsafras.produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN dbsafras.documento_movimentacao ON "
                + "documento_movimentacao.id_documento_movimentacao = "
                + "dbsafras.produtos_documento_movimentacao.fk_documento_movimentacao "
                + "where dbsafras.documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "dbsafras.produtos_documento_movimentacao.fk_produto = '" + idProduto + "' AND "
                + "dbsafras.produtos_documento_movimentacao.saldo > '0' AND "
                + "dbsafras.produtos_documento_movimentacao.deposito = '" + idDeposito + "' "
                + "ORDER BY dbsafras.produtos_documento_movimentacao.id_produto_documento_movimentacao DESC;";
        try {
            lista = pegaListaProdutoBanco(sql);
            return lista;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar produtos com saldo do cliente");
            return null;
        }
    }

    /**
     * Totals quantidade over one client's lines of one product whose document has status '0' and a
     * data_lancamento_sistema between the two dates, both ends included, with no saldo filter.
     * Unlike the other readers it has no catch: SQLException reaches the caller and no dialog is
     * shown. An aggregate without GROUP BY yields one row; when nothing matches, SUM is NULL,
     * which getDouble reads as 0.
     */
    public static ProdutoDocumentoMovimentacao retonarSomatoriaEntradaPeriodoPorCliente(Date dataInicial, Date dataFinal, int idCliente, int idMaterial) throws SQLException {
        String sql = "SELECT SUM(quantidade), produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.* FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "WHERE  documento_movimentacao.data_lancamento_sistema BETWEEN " + "('" + dataInicial + "') AND ('" + dataFinal + "') "
                + "AND produtos_documento_movimentacao.fk_produto = '" + idMaterial + "' AND "
                + "documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "documento_movimentacao.status = '0';";
        ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
        ResultSet rs = Saude.busca(sql);
        if (rs != null && rs.next()) {
            p.setFkProduto(rs.getInt("id_produto"));
            p.setDescricao(rs.getString("descricao"));
            // The quantity total is stored in somaSaldo, the same field the saldo-sum queries use;
            // only fkProduto, descricao and this total are filled.
            p.setSomaSaldo(rs.getDouble("SUM(quantidade)"));
        }
        return p;
    }

    /**
     * Returns the individual lines behind retonarSomatoriaEntradaPeriodoPorCliente, with the same
     * period, product, client and status filters, one object per line in no set order. It has no
     * catch of its own, so errors come back as null after the mapper's dialog.
     */
    public static List<ProdutoDocumentoMovimentacao> retornaEntradasProdutoPEriodoCliente(Date dataInicial, Date dataFinal, int idCliente, int idMaterial) {
        String sql = "SELECT produtos.*, produtos_documento_movimentacao.*,"
                + "documento_movimentacao.* FROM produtos_documento_movimentacao "
                + "INNER JOIN produtos ON produtos.id_produto = produtos_documento_movimentacao.fk_produto "
                + "INNER JOIN documento_movimentacao ON documento_movimentacao.id_documento_movimentacao = "
                + "produtos_documento_movimentacao.fk_documento_movimentacao "
                + "WHERE  documento_movimentacao.data_lancamento_sistema BETWEEN " + "('" + dataInicial + "') AND ('" + dataFinal + "') "
                + "AND produtos_documento_movimentacao.fk_produto = '" + idMaterial + "' AND "
                + "documento_movimentacao.fk_cliente = '" + idCliente + "' AND "
                + "documento_movimentacao.status = '0';";
        List<ProdutoDocumentoMovimentacao> lista = new ArrayList();
        lista = pegaListaProdutoBanco(sql);
        return lista;
    }
}
