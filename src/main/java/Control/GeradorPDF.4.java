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
package Control;
import DAO.DAOFazenda;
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

/**
 * Holds no instance state; the two shared formatters below are the only fields, and every call of
 * the report method uses them.
 */
public class GeradorPDF {
    
    /**
     * Formats kilogram values with grouping and no decimals, rounding half-even. For example,
     * 12345.6 becomes "12,346", or "12.346" under a locale that groups with dots, because
     * separators follow the default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Formats sack values with exactly two decimals. All integer digits are optional, so 1200/60
     * gives "20.00", while 0.5 gives ".50" and zero gives ".00" with no leading zero; separators
     * again follow the default locale.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    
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
}
