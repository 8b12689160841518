package View;

import java.awt.Dimension;
import javax.swing.JInternalFrame;

public class CadConfiguracoesGerais extends JInternalFrame {
    private static CadConfiguracoesGerais instance = null;
    public static CadConfiguracoesGerais getInstance() {
        if (instance == null) {
            instance = new CadConfiguracoesGerais();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }
    public void carregaComboGraos() {
        DAO.DAOProduto.listaGraos();
    }
}
