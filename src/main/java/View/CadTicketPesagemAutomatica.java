/*
 * Swing internal frame for entering, saving, viewing, reprinting and blocking automatic-weighing
 * tickets. getInstance keeps one frame on the main desktop, and the constructor ends with
 * novoTicket, which clears the form for a new entry. The lookup buttons open PesquisaItensPesagem
 * searches, and the public recebe* methods fill the code and description fields and reload the
 * contract and plot combos that depend on them. gravar checks the fields, builds a ticket, saves
 * it, prints it and shows it again through exibeTicket, which locks the form. The ticket field
 * holds the ticket on screen, and the print and block buttons act on it.
 */
package View;

import Control.Data;
import Control.GeradorPDF;
import Control.UpperCaseDocument;
import Control.ValidaPlaca;

import DAO.DAOContratoEntregaGraos;
import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicketPesagemAutomatica;

import Model.ContratoEntregaGrao;
import Model.Safra;
import Model.Talhao;
import Model.TicketPesagemAutomatica;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Cadastro do ticket de pesagem automática (TPA): os dados do caminhão ficam prontos para que a
 * PesagemAutomatica pese pelo código de barras impresso ou pela TAG RFID. Um ticket gravado só é
 * visto, reimpresso ou bloqueado.
 */
public class CadTicketPesagemAutomatica extends javax.swing.JInternalFrame {

    /**
     * Ticket on screen: novoTicket replaces it with an empty one and exibeTicket with the loaded
     * one; printing, blocking and habilitaEdicao's status check all read it, so it must match the
     * form.
     */
    TicketPesagemAutomatica ticket = new TicketPesagemAutomatica();
    /**
     * Single frame shared by every caller; it is hidden on close, not disposed, so the same object
     * and its form state come back each time.
     */
    private static CadTicketPesagemAutomatica instance = null;

    /**
     * Creates the frame on the first call and adds it to the main desktop pane once; later calls
     * return that frame without resetting it.
     */
    public static CadTicketPesagemAutomatica getInstance() {
        if (instance == null) {
            instance = new CadTicketPesagemAutomatica();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Only shrinks a dimension that is larger than the desktop, to 90% of it, then centres the
     * frame. With a 1000x600 desktop and an 800x700 frame: width stays 800, height becomes 540,
     * location (100, 30). The frame needs a desktop pane first, which getInstance provides.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < this.getSize().width ? (int) (d.width * 0.9) : this.getSize().width;
        int newHeight = d.height < this.getSize().height ? (int) (d.height * 0.9) : this.getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }

    /**
     * Field initializers have already built every component, so initComponents can lay them out
     * before this body goes on.
     */
    public CadTicketPesagemAutomatica() {
        initComponents();
        // Upper-case documents go in after initComponents and before novoTicket; replacing a
        // document drops its text, which is harmless here because the form is cleared right after.
        jtPlaca.setDocument(new UpperCaseDocument());
        jtDescricao.setDocument(new UpperCaseDocument());
        jtRfId.setDocument(new UpperCaseDocument());
        jtObservacao.setDocument(new UpperCaseDocument());
        novoTicket();
    }

    /** Limpa o formulário para um novo ticket, com a safra vigente selecionada. */
    public void novoTicket() {
        ticket = new TicketPesagemAutomatica();
        for (JTextField f : new JTextField[]{jtId, jtStatus, jtDataCriacao, jtPlaca, jtDescricao, jtCodigoMaterial,
            jtMaterial, jtCodigoCliente, jtCliente, jtCodigoFazenda, jtFazenda, jtCodigoTransportadora,
            jtTransportadora, jtCodigoMotorista, jtMotorista, jtCodigoEmbarque, jtEmbarque, jtCodigoDeposito,
            jtDeposito, jtRfId}) {
            f.setText("");
        }
        jtObservacao.setText("");
        // Setting the type fires its listener, which clears the material and reloads the
        // contracts.
        cmbTipoPesagem.setSelectedIndex(0);
        carregaSafras();
        // Looks up the harvest in force on today's date. setSelectedItem on this non-editable
        // combo only selects a matching item, so the text is built in the same "id - description"
        // form that carregaSafras uses.
        Safra vigente = DAOSafra.listaSafraVigente(new Data().pegaDataAtualParaSalvarBanco());
        if (vigente != null && vigente.getIdSafra() > 0) {
            cmbSafra.setSelectedItem(vigente.getIdSafra() + " - " + vigente.getDescricao());
        }
        // With the type back at the placeholder, this leaves only "Selecione..." in the contract
        // list.
        carregaContratos();
        habilitaEdicao(true);
        jtPlaca.requestFocus();
    }

    /** Mostra um ticket gravado (duplo clique na lista); só reimpressão e bloqueio ficam ativos. */
    public void exibeTicket(int idTicket) {
        // Returns without changing the form when the ticket is not found (null or id 0).
        TicketPesagemAutomatica t = DAOTicketPesagemAutomatica.listaPorID(idTicket);
        if (t == null || t.getIdTicketPesagemAutomatica() == 0) {
            return;
        }
        // novoTicket runs first to wipe any previous data and reload the combos; ticket is set
        // afterwards because novoTicket replaces it with an empty one.
        novoTicket();
        ticket = t;
        jtId.setText(t.getIdTicketPesagemAutomatica() + "");
        // Status 0 shows as ATIVO; any other value shows as BLOQUEADO.
        jtStatus.setText(t.getStatus() == 0 ? "ATIVO" : "BLOQUEADO");
        jtDataCriacao.setText(Data.converteDateParaString(t.getDataCriacao()));
        jtPlaca.setText(t.getPlaca());
        jtDescricao.setText(t.getDescricao());
        // The stored type is the combo index, and the type has to be set before the material
        // because the type listener clears the material.
        cmbTipoPesagem.setSelectedIndex(t.getTipoPesagem());
        recebeIdMaterial(t.getMaterial());
        // Filling the client clears the farm, so the farm is filled only after this.
        recebeClienteFornecedor(t.getClienteFornecedor());
        // Optional links stored as 0 stay blank instead of being looked up.
        if (t.getFazenda() > 0) {
            recebePropriedade(t.getFazenda());
        }
        if (t.getTransportadora() > 0) {
            recebeIdTransportadora(t.getTransportadora());
        }
        if (t.getMotorista() > 0) {
            recebeMotorista(t.getMotorista());
        }
        if (t.getTipoEmbarque() > 0) {
            recebeTipoEmbarque(t.getTipoEmbarque());
        }
        if (t.getDeposito() > 0) {
            recebeDeposito(t.getDeposito());
        }
        // Resetting to the placeholder first means the next selection always fires the harvest
        // listener, so the plots reload for the farm already filled in before the plot is
        // selected.
        cmbSafra.setSelectedIndex(0);
        selecionaNoCombo(cmbSafra, t.getFkSafra());
        selecionaNoCombo(cmbContrato, t.getContrato());
        selecionaNoCombo(cmbTalhao, t.getTalhao());
        jtRfId.setText(t.getRfId());
        jtObservacao.setText(t.getObservacao());
        // Runs last so the block button reads the loaded ticket's status.
        habilitaEdicao(false);
    }

    /**
     * true makes the form editable for a new ticket with Gravar on; false makes it read-only, with
     * Imprimir on and Bloquear on only for an active ticket. Novo and Fechar are never touched, so
     * they stay usable.
     */
    private void habilitaEdicao(boolean novo) {
        for (JComponent c : new JComponent[]{jtPlaca, jtDescricao, jtRfId, jtObservacao}) {
            ((javax.swing.text.JTextComponent) c).setEditable(novo);
        }
        for (JComponent c : new JComponent[]{cmbTipoPesagem, cmbSafra, cmbContrato, cmbTalhao, btnMaterial, btnCliente,
            btnFazenda, btnTransportadora, btnMotorista, btnEmbarque, btnDeposito, btnGravar}) {
            c.setEnabled(novo);
        }
        btnImprimir.setEnabled(!novo);
        btnBloquear.setEnabled(!novo && ticket.getStatus() == 0);
    }

    /**
     * Reads the integer before the first " -": "12 - SOJA" gives 12, and a bare "15" added by
     * selecionaNoCombo gives 15. The "Selecione..." placeholder would fail to parse, so callers
     * skip index 0.
     */
    private static int idCombo(String item) {
        return Integer.parseInt(item.split(" -")[0]);
    }

    /**
     * Gives 0 for the placeholder and for no selection (index -1).
     */
    private static int idSelecionado(JComboBox<String> cmb) {
        return cmb.getSelectedIndex() > 0 ? idCombo((String) cmb.getSelectedItem()) : 0;
    }

    /** Seleciona o item do id; um contrato/talhão que já não está ativo é mostrado só pelo id. */
    private static void selecionaNoCombo(JComboBox<String> cmb, int id) {
        for (int i = 1; i < cmb.getItemCount(); i++) {
            if (idCombo(cmb.getItemAt(i)) == id) {
                cmb.setSelectedIndex(i);
                return;
            }
        }
        if (id > 0) {
            cmb.addItem(id + "");
            cmb.setSelectedIndex(cmb.getItemCount() - 1);
        }
    }

    /**
     * Blank gives 0. The code fields are read-only and filled with id + "", so the text is
     * numeric.
     */
    private static int codigo(JTextField f) {
        return f.getText().equals("") ? 0 : Integer.parseInt(f.getText());
    }

    /**
     * Contracts are filtered by material, so they are reloaded whenever the material changes.
     */
    public void recebeIdMaterial(int id) {
        jtCodigoMaterial.setText(id + "");
        jtMaterial.setText(TicketsDePesagem.defineDescMaterial(id));
        carregaContratos();
    }

    public void recebeIdTransportadora(int id) {
        jtCodigoTransportadora.setText(id + "");
        jtTransportadora.setText(TicketsDePesagem.defineClienteFornecedor(id));
    }

    /**
     * The farm belongs to the previous client, so it is cleared before contracts and plots reload;
     * plots then load for farm 0.
     */
    public void recebeClienteFornecedor(int id) {
        jtCodigoCliente.setText(id + "");
        jtCliente.setText(TicketsDePesagem.defineClienteFornecedor(id));
        jtCodigoFazenda.setText("");
        jtFazenda.setText("");
        carregaContratos();
        carregaTalhoes();
    }

    public void recebePropriedade(int id) {
        jtCodigoFazenda.setText(id + "");
        // The farm is looked up by its id together with the current client code, which is why
        // btnFazenda requires a client first.
        jtFazenda.setText(DAOFazenda.listaFazendaPorId(id, codigo(jtCodigoCliente)).getDenominacao());
        carregaContratos();
        carregaTalhoes();
    }

    public void recebeMotorista(int id) {
        jtCodigoMotorista.setText(id + "");
        jtMotorista.setText(TicketsDePesagem.defineClienteFornecedor(id));
    }

    public void recebeTipoEmbarque(int id) {
        jtCodigoEmbarque.setText(id + "");
        jtEmbarque.setText(DAOEmbarqueDesembarque.listaPorId(id).getDescricao());
    }

    public void recebeDeposito(int id) {
        jtCodigoDeposito.setText(id + "");
        jtDeposito.setText(DAODeposito.listaPorID(id).getDescricao());
    }

    /**
     * The placeholder at index 0 keeps the rule that real items start at index 1 and carry their
     * id in front. A null list counts as empty.
     */
    private void carregaSafras() {
        cmbSafra.removeAllItems();
        cmbSafra.addItem("Selecione...");
        List<Safra> safras = DAOSafra.listaTodasSafras();
        for (Safra s : safras == null ? new ArrayList<Safra>() : safras) {
            cmbSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
        }
    }

    /** Contratos ativos do cliente para o material: recepção (tipo 2, também pela fazenda) ou expedição (tipo 1). */
    private void carregaContratos() {
        cmbContrato.removeAllItems();
        cmbContrato.addItem("Selecione...");
        List<ContratoEntregaGrao> contratos = new ArrayList<>();
        if (cmbTipoPesagem.getSelectedIndex() == 1) {
            contratos = DAOContratoEntregaGraos.listaContratosAtivosExpedicao(codigo(jtCodigoCliente), codigo(jtCodigoMaterial));
        } else if (cmbTipoPesagem.getSelectedIndex() == 2) {
            contratos = DAOContratoEntregaGraos.listaContratosAtivosRecepcao(codigo(jtCodigoCliente),
                    codigo(jtCodigoFazenda), codigo(jtCodigoMaterial));
        }
        for (ContratoEntregaGrao c : contratos == null ? new ArrayList<ContratoEntregaGrao>() : contratos) {
            cmbContrato.addItem(c.getIdContrato() + " - " + c.getNumContrato() + " - "
                    + TicketsDePesagem.defineClienteFornecedor(c.getFkComprador()));
        }
    }

    private void carregaTalhoes() {
        cmbTalhao.removeAllItems();
        cmbTalhao.addItem("Selecione...");
        // Uses 0 for a farm or harvest that is not chosen.
        List<Talhao> talhoes = DAOTalhao.listaTalhaoFazendaSafraAtivos(codigo(jtCodigoFazenda), idSelecionado(cmbSafra));
        for (Talhao t : talhoes == null ? new ArrayList<Talhao>() : talhoes) {
            cmbTalhao.addItem(t.getIdTalhao() + " - " + t.getDescricao());
        }
    }

    /**
     * Grava o ticket e imprime o código de barras. Campos obrigatórios: placa, tipo de pesagem,
     * material e cliente/fornecedor; a TAG RFID, quando informada, tem 8 caracteres sem espaços.
     */
    public void gravar() {
        // The plate is normalised before the empty check. Spaces are removed from the RFID before
        // its length is checked, so "AB12 CD34" becomes "AB12CD34" and passes.
        String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());
        String rfId = jtRfId.getText().replaceAll(" ", "");
        String validacao = "";
        if (placa.equals("")) {
            validacao += "Informe a placa!\n";
        }
        if (cmbTipoPesagem.getSelectedIndex() == 0) {
            validacao += "Selecione o tipo de pesagem!\n";
        }
        if (codigo(jtCodigoMaterial) == 0) {
            validacao += "Informe o material!\n";
        }
        if (codigo(jtCodigoCliente) == 0) {
            validacao += "Informe o cliente/fornecedor!\n";
        }
        if (!rfId.equals("") && rfId.length() != 8) {
            validacao += "A TAG RFID deve ter 8 caracteres!\n";
        }
        // All errors are collected and shown in one dialog; nothing is saved when any check fails.
        if (!validacao.equals("")) {
            JOptionPane.showMessageDialog(null, validacao);
            return;
        }

        TicketPesagemAutomatica t = new TicketPesagemAutomatica();
        // Status 0 is the value that exibeTicket shows as ATIVO and that keeps Bloquear enabled.
        t.setStatus(0);
        t.setDataCriacao(new Data().pegaDataAtualParaSalvarBanco());
        t.setIdUsuarioCriacao(Principal.getInstance().usuario.getId());
        t.setPlaca(placa);
        t.setDescricao(jtDescricao.getText());
        // Stored as the combo index, which exibeTicket passes back to setSelectedIndex, so the
        // order of the type options must stay fixed.
        t.setTipoPesagem(cmbTipoPesagem.getSelectedIndex());
        t.setMaterial(codigo(jtCodigoMaterial));
        t.setTransportadora(codigo(jtCodigoTransportadora));
        t.setClienteFornecedor(codigo(jtCodigoCliente));
        t.setFazenda(codigo(jtCodigoFazenda));
        t.setMotorista(codigo(jtCodigoMotorista));
        t.setTipoEmbarque(codigo(jtCodigoEmbarque));
        t.setDeposito(codigo(jtCodigoDeposito));
        // Optional links and combos that are not chosen are saved as 0.
        t.setContrato(idSelecionado(cmbContrato));
        t.setTalhao(idSelecionado(cmbTalhao));
        t.setRfId(rfId);
        t.setFkSafra(idSelecionado(cmbSafra));
        t.setObservacao(jtObservacao.getText());

        // A returned id above 0 counts as success. Otherwise nothing more happens and the form
        // stays editable with its data.
        int id = DAOTicketPesagemAutomatica.salva(t);
        if (id > 0) {
            t.setIdTicketPesagemAutomatica(id);
            GeradorPDF.geraTicketDePesagemAutomatica(t);
            TicketsDePesagemAutomatica.getInstance().listaUltimos50();
            // Reloads the saved ticket, which puts the form in read-only view with printing and
            // blocking enabled.
            exibeTicket(id);
        }
    }

    /** Bloqueia o ticket exibido: a PesagemAutomatica passa a recusá-lo. */
    public void bloquear() {
        DAOTicketPesagemAutomatica.bloqueiaTicket(ticket.getIdTicketPesagemAutomatica());
        TicketsDePesagemAutomatica.getInstance().listaUltimos50();
        // Reloading shows BLOQUEADO and turns Bloquear off, because the status is no longer 0.
        exibeTicket(ticket.getIdTicketPesagemAutomatica());
    }

    private void initComponents() {
        // HIDE_ON_CLOSE keeps the single instance alive, just as the Fechar button hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Ticket de Pesagem Automática");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/bar_code_icone_32.png")));

        // The index of each option is the type value saved and used to filter contracts and
        // materials.
        cmbTipoPesagem.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Selecione...",
            "1 - CARGA (EXPEDIÇÃO)", "2 - DESCARGA (RECEPÇÃO)", "3 - PESAGEM AVULSA"}));
        // Code and description fields are filled only through the recebe* methods, so the user
        // cannot type ids that were never looked up.
        for (JTextField f : new JTextField[]{jtId, jtStatus, jtDataCriacao, jtCodigoMaterial, jtMaterial, jtCodigoCliente,
            jtCliente, jtCodigoFazenda, jtFazenda, jtCodigoTransportadora, jtTransportadora, jtCodigoMotorista,
            jtMotorista, jtCodigoEmbarque, jtEmbarque, jtCodigoDeposito, jtDeposito}) {
            f.setEditable(false);
        }
        jtObservacao.setRows(3);
        jtObservacao.setLineWrap(true);

        // The material search depends on the type, so a type change clears the chosen material and
        // reloads the contracts.
        cmbTipoPesagem.addActionListener(evt -> {
            jtCodigoMaterial.setText("");
            jtMaterial.setText("");
            carregaContratos();
        });
        // The plots are filtered by harvest, so every change of harvest reloads them.
        cmbSafra.addActionListener(evt -> carregaTalhoes());
        btnMaterial.addActionListener(evt -> {
            if (cmbTipoPesagem.getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(null, "Selecione o tipo de pesagem!");
            } else {
                // The selected type index is passed to the material search, which is why a type is
                // required first.
                PesquisaItensPesagem.getInstance().pesquisaMateriaisTPA(cmbTipoPesagem.getSelectedIndex());
            }
        });
        btnCliente.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorTPA());
        btnFazenda.addActionListener(evt -> {
            if (codigo(jtCodigoCliente) == 0) {
                JOptionPane.showMessageDialog(null, "Informe o cliente/fornecedor!");
            } else {
                PesquisaItensPesagem.getInstance().pesquisaPropriedadeTPA(codigo(jtCodigoCliente));
            }
        });
        btnTransportadora.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaTransportadorasTPA());
        btnMotorista.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaMotoristaTPA());
        btnEmbarque.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaTipoEmbarqueTPA());
        btnDeposito.addActionListener(evt -> PesquisaItensPesagem.getInstance().pesquisaDepositosTPA());
        btnNovo.addActionListener(evt -> novoTicket());
        btnGravar.addActionListener(evt -> gravar());
        btnImprimir.addActionListener(evt -> GeradorPDF.geraTicketDePesagemAutomatica(ticket));
        btnBloquear.addActionListener(evt -> {
            if (JOptionPane.showConfirmDialog(null, "Deseja bloquear o ticket de pesagem automática Nº "
                    + ticket.getIdTicketPesagemAutomatica() + "?", "Bloquear", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                bloquear();
            }
        });
        btnFechar.addActionListener(evt -> this.hide());
        btnGravar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Gravar.png")));
        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        btnBloquear.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/cancelar.png")));
        btnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png")));
        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png")));

        // Uma linha por campo: rótulo, campo(s) e, nos campos de pesquisa, o botão da lupa.
        Object[][] linhas = {
            {"Nº:", jtId, jtStatus, jtDataCriacao},
            {"Placa:", jtPlaca, null, null},
            {"Descrição veículo:", jtDescricao, null, null},
            {"Tipo de pesagem:", cmbTipoPesagem, null, null},
            {"Material:", jtCodigoMaterial, jtMaterial, btnMaterial},
            {"Cliente/Fornecedor:", jtCodigoCliente, jtCliente, btnCliente},
            {"Fazenda:", jtCodigoFazenda, jtFazenda, btnFazenda},
            {"Transportadora:", jtCodigoTransportadora, jtTransportadora, btnTransportadora},
            {"Motorista:", jtCodigoMotorista, jtMotorista, btnMotorista},
            {"Tipo embarque:", jtCodigoEmbarque, jtEmbarque, btnEmbarque},
            {"Depósito:", jtCodigoDeposito, jtDeposito, btnDeposito},
            {"Safra:", cmbSafra, null, null},
            {"Contrato:", cmbContrato, null, null},
            {"Talhão:", cmbTalhao, null, null},
            {"TAG RFID:", jtRfId, null, null},
            {"Observação:", new javax.swing.JScrollPane(jtObservacao), null, null}};
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup rotulos = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup campos = layout.createParallelGroup();
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        // Each row puts its label in a right-aligned column and its fields in a second column.
        // Vertically, the row's parts are centred and kept at their preferred height.
        for (Object[] l : linhas) {
            JLabel rotulo = new JLabel((String) l[0]);
            rotulos.addComponent(rotulo);
            GroupLayout.SequentialGroup h = layout.createSequentialGroup();
            GroupLayout.ParallelGroup v = layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(rotulo);
            for (int i = 1; i < 4; i++) {
                if (l[i] == null) {
                    continue;
                }
                JComponent c = (JComponent) l[i];
                // A code field is the first field of a row that also has a description, such as
                // Material; it is fixed at 70 px.
                boolean codigo = i == 1 && l[2] != null;
                // Lookup buttons get the magnifier icon and a fixed width of 30. Other fields have
                // a minimum of 120 and a preferred width of 400, and grow with the frame.
                if (c instanceof JButton) {
                    ((JButton) c).setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/lupa.png")));
                    h.addComponent(c, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE);
                } else {
                    h.addComponent(c, codigo ? 70 : 120, codigo ? 70 : 400, codigo ? 70 : Short.MAX_VALUE);
                }
                v.addComponent(c, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            }
            campos.addGroup(h);
            vertical.addGroup(v);
        }
        // The elastic gap pushes the action buttons to the right edge.
        GroupLayout.SequentialGroup botoes = layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE);
        GroupLayout.ParallelGroup botoesV = layout.createParallelGroup();
        for (JButton b : new JButton[]{btnNovo, btnGravar, btnImprimir, btnBloquear, btnFechar}) {
            botoes.addComponent(b);
            botoesV.addComponent(b);
        }
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup().addGroup(rotulos).addGroup(campos))
                .addGroup(botoes));
        // 14 px separate the last field row from the button row.
        layout.setVerticalGroup(vertical.addGap(14).addGroup(botoesV));
        pack();
    }

    /**
     * Declared with initializers so the components exist before the constructor body runs
     * initComponents.
     */
    JTextField jtId = new JTextField(), jtStatus = new JTextField(), jtDataCriacao = new JTextField();
    JTextField jtPlaca = new JTextField(), jtDescricao = new JTextField(), jtRfId = new JTextField();
    JTextField jtCodigoMaterial = new JTextField(), jtMaterial = new JTextField();
    JTextField jtCodigoCliente = new JTextField(), jtCliente = new JTextField();
    JTextField jtCodigoFazenda = new JTextField(), jtFazenda = new JTextField();
    JTextField jtCodigoTransportadora = new JTextField(), jtTransportadora = new JTextField();
    JTextField jtCodigoMotorista = new JTextField(), jtMotorista = new JTextField();
    JTextField jtCodigoEmbarque = new JTextField(), jtEmbarque = new JTextField();
    JTextField jtCodigoDeposito = new JTextField(), jtDeposito = new JTextField();
    javax.swing.JTextArea jtObservacao = new javax.swing.JTextArea();
    JComboBox<String> cmbTipoPesagem = new JComboBox<>(), cmbSafra = new JComboBox<>();
    JComboBox<String> cmbContrato = new JComboBox<>(), cmbTalhao = new JComboBox<>();
    JButton btnMaterial = new JButton(), btnCliente = new JButton(), btnFazenda = new JButton();
    JButton btnTransportadora = new JButton(), btnMotorista = new JButton(), btnEmbarque = new JButton();
    JButton btnDeposito = new JButton();
    JButton btnNovo = new JButton("Novo"), btnGravar = new JButton("Gravar"), btnImprimir = new JButton("Imprimir");
    JButton btnBloquear = new JButton("Bloquear"), btnFechar = new JButton("Fechar");
}
