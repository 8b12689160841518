/*
 * Tests three stock flows end to end: balance transfer, grain delivery contracts and storage fee
 * settlement. Each test drives the Swing screens on the event thread and then checks the database
 * through the DAOs and the generated PDFs. Helpers create a fresh partner, grain and safra with a
 * unique tag, so tests do not share rows. The settlement tests overwrite the general settings in
 * both the database and Principal's cached copy, and restore the earlier object in a finally
 * block.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Control.CalculaTaxaArmazenagem;
import Control.Conectora;
import DAO.DAOAcertoSaldosTaxas;
import DAO.DAOCobrancaTaxaRecepcao;
import DAO.DAOConfiguracoesGerais;
import DAO.DAOContratoEntregaGraos;
import DAO.DAOEmpresa;
import DAO.DAOFazenda;
import DAO.DAOLaudoClassificacao;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOSafra;
import DAO.DAOSaldoResumidoCliente;
import DAO.DAOTicket;
import DAO.DAOTransferenciaSaldo;
import Model.AcertoSaldosTaxas;
import Model.CobrancaTaxaRecepcao;
import Model.ConfiguracoesGerais;
import Model.Empresa;
import Model.Fazenda;
import Model.LaudoClassificacao;
import Model.Parceiro;
import Model.Produto;
import Model.Safra;
import Model.SaldoResumidoCliente;
import Model.Ticket;
import Suporte.Ambiente;

import com.itextpdf.text.pdf.PdfReader;
import com.toedter.calendar.JDateChooser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.Collections;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Balance transfer, grain contract and storage settlement, each from its screen to the database and PDF. */
class SaldosTest {

    /**
     * Formats kilogram values the way the screens and reports show them; the grouping symbol
     * follows the default locale, so assertions compare strings made by this same formatter rather
     * than literals.
     */
    static final DecimalFormat kg = new DecimalFormat("###,###,###,###,###");
    /**
     * Money format with two decimals, used to find the settlement total in the receipt PDF, e.g.
     * 2650 gives 2,650.00 under an English locale.
     */
    static final DecimalFormat reais = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Runs once before all tests; if the company logo path does not name an existing file, it
     * points it at the logo image in the resources and saves the company, so report generation can
     * load a real image.
     */
    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
        Empresa e = DAOEmpresa.pegaDadosEmpresa();
        if (!new File(e.getLogo()).isFile()) {
            e.setLogo(new File("src/main/resources/Icones/logo_principal.png").getAbsolutePath());
            DAOEmpresa.edita(e);
        }
    }

    /**
     * Ambiente.limpa runs before every test, so the prompt answers and captured messages set by
     * one test start fresh in the next.
     */
    @BeforeEach
    void limpa() {
        Ambiente.limpa();
    }

    /**
     * Lets a lambda that throws checked exceptions run inside a Runnable on the event thread.
     */
    interface Acao {
        void executa() throws Exception;
    }

    /**
     * invokeAndWait blocks until the action finishes on the Swing thread, so asserts after it see
     * the screen's final state; a checked exception is wrapped in RuntimeException, which
     * invokeAndWait then reports as an InvocationTargetException that fails the test.
     */
    static void naTela(Acao a) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                a.executa();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Saves a new active partner with a unique name and returns the id from DAOParceiro.salva.
     */
    static int cliente() {
        Parceiro p = new Parceiro();
        p.setNome("DEPOSITANTE " + PesagemAutomaticaTest.tag());
        p.setTipoParceiro(1);
        p.setStatus(1);
        return DAOParceiro.salva(p);
    }

    static int grao() {
        Produto p = new Produto();
        p.setDescricao("MILHO " + PesagemAutomaticaTest.tag());
        p.setGrupo(1);
        return DAOProduto.salva(p);
    }

    /**
     * The id is not taken from salva but read back as the first entry of listaTodasSafras; the
     * dates span 2023 and 2024, which covers every ticket date used below.
     */
    static int safra() {
        Safra s = new Safra();
        s.setDescricao("SAFRA " + PesagemAutomaticaTest.tag());
        s.setDataInicio(Date.valueOf("2023-01-01"));
        s.setDataFinal(Date.valueOf("2024-12-31"));
        DAOSafra.salva(s);
        return DAOSafra.listaTodasSafras().get(0).getIdSafra();
    }

    /** A concluded ticket of the given type and net weight, made with DAOTicket. */
    static int ticket(int tipo, int material, int cliente, int safra, double peso, String data) {
        // A ticket of type 2 adds to the partner's balance: the first test gets a balance of 1000
        // after one such ticket of 1000 kg.
        Ticket t = new Ticket();
        t.setTipoPesagem(tipo);
        t.setFkMaterial(material);
        t.setFkClienteFornecedor(cliente);
        t.setFkSafra(safra);
        t.setObservacao("");
        t.setData(Date.valueOf(data));
        t.setPesoLiquidoTotal(peso);
        // Entry and exit share one timestamp in dd/MM/yyyy at 08:00:00, e.g. "2024-05-02" becomes
        // "02/05/2024 08:00:00".
        String quando = LocalDate.parse(data).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 08:00:00";
        t.setDataPesagemEntrada(quando);
        t.setDataPesagemSaida(quando);
        return DAOTicket.salvaTicketTransferencia(t);
    }

    /**
     * Balance in kg of one partner, grain and safra, read through a SaldoResumidoCliente filter.
     */
    static double saldo(int cliente, int material, int safra) {
        SaldoResumidoCliente s = new SaldoResumidoCliente();
        s.setFkCliente(cliente);
        s.setFkProduto(material);
        s.setFkSafra(safra);
        return DAOSaldoResumidoCliente.retornaSaldoResumidoCliente(s);
    }

    /**
     * Starts at index 1, so item 0 is never chosen, and matches items whose text begins with the
     * id and " -"; if several match, the last one stays selected, and with no match the selection
     * is left alone.
     */
    static void seleciona(JComboBox combo, int id) {
        for (int i = 1; i < combo.getItemCount(); i++) {
            if (((String) combo.getItemAt(i)).startsWith(id + " -")) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Concatenates the text of every page, one line break after each, so asserts can search the
     * whole document; pages are numbered from 1.
     */
    static String textoPdf(String arquivo) throws Exception {
        PdfReader r = new PdfReader(arquivo);
        StringBuilder s = new StringBuilder();
        for (int p = 1; p <= r.getNumberOfPages(); p++) {
            s.append(PdfTextExtractor.getTextFromPage(r, p)).append('\n');
        }
        r.close();
        return s.toString();
    }

    static boolean mensagem(String trecho) {
        // Locks the shared message list while scanning, so a writer that locks the same list
        // cannot change it mid-stream.
        synchronized (Ambiente.mensagens) {
            return Ambiente.mensagens.stream().anyMatch(m -> m.contains(trecho));
        }
    }

    @Test
    void transferenciaSemQuantidadeERecusadaEComQuantidadeMoveOSaldo() throws Exception {
        int sacado = cliente(), cedente = cliente(), material = grao(), safra = safra();
        ticket(2, material, sacado, safra, 1000, "2024-05-02");
        // Highest id among the last 50 transfers before the test, or 0 if none; the new transfer
        // must get a higher one.
        int ultima = DAOTransferenciaSaldo.listaUltimas50().stream().mapToInt(t -> t.getIdTransferencia()).max().orElse(0);
        CadTransferenciaSaldo cad = CadTransferenciaSaldo.getInstance();
        naTela(() -> {
            cad.novaTransferencia();
            cad.recebeClienteFornecedorSacado(sacado);
            cad.recebeClienteFornecedorCedente(cedente);
            cad.recebeMaterial(material);
            seleciona(cad.cmbSafras, safra);
            // First save without a quantity: the screen must refuse it, and the 1000 kg balance
            // stays untouched.
            cad.btnGravar.doClick();
        });
        assertTrue(mensagem("Informe a quantidade a transferir (KG)!"));
        assertEquals(1000, saldo(sacado, material, safra));

        // Set only now, after the refused save, so the answer applies to the save that goes
        // through.
        Ambiente.resposta = "Confirmar";
        naTela(() -> {
            cad.jtSaldo.setText("400");
            cad.btnGravar.doClick();
        });
        int id = cad.transferencia.getIdTransferencia();
        assertTrue(id > ultima);
        // 1000 minus 400 stays with the sacado and 400 reaches the cedente, so a transfer neither
        // loses nor creates grain.
        assertEquals(600, saldo(sacado, material, safra));
        assertEquals(400, saldo(cedente, material, safra));
        // The transfer list screen must show the new id in its first row.
        assertEquals(id, TransferenciasSaldo.getInstance().tabelaTransferencias.getValueAt(0, 0));
        String pdf = textoPdf("comprovante_transferencia.pdf");
        assertTrue(pdf.contains("Nº: " + id), pdf);
        assertTrue(pdf.contains("Quantidade Transferida (KG): 400"), pdf);
        assertTrue(pdf.contains(TicketsDePesagem.defineClienteFornecedor(cedente)), pdf);
    }

    @Test
    void contratoVinculaTicketsTiraDoSaldoAoDesvincularEEmiteExtrato() throws Exception {
        int vendedor = cliente(), comprador = cliente(), material = grao(), safra = safra();
        Fazenda f = new Fazenda();
        f.setDenominacao("FAZENDA " + PesagemAutomaticaTest.tag());
        DAOFazenda.salva(f, vendedor);
        int fazenda = DAOFazenda.listaFazendaParceiro(vendedor).get(0).getId();
        int t1 = ticket(2, material, vendedor, safra, 12000, "2024-06-03");
        int t2 = ticket(2, material, vendedor, safra, 18000, "2024-06-04");
        CadContrato cad = CadContrato.getInstance();
        ListaTicketsVincularContrato lista = ListaTicketsVincularContrato.getInstance();
        // A one-element array, because the lambda cannot assign a local variable; it holds the
        // remaining quantity read before saving.
        String[] restanteAntesDeGravar = new String[1];
        naTela(() -> {
            cad.novoContrato();
            cad.recebeIdVendedor(vendedor);
            cad.recebeIdFazendaVendedor(fazenda);
            cad.recebeIdComprador(comprador);
            cad.recebeIdMaterial(material);
            cad.cmbTipoEntrega.setSelectedIndex(1);
            cad.jtQuantidade.setText("50000");
            cad.jtPrecoSaca.setText("120");
            cad.jtDataEntrega.setDate(Date.valueOf("2024-07-01"));
            cad.jtNumContrato.setText("CT " + PesagemAutomaticaTest.tag());
            lista.listaUltimos50Tickets();
            // Private screen fields are reached through campo; column 2 of the ticket table is set
            // true for every row listed.
            JTable tabela = (JTable) campo(lista, "tabelaTickets");
            for (int i = 0; i < tabela.getRowCount(); i++) {
                tabela.getModel().setValueAt(true, i, 2);
            }
            ((JButton) campo(lista, "btnOk")).doClick();
            // Remaining quantity after linking but before saving: 50000 minus 12000 and 18000
            // gives 20000.
            restanteAntesDeGravar[0] = cad.jtRestante.getText();
            cad.btnGravar.doClick();
        });
        // A ticket of another seller with the same grain is not offered in a date search.
        ticket(2, material, comprador, safra, 9000, "2024-06-05");
        // After the date search for June, no row is offered: the two tickets already linked and
        // the other seller's 9000 kg ticket are all left out.
        JTable tabela = (JTable) campo(lista, "tabelaTickets");
        naTela(() -> {
            ((JDateChooser) campo(lista, "jtDataInicial")).setDate(Date.valueOf("2024-06-01"));
            ((JDateChooser) campo(lista, "jtDataFinal")).setDate(Date.valueOf("2024-06-30"));
            ((JButton) campo(lista, "btnAtualizarTabela")).doClick();
        });
        assertEquals(0, tabela.getRowCount());
        int id = cad.contrato.getIdContrato();
        assertTrue(id > 0);
        // Amount received on the contract equals the two linked tickets, 12000 + 18000 = 30000.
        assertEquals(30000, DAOContratoEntregaGraos.listaPorId(id).getSaldoRecebidoExpedido());
        assertEquals(kg.format(20000), cad.jtRestante.getText());
        assertEquals(kg.format(20000), restanteAntesDeGravar[0]);
        naTela(() -> cad.btnExtrato.doClick());
        String pdf = textoPdf("relatorio_extrato_movimentacao_por_contrato.pdf");
        // The statement must show the contracted 50000 kg and each ticket weight with their 30000
        // total.
        assertTrue(pdf.contains("Quantidade: " + kg.format(50000) + " KG"), pdf);
        assertTrue(pdf.contains(kg.format(12000)) && pdf.contains(kg.format(18000)) && pdf.contains(kg.format(30000)), pdf);

        Ambiente.resposta = "Confirmar";
        naTela(() -> {
            for (int i = 0; i < cad.tabelaTickets.getRowCount(); i++) {
                // Selects the row of t1 by comparing column 0 with its id, so unlinking removes
                // only that ticket.
                if (cad.tabelaTickets.getValueAt(i, 0).equals(t1)) {
                    cad.tabelaTickets.setRowSelectionInterval(i, i);
                }
            }
            cad.btnDesvincular.doClick();
            cad.btnStatus.doClick();
        });
        // After unlinking t1 only t2's 18000 kg count, and the remaining quantity rises to 50000 -
        // 18000 = 32000.
        assertEquals(18000, DAOContratoEntregaGraos.listaPorId(id).getSaldoRecebidoExpedido());
        assertEquals(Collections.singletonList(t2), DAOTicket.listaTicketsVinculadosContrato(id).stream().map(Ticket::getIdTicket).toList());
        assertEquals(kg.format(32000), cad.jtRestante.getText());
        // After the status button, the contract no longer appears among the seller's active
        // reception contracts for that farm and grain.
        assertTrue(DAOContratoEntregaGraos.listaContratosAtivosRecepcao(vendedor, fazenda, material).isEmpty(), "encerrado");
    }

    /**
     * Reads a declared field by reflection, including private ones; it looks only in the screen's
     * own class, not its superclasses.
     */
    static Object campo(Object tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }

    /** Settings for the settlement tests; the previous ones come back afterwards. */
    static ConfiguracoesGerais configura() {
        // Each value is set on the object read from the database, then written back and placed in
        // Principal as well, since the settlement screen reads settings from Principal.
        ConfiguracoesGerais c = DAOConfiguracoesGerais.buscaConfigGeral();
        c.setValorTaxaExpedicao(1.5);
        c.setValorTaxaDeArmazenagemQuinzenal(0.5);
        c.setCarenciaCobrancaArmazenagem(0);
        c.setTaxaQuebraTecnicaMensal(0.3);
        c.setTipoCarenciaQuebraTecnica(0);
        c.setInfluenciaQuebraTecnicaNoCalculoArmazenagem(0);
        DAOConfiguracoesGerais.alterarDadosConfiguracoesGerais(c);
        Principal.getInstance().configuracoesGerais = c;
        return c;
    }

    /**
     * Writes the saved settings back to the database and to Principal's copy, undoing configura.
     */
    static void restaura(ConfiguracoesGerais anterior) {
        DAOConfiguracoesGerais.alterarDadosConfiguracoesGerais(anterior);
        Principal.getInstance().configuracoesGerais = anterior;
    }

    /**
     * Loads the combos before selecting the safra, since seleciona only finds items already
     * loaded; the period is March 2023, and the client is set last.
     */
    static CadAcertoSaldosTaxas abreAcerto(int cliente, int material, int safra) throws Exception {
        CadAcertoSaldosTaxas cad = CadAcertoSaldosTaxas.getInstance();
        naTela(() -> {
            cad.carregaComboClientes();
            cad.carregaComboGraos();
            cad.carregaComboSafras();
            seleciona(cad.cmbSafras, safra);
            cad.jtDataInicial.setDate(Date.valueOf("2023-03-01"));
            cad.jtDataFinal.setDate(Date.valueOf("2023-03-31"));
            cad.recebeIdMaterial(material);
            cad.recebeIdCliente(cliente);
        });
        return cad;
    }

    @Test
    void acertoCalculaGravaImprimeECancela() throws Exception {
        // Settings are captured before configura changes them, so the finally block can put them
        // back even when an assertion fails.
        ConfiguracoesGerais anterior = DAOConfiguracoesGerais.buscaConfigGeral();
        try {
            configura();
            int cliente = cliente(), material = grao(), safra = safra();
            // 60000 kg received on March 1 is 1000 sacks of 60 kg; 6000 kg shipped on March 20 is
            // 100 sacks.
            int recepcao = ticket(2, material, cliente, safra, 60000, "2023-03-01");
            ticket(1, material, cliente, safra, 6000, "2023-03-20");
            LaudoClassificacao l = new LaudoClassificacao();
            l.setPorcentualUmidade(14.0);
            l.setFkProdutoTicket(material);
            l.setFkTicket(recepcao);
            l.setData(Date.valueOf("2023-03-01"));
            // The grading report gives the reception ticket 14% moisture, which matches the R$
            // 2,00 reception fee saved next.
            DAOLaudoClassificacao.salva(l);
            CobrancaTaxaRecepcao taxa = new CobrancaTaxaRecepcao();
            taxa.setPorcentualUmidade(14.0);
            taxa.setValorTaxa(2.0);
            taxa.setFkProduto(material);
            DAOCobrancaTaxaRecepcao.salvaTaxaRecepcao(Collections.singletonList(taxa));

            CadAcertoSaldosTaxas cad = abreAcerto(cliente, material, safra);
            AcertoSaldosTaxas a = cad.acerto;
            assertEquals(2000.0, a.getTotalRecepcao(), 0.001, "1.000 sc x R$ 2,00 pela umidade 14%");
            assertEquals(150.0, a.getTotalExpedicao(), 0.001, "100 sc x R$ 1,50");
            assertEquals(500.0, a.getTotalArmazenagem(), 0.001, "2ª quinzena: 1.000 sc x R$ 0,50");
            assertEquals(169.0, a.getTotalQuebraTecnica(), 0.001, "19 dias x 6 kg + 11 dias x 5 kg");
            assertEquals(54000.0, a.getSaldoDoDia(), 0.001);
            assertEquals(169.0, a.getQuebraTecnicaDescontada(), 0.001);
            // Total owed is reception 2000 + expedition 150 + storage 500 = 2650; the technical
            // loss is taken in kg, not in money.
            assertEquals(2650.0, a.getValorTotalDevido(), 0.001);

            Ambiente.resposta = "Confirmar";
            naTela(() -> cad.btnGravar.doClick());
            int id = cad.acerto.getIdAcertoSaldosTaxas();
            assertTrue(id > 0);
            AcertoSaldosTaxas gravado = DAOAcertoSaldosTaxas.listaPorId(id);
            assertEquals(2650.0, gravado.getValorTotalDevido(), 0.001);
            // Saving removes the 169 kg of technical loss from the balance, leaving 53831 kg.
            assertEquals(54000 - 169, saldo(cliente, material, safra), 0.001);
            String pdf = textoPdf("comprovante_acerto.pdf");
            assertTrue(pdf.contains("ACERTO Nº: " + id) && pdf.contains(reais.format(2650)), pdf);

            Ambiente.entrada = "lancado em duplicidade";
            // Cancelling with the reason set in Ambiente.entrada sets status 1, stores the reason
            // in upper case and gives the 169 kg back.
            naTela(() -> cad.btnCancelar.doClick());
            gravado = DAOAcertoSaldosTaxas.listaPorId(id);
            assertEquals(1, gravado.getStatus());
            assertEquals("LANCADO EM DUPLICIDADE", gravado.getObservacao());
            assertEquals(54000, saldo(cliente, material, safra), 0.001);

            // A settlement that the database refuses gets no number, not the number of this one.
            int[] recusado = {-1};
            try (Statement st = Conectora.getInstance().getConnection().createStatement()) {
                // A trigger that signals SQLSTATE 45000 makes every insert into
                // acerto_saldos_taxas fail; the finally drops it so later tests can insert again.
                st.execute("CREATE TRIGGER recusa_acerto BEFORE INSERT ON acerto_saldos_taxas FOR EACH ROW SIGNAL SQLSTATE '45000'");
                try {
                    naTela(() -> recusado[0] = cad.gravaAcerto());
                } finally {
                    st.execute("DROP TRIGGER recusa_acerto");
                }
            }
            // gravaAcerto must return 0 for the refused insert, not the id of the settlement saved
            // earlier.
            assertEquals(0, recusado[0]);
        } finally {
            restaura(anterior);
        }
    }

    @Test
    void quebraAlemDoSaldoECobradaEmReaisEAConfiguracaoDecideSeSaiDaArmazenagem() throws Exception {
        ConfiguracoesGerais anterior = DAOConfiguracoesGerais.buscaConfigGeral();
        try {
            configura();
            int cliente = cliente(), material = grao(), safra = safra();
            ticket(2, material, cliente, safra, 60000, "2023-03-01");
            // Shipping 59950 of the 60000 kg on March 31 leaves 50 kg, while the loss for the
            // month is 180 kg.
            ticket(1, material, cliente, safra, 59950, "2023-03-31");
            CadAcertoSaldosTaxas cad = abreAcerto(cliente, material, safra);
            naTela(() -> {
                // With the difference option on, the loss beyond the balance is charged at the
                // sack price of 90, and the discount of 5 comes off the total.
                cad.ckAcertaDiferenca.setSelected(true);
                cad.jtValorSaca.setText("90");
                cad.jtDesconto.setText("5");
                cad.calculaAcerto();
            });
            AcertoSaldosTaxas a = cad.acerto;
            assertEquals(180.0, a.getTotalQuebraTecnica(), 0.001, "30 dias x 6 kg; o dia final não entra");
            assertEquals(50.0, a.getQuebraTecnicaDescontada(), 0.001, "só o saldo existente");
            assertEquals(130.0, a.getValorDiferencaQuebra(), 0.001);
            assertEquals(195.0, a.getTotalDiferencaQuebraReais(), 0.001, "130 kg / 60 x R$ 90,00");
            // Expedition 59950 / 60 x 1.5 = 1498.75, plus storage 500 and the loss difference 195,
            // minus the discount 5.
            assertEquals(1498.75 + 500 + 195 - 5, a.getValorTotalDevido(), 0.001);

            // Saving takes the 50 kg of loss that the balance had, bringing it to 0.
            naTela(() -> cad.gravaAcerto());
            assertEquals(0, saldo(cliente, material, safra), 0.001);
            LocalDate inicio = LocalDate.parse("2023-03-01"), fim = LocalDate.parse("2023-03-31");
            assertEquals(50, CalculaTaxaArmazenagem.calculaSaldoPeriodo(inicio, fim, cliente, material), 0.001);
            // Only the cached settings change here, not the database; the finally block restores
            // both.
            Principal.getInstance().configuracoesGerais.setInfluenciaQuebraTecnicaNoCalculoArmazenagem(1);
            assertEquals(0, CalculaTaxaArmazenagem.calculaSaldoPeriodo(inicio, fim, cliente, material), 0.001,
                    "com a configuração, a quebra descontada (tipo 6) sai do saldo da armazenagem");
        } finally {
            restaura(anterior);
        }
    }
}
