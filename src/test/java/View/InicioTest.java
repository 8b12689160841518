/*
 * Covers what happens on start-up: checking login credentials, changing the password on first
 * access (including a password containing an apostrophe), writing and reading the database
 * connection file, and registering this machine. The password-change tests save Principal's
 * current user and put it back in a finally block, and the file and machine tests restore the file
 * and settings they changed. Users get a nanoTime name, so every call adds a new user.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Control.Conectora;
import DAO.DAOConfiguracoesLocais;
import DAO.DAOUsuario;
import Model.ConfiguracoesLocais;
import Model.Usuario;
import Suporte.Ambiente;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start: login, first-access password change, connection file, registration of this PC. */
class InicioTest {

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    /**
     * The name includes the current nanoTime, so each call makes a distinct user; primeiroAcesso 0
     * marks the password change as still due, as the test below shows.
     */
    private static Usuario criaUsuario(String senha, int primeiroAcesso) {
        Usuario u = new Usuario();
        u.setNome("LOGIN " + System.nanoTime());
        u.setStatus(1);
        u.setSenha(senha);
        u.setPrimeiroAcesso(primeiroAcesso);
        u.setGrupoAcesso(1);
        DAOUsuario.salva(u);
        return u;
    }

    @Test
    void loginAceitaSenhaCertaERecusaErradaOuUsuarioDesconhecido() {
        Usuario u = criaUsuario("certa", 1);
        Login l = new Login();
        // The right password returns the user; a wrong password or unknown name returns null.
        assertEquals(u.getNome(), l.buscaUsuario(u.getNome(), "certa").getNome());
        assertNull(l.buscaUsuario(u.getNome(), "errada"));
        assertNull(l.buscaUsuario("NINGUEM " + System.nanoTime(), "certa"));
        l.dispose();
    }

    @Test
    void primeiroAcessoTrocaASenha() {
        Usuario anterior = Principal.getInstance().usuario;
        Login l = new Login();
        Usuario u = l.buscaUsuario(criaUsuario("inicial", 0).getNome(), "inicial");
        try {
            // Different new password and confirmation are refused; matching ones are accepted.
            assertFalse(l.alteraSenhaPrimeiroAcesso(u, "nova", "outra"));
            assertTrue(l.alteraSenhaPrimeiroAcesso(u, "nova", "nova"));
        } finally {
            Principal.getInstance().usuario = anterior;
            l.dispose();
        }
        Usuario gravado = DAOUsuario.listaUsuarioId(u.getId());
        assertEquals("nova", gravado.getSenha());
        // After the change the user is saved with the new password and primeiroAcesso 1.
        assertEquals(1, gravado.getPrimeiroAcesso());
        assertNotNull(l.buscaUsuario(u.getNome(), "nova"));
    }

    @Test
    void primeiroAcessoComApostrofoNaSenha() {
        Usuario anterior = Principal.getInstance().usuario;
        Login l = new Login();
        Usuario u = l.buscaUsuario(criaUsuario("inicial", 0).getNome(), "inicial");
        try {
            // The apostrophe must survive both saving and the later login lookup.
            assertTrue(l.alteraSenhaPrimeiroAcesso(u, "D'AVILA", "D'AVILA"));
        } finally {
            Principal.getInstance().usuario = anterior;
            l.dispose();
        }
        assertNotNull(l.buscaUsuario(u.getNome(), "D'AVILA"));
    }

    @Test
    void arquivoDeConexaoGravadoELidoPelaConectora() throws Exception {
        Path arquivo = Paths.get(CadConfigBancoDados.CAMINHO);
        // Keeps the existing file's bytes, or null if there is none, so the finally block can
        // restore it or delete the test file.
        byte[] anterior = Files.exists(arquivo) ? Files.readAllBytes(arquivo) : null;
        try {
            new CadConfigBancoDados().gravaArquivoConexao("servidor-teste", "3399", "segredo");
            // The three values are read back joined by '&', in the order host, port, password.
            assertEquals("servidor-teste&3399&segredo", Conectora.getInstance().buscaArquivoConexao());
        } finally {
            if (anterior != null)
                Files.write(arquivo, anterior);
            else
                Files.deleteIfExists(arquivo);
        }
    }

    @Test
    void registraEstaMaquina() throws Exception {
        // The first call makes sure a row for this PC exists before its settings are saved as a
        // snapshot.
        Login.registraMaquina();
        String nome = Principal.getInstance().configuracoesLocais.getNomePc();
        ConfiguracoesLocais antes = DAOConfiguracoesLocais.pesquisaConfig(nome);
        try (PreparedStatement st = Conectora.getInstance().getConnection().prepareStatement("DELETE FROM config_local_maquina WHERE nome_pc = ?")) {
            st.setString(1, nome);
            st.executeUpdate();
        }
        Login.registraMaquina();
        // With the row deleted, registering again must create a new row with a non-zero id.
        assertNotEquals(0, DAOConfiguracoesLocais.pesquisaConfig(nome).getIdConfigMaquina());
        // The new row takes the settings saved before the delete.
        DAOConfiguracoesLocais.alteraDadosConfigLocal(antes); // the settings of this (shared) PC stay as they were
        DAOConfiguracoesLocais.alteraConfigRS232(antes);
    }
}
