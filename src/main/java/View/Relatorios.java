package View;

import java.awt.Dimension;

/**
 * Reports screen (skeleton: the filters and the report buttons are being written).
 */
public class Relatorios extends javax.swing.JInternalFrame {

    int idMaterial, idClienteFornecedor, idPropriedade, idTalhao, idArmazem, idDepositante;
    int idClienteFornecedorFazenda, idPropriedadeFazenda, idMaterialFazenda, idTalhaoFazenda;

    private static Relatorios instance = null;

    public static Relatorios getInstance() {
        if (instance == null) {
            instance = new Relatorios();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public Relatorios() {
        setTitle("Relatórios");
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setSize(800, 600);
    }

    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public void recebeIdMaterial(int id) { idMaterial = id; }
    public void recebeIdClienteFornecedor(int id) { idClienteFornecedor = id; }
    public void recebeIdPropriedade(int id) { idPropriedade = id; }
    public void recebeIdTalhao(int id) { idTalhao = id; }
    public void recebeIdArmazem(int id) { idArmazem = id; }
    public void recebeIdDepositante(int id) { idDepositante = id; }
    public void recebeIdClienteFornecedorFazenda(int id) { idClienteFornecedorFazenda = id; }
    public void recebeIdPropriedadeFazenda(int id) { idPropriedadeFazenda = id; }
    public void recebeIdMaterialFazenda(int id) { idMaterialFazenda = id; }
    public void recebeIdTalhaoFazenda(int id) { idTalhaoFazenda = id; }
}
