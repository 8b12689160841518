/*
 * Creates and shows stock entry documents in one shared internal frame. setNovoDocumento clears
 * the form for a new document, and setVisualizarDocumento loads a saved header, its lines and its
 * installments from the DAOs and locks the form. Ids for supplier, client, farm and carrier arrive
 * through the public recebe* methods, and product lines arrive through recebeProduto.
 * calculaTotais keeps docGlobal's totals and the total labels in step with the lines and value
 * fields. Saving validates the form, writes the header to get its id, then writes the lines and
 * installments under it, reloads the document in view mode and refreshes TelaEstoqueMovimentacao.
 * Cancelling is refused while the DAO reports linked exit documents; otherwise it takes each
 * line's remaining balance out of stock.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOFatura;
import DAO.DAOProdutoDocumentoMovimentacao;

import Model.DocumentoMovimentacao;
import Model.Fatura;
import Model.ProdutoDocumentoMovimentacao;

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
 * Entry document (invoice) of the stock: supplier, client (stock owner), farm, carrier, product
 * lines added through AddProdutoCadDocumentoMovimentacao and installments. Opened read-only from
 * TelaEstoqueMovimentacao, where it can be cancelled.
 */
public class CadDocumentoMovimentacao extends javax.swing.JInternalFrame {

    /**
     * One frame serves the whole application. getInstance creates it on first use and adds it to
     * the main desktop pane, so every caller works on the same form state.
     */
    private static CadDocumentoMovimentacao instance = null;

    public static CadDocumentoMovimentacao getInstance() {
        if (instance == null) {
            instance = new CadDocumentoMovimentacao();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop only in a dimension where it is larger, then centres
     * it. Example: desktop 1000x600 and frame 1150x700 give size 900x540 at location (50, 30).
     * This needs the frame to be on a desktop pane already, which getInstance ensures.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * For a new document this object only carries the totals from calculaTotais, which
     * gravaDocumento copies into the header it saves. In view mode it is the loaded document, and
     * the cancel path reads its id.
     */
    DocumentoMovimentacao docGlobal = new DocumentoMovimentacao();
    /**
     * tabelaProdutos is rebuilt from this list in order, so table model row i is element i. The
     * remove button depends on that when it removes by model index.
     */
    List<ProdutoDocumentoMovimentacao> listaProdutos = new ArrayList<>();
    /**
     * Installments are kept numbered 1..n in list order: adding gives size+1, and removing
     * renumbers the rest.
     */
    List<Fatura> listaFaturas = new ArrayList<>();
    /**
     * Zero means nothing is selected. Saving rejects a zero supplier or client, but farm and
     * carrier may stay zero.
     */
    int idFornecedor, idCliente, idFazenda, idTransportadora;

    JLabel lbCodigo = new JLabel("...");
    JLabel lbStatus = new JLabel("NOVO");
    JTextField jtFornecedor = new JTextField(), jtCliente = new JTextField(), jtFazenda = new JTextField(), jtTransportadora = new JTextField();
    JButton btnFornecedor = new JButton("..."), btnCliente = new JButton("..."), btnFazenda = new JButton("..."), btnTransportadora = new JButton("...");
    JTextField jtNumeroSerie = new JTextField(), jtCFOP = new JTextField(), jtChaveAcesso = new JTextField(), jtProtocolo = new JTextField();
    JDateChooser jtDataEmissao = new JDateChooser(), jtDataSaida = new JDateChooser();
    /**
     * The digits before " -" are the stored code. gravaDocumento parses them, and
     * setVisualizarDocumento selects an item by that prefix, so every item must keep the "code -
     * label" form.
     */
    JComboBox<String> cmbFretePorConta = new JComboBox<>(new String[]{"0 - EMITENTE", "1 - DESTINATÁRIO", "2 - TERCEIROS", "9 - SEM FRETE"});
    JTextField jtPlaca = new JTextField(), jtBaseIcms = new JTextField(), jtValorIcms = new JTextField(), jtBaseIcmsSt = new JTextField(),
            jtValorIcmsSt = new JTextField(), jtFrete = new JTextField(), jtSeguro = new JTextField(), jtDesconto = new JTextField(),
            jtOutrasDespesas = new JTextField(), jtIpi = new JTextField(), jtInformacoes = new JTextField();
    JLabel lbTotalProdutos = new JLabel("0,00"), lbTotalNota = new JLabel("0,00");
    JTable tabelaProdutos = new JTable(), tabelaFaturas = new JTable();
    JDateChooser jtVencimento = new JDateChooser();
    JTextField jtValorParcela = new JTextField(8);
    JButton btnAddProduto = new JButton("Adicionar Produto"), btnRemoverProduto = new JButton("Remover Produto"),
            btnAddParcela = new JButton("Adicionar Parcela"), btnRemoverParcela = new JButton("Remover Parcela"),
            btnGravar = new JButton("Gravar"), btnCancelar = new JButton("Cancelar Documento"), btnFechar = new JButton("Fechar");

    private void campo(JPanel painel, String rotulo, JComponent c) {
        painel.add(new JLabel(rotulo));
        painel.add(c);
    }

    /**
     * The text is made read-only, so these id fields change only through the side button and the
     * recebe* methods.
     */
    private JPanel comBotao(JTextField texto, JButton botao) {
        JPanel p = new JPanel(new BorderLayout());
        texto.setEditable(false);
        p.add(texto, BorderLayout.CENTER);
        p.add(botao, BorderLayout.EAST);
        return p;
    }

    public CadDocumentoMovimentacao() {
        setTitle("Documento de Entrada");
        setClosable(true);
        setResizable(true);
        // Hiding instead of disposing keeps the single instance, with its data, available to
        // getInstance.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        for (JTextField t : new JTextField[]{jtNumeroSerie, jtCFOP, jtChaveAcesso, jtProtocolo, jtPlaca, jtInformacoes}) {
            t.setDocument(new UpperCaseDocument());
        }
        // Leaving any of these value fields recomputes the totals, so the total labels follow what
        // is typed without a separate button.
        for (JTextField t : new JTextField[]{jtBaseIcms, jtValorIcms, jtBaseIcmsSt, jtValorIcmsSt, jtFrete, jtSeguro, jtDesconto, jtOutrasDespesas, jtIpi}) {
            t.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(java.awt.event.FocusEvent e) {
                    calculaTotais();
                }
            });
        }
        btnFornecedor.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaFornecedorCadMovimentacao());
        btnCliente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClienteCadMovimentacao());
        // Farms are searched per client, so the farm search cannot start until idCliente is set.
        btnFazenda.addActionListener(e -> {
            if (idCliente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione primeiro o Cliente!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaFazendaClienteCadMovimentacao(idCliente);
            }
        });
        btnTransportadora.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaTransportadoraCadMovimentacao());
        btnAddProduto.addActionListener(e -> AddProdutoCadDocumentoMovimentacao.getInstance().setNovoProduto());
        btnRemoverProduto.addActionListener(e -> {
            if (tabelaProdutos.getSelectedRow() >= 0) {
                // Converts the selected view row to its model row, which matches the index in
                // listaProdutos.
                listaProdutos.remove(tabelaProdutos.convertRowIndexToModel(tabelaProdutos.getSelectedRow()));
                atualizaTabelaProdutos();
            }
        });
        btnAddParcela.addActionListener(e -> adicionaParcela());
        btnRemoverParcela.addActionListener(e -> {
            if (tabelaFaturas.getSelectedRow() >= 0) {
                // After a removal the remaining installments are renumbered. Example: removing
                // parcel 2 of 3 makes the old parcel 3 become parcel 2, so numbers stay 1..n with
                // no gaps.
                listaFaturas.remove(tabelaFaturas.getSelectedRow());
                for (int i = 0; i < listaFaturas.size(); i++) {
                    listaFaturas.get(i).setNumeroParcela(i + 1);
                }
                atualizaTabelaFaturas();
            }
        });
        btnGravar.addActionListener(e -> btnGravarActionPerformed());
        btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
        // Only hides the frame; the next setNovoDocumento or setVisualizarDocumento resets its
        // contents.
        btnFechar.addActionListener(e -> hide());

        JPanel cabecalho = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecalho.add(new JLabel("Código: "));
        cabecalho.add(lbCodigo);
        cabecalho.add(new JLabel("     Status: "));
        cabecalho.add(lbStatus);

        // Six columns hold three label/field pairs per row, in the order the campo calls below add
        // them.
        JPanel dados = new JPanel(new GridLayout(0, 6, 5, 3));
        campo(dados, "Fornecedor:", comBotao(jtFornecedor, btnFornecedor));
        campo(dados, "Cliente:", comBotao(jtCliente, btnCliente));
        campo(dados, "Fazenda:", comBotao(jtFazenda, btnFazenda));
        campo(dados, "Nº/Série Documento:", jtNumeroSerie);
        campo(dados, "CFOP:", jtCFOP);
        campo(dados, "Data Emissão:", jtDataEmissao);
        campo(dados, "Data Saída:", jtDataSaida);
        campo(dados, "Chave de Acesso NF-e:", jtChaveAcesso);
        campo(dados, "Protocolo Autorização:", jtProtocolo);
        campo(dados, "Transportadora:", comBotao(jtTransportadora, btnTransportadora));
        campo(dados, "Frete por Conta:", cmbFretePorConta);
        campo(dados, "Placa Veículo:", jtPlaca);
        campo(dados, "Base Cálc. ICMS:", jtBaseIcms);
        campo(dados, "Valor ICMS:", jtValorIcms);
        campo(dados, "Base Cálc. ICMS ST:", jtBaseIcmsSt);
        campo(dados, "Valor ICMS ST:", jtValorIcmsSt);
        campo(dados, "Valor Frete:", jtFrete);
        campo(dados, "Valor Seguro:", jtSeguro);
        campo(dados, "Desconto:", jtDesconto);
        campo(dados, "Outras Despesas:", jtOutrasDespesas);
        campo(dados, "Valor IPI:", jtIpi);
        campo(dados, "Total Produtos (R$):", lbTotalProdutos);
        campo(dados, "Total Nota (R$):", lbTotalNota);
        campo(dados, "Inf. Complementares:", jtInformacoes);

        JPanel produtos = new JPanel(new BorderLayout());
        JPanel botoesProdutos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoesProdutos.add(btnAddProduto);
        botoesProdutos.add(btnRemoverProduto);
        produtos.add(botoesProdutos, BorderLayout.NORTH);
        produtos.add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);

        JPanel faturas = new JPanel(new BorderLayout());
        JPanel botoesFaturas = new JPanel(new FlowLayout(FlowLayout.LEFT));
        botoesFaturas.add(new JLabel("Vencimento:"));
        jtVencimento.setPreferredSize(new Dimension(120, 25));
        botoesFaturas.add(jtVencimento);
        botoesFaturas.add(new JLabel("Valor:"));
        botoesFaturas.add(jtValorParcela);
        botoesFaturas.add(btnAddParcela);
        botoesFaturas.add(btnRemoverParcela);
        faturas.add(botoesFaturas, BorderLayout.NORTH);
        faturas.add(new JScrollPane(tabelaFaturas), BorderLayout.CENTER);
        faturas.setPreferredSize(new Dimension(400, 150));

        JPanel centro = new JPanel(new BorderLayout());
        centro.add(dados, BorderLayout.NORTH);
        centro.add(produtos, BorderLayout.CENTER);
        centro.add(faturas, BorderLayout.SOUTH);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnCancelar);
        botoes.add(btnGravar);
        botoes.add(btnFechar);

        getContentPane().add(cabecalho, BorderLayout.NORTH);
        getContentPane().add(centro, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(1150, 700);
    }

    public void recebeIdFornecedor(int id) {
        idFornecedor = id;
        // The field shows the id followed by the name looked up by
        // TicketsDePesagem.defineClienteFornecedor.
        jtFornecedor.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
    }

    public void recebeIdCliente(int id) {
        idCliente = id;
        jtCliente.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
        // A farm is tied to the client it was searched under, so changing the client clears any
        // chosen farm.
        idFazenda = 0;
        jtFazenda.setText("");
    }

    public void recebeIdFazenda(int id) {
        idFazenda = id;
        jtFazenda.setText(id + " - " + TelaEstoqueMovimentacao.nomeFazenda(id, idCliente));
    }

    public void recebeIdTransportadora(int id) {
        idTransportadora = id;
        jtTransportadora.setText(id + " - " + TicketsDePesagem.defineClienteFornecedor(id));
    }

    // Line typed in AddProdutoCadDocumentoMovimentacao.
    public void recebeProduto(ProdutoDocumentoMovimentacao p) {
        listaProdutos.add(p);
        atualizaTabelaProdutos();
    }

    void atualizaTabelaProdutos() {
        // Builds a fresh model on every call, so any add, remove or load is fully reflected in the
        // table.
        DefaultTableModel model = TelaEstoqueMovimentacao.modelo("Código", "Descrição", "Qtd", "Valor UN(R$)", "Total(R$)", "Custo Real(R$)", "Depósito", "Lote", "Validade");
        for (ProdutoDocumentoMovimentacao p : listaProdutos) {
            // A validity date that formats as 31/12/1969 is shown as "Não informado" instead of as
            // a date.
            String validade = Data.converteDateParaString(p.getDataValidade());
            model.addRow(new Object[]{p.getFkProduto(), p.getDescricao(),
                FormataValores.formataValorInteiroOuQuebrado(TelaEstoqueMovimentacao.df2.format(p.getQuantidade())),
                TelaEstoqueMovimentacao.df2.format(p.getValorUnitario()),
                TelaEstoqueMovimentacao.df2.format(p.getQuantidade() * p.getValorUnitario()),
                TelaEstoqueMovimentacao.df2.format(p.getCustoUnitarioReal()), DAODeposito.listaPorID(p.getDeposito()).getDescricao(),
                p.getLote(), validade.equals("31/12/1969") ? "Não informado" : validade});
        }
        tabelaProdutos.setModel(model);
        tabelaProdutos.getColumnModel().getColumn(1).setPreferredWidth(300);
        // Rebuilding the table always recomputes the totals, so the product total follows each
        // list change.
        calculaTotais();
    }

    void adicionaParcela() {
        // Both the due date and a value must be present before anything is parsed.
        if (jtVencimento.getDate() == null || jtValorParcela.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Informe o Vencimento e o Valor da parcela!");
            return;
        }
        Fatura f = new Fatura();
        // One catch covers both the date conversion and the value parsing, and either failure adds
        // no installment.
        try {
            f.setDataVencimento(TelaEstoqueMovimentacao.dataBanco(jtVencimento.getDate()));
            f.setValor(TelaEstoqueMovimentacao.valor(jtValorParcela));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Verifique o valor da parcela digitado!");
            return;
        }
        // Example: with two installments in the list, the new one becomes number 3.
        f.setNumeroParcela(listaFaturas.size() + 1);
        listaFaturas.add(f);
        // Only the value is cleared; the due date stays, which lets the next installment start
        // from it.
        jtValorParcela.setText("");
        atualizaTabelaFaturas();
    }

    void atualizaTabelaFaturas() {
        DefaultTableModel model = TelaEstoqueMovimentacao.modelo("Parcela", "Vencimento", "Valor(R$)");
        for (Fatura f : listaFaturas) {
            model.addRow(new Object[]{f.getNumeroParcela(), Data.converteDateParaString(f.getDataVencimento()), TelaEstoqueMovimentacao.df2.format(f.getValor())});
        }
        tabelaFaturas.setModel(model);
    }

    // Total of the note as on an NF-e: products + freight + insurance + other + IPI + ICMS ST - discount.
    void calculaTotais() {
        double totalProdutos = 0;
        for (ProdutoDocumentoMovimentacao p : listaProdutos) {
            totalProdutos = totalProdutos + p.getQuantidade() * p.getValorUnitario();
        }
        docGlobal.setValorTotalProdutos(totalProdutos);
        try {
            docGlobal.setValorTotalNota(totalProdutos + TelaEstoqueMovimentacao.valor(jtFrete) + TelaEstoqueMovimentacao.valor(jtSeguro)
                    + TelaEstoqueMovimentacao.valor(jtOutrasDespesas) + TelaEstoqueMovimentacao.valor(jtIpi)
                    + TelaEstoqueMovimentacao.valor(jtValorIcmsSt) - TelaEstoqueMovimentacao.valor(jtDesconto));
        } catch (NumberFormatException ex) {
            // If reading any value field throws NumberFormatException, the note total falls back
            // to the product total and is not left stale.
            docGlobal.setValorTotalNota(totalProdutos);
        }
        lbTotalProdutos.setText(TelaEstoqueMovimentacao.df2.format(docGlobal.getValorTotalProdutos()));
        lbTotalNota.setText(TelaEstoqueMovimentacao.df2.format(docGlobal.getValorTotalNota()));
    }

    void habilitarCampos(boolean habilitar) {
        // jtFornecedor and the other id fields are not in this list because they are already
        // read-only; their search buttons are in it instead.
        for (JComponent c : new JComponent[]{btnFornecedor, btnCliente, btnFazenda, btnTransportadora, jtNumeroSerie, jtCFOP, jtChaveAcesso,
            jtProtocolo, jtDataEmissao, jtDataSaida, cmbFretePorConta, jtPlaca, jtBaseIcms, jtValorIcms, jtBaseIcmsSt, jtValorIcmsSt, jtFrete,
            jtSeguro, jtDesconto, jtOutrasDespesas, jtIpi, jtInformacoes, btnAddProduto, btnRemoverProduto, btnAddParcela, btnRemoverParcela,
            jtVencimento, jtValorParcela}) {
            c.setEnabled(habilitar);
        }
        // In view mode Gravar is hidden rather than disabled.
        btnGravar.setVisible(habilitar);
    }

    public void setNovoDocumento() {
        // Replaces the document and the lists with new objects, so nothing left over from a viewed
        // document can be saved again.
        docGlobal = new DocumentoMovimentacao();
        idFornecedor = idCliente = idFazenda = idTransportadora = 0;
        for (JTextField t : new JTextField[]{jtFornecedor, jtCliente, jtFazenda, jtTransportadora, jtNumeroSerie, jtCFOP, jtChaveAcesso,
            jtProtocolo, jtPlaca, jtBaseIcms, jtValorIcms, jtBaseIcmsSt, jtValorIcmsSt, jtFrete, jtSeguro, jtDesconto, jtOutrasDespesas, jtIpi,
            jtInformacoes, jtValorParcela}) {
            t.setText("");
        }
        jtDataEmissao.setDate(new Date());
        jtDataSaida.setDate(new Date());
        jtVencimento.setDate(null);
        cmbFretePorConta.setSelectedIndex(0);
        listaProdutos = new ArrayList<>();
        listaFaturas = new ArrayList<>();
        // Rebuilding the empty tables also resets both total labels to zero through calculaTotais.
        atualizaTabelaProdutos();
        atualizaTabelaFaturas();
        lbCodigo.setText("...");
        lbStatus.setText("NOVO");
        lbStatus.setForeground(new Color(0, 0, 204));
        habilitarCampos(true);
        // Only a saved document can be cancelled, so the button is hidden for a new one.
        btnCancelar.setVisible(false);
        setVisible(true);
    }

    public void setVisualizarDocumento(DocumentoMovimentacao d) {
        // setNovoDocumento runs first to clear every field and show the frame; after that,
        // docGlobal is replaced by the loaded document.
        setNovoDocumento();
        docGlobal = d;
        recebeIdFornecedor(d.getFkFornecedor());
        // The client must be set before the farm, because recebeIdCliente clears the farm.
        recebeIdCliente(d.getFkCliente());
        recebeIdFazenda(d.getFkFazenda());
        // A zero carrier leaves the carrier field blank, as setNovoDocumento left it.
        if (d.getFkTransportadora() != 0) {
            recebeIdTransportadora(d.getFkTransportadora());
        }
        jtNumeroSerie.setText(d.getNumeroSerieDocumento());
        jtCFOP.setText(d.getCFOPDocumento());
        jtDataEmissao.setDate(d.getDataEmissaoDocumento());
        jtDataSaida.setDate(d.getDataSaidaDocumento());
        jtChaveAcesso.setText(d.getChaveAcessoNFe());
        jtProtocolo.setText(d.getProtocoloAutorizacaoNFe());
        for (int i = 0; i < cmbFretePorConta.getItemCount(); i++) {
            // Example: a stored freight code of 9 selects "9 - SEM FRETE".
            if (cmbFretePorConta.getItemAt(i).startsWith(d.getFretePorConta() + " -")) {
                cmbFretePorConta.setSelectedIndex(i);
            }
        }
        jtPlaca.setText(d.getPlacaVeiculoTransporte());
        // The values array and the campos array below are parallel, so each entry must stay in the
        // same position in both.
        double[] valores = {d.getBaseCalculoIcms(), d.getValorIcms(), d.getBaseCalculoIcmsSubstituicao(), d.getValorIcmsSubstituicao(),
            d.getValorFrete(), d.getValorSeguro(), d.getValorDesconto(), d.getValorOutrasDespesasAcessorias(), d.getValorIpi()};
        JTextField[] campos = {jtBaseIcms, jtValorIcms, jtBaseIcmsSt, jtValorIcmsSt, jtFrete, jtSeguro, jtDesconto, jtOutrasDespesas, jtIpi};
        for (int i = 0; i < campos.length; i++) {
            campos[i].setText(TelaEstoqueMovimentacao.df2.format(valores[i]));
        }
        jtInformacoes.setText(d.getInformacoesComplementares());
        listaProdutos = DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(d.getIdMovimentacao());
        listaFaturas = DAOFatura.listaFaturasDocumento(d.getIdMovimentacao());
        // This recomputes totals from the loaded lines and value fields into d (now docGlobal), so
        // the labels show recalculated figures, not the stored ones.
        atualizaTabelaProdutos();
        atualizaTabelaFaturas();
        lbCodigo.setText(d.getIdMovimentacao() + "");
        habilitarCampos(false);
        lbStatus.setText(TelaEstoqueMovimentacao.status(d.getStatus()));
        // Status 0 is shown in green and is the only status that offers cancellation; any other
        // status is shown in red.
        lbStatus.setForeground(d.getStatus() == 0 ? new Color(0, 153, 0) : Color.RED);
        btnCancelar.setVisible(d.getStatus() == 0);
    }

    private void btnGravarActionPerformed() {
        // Collects every missing item into one message, so the user sees all problems at once.
        String validacao = "";
        if (idFornecedor == 0) {
            validacao = validacao + "Informe o Fornecedor!\n";
        }
        if (idCliente == 0) {
            validacao = validacao + "Informe o Cliente!\n";
        }
        if (jtNumeroSerie.getText().trim().isEmpty()) {
            validacao = validacao + "Informe o Nº/Série do Documento!\n";
        }
        if (jtDataEmissao.getDate() == null || jtDataSaida.getDate() == null) {
            validacao = validacao + "Informe as Datas de Emissão e Saída!\n";
        }
        if (listaProdutos.isEmpty()) {
            validacao = validacao + "Adicione pelo menos um produto!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar este Documento de Entrada?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Index 0 is "Confirmar". Any other result, including closing the dialog (-1), aborts the
        // save.
        if (opcao != 0) {
            return;
        }
        int id;
        try {
            id = gravaDocumento();
        } catch (ParseException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Verifique os valores e datas digitados!\n" + ex);
            return;
        }
        // A result of zero or less means the header was not written. In that case gravaDocumento
        // returned before writing any line or installment.
        if (id <= 0) {
            JOptionPane.showMessageDialog(null, "Erro ao Gravar Documento de Entrada!\nEntre em contato com o suporte!");
            return;
        }
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE ENTRADA Nº: " + id + "\nGravado com sucesso!");
        // Reloads the saved document from the database and shows it locked. It then refreshes the
        // entry list and stock in TelaEstoqueMovimentacao.
        setVisualizarDocumento(DAODocumentoMovimentacao.listaDocumentoPorId(id));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    /**
     * Writes the header, then each line with its balance equal to its quantity, then each
     * installment as open (pago 1). Returns the new document id, 0 or less on failure.
     */
    int gravaDocumento() throws ParseException {
        // Recomputes first, so the totals copied below match the current lines and fields even if
        // no focus change fired.
        calculaTotais();
        DocumentoMovimentacao d = new DocumentoMovimentacao();
        d.setFkFornecedor(idFornecedor);
        d.setFkCliente(idCliente);
        d.setFkFazenda(idFazenda);
        d.setFkTransportadora(idTransportadora);
        d.setDataEmissaoDocumento(TelaEstoqueMovimentacao.dataBanco(jtDataEmissao.getDate()));
        d.setDataSaidaDocumento(TelaEstoqueMovimentacao.dataBanco(jtDataSaida.getDate()));
        d.setDataLancamentoSistema(TelaEstoqueMovimentacao.dataBanco(new Date()));
        d.setCFOPDocumento(jtCFOP.getText());
        d.setNumeroSerieDocumento(jtNumeroSerie.getText().trim());
        d.setChaveAcessoNFe(jtChaveAcesso.getText());
        d.setProtocoloAutorizacaoNFe(jtProtocolo.getText());
        // Takes the code before " -" from the selected item, e.g. "1 - DESTINATÁRIO" gives 1.
        d.setFretePorConta(Integer.parseInt(cmbFretePorConta.getSelectedItem().toString().split(" -")[0]));
        d.setPlacaVeiculoTransporte(jtPlaca.getText());
        d.setBaseCalculoIcms(TelaEstoqueMovimentacao.valor(jtBaseIcms));
        d.setValorIcms(TelaEstoqueMovimentacao.valor(jtValorIcms));
        d.setBaseCalculoIcmsSubstituicao(TelaEstoqueMovimentacao.valor(jtBaseIcmsSt));
        d.setValorIcmsSubstituicao(TelaEstoqueMovimentacao.valor(jtValorIcmsSt));
        d.setValorFrete(TelaEstoqueMovimentacao.valor(jtFrete));
        d.setValorSeguro(TelaEstoqueMovimentacao.valor(jtSeguro));
        d.setValorDesconto(TelaEstoqueMovimentacao.valor(jtDesconto));
        d.setValorOutrasDespesasAcessorias(TelaEstoqueMovimentacao.valor(jtOutrasDespesas));
        d.setValorIpi(TelaEstoqueMovimentacao.valor(jtIpi));
        d.setValorTotalProdutos(docGlobal.getValorTotalProdutos());
        d.setValorTotalNota(docGlobal.getValorTotalNota());
        d.setInformacoesComplementares(jtInformacoes.getText());
        d.setIdUsuarioGravacao(Principal.getInstance().usuario.getId());
        // The header is written first because each line and installment needs its id as a foreign
        // key.
        int id = DAODocumentoMovimentacao.salva(d);
        if (id <= 0) {
            return id;
        }
        for (ProdutoDocumentoMovimentacao p : listaProdutos) {
            p.setFkCodigoMovimentacao(id);
            // A new line starts with all of its quantity available, so exit documents can draw it
            // down from there.
            p.setSaldo(p.getQuantidade());
            // Each line and installment also stores the document's number/series, trimmed as in
            // the header.
            p.setNumeroSerieDocumento(d.getNumeroSerieDocumento());
            DAOProdutoDocumentoMovimentacao.salva(p);
        }
        for (Fatura f : listaFaturas) {
            f.setFkMovimentacao(id);
            f.setNumeroSerieDocumento(d.getNumeroSerieDocumento());
            f.setPago(1);
            DAOFatura.salva(f);
        }
        return id;
    }

    private void btnCancelarActionPerformed() {
        // Refuses to cancel while the DAO returns any exit document linked to this entry.
        if (!DAODocumentoMovimentacaoSaida.listaDocumentosSaidaVinculadoAoDocumentoEntrada(docGlobal.getIdMovimentacao()).isEmpty()) {
            JOptionPane.showMessageDialog(null, "Existem Documentos de Saída ativos vinculados a este Documento de Entrada!\nCancele-os primeiro!");
            return;
        }
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja CANCELAR este Documento de Entrada?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) {
            return;
        }
        // Cancels, then reloads the document from the database so the status label and the hidden
        // cancel button reflect the new status.
        cancelaDocumento();
        JOptionPane.showMessageDialog(null, "DOCUMENTO DE ENTRADA Nº: " + docGlobal.getIdMovimentacao() + " CANCELADO com sucesso!");
        setVisualizarDocumento(DAODocumentoMovimentacao.listaDocumentoPorId(docGlobal.getIdMovimentacao()));
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().atualizaEstoque();
    }

    // Cancels the document and takes what is left of each line out of the stock.
    void cancelaDocumento() {
        // The status is changed first, then the lines are read again from the database, so each
        // takes its current stored balance. Example: a line of 10 with 4 drawn by exits has 6
        // taken out.
        DAODocumentoMovimentacao.alteraStatus(docGlobal.getIdMovimentacao());
        for (ProdutoDocumentoMovimentacao p : DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(docGlobal.getIdMovimentacao())) {
            DAOProdutoDocumentoMovimentacao.baixaRetiradaEstoque(p.getIdProdutoDocumentoMovimentacao(), p.getSaldo());
        }
    }
}
