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
package Control;
import DAO.DAOFazenda;
import Model.ContratoEntregaGrao;
import Model.Fazenda;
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
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF { 
    
    /**
     * Formatter for whole kilogram values: it rounds away the fraction using DecimalFormat's
     * default HALF_EVEN rounding and groups digits with the default locale's separator. It is
     * static, so every call to the report shares the same instance.
     */
    static DecimalFormat df =  new DecimalFormat("###,###,###,###,###");
    /**
     * Formatter with exactly two decimals, used for prices and sack counts. The pattern has no
     * mandatory integer digit, so a value below one, such as 0.5, prints as ".50" with the
     * locale's decimal separator.
     */
    static DecimalFormat df2 =  new DecimalFormat("###,###,###,###,###.00");
    
    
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
   
}
