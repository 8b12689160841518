/*
 * Runs the stock module from one shared internal frame: a product-balance table filtered by
 * client, deposit and material, and four tabs of entry, exit, transfer and loan documents that
 * open their forms on a double-click. atualizaEstoque rebuilds the balances whenever a filter
 * combo changes. The carregando flag holds this back while a combo is refilled, and the rows last
 * shown are kept in listaEstoque for the stock report. The document tabs start with the latest 50
 * of each kind and are replaced by a period search. Static helpers turn "id - text" combo items,
 * dates and typed values into query arguments.
 */
package View;

import Control.Data;
import Control.FormataValores;
import Control.GeradorPDF;

import DAO.DAODeposito;
import DAO.DAODocumentoEmprestimo;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAODocumentoTransferencia;
import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOTalhao;

import Model.Deposito;
import Model.DocumentoEmprestimo;
import Model.DocumentoMovimentacao;
import Model.DocumentoMovimentacaoSaida;
import Model.DocumentoTransferencia;
import Model.Fazenda;
import Model.Parceiro;
import Model.Produto;
import Model.ProdutoDocumentoMovimentacao;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Hub of the stock module (Fazenda › Estoque e Movimentação): stock balances by client and deposit,
 * the entry, exit, transfer and loan documents, the forms that create them and the stock reports.
 */
public class TelaEstoqueMovimentacao extends javax.swing.JInternalFrame {

    /**
     * Two decimals with grouping, so 1234.5 is shown as 1234.50 with the default locale's
     * separators.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    /**
     * Produces the dd/MM/yyyy text used both in report headers and as input to
     * Data.converteDataParaPadrãoBanco in dataBanco.
     */
    static SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Created by the first getInstance call, which also adds it to the main desktop pane; later
     * calls reuse it.
     */
    private static TelaEstoqueMovimentacao instance = null;

    public static TelaEstoqueMovimentacao getInstance() {
        if (instance == null) {
            instance = new TelaEstoqueMovimentacao();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Same rule as the other stock frames: shrink to 90% of the desktop where larger, then centre.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    // Shared by the stock screens: a table model whose cells cannot be edited.
    static DefaultTableModel modelo(String... colunas) {
        return new DefaultTableModel(null, colunas) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
    }

    // "id - descrição" items -> id; "Todos"/"Todas" or nothing selected -> 0.
    static int idDoCombo(JComboBox<String> combo) {
        Object item = combo.getSelectedItem();
        if (item == null || combo.getSelectedIndex() == 0) {
            return 0;
        }
        return Integer.parseInt(item.toString().split(" -")[0].trim());
    }

    /**
     * Formatting to dd/MM/yyyy drops the time of day before the conversion; a ParseException goes
     * back to the caller, which shows it.
     */
    static Date dataBanco(Date data) throws ParseException {
        return Data.converteDataParaPadrãoBanco(formata.format(data));
    }

    // Typed values follow the Brazilian format (1.234,56); an empty field counts as zero.
    static double valor(JTextField campo) {
        String texto = campo.getText().trim();
        return texto.isEmpty() ? 0 : Double.parseDouble(FormataValores.converteStringPadraoDouble(texto));
    }

    static String nomeFazenda(int idFazenda, int idParceiro) {
        Fazenda f = DAOFazenda.listaFazendaPorId(idFazenda, idParceiro);
        // The lookup runs even for id 0, but id 0, a missing farm or a null denomination all give
        // an empty cell.
        return (idFazenda == 0 || f == null || f.getDenominacao() == null) ? "" : f.getDenominacao();
    }

    static String status(int status) {
        // Documents use 0 for active and anything else for cancelled, unlike Talhao, where 1 means
        // active.
        return status == 0 ? "ATIVO" : "CANCELADO";
    }

    public static String defineTipoDocumentoTransferencia(int tipo) {
        // Maps the stored transfer type code to its label, and any unknown code to "OUTROS".
        switch (tipo) {
            case 0: return "TRANSFERÊNCIA ENTRE CLIENTES";
            case 1: return "VENDA";
            case 2: return "DOAÇÃO";
            default: return "OUTROS";
        }
    }

    JComboBox<String> cmbCliente = new JComboBox<>();
    JComboBox<String> cmbDeposito = new JComboBox<>();
    JComboBox<String> cmbMaterial = new JComboBox<>();
    /**
     * geraRelatorio switches on this combo's index (0 to 5), so reordering these items changes
     * which report runs.
     */
    JComboBox<String> cmbRelatorio = new JComboBox<>(new String[]{"Produtos em Estoque",
        "Resumo de Movimentação de Produtos", "Histórico do Material", "Histórico do Material Detalhado",
        "Documentos de Entrada", "Documentos de Entrada Detalhado"});
    /**
     * Both choosers start at today's date.
     */
    JDateChooser jtDataInicial = new JDateChooser(new Date());
    JDateChooser jtDataFinal = new JDateChooser(new Date());
    JTable tabelaEstoque = new JTable();
    JTable tabelaEntradas = new JTable();
    JTable tabelaSaidas = new JTable();
    JTable tabelaTransferencias = new JTable();
    JTable tabelaEmprestimos = new JTable();
    /**
     * Holds exactly the rows now shown in tabelaEstoque, in the same order; the stock report
     * prints this list.
     */
    List<ProdutoDocumentoMovimentacao> listaEstoque = new ArrayList<>();
    /**
     * True while a combo is being refilled, so the action events fired by removeAllItems and each
     * addItem do not each run a balance query.
     */
    boolean carregando = false;

    public TelaEstoqueMovimentacao() {
        setTitle("Estoque e Movimentação");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new JLabel("Cliente:"));
        cmbCliente.setPreferredSize(new Dimension(220, 25));
        filtros.add(cmbCliente);
        JButton btnPesquisarCliente = new JButton("...");
        btnPesquisarCliente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesControleEstoqueTelaEstoque());
        filtros.add(btnPesquisarCliente);
        filtros.add(new JLabel("Depósito:"));
        cmbDeposito.setPreferredSize(new Dimension(150, 25));
        filtros.add(cmbDeposito);
        // Any filter change reruns the balance query with all three current choices.
        cmbCliente.addActionListener(e -> atualizaEstoque());
        cmbDeposito.addActionListener(e -> atualizaEstoque());
        cmbMaterial.addActionListener(e -> atualizaEstoque());

        JPanel periodo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        periodo.add(new JLabel("Data Inicial:"));
        jtDataInicial.setDateFormatString("dd/MM/yyyy");
        jtDataFinal.setDateFormatString("dd/MM/yyyy");
        jtDataInicial.setPreferredSize(new Dimension(120, 25));
        periodo.add(jtDataInicial);
        periodo.add(new JLabel("Data Final:"));
        jtDataFinal.setPreferredSize(new Dimension(120, 25));
        periodo.add(jtDataFinal);
        JButton btnPesquisar = new JButton("Pesquisar por Período");
        btnPesquisar.addActionListener(e -> pesquisaPorPeriodo());
        periodo.add(btnPesquisar);
        JPanel relatorios = new JPanel(new FlowLayout(FlowLayout.LEFT));
        relatorios.add(new JLabel("Material:"));
        cmbMaterial.setPreferredSize(new Dimension(180, 25));
        relatorios.add(cmbMaterial);
        relatorios.add(new JLabel("Relatório:"));
        relatorios.add(cmbRelatorio);
        JButton btnRelatorio = new JButton("Gerar Relatório");
        btnRelatorio.addActionListener(e -> geraRelatorio());
        relatorios.add(btnRelatorio);

        JPanel topo = new JPanel(new java.awt.GridLayout(3, 1));
        topo.add(filtros);
        topo.add(periodo);
        topo.add(relatorios);

        JTabbedPane abas = new JTabbedPane();
        abas.addTab("Estoque", new JScrollPane(tabelaEstoque));
        abas.addTab("Entradas", new JScrollPane(tabelaEntradas));
        abas.addTab("Saídas", new JScrollPane(tabelaSaidas));
        abas.addTab("Transferências", new JScrollPane(tabelaTransferencias));
        abas.addTab("Empréstimos", new JScrollPane(tabelaEmprestimos));
        // Each document tab passes the id from column 0 to abreDocumento, which picks the form by
        // comparing table references.
        for (JTable t : new JTable[]{tabelaEntradas, tabelaSaidas, tabelaTransferencias, tabelaEmprestimos}) {
            t.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    if (evt.getClickCount() == 2 && t.getSelectedRow() >= 0) {
                        abreDocumento(t, (Integer) t.getValueAt(t.getSelectedRow(), 0));
                    }
                }
            });
        }

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnEntrada = new JButton("Nova Entrada");
        // Each button resets its form for a new document and then positions it.
        btnEntrada.addActionListener(e -> {
            CadDocumentoMovimentacao.getInstance().setNovoDocumento();
            CadDocumentoMovimentacao.getInstance().setPosicao();
        });
        JButton btnSaida = new JButton("Nova Saída");
        btnSaida.addActionListener(e -> {
            CadDocumentoMovimentacaoSaida.getInstance().setNovoDocumentoSaida();
            CadDocumentoMovimentacaoSaida.getInstance().setPosicao();
        });
        JButton btnTransferencia = new JButton("Nova Transferência");
        btnTransferencia.addActionListener(e -> {
            CadDocumentoMovimentacaoTransferencia.getInstance().setNovaTransferencia();
            CadDocumentoMovimentacaoTransferencia.getInstance().setPosicao();
        });
        JButton btnEmprestimo = new JButton("Novo Empréstimo");
        btnEmprestimo.addActionListener(e -> {
            CadEmprestimoProduto.getInstance().setNovoEmprestimo();
            CadEmprestimoProduto.getInstance().setPosicao();
        });
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> hide());
        botoes.add(btnEntrada);
        botoes.add(btnSaida);
        botoes.add(btnTransferencia);
        botoes.add(btnEmprestimo);
        botoes.add(btnFechar);

        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(abas, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(800, 560);

        // The material combo is filled under carregando, so no balance query runs during
        // construction. The client and deposit combos stay empty until carregaComboCliente and
        // carregaComboDepositos are called.
        carregaComboMaterial();
        // Each document tab starts with the latest 50 documents of its kind.
        listaUltimos50DocumentosEntrada();
        listaUltimos50DocumentosSaida();
        listaUltimos50DocumentosTransferencia();
        listaUltimos50DocumentosEmprestimo();
    }

    public void carregaComboDepositos() {
        // The flag is cleared before the single refresh at the end, so that refresh is not
        // skipped.
        carregando = true;
        cmbDeposito.removeAllItems();
        cmbDeposito.addItem("Todos");
        for (Deposito d : DAODeposito.listaTodos()) {
            cmbDeposito.addItem(d.getId() + " - " + d.getDescricao());
        }
        carregando = false;
        atualizaEstoque();
    }

    public void carregaComboCliente() {
        carregando = true;
        cmbCliente.removeAllItems();
        cmbCliente.addItem("Todos");
        // Only the partners the DAO returns for stock control are offered; a partner chosen by
        // search that is not listed is appended by recebeClienteFornecedor.
        for (Parceiro p : DAOParceiro.listaParceirosAtivosControleEstoque()) {
            cmbCliente.addItem(p.getId() + " - " + p.getNome());
        }
        carregando = false;
        atualizaEstoque();
    }

    /**
     * Runs from the constructor under carregando and, unlike the client and deposit loaders, ends
     * without calling atualizaEstoque.
     */
    void carregaComboMaterial() {
        carregando = true;
        cmbMaterial.removeAllItems();
        cmbMaterial.addItem("Todos");
        for (Produto p : DAOProduto.listaDiferenteDeGraos()) {
            cmbMaterial.addItem(p.getIdProduto() + " - " + p.getDescricao());
        }
        carregando = false;
    }

    // Case 42: selects the chosen partner in the client filter and refreshes the balances.
    public void recebeClienteFornecedor(int idCliente) {
        for (int i = 1; i < cmbCliente.getItemCount(); i++) {
            if (cmbCliente.getItemAt(i).startsWith(idCliente + " -")) {
                cmbCliente.setSelectedIndex(i);
                return;
            }
        }
        // A partner not yet in the combo is appended with its name and selected, which also
        // triggers the refresh.
        cmbCliente.addItem(idCliente + " - " + TicketsDePesagem.defineClienteFornecedor(idCliente));
        cmbCliente.setSelectedIndex(cmbCliente.getItemCount() - 1);
    }

    // Balances summed per product, from the list that matches the client/deposit choice.
    public void atualizaEstoque() {
        if (carregando) {
            return;
        }
        int idCliente = idDoCombo(cmbCliente);
        int idDeposito = idDoCombo(cmbDeposito);
        int idMaterial = idDoCombo(cmbMaterial);
        List<ProdutoDocumentoMovimentacao> lista;
        if (idCliente == 0 && idDeposito == 0) {
            lista = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoGeralSomaSaldo();
        } else if (idDeposito == 0) {
            lista = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoClienteSomaSaldo(idCliente);
        } else if (idCliente == 0) {
            lista = DAOProdutoDocumentoMovimentacao.listaProdutosDepositoSomaSaldo(idDeposito);
        } else {
            lista = DAOProdutoDocumentoMovimentacao.listaProdutosSaldoClienteDepositoSomaSaldo(idCliente, idDeposito);
        }
        listaEstoque = new ArrayList<>();
        DefaultTableModel model = modelo("Código", "Descrição", "UN", "Saldo");
        for (ProdutoDocumentoMovimentacao p : lista) {
            // The material filter is applied in memory, so listaEstoque and the table hold only
            // the matching products.
            if (idMaterial == 0 || p.getIdProduto() == idMaterial) {
                listaEstoque.add(p);
                model.addRow(new Object[]{p.getIdProduto(), p.getDescricao(), Produtos.defineUnMedida(p.getUnComercial()),
                    FormataValores.formataValorInteiroOuQuebrado(df2.format(p.getSomaSaldo()))});
            }
        }
        tabelaEstoque.setModel(model);
        // Set after setModel because the new model rebuilds the columns.
        tabelaEstoque.getColumnModel().getColumn(1).setPreferredWidth(400);
    }

    public void listaUltimos50DocumentosEntrada() {
        atualizaTabelaEntradas(DAODocumentoMovimentacao.listaUltimos50Documentos());
    }

    public void listaUltimos50DocumentosSaida() {
        atualizaTabelaSaidas(DAODocumentoMovimentacaoSaida.listaUltimos50());
    }

    public void listaUltimos50DocumentosTransferencia() {
        atualizaTabelaTransferencias(DAODocumentoTransferencia.listaUltimos50Documentos());
    }

    public void listaUltimos50DocumentosEmprestimo() {
        atualizaTabelaEmprestimos(DAODocumentoEmprestimo.listaUltimos50Documentos());
    }

    void atualizaTabelaEntradas(List<DocumentoMovimentacao> lista) {
        DefaultTableModel model = modelo("Código", "Fornecedor", "Cliente", "Fazenda", "Nº/Série", "Emissão", "Valor Total(R$)", "Status");
        for (DocumentoMovimentacao d : lista) {
            // Supplier and client names come from their ids, and the farm is looked up together
            // with the document's client.
            model.addRow(new Object[]{d.getIdMovimentacao(), TicketsDePesagem.defineClienteFornecedor(d.getFkFornecedor()),
                TicketsDePesagem.defineClienteFornecedor(d.getFkCliente()), nomeFazenda(d.getFkFazenda(), d.getFkCliente()),
                d.getNumeroSerieDocumento(), Data.converteDateParaString(d.getDataEmissaoDocumento()),
                df2.format(d.getValorTotalNota()), status(d.getStatus())});
        }
        tabelaEntradas.setModel(model);
    }

    void atualizaTabelaSaidas(List<DocumentoMovimentacaoSaida> lista) {
        DefaultTableModel model = modelo("Código", "Cliente", "Fazenda", "Talhão", "Data Saída", "Descrição", "Observação", "Custo Total(R$)", "Status");
        for (DocumentoMovimentacaoSaida d : lista) {
            // Talhão id 0 means no talhão and shows blank; any other id is looked up for each row.
            String talhao = d.getFkTalhao() == 0 ? "" : DAOTalhao.listaTalhaoId(d.getFkTalhao()).getDescricao();
            model.addRow(new Object[]{d.getIdDocumentoMovimentacaoSaida(), TicketsDePesagem.defineClienteFornecedor(d.getFkClienteSaida()),
                nomeFazenda(d.getFkFazendaSaida(), d.getFkClienteSaida()), talhao, Data.converteDateParaString(d.getDataSaida()),
                d.getDescricao(), d.getObservacao(), df2.format(d.getCustoTotalSaida()), status(d.getStatus())});
        }
        tabelaSaidas.setModel(model);
    }

    void atualizaTabelaTransferencias(List<DocumentoTransferencia> lista) {
        DefaultTableModel model = modelo("Código", "Sacado", "Cedente", "Tipo", "Data", "Observação", "Status");
        for (DocumentoTransferencia d : lista) {
            model.addRow(new Object[]{d.getIdTransferencia(), TicketsDePesagem.defineClienteFornecedor(d.getFkSacado()),
                TicketsDePesagem.defineClienteFornecedor(d.getFkCedente()), defineTipoDocumentoTransferencia(d.getTipo()),
                Data.converteDateParaString(d.getDataTransferencia()), d.getObservacao(), status(d.getStatus())});
        }
        tabelaTransferencias.setModel(model);
    }

    void atualizaTabelaEmprestimos(List<DocumentoEmprestimo> lista) {
        DefaultTableModel model = modelo("Código", "Sacado", "Cedente", "Data", "Previsão Devolução", "Descrição", "Status", "Devolução");
        for (DocumentoEmprestimo d : lista) {
            model.addRow(new Object[]{d.getIdEmprestimo(), TicketsDePesagem.defineClienteFornecedor(d.getFkSacado()),
                TicketsDePesagem.defineClienteFornecedor(d.getFkCedente()), Data.converteDateParaString(d.getDataEmprestimo()),
                Data.converteDateParaString(d.getDataPrevistaDevolucao()), d.getDescricao(), status(d.getStatus()),
                d.getDevolucaoCompleta() == 1 ? "COMPLETA" : "PENDENTE"});
        }
        tabelaEmprestimos.setModel(model);
    }

    void pesquisaPorPeriodo() {
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Informe a Data Inicial e a Data Final!");
            return;
        }
        try {
            // Both dates are converted before any table changes, so a ParseException leaves all
            // four tabs as they were.
            Date dataInicial = dataBanco(jtDataInicial.getDate());
            Date dataFinal = dataBanco(jtDataFinal.getDate());
            atualizaTabelaEntradas(DAODocumentoMovimentacao.listaDataTipoData(dataInicial, dataFinal, 0));
            atualizaTabelaSaidas(DAODocumentoMovimentacaoSaida.listaDataTipoData(dataInicial, dataFinal, 0));
            atualizaTabelaTransferencias(DAODocumentoTransferencia.listaTodosPorData(dataInicial, dataFinal));
            atualizaTabelaEmprestimos(DAODocumentoEmprestimo.listaPorData(dataInicial, dataFinal, 0));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Data inválida: " + ex);
        }
    }

    void abreDocumento(JTable tabela, int id) {
        // The table reference decides the form; anything other than the first three tables is
        // treated as the loan tab.
        if (tabela == tabelaEntradas) {
            CadDocumentoMovimentacao.getInstance().setVisualizarDocumento(DAODocumentoMovimentacao.listaDocumentoPorId(id));
            CadDocumentoMovimentacao.getInstance().setPosicao();
        } else if (tabela == tabelaSaidas) {
            CadDocumentoMovimentacaoSaida.getInstance().setVisualizarDocumentoSaida(DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(id));
            CadDocumentoMovimentacaoSaida.getInstance().setPosicao();
        } else if (tabela == tabelaTransferencias) {
            CadDocumentoMovimentacaoTransferencia.getInstance().setVisualizarTransferencia(DAODocumentoTransferencia.listaDocumentoPorId(id));
            CadDocumentoMovimentacaoTransferencia.getInstance().setPosicao();
        } else {
            CadEmprestimoProduto.getInstance().setVisualizarDocumentoEmprestimo(DAODocumentoEmprestimo.buscaDocumentoPorID(id));
            CadEmprestimoProduto.getInstance().setPosicao();
        }
    }

    /**
     * The report methods only print the filter texts, so each list is selected here: balances by
     * client/deposit, the material history by client, material and period, the entry documents by
     * period (active only) and client.
     */
    void geraRelatorio() {
        int idCliente = idDoCombo(cmbCliente);
        int idMaterial = idDoCombo(cmbMaterial);
        String nomeCliente = idCliente == 0 ? "TODOS" : TicketsDePesagem.defineClienteFornecedor(idCliente);
        // The limit of 2 keeps later separators in the name, so "7 - Óleo - 20L" gives "Óleo -
        // 20L".
        String descMaterial = idMaterial == 0 ? "TODOS" : cmbMaterial.getSelectedItem().toString().split(" - ", 2)[1];
        int relatorio = cmbRelatorio.getSelectedIndex();
        String validacao = "";
        // Reports 1 to 3 need a client and reports 2 and 3 a material. Every report from 1 up
        // needs both dates, while report 0 needs none.
        if (relatorio >= 1 && relatorio <= 3 && idCliente == 0) {
            validacao = validacao + "Selecione o Cliente!\n";
        }
        if ((relatorio == 2 || relatorio == 3) && idMaterial == 0) {
            validacao = validacao + "Selecione o Material!\n";
        }
        if (relatorio >= 1 && (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null)) {
            validacao = validacao + "Informe a Data Inicial e a Data Final!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        if (relatorio == 0) {
            // The balances are recomputed first so that listaEstoque matches the current filters
            // when it is printed. The deposit combo text is printed as shown.
            atualizaEstoque();
            GeradorPDF.geraRelatorioProdutosEmEstoque(listaEstoque, nomeCliente, descMaterial, cmbDeposito.getSelectedItem().toString());
            return;
        }
        try {
            Date dataInicial = dataBanco(jtDataInicial.getDate());
            Date dataFinal = dataBanco(jtDataFinal.getDate());
            // The texts go into the report headers, while the converted dates drive the queries.
            String stringDataInicial = formata.format(jtDataInicial.getDate());
            String stringDataFinal = formata.format(jtDataFinal.getDate());
            switch (relatorio) {
                case 1:
                    // The summary uses the client's balances whatever the deposit and material
                    // combos show.
                    GeradorPDF.geraRelatorioResumoMovimetacaoProdutos(DAOProdutoDocumentoMovimentacao.listaProdutosSaldoClienteSomaSaldo(idCliente),
                            nomeCliente, stringDataInicial, stringDataFinal, dataInicial, dataFinal, idCliente);
                    break;
                case 2:
                    GeradorPDF.geraRelatorioMaterial(DAOProdutoDocumentoMovimentacao.retonarSomatoriaEntradaPeriodoPorCliente(dataInicial, dataFinal, idCliente, idMaterial),
                            DAOProdutoDocumentoMovimentacaoSaida.retornaSaidasPorPeriodoMaterialCliente(dataInicial, dataFinal, idCliente, idMaterial),
                            stringDataInicial, stringDataFinal, nomeCliente);
                    break;
                case 3:
                    List<ProdutoDocumentoMovimentacao> entradas = DAOProdutoDocumentoMovimentacao.retornaEntradasProdutoPEriodoCliente(dataInicial, dataFinal, idCliente, idMaterial);
                    // A detailed history with no entries ends here with a message instead of
                    // producing an empty PDF.
                    if (entradas == null || entradas.isEmpty()) {
                        JOptionPane.showMessageDialog(null, "Nenhuma entrada do material no período!");
                        return;
                    }
                    GeradorPDF.geraRelatorioMaterialDetalhado(entradas, stringDataInicial, stringDataFinal, nomeCliente);
                    break;
                default:
                    List<DocumentoMovimentacao> documentos = new ArrayList<>();
                    for (DocumentoMovimentacao d : DAODocumentoMovimentacao.listaAtivosPorData(dataInicial, dataFinal)) {
                        if (idCliente == 0 || d.getFkCliente() == idCliente) {
                            documentos.add(d);
                        }
                    }
                    if (relatorio == 4) {
                        GeradorPDF.geraRelatorioDocumentosEntrada(documentos, stringDataInicial, stringDataFinal, "TODOS", nomeCliente, "TODAS");
                    } else {
                        GeradorPDF.geraRelatorioDocumentosEntradaDetalhado(documentos, stringDataInicial, stringDataFinal, "TODOS", nomeCliente, "TODAS");
                    }
            }
        } catch (Exception ex) {
            // Any failure while querying or building a PDF is shown to the user instead of being
            // thrown out of the button handler.
            JOptionPane.showMessageDialog(null, "Erro ao gerar relatório: " + ex);
        }
    }
}
