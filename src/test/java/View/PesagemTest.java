/*
 * Exercises manual weighing on the Pesagem screen, reading the scale through a serial port, and
 * the DetalhesTicket dialog. Helpers save clients, a grain with impurity and moisture discount
 * rules, and tickets that are open (status 1) or closed (status 0). Tests then call gravar,
 * cancela, reimprime, alteraObservacao and retornaPatio, and read the results back through
 * DAOTicket and the printed ticket.pdf. Before each test the scale is switched off and printing on
 * save is switched on, so weights come from the text field and every closed ticket writes a PDF.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Control.Data;
import DAO.DAOGrao;
import DAO.DAOLaudoClassificacao;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTicket;
import Model.ConfiguracoesLocais;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.Parceiro;
import Model.Produto;
import Model.TaxaDescontoUmidade;
import Model.Ticket;
import Suporte.Ambiente;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Manual weighing (Pesagem), the scale stand-in, and the ticket details (DetalhesTicket). */
class PesagemTest {

    /**
     * One shared generator for random plates.
     */
    static final Random r = new Random();

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    /**
     * Ambiente.limpa runs before each test, and again inside loops, ahead of assertions that read
     * Ambiente.mensagens from index 0.
     */
    @BeforeEach
    void configura() {
        Ambiente.limpa();
        ConfiguracoesLocais c = Principal.getInstance().configuracoesLocais;
        c.setBalancaConectada(0);
        c.setImpressoraMatricial(0);
        c.setImprimirTicketAoGravar(1); //PDF sent to the printer: written, not opened
    }

    static String placa() {
        // Gives three random letters, a hyphen and four zero-padded digits, for example
        // "QKZ-0042".
        return "" + (char) ('A' + r.nextInt(26)) + (char) ('A' + r.nextInt(26)) + (char) ('A' + r.nextInt(26)) + "-" + String.format("%04d", r.nextInt(10000));
    }

    static int cliente() {
        Parceiro p = new Parceiro();
        p.setNome("CLIENTE PESAGEM " + System.nanoTime());
        p.setTipoParceiro(1);
        p.setStatus(1);
        return DAOParceiro.salva(p);
    }

    //grain allowing unloading: impurity over 1 % and moisture 14 % (2 % rate) are discounted
    static int grao() {
        Produto p = new Produto();
        p.setDescricao("SOJA PESAGEM " + System.nanoTime());
        p.setGrupo(1);
        p.setStatus(1);
        p.setPermitePesagemDescarga(1);
        p.setPermitePesagemCarga(1);
        int id = DAOProduto.salva(p);
        Grao g = new Grao();
        g.setFkProduto(id);
        g.setCalculaImpureza(1);
        g.setToleranciaImpureza(1);
        new DAOGrao().salva(g);
        TaxaDescontoUmidade t = new TaxaDescontoUmidade();
        t.setPorcentualUmidade(14);
        t.setPorcentualDesconto(2);
        new DAOTaxaDescontoUmidade().salvaListaDesconto(Collections.singletonList(t), id);
        return id;
    }

    /**
     * Saves a ticket with fixed entry and exit times for a new client. Status 0 also runs
     * gravaPesagemSaida, which records the exit weighing, while any other status leaves the ticket
     * waiting in the yard.
     */
    static Ticket ticket(String placa, int tipo, int material, int status, double entrada, double saida) {
        Ticket t = new Ticket();
        t.setPlaca(placa);
        t.setTipoPesagem(tipo);
        t.setFkMaterial(material);
        t.setFkClienteFornecedor(cliente());
        t.setStatus(status);
        t.setPesoEntrada(entrada);
        t.setPesoSaida(saida);
        t.setDataPesagemEntrada("01/01/2024 10:00:00");
        t.setDataPesagemSaida("01/01/2024 11:00:00");
        t.setData(new Data().pegaDataAtualParaSalvarBanco());
        // The id from salva is stored in the ticket because gravaPesagemSaida and the callers need
        // it.
        t.setIdTicket(DAOTicket.salva(t));
        if (status == 0) {
            DAOTicket.gravaPesagemSaida(t);
        }
        return t;
    }

    @Test
    void primeiraESegundaPesagemComDescontosDoLaudoEImpressaoDoTicket() throws Exception {
        String placa = placa();
        int material = grao(), cliente = cliente();
        // An open classification report for the same plate and grain, with 14 % moisture and 3 %
        // impurity. After the first weighing it must point to the new ticket.
        LaudoClassificacao l = new LaudoClassificacao();
        l.setStatus(0);
        l.setPlaca(placa);
        l.setFkProdutoTicket(material);
        l.setPorcentualUmidade(14);
        l.setPorcentualImpureza(3);
        l.setData(new Data().pegaDataAtualParaSalvarBanco());
        int idLaudo = DAOLaudoClassificacao.salva(l);

        Pesagem p = new Pesagem();
        p.cbTipoPesagem.setSelectedIndex(2);
        p.jtPlaca.setText(placa);
        p.recebeIdMaterial(material);
        p.recebeClienteFornecedor(cliente);
        p.jtPeso.setText("30000");
        // The first weighing of this plate opens a ticket with the entry weight.
        p.gravar();
        Ticket t = new DAOTicket().listaTicketAguardandoPesagemSaida(placa);
        assertTrue(t.getIdTicket() > 0, Ambiente.mensagens.toString());
        assertEquals(30000, t.getPesoEntrada());
        assertEquals(t.getIdTicket(), DAOLaudoClassificacao.pesquisaPorId(idLaudo).getFkTicket());

        new File("ticket.pdf").delete();
        // Loading the plate brings back the open ticket, so the next gravar records its exit
        // weight.
        p.recebePlaca(placa);
        p.jtPeso.setText("10000");
        p.gravar();
        t = DAOTicket.pesquisaPorId(t.getIdTicket());
        //20000 kg: impurity (3-1) % = 400 kg, moisture 2 % of 19600 = 392 kg
        assertEquals(0, t.getStatus());
        assertEquals(20000, t.getPesoParcial());
        // The discounts are those of the classification report, taken with the rates saved by
        // grao().
        assertEquals(792, t.getTotalDescontos());
        assertEquals(19208, t.getPesoLiquidoTotal());
        assertEquals(1, t.getNumeroImpressoes());
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader("ticket.pdf"), 1);
        // The net weight is formatted with the default locale's grouping separator, for example
        // "19.208" with a Brazilian locale, the same way it is expected in the PDF.
        assertTrue(pdf.contains(new DecimalFormat("###,###,###,###,###").format(19208)), pdf);
        assertTrue(pdf.contains("" + t.getIdTicket()));
    }

    @Test
    void recusaPesoZeroSaidaForaDoSentidoDaPesagemETaraDiferente() throws Exception {
        int material = grao(), cliente = cliente();
        Pesagem p = new Pesagem();
        String placa = placa();
        p.cbTipoPesagem.setSelectedIndex(2);
        p.jtPlaca.setText(placa);
        p.recebeIdMaterial(material);
        p.recebeClienteFornecedor(cliente);
        p.jtPeso.setText("0");
        p.gravar();
        assertTrue(Ambiente.mensagens.get(0).startsWith("PESO INVÁLIDO!"));
        // A weight of zero creates no ticket for the plate.
        assertEquals(0, new DAOTicket().listaTicketAguardandoPesagemSaida(placa).getIdTicket());

        //unloading must leave lighter, loading heavier; the ticket stays open
        Ticket descarga = ticket(placa(), 2, material, 1, 30000, 0);
        Ticket carga = ticket(placa(), 1, material, 1, 15000, 0);
        for (Ticket t : new Ticket[]{descarga, carga}) {
            Ambiente.limpa();
            p.recebePlaca(t.getPlaca());
            // The unloading ticket entered at 30000 and the test leaves it heavier, at 30500; the
            // loading ticket entered at 15000 and leaves lighter, at 14000. Both exits must be
            // refused.
            p.jtPeso.setText(t.getTipoPesagem() == 2 ? "30500" : "14000");
            p.gravar();
            assertTrue(Ambiente.mensagens.get(0).startsWith("PESO INVÁLIDO!"), Ambiente.mensagens.toString());
            // Status 1 shows the refused exit left the ticket open.
            assertEquals(1, DAOTicket.pesquisaPorId(t.getIdTicket()).getStatus());
        }

        //the truck's last tare (10000 kg) is more than 15 % away from this exit reading
        String placaTara = placa();
        // A closed earlier ticket for this plate whose exit reading of 10000 is the last tare. The
        // open ticket below is the one being weighed out.
        ticket(placaTara, 2, material, 0, 30000, 10000);
        Ticket aberto = ticket(placaTara, 2, material, 1, 32000, 0);
        Ambiente.limpa();
        p.recebePlaca(placaTara);
        // 14000 is 4000 above the tare of 10000, that is 40 %.
        p.jtPeso.setText("14000");
        p.gravar();
        assertTrue(Ambiente.mensagens.get(0).startsWith("VERIFIQUE A TARA!"), Ambiente.mensagens.toString());
        assertEquals(1, DAOTicket.pesquisaPorId(aberto.getIdTicket()).getStatus());
    }

    @Test
    void gravaPesagemComApostrofoNaObservacao() throws Exception {
        String placa = placa();
        Pesagem p = new Pesagem();
        p.cbTipoPesagem.setSelectedIndex(2);
        p.jtPlaca.setText(placa);
        p.recebeIdMaterial(grao());
        p.recebeClienteFornecedor(cliente());
        p.jtObservacao.setText("FAZENDA D'AVILA");
        p.jtPeso.setText("30000");
        p.gravar();
        // The observation is checked on the ticket that is still waiting for its exit, read back
        // by plate.
        assertEquals("FAZENDA D'AVILA", new DAOTicket().listaTicketAguardandoPesagemSaida(placa).getObservacao(), Ambiente.mensagens.toString());
    }

    @Test
    void pesoVemDaBalancaPelaPortaSerial() throws Exception {
        File dir = Files.createTempDirectory("balanca").toFile();
        // Runs the stub device script with the weight to be sent. Its output is merged with stderr
        // and scanned for the serial-port line.
        ProcessBuilder pb = new ProcessBuilder("bash", "stubs/dispositivos.sh", "12340").redirectErrorStream(true);
        pb.environment().put("DISPOSITIVOS_DIR", dir.getPath());
        Process inicio = pb.start();
        String porta = null, linha;
        BufferedReader saida = new BufferedReader(new InputStreamReader(inicio.getInputStream()));
        while ((linha = saida.readLine()) != null) {
            if (linha.startsWith("-Dgnu.io.rxtx.SerialPorts=")) {
                // Keeps the first port of the colon-separated list after the equals sign.
                porta = linha.substring(linha.indexOf('=') + 1).split(":")[0];
            }
        }
        inicio.waitFor();
        ConfiguracoesLocais c = Principal.getInstance().configuracoesLocais;
        try {
            assertNotNull(porta);
            // The system property lists the found port so the serial library can see it, and the
            // settings below describe the line.
            System.setProperty("gnu.io.rxtx.SerialPorts", porta);
            c.setBalancaConectada(1);
            c.setPortaSerialBalanca(porta);
            c.setBitsSegundo(9600);
            c.setBitsDados(8);
            c.setBitsDeParada(1);
            c.setControleFluxo("Nenhum");
            c.setSincSleep(1);
            Pesagem.getInstance().verificaBalancaConectada();
            // Polls every 100 ms for up to ten seconds, because the weight arrives asynchronously
            // from the port.
            long fim = System.currentTimeMillis() + 10000;
            while (!Pesagem.getInstance().jtPeso.getText().equals("012340") && System.currentTimeMillis() < fim) {
                Thread.sleep(100);
            }
            // The reading "012340" is 12340 padded to six characters.
            assertEquals("012340", Pesagem.getInstance().jtPeso.getText(), Ambiente.mensagens.toString());
            // While the scale is connected, the weight field can't be edited by hand.
            assertFalse(Pesagem.getInstance().jtPeso.isEditable());
        } finally {
            c.setBalancaConectada(0);
            // The same builder is reused with the argument "parar" to stop the stub devices, even
            // when the test failed.
            pb.command("bash", "stubs/dispositivos.sh", "parar").start().waitFor();
        }
    }

    @Test
    void detalhesCancelaEReimprimeTicket() throws Exception {
        Ticket t = ticket(placa(), 3, grao(), 0, 12000, 30000);
        DetalhesTicket d = new DetalhesTicket();
        d.setVisibleRecebeTicket(t.getIdTicket());
        // Row 1, column 1 of the details table shows the ticket's status, "CONCLUÍDO" for a closed
        // ticket.
        assertEquals("CONCLUÍDO", d.model.getValueAt(1, 1));

        // This text is used as the answer when cancela asks for a reason, and it appears
        // upper-cased in the observation.
        Ambiente.entrada = "pesagem em duplicidade";
        d.cancela();
        t = DAOTicket.pesquisaPorId(t.getIdTicket());
        // Status 2 is what cancellation stores.
        assertEquals(2, t.getStatus());
        assertTrue(t.getObservacao().endsWith("CANCELADO: PESAGEM EM DUPLICIDADE"));

        //the print path (opening the PDF would start a viewer that outlives the test)
        new File("ticket.pdf").delete();
        d.reimprime();
        // Reprinting increments the print count from 0 to 1, and the PDF carries the cancellation
        // text.
        assertEquals(1, DAOTicket.pesquisaPorId(t.getIdTicket()).getNumeroImpressoes());
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader("ticket.pdf"), 1).contains("PESAGEM EM DUPLICIDADE"));
    }

    @Test
    void detalhesAlteraObservacaoERetornaVeiculoAoPatio() throws Exception {
        Ticket t = ticket(placa(), 3, grao(), 0, 12000, 30000);
        DetalhesTicket d = new DetalhesTicket();
        d.setVisibleRecebeTicket(t.getIdTicket());
        d.jtObservacao.setText("nota corrigida");
        d.alteraObservacao();
        // The observation is saved in upper case.
        assertEquals("NOTA CORRIGIDA", DAOTicket.pesquisaPorId(t.getIdTicket()).getObservacao());

        // Returning to the yard reopens the ticket (status 1) and clears the exit weight. The
        // ticket is then again the one waiting for this plate's exit.
        d.retornaPatio();
        t = DAOTicket.pesquisaPorId(t.getIdTicket());
        assertEquals(1, t.getStatus());
        assertEquals(0, t.getPesoSaida());
        assertEquals(t.getIdTicket(), new DAOTicket().listaTicketAguardandoPesagemSaida(t.getPlaca()).getIdTicket());
    }
}
