/*
 * Shows a window for registering scales ("balanças"). It lists every scale the DAO returns in a
 * read-only table and offers a form to add a new one. One instance is created lazily and added to
 * the main desktop pane. Closing the window only hides it, so the form and table live on between
 * uses. The constructor builds the widgets, installs upper-case documents on the text inputs,
 * loads the table and enables the form only for access group 0. Saving validates, persists through
 * DAOBalanca, clears the form and reloads the table so the new row appears.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOBalanca;

import Model.Balanca;
import Model.Usuario;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class CadEquipamentosExternos extends JInternalFrame {
    /**
     * Single shared frame; it is never reset to null, so every later getInstance call returns this
     * same hidden-or-visible frame.
     */
    private static CadEquipamentosExternos instance = null;
    
    /**
     * Creates the frame on first use and adds it to Principal's desktop pane exactly once. Later
     * calls return it without adding it again, so callers only need to make it visible.
     */
    public static CadEquipamentosExternos getInstance(){
        if(instance==null){
            instance = new CadEquipamentosExternos();
            Principal.getInstance().getDesktopPane().add(instance);
        }        
        return instance;
    }
    
    /**
     * Centres the frame inside its desktop pane using both sizes. For example, a 1000x700 desktop
     * and a 600x400 frame give location (200, 150). getDesktopPane is only set once the frame sits
     * in a desktop, so this belongs after getInstance.
     */
    public void setPosicao(){
        Dimension d = getDesktopPane().getSize();
        this.setLocation((d.width-this.getSize().width)/2, (d.height-this.getSize().height)/2);
    }
    
    /**
     * initComponents must run first because it creates the fields that the next lines replace
     * documents on and that listaTodasBalancas fills.
     */
    public CadEquipamentosExternos() {
        initComponents();
        // Replacing the document discards any text already in the field, which is harmless here
        // since the fields are still empty.
        jtDescricao.setDocument(new UpperCaseDocument());
        jtInfComplementares.setDocument(new UpperCaseDocument());
        listaTodasBalancas();
        Usuario u = new Usuario();
        u = Principal.getInstance().usuario;
        // Only access group 0 may edit. Any other group sees the list with the form and the Gravar
        // button disabled.
        if (u.getGrupoAcesso()!= 0){
            habilitaCampos(false);
        }else{
            habilitaCampos(true);
        }
    }
    /**
     * Toggles every input plus the save button together, so a read-only user can neither type nor
     * submit. The table and Fechar stay usable.
     */
    public void habilitaCampos(boolean habilitar){        
        jtPesoMaximo.setEnabled(habilitar);
        jtDescricao.setEnabled(habilitar);
        jtInfComplementares.setEnabled(habilitar);
        cmbFabricante.setEnabled(habilitar);        
        btnGravarBalanca.setEnabled(habilitar);
    }
    /**
     * Turns the stored manufacturer code back into a display name. The codes are the combo box
     * indexes saved by btnGravarBalancaActionPerformed, so the cases must follow the same order as
     * the cmbFabricante model. For example, index 4 saves as 4 and lists as "JUNDIAÍ BJ850". A
     * code outside 0 to 6 shows as "erro".
     */
    public String defineNomeFabricante(int idFabricante){
        String nome = "";
        switch (idFabricante){
            case 0: {
                nome = "TOLEDO";
                break;
            }
            case 1: {
                nome = "SATURNO";
                break;
            }
            case 2: {
                nome = "LIDER";
                break;
            }
            case 3: {
                nome = "CAPITAL";
                break;
            }
            case 4: {
                nome = "JUNDIAÍ BJ850";
                break;
            }
            case 5: {
                nome = "WEIGHTTECH";
                break;
            }
            case 6: {
                nome = "COIMMA";
                break;
            }
            default: {
                nome = "erro";
                break;
            }
        }
        return nome;
    }
    /**
     * Rebuilds the whole table model from the DAO on every call instead of appending rows.
     * Reopening or saving therefore always shows the full current list, and the placeholder model
     * from initComponents is replaced at construction.
     */
    public void listaTodasBalancas(){        
        List<Balanca> listaBalancas = new ArrayList<Balanca>();
        listaBalancas = DAOBalanca.listaTodasBalancas();
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Codígo", "Fabricante", "Descrição", "Peso Maxímo","Informações Complementares"}){
            // Every cell is read-only, so the table acts only as a listing; rows cannot be edited
            // in place.
            public boolean isCellEditable(int row, int col)
            {
                return false;
            }
        };
        for (Balanca b : listaBalancas) {
            String fabricante = defineNomeFabricante(b.getFabricante());
            // The pattern has grouping and no fraction digits, so the weight is shown as a whole
            // number with locale-dependent thousands separators. For example, 30000.0 shows as
            // "30.000" under a Portuguese locale or "30,000" under an English one.
            DecimalFormat df = new DecimalFormat("###,###,###,###,###");
            String pesoMax = df.format(b.getPesoMaximo());
            model.addRow(new Object[]{b.getId(),fabricante,b.getDescricao(),pesoMax,b.getInformacoesComplementares()});
        }
        tabelaBalancas.setModel(model);
        // With auto-resize off the columns keep the widths below, which add up to 800 pixels. When
        // that exceeds the viewport width, the scroll pane scrolls horizontally instead of
        // squeezing the columns.
        tabelaBalancas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabelaBalancas.getColumnModel().getColumn(0).setPreferredWidth(60);
        tabelaBalancas.getColumnModel().getColumn(1).setPreferredWidth(140);
        tabelaBalancas.getColumnModel().getColumn(2).setPreferredWidth(200);
        tabelaBalancas.getColumnModel().getColumn(3).setPreferredWidth(100);
        tabelaBalancas.getColumnModel().getColumn(4).setPreferredWidth(300);
    }
    /**
     * Resets the form after a save or on Fechar. The manufacturer goes back to index 0, the first
     * entry, since this combo has no placeholder item.
     */
    public void limpaCampos(){
        jtPesoMaximo.setText("");
        jtDescricao.setText("");
        jtInfComplementares.setText("");
        cmbFabricante.setSelectedIndex(0);
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ptEquipamentos = new JTabbedPane();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tabelaBalancas = new JTable();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        cmbFabricante = new JComboBox<>();
        jLabel2 = new JLabel();
        jtPesoMaximo = new JTextField();
        jLabel3 = new JLabel();
        jtDescricao = new JTextField();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jtInfComplementares = new JTextArea();
        btnGravarBalanca = new JButton();
        jLabel5 = new JLabel();
        btnFechar = new JButton();

        // Hiding instead of disposing keeps the single instance and its state. Closing with the
        // frame's own close control skips limpaCampos, so typed text stays until the next save or
        // Fechar.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Equipamentos Externos");
        setFrameIcon(new ImageIcon(getClass().getResource("/Icones/balanca.png"))); // NOI18N

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        // Placeholder model only; the constructor replaces it through listaTodasBalancas right
        // after initComponents returns.
        tabelaBalancas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tabelaBalancas);

        jPanel2.setBorder(BorderFactory.createEtchedBorder(new Color(0, 102, 0), null));

        jLabel1.setText("Fabricante");

        // The position of each name is the manufacturer code that is saved. Reordering or
        // inserting here changes what existing codes mean unless defineNomeFabricante changes with
        // it.
        cmbFabricante.setModel(new DefaultComboBoxModel<>(new String[] { "TOLEDO", "SATURNO", "LIDER", "CAPITAL", "JUNDIAÍ BJ850", "WEIGHTTECH", "COIMMA" }));

        jLabel2.setText("Peso Maxímo (kg): ");

        // Routes each typed character through jtPesoMaximoKeyTyped, which drops anything that is
        // not a digit.
        jtPesoMaximo.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jtPesoMaximoKeyTyped(evt);
            }
        });

        jLabel3.setText("Descrição");

        jLabel4.setText("Informações");

        jtInfComplementares.setColumns(20);
        jtInfComplementares.setRows(5);
        jScrollPane2.setViewportView(jtInfComplementares);

        btnGravarBalanca.setIcon(new ImageIcon(getClass().getResource("/Icones/Gravar.png"))); // NOI18N
        btnGravarBalanca.setText("Gravar");
        btnGravarBalanca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGravarBalancaActionPerformed(evt);
            }
        });

        jLabel5.setText("Complementares");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnGravarBalanca))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel5)
                                .addComponent(jLabel4))
                            .addComponent(jLabel3, Alignment.TRAILING)
                            .addComponent(jLabel1, Alignment.TRAILING))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(cmbFabricante, 0, -1, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtPesoMaximo, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jtDescricao)
                            .addComponent(jScrollPane2))))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(cmbFabricante, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jtPesoMaximo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jtDescricao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel5))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnGravarBalanca)
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                    .addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The form and the scale table share one tab; the tabbed pane is the only child besides
        // the Fechar button.
        ptEquipamentos.addTab("Balanças", jPanel1);

        btnFechar.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(ptEquipamentos)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnFechar)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(ptEquipamentos)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnFechar)
                .addGap(14, 14, 14))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clears the form before hiding, so the next getInstance shows an empty form on the same
     * frame. The table is not reloaded here.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        limpaCampos();
        hide();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Collects every missing-field message before deciding, so the user sees all problems in one
     * dialog. With both fields empty the dialog shows the weight line followed by the description
     * line. Only weight and description are required; the notes may be empty and the combo always
     * holds a selection.
     */
    private void btnGravarBalancaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGravarBalancaActionPerformed
        String validacao = "";
        if (jtPesoMaximo.getText().equals("")){
            validacao = "Digite o peso maxímo aceito nessa balança!\n";
        }        
        if (jtDescricao.getText().equals("")){
            validacao = validacao+"Digite a descrição da balança";
        }
        if (!validacao.equals("")){
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Balanca b = new Balanca();
        // Stores the combo index, not the name; defineNomeFabricante maps it back when listing.
        b.setFabricante(cmbFabricante.getSelectedIndex());
        b.setDescricao(jtDescricao.getText());
        // The key filter lets only digits be typed, so this normally receives a whole number such
        // as "1500" that parses to 1500.0.
        try {
            b.setPesoMaximo(Double.parseDouble(jtPesoMaximo.getText()));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Digite um peso maxímo válido!");
            return;
        }
        b.setInformacoesComplementares(jtInfComplementares.getText());
        // Persists first, then clears the form, confirms and reloads the table, so the
        // confirmation appears over an empty form and the list includes the new row afterwards.
        DAOBalanca.salva(b);
        limpaCampos();
        JOptionPane.showMessageDialog(null, "Balança Gravada com sucesso!");
        listaTodasBalancas();
    }//GEN-LAST:event_btnGravarBalancaActionPerformed

    /**
     * Consumes every typed character that is not one of the ten digits, so the text field never
     * inserts it. Typing "1.5" leaves "15". Empty text is still possible and is caught by the save
     * validation.
     */
    private void jtPesoMaximoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jtPesoMaximoKeyTyped
        String caracteres ="0987654321";
        if (!caracteres.contains(evt.getKeyChar()+"")){
            evt.consume();
        }
    }//GEN-LAST:event_jtPesoMaximoKeyTyped


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnFechar;
    private JButton btnGravarBalanca;
    private JComboBox<String> cmbFabricante;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextField jtDescricao;
    private JTextArea jtInfComplementares;
    private JTextField jtPesoMaximo;
    private JTabbedPane ptEquipamentos;
    private JTable tabelaBalancas;
    // End of variables declaration//GEN-END:variables
}
