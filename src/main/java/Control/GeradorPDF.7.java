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
package Control;
import DAO.DAOSafra;
import Model.Safra;
import Model.SaldoResumidoCliente;
import Model.TransferenciaSaldo;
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
    //Formato dos números
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * df has no fraction digits, so it rounds to whole kilograms (default HALF_EVEN, so 1.4 prints
     * 1 and 2.8 prints 3). df2 always prints two decimals, so 1500.0/60 prints 25.00. Both take
     * grouping and decimal symbols from the default locale, because they are built from a bare
     * pattern string.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    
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

}
