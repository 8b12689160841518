/*
 * Lists automatic weighing tickets in a read-only table and opens a picked ticket in the shared
 * CadTicketPesagemAutomatica frame. The list comes from listaUltimos50 or from a search between
 * two chosen dates. Both loaders pass their list to atualizaTabela, which rebuilds the model,
 * turns coded fields into text, installs a new sorter and reapplies the search filter through
 * filtra. The sorter field is shared by those two methods and stays null until atualizaTabela
 * first runs. A single instance is kept in a static field, and closing only hides it, so its table
 * and search text remain for the next opening.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicketPesagemAutomatica;

import Model.TicketPesagemAutomatica;

import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Lista dos tickets de pesagem automática (TPA) preparados para a balança: últimos 50 ou entre
 * datas de criação; duplo clique abre o ticket no cadastro (bloquear / reimprimir).
 */
public class TicketsDePesagemAutomatica extends javax.swing.JInternalFrame {

    /**
     * Replaced by every atualizaTabela call with one built on the new model.
     */
    TableRowSorter sorter = null;
    /**
     * Created and added to Principal's desktop pane once by getInstance, then reused by every
     * later call.
     */
    private static TicketsDePesagemAutomatica instance = null;

    public static TicketsDePesagemAutomatica getInstance() {
        if (instance == null) {
            instance = new TicketsDePesagemAutomatica();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in any dimension where the desktop is smaller, then
     * centres it. For example, a 1000x700 desktop and a 1200x500 frame give a width of 900, a
     * height of 500 and a location of (50,100). It needs the frame to be on a desktop pane
     * already, which getInstance ensures.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < this.getSize().width ? (int) (d.width * 0.9) : this.getSize().width;
        int newHeight = d.height < this.getSize().height ? (int) (d.height * 0.9) : this.getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }

    /**
     * initComponents must run first because the date choosers and the search field only exist
     * after it. Both dates then start at the current moment, and the table stays empty until a
     * loader is called.
     */
    public TicketsDePesagemAutomatica() {
        initComponents();
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        // This replaces the field's document. The key listener added in initComponents belongs to
        // the field, not the document, so it keeps working.
        jtTermoPesquisa.setDocument(new UpperCaseDocument());
    }

    public void listaUltimos50() {
        atualizaTabela(DAOTicketPesagemAutomatica.listaUltimos50());
    }

    public void listaEntreDatas() {
        // The user can clear either chooser, which makes getDate return null. The search is then
        // refused with a message instead of running with an open end.
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Selecione a data inicial e a data final!");
            return;
        }
        try {
            // Formatting to dd/MM/yyyy keeps only the day. The time of day held by the chooser,
            // which is the current time for the defaults, is dropped before the text is turned
            // back into a Date.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
            Date dataInicial = Data.converteDataParaPadrãoBanco(formata.format(jtDataInicial.getDate()));
            Date dataFinal = Data.converteDataParaPadrãoBanco(formata.format(jtDataFinal.getDate()));
            atualizaTabela(DAOTicketPesagemAutomatica.listaEntreData(dataInicial, dataFinal));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter as datas: " + ex);
        }
    }

    /**
     * Replaces the whole table with one row per ticket. A null list gives an empty table instead
     * of failing.
     */
    public void atualizaTabela(List<TicketPesagemAutomatica> lista) {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº", "Status", "Data Criação", "Placa",
            "Descrição", "Tipo Pesagem", "Material", "Cliente/Fornecedor", "Fazenda", "Motorista", "Transportadora",
            "Tipo Embarque", "Depósito", "Contrato", "Talhão", "Safra", "RFID", "Observação"}) {
            // Cells never enter edit mode, so a double-click reaches the mouse listener that opens
            // the ticket.
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        if (lista == null) {
            lista = new ArrayList<>();
        }
        for (TicketPesagemAutomatica t : lista) {
            // Status 0 reads ATIVO and any other value reads BLOQUEADO. For fazenda, motorista,
            // transportadora, tipo de embarque, depósito, contrato, talhão and safra, a value of 0
            // gives an empty cell, and only non-zero values are looked up. The fazenda lookup also
            // takes the cliente/fornecedor id. Column 0 keeps the raw id, which the double-click
            // handler casts back.
            model.addRow(new Object[]{t.getIdTicketPesagemAutomatica(),
                t.getStatus() == 0 ? "ATIVO" : "BLOQUEADO",
                Data.converteDateParaString(t.getDataCriacao()),
                t.getPlaca(), t.getDescricao(),
                TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem()),
                TicketsDePesagem.defineDescMaterial(t.getMaterial()),
                TicketsDePesagem.defineClienteFornecedor(t.getClienteFornecedor()),
                t.getFazenda() == 0 ? "" : DAOFazenda.listaFazendaPorId(t.getFazenda(), t.getClienteFornecedor()).getDenominacao(),
                t.getMotorista() == 0 ? "" : TicketsDePesagem.defineClienteFornecedor(t.getMotorista()),
                t.getTransportadora() == 0 ? "" : TicketsDePesagem.defineClienteFornecedor(t.getTransportadora()),
                t.getTipoEmbarque() == 0 ? "" : DAOEmbarqueDesembarque.listaPorId(t.getTipoEmbarque()).getDescricao(),
                t.getDeposito() == 0 ? "" : DAODeposito.listaPorID(t.getDeposito()).getDescricao(),
                t.getContrato() == 0 ? "" : t.getContrato(),
                t.getTalhao() == 0 ? "" : DAOTalhao.listaTalhaoId(t.getTalhao()).getDescricao(),
                t.getFkSafra() == 0 ? "" : DAOSafra.listaSafraId(t.getFkSafra()).getDescricao(),
                t.getRfId(), t.getObservacao()});
        }
        // A TableRowSorter works on the model it was built with, so each new model needs a new
        // sorter.
        sorter = new TableRowSorter<>(model);
        tabela.setModel(model);
        tabela.setRowSorter(sorter);
        // Reapplies the text already in the search field, so a reload keeps the current filter.
        filtra();
        // Columns keep the widths set below, and the scroll pane scrolls sideways instead of
        // squeezing all 18 columns into the frame.
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // There is one width per column, in header order. setModel recreated the columns, so the
        // widths must be set after it. The array must not be longer than the 18 headers, or
        // getColumn fails.
        int[] larguras = {60, 90, 90, 80, 150, 160, 140, 220, 160, 180, 180, 120, 120, 70, 120, 120, 90, 250};
        for (int i = 0; i < larguras.length; i++) {
            tabela.getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
        }
    }

    /**
     * Pattern.quote makes the typed text match literally, so '.' or '(' are not read as regex.
     * With no column indices given, a row stays visible when any of its columns contains the text.
     * An empty field removes the filter and shows every row.
     */
    private void filtra() {
        String text = jtTermoPesquisa.getText();
        sorter.setRowFilter(text.length() == 0 ? null : RowFilter.regexFilter(java.util.regex.Pattern.quote(text)));
    }

    private void initComponents() {
        javax.swing.JLabel lbDataInicial = new javax.swing.JLabel("Data Inicial: ");
        javax.swing.JLabel lbDataFinal = new javax.swing.JLabel("Data Final: ");
        javax.swing.JLabel lbPesquisa = new javax.swing.JLabel("Pesquisar: ");
        jtDataInicial = new com.toedter.calendar.JDateChooser();
        jtDataFinal = new com.toedter.calendar.JDateChooser();
        jtTermoPesquisa = new javax.swing.JTextField();
        tabela = new javax.swing.JTable();
        javax.swing.JScrollPane scroll = new javax.swing.JScrollPane(tabela);
        javax.swing.JButton btnPesquisar = new javax.swing.JButton();
        javax.swing.JButton btnNovo = new javax.swing.JButton("Novo");
        javax.swing.JButton btnFechar = new javax.swing.JButton("Fechar");

        // Hiding instead of disposing keeps the single instance usable, since getInstance never
        // builds a second one.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Tickets de Pesagem Automática");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/bar_code_icone_32.png")));
        lbDataInicial.setFont(new java.awt.Font("Tahoma", 1, 12));
        lbDataFinal.setFont(new java.awt.Font("Tahoma", 1, 12));
        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Atualizar.png")));
        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png")));
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png")));

        btnPesquisar.addActionListener(evt -> listaEntreDatas());
        // Shows and centres the shared CadTicketPesagemAutomatica frame, then calls novoTicket on
        // it.
        btnNovo.addActionListener(evt -> {
            CadTicketPesagemAutomatica.getInstance().setVisible(true);
            CadTicketPesagemAutomatica.getInstance().setPosicao();
            CadTicketPesagemAutomatica.getInstance().novoTicket();
        });
        btnFechar.addActionListener(evt -> this.hide());
        // Filters on every key release, so the table narrows while the user types.
        jtTermoPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                filtra();
            }
        });
        tabela.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // getValueAt takes view indices, so the id read belongs to the clicked row even
                // when the table is sorted or filtered. The first view column must hold the
                // Integer id placed there by atualizaTabela.
                if (evt.getClickCount() == 2 && tabela.getSelectedRow() >= 0) {
                    int id = (Integer) tabela.getValueAt(tabela.getSelectedRow(), 0);
                    CadTicketPesagemAutomatica.getInstance().setVisible(true);
                    CadTicketPesagemAutomatica.getInstance().setPosicao();
                    CadTicketPesagemAutomatica.getInstance().exibeTicket(id);
                }
            }
        });

        // GroupLayout needs every component in both the horizontal and the vertical group. A
        // component placed in only one of them makes layout fail.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(lbDataInicial)
                .addComponent(jtDataInicial, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addComponent(lbDataFinal)
                .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnPesquisar)
                .addComponent(lbPesquisa)
                .addComponent(jtTermoPesquisa, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
            .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 1200, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(btnNovo)
                .addComponent(btnFechar)));
        // Only the table may grow vertically, up to Short.MAX_VALUE, so the filter row and the
        // buttons keep their preferred height.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(lbDataInicial)
                .addComponent(jtDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lbDataFinal)
                .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnPesquisar)
                .addComponent(lbPesquisa)
                .addComponent(jtTermoPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup()
                .addComponent(btnNovo)
                .addComponent(btnFechar)));
        // Sizes the frame from the preferred sizes above, including the 1200x450 table area;
        // setPosicao can shrink it later.
        pack();
    }

    private com.toedter.calendar.JDateChooser jtDataInicial;
    private com.toedter.calendar.JDateChooser jtDataFinal;
    private javax.swing.JTextField jtTermoPesquisa;
    javax.swing.JTable tabela;
}
