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
    
 
}
