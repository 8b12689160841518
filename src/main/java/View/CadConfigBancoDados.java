/*
 * Connection settings of the database, shown by Conectora when the connection file is missing.
 * Writes host, port and password as one line "host&porta&senha" (user root and the database name
 * are fixed in Conectora). Conectora keeps its instance without a connection, so the program ends
 * after saving and must be started again.
 */
package View;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class CadConfigBancoDados extends JFrame {

    /** The path Conectora.buscaArquivoConexao reads. */
    public static final String CAMINHO = "C:\\SAFRAS\\config.txt";

    private final JTextField jtHost = new JTextField(20);
    private final JTextField jtPorta = new JTextField("3306", 6);
    private final JPasswordField jtSenha = new JPasswordField(20);

    public CadConfigBancoDados() {
        setTitle("Configuração do Banco de Dados");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campos.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        campos.add(new JLabel("Servidor (IP ou nome): "));
        campos.add(jtHost);
        campos.add(new JLabel("Porta: "));
        campos.add(jtPorta);
        campos.add(new JLabel("Senha do usuário root: "));
        campos.add(jtSenha);
        JPanel botoes = new JPanel();
        JButton btnGravar = new JButton("Gravar");
        JButton btnFechar = new JButton("Fechar");
        btnGravar.addActionListener(e -> btnGravarActionPerformed());
        btnFechar.addActionListener(e -> System.exit(0));
        botoes.add(btnGravar);
        botoes.add(btnFechar);
        getContentPane().add(new JLabel("  Arquivo de conexão não encontrado: informe o banco de dados."), BorderLayout.NORTH);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /** Writes the line Conectora reads (its last line, split on "&"). */
    public void gravaArquivoConexao(String host, String porta, String senha) throws IOException {
        File arquivo = new File(CAMINHO);
        if (arquivo.getParentFile() != null)
            arquivo.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(arquivo)) {
            w.write(host + "&" + porta + "&" + senha + System.lineSeparator());
        }
    }

    private void btnGravarActionPerformed() {
        String host = jtHost.getText().trim(), porta = jtPorta.getText().trim(), senha = new String(jtSenha.getPassword());
        // An empty password would leave only two fields after split("&") in Conectora.
        if (host.equals("") || porta.equals("") || senha.equals("")) {
            JOptionPane.showMessageDialog(this, "Informe o servidor, a porta e a senha do banco de dados!");
            return;
        }
        try {
            gravaArquivoConexao(host, porta, senha);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Erro ao gravar o arquivo de conexão: " + ex);
            return;
        }
        JOptionPane.showMessageDialog(this, "Configuração gravada!\nO sistema será fechado; abra-o novamente.");
        System.exit(0);
    }
}
