/*
 * Writes one audit row to auditoria_exportacao per call from an AuditoriaExportacao: script,
 * movement date, user, export flag, date and CPF/CNPJ. Only the script text passes through
 * Saude.escapa.
 */
package DAO;

import Control.Saude;

import Model.AuditoriaExportacao;

import javax.swing.JOptionPane;

public class DAOAuditoriaExportacao {
    
    public static void salva(AuditoriaExportacao auditoria){
        
        String sql = "INSERT INTO `auditoria_exportacao` ("
                + "`script`, "
                + "`data_movimentacao`, "
                + "`id_usuario`, "
                + "`exportado`, "
                + "`data`, "
                + "`cpf_cnpj`) VALUES ("
                + "'"+Saude.escapa(auditoria.getScript())+"', "
                + "'"+auditoria.getDataMovimentacao()+"', "
                + "'"+auditoria.getIdUsuarioMovimentacao()+"', "
                + "'"+auditoria.getExportado()+"', "
                + "'"+auditoria.getData()+"', "
                + "'"+auditoria.getCpfCnpj()+"');";
        
        try {
            // Uses Saude.salvaAuditoriaria rather than Saude.save; on failure only a dialog is
            // shown and the caller is not told.
            Saude.salvaAuditoriaria(sql);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar na tabela de auditoria: "+ex);
        }
        
    }
    
    
}
