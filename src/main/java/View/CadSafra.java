/*
 * Shows a modal dialog that registers a crop season ("safra"): a type chosen from a combo, an
 * upper-cased description, and start and end dates picked with JDateChooser. One instance is
 * created lazily with Principal as its owner. Saving checks all four inputs and builds a Safra
 * with both dates run through Data.converteDataParaPadrãoBanco. It then persists the Safra through
 * DAOSafra and refreshes Talhoes' season combo so the new entry can be chosen there at once.
 * Fechar clears the type and description and disposes the dialog.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOSafra;

import Model.Safra;

import com.toedter.calendar.JDateChooser;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

public class CadSafra extends JDialog {

    /**
     * Never reset to null, so after dispose the same dialog object, with its date choosers still
     * set, is returned again.
     */
    private static CadSafra instance = null;
    
    /**
     * Creates the dialog modal and owned by Principal, so showing it blocks input to the main
     * window until it closes.
     */
    public static CadSafra getInstance(){
        if(instance==null){
            instance = new CadSafra(Principal.getInstance(), true);
        }
        return instance;
    }
    
    public CadSafra(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Installed after initComponents has created the field; it replaces the field's document
        // so typed text is kept upper case.
        jtDescricaoSafra.setDocument(new UpperCaseDocument());
    }
    /**
     * Puts the type back on the "Selecione..." placeholder and empties the description. The two
     * date choosers keep their values.
     */
    public void limpaCampos(){
        cmbTipoSafra.setSelectedIndex(0);
        jtDescricaoSafra.setText("");
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jtDescricaoSafra = new JTextField();
        cmbTipoSafra = new JComboBox<>();
        jtDataInicio = new JDateChooser();
        jtDataFinal = new JDateChooser();
        btnFechar = new JButton();
        btnGravar = new JButton();

        // Disposing releases the window but keeps the object that getInstance hands out again.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de Safra");

        jLabel1.setText("Tipo: ");

        jLabel2.setText("Descrição: ");

        jLabel3.setText("Início: ");

        jLabel4.setText("Final: ");

        // Index 0 is a placeholder that validation rejects. Indexes 1 and 2 are the values stored
        // as tipoSafra, so adding types must append after them to keep saved codes meaningful.
        cmbTipoSafra.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione...", "SAFRA VERÃO", "SAFRINHA" }));

        btnFechar.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnGravar.setIcon(new ImageIcon(getClass().getResource("/Icones/Gravar.png"))); // NOI18N
        btnGravar.setText("Gravar");
        btnGravar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGravarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(jtDescricaoSafra)
                        .addComponent(cmbTipoSafra, 0, 330, Short.MAX_VALUE)
                        .addComponent(jtDataInicio, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnGravar)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnFechar)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(cmbTipoSafra, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(jtDescricaoSafra, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3))
                    .addComponent(jtDataInicio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jtDataFinal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnGravar))
                .addGap(14, 14, 14))
        );

        pack();
        // Runs after pack so the final size is known. A null argument centres the dialog on the
        // screen rather than on Principal.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        limpaCampos();
        this.dispose();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Appends one message line per failed check and shows them together. For example, an untouched
     * form yields four lines: type, description, start and end. Nothing is saved unless all four
     * pass.
     */
    private void btnGravarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGravarActionPerformed
        String validacao="";
        if (cmbTipoSafra.getSelectedIndex()==0){
            validacao = validacao+"Selecione o tipo de Safra!\n";
        }
        if (jtDescricaoSafra.getText().equals("")){
            validacao = validacao+"Digite a descrição!\n";
        }
        if (jtDataInicio.getDate()==null || jtDataInicio.getDate().equals("")){
            validacao = validacao+"Digite a data de inicio da Safra!\n";
        }
        if (jtDataFinal.getDate()==null || jtDataFinal.getDate().equals("")){
            validacao = validacao+"Digite a data de final da Safra!\n";
        }
        if (!validacao.equals("")){
            JOptionPane.showMessageDialog(null, ""+validacao);
            return;
        }
        Date dataInicial,dataFinal;
        dataFinal = new Date();
        Data data = new Data();
        // Each picked date is formatted as day/month/year text and handed to
        // Data.converteDataParaPadrãoBanco, which parses it back into the Date that is stored.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        dataInicial = jtDataInicio.getDate();
        dataFinal = jtDataFinal.getDate();
        String stringDataInicial = formata.format(dataInicial);
        String stringDataFinal = formata.format(dataFinal);
        try {
            dataInicial = data.converteDataParaPadrãoBanco(stringDataInicial);
            dataFinal = data.converteDataParaPadrãoBanco(stringDataFinal);
        } catch (ParseException ex) {
            Logger.getLogger(CadSafra.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        Safra s = new Safra();
        // Stores the combo index, so 1 or 2 per the model order.
        s.setTipoSafra(cmbTipoSafra.getSelectedIndex());
        s.setDescricao(jtDescricaoSafra.getText());
        s.setDataInicio(dataInicial);
        s.setDataFinal(dataFinal);
        
        try {
            // Success confirms, reloads the season combo in Talhoes so the new season is
            // selectable, and clears the form. The dialog stays open for another entry. Any
            // exception from the save is shown with its text, and the form is left filled so the
            // user can retry.
            DAOSafra.salva(s);
            JOptionPane.showMessageDialog(null,"Safra gravada com sucesso!");            
            Talhoes.getInstance().carregaComboSafras();
            limpaCampos();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null,"Erro ao gravar safra: "+ex);
        }
    }//GEN-LAST:event_btnGravarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnFechar;
    private JButton btnGravar;
    private JComboBox<String> cmbTipoSafra;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JDateChooser jtDataFinal;
    private JDateChooser jtDataInicio;
    private JTextField jtDescricaoSafra;
    // End of variables declaration//GEN-END:variables
}
