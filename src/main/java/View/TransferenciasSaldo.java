/*
 * Shows balance transfers in a read-only table, loaded as the latest 50 when the frame is built or
 * for a date range through the refresh button. A picked transfer opens in CadTransferenciaSaldo,
 * and GeradorPDF reprints its receipt. Each loader stores its result in listaTransferencias before
 * calling atualizaTabela, which reads that list, so the list must be set before the table is
 * rebuilt. atualizaTabela also replaces the sorter that filtra uses to narrow rows by the search
 * text. One instance is kept through getInstance, and Fechar clears the search before hiding the
 * frame.
 */
package View;

import Control.Data;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOTransferenciaSaldo;

import Model.TransferenciaSaldo;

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
 * Armazenagem > Transferência de Saldo: the last 50 transfers or those of a period; double-click
 * opens one in CadTransferenciaSaldo, Reimprimir prints the receipt of the selected one again.
 */
public class TransferenciasSaldo extends javax.swing.JInternalFrame {

    /**
     * Whole numbers with grouping every three digits and no decimals. Fractions are rounded
     * half-even by default, and the grouping mark follows the default locale, so in a locale that
     * uses '.' the value 1234567.4 shows as 1.234.567. Being static, one formatter serves all
     * uses.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Stays null until atualizaTabela first runs; filtra checks for that.
     */
    TableRowSorter sorter = null;
    /**
     * Holds the last list loaded. atualizaTabela always builds the table from this list, never by
     * calling the DAO itself.
     */
    List<TransferenciaSaldo> listaTransferencias = new ArrayList<>();

    private static TransferenciasSaldo instance = null;

    public static TransferenciasSaldo getInstance() {
        if (instance == null) {
            instance = new TransferenciasSaldo();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * For example, a 1000x600 desktop and the 1100x520 starting size give a width of 900 (90% of
     * 1000), a height of 520 and a location of (50,40).
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * The components already exist because field initializers run before this body. The latest
     * transfers are loaded here, so the table is filled on first display.
     */
    public TransferenciasSaldo() {
        initComponents();
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        listaUltimas50();
    }

    public void listaUltimas50() {
        listaTransferencias = DAOTransferenciaSaldo.listaUltimas50();
        atualizaTabela();
    }

    public void atualizaTabela() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Transf.", "Data", "Material", "Sacado",
            "Nº Ticket (Sacado)", "Cedente", "Nº Ticket (Cedente)", "Saldo Transf. (KG)", "Nº Contrato", "Observação"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // A new sorter is built each time because a TableRowSorter works on the model it was
        // created with.
        sorter = new TableRowSorter<>(model);
        tabelaTransferencias.setRowSorter(sorter);
        for (TransferenciaSaldo t : listaTransferencias) {
            // Column 0 holds the raw transfer id, which the double-click and Reimprimir handlers
            // cast to Integer. The transferred balance goes through df, so its cell holds
            // formatted text.
            model.addRow(new Object[]{t.getIdTransferencia(), Data.converteDateParaString(t.getData()),
                TicketsDePesagem.defineDescMaterial(t.getFkProduto()), TicketsDePesagem.defineClienteFornecedor(t.getFkSacado()),
                t.getFkTicketSacado(), TicketsDePesagem.defineClienteFornecedor(t.getFkCedente()), t.getFkTicketCedente(),
                df.format(t.getSaldoTransferido()), t.getNumeroContrato(), t.getObservacao()});
        }
        tabelaTransferencias.setModel(model);
        tabelaTransferencias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // There are ten widths for the ten headers. They are set after setModel, which recreates
        // the columns.
        int[] larguras = {70, 80, 140, 220, 110, 220, 110, 110, 90, 250};
        for (int i = 0; i < larguras.length; i++) {
            tabelaTransferencias.getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
        }
        // Reapplies the current search text to the new rows.
        filtra();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Transferências de Saldo");

        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lbInicial = new JLabel("Data Inicial: ");
        lbInicial.setFont(new Font("Tahoma", 1, 12));
        JLabel lbFinal = new JLabel("Data Final: ");
        lbFinal.setFont(new Font("Tahoma", 1, 12));
        JLabel lbPesquisa = new JLabel("Pesquisa: ");
        lbPesquisa.setFont(new Font("Tahoma", 1, 12));
        jtDataInicial.setPreferredSize(new Dimension(140, 25));
        jtDataFinal.setPreferredSize(new Dimension(140, 25));
        // The document is replaced before the listener below is added. The listener belongs to the
        // document, so replacing the document afterwards would drop it.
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
        // Fires on every insert or removal, including setText, so clearing the field in Fechar
        // also removes the filter.
        jtTermoPesquisa.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { filtra(); }
            public void removeUpdate(DocumentEvent e) { filtra(); }
            public void changedUpdate(DocumentEvent e) { filtra(); }
        });

        tabelaTransferencias.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // getValueAt uses view indices, so the id read belongs to the clicked row even
                // when the table is sorted or filtered.
                if (evt.getClickCount() == 2 && tabelaTransferencias.getSelectedRow() >= 0) {
                    int id = (Integer) tabelaTransferencias.getValueAt(tabelaTransferencias.getSelectedRow(), 0);
                    // The transfer is reloaded by id rather than taken from listaTransferencias,
                    // whose order need not match the sorted view.
                    CadTransferenciaSaldo.getInstance().setVisualizaTransferencia(DAOTransferenciaSaldo.buscaPorId(id));
                }
            }
        });

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnReimprimir = new JButton("Reimprimir", new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        btnReimprimir.addActionListener(evt -> btnReimprimirActionPerformed());
        JButton btnNovo = new JButton("Novo", new ImageIcon(getClass().getResource("/Icones/Novo.png")));
        // novaTransferencia runs before the frame is shown and centred.
        btnNovo.addActionListener(evt -> {
            CadTransferenciaSaldo.getInstance().novaTransferencia();
            CadTransferenciaSaldo.getInstance().setVisible(true);
            CadTransferenciaSaldo.getInstance().setPosicao();
        });
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        // Clearing the text first means the table shows all rows when the frame is opened again.
        btnFechar.addActionListener(evt -> {
            jtTermoPesquisa.setText("");
            this.hide();
        });
        rodape.add(btnReimprimir);
        rodape.add(btnNovo);
        rodape.add(btnFechar);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaTransferencias), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        // This is the starting size; setPosicao shrinks it when the desktop is smaller.
        setSize(1100, 520);
    }

    private void filtra() {
        String text = jtTermoPesquisa.getText();
        if (sorter != null) {
            sorter.setRowFilter(text.length() == 0 ? null : RowFilter.regexFilter(Pattern.quote(text)));
        }
    }

    private void btnAtualizarActionPerformed() {
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Selecione a data inicial e a data final!");
            return;
        }
        // Formatting to dd/MM/yyyy drops the chooser's time of day before the text is converted
        // back into a Date.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dataInicial = Data.converteDataParaPadrãoBanco(formata.format(jtDataInicial.getDate()));
            Date dataFinal = Data.converteDataParaPadrãoBanco(formata.format(jtDataFinal.getDate()));
            listaTransferencias = DAOTransferenciaSaldo.listaPorData(dataInicial, dataFinal);
            atualizaTabela();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
        }
    }

    private void btnReimprimirActionPerformed() {
        if (tabelaTransferencias.getSelectedRow() < 0) {
            JOptionPane.showMessageDialog(null, "Selecione uma transferência na tabela!");
            return;
        }
        // Reloads the selected transfer by id and hands it to GeradorPDF to produce the receipt
        // again.
        int id = (Integer) tabelaTransferencias.getValueAt(tabelaTransferencias.getSelectedRow(), 0);
        GeradorPDF.geraComprovanteTransferenciaSaldo(DAOTransferenciaSaldo.buscaPorId(id));
    }

    /**
     * Created at declaration, so the components exist before the constructor calls initComponents.
     */
    JDateChooser jtDataInicial = new JDateChooser();
    JDateChooser jtDataFinal = new JDateChooser();
    JTextField jtTermoPesquisa = new JTextField();
    JTable tabelaTransferencias = new JTable();
}
