/*
 * Checks and formats vehicle plates given as text. validaPlacaDigitada accepts an 8-character
 * plate with no digits in its first four positions, a hyphen at index 3 and no letters after it,
 * and it shows a dialog for each rule broken. insereHifemPadraoAntigo upper-cases a plate and adds
 * a hyphen after the third character when the plate has exactly 7 characters.
 */
package Control;

import javax.swing.JOptionPane;

public class ValidaPlaca {
    /**
     * Returns 1 when valid, 0 otherwise. Each failed rule shows its own dialog, so one plate can
     * trigger several. For example, "ABC1234" (7 chars) fails only the length test. "ABC-1D34"
     * passes the first two checks and fails at 'D'.
     */
    public int validaPlacaDigitada(String placa) {
        int validacao = 1;
        
        if(placa.length() != 8){
            JOptionPane.showMessageDialog(null, "Formato da placa incorreto!\nTamanha diferente do esperado!-");
            validacao = 0;
        }else{
            // Index 3 is covered by this loop too; a hyphen there is not a digit and passes.
            for (int i = 0; i < 4; i++) {
                char c = placa.charAt(i);
                if(Character.isDigit(c)){
                    JOptionPane.showMessageDialog(null, "Formato da placa incorreto!\nOs 3 primeiros digitos devem ser Letras!");
                    validacao = 0;
                }
            }

            char c = placa.charAt(3);
            if(c != '-'){
                JOptionPane.showMessageDialog(null, "Formato da placa incorreto!\nPara separar letras de número coloque o caracter '-'!");
                validacao = 0;
            }

            for (int i = 4; i < placa.length(); i++) {
                c = placa.charAt(i);
                if(Character.isLetter(c)){
                    JOptionPane.showMessageDialog(null, "Formato da placa incorreto!\nOs 4 últimos digitos devem ser Números!");
                    validacao = 0;
                }
            }
        }

        return validacao;
    }
    
    /**
     * "abc1234" becomes "ABC-1234". Any other length, such as "abc-1234", comes back only
     * upper-cased.
     */
    public static String insereHifemPadraoAntigo(String placaDigitada){
        placaDigitada = placaDigitada.toUpperCase();
        if(placaDigitada.length() == 7){
            System.out.println("PLACA COM PADRÃO ANTIGO");
            String placaFormatada = "";
            placaFormatada+=placaDigitada.substring(0, 1);
            placaFormatada+=placaDigitada.substring(1, 2);
            placaFormatada+=placaDigitada.substring(2, 3);
            placaFormatada+="-";
            placaFormatada+=placaDigitada.substring(3, 4);
            placaFormatada+=placaDigitada.substring(4, 5);
            placaFormatada+=placaDigitada.substring(5, 6);
            placaFormatada+=placaDigitada.substring(6, 7);
            System.out.println(placaFormatada);
            return placaFormatada;
        }else{
            System.out.println("PLACA COM PADRÃO MERCOSUL OU COM HÍFEM INSERIDO ATRAVES DE SUGESTÃO DO SISTEMA");
        }
        
        
        return placaDigitada;
    }
}
