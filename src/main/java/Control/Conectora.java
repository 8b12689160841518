/*
 * Opens and caches one MySQL JDBC connection. Host, port and password are read from the last line
 * of C:\SAFRAS\config.txt, separated by '&', and the user is fixed. If the file is missing or
 * empty, the database settings window is shown and the connection stays null. Connection errors
 * also leave it null and are shown in a dialog. getInstance builds a new instance whenever the
 * cached one has no connection, so each later call retries.
 */
package Control;

import View.CadConfigBancoDados;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

public class Conectora {

    /**
     * Stays null until DriverManager succeeds, and getConnection returns that null to callers.
     */
    Connection con = null;
    private String URL = "";
    private String USER = "root";
    private String SENHA = "";

    public Conectora() throws IOException {
        
        String retornoConfigBanco = "";
        
        retornoConfigBanco = buscaArquivoConexao();
        
        // Without configuration the settings window is opened and the constructor returns with con
        // still null.
        if(retornoConfigBanco.equals("")){
            CadConfigBancoDados cad = new CadConfigBancoDados();
            cad.setVisible(true);
            return;
        }
        
        try {   
            String configbanco[] = retornoConfigBanco.split("&");
            
            // jdbcCompliantTruncation=false turns off the MySQL driver's exception when data is
            // truncated on insert or update.
            this.URL = "jdbc:mysql://"+configbanco[0]+":"+configbanco[1]+"/dbSafras?jdbcCompliantTruncation=false";
            this.SENHA = configbanco[2];
            
            /**
             * Carrega o driver do MySQL.
             */
            Class.forName("com.mysql.jdbc.Driver");

            /**
             * Estabelece a conexão com o banco de dados.
             */
            this.con = DriverManager.getConnection(URL, USER, SENHA);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao se conectar no banco 'dbsafras': " + ex);
            ex.printStackTrace();
        }
    }

    public Connection getConnection() {

        return con;

    }

    /**
     * The single shared instance used by the whole program.
     */
    private static Conectora instance = null;

    public static Conectora getInstance() throws IOException {
        // Rebuilds when there is no instance yet, or when the last attempt left no connection.
        if (instance == null || instance.getConnection() == null) {
            instance = new Conectora();
        }
        return instance;
    }
    
    /**
     * Returns the last line of the config file, or an empty string when the file is missing, empty
     * or cannot be read. An empty string makes the constructor open the settings window.
     */
    public String buscaArquivoConexao() throws FileNotFoundException, IOException{
       
       String texto = "";
       
       try{
           String caminho = "C:\\SAFRAS\\config.txt";
           try (FileInputStream stream = new FileInputStream(caminho);
                InputStreamReader reader  = new InputStreamReader(stream);
                BufferedReader br  = new BufferedReader(reader)) {
           String linha = br.readLine();
           
           // Each line overwrites texto, so only the final line is kept.
           while(linha != null){
           texto = linha;
           linha = br.readLine();
           }
           return texto;
           }
        }catch(FileNotFoundException f){
          System.out.println("Arquivo não encontrado");

          return "";
        }
        catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao acessao o sistema!\n"
                    + "Entre em contato com o suporte!");
            return "";
        }
   }
}
