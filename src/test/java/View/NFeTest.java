/*
 * Drives the NF-e category screen, the NF-e request screen and its product dialog, the NF-e search
 * list and the female-bovine screen as a user would, by filling their fields and clicking their
 * buttons. Each test then checks the result through the DAOs or the screens' tables. Records whose
 * names must be unique carry the UNICO suffix. Partners and farms come from the helpers in
 * FazendaTest. Ambiente.inicia runs once before all tests, and Ambiente.limpa runs before each
 * one, so Ambiente.mensagens holds only the messages of the current test.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import DAO.DAOBovinoFemea;
import DAO.DAOCategoriaNFe;
import DAO.DAONFe;
import DAO.DAOProduto;
import DAO.DAOProdutoNFe;
import Model.BovinoFemea;
import Model.CategoriaNFe;
import Model.NFe;
import Model.Produto;
import Model.ProdutoNFe;
import Suporte.Ambiente;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** NF-e categories and requests, and the female bovines of a farm. */
class NFeTest {

    /**
     * The value is System.nanoTime written in base 36 and upper-cased, taken once per run.
     * Appending it to names lets categoria() find this run's record by its exact name, even when
     * rows from earlier runs are still in the database.
     */
    static final String UNICO = Long.toString(System.nanoTime(), 36).toUpperCase();

    @BeforeAll
    static void inicia() throws Exception {
        Ambiente.inicia();
    }

    @BeforeEach
    void limpa() {
        Ambiente.limpa();
    }

    /**
     * Searches every category for an exact match on the operation nature and returns its id.
     */
    static int categoria(String natureza) {
        for (CategoriaNFe c : DAOCategoriaNFe.listaTodos())
            if (c.getNaturezaOperacao().equals(natureza))
                return c.getIdCategoriaNFe();
        // fail throws, so nothing is returned here; its generic return type only lets the call
        // stand in a return statement.
        return fail("categoria " + natureza + " não gravada");
    }

    /**
     * Saves a minimal active product whose description carries the run suffix, and returns the id
     * that DAOProduto.salva gives back.
     */
    static int produto(String nome) {
        Produto p = new Produto();
        p.setDescricao(nome + " " + UNICO);
        p.setNCM("12019000");
        p.setStatus(1);
        p.setUnComercial(1);
        return DAOProduto.salva(p);
    }

    /**
     * Column 0 is compared with the boxed Integer id, so a match needs the table to hold Integer
     * values there; the text "5" would not equal 5.
     */
    static boolean listada(JTable tabela, int id) {
        for (int i = 0; i < tabela.getRowCount(); i++)
            if (tabela.getValueAt(i, 0).equals(id))
                return true;
        return false;
    }

    @Test
    void duasCategoriasGravadasEUmaEditada() {
        CadCategoriasNFe tela = CadCategoriasNFe.getInstance();
        // Each pass starts a fresh record with Novo before Gravar, so the second save creates a
        // second category and does not overwrite the first.
        for (String natureza : new String[]{"VENDA " + UNICO, "REMESSA " + UNICO}) {
            tela.btnNovo.doClick();
            tela.jtCFOP.setText("5102");
            tela.jtNaturezaOperacao.setText(natureza);
            tela.btnGravar.doClick();
        }
        int venda = categoria("VENDA " + UNICO), remessa = categoria("REMESSA " + UNICO);
        assertTrue(listada(tela.tabelaCategorias, venda) && listada(tela.tabelaCategorias, remessa));
        // Loads the second category into the form, so the next Gravar updates that row. The check
        // on venda afterwards shows the other row kept CFOP 5102.
        tela.editaCategoria(remessa);
        tela.jtCFOP.setText("5949");
        // The assertion below shows that selecting index 1 of the combo is stored as entradaSaida
        // 1.
        tela.cmbEntradaSaida.setSelectedIndex(1);
        tela.btnGravar.doClick();
        CategoriaNFe editada = DAOCategoriaNFe.listaPorID(remessa);
        assertEquals("5949", editada.getCFOP());
        assertEquals(1, editada.getEntradaSaida());
        assertEquals("5102", DAOCategoriaNFe.listaPorID(venda).getCFOP());
    }

    @Test
    void solicitacaoComDoisProdutosEncontradaPorNumeroEPeriodo() throws Exception {
        CategoriaNFe c = new CategoriaNFe();
        c.setCFOP("5102");
        c.setNaturezaOperacao("VENDA NFE " + UNICO);
        c.setEntradaSaida(1);
        DAOCategoriaNFe.salva(c);
        int idCategoria = categoria("VENDA NFE " + UNICO);
        int destinatario = FazendaTest.parceiro("DESTINATARIO", 1);
        int fazenda = FazendaTest.fazenda(destinatario);
        int motorista = FazendaTest.parceiro("MOTORISTA", 3);

        CadNFe cad = CadNFe.getInstance();
        cad.novaSolicitacao();
        // The combo items read "id - CFOP - nature", so the text is built from the id found by
        // categoria() to select the category saved just above.
        cad.cmbCategoria.setSelectedItem(idCategoria + " - 5102 - VENDA NFE " + UNICO);
        AddProdutoCadNFe add = AddProdutoCadNFe.getInstance();
        for (String nome : new String[]{"MILHO", "SOJA"}) {
            add.recebeIdProduto(produto(nome));
            add.jtQuantidade.setText("3");
            // The value uses a comma as the decimal mark. Each product is 3 × 10.5, which gives
            // the 31.5 total asserted after saving.
            add.jtValorUnitario.setText("10,5");
            add.btnAdicionar.doClick();
        }
        cad.btnGravar.doClick(); // no recipient yet
        assertTrue(Ambiente.mensagens.contains("Selecione o destinatário!\n"), Ambiente.mensagens.toString());
        // The request is refused and idSolicitacao stays 0, so no row was written.
        assertEquals(0, cad.idSolicitacao);

        cad.recebeIdClienteDestinatario(destinatario);
        cad.recebeIdPropriedadeDestinatario(fazenda);
        cad.recebeIdMotorista(motorista);
        cad.jtPlaca.setText("NFE1234");
        cad.btnGravar.doClick();
        int id = cad.idSolicitacao;
        assertTrue(id > 0, Ambiente.mensagens.toString());
        assertEquals(2, DAOProdutoNFe.listaProdutosDaNFe(id).size());
        assertEquals(31.5, DAOProdutoNFe.listaProdutosDaNFe(id).get(0).getValorTotal(), 0.001);

        NotasFiscaisEletronicas lista = NotasFiscaisEletronicas.getInstance();
        // The NF-e number the database assigned to this request is used as the search text, so
        // this checks the lookup by number.
        lista.jtNumeroNFe.setText(DAONFe.listaNFePorNumeroSolicitacao(id).getNumeroNFe() + "");
        lista.btnPesquisarNumeroNFe.doClick();
        assertTrue(listada(lista.tabelaNFe, id));
        lista.jtNumeroSolicitacao.setText(id + "");
        lista.btnPesquisarSolicitacao.doClick();
        assertTrue(listada(lista.tabelaNFe, id));
        // Today is both the start and the end of the range, so the request just saved must fall
        // inside a single-day search.
        lista.jtDataInicial.setDate(new Date());
        lista.jtDataFinal.setDate(new Date());
        lista.btnPesquisarData.doClick();
        assertTrue(listada(lista.tabelaNFe, id));

        // Clearing the form before loading the saved request means the rows and fields checked
        // below can only come from setVisualizarNFe.
        cad.novaSolicitacao();
        cad.setVisualizarNFe(id);
        assertEquals(2, cad.tabelaProdutos.getRowCount());
        assertEquals("NFE1234", cad.jtPlaca.getText());
        assertEquals(motorista + "", cad.jtCodigoMotorista.getText());
    }

    @Test
    void solicitacaoComApostrofoGravadaComSeuProduto() {
        NFe nfe = new NFe();
        // Dividing the milliseconds by 1000 and multiplying back removes the fraction of a second,
        // so 1700000000123 becomes 1700000000000.
        nfe.setDataHoraEmissaoNFe(new java.sql.Timestamp(System.currentTimeMillis() / 1000 * 1000));
        nfe.setDataHoraSaidaNFe(nfe.getDataHoraEmissaoNFe());
        // The apostrophe, both here and in the product description, checks that text containing a
        // quote is written and read back unchanged.
        nfe.setInformacoesComplemetares("ENTREGA NA FAZENDA D'AVILA");
        int id = DAONFe.gravaSolicitacaoNFe(nfe);
        ProdutoNFe p = new ProdutoNFe();
        p.setFkNFe(id);
        p.setDescricaoProduto("FEIJAO D'AVILA");
        DAOProdutoNFe.salva(p);
        assertEquals("ENTREGA NA FAZENDA D'AVILA", DAONFe.listaNFePorNumeroSolicitacao(id).getInformacoesComplemetares());
        assertEquals("FEIJAO D'AVILA", DAOProdutoNFe.listaProdutosDaNFe(id).get(0).getDescricaoProduto());
    }

    @Test
    void duasFemeasGravadasEListadasNaFazenda() {
        int dono = FazendaTest.parceiro("PECUARISTA", 1);
        int fazenda = FazendaTest.fazenda(dono);
        BovinosFemeas tela = BovinosFemeas.getInstance();
        // The owner and farm must be set first; buscaFemeasClienteFazenda later reads the saved
        // females with the same pair.
        tela.recebeIdCliente(dono);
        tela.recebeIdFazendaVendedor(fazenda);
        for (String identificacao : new String[]{"MIMOSA", "ESTRELA"}) {
            tela.jtIdentificacao.setText(identificacao);
            tela.jtDataNascimento.setDate(new Date());
            if (identificacao.equals("ESTRELA"))
                tela.cmbMae.setSelectedIndex(1); // MIMOSA is her mother
            tela.btnGravar.doClick();
        }
        assertEquals(2, tela.tabelaFemeas.getRowCount(), Ambiente.mensagens.toString());
        List<BovinoFemea> femeas = DAOBovinoFemea.buscaFemeasClienteFazenda(dono, fazenda);
        // The test takes the list to be in insertion order: the second female, ESTRELA, must point
        // to the id of the first, MIMOSA.
        assertEquals(femeas.get(0).getIdBovinoFemea(), femeas.get(1).getFkMae());
        // Column 9 of the table shows the name of the mother, and row 1 is the second female
        // saved.
        assertEquals("MIMOSA", tela.tabelaFemeas.getValueAt(1, 9));
    }
}
