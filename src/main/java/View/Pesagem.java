/*
 * Runs a two-step truck weighing screen. Pressing Enter on the plate, or picking a ticket from the
 * pending list, does one of two things: it loads an open ticket into exit mode, which sets
 * ticketSaida and disables the entry fields, or, when the setting allows, it pre-fills the form
 * from the plate's last ticket. gravar validates the form and sends it either to gravaEntrada,
 * which creates a status-1 ticket, or to gravaSaida, which closes the loaded ticket. Closing
 * either finishes at once with a zero-discount net weight, or, for group-1 products outside type
 * 3, applies a status-0 classification report or leaves the ticket awaiting one. Finished tickets
 * go through concluiTicket, which updates the linked contract and prints. ticketSaida is the
 * shared state that switches modes and blocks contract and plot reloads, and limpaCampos always
 * resets it to null.
 */
package View;

import Control.CalculaDescontosClassificacaoPesagem;
import Control.Data;
import Control.GeradorPDF;
import Control.GeradorTicketMatricial;
import Control.SerialComm;
import Control.UpperCaseDocument;
import Control.ValidaPlaca;

import DAO.DAOBalanca;
import DAO.DAOContratoEntregaGraos;
import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOGrao;
import DAO.DAOLaudoClassificacao;
import DAO.DAOProduto;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicket;

import Model.ContratoEntregaGrao;
import Model.Deposito;
import Model.EmbarqueDesembarque;
import Model.Fazenda;
import Model.LaudoClassificacao;
import Model.Produto;
import Model.Safra;
import Model.Talhao;
import Model.Ticket;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Pesagem manual de caminhões. A 1ª pesagem de uma placa cria o ticket (status 1, aguardando
 * saída); a 2ª pesagem da placa fecha o ticket, calcula os descontos do laudo de classificação
 * (grãos), soma o peso líquido ao contrato vinculado e imprime o ticket. O peso vem da balança
 * (porta serial) quando a configuração local diz que ela está conectada; senão é digitado.
 */
public class Pesagem extends javax.swing.JInternalFrame {

    /**
     * Single shared frame. getInstance creates it lazily and adds it to the main desktop only
     * once.
     */
    private static Pesagem instance = null;
    //a porta da balança é aberta uma só vez (uma segunda abertura dá PortInUseException)
    private static boolean balancaAberta = false;

    //índices dos campos de código/nome preenchidos pela PesquisaItensPesagem
    static final int MATERIAL = 0, TRANSPORTADORA = 1, CLIENTE = 2, PROPRIEDADE = 3, MOTORISTA = 4, EMBARQUE = 5, DEPOSITO = 6;
    /**
     * Parallel seven-slot arrays indexed by the constants above. Slot i holds one field's typed
     * code, looked-up name and search button, and all three are built together in the constructor
     * loop.
     */
    final JTextField[] jtCodigos = new JTextField[7];
    final JLabel[] lbNomes = new JLabel[7];
    final JButton[] btnPesquisas = new JButton[7];

    /**
     * The selected index is also the weighing type stored on the ticket: 1 is load, 2 is unload
     * and 3 is standalone. Index 0 means no type was chosen, and gravar rejects it.
     */
    final JComboBox<String> cbTipoPesagem = new JComboBox<>(new String[]{"Selecione...", "1 - CARGA (EXPEDIÇÃO)", "2 - DESCARGA (RECEPÇÃO)", "3 - PESAGEM AVULSA"});
    /**
     * These combos hold the "Selecione..." placeholder at index 0, followed by items in the form
     * "id - text". idCombo and selecionaCombo rely on that format.
     */
    final JComboBox<String> cbSafra = new JComboBox<>();
    final JComboBox<String> cbContrato = new JComboBox<>();
    final JComboBox<String> cbTalhao = new JComboBox<>();
    final JTextField jtPlaca = new JTextField(9);
    final JTextField jtDescricaoVeiculo = new JTextField(25);
    final JTextField jtNfTransporte = new JTextField(12);
    /**
     * Weight in whole kilograms. The field is editable only when the local configuration has no
     * scale connected, and the key filter lets through only digits.
     */
    final JTextField jtPeso = new JTextField(7);
    final JTextArea jtObservacao = new JTextArea(3, 55);
    final JLabel lbSituacao = new JLabel();
    final JButton btnSegundaPesagem = new JButton("2ª Pesagem");
    final JButton btnGravar = new JButton("Gravar");
    final JButton btnLimpar = new JButton("Limpar");
    final JButton btnFechar = new JButton("Fechar");

    //ticket aguardando a 2ª pesagem (modo saída); null na 1ª pesagem
    Ticket ticketSaida = null;
    /**
     * Groups thousands with the default locale's separator and shows no decimals. For example,
     * 27350 becomes "27,350" in an English locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");

    /**
     * The first call builds the frame and registers it on the Principal desktop. Later calls
     * return the same frame with whatever its fields still hold.
     */
    public static Pesagem getInstance() {
        if (instance == null) {
            instance = new Pesagem();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Each dimension shrinks to 90% of the desktop only when the frame is larger than it, and the
     * frame is then centred. Example: on a 1000x700 desktop a 1200x600 frame becomes 900x600 and
     * is placed at (50, 50). The frame must already be on a desktop, which getInstance ensures.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < this.getSize().width ? (int) (d.width * 0.9) : this.getSize().width;
        int newHeight = d.height < this.getSize().height ? (int) (d.height * 0.9) : this.getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }

    /**
     * Builds the rows, wires the listeners and loads the harvest list, then calls limpaCampos.
     * That call selects the current harvest, fills the empty contract and plot lists and focuses
     * the plate field before pack sizes the frame.
     */
    public Pesagem() {
        setTitle("Pesagem");
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new ImageIcon(getClass().getResource("/Icones/Lorry-icon.png")));

        JPanel painel = new JPanel();
        painel.setLayout(new BoxLayout(painel, BoxLayout.Y_AXIS));
        painel.add(linha("Tipo de Pesagem:", cbTipoPesagem, lbSituacao));
        painel.add(linha("Placa:", jtPlaca, btnSegundaPesagem, new JLabel("Descrição do Veículo:"), jtDescricaoVeiculo));
        String[] rotulos = {"Material:", "Transportadora:", "Cliente/Fornecedor:", "Propriedade:", "Motorista:", "Embarque/Desemb.:", "Depósito:"};
        for (int i = 0; i < 7; i++) {
            // A final copy of the index is needed because the lambdas below capture it, and the
            // loop variable changes on each pass.
            final int campo = i;
            jtCodigos[i] = new JTextField(6);
            lbNomes[i] = new JLabel();
            btnPesquisas[i] = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
            jtCodigos[i].addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    somenteNumeros(evt);
                }
            });
            // Enter in a code field resolves the code directly; the magnifier button opens a
            // search list for the same slot instead.
            jtCodigos[i].addActionListener(e -> codigoDigitado(campo));
            btnPesquisas[i].addActionListener(e -> pesquisa(campo));
            painel.add(linha(rotulos[i], jtCodigos[i], btnPesquisas[i], lbNomes[i]));
        }
        painel.add(linha("Safra:", cbSafra, new JLabel("Talhão:"), cbTalhao));
        painel.add(linha("Contrato:", cbContrato, new JLabel("NF Transporte:"), jtNfTransporte));
        painel.add(linha("Observação:", new JScrollPane(jtObservacao)));
        painel.add(linha("Peso (kg):", jtPeso, btnLimpar, btnGravar, btnFechar));
        getContentPane().add(painel);

        // Installed before limpaCampos runs, so every later reset and fill writes into these
        // documents.
        jtPlaca.setDocument(new UpperCaseDocument());
        jtDescricaoVeiculo.setDocument(new UpperCaseDocument());
        jtNfTransporte.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        jtPeso.setFont(new Font("Tahoma", Font.BOLD, 28));
        jtPeso.setHorizontalAlignment(JTextField.CENTER);
        jtPeso.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                somenteNumeros(evt);
            }
        });
        btnGravar.setIcon(new ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        btnLimpar.setIcon(new ImageIcon(getClass().getResource("/Icones/Novo.png")));
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnSegundaPesagem.setIcon(new ImageIcon(getClass().getResource("/Icones/lupa.png")));

        // Code also fires this listener when it sets the selection. limpaCampos resets the type
        // while ticketSaida is still null, which clears the material. Once recebePlaca has set
        // ticketSaida, the guard stops the loaded ticket's material from being wiped when
        // preencheDadosTicket selects its type.
        cbTipoPesagem.addActionListener(e -> {
            //outro tipo de pesagem permite outros materiais e contratos
            if (ticketSaida == null) {
                preenche(MATERIAL, 0, "");
                carregaContratos();
            }
        });
        // A harvest change rebuilds the plot list, because plots are queried by property and
        // harvest together.
        cbSafra.addActionListener(e -> carregaTalhoes());
        jtPlaca.addActionListener(e -> verificaPlaca());
        btnSegundaPesagem.addActionListener(e -> PesquisaItensPesagem.getInstance().pesquisaTicketsAguardandoPesagemSaida());
        btnGravar.addActionListener(e -> {
            try {
                gravar();
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, "Erro ao gravar pesagem: " + ex);
            }
        });
        btnLimpar.addActionListener(e -> limpaCampos());
        // The frame is hidden, not disposed (HIDE_ON_CLOSE), so reopening the singleton shows the
        // empty entry form left by limpaCampos.
        btnFechar.addActionListener(e -> {
            limpaCampos();
            this.hide();
        });

        // cbSafra is filled only here, so it lists the harvests that existed when the frame was
        // first built.
        cbSafra.addItem("Selecione...");
        List<Safra> safras = DAOSafra.listaTodasSafras();
        if (safras != null) {
            for (Safra s : safras) {
                cbSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
            }
        }
        limpaCampos();
        pack();
    }

    /**
     * The fixed 150-pixel bold label keeps the fields of all rows aligned in one column.
     */
    private JPanel linha(String rotulo, JComponent... componentes) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        JLabel l = new JLabel(rotulo);
        l.setFont(new Font("Tahoma", Font.BOLD, 12));
        l.setPreferredSize(new Dimension(150, 20));
        p.add(l);
        for (JComponent c : componentes) {
            p.add(c);
        }
        return p;
    }

    /**
     * Any character other than 0-9 is consumed, including signs and separators, so typed codes and
     * weights stay whole non-negative numbers for Integer.parseInt.
     */
    private void somenteNumeros(java.awt.event.KeyEvent evt) {
        if (!"0123456789".contains(evt.getKeyChar() + "")) {
            evt.consume();
        }
    }

    /**
     * With the setting at 0 the operator types the weight. Otherwise the field becomes read-only,
     * starts at "0" and the serial reader is started once per run through the static flag.
     * limpaCampos and recebeDadosPortaSerial both branch on the editability set here.
     */
    public void verificaBalancaConectada() throws PortInUseException, IOException, UnsupportedCommOperationException {
        //configuracao que muda o layout de acordo com a utilizacao da balanca
        if (Principal.getInstance().configuracoesLocais.getBalancaConectada() == 0) {
            jtPeso.setEditable(true);
        } else {
            jtPeso.setEditable(false);
            jtPeso.setText("0");
            if (!balancaAberta) {
                new SerialComm().execute();
                balancaAberta = true;
            }
        }
    }

    /**
     * Mostra a leitura da balança com ao menos cinco dígitos ("7" vira "00007"); a leitura "!0" é
     * ignorada, como na pesagem automática.
     */
    public void recebeDadosPortaSerial(String result) {
        //peso digitado (balança desligada nas configurações locais): a porta ainda aberta não o sobrescreve
        if (!result.equals("!0") && !jtPeso.isEditable()) {
            // Lengths 1 to 4 are padded by taking len-1 characters from the zero string. So "12"
            // gives "000" + "12" = "00012", and "1234" gives "01234". Five or more digits get a
            // single leading zero, so "32500" becomes "032500", and an empty reading becomes "0".
            // gravar's parseInt drops these zeros again.
            jtPeso.setText(result.length() > 0 && result.length() < 5 ? "0000".substring(result.length() - 1) + result : "0" + result);
        }
    }

    /**
     * An empty field gives 0, which callers treat as "not informed". preenche never leaves a
     * non-positive code in the field.
     */
    int codigo(int campo) {
        return jtCodigos[campo].getText().equals("") ? 0 : Integer.parseInt(jtCodigos[campo].getText());
    }

    /**
     * Reads the id before " -". For example, "12 - SOJA" gives 12, and the placeholder at index 0
     * gives 0.
     */
    private static int idCombo(JComboBox<String> cb) {
        return cb.getSelectedIndex() <= 0 ? 0 : Integer.parseInt(((String) cb.getSelectedItem()).split(" -")[0]);
    }

    /**
     * The " -" suffix keeps id 1 from matching "12 - ...". The search skips the placeholder and
     * does not stop, so the last match wins. When nothing matches, the previous selection stays,
     * which is why limpaCampos selects index 0 first.
     */
    static void selecionaCombo(JComboBox<String> cb, int id) {
        for (int i = 1; i < cb.getItemCount(); i++) {
            if (cb.getItemAt(i).startsWith(id + " -")) {
                cb.setSelectedIndex(i);
            }
        }
    }

    //preenche código e nome; devolve false (e limpa) quando o código não foi encontrado
    private boolean preenche(int campo, int id, String nome) {
        // A null name from a lookup means the code was not found. An id of 0 also counts as not
        // found, and callers use preenche(i, 0, "") to reset a slot.
        boolean achou = id > 0 && nome != null;
        jtCodigos[campo].setText(achou ? id + "" : "");
        lbNomes[campo].setText(achou ? nome : "");
        return achou;
    }

    private void naoEncontrado(boolean achou) {
        if (!achou) {
            JOptionPane.showMessageDialog(null, "Código não encontrado!");
        }
    }

    private void codigoDigitado(int campo) {
        // A blank code is ignored, so pressing Enter on an empty field neither looks anything up
        // nor shows a "not found" dialog.
        if (jtCodigos[campo].getText().equals("")) {
            return;
        }
        try {
            int id = codigo(campo);
            switch (campo) {
                case MATERIAL: recebeIdMaterial(id); break;
                case TRANSPORTADORA: recebeIdTransportadora(id); break;
                case CLIENTE: recebeClienteFornecedor(id); break;
                case PROPRIEDADE: recebePropriedade(id); break;
                case MOTORISTA: recebeMotorista(id); break;
                case EMBARQUE: recebeTipoEmbarque(id); break;
                default: recebeDeposito(id);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao pesquisar código: " + ex);
        }
    }

    /**
     * The material search needs a type because materials are listed per weighing type. The
     * property search needs a client code because farms are listed per client.
     */
    private void pesquisa(int campo) {
        PesquisaItensPesagem p = PesquisaItensPesagem.getInstance();
        switch (campo) {
            case MATERIAL:
                if (cbTipoPesagem.getSelectedIndex() == 0) {
                    JOptionPane.showMessageDialog(null, "Selecione o tipo de pesagem!");
                } else {
                    p.pesquisaMateriais(cbTipoPesagem.getSelectedIndex());
                }
                break;
            case TRANSPORTADORA: p.pesquisaTransportadoras(); break;
            case CLIENTE: p.pesquisaClienteFornecedor(); break;
            case PROPRIEDADE:
                if (codigo(CLIENTE) == 0) {
                    JOptionPane.showMessageDialog(null, "Informe o cliente/fornecedor!");
                } else {
                    p.pesquisaPropriedade(codigo(CLIENTE));
                }
                break;
            case MOTORISTA: p.pesquisaMotorista(); break;
            case EMBARQUE: p.pesquisaTipoEmbarque(); break;
            default: p.pesquisaDepositos();
        }
    }

    /**
     * Without a type, the material slot is cleared. The lookup is restricted to the store returned
     * by defineBancoTipoPesagem for the chosen type. Contracts are reloaded whether or not the
     * material was found, because the contract query takes the material code.
     */
    public void recebeIdMaterial(int id) throws SQLException {
        if (cbTipoPesagem.getSelectedIndex() == 0) {
            JOptionPane.showMessageDialog(null, "Selecione o tipo de pesagem!");
            preenche(MATERIAL, 0, "");
            return;
        }
        //o material precisa permitir o tipo de pesagem escolhido
        String banco = PesquisaItensPesagem.getInstance().defineBancoTipoPesagem(cbTipoPesagem.getSelectedIndex());
        Produto p = DAOProduto.listaProdutoPorIdEPesagem(id, banco);
        if (!preenche(MATERIAL, p == null ? 0 : p.getIdProduto(), p == null ? null : p.getDescricao())) {
            JOptionPane.showMessageDialog(null, "Material não encontrado ou não permitido para este tipo de pesagem!");
        }
        carregaContratos();
    }

    /**
     * Carrier, client and driver are all resolved through the same defineClienteFornecedor name
     * lookup, so a null name marks any of them as not found.
     */
    public void recebeIdTransportadora(int id) throws SQLException {
        naoEncontrado(preenche(TRANSPORTADORA, id, TicketsDePesagem.defineClienteFornecedor(id)));
    }

    /**
     * A new client clears the property, because farms are looked up per client. Plots and
     * contracts are then rebuilt from the new codes.
     */
    public void recebeClienteFornecedor(int id) throws SQLException {
        naoEncontrado(preenche(CLIENTE, id, TicketsDePesagem.defineClienteFornecedor(id)));
        preenche(PROPRIEDADE, 0, "");
        carregaTalhoes();
        carregaContratos();
    }

    /**
     * The farm is looked up together with the current client code, so a farm id that belongs to
     * another client is reported as not found.
     */
    public void recebePropriedade(int id) throws SQLException {
        Fazenda f = DAOFazenda.listaFazendaPorId(id, codigo(CLIENTE));
        naoEncontrado(preenche(PROPRIEDADE, f == null ? 0 : f.getId(), f == null ? null : f.getDenominacao()));
        carregaTalhoes();
        carregaContratos();
    }

    public void recebeMotorista(int id) throws SQLException {
        naoEncontrado(preenche(MOTORISTA, id, TicketsDePesagem.defineClienteFornecedor(id)));
    }

    public void recebeTipoEmbarque(int id) throws SQLException {
        EmbarqueDesembarque e = DAOEmbarqueDesembarque.listaPorId(id);
        naoEncontrado(preenche(EMBARQUE, e == null ? 0 : e.getId(), e == null ? null : e.getDescricao()));
    }

    public void recebeDeposito(int id) throws SQLException {
        Deposito d = DAODeposito.listaPorID(id);
        naoEncontrado(preenche(DEPOSITO, d == null ? 0 : d.getId(), d == null ? null : d.getDescricao()));
    }

    /**
     * Placa escolhida na lista de tickets aguardando a 2ª pesagem (ou digitada): carrega o ticket
     * aberto e passa a tela para o modo saída, onde só safra, NF e observação podem mudar.
     */
    public void recebePlaca(String placa) throws SQLException {
        // With no open ticket for the plate, nothing changes and no message is shown.
        Ticket t = new DAOTicket().listaTicketAguardandoPesagemSaida(placa);
        if (t == null || t.getIdTicket() <= 0) {
            return;
        }
        // limpaCampos must run before ticketSaida is set, because it nulls ticketSaida. Reversing
        // the order would drop the form back into entry mode.
        limpaCampos();
        ticketSaida = t;
        preencheDadosTicket(t);
        jtNfTransporte.setText(t.getNFTransporte());
        jtObservacao.setText(t.getObservacao());
        // The resulting harvest event calls carregaTalhoes, which returns at once in exit mode, so
        // the plot list is rebuilt by hand below.
        selecionaCombo(cbSafra, t.getFkSafra());
        // After limpaCampos the contract combo holds only the placeholder, since type 0 loads no
        // list. The ticket's linked contract therefore lands at index 1.
        ContratoEntregaGrao c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(t.getIdTicket());
        if (c != null && c.getIdContrato() > 0) {
            cbContrato.addItem(c.getIdContrato() + " - " + c.getNumContrato());
            cbContrato.setSelectedIndex(1);
        }
        Talhao vinculo = DAOTalhao.buscaPorVinculoTicket(t.getIdTicket());
        cbTalhao.removeAllItems();
        cbTalhao.addItem("Selecione...");
        if (vinculo != null && vinculo.getIdTalhao() > 0) {
            cbTalhao.addItem(vinculo.getIdTalhao() + " - " + DAOTalhao.listaTalhaoId(vinculo.getIdTalhao()).getDescricao());
            cbTalhao.setSelectedIndex(1);
        }
        habilitaCamposEntrada(false);
        // Example: an entry weight of 15000 appears as "1ª PESAGEM: 15,000 KG" in an English
        // locale.
        lbSituacao.setText("2ª PESAGEM (SAÍDA) - TICKET Nº " + t.getIdTicket() + " - 1ª PESAGEM: " + df.format(t.getPesoEntrada()) + " KG");
        jtPeso.requestFocus();
    }

    private void preencheDadosTicket(Ticket t) {
        // The type is set before the material on purpose. In entry mode the type listener clears
        // the material, so filling it first would lose it. A type outside 1 to 3 leaves the combo
        // unchanged.
        if (t.getTipoPesagem() >= 1 && t.getTipoPesagem() <= 3) {
            cbTipoPesagem.setSelectedIndex(t.getTipoPesagem());
        }
        jtPlaca.setText(t.getPlaca());
        jtDescricaoVeiculo.setText(t.getDescricaoVeiculo());
        // Names are looked up afresh. A code whose lookup returns null ends up blank, and codigo
        // then reads it as 0, so gravar refuses a ticket whose material or client no longer
        // resolves.
        preenche(MATERIAL, t.getFkMaterial(), TicketsDePesagem.defineDescMaterial(t.getFkMaterial()));
        preenche(TRANSPORTADORA, t.getFkTransportadora(), TicketsDePesagem.defineClienteFornecedor(t.getFkTransportadora()));
        preenche(CLIENTE, t.getFkClienteFornecedor(), TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor()));
        Fazenda f = DAOFazenda.listaFazendaPorId(t.getFkPropriedade(), t.getFkClienteFornecedor());
        preenche(PROPRIEDADE, t.getFkPropriedade(), f == null ? null : f.getDenominacao());
        preenche(MOTORISTA, t.getFkMotorita(), TicketsDePesagem.defineClienteFornecedor(t.getFkMotorita()));
        EmbarqueDesembarque e = DAOEmbarqueDesembarque.listaPorId(t.getFkTipoEmbarque());
        preenche(EMBARQUE, t.getFkTipoEmbarque(), e == null ? null : e.getDescricao());
        Deposito d = DAODeposito.listaPorID(t.getFkDeposito());
        preenche(DEPOSITO, t.getFkDeposito(), d == null ? null : d.getDescricao());
    }

    //Enter na placa: placa aguardando saída vai para a 2ª pesagem; senão pode sugerir os dados da última pesagem
    private void verificaPlaca() {
        // The plate is normalized and written back before validation. An empty or invalid plate
        // returns quietly without moving the focus.
        String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());
        jtPlaca.setText(placa);
        if (placa.equals("") || new ValidaPlaca().validaPlacaDigitada(placa) != 1) {
            return;
        }
        try {
            // An open ticket takes priority over suggesting data, and that path returns before the
            // focus move, since recebePlaca focuses the weight field.
            Ticket aberto = new DAOTicket().listaTicketAguardandoPesagemSaida(placa);
            if (aberto != null && aberto.getIdTicket() > 0) {
                recebePlaca(placa);
                return;
            }
            // The suggestion runs only when the general setting is 1. It overwrites the type,
            // description and all seven code slots with the plate's last ticket, then reloads
            // plots and contracts from those values.
            if (Principal.getInstance().configuracoesGerais.getSugerirDadosUltimaPesagemPlaca() == 1) {
                Ticket ultimo = DAOTicket.buscaUltimoTicketPorPlaca(placa);
                if (ultimo != null && ultimo.getIdTicket() > 0) {
                    preencheDadosTicket(ultimo);
                    carregaTalhoes();
                    carregaContratos();
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao pesquisar placa: " + ex);
        }
        // The focus moves to the description after a suggestion, after a database error, or when
        // nothing was found.
        jtDescricaoVeiculo.requestFocus();
    }

    /**
     * Exit mode keeps the single linked contract that recebePlaca placed. Load and unload use
     * different queries, and only unload also filters by property. Type 0 or 3 leaves just the
     * placeholder, so gravaEntrada links no contract.
     */
    private void carregaContratos() {
        if (ticketSaida != null) {
            return;
        }
        cbContrato.removeAllItems();
        cbContrato.addItem("Selecione...");
        int tipo = cbTipoPesagem.getSelectedIndex();
        List<ContratoEntregaGrao> lista = null;
        if (tipo == 1) {
            lista = DAOContratoEntregaGraos.listaContratosAtivosExpedicao(codigo(CLIENTE), codigo(MATERIAL));
        } else if (tipo == 2) {
            lista = DAOContratoEntregaGraos.listaContratosAtivosRecepcao(codigo(CLIENTE), codigo(PROPRIEDADE), codigo(MATERIAL));
        }
        if (lista != null) {
            for (ContratoEntregaGrao c : lista) {
                cbContrato.addItem(c.getIdContrato() + " - " + c.getNumContrato());
            }
        }
    }

    private void carregaTalhoes() {
        if (ticketSaida != null) {
            return;
        }
        cbTalhao.removeAllItems();
        cbTalhao.addItem("Selecione...");
        // Both a property code and a harvest are needed. For example, property 5 with "3 - ..."
        // selected queries plots for (5, 3); otherwise only the placeholder remains.
        if (codigo(PROPRIEDADE) > 0 && idCombo(cbSafra) > 0) {
            List<Talhao> lista = DAOTalhao.listaTalhaoFazendaSafra(codigo(PROPRIEDADE), idCombo(cbSafra));
            if (lista != null) {
                for (Talhao t : lista) {
                    cbTalhao.addItem(t.getIdTalhao() + " - " + t.getDescricao());
                }
            }
        }
    }

    /**
     * Harvest, transport invoice, note, weight and the Gravar, Limpar and Fechar buttons are left
     * untouched, so they stay usable in exit mode.
     */
    private void habilitaCamposEntrada(boolean habilita) {
        cbTipoPesagem.setEnabled(habilita);
        jtPlaca.setEnabled(habilita);
        btnSegundaPesagem.setEnabled(habilita);
        jtDescricaoVeiculo.setEnabled(habilita);
        cbContrato.setEnabled(habilita);
        cbTalhao.setEnabled(habilita);
        for (int i = 0; i < 7; i++) {
            jtCodigos[i].setEnabled(habilita);
            btnPesquisas[i].setEnabled(habilita);
        }
    }

    public void limpaCampos() {
        // ticketSaida is cleared first so that the type listener fired below, and the reloads, all
        // run in entry mode.
        ticketSaida = null;
        habilitaCamposEntrada(true);
        cbTipoPesagem.setSelectedIndex(0);
        jtPlaca.setText("");
        jtDescricaoVeiculo.setText("");
        jtNfTransporte.setText("");
        jtObservacao.setText("");
        for (int i = 0; i < 7; i++) {
            preenche(i, 0, "");
        }
        //safra vigente na data de hoje como padrão
        cbSafra.setSelectedIndex(0);
        Safra vigente = DAOSafra.listaSafraVigente(new Data().pegaDataAtualParaSalvarBanco());
        if (vigente != null) {
            selecionaCombo(cbSafra, vigente.getIdSafra());
        }
        carregaTalhoes();
        carregaContratos();
        // With a connected scale the read-only field keeps its live reading; only a typed weight
        // is cleared.
        if (jtPeso.isEditable()) {
            jtPeso.setText("");
        }
        lbSituacao.setText("1ª PESAGEM (ENTRADA)");
        jtPlaca.requestFocus();
    }

    //a tara do caminhão (última pesagem concluída da placa) deve estar a até 15% do peso da balança
    private boolean taraValida(String placa, int peso) throws SQLException {
        // A tare of 0, meaning there is no earlier reading for the plate, always passes. Example:
        // at 20000 kg the accepted tare range is 17000 to 23000. A tare of 16500 shows the warning
        // and returns false.
        double tara = DAOTicket.retornaTaraCaminhaoPorPlaca(placa);
        if (tara > 0.00 && (tara < peso - (peso * 0.15) || tara > peso + (peso * 0.15))) {
            JOptionPane.showMessageDialog(null, "VERIFIQUE A TARA!\nTara registrada para a placa: " + df.format(tara) + " KG");
            return false;
        }
        return true;
    }

    /**
     * Missing plate, type, material and client are gathered into one dialog, and nothing is saved
     * until all four are present.
     */
    void gravar() throws SQLException {
        String validacao = "";
        if (jtPlaca.getText().equals("")) {
            validacao = validacao + "Digite a placa!\n";
        }
        if (cbTipoPesagem.getSelectedIndex() == 0) {
            validacao = validacao + "Selecione o tipo de pesagem!\n";
        }
        if (codigo(MATERIAL) == 0) {
            validacao = validacao + "Informe o material!\n";
        }
        if (codigo(CLIENTE) == 0) {
            validacao = validacao + "Informe o cliente/fornecedor!\n";
        }
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }
        // An empty weight counts as 0 and is rejected. This includes a connected scale still
        // showing "0".
        int peso = jtPeso.getText().equals("") ? 0 : Integer.parseInt(jtPeso.getText());
        if (peso <= 0) {
            JOptionPane.showMessageDialog(null, "PESO INVÁLIDO!\nO peso deve ser maior que zero.");
            return;
        }
        // ticketSaida alone decides whether this saves a new ticket or closes the loaded one.
        if (ticketSaida == null) {
            gravaEntrada(peso);
        } else {
            gravaSaida(peso);
        }
    }

    private void gravaEntrada(int peso) throws SQLException {
        // The plate is normalized again because it may have been typed without pressing Enter,
        // which skips verificaPlaca.
        String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());
        jtPlaca.setText(placa);
        if (new ValidaPlaca().validaPlacaDigitada(placa) != 1) {
            return;
        }
        //uma placa com ticket aberto faz a 2ª pesagem, não um novo ticket
        Ticket aberto = new DAOTicket().listaTicketAguardandoPesagemSaida(placa);
        // Instead of creating a second ticket, the screen switches to exit mode. recebePlaca
        // clears a typed weight, so the operator must enter it again.
        if (aberto != null && aberto.getIdTicket() > 0) {
            recebePlaca(placa);
            JOptionPane.showMessageDialog(null, "Esta placa está aguardando a 2ª pesagem (ticket Nº " + aberto.getIdTicket() + ")!\nConfira os dados e grave novamente.");
            return;
        }
        //com a balanca conectada, valida o peso maximo dela
        if (Principal.getInstance().configuracoesLocais.getBalancaConectada() == 1) {
            double pesoMaximo = DAOBalanca.buscaBalancaId(Principal.getInstance().configuracoesLocais.getIdBalanca()).getPesoMaximo();
            if (peso > pesoMaximo) {
                JOptionPane.showMessageDialog(null, "PESO INVÁLIDO!\nPeso acima do máximo da balança: " + df.format(pesoMaximo) + " KG");
                return;
            }
        }
        int tipo = cbTipoPesagem.getSelectedIndex();
        // On a load the truck enters empty, so the entry weight is compared with the recorded
        // tare.
        if (tipo == 1 && !taraValida(placa, peso)) {
            return;
        }

        // Optional code slots left blank are stored as 0.
        Ticket t = new Ticket();
        t.setPlaca(placa);
        t.setTipoPesagem(tipo);
        t.setDescricaoVeiculo(jtDescricaoVeiculo.getText());
        t.setFkMaterial(codigo(MATERIAL));
        t.setFkTransportadora(codigo(TRANSPORTADORA));
        t.setFkClienteFornecedor(codigo(CLIENTE));
        t.setFkPropriedade(codigo(PROPRIEDADE));
        t.setFkMotorita(codigo(MOTORISTA));
        t.setFkTipoEmbarque(codigo(EMBARQUE));
        t.setFkDeposito(codigo(DEPOSITO));
        t.setNFTransporte(jtNfTransporte.getText());
        t.setObservacao(jtObservacao.getText());
        t.setFkSafra(idCombo(cbSafra));

        //produto do grupo 1 (exceto pesagem tipo 3): aguarda classificacao se nao houver laudo sem ticket para a placa
        LaudoClassificacao laudo = null;
        // Group-1 products outside type 3 are flagged as awaiting classification unless the plate
        // already has a report without a ticket. That report is linked after saving. For other
        // products the flag is not set here.
        if (DAOProduto.listaProdutoId(t.getFkMaterial()).getGrupo() == 1 && tipo != 3) {
            laudo = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa);
            t.setAguardandoClassificacao(laudo != null && laudo.getIdLaudo() > 0 ? 0 : 1);
        }
        t.setPesoEntrada(peso);
        t.setIdUsuarioPesoEntrada(Principal.getInstance().usuario.getId());
        t.setIdBalancaPesoEntrada(Principal.getInstance().configuracoesLocais.getIdBalanca());
        // A ticket is marked manual when the configuration says no scale is connected.
        t.setPesagemManual(Principal.getInstance().configuracoesLocais.getBalancaConectada() == 0 ? 1 : 0);
        t.setStatus(1);
        t.setNumeroImpressoes(0);
        // The entry time is stored as a formatted timestamp string, while the date column uses the
        // database format from Data.
        t.setDataPesagemEntrada(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        t.setData(new Data().pegaDataAtualParaSalvarBanco());

        // An id of 0 or less returns with the form intact. The report, contract and plot links are
        // written only after a valid id exists.
        int idTicket = DAOTicket.salva(t);
        if (idTicket <= 0) {
            return;
        }
        if (laudo != null && laudo.getIdLaudo() > 0) {
            // Linking the report to the new ticket lets gravaSaida find it later through the
            // ticket-key lookup.
            DAOLaudoClassificacao.insereFkTicket(idTicket, laudo.getIdLaudo());
        }
        if (idCombo(cbContrato) > 0) {
            DAOContratoEntregaGraos.vinculaTicketContratoEntrega(idTicket, idCombo(cbContrato));
        }
        if (idCombo(cbTalhao) > 0) {
            DAOTalhao.vincularTicketTalhao(idTicket, idCombo(cbTalhao));
        }
        JOptionPane.showMessageDialog(null, "1ª PESAGEM GRAVADA COM SUCESSO!\nTICKET Nº " + idTicket);
        atualizaListas();
        limpaCampos();
    }

    private void gravaSaida(int peso) throws SQLException {
        // Only harvest, transport invoice and note are read from the form. Every other value comes
        // from the ticket loaded at entry.
        Ticket t = ticketSaida;
        int tipo = t.getTipoPesagem();
        //carga: o caminhão sai mais pesado; descarga: sai mais leve e a tara é conferida
        if (tipo == 1 && peso <= t.getPesoEntrada()) {
            JOptionPane.showMessageDialog(null, "PESO INVÁLIDO!\nNa carga o peso de saída deve ser maior que o da 1ª pesagem (" + df.format(t.getPesoEntrada()) + " KG).");
            return;
        }
        if (tipo == 2) {
            if (peso >= t.getPesoEntrada()) {
                JOptionPane.showMessageDialog(null, "PESO INVÁLIDO!\nNa descarga o peso de saída deve ser menor que o da 1ª pesagem (" + df.format(t.getPesoEntrada()) + " KG).");
                return;
            }
            // On an unload the truck leaves empty, so the exit weight is the one compared with the
            // recorded tare.
            if (!taraValida(t.getPlaca(), peso)) {
                return;
            }
        }
        boolean classifica = DAOProduto.listaProdutoId(t.getFkMaterial()).getGrupo() == 1 && tipo != 3;
        t.setAguardandoClassificacao(classifica ? 1 : 0);
        t.setPesoSaida(peso);
        t.setIdUsuarioPesoSaida(Principal.getInstance().usuario.getId());
        t.setIdBalancaPesoSaida(Principal.getInstance().configuracoesLocais.getIdBalanca());
        t.setStatus(0);
        t.setDataPesagemSaida(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        t.setObservacao(jtObservacao.getText());
        t.setNFTransporte(jtNfTransporte.getText());
        t.setFkSafra(idCombo(cbSafra));
        // The exit is written before any discount calculation. The later steps read the ticket
        // back by id to get the stored results.
        DAOTicket.gravaPesagemSaida(t);

        if (!classifica) {
            //produto que nao e do grupo 1 (ou pesagem tipo 3) e finalizado sem classificacao
            double pesoLiquidoParcial = Math.ceil(Math.abs(t.getPesoEntrada() - t.getPesoSaida()));
            t.setPesoParcial(pesoLiquidoParcial);
            t.setPesoLiquidoTotal(pesoLiquidoParcial);
            t.setTotalDescontos(0.00);
            DAOTicket.salvaDadosAposClassificacao(t);
            // An empty report object is passed so the contract update and the print run without
            // classification data.
            concluiTicket(DAOTicket.pesquisaPorId(t.getIdTicket()), new LaudoClassificacao());
        } else {
            //laudo feito antes da pesagem (sem ticket) ou ja vinculado ao ticket
            LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(t.getPlaca());
            if (l != null && l.getIdLaudo() > 0) {
                DAOLaudoClassificacao.insereFkTicket(t.getIdTicket(), l.getIdLaudo());
            } else {
                l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicket(t.getIdTicket());
            }
            if (l != null && l.getIdLaudo() > 0) {
                l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());
            }
            // Only a report with status 0 applies discounts and finishes the ticket. Any other
            // case leaves the awaiting flag at 1 and skips the contract update and the printing.
            if (l != null && l.getIdLaudo() > 0 && l.getStatus() == 0) {
                Model.Grao grao = DAOGrao.listaGraoId(t.getFkMaterial());
                CalculaDescontosClassificacaoPesagem descontos = new CalculaDescontosClassificacaoPesagem();
                descontos.calculaDescontoClassificacaoPesagem(t, l, grao);
                // The ticket is re-read so that pesoLiquidoTotal reflects what the calculation
                // stored.
                t = DAOTicket.pesquisaPorId(t.getIdTicket());
                //peso liquido zerado: retorna ao patio e refaz os calculos
                if (t.getPesoLiquidoTotal() == 0) {
                    // A net weight of zero calls retornaVeiculoPatio and then runs the discount
                    // calculation again with the same ticket, report and grain.
                    DetalhesTicket.getInstance().retornaVeiculoPatio(t.getIdTicket(), l.getIdLaudo());
                    descontos.calculaDescontoClassificacaoPesagem(t, l, grao);
                }
                DAOTicket.alteraStatusAguardandoClassificacao(0, t.getIdTicket());
                // The ticket and report are both re-read so that the contract update and the print
                // use the stored values.
                concluiTicket(DAOTicket.pesquisaPorId(t.getIdTicket()), DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo()));
            } else {
                JOptionPane.showMessageDialog(null, "2ª PESAGEM GRAVADA!\nTICKET Nº " + t.getIdTicket() + " AGUARDANDO CLASSIFICAÇÃO.");
            }
        }
        atualizaListas();
        limpaCampos();
    }

    //soma o peso liquido ao contrato vinculado, avisa o saldo restante e imprime o ticket
    private void concluiTicket(Ticket t, LaudoClassificacao l) {
        // Only a ticket linked to a contract changes any balance. The contract is re-read after
        // the update so the remaining balance uses the new total.
        ContratoEntregaGrao c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(t.getIdTicket());
        if (c != null && c.getIdContrato() > 0) {
            DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(t.getPesoLiquidoTotal(), c.getIdContrato());
            Contratos.getInstance().listaUltimos50();
            c = DAOContratoEntregaGraos.listaPorId(c.getIdContrato());
            // Example: a contract of 100000 with 97000 received leaves 3000. With 102000 received
            // the result is -2000, which the completion message shows unformatted as "-2000.0".
            double saldoRestante = c.getQuantidadeContrato() - c.getSaldoRecebidoExpedido();
            if (saldoRestante > 0) {
                JOptionPane.showMessageDialog(null, "Saldo restante para completar este contrato: " + df.format(saldoRestante) + " KG");
            } else {
                JOptionPane.showMessageDialog(null, "Contrato completo com esta carga!\n A partir de agora este contrato não aparecerá mais na tela de pesagem!\nVerifique se com esta carga não foi entregue mais do que o contratado!\n DIFERENÇA ENTRE QUANTIDADE CONTRATADA E QUANTIDADE ENTREGUE: " + saldoRestante + " KG");
            }
        }
        imprimeTicket(t, l);
    }

    /**
     * Imprime o ticket conforme a configuração local: impressora matricial, PDF aberto na tela
     * (imprimirTicketAoGravar 0) ou PDF mandado direto à impressora.
     */
    public static void imprimeTicket(Ticket t, LaudoClassificacao l) {
        // The print count is incremented before printing, whichever output is chosen.
        DAOTicket.somaImpressoes(t.getIdTicket());
        // The matrix-printer setting takes priority. The PDF setting is consulted only when the
        // matrix printer is off.
        if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {
            GeradorTicketMatricial.imprimeTicketMatricial(t, l);
        } else if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 0) {
            GeradorPDF.gerarTicketPdf(t, l, true, false);
        } else {
            GeradorPDF.gerarTicketPdf(t, l, false, true);
        }
    }

    /**
     * Refreshes the ticket and report frames' last-50 lists after each save, so they include the
     * new data.
     */
    private void atualizaListas() {
        TicketsDePesagem.getInstance().listaUltimos50Tickets();
        LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
    }
}
