/*
 * Drives the farm screens end to end against the database: harvests (safras) and field plots
 * (talhões) with a linked weighing ticket, external tickets through save, edit and cancel, the
 * depositor code filter, and paying and reversing an invoice. Each test builds its own partners,
 * farms and products through the DAOs and tags their names with UNICO, so rows from earlier runs
 * are not picked up by name. Screens are reached through their getInstance singletons and driven
 * by setting fields and clicking buttons. Private widgets are read by reflection through campo,
 * and results are checked both in the database and in the listing tables.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import DAO.DAODocumentoMovimentacao;
import DAO.DAOFatura;
import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOTicketExterno;
import Model.DocumentoMovimentacao;
import Model.Fatura;
import Model.Fazenda;
import Model.Parceiro;
import Model.Produto;
import Model.Safra;
import Model.Talhao;
import Model.Ticket;
import Suporte.Ambiente;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Farm module: safras and talhões with linked tickets, external tickets, invoices. */
class FazendaTest {

    /**
     * Suffix for every name these tests create: the current nanoTime in base 36, upper-cased, so
     * each run uses different names; the ticket plate uses its first four characters.
     */
    static final String UNICO = Long.toString(System.nanoTime(), 36).toUpperCase();

    @BeforeAll
    static void inicia() throws Exception {
        // Runs once before any test, ahead of the per-test Ambiente.limpa.
        Ambiente.inicia();
    }

    @BeforeEach
    void limpa() {
        // Runs before every test, so the message checks below only see what that test produced.
        Ambiente.limpa();
    }

    /**
     * Saves an active partner of the given type and returns the id that DAOParceiro.salva hands
     * back.
     */
    static int parceiro(String nome, int tipo) {
        Parceiro p = new Parceiro();
        p.setNome(nome + " " + UNICO);
        p.setTipoParceiro(tipo);
        p.setStatus(1);
        return DAOParceiro.salva(p);
    }

    static int fazenda(int idParceiro) {
        Fazenda f = new Fazenda();
        f.setDenominacao("FAZENDA " + UNICO);
        DAOFazenda.salva(f, idParceiro);
        // The partner is new, so the only farm listed for it is the one just saved, and its id is
        // read back from that list.
        return DAOFazenda.listaFazendaParceiro(idParceiro).get(0).getId();
    }

    /**
     * Reads a field declared on the object's own class, private or not; getDeclaredField does not
     * search superclasses, so the name must be declared on the screen class itself.
     */
    static Object campo(Object alvo, String nome) throws Exception {
        Field f = alvo.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(alvo);
    }

    static java.sql.Date hoje() {
        return new java.sql.Date(System.currentTimeMillis());
    }

    @Test
    void safraEDoisTalhoesComTicketVinculadoEDesvinculado() throws Exception {
        int cli = parceiro("PRODUTOR", 1);
        int faz = fazenda(cli);
        CadSafra cadSafra = CadSafra.getInstance();
        ((JComboBox<?>) campo(cadSafra, "cmbTipoSafra")).setSelectedIndex(1);
        ((JTextField) campo(cadSafra, "jtDescricaoSafra")).setText("SAFRA " + UNICO);
        ((com.toedter.calendar.JDateChooser) campo(cadSafra, "jtDataInicio")).setDate(new Date());
        ((com.toedter.calendar.JDateChooser) campo(cadSafra, "jtDataFinal")).setDate(new Date());
        // The save handler is private, so it is called by reflection with a null event.
        Method gravar = CadSafra.class.getDeclaredMethod("btnGravarActionPerformed", java.awt.event.ActionEvent.class);
        gravar.setAccessible(true);
        gravar.invoke(cadSafra, (Object) null);
        // The message list goes into the failure text, so a failed save shows what the screen
        // reported.
        assertTrue(Ambiente.mensagens.contains("Safra gravada com sucesso!"), Ambiente.mensagens.toString());
        Safra safra = safra("SAFRA " + UNICO);

        Ticket ticket = new Ticket();
        // "TAL" plus four characters of UNICO gives a seven-character plate.
        ticket.setPlaca("TAL" + UNICO.substring(0, 4));
        ticket.setTipoPesagem(2);
        ticket.setFkClienteFornecedor(cli);
        ticket.setDataPesagemEntrada("01/01/2024 08:00:00");
        ticket.setData(hoje());
        int idTicket = DAOTicket.salva(ticket);

        // The plot list needs the client and the farm before its safra combo has a safra to
        // select.
        Talhoes talhoes = Talhoes.getInstance();
        talhoes.recebeIdCliente(cli);
        talhoes.recebeIdFazenda(faz);
        talhoes.cmbSafra.setSelectedItem(safra.getIdSafra() + " - " + safra.getDescricao()); // CadSafra refreshed the combo
        CadTalhao cad = CadTalhao.getInstance();
        for (String nome : new String[]{"TALHAO A", "TALHAO B"}) {
            // Each pass opens a fresh plot form through Novo before its fields are filled.
            talhoes.btnNovo.doClick();
            cad.jtDescricao.setText(nome);
            // A decimal comma, as the form expects for the size.
            cad.jtTamanho.setText("12,5");
            if (nome.equals("TALHAO B"))
                cad.recebeIdTicketVincular(idTicket); // what ListaTicketsVincularTalhao does per checked row
            cad.btnGravar.doClick();
        }
        assertEquals(2, talhoes.tabelaTalhoes.getRowCount());
        // After the loop cad.idTalhao is plot B, the last one saved, and the ticket must point to
        // that plot.
        assertEquals(cad.idTalhao, DAOTalhao.buscaPorVinculoTicket(idTicket).getIdTalhao());
        assertEquals(1, cad.tabelaTickets.getRowCount());

        // Reopens plot B from the database, changes its size to 20 and saves it again, so the save
        // is tested as an update.
        cad.setVisualizarTalhao(DAOTalhao.listaTalhaoId(cad.idTalhao));
        cad.jtTamanho.setText("20");
        cad.btnGravar.doClick();
        assertEquals(20.0, DAOTalhao.listaTalhaoId(cad.idTalhao).getTamanho(), 0.001);
        cad.tabelaTickets.setRowSelectionInterval(0, 0);
        cad.btnDesvincular.doClick();
        // After unlinking, the lookup by ticket gives an object whose plot id is 0, not null.
        assertEquals(0, DAOTalhao.buscaPorVinculoTicket(idTicket).getIdTalhao());
    }

    @Test
    void ticketExternoGravadoEditadoECanceladoAparecemNaLista() throws Exception {
        int armazem = parceiro("ARMAZEM", 1);
        int depositante = parceiro("DEPOSITANTE", 1);
        int faz = fazenda(depositante);
        Safra s = new Safra();
        s.setTipoSafra(1);
        s.setDescricao("SAFRA EXT " + UNICO);
        s.setDataInicio(hoje());
        s.setDataFinal(hoje());
        DAOSafra.salva(s);
        s = safra(s.getDescricao());
        Talhao t = new Talhao();
        t.setDescricao("TALHAO EXT");
        t.setStatus(1);
        t.setFkFazenda(faz);
        t.setFkSafra(s.getIdSafra());
        DAOTalhao.salva(t);
        Produto p = new Produto();
        p.setDescricao("SOJA " + UNICO);
        p.setStatus(1);
        int material = DAOProduto.salva(p);

        CadTicketExterno cad = CadTicketExterno.getInstance();
        cad.btnNovo.doClick();
        cad.jtNumeroTicket.setText("EXT" + UNICO);
        cad.recebeIdArmazem(armazem);
        cad.recebeIdDepositante(depositante);
        cad.recebeIdFazenda(faz);
        cad.cmbSafra.setSelectedItem(s.getIdSafra() + " - " + s.getDescricao());
        // Index 1 is the first plot after the combo's leading entry, here the single plot saved
        // for this farm and safra.
        cad.cmbTalhao.setSelectedIndex(1);
        cad.recebeIdMaterial(material);
        cad.jtPlaca.setText("EXT1234");
        cad.jtPrimeiraPesagem.setText("30000");
        cad.jtSegundaPesagem.setText("12000");
        cad.jtDescontos[0].setText("600");
        cad.btnGravar.doClick();
        int id = cad.idTicketExterno;
        assertTrue(id > 0, Ambiente.mensagens.toString());
        // Net weight is first weighing minus second minus the discount: 30000 − 12000 − 600 =
        // 17400.
        assertEquals(17400, DAOTicketExterno.listaTicketExternoPorId(id).getPesoLiquido(), 0.001);
        // Column 13 of the external-ticket list holds the status text.
        JTable lista = (JTable) campo(TicketsExternos.getInstance(), "tabelaTicketsExterno");
        assertEquals("ATIVO", lista.getValueAt(linha(lista, id), 13));

        cad.setVisibleDetalheTicketExterno(id);
        cad.jtSegundaPesagem.setText("13000");
        cad.btnGravar.doClick();
        // After the edit: 30000 − 13000 − 600 = 16400, so the saved ticket was recalculated.
        assertEquals(16400, DAOTicketExterno.listaTicketExternoPorId(id).getPesoLiquido(), 0.001);
        cad.btnCancelarTicket.doClick();
        // The cancelled ticket has status 1, and the list shows CANCELADO for it.
        assertEquals(1, DAOTicketExterno.listaTicketExternoPorId(id).getStatus());
        assertEquals("CANCELADO", lista.getValueAt(linha(lista, id), 13));
    }

    @Test
    void codigoDeDepositanteDesconhecidoNoFiltroERecusado() throws Exception {
        JTextField codigo = (JTextField) campo(TicketsExternos.getInstance(), "jtCodigoDepositante");
        codigo.setText("987654321");
        for (KeyListener l : codigo.getKeyListeners())
            l.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertTrue(Ambiente.mensagens.contains("Código invalido ou não cadastrado!\nVerifique!"), Ambiente.mensagens.toString());
        assertEquals("", codigo.getText());
    }

    @Test
    void faturaPagaEEstornada() throws Exception {
        DocumentoMovimentacao d = new DocumentoMovimentacao();
        d.setFkFornecedor(parceiro("FORNECEDOR", 1));
        d.setNumeroSerieDocumento("FAT " + UNICO);
        d.setDataEmissaoDocumento(hoje());
        d.setDataSaidaDocumento(hoje());
        d.setDataLancamentoSistema(hoje());
        int doc = DAODocumentoMovimentacao.salva(d);
        Fatura f = new Fatura();
        f.setFkMovimentacao(doc);
        f.setNumeroParcela(1);
        f.setValor(100);
        f.setDataVencimento(hoje());
        f.setPago(1);
        f.setNumeroSerieDocumento("FAT " + UNICO);
        DAOFatura.salva(f);
        int idFatura = DAOFatura.listaFaturasDocumento(doc).get(0).getIdFatura();

        Faturas tela = Faturas.getInstance();
        // Situation index 0 lists the open invoices, where the new one must appear before it can
        // be selected.
        tela.cmbSituacao.setSelectedIndex(0);
        tela.btnPesquisar.doClick();
        seleciona(tela.tabelaFaturas, idFatura);
        tela.jtJuros.setText("2");
        tela.jtDesconto.setText("5");
        tela.cmbFormaPagamento.setSelectedIndex(1);
        tela.btnPagar.doClick();
        Fatura paga = DAOFatura.buscaFaturaporId(idFatura);
        assertEquals(0, paga.getPago());
        // Amount paid is value plus interest minus discount: 100 + 2 − 5 = 97.
        assertEquals(97.0, paga.getValorPago(), 0.001);

        // Index 1 lists the paid invoices, where the invoice must now appear to be reversed.
        tela.cmbSituacao.setSelectedIndex(1);
        tela.btnPesquisar.doClick();
        seleciona(tela.tabelaFaturas, idFatura);
        tela.btnEstornar.doClick();
        assertEquals(1, DAOFatura.buscaFaturaporId(idFatura).getPago());
        // Reversing sets pago back to 1 and clears the amount paid.
        assertEquals(0.0, DAOFatura.buscaFaturaporId(idFatura).getValorPago(), 0.001);
    }

    /**
     * Finds the row whose column 0 equals the id; equals compares against an Integer, so that
     * column must hold Integer values.
     */
    static int linha(JTable tabela, int id) {
        for (int i = 0; i < tabela.getRowCount(); i++)
            if (tabela.getValueAt(i, 0).equals(id))
                return i;
        // fail throws, so nothing is returned; its generic return type lets it stand as the int
        // result.
        return fail("linha " + id + " não listada");
    }

    static void seleciona(JTable tabela, int id) {
        // Selects only the row holding the id and fails the test if no row holds it.
        tabela.setRowSelectionInterval(linha(tabela, id), linha(tabela, id));
    }

    static Safra safra(String descricao) {
        // The first safra with exactly this description; get() throws if none is listed.
        return DAOSafra.listaTodasSafras().stream().filter(s -> s.getDescricao().equals(descricao)).findFirst().get();
    }
}
