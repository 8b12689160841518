/*
 * Generates every report of the Relatórios screen and checks the PDF text for figures that come
 * from a fixed set of records. The records are built once in @BeforeAll through the DAOs and
 * SaldosTest's helpers. gera clears the filters, selects a report by index, sets the March 2024
 * period and every id filter, runs geraRelatorio on the screen thread and returns the text of the
 * PDF that was written. Each test then checks for the numbers that follow from the fixtures,
 * written in the Brazilian format such as "30.000".
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import DAO.DAOCobrancaTaxaRecepcao;
import DAO.DAOContratoEntregaGraos;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOFazenda;
import DAO.DAOLaudoClassificacao;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOTicketExterno;
import DAO.DAOTransferenciaSaldo;
import Model.CobrancaTaxaRecepcao;
import Model.ContratoEntregaGrao;
import Model.DocumentoMovimentacaoSaida;
import Model.Fazenda;
import Model.LaudoClassificacao;
import Model.Talhao;
import Model.Ticket;
import Model.TicketExterno;
import Model.TransferenciaSaldo;
import Suporte.Ambiente;

import java.io.File;
import java.sql.Date;
import java.util.Collections;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each report of Relatórios from records made through the DAOs, read back from its PDF. */
class RelatoriosTest {

    static int saida, cliente, outro, material, safra, fazenda, talhao;
    static Relatorios rel;

    /**
     * Saves a finished ticket for the shared client, material, farm and harvest with a given net
     * weight and day, and returns its id.
     */
    static int ticket(int tipo, double peso, String data) {
        Ticket t = new Ticket();
        t.setTipoPesagem(tipo);
        t.setFkMaterial(material);
        t.setFkClienteFornecedor(cliente);
        t.setFkPropriedade(fazenda);
        t.setFkSafra(safra);
        t.setObservacao("");
        t.setData(Date.valueOf(data));
        t.setPesoLiquidoTotal(peso);
        t.setDataPesagemEntrada(data + " 08:00:00");
        t.setDataPesagemSaida(data + " 09:00:00");
        return DAOTicket.salvaTicketTransferencia(t);
    }

    @BeforeAll
    static void dados() throws Exception {
        // SaldosTest.inicia prepares the environment in place of Ambiente.inicia, and its helpers
        // create the clients, grain and harvest.
        SaldosTest.inicia();
        cliente = SaldosTest.cliente();
        outro = SaldosTest.cliente();
        material = SaldosTest.grao();
        safra = SaldosTest.safra();
        Fazenda f = new Fazenda();
        f.setDenominacao("FAZENDA " + PesagemAutomaticaTest.tag());
        DAOFazenda.salva(f, cliente);
        // DAOFazenda.salva returns no id, so the farm is looked up again as the first farm of the
        // client. The field is read back the same way below.
        fazenda = DAOFazenda.listaFazendaParceiro(cliente).get(0).getId();
        Talhao tl = new Talhao();
        tl.setDescricao("TALHAO " + PesagemAutomaticaTest.tag());
        tl.setTamanho(10);
        tl.setStatus(1);
        tl.setFkFazenda(fazenda);
        tl.setFkSafra(safra);
        DAOTalhao.salva(tl);
        talhao = DAOTalhao.listaTalhaoFazendaSafraAtivos(fazenda, safra).get(0).getIdTalhao();

        // A reception ticket of 30000 and a loading ticket of 12000 on other days of March give a
        // balance of 18000 and the figures of the movement reports. Only the reception ticket is
        // linked to the field.
        int recepcao = ticket(2, 30000, "2024-03-04");
        ticket(1, 12000, "2024-03-10");
        DAOTalhao.vincularTicketTalhao(recepcao, talhao);
        LaudoClassificacao l = new LaudoClassificacao();
        l.setPorcentualUmidade(14.0);
        l.setFkProdutoTicket(material);
        l.setFkTicket(recepcao);
        l.setData(Date.valueOf("2024-03-04"));
        DAOLaudoClassificacao.salva(l);
        CobrancaTaxaRecepcao taxa = new CobrancaTaxaRecepcao();
        taxa.setPorcentualUmidade(14.0);
        taxa.setValorTaxa(2.0);
        taxa.setFkProduto(material);
        // A reception fee of 2.0 for grain with 14 % moisture, matching the moisture of the
        // classification report above.
        DAOCobrancaTaxaRecepcao.salvaTaxaRecepcao(Collections.singletonList(taxa));

        TransferenciaSaldo tr = new TransferenciaSaldo();
        tr.setFkSacado(cliente);
        tr.setFkCedente(outro);
        tr.setFkProduto(material);
        tr.setFkSafra(safra);
        tr.setSaldoTransferido(4321);
        tr.setData(Date.valueOf("2024-03-15"));
        DAOTransferenciaSaldo.salva(tr);
        ContratoEntregaGrao c = new ContratoEntregaGrao();
        c.setFkVendedor(cliente);
        c.setFkFazendaVendedor(fazenda);
        c.setFkComprador(outro);
        c.setFkMaterial(material);
        c.setQuantidadeContrato(54321);
        c.setPrecoSaca(100);
        c.setDataEntrega(Date.valueOf("2024-03-20"));
        c.setDataEmissao(Date.valueOf("2024-03-01"));
        DAOContratoEntregaGraos.salva(c);
        TicketExterno te = new TicketExterno();
        te.setFkArmazem(outro);
        te.setFkDepositante(cliente);
        te.setFkFazenda(fazenda);
        te.setFkTalhao(talhao);
        te.setFkSafra(safra);
        te.setFkMaterial(material);
        // 27777 from the external ticket plus the 30000 reception gives the 57777 checked in the
        // production summary.
        te.setPesoLiquido(27777);
        te.setDataTicketExterno(Date.valueOf("2024-03-05"));
        te.setDataLancamentoSistema("2024-03-05 10:00:00");
        DAOTicketExterno.salva(te);
        DocumentoMovimentacaoSaida d = new DocumentoMovimentacaoSaida();
        d.setFkClienteSaida(cliente);
        d.setFkFazendaSaida(fazenda);
        d.setFkTalhao(talhao);
        d.setFkSafra(safra);
        d.setDataSaida(Date.valueOf("2024-03-08"));
        d.setDataLancamento(Date.valueOf("2024-03-08"));
        d.setObservacao("");
        d.setDescricao("SAIDA " + PesagemAutomaticaTest.tag());
        d.setCustoTotalSaida(1234.56);
        saida = DAODocumentoMovimentacaoSaida.salva(d);
        rel = Relatorios.getInstance();
        // The harvest combo must be loaded before SaldosTest.seleciona can choose the harvest
        // inside gera.
        SaldosTest.naTela(() -> rel.carregaSafras());
    }

    @BeforeEach
    void limpa() {
        Ambiente.limpa();
    }

    /**
     * The position of each name must match the index of its report in jcRelatorio, because gera
     * uses the same index for both the combo and the file name.
     */
    static final String[] ARQUIVOS = {"relatorio_desconto_classificacao", "relatorio_extrato_movimentacao", "relatorio_movimentacao_materiais",
        "relatorio_recepcao_armazenagem_detalhado", "relatorio_quebra_tecnica_diario", "relatorio_transferencia_saldo",
        "relatorio_saldo_depositante", "relatorio_media_ponerada", "relatorio_contratos_graos", "relatorio_taxa_armazenagem",
        "relatorio_previsao_faturamento", "relatorio_tickets_externos", "relatorio_movimentacao_por_safra",
        "relatorio_parceiros_cadastrados", "relatorio_produtos_cadastrados", "relatorio_extrato_por_fazenda",
        "relatorio_resumo_producao_custos", "relatorio_documento_movimentacao_saida", "relatorio_documento_movimentacao_saida_detalhado"};

    /** Sets every filter as the search dialog and the user would, presses Gerar and reads the PDF back. */
    static String gera(int relatorio) throws Exception {
        File pdf = new File(ARQUIVOS[relatorio] + ".pdf");
        // Deleting the old file ensures the text read below comes from this run.
        pdf.delete();
        SaldosTest.naTela(() -> {
            rel.limpaFiltros();
            rel.jcRelatorio.setSelectedIndex(relatorio);
            rel.jtDataInicial.setDate(Date.valueOf("2024-03-01"));
            rel.jtDataFinal.setDate(Date.valueOf("2024-03-31"));
            SaldosTest.seleciona(rel.jcSafra, safra);
            rel.recebeIdArmazem(outro);
            rel.recebeIdDepositante(cliente);
            rel.recebeIdClienteFornecedor(cliente);
            rel.recebeIdMaterial(material);
            rel.recebeIdPropriedade(fazenda);
            rel.recebeIdTalhao(talhao);
            rel.recebeIdClienteFornecedorFazenda(cliente);
            rel.recebeIdPropriedadeFazenda(fazenda);
            rel.recebeIdMaterialFazenda(material);
            rel.recebeIdTalhaoFazenda(talhao);
            // For reports 13 and 14, the partner and product registers, the type combo is set to
            // its second entry.
            if (relatorio == 13 || relatorio == 14) {
                rel.jcTipo.setSelectedIndex(1);
            }
            rel.geraRelatorio();
        });
        // Without a PDF viewer (no xdg-open) the report ends in its own "Failed to show URI" dialog after writing the file.
        assertTrue(Ambiente.mensagens.stream().allMatch(m -> m.contains("Failed to show URI")), Ambiente.mensagens.toString());
        return SaldosTest.textoPdf(pdf.getPath());
    }

    static void contem(int relatorio, String... trechos) throws Exception {
        // Every expected fragment must appear in the same PDF; the failure message shows the whole
        // text.
        String texto = gera(relatorio);
        for (String t : trechos) {
            assertTrue(texto.contains(t), t + " em:\n" + texto);
        }
    }

    @Test
    void periodoVazioERecusado() throws Exception {
        SaldosTest.naTela(() -> {
            rel.jcRelatorio.setSelectedIndex(0);
            // With no start date the report must not be generated, and the warning for the period
            // is expected.
            rel.jtDataInicial.setDate(null);
            rel.geraRelatorio();
        });
        assertTrue(SaldosTest.mensagem("Selecione a data inicial e a data final!"));
    }

    /**
     * Both tickets appear in the report: 30000 and 12000 in Brazilian format.
     */
    @Test void descontoClassificacao() throws Exception { contem(0, "30.000", "12.000"); }
    @Test
    void extratoMovimentacaoSoDoTalhao() throws Exception {
        String texto = gera(1);
        // Only the reception ticket is linked to the field, so the 12000 loading ticket must be
        // missing.
        assertTrue(texto.contains("30.000") && !texto.contains("12.000"), texto);
    }

    @Test void movimentacaoPorMateriais() throws Exception { contem(2, "30.000", "12.000"); }
    @Test void detalhadoRecepcao() throws Exception { contem(3, "1.000,00"); }
    @Test void quebraTecnicaDiario() throws Exception { contem(4, "30.000"); }
    @Test
    void quebraTecnicaContaTodosOsDiasDoMes() {
        // From 01/01/2024 to 01/02/2024 there are 31 days, one value for each day of January.
        assertEquals(31, Control.CalculaQuebraTecnica.valorQuebraDiaria("01/01/2024", "01/02/2024", material, cliente).size());
    }
    @Test void transferenciasSaldo() throws Exception { contem(5, "4.321"); }
    /**
     * 30000 received minus 12000 loaded gives the balance of 18000.
     */
    @Test void saldoDepositante() throws Exception { contem(6, "18.000"); }
    @Test void mediaPonderada() throws Exception { contem(7, "30.000"); }
    @Test void contratosGraos() throws Exception { contem(8, "54.321"); }
    @Test void taxaArmazenagem() throws Exception { contem(9, "18.000"); }
    @Test void previsaoFaturamento() throws Exception { contem(10, "1.000,00"); }
    @Test void ticketsExternos() throws Exception { contem(11, "27.777"); }
    @Test void movimentacaoPorSafra() throws Exception { contem(12, "18.000"); }
    /**
     * The text expected for these two reports is the client and material name that
     * TicketsDePesagem gives for these ids.
     */
    @Test void parceirosCadastrados() throws Exception { contem(13, TicketsDePesagem.defineClienteFornecedor(cliente)); }
    @Test void produtosCadastrados() throws Exception { contem(14, TicketsDePesagem.defineDescMaterial(material)); }
    @Test void extratoPorFazenda() throws Exception { contem(15, "30.000", "18.000"); }
    /**
     * The production total (30000 + 27777) and the cost of the exit document both have to be
     * printed.
     */
    @Test void resumoProducaoCustos() throws Exception { contem(16, "57.777", "1.234,56"); }
    @Test void documentosSaida() throws Exception { contem(17, DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(saida).getDescricao()); }
    @Test void documentosSaidaDetalhado() throws Exception { contem(18, DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(saida).getDescricao()); }
}
