/*
 * Builds two PDF reports with iText and opens each one in the desktop's default viewer. The first
 * is a detailed listing of weighing tickets with their reception fee. The second is a daily
 * listing of technical loss. Both methods follow the same sequence: create a Document, bind a
 * PdfWriter to a fixed file name, attach HeaderFooterPageEvent, add the shared header from
 * montaCabecalhoRelatorio, then add the title rows, a column-heading table, one data table filled
 * row by row with alternating shading, and a right-aligned summary table. The two static
 * DecimalFormat fields are shared by both methods, and any exception is shown in a dialog instead
 * of reaching the caller.
 */
package Control;
import Model.ConfiguracoesGerais;
import Model.QuebraTecnica;
import Model.Ticket;

import View.Principal;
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

/**
 * Holds no state apart from the two formatters, so each static call builds, writes and opens its
 * own file independently.
 */
public class GeradorPDF {   
    /**
     * Groups digits in threes and shows no fraction digits, so kilogram values print as whole
     * numbers (1234.6 becomes 1.235 in a dot-grouping locale); the separator characters come from
     * the default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always prints two fraction digits but requires no integer digit, so zero would print with
     * nothing before the decimal mark; that is why zero fees are replaced below by the literal
     * "0,00".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00"); 

    /**
     * Lists each ticket with its net weight in kilograms and sacks and its reception fee, then
     * period totals; dataInicial, dataFinal, material and clienteFornecedor are only printed in
     * the title rows and never filter the list, so the caller must pass the tickets already
     * selected.
     */
    public static void geraRelatorioDetalhadoRecepcao(List<Ticket> lista, String dataInicial, String dataFinal, String material, String clienteFornecedor){
        // A4 is rotated to landscape so the six columns fit; the margins are left, right, top and
        // bottom, in points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        
        // A relative name, so the file lands in the working directory and each run overwrites the
        // previous report.
        String relatorioTaxaRecepcaoArmazenagemDetalhado = "relatorio_recepcao_armazenagem_detalhado.pdf";

        try{
            // The writer has to be bound to the document before open(), otherwise nothing added
            // later reaches the output stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTaxaRecepcaoArmazenagemDetalhado));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            
            //FONTES ******************************************************************************************************************
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montagem do cabeçalho
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The table created on the line above is replaced by the one montaCabecalhoRelatorio
            // returns, which carries the header shared by both reports.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
      
            //TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TAXA DE RECEPÇÃO DETALHADO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //1ª Linha do título
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: "+dataInicial+" até "+dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            
            // Counts every ticket in the list, including those whose fee works out to zero.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: "+lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            
            doc.add(tituloLinha1);
            
            //2ª Linha do título
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: "+clienteFornecedor, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            doc.add(tituloLinha2);
            
            //LINHA DE DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 1f, 2f, 1f, 1f, 1f});
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            
            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Data", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            defDataSaida.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataSaida);
            
            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);
            
            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Peso Liquído (KG)", font8));
            defPesoLiquido.setBorder(Rectangle.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);
            
            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Peso Liquído (SC)", font8));
            defPesoLiquidoSC.setBorder(Rectangle.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);
            
            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Taxa Recepção (R$)", font8));
            defTaxaRecepcao.setBorder(Rectangle.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            
            doc.add(linhaDefinicao);
            
            //Dados do Relatório
            double totalTaxaRecepcao = 0;
            double totalLiquidoPeriodo = 0;
            
            // Cells are placed left to right and a new row starts after every sixth cell, so each
            // loop iteration must add exactly six cells in the heading order.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f,1f,2f,1f,1f,1f});
            dadosRelatorio.setWidthPercentage(100);
            
            // An empty list leaves the data table without rows and both totals at zero, so only
            // the headings and the summary are printed.
            for (int i = 0; i < lista.size(); i++) {
                //Nº Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket()+"", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                
                // Odd indices are shaded, so the second, fourth and later even-numbered rows
                // appear gray, which gives a striped table.
                if(i%2 != 0){
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(numTicket);
                
                //Data
                String[] data = lista.get(i).getDataPesagemSaida().split(" ");
                PdfPCell dataSaida = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataSaida.setBorder(Rectangle.NO_BORDER);
                dataSaida.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(dataSaida);
                
                //Cliente/Fornecedor
                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(Rectangle.NO_BORDER);
                
                if(i%2 != 0){
                    nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(nomeCliente);
                
                //Peso Líquido KG
                String pesoLiq = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(pesoLiq, font8Normal));
                pesoLiquido.setBorder(Rectangle.NO_BORDER);
                pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(pesoLiquido);
                totalLiquidoPeriodo += lista.get(i).getPesoLiquidoTotal();
                
                //Peso Líquido SC
                double pesoLiqSc = lista.get(i).getPesoLiquidoTotal() / 60;
                String totalLiquidoSc = df2.format(pesoLiqSc);
                
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(totalLiquidoSc, font8Normal));
                pesoLiquidoSc.setBorder(Rectangle.NO_BORDER);
                pesoLiquidoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(pesoLiquidoSc);
                
                //Taxa Recepção (R$)
                double valorTaxaRecepcao = CalculaTaxaRecepcao.calculaTaxaRecepcao(lista.get(i));
                String valorTaxaDuasCasasDecimais = "";
                
                // Zero is special-cased because df2 would print it without a leading digit.
                if(valorTaxaRecepcao == 0){
                    valorTaxaDuasCasasDecimais = "0,00";
                }else{
                    valorTaxaDuasCasasDecimais = df2.format(valorTaxaRecepcao);
                }                
                
                
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(valorTaxaDuasCasasDecimais, font8Normal));
                taxaRecepcao.setBorder(Rectangle.NO_BORDER);
                taxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
                
                if(i%2 != 0){
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                
                dadosRelatorio.addCell(taxaRecepcao);
                
                //DECLARAÇÃO PARA SOMATÓRIA GERAL                
                valorTaxaDuasCasasDecimais = valorTaxaDuasCasasDecimais.replaceAll("\\.", "");                
                valorTaxaDuasCasasDecimais = valorTaxaDuasCasasDecimais.replaceAll(",", ".");
                // Because the total adds the rounded two-decimal values, two fees of 1.234 add up
                // to 2.46, not 2.468, and the summary matches the sum of the printed cells.
                totalTaxaRecepcao += Double.parseDouble(valorTaxaDuasCasasDecimais);                            
            }
            
            doc.add(dadosRelatorio);
            
            //RESUMO DO PERÍODO
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.7f, 0.3f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell especResumo = new PdfPCell(new Paragraph("DESCRIÇÃO", font12));
            tabelaResumo.addCell(especResumo);
            
            PdfPCell totalCell = new PdfPCell(new Paragraph("Total", font12));
            totalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalCell);
            
            PdfPCell espSaldoPeriodo = new PdfPCell(new Paragraph("Total Liquído (kg)", font12));
            tabelaResumo.addCell(espSaldoPeriodo);
            
            // The kilogram total is rounded only once, from the raw sum, so it can differ from
            // adding up the rounded row cells.
            String saldoPeriodoAcumulado = df.format(totalLiquidoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado+" KG", font12));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            
            PdfPCell espSaldoPeriodoSC = new PdfPCell(new Paragraph("Total Liquído (SC)", font12));
            tabelaResumo.addCell(espSaldoPeriodoSC);
            
            // The sack total is derived from the whole-period kilograms, not from the per-row sack
            // values. It is then passed through FormataValores.formataValorInteiroOuQuebrado
            // before display.
            double saldoSC = totalLiquidoPeriodo / 60;
            String saldoPeriodoAcumuladoSC = df2.format(saldoSC);            
            saldoPeriodoAcumuladoSC = FormataValores.formataValorInteiroOuQuebrado(saldoPeriodoAcumuladoSC);
            PdfPCell saldoPeriodoCellSC = new PdfPCell(new Paragraph(saldoPeriodoAcumuladoSC+" SC", font12));
            saldoPeriodoCellSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCellSC);
            
            PdfPCell valorTotalTxRecepcaoCell = new PdfPCell(new Paragraph("Total Recepção (R$)", font12));
            tabelaResumo.addCell(valorTotalTxRecepcaoCell);
            
            String valorTaxaFormat = "";
            // Repeats the zero case from the rows, so an empty or fee-free period shows R$ 0,00.
            if(totalTaxaRecepcao == 0){
                valorTaxaFormat = "0,00";
            }else{
                valorTaxaFormat = df2.format(totalTaxaRecepcao);
            }          
            
            PdfPCell totalRecepcao = new PdfPCell(new Paragraph("R$ "+valorTaxaFormat, font12Blue));
            totalRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalRecepcao);
            
            doc.add(tabelaResumo);            

            // Closing writes the end of the PDF, so the file must be closed before it is opened in
            // the viewer.
            doc.close();

            // Desktop.getDesktop throws when the platform has no desktop support; that exception
            // ends up in the catch below, like any other failure.
            Desktop.getDesktop().open(new File(relatorioTaxaRecepcaoArmazenagemDetalhado));
        }catch(Exception ex){
            // Catches any exception, including a FileOutputStream that cannot open the file, and
            // shows its text in a dialog with no parent window.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);
        }
        
    }
    
    /**
     * Lists each day's balance, the balance to be calculated and the loss value, all in kilograms.
     * A summary follows with the grace-period type and the total loss in kilograms and sacks. As
     * in the other report, the period, material and client strings are only printed and never
     * filter the list.
     */
    public static void geraRelatorioQuebraTecnicaDiario(List<QuebraTecnica> listaQuebraDiaria, String dataInicial, String dataFinal, String material, String clienteFornecedor){
        // Portrait A4 is used because this report has only four columns.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        
        // A fixed relative name, so every run overwrites the previous daily report in the working
        // directory.
        String relatorioQuebraTecnicaDiario = "relatorio_quebra_tecnica_diario.pdf";
        
        try{
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioQuebraTecnicaDiario));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);          
            
            //FONTES ******************************************************************************************************************
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            //Montagem do cabeçalho
            
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);
      
            //TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("QUEBRA TÉCNICA DIARIA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //1ª Linha do título
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: "+dataInicial+" até "+dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);            
            
            doc.add(tituloLinha1);
            
            //2ª Linha do título
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: "+clienteFornecedor, font12Normal));
            cliente.setBorder(Rectangle.BOTTOM);
            cliente.setFixedHeight(25);
            tituloLinha2.addCell(cliente);
            
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: "+material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            
            doc.add(tituloLinha2); 
            
            //LINHA DE DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(4);
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            defData.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defData);
            
            PdfPCell defSaldoDia = new PdfPCell(new Paragraph("Saldo do Dia (KG)", font8));
            defSaldoDia.setBorder(Rectangle.BOTTOM);
            defSaldoDia.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoDia);
            
            PdfPCell defSaldoACalcular = new PdfPCell(new Paragraph("Saldo a Calcular (KG)", font8));
            defSaldoACalcular.setBorder(Rectangle.BOTTOM);
            defSaldoACalcular.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defSaldoACalcular);
            
            PdfPCell defValorQuebraTecnica = new PdfPCell(new Paragraph("Valor Quebra Técnica (KG)", font8));
            defValorQuebraTecnica.setBorder(Rectangle.BOTTOM);
            defValorQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorQuebraTecnica);
            
            doc.add(linhaDefinicao);
            
            //Dados do Relatório
            double totalQuebraTecnica = 0;
            
            // Each loop iteration must add exactly four cells, in the heading order, to keep the
            // rows aligned.
            PdfPTable dadosRelatorio = new PdfPTable(4);
            dadosRelatorio.setWidthPercentage(100);
            
            for(int i = 0; i < listaQuebraDiaria.size(); i++){
                //Data
                String dataFormatada = listaQuebraDiaria.get(i).getData().toString();
                String[] dataQuebradao = dataFormatada.split("-");
                dataFormatada = dataQuebradao[2]+"/"+dataQuebradao[1]+"/"+dataQuebradao[0];
                
                PdfPCell dataPeriodo = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                dataPeriodo.setBorder(Rectangle.NO_BORDER);
                dataPeriodo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Odd indices are shaded, as in the reception report, which gives alternating gray
                // rows.
                if(i%2 != 0){
                    dataPeriodo.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataPeriodo);
                
                //Saldo do Dia
                String saldoDiaFormatado = df.format(listaQuebraDiaria.get(i).getSaldoDoDia());
                
                PdfPCell saldoDia = new PdfPCell(new Paragraph(saldoDiaFormatado, font8Normal));
                saldoDia.setBorder(Rectangle.NO_BORDER);
                saldoDia.setVerticalAlignment(Element.ALIGN_MIDDLE);
                saldoDia.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    saldoDia.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoDia);
                
                //Saldo a Calcular
                String saldoCalcularFormatado = df.format(listaQuebraDiaria.get(i).getSaldoCalcular());
                
                PdfPCell saldoCalcular = new PdfPCell(new Paragraph(saldoCalcularFormatado, font8Normal));
                saldoCalcular.setBorder(Rectangle.NO_BORDER);
                saldoCalcular.setVerticalAlignment(Element.ALIGN_MIDDLE);
                saldoCalcular.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    saldoCalcular.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(saldoCalcular);
                
                //Valor Quebra
                String valorQuebraFormatado = df.format(listaQuebraDiaria.get(i).getValorQuebra());
                
                PdfPCell valorQuebra = new PdfPCell(new Paragraph(valorQuebraFormatado, font8Normal));
                valorQuebra.setBorder(Rectangle.NO_BORDER);
                valorQuebra.setVerticalAlignment(Element.ALIGN_MIDDLE);
                valorQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2 != 0){
                    valorQuebra.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(valorQuebra);
                
                //DECLARAÇÃO PARA SOMATÓRIA GERAL (remove o separador de milhar antes de converter)
                double valorQuebraInteiro = Double.parseDouble(valorQuebraFormatado.replaceAll("\\.", ""));
                totalQuebraTecnica += valorQuebraInteiro;
                
            }
            
            doc.add(dadosRelatorio);
            
            //RESUMO DO PERÍODO
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f, 0.4f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30);
            
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            PdfPCell tipoCarencia = new PdfPCell(new Paragraph("Tipo de Carência", font12));
            tabelaResumo.addCell(tipoCarencia);
            
            String defTipoCarencia = "";
            // Reads the grace-period setting from the configuration held by the Principal
            // singleton, which must already be loaded before this report runs.
            ConfiguracoesGerais config = Principal.getInstance().configuracoesGerais;
            // Maps 0 to no grace period and 1 to 15 days; every other value, including negative
            // ones, is shown as 30 days.
            switch(config.getTipoCarenciaQuebraTecnica()){
                case 0:
                    defTipoCarencia = "SEM CARÊNCIA";
                    break;
                case 1:
                    defTipoCarencia = "15 DIAS";
                    break;
                default:
                    defTipoCarencia = "30 DIAS";
                    break;
            }
            
            PdfPCell defTipoCarenciaCell = new PdfPCell(new Paragraph(defTipoCarencia, font12Blue));
            defTipoCarenciaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(defTipoCarenciaCell);            
            
            PdfPCell totalQuebraKG = new PdfPCell(new Paragraph("Total Quebra (KG)", font12));
            tabelaResumo.addCell(totalQuebraKG);
            
            // Because the running total already holds whole numbers, this formatting adds only
            // grouping separators.
            String quebraKgFormatada = df.format(totalQuebraTecnica);
            
            PdfPCell totalQuebraKGCell = new PdfPCell(new Paragraph(quebraKgFormatada, font12Blue));
            totalQuebraKGCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQuebraKGCell);
            
            PdfPCell totalQuebraSC = new PdfPCell(new Paragraph("Total Quebra (SC)", font12));
            tabelaResumo.addCell(totalQuebraSC);
            
            // Converts at 60 kg per sack, for example 1200 kg gives 20, printed as 20,00. The
            // value is formatted directly with df2, without the FormataValores step used in the
            // reception summary.
            double quebraSc = totalQuebraTecnica / 60;
            String quebraSCFormatada = df2.format(quebraSc);            
            
            PdfPCell totalQuebraSCCell = new PdfPCell(new Paragraph(quebraSCFormatada, font12Blue));
            totalQuebraSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalQuebraSCCell);
            
            doc.add(tabelaResumo);            

            // The document must be closed before the viewer opens it, so that the PDF is complete
            // on disk.
            doc.close();

            Desktop.getDesktop().open(new File(relatorioQuebraTecnicaDiario));
        }catch(Exception ex){
            // Any failure while building, writing or opening the file is reported here in a dialog
            // with the exception text.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
    }
}
