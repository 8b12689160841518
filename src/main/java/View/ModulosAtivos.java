/*
 * Modal dialog (user id 0 only) that switches the system modules on and off. The five flags live
 * in the company row; a module set to 0 hides its menu (Principal.verificaModulosAtivos, run at
 * every login and again here after saving).
 */
package View;

import DAO.DAOEmpresa;

import Model.Empresa;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Holds the single dialog that getInstance hands out; the constructor reads the module flags only
 * once, so a reused instance shows them as last loaded unless carregaModulos is called again.
 */
public class ModulosAtivos extends JDialog {

    private static ModulosAtivos instance = null;

    public static ModulosAtivos getInstance() {
        if (instance == null)
            instance = new ModulosAtivos(Principal.getInstance(), true);
        return instance;
    }

    final JCheckBox ckCadastro = new JCheckBox("Cadastro");
    final JCheckBox ckArmazem = new JCheckBox("Armazém");
    final JCheckBox ckFazenda = new JCheckBox("Fazenda");
    final JCheckBox ckOrdenha = new JCheckBox("Ordenha");
    final JCheckBox ckNFe = new JCheckBox("NFe");

    public ModulosAtivos(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Módulos Ativos");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Zero rows and one column: each check box gets its own row, whatever the count.
        JPanel modulos = new JPanel(new GridLayout(0, 1));
        modulos.setBorder(BorderFactory.createTitledBorder("Módulos do sistema"));
        for (JCheckBox c : new JCheckBox[]{ckCadastro, ckArmazem, ckFazenda, ckOrdenha, ckNFe})
            modulos.add(c);
        JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        // The confirmation is shown only after gravaModulos returns without throwing.
        btnGravar.addActionListener(e -> {
            gravaModulos();
            JOptionPane.showMessageDialog(this, "Módulos gravados com sucesso!");
        });
        btnFechar.addActionListener(e -> dispose());
        JPanel botoes = new JPanel();
        botoes.add(btnGravar);
        botoes.add(btnFechar);
        getContentPane().add(modulos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // Runs before pack so the boxes already hold their stored state when the dialog is sized.
        carregaModulos();
        pack();
        setLocationRelativeTo(parent);
    }

    public void carregaModulos() {
        Empresa e = DAOEmpresa.pegaDadosEmpresa();
        // Any nonzero stored value counts as enabled; only 0 unchecks a box.
        ckCadastro.setSelected(e.getModuloCadastro() != 0);
        ckArmazem.setSelected(e.getModuloArmazem() != 0);
        ckFazenda.setSelected(e.getModuloFazenda() != 0);
        ckOrdenha.setSelected(e.getModuloOrdenha() != 0);
        ckNFe.setSelected(e.getModuloNFe() != 0);
    }

    public void gravaModulos() {
        // Re-reads the company row, so the object passed to alteraModulosAtivos carries the
        // current company data with only the five flags replaced by 1 or 0.
        Empresa e = DAOEmpresa.pegaDadosEmpresa();
        e.setModuloCadastro(ckCadastro.isSelected() ? 1 : 0);
        e.setModuloArmazem(ckArmazem.isSelected() ? 1 : 0);
        e.setModuloFazenda(ckFazenda.isSelected() ? 1 : 0);
        e.setModuloOrdenha(ckOrdenha.isSelected() ? 1 : 0);
        e.setModuloNFe(ckNFe.isSelected() ? 1 : 0);
        DAOEmpresa.alteraModulosAtivos(e);
        // Refreshes the main menus at once, so a disabled module disappears without a new login.
        Principal.getInstance().verificaModulosAtivos();
    }
}
