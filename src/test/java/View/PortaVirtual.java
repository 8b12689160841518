package View;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A socat pty pair for the serial-device tests: the program opens {@link #porta} (a /dev/pts/N
 * named in gnu.io.rxtx.SerialPorts), the test writes and reads the device end as the device would.
 */
final class PortaVirtual implements AutoCloseable {

    final String porta;
    private final Process socat;
    private final FileInputStream in;
    private final FileOutputStream out;

    PortaVirtual() throws Exception {
        Path dir = Files.createTempDirectory("pty");
        Path dispositivo = dir.resolve("dispositivo");
        Path programa = dir.resolve("programa");
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dispositivo, "pty,raw,echo=0,link=" + programa)
                .inheritIO().start();
        for (int i = 0; i < 50 && !(Files.exists(dispositivo) && Files.exists(programa)); i++) {
            Thread.sleep(100);
        }
        porta = programa.toRealPath().toString();
        in = new FileInputStream(dispositivo.toFile());
        out = new FileOutputStream(dispositivo.toFile());
        String portas = System.getProperty("gnu.io.rxtx.SerialPorts");
        System.setProperty("gnu.io.rxtx.SerialPorts", portas == null ? porta : portas + ":" + porta);
    }

    /** Writes one frame as the device does. */
    void envia(String quadro) throws IOException {
        out.write(quadro.getBytes("US-ASCII"));
    }

    /** Reads what the program wrote back, up to a line end or ten seconds. */
    String recebe() throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 100 && s.indexOf("\n") < 0; i++) {
            while (in.available() > 0) {
                s.append((char) in.read());
            }
            Thread.sleep(100);
        }
        return s.toString().trim();
    }

    @Override
    public void close() throws IOException {
        in.close();
        out.close();
        socat.destroy();
    }
}
