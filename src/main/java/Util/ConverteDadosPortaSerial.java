package Util;

/**
 * Converte a leitura bruta da balança (um quadro ASCII de até 20 bytes, por exemplo "012340\r\n")
 * no texto do peso em kg inteiros que as telas de pesagem mostram: apenas os dígitos antes do
 * primeiro CR/LF/NUL, sem zeros à esquerda. Uma leitura sem peso utilizável (vazia, negativa ou
 * com outro caractere) devolve "!0", que as telas ignoram.
 */
public class ConverteDadosPortaSerial {

    public String recebeDadosPortaSerial(String dados) {
        String peso = dados.split("[\r\n\u0000]", 2)[0].trim();
        if (!peso.matches("[0-9]+")) {
            return "!0";
        }
        peso = peso.replaceFirst("^0+", "");
        return peso.isEmpty() ? "0" : peso;
    }
}
