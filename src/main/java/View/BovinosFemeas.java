/*
 * Lists and registers female bovines for one owner's farm. Choosing an owner through the shared
 * search calls recebeIdCliente, which replaces the farm. Choosing a farm calls
 * recebeIdFazendaVendedor, which reloads the table through listaFemeas. listaFemeas also rebuilds
 * the mother combo from the same list, so only females of the chosen farm can be picked as
 * mothers. gravar validates the form, saves a new active female and reloads the list, after which
 * she can be picked as a mother.
 */
package View;

import Control.Data;
import Control.UpperCaseDocument;

import DAO.DAOBovinoFemea;
import DAO.DAOFazenda;
import DAO.DAOParceiro;

import Model.BovinoFemea;
import Model.Fazenda;
import Model.Parceiro;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Ordenha › Fêmeas: the female bovines of one owner's farm (owner and farm from the shared search,
 * cases 40 and 41), and the registration of a new one.
 */
public class BovinosFemeas extends javax.swing.JInternalFrame {

    private static BovinosFemeas instance = null;
    /** "No date" marker, shown as "Não informado" (same as the stock validity dates). */
    static final String SEM_DATA = "31/12/1969";

    /**
     * 0 means no owner has been chosen; both the farm search and gravar require one.
     */
    int idCliente = 0;
    /**
     * 0 means no farm; listaFemeas then shows an empty table without querying.
     */
    int idFazenda = 0;
    /**
     * Kept so that the table rows and the mother combo come from the same query.
     */
    List<BovinoFemea> listaFemeas = new ArrayList<>();

    JTextField jtCodigoCliente = new JTextField(4), jtNomeCliente = new JTextField(25);
    JTextField jtCodigoFazenda = new JTextField(4), jtNomeFazenda = new JTextField(25);
    JButton btnCliente = new JButton("..."), btnFazenda = new JButton("...");
    JTable tabelaFemeas = new JTable();
    JTextField jtIdentificacao = new JTextField(12);
    JDateChooser jtDataNascimento = new JDateChooser();
    /**
     * Numeric codes start at "0" so that gravar can parse them even if the user never touches
     * them.
     */
    JTextField jtRaca = new JTextField("0", 3);
    JTextField jtGrauSangue = new JTextField("0", 3);
    JTextField jtNumeroPartos = new JTextField("0", 3);
    JDateChooser jtDataUltimoParto = new JDateChooser();
    /**
     * Index 0 is NÃO and index 1 is SIM; gravar stores the index, and the table shows 1 as SIM.
     */
    JComboBox<String> cmbLactante = new JComboBox<>(new String[]{"NÃO", "SIM"});
    JTextField jtSituacao = new JTextField("0", 3);
    /**
     * Rebuilt by listaFemeas; index 0 is "Não informada" and every other item reads "id -
     * identificação".
     */
    JComboBox<String> cmbMae = new JComboBox<>();
    JButton btnGravar = new JButton("Gravar");
    JButton btnFechar = new JButton("Fechar");

    /**
     * Built once and added to the main desktop; later calls return the same frame.
     */
    public static BovinosFemeas getInstance() {
        if (instance == null) {
            instance = new BovinosFemeas();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks the frame to 90% of the desktop in each dimension where it is larger, then centres
     * it. With an 800×600 desktop and a 1000×480 frame, the width becomes 720, the height stays
     * 480, and the location is (40, 60).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Lays items out left to right; each String becomes a JLabel, and anything else must be a
     * Component.
     */
    private static JPanel linha(Object... itens) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Object o : itens)
            p.add(o instanceof String ? new JLabel((String) o) : (java.awt.Component) o);
        return p;
    }

    public BovinosFemeas() {
        setTitle("Bovinos Fêmeas");
        // Hiding instead of disposing keeps the singleton and its state for the next getInstance.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        for (JTextField f : new JTextField[]{jtCodigoCliente, jtNomeCliente, jtCodigoFazenda, jtNomeFazenda})
            f.setEditable(false);
        jtIdentificacao.setDocument(new UpperCaseDocument());
        jtDataNascimento.setPreferredSize(new Dimension(140, 22));
        jtDataUltimoParto.setPreferredSize(new Dimension(140, 22));

        JPanel filtros = new JPanel(new GridLayout(0, 1));
        filtros.add(linha("Proprietário: ", jtCodigoCliente, jtNomeCliente, btnCliente, "Fazenda: ", jtCodigoFazenda, jtNomeFazenda, btnFazenda));
        JPanel form = new JPanel(new GridLayout(0, 1));
        form.add(linha("Identificação: ", jtIdentificacao, "Nascimento: ", jtDataNascimento, "Raça: ", jtRaca,
            "Grau de Sangue: ", jtGrauSangue, "Situação: ", jtSituacao));
        form.add(linha("Nº Partos: ", jtNumeroPartos, "Último Parto: ", jtDataUltimoParto, "Lactante: ", cmbLactante,
            "Mãe: ", cmbMae, btnGravar, btnFechar));
        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaFemeas), BorderLayout.CENTER);
        getContentPane().add(form, BorderLayout.SOUTH);

        btnCliente.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaClientesBovinoFemea());
        btnFazenda.addActionListener(e -> {
            // The farm search is scoped to the owner, so it needs idCliente first.
            if (idCliente == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o proprietário!");
                return;
            }
            PesquisaItensPesagem.getInstance().pesquisaFazendasBovinoFemea(idCliente);
        });
        btnGravar.addActionListener(e -> gravar());
        btnFechar.addActionListener(e -> hide());

        // With no farm chosen yet, this only installs the column headers and the placeholder
        // mother item.
        listaFemeas();
        setSize(1000, 480);
    }

    public void recebeIdCliente(int id) {
        Parceiro p = DAOParceiro.listaParceiroId(id);
        // An unknown owner leaves idCliente at 0 and blanks the owner fields.
        idCliente = p == null ? 0 : p.getId();
        jtCodigoCliente.setText(idCliente == 0 ? "" : idCliente + "");
        jtNomeCliente.setText(idCliente == 0 ? "" : p.getNome());
        // Asks for farm 0, so the farm chosen for a previous owner is replaced and the list is
        // refreshed for the new owner.
        recebeIdFazendaVendedor(0);
    }

    /** The owner's farm (case 41). */
    public void recebeIdFazendaVendedor(int id) {
        // The lookup receives both the farm id and the owner id; a null result leaves idFazenda at
        // 0 and the farm fields blank.
        Fazenda f = DAOFazenda.listaFazendaPorId(id, idCliente);
        idFazenda = f == null ? 0 : f.getId();
        jtCodigoFazenda.setText(idFazenda == 0 ? "" : idFazenda + "");
        jtNomeFazenda.setText(idFazenda == 0 ? "" : f.getDenominacao());
        listaFemeas();
    }

    /**
     * Gives an empty string for null, "Não informado" for the SEM_DATA marker, and otherwise the
     * date as Data formats it.
     */
    private static String data(Date d) {
        if (d == null)
            return "";
        String s = Data.converteDateParaString(d);
        return s.equals(SEM_DATA) ? "Não informado" : s;
    }

    void listaFemeas() {
        // No query runs without a farm; a null returned by the DAO is turned into an empty list
        // just below.
        listaFemeas = idFazenda == 0 ? new ArrayList<>() : DAOBovinoFemea.buscaFemeasClienteFazenda(idCliente, idFazenda);
        if (listaFemeas == null)
            listaFemeas = new ArrayList<>();
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Identificação", "Nascimento", "Raça",
            "Grau de Sangue", "Nº Partos", "Último Parto", "Lactante", "Situação", "Mãe", "Status"}) {
            // The table is read-only; registration goes through the form below it.
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        cmbMae.removeAllItems();
        cmbMae.addItem("Não informada");
        for (BovinoFemea b : listaFemeas) {
            // Finds the mother by id among this farm's listed females only; a mother outside the
            // list, or fkMae 0, shows blank. Each row scans the whole list.
            String mae = "";
            for (BovinoFemea m : listaFemeas)
                if (m.getIdBovinoFemea() == b.getFkMae())
                    mae = m.getIdentificacao();
            model.addRow(new Object[]{b.getIdBovinoFemea(), b.getIdentificacao(), data(b.getDataNascimento()), b.getRaca(),
                b.getGrauSangue(), b.getNumeroPartos(), data(b.getDataUltimoParto()), b.getLactante() == 1 ? "SIM" : "NÃO",
                b.getSituação(), mae, b.getStatus() == 0 ? "ATIVO" : "INATIVO"});
            // Every listed female becomes a choice of mother for the next registration.
            cmbMae.addItem(b.getIdBovinoFemea() + " - " + b.getIdentificacao());
        }
        tabelaFemeas.setModel(model);
    }

    void gravar() {
        // Messages build up so that all problems appear in one dialog.
        String validacao = "";
        if (idCliente == 0)
            validacao += "Selecione o proprietário!\n";
        if (idFazenda == 0)
            validacao += "Selecione a fazenda!\n";
        if (jtIdentificacao.getText().trim().equals(""))
            validacao += "Digite a identificação!\n";
        if (jtDataNascimento.getDate() == null)
            validacao += "Digite a data de nascimento!\n";
        BovinoFemea b = new BovinoFemea();
        // Any non-numeric code fails the whole group with one message, while the other checks
        // still run.
        try {
            b.setRaca(Integer.parseInt(jtRaca.getText().trim()));
            b.setGrauSangue(Integer.parseInt(jtGrauSangue.getText().trim()));
            b.setNumeroPartos(Integer.parseInt(jtNumeroPartos.getText().trim()));
            b.setSituação(Integer.parseInt(jtSituacao.getText().trim()));
        } catch (NumberFormatException ex) {
            validacao += "Digite raça, grau de sangue, nº de partos e situação com números!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        // Dates pass through dd/MM/yyyy text, because Data.converteDataParaPadrãoBanco takes a
        // string.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        try {
            b.setDataNascimento(Data.converteDataParaPadrãoBanco(formata.format(jtDataNascimento.getDate())));
            // A missing last-calving date is stored as SEM_DATA, which data() shows back as "Não
            // informado".
            b.setDataUltimoParto(Data.converteDataParaPadrãoBanco(jtDataUltimoParto.getDate() == null ? SEM_DATA
                    : formata.format(jtDataUltimoParto.getDate())));
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data: " + ex);
            return;
        }
        b.setFkClienteProprietario(idCliente);
        b.setFkFazenda(idFazenda);
        b.setIdentificacao(jtIdentificacao.getText().trim());
        b.setLactante(cmbLactante.getSelectedIndex());
        // Index 0 ("Não informada") gives 0; otherwise the id before " -" is read back, e.g. "12 -
        // A01" gives 12.
        b.setFkMae(cmbMae.getSelectedIndex() <= 0 ? 0 : Integer.parseInt(((String) cmbMae.getSelectedItem()).split(" -")[0]));
        // New females are stored with status 0, which the table shows as ATIVO.
        b.setStatus(0);
        DAOBovinoFemea.salva(b);
        // Reloading also adds the new female to the mother combo.
        listaFemeas();
        // Only the identification and the dates are cleared; the codes, lactation choice and
        // mother stay for the next entry.
        jtIdentificacao.setText("");
        jtDataNascimento.setDate(null);
        jtDataUltimoParto.setDate(null);
        JOptionPane.showMessageDialog(null, "Fêmea gravada com sucesso!");
    }
}
