/*
 * Builds a billing-forecast report as an A4 PDF file and then opens it in the system's default
 * viewer. The single static method gets the period, client, material and the already computed
 * totals for the reception, dispatch and storage fees and for technical loss, and only formats and
 * lays them out. The per-unit rates printed beside those totals are read from the general settings
 * through DAOConfiguracoesGerais. Content goes into the document top to bottom as a series of
 * full-width tables: header, title, period, client and material, a fee section, then a
 * technical-loss section. Two shared static formatters decide how every number is printed.
 */
package Control;

import DAO.DAOConfiguracoesGerais;
import Model.ConfiguracoesGerais;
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

import javax.swing.JOptionPane;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public class GeradorPDF {

    /**
     * Groups digits by three and prints no decimals, rounding half-even, so 1234567.8 becomes
     * 1,234,568; the separator characters follow the default locale.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always prints two decimals but no minimum integer digit, so 1234.5 becomes 1,234.50 and 0.5
     * becomes .50, with separators taken from the default locale.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Calculates nothing itself: the four doubles are totals the caller has already worked out,
     * while the unit rates shown next to them come from the settings. Any failure, from file
     * writing through the settings lookup to opening the viewer, ends in an error dialog and not
     * in an exception.
     */
    public static void geraRelatorioPrevisaoFaturamento(String dataInicial, String dataFinal, String nomeCliente, String descMaterial, double taxaRecepcao, double taxaExpedicao, double taxaArmazenagem, double quebraTecnica) {

        //1 - Definir o tamanho da folha
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        // This relative name resolves against the working directory, and FileOutputStream
        // truncates any earlier report with the same name on each run.
        String relatorioPrevisaoFaturamento = "relatorio_previsao_faturamento.pdf";

        try {
            //2 - Gerar o arquivo fisico (no HD) e disponibilizar o documento para gravação
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioPrevisaoFaturamento));

            //3 - Abrir o arquivo para escrita
            doc.open();

            // The event object is attached to the writer so that it gets page events for the pages
            // written from here on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            //4 - Estilo (fontes, tamanho, cores)
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // Bold 8 is used for column headings, plain 8 for table values, bold 12 for section
            // titles and plain 12 for the header lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            //CABEÇALHO DO RELATÓRIO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The table added to the document is the one montaCabecalhoRelatorio returns.
            cabecalho = montaCabecalhoRelatorio();

            /*montando o cabeçalho*/
            //Adicionando a tabela de cabeçalho no documento
            doc.add(cabecalho);
            
            //TITULO DO RELATÓRIO
            PdfPTable titulo = new PdfPTable(1);
            // At 100 percent a table fills the width inside the margins: 595 points of A4 minus 15
            // on each side gives 565.
            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("PREVISÃO DE FATURAMENTO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //TITULO DO RELATÓRIO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100f);
            // The dates are put into the text exactly as received, with no parsing, and a null
            // argument prints as the word null.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);
            doc.add(tituloLinha1);
            
            //TITULO DO RELATÓRIO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell cliente = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            // Only the bottom edge is drawn, which puts a rule under the client and material row.
            cliente.setBorder(Rectangle.BOTTOM);
            // The row is at least 25 points tall, because a row takes the height of its tallest
            // cell.
            cliente.setFixedHeight(25);         
            tituloLinha2.addCell(cliente);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);
            
            //TITULO CAMPO TAXAS
            PdfPTable tituloTaxasTable = new PdfPTable(1);
            tituloTaxasTable.setWidthPercentage(100f);
            PdfPCell taxasCell = new PdfPCell(new Paragraph("Taxas", font12));
            taxasCell.setBorder(0);
            // The grey band with centred text marks the start of the fee section; the
            // technical-loss section below repeats the same style.
            taxasCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            taxasCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            taxasCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloTaxasTable.addCell(taxasCell);
            doc.add(tituloTaxasTable);

            //VALORES DEVIDOS NAS TAXAS
            PdfPTable valoresDevidosTaxas = new PdfPTable(3);
            // The three columns get equal widths and cells fill left to right, so every three
            // addCell calls make one row; cells must be added in description, unit rate, charged
            // value order, and a row left incomplete is not drawn.
            valoresDevidosTaxas.setWidthPercentage(100f);
            
            
            //ADICIONANDO A PRIMEIRA LINHA DA TABELA
            PdfPCell descTaxas = new PdfPCell(new Paragraph("Descrição da Taxa", font8));
            descTaxas.setVerticalAlignment(Element.ALIGN_BOTTOM);
            // This cell gives the heading row a height of at least 20 points.
            descTaxas.setFixedHeight(20);
            descTaxas.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxas);
            PdfPCell valorTaxas = new PdfPCell(new Paragraph("Valor unitário da Taxa", font8));
            valorTaxas.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorTaxas.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorTaxas.setBorder(0);
            valoresDevidosTaxas.addCell(valorTaxas);
            PdfPCell valorCobrado = new PdfPCell(new Paragraph("Valor Cobrado", font8));
            valorCobrado.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorCobrado.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorCobrado.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosTaxas.addCell(valorCobrado);

            //ADICIONANDO A SEGUNDA LINHA DA TABELA
            PdfPCell descTaxaRecepcao = new PdfPCell(new Paragraph("Taxa de Recepção", font8Normal));
            descTaxaRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxaRecepcao);
            // Reception has no configured unit rate, so the middle column shows fixed text instead
            // of a number.
            PdfPCell valorCobradoRecepcao = new PdfPCell(new Paragraph("Variável", font8Normal));
            valorCobradoRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoRecepcao);
            
            // For example, a reception total of 1500.5 is printed as R$ 1,500.50, with separators
            // depending on the locale.
            String valorRecepcaoFormatado = df2.format(taxaRecepcao);
            PdfPCell valorDevidoRecepcao = new PdfPCell(new Paragraph("R$ " + valorRecepcaoFormatado, font8Normal));
            valorDevidoRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoRecepcao.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoRecepcao);

            //ADICIONANDO A TERCEIRA LINHA DA TABELA
            PdfPCell descTaxaExpedicao = new PdfPCell(new Paragraph("Taxa de Expedição", font8Normal));
            descTaxaExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(descTaxaExpedicao);
            
            //Buscando as configurações gerais com os valores cadastrados das taxas
            ConfiguracoesGerais config = new ConfiguracoesGerais();
            // The settings are read once here and reused for the storage and technical-loss rates
            // further down, so this lookup has to come before those rows.
            config = DAOConfiguracoesGerais.buscaConfigGeral();
            String valorTaxaExpedicaoFormatado = df2.format(config.getValorTaxaExpedicao());
            
            // The dispatch rate is shown per SC unit, next to the dispatch total passed in by the
            // caller.
            PdfPCell valorCobradoExpedicao = new PdfPCell(new Paragraph("R$ " + valorTaxaExpedicaoFormatado + " / SC", font8Normal));
            valorCobradoExpedicao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoExpedicao);
            
            String valorExpedicaoFormatado = df2.format(taxaExpedicao);
            PdfPCell valorDevidoExpedicao = new PdfPCell(new Paragraph("R$ " + valorExpedicaoFormatado, font8Normal));
            valorDevidoExpedicao.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoExpedicao.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoExpedicao);

            //ADICIONANDO A QUARTA LINHA DA TABELA
            PdfPCell descTaxaArmazenagem = new PdfPCell(new Paragraph("Taxa de Armazenagem", font8Normal));
            descTaxaArmazenagem.setBorder(0);
            // The fixed height keeps the storage row at least 20 points tall.
            descTaxaArmazenagem.setFixedHeight(20);
            valoresDevidosTaxas.addCell(descTaxaArmazenagem);
            
            String valorTaxaArmazenagemFormatado = df2.format(config.getValorTaxaDeArmazenagemQuinzenal());
            // A literal 0 is placed before the formatted rate, so with a comma-decimal locale a
            // rate of 0.25 appears as R$ 0,25 / Quinzena.
            PdfPCell valorCobradoArmazenagem = new PdfPCell(new Paragraph("R$ 0" + valorTaxaArmazenagemFormatado + " / Quinzena", font8Normal));
            valorCobradoArmazenagem.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoArmazenagem.setBorder(0);
            valoresDevidosTaxas.addCell(valorCobradoArmazenagem);
            
            // The storage total passed in is formatted the same way as the other two fee totals.
            String valorArmazenagemFormatado = df2.format(taxaArmazenagem);
            PdfPCell valorDevidoArmazenagem = new PdfPCell(new Paragraph("R$ " + valorArmazenagemFormatado, font8Normal));
            valorDevidoArmazenagem.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoArmazenagem.setBorder(0);
            valoresDevidosTaxas.addCell(valorDevidoArmazenagem);

            //ADICIONANDO A TABELA DE VALORES PARA DEVIDO NA TAXAS
            doc.add(valoresDevidosTaxas);


            //TITULO CAMPO QUEBRA TÉCNICA
            PdfPTable tituloQuebraTable = new PdfPTable(1);
            tituloQuebraTable.setWidthPercentage(100f);
            PdfPCell quebraCell = new PdfPCell(new Paragraph("Quebra Técnica", font12));
            quebraCell.setBorder(0);
            quebraCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            quebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            quebraCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloQuebraTable.addCell(quebraCell);
            doc.add(tituloQuebraTable);
            
            //VALORES DEVIDOS NAS QUEBRAS TECNICAS DO PERIODO SELECIONADO
            PdfPTable valoresDevidosQuebra = new PdfPTable(3);
            // Same three-column layout and row-filling rule as the fee table above.
            valoresDevidosQuebra.setWidthPercentage(100f);
            
            //ADICIONANDO A PRIMEIRA LINHA DA TABELA
            PdfPCell descQuebra = new PdfPCell(new Paragraph("Descrição da Taxa", font8));
            descQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            descQuebra.setFixedHeight(20);
            descQuebra.setBorder(0);
            valoresDevidosQuebra.addCell(descQuebra);
            PdfPCell valorQuebra = new PdfPCell(new Paragraph("Taxa Quebra Técnica Mensal", font8));
            valorQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorQuebra.setBorder(0);
            valoresDevidosQuebra.addCell(valorQuebra);
            PdfPCell valorCobradoQuebra = new PdfPCell(new Paragraph("Valor Cobrado", font8));
            valorCobradoQuebra.setHorizontalAlignment(Element.ALIGN_CENTER);
            valorCobradoQuebra.setVerticalAlignment(Element.ALIGN_BOTTOM);
            valorCobradoQuebra.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorCobradoQuebra);

            //ADICIONANDO A SEGUNDA LINHA DA TABELA
            PdfPCell descQuebraTecnica = new PdfPCell(new Paragraph("Quebra Técnica", font8Normal));
            descQuebraTecnica.setBorder(0);
            valoresDevidosQuebra.addCell(descQuebraTecnica);
            
            String valorTaxaQuebraFormatado = df2.format(config.getTaxaQuebraTecnicaMensal());
            // The same leading 0 is placed before the formatted monthly rate, and no currency
            // symbol is added, so 0.25 appears as 0,25 / Mês in a comma-decimal locale.
            PdfPCell valorCobradoQuebraTecnica = new PdfPCell(new Paragraph("0" + valorTaxaQuebraFormatado + " / Mês", font8Normal));
            valorCobradoQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorCobradoQuebraTecnica.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorCobradoQuebraTecnica);
            
            
            // Technical loss uses the whole-number formatter and is labelled in kilograms, so
            // 1500.6 is printed as 1,501 KG.
            String valorQuebraformatado = df.format(quebraTecnica);
            PdfPCell valorDevidoQuebraTecnica = new PdfPCell(new Paragraph(valorQuebraformatado + " KG", font8Normal));
            valorDevidoQuebraTecnica.setHorizontalAlignment(Element.ALIGN_CENTER);;
            valorDevidoQuebraTecnica.setBorder(PdfPCell.NO_BORDER);
            valoresDevidosQuebra.addCell(valorDevidoQuebraTecnica);

            //ADICIONANDO A TABELA DE VALORES PARA DEVIDO NA QUEBRA TECNICA PROPORCIONAL
            doc.add(valoresDevidosQuebra);
            
            //5 - Fechar o documento
            doc.close();

            //6 - Visualizar o documento
            Desktop.getDesktop().open(new File(relatorioPrevisaoFaturamento));

        } catch (Exception ex) {
            // Because every exception ends here, the method always returns normally, and the
            // caller learns of a failure only through this dialog.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }

    }

}
