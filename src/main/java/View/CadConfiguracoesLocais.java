/*
 * Settings of this PC (row of config_local_maquina named by nome_pc): scale, serial line, moisture
 * meter, printers, tag reader and the automatic weighing screen at start. setEditarConfiguracoesLocais
 * fills the form from the live object and shows the frame; the form is the working copy, so the
 * live object is replaced only on save (DAOConfiguracoesLocais.alteraDadosConfigLocal), which is
 * what the serial readers and weighing screens read from then on.
 */
package View;

import DAO.DAOBalanca;
import DAO.DAOConfiguracoesLocais;

import Model.Balanca;
import Model.ConfiguracoesLocais;

import gnu.io.CommPortIdentifier;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Single frame per program, created on the first getInstance and added once to Principal's
 * desktop; the same instance is reused for every edit.
 */
public class CadConfiguracoesLocais extends JInternalFrame {

    private static CadConfiguracoesLocais instance = null;

    public static CadConfiguracoesLocais getInstance() {
        if (instance == null) {
            instance = new CadConfiguracoesLocais();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /** Centres the frame on the desktop, shrinking each side larger than the desktop to 90% of it. */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        // With an 800x600 desktop and a 900x500 frame, the width becomes 720 and the height stays
        // 500; only a side larger than the desktop is reduced.
        setSize(d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width, d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * The object passed to setEditarConfiguracoesLocais; the save takes its id, PC name and MAC
     * address, which the form cannot edit.
     */
    private ConfiguracoesLocais configuracao = new ConfiguracoesLocais();
    /**
     * Scales loaded with the form; cmbBalanca index i refers to balancas.get(i - 1), because index
     * 0 is the placeholder.
     */
    private List<Balanca> balancas;

    final JTextField jtNomePc = new JTextField();
    final JTextField jtEnderecoMac = new JTextField();
    final JCheckBox ckBalancaConectada = new JCheckBox("Balança conectada");
    final JComboBox<String> cmbBalanca = new JComboBox<>();
    /**
     * Index 0 (serial) or 1 (ethernet) is stored as the connection type; the serial port is
     * required only for index 0.
     */
    final JComboBox<String> cmbTipoConexao = new JComboBox<>(new String[]{"Serial (RS232)", "Ethernet"});
    final JComboBox<String> cmbPortaBalanca = new JComboBox<>();
    final JTextField jtIpEthernet = new JTextField();
    final JTextField jtPortaEthernet = new JTextField();
    final JComboBox<String> cmbBitsSegundo = new JComboBox<>(new String[]{"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"});
    final JComboBox<String> cmbBitsDados = new JComboBox<>(new String[]{"8", "7", "6", "5"});
    /**
     * Parity and flow control are stored as the chosen text, not as an index.
     */
    final JComboBox<String> cmbParidade = new JComboBox<>(new String[]{"Nenhuma", "Par", "Ímpar", "Marca", "Espaço"});
    final JComboBox<String> cmbBitsParada = new JComboBox<>(new String[]{"1", "1.5", "2"});
    final JComboBox<String> cmbControleFluxo = new JComboBox<>(new String[]{"Nenhum", "Hardware (RTS/CTS)"});
    final JCheckBox ckSincSleep = new JCheckBox("Aguardar 50 ms na leitura (peso instável)");
    final JCheckBox ckMedidorUmidade = new JCheckBox("Medidor de umidade conectado");
    final JComboBox<String> cmbPortaUmidade = new JComboBox<>();
    final JCheckBox ckUtilizaTAG = new JCheckBox("Utiliza leitor de TAG");
    final JComboBox<String> cmbPortaTAG = new JComboBox<>();
    final JComboBox<String> cmbImpressora = new JComboBox<>();
    final JCheckBox ckImpressoraMatricial = new JCheckBox("Impressora matricial");
    final JCheckBox ckDuasVias = new JCheckBox("Imprimir duas vias (matricial)");
    final JCheckBox ckImprimirAoGravar = new JCheckBox("Imprimir ticket ao gravar");
    final JCheckBox ckAbrirPesagemAutomatica = new JCheckBox("Abrir pesagem automática ao iniciar");
    private final JButton btnGravar = new JButton("Gravar", new ImageIcon(getClass().getResource("/Icones/Gravar.png")));

    public CadConfiguracoesLocais() {
        setTitle("Configurações Locais");
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        // PC name and MAC address are shown for reference only; the save copies them from
        // configuracao.
        jtNomePc.setEditable(false);
        jtEnderecoMac.setEditable(false);
        // These combos accept typed values, so a port, rate or printer missing from the detected
        // lists can still be entered.
        for (JComboBox<String> c : List.of(cmbPortaBalanca, cmbPortaUmidade, cmbPortaTAG, cmbBitsSegundo, cmbImpressora))
            c.setEditable(true);
        // Every port the serial library reports is checked, and only serial ports go into the
        // three port combos, each getting the same list.
        for (CommPortIdentifier p : Collections.list((java.util.Enumeration<CommPortIdentifier>) CommPortIdentifier.getPortIdentifiers())) {
            if (p.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                cmbPortaBalanca.addItem(p.getName());
                cmbPortaUmidade.addItem(p.getName());
                cmbPortaTAG.addItem(p.getName());
            }
        }
        // Every print service found on this machine is offered as the preferred printer.
        for (PrintService p : PrintServiceLookup.lookupPrintServices(null, null))
            cmbImpressora.addItem(p.getName());

        JPanel esquerda = new JPanel();
        esquerda.setLayout(new BoxLayout(esquerda, BoxLayout.Y_AXIS));
        esquerda.add(secao("Máquina", "Nome do PC:", jtNomePc, "Endereço MAC:", jtEnderecoMac));
        // secao uses two columns, so an empty JLabel beside a check box keeps the next label/field
        // pair on its own row.
        esquerda.add(secao("Balança", ckBalancaConectada, new JLabel(), "Balança:", cmbBalanca, "Tipo de conexão:", cmbTipoConexao,
                "Porta serial:", cmbPortaBalanca, "Endereço IP (ethernet):", jtIpEthernet, "Porta (ethernet):", jtPortaEthernet));
        esquerda.add(secao("Comunicação RS232", "Bits por segundo:", cmbBitsSegundo, "Bits de dados:", cmbBitsDados, "Paridade:", cmbParidade,
                "Bits de parada:", cmbBitsParada, "Controle de fluxo:", cmbControleFluxo, ckSincSleep, new JLabel()));
        JPanel direita = new JPanel();
        direita.setLayout(new BoxLayout(direita, BoxLayout.Y_AXIS));
        direita.add(secao("Medidor de Umidade", ckMedidorUmidade, new JLabel(), "Porta serial:", cmbPortaUmidade));
        direita.add(secao("Leitor de TAG", ckUtilizaTAG, new JLabel(), "Porta serial:", cmbPortaTAG));
        direita.add(secao("Impressão", "Impressora preferida:", cmbImpressora, ckImpressoraMatricial, ckDuasVias, ckImprimirAoGravar, new JLabel()));
        direita.add(secao("Pesagem", ckAbrirPesagemAutomatica, new JLabel()));
        // Two equal columns: scale and serial line on the left, other devices and printing on the
        // right.
        JPanel colunas = new JPanel(new GridLayout(1, 2, 5, 5));
        colunas.add(esquerda);
        colunas.add(direita);

        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnGravar.addActionListener(e -> {
            if (gravaConfiguracoes())
                JOptionPane.showMessageDialog(null, "Configurações locais gravadas com sucesso!");
        });
        btnFechar.addActionListener(e -> hide());
        JPanel botoes = new JPanel();
        botoes.add(btnGravar);
        botoes.add(btnFechar);
        getContentPane().add(colunas, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        pack();
    }

    /** A titled section of label/field pairs (a plain string becomes a label). */
    private JPanel secao(String titulo, Object... itens) {
        JPanel p = new JPanel(new GridLayout(0, 2, 5, 3));
        p.setBorder(BorderFactory.createTitledBorder(titulo));
        for (Object o : itens)
            p.add(o instanceof String ? new JLabel((String) o) : (JComponent) o);
        return p;
    }

    /** Fills the form from c (the live settings of this PC) and shows the frame. */
    public void setEditarConfiguracoesLocais(ConfiguracoesLocais c) {
        // The passed object is kept and not changed here; gravaConfiguracoes builds a new one from
        // the form.
        configuracao = c;
        balancas = DAOBalanca.listaTodasBalancas();
        cmbBalanca.removeAllItems();
        cmbBalanca.addItem("Selecione...");
        for (Balanca b : balancas) {
            cmbBalanca.addItem(b.getId() + " - " + b.getDescricao());
            // Adding to the emptied combo leaves the placeholder selected, and a scale is selected
            // only when its id matches the stored one.
            if (b.getId() == c.getIdBalanca())
                cmbBalanca.setSelectedIndex(cmbBalanca.getItemCount() - 1);
        }
        jtNomePc.setText(c.getNomePc());
        jtEnderecoMac.setText(c.getEnderecoMac());
        ckBalancaConectada.setSelected(c.getBalancaConectada() == 1);
        cmbTipoConexao.setSelectedIndex(c.getTipoConexaoBalanca() == 1 ? 1 : 0);
        // The port combos accept typed values, so a stored port not found on this machine still
        // shows.
        cmbPortaBalanca.setSelectedItem(c.getPortaSerialBalanca());
        jtIpEthernet.setText(c.getEnderecoIpEthernet());
        jtPortaEthernet.setText(c.getPortaEthernet());
        // A stored 0 is shown as 9600.
        cmbBitsSegundo.setSelectedItem(String.valueOf(c.getBitsSegundo() == 0 ? 9600 : c.getBitsSegundo()));
        cmbBitsDados.setSelectedItem(String.valueOf(c.getBitsDados()));
        cmbParidade.setSelectedItem(c.getParidade());
        // 1.5 maps to "1.5" and other values to their integer text (2.0 gives "2"), matching the
        // combo items; the save parses them back with Double.parseDouble.
        cmbBitsParada.setSelectedItem(c.getBitsDeParada() == 1.5 ? "1.5" : String.valueOf((int) c.getBitsDeParada()));
        cmbControleFluxo.setSelectedItem(c.getControleFluxo());
        ckSincSleep.setSelected(c.getSincSleep() == 1);
        ckMedidorUmidade.setSelected(c.getMedidorUmidadeConectado() == 1);
        cmbPortaUmidade.setSelectedItem(c.getPortaSerialMedidorUmidade());
        ckUtilizaTAG.setSelected(c.getUtilizaTAG() == 1);
        cmbPortaTAG.setSelectedItem(c.getPortaSerialTAG());
        cmbImpressora.setSelectedItem(c.getImpressoraPreferida());
        ckImpressoraMatricial.setSelected(c.getImpressoraMatricial() == 1);
        ckDuasVias.setSelected(c.getImprimirDuasViasMatricial() == 1);
        ckImprimirAoGravar.setSelected(c.getImprimirTicketAoGravar() == 1);
        ckAbrirPesagemAutomatica.setSelected(c.getAbrirTelaPesagemAutomaticaIniciar() == 1);
        // Only access group 0 may change the settings, as in CadEquipamentosExternos.
        btnGravar.setEnabled(Principal.getInstance().usuario.getGrupoAcesso() == 0);
        // The frame is shown only after every field is filled.
        getInstance().setVisible(true);
    }

    /**
     * Accepts only text Integer.parseInt reads: "9600" passes, "9600,0" and "" fail.
     */
    private static boolean inteiro(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String texto(JComboBox<String> c) {
        // A combo with no selection reads as "", so the required-port checks treat it as empty.
        return c.getSelectedItem() == null ? "" : c.getSelectedItem().toString().trim();
    }

    /** Saves the form as a new object that becomes Principal's live local settings. */
    public boolean gravaConfiguracoes() {
        String validacao = "";
        // A scale port is required only when the scale is connected over serial; ethernet address
        // and port are not checked.
        if (ckBalancaConectada.isSelected() && cmbTipoConexao.getSelectedIndex() == 0 && texto(cmbPortaBalanca).equals(""))
            validacao = "Informe a porta serial da balança!\n";
        // The rate combo can be typed into, so it is checked here before the parse below.
        if (!inteiro(texto(cmbBitsSegundo)))
            validacao += "Informe um valor numérico para bits por segundo!\n";
        if (ckMedidorUmidade.isSelected() && texto(cmbPortaUmidade).equals(""))
            validacao += "Informe a porta serial do medidor de umidade!\n";
        if (ckUtilizaTAG.isSelected() && texto(cmbPortaTAG).equals(""))
            validacao += "Informe a porta serial do leitor de TAG!";
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return false;
        }
        // A new object is built, so a save that stops at validation leaves the passed object
        // untouched.
        ConfiguracoesLocais c = new ConfiguracoesLocais();
        c.setIdConfigMaquina(configuracao.getIdConfigMaquina());
        c.setNomePc(configuracao.getNomePc());
        c.setEnderecoMac(configuracao.getEnderecoMac());
        c.setBalancaConectada(ckBalancaConectada.isSelected() ? 1 : 0);
        // The placeholder saves scale id 0; otherwise the chosen index minus one picks the scale.
        c.setIdBalanca(cmbBalanca.getSelectedIndex() > 0 ? balancas.get(cmbBalanca.getSelectedIndex() - 1).getId() : 0);
        c.setTipoConexaoBalanca(cmbTipoConexao.getSelectedIndex());
        c.setPortaSerialBalanca(texto(cmbPortaBalanca));
        c.setEnderecoIpEthernet(jtIpEthernet.getText().trim());
        c.setPortaEthernet(jtPortaEthernet.getText().trim());
        // This parse follows the inteiro check above; data bits and stop bits come from fixed
        // combos that cannot be typed into.
        c.setBitsSegundo(Integer.parseInt(texto(cmbBitsSegundo)));
        c.setBitsDados(Integer.parseInt(texto(cmbBitsDados)));
        c.setParidade(texto(cmbParidade));
        c.setBitsDeParada(Double.parseDouble(texto(cmbBitsParada)));
        c.setControleFluxo(texto(cmbControleFluxo));
        c.setSincSleep(ckSincSleep.isSelected() ? 1 : 0);
        c.setMedidorUmidadeConectado(ckMedidorUmidade.isSelected() ? 1 : 0);
        c.setPortaSerialMedidorUmidade(texto(cmbPortaUmidade));
        c.setUtilizaTAG(ckUtilizaTAG.isSelected() ? 1 : 0);
        c.setPortaSerialTAG(texto(cmbPortaTAG));
        c.setImpressoraPreferida(texto(cmbImpressora));
        c.setImpressoraMatricial(ckImpressoraMatricial.isSelected() ? 1 : 0);
        c.setImprimirDuasViasMatricial(ckDuasVias.isSelected() ? 1 : 0);
        c.setImprimirTicketAoGravar(ckImprimirAoGravar.isSelected() ? 1 : 0);
        c.setAbrirTelaPesagemAutomaticaIniciar(ckAbrirPesagemAutomatica.isSelected() ? 1 : 0);
        // Id 0 means this PC has no row yet: a basic row is inserted, then read back by PC name to
        // get the id the next two updates need.
        if (c.getIdConfigMaquina() == 0) {
            DAOConfiguracoesLocais.salvaConfigBaisca(c);
            c.setIdConfigMaquina(DAOConfiguracoesLocais.pesquisaConfig(c.getNomePc()).getIdConfigMaquina());
        }
        // The general local settings and the serial line settings are written by two separate
        // calls, in this order.
        DAOConfiguracoesLocais.alteraDadosConfigLocal(c);
        DAOConfiguracoesLocais.alteraConfigRS232(c);
        // The saved object replaces configuracao, so the next save in this frame keeps the id
        // assigned above.
        configuracao = c;
        return true;
    }
}
