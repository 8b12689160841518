/*
 * Reads, inserts and updates rows of the faturas table, building each SQL statement by string
 * concatenation and handing it to Saude.busca for queries or Saude.save for writes. Most list
 * queries join faturas to documento_movimentacao and pass their SQL to pegaDoBanco, which turns
 * every row into a Fatura. The pago column drives the workflow: rows with '1' are what the
 * open-invoice queries return, gravaInformacoesPagamento switches a row to '0' with its payment
 * details, and estornaPagamento switches it back to '1'. Failures are shown in a Swing dialog and
 * not rethrown, so readers return null and writers return nothing.
 */
package DAO;

import Control.Saude;

import Model.Fatura;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOFatura {
    
    /**
     * Shared row mapper for the joined queries. The sql must yield every column read below,
     * including document fields such as fk_fornecedor and valor_total_nota, because a missing
     * column makes getInt or getDouble throw SQLException and the whole result becomes null. No
     * rows give an empty list.
     */
    public static List<Fatura> pegaDoBanco(String sql){
        List<Fatura> listaFaturas = new ArrayList<>();
        try{
            ResultSet rs = Saude.busca(sql);
            if (rs!=null){
                if (rs.next()){
                    do {
                        Fatura f = new Fatura();
                        f.setIdFatura(rs.getInt("id_fatura"));
                        f.setFkMovimentacao(rs.getInt("fk_documento_movimentacao"));
                        f.setNumeroParcela(rs.getInt("parcela_numero"));
                        f.setValor(rs.getDouble("valor"));
                        f.setDataVencimento(rs.getDate("data_vencimento"));
                        f.setTipo(rs.getInt("tipo"));
                        f.setPago(rs.getInt("pago"));
                        f.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                        f.setIdUsuarioPagamento(rs.getInt("id_usuario_pagamento"));
                        f.setDataPagamento(rs.getDate("data_pagamento"));
                        f.setJuros(rs.getDouble("juros"));
                        f.setMultas(rs.getDouble("multas"));
                        f.setOutrosValores(rs.getDouble("outros_valores"));
                        f.setDesconto(rs.getDouble("descontos"));
                        f.setObservacao(rs.getString("observacao"));
                        f.setValorPago(rs.getDouble("valor_total_pago"));
                        f.setFormaPagamento(rs.getInt("forma_pagamento"));
                        f.setFkFornecedor(rs.getInt("fk_fornecedor"));
                        f.setFkCliente(rs.getInt("fk_cliente"));
                        f.setFkFazenda(rs.getInt("fk_fazenda"));
                        f.setTipoDocumento(rs.getInt("tipo_documento"));
                        f.setDataEmissaoDocumento(rs.getDate("data_emissao_documento"));
                        f.setValorTotalNota(rs.getDouble("valor_total_nota"));
                        listaFaturas.add(f);
                    } while (rs.next());
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar faturas do banco: "+ex);
            listaFaturas = null;
        }
        return listaFaturas;
    }
    /**
     * Inserts one installment with only its scheduling fields, leaving the payment columns to be
     * filled later by gravaInformacoesPagamento. Every value is wrapped in quotes, numbers
     * included, and only the free-text series number goes through Saude.escapa.
     */
    public static void salva(Fatura f){
        String sql = "INSERT INTO `dbsafras`.`faturas` "
                   + "(`fk_documento_movimentacao`, `parcela_numero`, `valor`, `data_vencimento`, `tipo`, `pago`, `numero_serie_documento`) "
                   + "VALUES ('"+f.getFkMovimentacao()+"', "
                   + "'"+f.getNumeroParcela()+"', "
                   + "'"+f.getValor()+"', "
                   + "'"+f.getDataVencimento()+"', "
                   + "'"+f.getTipo()+"', "
                   + "'"+f.getPago()+"', "
                   + "'"+Saude.escapa(f.getNumeroSerieDocumento())+"');";
        try {
            Saude.save(sql);
        } catch (Exception ex) {
            // The error is only shown, so the caller cannot tell that the installment was not
            // stored.
            JOptionPane.showMessageDialog(null, "Erro ao salvar fatura no documento: "+ex);
        }                
    }
    
    /**
     * Returns open installments (pago '1') across all documents, with the earliest due date first.
     */
    public static List<Fatura> listaTodasFatuasAberto(){
        String sql = "SELECT faturas.*, documento_movimentacao.* FROM faturas "
                   + "INNER JOIN documento_movimentacao ON faturas.fk_documento_movimentacao = documento_movimentacao.id_documento_movimentacao "
                   + "where faturas.pago = '1' ORDER BY data_vencimento ASC;";
        List<Fatura> listaFaturas = new ArrayList<>();
        listaFaturas = pegaDoBanco(sql);
        return listaFaturas;
    }
    /**
     * Works like listaTodasFatuasAberto but keeps only due dates in the range. BETWEEN includes
     * both ends, so a dataInicial equal to dataFinal selects a single day. The dates enter the SQL
     * through their string form.
     */
    public static List<Fatura> listaFaturasAbertoPorData(Date dataInicial, Date dataFinal){
        String sql = "SELECT faturas.*, documento_movimentacao.* FROM faturas "
                   + "INNER JOIN documento_movimentacao ON faturas.fk_documento_movimentacao = documento_movimentacao.id_documento_movimentacao "
                   + "WHERE faturas.pago = '1' AND data_vencimento BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') ORDER BY data_vencimento ASC;";
        List<Fatura> listaFaturas = new ArrayList<>();
        listaFaturas = pegaDoBanco(sql);
        return listaFaturas;
    }
    
    /**
     * Returns the 100 most recently due installments with pago '0', newest due date first; the
     * LIMIT keeps the list short however many have been paid.
     */
    public static List<Fatura> listaUltimasFaturasPagas(){
        String sql = "SELECT faturas.*, documento_movimentacao.* FROM faturas "
                   + "INNER JOIN documento_movimentacao ON faturas.fk_documento_movimentacao = documento_movimentacao.id_documento_movimentacao "
                   + "where faturas.pago = '0' ORDER BY data_vencimento DESC LIMIT 100;";
        List<Fatura> listaFaturas = new ArrayList<>();
        listaFaturas = pegaDoBanco(sql);
        return listaFaturas;
    }
    /**
     * Returns paid installments (pago '0') whose due date, not their payment date, falls between
     * the two inclusive bounds, in ascending order.
     */
    public static List<Fatura> listaFaturasPagasPorData(Date dataInicial, Date dataFinal){
        String sql = "SELECT faturas.*, documento_movimentacao.* FROM faturas "
                   + "INNER JOIN documento_movimentacao ON faturas.fk_documento_movimentacao = documento_movimentacao.id_documento_movimentacao "
                   + "WHERE faturas.pago = '0' AND data_vencimento BETWEEN ('"+dataInicial+"') AND ('"+dataFinal+"') ORDER BY data_vencimento ASC;";
        List<Fatura> listaFaturas = new ArrayList<>();
        listaFaturas = pegaDoBanco(sql);
        return listaFaturas;
    }
    
    /**
     * Loads one installment with its document fields plus data_lancamento_sistema, which
     * pegaDoBanco does not read. Only the first row is used. When no row matches, the method
     * returns an empty Fatura with default field values rather than null; null means a
     * SQLException occurred.
     */
    public static Fatura buscaFaturaporId(int idFatura){
        Fatura f = new Fatura();
        String sql = "SELECT faturas.*, documento_movimentacao.* FROM faturas "
                   + "INNER JOIN documento_movimentacao ON faturas.fk_documento_movimentacao = documento_movimentacao.id_documento_movimentacao "
                   + "WHERE id_fatura = '"+idFatura+"';";
        try{
            ResultSet rs = Saude.busca(sql);
            if(rs!=null){
                if (rs.next()){
                    f.setIdFatura(rs.getInt("id_fatura"));
                    f.setFkMovimentacao(rs.getInt("fk_documento_movimentacao"));
                    f.setNumeroParcela(rs.getInt("parcela_numero"));
                    f.setValor(rs.getDouble("valor"));
                    f.setDataVencimento(rs.getDate("data_vencimento"));
                    f.setTipo(rs.getInt("tipo"));
                    f.setPago(rs.getInt("pago"));
                    f.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                    f.setIdUsuarioPagamento(rs.getInt("id_usuario_pagamento"));
                    f.setDataPagamento(rs.getDate("data_pagamento"));
                    f.setJuros(rs.getDouble("juros"));
                    f.setMultas(rs.getDouble("multas"));
                    f.setOutrosValores(rs.getDouble("outros_valores"));
                    f.setDesconto(rs.getDouble("descontos"));
                    f.setObservacao(rs.getString("observacao"));
                    f.setValorPago(rs.getDouble("valor_total_pago"));
                    f.setFormaPagamento(rs.getInt("forma_pagamento"));
                    f.setFkFornecedor(rs.getInt("fk_fornecedor"));
                    f.setFkCliente(rs.getInt("fk_cliente"));
                    f.setFkFazenda(rs.getInt("fk_fazenda"));
                    f.setTipoDocumento(rs.getInt("tipo_documento"));
                    f.setDataEmissaoDocumento(rs.getDate("data_emissao_documento"));
                    f.setValorTotalNota(rs.getDouble("valor_total_nota"));
                    f.setDataLancamentoSistema(rs.getDate("data_lancamento_sistema"));
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao lista faturas do banco: "+ex);
            f = null;
        }
        return f;
    }
    
    /**
     * Marks the installment paid by setting pago to '0' and storing who paid, when, the extra
     * charges, discount, total paid and payment method, all taken from f. The row is chosen by f's
     * idFatura, so f must carry the id of an existing row. The observation text goes through
     * Saude.escapa; the numeric values are quoted as they are.
     */
    public static void gravaInformacoesPagamento(Fatura f){
        try{
            String sql = "UPDATE `dbsafras`.`faturas` SET `pago`='0', "
                       + "`id_usuario_pagamento`='"+f.getIdUsuarioPagamento()+"', "
                       + "`data_pagamento`='"+f.getDataPagamento()+"', "
                       + "`juros`='"+f.getJuros()+"', "
                       + "`multas`='"+f.getMultas()+"', "
                       + "`outros_valores`='"+f.getOutrosValores()+"', "
                       + "`descontos`='"+f.getDesconto()+"', "
                       + "`observacao`='"+Saude.escapa(f.getObservacao())+"', "
                       + "`valor_total_pago`='"+f.getValorPago()+"', "
                       + "`forma_pagamento`='"+f.getFormaPagamento()+"' "
                       + "WHERE `id_fatura`='"+f.getIdFatura()+"';";
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao informar pagamento: "+ex);
        }
    }
    
    /**
     * Reverses a payment: pago goes back to '1' and the user, charge, discount, total and method
     * columns are reset to '0'. data_pagamento is not in the SET list and keeps its stored value.
     * The observation from f replaces the stored one.
     */
    public static void estornaPagamento(Fatura f){
        try{
            String sql = "UPDATE `dbsafras`.`faturas` SET `pago`='1', "
                       + "`id_usuario_pagamento`='0', "
                       + "`juros`='0', "
                       + "`multas`='0', "
                       + "`outros_valores`='0', "
                       + "`descontos`='0', "
                       + "`observacao`='"+Saude.escapa(f.getObservacao())+"', "
                       + "`valor_total_pago`='0', "
                       + "`forma_pagamento`='0' "
                       + "WHERE `id_fatura`='"+f.getIdFatura()+"';";
            Saude.save(sql);
        } catch (Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao estornar pagamento: "+ex);
        }
    }
    
    /**
     * Lists the installments of one document from faturas alone, without the join, so only the
     * installment and payment fields are set; the supplier, customer, farm and document fields
     * keep their defaults. It returns an empty list when the document has no installments and null
     * after a SQLException.
     */
    public static List<Fatura> listaFaturasDocumento(int idDocumento){
        String sql = "SELECT * FROM dbsafras.faturas WHERE fk_documento_movimentacao = '"+idDocumento+"';";
        List<Fatura> listaFaturas = new ArrayList<>();
        try{
            ResultSet rs = Saude.busca(sql);
            if (rs!=null){
                if (rs.next()){
                    do {
                        Fatura f = new Fatura();
                        f.setIdFatura(rs.getInt("id_fatura"));
                        f.setFkMovimentacao(rs.getInt("fk_documento_movimentacao"));
                        f.setNumeroParcela(rs.getInt("parcela_numero"));
                        f.setValor(rs.getDouble("valor"));
                        f.setDataVencimento(rs.getDate("data_vencimento"));
                        f.setTipo(rs.getInt("tipo"));
                        f.setPago(rs.getInt("pago"));
                        f.setNumeroSerieDocumento(rs.getString("numero_serie_documento"));
                        f.setIdUsuarioPagamento(rs.getInt("id_usuario_pagamento"));
                        f.setDataPagamento(rs.getDate("data_pagamento"));
                        f.setJuros(rs.getDouble("juros"));
                        f.setMultas(rs.getDouble("multas"));
                        f.setOutrosValores(rs.getDouble("outros_valores"));
                        f.setDesconto(rs.getDouble("descontos"));
                        f.setObservacao(rs.getString("observacao"));
                        f.setValorPago(rs.getDouble("valor_total_pago"));
                        f.setFormaPagamento(rs.getInt("forma_pagamento"));
                        listaFaturas.add(f);
                    } while (rs.next());
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar faturas do banco: "+ex);
            listaFaturas = null;
        }
        return listaFaturas;
    }
    
}
