/*
 * Window that lists the system users (table usuarios) and registers, edits and resets the password
 * of one. A double-click on a row loads it into the form; Novo empties the form for a new user. A new
 * user is stored with primeiro_acesso 0, so the first login asks for a new password. Only access
 * group 0 may change anything; other groups see the list with the form disabled. The password is
 * never shown in the table.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOUsuario;

import Model.Usuario;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class Usuarios extends JInternalFrame {

    private static Usuarios instance = null;

    public static Usuarios getInstance() {
        if (instance == null) {
            instance = new Usuarios();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /** The user loaded for editing; null while a new user is being typed (id 0 is the administrator). */
    Usuario usuarioEdicao = null;
    List<Usuario> listaUsuarios = new ArrayList<>();

    JTable tabelaUsuarios = new JTable();
    JTextField jtNome = new JTextField();
    JTextField jtCpf = new JTextField();
    JTextField jtEmail = new JTextField();
    JTextField jtTelefone = new JTextField();
    JTextField jtObservacao = new JTextField();
    // The combo index is the stored access group: 0 owners/administrators, 2 Balanceiro, 3 Classificador.
    JComboBox<String> cmbGrupo = new JComboBox<>(new DefaultComboBoxModel<>(new String[]{"ADMINISTRADOR", "USUÁRIO", "BALANCEIRO", "CLASSIFICADOR"}));
    // The combo index is the stored status: 0 blocked, 1 active.
    JComboBox<String> cmbStatus = new JComboBox<>(new DefaultComboBoxModel<>(new String[]{"BLOQUEADO", "ATIVO"}));
    JPasswordField jtSenha = new JPasswordField();
    JPasswordField jtConfirmaSenha = new JPasswordField();
    JButton btnNovo = new JButton("Novo", new ImageIcon(getClass().getResource("/Icones/Novo.png")));
    JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
    JButton btnRedefinirSenha = new JButton("Redefinir Senha");
    JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));

    public Usuarios() {
        initComponents();
        jtNome.setDocument(new UpperCaseDocument());
        // Only the name, CPF, phone and note fields get UpperCaseDocument; the e-mail and both
        // password fields keep the text exactly as typed.
        jtCpf.setDocument(new UpperCaseDocument());
        jtTelefone.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        listaTodosUsuarios();
        limpaCampos();
        // This call reads Principal's logged-in user, so the window must be built after a login.
        // Any access group other than 0 disables the whole form, and Fechar and the table stay
        // usable.
        habilitaCampos(Principal.getInstance().usuario.getGrupoAcesso() == 0);
    }

    /**
     * Switches nine inputs and the Novo, Gravar and Redefinir Senha buttons together. Fechar is
     * not in the array, so the window can always be closed.
     */
    public void habilitaCampos(boolean habilitar) {
        for (java.awt.Component c : new java.awt.Component[]{jtNome, jtCpf, jtEmail, jtTelefone, jtObservacao, cmbGrupo,
            cmbStatus, jtSenha, jtConfirmaSenha, btnNovo, btnGravar, btnRedefinirSenha}) {
            c.setEnabled(habilitar);
        }
    }

    /**
     * Turns a stored access group into the label shown in the table column, using the same order
     * as the cmbGrupo entries. Any value outside 0..3 shows as an empty cell.
     */
    public static String defineGrupo(int grupo) {
        switch (grupo) {
            case 0:
                return "ADMINISTRADOR";
            case 1:
                return "USUÁRIO";
            case 2:
                return "BALANCEIRO";
            case 3:
                return "CLASSIFICADOR";
            default:
                return "";
        }
    }

    /**
     * Reloads listaUsuarios from DAOUsuario and builds a fresh model in a fixed column order, with
     * the id in column 0 for editaUsuario and linha to read back. Status 0 shows BLOQUEADO and
     * every other value shows ATIVO.
     */
    public void listaTodosUsuarios() {
        listaUsuarios = DAOUsuario.listaTodos();
        // Every cell is read-only, so a double click reaches the mouse listener instead of opening
        // a cell editor.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Nome", "CPF", "E-mail", "Telefone", "Grupo", "Status", "Observação"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Usuario u : listaUsuarios) {
            model.addRow(new Object[]{u.getId(), u.getNome(), u.getCpf(), u.getEmail(), u.getTelefone(),
                defineGrupo(u.getGrupoAcesso()), u.getStatus() == 0 ? "BLOQUEADO" : "ATIVO", u.getObservacao()});
        }
        tabelaUsuarios.setModel(model);
    }

    /** Empties the form for a new user; the password fields are enabled again. */
    public void limpaCampos() {
        // With usuarioEdicao cleared, the next gravaUsuario inserts a new user and redefineSenha
        // refuses with "Selecione na tabela o usuário!".
        usuarioEdicao = null;
        jtNome.setText("");
        jtCpf.setText("");
        jtEmail.setText("");
        jtTelefone.setText("");
        jtObservacao.setText("");
        // A new user starts at index 1 of both combos, which is USUÁRIO and ATIVO.
        cmbGrupo.setSelectedIndex(1);
        cmbStatus.setSelectedIndex(1);
        jtSenha.setText("");
        jtConfirmaSenha.setText("");
    }

    /** Loads the user of the given table row into the form for editing or a password reset. */
    public void editaUsuario(int linha) {
        // The view row is converted to the model row before column 0 is read, so the right id is
        // found even when the view order differs. The id is then matched in the cached
        // listaUsuarios, not fetched from the database.
        int id = (int) tabelaUsuarios.getModel().getValueAt(tabelaUsuarios.convertRowIndexToModel(linha), 0);
        for (Usuario u : listaUsuarios) {
            if (u.getId() == id) {
                usuarioEdicao = u;
            }
        }
        jtNome.setText(usuarioEdicao.getNome());
        jtCpf.setText(usuarioEdicao.getCpf());
        jtEmail.setText(usuarioEdicao.getEmail());
        jtTelefone.setText(usuarioEdicao.getTelefone());
        jtObservacao.setText(usuarioEdicao.getObservacao());
        cmbGrupo.setSelectedIndex(usuarioEdicao.getGrupoAcesso());
        // Any nonzero stored status selects index 1 (ATIVO), which keeps the index inside the two
        // entries of the combo.
        cmbStatus.setSelectedIndex(usuarioEdicao.getStatus() == 0 ? 0 : 1);
        // The password fields are never filled from the stored user. They only take input for a
        // new user or an explicit reset.
        jtSenha.setText("");
        jtConfirmaSenha.setText("");
    }

    /**
     * A new user needs a name and a password typed twice alike; an edit needs a name and leaves the
     * password alone (alteraCadastroUsuario does not touch it).
     */
    public void gravaUsuario() {
        // Messages are collected so that one dialog reports every problem. For example, a new user
        // with no name and no password gets "Digite o nome!\nDigite a senha!".
        String validacao = "";
        if (jtNome.getText().trim().equals("")) {
            validacao = validacao + "Digite o nome!\n";
        }
        String senha = new String(jtSenha.getPassword());
        // The confirmation is compared only when the password is not empty. Neither password check
        // runs while a loaded user is being edited.
        if (usuarioEdicao == null && senha.equals("")) {
            validacao = validacao + "Digite a senha!\n";
        } else if (usuarioEdicao == null && !senha.equals(new String(jtConfirmaSenha.getPassword()))) {
            validacao = validacao + "A confirmação não confere com a senha!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        // When editing, the cached object is changed in place and keeps its id, so
        // alteraCadastroUsuario updates that row and listaUsuarios already holds the new values.
        Usuario u = usuarioEdicao == null ? new Usuario() : usuarioEdicao;
        u.setNome(jtNome.getText().trim());
        u.setCpf(jtCpf.getText().trim());
        u.setEmail(jtEmail.getText().trim());
        u.setTelefone(jtTelefone.getText().trim());
        u.setObservacao(jtObservacao.getText().trim());
        u.setGrupoAcesso(cmbGrupo.getSelectedIndex());
        u.setStatus(cmbStatus.getSelectedIndex());
        if (usuarioEdicao == null) {
            u.setSenha(senha);
            u.setPrimeiroAcesso(0);
            DAOUsuario.salva(u);
        } else {
            DAOUsuario.alteraCadastroUsuario(u);
        }
        JOptionPane.showMessageDialog(null, "Usuário gravado com sucesso!");
        // The table is reloaded and the form is cleared, so a second Gravar creates another user
        // instead of updating this one again.
        listaTodosUsuarios();
        limpaCampos();
    }

    /** Writes the typed password (twice alike) for the user loaded from the table. */
    public void redefineSenha() {
        // The checks run in this order: no loaded user, then an empty password, then a
        // confirmation mismatch. Only the first one that fails is reported.
        String senha = new String(jtSenha.getPassword());
        if (usuarioEdicao == null) {
            JOptionPane.showMessageDialog(null, "Selecione na tabela o usuário!");
        } else if (senha.equals("")) {
            JOptionPane.showMessageDialog(null, "Digite a nova senha!");
        } else if (!senha.equals(new String(jtConfirmaSenha.getPassword()))) {
            JOptionPane.showMessageDialog(null, "A confirmação não confere com a senha!");
        } else {
            // The database is written first, then the cached copy, so listaUsuarios matches
            // without a reload. usuarioEdicao stays loaded, so a further reset can follow at once.
            DAOUsuario.alteraSenha(usuarioEdicao, senha);
            usuarioEdicao.setSenha(senha);
            JOptionPane.showMessageDialog(null, "Senha redefinida com sucesso!");
            jtSenha.setText("");
            jtConfirmaSenha.setText("");
        }
    }

    /**
     * Puts the table in the centre and the form grid above a right-aligned button row in the
     * south. It also wires each button to its method.
     */
    private void initComponents() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Usuários");
        tabelaUsuarios.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // The double click does nothing while Gravar is disabled, so users outside group 0
                // cannot load a row into the form.
                if (evt.getClickCount() == 2 && tabelaUsuarios.getSelectedRow() >= 0 && btnGravar.isEnabled()) {
                    editaUsuario(tabelaUsuarios.getSelectedRow());
                }
            }
        });
        btnNovo.addActionListener(e -> limpaCampos());
        btnGravar.addActionListener(e -> gravaUsuario());
        btnRedefinirSenha.addActionListener(e -> redefineSenha());
        btnFechar.addActionListener(e -> setVisible(false));

        // With four columns, each row holds two label/field pairs. The nine pairs below fill five
        // rows, and the last row is half empty.
        JPanel campos = new JPanel(new GridLayout(0, 4, 6, 4));
        campos.setBorder(BorderFactory.createTitledBorder("Cadastro (duplo clique na tabela para editar)"));
        Object[] itens = {"Nome: *", jtNome, "CPF:", jtCpf, "E-mail:", jtEmail, "Telefone:", jtTelefone,
            "Grupo de acesso:", cmbGrupo, "Status:", cmbStatus, "Senha:", jtSenha, "Confirmar senha:", jtConfirmaSenha,
            "Observação:", jtObservacao};
        for (Object o : itens) {
            // Each string becomes a JLabel and every other item is added as the component it
            // already is.
            campos.add(o instanceof String ? new JLabel((String) o) : (java.awt.Component) o);
        }
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnNovo);
        botoes.add(btnGravar);
        botoes.add(btnRedefinirSenha);
        botoes.add(btnFechar);
        JPanel sul = new JPanel(new BorderLayout());
        sul.add(campos, BorderLayout.CENTER);
        sul.add(botoes, BorderLayout.SOUTH);
        getContentPane().add(new JScrollPane(tabelaUsuarios), BorderLayout.CENTER);
        getContentPane().add(sul, BorderLayout.SOUTH);
        setSize(900, 520);
    }
}
