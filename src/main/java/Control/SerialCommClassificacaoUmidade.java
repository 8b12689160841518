package Control;

import View.CadLaudoClassificacao;
import View.Principal;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Medidor de umidade na porta serial configurada (configuracoesLocais.PortaSerialMedidorUmidade).
 * Cada leitura (uma linha, ex. "13,5") vai ao campo de umidade do laudo com vírgula decimal.
 */
public class SerialCommClassificacaoUmidade implements SerialPortEventListener {

    InputStream inputStream;
    StringBuilder leitura = new StringBuilder();

    public void execute() throws PortInUseException, IOException, UnsupportedCommOperationException {
        String portName = Principal.getInstance().configuracoesLocais.getPortaSerialMedidorUmidade();
        CommPortIdentifier portId = null;
        Enumeration portList = CommPortIdentifier.getPortIdentifiers();
        while (portList.hasMoreElements()) {
            CommPortIdentifier p = (CommPortIdentifier) portList.nextElement();
            if (p.getPortType() == CommPortIdentifier.PORT_SERIAL && p.getName().equals(portName)) {
                portId = p;
            }
        }

        if (portId != null) {
            try {
                SerialPort serialPort = (SerialPort) portId.open(this.getClass().getName(), 2000);
                inputStream = serialPort.getInputStream();
                serialPort.addEventListener(this);
                serialPort.notifyOnDataAvailable(true);
                serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            } catch (TooManyListenersException e) {
                System.out.println(e);
            }
        } else {
            // Também acontece em cada formulário de laudo construído depois do primeiro: a porta já
            // aberta deixa de ser listada, e a leitura continua indo para CadLaudoClassificacao.getInstance().
            System.out.println("Porta serial do medidor de umidade n\u00e3o dispon\u00edvel: " + portName);
        }
    }

    @Override
    public void serialEvent(SerialPortEvent event) {
        if (event.getEventType() != SerialPortEvent.DATA_AVAILABLE) {
            return;
        }
        try {
            while (inputStream.available() > 0) {
                int b = inputStream.read();
                if (b == '\r' || b == '\n' || b == 0) {
                    String umidade = converteLeitura(leitura.toString());
                    leitura.setLength(0);
                    if (!umidade.isEmpty()) {
                        CadLaudoClassificacao.getInstance().recebeDadosPortaInsereCampoUmidade(umidade);
                    }
                } else if (b >= 0) {
                    leitura.append((char) b);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(SerialCommClassificacaoUmidade.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Deixa a leitura como o campo de umidade espera: sem espaços, vírgula decimal, até 4 caracteres
     * (ex. " 13.5" vira "13,5").
     */
    static String converteLeitura(String bruto) {
        String umidade = bruto.replaceAll("\\s", "").replace('.', ',');
        return umidade.length() > 4 ? umidade.substring(0, 4) : umidade;
    }
}
