/*
 * Reads weight data from a serial port and passes it to the two weighing screens. execute() finds
 * the port named in the local settings, opens it and registers this object as its listener. It
 * then applies the baud rate, data bits, stop bits and flow control from the same settings. From
 * then on the serial library calls serialEvent when bytes arrive. Each event reads at most 20
 * bytes from the shared inputStream field, converts the text with ConverteDadosPortaSerial and
 * hands the result to both Pesagem and PesagemAutomatica, so execute must run before any event can
 * be handled.
 */
package Control;

import Util.ConverteDadosPortaSerial;

import View.Pesagem;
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
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SerialComm implements SerialPortEventListener{

    /**
     * Set only by execute once the port is open and read by serialEvent; it stays null until
     * execute has opened a port.
     */
    InputStream inputStream;

    /**
     * Returns the port name stored in the local settings as it is; nothing here depends on the
     * operating system.
     */
    private String getPortNameByOS() {
        String portaUtilizada = Principal.getInstance().configuracoesLocais.getPortaSerialBalanca();
        return portaUtilizada;
    }

    /**
     * Walks every port the library reports and returns the first serial port whose name equals
     * portName exactly (case-sensitive). Returns null when none matches, which execute treats as
     * an unavailable port.
     */
    private CommPortIdentifier getPortIdentifier(String portName) {
        Enumeration portList;
        portList = CommPortIdentifier.getPortIdentifiers();

        Boolean portFound = false;

        while (portList.hasMoreElements()) {
            CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();

            // Ports of any other type are skipped even when their name matches.
            if (portId.getPortType() ==CommPortIdentifier.PORT_SERIAL) {
                System.out.println("Porta avaliada: "+portId.getName());
                if (portId.getName().equals(portName)) {
                    System.out.println("porta encontrada: "+portName);
                    portFound = true;
                    return portId;
                }
            }
        }

        return null;
    }

    /**
     * A PortInUseException from open and an UnsupportedCommOperationException from the parameter
     * calls propagate to the caller. Only TooManyListenersException is caught here. When the port
     * is not found, only a dialog and a console message result and nothing is opened.
     */
    public void execute() throws PortInUseException, IOException, UnsupportedCommOperationException {
        String portName = getPortNameByOS();
        CommPortIdentifier portId = getPortIdentifier(portName);
       
        if (portId != null) {
        	try {
                // abre a porta, esperando ate 2000 ms
                SerialPort serialPort = (SerialPort) portId.open(this.getClass().getName(), 2000);
                inputStream = serialPort.getInputStream();

                // adiciona um ouvinte para a porta. Caso apareça um evento, ele será tratado pelo método serialEvent
                serialPort.addEventListener(this);
                
                //pede notificacao quando houver dados
                serialPort.notifyOnDataAvailable(true);

                // The stop-bit setting is compared with 1, 1.5 and 2 and mapped to the library
                // constants; any other value leaves bitsParada at 0, and that 0 is what
                // setSerialPortParams receives.
                int bitsParada = 0;

                if (Principal.getInstance().configuracoesLocais.getBitsDeParada() == 1) {
                    bitsParada = SerialPort.STOPBITS_1;
                } else if( Principal.getInstance().configuracoesLocais.getBitsDeParada() == 1.5) {
                    bitsParada = SerialPort.STOPBITS_1_5;
                }else if(Principal.getInstance().configuracoesLocais.getBitsDeParada() == 2){
                	bitsParada = SerialPort.STOPBITS_2;
                }

                int controleFluxo = SerialPort.FLOWCONTROL_NONE;

                // Any flow-control setting other than the exact text "Nenhum" selects RTS/CTS on
                // input only; the comparison is case-sensitive.
                if (!Principal.getInstance().configuracoesLocais.getControleFluxo().equals("Nenhum")) {
                	controleFluxo = SerialPort.FLOWCONTROL_RTSCTS_IN;
                }

                // configuramos os parâmetros da porta (baud rate, data bits, stop bits, paridade)
                serialPort.setSerialPortParams(
                		Principal.getInstance().configuracoesLocais.getBitsSegundo(),
                		Principal.getInstance().configuracoesLocais.getBitsDados(),
                		bitsParada,
                		SerialPort.PARITY_NONE);
                serialPort.setFlowControlMode(controleFluxo);
               
            } catch (TooManyListenersException e) {
            	// This exception comes from addEventListener, so when it occurs the parameters
            	// below are never applied and data notification is never requested, though the
            	// port was already opened.
            	System.out.println(e);
			}

        } else {
        	// Both messages include the name that was searched for, so a wrong name in the
        	// settings shows up here.
        	javax.swing.JOptionPane.showMessageDialog( null, "Porta serial n\u00e3o dispon\u00edvel: "+portName );
            System.out.println("Porta serial n\u00e3o dispon\u00edvel: "+portName );
        }
    }

    /**
     * Only DATA_AVAILABLE is handled; every other event type leaves the switch without doing
     * anything.
     */
    @Override
    public void serialEvent(SerialPortEvent event) {
        switch (event.getEventType()) { // dependendo do tipo de evento
        
            case SerialPortEvent.DATA_AVAILABLE: // se houver dados disponíveis...
            	
            	//se tempo demorar para obter dados enquanto estiver um peso fixo, colocar um sleep
            	if(Principal.getInstance().configuracoesLocais.getSincSleep() == 1){
            		// With the SincSleep setting at 1, the thread pauses 50 ms before reading so
            		// more of the incoming bytes are waiting; an interrupt is logged and the read
            		// still goes ahead.
            		try {
                	    Thread.currentThread().sleep(50);
                	} catch (InterruptedException ex) {
                	    Logger.getLogger(SerialComm.class.getName()).log(Level.SEVERE, null, ex);
                	}
            	}
            	
            	
                // abre um buffer de 20 posições
                byte[] readBuffer = new byte[20];

                int numBytes = 0;  //quantidade de bytes lidos.
                try {
                    // Reads until 20 bytes are collected or nothing more is pending. For example,
                    // with 12 bytes waiting, one read fills positions 0 to 11 and the loop ends
                    // with numBytes 12. Bytes beyond the twentieth stay in the stream for the next
                    // event, and a negative count (end of stream) stops the loop.
                    while (numBytes < readBuffer.length && inputStream.available() > 0) {
                        int lidos = inputStream.read(readBuffer, numBytes, readBuffer.length - numBytes);
                        if (lidos < 0) {
                            break;
                        }
                        numBytes += lidos;
                    }
                } catch (IOException ex) {
                    // After an I/O error the bytes read so far are still converted and delivered
                    // below.
                    Logger.getLogger(SerialComm.class.getName()).log(Level.SEVERE, null, ex);
                }

                // Only the numBytes bytes actually read are decoded, with the platform default
                // charset; zero bytes give an empty string, which still goes to both screens.
                String result= new String(readBuffer, 0, numBytes);//converte o vetor de bytes em String.
                ConverteDadosPortaSerial conv = new ConverteDadosPortaSerial();
                String resltuConvert = conv.recebeDadosPortaSerial(result);
                // Both screens get the same converted text, in this order, through their singleton
                // instances.
                Pesagem.getInstance().recebeDadosPortaSerial(resltuConvert);
                PesagemAutomatica.getInstance().recebeDadosPortaSerial(resltuConvert);
                
                break;
        }

    }

}
