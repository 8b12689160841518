/*
 * Builds two PDF reports with iText from lists the caller has already loaded. Each report is
 * written to a fixed file name in the working directory, and the desktop is then asked to open it.
 * Both methods follow the same order: create the Document and PdfWriter, open the document,
 * register the header/footer page event, then add the header table from montaCabecalhoRelatorio, a
 * title, filter-summary lines, a column-heading table and the data rows, and finally close the
 * document before launching the viewer. The detailed entry report nests a product table under
 * every movement document and calls DAO and view helpers for names, farms, units and deposits as
 * it goes; the stock report puts one row per product into a single table. Any exception while
 * building or opening a report is shown to the user in a message dialog and is not passed back to
 * the caller.
 */
package Control;
import DAO.DAODeposito;
import DAO.DAOFazenda;
import DAO.DAOProdutoDocumentoMovimentacao;
import Model.Deposito;
import Model.DocumentoMovimentacao;
import Model.Fazenda;
import Model.ProdutoDocumentoMovimentacao;
import View.Produtos;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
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
 * Holds no state apart from df2. Every report method is static and builds its own Document, fonts
 * and tables, so the only thing shared between calls is the number format.
 */
public class GeradorPDF {

    /**
     * Shared format for money and quantities. It groups integer digits in threes and always shows
     * exactly two fraction digits, rounding with DecimalFormat's default HALF_EVEN mode. No
     * integer digit is required, so 0.5 prints as ".50" and 0 as ".00". 1234.5 prints as
     * "1,234.50" using the grouping and decimal symbols of the default locale; a Brazilian locale
     * gives "1.234,50".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Renders a landscape report of entry movement documents: for each document in lista, one
     * shaded summary row followed by its own product heading and product rows. The period,
     * supplier, client and farm strings are printed as given in the title area and are never used
     * to filter lista, which must already hold only the documents to show. An empty lista still
     * produces the title and the column headings with no rows.
     */
    public static void geraRelatorioDocumentosEntradaDetalhado(List<DocumentoMovimentacao> lista, String dataInicial, String dataFinal, String fornecedor, String cliente, String fazenda) {

        // A4 is rotated to landscape so the seven columns fit. Margins are in points, in iText's
        // order left, right, top, bottom.
        final Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

        //Seta nome do Arquivo a ser gerado
        String relatorioDocumentoMovimentacaoEntradaDetalhado = "relatorio_documento_movimentacao_entrada_detalhado.pdf";

        // One try covers everything from opening the stream to launching the viewer, so any
        // failure, including a DAO lookup or the desktop launch, ends in the dialog below.
        try {

            // FileOutputStream creates or truncates the file, so each run replaces the previous
            // report of the same name. The relative name resolves against the process's working
            // directory.
            final PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioDocumentoMovimentacaoEntradaDetalhado));
            doc.open();

            // The page event is registered after open(), so it only receives events raised from
            // this point on.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // Bold 8 pt is used for column headings, regular 8 pt for data cells, bold 12 pt for
            // the title and regular 12 pt for the filter lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f);

            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

            // 1) Cabecalho do relatório ****************************************************************************************************************
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The header table is added once at the current position, so it appears at the top of
            // the first page only, not on every page.
            doc.add(cabecalho);

            // 2) Titulo do relatorio *******************************************************************************************************************
            PdfPTable titulo = new PdfPTable(1);

            // Every table in this report is set to 100% of the width between the margins, so the
            // separate one-row tables line up as a single grid.
            titulo.setWidthPercentage(100f);
            // The title fills the only column, centered and borderless, so it reads as a heading
            // rather than as a table cell.
            PdfPCell tituloCell = new PdfPCell(new Paragraph("DOCUMENTOS DE MOVIMENTAÇÃO DE ENTRADA DETALHADO", font12));
            tituloCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // 3) Primeira linha do titulo com o período e o fornecedor ***********************************************************************************
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            // The period strings are inserted verbatim; no date parsing or validation happens
            // here.
            PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);

            // The right half of the first title line holds the supplier text.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Fornecedor: " + fornecedor, font12Normal));
            totalRegistros.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);
            doc.add(tituloLinha1);

            // 4) Segunda linha do titulo com o cliente e a fazenda selecionados ***************************************
            PdfPTable tituloLinha2 = new PdfPTable(2); // Colunas = 2 (como as colunas são do mesmo tamanho, não informarei suas medidas)
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            // Bottom borders on both cells of this line draw one rule across the page under the
            // filter block, separating it from the column headings.
            clienteCell.setBorder(PdfPCell.BOTTOM);
            // Fixes this cell's height at 25 points, which sets how far below the top of the line
            // the rule is drawn.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);

            PdfPCell materialCell = new PdfPCell(new Paragraph("Fazenda: " + fazenda, font12Normal));
            materialCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            // 5) Terceira linha de definição das colunas de valores ************************************************************************************
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 1.0f});
            // The relative widths 0.8, 2, 2, 1, 1, 1, 1 sum to 8.8. Código gets 0.8/8.8 ≈ 9.1% of
            // the line and each name column about 22.7%. Every document row below uses the same
            // array, so its values sit under these headings.
            linhaDefinicao.setWidthPercentage(100f);

            // Heading cells have only a bottom border, so side by side they draw one continuous
            // rule under the column names.
            PdfPCell defTicket = new PdfPCell(new Paragraph("Código", font8));
            defTicket.setBorder(PdfPCell.BOTTOM);
            defTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);

            PdfPCell defDataSaida = new PdfPCell(new Paragraph("Fornecedor", font8));
            defDataSaida.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDataSaida);

            PdfPCell defCliente = new PdfPCell(new Paragraph("Cliente", font8));
            defCliente.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defCliente);

            PdfPCell defPesoLiquido = new PdfPCell(new Paragraph("Fazenda", font8));
            defPesoLiquido.setBorder(PdfPCell.BOTTOM);
            defPesoLiquido.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquido);

            PdfPCell defPesoLiquidoSC = new PdfPCell(new Paragraph("Nº Documento", font8));
            defPesoLiquidoSC.setBorder(PdfPCell.BOTTOM);
            defPesoLiquidoSC.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defPesoLiquidoSC);

            PdfPCell defTaxaRecepcao = new PdfPCell(new Paragraph("Data Emissão", font8));
            defTaxaRecepcao.setBorder(PdfPCell.BOTTOM);
            defTaxaRecepcao.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defTaxaRecepcao);
            doc.add(linhaDefinicao);

            PdfPCell defValorTotalDocumento = new PdfPCell(new Paragraph("Valor Total (R$)", font8));
            defValorTotalDocumento.setBorder(PdfPCell.BOTTOM);
            defValorTotalDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defValorTotalDocumento);

            doc.add(linhaDefinicao);
            //FIM Definição da tabela Principal ****************************************************************************************************************************************

            //FIM - Montagem do Cabeçalho do relatório **********************************************************************************************************************************
            //********************************************************************************************************************************************************************
            //INICIO - Listagem dos Documentos de movimentação    ***********************************************************************************************************************
            for (int i = 0; i < lista.size(); i++) {
                //INICIO Lista dos dados da tabela principal
                PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 1.0f});
                // Each document gets its own one-row table with the heading widths, so the rows
                // still align. Using a separate table per document lets that document's product
                // block be added between one document row and the next.
                dadosRelatorio.setWidthPercentage(100f);

                // The numeric id becomes text by concatenation with an empty string.
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdMovimentacao() + "", font8Normal));
                // A top border plus a gray fill mark each document row as the start of a new
                // block, set apart from the unbordered product rows beneath it.
                numTicket.setBorder(PdfPCell.TOP);
                numTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                numTicket.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(numTicket);

                // Supplier and client ids both go through the same TicketsDePesagem helper, one
                // call per id for every document.
                String nomeFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkFornecedor());
                PdfPCell dataSaida = new PdfPCell(new Paragraph(nomeFornecedor, font8Normal));
                dataSaida.setBorder(PdfPCell.TOP);
                dataSaida.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(dataSaida);

                String nome = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkCliente());
                PdfPCell nomeCliente = new PdfPCell(new Paragraph(nome, font8Normal));
                nomeCliente.setBorder(PdfPCell.TOP);
                nomeCliente.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(nomeCliente);

                Fazenda f = new Fazenda();
                // The farm is looked up by its own id together with the document's client id, and
                // its denomination is what is printed.
                f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkFazenda(), lista.get(i).getFkCliente());

                PdfPCell pesoLiquido = new PdfPCell(new Paragraph(f.getDenominacao(), font8Normal));
                pesoLiquido.setBorder(PdfPCell.TOP);
                pesoLiquido.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pesoLiquido.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(pesoLiquido);

                PdfPCell pesoLiquidoSc = new PdfPCell(new Paragraph(lista.get(i).getNumeroSerieDocumento(), font8Normal));
                pesoLiquidoSc.setBorder(PdfPCell.TOP);
                pesoLiquidoSc.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                pesoLiquidoSc.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(pesoLiquidoSc);

                // The emission date is turned into text by Data.converteDateParaString, so its
                // display format is decided there, not by df2.
                String dataFormatada = Data.converteDateParaString(lista.get(i).getDataEmissaoDocumento());
                PdfPCell taxaRecepcao = new PdfPCell(new Paragraph(dataFormatada, font8Normal));
                taxaRecepcao.setBorder(PdfPCell.TOP);
                taxaRecepcao.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                taxaRecepcao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(taxaRecepcao);

                //-- Formatando Valor Total Documento
                String valorTotalDocumento = df2.format(lista.get(i).getValorTotalNota());
                // The total is the document's own stored value, not a sum of its product lines
                // below, and is prefixed with "R$ ". For example, 1500 prints as "R$ 1,500.00"
                // under a US-style locale.
                PdfPCell valorTotalCell = new PdfPCell(new Paragraph("R$ " + valorTotalDocumento, font8Normal));
                valorTotalCell.setBorder(PdfPCell.TOP);
                valorTotalCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                valorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                dadosRelatorio.addCell(valorTotalCell);
                // The summary row is added before the products are fetched, so on the page the
                // product lines follow the document they belong to.
                doc.add(dadosRelatorio);
                //FIM  - Lista dos dados da tabela principal ********************************************************************************************************************************
                //********************************************************************************************************************************************************************

                List<ProdutoDocumentoMovimentacao> listaProdutos = new ArrayList<ProdutoDocumentoMovimentacao>();
                // One query per document fetches its product lines by movement id.
                listaProdutos = DAOProdutoDocumentoMovimentacao.listaProdutosDocumentoMovimentacao(lista.get(i).getIdMovimentacao());

                //INICIO - Montagem do Cabeçalho do produto **********************************************************************************************************************************
                //INICIO - Montagem da tabela principal Produto
                PdfPTable dadosProdutos = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 2.0f});
                // The product heading is rebuilt and added for every document, even one with no
                // product lines; such a document shows only this heading. The widths 0.8, 2, 2, 1,
                // 1, 1, 2 sum to 9.8, so Quantidade and Depósito each get about 20.4% of the line.
                dadosProdutos.setWidthPercentage(100f);

                PdfPCell defCodigoProduto = new PdfPCell(new Paragraph("Código", font8));
                defCodigoProduto.setBorder(PdfPCell.BOTTOM);
                defCodigoProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defCodigoProduto);

                PdfPCell defDescricaoProduto = new PdfPCell(new Paragraph("Descrição", font8));
                defDescricaoProduto.setBorder(PdfPCell.BOTTOM);
                defDescricaoProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defDescricaoProduto);

                PdfPCell defQuantidadeProduto = new PdfPCell(new Paragraph("Quantidade", font8));
                defQuantidadeProduto.setBorder(PdfPCell.BOTTOM);
                defQuantidadeProduto.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defQuantidadeProduto);

                PdfPCell defValorUnitario = new PdfPCell(new Paragraph("Valor UN(R$)", font8));
                defValorUnitario.setBorder(PdfPCell.BOTTOM);
                defValorUnitario.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defValorUnitario);

                PdfPCell defValorTotal = new PdfPCell(new Paragraph("Total (R$)", font8));
                defValorTotal.setBorder(PdfPCell.BOTTOM);
                defValorTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defValorTotal);

                PdfPCell defCustoReal = new PdfPCell(new Paragraph("UN Medida", font8));
                defCustoReal.setBorder(PdfPCell.BOTTOM);
                defCustoReal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defCustoReal);

                PdfPCell defDeposito = new PdfPCell(new Paragraph("Depósito", font8));
                defDeposito.setBorder(PdfPCell.BOTTOM);
                defDeposito.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dadosProdutos.addCell(defDeposito);
                doc.add(dadosProdutos);

                //FIM - Montagem do Cabeçalho do produto **********************************************************************************************************************************
                //********************************************************************************************************************************************************************
                //INICIO -  Listagem dos produtos de um documento de movimentação  **********************************************************************************************************
                for (int j = 0; j < listaProdutos.size(); j++) {
                    // Each product line is another one-row table with the product heading's
                    // widths, so its values fall under those headings.
                    PdfPTable dadosProdutosDocumento = new PdfPTable(new float[]{0.8f, 2.0f, 2.0f, 1.0f, 1.0f, 1.0f, 2.0f});
                    dadosProdutosDocumento.setWidthPercentage(100f);

                    PdfPCell defCodigoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutos.get(j).getFkProduto() + "", font8Normal));
                    // Product cells have no border and no fill, which sets them apart from the
                    // gray, top-bordered document rows.
                    defCodigoProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defCodigoProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCodigoProdutoDocumento);

                    PdfPCell defDescricaoProdutoDocumento = new PdfPCell(new Paragraph(listaProdutos.get(j).getDescricao(), font8Normal));
                    defDescricaoProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defDescricaoProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defDescricaoProdutoDocumento);

                    //-- Formatando Quantidade Produto
                    String qntFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(j).getQuantidade()));
                    // The quantity is formatted by df2 first, so
                    // FormataValores.formataValorInteiroOuQuebrado receives the two-decimal
                    // string, not the raw number. For example, 7 reaches it as "7.00".
                    PdfPCell defQuantidadeProdutoDocumento = new PdfPCell(new Paragraph(qntFormatado, font8Normal));
                    defQuantidadeProdutoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defQuantidadeProdutoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defQuantidadeProdutoDocumento);

                    //-- Formatando Valor Unitário
                    PdfPCell defValorUnitarioDocumento = new PdfPCell(new Paragraph(df2.format(listaProdutos.get(j).getValorUnitario()), font8Normal));
                    defValorUnitarioDocumento.setBorder(PdfPCell.NO_BORDER);
                    defValorUnitarioDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorUnitarioDocumento);

                    //-- Formatando Valor Total Produto
                    double ValorTotal = listaProdutos.get(j).getValorUnitario() * listaProdutos.get(j).getQuantidade();
                    // The line total is computed here as unit price times quantity rather than
                    // read from the record. For example, 2.5 × 4 = 10.0 prints as "10.00". The
                    // double product is rounded to two places only when it is formatted.
                    PdfPCell defValorTotalDocumentoList = new PdfPCell(new Paragraph(df2.format(ValorTotal), font8Normal));
                    defValorTotalDocumentoList.setBorder(PdfPCell.NO_BORDER);
                    defValorTotalDocumentoList.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defValorTotalDocumentoList);

                    // The unit code is mapped to a display name by the Produtos view helper; the
                    // stock report uses the same helper.
                    String unMedida = Produtos.defineUnMedida(listaProdutos.get(j).getUnComercial());
                    PdfPCell defCustoRealDocumento = new PdfPCell(new Paragraph(unMedida, font8Normal));
                    defCustoRealDocumento.setBorder(PdfPCell.NO_BORDER);
                    defCustoRealDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defCustoRealDocumento);

                    Deposito d = new Deposito();
                    // Each product line needs one more lookup to fetch its deposit by id. For N
                    // documents with M lines each, this report makes N product queries, N farm
                    // lookups, N×M deposit lookups and 2N calls to defineClienteFornecedor.
                    d = DAODeposito.listaPorID(listaProdutos.get(j).getDeposito());
                    PdfPCell defDepositoDocumento = new PdfPCell(new Paragraph(d.getDescricao(), font8Normal));
                    defDepositoDocumento.setBorder(PdfPCell.NO_BORDER);
                    defDepositoDocumento.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    dadosProdutosDocumento.addCell(defDepositoDocumento);
                    doc.add(dadosProdutosDocumento);
                }//FIM -  Listagem dos produtos de um documento de movimentação  **********************************************************************************************************
                //********************************************************************************************************************************************************************
            }// Fim - Varredura do array list

            // close() finishes writing the PDF. It must run before the viewer is launched, or the
            // file on disk would be incomplete.
            doc.close();
            // Opens the file with the system's default application for PDFs. If the desktop is
            // unsupported or the launch fails, the report is already complete on disk and the
            // failure goes to the dialog below.
            Desktop.getDesktop().open(new File(relatorioDocumentoMovimentacaoEntradaDetalhado));
        } catch (Exception ex) {//Caso ocorra uma exceção
            // The dialog has a null parent, so it is centered on the screen. The exception is not
            // rethrown, so callers get no signal that generation failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Documentos de Entrada Detalhado: " + ex);
        }
    }

    /**
     * Renders a portrait stock report with one line per entry in lista, showing product id,
     * description, unit and balance, with alternate rows shaded. The client, material and deposit
     * strings only fill the title block. lista must already hold the filtered rows, and its size
     * is printed as the record count.
     */
    public static void geraRelatorioProdutosEmEstoque(List<ProdutoDocumentoMovimentacao> lista, String nomeCliente, String descMaterial, String descDeposito) {
        // Plain portrait A4, with the same margins as the entry report.
        final Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        //Seta nome do Arquivo a ser gerado
        String relatorioProdutosEmEstoque = "relatorio_produtos_em_estoque.pdf";

        try {

            final PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioProdutosEmEstoque));
            doc.open();

            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

            // 1) Cabecalho do relatório ****************************************************************************************************************
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            // 2) Titulo do relatorio *******************************************************************************************************************
            PdfPTable titulo = new PdfPTable(1);

            titulo.setWidthPercentage(100f);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("PRODUTOS EM ESTOQUE", font12));
            tituloCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            tituloCell.setBorder(PdfPCell.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            // 3) Primeira linha do titulo com o cliente e o material selecionados ************************************************************************
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100f);

            PdfPCell periodo = new PdfPCell(new Paragraph("Cliente: " + nomeCliente, font12Normal));
            periodo.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(periodo);

            PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Material: " + descMaterial, font12Normal));
            defTipoPesagem.setBorder(PdfPCell.NO_BORDER);
            tituloLinha1.addCell(defTipoPesagem);
            doc.add(tituloLinha1);

            // 4) Segunda linha do titulo com o depósito selecionado e o total de registros ***************************************
            PdfPTable tituloLinha2 = new PdfPTable(2); // Colunas = 2 (como as colunas são do mesmo tamanho, não informarei suas medidas)
            tituloLinha2.setWidthPercentage(100f);
            PdfPCell Defcliente = new PdfPCell(new Paragraph("Depósito: " + descDeposito, font12Normal));
            Defcliente.setBorder(PdfPCell.BOTTOM);
            Defcliente.setFixedHeight(25);
            tituloLinha2.addCell(Defcliente);

            // The record count is simply the number of list entries, so an empty list prints 0 and
            // still produces the headings.
            PdfPCell materialCell = new PdfPCell(new Paragraph("Total de registros: " + lista.size(), font12Normal));
            materialCell.setBorder(PdfPCell.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            // 5) Terceira linha de definição das colunas de valores ************************************************************************************
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 5f, 2f, 2f});
            // The widths 1, 5, 2, 2 sum to 10, giving 10%, 50%, 20% and 20% of the line.
            // dadosRelatorio below uses the same array, so the data falls under these headings.
            linhaDefinicao.setWidthPercentage(100f);

            PdfPCell defData = new PdfPCell(new Paragraph("Código", font8));
            defData.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            defData.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defData);

            PdfPCell defNumTicket = new PdfPCell(new Paragraph("Descrição", font8));
            defNumTicket.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            defNumTicket.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defNumTicket);

            PdfPCell defNomeCliente = new PdfPCell(new Paragraph("UN Medida", font8));
            defNomeCliente.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defNomeCliente);

            PdfPCell defProduto = new PdfPCell(new Paragraph("Saldo em estoque", font8));
            defProduto.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defProduto);
            doc.add(linhaDefinicao);

            //FIM Definição da tabela Principal ****************************************************************************************************************************************
            //**************************************************************************************************************************************************************************
            double somatoriaPesoLiquido = 0;

            // Unlike the entry report, all rows go into this one table, which is added to the
            // document once after the loop; iText splits it across pages as needed.
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 5f, 2f, 2f});
            dadosRelatorio.setWidthPercentage(100f);

            for (int i = 0; i < lista.size(); i++) {
                PdfPCell dataTicketCell = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font8Normal));
                dataTicketCell.setBorder(PdfPCell.NO_BORDER);
                dataTicketCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                dataTicketCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                // Odd indices get a gray fill. Since i starts at 0, the second, fourth and later
                // even-numbered rows are shaded. The same test is repeated for each of the four
                // cells so that the whole row is shaded together.
                if (i % 2 != 0) {
                    dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(dataTicketCell);

                PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                numeroTicketCell.setBorder(PdfPCell.NO_BORDER);
                numeroTicketCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                numeroTicketCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(numeroTicketCell);

                // The unit name comes from the same Produtos helper the entry report uses for
                // product lines.
                String unMedidaString = Produtos.defineUnMedida(lista.get(i).getUnComercial());
                PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(unMedidaString, font8Normal));
                nomeClienteCell.setBorder(PdfPCell.NO_BORDER);
                nomeClienteCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosRelatorio.addCell(nomeClienteCell);

                //-- Formata o saldo em estoque
                String saldoFormatado = FormataValores.formataValorInteiroOuQuebrado(df2.format(lista.get(i).getSomaSaldo()));
                // The balance goes through df2 and then FormataValores, like quantities in the
                // entry report. For example, a balance of 12 becomes "12.00" before that helper
                // sees it.
                PdfPCell descMaterialCell = new PdfPCell(new Paragraph(saldoFormatado, font8Normal));
                descMaterialCell.setBorder(PdfPCell.NO_BORDER);
                descMaterialCell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);

                if (i % 2 != 0) {
                    descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descMaterialCell);
            }
            // Because the table is added only after the loop, nothing from the rows reaches the
            // document until every row has been built.
            doc.add(dadosRelatorio);
            doc.close();
            Desktop.getDesktop().open(new File(relatorioProdutosEmEstoque));
        } catch (Exception ex) {//Caso ocorra uma exceção
            // Same handling as in the entry report: the error is shown to the user and not
            // rethrown.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Produtos em Estoque: " + ex);
        }
    }

}
