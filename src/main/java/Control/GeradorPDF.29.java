/*
 * Builds the shared parts of PDF reports with iText: a two-column header table filled from the
 * company record loaded through DAOEmpresa, and a page event that stamps a footer on every page.
 * The header is returned for the caller to add to its own document. The footer class must be
 * registered on the PdfWriter so that onEndPage runs as each page ends. The footer reads the
 * logged-in user from the Principal singleton, so that user must be set before a report is
 * printed.
 */
package Control;
import DAO.DAOEmpresa;
import Model.Empresa;
import Model.Estado;

import View.Principal;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * @Descrição: Classe que gerencia a área de geração de relatórios em PDF.
 *
 */
public class GeradorPDF {

    /**
     *
     *
     * @Descrição: Monta o cabeçalho padrão para os relatórios
     *
     */
    public static PdfPTable montaCabecalhoRelatorio() throws BadElementException, IOException {
        Empresa e = new Empresa();
        e = DAOEmpresa.pegaDadosEmpresa();

        Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

        // The widths 0.1 and 0.9 are relative, so the logo column takes a tenth of the table width
        // and the company data takes the rest.
        PdfPTable cabecalho = new PdfPTable(new float[]{0.1F, 0.9F});
        cabecalho.setWidthPercentage(100);

        Image img = Image.getInstance(e.getLogo());
        PdfPCell logo = new PdfPCell(img, true);
        logo.setHorizontalAlignment(Element.ALIGN_CENTER);
        cabecalho.addCell(img);

        String cpfCnpf = "";
        // A tipoPessoa of 0 selects the CPF label, and any other value selects CNPJ.
        if (e.getTipoPessoa() == 0) {
            cpfCnpf = "CPF..........: ";
        } else {
            cpfCnpf = "CNPJ.........: ";
        }
        // Converts the stored state to its UF abbreviation for the Cidade/UF line.
        String UF = Estado.retornaSiglaUF(e.getEstado());
        // The labels are padded with dots to the same length, so the values line up in the
        // monospaced Courier font.
        PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
                + cpfCnpf + e.getCpfCnpj() + "\n"
                + "Nome Fantasia: " + e.getNomeFantasia() + "\n"
                + "Endereço.....: " + e.getEndereco() + "\n"
                + "Telefone.....: " + e.getTelefone() + "\n"
                + "Email........: " + e.getEmail() + "\n"
                + "Cidade/UF....: " + e.getMunicipio() + "/" + UF, font7));
        dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
        dadosEmpresa.setFixedHeight(1);
        cabecalho.addCell(dadosEmpresa);

        return cabecalho;

    }

    public static class HeaderFooterPageEvent extends PdfPageEventHelper {

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);

            // Coordinates are in PDF points from the bottom-left corner. All three footer texts
            // use y=15, so they share one line at x positions 60, 300 and 500.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, new Phrase("www.empresa.example/", font7), 60, 15, 0);
            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataImpressao = formata.format(agora);
            int idUsuario = Principal.getInstance().usuario.getId();
            String nomeusuario = Principal.getInstance().usuario.getNome();
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER, new Phrase("Usuário: " + idUsuario + "-" + nomeusuario + " Data e Hora da impressão: " + dataImpressao, font7), 300, 15, 0);
            // getPageNumber is read while the page is ending, so each page shows its own number.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, new Phrase("página: " + document.getPageNumber(), font7), 500, 15, 0);

        }
    }
}
