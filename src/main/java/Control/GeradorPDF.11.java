/*
 * Builds a detailed storage-fee PDF report and opens it with the desktop's default viewer, with
 * fees charged per fortnight on a partner's and product's stock balance. The general settings
 * supply the per-sack rate and the grace rule. The period is walked one fortnight at a time: each
 * step queries CalculaTaxaArmazenagem.calculaSaldoPeriodo twice, writes a period banner, a header
 * row and a value row, and adds the fortnight fee to a running total. A summary table with that
 * total closes the report. Errors are reported through Swing dialogs rather than thrown to the
 * caller.
 */
package Control;

import DAO.DAOConfiguracoesGerais;
import Model.ConfiguracoesGerais;
import Model.TaxaArmazenagem;
import Model.Ticket;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {


    /**
     * Whole-number pattern with grouping, used for the kilogram balances. Any fractional part is
     * rounded away, and the separators follow the default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Two-decimal pattern for money values. It has no mandatory integer digit, so values below 1
     * print without a leading zero, and zero prints as the decimal separator followed by "00".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

       /**
        * Both dates must be in dd/MM/yyyy form, or parsing throws and the catch block shows the
        * error dialog. idParceiro and idProduto select the balance that is charged. The name,
        * material and date strings are only printed in the header.
        */
       public static void geraRelatorioTaxaArmazenagem(List<Ticket> lista, String dataInicial, String dataFinal, String nomeCliente, String descMaterial, int idParceiro, int idProduto) {

        //Configuração inicial para o documento PDF
        Document doc = new Document(PageSize.A4, 15f, 15f, 15f, 20f);

        // Relative file name, so the PDF is written to the process working directory and
        // overwritten on every run.
        String relatorioTaxaArmazenagem = "relatorio_taxa_armazenagem.pdf";

        try {
            // The writer is bound to the document before open(), as iText requires.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioTaxaArmazenagem));

            doc.open();

            // Page header and footer drawing is delegated to HeaderFooterPageEvent, which is
            // registered on the writer.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            //Fontes padrão
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //1) Cabeçalho da página
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});

            // The page header table comes from montaCabecalhoRelatorio and replaces the table
            // created on the line before.
            cabecalho = montaCabecalhoRelatorio();

            doc.add(cabecalho);

            //2) Titulo da Página
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("TAXA DE ARMAZENAGEM DETALHADA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);

            doc.add(titulo);

            // 3) Primeira linha de informações da tabela (Período e material)
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));

            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);

            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));

            defTipoPesagem.setBorder(0);
            tituloLinha1.addCell(defTipoPesagem);

            doc.add(tituloLinha1);

            // 4) Segunda linha de informações da tabela (Cliente)
            PdfPTable tituloLinha2 = new PdfPTable(1);
            tituloLinha2.setWidthPercentage(100f);

            PdfPCell Defcliente = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));

            // Integer 2 is iText's bottom-border flag, so only a line under the client name is
            // drawn.
            Defcliente.setBorder(2); // Borda inferior
            Defcliente.setFixedHeight(25f); // Altura da célula

            tituloLinha2.addCell(Defcliente);

            doc.add(tituloLinha2);

            // An empty 5-point table whose top border (flag 1) acts as a horizontal separator
            // before the fortnight blocks.
            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100f);

            PdfPCell linha = new PdfPCell(new Paragraph(""));

            linha.setFixedHeight(5f);
            // Flag 1 keeps only the top border, which draws the separator line.
            linha.setBorder(1);
            linhaDivisoria.addCell(linha);

            doc.add(linhaDivisoria);

            // Running total of all fortnight fees, shown in the summary table after the loop.
            double valorTotalArmazenagem = 0;
            //Buscar o valor cobrado na taxa de armazenagem (R$/SC)
            ConfiguracoesGerais config = new ConfiguracoesGerais();

            // The settings object supplies both the per-sack fortnightly rate and the grace flag
            // that the loop reads on every iteration.
            config = DAOConfiguracoesGerais.buscaConfigGeral(); //utilizado para saber a taxa e a carência da armazenagem

            // Rate in R$ per 60 kg sack per fortnight. It is formatted once here because it is the
            // same for every row.
            double valorArmazenagemQuinzena = config.getValorTaxaDeArmazenagemQuinzenal();  //valor cobrado por saca em cada quinzena
            String valorArmazenagemFormat = df2.format(valorArmazenagemQuinzena);

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            LocalDate dataInicio = LocalDate.parse(dataInicial, formatter);
            LocalDate dataTermino = LocalDate.parse(dataFinal, formatter);

            // ta is reused as a cursor across fortnights: dataInicial is advanced at the end of
            // each iteration, and the other fields are overwritten each time.
            TaxaArmazenagem ta = new TaxaArmazenagem();
            ta.setDataInicial(dataInicio);

            // A do-while writes at least one fortnight even when the start date is after the end
            // date. Example: 10/03/2024 to 20/04/2024 gives the fortnights 10–15/03, 16–31/03,
            // 01–15/04 and 16–30/04. The next start, 01/05, is after 20/04, so the loop stops. The
            // last fortnight runs to month end even past dataFinal.
            do{   //LAÇO PARA CALCULAR A ARMAZENAGEM POR QUINZENA E O TOTAL DE ARMAZENAGEM NO PERIODO

                //Definir se o período termina no dia 15 ou no último dia do mês
                if (ta.getDataInicial().getDayOfMonth() <= 15) {
                    
                    String mes = "";
                    if(ta.getDataInicial().getMonthValue() < 10){
                        mes = "0"+ ta.getDataInicial().getMonthValue();
                    }else{
                        mes = ta.getDataInicial().getMonthValue()+"";
                    }

                    // Starts on or before the 15th end on the 15th of the same month. Because the
                    // month is padded to two digits, the string parses with the dd/MM/yyyy
                    // formatter.
                    String dataFinalQuinzenaString = "15/" + mes + "/" + ta.getDataInicial().getYear();

                    ta.setDataFinal(LocalDate.parse(dataFinalQuinzenaString, formatter));
                } else {
                    String mes = "";
                    if(ta.getDataInicial().getMonthValue() < 10){
                        mes = "0"+ ta.getDataInicial().getMonthValue();
                    }else{
                        mes = ta.getDataInicial().getMonthValue()+"";
                    }

                    // Starts after the 15th end on the last day of the same month, for example
                    // 16/02/2024 to 29/02/2024.
                    ta.setDataFinal(ta.getDataInicial().with(TemporalAdjusters.lastDayOfMonth()));

                }


                //Saldo acumulado desde a data inicial informada até o final da quinzena
                ta.setTotalLiquido(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, ta.getDataFinal(), idParceiro, idProduto));

                //Calcular o saldo sobre o qual incide a taxa (verificar regra da carência)

                if(config.getCarenciaCobrancaArmazenagem() == 0){       //Sem carência: considera o saldo até o dia anterior ao início da quinzena
                    // Without grace, the charged balance runs from the report start to the day
                    // before this fortnight begins, so stock entering during the fortnight is
                    // charged only from the next one. The balance above, by contrast, runs to the
                    // fortnight end.
                    ta.setValorCalcular(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, ta.getDataInicial().plusDays(-1), idParceiro, idProduto));

                } else if(config.getCarenciaCobrancaArmazenagem() == 1){ // Carência: considera o saldo até o final do mês anterior

                        // With grace, the cutoff is the end of the previous month. Example: a
                        // fortnight starting 16/03/2024 goes to 16/02/2024, then to 29/02/2024 on
                        // the next line. Both fortnights of a month therefore use the same cutoff.
                        LocalDate finalMesAnterior = ta.getDataInicial().plusMonths(-1);

                        finalMesAnterior = finalMesAnterior.with(TemporalAdjusters.lastDayOfMonth());

                        // The balance always starts from the report's own start date, so movements
                        // before dataInicial are not counted.
                        ta.setValorCalcular(CalculaTaxaArmazenagem.calculaSaldoPeriodo(dataInicio, finalMesAnterior, idParceiro, idProduto));

                } else {
                    // Any grace value other than 0 or 1 stops the report.
                    JOptionPane.showMessageDialog(null, "Erro ao buscar as configurações gerais da carência da taxa de armazenagem!\nVerifique as configurações gerais do sistema!");

                    // The partly written document is closed before returning, and the viewer is
                    // never opened for it.
                    doc.close();
                    return;
                    
                }

                //Linha com o período da quinzena

                PdfPTable periodoQuinzenaTable = new PdfPTable(1);
                periodoQuinzenaTable.setWidthPercentage(100f);

                // The month is zero-padded for the banner. The start and end of a fortnight always
                // share a month, so the end date reuses it.
                String mesQuinzena = "";
                if (ta.getDataInicial().getMonthValue() < 10) {
                    mesQuinzena = "0" + ta.getDataInicial().getMonthValue();
                } else {
                    mesQuinzena = ta.getDataInicial().getMonthValue() + "";
                }

                String diaInicioQuinzena = "";
                if (ta.getDataInicial().getDayOfMonth() < 10) {
                    diaInicioQuinzena = "0" + ta.getDataInicial().getDayOfMonth();
                } else {
                    diaInicioQuinzena = ta.getDataInicial().getDayOfMonth() + "";
                }

                String inicioQuinzena = diaInicioQuinzena + "/" + mesQuinzena + "/" + ta.getDataInicial().getYear();
                // Unlike the start day, the end day is not zero-padded.
                String finalQuinzena = ta.getDataFinal().getDayOfMonth() + "/" + mesQuinzena + "/" + ta.getDataFinal().getYear();

                PdfPCell pediodoQuinzena = new PdfPCell(new Paragraph("Período: " + inicioQuinzena + " à " + finalQuinzena, font8));

                // Opções de personalização
                pediodoQuinzena.setBackgroundColor(BaseColor.LIGHT_GRAY); // Cor de fundo
                pediodoQuinzena.setBorder(Rectangle.NO_BORDER); // Sem borda

                periodoQuinzenaTable.addCell(pediodoQuinzena);

                doc.add(periodoQuinzenaTable);

                //Descrição do cabeçalho da taxa de armazenagem
                PdfPTable linhaDefinicao = new PdfPTable(4);
                linhaDefinicao.setWidthPercentage(100f);

                //Forma de calcular a tabela
                PdfPCell descSaldoPeriodo = new PdfPCell(new Paragraph("Saldo Final Período (KG)", font8));

                descSaldoPeriodo.setBorder(0);
                descSaldoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descSaldoPeriodo);

                PdfPCell descSaldoPeriodoCalcular = new PdfPCell(new Paragraph("Saldo a Calcular (KG)", font8));

                descSaldoPeriodoCalcular.setBorder(0);
                descSaldoPeriodoCalcular.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descSaldoPeriodoCalcular);

                PdfPCell descValorTaxaQuinzena = new PdfPCell(new Paragraph("Taxa (R$/SC)", font8));

                descValorTaxaQuinzena.setBorder(0);
                descValorTaxaQuinzena.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descValorTaxaQuinzena);

                PdfPCell descValorCobrançaTaxa = new PdfPCell(new Paragraph("Valor Total Quinzena (R$)", font8));

                descValorCobrançaTaxa.setBorder(0);
                descValorCobrançaTaxa.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaDefinicao.addCell(descValorCobrançaTaxa);

                doc.add(linhaDefinicao);

                //Tabela com os registros

                PdfPTable linhaValores = new PdfPTable(4);
                linhaValores.setWidthPercentage(100f);

                String saldoPeriodoFormatado = df.format(ta.getTotalLiquido());
                PdfPCell SaldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoFormatado, font8Normal));

                SaldoPeriodoCell.setBorder(0);
                SaldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(SaldoPeriodoCell);

                String valorCalcularFormatado = df.format(ta.getValorCalcular());
                PdfPCell SaldoCalcularCell = new PdfPCell(new Paragraph
                        (valorCalcularFormatado, font8Normal));

                SaldoCalcularCell.setBorder(0);
                SaldoCalcularCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(SaldoCalcularCell);


                // "0" is prefixed because df2 omits the integer zero for rates below 1. For
                // example, 0.50 formats as ",50" and is shown as "0,50".
                PdfPCell ValorTaxaArmazenagemCell = new PdfPCell(new Paragraph("0" + valorArmazenagemFormat, font8Normal));

                ValorTaxaArmazenagemCell.setBorder(0);
                ValorTaxaArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(ValorTaxaArmazenagemCell);
                
                
                //Saldo em KG convertido em sacas de 60 kg vezes a taxa por saca
                double valorArmazenagemQuinena = (ta.getValorCalcular()/60 *
                        config.getValorTaxaDeArmazenagemQuinzenal());
                
                // The fee converts kilograms to 60 kg sacks and multiplies by the rate. Example:
                // 12,000 kg / 60 = 200 sacks; at 0.50 per sack the fortnight costs 100.00. The
                // unformatted double is added to the total, so rounding happens only when
                // displayed.
                valorTotalArmazenagem += valorArmazenagemQuinena;
                
                String valorArmazenagemFormatado = "";
                
                // Zero is written out explicitly because df2 would otherwise render it without the
                // integer digit.
                if(valorArmazenagemQuinena == 0){
                    valorArmazenagemFormatado = "0,00";
                }else{
                    valorArmazenagemFormatado = df2.format(valorArmazenagemQuinena);
                }
                
                PdfPCell ValorCobradoArmazenagemCell = new PdfPCell(new Paragraph
                            (valorArmazenagemFormatado, font8Normal));
                
                ValorCobradoArmazenagemCell.setBorder(0);
                ValorCobradoArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);

                linhaValores.addCell(ValorCobradoArmazenagemCell);
                doc.add(linhaValores);

                // The next fortnight starts the day after this one ends, for example 15/03 to
                // 16/03 or 31/03 to 01/04. The loop ends once that start passes dataTermino.
                ta.setDataInicial(ta.getDataFinal().plusDays(1));
                
            }while(!ta.getDataInicial().isAfter(dataTermino));


            // Cria a tabela para o resumo
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.7f, 0.3f});
            // The summary table takes 40% of the page width and is right-aligned, with a 70/30
            // split between label and value.
            tabelaResumo.setWidthPercentage(40f);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);

            // Cabeçalho do resumo
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font8));
            cabecalhoResumo.setColspan(2);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);


            //Formatando o total de armazenagem do período para finalizar o resumo
            String totalArmazenagem = df2.format(valorTotalArmazenagem);

            // Linha com o total de armazenagem
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph("Valor Total Armazenagem (R$)", font8Normal));
            totalLiquidoPeriodo.setBorder(Rectangle.BOTTOM); // Apenas borda inferior
            tabelaResumo.addCell(totalLiquidoPeriodo);

            // The total is formatted with df2, so a total below 1 prints without the leading zero.
            PdfPCell totalLiquidoCell = new PdfPCell(new Paragraph("R$ " + totalArmazenagem, font8));
            totalLiquidoCell.setBorder(Rectangle.BOTTOM); // Apenas borda inferior
            tabelaResumo.addCell(totalLiquidoCell);

            // Adiciona a tabela ao documento
            doc.add(tabelaResumo);
            // The document must be closed before the viewer opens it, so the file is complete on
            // disk.
            doc.close();

            // Requires a desktop environment. Where the desktop API is unavailable, the exception
            // falls through to the catch dialog after the PDF has already been written.
            Desktop.getDesktop().open(new File(relatorioTaxaArmazenagem));

        } catch (Exception ex) {
            // Every failure, including date parsing, file writing, iText errors and the desktop
            // launch, ends here. It is shown as a dialog and is not rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
    }

}
