/*
 * Helpers that turn Brazilian-style number text into forms that Java can parse, and trim trailing
 * zeros from decimal text.
 */
package Control;

public class FormataValores {
    
    /**
     * Removes dot grouping and makes the comma the decimal point, so "1.234,56" becomes "1234.56",
     * ready for Double.parseDouble.
     */
    public static String converteStringPadraoDouble(String valor){
        valor = valor.replaceAll("\\.", "");
        valor = valor.replaceAll(",", ".");
        return valor;
    }
    
    /**
     * Trims trailing zeros: "12,50" becomes "12,5", and "12,00" first becomes "12,0" and then
     * loses two more characters to become "12". An empty string throws on substring.
     */
    public static String formataValorInteiroOuQuebrado(String valorRecebido){
        if (valorRecebido.substring(valorRecebido.length() - 1).equals("0")){
            valorRecebido = valorRecebido.substring(0, valorRecebido.length() - 1);
            if (valorRecebido.substring(valorRecebido.length() - 1).equals("0")){
               valorRecebido = valorRecebido.substring(0, valorRecebido.length() - 2);
            } 
        }
        return valorRecebido;
    }
    
}
