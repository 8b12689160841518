/*
 * Builds a landscape A4 PDF statement of the weighing tickets for one grain delivery contract,
 * saves it under a fixed file name and opens it in the desktop's default viewer. The single static
 * method loads the contract and the seller's farm through DAO lookups, and gets buyer, seller,
 * material and weighing-type names from static helpers on TicketsDePesagem. Tables are added in a
 * fixed order: header, title, two contract info rows, column headings, then one data row per
 * ticket. A running balance carries across the ticket rows in list order. Any exception stops the
 * report and is shown in a dialog.
 */
package Control;
import DAO.DAOContratoEntregaGraos;
import DAO.DAOFazenda;
import Model.ContratoEntregaGrao;
import Model.Fazenda;
import Model.Ticket;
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

public class GeradorPDF {

    /**
     * Has no fraction digits, so values are rounded to whole numbers and grouped by thousands with
     * the default locale's separator. For example, 1234567.6 prints as 1,234,568 in a locale that
     * groups with commas.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always prints two decimals, so 1500 / 60 = 25.0 prints as 25.00. The integer part is
     * optional in the pattern, so 0.5 prints as .50.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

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
               
                // Divides by 60 to fill the SC column. The cast applies before the division, so
                // 1530 gives 25.5 (printed 25.50) rather than an integer 25.
                double liquidSc = (double) listaTickets.get(i).getPesoLiquidoTotal()/60;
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

}
