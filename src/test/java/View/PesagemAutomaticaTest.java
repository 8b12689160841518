/*
 * Covers automatic weighing tickets from registration to the scale. One test registers a ticket on
 * its screen, checks the stored fields and the printed PDF, finds it in the ticket list, blocks
 * it, and has the scale screen refuse its barcode. Another checks that Gravar does not weigh a
 * previously read ticket once an invalid code has been read after it. The third feeds RFID frames
 * through a PortaVirtual pseudo-terminal and reads the reader's one-character reply. Private
 * handlers and fields of PesagemAutomatica are reached by reflection, and screen work runs through
 * SwingUtilities.invokeAndWait. Changes to local settings are undone in finally blocks.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Control.Conectora;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOTicket;
import DAO.DAOTicketPesagemAutomatica;
import Model.ConfiguracoesLocais;
import Model.Parceiro;
import Model.Produto;
import Model.Ticket;
import Model.TicketPesagemAutomatica;
import Suporte.Ambiente;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Random;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Automatic weighing: tickets (TPA) registered, listed, printed and blocked; trucks weighed by RFID tag. */
class PesagemAutomaticaTest {

    /**
     * One shared generator, so plates and tags differ from call to call.
     */
    static final Random sorteio = new Random();

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    static String placa() {
        // Builds two random letters, a literal Z and four digits from 1000 to 9999, for example
        // "QKZ4821".
        return "" + (char) ('A' + sorteio.nextInt(26)) + (char) ('A' + sorteio.nextInt(26)) + "Z" + (1000 + sorteio.nextInt(9000));
    }

    static String tag() {
        // Masking with 0x7fffffff keeps the value non-negative, and %08X pads it to eight
        // upper-case hex digits; 0x1A2B gives "00001A2B". RelatoriosTest also uses it as a random
        // name suffix.
        return String.format("%08X", sorteio.nextInt() & 0x7fffffff);
    }

    static int material() {
        Produto p = new Produto();
        p.setDescricao("CALCARIO " + tag());
        // Group 2 is the value these weighing tests give their material.
        p.setGrupo(2);
        return DAOProduto.salva(p);
    }

    static int cliente() {
        Parceiro p = new Parceiro();
        p.setNome("CLIENTE " + tag());
        p.setStatus(1);
        return DAOParceiro.salva(p);
    }

    /**
     * Reads a field of the screen by reflection, whatever its access level, and casts it to
     * JTextField. It fails if the field does not exist or holds another type.
     */
    static JTextField campo(Object tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (JTextField) f.get(tela);
    }

    @Test
    void cadastraListaImprimeEBloqueiaTicket() throws Exception {
        String placa = placa();
        int material = material(), cliente = cliente();
        // Fills company row 1 with a document number and the absolute path of a logo image before
        // the ticket PDF is printed.
        try (PreparedStatement ps = Conectora.getInstance().getConnection()
                .prepareStatement("UPDATE empresa SET cpf_cnpj = '12345678000190', logo = ? WHERE id_empresa = 1")) {
            ps.setString(1, new File("src/main/resources/Icones/logo_principal.png").getAbsolutePath());
            ps.executeUpdate();
        }
        File pdf = new File("ticketPesagemAutomatica.pdf");
        // Deleting the file first means the PDF read below can only be the one this ticket
        // printed.
        pdf.delete();
        CadTicketPesagemAutomatica cad = CadTicketPesagemAutomatica.getInstance();
        // invokeAndWait runs the form steps on the Swing event thread and returns only after
        // gravar() has finished, so the id and the PDF can be read right after it.
        SwingUtilities.invokeAndWait(() -> {
            cad.novoTicket();
            cad.jtPlaca.setText(placa);
            cad.cmbTipoPesagem.setSelectedIndex(2);
            cad.recebeIdMaterial(material);
            cad.recebeClienteFornecedor(cliente);
            // The assertions below show the tag being stored without spaces and in upper case: "ab
            // cd 12 34" becomes "ABCD1234".
            cad.jtRfId.setText("ab cd 12 34");
            cad.gravar();
        });
        int id = Integer.parseInt(cad.jtId.getText());
        TicketPesagemAutomatica t = DAOTicketPesagemAutomatica.listaPorID(id);
        // The screen stores the plate with a hyphen after the first three characters: "QKZ4821" is
        // read back as "QKZ-4821".
        assertEquals(placa.substring(0, 3) + "-" + placa.substring(3), t.getPlaca());
        assertEquals("ABCD1234", t.getRfId());
        assertEquals(2, t.getTipoPesagem());
        assertEquals(material, t.getMaterial());
        assertEquals(cliente, t.getClienteFornecedor());
        assertEquals(0, t.getStatus());
        // All whitespace is removed before the search, so a code split across lines of extracted
        // text still matches.
        String impresso = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1).replaceAll("\\s", "");
        // For id 57 the expected text is "1234" followed by "00000057".
        assertTrue(impresso.contains("1234" + String.format("%08d", id)), "ticket impresso com o código de barras");
        // The new ticket must show in the first row of the ticket list.
        assertEquals(id, TicketsDePesagemAutomatica.getInstance().tabela.getValueAt(0, 0));

        SwingUtilities.invokeAndWait(cad::bloquear);
        assertEquals(1, DAOTicketPesagemAutomatica.listaPorID(id).getStatus());
        assertEquals("BLOQUEADO", cad.jtStatus.getText());

        // the barcode of a blocked ticket is refused at the scale
        PesagemAutomatica pa = PesagemAutomatica.getInstance();
        Method enter = PesagemAutomatica.class.getDeclaredMethod("jtIdTicketPesagemAutomaticaKeyPressed", KeyEvent.class);
        enter.setAccessible(true);
        JTextField codigo = campo(pa, "jtIdTicketPesagemAutomatica");
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The scanned code has the same prefix and zero-padded id as the printed one, plus
                // one trailing digit.
                codigo.setText("1234" + String.format("%08d", id) + "7");
                // Calls the private key handler directly with a synthetic Enter press, as if the
                // barcode reader had ended its input.
                enter.invoke(pa, new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("TICKET BLOQUEADO!", campo(pa, "jtStatusPesagem").getText());
    }

    @Test
    void gravarNaoPesaTicketAnteriorDepoisDeCodigoInvalido() throws Exception {
        ConfiguracoesLocais config = Principal.getInstance().configuracoesLocais;
        // The current setting is saved so the finally block can restore it. With the value 0 the
        // weight field is filled by hand below.
        int balanca = config.getBalancaConectada();
        config.setBalancaConectada(0);
        TicketPesagemAutomatica tpa = new TicketPesagemAutomatica();
        tpa.setPlaca(placa());
        tpa.setTipoPesagem(2);
        tpa.setMaterial(material());
        tpa.setClienteFornecedor(cliente());
        tpa.setDataCriacao(new java.sql.Date(System.currentTimeMillis()));
        int idTpa = DAOTicketPesagemAutomatica.salva(tpa);
        PesagemAutomatica pa = PesagemAutomatica.getInstance();
        Method enter = PesagemAutomatica.class.getDeclaredMethod("jtIdTicketPesagemAutomaticaKeyPressed", KeyEvent.class);
        Method gravar = PesagemAutomatica.class.getDeclaredMethod("btnGravarActionPerformed", java.awt.event.ActionEvent.class);
        enter.setAccessible(true);
        gravar.setAccessible(true);
        JTextField codigo = campo(pa, "jtIdTicketPesagemAutomatica"), peso = campo(pa, "jtPesoBalanca");
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Writing 0 before the real weight makes the screen see the scale return to
                    // zero and then a new load.
                    peso.setText("0");
                    peso.setText("25000");
                    //the operator reads this truck's code, then a wrong one, and presses Gravar
                    for (int id : new int[]{idTpa, 99999999}) {
                        codigo.setText("1234" + String.format("%08d", id) + "7");
                        enter.invoke(pa, new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                    }
                    gravar.invoke(pa, new java.awt.event.ActionEvent(pa, 0, ""));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            // An id of 0 means no ticket for this plate is waiting for its exit weighing, so
            // Gravar weighed nothing.
            assertEquals(0, new DAOTicket().listaTicketAguardandoPesagemSaida(tpa.getPlaca()).getIdTicket());
        } finally {
            config.setBalancaConectada(balanca);
        }
    }

    @Test
    void pesaCaminhaoPelaTagLidaNoLeitor() throws Exception {
        ConfiguracoesLocais config = Principal.getInstance().configuracoesLocais;
        int balanca = config.getBalancaConectada();
        // The pseudo-terminal is closed by try-with-resources, and the settings are reset in
        // finally even when an assertion fails.
        try (PortaVirtual leitor = new PortaVirtual()) {
            config.setBalancaConectada(0);
            config.setUtilizaTAG(1);
            // The TAG reader port is set to the program end of the pty pair before
            // verificaBalancaConectada opens it.
            config.setPortaSerialTAG(leitor.porta);
            TicketPesagemAutomatica tpa = new TicketPesagemAutomatica();
            tpa.setPlaca(placa());
            tpa.setTipoPesagem(2);
            tpa.setMaterial(material());
            tpa.setClienteFornecedor(cliente());
            tpa.setRfId(tag());
            tpa.setDataCriacao(new java.sql.Date(System.currentTimeMillis()));
            int idTpa = DAOTicketPesagemAutomatica.salva(tpa);

            PesagemAutomatica pa = PesagemAutomatica.getInstance();
            JTextField peso = campo(pa, "jtPesoBalanca");
            pa.verificaBalancaConectada();
            peso.setText("0");
            peso.setText("25000");

            // A fresh random tag belongs to no ticket, so the reader is answered "0".
            leitor.envia(tag() + "\r\n");
            assertEquals("0", leitor.recebe(), "TAG sem ticket é recusada");

            // A space is put after each pair of hex digits and a fixed trailer is added, so
            // "00001A2B" is sent as "00 00 1A 2B 9A" plus CR LF.
            String lida = tpa.getRfId().replaceAll("(..)", "$1 ") + "9A\r\n";
            leitor.envia(lida);
            assertEquals("1", leitor.recebe());
            Ticket ticket = new DAOTicket().listaTicketAguardandoPesagemSaida(tpa.getPlaca());
            // The entry weight is the 25000 showing on the screen when the tag was read.
            assertEquals(25000, ticket.getPesoEntrada());
            assertEquals(tpa.getMaterial(), ticket.getFkMaterial());

            leitor.envia(lida);
            assertEquals("0", leitor.recebe(), "o mesmo caminhão não é pesado de novo antes de a balança zerar");

            peso.setText("0");
            // Zero and then 12000 on the scale. The same tag now closes the ticket: 25000 − 12000
            // = 13000 net, as asserted below.
            peso.setText("12000");
            leitor.envia(lida);
            assertEquals("1", leitor.recebe());
            ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
            assertEquals(0, ticket.getStatus());
            assertEquals(12000, ticket.getPesoSaida());
            assertEquals(13000, ticket.getPesoLiquidoTotal());
            // The ticket's observation must end with the number of the automatic ticket that
            // opened it.
            assertTrue(ticket.getObservacao().endsWith("Nº " + idTpa));

            // a weighing that the database refuses is refused at the reader too
            try (Statement st = Conectora.getInstance().getConnection().createStatement()) {
                // The trigger signals SQLSTATE 45000 before every insert into the link table, so
                // the next weighing fails in the database and the reader has to answer "0".
                st.execute("CREATE TRIGGER recusa_vinculo BEFORE INSERT ON ticket_has_ticket_pesagem_automatica FOR EACH ROW SIGNAL SQLSTATE '45000'");
                try {
                    peso.setText("0");
                    peso.setText("26000");
                    leitor.envia(lida);
                    assertEquals("0", leitor.recebe());
                } finally {
                    // The trigger is dropped in finally so it cannot block later weighings.
                    st.execute("DROP TRIGGER recusa_vinculo");
                }
            }
            // Leaves the scale reading at zero when the test ends.
            peso.setText("0");
        } finally {
            config.setUtilizaTAG(0);
            config.setBalancaConectada(balanca);
        }
    }
}
