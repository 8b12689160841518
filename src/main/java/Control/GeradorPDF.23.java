/*
 * Builds an A4 loan receipt PDF for one loan document and opens it in the system's default viewer.
 * The single static method fetches the company, the two partners, the loan items, each product and
 * the cedente deposit through DAO calls. It then adds full-width tables to the document, top to
 * bottom: a header with logo, company block and loan number, a title, the partner rows, the
 * declaration and description, a six-column product grid, signature boxes and a footer with print
 * time and current user. Output goes to a fixed file name relative to the working directory, so
 * each call overwrites the previous receipt. The shared formatter df2 is the only state kept
 * between calls.
 */
package Control;
import DAO.DAODeposito;
import DAO.DAOEmpresa;
import DAO.DAOParceiro;
import DAO.DAOProduto;
import DAO.DAOProdutoEmprestimo;
import Model.Deposito;
import Model.DocumentoEmprestimo;
import Model.Empresa;
import Model.Estado;
import Model.Parceiro;
import Model.Produto;
import Model.ProdutoEmprestimo;

import View.Principal;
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
	 * Used for quantities, unit costs and totals. It always prints two decimals and groups digits
	 * by three, using the default locale's separators. No integer digit is mandatory, so 0.5
	 * prints as ".50". With English separators 1234.5 prints as "1,234.50"; with Brazilian ones it
	 * prints as "1.234,50".
	 */
	static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

	/**
	 * Renders the receipt for d and then opens it. d must carry the loan id, the sacado and
	 * cedente keys, the cedente deposit key, the loan date and the description used below. Nothing
	 * is thrown to the caller, because every exception ends in a message dialog.
	 */
	public static void geraComprovanteEmprestimoProduto (DocumentoEmprestimo d) {
        
        //cria o documento tamanho A4
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        
        // A relative path, so the file lands in the process working directory and is replaced by
        // each new receipt. The same name is reused at the end to open the finished file.
        String comprovanteEmprestimoProduto = "comprovante_emprestimo_produto.pdf";
        
        try {
            
            // The writer must be bound to the document before open(). Content can only be added
            // between open() and close().
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteEmprestimoProduto));
            doc.open();
            
            Empresa e = new Empresa();
            // The company record supplies the logo and every line of the header text block.
            e = DAOEmpresa.pegaDadosEmpresa();
            
            // Bold 8 is for column headers and signatures, plain 8 for body text, and bold 12 for
            // the loan number and title. Bold Courier 7 is for the company block and footer; its
            // fixed width keeps the dot-padded labels aligned.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER,7,Font.BOLD);
            
            //-----------------------------------------------------------------
            //LINHA 1
            //Cria a tabela com N colunas e define largura em % da pagina
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f,0.6f,0.2f});;
            // Relative widths 0.2/0.6/0.2 over the full page width give the logo and the loan
            // number one fifth each and the company block three fifths.
            tabela1.setWidthPercentage(100);
            
            //inclui a logo
            Image img = Image.getInstance(e.getLogo());    
            // Passing true scales the image to fit the cell, so with the 25-point fixed height
            // below the logo is drawn at that height whatever its source size.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);
            
            String cpfCnpf = "";
            // Only type 0 gets the CPF label; every other value gets CNPJ. Both labels are
            // dot-padded to the same width as the other labels in the block.
            if(e.getTipoPessoa() == 0){
                cpfCnpf = "CPF..........: ";
            }
            else{
                cpfCnpf = "CNPJ.........: ";
            }
            // Converts the company's stored state into the abbreviation printed after the city.
            String UF = Estado.retornaSiglaUF(e.getEstado());
            
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: "+e.getNomeRazaoSocial()+"\n"+
                                                                cpfCnpf+ e.getCpfCnpj()+"\n"+
                                                                "Nome Fantasia: "+e.getNomeFantasia()+"\n"+
                                                                "Endereço.....: "+e.getEndereco()+"\n"+
                                                                "Telefone.....: "+e.getTelefone()+"\n"+
                                                                "Email........: "+e.getEmail()+"\n"+
                                                                "Cidade/UF....: "+e.getMunicipio()+"/"+UF, 
                                                                font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);
            
            PdfPCell numTransf = new PdfPCell(new Paragraph(" EMPRÉSTIMO Nº: "+d.getIdEmprestimo(), 
                                font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);
            
            doc.add(tabela1);
            
            //LINHA 2 - DESCRIÇÃO DO CABEÇALHO
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);
            
            PdfPCell tituloCell = new PdfPCell(new Paragraph("EMPRÉSTIMO DE PRODUTOS",font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25f);
            titulo.addCell(tituloCell);
            doc.add(titulo);
            
            //LINHA 3
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
            
            Parceiro sacado = new Parceiro();
            // sacado is looked up by the document's foreign key and reused in the signature block
            // near the end, as is cedente.
            sacado = DAOParceiro.listaParceiroId(d.getFkSacado());
            
            PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("SACADO: "+sacado.getNome(), font8Normal));
            // The sacado row has no border, while the cedente row below gets bottom borders that
            // close the partner section.
            nomeSacadoCell.setBorder(PdfPCell.NO_BORDER);
            linha1.addCell(nomeSacadoCell);
            
            PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: "+sacado.getCpfCnpj(),font8Normal));
            cpfCnpjCell.setBorder(PdfPCell.NO_BORDER);
            linha1.addCell(cpfCnpjCell);
            
            doc.add(linha1);
            
            //LINHA 4
            PdfPTable linha2 = new PdfPTable(2);
            linha2.setWidthPercentage(100);
            
            Parceiro cedente = new Parceiro();
            cedente = DAOParceiro.listaParceiroId(d.getFkCedente());
            
            PdfPCell nomeCedente = new PdfPCell(new Paragraph("CEDENTE: "+cedente.getNome(), font8Normal));
            nomeCedente.setBorder(PdfPCell.BOTTOM);
            linha2.addCell(nomeCedente);
            
            PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("CPF/CNPJ: "+cedente.getCpfCnpj(), font8Normal));
            cpfCpnjCedente.setBorder(PdfPCell.BOTTOM);
            linha2.addCell(cpfCpnjCedente);
            
            doc.add(linha2);
            
            
            //LINHA 5 - DADOS DO EMPRÉSTIMO
            PdfPTable linha3 = new PdfPTable(1);
            linha3.setWidthPercentage(100);
            
            PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados do Empréstimo", font8));
            declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            declaracaoCell.setFixedHeight(20f);
            declaracaoCell.setBorder(Rectangle.BOTTOM);
            linha3.addCell(declaracaoCell);
            
            doc.add(linha3);
            
            //LINHA 6 - DECLARAÇÃO DO EMPRÉSTIMO
            PdfPTable linha4 = new PdfPTable(1);
            linha4.setWidthPercentage(100);
            
            // This is the loan's own date, not the printing date; the print timestamp is added
            // separately in the footer.
            String dataTransf = Data.converteDateParaString(d.getDataEmprestimo());
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia "+dataTransf+" Sacado e Cedente, "
                                                    + "em comum acordo acertaram o empréstimo de produtos conforme "
                                                    + "dados abaixo: ", font8Normal));
            descDeclaracaoCell.setBorder(PdfPCell.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // The 15-point fixed height fits one line at this font size. A sentence or description
            // long enough to wrap is cut to that height instead of growing the row.
            descDeclaracaoCell.setFixedHeight(15f);
            linha4.addCell(descDeclaracaoCell);
            
            doc.add(linha4);
            
            //LINHA 5
            PdfPTable linha6 = new PdfPTable(1);
            linha6.setWidthPercentage(100);
            
            PdfPCell descTransfCell = new PdfPCell(new Paragraph("DESCRIÇÃO: "+d.getDescricao(), font8Normal));
            descTransfCell.setBorder(PdfPCell.BOTTOM);
            descTransfCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descTransfCell.setFixedHeight(15f);
            linha6.addCell(descTransfCell);
            
            doc.add(linha6);
            
            //LINHA 6 - DEFINIÇÃO DAS COLUNAS DA TABELA DE EMPRÉSTIMO
            //DEFINE A QUANTIDADE DE COLUNAS E LARGURA DA TABELA
            PdfPTable linhaDefinicao = new PdfPTable(6);
            linhaDefinicao.setWidthPercentage(100);
            
            PdfPCell defCodigo = new PdfPCell(new Paragraph("Código", font8));
            defCodigo.setBorder(PdfPCell.BOTTOM);
            defCodigo.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCodigo);
            
            PdfPCell defDescricao = new PdfPCell(new Paragraph("Descrição", font8));
            defDescricao.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDescricao);
            
            PdfPCell defQntTransf = new PdfPCell(new Paragraph("QNT Emprestada", font8));
            defQntTransf.setBorder(PdfPCell.BOTTOM);
            defQntTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defQntTransf);
            
            PdfPCell defCustoUn = new PdfPCell(new Paragraph("Custo UN", font8));
            defCustoUn.setBorder(PdfPCell.BOTTOM);
            defCustoUn.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoUn);    
            
            PdfPCell defCustoTotal = new PdfPCell(new Paragraph("Custo Total", font8));
            defCustoTotal.setBorder(PdfPCell.BOTTOM);
            defCustoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defCustoTotal);    
            
            PdfPCell defDepositoDestino = new PdfPCell(new Paragraph("Depósito", font8));
            defDepositoDestino.setBorder(PdfPCell.BOTTOM);
            linhaDefinicao.addCell(defDepositoDestino);
            
            doc.add(linhaDefinicao);
            
            //Linha 7
            //DADOS DA TABELA DE PRODUTOS EMPRESTADOS
            List<ProdutoEmprestimo> listaProdutos = new ArrayList<>();
            // These are the items of this loan, in the order the DAO returns them. An empty list
            // produces no product rows, leaving only the header row above.
            listaProdutos = DAOProdutoEmprestimo.listaProdutosDocumentoEmprestimo(d.getIdEmprestimo());
            
            PdfPTable dadosListaProdutos = new PdfPTable(6);
            dadosListaProdutos.setWidthPercentage(100);
            Deposito dep = new Deposito();
            // Looked up once, outside the loop, because every row shows the same deposit: the
            // document's cedente deposit, not a per-item one.
            dep = DAODeposito.listaPorID(d.getFkDepositoCedente());
            
            for(int i = 0; i<listaProdutos.size(); i++){
                
                Produto p = new Produto();
                // One DAO lookup per item supplies the code and description shown in the first two
                // columns.
                p = DAOProduto.listaProdutoId(listaProdutos.get(i).getFkProduto());
                
                PdfPCell codigoCell = new PdfPCell(new Paragraph(p.getIdProduto()+"", font8Normal));
                codigoCell.setBorder(PdfPCell.NO_BORDER);  
                codigoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // Odd indices are shaded, so the second, fourth, sixth and later rows are gray.
                // Repeating the same test for all six cells keeps a whole row uniform.
                if(i%2!=0){
                    codigoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(codigoCell);
                
                PdfPCell produtoCell = new PdfPCell(new Paragraph(p.getDescricao(),font8Normal));
                produtoCell.setBorder(PdfPCell.NO_BORDER);
                if(i%2!=0){
                    produtoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(produtoCell);
                
                // The quantity is formatted with df2 first, and that string is then passed to
                // FormataValores before being shown.
                String qntTransfFormatada = FormataValores.formataValorInteiroOuQuebrado(df2.format(listaProdutos.get(i).getQuantidadeEmprestada()));
                PdfPCell qntTransferidaCell = new PdfPCell(new Paragraph(qntTransfFormatada, font8Normal));
                qntTransferidaCell.setBorder(PdfPCell.NO_BORDER);
                qntTransferidaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    qntTransferidaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }               
                dadosListaProdutos.addCell(qntTransferidaCell);
                
                // The unit cost is printed straight from df2, so it always shows two decimals.
                String custoUnitarioFormatado = df2.format(listaProdutos.get(i).getValorUnitarioEmprestimo());
                PdfPCell ValorUnitarioCell = new PdfPCell(new Paragraph(custoUnitarioFormatado,font8Normal));
                ValorUnitarioCell.setBorder(PdfPCell.NO_BORDER);
                ValorUnitarioCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    ValorUnitarioCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(ValorUnitarioCell);
                
                // The line total is computed here rather than read from the item. For example, 3
                // units at 12.50 give 37.50, shown as "37.50" with English separators. Rounding
                // happens only when df2 formats it.
                double custoTotalProduto = listaProdutos.get(i).getQuantidadeEmprestada() * listaProdutos.get(i).getValorUnitarioEmprestimo(); 
                String custoTotalFormatado = df2.format(custoTotalProduto);
                PdfPCell ValorTotalCell = new PdfPCell(new Paragraph(custoTotalFormatado, font8Normal));
                ValorTotalCell.setBorder(PdfPCell.NO_BORDER);
                ValorTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if(i%2!=0){
                    ValorTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(ValorTotalCell);
                
                // Every row repeats the single deposit description fetched before the loop.
                PdfPCell depositoCell = new PdfPCell(new Paragraph(dep.getDescricao(), font8Normal));
                depositoCell.setBorder(PdfPCell.NO_BORDER);
                if(i%2!=0){
                    depositoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }  
                dadosListaProdutos.addCell(depositoCell);
                
            }
            
            // The table is added only after the loop, so all product rows end up in one table
            // beneath the header row.
            doc.add(dadosListaProdutos);
    
            //LINHA divisória
            PdfPTable linhaDivisoria = new PdfPTable(1);
            linhaDivisoria.setWidthPercentage(100);
            
            // The underscore string acts as a horizontal rule. The 20-point fixed height stops it
            // from growing into a second line if it wraps.
            PdfPCell linhaCell = new PdfPCell (new Paragraph("____________________________________________________________________________________________________________________________________________",
                                    font8));
            linhaCell.setBorder(PdfPCell.NO_BORDER);
            linhaCell.setFixedHeight(20f);
            linhaCell.setFollowingIndent(20f);
            linhaDivisoria.addCell(linhaCell);
                     
            doc.add(linhaDivisoria);
            
            //LINHA 8
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
            
            // The leading newline leaves blank space above the dashed line for a signature. The
            // printed name and the role follow below the line.
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"+
                                    sacado.getNome()+"\nSacado", font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Only this cell has a fixed height. A table row takes the height of its tallest cell,
            // so the cedente cell beside it is stretched to match.
            assinaturaSacadoCell.setFixedHeight(40f);
            linha10.addCell(assinaturaSacadoCell);
            
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"+
                                    cedente.getNome()+"\nCedente", font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);	
            
            doc.add(linha10);
            
            //RODAPÉ
            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
            
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example",font7));
            site.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(site);
                    
            Date agora = new Date();
            // This stamps the moment of generation as day/month/year with a 24-hour clock, for
            // example 05/03/2024 14:07:09.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
            dataHoraImpressaoCell.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);
                    
            // Reads the logged-in user from the main window's singleton instance and joins the id
            // and name with " - ", giving something like "7 - " followed by the name.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: "+nomeUsuario,font7));
            usuarioCell.setBorder(PdfPCell.NO_BORDER);
            linha11.addCell(usuarioCell);
                
            doc.add(linha11);
            
            // close() finishes writing the PDF file. It has to run before the open call below, so
            // the viewer reads a complete document.
            doc.close();
            
            //abre o pdf!
            Desktop.getDesktop().open(new File(comprovanteEmprestimoProduto));
        }
        catch(Exception ex) {
            // Every failure lands here, whether from a DAO lookup, the logo image, file output or
            // the desktop viewer. The exception text is shown in a dialog and is not rethrown.
            JOptionPane.showMessageDialog(null,"Erro ao gerar Comprovante de Empréstimo de Produtos: "+ ex);
        }
    }

    
}
