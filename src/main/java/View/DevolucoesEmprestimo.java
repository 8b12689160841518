/*
 * Lists the returns recorded against one loan in a reusable internal frame on Principal's desktop,
 * and opens CadDevolucaoEmprestimo either to start a new return for the shown loan or to view an
 * existing one picked by double-click. getInstance places the frame on the desktop, which
 * setPosicao needs. Each call to setVisualizarListaDevolucoesEmprestimo reloads the header, table
 * and button state from the given loan. docGlobal keeps that loan for the new-return button.
 */
package View;

import Control.Data;

import DAO.DAODocumentoDevolucaoEmprestimo;

import Model.DocumentoDevolucaoEmprestimo;
import Model.DocumentoEmprestimo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The returns of one loan. An internal frame, so refreshing it from the modal
 * CadDevolucaoEmprestimo never blocks that dialog.
 */
public class DevolucoesEmprestimo extends javax.swing.JInternalFrame {

    /**
     * Single shared frame; closing only hides it, so later calls reuse and refill the same window.
     */
    private static DevolucoesEmprestimo instance = null;

    public static DevolucoesEmprestimo getInstance() {
        if (instance == null) {
            instance = new DevolucoesEmprestimo();
            // Added to Principal's desktop pane once, on first creation; setPosicao depends on
            // this through getDesktopPane.
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in each dimension it overflows, then centres it.
     * Example: a 700x500 desktop and an 800x380 frame give width 630, height 380 unchanged and
     * location (35, 60).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * The loan currently shown, replaced on each setVisualizarListaDevolucoesEmprestimo call and
     * passed to CadDevolucaoEmprestimo when a new return is started.
     */
    DocumentoEmprestimo docGlobal = new DocumentoEmprestimo();
    JLabel lbEmprestimo = new JLabel();
    JTable tabelaDevolucoes = new JTable();
    JButton btnNovaDevolucao = new JButton("Nova Devolução");

    public DevolucoesEmprestimo() {
        setTitle("Devoluções do Empréstimo");
        setClosable(true);
        setResizable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        btnNovaDevolucao.addActionListener(e -> CadDevolucaoEmprestimo.getInstance().setNovaDevolucaoEmprestimo(docGlobal));
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> hide());
        tabelaDevolucoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2 && tabelaDevolucoes.getSelectedRow() >= 0) {
                    // Column 0 holds the return id as an Integer, as filled below; the return is
                    // reloaded from the database by that id rather than taken from the row text.
                    int id = (Integer) tabelaDevolucoes.getValueAt(tabelaDevolucoes.getSelectedRow(), 0);
                    CadDevolucaoEmprestimo.getInstance().setVisualizarDevolucaoEmprestimo(DAODocumentoDevolucaoEmprestimo.listaPorId(id));
                }
            }
        });
        JPanel cabecalho = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecalho.add(lbEmprestimo);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnNovaDevolucao);
        botoes.add(btnFechar);
        getContentPane().add(cabecalho, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaDevolucoes), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(800, 380);
    }

    // Shows loan d and its returns; a new return is offered only on an active, incomplete loan.
    public void setVisualizarListaDevolucoesEmprestimo(DocumentoEmprestimo d) {
        docGlobal = d;
        lbEmprestimo.setText("Empréstimo Nº: " + d.getIdEmprestimo() + "     Sacado: " + TicketsDePesagem.defineClienteFornecedor(d.getFkSacado())
                + "     Cedente: " + TicketsDePesagem.defineClienteFornecedor(d.getFkCedente())
                + "     Devolução: " + (d.getDevolucaoCompleta() == 1 ? "COMPLETA" : "PENDENTE"));
        DefaultTableModel model = TelaEstoqueMovimentacao.modelo("Código", "Data Devolução", "Data Criação", "Observação", "Status", "Usuário");
        // A fresh model is built on each call, so rows from a previously shown loan never remain.
        for (DocumentoDevolucaoEmprestimo dev : DAODocumentoDevolucaoEmprestimo.listaDevolucoesDoEmprestimo(d.getIdEmprestimo())) {
            model.addRow(new Object[]{dev.getIdDevolucaoEmprestimo(), Data.converteDateParaString(dev.getDataDevolucao()),
                Data.converteDateParaString(dev.getDataCricao()), dev.getObservacao(), TelaEstoqueMovimentacao.status(dev.getStatus()),
                dev.getIdUsuarioCriacao()});
        }
        tabelaDevolucoes.setModel(model);
        // Index 3 is the Observação column in the order given to modelo above.
        tabelaDevolucoes.getColumnModel().getColumn(3).setPreferredWidth(300);
        btnNovaDevolucao.setEnabled(d.getStatus() == 0 && d.getDevolucaoCompleta() == 0);
        setVisible(true);
        toFront();
    }
}
