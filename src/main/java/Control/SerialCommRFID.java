/*
 * Opens the serial port named in the local settings and listens for lines from a tag reader.
 * execute must run first, because it sets the input and output streams that serialEvent and
 * enviaResposta use. Bytes build up in leitura across events until a line end. Each line that is
 * long enough goes to PesagemAutomatica, and a failure there answers the reader with 0 through
 * enviaResposta.
 */
package Control;

import View.PesagemAutomatica;
import View.Principal;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Leitor de TAG RFID na porta serial configurada (configuracoesLocais.PortaSerialTAG).
 * Junta os bytes recebidos até o fim de linha e entrega o texto da TAG à PesagemAutomatica;
 * enviaResposta devolve ao leitor '1' (pesagem gravada) ou '0' (recusada).
 */
public class SerialCommRFID implements SerialPortEventListener {

    InputStream inputStream;
    OutputStream outputStream;
    /**
     * Holds the partial line between events, because one line may arrive split over several
     * DATA_AVAILABLE events; it is emptied at each line end.
     */
    StringBuilder leitura = new StringBuilder();

    public void execute() throws PortInUseException, IOException, UnsupportedCommOperationException {
        String portName = Principal.getInstance().configuracoesLocais.getPortaSerialTAG();
        CommPortIdentifier portId = null;
        Enumeration portList = CommPortIdentifier.getPortIdentifiers();
        // Scans every known port; if several serial ports carried the configured name, the last
        // one found is used.
        while (portList.hasMoreElements()) {
            CommPortIdentifier p = (CommPortIdentifier) portList.nextElement();
            if (p.getPortType() == CommPortIdentifier.PORT_SERIAL && p.getName().equals(portName)) {
                portId = p;
            }
        }

        if (portId != null) {
            try {
                // Waits up to 2000 ms for the port; if another owner holds it, PortInUseException
                // goes to the caller.
                SerialPort serialPort = (SerialPort) portId.open(this.getClass().getName(), 2000);
                inputStream = serialPort.getInputStream();
                outputStream = serialPort.getOutputStream();
                serialPort.addEventListener(this);
                serialPort.notifyOnDataAvailable(true);
                // 9600 baud, 8 data bits, 1 stop bit, no parity, which must match the reader's own
                // settings.
                serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            } catch (TooManyListenersException e) {
                System.out.println(e);
            }
        } else {
            javax.swing.JOptionPane.showMessageDialog(null, "Porta serial da TAG RFID n\u00e3o dispon\u00edvel: " + portName);
        }
    }

    /**
     * Recebe os bytes da TAG; a leitura completa (terminada em CR/LF) é entregue de uma vez,
     * já que PesagemAutomatica usa os 8 primeiros caracteres sem espaços.
     */
    @Override
    public void serialEvent(SerialPortEvent event) {
        if (event.getEventType() != SerialPortEvent.DATA_AVAILABLE) {
            return;
        }
        try {
            while (inputStream.available() > 0) {
                // read gives -1 at end of stream; the b >= 0 test below keeps that value out of
                // the buffer.
                int b = inputStream.read();
                // A CR LF pair ends the line at CR and then yields an empty line at LF, which the
                // length test below drops.
                if (b == '\r' || b == '\n' || b == 0) {
                    String tag = leitura.toString().trim();
                    leitura.setLength(0);
                    // Lines with fewer than 8 non-space characters are dropped; e.g. "AB 12 34"
                    // has 6 and is ignored, while "AB12 3456 7" has 9 and is sent.
                    if (tag.replaceAll(" ", "").length() >= 8) {
                        PesagemAutomatica.getInstance().recebeDadosTagRfid(tag);
                    }
                } else if (b >= 0) {
                    leitura.append((char) b);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(SerialCommRFID.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException | RuntimeException ex) {
            Logger.getLogger(SerialCommRFID.class.getName()).log(Level.SEVERE, null, ex);
            // A database or runtime failure while handling the tag tells the reader that the
            // weighing was refused.
            enviaResposta(0);
        }
    }

    /**
     * Responde ao leitor: 1 = pesagem gravada, 0 = recusada. Sem porta aberta não faz nada.
     */
    public void enviaResposta(int resposta) {
        if (outputStream == null) {
            return;
        }
        try {
            // E.g. resposta 1 sends the three bytes "1\r\n"; the reader sees one line per answer.
            outputStream.write((resposta + "\r\n").getBytes());
            outputStream.flush();
        } catch (IOException ex) {
            Logger.getLogger(SerialCommRFID.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
