/*
 * Builds a landscape A4 PDF that summarizes product movements for one client over a period, writes
 * it to a fixed file name and opens it with the system's default viewer. The single static method
 * adds tables to the document in reading order: the shared header from montaCabecalhoRelatorio,
 * the title, the period line, the client and record count, the column headings, and then one data
 * row per list entry. For each product, the entry and exit totals come from two DAO queries that
 * all use the same dates, client id and product id. The stock balance is read directly from the
 * list item. Any exception is caught and shown in a dialog instead of being thrown to the caller.
 */
package Control;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoMovimentacaoSaida;
import Model.ProdutoDocumentoMovimentacao;
import View.Produtos;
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
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {

    /**
     * Shared formatter for every quantity in the report. It always prints two fraction digits and
     * groups the integer part, so 1234.5 becomes "1,234.50" with locale-dependent symbols. The
     * pattern has no mandatory integer digit, so 0 formats as ".00", which is why the entry and
     * exit columns write "0" themselves.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");


    //RELATORIO RESUMO MOVIMENTACAO DE PRODUTOS
    public static void geraRelatorioResumoMovimetacaoProdutos(List<ProdutoDocumentoMovimentacao> lista, String nomeCliente, String dataInicial, String dataFinal, Date dataInicialDate, Date dataFinalDate, int idCliente) {
        // A4 rotated gives landscape pages. The margins are 15 points on the left, right and top
        // and 20 points at the bottom.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // This is a relative path, so the file lands in the working directory and is overwritten
        // on every run. The same name is reused when the finished file is opened.
        String relatorioResumoMovimentacaoProdutos = "relatorio_resumo_movimentacao_produtos.pdf";
        try {
            //Dados do relatório
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioResumoMovimentacaoProdutos));
            // The document must be open before any add call. The header, title and data tables
            // below are added in the order they should appear.
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // The page event is registered on the writer, so HeaderFooterPageEvent receives the
            // page callbacks for this document.
            writer.setPageEvent(event);

            //Definições de fonte
            Font font6 = new Font(Font.FontFamily.TIMES_ROMAN, 8f, Font.BOLD);
            Font font6Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12f);

            //Cabecalho - inicio
            float[] medidaColunaCabecalho = new float[]{0.2F, 0.8F};
            PdfPTable cabecalho = new PdfPTable(medidaColunaCabecalho);//Variável utilizada para montar uma tabela de 2 colunas

            //método criado para montar a parte de cabecalho do relatório
            cabecalho = montaCabecalhoRelatorio();

            //Adicionando dados ao relatório
            doc.add(cabecalho);

            //Dados do cabeçalho - fim
            //Tipo do relatório
            PdfPTable titulo = new PdfPTable(1);
            // Every table is set to 100 percent width so that all blocks line up with the page
            // margins.
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("RESUMO DE MOVIMENTAÇÃO DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Tipo do relatório - fim
            //Início dados do período e quantidade de registros do relatório
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            defTipoPesagem.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defTipoPesagem);
            doc.add(tituloLinha1);

            //Cliente e total de registros
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            periodo.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(periodo);
            // The record count is the number of list items, which is also the number of data rows
            // produced by the loop below.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de registros: " + lista.size(), font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);
            //Fim dados do período e quantidade de registros do relatório

            //Defininindo as colunas do relatorio
            float[] medidaColunaLinhaDefinicao = new float[]{1, 3, 1.5F, 1.5F, 1.5F, 1.5F};//Utilizado para definir o tamanho das colunas proporcionalmente à folha
            // The relative widths sum to 10, so Código gets 10%, Descrição 30% and each remaining
            // column 15%. The data table reuses this array so its columns line up under these
            // headings.
            PdfPTable linhaDefinicao = new PdfPTable(medidaColunaLinhaDefinicao);
            linhaDefinicao.setWidthPercentage(100);
            PdfPCell defData = new PdfPCell(new Paragraph("Código", font6));
            defData.setHorizontalAlignment(Element.ALIGN_CENTER);
            defData.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defData);
            PdfPCell defNumTicket = new PdfPCell(new Paragraph("Descrição", font6));
            defNumTicket.setBorder(Rectangle.BOTTOM);
            defNumTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNumTicket);
            PdfPCell defNomeCliente = new PdfPCell(new Paragraph("UN Medida", font6));
            defNomeCliente.setBorder(Rectangle.BOTTOM);
            defNomeCliente.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defNomeCliente);
            PdfPCell defQntEntradaPeriodo = new PdfPCell(new Paragraph("Entradas no Período", font6));
            defQntEntradaPeriodo.setBorder(Rectangle.BOTTOM);
            defQntEntradaPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntEntradaPeriodo);
            PdfPCell defQntSaidasPeriodo = new PdfPCell(new Paragraph("Saídas no Período", font6));
            defQntSaidasPeriodo.setBorder(Rectangle.BOTTOM);
            defQntSaidasPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntSaidasPeriodo);
            PdfPCell defProduto = new PdfPCell(new Paragraph("Saldo em estoque", font6));
            defProduto.setBorder(Rectangle.BOTTOM);
            defProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defProduto);
            doc.add(linhaDefinicao);

            //Preenchendo o corpo do relatório com os dados da lista de produtos
            PdfPTable dadosRelatorio = new PdfPTable(medidaColunaLinhaDefinicao);
            dadosRelatorio.setWidthPercentage(100);
            // Each iteration adds exactly six cells in heading order, which fills one table row.
            // Adding or removing a cell here would shift every following value into the wrong
            // column.
            for (int i = 0; i < lista.size(); i++) {
                //Recuperando o código do produto
                PdfPCell dataTicketCell = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font6Normal));
                // The data cells have no border. Rows are told apart only by the alternating
                // background set below.
                dataTicketCell.setBorder(Rectangle.NO_BORDER);
                dataTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indexes get a light gray background, so the second, fourth and later rows
                // are shaded. Every cell in a row repeats this test, so the whole row is shaded
                // together.
                if ((i % 2) != 0) {
                    dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataTicketCell);

                //descrição
                PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font6Normal));
                numeroTicketCell.setBorder(Rectangle.NO_BORDER);
                numeroTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if ((i % 2) != 0) {
                    numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numeroTicketCell);

                //UN medida
                String unMedidaString = Produtos.defineUnMedida(lista.get(i).getUnComercial());                
                // The unit label is the text returned by Produtos.defineUnMedida for the item's
                // commercial unit code.
                PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(unMedidaString, font6Normal));
                nomeClienteCell.setBorder(Rectangle.NO_BORDER);
                nomeClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                nomeClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeClienteCell);

                //quantidade de entrada no período informado
                //Recuperando os dados da entrada
                ProdutoDocumentoMovimentacao produtoDocumentoMovimentacao = new ProdutoDocumentoMovimentacao();
                // Each product issues its own entry query and, below, its own exit query, so a
                // list of N products runs 2N database calls. The entry total is read from
                // getSomaSaldo on the returned object.
                produtoDocumentoMovimentacao = DAOProdutoDocumentoMovimentacao.retonarSomatoriaEntradaPeriodoPorCliente(dataInicialDate, dataFinalDate, idCliente, lista.get(i).getIdProduto());
                String qntEntradaFormatado;
                // A zero total is written as a plain "0" instead of going through df2. All other
                // values are formatted with two decimals and then passed to
                // FormataValores.formataValorInteiroOuQuebrado.
                if (produtoDocumentoMovimentacao.getSomaSaldo() == 0) {
                    qntEntradaFormatado = "0";
                } else {
                    qntEntradaFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(produtoDocumentoMovimentacao.getSomaSaldo()));
                }

                PdfPCell QntEntradaCell = new PdfPCell(new Paragraph(qntEntradaFormatado, font6Normal));
                QntEntradaCell.setBorder(Rectangle.NO_BORDER);
                QntEntradaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                QntEntradaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    QntEntradaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(QntEntradaCell);

                //quantidade de saída no período informado
                //Recuperando os dados de saída
                double qntRetirada = DAOProdutoDocumentoMovimentacaoSaida.retornaTotalRetiradoProdutoClientePeriodo(dataInicialDate, dataFinalDate, idCliente, lista.get(i).getIdProduto());
                // The exit total is a double returned directly by the exit DAO, using the same
                // period, client and product as the entry query.
                String qntRetiradaFormatada;
                // Zero is handled the same way as in the entry column, for the same reason.
                if (qntRetirada == 0) {
                    qntRetiradaFormatada = "0";
                } else {
                    qntRetiradaFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(qntRetirada));
                }
                PdfPCell QntSaidaCell = new PdfPCell(new Paragraph(qntRetiradaFormatada, font6Normal));
                QntSaidaCell.setBorder(Rectangle.NO_BORDER);
                QntSaidaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                QntSaidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    QntSaidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(QntSaidaCell);

                //Saldo em estoque
                String saldoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(lista.get(i).getSomaSaldo()));
                // The balance has no zero special case. It always goes through df2 and
                // formataValorInteiroOuQuebrado, using the value carried by the list item rather
                // than one computed from this period's entries and exits.
                PdfPCell descMaterialCell = new PdfPCell(new Paragraph(saldoFormatado, font6Normal));
                descMaterialCell.setBorder(Rectangle.NO_BORDER);
                descMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                descMaterialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if ((i % 2) != 0) {
                    descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descMaterialCell);

            }
            // The data table is added only once, after all rows are built. An empty list therefore
            // produces only the header and column headings.
            doc.add(dadosRelatorio);
            // Closing the document finishes writing the PDF. This must happen before the file is
            // handed to the desktop viewer.
            doc.close();

            //Abrindo o arquivo automaticamente
            Desktop.getDesktop().open(new File(relatorioResumoMovimentacaoProdutos));

        } catch (Exception ex) {
            // This catches every exception, including file, database and desktop failures, and
            // shows its text in a message dialog with no parent window. The method then returns
            // normally.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Resumo de Movimentacao de Produtos: " + ex);
        }
    }
}
