/*
 * Builds a printable A4 PDF receipt for one product transfer document and opens it in the
 * desktop's default viewer. The transfer's IDs are resolved through static DAO lookups for the
 * company, the two partners, the deposit and each transferred item. Each section of the page is
 * its own PdfPTable, added to the Document in the order it should appear from top to bottom. The
 * output goes to a fixed relative file name. Any failure along the way is caught once and reported
 * in a dialog, so no exception reaches the caller.
 */
package Control;
import DAO.DAODeposito;
import DAO.DAOEmpresa;
import DAO.DAOParceiro;
import DAO.DAOProdutoDocumentoMovimentacao;
import DAO.DAOProdutoDocumentoTransferencia;
import Model.Deposito;
import Model.DocumentoTransferencia;
import Model.Empresa;
import Model.Estado;
import Model.Parceiro;
import Model.ProdutoDocumentoMovimentacao;
import Model.ProdutoDocumentoTransferencia;

import View.Principal;
import View.TelaEstoqueMovimentacao;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {
/**
 * Shared number format for quantities and money, always with two decimals and digit grouping.
 * Separators follow the default locale, e.g. 1234.5 becomes "1,234.50" under US settings or
 * "1.234,50" under Brazilian ones. The integer part is all optional '#' digits, so 0.5 prints as
 * ".50" with no leading zero.
 */
static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Writes the receipt for d to disk and opens it, returning nothing. d must supply the transfer
     * id, sacado, cedente and deposit keys, the date, the type code and the observation. A null d,
     * or a DAO lookup that returns null, ends in the catch block below and leaves a partly written
     * file.
     */
    public static void geraComprovanteTransferenciaProduto(DocumentoTransferencia d) { //gera PDF
        //Metodo - A4 595 x 842
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);

        // The file name is resolved against the process working directory, and every call
        // overwrites the previous receipt.
        String comprovanteTransferenciaProduto = "comprovante_transferencia_produto.pdf";
        try {
            // The writer must be bound to the document before open(), or nothing is written to the
            // stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteTransferenciaProduto));

            // Content can only be added after open(). Every doc.add below depends on this call.
            doc.open();

            Empresa e = new Empresa();
            // The empty Empresa built on the line above is discarded. From here on, e is whatever
            // pegaDadosEmpresa returns.
            e = DAOEmpresa.pegaDadosEmpresa();

            // Bold 8 is used for headings, plain 8 for body text and bold 12 for titles. The
            // 7-point Courier font is monospaced, so the dot-padded labels in the company block
            // line up their colons.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            // Three relative widths of 20/60/20 percent. The logo, company data and transfer
            // number cells below fill exactly this one row.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
            tabela1.setWidthPercentage(100);

            // The value of getLogo() goes straight to Image.getInstance. The true flag scales the
            // image to the cell, and the fixed 25-point height bounds its size.
            Image img = Image.getInstance(e.getLogo());
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);

            // Only tipoPessoa 0 gets the CPF label. Any other value, not just 1, is labelled CNPJ.
            // Both labels are padded to 13 characters like the other labels.
            String cpfCnpf = "";
            // 0 fisica
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            // Converts the company's state value into the abbreviation printed after the city.
            String UF = Estado.retornaSiglaUF(e.getEstado());
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial()
                    + "\n" + cpfCnpf + e.getCpfCnpj()
                    + "\nNome Fantasia: " + e.getNomeFantasia()
                    + "\nEndereço.....: " + e.getEndereco()
                    + "\nTelefone.....: " + e.getTelefone()
                    + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);

            // The third cell of the header row, so tabela1 is complete once it is added.
            PdfPCell numTransf = new PdfPCell(new Paragraph(" TRANSFERÊNCIA Nº: " + d.getIdTransferencia(), font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);

            doc.add(tabela1);

            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TRANSFERÊNCIA DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only the bottom border is drawn, which turns the title cell into an underlined
            // heading.
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
            Parceiro sacado = new Parceiro();
            // The sacado is fetched once and reused in the signature block near the end of the
            // page.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacado());
            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: " + sacado.getNome(), font8Normal));
            nomeSacadoCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(nomeSacadoCell);

            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + sacado.getCpfCnpj(), font8Normal));
            cpfCnpjCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(cpfCnpjCell);
            doc.add(linha1);

            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100);
            Parceiro cedente = new Parceiro();
            // Likewise, the cedente record also supplies the second signature line.
            cedente = DAOParceiro.listaParceiroId(d.getFkCedente());
            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: " + cedente.getNome(), font8Normal));
            nomeCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(nomeCedente);

            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: " + cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(cpfCpnjCedente);
            doc.add(linha2);

            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100);
            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados da Transferência", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            doc.add(linha3);

            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100);
            // The date text comes entirely from Data.converteDateParaString, so its format is
            // defined there.
            String dataTransf = Data.converteDateParaString(d.getDataTransferencia());
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Sacado e Cedente, em comum acordo acertaram a transferência de produtos conforme dados abaixo: ", font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descDeclaracaoCell.setFixedHeight(15);
            linha4.addCell(descDeclaracaoCell);
            doc.add(linha4);

            PdfPTable linha5 = new PdfPTable(1);
            linha5.setWidthPercentage(100);
            // The numeric type code is turned into display text by a static method of a view
            // class.
            String tipoTrasf = TelaEstoqueMovimentacao.defineTipoDocumentoTransferencia(d.getTipo());
            PdfPCell descTipoTransfCell = new PdfPCell(new Paragraph("TIPO DE TRANSFERÊNCIA: " + tipoTrasf, font8Normal));
            descTipoTransfCell.setBorder(Rectangle.NO_BORDER);
            descTipoTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTipoTransfCell.setFixedHeight(15);
            linha5.addCell(descTipoTransfCell);
            doc.add(linha5);

            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100);
            // A null observation is printed as the text "null" by string concatenation.
            PdfPCell descTransfCell = new PdfPCell(new Paragraph("DESCRIÇÃO: " + d.getObservacao(), font8Normal));
            descTransfCell.setBorder(Rectangle.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTransfCell.setFixedHeight(15);
            linha6.addCell(descTransfCell);
            doc.add(linha6);

            // Six equal columns. The header order (code, description, quantity, unit cost, total
            // cost, deposit) must match the order of the six cells added per item in the loop, or
            // values land under the wrong heading.
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100);

            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);
            PdfPCell defQntTransf = new PdfPCell(new Paragraph("QNT Transferida", font8));
            defQntTransf.setBorder(Rectangle.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);
            PdfPCell defCustoUn = new PdfPCell(new Paragraph("Custo UN", font8));
            defCustoUn.setBorder(Rectangle.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);
            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Custo Total", font8));
            defCustoTotal.setBorder(Rectangle.BOTTOM);
            defCustoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);
            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Depósito", font8));
            defDepositoDestino.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);

            doc.add(linhaDefinicao);

            List<ProdutoDocumentoTransferencia> listaProdutos = new ArrayList<>();
            // The transfer items for this document id. An empty list adds no rows, so only the
            // column headings appear.
            listaProdutos = DAOProdutoDocumentoTransferencia.listaProdutoSaidaPorIdDocumento(d.getIdTransferencia());

            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100);

            Deposito dep = new Deposito();
            // The deposit comes from the document, not from each item. It is looked up once, and
            // every row prints the same description.
            dep = DAODeposito.listaPorID(d.getFkDeposito());

            for (int i = 0; i < listaProdutos.size(); i++) {
                ProdutoDocumentoMovimentacao prodMovEntrada = new ProdutoDocumentoMovimentacao();
                // Product code and description are not on the transfer item. They come from the
                // entry movement item it references, which costs one extra DAO query per row.
                prodMovEntrada = DAOProdutoDocumentoMovimentacao.listaProdutoMovimentacaoID(listaProdutos.get(i).getFkProdutoDocumentoMovEntrada());

                PdfPCell codigoCell = new PdfPCell(new Paragraph(prodMovEntrada.getFkProduto() + "", font8Normal));
                codigoCell.setBorder(Rectangle.NO_BORDER);
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Shades odd indices only, giving alternate striped rows: i = 0 is white, i = 1
                // gray, i = 2 white. Each of the six cells repeats the same test so the whole row
                // shares one colour.
                if (i % 2 != 0) {
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(codigoCell);

                PdfPCell produtoCell = new PdfPCell(new Paragraph(prodMovEntrada.getDescricao(), font8Normal));
                produtoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(produtoCell);

                // The quantity is first formatted to two decimals by df2 and then passed through
                // FormataValores.formataValorInteiroOuQuebrado before it is printed.
                String qntTransfFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeTransferida()));
                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(qntTransfFormatada, font8Normal));
                qntTransferidaCell.setBorder(Rectangle.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(qntTransferidaCell);

                String custoUnitarioFormatado = df2.format(listaProdutos.get(i).getValorUnitarioTransferencia());
                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(custoUnitarioFormatado, font8Normal));
                ValorUnitarioCell.setBorder(Rectangle.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorUnitarioCell);

                // The line total is computed here in double and not read from storage, e.g. 3 x
                // 12.5 = 37.5, printed as "37.50".
                double custoTotalProduto = (listaProdutos.get(i).getQuantidadeTransferida() * listaProdutos.get(i).getValorUnitarioTransferencia());
                String custoTotalFormatado = df2.format(custoTotalProduto);
                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(custoTotalFormatado, font8Normal));
                ValorTotalCell.setBorder(Rectangle.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorTotalCell);

                PdfPCell depositoCell = new PdfPCell(new Paragraph(dep.getDescricao(), font8Normal));
                depositoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(depositoCell);
            }
            // All item rows go into one table, added after the loop. Long lists let iText continue
            // the table on the following pages.
            doc.add(dadosListaProdutos);

            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100);
            // A borderless cell full of underscores serves as a horizontal divider between the
            // item list and the signatures.
            PdfPCell linhaCell = new PdfPCell(new Paragraph("____________________________________________________________________________________________________________________________________________", font8));
            linhaCell.setBorder(Rectangle.NO_BORDER);
            linhaCell.setFixedHeight(20);
            linhaCell.setFollowingIndent(20);
            linhaDivisoria.addCell(linhaCell);
            doc.add(linhaDivisoria);

            // Two side-by-side signature boxes. The row takes the height of its tallest cell, so
            // the sacado cell's 40-point fixed height also sets the cedente box.
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nSacado: " + sacado.getNome(), font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            assinaturaSacadoCell.setFixedHeight(40);
            linha10.addCell(assinaturaSacadoCell);
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nCedente: " + cedente.getNome(), font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);
            doc.add(linha10);

            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
            // The footer row has three borderless cells: the site text, the print time and the
            // user.
            PdfPCell site = new PdfPCell(new Paragraph("www.empresa.example", font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);
            //data e hora impressao
            Date agora = new Date();
            // The print timestamp is the current time when the PDF is generated, not the transfer
            // date.
            java.text.SimpleDateFormat formata = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);

            // Reads the logged-in user from the Principal singleton. If usuario is null, the
            // resulting exception is caught and the receipt is never closed or opened.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);
            doc.add(linha11);

            // Closing flushes and finishes the file. It has to come before the viewer opens it, or
            // the viewer may get an incomplete PDF.
            doc.close();
            // Hands the file to the operating system's default PDF application. Platforms without
            // Desktop support throw here, and that too goes to the dialog below.
            Desktop.getDesktop().open(new File(comprovanteTransferenciaProduto));

        } catch (Exception ex) {
            // Shows the exception's toString to the user. Nothing is logged or rethrown, so
            // callers cannot tell whether the receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Comprovante de Transferência de Produtos: " + ex);
        }
    }

}
