/*
 * Builds a landscape A4 PDF statement of weighing tickets and then opens it in the desktop's
 * default viewer. The single static method writes these parts in order: a header table from
 * montaCabecalhoRelatorio, a title, two filter lines that echo the period, material, client, farm
 * and plot strings it receives, a row of ten column titles, and one ten-cell row per ticket. While
 * walking the list it keeps a running balance in kilograms and in sacks, so each row's last two
 * columns depend on the order of the list. The two shared DecimalFormat fields shape every number.
 * Any failure ends in a message dialog instead of reaching the caller.
 */
package Control;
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

/**
 * Holds only static state and one static entry point, so it is used without creating an instance.
 */
public class GeradorPDF {
            
    /**
     * Formats weights as whole numbers with thousands grouping from the default locale. Fractions
     * are rounded half-even, so under an English locale 1234.5 prints as 1,234 and 1235.5 as
     * 1,236.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats the sack balance with exactly two decimals. The integer part has no required digit,
     * so 0.5 comes out as .50 and -10 as -10.00.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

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

}
