/*
 * Reads and writes rows of the dbsafras.produtos table. It turns each result row into a Produto,
 * and each Produto back into INSERT or UPDATE text. The two readers run a query through
 * Saude.busca and copy the same set of columns into Produto setters. Every public lister only
 * builds a WHERE clause and hands it to one of those readers. Writes go through Saude.save, with
 * text fields passed through escapa and caller-supplied column names wrapped by coluna. Errors are
 * shown in a Swing dialog rather than thrown, so callers receive null, 0 or nothing instead of an
 * exception.
 */
package DAO;

import Control.Saude;

import Model.Produto;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOProduto {

    //METODOS================================================================//
    // PEGA DO BANCO
    public static List<Produto> pegaDoBancoLista(String sql) {
        // Returns an empty list when the query yields no rows or Saude.busca gives null, but
        // returns null when a SQLException is caught, so callers must handle both outcomes. Each
        // row must carry every produtos column read below; a missing column makes getInt or
        // getString throw, which ends in the null result.
        List<Produto> listaProdutosAtivos = new ArrayList<>();
        try {
            ResultSet rs = Saude.busca(sql);

            // rs.next() here already moves onto the first row, which is why the loop below is
            // do-while: a plain while loop would call next() again and skip that row.
            if ((rs != null) && (rs.next())) {

                do {
                    // A new Produto is created per row; reusing one object would make every list
                    // entry the same instance holding the last row.
                    Produto p = new Produto();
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
                    p.setOrigemICM(rs.getString("origem_icms"));
                    p.setCstICMS(rs.getString("cst_icms"));
                    p.setCstIPIEntrada(rs.getString("cst_ipi_entrada"));
                    p.setCstIPISaida(rs.getString("cst_ipi_saida"));
                    p.setCstPisCofinsEntrada(rs.getString("cst_pis_cofins_entrada"));
                    p.setCstPisCofinsSaida(rs.getString("cst_pis_cofins_saida"));

                    listaProdutosAtivos.add(p);
                } while (rs.next());
            }
            return listaProdutosAtivos;
        } catch (SQLException ex) {
            // The exception text is shown to the user and the caller gets null in place of a list.
            JOptionPane.showMessageDialog(null, "Erro ao listar do banco produtos: " + ex);
            return null;
        }
    }

    public static Produto pegaDoBancoProduto(String sql) {
        // Only the first row of the result is read. When there is no row, the caller still gets
        // this freshly constructed Produto with its default field values, not null. Null comes
        // back only when an exception is caught, and here that is any Exception, not just
        // SQLException.
        Produto p = new Produto();
        try {
            ResultSet rs = Saude.busca(sql);
            if ((rs != null) && (rs.next())) {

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
                p.setOrigemICM(rs.getString("origem_icms"));
                p.setCstICMS(rs.getString("cst_icms"));
                p.setCstIPIEntrada(rs.getString("cst_ipi_entrada"));
                p.setCstIPISaida(rs.getString("cst_ipi_saida"));
                p.setCstPisCofinsEntrada(rs.getString("cst_pis_cofins_entrada"));
                p.setCstPisCofinsSaida(rs.getString("cst_pis_cofins_saida"));
            }

            return p;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro buscar Produto no banco de dados: " + ex);
            return null;
        }
    }

    // Escapa aspas e barras de um texto para uso dentro de aspas simples no SQL
    private static String escapa(String valor) {
        // Null passes through unchanged; once concatenated between quotes by the callers it
        // becomes the text 'null' inside the literal.
        if (valor == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added in front of quotes are not
        // doubled again. For example, the text a\b's becomes a\\b's after the first replace and
        // a\\b\'s after the second.
        return valor.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Protege o nome de coluna recebido colocando-o entre crases
    private static String coluna(String nome) {
        // A null name becomes the bare word null, so the WHERE clause compares NULL = 1, which in
        // SQL matches no row and yields an empty list or a blank Produto.
        if (nome == null) {
            return "null";
        }
        // Backticks inside the name are doubled, so permite_pesagem_carga becomes
        // `permite_pesagem_carga` and a`b becomes `a``b`.
        return "`" + nome.replace("`", "``") + "`";
    }

    //SALVA
    public static int salva(Produto p) {
        try {
            // Every value, numeric ones included, is placed inside single quotes, and numbers
            // appear in Java's default text form, such as 12.5 or 0.0. The column list and the
            // VALUES list must stay in the same order one to one, so adding a column means editing
            // both. Text fields go through escapa, and no id_produto is given.
            String sql = "INSERT INTO `dbsafras`.`produtos` (`descricao`, `grupo`, `status`, `un_comercial`, `codigo_barras`, `NCM`, `observacao`, `estoque_minimo`, `estoque_maximo`, `permite_pesagem_balanca`, `permite_pesagem_carga`, `permite_pesagem_descarga`, `permite_pesagem_avulsa`,`obrigatorio_embarque_entrada`,`obrigatorio_desembarque_saida`,`obrigatorio_deposito_entrada`,`obrigatorio_deposito_saida`,`icms`, `ipi`, `pis`,`cofins`, `origem_icms`, `cst_icms`, `cst_ipi_entrada`, `cst_ipi_saida`, `cst_pis_cofins_entrada`, `cst_pis_cofins_saida`) VALUES ('" + escapa(p.getDescricao()) + "', '" + p.getGrupo() + "', '" + p.getStatus() + "', '" + p.getUnComercial() + "', '" + escapa(p.getCodigoBarras()) + "', '" + escapa(p.getNCM()) + "', '" + escapa(p.getObservação()) + "', '" + p.getEstoqueMinimo() + "', '" + p.getEstoqueMaximo() + "', '" + p.getPermitePesagemBalanca() + "', '" + p.getPermitePesagemCarga() + "', '" + p.getPermitePesagemDescarga() + "', '" + p.getPermitePesagemAvulsa() + "', '" + p.getObrigatorioTipoEmbarqueEntrada() + "', '" + p.getObrigatorioTipoDesembarqueSaida() + "', '" + p.getObrigatorioDepositoEntrada() + "', '" + p.getObrigatorioDepositoSaida() + "', '" + p.getICMS() + "', '" + p.getIPI() + "', '" + p.getPIS() + "', '" + p.getCOFINS() + "', '" + escapa(p.getOrigemICM()) + "', '" + escapa(p.getCstICMS()) + "', '" + escapa(p.getCstIPIEntrada()) + "', '" + escapa(p.getCstIPISaida()) + "', '" + escapa(p.getCstPisCofinsEntrada()) + "', '" + escapa(p.getCstPisCofinsSaida()) + "');";

            Saude.save(sql);
            
            // The new id is recovered by looking up the highest id_produto whose descricao equals
            // the given description, cut to 255 characters. If two products share a description,
            // the one with the larger id is returned. The method returns 0 when SQLException or
            // IOException is caught.
            return Saude.buscaInteiro("SELECT MAX(id_produto) FROM produtos WHERE descricao = LEFT(?, 255);", p.getDescricao());
        } catch (SQLException | IOException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela produtos: " + ex);
            return 0;
        }
    }

    //LISTAS================================================================//
    //Produtos Ativos
    public static List<Produto> listaProdutosAtivos() {
        // Only rows with status = 1 are returned. The empty list created first is discarded and
        // replaced by pegaDoBancoLista's result, which can be null.
        String sql = "SELECT * FROM dbsafras.produtos where status = 1;";
        List<Produto> listaProdutosAtivos = new ArrayList<>();
        listaProdutosAtivos = pegaDoBancoLista(sql);
        return listaProdutosAtivos;
    }

    //Produtos que permitem o tipo de pesagem informado
    public static List<Produto> listaProdutosParaPesagem(String banco) {
        // banco is a column name, such as permite_pesagem_balanca, wrapped by coluna. Only rows
        // where that column equals 1 are returned.
        String sql = "SELECT * FROM dbsafras.produtos where " + coluna(banco) + " = 1;";
        List<Produto> listaProdutosPesagem = new ArrayList<>();
        listaProdutosPesagem = pegaDoBancoLista(sql);
        return listaProdutosPesagem;
    }

    //Produto por ID
    public static Produto listaProdutoId(int idProduto) {
        // idProduto is an int, so it is written into the SQL directly without quotes. An id with
        // no matching row gives a blank Produto from pegaDoBancoProduto rather than null.
        String sql = "SELECT * FROM dbsafras.produtos where id_produto = " + idProduto + ";";
        Produto p = new Produto();
        p = pegaDoBancoProduto(sql);
        return p;
    }

    //Grãos
    public static List<Produto> listaGraos() {
        // Only rows with grupo = 1 are returned; listaDiferenteDeGraos returns the other grupo
        // values.
        String sql = "SELECT * FROM dbsafras.produtos where grupo = 1;";
        List<Produto> listaGraos = new ArrayList<>();
        listaGraos = pegaDoBancoLista(sql);
        return listaGraos;
    }

    //Produto por ID que permite o tipo de pesagem informado
    public static Produto listaProdutoPorIdEPesagem(int Id, String banco) {
        // Both conditions must hold. An existing product whose chosen column is not 1 therefore
        // comes back as a blank Produto, the same as an unknown id, and the result alone does not
        // tell these two cases apart.
        String sql = "SELECT * FROM dbsafras.produtos where " + coluna(banco) + " = 1 and id_produto = " + Id + ";";
        Produto p = new Produto();
        p = pegaDoBancoProduto(sql);
        return p;
    }

    //Atualiza produto e suas regras
    public static void editaProduto(Produto p) {
        try {
            // Every column is overwritten from p, not just the changed ones, so p must be fully
            // loaded (for example through listaProdutoId) before editing, or default values are
            // written back. The row is chosen by p.getIdProduto(); an id matching no row leaves
            // the table unchanged.
            String sql = "UPDATE `dbsafras`.`produtos` SET "
                    + "`descricao`='" + escapa(p.getDescricao()) + "', "
                    + "`grupo`='" + p.getGrupo() + "', "
                    + "`status`='" + p.getStatus() + "', "
                    + "`un_comercial`='" + p.getUnComercial() + "', "
                    + "`codigo_barras`='" + escapa(p.getCodigoBarras()) + "', "
                    + "`NCM`='" + escapa(p.getNCM()) + "', "
                    + "`observacao`='" + escapa(p.getObservação()) + "', "
                    + "`estoque_minimo`='" + p.getEstoqueMinimo() + "', "
                    + "`estoque_maximo`='" + p.getEstoqueMaximo() + "', "
                    + "`permite_pesagem_balanca`='" + p.getPermitePesagemBalanca() + "', "
                    + "`permite_pesagem_carga`='" + p.getPermitePesagemCarga() + "', "
                    + "`permite_pesagem_descarga`='" + p.getPermitePesagemDescarga() + "', "
                    + "`permite_pesagem_avulsa`='" + p.getPermitePesagemAvulsa() + "', "
                    + "`obrigatorio_embarque_entrada`='" + p.getObrigatorioTipoEmbarqueEntrada() + "', "
                    + "`obrigatorio_desembarque_saida`='" + p.getObrigatorioTipoDesembarqueSaida() + "', "
                    + "`obrigatorio_deposito_entrada`='" + p.getObrigatorioDepositoEntrada() + "', "
                    + "`obrigatorio_deposito_saida`='" + p.getObrigatorioDepositoSaida() + "' , "
                    + "`icms`='" + p.getICMS() + "', "
                    + "`ipi`='" + p.getIPI() + "', "
                    + "`pis`='" + p.getPIS() + "', "
                    + "`cofins`='" + p.getCOFINS() + "', "
                    + "`origem_icms`='" + escapa(p.getOrigemICM()) + "', "
                    + "`cst_icms`='" + escapa(p.getCstICMS()) + "', "
                    + "`cst_ipi_entrada`='" + escapa(p.getCstIPIEntrada()) + "', "
                    + "`cst_ipi_saida`='" + escapa(p.getCstIPISaida()) + "', "
                    + "`cst_pis_cofins_entrada`='" + escapa(p.getCstPisCofinsEntrada()) + "', "
                    + "`cst_pis_cofins_saida`='" + escapa(p.getCstPisCofinsSaida()) + "' "
                    + "WHERE `id_produto`='" + p.getIdProduto() + "';";

            Saude.save(sql);
        } catch (Exception ex) {
            // Any failure is only shown in a dialog, and the caller gets no return value
            // signalling that the update did not happen.
            JOptionPane.showMessageDialog(null, "Erro ao editar produto: " + ex);
        }

    }

    public static List<Produto> listaTodos() {
        // Has no filter, so rows of every status and grupo are included.
        String sql = "SELECT * FROM dbsafras.produtos;";
        List<Produto> listaProdutosAtivos = new ArrayList<>();
        listaProdutosAtivos = pegaDoBancoLista(sql);
        return listaProdutosAtivos;

    }

    public static List<Produto> listaDiferenteDeGraos() {
        // In SQL, a NULL grupo fails both grupo = 1 and grupo != '1', so such rows appear in
        // neither this list nor listaGraos.
        String sql = "SELECT * FROM dbsafras.produtos WHERE grupo != '1';";
        List<Produto> listaProdutosAtivos = new ArrayList<>();
        listaProdutosAtivos = pegaDoBancoLista(sql);
        return listaProdutosAtivos;
    }

}
