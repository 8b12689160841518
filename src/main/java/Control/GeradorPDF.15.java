/*
 * Builds a landscape A4 PDF report of production and cost per talhão for each fazenda in a list,
 * writes it to a file in the working directory and opens it with the desktop's default viewer. The
 * single method first parses the period, then emits the shared header, title and filter lines,
 * then, per fazenda, a column-heading row, one row per active talhão of the chosen safra and a
 * closing TOTAL row. Production comes from summing DAOTicket and DAOTicketExterno weights for the
 * period and material; cost comes from DAODocumentoMovimentacaoSaida per talhão. Any failure after
 * parsing is shown in a dialog instead of being thrown.
 */
package Control;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import DAO.DAOTicket;
import DAO.DAOTicketExterno;
import Model.Fazenda;
import Model.Safra;
import Model.Talhao;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {

    /**
     * Formats with grouping and no decimals, used for kilogram values; the grouping separator
     * follows the default locale, and rounding uses DecimalFormat's default HALF_EVEN, so 1234.5
     * becomes "1,234" and 1235.5 becomes "1,236" in an English locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats with exactly two decimals for sacas, averages and money; because the integer part
     * uses only '#', a value below one prints without a leading zero, so 0.5 becomes ".50".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    /**
     * Formats with one decimal for areas in hectares, for example 25 becomes "25.0" in an English
     * locale.
     */
    static DecimalFormat df3 = new DecimalFormat("###,###,###,###,###.0");
  
    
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

}
