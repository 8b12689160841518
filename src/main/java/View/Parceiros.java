/*
 * Window for the partners (table parceiro): clients/suppliers, collaborators, drivers and carriers.
 * The "Consulta" tab lists them, filtered by category, status and a typed term, and prints the list.
 * The "Cadastro" tab registers a new partner or edits the one opened from the list, together with
 * its phones (telefone) and farms (fazenda). The phone and farm lists read from the database are
 * kept, so that on saving each one is split into removed, changed and new rows for the DAO. Active
 * partners are what the PesquisaItensPesagem searches list by category; their farms feed the farm
 * searches.
 */
package View;

import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOCidade;
import DAO.DAOEstado;
import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOTelefone;

import Model.Cidade;
import Model.Estado;
import Model.Fazenda;
import Model.Parceiro;
import Model.Telefone;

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
import javax.swing.ImageIcon;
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

public class Parceiros extends JInternalFrame {

    private static Parceiros instance = null;

    /**
     * Created once and added to the desktop pane at that moment, which setPosicao needs, since it
     * reads getDesktopPane.
     */
    public static Parceiros getInstance() {
        if (instance == null) {
            instance = new Parceiros();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Centres the frame on the desktop; a dimension larger than the desktop is first shrunk to 90%
     * of it, as in TicketsExternos.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        // Example: a 1000x600 desktop and a 1150x680 frame give 900x540, then location
        // ((1000-900)/2, (600-540)/2) = (50, 30).
        setSize(d.width < getWidth() ? (int) (d.width * 0.9) : getWidth(), d.height < getHeight() ? (int) (d.height * 0.9) : getHeight());
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    // Category names in the order of the stored TipoParceiro codes 1 to 4 (index 0 is the placeholder).
    static final String[] CATEGORIAS = {"Selecione...", "CLIENTE/FORNECEDOR", "COLABORADOR", "MOTORISTA", "TRANSPORTADORA"};

    /**
     * Holds exactly the partners shown in the table model, in model row order. editaParceiro
     * indexes it through convertRowIndexToModel, and imprimeLista prints it, so the printout
     * follows the category and status filters but not the typed search text, which only filters
     * the sorter.
     */
    List<Parceiro> listaParceiros = new ArrayList<>();
    /**
     * Same order as the state combos minus their placeholder: combo index i corresponds to
     * listaEstados.get(i - 1).
     */
    List<Estado> listaEstados = new ArrayList<>();
    /** Partner in the form; id 0 while a new one is being typed. */
    Parceiro parceiroEdicao = new Parceiro();
    /**
     * Working list edited by the form; telefonesOriginais keeps the rows as read from the
     * database. Both start with the same objects, so an entry kept or changed in place still
     * equals its original when gravaParceiro compares them.
     */
    List<Telefone> telefones = new ArrayList<>();
    List<Telefone> telefonesOriginais = new ArrayList<>();
    /**
     * Same scheme as the phones: fazendasOriginais is the database state, and fazendas is what
     * will be saved.
     */
    List<Fazenda> fazendas = new ArrayList<>();
    List<Fazenda> fazendasOriginais = new ArrayList<>();

    JTabbedPane abas = new JTabbedPane();
    /**
     * Rebuilt by every atualizaTabela and null until its first call; filtraTabela needs it, so the
     * constructor loads the table before any typing can happen.
     */
    TableRowSorter<DefaultTableModel> sorter = null;
    JTable tabelaParceiros = new JTable();
    JTextField jtPesquisa = new JTextField(25);
    /**
     * Index 0 is TODAS, and indexes 1 to 4 match the TipoParceiro codes, so atualizaTabela
     * compares the selected index with the code directly.
     */
    JComboBox<String> cmbFiltroCategoria = new JComboBox<>(new String[]{"TODAS", CATEGORIAS[1], CATEGORIAS[2], CATEGORIAS[3], CATEGORIAS[4]});
    /**
     * Index 1 (ATIVOS) switches the DAO query to active partners only.
     */
    JComboBox<String> cmbFiltroStatus = new JComboBox<>(new String[]{"TODOS", "ATIVOS"});

    /**
     * Built from CATEGORIAS, so the selected index is the TipoParceiro code that is stored.
     */
    JComboBox<String> cmbCategoria = new JComboBox<>(CATEGORIAS);
    // Index = stored TipoPessoa: 0 física (CPF), 1 jurídica (CNPJ).
    JComboBox<String> cmbTipoPessoa = new JComboBox<>(new String[]{"FÍSICA", "JURÍDICA"});
    // Index = stored Status: 0 blocked, 1 active.
    JComboBox<String> cmbStatus = new JComboBox<>(new String[]{"BLOQUEADO", "ATIVO"});
    JTextField jtNome = new JTextField();
    JTextField jtNomeFantasia = new JTextField();
    JTextField jtCpfCnpj = new JTextField();
    JTextField jtRgIe = new JTextField();
    JTextField jtEndereco = new JTextField();
    JTextField jtBairro = new JTextField();
    JTextField jtCep = new JTextField();
    JComboBox<String> cmbEstado = new JComboBox<>();
    JComboBox<String> cmbMunicipio = new JComboBox<>();
    JTextField jtEmail = new JTextField();
    JTextField jtCnh = new JTextField();
    JTextField jtCategoriaCnh = new JTextField();
    JTextField jtValidadeCnh = new JTextField();
    JCheckBox chkControlaEstoque = new JCheckBox("Controla estoque");
    JTextField jtInfComplementares = new JTextField();

    JTable tabelaTelefones = new JTable();
    JTextField jtTelefoneNumero = new JTextField();
    JComboBox<String> cmbTelefoneTipo = new JComboBox<>(new String[]{"FIXO", "CELULAR"});
    JTextField jtTelefoneObs = new JTextField();

    JTable tabelaFazendas = new JTable();
    JTextField jtFazDenominacao = new JTextField();
    JTextField jtFazEndereco = new JTextField();
    JComboBox<String> cmbFazEstado = new JComboBox<>();
    JComboBox<String> cmbFazMunicipio = new JComboBox<>();
    JTextField jtFazInscEstadual = new JTextField();
    JTextField jtFazMatricula = new JTextField();
    JTextField jtFazNirf = new JTextField();
    JTextField jtFazCcir = new JTextField();
    JTextField jtFazArea = new JTextField();
    JComboBox<String> cmbFazTipoPosse = new JComboBox<>(new String[]{"PRÓPRIA", "ARRENDADA", "PARCERIA", "COMODATO"});

    public Parceiros() {
        // Builds the UI first; the later steps need the combos filled and the city combos set
        // editable.
        initComponents();
        for (JTextField t : new JTextField[]{jtPesquisa, jtNome, jtNomeFantasia, jtCpfCnpj, jtRgIe, jtEndereco, jtBairro, jtCep,
            jtCnh, jtCategoriaCnh, jtValidadeCnh, jtInfComplementares, jtTelefoneNumero, jtTelefoneObs, jtFazDenominacao,
            jtFazEndereco, jtFazInscEstadual, jtFazMatricula, jtFazNirf, jtFazCcir, jtFazArea}) {
            // setDocument replaces each field's document, so this has to happen before any text is
            // loaded. jtEmail is not in the list and keeps its text as typed.
            t.setDocument(new UpperCaseDocument());
        }
        // Must precede limpaCampos: its setSelectedIndex(0) on the state combos would throw on an
        // empty combo.
        carregaEstados();
        atualizaTabela();
        limpaCampos();
    }

    /** Fills both state combos ("UF - Nome") from the estado table, after a placeholder. */
    public void carregaEstados() {
        listaEstados = DAOEstado.pesquisaTodos();
        // Each call appends items and attaches another listener, so this is meant to run once,
        // from the constructor.
        for (JComboBox<String> cmb : List.of(cmbEstado, cmbFazEstado)) {
            cmb.addItem("Selecione...");
            for (Estado e : listaEstados) {
                cmb.addItem(e.getUf() + " - " + e.getNome());
            }
        }
        // Listeners are attached after the combos are filled, so loading the items does not
        // trigger carregaCidades.
        cmbEstado.addActionListener(e -> carregaCidades(cmbEstado, cmbMunicipio));
        cmbFazEstado.addActionListener(e -> carregaCidades(cmbFazEstado, cmbFazMunicipio));
    }

    /** Reloads the city combo with the cities of the chosen state; the combo stays editable. */
    public void carregaCidades(JComboBox<String> estado, JComboBox<String> cidade) {
        // The list is emptied even when the placeholder is chosen; the editable combo still
        // accepts a typed name.
        cidade.removeAllItems();
        if (estado.getSelectedIndex() > 0) {
            // The selected index is shifted by one to skip the placeholder.
            List<Cidade> cidades = DAOCidade.listaCidades(listaEstados.get(estado.getSelectedIndex() - 1).getId());
            for (Cidade c : cidades) {
                cidade.addItem(c.getNome());
            }
        }
    }

    /** The stored state code is the UF index 1-27 of Estado.retornaSiglaUF; 0 when none is chosen. */
    int estadoSelecionado(JComboBox<String> cmb) {
        if (cmb.getSelectedIndex() <= 0) {
            return 0;
        }
        // The combo position is only used to find the Estado; the returned value is its UF index,
        // not its list position.
        Estado e = listaEstados.get(cmb.getSelectedIndex() - 1);
        return e.retornaIndexUF(e.getUf());
    }

    void selecionaEstado(JComboBox<String> cmb, JComboBox<String> cidade, int uf, String municipio) {
        // Resets to the placeholder first, so a code that matches no state leaves "Selecione...".
        // Each setSelectedIndex fires carregaCidades and reloads the cities.
        cmb.setSelectedIndex(0);
        for (int i = 0; i < listaEstados.size(); i++) {
            if (listaEstados.get(i).getUf().equals(Estado.retornaSiglaUF(uf))) {
                cmb.setSelectedIndex(i + 1);
            }
        }
        // Runs after the loop, once the city list has been reloaded. Because the combo is
        // editable, a name missing from the list is still shown.
        cidade.setSelectedItem(municipio);
    }

    String municipio(JComboBox<String> cidade) {
        // Reads the editor rather than the selected item, so text typed but not yet committed is
        // captured; a null item becomes "".
        Object item = cidade.getEditor().getItem();
        return item == null ? "" : item.toString().trim().toUpperCase();
    }

    public static String defineCategoria(int tipoParceiro) {
        // Codes outside 1 to 4 give an empty category instead of an index error.
        return tipoParceiro >= 1 && tipoParceiro <= 4 ? CATEGORIAS[tipoParceiro] : "";
    }

    /** Reloads the list from the DAO (all or only active partners) and applies the category filter. */
    public void atualizaTabela() {
        List<Parceiro> lista = cmbFiltroStatus.getSelectedIndex() == 1 ? DAOParceiro.listaParceirosAtivos() : DAOParceiro.listaTodosParceiros();
        listaParceiros = new ArrayList<>();
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Código", "Razão Social", "Nome Fantasia", "CPF/CNPJ", "Categoria", "Status"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Parceiro p : lista) {
            // Category index 0 lets every partner through; otherwise the stored code must equal
            // the selected index.
            if (cmbFiltroCategoria.getSelectedIndex() == 0 || p.getTipoParceiro() == cmbFiltroCategoria.getSelectedIndex()) {
                listaParceiros.add(p);
                model.addRow(new Object[]{p.getId(), p.getNome(), p.getNomeFantasia(), p.getCpfCnpj(),
                    defineCategoria(p.getTipoParceiro()), p.getStatus() == 0 ? "BLOQUEADO" : "ATIVO"});
            }
        }
        // The sorter is built around the new model before setModel, so the table keeps sorting and
        // filtering this model.
        sorter = new TableRowSorter<>(model);
        tabelaParceiros.setRowSorter(sorter);
        tabelaParceiros.setModel(model);
        // setModel recreates the columns, so the Código width limit is applied again on each
        // reload.
        tabelaParceiros.getColumnModel().getColumn(0).setMaxWidth(80);
        // Re-applies the current search text to the new sorter.
        filtraTabela();
    }

    void filtraTabela() {
        String texto = jtPesquisa.getText();
        // Pattern.quote makes the typed text match literally (A.B matches only "A.B"), in any
        // column. The match is case-sensitive, but the search field and the stored texts are
        // uppercased by UpperCaseDocument.
        sorter.setRowFilter(texto.isEmpty() ? null : RowFilter.regexFilter(java.util.regex.Pattern.quote(texto)));
    }

    public void imprimeLista() {
        GeradorPDF.geraRelatorioParceirosCadastrados(listaParceiros, cmbFiltroCategoria.getSelectedItem().toString(),
            cmbFiltroStatus.getSelectedItem().toString());
    }

    /** Empties the form for a new partner, which starts active. */
    public void limpaCampos() {
        parceiroEdicao = new Parceiro();
        for (JTextField t : new JTextField[]{jtNome, jtNomeFantasia, jtCpfCnpj, jtRgIe, jtEndereco, jtBairro, jtCep, jtEmail,
            jtCnh, jtCategoriaCnh, jtValidadeCnh, jtInfComplementares}) {
            t.setText("");
        }
        cmbCategoria.setSelectedIndex(0);
        cmbTipoPessoa.setSelectedIndex(0);
        cmbStatus.setSelectedIndex(1);
        // Choosing the placeholder fires carregaCidades, which empties the city list before the
        // editor is cleared below.
        cmbEstado.setSelectedIndex(0);
        cmbMunicipio.setSelectedItem("");
        chkControlaEstoque.setSelected(false);
        // Fresh, empty originals mean a new partner has nothing to delete or update on saving:
        // every phone and farm counts as new.
        telefones = new ArrayList<>();
        telefonesOriginais = new ArrayList<>();
        fazendas = new ArrayList<>();
        fazendasOriginais = new ArrayList<>();
        limpaTelefone();
        limpaFazenda();
        atualizaTelefones();
        atualizaFazendas();
    }

    /** Opens the partner of the given list row in the Cadastro tab, with its phones and farms. */
    public void editaParceiro(int linha) {
        // -1 arrives when nothing is selected, from either the button or a double-click on empty
        // space.
        if (linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um parceiro na tabela!");
            return;
        }
        // Clears the previous partner and its lists first, so nothing from it leaks into this one.
        limpaCampos();
        // The sorter can reorder or hide rows, so the view row is mapped to the model row, which
        // is also the listaParceiros index.
        Parceiro p = listaParceiros.get(tabelaParceiros.convertRowIndexToModel(linha));
        parceiroEdicao = p;
        // A code outside 1 to 4 shows the placeholder, and gravaParceiro then refuses to save
        // until a category is chosen.
        cmbCategoria.setSelectedIndex(p.getTipoParceiro() >= 1 && p.getTipoParceiro() <= 4 ? p.getTipoParceiro() : 0);
        cmbTipoPessoa.setSelectedIndex(p.getTipoPessoa() == 0 ? 0 : 1);
        cmbStatus.setSelectedIndex(p.getStatus() == 0 ? 0 : 1);
        jtNome.setText(p.getNome());
        jtNomeFantasia.setText(p.getNomeFantasia());
        jtCpfCnpj.setText(p.getCpfCnpj());
        jtRgIe.setText(p.getRgIe());
        jtEndereco.setText(p.getEndereco());
        jtBairro.setText(p.getBairro());
        jtCep.setText(p.getCep());
        selecionaEstado(cmbEstado, cmbMunicipio, p.getEstado(), p.getMunicipio());
        jtEmail.setText(p.getEmail());
        jtCnh.setText(p.getCnh());
        jtCategoriaCnh.setText(p.getCategoriaCnh());
        jtValidadeCnh.setText(p.getValidadeCnh());
        jtInfComplementares.setText(p.getInformacaoComplementares());
        chkControlaEstoque.setSelected(p.getControlaEstoqueDeposito() == 1);
        telefonesOriginais = DAOTelefone.listaTelefonesParceiro(p.getId());
        // A copy holding the same objects, so edits change entries in both lists while additions
        // and removals touch only the working list.
        telefones = new ArrayList<>(telefonesOriginais);
        fazendasOriginais = DAOFazenda.listaFazendaParceiro(p.getId());
        fazendas = new ArrayList<>(fazendasOriginais);
        atualizaTelefones();
        atualizaFazendas();
        // Index 1 is the Cadastro tab, added second in initComponents.
        abas.setSelectedIndex(1);
    }

    public void atualizaTelefones() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Número", "Tipo", "Observação"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Telefone t : telefones) {
            // getItemAt returns null for an index outside the combo, so an unknown type shows an
            // empty cell.
            model.addRow(new Object[]{t.getNumero(), cmbTelefoneTipo.getItemAt(t.getTipo()), t.getObservação()});
        }
        tabelaTelefones.setModel(model);
    }

    public void atualizaFazendas() {
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Denominação", "Município", "UF", "Insc. Estadual", "Área"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        for (Fazenda f : fazendas) {
            // The stored state code is turned back into its UF abbreviation for display.
            model.addRow(new Object[]{f.getDenominacao(), f.getMunicipio(), Estado.retornaSiglaUF(f.getEstado()), f.getInscEstadual(), f.getArea()});
        }
        tabelaFazendas.setModel(model);
    }

    void limpaTelefone() {
        jtTelefoneNumero.setText("");
        jtTelefoneObs.setText("");
        cmbTelefoneTipo.setSelectedIndex(0);
    }

    void limpaFazenda() {
        for (JTextField t : new JTextField[]{jtFazDenominacao, jtFazEndereco, jtFazInscEstadual, jtFazMatricula, jtFazNirf, jtFazCcir, jtFazArea}) {
            t.setText("");
        }
        cmbFazEstado.setSelectedIndex(0);
        cmbFazMunicipio.setSelectedItem("");
        cmbFazTipoPosse.setSelectedIndex(0);
    }

    /**
     * Adds a new phone (alterar false) or writes the fields into the phone selected in the table
     * (alterar true). The number is required.
     */
    public void incluiTelefone(boolean alterar) {
        // The phone table has no sorter, so the selected row is also the index into telefones.
        int linha = tabelaTelefones.getSelectedRow();
        if (jtTelefoneNumero.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Digite o número do telefone!");
            return;
        }
        if (alterar && linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione um telefone na tabela!");
            return;
        }
        // Changing an existing entry in place keeps it equal to its original, so saving treats it
        // as changed rather than new.
        Telefone t = alterar ? telefones.get(linha) : new Telefone();
        t.setNumero(jtTelefoneNumero.getText().trim());
        t.setTipo(cmbTelefoneTipo.getSelectedIndex());
        t.setObservação(jtTelefoneObs.getText().trim());
        // Only a new entry is appended; an altered one is already in the list.
        if (!alterar) {
            telefones.add(t);
        }
        limpaTelefone();
        atualizaTelefones();
    }

    /** Adds a new farm or rewrites the selected one from the farm fields. The name is required. */
    public void incluiFazenda(boolean alterar) {
        int linha = tabelaFazendas.getSelectedRow();
        if (jtFazDenominacao.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Digite a denominação da fazenda!");
            return;
        }
        if (alterar && linha < 0) {
            JOptionPane.showMessageDialog(null, "Selecione uma fazenda na tabela!");
            return;
        }
        // As with phones, the farm table row equals the fazendas index, and alterar edits that
        // object in place.
        Fazenda f = alterar ? fazendas.get(linha) : new Fazenda();
        f.setDenominacao(jtFazDenominacao.getText().trim());
        f.setEndereco(jtFazEndereco.getText().trim());
        // Stores the UF code from estadoSelecionado, 0 when no state is chosen.
        f.setEstado(estadoSelecionado(cmbFazEstado));
        f.setMunicipio(municipio(cmbFazMunicipio));
        f.setInscEstadual(jtFazInscEstadual.getText().trim());
        f.setMatricula(jtFazMatricula.getText().trim());
        f.setNirf(jtFazNirf.getText().trim());
        f.setCcir(jtFazCcir.getText().trim());
        f.setArea(jtFazArea.getText().trim());
        f.setTipoPosse(cmbFazTipoPosse.getSelectedIndex());
        if (!alterar) {
            fazendas.add(f);
        }
        limpaFazenda();
        atualizaFazendas();
    }

    void mostraTelefone(int linha) {
        Telefone t = telefones.get(linha);
        jtTelefoneNumero.setText(t.getNumero());
        // A type outside the combo's range falls back to FIXO instead of throwing.
        cmbTelefoneTipo.setSelectedIndex(t.getTipo() >= 0 && t.getTipo() < cmbTelefoneTipo.getItemCount() ? t.getTipo() : 0);
        jtTelefoneObs.setText(t.getObservação());
    }

    void mostraFazenda(int linha) {
        Fazenda f = fazendas.get(linha);
        jtFazDenominacao.setText(f.getDenominacao());
        jtFazEndereco.setText(f.getEndereco());
        selecionaEstado(cmbFazEstado, cmbFazMunicipio, f.getEstado(), f.getMunicipio());
        jtFazInscEstadual.setText(f.getInscEstadual());
        jtFazMatricula.setText(f.getMatricula());
        jtFazNirf.setText(f.getNirf());
        jtFazCcir.setText(f.getCcir());
        jtFazArea.setText(f.getArea());
        // Same fallback for an unknown tenure type: index 0, PRÓPRIA.
        cmbFazTipoPosse.setSelectedIndex(f.getTipoPosse() >= 0 && f.getTipoPosse() < cmbFazTipoPosse.getItemCount() ? f.getTipoPosse() : 0);
    }

    /**
     * Category, name and CPF/CNPJ are required, and the CPF/CNPJ may not belong to another active
     * partner. A new partner is inserted and its new id is used for its phones and farms; an edited
     * one is updated, its removed phones and farms deleted, the kept ones updated and the added ones
     * inserted.
     */
    public void gravaParceiro() {
        // Collects every missing field so that one message lists them all.
        String validacao = "";
        if (cmbCategoria.getSelectedIndex() == 0) {
            validacao = validacao + "Selecione a categoria!\n";
        }
        if (jtNome.getText().trim().equals("")) {
            validacao = validacao + "Digite o nome/razão social!\n";
        }
        if (jtCpfCnpj.getText().trim().equals("")) {
            validacao = validacao + "Digite o CPF/CNPJ!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        Parceiro existente = DAOParceiro.listaParceiroCpfCnpj(jtCpfCnpj.getText().trim());
        // A match with the partner's own id is allowed, so an edit can keep its own CPF/CNPJ; an
        // id of 0 counts as no match.
        if (existente != null && existente.getId() != 0 && existente.getId() != parceiroEdicao.getId()) {
            JOptionPane.showMessageDialog(null, "Já existe um parceiro ativo com este CPF/CNPJ: " + existente.getId() + " - " + existente.getNome());
            return;
        }
        // Writes into the object being edited, which is a fresh one with id 0 for a new partner.
        Parceiro p = parceiroEdicao;
        p.setTipoParceiro(cmbCategoria.getSelectedIndex());
        p.setTipoPessoa(cmbTipoPessoa.getSelectedIndex());
        p.setStatus(cmbStatus.getSelectedIndex());
        p.setNome(jtNome.getText().trim());
        p.setNomeFantasia(jtNomeFantasia.getText().trim());
        p.setCpfCnpj(jtCpfCnpj.getText().trim());
        p.setRgIe(jtRgIe.getText().trim());
        p.setEndereco(jtEndereco.getText().trim());
        p.setBairro(jtBairro.getText().trim());
        p.setCep(jtCep.getText().trim());
        p.setEstado(estadoSelecionado(cmbEstado));
        p.setMunicipio(municipio(cmbMunicipio));
        p.setEmail(jtEmail.getText().trim());
        p.setCnh(jtCnh.getText().trim());
        p.setCategoriaCnh(jtCategoriaCnh.getText().trim());
        p.setValidadeCnh(jtValidadeCnh.getText().trim());
        p.setInformacaoComplementares(jtInfComplementares.getText().trim());
        p.setControlaEstoqueDeposito(chkControlaEstoque.isSelected() ? 1 : 0);
        int idParceiro = p.getId();
        if (idParceiro == 0) {
            // salva returns the new id; 0 stops the save before any phone or farm is written, and
            // the form keeps its data.
            idParceiro = DAOParceiro.salva(p);
            if (idParceiro == 0) {
                return;
            }
        } else {
            // An existing partner keeps its id, and that id is the one used for the inserts below.
            DAOParceiro.editaParceiro(p);
        }
        List<Telefone> telefonesExcluidos = new ArrayList<>(telefonesOriginais);
        // Deleted = originals minus working list. Example: originals {A, B} and working {A, C}
        // give delete {B}, update {A} (next step) and insert {C}.
        telefonesExcluidos.removeAll(telefones);
        DAOTelefone.excluiTelefones(telefonesExcluidos);
        List<Telefone> telefonesAlterados = new ArrayList<>(telefones);
        // Every kept original is sent for update, whether or not it changed.
        telefonesAlterados.retainAll(telefonesOriginais);
        DAOTelefone.alterarTelefone(telefonesAlterados);
        for (Telefone t : telefones) {
            if (!telefonesOriginais.contains(t)) {
                // Only entries absent from the originals are inserted, with the partner id passed
                // in separately.
                DAOTelefone.salva(t, idParceiro);
            }
        }
        // The same delete, update and insert split as for the phones.
        List<Fazenda> fazendasExcluidas = new ArrayList<>(fazendasOriginais);
        fazendasExcluidas.removeAll(fazendas);
        DAOFazenda.excluiFazendas(fazendasExcluidas);
        List<Fazenda> fazendasAlteradas = new ArrayList<>(fazendas);
        fazendasAlteradas.retainAll(fazendasOriginais);
        DAOFazenda.alterarFazendas(fazendasAlteradas);
        for (Fazenda f : fazendas) {
            if (!fazendasOriginais.contains(f)) {
                DAOFazenda.salva(f, idParceiro);
            }
        }
        JOptionPane.showMessageDialog(null, "Parceiro gravado com sucesso!");
        // Resets the form and the lists, then reloads the table so the saved partner appears in
        // the list.
        limpaCampos();
        atualizaTabela();
        abas.setSelectedIndex(0);
    }

    /** A panel of label/field pairs laid out in a grid with the given number of columns. */
    static JPanel grade(int colunas, Object... itens) {
        // Zero rows lets GridLayout add as many rows as the items need for the given column count.
        JPanel p = new JPanel(new GridLayout(0, colunas, 6, 3));
        for (Object o : itens) {
            // A String becomes a label (an empty string pads a cell); any other item must be a
            // Component.
            p.add(o instanceof String ? new JLabel((String) o) : (Component) o);
        }
        return p;
    }

    static JButton botao(String texto, String icone) {
        // A null icon gives a text-only button; otherwise the image is read from /Icones.
        return icone == null ? new JButton(texto) : new JButton(texto, new ImageIcon(Parceiros.class.getResource("/Icones/" + icone)));
    }

    private void initComponents() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Parceiros");
        // Editable city combos let a city be typed that is not in the list; municipio() reads the
        // typed text.
        cmbMunicipio.setEditable(true);
        cmbFazMunicipio.setEditable(true);

        // Consulta
        JButton btnNovo = botao("Novo", "Novo.png");
        JButton btnEditar = botao("Editar", "Document-write-icon.png");
        JButton btnImprimir = botao("Imprimir", "Imprimir.png");
        JButton btnFechar = botao("Fechar", "Fechar.png");
        btnNovo.addActionListener(e -> {
            limpaCampos();
            abas.setSelectedIndex(1);
        });
        btnEditar.addActionListener(e -> editaParceiro(tabelaParceiros.getSelectedRow()));
        btnImprimir.addActionListener(e -> imprimeLista());
        // Only hides the frame; HIDE_ON_CLOSE likewise keeps it, so getInstance reuses it with its
        // state.
        btnFechar.addActionListener(e -> setVisible(false));
        cmbFiltroCategoria.addActionListener(e -> atualizaTabela());
        cmbFiltroStatus.addActionListener(e -> atualizaTabela());
        // Filters on every key release, so the list narrows as the user types.
        jtPesquisa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                filtraTabela();
            }
        });
        tabelaParceiros.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    editaParceiro(tabelaParceiros.getSelectedRow());
                }
            }
        });
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component c : new Component[]{new JLabel("Pesquisar:"), jtPesquisa, new JLabel("Categoria:"), cmbFiltroCategoria,
            new JLabel("Status:"), cmbFiltroStatus}) {
            filtros.add(c);
        }
        JPanel botoesConsulta = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton b : new JButton[]{btnNovo, btnEditar, btnImprimir, btnFechar}) {
            botoesConsulta.add(b);
        }
        JPanel consulta = new JPanel(new BorderLayout());
        consulta.add(filtros, BorderLayout.NORTH);
        consulta.add(new JScrollPane(tabelaParceiros), BorderLayout.CENTER);
        consulta.add(botoesConsulta, BorderLayout.SOUTH);

        // Cadastro
        JPanel dados = grade(6, "Categoria: *", cmbCategoria, "Tipo de pessoa:", cmbTipoPessoa, "Status:", cmbStatus,
            "Nome/Razão social: *", jtNome, "Nome fantasia:", jtNomeFantasia, "CPF/CNPJ: *", jtCpfCnpj,
            "RG/Insc. estadual:", jtRgIe, "Endereço:", jtEndereco, "Bairro:", jtBairro,
            "CEP:", jtCep, "Estado:", cmbEstado, "Município:", cmbMunicipio,
            "E-mail:", jtEmail, "CNH:", jtCnh, "Categoria CNH:", jtCategoriaCnh,
            "Validade CNH:", jtValidadeCnh, "Inf. complementares:", jtInfComplementares, "", chkControlaEstoque);
        dados.setBorder(BorderFactory.createTitledBorder("Dados do parceiro"));

        JButton btnAddTelefone = botao("Adicionar", "Adicionar.png");
        JButton btnAltTelefone = botao("Alterar", null);
        JButton btnRemTelefone = botao("Remover", null);
        btnAddTelefone.addActionListener(e -> incluiTelefone(false));
        btnAltTelefone.addActionListener(e -> incluiTelefone(true));
        btnRemTelefone.addActionListener(e -> {
            if (tabelaTelefones.getSelectedRow() >= 0) {
                // Removing a phone that came from the database puts it in the delete list on
                // saving.
                telefones.remove(tabelaTelefones.getSelectedRow());
                atualizaTelefones();
            }
        });
        tabelaTelefones.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // A single click copies the row into the fields, ready for Alterar.
                if (tabelaTelefones.getSelectedRow() >= 0) {
                    mostraTelefone(tabelaTelefones.getSelectedRow());
                }
            }
        });
        JPanel painelTelefones = new JPanel(new BorderLayout());
        painelTelefones.setBorder(BorderFactory.createTitledBorder("Telefones"));
        JPanel topoTelefones = new JPanel(new BorderLayout());
        topoTelefones.add(grade(2, "Número: *", jtTelefoneNumero, "Tipo:", cmbTelefoneTipo, "Observação:", jtTelefoneObs), BorderLayout.CENTER);
        topoTelefones.add(grade(3, btnAddTelefone, btnAltTelefone, btnRemTelefone), BorderLayout.SOUTH);
        painelTelefones.add(topoTelefones, BorderLayout.NORTH);
        painelTelefones.add(new JScrollPane(tabelaTelefones), BorderLayout.CENTER);

        JButton btnAddFazenda = botao("Adicionar", "Adicionar.png");
        JButton btnAltFazenda = botao("Alterar", null);
        JButton btnRemFazenda = botao("Remover", null);
        btnAddFazenda.addActionListener(e -> incluiFazenda(false));
        btnAltFazenda.addActionListener(e -> incluiFazenda(true));
        btnRemFazenda.addActionListener(e -> {
            if (tabelaFazendas.getSelectedRow() >= 0) {
                // As with phones, removing a stored farm makes gravaParceiro delete it.
                fazendas.remove(tabelaFazendas.getSelectedRow());
                atualizaFazendas();
            }
        });
        tabelaFazendas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (tabelaFazendas.getSelectedRow() >= 0) {
                    mostraFazenda(tabelaFazendas.getSelectedRow());
                }
            }
        });
        JPanel painelFazendas = new JPanel(new BorderLayout());
        painelFazendas.setBorder(BorderFactory.createTitledBorder("Fazendas"));
        JPanel topoFazendas = new JPanel(new BorderLayout());
        topoFazendas.add(grade(4, "Denominação: *", jtFazDenominacao, "Endereço:", jtFazEndereco, "Estado:", cmbFazEstado,
            "Município:", cmbFazMunicipio, "Insc. estadual:", jtFazInscEstadual, "Matrícula:", jtFazMatricula,
            "NIRF:", jtFazNirf, "CCIR:", jtFazCcir, "Área:", jtFazArea, "Tipo de posse:", cmbFazTipoPosse), BorderLayout.CENTER);
        topoFazendas.add(grade(3, btnAddFazenda, btnAltFazenda, btnRemFazenda), BorderLayout.SOUTH);
        painelFazendas.add(topoFazendas, BorderLayout.NORTH);
        painelFazendas.add(new JScrollPane(tabelaFazendas), BorderLayout.CENTER);

        JPanel listas = new JPanel(new GridLayout(1, 2, 6, 0));
        listas.add(painelTelefones);
        listas.add(painelFazendas);

        JButton btnGravar = botao("Gravar", "Gravar.png");
        JButton btnCancelar = botao("Cancelar", "cancelar.png");
        btnGravar.addActionListener(e -> gravaParceiro());
        btnCancelar.addActionListener(e -> {
            limpaCampos();
            abas.setSelectedIndex(0);
        });
        JPanel botoesCadastro = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoesCadastro.add(btnGravar);
        botoesCadastro.add(btnCancelar);
        JPanel cadastro = new JPanel(new BorderLayout());
        cadastro.add(dados, BorderLayout.NORTH);
        cadastro.add(listas, BorderLayout.CENTER);
        cadastro.add(botoesCadastro, BorderLayout.SOUTH);

        // The tab order matters: the setSelectedIndex(0) and setSelectedIndex(1) calls elsewhere
        // rely on Consulta being tab 0 and Cadastro tab 1.
        abas.addTab("Consulta", consulta);
        abas.addTab("Cadastro", cadastro);
        getContentPane().add(abas);
        setSize(1150, 680);
    }
}
