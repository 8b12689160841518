/*
 * Builds the report form as a Swing internal frame and turns its filters into the list each PDF
 * report needs. PesquisaItensPesagem calls back the recebeId methods, which store an id, show its
 * name in a read-only field and clear the fields that depend on it (client, then farm, then
 * talhão). Changing the report rebuilds the tipo and status combos through defineOpcoes. "Gerar"
 * runs geraRelatorio, which checks the required filters, reads the period and combos, loads rows
 * through the DAO classes, narrows them in memory with removeIf and passes them to GeradorPDF. The
 * combo index is the case number, so the report list, defineOpcoes and the switch must stay in the
 * same order.
 */
package View;

import Control.CalculaQuebraTecnica;
import Control.CalculaTaxaArmazenagem;
import Control.CalculaTaxaRecepcao;
import Control.Data;
import Control.GeradorPDF;
import Control.UpperCaseDocument;

import DAO.DAOContratoEntregaGraos;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOFazenda;
import DAO.DAOLaudoClassificacao;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOSafra;
import DAO.DAOSaldoResumidoCliente;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOTicketExterno;
import DAO.DAOTransferenciaSaldo;

import Model.ContratoEntregaGrao;
import Model.DocumentoMovimentacaoSaida;
import Model.Fazenda;
import Model.LaudoClassificacao;
import Model.Parceiro;
import Model.Produto;
import Model.SaldoResumidoCliente;
import Model.Safra;
import Model.Ticket;
import Model.TicketExterno;
import Model.TransferenciaSaldo;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Relatórios > Relatórios: one combo with the reports, the filter fields (filled through
 * PesquisaItensPesagem, which calls back the recebeIdX members) and "Gerar". Each report reads the
 * fields it uses; an id left at 0 means all. The constructor only builds the form, because the
 * search dialog creates a throw-away instance on every selection.
 */
public class Relatorios extends javax.swing.JInternalFrame {

    /**
     * The position of each title is the index that defineOpcoes and the switch in geraRelatorio
     * test. Inserting or reordering titles sends reports to the wrong branch. The last two titles,
     * indexes 17 and 18, both fall into the default branch.
     */
    static final String[] RELATORIOS = {"DESCONTOS DA CLASSIFICAÇÃO", "EXTRATO DE MOVIMENTAÇÃO", "MOVIMENTAÇÃO POR MATERIAIS",
        "DETALHADO DE RECEPÇÃO", "QUEBRA TÉCNICA DIÁRIA", "TRANSFERÊNCIAS DE SALDO", "SALDO POR DEPOSITANTE", "MÉDIA PONDERADA",
        "CONTRATOS DE GRÃOS", "TAXA DE ARMAZENAGEM", "PREVISÃO DE FATURAMENTO", "TICKETS EXTERNOS", "MOVIMENTAÇÃO POR SAFRA",
        "PARCEIROS CADASTRADOS", "PRODUTOS CADASTRADOS", "EXTRATO POR FAZENDA", "RESUMO DE PRODUÇÃO E CUSTOS",
        "DOCUMENTOS DE SAÍDA", "DOCUMENTOS DE SAÍDA (DETALHADO)"};

    /**
     * Ids used by the ARMAZÉM group of the form. Each stays 0 until a search picks a value, and 0
     * turns the matching filter off.
     */
    int idMaterial, idClienteFornecedor, idPropriedade, idTalhao, idArmazem, idDepositante;
    /**
     * Ids used by the FAZENDA group, which only the reports at indexes 15 to 18 read.
     */
    int idClienteFornecedorFazenda, idPropriedadeFazenda, idMaterialFazenda, idTalhaoFazenda;

    private static Relatorios instance = null;

    /**
     * Creates the frame once and loads the safra combo only here, so the throw-away instances
     * built by the constructor never query safras. It also adds the frame to the main desktop,
     * which setPosicao depends on.
     */
    public static Relatorios getInstance() {
        if (instance == null) {
            instance = new Relatorios();
            instance.carregaSafras();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Must run after the frame is on a desktop, because getDesktopPane() returns null before that.
     * A dimension larger than the desktop is cut to 90% of it, and the frame is then centred. For
     * example, a 660x640 frame on a 600x800 desktop becomes 540x640 at position (30, 80).
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.90) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.90) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Both dates start at today, and defineOpcoes fills the tipo and status combos for the first
     * report, index 0.
     */
    public Relatorios() {
        initComponents();
        Date agora = new Date();
        jtDataInicial.setDate(agora);
        jtDataFinal.setDate(agora);
        defineOpcoes();
    }

    /**
     * Entry 0 is "TODAS" and every other entry is "id - descrição". idSafra parses that exact
     * format, so both must change together.
     */
    public void carregaSafras() {
        jcSafra.removeAllItems();
        jcSafra.addItem("TODAS");
        for (Safra s : DAOSafra.listaTodasSafras()) {
            jcSafra.addItem(s.getIdSafra() + " - " + s.getDescricao());
        }
    }

    /**
     * Index 0 ("TODAS") and -1 (empty combo) give 0, meaning any safra. Otherwise the text before
     * " -" is read as the id, so "12 - SOJA" gives 12.
     */
    int idSafra() {
        return jcSafra.getSelectedIndex() > 0 ? Integer.parseInt(((String) jcSafra.getSelectedItem()).split(" -")[0]) : 0;
    }

    /** The tipo and status combos hold what the chosen report filters on (index 0 = all). */
    void defineOpcoes() {
        int r = jcRelatorio.getSelectedIndex();
        List<String> tipos = new ArrayList<>(), status = new ArrayList<>();
        if (r == 0 || r == 2 || r == 7 || r == 15) {
            for (int i = 0; i <= 6; i++) {
                tipos.add(TicketsDePesagem.defineTipoPesagem(i));
            }
        }
        if (r == 2) {
            Collections.addAll(status, "TODOS", TicketsDePesagem.defineStatusTicket(0), TicketsDePesagem.defineStatusTicket(1),
                    TicketsDePesagem.defineStatusTicket(2));
        } else if (r == 8) {
            Collections.addAll(tipos, "TODOS", "RECEPÇÃO", "EXPEDIÇÃO");
            Collections.addAll(status, "TODOS", Contratos.defineStatusContrato(0), Contratos.defineStatusContrato(1));
        } else if (r == 13 || r == 14) {
            tipos.add("TODOS");
            for (int i = 1; i <= (r == 13 ? 4 : 5); i++) {
                tipos.add(r == 13 ? Parceiros.defineCategoria(i) : Produtos.defineGrupo(i));
            }
            Collections.addAll(status, "TODOS", "ATIVO", "BLOQUEADO");
        }
        // A new model selects its first item, so switching reports also resets the tipo and status
        // choices. An empty list leaves the index at -1, which geraRelatorio reads as "all".
        jcTipo.setModel(new DefaultComboBoxModel<>(tipos.toArray(new String[0])));
        jcStatus.setModel(new DefaultComboBoxModel<>(status.toArray(new String[0])));
        jcTipo.setEnabled(!tipos.isEmpty());
        jcStatus.setEnabled(!status.isEmpty());
        // The saldo combo only matters to the contracts report (index 8), but it keeps its
        // selection while disabled.
        jcSaldo.setEnabled(r == 8);
    }

    /**
     * Called by the search dialog with the chosen product id. Index 0 of no combo is involved, so
     * 0 only clears the choice through limpaFiltros.
     */
    public void recebeIdMaterial(int id) {
        idMaterial = id;
        jtMaterial.setText(TicketsDePesagem.defineDescMaterial(id));
    }

    /**
     * A new client clears the farm, and through recebeIdPropriedade the talhão too, because the
     * chosen farm was looked up for the previous partner.
     */
    public void recebeIdClienteFornecedor(int id) {
        idClienteFornecedor = id;
        jtCliente.setText(TicketsDePesagem.defineClienteFornecedor(id));
        recebeIdPropriedade(0);
    }

    /** Farms of the armazém group belong to the chosen client, or else to the chosen depositante. */
    int parceiroPropriedade() {
        return idClienteFornecedor != 0 ? idClienteFornecedor : idDepositante;
    }

    public void recebeIdPropriedade(int id) {
        idPropriedade = id;
        // With id 0 nothing is looked up and the field is emptied. Otherwise the farm is read by
        // its id together with its owner, the partner from parceiroPropriedade.
        jtFazenda.setText(id == 0 ? "" : DAOFazenda.listaFazendaPorId(id, parceiroPropriedade()).getDenominacao());
        recebeIdTalhao(0);
    }

    public void recebeIdTalhao(int id) {
        idTalhao = id;
        // The talhão name is looked up by id alone; id 0 just clears the field.
        jtTalhao.setText(id == 0 ? "" : DAOTalhao.listaTalhaoId(id).getDescricao());
    }

    public void recebeIdArmazem(int id) {
        idArmazem = id;
        jtArmazem.setText(TicketsDePesagem.defineClienteFornecedor(id));
    }

    /**
     * The farm is cleared only when no client is chosen, since only then could it belong to the
     * depositante that has just changed.
     */
    public void recebeIdDepositante(int id) {
        idDepositante = id;
        jtDepositante.setText(TicketsDePesagem.defineClienteFornecedor(id));
        if (idClienteFornecedor == 0) {
            recebeIdPropriedade(0);
        }
    }

    /**
     * The FAZENDA group has its own chain: a new client clears its farm, which in turn clears its
     * talhão.
     */
    public void recebeIdClienteFornecedorFazenda(int id) {
        idClienteFornecedorFazenda = id;
        jtClienteFazenda.setText(TicketsDePesagem.defineClienteFornecedor(id));
        recebeIdPropriedadeFazenda(0);
    }

    public void recebeIdPropriedadeFazenda(int id) {
        idPropriedadeFazenda = id;
        // Here the farm is always read with the FAZENDA client as owner, never with the
        // depositante.
        jtFazendaFazenda.setText(id == 0 ? "" : DAOFazenda.listaFazendaPorId(id, idClienteFornecedorFazenda).getDenominacao());
        recebeIdTalhaoFazenda(0);
    }

    public void recebeIdMaterialFazenda(int id) {
        idMaterialFazenda = id;
        jtMaterialFazenda.setText(TicketsDePesagem.defineDescMaterial(id));
    }

    public void recebeIdTalhaoFazenda(int id) {
        idTalhaoFazenda = id;
        jtTalhaoFazenda.setText(id == 0 ? "" : DAOTalhao.listaTalhaoId(id).getDescricao());
    }

    void limpaFiltros() {
        for (JTextField f : new JTextField[]{jtCliente, jtMaterial, jtArmazem, jtDepositante, jtClienteFazenda, jtMaterialFazenda, jtPlaca}) {
            f.setText("");
        }
        idClienteFornecedor = idMaterial = idArmazem = idDepositante = idClienteFornecedorFazenda = idMaterialFazenda = 0;
        recebeIdPropriedade(0);
        recebeIdPropriedadeFazenda(0);
        jcSafra.setSelectedIndex(jcSafra.getItemCount() > 0 ? 0 : -1);
        defineOpcoes();
        jcSaldo.setSelectedIndex(0);
    }

    /** Shows the message and answers true when the condition holds (a required filter left empty). */
    static boolean recusa(boolean condicao, String mensagem) {
        if (condicao) {
            JOptionPane.showMessageDialog(null, mensagem);
        }
        return condicao;
    }

    static String texto(JTextField f) {
        return f.getText().isEmpty() ? "TODOS" : f.getText();
    }

    String textoCombo(JComboBox<String> c) {
        return c.getSelectedIndex() < 0 ? "TODOS" : (String) c.getSelectedItem();
    }

    /** Removes the tickets that do not match (0 = any client, material, farm or type; -1 = any status; "" = any plate). */
    static List<Ticket> filtra(List<Ticket> lista, int cliente, int material, int fazenda, int tipo, int status, String placa) {
        // Works on the list in place and returns that same list, so the DAO must hand back a
        // modifiable list. A row is dropped as soon as any active criterion differs. The plate
        // must be exactly equal to the ticket's plate.
        lista.removeIf(t -> (cliente != 0 && t.getFkClienteFornecedor() != cliente) || (material != 0 && t.getFkMaterial() != material)
                || (fazenda != 0 && t.getFkPropriedade() != fazenda) || (tipo != 0 && t.getTipoPesagem() != tipo)
                || (status >= 0 && t.getStatus() != status) || (!placa.isEmpty() && !placa.equals(t.getPlaca())));
        return lista;
    }

    /** "Gerar": builds the list the chosen report needs from the filters and hands it to GeradorPDF. */
    public void geraRelatorio() {
        // Validates first and returns before any query when a required filter is missing. Each
        // case loads rows through the DAO layer, filters them and calls one GeradorPDF method.
        int r = jcRelatorio.getSelectedIndex();
        // Reports 6, 12, 13, 14 and 15 take no period. For them the date pickers are not checked,
        // di and df are empty strings and both Date values stay null.
        boolean usaPeriodo = r != 6 && r != 12 && r != 13 && r != 14 && r != 15;
        if (recusa(usaPeriodo && (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null),
                "Selecione a data inicial e a data final!")) {
            return;
        }
        // Each date is formatted as text and converted back by Data.converteDataParaPadrãoBanco.
        // The text forms di and df are also passed to reports that take string dates, such as the
        // quebra técnica ones. Case 10 casts the converted values to java.sql.Date, so it relies
        // on the conversion returning that subclass.
        SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy");
        String di = usaPeriodo ? formata.format(jtDataInicial.getDate()) : "";
        String df = usaPeriodo ? formata.format(jtDataFinal.getDate()) : "";
        Date dataInicial, dataFinal;
        try {
            dataInicial = usaPeriodo ? Data.converteDataParaPadrãoBanco(di) : null;
            dataFinal = usaPeriodo ? Data.converteDataParaPadrãoBanco(df) : null;
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
            return;
        }
        int tipo = Math.max(jcTipo.getSelectedIndex(), 0), status = jcStatus.getSelectedIndex() - 1, safra = idSafra();
        // The trimmed plate filters the rows, and textoPlaca is what the header prints.
        String placa = jtPlaca.getText().trim(), textoPlaca = placa.isEmpty() ? "TODAS" : placa;
        String cliente = texto(jtCliente), material = texto(jtMaterial), fazenda = texto(jtFazenda), talhao = texto(jtTalhao);
        boolean semCliente = idClienteFornecedor == 0, semMaterial = idMaterial == 0;
        boolean semClienteFazenda = idClienteFornecedorFazenda == 0, semMaterialFazenda = idMaterialFazenda == 0;

        switch (r) {
            case 0: {
                List<Ticket> lista = DAOTicket.listaEntreDatas(dataInicial, dataFinal);
                // Tickets still waiting for classification carry no discounts yet, so they are
                // removed before the status-0, client, material, type and plate filters are
                // applied.
                lista.removeIf(t -> t.getAguardandoClassificacao() != 0);
                GeradorPDF.geraRelatorioDescontoClassificacao(filtra(lista, idClienteFornecedor, idMaterial, 0, tipo, 0, placa),
                        di, df, textoCombo(jcTipo), cliente, material, textoPlaca);
                break;
            }
            case 1: {
                if (recusa(semCliente || semMaterial, "Selecione o cliente/fornecedor e o material!")) {
                    return;
                }
                // The DAO query already restricts the rows to the client and material. filtra only
                // adds the farm, with status -1 and an empty plate turning those tests off.
                List<Ticket> lista = filtra(DAOTicket.listaEntreDatasPorIdParceiro(dataInicial, dataFinal, idClienteFornecedor, idMaterial),
                        0, 0, idPropriedade, 0, -1, "");
                if (idTalhao != 0) {
                    // The talhão is linked to each ticket separately, so this issues one DAO
                    // lookup per ticket in the period.
                    lista.removeIf(t -> DAOTalhao.buscaPorVinculoTicket(t.getIdTicket()).getIdTalhao() != idTalhao);
                }
                GeradorPDF.geraRelatorioExtratoMovimentacao(lista, di, df, cliente, material, fazenda, talhao);
                break;
            }
            case 2:
                if (recusa(semMaterial, "Selecione o material!")) {
                    return;
                }
                // Only the material is required. Client, weighing type, status and plate narrow
                // the product's movements in memory.
                GeradorPDF.geraRelatorioMovimentacaoPorMateriais(filtra(DAOTicket.listaEntreDatasPorIdProduto(dataInicial, dataFinal, idMaterial),
                        idClienteFornecedor, 0, 0, tipo, status, placa), di, df, material, textoCombo(jcTipo), cliente, textoCombo(jcStatus), textoPlaca);
                break;
            case 3:
                if (recusa(semCliente, "Selecione o cliente/fornecedor!")) {
                    return;
                }
                // Reads only reception tickets of the client. The material is optional here, so
                // idMaterial 0 keeps every product.
                GeradorPDF.geraRelatorioDetalhadoRecepcao(filtra(DAOTicket.listaRecepcaoEntreDatasCliente(dataInicial, dataFinal, idClienteFornecedor),
                        0, idMaterial, 0, 0, -1, ""), di, df, material, cliente);
                break;
            case 4:
                if (recusa(semCliente || semMaterial, "Selecione o cliente/fornecedor e o material!")) {
                    return;
                }
                // The daily quebra values are computed from the text dates and ids, not from a
                // list loaded here.
                GeradorPDF.geraRelatorioQuebraTecnicaDiario(CalculaQuebraTecnica.valorQuebraDiaria(di, df, idMaterial, idClienteFornecedor),
                        di, df, material, cliente);
                break;
            case 5: {
                List<TransferenciaSaldo> lista = DAOTransferenciaSaldo.listaPorData(dataInicial, dataFinal);
                // A transfer matches the client when the client is either the sacado or the
                // cedente.
                lista.removeIf(t -> (idClienteFornecedor != 0 && t.getFkSacado() != idClienteFornecedor && t.getFkCedente() != idClienteFornecedor)
                        || (idMaterial != 0 && t.getFkProduto() != idMaterial));
                GeradorPDF.geraRelatorioTransferenciasSaldo(lista, cliente, material, di, df);
                break;
            }
            case 6: {
                // The balance is read per safra, so a safra is required. The period is ignored for
                // this report.
                if (recusa(safra == 0, "Selecione a safra!")) {
                    return;
                }
                // Without a client, every partner of category 1 is used. Without a material, every
                // grain product is used. One balance query runs per pair, so 3 clients and 2
                // materials mean 6 queries, and pairs whose balance is 0 are left out.
                List<Integer> clientes = new ArrayList<>(), materiais = new ArrayList<>();
                if (semCliente) {
                    DAOParceiro.listaPorCategoria(1).forEach(p -> clientes.add(p.getId()));
                } else {
                    clientes.add(idClienteFornecedor);
                }
                if (semMaterial) {
                    DAOProduto.listaGraos().forEach(p -> materiais.add(p.getIdProduto()));
                } else {
                    materiais.add(idMaterial);
                }
                List<SaldoResumidoCliente> lista = new ArrayList<>();
                for (int c : clientes) {
                    for (int m : materiais) {
                        SaldoResumidoCliente s = new SaldoResumidoCliente();
                        s.setFkCliente(c);
                        s.setFkPropriedade(idPropriedade);
                        s.setFkProduto(m);
                        s.setFkSafra(safra);
                        s.setSaldo(DAOSaldoResumidoCliente.retornaSaldoResumidoCliente(s));
                        if (s.getSaldo() != 0) {
                            lista.add(s);
                        }
                    }
                }
                GeradorPDF.geraRelatorioSaldoDepositante(lista, cliente, material, textoCombo(jcSafra));
                break;
            }
            case 7: {
                if (recusa(semMaterial, "Selecione o material!")) {
                    return;
                }
                // Rows are loaded by date and material, then each laudo's ticket is read to test
                // type and client. That is one ticket lookup per laudo.
                List<LaudoClassificacao> lista = DAOLaudoClassificacao.listaEntreDatasEFkMaterial(dataInicial, dataFinal, idMaterial);
                lista.removeIf(l -> {
                    Ticket t = DAOTicket.pesquisaPorId(l.getFkTicket());
                    return (tipo != 0 && t.getTipoPesagem() != tipo) || (idClienteFornecedor != 0 && t.getFkClienteFornecedor() != idClienteFornecedor);
                });
                GeradorPDF.geraRelatorioMediaPonderada(lista, textoCombo(jcTipo), material, cliente, di, df);
                break;
            }
            case 8: {
                // Saldo index 1 ("COM SALDO A ENTREGAR") keeps contracts whose quantity is still
                // above what was received or shipped. Index 2 keeps the rest.
                int saldo = jcSaldo.getSelectedIndex();
                List<ContratoEntregaGrao> lista = DAOContratoEntregaGraos.listaPorData(dataInicial, dataFinal);
                // The client matches as seller or buyer, but the farm is compared only with the
                // seller's farm. Delivery type 0 maps to tipo 1 and every other value to tipo 2,
                // following the combo built in defineOpcoes.
                lista.removeIf(c -> (idClienteFornecedor != 0 && c.getFkVendedor() != idClienteFornecedor && c.getFkComprador() != idClienteFornecedor)
                        || (idPropriedade != 0 && c.getFkFazendaVendedor() != idPropriedade) || (idMaterial != 0 && c.getFkMaterial() != idMaterial)
                        || (status >= 0 && c.getStatus() != status) || (tipo > 0 && (c.getTipoEntrega() == 0 ? 1 : 2) != tipo)
                        || (saldo == 1 && c.getQuantidadeContrato() <= c.getSaldoRecebidoExpedido())
                        || (saldo == 2 && c.getQuantidadeContrato() > c.getSaldoRecebidoExpedido()));
                GeradorPDF.geraRelatorioContratosGraos(lista, di, df, cliente, fazenda, material, textoCombo(jcStatus), textoCombo(jcTipo),
                        textoCombo(jcSaldo));
                break;
            }
            case 9:
                if (recusa(semCliente || semMaterial, "Selecione o cliente/fornecedor e o material!")) {
                    return;
                }
                // The ticket list is passed unfiltered, together with the ids, for GeradorPDF to
                // compute the storage fee.
                GeradorPDF.geraRelatorioTaxaArmazenagem(DAOTicket.listaEntreDatasPorIdParceiro(dataInicial, dataFinal, idClienteFornecedor, idMaterial),
                        di, df, cliente, material, idClienteFornecedor, idMaterial);
                break;
            case 10: {
                if (recusa(semCliente || semMaterial, "Selecione o cliente/fornecedor e o material!")) {
                    return;
                }
                // Four totals go into the forecast: reception fees summed ticket by ticket, an
                // expedition value, storage for the period and the total quebra técnica.
                double recepcao = 0, kgExpedidos = 0;
                for (Ticket t : filtra(DAOTicket.listaRecepcaoEntreDatasCliente(dataInicial, dataFinal, idClienteFornecedor), 0, idMaterial, 0, 0, -1, "")) {
                    recepcao += CalculaTaxaRecepcao.calculaTaxaRecepcao(t);
                }
                for (Ticket t : DAOTicket.listaEntreDatasPorIdParceiro(dataInicial, dataFinal, idClienteFornecedor, idMaterial)) {
                    // Only tickets of weighing type 1 add their net weight to the expedition
                    // total.
                    kgExpedidos += t.getTipoPesagem() == 1 ? t.getPesoLiquidoTotal() : 0;
                }
                // The expedition value divides the kilograms by 60 and multiplies by the
                // configured expedition rate. For example, 12,000 kg gives 200 times the rate.
                GeradorPDF.geraRelatorioPrevisaoFaturamento(di, df, cliente, material, recepcao,
                        kgExpedidos / 60.0 * Principal.getInstance().configuracoesGerais.getValorTaxaExpedicao(),
                        CalculaTaxaArmazenagem.calculaValorTotalArmazenagem(((java.sql.Date) dataInicial).toLocalDate(),
                                ((java.sql.Date) dataFinal).toLocalDate(), idClienteFornecedor, idMaterial),
                        CalculaQuebraTecnica.valorTotalQuebraDiaria(di, df, idMaterial, idClienteFornecedor));
                break;
            }
            case 11: {
                // Only active external tickets in the period are loaded. Armazém, depositante,
                // farm, safra, talhão and material are all optional and compared in memory.
                List<TicketExterno> lista = DAOTicketExterno.listaEntreDatasAtivos(dataInicial, dataFinal);
                lista.removeIf(t -> (idArmazem != 0 && t.getFkArmazem() != idArmazem) || (idDepositante != 0 && t.getFkDepositante() != idDepositante)
                        || (idPropriedade != 0 && t.getFkFazenda() != idPropriedade) || (safra != 0 && t.getFkSafra() != safra)
                        || (idTalhao != 0 && t.getFkTalhao() != idTalhao) || (idMaterial != 0 && t.getFkMaterial() != idMaterial));
                GeradorPDF.geraRelatorioTicketsExternos(lista, di, df, texto(jtArmazem), texto(jtDepositante), fazenda, textoCombo(jcSafra),
                        talhao, material);
                break;
            }
            case 12:
                if (recusa(semCliente || semMaterial || safra == 0, "Selecione o cliente/fornecedor, o material e a safra!")) {
                    return;
                }
                // Client, material and safra are required, and the query ignores the period.
                GeradorPDF.geraRelatorioMovimentacaoPorSafra(DAOTicket.listaTicketsClienteProdutoSafra(idClienteFornecedor, idMaterial, safra),
                        textoCombo(jcSafra), cliente, material);
                break;
            case 13: {
                List<Parceiro> lista = DAOParceiro.listaTodosParceiros();
                // Status index 1 (ATIVO) gives status 0 and keeps partners with getStatus() == 1.
                // BLOQUEADO gives 1 and keeps those with 0. The tipo index is compared directly
                // with the partner category.
                lista.removeIf(p -> (tipo != 0 && p.getTipoParceiro() != tipo) || (status >= 0 && p.getStatus() != 1 - status));
                GeradorPDF.geraRelatorioParceirosCadastrados(lista, textoCombo(jcTipo), textoCombo(jcStatus));
                break;
            }
            case 14: {
                List<Produto> lista = DAOProduto.listaTodos();
                // Uses the same status inversion as case 13, with the tipo index compared against
                // the product group.
                lista.removeIf(p -> (tipo != 0 && p.getGrupo() != tipo) || (status >= 0 && p.getStatus() != 1 - status));
                GeradorPDF.geraRelatorioProdutosCadastrados(lista, textoCombo(jcTipo), textoCombo(jcStatus));
                break;
            }
            case 15:
                // This report reads only the FAZENDA group and the safra, and the farm is
                // mandatory. The header uses the raw field texts because none of them can be empty
                // here.
                if (recusa(semClienteFazenda || idPropriedadeFazenda == 0 || semMaterialFazenda || safra == 0,
                        "Selecione o cliente, a fazenda, o material e a safra!")) {
                    return;
                }
                GeradorPDF.geraRelatorioExtratoPorFazenda(filtra(DAOTicket.listaTicketsClienteFazendaProdutoSafra(idClienteFornecedorFazenda,
                        idMaterialFazenda, safra, idPropriedadeFazenda), 0, 0, 0, tipo, -1, placa), jtClienteFazenda.getText(),
                        jtFazendaFazenda.getText(), textoCombo(jcSafra), textoCombo(jcTipo), jtMaterialFazenda.getText(), textoPlaca);
                break;
            case 16: {
                if (recusa(semClienteFazenda || semMaterialFazenda || safra == 0, "Selecione o cliente, o material e a safra!")) {
                    return;
                }
                // With no farm chosen, the summary covers every farm of the client. Otherwise it
                // covers the single chosen farm.
                List<Fazenda> fazendas = idPropriedadeFazenda == 0 ? DAOFazenda.listaFazendaParceiro(idClienteFornecedorFazenda)
                        : Collections.singletonList(DAOFazenda.listaFazendaPorId(idPropriedadeFazenda, idClienteFornecedorFazenda));
                // The report method may itself throw ParseException on the text dates. It is
                // reported in the same way as the conversion above.
                try {
                    GeradorPDF.geraRelatorioResumoProducaoCustos(idMaterialFazenda, idClienteFornecedorFazenda, fazendas, di, df, safra);
                } catch (ParseException ex) {
                    JOptionPane.showMessageDialog(null, "Erro ao converter data digitada em data de pesquisa: " + ex);
                }
                break;
            }
            default: {
                // Indexes 17 and 18 both reach this branch, and only the client is required.
                if (recusa(semClienteFazenda, "Selecione o cliente!")) {
                    return;
                }
                // The farm decides which DAO query runs. The talhão is then filtered in memory,
                // with 0 keeping every document.
                List<DocumentoMovimentacaoSaida> lista = idPropriedadeFazenda == 0
                        ? DAODocumentoMovimentacaoSaida.listaDocumentosAtivosClientePorData(dataInicial, dataFinal, idClienteFornecedorFazenda)
                        : DAODocumentoMovimentacaoSaida.listaDocumentosAtivosClienteFazendaPorData(dataInicial, dataFinal, idClienteFornecedorFazenda, idPropriedadeFazenda);
                lista.removeIf(d -> idTalhaoFazenda != 0 && d.getFkTalhao() != idTalhaoFazenda);
                // Index 17 prints the summary; any other index reaching here (18) prints the
                // detailed version.
                if (r == 17) {
                    GeradorPDF.geraRelatorioDocumentosSaida(lista, di, df, jtClienteFazenda.getText(), texto(jtFazendaFazenda), texto(jtTalhaoFazenda));
                } else {
                    GeradorPDF.geraRelatorioDocumentosSaidaDetalhado(lista, di, df, jtClienteFazenda.getText(), texto(jtFazendaFazenda), texto(jtTalhaoFazenda));
                }
            }
        }
    }

    private void initComponents() {
        // Closing only hides the frame, so the singleton and its filters survive until it is shown
        // again. "Fechar" does the same.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Relatórios");

        JPanel campos = new JPanel(new GridBagLayout());
        jcRelatorio.setModel(new DefaultComboBoxModel<>(RELATORIOS));
        // Every change of report rebuilds the tipo and status combos, discarding their previous
        // selection.
        jcRelatorio.addActionListener(evt -> defineOpcoes());
        JPanel periodo = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        jtDataInicial.setDateFormatString("dd/MM/yyyy");
        jtDataFinal.setDateFormatString("dd/MM/yyyy");
        jtDataInicial.setPreferredSize(new Dimension(140, 25));
        jtDataFinal.setPreferredSize(new Dimension(140, 25));
        periodo.add(jtDataInicial);
        periodo.add(new JLabel(" até "));
        periodo.add(jtDataFinal);
        jtPlaca.setDocument(new UpperCaseDocument());
        jcSaldo.setModel(new DefaultComboBoxModel<>(new String[]{"TODOS", "COM SALDO A ENTREGAR", "SEM SALDO A ENTREGAR"}));

        int y = 0;
        linha(campos, y++, "Relatório:", jcRelatorio, null);
        linha(campos, y++, "Período:", periodo, null);
        linha(campos, y++, "Safra:", jcSafra, null);
        linha(campos, y++, "ARMAZÉM", null, null);
        // Each search button opens the dialog, which reports the choice through the matching
        // recebeId method.
        linha(campos, y++, "Cliente/Fornecedor:", jtCliente, () -> PesquisaItensPesagem.getInstance().pesquisaClienteFornecedorRelatorio());
        linha(campos, y++, "Material:", jtMaterial, () -> PesquisaItensPesagem.getInstance().pesquisaTodosProdutos());
        linha(campos, y++, "Fazenda:", jtFazenda, () -> {
            // Farms are searched for the partner from parceiroPropriedade, so at least a client or
            // a depositante must be chosen first.
            if (!recusa(parceiroPropriedade() == 0, "Selecione o cliente/fornecedor ou o depositante!")) {
                PesquisaItensPesagem.getInstance().pesquisaPropriedadeClienteRelatorio(parceiroPropriedade());
            }
        });
        linha(campos, y++, "Talhão:", jtTalhao, () -> {
            // Talhões are listed per farm and safra, so both must be set before the search can
            // open.
            if (!recusa(idPropriedade == 0 || idSafra() == 0, "Selecione a fazenda e a safra!")) {
                PesquisaItensPesagem.getInstance().pesquisaTalhoesRelatorio(idPropriedade, idSafra());
            }
        });
        linha(campos, y++, "Armazém:", jtArmazem, () -> PesquisaItensPesagem.getInstance().pesquisaArmazemRelatorio());
        linha(campos, y++, "Depositante:", jtDepositante, () -> PesquisaItensPesagem.getInstance().pesquisaDepositanteRelatorio());
        linha(campos, y++, "FAZENDA", null, null);
        linha(campos, y++, "Cliente:", jtClienteFazenda, () -> PesquisaItensPesagem.getInstance().pesquisaClientesRelatorioFazenda());
        linha(campos, y++, "Fazenda:", jtFazendaFazenda, () -> {
            // The FAZENDA farm search needs the FAZENDA client, never the depositante.
            if (!recusa(idClienteFornecedorFazenda == 0, "Selecione o cliente!")) {
                PesquisaItensPesagem.getInstance().pesquisaPropriedadeClienteRelatorioFazenda(idClienteFornecedorFazenda);
            }
        });
        linha(campos, y++, "Material:", jtMaterialFazenda, () -> PesquisaItensPesagem.getInstance().pesquisaMateriaisRelatorioFazenda());
        linha(campos, y++, "Talhão:", jtTalhaoFazenda, () -> {
            // Like the ARMAZÉM talhão search, but it uses the FAZENDA farm together with the
            // shared safra combo.
            if (!recusa(idPropriedadeFazenda == 0 || idSafra() == 0, "Selecione a fazenda e a safra!")) {
                PesquisaItensPesagem.getInstance().pesquisaTalhoesRelatorioFazenda(idPropriedadeFazenda, idSafra());
            }
        });
        linha(campos, y++, "OUTROS FILTROS", null, null);
        linha(campos, y++, "Tipo/Categoria:", jcTipo, null);
        linha(campos, y++, "Status:", jcStatus, null);
        linha(campos, y++, "Saldo (contratos):", jcSaldo, null);
        linha(campos, y++, "Placa:", jtPlaca, null);

        JPanel rodape = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Icons are read from the classpath. A missing resource would make getResource return null
        // and fail the ImageIcon construction here.
        JButton btnGerar = new JButton("Gerar", new ImageIcon(getClass().getResource("/Icones/Imprimir.png")));
        btnGerar.addActionListener(evt -> geraRelatorio());
        JButton btnLimpar = new JButton("Limpar Filtros", new ImageIcon(getClass().getResource("/Icones/Novo.png")));
        btnLimpar.addActionListener(evt -> limpaFiltros());
        JButton btnFechar = new JButton("Fechar", new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
        btnFechar.addActionListener(evt -> hide());
        rodape.add(btnGerar);
        rodape.add(btnLimpar);
        rodape.add(btnFechar);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(campos), BorderLayout.CENTER);
        getContentPane().add(rodape, BorderLayout.SOUTH);
        setSize(660, 640);
    }

    /** One form row: label, field (a name field is read-only, filled by the search) and its search button. */
    private void linha(JPanel painel, int y, String rotulo, JComponent campo, Runnable pesquisa) {
        // Only gridy is set, so label, field and button fill the row from left to right through
        // GridBagConstraints' relative gridx. A row with a null field shows only its bold label as
        // a section heading.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(3, 8, 3, 8);
        c.anchor = GridBagConstraints.WEST;
        JLabel label = new JLabel(rotulo);
        label.setFont(new java.awt.Font("Tahoma", 1, 12));
        painel.add(label, c);
        if (campo == null) {
            return;
        }
        // Only the field stretches with the window. The search button is added with no fill and no
        // weight, so it keeps its own size.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        painel.add(campo, c);
        if (pesquisa != null) {
            ((JTextField) campo).setEditable(false);
            JButton botao = new JButton(new ImageIcon(getClass().getResource("/Icones/lupa.png")));
            botao.addActionListener(evt -> pesquisa.run());
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0;
            painel.add(botao, c);
        }
    }

    /**
     * Combos are created empty. initComponents, carregaSafras and defineOpcoes set their models.
     */
    JComboBox<String> jcRelatorio = new JComboBox<>(), jcSafra = new JComboBox<>(), jcTipo = new JComboBox<>();
    JComboBox<String> jcStatus = new JComboBox<>(), jcSaldo = new JComboBox<>();
    JDateChooser jtDataInicial = new JDateChooser(), jtDataFinal = new JDateChooser();
    /**
     * The 30 columns of jtCliente set the preferred width of the shared field column in the grid.
     */
    JTextField jtCliente = new JTextField(30), jtMaterial = new JTextField(), jtFazenda = new JTextField(), jtTalhao = new JTextField();
    JTextField jtArmazem = new JTextField(), jtDepositante = new JTextField(), jtClienteFazenda = new JTextField();
    JTextField jtFazendaFazenda = new JTextField(), jtMaterialFazenda = new JTextField(), jtTalhaoFazenda = new JTextField();
    JTextField jtPlaca = new JTextField();
}
