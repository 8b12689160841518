/*
 * Records a product loan in a single internal frame reused across openings. Sacado, cedente and
 * fazenda arrive through the recebeId methods and products through recebeListaEmprestimo.
 * setNovoEmprestimo opens the frame editable with an empty loan, and
 * setVisualizarDocumentoEmprestimo shows a saved one read-only. Saving goes through
 * btnGravarActionPerformed to gravaEmprestimo, which writes the loan, its items and the chosen
 * stock documents. Cancelling blocks while active returns exist, then estornaEstoqueEmprestimo
 * reverses those documents, found by the shared "<id>/EMPRÉSTIMO" text. docGlobal and
 * listaProdutos hold the state that printing, returns, cancel and the table all read.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoDevolucaoEmprestimo;
import DAO.DAODocumentoEmprestimo;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOProdutoEmprestimo;

import Model.Deposito;
import Model.DocumentoEmprestimo;
import Model.DocumentoMovimentacao;
import Model.DocumentoMovimentacaoSaida;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.ProdutoEmprestimo;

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
 * Loan of products from the sacado to the cedente: optionally a saída from the sacado's stock
 * and an entrada into the cedente's stock. Returns are kept in DevolucoesEmprestimo.
 */
public class CadEmprestimoProduto extends javax.swing.JInternalFrame {

    /**
     * Single shared frame, created on first use and added to the main desktop pane only then.
     */
    private static CadEmprestimoProduto instance = null;

    /**
     * The frame hides on close, so every later call returns the same frame with its last state
     * until setNovoEmprestimo or setVisualizarDocumentoEmprestimo refills it.
     */
    public static CadEmprestimoProduto getInstance() {
        if (instance == null) {
            instance = new CadEmprestimoProduto();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Each dimension larger than the desktop shrinks to 90% of the desktop, then the frame is
     * centred. Example: desktop 800x600 and frame 1000x500 give width 720 and height 500, placed
     * at (40, 50). It needs the frame to be on a desktop, which getInstance ensures.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Loan on screen: a fresh object in new mode, the saved document in view mode; print,
     * Devoluções and cancel all act on it.
     */
    DocumentoEmprestimo docGlobal = new DocumentoEmprestimo();
    /**
     * Items in table order, so a selected row index is used directly as the list index.
     */
    List<ProdutoEmprestimo> listaProdutos = new ArrayList<>();
    /**
     * Zero means not chosen; the validation and the fazenda and product buttons test for zero.
     */
    int idSacado, idCedente, idFazendaCedente;

    JLabel lbCodigo = new JLabel("..."), lbStatus = new JLabel("NOVO"), lbDevolucao = new JLabel("");
    JTextField jtSacado = new JTextField(), jtCedente = new JTextField(), jtFazenda = new JTextField(), jtDescricao = new JTextField();
    JButton btnSacado = new JButton("..."), btnCedente = new JButton("..."), btnFazenda = new JButton("...");
    JComboBox<String> cmbDeposito = new JComboBox<>();
    JDateChooser jtDataEmprestimo = new JDateChooser(), jtDataPrevista = new JDateChooser();
    JCheckBox chkSaidaSacado = new JCheckBox("Saída do estoque do Sacado", true), chkEntradaCedente = new JCheckBox("Entrada no estoque do Cedente", true);
    JTable tabelaProdutos = new JTable();
    JButton btnAddProdutos = new JButton("Adicionar Produtos"), btnRemover = new JButton("Remover Produto"), btnGravar = new JButton("Gravar"),
            btnImprimir = new JButton("Imprimir Comprovante"), btnDevolucoes = new JButton("Devoluções"),
            btnCancelar = new JButton("Cancelar Empréstimo"), btnFechar = new JButton("Fechar");

    /**
     * Adds a label and its component as two consecutive grid cells, so the 4-column grid holds two
     * fields per row.
     */
    private void campo(JPanel painel, String rotulo, JComponent c) {
        painel.add(new JLabel(rotulo));
        painel.add(c);
    }

    /**
     * The text is made read-only so the id and name can only come from the search button's pick.
     */
    private JPanel comBotao(JTextField texto, JButton botao) {
        JPanel p = new JPanel(new BorderLayout());
        texto.setEditable(false);
        p.add(texto, BorderLayout.CENTER);
        p.add(botao, BorderLayout.EAST);
        return p;
    }

    /**
     * Builds the layout and listeners only; no data is loaded until setNovoEmprestimo or
     * setVisualizarDocumentoEmprestimo runs.
     */
    public CadEmprestimoProduto() {
        setTitle("Empréstimo de Produtos");
        setClosable(true);
        setResizable(true);
        // Hiding instead of disposing keeps the singleton usable after the user closes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jtDescricao.setDocument(new UpperCaseDocument());
        btnSacado.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesSacadoCadEmprestimo());
        btnCedente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesCedenteCadEmprestimo());
        // The fazenda search is filtered by the cedente's id, so it is refused while idCedente is
        // still 0.
        btnFazenda.addActionListener(e -> {
            if (idCedente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Cedente!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaClienteCedenteEmprestimo(idCedente);
            }
        });
        // Items picked from the sacado's stock and from the catalogue are read differently, so a
        // change of origin empties the list.
        chkSaidaSacado.addActionListener(e -> {
            listaProdutos.clear();
            atualizaTabelaProdutos();
        });
        // With the saída chosen, the picker offers only the sacado's stock and so needs the
        // sacado; otherwise it lists every registered product.
        btnAddProdutos.addActionListener(e -> {
            if (chkSaidaSacado.isSelected() && idSacado == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Sacado!");
            } else if (chkSaidaSacado.isSelected()) {
                ListaProdutosEmprestimo.getInstance().setListaProdutosEmEstoque(idSacado);
            } else {
                ListaProdutosEmprestimo.getInstance().setListaTodosProdutosCadastrados();
            }
        });
        // Does nothing when no row is selected, since getSelectedRow then returns -1.
        btnRemover.addActionListener(e -> {
            if (tabelaProdutos.getSelectedRow() >= 0) {
                listaProdutos.remove(tabelaProdutos.getSelectedRow());
                atualizaTabelaProdutos();
            }
        });
        btnGravar.addActionListener(e -> btnGravarActionPerformed());
        // Prints docGlobal; the button is only visible in view mode.
        btnImprimir.addActionListener(e -> GeradorPDF.geraComprovanteEmprestimoProduto(docGlobal));
        btnDevolucoes.addActionListener(e -> {
            DevolucoesEmprestimo.getInstance().setVisualizarListaDevolucoesEmprestimo(docGlobal);
            DevolucoesEmprestimo.getInstance().setPosicao();
        });
        btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
        // Only hides the frame; the fields keep their values until the next setNovoEmprestimo.
        btnFechar.addActionListener(e -> hide());

        JPanel cabecalho = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecalho.add(new JLabel("Código: "));
        cabecalho.add(lbCodigo);
        cabecalho.add(new JLabel("     Status: "));
        cabecalho.add(lbStatus);
        cabecalho.add(new JLabel("     "));
        cabecalho.add(lbDevolucao);

        // Zero rows lets the grid grow: seven label/field pairs plus two checkboxes fill 16 cells,
        // four rows of four.
        JPanel dados = new JPanel(new GridLayout(0, 4, 5, 3));
        campo(dados, "Sacado:", comBotao(jtSacado, btnSacado));
        campo(dados, "Cedente:", comBotao(jtCedente, btnCedente));
        campo(dados, "Fazenda Cedente:", comBotao(jtFazenda, btnFazenda));
        campo(dados, "Depósito Cedente:", cmbDeposito);
        campo(dados, "Data Empréstimo:", jtDataEmprestimo);
        campo(dados, "Previsão Devolução:", jtDataPrevista);
        campo(dados, "Descrição:", jtDescricao);
        dados.add(chkSaidaSacado);
        dados.add(chkEntradaCedente);

        JPanel norte = new JPanel(new BorderLayout());
        norte.add(cabecalho, BorderLayout.NORTH);
        norte.add(dados, BorderLayout.CENTER);
        JPanel botoesProdutos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoesProdutos.add(btnAddProdutos);
        botoesProdutos.add(btnRemover);
        norte.add(botoesProdutos, BorderLayout.SOUTH);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnDevolucoes);
        botoes.add(btnImprimir);
        botoes.add(btnCancelar);
        botoes.add(btnGravar);
        botoes.add(btnFechar);

        getContentPane().add(norte, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(1000, 500);
    }

    // Case 50.
    public void recebeIdSacado(int id) {
        idSacado = id;
        // Shows "id - name", e.g. "12 - " followed by the name looked up for 12.
        jtSacado.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        // Items taken from the sacado's stock belong to that sacado, so a new sacado drops them;
        // catalogue items are kept.
        if (chkSaidaSacado.isSelected()) {
            listaProdutos.clear();
            atualizaTabelaProdutos();
        }
    }

    // Case 51.
    public void recebeIdCedente(int id) {
        // The fazenda belongs to the cedente, so changing the cedente clears any fazenda already
        // chosen.
        idCedente = id;
        jtCedente.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        idFazendaCedente = 0;
        jtFazenda.setText("");
    }

    // Case 52.
    public void recebeIdFazenda(int id) {
        idFazendaCedente = id;
        // The name is looked up with idCedente, so the cedente must be set first.
        jtFazenda.setText(id + " - " + TelaEstoqueMovimentacao.nomeFazenda(id, idCedente));
    }

    // The picker's list is its own field and is cleared on its next open, so the items are copied.
    public void recebeListaEmprestimo(List<ProdutoEmprestimo> lista) {
        // Appends, so repeated picks add up and the same product can appear on several rows.
        listaProdutos.addAll(lista);
        atualizaTabelaProdutos();
    }

    /**
     * Rebuilds the model from listaProdutos on every change instead of editing rows in place.
     */
    void atualizaTabelaProdutos() {
        DefaultTableModel model = TelaEstoqueMovimentacao.modelo("Código", "Descrição", "QNT Emprestada", "QNT Devolvida", "Custo UN(R$)", "Custo Total(R$)", "Lote", "Validade");
        for (ProdutoEmprestimo p : listaProdutos) {
            // A missing validity becomes an empty cell, and a validity that converts to
            // "31/12/1969" is shown as "Não informado".
            String validade = p.getDataValidade() == null ? "" : Data.converteDateParaString(p.getDataValidade());
            // Total cost is quantity times unit cost, e.g. 2.5 × 10.00 = 25.00, formatted with
            // df2.
            model.addRow(new Object[]{p.getFkProduto(), TicketsDePesagem.defineDescMaterial(p.getFkProduto()),
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getQuantidadeEmprestada())),
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getQuantidadeDevolvida())),
                TelaEstoqueMovimentacao.df2.format(p.getValorUnitarioEmprestimo()),
                TelaEstoqueMovimentacao.df2.format(p.getQuantidadeEmprestada() * p.getValorUnitarioEmprestimo()),
                p.getLote(), validade.equals("31/12/1969") ? "Não informado" : validade});
        }
        tabelaProdutos.setModel(model);
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(250);
    }

    /**
     * true gives edit mode with only Gravar among the actions; false locks the inputs and shows
     * Imprimir, Devoluções and Cancelar instead. Fechar stays in both.
     */
    void habilitarCampos(boolean habilitar) {
        for (JComponent c : new JComponent[]{btnSacado, btnCedente, btnFazenda, cmbDeposito, jtDataEmprestimo, jtDataPrevista, jtDescricao,
            chkSaidaSacado, chkEntradaCedente, btnAddProdutos, btnRemover}) {
            c.setEnabled(habilitar);
        }
        btnGravar.setVisible(habilitar);
        btnImprimir.setVisible(!habilitar);
        btnDevolucoes.setVisible(!habilitar);
        btnCancelar.setVisible(!habilitar);
    }

    /**
     * Resets every field, the ids and docGlobal before showing the frame. The view method also
     * starts from this reset.
     */
    public void setNovoEmprestimo() {
        docGlobal = new DocumentoEmprestimo();
        idSacado = idCedente = idFazendaCedente = 0;
        jtSacado.setText("");
        jtCedente.setText("");
        jtFazenda.setText("");
        jtDescricao.setText("");
        jtDataEmprestimo.setDate(new Date());
        jtDataPrevista.setDate(null);
        chkSaidaSacado.setSelected(true);
        chkEntradaCedente.setSelected(true);
        cmbDeposito.removeAllItems();
        // Index 0 is the "Selecione" placeholder, which the validation rejects with
        // getSelectedIndex() <= 0.
        cmbDeposito.addItem("Selecione");
        for (Deposito d : DAODeposito.listaTodos()) {
            cmbDeposito.addItem(d.getId() + " - " + d.getDescricao());
        }
        // A new list is assigned instead of clearing, so a list previously loaded from the DAO is
        // left untouched.
        listaProdutos = new ArrayList<>();
        atualizaTabelaProdutos();
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        lbDevolucao.setText("");
        habilitarCampos(true);
        setVisible(true);
    }

    // Read-only view of a saved loan with the quantities returned so far.
    public void setVisualizarDocumentoEmprestimo(DocumentoEmprestimo d) {
        // The order of steps matters. recebeIdSacado runs while the reset has the saída box
        // ticked, so it empties the list. The boxes are restored afterwards and the items loaded
        // last, so nothing clears them.
        setNovoEmprestimo();
        docGlobal = d;
        recebeIdSacado(d.getFkSacado());
        recebeIdCedente(d.getFkCedente());
        // A loan with no fazenda stores 0, which is left blank instead of looked up.
        if (d.getFkFazendaCedente() != 0) {
            recebeIdFazenda(d.getFkFazendaCedente());
        }
        Pesagem.selecionaCombo(cmbDeposito, d.getFkDepositoCedente());
        jtDataEmprestimo.setDate(d.getDataEmprestimo());
        jtDataPrevista.setDate(d.getDataPrevistaDevolucao());
        jtDescricao.setText(d.getDescricao());
        chkSaidaSacado.setSelected(d.getSaidaEstoqueSacado() == 1);
        chkEntradaCedente.setSelected(d.getEntradaEstoqueCedente() == 1);
        listaProdutos = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(d.getIdEmprestimo());
        atualizaTabelaProdutos();
        lbCodigo.setText(d.getIdEmprestimo() + "");
        lbStatus.setText(TelaEstoqueMovimentacao.status(d.getStatus()));
        // Status 0 is the active loan, shown green; any other status is shown red.
        lbStatus.setForeground(d.getStatus() == 0 ? new Color(0, 153, 0) : Color.RED);
        lbDevolucao.setText(d.getDevolucaoCompleta() == 1 ? "DEVOLUÇÃO COMPLETA" : "DEVOLUÇÃO PENDENTE");
        habilitarCampos(false);
        // Cancel and print stay available only on active loans; cancelled ones can only be viewed.
        btnCancelar.setEnabled(d.getStatus() == 0);
        btnImprimir.setEnabled(d.getStatus() == 0);
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEmprestimo();
    }

    private void btnGravarActionPerformed() {
        // Gathers every problem into one message, e.g. no sacado and no products give two lines,
        // and stops before asking for confirmation.
        String validacao = "";
        if (idSacado == 0) {
            validacao = validacao + "Informe o Sacado!\n";
        }
        if (idCedente == 0) {
            validacao = validacao + "Informe o Cedente!\n";
        }
        if (chkEntradaCedente.isSelected() && cmbDeposito.getSelectedIndex() <= 0) {
            validacao = validacao + "Informe o Depósito para dar entrada no Estoque do Cedente!\n";
        }
        if (jtDataEmprestimo.getDate() == null || jtDataPrevista.getDate() == null) {
            validacao = validacao + "Informe a Data do Empréstimo e a Previsão de Devolução!\n";
        }
        if (listaProdutos.isEmpty()) {
            validacao = validacao + "Selecione pelo menos um produto a ser emprestado!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar esse Empréstimo?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Only "Confirmar" (index 0) goes on; "Cancelar" or closing the dialog returns without
        // saving.
        if (opcao != 0) {
            return;
        }
        int id;
        try {
            id = gravaEmprestimo();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Data inválida: " + ex);
            return;
        }
        // Zero or a negative id means failure; gravaEmprestimo returns 0 when the saída document
        // could not be saved.
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Empréstimo!\nEntre em contato com o suporte!");
            return;
        }
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE EMPRÉSTIMO Nº: " + id + "\nGravado com sucesso!");
        // Reloading from the database puts the saved loan in docGlobal and switches to view mode,
        // so the print below uses the stored document.
        setVisualizarDocumentoEmprestimo(DAODocumentoEmprestimo.buscaDocumentoPorID(id));
        // Saving adds saída and entrada documents, so the stock screen's lists and balances are
        // refreshed.
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
        int opcao2 = JOptionPane.showOptionDialog(null, "Deseja Imprimir o comprovante de Empréstimo?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Choosing "Cancelar" skips printing the receipt.
        if (opcao2 == 1) {
            return;
        }
        GeradorPDF.geraComprovanteEmprestimoProduto(docGlobal);
    }

    /**
     * Saves the loan and its items (nothing returned yet), then the saída from the sacado's entry
     * lines and the entrada for the cedente when chosen. Both carry "<id>/EMPRÉSTIMO", which the
     * cancel looks them up by.
     */
    int gravaEmprestimo() throws ParseException {
        // Header built from the form; dataBanco is the call that can throw the ParseException
        // passed to the caller.
        DocumentoEmprestimo d = new DocumentoEmprestimo();
        d.setFkSacado(idSacado);
        d.setFkCedente(idCedente);
        d.setFkFazendaCedente(idFazendaCedente);
        d.setFkDepositoCedente(TelaEstoqueMovimentacao.idDoCombo(cmbDeposito));
        d.setDataEmprestimo(TelaEstoqueMovimentacao.dataBanco(jtDataEmprestimo.getDate()));
        d.setDataPrevistaDevolucao(TelaEstoqueMovimentacao.dataBanco(jtDataPrevista.getDate()));
        d.setSaidaEstoqueSacado(chkSaidaSacado.isSelected() ? 1 : 0);
        d.setEntradaEstoqueCedente(chkEntradaCedente.isSelected() ? 1 : 0);
        d.setDescricao(jtDescricao.getText());
        d.setIdUsuarioCriacao(Principal.getInstance().usuario.getId());
        // Status 0 marks the loan active, and devolucaoCompleta 0 marks it with returns still
        // pending.
        d.setStatus(0);
        d.setDevolucaoCompleta(0);
        // A failed save returns its id at once, before any item or stock document is written.
        int id = DAODocumentoEmprestimo.salva(d);
        if (id <= 0) {
            return id;
        }
        // Sum of quantity times unit cost, e.g. 2 × 10.00 + 3 × 5.00 = 35.00, used as the total of
        // both stock documents.
        double custoTotal = 0;
        for (ProdutoEmprestimo p : listaProdutos) {
            p.setFkEmprestimo(id);
            p.setQuantidadeDevolvida(0);
            DAOProdutoEmprestimo.salva(p);
            custoTotal = custoTotal + p.getQuantidadeEmprestada() * p.getValorUnitarioEmprestimo();
        }
        Date hoje = TelaEstoqueMovimentacao.dataBanco(new Date());

        if (d.getSaidaEstoqueSacado() == 1) {
            DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
            docSaida.setFkClienteSaida(idSacado);
            docSaida.setDataSaida(d.getDataEmprestimo());
            docSaida.setDataLancamento(hoje);
            docSaida.setIdUsuarioSaida(d.getIdUsuarioCriacao());
            docSaida.setObservacao("CÓDIGO DO DOCUMENTO DE EMPRÉSTIMO: " + id + "\n" + d.getDescricao());
            docSaida.setCustoTotalSaida(custoTotal);
            docSaida.setDescricao(id + "/EMPRÉSTIMO");
            docSaida.setStatus(0);
            int idSaida = DAODocumentoMovimentacaoSaida.salva(docSaida);
            // The loan and its items are already stored, so the loan gets the same status change
            // the cancel button applies. Returning 0 makes the caller report failure and skips the
            // entrada.
            if (idSaida <= 0) {
                JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Saída!\nEntre em contato com o suporte!");
                d.setIdEmprestimo(id);
                DAODocumentoEmprestimo.alteraStatusDocumentoEmprestimo(d);
                return 0;
            } else {
                // Each item points at the stock entry line it was picked from. The saída line
                // references that line, copies its document number as origin, and
                // baixaRetiradaEstoque takes the lent quantity out of it.
                for (ProdutoEmprestimo p : listaProdutos) {
                    ProdutoDocumentoMovimentacaoSaida produtoSaida = new ProdutoDocumentoMovimentacaoSaida();
                    produtoSaida.setFkProdutoDocumentoMovimentacao(p.getFkProdutoMovimentacaoEntrada());
                    produtoSaida.setFkDocumentoMovimentacaoSaida(idSaida);
                    produtoSaida.setQuantidadeRetirada(p.getQuantidadeEmprestada());
                    produtoSaida.setCustoUnitario(p.getValorUnitarioEmprestimo());
                    produtoSaida.setCustoTotalProduto(p.getQuantidadeEmprestada() * p.getValorUnitarioEmprestimo());
                    produtoSaida.setDocumentoOrigem(DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(p.getFkProdutoMovimentacaoEntrada()).getNumeroSerieDocumento());
                    DAOProdutoDocumentoMovimentacaoSaida.salva(produtoSaida);
                    DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getFkProdutoMovimentacaoEntrada(), p.getQuantidadeEmprestada());
                }
            }
        }

        if (d.getEntradaEstoqueCedente() == 1) {
            DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
            // The sacado stands as supplier and the cedente as client of the entrada, with the
            // fazenda chosen for the cedente.
            docEntrada.setFkFornecedor(idSacado);
            docEntrada.setFkCliente(idCedente);
            docEntrada.setFkFazenda(idFazendaCedente);
            docEntrada.setDataEmissaoDocumento(d.getDataEmprestimo());
            docEntrada.setDataSaidaDocumento(d.getDataEmprestimo());
            docEntrada.setDataLancamentoSistema(hoje);
            docEntrada.setCFOPDocumento("5152");
            // This number is the key estornaEstoqueEmprestimo uses to find the entrada again.
            docEntrada.setNumeroSerieDocumento(id + "/EMPRÉSTIMO");
            docEntrada.setValorTotalProdutos(custoTotal);
            docEntrada.setValorTotalNota(custoTotal);
            docEntrada.setIdUsuarioGravacao(d.getIdUsuarioCriacao());
            docEntrada.setInformacoesComplementares("CÓDIGO DO DOCUMENTO DE EMPRÉSTIMO: " + id + "\n" + d.getDescricao());
            int idEntrada = DAODocumentoMovimentacao.salva(docEntrada);
            // Unlike a saída failure, this only warns; the loan and any saída stay saved and the
            // id is still returned as success.
            if (idEntrada <= 0) {
                JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Entrada!\nEntre em contato com o suporte!");
            } else {
                for (ProdutoEmprestimo p : listaProdutos) {
                    ProdutoDocumentoMovimentacao linha = new ProdutoDocumentoMovimentacao();
                    linha.setFkProduto(p.getFkProduto());
                    linha.setQuantidade(p.getQuantidadeEmprestada());
                    // Saldo starts equal to quantidade, so the whole lent amount is available in
                    // the cedente's stock.
                    linha.setSaldo(p.getQuantidadeEmprestada());
                    linha.setFkCodigoMovimentacao(idEntrada);
                    linha.setNumeroSerieDocumento(docEntrada.getNumeroSerieDocumento());
                    // Every line goes to the one deposit picked in the combo.
                    linha.setDeposito(d.getFkDepositoCedente());
                    linha.setValorUnitario(p.getValorUnitarioEmprestimo());
                    linha.setCustoUnitarioReal(p.getValorUnitarioEmprestimo());
                    linha.setLote(p.getLote());
                    linha.setDataValidade(p.getDataValidade());
                    DAOProdutoDocumentoMovimentacao.salva(linha);
                }
            }
        }
        return id;
    }

    private void btnCancelarActionPerformed() {
        // Active returns must be cancelled first, because they would otherwise refer to a
        // cancelled loan.
        if (!DAODocumentoDevolucaoEmprestimo.listaDevolucoesAtivasDoEmprestimo(docGlobal.getIdEmprestimo()).isEmpty()) {
            JOptionPane.showMessageDialog(null, "Existem Devoluções ativas neste Empréstimo!\nCancele-as primeiro!");
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja CANCELAR este Empréstimo?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        // The stock is reversed only when the status change reports 1; the screen is reloaded from
        // the database either way.
        if (DAODocumentoEmprestimo.alteraStatusDocumentoEmprestimo(docGlobal) == 1) {
            estornaEstoqueEmprestimo();
            JOptionPane.showMessageDialog(null, "DOCUMENTO DE EMPRÉSTIMO Nº: " + docGlobal.getIdEmprestimo() + " CANCELADO com sucesso!");
        }
        // The reload brings in the new status, so view mode disables cancel and print.
        setVisualizarDocumentoEmprestimo(DAODocumentoEmprestimo.buscaDocumentoPorID(docGlobal.getIdEmprestimo()));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosSaida();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    // Undoes the loan's saída and entrada.
    void estornaEstoqueEmprestimo() {
        // The text both stock documents were saved under, e.g. "57/EMPRÉSTIMO" for loan 57.
        String descricao = docGlobal.getIdEmprestimo() + "/EMPRÉSTIMO";
        // Reverses only what was done at save time, per the loan's own flags rather than the
        // checkboxes.
        if (docGlobal.getSaidaEstoqueSacado() == 1) {
            DocumentoMovimentacaoSaida docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoTransferenciaPorDescricao(descricao);
            if (docSaida != null && docSaida.getIdDocumentoMovimentacaoSaida() > 0) {
                DAODocumentoMovimentacaoSaida.alteraStatusParaCancelado(docSaida.getIdDocumentoMovimentacaoSaida());
                // Each saída line gives its quantity back to the entry line it was taken from.
                for (ProdutoDocumentoMovimentacaoSaida p : DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(docSaida.getIdDocumentoMovimentacaoSaida())) {
                    DAOProdutoDocumentoMovimentacao.estornaRetiradaEstoque(p.getFkProdutoDocumentoMovimentacao(), p.getQuantidadeRetirada());
                }
            } else {
                JOptionPane.showMessageDialog(null, "DOCUMENTO DE SAÍDA NÃO ENCONTRADO!\nENTRE EM CONTATO COM O SUPORTE!");
            }
        }
        if (docGlobal.getEntradaEstoqueCedente() == 1) {
            DocumentoMovimentacao docEntrada = DAODocumentoMovimentacao.listaDocumentoPorNumSerieDocumento(descricao);
            if (docEntrada != null && docEntrada.getIdMovimentacao() > 0) {
                DAODocumentoMovimentacao.alteraStatus(docEntrada.getIdMovimentacao());
                // Each entrada line gives up only its current saldo, e.g. a line of 10 with 4 left
                // removes 4.
                for (ProdutoDocumentoMovimentacao p : DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(docEntrada.getIdMovimentacao())) {
                    DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getIdProdutoDocumentoMovimentacao(), p.getSaldo());
                }
            } else {
                JOptionPane.showMessageDialog(null, "DOCUMENTO DE ENTRADA NÃO ENCONTRADO!");
            }
        }
    }
}
