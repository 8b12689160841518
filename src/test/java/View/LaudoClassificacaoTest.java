/*
 * Saves a classification report (laudo) for a plate and a grain product through its screen, with
 * the moisture read from a virtual serial moisture meter, and checks that closing the save
 * confirmation without an answer saves nothing. Products are made by grao with a 30 % moisture
 * limit. Widget changes and button clicks run on the Swing event thread through invokeAndWait. The
 * saved laudo is looked up by plate with a hyphen after the third character.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import DAO.DAOGrao;
import DAO.DAOLaudoClassificacao;
import DAO.DAOProduto;
import Model.ConfiguracoesLocais;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.Produto;
import Suporte.Ambiente;

import java.lang.reflect.Field;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Classification report saved with the moisture read from the meter. */
class LaudoClassificacaoTest {

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    /**
     * Reads a field declared on the screen's own class by reflection, private or not.
     */
    static Object campo(Object tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }

    /** A grain product with a 30 % moisture limit; returns the product id. */
    private static int grao(String nome) {
        Produto p = new Produto();
        p.setDescricao(nome + " " + PesagemAutomaticaTest.tag());
        p.setGrupo(1);
        int idProduto = DAOProduto.salva(p);
        Grao g = new Grao();
        g.setFkProduto(idProduto);
        g.setLimiteumidade(30);
        new DAOGrao().salva(g);
        return idProduto;
    }

    @Test
    void gravaLaudoComUmidadeDoMedidor() throws Exception {
        // With a meter connected, the config points to the virtual port; the finally block sets
        // the meter flag back to 0.
        ConfiguracoesLocais config = Principal.getInstance().configuracoesLocais;
        try (PortaVirtual medidor = new PortaVirtual()) {
            config.setMedidorUmidadeConectado(1);
            config.setPortaSerialMedidorUmidade(medidor.porta);
            int idProduto = grao("SOJA");
            String placa = PesagemAutomaticaTest.placa();

            CadLaudoClassificacao cad = CadLaudoClassificacao.getInstance();
            // Must run after the config change so the screen uses the meter and makes the moisture
            // field read-only.
            cad.verificaComunicacaoMedidorUmidade();
            JTextField umidade = (JTextField) campo(cad, "jtUmidade");
            assertFalse(umidade.isEditable(), "com medidor a umidade não é digitada");
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((JTextField) campo(cad, "jtPlaca")).setText(placa);
                    ((JTextField) campo(cad, "jtCodigoMaterial")).setText(idProduto + "");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                cad.carregaComboMaterialPorId();
            });

            // The meter sends " 13.5" with a line ending; the screen shows it as 13,5 with a
            // decimal comma.
            medidor.envia(" 13.5\r\n");
            // Polls for at most 50 × 100 ms = 5 s, because the reading reaches the field
            // asynchronously.
            for (int i = 0; i < 50 && !umidade.getText().equals("13,5"); i++) {
                Thread.sleep(100);
            }
            assertEquals("13,5", umidade.getText());

            JButton gravar = (JButton) campo(cad, "btnGravarLaudo");
            Ambiente.resposta = "Confirmar"; // the option dialog returns the index of this option
            SwingUtilities.invokeAndWait(gravar::doClick);
            // The lookup plate has a hyphen after the third character, for example a
            // seven-character plate becomes three characters, a hyphen and four.
            LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa.substring(0, 3) + "-" + placa.substring(3));
            assertEquals(13.5, l.getPorcentualUmidade(), 0.001);
            assertEquals(idProduto, l.getFkProdutoTicket());
        } finally {
            // Runs even if an assertion fails, so the next test starts from a cleared environment.
            Ambiente.limpa();
            config.setMedidorUmidadeConectado(0);
        }
    }

    /** Closing the save confirmation (no answer) must not save the laudo. */
    @Test
    void fecharConfirmacaoNaoGravaLaudo() throws Exception {
        // Ambiente.resposta is not set here, so the confirmation gets no matching option.
        int idProduto = grao("MILHO");
        String placa = PesagemAutomaticaTest.placa();

        CadLaudoClassificacao cad = CadLaudoClassificacao.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextField) campo(cad, "jtPlaca")).setText(placa);
                ((JTextField) campo(cad, "jtCodigoMaterial")).setText(idProduto + "");
                cad.carregaComboMaterialPorId();
                ((JTextField) campo(cad, "jtUmidade")).setText("13,5");
                ((JButton) campo(cad, "btnGravarLaudo")).doClick(); // the default answer is none of the options: the dialog counts as closed
                // Clears the form so a later test starts with empty fields.
                cad.limpaCampos();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa.substring(0, 3) + "-" + placa.substring(3));
        // No laudo found for the plate comes back with id 0, which shows nothing was saved.
        assertEquals(0, l.getIdLaudo(), "laudo gravado sem confirmação");
    }
}
