package View;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import Model.Ticket;

public class CadTicketExterno extends javax.swing.JInternalFrame {

    private static CadTicketExterno instance = null;

    public static CadTicketExterno getInstance() {
        if (instance == null) {
            instance = new CadTicketExterno();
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
    public void setVisibleDetalheTicketExterno(int idTicketExterno) { }
    public void recebeIdArmazem(int id) { }
    public void recebeIdMaterial(int id) { }
    public void recebeIdDepositante(int id) { }
    public void recebeIdFazenda(int id) { }
    public void recebeIdMotorista(int id) { }
}
