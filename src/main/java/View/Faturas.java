/*
 * Shows stock-entry installments filtered by paid state and, optionally, by due-date range, and
 * records or reverses a payment on the selected row. Every load goes through atualizaTabela.
 * faturaSelecionada reads the id from column 0 of that table and reloads the installment from
 * DAOFatura before any change. registrarPagamento validates the payment fields, computes the
 * amount paid and saves it. estornarPagamento asks for confirmation and reverses a payment. Both
 * then reload the unfiltered list for the current paid state.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOFatura;

import Model.Fatura;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Fazenda › Faturas: installments of the stock entry documents, open (pago = 1) or paid
 * (pago = 0), by due date; records and reverses the payment of the selected one.
 */
public class Faturas extends javax.swing.JInternalFrame {

    /**
     * Single shared frame; closing only hides it, so filters and fields keep their values between
     * openings.
     */
    private static Faturas instance = null;
    /**
     * Uses the default locale's separators: 1234.5 shows as 1.234,50 under a Brazilian locale or
     * 1,234.50 under a US one.
     */
    static DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * The position in this array is the stored formaPagamento code: registrarPagamento saves the
     * selected index and atualizaTabela maps it back, so the entries must keep their order. Index
     * 0 is only a prompt and is rejected on payment.
     */
    static final String[] FORMAS_PAGAMENTO = {"Selecione...", "DINHEIRO", "BOLETO", "DEPÓSITO/TRANSFERÊNCIA", "CHEQUE", "CARTÃO"};

    JComboBox<String> cmbSituacao = new JComboBox<>(new String[]{"EM ABERTO", "PAGAS"});
    JDateChooser jtDataInicial = new JDateChooser();
    JDateChooser jtDataFinal = new JDateChooser();
    JButton btnPesquisar = new JButton("Pesquisar");
    JTable tabelaFaturas = new JTable();
    JDateChooser jtDataPagamento = new JDateChooser();
    JTextField jtJuros = new JTextField("0", 7);
    JTextField jtMultas = new JTextField("0", 7);
    JTextField jtOutrosValores = new JTextField("0", 7);
    JTextField jtDesconto = new JTextField("0", 7);
    JComboBox<String> cmbFormaPagamento = new JComboBox<>(FORMAS_PAGAMENTO);
    JTextField jtObservacao = new JTextField(30);
    JButton btnPagar = new JButton("Registrar Pagamento");
    JButton btnEstornar = new JButton("Estornar Pagamento");
    JButton btnFechar = new JButton("Fechar");

    public static Faturas getInstance() {
        if (instance == null) {
            instance = new Faturas();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public Faturas() {
        setTitle("Faturas");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        jtObservacao.setDocument(new UpperCaseDocument());
        // All three pickers start at today, so a first date search without changes covers
        // installments due today.
        for (JDateChooser c : new JDateChooser[]{jtDataInicial, jtDataFinal, jtDataPagamento}) {
            c.setPreferredSize(new Dimension(140, 22));
            c.setDate(new Date());
        }

        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new JLabel("Faturas: "));
        filtros.add(cmbSituacao);
        filtros.add(new JLabel("Vencimento de: "));
        filtros.add(jtDataInicial);
        filtros.add(new JLabel("até: "));
        filtros.add(jtDataFinal);
        filtros.add(btnPesquisar);

        JPanel pagamento = new JPanel(new GridLayout(0, 1));
        JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Data Pagamento: "));
        linha.add(jtDataPagamento);
        linha.add(new JLabel("Juros: "));
        linha.add(jtJuros);
        linha.add(new JLabel("Multas: "));
        linha.add(jtMultas);
        linha.add(new JLabel("Outros Valores: "));
        linha.add(jtOutrosValores);
        linha.add(new JLabel("Desconto: "));
        linha.add(jtDesconto);
        pagamento.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Forma de Pagamento: "));
        linha.add(cmbFormaPagamento);
        linha.add(new JLabel("Observação: "));
        linha.add(jtObservacao);
        pagamento.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        linha.add(btnPagar);
        linha.add(btnEstornar);
        linha.add(btnFechar);
        pagamento.add(linha);

        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaFaturas), BorderLayout.CENTER);
        getContentPane().add(pagamento, BorderLayout.SOUTH);

        // Switching between open and paid reloads the unfiltered list, dropping any date filter in
        // effect.
        cmbSituacao.addActionListener(e -> listaUltimas());
        btnPesquisar.addActionListener(e -> pesquisarPorData());
        btnPagar.addActionListener(e -> registrarPagamento());
        btnEstornar.addActionListener(e -> estornarPagamento());
        btnFechar.addActionListener(e -> hide());

        // Fills the table before the frame is first shown.
        listaUltimas();
        setSize(1000, 520);
    }

    /** All open installments, or the last 100 paid ones. */
    void listaUltimas() {
        atualizaTabela(cmbSituacao.getSelectedIndex() == 0 ? DAOFatura.listaTodasFatuasAberto() : DAOFatura.listaUltimasFaturasPagas());
    }

    void pesquisarPorData() {
        // An empty picker returns null, so both ends of the range are required.
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Digite a data inicial e a data final!");
            return;
        }
        try {
            // Formatting to dd/MM/yyyy drops the time of day before Data converts the value for
            // the query.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
            Date dataInicial = Data.converteDataParaPadrãoBanco(formata.format(jtDataInicial.getDate()));
            Date dataFinal = Data.converteDataParaPadrãoBanco(formata.format(jtDataFinal.getDate()));
            atualizaTabela(cmbSituacao.getSelectedIndex() == 0 ? DAOFatura.listaFaturasAbertoPorData(dataInicial, dataFinal)
                    : DAOFatura.listaFaturasPagasPorData(dataInicial, dataFinal));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
        }
    }

    void atualizaTabela(List<Fatura> lista) {
        // Column order matters: faturaSelecionada reads the id from column 0, and the widths below
        // target columns 5 and 6 (Fornecedor, Cliente).
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Nº/Série Documento", "Parcela", "Valor",
            "Vencimento", "Fornecedor", "Cliente", "Emissão", "Valor Nota", "Pagamento", "Valor Pago", "Forma Pagamento"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // A null list leaves an empty table. The payment date appears only for a paid installment
        // (pago 0) that has one. The payment form appears only for codes 1 to 5 and is otherwise
        // blank.
        if (lista != null)
            for (Fatura f : lista)
                model.addRow(new Object[]{f.getIdFatura(), f.getNumeroSerieDocumento(), f.getNumeroParcela(), df.format(f.getValor()),
                    f.getDataVencimento() == null ? "" : Data.converteDateParaString(f.getDataVencimento()),
                    TicketsDePesagem.defineClienteFornecedor(f.getFkFornecedor()), TicketsDePesagem.defineClienteFornecedor(f.getFkCliente()),
                    f.getDataEmissaoDocumento() == null ? "" : Data.converteDateParaString(f.getDataEmissaoDocumento()),
                    df.format(f.getValorTotalNota()),
                    f.getPago() == 0 && f.getDataPagamento() != null ? Data.converteDateParaString(f.getDataPagamento()) : "",
                    df.format(f.getValorPago()),
                    f.getFormaPagamento() > 0 && f.getFormaPagamento() < FORMAS_PAGAMENTO.length ? FORMAS_PAGAMENTO[f.getFormaPagamento()] : ""});
        tabelaFaturas.setModel(model);
        tabelaFaturas.getColumnModel().getColumn(5).setPreferredWidth(180);
        tabelaFaturas.getColumnModel().getColumn(6).setPreferredWidth(180);
    }

    /** The installment of the selected row, or null after a message. */
    Fatura faturaSelecionada() {
        if (tabelaFaturas.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(null, "Selecione uma fatura!");
            return null;
        }
        // The installment is reloaded by id, so the paid-state checks that follow use stored data
        // rather than the row text.
        return DAOFatura.buscaFaturaporId((Integer) tabelaFaturas.getValueAt(tabelaFaturas.getSelectedRow(), 0));
    }

    void registrarPagamento() {
        Fatura f = faturaSelecionada();
        if (f == null)
            return;
        // Only pago 1 (open) can be paid; any other value stops here.
        if (f.getPago() != 1) {
            JOptionPane.showMessageDialog(null, "Esta fatura já está paga!");
            return;
        }
        // Messages are gathered so that every problem is reported in one dialog.
        String validacao = "";
        if (jtDataPagamento.getDate() == null)
            validacao += "Digite a data do pagamento!\n";
        if (cmbFormaPagamento.getSelectedIndex() == 0)
            validacao += "Selecione a forma de pagamento!\n";
        try {
            // A decimal comma is accepted: "12,50" becomes 12.5. A thousands separator such as
            // "1.234,56" fails. Parsing stops at the first bad field, which gives one shared
            // message.
            f.setJuros(Double.parseDouble(jtJuros.getText().replace(",", ".")));
            f.setMultas(Double.parseDouble(jtMultas.getText().replace(",", ".")));
            f.setOutrosValores(Double.parseDouble(jtOutrosValores.getText().replace(",", ".")));
            f.setDesconto(Double.parseDouble(jtDesconto.getText().replace(",", ".")));
        } catch (NumberFormatException ex) {
            validacao += "Digite juros, multas, outros valores e desconto com números!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        try {
            f.setDataPagamento(Data.converteDataParaPadrãoBanco(Data.converteDateParaString(jtDataPagamento.getDate())));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data do pagamento: " + ex);
            return;
        }
        // Example: valor 1000, juros 10, multas 20, outros 0 and desconto 5 give 1025 paid.
        f.setValorPago(f.getValor() + f.getJuros() + f.getMultas() + f.getOutrosValores() - f.getDesconto());
        // Stores the combo index, known to be nonzero from the check above, as the payment form
        // code.
        f.setFormaPagamento(cmbFormaPagamento.getSelectedIndex());
        f.setObservacao(jtObservacao.getText());
        // Reads Principal's logged-in user, so a user must already be set there.
        f.setIdUsuarioPagamento(Principal.getInstance().usuario.getId());
        DAOFatura.gravaInformacoesPagamento(f);
        // Reloads without the date filter, so the paid installment drops out of the open list.
        listaUltimas();
        JOptionPane.showMessageDialog(null, "Pagamento registrado! Valor pago: " + df.format(f.getValorPago()));
    }

    void estornarPagamento() {
        Fatura f = faturaSelecionada();
        if (f == null)
            return;
        // Only a paid installment (pago 0) can be reversed.
        if (f.getPago() != 0) {
            JOptionPane.showMessageDialog(null, "Esta fatura não está paga!");
            return;
        }
        if (JOptionPane.showConfirmDialog(null, "Deseja estornar o pagamento da fatura " + f.getIdFatura() + "?", "Atenção",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // An empty field keeps the observation already stored on the installment.
        if (!jtObservacao.getText().equals(""))
            f.setObservacao(jtObservacao.getText());
        DAOFatura.estornaPagamento(f);
        listaUltimas();
        JOptionPane.showMessageDialog(null, "Pagamento estornado!");
    }
}
