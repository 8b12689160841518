/*
 * Records a transfer of stock between two clients and lets a saved transfer be viewed, printed or
 * cancelled. The user picks the sacado, the cedente and optionally a fazenda, then fills items
 * from the sacado's entry lines that still have a balance. Lookup windows send their choices back
 * through the recebe methods. Saving writes the transfer, its items, an exit document that lowers
 * the source lines and, when the checkbox is set, an entry document built from copies of those
 * lines. listaProdutos and listaLinhasEntrada must stay index-aligned because the table and the
 * saved exit lines read both by the same index.
 */
package View;

import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAODocumentoTransferencia;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOProdutoDocumentoTransferencia;

import Model.Deposito;
import Model.DocumentoMovimentacao;
import Model.DocumentoMovimentacaoSaida;
import Model.DocumentoTransferencia;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.ProdutoDocumentoTransferencia;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Transfer of products from the sacado's stock to the cedente: a saída for the sacado and, when
 * asked, an entrada into the cedente's stock. Prints the receipt and can be cancelled.
 */
public class CadDocumentoMovimentacaoTransferencia extends javax.swing.JInternalFrame {

    /**
     * Single shared frame, created on the first getInstance call and kept afterwards because
     * closing only hides it.
     */
    private static CadDocumentoMovimentacaoTransferencia instance = null;

    /**
     * Adds the frame to Principal's desktop only when creating it, so later calls reuse the same
     * window with whatever state it holds.
     */
    public static CadDocumentoMovimentacaoTransferencia getInstance() {
        if (instance == null) {
            instance = new CadDocumentoMovimentacaoTransferencia();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Needs the frame to be inside a desktop pane already, which getInstance guarantees.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        // Shrinks a dimension only when the desktop is smaller than the frame. For example, with
        // an 800x600 desktop and a 950x500 frame, the width becomes 720 and the height stays 500,
        // and the frame is placed at (40, 50).
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * The transfer currently shown; print and cancel act on it, and it holds no id until a saved
     * document is loaded into it.
     */
    DocumentoTransferencia docGlobal = new DocumentoTransferencia();
    /**
     * Items in table order; entry i pairs with entry i of listaLinhasEntrada.
     */
    List<ProdutoDocumentoTransferencia> listaProdutos = new ArrayList<>();
    // Entry line each item is drawn from, same order as listaProdutos.
    List<ProdutoDocumentoMovimentacao> listaLinhasEntrada = new ArrayList<>();
    /**
     * Zero means nothing is chosen; the button handlers and the save validation test for zero.
     */
    int idSacado, idCedente, idFazendaCedente;

    JLabel lbCodigo = new JLabel("..."), lbStatus = new JLabel("NOVO");
    JTextField jtSacado = new JTextField(), jtCedente = new JTextField(), jtFazenda = new JTextField(), jtObservacao = new JTextField();
    JButton btnSacado = new JButton("..."), btnCedente = new JButton("..."), btnFazenda = new JButton("...");
    JComboBox<String> cmbDeposito = new JComboBox<>(), cmbTipo = new JComboBox<>();
    JDateChooser jtData = new JDateChooser();
    JCheckBox chkEntradaCedente = new JCheckBox("Dar entrada no estoque do Cedente", true);
    JTable tabelaProdutos = new JTable();
    JButton btnAddProdutos = new JButton("Adicionar Produtos"), btnRemover = new JButton("Remover Produto"), btnGravar = new JButton("Gravar"),
            btnImprimir = new JButton("Imprimir Comprovante"), btnCancelar = new JButton("Cancelar Transferência"), btnFechar = new JButton("Fechar");

    /**
     * Adds a label and its field, so in the four-column grid each call fills two cells and two
     * fields share a row.
     */
    private void campo(JPanel painel, String rotulo, JComponent c) {
        painel.add(new JLabel(rotulo));
        painel.add(c);
    }

    /**
     * Makes the text read-only, so the value changes only through the lookup opened by the button.
     */
    private JPanel comBotao(JTextField texto, JButton botao) {
        JPanel p = new JPanel(new BorderLayout());
        texto.setEditable(false);
        p.add(texto, BorderLayout.CENTER);
        p.add(botao, BorderLayout.EAST);
        return p;
    }

    public CadDocumentoMovimentacaoTransferencia() {
        setTitle("Transferência de Produtos");
        setClosable(true);
        setResizable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jtObservacao.setDocument(new UpperCaseDocument());
        // Adds the codes 0 to 3 in order, so the selected index equals the tipo code that
        // gravaTransferencia stores.
        for (int tipo = 0; tipo <= 3; tipo++) {
            cmbTipo.addItem(TelaEstoqueMovimentacao.defineTipoDocumentoTransferencia(tipo));
        }
        btnSacado.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorSacadoTransferencia());
        btnCedente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorCedenteTransferencia());
        // The fazenda search is filtered by the cedente, so it cannot run before a cedente is
        // chosen.
        btnFazenda.addActionListener(e -> {
            if (idCedente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Cedente!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaClienteCedenteTransferencia(idCedente);
            }
        });
        // The stock list is loaded for the sacado; each row it returns arrives through
        // recebeProdutoSaida.
        btnAddProdutos.addActionListener(e -> {
            if (idSacado == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Sacado!");
            } else {
                ListaEstoqueClienteComSaldoTransferencia.getInstance().carregaEstoque(idSacado);
                ListaEstoqueClienteComSaldoTransferencia.getInstance().setVisible(true);
            }
        });
        // Removes the same index from both lists to keep them aligned. The table model is rebuilt
        // only afterwards, so getSelectedRow returns the same row for both removals.
        btnRemover.addActionListener(e -> {
            if (tabelaProdutos.getSelectedRow() >= 0) {
                listaProdutos.remove(tabelaProdutos.getSelectedRow());
                listaLinhasEntrada.remove(tabelaProdutos.getSelectedRow());
                atualizaTabelaTransferencia();
            }
        });
        btnGravar.addActionListener(e -> btnGravarActionPerformed());
        // Prints whatever docGlobal holds; the button is shown only while viewing a saved
        // transfer.
        btnImprimir.addActionListener(e -> GeradorPDF.geraComprovanteTransferenciaProduto(docGlobal));
        btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
        // Hides rather than disposes, so getInstance keeps returning this frame.
        btnFechar.addActionListener(e -> hide());

        JPanel cabecalho = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecalho.add(new JLabel("Código: "));
        cabecalho.add(lbCodigo);
        cabecalho.add(new JLabel("     Status: "));
        cabecalho.add(lbStatus);

        // Any number of rows, four columns; seven label/field pairs plus the checkbox take 15
        // cells.
        JPanel dados = new JPanel(new GridLayout(0, 4, 5, 3));
        campo(dados, "Sacado (origem):", comBotao(jtSacado, btnSacado));
        campo(dados, "Cedente (destino):", comBotao(jtCedente, btnCedente));
        campo(dados, "Fazenda Cedente:", comBotao(jtFazenda, btnFazenda));
        campo(dados, "Depósito Cedente:", cmbDeposito);
        campo(dados, "Tipo:", cmbTipo);
        campo(dados, "Data:", jtData);
        campo(dados, "Observação:", jtObservacao);
        dados.add(chkEntradaCedente);

        JPanel norte = new JPanel(new BorderLayout());
        norte.add(cabecalho, BorderLayout.NORTH);
        norte.add(dados, BorderLayout.CENTER);
        JPanel botoesProdutos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoesProdutos.add(btnAddProdutos);
        botoesProdutos.add(btnRemover);
        norte.add(botoesProdutos, BorderLayout.SOUTH);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnImprimir);
        botoes.add(btnCancelar);
        botoes.add(btnGravar);
        botoes.add(btnFechar);

        getContentPane().add(norte, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(950, 500);
    }

    // Case 47: the client whose stock the products leave.
    public void recebeIdClienteSacado(int id) {
        idSacado = id;
        jtSacado.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        // Items are drawn from the previous sacado's stock, so choosing a sacado discards them.
        listaProdutos.clear();
        listaLinhasEntrada.clear();
        atualizaTabelaTransferencia();
    }

    // Case 48.
    public void recebeIdClienteCedente(int id) {
        idCedente = id;
        jtCedente.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        // The fazenda belongs to the previous cedente, so it is reset along with its text.
        idFazendaCedente = 0;
        jtFazenda.setText("");
    }

    // Case 49.
    public void recebeIdFazendaClienteCedente(int id) {
        idFazendaCedente = id;
        // The fazenda name is resolved with both the fazenda id and the current cedente id.
        jtFazenda.setText(id + " - " + TelaEstoqueMovimentacao.nomeFazenda(id, idCedente));
    }

    // One checked row of ListaEstoqueClienteComSaldoTransferencia; the entry line is read again for
    // product, description and deposit.
    public void recebeProdutoSaida(int idProdutoDocumentoMovimentacao, double quantidade, double custoUnitario) {
        // Quantity and unit cost come from the stock list. fkProdutoDocumentoMovEntrada ties the
        // item to the source entry line that saving reduces and cancelling restores.
        ProdutoDocumentoTransferencia p = new ProdutoDocumentoTransferencia();
        p.setFkProdutoDocumentoMovEntrada(idProdutoDocumentoMovimentacao);
        p.setQuantidadeTransferida(quantidade);
        p.setValorUnitarioTransferencia(custoUnitario);
        listaProdutos.add(p);
        // Reads the source line once per item and keeps it at the matching index, for the table
        // and for the exit line's origin number.
        listaLinhasEntrada.add(DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(idProdutoDocumentoMovimentacao));
    }

    /**
     * Rebuilds the model from both lists on every call. The total column is quantity times unit
     * cost; for example, 2.5 at 10.00 gives 25.00, formatted with df2.
     */
    public void atualizaTabelaTransferencia() {
        DefaultTableModel model = TelaEstoqueMovimentacao.modelo("Código", "Descrição", "QNT Transferida", "Custo UN(R$)", "Custo Total(R$)", "Depósito", "Nº Documento");
        for (int i = 0; i < listaProdutos.size(); i++) {
            ProdutoDocumentoTransferencia p = listaProdutos.get(i);
            ProdutoDocumentoMovimentacao linha = listaLinhasEntrada.get(i);
            model.addRow(new Object[]{linha.getFkProduto(), linha.getDescricao(),
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getQuantidadeTransferida())),
                TelaEstoqueMovimentacao.df2.format(p.getValorUnitarioTransferencia()),
                TelaEstoqueMovimentacao.df2.format(p.getQuantidadeTransferida() * p.getValorUnitarioTransferencia()),
                DAODeposito.listaPorID(linha.getDeposito()).getDescricao(), linha.getNumeroSerieDocumento()});
        }
        // setModel replaces the columns, so the description column's width has to be set again
        // after each rebuild.
        tabelaProdutos.setModel(model);
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    /**
     * True is edit mode: inputs are enabled and Gravar is visible while print and cancel are
     * hidden. False is the reverse.
     */
    void habilitarCampos(boolean habilitar) {
        for (JComponent c : new JComponent[]{btnSacado, btnCedente, btnFazenda, cmbDeposito, cmbTipo, jtData, jtObservacao, chkEntradaCedente, btnAddProdutos, btnRemover}) {
            c.setEnabled(habilitar);
        }
        btnGravar.setVisible(habilitar);
        btnImprimir.setVisible(!habilitar);
        btnCancelar.setVisible(!habilitar);
    }

    /**
     * "Selecione" at index 0 is the no-deposit choice that validation rejects with index <= 0. The
     * other entries read "id - descrição" and are turned back into an id by
     * TelaEstoqueMovimentacao.idDoCombo.
     */
    void carregaComboDepositos() {
        cmbDeposito.removeAllItems();
        cmbDeposito.addItem("Selecione");
        for (Deposito d : DAODeposito.listaTodos()) {
            cmbDeposito.addItem(d.getId() + " - " + d.getDescricao());
        }
    }

    /**
     * Resets every field and both lists, enables editing and shows the frame.
     */
    public void setNovaTransferencia() {
        docGlobal = new DocumentoTransferencia();
        idSacado = idCedente = idFazendaCedente = 0;
        jtSacado.setText("");
        jtCedente.setText("");
        jtFazenda.setText("");
        jtObservacao.setText("");
        jtData.setDate(new Date());
        cmbTipo.setSelectedIndex(0);
        chkEntradaCedente.setSelected(true);
        carregaComboDepositos();
        // Assigns new lists instead of clearing them, so the list previously referenced is left
        // untouched.
        listaProdutos = new ArrayList<>();
        listaLinhasEntrada = new ArrayList<>();
        atualizaTabelaTransferencia();
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        habilitarCampos(true);
        setVisible(true);
    }

    /**
     * Starts from a clean form, then replays the lookup callbacks to fill the texts. The order
     * matters: recebeIdClienteSacado clears the items, so they are loaded later, and
     * recebeIdClienteCedente clears the fazenda, so the fazenda comes after it.
     */
    public void setVisualizarTransferencia(DocumentoTransferencia d) {
        setNovaTransferencia();
        docGlobal = d;
        recebeIdClienteSacado(d.getFkSacado());
        recebeIdClienteCedente(d.getFkCedente());
        // Zero means the transfer was saved without a fazenda.
        if (d.getFkFazendaCedente() != 0) {
            recebeIdFazendaClienteCedente(d.getFkFazendaCedente());
        }
        Pesagem.selecionaCombo(cmbDeposito, d.getFkDeposito());
        cmbTipo.setSelectedItem(TelaEstoqueMovimentacao.defineTipoDocumentoTransferencia(d.getTipo()));
        jtData.setDate(d.getDataTransferencia());
        jtObservacao.setText(d.getObservacao());
        // The flag is stored as 1 or 0.
        chkEntradaCedente.setSelected(d.getEntradaEstoqueCedente() == 1);
        for (ProdutoDocumentoTransferencia p : DAOProdutoDocumentoTransferencia.listaProdutoSaidaPorIdDocumento(d.getIdTransferencia())) {
            listaProdutos.add(p);
            listaLinhasEntrada.add(DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(p.getFkProdutoDocumentoMovEntrada()));
        }
        atualizaTabelaTransferencia();
        lbCodigo.setText(d.getIdTransferencia() + "");
        lbStatus.setText(TelaEstoqueMovimentacao.status(d.getStatus()));
        // Status 0 shows in green; any other status shows in red.
        lbStatus.setForeground(d.getStatus() == 0 ? new Color(0, 153, 0) : Color.RED);
        habilitarCampos(false);
        // Cancel and print stay usable only for status 0, so a cancelled transfer can be neither
        // printed nor cancelled again.
        btnCancelar.setEnabled(d.getStatus() == 0);
        btnImprimir.setEnabled(d.getStatus() == 0);
    }

    /**
     * Collects every problem before showing them together. For example, no sacado and an empty
     * list give a two-line message.
     */
    private void btnGravarActionPerformed() {
        String validacao = "";
        if (idSacado == 0) {
            validacao = validacao + "Informe o Sacado!\n";
        }
        if (idCedente == 0) {
            validacao = validacao + "Informe o Cedente!\n";
        }
        // The deposit is required only when an entry into the cedente's stock is requested.
        if (chkEntradaCedente.isSelected() && cmbDeposito.getSelectedIndex() <= 0) {
            validacao = validacao + "Informe o Depósito para dar entrada no Estoque do Cedente!\n";
        }
        if (jtData.getDate() == null) {
            validacao = validacao + "Informe a Data da Transferência!\n";
        }
        if (listaProdutos.isEmpty()) {
            validacao = validacao + "Selecione pelo menos um produto a ser transferido!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar essa Transferência?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Only Confirmar (0) proceeds; Cancelar or closing the dialog (-1) aborts.
        if (opcao != 0) {
            return;
        }
        int id;
        try {
            // A ParseException comes from the date conversion in gravaTransferencia, and nothing
            // else is reported in that case.
            id = gravaTransferencia();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Data inválida: " + ex);
            return;
        }
        // A non-positive id covers a failed transfer save and also the exit-document failure, for
        // which gravaTransferencia returns 0.
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Transferência!\nEntre em contato com o suporte!");
            return;
        }
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE TRANSFERÊNCIA Nº: " + id + "\nGravado com sucesso!");
        // Reloads the saved transfer from the database, so the form shows its stored state and
        // docGlobal gets the id used by print and cancel.
        setVisualizarTransferencia(DAODocumentoTransferencia.listaDocumentoPorId(id));
        // Refreshes the main stock screen, since saving touches transfer, exit and entry documents
        // and the balances.
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosTransferencia();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
        int opcao2 = JOptionPane.showOptionDialog(null, "Deseja Imprimir o comprovante de Transferência?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Only the Cancelar choice (1) skips printing; closing the dialog returns -1 and still
        // prints.
        if (opcao2 == 1) {
            return;
        }
        GeradorPDF.geraComprovanteTransferenciaProduto(docGlobal);
    }

    /**
     * Saves the transfer and its items, a saída from the sacado's entry lines and, when chosen, an
     * entrada for the cedente. Both generated documents carry "<id>/TRANSFERÊNCIA", which the
     * cancel looks them up by.
     */
    int gravaTransferencia() throws ParseException {
        DocumentoTransferencia d = new DocumentoTransferencia();
        d.setFkSacado(idSacado);
        d.setFkCedente(idCedente);
        d.setFkFazendaCedente(idFazendaCedente);
        // The deposit id is taken from the combo even when the checkbox is off.
        d.setFkDeposito(TelaEstoqueMovimentacao.idDoCombo(cmbDeposito));
        // The combo index is the tipo code because the combo was filled with codes 0 to 3 in
        // order.
        d.setTipo(cmbTipo.getSelectedIndex());
        d.setDataTransferencia(TelaEstoqueMovimentacao.dataBanco(jtData.getDate()));
        d.setIdUsuarioCriacao(Principal.getInstance().usuario.getId());
        d.setObservacao(jtObservacao.getText());
        d.setStatus(0);
        d.setEntradaEstoqueCedente(chkEntradaCedente.isSelected() ? 1 : 0);
        // The header is saved first because its id goes into the items and into the text that
        // links the generated documents.
        int id = DAODocumentoTransferencia.salva(d);
        if (id <= 0) {
            // Returns the non-positive id without writing anything else.
            return id;
        }
        double custoTotal = 0;
        // Links each item to the new transfer and sums its cost. For example, 3 × 4.50 plus 2 ×
        // 10.00 gives a total of 33.50.
        for (ProdutoDocumentoTransferencia p : listaProdutos) {
            p.setFkDocumentoTransferencia(id);
            DAOProdutoDocumentoTransferencia.salva(p);
            custoTotal = custoTotal + p.getQuantidadeTransferida() * p.getValorUnitarioTransferencia();
        }
        // Both generated documents use today as the posting date and the transfer date as the
        // movement date.
        Date hoje = TelaEstoqueMovimentacao.dataBanco(new Date());

        DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
        docSaida.setFkClienteSaida(idSacado);
        docSaida.setDataSaida(d.getDataTransferencia());
        docSaida.setDataLancamento(hoje);
        docSaida.setIdUsuarioSaida(d.getIdUsuarioCriacao());
        docSaida.setObservacao("CÓDIGO DO DOCUMENTO DE TRANSFERÊNCIA: " + id + "\n" + d.getObservacao());
        docSaida.setCustoTotalSaida(custoTotal);
        // This description is the key that cancelaTransferencia uses to find the exit document.
        docSaida.setDescricao(id + "/TRANSFERÊNCIA");
        docSaida.setStatus(0);
        int idSaida = DAODocumentoMovimentacaoSaida.salva(docSaida);
        // If the exit document fails, the transfer is marked cancelled and 0 is returned, so the
        // caller shows its error. Items already saved stay linked to that cancelled transfer.
        if (idSaida <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Saída!\nEntre em contato com o suporte!");
            DAODocumentoTransferencia.alteraStatusCancelado(id);
            return 0;
        } else {
            // Index i reads the matching source line for the origin document number, which relies
            // on the two lists being aligned.
            for (int i = 0; i < listaProdutos.size(); i++) {
                ProdutoDocumentoTransferencia p = listaProdutos.get(i);
                ProdutoDocumentoMovimentacaoSaida produtoSaida = new ProdutoDocumentoMovimentacaoSaida();
                produtoSaida.setFkProdutoDocumentoMovimentacao(p.getFkProdutoDocumentoMovEntrada());
                produtoSaida.setFkDocumentoMovimentacaoSaida(idSaida);
                produtoSaida.setQuantidadeRetirada(p.getQuantidadeTransferida());
                produtoSaida.setCustoUnitario(p.getValorUnitarioTransferencia());
                produtoSaida.setCustoTotalProduto(p.getQuantidadeTransferida() * p.getValorUnitarioTransferencia());
                produtoSaida.setDocumentoOrigem(listaLinhasEntrada.get(i).getNumeroSerieDocumento());
                DAOProdutoDocumentoMovimentacaoSaida.salva(produtoSaida);
                // Lowers the source entry line's balance by the transferred amount; cancelling
                // gives it back through estornaRetiradaEstoque.
                DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getFkProdutoDocumentoMovEntrada(), p.getQuantidadeTransferida());
            }
        }

        // Uses the saved flag rather than the checkbox, so this matches what cancellation checks
        // later.
        if (d.getEntradaEstoqueCedente() == 1) {
            DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
            // The sacado is recorded as the supplier and the cedente as the client of the new
            // entry.
            docEntrada.setFkFornecedor(idSacado);
            docEntrada.setFkCliente(idCedente);
            docEntrada.setFkFazenda(idFazendaCedente);
            docEntrada.setDataEmissaoDocumento(d.getDataTransferencia());
            docEntrada.setDataSaidaDocumento(d.getDataTransferencia());
            docEntrada.setDataLancamentoSistema(hoje);
            docEntrada.setCFOPDocumento("5152");
            // Same text as the exit description; cancellation finds this entry by it.
            docEntrada.setNumeroSerieDocumento(id + "/TRANSFERÊNCIA");
            docEntrada.setValorTotalProdutos(custoTotal);
            docEntrada.setValorTotalNota(custoTotal);
            docEntrada.setIdUsuarioGravacao(d.getIdUsuarioCriacao());
            docEntrada.setInformacoesComplementares("CÓDIGO DO DOCUMENTO DE TRANSFERÊNCIA: " + id + "\n" + d.getObservacao());
            int idEntrada = DAODocumentoMovimentacao.salva(docEntrada);
            // A failed entry only shows a warning. The transfer id is still returned and the exit
            // document stays in effect.
            if (idEntrada <= 0) {
                JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Entrada!\nEntre em contato com o suporte!");
            } else {
                for (int i = 0; i < listaProdutos.size(); i++) {
                    // The source line is copied, so lot and validity carry over; the taxes do not.
                    ProdutoDocumentoMovimentacao linha = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(listaProdutos.get(i).getFkProdutoDocumentoMovEntrada());
                    linha.setQuantidade(listaProdutos.get(i).getQuantidadeTransferida());
                    linha.setSaldo(listaProdutos.get(i).getQuantidadeTransferida());
                    // Points the copied line at the new entry document and, below, at the
                    // cedente's deposit.
                    linha.setFkCodigoMovimentacao(idEntrada);
                    linha.setNumeroSerieDocumento(docEntrada.getNumeroSerieDocumento());
                    linha.setDeposito(d.getFkDeposito());
                    linha.setValorUnitario(listaProdutos.get(i).getValorUnitarioTransferencia());
                    linha.setCustoUnitarioReal(listaProdutos.get(i).getValorUnitarioTransferencia());
                    linha.setBaseIcms(0.00);
                    linha.setValorIcms(0.00);
                    linha.setValorIpi(0.00);
                    linha.setAlicotaIcms(0.00);
                    linha.setAlicotaIpi(0.00);
                    linha.setBaseIcmsSubstituicao(0.00);
                    linha.setValorIcmsSubstituicao(0.00);
                    linha.setValorIss(0.00);
                    linha.setFrete(0.00);
                    linha.setOutrasDespesas(0.00);
                    linha.setDesconto(0.00);
                    DAOProdutoDocumentoMovimentacao.salva(linha);
                }
            }
        }
        return id;
    }

    /**
     * Cancellation is refused when the cedente's entry already has exit documents linked to it,
     * because removing that entry would no longer match what was taken out.
     */
    private void btnCancelarActionPerformed() {
        // The lookup runs even without an entry, but its result is used only when the saved flag
        // is 1.
        DocumentoMovimentacao docEntrada = DAODocumentoMovimentacao.listaDocumentoPorNumSerieDocumento(docGlobal.getIdTransferencia() + "/TRANSFERÊNCIA");
        if (docGlobal.getEntradaEstoqueCedente() == 1 && docEntrada != null
                && !DAODocumentoMovimentacaoSaida.listaDocumentosSaidaVinculadoAoDocumentoEntrada(docEntrada.getIdMovimentacao()).isEmpty()) {
            JOptionPane.showMessageDialog(null, "O Cedente já retirou produtos desta Transferência!\nCancele primeiro as saídas vinculadas!");
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja CANCELAR esta Transferência?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        cancelaTransferencia();
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE TRANSFERÊNCIA Nº: " + docGlobal.getIdTransferencia() + " CANCELADO com sucesso!");
        // Reloading shows the new status, which disables print and cancel.
        setVisualizarTransferencia(DAODocumentoTransferencia.listaDocumentoPorId(docGlobal.getIdTransferencia()));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosTransferencia();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    // Cancels the transfer, gives the sacado's quantities back and removes the cedente's entrada.
    void cancelaTransferencia() {
        // Built the same way as in gravaTransferencia, so it finds both generated documents.
        String descricao = docGlobal.getIdTransferencia() + "/TRANSFERÊNCIA";
        // The transfer is marked cancelled first. If the exit document is not found, only a
        // message follows and the transfer stays cancelled.
        DAODocumentoTransferencia.alteraStatusCancelado(docGlobal.getIdTransferencia());
        DocumentoMovimentacaoSaida docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoTransferenciaPorDescricao(descricao);
        if (docSaida != null && docSaida.getIdDocumentoMovimentacaoSaida() > 0) {
            DAODocumentoMovimentacaoSaida.alteraStatusParaCancelado(docSaida.getIdDocumentoMovimentacaoSaida());
            // Each exit line's quantity goes back to the source entry line it came from.
            for (ProdutoDocumentoMovimentacaoSaida p : DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(docSaida.getIdDocumentoMovimentacaoSaida())) {
                DAOProdutoDocumentoMovimentacao.estornaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), p.getQuantidadeRetirada());
            }
        } else {
            JOptionPane.showMessageDialog(null, "DOCUMENTO DE SAÍDA NÃO ENCONTRADO!\nENTRE EM CONTATO COM O SUPORTE!");
        }
        if (docGlobal.getEntradaEstoqueCedente() == 1) {
            DocumentoMovimentacao docEntrada = DAODocumentoMovimentacao.listaDocumentoPorNumSerieDocumento(descricao);
            if (docEntrada != null && docEntrada.getIdMovimentacao() > 0) {
                DAODocumentoMovimentacao.alteraStatus(docEntrada.getIdMovimentacao());
                for (ProdutoDocumentoMovimentacao p : DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(docEntrada.getIdMovimentacao())) {
                    // Takes each entry line's current balance out through the same call used for
                    // the exit. For example, a line with balance 30 is lowered by 30.
                    DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getIdProdutoDocumentoMovimentacao(), p.getSaldo());
                }
            } else {
                JOptionPane.showMessageDialog(null, "DOCUMENTO DE ENTRADA NÃO ENCONTRADO!");
            }
        }
    }
}
