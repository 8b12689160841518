/*
 * Reads the company record through DAOEmpresa and, when its system version differs from a fixed
 * version string, passes an SQL string to Saude.save and shows any exception in a dialog;
 * otherwise it prints that the database is current.
 */
package Control;

import DAO.DAOEmpresa;

import Model.Empresa;

import javax.swing.JOptionPane;

public class AtualizaBancoDeDados {
    public static void atualizaBancoDeDados(){
        Empresa e = new Empresa();
        e = DAOEmpresa.pegaDadosEmpresa();
        if(!e.getVersaoSistema().equals("2.12.24.21")){
            String sql = "";
            try {
                System.out.println("Executar script para atualizar o banco de dados");
                Saude.save(sql);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }else{
            System.out.println("banco de dados atualizado");
        }
    }
}
