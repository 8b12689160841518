/*
 * Drives the Cadastro screens (partners, products, deposits, load types and users) through the
 * methods their buttons call, run on the event thread by naTela, and then checks the stored result
 * directly through the DAO classes. Every test starts from Ambiente's logged-in administrator with
 * the message log cleared, so validation texts can be asserted from Ambiente.mensagens. Names and
 * CPFs carry System.nanoTime, so repeated runs against the same database do not find each other's
 * rows. The screens are singletons, so most tests first call limpaCampos on the one they use.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOGrao;
import DAO.DAOParceiro;
import DAO.DAOPeca;
import DAO.DAOProduto;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTelefone;
import DAO.DAOTransgenia;
import DAO.DAOUsuario;
import Model.Parceiro;
import Model.Produto;
import Model.Usuario;
import Suporte.Ambiente;

import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Cadastro menu screens, driven through their own buttons' methods down to the database. */
class CadastroTest {

    /**
     * Ambiente.inicia runs its setup only once per run. limpa clears the recorded messages and
     * resets the answers before each test.
     */
    @BeforeEach
    void inicia() throws Exception {
        Ambiente.inicia();
        Ambiente.limpa();
    }

    /**
     * invokeAndWait blocks until the runnable finishes, and an exception thrown inside it comes
     * back as an InvocationTargetException that fails the test.
     */
    static void naTela(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Row of the list table whose column 0 holds the id. */
    static int linha(JTable t, int id) {
        // Scans the rows in view order and returns -1 when the id is absent, so callers rely on
        // the screen having reloaded its table after saving.
        for (int i = 0; i < t.getRowCount(); i++)
            if (((Integer) t.getValueAt(i, 0)) == id)
                return i;
        return -1;
    }

    @Test
    void parceiroComTelefoneEFazendaEhGravadoEEditado() throws Exception {
        // The same value serves as the CPF and as the name suffix, so listaParceiroCpfCnpj finds
        // exactly the partner made here.
        String cpf = "" + System.nanoTime();
        Parceiros tela = Parceiros.getInstance();
        naTela(() -> {
            tela.limpaCampos();
            tela.cmbCategoria.setSelectedIndex(1);
            tela.jtNome.setText("CLIENTE " + cpf);
            tela.jtCpfCnpj.setText(cpf);
            tela.jtTelefoneNumero.setText("6599990000");
            // false adds a new phone row. After row 0 of the phone table is selected, the same
            // call with true is expected to replace that phone, as the stored-number assertion
            // shows.
            tela.incluiTelefone(false);
            tela.jtFazDenominacao.setText("FAZENDA " + cpf);
            tela.incluiFazenda(false);
            tela.gravaParceiro();
        });
        Parceiro p = DAOParceiro.listaParceiroCpfCnpj(cpf);
        assertTrue(DAOParceiro.listaPorCategoria(1).stream().anyMatch(x -> x.getId() == p.getId()));
        assertEquals("FAZENDA " + cpf, DAOFazenda.listaFazendaParceiro(p.getId()).get(0).getDenominacao());

        naTela(() -> {
            tela.editaParceiro(linha(tela.tabelaParceiros, p.getId()));
            tela.jtNome.setText("CLIENTE EDITADO " + cpf);
            tela.tabelaTelefones.setRowSelectionInterval(0, 0);
            tela.jtTelefoneNumero.setText("6588880000");
            tela.incluiTelefone(true);
            // The farm is removed from the screen's list directly, and saving must then delete it
            // in the database, as the isEmpty check expects.
            tela.fazendas.remove(0);
            tela.gravaParceiro();
        });
        assertEquals("CLIENTE EDITADO " + cpf, DAOParceiro.listaParceiroId(p.getId()).getNome());
        assertEquals("6588880000", DAOTelefone.listaTelefonesParceiro(p.getId()).get(0).getNumero());
        assertTrue(DAOFazenda.listaFazendaParceiro(p.getId()).isEmpty());
    }

    @Test
    void parceiroEFazendaComApostrofoSaoGravados() throws Exception {
        String cpf = "" + System.nanoTime();
        Parceiros tela = Parceiros.getInstance();
        naTela(() -> {
            tela.limpaCampos();
            tela.cmbCategoria.setSelectedIndex(1);
            // Apostrophes in both the partner name and the farm name must come back unchanged from
            // the database.
            tela.jtNome.setText("JOAO D'AVILA");
            tela.jtCpfCnpj.setText(cpf);
            tela.jtFazDenominacao.setText("FAZENDA SANT'ANA");
            tela.incluiFazenda(false);
            tela.gravaParceiro();
        });
        Parceiro p = DAOParceiro.listaParceiroCpfCnpj(cpf);
        assertEquals("JOAO D'AVILA", p.getNome());
        assertEquals("FAZENDA SANT'ANA", DAOFazenda.listaFazendaParceiro(p.getId()).get(0).getDenominacao());
    }

    @Test
    void campoObrigatorioVazioEhRecusadoComMensagem() throws Exception {
        // Counts are taken before and compared afterwards, so each of the four screens must refuse
        // without inserting anything. Ambiente answers every message dialog, so all four texts
        // reach mensagens.
        int parceiros = DAOParceiro.listaTodosParceiros().size();
        int produtos = DAOProduto.listaTodos().size();
        int depositos = DAODeposito.listaTodos().size();
        int usuarios = DAOUsuario.listaTodos().size();
        naTela(() -> {
            Parceiros.getInstance().limpaCampos();
            Parceiros.getInstance().gravaParceiro();
            Produtos.getInstance().limpaCampos();
            Produtos.getInstance().gravaProduto();
            CadDeposito.getInstance().jtDescricao.setText("");
            CadDeposito.getInstance().gravaDeposito();
            Usuarios.getInstance().limpaCampos();
            // Filling in only the name makes the missing password the single failing check for the
            // user screen.
            Usuarios.getInstance().jtNome.setText("SEM SENHA");
            Usuarios.getInstance().gravaUsuario();
        });
        String mensagens = String.join("|", Ambiente.mensagens);
        assertTrue(mensagens.contains("Digite o nome/razão social!") && mensagens.contains("Selecione o grupo!")
            && mensagens.contains("Digite a descrição!") && mensagens.contains("Digite a senha!"), mensagens);
        assertEquals(parceiros, DAOParceiro.listaTodosParceiros().size());
        assertEquals(produtos, DAOProduto.listaTodos().size());
        assertEquals(depositos, DAODeposito.listaTodos().size());
        assertEquals(usuarios, DAOUsuario.listaTodos().size());
    }

    @Test
    void graoComTransgeniaEUmidadeEPecaSaoGravados() throws Exception {
        String nome = "SOJA " + System.nanoTime();
        Produtos tela = Produtos.getInstance();
        naTela(() -> {
            tela.limpaCampos();
            tela.jtDescricao.setText(nome);
            tela.cmbGrupo.setSelectedIndex(1);
            tela.cmbUnidade.setSelectedIndex(1);
            tela.chkPesagemDescarga.setSelected(true);
            // The limit is typed with a decimal comma and must be stored as 1.5. Humidity 14,5 and
            // discount 1,2 are checked the same way.
            tela.jtLimite[0].setText("1,5");
            tela.jtTransgenia.setText("RR");
            tela.incluiTransgenia();
            tela.jtUmidade.setText("14,5");
            tela.jtDescontoUmidade.setText("1,2");
            tela.incluiUmidade();
            tela.gravaProduto();
        });
        // get() throws if no grain with this exact description was stored, which fails the test.
        Produto grao = DAOProduto.listaGraos().stream().filter(x -> x.getDescricao().equals(nome)).findFirst().get();
        assertEquals(1.5, DAOGrao.listaGraoId(grao.getIdProduto()).getLimiteImpureza());
        assertEquals("RR", DAOTransgenia.pesquisaPorIdGrao(DAOGrao.listaGraoId(grao.getIdProduto()).getIdGrao()).get(0).getDescricao());
        assertEquals(1.2, DAOTaxaDescontoUmidade.pesquisaidGraoPorcentualUmidade(grao.getIdProduto(), 14.5).getPorcentualDesconto());
        assertTrue(DAOProduto.listaProdutosParaPesagem("permite_pesagem_descarga").stream().anyMatch(x -> x.getIdProduto() == grao.getIdProduto()));

        naTela(() -> {
            tela.limpaCampos();
            tela.jtDescricao.setText("PECA " + nome);
            // Group index 4 must be shown back as PEÇAS by Produtos.defineGrupo, as the last
            // assertion checks.
            tela.cmbGrupo.setSelectedIndex(4);
            tela.cmbUnidade.setSelectedIndex(3);
            tela.jtPecaCodigoOriginal.setText("ABC-1");
            tela.gravaProduto();
        });
        Produto peca = DAOProduto.listaDiferenteDeGraos().stream().filter(x -> x.getDescricao().equals("PECA " + nome)).findFirst().get();
        naTela(() -> {
            tela.editaProduto(linha(tela.tabelaProdutos, peca.getIdProduto()));
            tela.jtPecaAplicacao.setText("TRATOR");
            tela.gravaProduto();
        });
        // The original code set on insert must survive an edit that changed only the application
        // field.
        assertEquals("ABC-1", DAOPeca.listaPorId(peca.getIdProduto()).getCodigoOriginal());
        assertEquals("TRATOR", DAOPeca.listaPorId(peca.getIdProduto()).getAplicacao());
        assertEquals("PEÇAS", Produtos.defineGrupo(DAOProduto.listaProdutoId(peca.getIdProduto()).getGrupo()));
    }

    @Test
    void tipoEmbarqueEDepositoSaoGravados() throws Exception {
        String nome = "" + System.nanoTime();
        naTela(() -> {
            CadEmbarqueDesembarque.getInstance().jtDescricao.setText("GRANELEIRO " + nome);
            CadEmbarqueDesembarque.getInstance().gravaTipo();
            CadDeposito.getInstance().jtDescricao.setText("DEPOSITO " + nome);
            CadDeposito.getInstance().gravaDeposito();
        });
        assertTrue(new DAOEmbarqueDesembarque().listaTodos().stream().anyMatch(e -> e.getDescricao().equals("GRANELEIRO " + nome)));
        assertTrue(DAODeposito.listaTodos().stream().anyMatch(d -> d.getDescricao().equals("DEPOSITO " + nome)));
    }

    @Test
    void usuarioEhGravadoEditadoETemSenhaRedefinida() throws Exception {
        String nome = "OPERADOR " + System.nanoTime();
        Usuarios tela = Usuarios.getInstance();
        naTela(() -> {
            tela.limpaCampos();
            tela.jtNome.setText(nome);
            // Index 2 must be stored as access group 2, and a new user must be stored with
            // primeiroAcesso 0.
            tela.cmbGrupo.setSelectedIndex(2);
            tela.jtSenha.setText("abc");
            tela.jtConfirmaSenha.setText("abc");
            tela.gravaUsuario();
        });
        List<Usuario> achados = DAOUsuario.listaTodos().stream().filter(u -> u.getNome().equals(nome)).collect(Collectors.toList());
        Usuario u = achados.get(0);
        // Exactly one row with this name shows that the save ran once.
        assertEquals(1, achados.size());
        assertEquals(2, u.getGrupoAcesso());
        assertEquals(0, u.getPrimeiroAcesso());
        naTela(() -> {
            tela.editaUsuario(linha(tela.tabelaUsuarios, u.getId()));
            tela.cmbGrupo.setSelectedIndex(3);
            // gravaUsuario clears the form, so the row is loaded again before redefineSenha, which
            // refuses when no user is loaded.
            tela.gravaUsuario();
            tela.editaUsuario(linha(tela.tabelaUsuarios, u.getId()));
            tela.jtSenha.setText("nova");
            tela.jtConfirmaSenha.setText("nova");
            tela.redefineSenha();
        });
        Usuario editado = DAOUsuario.listaUsuarioId(u.getId());
        assertEquals(3, editado.getGrupoAcesso());
        // The stored password equals the typed text, which shows that redefineSenha wrote it.
        assertEquals("nova", editado.getSenha());
    }
}
