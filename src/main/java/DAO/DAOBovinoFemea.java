/*
 * Saves and lists female cattle records in bovino_femea through Saude. salva inserts one
 * BovinoFemea. buscaFemeasClienteFazenda builds a SELECT for one owner and farm and hands it to
 * pegaListaDoBanco, which maps every row. The reader also loads data_morte, motivo_morte and
 * observacao, columns the insert does not write, so their values on new rows come from the
 * database.
 */
package DAO;

import Control.Saude;

import Model.BovinoFemea;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class DAOBovinoFemea {

    /**
     * Every value is quoted text, including the parent keys fk_mae and fk_pai; only identificacao
     * passes through Saude.escapa. getNumeroPartos is written to the column numero_patos, the same
     * column the reader uses. A failure only shows a dialog.
     */
    public static void salva(BovinoFemea bovinoFemea) {

        String sql = "INSERT INTO `dbsafras`.`bovino_femea` ("
                + "`fk_cliente_proprietario`, "
                + "`fk_fazenda`, "
                + "`identificacao`, "
                + "`data_nascimento`, "
                + "`grau_sangue`, "
                + "`raca`, "
                + "`numero_patos`, "
                + "`data_ultimo_parto`, "
                + "`lactante`, "
                + "`situacao`, "
                + "`fk_mae`, "
                + "`fk_pai`, "
                + "`status`) VALUES ("
                + "'" + bovinoFemea.getFkClienteProprietario() + "', "
                + "'" + bovinoFemea.getFkFazenda() + "', "
                + "'" + Saude.escapa(bovinoFemea.getIdentificacao()) + "', "
                + "'" + bovinoFemea.getDataNascimento() + "', "
                + "'" + bovinoFemea.getGrauSangue() + "', "
                + "'" + bovinoFemea.getRaca() + "', "
                + "'" + bovinoFemea.getNumeroPartos() + "', "
                + "'" + bovinoFemea.getDataUltimoParto() + "', "
                + "'" + bovinoFemea.getLactante() + "', "
                + "'" + bovinoFemea.getSituação() + "', "
                + "'" + bovinoFemea.getFkMae() + "', "
                + "'" + bovinoFemea.getFkPai() + "', "
                + "'" + bovinoFemea.getStatus() + "');";

        try {

            Saude.save(sql);

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Erro ao salvar bovino femea no banco de dados: " + ex);
        }

    }

    /**
     * Returns an empty list when the result set is null or has no rows, and null after a
     * SQLException. Only SQLException is caught here, so other runtime exceptions reach the
     * caller. The query must return every column read below.
     */
    public static List<BovinoFemea> pegaListaDoBanco(String sql) {

        List<BovinoFemea> lista = new ArrayList<>();

        try {

            ResultSet rs = Saude.busca(sql);

            if (rs != null) {

                if (rs.next()) {

                    do {

                        BovinoFemea bovinoFemea = new BovinoFemea();

                        bovinoFemea.setIdBovinoFemea(rs.getInt("id_bovino_femea"));
                        bovinoFemea.setFkClienteProprietario(rs.getInt("fk_cliente_proprietario"));
                        bovinoFemea.setFkFazenda(rs.getInt("fk_fazenda"));
                        bovinoFemea.setIdentificacao(rs.getString("identificacao"));
                        bovinoFemea.setDataNascimento(rs.getDate("data_nascimento"));
                        bovinoFemea.setGrauSangue(rs.getInt("grau_sangue"));
                        bovinoFemea.setRaca(rs.getInt("raca"));
                        bovinoFemea.setNumeroPartos(rs.getInt("numero_patos"));
                        bovinoFemea.setDataUltimoParto(rs.getDate("data_ultimo_parto"));
                        bovinoFemea.setLactante(rs.getInt("lactante"));
                        bovinoFemea.setSituação(rs.getInt("situacao"));
                        // By the JDBC rules, getInt returns 0 for a NULL fk_mae, fk_pai or
                        // motivo_morte, and getDate returns null for a NULL date, which is passed
                        // to the setter unchanged.
                        bovinoFemea.setFkMae(rs.getInt("fk_mae"));
                        bovinoFemea.setFkPai(rs.getInt("fk_pai"));
                        bovinoFemea.setStatus(rs.getInt("status"));
                        bovinoFemea.setDataMorte(rs.getDate("data_morte"));        
                        bovinoFemea.setMotivoMorte(rs.getInt("motivo_morte"));
                        bovinoFemea.setObservacao(rs.getString("observacao"));

                        lista.add(bovinoFemea);

                    } while (rs.next());
                }
            }

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao listar bovinos fêmeas do banco: " + ex);
            return null;
        }

        return lista;
    }

    /**
     * Both ids are compared as quoted values. The empty list built first is replaced by whatever
     * pegaListaDoBanco returns, including null after a SQL error.
     */
    public static List<BovinoFemea> buscaFemeasClienteFazenda(int fkCliente, int fkFazenda ) {

        String sql = "SELECT * FROM dbsafras.bovino_femea "
                + "WHERE fk_cliente_proprietario = '" + fkCliente + "' "
                + "AND fk_fazenda = '" + fkFazenda + "';";

        List<BovinoFemea> lista = new ArrayList<>();
        lista = pegaListaDoBanco(sql);

        return lista;
    }

}
