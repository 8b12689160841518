/*
 * Builds two landscape A4 PDF reports, one listing partners (Parceiro) and one listing products
 * (Produto). Each report is written to a fixed file name in the working directory and then opened
 * with the desktop's default viewer. Both methods follow the same order: bind a writer, open the
 * document, register a HeaderFooterPageEvent, add the table from montaCabecalhoRelatorio, then a
 * centred title, filter lines echoing the caller's category and status text, a column-heading
 * table and a data table with one row per list element. Any exception is shown in a Swing dialog
 * rather than thrown, and since nothing is shared between calls, each run builds a fresh document
 * and overwrites its file.
 */
package Control;
import Model.Parceiro;
import Model.Produto;
import View.Produtos;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Font.FontFamily;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Only static methods; the caller passes lists that are already selected, plus the text describing
 * the selection, which is printed as given.
 */
public class GeradorPDF {


        /**
         * *** RELATORIO PARCEIROS CADASTRADOS ***
         */
        public static void geraRelatorioParceirosCadastrados(List<Parceiro> lista, String categorias, String status) {

        // Rotated A4 is 842 by 595 points, so with 15-point left and right margins a table at 100%
        // width spans 842 - 30 = 812 points; the bottom margin is 20 rather than 15.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // Relative path, so the file lands in the process's working directory and is replaced on
        // every run; if the file is locked by an open viewer, the FileOutputStream fails and the
        // catch block reports it.
        String relatorioParceirosCadastrados = "relatorio_parceiros_cadastrados.pdf";

        try {

            // The writer has to be bound to the document before open(), or nothing added later
            // would reach the output stream.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioParceirosCadastrados));
            doc.open();
            // The event object is attached to the writer, so it receives the page callbacks for
            // the pages this report produces.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            /*CRIA AS FONTES*/
            Font font8 = new Font(FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(FontFamily.TIMES_ROMAN, 12);

            PdfPTable cabecalho = new PdfPTable(new float[]{1 / 5f, 4 / 5f});
            // The header table comes from montaCabecalhoRelatorio and is added before anything
            // else so it sits at the top of the first page.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            //MONTA O TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("PARCEIROS CADASTRADOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //MONTA A DEFINIÇÃO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(2);
            tituloLinha1.setWidthPercentage(100);

            // Two columns of equal width, so the category filter text and the record count share
            // one line at 50% of the width each.
            PdfPCell defCategoria = new PdfPCell(new Paragraph("Categorias: " + categorias, font12Normal));
            defCategoria.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defCategoria);

            // The count is the size of the list received, which equals the number of data rows
            // below; a null list throws NullPointerException here, and the catch block shows it.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: " + lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(totalRegistros);

            doc.add(tituloLinha1);

            //MONTA A DEFINIÇÃO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(1);
            tituloLinha2.setWidthPercentage(100);

            PdfPCell Defstatus = new PdfPCell(new Paragraph("Status: " + status, font12Normal));
            Defstatus.setBorder(Rectangle.BOTTOM);
            // The fixed 25-point height together with a bottom-only border draws a rule under the
            // status line, separating the filter block from the column headings.
            Defstatus.setFixedHeight(25);
            tituloLinha2.addCell(Defstatus);
            doc.add(tituloLinha2);

            //MONTA A LINHA DA DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 1f});
            // Relative widths 1:2:2:1:1:1 sum to 8, so Código gets 812/8 ≈ 101.5 points and each
            // name column about 203. dadosRelatorio uses the same array, which keeps headings and
            // data aligned, so a change to one must be copied to the other.
            linhaDefinicao.setWidthPercentage(100);

            //CODIGO
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            //RAZÃO SOCIAL
            PdfPCell defRazaoSocial = new PdfPCell(new Paragraph("Razão Social", font8));
            defRazaoSocial.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defRazaoSocial);

            //NOME FANTASIA
            PdfPCell defNomeFantasia = new PdfPCell(new Paragraph("Nome Fantasia", font8));
            defNomeFantasia.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defNomeFantasia);

            //CPF/CNPJ
            PdfPCell defCnpjCpf = new PdfPCell(new Paragraph("CPF/CNPJ", font8));
            defCnpjCpf.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCnpjCpf);

            //CATEGORIA
            PdfPCell defCategorias = new PdfPCell(new Paragraph("Categoria", font8));
            defCategorias.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defCategorias);

            //STATUS
            PdfPCell defStatus = new PdfPCell(new Paragraph("Status", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defStatus);
            doc.add(linhaDefinicao);

            //MONTA OS DADOS DO RELATORIO
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{1f, 2f, 2f, 1f, 1f, 1f});
            dadosRelatorio.setWidthPercentage(100);

            // An empty list adds no cells; the headings are already in the document and the total
            // reads 0.
            for (int i = 0; i < lista.size(); i++) {

                //CODIGO
                PdfPCell codigoParceiro = new PdfPCell(new Paragraph(lista.get(i).getId() + "", font8Normal));
                codigoParceiro.setBorder(Rectangle.NO_BORDER);
                codigoParceiro.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoParceiro.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Odd indices get a light-gray background, so for i = 0, 1, 2, 3 the second and
                // fourth rows are shaded. Every cell of the row repeats this test so the whole row
                // is striped, not just one column.
                if (i % 2 != 0) {
                    codigoParceiro.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoParceiro);

                //RAZAO SOCIAL
                PdfPCell razaoSocialCell = new PdfPCell(new Paragraph(lista.get(i).getNome(), font8Normal));
                razaoSocialCell.setBorder(Rectangle.NO_BORDER);
                razaoSocialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    razaoSocialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(razaoSocialCell);

                //NOME FANTASIA
                PdfPCell nomeFantasialCell = new PdfPCell(new Paragraph(lista.get(i).getNomeFantasia(), font8Normal));
                nomeFantasialCell.setBorder(Rectangle.NO_BORDER);
                nomeFantasialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    nomeFantasialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(nomeFantasialCell);

                //CPF/CNPJ
                PdfPCell CpfCnpjCell = new PdfPCell(new Paragraph(lista.get(i).getCpfCnpj(), font8Normal));
                CpfCnpjCell.setBorder(Rectangle.NO_BORDER);
                CpfCnpjCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    CpfCnpjCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(CpfCnpjCell);

                //CATEGORIA
                String descCategoria = "";
                // Codes 1 to 4 map to category text; any other value leaves descCategoria empty,
                // giving a blank cell while still keeping six cells per row.
                switch (lista.get(i).getTipoParceiro()) {
                    case 1:
                        descCategoria = "Cliente/Fornecedor";
                        break;

                    case 2:
                        descCategoria = "Colaborador";
                        break;

                    case 3:
                        descCategoria = "Motorista";
                        break;

                    case 4:
                        descCategoria = "Transportadora";
                        break;
                }

                PdfPCell categoriaCell = new PdfPCell(new Paragraph(descCategoria, font8Normal));
                categoriaCell.setBorder(Rectangle.NO_BORDER);
                categoriaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    categoriaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(categoriaCell);

                //STATUS
                String descStatus = "";
                // Only 0 prints Bloqueado; any other value, for example 1 or 2, prints Ativo.
                if (lista.get(i).getStatus() == 0) {
                    descStatus = "Bloqueado";
                } else {
                    descStatus = "Ativo";
                }

                PdfPCell StatusCell = new PdfPCell(new Paragraph(descStatus, font8Normal));
                StatusCell.setBorder(Rectangle.NO_BORDER);
                StatusCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    StatusCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(StatusCell);

            }

            // The data table is added in one piece after the loop, and iText splits it across as
            // many pages as the rows need.
            doc.add(dadosRelatorio);

            //FECHA DOCUMENTO
            doc.close();

            //ABRE O ARQUIVO
            Desktop.getDesktop().open(new File(relatorioParceirosCadastrados));

        } catch (Exception ex) {

            // Catches every exception, including I/O failures and desktop errors such as an
            // unsupported Desktop, and only informs the user; the method itself never throws to
            // its caller.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);

        }

        }

        /**
         *** RELATORIO PRODUTOS CADASTRADOS ***/
        public static void geraRelatorioProdutosCadastrados(List<Produto> lista, String categorias, String status) {

        // Same page setup as the partner report, giving 812 points of usable width in landscape.
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);
        // A name distinct from the partner report, so both files can exist side by side, but each
        // run overwrites its own file.
        String relatorioProdutosCadastrados = "relatorio_produtos_cadastrados.pdf";

        try {

            // As in the partner report, the writer is bound before open() so the added content is
            // written to the file.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioProdutosCadastrados));
            doc.open();
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            /*CRIA AS FONTES*/
            Font font8 = new Font(FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(FontFamily.TIMES_ROMAN, 12);

            PdfPTable cabecalho = new PdfPTable(new float[]{1 / 5f, 4 / 5f});
            // The shared header table is added first, exactly as in the partner report.
            cabecalho = montaCabecalhoRelatorio();
            doc.add(cabecalho);

            //MONTA O TITULO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);

            PdfPCell tituloCell = new PdfPCell(new Paragraph("PRODUTOS CADASTRADOS", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //MONTA A DEFINIÇÃO LINHA 1
            PdfPTable tituloLinha1 = new PdfPTable(1);
            // Here the category filter has a line to itself, while status and the total share the
            // next line, the reverse of the partner report's layout.
            tituloLinha1.setWidthPercentage(100);

            PdfPCell defCategoria = new PdfPCell(new Paragraph("Categorias: " + categorias, font12Normal));
            defCategoria.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(defCategoria);

            doc.add(tituloLinha1);

            //MONTA A DEFINIÇÃO LINHA 2
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);

            // The 25-point height on the status cell sets the height of the whole row, and both
            // cells in the row carry a bottom border so the rule spans the full width.
            PdfPCell Defstatus = new PdfPCell(new Paragraph("Status: " + status, font12Normal));
            Defstatus.setBorder(Rectangle.BOTTOM);
            Defstatus.setFixedHeight(25);
            tituloLinha2.addCell(Defstatus);

            // Total taken from the list size, matching the number of product rows that follow.
            PdfPCell totalRegistros = new PdfPCell(new Paragraph("Total de Registros: " + lista.size(), font12Normal));
            totalRegistros.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(totalRegistros);
            
            doc.add(tituloLinha2);

            //MONTA A LINHA DA DEFINIÇÃO
            PdfPTable linhaDefinicao = new PdfPTable(5);
            // Five equal columns of 812/5 ≈ 162 points each; dadosRelatorio uses the same count,
            // so headings and data line up.
            linhaDefinicao.setWidthPercentage(100);

            //CODIGO
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(Rectangle.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);

            //DESCRICAO
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defDescricao);

            //GRUPO
            PdfPCell defGrupo = new PdfPCell(new Paragraph("Grupo", font8));
            defGrupo.setBorder(Rectangle.BOTTOM);
            defGrupo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defGrupo);

            //STATUS
            PdfPCell defStatus = new PdfPCell(new Paragraph("Status", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
            
            //PERMITE PESAGEM NA BALANÇA
            PdfPCell defPermitePesagem = new PdfPCell(new Paragraph("Permite Pesgem", font8));
            defPermitePesagem.setBorder(Rectangle.BOTTOM);
            defPermitePesagem.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defPermitePesagem);
           
            doc.add(linhaDefinicao);

            //MONTA OS DADOS DO RELATORIO
            PdfPTable dadosRelatorio = new PdfPTable(5);
            // Five cells per product close a row, so the addCell order below must follow Código,
            // Descrição, Grupo, Status, Permite Pesagem.
            dadosRelatorio.setWidthPercentage(100);

            // Rows are striped as in the partner report: those at odd indices get a gray
            // background.
            for (int i = 0; i < lista.size(); i++) {

                //CODIGO
                PdfPCell codigoProduto = new PdfPCell(new Paragraph(lista.get(i).getIdProduto() + "", font8Normal));
                codigoProduto.setBorder(Rectangle.NO_BORDER);
                codigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
                codigoProduto.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    codigoProduto.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(codigoProduto);

                //DESCRICAO
                PdfPCell descricao = new PdfPCell(new Paragraph(lista.get(i).getDescricao(), font8Normal));
                descricao.setBorder(Rectangle.NO_BORDER);
                descricao.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    descricao.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(descricao);

                //GRUPO
                String grupo = Produtos.defineGrupo(lista.get(i).getGrupo());
                // The group text is whatever Produtos.defineGrupo returns for the product's group
                // value, and it goes into the cell unchanged.
                PdfPCell Descgrupo = new PdfPCell(new Paragraph(grupo, font8Normal));
                Descgrupo.setBorder(Rectangle.NO_BORDER);
                Descgrupo.setHorizontalAlignment(Element.ALIGN_CENTER); 
                Descgrupo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    Descgrupo.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(Descgrupo);

                //STATUS
                String descStatus = "";
                // Only 0 prints Bloqueado; every other value prints Ativo.
                if (lista.get(i).getStatus() == 0) {
                    descStatus = "Bloqueado";
                } else {
                    descStatus = "Ativo";
                }
                
                PdfPCell statusCell = new PdfPCell(new Paragraph(descStatus, font8Normal));
                statusCell.setBorder(Rectangle.NO_BORDER);
                statusCell.setHorizontalAlignment(Element.ALIGN_CENTER); 
                statusCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    statusCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(statusCell);
                
                //PERMITE PESAGEM NA BALANÇA
                String descPermitePesagem = "";
                // Only 0 prints Não; any other value prints Sim.
                if (lista.get(i).getPermitePesagemBalanca() == 0) {
                    descPermitePesagem = "Não";
                } else {
                    descPermitePesagem = "Sim";
                }
                
                PdfPCell PermitePesagemCell = new PdfPCell(new Paragraph(descPermitePesagem, font8Normal));
                PermitePesagemCell.setBorder(Rectangle.NO_BORDER);
                PermitePesagemCell.setHorizontalAlignment(Element.ALIGN_CENTER); 
                PermitePesagemCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    PermitePesagemCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
               // The fifth cell completes the row, so the next iteration starts a new line of the
               // table.
               dadosRelatorio.addCell(PermitePesagemCell);

            }

            // Added after the loop as one table, which flows onto further pages without repeating
            // the column headings.
            doc.add(dadosRelatorio);

            //FECHA DOCUMENTO
            doc.close();

            //ABRE O ARQUIVO
            Desktop.getDesktop().open(new File(relatorioProdutosCadastrados));

        } catch (Exception ex) {

            // Same catch-all handling: the user sees the exception text, and the caller is never
            // told the report failed.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);

        } 
        }
}
