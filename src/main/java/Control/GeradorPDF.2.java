/*
 * Builds a landscape PDF report of classification discounts for a list of weighing tickets, then
 * opens it in the system's default PDF viewer. The single method first fetches one classification
 * record per ticket, in ticket order. It then writes a header block, two lines of filter
 * information, a 14-column grid with one row per ticket, and a summary table of accumulated
 * kilogram totals. The shared static formatter df renders every weight. Any failure in the lookup,
 * the PDF writing or the viewer launch ends in one catch block that reports it in a Swing dialog.
 */
package Control;
import DAO.DAOLaudoClassificacao;
import Model.LaudoClassificacao;
import Model.Ticket;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {
    
    /**
     * The pattern has grouping but no fraction digits, so every weight is rounded to a whole
     * number using DecimalFormat's default HALF_EVEN mode. Digits are grouped in threes using the
     * default locale's separator. For example, 12345.6 becomes "12,346" under an English locale
     * and "12.346" under a Brazilian Portuguese one.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
                                                                                             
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
}
