package View;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import Model.Ticket;

public class CadTalhao extends javax.swing.JInternalFrame {

    private static CadTalhao instance = null;

    public static CadTalhao getInstance() {
        if (instance == null) {
            instance = new CadTalhao();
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
    int clienteId;
    List<Integer> listaVincular = new ArrayList<>();
    List<Ticket> listaTickets = new ArrayList<>();
    public void recebeIdTicketVincular(int idTicket) { }
    public void atualizaTabelaTickets(List<Ticket> listaTickets) { }
}
