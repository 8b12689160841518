package View;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import Model.Ticket;

public class BovinosFemeas extends javax.swing.JInternalFrame {

    private static BovinosFemeas instance = null;

    public static BovinosFemeas getInstance() {
        if (instance == null) {
            instance = new BovinosFemeas();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }
    public void recebeIdCliente(int id) { }
    public void recebeIdFazendaVendedor(int id) { }
}
