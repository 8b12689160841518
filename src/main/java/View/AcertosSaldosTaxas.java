/*
 * Lists settlement records in a read-only table inside a single internal frame on the main
 * desktop. Records come from DAOAcertoSaldosTaxas, either the latest 50 or by a date range from
 * the refresh button, and replace the shared listaAcertos before atualizaTabela rebuilds the
 * model, sorter and renderer. The search field filters rows with a regular expression through the
 * sorter that atualizaTabela creates. The Novo button and a double-click on a row both open the
 * CadAcertoSaldosTaxas singleton, the latter loaded with the record fetched by the id in column 0.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOAcertoSaldosTaxas;

import Model.AcertoSaldosTaxas;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class AcertosSaldosTaxas extends javax.swing.JInternalFrame {
  
    /**
     * Stays null until atualizaTabela first runs, so jtTermoPesquisaKeyReleased relies on a table
     * refresh having happened before it.
     */
    TableRowSorter sorter = null;
    List<AcertoSaldosTaxas> listaAcertos = new ArrayList<AcertoSaldosTaxas>();
    /**
     * Whole-number format for the technical loss in kilograms: 1234.6 becomes "1,235" under
     * HALF_EVEN rounding, with the grouping sign taken from the default locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Money format with two fixed decimals: 1234.5 becomes "1,234.50" and 0 becomes "0.00".
     */
    DecimalFormat df2 = new DecimalFormat("###,###,###,###,##0.00");
    
    private static AcertosSaldosTaxas instance = null;

    /**
     * Creates the frame lazily on the first call and adds it to the main desktop pane, so later
     * calls return that same frame with its list, filter and dates intact.
     */
    public static AcertosSaldosTaxas getInstance() {

        if (instance == null) {
            instance = new AcertosSaldosTaxas();
            Principal.getInstance().getDesktopPane().add(instance);

        }
        return instance;
    }

    /**
     * Shrinks each dimension that exceeds the desktop to 90% of it, then centres the frame. For a
     * 1000x600 desktop and a 1200x500 frame the width becomes 900, the height stays 500, and the
     * location is (50, 50). The frame must already be on a desktop pane, as getInstance arranges.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();

        int newWidth = 0;
        int newHeight = 0;

        if (d.width < this.getSize().width) {
            double calculo = d.width * 0.90;
            newWidth = (int) calculo;
        } else {
            newWidth = this.getSize().width;
        }

        if (d.height < this.getSize().height) {
            double calculo = d.height * 0.90;
            newHeight = (int) calculo;
        } else {
            newHeight = this.getSize().height;
        }

        this.setSize(newWidth, newHeight);

        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }
    
    public AcertosSaldosTaxas() {
        initComponents();
        
        // Both date choosers start on the current date, so pressing refresh right away searches a
        // single day.
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        
        jtTermoPesquisa.setDocument(new UpperCaseDocument());
    }
    
    public void listaUltimos50(){
        listaAcertos = DAOAcertoSaldosTaxas.listaUltimos50();
        atualizaTabela();
    }
    
    /**
     * Rebuilds the table from listaAcertos: a new non-editable eleven-column model, a new sorter,
     * one row per record with names resolved and numbers formatted, then the renderer, column
     * widths and the current search filter. A status of 0 shows "Ativo" and any other value shows
     * "Cancelado".
     */
    public void atualizaTabela(){
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Acerto", "Cliente","Período","Data Acerto","Material","Total Recepção",
            "Total Expedição","Total Armazenagem","Quebra Técnica (KG)", "Total Acerto (R$)", "Status"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // A new sorter is created per refresh; the text filter typed earlier is applied to it again
        // at the end.
        sorter = new TableRowSorter<>(model);
        tabelaAcertos.setRowSorter(sorter);
        for (AcertoSaldosTaxas a : listaAcertos) {
           
            // Client name and material description are looked up per row from the record's foreign
            // keys through the TicketsDePesagem helpers.
            String nomeCliente = TicketsDePesagem.defineClienteFornecedor(a.getFkCliente());
            String descMaterial = TicketsDePesagem.defineDescMaterial(a.getFkMaterial());
            String periodo = Data.converteDateParaString(a.getDataInicial())+" à "+Data.converteDateParaString(a.getDataFinal());
            String dataAcerto = Data.converteDateParaString(a.getDataAcerto());
            String totalRecepcao = df2.format(a.getTotalRecepcao());
            String totalExpedicao = df2.format(a.getTotalExpedicao());
            String totalArmazenagem = df2.format(a.getTotalArmazenagem());
            String totalQuebraTecnica = df.format(a.getTotalQuebraTecnica());
            String totalAcerto = df2.format(a.getValorTotalDevido());
            String status = "";
           
            if(a.getStatus() == 0){
                status = "Ativo";
            }else{
                status = "Cancelado";
            }
            

            // Column 0 keeps the raw id rather than a formatted string, because
            // tabelaAcertosMouseClicked casts it back to Integer.
            model.addRow(new Object[]{a.getIdAcertoSaldosTaxas(),nomeCliente,periodo,dataAcerto,descMaterial,totalRecepcao,totalExpedicao,
                totalArmazenagem,totalQuebraTecnica,totalAcerto,status});
        }
        
        tabelaAcertos.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // Column 10 is the "Status" column of the model built above; reading it from
                // the model at the converted row keeps every cell of a cancelled row red even when
                // the rows are sorted or filtered or the columns are reordered.
                Object ref = table.getModel().getValueAt(table.convertRowIndexToModel(row), 10);
                if (ref != null && ref.equals("Cancelado")) {
                    setForeground(Color.RED);
                } else {
                    // A selected row that is not cancelled keeps the selection colour set by the
                    // super call; cancelled rows stay red even when selected.
                    boolean sel = isSelected;
                    if (sel) {
                        setForeground(getForeground());

                    } else {
                        // Unselected rows that are not cancelled get a fixed near-black text
                        // colour.
                        setForeground(new Color(35, 35, 36));

                    }
                }
                return this;
            }
        });

        // Widths are set after setModel because replacing the model rebuilds the columns and would
        // drop widths set earlier.
        tabelaAcertos.setModel(model);
        // With auto-resize off the eleven widths, 1400 pixels in total, are kept and the scroll
        // pane scrolls sideways on narrower frames.
        tabelaAcertos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabelaAcertos.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaAcertos.getColumnModel().getColumn(1).setPreferredWidth(250);
        tabelaAcertos.getColumnModel().getColumn(2).setPreferredWidth(160);
        tabelaAcertos.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabelaAcertos.getColumnModel().getColumn(4).setPreferredWidth(140);
        tabelaAcertos.getColumnModel().getColumn(5).setPreferredWidth(120);
        tabelaAcertos.getColumnModel().getColumn(6).setPreferredWidth(120);
        tabelaAcertos.getColumnModel().getColumn(7).setPreferredWidth(120);
        tabelaAcertos.getColumnModel().getColumn(8).setPreferredWidth(120);
        tabelaAcertos.getColumnModel().getColumn(9).setPreferredWidth(120);
        tabelaAcertos.getColumnModel().getColumn(10).setPreferredWidth(90);
        // Reapplies whatever is typed in the search field to the new sorter; the null event is
        // accepted because the handler never reads it.
        jtTermoPesquisaKeyReleased(null);

    }
   
    /**
     * Builds the widgets, wires their listeners and lays them out; the eight-column model set here
     * is only a placeholder until atualizaTabela replaces it. Each icon path must exist on the
     * classpath, since a missing resource gives ImageIcon a null URL.
     */
    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        jLabel1 = new JLabel();
        jtDataInicial = new JDateChooser();
        jLabel2 = new JLabel();
        jtDataFinal = new JDateChooser();
        jLabel3 = new JLabel();
        jtTermoPesquisa = new JTextField();
        btnAtualizar = new JButton();
        btnFecharParceiros = new JButton();
        btnNovoParceiro = new JButton();
        jScrollPane1 = new JScrollPane();
        tabelaAcertos = new JTable();

        // Closing hides rather than disposes, so the instance kept by getInstance can be shown
        // again.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Acerto de Saldos e Taxas");
        setFrameIcon(new ImageIcon(getClass().getResource("/Icones/acerto_saldos_taxas.png"))); // NOI18N

        jLabel1.setFont(new Font("Tahoma", 1, 12));
        jLabel1.setText("Data Inicial: ");

        jLabel2.setFont(new Font("Tahoma", 1, 12));
        jLabel2.setText("Data Final: ");

        jLabel3.setFont(new Font("Tahoma", 1, 12));
        jLabel3.setText("Pesquisa: ");

        jtTermoPesquisa.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jtTermoPesquisaKeyReleased(evt);
            }
        });

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/Icones/Atualizar.png"))); // NOI18N
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });

        btnFecharParceiros.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFecharParceiros.setText("Fechar");
        btnFecharParceiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharParceirosActionPerformed(evt);
            }
        });

        btnNovoParceiro.setIcon(new ImageIcon(getClass().getResource("/Icones/Novo.png"))); // NOI18N
        btnNovoParceiro.setText("Novo");
        btnNovoParceiro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoParceiroActionPerformed(evt);
            }
        });

        tabelaAcertos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Cliente", "Período", "Data Acerto", "Total Recepção", "Total Expedição", "Total Armazenagem", "Quebra Técnica"
            }
        ));
        tabelaAcertos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tabelaAcertosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabelaAcertos);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels sit in a left column beside the date row and search field; the table and the
        // bottom buttons stretch to the right edge with 14-pixel margins.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jtDataInicial, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnAtualizar))
                            .addComponent(jtTermoPesquisa, GroupLayout.PREFERRED_SIZE, 572, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(509, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(btnNovoParceiro)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnFecharParceiros))
                            .addComponent(jScrollPane1))
                        .addGap(14, 14, 14))))
        );
        // The scroll pane is the only part that grows vertically, from a preferred 374 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jtDataInicial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAtualizar))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtTermoPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(btnFecharParceiros)
                    .addComponent(btnNovoParceiro))
                .addGap(14, 14, 14))
        );

        // pack gives the preferred size that setPosicao later clamps to the desktop.
        pack();
    }

    /**
     * Empty text removes the filter; otherwise the text becomes a case-sensitive regular
     * expression found anywhere in any cell, so "SOJA" keeps rows where some cell contains SOJA.
     */
    private void jtTermoPesquisaKeyReleased(KeyEvent evt) {
        String text = jtTermoPesquisa.getText();

        if (text.length() == 0) {
          sorter.setRowFilter(null);
        } else {
          try {
            sorter.setRowFilter(RowFilter.regexFilter(text));
          } catch (PatternSyntaxException ex) {
            // An incomplete expression keeps the current filter until the text is valid.
          }
        }
    }

    /**
     * Requires both dates; when both are missing the second message replaces the first, so one
     * message is shown.
     */
    private void btnAtualizarActionPerformed(ActionEvent evt) {
        String validacao = "";

        if (jtDataInicial.getDate() == null || jtDataInicial.getDate().equals("")) {
            validacao = "Selecione a data inicial da entrega!\n";
        }
        if (jtDataFinal.getDate() == null || jtDataFinal.getDate().equals("")) {
            validacao = "Selecione a data final da entrega!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }

        Date dataInicial;
        Date dataFinal = new Date();

        Data data = new Data();

        dataInicial = jtDataInicial.getDate();
        dataFinal = jtDataFinal.getDate();

        // Formatting as dd/MM/yyyy drops the time of day before Data converts the text; if a
        // conversion throws, the error is logged and the chooser's date is used for the
        // conversions that did not finish.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        String stringDataInicial = formata.format(dataInicial);
        String stringDataFinal = formata.format(dataFinal);

        try {
            dataInicial = Data.converteDataParaPadrãoBanco(stringDataInicial);
            dataFinal = Data.converteDataParaPadrãoBanco(stringDataFinal);
        } catch (ParseException ex) {
            Logger.getLogger(Contratos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The range result replaces the shared list and the table is rebuilt, reapplying the
        // current filter.
        listaAcertos = DAOAcertoSaldosTaxas.listaPorDataInicial(dataInicial,dataFinal);
        atualizaTabela();
    }

    private void btnFecharParceirosActionPerformed(ActionEvent evt) {
        // Clearing the text here does not reset the sorter; the empty filter takes effect on the
        // next refresh or key release.
        jtTermoPesquisa.setText("");
        this.hide();
    }

    /**
     * Shows the CadAcertoSaldosTaxas singleton, fills its three combo boxes and centres it; a
     * ParseException from any of these steps is logged and the remaining steps are skipped.
     */
    private void btnNovoParceiroActionPerformed(ActionEvent evt) {
        try {
            CadAcertoSaldosTaxas.getInstance().setVisible(true);
            CadAcertoSaldosTaxas.getInstance().carregaComboClientes();
            CadAcertoSaldosTaxas.getInstance().carregaComboGraos();
            CadAcertoSaldosTaxas.getInstance().carregaComboSafras();
            
            CadAcertoSaldosTaxas.getInstance().setPosicao();
        } catch (ParseException ex) {
            Logger.getLogger(AcertosSaldosTaxas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void tabelaAcertosMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            // JTable.getValueAt takes view indices, so the id read here matches the clicked row
            // even when the table is sorted or filtered.
            int idContrato = (Integer) tabelaAcertos.getValueAt(tabelaAcertos.getSelectedRow(), 0);
            AcertoSaldosTaxas a = new AcertoSaldosTaxas();
            a = DAOAcertoSaldosTaxas.listaPorId(idContrato);
            // A null result or an id of 0 or less counts as not found and shows an error instead
            // of opening the editor.
            if (a == null || a.getIdAcertoSaldosTaxas() <= 0) {
                JOptionPane.showMessageDialog(null, "Erro ao buscar contrato!");
                return;
            }
            try {
                CadAcertoSaldosTaxas.getInstance().setVisualizaAcerto(a);
            } catch (ParseException ex) {
                Logger.getLogger(AcertosSaldosTaxas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private JButton btnAtualizar;
    private JButton btnFecharParceiros;
    private JButton btnNovoParceiro;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JDateChooser jtDataFinal;
    private JDateChooser jtDataInicial;
    private JTextField jtTermoPesquisa;
    private JTable tabelaAcertos;
 
}
