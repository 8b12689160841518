/*
 * Builds a landscape A4 PDF history of one material: a title block, then one block per entry
 * document, each followed by the exits drawn from it. The method walks the entry list and, for
 * each item, loads its entry document through the DAO layer. It then loads the exit items tied to
 * that product and entry, and loads each exit's own document. Every piece is appended to a single
 * iText Document as separate full-width tables. The file is closed and opened in the desktop
 * viewer, and any failure ends in a Swing dialog.
 */
package Control;
import DAO.DAODocumentoMovimentacao;
import DAO.DAODocumentoMovimentacaoSaida;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import Model.DocumentoMovimentacao;
import Model.DocumentoMovimentacaoSaida;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoMovimentacaoSaida;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Static PDF report generator; it keeps no per-call state besides the shared number format below.
 */
public class GeradorPDF {

    /**
     * Always prints two decimal places with thousands grouping; grouping and decimal symbols
     * follow the default locale. Because the integer part uses only '#', values below one lose the
     * leading zero, so 0.5 becomes ".50".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Expects a non-empty list of entry items that all share one material, since the header reads
     * only the first item's description. Dates and client name are printed exactly as passed. Each
     * entry item costs one database lookup for its document, one for its exits, and one more per
     * exit.
     */
    public static void geraRelatorioMaterialDetalhado(List<ProdutoDocumentoMovimentacao> listaProdutosEntrada,
            String dataInicial, String dataFinal, String nomeCliente) {
        // Rotating A4 gives landscape; the margins are left 15, right 15, top 15 and bottom 20
        // points.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A relative name, so the file lands in the process working directory and each run
        // overwrites the previous report.
        String relatorioHistoricoMaterialDetalhado = "relatorio_historico_material_detalhado.pdf";
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioHistoricoMaterialDetalhado));
            doc.open();

            // The writer notifies this handler as pages are produced, so every page that ends
            // after this point gets its callbacks.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8pt is used for column headings and plain 8pt for data; the 12pt fonts are for
            // the title lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);

            //Cabeçalho
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            // The header table comes entirely from montaCabecalhoRelatorio in this class.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("HISTÓRICO POR MATERIAL DETALHADO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // Two cells with no widths given split the page width equally.
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);

            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            // Throws IndexOutOfBoundsException on an empty list, which the catch below turns into
            // the error dialog.
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Material: " + listaProdutosEntrada.get(0).getDescricao(), font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // The fixed 25pt height leaves room above the bottom rule; the row takes the tallest
            // cell, so both bottom borders line up.
            clienteCell.setFixedHeight(25f);
            tituloLinha2.addCell(clienteCell);

            // Counts list items, so the same entry document appearing twice is counted twice.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de Entradas: " + listaProdutosEntrada.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Definicao das colunas da entrada
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 1f});
            // Widths are relative, 1:3:1:1:1:1 out of 8, so the supplier column gets 3/8, or
            // 37.5%, of the page width.
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defTicket = new PdfPCell(new Paragraph("Cód. Entrada", font8));
            defTicket.setBorder(Rectangle.TOP);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Nº Documento", font8));
            defCliente.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Data Entrada", font8));
            defPesoLiquido.setBorder(Rectangle.TOP);
            defPesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("QNT Entrada", font8));
            defPesoLiquidoSC.setBorder(Rectangle.TOP);
            defPesoLiquidoSC.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Saldo Documento", font8));
            defValorTotalDocumento.setBorder(Rectangle.TOP);
            linhaDefinicao.addCell(defValorTotalDocumento);

            //Lista de produtos
            for (int i = 0; i < listaProdutosEntrada.size(); i++) {
                PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 1f});
                dadosRelatorio.setWidthPercentage(100);
                DocumentoMovimentacao docEntrada = new DocumentoMovimentacao();
                // Looks up the whole entry document by the item's movement key; the item itself
                // carries only quantity, balance and keys.
                docEntrada = DAODocumentoMovimentacao.listaDocumentoPorId(listaProdutosEntrada.get(i).getFkCodigoMovimentacao());

                PdfPCell codSaidaCell = new PdfPCell(new Paragraph(docEntrada.getIdMovimentacao() + "", font8Normal));
                codSaidaCell.setBorder(Rectangle.TOP);
                codSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                codSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // The grey fill marks entry rows apart from the borderless exit rows printed under
                // them.
                codSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(codSaidaCell);

                // The supplier key is resolved to a display name through the weighing-ticket
                // screen's helper.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(docEntrada.getFkFornecedor());
                PdfPCell descSaidaCell = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                descSaidaCell.setBorder(Rectangle.TOP);
                descSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descSaidaCell);

                PdfPCell fazendaCell = new PdfPCell(new Paragraph(docEntrada.getNumeroSerieDocumento(), font8Normal));
                fazendaCell.setBorder(Rectangle.TOP);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(fazendaCell);

                String dataEntradaFormatado = Data.converteDateParaString(docEntrada.getDataLancamentoSistema());
                PdfPCell descTalhaoCell = new PdfPCell(new Paragraph(dataEntradaFormatado, font8Normal));
                descTalhaoCell.setBorder(Rectangle.TOP);
                descTalhaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descTalhaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                descTalhaoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(descTalhaoCell);
                // Quantity is formatted with two decimals first, then passed through
                // FormataValores for final display.
                String qntEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosEntrada.get(i).getQuantidade()));
                PdfPCell dataSaidaCell = new PdfPCell(new Paragraph(qntEntradaFormatado, font8Normal));
                dataSaidaCell.setBorder(Rectangle.TOP);
                dataSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(dataSaidaCell);

                // Shows the item's remaining balance as stored, not a value recomputed from the
                // exits listed below.
                String saldoDocumento = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosEntrada.get(i).getSaldo()));
                PdfPCell obsSaidaCell = new PdfPCell(new Paragraph(saldoDocumento, font8Normal));
                obsSaidaCell.setBorder(Rectangle.TOP);
                obsSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                obsSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(obsSaidaCell);
                // The same heading table is added again on every pass, so each entry block repeats
                // its column titles.
                doc.add(linhaDefinicao);
                doc.add(dadosRelatorio);

                List<ProdutoDocumentoMovimentacaoSaida> listaProdutosSaida = new ArrayList<ProdutoDocumentoMovimentacaoSaida>();
                // Filters by both product id and entry movement id, so only withdrawals taken from
                // this specific entry appear.
                listaProdutosSaida = DAOProdutoDocumentoMovimentacaoSaida.retornaSaidasProdutoDocumentoEntrada(listaProdutosEntrada.get(i).getIdProduto(), listaProdutosEntrada.get(i).getFkCodigoMovimentacao());

                // Relative widths 1:3:1:1:1:2 out of 9, with the exit-date column twice the width
                // of the numeric ones.
                PdfPTable dadosProdutos = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                dadosProdutos.setWidthPercentage(100);
                PdfPCell defCodigoProduto = new PdfPCell(new Paragraph("Cód. Saída", font8));
                defCodigoProduto.setBorder(Rectangle.TOP);
                defCodigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defCodigoProduto);

                PdfPCell defDescricaoProduto = new PdfPCell(new Paragraph("Descrição da saída", font8));
                defDescricaoProduto.setBorder(Rectangle.TOP);
                dadosProdutos.addCell(defDescricaoProduto);

                PdfPCell defQuantidadeProduto = new PdfPCell(new Paragraph("QNT Retirada", font8));
                defQuantidadeProduto.setBorder(Rectangle.TOP);
                defQuantidadeProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defQuantidadeProduto);

                PdfPCell defValorUnitario = new PdfPCell(new Paragraph("Custo UN(R$)", font8));
                defValorUnitario.setBorder(Rectangle.TOP);
                defValorUnitario.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defValorUnitario);

                PdfPCell defValorTotal = new PdfPCell(new Paragraph("Custo Total (R$)", font8));
                defValorTotal.setBorder(Rectangle.TOP);
                defValorTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defValorTotal);

                PdfPCell defCustoReal = new PdfPCell(new Paragraph("Data Saída", font8));
                defCustoReal.setBorder(Rectangle.TOP);
                defCustoReal.setHorizontalAlignment(Element.ALIGN_CENTER);
                dadosProdutos.addCell(defCustoReal);
                doc.add(dadosProdutos);

                //Lista de documentos por produtos
                for (int j = 0; j < listaProdutosSaida.size(); j++) {
                    PdfPTable dadosProdutosDocumento = new PdfPTable(new float[]{1f, 3f, 1f, 1f, 1f, 2f});
                    dadosProdutosDocumento.setWidthPercentage(100);
                    PdfPCell defCodigoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutosSaida.get(j).getFkDocumentoMovimentacaoSaida() + "", font8Normal));
                    defCodigoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defCodigoProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCodigoProdutoDocumento);

                    DocumentoMovimentacaoSaida docSaida = new DocumentoMovimentacaoSaida();
                    // One more database query per exit row to fetch its description and date.
                    docSaida = DAODocumentoMovimentacaoSaida.listaDocumentoMovimentacaoSaida(listaProdutosSaida.get(j).getFkDocumentoMovimentacaoSaida());

                    PdfPCell defDescricaoProdutoDocumento = new PdfPCell(new Paragraph(docSaida.getDescricao(), font8Normal));
                    defDescricaoProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    dadosProdutosDocumento.addCell(defDescricaoProdutoDocumento);
                    String qntFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutosSaida.get(j).getQuantidadeRetirada()));

                    PdfPCell defQuantidadeProdutoDocumento = new PdfPCell(new Paragraph(qntFormatado, font8Normal));
                    defQuantidadeProdutoDocumento.setBorder(Rectangle.NO_BORDER);
                    defQuantidadeProdutoDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defQuantidadeProdutoDocumento);

                    // Unit cost is formatted directly with df2, without FormataValores, so money
                    // columns always show two decimals.
                    PdfPCell defValorUnitarioDocumento = new PdfPCell(new Paragraph(df2.format(listaProdutosSaida.get(j).getCustoUnitario()), font8Normal));
                    defValorUnitarioDocumento.setBorder(Rectangle.NO_BORDER);
                    defValorUnitarioDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorUnitarioDocumento);

                    // Computed here rather than stored: a unit cost of 2.5 times 4 withdrawn gives
                    // 10.0, printed with digits 10 and 00.
                    double ValorTotal = listaProdutosSaida.get(j).getCustoUnitario() * listaProdutosSaida.get(j).getQuantidadeRetirada();
                    PdfPCell defValorTotalDocumentoList = new PdfPCell(new Paragraph(df2.format(ValorTotal), font8Normal));
                    defValorTotalDocumentoList.setBorder(Rectangle.NO_BORDER);
                    defValorTotalDocumentoList.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorTotalDocumentoList);

                    String dataSaidaFormatado = Data.converteDateParaString(docSaida.getDataSaida());
                    PdfPCell defCustoRealDocumento = new PdfPCell(new Paragraph(dataSaidaFormatado, font8Normal));
                    defCustoRealDocumento.setBorder(Rectangle.NO_BORDER);
                    defCustoRealDocumento.setHorizontalAlignment(Element.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCustoRealDocumento);
                    doc.add(dadosProdutosDocumento);
                }
            }
            // Closing flushes and finalizes the PDF; the file cannot be opened as a complete
            // document before this.
            doc.close();
            // Uses the platform's default PDF handler; on systems without desktop support this
            // throws and reaches the catch.
            Desktop.getDesktop().open(new File(relatorioHistoricoMaterialDetalhado));
        } catch (Exception ex) {
            // Shows the exception's text in a modal dialog with no parent window; nothing is
            // rethrown, so callers cannot tell the report failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Histório de Material Detalhado: " + ex);
        }
    }
}
