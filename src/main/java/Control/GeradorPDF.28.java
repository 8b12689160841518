/*
 * Builds a landscape A4 PDF statement of weighing tickets and opens it in the desktop's default
 * viewer. A single static method first writes the report heading, then the title and filter lines
 * taken from its string arguments. It then writes one table row per ticket, resolving the client,
 * driver, material and farm names through TicketsDePesagem and DAOFazenda. While writing those
 * rows it accumulates period totals according to each ticket's weighing type and status. Those
 * totals feed a summary table shown in kilograms and in sc. The two static DecimalFormat fields
 * format every quantity, and the PDF is always written to the same relative file name.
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
     * Whole-number format used for every kilogram value: digits are grouped in threes and
     * fractions are dropped with half-even rounding, so 12345.6 prints as 12,346 under an English
     * default locale, and the grouping symbol follows the JVM's default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Two-decimal format applied to sc values before FormataValores gets them; the .00 forces both
     * decimals, so 20 becomes 20.00, and because no integer digit is required 0.5 becomes .50.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    
    /**
     * The cliente, propriedade, safra, tipoPesagem, material and placa arguments are only printed
     * in the heading lines and never used to filter lista, so the caller must pass a list that is
     * already filtered. An empty list still produces the headings and a summary of zero totals.
     * Nothing is returned: success is visible only as the opened file, and any failure is shown in
     * a dialog.
     */
    public static void geraRelatorioExtratoPorFazenda(List<Ticket> lista, String cliente, String propriedade, String safra, String tipoPesagem, String material, String placa){
        // Landscape A4, with margins of 15 points on the left, right and top and 20 points at the
        // bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A relative name resolves against the working directory, and each call replaces the
        // previous report because FileOutputStream truncates an existing file.
        String relatorioExtratoPorFazenda = "relatorio_extrato_por_fazenda.pdf";
        
        try{
            // The writer must be bound to the document before open(), otherwise content added
            // later has no output stream to go to.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioExtratoPorFazenda));
            doc.open();
            
            // Registered on the writer, so its page callbacks run for the pages produced from this
            // point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            
            // definindo as fontes para uso no PDF
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // The 8-point fonts are used for the ticket table (bold for headings, plain for rows)
            // and the 12-point fonts for titles and the summary, where red marks discounts, blue
            // marks exits and green marks the balance.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Red = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.RED.getRGB()));
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Green = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.GREEN.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montando o cabeçalho do relatório
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f,0.8f});
            // The heading built by montaCabecalhoRelatorio is the first element on the page, above
            // the title.
            cabecalho=montaCabecalhoRelatorio();
            doc.add(cabecalho);
            
            //Montando a linha 1 de informações do relatório
            PdfPTable titulo = new PdfPTable(1);
            // A single full-width, borderless cell keeps the title centred across the landscape
            // page.
            titulo.setWidthPercentage(100F);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("EXTRATO POR FAZENDA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            
            //Montando a linha 2 de informações do relatório
            PdfPTable tituloLinha1 = new PdfPTable(3);
            // Three equal columns hold the filter values; string concatenation prints a null
            // argument as the text null.
            tituloLinha1.setWidthPercentage(100F);
            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: "+cliente, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            PdfPCell tipPes = new PdfPCell(new Paragraph("Propriedade: "+propriedade, font12Normal));
            tipPes.setBorder(0);
            tituloLinha1.addCell(tipPes);
            PdfPCell statusCell = new PdfPCell(new Paragraph("Tipo de Pesagem: " +tipoPesagem, font12Normal));
            statusCell.setBorder(0);
            tituloLinha1.addCell(statusCell);
            doc.add(tituloLinha1);
            //Termina de montar informações Linha 2
            
            //monta a terceira linha de informações
            PdfPTable tituloLinha2 = new PdfPTable(3);
            // Only this row gets bottom borders, which draws the rule separating the filter lines
            // from the ticket table.
            tituloLinha2.setWidthPercentage(100F);
            PdfPCell safraCell = new PdfPCell(new Paragraph("Safra: " +safra, font12Normal));
            safraCell.setBorder(Rectangle.BOTTOM);
            safraCell.setFixedHeight(25f);//altura fixa da célula dessa linha para encaixar o riscado no tamanho correto
            tituloLinha2.addCell(safraCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " +material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            PdfPCell placaCell = new PdfPCell(new Paragraph("Placa: " +placa, font12Normal));
            placaCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(placaCell);
            doc.add(tituloLinha2);
            //Termina de montar informações Linha 3
            
            //Monta a linha com as descrições dos campos
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f,0.5f,1f,2f,2f,0.5f,2f,1f,0.5f});
            // The relative widths add up to 10, so Cliente/Fornecedor, Fazenda and Motorista get
            // 20% of the width each, Tipo and Material 10% each, and ticket, date, placa and
            // liquid 5% each. The labels are added in the same order as the cells of each data row
            // below, and the two must stay in step.
            linhaDefinicao.setWidthPercentage(100F);
            //descrição número do ticket
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            //descrição data da entrada
            PdfPCell defDataEntrada = new PdfPCell(new Paragraph("Entrada", font8));
            defDataEntrada.setBorder(Rectangle.BOTTOM);
            defDataEntrada.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrada);
             //descrição tipo pesagem
            PdfPCell defStatus = new PdfPCell(new Paragraph("Tipo", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
             //descrição Cliente/Fornecedor
            PdfPCell defClienteFornecedor = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defClienteFornecedor.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defClienteFornecedor);
            
            //descrição Fazenda
            PdfPCell defPlaca = new PdfPCell(new Paragraph("Fazenda", font8));
            defPlaca.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defPlaca);
            
            PdfPCell defFazenda = new PdfPCell(new Paragraph("Placa", font8));
            defFazenda.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defFazenda);
            
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Motorista", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            defMaterial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defMaterial);
            
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Material", font8));
            defLiquidoParcial.setBorder(Rectangle.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            
            PdfPCell defDescontoClassificacao = new PdfPCell(new Paragraph("Liquido", font8));
            defDescontoClassificacao.setBorder(Rectangle.BOTTOM);
            defDescontoClassificacao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontoClassificacao);

            // The headings go in their own table, with the same width array as the data table, so
            // the columns line up even though they are two separate tables.
            doc.add(linhaDefinicao);
            
            // Each loop iteration adds exactly nine cells, which completes one row of this
            // nine-column table.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.5f,0.5f,1f,2f,2f,0.5f,2f,1f,0.5f});
            dadosRelatorio.setWidthPercentage(100F);
            
            // Balance for the period: the liquid weight of warehouse entries minus the liquid
            // weight of exits, counting only tickets with status 0.
            double totalAcumuladoPeriodo = 0;
            double totalParcialEntradaPeriodo = 0;
            double totalDescontosEntrada = 0;
            double totalLiquidoEntrada = 0;
            double totalLiquidoSaida = 0;
            double totalPesagemAvulsa  = 0;
            // Direct-to-client deliveries are summed separately and never touch the balance.
            double diretoCliente = 0;
                       
            // Every ticket gets a row whatever its status; the status only decides whether the
            // ticket counts toward the totals at the end of the iteration.
            for(int i=0; i<lista.size();i++){
                
                //Nº Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket()+"", font8Normal));
                numTicket.setBorder(0);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indexes are shaded, so the second, fourth and later rows are grey; every
                // cell repeats this test so that the whole row is striped, not just one column.
                if(i%2!=0){
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);
                
                //Data
                String[] data = lista.get(i).getDataPesagemEntrada().split(" ");            
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(0);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);
                
                //tipo Pesagem
                String tipoPes = TicketsDePesagem.defineTipoPesagem(lista.get(i).getTipoPesagem());
                String[] texto = tipoPes.split(" ");
                if(lista.get(i).getTipoPesagem()==3){
                    tipoPes = texto[1];
                }else{
                    tipoPes = texto[0];
                }
                PdfPCell stsCell = new PdfPCell(new Paragraph(tipoPes, font8Normal));
                stsCell.setBorder(0);
                stsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                stsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    stsCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(stsCell);
                
                //Cliente Fornecedor
                String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell clienteFornecedorCell = new PdfPCell(new Paragraph(nomeClienteFornecedor, font8Normal));
                clienteFornecedorCell.setBorder(0);
                clienteFornecedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    clienteFornecedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(clienteFornecedorCell);
                
                //Descrição Fazenda
                String descFazenda = "";
                // A farm is looked up only when the ticket has a positive property id. The lookup
                // uses that id together with the ticket's client key, so each such row costs one
                // DAO call. Otherwise the cell stays blank.
                if(lista.get(i).getFkPropriedade()>0){
                    Fazenda f = new Fazenda();
                    f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkPropriedade(),lista.get(i).getFkClienteFornecedor());
                    descFazenda = f.getDenominacao();
                }
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(descFazenda, font8Normal));
                fazendaCell.setBorder(0);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(fazendaCell);
                
                //Placa
                PdfPCell placaTicketCell = new PdfPCell(new Paragraph(lista.get(i).getPlaca(), font8Normal));
                placaTicketCell.setBorder(0);
                placaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    placaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(placaTicketCell);
                
                //Motorista
                String nomeMotorista = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkMotorita());
                PdfPCell motoristaTicketCell = new PdfPCell(new Paragraph(nomeMotorista, font8Normal));
                motoristaTicketCell.setBorder(0);
                motoristaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    motoristaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(motoristaTicketCell);
                
                //Material
                String Descmaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
                PdfPCell materialTicketCell = new PdfPCell(new Paragraph(Descmaterial, font8Normal));
                materialTicketCell.setBorder(0);
                materialTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if(i%2!=0){
                    materialTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(materialTicketCell);
                
                //Líquido
                String pesoLiquidoTotal = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquidoTotalCell = new PdfPCell(new Paragraph(pesoLiquidoTotal, font8Normal));
                pesoLiquidoTotalCell.setBorder(0);
                pesoLiquidoTotalCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoLiquidoTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    pesoLiquidoTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoTotalCell);
                
                //Acumula totais do período
                if ((lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4 
                        || lista.get(i).getTipoPesagem() == 6) && lista.get(i).getStatus()==0){//total de saídas
                    totalAcumuladoPeriodo -= lista.get(i).getPesoLiquidoTotal();
                    totalLiquidoSaida += lista.get(i).getPesoLiquidoTotal();
                }else if ((lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5) 
                        && lista.get(i).getStatus()==0){//total de entradas
                    // A deposit key of 99 adds the partial weight, not the liquid weight, to
                    // diretoCliente, and that ticket adds nothing to the entry, discount or
                    // balance totals.
                    if(lista.get(i).getFkDeposito()==99){
                        //se for entrega direta ao cliente
                        diretoCliente+=lista.get(i).getPesoParcial();
                    }else{
                        //se for entrada no armazem
                        totalAcumuladoPeriodo += lista.get(i).getPesoLiquidoTotal();
                        totalParcialEntradaPeriodo += lista.get(i).getPesoParcial();
                        totalDescontosEntrada += lista.get(i).getTotalDescontos();
                        totalLiquidoEntrada += lista.get(i).getPesoLiquidoTotal();
                    }

                }else if(lista.get(i).getTipoPesagem() == 3){//total de pesagens avulsas
                    totalPesagemAvulsa += lista.get(i).getPesoLiquidoTotal();
                }
                
            }
            doc.add(dadosRelatorio);
            
            //1- Quadro de Resumo
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f,0.2f,0.2f});
            tabelaResumo.setWidthPercentage(40F);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            // The title cell spans all three columns, so it fills a complete row by itself.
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
            
            //Total Parcial (Entrada Armazem)
            PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Parcial (Entradas)", font12));
            tabelaResumo.addCell(especTotalParcial);
            String totalEntParcial = df.format(totalParcialEntradaPeriodo);
            PdfPCell totalEntPeriodo = new PdfPCell(new Paragraph(totalEntParcial, font12));
            totalEntPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodo);
            // The sc column is the kilogram total divided by 60. For example, 1,200 kg gives 20,
            // which df2 writes as 20.00 before FormataValores reformats it.
            double entParSc = totalParcialEntradaPeriodo/60;
            String totalEntParcialSaca = FormataValores.formataValorInteiroOuQuebrado(df2.format(entParSc));
            PdfPCell totalEntPeriodoSc = new PdfPCell(new Paragraph(totalEntParcialSaca, font12));
            totalEntPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodoSc);
            
            //total de Descontos Entradas
            String totalDescEntrada = df.format(totalDescontosEntrada);        
            PdfPCell especTotalDescEntrada  = new PdfPCell(new Paragraph("Total Descontos (Entradas)", font12Red));
            tabelaResumo.addCell(especTotalDescEntrada);
            PdfPCell totalDescPeriodo = new PdfPCell(new Paragraph(totalDescEntrada, font12Red));
            totalDescPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodo);
            
            // The same division by 60 is applied to the discounts, so the sc column stays
            // consistent with the kg column for each row.
            double totalDescSc = totalDescontosEntrada/60;
            String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDescSc));
            PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12Red));
            totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodoSc);
            
            //Total Líquido Entradas
            PdfPCell especTotalLiquidoEntrada  = new PdfPCell(new Paragraph("Total Liquido (Entradas)", font12));
            tabelaResumo.addCell(especTotalLiquidoEntrada);
            String liqTotalEntrada = df.format(totalLiquidoEntrada);
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph(liqTotalEntrada, font12));
            totalLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            
            // The sc value comes from the unrounded liquid total, not from the rounded kg text
            // shown beside it.
            double totalLiqSc = totalLiquidoEntrada/60;
            String totalLiquidoPeriodoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSc));
            PdfPCell totalLiquidoPeriodoScCell = new PdfPCell(new Paragraph(totalLiquidoPeriodoSc, font12));
            totalLiquidoPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoScCell);
            
            //Total Líquido Saídas
            PdfPCell especTotalLiquidoSaidas  = new PdfPCell(new Paragraph("Total Liquido (Saídas)", font12Blue));
            tabelaResumo.addCell(especTotalLiquidoSaidas);
            String totalLiqSaidas = df.format(totalLiquidoSaida);
            PdfPCell totalLiquidoPeriodoSaidas = new PdfPCell(new Paragraph(totalLiqSaidas, font12Blue));
            totalLiquidoPeriodoSaidas.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoSaidas);
            
            // Exits use the same division by 60, so the kg and sc columns stay comparable across
            // all summary rows.
            double totalLiqSaidasSC = totalLiquidoSaida/60;
            String saidasLiquido = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSaidasSC));
            PdfPCell saidasLiquidoPeriodo = new PdfPCell(new Paragraph(saidasLiquido, font12Blue));
            saidasLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saidasLiquidoPeriodo);
            
            //SALDO PERÍODO
            PdfPCell espSaldoPeriodo  = new PdfPCell(new Paragraph("SALDO NO PERÍODO", font12Green));
            tabelaResumo.addCell(espSaldoPeriodo);
            // The balance is negative when exits exceed entries, and df then prints a leading
            // minus sign, for example -4,000 for a 4,000 kg shortfall.
            String saldoPeriodoAcumulado = df.format(totalAcumuladoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado, font12Green));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            
            // A negative balance stays negative after the division, so -4,000 kg gives about
            // -66.67 sc.
            double saldoAcSc = totalAcumuladoPeriodo/60;
            String acumuladoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoAcSc));
            PdfPCell saldoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font12Green));
            saldoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoSCCell);
            
            //Total de Pesagem Avulsas
            PdfPCell espTotalPesagensAvulsas = new PdfPCell(new Paragraph("TOTAL PESAGENS AVULSA", font12));
            tabelaResumo.addCell(espTotalPesagensAvulsas);
            String totalAvulsoFormatado = df.format(totalPesagemAvulsa);
            PdfPCell totalAvulsoCell = new PdfPCell(new Paragraph(totalAvulsoFormatado, font12));
            totalAvulsoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalAvulsoCell);
            
            // Loose weighings are reported apart from the balance, because they never changed
            // totalAcumuladoPeriodo.
            double totalAvulsoSc = totalPesagemAvulsa/60;
            String totalAvulsoFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalAvulsoSc));
            PdfPCell TotalAvulsoSCCell = new PdfPCell(new Paragraph(totalAvulsoFormatadoSc, font12));
            TotalAvulsoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalAvulsoSCCell);
            
            //Total entrega direta ao cliente
            PdfPCell espTotalDiretoCliente = new PdfPCell(new Paragraph("TOTAL DIRETO CLIENTE", font12));
            tabelaResumo.addCell(espTotalDiretoCliente);
            String totalDiretoCliente = df.format(diretoCliente);
            PdfPCell totalDiretoClienteCell = new PdfPCell(new Paragraph(totalDiretoCliente, font12));
            totalDiretoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDiretoClienteCell);
            
            // This total is built from partial weights, so its sc value is based on weight before
            // discounts.
            double totalDiretoClienteSc = diretoCliente/60;
            String totalDiretoClienteFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDiretoClienteSc));
            PdfPCell TotalDiretoClienteSCCell = new PdfPCell(new Paragraph(totalDiretoClienteFormatadoSc, font12));
            TotalDiretoClienteSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalDiretoClienteSCCell);
            
            // The summary is added after the ticket table, so it appears after the last ticket
            // row.
            doc.add(tabelaResumo);//adiciona a tabela resumo no relatório
            
            // The document must be closed before it is opened, because closing writes the rest of
            // the PDF and closes the file stream; opening it earlier would show an incomplete
            // file.
            doc.close();
            // Hands the finished file to the operating system's default PDF application; on a
            // platform without desktop support this throws, and the catch below reports it.
            Desktop.getDesktop().open(new File(relatorioExtratoPorFazenda));
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório por Fazenda: "+ex);
        }
        
    }
    
}
