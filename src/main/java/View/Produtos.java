/*
 * Window for the products (table produtos). The "Consulta" tab lists them, filtered by group, status
 * and a typed term, and prints the list. The "Cadastro" tab registers a new product or edits the one
 * opened from the list, with the detail record of its group: for a grain (group 1) its classification
 * rules (graos), transgenic types (transgenia, keyed by id_grao) and moisture-discount table
 * (taxa_desconto_umidade, keyed by the product id, which is how the discount calculation and the
 * tickets read it); for inputs, veterinary products and parts their own sub-table. The transgenic and
 * moisture DAOs only insert, so rows already saved stay and only new rows are written.
 * The static defineGrupo/defineUnMedida turn the stored codes into the texts that reports and lists
 * print; the group and unit combos of this form store their index, so both follow the same order.
 */
package View;

import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOGrao;
import DAO.DAOInsumo;
import DAO.DAOPeca;
import DAO.DAOProduto;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTransgenia;
import DAO.DAOVeterinaria;

import Model.Grao;
import Model.Insumo;
import Model.Peca;
import Model.Produto;
import Model.TaxaDescontoUmidade;
import Model.Transgenia;
import Model.Veterinaria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class Produtos extends JInternalFrame {

    /**
     * Single frame shared by every caller; stays null until the first getInstance call builds it.
     */
    private static Produtos instance = null;

    /**
     * Builds the frame once and registers it on the main desktop. Later calls return the same
     * frame with whatever filters, form contents and lists it still holds, because closing only
     * hides it.
     */
    public static Produtos getInstance() {
        if (instance == null) {
            instance = new Produtos();
            // The frame must be on the desktop before setPosicao runs, since setPosicao reads
            // getDesktopPane().
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /** Centres the frame, first shrinking to 90% of the desktop a dimension that does not fit. */
    public void setPosicao() {
        // Only valid after getInstance has added the frame to the desktop; before that,
        // getDesktopPane() has nothing to return.
        Dimension d = getDesktopPane().getSize();
        // Example: a 1000x700 desktop and the 1200x720 frame built by initComponents give 900x630.
        // A dimension that already fits keeps its current size.
        setSize(d.width < getWidth() ? (int) (d.width * 0.9) : getWidth(), d.height < getHeight() ? (int) (d.height * 0.9) : getHeight());
        // Continuing the example, the location is ((1000-900)/2, (700-630)/2) = (50, 35). A
        // negative coordinate cannot occur, because any dimension larger than the desktop was
        // shrunk first.
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    // Index = stored group code; only 1 (grain) is read by other code.
    static final String[] GRUPOS = {"Selecione...", "GRÃOS", "INSUMOS", "VETERINÁRIOS", "PEÇAS", "OUTROS"};
    // Index = stored commercial unit code.
    static final String[] UNIDADES = {"Selecione...", "KG", "SC", "UN", "LT", "TON", "CX"};

    /** Text of a stored group code for lists and reports; "" for a code without a group. */
    public static String defineGrupo(int grupo) {
        switch (grupo) {
            case 1:
                return "GRÃOS";
            case 2:
                return "INSUMOS";
            case 3:
                return "VETERINÁRIOS";
            case 4:
                return "PEÇAS";
            case 5:
                return "OUTROS";
            default:
                return "";
        }
    }

    /** Text of a stored commercial unit code for lists and reports; "" for a code without a unit. */
    public static String defineUnMedida(int unComercial) {
        switch (unComercial) {
            case 1:
                return "KG";
            case 2:
                return "SC";
            case 3:
                return "UN";
            case 4:
                return "LT";
            case 5:
                return "TON";
            case 6:
                return "CX";
            default:
                return "";
        }
    }

    /**
     * Order of the eight classification items. It must match the index order of jtLimite,
     * chkCalcula and jtTolerancia, of the limites/calcula/tolerancias arrays in editaProduto, and
     * of the setter calls in gravaProduto.
     */
    static final String[] ITENS_CLASSIFICACAO = {"Impureza", "Ardidos", "Quebrados", "Verdes", "Total avariados", "Carunchados", "Queimados", "Mofados"};

    /**
     * Products shown in the Consulta table, in the same order as the table model rows.
     * editaProduto maps a selected row back to its product through this order. The list reflects
     * the group and status combos but not the typed search term.
     */
    List<Produto> listaProdutos = new ArrayList<>();
    /** Product in the form; id 0 while a new one is being typed. */
    Produto produtoEdicao = new Produto();
    /**
     * Transgenic rows of the product in the form. An id of 0 marks a row typed in this session,
     * which gravaProduto will insert; non-zero ids came from the database and are never rewritten.
     */
    List<Transgenia> listaTransgenia = new ArrayList<>();
    /**
     * Moisture-discount rows of the product in the form. Id 0 again means not yet saved.
     */
    List<TaxaDescontoUmidade> listaUmidade = new ArrayList<>();

    /**
     * Tab 0 is Consulta and tab 1 is Cadastro; the code switches between them by index.
     */
    JTabbedPane abas = new JTabbedPane();
    /**
     * Tabs 0 to 3 hold the detail panels for group codes 1 to 4. habilitaAbaGrupo relies on this
     * tab index + 1 = group code mapping.
     */
    JTabbedPane abasGrupo = new JTabbedPane();
    /**
     * Created by atualizaTabela on each refresh. filtraTabela uses it, so the table must be loaded
     * before the first search keystroke.
     */
    TableRowSorter<DefaultTableModel> sorter = null;
    JTable tabelaProdutos = new JTable();
    JTextField jtPesquisa = new JTextField(25);
    /**
     * Index 0 means no group filter, and indexes 1 to 5 equal the stored group codes. This lets
     * atualizaTabela compare the selected index with p.getGrupo() directly.
     */
    JComboBox<String> cmbFiltroGrupo = new JComboBox<>(new String[]{"TODOS", GRUPOS[1], GRUPOS[2], GRUPOS[3], GRUPOS[4], GRUPOS[5]});
    /**
     * Index 1 keeps products whose status is non-zero, and index 2 keeps those whose status is 0.
     */
    JComboBox<String> cmbFiltroStatus = new JComboBox<>(new String[]{"TODOS", "ATIVOS", "BLOQUEADOS"});

    JTextField jtDescricao = new JTextField();
    JComboBox<String> cmbGrupo = new JComboBox<>(GRUPOS);
    JComboBox<String> cmbUnidade = new JComboBox<>(UNIDADES);
    /**
     * The selected index is stored as the status: 0 for blocked, 1 for active.
     */
    JComboBox<String> cmbStatus = new JComboBox<>(new String[]{"BLOQUEADO", "ATIVO"});
    JTextField jtCodigoBarras = new JTextField();
    JTextField jtNcm = new JTextField();
    JTextField jtEstoqueMinimo = new JTextField();
    JTextField jtEstoqueMaximo = new JTextField();
    JTextField jtObservacao = new JTextField();
    JCheckBox chkPesagemBalanca = new JCheckBox("Permite pesagem na balança");
    JCheckBox chkPesagemCarga = new JCheckBox("Pesagem de carga");
    JCheckBox chkPesagemDescarga = new JCheckBox("Pesagem de descarga");
    JCheckBox chkPesagemAvulsa = new JCheckBox("Pesagem avulsa");
    JCheckBox chkEmbarqueEntrada = new JCheckBox("Obrig. tipo embarque na entrada");
    JCheckBox chkDesembarqueSaida = new JCheckBox("Obrig. tipo desembarque na saída");
    JCheckBox chkDepositoEntrada = new JCheckBox("Obrig. depósito na entrada");
    JCheckBox chkDepositoSaida = new JCheckBox("Obrig. depósito na saída");
    JTextField jtIcms = new JTextField();
    JTextField jtIpi = new JTextField();
    JTextField jtPis = new JTextField();
    JTextField jtCofins = new JTextField();
    JTextField jtOrigemIcms = new JTextField();
    JTextField jtCstIcms = new JTextField();
    JTextField jtCstIpiEntrada = new JTextField();
    JTextField jtCstIpiSaida = new JTextField();
    JTextField jtCstPisCofinsEntrada = new JTextField();
    JTextField jtCstPisCofinsSaida = new JTextField();

    JCheckBox chkExigeClassEntrada = new JCheckBox("Exige classificação na entrada");
    JCheckBox chkExigeClassSaida = new JCheckBox("Exige classificação na saída");
    JCheckBox chkObrigatorioNf = new JCheckBox("Obrig. nº NF na descarga");
    JCheckBox chkNaoDescontoCarga = new JCheckBox("Não descontar na carga");
    JCheckBox chkNaoDescontoDescarga = new JCheckBox("Não descontar na descarga");
    JCheckBox chkObrigatorioTransgenia = new JCheckBox("Obrig. transgenia");
    JCheckBox chkInformarTaxa = new JCheckBox("Informar taxa de desconto no ticket");
    JCheckBox chkUmidadePesoLiquido = new JCheckBox("Desc. umidade s/ peso líquido");
    /**
     * Parallel arrays with one slot per ITENS_CLASSIFICACAO entry. The constructor fills them
     * before initComponents lays them out.
     */
    JTextField[] jtLimite = new JTextField[8];
    JCheckBox[] chkCalcula = new JCheckBox[8];
    JTextField[] jtTolerancia = new JTextField[8];
    JTextField jtLimiteUmidade = new JTextField();
    JTextField jtTransgenia = new JTextField();
    JTable tabelaTransgenia = new JTable();
    JTextField jtUmidade = new JTextField();
    JTextField jtDescontoUmidade = new JTextField();
    JTable tabelaUmidade = new JTable();

    JTextField jtInsPrincipioAtivo = new JTextField();
    JTextField jtInsDose = new JTextField();
    // Index = stored categoria_agronomica code.
    JComboBox<String> cmbInsCategoria = new JComboBox<>(new String[]{"HERBICIDA", "INSETICIDA", "FUNGICIDA", "FERTILIZANTE", "SEMENTE", "OUTROS"});
    JTextField jtInsPragas = new JTextField();
    JTextField jtVetPrincipioAtivo = new JTextField();
    JTextField jtVetDose = new JTextField();
    JTextField jtVetRecomendacoes = new JTextField();
    JTextField jtVetAlocacao = new JTextField();
    JTextField jtPecaCodigoOriginal = new JTextField();
    JTextField jtPecaAplicacao = new JTextField();
    JTextField jtPecaAlocacao = new JTextField();

    public Produtos() {
        // The three arrays start with null slots. They must be filled here, before initComponents
        // adds them to panels and before limpaCampos writes to them.
        for (int i = 0; i < 8; i++) {
            jtLimite[i] = new JTextField();
            chkCalcula[i] = new JCheckBox("Calcula");
            jtTolerancia[i] = new JTextField();
        }
        initComponents();
        // Text fields get upper-case input. The numeric fields (stock limits, tax rates,
        // classification limits, moisture values) are left out of this list.
        for (JTextField t : new JTextField[]{jtPesquisa, jtDescricao, jtCodigoBarras, jtNcm, jtObservacao, jtOrigemIcms, jtCstIcms,
            jtCstIpiEntrada, jtCstIpiSaida, jtCstPisCofinsEntrada, jtCstPisCofinsSaida, jtTransgenia, jtInsPrincipioAtivo, jtInsDose,
            jtInsPragas, jtVetPrincipioAtivo, jtVetDose, jtVetRecomendacoes, jtVetAlocacao, jtPecaCodigoOriginal, jtPecaAplicacao,
            jtPecaAlocacao}) {
            t.setDocument(new UpperCaseDocument());
        }
        // Loading the table here creates the sorter before the search field can trigger
        // filtraTabela. The limpaCampos call that follows then resets the form, including the
        // group combo that controls the detail tabs.
        atualizaTabela();
        limpaCampos();
    }

    /**
     * Re-reads every product and rebuilds both listaProdutos and a fresh read-only model. The
     * group and status combos filter rows here, and the typed term is reapplied afterwards through
     * the row sorter.
     */
    public void atualizaTabela() {
        List<Produto> lista = DAOProduto.listaTodos();
        // The list is replaced rather than cleared, so it always holds exactly the rows added to
        // the new model below.
        listaProdutos = new ArrayList<>();
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Descrição", "Grupo", "Status", "Permite Pesagem"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // Both indexes are compared with the stored values: a group index is compared with the
        // group code, and a status index is compared with the active/blocked flag.
        int grupo = cmbFiltroGrupo.getSelectedIndex(), status = cmbFiltroStatus.getSelectedIndex();
        for (Produto p : lista) {
            // Any non-zero status counts as active, which matches how the status column and the
            // status filter read it.
            boolean ativo = p.getStatus() != 0;
            // Status filter example: with index 1 (ATIVOS), a product with status 0 gives (true)
            // == false and is skipped. With index 2 (BLOQUEADOS), (false) == false keeps it. Index
            // 0 keeps every product.
            if ((grupo == 0 || p.getGrupo() == grupo) && (status == 0 || (status == 1) == ativo)) {
                listaProdutos.add(p);
                model.addRow(new Object[]{p.getIdProduto(), p.getDescricao(), defineGrupo(p.getGrupo()), ativo ? "ATIVO" : "BLOQUEADO",
                    p.getPermitePesagemBalanca() == 0 ? "NÃO" : "SIM"});
            }
        }
        // The sorter is built over the new model so that its row indexes line up with
        // listaProdutos.
        sorter = new TableRowSorter<>(model);
        tabelaProdutos.setRowSorter(sorter);
        tabelaProdutos.setModel(model);
        // Keeps the code column narrow; it is reapplied because a new model resets the columns.
        tabelaProdutos.getColumnModel().getColumn(0).setMaxWidth(80);
        // Reapplies the current search text, so a refresh triggered by a combo or by a save keeps
        // the term typed earlier.
        filtraTabela();
    }

    /**
     * Called on every key release in the search field. It relies on the sorter that atualizaTabela
     * created.
     */
    void filtraTabela() {
        String texto = jtPesquisa.getText();
        // Pattern.quote makes the typed term a literal string, so characters such as "." or "(" do
        // not act as regex syntax. With no column indexes given, a row matches when any of its
        // cells contains the term, and an empty term removes the filter.
        sorter.setRowFilter(texto.isEmpty() ? null : RowFilter.regexFilter(java.util.regex.Pattern.quote(texto)));
    }

    /**
     * Prints listaProdutos, which is filtered by group and status, and passes the combo texts as
     * the filter captions. The typed search term does not narrow the printed list.
     */
    public void imprimeLista() {
        GeradorPDF.geraRelatorioProdutosCadastrados(listaProdutos, cmbFiltroGrupo.getSelectedItem().toString(),
            cmbFiltroStatus.getSelectedItem().toString());
    }

    /** Text of a number for a field, with a decimal comma. */
    static String texto(double valor) {
        // Example: 12.5 becomes "12,5" and 10 becomes "10,0", since String.valueOf always writes
        // at least one decimal digit for a double.
        return String.valueOf(valor).replace('.', ',');
    }

    /** Number typed in a field (comma or point); an empty field is 0. */
    static double numero(JTextField campo) {
        // Only the comma is converted. "12,5" parses as 12.5, while "1.234,5" becomes "1.234.5"
        // and makes Double.parseDouble throw NumberFormatException, which callers report to the
        // user.
        String t = campo.getText().trim().replace(',', '.');
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }

    /**
     * Turns a checkbox into the 0/1 flag stored in the product and detail records; editaProduto
     * reads the flags back with == 1.
     */
    static int marcado(JCheckBox c) {
        return c.isSelected() ? 1 : 0;
    }

    /** Only the detail tab of the chosen group is enabled. */
    void habilitaAbaGrupo() {
        // Example: group 3 enables and selects tab 2 (Veterinária). Group 0 or 5 (OUTROS) matches
        // no tab, so all four tabs end up disabled and the selected tab is left unchanged.
        int grupo = cmbGrupo.getSelectedIndex();
        for (int i = 0; i < abasGrupo.getTabCount(); i++) {
            abasGrupo.setEnabledAt(i, grupo == i + 1);
            if (grupo == i + 1) {
                abasGrupo.setSelectedIndex(i);
            }
        }
    }

    /** Empties the form for a new product, which starts active. */
    public void limpaCampos() {
        // A fresh Produto has id 0, which gravaProduto treats as a new product to insert.
        produtoEdicao = new Produto();
        for (JTextField t : new JTextField[]{jtDescricao, jtCodigoBarras, jtNcm, jtEstoqueMinimo, jtEstoqueMaximo, jtObservacao, jtIcms,
            jtIpi, jtPis, jtCofins, jtOrigemIcms, jtCstIcms, jtCstIpiEntrada, jtCstIpiSaida, jtCstPisCofinsEntrada, jtCstPisCofinsSaida,
            jtLimiteUmidade, jtTransgenia, jtUmidade, jtDescontoUmidade, jtInsPrincipioAtivo, jtInsDose, jtInsPragas,
            jtVetPrincipioAtivo, jtVetDose, jtVetRecomendacoes, jtVetAlocacao, jtPecaCodigoOriginal, jtPecaAplicacao, jtPecaAlocacao}) {
            t.setText("");
        }
        // The classification arrays are cleared here separately because they are not part of the
        // text field list above.
        for (int i = 0; i < 8; i++) {
            jtLimite[i].setText("");
            jtTolerancia[i].setText("");
            chkCalcula[i].setSelected(false);
        }
        for (JCheckBox c : new JCheckBox[]{chkPesagemBalanca, chkPesagemCarga, chkPesagemDescarga, chkPesagemAvulsa, chkEmbarqueEntrada,
            chkDesembarqueSaida, chkDepositoEntrada, chkDepositoSaida, chkExigeClassEntrada, chkExigeClassSaida, chkObrigatorioNf,
            chkNaoDescontoCarga, chkNaoDescontoDescarga, chkObrigatorioTransgenia, chkInformarTaxa, chkUmidadePesoLiquido}) {
            c.setSelected(false);
        }
        // Resetting the group also, through the cmbGrupo listener, disables the group detail tabs.
        cmbGrupo.setSelectedIndex(0);
        cmbUnidade.setSelectedIndex(0);
        // Index 1 is ATIVO, so a new product is saved as active unless the user changes it.
        cmbStatus.setSelectedIndex(1);
        cmbInsCategoria.setSelectedIndex(0);
        // New list objects are created rather than clearing the old ones. Because of this, the
        // lists loaded for a previous product are no longer referenced by the form.
        listaTransgenia = new ArrayList<>();
        listaUmidade = new ArrayList<>();
        // Both detail tables are redrawn so they show the emptied lists.
        atualizaTransgenia();
        atualizaUmidade();
    }

    /** Opens the product of the given list row in the Cadastro tab, with the detail of its group. */
    public void editaProduto(int linha) {
        // A row index of -1 means nothing is selected, for example when the Editar button is
        // pressed with no selection.
        if (linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um produto na tabela!");
            return;
        }
        // Clearing first leaves any field that the chosen product's group does not fill blank,
        // instead of keeping values from the previously edited product.
        limpaCampos();
        // The selected view row is converted to a model row because sorting or the search filter
        // can reorder or hide rows. The product is then re-read by id, so the form shows the
        // stored values rather than the copy held in listaProdutos.
        Produto p = DAOProduto.listaProdutoId(listaProdutos.get(tabelaProdutos.convertRowIndexToModel(linha)).getIdProduto());
        produtoEdicao = p;
        jtDescricao.setText(p.getDescricao());
        // Codes outside the combo range fall back to index 0 so setSelectedIndex cannot throw.
        // Setting a valid group also lets the cmbGrupo listener enable its detail tab.
        cmbGrupo.setSelectedIndex(p.getGrupo() >= 0 && p.getGrupo() < GRUPOS.length ? p.getGrupo() : 0);
        cmbUnidade.setSelectedIndex(p.getUnComercial() >= 0 && p.getUnComercial() < UNIDADES.length ? p.getUnComercial() : 0);
        // Any non-zero status selects ATIVO, in line with how the list reads status.
        cmbStatus.setSelectedIndex(p.getStatus() == 0 ? 0 : 1);
        jtCodigoBarras.setText(p.getCodigoBarras());
        jtNcm.setText(p.getNCM());
        jtObservacao.setText(p.getObservação());
        jtEstoqueMinimo.setText(texto(p.getEstoqueMinimo()));
        jtEstoqueMaximo.setText(texto(p.getEstoqueMaximo()));
        chkPesagemBalanca.setSelected(p.getPermitePesagemBalanca() == 1);
        chkPesagemCarga.setSelected(p.getPermitePesagemCarga() == 1);
        chkPesagemDescarga.setSelected(p.getPermitePesagemDescarga() == 1);
        chkPesagemAvulsa.setSelected(p.getPermitePesagemAvulsa() == 1);
        chkEmbarqueEntrada.setSelected(p.getObrigatorioTipoEmbarqueEntrada() == 1);
        chkDesembarqueSaida.setSelected(p.getObrigatorioTipoDesembarqueSaida() == 1);
        chkDepositoEntrada.setSelected(p.getObrigatorioDepositoEntrada() == 1);
        chkDepositoSaida.setSelected(p.getObrigatorioDepositoSaida() == 1);
        jtIcms.setText(texto(p.getICMS()));
        jtIpi.setText(texto(p.getIPI()));
        jtPis.setText(texto(p.getPIS()));
        jtCofins.setText(texto(p.getCOFINS()));
        jtOrigemIcms.setText(p.getOrigemICM());
        jtCstIcms.setText(p.getCstICMS());
        jtCstIpiEntrada.setText(p.getCstIPIEntrada());
        jtCstIpiSaida.setText(p.getCstIPISaida());
        jtCstPisCofinsEntrada.setText(p.getCstPisCofinsEntrada());
        jtCstPisCofinsSaida.setText(p.getCstPisCofinsSaida());
        // Only the block matching the product's group is loaded. Group 5 and unknown codes have no
        // detail record.
        if (p.getGrupo() == 1) {
            Grao g = DAOGrao.listaGraoId(p.getIdProduto());
            chkExigeClassEntrada.setSelected(g.getExigeClassificacaoEntrada() == 1);
            chkExigeClassSaida.setSelected(g.getExigeClassificacaoSaida() == 1);
            chkObrigatorioNf.setSelected(g.getObrigatorioNfDesgarga() == 1);
            chkNaoDescontoCarga.setSelected(g.getNaoDescontoCarga() == 1);
            chkNaoDescontoDescarga.setSelected(g.getNaoDescontaDescarga() == 1);
            chkObrigatorioTransgenia.setSelected(g.getObrigatorioTransgenia() == 1);
            chkInformarTaxa.setSelected(g.getInformarTaxaDescontoTicket() == 1);
            chkUmidadePesoLiquido.setSelected(g.getDescontaUmidadePesoLiquido() == 1);
            // The three arrays follow ITENS_CLASSIFICACAO order, so slot i fills row i of the
            // classification grid.
            double[] limites = {g.getLimiteImpureza(), g.getLimiteArdidos(), g.getLimiteQuebrados(), g.getLimiteVerdes(),
                g.getLimiteTotalAvariados(), g.getLimiteCarunchados(), g.getLimiteQueimados(), g.getLimiteMofados()};
            int[] calcula = {g.getCalculaImpureza(), g.getCalculaArdidos(), g.getCalculaQuebrados(), g.getCalculaVerdes(),
                g.getCalculaTotalAvariados(), g.getCalculaCarunchados(), g.getCalculaQueimados(), g.getCalculaMofados()};
            double[] tolerancias = {g.getToleranciaImpureza(), g.getToleranciaArdidos(), g.getToleranciaQuebrados(), g.getToleranciaVerdes(),
                g.getToleranciaTotalAvariados(), g.getToleranciaCarunchados(), g.getToleranciaQueimados(), g.getToleranciaMofados()};
            for (int i = 0; i < 8; i++) {
                jtLimite[i].setText(texto(limites[i]));
                chkCalcula[i].setSelected(calcula[i] == 1);
                jtTolerancia[i].setText(texto(tolerancias[i]));
            }
            jtLimiteUmidade.setText(texto(g.getLimiteumidade()));
            // A grain id of 0 is treated as no stored grain record, so no transgenic rows are
            // looked up and the list stays empty from limpaCampos.
            if (g.getIdGrao() != 0) {
                listaTransgenia = DAOTransgenia.pesquisaPorIdGrao(g.getIdGrao());
            }
            // The moisture rows are read by product id, unlike the transgenic rows, which are read
            // by grain id.
            listaUmidade = new DAOTaxaDescontoUmidade().pesquisaPorIdGrao(p.getIdProduto());
            atualizaTransgenia();
            atualizaUmidade();
        } else if (p.getGrupo() == 2) {
            Insumo i = DAOInsumo.listaInsumoPorID(p.getIdProduto());
            jtInsPrincipioAtivo.setText(i.getPrincipioAtivo());
            jtInsDose.setText(i.getDoseRecomendada());
            // An out-of-range stored category falls back to the first entry instead of throwing.
            cmbInsCategoria.setSelectedIndex(i.getCategoriaAgronomica() >= 0 && i.getCategoriaAgronomica() < cmbInsCategoria.getItemCount() ? i.getCategoriaAgronomica() : 0);
            jtInsPragas.setText(i.getPragasRecomendadas());
        } else if (p.getGrupo() == 3) {
            Veterinaria v = DAOVeterinaria.listaIdProduto(p.getIdProduto());
            jtVetPrincipioAtivo.setText(v.getPrincipioAtivo());
            jtVetDose.setText(v.getDoseRecomendada());
            jtVetRecomendacoes.setText(v.getRecomendacoes());
            jtVetAlocacao.setText(v.getAlocacao());
        } else if (p.getGrupo() == 4) {
            Peca pc = DAOPeca.listaPorId(p.getIdProduto());
            jtPecaCodigoOriginal.setText(pc.getCodigoOriginal());
            jtPecaAplicacao.setText(pc.getAplicacao());
            jtPecaAlocacao.setText(pc.getAlocacao());
        }
        // Switches to Cadastro only after every field is filled.
        abas.setSelectedIndex(1);
    }

    /**
     * Rebuilds the transgenic table from listaTransgenia. It is called after every change to that
     * list.
     */
    public void atualizaTransgenia() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Transgenia"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Transgenia t : listaTransgenia) {
            // Unsaved rows show "NOVA" in place of an id, which marks them as the ones
            // gravaProduto will insert.
            model.addRow(new Object[]{t.getId() == 0 ? "NOVA" : t.getId(), t.getDescricao()});
        }
        tabelaTransgenia.setModel(model);
    }

    /**
     * Rebuilds the moisture table from listaUmidade, so row i of the table is element i of the
     * list; removeLinha depends on that.
     */
    public void atualizaUmidade() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Umidade (%)", "Desconto (%)"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (TaxaDescontoUmidade t : listaUmidade) {
            // Example: a row with 14.5 and 2.0 shows as "14,5" and "2,0".
            model.addRow(new Object[]{texto(t.getPorcentualUmidade()), texto(t.getPorcentualDesconto())});
        }
        tabelaUmidade.setModel(model);
    }

    /**
     * Adds the typed description to the form list only. Nothing is written to the database until
     * gravaProduto runs.
     */
    public void incluiTransgenia() {
        // A blank or spaces-only description is rejected.
        if (jtTransgenia.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Digite a descrição da transgenia!");
            return;
        }
        Transgenia t = new Transgenia();
        t.setDescricao(jtTransgenia.getText().trim());
        listaTransgenia.add(t);
        jtTransgenia.setText("");
        atualizaTransgenia();
    }

    /**
     * Adds a moisture/discount pair to the form list only. Both fields must be filled, and both
     * must parse before the row is added.
     */
    public void incluiUmidade() {
        TaxaDescontoUmidade t = new TaxaDescontoUmidade();
        try {
            // An empty field would otherwise be read as 0 by numero, so emptiness is checked
            // first.
            if (jtUmidade.getText().trim().equals("") || jtDescontoUmidade.getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Digite a umidade e o desconto!");
                return;
            }
            // A NumberFormatException from either field leaves listaUmidade unchanged, because the
            // row is added only after both values are set.
            t.setPorcentualUmidade(numero(jtUmidade));
            t.setPorcentualDesconto(numero(jtDescontoUmidade));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Valor numérico inválido: " + ex.getMessage());
            return;
        }
        t.setVersao(1);
        listaUmidade.add(t);
        jtUmidade.setText("");
        jtDescontoUmidade.setText("");
        atualizaUmidade();
    }

    /** Rows already saved cannot be removed: the DAOs have no delete. */
    void removeLinha(List<?> lista, JTable tabela, boolean gravada) {
        // The table has no sorter, so the selected row is also the index into the list.
        int linha = tabela.getSelectedRow();
        if (linha < 0) {
            return;
        }
        if (gravada) {
            JOptionPane.showMessageDialog(null, "Registro já gravado não pode ser removido!");
            return;
        }
        // Which list is passed decides what is removed. Only rows added since the last save, which
        // have id 0, reach this step.
        lista.remove(linha);
        // Both tables are redrawn because this method serves both lists.
        atualizaTransgenia();
        atualizaUmidade();
    }

    /**
     * Description, group and unit are required and every number field must hold a number. A new
     * product is inserted and its new id is used for the detail of its group; an edited one is
     * updated, and its detail is updated when it exists or inserted when the group just changed.
     */
    public void gravaProduto() {
        // Messages are collected so that one dialog reports every missing required field at once.
        String validacao = "";
        if (jtDescricao.getText().trim().equals("")) {
            validacao = validacao + "Digite a descrição!\n";
        }
        if (cmbGrupo.getSelectedIndex() == 0) {
            validacao = validacao + "Selecione o grupo!\n";
        }
        if (cmbUnidade.getSelectedIndex() == 0) {
            validacao = validacao + "Selecione a unidade comercial!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        // For an edited product this is the object loaded by editaProduto, so its id decides below
        // between insert and update.
        Produto p = produtoEdicao;
        // A new grain record is built on every save, whatever the group. It is only written when
        // the group is 1.
        Grao g = new Grao();
        // All numeric fields are parsed before any setter that depends on them is used and before
        // any DAO call. Invalid input therefore aborts the save with nothing written.
        try {
            p.setEstoqueMinimo(numero(jtEstoqueMinimo));
            p.setEstoqueMaximo(numero(jtEstoqueMaximo));
            p.setICMS(numero(jtIcms));
            p.setIPI(numero(jtIpi));
            p.setPIS(numero(jtPis));
            p.setCOFINS(numero(jtCofins));
            g.setLimiteImpureza(numero(jtLimite[0]));
            g.setLimiteArdidos(numero(jtLimite[1]));
            g.setLimiteQuebrados(numero(jtLimite[2]));
            g.setLimiteVerdes(numero(jtLimite[3]));
            g.setLimiteTotalAvariados(numero(jtLimite[4]));
            g.setLimiteCarunchados(numero(jtLimite[5]));
            g.setLimiteQueimados(numero(jtLimite[6]));
            g.setLimiteMofados(numero(jtLimite[7]));
            g.setToleranciaImpureza(numero(jtTolerancia[0]));
            g.setToleranciaArdidos(numero(jtTolerancia[1]));
            g.setToleranciaQuebrados(numero(jtTolerancia[2]));
            g.setToleranciaVerdes(numero(jtTolerancia[3]));
            g.setToleranciaTotalAvariados(numero(jtTolerancia[4]));
            g.setToleranciaCarunchados(numero(jtTolerancia[5]));
            g.setToleranciaQueimados(numero(jtTolerancia[6]));
            g.setToleranciaMofados(numero(jtTolerancia[7]));
            g.setLimiteumidade(numero(jtLimiteUmidade));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Valor numérico inválido: " + ex.getMessage());
            return;
        }
        p.setDescricao(jtDescricao.getText().trim());
        p.setGrupo(cmbGrupo.getSelectedIndex());
        p.setUnComercial(cmbUnidade.getSelectedIndex());
        // Stores the status combo index: 0 for BLOQUEADO, 1 for ATIVO.
        p.setStatus(cmbStatus.getSelectedIndex());
        p.setCodigoBarras(jtCodigoBarras.getText().trim());
        p.setNCM(jtNcm.getText().trim());
        p.setObservação(jtObservacao.getText().trim());
        p.setPermitePesagemBalanca(marcado(chkPesagemBalanca));
        p.setPermitePesagemCarga(marcado(chkPesagemCarga));
        p.setPermitePesagemDescarga(marcado(chkPesagemDescarga));
        p.setPermitePesagemAvulsa(marcado(chkPesagemAvulsa));
        p.setObrigatorioTipoEmbarqueEntrada(marcado(chkEmbarqueEntrada));
        p.setObrigatorioTipoDesembarqueSaida(marcado(chkDesembarqueSaida));
        p.setObrigatorioDepositoEntrada(marcado(chkDepositoEntrada));
        p.setObrigatorioDepositoSaida(marcado(chkDepositoSaida));
        p.setOrigemICM(jtOrigemIcms.getText().trim());
        p.setCstICMS(jtCstIcms.getText().trim());
        p.setCstIPIEntrada(jtCstIpiEntrada.getText().trim());
        p.setCstIPISaida(jtCstIpiSaida.getText().trim());
        p.setCstPisCofinsEntrada(jtCstPisCofinsEntrada.getText().trim());
        p.setCstPisCofinsSaida(jtCstPisCofinsSaida.getText().trim());
        int idProduto = p.getIdProduto();
        // An id of 0 means a new product. The id returned by salva is then used as the foreign key
        // of every detail record below.
        if (idProduto == 0) {
            idProduto = DAOProduto.salva(p);
            // A returned id of 0 stops the save, so no detail row is written without a product.
            if (idProduto == 0) {
                return;
            }
        } else {
            // For an existing product the id in produtoEdicao is kept and only its fields are
            // updated.
            DAOProduto.editaProduto(p);
        }
        if (p.getGrupo() == 1) {
            g.setFkProduto(idProduto);
            g.setExigeClassificacaoEntrada(marcado(chkExigeClassEntrada));
            g.setExigeClassificacaoSaida(marcado(chkExigeClassSaida));
            g.setObrigatorioNfDesgarga(marcado(chkObrigatorioNf));
            g.setNaoDescontoCarga(marcado(chkNaoDescontoCarga));
            g.setNaoDescontaDescarga(marcado(chkNaoDescontoDescarga));
            g.setObrigatorioTransgenia(marcado(chkObrigatorioTransgenia));
            g.setInformarTaxaDescontoTicket(marcado(chkInformarTaxa));
            g.setDescontaUmidadePesoLiquido(marcado(chkUmidadePesoLiquido));
            g.setCalculaImpureza(marcado(chkCalcula[0]));
            g.setCalculaArdidos(marcado(chkCalcula[1]));
            g.setCalculaQuebrados(marcado(chkCalcula[2]));
            g.setCalculaVerdes(marcado(chkCalcula[3]));
            g.setCalculaTotalAvariados(marcado(chkCalcula[4]));
            g.setCalculaCarunchados(marcado(chkCalcula[5]));
            g.setCalculaQueimados(marcado(chkCalcula[6]));
            g.setCalculaMofados(marcado(chkCalcula[7]));
            // Looks up the stored grain by product id; an id of 0 is treated as no grain row yet.
            // This also covers a product whose group was just changed to grain.
            int idGrao = DAOGrao.listaGraoId(idProduto).getIdGrao();
            if (idGrao == 0) {
                idGrao = new DAOGrao().salva(g);
            } else {
                DAOGrao.editaGrao(g);
            }
            // Only rows with id 0 are collected. The transgenic DAO only inserts, so passing
            // loaded rows would store them a second time.
            List<Transgenia> novasTransgenias = new ArrayList<>();
            for (Transgenia t : listaTransgenia) {
                if (t.getId() == 0) {
                    novasTransgenias.add(t);
                }
            }
            DAOTransgenia.salvaTransgenia(novasTransgenias, idGrao);
            List<TaxaDescontoUmidade> novasTaxas = new ArrayList<>();
            for (TaxaDescontoUmidade t : listaUmidade) {
                if (t.getId() == 0) {
                    novasTaxas.add(t);
                }
            }
            // The moisture rows are saved under the product id, not the grain id, the same key
            // editaProduto reads them by.
            new DAOTaxaDescontoUmidade().salvaListaDesconto(novasTaxas, idProduto);
        } else if (p.getGrupo() == 2) {
            Insumo i = new Insumo();
            i.setFkProduto(idProduto);
            i.setPrincipioAtivo(jtInsPrincipioAtivo.getText().trim());
            i.setDoseRecomendada(jtInsDose.getText().trim());
            i.setCategoriaAgronomica(cmbInsCategoria.getSelectedIndex());
            i.setPragasRecomendadas(jtInsPragas.getText().trim());
            // Each non-grain group follows the same pattern: an id of 0 from the lookup means no
            // detail row yet, so insert; otherwise update by product.
            if (DAOInsumo.listaInsumoPorID(idProduto).getIdInsumo() == 0) {
                DAOInsumo.salva(i);
            } else {
                DAOInsumo.edita(i);
            }
        } else if (p.getGrupo() == 3) {
            Veterinaria v = new Veterinaria();
            v.setFkProduto(idProduto);
            v.setPrincipioAtivo(jtVetPrincipioAtivo.getText().trim());
            v.setDoseRecomendada(jtVetDose.getText().trim());
            v.setRecomendacoes(jtVetRecomendacoes.getText().trim());
            v.setAlocacao(jtVetAlocacao.getText().trim());
            if (DAOVeterinaria.listaIdProduto(idProduto).getIdVeterinaria() == 0) {
                DAOVeterinaria.salva(v);
            } else {
                DAOVeterinaria.edita(v);
            }
        } else if (p.getGrupo() == 4) {
            Peca pc = new Peca();
            pc.setFkProduto(idProduto);
            pc.setCodigoOriginal(jtPecaCodigoOriginal.getText().trim());
            pc.setAplicacao(jtPecaAplicacao.getText().trim());
            pc.setAlocacao(jtPecaAlocacao.getText().trim());
            if (DAOPeca.listaPorId(idProduto).getIdPeca() == 0) {
                DAOPeca.salva(pc);
            } else {
                DAOPeca.edita(pc);
            }
        }
        // After a successful save, the form is reset, the list is reloaded so it includes the new
        // or changed product, and the view returns to Consulta.
        JOptionPane.showMessageDialog(null, "Produto gravado com sucesso!");
        // Clearing here also drops the in-memory transgenic and moisture lists. The next edit
        // re-reads them with their new database ids.
        limpaCampos();
        atualizaTabela();
        abas.setSelectedIndex(0);
    }

    /**
     * Builds both tabs and wires every listener. The constructor fills the classification arrays
     * before calling it.
     */
    private void initComponents() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Hiding instead of disposing keeps the single instance from getInstance usable after the
        // window is closed.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Produtos");

        // Consulta
        JButton btnNovo = Parceiros.botao("Novo", "Novo.png");
        JButton btnEditar = Parceiros.botao("Editar", "Document-write-icon.png");
        JButton btnImprimir = Parceiros.botao("Imprimir", "Imprimir.png");
        JButton btnFechar = Parceiros.botao("Fechar", "Fechar.png");
        // Novo clears the form before switching tabs, so no data from a previously edited product
        // remains.
        btnNovo.addActionListener(e -> {
            limpaCampos();
            abas.setSelectedIndex(1);
        });
        // Editar passes the view row; editaProduto converts it and reports an empty selection.
        btnEditar.addActionListener(e -> editaProduto(tabelaProdutos.getSelectedRow()));
        btnImprimir.addActionListener(e -> imprimeLista());
        btnFechar.addActionListener(e -> setVisible(false));
        // Changing either filter combo re-reads the products from the database and rebuilds the
        // list and the model.
        cmbFiltroGrupo.addActionListener(e -> atualizaTabela());
        cmbFiltroStatus.addActionListener(e -> atualizaTabela());
        // Filtering on key release sees the text after the keystroke has been applied, so the
        // latest character is included in the search.
        jtPesquisa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                filtraTabela();
            }
        });
        // A double click opens the clicked product the same way as the Editar button.
        tabelaProdutos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    editaProduto(tabelaProdutos.getSelectedRow());
                }
            }
        });
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : new Component[]{new JLabel("Pesquisar:"), jtPesquisa, new JLabel("Grupo:"), cmbFiltroGrupo,
            new JLabel("Status:"), cmbFiltroStatus}) {
            filtros.add(c);
        }
        JPanel botoesConsulta = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton b : new JButton[]{btnNovo, btnEditar, btnImprimir, btnFechar}) {
            botoesConsulta.add(b);
        }
        JPanel consulta = new JPanel(new BorderLayout());
        consulta.add(filtros, BorderLayout.NORTH);
        consulta.add(new JScrollPane(tabelaProdutos), BorderLayout.CENTER);
        consulta.add(botoesConsulta, BorderLayout.SOUTH);

        // Cadastro
        JPanel dados = Parceiros.grade(8, "Descrição: *", jtDescricao, "Grupo: *", cmbGrupo, "Unidade: *", cmbUnidade, "Status:", cmbStatus,
            "Código de barras:", jtCodigoBarras, "NCM:", jtNcm, "Estoque mínimo:", jtEstoqueMinimo, "Estoque máximo:", jtEstoqueMaximo,
            "ICMS (%):", jtIcms, "IPI (%):", jtIpi, "PIS (%):", jtPis, "COFINS (%):", jtCofins,
            "Origem ICMS:", jtOrigemIcms, "CST ICMS:", jtCstIcms, "CST IPI entrada:", jtCstIpiEntrada, "CST IPI saída:", jtCstIpiSaida,
            "CST PIS/COF. ent.:", jtCstPisCofinsEntrada, "CST PIS/COF. saída:", jtCstPisCofinsSaida, "Observação:", jtObservacao, "", new JLabel());
        JPanel flags = Parceiros.grade(4, chkPesagemBalanca, chkPesagemCarga, chkPesagemDescarga, chkPesagemAvulsa,
            chkEmbarqueEntrada, chkDesembarqueSaida, chkDepositoEntrada, chkDepositoSaida);
        JPanel topo = new JPanel(new BorderLayout());
        topo.setBorder(BorderFactory.createTitledBorder("Dados do produto"));
        topo.add(dados, BorderLayout.CENTER);
        topo.add(flags, BorderLayout.SOUTH);

        // Four columns: item name, limit, Calcula checkbox and tolerance. The first four labels
        // form the header row above these columns.
        JPanel classificacao = new JPanel(new GridLayout(0, 4, 4, 2));
        classificacao.setBorder(BorderFactory.createTitledBorder("Classificação"));
        for (String s : new String[]{"", "Limite (%)", "", "Tolerância (%)"}) {
            classificacao.add(new JLabel(s));
        }
        for (int i = 0; i < 8; i++) {
            classificacao.add(new JLabel(ITENS_CLASSIFICACAO[i] + ":"));
            classificacao.add(jtLimite[i]);
            classificacao.add(chkCalcula[i]);
            classificacao.add(jtTolerancia[i]);
        }
        // The moisture limit row has only a label and a field, leaving the last two cells of the
        // grid empty.
        classificacao.add(new JLabel("Umidade:"));
        classificacao.add(jtLimiteUmidade);

        JButton btnAddTransgenia = Parceiros.botao("Adicionar", "Adicionar.png");
        JButton btnRemTransgenia = Parceiros.botao("Remover", null);
        btnAddTransgenia.addActionListener(e -> incluiTransgenia());
        // The saved flag is computed from the selected row's id before removeLinha runs. Selecting
        // nothing gives false, and removeLinha then returns on its own check.
        btnRemTransgenia.addActionListener(e -> removeLinha(listaTransgenia, tabelaTransgenia,
            tabelaTransgenia.getSelectedRow() >= 0 && listaTransgenia.get(tabelaTransgenia.getSelectedRow()).getId() != 0));
        JPanel transgenia = new JPanel(new BorderLayout());
        transgenia.setBorder(BorderFactory.createTitledBorder("Transgenia"));
        transgenia.add(Parceiros.grade(2, "Descrição:", jtTransgenia, btnAddTransgenia, btnRemTransgenia), BorderLayout.NORTH);
        transgenia.add(new JScrollPane(tabelaTransgenia), BorderLayout.CENTER);

        JButton btnAddUmidade = Parceiros.botao("Adicionar", "Adicionar.png");
        JButton btnRemUmidade = Parceiros.botao("Remover", null);
        btnAddUmidade.addActionListener(e -> incluiUmidade());
        // Same rule as for transgenic rows: only rows with id 0 can be removed.
        btnRemUmidade.addActionListener(e -> removeLinha(listaUmidade, tabelaUmidade,
            tabelaUmidade.getSelectedRow() >= 0 && listaUmidade.get(tabelaUmidade.getSelectedRow()).getId() != 0));
        JPanel umidade = new JPanel(new BorderLayout());
        umidade.setBorder(BorderFactory.createTitledBorder("Desconto por umidade"));
        umidade.add(Parceiros.grade(2, "Umidade (%):", jtUmidade, "Desconto (%):", jtDescontoUmidade, btnAddUmidade, btnRemUmidade), BorderLayout.NORTH);
        umidade.add(new JScrollPane(tabelaUmidade), BorderLayout.CENTER);

        JPanel grao = new JPanel(new BorderLayout());
        grao.add(Parceiros.grade(4, chkExigeClassEntrada, chkExigeClassSaida, chkObrigatorioNf, chkNaoDescontoCarga,
            chkNaoDescontoDescarga, chkObrigatorioTransgenia, chkInformarTaxa, chkUmidadePesoLiquido), BorderLayout.NORTH);
        JPanel grade = new JPanel(new GridLayout(1, 2, 6, 0));
        grade.add(transgenia);
        grade.add(umidade);
        grao.add(classificacao, BorderLayout.WEST);
        grao.add(grade, BorderLayout.CENTER);

        JPanel insumo = new JPanel(new BorderLayout());
        insumo.add(Parceiros.grade(4, "Princípio ativo:", jtInsPrincipioAtivo, "Dose recomendada:", jtInsDose,
            "Categoria agronômica:", cmbInsCategoria, "Pragas recomendadas:", jtInsPragas), BorderLayout.NORTH);
        JPanel veterinaria = new JPanel(new BorderLayout());
        veterinaria.add(Parceiros.grade(4, "Princípio ativo:", jtVetPrincipioAtivo, "Dose recomendada:", jtVetDose,
            "Recomendações:", jtVetRecomendacoes, "Alocação:", jtVetAlocacao), BorderLayout.NORTH);
        JPanel peca = new JPanel(new BorderLayout());
        peca.add(Parceiros.grade(4, "Código original:", jtPecaCodigoOriginal, "Aplicação:", jtPecaAplicacao,
            "Alocação:", jtPecaAlocacao), BorderLayout.NORTH);
        // The tab order here defines the index + 1 = group code mapping that habilitaAbaGrupo
        // relies on.
        abasGrupo.addTab("Grão", grao);
        abasGrupo.addTab("Insumo", insumo);
        abasGrupo.addTab("Veterinária", veterinaria);
        abasGrupo.addTab("Peça", peca);
        // Registered after the tabs exist, so the first call to habilitaAbaGrupo finds all four
        // tabs.
        cmbGrupo.addActionListener(e -> habilitaAbaGrupo());

        JButton btnGravar = Parceiros.botao("Gravar", "Gravar.png");
        JButton btnCancelar = Parceiros.botao("Cancelar", "cancelar.png");
        btnGravar.addActionListener(e -> gravaProduto());
        // Cancelar discards the unsaved form, including added transgenic and moisture rows, and
        // returns to Consulta.
        btnCancelar.addActionListener(e -> {
            limpaCampos();
            abas.setSelectedIndex(0);
        });
        JPanel botoesCadastro = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoesCadastro.add(btnGravar);
        botoesCadastro.add(btnCancelar);
        JPanel cadastro = new JPanel(new BorderLayout());
        cadastro.add(topo, BorderLayout.NORTH);
        cadastro.add(abasGrupo, BorderLayout.CENTER);
        cadastro.add(botoesCadastro, BorderLayout.SOUTH);

        abas.addTab("Consulta", consulta);
        abas.addTab("Cadastro", cadastro);
        getContentPane().add(abas);
        // Default size. setPosicao can later shrink it to fit a smaller desktop.
        setSize(1200, 720);
    }
}
