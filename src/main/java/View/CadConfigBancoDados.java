package View;

import javax.swing.JFrame;

public class CadConfigBancoDados extends JFrame {
    public CadConfigBancoDados() {
        setTitle("Configuração do Banco de Dados");
    }
}
