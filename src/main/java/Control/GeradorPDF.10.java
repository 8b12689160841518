/*
 * Builds PDF documents with iText: a receipt for a balance transfer, and a copy of an existing
 * ticket stamped with a cancellation image. geraComprovanteTransferenciaSaldo reads the company
 * record through DAOEmpresa and both partners through DAOParceiro. It lays the receipt out as a
 * stack of full-width tables, adds them twice so the page carries two identical copies split by a
 * dashed line, then opens the file in the desktop's default viewer. That method catches its errors
 * and shows them in a dialog, while ticketCancelado passes I/O and document errors to its caller.
 * The two static formatters are shared state that the receipt uses for kilograms and sacks.
 */
package Control;
import DAO.DAOEmpresa;
import DAO.DAOParceiro;
import Model.Empresa;
import Model.Estado;
import Model.Parceiro;
import Model.TransferenciaSaldo;

import View.Principal;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Has only static members, so it is used without creating an instance.
 */
public class GeradorPDF {

    /**
     * Formats whole numbers with group separators and no fraction digits, rounding with
     * DecimalFormat's default half-even mode, so 1500 kg prints as 1,500 using the default
     * locale's separator symbol.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always prints two fraction digits, but the integer part is all '#', so values under one lose
     * the leading zero: 30 kg gives 0.5 sacks, printed as .50.
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Writes the receipt for t to a fixed file name in the working directory, replacing any
     * earlier receipt, and then opens it. t must carry the partner keys, product key, date,
     * amount, contract number and note that the layout reads.
     */
    public static void geraComprovanteTransferenciaSaldo(TransferenciaSaldo t) {

        // A4 page with 15-point left, right and top margins and a 20-point bottom margin.
        Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
        String comprovanteTransferencia = "comprovante_transferencia.pdf";

        try {
            // The writer has to be attached before open(), or nothing reaches the output stream.
            PdfWriter.getInstance(doc, new FileOutputStream(comprovanteTransferencia));
            doc.open();

            /* -- //Inicio da Primeira Linha da tabela// -- */
            Empresa e = new Empresa();
            // The header's company data comes from the DAO and replaces the empty Empresa created
            // just above.
            e = DAOEmpresa.pegaDadosEmpresa();                   

            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8,Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
                              
            // Relative column widths give the logo 20%, the company details 60% and the transfer
            // number 20% of the page width.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
            tabela1.setWidthPercentage(100);         
               
            Image img = Image.getInstance(e.getLogo());
            // Passing true scales the image to fit its cell, and the fixed 25-point height then
            // bounds how large the logo appears.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(25f);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);            
              
            String cpfCnpf = "";
            // Type 0 gets the CPF label and any other value gets the CNPJ label.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }
                       
            // Turns the company's stored state value into the UF abbreviation shown on the
            // Cidade/UF line.
            String UF = Estado.retornaSiglaUF(e.getEstado()) ;
            // Every label is padded with dots to the same length, and monospaced Courier keeps the
            // colons lined up.
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n" + cpfCnpf +
                    e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\nEndereço.....: " + e.getEndereco()
                    + "\nTelefone.....: " + e.getTelefone() + "\nEmail........: " + e.getEmail() + "\nCidade/UF....: "
                    + e.getMunicipio() + "/" + UF , font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);
           
            PdfPCell numTransf = new PdfPCell(new Paragraph(" TRANSFERÊNCIA Nº: " + t.getIdTransferencia(), font12));
            numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTransf);
           
            // This table and the ones after it are kept in variables because the second copy adds
            // them again.
            doc.add(tabela1);
            /* -- //Fim da Primeira Linha da tabela// -- */
      
            /* -- //Inicio da Segunda Linha da tabela// -- */
            PdfPTable titulo = new PdfPTable(1);
            titulo.setWidthPercentage(100);            
           
            PdfPCell tituloCell = new PdfPCell(new Paragraph("TRANSFERÊNCIA DE SALDO", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // With only a bottom border, the cell draws a rule under the title.
            tituloCell.setBorder(Rectangle.BOTTOM);
            tituloCell.setFixedHeight(25);
            titulo.addCell(tituloCell);           
            doc.add(titulo);
          
            /* -- //Fim da Segunda Linha da tabela// -- */
            
            PdfPTable linha1 = new PdfPTable(2);
            linha1.setWidthPercentage(100);
          
            Parceiro sacado = new Parceiro();
            // Sacado and cedente are looked up by the transfer's foreign keys, and the same
            // objects supply the signature names further down.
            sacado = DAOParceiro.listaParceiroId(t.getFkSacado());
           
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
            cedente = DAOParceiro.listaParceiroId(t.getFkCedente());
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
            String dataTransf = Data.converteDateParaString(t.getData());
           
            PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Sacado e Cedente, em comum acordo acertaram a transferência de saldo conforme dados abaixo: ",font8Normal));
            descDeclaracaoCell.setBorder(Rectangle.NO_BORDER);
            descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            descDeclaracaoCell.setFixedHeight(15);
            linha4.addCell(descDeclaracaoCell);           
          
            doc.add(linha4);
          
            PdfPTable linha5 = new PdfPTable(1);
            linha5.setWidthPercentage(100);  
            // The material description is looked up from the transfer's product key through
            // TicketsDePesagem.
            String nomeMaterial = TicketsDePesagem.defineDescMaterial(t.getFkProduto());
          
            PdfPCell produtoCell = new PdfPCell(new Paragraph("Material: " + nomeMaterial,font8));
            produtoCell.setBorder(Rectangle.NO_BORDER);
            linha5.addCell(produtoCell);
            doc.add(linha5);
          
            PdfPTable linha6 = new PdfPTable(2);
            linha6.setWidthPercentage(100);
          
            String quantidadeKg = df.format(t.getSaldoTransferido());       
            PdfPCell qntTransfKgCell = new PdfPCell(new Paragraph("Quantidade Transferida (KG): " + quantidadeKg,font8));
            qntTransfKgCell.setBorder(Rectangle.NO_BORDER);
            linha6.addCell(qntTransfKgCell);
          
            // Sacas de 60 kg
            double qntsc = t.getSaldoTransferido() / 60.0;
            String quantidadeSc = df2.format(qntsc);
            PdfPCell qntTransfScCell = new PdfPCell(new Paragraph("Quantidade Transferida (SC): " + quantidadeSc, font8));
            qntTransfScCell.setBorder(Rectangle.NO_BORDER);
            linha6.addCell(qntTransfScCell);           
            doc.add(linha6);
          
            PdfPTable linha7 = new PdfPTable(1);
            linha7.setWidthPercentage(100);
          
            PdfPCell numContratoCell = new PdfPCell(new Paragraph("Número Contrato: " + t.getNumeroContrato(),font8));
            numContratoCell.setBorder(Rectangle.NO_BORDER);
            linha7.addCell(numContratoCell);
            doc.add(linha7);
          
            PdfPTable linha8 = new PdfPTable(1);
            linha8.setWidthPercentage(100);
          
            PdfPCell obsTransfCell = new PdfPCell(new Paragraph("Observação: " + t.getObservacao(),font8));
            obsTransfCell.setBorder(Rectangle.NO_BORDER);
            linha8.addCell(obsTransfCell);
            doc.add(linha8);
          
            PdfPTable linha9 = new PdfPTable(1);
            linha9.setWidthPercentage(100);
          
            PdfPCell declaracaoObrigacoesCell = new PdfPCell(new Paragraph("   O Cedente está ciente de suas obrigações e responsabilidades quanto as taxas de expedição, armazenagem e quebra técnica, assim como o prazo para retirada ou venda do produto transferido.",font8Normal));
            declaracaoObrigacoesCell.setBorder(Rectangle.BOTTOM);
            declaracaoObrigacoesCell.setFixedHeight(35); //Define a altura
            declaracaoObrigacoesCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha9.addCell(declaracaoObrigacoesCell);
          
            doc.add(linha9);
           
            PdfPTable linha10 = new PdfPTable(2);
            linha10.setWidthPercentage(100);
                     
            // The leading newline and dashed line leave room for a handwritten signature, with the
            // partner's name below it.
            PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nSacado: " + sacado.getNome(),font8));
            assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            assinaturaSacadoCell.setFixedHeight(40);
            linha10.addCell(assinaturaSacadoCell);
           
            PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\nCedente: " + cedente.getNome(),font8));
            assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            linha10.addCell(assinaturaCedenteCell);
            doc.add(linha10);
           
            PdfPTable linha11 = new PdfPTable(3);
            linha11.setWidthPercentage(100);
           
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema-armazem.example",font7));
            site.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(site);
           
            // This is the time the PDF is generated, not the transfer date printed above.
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataHora = formata.format(agora);
            PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora,font7));
            dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(dataHoraImpressaoCell);
           
            // Needs a logged-in user on the Principal singleton. If usuario is null, the exception
            // lands in the catch below and no receipt opens.
            String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
            PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario,font7));
            usuarioCell.setBorder(Rectangle.NO_BORDER);
            linha11.addCell(usuarioCell);
            doc.add(linha11);
          
            // Dashed separator between the first and second copy.
            Paragraph p2 = new Paragraph("--------------------------------------------------------------------------------------------------------------------------------------------- \n");
            doc.add(p2);
          
            // Segunda via do comprovante
            doc.add(tabela1);
            doc.add(titulo);
            doc.add(linha1);
            doc.add(linha2);
            doc.add(linha3);
            doc.add(linha4);
            doc.add(linha5);
            doc.add(linha6);
            doc.add(linha7);
            doc.add(linha8);
            doc.add(linha9);
            doc.add(linha10);
            doc.add(linha11);
            // Closing finishes writing the file, and it has to happen before the file is handed to
            // the viewer.
            doc.close();

            // Opens the file in the system's default PDF application. On a headless or unsupported
            // desktop this throws, and the catch reports it.
            Desktop.getDesktop().open(new File(comprovanteTransferencia));

        } catch (Exception ex) {
            // Every failure, from the DAOs, the logo, file writing or the viewer, is shown in a
            // dialog and not rethrown, so callers can't tell whether the receipt was produced.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Taxa de Recepção e Armazenagem Detalhado: " + ex);
        }

    }
    
    /**
     * Copies src to dest and overlays the image twice on page 1 only, leaving any other pages
     * unchanged.
     */
    public static void ticketCancelado(String src, String dest) throws IOException, DocumentException{
       
        PdfReader reader = new PdfReader(src);
        reader.getNumberOfPages();
        // The stamper copies the reader's pages to dest, and anything drawn through it is layered
        // onto those pages.
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(dest));
       
        // image watermark
        Image img = Image.getInstance("cancelado.jpg");
        float w = img.getScaledWidth();
        float h = img.getScaledHeight();
        // properties
        PdfGState gs1 = new PdfGState();
        // 50% fill opacity lets the ticket's text show through the stamp.
        gs1.setFillOpacity(0.5f);
        PdfContentByte over;
        Rectangle pagesize;
        float x, y;
        pagesize = reader.getPageSizeWithRotation(1);
        // x is the page's horizontal centre, taken from the size with rotation applied so rotated
        // pages centre correctly.
        x = (pagesize.getLeft() + pagesize.getRight()) / 2;
        y = (pagesize.getTop() + pagesize.getBottom()) / 2;
        // Over-content is drawn above the page's existing content, and only page 1 is stamped.
        over = stamper.getOverContent(1);
        // saveState and restoreState limit the transparency setting to the two stamps.
        over.saveState();
        // set transparency
        over.setGState(gs1);
        // The matrix (w,0,0,h) draws the image at its scaled size with no rotation, and x-w/2
        // centres it. The fixed y values of 155 and 560 points from the page bottom ignore page
        // height, so on an 842-point A4 page the two lower edges fall in the lower and upper
        // halves.
        over.addImage(img, w, 0, 0, h, (x-w/2), 155);
        over.addImage(img, w, 0, 0, h, (x-w/2), 560);
        // restore state
        over.restoreState();
        // Closing the stamper writes dest, and the reader is closed only afterwards, once its
        // pages have been copied.
        stamper.close();
        reader.close();
    }
}
