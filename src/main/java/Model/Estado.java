/*
 * Holds a state's id, name, UF and country code, and converts between two-letter UF codes and the
 * numbers 1 to 27 in both directions. The two lookups list the same codes in the same order and
 * must stay matched, so retornaIndexUF(retornaSiglaUF(n)) returns n for every n from 1 to 27.
 * retornaSiglaUF is static, while retornaIndexUF is an instance method. The reverse lookup
 * therefore needs an Estado object even though it reads no field.
 */
package Model;

public class Estado {
    /**
     * Fields here are private, unlike the other model classes, so the accessors are the only way
     * to reach them.
     */
    private int Id = 0;
    private String Nome = "";
    private String Uf = "";
    private int pais = 0;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getUf() {
        return Uf;
    }

    public void setUf(String Uf) {
        this.Uf = Uf;
    }

    public int getPais() {
        return pais;
    }

    public void setPais(int pais) {
        this.pais = pais;
    }
    
    /**
     * Runs every if in turn, not an else-if chain, so all 27 comparisons are made; at most one can
     * match. For example, 11 leaves UF as "MG". Any index outside 1 to 27, such as 0, -1 or 28,
     * returns "".
     */
    public static String retornaSiglaUF(int index){
        // The "" start value is what callers get back for an unmatched index.
        String UF = "";
         /*1 - AC
        2 - AL
        3 - AM
        4 - AP
        5 - BA
        6 - CE
        7 - DF
        8 - ES
        9 - GO
        10 - MA
        11 - MG
        12 - MS
        13 - MT
        14 - PA
        15 - PB
        16 - PE
        17 - PI
        18 - PR
        19 - RJ
        20 - RN
        21 - RO
        22 - RR
        23 - RS
        24 - SC
        25 - SE
        26 - SP
        27 - TO*/
        
        if(index == 1){
            UF = "AC";
        }
        if(index == 2){
            UF = "AL";
        }
        if(index ==3){
            UF = "AM";
        }
        if(index==4){
            UF = "AP";
        }
        
        if(index == 5){
            UF = "BA";
        }
        
        if(index == 6){
            UF = "CE";
        }
        
        if(index ==  7){
            UF = "DF";
        }
        
        if(index == 8){
            UF = "ES";
        }
        if(index == 9){
            UF = "GO";
        }
        if(index == 10 ){
            UF = "MA";
        }
        if(index == 11){
            UF = "MG";
        }
        if(index == 12){
            UF = "MS";
        }
        if(index == 13){
            UF = "MT";
        }
        if(index == 14){
            UF = "PA";
        }
        if(index == 15){
            UF = "PB";
        }
        if(index == 16){
            UF = "PE";
        }
        if(index == 17){
            UF = "PI";
        }
        if(index == 18){
            UF = "PR";
        }
        if(index == 19){
            UF = "RJ";
        }
        if(index == 20){
            UF = "RN";
        }
        if(index ==21){
            UF = "RO";
        }
        if(index == 22){
            UF = "RR";
        }
        if(index == 23){
            UF = "RS";
        }
        if(index == 24){
            UF = "SC";
        }
        if(index == 25){
            UF = "SE";
        }
        if(index == 26){
            UF = "SP";
        }
        if(index == 27){
            UF = "TO";
        }
        return UF;
    }
    
    /**
     * Switching on a String calls its hashCode, so a null argument throws NullPointerException.
     * Matching is exact and case-sensitive: "SP" gives 26, while "sp" or " SP" fall through every
     * case and return 0.
     */
    public int retornaIndexUF(String UF){
        // 0 is never produced by any case, so it marks an unrecognised code.
        int index  =0;
        switch(UF){
            // Each case ends with break. Without it, execution would fall through and later cases
            // would overwrite index with a larger value.
            case "AC":
                index = 1;
                break;
            case "AL":
                index = 2;
                break;
            case "AM":
                index = 3;
                break;
            case "AP":
                index = 4;
                break;
            case "BA":
                index =5;
                break;
            case "CE":
                index = 6;
                break;
            case "DF":
                index = 7;
                break;
            case "ES":
                index  = 8;
                break;
            case "GO":
                index = 9;
                break;
            case "MA":
                index = 10;
                break;
            case "MG":
                index = 11;
                break;
            case "MS":
                index  =12;
                break;
            case "MT":
                index = 13;
                break;
            case "PA":
                index = 14;
                break;
            case "PB":
                index = 15;
                break;
            case "PE":
                index =16;
                break;
            case "PI":
                index = 17;
                break;
            case "PR":
                index =18;
                break;
            case "RJ":
                index  = 19;
                break;
            case "RN":
                index = 20;
                break;
            case "RO":
                index  = 21;
                break;
            case "RR":
                index = 22;
                break;
            case "RS":
                index =23;
                break;
            case "SC":
                index =24;
                break;
            case "SE":
                index = 25;
                break;
            case "SP":
                index = 26;
                break;
            case "TO":
                index  = 27;
                break;
        }
        return index;
    }
}
