/*
 * General settings: storage and weighing fees (configuracoes_gerais_armazenagem), the reception fee
 * by moisture of each grain (cobranca_taxa_recepcao), the NF-e folders and first number, and the
 * company data. One Gravar saves every tab; Principal.configuracoesGerais is then reloaded, since
 * the fee calculators read that copy.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOCategoriaNFe;
import DAO.DAOCobrancaTaxaRecepcao;
import DAO.DAOConfiguracoesGerais;
import DAO.DAOEmpresa;
import DAO.DAOProduto;

import Model.CategoriaNFe;
import Model.CobrancaTaxaRecepcao;
import Model.ConfiguracoesGerais;
import Model.Empresa;
import Model.Estado;
import Model.Produto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Single shared frame: getInstance builds it once and adds it to Principal's desktop, and every
 * later call returns the same frame with whatever the form still holds.
 */
public class CadConfiguracoesGerais extends JInternalFrame {

    private static CadConfiguracoesGerais instance = null;

    public static CadConfiguracoesGerais getInstance() {
        if (instance == null) {
            instance = new CadConfiguracoesGerais();
            // The frame is added to the desktop only on creation; setPosicao reads
            // getDesktopPane(), which has a desktop only after this add.
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /** Centres the frame on the desktop, shrinking each side larger than the desktop to 90% of it. */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        // Each side is cut only when the frame is larger than the desktop; with a 1000x600 desktop
        // and an 800x700 frame, the width stays 800 and the height becomes 540.
        setSize(d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width, d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height);
        // Continuing that example, the frame is placed at ((1000-800)/2, (600-540)/2) = (100, 30).
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Filled by carregaComboGraos; cmbGrao index i refers to graos.get(i - 1), because index 0 is
     * the "Selecione..." placeholder.
     */
    private List<Produto> graos = new ArrayList<>();
    /**
     * Shared by both category combos, with the same offset of one for their placeholder;
     * carregaDados reloads it before rebuilding those combos.
     */
    private List<CategoriaNFe> categorias = new ArrayList<>();

    // Armazenagem
    final JTextField jtTaxaQuebraTecnica = new JTextField();
    /**
     * The selected index (0, 1 or 2) is stored directly as the quebra técnica carência type.
     */
    final JComboBox<String> cmbCarenciaQuebraTecnica = new JComboBox<>(new String[]{"Sem carência", "15 dias", "30 dias"});
    final JTextField jtTaxaExpedicao = new JTextField();
    final JTextField jtTaxaArmazenagemQuinzenal = new JTextField();
    /**
     * Index 0 or 1 is stored as the armazenagem carência value.
     */
    final JComboBox<String> cmbCarenciaArmazenagem = new JComboBox<>(new String[]{"Primeira quinzena", "Primeiro mês"});
    final JCheckBox ckInfluenciaQuebraTecnica = new JCheckBox("Quebra técnica influencia o cálculo da armazenagem");
    final JCheckBox ckSugerirUltimaPesagem = new JCheckBox("Sugerir dados da última pesagem da placa");
    final JCheckBox ckSugerirPlacas = new JCheckBox("Sugerir placas recepcionadas");
    final JCheckBox ckNFeCarga = new JCheckBox("Gerar NF-e automaticamente na carga");
    final JComboBox<String> cmbCategoriaCarga = new JComboBox<>();
    final JCheckBox ckNFeDescarga = new JCheckBox("Gerar NF-e automaticamente na descarga");
    final JComboBox<String> cmbCategoriaDescarga = new JComboBox<>();
    // Taxa de recepção
    final JComboBox<String> cmbGrao = new JComboBox<>();
    final JTextField jtUmidade = new JTextField();
    final JTextField jtValorTaxa = new JTextField();
    /**
     * Rows are (umidade, taxa) pairs that gravaConfiguracoes reads back as Double.
     */
    final JTable tabelaTaxas = new JTable();
    // NF-e
    final JTextField jtPastaSolicitacao = new JTextField();
    final JTextField jtPastaAutorizada = new JTextField();
    final JTextField jtPastaCancelada = new JTextField();
    final JTextField jtPastaReimpressao = new JTextField();
    final JTextField jtNumeroNFeInicial = new JTextField();
    // Empresa
    final JComboBox<String> cmbTipoPessoa = new JComboBox<>(new String[]{"Física (CPF)", "Jurídica (CNPJ)"});
    final JTextField jtRazaoSocial = new JTextField();
    final JTextField jtCpfCnpj = new JTextField();
    final JTextField jtNomeFantasia = new JTextField();
    final JTextField jtRgIe = new JTextField();
    final JTextField jtEndereco = new JTextField();
    final JTextField jtBairro = new JTextField();
    final JTextField jtCep = new JTextField();
    /**
     * Filled with UF codes 1 to 27 in order, so index i stands for state code i + 1.
     */
    final JComboBox<String> cmbEstado = new JComboBox<>();
    final JTextField jtMunicipio = new JTextField();
    final JTextField jtTelefone = new JTextField();
    final JTextField jtEmail = new JTextField();
    final JTextField jtInfComplementares = new JTextField();
    final JTextField jtLogo = new JTextField();
    /**
     * A field, unlike btnFechar, because carregaDados enables it or disables it by the user's
     * access group.
     */
    private final JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));

    public CadConfiguracoesGerais() {
        setTitle("Configurações Gerais");
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        // These text fields get an UpperCaseDocument; CPF/CNPJ, CEP, telephone, e-mail and logo
        // path keep the text as typed.
        for (JTextField t : new JTextField[]{jtRazaoSocial, jtNomeFantasia, jtRgIe, jtEndereco, jtBairro, jtMunicipio, jtInfComplementares})
            t.setDocument(new UpperCaseDocument());
        // Added in code order so that cmbEstado's index plus one is the state code carregaDados
        // and gravaConfiguracoes use.
        for (int i = 1; i <= 27; i++)
            cmbEstado.addItem(Estado.retornaSiglaUF(i));
        // An empty model gives the table its column headers before any grain is chosen.
        tabelaTaxas.setModel(modeloTaxas());

        JTabbedPane abas = new JTabbedPane();
        // The grid has two columns, so items go in label-then-field pairs; the empty JLabel fills
        // the cell beside the first check box, and each NF-e check box sits beside its category
        // combo.
        abas.addTab("Armazenagem", formulario(2, "Taxa de quebra técnica mensal (%):", jtTaxaQuebraTecnica,
                "Carência da quebra técnica:", cmbCarenciaQuebraTecnica, "Taxa de expedição (R$/saca):", jtTaxaExpedicao,
                "Taxa de armazenagem quinzenal (R$/saca):", jtTaxaArmazenagemQuinzenal, "Carência da armazenagem:", cmbCarenciaArmazenagem,
                ckInfluenciaQuebraTecnica, new JLabel(), ckSugerirUltimaPesagem, ckSugerirPlacas,
                ckNFeCarga, cmbCategoriaCarga, ckNFeDescarga, cmbCategoriaDescarga));

        JPanel recepcao = new JPanel(new BorderLayout(5, 5));
        JButton btnAdicionar = new JButton("Adicionar");
        JButton btnRemover = new JButton("Remover");
        btnAdicionar.addActionListener(e -> adicionaTaxa());
        // Only the table row is removed; the stored fees change only when Gravar sends the whole
        // table.
        btnRemover.addActionListener(e -> {
            if (tabelaTaxas.getSelectedRow() >= 0)
                ((DefaultTableModel) tabelaTaxas.getModel()).removeRow(tabelaTaxas.getSelectedRow());
        });
        // Each change of grain rebuilds the table from the database, so rows added but not yet
        // saved for the previous grain are dropped.
        cmbGrao.addActionListener(e -> listaTaxasGrao());
        // Adicionar and Remover share the last row of the two-column grid.
        recepcao.add(formulario(2, "Grão:", cmbGrao, "Umidade (%):", jtUmidade, "Taxa (R$ por saca de 60 kg):", jtValorTaxa, btnAdicionar, btnRemover), BorderLayout.NORTH);
        recepcao.add(new JScrollPane(tabelaTaxas), BorderLayout.CENTER);
        abas.addTab("Taxa de Recepção", recepcao);

        abas.addTab("NF-e", formulario(2, "Pasta XML NF-e solicitada:", pasta(jtPastaSolicitacao), "Pasta XML NF-e autorizada:", pasta(jtPastaAutorizada),
                "Pasta XML NF-e cancelada:", pasta(jtPastaCancelada), "Pasta XML NF-e reimpressão:", pasta(jtPastaReimpressao),
                "Número inicial da NF-e:", jtNumeroNFeInicial));

        JButton btnLogo = new JButton("...");
        btnLogo.addActionListener(e -> {
            // The chooser opens at the path already typed, if there is one.
            JFileChooser f = new JFileChooser(jtLogo.getText());
            if (f.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                jtLogo.setText(f.getSelectedFile().getAbsolutePath());
        });
        JPanel logo = new JPanel(new BorderLayout());
        logo.add(jtLogo, BorderLayout.CENTER);
        logo.add(btnLogo, BorderLayout.EAST);
        // Four columns hold two label/field pairs per row.
        abas.addTab("Empresa", formulario(4, "Tipo de pessoa:", cmbTipoPessoa, "Nome / Razão Social:", jtRazaoSocial, "CPF / CNPJ:", jtCpfCnpj,
                "Nome Fantasia:", jtNomeFantasia, "RG / IE:", jtRgIe, "Endereço:", jtEndereco, "Bairro:", jtBairro, "CEP:", jtCep,
                "Estado:", cmbEstado, "Município:", jtMunicipio, "Telefone:", jtTelefone, "E-mail:", jtEmail,
                "Informações complementares:", jtInfComplementares, "Logo (imagem dos relatórios):", logo));

        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        // A success message is shown only when gravaConfiguracoes returns true; on failure it has
        // already shown its own message.
        btnGravar.addActionListener(e -> {
            if (gravaConfiguracoes())
                JOptionPane.showMessageDialog(null, "Configurações gravadas com sucesso!");
        });
        // Hiding keeps the single instance and its form state, matching HIDE_ON_CLOSE.
        btnFechar.addActionListener(e -> hide());
        JPanel botoes = new JPanel();
        botoes.add(btnGravar);
        botoes.add(btnFechar);
        getContentPane().add(abas, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // The form is filled before pack so the combos are sized with their items; carregaDados
        // also reads Principal's logged-in user.
        carregaDados();
        pack();
    }

    /** Label/field pairs in a grid at the top of a tab (a plain string becomes a label). */
    private JPanel formulario(int colunas, Object... itens) {
        JPanel p = new JPanel(new GridLayout(0, colunas, 5, 5));
        p.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        for (Object o : itens)
            p.add(o instanceof String ? new JLabel((String) o) : (JComponent) o);
        JPanel aba = new JPanel(new BorderLayout());
        aba.add(p, BorderLayout.NORTH);
        return aba;
    }

    /** A folder field with its chooser button. */
    private JPanel pasta(JTextField campo) {
        JButton b = new JButton("...");
        b.addActionListener(e -> {
            JFileChooser f = new JFileChooser(campo.getText());
            // Only folders can be chosen, since these fields hold XML folders.
            f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (f.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                campo.setText(f.getSelectedFile().getAbsolutePath());
        });
        JPanel p = new JPanel(new BorderLayout());
        p.add(campo, BorderLayout.CENTER);
        p.add(b, BorderLayout.EAST);
        return p;
    }

    private DefaultTableModel modeloTaxas() {
        // No cells can be edited, so rows change only through Adicionar, Remover or a change of
        // grain.
        return new DefaultTableModel(null, new String[]{"Umidade (%)", "Taxa (R$/saca)"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
    }

    /** Reloads the stored settings and the grains into the combo (placeholder first); the fee table follows the chosen grain. */
    public void carregaComboGraos() {
        // The stored settings are reloaded first, so opening the screen drops any unsaved edits on
        // the other tabs.
        carregaDados();
        graos = DAOProduto.listaGraos();
        cmbGrao.removeAllItems();
        // A placeholder at index 0 means no grain is chosen, and fees are neither listed nor
        // saved.
        cmbGrao.addItem("Selecione...");
        for (Produto p : graos)
            cmbGrao.addItem(p.getDescricao());
    }

    private void listaTaxasGrao() {
        DefaultTableModel model = modeloTaxas();
        // Index 0 (placeholder) or -1 (empty combo) leaves the new model empty; otherwise the fees
        // of graos.get(index - 1) are listed.
        if (cmbGrao.getSelectedIndex() > 0) {
            for (CobrancaTaxaRecepcao c : DAOCobrancaTaxaRecepcao.listaTaxasPorProduto(graos.get(cmbGrao.getSelectedIndex() - 1).getIdProduto()))
                model.addRow(new Object[]{c.getPorcentualUmidade(), c.getValorTaxa()});
        }
        tabelaTaxas.setModel(model);
    }

    private static double numero(JTextField t) {
        // Accepts a comma or a point as the decimal mark: "1,5" gives 1.5, but "1.234,5" becomes
        // "1.234.5" and throws NumberFormatException, as does an empty field.
        return Double.parseDouble(t.getText().trim().replace(",", "."));
    }

    void adicionaTaxa() {
        if (cmbGrao.getSelectedIndex() <= 0) {
            JOptionPane.showMessageDialog(null, "Selecione o grão!");
            return;
        }
        try {
            ((DefaultTableModel) tabelaTaxas.getModel()).addRow(new Object[]{numero(jtUmidade), numero(jtValorTaxa)});
            jtUmidade.setText("");
            jtValorTaxa.setText("");
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Digite a umidade e o valor da taxa!");
        }
    }

    private static void selecionaCategoria(JComboBox<String> cmb, List<CategoriaNFe> lista, int id) {
        // Falls back to the placeholder when no category has the id, such as a stored 0.
        cmb.setSelectedIndex(0);
        for (int i = 0; i < lista.size(); i++)
            if (lista.get(i).getIdCategoriaNFe() == id)
                cmb.setSelectedIndex(i + 1);
    }

    /** Fills the form from the stored general settings and company row. */
    public void carregaDados() {
        // Categories are reloaded first, because both combos and gravaConfiguracoes index into
        // this list.
        categorias = DAOCategoriaNFe.listaTodos();
        for (JComboBox<String> cmb : List.of(cmbCategoriaCarga, cmbCategoriaDescarga)) {
            cmb.removeAllItems();
            cmb.addItem("Selecione...");
            for (CategoriaNFe c : categorias)
                cmb.addItem(c.getIdCategoriaNFe() + " - " + c.getNaturezaOperacao());
        }
        ConfiguracoesGerais g = DAOConfiguracoesGerais.buscaConfigGeral();
        jtTaxaQuebraTecnica.setText(String.valueOf(g.getTaxaQuebraTecnicaMensal()));
        // Only 1 and 2 select their own entry; any other stored value shows "Sem carência".
        cmbCarenciaQuebraTecnica.setSelectedIndex(g.getTipoCarenciaQuebraTecnica() == 1 || g.getTipoCarenciaQuebraTecnica() == 2 ? g.getTipoCarenciaQuebraTecnica() : 0);
        jtTaxaExpedicao.setText(String.valueOf(g.getValorTaxaExpedicao()));
        jtTaxaArmazenagemQuinzenal.setText(String.valueOf(g.getValorTaxaDeArmazenagemQuinzenal()));
        // Only 1 selects "Primeiro mês"; any other value shows the first entry.
        cmbCarenciaArmazenagem.setSelectedIndex(g.getCarenciaCobrancaArmazenagem() == 1 ? 1 : 0);
        ckInfluenciaQuebraTecnica.setSelected(g.getInfluenciaQuebraTecnicaNoCalculoArmazenagem() == 1);
        ckSugerirUltimaPesagem.setSelected(g.getSugerirDadosUltimaPesagemPlaca() == 1);
        ckSugerirPlacas.setSelected(g.getSugerirPlacasRecepcionadas() == 1);
        ckNFeCarga.setSelected(g.getGerarNFeAutomaticamenteCarga() == 1);
        selecionaCategoria(cmbCategoriaCarga, categorias, g.getFkCategoriaNFeGeradaAutomaticamenteCarga());
        ckNFeDescarga.setSelected(g.getGerarNFeAutomaticamenteDescarga() == 1);
        selecionaCategoria(cmbCategoriaDescarga, categorias, g.getFkCategoriaNFeGeradaAutomaticamenteDescarga());
        jtPastaSolicitacao.setText(g.getPastaXMLNfeSolicitacao());
        jtPastaAutorizada.setText(g.getPastaXMLNfeAutotizada());
        jtPastaCancelada.setText(g.getPastaXMLNfeCancelada());
        jtPastaReimpressao.setText(g.getPastaXMLNfeReimprimir());
        jtNumeroNFeInicial.setText(String.valueOf(g.getNumeroNFeinicial()));

        Empresa e = DAOEmpresa.pegaDadosEmpresa();
        // A stored 0 shows Física and any other value shows Jurídica; saving writes back the index
        // 0 or 1.
        cmbTipoPessoa.setSelectedIndex(e.getTipoPessoa() == 0 ? 0 : 1);
        jtRazaoSocial.setText(e.getNomeRazaoSocial());
        jtCpfCnpj.setText(e.getCpfCnpj());
        jtNomeFantasia.setText(e.getNomeFantasia());
        jtRgIe.setText(e.getRgIe());
        jtEndereco.setText(e.getEndereco());
        jtBairro.setText(e.getBairro());
        jtCep.setText(e.getCep());
        // A state outside 1 to 27 leaves no selection (index -1), which gravaConfiguracoes then
        // saves as state 0.
        cmbEstado.setSelectedIndex(e.getEstado() >= 1 && e.getEstado() <= 27 ? e.getEstado() - 1 : -1);
        jtMunicipio.setText(e.getMunicipio());
        jtTelefone.setText(e.getTelefone());
        jtEmail.setText(e.getEmail());
        jtInfComplementares.setText(e.getInformacoesComplementares());
        jtLogo.setText(e.getLogo());
        // Only access group 0 may change the settings, as in CadEquipamentosExternos.
        btnGravar.setEnabled(Principal.getInstance().usuario.getGrupoAcesso() == 0);
    }

    /** Saves every tab; false (after a message) when a field is missing or invalid. */
    public boolean gravaConfiguracoes() {
        // Every problem is collected into one text, so the user sees them all in a single dialog.
        String validacao = "";
        if (jtRazaoSocial.getText().trim().equals(""))
            validacao = "Digite o nome / razão social da empresa!\n";
        if (jtCpfCnpj.getText().trim().equals(""))
            validacao += "Digite o CPF / CNPJ da empresa!\n";
        // The logo may be left blank; when given, it must name an existing file.
        if (!jtLogo.getText().trim().equals("") && !new File(jtLogo.getText().trim()).isFile())
            validacao += "O arquivo do logo não foi encontrado!\n";
        // With a grain chosen, an empty fee table blocks saving.
        if (cmbGrao.getSelectedIndex() > 0 && tabelaTaxas.getRowCount() == 0)
            validacao += "Informe ao menos uma taxa de recepção para o grão selecionado!";
        // The stored settings are the base, so any value this form does not set keeps what is
        // stored.
        ConfiguracoesGerais g = DAOConfiguracoesGerais.buscaConfigGeral();
        try {
            g.setTaxaQuebraTecnicaMensal(numero(jtTaxaQuebraTecnica));
            g.setValorTaxaExpedicao(numero(jtTaxaExpedicao));
            g.setValorTaxaDeArmazenagemQuinzenal(numero(jtTaxaArmazenagemQuinzenal));
            // The first number that fails to parse ends the try, and one message covers all four
            // fields; values already set on g are not saved, because validation then fails.
            g.setNumeroNFeinicial(Integer.parseInt(jtNumeroNFeInicial.getText().trim()));
        } catch (NumberFormatException ex) {
            validacao += "Digite números válidos nas taxas e no número inicial da NF-e!";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return false;
        }
        // From here on every value is valid, and the combo indices and check boxes are written as
        // 0/1 codes.
        g.setTipoCarenciaQuebraTecnica(cmbCarenciaQuebraTecnica.getSelectedIndex());
        g.setCarenciaCobrancaArmazenagem(cmbCarenciaArmazenagem.getSelectedIndex());
        g.setInfluenciaQuebraTecnicaNoCalculoArmazenagem(ckInfluenciaQuebraTecnica.isSelected() ? 1 : 0);
        g.setSugerirDadosUltimaPesagemPlaca(ckSugerirUltimaPesagem.isSelected() ? 1 : 0);
        g.setSugerirPlacasRecepcionadas(ckSugerirPlacas.isSelected() ? 1 : 0);
        g.setGerarNFeAutomaticamenteCarga(ckNFeCarga.isSelected() ? 1 : 0);
        // The placeholder saves 0; otherwise the chosen index minus one picks the category whose
        // id is stored.
        g.setFkCategoriaNFeGeradaAutomaticamenteCarga(cmbCategoriaCarga.getSelectedIndex() > 0 ? categorias.get(cmbCategoriaCarga.getSelectedIndex() - 1).getIdCategoriaNFe() : 0);
        g.setGerarNFeAutomaticamenteDescarga(ckNFeDescarga.isSelected() ? 1 : 0);
        g.setFkCategoriaNFeGeradaAutomaticamenteDescarga(cmbCategoriaDescarga.getSelectedIndex() > 0 ? categorias.get(cmbCategoriaDescarga.getSelectedIndex() - 1).getIdCategoriaNFe() : 0);
        g.setPastaXMLNfeSolicitacao(jtPastaSolicitacao.getText().trim());
        g.setPastaXMLNfeAutotizada(jtPastaAutorizada.getText().trim());
        g.setPastaXMLNfeCancelada(jtPastaCancelada.getText().trim());
        g.setPastaXMLNfeReimprimir(jtPastaReimpressao.getText().trim());
        // The general fields and the NF-e fields are written by two separate DAO calls, in this
        // order.
        DAOConfiguracoesGerais.alterarDadosConfiguracoesGerais(g);
        DAOConfiguracoesGerais.alterarDadosConfiguracoesNFe(g);
        // The copy held by Principal is replaced with a fresh read, so the fee calculators see the
        // saved values.
        Principal.getInstance().configuracoesGerais = DAOConfiguracoesGerais.buscaConfigGeral();

        // Fees are written only for the grain now selected, as one list built from every table
        // row.
        if (cmbGrao.getSelectedIndex() > 0) {
            List<CobrancaTaxaRecepcao> taxas = new ArrayList<>();
            for (int i = 0; i < tabelaTaxas.getRowCount(); i++) {
                CobrancaTaxaRecepcao c = new CobrancaTaxaRecepcao();
                // The casts rely on each cell holding a Double, as numero supplies.
                c.setPorcentualUmidade((Double) tabelaTaxas.getValueAt(i, 0));
                c.setValorTaxa((Double) tabelaTaxas.getValueAt(i, 1));
                c.setFkProduto(graos.get(cmbGrao.getSelectedIndex() - 1).getIdProduto());
                taxas.add(c);
            }
            DAOCobrancaTaxaRecepcao.salvaTaxaRecepcao(taxas);
        }

        // The stored company row is the base; id 0 means there is no row yet, so it is inserted
        // instead of edited.
        Empresa e = DAOEmpresa.pegaDadosEmpresa();
        e.setTipoPessoa(cmbTipoPessoa.getSelectedIndex());
        e.setNomeRazaoSocial(jtRazaoSocial.getText().trim());
        e.setCpfCnpj(jtCpfCnpj.getText().trim());
        e.setNomeFantasia(jtNomeFantasia.getText().trim());
        e.setRgIe(jtRgIe.getText().trim());
        e.setEndereco(jtEndereco.getText().trim());
        e.setBairro(jtBairro.getText().trim());
        e.setCep(jtCep.getText().trim());
        e.setEstado(cmbEstado.getSelectedIndex() + 1);
        e.setMunicipio(jtMunicipio.getText().trim());
        e.setTelefone(jtTelefone.getText().trim());
        e.setEmail(jtEmail.getText().trim());
        e.setInformacoesComplementares(jtInfComplementares.getText().trim());
        e.setLogo(jtLogo.getText().trim());
        if (e.getIdEmpresa() == 0)
            DAOEmpresa.salva(e);
        else
            DAOEmpresa.edita(e);
        // The form is reloaded from the database, so it shows what was actually stored.
        carregaDados();
        return true;
    }
}
