/*
 * Shows one shared modal lookup dialog that other forms open to pick a record. Each pesquisa
 * method loads a list through a DAO, fills a read-only table whose first column holds the key, and
 * writes a caller code into tipoTela. It then shows the dialog and blocks until the dialog is
 * disposed. Typing in the search field filters rows through the sorter kept in a field. A double
 * click or Enter runs defineTabelaERetorno, which reads column 0 of the selected row, passes it to
 * the receiving method that tipoTela selects, then clears the field and disposes the dialog.
 */
package View;

import Control.UpperCaseDocument;

import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOFazenda;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOTalhao;
import DAO.DAOTicket;

import Model.Deposito;
import Model.EmbarqueDesembarque;
import Model.Fazenda;
import Model.Parceiro;
import Model.Produto;
import Model.Talhao;
import Model.Ticket;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Keeps one table, one search field and one sorter for every listing. Each listing method replaces
 * the model and the sorter, so a filter typed during one search does not carry into the next.
 */
public class PesquisaItensPesagem extends JDialog {

	/**
	 * Routing code, from 1 to 65, written by each listing method and read by the switch in
	 * defineTabelaERetorno. A code with no case there, including the initial 0, makes a selection
	 * show an error message instead of returning a value. The ticket listings write their code
	 * even when they end up showing a "none found" message instead of the dialog.
	 */
	int tipoTela = 0;
	/**
	 * Sorter of the listing now on screen. Each listing builds a new one for its new model, which
	 * also discards any filter left from an earlier search. jtTermoPesquisaKeyReleased sets its
	 * filter here.
	 */
	TableRowSorter sorter = null;
	/**
	 * Formats the first weighing as a whole number with thousands grouping. For example, 15230
	 * becomes "15,230" in a locale that groups with commas; the separator follows the default
	 * locale. The pattern has no fraction digits, so fractional input is rounded to a whole
	 * number.
	 */
	DecimalFormat df = new DecimalFormat("###,###,###,###,###");

	/**
	 * Lazily created shared dialog. Every listing method ends by showing this instance, so callers
	 * are expected to run the listing on it through getInstance() so that the table they fill is
	 * the one shown.
	 */
	private static PesquisaItensPesagem instance = null;
	private JButton btnFechar;
	private JLabel jLabel1;
	private JScrollPane jScrollPane1;
	private JTextField jtTermoPesquisa;
	private JTable tabela;

	/**
	 * Creates the dialog on the first call, owned by the Principal window and modal, and returns
	 * that same object on every later call. There is no locking, so it is meant to be called from
	 * the Swing event thread.
	 */
	public static PesquisaItensPesagem getInstance() {
		if (instance == null) {
			instance = new PesquisaItensPesagem(Principal.getInstance(), true);
		}
		return instance;
	}

	/**
	 * With modal set to true, as getInstance passes it, setVisible(true) blocks the calling
	 * listing method until the dialog is disposed.
	 */
	public PesquisaItensPesagem(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Has to follow initComponents, which creates the field; before that call jtTermoPesquisa
		// is still null.
		jtTermoPesquisa.setDocument(new UpperCaseDocument());
	}

	/**
	 * Maps a weighing-type code to the string that pesquisaMateriais and pesquisaMateriaisTPA hand
	 * to DAOProduto.listaProdutosParaPesagem. For example, 2 yields "permite_pesagem_descarga".
	 */
	public String defineBancoTipoPesagem(int tipoPesagem) {

		String banco = "";

		// Codes outside 1 to 3 match no case and return the initial value unchanged.
		switch (tipoPesagem) {
		case 1: // CARGA
			banco = "permite_pesagem_carga";
			break;

		case 2: // DESCARGA
			banco = "permite_pesagem_descarga";
			break;

		case 3: // AVULSA
			banco = "permite_pesagem_avulsa";
			break;
		}

		return banco;
	}

	/**
	 * Lists the products allowed for the given weighing type and sets code 1, so a selection
	 * reaches Pesagem.recebeIdMaterial. Like every listing here, it ends by showing the modal
	 * dialog. It therefore returns only after the user picks a row or closes the window.
	 */
	public void pesquisaMateriais(int idTipoPesagem) {
		tipoTela = 1;
		new Pesagem();
		// The string picked by the weighing type is the only thing that changes which products
		// listaProdutosParaPesagem returns here.
		String banco = defineBancoTipoPesagem(idTipoPesagem);
		List<Produto> listaProdutosPesagem = new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutosPesagem = daoProduto.listaProdutosParaPesagem(banco);

		// The anonymous subclass makes every cell read-only. With editable cells, the double click
		// that picks a record would also open a cell editor. A null row array with the header
		// array gives an empty model with these two columns.
		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		// The sorter is bound to the new model before the table receives that model. Storing it in
		// the shared field is what lets the search field filter this listing.
		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*Insere produtos na tabela*/
		for (Produto pr : listaProdutosPesagem) {
			// Column 0 carries the product id, which defineTabelaERetorno later casts to Integer.
			// The column order must stay in step with that read.
			model.addRow(new Object[] { pr.getIdProduto(),pr.getDescricao() });
		}

		// Installing the model makes the table rebuild its columns from it. The width settings
		// below must come after this call, or they would apply to the placeholder columns.
		tabela.setModel(model);
		// With auto-resize off, the columns keep the widths set below instead of being stretched
		// to the viewport. When their sum exceeds the visible width, a horizontal scrollbar
		// appears.
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// 100 + 506 = 606 pixels, close to the 610 preferred width that initComponents gives the
		// scroll pane, so two columns roughly fill the default dialog.
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		// The dialog is modal, so this call blocks until defineTabelaERetorno, the Fechar button
		// or the window's close box disposes it.
		getInstance().setVisible(true);
	}

	/**
	 * Lists partners of category 4 and sets code 2, so the chosen id goes to
	 * Pesagem.recebeIdTransportadora. pesquisaTransportadoraCadMovimentacao and
	 * pesquisaTransportadorasTPA query the same category code.
	 */
	public void pesquisaTransportadoras() {
		tipoTela = 2;
		List<Parceiro> listaTransportadora = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaTransportadora = daoParceiro.listaPorCategoria(4);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição", "CPF/CNPJ", "Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*Insere transportadoras na tabela*/
		for (Parceiro p : listaTransportadora) {
			// Besides the id in column 0, the CPF/CNPJ and RG/IE values are also searchable, since
			// the filter scans every column.
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		// The four columns total 100 + 310 + 100 + 100 = 610 pixels, matching the scroll pane's
		// preferred width.
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}

	/**
	 * Lists partners of category 1 and sets code 3, so the chosen id goes to
	 * Pesagem.recebeClienteFornecedor. Many listings below query this same category and differ
	 * only in their code, which decides which form receives the id.
	 */
	public void pesquisaClienteFornecedor() {
		tipoTela = 3;
		List<Parceiro> listaClientesFornecedores = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Nome", "CPF/CNPJ",
						"Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}

	/**
	 * Lists the farms of the partner whose key is passed and sets code 4, so the chosen id goes to
	 * Pesagem.recebePropriedade. A partner with no farms gives an empty table, but the dialog
	 * still opens.
	 */
	public void pesquisaPropriedade(int fkParceiro) {
		tipoTela = 4;
		List<Fazenda> listaFazendas = new ArrayList();
		DAOFazenda daoFazenda = new DAOFazenda();
		listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição", "Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
		for (Fazenda f : listaFazendas) {
			model.addRow(new Object[] { f.getId(),f.getDenominacao(), f.getInscEstadual() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Three columns total 100 + 310 + 200 = 610 pixels.
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

		getInstance().setVisible(true);
	}

	/**
	 * Lists partners of category 3 and sets code 5, so the chosen id goes to
	 * Pesagem.recebeMotorista.
	 */
	public void pesquisaMotorista() {
		tipoTela = 5;
		List<Parceiro> listaMotoristas = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaMotoristas = daoParceiro.listaPorCategoria(3);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Nome", "CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*LISTA MOTORISTAS NA TABELA*/
		for (Parceiro p : listaMotoristas) {
			model.addRow(new Object[] { p.getId(), p.getNome(), p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}

	/**
	 * Lists every loading/unloading type from DAOEmbarqueDesembarque.listaTodos and sets code 6,
	 * so the chosen id goes to Pesagem.recebeTipoEmbarque. An empty result still shows an empty
	 * dialog, unlike the ticket listings.
	 */
	public void pesquisaTipoEmbarque() {
		tipoTela = 6;
		List<EmbarqueDesembarque> listaEmbarqueDesembarque = new ArrayList();
		DAOEmbarqueDesembarque daoEmbDes = new DAOEmbarqueDesembarque();
		listaEmbarqueDesembarque = daoEmbDes.listaTodos();

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		for (EmbarqueDesembarque e : listaEmbarqueDesembarque) {
			model.addRow(new Object[] { e.getId(), e.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}

	/**
	 * Lists every deposit from DAODeposito.listaTodos and sets code 7, so the chosen id goes to
	 * Pesagem.recebeDeposito.
	 */
	public void pesquisaDepositos() {
		tipoTela = 7;
		List<Deposito> listaDepositos = new ArrayList();
		DAODeposito daoDeposito = new DAODeposito();
		listaDepositos = daoDeposito.listaTodos();

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*LISTA DEPOSITOS EM UMA TABELA*/
		for (Deposito d : listaDepositos) {
			model.addRow(new Object[] { d.getId(), d.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}

	/**
	 * Lists the products returned by listaGraos and sets code 8, so the chosen id goes to
	 * CadLaudoClassificacao.recebeIdMaterial.
	 */
	public void pesquisaGrao() {
		tipoTela = 8;
		List<Produto> listaProdutosPesagem = new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutosPesagem = daoProduto.listaGraos();

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*INSERE GRÃOS NA TABELA*/
		for (Produto pr : listaProdutosPesagem) {
			model.addRow(new Object[] { pr.getIdProduto(),pr.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}

	/**
	 * Lists tickets awaiting classification and sets code 9. Column 0 holds the plate rather than
	 * an id, and defineTabelaERetorno reads it as a String. The driver, partner and product names
	 * are fetched per ticket, so n tickets cost 3n extra DAO calls; 10 tickets, for example, mean
	 * 30 lookups.
	 */
	public void pesquisaTicketAguardandoClassificacao()  {
		tipoTela = 9;
		DAOTicket daoTicket = new DAOTicket();
		List<Ticket> listaTickets = new ArrayList();
		listaTickets = daoTicket.listaTicketsAguardadoClassificacao();

		// A null or empty result skips the table entirely: the dialog is not shown and a message
		// appears instead, although tipoTela already holds 9.
		if (listaTickets != null && listaTickets.size() > 0) {

			// Six columns. The ticket number and first weight are there for display and searching
			// only, since a selection reads just the plate.
			DefaultTableModel model = new DefaultTableModel((Object[][]) null,
					new String[] { "PLACA", "MOTORISTA",
							"CLIENTE/FORNECEDOR", "MATERIAL", "Nº TICKET",
							"1º PESAGEM (KG)" }) {
				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};

			sorter = new TableRowSorter<DefaultTableModel>(model);
			tabela.setRowSorter(sorter);

                            /*INSERE TICKETS AGUARDANDO CLASSIFICAÇÃO NA TABELA*/
			for (Ticket t : listaTickets) {
                            // New DAO objects are created for every ticket. The driver and
                            // client/supplier lookups share daoParceiro.
                            DAOParceiro daoParceiro = new DAOParceiro();
                            Parceiro motorista = new Parceiro();
                            // The driver's name for the MOTORISTA column is looked up through the
                            // ticket's driver key.
                            motorista = daoParceiro.listaParceiroId(t.getFkMotorita());
                            Parceiro ClienteFornecedor = new Parceiro();
                            DAOProduto daoProduto = new DAOProduto();
                            Produto p = new Produto();
                            // The product description for the MATERIAL column is fetched through
                            // the ticket's material key.
                            p = daoProduto.listaProdutoId(t.getFkMaterial());
                            // The partner name for CLIENTE/FORNECEDOR comes from a second
                            // listaParceiroId call on the same DAO.
                            ClienteFornecedor = daoParceiro.listaParceiroId(t.getFkClienteFornecedor());
                            // The weight is stored as formatted text, so the search filter matches
                            // the grouped form. Typing 15230 does not find a cell showing
                            // "15,230".
                            String primeiraPesagemString = df.format(t.getPesoEntrada());

                //Inserindo placa, motorista, ClienteFornecedor, produto, nº ticket e 1ª pesagem na tabela
                model.addRow(new Object[] { t.getPlaca(),
                                motorista.getNome(), ClienteFornecedor.getNome(), p.getDescricao(),
                                t.getIdTicket(), primeiraPesagemString });
			}

			// The total width is 100 + 200 + 200 + 200 + 100 + 100 = 900 pixels, wider than the
			// 610-pixel scroll pane, so a horizontal scrollbar appears.
			tabela.setModel(model);
			tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
			tabela.getColumnModel().getColumn(1).setPreferredWidth(200);
			tabela.getColumnModel().getColumn(2).setPreferredWidth(200);
			tabela.getColumnModel().getColumn(3).setPreferredWidth(200);
			tabela.getColumnModel().getColumn(4).setPreferredWidth(100);
			tabela.getColumnModel().getColumn(5).setPreferredWidth(100);

			// This is reached only when at least one ticket was listed.
			getInstance().setVisible(true);

			} else {
                            // With a null parent, the message is centred on the screen rather than
                            // over a window.
                            JOptionPane.showMessageDialog(null,
                                                          "Nenhum Ticket aguardando classificação!");
		}
	}

	/**
	 * Lists tickets awaiting the second weighing and sets code 10. The plate in column 0 is passed
	 * as a String to Pesagem.recebePlaca. Each ticket gets the same three lookups as in the
	 * classification listing, without the ticket number and the weight.
	 */
	public void pesquisaTicketsAguardandoPesagemSaida() {
		tipoTela = 10;
		DAOTicket daoTicket = new DAOTicket();
		List<Ticket> listaTickets = new ArrayList();
		listaTickets = daoTicket.listaTicketsAguardandoSegundaPesagem();

            // A null or empty result shows a message instead of the dialog, as in the
            // classification listing.
            if (listaTickets != null && listaTickets.size() > 0) {

                DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                                new String[] { "PLACA", "MOTORISTA",
                                                "CLIENTE/FORNECEDOR", "MATERIAL" }) {
                    public boolean isCellEditable(int row, int col) {
                            return false;
                    }
                };

                sorter = new TableRowSorter<DefaultTableModel>(model);
                tabela.setRowSorter(sorter);

                for (Ticket t : listaTickets) {
                    // These are the same per-ticket DAO calls as above: two partner lookups and
                    // one product lookup per row.
                    DAOParceiro daoParceiro = new DAOParceiro();
                    Parceiro motorista = new Parceiro();
                    motorista = daoParceiro.listaParceiroId(t.getFkMotorita());
                    Parceiro ClienteFornecedor = new Parceiro();
                    DAOProduto daoProduto = new DAOProduto();
                    Produto p = new Produto();
                    p = daoProduto.listaProdutoId(t.getFkMaterial());
                    ClienteFornecedor = daoParceiro
                                .listaParceiroId(t.getFkClienteFornecedor());
                    model.addRow(new Object[] { t.getPlaca(),
                                motorista.getNome(),
                                ClienteFornecedor.getNome(), p.getDescricao() });
                }
                // Four columns total 100 + 200 + 200 + 200 = 700 pixels, so a horizontal scrollbar
                // appears here too.
                tabela.setModel(model);
                tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
                tabela.getColumnModel().getColumn(1).setPreferredWidth(200);
                tabela.getColumnModel().getColumn(2).setPreferredWidth(200);
                tabela.getColumnModel().getColumn(3).setPreferredWidth(200);
                getInstance().setVisible(true);

		} else {
                    // With no tickets, the dialog stays hidden and the caller regains control as
                    // soon as the message is dismissed.
                    JOptionPane.showMessageDialog(null,
                                                  "Nenhum Ticket aguardando pesagem de saída!");
		}
	}

	/**
	 * Lists active products and sets code 11, so the chosen id goes to
	 * Relatorios.recebeIdMaterial. pesquisaMateriaisCadTrasnferenciaSaldo and
	 * pesquisaMateriaisRelatorioFazenda load the same list under other codes.
	 */
	public void pesquisaTodosProdutos() {
		tipoTela = 11;
		List<Produto> listaProdutos =  new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutos = daoProduto.listaProdutosAtivos();

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //ADICIONA PRODUTOS A TABELA
		for (Produto pr : listaProdutos) {
			model.addRow(new Object[] { pr.getIdProduto(), pr.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}

	/**
	 * Lists category 1 partners and sets code 12, so the chosen id goes to
	 * Relatorios.recebeIdClienteFornecedor.
	 */
	public void pesquisaClienteFornecedorRelatorio() {
		tipoTela = 12;
		List<Parceiro> listaClientesFornecedores =  new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Nome","CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		for (Parceiro p : listaClientesFornecedores) {
            //ADICIONA NA TABELA OS CLIENTE/FORNECEDORES
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}

	/**
	 * Lists the passed partner's farms and sets code 13, so the chosen id goes to
	 * Relatorios.recebeIdPropriedade.
	 */
	public void pesquisaPropriedadeClienteRelatorio(int fkParceiro) {
		tipoTela = 13;
		List<Fazenda> listaFazendas =  new ArrayList();
		DAOFazenda daoFazenda = new DAOFazenda();
		listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Descrição","Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //INSERE PROPRIEDADES NA TABELA
		for (Fazenda f : listaFazendas) {
			model.addRow(new Object[] { f.getId(), f.getDenominacao(),
					f.getInscEstadual() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

		getInstance().setVisible(true);
	}

	/**
	 * Lists category 1 partners and sets code 14, so the chosen id goes to
	 * CadTransferenciaSaldo.recebeClienteFornecedorSacado.
	 */
	public void pesquisaClienteFornecedorSacado() {
		tipoTela = 14;
		List<Parceiro> listaClientesFornecedores =  new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Nome","CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //Adiciona na tabela os clientes sacados
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}

	/**
	 * Lists active products and sets code 15, so the chosen id goes to
	 * CadTransferenciaSaldo.recebeMaterial.
	 */
	public void pesquisaMateriaisCadTrasnferenciaSaldo() {
		tipoTela = 15;
		List<Produto> listaProdutos =  new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutos = daoProduto.listaProdutosAtivos();

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*ADICIONA PRODUTOS NA TABELA*/
		for (Produto pr : listaProdutos) {
			model.addRow(new Object[] { pr.getIdProduto(),pr.getDescricao() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}

	/**
	 * Lists category 1 partners and sets code 16, so the chosen id goes to
	 * CadTransferenciaSaldo.recebeClienteFornecedorCedente.
	 */
	public void pesquisaClienteFornecedorCedente() {
		tipoTela = 16;
		List<Parceiro> listaClientesFornecedores =  new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Nome","CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //MONTA TABELA DE COM CLIENTE CEDENTES
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}
	
	/**
	 * Lists category 1 partners and sets code 17, so the chosen id goes to
	 * CadContrato.recebeIdVendedor.
	 */
	public void pesquisarClienteVendedor() {
		tipoTela = 17;
		List<Parceiro> listaClientesFornecedores =  new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Nome","CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //MONTA TABELA DE COM CLIENTE Vendedor
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}  
	
	/**
	 * Lists the passed partner's farms and sets code 18, so the chosen id goes to
	 * CadContrato.recebeIdFazendaVendedor.
	 */
	public void pesquisarFazendaVendedor(int fkParceiro) {
		tipoTela = 18;
		List<Fazenda> listaFazendas =  new ArrayList();
		DAOFazenda daoFazenda = new DAOFazenda();
		listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Descrição","Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*ADICIONA PROPRIEDADES NA TABELA*/
		for (Fazenda f : listaFazendas) {
                    model.addRow(new Object[] { f.getId(), f.getDenominacao(),
					f.getInscEstadual() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

		getInstance().setVisible(true);
	}
	
	/**
	 * Lists category 1 partners and sets code 19, so the chosen id goes to
	 * CadContrato.recebeIdComprador. It shows the same rows as the seller listing; only the
	 * receiver differs.
	 */
	public void pesquisarClienteComprador() {
		tipoTela = 19;
		List<Parceiro> listaClientesFornecedores =  new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código","Nome","CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

        //MONTA TABELA DE COM CLIENTE Comprador
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}        
        
        /**
         * Lists the products from listaGraos and sets code 20, so the chosen id goes to
         * CadContrato.recebeIdMaterial.
         */
        public void pesquisarMaterialContrato() {
		tipoTela = 20;
		List<Produto> listaProdutosPesagem =  new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutosPesagem = daoProduto.listaGraos();

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*INSERE GRÃOS NA TABELA*/
		for (Produto pr : listaProdutosPesagem) {
			model.addRow(new Object[] { pr.getIdProduto(),pr.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	} 
     
        /**
         * Lists category 1 partners and sets code 21, so the chosen id goes to
         * Talhoes.recebeIdCliente.
         */
        public void pesquisaClientesTalhoes() {
		tipoTela = 21;
		List<Parceiro> listaClientesFornecedores = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Nome", "CPF/CNPJ",
						"Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}
        
        /**
         * Lists the passed partner's farms and sets code 22, so the chosen id goes to
         * Talhoes.recebeIdFazenda.
         */
        public void pesquisaFazendaTalhoes(int fkParceiro) {
		tipoTela = 22;
		List<Fazenda> listaFazendas = new ArrayList();
		DAOFazenda daoFazenda = new DAOFazenda();
		listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição", "Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
		for (Fazenda f : listaFazendas) {
			model.addRow(new Object[] { f.getId(),f.getDenominacao(), f.getInscEstadual() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

		getInstance().setVisible(true);
	}
        
        /**
         * Lists the active talhões for the given farm and safra through a static DAOTalhao call.
         * It sets code 23, so the chosen id goes to Relatorios.recebeIdTalhao.
         */
        public void pesquisaTalhoesRelatorio(int idFazenda, int idSafra) {
		tipoTela = 23;
		List<Talhao> lista = new ArrayList();
		lista = DAOTalhao.listaTalhaoFazendaSafraAtivos(idFazenda, idSafra);

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*ADICIONA TALHÕES NA TABELA*/
		for (Talhao t : lista) {
			model.addRow(new Object[] { t.getIdTalhao(),t.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}                     
        
       /**
        * Lists category 1 partners and sets code 24, so the chosen id goes to
        * CadDocumentoMovimentacao.recebeIdFornecedor.
        */
       public void pesquisaFornecedorCadMovimentacao() {
        tipoTela = 24;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists partners from listaParceirosAtivosControleEstoque rather than by category and sets
        * code 25. The chosen id goes to CadDocumentoMovimentacao.recebeIdCliente.
        */
       public void pesquisaClienteCadMovimentacao() {
        tipoTela = 25;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaParceirosAtivosControleEstoque();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 26, so the chosen id goes to
        * CadDocumentoMovimentacao.recebeIdFazenda.
        */
       public void pesquisaFazendaClienteCadMovimentacao(int fkParceiro) {
        tipoTela = 26;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists products from the static DAOProduto.listaDiferenteDeGraos and sets code 27. The
        * chosen id goes to AddProdutoCadDocumentoMovimentacao.recebeIdProduto.
        */
       public void pesquisaTodosProdutoCadMovimentacao() {
        tipoTela = 27;
        List<Produto> listaProdutos = new ArrayList();
        listaProdutos = DAOProduto.listaDiferenteDeGraos();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

        for (Produto pr : listaProdutos) {
            model.addRow(new Object[]{pr.getIdProduto(),
                pr.getDescricao()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 4 partners and sets code 28, so the chosen id goes to
        * CadDocumentoMovimentacao.recebeIdTransportadora.
        */
       public void pesquisaTransportadoraCadMovimentacao() {
        tipoTela = 28;
        List<Parceiro> listaTransportadora = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaTransportadora = daoParceiro.listaPorCategoria(4);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "CPF/CNPJ",
                    "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE transportadoras na tabela*/
        for (Parceiro p : listaTransportadora) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 29, so the chosen id goes to
        * CadAcertoSaldosTaxas.recebeIdCliente.
        */
       public void pesquisaClientesAcertoSaldo() {
            tipoTela = 29;
            List<Parceiro> listaClientesFornecedores = new ArrayList();
            DAOParceiro daoParceiro = new DAOParceiro();
            listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

            DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                    new String[]{"Código", "Nome", "CPF/CNPJ",
                        "Insc. Estadual/RG"}) {
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            };

            sorter = new TableRowSorter<DefaultTableModel>(model);
            tabela.setRowSorter(sorter);

                /*INSERE CLIENTE/FORNECEDORES NA TABELA*/
            for (Parceiro p : listaClientesFornecedores) {
                model.addRow(new Object[]{p.getId(), p.getNome(),
                    p.getCpfCnpj(), p.getRgIe()});
            }

            tabela.setModel(model);
            tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
            tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
            tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
            tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

            getInstance().setVisible(true);
        }
       
       /**
        * Lists the products from listaGraos and sets code 30, so the chosen id goes to
        * CadAcertoSaldosTaxas.recebeIdMaterial.
        */
       public void pesquisaProdutosAcertoSaldo() {
        tipoTela = 30;
        List<Produto> listaProdutosPesagem = new ArrayList();
        DAOProduto daoProduto = new DAOProduto();
        listaProdutosPesagem = daoProduto.listaGraos();

        DefaultTableModel model = new DefaultTableModel(
                (Object[][]) null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE GRÃOS NA TABELA*/
        for (Produto pr : listaProdutosPesagem) {
            model.addRow(new Object[]{pr.getIdProduto(), pr.getDescricao()});
        }
        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }

       /**
        * Lists partners from listaParceirosAtivosControleEstoque and sets code 31, so the chosen
        * id goes to CadDocumentoMovimentacaoSaida.recebeIdCliente.
        */
       public void pesquisaClietesDocumentoSaida() {
        tipoTela = 31;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaParceirosAtivosControleEstoque();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 32, so the chosen id goes to
        * CadDocumentoMovimentacaoSaida.recebeIdFazenda.
        */
       public void pesquisaFazendaDocumentoSaida(int fkParceiro) {
        tipoTela = 32;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 33, so the chosen id goes to
        * Relatorios.recebeIdArmazem.
        */
       public void pesquisaArmazemRelatorio() {
        tipoTela = 33;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the same category 1 rows under code 34, so the chosen id goes to
        * Relatorios.recebeIdDepositante instead.
        */
       public void pesquisaDepositanteRelatorio() {
        tipoTela = 34;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 35, so the chosen id goes to
        * CadTicketExterno.recebeIdArmazem.
        */
       public void pesquisaArmazemTicketExterno() {
        tipoTela = 35;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the products from listaGraos and sets code 36, so the chosen id goes to
        * CadTicketExterno.recebeIdMaterial.
        */
       public void pesquisaMateriaisTicketExterno() {
        tipoTela = 36;
        List<Produto> listaProdutosPesagem = new ArrayList();
        DAOProduto daoProduto = new DAOProduto();
        listaProdutosPesagem = daoProduto.listaGraos();

        DefaultTableModel model = new DefaultTableModel(
                (Object[][]) null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE GRÃOS NA TABELA*/
        for (Produto pr : listaProdutosPesagem) {
            model.addRow(new Object[]{pr.getIdProduto(), pr.getDescricao()});
        }
        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 37, so the chosen id goes to
        * CadTicketExterno.recebeIdDepositante.
        */
       public void pesquisaDepositnteTIcketExterno() {
        tipoTela = 37;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 38, so the chosen id goes to
        * CadTicketExterno.recebeIdFazenda.
        */
       public void pesquisaFazendasDepositanteTicketExterno(int fkParceiro) {
        tipoTela = 38;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 3 partners and sets code 39, so the chosen id goes to
        * CadTicketExterno.recebeIdMotorista.
        */
       public void pesquisaMotoristasTicketExterno() {
        tipoTela = 39;
        List<Parceiro> listaMotoristas = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaMotoristas = daoParceiro.listaPorCategoria(3);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ", "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*LISTA MOTORISTAS NA TABELA*/
        for (Parceiro p : listaMotoristas) {
            model.addRow(new Object[]{p.getId(), p.getNome(), p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 40, so the chosen id goes to
        * BovinosFemeas.recebeIdCliente.
        */
       public void pesquisaClientesBovinoFemea() {
        tipoTela = 40;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 41, so the chosen id goes to
        * BovinosFemeas.recebeIdFazendaVendedor.
        */
       public void pesquisaFazendasBovinoFemea(int fkParceiro) {
        tipoTela = 41;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists partners from listaParceirosAtivosControleEstoque and sets code 42, so the chosen
        * id goes to TelaEstoqueMovimentacao.recebeClienteFornecedor.
        */
       public void pesquisaClientesControleEstoqueTelaEstoque() {
        tipoTela = 42;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaParceirosAtivosControleEstoque();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 43, so the chosen id goes to
        * Relatorios.recebeIdClienteFornecedorFazenda.
        */
       public void pesquisaClientesRelatorioFazenda() {
        tipoTela = 43;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }       
     
       /**
        * Lists the passed partner's farms and sets code 44, so the chosen id goes to
        * Relatorios.recebeIdPropriedadeFazenda.
        */
       public void pesquisaPropriedadeClienteRelatorioFazenda(int fkParceiro) {
        tipoTela = 44;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists active products and sets code 45, so the chosen id goes to
        * Relatorios.recebeIdMaterialFazenda.
        */
       public void pesquisaMateriaisRelatorioFazenda() {
        tipoTela = 45;
        List<Produto> listaProdutosPesagem = new ArrayList();
        DAOProduto daoProduto = new DAOProduto();
        listaProdutosPesagem = daoProduto.listaProdutosAtivos();

        DefaultTableModel model = new DefaultTableModel(
                (Object[][]) null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE PRODUTOS NA TABELA*/
        for (Produto pr : listaProdutosPesagem) {
            model.addRow(new Object[]{pr.getIdProduto(), pr.getDescricao()});
        }
        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the active talhões for the farm and safra, as pesquisaTalhoesRelatorio does, but
        * sets code 46. The chosen id goes to Relatorios.recebeIdTalhaoFazenda.
        */
       public void pesquisaTalhoesRelatorioFazenda(int idFazenda, int idSafra) {
        tipoTela = 46;
        List<Talhao> lista = new ArrayList();
        lista = DAOTalhao.listaTalhaoFazendaSafraAtivos(idFazenda, idSafra);

        DefaultTableModel model = new DefaultTableModel(
                (Object[][]) null, new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*ADICIONA TALHÕES NA TABELA*/
        for (Talhao t : lista) {
            model.addRow(new Object[]{t.getIdTalhao(), t.getDescricao()});
        }
        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists partners from listaParceirosAtivosControleEstoque and sets code 47, so the chosen
        * id goes to CadDocumentoMovimentacaoTransferencia.recebeIdClienteSacado.
        */
       public void pesquisaClienteFornecedorSacadoTransferencia() {
        tipoTela = 47;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaParceirosAtivosControleEstoque();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists partners from listaParceirosAtivosControleEstoque and sets code 48, so the chosen
        * id goes to CadDocumentoMovimentacaoTransferencia.recebeIdClienteCedente.
        */
       public void pesquisaClienteFornecedorCedenteTransferencia() {
        tipoTela = 48;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaParceirosAtivosControleEstoque();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 49, so the chosen id goes to
        * CadDocumentoMovimentacaoTransferencia.recebeIdFazendaClienteCedente.
        */
       public void pesquisaFazendaClienteCedenteTransferencia(int fkParceiro) {
        tipoTela = 49;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 50, so the chosen id goes to
        * CadEmprestimoProduto.recebeIdSacado.
        */
       public void pesquisaClientesSacadoCadEmprestimo() {
        tipoTela = 50;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists category 1 partners and sets code 51, so the chosen id goes to
        * CadEmprestimoProduto.recebeIdCedente.
        */
       public void pesquisaClientesCedenteCadEmprestimo() {
        tipoTela = 51;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 52, so the chosen id goes to
        * CadEmprestimoProduto.recebeIdFazenda.
        */
       public void pesquisaFazendaClienteCedenteEmprestimo(int fkParceiro) {
        tipoTela = 52;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Loads the same weighing-type product list as pesquisaMateriais but sets code 53. The
        * chosen id therefore goes to CadTicketPesagemAutomatica.recebeIdMaterial instead of
        * Pesagem.
        */
       public void pesquisaMateriaisTPA(int idTipoPesagem) {
		tipoTela = 53;
		new Pesagem();
		// The same mapping applies: 1, 2 or 3 selects a name string, and any other code leaves it
		// empty.
		String banco = defineBancoTipoPesagem(idTipoPesagem);
		List<Produto> listaProdutosPesagem = new ArrayList();
		DAOProduto daoProduto = new DAOProduto();
		listaProdutosPesagem = daoProduto.listaProdutosParaPesagem(banco);

		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] { "Código","Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*Insere produtos na tabela*/
		for (Produto pr : listaProdutosPesagem) {
			model.addRow(new Object[] { pr.getIdProduto(),pr.getDescricao() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
    }
       
       /**
        * Lists category 4 partners and sets code 54, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebeIdTransportadora.
        */
       public void pesquisaTransportadorasTPA() {
		tipoTela = 54;
		List<Parceiro> listaTransportadora = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaTransportadora = daoParceiro.listaPorCategoria(4);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição", "CPF/CNPJ", "Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*Insere transportadoras na tabela*/
		for (Parceiro p : listaTransportadora) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists category 1 partners and sets code 55, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebeClienteFornecedor.
        */
       public void pesquisaClienteFornecedorTPA() {
		tipoTela = 55;
		List<Parceiro> listaClientesFornecedores = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Nome", "CPF/CNPJ",
						"Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
		for (Parceiro p : listaClientesFornecedores) {
			model.addRow(new Object[] { p.getId(), p.getNome(),
					p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists the passed partner's farms and sets code 56, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebePropriedade.
        */
       public void pesquisaPropriedadeTPA(int fkParceiro) {
		tipoTela = 56;
		List<Fazenda> listaFazendas = new ArrayList();
		DAOFazenda daoFazenda = new DAOFazenda();
		listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição", "Insc. Estadual" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

                /*INSERE PROPRIEDADES NA TABELA*/
		for (Fazenda f : listaFazendas) {
			model.addRow(new Object[] { f.getId(),f.getDenominacao(), f.getInscEstadual() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists category 3 partners and sets code 57, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebeMotorista.
        */
       public void pesquisaMotoristaTPA() {
		tipoTela = 57;
		List<Parceiro> listaMotoristas = new ArrayList();
		DAOParceiro daoParceiro = new DAOParceiro();
		listaMotoristas = daoParceiro.listaPorCategoria(3);

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Nome", "CPF/CNPJ","Insc. Estadual/RG" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*LISTA MOTORISTAS NA TABELA*/
		for (Parceiro p : listaMotoristas) {
			model.addRow(new Object[] { p.getId(), p.getNome(), p.getCpfCnpj(), p.getRgIe() });
		}

		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
		tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists every loading/unloading type and sets code 58, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebeTipoEmbarque.
        */
       public void pesquisaTipoEmbarqueTPA() {
		tipoTela = 58;
		List<EmbarqueDesembarque> listaEmbarqueDesembarque = new ArrayList();
		DAOEmbarqueDesembarque daoEmbDes = new DAOEmbarqueDesembarque();
		listaEmbarqueDesembarque = daoEmbDes.listaTodos();

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		for (EmbarqueDesembarque e : listaEmbarqueDesembarque) {
			model.addRow(new Object[] { e.getId(), e.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists every deposit and sets code 59, so the chosen id goes to
        * CadTicketPesagemAutomatica.recebeDeposito.
        */
       public void pesquisaDepositosTPA() {
		tipoTela = 59;
		List<Deposito> listaDepositos = new ArrayList();
		DAODeposito daoDeposito = new DAODeposito();
		listaDepositos = daoDeposito.listaTodos();

		DefaultTableModel model = new DefaultTableModel((Object[][]) null,
				new String[] { "Código", "Descrição" }) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		sorter = new TableRowSorter<DefaultTableModel>(model);
		tabela.setRowSorter(sorter);

		/*LISTA DEPOSITOS EM UMA TABELA*/
		for (Deposito d : listaDepositos) {
			model.addRow(new Object[] { d.getId(), d.getDescricao() });
		}
		tabela.setModel(model);
		tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

		getInstance().setVisible(true);
	}
       
       /**
        * Lists the passed partner's farms and sets code 60, which the switch routes to
        * CadTransferenciaSaldo.recebeIdFazendaSacado.
        */
       public void pesquisaFazendaSacadoContrato(int fkParceiro) {
        tipoTela = 60;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
       
       /**
        * Lists the passed partner's farms and sets code 61, which the switch routes to
        * CadTransferenciaSaldo.recebeIdFazendaCedente.
        */
       public void pesquisaFazendaCedenteContrato(int fkParceiro) {
        tipoTela = 61;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkParceiro);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }  
       
      /**
       * Lists category 1 partners and sets code 62, so the chosen id goes to
       * CadNFe.recebeIdClienteDestinatario.
       */
      public void pesquisaClientesCadNFe() {
        tipoTela = 62;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(1);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE CLIENTE/FORNECEDORES NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }
      
      /**
       * The parameter fkPropriedade is passed as the partner key to listaFazendaParceiro, so the
       * rows are that partner's farms. It sets code 63, so the chosen id goes to
       * CadNFe.recebeIdPropriedadeDestinatario.
       */
      public void pesqusaPropriedadeCadNFe(int fkPropriedade) {
        tipoTela = 63;
        List<Fazenda> listaFazendas = new ArrayList();
        DAOFazenda daoFazenda = new DAOFazenda();
        listaFazendas = daoFazenda.listaFazendaParceiro(fkPropriedade);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição", "Insc. Estadual"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE PROPRIEDADES NA TABELA*/
        for (Fazenda f : listaFazendas) {
            model.addRow(new Object[]{f.getId(), f.getDenominacao(), f.getInscEstadual()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(200);

        getInstance().setVisible(true);
    }
      
      /**
       * Lists category 3 partners and sets code 64, so the chosen id goes to
       * CadNFe.recebeIdMotorista.
       */
      public void pesquisamotoristaCadNFe() {
        tipoTela = 64;
        List<Parceiro> listaClientesFornecedores = new ArrayList();
        DAOParceiro daoParceiro = new DAOParceiro();
        listaClientesFornecedores = daoParceiro.listaPorCategoria(3);

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Nome", "CPF/CNPJ",
                    "Insc. Estadual/RG"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

		/*INSERE MOTORISTAS NA TABELA*/
        for (Parceiro p : listaClientesFornecedores) {
            model.addRow(new Object[]{p.getId(), p.getNome(),
                p.getCpfCnpj(), p.getRgIe()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(310);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(3).setPreferredWidth(100);

        getInstance().setVisible(true);
    }  
      
      /**
       * Lists every product from the static DAOProduto.listaTodos and sets code 65, so the chosen
       * id goes to AddProdutoCadNFe.recebeIdProduto.
       */
      public void pesquisaTodosProdutosCadNFe() {
        tipoTela = 65;
        List<Produto> listaProdutos = new ArrayList();
        listaProdutos = DAOProduto.listaTodos();

        DefaultTableModel model = new DefaultTableModel((Object[][]) null,
                new String[]{"Código", "Descrição"}) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        sorter = new TableRowSorter<DefaultTableModel>(model);
        tabela.setRowSorter(sorter);

        for (Produto pr : listaProdutos) {
            model.addRow(new Object[]{pr.getIdProduto(),
                pr.getDescricao()});
        }

        tabela.setModel(model);
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabela.getColumnModel().getColumn(1).setPreferredWidth(506);

        getInstance().setVisible(true);
    }

        
	
	/**
	 * Reads column 0 of the selected row and routes it by tipoTela. JTable.getValueAt takes view
	 * indices and converts them to model indices, so a sorted or filtered table still yields the
	 * record the user sees. Codes 9 and 10 read a plate String; every other code casts to Integer.
	 * An exception thrown by a receiver skips the clearing and disposal below, leaving the dialog
	 * open.
	 */
	public void defineTabelaERetorno() throws SQLException {

		// The initial values are only defaults; each case assigns the variable it uses before
		// reading it.
		int idTabela = 0;
		String placa = "";

		//FUNÇÕES PESAGEM
		new Pesagem();

		//FUNÇÕES LAUDO CLASSIFICAÇÃO
		new CadLaudoClassificacao();
        new Relatorios();
		new CadTransferenciaSaldo();

		// Each case must match the code written by its listing method. A new listing therefore
		// needs a new case here, or its selections fall to the default branch.
		switch (tipoTela) {
		case 1: //PESAGEM MATERIAIS
			// The cast relies on column 0 holding an Integer and on a row being selected, which
			// the double click or Enter on a row provides.
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 1 comes from pesquisaMateriais.
			Pesagem.getInstance().recebeIdMaterial(idTabela);
			break;

		case 2: //PESAGEM TRANSPORTADORAS
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 2 comes from pesquisaTransportadoras.
			Pesagem.getInstance().recebeIdTransportadora(idTabela);
			break;

		case 3: //PESAGEM CLIENTE/FORNECEDOR
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 3 comes from pesquisaClienteFornecedor.
			Pesagem.getInstance().recebeClienteFornecedor(idTabela);
			break;

		case 4: //PESAGEM PROPRIEDADE
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 4 comes from pesquisaPropriedade, so the id is a farm id.
			Pesagem.getInstance().recebePropriedade(idTabela);
			break;

		case 5: //PESAGEM MOTORISTA
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 5 comes from pesquisaMotorista.
			Pesagem.getInstance().recebeMotorista(idTabela);
			break;

		case 6: //PESAGEM EMBARCADO/DESCARREGADO
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 6 comes from pesquisaTipoEmbarque.
			Pesagem.getInstance().recebeTipoEmbarque(idTabela);
			break;

		case 7: //PESAGEM Deposito
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 7 comes from pesquisaDepositos.
			Pesagem.getInstance().recebeDeposito(idTabela);
			break;

		case 8: // LAUDO CLASSIFICAÇÃO MATERIAIS
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// Code 8 comes from pesquisaGrao.
			CadLaudoClassificacao.getInstance().recebeIdMaterial(idTabela);
			break;

		case 9: // TICKETS AGUARDANDO CLASSIFICAÇÃO
			// This is a String cast because pesquisaTicketAguardandoClassificacao puts the plate,
			// not an id, in column 0.
			placa = (String) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			CadLaudoClassificacao.getInstance().recebeTicketAguardandoClassificacao(placa);
			break;

		case 10: // PESAGEM TICKETS AWAITING SECOND WEIGHING
			placa = (String) (tabela.getValueAt(tabela.getSelectedRow(), 0));
			// The plate comes from pesquisaTicketsAguardandoPesagemSaida; an Integer cast here
			// would fail.
			Pesagem.getInstance().recebePlaca(placa);
			break;
			
		case 11: //PEGANDO ID PRODUTO RELATÓRIO 
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 11 comes from pesquisaTodosProdutos.
                        Relatorios.getInstance().recebeIdMaterial(idTabela);
			break;
                        
                case 12: //PEGANDO ID CLIENTE/FORNECEDOR 
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 12 comes from pesquisaClienteFornecedorRelatorio.
                        Relatorios.getInstance().recebeIdClienteFornecedor(idTabela);
			break;
                        
                case 13: //PEGANDO ID PROPRIEDADE RELATÓRIO 
			idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 13 comes from pesquisaPropriedadeClienteRelatorio.
                        Relatorios.getInstance().recebeIdPropriedade(idTabela);
			break;
                        
                case 14: //PEGANDO ID CLIENTE/FORNECEDOR SACADO
                        idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 14 comes from pesquisaClienteFornecedorSacado.
                        CadTransferenciaSaldo.getInstance().recebeClienteFornecedorSacado(idTabela);  
			break;
                        
                case 15: //PEGANDO ID PRODUTO
                        idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 15 comes from pesquisaMateriaisCadTrasnferenciaSaldo.
                        CadTransferenciaSaldo.getInstance().recebeMaterial(idTabela);  
			break;
                        
                case 16: //PEGANDO ID CLIENTE/FORNECEDOR CEDENTE 
                        idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                        // Code 16 comes from pesquisaClienteFornecedorCedente.
                        CadTransferenciaSaldo.getInstance().recebeClienteFornecedorCedente(idTabela);
			break;
        
				case 17: //PEGANDO ID CLIENTE/FORNECEDOR VENDEDOR CONTRATO 
				      	idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                	// Code 17 comes from pesquisarClienteVendedor.
                                	CadContrato.getInstance().recebeIdVendedor(idTabela);
					break;

				case 18: //PEGANDO ID FAZENDA VENDEDOR CONTRATO 
				      	idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                	// Code 18 comes from pesquisarFazendaVendedor.
                                	CadContrato.getInstance().recebeIdFazendaVendedor(idTabela);
					break;

				case 19: //PEGANDO ID COMPRADOR CONTRATO 
				      	idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
					// Code 19 comes from pesquisarClienteComprador.
					CadContrato.getInstance().recebeIdComprador(idTabela);
					break;			
        
				case 20: //PEGANDO ID PRODUTO CONTRATO 
					idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
					// Code 20 comes from pesquisarMaterialContrato.
					CadContrato.getInstance().recebeIdMaterial(idTabela);
					break;			
                 	case 21: //PEGANDO ID CLIENTES FORNECEDORES SALVOS ALTERAR TALHÕES 
				    	idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
					// Code 21 comes from pesquisaClientesTalhoes.
					Talhoes.getInstance().recebeIdCliente(idTabela);
					break;
                            
                       case 22: //PEGANDO ID PROPRIEDADE SALVOS ALTERAR TALHÕES 
				    	idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
					// Code 22 comes from pesquisaFazendaTalhoes.
					Talhoes.getInstance().recebeIdFazenda(idTabela);
					break;          
                       
                        case 23: //PEGANDO ID TALHÃO RELATÓRIO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 23 comes from pesquisaTalhoesRelatorio.
                            Relatorios.getInstance().recebeIdTalhao(idTabela);
                            break;
                            
                        case 24: //PEGANDO FORNECEDOR CADASTRO DOCUMENTO DE MOVIMENTAÇÃO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 24 comes from pesquisaFornecedorCadMovimentacao.
                            CadDocumentoMovimentacao.getInstance().recebeIdFornecedor(idTabela);
                            break;
                            
                        case 25: //PEGANDO CLIENTE CADASTRO DOCUMENTO DE MOVIMENTAÇÃO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 25 comes from pesquisaClienteCadMovimentacao.
                            CadDocumentoMovimentacao.getInstance().recebeIdCliente(idTabela);
                            break;
                            
                        case 26: //PEGANDO ID FAZENDA CADASTRO DOCUMENTO MOVIMENTAÇÃO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 26 comes from pesquisaFazendaClienteCadMovimentacao.
                            CadDocumentoMovimentacao.getInstance().recebeIdFazenda(idTabela);
                            break;
                            
                        case 27: //PEGANDO ID PRODUTO DOCUMENTO DE MOVIMENTAÇÃO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 27 comes from pesquisaTodosProdutoCadMovimentacao.
                            AddProdutoCadDocumentoMovimentacao.getInstance().recebeIdProduto(idTabela);
                            break;
                            
                        case 28: //PEGANDO ID DA TRANSPORTADORA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 28 comes from pesquisaTransportadoraCadMovimentacao.
                            CadDocumentoMovimentacao.getInstance().recebeIdTransportadora(idTabela);
                        break;
                               
                        case 29: //PEGANDO ID DO CLIENTE ACERTO DE SALDO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // A ParseException from this receiver is logged at SEVERE and not
                            // rethrown, so the field is still cleared and the dialog still closed.
                            // Code 29 comes from pesquisaClientesAcertoSaldo.
                            try {
                                CadAcertoSaldosTaxas.getInstance().recebeIdCliente(idTabela);
                            } catch (ParseException ex) {
                                Logger.getLogger(PesquisaItensPesagem.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        break;
                            
                        case 30: //PEGANDO ID DO PRODUTO ACERTO DE SALDO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 30 comes from pesquisaProdutosAcertoSaldo, with the same
                            // handling: a ParseException is logged and the dialog closes anyway.
                            try {
                                CadAcertoSaldosTaxas.getInstance().recebeIdMaterial(idTabela);
                            } catch (ParseException ex) {
                                Logger.getLogger(PesquisaItensPesagem.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        break;
                        
                        case 31: //PEGANDO ID DO CLIENTE DOCUMENTO DE SAÍDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 31 comes from pesquisaClietesDocumentoSaida.
                                    CadDocumentoMovimentacaoSaida.getInstance().recebeIdCliente(idTabela);
                            break;
                            
                        case 32: //PEGANDO ID DA FAZENDA DOCUMENTO DE SAÍDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 32 comes from pesquisaFazendaDocumentoSaida.
                            CadDocumentoMovimentacaoSaida.getInstance().recebeIdFazenda(idTabela);
                        break;
                            
                        case 33: //PEGANDO ID DO ARMAZÉM - RELATÓRIO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 33 comes from pesquisaArmazemRelatorio.
                            Relatorios.getInstance().recebeIdArmazem(idTabela);
                            break;
                            
                        case 34: //PEGANDO ID DO CLIENTE / FORNECEDOR / DEPOSITANTE - RELATÓRIO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 34 comes from pesquisaDepositanteRelatorio.
                            Relatorios.getInstance().recebeIdDepositante(idTabela);
                        break;
                            
                        case 35: //PEGANDO ID DO ARMAZÉM - TICKET EXTERNO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 35 comes from pesquisaArmazemTicketExterno.
                            CadTicketExterno.getInstance().recebeIdArmazem(idTabela);
                        break;
                            
                        case 36: //PEGANDO ID DO MATERIAL - TICKET EXTERNO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 36 comes from pesquisaMateriaisTicketExterno.
                            CadTicketExterno.getInstance().recebeIdMaterial(idTabela);
                        break;
                            
                        case 37: //PEGANDO ID DO CLIENTE/FORNECEDOR/DEPOSITANTE - TICKET EXTERNO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 37 comes from pesquisaDepositnteTIcketExterno.
                            CadTicketExterno.getInstance().recebeIdDepositante(idTabela);
                        break;
                            
                        case 38: //PEGANDO ID DA FAZENDA DO DEPOSITANTE - TICKET EXTERNO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 38 comes from pesquisaFazendasDepositanteTicketExterno.
                            CadTicketExterno.getInstance().recebeIdFazenda(idTabela);
                        break;
                            
                        case 39: //PEGANDO ID DO MOTORISTA - TICKET EXTERNO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 39 comes from pesquisaMotoristasTicketExterno.
                            CadTicketExterno.getInstance().recebeIdMotorista(idTabela);
                        break;
                            
                        case 40: //PEGANDO ID DO CLIENTE - CAD BOVINOS FEMEA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 40 comes from pesquisaClientesBovinoFemea.
                            BovinosFemeas.getInstance().recebeIdCliente(idTabela);
                        break;
                            
                        case 41: //PEGANDO ID DA FAZENDA - CAD BOVINOS FEMEA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 41 comes from pesquisaFazendasBovinoFemea.
                            BovinosFemeas.getInstance().recebeIdFazendaVendedor(idTabela);
                        break;
                            
                        case 42: //PEGANDO ID DO CLIENTE/FORNECEDOR CONTROLE DE ESTOQUE - TELA ESTOQUE
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 42 comes from pesquisaClientesControleEstoqueTelaEstoque.
                            TelaEstoqueMovimentacao.getInstance().recebeClienteFornecedor(idTabela);
                            break;
                            
                        case 43: //PEGANDO ID DO CLIENTE RELATÓRIO PARA FAZENDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 43 comes from pesquisaClientesRelatorioFazenda.
                            Relatorios.getInstance().recebeIdClienteFornecedorFazenda(idTabela);
                            break;
                            
                        case 44: //PEGANDO ID DA PROPRIEDADE RELATÓRIO PARA FAZENDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 44 comes from pesquisaPropriedadeClienteRelatorioFazenda.
                            Relatorios.getInstance().recebeIdPropriedadeFazenda(idTabela);
                            break;
                            
                        case 45: //PEGANDO O MATERIAL RELATÓRIO PARA FAZENDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 45 comes from pesquisaMateriaisRelatorioFazenda.
                            Relatorios.getInstance().recebeIdMaterialFazenda(idTabela);
                            break;
                            
                        case 46: //PEGANDO O TALHÃO RELATÓRIO PARA FAZENDA
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 46 comes from pesquisaTalhoesRelatorioFazenda.
                            Relatorios.getInstance().recebeIdTalhaoFazenda(idTabela);
                            break;
                            
                        case 47:  //PEGANDO O ID CLIENTE/FORNECEDOR SACADO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 47 comes from pesquisaClienteFornecedorSacadoTransferencia.
                            CadDocumentoMovimentacaoTransferencia.getInstance().recebeIdClienteSacado(idTabela);
                            break;
                            
                        case 48:  //PEGANDO O ID CLIENTE/FORNECEDOR CEDENTE
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 48 comes from pesquisaClienteFornecedorCedenteTransferencia.
                            CadDocumentoMovimentacaoTransferencia.getInstance().recebeIdClienteCedente(idTabela);
                            break;
                            
                       case 49:  //PEGANDO O ID FAZENDA DO CLIENTE/FORNECEDOR CEDENTE
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                            // Code 49 comes from pesquisaFazendaClienteCedenteTransferencia.
                            CadDocumentoMovimentacaoTransferencia.getInstance().recebeIdFazendaClienteCedente(idTabela);
                           break;
               
                        case 50:  //PEGANDO O ID CLIENTE/FORNECEDOR SACADO - CAD EMPRÉSTIMO DE PRODUTO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 50 comes from pesquisaClientesSacadoCadEmprestimo.
                                    CadEmprestimoProduto.getInstance().recebeIdSacado(idTabela);
                            break;
                            
                       case 51:  //PEGANDO O ID CLIENTE/FORNECEDOR CEDENTE - CAD EMPRÉSTIMO DE PRODUTO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 51 comes from pesquisaClientesCedenteCadEmprestimo.
                                    CadEmprestimoProduto.getInstance().recebeIdCedente(idTabela);
                           break;
               
                       case 52:  //PEGANDO O ID FAZENDA CLIENTE/FORNECEDO CEDENTE - CAD EMPRÉSTIMO DE PRODUTO
                            idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 52 comes from pesquisaFazendaClienteCedenteEmprestimo.
                                    CadEmprestimoProduto.getInstance().recebeIdFazenda(idTabela);
                            break;
                               
                       case 53: //PEGANDO ID PRODUTO - TICKET PESAGEM AUTOMÁTICA
					idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
					// Code 53 comes from pesquisaMateriaisTPA.
					CadTicketPesagemAutomatica.getInstance().recebeIdMaterial(idTabela);
				     break;							
        
                       case 54: // PESAGEM TRANSPORTADORAS
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 54 comes from pesquisaTransportadorasTPA.
                                CadTicketPesagemAutomatica.getInstance().recebeIdTransportadora(idTabela);
                            break;
                                            
                       case 55: // PESAGEM CLIENTE/FORNECEDOR
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 55 comes from pesquisaClienteFornecedorTPA.
                                CadTicketPesagemAutomatica.getInstance().recebeClienteFornecedor(idTabela);
                            break;
                                            
                       case 56: // PESAGEM PROPRIEDADE
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 56 comes from pesquisaPropriedadeTPA.
                                CadTicketPesagemAutomatica.getInstance().recebePropriedade(idTabela);
                            break;
                            
                        case 57: // PESAGEM MOTORISTA
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 57 comes from pesquisaMotoristaTPA.
                                CadTicketPesagemAutomatica.getInstance().recebeMotorista(idTabela);
                            break;
                                            
                        case 58: // PESAGEM EMBARCADO/DESCARREGADO
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 58 comes from pesquisaTipoEmbarqueTPA.
                                CadTicketPesagemAutomatica.getInstance().recebeTipoEmbarque(idTabela);
                            break;
                                            
                        case 59: // PESAGEM Deposito
                                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                // Code 59 comes from pesquisaDepositosTPA.
                                CadTicketPesagemAutomatica.getInstance().recebeDeposito(idTabela);
                            break;
                            
                        case 60: //PEGANDO O ID FAZENDA SACADO - CAD TRANSFERÊNCIA DE SALDO
                                    idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 60 comes from pesquisaFazendaSacadoContrato.
                                    CadTransferenciaSaldo.getInstance().recebeIdFazendaSacado(idTabela);    
                            break;
               
                        case 61: //PEGANDO O ID FAZENDA CEDENTE - CAD TRANSFERÊNCIA DE SALDO
                                    idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                                    // Code 61 comes from pesquisaFazendaCedenteContrato.
                                    CadTransferenciaSaldo.getInstance().recebeIdFazendaCedente(idTabela);
                            break;
               
            case 62: //PEGANDO O ID CLIENTE/FORNECEDOR - CAD NF
                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                // Code 62 comes from pesquisaClientesCadNFe.
                CadNFe.getInstance().recebeIdClienteDestinatario(idTabela);
                break;
            case 63: //PEGANDO O ID PROPRIEDADE - CAD NF
                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                // Code 63 comes from pesqusaPropriedadeCadNFe.
                CadNFe.getInstance().recebeIdPropriedadeDestinatario(idTabela);
                break;
            case 64: //PEGANDO O ID MOTORISTA - CAD NF
                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                // Code 64 comes from pesquisamotoristaCadNFe.
                CadNFe.getInstance().recebeIdMotorista(idTabela);
                break;
            case 65: //PEGANDO ID PRODUTO - CAD NF
                idTabela = (Integer) (tabela.getValueAt(tabela.getSelectedRow(), 0));
                // Code 65 comes from pesquisaTodosProdutosCadNFe.
                AddProdutoCadNFe.getInstance().recebeIdProduto(idTabela);
                break;
            default:
                JOptionPane.showMessageDialog(null,
                        "Erro ao retornar função de listar");
                // Returning here skips the clearing and disposal, so the dialog stays open on the
                // same listing and the calling form receives nothing.
                return;
		}

		// Setting the text from code fires no key event, so the sorter's old filter stays in
		// place. It is dropped when the next listing installs a new sorter, which then agrees with
		// the empty field.
		jtTermoPesquisa.setText("");
		// Disposing the modal dialog lets the listing method's setVisible call return, handing
		// control back to the form that started the search.
		dispose();
	}

	/**
	 * Builds the widgets, listeners and layout once per dialog. Listing methods later replace only
	 * the table model and the sorter, so these listeners stay attached across searches.
	 */
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		tabela = new JTable();
		jLabel1 = new JLabel();
		jtTermoPesquisa = new JTextField();
		btnFechar = new JButton();

		// 2 is WindowConstants.DISPOSE_ON_CLOSE, so the close box disposes the dialog as Fechar
		// does, but leaves the search text in place.
		setDefaultCloseOperation(2);
		setTitle("Pesquisa");

		// A placeholder model with four empty rows, visible only until a listing method installs
		// its own model.
		tabela.setModel(new DefaultTableModel(new Object[][] {
				{ null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null } }, new String[] {
				"Title 1", "Title 2", "Title 3", "Title 4" }));

		// The mouse path to a selection; the key listener below gives the Enter path.
		tabela.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tabelaMouseClicked(evt);
			}
		});

		// The key path to a selection: Enter on the table.
		tabela.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				tabelaKeyPressed(evt);
			}
		});
		
		jScrollPane1.setViewportView(tabela);

		jLabel1.setText("Termo de Pesquisa: ");

		// Filtering on keyReleased means getText already includes the character just typed; on
		// keyPressed the document would not yet hold it.
		jtTermoPesquisa.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				jtTermoPesquisaKeyReleased(evt);
			}
		});

		// The icon is loaded from the classpath resource /Icones/Fechar.png.
		btnFechar.setIcon(new ImageIcon(getClass().getResource("/Icones/Fechar.png")));
		btnFechar.setText("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnFecharActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally there are 14-pixel margins on both sides. A flexible container gap pushes
		// Fechar to the right edge. The scroll pane prefers 610 pixels and may grow up to 32767,
		// the value of Short.MAX_VALUE.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
										.addContainerGap(-1, 32767).addComponent(btnFechar))
								.addGroup(layout.createSequentialGroup().addGap(14, 14, 14)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup().addComponent(jLabel1)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(jtTermoPesquisa))
												.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING,
														GroupLayout.DEFAULT_SIZE, 610, 32767))))
						.addGap(14, 14, 14)));
		// Vertically the label and field share a baseline, then the table follows at a fixed
		// 203-pixel height, then the button, with 14-pixel gaps between them.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addGap(14, 14, 14)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1)
								.addComponent(jtTermoPesquisa, GroupLayout.PREFERRED_SIZE, -1,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
						.addGap(14, 14, 14).addComponent(btnFechar).addGap(14, 14, 14)));

		// pack sizes the dialog to these preferred sizes, about 14 + 610 + 14 pixels of content
		// width plus the window borders.
		pack();
		// A null reference centres the dialog on the screen, not over the owner window.
		setLocationRelativeTo(null);
	}

	/**
	 * Closes without routing a value, so the calling form keeps whatever it held. Clearing the
	 * field keeps it consistent with the unfiltered sorter the next listing installs.
	 */
	private void btnFecharActionPerformed(ActionEvent evt) {
		jtTermoPesquisa.setText("");
		dispose();
	}

	/**
	 * An SQLException from the routing is logged at SEVERE; because it skips the disposal, the
	 * dialog remains open.
	 */
	private void tabelaMouseClicked(MouseEvent evt) {
		// The first click of a double click selects the row, so the selection read on the second
		// click is the row under the pointer.
		if (evt.getClickCount() == 2) {
			try {
				defineTabelaERetorno();
			} catch (SQLException ex) {
				Logger.getLogger(PesquisaItensPesagem.class.getName()).log(
						Level.SEVERE, (String) null, ex);
			}
		}
	}

	/**
	 * Re-filters on every released key, arrows and Shift included, which simply reapplies the same
	 * filter. Regex matching is case sensitive, so typed text matches cells only in the same
	 * letter case.
	 */
	private void jtTermoPesquisaKeyReleased(KeyEvent evt) {
		String text = jtTermoPesquisa.getText();
		// An emptied field, for example after deleting the last character, removes the filter so
		// every row shows again.
		if (text.length() == 0) {
			this.sorter.setRowFilter((RowFilter) null);
		} else {
			// The text is matched literally across all columns (an empty column array means all).
			// For example, "SOJA" keeps every row with SOJA in any cell.
			this.sorter.setRowFilter(RowFilter.regexFilter(java.util.regex.Pattern.quote(text), new int[0]));
		}
	}

	/**
	 * An SQLException here is also logged, and it keeps the dialog open as with the mouse path.
	 */
	private void tabelaKeyPressed(KeyEvent evt) {
		
		// 0 is KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS. Emptying that set means no key moves
		// focus forward out of the table. It takes effect from the first key press and is reset on
		// every press after that.
		this.tabela.setFocusTraversalKeys(0, Collections.EMPTY_SET);
		// Key listeners run before the table's own key bindings. The row read is therefore the one
		// highlighted when Enter was pressed, before Enter's default move to the next row.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			try {

				defineTabelaERetorno();
			} catch (SQLException ex) {
				Logger.getLogger(PesquisaItensPesagem.class.getName()).log(
						Level.SEVERE, (String) null, ex);
			}
		}
	}
}
