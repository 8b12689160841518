/*
 * Builds a landscape A4 PDF listing external weighing tickets and then opens it in the desktop's
 * default viewer. The single entry method writes a header block, three rows of filter captions, a
 * column-title table and a data table with one striped row per ticket. It also adds a small
 * summary table with the total net weight in kilograms and in 60 kg sacks. Names for warehouse,
 * depositor, farm, crop season, plot and material are looked up per ticket through the view and
 * DAO helpers. Any exception along the way ends in an error dialog instead of the viewer.
 */
package Control;
import DAO.DAOFazenda;
import DAO.DAOSafra;
import DAO.DAOTalhao;
import Model.Fazenda;
import Model.Safra;
import Model.Talhao;
import Model.TicketExterno;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds only static members, so the report is produced by a static call and the two number formats
 * below are shared by every call.
 */
public class GeradorPDF {

    /**
     * Formats kilograms as whole numbers with grouping, using the default locale's separators. For
     * example, 1234567.0 becomes "1,234,567" in an English locale or "1.234.567" in a Brazilian
     * one; the default HALF_EVEN rounding applies to any fraction.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats sack values with exactly two decimals and grouping, so 1500.0 prints as "1,500.00"
     * in an English locale.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    
    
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
}
