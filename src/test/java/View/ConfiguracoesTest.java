/*
 * Exercises the Settings screens: general settings with reception fees, this PC's scale port,
 * external scales, active modules and the backup action. Each test sets fields, calls the screen's
 * save method or clicks its button, then reads the result back through DAOs and through
 * Principal's in-memory settings. Ambiente logs in once for the whole class, and the calls run on
 * the test thread rather than through invokeAndWait. Tests that change shared state (this PC's
 * local settings, the milking module and the backup script) restore it in finally blocks.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import DAO.DAOBalanca;
import DAO.DAOCobrancaTaxaRecepcao;
import DAO.DAOConfiguracoesGerais;
import DAO.DAOConfiguracoesLocais;
import DAO.DAOEmpresa;
import DAO.DAOProduto;
import DAO.DAOUsuario;
import Model.ConfiguracoesGerais;
import Model.ConfiguracoesLocais;
import Model.Produto;
import Suporte.Ambiente;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextArea;
import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Settings menu: general settings, this PC, scales, modules and backup. */
class ConfiguracoesTest {

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    /**
     * Looks up a top-level menu by its text. The cast assumes every menu bar component is a JMenu,
     * and get() throws when no menu has that text.
     */
    private static JMenu menu(String texto) {
        return (JMenu) Arrays.stream(Principal.getInstance().getJMenuBar().getComponents())
                .filter(c -> texto.equals(((JMenu) c).getText())).findFirst().get();
    }

    @Test
    void configuracoesGeraisETaxaDeRecepcaoGravadasEReabertas() {
        Produto grao = new Produto();
        grao.setDescricao("GRAO CONFIG " + System.nanoTime());
        grao.setGrupo(1);
        grao.setStatus(1);
        int idGrao = DAOProduto.salva(grao);
        CadConfiguracoesGerais t = CadConfiguracoesGerais.getInstance();
        // The grain is stored first and the combo is reloaded, so its description can be selected.
        t.carregaComboGraos();
        t.jtRazaoSocial.setText("ARMAZEM TESTE");
        t.jtCpfCnpj.setText("00.000.000/0001-00");
        t.jtTaxaArmazenagemQuinzenal.setText("1,23");
        t.cmbGrao.setSelectedItem(grao.getDescricao());
        // Humidity and fee are typed with a point here, while the fortnightly rate above uses a
        // comma; all three must come back as 14.5, 2.5 and 1.23.
        t.jtUmidade.setText("14.5");
        t.jtValorTaxa.setText("2.5");
        t.adicionaTaxa();
        assertTrue(t.gravaConfiguracoes());
        assertEquals(1.23, Principal.getInstance().configuracoesGerais.getValorTaxaDeArmazenagemQuinzenal());
        assertEquals(2.5, DAOCobrancaTaxaRecepcao.buscaPorUmidadeProduto(14.5, idGrao).getValorTaxa());
        // The field is cleared before carregaDados, so the "1.23" read back can only come from
        // storage.
        t.jtTaxaArmazenagemQuinzenal.setText("");
        t.carregaDados();
        t.carregaComboGraos();
        t.cmbGrao.setSelectedItem(grao.getDescricao());
        assertEquals("1.23", t.jtTaxaArmazenagemQuinzenal.getText());
        assertEquals(14.5, t.tabelaTaxas.getValueAt(0, 0));
        assertEquals("ARMAZEM TESTE", DAOEmpresa.pegaDadosEmpresa().getNomeRazaoSocial());
    }

    @Test
    void pastaDaNFeGravadaComAsBarras() {
        ConfiguracoesGerais g = DAOConfiguracoesGerais.buscaConfigGeral();
        // The backslashes of the folder path must survive the database round trip unchanged.
        g.setPastaXMLNfeSolicitacao("C:\\SAFRAS\\XML");
        DAOConfiguracoesGerais.alterarDadosConfiguracoesNFe(g);
        assertEquals("C:\\SAFRAS\\XML", DAOConfiguracoesGerais.buscaConfigGeral().getPastaXMLNfeSolicitacao());
    }

    @Test
    void portaDaBalancaGravadaEUsadaSemReiniciar() {
        // Registering the PC makes Principal.configuracoesLocais hold this PC's row before the
        // screen edits it.
        Login.registraMaquina();
        CadConfiguracoesLocais t = CadConfiguracoesLocais.getInstance();
        t.setEditarConfiguracoesLocais(Principal.getInstance().configuracoesLocais);
        // The port name changes from run to run. For example, a nanoTime ending in 123456789 gives
        // "/dev/pts/789".
        String porta = "/dev/pts/" + (System.nanoTime() % 1000);
        ConfiguracoesLocais antes = DAOConfiguracoesLocais.pesquisaConfig(Principal.getInstance().configuracoesLocais.getNomePc());
        t.ckBalancaConectada.setSelected(true);
        t.cmbPortaBalanca.setSelectedItem(porta);
        try {
            assertTrue(t.gravaConfiguracoes());
            // Principal's copy must carry the new port right after saving, without a restart.
            assertEquals(porta, Principal.getInstance().configuracoesLocais.getPortaSerialBalanca());
            assertEquals(porta, DAOConfiguracoesLocais.pesquisaConfig(antes.getNomePc()).getPortaSerialBalanca());
        } finally { // this PC's row is shared with whoever runs the program here
            DAOConfiguracoesLocais.alteraDadosConfigLocal(antes);
        }
    }

    @Test
    void balancaRegistrada() throws Exception {
        CadEquipamentosExternos t = CadEquipamentosExternos.getInstance();
        String descricao = "BALANCA " + System.nanoTime();
        ((JTextField) campo(t, "jtDescricao")).setText(descricao);
        ((JTextField) campo(t, "jtPesoMaximo")).setText("80000");
        ((JTextArea) campo(t, "jtInfComplementares")).setText("RODOVIARIA");
        ((JButton) campo(t, "btnGravarBalanca")).doClick();
        assertTrue(DAOBalanca.listaTodasBalancas().stream().anyMatch(b -> b.getDescricao().equals(descricao) && b.getPesoMaximo() == 80000));
    }

    /**
     * Reads a private field by name. It must be declared on the exact class of o, because
     * inherited fields are not searched.
     */
    private static Object campo(Object o, String nome) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    void moduloDesligadoSomeNoProximoLogin() {
        ModulosAtivos m = ModulosAtivos.getInstance();
        m.carregaModulos();
        m.ckOrdenha.setSelected(false);
        m.gravaModulos();
        try {
            assertEquals(0, DAOEmpresa.pegaDadosEmpresa().getModuloOrdenha());
            // Logging in again makes Principal re-read the modules, which is when the Ordenha menu
            // is expected to hide.
            Principal.getInstance().recebeUsuarioLogin(DAOUsuario.listaUsuarioId(0));
            assertFalse(menu("Ordenha").isVisible());
        } finally {
            m.ckOrdenha.setSelected(true);
            m.gravaModulos();
        }
        assertTrue(menu("Ordenha").isVisible());
    }

    @Test
    void backupExecutaOScriptDoSite() throws Exception {
        Path script = Paths.get("C:\\SAFRAS\\script_backup.bat");
        // A temp file is created and then deleted, which gives a free path that exists only once
        // the script writes it.
        Path marca = Files.createTempFile("backup", ".txt");
        Files.delete(marca);
        // Any existing script is saved so the finally block can put it back. If there was none,
        // the test's script is deleted instead.
        byte[] anterior = Files.exists(script) ? Files.readAllBytes(script) : null;
        try {
            Files.writeString(script, "echo feito > '" + marca + "'\n");
            // The Backup item is searched for in the first menu. If it is not found, nothing is
            // clicked and the marker assertion fails.
            JMenu configuracoes = (JMenu) Principal.getInstance().getJMenuBar().getComponent(0);
            for (Component c : configuracoes.getMenuComponents())
                if (c instanceof JMenuItem && "Backup".equals(((JMenuItem) c).getText()))
                    ((JMenuItem) c).doClick();
            // Polls for up to 50 × 100 ms = 5 s, because the marker appears only after the script
            // has run.
            for (int i = 0; i < 50 && !Files.exists(marca); i++)
                Thread.sleep(100);
            assertTrue(Files.exists(marca));
        } finally {
            Files.deleteIfExists(marca);
            if (anterior != null)
                Files.write(script, anterior);
            else
                Files.deleteIfExists(script);
        }
    }
}
