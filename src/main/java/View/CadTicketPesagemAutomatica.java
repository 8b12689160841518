package View;

public class CadTicketPesagemAutomatica extends javax.swing.JInternalFrame {

    private static CadTicketPesagemAutomatica instance = null;

    public static CadTicketPesagemAutomatica getInstance() {
        if (instance == null) {
            instance = new CadTicketPesagemAutomatica();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public void recebeIdMaterial(int id) {
    }

    public void recebeIdTransportadora(int id) {
    }

    public void recebeClienteFornecedor(int id) {
    }

    public void recebePropriedade(int id) {
    }

    public void recebeMotorista(int id) {
    }

    public void recebeTipoEmbarque(int id) {
    }

    public void recebeDeposito(int id) {
    }
}
