/*
 * Builds a two-copy weighing ticket as an A4 PDF from a ticket and its classification report, then
 * opens and/or prints it. The single static method looks up the company, users, product, partners,
 * farm, grain and transgenic data through the DAO classes. It lays these out as a stack of
 * full-width iText tables, and the tables are added to the document twice so the same page carries
 * two identical copies. The three shared DecimalFormat fields format every weight and percentage.
 * The file is written to the working directory before the optional open or print through
 * java.awt.Desktop.
 */
package Control;
import DAO.DAOEmpresa;
import DAO.DAOFazenda;
import DAO.DAOGrao;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTransgenia;
import DAO.DAOUsuario;
import Model.Empresa;
import Model.Estado;
import Model.Fazenda;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.Parceiro;
import Model.Produto;
import Model.TaxaDescontoUmidade;
import Model.Ticket;
import Model.Transgenia;
import Model.Usuario;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import DAO.DAOLaudoClassificacao;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import Model.ConfiguracoesGerais;
import Model.QuebraTecnica;
import View.Principal;
import View.Produtos;
import com.itextpdf.text.Font.FontFamily;
import DAO.DAOSafra;
import Model.Safra;
import Model.SaldoResumidoCliente;
import Model.TransferenciaSaldo;
import DAO.DAOTicket;
import Model.ContratoEntregaGrao;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import java.io.IOException;
import DAO.DAOConfiguracoesGerais;
import Model.TaxaArmazenagem;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import Model.AcertoSaldosTaxas;
import DAO.DAOContratoEntregaGraos;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOTalhao;
import DAO.DAOTicketExterno;
import Model.Talhao;
import java.text.ParseException;
import Model.TicketExterno;
import Model.DocumentoMovimentacao;
import DAO.DAODeposito;
import DAO.DAOProdutoDocumentoMovimentacao;
import Model.Deposito;
import Model.ProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import Model.DocumentoMovimentacaoSaida;
import Model.ProdutoDocumentoMovimentacaoSaida;
import DAO.DAODocumentoMovimentacao;
import DAO.DAOProdutoDocumentoTransferencia;
import Model.DocumentoTransferencia;
import Model.ProdutoDocumentoTransferencia;
import View.TelaEstoqueMovimentacao;
import DAO.DAOProdutoEmprestimo;
import Model.DocumentoEmprestimo;
import Model.ProdutoEmprestimo;
import DAO.DAOProdutoDevolucaoEmprestimo;
import Model.DocumentoDevolucaoEmprestimo;
import Model.ProdutoDevolucaoEmprestimo;
import DAO.DAOEmbarqueDesembarque;
import Model.EmbarqueDesembarque;
import Model.TicketPesagemAutomatica;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.Barcode;
import com.itextpdf.text.pdf.BarcodeEAN;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;

/**
 * Stateless apart from the three shared formatters, so all work happens inside one static call.
 */
public class GeradorPDF {
    
    /**
     * No fraction digits, so weights are rounded (DecimalFormat's default HALF_EVEN) and grouped
     * with the default locale's separator. For example, 12345.6 becomes 12,346 in an English
     * locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###"); 
    /**
     * Two fixed decimals but no minimum integer digit, so 0.5 formats as .50. Callers prepend "0"
     * for values below 1 to get 0.50.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00"); 
    /**
     * One fixed decimal and no minimum integer digit, so 0.4 formats as .4. It is used for the
     * excess-over-tolerance percentages. Like the others it is a shared DecimalFormat, which is
     * not thread-safe, so concurrent calls would share its state.
     */
    static DecimalFormat df3 = new DecimalFormat("###,###,###,###,###.0"); 
           
    /**
     * abrir opens the generated file with the desktop's default viewer and imprimir sends it to
     * the default print handler. Both can be true, and both can be false, which only writes the
     * file. Every lookup below runs before any of them.
     */
    public static String gerarTicketPdf(Ticket ticket, LaudoClassificacao laudo, boolean abrir,boolean imprimir){
        String caminhoTicket = "";
        
        // A4 page with 15-point margins on all sides. Both ticket copies must fit on this one page
        // for the layout to work.
        Document doc = new Document(PageSize.A4 , 15 , 15 , 15 , 15);
        String ticketPdf = "ticket.pdf";
        try {
            // Writes to a fixed relative name in the current working directory, so each call
            // overwrites the previous ticket.pdf.
            PdfWriter.getInstance(doc, new FileOutputStream(ticketPdf));    
            doc.open();
 
            Empresa e = new Empresa();
            e = DAOEmpresa.pegaDadosEmpresa();
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
            Font font10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            // The float arrays in these tables are relative widths. 0.2/0.6/0.2 splits the full
            // page width into 20%, 60% and 20% columns for logo, company block and ticket number.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f,0.6f,0.2f});
            
            tabela1.setWidthPercentage(100f);
            
            Image img = Image.getInstance(e.getLogo());
            // The true flag makes iText scale the image to fit the cell, and the fixed 20-point
            // height caps how tall the logo row can get.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(20);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);            
            tabela1.addCell(logo);
            
            String cpfCnpf = "";
            // Tipo pessoa 0 selects the CPF label and any other value selects CNPJ. The labels are
            // padded with dots to the same 15 characters as the other lines.
            if( e.getTipoPessoa()==0){
                cpfCnpf = "CPF..........: ";
            }else{
                cpfCnpf = "CNPJ.........: ";
            }
            
            String UF = Estado.retornaSiglaUF(e.getEstado());            
            // The company block uses the monospaced Courier font7, so the equal-length dot-padded
            // labels line up in a column.
            PdfPCell dadosEmpresa = new PdfPCell(new com.itextpdf.text.Paragraph("Razão Social.: "+e.getNomeRazaoSocial()
                                            +"\n"+cpfCnpf+e.getCpfCnpj()
                                            +"\nNome Fantasia: "+e.getNomeFantasia()
                                            +"\nEndereço.....: "+e.getEndereco()
                                            +"\nTelefone.....: "+e.getTelefone()
                                            +"\nEmail........: "+e.getEmail()
                                            +"\nCidade/UF....: "+e.getMunicipio()+"/"+UF,font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);
            
            PdfPCell numTicket = new PdfPCell(new com.itextpdf.text.Paragraph("TICKET DE PESAGEM"
                                                +"\nNº: "+ticket.getIdTicket(),font12));
            numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);            
            numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);            
            numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTicket);
            doc.add(tabela1);
            
            PdfPTable tabela2 = new PdfPTable(new float[]{0.3f,0.1f,0.3f,0.1f,0.2f});
            tabela2.setWidthPercentage(100f);
            
            
            //Exibe o tipo de pesagem do ticket
            String pesagem = TicketsDePesagem.defineTipoPesagem(ticket.getTipoPesagem());            
            // First row of weighing data: type, plate, first weigher, entry weight and entry
            // date/time, in the 0.3/0.1/0.3/0.1/0.2 columns of tabela2.
            PdfPCell tipoPesagem = new PdfPCell(new com.itextpdf.text.Paragraph("Tipo de Pesagem\n"+pesagem,font10));
            
            tabela2.addCell(tipoPesagem);
            PdfPCell placa = new PdfPCell(new com.itextpdf.text.Paragraph("Placa\n"+ticket.getPlaca(),font10));
            
            tabela2.addCell(placa);
            
            Usuario u = new Usuario();

            // A user id of 0 is shown as ADMINISTRADOR without a DAO lookup. Any other id is
            // fetched with DAOUsuario.listaUsuarioId.
            if(ticket.getIdUsuarioPesoEntrada() == 0){
                u.setId(0);
                u.setNome("ADMINISTRADOR");
            }else{
                u = DAOUsuario.listaUsuarioId( ticket.getIdUsuarioPesoEntrada());          
            }
            
            // Shown as "id - name". For example, user 7 named with 30 characters yields 34
            // characters, which the check below cuts to the first 24 so the cell stays one line
            // wide.
            String nomeBalanceiro = u.getId()+" - "+u.getNome();
            
            if(nomeBalanceiro.length()> 24){
                nomeBalanceiro=nomeBalanceiro.substring(0, 24);
            }
            PdfPCell primeiraPesagem = new PdfPCell(new com.itextpdf.text.Paragraph("1º Pesagem\n"+nomeBalanceiro,font10));
            
            tabela2.addCell(primeiraPesagem);            
            
            // Kept in a variable because the same formatted entry weight is printed again in the
            // totals row (tabela8).
            String pesoEntradaFormatado = df.format(ticket.getPesoEntrada());
            PdfPCell pesoEntrada = new PdfPCell(new com.itextpdf.text.Paragraph("Peso(kg)\n"+pesoEntradaFormatado,font10));
            
            tabela2.addCell(pesoEntrada);
            
            PdfPCell dataHoraEntrada = new PdfPCell(new com.itextpdf.text.Paragraph("Data/Hora\n"+ticket.getDataPesagemEntrada(),font10));
            
            tabela2.addCell(dataHoraEntrada);
            doc.add(tabela2);
            
            PdfPTable tabela3 = new PdfPTable(new float[]{0.4f,0.3f,0.1f,0.2f});
            tabela3.setWidthPercentage(100f);    
                                    
            // The material description comes from the product whose id is the ticket's fkMaterial.
            Produto p = DAOProduto.listaProdutoId(ticket.getFkMaterial());            
            PdfPCell material = new PdfPCell(new com.itextpdf.text.Paragraph("Material\n"+p.getDescricao(),font10));
            tabela3.addCell(material);
            
            // Second weighing uses the same 0-means-administrator rule. The same Usuario object is
            // reused, so when the id is 0 it is the previous object whose fields are overwritten.
            if(ticket.getIdUsuarioPesoSaida() == 0){
                u.setId(0);
                u.setNome("ADMINISTRADOR");
            }else{
                u = DAOUsuario.listaUsuarioId( ticket.getIdUsuarioPesoSaida());                
            }
            
            // From here on nomeBalanceiro holds the exit weigher, and that value is the one
            // printed on the signature line in tabela9.
            nomeBalanceiro =u.getId()+" - "+u.getNome();
            
            if(nomeBalanceiro.length()> 24){
                nomeBalanceiro=nomeBalanceiro.substring(0, 24);
            }
            PdfPCell segundaPesagem = new PdfPCell(new com.itextpdf.text.Paragraph("2º Pesagem\n"+nomeBalanceiro,font10));
            tabela3.addCell(segundaPesagem);
            
            // Also reused later in the totals row, like the entry weight.
            String pesoSaidaFormatado = df.format(ticket.getPesoSaida());
            PdfPCell pesoSaida = new PdfPCell(new com.itextpdf.text.Paragraph("Peso(kg)\n"+pesoSaidaFormatado,font10));
            tabela3.addCell(pesoSaida);
            
            PdfPCell dataHoraSaida = new PdfPCell(new com.itextpdf.text.Paragraph("Data/Hora\n"+ticket.getDataPesagemSaida(),font10));
            
            tabela3.addCell(dataHoraSaida);
            doc.add(tabela3);
            
            PdfPTable tabela4 = new PdfPTable(new float[]{0.4f,0.3f,0.1f,0.2f});
            tabela4.setWidthPercentage(100f);
            
            Parceiro parceiro = new Parceiro();     
            // The client/supplier is looked up by fkClienteFornecedor, and its name is cut to 32
            // characters because this column (0.4) is wider than the weigher columns.
            parceiro = DAOParceiro.listaParceiroId(ticket.getFkClienteFornecedor());
            String nomeCliente = parceiro.getNome();
            if(nomeCliente.length()> 32){
                nomeCliente=nomeCliente.substring(0, 32);
            }
            PdfPCell clienteFornecedor = new PdfPCell(new com.itextpdf.text.Paragraph("Cliente/Fornecedor \n"+nomeCliente,font10));
            tabela4.addCell(clienteFornecedor);            

            // The classifier's id comes from the report, not the ticket, with the same
            // 0-means-administrator rule and 24-character cut.
            if(laudo.getIdUsuarioClassificador() == 0){
                u.setId(0);
                u.setNome("ADMINISTRADOR");
            }else{
                u = DAOUsuario.listaUsuarioId( laudo.getIdUsuarioClassificador());
            }
            
            String nomeClassificador ="";
           
            nomeClassificador = u.getId()+" - "+u.getNome();
            if(nomeClassificador.length()> 24){
                nomeClassificador=nomeClassificador.substring(0, 24);
            }            
            PdfPCell classificador = new PdfPCell(new com.itextpdf.text.Paragraph("Classificador \n"+nomeClassificador,font10));
            
            tabela4.addCell(classificador);
            
            // Report number and classification date/time complete the four columns of tabela4
            // (0.4/0.3/0.1/0.2).
            PdfPCell numeroLaudo = new PdfPCell(new com.itextpdf.text.Paragraph("Nº Laudo \n"+laudo.getIdLaudo(),font10));
            
            tabela4.addCell(numeroLaudo);
            doc.add(tabela4);
            
            PdfPCell dataHoraClassificacao = new PdfPCell(new com.itextpdf.text.Paragraph("Data/Hora\n"+laudo.getDataClassificacao(),font10));
            
            tabela4.addCell(dataHoraClassificacao);
            doc.add(tabela4);
            
            PdfPTable tabela5 = new PdfPTable(new float[]{0.3f,0.2f,0.1f,0.4f});
            tabela5.setWidthPercentage(100f);
            
            Fazenda f = new Fazenda();
            // The farm is fetched with both the property id and the client id, so the lookup
            // depends on the ticket's client as well as its property.
            f = DAOFazenda.listaFazendaPorId(ticket.getFkPropriedade(),ticket.getFkClienteFornecedor());
            PdfPCell fazenda = new PdfPCell(new com.itextpdf.text.Paragraph("Fazenda \n"+f.getDenominacao(),font10));
            
            tabela5.addCell(fazenda);
            
            // UF is reassigned here to the farm's state abbreviation, replacing the company's
            // value used in the header.
            UF = Estado.retornaSiglaUF(f.getEstado());
            
            String municipioQuebrado ="";
            // Municipality names longer than 18 characters keep only their first 18. For example,
            // a 25-character name loses its last 7 before "/UF" is appended.
            if(f.getMunicipio().length() > 18){
                municipioQuebrado=f.getMunicipio().substring(0, 18);                
            }else{
                municipioQuebrado=f.getMunicipio();
            }
            
            PdfPCell municipioFazenda = new PdfPCell(new com.itextpdf.text.Paragraph("Município/UF \n"+municipioQuebrado+"/"+UF,font10));
            tabela5.addCell(municipioFazenda);
                        
            PdfPCell inscEstadual = new PdfPCell(new com.itextpdf.text.Paragraph("I.E.\n"+f.getInscEstadual(),font10));
            tabela5.addCell(inscEstadual);
            
            // Grey "Descontos" header in the 0.4 column. The following tables keep a 0.4
            // right-hand column, so this title sits above the classification table.
            PdfPCell linhaDescontos = new PdfPCell(new com.itextpdf.text.Paragraph("Descontos",font10));
            linhaDescontos.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDescontos.setBackgroundColor(BaseColor.LIGHT_GRAY);
            linhaDescontos.setVerticalAlignment(Element.ALIGN_MIDDLE);
            
            tabela5.addCell(linhaDescontos);          
            doc.add(tabela5);
            
            PdfPTable tabela6 = new PdfPTable(new float[]{0.6f,0.4f});
            tabela6.setWidthPercentage(100f);
            
            String transportadora;
            // The carrier is optional. A null result or an id of 0 or less prints an empty name
            // instead of failing.
            parceiro = DAOParceiro.listaParceiroId(ticket.getFkTransportadora());
            
            if(parceiro == null || parceiro.getId() <= 0){                
                 transportadora = "";
            }else{
                 transportadora = parceiro.getNome();
            }                                   
            
            PdfPCell Desctransportadora = new PdfPCell(new com.itextpdf.text.Paragraph("Transportadora \n "+transportadora,font10));              
            tabela6.addCell(Desctransportadora);

            // The spacing in this header is chosen to sit over the text columns of the
            // classification lines built below. tabela6 and tabela7 share the 0.6/0.4 widths, so
            // it lines up with that cell.
            PdfPCell descDadosClassificacao = new PdfPCell(new com.itextpdf.text.Paragraph("    Descrição               %          Desconto(kg)",font10));
            descDadosClassificacao.setBackgroundColor(BaseColor.LIGHT_GRAY);
            descDadosClassificacao.setVerticalAlignment(Element.ALIGN_MIDDLE);
            
            tabela6.addCell(descDadosClassificacao);
            
            doc.add(tabela6);
            // Same 0.6/0.4 split as tabela6, so observations sit under the carrier and the
            // classification sits under its header.
            PdfPTable tabela7 = new PdfPTable(new float[]{0.6f,0.4f});
            tabela7.setWidthPercentage(100f);

            PdfPCell observacoes = new PdfPCell(new com.itextpdf.text.Paragraph("Observações \n \n"+ticket.getObservacao(),font10));
            // The 110-point fixed height sets the row height shared by the observations cell and
            // the classification cell beside it.
            observacoes.setFixedHeight(110);
            
            tabela7.addCell(observacoes);
            
            // All suffixes start empty. When the grain does not ask for rates on the ticket they
            // stay empty, and each classification line shows only its kg discount.
            String taxaUmidade="",taxaImpureza="",taxaTotalAvariados="",taxaVerdes="",taxaQuebrados="",taxaCarunchados="";
            String taxaQueimados="",taxaArdidos="",taxaMofados="";           
            Grao g = new Grao();
                         
            // The grain settings (tolerances and the rate flag) are looked up by the report's
            // fkProdutoTicket.
            g = DAOGrao.listaGraoId(laudo.getFkProdutoTicket());
            //Se o grão informar a tabela de taxa de umidade, compara a quantidade de umidade e obtem a taxa
            if(g.getInformarTaxaDescontoTicket() == 1){
                TaxaDescontoUmidade taxa = new TaxaDescontoUmidade();
                
                // The humidity discount rate is read from the humidity table for this grain's
                // product and the report's measured humidity, rather than computed here.
                taxa = DAOTaxaDescontoUmidade.pesquisaidGraoPorcentualUmidade(g.getFkProduto(), laudo.getPorcentualUmidade());

                // Rates below 1 get a leading zero because df2 drops it. For example, 0.5 becomes
                // "0" + ".50" giving " KG (0.50 %)", while 2.5 gives " KG (2.50 %)".
                if(taxa.getPorcentualDesconto() < 1){
                    taxaUmidade = " KG (0"+df2.format(taxa.getPorcentualDesconto() )+" %)";
                }else{
                    taxaUmidade = " KG (" + df2.format(taxa.getPorcentualDesconto() )+" %)";
                }             

                // At or below tolerance the shown rate is 0. Above it, only the excess is shown:
                // impurity 3.5 with tolerance 1.0 gives 2.5, printed as " KG (2.5 %)".
                if(laudo.getPorcentualImpureza() <= g.getToleranciaImpureza()){                    
                    taxaImpureza = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualImpureza() - g.getToleranciaImpureza();
                    
                    // With impurity 1.4 and tolerance 1.0 the double difference is about
                    // 0.3999999999999999. df3 rounds it to ".4", and the prepended "0" makes " KG
                    // (0.4 %)".
                    if(valorTaxa < 1 ){
                        taxaImpureza = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{                
                        taxaImpureza = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }

                // The same excess-over-tolerance rule is repeated for each defect type in the
                // following blocks. Each compares the report percentage with the grain's matching
                // tolerance field.
                if(laudo.getPorcentualTotalAvariados() <= g.getToleranciaTotalAvariados()){                    
                    taxaTotalAvariados = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualTotalAvariados() - g.getToleranciaTotalAvariados();
                    if(valorTaxa < 1 ){
                        taxaTotalAvariados = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaTotalAvariados = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }

                if(laudo.getPorcentualVerdes() <= g.getToleranciaVerdes()){                    
                    taxaVerdes = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualVerdes() - g.getToleranciaVerdes();
                    if(valorTaxa < 1 ){
                        taxaVerdes = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaVerdes = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }  

                if(laudo.getPorcentualQuebrados() <= g.getToleranciaQuebrados()){                    
                    taxaQuebrados = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualQuebrados() - g.getToleranciaQuebrados();
                    if(valorTaxa < 1 ){
                        taxaQuebrados = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaQuebrados = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }

                if(laudo.getPorcentualCarunchados() <= g.getToleranciaCarunchados()){                
                    taxaCarunchados = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualCarunchados() - g.getToleranciaCarunchados();
                    if(valorTaxa < 1){
                        taxaCarunchados = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaCarunchados = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }

                if(laudo.getPorcentualQueimados() <= g.getToleranciaQueimados()){                
                    taxaQueimados = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualQueimados() - g.getToleranciaQueimados();
                    if(valorTaxa < 1){
                        taxaQueimados = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaQueimados = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }

                if(laudo.getPorcentualArdidos() <= g.getToleranciaArdidos()){                
                    taxaArdidos = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualArdidos() - g.getToleranciaArdidos();
                    if(valorTaxa < 1){
                        taxaArdidos = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaArdidos = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }
                
                if(laudo.getPorcentualMofados() <= g.getToleranciaMofados()){                
                    taxaMofados = " KG (0 %)";
                }else{
                    double valorTaxa = laudo.getPorcentualMofados() - g.getToleranciaMofados();
                    if(valorTaxa < 1){
                        taxaMofados = " KG (0"+df3.format(valorTaxa)+" %)";
                    }else{
                        taxaMofados = " KG (" +df3.format(valorTaxa)+" %)";
                    }
                }
                
            }
            
            // Builds one multiline cell with a line per defect: report percentage, then the kg
            // discount stored on the report, then the optional rate suffix. Total avariados is
            // printed last even though its suffix is computed earlier.
            String  resultadoClassificacao ="";                          
            String desconto ="";

            // The kg discounts come ready-made from the report and are only formatted here with
            // df, so fractions of a kilogram are rounded away.
            desconto = df.format(laudo.getDescontoUmidade());            
            resultadoClassificacao+="    Umidade............... "+laudo.getPorcentualUmidade()+ " ......... "+desconto+taxaUmidade;
            desconto = df.format(laudo.getDescontoImpureza());
            resultadoClassificacao+= "\n    Impureza.............. "+laudo.getPorcentualImpureza()+" .......... "+desconto+taxaImpureza;
            desconto = df.format(laudo.getDescontoVerdes());
            resultadoClassificacao+= "\n    Verdes................... "+laudo.getPorcentualVerdes()+" .......... "+desconto+taxaVerdes;
            desconto = df.format(laudo.getDescontoQuebrados());
            resultadoClassificacao+= "\n    Quebrados............ "+laudo.getPorcentualQuebrados()+" .......... "+desconto+taxaQuebrados;
            desconto = df.format(laudo.getDescontoCarunchados());
            resultadoClassificacao+= "\n    Carunchados........ "+laudo.getPorcentualCarunchados()+" .......... "+desconto+taxaCarunchados;
            desconto = df.format(laudo.getDescontoQueimados());
            resultadoClassificacao+= "\n    Queimados........... "+laudo.getPorcentualQueimados()+" .......... "+desconto+taxaQueimados;
            desconto = df.format(laudo.getDescontoArdidos());
            resultadoClassificacao+= "\n    Ardidos................. "+laudo.getPorcentualArdidos()+" .......... "+desconto+taxaArdidos;
            desconto = df.format(laudo.getDescontoMofados()); 
            resultadoClassificacao+= "\n    Mofados................ "+laudo.getPorcentualMofados()
                                        +" .......... "+desconto+taxaMofados;            
            desconto = df.format(laudo.getDescontoTotalAvariados());
            resultadoClassificacao+= "\n    Total Avariados... "+laudo.getPorcentualTotalAvariados()+" .......... "+desconto+taxaTotalAvariados;
            
            // A transgenic line is added only when the report references a transgenia id other
            // than 0.
            if(laudo.getFkTransgenia() != 0){
                Transgenia trans = new Transgenia();
                trans = DAOTransgenia.pesquisaPorId(laudo.getFkTransgenia());
                resultadoClassificacao+= "\n    Transgenia: "+trans.getDescricao();
            }
            PdfPCell classificacao = new PdfPCell(new com.itextpdf.text.Paragraph(resultadoClassificacao,font10));
            
            
            tabela7.addCell(classificacao);
            
            doc.add(tabela7);
            
            // The totals row uses a wide description column (0.5) and five equal 0.1 columns for
            // entry, exit, partial, discounts and net weight.
            PdfPTable tabela8 = new PdfPTable(new float[]{0.5f,0.1f,0.1f,0.1f,0.1f,0.1f});
            tabela8.setWidthPercentage(100f);
            
            PdfPCell vazio = new PdfPCell(new com.itextpdf.text.Paragraph("Descrição: "+ticket.getDescricaoVeiculo(),font10));
            
            tabela8.addCell(vazio);
                                    
            PdfPCell pesoEntrada2 = new PdfPCell(new com.itextpdf.text.Paragraph("Entrada(kg\n"+pesoEntradaFormatado,font10));
            
            tabela8.addCell(pesoEntrada2);
            
            PdfPCell pesoSaida2 = new PdfPCell(new com.itextpdf.text.Paragraph("Saída (kg)\n"+pesoSaidaFormatado,font10));
            
            tabela8.addCell(pesoSaida2); 
                        
            // Partial weight, total discounts and net weight are read from the ticket already
            // calculated. This method only formats them.
            String pesoLiqParcial = df.format(ticket.getPesoParcial());
            
            PdfPCell pesoLiquidoParcial2 = new PdfPCell(new com.itextpdf.text.Paragraph("Parcial(kg)\n"+pesoLiqParcial,font10));
            
            tabela8.addCell(pesoLiquidoParcial2); 
            
            String totalDes = df.format(ticket.getTotalDescontos());
            
            PdfPCell totalDescontos = new PdfPCell(new com.itextpdf.text.Paragraph("Desc. (kg)\n"+totalDes,font10));
            
            tabela8.addCell(totalDescontos);
            
            String pesoLiqTotal = df.format(ticket.getPesoLiquidoTotal());
            
            PdfPCell pesoLiquidoTotal = new PdfPCell(new com.itextpdf.text.Paragraph("Liquído(kg)\n"+pesoLiqTotal,font10));
            
            tabela8.addCell(pesoLiquidoTotal);
                        
            doc.add(tabela8);
            
            // Two equal columns for the driver's and weigher's signature lines.
            PdfPTable tabela9 = new PdfPTable(2);
            tabela9.setWidthPercentage(100f);
            
            // The driver is looked up as a partner through the ticket's getFkMotorita id.
            parceiro = DAOParceiro.listaParceiroId(ticket.getFkMotorita());
            String nomeMotorista = parceiro.getNome();
            
            PdfPCell assinaturaMotorista = new PdfPCell(new com.itextpdf.text.Paragraph("----------------------------------------------------------------------------------\nMotorista: "+nomeMotorista,font10));
            assinaturaMotorista.setFixedHeight(50);
            // Only the left border is drawn, and the 50-point fixed height leaves room to sign
            // above the dashed line.
            assinaturaMotorista.setBorder(Rectangle.LEFT);
            assinaturaMotorista.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaMotorista.setVerticalAlignment(Element.ALIGN_MIDDLE);
            
            tabela9.addCell(assinaturaMotorista);
            
            // nomeBalanceiro here is the second-weighing user set earlier, already cut to 24
            // characters.
            PdfPCell assinaturaBalanceiro = new PdfPCell(new com.itextpdf.text.Paragraph("----------------------------------------------------------------------------------\nBalanceiro: "+nomeBalanceiro,font10));
            assinaturaBalanceiro.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaBalanceiro.setVerticalAlignment(Element.ALIGN_MIDDLE);
            
            tabela9.addCell(assinaturaBalanceiro);
            
            doc.add(tabela9);
            
            // Footer with site text, print timestamp and print count, in three equal columns in
            // the small Courier font.
            PdfPTable rodapéTicket = new PdfPTable(3);
            rodapéTicket.setWidthPercentage(100f);
            
            PdfPCell site = new PdfPCell(new com.itextpdf.text.Paragraph("www.empresa.example",font7));
            site.setFixedHeight(10);
            
            rodapéTicket.addCell(site);
            
            Date agora = new Date();           
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // The timestamp is the moment the PDF is generated, formatted as day/month/year and
            // 24-hour time.
            String dataImpressao = formata.format(agora);
                        
            PdfPCell dataHoraImpressao = new PdfPCell(new com.itextpdf.text.Paragraph("Impresso em: "+dataImpressao,font7));
            
            rodapéTicket.addCell(dataHoraImpressao);
            
            // Shows the stored count plus one, as the number this print would be. The ticket's
            // counter is only read here, not changed.
            int numImp = ticket.getNumeroImpressoes() + 1;
            PdfPCell numImpressao = new PdfPCell(new com.itextpdf.text.Paragraph("Impressão Número: "+numImp,font7));
            
            rodapéTicket.addCell(numImpressao);
            
            doc.add(rodapéTicket);
            
            // Dashed separator between the two copies on the page.
            Paragraph p2 = new Paragraph("--------------------------------------------------------------------------------------------------------------------------------------------- \n");
            doc.add(p2);
             
            // Segunda via do ticket na mesma página
            doc.add(tabela1);
            // Re-adding the same table objects renders them again, giving a second copy identical
            // to the first, including the same print timestamp and count.
            doc.add(tabela2);
            doc.add(tabela3);
            doc.add(tabela4);
            doc.add(tabela5);
            doc.add(tabela6);
            doc.add(tabela7);
            doc.add(tabela8);
            doc.add(tabela9);
            doc.add(rodapéTicket);
                        
            // Closing finishes and writes the PDF file. The open and print steps below come after
            // it so they see a complete file.
            doc.close(); 
            
            if(abrir){
                // Status 2 selects the cancelled variant. ticketCancelado is given ticket.pdf as
                // source and ticketCancelado.pdf as target, and the target name is opened instead
                // of the plain ticket.
                if( ticket.getStatus() == 2) {
                    ticketCancelado("ticket.pdf", "ticketCancelado.pdf");
                    Desktop.getDesktop().open(new File("ticketCancelado.pdf"));
                }else{
                    Desktop.getDesktop().open(new File(ticketPdf));
                }
            }
            
            // Printing always uses ticket.pdf, whatever the status. Desktop.print hands the file
            // to the operating system's print action for PDFs.
            if(imprimir){
                Desktop desktop = Desktop.getDesktop();                     
                File arquivoAImprimir = new File(ticketPdf);                
                desktop.print(arquivoAImprimir);
            }
            
         } catch (Exception ex) {
            // Any exception from the DAO lookups, image loading, file writing or Desktop calls
            // ends up here. It is only printed to the console, so the method still returns
            // normally to its caller.
            System.out.println("Erro ao gerar ticket em pdf:" + ex);
        }
        return caminhoTicket;
    }
    
 

    /*
     * Builds a landscape PDF report of classification discounts for a list of weighing tickets, then
     * opens it in the system's default PDF viewer. The single method first fetches one classification
     * record per ticket, in ticket order. It then writes a header block, two lines of filter
     * information, a 14-column grid with one row per ticket, and a summary table of accumulated
     * kilogram totals. The shared static formatter df renders every weight. Any failure in the lookup,
     * the PDF writing or the viewer launch ends in one catch block that reports it in a Swing dialog.
     */
    
                                                                                             
    /**
     * The filter strings are only printed in the heading and never used to select anything, so the
     * caller must pass tickets that already match them. A null string is printed as the text
     * "null" because it goes through string concatenation.
     */
    public static void geraRelatorioDescontoClassificacao(List<Ticket> listaTickets, String dataInicial, String dataFinal, String tipoPesagem, String clienteFornecedor, String material, String placa){
                                                                                         
        List<LaudoClassificacao> listaLaudoClassificacao = new ArrayList<>();
        
        // Makes one DAO lookup per ticket. The row loop later pairs ticket i with laudo i by
        // index, so this list must keep the ticket order and hold exactly one entry per ticket. A
        // null result is stored as it is and only fails when its getters are called in the row
        // loop.
        for (Ticket t : listaTickets){
        
            LaudoClassificacao l = new LaudoClassificacao();
        
            l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicket(t.getIdTicket());
            listaLaudoClassificacao.add(l);
        }
        
        // A4 is rotated to landscape so the 14 grid columns fit across the page. The margins are
        // 15 points left, right and top, and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // Because the file name is relative, the PDF is written to the process's working directory
        // and overwritten on every run.
        String relatorioDescClassificacao = "relatorio_desconto_classificacao.pdf";
         
        try {
            // The writer must be bound to the document before open(). If the target file cannot be
            // opened for writing, FileOutputStream throws and the catch block shows the error.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDescClassificacao));
            doc.open();
                    
            // Registers the page event on the writer. From this point on, iText calls it as each
            // page is started and ended.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
                    
            PdfPTable cabecalho = new PdfPTable(new float[]{0.20f, 0.80f});
            // The table returned by montaCabecalhoRelatorio replaces the one built on the previous
            // line. It is added first, so it sits at the top of the first page.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
            
             
            // A one-column, full-width, borderless table is used only to center the bold title.
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            
            PdfPCell tituloCell = new PdfPCell(new Paragraph("DESCONTOS DA CLASSIFICAÇÃO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            // The first filter line is three borderless cells of equal width. The record count is
            // the size of the ticket list, so it always equals the number of grid rows below.
            PdfPTable tituloLinha1 = new PdfPTable(3);
            tituloLinha1.setWidthPercentage(100);
            
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: "+ dataInicial + " até "+dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            
            PdfPCell tipPes = new PdfPCell(new Paragraph("Tipo de Pesagem: " + tipoPesagem, font12Normal));
            tipPes.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(tipPes);
            
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de registros: " + listaTickets.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            
            doc.add(tituloLinha1);
            
            // The bottom border on all three cells of this second line draws a rule that separates
            // the filter block from the column titles.
            PdfPTable tituloLinha2 = new PdfPTable(3);
            tituloLinha2.setWidthPercentage(100);
            
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: " + clienteFornecedor, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            // Fixes the Cliente cell at 25 points tall.
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+ material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            PdfPCell placaCell = new PdfPCell(new Paragraph("Placa: " + placa, font12Normal));
            placaCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(placaCell);
            
            doc.add(tituloLinha2);
            
            // There are 14 relative widths, 13 of 0.0769 and one of 0.2, which iText normalizes by
            // their sum of about 1.2. The Cliente column therefore gets about 16.7% of the page
            // width and each other column about 6.4%. These widths must stay identical to those of
            // dadosRelatorio, or the titles drift away from their data columns.
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.0769f, 0.2f, 0.0769f, 0.0769f, 0.0769f,0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, });
            linhaDefinicao.setWidthPercentage(100);
            
            // The column titles must be added in the same order as the data cells in the row loop.
            // That order is ticket number, client, the eight defect categories, avariados, partial
            // weight, discounts and net weight.
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defTicket);
            
            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);
            
            PdfPCell defUmidade = new PdfPCell(new Paragraph("Umidade", font8));
            defUmidade.setBorder(Rectangle.BOTTOM);
            defUmidade.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defUmidade);
            
            PdfPCell defImpureza = new PdfPCell(new Paragraph("Impureza", font8));
            defImpureza.setBorder(Rectangle.BOTTOM);
            defImpureza.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defImpureza);
            
            PdfPCell defVerdes = new PdfPCell(new Paragraph("Verdes", font8));
            defVerdes.setBorder(Rectangle.BOTTOM);
            defVerdes.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defVerdes);
            
            PdfPCell defQuebrados = new PdfPCell(new Paragraph("Quebrados", font8));
            defQuebrados.setBorder(Rectangle.BOTTOM);
            defQuebrados.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQuebrados);
            
            PdfPCell defCarunchados = new PdfPCell(new Paragraph("Carunchados", font8));
            defCarunchados.setBorder(Rectangle.BOTTOM);
            defCarunchados.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCarunchados);
            
            PdfPCell defQueimados = new PdfPCell(new Paragraph("Queimados", font8));
            defQueimados.setBorder(Rectangle.BOTTOM);
            defQueimados.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQueimados);
            
            PdfPCell defArdidos = new PdfPCell(new Paragraph("Ardidos", font8));
            defArdidos.setBorder(Rectangle.BOTTOM);
            defArdidos.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defArdidos);
            
            PdfPCell defmofados = new PdfPCell(new Paragraph("Mofados", font8));
            defmofados.setBorder(Rectangle.BOTTOM);
            defmofados.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defmofados);
            
            // This column shows the total avariados percentage and discount from the laudo.
            PdfPCell defTotalAvariados = new PdfPCell(new Paragraph("avariados", font8));
            defTotalAvariados.setBorder(Rectangle.BOTTOM);
            defTotalAvariados.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalAvariados);
            
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Liq. Parcial", font8));
            defLiquidoParcial.setBorder(Rectangle.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            
            PdfPCell defTotalDescontos = new PdfPCell(new Paragraph("Descontos", font8));
            defTotalDescontos.setBorder(Rectangle.BOTTOM);
            defTotalDescontos.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalDescontos);
            
            PdfPCell defLiquidoTotal = new PdfPCell(new Paragraph("Liquído", font8));
            defLiquidoTotal.setBorder(Rectangle.BOTTOM);
            defLiquidoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoTotal);
            
            doc.add(linhaDefinicao);
            
            // This separate table has the same widths as linhaDefinicao. Because the title row
            // lives in its own table and no header rows are set here, the column titles print only
            // once, above the first data row, and are not repeated when the grid spills onto later
            // pages.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.0769f, 0.2f, 0.0769f, 0.0769f, 0.0769f,0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, 0.0769f, });
            dadosRelatorio.setWidthPercentage(100);
            
            // These are running sums in kilograms. Each category sum grows only when that ticket's
            // percentage for the category is nonzero. totalGeralDescontos instead adds every
            // laudo's total.
            double totalUmidade = 0;
            double totalImpureza = 0;
            double totalVerdes = 0;
            double totalQuebrados = 0;
            double totalCarunchados = 0;
            double totalQueimados = 0;
            double totalArdidos = 0;
            double totalMofados = 0;
            double totalAvariados = 0;
            double totalGeralDescontos = 0;
           
            
            // Each iteration adds exactly 14 cells, one full row. iText only renders rows whose
            // cells are all filled, so a branch that skipped or added a cell would shift every
            // later cell across the grid.
            for (int i = 0; i < listaTickets.size(); i++) {
                
                PdfPCell numTicket = new PdfPCell(new Paragraph(""+listaTickets.get(i).getIdTicket(), font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                //Define background
                if(i%2!=0){
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);
                
                // The text returned for the ticket's client/supplier key is placed in the Cliente
                // column as it is.
                String nomeCliente = TicketsDePesagem.defineClienteFornecedor(listaTickets.get(i).getFkClienteFornecedor());
                PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(nomeCliente, font8Normal));
                nomeClienteCell.setBorder(Rectangle.NO_BORDER);
                nomeClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                //Define background
                if(i%2!=0){
                    nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeClienteCell);
                
                //Define descontos da classificação
                
                LaudoClassificacao l = new LaudoClassificacao();
                String classificacao = "";
                
                // The laudo is taken by position from the list filled in the first loop. This
                // works only because that list was built in the same order as listaTickets.
                l = listaLaudoClassificacao.get(i);
                
                //umidade
                if(l.getPorcentualUmidade()==0){
                classificacao = " ";
                }
                else{
                // The percentage is concatenated as it is, while the kilograms go through df. For
                // example, percentage 14.5 and discount 120.4 give "14.5 (%)" over "120 (kg)", and
                // 120.4 is added to totalUmidade.
                classificacao = (l.getPorcentualUmidade()+" (%)\n"+df.format(l.getDescontoUmidade())+" (kg)");
                totalUmidade = totalUmidade + l.getDescontoUmidade();
                }
                PdfPCell umidadeCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                umidadeCell.setBorder(Rectangle.NO_BORDER);
                umidadeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                umidadeCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    umidadeCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(umidadeCell);
                //Impureza
                if(l.getPorcentualImpureza()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualImpureza()+" (%)\n"+df.format(l.getDescontoImpureza())+" (kg)");
                totalImpureza = totalImpureza + l.getDescontoImpureza();
                }
                PdfPCell impurezaCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                impurezaCell.setBorder(Rectangle.NO_BORDER);
                impurezaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                impurezaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    impurezaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(impurezaCell);
                //Verdes
                if(l.getPorcentualVerdes()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualVerdes()+" (%)\n"+df.format(l.getDescontoVerdes())+" (kg)");
                totalVerdes = totalVerdes + l.getDescontoVerdes();
                }
                PdfPCell verdesCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                verdesCell.setBorder(Rectangle.NO_BORDER);
                verdesCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                verdesCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    verdesCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(verdesCell);
                //Quebrados
                if(l.getPorcentualQuebrados()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualQuebrados()+" (%)\n"+df.format(l.getDescontoQuebrados())+" (kg)");
                totalQuebrados = totalQuebrados + l.getDescontoQuebrados();
                }
                PdfPCell quebradosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                quebradosCell.setBorder(Rectangle.NO_BORDER);
                quebradosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                quebradosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                   quebradosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(quebradosCell);
                //Carunchados
                if(l.getPorcentualCarunchados()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualCarunchados()+" (%)\n"+df.format(l.getDescontoCarunchados())+" (kg)");
                totalCarunchados = totalCarunchados + l.getDescontoCarunchados();
                }
                PdfPCell carunchadosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                carunchadosCell.setBorder(Rectangle.NO_BORDER);
                carunchadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                carunchadosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    carunchadosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(carunchadosCell);
                //Queimados
                if(l.getPorcentualQueimados()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualQueimados()+" (%)\n"+df.format(l.getDescontoQueimados())+" (kg)");
                totalQueimados = totalQueimados + l.getDescontoQueimados();
                }
                PdfPCell queimadosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                queimadosCell.setBorder(Rectangle.NO_BORDER);
                queimadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                queimadosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    queimadosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(queimadosCell);
                //Ardidos
                if(l.getPorcentualArdidos()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualArdidos()+" (%)\n"+df.format(l.getDescontoArdidos())+" (kg)");
                totalArdidos = totalArdidos + l.getDescontoArdidos();
                }
                PdfPCell ardidosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                ardidosCell.setBorder(Rectangle.NO_BORDER);
                ardidosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                ardidosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    ardidosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(ardidosCell);
                //Mofados
                if(l.getPorcentualMofados()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualMofados()+" (%)\n"+df.format(l.getDescontoMofados())+" (kg)");
                
                totalMofados = totalMofados + l.getDescontoMofados();
                }
                PdfPCell mofadosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                mofadosCell.setBorder(Rectangle.NO_BORDER);
                mofadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                mofadosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    mofadosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(mofadosCell);
                //Total Avariados
                if(l.getPorcentualTotalAvariados()==0){
                classificacao = " ";
                }
                else{    
                classificacao = (l.getPorcentualTotalAvariados()+" (%)\n"+df.format(l.getDescontoTotalAvariados())+" (kg)");
                totalAvariados = totalAvariados + l.getDescontoTotalAvariados();
                }
                PdfPCell totalAvariadosCell = new PdfPCell(new Paragraph(classificacao, font8Normal));
                totalAvariadosCell.setBorder(Rectangle.NO_BORDER);
                totalAvariadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalAvariadosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    totalAvariadosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                // This is added for every ticket, with no zero-percentage check, and comes from
                // the laudo. It is the only source of the TOTAL GERAL figure in the summary table.
                totalGeralDescontos = totalGeralDescontos + l.getTotalDescontos();
                dadosRelatorio.addCell(totalAvariadosCell);
                
                
                //Peso parcial
                String pesoParcial = df.format(listaTickets.get(i).getPesoParcial());
                PdfPCell pesoParcialCell = new PdfPCell(new Paragraph(pesoParcial+" (kg)", font8Normal));
                pesoParcialCell.setBorder(Rectangle.NO_BORDER);
                pesoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                pesoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    pesoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoParcialCell);
                
                //Total dos Descontos               
                String totalDescontos = df.format(listaTickets.get(i).getTotalDescontos());
                PdfPCell descontosCell = new PdfPCell(new Paragraph(totalDescontos+" (kg)", font8Normal));
                descontosCell.setBorder(Rectangle.NO_BORDER);
                descontosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descontosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    descontosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descontosCell);
                
                //Peso Liquido
                String pesoLiquido = df.format(listaTickets.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquidoCell = new PdfPCell(new Paragraph(pesoLiquido +" (kg)", font8Normal));
                pesoLiquidoCell.setBorder(Rectangle.NO_BORDER);
                pesoLiquidoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                pesoLiquidoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    pesoLiquidoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoCell);
 
                
            }
            
            
            // The grid is added to the document only after all rows are built. iText then splits
            // it across landscape pages as needed.
            doc.add(dadosRelatorio);
            
            //Tabela resumo com descontos
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.3f,0.2f,0.3f,0.2f});
            // The summary takes 45% of the page width, sits against the right margin, and is
            // pushed 30 points below the grid.
            tabelaResumo.setWidthPercentage(45);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("TOTAL DOS DESCONTOS", font12));
            // The heading spans all four columns, so it fills the table's first row by itself.
            cabecalhoResumo.setColspan(4);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell descUmidade = new PdfPCell(new Paragraph("Umidade", font12));
            tabelaResumo.addCell(descUmidade);
            // df.format(0) already yields "0", so a category with no discounts still prints "0
            // KG".
            String totalUmidadeString = df.format(totalUmidade);
            PdfPCell totalUmidadeCell = new PdfPCell(new Paragraph(""+totalUmidadeString+" KG", font12));
            totalUmidadeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalUmidadeCell);
            
            PdfPCell descImpureza = new PdfPCell(new Paragraph("Impureza", font12));
            tabelaResumo.addCell(descImpureza);
            String totalImpurezaString = df.format(totalImpureza);
            PdfPCell totalimpurezaCell = new PdfPCell(new Paragraph(""+totalImpurezaString+" KG", font12));
            totalimpurezaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalimpurezaCell);
            
            PdfPCell descVerdes = new PdfPCell(new Paragraph("Verdes", font12));
            tabelaResumo.addCell(descVerdes);
            String totalVerdesString = "";
            // Only Verdes and Quebrados check the sign. A zero or negative total prints as "0",
            // whereas the other categories pass the value straight to df and would show a minus
            // sign.
            if(totalVerdes>0){
               totalVerdesString = df.format(totalVerdes);
            }
            else{
               totalVerdesString = "0";
            }
            PdfPCell totalVerdesCell = new PdfPCell(new Paragraph(""+totalVerdesString+" KG", font12));
            totalVerdesCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalVerdesCell);
            
            PdfPCell descQuebrados = new PdfPCell(new Paragraph("Quebrados", font12));
            tabelaResumo.addCell(descQuebrados);
            String totalQuebradosString = "";
            if(totalQuebrados>0){
               totalQuebradosString = df.format(totalQuebrados);
            }
            else{
               totalQuebradosString = "0";
            }
            PdfPCell totalQuebradosCell = new PdfPCell(new Paragraph(""+totalQuebradosString+" KG", font12));
            totalQuebradosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQuebradosCell);
            
            PdfPCell descCarunchados = new PdfPCell(new Paragraph("Carunchados", font12));
            tabelaResumo.addCell(descCarunchados);
            String totalCarunchadosString = ""+df.format(totalCarunchados);
            PdfPCell totalCarunchadosCell = new PdfPCell(new Paragraph(totalCarunchadosString+" KG", font12));
            totalCarunchadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalCarunchadosCell);
            
            PdfPCell descQueimados = new PdfPCell(new Paragraph("Queimados", font12));
            tabelaResumo.addCell(descQueimados);
            String totalQueimadosString = ""+df.format(totalQueimados);
            PdfPCell totalQueimadosCell = new PdfPCell(new Paragraph(totalQueimadosString+" KG", font12));
            totalQueimadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQueimadosCell);
            
            PdfPCell descArdidos = new PdfPCell(new Paragraph("Ardidos", font12));
            tabelaResumo.addCell(descArdidos);
            String totalArdidosString = ""+df.format(totalArdidos);
            PdfPCell totalArdidosCell = new PdfPCell(new Paragraph(totalArdidosString+" KG", font12));
            totalArdidosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalArdidosCell);
            
            PdfPCell descMofados = new PdfPCell(new Paragraph("Mofados", font12));
            tabelaResumo.addCell(descMofados);
            String totalMofadosString = ""+df.format(totalMofados);
            PdfPCell totalMofadosCell = new PdfPCell(new Paragraph(totalMofadosString+" KG", font12));
            totalMofadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalMofadosCell);
            
            PdfPCell descAvariados = new PdfPCell(new Paragraph("Avariados", font12));
            tabelaResumo.addCell(descAvariados);
            String totalAvariadosString = ""+df.format(totalAvariados);
            PdfPCell totalAvariadosCell = new PdfPCell(new Paragraph(totalAvariadosString+" KG", font12));
            totalAvariadosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalAvariadosCell);
            
            PdfPCell descTotalGeral = new PdfPCell(new Paragraph("TOTAL GERAL", font12));
            tabelaResumo.addCell(descTotalGeral);
            // TOTAL GERAL is the sum of laudo totals from the row loop, not the sum of the
            // category lines printed above it.
            String totalGeralDescontosString = df.format(totalGeralDescontos);
            PdfPCell totalGeralCell = new PdfPCell(new Paragraph(totalGeralDescontosString+" KG", font12));
            totalGeralCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalGeralCell);                        
            doc.add(tabelaResumo);
    
            // The document must be closed before the viewer is launched, so that the PDF is fully
            // written to disk when the viewer reads it.
            doc.close();
            // Abrir o arquivo em PDF automaticamente.
            Desktop.getDesktop().open(new File(relatorioDescClassificacao));           
        } catch (Exception ex) {
        // This catches every Exception, including a NullPointerException from a missing laudo, an
        // I/O failure, or Desktop being unsupported on the platform. The dialog appends the
        // exception's toString() to the message.
        javax.swing.JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Desconto de Classificação: " + ex);
        }              
    }

    /*
     * Builds a landscape A4 PDF statement of weighing tickets and then opens it in the desktop's
     * default viewer. The single static method writes these parts in order: a header table from
     * montaCabecalhoRelatorio, a title, two filter lines that echo the period, material, client, farm
     * and plot strings it receives, a row of ten column titles, and one ten-cell row per ticket. While
     * walking the list it keeps a running balance in kilograms and in sacks, so each row's last two
     * columns depend on the order of the list. The two shared DecimalFormat fields shape every number.
     * Any failure ends in a message dialog instead of reaching the caller.
     */
    /**
     * Holds only static state and one static entry point, so it is used without creating an instance.
     */
            

    /**
     * The filter strings are only printed after their labels and are never used to select tickets.
     * The list must already hold the tickets to show, in the order their balance should
     * accumulate, and a null string prints as the word null.
     */
    public static void geraRelatorioExtratoMovimentacao(
         List<Ticket> listaTickets, String dataInicial, String dataFinal,
         String clienteFornecedor, String material, String fazenda,
         String talhao) {

      // Landscape A4 with 15-point margins on the left, right and top and 20 points at the bottom.
      Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
      // The name is relative, so the file is written to the process's working directory and each
      // run overwrites the previous report. If it cannot be opened for writing, the stream throws
      // and the catch reports it.
      String relatorioExtratoMovimentacao = "relatorio_extrato_movimentacao.pdf";

      try {
         // getInstance binds the writer to doc, and this must happen before doc.open() for the
         // added content to reach the file.
         PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioExtratoMovimentacao));
         doc.open();

         HeaderFooterPageEvent event = new HeaderFooterPageEvent();

         // Attached before any table is added, so its per-page callbacks run for the pages this
         // report produces.
         writer.setPageEvent(event);

         //Fontes
         Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
         // Bold 8-point is used for column titles, plain 8-point for data cells, bold 12-point for
         // the title and plain 12-point for the filter lines.
         Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
         Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
         Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

          //Montando tabela de cabecalho do relatório
         PdfPTable cabecalho = new PdfPTable(new float[]{0.20f, 0.80f});
         cabecalho = montaCabecalhoRelatorio();

          //Adicionando tabela ao documento
         doc.add(cabecalho);

         //Montando tabela de descricao do relatório
          //tabela de titulo -- Linha 1
         PdfPTable titulo = new PdfPTable(1);
         // Width 100 makes the table span the full area between the margins, and every table below
         // does the same so their edges line up.
         titulo.setWidthPercentage(100);

         PdfPCell tituloCell = new PdfPCell(new Paragraph("EXTRATO DE MOVIMENTAÇÃO", font12));
         tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
         tituloCell.setBorder(PdfPCell.NO_BORDER);
         titulo.addCell(tituloCell);

         //Adicionando tabela ao documento
         doc.add(titulo);

           //Linha 2
         PdfPTable tituloLinha1 = new PdfPTable(3);
         tituloLinha1.setWidthPercentage(100);

         PdfPCell periodo = new PdfPCell(new Paragraph("Período: " +dataInicial+ " até "  +dataFinal, font12Normal));
         periodo.setBorder(PdfPCell.NO_BORDER);
         tituloLinha1.addCell(periodo);

         PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
         materialCell.setBorder(PdfPCell.NO_BORDER);
         tituloLinha1.addCell(materialCell);

         // Counts every ticket in the list, including those whose type leaves the balance
         // unchanged.
         PdfPCell totalRegistrosCell = new PdfPCell(new Paragraph("Total de Registros: " + listaTickets.size(), font12Normal));
         totalRegistrosCell.setBorder(PdfPCell.NO_BORDER);
         tituloLinha1.addCell(totalRegistrosCell);

         //Adicionando tabela ao documento
         doc.add(tituloLinha1);

         //Linha 3
         PdfPTable tituloLinha2 = new PdfPTable(3);
         tituloLinha2.setWidthPercentage(100);

         PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: " + clienteFornecedor, font12Normal));
         // Only bottom borders are drawn on this line's three cells, which forms a rule between
         // the filters and the column titles.
         cliente.setBorder(PdfPCell.BOTTOM);
         cliente.setFixedHeight(25f);
         tituloLinha2.addCell(cliente);

         PdfPCell FazendaCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
         FazendaCell.setBorder(PdfPCell.BOTTOM);
         tituloLinha2.addCell(FazendaCell);

         PdfPCell talhaoCell = new PdfPCell(new Paragraph("Talhão: " + talhao, font12Normal));
         talhaoCell.setBorder(PdfPCell.BOTTOM);
         tituloLinha2.addCell(talhaoCell);

         //Adicionando tabela ao documento
         doc.add(tituloLinha2);

         //Montando tabela de relatório (colunas)
         PdfPTable linhaDefinicao = new PdfPTable(10);
         // Ten equal-width columns. The data table below must keep the same column count and width
         // so each title sits over its values. The titles are a separate table added once, so they
         // appear only above the first page of rows even when the data flows onto more pages.
         linhaDefinicao.setWidthPercentage(100);

          PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
         defTicket.setBorder(PdfPCell.BOTTOM);
         defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defTicket);

         PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
         defData.setBorder(PdfPCell.BOTTOM);
         defData.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defData);

          PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
         defDescricao.setBorder(PdfPCell.BOTTOM);
         defDescricao.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defDescricao);

          PdfPCell defTipo = new PdfPCell(new Paragraph("1º Pesagem (KG)", font8));
         defTipo.setBorder(PdfPCell.BOTTOM);
         defTipo.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defTipo);

          PdfPCell defSaldoParcial = new PdfPCell(new Paragraph("2º Pesagem (KG)", font8));
         defSaldoParcial.setBorder(PdfPCell.BOTTOM);
         defSaldoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defSaldoParcial);

          PdfPCell defDescontos = new PdfPCell(new Paragraph("Peso Parcial (KG)", font8));
         defDescontos.setBorder(PdfPCell.BOTTOM);
         defDescontos.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defDescontos);

          PdfPCell defSaldoLiquidoKg = new PdfPCell(new Paragraph("Descontos (KG)", font8));
         defSaldoLiquidoKg.setBorder(PdfPCell.BOTTOM);
         defSaldoLiquidoKg.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defSaldoLiquidoKg);

          PdfPCell defSaldoLiquidoSC = new PdfPCell(new Paragraph("Líquido (KG)", font8));
         defSaldoLiquidoSC.setBorder(PdfPCell.BOTTOM);
         defSaldoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defSaldoLiquidoSC);

          PdfPCell defTotalKg = new PdfPCell(new Paragraph("Saldo Período (KG)", font8));
         defTotalKg.setBorder(PdfPCell.BOTTOM);
         defTotalKg.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defTotalKg);

          PdfPCell defTotalSc = new PdfPCell(new Paragraph("Saldo Período (SC)", font8));
         defTotalSc.setBorder(PdfPCell.BOTTOM);
         defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
         linhaDefinicao.addCell(defTotalSc);

         //Adicionando tabela ao documento
         doc.add(linhaDefinicao);

         //Montando tabela de relatório (dados)
         PdfPTable dadosRelatorio = new PdfPTable(10);
         // Cells fill the table left to right, ten per row, so every pass of the loop must add
         // exactly ten cells or all later values shift into the wrong columns.
         dadosRelatorio.setWidthPercentage(100);
         // Running balance in kilograms, carried across rows. It starts at zero, so the first row
         // shows only that ticket's effect and the last row shows the period total.
         double totalPeriodo=0;

         for (int i = 0; i < listaTickets.size(); i++) {

             //ID do Ticket
            PdfPCell numTicket = new PdfPCell(new Paragraph(listaTickets.get(i).getIdTicket()+"", font8Normal));
            numTicket.setBorder(PdfPCell.NO_BORDER);
            numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Odd indexes, meaning the 2nd, 4th and later rows, get a light gray background. The
            // same test is repeated on every cell so the whole row is shaded.
            if(i%2!=0){
                numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(numTicket);

            //Data da segunda pesagem
            String [] data = listaTickets.get(i).getDataPesagemSaida().split(" ");
            // Only the text before the first space of the exit-weighing value is shown. A null
            // value would throw here and end the report through the catch.
            PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
            dataCell.setBorder(PdfPCell.NO_BORDER);
            dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(dataCell);

             //Definição do tipo de pesagem
            String tipoPesagem = TicketsDePesagem.defineTipoPesagem(listaTickets.get(i).getTipoPesagem());
            // Only the first word of the type description is kept. Tickets with fkDeposito 99 show
            // DIRETO CLIENTE instead, whatever their type.
            String [] tipoP = tipoPesagem.split(" ");
            if(listaTickets.get(i).getFkDeposito()== 99){
                 tipoP[0] = "DIRETO CLIENTE";
            }
            PdfPCell tipoPesagemCell = new PdfPCell(new Paragraph(tipoP[0], font8Normal));
            tipoPesagemCell.setBorder(PdfPCell.NO_BORDER);
            tipoPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tipoPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                tipoPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(tipoPesagemCell);

            //1ª Pesagem
            String primeiraPesagemFormatada = df.format(listaTickets.get(i).getPesoEntrada());
            PdfPCell PrimeiraPesagemCell = new PdfPCell(new Paragraph(primeiraPesagemFormatada, font8Normal));
            PrimeiraPesagemCell.setBorder(PdfPCell.NO_BORDER);
            PrimeiraPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            PrimeiraPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                PrimeiraPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(PrimeiraPesagemCell);

            //2ª Pesagem
           String segundaPesagemFormatada = df.format(listaTickets.get(i).getPesoSaida());
            PdfPCell segundaPesagemCell = new PdfPCell(new Paragraph(segundaPesagemFormatada, font8Normal));
            segundaPesagemCell.setBorder(PdfPCell.NO_BORDER);
            segundaPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            segundaPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                segundaPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(segundaPesagemCell);

              //Saldo parcial
           String saldoParcial = df.format(listaTickets.get(i).getPesoParcial());
            PdfPCell saldoParcialCell = new PdfPCell(new Paragraph(saldoParcial, font8Normal));
            saldoParcialCell.setBorder(PdfPCell.NO_BORDER);
            saldoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            saldoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                saldoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(saldoParcialCell);

            //Descontos
           String desconto = df.format(listaTickets.get(i).getTotalDescontos());
            PdfPCell descontosCell = new PdfPCell(new Paragraph(desconto, font8Normal));
            descontosCell.setBorder(PdfPCell.NO_BORDER);
            descontosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            descontosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                descontosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(descontosCell);

             //Peso líquido total (KG)
            String saldoLiquidoKg = df.format(listaTickets.get(i).getPesoLiquidoTotal());
            PdfPCell saldoLiquidoTotalKgCell = new PdfPCell(new Paragraph(saldoLiquidoKg, font8Normal));
            saldoLiquidoTotalKgCell.setBorder(PdfPCell.NO_BORDER);
            saldoLiquidoTotalKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            saldoLiquidoTotalKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                saldoLiquidoTotalKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(saldoLiquidoTotalKgCell);

               //Total do período, podendo ser positivo ou negativo (KG)
            if ((listaTickets.get(i).getTipoPesagem()==1 || listaTickets.get(i).getTipoPesagem()==4 || listaTickets.get(i).getTipoPesagem()==6)) {
                // Types 1, 4 and 6 subtract the net weight from the balance, even when fkDeposito
                // is 99. Types 2 and 5 add it unless fkDeposito is 99. Any other type leaves the
                // balance unchanged, though the row is still listed. For example, a type 2 ticket
                // of 1000 followed by a type 1 ticket of 400 shows balances of 1000 and then 600.
                totalPeriodo -= listaTickets.get(i).getPesoLiquidoTotal();
            }else if ((listaTickets.get(i).getTipoPesagem()==2 || listaTickets.get(i).getTipoPesagem()==5) && listaTickets.get(i).getFkDeposito()!=99) {
                totalPeriodo += listaTickets.get(i).getPesoLiquidoTotal();
            }
            // The balance is printed after this ticket is applied, so each row shows the
            // cumulative value up to and including itself.
            String totalPeriodoKg = df.format(totalPeriodo);
            PdfPCell totalPeriodoKgCell = new PdfPCell(new Paragraph(totalPeriodoKg, font8Normal));
            totalPeriodoKgCell.setBorder(PdfPCell.NO_BORDER);
            totalPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                totalPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(totalPeriodoKgCell);

              //Total do período, podendo ser positivo ou negativo (SC)
            double totalPeriodoSc = (totalPeriodo)/60;
            String totaPeriodoSacas = df2.format(totalPeriodoSc);
            PdfPCell totalPeriodoScCell = new PdfPCell(new Paragraph(totaPeriodoSacas, font8Normal));
            totalPeriodoScCell.setBorder(PdfPCell.NO_BORDER);
            totalPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalPeriodoScCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if(i%2!=0){
                totalPeriodoScCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            }
            dadosRelatorio.addCell(totalPeriodoScCell);
         }

         // The data table is added whole after the loop, and iText breaks it across pages as
         // needed.
         doc.add(dadosRelatorio);

         // Closing finishes the PDF, and the file is complete only after this, so opening it must
         // come next and not before.
         doc.close();

         // Hands the finished file to the operating system's default application for PDFs. On
         // systems without desktop support this throws, and the catch reports it even though the
         // file was already written.
         Desktop.getDesktop().open(new File(relatorioExtratoMovimentacao));
      } catch (Exception ex) {
         // Any exception from writing, from the ticket data or from opening the viewer ends here
         // as a dialog showing the exception's text. The caller gets no signal of the failure.
         JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Extrato de movimentação: " + ex);
      }
   }


    /*
     * Builds a landscape A4 PDF report of weighing tickets grouped as material movement, writes it to
     * a fixed file in the working directory and opens it in the desktop's default viewer. The one
     * static method lays out the content in a fixed order: a header, a title, two lines of filter
     * text, a 12-column heading row, one 12-cell row per ticket and a 3-column summary table. While it
     * walks the ticket list it keeps running totals. These feed both the per-row balance columns and
     * the summary, so the order of the list shapes what each row shows. Names for type,
     * client/supplier, material and farm are looked up per row through TicketsDePesagem and
     * DAOFazenda. Any exception ends in a dialog rather than being thrown.
     */
    /**
     * Holds no instance state; the two shared formatters below are the only fields, and every call of
     * the report method uses them.
     */
    
    
    /**
     * The filter strings are only printed in the subtitle lines and never used to select rows. The
     * rows come wholly from lista, which is used as given and in its order, since the running
     * balance column accumulates ticket by ticket.
     */
    public static void geraRelatorioMovimentacaoPorMateriais(List<Ticket> lista, String dataInicial, String dataFinal,
            String material, String tipoPesagem, String clienteFornecedor, String status, String placa) {
        // A4.rotate() gives landscape pages; the margins are left 15, right 15, top 15 and bottom
        // 20 points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        String relatorioMovimentacaoMaterial = "relatorio_movimentacao_materiais.pdf";
        try {
            // The output name is relative, so the file lands in the process's working directory
            // and is overwritten on every run; an open viewer holding the file can make the stream
            // creation fail, which ends in the catch dialog.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioMovimentacaoMaterial));
            doc.open();
            // Registers the page event used for each page's header/footer decoration; it is
            // attached after doc.open(), so it applies to page events raised from this point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Red = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.RED.getRGB()));
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Green = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.GREEN.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            //Montando o cabeçalho do relatório
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The table built on the previous line is replaced by the one returned from
            // montaCabecalhoRelatorio, so only the returned table is added to the document.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
            //titulo relatorio
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            // A single borderless, centered cell spanning the full width acts as the report title.
            PdfPCell tituloCell = new PdfPCell(new Paragraph("MOVIMENTAÇÃO POR MATERIAIS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Subtitulo relatório 1
            PdfPTable tituloLinha1 = new PdfPTable(3);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);
            
            PdfPCell tipPes = new PdfPCell(new Paragraph("Tipo de Pesagem: "+tipoPesagem, font12Normal));
            tipPes.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(tipPes);
            
            PdfPCell statusCell = new PdfPCell(new Paragraph("Status: "+status,font12Normal));
            statusCell.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(statusCell);           

            doc.add(tituloLinha1);
            //Subtítulo Relatório 2
            PdfPTable tituloLinha2 = new PdfPTable(3);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: "+clienteFornecedor,font12Normal));
            cliente.setBorder(PdfPCell.BOTTOM);
            // The fixed height of 25 on the first cell sets the height of the whole row, since the
            // other two cells have no height of their own.
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material,font12Normal));
            materialCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            PdfPCell placaCell = new PdfPCell(new Paragraph("Placa: "+placa,font12Normal));
            placaCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(placaCell);
            
            doc.add(tituloLinha2);
            //Definição de dados do relatório
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f,0.5f,1f,2f,0.5f,2f,1f,0.5f,0.5f,0.5f,0.5f,0.5f});
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket",font8));
            defTicket.setBorder(PdfPCell.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            
            PdfPCell defDataEntrada = new PdfPCell(new Paragraph("Entrada", font8));
            defDataEntrada.setBorder(PdfPCell.BOTTOM);
            defDataEntrada.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrada);
            
            PdfPCell defStatus = new PdfPCell(new Paragraph("Tipo", font8));
            defStatus.setBorder(PdfPCell.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
            
            PdfPCell defClienteFornecedor = new PdfPCell(new Paragraph("Cliente/Fornecedor",font8));
            defClienteFornecedor.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defClienteFornecedor);
            
            PdfPCell defPlaca = new PdfPCell(new Paragraph("Placa", font8));
            defPlaca.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defPlaca);
            
            PdfPCell defFazenda = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazenda.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defFazenda);
            
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Material", font8));
            defMaterial.setBorder(PdfPCell.BOTTOM);
            defMaterial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defMaterial);
            
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Parcial", font8));
            defLiquidoParcial.setBorder(PdfPCell.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            
            PdfPCell defDescontoClassificacao = new PdfPCell(new Paragraph("Descontos", font8));
            defDescontoClassificacao.setBorder(PdfPCell.BOTTOM);
            defDescontoClassificacao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontoClassificacao);
                        
            PdfPCell defLiquidoTotal = new PdfPCell(new Paragraph("Liquído", font8));
            defLiquidoTotal.setBorder(PdfPCell.BOTTOM);
            defLiquidoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoTotal);
            
            PdfPCell defTotalkg = new PdfPCell(new Paragraph("Total (kg)", font8));
            defTotalkg.setBorder(PdfPCell.BOTTOM);
            defTotalkg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalkg);

            PdfPCell defTotalSc = new PdfPCell(new Paragraph("Total (sc)", font8));
            defTotalSc.setBorder(PdfPCell.BOTTOM);
            defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalSc);
            
            doc.add(linhaDefinicao);
            
           //Dados do relatório
           PdfPTable dadosRelatorio = new PdfPTable(new float[] {0.4f,0.5f,1f,2f,0.7f,2f,1f,0.5f,0.5f,0.5f,0.5f,0.4f});
           dadosRelatorio.setWidthPercentage(100);
           // totalAcumuladoPeriodo is the signed running balance: entries add their liquid weight
           // and exits subtract it. The next four totals collect per-direction sums for the
           // summary, and totalPesagemAvulsa and diretoCliente hold weights kept out of the
           // balance.
           double totalAcumuladoPeriodo = 0;
           double totalParcialEntradaPeriodo = 0;
           double totalDescontosEntrada = 0;
           double totalLiquidoEntrada = 0;
           double totalLiquidoSaida = 0;
           double totalPesagemAvulsa = 0;
           double diretoCliente = 0;
           // For an empty list no data cells are produced, and every summary value is formatted
           // from its zero start.
           for(int i=0; i < lista.size(); i++) {
               PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket()+"",font8Normal));
               numTicket.setBorder(PdfPCell.NO_BORDER);
               numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
               numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
               // Rows with an odd index (the 2nd, 4th and so on) get a light gray background; the
               // same test is repeated on each of the twelve cells so the whole row is shaded.
               if((i%2) !=0) {
                   numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(numTicket);
               
               // Keeps only the text before the first space of the entry weighing date, so a value
               // with a time part shows just the date.
               String[] data = lista.get(i).getDataPesagemEntrada().split(" ");
               PdfPCell dataCell = new PdfPCell(new Paragraph(data[0],font8Normal));
               dataCell.setBorder(PdfPCell.NO_BORDER);
               dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               if((i%2) !=0) {
                   dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(dataCell);               
               
               // The type description is split on spaces. For type 3 the second word is shown and
               // for every other type the first word, which keeps the narrow Tipo column to a
               // single word; a type-3 description with no space would throw and end the report in
               // the catch dialog.
               String tipoPes = TicketsDePesagem.defineTipoPesagem(lista.get(i).getTipoPesagem());
               String[] texto = tipoPes.split(" ");
               if(lista.get(i).getTipoPesagem() == 3) {
                   tipoPes = texto[1];
               }
               else {
                   tipoPes = texto[0];
               }
               PdfPCell stsCell = new PdfPCell(new Paragraph(tipoPes, font8Normal));
               stsCell.setBorder(PdfPCell.NO_BORDER);
               stsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               stsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   stsCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(stsCell);
               
               // Each row makes its own lookup of the client/supplier name from the foreign key,
               // so a long list means one lookup per ticket.
               String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
               PdfPCell clienteFornecedorCell = new PdfPCell(new Paragraph(nomeClienteFornecedor,font8Normal));
               clienteFornecedorCell.setBorder(PdfPCell.NO_BORDER);
               clienteFornecedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               if((i%2) !=0) {
                   clienteFornecedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(clienteFornecedorCell);  
               
               PdfPCell placaTicketCell = new PdfPCell(new Paragraph(lista.get(i).getPlaca(),font8Normal));
               placaTicketCell.setBorder(PdfPCell.NO_BORDER);
               placaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               if((i%2) !=0) {
                   placaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(placaTicketCell);
               
               String descFazenda = "";
               // The farm column stays empty unless the ticket has a positive property key. When
               // it has one, the farm is read by property and client/supplier key and its
               // denominacao is shown.
               if(lista.get(i).getFkPropriedade() > 0) {
                   Fazenda f = new Fazenda();
                   f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkPropriedade(),lista.get(i).getFkClienteFornecedor());
                   descFazenda = f.getDenominacao();
               }
               PdfPCell fazendaCell = new PdfPCell(new Paragraph(descFazenda,font8Normal));
               fazendaCell.setBorder(PdfPCell.NO_BORDER);
               fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               if((i%2) !=0) {
                   fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(fazendaCell);
               
               
               String Descmaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
               PdfPCell materialTicketCell = new PdfPCell(new Paragraph(Descmaterial,font8Normal));
               materialTicketCell.setBorder(PdfPCell.NO_BORDER);
               materialTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               if((i%2) !=0) {
                   materialTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(materialTicketCell);
               
               
               // The partial, discount and liquid weights are shown per ticket as whole kilograms
               // through df, whatever their direction or status.
               String pesoLParcial = df.format(lista.get(i).getPesoParcial());
               PdfPCell pesoParcialCell = new PdfPCell(new Paragraph(pesoLParcial,font8Normal));
               pesoParcialCell.setBorder(PdfPCell.NO_BORDER);
               pesoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               pesoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   pesoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(pesoParcialCell);
               
               
               String descTicket = df.format(lista.get(i).getTotalDescontos());
               PdfPCell totalDescontoCell = new PdfPCell(new Paragraph(descTicket,font8Normal));
               totalDescontoCell.setBorder(PdfPCell.NO_BORDER);
               totalDescontoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               totalDescontoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   totalDescontoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(totalDescontoCell);
               
               String pesoLiquidoTotal = df.format(lista.get(i).getPesoLiquidoTotal());
               PdfPCell pesoLiquidoTotalCell = new PdfPCell(new Paragraph(pesoLiquidoTotal,font8Normal));
               pesoLiquidoTotalCell.setBorder(PdfPCell.NO_BORDER);
               pesoLiquidoTotalCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               pesoLiquidoTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   pesoLiquidoTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(pesoLiquidoTotalCell);
               
               // Classifies the ticket for the totals. Types 1, 4 and 6 with status 0 count as
               // exits: they subtract their liquid weight from the balance and add it to the exit
               // total. Types 2 and 5 with status 0 count as entries, and type 3 counts as a
               // separate weighing whatever its status. Any ticket with a non-zero status and a
               // type other than 3 changes no total at all.
               if((lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4
                        || lista.get(i).getTipoPesagem() == 6) && lista.get(i).getStatus() == 0) {
                    totalAcumuladoPeriodo -= lista.get(i).getPesoLiquidoTotal();
                    totalLiquidoSaida += lista.get(i).getPesoLiquidoTotal();
                }   
                else if((lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5)
                        && lista.get(i).getStatus() == 0) {
                    
                    // Entry tickets whose deposit key equals 99 go only into diretoCliente, using
                    // the partial weight rather than the liquid one. They never move the running
                    // balance or the entry totals, so their row repeats the previous balance.
                    if(lista.get(i).getFkDeposito() == 99) {
                        diretoCliente += lista.get(i).getPesoParcial();

                    }
                    else {
                        // Only here do entries feed the balance and the three entry totals.
                        // totalAcumuladoPeriodo therefore always equals totalLiquidoEntrada minus
                        // totalLiquidoSaida, and it can go negative when exits outweigh entries.
                        totalAcumuladoPeriodo += lista.get(i).getPesoLiquidoTotal();
                        totalParcialEntradaPeriodo += lista.get(i).getPesoParcial();
                        totalDescontosEntrada += lista.get(i).getTotalDescontos();
                        totalLiquidoEntrada += lista.get(i).getPesoLiquidoTotal();

                    }
                }
                else if(lista.get(i).getTipoPesagem() == 3) {
                    // Type-3 liquid weight is summed on its own, so these tickets never affect the
                    // balance.
                    totalPesagemAvulsa += lista.get(i).getPesoLiquidoTotal();
                }
                // The running kg column shows the balance after the current ticket, but only for
                // counted non-type-3 tickets; type-3 and non-zero-status rows show "-". For
                // example, an entry of type 2 with liquid 3000 shows 3,000, and a following exit
                // of type 1 with liquid 1200 shows 1,800.
                String saldoPeriodo = "";
                if(lista.get(i).getTipoPesagem() != 3 && lista.get(i).getStatus() == 0) { 
                    saldoPeriodo = df.format(totalAcumuladoPeriodo);
                }
                else {
                    saldoPeriodo = "-";
                }
               PdfPCell acumuladoPeriodoKgCell = new PdfPCell(new Paragraph(saldoPeriodo,font8Normal));
               acumuladoPeriodoKgCell.setBorder(PdfPCell.NO_BORDER);
               acumuladoPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               acumuladoPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   acumuladoPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(acumuladoPeriodoKgCell);
               
               // Sacks are the kilogram balance divided by 60, following the sc columns.
               // Continuing the example, 3000 gives 50.00 and 1800 gives 30.00; the same rule
               // decides between the formatted value and "-".
               double saldoAcumuladoSc = totalAcumuladoPeriodo / 60;
               String acumuladoSc = "";
               if(lista.get(i).getTipoPesagem() != 3 && lista.get(i).getStatus() == 0) {
                   acumuladoSc = df2.format(saldoAcumuladoSc);
               }
               else {
                   acumuladoSc = "-";
               }
               PdfPCell acumuladoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc,font8Normal));
               acumuladoPeriodoSCCell.setBorder(PdfPCell.NO_BORDER);
               acumuladoPeriodoSCCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
               acumuladoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
               if((i%2) !=0) {
                   acumuladoPeriodoSCCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
               }
               dadosRelatorio.addCell(acumuladoPeriodoSCCell);        
           }
           // The data table is added only after the loop, once every row has been built.
           doc.add(dadosRelatorio);
           //Inserindo a tabela resumo
           PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f,0.2f,0.2f});
           tabelaResumo.setWidthPercentage(40);
           tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
           tabelaResumo.setSpacingBefore(30);
           
           PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
           cabecalhoResumo.setColspan(3);
           cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
           cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
           tabelaResumo.addCell(cabecalhoResumo);
           
           PdfPCell especResumo = new PdfPCell(new Paragraph("Descrição", font12));
           tabelaResumo.addCell(especResumo);
           
           PdfPCell KgResumo = new PdfPCell(new Paragraph("Total (kg)", font12));
           KgResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(KgResumo);
           
           PdfPCell scResumo = new PdfPCell(new Paragraph("Total (sc)", font12));
           scResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(scResumo);
           
           //Total Parcial (Entradas)
           PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Parcial (Entradas)", font12));
           tabelaResumo.addCell(especTotalParcial);
           
           // Total partial weight of the entries counted in the balance; tickets with deposit 99,
           // exits and type 3 are excluded.
           String totalEntParcial = df.format(totalParcialEntradaPeriodo);
           PdfPCell totalEntPeriodo = new PdfPCell(new Paragraph(totalEntParcial, font12));
           totalEntPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalEntPeriodo);
           
           //Total Parcial (Entradas) em sacas
           double entParSc = totalParcialEntradaPeriodo / 60;
           // The summary sack values follow this pattern: the kg total is divided by 60, formatted
           // with df2, and the resulting text is passed through
           // FormataValores.formataValorInteiroOuQuebrado before display. The row cells above use
           // the df2 text directly.
           String totalEntParcialSaca = FormataValores.formataValorInteiroOuQuebrado(df2.format(entParSc));
           PdfPCell totalEntPeriodoSc = new PdfPCell(new  Paragraph(totalEntParcialSaca, font12));
           totalEntPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalEntPeriodoSc);
           
           //Total de Descontos(entradas)
           String totalDescEntrada = df.format(totalDescontosEntrada);
           // The discount line uses red text for both the label and its values.
           PdfPCell especTotalDescEntrada = new PdfPCell(new Paragraph("Total Descontos (Entradas)", font12Red));
           tabelaResumo.addCell(especTotalDescEntrada);
           PdfPCell totalDescPeriodo = new PdfPCell(new Paragraph(totalDescEntrada, font12Red));
           totalDescPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalDescPeriodo);
           //Total de Desconto em sacas
           double totalDescSc = totalDescontosEntrada / 60;
           String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDescSc));
           PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12Red));
           totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalDescPeriodoSc);
           
           //Total Liquido (Entradas)
           PdfPCell especTotalLiquidoEntrada = new PdfPCell(new Paragraph("Total Liquido (Entradas)", font12));
           tabelaResumo.addCell(especTotalLiquidoEntrada);
           
           String liqTotalEntrada = df.format(totalLiquidoEntrada);
           PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph(liqTotalEntrada,font12));
           totalLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalLiquidoPeriodo);
           //Total liquido em sacas
           double totalLiqSc = totalLiquidoEntrada / 60;
           String totalLiquidoPeriodoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSc));
           PdfPCell totalLiquidoPeriodoScCell = new PdfPCell(new Paragraph(totalLiquidoPeriodoSc,font12));
           totalLiquidoPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalLiquidoPeriodoScCell);
           
           //Total Liquido (Saidas)
           PdfPCell especTotalLiquidoSaidas = new PdfPCell(new Paragraph("Total Liquido (Saídas)", font12Blue));
           tabelaResumo.addCell(especTotalLiquidoSaidas);
           
           String totalLiqSaidas = df.format(totalLiquidoSaida);
           PdfPCell totalLiquidoPeriodoSaidas = new PdfPCell(new Paragraph(totalLiqSaidas,font12Blue));
           totalLiquidoPeriodoSaidas.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalLiquidoPeriodoSaidas);
           //Total Liquido (Saidas) em sacas
            double totalLiqSaidasSC = totalLiquidoSaida / 60;
            String saidasLiquido = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSaidasSC));
            PdfPCell saidasLiquidoPeriodo = new PdfPCell(new Paragraph(saidasLiquido, font12Blue));
            saidasLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saidasLiquidoPeriodo);
            //Saldo período              
           PdfPCell espSaldoPeriodo = new PdfPCell(new Paragraph("SALDO NO PERÍODO", font12Green));
           tabelaResumo.addCell(espSaldoPeriodo);
           
           String saldoPeriodoAcumulado = df.format(totalAcumuladoPeriodo);
           PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado, font12Green));
           saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(saldoPeriodoCell);
           
           double saldoAcSc = totalAcumuladoPeriodo / 60;
           String acumuladoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoAcSc));
           PdfPCell saldoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font12Green));
           saldoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(saldoPeriodoSCCell);
                      
           //Total de Pesagens Avulsas
           PdfPCell espTotalPesagensAvulsas = new PdfPCell(new Paragraph("TOTAL PESAGENS AVULSA", font12));
           tabelaResumo.addCell(espTotalPesagensAvulsas);
           
           String totalAvulsoFormatado = df.format(totalPesagemAvulsa);
           PdfPCell totalAvulsoCell = new PdfPCell(new Paragraph(totalAvulsoFormatado,font12));
           totalAvulsoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalAvulsoCell);
           
           double totalAvulsoSc = totalPesagemAvulsa / 60;
           String totalAvulsoFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalAvulsoSc));
           PdfPCell TotalAvulsoSCCell = new PdfPCell(new Paragraph(totalAvulsoFormatadoSc,font12));
           TotalAvulsoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(TotalAvulsoSCCell);
           
           //Total Direto Cliente
           PdfPCell espTotalDiretoCliente = new PdfPCell(new Paragraph("TOTAL DIRETO CLIENTE", font12));
           tabelaResumo.addCell(espTotalDiretoCliente);
           
           String totalDiretoCliente = df.format(diretoCliente);
           PdfPCell totalDiretoClienteCell = new PdfPCell(new Paragraph(totalDiretoCliente,font12));
           totalDiretoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(totalDiretoClienteCell);
           
           double totalDiretoClienteSc = diretoCliente / 60;
           String totalDiretoClienteFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDiretoClienteSc));
           PdfPCell TotalDiretoClienteSCCell = new PdfPCell(new Paragraph(totalDiretoClienteFormatadoSc,font12));
           TotalDiretoClienteSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
           tabelaResumo.addCell(TotalDiretoClienteSCCell);
           
           doc.add(tabelaResumo);
           
            // The document must be closed before opening it, because closing finishes writing the
            // PDF to the file stream.
            doc.close();
            // Opens the finished file with the desktop's default application; on a platform
            // without desktop support this throws, and the error is caught below after the file
            // has been written.
            Desktop.getDesktop().open(new File(relatorioMovimentacaoMaterial));
        } catch (Exception ex) {
            // Every failure, whether from the file stream, iText, the lookups or the viewer, is
            // shown as a message dialog with no parent window and the exception text appended;
            // nothing is returned or rethrown to the caller.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Movimentação por Materiais: " + ex);
        }

    }

    /*
     * Builds two PDF reports with iText and opens each one in the desktop's default viewer. The first
     * is a detailed listing of weighing tickets with their reception fee. The second is a daily
     * listing of technical loss. Both methods follow the same sequence: create a Document, bind a
     * PdfWriter to a fixed file name, attach HeaderFooterPageEvent, add the shared header from
     * montaCabecalhoRelatorio, then add the title rows, a column-heading table, one data table filled
     * row by row with alternating shading, and a right-aligned summary table. The two static
     * DecimalFormat fields are shared by both methods, and any exception is shown in a dialog instead
     * of reaching the caller.
     */
    /**
     * Holds no state apart from the two formatters, so each static call builds, writes and opens its
     * own file independently.
     */

    /**
     * Lists each ticket with its net weight in kilograms and sacks and its reception fee, then
     * period totals; dataInicial, dataFinal, material and clienteFornecedor are only printed in
     * the title rows and never filter the list, so the caller must pass the tickets already
     * selected.
     */
    public static void geraRelatorioDetalhadoRecepcao(List<Ticket> lista, String dataInicial, String dataFinal, String material, String clienteFornecedor){
        // A4 is rotated to landscape so the six columns fit; the margins are left, right, top and
        // bottom, in points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        
        // A relative name, so the file lands in the working directory and each run overwrites the
        // previous report.
        String relatorioTaxaRecepcaoArmazenagemDetalhado = "relatorio_recepcao_armazenagem_detalhado.pdf";

        try{
            // The writer has to be bound to the document before open(), otherwise nothing added
            // later reaches the output stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTaxaRecepcaoArmazenagemDetalhado));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            
            //FONTES ******************************************************************************************************************
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montagem do cabeçalho
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The table created on the line above is replaced by the one montaCabecalhoRelatorio
            // returns, which carries the header shared by both reports.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
      
            //TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TAXA DE RECEPÇÃO DETALHADO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //1ª Linha do título
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: "+dataInicial+" até "+dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            
            // Counts every ticket in the list, including those whose fee works out to zero.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: "+lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            
            doc.add(tituloLinha1);
            
            //2ª Linha do título
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: "+clienteFornecedor, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            doc.add(tituloLinha2);
            
            //LINHA DE DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 1f, 2f, 1f, 1f, 1f});
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            
            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Data", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            defDataSaida.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataSaida);
            
            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);
            
            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Peso Liquído (KG)", font8));
            defPesoLiquido.setBorder(Rectangle.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);
            
            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Peso Liquído (SC)", font8));
            defPesoLiquidoSC.setBorder(Rectangle.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);
            
            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Taxa Recepção (R$)", font8));
            defTaxaRecepcao.setBorder(Rectangle.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            
            doc.add(linhaDefinicao);
            
            //Dados do Relatório
            double totalTaxaRecepcao = 0;
            double totalLiquidoPeriodo = 0;
            
            // Cells are placed left to right and a new row starts after every sixth cell, so each
            // loop iteration must add exactly six cells in the heading order.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f,1f,2f,1f,1f,1f});
            dadosRelatorio.setWidthPercentage(100);
            
            // An empty list leaves the data table without rows and both totals at zero, so only
            // the headings and the summary are printed.
            for (int i = 0; i < lista.size(); i++) {
                //Nº Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket()+"", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                
                // Odd indices are shaded, so the second, fourth and later even-numbered rows
                // appear gray, which gives a striped table.
                if(i%2 != 0){
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(numTicket);
                
                //Data
                String[] data = lista.get(i).getDataPesagemSaida().split(" ");
                PdfPCell dataSaida = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataSaida.setBorder(Rectangle.NO_BORDER);
                dataSaida.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(dataSaida);
                
                //Cliente/Fornecedor
                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(Rectangle.NO_BORDER);
                
                if(i%2 != 0){
                    nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(nomeCliente);
                
                //Peso Líquido KG
                String pesoLiq = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(pesoLiq, font8Normal));
                pesoLiquido.setBorder(Rectangle.NO_BORDER);
                pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(pesoLiquido);
                totalLiquidoPeriodo += lista.get(i).getPesoLiquidoTotal();
                
                //Peso Líquido SC
                double pesoLiqSc = lista.get(i).getPesoLiquidoTotal() / 60;
                String totalLiquidoSc = df2.format(pesoLiqSc);
                
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(totalLiquidoSc, font8Normal));
                pesoLiquidoSc.setBorder(Rectangle.NO_BORDER);
                pesoLiquidoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(pesoLiquidoSc);
                
                //Taxa Recepção (R$)
                double valorTaxaRecepcao = CalculaTaxaRecepcao.calculaTaxaRecepcao(lista.get(i));
                String valorTaxaDuasCasasDecimais = "";
                
                // Zero is special-cased because df2 would print it without a leading digit.
                if(valorTaxaRecepcao == 0){
                    valorTaxaDuasCasasDecimais = "0,00";
                }else{
                    valorTaxaDuasCasasDecimais = df2.format(valorTaxaRecepcao);
                }                
                
                
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(valorTaxaDuasCasasDecimais, font8Normal));
                taxaRecepcao.setBorder(Rectangle.NO_BORDER);
                taxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(taxaRecepcao);
                
                //DECLARAÇÃO PARA SOMATÓRIA GERAL                
                valorTaxaDuasCasasDecimais = valorTaxaDuasCasasDecimais.replaceAll("\\.", "");                
                valorTaxaDuasCasasDecimais = valorTaxaDuasCasasDecimais.replaceAll(",", ".");
                // Because the total adds the rounded two-decimal values, two fees of 1.234 add up
                // to 2.46, not 2.468, and the summary matches the sum of the printed cells.
                totalTaxaRecepcao += Double.parseDouble(valorTaxaDuasCasasDecimais);                            
            }
            
            doc.add(dadosRelatorio);
            
            //RESUMO DO PERÍODO
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.7f, 0.3f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell especResumo = new PdfPCell(new Paragraph("DESCRIÇÃO", font12));
            tabelaResumo.addCell(especResumo);
            
            PdfPCell totalCell = new PdfPCell(new Paragraph("Total", font12));
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalCell);
            
            PdfPCell espSaldoPeriodo = new PdfPCell(new Paragraph("Total Liquído (kg)", font12));
            tabelaResumo.addCell(espSaldoPeriodo);
            
            // The kilogram total is rounded only once, from the raw sum, so it can differ from
            // adding up the rounded row cells.
            String saldoPeriodoAcumulado = df.format(totalLiquidoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado+" KG", font12));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            
            PdfPCell espSaldoPeriodoSC = new PdfPCell(new Paragraph("Total Liquído (SC)", font12));
            tabelaResumo.addCell(espSaldoPeriodoSC);
            
            // The sack total is derived from the whole-period kilograms, not from the per-row sack
            // values. It is then passed through FormataValores.formataValorInteiroOuQuebrado
            // before display.
            double saldoSC = totalLiquidoPeriodo / 60;
            String saldoPeriodoAcumuladoSC = df2.format(saldoSC);            
            saldoPeriodoAcumuladoSC = FormataValores.formataValorInteiroOuQuebrado(saldoPeriodoAcumuladoSC);
            PdfPCell saldoPeriodoCellSC = new PdfPCell(new Paragraph(saldoPeriodoAcumuladoSC+" SC", font12));
            saldoPeriodoCellSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCellSC);
            
            PdfPCell valorTotalTxRecepcaoCell = new PdfPCell(new Paragraph("Total Recepção (R$)", font12));
            tabelaResumo.addCell(valorTotalTxRecepcaoCell);
            
            String valorTaxaFormat = "";
            // Repeats the zero case from the rows, so an empty or fee-free period shows R$ 0,00.
            if(totalTaxaRecepcao == 0){
                valorTaxaFormat = "0,00";
            }else{
                valorTaxaFormat = df2.format(totalTaxaRecepcao);
            }          
            
            PdfPCell totalRecepcao = new PdfPCell(new Paragraph("R$ "+valorTaxaFormat, font12Blue));
            totalRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalRecepcao);
            
            doc.add(tabelaResumo);            

            // Closing writes the end of the PDF, so the file must be closed before it is opened in
            // the viewer.
            doc.close();

            // Desktop.getDesktop throws when the platform has no desktop support; that exception
            // ends up in the catch below, like any other failure.
            Desktop.getDesktop().open(new File(relatorioTaxaRecepcaoArmazenagemDetalhado));
        }catch(Exception ex){
            // Catches any exception, including a FileOutputStream that cannot open the file, and
            // shows its text in a dialog with no parent window.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);
        }
        
    }
    
    /**
     * Lists each day's balance, the balance to be calculated and the loss value, all in kilograms.
     * A summary follows with the grace-period type and the total loss in kilograms and sacks. As
     * in the other report, the period, material and client strings are only printed and never
     * filter the list.
     */
    public static void geraRelatorioQuebraTecnicaDiario(List<QuebraTecnica> listaQuebraDiaria, String dataInicial, String dataFinal, String material, String clienteFornecedor){
        // Portrait A4 is used because this report has only four columns.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        
        // A fixed relative name, so every run overwrites the previous daily report in the working
        // directory.
        String relatorioQuebraTecnicaDiario = "relatorio_quebra_tecnica_diario.pdf";
        
        try{
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioQuebraTecnicaDiario));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);          
            
            //FONTES ******************************************************************************************************************
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montagem do cabeçalho
            
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
      
            //TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("QUEBRA TÉCNICA DIARIA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //1ª Linha do título
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: "+dataInicial+" até "+dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);            
            
            doc.add(tituloLinha1);
            
            //2ª Linha do título
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: "+clienteFornecedor, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            doc.add(tituloLinha2); 
            
            //LINHA DE DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(4);
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            defData.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defData);
            
            PdfPCell defSaldoDia = new PdfPCell(new Paragraph("Saldo do Dia (KG)", font8));
            defSaldoDia.setBorder(Rectangle.BOTTOM);
            defSaldoDia.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoDia);
            
            PdfPCell defSaldoACalcular = new PdfPCell(new Paragraph("Saldo a Calcular (KG)", font8));
            defSaldoACalcular.setBorder(Rectangle.BOTTOM);
            defSaldoACalcular.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoACalcular);
            
            PdfPCell defValorQuebraTecnica = new PdfPCell(new Paragraph("Valor Quebra Técnica (KG)", font8));
            defValorQuebraTecnica.setBorder(Rectangle.BOTTOM);
            defValorQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorQuebraTecnica);
            
            doc.add(linhaDefinicao);
            
            //Dados do Relatório
            double totalQuebraTecnica = 0;
            
            // Each loop iteration must add exactly four cells, in the heading order, to keep the
            // rows aligned.
            PdfPTable dadosRelatorio = new PdfPTable(4);
            dadosRelatorio.setWidthPercentage(100);
            
            for(int i = 0; i < listaQuebraDiaria.size(); i++){
                //Data
                String dataFormatada = listaQuebraDiaria.get(i).getData().toString();
                String[] dataQuebradao = dataFormatada.split("-");
                dataFormatada = dataQuebradao[2]+"/"+dataQuebradao[1]+"/"+dataQuebradao[0];
                
                PdfPCell dataPeriodo = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                dataPeriodo.setBorder(Rectangle.NO_BORDER);
                dataPeriodo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Odd indices are shaded, as in the reception report, which gives alternating gray
                // rows.
                if(i%2 != 0){
                    dataPeriodo.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataPeriodo);
                
                //Saldo do Dia
                String saldoDiaFormatado = df.format(listaQuebraDiaria.get(i).getSaldoDoDia());
                
                PdfPCell saldoDia = new PdfPCell(new Paragraph(saldoDiaFormatado, font8Normal));
                saldoDia.setBorder(Rectangle.NO_BORDER);
                saldoDia.setVerticalAlignment(Element.ALIGN_MIDDLE);
                saldoDia.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    saldoDia.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoDia);
                
                //Saldo a Calcular
                String saldoCalcularFormatado = df.format(listaQuebraDiaria.get(i).getSaldoCalcular());
                
                PdfPCell saldoCalcular = new PdfPCell(new Paragraph(saldoCalcularFormatado, font8Normal));
                saldoCalcular.setBorder(Rectangle.NO_BORDER);
                saldoCalcular.setVerticalAlignment(Element.ALIGN_MIDDLE);
                saldoCalcular.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    saldoCalcular.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoCalcular);
                
                //Valor Quebra
                String valorQuebraFormatado = df.format(listaQuebraDiaria.get(i).getValorQuebra());
                
                PdfPCell valorQuebra = new PdfPCell(new Paragraph(valorQuebraFormatado, font8Normal));
                valorQuebra.setBorder(Rectangle.NO_BORDER);
                valorQuebra.setVerticalAlignment(Element.ALIGN_MIDDLE);
                valorQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    valorQuebra.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(valorQuebra);
                
                //DECLARAÇÃO PARA SOMATÓRIA GERAL (remove o separador de milhar antes de converter)
                double valorQuebraInteiro = Double.parseDouble(valorQuebraFormatado.replaceAll("\\.", ""));
                totalQuebraTecnica += valorQuebraInteiro;
                
            }
            
            doc.add(dadosRelatorio);
            
            //RESUMO DO PERÍODO
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f, 0.4f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell tipoCarencia = new PdfPCell(new Paragraph("Tipo de Carência", font12));
            tabelaResumo.addCell(tipoCarencia);
            
            String defTipoCarencia = "";
            // Reads the grace-period setting from the configuration held by the Principal
            // singleton, which must already be loaded before this report runs.
            ConfiguracoesGerais config = Principal.getInstance().configuracoesGerais;
            // Maps 0 to no grace period and 1 to 15 days; every other value, including negative
            // ones, is shown as 30 days.
            switch(config.getTipoCarenciaQuebraTecnica()){
                case 0:
                    defTipoCarencia = "SEM CARÊNCIA";
                    break;
                case 1:
                    defTipoCarencia = "15 DIAS";
                    break;
                default:
                    defTipoCarencia = "30 DIAS";
                    break;
            }
            
            PdfPCell defTipoCarenciaCell = new PdfPCell(new Paragraph(defTipoCarencia, font12Blue));
            defTipoCarenciaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(defTipoCarenciaCell);            
            
            PdfPCell totalQuebraKG = new PdfPCell(new Paragraph("Total Quebra (KG)", font12));
            tabelaResumo.addCell(totalQuebraKG);
            
            // Because the running total already holds whole numbers, this formatting adds only
            // grouping separators.
            String quebraKgFormatada = df.format(totalQuebraTecnica);
            
            PdfPCell totalQuebraKGCell = new PdfPCell(new Paragraph(quebraKgFormatada, font12Blue));
            totalQuebraKGCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQuebraKGCell);
            
            PdfPCell totalQuebraSC = new PdfPCell(new Paragraph("Total Quebra (SC)", font12));
            tabelaResumo.addCell(totalQuebraSC);
            
            // Converts at 60 kg per sack, for example 1200 kg gives 20, printed as 20,00. The
            // value is formatted directly with df2, without the FormataValores step used in the
            // reception summary.
            double quebraSc = totalQuebraTecnica / 60;
            String quebraSCFormatada = df2.format(quebraSc);            
            
            PdfPCell totalQuebraSCCell = new PdfPCell(new Paragraph(quebraSCFormatada, font12Blue));
            totalQuebraSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQuebraSCCell);
            
            doc.add(tabelaResumo);            

            // The document must be closed before the viewer opens it, so that the PDF is complete
            // on disk.
            doc.close();

            Desktop.getDesktop().open(new File(relatorioQuebraTecnicaDiario));
        }catch(Exception ex){
            // Any failure while building, writing or opening the file is reported here in a dialog
            // with the exception text.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
    }

    /*
     * Builds two landscape A4 PDF reports, one listing partners (Parceiro) and one listing products
     * (Produto). Each report is written to a fixed file name in the working directory and then opened
     * with the desktop's default viewer. Both methods follow the same order: bind a writer, open the
     * document, register a HeaderFooterPageEvent, add the table from montaCabecalhoRelatorio, then a
     * centred title, filter lines echoing the caller's category and status text, a column-heading
     * table and a data table with one row per list element. Any exception is shown in a Swing dialog
     * rather than thrown, and since nothing is shared between calls, each run builds a fresh document
     * and overwrites its file.
     */
    /**
     * Only static methods; the caller passes lists that are already selected, plus the text describing
     * the selection, which is printed as given.
     */


        /**
         * *** RELATORIO PARCEIROS CADASTRADOS ***
         */
        public static void geraRelatorioParceirosCadastrados(List<Parceiro> lista, String categorias, String status) {

        // Rotated A4 is 842 by 595 points, so with 15-point left and right margins a table at 100%
        // width spans 842 - 30 = 812 points; the bottom margin is 20 rather than 15.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // Relative path, so the file lands in the process's working directory and is replaced on
        // every run; if the file is locked by an open viewer, the FileOutputStream fails and the
        // catch block reports it.
        String relatorioParceirosCadastrados = "relatorio_parceiros_cadastrados.pdf";

        try {

            // The writer has to be bound to the document before open(), or nothing added later
            // would reach the output stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioParceirosCadastrados));
            doc.open();
            // The event object is attached to the writer, so it receives the page callbacks for
            // the pages this report produces.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            /*CRIA AS FONTES*/
            Font font8 = new Font(FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(FontFamily.TIMES_ROMAN, 12);

            PdfPTable cabecalho = new PdfPTable(new float[]{1 / 5f, 4 / 5f});
            // The header table comes from montaCabecalhoRelatorio and is added before anything
            // else so it sits at the top of the first page.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            //MONTA O TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("PARCEIROS CADASTRADOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //MONTA A DEFINIÇÃO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);

            // Two columns of equal width, so the category filter text and the record count share
            // one line at 50% of the width each.
            PdfPCell defCategoria = new PdfPCell(new Paragraph("Categorias: " + categorias, font12Normal));
            defCategoria.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defCategoria);

            // The count is the size of the list received, which equals the number of data rows
            // below; a null list throws NullPointerException here, and the catch block shows it.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: " + lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);

            doc.add(tituloLinha1);

            //MONTA A DEFINIÇÃO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(1);
            tituloLinha2.setWidthPercentage(100);

            PdfPCell Defstatus = new PdfPCell(new Paragraph("Status: " + status, font12Normal));
            Defstatus.setBorder(Rectangle.BOTTOM);
            // The fixed 25-point height together with a bottom-only border draws a rule under the
            // status line, separating the filter block from the column headings.
            Defstatus.setFixedHeight(25);
            tituloLinha2.addCell(Defstatus);
            doc.add(tituloLinha2);

            //MONTA A LINHA DA DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 1f});
            // Relative widths 1:2:2:1:1:1 sum to 8, so Código gets 812/8 ≈ 101.5 points and each
            // name column about 203. dadosRelatorio uses the same array, which keeps headings and
            // data aligned, so a change to one must be copied to the other.
            linhaDefinicao.setWidthPercentage(100);

            //CODIGO
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            //RAZÃO SOCIAL
            PdfPCell defRazaoSocial = new PdfPCell(new Paragraph("Razão Social", font8));
            defRazaoSocial.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defRazaoSocial);

            //NOME FANTASIA
            PdfPCell defNomeFantasia = new PdfPCell(new Paragraph("Nome Fantasia", font8));
            defNomeFantasia.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defNomeFantasia);

            //CPF/CNPJ
            PdfPCell defCnpjCpf = new PdfPCell(new Paragraph("CPF/CNPJ", font8));
            defCnpjCpf.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCnpjCpf);

            //CATEGORIA
            PdfPCell defCategorias = new PdfPCell(new Paragraph("Categoria", font8));
            defCategorias.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCategorias);

            //STATUS
            PdfPCell defStatus = new PdfPCell(new Paragraph("Status", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defStatus);
            doc.add(linhaDefinicao);

            //MONTA OS DADOS DO RELATORIO
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 1f});
            dadosRelatorio.setWidthPercentage(100);

            // An empty list adds no cells; the headings are already in the document and the total
            // reads 0.
            for (int i = 0; i < lista.size(); i++) {

                //CODIGO
                PdfPCell codigoParceiro = new PdfPCell(new Paragraph(lista.get(i).getId() + "", font8Normal));
                codigoParceiro.setBorder(Rectangle.NO_BORDER);
                codigoParceiro.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoParceiro.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indices get a light-gray background, so for i = 0, 1, 2, 3 the second and
                // fourth rows are shaded. Every cell of the row repeats this test so the whole row
                // is striped, not just one column.
                if (i % 2 != 0) {
                    codigoParceiro.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoParceiro);

                //RAZAO SOCIAL
                PdfPCell razaoSocialCell = new PdfPCell(new Paragraph(lista.get(i).getNome(), font8Normal));
                razaoSocialCell.setBorder(Rectangle.NO_BORDER);
                razaoSocialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    razaoSocialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(razaoSocialCell);

                //NOME FANTASIA
                PdfPCell nomeFantasialCell = new PdfPCell(new Paragraph(lista.get(i).getNomeFantasia(), font8Normal));
                nomeFantasialCell.setBorder(Rectangle.NO_BORDER);
                nomeFantasialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    nomeFantasialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeFantasialCell);

                //CPF/CNPJ
                PdfPCell CpfCnpjCell = new PdfPCell(new Paragraph(lista.get(i).getCpfCnpj(), font8Normal));
                CpfCnpjCell.setBorder(Rectangle.NO_BORDER);
                CpfCnpjCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    CpfCnpjCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(CpfCnpjCell);

                //CATEGORIA
                String descCategoria = "";
                // Codes 1 to 4 map to category text; any other value leaves descCategoria empty,
                // giving a blank cell while still keeping six cells per row.
                switch (lista.get(i).getTipoParceiro()) {
                    case 1:
                        descCategoria = "Cliente/Fornecedor";
                        break;

                    case 2:
                        descCategoria = "Colaborador";
                        break;

                    case 3:
                        descCategoria = "Motorista";
                        break;

                    case 4:
                        descCategoria = "Transportadora";
                        break;
                }

                PdfPCell categoriaCell = new PdfPCell(new Paragraph(descCategoria, font8Normal));
                categoriaCell.setBorder(Rectangle.NO_BORDER);
                categoriaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    categoriaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(categoriaCell);

                //STATUS
                String descStatus = "";
                // Only 0 prints Bloqueado; any other value, for example 1 or 2, prints Ativo.
                if (lista.get(i).getStatus() == 0) {
                    descStatus = "Bloqueado";
                } else {
                    descStatus = "Ativo";
                }

                PdfPCell StatusCell = new PdfPCell(new Paragraph(descStatus, font8Normal));
                StatusCell.setBorder(Rectangle.NO_BORDER);
                StatusCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    StatusCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(StatusCell);

            }

            // The data table is added in one piece after the loop, and iText splits it across as
            // many pages as the rows need.
            doc.add(dadosRelatorio);

            //FECHA DOCUMENTO
            doc.close();

            //ABRE O ARQUIVO
            Desktop.getDesktop().open(new File(relatorioParceirosCadastrados));

        } catch (Exception ex) {

            // Catches every exception, including I/O failures and desktop errors such as an
            // unsupported Desktop, and only informs the user; the method itself never throws to
            // its caller.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);

        }

        }

        /**
         *** RELATORIO PRODUTOS CADASTRADOS ***/
        public static void geraRelatorioProdutosCadastrados(List<Produto> lista, String categorias, String status) {

        // Same page setup as the partner report, giving 812 points of usable width in landscape.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A name distinct from the partner report, so both files can exist side by side, but each
        // run overwrites its own file.
        String relatorioProdutosCadastrados = "relatorio_produtos_cadastrados.pdf";

        try {

            // As in the partner report, the writer is bound before open() so the added content is
            // written to the file.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioProdutosCadastrados));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            /*CRIA AS FONTES*/
            Font font8 = new Font(FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(FontFamily.TIMES_ROMAN, 12);

            PdfPTable cabecalho = new PdfPTable(new float[]{1 / 5f, 4 / 5f});
            // The shared header table is added first, exactly as in the partner report.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            //MONTA O TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("PRODUTOS CADASTRADOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //MONTA A DEFINIÇÃO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(1);
            // Here the category filter has a line to itself, while status and the total share the
            // next line, the reverse of the partner report's layout.
            tituloLinha1.setWidthPercentage(100);

            PdfPCell defCategoria = new PdfPCell(new Paragraph("Categorias: " + categorias, font12Normal));
            defCategoria.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defCategoria);

            doc.add(tituloLinha1);

            //MONTA A DEFINIÇÃO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);

            // The 25-point height on the status cell sets the height of the whole row, and both
            // cells in the row carry a bottom border so the rule spans the full width.
            PdfPCell Defstatus = new PdfPCell(new Paragraph("Status: " + status, font12Normal));
            Defstatus.setBorder(Rectangle.BOTTOM);
            Defstatus.setFixedHeight(25);
            tituloLinha2.addCell(Defstatus);

            // Total taken from the list size, matching the number of product rows that follow.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: " + lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(totalRegistros);
            
            doc.add(tituloLinha2);

            //MONTA A LINHA DA DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(5);
            // Five equal columns of 812/5 ≈ 162 points each; dadosRelatorio uses the same count,
            // so headings and data line up.
            linhaDefinicao.setWidthPercentage(100);

            //CODIGO
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            //DESCRICAO
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);

            //GRUPO
            PdfPCell defGrupo = new PdfPCell(new Paragraph("Grupo", font8));
            defGrupo.setBorder(Rectangle.BOTTOM);
            defGrupo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defGrupo);

            //STATUS
            PdfPCell defStatus = new PdfPCell(new Paragraph("Status", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
            
            //PERMITE PESAGEM NA BALANÇA
            PdfPCell defPermitePesagem = new PdfPCell(new Paragraph("Permite Pesgem", font8));
            defPermitePesagem.setBorder(Rectangle.BOTTOM);
            defPermitePesagem.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPermitePesagem);
           
            doc.add(linhaDefinicao);

            //MONTA OS DADOS DO RELATORIO
            PdfPTable dadosRelatorio = new PdfPTable(5);
            // Five cells per product close a row, so the addCell order below must follow Código,
            // Descrição, Grupo, Status, Permite Pesagem.
            dadosRelatorio.setWidthPercentage(100);

            // Rows are striped as in the partner report: those at odd indices get a gray
            // background.
            for (int i = 0; i < lista.size(); i++) {

                //CODIGO
                PdfPCell codigoProduto = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font8Normal));
                codigoProduto.setBorder(Rectangle.NO_BORDER);
                codigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoProduto.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    codigoProduto.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoProduto);

                //DESCRICAO
                PdfPCell descricao = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                descricao.setBorder(Rectangle.NO_BORDER);
                descricao.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    descricao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descricao);

                //GRUPO
                String grupo = Produtos.defineGrupo(lista.get(i).getGrupo());
                // The group text is whatever Produtos.defineGrupo returns for the product's group
                // value, and it goes into the cell unchanged.
                PdfPCell Descgrupo = new PdfPCell(new Paragraph(grupo, font8Normal));
                Descgrupo.setBorder(Rectangle.NO_BORDER);
                Descgrupo.setHorizontalAlignment(Element.ALIGN_CENTER); 
                Descgrupo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    Descgrupo.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(Descgrupo);

                //STATUS
                String descStatus = "";
                // Only 0 prints Bloqueado; every other value prints Ativo.
                if (lista.get(i).getStatus() == 0) {
                    descStatus = "Bloqueado";
                } else {
                    descStatus = "Ativo";
                }
                
                PdfPCell statusCell = new PdfPCell(new Paragraph(descStatus, font8Normal));
                statusCell.setBorder(Rectangle.NO_BORDER);
                statusCell.setHorizontalAlignment(Element.ALIGN_CENTER); 
                statusCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    statusCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(statusCell);
                
                //PERMITE PESAGEM NA BALANÇA
                String descPermitePesagem = "";
                // Only 0 prints Não; any other value prints Sim.
                if (lista.get(i).getPermitePesagemBalanca() == 0) {
                    descPermitePesagem = "Não";
                } else {
                    descPermitePesagem = "Sim";
                }
                
                PdfPCell PermitePesagemCell = new PdfPCell(new Paragraph(descPermitePesagem, font8Normal));
                PermitePesagemCell.setBorder(Rectangle.NO_BORDER);
                PermitePesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER); 
                PermitePesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    PermitePesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
               // The fifth cell completes the row, so the next iteration starts a new line of the
               // table.
               dadosRelatorio.addCell(PermitePesagemCell);

            }

            // Added after the loop as one table, which flows onto further pages without repeating
            // the column headings.
            doc.add(dadosRelatorio);

            //FECHA DOCUMENTO
            doc.close();

            //ABRE O ARQUIVO
            Desktop.getDesktop().open(new File(relatorioProdutosCadastrados));

        } catch (Exception ex) {

            // Same catch-all handling: the user sees the exception text, and the caller is never
            // told the report failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);

        } 
        }

    /*
     * Builds two landscape A4 PDF reports with iText, one listing balance transfers and one listing
     * each depositor's available balance, and opens each in the desktop's default viewer once it is
     * written. Both methods follow the same order: bind a PdfWriter to a fixed file name, open the
     * document, attach the page event, and add the shared header from montaCabecalhoRelatorio. They
     * then add a title and info lines, a table of column headings and a data table with one row per
     * list element, and close the document before asking the desktop to open it. Names of clients,
     * materials and safras are looked up per row through TicketsDePesagem and DAOSafra. The two static
     * DecimalFormat fields are shared by both reports.
     */
    //Formato dos números
    
     /**
      * Only lista drives the table rows; cliente, material, dataInicial and dataFinal are printed
      * as given, with no parsing or filtering. An empty list still gives a complete PDF with
      * headings, zero records and a total of 0 KG.
      */
     public static void geraRelatorioTransferenciasSaldo(List<TransferenciaSaldo> lista, String cliente, String material, String dataInicial, String dataFinal) {
        //Define o tipo de papel A4, metade da folha A4 = A5, Folha A4 deitada = A4.Rotate()
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // The relative name resolves against the working directory, so each run overwrites the
        // previous report. If the file cannot be opened for writing, the FileOutputStream
        // constructor throws and the catch below shows the dialog.
        String relatorioTransferenciaSaldo = "relatorio_transferencia_saldo.pdf";
        // Everything up to opening the viewer is in one try, so no exception reaches the caller;
        // any failure only shows a message.
        try {
            //Intancia objeto para escrita PDF atrave do objeto doc
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTransferenciaSaldo));
            //Abre o documento
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // The event is attached before any content is added, so its end-of-page callbacks run
            // for every page the report produces.
            writer.setPageEvent(event);
            //Font dados
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // font8 (bold) is used for column headings and the total box, font8Normal for data
            // cells, font12 (bold) for the title and font12Normal for the period, client and
            // material lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            //MONTA O CABECALHO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            //chama o metodo que monta o cabecalho
            cabecalho = montaCabecalhoRelatorio();
            // The table added here is the one montaCabecalhoRelatorio returns. It is added before
            // any other content, so it sits at the top of the first page.
            doc.add(cabecalho);
            //MONTA A LINHA DO TITULO DO RELATORIO
            PdfPTable titulo = new PdfPTable(1);
            // A single full-width borderless cell centres the title across the page.
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TRANSFERÊNCIAS DE SALDO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            //MONTA LINHA 1, PERIODO E QUANTIDADE DE REGISTROS
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            // The dates are inserted as the caller formatted them.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " +dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            // The count is the list size, so it always matches the number of data rows below, and
            // it is 0 for an empty list.
            PdfPCell qntRegistors = new PdfPCell(new Paragraph("Total registros: " + lista.size(), font12Normal));
            qntRegistors.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(qntRegistors);
            doc.add(tituloLinha1);
            
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            //MONTA LINHA 2, NOME DO CLIENTE E MATERIAL DO CONTRATO
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: "+ cliente , font12Normal));
            // The bottom border draws a rule under the info block. A row is as tall as its tallest
            // cell, so this fixed 25-point height also sets the height of the material cell's row.
            clienteCell.setBorder(Rectangle.BOTTOM);
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " +material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);
            
            // MONTA CÉLULAS DOS DADOS
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f, 1f,1f,2f,0.5f,2f,0.5f,1f,1.5f});
            // The nine relative widths sum to 10, so Sacado and Cedente each get 20% of the page
            // width and the ticket columns 5% each. The data table below uses the same array so
            // its columns line up with these headings; changing a column means changing both
            // arrays and the number of cells added per row.
            linhaDefinicao.setWidthPercentage(100);
            PdfPCell defTransferencia = new PdfPCell(new Paragraph("Nº Transf.", font8));
            defTransferencia.setBorder(Rectangle.BOTTOM);
            defTransferencia.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTransferencia);
            PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
            defData.setBorder(Rectangle.BOTTOM);
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defData);
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Material", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defMaterial);
            PdfPCell defSacado = new PdfPCell(new Paragraph("Sacado", font8));
            defSacado.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defSacado);
            PdfPCell defNumTicketSacado = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defNumTicketSacado.setBorder(Rectangle.BOTTOM);
            defNumTicketSacado.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNumTicketSacado);
            PdfPCell defCedente = new PdfPCell(new Paragraph("Cedente", font8));
            defCedente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCedente);
            PdfPCell defNumTicketCedente = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defNumTicketCedente.setBorder(Rectangle.BOTTOM);
            defNumTicketCedente.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNumTicketCedente);
            PdfPCell defSaldoTransf = new PdfPCell(new Paragraph("Saldo Transf. (KG)", font8));
            defSaldoTransf.setBorder(Rectangle.BOTTOM);
            defSaldoTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoTransf);
            PdfPCell defObsTransf = new PdfPCell(new Paragraph("Observação", font8));
            defObsTransf.setBorder(Rectangle.BOTTOM);
            defObsTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defObsTransf);
            
            doc.add(linhaDefinicao);
            // Each pass of the loop adds exactly nine cells. PdfPTable fills cells left to right
            // and wraps after the ninth, so adding or dropping a cell would shift every later
            // value into the wrong column.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.5f, 1f,1f,2f,0.5f,2f,0.5f,1f,1.5f});
            dadosRelatorio.setWidthPercentage(100);
            // This is a running sum of the raw doubles, not of the rounded strings. Two rows of
            // 1.4 each print as 1 and 1, while the total is 2.8 and prints as 3.
            double totalTransferido = 0;
            // The loop runs from index 0 to size-1 and is skipped entirely when the list is empty.
            for(int i = 0; i <= lista.size()-1; i++){
                //NUMERO DA TRANSFERENCIA
                PdfPCell numTransfCell = new PdfPCell(new Paragraph(lista.get(i).getIdTransferencia()+"", font8Normal));
                numTransfCell.setBorder(Rectangle.NO_BORDER);
                numTransfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Rows at odd indices (the second, fourth and so on) are shaded. Each of the nine
                // cells repeats this test, so the whole row is grey and not just one cell.
                if(i % 2 != 0){
                numTransfCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTransfCell);
                //DATA TRANSFERENCIA
                String dataTransf = Data.converteDateParaString(lista.get(i).getData());
                PdfPCell dataTransfCell = new PdfPCell(new Paragraph(dataTransf, font8Normal));
                dataTransfCell.setBorder(Rectangle.NO_BORDER);
                dataTransfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                dataTransfCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataTransfCell);
                //DESCRICAO DO MATERIAL
                String descMaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkProduto());
                PdfPCell descMaterialCell = new PdfPCell(new Paragraph(descMaterial, font8Normal));
                descMaterialCell.setBorder(Rectangle.NO_BORDER);
                descMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descMaterialCell);
                //NOME DO SACADO
                String nomeSacado = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkSacado());
                PdfPCell descNomeSacado= new PdfPCell(new Paragraph(nomeSacado, font8Normal));
                descNomeSacado.setBorder(Rectangle.NO_BORDER);
                descNomeSacado.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                descNomeSacado.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descNomeSacado);
                //NUMERO DO TICKET DO SACADO
                PdfPCell numTicketSacadoCell= new PdfPCell(new Paragraph(lista.get(i).getFkTicketSacado()+"", font8Normal));
                numTicketSacadoCell.setBorder(Rectangle.NO_BORDER);
                numTicketSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                numTicketSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i % 2 != 0){
                numTicketSacadoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicketSacadoCell);
                //NOME DO CEDENTE
                String nomeCedente = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCedente());
                PdfPCell nomeCedenteCell= new PdfPCell(new Paragraph(nomeCedente, font8Normal));
                nomeCedenteCell.setBorder(Rectangle.NO_BORDER);
                nomeCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                nomeCedenteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeCedenteCell);
                //NUMERO TICKET DO CEDENTE
                PdfPCell numTicketCedenteCell= new PdfPCell(new Paragraph(lista.get(i).getFkTicketCedente()+"", font8Normal));
                numTicketCedenteCell.setBorder(Rectangle.NO_BORDER);
                numTicketCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                numTicketCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i % 2 != 0){
                numTicketCedenteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicketCedenteCell);
                //SALDO TRANSFERIDO
                String saldoTransferidoFormatado = df.format(lista.get(i).getSaldoTransferido());
                PdfPCell saldoTrasnfCell= new PdfPCell(new Paragraph(saldoTransferidoFormatado , font8Normal));
                saldoTrasnfCell.setBorder(Rectangle.NO_BORDER);
                saldoTrasnfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                saldoTrasnfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalTransferido = totalTransferido + (lista.get(i).getSaldoTransferido());
                if(i % 2 != 0){
                saldoTrasnfCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoTrasnfCell);
                //OBSERVACAO
                PdfPCell ObsTrasnfCell= new PdfPCell(new Paragraph(lista.get(i).getObservacao() , font8Normal));
                ObsTrasnfCell.setBorder(Rectangle.NO_BORDER);
                ObsTrasnfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                ObsTrasnfCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(ObsTrasnfCell);
            }
            // The data table is added as one element after all its rows are built, so it is laid
            // out across pages only at this point.
            doc.add(dadosRelatorio);
            //TOTAL TRANSFERIDO
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f,0.4f});
            // The summary box takes 30% of the page width on the right, split 60/40 between label
            // and value, with 30 points of space above it.
            tabelaResumo.setWidthPercentage(30);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Total Transferido", font8));
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.addCell(cabecalhoResumo);
            // The total is formatted with the same whole-kilogram rounding as the rows.
            String totalTransfString = df.format(totalTransferido);
            PdfPCell totalTrasfCell = new PdfPCell(new Paragraph(totalTransfString+" KG", font8));
            totalTrasfCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalTrasfCell);
            doc.add(tabelaResumo);
            //FECHA O DOCUMENTO
            doc.close();
            //Abre o documento
            Desktop.getDesktop().open(new File(relatorioTransferenciaSaldo));
        } catch (Exception ex) {
            // Failures from writing the file, from the per-row lookups or from opening the viewer
            // all end here. The method then returns normally, and whatever was already written to
            // disk stays there.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Extrato de movimentação: " + ex);
        }
    }
   
   //GERA PDF SALDO RESUMIDO DEPOSITANTE//
    public static void geraRelatorioSaldoDepositante(List<SaldoResumidoCliente> lista, String cliente, String material, String safra) {
        //Define o tipo de papel A4, metade da folha A4 = A5, Folha A4 deitada = A4.Rotate()
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // Builds the depositor balance report: one row per SaldoResumidoCliente with the client
        // code and name, safra, material and the balance in kilograms and in 60 kg sacks. It uses
        // a fixed relative file name, so each run overwrites the previous output. cliente,
        // material and safra are only printed in the info lines.
        String relatorioSaldoResumidoDepositante = "relatorio_saldo_depositante.pdf";
        try {
            //Intancia objeto para escrita PDF atrave do objeto doc
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioSaldoResumidoDepositante));
            //Abre o documento
            doc.open();
            // As in the transfer report, the page event is attached before content, so it covers
            // every page.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            //Font dados
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            //MONTA O CABECALHO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            //chama o metodo que monta o cabecalho
            cabecalho = montaCabecalhoRelatorio();
            // The shared header comes first, as in the other report.
            doc.add(cabecalho);
            //MONTA A LINHA DO TITULO DO RELATORIO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            // The title row is one borderless cell spanning the full width.
            PdfPCell tituloCell = new PdfPCell(new Paragraph("SALDO RESUMIDO DO DEPOSITANTE", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            //MONTA LINHA 1, DADOS DO CLIENTE
            PdfPTable tituloLinha1 = new PdfPTable(1);
            // The client line gets a full-width row of its own, above the two-column material and
            // safra row.
            tituloLinha1.setWidthPercentage(100);
            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente: "+cliente, font12Normal));
            defCliente.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defCliente);
            doc.add(tituloLinha1);
            
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            //MONTA LINHA 2, MATERIAL E SAFRA
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+ material , font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            // Both cells of this row have the same fixed 25-point height, so the row stays 25
            // points tall and the bottom border forms a single rule.
            materialCell.setFixedHeight(25);
            tituloLinha2.addCell(materialCell);
            PdfPCell safraCell = new PdfPCell(new Paragraph("Safra: " +safra, font12Normal));
            safraCell.setBorder(Rectangle.BOTTOM);
            safraCell.setFixedHeight(25);
            tituloLinha2.addCell(safraCell);
            doc.add(tituloLinha2);
            
            // MONTA CÉLULAS DOS DADOS
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f,3f,1f,2f,1.5f,1.5f});
            // The six relative widths sum to 10, so the client name column gets 30% of the page
            // width. The data table repeats this array so its columns line up with these headings.
            linhaDefinicao.setWidthPercentage(100);
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código Cliente", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);
            PdfPCell defClienteCell = new PdfPCell(new Paragraph("Cliente", font8));
            defClienteCell.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defClienteCell);
            PdfPCell defSafra = new PdfPCell(new Paragraph("Safra", font8));
            defSafra.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defSafra);
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Material", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defMaterial);
            PdfPCell defSaldoKg = new PdfPCell(new Paragraph("Saldo Disponível (KG)", font8));
            defSaldoKg.setBorder(Rectangle.BOTTOM);
            defSaldoKg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoKg);
            PdfPCell defSaldoSC = new PdfPCell(new Paragraph("Saldo Disponível (SC)", font8));
            defSaldoSC.setBorder(Rectangle.BOTTOM);
            defSaldoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoSC);
                                   
            doc.add(linhaDefinicao);
                      
            // Each pass of the loop adds exactly six cells, one per heading, so every row is
            // complete and later values do not shift columns.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f,3f,1f,2f,1.5f,1.5f});
            dadosRelatorio.setWidthPercentage(100);
            // The loop runs from index 0 to size-1, and rows at odd indices get a grey background
            // on all six cells.
            for(int i = 0; i <= lista.size()-1; i++){
                //CÓDIGO DO CLIENTE
                PdfPCell codigoClienteCell = new PdfPCell(new Paragraph(lista.get(i).getFkCliente()+"", font8Normal));
                codigoClienteCell.setBorder(Rectangle.NO_BORDER);
                codigoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                codigoClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoClienteCell);
                //DESCRICAO DO CLIENTE
                String nomeCliente = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCliente());
                PdfPCell nomeCLienteCell = new PdfPCell(new Paragraph(nomeCliente, font8Normal));
                nomeCLienteCell.setBorder(Rectangle.NO_BORDER);
                nomeCLienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                nomeCLienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeCLienteCell);
                //SAFRA
                Safra s = new Safra();
                // s is the object DAOSafra.listaSafraId returns for the row's safra key, and its
                // description fills the Safra column. This lookup runs once per row, so a report
                // of N rows makes N safra lookups.
                s = DAOSafra.listaSafraId(lista.get(i).getFkSafra());
                PdfPCell descSafraCell = new PdfPCell(new Paragraph(s.getDescricao(), font8Normal));
                descSafraCell.setBorder(Rectangle.NO_BORDER);
                descSafraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                descSafraCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descSafraCell);
                //DESCRICAO MATERIAL
                String nomeMaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkProduto());
                PdfPCell nomeDescMaterialCell = new PdfPCell(new Paragraph(nomeMaterial, font8Normal));
                nomeDescMaterialCell.setBorder(Rectangle.NO_BORDER);
                nomeDescMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                nomeDescMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeDescMaterialCell);
                //SALDO DISPONIVEL EM KG
                String saldoKgFormatado = df.format(lista.get(i).getSaldo());
                PdfPCell saldoDispKg = new PdfPCell(new Paragraph(saldoKgFormatado, font8Normal));
                saldoDispKg.setBorder(Rectangle.NO_BORDER);
                saldoDispKg.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoDispKg.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                saldoDispKg.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoDispKg);                
                //SALDO DISPONIVEL EM SC (sacas de 60 KG)
                double saldoDispSc = lista.get(i).getSaldo()/60.0;
                String saldoDispScFormatado = df2.format(saldoDispSc);
                PdfPCell saldoDispSCCell = new PdfPCell(new Paragraph(saldoDispScFormatado, font8Normal));
                saldoDispSCCell.setBorder(Rectangle.NO_BORDER);
                saldoDispSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoDispSCCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i % 2 != 0){
                saldoDispSCCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoDispSCCell);
            }
            // Unlike the transfer report, this one adds no total box after the data table.
            doc.add(dadosRelatorio);
            //FECHA O DOCUMENTO
            doc.close();
            //Abre o documento
            Desktop.getDesktop().open(new File(relatorioSaldoResumidoDepositante));
        } catch (Exception ex) {
            // Any exception from file output, the lookups or the viewer ends in this dialog. No
            // exception reaches the caller.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Extrato de movimentação: " + ex);
        }
    }


    /*
     * Builds a weighted-average moisture report as a PDF and opens it with the desktop's default
     * viewer. geraRelatorioMediaPonderada receives a list of classification reports
     * (LaudoClassificacao). It looks up each one's weighing ticket, writes one table row per ticket
     * whose status is 0, and adds that ticket's net weight to a running total. It then appends a
     * summary with that total and the value returned by CalculaMediaPonderada. The static
     * DecimalFormat fields are shared by every call and hold no per-report state. The document must be
     * fully closed before Desktop opens the file.
     */
    /**
     * Stateless utility: everything is static, and each call writes the same output file from scratch.
     */
    
    
    
    /// Esse metodo eh responsavel pela geracao do relatorio
    public static void geraRelatorioMediaPonderada(List<LaudoClassificacao> lista, String tipoPesagem, String material, String cliente, String dataInicial, String dataFinal){
        
        // Define o tamanho da pagina e as margens do doc
        Document doc = new Document(com.itextpdf.text.PageSize.A4, 15, 15, 15, 20);
        
        // Nome do arquivo
        String relatorioMediaPonderada = "relatorio_media_ponerada.pdf";
        
        // Any exception from here on is caught once at the end and shown in a dialog; the method
        // never rethrows. This covers file creation, a DAO lookup, a null ticket or date, and
        // Desktop being unsupported. The file is relative to the working directory and is
        // truncated and rewritten on every run.
        try {            
            
            // Cria o arquivo pra escrever o doc
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioMediaPonderada));
            
            // Abre o doc pra comecara escrita
            doc.open();
            
            // Registered on the writer after open(), so its callbacks take part in page events for
            // the pages this report produces.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // The bold 8pt font is used for column headings and summary values, and the normal 8pt
            // font for data rows and summary labels. The bold 12pt font is used only for the
            // title, and the normal 12pt font for the period, weighing type, client and material
            // lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            // Define a tabela que ira receber o cabecalo
            PdfPTable cabecalho = new PdfPTable(new float[] { 0.2f, 0.8f });
            
            // Chama o método que monta o cabecalo da pagina
            cabecalho = montaCabecalhoRelatorio();
            
            // Escreve o cabecalho
            doc.add(cabecalho);
            
            // Define a tabela que ira receber o titulo
            PdfPTable titulo = new PdfPTable(1);
            // 100% spans the full width between the margins: A4 is 595pt wide, minus 15pt on each
            // side, leaving 565pt.
            titulo.setWidthPercentage(100);

            // Define a celula que ira receber o titulo
            PdfPCell tituloCell = new PdfPCell(new Paragraph("MÉDIA PONDERADA", font12));

                // Centraliza o titulo e desabilita a borda da celula
                tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // A PdfPCell draws a box on all four sides unless told otherwise, so each cell in
                // this header opts out explicitly.
                tituloCell.setBorder(Rectangle.NO_BORDER);
                
                // Adiciona a celula a tabela
                titulo.addCell(tituloCell);                

            // Adiciona a tabela de titulo ao documento
            doc.add(titulo);
            
            // Define a tabela com o periodo e o tipo de pesagem
            PdfPTable tituloLinha1 = new PdfPTable(2);
            // Two equal columns, so the period sits on the left half and the weighing type on the
            // right.
            tituloLinha1.setWidthPercentage(100);
            
                // Define a celula que ira receber o periodo
                PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
                
                    // Desabilita a borda da celula
                    periodo.setBorder(Rectangle.NO_BORDER);
               
                // Adiciona a celula na tabela do titulo
                tituloLinha1.addCell(periodo);
                
                // Define a celula que ira receber o tipo de pesagem
                PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Tipo de Pesagem: " + tipoPesagem, font12Normal));
                
                    // Desabilita a borda da celula
                    defTipoPesagem.setBorder(Rectangle.NO_BORDER);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha1.addCell(defTipoPesagem);
                
            // Each header line is its own table added in sequence, so their order here is the
            // order they appear on the page.
            doc.add(tituloLinha1);
            
            // Define a tabela que ira receber o cliente e o material
            PdfPTable tituloLinha2 = new PdfPTable(2);
            // Only the client cell gets a fixed 25pt height, but the row takes its tallest cell's
            // height, so the material cell shares it. Both cells keep a bottom border, which draws
            // a rule under the header block.
            tituloLinha2.setWidthPercentage(100);
            
                // Define a celula que ira receber o nome do cliente
                PdfPCell Defcliente = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
                    
                    // Define a borda inferior da celula
                    Defcliente.setBorder(Rectangle.BOTTOM);
                    
                    // Define a altura da celula
                    Defcliente.setFixedHeight(25);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha2.addCell(Defcliente);
                
                // Define a celula que ira receber a descricao do material
                PdfPCell defMaterial = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
                    
                    // Define a borda inferior da celula
                    defMaterial.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha2.addCell(defMaterial);
                
            // Added before the column headings so the rule drawn by these bottom borders separates
            // the header from the table.
            doc.add(tituloLinha2);
            
            // Define a tabela que ira receber a definicao das colunas (data, ticket, cliente, material, umidade e peso liquido)
            PdfPTable linhaDefinicao = new PdfPTable(new float[] { 1f, 1f, 3f, 2f, 1f, 1f });
            // Relative widths summing to 9, so Data and Ticket each get 1/9 of the row (about 63pt
            // of 565) and Cliente gets 3/9. The same array is used for the data table below.
            // Changing one without the other would misalign headings and values.
            linhaDefinicao.setWidthPercentage(100);
            
                // Define a celula que ira receber a definicao da data
                PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
                    
                    // Define o alinhamento do conteudo da celula
                    defData.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                    // Define a borda da celula
                    defData.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defData);
            
                // Define a celula que ira receber a definicao do numero do ticket
                PdfPCell defNumTicket = new PdfPCell(new Paragraph("Ticket", font8));
                    
                    // Define o alinhamento do conteudo da celula
                    defNumTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                    // Define a borda da celula
                    defNumTicket.setBorder(Rectangle.BOTTOM);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defNumTicket);
            
                // Define a celula que ira receber a definicao do nome cliente/fornecedor
                PdfPCell defNomeCliente = new PdfPCell(new Paragraph("Cliente", font8));
                    
                    // Define a borda da celula
                    defNomeCliente.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defNomeCliente);
            
                // Define a celula que ira receber a definicao do produto
                PdfPCell defProduto = new PdfPCell(new Paragraph("Material", font8));
                    
                    // Define a borda da celula
                    defProduto.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defProduto);
            
                // Define a celula que ira receber a porcentagem da Umidade
                PdfPCell porcUmidade = new PdfPCell(new Paragraph("Umidade (%)", font8));
                    
                    // Define a borda da celula
                    porcUmidade.setBorder(Rectangle.BOTTOM);
                    
                    // Define o alinhamento do conteudo da celula
                    porcUmidade.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(porcUmidade);
                
                
                // Define a celula que ira receber o peso liquido
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph("Líquido (KG)", font8));
                
                    // Define a borda da celula
                    pesoLiquido.setBorder(Rectangle.BOTTOM);
                    
                    // Define o alinhamento do conteudo da celula
                    pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(pesoLiquido);
            
            // Adiciona a linha de definicao ao documento
            doc.add(linhaDefinicao);
            
            // Define uma variavel double para armazenar o somatorio dos pesos liquidos totais
            double somatoriaPesoLiquido = 0d;
            
            // Define a tabela que ira receber os dados do relartorio
            PdfPTable dadosRelatorio = new PdfPTable(new float[] { 1f, 1f, 3f, 2f, 1f, 1f });
            // Cells are added six per accepted ticket, in the same order as the headings, so each
            // ticket fills exactly one row. Leaving out any addCell inside the status check would
            // shift every later cell into the wrong column. Each list item costs one
            // DAOTicket.pesquisaPorId call. Items whose ticket status is not 0 add no row and are
            // not counted in the total.
            dadosRelatorio.setWidthPercentage(100);
            
            // Inicia um laco para definir as celulas
            for(int i = 0; i < lista.size(); i++){
                
                // Define um ticket
                Ticket t = new Ticket();
                
                // Pesquisa o ticket
                t = DAOTicket.pesquisaPorId(lista.get(i).getFkTicket());
                
                // Considera apenas os tickets com status 0
                if(t.getStatus() == 0){
                    
                    // Splita a data para eliminar a hora
                    String[] dataResumida = t.getDataPesagemSaida().split(" ");
            
                    // Define uma celula que ira receber a data do Ticket
                    PdfPCell dataTicketCell = new PdfPCell(new Paragraph(dataResumida[0], font8Normal));

                    // Desabilita das bordas
                    dataTicketCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    dataTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Shading depends on i, the position in lista, not on how many rows were
                    // written. With four items where item 1 is skipped, rows for i=0, 2 and 3 come
                    // out white, white, gray. The date shown is the text before the first space of
                    // getDataPesagemSaida, or the whole string if it has no space.
                    dataTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(dataTicketCell);
                
                    // Define uma celula que ira receber o numero do Ticket
                    PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(t.getIdTicket() + "", font8Normal));

                    // Desabilita das bordas
                    numeroTicketCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    numeroTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Concatenating with "" turns the ticket id into its plain decimal text, with
                    // no grouping separators, unlike the weight column.
                    numeroTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(numeroTicketCell);
                
                    // Define uma celula que ira receber o nome do cliente/fornecedor do Ticket
                    String nomeCliente = TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor());
                    // The client name comes from the static
                    // TicketsDePesagem.defineClienteFornecedor using the ticket's foreign key, one
                    // lookup per row. No horizontal alignment is set, so this column and the
                    // material column stay left-aligned, matching their headings.
                    PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(nomeCliente, font8Normal));

                    // Desabilita das bordas
                    nomeClienteCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    nomeClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(nomeClienteCell);
                
                    // Define uma celula que ira receber a descricao do material do ticket
                    String nomeProduto = TicketsDePesagem.defineDescMaterial(t.getFkMaterial());
                    // Material description is resolved the same way as the client, from the
                    // ticket's material foreign key.
                    PdfPCell descMaterialCell = new PdfPCell(new Paragraph(nomeProduto, font8Normal));

                    // Desabilita das bordas
                    descMaterialCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    descMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(descMaterialCell);
                
                    // Formata em uma casa decimal a o valor da Umidade do Laudo de Classificacao
                    String porcentualUmidade = df3.format(lista.get(i).getPorcentualUmidade());

                    // Define uma celula que ira receber a umidade do laudo de classificacao
                    PdfPCell porcentualUmidadeCell = new PdfPCell(new Paragraph(porcentualUmidade, font8Normal));

                    // Desabilita das bordas
                    porcentualUmidadeCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    porcentualUmidadeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Moisture is read from the laudo in lista, not from the ticket, and shown
                    // with df3, so 13.47 prints as "13.5".
                    porcentualUmidadeCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        porcentualUmidadeCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(porcentualUmidadeCell);
                    
                    // Formata o valor do peso liquido total pra string
                    String pesoLiquidoFormatado = df.format(t.getPesoLiquidoTotal());

                    // Define uma celula que ira receber o peso liquido total do ticket
                    PdfPCell pesoLiquidoCell = new PdfPCell(new Paragraph(pesoLiquidoFormatado, font8Normal));

                    // Desabilita das bordas
                    pesoLiquidoCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    pesoLiquidoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Net weight is read from the ticket and printed with df, so 28456.6 prints as
                    // "28,457". The running total below adds the unrounded value. Two rows of 10.4
                    // therefore display as 10 and 10, but the total is 20.8 and prints as "21".
                    pesoLiquidoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        pesoLiquidoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(pesoLiquidoCell);
                    
                    // Vai somando no total geral o valor do peso liquido total
                    somatoriaPesoLiquido += t.getPesoLiquidoTotal();
                    
                }
                
            }
                
            // Adiciona a tabela de dados do relatorio no doc
            doc.add(dadosRelatorio);
            
            // Define a tabela que conterá o resumo do período
            PdfPTable tabelaResumo = new PdfPTable(new float[] { 0.7f, 0.3f });
            // The summary spans 40% of the usable width (about 226pt), is pushed to the right
            // margin, and sits 30pt below the data table.
            tabelaResumo.setWidthPercentage(40);  // Define a largura da tabela para 40%
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT); // Alinha a tabela à direita
            tabelaResumo.setSpacingBefore(30);  // Espaçamento acima da tabela

            // Definição do cabeçalho
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font8));
            // Spanning both 0.7/0.3 columns makes the heading a full-width band above the
            // label/value pairs.
            cabecalhoResumo.setColspan(2);  // Expande a célula por todas as colunas
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            // Formata o somatorio do peso liquido pra string
            String totalLiquidoKg = df.format(somatoriaPesoLiquido);

            // Total Líquido (KG)
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph("Total Líquido (KG)", font8Normal));
            totalLiquidoPeriodo.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            // The total uses df like the per-row weights, but in the bold font, with " KG"
            // appended after the number.
            PdfPCell totalLiquidoCell = new PdfPCell(new Paragraph(totalLiquidoKg + " KG", font8));
            totalLiquidoCell.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(totalLiquidoCell);
            
            // Chama o método de cálculo
            double mediaPonderadaPeriodo = CalculaMediaPonderada.calculaMediaPonderada(lista);
 
            // Formata o valor da media ponderada pra string
            String mediaPonderadaFormatada = df2.format(mediaPonderadaPeriodo);
            
            // Médias Ponderadas
            PdfPCell mediaPonderadaC = new PdfPCell(new Paragraph("Média Ponderada (%)", font8Normal));
            mediaPonderadaC.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(mediaPonderadaC);
            // CalculaMediaPonderada receives the whole lista, including laudos whose tickets were
            // skipped above, and its result is printed with df2. For example, 13.456 shows as
            // "13.46 (%)".
            PdfPCell mediaPonderadaPeriodoPorce = new PdfPCell(new Paragraph(mediaPonderadaFormatada + " (%)", font8));
            mediaPonderadaPeriodoPorce.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(mediaPonderadaPeriodoPorce);

            // The summary is the last element; doc.close() must follow before Desktop opens the
            // file, otherwise the viewer would get an unfinished PDF.
            doc.add(tabelaResumo);
            
            // Fecha o doc
            doc.close();
            
            // Abre o pdf gerado
            Desktop.getDesktop().open(new File(relatorioMediaPonderada));
        
        } catch (Exception ex) {
            
            // A null parent centers the dialog on the screen. The message appends the exception's
            // toString(), which gives its class name and message.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
   
    }


    /*
     * Builds a landscape A4 PDF report of grain delivery contracts, writes it to a fixed file name in
     * the working directory, and then opens it with the desktop's default viewer. The top of the page
     * is the header table from montaCabecalhoRelatorio, followed by the filter values the caller
     * passes in as plain strings. Below that is one row per contract, in list order. Cells for seller
     * and buyer names and the farm name are filled by lookups in TicketsDePesagem and DAOFazenda for
     * every row. While the rows are built, running totals are kept separately for receive and ship
     * contracts, and a summary table shows them in kilograms and in 60 kg sacks. Any failure along the
     * way ends in a message dialog instead of an exception.
     */
    
    
    
    /**
     * Only the contents of lista drive the table and the totals; the date, client, farm, material,
     * status, type and balance strings are just printed in the header as given. An empty list
     * produces an empty data table, zero totals, and average prices of 0.00.
     */
    public static void geraRelatorioContratosGraos(List<ContratoEntregaGrao> lista, String dataInicial, String dataFinal, String Cliente, String Fazenda, String material, String status, String tipo, String tipoSaldo){
        
        // Rotating A4 gives a landscape page, which leaves room for the ten-column table; the
        // margins are 15 points on the left, right and top and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        
        // The relative name resolves against the process working directory, so each run overwrites
        // the previous report. If the file is locked, the FileOutputStream fails and control goes
        // straight to the catch block.
        String relatorioContratosGraos = "relatorio_contratos_graos.pdf";
        
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioContratosGraos));
            
            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // The handler is attached after doc.open(), so it only receives page events raised
            // from this point on.
            writer.setPageEvent(event);

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            float[] cWidths = { .2f, .8f };
            PdfPTable cabecalho = new PdfPTable(cWidths);
            // The table that is actually added is the one returned by montaCabecalhoRelatorio.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            // The title uses the bold 12-point font without a border, so it reads as a centered
            // heading rather than a table cell.
            PdfPCell tituloCell = new PdfPCell(new Paragraph("CONTRATOS DE GRÃOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            
            // The period dates are printed exactly as the caller passes them; no parsing or
            // formatting happens here.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período (Entrega): " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            
            doc.add(tituloLinha1);

            // Three equal-width borderless columns put client, farm and type side by side on one
            // line.
            PdfPTable tituloLinha2 = new PdfPTable(3);
            tituloLinha2.setWidthPercentage(100);

           
            PdfPCell Defcliente = new PdfPCell(new Paragraph("Cliente: " + Cliente, font12Normal));
            Defcliente.setBorder(Rectangle.NO_BORDER);
            tituloLinha2.addCell(Defcliente);

            PdfPCell defazenda = new PdfPCell(new Paragraph("Fazenda: " + Fazenda, font12Normal));
            defazenda.setBorder(Rectangle.NO_BORDER);
            tituloLinha2.addCell(defazenda);

            PdfPCell defTipoEntrega = new PdfPCell(new Paragraph("Tipo: " + tipo, font12Normal));
            defTipoEntrega.setBorder(Rectangle.NO_BORDER);
            tituloLinha2.addCell(defTipoEntrega);
            
            
            doc.add(tituloLinha2);
            
            
            
            // This last header row has only a bottom border on each cell, which draws the rule
            // that separates the filter block from the column headings.
            PdfPTable tituloLinha3 = new PdfPTable(3);
            tituloLinha3.setWidthPercentage(100);

            
            PdfPCell DefMaterial = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            DefMaterial.setBorder(Rectangle.BOTTOM);
            // A PdfPTable row takes the height of its tallest cell, so this fixed height of 25 on
            // the first cell sets the minimum height of the whole row.
            DefMaterial.setFixedHeight(25);
            tituloLinha3.addCell(DefMaterial);

            PdfPCell defStatus = new PdfPCell(new Paragraph("Status: " + status, font12Normal));
            defStatus.setBorder(Rectangle.BOTTOM);
            tituloLinha3.addCell(defStatus);

            PdfPCell defTipoSaldo = new PdfPCell(new Paragraph("Saldo: " + tipoSaldo, font12Normal));
            defTipoSaldo.setBorder(Rectangle.BOTTOM);
            tituloLinha3.addCell(defTipoSaldo);

            doc.add(tituloLinha3);
            
            // The ten relative widths must match the ten heading cells below and also the data
            // table's widths, since the two tables are drawn separately and only line up when
            // their arrays agree. Adding or removing a column means changing both arrays and both
            // sets of cells.
            float[] cwidthsLinhaDefinicao = {.5f, 2f, 2f, 2f, .6f, .5f, .5f, .5f, .6f, .6f};

            PdfPTable linhaDefinicao = new PdfPTable(cwidthsLinhaDefinicao);
            linhaDefinicao.setWidthPercentage(100);

       
            // The heading cells are added left to right in the same order the loop adds data
            // cells: code, seller, farm, buyer, quantity, price, delivery date, type, delivered
            // and balance.
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            PdfPCell defVendedor = new PdfPCell(new Paragraph("Vendedor", font8));
            defVendedor.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defVendedor);

            PdfPCell defFazenda = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazenda.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defFazenda);

            PdfPCell defComprador = new PdfPCell(new Paragraph("Comprador", font8));
            defComprador.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defComprador);
            
            PdfPCell defQntContratoKG = new PdfPCell(new Paragraph("Quantidade", font8));
            defQntContratoKG.setBorder(Rectangle.BOTTOM);
            defQntContratoKG.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntContratoKG);
            
            PdfPCell defPrecoSc = new PdfPCell(new Paragraph("Preço (SC)", font8));
            defPrecoSc.setBorder(Rectangle.BOTTOM);
            defPrecoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPrecoSc);
            
            PdfPCell defDataEntrega = new PdfPCell(new Paragraph("Enterga", font8));
            defDataEntrega.setBorder(Rectangle.BOTTOM);
            defDataEntrega.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrega);
            
            PdfPCell defTipo = new PdfPCell(new Paragraph("Tipo", font8));
            defTipo.setBorder(Rectangle.BOTTOM);
            defTipo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTipo);

            PdfPCell defQntExpedidoRecebido = new PdfPCell(new Paragraph("Entregue", font8));
            defQntExpedidoRecebido.setBorder(Rectangle.BOTTOM);
            defQntExpedidoRecebido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntExpedidoRecebido);

            
            PdfPCell defQntRestante = new PdfPCell(new Paragraph("Saldo (KG)", font8));
            defQntRestante.setBorder(Rectangle.BOTTOM);
            defQntRestante.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntRestante);

            doc.add(linhaDefinicao);

            // Each kind of contract has its own accumulators: contracted kilograms, kilograms
            // still outstanding, and total monetary value (sacks multiplied by price per sack).
            // The summary table reads them after the loop.
            double totalRecepcao = 0, totalExpedicao = 0;
            double saldoRestanteReceber = 0, saldoRestanteExpedir = 0;
            double precoTotalReceber = 0, precoTotalExpedir = 0;
            
            float[] cwidthsDadosRelatorio = {.5f, 2f, 2f, 2f, .6f, .5f, .5f, .5f, .6f, .6f};
            // All contract rows go into this single table; PdfPTable starts a new row after every
            // tenth cell, so each iteration must add exactly ten cells.
            PdfPTable dadosRelatorio = new PdfPTable(cwidthsDadosRelatorio);
            dadosRelatorio.setWidthPercentage(100);

            
            // Each iteration makes two name lookups and one farm lookup, so the work done here
            // grows with the length of the list.
            for (int i = 0; i < lista.size(); i++) {

            	// Concatenating with an empty string turns the contract id into the cell text.
            	PdfPCell codigoCell = new PdfPCell(new Paragraph(lista.get(i).getIdContrato()+"", font8Normal));
                codigoCell.setBorder(Rectangle.NO_BORDER);
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                
                // Rows with an odd index get a grey background, so the second, fourth and sixth
                // rows (i = 1, 3, 5) are shaded and the table is striped; every cell in the row
                // repeats the same test.
                if (i % 2 != 0) {
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoCell);
                
                // The seller's display name comes from TicketsDePesagem.defineClienteFornecedor,
                // called with the seller's key.
                String nomeVendedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkVendedor());
                PdfPCell VendedorCell = new PdfPCell(new Paragraph(nomeVendedor, font8Normal));
                VendedorCell.setBorder(Rectangle.NO_BORDER);
                VendedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    VendedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(VendedorCell);
                
                Fazenda f = new Fazenda();
                
                // The farm is found by both the farm key and the seller key. If the lookup returns
                // null, getDenominacao throws, and the whole report ends in the error dialog.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazendaVendedor(), lista.get(i).getFkVendedor());
                
                PdfPCell FazendaCell = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                FazendaCell.setBorder(Rectangle.NO_BORDER);
                FazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    FazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(FazendaCell);
                
                // The buyer name comes from the same lookup as the seller name, called with the
                // buyer key instead.
                String nomeComprador = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkComprador());
                PdfPCell CompradorCell = new PdfPCell(new Paragraph(nomeComprador, font8Normal));
                CompradorCell.setBorder(Rectangle.NO_BORDER);
                CompradorCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    CompradorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(CompradorCell);
                
                
                // The contracted quantity is shown in whole kilograms, so 30000.6 prints as 30,001
                // with a comma group separator or 30.001 with a dot, depending on the locale.
                String qntFormatada = df.format(lista.get(i).getQuantidadeContrato());
                PdfPCell QuantidadeCOntratoCell = new PdfPCell(new Paragraph(qntFormatada, font8Normal));
                QuantidadeCOntratoCell.setBorder(Rectangle.NO_BORDER);
                QuantidadeCOntratoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                QuantidadeCOntratoCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    QuantidadeCOntratoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(QuantidadeCOntratoCell);
                
                // The price per sack is always shown with two decimals; 150 prints as 150.00.
                String precoSacaFormatado = df2.format(lista.get(i).getPrecoSaca());
                PdfPCell precoSacaCell = new PdfPCell(new Paragraph(precoSacaFormatado, font8Normal));
                precoSacaCell.setBorder(Rectangle.NO_BORDER);
                precoSacaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                precoSacaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    precoSacaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(precoSacaCell);
                
                // The delivery date text is produced by Data.converteDateParaString.
                String dataEntregaFormatada = Data.converteDateParaString(lista.get(i).getDataEntrega());
                PdfPCell dataEntregaCell = new PdfPCell(new Paragraph(dataEntregaFormatada, font8Normal));
                dataEntregaCell.setBorder(Rectangle.NO_BORDER);
                dataEntregaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataEntregaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    dataEntregaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataEntregaCell);
                
                String tipoEntrega = "";
                // A delivery type of 0 means receive (REC); every other value is treated as ship
                // (EXP). The row's quantity, remaining balance and value are added to that type's
                // totals. Value is kilograms divided by 60, times the sack price; for example,
                // 120000 kg at 150.00 is 2000 sacks, worth 300000.00.
                if (lista.get(i).getTipoEntrega() == 0) {
                    tipoEntrega ="REC";
                    totalRecepcao += lista.get(i).getQuantidadeContrato();
                    // The outstanding amount is the contracted quantity minus the amount already
                    // delivered; an over-delivered contract gives a negative number, which lowers
                    // the total.
                    saldoRestanteReceber += lista.get(i).getQuantidadeContrato() - lista.get(i).getSaldoRecebidoExpedido();
                    precoTotalReceber += (lista.get(i).getQuantidadeContrato() / 60.0) * lista.get(i).getPrecoSaca();
                } else {
                    tipoEntrega = "EXP";
                    totalExpedicao += lista.get(i).getQuantidadeContrato();
                    saldoRestanteExpedir += lista.get(i).getQuantidadeContrato() - lista.get(i).getSaldoRecebidoExpedido();
                    precoTotalExpedir += (lista.get(i).getQuantidadeContrato() / 60.0) * lista.get(i).getPrecoSaca();
                }
                
                PdfPCell tipoEntregaCell = new PdfPCell(new Paragraph(tipoEntrega, font8Normal)); 
                tipoEntregaCell.setBorder(Rectangle.NO_BORDER);
                tipoEntregaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tipoEntregaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    tipoEntregaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(tipoEntregaCell);
                
                // The delivered column shows getSaldoRecebidoExpedido, the same figure that is
                // subtracted to get the balance.
                String qntRecebidaExpedida = df.format(lista.get(i).getSaldoRecebidoExpedido());
                PdfPCell saldoExpRecCell = new PdfPCell(new Paragraph(qntRecebidaExpedida, font8Normal));
                saldoExpRecCell.setBorder(Rectangle.NO_BORDER);
                saldoExpRecCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoExpRecCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    saldoExpRecCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoExpRecCell);
                
                // The per-row balance repeats the subtraction used for the totals. With 50000
                // contracted and 62000 delivered it prints -12,000.
                double saldoRestante = lista.get(i).getQuantidadeContrato() - lista.get(i).getSaldoRecebidoExpedido();
                String saldoRestanteFormatado = df.format(saldoRestante);
                PdfPCell saldoRestanteCell = new PdfPCell(new Paragraph(saldoRestanteFormatado, font8Normal));
                saldoRestanteCell.setBorder(Rectangle.NO_BORDER);
                saldoRestanteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoRestanteCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                if (i % 2 != 0) {
                    saldoRestanteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoRestanteCell);
            }

            // The data table is added once, after all rows exist, and iText splits it across pages
            // as needed. The column headings are in a separate table, so they appear only above
            // the first part.
            doc.add(dadosRelatorio);

            // The summary is a three-column table (description, kilograms, sacks) at 40% of the
            // page width, aligned right, with 30 points of space above it.
            float[] cwidthsResumo = {.6f, .2f, .2f};
            PdfPTable tabelaResumo = new PdfPTable(cwidthsResumo);
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30); 
            

            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo", font12));
            
            // Spanning all three columns makes the "Resumo" title fill the whole first row.
            cabecalhoResumo.setColspan(3);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);

           
            PdfPCell especResumo = new PdfPCell(new Paragraph("Descrição", font12));
            tabelaResumo.addCell(especResumo);
            PdfPCell KgResumo = new PdfPCell(new Paragraph("Total (kg)", font12));
            KgResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(KgResumo);
            PdfPCell scResumo = new PdfPCell(new Paragraph("Total (sc)", font12));
            scResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(scResumo);

            
            PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Contratos Receber", font12));
            tabelaResumo.addCell(especTotalParcial);
            String totalEntParcial = df.format(totalRecepcao);
            PdfPCell totalReceberCell = new PdfPCell(new Paragraph(totalEntParcial, font12));
            totalReceberCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalReceberCell);
            // Kilograms are converted to 60 kg sacks, so 90000 kg becomes 1500 sacks. The
            // two-decimal text is then passed to FormataValores.formataValorInteiroOuQuebrado
            // before it is shown.
            double entParSc = totalRecepcao / 60.00;
            String totalReceberSC = FormataValores.formataValorInteiroOuQuebrado(df2.format((entParSc)));
            PdfPCell totalReceberCellSC = new PdfPCell(new Paragraph(totalReceberSC, font12));
            totalReceberCellSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalReceberCellSC);
            
            PdfPCell RestanteReceber = new PdfPCell(new Paragraph("Saldo a Receber", font12));
            tabelaResumo.addCell(RestanteReceber);
            
            String saldoRestanteReceberKG = df.format(saldoRestanteReceber);
            PdfPCell saldoReceberKFCell = new PdfPCell(new Paragraph(saldoRestanteReceberKG, font12));
            saldoReceberKFCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoReceberKFCell);
            
            // The outstanding receive balance in sacks uses the same division by 60, so a negative
            // kilogram balance gives a negative sack count.
            double restanteReceberSC = saldoRestanteReceber/60.00;
            String totalRestReceberSc = FormataValores.formataValorInteiroOuQuebrado(df2.format((restanteReceberSC)));
            PdfPCell totalRestReceberSCCell = new PdfPCell(new Paragraph(totalRestReceberSc, font12));
            totalRestReceberSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalRestReceberSCCell);
            
          
            
            PdfPCell precoMediaSacaReceberCell = new PdfPCell(new Paragraph("Preço Medio SC a Receber: ", font12));
            precoMediaSacaReceberCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(precoMediaSacaReceberCell);
           
            // Sem contratos a receber o preço médio fica zero
            String preçoMedioScFormatado = df2.format(totalRecepcao != 0 ? (precoTotalReceber / (totalRecepcao / 60.0)) : 0.0);
            // The average is weighted by quantity: total value divided by total sacks. For
            // example, 60000 kg at 100 plus 120000 kg at 130 is 100000 plus 260000 = 360000 over
            // 3000 sacks, which gives R$ 120.00.
            PdfPCell precoMediaSacaReceber = new PdfPCell(new Paragraph("R$ " +preçoMedioScFormatado, font12));
            precoMediaSacaReceber.setHorizontalAlignment(Element.ALIGN_CENTER);
            precoMediaSacaReceber.setBackgroundColor(BaseColor.LIGHT_GRAY);
            // A colspan of 2 lets the label plus this value fill the row's three columns, so the
            // next row starts cleanly.
            precoMediaSacaReceber.setColspan(2);
            tabelaResumo.addCell(precoMediaSacaReceber);
        
            //Expedir
            
            String totalExpedir  = df.format(totalExpedicao); 
            
            PdfPCell especTotalDescEntrada = new PdfPCell(new Paragraph("Total Contratos Expedir", font12));
            tabelaResumo.addCell(especTotalDescEntrada);
            PdfPCell totalExpedirKG  = new PdfPCell(new Paragraph(totalExpedir, font12));
            totalExpedirKG.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalExpedirKG);
            // totalExpedicao is a double, so dividing by the integer literal 60 is still
            // floating-point division and gives the same result as dividing by 60.00 on the
            // receive side.
            double totalExpedirSC = totalExpedicao / 60;
            String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format((totalExpedirSC)));
            PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12));
            totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodoSc);
            
            PdfPCell RestanteExpedir = new PdfPCell(new Paragraph("Saldo a Expedir", font12));
            tabelaResumo.addCell(RestanteExpedir);
            
            String saldoRestanteExpedirKG = df.format(saldoRestanteExpedir);
            PdfPCell saldoExpKGFCell = new PdfPCell(new Paragraph(saldoRestanteExpedirKG, font12));
            saldoExpKGFCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoExpKGFCell);
            
            // The outstanding ship balance is converted to sacks and formatted the same way as the
            // receive balance.
            double restanteExpedirSC = saldoRestanteExpedir / 60.00;
            String totalRestExpedirSc = FormataValores.formataValorInteiroOuQuebrado(df2.format((restanteExpedirSC)));
            PdfPCell totalRestExpCell = new PdfPCell(new Paragraph(totalRestExpedirSc, font12));
            totalRestExpCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalRestExpCell);
            
            
            PdfPCell precoMediaSacaExpedirCell = new PdfPCell(new Paragraph("Preço Medio SC a Expedir: ", font12));
            precoMediaSacaExpedirCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(precoMediaSacaExpedirCell);
           
            // Sem contratos a expedir o preço médio fica zero
            String preçoMedioExpedirScFormatado = df2.format(totalExpedicao != 0 ? (precoTotalExpedir / (totalExpedicao / 60.0)) : 0.0);
            // The ship average uses the same weighted formula, with precoTotalExpedir over
            // totalExpedicao in sacks.
            PdfPCell precoMediaSacaExpedir = new PdfPCell(new Paragraph("R$ " +preçoMedioExpedirScFormatado, font12));
            precoMediaSacaExpedir.setHorizontalAlignment(Element.ALIGN_CENTER);
            precoMediaSacaExpedir.setBackgroundColor(BaseColor.LIGHT_GRAY);
            precoMediaSacaExpedir.setColspan(2);
            tabelaResumo.addCell(precoMediaSacaExpedir);
            

            doc.add(tabelaResumo);
         
            
            

            // Closing the document finishes the PDF and writes it to the file. It must happen
            // before the viewer opens the file, or the file would be incomplete.
            doc.close();

            // Abrindo o PDF
            Desktop.getDesktop().open(new File(relatorioContratosGraos));
        } catch (Exception ex) {
            // Every exception, whether from writing the file, the lookups or Desktop, is caught
            // and shown in a dialog with no parent window; nothing is rethrown, so the caller
            // cannot tell that the report failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
    }
   

    /*
     * Builds PDF documents with iText: a receipt for a balance transfer, and a copy of an existing
     * ticket stamped with a cancellation image. geraComprovanteTransferenciaSaldo reads the company
     * record through DAOEmpresa and both partners through DAOParceiro. It lays the receipt out as a
     * stack of full-width tables, adds them twice so the page carries two identical copies split by a
     * dashed line, then opens the file in the desktop's default viewer. That method catches its errors
     * and shows them in a dialog, while ticketCancelado passes I/O and document errors to its caller.
     * The two static formatters are shared state that the receipt uses for kilograms and sacks.
     */
    /**
     * Has only static members, so it is used without creating an instance.
     */


    /**
     * Writes the receipt for t to a fixed file name in the working directory, replacing any
     * earlier receipt, and then opens it. t must carry the partner keys, product key, date,
     * amount, contract number and note that the layout reads.
     */
    public static void geraComprovanteTransferenciaSaldo(TransferenciaSaldo t) {

        // A4 page with 15-point left, right and top margins and a 20-point bottom margin.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        String comprovanteTransferencia = "comprovante_transferencia.pdf";

        try {
            // The writer has to be attached before open(), or nothing reaches the output stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteTransferencia));
            doc.open();

            /* -- //Inicio da Primeira Linha da tabela// -- */
            Empresa e = new Empresa();
            // The header's company data comes from the DAO and replaces the empty Empresa created
            // just above.
            e = DAOEmpresa.pegaDadosEmpresa();                   

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8,Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
                              
            // Relative column widths give the logo 20%, the company details 60% and the transfer
            // number 20% of the page width.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
            tabela1.setWidthPercentage(100);         
               
            Image img = Image.getInstance(e.getLogo());
            // Passing true scales the image to fit its cell, and the fixed 25-point height then
            // bounds how large the logo appears.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);            
              
            String cpfCnpf = "";
            // Type 0 gets the CPF label and any other value gets the CNPJ label.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }
                       
            // Turns the company's stored state value into the UF abbreviation shown on the
            // Cidade/UF line.
            String UF = Estado.retornaSiglaUF(e.getEstado()) ;
            // Every label is padded with dots to the same length, and monospaced Courier keeps the
            // colons lined up.
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n" + cpfCnpf +
                    e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\nEndereço.....: " + e.getEndereco()
                    + "\nTelefone.....: " + e.getTelefone() + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: "
                    + e.getMunicipio() + "/" + UF , font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);
           
            PdfPCell numTransf = new PdfPCell(new Paragraph(" TRANSFERÊNCIA Nº: " + t.getIdTransferencia(), font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);
           
            // This table and the ones after it are kept in variables because the second copy adds
            // them again.
            doc.add(tabela1);
            /* -- //Fim da Primeira Linha da tabela// -- */
      
            /* -- //Inicio da Segunda Linha da tabela// -- */
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);            
           
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TRANSFERÊNCIA DE SALDO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // With only a bottom border, the cell draws a rule under the title.
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25);
            titulo.addCell(tituloCell);           
            doc.add(titulo);
          
            /* -- //Fim da Segunda Linha da tabela// -- */
            
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
          
            Parceiro sacado = new Parceiro();
            // Sacado and cedente are looked up by the transfer's foreign keys, and the same
            // objects supply the signature names further down.
            sacado = DAOParceiro.listaParceiroId(t.getFkSacado());
           
            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: " + sacado.getNome(), font8Normal));
            nomeSacadoCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(nomeSacadoCell);
           
            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + sacado.getCpfCnpj(), font8Normal));
            cpfCnpjCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(cpfCnpjCell);           
            doc.add(linha1);
           
            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100);
          
            Parceiro cedente = new Parceiro();
            cedente = DAOParceiro.listaParceiroId(t.getFkCedente());
            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: " + cedente.getNome(), font8Normal));
            nomeCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(nomeCedente);
          
            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: " + cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(cpfCpnjCedente);         
            doc.add(linha2);
          
            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100);         
          
            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados da Transferência", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);           
            doc.add(linha3);
          
            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100);       
            String dataTransf = Data.converteDateParaString(t.getData());
           
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Sacado e Cedente, em comum acordo acertaram a transferência de saldo conforme dados abaixo: ",font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descDeclaracaoCell.setFixedHeight(15);
            linha4.addCell(descDeclaracaoCell);           
          
            doc.add(linha4);
          
            PdfPTable linha5 = new PdfPTable(1);
            linha5.setWidthPercentage(100);  
            // The material description is looked up from the transfer's product key through
            // TicketsDePesagem.
            String nomeMaterial = TicketsDePesagem.defineDescMaterial(t.getFkProduto());
          
            PdfPCell produtoCell = new PdfPCell(new Paragraph("Material: " + nomeMaterial,font8));
            produtoCell.setBorder(Rectangle.NO_BORDER);
            linha5.addCell(produtoCell);
            doc.add(linha5);
          
            PdfPTable linha6 = new PdfPTable(2);
            linha6.setWidthPercentage(100);
          
            String quantidadeKg = df.format(t.getSaldoTransferido());       
            PdfPCell qntTransfKgCell = new PdfPCell(new Paragraph("Quantidade Transferida (KG): " + quantidadeKg,font8));
            qntTransfKgCell.setBorder(Rectangle.NO_BORDER);
            linha6.addCell(qntTransfKgCell);
          
            // Sacas de 60 kg
            double qntsc = t.getSaldoTransferido() / 60.0;
            String quantidadeSc = df2.format(qntsc);
            PdfPCell qntTransfScCell = new PdfPCell(new Paragraph("Quantidade Transferida (SC): " + quantidadeSc, font8));
            qntTransfScCell.setBorder(Rectangle.NO_BORDER);
            linha6.addCell(qntTransfScCell);           
            doc.add(linha6);
          
            PdfPTable linha7 = new PdfPTable(1);
            linha7.setWidthPercentage(100);
          
            PdfPCell numContratoCell = new PdfPCell(new Paragraph("Número Contrato: " + t.getNumeroContrato(),font8));
            numContratoCell.setBorder(Rectangle.NO_BORDER);
            linha7.addCell(numContratoCell);
            doc.add(linha7);
          
            PdfPTable linha8 = new PdfPTable(1);
            linha8.setWidthPercentage(100);
          
            PdfPCell obsTransfCell = new PdfPCell(new Paragraph("Observação: " + t.getObservacao(),font8));
            obsTransfCell.setBorder(Rectangle.NO_BORDER);
            linha8.addCell(obsTransfCell);
            doc.add(linha8);
          
            PdfPTable linha9 = new PdfPTable(1);
            linha9.setWidthPercentage(100);
          
            PdfPCell declaracaoObrigacoesCell = new PdfPCell(new Paragraph("   O Cedente está ciente de suas obrigações e responsabilidades quanto as taxas de expedição, armazenagem e quebra técnica, assim como o prazo para retirada ou venda do produto transferido.",font8Normal));
            declaracaoObrigacoesCell.setBorder(Rectangle.BOTTOM);
            declaracaoObrigacoesCell.setFixedHeight(35); //Define a altura
            declaracaoObrigacoesCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha9.addCell(declaracaoObrigacoesCell);
          
            doc.add(linha9);
           
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
                     
            // The leading newline and dashed line leave room for a handwritten signature, with the
            // partner's name below it.
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nSacado: " + sacado.getNome(),font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            assinaturaSacadoCell.setFixedHeight(40);
            linha10.addCell(assinaturaSacadoCell);
           
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nCedente: " + cedente.getNome(),font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);
            doc.add(linha10);
           
            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
           
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema-armazem.example",font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);
           
            // This is the time the PDF is generated, not the transfer date printed above.
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora,font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);
           
            // Needs a logged-in user on the Principal singleton. If usuario is null, the exception
            // lands in the catch below and no receipt opens.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario,font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);
            doc.add(linha11);
          
            // Dashed separator between the first and second copy.
            Paragraph p2 = new Paragraph("--------------------------------------------------------------------------------------------------------------------------------------------- \n");
            doc.add(p2);
          
            // Segunda via do comprovante
            doc.add(tabela1);
            doc.add(titulo);
            doc.add(linha1);
            doc.add(linha2);
            doc.add(linha3);
            doc.add(linha4);
            doc.add(linha5);
            doc.add(linha6);
            doc.add(linha7);
            doc.add(linha8);
            doc.add(linha9);
            doc.add(linha10);
            doc.add(linha11);
            // Closing finishes writing the file, and it has to happen before the file is handed to
            // the viewer.
            doc.close();

            // Opens the file in the system's default PDF application. On a headless or unsupported
            // desktop this throws, and the catch reports it.
            Desktop.getDesktop().open(new File(comprovanteTransferencia));

        } catch (Exception ex) {
            // Every failure, from the DAOs, the logo, file writing or the viewer, is shown in a
            // dialog and not rethrown, so callers can't tell whether the receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);
        }

    }
    
    /**
     * Copies src to dest and overlays the image twice on page 1 only, leaving any other pages
     * unchanged.
     */
    public static void ticketCancelado(String src, String dest) throws IOException, DocumentException{
       
        PdfReader reader = new PdfReader(src);
        reader.getNumberOfPages();
        // The stamper copies the reader's pages to dest, and anything drawn through it is layered
        // onto those pages.
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(dest));
       
        // image watermark
        Image img = Image.getInstance("cancelado.jpg");
        float w = img.getScaledWidth();
        float h = img.getScaledHeight();
        // properties
        PdfGState gs1 = new PdfGState();
        // 50% fill opacity lets the ticket's text show through the stamp.
        gs1.setFillOpacity(0.5f);
        PdfContentByte over;
        Rectangle pagesize;
        float x, y;
        pagesize = reader.getPageSizeWithRotation(1);
        // x is the page's horizontal centre, taken from the size with rotation applied so rotated
        // pages centre correctly.
        x = (pagesize.getLeft() + pagesize.getRight()) / 2;
        y = (pagesize.getTop() + pagesize.getBottom()) / 2;
        // Over-content is drawn above the page's existing content, and only page 1 is stamped.
        over = stamper.getOverContent(1);
        // saveState and restoreState limit the transparency setting to the two stamps.
        over.saveState();
        // set transparency
        over.setGState(gs1);
        // The matrix (w,0,0,h) draws the image at its scaled size with no rotation, and x-w/2
        // centres it. The fixed y values of 155 and 560 points from the page bottom ignore page
        // height, so on an 842-point A4 page the two lower edges fall in the lower and upper
        // halves.
        over.addImage(img, w, 0, 0, h, (x-w/2), 155);
        over.addImage(img, w, 0, 0, h, (x-w/2), 560);
        // restore state
        over.restoreState();
        // Closing the stamper writes dest, and the reader is closed only afterwards, once its
        // pages have been copied.
        stamper.close();
        reader.close();
    }

    /*
     * Builds a detailed storage-fee PDF report and opens it with the desktop's default viewer, with
     * fees charged per fortnight on a partner's and product's stock balance. The general settings
     * supply the per-sack rate and the grace rule. The period is walked one fortnight at a time: each
     * step queries CalculaTaxaArmazenagem.calculaSaldoPeriodo twice, writes a period banner, a header
     * row and a value row, and adds the fortnight fee to a running total. A summary table with that
     * total closes the report. Errors are reported through Swing dialogs rather than thrown to the
     * caller.
     */



       /**
        * Both dates must be in dd/MM/yyyy form, or parsing throws and the catch block shows the
        * error dialog. idParceiro and idProduto select the balance that is charged. The name,
        * material and date strings are only printed in the header.
        */
       public static void geraRelatorioTaxaArmazenagem(List<Ticket> lista, String dataInicial, String dataFinal, String nomeCliente, String descMaterial, int idParceiro, int idProduto) {

        //Configuração inicial para o documento PDF
        Document doc = new Document(PageSize.A4, 15f, 15f, 15f, 20f);

        // Relative file name, so the PDF is written to the process working directory and
        // overwritten on every run.
        String relatorioTaxaArmazenagem = "relatorio_taxa_armazenagem.pdf";

        try {
            // The writer is bound to the document before open(), as iText requires.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTaxaArmazenagem));

            doc.open();

            // Page header and footer drawing is delegated to HeaderFooterPageEvent, which is
            // registered on the writer.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            //Fontes padrão
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //1) Cabeçalho da página
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});

            // The page header table comes from montaCabecalhoRelatorio and replaces the table
            // created on the line before.
            cabecalho = montaCabecalhoRelatorio();

            doc.add(cabecalho);

            //2) Titulo da Página
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("TAXA DE ARMAZENAGEM DETALHADA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);

            doc.add(titulo);

            // 3) Primeira linha de informações da tabela (Período e material)
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));

            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);

            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));

            defTipoPesagem.setBorder(0);
            tituloLinha1.addCell(defTipoPesagem);

            doc.add(tituloLinha1);

            // 4) Segunda linha de informações da tabela (Cliente)
            PdfPTable tituloLinha2 = new PdfPTable(1);
            tituloLinha2.setWidthPercentage(100f);

            PdfPCell Defcliente = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));

            // Integer 2 is iText's bottom-border flag, so only a line under the client name is
            // drawn.
            Defcliente.setBorder(2); // Borda inferior
            Defcliente.setFixedHeight(25f); // Altura da célula

            tituloLinha2.addCell(Defcliente);

            doc.add(tituloLinha2);

            // An empty 5-point table whose top border (flag 1) acts as a horizontal separator
            // before the fortnight blocks.
            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100f);

            PdfPCell linha = new PdfPCell(new Paragraph(""));

            linha.setFixedHeight(5f);
            // Flag 1 keeps only the top border, which draws the separator line.
            linha.setBorder(1);
            linhaDivisoria.addCell(linha);

            doc.add(linhaDivisoria);

            // Running total of all fortnight fees, shown in the summary table after the loop.
            double valorTotalArmazenagem = 0;
            //Buscar o valor cobrado na taxa de armazenagem (R$/SC)
            ConfiguracoesGerais config = new ConfiguracoesGerais();

            // The settings object supplies both the per-sack fortnightly rate and the grace flag
            // that the loop reads on every iteration.
            config = DAOConfiguracoesGerais.buscaConfigGeral(); //utilizado para saber a taxa e a carência da armazenagem

            // Rate in R$ per 60 kg sack per fortnight. It is formatted once here because it is the
            // same for every row.
            double valorArmazenagemQuinzena = config.getValorTaxaDeArmazenagemQuinzenal();  //valor cobrado por saca em cada quinzena
            String valorArmazenagemFormat = df2.format(valorArmazenagemQuinzena);

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            LocalDate dataInicio = LocalDate.parse(dataInicial, formatter);
            LocalDate dataTermino = LocalDate.parse(dataFinal, formatter);

            // ta is reused as a cursor across fortnights: dataInicial is advanced at the end of
            // each iteration, and the other fields are overwritten each time.
            TaxaArmazenagem ta = new TaxaArmazenagem();
            ta.setDataInicial(dataInicio);

            // A do-while writes at least one fortnight even when the start date is after the end
            // date. Example: 10/03/2024 to 20/04/2024 gives the fortnights 10–15/03, 16–31/03,
            // 01–15/04 and 16–30/04. The next start, 01/05, is after 20/04, so the loop stops. The
            // last fortnight runs to month end even past dataFinal.
            do{   //LAÇO PARA CALCULAR A ARMAZENAGEM POR QUINZENA E O TOTAL DE ARMAZENAGEM NO PERIODO

                //Definir se o período termina no dia 15 ou no último dia do mês
                if (ta.getDataInicial().getDayOfMonth() <= 15) {
                    
                    String mes = "";
                    if(ta.getDataInicial().getMonthValue() < 10){
                        mes = "0"+ ta.getDataInicial().getMonthValue();
                    }else{
                        mes = ta.getDataInicial().getMonthValue()+"";
                    }

                    // Starts on or before the 15th end on the 15th of the same month. Because the
                    // month is padded to two digits, the string parses with the dd/MM/yyyy
                    // formatter.
                    String dataFinalQuinzenaString = "15/" + mes + "/" + ta.getDataInicial().getYear();

                    ta.setDataFinal(LocalDate.parse(dataFinalQuinzenaString, formatter));
                } else {
                    String mes = "";
                    if(ta.getDataInicial().getMonthValue() < 10){
                        mes = "0"+ ta.getDataInicial().getMonthValue();
                    }else{
                        mes = ta.getDataInicial().getMonthValue()+"";
                    }

                    // Starts after the 15th end on the last day of the same month, for example
                    // 16/02/2024 to 29/02/2024.
                    ta.setDataFinal(ta.getDataInicial().with(TemporalAdjusters.lastDayOfMonth()));

                }


                //Saldo acumulado desde a data inicial informada até o final da quinzena
                ta.setTotalLiquido(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, ta.getDataFinal(), idParceiro, idProduto));

                //Calcular o saldo sobre o qual incide a taxa (verificar regra da carência)

                if(config.getCarenciaCobrancaArmazenagem() == 0){       //Sem carência: considera o saldo até o dia anterior ao início da quinzena
                    // Without grace, the charged balance runs from the report start to the day
                    // before this fortnight begins, so stock entering during the fortnight is
                    // charged only from the next one. The balance above, by contrast, runs to the
                    // fortnight end.
                    ta.setValorCalcular(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, ta.getDataInicial().plusDays(-1), idParceiro, idProduto));

                } else if(config.getCarenciaCobrancaArmazenagem() == 1){ // Carência: considera o saldo até o final do mês anterior

                        // With grace, the cutoff is the end of the previous month. Example: a
                        // fortnight starting 16/03/2024 goes to 16/02/2024, then to 29/02/2024 on
                        // the next line. Both fortnights of a month therefore use the same cutoff.
                        LocalDate finalMesAnterior = ta.getDataInicial().plusMonths(-1);

                        finalMesAnterior = finalMesAnterior.with(TemporalAdjusters.lastDayOfMonth());

                        // The balance always starts from the report's own start date, so movements
                        // before dataInicial are not counted.
                        ta.setValorCalcular(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, finalMesAnterior, idParceiro, idProduto));

                } else {
                    // Any grace value other than 0 or 1 stops the report.
                    JOptionPane.showMessageDialog(null, "Erro ao buscar as configurações gerais da carência da taxa de armazenagem!\nVerifique as configurações gerais do sistema!");

                    // The partly written document is closed before returning, and the viewer is
                    // never opened for it.
                    doc.close();
                    return;
                    
                }

                //Linha com o período da quinzena

                PdfPTable periodoQuinzenaTable = new PdfPTable(1);
                periodoQuinzenaTable.setWidthPercentage(100f);

                // The month is zero-padded for the banner. The start and end of a fortnight always
                // share a month, so the end date reuses it.
                String mesQuinzena = "";
                if (ta.getDataInicial().getMonthValue() < 10) {
                    mesQuinzena = "0" + ta.getDataInicial().getMonthValue();
                } else {
                    mesQuinzena = ta.getDataInicial().getMonthValue() + "";
                }

                String diaInicioQuinzena = "";
                if (ta.getDataInicial().getDayOfMonth() < 10) {
                    diaInicioQuinzena = "0" + ta.getDataInicial().getDayOfMonth();
                } else {
                    diaInicioQuinzena = ta.getDataInicial().getDayOfMonth() + "";
                }

                String inicioQuinzena = diaInicioQuinzena + "/" + mesQuinzena + "/" + ta.getDataInicial().getYear();
                // Unlike the start day, the end day is not zero-padded.
                String finalQuinzena = ta.getDataFinal().getDayOfMonth() + "/" + mesQuinzena + "/" + ta.getDataFinal().getYear();

                PdfPCell pediodoQuinzena = new PdfPCell(new Paragraph("Período: " + inicioQuinzena + " à " + finalQuinzena, font8));

                // Opções de personalização
                pediodoQuinzena.setBackgroundColor(BaseColor.LIGHT_GRAY); // Cor de fundo
                pediodoQuinzena.setBorder(Rectangle.NO_BORDER); // Sem borda

                periodoQuinzenaTable.addCell(pediodoQuinzena);

                doc.add(periodoQuinzenaTable);

                //Descrição do cabeçalho da taxa de armazenagem
                PdfPTable linhaDefinicao = new PdfPTable(4);
                linhaDefinicao.setWidthPercentage(100f);

                //Forma de calcular a tabela
                PdfPCell descSaldoPeriodo = new PdfPCell(new Paragraph("Saldo Final Período (KG)", font8));

                descSaldoPeriodo.setBorder(0);
                descSaldoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descSaldoPeriodo);

                PdfPCell descSaldoPeriodoCalcular = new PdfPCell(new Paragraph("Saldo a Calcular (KG)", font8));

                descSaldoPeriodoCalcular.setBorder(0);
                descSaldoPeriodoCalcular.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descSaldoPeriodoCalcular);

                PdfPCell descValorTaxaQuinzena = new PdfPCell(new Paragraph("Taxa (R$/SC)", font8));

                descValorTaxaQuinzena.setBorder(0);
                descValorTaxaQuinzena.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descValorTaxaQuinzena);

                PdfPCell descValorCobrançaTaxa = new PdfPCell(new Paragraph("Valor Total Quinzena (R$)", font8));

                descValorCobrançaTaxa.setBorder(0);
                descValorCobrançaTaxa.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descValorCobrançaTaxa);

                doc.add(linhaDefinicao);

                //Tabela com os registros

                PdfPTable linhaValores = new PdfPTable(4);
                linhaValores.setWidthPercentage(100f);

                String saldoPeriodoFormatado = df.format(ta.getTotalLiquido());
                PdfPCell SaldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoFormatado, font8Normal));

                SaldoPeriodoCell.setBorder(0);
                SaldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(SaldoPeriodoCell);

                String valorCalcularFormatado = df.format(ta.getValorCalcular());
                PdfPCell SaldoCalcularCell = new PdfPCell(new Paragraph
                        (valorCalcularFormatado, font8Normal));

                SaldoCalcularCell.setBorder(0);
                SaldoCalcularCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(SaldoCalcularCell);


                // "0" is prefixed below 1 because df2 omits the integer zero there. For
                // example, 0.50 formats as ",50" and is shown as "0,50".
                PdfPCell ValorTaxaArmazenagemCell = new PdfPCell(new Paragraph((valorArmazenagemQuinzena < 1 ? "0" : "") + valorArmazenagemFormat, font8Normal));

                ValorTaxaArmazenagemCell.setBorder(0);
                ValorTaxaArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(ValorTaxaArmazenagemCell);
                
                
                //Saldo em KG convertido em sacas de 60 kg vezes a taxa por saca
                double valorArmazenagemQuinena = (ta.getValorCalcular()/60 *
                        config.getValorTaxaDeArmazenagemQuinzenal());
                
                // The fee converts kilograms to 60 kg sacks and multiplies by the rate. Example:
                // 12,000 kg / 60 = 200 sacks; at 0.50 per sack the fortnight costs 100.00. The
                // unformatted double is added to the total, so rounding happens only when
                // displayed.
                valorTotalArmazenagem += valorArmazenagemQuinena;
                
                String valorArmazenagemFormatado = "";
                
                // Zero is written out explicitly because df2 would otherwise render it without the
                // integer digit.
                if(valorArmazenagemQuinena == 0){
                    valorArmazenagemFormatado = "0,00";
                }else{
                    valorArmazenagemFormatado = df2.format(valorArmazenagemQuinena);
                }
                
                PdfPCell ValorCobradoArmazenagemCell = new PdfPCell(new Paragraph
                            (valorArmazenagemFormatado, font8Normal));
                
                ValorCobradoArmazenagemCell.setBorder(0);
                ValorCobradoArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(ValorCobradoArmazenagemCell);
                doc.add(linhaValores);

                // The next fortnight starts the day after this one ends, for example 15/03 to
                // 16/03 or 31/03 to 01/04. The loop ends once that start passes dataTermino.
                ta.setDataInicial(ta.getDataFinal().plusDays(1));
                
            }while(!ta.getDataInicial().isAfter(dataTermino));


            // Cria a tabela para o resumo
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.7f, 0.3f});
            // The summary table takes 40% of the page width and is right-aligned, with a 70/30
            // split between label and value.
            tabelaResumo.setWidthPercentage(40f);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);

            // Cabeçalho do resumo
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font8));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);


            //Formatando o total de armazenagem do período para finalizar o resumo
            String totalArmazenagem = df2.format(valorTotalArmazenagem);

            // Linha com o total de armazenagem
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph("Valor Total Armazenagem (R$)", font8Normal));
            totalLiquidoPeriodo.setBorder(Rectangle.BOTTOM); // Apenas borda inferior
            tabelaResumo.addCell(totalLiquidoPeriodo);

            // The total is formatted with df2, so a total below 1 prints without the leading zero.
            PdfPCell totalLiquidoCell = new PdfPCell(new Paragraph("R$ " + totalArmazenagem, font8));
            totalLiquidoCell.setBorder(Rectangle.BOTTOM); // Apenas borda inferior
            tabelaResumo.addCell(totalLiquidoCell);

            // Adiciona a tabela ao documento
            doc.add(tabelaResumo);
            // The document must be closed before the viewer opens it, so the file is complete on
            // disk.
            doc.close();

            // Requires a desktop environment. Where the desktop API is unavailable, the exception
            // falls through to the catch dialog after the PDF has already been written.
            Desktop.getDesktop().open(new File(relatorioTaxaArmazenagem));

        } catch (Exception ex) {
            // Every failure, including date parsing, file writing, iText errors and the desktop
            // launch, ends here. It is shown as a dialog and is not rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
    }


    /*
     * Builds a billing-forecast report as an A4 PDF file and then opens it in the system's default
     * viewer. The single static method gets the period, client, material and the already computed
     * totals for the reception, dispatch and storage fees and for technical loss, and only formats and
     * lays them out. The per-unit rates printed beside those totals are read from the general settings
     * through DAOConfiguracoesGerais. Content goes into the document top to bottom as a series of
     * full-width tables: header, title, period, client and material, a fee section, then a
     * technical-loss section. Two shared static formatters decide how every number is printed.
     */
    /**
     * Has only static members, so callers use it without creating an instance.
     */


    /**
     * Calculates nothing itself: the four doubles are totals the caller has already worked out,
     * while the unit rates shown next to them come from the settings. Any failure, from file
     * writing through the settings lookup to opening the viewer, ends in an error dialog and not
     * in an exception.
     */
    public static void geraRelatorioPrevisaoFaturamento(String dataInicial, String dataFinal, String nomeCliente, String descMaterial, double taxaRecepcao, double taxaExpedicao, double taxaArmazenagem, double quebraTecnica) {

        //1 - Definir o tamanho da folha
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        // This relative name resolves against the working directory, and FileOutputStream
        // truncates any earlier report with the same name on each run.
        String relatorioPrevisaoFaturamento = "relatorio_previsao_faturamento.pdf";

        try {
            //2 - Gerar o arquivo fisico (no HD) e disponibilizar o documento para gravação
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioPrevisaoFaturamento));

            //3 - Abrir o arquivo para escrita
            doc.open();

            // The event object is attached to the writer so that it gets page events for the pages
            // written from here on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            //4 - Estilo (fontes, tamanho, cores)
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // Bold 8 is used for column headings, plain 8 for table values, bold 12 for section
            // titles and plain 12 for the header lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            //CABEÇALHO DO RELATÓRIO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The table added to the document is the one montaCabecalhoRelatorio returns.
            cabecalho = montaCabecalhoRelatorio();

            /*montando o cabeçalho*/
            //Adicionando a tabela de cabeçalho no documento
            doc.add(cabecalho);
            
            //TITULO DO RELATÓRIO
            PdfPTable titulo = new PdfPTable(1);
            // At 100 percent a table fills the width inside the margins: 595 points of A4 minus 15
            // on each side gives 565.
            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("PREVISÃO DE FATURAMENTO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //TITULO DO RELATÓRIO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100f);
            // The dates are put into the text exactly as received, with no parsing, and a null
            // argument prints as the word null.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            doc.add(tituloLinha1);
            
            //TITULO DO RELATÓRIO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            // Only the bottom edge is drawn, which puts a rule under the client and material row.
            cliente.setBorder(Rectangle.BOTTOM);
            // The row is at least 25 points tall, because a row takes the height of its tallest
            // cell.
            cliente.setFixedHeight(25);         
            tituloLinha2.addCell(cliente);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);
            
            //TITULO CAMPO TAXAS
            PdfPTable tituloTaxasTable = new PdfPTable(1);
            tituloTaxasTable.setWidthPercentage(100f);
            PdfPCell taxasCell = new PdfPCell(new Paragraph("Taxas", font12));
            taxasCell.setBorder(0);
            // The grey band with centred text marks the start of the fee section; the
            // technical-loss section below repeats the same style.
            taxasCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            taxasCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            taxasCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloTaxasTable.addCell(taxasCell);
            doc.add(tituloTaxasTable);

            //VALORES DEVIDOS NAS TAXAS
            PdfPTable valoresDevidosTaxas = new PdfPTable(3);
            // The three columns get equal widths and cells fill left to right, so every three
            // addCell calls make one row; cells must be added in description, unit rate, charged
            // value order, and a row left incomplete is not drawn.
            valoresDevidosTaxas.setWidthPercentage(100f);
            
            
            //ADICIONANDO A PRIMEIRA LINHA DA TABELA
            PdfPCell descTaxas = new PdfPCell(new Paragraph("Descrição da Taxa", font8));
            descTaxas.setVerticalAlignment(Element.ALIGN_BOTTOM);
            // This cell gives the heading row a height of at least 20 points.
            descTaxas.setFixedHeight(20);
            descTaxas.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxas);
            PdfPCell valorTaxas = new PdfPCell(new Paragraph("Valor unitário da Taxa", font8));
            valorTaxas.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorTaxas.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorTaxas.setBorder(0);
            valoresDevidosTaxas.addCell(valorTaxas);
            PdfPCell valorCobrado = new PdfPCell(new Paragraph("Valor Cobrado", font8));
            valorCobrado.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorCobrado.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorCobrado.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosTaxas.addCell(valorCobrado);

            //ADICIONANDO A SEGUNDA LINHA DA TABELA
            PdfPCell descTaxaRecepcao = new PdfPCell(new Paragraph("Taxa de Recepção", font8Normal));
            descTaxaRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxaRecepcao);
            // Reception has no configured unit rate, so the middle column shows fixed text instead
            // of a number.
            PdfPCell valorCobradoRecepcao = new PdfPCell(new Paragraph("Variável", font8Normal));
            valorCobradoRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoRecepcao);
            
            // For example, a reception total of 1500.5 is printed as R$ 1,500.50, with separators
            // depending on the locale.
            String valorRecepcaoFormatado = df2.format(taxaRecepcao);
            PdfPCell valorDevidoRecepcao = new PdfPCell(new Paragraph("R$ " + valorRecepcaoFormatado, font8Normal));
            valorDevidoRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoRecepcao);

            //ADICIONANDO A TERCEIRA LINHA DA TABELA
            PdfPCell descTaxaExpedicao = new PdfPCell(new Paragraph("Taxa de Expedição", font8Normal));
            descTaxaExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxaExpedicao);
            
            //Buscando as configurações gerais com os valores cadastrados das taxas
            ConfiguracoesGerais config = new ConfiguracoesGerais();
            // The settings are read once here and reused for the storage and technical-loss rates
            // further down, so this lookup has to come before those rows.
            config = DAOConfiguracoesGerais.buscaConfigGeral();
            String valorTaxaExpedicaoFormatado = df2.format(config.getValorTaxaExpedicao());
            
            // The dispatch rate is shown per SC unit, next to the dispatch total passed in by the
            // caller.
            PdfPCell valorCobradoExpedicao = new PdfPCell(new Paragraph("R$ " + valorTaxaExpedicaoFormatado + " / SC", font8Normal));
            valorCobradoExpedicao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoExpedicao);
            
            String valorExpedicaoFormatado = df2.format(taxaExpedicao);
            PdfPCell valorDevidoExpedicao = new PdfPCell(new Paragraph("R$ " + valorExpedicaoFormatado, font8Normal));
            valorDevidoExpedicao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoExpedicao);

            //ADICIONANDO A QUARTA LINHA DA TABELA
            PdfPCell descTaxaArmazenagem = new PdfPCell(new Paragraph("Taxa de Armazenagem", font8Normal));
            descTaxaArmazenagem.setBorder(0);
            // The fixed height keeps the storage row at least 20 points tall.
            descTaxaArmazenagem.setFixedHeight(20);
            valoresDevidosTaxas.addCell(descTaxaArmazenagem);
            
            String valorTaxaArmazenagemFormatado = df2.format(config.getValorTaxaDeArmazenagemQuinzenal());
            // A literal 0 is placed before the formatted rate, so with a comma-decimal locale a
            // rate of 0.25 appears as R$ 0,25 / Quinzena.
            PdfPCell valorCobradoArmazenagem = new PdfPCell(new Paragraph("R$ 0" + valorTaxaArmazenagemFormatado + " / Quinzena", font8Normal));
            valorCobradoArmazenagem.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoArmazenagem.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoArmazenagem);
            
            // The storage total passed in is formatted the same way as the other two fee totals.
            String valorArmazenagemFormatado = df2.format(taxaArmazenagem);
            PdfPCell valorDevidoArmazenagem = new PdfPCell(new Paragraph("R$ " + valorArmazenagemFormatado, font8Normal));
            valorDevidoArmazenagem.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoArmazenagem.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoArmazenagem);

            //ADICIONANDO A TABELA DE VALORES PARA DEVIDO NA TAXAS
            doc.add(valoresDevidosTaxas);


            //TITULO CAMPO QUEBRA TÉCNICA
            PdfPTable tituloQuebraTable = new PdfPTable(1);
            tituloQuebraTable.setWidthPercentage(100f);
            PdfPCell quebraCell = new PdfPCell(new Paragraph("Quebra Técnica", font12));
            quebraCell.setBorder(0);
            quebraCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            quebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            quebraCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloQuebraTable.addCell(quebraCell);
            doc.add(tituloQuebraTable);
            
            //VALORES DEVIDOS NAS QUEBRAS TECNICAS DO PERIODO SELECIONADO
            PdfPTable valoresDevidosQuebra = new PdfPTable(3);
            // Same three-column layout and row-filling rule as the fee table above.
            valoresDevidosQuebra.setWidthPercentage(100f);
            
            //ADICIONANDO A PRIMEIRA LINHA DA TABELA
            PdfPCell descQuebra = new PdfPCell(new Paragraph("Descrição da Taxa", font8));
            descQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            descQuebra.setFixedHeight(20);
            descQuebra.setBorder(0);
            valoresDevidosQuebra.addCell(descQuebra);
            PdfPCell valorQuebra = new PdfPCell(new Paragraph("Taxa Quebra Técnica Mensal", font8));
            valorQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorQuebra.setBorder(0);
            valoresDevidosQuebra.addCell(valorQuebra);
            PdfPCell valorCobradoQuebra = new PdfPCell(new Paragraph("Valor Cobrado", font8));
            valorCobradoQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorCobradoQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorCobradoQuebra.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorCobradoQuebra);

            //ADICIONANDO A SEGUNDA LINHA DA TABELA
            PdfPCell descQuebraTecnica = new PdfPCell(new Paragraph("Quebra Técnica", font8Normal));
            descQuebraTecnica.setBorder(0);
            valoresDevidosQuebra.addCell(descQuebraTecnica);
            
            String valorTaxaQuebraFormatado = df2.format(config.getTaxaQuebraTecnicaMensal());
            // The same leading 0 is placed before a monthly rate below 1, and no currency
            // symbol is added, so 0.25 appears as 0,25 / Mês in a comma-decimal locale.
            PdfPCell valorCobradoQuebraTecnica = new PdfPCell(new Paragraph((config.getTaxaQuebraTecnicaMensal() < 1 ? "0" : "") + valorTaxaQuebraFormatado + " / Mês", font8Normal));
            valorCobradoQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoQuebraTecnica.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorCobradoQuebraTecnica);
            
            
            // Technical loss uses the whole-number formatter and is labelled in kilograms, so
            // 1500.6 is printed as 1,501 KG.
            String valorQuebraformatado = df.format(quebraTecnica);
            PdfPCell valorDevidoQuebraTecnica = new PdfPCell(new Paragraph(valorQuebraformatado + " KG", font8Normal));
            valorDevidoQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoQuebraTecnica.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorDevidoQuebraTecnica);

            //ADICIONANDO A TABELA DE VALORES PARA DEVIDO NA QUEBRA TECNICA PROPORCIONAL
            doc.add(valoresDevidosQuebra);
            
            //5 - Fechar o documento
            doc.close();

            //6 - Visualizar o documento
            Desktop.getDesktop().open(new File(relatorioPrevisaoFaturamento));

        } catch (Exception ex) {
            // Because every exception ends here, the method always returns normally, and the
            // caller learns of a failure only through this dialog.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }

    }


    /*
     * Builds a storage-settlement receipt as an A4 PDF for one AcertoSaldosTaxas, using company,
     * client and harvest records loaded through the DAOs. It fills a sequence of full-width iText
     * tables from top to bottom: header, title, client and period lines, fee summary, differences,
     * discount, totals, declaration, signatures and footer. After a dashed divider, the same table
     * objects are added again to print a second copy in the same document. The file is then closed and
     * opened with the desktop's default viewer, and any failure is reported in a dialog.
     */


    
	/**
	 * Writes comprovante_acerto.pdf into the working directory, replacing any earlier file, then
	 * opens it. The caller gets no result and no exception, because every error ends in the catch
	 * below.
	 */
	public static void geraComprovanteAcertoArmazenagem(AcertoSaldosTaxas acerto) {
    	
    	// The margins are in points: 15 on the left, right and top, and 20 at the bottom.
    	Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
    	  
    	String comprovanteAcerto = "comprovante_acerto.pdf";
    	  
    	try {
    		
			// The writer must be attached before open(), and content added after open() is what
			// gets written to the stream.
			PdfWriter.getInstance(doc, new FileOutputStream(comprovanteAcerto));
			doc.open();
			
			Empresa e = new Empresa();
			// The empty Empresa is replaced at once by the record read from the database, which
			// supplies the logo, identity fields and signature block.
			e = DAOEmpresa.pegaDadosEmpresa();
				
			Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
			Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
			Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
			Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
			    	  
			// Coloca os dados da empresa e o número do acerto
			PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
			// The relative widths 0.2/0.6/0.2 give the logo and the settlement number 20% each,
			// and the company data 60%.
			tabela1.setWidthPercentage(100);
			
			//pega a logo da empresa da tabela empresa
			Image img = Image.getInstance(e.getLogo());
			// The true flag scales the logo to fit the cell, so the fixed 25-point height bounds
			// its size.
			PdfPCell logo = new PdfPCell(img,true);
			logo.setFixedHeight(25);
			logo.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabela1.addCell(logo);
			
			//Monta os dados da empresa
			String cpfCnpf = "";
			/*Define se é CPF ou CNPJ, Sendo 0 para CPF e os demais para CNPJ*/
			if(e.getTipoPessoa() == 0)
				cpfCnpf ="CPF..........: ";
			else
				cpfCnpf ="CNPJ.........: ";
			//converte o código do estado em sigla UF
			String UF = Estado.retornaSiglaUF(e.getEstado());
			
			// The labels are padded with dots to equal length, and font7 is Courier, so the values
			// line up in a column.
			PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
														+  cpfCnpf 		+  e.getCpfCnpj() + "\n"
														+  "Nome Fantasia: " 	+  e.getNomeFantasia() + "\n"
														+  "Endereço.....: " 	+  e.getEndereco() + "\n"
														+  "Telefone.....: " 	+  e.getTelefone() + "\n"
														+  "Email........: " 	+  e.getEmail() + "\n"
														+  "Cidade/UF....: " 	+ e.getMunicipio() + "/" + UF, font7));
			dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
	
			tabela1.addCell(dadosEmpresa);
			
			//dados do acerto
			PdfPCell numTransf = new PdfPCell (new Paragraph(" ACERTO Nº: " + acerto.getIdAcertoSaldosTaxas(), font12));
			numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
			numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
			numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
			tabela1.addCell(numTransf);
			    	  
			// tabela1 and every later table are kept in local variables, because they are added a
			// second time for the copy.
			doc.add(tabela1);
	    	  		  
			// Titulo do relatório
			PdfPTable titulo = new PdfPTable(1);
			titulo.setWidthPercentage(100);
			PdfPCell tituloCell = new PdfPCell(new Paragraph("ACERTO DE ARMAZENAGEM",font12));
	    	tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);	    	
	    	tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	tituloCell.setBorder(Rectangle.BOTTOM);	 
	    	tituloCell.setFixedHeight(25);
			titulo.addCell(tituloCell);
			doc.add(titulo);
			
			//Linha 1 - Nome cliente e CPF/CNPJ
			PdfPTable linha1 = new PdfPTable(2);
			linha1.setWidthPercentage(100);
			
			// Recupera o cliente
			Parceiro cliente = new Parceiro();
			// The client is looked up by the settlement's foreign key; its name and document
			// appear both here and in the signature block.
			cliente = DAOParceiro.listaParceiroId(acerto.getFkCliente());
			
			PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("CLIENTE: " + cliente.getNome(), font8Normal));
			nomeSacadoCell.setBorder(0);
			linha1.addCell(nomeSacadoCell);
			   
			//CPF/CPNJ
			PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + cliente.getCpfCnpj(), font8Normal));
			cpfCnpjCell.setBorder(0);
			linha1.addCell(cpfCnpjCell);
			doc.add(linha1);
			
			//Linha 2 - Período/safra e material
			PdfPTable linha2 = new PdfPTable(2);
			linha2.setWidthPercentage(100);
			
			// Pega dados da safra
			Safra safra = new Safra();
			// Only the harvest description is used, shown in parentheses after the date range.
			safra = DAOSafra.listaSafraId(acerto.getFkSafra());
			
			//Período do acerto e safra
			PdfPCell nomeCedente = new PdfPCell(new Paragraph("Período: " +  Data.converteDateParaString(acerto.getDataInicial()) + " à " + Data.converteDateParaString(acerto.getDataFinal()) + " (" + safra.getDescricao() +")", font8Normal));
			nomeCedente.setBorder(Rectangle.BOTTOM);
			linha2.addCell(nomeCedente);
			    	   
			//Material
			String descMaterial = TicketsDePesagem.defineDescMaterial(acerto.getFkMaterial());
			PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("Material: " + descMaterial, font8Normal));
			cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
			linha2.addCell(cpfCpnjCedente);
			    	
			doc.add(linha2);
			    	  
			// Título dos dados do acerto
			PdfPTable linha3 = new PdfPTable(1);
			linha3.setWidthPercentage(100);
			
			PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados do acerto",font8));
	    	declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);	    	
	    	declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	declaracaoCell.setFixedHeight(20);
	    	declaracaoCell.setBorder(Rectangle.BOTTOM);	
			linha3.addCell(declaracaoCell);
			doc.add(linha3);
			
			// Descrição do acerto
			PdfPTable linha4 = new PdfPTable(1);
			linha4.setWidthPercentage(100);
			
			String dataTransf = Data.converteDateParaString(acerto.getDataAcerto());
			PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Cliente e Armazém fizeram o acerto de armazenagem conforme dados abaixo: ", font8Normal));
			descDeclaracaoCell.setBorder(0);
			descDeclaracaoCell.setFixedHeight(20);
			descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// This second setFixedHeight call overrides the 20 set just above, so the row is 15
			// points high.
			descDeclaracaoCell.setFixedHeight(15);
			linha4.addCell(descDeclaracaoCell);
			doc.add(linha4);
			
			// Linha 5 - Resumo das taxas e quebra técnica
			PdfPTable linha5 = new PdfPTable(4);
			// Cells fill the four columns row by row: the first four added become the header row
			// and the next four become the value row beneath them.
			linha5.setWidthPercentage(100);
			
			PdfPCell taxaRecepcaoCell = new PdfPCell(new Paragraph("TAXA DE RECEPÇÃO", font8));
			taxaRecepcaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaRecepcaoCell);
			   
			PdfPCell taxaExpedicaoCell = new PdfPCell(new Paragraph("TAXA DE EXPEDIÇÃO", font8));
			taxaExpedicaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaExpedicaoCell);
			
			PdfPCell taxaArmazenagemCell = new PdfPCell(new Paragraph("TAXA DE ARMAZENAGEM", font8));
			taxaArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaArmazenagemCell);
			   
			PdfPCell quebraTecnicaCell = new PdfPCell(new Paragraph("QUEBRA TÉCNICA", font8));
			quebraTecnicaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(quebraTecnicaCell);
			   
			// df2 is used here with no zero prefix, unlike the difference and discount values
			// below.
			String valorTaxaRecepcao = df2.format(acerto.getTotalRecepcao());
			PdfPCell valorTaxaRecepcaoCell = new PdfPCell(new Paragraph("R$ " + valorTaxaRecepcao, font8));
			valorTaxaRecepcaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorTaxaRecepcaoCell);
			
			String valorTaxaExpedicao = df2.format(acerto.getTotalExpedicao());
			PdfPCell valorTaxaExpedicaoCell = new PdfPCell(new Paragraph("R$ "+ valorTaxaExpedicao, font8));
			valorTaxaExpedicaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorTaxaExpedicaoCell);
			       	   
			String valorTaxaArmazenagem =  df2.format(acerto.getTotalArmazenagem());
			PdfPCell valorArmazenagemCell = new PdfPCell(new Paragraph("R$ " + valorTaxaArmazenagem, font8));
			valorArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorArmazenagemCell);
						   
			// Technical breakage is a weight, so it uses the whole-number format and a KG suffix
			// instead of R$.
			String totalQuebra = df.format(acerto.getTotalQuebraTecnica());
			PdfPCell valorQuebraCell = new PdfPCell(new Paragraph(totalQuebra + " KG", font8));
			valorQuebraCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorQuebraCell);
			  
			doc.add(linha5);
			
			//Linha 6 - Acerto de diferença / quebra 
			PdfPTable linha6 = new PdfPTable(4);
			linha6.setWidthPercentage(100);
			
			String quantidadeDiferencaKg = "";
			// For values under 1 a leading "0" is added, because the format has no required
			// integer digit.
			if(acerto.getValorDiferencaQuebra() < 1) {
				quantidadeDiferencaKg = "0"+ df.format(acerto.getValorDiferencaQuebra());
			} else {
				quantidadeDiferencaKg = df.format(acerto.getValorDiferencaQuebra());
			}
			
			PdfPCell difSaldoQuebraCell = new PdfPCell(new Paragraph("DIFERENÇA SALDO/QUEBRA", font8));
			difSaldoQuebraCell.setFixedHeight(20);
			difSaldoQuebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(difSaldoQuebraCell);
			
			PdfPCell ValordifSaldoQuebraCellKG = new PdfPCell(new Paragraph("DIFERENÇA (KG): "+quantidadeDiferencaKg, font8));
			ValordifSaldoQuebraCellKG.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValordifSaldoQuebraCellKG);
			
			String valorSacaDiferenca = "";
			// With df2, a value of 0.5 formats as ".50", and the prefix turns it into "0.50"; a
			// value of 0 becomes "0.00".
			if(acerto.getValorSacaAcertoDiferenca() < 1) {
				valorSacaDiferenca = "0"+df2.format(acerto.getValorSacaAcertoDiferenca());
			} else {
				valorSacaDiferenca = df2.format(acerto.getValorSacaAcertoDiferenca());
			}
			
			PdfPCell ValorSCdifSaldoQuebraCell = new PdfPCell(new Paragraph("VALOR SC/60 KG: "+valorSacaDiferenca, font8));
			ValorSCdifSaldoQuebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValorSCdifSaldoQuebraCell);
			
			String valorDiferencaReais = "";
			if(acerto.getTotalDiferencaQuebraReais() < 1) {
				valorDiferencaReais = "0"+df2.format(acerto.getTotalDiferencaQuebraReais());
			} else {
				valorDiferencaReais = df2.format(acerto.getTotalDiferencaQuebraReais());
			}
			
			PdfPCell ValordifSaldoQuebraCellReais = new PdfPCell(new Paragraph("TOTAL DIFERENÇA: R$ "+valorDiferencaReais, font8));
			ValordifSaldoQuebraCellReais.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValordifSaldoQuebraCellReais);
			
			doc.add(linha6);
			
			//Linha 7 - Desconto
			PdfPTable linha7 = new PdfPTable(1);
			linha7.setWidthPercentage(100);
			
			String desconto = "";
			// Same zero-prefix rule as the difference values: a discount of 0 prints as "R$ 0.00".
			if(acerto.getDesconto() < 1) {
				desconto = "0" + df2.format(acerto.getDesconto());
			} else {
				desconto = df2.format(acerto.getDesconto());
			}
			
			PdfPCell numContratoCell = new PdfPCell(new Paragraph("Desconto: R$ " + desconto, font8));
			numContratoCell.setBorder(0);
			linha7.addCell(numContratoCell);
			
			doc.add(linha7);
			
			//Linha 8 - Observação
			PdfPTable linha8 = new PdfPTable(1);
			linha8.setWidthPercentage(100);
			
			// The amount labeled as received is taken from getValorTotalDevido, formatted with two
			// decimals and no zero prefix.
			String valorRecebido = df2.format(acerto.getValorTotalDevido());
			
			// The observation text is placed as it is, so a null value prints as the word "null".
			PdfPCell obsTransfCell = new PdfPCell(new Paragraph("Observação: " + acerto.getObservacao() + "\n\nTOTAL RECEBIDO: R$ "+valorRecebido, font8));
			obsTransfCell.setBorder(0);
			linha8.addCell(obsTransfCell);
			
			doc.add(linha8);
			
			//Linha 9 - Declaração de Obrigação
			PdfPTable linha9 = new PdfPTable(1);
			linha9.setWidthPercentage(100);
			
			PdfPCell declaracaoObrigacoesCell = new PdfPCell(new Paragraph("   Esse acerto comprova a quitação de todas as taxas e descontos no período informado.", font8Normal));
			declaracaoObrigacoesCell.setBorder(Rectangle.BOTTOM);	
			declaracaoObrigacoesCell.setFixedHeight(35);
			declaracaoObrigacoesCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha9.addCell(declaracaoObrigacoesCell);
			
			doc.add(linha9);
			
			//ASSINATURA DOS DOIS
			PdfPTable linha10 = new PdfPTable(2);
			linha10.setWidthPercentage(100);
			
			PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"
																 + "CLIENTE: "+ cliente.getNome() + "\n"
																 + "CPF/CNPJ: "+ cliente.getCpfCnpj(), font8));
			assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// Only the client cell has a fixed 40-point height; the company cell takes its height
			// from its text.
			assinaturaSacadoCell.setFixedHeight(40);
			
			linha10.addCell(assinaturaSacadoCell);   	  

			PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"
																 + e.getNomeRazaoSocial()+ "\n"
																 + "CPF/CNPJ: "+ e.getCpfCnpj(), font8));
			assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha10.addCell(assinaturaCedenteCell);
			
			doc.add(linha10);
			
			
			//Linha 11 - Site, data hora impressão e nome usuário
			PdfPTable linha11 = new PdfPTable(3);
			linha11.setWidthPercentage(100);
			
			PdfPCell site = new PdfPCell(new Paragraph("www.empresa.example", font7));
			site.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(site);
			
			Date agora = new Date(); 
			// The print timestamp is taken when the PDF is built, in day/month/year order with
			// 24-hour time.
			SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			
			String dataHora = formata.format(agora); 
				    	    
			PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
			dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(dataHoraImpressaoCell);
			    	  
			// Reads the id and name of the user stored on the Principal singleton, so a user must
			// already be set there when this runs.
			String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
			PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
			usuarioCell.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(usuarioCell);
			    	    
			doc.add(linha11);
			    	 	  
			// The dashed paragraph separates the first copy from the second.
			Paragraph p2 = new Paragraph("--------------------------------------------------------------------------------------------------------------------------------------------- \n");
			doc.add(p2);
			
			//Cria uma segunda via 
			doc.add(tabela1);
	    	doc.add(titulo);
	    	doc.add(linha1);
	    	doc.add(linha2);
	    	doc.add(linha3);
	    	doc.add(linha4);
	    	doc.add(linha5);
	    	doc.add(linha6);
	    	doc.add(linha7);
	    	doc.add(linha8);
	    	doc.add(linha9);
	    	doc.add(linha10);
	    	doc.add(linha11);
	    		    	  
	    	// The document must be closed before the file is opened, so the viewer gets the
	    	// complete PDF.
	    	doc.close();
	    	// Desktop.open uses the operating system's default PDF application.
	    	Desktop.getDesktop().open(new File(comprovanteAcerto));
		} catch (Exception ex) {
			// Every failure lands here, including DAO, image, file, desktop and null errors. The
			// message and exception text appear in a dialog with no parent window, and nothing is
			// rethrown.
			JOptionPane.showMessageDialog(null,"Erro ao gerar Relatório de acerto de Armazenagem: " + ex);
		} 

    }  
    

    /*
     * Builds a landscape A4 PDF statement of the weighing tickets for one grain delivery contract,
     * saves it under a fixed file name and opens it in the desktop's default viewer. The single static
     * method loads the contract and the seller's farm through DAO lookups, and gets buyer, seller,
     * material and weighing-type names from static helpers on TicketsDePesagem. Tables are added in a
     * fixed order: header, title, two contract info rows, column headings, then one data row per
     * ticket. A running balance carries across the ticket rows in list order. Any exception stops the
     * report and is shown in a dialog.
     */


    /**
     * The order of listaTickets sets the running balance shown in the last two columns. IdContrato
     * is used only to load the contract header data. An empty list gives a report with the heading
     * row and no data rows.
     */
    public static void geraRelatorioExtratoMovimentacaoPorContrato(List<Ticket> listaTickets, int IdContrato) {

        // rotate() swaps width and height to make the page landscape. Margins are 15 points left,
        // right and top, and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // This is a relative path, so the file is written to the working directory and replaced on
        // every run.
        String relatorioExtratoMovimentacaoPorContrato = "relatorio_extrato_movimentacao_por_contrato.pdf";

        try {

            // The writer must be bound to the document before doc.open() so that content added
            // later reaches the output stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioExtratoMovimentacaoPorContrato));

            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
           
            // The table built here is replaced right away by the one montaCabecalhoRelatorio
            // returns, so these column widths are not used.
            PdfPTable cabecalho =  new PdfPTable(new float[] { .20f, .80f });
            cabecalho= montaCabecalhoRelatorio();
            doc.add(cabecalho);

            ContratoEntregaGrao contrato = new ContratoEntregaGrao();
            // The contract's foreign keys and quantity fill both info rows below. Its vendor key
            // is also needed for the farm lookup.
            contrato = DAOContratoEntregaGraos.listaPorId(IdContrato);

            /* TITULO DO RELATORIO PDF */
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("EXTRATO DE MOVIMENTAÇÃO POR CONTRATO DE ENTREGA DE GRÃOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
                       
            doc.add(titulo);
            /* FIM TITULO DO RELATORIO PDF */

            PdfPTable tituloLinha1 = new PdfPTable(3);
            tituloLinha1.setWidthPercentage(100f);
            
            // The buyer key is turned into a display name by the same helper that names the seller
            // in the next row.
            String nomeComprador = TicketsDePesagem.defineClienteFornecedor(contrato.getFkComprador());
            PdfPCell periodo = new PdfPCell(new Paragraph("Comprador: " + nomeComprador, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);
           
            String material = TicketsDePesagem.defineDescMaterial(contrato.getFkMaterial());
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            materialCell.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(materialCell);
            
            // The contract quantity is printed as whole kilograms through df.
            String quantidadeFormatado = df.format(contrato.getQuantidadeContrato());
            
            PdfPCell totalRegistrosCell = new PdfPCell(new Paragraph("Quantidade: " + quantidadeFormatado + " KG", font12Normal));
            totalRegistrosCell.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(totalRegistrosCell);

            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(3);
            tituloLinha2.setWidthPercentage(100f);
            
            String nomeVendedor = TicketsDePesagem.defineClienteFornecedor(contrato.getFkVendedor());
            PdfPCell cliente = new PdfPCell(new Paragraph("Vendedor: " + nomeVendedor, font12Normal));
            // Only the bottom border is drawn, so the second info row is underlined and set apart
            // from the column headings.
            cliente.setBorder(PdfPCell.BOTTOM);
            cliente.setFixedHeight(25f);
            tituloLinha2.addCell(cliente);
            
            Fazenda f = new Fazenda();
            // The farm is looked up by both the farm key and the seller key from the contract. Its
            // name and state registration fill the other two cells of this row.
            f = DAOFazenda.listaFazendaPorId(contrato.getFkFazendaVendedor(), contrato.getFkVendedor());
            
            PdfPCell FazendaCell = new PdfPCell(new Paragraph("Fazenda: " + f.getDenominacao(), font12Normal));
            FazendaCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(FazendaCell);

            PdfPCell talhaoCell = new PdfPCell(new Paragraph("Insc. Estadual: " + f.getInscEstadual(), font12Normal));
            talhaoCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(talhaoCell);            
          
            doc.add(tituloLinha2);
            
            
            // Ten columns of equal width, because no width array is given. The data table below
            // also has ten columns, and each ticket adds its cells in this same heading order, so
            // any change to the headings must be made in both places.
            PdfPTable linhaDefinicao = new PdfPTable(10);
            linhaDefinicao.setWidthPercentage(100f);

            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(PdfPCell.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
            defData.setBorder(PdfPCell.BOTTOM);
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defData);

            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(PdfPCell.BOTTOM);
            defDescricao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescricao);

            PdfPCell defTipo = new PdfPCell(new Paragraph("Tipo", font8));
            defTipo.setBorder(PdfPCell.BOTTOM);
            defTipo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTipo);
            
            PdfPCell defSaldoParcial = new PdfPCell(new Paragraph("Saldo Parcial", font8));
            defSaldoParcial.setBorder(PdfPCell.BOTTOM);
            defSaldoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoParcial);

            PdfPCell defDescontos = new PdfPCell(new Paragraph("Descontos (kg)", font8));
            defDescontos.setBorder(PdfPCell.BOTTOM);
            defDescontos.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontos);

            PdfPCell defSaldoLiquidoKg = new PdfPCell(new Paragraph("Liquído (kg)", font8));
            defSaldoLiquidoKg.setBorder(PdfPCell.BOTTOM);
            defSaldoLiquidoKg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoLiquidoKg);

            PdfPCell defSaldoLiquidoSC = new PdfPCell(new Paragraph("Liquído (SC)", font8));
            defSaldoLiquidoSC.setBorder(PdfPCell.BOTTOM);
            defSaldoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoLiquidoSC);

            PdfPCell defTotalKg = new PdfPCell(new Paragraph("Saldo Período (KG)", font8));
            defTotalKg.setBorder(PdfPCell.BOTTOM);
            defTotalKg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalKg);

            PdfPCell defTotalSc = new PdfPCell(new Paragraph("Saldo Período (SC)", font8));
            defTotalSc.setBorder(PdfPCell.BOTTOM);
            defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalSc);
            
            doc.add(linhaDefinicao);

            /* Aqui pegará os dados do relatorio */
            
            PdfPTable dadosRelatorio = new PdfPTable(10);
            // A separate table from the headings, so the rows line up with them only because both
            // tables share the column count and the full page width.
            dadosRelatorio.setWidthPercentage(100f);
            
            // Running net balance in kilograms, updated once per ticket in list order.
            double totalPeriodo = 0;
            
            // Each pass adds exactly ten cells, which fill one row. A different count would shift
            // every later cell into the wrong column.
            for (int i = 0; i < listaTickets.size(); i++) {
                
                PdfPCell numTicket = new PdfPCell(new Paragraph(listaTickets.get(i).getIdTicket() + "", font8Normal));
                numTicket.setBorder(PdfPCell.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indexes (the second, fourth and so on) get a gray background, giving
                // alternating row shading. Every cell in the row repeats this test.
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                // Keeps only the text before the first space, so a date followed by a time shows
                // just the date.
                String[] data = listaTickets.get(i).getDataPesagemSaida().split(" ");
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(PdfPCell.NO_BORDER);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);
                
                String tipoPesagem = TicketsDePesagem.defineTipoPesagem(listaTickets.get(i).getTipoPesagem());
                // Only the first word of the weighing-type description is shown, which keeps the
                // column narrow.
                String[] tipoP = tipoPesagem.split(" ");
                PdfPCell tipoPesagemCell = new PdfPCell(new Paragraph(tipoP[0], font8Normal));
                tipoPesagemCell.setBorder(PdfPCell.NO_BORDER);
                tipoPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tipoPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    tipoPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(tipoPesagemCell);
                
                String tipo="";
                
                // Types 1, 4 and 6 take the ticket's net weight off the balance, and types 2 and 5
                // add it. Any other type leaves the sign cell empty and the balance unchanged.
                // Example: a type 2 ticket of 30,000 kg followed by a type 1 ticket of 12,000 kg
                // shows balances of 30,000 and then 18,000.
                if (listaTickets.get(i).getTipoPesagem() == 1 || listaTickets.get(i).getTipoPesagem() == 4 || listaTickets.get(i).getTipoPesagem() == 6) {
                    tipo = "(-)"; 
                    totalPeriodo -= listaTickets.get(i).getPesoLiquidoTotal();
                } else if(listaTickets.get(i).getTipoPesagem() == 2 || listaTickets.get(i).getTipoPesagem() == 5) {
                    tipo = "(+)"; 
                    totalPeriodo += listaTickets.get(i).getPesoLiquidoTotal();
                }
               
                PdfPCell tipoCell = new PdfPCell(new Paragraph(tipo, font8Normal));
                tipoCell.setBorder(PdfPCell.NO_BORDER);
                tipoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tipoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    tipoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(tipoCell);
                
                // The partial weight, discounts and net weight are all rounded to whole kilograms
                // by df.
                String saldoParcial = df.format(listaTickets.get(i).getPesoParcial());
                PdfPCell saldoParcialCell = new PdfPCell(new Paragraph(saldoParcial, font8Normal));
                saldoParcialCell.setBorder(PdfPCell.NO_BORDER);
                saldoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    saldoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoParcialCell);
                
                String desconto = df.format(listaTickets.get(i).getTotalDescontos());
                PdfPCell descontosCell = new PdfPCell(new Paragraph(desconto, font8Normal));
                descontosCell.setBorder(PdfPCell.NO_BORDER);
                descontosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descontosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    descontosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descontosCell);

               
                String saldoLiquidoKg = df.format(listaTickets.get(i).getPesoLiquidoTotal());
                PdfPCell saldoLiquidoTotalKgCell = new PdfPCell(new Paragraph(saldoLiquidoKg, font8Normal));
                saldoLiquidoTotalKgCell.setBorder(PdfPCell.NO_BORDER);
                saldoLiquidoTotalKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoLiquidoTotalKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    saldoLiquidoTotalKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoLiquidoTotalKgCell);
               
                // Divides by 60 to fill the SC column, so 1530 gives 25.5 (printed 25.50).
                double liquidSc = listaTickets.get(i).getPesoLiquidoTotal()/60;
                String saldoLiquidoSc = df2.format(liquidSc);
                PdfPCell saldoLiquidoTotalScCell = new PdfPCell(new Paragraph(saldoLiquidoSc, font8Normal));
                saldoLiquidoTotalScCell.setBorder(PdfPCell.NO_BORDER);
                saldoLiquidoTotalScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoLiquidoTotalScCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    saldoLiquidoTotalScCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoLiquidoTotalScCell);
                
                // Shows the balance after this ticket, so each row holds the cumulative total so
                // far. A balance that has gone below zero is printed with a minus sign.
                String totalPeriodoKg = df.format(totalPeriodo);
                PdfPCell totalPeriodoKgCell = new PdfPCell(new Paragraph(totalPeriodoKg, font8Normal));
                totalPeriodoKgCell.setBorder(PdfPCell.NO_BORDER);
                totalPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    totalPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalPeriodoKgCell);
                
                // The same divisor of 60 turns the running balance into the SC column. For
                // example, 18,000 kg gives 300.00.
                double totalPeriodoSc = totalPeriodo/60;
                String totaPeriodoSacas = df2.format(totalPeriodoSc);
                PdfPCell totalPeriodoScCell = new PdfPCell(new Paragraph(totaPeriodoSacas, font8Normal));
                totalPeriodoScCell.setBorder(PdfPCell.NO_BORDER);
                totalPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalPeriodoScCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    totalPeriodoScCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalPeriodoScCell);
                
            }
            
            // The whole data table is added at once after the loop. iText then splits it across
            // pages as needed.
            doc.add(dadosRelatorio);
            // Closing the document finishes and writes the file. It must happen before the file is
            // opened below, or the viewer would get an incomplete PDF.
            doc.close();

            // Opens the file with the operating system's default PDF application. If the desktop
            // action is not supported, the exception goes to the catch below.
            Desktop.getDesktop().open(new File(relatorioExtratoMovimentacaoPorContrato));

        } catch (Exception ex) {
            // Any exception from the lookups, writing the file or opening the viewer ends the
            // report here. It is shown in a modal dialog with no parent window.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Extrato de movimentação por contrato: " + ex);
        }
    }


    /*
     * Builds a landscape A4 PDF report of production and cost per talhão for each fazenda in a list,
     * writes it to a file in the working directory and opens it with the desktop's default viewer. The
     * single method first parses the period, then emits the shared header, title and filter lines,
     * then, per fazenda, a column-heading row, one row per active talhão of the chosen safra and a
     * closing TOTAL row. Production comes from summing DAOTicket and DAOTicketExterno weights for the
     * period and material; cost comes from DAODocumentoMovimentacaoSaida per talhão. Any failure after
     * parsing is shown in a dialog instead of being thrown.
     */

  
    
    /**
     * idSafra selects which talhões are listed, while the two date strings and idMaterial filter
     * only the production sums; the method shows errors itself and throws only the parse exception
     * from the date conversion.
     */
    public static void geraRelatorioResumoProducaoCustos(int idMaterial, int idClienteFornecedor, List<Fazenda> listaFazendas, String stringDataInicial, String stringDataFinal, int idSafra) throws ParseException {
        Date dataFinal = new Date();
        new Data();
        // These conversions run before the try block, so a malformed date string escapes as
        // ParseException to the caller instead of producing the error dialog.
        Date dataInicial = Data.converteDataParaPadrãoBanco(stringDataInicial);
        dataFinal = Data.converteDataParaPadrãoBanco(stringDataFinal);
        
        // Rotating A4 gives a landscape page, leaving room for seven columns; the margins are
        // left, right, top and bottom in points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        
        // The relative name places the file in the process's working directory, and
        // FileOutputStream truncates any earlier report of the same name on each run.
        String relatorioResumoProducaoCustos = "relatorio_resumo_producao_custos.pdf";
        try {
            // The writer must be bound to the document before open, otherwise nothing is written
            // to the stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioResumoProducaoCustos));

            // Abre o documento
            doc.open();
            
            //Registra o evento de página
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // The page event is registered on the writer, so it applies to pages produced from
            // here until the document is closed.
            writer.setPageEvent(event); 
            
            //Define as fontes que serão usadas
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            PdfPTable cabecalho = new PdfPTable(new float[] { 0.2f, 0.8f });
            // The header table comes from montaCabecalhoRelatorio and is added first, so it sits
            // above the title on the first page.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);    
            
            //Monta título do relatório
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("RESUMO DE PRODUÇÃO/CUSTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //Monta sub-cabeçalho do primeiro título
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);
            
            //Linha com a data
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + stringDataInicial + " até " + stringDataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            
            //Linha com o material
            String material = TicketsDePesagem.defineDescMaterial(idMaterial);        
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            materialCell.setBorder(0);
            tituloLinha1.addCell(materialCell);
            
            //Adiciona as celulas a tabela
            doc.add(tituloLinha1);
            
            // monta sub-cabeçalho do segundo título
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100f);

            //Linha com o cliente/fornecedor
            String nomeCliente = TicketsDePesagem.defineClienteFornecedor(idClienteFornecedor);
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            cliente.setFixedHeight(25f);
            tituloLinha2.addCell(cliente);
            
            //Linha com a fazenda
            String nomeFazenda = "";
            // With more than one fazenda the label reads "Todas"; with exactly one its name is
            // shown, and an empty list makes get(0) throw, which the catch at the end turns into
            // an error dialog with no PDF opened.
            if (listaFazendas.size() > 1) {
                nomeFazenda = "Todas";
            } else {
                nomeFazenda = listaFazendas.get(0).getDenominacao();
            }

            PdfPCell FazendaCell = new PdfPCell(new Paragraph("Fazenda: " + nomeFazenda, font12Normal));
            FazendaCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(FazendaCell);
            
            //Adiciona a tabela no documento
            doc.add(tituloLinha2);
            
            // Processo de seleção de produção e custos por talhão de cada fazenda na lista de fazendas
            // Pega dados da Safra informada para filtrar os talhões ativos
            Safra s = new Safra();
            // The safra record is loaded once and its id is reused for every fazenda's talhão
            // query in the loop below.
            s = DAOSafra.listaSafraId(idSafra);

            // Each fazenda produces a gray name bar, a heading row, its talhão rows and a TOTAL
            // row, in that order, so fazendas appear in the order of the list.
            for (Fazenda f : listaFazendas) {
                PdfPTable linhaDefinicaoFazenda = new PdfPTable(1);
                linhaDefinicaoFazenda.setWidthPercentage(100f);
                PdfPCell defNomeFazenda = new PdfPCell(new Paragraph(f.getDenominacao(), font8));
                defNomeFazenda.setBorder(Rectangle.TOP);
                defNomeFazenda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                linhaDefinicaoFazenda.addCell(defNomeFazenda);
                doc.add(linhaDefinicaoFazenda);
                
                //Monta linha de definição dos dados da produção e custos por talhão
                PdfPTable linhaDefinicaoProducaoCustos = new PdfPTable(7);
                linhaDefinicaoProducaoCustos.setWidthPercentage(100f);
                //Coluna 1 - nome do talhão
                PdfPCell defNomeTalhao = new PdfPCell(new Paragraph("Talhão", font8));
                defNomeTalhao.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defNomeTalhao); // adiciona a celula a linha.
                //Coluna 2 - área produtiva do talhão
                PdfPCell defAreaProdutivaTalhao = new PdfPCell(new Paragraph("Área Produtiva (HA)", font8));
                defAreaProdutivaTalhao.setHorizontalAlignment(Element.ALIGN_CENTER);
                defAreaProdutivaTalhao.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defAreaProdutivaTalhao);
                //Coluna 3 - total de produção em KG
                PdfPCell defTotalProducaoKGHa = new PdfPCell(new Paragraph("Total Produção (KG)*", font8));
                defTotalProducaoKGHa.setHorizontalAlignment(Element.ALIGN_CENTER);
                defTotalProducaoKGHa.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defTotalProducaoKGHa);
                //Coluna 4 - total de produção em SC
                PdfPCell defTotalProducaoSCHa = new PdfPCell(new Paragraph("Total Produção (SC)*", font8));
                defTotalProducaoSCHa.setHorizontalAlignment(Element.ALIGN_CENTER);
                defTotalProducaoSCHa.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defTotalProducaoSCHa);
                //Coluna 5 - produção média por ha (sc/ha)
                PdfPCell defMediaProducaoHa = new PdfPCell(new Paragraph("Média (SC/HA)", font8));
                defMediaProducaoHa.setHorizontalAlignment(Element.ALIGN_CENTER);
                defMediaProducaoHa.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defMediaProducaoHa);
                //Coluna 6 - custo total
                PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Total Custo (R$)", font8));
                defCustoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
                defCustoTotal.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defCustoTotal);
                //Coluna 7 - custo médio por HA
                PdfPCell defMediaCustoHa = new PdfPCell(new Paragraph("Custo Médio/HA (R$)", font8));
                defMediaCustoHa.setHorizontalAlignment(Element.ALIGN_CENTER);
                defMediaCustoHa.setBorder(Rectangle.TOP);
                linhaDefinicaoProducaoCustos.addCell(defMediaCustoHa);
                
                //Adiciona linha de definição das colunas na tabela
                doc.add(linhaDefinicaoProducaoCustos);
                
                List<Talhao> listaTalhoesFazenda = new ArrayList<Talhao>();
                // Only talhões active in the loaded safra are returned, so a talhão that received
                // tickets but is inactive in that safra never appears and contributes nothing to
                // the totals.
                listaTalhoesFazenda = DAOTalhao. listaTalhaoFazendaSafraAtivos(f.getId(), s.getIdSafra());

                //Totalizadores
                double tamanhoProdutivoTotal = 0, producaoTotal = 0, custoTotal = 0;
                
                // Each pass emits one row and adds the talhão's area, production and cost to the
                // fazenda totalizers declared just above, which restart at zero for every fazenda.
                for(int i = 0; i < listaTalhoesFazenda.size(); i++){
                    PdfPTable linhaDefinicaoTalhao = new PdfPTable(7);
                    linhaDefinicaoTalhao.setWidthPercentage(100f);
                    PdfPCell defDescTalhao = new PdfPCell(new Paragraph(listaTalhoesFazenda.get(i).getDescricao(), font8Normal));
                    defDescTalhao.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(defDescTalhao);

                    String tamanhoTalhaoFormatado = df3.format(listaTalhoesFazenda.get(i).getTamanho());
                    PdfPCell areaProdutivaCell = new PdfPCell(new Paragraph(tamanhoTalhaoFormatado, font8Normal));
                    areaProdutivaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    areaProdutivaCell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(areaProdutivaCell);

                    double totalProducaoTalhao = DAOTicket.somaPesoTotalTalhaoPorPeriodo(dataInicial, dataFinal, listaTalhoesFazenda.get(i).getIdTalhao(), idMaterial);
                    double totalProducaoTicketsExternos = DAOTicketExterno.somaPesoLiquidoTotalTalhaoPorPeriodo(dataInicial, dataFinal, listaTalhoesFazenda.get(i).getIdTalhao(), idMaterial);
                    // Production combines both sources, which is what the asterisk on the KG and
                    // SC headings and the footnote at the end refer to; both sums use the same
                    // period, talhão and material.
                    totalProducaoTalhao= totalProducaoTalhao + totalProducaoTicketsExternos;
                    String totalProducaoKgFormatado = df.format(totalProducaoTalhao);
                    PdfPCell totalProducaoKgCell = new PdfPCell(new Paragraph(totalProducaoKgFormatado, font8Normal));
                    totalProducaoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    totalProducaoKgCell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(totalProducaoKgCell);

                    // Kilograms are turned into sacas of 60 kg, for example 12,000 kg gives 200.00
                    // sc.
                    double totalProducaoSc = (totalProducaoTalhao/60);
                    String totalProducaoSCFormatado = df2.format(totalProducaoSc);
                    PdfPCell totalProducaoSCCell = new PdfPCell(new Paragraph(totalProducaoSCFormatado, font8Normal));
                    totalProducaoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    totalProducaoSCCell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(totalProducaoSCCell);

                    // Average yield divides sacas by the talhão's area, so 200 sc on 25.0 ha gives
                    // 8.00 sc/ha.
                    double mediaProducaoScHa = (totalProducaoSc / listaTalhoesFazenda.get(i).getTamanho());
                    String mediaProducaoHaFormatado = df2.format(mediaProducaoScHa);
                    PdfPCell mediaScHACell = new PdfPCell(new Paragraph(mediaProducaoHaFormatado, font8Normal));
                    mediaScHACell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    mediaScHACell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(mediaScHACell);

                    // The cost query receives only the talhão id, so unlike production this value
                    // is not limited by the report's period or material.
                    double totalCustoTalhao = DAODocumentoMovimentacaoSaida.somaTotalCustoTalhao(listaTalhoesFazenda.get(i).getIdTalhao());
                    String totalCustoTalhaoFormatado = df2.format(totalCustoTalhao);
                    PdfPCell totalCustoHACell = new PdfPCell(new Paragraph(totalCustoTalhaoFormatado, font8Normal));
                    totalCustoHACell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    totalCustoHACell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(totalCustoHACell);

                    // Cost per hectare divides the talhão's total cost by its area, for example
                    // 50,000.00 over 25.0 ha gives 2,000.00.
                    double custoMedioHaReais = (totalCustoTalhao / listaTalhoesFazenda.get(i).getTamanho());
                    String custoMediaHaTalhaoFormatado = df2.format(custoMedioHaReais);
                    PdfPCell custoMedioHaCell = new PdfPCell(new Paragraph(custoMediaHaTalhaoFormatado, font8Normal));
                    custoMedioHaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    custoMedioHaCell.setBorder(Rectangle.NO_BORDER);
                    linhaDefinicaoTalhao.addCell(custoMedioHaCell);

                    //Adiciona a linha com dados do talhão no documento
                    doc.add(linhaDefinicaoTalhao);
                    
                    //Adiciona info nos totalizadores
                    tamanhoProdutivoTotal = tamanhoProdutivoTotal + listaTalhoesFazenda.get(i).getTamanho();
                    // Production is accumulated in kilograms, and the conversion to sacas happens
                    // once on the total.
                    producaoTotal = producaoTotal + totalProducaoTalhao;
                    custoTotal = custoTotal + totalCustoTalhao;
                }
                
                //Adiciona informações de fechamento na fazenda
                PdfPTable linhaDefinicaoTotalFazenda = new PdfPTable(7);
                linhaDefinicaoTotalFazenda.setWidthPercentage(100f);
                //Coluna 1 - rótulo do total
                PdfPCell defTotal = new PdfPCell(new Paragraph("TOTAL", font8));
                defTotal.setBorder(Rectangle.TOP);
                linhaDefinicaoTotalFazenda.addCell(defTotal); // adiciona a celula a linha.

                //Coluna 2 - tamanho dos talhões
                String tamanhoTotalFormatado = df3.format(tamanhoProdutivoTotal);
                PdfPCell areaProdutivaCell = new PdfPCell(new Paragraph(tamanhoTotalFormatado, font8));
                areaProdutivaCell.setBorder(Rectangle.TOP);
                areaProdutivaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(areaProdutivaCell);

                //Coluna 3 - total de producao em KG
                String totalProducaoKgFormatado = df.format(producaoTotal);
                PdfPCell totalProducaoKgCell = new PdfPCell(new Paragraph(totalProducaoKgFormatado, font8));
                totalProducaoKgCell.setBorder(Rectangle.TOP);
                totalProducaoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(totalProducaoKgCell);

                //Coluna 4 - total de produção em SC
                double totalProducaoSc = (producaoTotal/60);
                String totalProducaoSCFormatado = df2.format(totalProducaoSc);
                PdfPCell totalProducaoSCCell = new PdfPCell(new Paragraph(totalProducaoSCFormatado, font8));
                totalProducaoSCCell.setBorder(Rectangle.TOP);
                totalProducaoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(totalProducaoSCCell);

                //Coluna 5 - média de produção por HA
                double mediaProducaoScHa = (totalProducaoSc / tamanhoProdutivoTotal);
                String mediaProducaoHaFormatado = df2.format(mediaProducaoScHa);
                PdfPCell mediaScHACell = new PdfPCell(new Paragraph(mediaProducaoHaFormatado, font8));
                mediaScHACell.setBorder(Rectangle.TOP);
                mediaScHACell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(mediaScHACell);

                //Coluna 6 - custo total na fazenda
                String totalCustoFazendaFormatado = df2.format(custoTotal);
                PdfPCell totalCustoHACell = new PdfPCell(new Paragraph(totalCustoFazendaFormatado, font8));
                totalCustoHACell.setBorder(Rectangle.TOP);
                totalCustoHACell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(totalCustoHACell);

                //Coluna 7 - custo médio por HA
                double custoMedioHaReais = (custoTotal / tamanhoProdutivoTotal);
                String custoMediaHaTalhaoFormatado = df2.format(custoMedioHaReais);
                PdfPCell custoMedioHaCell = new PdfPCell(new Paragraph(custoMediaHaTalhaoFormatado, font8));
                custoMedioHaCell.setBorder(Rectangle.TOP);
                custoMedioHaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                linhaDefinicaoTotalFazenda.addCell(custoMedioHaCell);

                //Adiciona a tabela ao documento
                doc.add(linhaDefinicaoTotalFazenda);
            }    
        
            
            //Adiciona a mensagem de informação
            PdfPTable linhaInformacao = new PdfPTable(1);
            linhaInformacao.setWidthPercentage(100f);
            // The footnote is added once after all fazendas and explains the asterisk on the two
            // production headings.
            PdfPCell defTotal = new PdfPCell(new Paragraph("* Esse valor equivale a SOMA dos Tickets entregues no armazém proprio com os Tickets Externos.", font8));
            defTotal.setBorder(Rectangle.TOP);
            linhaInformacao.addCell(defTotal); // adiciona a celula a linha.
            doc.add(linhaInformacao);
                   
        // Fecha o Documento
        doc.close();
        // The document must be closed before opening, since closing finishes writing the PDF; the
        // open call hands the file to the platform's default application for PDFs.
        Desktop.getDesktop().open(new File(relatorioResumoProducaoCustos));
        } catch(Exception ex) {
            // Any exception from file creation, data access or opening the viewer ends here, and
            // the user sees only a dialog with the exception text; nothing is returned or
            // rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Resumo de Produção/Custos: " + ex);
        }
    }


    /*
     * Builds a landscape A4 PDF listing external weighing tickets and then opens it in the desktop's
     * default viewer. The single entry method writes a header block, three rows of filter captions, a
     * column-title table and a data table with one striped row per ticket. It also adds a small
     * summary table with the total net weight in kilograms and in 60 kg sacks. Names for warehouse,
     * depositor, farm, crop season, plot and material are looked up per ticket through the view and
     * DAO helpers. Any exception along the way ends in an error dialog instead of the viewer.
     */
    /**
     * Holds only static members, so the report is produced by a static call and the two number formats
     * below are shared by every call.
     */


    
    
    /**
     * Only lista drives the rows and totals; the eight String parameters are printed as-is in the
     * caption rows and filter nothing. The output file name is fixed, so each run overwrites the
     * previous report in the working directory.
     */
    public static void geraRelatorioTicketsExternos(List<TicketExterno> lista, String dataInicial, String dataFinal, String armazem, String depositante, String fazenda, String safra, String talhao, String material) {
        // Landscape A4 with margins of 15 points left, right and top and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        String relatorioTicketsExternos = "relatorio_tickets_externos.pdf";
        try {
            // Opening the FileOutputStream fails if the file cannot be written, and that failure
            // goes straight to the catch below, so no document is produced.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTicketsExternos));            
            doc.open();
            // The page event is registered on the writer before any table is added, so its
            // callbacks run while the pages of this report are laid out.
            GeradorPDF.HeaderFooterPageEvent event = new GeradorPDF.HeaderFooterPageEvent();
            writer.setPageEvent(event);
            
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            PdfPTable cabecalho = new PdfPTable(new float[]{0.20f, 0.80f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
            
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TICKETS EXTERNOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            // Each caption row is a three-column table of equal widths at full page width, with
            // borders set to 0 so only the text shows.
            PdfPTable tituloLinha1 = new PdfPTable(3);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            PdfPCell totalArmazemCell = new PdfPCell(new Paragraph("Armazém: " + armazem, font12Normal));
            totalArmazemCell.setBorder(0);
            tituloLinha1.addCell(totalArmazemCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            materialCell.setBorder(0);
            tituloLinha1.addCell(materialCell);           
            doc.add(tituloLinha1);
            
            PdfPTable tituloLinha2 = new PdfPTable(3);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell cliente = new PdfPCell(new Paragraph("Depositante: " + depositante, font12Normal));
            cliente.setBorder(0);
            tituloLinha2.addCell(cliente);
            PdfPCell FazendaCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
            FazendaCell.setBorder(0);
            tituloLinha2.addCell(FazendaCell);
            PdfPCell talhaoCell = new PdfPCell(new Paragraph("Talhão: " + talhao, font12Normal));
            talhaoCell.setBorder(0);
            tituloLinha2.addCell(talhaoCell);
            doc.add(tituloLinha2);
            
            PdfPTable tituloLinha3 = new PdfPTable(3);
            tituloLinha3.setWidthPercentage(100);
            PdfPCell safraCell = new PdfPCell(new Paragraph("Safra: " + safra, font12Normal));
            // Border value 2 is the bottom edge in iText, which draws a rule under this last
            // caption row. The 25-point fixed height makes the row at least that tall.
            safraCell.setBorder(2);
            safraCell.setFixedHeight(25f);
            tituloLinha3.addCell(safraCell);
            // The record count is simply the size of the list passed in, so it always matches the
            // number of data rows below.
            PdfPCell totalRegistoCell = new PdfPCell(new Paragraph("Total de Registros: " + lista.size(), font12Normal));
            totalRegistoCell.setBorder(2);
            tituloLinha3.addCell(totalRegistoCell);
            // A blank third cell is needed because PdfPTable does not render a row until all of
            // its columns are filled, and without it the safra and count cells would not appear.
            PdfPCell nadaCell = new PdfPCell(new Paragraph(" ", font12Normal));
            nadaCell.setBorder(2);
            tituloLinha3.addCell(nadaCell);  
            doc.add(tituloLinha3);
            
                        
            // Uses the same ten relative widths as the data table, so the two separate tables line
            // up column by column. The widths add up to 11.6, so a 2f column such as Armazem takes
            // about 17% of the page width.
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f, 0.6f, 2f, 2f, 2f, 1f, 1f, 0.5f, 1f, 1f});
            linhaDefinicao.setWidthPercentage(100);
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(2);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            PdfPCell defData = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defData.setBorder(2);
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defData);
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Armazem", font8));
            defDescricao.setBorder(2);
            defDescricao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescricao);
            PdfPCell defTipo = new PdfPCell(new Paragraph("Depositante", font8));
            defTipo.setBorder(2);
            defTipo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTipo);
            PdfPCell defSaldoParcial = new PdfPCell(new Paragraph("Fazenda", font8));
            defSaldoParcial.setBorder(2);
            defSaldoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoParcial);
            PdfPCell defDescontos = new PdfPCell(new Paragraph("Safra", font8));
            defDescontos.setBorder(2);
            defDescontos.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontos);
            PdfPCell defSaldoLiquidoKg = new PdfPCell(new Paragraph("Talhão", font8));
            defSaldoLiquidoKg.setBorder(2);
            defSaldoLiquidoKg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoLiquidoKg);
            PdfPCell defSaldoLiquidoSC = new PdfPCell(new Paragraph("Material", font8));
            defSaldoLiquidoSC.setBorder(2);
            defSaldoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoLiquidoSC);
            PdfPCell defTotalKg = new PdfPCell(new Paragraph("Peso Liquído (KG)", font8));
            defTotalKg.setBorder(2);
            defTotalKg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalKg);
            PdfPCell defTotalSc = new PdfPCell(new Paragraph("Peso Liquído (SC)", font8));
            defTotalSc.setBorder(2);
            defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalSc);
            doc.add(linhaDefinicao);
            
            // Cells are added left to right, ten per ticket. The order of the addCell calls in the
            // loop must match the column titles above.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.5f, 0.6f, 2f, 2f, 2f, 1f, 1f, 0.5f, 1f, 1f});
            dadosRelatorio.setWidthPercentage(100);

            // Running sum of raw net weights in kilograms. It feeds both summary figures, so they
            // come from unrounded values rather than from the formatted row texts.
            double totalPeriodo = 0;
            
            // Every column of a row gets the same style: no border, centered both ways, and a gray
            // background when the index is odd.
            for (int i = 0; i < lista.size(); i++) {
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicketExterno() + "", font8Normal));
                numTicket.setBorder(0);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indices (the 2nd, 4th, 6th… ticket) get a light gray background, giving
                // alternating stripes starting with a white first row.
                if ((i % 2) != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);
                // Only the text before the first space is shown, so a ticket number of "123 A"
                // prints as "123". A value with no space is shown whole.
                String[] data = lista.get(i).getNumeroTicketExterno().split(" ");
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(0);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);
                // The warehouse and depositor ids both go through the same helper, and the String
                // it returns is shown directly in the cell.
                String descArmazem = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkArmazem());
                PdfPCell tipoPesagemCell = new PdfPCell(new Paragraph(descArmazem, font8Normal));
                tipoPesagemCell.setBorder(0);
                tipoPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tipoPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    tipoPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(tipoPesagemCell);
                String descDepositante= TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkDepositante());
                PdfPCell PrimeiraPesagemCell = new PdfPCell(new Paragraph(descDepositante, font8Normal));
                PrimeiraPesagemCell.setBorder(0);
                PrimeiraPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                PrimeiraPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    PrimeiraPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(PrimeiraPesagemCell);
                Fazenda f = new Fazenda();
                // The farm is looked up by its own id together with the depositor id. The safra
                // and talhao lookups below add two more calls, so each ticket costs three DAO
                // calls.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazenda(), lista.get(i).getFkDepositante());
                PdfPCell segundaPesagemCell = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                segundaPesagemCell.setBorder(0);
                segundaPesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                segundaPesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    segundaPesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(segundaPesagemCell);
                Safra s = new Safra();
                s = DAOSafra.listaSafraId(lista.get(i).getFkSafra());
                PdfPCell saldoParcialCell = new PdfPCell(new Paragraph(s.getDescricao(), font8Normal));
                saldoParcialCell.setBorder(0);
                saldoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    saldoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoParcialCell);
                Talhao t = new Talhao();
                t = DAOTalhao.listaTalhaoId(lista.get(i).getFkTalhao());
                PdfPCell descontosCell = new PdfPCell(new Paragraph(t.getDescricao(), font8Normal));
                descontosCell.setBorder(0);
                descontosCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descontosCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    descontosCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descontosCell);
                // The material text is cut to its first five characters to fit the narrow 0.5f
                // column, so "Soja em grão" prints as "Soja ". Shorter texts are left unchanged.
                String descMaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
                if (descMaterial.length() > 5){
                   descMaterial = descMaterial.substring(0, 5); 
                }
                PdfPCell saldoLiquidoTotalKgCell = new PdfPCell(new Paragraph(descMaterial, font8Normal));
                saldoLiquidoTotalKgCell.setBorder(0);
                saldoLiquidoTotalKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                saldoLiquidoTotalKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    saldoLiquidoTotalKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoLiquidoTotalKgCell);  
                // The weight is added to the period total before it is formatted, so the total is
                // the exact sum of the doubles.
                totalPeriodo += lista.get(i).getPesoLiquido();
                String pesoLiquidoKg = df.format(lista.get(i).getPesoLiquido());
                PdfPCell totalPeriodoKgCell = new PdfPCell(new Paragraph(pesoLiquidoKg, font8Normal));
                totalPeriodoKgCell.setBorder(0);
                totalPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    totalPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalPeriodoKgCell);
                // Converts kilograms to 60 kg sacks. For example, 1,800 kg becomes 30.0 and prints
                // as "30.00".
                double pesoLiquidoSc = lista.get(i).getPesoLiquido()/60.0;
                String pesoLiquidoSacas = df2.format(pesoLiquidoSc);
                PdfPCell totalPeriodoScCell = new PdfPCell(new Paragraph(pesoLiquidoSacas, font8Normal));
                totalPeriodoScCell.setBorder(0);
                totalPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                totalPeriodoScCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    totalPeriodoScCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalPeriodoScCell);
                
            }
            // The data table is added once, after all rows are built. An empty list therefore
            // gives only the column titles, a count of 0 and a kilogram total of 0.
            doc.add(dadosRelatorio);
            
            // A two-column table at 25% of the page width, aligned to the right, with 30 points of
            // space above it. Its first column takes 60% of that width.
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f, 0.4f});
            tabelaResumo.setWidthPercentage(25);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            /* RESUMO DO SALDO */  

            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font8));
            // The caption spans both columns, so it fills the whole first row.
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            
            // The total uses the same whole-kilogram format as the rows.
            String totalLiquidoKg = df.format(totalPeriodo);
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph("Total Liquído (KG)", font8Normal));
            totalLiquidoPeriodo.setBorder(2);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            PdfPCell totalLiquidoCell = new PdfPCell(new Paragraph(totalLiquidoKg + " KG", font8));
            totalLiquidoCell.setBorder(2);
            tabelaResumo.addCell(totalLiquidoCell);
            // The sack total is recomputed from the kilogram total, not summed from the rounded
            // row values. For example, 90,000 kg gives 1,500.00 SC, and the printed row values may
            // add up to a few hundredths more or less than this.
            double totalPeriodoSc = totalPeriodo/60;
            String totalLiquidoSC = df2.format(totalPeriodoSc);
            PdfPCell mediaPonderadaC = new PdfPCell(new Paragraph("Total Liquído (SC)", font8Normal));
            mediaPonderadaC.setBorder(2);
            tabelaResumo.addCell(mediaPonderadaC);
            PdfPCell mediaPonderadaPeriodoPorce = new PdfPCell(new Paragraph(totalLiquidoSC + " SC", font8));
            mediaPonderadaPeriodoPorce.setBorder(2);
            tabelaResumo.addCell(mediaPonderadaPeriodoPorce);

            doc.add(tabelaResumo);
            
            // Closing the document finishes writing the PDF to disk. This has to come before the
            // file is opened below, or the viewer would get an incomplete file.
            doc.close();
            // Opens the finished file with whatever application the operating system has set for
            // PDFs.
            Desktop.getDesktop().open(new File(relatorioTicketsExternos));

        } catch (Exception ex) {
            // Any failure, whether from file access, a lookup or PDF building, ends up here. The
            // message shows the exception's own text, and the viewer is not opened.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Tickets Externos: " + ex);
        }
    }

    /*
     * Builds a landscape A4 PDF listing incoming movement documents, then opens it in the system's
     * default viewer. The single static method adds content in order: a header table from
     * montaCabecalhoRelatorio, a centered title, two rows that echo the filter strings passed in, a
     * row of column names, and one row per document. The shared df2 formatter turns each document's
     * total into text. Supplier, client and farm names are resolved per row through TicketsDePesagem
     * and DAOFazenda. Any exception ends the run with an error dialog instead of propagating to the
     * caller.
     */

    /**
     * The filter arguments are only printed, never used to select rows, so lista must already hold
     * exactly the documents to show, in display order. An empty list still produces a file with
     * header, title, filters and column names, but no data rows.
     */
    public static void geraRelatorioDocumentosEntrada(List<DocumentoMovimentacao> lista, String dataInicial, String dataFinal, String fornecedor, String cliente, String fazenda) {

          // Rotating A4 gives a landscape page wide enough for seven columns; the margins are
          // left, right, top and bottom in points.
          Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

         // A relative path puts the file in the process working directory, and each run overwrites
         // the previous report.
         String relatorioDocumentoMovimentacaoEntrada = "relatorio_documento_movimentacao_entrada.pdf";

        try {
            // If the file cannot be opened for writing, the exception goes straight to the catch
            // block and nothing is generated.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoEntrada));

            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8pt is for column names, plain 8pt for data cells, bold 12pt for the title and
            // plain 12pt for the filter lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);

            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //INSERE UMA TABELA COM APARÊNCIA DE CABEÇALHO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE ENTRADA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);

            doc.add(titulo);

            //INSERE AS LINHAS COM OS FILTROS DO RELATORIO
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);

            // The dates are printed exactly as received; nothing here parses or checks them.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);

            // The second cell of the first filter row carries the supplier filter text.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Fornecedor: " + fornecedor, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);

            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);

            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            // Bottom borders on both cells of the second filter row draw a line across the page
            // between the filters and the column names. The 25pt fixed height sets that row's
            // height.
            clienteCell.setBorder(Rectangle.BOTTOM);
            clienteCell.setFixedHeight(25f);
            tituloLinha2.addCell(clienteCell);

            PdfPCell materialCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);

            doc.add(tituloLinha2);

            //INSERE TABELA COM OS NOMES DAS COLUNAS
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.8f, 2f, 2f, 1f, 1f, 1f, 1f});
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Fazenda", font8));
            defPesoLiquido.setBorder(Rectangle.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Nº Documento", font8));
            defPesoLiquidoSC.setBorder(Rectangle.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Data Emissão", font8));
            defTaxaRecepcao.setBorder(Rectangle.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            
            doc.add(linhaDefinicao);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Valor Total (R$)", font8));
            defValorTotalDocumento.setBorder(Rectangle.BOTTOM);
            defValorTotalDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorTotalDocumento);

            doc.add(linhaDefinicao);
            
            //INSERE TABELA COM OS DADOS DOS DOCUMENTOS, EM LINHAS ALTERNADAS
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.8f, 2f, 2f, 1f, 1f, 1f, 1f});
            dadosRelatorio.setWidthPercentage(100);

            // Each pass appends exactly seven cells, one full row in column order: code, supplier,
            // client, farm, document number, issue date, total.
            for (int i = 0; i < lista.size(); i++) {
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdMovimentacao()+"", font8Normal));
                numTicket.setBorder(PdfPCell.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Only odd indices are shaded, so the 2nd, 4th, 6th rows are gray. Every cell in
                // the row repeats the same test so the shading covers the whole row.
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                // The supplier key is resolved with the same helper later used for the client key.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkFornecedor());

                PdfPCell dataSaida = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                dataSaida.setBorder(PdfPCell.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaida);

                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCliente());

                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(PdfPCell.NO_BORDER);
                if (i % 2 != 0) {
                    nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeCliente);

                Fazenda f  = new Fazenda();
                // The farm lookup takes both the farm key and the client key of the document. The
                // empty Fazenda created above is replaced by whatever the lookup returns.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazenda(), lista.get(i).getFkCliente());
                
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquido.setBorder(PdfPCell.NO_BORDER);
                pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquido);

                // The document number is shown as stored, without formatting.
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(lista.get(i).getNumeroSerieDocumento(), font8Normal));
                pesoLiquidoSc.setBorder(PdfPCell.NO_BORDER);
                pesoLiquidoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoSc);

                // The issue date goes through the Data helper rather than Date's default text.
                String dataFormatada = Data.converteDateParaString(lista.get(i).getDataEmissaoDocumento());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                taxaRecepcao.setBorder(PdfPCell.NO_BORDER);
                taxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(taxaRecepcao);

                // The total is prefixed with "R$ " after formatting by df2.
                String valorTotalDocumento = df2.format(lista.get(i).getValorTotalNota());
                PdfPCell valorTotalCell = new PdfPCell(new Paragraph("R$ " + valorTotalDocumento, font8Normal));
                valorTotalCell.setBorder(PdfPCell.NO_BORDER);
                valorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    valorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(valorTotalCell);
            }
            doc.add(dadosRelatorio);
            //FECHA O DOCUMENTO
            doc.close();

            //ABRE O DOCUMENTO
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoEntrada));

        } catch (Exception ex) {
            // A null parent centers the dialog on screen. The message appends the exception's
            // text.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Entrada: " + ex);
        }
    }


    /*
     * Builds two PDF reports with iText from lists the caller has already loaded. Each report is
     * written to a fixed file name in the working directory, and the desktop is then asked to open it.
     * Both methods follow the same order: create the Document and PdfWriter, open the document,
     * register the header/footer page event, then add the header table from montaCabecalhoRelatorio, a
     * title, filter-summary lines, a column-heading table and the data rows, and finally close the
     * document before launching the viewer. The detailed entry report nests a product table under
     * every movement document and calls DAO and view helpers for names, farms, units and deposits as
     * it goes; the stock report puts one row per product into a single table. Any exception while
     * building or opening a report is shown to the user in a message dialog and is not passed back to
     * the caller.
     */
    /**
     * Holds no state apart from df2. Every report method is static and builds its own Document, fonts
     * and tables, so the only thing shared between calls is the number format.
     */


    /**
     * Renders a landscape report of entry movement documents: for each document in lista, one
     * shaded summary row followed by its own product heading and product rows. The period,
     * supplier, client and farm strings are printed as given in the title area and are never used
     * to filter lista, which must already hold only the documents to show. An empty lista still
     * produces the title and the column headings with no rows.
     */
    public static void geraRelatorioDocumentosEntradaDetalhado(List<DocumentoMovimentacao> lista, String dataInicial, String dataFinal, String fornecedor, String cliente, String fazenda) {

        // A4 is rotated to landscape so the seven columns fit. Margins are in points, in iText's
        // order left, right, top, bottom.
        final Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

        //Seta nome do Arquivo a ser gerado
        String relatorioDocumentoMovimentacaoEntradaDetalhado = "relatorio_documento_movimentacao_entrada_detalhado.pdf";

        // One try covers everything from opening the stream to launching the viewer, so any
        // failure, including a DAO lookup or the desktop launch, ends in the dialog below.
        try {

            // FileOutputStream creates or truncates the file, so each run replaces the previous
            // report of the same name. The relative name resolves against the process's working
            // directory.
            final PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoEntradaDetalhado));
            doc.open();

            // The page event is registered after open(), so it only receives events raised from
            // this point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8 pt is used for column headings, regular 8 pt for data cells, bold 12 pt for
            // the title and regular 12 pt for the filter lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f);

            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

            // 1) Cabecalho do relatório ****************************************************************************************************************
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The header table is added once at the current position, so it appears at the top of
            // the first page only, not on every page.
            doc.add(cabecalho);

            // 2) Titulo do relatorio *******************************************************************************************************************
            PdfPTable titulo = new PdfPTable(1);

            // Every table in this report is set to 100% of the width between the margins, so the
            // separate one-row tables line up as a single grid.
            titulo.setWidthPercentage(100f);
            // The title fills the only column, centered and borderless, so it reads as a heading
            // rather than as a table cell.
            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE ENTRADA DETALHADO", font12));
            tituloCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // 3) Primeira linha do titulo com o período e o fornecedor ***********************************************************************************
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            // The period strings are inserted verbatim; no date parsing or validation happens
            // here.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);

            // The right half of the first title line holds the supplier text.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Fornecedor: " + fornecedor, font12Normal));
            totalRegistros.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            // 4) Segunda linha do titulo com o cliente e a fazenda selecionados ***************************************
            PdfPTable tituloLinha2 = new PdfPTable(2); // Colunas = 2 (como as colunas são do mesmo tamanho, não informarei suas medidas)
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            // Bottom borders on both cells of this line draw one rule across the page under the
            // filter block, separating it from the column headings.
            clienteCell.setBorder(PdfPCell.BOTTOM);
            // Fixes this cell's height at 25 points, which sets how far below the top of the line
            // the rule is drawn.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);

            PdfPCell materialCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
            materialCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            // 5) Terceira linha de definição das colunas de valores ************************************************************************************
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 1.0f});
            // The relative widths 0.8, 2, 2, 1, 1, 1, 1 sum to 8.8. Código gets 0.8/8.8 ≈ 9.1% of
            // the line and each name column about 22.7%. Every document row below uses the same
            // array, so its values sit under these headings.
            linhaDefinicao.setWidthPercentage(100f);

            // Heading cells have only a bottom border, so side by side they draw one continuous
            // rule under the column names.
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(PdfPCell.BOTTOM);
            defTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente", font8));
            defCliente.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Fazenda", font8));
            defPesoLiquido.setBorder(PdfPCell.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Nº Documento", font8));
            defPesoLiquidoSC.setBorder(PdfPCell.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Data Emissão", font8));
            defTaxaRecepcao.setBorder(PdfPCell.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            doc.add(linhaDefinicao);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Valor Total (R$)", font8));
            defValorTotalDocumento.setBorder(PdfPCell.BOTTOM);
            defValorTotalDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorTotalDocumento);

            doc.add(linhaDefinicao);
            //FIM Definição da tabela Principal ****************************************************************************************************************************************

            //FIM - Montagem do Cabeçalho do relatório **********************************************************************************************************************************
            //********************************************************************************************************************************************************************
            //INICIO - Listagem dos Documentos de movimentação    ***********************************************************************************************************************
            for (int i = 0; i < lista.size(); i++) {
                //INICIO Lista dos dados da tabela principal
                PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 1.0f});
                // Each document gets its own one-row table with the heading widths, so the rows
                // still align. Using a separate table per document lets that document's product
                // block be added between one document row and the next.
                dadosRelatorio.setWidthPercentage(100f);

                // The numeric id becomes text by concatenation with an empty string.
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdMovimentacao() + "", font8Normal));
                // A top border plus a gray fill mark each document row as the start of a new
                // block, set apart from the unbordered product rows beneath it.
                numTicket.setBorder(PdfPCell.TOP);
                numTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                numTicket.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(numTicket);

                // Supplier and client ids both go through the same TicketsDePesagem helper, one
                // call per id for every document.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkFornecedor());
                PdfPCell dataSaida = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                dataSaida.setBorder(PdfPCell.TOP);
                dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(dataSaida);

                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCliente());
                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(PdfPCell.TOP);
                nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(nomeCliente);

                Fazenda f = new Fazenda();
                // The farm is looked up by its own id together with the document's client id, and
                // its denomination is what is printed.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazenda(), lista.get(i).getFkCliente());

                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquido.setBorder(PdfPCell.TOP);
                pesoLiquido.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(pesoLiquido);

                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(lista.get(i).getNumeroSerieDocumento(), font8Normal));
                pesoLiquidoSc.setBorder(PdfPCell.TOP);
                pesoLiquidoSc.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(pesoLiquidoSc);

                // The emission date is turned into text by Data.converteDateParaString, so its
                // display format is decided there, not by df2.
                String dataFormatada = Data.converteDateParaString(lista.get(i).getDataEmissaoDocumento());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                taxaRecepcao.setBorder(PdfPCell.TOP);
                taxaRecepcao.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(taxaRecepcao);

                //-- Formatando Valor Total Documento
                String valorTotalDocumento = df2.format(lista.get(i).getValorTotalNota());
                // The total is the document's own stored value, not a sum of its product lines
                // below, and is prefixed with "R$ ". For example, 1500 prints as "R$ 1,500.00"
                // under a US-style locale.
                PdfPCell valorTotalCell = new PdfPCell(new Paragraph("R$ " + valorTotalDocumento, font8Normal));
                valorTotalCell.setBorder(PdfPCell.TOP);
                valorTotalCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                valorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(valorTotalCell);
                // The summary row is added before the products are fetched, so on the page the
                // product lines follow the document they belong to.
                doc.add(dadosRelatorio);
                //FIM  - Lista dos dados da tabela principal ********************************************************************************************************************************
                //********************************************************************************************************************************************************************

                List<ProdutoDocumentoMovimentacao> listaProdutos = new ArrayList<ProdutoDocumentoMovimentacao>();
                // One query per document fetches its product lines by movement id.
                listaProdutos = DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(lista.get(i).getIdMovimentacao());

                //INICIO - Montagem do Cabeçalho do produto **********************************************************************************************************************************
                //INICIO - Montagem da tabela principal Produto
                PdfPTable dadosProdutos = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 2.0f});
                // The product heading is rebuilt and added for every document, even one with no
                // product lines; such a document shows only this heading. The widths 0.8, 2, 2, 1,
                // 1, 1, 2 sum to 9.8, so Quantidade and Depósito each get about 20.4% of the line.
                dadosProdutos.setWidthPercentage(100f);

                PdfPCell defCodigoProduto = new PdfPCell(new Paragraph("Código", font8));
                defCodigoProduto.setBorder(PdfPCell.BOTTOM);
                defCodigoProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defCodigoProduto);

                PdfPCell defDescricaoProduto = new PdfPCell(new Paragraph("Descrição", font8));
                defDescricaoProduto.setBorder(PdfPCell.BOTTOM);
                defDescricaoProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defDescricaoProduto);

                PdfPCell defQuantidadeProduto = new PdfPCell(new Paragraph("Quantidade", font8));
                defQuantidadeProduto.setBorder(PdfPCell.BOTTOM);
                defQuantidadeProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defQuantidadeProduto);

                PdfPCell defValorUnitario = new PdfPCell(new Paragraph("Valor UN(R$)", font8));
                defValorUnitario.setBorder(PdfPCell.BOTTOM);
                defValorUnitario.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defValorUnitario);

                PdfPCell defValorTotal = new PdfPCell(new Paragraph("Total (R$)", font8));
                defValorTotal.setBorder(PdfPCell.BOTTOM);
                defValorTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defValorTotal);

                PdfPCell defCustoReal = new PdfPCell(new Paragraph("UN Medida", font8));
                defCustoReal.setBorder(PdfPCell.BOTTOM);
                defCustoReal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defCustoReal);

                PdfPCell defDeposito = new PdfPCell(new Paragraph("Depósito", font8));
                defDeposito.setBorder(PdfPCell.BOTTOM);
                defDeposito.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defDeposito);
                doc.add(dadosProdutos);

                //FIM - Montagem do Cabeçalho do produto **********************************************************************************************************************************
                //********************************************************************************************************************************************************************
                //INICIO -  Listagem dos produtos de um documento de movimentação  **********************************************************************************************************
                for (int j = 0; j < listaProdutos.size(); j++) {
                    // Each product line is another one-row table with the product heading's
                    // widths, so its values fall under those headings.
                    PdfPTable dadosProdutosDocumento = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 2.0f});
                    dadosProdutosDocumento.setWidthPercentage(100f);

                    PdfPCell defCodigoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutos.get(j).getFkProduto() + "", font8Normal));
                    // Product cells have no border and no fill, which sets them apart from the
                    // gray, top-bordered document rows.
                    defCodigoProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defCodigoProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCodigoProdutoDocumento);

                    PdfPCell defDescricaoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutos.get(j).getDescricao(), font8Normal));
                    defDescricaoProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defDescricaoProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defDescricaoProdutoDocumento);

                    //-- Formatando Quantidade Produto
                    String qntFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(j).getQuantidade()));
                    // The quantity is formatted by df2 first, so
                    // FormataValores.formataValorInteiroOuQuebrado receives the two-decimal
                    // string, not the raw number. For example, 7 reaches it as "7.00".
                    PdfPCell defQuantidadeProdutoDocumento = new PdfPCell(new Paragraph(qntFormatado, font8Normal));
                    defQuantidadeProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defQuantidadeProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defQuantidadeProdutoDocumento);

                    //-- Formatando Valor Unitário
                    PdfPCell defValorUnitarioDocumento = new PdfPCell(new Paragraph(df2.format(listaProdutos.get(j).getValorUnitario()), font8Normal));
                    defValorUnitarioDocumento.setBorder(PdfPCell.NO_BORDER);
                    defValorUnitarioDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorUnitarioDocumento);

                    //-- Formatando Valor Total Produto
                    double ValorTotal = listaProdutos.get(j).getValorUnitario() * listaProdutos.get(j).getQuantidade();
                    // The line total is computed here as unit price times quantity rather than
                    // read from the record. For example, 2.5 × 4 = 10.0 prints as "10.00". The
                    // double product is rounded to two places only when it is formatted.
                    PdfPCell defValorTotalDocumentoList = new PdfPCell(new Paragraph(df2.format(ValorTotal), font8Normal));
                    defValorTotalDocumentoList.setBorder(PdfPCell.NO_BORDER);
                    defValorTotalDocumentoList.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorTotalDocumentoList);

                    // The unit code is mapped to a display name by the Produtos view helper; the
                    // stock report uses the same helper.
                    String unMedida = Produtos.defineUnMedida(listaProdutos.get(j).getUnComercial());
                    PdfPCell defCustoRealDocumento = new PdfPCell(new Paragraph(unMedida, font8Normal));
                    defCustoRealDocumento.setBorder(PdfPCell.NO_BORDER);
                    defCustoRealDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCustoRealDocumento);

                    Deposito d = new Deposito();
                    // Each product line needs one more lookup to fetch its deposit by id. For N
                    // documents with M lines each, this report makes N product queries, N farm
                    // lookups, N×M deposit lookups and 2N calls to defineClienteFornecedor.
                    d = DAODeposito.listaPorID(listaProdutos.get(j).getDeposito());
                    PdfPCell defDepositoDocumento = new PdfPCell(new Paragraph(d.getDescricao(), font8Normal));
                    defDepositoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defDepositoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defDepositoDocumento);
                    doc.add(dadosProdutosDocumento);
                }//FIM -  Listagem dos produtos de um documento de movimentação  **********************************************************************************************************
                //********************************************************************************************************************************************************************
            }// Fim - Varredura do array list

            // close() finishes writing the PDF. It must run before the viewer is launched, or the
            // file on disk would be incomplete.
            doc.close();
            // Opens the file with the system's default application for PDFs. If the desktop is
            // unsupported or the launch fails, the report is already complete on disk and the
            // failure goes to the dialog below.
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoEntradaDetalhado));
        } catch (Exception ex) {//Caso ocorra uma exceção
            // The dialog has a null parent, so it is centered on the screen. The exception is not
            // rethrown, so callers get no signal that generation failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Entrada Detalhado: " + ex);
        }
    }

    /**
     * Renders a portrait stock report with one line per entry in lista, showing product id,
     * description, unit and balance, with alternate rows shaded. The client, material and deposit
     * strings only fill the title block. lista must already hold the filtered rows, and its size
     * is printed as the record count.
     */
    public static void geraRelatorioProdutosEmEstoque(List<ProdutoDocumentoMovimentacao> lista, String nomeCliente, String descMaterial, String descDeposito) {
        // Plain portrait A4, with the same margins as the entry report.
        final Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        //Seta nome do Arquivo a ser gerado
        String relatorioProdutosEmEstoque = "relatorio_produtos_em_estoque.pdf";

        try {

            final PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioProdutosEmEstoque));
            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

            // 1) Cabecalho do relatório ****************************************************************************************************************
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            // 2) Titulo do relatorio *******************************************************************************************************************
            PdfPTable titulo = new PdfPTable(1);

            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("PRODUTOS EM ESTOQUE", font12));
            tituloCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // 3) Primeira linha do titulo com o cliente e o material selecionados ************************************************************************
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);

            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));
            defTipoPesagem.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(defTipoPesagem);
            doc.add(tituloLinha1);

            // 4) Segunda linha do titulo com o depósito selecionado e o total de registros ***************************************
            PdfPTable tituloLinha2 = new PdfPTable(2); // Colunas = 2 (como as colunas são do mesmo tamanho, não informarei suas medidas)
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell Defcliente = new PdfPCell(new Paragraph("Depósito: " + descDeposito, font12Normal));
            Defcliente.setBorder(PdfPCell.BOTTOM);
            Defcliente.setFixedHeight(25);
            tituloLinha2.addCell(Defcliente);

            // The record count is simply the number of list entries, so an empty list prints 0 and
            // still produces the headings.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de registros: " + lista.size(), font12Normal));
            materialCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            // 5) Terceira linha de definição das colunas de valores ************************************************************************************
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 5f, 2f, 2f});
            // The widths 1, 5, 2, 2 sum to 10, giving 10%, 50%, 20% and 20% of the line.
            // dadosRelatorio below uses the same array, so the data falls under these headings.
            linhaDefinicao.setWidthPercentage(100f);

            PdfPCell defData = new PdfPCell(new Paragraph("Código", font8));
            defData.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            defData.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defData);

            PdfPCell defNumTicket = new PdfPCell(new Paragraph("Descrição", font8));
            defNumTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            defNumTicket.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defNumTicket);

            PdfPCell defNomeCliente = new PdfPCell(new Paragraph("UN Medida", font8));
            defNomeCliente.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defNomeCliente);

            PdfPCell defProduto = new PdfPCell(new Paragraph("Saldo em estoque", font8));
            defProduto.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defProduto);
            doc.add(linhaDefinicao);

            //FIM Definição da tabela Principal ****************************************************************************************************************************************
            //**************************************************************************************************************************************************************************
            double somatoriaPesoLiquido = 0;

            // Unlike the entry report, all rows go into this one table, which is added to the
            // document once after the loop; iText splits it across pages as needed.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 5f, 2f, 2f});
            dadosRelatorio.setWidthPercentage(100f);

            for (int i = 0; i < lista.size(); i++) {
                PdfPCell dataTicketCell = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font8Normal));
                dataTicketCell.setBorder(PdfPCell.NO_BORDER);
                dataTicketCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dataTicketCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                // Odd indices get a gray fill. Since i starts at 0, the second, fourth and later
                // even-numbered rows are shaded. The same test is repeated for each of the four
                // cells so that the whole row is shaded together.
                if (i % 2 != 0) {
                    dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(dataTicketCell);

                PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                numeroTicketCell.setBorder(PdfPCell.NO_BORDER);
                numeroTicketCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                numeroTicketCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(numeroTicketCell);

                // The unit name comes from the same Produtos helper the entry report uses for
                // product lines.
                String unMedidaString = Produtos.defineUnMedida(lista.get(i).getUnComercial());
                PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(unMedidaString, font8Normal));
                nomeClienteCell.setBorder(PdfPCell.NO_BORDER);
                nomeClienteCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(nomeClienteCell);

                //-- Formata o saldo em estoque
                String saldoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(lista.get(i).getSomaSaldo()));
                // The balance goes through df2 and then FormataValores, like quantities in the
                // entry report. For example, a balance of 12 becomes "12.00" before that helper
                // sees it.
                PdfPCell descMaterialCell = new PdfPCell(new Paragraph(saldoFormatado, font8Normal));
                descMaterialCell.setBorder(PdfPCell.NO_BORDER);
                descMaterialCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descMaterialCell);
            }
            // Because the table is added only after the loop, nothing from the rows reaches the
            // document until every row has been built.
            doc.add(dadosRelatorio);
            doc.close();
            Desktop.getDesktop().open(new File(relatorioProdutosEmEstoque));
        } catch (Exception ex) {//Caso ocorra uma exceção
            // Same handling as in the entry report: the error is shown to the user and not
            // rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Produtos em Estoque: " + ex);
        }
    }


    /*
     * Builds two landscape A4 PDF reports of outgoing movement documents with iText. Each report is
     * written to a fixed file name in the working directory and then opened with the desktop's default
     * viewer. Both methods follow the same order: create the Document and PdfWriter, open the
     * document, register the page event, then add the header, the title, the filter summary lines and
     * the data tables. The document must be closed before Desktop.open so the file on disk is
     * complete. For each document the fazenda and talhão names are looked up through DAOFazenda and
     * DAOTalhao, and the detailed report also lists each document's products from
     * DAOProdutoDocumentoMovimentacaoSaida. Any exception ends the run with a JOptionPane message
     * instead of propagating to the caller.
     */
    /**
     * Holds no instance state: both report methods are static and share only the df2 formatter, so
     * callers invoke them through the class name.
     */

    
    //Relatorio de documento de movimentação de saída    
    public static void geraRelatorioDocumentosSaida(List<DocumentoMovimentacaoSaida> lista, String dataInicial, String dataFinal, String nomeCliente, String descFazenda, String descTalhao) {
        // Simple listing with one shaded row per document. The page is A4 turned to landscape,
        // with margins of 15 points on the left, right and top and 20 at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // Relative path, so the file lands in the process's working directory, and
        // FileOutputStream overwrites the previous run's report every time.
        String relatorioDocumentoMovimentacaoSaida = "relatorio_documento_movimentacao_saida.pdf";
        try {
            //gera o documento PDF
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoSaida));
            //abre o documento
            doc.open();
            
            // Registered on the writer only after doc.open, so HeaderFooterPageEvent receives the
            // page events the writer fires from this point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);  
            
            //Fontes
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // Bold 8-point is used for column titles and regular 8-point for data cells; bold
            // 12-point is for the report title and regular 12-point for the filter lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2F, 0.8F});
            // The table actually added to the page is the one returned by montaCabecalhoRelatorio.
            cabecalho = GeradorPDF.montaCabecalhoRelatorio();
            doc.add(cabecalho);
            // A single full-width borderless column is used so the title can be centred across the
            // whole page.
            PdfPTable titulo = new PdfPTable(1);//criando uma tabela com uma coluna
            titulo.setWidthPercentage(100);//tamanho da tabela por completo
            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE SAÍDA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);            
            titulo.addCell(tituloCell);
            doc.add(titulo);
            // First filter row with two equal columns, the period on the left and the client on
            // the right. dataInicial, dataFinal and nomeCliente are printed exactly as the caller
            // passes them.
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: "+nomeCliente, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);            
            
            // The second filter row carries a bottom border on both cells. That border draws the
            // line separating the filter block from the listing below it.
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Fazenda: "+descFazenda, font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Talhão: "+descTalhao, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);            
            
            //criando uma tabela apenas com uma linha para colocar os nomes defs das colunas
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 3f});
            // Relative widths 1, 2, 2, 1, 1 and 3 add up to 10, so Código takes 10% of the page
            // width and Observação takes 30%.
            linhaDefinicao.setWidthPercentage(100);
            
            //celula Definição Código
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defTicket);
            //Celula definição Descrição
            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Descrição", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);
            //Celula definição Nome Fazenda
            PdfPCell defCliente = new PdfPCell(new Paragraph("Fazenda", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);
            //Celula definição Talhão
            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Talhão", font8));
            defPesoLiquido.setBorder(Rectangle.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defPesoLiquido);
            //Celula definição Data Saída
            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Data Saída", font8));
            defPesoLiquidoSC.setBorder(Rectangle.BOTTOM);    
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defPesoLiquidoSC);     
            doc.add(linhaDefinicao);
            //celula Definição Observação         
            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Observação", font8));
            defValorTotalDocumento.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defValorTotalDocumento);
            doc.add(linhaDefinicao);
            
            // Uses the same widths as the header row so data columns line up under their titles.
            // iText wraps every six added cells into a new row, so the cells must be added in the
            // header's column order.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 3f});
            dadosRelatorio.setWidthPercentage(100);
            // Each pass adds exactly six cells, one complete row per document. An empty list
            // therefore leaves this table with no rows, and only the headers appear.
            for(int i = 0; i<lista.size(); i++){
                PdfPCell codSaidaCell = new PdfPCell(new Paragraph(lista.get(i).getIdDocumentoMovimentacaoSaida()+"", font8Normal));
                codSaidaCell.setBorder(Rectangle.NO_BORDER);
                codSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);    
                codSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Alternate shading: odd indexes get a light gray background. Rows 0, 2 and 4 stay
                // white and rows 1 and 3 are gray, and every cell of the row repeats the same test
                // so the whole row is shaded.
                if (i % 2 != 0) {
                    codSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codSaidaCell);              
                
                PdfPCell descSaidaCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                descSaidaCell.setBorder(Rectangle.NO_BORDER);
                descSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    descSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descSaidaCell);
                Fazenda f = new Fazenda();
                // The fazenda is fetched by the document's fazenda id together with its client id,
                // which means one database lookup per row. A null result would make getDenominacao
                // throw, and that exception ends the report in the catch block.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazendaSaida(), lista.get(i).getFkClienteSaida());
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                fazendaCell.setBorder(Rectangle.NO_BORDER);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);      
                if (i % 2 != 0) {
                    fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(fazendaCell);          
                Talhao t = new Talhao();
                // A second lookup per row fetches the talhão, so a list of N documents issues 2N
                // queries before the table is added.
                t = DAOTalhao.listaTalhaoId(lista.get(i).getFkTalhao());
                PdfPCell descTalhaoCell = new PdfPCell(new Paragraph(t.getDescricao(), font8Normal));
                descTalhaoCell.setBorder(Rectangle.NO_BORDER);
                descTalhaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descTalhaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    descTalhaoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descTalhaoCell);      
                
                // The exit date is turned into text by Data.converteDateParaString, so this column
                // shows whatever format that method produces.
                String dataSaidaFormatado = Data.converteDateParaString(lista.get(i).getDataSaida());
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(dataSaidaFormatado, font8Normal));
                dataSaidaCell.setBorder(Rectangle.NO_BORDER);
                dataSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaidaCell);                    

                // Observations longer than 82 characters are cut to their first 82 characters plus
                // "...", giving 85 characters; a text of exactly 82 is kept whole. A null
                // observation throws on length() and ends up in the catch block.
                String obs = "";
                if(lista.get(i).getObservacao().length() > 82){
                    obs = lista.get(i).getObservacao().substring(0, 82) + "...";
                }else {
                    obs = lista.get(i).getObservacao();
                }
                PdfPCell obsSaidaCell = new PdfPCell(new Paragraph(obs, font8Normal));
                obsSaidaCell.setBorder(Rectangle.NO_BORDER);       
                obsSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    obsSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(obsSaidaCell);         
            }
            // The whole listing is added as one table after the loop, and iText splits it across
            // as many pages as needed.
            doc.add(dadosRelatorio);
            
            //fecha o documento
            doc.close();
            //abre o relatório
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoSaida));
        } catch (Exception ex) {
            // Any failure, whether from file access, iText, a DAO lookup or a null value, shows
            // the exception text here. The report is then not opened.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Saída: "+ex);            
        }
    }    
    
    
    //Relatorio de documento de movimentação de saída detalhado  
    public static void geraRelatorioDocumentosSaidaDetalhado(List<DocumentoMovimentacaoSaida> lista, String dataInicial, String dataFinal, String nomeCliente, String descFazenda, String descTalhao) {
        // Same landscape page setup as the simple report. The different file name lets both
        // reports exist side by side.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        String relatorioDocumentoMovimentacaoSaidaDetalhado = "relatorio_documento_movimentacao_saida_detalhado.pdf";
        try {
            //gera o documento PDF
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoSaidaDetalhado));
            //abre o documento
            doc.open();
            
            // The page event is attached after opening, as in the simple report.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);  
            
            //Fontes
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            // As in the simple report, the table added is the one montaCabecalhoRelatorio returns.
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2F, 0.8F});
            cabecalho = GeradorPDF.montaCabecalhoRelatorio();
            doc.add(cabecalho);
            PdfPTable titulo = new PdfPTable(1);//criando uma tabela com uma coluna
            titulo.setWidthPercentage(100);//tamanho da tabela por completo
            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE SAÍDA DETALHADO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);            
            titulo.addCell(tituloCell);
            doc.add(titulo);
            // The filter block is identical to the simple report: period and client on the first
            // row, then fazenda and talhão with a bottom rule.
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: "+nomeCliente, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);            
            
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Fazenda: "+descFazenda, font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Talhão: "+descTalhao, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);           
            
            //criando uma tabela apenas com uma linha para colocar os nomes defs das colunas
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 3f});
            // The column header row is built once with top borders and is not added here. The loop
            // adds this same table again before every document, so each document starts with its
            // own titles. An empty list produces no column header at all.
            linhaDefinicao.setWidthPercentage(100);
            
            //celula Definição Código
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.TOP);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defTicket);
            //Celula definição Descrição
            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Descrição", font8));
            defDataSaida.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defDataSaida);
            //Celula definição Nome Fazenda
            PdfPCell defCliente = new PdfPCell(new Paragraph("Fazenda", font8));
            defCliente.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defCliente);
            //Celula definição Talhão
            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Talhão", font8));
            defPesoLiquido.setBorder(Rectangle.TOP);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defPesoLiquido);
            //Celula definição Data Saída
            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Data Saída", font8));
            defPesoLiquidoSC.setBorder(Rectangle.TOP);    
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER); 
            linhaDefinicao.addCell(defPesoLiquidoSC);                 
            //celula Definição Observação         
            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Observação", font8));
            defValorTotalDocumento.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defValorTotalDocumento);    
            
            // Unlike the simple report, each document gets a separate one-row table. This lets its
            // products be inserted between consecutive documents.
            for(int i = 0; i<lista.size(); i++){
                //tabela com os dados do documento
                PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 3f});
                dadosRelatorio.setWidthPercentage(100);
                PdfPCell codSaidaCell = new PdfPCell(new Paragraph(lista.get(i).getIdDocumentoMovimentacaoSaida()+"", font8Normal));
                codSaidaCell.setBorder(Rectangle.TOP);
                codSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);   
                codSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);  
                // Every document cell is gray, with no alternation. This sets the document line
                // apart from the unshaded product lines that follow it.
                codSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(codSaidaCell);              
                
                PdfPCell descSaidaCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                descSaidaCell.setBorder(Rectangle.TOP);
                descSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);      
                descSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descSaidaCell);
                Fazenda f = new Fazenda();
                // The same per-document fazenda and talhão lookups as the simple report apply
                // here. Together with the product query, each document costs three database calls.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazendaSaida(), lista.get(i).getFkClienteSaida());
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                fazendaCell.setBorder(Rectangle.TOP);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);  
                fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(fazendaCell);                
                
                Talhao t = new Talhao();
                t = DAOTalhao.listaTalhaoId(lista.get(i).getFkTalhao());
                PdfPCell descTalhaoCell = new PdfPCell(new Paragraph(t.getDescricao(), font8Normal));
                descTalhaoCell.setBorder(Rectangle.TOP);
                descTalhaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descTalhaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descTalhaoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descTalhaoCell);                 
                // The date is formatted by Data.converteDateParaString, as in the simple report.
                String dataSaidaFormatado = Data.converteDateParaString(lista.get(i).getDataSaida());
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(dataSaidaFormatado, font8Normal));
                dataSaidaCell.setBorder(Rectangle.TOP);
                dataSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                dataSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(dataSaidaCell); 
                String obs = "";
                // The observation is truncated with the same 82-character rule as the simple
                // report: text over 82 characters becomes its first 82 plus "...".
                if(lista.get(i).getObservacao().length() > 82){
                    obs = lista.get(i).getObservacao().substring(0, 82) + "...";
                }else {
                    obs = lista.get(i).getObservacao();
                }
                
                PdfPCell obsSaidaCell = new PdfPCell(new Paragraph(obs, font8Normal));
                obsSaidaCell.setBorder(Rectangle.TOP);       
                obsSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE); 
                obsSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(obsSaidaCell);  
                
                // The order matters: column titles first, then the document row, then its product
                // titles and product rows.
                doc.add(linhaDefinicao);
                doc.add(dadosRelatorio);
                
                
                //tabela com os dados dos produtos
                List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida = new ArrayList<>();
                // Products are loaded per document using the document id shown in its Código cell.
                listaProdutosSaida = DAOProdutoDocumentoMovimentacaoSaida.listaProdutosSaidaDocumentoSaida(lista.get(i).getIdDocumentoMovimentacaoSaida());
                // Product columns use widths 1, 3, 1, 1, 1 and 2, which add up to 9. Descrição
                // gets a third of the width and Documento Origem about 22%.
                PdfPTable dadosProdutos = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                dadosProdutos.setWidthPercentage(100);
                //celula Definição Código Produto
                PdfPCell defCodigoProduto = new PdfPCell(new Paragraph("Código", font8));
                defCodigoProduto.setBorder(Rectangle.TOP);
                defCodigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defCodigoProduto);
                //celula Definição Descrição Produto
                PdfPCell defDescricaoProduto = new PdfPCell(new Paragraph("Descrição", font8));
                defDescricaoProduto.setBorder(Rectangle.TOP);
                defDescricaoProduto.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defDescricaoProduto);
                //celula Definição Quantidade Retirada
                PdfPCell defQuantidadeProduto = new PdfPCell(new Paragraph("QNT Retirada", font8));
                defQuantidadeProduto.setBorder(Rectangle.TOP);
                defQuantidadeProduto.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defQuantidadeProduto);
                //celula Definição Valor Unitário Produto
                PdfPCell defValorUnitario = new PdfPCell(new Paragraph("Custo UN(R$)", font8));
                defValorUnitario.setBorder(Rectangle.TOP);
                defValorUnitario.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defValorUnitario);    
                //celula Definição Valor Total Produto
                PdfPCell defValorTotal = new PdfPCell(new Paragraph("Custo Total (R$)", font8));
                defValorTotal.setBorder(Rectangle.TOP);
                defValorTotal.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defValorTotal);                      
                //celula Definição Documento Origem
                PdfPCell defCustoReal = new PdfPCell(new Paragraph("Documento Origem", font8));
                defCustoReal.setBorder(Rectangle.TOP);
                defCustoReal.setHorizontalAlignment(Element.ALIGN_CENTER); 
                dadosProdutos.addCell(defCustoReal);  
                // The product header is added even when the document has no products, leaving a
                // titled but empty block.
                doc.add(dadosProdutos);
                
                // Each product is added as its own one-row table, so a page break can fall between
                // any two products.
                for(int j = 0; j<listaProdutosSaida.size(); j++){
                    //tabela com os dados de um produto do documento
                    PdfPTable dadosProdutosDocumento = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                    dadosProdutosDocumento.setWidthPercentage(100);                    
                    //celula Código Produto de Saída
                    PdfPCell defCodigoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutosSaida.get(j).getIdProduto()+"", font8Normal));
                    defCodigoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defCodigoProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defCodigoProdutoDocumento);
                    //celula Descricao Produto de Saída
                    PdfPCell defDescricaoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutosSaida.get(j).getDescricao(), font8Normal));
                    defDescricaoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defDescricaoProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defDescricaoProdutoDocumento);
                    //celula Quantidade Retirada Produto de Saída               
                    String qntFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosSaida.get(j).getQuantidadeRetirada()));
                    PdfPCell defQuantidadeProdutoDocumento = new PdfPCell(new Paragraph(qntFormatado, font8Normal));
                    defQuantidadeProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defQuantidadeProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defQuantidadeProdutoDocumento);     
                    //celula Valor Unitário Produto de Saída
                    PdfPCell defValorUnitarioDocumento = new PdfPCell(new Paragraph(df2.format(listaProdutosSaida.get(j).getCustoUnitario()), font8Normal));
                    defValorUnitarioDocumento.setBorder(Rectangle.NO_BORDER);
                    defValorUnitarioDocumento.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defValorUnitarioDocumento);  
                    //celula Valor Total Produto de Saida
                    double ValorTotal = listaProdutosSaida.get(j).getCustoUnitario() * listaProdutosSaida.get(j).getQuantidadeRetirada();
                    PdfPCell defValorTotalDocumentoList = new PdfPCell(new Paragraph(df2.format(ValorTotal), font8Normal));
                    defValorTotalDocumentoList.setBorder(Rectangle.NO_BORDER);
                    defValorTotalDocumentoList.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defValorTotalDocumentoList);   
                    //celula Documento Origem do Produto de Saída
                    PdfPCell defCustoRealDocumento = new PdfPCell(new Paragraph(listaProdutosSaida.get(j).getDocumentoOrigem(), font8Normal));
                    defCustoRealDocumento.setBorder(Rectangle.NO_BORDER);
                    defCustoRealDocumento.setHorizontalAlignment(Element.ALIGN_CENTER); 
                    dadosProdutosDocumento.addCell(defCustoRealDocumento);   
                    //adiciona a tabela com produtos de cada documento no pdf
                    doc.add(dadosProdutosDocumento);      
                }        
            }
            //fecha o documento
            doc.close();
            //abre o relatório
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoSaidaDetalhado));
        } catch (Exception ex) {
            // Any failure in the detailed report, including a failed product query, shows the
            // exception text here, and the file is not opened.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Saída Detalhado: "+ex);            
        }
    }    
    

    /*
     * Builds a landscape A4 PDF report of one material's exit history and opens it in the system's
     * default PDF viewer. geraRelatorioMaterial writes its parts in this order: a header table, a
     * title, the period and client line, the material and count line, a one-row product summary, a
     * column heading table, one striped row per exit record, and a closing total. For each exit record
     * it asks the DAOs for the exit document, its farm and its plot, so every row costs three lookups.
     * Output always goes to one fixed file name in the working directory, and any failure is reported
     * only through a message dialog.
     */




    /**
     * The dates and client name are only printed as given. The list is not filtered here, so the
     * caller must pass exits already limited to the period and client. produto supplies the
     * material's description, code and balance.
     */
    public static void geraRelatorioMaterial(ProdutoDocumentoMovimentacao produto, List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida, String dataInicial, String dataFinal, String nomeCliente) {
        // A4 rotated gives landscape. The margins are 15 points on the left, right and top, and 20
        // points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        String relatorioHistoricoMaterial = "relatorio_historico_material.pdf";
        try {
            // The file name is relative, so the PDF lands in the process's working directory. A
            // plain FileOutputStream replaces any report left by an earlier call.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioHistoricoMaterial));
            // The writer must be bound to the document before open(), or iText has nowhere to send
            // the content.
            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // iText calls this event's page hooks as pages are started and finished.
            writer.setPageEvent(event);

            // Bold 8 is used for column headings and the total, plain 8 for data rows, bold 12 for
            // the title, and plain 12 for the period, client and material lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The table added here is the one returned by montaCabecalhoRelatorio, not the
            // two-column table built on the line above.
            doc.add(cabecalho);

            //Titulo do Relatorio
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("HISTÓRICO POR MATERIAL", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Periodo e cliente
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);

            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            totalRegistros.setBorder(0);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Material: " + produto.getDescricao(), font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // The bottom borders of these two cells draw a rule that closes the heading block. The
            // fixed height sets that row's height.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);

            // The count is the list size, so it always equals the number of data rows below.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Quantidade de Saídas: " + listaProdutosSaida.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Linha com Definições do Produto
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{2f, 5f, 3f});
            linhaDefinicao.setWidthPercentage(100f);
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Descrição", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Quantiadade Total Entrada", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            // String concatenation turns the product key into text for the Paragraph.
            PdfPCell defCodigo = new PdfPCell(new Paragraph("" + produto.getFkProduto(), font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCodigo);

            PdfPCell defDescicaoProduto = new PdfPCell(new Paragraph(produto.getDescricao(), font8));
            defDescicaoProduto.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescicaoProduto);

            String qntTotalEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(produto.getSomaSaldo()));
            PdfPCell defQuantEntrada = new PdfPCell(new Paragraph(qntTotalEntradaFormatado, font8));
            defQuantEntrada.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defQuantEntrada);

            doc.add(linhaDefinicao);

            //Definição da Tabela de dados das saídas

            PdfPTable dadosRelatorioDefinicao = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 2f, 2f});
            dadosRelatorioDefinicao.setWidthPercentage(100f);

            PdfPCell defCodigoSaida = new PdfPCell(new Paragraph("Cód. Saída", font8));
            defCodigoSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defCodigoSaida);

            PdfPCell defDescSaida = new PdfPCell(new Paragraph("Descrição Saída", font8));
            defDescSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defDescSaida);

            PdfPCell defDataSaidaSaida = new PdfPCell(new Paragraph("Data Saída", font8));
            defDataSaidaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defDataSaidaSaida);

            PdfPCell defQntRetiradaSaida = new PdfPCell(new Paragraph("QNT RETIRADA", font8));
            defQntRetiradaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defQntRetiradaSaida);

            PdfPCell defFazendaSaida = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazendaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defFazendaSaida);

            PdfPCell defTalhaoSaida = new PdfPCell(new Paragraph("Talhão", font8));
            defTalhaoSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defTalhaoSaida);
            doc.add(dadosRelatorioDefinicao);

            //Definição da quantidade de Colunas pelo número
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 2f, 2f});
            dadosRelatorio.setWidthPercentage(100f);

            double somatoriaSaidas = 0.0;

            //Inserção linha a linha na tabela.
            for (int i = 0; i < listaProdutosSaida.size(); i++) {
                //Inserção do Código do Documento de Saída
                PdfPCell numTicket = new PdfPCell(new Paragraph(listaProdutosSaida.get(i).getFkDocumentoMovimentacaoSaida()+"", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                // Only odd indexes are shaded, so rows alternate: i=0 is white, i=1 is gray, i=2
                // is white. Every cell of a row repeats this test so the whole row shares one
                // color.
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                //Inserção da Descrição da Saída.
                DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
                // The exit document is fetched once per row and reused for the description, date,
                // farm and plot cells.
                docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(listaProdutosSaida.get(i).getFkDocumentoMovimentacaoSaida());
                PdfPCell dataSaida = new PdfPCell(new Paragraph(docSaida.getDescricao(), font8Normal));
                dataSaida.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaida);

                //Inserção da Data de Saída.
                String dataSaidaFormatada = Data.converteDateParaString(docSaida.getDataSaida());
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(dataSaidaFormatada, font8Normal));
                dataSaidaCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaidaCell);

                //Inserção da Quantidade Retirada.
                String qntRetiradaFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosSaida.get(i).getQuantidadeRetirada()));
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(qntRetiradaFormatada, font8Normal));
                pesoLiquido.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquido);


                Fazenda f = new Fazenda();
                // The farm is looked up by both the exit's farm key and its client key.
                f = DAOFazenda.listaFazendaPorId(docSaida.getFkFazendaSaida(),docSaida.getFkClienteSaida());
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquidoSc.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoSc);

                Talhao t = new Talhao();
                t = DAOTalhao.listaTalhaoId(docSaida.getFkTalhao());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(t.getDescricao(), font8Normal));
                taxaRecepcao.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(taxaRecepcao);

                // The running total adds the same quantity shown in the row. For example, exits of
                // 10.5 and 4 give 14.5, which is formatted as 14.50.
                somatoriaSaidas = somatoriaSaidas + listaProdutosSaida.get(i).getQuantidadeRetirada();

            }
            // The data table is added only after every row is built. A failure in any lookup
            // therefore stops the report before any data rows are written.
            doc.add(dadosRelatorio);

            //Linha com o total retirado no período
            PdfPTable linhaDefinicaoResumo = new PdfPTable(1);
            linhaDefinicaoResumo.setWidthPercentage(100f);
            // With an empty list no rows are added and the total stays 0.0. df2 then formats it as
            // .00 before FormataValores is applied.
            String totalRetradoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(somatoriaSaidas));
            PdfPCell defResumo = new PdfPCell(new Paragraph("TOTAL RETIRADO NO PERÍODO: " + totalRetradoFormatado, font8));
            // This cell keeps iText's default full border, which boxes the total apart from the
            // borderless rows above.
            linhaDefinicaoResumo.addCell(defResumo);
            doc.add(linhaDefinicaoResumo);

            // The document is closed before it is opened, so the viewer reads a finished file.
            doc.close();
            Desktop.getDesktop().open(new File(relatorioHistoricoMaterial));
        } catch (Exception ex) {
            // Any exception is caught here, including failures in writing, in the DAO lookups and
            // in opening the viewer. The exception text is shown in a dialog, and the caller gets
            // no signal of the failure.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Histórico de Material: " + ex);
        }
    }


    /*
     * Builds a landscape A4 PDF history of one material: a title block, then one block per entry
     * document, each followed by the exits drawn from it. The method walks the entry list and, for
     * each item, loads its entry document through the DAO layer. It then loads the exit items tied to
     * that product and entry, and loads each exit's own document. Every piece is appended to a single
     * iText Document as separate full-width tables. The file is closed and opened in the desktop
     * viewer, and any failure ends in a Swing dialog.
     */
    /**
     * Static PDF report generator; it keeps no per-call state besides the shared number format below.
     */


    /**
     * Expects a non-empty list of entry items that all share one material, since the header reads
     * only the first item's description. Dates and client name are printed exactly as passed. Each
     * entry item costs one database lookup for its document, one for its exits, and one more per
     * exit.
     */
    public static void geraRelatorioMaterialDetalhado(List<ProdutoDocumentoMovimentacao> listaProdutosEntrada,
            String dataInicial, String dataFinal, String nomeCliente) {
        // Rotating A4 gives landscape; the margins are left 15, right 15, top 15 and bottom 20
        // points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A relative name, so the file lands in the process working directory and each run
        // overwrites the previous report.
        String relatorioHistoricoMaterialDetalhado = "relatorio_historico_material_detalhado.pdf";
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioHistoricoMaterialDetalhado));
            doc.open();

            // The writer notifies this handler as pages are produced, so every page that ends
            // after this point gets its callbacks.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8pt is used for column headings and plain 8pt for data; the 12pt fonts are for
            // the title lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            //Cabeçalho
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The header table comes entirely from montaCabecalhoRelatorio in this class.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("HISTÓRICO POR MATERIAL DETALHADO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // Two cells with no widths given split the page width equally.
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);

            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            // Throws IndexOutOfBoundsException on an empty list, which the catch below turns into
            // the error dialog.
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Material: " + listaProdutosEntrada.get(0).getDescricao(), font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // The fixed 25pt height leaves room above the bottom rule; the row takes the tallest
            // cell, so both bottom borders line up.
            clienteCell.setFixedHeight(25f);
            tituloLinha2.addCell(clienteCell);

            // Counts list items, so the same entry document appearing twice is counted twice.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de Entradas: " + listaProdutosEntrada.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Definicao das colunas da entrada
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 1f});
            // Widths are relative, 1:3:1:1:1:1 out of 8, so the supplier column gets 3/8, or
            // 37.5%, of the page width.
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defTicket = new PdfPCell(new Paragraph("Cód. Entrada", font8));
            defTicket.setBorder(Rectangle.TOP);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Nº Documento", font8));
            defCliente.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Data Entrada", font8));
            defPesoLiquido.setBorder(Rectangle.TOP);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("QNT Entrada", font8));
            defPesoLiquidoSC.setBorder(Rectangle.TOP);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Saldo Documento", font8));
            defValorTotalDocumento.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defValorTotalDocumento);

            //Lista de produtos
            for (int i = 0; i < listaProdutosEntrada.size(); i++) {
                PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 1f});
                dadosRelatorio.setWidthPercentage(100);
                DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
                // Looks up the whole entry document by the item's movement key; the item itself
                // carries only quantity, balance and keys.
                docEntrada = DAODocumentoMovimentacao.listaDocumentoPorId(listaProdutosEntrada.get(i).getFkCodigoMovimentacao());

                PdfPCell codSaidaCell = new PdfPCell(new Paragraph(docEntrada.getIdMovimentacao() + "", font8Normal));
                codSaidaCell.setBorder(Rectangle.TOP);
                codSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                codSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // The grey fill marks entry rows apart from the borderless exit rows printed under
                // them.
                codSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(codSaidaCell);

                // The supplier key is resolved to a display name through the weighing-ticket
                // screen's helper.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(docEntrada.getFkFornecedor());
                PdfPCell descSaidaCell = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                descSaidaCell.setBorder(Rectangle.TOP);
                descSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descSaidaCell);

                PdfPCell fazendaCell = new PdfPCell(new Paragraph(docEntrada.getNumeroSerieDocumento(), font8Normal));
                fazendaCell.setBorder(Rectangle.TOP);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(fazendaCell);

                String dataEntradaFormatado = Data.converteDateParaString(docEntrada.getDataLancamentoSistema());
                PdfPCell descTalhaoCell = new PdfPCell(new Paragraph(dataEntradaFormatado, font8Normal));
                descTalhaoCell.setBorder(Rectangle.TOP);
                descTalhaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descTalhaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descTalhaoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descTalhaoCell);
                // Quantity is formatted with two decimals first, then passed through
                // FormataValores for final display.
                String qntEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosEntrada.get(i).getQuantidade()));
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(qntEntradaFormatado, font8Normal));
                dataSaidaCell.setBorder(Rectangle.TOP);
                dataSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(dataSaidaCell);

                // Shows the item's remaining balance as stored, not a value recomputed from the
                // exits listed below.
                String saldoDocumento = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosEntrada.get(i).getSaldo()));
                PdfPCell obsSaidaCell = new PdfPCell(new Paragraph(saldoDocumento, font8Normal));
                obsSaidaCell.setBorder(Rectangle.TOP);
                obsSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                obsSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(obsSaidaCell);
                // The same heading table is added again on every pass, so each entry block repeats
                // its column titles.
                doc.add(linhaDefinicao);
                doc.add(dadosRelatorio);

                List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida = new ArrayList<ProdutoDocumentoMovimentacaoSaida>();
                // Filters by both product id and entry movement id, so only withdrawals taken from
                // this specific entry appear.
                listaProdutosSaida = DAOProdutoDocumentoMovimentacaoSaida.retornaSaidasProdutoDocumentoEntrada(listaProdutosEntrada.get(i).getIdProduto(), listaProdutosEntrada.get(i).getFkCodigoMovimentacao());

                // Relative widths 1:3:1:1:1:2 out of 9, with the exit-date column twice the width
                // of the numeric ones.
                PdfPTable dadosProdutos = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                dadosProdutos.setWidthPercentage(100);
                PdfPCell defCodigoProduto = new PdfPCell(new Paragraph("Cód. Saída", font8));
                defCodigoProduto.setBorder(Rectangle.TOP);
                defCodigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defCodigoProduto);

                PdfPCell defDescricaoProduto = new PdfPCell(new Paragraph("Descrição da saída", font8));
                defDescricaoProduto.setBorder(Rectangle.TOP);
                dadosProdutos.addCell(defDescricaoProduto);

                PdfPCell defQuantidadeProduto = new PdfPCell(new Paragraph("QNT Retirada", font8));
                defQuantidadeProduto.setBorder(Rectangle.TOP);
                defQuantidadeProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defQuantidadeProduto);

                PdfPCell defValorUnitario = new PdfPCell(new Paragraph("Custo UN(R$)", font8));
                defValorUnitario.setBorder(Rectangle.TOP);
                defValorUnitario.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defValorUnitario);

                PdfPCell defValorTotal = new PdfPCell(new Paragraph("Custo Total (R$)", font8));
                defValorTotal.setBorder(Rectangle.TOP);
                defValorTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defValorTotal);

                PdfPCell defCustoReal = new PdfPCell(new Paragraph("Data Saída", font8));
                defCustoReal.setBorder(Rectangle.TOP);
                defCustoReal.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defCustoReal);
                doc.add(dadosProdutos);

                //Lista de documentos por produtos
                for (int j = 0; j < listaProdutosSaida.size(); j++) {
                    PdfPTable dadosProdutosDocumento = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                    dadosProdutosDocumento.setWidthPercentage(100);
                    PdfPCell defCodigoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutosSaida.get(j).getFkDocumentoMovimentacaoSaida() + "", font8Normal));
                    defCodigoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defCodigoProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCodigoProdutoDocumento);

                    DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
                    // One more database query per exit row to fetch its description and date.
                    docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(listaProdutosSaida.get(j).getFkDocumentoMovimentacaoSaida());

                    PdfPCell defDescricaoProdutoDocumento = new PdfPCell(new Paragraph(docSaida.getDescricao(), font8Normal));
                    defDescricaoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    dadosProdutosDocumento.addCell(defDescricaoProdutoDocumento);
                    String qntFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosSaida.get(j).getQuantidadeRetirada()));

                    PdfPCell defQuantidadeProdutoDocumento = new PdfPCell(new Paragraph(qntFormatado, font8Normal));
                    defQuantidadeProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defQuantidadeProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defQuantidadeProdutoDocumento);

                    // Unit cost is formatted directly with df2, without FormataValores, so money
                    // columns always show two decimals.
                    PdfPCell defValorUnitarioDocumento = new PdfPCell(new Paragraph(df2.format(listaProdutosSaida.get(j).getCustoUnitario()), font8Normal));
                    defValorUnitarioDocumento.setBorder(Rectangle.NO_BORDER);
                    defValorUnitarioDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorUnitarioDocumento);

                    // Computed here rather than stored: a unit cost of 2.5 times 4 withdrawn gives
                    // 10.0, printed with digits 10 and 00.
                    double ValorTotal = listaProdutosSaida.get(j).getCustoUnitario() * listaProdutosSaida.get(j).getQuantidadeRetirada();
                    PdfPCell defValorTotalDocumentoList = new PdfPCell(new Paragraph(df2.format(ValorTotal), font8Normal));
                    defValorTotalDocumentoList.setBorder(Rectangle.NO_BORDER);
                    defValorTotalDocumentoList.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorTotalDocumentoList);

                    String dataSaidaFormatado = Data.converteDateParaString(docSaida.getDataSaida());
                    PdfPCell defCustoRealDocumento = new PdfPCell(new Paragraph(dataSaidaFormatado, font8Normal));
                    defCustoRealDocumento.setBorder(Rectangle.NO_BORDER);
                    defCustoRealDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCustoRealDocumento);
                    doc.add(dadosProdutosDocumento);
                }
            }
            // Closing flushes and finalizes the PDF; the file cannot be opened as a complete
            // document before this.
            doc.close();
            // Uses the platform's default PDF handler; on systems without desktop support this
            // throws and reaches the catch.
            Desktop.getDesktop().open(new File(relatorioHistoricoMaterialDetalhado));
        } catch (Exception ex) {
            // Shows the exception's text in a modal dialog with no parent window; nothing is
            // rethrown, so callers cannot tell the report failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Histório de Material Detalhado: " + ex);
        }
    }

    /*
     * Builds a printable A4 PDF receipt for one product transfer document and opens it in the
     * desktop's default viewer. The transfer's IDs are resolved through static DAO lookups for the
     * company, the two partners, the deposit and each transferred item. Each section of the page is
     * its own PdfPTable, added to the Document in the order it should appear from top to bottom. The
     * output goes to a fixed relative file name. Any failure along the way is caught once and reported
     * in a dialog, so no exception reaches the caller.
     */

    /**
     * Writes the receipt for d to disk and opens it, returning nothing. d must supply the transfer
     * id, sacado, cedente and deposit keys, the date, the type code and the observation. A null d,
     * or a DAO lookup that returns null, ends in the catch block below and leaves a partly written
     * file.
     */
    public static void geraComprovanteTransferenciaProduto(DocumentoTransferencia d) { //gera PDF
        //Metodo - A4 595 x 842
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        // The file name is resolved against the process working directory, and every call
        // overwrites the previous receipt.
        String comprovanteTransferenciaProduto = "comprovante_transferencia_produto.pdf";
        try {
            // The writer must be bound to the document before open(), or nothing is written to the
            // stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteTransferenciaProduto));

            // Content can only be added after open(). Every doc.add below depends on this call.
            doc.open();

            Empresa e = new Empresa();
            // The empty Empresa built on the line above is discarded. From here on, e is whatever
            // pegaDadosEmpresa returns.
            e = DAOEmpresa.pegaDadosEmpresa();

            // Bold 8 is used for headings, plain 8 for body text and bold 12 for titles. The
            // 7-point Courier font is monospaced, so the dot-padded labels in the company block
            // line up their colons.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            // Three relative widths of 20/60/20 percent. The logo, company data and transfer
            // number cells below fill exactly this one row.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
            tabela1.setWidthPercentage(100);

            // The value of getLogo() goes straight to Image.getInstance. The true flag scales the
            // image to the cell, and the fixed 25-point height bounds its size.
            Image img = Image.getInstance(e.getLogo());
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);

            // Only tipoPessoa 0 gets the CPF label. Any other value, not just 1, is labelled CNPJ.
            // Both labels are padded to 13 characters like the other labels.
            String cpfCnpf = "";
            // 0 fisica
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            // Converts the company's state value into the abbreviation printed after the city.
            String UF = Estado.retornaSiglaUF(e.getEstado());
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial()
                    + "\n" + cpfCnpf + e.getCpfCnpj()
                    + "\nNome Fantasia: " + e.getNomeFantasia()
                    + "\nEndereço.....: " + e.getEndereco()
                    + "\nTelefone.....: " + e.getTelefone()
                    + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);

            // The third cell of the header row, so tabela1 is complete once it is added.
            PdfPCell numTransf = new PdfPCell(new Paragraph(" TRANSFERÊNCIA Nº: " + d.getIdTransferencia(), font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);

            doc.add(tabela1);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TRANSFERÊNCIA DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only the bottom border is drawn, which turns the title cell into an underlined
            // heading.
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
            Parceiro sacado = new Parceiro();
            // The sacado is fetched once and reused in the signature block near the end of the
            // page.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacado());
            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: " + sacado.getNome(), font8Normal));
            nomeSacadoCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(nomeSacadoCell);

            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + sacado.getCpfCnpj(), font8Normal));
            cpfCnpjCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(cpfCnpjCell);
            doc.add(linha1);

            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100);
            Parceiro cedente = new Parceiro();
            // Likewise, the cedente record also supplies the second signature line.
            cedente = DAOParceiro.listaParceiroId(d.getFkCedente());
            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: " + cedente.getNome(), font8Normal));
            nomeCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(nomeCedente);

            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: " + cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(cpfCpnjCedente);
            doc.add(linha2);

            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100);
            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados da Transferência", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            doc.add(linha3);

            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100);
            // The date text comes entirely from Data.converteDateParaString, so its format is
            // defined there.
            String dataTransf = Data.converteDateParaString(d.getDataTransferencia());
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Sacado e Cedente, em comum acordo acertaram a transferência de produtos conforme dados abaixo: ", font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descDeclaracaoCell.setFixedHeight(15);
            linha4.addCell(descDeclaracaoCell);
            doc.add(linha4);

            PdfPTable linha5 = new PdfPTable(1);
            linha5.setWidthPercentage(100);
            // The numeric type code is turned into display text by a static method of a view
            // class.
            String tipoTrasf = TelaEstoqueMovimentacao.defineTipoDocumentoTransferencia(d.getTipo());
            PdfPCell descTipoTransfCell = new PdfPCell(new Paragraph("TIPO DE TRANSFERÊNCIA: " + tipoTrasf, font8Normal));
            descTipoTransfCell.setBorder(Rectangle.NO_BORDER);
            descTipoTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTipoTransfCell.setFixedHeight(15);
            linha5.addCell(descTipoTransfCell);
            doc.add(linha5);

            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100);
            // A null observation is printed as the text "null" by string concatenation.
            PdfPCell descTransfCell = new PdfPCell(new Paragraph("DESCRIÇÃO: " + d.getObservacao(), font8Normal));
            descTransfCell.setBorder(Rectangle.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTransfCell.setFixedHeight(15);
            linha6.addCell(descTransfCell);
            doc.add(linha6);

            // Six equal columns. The header order (code, description, quantity, unit cost, total
            // cost, deposit) must match the order of the six cells added per item in the loop, or
            // values land under the wrong heading.
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);
            PdfPCell defQntTransf = new PdfPCell(new Paragraph("QNT Transferida", font8));
            defQntTransf.setBorder(Rectangle.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);
            PdfPCell defCustoUn = new PdfPCell(new Paragraph("Custo UN", font8));
            defCustoUn.setBorder(Rectangle.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);
            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Custo Total", font8));
            defCustoTotal.setBorder(Rectangle.BOTTOM);
            defCustoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);
            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Depósito", font8));
            defDepositoDestino.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);

            doc.add(linhaDefinicao);

            List<ProdutoDocumentoTransferencia> listaProdutos = new ArrayList<>();
            // The transfer items for this document id. An empty list adds no rows, so only the
            // column headings appear.
            listaProdutos = DAOProdutoDocumentoTransferencia.listaProdutoSaidaPorIdDocumento(d.getIdTransferencia());

            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100);

            Deposito dep = new Deposito();
            // The deposit comes from the document, not from each item. It is looked up once, and
            // every row prints the same description.
            dep = DAODeposito.listaPorID(d.getFkDeposito());

            for (int i = 0; i < listaProdutos.size(); i++) {
                ProdutoDocumentoMovimentacao prodMovEntrada = new ProdutoDocumentoMovimentacao();
                // Product code and description are not on the transfer item. They come from the
                // entry movement item it references, which costs one extra DAO query per row.
                prodMovEntrada = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(listaProdutos.get(i).getFkProdutoDocumentoMovEntrada());

                PdfPCell codigoCell = new PdfPCell(new Paragraph(prodMovEntrada.getFkProduto() + "", font8Normal));
                codigoCell.setBorder(Rectangle.NO_BORDER);
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Shades odd indices only, giving alternate striped rows: i = 0 is white, i = 1
                // gray, i = 2 white. Each of the six cells repeats the same test so the whole row
                // shares one colour.
                if (i % 2 != 0) {
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(codigoCell);

                PdfPCell produtoCell = new PdfPCell(new Paragraph(prodMovEntrada.getDescricao(), font8Normal));
                produtoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(produtoCell);

                // The quantity is first formatted to two decimals by df2 and then passed through
                // FormataValores.formataValorInteiroOuQuebrado before it is printed.
                String qntTransfFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeTransferida()));
                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(qntTransfFormatada, font8Normal));
                qntTransferidaCell.setBorder(Rectangle.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(qntTransferidaCell);

                String custoUnitarioFormatado = df2.format(listaProdutos.get(i).getValorUnitarioTransferencia());
                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(custoUnitarioFormatado, font8Normal));
                ValorUnitarioCell.setBorder(Rectangle.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorUnitarioCell);

                // The line total is computed here in double and not read from storage, e.g. 3 x
                // 12.5 = 37.5, printed as "37.50".
                double custoTotalProduto = (listaProdutos.get(i).getQuantidadeTransferida() * listaProdutos.get(i).getValorUnitarioTransferencia());
                String custoTotalFormatado = df2.format(custoTotalProduto);
                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(custoTotalFormatado, font8Normal));
                ValorTotalCell.setBorder(Rectangle.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorTotalCell);

                PdfPCell depositoCell = new PdfPCell(new Paragraph(dep.getDescricao(), font8Normal));
                depositoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(depositoCell);
            }
            // All item rows go into one table, added after the loop. Long lists let iText continue
            // the table on the following pages.
            doc.add(dadosListaProdutos);

            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100);
            // A borderless cell full of underscores serves as a horizontal divider between the
            // item list and the signatures.
            PdfPCell linhaCell = new PdfPCell(new Paragraph("____________________________________________________________________________________________________________________________________________", font8));
            linhaCell.setBorder(Rectangle.NO_BORDER);
            linhaCell.setFixedHeight(20);
            linhaCell.setFollowingIndent(20);
            linhaDivisoria.addCell(linhaCell);
            doc.add(linhaDivisoria);

            // Two side-by-side signature boxes. The row takes the height of its tallest cell, so
            // the sacado cell's 40-point fixed height also sets the cedente box.
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nSacado: " + sacado.getNome(), font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            assinaturaSacadoCell.setFixedHeight(40);
            linha10.addCell(assinaturaSacadoCell);
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nCedente: " + cedente.getNome(), font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);
            doc.add(linha10);

            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
            // The footer row has three borderless cells: the site text, the print time and the
            // user.
            PdfPCell site = new PdfPCell(new Paragraph("www.empresa.example", font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);
            //data e hora impressao
            Date agora = new Date();
            // The print timestamp is the current time when the PDF is generated, not the transfer
            // date.
            java.text.SimpleDateFormat formata = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);

            // Reads the logged-in user from the Principal singleton. If usuario is null, the
            // resulting exception is caught and the receipt is never closed or opened.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);
            doc.add(linha11);

            // Closing flushes and finishes the file. It has to come before the viewer opens it, or
            // the viewer may get an incomplete PDF.
            doc.close();
            // Hands the file to the operating system's default PDF application. Platforms without
            // Desktop support throw here, and that too goes to the dialog below.
            Desktop.getDesktop().open(new File(comprovanteTransferenciaProduto));

        } catch (Exception ex) {
            // Shows the exception's toString to the user. Nothing is logged or rethrown, so
            // callers cannot tell whether the receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Comprovante de Transferência de Produtos: " + ex);
        }
    }


    /*
     * Builds an A4 loan receipt PDF for one loan document and opens it in the system's default viewer.
     * The single static method fetches the company, the two partners, the loan items, each product and
     * the cedente deposit through DAO calls. It then adds full-width tables to the document, top to
     * bottom: a header with logo, company block and loan number, a title, the partner rows, the
     * declaration and description, a six-column product grid, signature boxes and a footer with print
     * time and current user. Output goes to a fixed file name relative to the working directory, so
     * each call overwrites the previous receipt. The shared formatter df2 is the only state kept
     * between calls.
     */
    

	/**
	 * Renders the receipt for d and then opens it. d must carry the loan id, the sacado and
	 * cedente keys, the cedente deposit key, the loan date and the description used below. Nothing
	 * is thrown to the caller, because every exception ends in a message dialog.
	 */
	public static void geraComprovanteEmprestimoProduto (DocumentoEmprestimo d) {
        
        //cria o documento tamanho A4
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        
        // A relative path, so the file lands in the process working directory and is replaced by
        // each new receipt. The same name is reused at the end to open the finished file.
        String comprovanteEmprestimoProduto = "comprovante_emprestimo_produto.pdf";
        
        try {
            
            // The writer must be bound to the document before open(). Content can only be added
            // between open() and close().
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteEmprestimoProduto));
            doc.open();
            
            Empresa e = new Empresa();
            // The company record supplies the logo and every line of the header text block.
            e = DAOEmpresa.pegaDadosEmpresa();
            
            // Bold 8 is for column headers and signatures, plain 8 for body text, and bold 12 for
            // the loan number and title. Bold Courier 7 is for the company block and footer; its
            // fixed width keeps the dot-padded labels aligned.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER,7,Font.BOLD);
            
            //-----------------------------------------------------------------
            //LINHA 1
            //Cria a tabela com N colunas e define largura em % da pagina
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f,0.6f,0.2f});;
            // Relative widths 0.2/0.6/0.2 over the full page width give the logo and the loan
            // number one fifth each and the company block three fifths.
            tabela1.setWidthPercentage(100);
            
            //inclui a logo
            Image img = Image.getInstance(e.getLogo());    
            // Passing true scales the image to fit the cell, so with the 25-point fixed height
            // below the logo is drawn at that height whatever its source size.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);
            
            String cpfCnpf = "";
            // Only type 0 gets the CPF label; every other value gets CNPJ. Both labels are
            // dot-padded to the same width as the other labels in the block.
            if(e.getTipoPessoa() == 0){
                cpfCnpf = "CPF..........: ";
            }
            else{
                cpfCnpf = "CNPJ.........: ";
            }
            // Converts the company's stored state into the abbreviation printed after the city.
            String UF = Estado.retornaSiglaUF(e.getEstado());
            
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: "+e.getNomeRazaoSocial()+"\n"+
                                                                cpfCnpf+ e.getCpfCnpj()+"\n"+
                                                                "Nome Fantasia: "+e.getNomeFantasia()+"\n"+
                                                                "Endereço.....: "+e.getEndereco()+"\n"+
                                                                "Telefone.....: "+e.getTelefone()+"\n"+
                                                                "Email........: "+e.getEmail()+"\n"+
                                                                "Cidade/UF....: "+e.getMunicipio()+"/"+UF, 
                                                                font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);
            
            PdfPCell numTransf = new PdfPCell(new Paragraph(" EMPRÉSTIMO Nº: "+d.getIdEmprestimo(), 
                                font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);
            
            doc.add(tabela1);
            
            //LINHA 2 - DESCRIÇÃO DO CABEÇALHO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            
            PdfPCell tituloCell = new PdfPCell(new Paragraph("EMPRÉSTIMO DE PRODUTOS",font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25f);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //LINHA 3
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
            
            Parceiro sacado = new Parceiro();
            // sacado is looked up by the document's foreign key and reused in the signature block
            // near the end, as is cedente.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacado());
            
            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: "+sacado.getNome(), font8Normal));
            // The sacado row has no border, while the cedente row below gets bottom borders that
            // close the partner section.
            nomeSacadoCell.setBorder(PdfPCell.NO_BORDER);
            linha1.addCell(nomeSacadoCell);
            
            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: "+sacado.getCpfCnpj(),font8Normal));
            cpfCnpjCell.setBorder(PdfPCell.NO_BORDER);
            linha1.addCell(cpfCnpjCell);
            
            doc.add(linha1);
            
            //LINHA 4
            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100);
            
            Parceiro cedente = new Parceiro();
            cedente = DAOParceiro.listaParceiroId(d.getFkCedente());
            
            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: "+cedente.getNome(), font8Normal));
            nomeCedente.setBorder(PdfPCell.BOTTOM);
            linha2.addCell(nomeCedente);
            
            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: "+cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(PdfPCell.BOTTOM);
            linha2.addCell(cpfCpnjCedente);
            
            doc.add(linha2);
            
            
            //LINHA 5 - DADOS DO EMPRÉSTIMO
            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100);
            
            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados do Empréstimo", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20f);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            
            doc.add(linha3);
            
            //LINHA 6 - DECLARAÇÃO DO EMPRÉSTIMO
            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100);
            
            // This is the loan's own date, not the printing date; the print timestamp is added
            // separately in the footer.
            String dataTransf = Data.converteDateParaString(d.getDataEmprestimo());
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia "+dataTransf+" Sacado e Cedente, "
                                                    + "em comum acordo acertaram o empréstimo de produtos conforme "
                                                    + "dados abaixo: ", font8Normal));
            descDeclaracaoCell.setBorder(PdfPCell.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The 15-point fixed height fits one line at this font size. A sentence or description
            // long enough to wrap is cut to that height instead of growing the row.
            descDeclaracaoCell.setFixedHeight(15f);
            linha4.addCell(descDeclaracaoCell);
            
            doc.add(linha4);
            
            //LINHA 5
            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100);
            
            PdfPCell descTransfCell = new PdfPCell(new Paragraph("DESCRIÇÃO: "+d.getDescricao(), font8Normal));
            descTransfCell.setBorder(PdfPCell.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTransfCell.setFixedHeight(15f);
            linha6.addCell(descTransfCell);
            
            doc.add(linha6);
            
            //LINHA 6 - DEFINIÇÃO DAS COLUNAS DA TABELA DE EMPRÉSTIMO
            //DEFINE A QUANTIDADE DE COLUNAS E LARGURA DA TABELA
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(PdfPCell.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);
            
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDescricao);
            
            PdfPCell defQntTransf = new PdfPCell(new Paragraph("QNT Emprestada", font8));
            defQntTransf.setBorder(PdfPCell.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);
            
            PdfPCell defCustoUn = new PdfPCell(new Paragraph("Custo UN", font8));
            defCustoUn.setBorder(PdfPCell.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);    
            
            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Custo Total", font8));
            defCustoTotal.setBorder(PdfPCell.BOTTOM);
            defCustoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);    
            
            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Depósito", font8));
            defDepositoDestino.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);
            
            doc.add(linhaDefinicao);
            
            //Linha 7
            //DADOS DA TABELA DE PRODUTOS EMPRESTADOS
            List<ProdutoEmprestimo> listaProdutos = new ArrayList<>();
            // These are the items of this loan, in the order the DAO returns them. An empty list
            // produces no product rows, leaving only the header row above.
            listaProdutos = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(d.getIdEmprestimo());
            
            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100);
            Deposito dep = new Deposito();
            // Looked up once, outside the loop, because every row shows the same deposit: the
            // document's cedente deposit, not a per-item one.
            dep = DAODeposito.listaPorID(d.getFkDepositoCedente());
            
            for(int i = 0; i<listaProdutos.size(); i++){
                
                Produto p = new Produto();
                // One DAO lookup per item supplies the code and description shown in the first two
                // columns.
                p = DAOProduto.listaProdutoId(listaProdutos.get(i).getFkProduto());
                
                PdfPCell codigoCell = new PdfPCell(new Paragraph(p.getIdProduto()+"", font8Normal));
                codigoCell.setBorder(PdfPCell.NO_BORDER);  
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Odd indices are shaded, so the second, fourth, sixth and later rows are gray.
                // Repeating the same test for all six cells keeps a whole row uniform.
                if(i%2!=0){
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(codigoCell);
                
                PdfPCell produtoCell = new PdfPCell(new Paragraph(p.getDescricao(),font8Normal));
                produtoCell.setBorder(PdfPCell.NO_BORDER);
                if(i%2!=0){
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(produtoCell);
                
                // The quantity is formatted with df2 first, and that string is then passed to
                // FormataValores before being shown.
                String qntTransfFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeEmprestada()));
                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(qntTransfFormatada, font8Normal));
                qntTransferidaCell.setBorder(PdfPCell.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }               
                dadosListaProdutos.addCell(qntTransferidaCell);
                
                // The unit cost is printed straight from df2, so it always shows two decimals.
                String custoUnitarioFormatado = df2.format(listaProdutos.get(i).getValorUnitarioEmprestimo());
                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(custoUnitarioFormatado,font8Normal));
                ValorUnitarioCell.setBorder(PdfPCell.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(ValorUnitarioCell);
                
                // The line total is computed here rather than read from the item. For example, 3
                // units at 12.50 give 37.50, shown as "37.50" with English separators. Rounding
                // happens only when df2 formats it.
                double custoTotalProduto = listaProdutos.get(i).getQuantidadeEmprestada() * listaProdutos.get(i).getValorUnitarioEmprestimo(); 
                String custoTotalFormatado = df2.format(custoTotalProduto);
                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(custoTotalFormatado, font8Normal));
                ValorTotalCell.setBorder(PdfPCell.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(ValorTotalCell);
                
                // Every row repeats the single deposit description fetched before the loop.
                PdfPCell depositoCell = new PdfPCell(new Paragraph(dep.getDescricao(), font8Normal));
                depositoCell.setBorder(PdfPCell.NO_BORDER);
                if(i%2!=0){
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(depositoCell);
                
            }
            
            // The table is added only after the loop, so all product rows end up in one table
            // beneath the header row.
            doc.add(dadosListaProdutos);
    
            //LINHA divisória
            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100);
            
            // The underscore string acts as a horizontal rule. The 20-point fixed height stops it
            // from growing into a second line if it wraps.
            PdfPCell linhaCell = new PdfPCell (new Paragraph("____________________________________________________________________________________________________________________________________________",
                                    font8));
            linhaCell.setBorder(PdfPCell.NO_BORDER);
            linhaCell.setFixedHeight(20f);
            linhaCell.setFollowingIndent(20f);
            linhaDivisoria.addCell(linhaCell);
                     
            doc.add(linhaDivisoria);
            
            //LINHA 8
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
            
            // The leading newline leaves blank space above the dashed line for a signature. The
            // printed name and the role follow below the line.
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"+
                                    sacado.getNome()+"\nSacado", font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only this cell has a fixed height. A table row takes the height of its tallest cell,
            // so the cedente cell beside it is stretched to match.
            assinaturaSacadoCell.setFixedHeight(40f);
            linha10.addCell(assinaturaSacadoCell);
            
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"+
                                    cedente.getNome()+"\nCedente", font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);	
            
            doc.add(linha10);
            
            //RODAPÉ
            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
            
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example",font7));
            site.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(site);
                    
            Date agora = new Date();
            // This stamps the moment of generation as day/month/year with a 24-hour clock, for
            // example 05/03/2024 14:07:09.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);
                    
            // Reads the logged-in user from the main window's singleton instance and joins the id
            // and name with " - ", giving something like "7 - " followed by the name.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: "+nomeUsuario,font7));
            usuarioCell.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(usuarioCell);
                
            doc.add(linha11);
            
            // close() finishes writing the PDF file. It has to run before the open call below, so
            // the viewer reads a complete document.
            doc.close();
            
            //abre o pdf!
            Desktop.getDesktop().open(new File(comprovanteEmprestimoProduto));
        }
        catch(Exception ex) {
            // Every failure lands here, whether from a DAO lookup, the logo image, file output or
            // the desktop viewer. The exception text is shown in a dialog and is not rethrown.
            JOptionPane.showMessageDialog(null,"Erro ao gerar Comprovante de Empréstimo de Produtos: "+ ex);
        }
    }

    

    /*
     * Builds a PDF receipt for a loan return and opens it in the system's default viewer. The single
     * static method loads the company record, both parties and the returned product lines from the DAO
     * classes, using keys held by the DocumentoDevolucaoEmprestimo it receives. It lays them out top
     * to bottom as a stack of full-width iText tables, then closes the document and hands the file to
     * Desktop. The only shared state is the df2 number format used for quantities. Any failure along
     * the way is reported in a Swing dialog instead of being thrown.
     */


    /**
     * Expects d to already carry its id, party keys, loan key, date and observation. The id is
     * used both for the header number and to load the product lines. The result is the file on
     * disk plus the viewer window, or an error dialog.
     */
    public static void geraComprovanteDevolucaoEmprestimoProduto(DocumentoDevolucaoEmprestimo d) {

        // A4 page with 15pt left, right and top margins and 20pt at the bottom, which leaves 565pt
        // of usable width because A4 is 595pt wide.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        // A relative name, so the file lands in the process working directory and each call
        // overwrites the previous receipt. If another program still holds the file, the stream
        // fails and the catch block shows the error.
        String comprovanteDevolucaoEmprestimoProduto = "comprovante_devolucao_emprestimo_produto.pdf";

        try {
            // The writer must be attached before open() so that everything added afterwards is
            // written to the stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteDevolucaoEmprestimoProduto));
            doc.open();

            // The new Empresa is discarded as soon as the DAO result is assigned, so all header
            // fields below read from the DAO's object.
            Empresa e = new Empresa();
            e = DAOEmpresa.pegaDadosEmpresa();

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            // Courier is monospaced, which is why the company labels below are all padded with
            // dots to the same 15-character width: the values then line up in a column.
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            //20% - 60% - 20%
            PdfPTable tabela1 = new PdfPTable(new float[] { 0.2f, 0.6f, 0.2f });
            // With 565pt of usable width, the 0.2/0.6/0.2 weights give columns of about 113, 339
            // and 113pt, holding the logo, the company data and the receipt number.
            tabela1.setWidthPercentage(100f);

            //adiciona logo - linha 1 coluna 1 - LOGO EMPRESA
            Image img = Image.getInstance(e.getLogo());
            // Passing true scales the image to fit the cell, and the fixed 25pt height then caps
            // the logo's size whatever the source resolution.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);

            tabela1.addCell(logo);

            //adiciona dados empresa - linha 1 coluna 2
            String cpfCnpf = "";
            // Only 0 selects the CPF label, and every other tipoPessoa value is printed as CNPJ.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            String UF = Estado.retornaSiglaUF(e.getEstado());

            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n" + cpfCnpf + e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\nEndereço.....: " + e.getEndereco() + "\nTelefone.....: " + e.getTelefone() + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);

            tabela1.addCell(dadosEmpresa);

            //adiciona num devolucao - linha 1 coluna 3
            PdfPCell numTransf = new PdfPCell(new Paragraph("DEVOLUÇÃO EMPRÉSTIMO Nº: " + d.getIdDevolucaoEmprestimo(), font12));
            // The receipt number is the return's own id, set in 12pt bold and centred in the
            // right-hand column.
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);

            tabela1.addCell(numTransf);

            doc.add(tabela1);

            // Each section is its own table added straight to the document, so sections stack
            // vertically in the order of the doc.add calls.
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("DEVOLUÇÃO DE EMPRÉSTIMO DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25f);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //adiciona dados do sacado e do cedente
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100f);

            Parceiro sacado = new Parceiro();
            // Sacado and cedente are each loaded once and reused in the signature block, so the
            // names in the header and under the signature lines always match.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacadoEmprestimo());

            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: " + sacado.getNome(), font8Normal));
            nomeSacadoCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(nomeSacadoCell);

            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + sacado.getCpfCnpj(), font8Normal));
            cpfCnpjCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(cpfCnpjCell);

            doc.add(linha1);

            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100f);

            Parceiro cedente = new Parceiro();
            cedente = DAOParceiro.listaParceiroId(d.getFkCedenteEmprestimo());

            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: " + cedente.getNome(), font8Normal));
            nomeCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(nomeCedente);

            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: " + cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(cpfCpnjCedente);

            doc.add(linha2);

            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100f);

            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados da Devolução de Empréstimo", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20f);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            doc.add(linha3);

            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100f);

            // Data.converteDateParaString turns the return date into text before it is embedded in
            // the sentence.
            String dataTransf = Data.converteDateParaString(d.getDataDevolucao());

            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " foi efetuada a Devolução de Empréstimo de produtos conforme dados abaixo: \n" + "Código do Empréstimo: " + d.getFkEmprestimo(), font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The cell keeps its fixed 15pt height however much text it holds, so a longer
            // sentence does not push the rest of the page down.
            descDeclaracaoCell.setFixedHeight(15f);
            linha4.addCell(descDeclaracaoCell);

            doc.add(linha4);

            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100f);

            PdfPCell descTransfCell = new PdfPCell(new Paragraph("OBSERVAÇÃO: " + d.getObservacao(), font8Normal));
            descTransfCell.setBorder(Rectangle.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Same fixed 15pt height, so a long observation does not enlarge this row either.
            descTransfCell.setFixedHeight(15f);
            linha6.addCell(descTransfCell);

            doc.add(linha6);

            // Header and data rows are separate six-column tables with the default equal widths.
            // The headings line up with the values only while both tables keep six columns in the
            // same order.
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100f);

            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);

            PdfPCell defQntTransf = new PdfPCell(new Paragraph("UN", font8));
            defQntTransf.setBorder(Rectangle.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);

            PdfPCell defCustoUn = new PdfPCell(new Paragraph("QNT Devolvida", font8));
            defCustoUn.setBorder(Rectangle.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);

            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Lote", font8));
            defCustoTotal.setBorder(Rectangle.BOTTOM);
            defCustoTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);

            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Grupo", font8));
            defDepositoDestino.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);
            doc.add(linhaDefinicao);

            List<ProdutoDevolucaoEmprestimo> listaProdutos = new ArrayList<>();
            // Lines are loaded by the return's own id, not by the loan code printed in the
            // sentence above.
            listaProdutos = DAOProdutoDevolucaoEmprestimo.listaProdutosDevolucao(d.getIdDevolucaoEmprestimo());

            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100f);

            Deposito dep = new Deposito();
            dep = DAODeposito.listaPorID(d.getFkDepositoCedente());

            // linhas impares recebem fundo cinza
            for (int i = 0; i < listaProdutos.size(); i++) {

                // Cells fill the six-column table left to right and wrap after the sixth, so each
                // pass must add exactly six cells or every later row shifts. Odd indices get the
                // gray background: with four products, the second and fourth printed rows are
                // shaded. An empty list adds no rows.
                PdfPCell codigoCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getIdProduto() + "", font8Normal));
                codigoCell.setBorder(Rectangle.NO_BORDER);
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosListaProdutos.addCell(codigoCell);

                PdfPCell produtoCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getDescricao(), font8Normal));
                produtoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(produtoCell);

                // The stored unit code goes through Produtos.defineUnMedida, and the group at the
                // end of the row through Produtos.defineGrupo, before printing.
                String unComercial = Produtos.defineUnMedida(listaProdutos.get(i).getUnComercial());

                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(unComercial, font8Normal));
                qntTransferidaCell.setBorder(Rectangle.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(qntTransferidaCell);

                // The quantity is formatted with df2 first and then passed to
                // FormataValores.formataValorInteiroOuQuebrado, so the printed text depends on
                // both. A quantity of 3, for example, reaches that method as 3.00 or 3,00
                // depending on the locale.
                String qntDevolvida = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeEmprestadaDevolvida()));

                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(qntDevolvida, font8Normal));
                ValorUnitarioCell.setBorder(Rectangle.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorUnitarioCell);

                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getLoteDevolvido(), font8Normal));
                ValorTotalCell.setBorder(Rectangle.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorTotalCell);

                String grupo = Produtos.defineGrupo(listaProdutos.get(i).getGrupo());

                PdfPCell depositoCell = new PdfPCell(new Paragraph(grupo, font8Normal));
                depositoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(depositoCell);

            }

            doc.add(dadosListaProdutos);

            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100f);

            // The underscores draw a separator across the page. setFollowingIndent indents any
            // wrapped continuation of that text by 20pt, and the fixed 20pt height keeps the
            // spacer the same size either way.
            PdfPCell linhaCell = new PdfPCell(new Paragraph("____________________________________________________________________________________________________________________________________________", font8));
            linhaCell.setBorder(Rectangle.NO_BORDER);
            linhaCell.setFixedHeight(20f);
            linhaCell.setFollowingIndent(20f);
            linhaDivisoria.addCell(linhaCell);
            doc.add(linhaDivisoria);

            //adiciona assinaturas
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100f);

            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n" + sacado.getNome() + "\nSacado (Empréstimo)", font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only the sacado cell has a fixed 40pt height. The cedente cell shares the same row,
            // so it is drawn at the row's height as well.
            assinaturaSacadoCell.setFixedHeight(40f);
            linha10.addCell(assinaturaSacadoCell);

            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n" + cedente.getNome() + "\nCedente (Empréstimo)", font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);

            doc.add(linha10);

            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100f);

            // The footer is a borderless three-column row holding the site text, the print
            // timestamp, and the user id with name.
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example", font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);

            // The timestamp is taken at generation time, so it records when the PDF was built, not
            // when the return happened.
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);

            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);

            // Reads the logged-in user from the Principal singleton. If usuario is null here, the
            // NullPointerException lands in the catch block and no file is opened.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();

            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);

            doc.add(linha11);

            // Closing finalises the PDF and releases the stream. It must come before Desktop.open,
            // or the viewer would receive an incomplete file.
            doc.close();

            Desktop.getDesktop().open(new File(comprovanteDevolucaoEmprestimoProduto));
        } catch (Exception ex) {
            // Any exception, whether from the DAOs, iText, file access or Desktop, is shown to the
            // user as its toString text. Nothing is rethrown, so callers cannot tell whether the
            // receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Comprovante de Empréstimo de Produtos: " + ex);
        }

    }

    /*
     * Builds a landscape A4 PDF that summarizes product movements for one client over a period, writes
     * it to a fixed file name and opens it with the system's default viewer. The single static method
     * adds tables to the document in reading order: the shared header from montaCabecalhoRelatorio,
     * the title, the period line, the client and record count, the column headings, and then one data
     * row per list entry. For each product, the entry and exit totals come from two DAO queries that
     * all use the same dates, client id and product id. The stock balance is read directly from the
     * list item. Any exception is caught and shown in a dialog instead of being thrown to the caller.
     */



    //RELATORIO RESUMO MOVIMENTACAO DE PRODUTOS
    public static void geraRelatorioResumoMovimetacaoProdutos(List<ProdutoDocumentoMovimentacao> lista, String nomeCliente, String dataInicial, String dataFinal, Date dataInicialDate, Date dataFinalDate, int idCliente) {
        // A4 rotated gives landscape pages. The margins are 15 points on the left, right and top
        // and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // This is a relative path, so the file lands in the working directory and is overwritten
        // on every run. The same name is reused when the finished file is opened.
        String relatorioResumoMovimentacaoProdutos = "relatorio_resumo_movimentacao_produtos.pdf";
        try {
            //Dados do relatório
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioResumoMovimentacaoProdutos));
            // The document must be open before any add call. The header, title and data tables
            // below are added in the order they should appear.
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // The page event is registered on the writer, so HeaderFooterPageEvent receives the
            // page callbacks for this document.
            writer.setPageEvent(event);

            //Definições de fonte
            Font font6 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font6Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //Cabecalho - inicio
            float[] medidaColunaCabecalho = new float[]{0.2F, 0.8F};
            PdfPTable cabecalho = new PdfPTable(medidaColunaCabecalho);//Variável utilizada para montar uma tabela de 2 colunas

            //método criado para montar a parte de cabecalho do relatório
            cabecalho = montaCabecalhoRelatorio();

            //Adicionando dados ao relatório
            doc.add(cabecalho);

            //Dados do cabeçalho - fim
            //Tipo do relatório
            PdfPTable titulo = new PdfPTable(1);
            // Every table is set to 100 percent width so that all blocks line up with the page
            // margins.
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("RESUMO DE MOVIMENTAÇÃO DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Tipo do relatório - fim
            //Início dados do período e quantidade de registros do relatório
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            defTipoPesagem.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defTipoPesagem);
            doc.add(tituloLinha1);

            //Cliente e total de registros
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            periodo.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(periodo);
            // The record count is the number of list items, which is also the number of data rows
            // produced by the loop below.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de registros: " + lista.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);
            //Fim dados do período e quantidade de registros do relatório

            //Defininindo as colunas do relatorio
            float[] medidaColunaLinhaDefinicao = new float[]{1, 3, 1.5F, 1.5F, 1.5F, 1.5F};//Utilizado para definir o tamanho das colunas proporcionalmente à folha
            // The relative widths sum to 10, so Código gets 10%, Descrição 30% and each remaining
            // column 15%. The data table reuses this array so its columns line up under these
            // headings.
            PdfPTable linhaDefinicao = new PdfPTable(medidaColunaLinhaDefinicao);
            linhaDefinicao.setWidthPercentage(100);
            PdfPCell defData = new PdfPCell(new Paragraph("Código", font6));
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            defData.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defData);
            PdfPCell defNumTicket = new PdfPCell(new Paragraph("Descrição", font6));
            defNumTicket.setBorder(Rectangle.BOTTOM);
            defNumTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNumTicket);
            PdfPCell defNomeCliente = new PdfPCell(new Paragraph("UN Medida", font6));
            defNomeCliente.setBorder(Rectangle.BOTTOM);
            defNomeCliente.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNomeCliente);
            PdfPCell defQntEntradaPeriodo = new PdfPCell(new Paragraph("Entradas no Período", font6));
            defQntEntradaPeriodo.setBorder(Rectangle.BOTTOM);
            defQntEntradaPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntEntradaPeriodo);
            PdfPCell defQntSaidasPeriodo = new PdfPCell(new Paragraph("Saídas no Período", font6));
            defQntSaidasPeriodo.setBorder(Rectangle.BOTTOM);
            defQntSaidasPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntSaidasPeriodo);
            PdfPCell defProduto = new PdfPCell(new Paragraph("Saldo em estoque", font6));
            defProduto.setBorder(Rectangle.BOTTOM);
            defProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defProduto);
            doc.add(linhaDefinicao);

            //Preenchendo o corpo do relatório com os dados da lista de produtos
            PdfPTable dadosRelatorio = new PdfPTable(medidaColunaLinhaDefinicao);
            dadosRelatorio.setWidthPercentage(100);
            // Each iteration adds exactly six cells in heading order, which fills one table row.
            // Adding or removing a cell here would shift every following value into the wrong
            // column.
            for (int i = 0; i < lista.size(); i++) {
                //Recuperando o código do produto
                PdfPCell dataTicketCell = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font6Normal));
                // The data cells have no border. Rows are told apart only by the alternating
                // background set below.
                dataTicketCell.setBorder(Rectangle.NO_BORDER);
                dataTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indexes get a light gray background, so the second, fourth and later rows
                // are shaded. Every cell in a row repeats this test, so the whole row is shaded
                // together.
                if ((i % 2) != 0) {
                    dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataTicketCell);

                //descrição
                PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font6Normal));
                numeroTicketCell.setBorder(Rectangle.NO_BORDER);
                numeroTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numeroTicketCell);

                //UN medida
                String unMedidaString = Produtos.defineUnMedida(lista.get(i).getUnComercial());                
                // The unit label is the text returned by Produtos.defineUnMedida for the item's
                // commercial unit code.
                PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(unMedidaString, font6Normal));
                nomeClienteCell.setBorder(Rectangle.NO_BORDER);
                nomeClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                nomeClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeClienteCell);

                //quantidade de entrada no período informado
                //Recuperando os dados da entrada
                ProdutoDocumentoMovimentacao produtoDocumentoMovimentacao = new ProdutoDocumentoMovimentacao();
                // Each product issues its own entry query and, below, its own exit query, so a
                // list of N products runs 2N database calls. The entry total is read from
                // getSomaSaldo on the returned object.
                produtoDocumentoMovimentacao = DAOProdutoDocumentoMovimentacao.retonarSomatoriaEntradaPeriodoPorCliente(dataInicialDate, dataFinalDate, idCliente, lista.get(i).getIdProduto());
                String qntEntradaFormatado;
                // A zero total is written as a plain "0" instead of going through df2. All other
                // values are formatted with two decimals and then passed to
                // FormataValores.formataValorInteiroOuQuebrado.
                if (produtoDocumentoMovimentacao.getSomaSaldo() == 0) {
                    qntEntradaFormatado = "0";
                } else {
                    qntEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(produtoDocumentoMovimentacao.getSomaSaldo()));
                }

                PdfPCell QntEntradaCell = new PdfPCell(new Paragraph(qntEntradaFormatado, font6Normal));
                QntEntradaCell.setBorder(Rectangle.NO_BORDER);
                QntEntradaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                QntEntradaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    QntEntradaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(QntEntradaCell);

                //quantidade de saída no período informado
                //Recuperando os dados de saída
                double qntRetirada = DAOProdutoDocumentoMovimentacaoSaida.retornaTotalRetiradoProdutoClientePeriodo(dataInicialDate, dataFinalDate, idCliente, lista.get(i).getIdProduto());
                // The exit total is a double returned directly by the exit DAO, using the same
                // period, client and product as the entry query.
                String qntRetiradaFormatada;
                // Zero is handled the same way as in the entry column, for the same reason.
                if (qntRetirada == 0) {
                    qntRetiradaFormatada = "0";
                } else {
                    qntRetiradaFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(qntRetirada));
                }
                PdfPCell QntSaidaCell = new PdfPCell(new Paragraph(qntRetiradaFormatada, font6Normal));
                QntSaidaCell.setBorder(Rectangle.NO_BORDER);
                QntSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                QntSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    QntSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(QntSaidaCell);

                //Saldo em estoque
                String saldoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(lista.get(i).getSomaSaldo()));
                // The balance has no zero special case. It always goes through df2 and
                // formataValorInteiroOuQuebrado, using the value carried by the list item rather
                // than one computed from this period's entries and exits.
                PdfPCell descMaterialCell = new PdfPCell(new Paragraph(saldoFormatado, font6Normal));
                descMaterialCell.setBorder(Rectangle.NO_BORDER);
                descMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descMaterialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descMaterialCell);

            }
            // The data table is added only once, after all rows are built. An empty list therefore
            // produces only the header and column headings.
            doc.add(dadosRelatorio);
            // Closing the document finishes writing the PDF. This must happen before the file is
            // handed to the desktop viewer.
            doc.close();

            //Abrindo o arquivo automaticamente
            Desktop.getDesktop().open(new File(relatorioResumoMovimentacaoProdutos));

        } catch (Exception ex) {
            // This catches every exception, including file, database and desktop failures, and
            // shows its text in a message dialog with no parent window. The method then returns
            // normally.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Resumo de Movimentacao de Produtos: " + ex);
        }
    }

    /*
     * Renders an automatic weighing ticket as an A4 PDF in the working directory and opens it with the
     * desktop's default viewer. The single static method stacks full-width tables one under another.
     * First comes a header with the company's logo, registration data and ticket number. Next come
     * label/value rows, whose values come either straight from the ticket or from DAO and
     * TicketsDePesagem lookups keyed by ids stored on it. Last come an EAN-13 barcode built from the
     * company's document number and the ticket id, and a footer with the print time and the logged-in
     * user from Principal.
     */
    /**
     * Holds no state; the generator is static, so callers need no instance.
     */

    /**
     * Builds the automatic weighing ticket as a PDF document and opens it for the user.
     */
    public static void geraTicketDePesagemAutomatica(TicketPesagemAutomatica ticket) {
        // A4 page with 15-point margins on every side. The output name is fixed and relative, so
        // each call overwrites the same file in the process's working directory.
        Document doc = new Document(PageSize.A4, 15f, 15f, 15f, 15f);
        String ticketPdf = "ticketPesagemAutomatica.pdf";

        try {
            // The writer must be bound to the document before doc.open(). This reference is kept
            // because the barcode below draws through its direct content.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(ticketPdf));

            doc.open();

            // Agrega Informações da Empresa
            Empresa e = new Empresa();
            // Company data comes from the DAO, not from the ticket. Its logo, document type and
            // number, and state feed the header, and the same document number also supplies the
            // barcode prefix further down.
            e = DAOEmpresa.pegaDadosEmpresa();
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
            Font font10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font10Normal = new Font(Font.FontFamily.TIMES_ROMAN, 10);
            new Font(Font.FontFamily.TIMES_ROMAN, 12);
            // The relative widths 0.2:0.6:0.2 split the full text width into 20% for the logo, 60%
            // for company data and 20% for the ticket number.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2F, 0.6F, 0.2F});
            tabela1.setWidthPercentage(100f);
            Image img = Image.getInstance(e.getLogo());
            // The true flag scales the logo to fit its cell, and the fixed 20-point height stops a
            // large image from stretching the header row.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(20);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);

            // Define se é CPF ou CNPJ
            String cpfCnpf = "";
            // Tipo pessoa 0 labels the number as CPF, and every other value is labelled CNPJ. Both
            // labels are padded with dots to the same width as the other labels, so the lines of
            // the Courier block stay aligned.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            // Define a sigla do estado
            String UF = Estado.retornaSiglaUF(e.getEstado());

            // Informações complementares da empresa
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
                    + cpfCnpf + e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\n"
                    + "Endereço.....: " + e.getEndereco() + "\n" + "Telefone.....: " + e.getTelefone()
                    + "\n" + "Email........: " + e.getEmail() + "\n" + "Cidade/UF....: "
                    + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);

            // Dados do ticket
            PdfPCell numTicket = new PdfPCell(new Paragraph("TICKET PESAGEM AUTOMÁTICA"
                    + "\nNº: " + ticket.getIdTicketPesagemAutomatica(), font12));
            numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTicket);
            // Each section is its own table added straight to the document, so rows stack
            // vertically and can be reordered or removed one by one.
            doc.add(tabela1);

            // Agrega Placa
            PdfPTable tabelaPlaca = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaPlaca.setWidthPercentage(100f);
            PdfPCell PlacaCell = new PdfPCell(new Paragraph("PLACA: ", font12));
            tabelaPlaca.addCell(PlacaCell);

            PdfPCell PlacaTicketCell = new PdfPCell(new Paragraph(ticket.getPlaca(), font12));
            tabelaPlaca.addCell(PlacaTicketCell);
            doc.add(tabelaPlaca);

            // Agrega Tipo de Pesagem
            PdfPTable tabelaTipoPesagem = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTipoPesagem.setWidthPercentage(100f);

            String tipoPesagemString = "";
            // Type 1 prints as loading and type 2 as unloading. Any other value, including 0,
            // prints as a stand-alone weighing.
            if (ticket.getTipoPesagem() == 1) {
                tipoPesagemString = "CARGA (EXPEDIÇÃO)";
            } else if (ticket.getTipoPesagem() == 2) {
                tipoPesagemString = "DESCARGA (RECEPÇÃO)";
            } else {
                tipoPesagemString = "PESAGEM AVULSA";
            }

            PdfPCell TipoPesagemCell = new PdfPCell(new Paragraph("TIPO DE PESAGEM: ", font10));
            tabelaTipoPesagem.addCell(TipoPesagemCell);

            PdfPCell TipoPesagemTicketCell = new PdfPCell(new Paragraph(tipoPesagemString, font10Normal));
            tabelaTipoPesagem.addCell(TipoPesagemTicketCell);
            doc.add(tabelaTipoPesagem);

            // Agrega Descrição
            PdfPTable tabelaDescricao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaDescricao.setWidthPercentage(100f);
            PdfPCell DescricaoCell = new PdfPCell(new Paragraph("DESCRIÇÃO: ", font10));
            tabelaDescricao.addCell(DescricaoCell);

            PdfPCell DescricaoTicketCell = new PdfPCell(new Paragraph(ticket.getDescricao(), font10Normal));
            tabelaDescricao.addCell(DescricaoTicketCell);
            doc.add(tabelaDescricao);

            // Agrega Material
            PdfPTable tabelaMaterial = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaMaterial.setWidthPercentage(100f);
            // The material code on the ticket is turned into its description by the helper on the
            // TicketsDePesagem view.
            String materialString = TicketsDePesagem.defineDescMaterial(ticket.getMaterial());
            PdfPCell MaterialCell = new PdfPCell(new Paragraph("MATERIAL: ", font10));
            tabelaMaterial.addCell(MaterialCell);

            PdfPCell MaterialTicketCell = new PdfPCell(new Paragraph(materialString, font10Normal));
            tabelaMaterial.addCell(MaterialTicketCell);
            doc.add(tabelaMaterial);

            // Agrega Transportadora
            PdfPTable tabelaTransportadora = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTransportadora.setWidthPercentage(100f);

            String nomeTransportadora = "";
            // A carrier id of 0 means none was chosen, so the lookup is skipped and the value cell
            // stays blank. The same rule, with 0 meaning absent, guards the farm, embarkation
            // type, depot, contract and plot rows below.
            if (ticket.getTransportadora() != 0) {
                nomeTransportadora = TicketsDePesagem.defineClienteFornecedor(ticket.getTransportadora());
            }
            PdfPCell TransportadoraCell = new PdfPCell(new Paragraph("TRANSPORTADORA: ", font10));
            tabelaTransportadora.addCell(TransportadoraCell);

            PdfPCell TransportadoraTicketCell = new PdfPCell(new Paragraph(nomeTransportadora, font10Normal));
            tabelaTransportadora.addCell(TransportadoraTicketCell);
            doc.add(tabelaTransportadora);

            // Agrega Cliente ou Fornecedor
            PdfPTable tabelaClienteFornecedor = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaClienteFornecedor.setWidthPercentage(100f);
            String nomeCliente = "";
            // Unlike the carrier, the client/supplier is resolved with no zero check, so the
            // helper is always called with whatever id the ticket holds.
            nomeCliente = TicketsDePesagem.defineClienteFornecedor(ticket.getClienteFornecedor());
            PdfPCell ClienteFornecedorCell = new PdfPCell(new Paragraph("CLIENTE/FORNECEDOR: ", font10));
            tabelaClienteFornecedor.addCell(ClienteFornecedorCell);

            PdfPCell ClienteFornecedorTicketCell = new PdfPCell(new Paragraph(nomeCliente, font10Normal));
            tabelaClienteFornecedor.addCell(ClienteFornecedorTicketCell);
            doc.add(tabelaClienteFornecedor);

            // Agrega Fazenda
            PdfPTable tabelaFazenda = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaFazenda.setWidthPercentage(100f);
            String nomeFazenda = "";
            if (ticket.getFazenda() != 0) {
                Fazenda f = new Fazenda();
                // The farm is fetched by its own id together with the ticket's client/supplier id,
                // so this row depends on both fields.
                f = DAOFazenda.listaFazendaPorId(ticket.getFazenda(), ticket.getClienteFornecedor());
                nomeFazenda = f.getDenominacao();
            }
            PdfPCell FazendaCell = new PdfPCell(new Paragraph("FAZENDA: ", font10));
            tabelaFazenda.addCell(FazendaCell);

            PdfPCell FazendaTicketCell = new PdfPCell(new Paragraph(nomeFazenda, font10Normal));
            tabelaFazenda.addCell(FazendaTicketCell);
            doc.add(tabelaFazenda);

            // Agrega Motorista
            PdfPTable tabelaMotorista = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaMotorista.setWidthPercentage(100f);

            // The driver's name goes through the same helper used for clients and suppliers, and
            // it also has no zero check.
            String nomeMotorista = TicketsDePesagem.defineClienteFornecedor(ticket.getMotorista());
            PdfPCell MotoristaCell = new PdfPCell(new Paragraph("MOTORISTA: ", font10));
            tabelaMotorista.addCell(MotoristaCell);

            PdfPCell MotoristaTicketCell = new PdfPCell(new Paragraph(nomeMotorista, font10Normal));
            tabelaMotorista.addCell(MotoristaTicketCell);
            doc.add(tabelaMotorista);

            // Agrega Tipo de Embarque
            PdfPTable tabelaTipoEmbarque = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTipoEmbarque.setWidthPercentage(100f);

            String descTipoEmbarque = "";
            if (ticket.getTipoEmbarque() != 0) {
                EmbarqueDesembarque embarque = new EmbarqueDesembarque();
                embarque = DAOEmbarqueDesembarque.listaPorId(ticket.getTipoEmbarque());
                descTipoEmbarque = embarque.getDescricao();
            }
            PdfPCell TipoEmbarqueCell = new PdfPCell(new Paragraph("TIPO EMBARQUE: ", font10));
            tabelaTipoEmbarque.addCell(TipoEmbarqueCell);

            PdfPCell TipoEmbarqueTicketCell = new PdfPCell(new Paragraph(descTipoEmbarque, font10Normal));
            tabelaTipoEmbarque.addCell(TipoEmbarqueTicketCell);
            doc.add(tabelaTipoEmbarque);

            // Agrega Depósito
            PdfPTable tabelaDeposito = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaDeposito.setWidthPercentage(100f);
            String descDeposito = "";
            if (ticket.getDeposito() != 0) {
                Deposito dep = new Deposito();
                dep = DAODeposito.listaPorID(ticket.getDeposito());
                descDeposito = dep.getDescricao();
            }
            PdfPCell DepositoCell = new PdfPCell(new Paragraph("DEPÓSITO: ", font10));
            tabelaDeposito.addCell(DepositoCell);

            PdfPCell DepositoTicketCell = new PdfPCell(new Paragraph(descDeposito, font10Normal));
            tabelaDeposito.addCell(DepositoTicketCell);
            doc.add(tabelaDeposito);

            // Agrega Contrato
            PdfPTable tabelaContrato = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaContrato.setWidthPercentage(100f);
            String descContrato = "";
            if (ticket.getContrato() != 0) {
                ContratoEntregaGrao contrato = new ContratoEntregaGrao();
                // The contract row joins the contract id and the buyer's name, for example 12 -
                // <buyer name>. Getting the name costs a second lookup through the buyer foreign
                // key.
                contrato = DAOContratoEntregaGraos.listaPorId(ticket.getContrato());
                String nomeComprador = TicketsDePesagem.defineClienteFornecedor(contrato.getFkComprador());
                descContrato = contrato.getIdContrato() + " - " + nomeComprador;
            }
            PdfPCell ContratoCell = new PdfPCell(new Paragraph("CONTRATO: ", font10));
            tabelaContrato.addCell(ContratoCell);

            PdfPCell ContratoTicketCell = new PdfPCell(new Paragraph(descContrato, font10Normal));
            tabelaContrato.addCell(ContratoTicketCell);
            doc.add(tabelaContrato);

            // Agrega Talhão
            PdfPTable tabelaTalhao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTalhao.setWidthPercentage(100f);
            String descTalhao = "";
            if (ticket.getTalhao() != 0) {
                Talhao talhao = new Talhao();
                talhao = DAOTalhao.listaTalhaoId(ticket.getTalhao());
                descTalhao = talhao.getDescricao();
            }
            PdfPCell TalhaoCell = new PdfPCell(new Paragraph("TALHÃO: ", font10));
            tabelaTalhao.addCell(TalhaoCell);

            PdfPCell TalhaoTicketCell = new PdfPCell(new Paragraph(descTalhao, font10Normal));
            tabelaTalhao.addCell(TalhaoTicketCell);
            doc.add(tabelaTalhao);

            // Observação
            PdfPTable tabelaObservacao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaObservacao.setWidthPercentage(100f);
            PdfPCell observacaoCell = new PdfPCell(new Paragraph("OBSERVAÇÃO: ", font10));
            tabelaObservacao.addCell(observacaoCell);

            PdfPCell observacaoTicketCell = new PdfPCell(new Paragraph(ticket.getObservacao(), font10Normal));
            tabelaObservacao.addCell(observacaoTicketCell);
            doc.add(tabelaObservacao);

            // A single full-width column, so the notice is centred across the whole page.
            PdfPTable tabelaInformativo = new PdfPTable(1);
            tabelaInformativo.setWidthPercentage(100f);
            PdfPCell informativoCell = new PdfPCell(new Paragraph("NÃO É DOCUMENTO FISCAL", font12));
            informativoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaInformativo.addCell(informativoCell);
            doc.add(tabelaInformativo);

            // Código de Barras
            PdfPTable tabelaCodigoBarras = new PdfPTable(1);
            tabelaCodigoBarras.setWidthPercentage(100f);

            // Left-pads the ticket id with zeros to eight digits; id 57 has length 2, so six zeros
            // give 00000057. Ids of eight or more digits fall to the default branch unchanged. The
            // check-digit steps below assume a 12-digit code, which holds only for ids of at most
            // eight digits.
            String codigoBarras = "";
            String idString = ticket.getIdTicketPesagemAutomatica() + "";
            int tamanhoString = idString.length();
            switch (tamanhoString) {
                case 1:
                    codigoBarras = "0000000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 2:
                    codigoBarras = "000000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 3:
                    codigoBarras = "00000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 4:
                    codigoBarras = "0000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 5:
                    codigoBarras = "000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 6:
                    codigoBarras = "00" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 7:
                    codigoBarras = "0" + ticket.getIdTicketPesagemAutomatica();
                    break;
                default:
                    codigoBarras = "" + ticket.getIdTicketPesagemAutomatica();
                    break;
            }

            // CALCULA O DÍGITO VERIFICADOR
            /* Pega os 4 primeiros algarismos do CPF ou CNPJ */
            String cpfCnpj = e.getCpfCnpj().replaceAll("\\D", "").substring(0, 4);
            //Concatena os 4 primeiros digitos do CPF ou CNPJ com o Código gerado    
            String codigoBarrasPersonalizado = cpfCnpj + codigoBarras;
            String digitoVerificador = "0";

            // Separa os nºs em posição par e ímpar
            /* Números em Posição Par do Código */
            int pares[] = new int[6];

            // In the 12-digit code, indices 1, 3, 5, 7, 9 and 11 are the digits the EAN-13
            // checksum weighs by 3. pares[5] reads the last character, which is index 11 only when
            // the code is exactly 12 digits long.
            pares[0] = Integer.parseInt(codigoBarrasPersonalizado.substring(1, 2));
            pares[1] = Integer.parseInt(codigoBarrasPersonalizado.substring(3, 4));
            pares[2] = Integer.parseInt(codigoBarrasPersonalizado.substring(5, 6));
            pares[3] = Integer.parseInt(codigoBarrasPersonalizado.substring(7, 8));
            pares[4] = Integer.parseInt(codigoBarrasPersonalizado.substring(9, 10));
            pares[5] = Integer.parseInt(codigoBarrasPersonalizado.substring(codigoBarrasPersonalizado.length() - 1));

            int resultadoPares = (pares[0] + pares[1] + pares[2] + pares[3] + pares[4] + pares[5]) * 3;

            /* Números em Posição Ímpar do Código */
            int impares[] = new int[6];
            // Indices 0, 2, 4, 6, 8 and 10 carry weight 1 in the checksum.
            impares[0] = Integer.parseInt(codigoBarrasPersonalizado.substring(0, 1));
            impares[1] = Integer.parseInt(codigoBarrasPersonalizado.substring(2, 3));
            impares[2] = Integer.parseInt(codigoBarrasPersonalizado.substring(4, 5));
            impares[3] = Integer.parseInt(codigoBarrasPersonalizado.substring(6, 7));
            impares[4] = Integer.parseInt(codigoBarrasPersonalizado.substring(8, 9));
            impares[5] = Integer.parseInt(codigoBarrasPersonalizado.substring(10, 11));

            int resultadoImpares = impares[0] + impares[1] + impares[2] + impares[3] + impares[4] + impares[5];

            // Soma Resultado Pares e Ímpares
            int resultadoTotal = resultadoPares + resultadoImpares;

            // Converte o Resultado Total em texto
            String resultadoString = resultadoTotal + "";

            // Se o último valor as Soma é zero então o Dígito Verificador será zero
            // Senão diminui de 10 menos o último valor do resultado da somatória
            if (resultadoString.substring(resultadoString.length() - 1).equals("0") == true) {
                // A total ending in 0 needs check digit 0, because 10 - 0 would give two digits.
                digitoVerificador = "0";
            } else {
                // Example: prefix 1234 and id 57 give 123400000057. The weight-1 digits 1, 3, 0,
                // 0, 0, 5 sum to 9, and the weight-3 digits 2, 4, 0, 0, 0, 7 sum to 13, which
                // gives 39. The total is 48 and its last digit is 8, so the check digit is 10 - 8
                // = 2 and the final code is 1234000000572.
                int ultimoDigito = Integer.parseInt(resultadoString.substring(resultadoString.length() - 1));
                int digitoVerificadorInt = 10 - ultimoDigito;
                digitoVerificador = digitoVerificadorInt + "";
            }

            // Agrega o dígito verificador ao final do código para a versão final do Código de Barras
            codigoBarrasPersonalizado = codigoBarrasPersonalizado + digitoVerificador;

            // createImageWithBarcode needs the writer's direct content to draw the bars. The
            // result is an image, so it can sit in a table cell like the logo.
            PdfContentByte cb = writer.getDirectContent();
            BarcodeEAN codeEAN = new BarcodeEAN();
            // EAN-13 takes 13 digits in all: the 12 data digits plus the check digit computed
            // above.
            codeEAN.setCodeType(Barcode.EAN13);
            codeEAN.setCode(codigoBarrasPersonalizado);

            // Null bar and text colours leave the library's default colours in place. The digits
            // are printed under the bars.
            Image imageEAN = codeEAN.createImageWithBarcode(cb, null, null);

            // Insere a imagem do código de barras sem deslocamento; a linha toma a altura da imagem
            PdfPCell codigoBarrasCell = new PdfPCell(new Phrase(new Chunk(imageEAN, 0, 0, true)));
            codigoBarrasCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaCodigoBarras.addCell(codigoBarrasCell);
            doc.add(tabelaCodigoBarras);

            // Agrega rodapé
            PdfPTable rodapéTicket = new PdfPTable(3);
            rodapéTicket.setWidthPercentage(100f);
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example", font7));
            site.setFixedHeight(10);
            rodapéTicket.addCell(site);

            // Informa data e hora da impressão
            Date agora = new Date();
            // The timestamp is taken when the ticket is printed, in the JVM's default time zone.
            // It is formatted as day/month/year with a 24-hour clock.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataImpressao = formata.format(agora);
            PdfPCell dataHoraImpressao = new PdfPCell(new Paragraph("Impresso em: " + dataImpressao, font7));
            rodapéTicket.addCell(dataHoraImpressao);

            // The user name is read from the Principal singleton, so a user must be logged in
            // there before a ticket can be printed.
            PdfPCell numImpressao = new PdfPCell(new Paragraph("Usuário: " + Principal.getInstance().usuario.getNome(), font7));
            rodapéTicket.addCell(numImpressao);

            doc.add(rodapéTicket);

            // Closing finishes the PDF. It has to happen before the file is handed to the desktop,
            // or the viewer would open an incomplete file.
            doc.close();

            // Opens the file with the platform's default PDF application. Where desktop support is
            // unavailable this throws, and the catch below handles it.
            Desktop.getDesktop().open(new File(ticketPdf));
        } catch (Exception ex) {
            // Any failure, whether a DAO lookup, a bad company number or a missing viewer, is only
            // printed here. The method returns normally, so the caller is never told whether the
            // PDF was written.
            System.out.println("Erro ao gerar Ticket de Pesagem Automática em pdf:" + ex);
        }

    }


    /*
     * Builds a landscape PDF report of weighing tickets for one harvest and then opens it in the
     * desktop's default viewer. geraRelatorioMovimentacaoPorSafra writes four things in order: a
     * heading block, a twelve-column table with one row per ticket in list order, and a summary table.
     * It makes a single pass over the list, updating running totals as it writes each row. Each row's
     * balance columns therefore reflect only the tickets up to and including it, while the summary
     * uses the final totals. Names, farms and material descriptions come from static lookups per
     * ticket, and the two shared DecimalFormat fields format every kilogram and sack figure.
     */


    /**
     * Renders the tickets in the order given, without filtering or sorting them. safra, cliente
     * and material appear only as heading text, so the caller must pass a list that already
     * matches them. Nothing is returned, and failure is reported only through a dialog.
     */
    public static void geraRelatorioMovimentacaoPorSafra(List<Ticket> lista, String safra, String cliente, String material) {

        //Definindo tipo de documento e margens
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

        //Variável auxiliar para nome de pdf
        String relatorioMovimentacaoPorSafra = "relatorio_movimentacao_por_safra.pdf";

        // Everything from opening the output stream to launching the viewer sits inside one try. A
        // failed lookup, a malformed ticket field or a file that cannot be written all stop the
        // report and end in the same dialog.
        try {
            //Abrindo pdf para escrita
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioMovimentacaoPorSafra));

            //Abrindo documento para escrita
            doc.open();

            //Ativando cabeçalho
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // Registering the event object on the writer makes it receive iText's page callbacks;
            // what it draws on each page is defined in HeaderFooterPageEvent.
            writer.setPageEvent(event);

            //Definindo fontes
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // Bold 8 pt is used for the column headings and regular 8 pt for the ticket rows. The
            // 12 pt fonts serve the title and summary, and the red, blue and green variants mark
            // the discount, exit and balance lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Red = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.RED.getRGB()));
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Green = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.GREEN.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);           

            //Inicializando cabeçalho do relatorio
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The block from montaCabecalhoRelatorio is added before the title, so it appears
            // once, at the top of the first page, above everything else written here.
            doc.add(cabecalho);

            //Primeira linha do cabecalho (Titulo do relatorio)
            PdfPTable titulo = new PdfPTable(1);
            // Each heading line is its own full-width table, added to the document in sequence, so
            // the lines stack one under another.
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("MOVIMENTAÇÃO POR SAFRA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Segunda linha do cabecalho (safra)
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            // The harvest text is shown exactly as passed; a null safra would print as "Safra:
            // null" because string concatenation turns null into that text.
            PdfPCell periodo = new PdfPCell(new Paragraph("Safra: " + safra, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            doc.add(tituloLinha1);

            //Terceira linha do cabecalho (cliente/fornecedor e material)
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // A row is as tall as its tallest cell, so the 25 pt fixed height on the client cell
            // also sets the height of the material cell beside it.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Quarta linha do cabecalho (definicao das colunas)
            //Definicao do layout da tabela            
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f, 0.5f, 1f, 2f, 0.5f, 2f, 1f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f});
            linhaDefinicao.setWidthPercentage(100f);

            //Definicao das celulas
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            PdfPCell defDataEntrada = new PdfPCell(new Paragraph("Entrada", font8));
            defDataEntrada.setBorder(Rectangle.BOTTOM);
            defDataEntrada.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrada);
            PdfPCell defStatus = new PdfPCell(new Paragraph("Tipo", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
            PdfPCell defClienteFornecedor = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defClienteFornecedor.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defClienteFornecedor);
            PdfPCell defPlaca = new PdfPCell(new Paragraph("Placa", font8));
            defPlaca.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defPlaca);
            PdfPCell defFazenda = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazenda.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defFazenda);
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Material", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            defMaterial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defMaterial);
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Parcial", font8));
            defLiquidoParcial.setBorder(Rectangle.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            PdfPCell defDescontoClassificacao = new PdfPCell(new Paragraph("Descontos", font8));
            defDescontoClassificacao.setBorder(Rectangle.BOTTOM);
            defDescontoClassificacao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontoClassificacao);
            PdfPCell defLiquidoTotal = new PdfPCell(new Paragraph("Liquído", font8));
            defLiquidoTotal.setBorder(Rectangle.BOTTOM);
            defLiquidoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoTotal);
            PdfPCell defTotalkg = new PdfPCell(new Paragraph("Total (kg)", font8));
            defTotalkg.setBorder(Rectangle.BOTTOM);
            defTotalkg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalkg);
            PdfPCell defTotalSc = new PdfPCell(new Paragraph("Total (sc)", font8));
            defTotalSc.setBorder(Rectangle.BOTTOM);
            defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalSc);
            doc.add(linhaDefinicao);

            //Inicializando Dados do relatorio --------------------------------------------------------------------------------------------------------------------------------
            //Definicao do layout da tabela
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.4f, 0.5f, 1f, 2f, 0.7f, 2f, 1f, 0.5f, 0.5f, 0.5f, 0.5f, 0.4f});
            dadosRelatorio.setWidthPercentage(100f);

            //Definindo variaveis auxiliares
            double totalAcumuladoPeriodo = 0,
                    totalParcialEntradaPeriodo = 0,
                    totalDescontosEntrada = 0,
                    totalLiquidoEntrada = 0,
                    totalLiquidoSaida = 0,
                    totalPesagemAvulsa = 0,
                    diretoCliente = 0;

            //Preenchendo as linhas do relatorio (linhas impares com fundo cinza)
            for (int i = 0; i < lista.size(); i++) {

                //Numero do Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket() + "", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                //Separando data 
                String[] data = lista.get(i).getDataPesagemEntrada().split(" ");

                //Data Entrada
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(Rectangle.NO_BORDER);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);

                //Tipo de pesagem
                String tipoPes = TicketsDePesagem.defineTipoPesagem(lista.get(i).getTipoPesagem());
                String[] texto = tipoPes.split(" ");
                if (lista.get(i).getTipoPesagem() == 3) {
                    tipoPes = texto[1];
                } else {
                    tipoPes = texto[0];
                }

                PdfPCell stsCell = new PdfPCell(new Paragraph(tipoPes, font8Normal));
                stsCell.setBorder(Rectangle.NO_BORDER);
                stsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                stsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    stsCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(stsCell);

                //Cliente/Fornecedor
                String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell clienteFornecedorCell = new PdfPCell(new Paragraph(nomeClienteFornecedor, font8Normal));
                clienteFornecedorCell.setBorder(Rectangle.NO_BORDER);
                clienteFornecedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    clienteFornecedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(clienteFornecedorCell);

                //Placa do ticket
                PdfPCell placaTicketCell = new PdfPCell(new Paragraph(lista.get(i).getPlaca(), font8Normal));
                placaTicketCell.setBorder(Rectangle.NO_BORDER);
                placaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    placaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(placaTicketCell);

                //Nome da Fazenda
                String descFazenda = "";
                //Realizando buscas por fazendas
                if (lista.get(i).getFkPropriedade() > 0) {
                    Fazenda f = new Fazenda();
                    // Runs only when fkPropriedade is positive. The farm is looked up by property
                    // id together with the ticket's customer or supplier id, and a zero or
                    // negative id leaves the farm cell empty.
                    f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkPropriedade(), lista.get(i).getFkClienteFornecedor());
                    descFazenda = f.getDenominacao();
                }
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(descFazenda, font8Normal));
                fazendaCell.setBorder(Rectangle.NO_BORDER);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(fazendaCell);

                //Material
                String Descmaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
                PdfPCell materialTicketCell = new PdfPCell(new Paragraph(Descmaterial, font8Normal));
                materialTicketCell.setBorder(Rectangle.NO_BORDER);
                materialTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    materialTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(materialTicketCell);

                //Peso Liquido Parcial
                String pesoLParcial = df.format(lista.get(i).getPesoParcial());
                PdfPCell pesoParcialCell = new PdfPCell(new Paragraph(pesoLParcial, font8Normal));
                pesoParcialCell.setBorder(Rectangle.NO_BORDER);
                pesoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoParcialCell);

                //Total Descontos
                String descTicket = df.format(lista.get(i).getTotalDescontos());
                PdfPCell totalDescontoCell = new PdfPCell(new Paragraph(descTicket, font8Normal));
                totalDescontoCell.setBorder(Rectangle.NO_BORDER);
                totalDescontoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                totalDescontoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    totalDescontoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalDescontoCell);

                //Liquido Total
                String pesoLiquidoTotal = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquidoTotalCell = new PdfPCell(new Paragraph(pesoLiquidoTotal, font8Normal));
                pesoLiquidoTotalCell.setBorder(Rectangle.NO_BORDER);
                pesoLiquidoTotalCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoLiquidoTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquidoTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoTotalCell);

                //Saidas (-) ----------------------------------------------------------
                if (lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4 || lista.get(i).getTipoPesagem() == 6) {
                    if (lista.get(i).getStatus() == 0) {
                        totalAcumuladoPeriodo -= lista.get(i).getPesoLiquidoTotal();
                        totalLiquidoSaida += lista.get(i).getPesoLiquidoTotal();
                    }
                } else if (lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5) {

                    //Entradas (+); deposito 99 = direto para o cliente
                    if (lista.get(i).getStatus() == 0) {
                        // Deposit-99 entries add their partial weight, not their net weight, to
                        // diretoCliente, and they leave the running balance and the three entry
                        // totals untouched. Every other status-0 entry adds its net weight to the
                        // balance and feeds the partial, discount and net entry totals used in the
                        // summary.
                        if (lista.get(i).getFkDeposito() == 99) {
                            diretoCliente += lista.get(i).getPesoParcial();
                        } else {
                            totalAcumuladoPeriodo += lista.get(i).getPesoLiquidoTotal();
                            //Variaveis auxiliares para o resumo
                            totalParcialEntradaPeriodo += lista.get(i).getPesoParcial();
                            totalDescontosEntrada += lista.get(i).getTotalDescontos();
                            totalLiquidoEntrada += lista.get(i).getPesoLiquidoTotal();
                        }
                    }
                } else if (lista.get(i).getTipoPesagem() == 3) {
                    //tipoPesagem = 3
                    totalPesagemAvulsa += lista.get(i).getPesoLiquidoTotal();
                }

                //Total do Saldo acumulado do periodo                           
                String saldoPeriodo = "";
                // Shows "-" for type-3 tickets and for any ticket whose status is not 0, because
                // those never move the balance. All other rows, including deposit-99 entries and
                // types outside 1 to 6, show the balance as it stands after that ticket. Type-3
                // net weights still go into the separate avulsa total whatever their status.
                if (lista.get(i).getTipoPesagem() == 3 || lista.get(i).getStatus() != 0) {
                    saldoPeriodo = "-";
                } else {
                    saldoPeriodo = df.format(totalAcumuladoPeriodo);
                }
                PdfPCell acumuladoPeriodoKgCell = new PdfPCell(new Paragraph(saldoPeriodo, font8Normal));
                acumuladoPeriodoKgCell.setBorder(Rectangle.NO_BORDER);
                acumuladoPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acumuladoPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    acumuladoPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(acumuladoPeriodoKgCell);

                //Total Saldo acumulado Periodo (sc)
                double saldoAcumuladoSc = totalAcumuladoPeriodo / 60;
                String acumuladoSc = "";
                if (lista.get(i).getTipoPesagem() == 3 || lista.get(i).getStatus() != 0) {
                    acumuladoSc = "-";
                } else {
                    acumuladoSc = df2.format(saldoAcumuladoSc);
                }
                PdfPCell acumuladoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font8Normal));
                acumuladoPeriodoSCCell.setBorder(Rectangle.NO_BORDER);
                acumuladoPeriodoSCCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acumuladoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    acumuladoPeriodoSCCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(acumuladoPeriodoSCCell);
            }
            // The data table is added only after the loop has filled every row, and iText then
            // splits it across as many landscape pages as it needs.
            doc.add(dadosRelatorio);

            //Tabela de resumo do periodo
            //Inicializando tabela
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f, 0.2f, 0.2f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);

            //Celula de titulo do resumo
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            // Spanning all three columns keeps the title on a row of its own, so the description,
            // kg and sc headings that follow start a fresh row of three.
            cabecalhoResumo.setColspan(3);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);

            //Preenchendo colunas
            //Especificacao
            PdfPCell especResumo = new PdfPCell(new Paragraph("Descrição", font12));
            tabelaResumo.addCell(especResumo);
            //KG
            PdfPCell KgResumo = new PdfPCell(new Paragraph("Total (kg)", font12));
            KgResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(KgResumo);
            //SC
            PdfPCell scResumo = new PdfPCell(new Paragraph("Total (sc)", font12));
            scResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(scResumo);

            //Linha 1 - Total Parcial (Entradas)
            //Especificao
            PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Parcial (Entradas)", font12));
            tabelaResumo.addCell(especTotalParcial);
            //KG
            String totalEntParcial = df.format(totalParcialEntradaPeriodo);
            PdfPCell totalEntPeriodo = new PdfPCell(new Paragraph(totalEntParcial, font12));
            totalEntPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodo);
            //SC
            double entParSc = totalParcialEntradaPeriodo / 60;
            // Every summary row follows this pattern: a kilogram cell formatted by df, and a sack
            // cell where the df2 string of kg / 60 is passed through
            // FormataValores.formataValorInteiroOuQuebrado. The per-ticket sack column, by
            // contrast, prints the df2 output directly.
            String totalEntParcialSaca = FormataValores.formataValorInteiroOuQuebrado(df2.format(entParSc));
            PdfPCell totalEntPeriodoSc = new PdfPCell(new Paragraph(totalEntParcialSaca, font12));
            totalEntPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodoSc);

            //Linha 2 - Total Descontos Periodo
            //Convertendo KG
            String totalDescEntrada = df.format(totalDescontosEntrada);
            PdfPCell especTotalDescEntrada = new PdfPCell(new Paragraph("Total Descontos (Entradas)", font12Red));
            tabelaResumo.addCell(especTotalDescEntrada);
            PdfPCell totalDescPeriodo = new PdfPCell(new Paragraph(totalDescEntrada, font12Red));
            totalDescPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodo);
            //Convertendo SC
            double totalDescSc = totalDescontosEntrada / 60;
            String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDescSc));
            PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12Red));
            totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodoSc);

            //Linha 3 - Total Liquido (Entradas)
            //Especificacao
            PdfPCell especTotalLiquidoEntrada = new PdfPCell(new Paragraph("Total Liquido (Entradas)", font12));
            tabelaResumo.addCell(especTotalLiquidoEntrada);
            //KG           
            String liqTotalEntrada = df.format(totalLiquidoEntrada);
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph(liqTotalEntrada, font12));
            totalLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            //SC           
            double totalLiqSc = totalLiquidoEntrada / 60;
            String totalLiquidoPeriodoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSc));
            PdfPCell totalLiquidoPeriodoScCell = new PdfPCell(new Paragraph(totalLiquidoPeriodoSc, font12));
            totalLiquidoPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoScCell);

            //Linha 4 - Total Liquido (Saídas)
            //Especificacao
            PdfPCell especTotalLiquidoSaidas = new PdfPCell(new Paragraph("Total Liquido (Saídas)", font12Blue));
            tabelaResumo.addCell(especTotalLiquidoSaidas);
            //KG
            String totalLiqSaidas = df.format(totalLiquidoSaida);
            PdfPCell totalLiquidoPeriodoSaidas = new PdfPCell(new Paragraph(totalLiqSaidas, font12Blue));
            totalLiquidoPeriodoSaidas.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoSaidas);
            //SC
            double totalLiqSaidasSC = totalLiquidoSaida / 60;
            String saidasLiquido = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSaidasSC));
            PdfPCell saidasLiquidoPeriodo = new PdfPCell(new Paragraph(saidasLiquido, font12Blue));
            saidasLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saidasLiquidoPeriodo);

            //Linha 5 - Saldo no Periodo
            //Especificacao
            PdfPCell espSaldoPeriodo = new PdfPCell(new Paragraph("SALDO NO PERÍODO", font12Green));
            tabelaResumo.addCell(espSaldoPeriodo);
            //KG
            String saldoPeriodoAcumulado = df.format(totalAcumuladoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado, font12Green));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            //SC
            double saldoAcSc = totalAcumuladoPeriodo / 60;
            String acumuladoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoAcSc));
            PdfPCell saldoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font12Green));
            saldoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoSCCell);

            //Linha 6 - Total Pesagens Avulsa
            //Especificacao
            PdfPCell espTotalPesagensAvulsas = new PdfPCell(new Paragraph("TOTAL PESAGENS AVULSA", font12));
            tabelaResumo.addCell(espTotalPesagensAvulsas);
            //KG
            String totalAvulsoFormatado = df.format(totalPesagemAvulsa);
            PdfPCell totalAvulsoCell = new PdfPCell(new Paragraph(totalAvulsoFormatado, font12));
            totalAvulsoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalAvulsoCell);
            //SC
            double totalAvulsoSc = totalPesagemAvulsa / 60;
            String totalAvulsoFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalAvulsoSc));
            PdfPCell TotalAvulsoSCCell = new PdfPCell(new Paragraph(totalAvulsoFormatadoSc, font12));
            TotalAvulsoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalAvulsoSCCell);

            //Linha 7 - TOTAL DIRETO CLIENTE
            //Especificacao
            PdfPCell espTotalDiretoCliente = new PdfPCell(new Paragraph("TOTAL DIRETO CLIENTE", font12));
            tabelaResumo.addCell(espTotalDiretoCliente);
            //KG
            String totalDiretoCliente = df.format(diretoCliente);
            PdfPCell totalDiretoClienteCell = new PdfPCell(new Paragraph(totalDiretoCliente, font12));
            totalDiretoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDiretoClienteCell);
            //SC
            double totalDiretoClienteSc = diretoCliente / 60;
            String totalDiretoClienteFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDiretoClienteSc));
            PdfPCell TotalDiretoClienteSCCell = new PdfPCell(new Paragraph(totalDiretoClienteFormatadoSc, font12));
            TotalDiretoClienteSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalDiretoClienteSCCell);

            //Escrevendo tabela no pdf
            doc.add(tabelaResumo);

            //Fechando documento e abrindo em leitor
            doc.close();
            // Desktop.open passes the file to the operating system's default PDF application. On a
            // platform without desktop support, getDesktop throws and the error dialog appears
            // even though the file was already written.
            Desktop.getDesktop().open(new File(relatorioMovimentacaoPorSafra));
        } catch (Exception ex) {
            // The message appends the exception's toString, so it shows the exception class and
            // its message. With a null parent the dialog is centered on the screen.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Movimentação por Materiais: " + ex);
        }
    }

    /*
     * Builds a landscape A4 PDF statement of weighing tickets and opens it in the desktop's default
     * viewer. A single static method first writes the report heading, then the title and filter lines
     * taken from its string arguments. It then writes one table row per ticket, resolving the client,
     * driver, material and farm names through TicketsDePesagem and DAOFazenda. While writing those
     * rows it accumulates period totals according to each ticket's weighing type and status. Those
     * totals feed a summary table shown in kilograms and in sc. The two static DecimalFormat fields
     * format every quantity, and the PDF is always written to the same relative file name.
     */
    
    
    /**
     * The cliente, propriedade, safra, tipoPesagem, material and placa arguments are only printed
     * in the heading lines and never used to filter lista, so the caller must pass a list that is
     * already filtered. An empty list still produces the headings and a summary of zero totals.
     * Nothing is returned: success is visible only as the opened file, and any failure is shown in
     * a dialog.
     */
    public static void geraRelatorioExtratoPorFazenda(List<Ticket> lista, String cliente, String propriedade, String safra, String tipoPesagem, String material, String placa){
        // Landscape A4, with margins of 15 points on the left, right and top and 20 points at the
        // bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A relative name resolves against the working directory, and each call replaces the
        // previous report because FileOutputStream truncates an existing file.
        String relatorioExtratoPorFazenda = "relatorio_extrato_por_fazenda.pdf";
        
        try{
            // The writer must be bound to the document before open(), otherwise content added
            // later has no output stream to go to.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioExtratoPorFazenda));
            doc.open();
            
            // Registered on the writer, so its page callbacks run for the pages produced from this
            // point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            
            // definindo as fontes para uso no PDF
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // The 8-point fonts are used for the ticket table (bold for headings, plain for rows)
            // and the 12-point fonts for titles and the summary, where red marks discounts, blue
            // marks exits and green marks the balance.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Red = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.RED.getRGB()));
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Green = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.GREEN.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montando o cabeçalho do relatório
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f,0.8f});
            // The heading built by montaCabecalhoRelatorio is the first element on the page, above
            // the title.
            cabecalho=montaCabecalhoRelatorio();
            doc.add(cabecalho);
            
            //Montando a linha 1 de informações do relatório
            PdfPTable titulo = new PdfPTable(1);
            // A single full-width, borderless cell keeps the title centred across the landscape
            // page.
            titulo.setWidthPercentage(100F);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("EXTRATO POR FAZENDA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            
            //Montando a linha 2 de informações do relatório
            PdfPTable tituloLinha1 = new PdfPTable(3);
            // Three equal columns hold the filter values; string concatenation prints a null
            // argument as the text null.
            tituloLinha1.setWidthPercentage(100F);
            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: "+cliente, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            PdfPCell tipPes = new PdfPCell(new Paragraph("Propriedade: "+propriedade, font12Normal));
            tipPes.setBorder(0);
            tituloLinha1.addCell(tipPes);
            PdfPCell statusCell = new PdfPCell(new Paragraph("Tipo de Pesagem: " +tipoPesagem, font12Normal));
            statusCell.setBorder(0);
            tituloLinha1.addCell(statusCell);
            doc.add(tituloLinha1);
            //Termina de montar informações Linha 2
            
            //monta a terceira linha de informações
            PdfPTable tituloLinha2 = new PdfPTable(3);
            // Only this row gets bottom borders, which draws the rule separating the filter lines
            // from the ticket table.
            tituloLinha2.setWidthPercentage(100F);
            PdfPCell safraCell = new PdfPCell(new Paragraph("Safra: " +safra, font12Normal));
            safraCell.setBorder(Rectangle.BOTTOM);
            safraCell.setFixedHeight(25f);//altura fixa da célula dessa linha para encaixar o riscado no tamanho correto
            tituloLinha2.addCell(safraCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " +material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            PdfPCell placaCell = new PdfPCell(new Paragraph("Placa: " +placa, font12Normal));
            placaCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(placaCell);
            doc.add(tituloLinha2);
            //Termina de montar informações Linha 3
            
            //Monta a linha com as descrições dos campos
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f,0.5f,1f,2f,2f,0.5f,2f,1f,0.5f});
            // The relative widths add up to 10, so Cliente/Fornecedor, Fazenda and Motorista get
            // 20% of the width each, Tipo and Material 10% each, and ticket, date, placa and
            // liquid 5% each. The labels are added in the same order as the cells of each data row
            // below, and the two must stay in step.
            linhaDefinicao.setWidthPercentage(100F);
            //descrição número do ticket
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            //descrição data da entrada
            PdfPCell defDataEntrada = new PdfPCell(new Paragraph("Entrada", font8));
            defDataEntrada.setBorder(Rectangle.BOTTOM);
            defDataEntrada.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrada);
             //descrição tipo pesagem
            PdfPCell defStatus = new PdfPCell(new Paragraph("Tipo", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
             //descrição Cliente/Fornecedor
            PdfPCell defClienteFornecedor = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defClienteFornecedor.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defClienteFornecedor);
            
            //descrição Fazenda
            PdfPCell defPlaca = new PdfPCell(new Paragraph("Fazenda", font8));
            defPlaca.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defPlaca);
            
            PdfPCell defFazenda = new PdfPCell(new Paragraph("Placa", font8));
            defFazenda.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defFazenda);
            
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Motorista", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            defMaterial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defMaterial);
            
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Material", font8));
            defLiquidoParcial.setBorder(Rectangle.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            
            PdfPCell defDescontoClassificacao = new PdfPCell(new Paragraph("Liquido", font8));
            defDescontoClassificacao.setBorder(Rectangle.BOTTOM);
            defDescontoClassificacao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontoClassificacao);

            // The headings go in their own table, with the same width array as the data table, so
            // the columns line up even though they are two separate tables.
            doc.add(linhaDefinicao);
            
            // Each loop iteration adds exactly nine cells, which completes one row of this
            // nine-column table.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.5f,0.5f,1f,2f,2f,0.5f,2f,1f,0.5f});
            dadosRelatorio.setWidthPercentage(100F);
            
            // Balance for the period: the liquid weight of warehouse entries minus the liquid
            // weight of exits, counting only tickets with status 0.
            double totalAcumuladoPeriodo = 0;
            double totalParcialEntradaPeriodo = 0;
            double totalDescontosEntrada = 0;
            double totalLiquidoEntrada = 0;
            double totalLiquidoSaida = 0;
            double totalPesagemAvulsa  = 0;
            // Direct-to-client deliveries are summed separately and never touch the balance.
            double diretoCliente = 0;
                       
            // Every ticket gets a row whatever its status; the status only decides whether the
            // ticket counts toward the totals at the end of the iteration.
            for(int i=0; i<lista.size();i++){
                
                //Nº Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket()+"", font8Normal));
                numTicket.setBorder(0);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indexes are shaded, so the second, fourth and later rows are grey; every
                // cell repeats this test so that the whole row is striped, not just one column.
                if(i%2!=0){
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);
                
                //Data
                String[] data = lista.get(i).getDataPesagemEntrada().split(" ");            
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(0);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);
                
                //tipo Pesagem
                String tipoPes = TicketsDePesagem.defineTipoPesagem(lista.get(i).getTipoPesagem());
                String[] texto = tipoPes.split(" ");
                if(lista.get(i).getTipoPesagem()==3){
                    tipoPes = texto[1];
                }else{
                    tipoPes = texto[0];
                }
                PdfPCell stsCell = new PdfPCell(new Paragraph(tipoPes, font8Normal));
                stsCell.setBorder(0);
                stsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                stsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    stsCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(stsCell);
                
                //Cliente Fornecedor
                String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell clienteFornecedorCell = new PdfPCell(new Paragraph(nomeClienteFornecedor, font8Normal));
                clienteFornecedorCell.setBorder(0);
                clienteFornecedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    clienteFornecedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(clienteFornecedorCell);
                
                //Descrição Fazenda
                String descFazenda = "";
                // A farm is looked up only when the ticket has a positive property id. The lookup
                // uses that id together with the ticket's client key, so each such row costs one
                // DAO call. Otherwise the cell stays blank.
                if(lista.get(i).getFkPropriedade()>0){
                    Fazenda f = new Fazenda();
                    f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkPropriedade(),lista.get(i).getFkClienteFornecedor());
                    descFazenda = f.getDenominacao();
                }
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(descFazenda, font8Normal));
                fazendaCell.setBorder(0);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(fazendaCell);
                
                //Placa
                PdfPCell placaTicketCell = new PdfPCell(new Paragraph(lista.get(i).getPlaca(), font8Normal));
                placaTicketCell.setBorder(0);
                placaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    placaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(placaTicketCell);
                
                //Motorista
                String nomeMotorista = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkMotorita());
                PdfPCell motoristaTicketCell = new PdfPCell(new Paragraph(nomeMotorista, font8Normal));
                motoristaTicketCell.setBorder(0);
                motoristaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    motoristaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(motoristaTicketCell);
                
                //Material
                String Descmaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
                PdfPCell materialTicketCell = new PdfPCell(new Paragraph(Descmaterial, font8Normal));
                materialTicketCell.setBorder(0);
                materialTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    materialTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(materialTicketCell);
                
                //Líquido
                String pesoLiquidoTotal = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquidoTotalCell = new PdfPCell(new Paragraph(pesoLiquidoTotal, font8Normal));
                pesoLiquidoTotalCell.setBorder(0);
                pesoLiquidoTotalCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoLiquidoTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    pesoLiquidoTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoTotalCell);
                
                //Acumula totais do período
                if ((lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4 
                        || lista.get(i).getTipoPesagem() == 6) && lista.get(i).getStatus()==0){//total de saídas
                    totalAcumuladoPeriodo -= lista.get(i).getPesoLiquidoTotal();
                    totalLiquidoSaida += lista.get(i).getPesoLiquidoTotal();
                }else if ((lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5) 
                        && lista.get(i).getStatus()==0){//total de entradas
                    // A deposit key of 99 adds the partial weight, not the liquid weight, to
                    // diretoCliente, and that ticket adds nothing to the entry, discount or
                    // balance totals.
                    if(lista.get(i).getFkDeposito()==99){
                        //se for entrega direta ao cliente
                        diretoCliente+=lista.get(i).getPesoParcial();
                    }else{
                        //se for entrada no armazem
                        totalAcumuladoPeriodo += lista.get(i).getPesoLiquidoTotal();
                        totalParcialEntradaPeriodo += lista.get(i).getPesoParcial();
                        totalDescontosEntrada += lista.get(i).getTotalDescontos();
                        totalLiquidoEntrada += lista.get(i).getPesoLiquidoTotal();
                    }

                }else if(lista.get(i).getTipoPesagem() == 3){//total de pesagens avulsas
                    totalPesagemAvulsa += lista.get(i).getPesoLiquidoTotal();
                }
                
            }
            doc.add(dadosRelatorio);
            
            //1- Quadro de Resumo
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f,0.2f,0.2f});
            tabelaResumo.setWidthPercentage(40F);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            // The title cell spans all three columns, so it fills a complete row by itself.
            cabecalhoResumo.setColspan(3);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell especResumo = new PdfPCell(new Paragraph("Descrição", font12));
            tabelaResumo.addCell(especResumo);
            PdfPCell KgResumo = new PdfPCell(new Paragraph("Total (kg)", font12));
            KgResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(KgResumo);
            PdfPCell scResumo = new PdfPCell(new Paragraph("Total (sc)", font12));
            scResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(scResumo);
            
            //Total Parcial (Entrada Armazem)
            PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Parcial (Entradas)", font12));
            tabelaResumo.addCell(especTotalParcial);
            String totalEntParcial = df.format(totalParcialEntradaPeriodo);
            PdfPCell totalEntPeriodo = new PdfPCell(new Paragraph(totalEntParcial, font12));
            totalEntPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodo);
            // The sc column is the kilogram total divided by 60. For example, 1,200 kg gives 20,
            // which df2 writes as 20.00 before FormataValores reformats it.
            double entParSc = totalParcialEntradaPeriodo/60;
            String totalEntParcialSaca = FormataValores.formataValorInteiroOuQuebrado(df2.format(entParSc));
            PdfPCell totalEntPeriodoSc = new PdfPCell(new Paragraph(totalEntParcialSaca, font12));
            totalEntPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodoSc);
            
            //total de Descontos Entradas
            String totalDescEntrada = df.format(totalDescontosEntrada);        
            PdfPCell especTotalDescEntrada  = new PdfPCell(new Paragraph("Total Descontos (Entradas)", font12Red));
            tabelaResumo.addCell(especTotalDescEntrada);
            PdfPCell totalDescPeriodo = new PdfPCell(new Paragraph(totalDescEntrada, font12Red));
            totalDescPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodo);
            
            // The same division by 60 is applied to the discounts, so the sc column stays
            // consistent with the kg column for each row.
            double totalDescSc = totalDescontosEntrada/60;
            String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDescSc));
            PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12Red));
            totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodoSc);
            
            //Total Líquido Entradas
            PdfPCell especTotalLiquidoEntrada  = new PdfPCell(new Paragraph("Total Liquido (Entradas)", font12));
            tabelaResumo.addCell(especTotalLiquidoEntrada);
            String liqTotalEntrada = df.format(totalLiquidoEntrada);
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph(liqTotalEntrada, font12));
            totalLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            
            // The sc value comes from the unrounded liquid total, not from the rounded kg text
            // shown beside it.
            double totalLiqSc = totalLiquidoEntrada/60;
            String totalLiquidoPeriodoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSc));
            PdfPCell totalLiquidoPeriodoScCell = new PdfPCell(new Paragraph(totalLiquidoPeriodoSc, font12));
            totalLiquidoPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoScCell);
            
            //Total Líquido Saídas
            PdfPCell especTotalLiquidoSaidas  = new PdfPCell(new Paragraph("Total Liquido (Saídas)", font12Blue));
            tabelaResumo.addCell(especTotalLiquidoSaidas);
            String totalLiqSaidas = df.format(totalLiquidoSaida);
            PdfPCell totalLiquidoPeriodoSaidas = new PdfPCell(new Paragraph(totalLiqSaidas, font12Blue));
            totalLiquidoPeriodoSaidas.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoSaidas);
            
            // Exits use the same division by 60, so the kg and sc columns stay comparable across
            // all summary rows.
            double totalLiqSaidasSC = totalLiquidoSaida/60;
            String saidasLiquido = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSaidasSC));
            PdfPCell saidasLiquidoPeriodo = new PdfPCell(new Paragraph(saidasLiquido, font12Blue));
            saidasLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saidasLiquidoPeriodo);
            
            //SALDO PERÍODO
            PdfPCell espSaldoPeriodo  = new PdfPCell(new Paragraph("SALDO NO PERÍODO", font12Green));
            tabelaResumo.addCell(espSaldoPeriodo);
            // The balance is negative when exits exceed entries, and df then prints a leading
            // minus sign, for example -4,000 for a 4,000 kg shortfall.
            String saldoPeriodoAcumulado = df.format(totalAcumuladoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado, font12Green));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            
            // A negative balance stays negative after the division, so -4,000 kg gives about
            // -66.67 sc.
            double saldoAcSc = totalAcumuladoPeriodo/60;
            String acumuladoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoAcSc));
            PdfPCell saldoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font12Green));
            saldoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoSCCell);
            
            //Total de Pesagem Avulsas
            PdfPCell espTotalPesagensAvulsas = new PdfPCell(new Paragraph("TOTAL PESAGENS AVULSA", font12));
            tabelaResumo.addCell(espTotalPesagensAvulsas);
            String totalAvulsoFormatado = df.format(totalPesagemAvulsa);
            PdfPCell totalAvulsoCell = new PdfPCell(new Paragraph(totalAvulsoFormatado, font12));
            totalAvulsoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalAvulsoCell);
            
            // Loose weighings are reported apart from the balance, because they never changed
            // totalAcumuladoPeriodo.
            double totalAvulsoSc = totalPesagemAvulsa/60;
            String totalAvulsoFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalAvulsoSc));
            PdfPCell TotalAvulsoSCCell = new PdfPCell(new Paragraph(totalAvulsoFormatadoSc, font12));
            TotalAvulsoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalAvulsoSCCell);
            
            //Total entrega direta ao cliente
            PdfPCell espTotalDiretoCliente = new PdfPCell(new Paragraph("TOTAL DIRETO CLIENTE", font12));
            tabelaResumo.addCell(espTotalDiretoCliente);
            String totalDiretoCliente = df.format(diretoCliente);
            PdfPCell totalDiretoClienteCell = new PdfPCell(new Paragraph(totalDiretoCliente, font12));
            totalDiretoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDiretoClienteCell);
            
            // This total is built from partial weights, so its sc value is based on weight before
            // discounts.
            double totalDiretoClienteSc = diretoCliente/60;
            String totalDiretoClienteFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDiretoClienteSc));
            PdfPCell TotalDiretoClienteSCCell = new PdfPCell(new Paragraph(totalDiretoClienteFormatadoSc, font12));
            TotalDiretoClienteSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalDiretoClienteSCCell);
            
            // The summary is added after the ticket table, so it appears after the last ticket
            // row.
            doc.add(tabelaResumo);//adiciona a tabela resumo no relatório
            
            // The document must be closed before it is opened, because closing writes the rest of
            // the PDF and closes the file stream; opening it earlier would show an incomplete
            // file.
            doc.close();
            // Hands the finished file to the operating system's default PDF application; on a
            // platform without desktop support this throws, and the catch below reports it.
            Desktop.getDesktop().open(new File(relatorioExtratoPorFazenda));
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório por Fazenda: "+ex);
        }
        
    }
    

    /*
     * Builds the shared parts of PDF reports with iText: a two-column header table filled from the
     * company record loaded through DAOEmpresa, and a page event that stamps a footer on every page.
     * The header is returned for the caller to add to its own document. The footer class must be
     * registered on the PdfWriter so that onEndPage runs as each page ends. The footer reads the
     * logged-in user from the Principal singleton, so that user must be set before a report is
     * printed.
     */
    /**
     *
     * @Descrição: Classe que gerencia a área de geração de relatórios em PDF.
     *
     */

    /**
     *
     *
     * @Descrição: Monta o cabeçalho padrão para os relatórios
     *
     */
    public static PdfPTable montaCabecalhoRelatorio() throws BadElementException, IOException {
        Empresa e = new Empresa();
        e = DAOEmpresa.pegaDadosEmpresa();

        Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

        // The widths 0.1 and 0.9 are relative, so the logo column takes a tenth of the table width
        // and the company data takes the rest.
        PdfPTable cabecalho = new PdfPTable(new float[]{0.1F, 0.9F});
        cabecalho.setWidthPercentage(100);

        Image img = Image.getInstance(e.getLogo());
        PdfPCell logo = new PdfPCell(img, true);
        logo.setHorizontalAlignment(Element.ALIGN_CENTER);
        cabecalho.addCell(img);

        String cpfCnpf = "";
        // A tipoPessoa of 0 selects the CPF label, and any other value selects CNPJ.
        if (e.getTipoPessoa() == 0) {
            cpfCnpf = "CPF..........: ";
        } else {
            cpfCnpf = "CNPJ.........: ";
        }
        // Converts the stored state to its UF abbreviation for the Cidade/UF line.
        String UF = Estado.retornaSiglaUF(e.getEstado());
        // The labels are padded with dots to the same length, so the values line up in the
        // monospaced Courier font.
        PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
                + cpfCnpf + e.getCpfCnpj() + "\n"
                + "Nome Fantasia: " + e.getNomeFantasia() + "\n"
                + "Endereço.....: " + e.getEndereco() + "\n"
                + "Telefone.....: " + e.getTelefone() + "\n"
                + "Email........: " + e.getEmail() + "\n"
                + "Cidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
        dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
        dadosEmpresa.setFixedHeight(1);
        cabecalho.addCell(dadosEmpresa);

        return cabecalho;

    }

    public static class HeaderFooterPageEvent extends PdfPageEventHelper {

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            // Coordinates are in PDF points from the bottom-left corner. All three footer texts
            // use y=15, so they share one line at x positions 60, 300 and 500.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, new Phrase("www.empresa.example/", font7), 60, 15, 0);
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataImpressao = formata.format(agora);
            int idUsuario = Principal.getInstance().usuario.getId();
            String nomeusuario = Principal.getInstance().usuario.getNome();
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, new Phrase("Usuário: " + idUsuario + "-" + nomeusuario + " Data e Hora da impressão: " + dataImpressao, font7), 300, 15, 0);
            // getPageNumber is read while the page is ending, so each page shows its own number.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, new Phrase("página: " + document.getPageNumber(), font7), 500, 15, 0);

        }
    }
}
