/*
 * Lists requested NF-e in a read-only table and offers three independent searches, each of which
 * replaces the whole table through atualizaTabela. A date search widens the chosen days to whole
 * days before querying. A number search shows at most one row, or an empty table with a warning.
 * Each row resolves the category, partner and farm names through further lookups as it is built.
 * Column 0 holds the request id, which the double-click handler passes to CadNFe; with no row
 * sorter installed, the selected row index is also the model index.
 */
package View;

import Control.Data;

import DAO.DAOCategoriaNFe;
import DAO.DAOFazenda;
import DAO.DAONFe;

import Model.NFe;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * NFe › NFe: the requested NF-e, last 50 on opening, or by emission period, NF-e number or request
 * number. Novo opens CadNFe; a double-click shows the request there.
 */
public class NotasFiscaisEletronicas extends javax.swing.JInternalFrame {

    /**
     * Single frame reused by getInstance; HIDE_ON_CLOSE keeps it, and its last search results,
     * alive between openings.
     */
    private static NotasFiscaisEletronicas instance = null;

    JDateChooser jtDataInicial = new JDateChooser();
    JDateChooser jtDataFinal = new JDateChooser();
    JButton btnPesquisarData = new JButton("Pesquisar");
    JTextField jtNumeroNFe = new JTextField(6);
    JButton btnPesquisarNumeroNFe = new JButton("Pesquisar Nº NFe");
    JTextField jtNumeroSolicitacao = new JTextField(6);
    JButton btnPesquisarSolicitacao = new JButton("Pesquisar Nº Solicitação");
    JTable tabelaNFe = new JTable();
    JButton btnNovo = new JButton("Novo");
    JButton btnFechar = new JButton("Fechar");

    public static NotasFiscaisEletronicas getInstance() {
        if (instance == null) {
            instance = new NotasFiscaisEletronicas();
            // The frame is added to the desktop pane only once, on creation; setPosicao depends on
            // this, since it reads getDesktopPane.
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        // Only a dimension larger than the desktop shrinks, to 90% of it. Example: desktop
        // 1000x600 and frame 1100x480 give width 900 (1000 < 1100) and height 480 (600 is not
        // below 480), then location ((1000-900)/2, (600-480)/2) = (50, 60).
        int newWidth = d.width < getSize().width ? (int) (d.width * 0.9) : getSize().width;
        int newHeight = d.height < getSize().height ? (int) (d.height * 0.9) : getSize().height;
        setSize(newWidth, newHeight);
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    public NotasFiscaisEletronicas() {
        setTitle("Notas Fiscais Eletrônicas");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png")));
        jtDataInicial.setPreferredSize(new Dimension(140, 22));
        jtDataFinal.setPreferredSize(new Dimension(140, 22));
        // Both choosers start at today, so Pesquisar without changing them lists today's
        // emissions.
        jtDataInicial.setDate(new Date());
        jtDataFinal.setDate(new Date());

        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new JLabel("Emissão de: "));
        filtros.add(jtDataInicial);
        filtros.add(new JLabel("até: "));
        filtros.add(jtDataFinal);
        filtros.add(btnPesquisarData);
        filtros.add(new JLabel("  Nº NFe: "));
        filtros.add(jtNumeroNFe);
        filtros.add(btnPesquisarNumeroNFe);
        filtros.add(new JLabel("  Nº Solicitação: "));
        filtros.add(jtNumeroSolicitacao);
        filtros.add(btnPesquisarSolicitacao);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnNovo);
        botoes.add(btnFechar);
        getContentPane().add(filtros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabelaNFe), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);

        btnPesquisarData.addActionListener(e -> pesquisarPorData());
        btnPesquisarNumeroNFe.addActionListener(e -> pesquisarPorNumero(jtNumeroNFe, true));
        btnPesquisarSolicitacao.addActionListener(e -> pesquisarPorNumero(jtNumeroSolicitacao, false));
        btnNovo.addActionListener(e -> {
            // The form is reset for a new request before it is shown, and setPosicao runs after
            // setVisible so it sizes the frame that is now displayed.
            CadNFe.getInstance().novaSolicitacao();
            CadNFe.getInstance().setVisible(true);
            CadNFe.getInstance().setPosicao();
        });
        btnFechar.addActionListener(e -> hide());
        tabelaNFe.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // A double-click on empty space leaves the selection at -1, and nothing is opened.
                if (evt.getClickCount() == 2 && tabelaNFe.getSelectedRow() >= 0)
                    CadNFe.getInstance().setVisualizarNFe((Integer) tabelaNFe.getValueAt(tabelaNFe.getSelectedRow(), 0));
            }
        });

        // The last 50 are loaded while the frame is built; the 1100x480 size set next is the
        // starting size that setPosicao may later shrink.
        listaUltimas50();
        setSize(1100, 480);
    }

    public void listaUltimas50() {
        atualizaTabela(DAONFe.listaUltimas50());
    }

    void pesquisarPorData() {
        if (jtDataInicial.getDate() == null || jtDataFinal.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Digite a data inicial e a data final!");
            return;
        }
        // data_hora_emissao holds a time of day: the period runs from 00:00:00 of the first day to
        // 23:59:59 of the last.
        Calendar inicio = Calendar.getInstance(), fim = Calendar.getInstance();
        // setTime copies the chooser's instant into the Calendar, so the hour changes below do not
        // alter the dates shown in the choosers.
        inicio.setTime(jtDataInicial.getDate());
        fim.setTime(jtDataFinal.getDate());
        inicio.set(Calendar.HOUR_OF_DAY, 0);
        inicio.set(Calendar.MINUTE, 0);
        inicio.set(Calendar.SECOND, 0);
        inicio.set(Calendar.MILLISECOND, 0);
        fim.set(Calendar.HOUR_OF_DAY, 23);
        fim.set(Calendar.MINUTE, 59);
        fim.set(Calendar.SECOND, 59);
        fim.set(Calendar.MILLISECOND, 0);
        // The Timestamps come from the default-zone Calendar, so the day boundaries are local
        // midnights.
        atualizaTabela(DAONFe.listaPorData(new Timestamp(inicio.getTimeInMillis()), new Timestamp(fim.getTimeInMillis())));
    }

    void pesquisarPorNumero(JTextField campo, boolean numeroNFe) {
        int numero;
        try {
            // Surrounding blanks are trimmed, but anything else that is not an int (letters, empty
            // text, a value beyond Integer range) shows the prompt and leaves the table unchanged.
            numero = Integer.parseInt(campo.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Digite o número!");
            return;
        }
        // The flag picks the DAO lookup: true searches by NF-e number, false by request number.
        NFe nfe = numeroNFe ? DAONFe.listaNFePorNumeroNFe(numero) : DAONFe.listaNFePorNumeroSolicitacao(numero);
        List<NFe> lista = new ArrayList<>();
        // A returned object whose request id is 0 is treated the same as null, meaning not found.
        if (nfe != null && nfe.getIdNFeSolicitada() != 0)
            lista.add(nfe);
        else
            JOptionPane.showMessageDialog(null, "Nenhuma NFe encontrada com este número!");
        // Runs in both branches, so a failed search clears the previous results.
        atualizaTabela(lista);
    }

    void atualizaTabela(List<NFe> lista) {
        // A new model on every call replaces all earlier rows; the anonymous subclass makes every
        // cell read-only.
        DefaultTableModel model = new DefaultTableModel(null, new String[]{"Nº Solicitação", "Nº NFe", "Categoria", "Tipo",
            "Emissão", "Saída", "Destinatário", "Propriedade", "Transportador", "Placa", "Peso", "Inf. Complementares"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        // A null list leaves the table empty with only headers.
        if (lista != null)
            for (NFe n : lista)
                model.addRow(new Object[]{n.getIdNFeSolicitada(), n.getNumeroNFe(),
                    DAOCategoriaNFe.listaPorID(n.getFkNaturezaOperacao()).getNaturezaOperacao(),
                    CadCategoriasNFe.ENTRADA_SAIDA[n.getTipoNFe() == 0 ? 0 : 1],
                    n.getDataHoraEmissaoNFe() == null ? "" : Data.converteDateParaString(n.getDataHoraEmissaoNFe()),
                    n.getDataHoraSaidaNFe() == null ? "" : Data.converteDateParaString(n.getDataHoraSaidaNFe()),
                    TicketsDePesagem.defineClienteFornecedor(n.getFkDestinatario()),
                    DAOFazenda.listaFazendaPorId(n.getFkPropriedadeDestinatario(), n.getFkDestinatario()).getDenominacao(),
                    n.getFkTransportador() == 0 ? "" : TicketsDePesagem.defineClienteFornecedor(n.getFkTransportador()),
                    n.getPlacaVeiculo(), n.getPesoBruto(), n.getInformacoesComplemetares()});
        tabelaNFe.setModel(model);
        // setModel rebuilds the columns, so the Destinatário width has to be set again after each
        // refresh.
        tabelaNFe.getColumnModel().getColumn(6).setPreferredWidth(200);
    }
}
