/*
 * Lists every NF-e category in a read-only table with one form below for adding or editing.
 * idCategoria carries the mode: 0 means Gravar inserts, and an id loaded by double-clicking a row
 * means Gravar updates that category. Novo and each successful save put it back to 0, and the
 * table is then rebuilt from the database.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOCategoriaNFe;

import Model.CategoriaNFe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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
 * NFe › Categorias de NFe: lists, registers and edits the NF-e categories (CFOP and nature of the
 * operation). A double-click loads a row for editing; Novo clears the form.
 */
public class CadCategoriasNFe extends javax.swing.JInternalFrame {

    private static CadCategoriasNFe instance = null;
    /** Index = entrada_saida code. */
    static final String[] ENTRADA_SAIDA = {"ENTRADA", "SAÍDA"};

    /**
     * 0 while the form holds a new category; editaCategoria sets it to the loaded id and
     * limpaCampos resets it.
     */
    int idCategoria = 0;

    JTextField jtCFOP = new JTextField(6);
    JTextField jtNaturezaOperacao = new JTextField(30);
    /**
     * The selected index is saved as the entrada_saida code, 0 for ENTRADA and 1 for SAÍDA.
     */
    JComboBox<String> cmbEntradaSaida = new JComboBox<>(ENTRADA_SAIDA);
    JTextField jtInformacoesComplementares = new JTextField(50);
    JTable tabelaCategorias = new JTable();
    JButton btnNovo = new JButton("Novo");
    JButton btnGravar = new JButton("Gravar");
    JButton btnFechar = new JButton("Fechar");

    public static CadCategoriasNFe getInstance() {
        // Lazily creates the single frame and adds it to the main desktop once; closing only hides
        // it, so later calls reuse it.
        if (instance == null) {
            instance = new CadCategoriasNFe();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in any dimension where it does not fit, then centres
     * it: desktop 700×600 and frame 820×420 give width 630, height 420 and location (35, 90).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public CadCategoriasNFe() {
        setTitle("Categorias de NFe");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        jtNaturezaOperacao.setDocument(new UpperCaseDocument());
        jtInformacoesComplementares.setDocument(new UpperCaseDocument());

        JPanel form = new JPanel(new GridLayout(0, 1));
        JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("CFOP: "));
        linha.add(jtCFOP);
        linha.add(new JLabel("Natureza da Operação: "));
        linha.add(jtNaturezaOperacao);
        linha.add(new JLabel("Tipo: "));
        linha.add(cmbEntradaSaida);
        form.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha.add(new JLabel("Informações Complementares: "));
        linha.add(jtInformacoesComplementares);
        form.add(linha);
        linha = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        linha.add(btnNovo);
        linha.add(btnGravar);
        linha.add(btnFechar);
        form.add(linha);

        getContentPane().add(new JScrollPane(tabelaCategorias), BorderLayout.CENTER);
        getContentPane().add(form, BorderLayout.SOUTH);

        btnNovo.addActionListener(e -> limpaCampos());
        btnGravar.addActionListener(e -> gravar());
        btnFechar.addActionListener(e -> hide());
        tabelaCategorias.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Only a double-click on a selected row opens it; column 0 holds the id that
                // atualizaTabela put there, read back as Integer.
                if (evt.getClickCount() == 2 && tabelaCategorias.getSelectedRow() >= 0)
                    editaCategoria((Integer) tabelaCategorias.getValueAt(tabelaCategorias.getSelectedRow(), 0));
            }
        });

        atualizaTabela();
        setSize(820, 420);
    }

    void atualizaTabela() {
        // A new model each time replaces the old rows; no cell is editable, so a double-click
        // opens the form rather than a cell editor.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "CFOP", "Natureza da Operação", "Tipo",
            "Informações Complementares"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        List<CategoriaNFe> lista = DAOCategoriaNFe.listaTodos();
        // A null list leaves only the headers; any entrada_saida code other than 0 is shown as
        // SAÍDA.
        if (lista != null)
            for (CategoriaNFe c : lista)
                model.addRow(new Object[]{c.getIdCategoriaNFe(), c.getCFOP(), c.getNaturezaOperacao(),
                    ENTRADA_SAIDA[c.getEntradaSaida() == 0 ? 0 : 1], c.getInformacoesComplementares()});
        tabelaCategorias.setModel(model);
        // Widths are set by column index, matching the header order above.
        tabelaCategorias.getColumnModel().getColumn(2).setPreferredWidth(220);
        tabelaCategorias.getColumnModel().getColumn(4).setPreferredWidth(300);
    }

    void limpaCampos() {
        idCategoria = 0;
        jtCFOP.setText("");
        jtNaturezaOperacao.setText("");
        jtInformacoesComplementares.setText("");
        cmbEntradaSaida.setSelectedIndex(0);
    }

    /** Loads a saved category into the form; Gravar then updates it. */
    void editaCategoria(int id) {
        CategoriaNFe c = DAOCategoriaNFe.listaPorID(id);
        // An id that no longer loads leaves the form as it was.
        if (c == null)
            return;
        idCategoria = c.getIdCategoriaNFe();
        jtCFOP.setText(c.getCFOP());
        jtNaturezaOperacao.setText(c.getNaturezaOperacao());
        jtInformacoesComplementares.setText(c.getInformacoesComplementares());
        // Any non-zero code selects SAÍDA, the same rule the table uses.
        cmbEntradaSaida.setSelectedIndex(c.getEntradaSaida() == 0 ? 0 : 1);
    }

    void gravar() {
        String validacao = "";
        // CFOP and nature of the operation are required, the complementary information may be
        // empty; only the CFOP is trimmed before saving.
        if (jtCFOP.getText().trim().equals(""))
            validacao += "Digite o CFOP!\n";
        if (jtNaturezaOperacao.getText().trim().equals(""))
            validacao += "Digite a natureza da operação!\n";
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        CategoriaNFe c = new CategoriaNFe();
        c.setIdCategoriaNFe(idCategoria);
        c.setCFOP(jtCFOP.getText().trim());
        c.setNaturezaOperacao(jtNaturezaOperacao.getText());
        c.setInformacoesComplementares(jtInformacoesComplementares.getText());
        c.setEntradaSaida(cmbEntradaSaida.getSelectedIndex());
        // id 0 inserts a new category; any other id updates the one loaded by editaCategoria.
        if (idCategoria == 0) {
            DAOCategoriaNFe.salva(c);
            JOptionPane.showMessageDialog(null, "Categoria gravada com sucesso!");
        } else {
            DAOCategoriaNFe.edita(c);
            JOptionPane.showMessageDialog(null, "Categoria alterada com sucesso!");
        }
        // Clearing puts idCategoria back to 0, so the next Gravar inserts unless a row is opened
        // again.
        limpaCampos();
        atualizaTabela();
    }
}
