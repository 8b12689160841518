package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The scale's raw read (20-byte buffer, NUL-padded) becomes the whole-kg weight text or "!0". */
class ConverteDadosPortaSerialTest {

    private static String converte(String bruto) {
        return new ConverteDadosPortaSerial().recebeDadosPortaSerial(bruto);
    }

    @Test
    void quadroDaBalancaViraPesoEmKgOuLeituraIgnorada() {
        assertEquals("12340", converte("012340\r\n\0\0\0\0\0\0\0\0\0\0\0\0"));
        assertEquals("0", converte("000000\r\n\0\0\0\0\0\0\0\0\0\0\0\0"));
        //two frames in one read: the first one counts
        assertEquals("7", converte("000007\r\n000008\r\n\0\0\0\0"));
        //negative, partial-garbage or empty reads never show as a weight
        assertEquals("!0", converte("-00120\r\n\0\0\0\0\0\0\0\0\0\0\0\0"));
        assertEquals("!0", converte("01 2 3\r\n"));
        assertEquals("!0", converte("\r\n\0\0\0\0"));
        assertEquals("!0", converte("\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0"));
    }
}
