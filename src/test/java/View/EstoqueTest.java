/*
 * Tests the stock module: entries with instalments, exits, transfers, loans with a partial return,
 * and the six stock reports. Each is built through the screens' own methods and checked against
 * balances read back per entry line. Every row created carries UNICO and uses the one deposit made
 * in inicia. The screens' private button handlers and fields are reached by reflection through
 * invoca and campo. Confirmation dialogs get whatever Ambiente.resposta a test sets. The entrada
 * helper puts 10 units at 5,00 on each line, and every balance asserted later is traced from that
 * starting 10.
 */
package View;

import static org.junit.jupiter.api.Assertions.*;

import Control.Conectora;

import DAO.DAODeposito;
import DAO.DAODocumentoDevolucaoEmprestimo;
import DAO.DAODocumentoEmprestimo;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOFatura;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoEmprestimo;
import Model.Deposito;
import Model.DocumentoEmprestimo;
import Model.Parceiro;
import Model.Produto;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoEmprestimo;
import Suporte.Ambiente;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Stock module: entry, exit, transfer, loan and return, and the stock reports. */
class EstoqueTest {

    /**
     * A base-36 upper-case tag, for example nanoTime 1000000 gives "LFLS".
     */
    static final String UNICO = Long.toString(System.nanoTime(), 36).toUpperCase();
    static int deposito;

    @BeforeAll
    static void inicia() throws Exception {
        // The locale is set before any screen is built or read, because the screens format and
        // parse numbers with it.
        Locale.setDefault(new Locale("pt", "BR")); // the screens read back numbers in this format
        Ambiente.inicia();
        // A deleted deposit before this one, so its id is not its place in the deposit lists.
        Deposito apagado = new Deposito();
        apagado.setDescricao("APAGADO " + UNICO);
        DAODeposito.salva(apagado);
        // The row is deleted by its description, which carries UNICO, so only this run's row goes.
        try (PreparedStatement st = Conectora.getInstance().getConnection().prepareStatement("DELETE FROM depositos WHERE descricao = ?")) {
            st.setString(1, apagado.getDescricao());
            st.executeUpdate();
        }
        Deposito d = new Deposito();
        d.setDescricao("DEP " + UNICO);
        DAODeposito.salva(d);
        // The new deposit's id is found by matching its description in the full list.
        for (Deposito dep : DAODeposito.listaTodos()) {
            if (dep.getDescricao().equals("DEP " + UNICO)) {
                deposito = dep.getId();
            }
        }
    }

    @BeforeEach
    void limpa() {
        Ambiente.limpa();
    }

    /**
     * Stores a bare client with status 1 and controlaEstoqueDeposito 1, and returns the id from
     * DAOParceiro.salva.
     */
    static int cliente(String nome) {
        Parceiro p = new Parceiro();
        p.setNome(nome + " " + UNICO);
        p.setStatus(1);
        p.setControlaEstoqueDeposito(1);
        return DAOParceiro.salva(p);
    }

    /**
     * Stores a product with group 2, status 1 and commercial unit 2, and returns its id from
     * DAOProduto.salva.
     */
    static int produto(String nome) {
        Produto p = new Produto();
        p.setDescricao(nome + " " + UNICO);
        p.setGrupo(2);
        p.setStatus(1);
        p.setUnComercial(2);
        return DAOProduto.salva(p);
    }

    /**
     * Calls the first declared method with that name, passing null for every parameter, so the
     * handler runs with a null event.
     */
    static void invoca(Object alvo, String metodo) throws Exception {
        for (Method m : alvo.getClass().getDeclaredMethods()) {
            if (m.getName().equals(metodo)) {
                m.setAccessible(true);
                m.invoke(alvo, new Object[m.getParameterCount()]);
                return;
            }
        }
        // Methods inherited from a superclass are not searched, so the method must be declared on
        // the exact class.
        fail("sem " + metodo);
    }

    static double saldo(int idLinha) {
        return DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(idLinha).getSaldo();
    }

    // Entry of the given products (10 units at 5,00 each) for the client; returns the entry lines.
    static List<ProdutoDocumentoMovimentacao> entrada(int idCliente, int... produtos) throws Exception {
        CadDocumentoMovimentacao cad = CadDocumentoMovimentacao.getInstance();
        cad.setNovoDocumento();
        // The same client is given as both supplier and client, so the stock lands on that
        // client's balance.
        cad.recebeIdFornecedor(idCliente);
        cad.recebeIdCliente(idCliente);
        cad.jtNumeroSerie.setText("NF " + UNICO + idCliente);
        for (int idProduto : produtos) {
            AddProdutoCadDocumentoMovimentacao add = AddProdutoCadDocumentoMovimentacao.getInstance();
            add.recebeIdProduto(idProduto);
            // The combo is rebuilt so index 1 is this test's deposit, whatever deposits the
            // database already holds.
            add.cmbDeposito.removeAllItems();
            add.cmbDeposito.addItem("Selecione");
            add.cmbDeposito.addItem(deposito + " - DEP");
            add.cmbDeposito.setSelectedIndex(1);
            add.jtQuantidade.setText("10");
            add.jtValorUnitario.setText("5,00");
            // The add-product dialog's OK handler puts the line on the open document.
            invoca(add, "btnOkActionPerformed");
        }
        int id = cad.gravaDocumento();
        assertTrue(id > 0);
        cad.setVisualizarDocumento(DAO.DAODocumentoMovimentacao.listaDocumentoPorId(id));
        return DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(id);
    }

    @Test
    void entradaComDoisProdutosEDuasParcelasMostraSaldosECancela() throws Exception {
        int cli = cliente("ENTRADA");
        CadDocumentoMovimentacao cad = CadDocumentoMovimentacao.getInstance();
        cad.setNovoDocumento();
        cad.recebeIdFornecedor(cli);
        cad.recebeIdCliente(cli);
        cad.jtNumeroSerie.setText("NF E" + UNICO);
        // 10 × 5 + 4 × 25 = 150, plus 20,00 freight, gives 170. The two instalments of 85,00 add
        // up to the same amount, and the total assertion checks it.
        cad.recebeProduto(linha(produto("ADUBO"), 10, 5));
        cad.recebeProduto(linha(produto("SEMENTE"), 4, 25));
        cad.jtFrete.setText("20,00");
        for (String valor : new String[]{"85,00", "85,00"}) {
            cad.jtVencimento.setDate(new Date());
            cad.jtValorParcela.setText(valor);
            cad.adicionaParcela();
        }
        int id = cad.gravaDocumento();
        assertEquals(170.0, DAO.DAODocumentoMovimentacao.listaDocumentoPorId(id).getValorTotalNota(), 0.001);
        assertEquals(2, DAOFatura.listaFaturasDocumento(id).size());
        assertEquals(1, DAOFatura.listaFaturasDocumento(id).get(0).getPago());

        TelaEstoqueMovimentacao tela = TelaEstoqueMovimentacao.getInstance();
        tela.carregaComboCliente();
        tela.carregaComboDepositos();
        // Column 3 of the stock table holds the quantity as text, giving "10" and "4" for the two
        // lines.
        tela.cmbMaterial.setSelectedIndex(0);
        tela.recebeClienteFornecedor(cli);
        TableModel estoque = tela.tabelaEstoque.getModel();
        assertEquals(2, estoque.getRowCount());
        assertEquals("10", estoque.getValueAt(0, 3));
        assertEquals("4", estoque.getValueAt(1, 3));

        cad.setVisualizarDocumento(DAO.DAODocumentoMovimentacao.listaDocumentoPorId(id));
        // Cancelling must set the document status to 1, after which the stock table for this
        // client is empty.
        cad.cancelaDocumento();
        assertEquals(1, DAO.DAODocumentoMovimentacao.listaDocumentoPorId(id).getStatus());
        tela.atualizaEstoque();
        assertEquals(0, tela.tabelaEstoque.getModel().getRowCount());
    }

    /**
     * Builds an entry line in memory, dated today and placed in the test deposit, with the real
     * unit cost equal to the unit value.
     */
    static ProdutoDocumentoMovimentacao linha(int idProduto, double quantidade, double valor) {
        ProdutoDocumentoMovimentacao p = new ProdutoDocumentoMovimentacao();
        p.setFkProduto(idProduto);
        p.setDescricao("P" + idProduto);
        p.setQuantidade(quantidade);
        p.setValorUnitario(valor);
        p.setCustoUnitarioReal(valor);
        p.setDeposito(deposito);
        p.setDataValidade(new java.sql.Date(System.currentTimeMillis()));
        return p;
    }

    @Test
    void saidaBaixaSaldoRecusaExcessoEDevolveAoEstoque() throws Exception {
        int cli = cliente("SAIDA");
        int idLinha = entrada(cli, produto("DEFENSIVO")).get(0).getIdProdutoDocumentoMovimentacao();
        CadDocumentoMovimentacaoSaida cad = CadDocumentoMovimentacaoSaida.getInstance();
        cad.setNovoDocumentoSaida();
        cad.recebeIdCliente(cli);
        TableModel m = cad.tabelaProdutos.getModel();
        // Column 3 ticks the line and column 4 holds the quantity. 11 exceeds the 10 in stock, so
        // the exit is refused and the balance stays 10.
        m.setValueAt(true, 0, 3);
        m.setValueAt("11", 0, 4);
        invoca(cad, "btnGravarActionPerformed");
        assertTrue(Ambiente.mensagens.toString().contains("Verifique a quantidade da saída digitada"), Ambiente.mensagens::toString);
        assertEquals(10, saldo(idLinha), 0.001);

        m.setValueAt("4", 0, 4);
        // The confirmation dialog is answered with the option text "Confirmar".
        Ambiente.resposta = "Confirmar";
        invoca(cad, "btnGravarActionPerformed");
        // 10 − 4 = 6 left, and the exit cost is 4 × 5,00 = 20,00.
        assertEquals(6, saldo(idLinha), 0.001);
        int idSaida = cad.docGlobal.getIdDocumentoMovimentacaoSaida();
        assertEquals(20.0, cad.docGlobal.getCustoTotalSaida(), 0.001);

        // Returning 1 unit gives 6 + 1 = 7 in stock and lowers the exit cost to 20 − 5 = 15.
        cad.gravaDevolucaoParaEstoque(cad.listaProdutosSaida, List.of(1.0));
        assertEquals(7, saldo(idLinha), 0.001);
        assertEquals(15.0, DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(idSaida).getCustoTotalSaida(), 0.001);
        cad.setVisualizarDocumentoSaida(DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(idSaida));
        // Cancelling the exit puts the remaining 3 units back, so the balance returns to 10.
        cad.cancelaDocumentoSaida();
        assertEquals(10, saldo(idLinha), 0.001);
    }

    @Test
    void saidaNaoGravaComConfirmacaoFechada() throws Exception {
        int cli = cliente("FECHADA");
        int idLinha = entrada(cli, produto("FUNGICIDA")).get(0).getIdProdutoDocumentoMovimentacao();
        CadDocumentoMovimentacaoSaida cad = CadDocumentoMovimentacaoSaida.getInstance();
        cad.setNovoDocumentoSaida();
        cad.recebeIdCliente(cli);
        cad.tabelaProdutos.getModel().setValueAt(true, 0, 3);
        cad.tabelaProdutos.getModel().setValueAt("4", 0, 4);
        // A closed confirmation acts as a refusal, so nothing is written and the balance stays 10.
        Ambiente.resposta = javax.swing.JOptionPane.CLOSED_OPTION;
        invoca(cad, "btnGravarActionPerformed");
        assertEquals(10, saldo(idLinha), 0.001);
    }

    @Test
    void transferenciaPassaSaldoAoCedenteImprimeECancela() throws Exception {
        int sacado = cliente("SACADO T");
        int cedente = cliente("CEDENTE T");
        int idLinha = entrada(sacado, produto("OLEO")).get(0).getIdProdutoDocumentoMovimentacao();
        CadDocumentoMovimentacaoTransferencia cad = CadDocumentoMovimentacaoTransferencia.getInstance();
        cad.setNovaTransferencia();
        cad.recebeIdClienteSacado(sacado);
        cad.recebeIdClienteCedente(cedente);
        // The test deposit is appended to the combo and selected as the last item.
        cad.cmbDeposito.addItem(deposito + " - DEP");
        cad.cmbDeposito.setSelectedIndex(cad.cmbDeposito.getItemCount() - 1);

        ListaEstoqueClienteComSaldoTransferencia lista = ListaEstoqueClienteComSaldoTransferencia.getInstance();
        lista.carregaEstoque(sacado);
        TableModel estoqueSacado = ((javax.swing.JTable) campo(lista, "tabelaProdutosEstoque")).getModel();
        estoqueSacado.setValueAt(true, 0, 3);
        // 12 exceeds the sacado's 10, so the picker shows the quantity message and adds nothing to
        // the transfer.
        estoqueSacado.setValueAt("12", 0, 4);
        invoca(lista, "btnOkActionPerformed");
        assertTrue(Ambiente.mensagens.toString().contains("Verifique a quantidade da saída digitada"), Ambiente.mensagens::toString);
        assertTrue(cad.listaProdutos.isEmpty());
        // 3 units at 5.0 are added to the transfer directly instead. Saving leaves 10 − 3 = 7 for
        // the sacado and one line of 3 for the cedente.
        cad.recebeProdutoSaida(idLinha, 3, 5.0);
        cad.atualizaTabelaTransferencia();

        int id = cad.gravaTransferencia();
        assertEquals(7, saldo(idLinha), 0.001);
        List<ProdutoDocumentoMovimentacao> doCedente = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(cedente);
        assertEquals(1, doCedente.size());
        assertEquals(3, doCedente.get(0).getSaldo(), 0.001);
        File pdf = new File("comprovante_transferencia_produto.pdf");
        // The old PDF is deleted first, so pdfCompleto proves this run wrote the file.
        pdf.delete();
        cad.setVisualizarTransferencia(DAO.DAODocumentoTransferencia.listaDocumentoPorId(id));
        Control.GeradorPDF.geraComprovanteTransferenciaProduto(cad.docGlobal);
        assertTrue(pdfCompleto(pdf.getName()), Ambiente.mensagens::toString);

        // Cancelling the transfer must give the sacado back all 10 units and leave the cedente
        // with no balance.
        cad.cancelaTransferencia();
        assertEquals(10, saldo(idLinha), 0.001);
        assertTrue(DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(cedente).isEmpty());
    }

    @Test
    void emprestimoParcialmenteDevolvidoComComprovantes() throws Exception {
        int sacado = cliente("SACADO E");
        int cedente = cliente("CEDENTE E");
        int idProduto = produto("ARAME");
        int idLinha = entrada(sacado, idProduto).get(0).getIdProdutoDocumentoMovimentacao();
        CadEmprestimoProduto cad = CadEmprestimoProduto.getInstance();
        cad.setNovoEmprestimo();
        cad.recebeIdSacado(sacado);
        cad.recebeIdCedente(cedente);
        cad.cmbDeposito.addItem(deposito + " - DEP");
        cad.cmbDeposito.setSelectedIndex(cad.cmbDeposito.getItemCount() - 1);
        cad.jtDataPrevista.setDate(new Date());
        ProdutoEmprestimo item = new ProdutoEmprestimo();
        item.setFkProduto(idProduto);
        item.setFkProdutoMovimentacaoEntrada(idLinha);
        // Lending 6 units leaves the sacado 10 − 6 = 4 and gives the cedente a new line of 6.
        item.setQuantidadeEmprestada(6);
        item.setValorUnitarioEmprestimo(5);
        item.setDataValidade(new java.sql.Date(System.currentTimeMillis()));
        cad.recebeListaEmprestimo(new ArrayList<>(List.of(item)));
        new File("comprovante_emprestimo_produto.pdf").delete();
        Ambiente.resposta = "Confirmar";
        invoca(cad, "btnGravarActionPerformed");
        int id = cad.docGlobal.getIdEmprestimo();
        assertTrue(id > 0);
        assertTrue(pdfCompleto("comprovante_emprestimo_produto.pdf"), Ambiente.mensagens::toString);
        assertEquals(4, saldo(idLinha), 0.001);
        int linhaCedente = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(cedente).get(0).getIdProdutoDocumentoMovimentacao();
        assertEquals(6, saldo(linhaCedente), 0.001);

        // Return of 2 out of the cedente's stock, as CadDevolucaoEmprestimo saves it.
        DocumentoEmprestimo emprestimo = DAODocumentoEmprestimo.buscaDocumentoPorID(id);
        DevolucoesEmprestimo.getInstance().setVisualizarListaDevolucoesEmprestimo(emprestimo);
        CadDevolucaoEmprestimo dev = CadDevolucaoEmprestimo.getInstance();
        dev.docGlobal = emprestimo;
        dev.carregaComboDepositos();
        JComboBox<?> combo = (JComboBox<?>) campo(dev, "cmbDepositos");
        combo.setSelectedIndex(combo.getItemCount() - 1);
        ProdutoEmprestimo devolvido = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(id).get(0);
        // The return is taken from the cedente's line, so 2 returned leaves 6 − 2 = 4 there.
        devolvido.setFkProdutoMovimentacaoEntrada(linhaCedente);
        devolvido.setQuantidadeDevolvida(2);
        devolvido.setValorUnitarioEmprestimo(0); // the return picker carries no unit value
        dev.recebeListaDevolucaoEmprestimo(new ArrayList<>(List.of(devolvido)));
        new File("comprovante_devolucao_emprestimo_produto.pdf").delete();
        invoca(dev, "btnGravarActionPerformed");
        assertTrue(pdfCompleto("comprovante_devolucao_emprestimo_produto.pdf"), Ambiente.mensagens::toString);
        assertEquals(4, saldo(linhaCedente), 0.001);
        assertEquals(2, DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(id).get(0).getQuantidadeDevolvida(), 0.001);
        assertEquals(1, DAODocumentoDevolucaoEmprestimo.listaDevolucoesDoEmprestimo(id).size());
        assertEquals(deposito, DAODocumentoDevolucaoEmprestimo.listaDevolucoesDoEmprestimo(id).get(0).getFkDepositoCedente());
        assertTrue(DAOProdutoDocumentoMovimentacao.listaProdutosSaldoCliente(sacado).stream().allMatch(l -> l.getDeposito() == deposito));
        String descricao = DAODocumentoDevolucaoEmprestimo.listaDevolucoesDoEmprestimo(id).get(0).getIdDevolucaoEmprestimo() + "/DEVOLUÇÃO EMPREST.";
        // 10.0 is 2 units at the entry cost of 5,00, even though the returned item's unit value
        // was set to 0.
        assertEquals(10.0, DAODocumentoMovimentacaoSaida.listaDocumentoTransferenciaPorDescricao(descricao).getCustoTotalSaida(), 0.001);
        assertEquals(1, DevolucoesEmprestimo.getInstance().tabelaDevolucoes.getRowCount());
        // Only 2 of the 6 units have come back, so the loan is not marked as fully returned.
        assertEquals(0, DAODocumentoEmprestimo.buscaDocumentoPorID(id).getDevolucaoCompleta());

        // A loan with an active return cannot be cancelled.
        cad.setVisualizarDocumentoEmprestimo(DAODocumentoEmprestimo.buscaDocumentoPorID(id));
        // The log is cleared so the first message is the refusal to cancel.
        Ambiente.limpa();
        invoca(cad, "btnCancelarActionPerformed");
        assertTrue(Ambiente.mensagens.get(0).startsWith("Existem Devoluções ativas"));
        assertEquals(0, DAODocumentoEmprestimo.buscaDocumentoPorID(id).getStatus());
    }

    // The report closes the document (writing %%EOF) before it tries to open it.
    static boolean pdfCompleto(String nome) throws Exception {
        File f = new File(nome);
        // ISO-8859-1 turns each byte into one character, so binary PDF content decodes without
        // error. trim drops any line break after the %%EOF marker.
        return f.exists() && new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1").trim().endsWith("%%EOF");
    }

    static Object campo(Object alvo, String nome) throws Exception {
        java.lang.reflect.Field f = alvo.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(alvo);
    }

    @Test
    void osSeisRelatoriosDeEstoqueSaoGerados() throws Exception {
        int cli = cliente("RELATORIO");
        int idProduto = produto("CALCARIO");
        entrada(cli, idProduto);
        TelaEstoqueMovimentacao tela = TelaEstoqueMovimentacao.getInstance();
        tela.carregaComboCliente();
        tela.carregaComboMaterial();
        tela.carregaComboDepositos();
        tela.recebeClienteFornecedor(cli);
        // Material items have the form "id - description", so the test product is selected by that
        // exact text.
        tela.cmbMaterial.setSelectedItem(idProduto + " - CALCARIO " + UNICO);
        String[] arquivos = {"relatorio_produtos_em_estoque.pdf", "relatorio_resumo_movimentacao_produtos.pdf",
            "relatorio_historico_material.pdf", "relatorio_historico_material_detalhado.pdf",
            "relatorio_documento_movimentacao_entrada.pdf", "relatorio_documento_movimentacao_entrada_detalhado.pdf"};
        // The report at combo index i is expected to write arquivos[i]. Each file is deleted
        // first, so only a newly written, complete PDF passes.
        for (int i = 0; i < arquivos.length; i++) {
            new File(arquivos[i]).delete();
            tela.cmbRelatorio.setSelectedIndex(i);
            tela.geraRelatorio();
            String arquivo = arquivos[i];
            assertTrue(pdfCompleto(arquivo), () -> arquivo + Ambiente.mensagens);
        }
    }
}
