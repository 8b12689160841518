/*
 * Lists grain delivery contracts in a read-only table, loaded either as the latest 50 or by
 * delivery period, with a live text filter over every column. listaContratos holds the current
 * result, and atualizaTabela rebuilds the table model and sorter from it and then reapplies the
 * filter. A double-click opens the selected contract in CadContrato, and Novo opens CadContrato
 * blank.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOContratoEntregaGraos;
import DAO.DAOFazenda;

import Model.ContratoEntregaGrao;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Armazenagem > Contratos: the last 50 grain delivery contracts or those delivered in a period;
 * double-click opens one in CadContrato.
 */
public class Contratos extends javax.swing.JInternalFrame {

    /**
     * df shows whole kilograms and df2 the price with two decimals; grouping separators follow the
     * default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,##0");
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    /**
     * Replaced on every rebuild; it stays null until the first atualizaTabela, which is why filtra
     * checks it.
     */
    TableRowSorter sorter = null;
    List<ContratoEntregaGrao> listaContratos = new ArrayList<>();

    private static Contratos instance = null;

    /**
     * Lazily creates the single frame and adds it to the main desktop pane once.
     */
    public static Contratos getInstance() {
        if (instance == null) {
            instance = new Contratos();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks to 90% of the desktop in any dimension where the frame is larger, then centres it.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Both period dates start at today, and the table opens on the latest 50 contracts.
     */
    public Contratos() {
        initComponents();
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        listaUltimos50();
    }

    public void listaUltimos50() {
        listaContratos = DAOContratoEntregaGraos.listaUltimos50();
        atualizaTabela();
    }

    /** Status 0 is an active contract (offered on the weighing screens); 1 a closed one. */
    public static String defineStatusContrato(int status) {
        // Any status other than 0 is shown as ENCERRADO.
        return status == 0 ? "ATIVO" : "ENCERRADO";
    }

    public void atualizaTabela() {
        // Every rebuild creates a new model with all cells non-editable, so the table is
        // view-only.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Nº Contrato", "Vendedor", "Fazenda",
            "Comprador", "Material", "Quantidade (KG)", "Preço (SC)", "Entrega", "Tipo", "Entregue (KG)", "Saldo (KG)", "Status"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        sorter = new TableRowSorter<>(model);
        tabelaContratos.setRowSorter(sorter);
        // Names, farm and material are looked up by id for each row. Saldo is quantity minus
        // delivered, for example 30000 − 12500 shown as 17,500, and tipo 0 shows REC while any
        // other value shows EXP.
        for (ContratoEntregaGrao c : listaContratos) {
            model.addRow(new Object[]{c.getIdContrato(), c.getNumContrato(), TicketsDePesagem.defineClienteFornecedor(c.getFkVendedor()),
                DAOFazenda.listaFazendaPorId(c.getFkFazendaVendedor(), c.getFkVendedor()).getDenominacao(),
                TicketsDePesagem.defineClienteFornecedor(c.getFkComprador()), TicketsDePesagem.defineDescMaterial(c.getFkMaterial()),
                df.format(c.getQuantidadeContrato()), df2.format(c.getPrecoSaca()), Data.converteDateParaString(c.getDataEntrega()),
                c.getTipoEntrega() == 0 ? "REC" : "EXP", df.format(c.getSaldoRecebidoExpedido()),
                df.format(c.getQuantidadeContrato() - c.getSaldoRecebidoExpedido()), defineStatusContrato(c.getStatus())});
        }
        tabelaContratos.setModel(model);
        // Auto-resize is off so the preferred widths apply and a horizontal scrollbar appears. The
        // width array has one entry for each of the 13 columns.
        tabelaContratos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        int[] larguras = {60, 90, 200, 160, 200, 120, 100, 80, 80, 50, 100, 100, 90};
        for (int i = 0; i < larguras.length; i++) {
            tabelaContratos.getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
        }
        // Reapplies the current search text to the new sorter.
        filtra();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Contratos de Entrega de Grãos");

        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbInicial = new JLabel("Data Inicial: ");
        lbInicial.setFont(new Font("Tahoma", 1, 12));
        JLabel lbFinal = new JLabel("Data Final: ");
        lbFinal.setFont(new Font("Tahoma", 1, 12));
        JLabel lbPesquisa = new JLabel("Pesquisa: ");
        lbPesquisa.setFont(new Font("Tahoma", 1, 12));
        jtDataInicial.setPreferredSize(new Dimension(140, 25));
        jtDataFinal.setPreferredSize(new Dimension(140, 25));
        // Typed search text is uppercased, and the regex filter is case-sensitive.
        jtTermoPesquisa.setDocument(new UpperCaseDocument());
        jtTermoPesquisa.setColumns(30);
        JButton btnAtualizar = new JButton(new ImageIcon(getClass().getResource("/Icones/Atualizar.png")));
        btnAtualizar.addActionListener(evt -> btnAtualizarActionPerformed());
        topo.add(lbInicial);
        topo.add(jtDataInicial);
        topo.add(lbFinal);
        topo.add(jtDataFinal);
        topo.add(btnAtualizar);
        topo.add(lbPesquisa);
        topo.add(jtTermoPesquisa);
        // Every edit of the search text refilters immediately.
        jtTermoPesquisa.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { filtra(); }
            public void removeUpdate(DocumentEvent e) { filtra(); }
            public void changedUpdate(DocumentEvent e) { filtra(); }
        });

        tabelaContratos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2 && tabelaContratos.getSelectedRow() >= 0) {
                    // JTable.getValueAt maps the view row to the model row, so the id in column 0
                    // is correct under sorting or filtering.
                    int id = (Integer) tabelaContratos.getValueAt(tabelaContratos.getSelectedRow(), 0);
                    CadContrato.getInstance().setVisualizaContrato(DAOContratoEntregaGraos.listaPorId(id));
                }
            }
        });

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnNovo = new JButton("Novo", new ImageIcon(getClass().getResource("/Icones/Novo.png")));
        btnNovo.addActionListener(evt -> {
            CadContrato.getInstance().novoContrato();
            CadContrato.getInstance().setVisible(true);
            CadContrato.getInstance().setPosicao();
        });
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnFechar.addActionListener(evt -> {
            // Clearing the search fires the listener, so the filter is removed before the next
            // opening.
            jtTermoPesquisa.setText("");
            this.hide();
        });
        rodape.add(btnNovo);
        rodape.add(btnFechar);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaContratos), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(1100, 520);
    }

    private void filtra() {
        String text = jtTermoPesquisa.getText();
        if (sorter != null) {
            // Pattern.quote makes the text literal, so "1.5" does not match "125". Empty text
            // removes the filter, and with no column indexes every column is searched.
            sorter.setRowFilter(text.length() == 0 ? null : RowFilter.regexFilter(Pattern.quote(text)));
        }
    }

    private void btnAtualizarActionPerformed() {
        // Both ends of the period are required.
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Selecione a data inicial e a data final!");
            return;
        }
        // Each date is formatted as dd/MM/yyyy and converted back by Data into the database form;
        // a ParseException is reported in a dialog.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dataInicial = Data.converteDataParaPadrãoBanco(formata.format(jtDataInicial.getDate()));
            Date dataFinal = Data.converteDataParaPadrãoBanco(formata.format(jtDataFinal.getDate()));
            listaContratos = DAOContratoEntregaGraos.listaPorData(dataInicial, dataFinal);
            atualizaTabela();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
        }
    }

    JDateChooser jtDataInicial = new JDateChooser();
    JDateChooser jtDataFinal = new JDateChooser();
    JTextField jtTermoPesquisa = new JTextField();
    JTable tabelaContratos = new JTable();
}
