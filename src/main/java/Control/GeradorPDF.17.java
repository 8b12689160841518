/*
 * Builds a landscape A4 PDF listing incoming movement documents, then opens it in the system's
 * default viewer. The single static method adds content in order: a header table from
 * montaCabecalhoRelatorio, a centered title, two rows that echo the filter strings passed in, a
 * row of column names, and one row per document. The shared df2 formatter turns each document's
 * total into text. Supplier, client and farm names are resolved per row through TicketsDePesagem
 * and DAOFazenda. Any exception ends the run with an error dialog instead of propagating to the
 * caller.
 */
package Control;
import DAO.DAOFazenda;
import Model.DocumentoMovimentacao;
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
     * The filter arguments are only printed, never used to select rows, so lista must already hold
     * exactly the documents to show, in display order. An empty list still produces a file with
     * header, title, filters and column names, but no data rows.
     */
    public static void geraRelatorioDocumentosEntrada(List<DocumentoMovimentacao> lista, String dataInicial, String dataFinal, String fornecedor, String cliente, String fazenda) {

          // Rotating A4 gives a landscape page wide enough for seven columns; the margins are
          // left, right, top and bottom in points.
          Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

         // A relative path puts the file in the process working directory, and each run overwrites
         // the previous report.
         String relatorioDocumentoMovimentacaoEntrada = "relatorio_documento_movimentacao_entrada.pdf";

        try {
            // If the file cannot be opened for writing, the exception goes straight to the catch
            // block and nothing is generated.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoEntrada));

            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8pt is for column names, plain 8pt for data cells, bold 12pt for the title and
            // plain 12pt for the filter lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);

            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //INSERE UMA TABELA COM APARÊNCIA DE CABEÇALHO
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE ENTRADA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);

            doc.add(titulo);

            //INSERE AS LINHAS COM OS FILTROS DO RELATORIO
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);

            // The dates are printed exactly as received; nothing here parses or checks them.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);

            // The second cell of the first filter row carries the supplier filter text.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Fornecedor: " + fornecedor, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);

            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);

            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            // Bottom borders on both cells of the second filter row draw a line across the page
            // between the filters and the column names. The 25pt fixed height sets that row's
            // height.
            clienteCell.setBorder(Rectangle.BOTTOM);
            clienteCell.setFixedHeight(25f);
            tituloLinha2.addCell(clienteCell);

            PdfPCell materialCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);

            doc.add(tituloLinha2);

            //INSERE TABELA COM OS NOMES DAS COLUNAS
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.8f, 2f, 2f, 1f, 1f, 1f, 1f});
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Fazenda", font8));
            defPesoLiquido.setBorder(Rectangle.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Nº Documento", font8));
            defPesoLiquidoSC.setBorder(Rectangle.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Data Emissão", font8));
            defTaxaRecepcao.setBorder(Rectangle.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            
            doc.add(linhaDefinicao);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Valor Total (R$)", font8));
            defValorTotalDocumento.setBorder(Rectangle.BOTTOM);
            defValorTotalDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorTotalDocumento);

            doc.add(linhaDefinicao);
            
            //INSERE TABELA COM OS DADOS DOS DOCUMENTOS, EM LINHAS ALTERNADAS
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.8f, 2f, 2f, 1f, 1f, 1f, 1f});
            dadosRelatorio.setWidthPercentage(100);

            // Each pass appends exactly seven cells, one full row in column order: code, supplier,
            // client, farm, document number, issue date, total.
            for (int i = 0; i < lista.size(); i++) {
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdMovimentacao()+"", font8Normal));
                numTicket.setBorder(PdfPCell.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Only odd indices are shaded, so the 2nd, 4th, 6th rows are gray. Every cell in
                // the row repeats the same test so the shading covers the whole row.
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                // The supplier key is resolved with the same helper later used for the client key.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkFornecedor());

                PdfPCell dataSaida = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                dataSaida.setBorder(PdfPCell.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaida);

                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCliente());

                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(PdfPCell.NO_BORDER);
                if (i % 2 != 0) {
                    nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeCliente);

                Fazenda f  = new Fazenda();
                // The farm lookup takes both the farm key and the client key of the document. The
                // empty Fazenda created above is replaced by whatever the lookup returns.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazenda(), lista.get(i).getFkCliente());
                
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquido.setBorder(PdfPCell.NO_BORDER);
                pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquido);

                // The document number is shown as stored, without formatting.
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(lista.get(i).getNumeroSerieDocumento(), font8Normal));
                pesoLiquidoSc.setBorder(PdfPCell.NO_BORDER);
                pesoLiquidoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoSc);

                // The issue date goes through the Data helper rather than Date's default text.
                String dataFormatada = Data.converteDateParaString(lista.get(i).getDataEmissaoDocumento());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                taxaRecepcao.setBorder(PdfPCell.NO_BORDER);
                taxaRecepcao.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(taxaRecepcao);

                // The total is prefixed with "R$ " after formatting by df2.
                String valorTotalDocumento = df2.format(lista.get(i).getValorTotalNota());
                PdfPCell valorTotalCell = new PdfPCell(new Paragraph("R$ " + valorTotalDocumento, font8Normal));
                valorTotalCell.setBorder(PdfPCell.NO_BORDER);
                valorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    valorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(valorTotalCell);
            }
            doc.add(dadosRelatorio);
            //FECHA O DOCUMENTO
            doc.close();

            //ABRE O DOCUMENTO
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoEntrada));

        } catch (Exception ex) {
            // A null parent centers the dialog on screen. The message appends the exception's
            // text.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Entrada: " + ex);
        }
    }

    /**
     * DecimalFormat uses the default locale's separators and always prints two decimals. For
     * example, 1234567.8 becomes "1.234.567,80" in a Brazilian locale or "1,234,567.80" in a US
     * one. The pattern has no zero before the decimal point, so values below one have no integer
     * digit, and 0.5 prints as ",50" or ".50".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
}
