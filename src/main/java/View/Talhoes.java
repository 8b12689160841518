/*
 * Shows the talhões of one client's farm in one safra in a single shared internal frame, and hands
 * viewing and creation of a talhão to CadTalhao. The client must be chosen before the farm.
 * recebeIdCliente clears any farm and empties the table. recebeIdFazenda looks the farm up under
 * the current client and loads the table. Any change of the safra combo reloads the table through
 * listaTalhoes. The fields idCliente and idFazenda hold the current choice, with 0 meaning none,
 * and novoTalhao checks all three choices before opening the form.
 */
package View;

import Control.Data;

import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOSafra;
import DAO.DAOTalhao;

import Model.Fazenda;
import Model.Parceiro;
import Model.Safra;
import Model.Talhao;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.ParseException;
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
 * Fazenda › Talhões: the talhões of one client's farm in one safra. Client and farm come from the
 * shared search (cases 21 and 22); the safra from the combo, which CadSafra refreshes.
 */
public class Talhoes extends javax.swing.JInternalFrame {

    /**
     * Built on the first getInstance call and added once to the main desktop pane; later calls
     * return the same frame.
     */
    private static Talhoes instance = null;
    /**
     * Area format with grouping and one decimal place, so 1234.56 ha is shown as 1234.6 with the
     * default locale's separators.
     */
    static DecimalFormat df = new DecimalFormat("#,##0.0");

    /**
     * Current choices; 0 means not chosen, which listaTalhoes and novoTalhao both treat as not
     * ready.
     */
    int idCliente = 0;
    int idFazenda = 0;

    JTextField jtCodigoCliente = new JTextField(5);
    JTextField jtNomeCliente = new JTextField(25);
    JTextField jtCodigoFazenda = new JTextField(5);
    JTextField jtNomeFazenda = new JTextField(25);
    JComboBox<String> cmbSafra = new JComboBox<>();
    JTable tabelaTalhoes = new JTable();
    JButton btnPesquisarCliente = new JButton("...");
    JButton btnPesquisarFazenda = new JButton("...");
    JButton btnNovaSafra = new JButton("Nova Safra");
    JButton btnNovo = new JButton("Novo");
    JButton btnFechar = new JButton("Fechar");

    public static Talhoes getInstance() {
        if (instance == null) {
            instance = new Talhoes();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks each dimension to 90% of the desktop only where the frame is larger, then centres
     * it: a 760x460 frame on a 700x900 desktop becomes 630x460 at (35, 220). It needs the frame to
     * be on a desktop pane, which getInstance provides.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public Talhoes() {
        setTitle("Talhões");
        // Hiding instead of disposing keeps the single instance and its choices alive between
        // openings.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        // The four fields are read-only; only recebeIdCliente and recebeIdFazenda fill them.
        jtCodigoCliente.setEditable(false);
        jtNomeCliente.setEditable(false);
        jtCodigoFazenda.setEditable(false);
        jtNomeFazenda.setEditable(false);

        JPanel filtros = new JPanel(new GridLayout(3, 1));
        JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Cliente: "));
        linha.add(jtCodigoCliente);
        linha.add(jtNomeCliente);
        linha.add(btnPesquisarCliente);
        filtros.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Fazenda: "));
        linha.add(jtCodigoFazenda);
        linha.add(jtNomeFazenda);
        linha.add(btnPesquisarFazenda);
        filtros.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Safra: "));
        linha.add(cmbSafra);
        linha.add(btnNovaSafra);
        filtros.add(linha);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnNovo);
        botoes.add(btnFechar);

        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaTalhoes), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        btnPesquisarCliente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesTalhoes());
        // A farm search needs a client, because the farm lookup is always made together with
        // idCliente.
        btnPesquisarFazenda.addActionListener(e -> {
            if (idCliente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o cliente!");
                return;
            }
            PesquisaItensPesagem.getInstance().pesquisaFazendaTalhoes(idCliente);
        });
        btnNovaSafra.addActionListener(e -> CadSafra.getInstance().setVisible(true));
        // This also fires while carregaComboSafras rebuilds the items, and each time listaTalhoes
        // either reloads or clears the table.
        cmbSafra.addActionListener(e -> listaTalhoes());
        btnNovo.addActionListener(e -> novoTalhao());
        btnFechar.addActionListener(e -> hide());
        tabelaTalhoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Column 0 holds the Integer id put there by atualizaTabela, so the cast matches
                // the model.
                if (evt.getClickCount() == 2 && tabelaTalhoes.getSelectedRow() >= 0) {
                    int id = (Integer) tabelaTalhoes.getValueAt(tabelaTalhoes.getSelectedRow(), 0);
                    CadTalhao.getInstance().setVisualizarTalhao(DAOTalhao.listaTalhaoId(id));
                }
            }
        });

        // The combo is filled before the empty table is set, so the table has its columns from the
        // first display.
        carregaComboSafras();
        atualizaTabela(new java.util.ArrayList<>());
        setSize(760, 460);
    }

    /**
     * Reloads the safra combo, newest first, and preselects the safra in force today.
     */
    public void carregaComboSafras() {
        // "Selecione..." stays at index 0, which idSafraSelecionada maps to 0.
        cmbSafra.removeAllItems();
        cmbSafra.addItem("Selecione...");
        List<Safra> lista = DAOSafra.listaTodasSafras();
        // With no list from the DAO, only the placeholder remains and no safra is preselected.
        if (lista == null)
            return;
        for (Safra s : lista)
            cmbSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
        try {
            // Today's date goes through text into the database format to find the safra in force.
            // setSelectedItem only changes the choice when the built "id - descrição" text equals
            // an item exactly.
            Safra vigente = DAOSafra.listaSafraVigente(Data.converteDataParaPadrãoBanco(Data.converteDateParaString(new Date())));
            if (vigente != null && vigente.getIdSafra() > 0)
                cmbSafra.setSelectedItem(vigente.getIdSafra() + " - " + vigente.getDescricao());
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data: " + ex);
        }
    }

    public void recebeIdCliente(int idCliente) {
        // An unknown id (null or id 0) is ignored and the previous client stays. A valid one is
        // also passed to CadTalhao.
        Parceiro p = DAOParceiro.listaParceiroId(idCliente);
        if (p == null || p.getId() == 0)
            return;
        this.idCliente = p.getId();
        CadTalhao.getInstance().clienteId = p.getId();
        jtCodigoCliente.setText(p.getId() + "");
        jtNomeCliente.setText(p.getNome());
        // The farm belongs to the old client, so it is cleared along with the table.
        idFazenda = 0;
        jtCodigoFazenda.setText("");
        jtNomeFazenda.setText("");
        atualizaTabela(new java.util.ArrayList<>());
    }

    public void recebeIdFazenda(int idFazenda) {
        // The farm is looked up with the current client id; a failed lookup keeps the previous
        // farm.
        Fazenda f = DAOFazenda.listaFazendaPorId(idFazenda, idCliente);
        if (f == null || f.getId() == 0)
            return;
        this.idFazenda = f.getId();
        jtCodigoFazenda.setText(f.getId() + "");
        jtNomeFazenda.setText(f.getDenominacao());
        listaTalhoes();
    }

    /** Id of the safra chosen in the combo, 0 for "Selecione...". */
    int idSafraSelecionada() {
        // Index 0 is the placeholder and -1 is an empty combo. Otherwise the text before " -" is
        // parsed, so "12 - Safra Verão" gives 12.
        if (cmbSafra.getSelectedIndex() <= 0)
            return 0;
        return Integer.parseInt(((String) cmbSafra.getSelectedItem()).split(" -")[0]);
    }

    public void listaTalhoes() {
        // Without both a farm and a safra the table is emptied rather than left showing stale
        // rows.
        if (idFazenda == 0 || idSafraSelecionada() == 0) {
            atualizaTabela(new java.util.ArrayList<>());
            return;
        }
        List<Talhao> lista = DAOTalhao.listaTalhaoFazendaSafra(idFazenda, idSafraSelecionada());
        // A null list from the DAO leaves the table as it was.
        if (lista != null)
            atualizaTabela(lista);
    }

    void atualizaTabela(List<Talhao> lista) {
        // A fresh model replaces the old one on every call. Cells are read-only so a double-click
        // reaches the mouse listener instead of starting an edit.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "Tamanho(ha)", "Status", "Observação"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Talhao t : lista)
            model.addRow(new Object[]{t.getIdTalhao(), t.getDescricao(), df.format(t.getTamanho()),
                t.getStatus() == 1 ? "ATIVO" : "INATIVO", t.getObservacao()});
        // Preferred widths are set after setModel because a new model rebuilds the column model.
        tabelaTalhoes.setModel(model);
        tabelaTalhoes.getColumnModel().getColumn(1).setPreferredWidth(200);
        tabelaTalhoes.getColumnModel().getColumn(4).setPreferredWidth(250);
    }

    void novoTalhao() {
        // All missing choices are gathered into one message before anything opens.
        String validacao = "";
        if (idCliente == 0)
            validacao += "Selecione o cliente!\n";
        if (idFazenda == 0)
            validacao += "Selecione a fazenda!\n";
        if (idSafraSelecionada() == 0)
            validacao += "Selecione a safra!\n";
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        // Only the farm and safra are passed; the client id was already handed to CadTalhao by
        // recebeIdCliente.
        CadTalhao.getInstance().novoTalhao(idFazenda, idSafraSelecionada());
    }
}
