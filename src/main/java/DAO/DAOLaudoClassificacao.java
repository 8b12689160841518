/*
 * Reads and writes rows of the laudo_classificacao table by building SQL text and handing it to
 * Saude.busca for queries and Saude.save for changes. Query results are copied column by column
 * onto LaudoClassificacao objects, either the first row through pegaLaudoBanco or every row
 * through pegaListaDoBanco, and most lookups here delegate to one of those two. The update methods
 * each touch their own group of columns: percentages with observation and transgenia, discount
 * values, the ticket link, or status 2 for cancellation. Exceptions around the database calls are
 * caught, shown in a Swing dialog, and turned into null, 0 or a plain return, so callers must
 * check results instead of catching errors.
 */
package DAO;

import Control.Saude;

import Model.LaudoClassificacao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds no fields, so the static and instance methods share no state; the instance methods only
 * need some object to be called on.
 */
public class DAOLaudoClassificacao {

    // Escapa barras e aspas simples para uso dentro de literais SQL; null continua null
    private static String escapa(String valor) {
        // A null value comes back as null, and string concatenation then writes it as the text
        // null between quotes, so the column receives 'null' rather than SQL NULL.
        if (valor == null) {
            return null;
        }
        // For example O'Brien becomes O''Brien and a\b becomes a\\b, so the quote or backslash
        // stays inside the quoted literal instead of ending it.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Maps only the first row of the query onto a LaudoClassificacao, filling every column this
     * class reads, including discounts, status and total_descontos.
     */
    public static LaudoClassificacao pegaLaudoBanco(String sql) {
        LaudoClassificacao l = new LaudoClassificacao();
        try {
            ResultSet rs = Saude.busca(sql);
            // When the query yields no row, or Saude.busca returns null, the object from the
            // constructor is returned unchanged, so "not found" is a non-null object holding
            // default values.
            if (rs != null && rs.next()) {
                l.setIdLaudo(rs.getInt("idlaudo_classificacao"));
                l.setPlaca(rs.getString("placa"));
                l.setFkTicket(rs.getInt("fk_ticket"));
                l.setFkProdutoTicket(rs.getInt("fk_produto_ticket"));
                l.setObservacao(rs.getString("observacao"));
                l.setIdUsuarioClassificador(rs.getInt("id_usuario_classificador"));
                l.setFkTransgenia(rs.getInt("fk_transgenia"));
                l.setPorcentualUmidade(rs.getDouble("porcentagem_umidade"));
                l.setPorcentualImpureza(rs.getDouble("porcentagem_impureza"));
                l.setPorcentualVerdes(rs.getDouble("porcentagem_verdes"));
                l.setPorcentualQuebrados(rs.getDouble("porcentagem_quebrados"));
                l.setPorcentualCarunchados(rs.getDouble("porcentagem_carunchados"));
                l.setPorcentualQueimados(rs.getDouble("porcentagem_queimados"));
                l.setPorcentualArdidos(rs.getDouble("porcentagem_ardidos"));
                l.setPorcentualMofados(rs.getDouble("porcentagem_mofados"));
                l.setPorcentualTotalAvariados(rs.getDouble("porcentagem_total_avariados"));
                l.setStatus(rs.getInt("status"));
                l.setDataClassificacao(rs.getString("data_classificacao"));
                l.setDescontoArdidos(rs.getDouble("desconto_ardidos"));
                l.setDescontoUmidade(rs.getDouble("desconto_umidade"));
                l.setDescontoImpureza(rs.getDouble("desconto_impureza"));
                l.setDescontoQuebrados(rs.getDouble("desconto_quebrados"));
                l.setDescontoVerdes(rs.getDouble("desconto_verdes"));
                l.setDescontoTotalAvariados(rs.getDouble("desconto_total_avariados"));
                l.setDescontoMofados(rs.getDouble("desconto_mofados"));
                l.setDescontoCarunchados(rs.getDouble("desconto_carunchados"));
                l.setDescontoQueimados(rs.getDouble("desconto_queimados"));
                l.setConcluido(rs.getInt("concluido"));
                l.setVersaoTabelaUmidade(rs.getInt("versao_tabela_umidade"));
                l.setTotalDescontos(rs.getDouble("total_descontos"));
            }
            return l;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar Laudo do banco: " + ex);
            // Null here means the query or a column read failed, which callers must tell apart
            // from the empty object returned when no row matched.
            return null;
        }
    }

    /**
     * Same column mapping as pegaLaudoBanco but for every row, in the order the SQL returns them.
     */
    public static List<LaudoClassificacao> pegaListaDoBanco(String sql) {
        List<LaudoClassificacao> listaLaudos = new ArrayList<>();
        LaudoClassificacao l;
        try {
            ResultSet rs = Saude.busca(sql);

            // A null result set gives an empty list, not null; null is kept for the exception
            // path.
            if (rs != null) {
                if (rs.next()) {
                    // The first rs.next() has already moved onto row one, so a do-while reads that
                    // row before advancing; a plain while (rs.next()) here would skip it.
                    do {
                        // A fresh object per row keeps list entries independent; reusing one
                        // instance would make every entry show the last row.
                        l = new LaudoClassificacao();

                        l.setIdLaudo(rs.getInt("idlaudo_classificacao"));
                        l.setPlaca(rs.getString("placa"));
                        l.setFkTicket(rs.getInt("fk_ticket"));
                        l.setFkProdutoTicket(rs.getInt("fk_produto_ticket"));
                        l.setObservacao(rs.getString("observacao"));
                        l.setIdUsuarioClassificador(rs.getInt("id_usuario_classificador"));
                        l.setFkTransgenia(rs.getInt("fk_transgenia"));
                        l.setPorcentualUmidade(rs.getDouble("porcentagem_umidade"));
                        l.setPorcentualImpureza(rs.getDouble("porcentagem_impureza"));
                        l.setPorcentualVerdes(rs.getDouble("porcentagem_verdes"));
                        l.setPorcentualQuebrados(rs.getDouble("porcentagem_quebrados"));
                        l.setPorcentualCarunchados(rs.getDouble("porcentagem_carunchados"));
                        l.setPorcentualQueimados(rs.getDouble("porcentagem_queimados"));
                        l.setPorcentualArdidos(rs.getDouble("porcentagem_ardidos"));
                        l.setPorcentualMofados(rs.getDouble("porcentagem_mofados"));
                        l.setPorcentualTotalAvariados(rs.getDouble("porcentagem_total_avariados"));
                        l.setStatus(rs.getInt("status"));
                        l.setDataClassificacao(rs.getString("data_classificacao"));
                        l.setDescontoArdidos(rs.getDouble("desconto_ardidos"));
                        l.setDescontoUmidade(rs.getDouble("desconto_umidade"));
                        l.setDescontoImpureza(rs.getDouble("desconto_impureza"));
                        l.setDescontoQuebrados(rs.getDouble("desconto_quebrados"));
                        l.setDescontoVerdes(rs.getDouble("desconto_verdes"));
                        l.setDescontoTotalAvariados(rs.getDouble("desconto_total_avariados"));
                        l.setDescontoMofados(rs.getDouble("desconto_mofados"));
                        l.setDescontoCarunchados(rs.getDouble("desconto_carunchados"));
                        l.setDescontoQueimados(rs.getDouble("desconto_queimados"));
                        l.setConcluido(rs.getInt("concluido"));
                        l.setVersaoTabelaUmidade(rs.getInt("versao_tabela_umidade"));
                        l.setTotalDescontos(rs.getDouble("total_descontos"));

                        listaLaudos.add(l);
                    } while (rs.next());
                }
            }
            return listaLaudos;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar laudos do banco: " + ex);
            // Returns null rather than a partial list, so rows already read are dropped when any
            // read fails.
            return null;
        }
    }

    public static int salva(LaudoClassificacao l) {
        try {

            // Every value, numeric ones included, is placed inside single quotes; only placa,
            // data_classificacao and observacao pass through escapa. idlaudo_classificacao is left
            // out of the column list, so its value comes from the database, while `data` is filled
            // from getData separately from data_classificacao.
            String sql = "INSERT INTO `dbsafras`.`laudo_classificacao` (`status`, `placa`, `data_classificacao`, `id_usuario_classificador`, `porcentagem_umidade`, `porcentagem_impureza`, `porcentagem_ardidos`, "
                    + "`porcentagem_quebrados`, `porcentagem_verdes`, `porcentagem_total_avariados`, `porcentagem_mofados`, `porcentagem_carunchados`, `porcentagem_queimados`, "
                    + "`desconto_umidade`, `desconto_impureza`, `desconto_ardidos`, `desconto_quebrados`, `desconto_verdes`, `desconto_total_avariados`, `desconto_mofados`, `desconto_carunchados`, "
                    + "`desconto_queimados`, `concluido`, `fk_ticket`, `fk_produto_ticket`, `observacao`, `versao_tabela_umidade`, "
                    + "`fk_transgenia`, `data`) VALUES ('" + l.getStatus() + "', '" + escapa(l.getPlaca()) + "', '" + escapa(l.getDataClassificacao()) + "', "
                    + "'" + l.getIdUsuarioClassificador() + "', '" + l.getPorcentualUmidade() + "', '" + l.getPorcentualImpureza() + "', '" + l.getPorcentualArdidos() + "', "
                    + "'" + l.getPorcentualQuebrados() + "', '" + l.getPorcentualVerdes() + "', '" + l.getPorcentualTotalAvariados() + "', '" + l.getPorcentualMofados() + "', "
                    + "'" + l.getPorcentualCarunchados() + "', '" + l.getPorcentualQueimados() + "', '" + l.getDescontoUmidade() + "', '" + l.getDescontoImpureza() + "', "
                    + "'" + l.getDescontoArdidos() + "', '" + l.getDescontoQuebrados() + "', '" + l.getDescontoVerdes() + "', '" + l.getDescontoTotalAvariados() + "', "
                    + "'" + l.getDescontoMofados() + "', '" + l.getDescontoCarunchados() + "', '" + l.getDescontoQueimados() + "', '" + l.getConcluido() + "', "
                    + "'" + l.getFkTicket() + "', '" + l.getFkProdutoTicket() + "', '" + escapa(l.getObservacao()) + "', "
                    + "'" + l.getVersaoTabelaUmidade() + "', '" + l.getFkTransgenia() + "', '" + l.getData() + "');";
            Saude.save(sql);

            // The id of the row just inserted is recovered as the largest id having the same
            // classifier and plate, so the insert must run before this query.
            String sqlMaxId = "SELECT MAX(idlaudo_classificacao) FROM laudo_classificacao"
                    + " WHERE id_usuario_classificador = ? AND placa = ?;";
            // String.valueOf turns a null plate into the text null, which matches the 'null' text
            // the insert stored for that plate.
            return Saude.buscaInteiro(sqlMaxId, l.getIdUsuarioClassificador(), String.valueOf(l.getPlaca()));


        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar Laudo de Classificação no banco: " + ex);
            // Zero signals failure, so callers should not treat it as a real laudo id.
            return 0;
        }
    }

    public static LaudoClassificacao pesquisaLaudoNaoFinalizadoPorPlaca(String placa) {
        // Filters on status 1 and uses only the first matching row if several exist for the plate.
        String sql = "SELECT * FROM dbsafras.laudo_classificacao WHERE placa = '" + escapa(placa) + "' AND status = 1;";
        LaudoClassificacao l = new LaudoClassificacao();
        try {
            ResultSet rs = Saude.busca(sql);

            if (rs != null) {
                if (rs.next()) {
                    // Reads only id, plate, product, observation, classifier, transgenia and the
                    // nine percentages; fk_ticket, status, dates and all discount fields keep
                    // their constructor defaults.
                    l.setIdLaudo(rs.getInt("idlaudo_classificacao"));
                    l.setPlaca(rs.getString("placa"));
                    l.setFkProdutoTicket(rs.getInt("fk_produto_ticket"));
                    l.setObservacao(rs.getString("observacao"));
                    l.setIdUsuarioClassificador(rs.getInt("id_usuario_classificador"));
                    l.setFkTransgenia(rs.getInt("fk_transgenia"));
                    l.setPorcentualUmidade(rs.getDouble("porcentagem_umidade"));
                    l.setPorcentualImpureza(rs.getDouble("porcentagem_impureza"));
                    l.setPorcentualVerdes(rs.getDouble("porcentagem_verdes"));
                    l.setPorcentualQuebrados(rs.getDouble("porcentagem_quebrados"));
                    l.setPorcentualCarunchados(rs.getDouble("porcentagem_carunchados"));
                    l.setPorcentualQueimados(rs.getDouble("porcentagem_queimados"));
                    l.setPorcentualArdidos(rs.getDouble("porcentagem_ardidos"));
                    l.setPorcentualMofados(rs.getDouble("porcentagem_mofados"));
                    l.setPorcentualTotalAvariados(rs.getDouble("porcentagem_total_avariados"));
                }
            }

            return l;

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro pesquisar laudo não finalizado por placa: " + ex);
            return null;
        }
    }

    public static void alterarDadosLaudoParaFinalizar(LaudoClassificacao l) {
        try {
            // Rewrites status, the nine percentages, observation and transgenia for one id;
            // discounts and total_descontos are left as stored, and salvaDadosAposClassificacao
            // handles those.
            String sql = "UPDATE `dbsafras`.`laudo_classificacao` SET `status`='" + l.getStatus() + "', `porcentagem_umidade`='" + l.getPorcentualUmidade() + "', "
                    + "`porcentagem_impureza`='" + l.getPorcentualImpureza() + "', `porcentagem_ardidos`='" + l.getPorcentualArdidos() + "', `porcentagem_quebrados`='" + l.getPorcentualQuebrados() + "', "
                    + "`porcentagem_verdes`='" + l.getPorcentualVerdes() + "', `porcentagem_total_avariados`='" + l.getPorcentualTotalAvariados() + "', `porcentagem_mofados`='" + l.getPorcentualMofados() + "', "
                    + "`porcentagem_carunchados`='" + l.getPorcentualCarunchados() + "', `porcentagem_queimados`='" + l.getPorcentualQueimados() + "', `observacao`='" + escapa(l.getObservacao()) + "', "
                    + "`fk_transgenia`='" + l.getFkTransgenia() + "' WHERE `idlaudo_classificacao`='" + l.getIdLaudo() + "';";

            Saude.save(sql);

        } catch (Exception ex) {
            // Failure is only shown in the dialog; the caller gets no signal that the row was not
            // changed.
            JOptionPane.showMessageDialog(null, "Erro ao alterar Laudo de Classificacao: " + ex);
        }
    }

    public static LaudoClassificacao pesquisaLaudoSemTicketPorPlaca(String placa) {
        // Finds a laudo for the plate that has no ticket yet (fk_ticket 0) and is not in status 2,
        // the value cancelaLaudoClassificacao writes; once insereFkTicket links a nonzero ticket
        // the row no longer matches.
        String sql = "SELECT * FROM dbsafras.laudo_classificacao WHERE placa = '" + escapa(placa) + "' AND fk_ticket = 0 AND status != 2;";
        LaudoClassificacao l = new LaudoClassificacao();
        try {
            ResultSet rs = Saude.busca(sql);
            if (rs != null) {
                if (rs.next()) {
                    // Copies the same reduced column set as pesquisaLaudoNaoFinalizadoPorPlaca, so
                    // fk_ticket, status and discounts are not loaded.
                    l.setIdLaudo(rs.getInt("idlaudo_classificacao"));
                    l.setPlaca(rs.getString("placa"));
                    l.setFkProdutoTicket(rs.getInt("fk_produto_ticket"));
                    l.setObservacao(rs.getString("observacao"));
                    l.setIdUsuarioClassificador(rs.getInt("id_usuario_classificador"));
                    l.setFkTransgenia(rs.getInt("fk_transgenia"));
                    l.setPorcentualUmidade(rs.getDouble("porcentagem_umidade"));
                    l.setPorcentualImpureza(rs.getDouble("porcentagem_impureza"));
                    l.setPorcentualVerdes(rs.getDouble("porcentagem_verdes"));
                    l.setPorcentualQuebrados(rs.getDouble("porcentagem_quebrados"));
                    l.setPorcentualCarunchados(rs.getDouble("porcentagem_carunchados"));
                    l.setPorcentualQueimados(rs.getDouble("porcentagem_queimados"));
                    l.setPorcentualArdidos(rs.getDouble("porcentagem_ardidos"));
                    l.setPorcentualMofados(rs.getDouble("porcentagem_mofados"));
                    l.setPorcentualTotalAvariados(rs.getDouble("porcentagem_total_avariados"));
                }
            }

            return l;

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro pesquisar laudo não finalizado por placa: " + ex);
            return null;
        }
    }

    public static LaudoClassificacao pesquisaLaudoPorFkTicket(int fkTicket) {
        // Skips laudos in status 2, so a ticket whose laudo was cancelled yields the empty default
        // object; the first matching row wins if several remain.
        String sql = "SELECT * FROM dbsafras.laudo_classificacao WHERE fk_ticket = '" + fkTicket + "' and status != '2';";
        LaudoClassificacao l = new LaudoClassificacao();
        l = pegaLaudoBanco(sql);
        return l;
    }

    public static LaudoClassificacao pesquisaLaudoPorFkTicketTodosStatus(int fkTicket) {
        // Unlike pesquisaLaudoPorFkTicket, status 2 rows are included, so a cancelled laudo can
        // still be returned here.
        String sql = "SELECT * FROM dbsafras.laudo_classificacao WHERE fk_ticket = '" + fkTicket + "';";
        LaudoClassificacao l = new LaudoClassificacao();
        l = pegaLaudoBanco(sql);
        return l;
    }

    public static LaudoClassificacao pesquisaPorId(int idLaudo) {
        // Returns the fully mapped row, or the default object if the id does not exist, or null on
        // a database error.
        String sql = "SELECT * FROM dbsafras.laudo_classificacao WHERE idlaudo_classificacao = '" + idLaudo + "';";
        LaudoClassificacao l = new LaudoClassificacao();
        l = pegaLaudoBanco(sql);
        return l;
    }

    public static void insereFkTicket(int fkTicket, int idLaudo) {
        try {
            // Links the laudo to a ticket; after this pesquisaLaudoSemTicketPorPlaca stops finding
            // it, unless fkTicket is 0, and the fk_ticket lookups start finding it.
            String sql = "UPDATE `dbsafras`.`laudo_classificacao` SET `fk_ticket`='" + fkTicket + "' WHERE `idlaudo_classificacao`='" + idLaudo + "';";
            Saude.save(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao inserir FK_Ticket no laudo de classificacao: " + ex);
        }
    }

    public void cancelaLaudoClassificacao(int idLaudo) {
        try {
            // Only status changes, so the row and its data stay in the table and remain visible to
            // pesquisaLaudoPorFkTicketTodosStatus, pesquisaPorId and the list queries that have no
            // status filter.
            String sql = "UPDATE `dbsafras`.`laudo_classificacao` SET `status`='2' WHERE `idlaudo_classificacao`='" + idLaudo + "';";
            Saude.save(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao cancelar laudo de classificação: " + ex);
        }
    }

    public List<LaudoClassificacao> listaUltimos50() {
        // Newest first by id, at most 50 rows; the result is null if pegaListaDoBanco hit an
        // error.
        String sql = "SELECT * FROM laudo_classificacao ORDER BY idlaudo_classificacao DESC LIMIT 50;";
        List<LaudoClassificacao> listaLaudos = new ArrayList<>();
        listaLaudos = pegaListaDoBanco(sql);
        return listaLaudos;
    }

    public static List<LaudoClassificacao> listaEntreDatas(Date dataInicial, Date dataFinal) {
        // Both dates enter the SQL through their default string form inside quotes, and BETWEEN
        // includes both ends; rows on the same date are ordered by id descending.
        String sql = "SELECT * FROM laudo_classificacao WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') ORDER BY data DESC, idlaudo_classificacao DESC;";
        List<LaudoClassificacao> listaLaudos = new ArrayList<>();
        listaLaudos = pegaListaDoBanco(sql);
        return listaLaudos;
    }

    public void salvaDadosAposClassificacao(LaudoClassificacao laudo) {

        // Stores the nine discount values and total_descontos exactly as held by the object;
        // nothing here recomputes the total from the individual discounts.
        String sql = "UPDATE `dbsafras`.`laudo_classificacao` SET `desconto_umidade`='" + laudo.getDescontoUmidade() + "', `desconto_impureza`='" + laudo.getDescontoImpureza() + "', `desconto_ardidos`='" + laudo.getDescontoArdidos() + "', "
                + "`desconto_quebrados`='" + laudo.getDescontoQuebrados() + "', `desconto_verdes`='" + laudo.getDescontoVerdes() + "', `desconto_total_avariados`='" + laudo.getDescontoTotalAvariados() + "', "
                + "`desconto_mofados`='" + laudo.getDescontoMofados() + "', `desconto_carunchados`='" + laudo.getDescontoCarunchados() + "', `desconto_queimados`='" + laudo.getDescontoQueimados() + "', "
                + "`total_descontos`='" + laudo.getTotalDescontos() + "' WHERE `idlaudo_classificacao`='" + laudo.getIdLaudo() + "';";

        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar dados no laudo após calcular os descontos: " + ex);
        }
    }

    public void retornaPatio(int idLaudo) {
        // Zeroes the same ten columns that salvaDadosAposClassificacao writes, leaving
        // percentages, status and the ticket link as they were.
        String sql = "UPDATE `dbsafras`.`laudo_classificacao` SET `desconto_umidade`='0', `desconto_impureza`='0', `desconto_ardidos`='0', `desconto_quebrados`='0', `desconto_verdes`='0', "
                + "`desconto_total_avariados`='0', `desconto_mofados`='0', `desconto_carunchados`='0', `desconto_queimados`='0', `total_descontos`='0' "
                + "WHERE `idlaudo_classificacao`='" + idLaudo + "';";

        try {
            Saude.save(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao zerar dados da classificacao: " + ex);
        }
    }

    public static List<LaudoClassificacao> listaEntreDatasEFkMaterial(Date dataInicial, Date dataFinal, int fkProduto) {
        // Adds a status 0 filter and a product filter to the date range; within one date, rows run
        // in ascending id order, unlike listaEntreDatas.
        String sql = "SELECT * FROM laudo_classificacao WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "') AND status = '0' AND fk_produto_ticket = '" + fkProduto + "' ORDER BY data DESC, idlaudo_classificacao ASC;";
        List<LaudoClassificacao> listaLaudos = new ArrayList<>();
        listaLaudos = pegaListaDoBanco(sql);
        return listaLaudos;
    }
}
