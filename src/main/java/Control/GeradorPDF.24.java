/*
 * Builds a PDF receipt for a loan return and opens it in the system's default viewer. The single
 * static method loads the company record, both parties and the returned product lines from the DAO
 * classes, using keys held by the DocumentoDevolucaoEmprestimo it receives. It lays them out top
 * to bottom as a stack of full-width iText tables, then closes the document and hands the file to
 * Desktop. The only shared state is the df2 number format used for quantities. Any failure along
 * the way is reported in a Swing dialog instead of being thrown.
 */
package Control;
import DAO.DAODeposito;
import DAO.DAOEmpresa;
import DAO.DAOParceiro;
import DAO.DAOProdutoDevolucaoEmprestimo;
import Model.Deposito;
import Model.DocumentoDevolucaoEmprestimo;
import Model.Empresa;
import Model.Estado;
import Model.Parceiro;
import Model.ProdutoDevolucaoEmprestimo;

import View.Principal;
import View.Produtos;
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
     * Always prints two decimals and groups thousands, using the default locale's symbols: 1234.5
     * becomes 1,234.50 under an English locale and 1.234,50 under a Brazilian one. Values below 1
     * get no leading zero, so 0.5 prints as .50 or ,50.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Expects d to already carry its id, party keys, loan key, date and observation. The id is
     * used both for the header number and to load the product lines. The result is the file on
     * disk plus the viewer window, or an error dialog.
     */
    public static void geraComprovanteDevolucaoEmprestimoProduto(DocumentoDevolucaoEmprestimo d) {

        // A4 page with 15pt left, right and top margins and 20pt at the bottom, which leaves 565pt
        // of usable width because A4 is 595pt wide.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        // A relative name, so the file lands in the process working directory and each call
        // overwrites the previous receipt. If another program still holds the file, the stream
        // fails and the catch block shows the error.
        String comprovanteDevolucaoEmprestimoProduto = "comprovante_devolucao_emprestimo_produto.pdf";

        try {
            // The writer must be attached before open() so that everything added afterwards is
            // written to the stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteDevolucaoEmprestimoProduto));
            doc.open();

            // The new Empresa is discarded as soon as the DAO result is assigned, so all header
            // fields below read from the DAO's object.
            Empresa e = new Empresa();
            e = DAOEmpresa.pegaDadosEmpresa();

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            // Courier is monospaced, which is why the company labels below are all padded with
            // dots to the same 15-character width: the values then line up in a column.
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            //20% - 60% - 20%
            PdfPTable tabela1 = new PdfPTable(new float[] { 0.2f, 0.6f, 0.2f });
            // With 565pt of usable width, the 0.2/0.6/0.2 weights give columns of about 113, 339
            // and 113pt, holding the logo, the company data and the receipt number.
            tabela1.setWidthPercentage(100f);

            //adiciona logo - linha 1 coluna 1 - LOGO EMPRESA
            Image img = Image.getInstance(e.getLogo());
            // Passing true scales the image to fit the cell, and the fixed 25pt height then caps
            // the logo's size whatever the source resolution.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);

            tabela1.addCell(logo);

            //adiciona dados empresa - linha 1 coluna 2
            String cpfCnpf = "";
            // Only 0 selects the CPF label, and every other tipoPessoa value is printed as CNPJ.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            String UF = Estado.retornaSiglaUF(e.getEstado());

            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n" + cpfCnpf + e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\nEndereço.....: " + e.getEndereco() + "\nTelefone.....: " + e.getTelefone() + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);

            tabela1.addCell(dadosEmpresa);

            //adiciona num devolucao - linha 1 coluna 3
            PdfPCell numTransf = new PdfPCell(new Paragraph("DEVOLUÇÃO EMPRÉSTIMO Nº: " + d.getIdDevolucaoEmprestimo(), font12));
            // The receipt number is the return's own id, set in 12pt bold and centred in the
            // right-hand column.
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);

            tabela1.addCell(numTransf);

            doc.add(tabela1);

            // Each section is its own table added straight to the document, so sections stack
            // vertically in the order of the doc.add calls.
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100f);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("DEVOLUÇÃO DE EMPRÉSTIMO DE PRODUTOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25f);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //adiciona dados do sacado e do cedente
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100f);

            Parceiro sacado = new Parceiro();
            // Sacado and cedente are each loaded once and reused in the signature block, so the
            // names in the header and under the signature lines always match.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacadoEmprestimo());

            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: " + sacado.getNome(), font8Normal));
            nomeSacadoCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(nomeSacadoCell);

            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + sacado.getCpfCnpj(), font8Normal));
            cpfCnpjCell.setBorder(Rectangle.NO_BORDER);
            linha1.addCell(cpfCnpjCell);

            doc.add(linha1);

            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100f);

            Parceiro cedente = new Parceiro();
            cedente = DAOParceiro.listaParceiroId(d.getFkCedenteEmprestimo());

            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: " + cedente.getNome(), font8Normal));
            nomeCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(nomeCedente);

            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: " + cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
            linha2.addCell(cpfCpnjCedente);

            doc.add(linha2);

            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100f);

            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados da Devolução de Empréstimo", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20f);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            doc.add(linha3);

            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100f);

            // Data.converteDateParaString turns the return date into text before it is embedded in
            // the sentence.
            String dataTransf = Data.converteDateParaString(d.getDataDevolucao());

            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " foi efetuada a Devolução de Empréstimo de produtos conforme dados abaixo: \n" + "Código do Empréstimo: " + d.getFkEmprestimo(), font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The cell keeps its fixed 15pt height however much text it holds, so a longer
            // sentence does not push the rest of the page down.
            descDeclaracaoCell.setFixedHeight(15f);
            linha4.addCell(descDeclaracaoCell);

            doc.add(linha4);

            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100f);

            PdfPCell descTransfCell = new PdfPCell(new Paragraph("OBSERVAÇÃO: " + d.getObservacao(), font8Normal));
            descTransfCell.setBorder(Rectangle.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Same fixed 15pt height, so a long observation does not enlarge this row either.
            descTransfCell.setFixedHeight(15f);
            linha6.addCell(descTransfCell);

            doc.add(linha6);

            // Header and data rows are separate six-column tables with the default equal widths.
            // The headings line up with the values only while both tables keep six columns in the
            // same order.
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100f);

            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);

            PdfPCell defQntTransf = new PdfPCell(new Paragraph("UN", font8));
            defQntTransf.setBorder(Rectangle.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);

            PdfPCell defCustoUn = new PdfPCell(new Paragraph("QNT Devolvida", font8));
            defCustoUn.setBorder(Rectangle.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);

            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Lote", font8));
            defCustoTotal.setBorder(Rectangle.BOTTOM);
            defCustoTotal.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);

            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Grupo", font8));
            defDepositoDestino.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);
            doc.add(linhaDefinicao);

            List<ProdutoDevolucaoEmprestimo> listaProdutos = new ArrayList<>();
            // Lines are loaded by the return's own id, not by the loan code printed in the
            // sentence above.
            listaProdutos = DAOProdutoDevolucaoEmprestimo.listaProdutosDevolucao(d.getIdDevolucaoEmprestimo());

            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100f);

            Deposito dep = new Deposito();
            dep = DAODeposito.listaPorID(d.getFkDepositoCedente());

            // linhas impares recebem fundo cinza
            for (int i = 0; i < listaProdutos.size(); i++) {

                // Cells fill the six-column table left to right and wrap after the sixth, so each
                // pass must add exactly six cells or every later row shifts. Odd indices get the
                // gray background: with four products, the second and fourth printed rows are
                // shaded. An empty list adds no rows.
                PdfPCell codigoCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getIdProduto() + "", font8Normal));
                codigoCell.setBorder(Rectangle.NO_BORDER);
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }

                dadosListaProdutos.addCell(codigoCell);

                PdfPCell produtoCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getDescricao(), font8Normal));
                produtoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(produtoCell);

                // The stored unit code goes through Produtos.defineUnMedida, and the group at the
                // end of the row through Produtos.defineGrupo, before printing.
                String unComercial = Produtos.defineUnMedida(listaProdutos.get(i).getUnComercial());

                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(unComercial, font8Normal));
                qntTransferidaCell.setBorder(Rectangle.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(qntTransferidaCell);

                // The quantity is formatted with df2 first and then passed to
                // FormataValores.formataValorInteiroOuQuebrado, so the printed text depends on
                // both. A quantity of 3, for example, reaches that method as 3.00 or 3,00
                // depending on the locale.
                String qntDevolvida = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeEmprestadaDevolvida()));

                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(qntDevolvida, font8Normal));
                ValorUnitarioCell.setBorder(Rectangle.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorUnitarioCell);

                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(listaProdutos.get(i).getLoteDevolvido(), font8Normal));
                ValorTotalCell.setBorder(Rectangle.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(ValorTotalCell);

                String grupo = Produtos.defineGrupo(listaProdutos.get(i).getGrupo());

                PdfPCell depositoCell = new PdfPCell(new Paragraph(grupo, font8Normal));
                depositoCell.setBorder(Rectangle.NO_BORDER);
                if (i % 2 != 0) {
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosListaProdutos.addCell(depositoCell);

            }

            doc.add(dadosListaProdutos);

            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100f);

            // The underscores draw a separator across the page. setFollowingIndent indents any
            // wrapped continuation of that text by 20pt, and the fixed 20pt height keeps the
            // spacer the same size either way.
            PdfPCell linhaCell = new PdfPCell(new Paragraph("____________________________________________________________________________________________________________________________________________", font8));
            linhaCell.setBorder(Rectangle.NO_BORDER);
            linhaCell.setFixedHeight(20f);
            linhaCell.setFollowingIndent(20f);
            linhaDivisoria.addCell(linhaCell);
            doc.add(linhaDivisoria);

            //adiciona assinaturas
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100f);

            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n" + sacado.getNome() + "\nSacado (Empréstimo)", font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only the sacado cell has a fixed 40pt height. The cedente cell shares the same row,
            // so it is drawn at the row's height as well.
            assinaturaSacadoCell.setFixedHeight(40f);
            linha10.addCell(assinaturaSacadoCell);

            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n" + cedente.getNome() + "\nCedente (Empréstimo)", font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);

            doc.add(linha10);

            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100f);

            // The footer is a borderless three-column row holding the site text, the print
            // timestamp, and the user id with name.
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example", font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);

            // The timestamp is taken at generation time, so it records when the PDF was built, not
            // when the return happened.
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);

            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);

            // Reads the logged-in user from the Principal singleton. If usuario is null here, the
            // NullPointerException lands in the catch block and no file is opened.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();

            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);

            doc.add(linha11);

            // Closing finalises the PDF and releases the stream. It must come before Desktop.open,
            // or the viewer would receive an incomplete file.
            doc.close();

            Desktop.getDesktop().open(new File(comprovanteDevolucaoEmprestimoProduto));
        } catch (Exception ex) {
            // Any exception, whether from the DAOs, iText, file access or Desktop, is shown to the
            // user as its toString text. Nothing is rethrown, so callers cannot tell whether the
            // receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Comprovante de Empréstimo de Produtos: " + ex);
        }

    }
}
