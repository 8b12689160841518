package View;

import java.awt.Dimension;
import javax.swing.JInternalFrame;
import Model.ConfiguracoesLocais;

public class CadConfiguracoesLocais extends JInternalFrame {
    private static CadConfiguracoesLocais instance = null;
    public static CadConfiguracoesLocais getInstance() {
        if (instance == null) {
            instance = new CadConfiguracoesLocais();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }
    public void setEditarConfiguracoesLocais(ConfiguracoesLocais c) {
        setTitle(c.getNomePc());
        setVisible(true);
    }
}
