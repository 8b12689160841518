/*
 * Modal dialog that lists the loading/unloading types (table embarque_desembarque) and registers a
 * new one by its upper-cased description. The DAO has no edit or delete, so the list is read-only.
 * New types feed the type searches of PesquisaItensPesagem (cases 6 and 58).
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOEmbarqueDesembarque;

import Model.EmbarqueDesembarque;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class CadEmbarqueDesembarque extends JDialog {

    private static CadEmbarqueDesembarque instance = null;

    public static CadEmbarqueDesembarque getInstance() {
        if (instance == null) {
            instance = new CadEmbarqueDesembarque(Principal.getInstance(), true);
        }
        return instance;
    }

    JTextField jtDescricao = new JTextField(30);
    JTable tabelaTipos = new JTable();

    public CadEmbarqueDesembarque(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        jtDescricao.setDocument(new UpperCaseDocument());
        listaTipos();
    }

    /**
     * Rebuilds the read-only table from the DAO, so a type saved here shows at once.
     */
    public void listaTipos() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (EmbarqueDesembarque d : new DAOEmbarqueDesembarque().listaTodos()) {
            model.addRow(new Object[]{d.getId(), d.getDescricao()});
        }
        tabelaTipos.setModel(model);
        tabelaTipos.getColumnModel().getColumn(0).setMaxWidth(80);
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de Tipos de Embarque/Desembarque");
        JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnGravar.addActionListener(e -> gravaTipo());
        btnFechar.addActionListener(e -> {
            jtDescricao.setText("");
            dispose();
        });
        JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topo.add(new JLabel("Descrição: "));
        topo.add(jtDescricao);
        topo.add(btnGravar);
        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        rodape.add(btnFechar);
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaTipos), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    /**
     * An empty description is refused with a message; otherwise the type is saved, the field is
     * cleared and the list reloaded, leaving the dialog open for another entry.
     */
    public void gravaTipo() {
        if (jtDescricao.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Digite a descrição!");
            return;
        }
        EmbarqueDesembarque d = new EmbarqueDesembarque();
        d.setDescricao(jtDescricao.getText().trim());
        new DAOEmbarqueDesembarque().salva(d);
        JOptionPane.showMessageDialog(null, "Tipo de embarque/desembarque gravado com sucesso!");
        jtDescricao.setText("");
        listaTipos();
    }
}
