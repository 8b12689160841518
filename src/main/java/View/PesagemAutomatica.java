/*
 * Lets a vehicle be weighed from a pre-registered automatic-weighing record, selected either by a
 * code typed in the ticket-id field or by an RFID tag. montaTicketGrava turns the value in
 * jtPesoBalanca into one of two things: the exit weighing of the ticket already open for the
 * record's plate, or the entry weighing of a new ticket. That value is written by
 * recebeDadosPortaSerial, or typed by hand when no scale is connected; in that case btnGravar
 * finishes the save with the record kept in ticketTPAGlobal. The pesoZero flag is shared state:
 * each successful save clears it, and only a zero in the weight field sets it again. Results show
 * in the status field, and voltaStatusAguardando resets the screen 10 seconds later.
 */
package View;

import Control.CalculaDescontosClassificacaoPesagem;
import Control.Data;
import Control.GeradorPDF;
import Control.GeradorTicketMatricial;
import Control.SerialComm;
import Control.SerialCommRFID;

import DAO.DAOBalanca;
import DAO.DAOContratoEntregaGraos;
import DAO.DAOGrao;
import DAO.DAOLaudoClassificacao;
import DAO.DAOProduto;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOTicketPesagemAutomatica;

import Model.Balanca;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.Produto;
import Model.Ticket;
import Model.TicketPesagemAutomatica;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Desktop internal frame used as one shared instance. The constructor calls initComponents, which
 * creates the Swing fields declared further down, before any of them is touched.
 */
public class PesagemAutomatica extends javax.swing.JInternalFrame {

    /**
     * Record chosen by the last Enter in the ticket-id field when the scale is not connected;
     * btnGravar saves with it. Every key press in that field replaces it with a fresh empty
     * record. Its id is therefore positive only after a valid code was confirmed with Enter.
     */
    TicketPesagemAutomatica ticketTPAGlobal = new TicketPesagemAutomatica();
    /**
     * One RFID channel for the frame's lifetime. verificaBalancaConectada starts it. The save
     * paths answer through it, with enviaResposta(1) on success or enviaResposta(0) on a refused
     * weighing, whenever getUtilizaTAG() is 1.
     */
    SerialCommRFID serialRfid = new SerialCommRFID();
    /**
     * Zero-scale gate read at the start of montaTicketGrava; a value of 0 refuses the save with
     * "ZERAR A BALANÇA!". It starts at 1 and each successful save sets it to 0. The weight-field
     * listener sets it back to 1 when the field holds a value that parses to 0, such as "0" or
     * "00000".
     */
    int pesoZero = 1;
    
    /**
     * Filled lazily by getInstance. The frame hides instead of disposing on close, so this one
     * object is reused for the whole session.
     */
    private static PesagemAutomatica instance = null;

    /**
     * Creates the frame on the first call and adds it to the main window's desktop pane only then.
     * Later calls return the same frame without adding it again.
     */
    public static PesagemAutomatica getInstance() {
        if (instance == null) {
            instance = new PesagemAutomatica();
            Principal.getInstance().getDesktopPane().add(instance);
        }
        return instance;
    }

    /**
     * Fits the frame to the desktop when getAbrirTelaPesagemAutomaticaIniciar() is 0, and
     * maximizes it otherwise. It reads getDesktopPane(), so it must run after getInstance has
     * added the frame to the desktop.
     */
    public void setPosicao() throws PropertyVetoException {

        //ajusta o tamanho ao desktop ou maximiza, conforme configuracoesLocais
        if (Principal.getInstance().configuracoesLocais.getAbrirTelaPesagemAutomaticaIniciar() == 0) {
            // Each dimension is shrunk only when the desktop is smaller than the frame, and then
            // to 99% of the desktop. Example: a desktop 1000 wide with a wider frame gives
            // (int)(1000 * 0.99) = 990, and centring puts x at (1000 - 990) / 2 = 5.
            Dimension d = this.getDesktopPane().getSize();

            int newWidth = 0;
            int newHeight = 0;

            //width
            if (d.width < this.getSize().width) {
                double calculo = d.width * 0.99;
                newWidth = (int) calculo;
                // A narrow desktop also lowers the status font from the 85 points set in
                // initComponents to 70.
                jtStatusPesagem.setFont(jtStatusPesagem.getFont().deriveFont(70f));

            } else {
                newWidth = this.getSize().width;
            }

            //height
            if (d.height < this.getSize().height) {
                double calculo = d.height * 0.99;
                newHeight = (int) calculo;
            } else {
                newHeight = this.getSize().height;
            }

            this.setSize(newWidth, newHeight);
            // Centring uses the size just applied. When the frame was not shrunk, the offsets are
            // half of the spare desktop space on each axis.
            this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);
        } else {
            // Makes the frame maximizable and then maximizes it. A veto from setMaximum leaves the
            // method as the declared PropertyVetoException.
            this.getInstance().setMaximizable(true);
            this.getInstance().setMaximum(true);
        }
    }

    //contrutor da classe
    public PesagemAutomatica() {
        // initComponents creates every component, so it has to run before the settings below.
        initComponents();
        jtPesoBalanca.setHorizontalAlignment(JTextField.CENTER);
        jtStatusPesagem.setHorizontalAlignment(JTextField.CENTER);
        jtStatusPesagem.setEditable(false);
        // Blue with "AGUARDANDO PESAGEM..." is the idle state that voltaStatusAguardando and
        // btnFechar restore.
        jtStatusPesagem.setBackground(Color.BLUE);
        jtStatusPesagem.setText("AGUARDANDO PESAGEM...");
        // A focus request on a frame that is not yet shown may not take effect, so
        // setAtivaPesagemAutomatica requests it again after showing the frame.
        jtIdTicketPesagemAutomatica.requestFocus();
        //configuracao que muda o layout de acordo com a utilizacao da balanca
        if (Principal.getInstance().configuracoesLocais.getBalancaConectada() == 0) {
            // Gravar is shown only when readings are typed by hand (getBalancaConectada() == 0).
            // With a connected scale, the Enter handler saves directly.
            btnGravar.setVisible(true);
        } else {
            btnGravar.setVisible(false);
        }
        
        // Only recebeDadosTagRfid writes to this field, and voltaStatusAguardando clears it.
        jtTagRfid.setEditable(false);

         // The listener is attached after initComponents has set the "000000" text, so that
         // initial text never reaches it; pesoZero starts at 1 anyway. Later setText calls on the
         // weight field pass through insertUpdate or removeUpdate. This includes the padded
         // readings from recebeDadosPortaSerial and the "0" from verificaBalancaConectada.
         jtPesoBalanca.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                // An empty field is skipped before parseInt. A reading such as "00000" parses to 0
                // and reopens the save gate. Nonzero readings leave pesoZero unchanged, so a
                // closed gate stays closed until the display returns to zero.
                if (!jtPesoBalanca.getText().equals("")) {
                    if (Integer.parseInt(jtPesoBalanca.getText()) == 0) {
                        pesoZero = 1;
                        System.out.println("validou na insert update");
                    }
                }
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                // Same rule for deletions, so deleting digits by hand until the field reads "0"
                // also reopens the gate.
                if (!jtPesoBalanca.getText().equals("")) {
                    if (Integer.parseInt(jtPesoBalanca.getText()) == 0) {
                        pesoZero = 1;
                        System.out.println("validou na remove update");
                    }
                }
            }
        });

        
    }

    /**
     * Shows the singleton before sizing it, because setPosicao reads the desktop size. Focus goes
     * to the ticket-id field last, so a code can be entered at once.
     */
    public void setAtivaPesagemAutomatica() throws PropertyVetoException {
        PesagemAutomatica.getInstance().setVisible(true);
        PesagemAutomatica.getInstance().setPosicao();
        jtIdTicketPesagemAutomatica.requestFocus();
    }
    
      /**
       * Starts the reading sources. With a connected scale, the weight field becomes read-only and
       * is set to "0"; this fires the listener and sets pesoZero to 1. A SerialComm is then
       * started. Without a scale, the field stays editable for typing. The RFID reader is started
       * separately whenever getUtilizaTAG() is 1.
       */
      public void verificaBalancaConectada() throws PortInUseException, IOException, UnsupportedCommOperationException {
        //configuracao que muda o layout de acordo com a utilizacao da balanca
        if (Principal.getInstance().configuracoesLocais.getBalancaConectada() == 0) {
            jtPesoBalanca.setEditable(true);
        } else {
            jtPesoBalanca.setEditable(false);
            jtPesoBalanca.setText("0");
            SerialComm serial = new SerialComm();
            serial.execute();
        }
        
         if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1){
            serialRfid.execute();
        }
        
    }

      int bitParada = 1;
      String pesoFinal = "";

    
    private JButton btnFechar;
    private JButton btnGravar;
    private JLabel jLabel1;
    private JTextField jtIdTicketPesagemAutomatica;
    private JTextField jtPesoBalanca;
    private JTextField jtStatusPesagem;
    private JPanel painelStatus;
    private JLabel lbTagRfid;
    private JTextField jtTagRfid;
    
  
    /**
     * Normalises a scale reading before showing it. The value "!0" is ignored, and the field keeps
     * its last reading. Values of one to four characters are left-padded with zeros to five, e.g.
     * "7" → "00007" and "1234" → "01234". Five or more characters get one leading zero: "12345" →
     * "012345". An empty string falls to the default case and becomes "0". Each padded value
     * parses back to the same number in montaTicketGrava.
     */
    public void recebeDadosPortaSerial(String result) {

        if (!result.equals("!0")) {

            int tam = result.length();
            switch (tam) {
                case 1:
                    result = "0000" + result;
                    break;
                case 2:
                    result = "000" + result;
                    break;
                case 3:
                    result = "00" + result;
                    break;
                case 4:
                    result = "0" + result;
                    break;
                default:
                    result = "0" + result;
                    break;
            }

            jtPesoBalanca.setText(result);
        }
    }

      /**
       * Handles one RFID read. It looks up the automatic-weighing record for the tag and saves it
       * through montaTicketGrava. The read must hold at least 8 non-space characters, otherwise
       * substring throws StringIndexOutOfBoundsException before any lookup. SQLExceptions from the
       * lookup or the save reach the caller of this method.
       */
      public void recebeDadosTagRfid(String result) throws SQLException {
        
        // Appends instead of replacing, so several reads before the next reset pile up in the
        // field until voltaStatusAguardando clears it.
        jtTagRfid.setText(jtTagRfid.getText()+ result);
        
        //remove os espacos e usa os 8 primeiros caracteres como tag
        String tag = result.replaceAll(" ", "");
        // Example: a read of "AB 12 CD 34 EF" becomes "AB12CD34EF" and then the tag "AB12CD34".
        tag = tag.substring(0, 8);
                    
        TicketPesagemAutomatica t = new TicketPesagemAutomatica();
          
        // A null result and a record with an id of 0 or less both end in "RFID INVÁLIDO!" and
        // answer 0 to the reader.
        t = DAOTicketPesagemAutomatica.listaTAGPorRFID(tag);

        if (t != null){
            if (t.getIdTicketPesagemAutomatica() > 0){

            montaTicketGrava(t);
            } else{
                if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                    serialRfid.enviaResposta(0);
                }
                jtStatusPesagem.setBackground(Color.RED);
                jtStatusPesagem.setText("RFID INVÁLIDO!");
                voltaStatusAguardando(10000);
            }
            
        } else{
            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                serialRfid.enviaResposta(0);
            }
            jtStatusPesagem.setBackground(Color.RED);
            jtStatusPesagem.setText("RFID INVÁLIDO!");
            voltaStatusAguardando(10000);
        }



    }

    
    
/**
 * Puts the status panel back to "AGUARDANDO PESAGEM..." after tempo milliseconds and clears the
 * tag and ticket-id fields. Each call creates a new Timer with its own thread, which is cancelled
 * once its task has run.
 */
public void voltaStatusAguardando(int tempo) {
        final Timer timer;
        timer = new Timer();
        TimerTask tarefa = new TimerTask() {

            public void run() {
                // Cancelling first lets the timer's thread end after this single run; the
                // statements below still execute.
                timer.cancel();
                try {
                    // These updates run on the Timer's own thread. Timers from earlier outcomes
                    // are not cancelled, so with two outcomes 3 s apart the screen resets 10 s
                    // after the first one.
                    jtStatusPesagem.setBackground(Color.BLUE);
                    jtStatusPesagem.setText("AGUARDANDO PESAGEM...");
                    
                   
                    
                    jtTagRfid.setText("");
                    jtIdTicketPesagemAutomatica.setText("");
                    jtIdTicketPesagemAutomatica.requestFocus();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The task runs once after tempo ms (10000 ms = 10 s at every call site).
        timer.schedule(tarefa, tempo);
    }


 /**
  * Saves one weighing for the record ticketTPA. It asks for the ticket that is waiting for its
  * exit weighing on the record's plate. A ticket with a positive id gets its exit weight.
  * Otherwise the returned object is filled from ticketTPA and saved as a new entry weighing. The
  * weight is always read from jtPesoBalanca and must be a positive integer. The Enter handler and
  * btnGravar catch SQLException and runtime exceptions thrown from here and show "ERRO AO
  * GRAVAR!".
  */
 public void montaTicketGrava(TicketPesagemAutomatica ticketTPA) throws SQLException {
    
    Ticket ticket = new Ticket();
    Grao grao = new Grao();

    DAOTicket daoTicket = new DAOTicket();
    // The id of the returned ticket picks the branch below: positive means exit weighing, anything
    // else means entry weighing.
    ticket = daoTicket.listaTicketAguardandoPesagemSaida(ticketTPA.getPlaca());
    
     // The discount branches load grao again before they use it.
     grao = DAOGrao.listaGraoId(ticket.getFkMaterial());

   System.out.println("peso zero: " + pesoZero);
   
    // Checked before any other validation, so both entry and exit weighings are refused until the
    // scale has read zero since the last successful save. Example: truck A saved at 15000 sets
    // pesoZero to 0. Truck B read at 14800 before the field ever showed 0 gets "ZERAR A BALANÇA!".
    if (pesoZero == 0){
            
            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                serialRfid.enviaResposta(0);
            }
            jtStatusPesagem.setBackground(Color.RED);
            jtStatusPesagem.setText("ZERAR A BALANÇA!");
            voltaStatusAguardando(10000);
            return;
    }
     
        if (ticket != null){
             if (ticket.getIdTicket() > 0){

            // Exit weighing: the field must be non-empty and parse above 0, otherwise "PESO
            // INVÁLIDO!" is shown and the reader gets 0.
            if (!jtPesoBalanca.getText().equals("")) {
                if (Integer.parseInt(jtPesoBalanca.getText()) > 0) {

                    // Type 1 expects the vehicle to be heavier on exit. With an entry of 15000, an
                    // exit of 15000 or less is refused.
                    if (ticket.getTipoPesagem() == 1) {
                        if (Integer.parseInt(jtPesoBalanca.getText()) <= ticket.getPesoEntrada()) {
                            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                serialRfid.enviaResposta(0);
                            }
                            jtStatusPesagem.setBackground(Color.RED);
                            jtStatusPesagem.setText("PESO INVÁLIDO!");
                            voltaStatusAguardando(10000);

                            return;
                        }
                    } else if (ticket.getTipoPesagem() == 2) {
                        // Type 2 expects the vehicle to be lighter on exit. With an entry of
                        // 45000, an exit of 45000 or more is refused, and lighter exits then go
                        // through the tare check. Other types skip both checks.
                        if (Integer.parseInt(jtPesoBalanca.getText()) >= ticket.getPesoEntrada()) {
                            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                serialRfid.enviaResposta(0);
                            }
                            jtStatusPesagem.setBackground(Color.RED);
                            jtStatusPesagem.setText("PESO INVÁLIDO!");
                            voltaStatusAguardando(10000);

                            return;

                        } else {
                            double tara = 0;
                            // A tare of 0 or less from the plate lookup skips the tolerance check
                            // entirely.
                            tara = DAOTicket.retornaTaraCaminhaoPorPlaca(ticketTPA.getPlaca());

                            //calcula a tara, com uma tolerancia de 15%
                            if (tara > 0.00) {
                                //calcula 15%
                                double pesoBalanca = Double.parseDouble(jtPesoBalanca.getText());
                                // Band example: an exit reading of 14000 gives 11900 to 16100. A
                                // recorded tare of 12000 passes; 11000 gets "VERIFIQUE A TARA!".
                                double porcentagemMenos = pesoBalanca - (pesoBalanca * 0.15);
                                double porcentagemMais = pesoBalanca + (pesoBalanca * 0.15);
                                if (tara < porcentagemMenos || tara > porcentagemMais) {
                                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                        serialRfid.enviaResposta(0);
                                    }
                                    jtStatusPesagem.setBackground(Color.RED);
                                    jtStatusPesagem.setText("VERIFIQUE A TARA!");
                                    voltaStatusAguardando(10000);
                                    return;
                                }
                            }
                        }

                    }
                    // The product is looked up with the same fkMaterial id used for the grain. Its
                    // group decides whether the ticket is finished now or goes through a
                    // classification report.
                    Produto pr = new Produto();
                    DAOProduto dp = new DAOProduto();
                    pr = dp.listaProdutoId(ticket.getFkMaterial());
                    //produto do grupo 1 (exceto pesagem tipo 3) fica aguardando classificacao
                    if (pr.getGrupo() == 1 && ticket.getTipoPesagem() != 3) {
                        ticket.setAguardandoClassificacao(1);
                    } else {
                        ticket.setAguardandoClassificacao(0);
                    }

                    // The padded field text parses to the plain number, e.g. "012345" → 12345.
                    ticket.setPesoSaida(Integer.parseInt(jtPesoBalanca.getText()));
                    // The user id comes from the logged-in session and the scale id from the local
                    // configuration. Status 0 and a print count of 0 are stored together with the
                    // exit weight.
                    ticket.setIdUsuarioPesoSaida(Principal.getInstance().usuario.getId());
                    ticket.setIdBalancaPesoSaida(Principal.getInstance().configuracoesLocais.getIdBalanca());
                    ticket.setStatus(0);
                    ticket.setNumeroImpressoes(0);

                    Date agora = new Date();
                    // Stored as text in the same "dd/MM/yyyy HH:mm:ss" form used for the entry
                    // date.
                    SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    ticket.setDataPesagemSaida(formata.format(agora));
                    // Adds the automatic-weighing number on a new line after the record's
                    // observation, so the ticket shows which record closed it.
                    ticket.setObservacao(ticketTPA.getObservacao() + "\nTICKET DE PESAGEM AUTOMÁTICA Nº " + ticketTPA.getIdTicketPesagemAutomatica());
                    // The exit data is saved before any net-weight or discount work. If a later
                    // step fails, the ticket keeps its exit weight.
                    DAOTicket.gravaPesagemSaida(ticket);

                    //produto que nao e do grupo 1 (ou pesagem tipo 3) e finalizado sem classificacao
                    if (pr.getGrupo() != 1 || ticket.getTipoPesagem() == 3) {
                        double pesoLiquidoParcial;
                        // Net weight is the absolute difference in either direction. Entry 30000
                        // with exit 12000 gives 18000, entry 12000 with exit 30000 also gives
                        // 18000, and equal weights give 0.
                        if (ticket.getPesoEntrada() > ticket.getPesoSaida()) {
                            pesoLiquidoParcial = Math.ceil(ticket.getPesoEntrada() - ticket.getPesoSaida());
                        } else if (ticket.getPesoSaida() > ticket.getPesoEntrada()) {
                            pesoLiquidoParcial = Math.ceil(ticket.getPesoSaida() - ticket.getPesoEntrada());
                        } else {
                            pesoLiquidoParcial = 0;
                        }
                        // Without classification, the partial and total net weights are the same
                        // value and the discounts are 0.
                        ticket.setPesoParcial(pesoLiquidoParcial);
                        ticket.setPesoLiquidoTotal(pesoLiquidoParcial);

                        ticket.setTotalDescontos(0.00);

                        DAOTicket.salvaDadosAposClassificacao(ticket);

                        DAOTicket.somaImpressoes(ticket.getIdTicket());
                        // An empty report: the printers read it, so the ticket prints with no classification.
                        LaudoClassificacao laudoClassificacao = new LaudoClassificacao();
                        // This is the path that always produces output when
                        // getImpressoraMatricial() is not 1: the PDF is generated either way, and
                        // the flag only decides between opening it and printing it. The
                        // classification branches skip the PDF when getImprimirTicketAoGravar() is
                        // 0.
                        if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {
                            GeradorTicketMatricial.imprimeTicketMatricial(ticket, laudoClassificacao);
                        } else {
                            //se a configuraçao imprimirTicketAoGravar estiver desativada
                            if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 0) {
                                GeradorPDF.gerarTicketPdf(ticket, laudoClassificacao, true, false);
                            } else {
                                //se a configuraçao esta ativada, imprime sem abrir o pdf
                                GeradorPDF.gerarTicketPdf(ticket, laudoClassificacao, false, true);
                            }
                        }

                        // Refreshes the ticket list window so the new exit weight appears there.
                        TicketsDePesagem.getInstance().listaUltimos50Tickets();
                        if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                            serialRfid.enviaResposta(1);
                        }
                        jtStatusPesagem.setBackground(Color.GREEN);
                        jtStatusPesagem.setText("GRAVADO COM SUCESSO!");
                        // Closes the zero gate, so the scale has to read zero before the next
                        // save.
                        pesoZero = 0;
                        System.out.println("peso zero");
                        voltaStatusAguardando(10000);
                        return;
                    } else {
                        LaudoClassificacao laudoClassificacao = new LaudoClassificacao();
                        // A report registered for this plate but not yet tied to any ticket is
                        // tried first. A report already tied to this ticket is searched only when
                        // none is found.
                        laudoClassificacao = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(ticket.getPlaca());
                        //se encontrar um laudo sem ticket para a placa, vincula, calcula os descontos e finaliza o ticket
                        if (laudoClassificacao != null && laudoClassificacao.getIdLaudo() > 0) {

                            // The report is linked before its status is checked. A report whose
                            // status is not 0 stays linked, and the ticket then reaches the
                            // generic success block below without discounts.
                            DAOLaudoClassificacao.insereFkTicket(ticket.getIdTicket(), laudoClassificacao.getIdLaudo());
                            if (laudoClassificacao.getStatus() == 0) {

                                try {
                                    // After the discount calculation, the ticket and the report
                                    // are reloaded from the database, so the net weight read next
                                    // is the one the calculation stored.
                                    grao = new DAOGrao().listaGraoId(ticket.getFkMaterial());
                                    CalculaDescontosClassificacaoPesagem descontos = new CalculaDescontosClassificacaoPesagem();
                                    descontos.calculaDescontoClassificacaoPesagem(ticket, laudoClassificacao, grao);
                                    
                                ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                                laudoClassificacao = DAOLaudoClassificacao.pesquisaPorId(laudoClassificacao.getIdLaudo());
                                System.out.println("GRAVOU PRIMEIRO (PESAGEM AUTOMATICA) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());
                                
                                
                                //verifica se o peso liquido total == 0 e realiza o retorno ao patio
                                if (ticket.getPesoLiquidoTotal() == 0) {

                                    // A net of exactly 0 sends the vehicle back to the yard
                                    // through DetalhesTicket. The discounts are then recalculated
                                    // with the objects read before that call, and both are
                                    // reloaded once more.
                                    DetalhesTicket.getInstance().retornaVeiculoPatio(ticket.getIdTicket(), laudoClassificacao.getIdLaudo());
                                    System.out.println("RETORNOU AO PATIO (PESAGEM AUTOMATICA)");

                                    //aqui deve ser feito o refazimento dos calculos de desconto
                                    descontos.calculaDescontoClassificacaoPesagem(ticket, laudoClassificacao, grao);
                                    
                                    ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                                    laudoClassificacao = DAOLaudoClassificacao.pesquisaPorId(laudoClassificacao.getIdLaudo());
                                    System.out.println("REFEZ OS CALCULOS (PESAGEM AUTOMATICA) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());
                                    
                                    // criar um documento de texto e salva na maquina 
                                    try {
                                        // Writes a one-line note for each zero-net ticket; ticket
                                        // 812, for example, gives
                                        // C:\SAFRAS\tickets_peso_liquido_zerado812.txt. Any write
                                        // failure is only printed, and the save continues.
                                        FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\tickets_peso_liquido_zerado" + ticket.getIdTicket() + ".txt"));
                                        String dados = "TICKET: " + ticket.getIdTicket() + " | LAUDO: " + laudoClassificacao.getIdLaudo() + "| DATA/HORA: " + ticket.getDataPesagemSaida();
                                        arquivo.write(dados);
                                        arquivo.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                 // The ticket is reloaded so the contract balance changes by the
                                 // net weight after discounts, not by the raw difference.
                                 if (ticketTPA.getContrato() > 0) {

                                ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                                DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(ticket.getPesoLiquidoTotal(), ticketTPA.getContrato());
                                Contratos.getInstance().listaUltimos50();
               
                                    }
  
                                    // Refreshes the report and ticket list windows before
                                    // printing.
                                    LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
                                    TicketsDePesagem.getInstance().listaUltimos50Tickets();

                                    // On this path a PDF is produced only when
                                    // getImprimirTicketAoGravar() is 1; otherwise nothing is
                                    // printed unless the matrix printer setting is 1.
                                    if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {
                                        GeradorTicketMatricial.imprimeTicketMatricial(ticket, laudoClassificacao);
                                    } else if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 1) {
                                        GeradorPDF.gerarTicketPdf(ticket, laudoClassificacao, false, true);
                                    }

                                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                        serialRfid.enviaResposta(1);
                                    }
                                    jtStatusPesagem.setBackground(Color.GREEN);
                                    jtStatusPesagem.setText("GRAVADO COM SUCESSO!");
                                    pesoZero = 0;
                                    System.out.println("peso zero");
                                    
                                  
                                   
                                    voltaStatusAguardando(10000);
                                    return;
                                } catch (HeadlessException | NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(null, "Erro ao calcular desconto 03: " + ex);

                                }
                            }
                        } else {
                            //pesquisa um laudo ja vinculado ao idticket
                            laudoClassificacao = DAOLaudoClassificacao.pesquisaLaudoPorFkTicket(ticket.getIdTicket());

                            // Same sequence as the plate-search branch, with one extra step: the
                            // awaiting-classification flag is cleared once the discounts are
                            // stored.
                            if (laudoClassificacao != null && laudoClassificacao.getIdLaudo() > 0) {
                                if (laudoClassificacao.getStatus() == 0) {
                                    try {

                                    grao = new DAOGrao().listaGraoId(ticket.getFkMaterial());
                                    CalculaDescontosClassificacaoPesagem descontos = new CalculaDescontosClassificacaoPesagem();
                                    descontos.calculaDescontoClassificacaoPesagem(ticket, laudoClassificacao, grao);
                                    
                                ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                                laudoClassificacao = DAOLaudoClassificacao.pesquisaPorId(laudoClassificacao.getIdLaudo());
                                System.out.println("GRAVOU PRIMEIRO (PESAGEM AUTOMATICA) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());
                                
    
                                
                                //verifica se o peso liquido total == 0 e realiza o retorno ao patio
                                if (ticket.getPesoLiquidoTotal() == 0) {

                                    DetalhesTicket.getInstance().retornaVeiculoPatio(ticket.getIdTicket(), laudoClassificacao.getIdLaudo());
                                    System.out.println("RETORNOU AO PATIO (PESAGEM AUTOMATICA)");

                                    //aqui deve ser feito o refazimento dos calculos de desconto
                                    descontos.calculaDescontoClassificacaoPesagem(ticket, laudoClassificacao, grao);
                                    
                                    ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                                    laudoClassificacao = DAOLaudoClassificacao.pesquisaPorId(laudoClassificacao.getIdLaudo());
                                    System.out.println("REFEZ OS CALCULOS (PESAGEM AUTOMATICA) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());
                                    
                                    // criar um documento de texto e salva na maquina 
                                    try {
                                        FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\tickets_peso_liquido_zerado" + ticket.getIdTicket() + ".txt"));
                                        String dados = "TICKET: " + ticket.getIdTicket() + " | LAUDO: " + laudoClassificacao.getIdLaudo() + "| DATA/HORA: " + ticket.getDataPesagemSaida();
                                        arquivo.write(dados);
                                        arquivo.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                        
                                        
                                        // Clears the awaiting-classification flag in the database
                                        // for this ticket after the discounts are stored.
                                        DAOTicket.alteraStatusAguardandoClassificacao(0, ticket.getIdTicket());
                                        
                                         if (ticketTPA.getContrato() > 0) {

               ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
               DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(ticket.getPesoLiquidoTotal(), ticketTPA.getContrato());
               Contratos.getInstance().listaUltimos50();

            }
                                        


                                       LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
                                    TicketsDePesagem.getInstance().listaUltimos50Tickets();

                                    if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {
                                        GeradorTicketMatricial.imprimeTicketMatricial(ticket, laudoClassificacao);
                                    } else if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 1) {
                                        GeradorPDF.gerarTicketPdf(ticket, laudoClassificacao, false, true);
                                    }

                                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                        serialRfid.enviaResposta(1);
                                    }
                                    jtStatusPesagem.setBackground(Color.GREEN);
                                    jtStatusPesagem.setText("GRAVADO COM SUCESSO!");
                                    pesoZero = 0;
                                    System.out.println("peso zero");
                                        
                                        
                                        
                                    
                               
                                        voltaStatusAguardando(10000);
                                        return;
                                    } catch (HeadlessException | NumberFormatException ex) {
                                        JOptionPane.showMessageDialog(null, "Erro ao calcular desconto 03: " + ex);

                                    }

                                }

                            }

                        }

                    }

                    
                   
                    
                    
                    // Reached when the classification path did not finish: no report was found for
                    // the plate or the ticket, the report's status is not 0, or an exception was
                    // caught above. The exit weight stays saved with the awaiting-classification
                    // flag set earlier, and the reader still gets answer 1.
                    LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
                    TicketsDePesagem.getInstance().listaUltimos50Tickets();
                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                        serialRfid.enviaResposta(1);
                    }
                    jtStatusPesagem.setBackground(Color.GREEN);
                    jtStatusPesagem.setText("GRAVADO COM SUCESSO!");
                    pesoZero = 0;
                    System.out.println("peso zero");
                    voltaStatusAguardando(10000);

                } else {
                    // The reading is non-empty but 0 or less.
                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                        serialRfid.enviaResposta(0);
                    }
                    jtStatusPesagem.setBackground(Color.RED);
                    jtStatusPesagem.setText("PESO INVÁLIDO!");
                    voltaStatusAguardando(10000);
                }
            } else {
                // The weight field is empty.
                if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                    serialRfid.enviaResposta(0);
                }
                jtStatusPesagem.setBackground(Color.RED);
                jtStatusPesagem.setText("PESO INVÁLIDO!");
                voltaStatusAguardando(10000);

            }

           
        } else {
            //grava PESAGEM INTIAL
            ticket.setPlaca(ticketTPA.getPlaca());
            // Entry weighing: the ticket object returned by the lookup is filled from the
            // automatic-weighing record and then saved as a new ticket. The record supplies the
            // plate, type, material, parties, deposit and harvest.
            ticket.setTipoPesagem(ticketTPA.getTipoPesagem());
            ticket.setDescricaoVeiculo(ticketTPA.getDescricao());
            ticket.setFkMaterial(ticketTPA.getMaterial());
            ticket.setFkTransportadora(ticketTPA.getTransportadora());
            ticket.setFkClienteFornecedor(ticketTPA.getClienteFornecedor());
            ticket.setFkPropriedade(ticketTPA.getFazenda());
            ticket.setFkMotorita(ticketTPA.getMotorista());
            ticket.setFkTipoEmbarque(ticketTPA.getTipoEmbarque());
            ticket.setFkDeposito(ticketTPA.getDeposito());
            ticket.setFkSafra(ticketTPA.getFkSafra());

            // Starts as an empty report. It is replaced only for group-1 products outside type 3,
            // and after saving it is linked only if its id is positive.
            LaudoClassificacao laudoClassificacao = new LaudoClassificacao();

            Produto pr = new Produto();
            DAOProduto dp = new DAOProduto();
            pr = dp.listaProdutoId(ticket.getFkMaterial());
            //produto do grupo 1 (exceto pesagem tipo 3): aguarda classificacao se nao houver laudo sem ticket para a placa
            if (pr.getGrupo() == 1 && ticket.getTipoPesagem() != 3) {

                // A report already registered for the plate lets the entry be saved as not
                // awaiting classification. Without one, the flag is set to 1. Products outside
                // this rule keep the Ticket object's own value.
                laudoClassificacao = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(ticket.getPlaca());
                if (laudoClassificacao != null && laudoClassificacao.getIdLaudo() > 0) {

                    ticket.setAguardandoClassificacao(0);
                } else {
                    ticket.setAguardandoClassificacao(1);
                }

            }

            //verifica se existe o peso no campo
            if (!jtPesoBalanca.getText().equals("")) {
                if (Integer.parseInt(jtPesoBalanca.getText()) > 0) {

                    //com a balanca conectada, valida o peso maximo dela
                    if (Principal.getInstance().configuracoesLocais.getBalancaConectada() == 1) {

                        Balanca b = new Balanca();
                        // The limit is read for the scale id in the local configuration. Example:
                        // with a maximum of 80000, a reading of 80010 is refused.
                        b = DAOBalanca.buscaBalancaId(Principal.getInstance().configuracoesLocais.getIdBalanca());
                        //peso acima do maximo da balanca e invalido
                        if (Double.parseDouble(jtPesoBalanca.getText()) > b.getPesoMaximo()) {
                            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                serialRfid.enviaResposta(0);
                            }
                            jtStatusPesagem.setBackground(Color.RED);
                            jtStatusPesagem.setText("PESO INVÁLIDO!");
                            voltaStatusAguardando(10000);

                            return;
                        }
                    }

                    //na pesagem tipo 1, a tara do caminhao deve estar a ate 15% do peso da balanca
                    if (ticketTPA.getTipoPesagem() == 1) {
                        double tara = 0;
                        // Same 15% band as on exit, applied here to type 1. An entry of 12000, for
                        // example, accepts a tare from 10200 to 13800.
                        tara = DAOTicket.retornaTaraCaminhaoPorPlaca(ticketTPA.getPlaca());

                        //se a tara for maior que zero executa essa validacao
                        if (tara > 0.00) {

                            //calcula 15%
                            double pesoBalanca = Double.parseDouble(jtPesoBalanca.getText());
                            double porcentagemMenos = pesoBalanca - (pesoBalanca * 0.15);
                            double porcentagemMais = pesoBalanca + (pesoBalanca * 0.15);
                            //verifica se a tara esta dentro do intervalo, caso contrario, nao grava
                            if (tara < porcentagemMenos || tara > porcentagemMais) {
                                if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                    serialRfid.enviaResposta(0);
                                }
                                jtStatusPesagem.setBackground(Color.RED);
                                jtStatusPesagem.setText("VERIFIQUE A TARA!");
                                voltaStatusAguardando(10000);

                                return;
                            }

                        }

                    }
                    
                    // The entry is stored with pesagemManual 0 and status 1; the exit weighing
                    // later sets the status to 0.
                    ticket.setPesoEntrada(Integer.parseInt(jtPesoBalanca.getText()));
                    ticket.setIdUsuarioPesoEntrada(Principal.getInstance().usuario.getId());
                    ticket.setIdBalancaPesoEntrada(Principal.getInstance().configuracoesLocais.getIdBalanca());
                   
                    ticket.setPesagemManual(0);
                    ticket.setStatus(1);

                    // Two dates are kept: the formatted text for the entry time, and a Date from
                    // Data for the ticket's date field.
                    Date agora = new Date();
                    SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    ticket.setDataPesagemEntrada(formata.format(agora));

                    Data d = new Data();
                    agora = d.pegaDataAtualParaSalvarBanco();
                    ticket.setData(agora);

                    // salva returns the new id. A value of 0 or less is treated as a failed
                    // insert, and nothing is linked.
                    int idTicket = DAOTicket.salva(ticket);
                    if (idTicket <= 0) {
                        if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                            serialRfid.enviaResposta(0);
                        }
                        jtStatusPesagem.setBackground(Color.RED);
                        jtStatusPesagem.setText("ERRO AO GRAVAR!");
                        voltaStatusAguardando(10000);

                    } else {
                        
                        // Links are made after the insert in a fixed order. First the
                        // automatic-weighing record, then the report found by plate, then the
                        // contract and the talhão when the record gives them positive ids.
                        DAOTicketPesagemAutomatica.vinculaTicketComTPA(idTicket, ticketTPA.getIdTicketPesagemAutomatica());
                        
                      
                        
                        if (laudoClassificacao != null && laudoClassificacao.getIdLaudo() > 0) {
                            new DAOLaudoClassificacao();
                            DAOLaudoClassificacao.insereFkTicket(idTicket, laudoClassificacao.getIdLaudo());
                        }
                        
                            if (ticketTPA.getContrato() > 0) {
                            DAOContratoEntregaGraos.vinculaTicketContratoEntrega(idTicket,ticketTPA.getContrato());
                        }

                    if( ticketTPA.getTalhao() > 0){
               
                    DAOTalhao.vincularTicketTalhao(idTicket, ticketTPA.getTalhao());
                    }
                    if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                        serialRfid.enviaResposta(1);
                    }
                    jtStatusPesagem.setBackground(Color.GREEN);
                    jtStatusPesagem.setText("GRAVADO COM SUCESSO!");
                    pesoZero = 0;
                    System.out.println("peso zero");
                    // Refreshes both list windows so the new open ticket shows at once.
                    LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
                    TicketsDePesagem.getInstance().listaUltimos50Tickets();
                    voltaStatusAguardando(10000);
                        

                    }
            } else {
                // The reading is 0 or less.
                if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                    serialRfid.enviaResposta(0);
                }
                jtStatusPesagem.setBackground(Color.RED);
                jtStatusPesagem.setText("PESO INVÁLIDO!");
                voltaStatusAguardando(10000);

            }

        } else {
            // The weight field is empty.
            if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                serialRfid.enviaResposta(0);
            }
            jtStatusPesagem.setBackground(Color.RED);
            jtStatusPesagem.setText("PESO INVÁLIDO!");
            voltaStatusAguardando(10000);

        }

    }
        }
 
    }


    
    
/**
 * Builds the form: ticket-id and tag fields on top, the large weight display, the status panel,
 * then the Gravar and Fechar buttons. When the frame grows, the group layouts give the extra space
 * to the weight display and the status panel.
 */
private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtIdTicketPesagemAutomatica = new javax.swing.JTextField();
        jtPesoBalanca = new javax.swing.JTextField();
        painelStatus = new javax.swing.JPanel();
        jtStatusPesagem = new javax.swing.JTextField();
        btnFechar = new javax.swing.JButton();
        btnGravar = new javax.swing.JButton();
        lbTagRfid = new javax.swing.JLabel();
        jtTagRfid = new javax.swing.JTextField();

        // Hiding instead of disposing keeps the singleton, so reopening shows the same frame with
        // its fields.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("PESAGEM AUTOMÁTICA");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/codigo_barras.jpg"))); // NOI18N

        jLabel1.setFont(new java.awt.Font("sansserif", 1, 18)); // NOI18N
        jLabel1.setText("Identificação do Ticket: ");

        jtIdTicketPesagemAutomatica.setFont(new java.awt.Font("sansserif", 1, 18)); // NOI18N
        // keyPressed runs the lookup on Enter, and keyTyped drops non-digits; both listen on the
        // same field.
        jtIdTicketPesagemAutomatica.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtIdTicketPesagemAutomaticaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtIdTicketPesagemAutomaticaKeyTyped(evt);
            }
        });

        jtPesoBalanca.setBackground(new java.awt.Color(51, 51, 51));
        jtPesoBalanca.setFont(new java.awt.Font("Tahoma", 1, 180)); // NOI18N
        jtPesoBalanca.setForeground(new java.awt.Color(0, 153, 0));
        // These six zeros are display only; they are set before the document listener exists.
        jtPesoBalanca.setText("000000");
        jtPesoBalanca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtPesoBalancaKeyTyped(evt);
            }
        });

        painelStatus.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jtStatusPesagem.setFont(new java.awt.Font("sansserif", 0, 85)); // NOI18N
        jtStatusPesagem.setForeground(new java.awt.Color(255, 255, 255));
        jtStatusPesagem.setPreferredSize(new java.awt.Dimension(14, 120));

        javax.swing.GroupLayout painelStatusLayout = new javax.swing.GroupLayout(painelStatus);
        painelStatus.setLayout(painelStatusLayout);
        painelStatusLayout.setHorizontalGroup(
            painelStatusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jtStatusPesagem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        painelStatusLayout.setVerticalGroup(
            painelStatusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jtStatusPesagem, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
        );

        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnGravar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Gravar.png"))); // NOI18N
        btnGravar.setText("Gravar");
        btnGravar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGravarActionPerformed(evt);
            }
        });

        lbTagRfid.setFont(new java.awt.Font("sansserif", 1, 18)); // NOI18N
        lbTagRfid.setText("TAG RFID: ");

        jtTagRfid.setFont(new java.awt.Font("sansserif", 1, 18));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtIdTicketPesagemAutomatica, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbTagRfid)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtTagRfid, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(painelStatus, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnGravar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnFechar)
                .addContainerGap())
            .addComponent(jtPesoBalanca, javax.swing.GroupLayout.DEFAULT_SIZE, 1217, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtIdTicketPesagemAutomatica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbTagRfid)
                    .addComponent(jtTagRfid, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jtPesoBalanca, javax.swing.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(painelStatus, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnGravar))
                .addGap(14, 14, 14))
        );

        pack();
    }

    /**
     * Drops every typed character that is not a digit, so a reading typed by hand parses with
     * parseInt.
     */
    private void jtPesoBalancaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtPesoBalancaKeyTyped
        String caracteres = "0987654321";
        if (!caracteres.contains(evt.getKeyChar() + "")) {
            evt.consume();
        }
    }//GEN-LAST:event_jtPesoBalancaKeyTyped

    /**
     * Resets the status and the code field at once instead of after a delay, then hides the frame.
     * The tag field and ticketTPAGlobal are left as they are.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        jtStatusPesagem.setBackground(Color.BLUE);
        jtStatusPesagem.setText("AGUARDANDO PESAGEM...");
        jtIdTicketPesagemAutomatica.setText("");
        jtIdTicketPesagemAutomatica.requestFocus();
        this.hide();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Same digit filter for the ticket code.
     */
    private void jtIdTicketPesagemAutomaticaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtIdTicketPesagemAutomaticaKeyTyped
        String caracteres = "0987654321";
        if (!caracteres.contains(evt.getKeyChar() + "")) {
            evt.consume();
        }
    }//GEN-LAST:event_jtIdTicketPesagemAutomaticaKeyTyped

    /**
     * Runs for every key press, not only Enter, so any key discards the stored record.
     */
    private void jtIdTicketPesagemAutomaticaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtIdTicketPesagemAutomaticaKeyPressed
        // With no forward traversal keys, Tab no longer moves focus out of this field.
        jtIdTicketPesagemAutomatica.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        ticketTPAGlobal = new TicketPesagemAutomatica();
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (jtIdTicketPesagemAutomatica.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "O CAMPO DE IDENTIFICAÇÃO DO TICKET DE PESAGEM AUTOMÁTICO NÃO PODE SER VAZIO!");
            } else {
                jtStatusPesagem.setBackground(Color.YELLOW);
                jtStatusPesagem.setText("PROCESSANDO...");
                int idTicketExterno = 0;
                try{
                String valorLido = jtIdTicketPesagemAutomatica.getText();
                // The id is the part between a 4-character prefix and one trailing character.
                // Example: "1234005675" gives substring(4, 9) = "00567", which parses to 567.
                // Codes of 5 characters or fewer throw and are reported as invalid.
                valorLido = valorLido.substring(4, valorLido.length() -1);
                idTicketExterno = Integer.parseInt(valorLido);
                } catch(Exception ex){
                    jtStatusPesagem.setBackground(Color.RED);
                    jtStatusPesagem.setText("CÓDIGO TICKET INVÁLIDO!");
                    voltaStatusAguardando(10000);
                }
                TicketPesagemAutomatica ticketTPA = new TicketPesagemAutomatica();
                ticketTPA = DAOTicketPesagemAutomatica.listaPorID(idTicketExterno);
                if (ticketTPA != null && ticketTPA.getIdTicketPesagemAutomatica() > 0){
                    // A record with status 1 is shown as blocked. Nothing is saved, and the RFID
                    // reader gets no answer.
                    if (ticketTPA.getStatus() == 1){
                   
                        jtStatusPesagem.setBackground(Color.RED);
                        jtStatusPesagem.setText("TICKET BLOQUEADO!");
                        voltaStatusAguardando(10000);
                    }else{
                    
                        // With a connected scale, the current reading is saved at once. Otherwise
                        // the record is kept in ticketTPAGlobal and focus moves to the weight
                        // field, so the value can be typed and saved with Gravar.
                        if(Principal.getInstance().configuracoesLocais.getBalancaConectada() == 1){
                            try {
                              montaTicketGrava(ticketTPA);
                          } catch (SQLException | RuntimeException ex) {
                              Logger.getLogger(PesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
                              if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                                  serialRfid.enviaResposta(0);
                              }
                              jtStatusPesagem.setBackground(Color.RED);
                              jtStatusPesagem.setText("ERRO AO GRAVAR!");
                              voltaStatusAguardando(10000);
                          }
                        }else{
                            ticketTPAGlobal = ticketTPA;
                            jtPesoBalanca.requestFocus();
                        }
                    }
                      
                } else{
                    jtStatusPesagem.setBackground(Color.RED);
                    jtStatusPesagem.setText("CÓDIGO TICKET INVÁLIDO!");
                    voltaStatusAguardando(10000);
                }
            
            }
        }
    }//GEN-LAST:event_jtIdTicketPesagemAutomaticaKeyPressed

    /**
     * Saves using the ticket kept by the Enter handler. Any key pressed in the ticket-id field
     * discards it, so a valid code must be confirmed with Enter before saving.
     */
    private void btnGravarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGravarActionPerformed
        // The empty-code check comes first, so Gravar after the field was cleared reports "CÓDIGO
        // TICKET VAZIO!" even when a record is still stored.
        if(jtIdTicketPesagemAutomatica.getText().equals("")){
            jtStatusPesagem.setBackground(Color.RED);
            jtStatusPesagem.setText("CÓDIGO TICKET VAZIO!");
            voltaStatusAguardando(10000);
        } else if (ticketTPAGlobal.getIdTicketPesagemAutomatica() <= 0) {
            jtStatusPesagem.setBackground(Color.RED);
            jtStatusPesagem.setText("CÓDIGO TICKET INVÁLIDO!");
            voltaStatusAguardando(10000);
        } else{
            try {
                // The weight used is whatever was typed in jtPesoBalanca when Gravar was pressed.
                montaTicketGrava(ticketTPAGlobal);
            } catch (SQLException | RuntimeException ex) {
                Logger.getLogger(PesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
                if (Principal.getInstance().configuracoesLocais.getUtilizaTAG() == 1) {
                    serialRfid.enviaResposta(0);
                }
                jtStatusPesagem.setBackground(Color.RED);
                jtStatusPesagem.setText("ERRO AO GRAVAR!");
                voltaStatusAguardando(10000);
            }
            // The code field is cleared after every attempt, success or error, so the next save
            // needs a new code confirmed with Enter.
            jtIdTicketPesagemAutomatica.setText("");
            jtIdTicketPesagemAutomatica.requestFocus();
        }
    }//GEN-LAST:event_btnGravarActionPerformed

}
