/*
 * Modal dialog that lists the depots (table depositos) and registers a new one by its upper-cased
 * description. The DAO has no edit or delete, so the list is read-only. New depots feed the depot
 * searches of PesquisaItensPesagem (cases 7 and 59) and the stock screens, which reload them on open.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAODeposito;

import Model.Deposito;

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

public class CadDeposito extends JDialog {

    private static CadDeposito instance = null;

    public static CadDeposito getInstance() {
        if (instance == null) {
            instance = new CadDeposito(Principal.getInstance(), true);
        }
        return instance;
    }

    JTextField jtDescricao = new JTextField(30);
    JTable tabelaDepositos = new JTable();

    public CadDeposito(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        jtDescricao.setDocument(new UpperCaseDocument());
        listaDepositos();
    }

    /**
     * Rebuilds the read-only table from the DAO, so a depot saved here shows at once.
     */
    public void listaDepositos() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Deposito d : DAODeposito.listaTodos()) {
            model.addRow(new Object[]{d.getId(), d.getDescricao()});
        }
        tabelaDepositos.setModel(model);
        tabelaDepositos.getColumnModel().getColumn(0).setMaxWidth(80);
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de Depósitos");
        JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnGravar.addActionListener(e -> gravaDeposito());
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
        getContentPane().add(new JScrollPane(tabelaDepositos), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    /**
     * An empty description is refused with a message; otherwise the depot is saved, the field is
     * cleared and the list reloaded, leaving the dialog open for another entry.
     */
    public void gravaDeposito() {
        if (jtDescricao.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Digite a descrição!");
            return;
        }
        Deposito d = new Deposito();
        d.setDescricao(jtDescricao.getText().trim());
        DAODeposito.salva(d);
        JOptionPane.showMessageDialog(null, "Depósito gravado com sucesso!");
        jtDescricao.setText("");
        listaDepositos();
    }
}
