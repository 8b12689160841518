/*
 * Swing internal frame for creating, editing, viewing and cancelling grain classification reports
 * (laudos) that are tied to weighing tickets. Typing a plate runs a lookup that refuses a plate
 * whose laudo still has no ticket, reloads an unfinished laudo for it, and picks up the ticket
 * waiting for classification. Choosing a material loads its Grao, whose flags decide which
 * percentage fields are enabled, required and limit-checked. Saving builds a LaudoClassificacao
 * from the fields and either updates the loaded record or inserts a new one, then links the
 * ticket; when ticket and laudo both have status 0 it runs the discount calculation, offers
 * printing and updates the linked contract's balance. The fields grao, t, laudo and status carry
 * state between these handlers, and limpaCampos nulls them after each save, close or new report.
 */
package View;

import Control.CalculaDescontosClassificacaoPesagem;
import Control.Data;
import Control.DocumentoLimitado;
import Control.FormataValores;
import Control.GeradorPDF;
import Control.GeradorTicketMatricial;
import Control.SerialCommClassificacaoUmidade;
import Control.UpperCaseDocument;
import Control.ValidaPlaca;

import DAO.DAOContratoEntregaGraos;
import DAO.DAOGrao;
import DAO.DAOLaudoClassificacao;
import DAO.DAOProduto;
import DAO.DAOTicket;
import DAO.DAOTransgenia;
import DAO.DAOUsuario;

import Model.ContratoEntregaGrao;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.Produto;
import Model.Ticket;
import Model.Transgenia;
import Model.Usuario;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Only one frame is meant to be shown: getInstance creates it once and adds it to the main
 * desktop. Closing only hides it, through HIDE_ON_CLOSE or btnFechar, so the same instance is
 * reused later with its combos and listeners intact.
 */
public class CadLaudoClassificacao extends javax.swing.JInternalFrame {

    /**
     * Products returned by DAOProduto.listaGraos. carregaComboGraos refills this list and rebuilds
     * the material combo from it, placing a leading 'Selecione...' entry at index 0 before the
     * products.
     */
    List<Produto> listaGraos = new ArrayList<Produto>();
    /**
     * Grain settings of the chosen material, returned by defineDadosGraos and stored here by
     * carregaComboMaterialPorId and cmbMateriaisActionPerformed. Saving and the limit checks read
     * it. limpaCampos sets it to null, so a save made before any material is chosen stops at the
     * grao check in btnGravarLaudoActionPerformed.
     */
    Grao grao = new Grao();
    /**
     * Ticket found in the waiting-for-classification queue by the plate lookup. limpaCampos sets
     * it to null, and its id may be 0, so every use tests both null and getIdTicket() > 0 before
     * linking it.
     */
    Ticket t = new Ticket();
    /**
     * Laudo currently on screen, set by the plate lookups or by setVisualuzarLaudo. When it is
     * non-null with an id above 0, Gravar updates that record instead of inserting a new one, and
     * Cancelar acts on it.
     */
    LaudoClassificacao laudo = new LaudoClassificacao();
    /**
     * Status copied into the next laudo that montaLaudoClassificacao builds.
     * btnGravarLaudoActionPerformed sets it to 0 when 'Laudo Concluído' is ticked and to 1
     * otherwise. On this screen 0 is shown as COMPLETO, 1 as NÃO FINALIZADO and 2 as CANCELADO.
     */
    int status = 0;

    /**
     * Grouping pattern with no fraction digits, used only for the remaining contract balance. For
     * example, 2500.0 prints as 2,500 or 2.500 depending on the default locale's grouping
     * separator.
     */
    DecimalFormat df = new DecimalFormat("###,###,###,###,###");

    /**
     * Lazily created shared instance, returned by getInstance.
     */
    private static CadLaudoClassificacao instance = null;

    /**
     * The first call builds the frame and registers it on Principal's desktop pane; later calls
     * return the same object without adding it again. Principal must already exist, because the
     * constructor reads its logged-in user and local settings.
     */
    public static CadLaudoClassificacao getInstance() {

        if (instance == null) {
            instance = new CadLaudoClassificacao();
            Principal.getInstance().getDesktopPane().add(instance);
        }

        return instance;
    }

    /**
     * Centres the frame inside its desktop pane. With a 1000x700 desktop and a 600x400 frame, the
     * location is ((1000-600)/2, (700-400)/2) = (200, 150). The frame must already be on a
     * desktop, because getDesktopPane is used.
     */
    public void setPosicao() {
        Dimension d = getDesktopPane().getSize();
        this.setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
    }

    /**
     * Creates new form CadLaudoClassificacao
     */
    public CadLaudoClassificacao() {

        // The components must exist before anything below configures them. The classifier field
        // then shows the logged-in user as 'id - nome' and is disabled, so it can only be changed
        // by code.
        initComponents();

        jtClassificador.setText(Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome());
        jtClassificador.setEnabled(false);

        // setDocument replaces the default document of each field, so these calls must follow
        // initComponents and come before any text is entered.
        jtPlaca.setDocument(new UpperCaseDocument());

        jtObservacoes.setDocument(new UpperCaseDocument());

        carregaComboGraos();

        lbNovoEditarCancelar.setText("NOVO");

        btnCancelarLaudo.setVisible(false);

        // Each percentage field receives its own DocumentoLimitado built with 4. A Swing document
        // holds the text itself, so sharing one instance would make the fields show the same
        // content.
        jtUmidade.setDocument(new DocumentoLimitado(4));
        jtImpureza.setDocument(new DocumentoLimitado(4));
        jtVerdes.setDocument(new DocumentoLimitado(4));
        jtQuebrados.setDocument(new DocumentoLimitado(4));
        jtCarunchados.setDocument(new DocumentoLimitado(4));
        jtQueimados.setDocument(new DocumentoLimitado(4));
        jtArdidos.setDocument(new DocumentoLimitado(4));
        jtMofados.setDocument(new DocumentoLimitado(4));
        jtTotalAvariados.setDocument(new DocumentoLimitado(4));

        // New reports start ticked as concluded, so Gravar demands every field the grain requires
        // unless the user unticks the box.
        cblaudoConcluido.setSelected(true);

        //inicia o evento para capturar o valor da umidade do medidor conectado na porta
        verificaComunicacaoMedidorUmidade();

    }

    /**
     * Rebuilds the material combo from all grain products. removeAllItems and the first addItem
     * can fire cmbMateriaisActionPerformed; once 'Selecione...' becomes the selection, that
     * handler empties the code field and resets the transgenia combo to a disabled '...'.
     */
    public void carregaComboGraos() {

        //pega os Graos cadastrados
        new DAOProduto();
        listaGraos = DAOProduto.listaGraos();

        cmbMateriais.removeAllItems();
        cmbMateriais.addItem("Selecione...");

        for (Produto p : listaGraos) {

            // Items read 'id - descrição'. cmbMateriaisActionPerformed splits this text on ' -' to
            // recover the id, and the plate lookups rebuild the same text to select an item, so
            // all three must keep the same format.
            cmbMateriais.addItem(p.getIdProduto() + " - " + p.getDescricao());

        }

    }

    /**
     * Loads the Grao for a product id and applies its flags to the form. Each percentage field is
     * enabled only when its calcula flag is 1, and the transgenia combo is filled only when the
     * grain requires a transgenia. The Grao is returned rather than stored here, so each caller
     * decides whether it becomes the grao field.
     */
    public Grao defineDadosGraos(int IdProduto) {

        Grao g = new Grao();

        new DAOGrao();
        g = DAOGrao.listaGraoId(IdProduto);

        //verifica se o gr\u00e3o obriga o preenchimento da transgenia
        if (g.getObrigatorioTransgenia() == 1) {

            new DAOTransgenia();
            List<Transgenia> listaTransgenia = new ArrayList<Transgenia>();
            listaTransgenia = DAOTransgenia.pesquisaPorIdGrao(g.getIdGrao());

            // If the grain requires a transgenia but none are registered for it, only a warning is
            // shown and the combo is left as it was.
            if (listaTransgenia != null && listaTransgenia.size() > 0) {

                // Index 0 is the 'Selecione...' placeholder. The save check and
                // montaLaudoClassificacao both treat index 0 as no transgenia chosen.
                cmbTransgenia.setEnabled(true);
                cmbTransgenia.removeAllItems();
                cmbTransgenia.addItem("Selecione...");

                for (Transgenia t : listaTransgenia) {

                    // Items use the 'id - descrição' form. montaLaudoClassificacao splits this
                    // text on ' -', and setVisualuzarLaudo rebuilds it to reselect a stored
                    // transgenia.
                    cmbTransgenia.addItem(t.getId() + " - " + t.getDescricao());

                }

            } else {
                JOptionPane.showMessageDialog(null, "O Gr\u00e3o est\u00e1 configurado para Controle de Transgenia, por\u00e9m n\u00e3o possui Transgenia cadastrada!\nVerifique");
            }

        } else {

            // Grains that don't require a transgenia get a disabled '...' entry.
            // montaLaudoClassificacao then leaves fkTransgenia at the model's default.
            cmbTransgenia.removeAllItems();
            cmbTransgenia.addItem("...");
            cmbTransgenia.setEnabled(false);

        }

        // Umidade has no flag and is enabled for every grain. Whether it can be typed in still
        // depends on setEditable in verificaComunicacaoMedidorUmidade, which is a separate switch
        // from enabled.
        jtUmidade.setEnabled(true);

        //verifica se o gr\u00e3o calcula impureza
        if (g.getCalculaImpureza() == 1) {

            jtImpureza.setEnabled(true);

        } else {
            jtImpureza.setEnabled(false);
        }

        // The same flag-to-enabled rule repeats for each defect. The same getCalcula flags decide
        // which fields btnGravarLaudoActionPerformed requires and which limits
        // verfificaLimiteMaximoClassificacao checks.
        if (g.getCalculaVerdes() == 1) {

            jtVerdes.setEnabled(true);

        } else {
            jtVerdes.setEnabled(false);
        }

        if (g.getCalculaQuebrados() == 1) {

            jtQuebrados.setEnabled(true);

        } else {
            jtQuebrados.setEnabled(false);
        }

        if (g.getCalculaCarunchados() == 1) {

            jtCarunchados.setEnabled(true);

        } else {
            jtCarunchados.setEnabled(false);
        }

        if (g.getCalculaQueimados() == 1) {

            jtQueimados.setEnabled(true);

        } else {
            jtQueimados.setEnabled(false);
        }

        if (g.getCalculaArdidos() == 1) {

            jtArdidos.setEnabled(true);

        } else {
            jtArdidos.setEnabled(false);
        }

        if (g.getCalculaMofados() == 1) {

            jtMofados.setEnabled(true);

        } else {
            jtMofados.setEnabled(false);
        }

        if (g.getCalculaTotalAvariados() == 1) {

            jtTotalAvariados.setEnabled(true);

        } else {
            jtTotalAvariados.setEnabled(false);
        }
        // Callers that store this result in the grao field make it the reference for saving. The
        // plate lookups keep it in a local variable and use the call only for its effect on the
        // form.
        return g;

    }

    /**
     * Builds a laudo from the screen. Any empty percentage field is saved as 0. If any value fails
     * to convert, a single message is shown and a ParseException is thrown, so the caller does not
     * go on with it.
     */
    public LaudoClassificacao montaLaudoClassificacao() throws ParseException {

        LaudoClassificacao l = new LaudoClassificacao();

        try {

            String valor = "";

            // Every percentage is read the same way, whether or not its field is enabled: the text
            // goes through FormataValores.converteStringPadraoDouble, and the result goes to
            // Double.parseDouble. A value left in a field the grain does not use is therefore
            // stored too.
            if (jtUmidade.getText().equals("")) {

                l.setPorcentualUmidade(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtUmidade.getText());
                l.setPorcentualUmidade(Double.parseDouble(valor));
            }

            if (jtImpureza.getText().equals("")) {

                l.setPorcentualImpureza(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtImpureza.getText());
                l.setPorcentualImpureza(Double.parseDouble(valor));
            }

            if (jtArdidos.getText().equals("")) {

                l.setPorcentualArdidos(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtArdidos.getText());
                l.setPorcentualArdidos(Double.parseDouble(valor));
            }

            if (jtQuebrados.getText().equals("")) {

                l.setPorcentualQuebrados(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtQuebrados.getText());
                l.setPorcentualQuebrados(Double.parseDouble(valor));
            }

            if (jtVerdes.getText().equals("")) {

                l.setPorcentualVerdes(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtVerdes.getText());
                l.setPorcentualVerdes(Double.parseDouble(valor));
            }

            if (jtTotalAvariados.getText().equals("")) {

                l.setPorcentualTotalAvariados(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtTotalAvariados.getText());
                l.setPorcentualTotalAvariados(Double.parseDouble(valor));
            }

            if (jtMofados.getText().equals("")) {

                l.setPorcentualMofados(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtMofados.getText());
                l.setPorcentualMofados(Double.parseDouble(valor));
            }

            if (jtCarunchados.getText().equals("")) {

                l.setPorcentualCarunchados(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtCarunchados.getText());
                l.setPorcentualCarunchados(Double.parseDouble(valor));
            }

            if (jtQueimados.getText().equals("")) {

                l.setPorcentualQueimados(0);

            } else {
                valor = FormataValores.converteStringPadraoDouble(jtQueimados.getText());
                l.setPorcentualQueimados(Double.parseDouble(valor));
            }

            // The caller must set status beforehand. btnGravarLaudoActionPerformed sets it from
            // the 'Laudo Concluído' box just before calling this method.
            l.setStatus(status);

            // Saved plates and the plate lookups' search keys both pass through
            // ValidaPlaca.insereHifemPadraoAntigo, so the stored value and the searched value have
            // the same form.
            l.setPlaca(ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText()));

            Date agora = new Date();
            // Two timestamps are kept. dataClassificacao is text in dd/MM/yyyy HH:mm:ss, and data
            // is the Date returned by Data.pegaDataAtualParaSalvarBanco below.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            l.setDataClassificacao(formata.format(agora));

            Data d = new Data();
            agora = d.pegaDataAtualParaSalvarBanco();
            l.setData(agora);

            // The classifier stored is the user logged in at save time, even when a laudo loaded
            // by plate is being edited.
            l.setIdUsuarioClassificador(Principal.getInstance().usuario.getId());

            // A null t, for example after limpaCampos, and a ticket with id 0 both store fkTicket
            // 0.
            if (t != null && t.getIdTicket() > 0) {
                l.setFkTicket(t.getIdTicket());
            } else {
                l.setFkTicket(0);
            }

            // grao can't be null at this point in a save, because btnGravarLaudoActionPerformed
            // returns earlier when it is null.
            l.setFkProdutoTicket(grao.getFkProduto());
            l.setObservacao(jtObservacoes.getText());

            //SE O GRAO FOR OBRIGADO UMA TRANSGENIA
            if (grao.getObrigatorioTransgenia() == 1) {

                // Index 0 saves fkTransgenia as 0. Otherwise the id is the text before ' -': '12 -
                // RR' splits into '12' and ' RR', which gives 12.
                if (cmbTransgenia.getSelectedIndex() == 0) {

                    l.setFkTransgenia(0);

                } else {

                    String texto = (String) cmbTransgenia.getSelectedItem();
                    String codigo[] = texto.split(" -");
                    l.setFkTransgenia(Integer.parseInt(codigo[0]));

                }
            }

        } catch (Exception ex) {

            // Any exception raised in the block above ends here, whether it comes from number
            // parsing or another step. The dialog appears once, and the ParseException tells the
            // caller to abandon the save.
            JOptionPane.showMessageDialog(null, "Verifique os valores digitados");
            throw new ParseException("Verifique os valores digitados", 0);

        }

        return l;

    }

    /**
     * Looks up the product whose id is in the code field and accepts it only when its grupo is 1.
     * On success, the combo is cut down to the placeholder plus that product, grao is loaded and
     * focus moves to umidade. A product of another group restores the full grain list, and an
     * unknown id clears the code field.
     */
    public void carregaComboMaterialPorId() {

        if (jtCodigoMaterial.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Digite o codigo do Material!");

        } else {

            Produto p = new Produto();

            // Typed keys are limited to digits by jtCodigoMaterialKeyTyped, so the text is passed
            // straight to Integer.parseInt.
            int Id = Integer.parseInt(jtCodigoMaterial.getText());

            new DAOProduto();
            p = DAOProduto.listaProdutoId(Id);

            // A null result and a product with id 0 are handled alike: both show the invalid-code
            // message.
            if (p != null && p.getIdProduto() != 0) {

                //verifica se o produto est\u00e1 cadastrado como gr\u00e3os
                if (p.getGrupo() == 1) {

                    cmbMateriais.removeAllItems();
                    cmbMateriais.addItem("Selecione...");
                    cmbMateriais.addItem(p.getIdProduto() + " - " + p.getDescricao());

                    // grao is set here from this product. It is set again, from the same id, when
                    // setSelectedIndex(1) below fires cmbMateriaisActionPerformed, and that
                    // handler also moves focus to umidade.
                    grao = defineDadosGraos(p.getIdProduto());

                    cmbMateriais.setSelectedIndex(1);

                    jtUmidade.requestFocus();

                } else {

                    // A product that isn't a grain is refused. Reloading the full grain list gives
                    // the user back every choice, and emptying the code field asks for a new code.
                    JOptionPane.showMessageDialog(null, "Este produto n\u00e3o est\u00e1 cadastrado para emitir Laudo de Classifica\u00e7\u00e3o!\nVerifique!");
                    jtCodigoMaterial.requestFocus();
                    jtCodigoMaterial.setText("");
                    cmbMateriais.removeAllItems();
                    carregaComboGraos();

                }

            } else {
                JOptionPane.showMessageDialog(null, "C\u00f3digo invalido ou n\u00e3o Cadastrado!\nVerifique!");
                jtCodigoMaterial.requestFocus();
                jtCodigoMaterial.setText("");

            }

        }

    }

    /**
     * Fills the code field with an id supplied by another screen and only moves focus there. The
     * product itself loads when Enter or Tab is pressed in that field, through
     * jtCodigoMaterialKeyPressed.
     */
    public void recebeIdMaterial(int id) {
        jtCodigoMaterial.setText(id + "");

        jtCodigoMaterial.requestFocus();

    }

    /**
     * Resets every input and the shared state fields. Selecting index 0 in the material combo runs
     * cmbMateriaisActionPerformed, which also empties the code field and disables the transgenia
     * combo. The classifier field is emptied too, so callers that keep the form open write the
     * user back into it afterwards.
     */
    public void limpaCampos() {

        //limpa todos os campos
        lbNumLaudo.setText("...");
        jtPlaca.setText("");
        jtCodigoMaterial.setText("");
        jtClassificador.setText("");
        cmbMateriais.setSelectedIndex(0);
        jtObservacoes.setText("");
        cblaudoConcluido.setSelected(true);

        jtUmidade.setText("");
        jtImpureza.setText("");
        jtVerdes.setText("");
        jtQuebrados.setText("");
        jtCarunchados.setText("");
        jtQueimados.setText("");
        jtArdidos.setText("");
        jtMofados.setText("");
        jtTotalAvariados.setText("");
        jtPlaca.requestFocus();

        //LIMPA AS VARIAVEIS AUXILIARES
        grao = null;
        t = null;
        laudo = null;
        // status goes back to 0. The next save sets it again from the check box before it builds
        // the laudo.
        status = 0;

    }

    /**
     * Enables or disables the main inputs together. Passing true enables all nine percentage
     * fields whatever the grain's flags say; choosing a material afterwards narrows them again
     * through defineDadosGraos. The transgenia combo is not touched here.
     */
    public void habilitaCampos(boolean habilita) {
        jtPlaca.setEnabled(habilita);
        btnPesquisarTicketsAguardandoClassificacao.setEnabled(habilita);
        btnPesquisarMateriais.setEnabled(habilita);
        jtCodigoMaterial.setEnabled(habilita);
        cmbMateriais.setEnabled(habilita);
        jtObservacoes.setEnabled(habilita);
        cblaudoConcluido.setEnabled(habilita);

        jtUmidade.setEnabled(habilita);
        jtImpureza.setEnabled(habilita);
        jtVerdes.setEnabled(habilita);
        jtQuebrados.setEnabled(habilita);
        jtCarunchados.setEnabled(habilita);
        jtQueimados.setEnabled(habilita);
        jtArdidos.setEnabled(habilita);
        jtMofados.setEnabled(habilita);
        jtTotalAvariados.setEnabled(habilita);
        jtPlaca.requestFocus();

    }

    /**
     * Takes a plate chosen from the search of tickets waiting for classification, puts it in the
     * plate field and runs the same lookup as pressing Enter there.
     */
    public void recebeTicketAguardandoClassificacao(String placa) {

        jtPlaca.setText(placa);
        jtPlaca.requestFocus();
        funcaoValidarPlacaEnter();
    }

    public void carregaDadosClassificacao(LaudoClassificacao laudo) {

        // Concatenating a double prints a dot and at least one decimal: 0 shows as 0.0 and 13.5 as
        // 13.5. The callers fill the remaining fields.
        jtUmidade.setText(laudo.getPorcentualUmidade() + "");
        jtImpureza.setText(laudo.getPorcentualImpureza() + "");
        jtVerdes.setText(laudo.getPorcentualVerdes() + "");
        jtQuebrados.setText(laudo.getPorcentualQuebrados() + "");
        jtCarunchados.setText(laudo.getPorcentualCarunchados() + "");
        jtQueimados.setText(laudo.getPorcentualQueimados() + "");
        jtArdidos.setText(laudo.getPorcentualArdidos() + "");
        jtMofados.setText(laudo.getPorcentualMofados() + "");
        jtTotalAvariados.setText(laudo.getPorcentualTotalAvariados() + "");

    }

    /**
     * Opens an existing laudo in the mode set by its status. Status 0 (COMPLETO) and status 2
     * (CANCELADO) lock the form and disable Gravar. Status 1 (NÃO FINALIZADO) keeps the
     * measurements editable but locks the material and the ticket search. Only access group 0 sees
     * Cancelar, and status 2 hides it again. Storing the laudo field makes a later Gravar update
     * this record.
     */
    public void setVisualuzarLaudo(LaudoClassificacao l) {

        Usuario u = new Usuario();

        u = Principal.getInstance().usuario;

        if (u.getGrupoAcesso() != 0) {

            //se for grupo 0 entende-se que s\u00e3o ou os donos, ou os administradores, enfim os demais n\u00e3o podem estornar
            btnCancelarLaudo.setVisible(false);
        } else {

            btnCancelarLaudo.setVisible(true);
        }

        // The measurements are shown first. carregaComboMaterialPorId below can then change which
        // fields are enabled, and the status branch sets the final state.
        carregaDadosClassificacao(l);

        laudo = l;

        jtPlaca.setText(l.getPlaca());
        jtPlaca.setEnabled(false);

        /////NOME DO CLASSIFICADOR
        if (laudo.getIdUsuarioClassificador() == 0) {

            u.setId(0);
            u.setNome("ADMINISTRADOR");

        } else {

            // For a classifier id other than 0, the name comes from DAOUsuario. Id 0 is not looked
            // up and is shown as ADMINISTRADOR.
            u = DAOUsuario.listaUsuarioId(laudo.getIdUsuarioClassificador());

        }

        jtClassificador.setText(laudo.getIdUsuarioClassificador() + " - " + u.getNome());

        jtCodigoMaterial.setText(l.getFkProdutoTicket() + "");

        // Follows the same path as typing the code and pressing Enter: it checks that the product
        // is a grain, cuts the combo down to that product and loads grao.
        carregaComboMaterialPorId();

        jtObservacoes.setText(l.getObservacao());

        lbNumLaudo.setText(l.getIdLaudo() + "");

        //Verifica se o Laudo est\u00e1 finalizado ou cancelado
        if (l.getStatus() == 0) {

            // Status 0: a finished report can only be viewed. habilitaCampos(false) locks every
            // input, and Gravar is disabled.
            lbNovoEditarCancelar.setText("COMPLETO");
            lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 153, 0));
            habilitaCampos(false);
            cblaudoConcluido.setSelected(true);
            btnGravarLaudo.setEnabled(false);

        } else if (l.getStatus() == 2) {

            // Status 2: a cancelled report is locked, and the Cancelar button is hidden so it
            // can't be cancelled again.
            lbNovoEditarCancelar.setText("CANCELADO");
            lbNovoEditarCancelar.setForeground(Color.red);
            btnCancelarLaudo.setVisible(false);
            btnGravarLaudo.setEnabled(false);
            habilitaCampos(false);

        } //O LAUDO ESTA SALVO MAS NAO EST\u00c1 FINALIZADO
        else if (l.getStatus() == 1) {

            lbNovoEditarCancelar.setText("N\u00c3O FINALIZADO");
            lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));

            //AQUI CONSIGO DEFINIR SE SER\u00c1 OU N\u00c3O ALTERADO OS CAMPOS
            Grao grao = new Grao();
            // defineDadosGraos applies the grain's per-field enabling once more, and its result
            // goes to a local variable. The grao field was already set by
            // carregaComboMaterialPorId above, provided the product is a grain.
            grao = defineDadosGraos(l.getFkProdutoTicket());

            jtCodigoMaterial.setEnabled(false);
            cmbMateriais.setEnabled(false);
            btnPesquisarMateriais.setEnabled(false);
            btnPesquisarTicketsAguardandoClassificacao.setEnabled(false);

            btnGravarLaudo.setEnabled(true);

        }

        // A stored transgenia is reselected by rebuilding its 'id - descrição' text. This only
        // takes effect if the material lookup above loaded that entry into the combo. The combo is
        // then locked, so the transgenia can't change.
        if (l.getFkTransgenia() > 0) {

            Transgenia t = new Transgenia();

            t = DAOTransgenia.pesquisaPorId(l.getFkTransgenia());

            cmbTransgenia.setSelectedItem(t.getId() + " - " + t.getDescricao());
            cmbTransgenia.setEnabled(false);
        }

        getInstance().setVisible(true);

    }

    /**
     * Returns an empty string when every filled, checked field is at or below the Grao's limit.
     * Otherwise it returns one message for each field over its limit, joined together. Umidade is
     * checked for every grain, and the other fields only when their calcula flag is 1. Empty
     * fields are skipped. Each failure requests focus, so focus ends on the last field that
     * failed.
     */
    public String verfificaLimiteMaximoClassificacao(Grao g) {

        String validacao = "";

        String valor = "";

        try {

            //INFORMA OS VALORES LIMITES PERMITIDOS DE CADA CLASSIFICA\u00c7\u00c3O DO GRAO E VALIDA OS VALORES DIGITADOS
            //Validando Umidade
            if (!jtUmidade.getText().equals("")) {

                valor = FormataValores.converteStringPadraoDouble(jtUmidade.getText());

                // The test is strictly greater-than: with a moisture limit of 14.0, a converted
                // value of 14.0 passes and 14.5 fails.
                if (Double.parseDouble(valor) > g.getLimiteumidade()) {

                    validacao = validacao + "Umidade acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                    jtUmidade.requestFocus();

                }

            }

            //Validando Impureza
            if (g.getCalculaImpureza() == 1) {

                // Each defect follows the umidade pattern, gated by its grain flag. Every block
                // adds its own message instead of stopping at the first failure, so one dialog can
                // list several fields.
                if (!jtImpureza.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtImpureza.getText());

                    if (Double.parseDouble(valor) > g.getLimiteImpureza()) {

                        validacao = validacao + "Impureza acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtImpureza.requestFocus();

                    }

                }
            }

            //validando verdes
            if (g.getCalculaVerdes() == 1) {
                if (!jtVerdes.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtVerdes.getText());

                    if (Double.parseDouble(valor) > g.getLimiteVerdes()) {

                        validacao = validacao + "Verdes acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtVerdes.requestFocus();

                    }

                }
            }

            //validando quebrados
            if (g.getCalculaQuebrados() == 1) {
                if (!jtQuebrados.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtQuebrados.getText());

                    if (Double.parseDouble(valor) > g.getLimiteQuebrados()) {

                        validacao = validacao + "Quebrados acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtQuebrados.requestFocus();

                    }

                }

            }

            //validando carunchados
            if (g.getCalculaCarunchados() == 1) {
                if (!jtCarunchados.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtCarunchados.getText());

                    if (Double.parseDouble(valor) > g.getLimiteCarunchados()) {

                        validacao = validacao + "Carunchados acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtCarunchados.requestFocus();

                    }

                }

            }

            //validando queimados
            if (g.getCalculaQueimados() == 1) {

                if (!jtQueimados.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtQueimados.getText());

                    if (Double.parseDouble(valor) > g.getLimiteQueimados()) {

                        validacao = validacao + "Queimados acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtQueimados.requestFocus();

                    }

                }
            }

            //validando ardidos
            if (g.getCalculaArdidos() == 1) {
                if (!jtArdidos.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtArdidos.getText());

                    if (Double.parseDouble(valor) > g.getLimiteArdidos()) {

                        validacao = validacao + "Ardidos acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtArdidos.requestFocus();

                    }

                }
            }

            //Validando mofados
            if (g.getCalculaMofados() == 1) {
                if (!jtMofados.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtMofados.getText());

                    if (Double.parseDouble(valor) > g.getLimiteMofados()) {

                        validacao = validacao + "Mofados acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtMofados.requestFocus();

                    }

                }
            }

            //validando total avariados
            if (g.getCalculaTotalAvariados() == 1) {
                if (!jtTotalAvariados.getText().equals("")) {

                    valor = FormataValores.converteStringPadraoDouble(jtTotalAvariados.getText());

                    if (Double.parseDouble(valor) > g.getLimiteTotalAvariados()) {

                        validacao = validacao + "Total de Avariados acima do m\u00e1ximo permitido!\nVerifique a classifica\u00e7\u00e3o ou altere os valores do cadastro!\n";
                        jtTotalAvariados.requestFocus();

                    }

                }
            }
        } catch (Exception ex) {

            // A conversion failure adds this message to the messages built so far, so the result
            // is not empty and the save stops.
            validacao = validacao + "Erro ao conferir limites tolerados!\nverifique os valores digitados!\n";

        }

        // btnGravarLaudoActionPerformed shows any non-empty result and returns without saving.
        return validacao;

    }

    /**
     * Plate lookup used by recebeTicketAguardandoClassificacao; jtPlacaKeyPressed and
     * jtPlacaKeyReleased repeat the same steps inline. It first refuses the plate if a laudo for
     * it still has no ticket. It then reloads an unfinished laudo for that plate. Finally it looks
     * for a ticket waiting for classification, whose material then fixes the product.
     */
    public void funcaoValidarPlacaEnter() {

        if (jtPlaca.getText().equals("")) {

            JOptionPane.showMessageDialog(null, "Digite a Placa do ve\u00edculo para continuar!");

        } else {
            //VALIDA O TIPO DE PLACA

            //verifica se tem um laudo aberto, n\u00e3o salvo com esta placa

            String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());

            // When insereHifemPadraoAntigo returns an empty string, the lookup stops without any
            // message.
            if (!placa.equals("")) {

                //verifica se existe um Laudo para esta placa que j\u00e1 esteja completo ou conclu\u00eddo e que n\u00e3o existe um ticket de pesagem para este laudo
                new DAOLaudoClassificacao();
                // Both DAO searches assign the laudo field. A null result or one with id 0 leaves
                // no usable laudo, so a later Gravar inserts a new record.
                laudo = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa);

                if (laudo != null && laudo.getIdLaudo() > 0) {

                    JOptionPane.showMessageDialog(null, "Existe um Laudo criado para essa placa que ainda n\u00e3o foi gerado o Ticket de pesagem!\nCrie o Ticket de pesagem do primeiro laudo, depois crie outro laudo!");

                    // The plate is emptied, and because of the else below, the queue lookup is
                    // skipped for this plate.
                    jtPlaca.setText("");

                } else {

                    //verifica se existe algum laudo nao salvo para esta placa
                    laudo = DAOLaudoClassificacao.pesquisaLaudoNaoFinalizadoPorPlaca(placa);

                    // An unfinished laudo for the plate is loaded so it can be completed. The form
                    // is filled from it, and then the material controls are locked so its product
                    // stays fixed.
                    if (laudo != null && laudo.getIdLaudo() > 0) {

                        Usuario u = new Usuario();

                        u = Principal.getInstance().usuario;

                        if (u.getGrupoAcesso() != 0) {

                            //se for grupo 0 entende-se que s\u00e3o ou os donos, ou os administradores, enfim os demais n\u00e3o podem estornar
                            btnCancelarLaudo.setVisible(false);
                        } else {

                            btnCancelarLaudo.setVisible(true);
                        }

                        // Fills the measurements. carregaComboMaterialPorId then loads grao from
                        // the laudo's product before the material controls are locked below.
                        carregaDadosClassificacao(laudo);

                        jtPlaca.setText(laudo.getPlaca());
                        jtPlaca.setEnabled(false);

                        jtCodigoMaterial.setText(laudo.getFkProdutoTicket() + "");

                        carregaComboMaterialPorId();

                        jtObservacoes.setText(laudo.getObservacao());

                        lbNumLaudo.setText(laudo.getIdLaudo() + "");

                        lbNovoEditarCancelar.setText("N\u00c3O FINALIZADO");
                        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));

                        //AQUI CONSIGO DEFINIR SE SER\u00c1 OU N\u00c3O ALTERADO OS CAMPOS
                        Grao grao = new Grao();
                        grao = defineDadosGraos(laudo.getFkProdutoTicket());

                        jtCodigoMaterial.setEnabled(false);
                        cmbMateriais.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);
                        btnPesquisarTicketsAguardandoClassificacao.setEnabled(false);

                        // A concluido value of 0 disables Gravar and unticks the box. Any other
                        // value enables Gravar and ticks it.
                        if (laudo.getConcluido() == 0) {

                            btnGravarLaudo.setEnabled(false);
                            cblaudoConcluido.setSelected(false);
                        } else {
                            btnGravarLaudo.setEnabled(true);
                            cblaudoConcluido.setSelected(true);
                        }

                    } else {

                        lbNumLaudo.setText("...");
                        jtCodigoMaterial.requestFocus();

                    }

                    //FAZ A MESMA PESQUISA NA FILA
                    new DAOTicket();
                    // The queue lookup runs whether or not an unfinished laudo was reloaded, so t
                    // can hold a ticket alongside a reloaded laudo. Gravar falls back to that
                    // ticket when the laudo has no fkTicket.
                    t = DAOTicket.TicketAguardandoClassificacaoPelaPlaca(placa);

                    if (t != null && t.getIdTicket() > 0) {

                        jtCodigoMaterial.setText(t.getFkMaterial() + "");
                        jtCodigoMaterial.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);

                        //PEGA O NOME DO MATERIAL PELO ID NA CONSTANTE "T"
                        Produto p = new Produto();

                        //PEGA O NOME DO PRODUTO DA TICKET MAS NAO PERMITE ALTERAR
                        p = DAOProduto.listaProdutoId(t.getFkMaterial());
                        // When the matching 'id - descrição' item is in the list, selecting it
                        // fires cmbMateriaisActionPerformed, which loads grao and the field rules
                        // for the ticket's material. The combo is then locked, so the material
                        // follows the ticket.
                        cmbMateriais.setSelectedItem(p.getIdProduto() + " - " + p.getDescricao());
                        cmbMateriais.setEnabled(false);

                    } else {

                        jtCodigoMaterial.requestFocus();

                    }

                }

            }

        }

    }

    /**
     * When getMedidorUmidadeConectado returns 0, umidade is typed by hand. Any other value makes
     * the field read-only and starts SerialCommClassificacaoUmidade.
     * recebeDadosPortaInsereCampoUmidade is the method here that writes a received reading into
     * the field.
     */
    public void verificaComunicacaoMedidorUmidade() {

        if (Principal.getInstance().configuracoesLocais.getMedidorUmidadeConectado() == 0) {
            jtUmidade.setEditable(true);
        } else {

            // If the port can't be opened, the exception is only logged, and the field stays
            // read-only for the rest of the session.
            jtUmidade.setEditable(false);

            SerialCommClassificacaoUmidade serial = new SerialCommClassificacaoUmidade();

            try {

                serial.execute();

            } catch (PortInUseException ex) {
                Logger.getLogger(CadLaudoClassificacao.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(CadLaudoClassificacao.class.getName()).log(Level.SEVERE, null, ex);
            } catch (UnsupportedCommOperationException ex) {
                Logger.getLogger(CadLaudoClassificacao.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

    }

    /**
     * setText goes through the field's document, so DocumentoLimitado still applies. The keyTyped
     * digit-and-comma filter does not, because it only sees keyboard events.
     */
    public void recebeDadosPortaInsereCampoUmidade(String valorUmidade) {
        jtUmidade.setText(valorUmidade);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jtUmidade = new javax.swing.JTextField();
        jtVerdes = new javax.swing.JTextField();
        jtQuebrados = new javax.swing.JTextField();
        jtImpureza = new javax.swing.JTextField();
        jtCarunchados = new javax.swing.JTextField();
        jtQueimados = new javax.swing.JTextField();
        jtArdidos = new javax.swing.JTextField();
        jtTotalAvariados = new javax.swing.JTextField();
        jtMofados = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jtCodigoMaterial = new javax.swing.JTextField();
        lbNumLaudo = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jtPlaca = new javax.swing.JTextField();
        cmbMateriais = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        jtClassificador = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtObservacoes = new javax.swing.JTextArea();
        jLabel8 = new javax.swing.JLabel();
        cmbTransgenia = new javax.swing.JComboBox<>();
        cblaudoConcluido = new javax.swing.JCheckBox();
        btnPesquisarMateriais = new javax.swing.JButton();
        btnPesquisarTicketsAguardandoClassificacao = new javax.swing.JButton();
        lbNovoEditarCancelar = new javax.swing.JLabel();
        btnNovoLaudo = new javax.swing.JButton();
        btnCancelarLaudo = new javax.swing.JButton();
        btnGravarLaudo = new javax.swing.JButton();
        btnFechar = new javax.swing.JButton();

        // HIDE_ON_CLOSE keeps the shared instance alive when the window's close control is used,
        // so getInstance can show it again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Laudo de Classifica\u00e7\u00e3o");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Classificacao.png"))); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(0, 102, 0), null));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Lan\u00e7amentos");

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setText("Umidade:");

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setText("Impureza:");

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel11.setText("Verdes:");

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel12.setText("Quebrados:");

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel13.setText("Carunchados:");

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel14.setText("Queimados:");

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel15.setText("Ardidos:");

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel16.setText("Mofados:");

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel17.setText("Total Avariados:");

        // Every percentage field gets a keyTyped filter that lets through only digits and the
        // comma.
        jtUmidade.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtUmidadeKeyTyped(evt);
            }
        });

        jtVerdes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtVerdesKeyTyped(evt);
            }
        });

        jtQuebrados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtQuebradosKeyTyped(evt);
            }
        });

        jtImpureza.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtImpurezaKeyTyped(evt);
            }
        });

        jtCarunchados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtCarunchadosKeyTyped(evt);
            }
        });

        jtQueimados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtQueimadosKeyTyped(evt);
            }
        });

        jtArdidos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtArdidosKeyTyped(evt);
            }
        });

        jtTotalAvariados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtTotalAvariadosKeyTyped(evt);
            }
        });

        jtMofados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtMofadosKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtUmidade, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtVerdes, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtQuebrados, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtCarunchados, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtQueimados, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel15)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtArdidos, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtMofados, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel17)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtTotalAvariados, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel10)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jtImpureza, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(14, 14, 14))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jtUmidade, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jtImpureza, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(jtVerdes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(jtQuebrados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(jtCarunchados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jtQueimados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(jtArdidos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(jtMofados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(jtTotalAvariados, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14))
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(0, 102, 0), null));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Laudo");

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Placa:");

        jtCodigoMaterial.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Code field: keyPressed loads the product on Enter or Tab, and keyTyped lets through only
        // digits.
        jtCodigoMaterial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtCodigoMaterialKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtCodigoMaterialKeyTyped(evt);
            }
        });

        lbNumLaudo.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        lbNumLaudo.setForeground(new java.awt.Color(0, 0, 204));
        lbNumLaudo.setText("...");

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel5.setText("Material: ");

        jtPlaca.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // The plate field has three listeners. keyPressed runs the lookup on Enter or Tab,
        // keyReleased runs it automatically at 7 or 8 characters, and keyTyped lets through only
        // letters and digits.
        jtPlaca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtPlacaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtPlacaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtPlacaKeyTyped(evt);
            }
        });

        cmbMateriais.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione..." }));
        // This handler fires on every selection change, including the ones made in code by
        // carregaComboGraos, limpaCampos, carregaComboMaterialPorId and the plate lookups.
        cmbMateriais.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMateriaisActionPerformed(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setText("Classificador:");

        jtClassificador.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setText("Observa\u00e7\u00f5es:");

        jtObservacoes.setColumns(20);
        jtObservacoes.setRows(5);
        jScrollPane1.setViewportView(jtObservacoes);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setText("Transgenia:");

        cmbTransgenia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione..." }));

        cblaudoConcluido.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        cblaudoConcluido.setText("Laudo Conclu\u00eddo");

        btnPesquisarMateriais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/lupa.png"))); // NOI18N
        btnPesquisarMateriais.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarMateriaisActionPerformed(evt);
            }
        });

        btnPesquisarTicketsAguardandoClassificacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/lupa.png"))); // NOI18N
        btnPesquisarTicketsAguardandoClassificacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarTicketsAguardandoClassificacaoActionPerformed(evt);
            }
        });

        lbNovoEditarCancelar.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 255));
        lbNovoEditarCancelar.setText("...");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel7)
                                    .addComponent(jLabel8))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(cblaudoConcluido)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                    .addComponent(cmbTransgenia, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5)
                                    .addComponent(jLabel6)
                                    .addComponent(jLabel2))
                                .addGap(9, 9, 9)
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jtClassificador)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(jtCodigoMaterial, javax.swing.GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                                            .addComponent(jtPlaca))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(cmbMateriais, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addComponent(btnPesquisarTicketsAguardandoClassificacao, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(lbNumLaudo)))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btnPesquisarMateriais, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(lbNovoEditarCancelar)
                                        .addGap(0, 0, Short.MAX_VALUE)))))
                        .addGap(14, 14, 14))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lbNovoEditarCancelar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(btnPesquisarTicketsAguardandoClassificacao, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jtPlaca, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel2)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(btnPesquisarMateriais, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jtCodigoMaterial, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(cmbMateriais, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jtClassificador, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel6))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addGap(93, 93, 93)
                                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel8)
                                    .addComponent(cmbTransgenia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(14, 14, 14)
                                .addComponent(cblaudoConcluido))
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(lbNumLaudo))
                .addContainerGap())
        );

        btnNovoLaudo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Novo.png"))); // NOI18N
        btnNovoLaudo.setText("Novo");
        btnNovoLaudo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNovoLaudoActionPerformed(evt);
            }
        });

        btnCancelarLaudo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/cancelar.png"))); // NOI18N
        btnCancelarLaudo.setText("Cancelar");
        btnCancelarLaudo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarLaudoActionPerformed(evt);
            }
        });

        btnGravarLaudo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Gravar.png"))); // NOI18N
        btnGravarLaudo.setText("Gravar");
        btnGravarLaudo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGravarLaudoActionPerformed(evt);
            }
        });

        btnFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Fechar.png"))); // NOI18N
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnNovoLaudo)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnCancelarLaudo)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnGravarLaudo)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFechar))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(14, 14, 14)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(14, 14, 14))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnFechar)
                    .addComponent(btnGravarLaudo)
                    .addComponent(btnCancelarLaudo)
                    .addComponent(btnNovoLaudo))
                .addGap(14, 14, 14))
        );

        // pack sizes the frame to the layout's preferred sizes. setPosicao centres the frame using
        // the size set here.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts a fresh report: clears the state, reloads all grains, enables the inputs and writes
     * back the classifier text that limpaCampos emptied.
     */
    private void btnNovoLaudoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNovoLaudoActionPerformed
        limpaCampos();
        carregaComboGraos();
        habilitaCampos(true);
        btnCancelarLaudo.setVisible(false);
        btnGravarLaudo.setEnabled(true);

        lbNovoEditarCancelar.setText("NOVO");
        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));
        jtClassificador.setText(Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome());
    }//GEN-LAST:event_btnNovoLaudoActionPerformed

    /**
     * After confirmation, cancels the loaded laudo. If the laudo was linked to a ticket whose
     * status isn't 2, that ticket goes back to the waiting-for-classification queue. The form
     * keeps showing the laudo, with the CANCELADO label and Gravar disabled; the fields are not
     * cleared.
     */
    private void btnCancelarLaudoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarLaudoActionPerformed
        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "LAUDOS CANCELADOS N\u00c3O PODER\u00c3O SER RECUPERADOS!\nTem certeza que deseja CANCELAR esse Laudo de Classifica\u00e7\u00e3o?", "Aten\u00e7\u00e3o", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // showOptionDialog returns 0 for Confirmar, 1 for Cancelar and -1 when the dialog is
        // closed. Any value other than 0 aborts.
        if (opcao != 0) { //opcao cancelar

            return;

        }

        // Without a loaded laudo that has a positive id, there is nothing to cancel, and only an
        // error message is shown.
        if (laudo != null && laudo.getIdLaudo() > 0) {

            DAOLaudoClassificacao dao = new DAOLaudoClassificacao();

            dao.cancelaLaudoClassificacao(laudo.getIdLaudo());

            //VOLTA O TICKET ASSOCIADO PARA AGUARDANDO CLASSIFICACAO, CASO EXISTA E NAO ESTEJA CANCELADO
            if (laudo.getFkTicket() > 0) {

                Ticket t = new Ticket();

                t = DAOTicket.pesquisaPorId(laudo.getFkTicket());

                // The ticket is read from the database, so its current status, not an older
                // in-memory copy, decides whether it goes back to the queue.
                if (t.getStatus() != 2) {

                    // The first argument 1 puts the ticket back in the waiting-for-classification
                    // queue. The save path passes 0 after it links a laudo.
                    DAOTicket.alteraStatusAguardandoClassificacao(1, laudo.getFkTicket());

                }
            }

            JOptionPane.showMessageDialog(null, "Laudo Cancelado!");

            lbNovoEditarCancelar.setText("CANCELADO");
            lbNovoEditarCancelar.setForeground(java.awt.Color.RED);
            btnGravarLaudo.setEnabled(false);

        } else {

            JOptionPane.showMessageDialog(null, "Erro ao cancelar Ticket!\nTicket n\u00e3o selecionado ou ID inv\u00e1lido!");

        }

    }//GEN-LAST:event_btnCancelarLaudoActionPerformed

    /**
     * Validates and saves the form. The checks run in this order: plate and code present, grao
     * matches the code, required fields when the box is ticked, status from the box, grain limits,
     * user confirmation. Each failed check shows its messages and returns before anything is
     * written. After that, the method either updates the loaded laudo or inserts a new one.
     */
    private void btnGravarLaudoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGravarLaudoActionPerformed

        String validacao = "";

        if (jtPlaca.getText().equals("")) {

            validacao = validacao + "Digite a Placa do Ve\u00edculo!\n";

        }

        if (jtCodigoMaterial.getText().equals("")) {

            validacao = validacao + "Selecione o Material que foi classificado!\n";

        }

        // Plate and material are checked together and reported in one dialog; if both are empty,
        // the dialog has two lines.
        if (!validacao.equals("")) {

            JOptionPane.showMessageDialog(null, validacao);
            return;

        }

        //CONFERE SE TD O QUE FOR CONFIGURADO PRO GRAO SERA INFORMADO
        String validacaoClassificacaoCompleta = "";

        // grao comes from the last material confirmed and must belong to the product in the code
        // field. A code typed but never confirmed with Enter or Tab therefore stops the save here.
        if (grao == null || grao.getFkProduto() != Integer.parseInt(jtCodigoMaterial.getText())) {
            JOptionPane.showMessageDialog(null, "O c\u00f3digo digitado \u00e9 diferente do material selecionado!\nVerifique o campo de 'Codigo' do material");
            return;
        }
        // With the box ticked, umidade is always required, every field the grain uses must be
        // filled, and the transgenia is required when the grain demands one; all missing items are
        // listed together. An unticked report skips these checks and is saved with status 1.
        if (cblaudoConcluido.isSelected()) {

            //obrigat\u00f3rio
            if (jtUmidade.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Umidade\n";

            }

            if (grao.getCalculaImpureza() == 1 && jtImpureza.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Impureza\n";

            }
            if (grao.getCalculaVerdes() == 1 && jtVerdes.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Gr\u00e3os Verdes\n";

            }

            if (grao.getCalculaQuebrados() == 1 && jtQuebrados.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Quebrados\n";

            }

            if (grao.getCalculaCarunchados() == 1 && jtCarunchados.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Carunchados\n";

            }
            if (grao.getCalculaQueimados() == 1 && jtQueimados.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Queimados\n";

            }

            if (grao.getCalculaArdidos() == 1 && jtArdidos.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Ardidos\n";

            }

            if (grao.getCalculaMofados() == 1 && jtMofados.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Mofados\n";

            }
            if (grao.getCalculaTotalAvariados() == 1 && jtTotalAvariados.getText().equals("")) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe o valor de Total Avariados\n";

            }

            // Index <= 0 covers both the placeholder at 0 and an empty combo, which returns -1.
            if (grao.getObrigatorioTransgenia() == 1 && cmbTransgenia.getSelectedIndex() <= 0) {

                validacaoClassificacaoCompleta = validacaoClassificacaoCompleta + "Informe a Transgenia do Gr\u00e3o\n";

            }
            if (!validacaoClassificacaoCompleta.equals("")) {

                JOptionPane.showMessageDialog(null, validacaoClassificacaoCompleta);
                return;
            }

            // montaLaudoClassificacao reads status, so status must be set here, before either save
            // branch builds the laudo.
            status = 0;
        } else {
            status = 1;
        }

        // AQUI CONFERE SE ESTA DENTRO DOS LIMITES DO CADASTRO DO GRAO, SENAO FOR VOLTA E INFORMA
        String valida = verfificaLimiteMaximoClassificacao(grao);

        // Limits are checked for both concluded and unfinished reports. Any value over its limit
        // blocks the save until the value or the grain's registered limits change.
        if (!valida.equals("")) {
            JOptionPane.showMessageDialog(null, valida);
            return;
        }

        Object[] options = {"Confirmar", "Cancelar"};
        int opcao = JOptionPane.showOptionDialog(null, "Tem certeza que deseja Gravar esse Laudo de Classifica\u00e7\u00e3o?", "Aten\u00e7\u00e3o", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (opcao != 0) { //opcao cancelar

            return;

        }

        // Edit path: a laudo loaded by a plate lookup or by setVisualuzarLaudo keeps its id and is
        // updated in place.
        if (laudo != null && laudo.getIdLaudo() > 0) {

            LaudoClassificacao l = new LaudoClassificacao();

            try {
                // On a parse failure, montaLaudoClassificacao has already shown its message, so
                // here the error is only logged and the save stops.
                l = montaLaudoClassificacao();

            } catch (ParseException ex) {
                Logger.getLogger(CadLaudoClassificacao.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }

            // montaLaudoClassificacao does not set the id. Copying the loaded id makes
            // alterarDadosLaudoParaFinalizar target the existing record.
            l.setIdLaudo(laudo.getIdLaudo());

            // The laudo's new values are written before any ticket work, so they are stored even
            // if the later steps do not run.
            DAOLaudoClassificacao.alterarDadosLaudoParaFinalizar(l);

            Ticket ticket = new Ticket();

            // Uses the ticket stored on the loaded laudo, or the queued ticket from the plate
            // lookup when the laudo has none. Without either, the discount and contract steps are
            // skipped.
            ticket = DAOTicket.pesquisaPorId(laudo.getFkTicket() > 0 ? laudo.getFkTicket() : l.getFkTicket());

            // Whenever a ticket exists, it is linked and taken out of the queue, even for an
            // unfinished laudo. Only the discount step below waits for status 0 on both the ticket
            // and the laudo.
            if (ticket != null && ticket.getIdTicket() > 0) {

                DAOLaudoClassificacao.insereFkTicket(ticket.getIdTicket(), l.getIdLaudo());
                DAOTicket.alteraStatusAguardandoClassificacao(0, ticket.getIdTicket());

                if (cblaudoConcluido.isSelected()) {
                    l.setStatus(0);
                }

                //verifica se eles existem e se ja cumprem os requisitos para gerar o ticket
                if (ticket.getStatus() == 0 && l.getStatus() == 0) {

                    try {

                        // After the calculation, the ticket and the laudo are read again, so the
                        // zero-weight check and the print step use the stored values rather than
                        // the objects passed in.
                        CalculaDescontosClassificacaoPesagem descontos = new CalculaDescontosClassificacaoPesagem();
                        descontos.calculaDescontoClassificacaoPesagem(ticket, l, grao);

                        //TRATA O CASO EM QUE O PESO LIQUIDO FICA ZERADO E O CALCULO PRECISA SER REFEITO
                        //aqui recarrega o ticket e o laudo
                        ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                        l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                        //////////TESTE PESO LIQUIDO
                        System.out.println("GRAVOU PRIMEIRO (ALTERAR STATUS CLASSIFICA\u00c7AO) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());
                        // A net weight of exactly 0 triggers a second pass.
                        // DetalhesTicket.retornaVeiculoPatio is called with the ticket and laudo
                        // ids, the discounts are recalculated, both records are reloaded, and a
                        // text file named with the ticket id records the ticket, the laudo and the
                        // exit time.
                        if (ticket.getPesoLiquidoTotal() == 0) {

                            DetalhesTicket.getInstance().retornaVeiculoPatio(ticket.getIdTicket(), l.getIdLaudo());
                            System.out.println("RETORNOU AO PATIO (ALTERAR STATUS CLASSIFICA\u00c7AO)");
                            descontos.calculaDescontoClassificacaoPesagem(ticket, l, grao);
                            System.out.println("REFEZ OS CALCULOS (ALTERAR STATUS CLASSIFICA\u00c7\u00c3O) - PESO LIQUIDO: " + ticket.getPesoLiquidoTotal());

                            //FAZ A MESMA COISA PRA PEGAR O TICKET
                            ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                            l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                            //GERA UM ARQUIVO DE LOG PARA DEIXAR REGISTRADO QUANDO ISSO ACONTECER E CONFERIR
                            try {

                                //CRIA O ARQUIVO OU SOBRESCREVE O EXISTENTE
                                FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\tickets_peso_liquido_zerado" + ticket.getIdTicket() + ".txt"));
                                //monta o texto
                                String dados = "TICKET: " + ticket.getIdTicket() + " | LAUDO: " + l.getIdLaudo() + "| DATA/HORA: " + ticket.getDataPesagemSaida() + "";
                                //escreve no arquivo
                                arquivo.write(dados);
                                //fecha o arquivo
                                arquivo.close();
                            } catch (Exception e) {
                                //exibe
                                e.printStackTrace();
                            }

                        }

                        // Printing is optional. Confirmar re-reads both records and adds one to
                        // the ticket's print count before sending the ticket to the printer or
                        // PDF.
                        Object[] optionsPrint = {"Confirmar", "Cancelar"};
                        int opcaoPrint = JOptionPane.showOptionDialog(null, "DESEJA IMPRIMIR O TICKET AGORA?", "Aten\u00e7\u00e3o", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionsPrint, optionsPrint[0]);
                        if (opcaoPrint == 0) { //opcao confirmar

                            //AQUI GERA O TICKET - IMPRIME O TICKET/REIMPRIME
                            //antes de gerar um novo pdf ou mandar pra impressora carrega os valores novamente no objeto ticket
                            ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                            l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                            //salva mais uma impress\u00e3o
                            DAOTicket.somaImpressoes(ticket.getIdTicket());

                            // The output is chosen from local settings. getImpressoraMatricial
                            // equal to 1 sends the ticket to the matrix printer. Otherwise,
                            // getImprimirTicketAoGravar equal to 0 produces a PDF for manual
                            // printing, and any other value produces one sent for automatic
                            // printing.
                            if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {

                                //envia aqui pra classe que ir\u00e1 montar o ticket pra imprimir na matricial
                                GeradorTicketMatricial.imprimeTicketMatricial(ticket, l);

                            } else if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 0) { //GERA O PDF PARA IMPRESS\u00c3O MANUAL

                                //CHAMA A CLASSE QUE GERA O PDF DO TICKET
                                GeradorPDF.gerarTicketPdf(ticket, l, true, false);

                            } else { //IMPRIME AUTOMATICAMENTE

                                //CHAMA A CLASSE QUE GERA O PDF DO TICKET
                                GeradorPDF.gerarTicketPdf(ticket, l, false, true);

                            }

                        }

                        /////////////////////////////////////////////////////
                        //AQUI PEGA O CONTRATO VINCULADO AO TICKET E ATUALIZA O SALDO
                        ContratoEntregaGrao c = new ContratoEntregaGrao();
                        // The contract step runs whatever the print choice was, and only when the
                        // ticket is linked to a contract.
                        c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(ticket.getIdTicket());

                        if (c != null && c.getIdContrato() > 0) {

                            //VAI ATUALIZAR O QUANTO FOI SALDANDO DO CONTRATO E AVISAR SE J\u00c1 COMPLETOU OU FALTA O QUANTO PRA COMPLETAR
                            ticket = DAOTicket.pesquisaPorId(ticket.getIdTicket());
                            // The ticket is re-read, so the net weight added to the contract
                            // balance is the value stored after the discounts.
                            DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(ticket.getPesoLiquidoTotal(), c.getIdContrato());

                            Contratos.getInstance().listaUltimos50();

                            //AVISA SE COMPLETOU O CONTRATO
                            c = DAOContratoEntregaGraos.listaPorId(c.getIdContrato());

                            // The remaining balance is the contracted quantity minus the amount
                            // delivered. For example, 30000 - 27500 = 2500 shows the formatted
                            // remainder, while 30000 - 30300 = -300 falls into the completed
                            // message, which prints the raw double (-300.0).
                            double saldoRestante = (c.getQuantidadeContrato() - c.getSaldoRecebidoExpedido());
                            String saldoRestanteFormatado = df.format(saldoRestante);

                            if (saldoRestante > 0) {

                                JOptionPane.showMessageDialog(null, "Saldo restante para completar este contrato: " + (saldoRestanteFormatado) + " KG");

                            } else {

                                //SE COMPLETOU O CONTRATO AVISA QUE N\u00c3O IR\u00c1 MAIS APARECER NO MENU SUSPENSO DE CONTRATOS
                                JOptionPane.showMessageDialog(null, "Contrato completo com est\u00e1 carga!\n A partir de agora este contrato n\u00e3o aparecer\u00e1 mais na tela de pesagem!\nVerifique se que com esta carga n\u00e3o foi entregue mais do que o contratado!\n DIFEREN\u00c7A ENTRE QUANTIDADE CONTRATADA E QUANTIDADE ENTREGUE: " + (saldoRestante) + " KG");

                            }

                        }

                    } catch (HeadlessException | NumberFormatException ex) {

                        // Only HeadlessException and NumberFormatException are caught here. The
                        // laudo is already saved at this point, so the success message at the end
                        // still follows this error dialog.
                        JOptionPane.showMessageDialog(null, "Erro ao calcular descontos 01: " + ex);
                    }

                }

            }

        } else {

            //NOVO LAUDO
            int idlaudo = 0;
            // New-report path: the laudo is inserted and receives its id from the database.
            LaudoClassificacao l = new LaudoClassificacao();

            try {

                l = montaLaudoClassificacao();

            } catch (ParseException ex) {
                Logger.getLogger(CadLaudoClassificacao.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }

            // Copies the ticket id again, even when it is 0. montaLaudoClassificacao already
            // stored the same value.
            if (t != null) {
                l.setFkTicket(t.getIdTicket());
            }

            // salva returns the new id. It is stored on l because insereFkTicket and the reloads
            // below look the laudo up by it.
            idlaudo = DAOLaudoClassificacao.salva(l);
            l.setIdLaudo(idlaudo);

            // This path uses only t from the plate lookup. Without a queued ticket, the laudo is
            // saved on its own and the discount steps are skipped.
            if (t != null && t.getIdTicket() > 0) {

                DAOLaudoClassificacao.insereFkTicket(t.getIdTicket(), idlaudo);
                DAOTicket.alteraStatusAguardandoClassificacao(0, t.getIdTicket());

                //verifica se eles existem e se ja cumprem os requisitos para gerar o ticket
                try {

                    // The discount, zero-weight retry, printing and contract steps are the same as
                    // in the edit path, with t used as the ticket.
                    if (t.getStatus() == 0 && l.getStatus() == 0) {

                        CalculaDescontosClassificacaoPesagem descontos = new CalculaDescontosClassificacaoPesagem();
                        descontos.calculaDescontoClassificacaoPesagem(t, l, grao);

                        //TRATA O CASO EM QUE O PESO LIQUIDO FICA ZERADO E O CALCULO PRECISA SER REFEITO
                        //aqui recarrega o ticket e o laudo
                        t = DAOTicket.pesquisaPorId(t.getIdTicket());
                        l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                        //////////TESTE PESO LIQUIDO
                        System.out.println("GRAVOU PRIMEIRO - PESO LIQUIDO: " + t.getPesoLiquidoTotal());
                        // Zero net weight gets the same recalculation and the same file record as
                        // in the edit path.
                        if (t.getPesoLiquidoTotal() == 0) {

                            DetalhesTicket.getInstance().retornaVeiculoPatio(t.getIdTicket(), l.getIdLaudo());
                            System.out.println("RETORNOU AO PATIO");
                            descontos.calculaDescontoClassificacaoPesagem(t, l, grao);
                            System.out.println("REFEZ OS CALCULOS - PESO LIQUIDO: " + t.getPesoLiquidoTotal());

                            //FAZ A MESMA COISA PRA PEGAR O TICKET
                            t = DAOTicket.pesquisaPorId(t.getIdTicket());
                            l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                            //GERA UM ARQUIVO DE LOG PARA DEIXAR REGISTRADO QUANDO ISSO ACONTECER E CONFERIR
                            try {

                                //CRIA O ARQUIVO OU SOBRESCREVE O EXISTENTE
                                FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\tickets_peso_liquido_zerado" + t.getIdTicket() + ".txt"));
                                //monta o texto
                                String dados = "TICKET: " + t.getIdTicket() + " | LAUDO: " + l.getIdLaudo() + "| DATA/HORA: " + t.getDataPesagemSaida() + "";
                                //escreve no arquivo
                                arquivo.write(dados);
                                //fecha o arquivo
                                arquivo.close();
                            } catch (Exception e) {
                                //exibe
                                e.printStackTrace();
                            }

                        }

                        //aqui a pergunta se a pessoa quer imprimir mesmo o ticket e dependendo da configura\u00e7\u00e3o ele imprime direto ou abre em PDF
                        Object[] optionsPrint = {"Confirmar", "Cancelar"};
                        // Confirmar is option 0. Cancelar or closing the dialog skips printing,
                        // and the contract update still runs.
                        int opcaoPrint = JOptionPane.showOptionDialog(null, "DESEJA IMPRIMIR O TICKET AGORA?", "Aten\u00e7\u00e3o", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionsPrint, optionsPrint[0]);
                        if (opcaoPrint == 0) { //opcao confirmar

                            //AQUI GERA O TICKET - IMPRIME O TICKET/REIMPRIME
                            //antes de gerar um novo pdf ou mandar pra impressora carrega os valores novamente no objeto ticket
                            t = DAOTicket.pesquisaPorId(t.getIdTicket());
                            l = DAOLaudoClassificacao.pesquisaPorId(l.getIdLaudo());

                            //salva mais uma impress\u00e3o
                            DAOTicket.somaImpressoes(t.getIdTicket());

                            // The output choice from local settings is the same as in the edit
                            // path: matrix printer, PDF for manual printing, or PDF sent for
                            // automatic printing.
                            if (Principal.getInstance().configuracoesLocais.getImpressoraMatricial() == 1) {

                                //envia aqui pra classe que ir\u00e1 montar o ticket pra imprimir na matricial
                                GeradorTicketMatricial.imprimeTicketMatricial(t, l);

                            } else if (Principal.getInstance().configuracoesLocais.getImprimirTicketAoGravar() == 0) {

                                //CHAMA A CLASSE QUE GERA O PDF DO TICKET
                                GeradorPDF.gerarTicketPdf(t, l, true, false);

                            } else {

                                //CHAMA A CLASSE QUE GERA O PDF DO TICKET
                                GeradorPDF.gerarTicketPdf(t, l, false, true);

                            }

                        }

                        /////////////////////////////////////////////////////
                        //AQUI PEGA O CONTRATO VINCULADO AO TICKET E ATUALIZA O SALDO
                        ContratoEntregaGrao c = new ContratoEntregaGrao();
                        // The contract balance is updated only for a ticket linked to a contract;
                        // the message shows either the remainder or the completion notice.
                        c = DAOContratoEntregaGraos.buscaVinculoPorIdTicket(t.getIdTicket());

                        if (c != null && c.getIdContrato() > 0) {

                            //VAI ATUALIZAR O QUANTO FOI SALDANDO DO CONTRATO E AVISAR SE J\u00c1 COMPLETOU OU FALTA O QUANTO PRA COMPLETAR
                            t = DAOTicket.pesquisaPorId(t.getIdTicket());
                            DAOContratoEntregaGraos.alteraSaldoRecebidoExpedido(t.getPesoLiquidoTotal(), c.getIdContrato());

                            Contratos.getInstance().listaUltimos50();

                            //AVISA SE COMPLETOU O CONTRATO
                            c = DAOContratoEntregaGraos.listaPorId(c.getIdContrato());

                            // The remainder is the contracted quantity minus the delivered amount.
                            // Only a positive value is shown formatted with df.
                            double saldoRestante = (c.getQuantidadeContrato() - c.getSaldoRecebidoExpedido());
                            String saldoRestanteFormatado = df.format(saldoRestante);

                            if (saldoRestante > 0) {

                                JOptionPane.showMessageDialog(null, "Saldo restante para completar este contrato: " + (saldoRestanteFormatado) + " KG");

                            } else {
                                //SE COMPLETOU O CONTRATO AVISA QUE N\u00c3O IR\u00c1 MAIS APARECER NO MENU SUSPENSO DE CONTRATOS
                                JOptionPane.showMessageDialog(null, "Contrato completo com est\u00e1 carga!\n A partir de agora este contrato n\u00e3o aparecer\u00e1 mais na tela de pesagem!\nVerifique se que com essa carga n\u00e3o foi entregue mais do que o contratado!\n DIFEREN\u00c7A ENTRE QUANTIDADE CONTRATADA E QUANTIDADE ENTREGUE: " + (saldoRestante) + " KG");

                            }

                        }

                    }

                } catch (HeadlessException | NumberFormatException ex) {

                    // The caught error is only shown. The laudo insert and the ticket link made
                    // above are kept.
                    JOptionPane.showMessageDialog(null, "Erro ao calcular descontos 02: " + ex);
                }

            }

        }

        // Reached from both save paths, including after a caught discount error. The form is
        // cleared, the grain list is reloaded, the inputs are re-enabled and the classifier text
        // is written back.
        JOptionPane.showMessageDialog(null, "Laudo gravado com sucesso!");
        limpaCampos();
        carregaComboGraos();
        habilitaCampos(true);
        jtClassificador.setText(Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome());
        lbNovoEditarCancelar.setText("...");

        //RECARREGA A TELA DE LAUDOS
        new LaudosDeClassificacao();
        // The list screens are refreshed after the reset, so they include the record just written.
        LaudosDeClassificacao.getInstance().listaUltimos50Laudos();

        //TAMBEM ATUALIZA A LISTA DE TICKETS
        new TicketsDePesagem();
        TicketsDePesagem.getInstance().listaUltimos50Tickets();

    }//GEN-LAST:event_btnGravarLaudoActionPerformed

    /**
     * Resets the form the same way as Novo, refreshes the laudo list and hides the frame. The
     * shared instance stays alive for the next getInstance call.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed

        limpaCampos();
        carregaComboGraos();
        habilitaCampos(true);
        btnCancelarLaudo.setVisible(false);
        btnGravarLaudo.setEnabled(true);

        lbNovoEditarCancelar.setText("NOVO");
        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));
        new LaudosDeClassificacao();
        LaudosDeClassificacao.getInstance().listaUltimos50Laudos();
        jtClassificador.setText(Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome());

        // hide keeps the frame on the desktop pane, so getInstance can show the same object again.
        this.hide();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Lets through only digits and a comma as the decimal mark, and consumes every other typed
     * character. A dot is rejected, so a decimal is typed as 13,5.
     */
    private void jtUmidadeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtUmidadeKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtUmidadeKeyTyped

    /**
     * Uses the same digit-and-comma filter as umidade.
     */
    private void jtImpurezaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtImpurezaKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtImpurezaKeyTyped

    /**
     * Uses the same digit-and-comma filter as umidade, and the handlers that follow repeat it for
     * the remaining percentage fields.
     */
    private void jtVerdesKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtVerdesKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtVerdesKeyTyped

    private void jtQuebradosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtQuebradosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtQuebradosKeyTyped

    private void jtCarunchadosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtCarunchadosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtCarunchadosKeyTyped

    private void jtQueimadosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtQueimadosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtQueimadosKeyTyped

    private void jtArdidosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtArdidosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtArdidosKeyTyped

    private void jtMofadosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtMofadosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtMofadosKeyTyped

    private void jtTotalAvariadosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtTotalAvariadosKeyTyped

        String caracteres = "0987654321,";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtTotalAvariadosKeyTyped

    /**
     * Digits only, with no comma, because carregaComboMaterialPorId reads this text with
     * Integer.parseInt.
     */
    private void jtCodigoMaterialKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtCodigoMaterialKeyTyped

        String caracteres = "0987654321";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();
        }
    }//GEN-LAST:event_jtCodigoMaterialKeyTyped

    /**
     * With the forward traversal keys cleared, Tab no longer moves focus out of the field. Tab is
     * then delivered as an ordinary key event and behaves like Enter here.
     */
    private void jtCodigoMaterialKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtCodigoMaterialKeyPressed

        // Desabilita o evento de TabKey
        jtCodigoMaterial.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {

            carregaComboMaterialPorId();
        }
    }//GEN-LAST:event_jtCodigoMaterialKeyPressed

    /**
     * Keeps the code field, grao and the field rules in step with the combo. A real item (index >
     * 0) sets the code from the text before ' -' and loads grao. The placeholder empties the code
     * field and disables the transgenia combo. Index -1, which occurs while the list is emptied,
     * matches neither branch.
     */
    private void cmbMateriaisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbMateriaisActionPerformed

        if (cmbMateriais.getSelectedIndex() > 0) {

            String texto = (String) cmbMateriais.getSelectedItem();

            String codigo[] = texto.split(" -");
            jtCodigoMaterial.setText(codigo[0]);
            grao = defineDadosGraos(Integer.parseInt(codigo[0]));
            jtUmidade.requestFocus();
        }

        // The placeholder means no material is chosen, so the code field is emptied and focus
        // returns to it for a new entry.
        if (cmbMateriais.getSelectedIndex() == 0) {

            jtCodigoMaterial.setText("");
            jtCodigoMaterial.requestFocus();
            cmbTransgenia.removeAllItems();
            cmbTransgenia.addItem("...");
            cmbTransgenia.setEnabled(false);

        }
    }//GEN-LAST:event_cmbMateriaisActionPerformed

    /**
     * Opens the shared PesquisaItensPesagem window in its grain search.
     */
    private void btnPesquisarMateriaisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarMateriaisActionPerformed
        PesquisaItensPesagem.getInstance().pesquisaGrao();

    }//GEN-LAST:event_btnPesquisarMateriaisActionPerformed

    /**
     * Opens the same search window listing tickets waiting for classification.
     * recebeTicketAguardandoClassificacao is the method here that receives a chosen plate.
     */
    private void btnPesquisarTicketsAguardandoClassificacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTicketsAguardandoClassificacaoActionPerformed

        PesquisaItensPesagem.getInstance().pesquisaTicketAguardandoClassificacao();

    }//GEN-LAST:event_btnPesquisarTicketsAguardandoClassificacaoActionPerformed

    /**
     * Enter or Tab runs the plate lookup. The steps are those of funcaoValidarPlacaEnter, except
     * that a plate whose laudo still has no ticket returns at once here instead of skipping ahead
     * through an else.
     */
    private void jtPlacaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtPlacaKeyPressed
        // Desabilita o evento de TabKey
        jtPlaca.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {

            if (jtPlaca.getText().equals("")) {

                JOptionPane.showMessageDialog(null, "Digite a Placa do ve\u00edculo para continuar!");

            } else {
                //VALIDA O TIPO DE PLACA
                //verifica se tem um laudo aberto, n\u00e3o salvo com esta placa

                String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());

                if (!placa.equals("")) {

                    //verifica se existe um Laudo para esta placa que j\u00e1 esteja completo ou conclu\u00eddo e que n\u00e3o existe um ticket de pesagem para este laudo
                    new DAOLaudoClassificacao();
                    laudo = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa);

                    if (laudo != null && laudo.getIdLaudo() > 0) {

                        JOptionPane.showMessageDialog(null, "Existe um Laudo criado para essa placa que ainda n\u00e3o foi gerado o Ticket de pesagem!\nCrie o Ticket de pesagem do primeiro laudo, depois crie outro laudo!");

                        jtPlaca.setText("");

                        // Returning here skips both the reload of an unfinished laudo and the
                        // queue lookup for this plate.
                        return;
                    }

                    //verifica se existe algum laudo nao salvo para esta placa
                    laudo = DAOLaudoClassificacao.pesquisaLaudoNaoFinalizadoPorPlaca(placa);

                    // When an unfinished laudo is found for the plate, it is reloaded so the user
                    // can complete it, and its product is then locked.
                    if (laudo != null && laudo.getIdLaudo() > 0) {

                        Usuario u = new Usuario();

                        u = Principal.getInstance().usuario;

                        if (u.getGrupoAcesso() != 0) {

                            //se for grupo 0 entende-se que s\u00e3o ou os donos, ou os administradores, enfim os demais n\u00e3o podem estornar
                            btnCancelarLaudo.setVisible(false);
                        } else {

                            btnCancelarLaudo.setVisible(true);
                        }

                        carregaDadosClassificacao(laudo);

                        //seta na tela
                        jtPlaca.setText(laudo.getPlaca());
                        jtPlaca.setEnabled(false);

                        jtCodigoMaterial.setText(laudo.getFkProdutoTicket() + "");
                        carregaComboMaterialPorId();

                        jtObservacoes.setText(laudo.getObservacao());

                        lbNumLaudo.setText(laudo.getIdLaudo() + "");

                        lbNovoEditarCancelar.setText("N\u00c3O FINALIZADO");
                        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));

                        //AQUI CONSIGO DEFINIR SE SER\u00c1 OU N\u00c3O ALTERADO OS CAMPOS
                        Grao grao = new Grao();
                        // The Grao goes to a local variable that hides the field of the same name.
                        // The grao field was set a few steps earlier by carregaComboMaterialPorId
                        // when the product is a grain.
                        grao = defineDadosGraos(laudo.getFkProdutoTicket());

                        jtCodigoMaterial.setEnabled(false);
                        cmbMateriais.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);
                        btnPesquisarTicketsAguardandoClassificacao.setEnabled(false);

                        if (laudo.getConcluido() == 0) {

                            btnGravarLaudo.setEnabled(false);
                            cblaudoConcluido.setSelected(false);
                        } else {
                            btnGravarLaudo.setEnabled(true);
                            cblaudoConcluido.setSelected(true);
                        }

                    } else {
                        lbNumLaudo.setText("...");
                        jtCodigoMaterial.requestFocus();

                    }

                    //FAZ A MESMA PESQUISA NA FILA
                    new DAOTicket();
                    // Runs whether or not a laudo was reloaded. A queued ticket fixes the material
                    // to the ticket's product and locks the material controls.
                    t = DAOTicket.TicketAguardandoClassificacaoPelaPlaca(placa);

                    if (t != null && t.getIdTicket() > 0) {

                        jtCodigoMaterial.setText(t.getFkMaterial() + "");
                        jtCodigoMaterial.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);

                        //PEGA O NOME DO MATERIAL PELO ID NA CONSTANTE "T"
                        Produto p = new Produto();

                        //PEGA O NOME DO PRODUTO DA TICKET MAS NAO PERMITE ALTERAR
                        p = DAOProduto.listaProdutoId(t.getFkMaterial());
                        cmbMateriais.setSelectedItem(p.getIdProduto() + " - " + p.getDescricao());
                        cmbMateriais.setEnabled(false);

                    } else {

                        jtCodigoMaterial.requestFocus();

                    }
                }

            }

        }
    }//GEN-LAST:event_jtPlacaKeyPressed

    /**
     * Runs the lookup automatically on each key release while the text is 7 or 8 characters long.
     * Typing from 7 to 8 characters therefore runs it twice, and Enter at those lengths also runs
     * jtPlacaKeyPressed.
     */
    private void jtPlacaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtPlacaKeyReleased

        //captura o comprimento
        String tamanhoDigitado = jtPlaca.getText();

        if (tamanhoDigitado.length() == 7 || tamanhoDigitado.length() == 8) {

            if (jtPlaca.getText().equals("")) {

                JOptionPane.showMessageDialog(null, "Digite a Placa do ve\u00edculo para continuar!");

            } else {
                //VALIDA O TIPO DE PLACA
                //verifica se tem um laudo aberto, n\u00e3o salvo com esta placa

                String placa = ValidaPlaca.insereHifemPadraoAntigo(jtPlaca.getText());

                if (!placa.equals("")) {

                    //verifica se existe um Laudo para esta placa que j\u00e1 esteja completo ou conclu\u00eddo e que n\u00e3o existe um ticket de pesagem para este laudo
                    new DAOLaudoClassificacao();
                    laudo = DAOLaudoClassificacao.pesquisaLaudoSemTicketPorPlaca(placa);

                    if (laudo != null && laudo.getIdLaudo() > 0) {

                        JOptionPane.showMessageDialog(null, "Existe um Laudo criado para essa placa que ainda n\u00e3o foi gerado o Ticket de pesagem!\nCrie o Ticket de pesagem do primeiro laudo, depois crie outro laudo!");

                        jtPlaca.setText("");

                        return;
                    }

                    //verifica se existe algum laudo nao salvo para esta placa
                    laudo = DAOLaudoClassificacao.pesquisaLaudoNaoFinalizadoPorPlaca(placa);

                    if (laudo != null && laudo.getIdLaudo() > 0) {

                        Usuario u = new Usuario();

                        u = Principal.getInstance().usuario;

                        if (u.getGrupoAcesso() != 0) {

                            //se for grupo 0 entende-se que s\u00e3o ou os donos, ou os administradores, enfim os demais n\u00e3o podem estornar
                            btnCancelarLaudo.setVisible(false);
                        } else {

                            btnCancelarLaudo.setVisible(true);
                        }

                        carregaDadosClassificacao(laudo);

                        //seta na tela
                        jtPlaca.setText(laudo.getPlaca());
                        jtPlaca.setEnabled(false);

                        jtCodigoMaterial.setText(laudo.getFkProdutoTicket() + "");
                        carregaComboMaterialPorId();

                        jtObservacoes.setText(laudo.getObservacao());

                        lbNumLaudo.setText(laudo.getIdLaudo() + "");

                        lbNovoEditarCancelar.setText("N\u00c3O FINALIZADO");
                        lbNovoEditarCancelar.setForeground(new java.awt.Color(0, 0, 139));

                        //AQUI CONSIGO DEFINIR SE SER\u00c1 OU N\u00c3O ALTERADO OS CAMPOS
                        Grao grao = new Grao();
                        grao = defineDadosGraos(laudo.getFkProdutoTicket());

                        jtCodigoMaterial.setEnabled(false);
                        cmbMateriais.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);
                        btnPesquisarTicketsAguardandoClassificacao.setEnabled(false);

                        if (laudo.getConcluido() == 0) {

                            btnGravarLaudo.setEnabled(false);
                            cblaudoConcluido.setSelected(false);
                        } else {
                            btnGravarLaudo.setEnabled(true);
                            cblaudoConcluido.setSelected(true);
                        }

                    } else {
                        lbNumLaudo.setText("...");
                        jtCodigoMaterial.requestFocus();

                    }

                    //FAZ A MESMA PESQUISA NA FILA
                    new DAOTicket();
                    t = DAOTicket.TicketAguardandoClassificacaoPelaPlaca(placa);

                    if (t != null && t.getIdTicket() > 0) {

                        jtCodigoMaterial.setText(t.getFkMaterial() + "");
                        jtCodigoMaterial.setEnabled(false);
                        btnPesquisarMateriais.setEnabled(false);

                        //PEGA O NOME DO MATERIAL PELO ID NA CONSTANTE "T"
                        Produto p = new Produto();

                        //PEGA O NOME DO PRODUTO DA TICKET MAS NAO PERMITE ALTERAR
                        p = DAOProduto.listaProdutoId(t.getFkMaterial());
                        cmbMateriais.setSelectedItem(p.getIdProduto() + " - " + p.getDescricao());
                        cmbMateriais.setEnabled(false);

                    } else {

                        jtCodigoMaterial.requestFocus();

                    }
                }

            }

        }

    }//GEN-LAST:event_jtPlacaKeyReleased

    /**
     * Only ASCII letters and digits can be typed; a hyphen, a space or an accented letter is
     * consumed. ValidaPlaca.insereHifemPadraoAntigo is applied to the text before any lookup or
     * save.
     */
    private void jtPlacaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtPlacaKeyTyped

        String caracteres = "0987654321abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        if (!caracteres.contains(evt.getKeyChar() + "")) {

            evt.consume();

        }
    }//GEN-LAST:event_jtPlacaKeyTyped

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelarLaudo;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnGravarLaudo;
    private javax.swing.JButton btnNovoLaudo;
    private javax.swing.JButton btnPesquisarMateriais;
    private javax.swing.JButton btnPesquisarTicketsAguardandoClassificacao;
    /**
     * Ticked saves the laudo with status 0 and requires every field the grain uses; unticked saves
     * status 1 without that check.
     */
    private javax.swing.JCheckBox cblaudoConcluido;
    /**
     * Items are 'id - descrição' strings, and index 0 is 'Selecione...'. Selection changes drive
     * cmbMateriaisActionPerformed.
     */
    private javax.swing.JComboBox<String> cmbMateriais;
    /**
     * Items are 'id - descrição' strings after a placeholder at index 0; the combo holds a
     * disabled '...' when the grain needs no transgenia.
     */
    private javax.swing.JComboBox<String> cmbTransgenia;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jtArdidos;
    private javax.swing.JTextField jtCarunchados;
    /**
     * Display only. The constructor disables it, it is refilled with the logged-in user after each
     * reset, and setVisualuzarLaudo shows the laudo's classifier in it.
     */
    private javax.swing.JTextField jtClassificador;
    private javax.swing.JTextField jtCodigoMaterial;
    private javax.swing.JTextField jtImpureza;
    private javax.swing.JTextField jtMofados;
    private javax.swing.JTextArea jtObservacoes;
    /**
     * Changing its text by key fires the plate lookups. It is disabled once an existing laudo has
     * been loaded.
     */
    private javax.swing.JTextField jtPlaca;
    private javax.swing.JTextField jtQuebrados;
    private javax.swing.JTextField jtQueimados;
    private javax.swing.JTextField jtTotalAvariados;
    /**
     * Read-only when a moisture meter is configured; in that case its text is written by
     * recebeDadosPortaInsereCampoUmidade.
     */
    private javax.swing.JTextField jtUmidade;
    private javax.swing.JTextField jtVerdes;
    /**
     * Shows the report state: NOVO, NÃO FINALIZADO, COMPLETO, CANCELADO, or '...' after a save.
     */
    private javax.swing.JLabel lbNovoEditarCancelar;
    /**
     * Shows the loaded laudo's id, or '...' when there is none.
     */
    private javax.swing.JLabel lbNumLaudo;
    // End of variables declaration//GEN-END:variables
}
