/*
 * Converts dates between dd/MM/yyyy text and java.sql.Date values for the database, and formats
 * Date values back into text, with or without hours and minutes.
 */
package Control;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Data {
    
    /**
     * The current moment as java.sql.Date, returned under the java.util.Date type.
     */
    public Date pegaDataAtualParaSalvarBanco(){
        
        java.util.Date data1 = new java.util.Date();
        java.sql.Date data2 = new java.sql.Date(data1.getTime());
        return data2;
    }
    
    /**
     * Expects dd/MM/yyyy text. It is reordered into yyyy-MM-dd before parsing, so "05/03/yyyy"
     * becomes "yyyy-03-05". Text with fewer than two slashes throws
     * ArrayIndexOutOfBoundsException, and text the formatter cannot read throws ParseException.
     */
    public static Date converteDataParaPadrãoBanco(String data) throws ParseException{
    
        String dataRecebida[] = data.split("/");
        data = dataRecebida[2]+"-"+dataRecebida[1]+"-"+dataRecebida[0];

        java.util.Date data1 = new java.util.Date();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 

        data1 = formatter.parse(data);
        java.sql.Date dataFormatada = new java.sql.Date(data1.getTime());
        return dataFormatada;
    }
    
    public static String converteDateParaString(Date data){
        
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        String stringDataInicial = formata.format(data);

        return stringDataInicial;
        
    }
    
    /**
     * Same as converteDateParaString, but adds hours (00-23) and minutes.
     */
    public static String converteDateParaStringComHorasMinutos(Date data){
        
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String stringDataInicial = formata.format(data);

        return stringDataInicial;
        
    }

}
