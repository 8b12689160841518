/*
 * Start of the program and its login window. main connects through Conectora (which shows
 * CadConfigBancoDados when the connection file is missing), checks the schema version, builds
 * Principal, registers this PC in config_local_maquina and then shows the login. A user enters with
 * name (or CPF) and password; on the first access the password must be changed before the main
 * window receives the user.
 */
package View;

import Control.AtualizaBancoDeDados;
import Control.Conectora;
import Control.UpperCaseDocument;

import DAO.DAOConfiguracoesLocais;
import DAO.DAOUsuario;

import Model.ConfiguracoesLocais;
import Model.Usuario;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Login extends JFrame {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                // Without a connection Conectora has already shown the connection screen or the
                // error; nothing else may run.
                if (Conectora.getInstance().getConnection() == null)
                    return;
            } catch (IOException ex) {
                Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            AtualizaBancoDeDados.atualizaBancoDeDados();
            Principal.getInstance();
            registraMaquina();
            new Login().setVisible(true);
        });
    }

    /**
     * Names this PC in Principal's local settings and inserts its row when none exists, so that
     * recebeUsuarioLogin and every later update find it by nome_pc.
     */
    public static void registraMaquina() {
        ConfiguracoesLocais c = Principal.getInstance().configuracoesLocais;
        String nome = System.getenv("COMPUTERNAME");
        String mac = "";
        try {
            if (nome == null || nome.equals(""))
                nome = InetAddress.getLocalHost().getHostName();
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] b = n.getHardwareAddress();
                if (b != null && b.length > 0 && !n.isLoopback() && mac.equals("")) {
                    for (int i = 0; i < b.length; i++)
                        mac += String.format("%02X%s", b[i], i < b.length - 1 ? "-" : "");
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
        }
        c.setNomePc(nome);
        c.setEnderecoMac(mac);
        if (DAOConfiguracoesLocais.pesquisaConfig(c.getNomePc()).getIdConfigMaquina() == 0)
            DAOConfiguracoesLocais.salvaConfigBaisca(c);
    }

    public Login() {
        setTitle("Login");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/Icones/logo_principal.png")).getImage());
        jtUsuario.setDocument(new UpperCaseDocument());

        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campos.add(new JLabel("Usuário (nome ou CPF): "));
        campos.add(jtUsuario);
        campos.add(new JLabel("Senha: "));
        campos.add(jtSenha);
        JPanel botoes = new JPanel();
        JButton btnEntrar = new JButton("Entrar");
        JButton btnSair = new JButton("Sair");
        btnEntrar.addActionListener(e -> btnEntrarActionPerformed());
        btnSair.addActionListener(e -> System.exit(0));
        botoes.add(btnEntrar);
        botoes.add(btnSair);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(btnEntrar);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Returns the user whose name or CPF and password match, or null for an unknown user, a wrong
     * password or a blocked user (status 0, "Bloqueado" as in the partner list).
     */
    public Usuario buscaUsuario(String nome, String senha) {
        for (Usuario u : DAOUsuario.listaTodos()) {
            boolean mesmoUsuario = !nome.equals("") && (nome.equalsIgnoreCase(u.getNome()) || nome.equals(u.getCpf()));
            if (mesmoUsuario && senha.equals(u.getSenha()) && u.getStatus() != 0)
                return u;
        }
        return null;
    }

    /**
     * Saves the new password of a first access; false when it is empty or the two entries differ.
     * The user is set on Principal first, so the audit row of the change carries its id.
     */
    public boolean alteraSenhaPrimeiroAcesso(Usuario u, String novaSenha, String confirmacao) {
        if (novaSenha.equals("") || !novaSenha.equals(confirmacao))
            return false;
        Principal.getInstance().usuario = u;
        DAOUsuario.alteraSenhaPrimeiroAcesso(u, novaSenha);
        u.setSenha(novaSenha);
        u.setPrimeiroAcesso(1);
        return true;
    }

    private void btnEntrarActionPerformed() {
        Usuario u = buscaUsuario(jtUsuario.getText().trim(), new String(jtSenha.getPassword()));
        if (u == null) {
            JOptionPane.showMessageDialog(this, "Usuário ou senha inválidos!");
            jtSenha.setText("");
            return;
        }
        // primeiro_acesso 0: the password was never changed (alteraSenhaPrimeiroAcesso sets 1).
        while (u.getPrimeiroAcesso() == 0) {
            JPasswordField nova = new JPasswordField();
            JPasswordField confirma = new JPasswordField();
            Object[] campos = {"Primeiro acesso: informe uma nova senha", nova, "Confirme a nova senha", confirma};
            if (JOptionPane.showConfirmDialog(this, campos, "Alterar Senha", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
                return;
            if (!alteraSenhaPrimeiroAcesso(u, new String(nova.getPassword()), new String(confirma.getPassword())))
                JOptionPane.showMessageDialog(this, "A senha não pode ficar vazia e as duas senhas devem ser iguais!");
        }
        Principal.getInstance().recebeUsuarioLogin(u);
        dispose();
    }

    private final JTextField jtUsuario = new JTextField(15);
    private final JPasswordField jtSenha = new JPasswordField(15);
}
