/*
 * Builds a landscape A4 PDF report of one material's exit history and opens it in the system's
 * default PDF viewer. geraRelatorioMaterial writes its parts in this order: a header table, a
 * title, the period and client line, the material and count line, a one-row product summary, a
 * column heading table, one striped row per exit record, and a closing total. For each exit record
 * it asks the DAOs for the exit document, its farm and its plot, so every row costs three lookups.
 * Output always goes to one fixed file name in the working directory, and any failure is reported
 * only through a message dialog.
 */
package Control;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOFazenda;
import DAO.DAOTalhao;
import Model.DocumentoMovimentacaoSaida;
import Model.Fazenda;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
import Model.Talhao;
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
     * Shared formatter for every quantity in the report. The pattern forces exactly two decimals
     * with digit grouping and uses the default locale's separators, so 1234.5 becomes 1,234.50 in
     * an English locale. Because no digit is forced before the point, 0.5 becomes .50. Its output
     * is then passed through FormataValores.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");



    /**
     * The dates and client name are only printed as given. The list is not filtered here, so the
     * caller must pass exits already limited to the period and client. produto supplies the
     * material's description, code and balance.
     */
    public static void geraRelatorioMaterial(ProdutoDocumentoMovimentacao produto, List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida, String dataInicial, String dataFinal, String nomeCliente) {
        // A4 rotated gives landscape. The margins are 15 points on the left, right and top, and 20
        // points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        String relatorioHistoricoMaterial = "relatorio_historico_material.pdf";
        try {
            // The file name is relative, so the PDF lands in the process's working directory. A
            // plain FileOutputStream replaces any report left by an earlier call.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioHistoricoMaterial));
            // The writer must be bound to the document before open(), or iText has nowhere to send
            // the content.
            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // iText calls this event's page hooks as pages are started and finished.
            writer.setPageEvent(event);

            // Bold 8 is used for column headings and the total, plain 8 for data rows, bold 12 for
            // the title, and plain 12 for the period, client and material lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The table added here is the one returned by montaCabecalhoRelatorio, not the
            // two-column table built on the line above.
            doc.add(cabecalho);

            //Titulo do Relatorio
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("HISTÓRICO POR MATERIAL", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(0);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Periodo e cliente
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(0);
            tituloLinha1.addCell(periodo);

            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            totalRegistros.setBorder(0);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Material: " + produto.getDescricao(), font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // The bottom borders of these two cells draw a rule that closes the heading block. The
            // fixed height sets that row's height.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);

            // The count is the list size, so it always equals the number of data rows below.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Quantidade de Saídas: " + listaProdutosSaida.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Linha com Definições do Produto
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{2f, 5f, 3f});
            linhaDefinicao.setWidthPercentage(100f);
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Descrição", font8));
            defDataSaida.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Quantiadade Total Entrada", font8));
            defCliente.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            // String concatenation turns the product key into text for the Paragraph.
            PdfPCell defCodigo = new PdfPCell(new Paragraph("" + produto.getFkProduto(), font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCodigo);

            PdfPCell defDescicaoProduto = new PdfPCell(new Paragraph(produto.getDescricao(), font8));
            defDescicaoProduto.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescicaoProduto);

            String qntTotalEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(produto.getSomaSaldo()));
            PdfPCell defQuantEntrada = new PdfPCell(new Paragraph(qntTotalEntradaFormatado, font8));
            defQuantEntrada.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defQuantEntrada);

            doc.add(linhaDefinicao);

            //Definição da Tabela de dados das saídas

            PdfPTable dadosRelatorioDefinicao = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 2f, 2f});
            dadosRelatorioDefinicao.setWidthPercentage(100f);

            PdfPCell defCodigoSaida = new PdfPCell(new Paragraph("Cód. Saída", font8));
            defCodigoSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defCodigoSaida);

            PdfPCell defDescSaida = new PdfPCell(new Paragraph("Descrição Saída", font8));
            defDescSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defDescSaida);

            PdfPCell defDataSaidaSaida = new PdfPCell(new Paragraph("Data Saída", font8));
            defDataSaidaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defDataSaidaSaida);

            PdfPCell defQntRetiradaSaida = new PdfPCell(new Paragraph("QNT RETIRADA", font8));
            defQntRetiradaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defQntRetiradaSaida);

            PdfPCell defFazendaSaida = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazendaSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defFazendaSaida);

            PdfPCell defTalhaoSaida = new PdfPCell(new Paragraph("Talhão", font8));
            defTalhaoSaida.setBorder(Rectangle.BOTTOM);
            dadosRelatorioDefinicao.addCell(defTalhaoSaida);
            doc.add(dadosRelatorioDefinicao);

            //Definição da quantidade de Colunas pelo número
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 2f, 2f});
            dadosRelatorio.setWidthPercentage(100f);

            double somatoriaSaidas = 0.0;

            //Inserção linha a linha na tabela.
            for (int i = 0; i < listaProdutosSaida.size(); i++) {
                //Inserção do Código do Documento de Saída
                PdfPCell numTicket = new PdfPCell(new Paragraph(listaProdutosSaida.get(i).getFkDocumentoMovimentacaoSaida()+"", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                // Only odd indexes are shaded, so rows alternate: i=0 is white, i=1 is gray, i=2
                // is white. Every cell of a row repeats this test so the whole row shares one
                // color.
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                //Inserção da Descrição da Saída.
                DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
                // The exit document is fetched once per row and reused for the description, date,
                // farm and plot cells.
                docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(listaProdutosSaida.get(i).getFkDocumentoMovimentacaoSaida());
                PdfPCell dataSaida = new PdfPCell(new Paragraph(docSaida.getDescricao(), font8Normal));
                dataSaida.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaida);

                //Inserção da Data de Saída.
                String dataSaidaFormatada = Data.converteDateParaString(docSaida.getDataSaida());
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(dataSaidaFormatada, font8Normal));
                dataSaidaCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataSaidaCell);

                //Inserção da Quantidade Retirada.
                String qntRetiradaFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosSaida.get(i).getQuantidadeRetirada()));
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(qntRetiradaFormatada, font8Normal));
                pesoLiquido.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquido);


                Fazenda f = new Fazenda();
                // The farm is looked up by both the exit's farm key and its client key.
                f = DAOFazenda.listaFazendaPorId(docSaida.getFkFazendaSaida(),docSaida.getFkClienteSaida());
                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquidoSc.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoSc);

                Talhao t = new Talhao();
                t = DAOTalhao.listaTalhaoId(docSaida.getFkTalhao());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(t.getDescricao(), font8Normal));
                taxaRecepcao.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(taxaRecepcao);

                // The running total adds the same quantity shown in the row. For example, exits of
                // 10.5 and 4 give 14.5, which is formatted as 14.50.
                somatoriaSaidas = somatoriaSaidas + listaProdutosSaida.get(i).getQuantidadeRetirada();

            }
            // The data table is added only after every row is built. A failure in any lookup
            // therefore stops the report before any data rows are written.
            doc.add(dadosRelatorio);

            //Linha com o total retirado no período
            PdfPTable linhaDefinicaoResumo = new PdfPTable(1);
            linhaDefinicaoResumo.setWidthPercentage(100f);
            // With an empty list no rows are added and the total stays 0.0. df2 then formats it as
            // .00 before FormataValores is applied.
            String totalRetradoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(somatoriaSaidas));
            PdfPCell defResumo = new PdfPCell(new Paragraph("TOTAL RETIRADO NO PERÍODO: " + totalRetradoFormatado, font8));
            // This cell keeps iText's default full border, which boxes the total apart from the
            // borderless rows above.
            linhaDefinicaoResumo.addCell(defResumo);
            doc.add(linhaDefinicaoResumo);

            // The document is closed before it is opened, so the viewer reads a finished file.
            doc.close();
            Desktop.getDesktop().open(new File(relatorioHistoricoMaterial));
        } catch (Exception ex) {
            // Any exception is caught here, including failures in writing, in the DAO lookups and
            // in opening the viewer. The exception text is shown in a dialog, and the caller gets
            // no signal of the failure.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Histórico de Material: " + ex);
        }
    }

}
