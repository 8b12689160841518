/*
 * Stores and reads weighing tickets in the ticketes table, turning Ticket objects into SQL text
 * and result rows back into Ticket objects. A ticket is first written by salva with its entry
 * weight, then gravaPesagemSaida fills the exit weight on the same row,
 * salvaDadosAposClassificacao stores the computed totals, and cancelarTicket or retornaPatio
 * change its status afterwards. Writes go through Saude.save and reads through Saude.busca; almost
 * every row read ends in pegaDoBanco (all rows) or pegaDoBancoTicket (first row), which copy the
 * same column set into a Ticket. Most methods catch errors, show them in a dialog and return a
 * fallback (0, null, an empty Ticket), so callers must check results.
 */
package DAO;

import Control.Saude;

import Model.Ticket;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOTicket {

    /**
     * Writes the entry weighing as a new row and returns its id, or 0 after a dialog if anything
     * fails. Exit weight, partial weight and totals are not written here; gravaPesagemSaida and
     * salvaDadosAposClassificacao set them later on the same row, found by the id returned here.
     */
    public static int salva(Ticket t) {

        try {

            String sql = "INSERT INTO `dbsafras`.`ticketes` (`placa`, `descricao_veiculo`, `tipo_pesagem`,"
                    + " `fk_produto`, `fk_transportadora`, `fk_cliente_fornecedor`,"
                    + " `fk_fazenda`, `fk_motorista`, `fk_tipo_embarque_desembarque`,"
                    + " `fk_deposito`, `observacao`, `nf_transporte`, "
                    + "`peso_entrada`, `id_usuario_peso_entrada`, `id_balanca_peso_entrada`,"
                    + " `data_pesagem_entrada`, `pesagem_manual`, "
                    + "`status`, `aguardando_classificacao`, `data`, `numero_impressoes`, `fk_safra`) "
                    + "VALUES ('" + Saude.escapa(t.getPlaca()) + "', '" + Saude.escapa(t.getDescricaoVeiculo()) + "', '" + t.getTipoPesagem()
                    + "', '" + t.getFkMaterial() + "', '" + t.getFkTransportadora() + "', '" + t.getFkClienteFornecedor()
                    + "', '" + t.getFkPropriedade() + "', '" + t.getFkMotorita() + "', '" + t.getFkTipoEmbarque()
                    + "', '" + t.getFkDeposito() + "', '" + Saude.escapa(t.getObservacao()) + "', '" + Saude.escapa(t.getNFTransporte())
                    + "', '" + t.getPesoEntrada() + "', '" + t.getIdUsuarioPesoEntrada() + "', '" + t.getIdBalancaPesoEntrada()
                    + "', '" + t.getDataPesagemEntrada() + "', '" + t.getPesagemManual()
                    + "', '" + t.getStatus() + "', '" + t.getAguardandoClassificacao()
                    + "', '" + t.getData() + "', '" + t.getNumeroImpressoes() + "', '" + t.getFkSafra() + "');";


            // The insert has to finish before the MAX lookup below, since that lookup finds the
            // new row by reading the table back.
            Saude.save(sql);

            // The new id is taken as the highest id_ticket among rows with this user and plate. If
            // the same user already weighed this plate before, the older rows have lower ids, so
            // the newest row still wins, e.g. existing ids 17 and 40 plus the new 58 give 58.
            String sqlMaxId = "SELECT MAX(id_ticket) FROM ticketes"
                    + " WHERE id_usuario_peso_entrada = ? AND placa = ?;";
            // String.valueOf turns a null plate into the text "null" rather than throwing, so that
            // text is what the lookup compares against.
            return Saude.buscaInteiro(sqlMaxId, t.getIdUsuarioPesoEntrada(), String.valueOf(t.getPlaca()));
        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao salvar primeira pesagem do ticket" + ex);
            return 0;
        }
    }

    /**
     * Updates the row whose id_ticket equals t.getIdTicket(), so t must carry the id from salva or
     * from a read. Status, classification flag, observation, transport invoice and safra are also
     * rewritten from t, so any of those fields left unset on t replace what the row held. A
     * failure only shows a dialog, and the caller gets no signal.
     */
    public static void gravaPesagemSaida(Ticket t) {
        try {

            String sql = "UPDATE `dbsafras`.`ticketes` SET `peso_saida`='" + t.getPesoSaida() + "', `id_usuario_peso_saida`='" + t.getIdUsuarioPesoSaida()
                    + "', `id_balanca_peso_saida`='" + t.getIdBalancaPesoSaida() + "', `data_pesagem_saida`='" + t.getDataPesagemSaida() + "', "
                    + "`status`='" + t.getStatus() + "', `aguardando_classificacao`= '" + t.getAguardandoClassificacao()
                    + "', `observacao`='" + Saude.escapa(t.getObservacao()) + "', `nf_transporte` = '" + Saude.escapa(t.getNFTransporte()) + "', "
                    + "`fk_safra` = '" + t.getFkSafra() + "'"
                    + " WHERE `id_ticket`='" + t.getIdTicket() + "';";
            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao salvar segunda pesagem do ticket" + ex);

        }

    }

    //Pega os tickets do banco e cria listas
    public static List<Ticket> pegaDoBanco(String sql) {
        // The list starts empty so that a null ResultSet from Saude.busca, or a query with no
        // rows, returns an empty list; only an SQLException makes the method return null.
        List<Ticket> listaTickets = new ArrayList<>();
        try {

            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                // One new Ticket is built per row. The join queries in this class also pass
                // through here; their extra columns are ignored, and only the ticketes columns
                // named below are read.
                while (rs.next()) {
                    Ticket t = new Ticket();

                    // By JDBC rules, getInt and getDouble return 0 for a SQL NULL, so missing
                    // foreign keys or weights show up as 0 in the Ticket, not as null.
                    t.setIdTicket(rs.getInt("id_ticket"));
                    t.setPlaca(rs.getString("placa"));
                    t.setDescricaoVeiculo(rs.getString("descricao_veiculo"));
                    t.setTipoPesagem(rs.getInt("tipo_pesagem"));
                    t.setFkMaterial(rs.getInt("fk_produto"));
                    t.setFkTransportadora(rs.getInt("fk_transportadora"));
                    t.setFkClienteFornecedor(rs.getInt("fk_cliente_fornecedor"));
                    t.setFkPropriedade(rs.getInt("fk_fazenda"));
                    t.setFkMotorita(rs.getInt("fk_motorista"));
                    t.setFkTipoEmbarque(rs.getInt("fk_tipo_embarque_desembarque"));
                    t.setFkDeposito(rs.getInt("fk_deposito"));
                    t.setObservacao(rs.getString("observacao"));
                    t.setNFTransporte(rs.getString("nf_transporte"));
                    t.setPesoEntrada(rs.getDouble("peso_entrada"));
                    t.setPesoSaida(rs.getDouble("peso_saida"));
                    t.setIdUsuarioPesoEntrada(rs.getInt("id_usuario_peso_entrada"));
                    t.setIdUsuarioPesoSaida(rs.getInt("id_usuario_peso_saida"));
                    t.setIdBalancaPesoEntrada(rs.getInt("id_balanca_peso_entrada"));
                    t.setIdBalancaPesoSaida(rs.getInt("id_balanca_peso_saida"));
                    t.setDataPesagemEntrada(rs.getString("data_pesagem_entrada"));
                    t.setDataPesagemSaida(rs.getString("data_pesagem_saida"));
                    t.setPesagemManual(rs.getInt("pesagem_manual"));
                    t.setNumeroImpressoes(rs.getInt("numero_impressoes"));
                    t.setStatus(rs.getInt("status"));
                    t.setTicketRepartido(rs.getInt("ticket_repartido"));
                    t.setPesoDescontoReparticao(rs.getDouble("peso_desconta_reparticao"));
                    t.setAguardandoClassificacao(rs.getInt("aguardando_classificacao"));
                    t.setPesoParcial(rs.getDouble("peso_parcial"));
                    t.setTotalDescontos(rs.getDouble("total_descontos"));
                    t.setPesoLiquidoTotal(rs.getDouble("peso_liquido_total"));
                    t.setFkSafra(rs.getInt("fk_safra"));

                    listaTickets.add(t);
                }

            }

            return listaTickets;
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "Erro ao lista tickets do banco: " + ex);

            return null;

        }

    }

    /**
     * Fills a Ticket from the first row only, ignoring any further rows. When nothing matches, it
     * returns a fresh Ticket with no fields set rather than null; null is returned only on an
     * SQLException. Callers therefore tell "not found" apart by checking fields such as
     * getIdTicket(), as retornaTaraCaminhaoPorPlaca does.
     */
    public static Ticket pegaDoBancoTicket(String sql) {
        Ticket t = new Ticket();
        try {

            ResultSet rs = Saude.busca(sql);

            // The null check short-circuits, so next() is never called on a missing ResultSet.
            if (rs != null && rs.next()) {

                t.setIdTicket(rs.getInt("id_ticket"));
                t.setPlaca(rs.getString("placa"));
                t.setDescricaoVeiculo(rs.getString("descricao_veiculo"));
                t.setTipoPesagem(rs.getInt("tipo_pesagem"));
                t.setFkMaterial(rs.getInt("fk_produto"));
                t.setFkTransportadora(rs.getInt("fk_transportadora"));
                t.setFkClienteFornecedor(rs.getInt("fk_cliente_fornecedor"));
                t.setFkPropriedade(rs.getInt("fk_fazenda"));
                t.setFkMotorita(rs.getInt("fk_motorista"));
                t.setFkTipoEmbarque(rs.getInt("fk_tipo_embarque_desembarque"));
                t.setFkDeposito(rs.getInt("fk_deposito"));
                t.setObservacao(rs.getString("observacao"));
                t.setNFTransporte(rs.getString("nf_transporte"));
                t.setPesoEntrada(rs.getDouble("peso_entrada"));
                t.setPesoSaida(rs.getDouble("peso_saida"));
                t.setIdUsuarioPesoEntrada(rs.getInt("id_usuario_peso_entrada"));
                t.setIdUsuarioPesoSaida(rs.getInt("id_usuario_peso_saida"));
                t.setIdBalancaPesoEntrada(rs.getInt("id_balanca_peso_entrada"));
                t.setIdBalancaPesoSaida(rs.getInt("id_balanca_peso_saida"));
                t.setDataPesagemEntrada(rs.getString("data_pesagem_entrada"));
                t.setDataPesagemSaida(rs.getString("data_pesagem_saida"));
                t.setPesagemManual(rs.getInt("pesagem_manual"));
                t.setNumeroImpressoes(rs.getInt("numero_impressoes"));
                t.setStatus(rs.getInt("status"));
                t.setTicketRepartido(rs.getInt("ticket_repartido"));
                t.setPesoDescontoReparticao(rs.getDouble("peso_desconta_reparticao"));
                t.setAguardandoClassificacao(rs.getInt("aguardando_classificacao"));
                t.setPesoParcial(rs.getDouble("peso_parcial"));
                t.setTotalDescontos(rs.getDouble("total_descontos"));
                t.setPesoLiquidoTotal(rs.getDouble("peso_liquido_total"));
                t.setFkSafra(rs.getInt("fk_safra"));

            }

            return t;
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "Erro ao lista tickets do banco: " + ex);

            return null;

        }

    }

    /**
     * An instance method, unlike most of the class, so it needs a DAOTicket object. It lists
     * tickets with the classification flag set to 1 that are not in status 2, the status
     * cancelarTicket writes. The result is null if pegaDoBanco hits an SQLException.
     */
    public List<Ticket> listaTicketsAguardadoClassificacao() {

        String sql = "SELECT * FROM dbsafras.ticketes where aguardando_classificacao = 1 and status != 2;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * There is no ORDER BY, so if several open tickets share this plate, which one comes back
     * depends on the database; only the first row is used.
     */
    public static Ticket TicketAguardandoClassificacaoPelaPlaca(String placa) {

        String sql = "SELECT * FROM dbsafras.ticketes where placa = '" + Saude.escapa(placa) + "' and aguardando_classificacao = '1' "
                + "and status != 2;";

        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);

        return t;
    }

    /**
     * Status 1 is the state retornaPatio puts a ticket back into, so a returned truck is found
     * again here by its plate. As with the other single-ticket lookups, an empty Ticket means no
     * match.
     */
    public Ticket listaTicketAguardandoPesagemSaida(String placa) {

        String sql = "SELECT * FROM dbsafras.ticketes where status = 1 and placa = '" + Saude.escapa(placa) + "' and status != 2;";

        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);

        return t;
    }

    /**
     * Lists every ticket in status 1, for all plates, in the database's natural order.
     */
    public List<Ticket> listaTicketsAguardandoSegundaPesagem() {

        String sql = "SELECT * FROM dbsafras.ticketes where status = 1;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Sets only the classification flag. The listing queries test it against 1 (still waiting) and
     * 0 (done), so those are the values that make a ticket show up in them.
     */
    public static void alteraStatusAguardandoClassificacao(int aguardandoClassificacao, int idTicket) {

        try {

            String sql = "UPDATE `dbsafras`.`ticketes` SET `aguardando_classificacao`='" + aguardandoClassificacao + "'"
                    + " WHERE `id_ticket`='" + idTicket + "';";

            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao aletar status de aguardando classificacao do ticket: " + ex);

        }

    }

    /**
     * An unknown id gives back an empty Ticket, not null.
     */
    public static Ticket pesquisaPorId(int idTicket) {
        String sql = "SELECT * FROM dbsafras.ticketes WHERE id_ticket = '" + idTicket + "';";

        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);

        return t;

    }

    /**
     * Returns the 50 newest tickets by id, cancelled ones included, since status is not filtered;
     * weighing types 4 and 5 are left out.
     */
    public List<Ticket> listaUltimos50() {

        String sql = "SELECT * FROM dbsafras.ticketes WHERE tipo_pesagem != '4' AND tipo_pesagem != '5' ORDER BY id_ticket DESC LIMIT 50;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * The dates are put into the SQL through toString(), so the text compared depends on the
     * runtime class passed in: a java.sql.Date renders as yyyy-mm-dd. BETWEEN includes both ends,
     * and no status filter is applied, so cancelled tickets appear too.
     */
    public static List<Ticket> listaEntreDatas(Date dataInicial, Date dataFinal) {

        String sql = "SELECT * FROM ticketes WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') ORDER BY data DESC, id_ticket DESC;";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Only status 0 tickets for one partner and product, oldest first. This is the reverse of
     * listaEntreDatas, which lists newest first.
     */
    public static List<Ticket> listaEntreDatasPorIdParceiro(Date dataInicial, Date dataFinal, int idParceiro, int fkProduto) {

        String sql = "SELECT * FROM ticketes WHERE data BETWEEN ('" + dataInicial + "') AND ('" +
                dataFinal + "') AND fk_cliente_fornecedor = '" + idParceiro + "' "
                + "AND fk_produto = '" + fkProduto + "' AND status = '0' "
                + "ORDER BY data ASC, id_ticket ASC;";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Same filter as listaEntreDatasPorIdParceiro without the product condition, so every product
     * of the partner is listed.
     */
    public static List<Ticket> listaEntreDatasIdCliente(Date dataInicial, Date dataFinal, int idParceiro) {

        String sql = "SELECT * FROM ticketes WHERE data BETWEEN ('" + dataInicial + "') AND ('" +
                dataFinal + "') AND fk_cliente_fornecedor = '" + idParceiro + "' "
                + "AND status = '0' "
                + "ORDER BY data ASC, id_ticket ASC;";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Unlike the partner queries, this one has no status filter, so tickets in status 2 are listed
     * as well.
     */
    public static List<Ticket> listaEntreDatasPorIdProduto(Date dataInicial, Date dataFinal, int fkProduto) {

        String sql = "SELECT * FROM ticketes WHERE data BETWEEN ('" + dataInicial + "') AND ('" +
                dataFinal + "') AND fk_produto = '" + fkProduto
                + "' ORDER BY data ASC, id_ticket ASC;";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Stores the three totals computed after classification on the row with t's id. The statement
     * is built before the try, so a null t throws a NullPointerException to the caller instead of
     * showing the dialog.
     */
    public static void salvaDadosAposClassificacao(Ticket t) {

        String sql = "UPDATE `dbsafras`.`ticketes` SET `peso_parcial`='" + t.getPesoParcial() + "', "
                + "`total_descontos`='" + t.getTotalDescontos() + "', "
                + "`peso_liquido_total`='" + t.getPesoLiquidoTotal() + "' WHERE `id_ticket`='" + t.getIdTicket() + "';";
        try {
            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao salvar dados no ticket após calcular descontos: " + ex);

        }

    }

    /**
     * Status 2 is the value the waiting-ticket queries exclude, so a cancelled ticket drops out of
     * them. The reason replaces the whole observation text, and the earlier observation is lost.
     */
    public static void cancelarTicket(int idTicket, String motivoCancelamento) {

        String sql = "UPDATE `dbsafras`.`ticketes` SET `observacao`='" + Saude.escapa(motivoCancelamento) + "', "
                + "`status`='2' WHERE `id_ticket`='" + idTicket + "';";
        try {
            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao cancelar ticket: " + ex);

        }

    }

    /**
     * Clears the exit weighing and all totals and sets status back to 1, so the ticket shows up
     * again in listaTicketsAguardandoSegundaPesagem and can be weighed out once more. The entry
     * weighing and the classification flag are kept.
     */
    public void retornaPatio(int idTicket) {

        String sql = "UPDATE `dbsafras`.`ticketes` SET `peso_saida`='0', `id_usuario_peso_saida`='0', "
                + "`id_balanca_peso_saida`='0', `data_pesagem_saida`='null', `status`='1', `peso_parcial`='0', `total_descontos`='0', "
                + "`peso_liquido_total`='0' WHERE `id_ticket`='" + idTicket + "';";
        try {
            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao retornar caminhão para o pátio: " + ex);

        }
    }

    /**
     * Increments the stored print count by reading it first and then writing the new value. For
     * example, a stored 2 is written back as 3. If no row has this id, the count starts at 0 and
     * the update writes 1 to a row that does not exist, which changes nothing.
     */
    public static void somaImpressoes(int idTicket) {
        String sql = "SELECT * FROM dbsafras.ticketes where id_ticket = '" + idTicket + "';";

        int numImpressoes = 0;
        try {
            ResultSet rs = Saude.busca(sql);

            if (rs != null && rs.next()) {
                numImpressoes = rs.getInt("numero_impressoes");
            }
            numImpressoes++;

            sql = "UPDATE `dbsafras`.`ticketes` SET `numero_impressoes`='" + numImpressoes + "'"
                    + " WHERE `id_ticket`='" + idTicket + "';";

            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao consultar quantidade de impressões do ticket: " + ex);

        }
    }

    /**
     * Receiving tickets for one client: weighing type 2, status 0 and classification flag 0
     * (already classified), in the order they were created.
     */
    public static List<Ticket> listaRecepcaoEntreDatasCliente(Date dataInicial, Date dataFinal, int idClienteFornecedor) {

        String sql = "SELECT * FROM ticketes WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') AND tipo_pesagem = '2' AND fk_cliente_fornecedor = '" + idClienteFornecedor + "' "
                + "AND status = '0' AND aguardando_classificacao = '0' ORDER BY  id_ticket ASC;";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Sums peso_liquido_total over status 0 tickets whose date equals the given text exactly. When
     * no row matches, SUM yields NULL and getDouble turns that into 0.0, so "no movement" and a
     * failed query both return 0.0.
     */
    public static double resumoMovimentacaoDoDia(String data, int tipoPesagem, int fkProduto, int fkClienteFornecedor) {
        double valorTotal = 0.0;
        String sql = "SELECT SUM(peso_liquido_total) as total FROM ticketes WHERE (data) = '" + data + "' "
                + "AND tipo_pesagem = '" + tipoPesagem + "' AND fk_produto = '" + fkProduto + "' AND status = '0' "
                + "AND fk_cliente_fornecedor = '" + fkClienteFornecedor + "';";

        try {
            ResultSet rs = Saude.busca(sql);

            if (rs != null && rs.next()) {

                valorTotal = rs.getDouble("total");

            }
            return valorTotal;
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "Erro ao lista tickets do banco: " + ex);

            return valorTotal;

        }

    }

    /**
     * Inserts a ticket that carries only a net quantity: the entry, exit, partial and discount
     * weights are 0, and peso_liquido_total holds the amount. Status 0 and flag 0 make it appear
     * in the status '0' listings and sums. The id returned is the highest id in the whole table at
     * the moment of the lookup.
     */
    public static int salvaTicketTransferencia(Ticket t) {

        String sql = "INSERT INTO `dbsafras`.`ticketes` (`tipo_pesagem`, `fk_produto`, `fk_cliente_fornecedor`, `observacao`,"
                + " `peso_entrada`, `peso_saida`, `numero_impressoes`,"
                + " `status`, `aguardando_classificacao`, `data`, "
                + "`peso_parcial`, `total_descontos`, `peso_liquido_total`, `data_pesagem_entrada`, "
                + "`data_pesagem_saida`, `fk_fazenda`, `fk_safra`) "
                + "VALUES ('" + t.getTipoPesagem() + "', '" + t.getFkMaterial() + "', '" + t.getFkClienteFornecedor() + "', "
                + "'" + Saude.escapa(t.getObservacao()) + "', '0', '0', '0', "
                + "'0', '0', '" + t.getData() + "', '0', '0', '" + t.getPesoLiquidoTotal() + "'"
                + ", '" + t.getDataPesagemEntrada() + "', '" + t.getDataPesagemSaida() + "', '"
                + t.getFkPropriedade() + "', '" + t.getFkSafra() + "');";
        try {
            Saude.save(sql);
            String sqlMaxId = "SELECT MAX(id_ticket) FROM dbsafras.ticketes;";
            ResultSet rs = Saude.busca(sqlMaxId);
            // A MAX query always yields exactly one row, so next() is called without checking it;
            // the value is NULL, read as 0, only on an empty table.
            rs.next();

            int max = rs.getInt("MAX(id_ticket)");

            return max;
        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao salvar ticket de transferencia: " + ex);

            return 0;
        }

    }

    /**
     * Only ticketes columns are mapped, so the contract link data is fetched but not used. Only
     * status 0 tickets are listed.
     */
    public static List<Ticket> listaTicketsVinculadosContrato(int idContrato) {

        String sql = "SELECT ticketes.*, contrato_has_ticket.* FROM ticketes "
                + "INNER JOIN contrato_has_ticket ON ticketes.id_ticket = contrato_has_ticket.fk_ticket "
                + "where contrato_has_ticket.fk_contrato = '" + idContrato + "' AND ticketes.status = '0';";

        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Replaces the whole observation text, with nothing appended to it.
     */
    public static void alterarObservacaoTicket(String observacao, int idTicket) {
        String sql = "UPDATE `dbsafras`.`ticketes` SET `observacao`='" + Saude.escapa(observacao) + "' WHERE `id_ticket`='" + idTicket + "';";

        try {

            Saude.save(sql);

        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao alterar observação no ticket: " + ex);

        }

    }

    /**
     * Newest 50 active tickets for one client and product, with types 4 and 5 excluded as in
     * listaUltimos50.
     */
    public static List<Ticket> listaUltimos50PorClienteProduto(int fkCliente, int fkProduto) {

        String sql = "SELECT * FROM dbsafras.ticketes WHERE tipo_pesagem != '4' AND tipo_pesagem != '5' "
                + "AND fk_cliente_fornecedor = '" + fkCliente + "' "
                + "AND fk_produto = '" + fkProduto + "' AND status = '0' ORDER BY id_ticket DESC LIMIT 50;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Same as listaUltimos50PorClienteProduto without the product filter.
     */
    public static List<Ticket> listaUltimos50PorCliente(int fkCliente) {

        String sql = "SELECT * FROM dbsafras.ticketes WHERE tipo_pesagem != '4' AND tipo_pesagem != '5' "
                + "AND fk_cliente_fornecedor = '" + fkCliente + "' AND status = '0' ORDER BY id_ticket DESC LIMIT 50;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * The inner join yields one row per contract link, so a ticket linked to two contracts appears
     * twice in the list.
     */
    public static List<Ticket> listaTodosTicketsVinculadosClienteProduto(int fkCliente, int fkProduto) {
        String sql = "SELECT ticketes.*, contrato_has_ticket.* FROM contrato_has_ticket "
                + "INNER JOIN ticketes ON ticketes.id_ticket = contrato_has_ticket.fk_ticket "
                + "where ticketes.fk_cliente_fornecedor = '" + fkCliente + "' "
                + "AND fk_produto = '" + fkProduto + "' AND ticketes.status = '0';";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Same one-row-per-link behaviour, limited to the date range; the dates go in through
     * toString() as in listaEntreDatas.
     */
    public static List<Ticket> listaTicketsVinculadosEntreDatasCliente(Date dataInicial, Date dataFinal, int idClienteFornecedor) {

        String sql = "SELECT ticketes.*, contrato_has_ticket.* FROM contrato_has_ticket "
                + "INNER JOIN ticketes ON ticketes.id_ticket = contrato_has_ticket.fk_ticket "
                + "WHERE data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') AND ticketes.fk_cliente_fornecedor = '" + idClienteFornecedor + "' AND status = '0';";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Tickets linked to one talhao, one entry per link row, active ones only.
     */
    public static List<Ticket> listaTicketsVinculadosTalhao(int fkTalhao) {
        String sql = "SELECT ticketes.*, talhao_has_ticketes.* FROM talhao_has_ticketes "
                + "INNER JOIN ticketes ON ticketes.id_ticket = talhao_has_ticketes.fk_ticket "
                + "WHERE talhao_has_ticketes.fk_talhao = '" + fkTalhao + "' AND status = '0';";
        List<Ticket> listaLaudos = new ArrayList<>();
        listaLaudos = pegaDoBanco(sql);
        return listaLaudos;

    }

    /**
     * Despite the method name, it filters by client, not by talhao. It returns the newest 50 link
     * rows, so a ticket linked to several talhoes takes up several of the 50 places.
     */
    public static List<Ticket> listaUltimos50TicketsVinculadosTalhao(int fkCliente) {
        String sql = "SELECT ticketes.*, talhao_has_ticketes.* FROM talhao_has_ticketes "
                + "INNER JOIN ticketes ON ticketes.id_ticket = talhao_has_ticketes.fk_ticket "
                + "where ticketes.fk_cliente_fornecedor = '" + fkCliente + "' AND ticketes.status = '0' ORDER BY id_ticket DESC LIMIT 50;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Talhao-linked tickets for one client in the date range, newest first, one entry per link.
     */
    public static List<Ticket> listaTicketsVinculadosTalhaoDataCliente(Date dataInicial, Date dataFinal, int idClienteFornecedor) {
        String sql = "SELECT ticketes.*, talhao_has_ticketes.* FROM talhao_has_ticketes "
                + "INNER JOIN ticketes ON ticketes.id_ticket = talhao_has_ticketes.fk_ticket "
                + "where ticketes.fk_cliente_fornecedor = '" + idClienteFornecedor + "'"
                + " AND ticketes.status = '0' AND data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') ORDER BY id_ticket DESC;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Same as the client version but keyed on a single talhao.
     */
    public static List<Ticket> listaTicketsVinculadosTalhaoDataTalhao(Date dataInicial, Date dataFinal, int idTalhao) {
        String sql = "SELECT ticketes.*, talhao_has_ticketes.* FROM talhao_has_ticketes "
                + "INNER JOIN ticketes ON ticketes.id_ticket = talhao_has_ticketes.fk_ticket "
                + "where talhao_has_ticketes.fk_talhao = '" + idTalhao + "'"
                + " AND ticketes.status = '0' AND data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') ORDER BY id_ticket DESC;";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Writes weighing type 6, the type buscaTicketAcertoQuebraAtivo looks for, with zero weights
     * and the quantity in peso_liquido_total. Unlike salvaTicketTransferencia, it has no fazenda
     * column. The returned id is again the table-wide maximum, or 0 after a dialog if anything
     * fails.
     */
    public static int salvaTicketAcertoQuebra(Ticket t) {

        String sql = "INSERT INTO `dbsafras`.`ticketes` (`tipo_pesagem`, `fk_produto`, "
                + "`fk_cliente_fornecedor`, `observacao`,"
                + " `peso_entrada`, `peso_saida`, `numero_impressoes`,"
                + " `status`, `aguardando_classificacao`, `data`, "
                + "`peso_parcial`, `total_descontos`, `peso_liquido_total`,"
                + " `data_pesagem_entrada`, `data_pesagem_saida`, `fk_safra`) "
                + "VALUES ('6', '" + t.getFkMaterial() + "', '" + t.getFkClienteFornecedor() + "', "
                + "'" + Saude.escapa(t.getObservacao()) + "', '0', '0', '0', "
                + "'0', '0', '" + t.getData() + "', '0', '0', '" + t.getPesoLiquidoTotal() + "'"
                + ", '" + t.getDataPesagemEntrada() + "', '" + t.getDataPesagemSaida() + "', "
                + "'" + t.getFkSafra() + "');";
        try {
            Saude.save(sql);
            String sqlMaxId = "SELECT MAX(id_ticket) FROM dbsafras.ticketes;";
            ResultSet rs = Saude.busca(sqlMaxId);
            rs.next();

            int max = rs.getInt("MAX(id_ticket)");

            return max;
        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao salvar ticket de acerto de quebra técnica: " + ex);

            return 0;
        }

    }

    /**
     * Returns the summed net weight of active tickets linked to a talhao for one product and
     * period. A ticket linked twice to the same talhao is counted twice. When no rows match, SUM
     * is NULL and getDouble gives 0.0; any exception gives 0 after a dialog.
     */
    public static double somaPesoTotalTalhaoPorPeriodo(Date dataInicial, Date dataFinal, int idTalhao, int idProduto) {
        try {
            String sql = "SELECT sum(peso_liquido_total), ticketes.*, talhao_has_ticketes.* FROM talhao_has_ticketes "
                    + "INNER JOIN ticketes ON ticketes.id_ticket = talhao_has_ticketes.fk_ticket "
                    + "where talhao_has_ticketes.fk_talhao = '" + idTalhao + "'"
                    + " AND ticketes.status = '0' AND data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                    + "') AND ticketes.fk_produto = '" + idProduto + "';";
            ResultSet rs = Saude.busca(sql);
            rs.next();

            double somaTotalTalhao = rs.getDouble("sum(peso_liquido_total)");

            return somaTotalTalhao;
        } catch (Exception ex) {

            JOptionPane.showMessageDialog(null, "Erro ao buscar total por talhão: " + ex);

            return 0;
        }
    }

    /**
     * One entry per classification report that matches, so a ticket with two such reports appears
     * twice. There is no status filter, so cancelled tickets are included.
     */
    public static List<Ticket> listaTicketsPorTransgeniaEData(Date dataInicial, Date dataFinal, int idTransgenia) {
        String sql = "SELECT dbsafras.laudo_classificacao.*, dbsafras.ticketes.*  FROM dbsafras.laudo_classificacao "
                + "INNER JOIN dbsafras.ticketes ON dbsafras.ticketes.id_ticket = dbsafras.laudo_classificacao.fk_ticket "
                + "WHERE dbsafras.laudo_classificacao.fk_transgenia = '" + idTransgenia + "' "
                + "AND ticketes.data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal + "');";

        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }

    /**
     * Finds the first active type 6 ticket for the client in the period. An empty Ticket means
     * none exists, so callers should check the id before using the result.
     */
    public static Ticket buscaTicketAcertoQuebraAtivo(Date dataInicial, Date dataFinal, int idClienteFornecedor) {
        String sql = "SELECT * FROM dbsafras.ticketes WHERE ticketes.data BETWEEN ('" + dataInicial + "') AND ('" + dataFinal
                + "') AND tipo_pesagem = '6' AND status = '0' AND fk_cliente_fornecedor = '" + idClienteFornecedor + "';";
        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);

        return t;

    }

    /**
     * Besides cancelling, it zeroes the net weight. Unlike the other writers there is no
     * try/catch, so any exception from Saude.save reaches the caller.
     */
    public static void cancelaTicketAcertoQuebra(int idTicket) {
        String sql = "UPDATE `dbsafras`.`ticketes` SET `status`='2', `peso_liquido_total`='0' WHERE `id_ticket`='" + idTicket + "';";
        Saude.save(sql);

    }

    /**
     * Works in two steps: first the highest id for the plate, then a read of that full row.
     * Cancelled tickets count too. With no ticket for the plate, MAX is NULL, getInt gives 0, the
     * second query looks for id 0, and the caller gets an empty Ticket. SQLExceptions are thrown
     * to the caller, not shown in a dialog.
     */
    public static Ticket buscaUltimoTicketPorPlaca(String placa) throws SQLException {

        String sqlMaxId = "SELECT MAX(id_ticket) FROM dbsafras.ticketes WHERE placa = '" + Saude.escapa(placa) + "';";
        ResultSet rs = Saude.busca(sqlMaxId);
        rs.next();

        int max = rs.getInt("MAX(id_ticket)");

        String sql = "SELECT * FROM dbsafras.ticketes WHERE id_ticket = '" + max + "';";

        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);

        return t;

    }

    /**
     * Collects each distinct plate seen with weighing type 1, 2 or 3. The result is empty when
     * nothing matches and null on an SQLException.
     */
    public static ArrayList<String> retonaPlacasRecepcionadas() {
        String sql = "SELECT DISTINCT placa FROM dbsafras.ticketes WHERE tipo_pesagem = '2' || tipo_pesagem = '1' || tipo_pesagem = '3';";

        ArrayList<String> listaPlacas = new ArrayList<>();

        try {

            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                while (rs.next()) {

                    String placa = rs.getString("placa");

                    listaPlacas.add(placa);
                }

            }

            return listaPlacas;
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "Erro ao listar placas recepcionadas: " + ex);

            return null;

        }

    }

    /**
     * Tare is taken from the plate's newest status 0 ticket as the lighter of its two weighings.
     * For example, entry 15000 and exit 42000 give 15000; entry 40000 and exit 14000 give 14000.
     * If the exit weight is still 0, the result is 0.
     */
    public static double retornaTaraCaminhaoPorPlaca(String placa) throws SQLException {

        String sqlMaxId = "SELECT MAX(id_ticket) FROM dbsafras.ticketes WHERE placa = '" + Saude.escapa(placa) + "' AND status = '0';";
        ResultSet rs = Saude.busca(sqlMaxId);
        rs.next();

        int max = rs.getInt("MAX(id_ticket)");

        String sql = "SELECT * FROM dbsafras.ticketes WHERE id_ticket = '" + max + "';";

        Ticket t = new Ticket();

        t = pegaDoBancoTicket(sql);
        // This check treats both the null from an SQLException and the empty Ticket returned when
        // no row matches as "no tare", giving 0.0. SQLExceptions from the MAX lookup above are
        // still thrown to the caller.
        if (t != null && t.getIdTicket() > 0) {
            double tara = 0.0;
            if (t.getPesoEntrada() <= t.getPesoSaida()) {
                tara = t.getPesoEntrada();
            } else {
                tara = t.getPesoSaida();
            }

            return tara;
        } else
        {
            return 0.0;
        }


    }

    /**
     * Active, already-classified tickets (status 0, flag 0) for one client, product and safra,
     * with no ordering.
     */
    public static List<Ticket> listaTicketsClienteProdutoSafra(int idCliente, int idProduto, int idSafra) {

        String sql = "SELECT * FROM dbsafras.ticketes WHERE ticketes.fk_cliente_fornecedor = '" + idCliente + "'"
                + " AND ticketes.fk_produto = '" + idProduto + "'"
                + " AND ticketes.status = '0' AND ticketes.aguardando_classificacao = '0' "
                + "AND ticketes.fk_safra = '" + idSafra + "';";
        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }
    
     /**
      * Same filter as listaTicketsClienteProdutoSafra, also limited to one fazenda.
      */
     public static List<Ticket> listaTicketsClienteFazendaProdutoSafra(int idCliente, int idProduto, int idSafra, int idFazenda) {

        String sql = "SELECT * FROM dbsafras.ticketes WHERE ticketes.fk_cliente_fornecedor = '" + idCliente + "'"
                + "AND ticketes.fk_fazenda = '" + idFazenda + "'"
                + " AND ticketes.fk_produto = '" + idProduto + "'"
                + " AND ticketes.status = '0' AND ticketes.aguardando_classificacao = '0' "
                + "AND ticketes.fk_safra = '" + idSafra + "';";
        List<Ticket> listaTickets = new ArrayList<>();

        listaTickets = pegaDoBanco(sql);

        return listaTickets;

    }
}
