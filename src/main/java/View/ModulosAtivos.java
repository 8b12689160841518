package View;

import javax.swing.JDialog;

public class ModulosAtivos extends JDialog {
    private static ModulosAtivos instance = null;
    public static ModulosAtivos getInstance() {
        if (instance == null)
            instance = new ModulosAtivos(Principal.getInstance(), true);
        return instance;
    }
    public ModulosAtivos(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
