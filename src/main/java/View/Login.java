package View;

import javax.swing.JFrame;

public class Login extends JFrame {
    public static void main(String[] args) {
        javax.swing.SwingUtilities.invokeLater(() -> new Login().setVisible(true));
    }
}
