/*
 * Shows one weighing ticket as a two-column field/value table, built from the ticket and its
 * linked classification report, contract and plot. setVisibleRecebeTicket reloads the ticket by id
 * into the shared ticket field and rebuilds every row. Each action (change observation, reprint,
 * cancel, return to yard) works on that field and then calls setVisibleRecebeTicket again, so the
 * view reflects the database. Cancelling and returning to the yard are allowed only for access
 * group 0.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAOContratoEntregaGraos;
import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOLaudoClassificacao;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOUsuario;

import Model.ContratoEntregaGrao;
import Model.Fazenda;
import Model.LaudoClassificacao;
import Model.Talhao;
import Model.Ticket;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Detalhes de um ticket de pesagem: mostra todos os dados do ticket, do laudo, do contrato e do
 * talhão vinculados; altera a observação, reimprime, cancela e retorna o veículo ao pátio.
 */
public class DetalhesTicket extends javax.swing.JInternalFrame {

    /**
     * Single frame, created on first use by getInstance and added to the main desktop pane.
     */
    private static DetalhesTicket instance = null;

    /**
     * Ticket currently shown, replaced on each reload; the actions read its id and status.
     */
    Ticket ticket = new Ticket();
    /**
     * One model reused for every ticket; rows are cleared before each rebuild.
     */
    final DefaultTableModel model = new DefaultTableModel(null, new String[]{"Campo", "Valor"}) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    };
    final JTextArea jtObservacao = new JTextArea(3, 50);
    final JButton btnAlterarObservacao = new JButton("Alterar Observação");
    final JButton btnReimprimir = new JButton("Reimprimir");
    final JButton btnRetornarPatio = new JButton("Retornar ao Pátio");
    final JButton btnCancelar = new JButton("Cancelar Ticket");
    final JButton btnFechar = new JButton("Fechar");
    /**
     * Up to two decimals with trailing zeros dropped: 1234.5 shows as "1,234.5" and 1200 as
     * "1,200", with grouping by the default locale.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,##0.##");

    public static DetalhesTicket getInstance() {
        if (instance == null) {
            instance = new DetalhesTicket();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Shrinks to 90% of the desktop in any dimension where the frame is larger, then centres it.
     */
    public void setPosicao() {
        Dimension d = this.getDesktopPane().getSize();
        int newWidth = d.width < this.getSize().width ? (int) (d.width * 0.9) : this.getSize().width;
        int newHeight = d.height < this.getSize().height ? (int) (d.height * 0.9) : this.getSize().height;
        this.setSize(newWidth, newHeight);
        this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
    }

    public DetalhesTicket() {
        setTitle("Detalhes do Ticket");
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));

        JTable tabela = new JTable(model);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(180);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(420);
        JScrollPane rolagem = new JScrollPane(tabela);
        rolagem.setPreferredSize(new Dimension(620, 430));
        jtObservacao.setDocument(new UpperCaseDocument());

        JPanel sul = new JPanel(new BorderLayout());
        sul.add(new JLabel("Observação:"), BorderLayout.NORTH);
        sul.add(new JScrollPane(jtObservacao), BorderLayout.CENTER);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnAlterarObservacao);
        botoes.add(btnReimprimir);
        botoes.add(btnRetornarPatio);
        botoes.add(btnCancelar);
        botoes.add(btnFechar);
        sul.add(botoes, BorderLayout.SOUTH);
        getContentPane().add(rolagem, BorderLayout.CENTER);
        getContentPane().add(sul, BorderLayout.SOUTH);

        btnReimprimir.setIcon(new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/Icones/cancelar.png")));
        btnFechar.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnAlterarObservacao.addActionListener(e -> alteraObservacao());
        btnReimprimir.addActionListener(e -> reimprime());
        btnRetornarPatio.addActionListener(e -> retornaPatio());
        btnCancelar.addActionListener(e -> cancela());
        btnFechar.addActionListener(e -> this.hide());
        // Sizes the frame from the 620x430 scroll pane plus the observation panel and buttons.
        pack();
    }

    private void linha(String campo, Object valor) {
        model.addRow(new Object[]{campo, valor});
    }

    private static String codigoNome(int id, String nome) {
        // Ids of 0 or below show blank. The caller computes the name before this check, so its
        // lookup still runs for id 0. Example: (7, "SOJA") gives "7 - SOJA".
        return id > 0 ? id + " - " + nome : "";
    }

    private static String usuario(int id) {
        // User id 0 is printed as administrator without a lookup.
        return id == 0 ? "0 - ADMINISTRADOR" : id + " - " + DAOUsuario.listaUsuarioId(id).getNome();
    }

    private String pesagem(double peso, String data, int idUsuario, int idBalanca) {
        // Example: 15000 kg, user 3, scale 1 gives "15,000 KG - <date> - BALANCEIRO 3 - <name> -
        // BALANÇA 1".
        return df.format(peso) + " KG - " + data + " - BALANCEIRO " + usuario(idUsuario) + " - BALANÇA " + idBalanca;
    }

    private String classificacao(double porcentual, double desconto) {
        // Example: 13.5 and 250 give "13,5 % - DESCONTO 250 KG" or "13.5 % - DESCONTO 250 KG"
        // depending on the locale.
        return df.format(porcentual) + " % - DESCONTO " + df.format(desconto) + " KG";
    }

    public void setVisibleRecebeTicket(int idTicket) {
        ticket = DAOTicket.pesquisaPorId(idTicket);
        Ticket t = ticket;
        // Clears the previous ticket's rows before adding the new ones.
        model.setRowCount(0);
        linha("Nº Ticket", t.getIdTicket());
        linha("Status", TicketsDePesagem.defineStatusTicket(t.getStatus()));
        linha("Tipo de Pesagem", TicketsDePesagem.defineTipoPesagem(t.getTipoPesagem()));
        linha("Placa", t.getPlaca());
        linha("Descrição do Veículo", t.getDescricaoVeiculo());
        linha("Material", codigoNome(t.getFkMaterial(), TicketsDePesagem.defineDescMaterial(t.getFkMaterial())));
        linha("Cliente/Fornecedor", codigoNome(t.getFkClienteFornecedor(), TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor())));
        Fazenda f = DAOFazenda.listaFazendaPorId(t.getFkPropriedade(), t.getFkClienteFornecedor());
        // The farm lookup may return null, and then only the name is left blank.
        linha("Propriedade", codigoNome(t.getFkPropriedade(), f == null ? "" : f.getDenominacao()));
        linha("Motorista", codigoNome(t.getFkMotorita(), TicketsDePesagem.defineClienteFornecedor(t.getFkMotorita())));
        linha("Transportadora", codigoNome(t.getFkTransportadora(), TicketsDePesagem.defineClienteFornecedor(t.getFkTransportadora())));
        linha("Embarque/Desembarque", codigoNome(t.getFkTipoEmbarque(), DAOEmbarqueDesembarque.listaPorId(t.getFkTipoEmbarque()).getDescricao()));
        linha("Depósito", codigoNome(t.getFkDeposito(), DAODeposito.listaPorID(t.getFkDeposito()).getDescricao()));
        linha("NF Transporte", t.getNFTransporte());
        linha("Safra", codigoNome(t.getFkSafra(), DAOSafra.listaSafraId(t.getFkSafra()).getDescricao()));
        linha("1ª Pesagem", pesagem(t.getPesoEntrada(), t.getDataPesagemEntrada(), t.getIdUsuarioPesoEntrada(), t.getIdBalancaPesoEntrada()));
        // Status 1 is a ticket still waiting for its second weighing, so there is no exit weight
        // to show yet.
        linha("2ª Pesagem", t.getStatus() == 1 ? "AGUARDANDO" : pesagem(t.getPesoSaida(), t.getDataPesagemSaida(), t.getIdUsuarioPesoSaida(), t.getIdBalancaPesoSaida()));
        linha("Pesagem Manual", t.getPesagemManual() == 1 ? "SIM" : "NÃO");
        linha("Aguardando Classificação", t.getAguardandoClassificacao() == 1 ? "SIM" : "NÃO");
        linha("Nº de Impressões", t.getNumeroImpressoes());
        linha("Peso Parcial (kg)", df.format(t.getPesoParcial()));
        linha("Descontos (kg)", df.format(t.getTotalDescontos()));
        linha("Peso Líquido (kg)", df.format(t.getPesoLiquidoTotal()));
        linha("Ticket Repartido", t.getTicketRepartido() == 1 ? "SIM - DESCONTO " + df.format(t.getPesoDescontoReparticao()) + " KG" : "NÃO");

        // The all-statuses lookup keeps a cancelled report (status 2) visible, marked as
        // CANCELADO.
        LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicketTodosStatus(idTicket);
        if (l != null && l.getIdLaudo() > 0) {
            linha("Laudo de Classificação", l.getIdLaudo() + (l.getStatus() == 2 ? " - CANCELADO" : ""));
            linha("Umidade", classificacao(l.getPorcentualUmidade(), l.getDescontoUmidade()));
            linha("Impureza", classificacao(l.getPorcentualImpureza(), l.getDescontoImpureza()));
            linha("Verdes", classificacao(l.getPorcentualVerdes(), l.getDescontoVerdes()));
            linha("Quebrados", classificacao(l.getPorcentualQuebrados(), l.getDescontoQuebrados()));
            linha("Carunchados", classificacao(l.getPorcentualCarunchados(), l.getDescontoCarunchados()));
            linha("Queimados", classificacao(l.getPorcentualQueimados(), l.getDescontoQueimados()));
            linha("Ardidos", classificacao(l.getPorcentualArdidos(), l.getDescontoArdidos()));
            linha("Mofados", classificacao(l.getPorcentualMofados(), l.getDescontoMofados()));
            linha("Total Avariados", classificacao(l.getPorcentualTotalAvariados(), l.getDescontoTotalAvariados()));
        }
        // The contract and plot rows are added only when a link with an id above 0 exists.
        ContratoEntregaGrao c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(idTicket);
        if (c != null && c.getIdContrato() > 0) {
            linha("Contrato", c.getIdContrato() + " - " + c.getNumContrato());
        }
        Talhao vinculo = DAOTalhao.buscaPorVinculoTicket(idTicket);
        if (vinculo != null && vinculo.getIdTalhao() > 0) {
            linha("Talhão", vinculo.getIdTalhao() + " - " + DAOTalhao.listaTalhaoId(vinculo.getIdTalhao()).getDescricao());
        }
        jtObservacao.setText(t.getObservacao());
        setVisible(true);
    }

    void alteraObservacao() {
        // Saves the edited text, then reloads so the table and the field show what was stored.
        DAOTicket.alterarObservacaoTicket(jtObservacao.getText(), ticket.getIdTicket());
        JOptionPane.showMessageDialog(null, "Observação alterada!");
        setVisibleRecebeTicket(ticket.getIdTicket());
    }

    //reimpressão: um ticket cancelado sai com o carimbo de cancelado (GeradorPDF.ticketCancelado)
    void reimprime() {
        // Rereads the ticket from the database so the print uses current data. An empty report is
        // passed when none exists.
        Ticket t = DAOTicket.pesquisaPorId(ticket.getIdTicket());
        LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicketTodosStatus(t.getIdTicket());
        Pesagem.imprimeTicket(t, l == null ? new LaudoClassificacao() : l);
        setVisibleRecebeTicket(t.getIdTicket());
    }

    void cancela() {
        // Checks run in order: administrator group, not already cancelled (status 2), then a
        // non-blank reason.
        if (Principal.getInstance().usuario.getGrupoAcesso() != 0) {
            JOptionPane.showMessageDialog(null, "Somente o administrador pode cancelar tickets!");
            return;
        }
        if (ticket.getStatus() == 2) {
            JOptionPane.showMessageDialog(null, "Este ticket já está cancelado!");
            return;
        }
        String motivo = JOptionPane.showInputDialog(null, "Motivo do cancelamento do ticket Nº " + ticket.getIdTicket() + ":");
        // null means the input dialog was dismissed; blank reasons are refused too.
        if (motivo == null || motivo.trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Informe o motivo do cancelamento!");
            return;
        }
        //o peso ja somado ao contrato volta ao saldo do contrato
        ContratoEntregaGrao c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(ticket.getIdTicket());
        if (c != null && c.getIdContrato() > 0) {
            // The contract link is removed before the ticket is cancelled.
            DAOContratoEntregaGraos.excluiVinculoTicketCOntrato(ticket, c.getIdContrato());
        }
        // The reason goes on a new line after any existing observation, for example "OBS" then
        // "CANCELADO: MOTIVO".
        String observacao = ticket.getObservacao() == null || ticket.getObservacao().equals("") ? "" : ticket.getObservacao() + "\n";
        DAOTicket.cancelarTicket(ticket.getIdTicket(), observacao + "CANCELADO: " + motivo.toUpperCase());
        JOptionPane.showMessageDialog(null, "Ticket Nº " + ticket.getIdTicket() + " cancelado!");
        // Refreshes the ticket list, then this view.
        TicketsDePesagem.getInstance().listaUltimos50Tickets();
        setVisibleRecebeTicket(ticket.getIdTicket());
    }

    void retornaPatio() {
        if (Principal.getInstance().usuario.getGrupoAcesso() != 0) {
            JOptionPane.showMessageDialog(null, "Somente o administrador pode retornar veículos ao pátio!");
            return;
        }
        // Only status 0 (completed) tickets can go back to the yard.
        if (ticket.getStatus() != 0) {
            JOptionPane.showMessageDialog(null, "Somente tickets concluídos podem retornar ao pátio!");
            return;
        }
        if (JOptionPane.showConfirmDialog(null, "Retornar o veículo do ticket Nº " + ticket.getIdTicket() + " ao pátio?\nA 2ª pesagem e os descontos serão desfeitos.",
                "Atenção", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        //o peso liquido ja somado ao contrato e estornado; a nova 2ª pesagem soma de novo
        ContratoEntregaGrao c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(ticket.getIdTicket());
        if (c != null && c.getIdContrato() > 0) {
            // Subtracts the net weight held in the loaded ticket from the contract's delivered
            // balance.
            DAOContratoEntregaGraos.estornaSaldoRecebidoExpedido(ticket.getPesoLiquidoTotal(), c.getIdContrato());
        }
        // A report id of 0 is passed when the ticket has no report.
        LaudoClassificacao l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicket(ticket.getIdTicket());
        retornaVeiculoPatio(ticket.getIdTicket(), l == null ? 0 : l.getIdLaudo());
        JOptionPane.showMessageDialog(null, "Veículo retornado ao pátio!\nFaça a 2ª pesagem novamente.");
        TicketsDePesagem.getInstance().listaUltimos50Tickets();
        setVisibleRecebeTicket(ticket.getIdTicket());
    }

    /**
     * Desfaz a 2ª pesagem do ticket (volta a aguardar saída) e zera os descontos do laudo. Sem
     * diálogos: também é chamado pela pesagem automática quando o peso líquido fica zerado.
     */
    public void retornaVeiculoPatio(int idTicket, int idLaudo) {
        // Runs the ticket change first and then the report change, each through a new DAO
        // instance.
        new DAOTicket().retornaPatio(idTicket);
        new DAOLaudoClassificacao().retornaPatio(idLaudo);
    }
}
