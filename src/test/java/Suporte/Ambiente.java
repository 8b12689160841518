package Suporte;

import Control.Conectora;
import DAO.DAOUsuario;
import View.Login;
import View.Principal;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test environment: connects through the program's own Conectora (the connection file written by
 * scripts/start-db.sh), builds Principal, registers this PC as the start does and logs the built-in
 * ADMINISTRADOR in. Every JOptionPane
 * that opens during a test is answered at once with {@link #resposta} (and {@link #entrada} for an
 * input dialog) and its message is kept in {@link #mensagens}, so no test leaves a modal dialog open.
 */
public final class Ambiente {

    /** Messages of the option panes shown since the last {@link #limpa()}. */
    public static final List<String> mensagens = new ArrayList<>();
    /** Answer given to the next option panes (OK/YES by default). */
    public static volatile Object resposta = JOptionPane.OK_OPTION;
    /** Text given to input dialogs. */
    public static volatile String entrada = "";

    private static final Map<JOptionPane, Boolean> respondidos = new WeakHashMap<>();
    private static boolean iniciado = false;

    public static synchronized void inicia() throws Exception {
        if (iniciado)
            return;
        // Polls the open windows on the event thread (a Swing timer also fires inside a modal loop).
        new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    responde((JDialog) w);
        }).start();
        if (Conectora.getInstance().getConnection() == null)
            throw new IllegalStateException("sem conexão: rode scripts/start-db.sh");
        SwingUtilities.invokeAndWait(() -> {
            Login.registraMaquina();
            Principal.getInstance().recebeUsuarioLogin(DAOUsuario.listaUsuarioId(0));
        });
        iniciado = true;
    }

    public static void limpa() {
        synchronized (mensagens) {
            mensagens.clear();
        }
        resposta = JOptionPane.OK_OPTION;
        entrada = "";
    }

    private static void responde(JDialog d) {
        JOptionPane p = procura(d);
        if (p == null || Boolean.TRUE.equals(respondidos.get(p)))
            return;
        // Answered at its second sighting: the pane resets its value when its COMPONENT_SHOWN
        // event arrives, which would undo an answer given before that.
        boolean visto = respondidos.containsKey(p);
        respondidos.put(p, visto);
        if (!visto)
            return;
        synchronized (mensagens) {
            mensagens.add(String.valueOf(p.getMessage()));
        }
        if (p.getWantsInput())
            p.setInputValue(entrada);
        p.setValue(resposta);
    }

    private static JOptionPane procura(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JOptionPane)
                return (JOptionPane) filho;
            if (filho instanceof Container) {
                JOptionPane p = procura((Container) filho);
                if (p != null)
                    return p;
            }
        }
        return null;
    }
}
