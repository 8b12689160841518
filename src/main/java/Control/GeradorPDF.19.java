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
package Control;
import DAO.DAOFazenda;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import DAO.DAOTalhao;
import Model.DocumentoMovimentacaoSaida;
import Model.Fazenda;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.Talhao;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds no instance state: both report methods are static and share only the df2 formatter, so
 * callers invoke them through the class name.
 */
public class GeradorPDF {

    /**
     * Shared number format that always prints two decimals with digit grouping, using the default
     * locale's symbols: 1234.5 becomes 1,234.50 under an English locale and 1.234,50 under
     * Brazilian Portuguese. Rounding uses DecimalFormat's default HALF_EVEN mode, so 3.125 prints
     * as 3.12.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    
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
    
}
