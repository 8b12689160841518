/*
 * Renders an automatic weighing ticket as an A4 PDF in the working directory and opens it with the
 * desktop's default viewer. The single static method stacks full-width tables one under another.
 * First comes a header with the company's logo, registration data and ticket number. Next come
 * label/value rows, whose values come either straight from the ticket or from DAO and
 * TicketsDePesagem lookups keyed by ids stored on it. Last come an EAN-13 barcode built from the
 * company's document number and the ticket id, and a footer with the print time and the logged-in
 * user from Principal.
 */
package Control;
import DAO.DAOContratoEntregaGraos;
import DAO.DAODeposito;
import DAO.DAOEmbarqueDesembarque;
import DAO.DAOEmpresa;
import DAO.DAOFazenda;
import DAO.DAOTalhao;
import Model.ContratoEntregaGrao;
import Model.Deposito;
import Model.EmbarqueDesembarque;
import Model.Empresa;
import Model.Estado;
import Model.Fazenda;
import Model.Talhao;
import Model.TicketPesagemAutomatica;

import View.Principal;
import View.TicketsDePesagem;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.Barcode;
import com.itextpdf.text.pdf.BarcodeEAN;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds no state; the generator is static, so callers need no instance.
 */
public class GeradorPDF {

    /**
     * Builds the automatic weighing ticket as a PDF document and opens it for the user.
     */
    public static void geraTicketDePesagemAutomatica(TicketPesagemAutomatica ticket) {
        // A4 page with 15-point margins on every side. The output name is fixed and relative, so
        // each call overwrites the same file in the process's working directory.
        Document doc = new Document(PageSize.A4, 15f, 15f, 15f, 15f);
        String ticketPdf = "ticketPesagemAutomatica.pdf";

        try {
            PdfWriter.getInstance(doc, new FileOutputStream(ticketPdf));
            // The writer must be bound to the document before doc.open(). This reference is kept
            // because the barcode below draws through its direct content.
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(ticketPdf));

            doc.open();

            // Agrega Informações da Empresa
            Empresa e = new Empresa();
            // Company data comes from the DAO, not from the ticket. Its logo, document type and
            // number, and state feed the header, and the same document number also supplies the
            // barcode prefix further down.
            e = DAOEmpresa.pegaDadosEmpresa();
            Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
            Font font10 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font10Normal = new Font(Font.FontFamily.TIMES_ROMAN, 10);
            new Font(Font.FontFamily.TIMES_ROMAN, 12);
            // The relative widths 0.2:0.6:0.2 split the full text width into 20% for the logo, 60%
            // for company data and 20% for the ticket number.
            PdfPTable tabela1 = new PdfPTable(new float[]{0.2F, 0.6F, 0.2F});
            tabela1.setWidthPercentage(100f);
            Image img = Image.getInstance(e.getLogo());
            // The true flag scales the logo to fit its cell, and the fixed 20-point height stops a
            // large image from stretching the header row.
            PdfPCell logo = new PdfPCell(img, true);
            logo.setFixedHeight(20);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabela1.addCell(logo);

            // Define se é CPF ou CNPJ
            String cpfCnpf = "";
            // Tipo pessoa 0 labels the number as CPF, and every other value is labelled CNPJ. Both
            // labels are padded with dots to the same width as the other labels, so the lines of
            // the Courier block stay aligned.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF..........: ";
            } else {
                cpfCnpf = "CNPJ.........: ";
            }

            // Define a sigla do estado
            String UF = Estado.retornaSiglaUF(e.getEstado());

            // Informações complementares da empresa
            PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
                    + cpfCnpf + e.getCpfCnpj() + "\nNome Fantasia: " + e.getNomeFantasia() + "\n"
                    + "Endereço.....: " + e.getEndereco() + "\n" + "Telefone.....: " + e.getTelefone()
                    + "\n" + "Email........: " + e.getEmail() + "\n" + "Cidade/UF....: "
                    + e.getMunicipio() + "/" + UF, font7));
            dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabela1.addCell(dadosEmpresa);

            // Dados do ticket
            PdfPCell numTicket = new PdfPCell(new Paragraph("TICKET PESAGEM AUTOMÁTICA"
                    + "\nNº: " + ticket.getIdTicketPesagemAutomatica(), font12));
            numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
            numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tabela1.addCell(numTicket);
            // Each section is its own table added straight to the document, so rows stack
            // vertically and can be reordered or removed one by one.
            doc.add(tabela1);

            // Agrega Placa
            PdfPTable tabelaPlaca = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaPlaca.setWidthPercentage(100f);
            PdfPCell PlacaCell = new PdfPCell(new Paragraph("PLACA: ", font12));
            tabelaPlaca.addCell(PlacaCell);

            PdfPCell PlacaTicketCell = new PdfPCell(new Paragraph(ticket.getPlaca(), font12));
            tabelaPlaca.addCell(PlacaTicketCell);
            doc.add(tabelaPlaca);

            // Agrega Tipo de Pesagem
            PdfPTable tabelaTipoPesagem = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTipoPesagem.setWidthPercentage(100f);

            String tipoPesagemString = "";
            // Type 1 prints as loading and type 2 as unloading. Any other value, including 0,
            // prints as a stand-alone weighing.
            if (ticket.getTipoPesagem() == 1) {
                tipoPesagemString = "CARGA (EXPEDIÇÃO)";
            } else if (ticket.getTipoPesagem() == 2) {
                tipoPesagemString = "DESCARGA (RECEPÇÃO)";
            } else {
                tipoPesagemString = "PESAGEM AVULSA";
            }

            PdfPCell TipoPesagemCell = new PdfPCell(new Paragraph("TIPO DE PESAGEM: ", font10));
            tabelaTipoPesagem.addCell(TipoPesagemCell);

            PdfPCell TipoPesagemTicketCell = new PdfPCell(new Paragraph(tipoPesagemString, font10Normal));
            tabelaTipoPesagem.addCell(TipoPesagemTicketCell);
            doc.add(tabelaTipoPesagem);

            // Agrega Descrição
            PdfPTable tabelaDescricao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaDescricao.setWidthPercentage(100f);
            PdfPCell DescricaoCell = new PdfPCell(new Paragraph("DESCRIÇÃO: ", font10));
            tabelaDescricao.addCell(DescricaoCell);

            PdfPCell DescricaoTicketCell = new PdfPCell(new Paragraph(ticket.getDescricao(), font10Normal));
            tabelaDescricao.addCell(DescricaoTicketCell);
            doc.add(tabelaDescricao);

            // Agrega Material
            PdfPTable tabelaMaterial = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaMaterial.setWidthPercentage(100f);
            // The material code on the ticket is turned into its description by the helper on the
            // TicketsDePesagem view.
            String materialString = TicketsDePesagem.defineDescMaterial(ticket.getMaterial());
            PdfPCell MaterialCell = new PdfPCell(new Paragraph("MATERIAL: ", font10));
            tabelaMaterial.addCell(MaterialCell);

            PdfPCell MaterialTicketCell = new PdfPCell(new Paragraph(materialString, font10Normal));
            tabelaMaterial.addCell(MaterialTicketCell);
            doc.add(tabelaMaterial);

            // Agrega Transportadora
            PdfPTable tabelaTransportadora = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTransportadora.setWidthPercentage(100f);

            String nomeTransportadora = "";
            // A carrier id of 0 means none was chosen, so the lookup is skipped and the value cell
            // stays blank. The same rule, with 0 meaning absent, guards the farm, embarkation
            // type, depot, contract and plot rows below.
            if (ticket.getTransportadora() != 0) {
                nomeTransportadora = TicketsDePesagem.defineClienteFornecedor(ticket.getTransportadora());
            }
            PdfPCell TransportadoraCell = new PdfPCell(new Paragraph("TRANSPORTADORA: ", font10));
            tabelaTransportadora.addCell(TransportadoraCell);

            PdfPCell TransportadoraTicketCell = new PdfPCell(new Paragraph(nomeTransportadora, font10Normal));
            tabelaTransportadora.addCell(TransportadoraTicketCell);
            doc.add(tabelaTransportadora);

            // Agrega Cliente ou Fornecedor
            PdfPTable tabelaClienteFornecedor = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaClienteFornecedor.setWidthPercentage(100f);
            String nomeCliente = "";
            // Unlike the carrier, the client/supplier is resolved with no zero check, so the
            // helper is always called with whatever id the ticket holds.
            nomeCliente = TicketsDePesagem.defineClienteFornecedor(ticket.getClienteFornecedor());
            PdfPCell ClienteFornecedorCell = new PdfPCell(new Paragraph("CLIENTE/FORNECEDOR: ", font10));
            tabelaClienteFornecedor.addCell(ClienteFornecedorCell);

            PdfPCell ClienteFornecedorTicketCell = new PdfPCell(new Paragraph(nomeCliente, font10Normal));
            tabelaClienteFornecedor.addCell(ClienteFornecedorTicketCell);
            doc.add(tabelaClienteFornecedor);

            // Agrega Fazenda
            PdfPTable tabelaFazenda = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaFazenda.setWidthPercentage(100f);
            String nomeFazenda = "";
            if (ticket.getFazenda() != 0) {
                Fazenda f = new Fazenda();
                // The farm is fetched by its own id together with the ticket's client/supplier id,
                // so this row depends on both fields.
                f = DAOFazenda.listaFazendaPorId(ticket.getFazenda(), ticket.getClienteFornecedor());
                nomeFazenda = f.getDenominacao();
            }
            PdfPCell FazendaCell = new PdfPCell(new Paragraph("FAZENDA: ", font10));
            tabelaFazenda.addCell(FazendaCell);

            PdfPCell FazendaTicketCell = new PdfPCell(new Paragraph(nomeFazenda, font10Normal));
            tabelaFazenda.addCell(FazendaTicketCell);
            doc.add(tabelaFazenda);

            // Agrega Motorista
            PdfPTable tabelaMotorista = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaMotorista.setWidthPercentage(100f);

            // The driver's name goes through the same helper used for clients and suppliers, and
            // it also has no zero check.
            String nomeMotorista = TicketsDePesagem.defineClienteFornecedor(ticket.getMotorista());
            PdfPCell MotoristaCell = new PdfPCell(new Paragraph("MOTORISTA: ", font10));
            tabelaMotorista.addCell(MotoristaCell);

            PdfPCell MotoristaTicketCell = new PdfPCell(new Paragraph(nomeMotorista, font10Normal));
            tabelaMotorista.addCell(MotoristaTicketCell);
            doc.add(tabelaMotorista);

            // Agrega Tipo de Embarque
            PdfPTable tabelaTipoEmbarque = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTipoEmbarque.setWidthPercentage(100f);

            String descTipoEmbarque = "";
            if (ticket.getTipoEmbarque() != 0) {
                EmbarqueDesembarque embarque = new EmbarqueDesembarque();
                embarque = DAOEmbarqueDesembarque.listaPorId(ticket.getTipoEmbarque());
                descTipoEmbarque = embarque.getDescricao();
            }
            PdfPCell TipoEmbarqueCell = new PdfPCell(new Paragraph("TIPO EMBARQUE: ", font10));
            tabelaTipoEmbarque.addCell(TipoEmbarqueCell);

            PdfPCell TipoEmbarqueTicketCell = new PdfPCell(new Paragraph(descTipoEmbarque, font10Normal));
            tabelaTipoEmbarque.addCell(TipoEmbarqueTicketCell);
            doc.add(tabelaTipoEmbarque);

            // Agrega Depósito
            PdfPTable tabelaDeposito = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaDeposito.setWidthPercentage(100f);
            String descDeposito = "";
            if (ticket.getDeposito() != 0) {
                Deposito dep = new Deposito();
                dep = DAODeposito.listaPorID(ticket.getDeposito());
                descDeposito = dep.getDescricao();
            }
            PdfPCell DepositoCell = new PdfPCell(new Paragraph("DEPÓSITO: ", font10));
            tabelaDeposito.addCell(DepositoCell);

            PdfPCell DepositoTicketCell = new PdfPCell(new Paragraph(descDeposito, font10Normal));
            tabelaDeposito.addCell(DepositoTicketCell);
            doc.add(tabelaDeposito);

            // Agrega Contrato
            PdfPTable tabelaContrato = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaContrato.setWidthPercentage(100f);
            String descContrato = "";
            if (ticket.getContrato() != 0) {
                ContratoEntregaGrao contrato = new ContratoEntregaGrao();
                // The contract row joins the contract id and the buyer's name, for example 12 -
                // <buyer name>. Getting the name costs a second lookup through the buyer foreign
                // key.
                contrato = DAOContratoEntregaGraos.listaPorId(ticket.getContrato());
                String nomeComprador = TicketsDePesagem.defineClienteFornecedor(contrato.getFkComprador());
                descContrato = contrato.getIdContrato() + " - " + nomeComprador;
            }
            PdfPCell ContratoCell = new PdfPCell(new Paragraph("CONTRATO: ", font10));
            tabelaContrato.addCell(ContratoCell);

            PdfPCell ContratoTicketCell = new PdfPCell(new Paragraph(descContrato, font10Normal));
            tabelaContrato.addCell(ContratoTicketCell);
            doc.add(tabelaContrato);

            // Agrega Talhão
            PdfPTable tabelaTalhao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaTalhao.setWidthPercentage(100f);
            String descTalhao = "";
            if (ticket.getTalhao() != 0) {
                Talhao talhao = new Talhao();
                talhao = DAOTalhao.listaTalhaoId(ticket.getTalhao());
                descTalhao = talhao.getDescricao();
            }
            PdfPCell TalhaoCell = new PdfPCell(new Paragraph("TALHÃO: ", font10));
            tabelaTalhao.addCell(TalhaoCell);

            PdfPCell TalhaoTicketCell = new PdfPCell(new Paragraph(descTalhao, font10Normal));
            tabelaTalhao.addCell(TalhaoTicketCell);
            doc.add(tabelaTalhao);

            // Observação
            PdfPTable tabelaObservacao = new PdfPTable(new float[]{2.5F, 7.5F});
            tabelaObservacao.setWidthPercentage(100f);
            PdfPCell observacaoCell = new PdfPCell(new Paragraph("OBSERVAÇÃO: ", font10));
            tabelaObservacao.addCell(observacaoCell);

            PdfPCell observacaoTicketCell = new PdfPCell(new Paragraph(ticket.getObservacao(), font10Normal));
            tabelaObservacao.addCell(observacaoTicketCell);
            doc.add(tabelaObservacao);

            // A single full-width column, so the notice is centred across the whole page.
            PdfPTable tabelaInformativo = new PdfPTable(1);
            tabelaInformativo.setWidthPercentage(100f);
            PdfPCell informativoCell = new PdfPCell(new Paragraph("NÃO É DOCUMENTO FISCAL", font12));
            informativoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaInformativo.addCell(informativoCell);
            doc.add(tabelaInformativo);

            // Código de Barras
            PdfPTable tabelaCodigoBarras = new PdfPTable(1);
            tabelaCodigoBarras.setWidthPercentage(100f);

            // Left-pads the ticket id with zeros to eight digits; id 57 has length 2, so six zeros
            // give 00000057. Ids of eight or more digits fall to the default branch unchanged. The
            // check-digit steps below assume a 12-digit code, which holds only for ids of at most
            // eight digits.
            String codigoBarras = "";
            String idString = ticket.getIdTicketPesagemAutomatica() + "";
            int tamanhoString = idString.length();
            switch (tamanhoString) {
                case 1:
                    codigoBarras = "0000000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 2:
                    codigoBarras = "000000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 3:
                    codigoBarras = "00000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 4:
                    codigoBarras = "0000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 5:
                    codigoBarras = "000" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 6:
                    codigoBarras = "00" + ticket.getIdTicketPesagemAutomatica();
                    break;
                case 7:
                    codigoBarras = "0" + ticket.getIdTicketPesagemAutomatica();
                    break;
                default:
                    codigoBarras = "" + ticket.getIdTicketPesagemAutomatica();
                    break;
            }

            // CALCULA O DÍGITO VERIFICADOR
            /* Pega os 4 primeiros algarismos do CPF ou CNPJ */
            String cpfCnpj = e.getCpfCnpj().substring(0, 4);
            //Concatena os 4 primeiros digitos do CPF ou CNPJ com o Código gerado    
            String codigoBarrasPersonalizado = cpfCnpj + codigoBarras;
            String digitoVerificador = "0";

            // Separa os nºs em posição par e ímpar
            /* Números em Posição Par do Código */
            int pares[] = new int[6];

            // In the 12-digit code, indices 1, 3, 5, 7, 9 and 11 are the digits the EAN-13
            // checksum weighs by 3. pares[5] reads the last character, which is index 11 only when
            // the code is exactly 12 digits long.
            pares[0] = Integer.parseInt(codigoBarrasPersonalizado.substring(1, 2));
            pares[1] = Integer.parseInt(codigoBarrasPersonalizado.substring(3, 4));
            pares[2] = Integer.parseInt(codigoBarrasPersonalizado.substring(5, 6));
            pares[3] = Integer.parseInt(codigoBarrasPersonalizado.substring(7, 8));
            pares[4] = Integer.parseInt(codigoBarrasPersonalizado.substring(9, 10));
            pares[5] = Integer.parseInt(codigoBarrasPersonalizado.substring(codigoBarrasPersonalizado.length() - 1));

            int resultadoPares = (pares[0] + pares[1] + pares[2] + pares[3] + pares[4] + pares[5]) * 3;

            /* Números em Posição Ímpar do Código */
            int impares[] = new int[6];
            // Indices 0, 2, 4, 6, 8 and 10 carry weight 1 in the checksum.
            impares[0] = Integer.parseInt(codigoBarrasPersonalizado.substring(0, 1));
            impares[1] = Integer.parseInt(codigoBarrasPersonalizado.substring(2, 3));
            impares[2] = Integer.parseInt(codigoBarrasPersonalizado.substring(4, 5));
            impares[3] = Integer.parseInt(codigoBarrasPersonalizado.substring(6, 7));
            impares[4] = Integer.parseInt(codigoBarrasPersonalizado.substring(8, 9));
            impares[5] = Integer.parseInt(codigoBarrasPersonalizado.substring(10, 11));

            int resultadoImpares = impares[0] + impares[1] + impares[2] + impares[3] + impares[4] + impares[5];

            // Soma Resultado Pares e Ímpares
            int resultadoTotal = resultadoPares + resultadoImpares;

            // Converte o Resultado Total em texto
            String resultadoString = resultadoTotal + "";

            // Se o último valor as Soma é zero então o Dígito Verificador será zero
            // Senão diminui de 10 menos o último valor do resultado da somatória
            if (resultadoString.substring(resultadoString.length() - 1).equals("0") == true) {
                // A total ending in 0 needs check digit 0, because 10 - 0 would give two digits.
                digitoVerificador = "0";
            } else {
                // Example: prefix 1234 and id 57 give 123400000057. The weight-1 digits 1, 3, 0,
                // 0, 0, 5 sum to 9, and the weight-3 digits 2, 4, 0, 0, 0, 7 sum to 13, which
                // gives 39. The total is 48 and its last digit is 8, so the check digit is 10 - 8
                // = 2 and the final code is 1234000000572.
                int ultimoDigito = Integer.parseInt(resultadoString.substring(resultadoString.length() - 1));
                int digitoVerificadorInt = 10 - ultimoDigito;
                digitoVerificador = digitoVerificadorInt + "";
            }

            // Agrega o dígito verificador ao final do código para a versão final do Código de Barras
            codigoBarrasPersonalizado = codigoBarrasPersonalizado + digitoVerificador;

            // createImageWithBarcode needs the writer's direct content to draw the bars. The
            // result is an image, so it can sit in a table cell like the logo.
            PdfContentByte cb = writer.getDirectContent();
            BarcodeEAN codeEAN = new BarcodeEAN();
            // EAN-13 takes 13 digits in all: the 12 data digits plus the check digit computed
            // above.
            codeEAN.setCodeType(Barcode.EAN13);
            codeEAN.setCode(codigoBarrasPersonalizado);

            // Null bar and text colours leave the library's default colours in place. The digits
            // are printed under the bars.
            Image imageEAN = codeEAN.createImageWithBarcode(cb, null, null);

            // Insere a imagem do código de barras sem deslocamento
            PdfPCell codigoBarrasCell = new PdfPCell(new Phrase(new Chunk(imageEAN, 0, 0)));
            codigoBarrasCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaCodigoBarras.addCell(codigoBarrasCell);
            doc.add(tabelaCodigoBarras);

            // Agrega rodapé
            PdfPTable rodapéTicket = new PdfPTable(3);
            rodapéTicket.setWidthPercentage(100f);
            PdfPCell site = new PdfPCell(new Paragraph("www.sistema.example", font7));
            site.setFixedHeight(10);
            rodapéTicket.addCell(site);

            // Informa data e hora da impressão
            Date agora = new Date();
            // The timestamp is taken when the ticket is printed, in the JVM's default time zone.
            // It is formatted as day/month/year with a 24-hour clock.
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataImpressao = formata.format(agora);
            PdfPCell dataHoraImpressao = new PdfPCell(new Paragraph("Impresso em: " + dataImpressao, font7));
            rodapéTicket.addCell(dataHoraImpressao);

            // The user name is read from the Principal singleton, so a user must be logged in
            // there before a ticket can be printed.
            PdfPCell numImpressao = new PdfPCell(new Paragraph("Usuário: " + Principal.getInstance().usuario.getNome(), font7));
            rodapéTicket.addCell(numImpressao);

            doc.add(rodapéTicket);

            // Closing finishes the PDF. It has to happen before the file is handed to the desktop,
            // or the viewer would open an incomplete file.
            doc.close();

            // Opens the file with the platform's default PDF application. Where desktop support is
            // unavailable this throws, and the catch below handles it.
            Desktop.getDesktop().open(new File(ticketPdf));
        } catch (Exception ex) {
            // Any failure, whether a DAO lookup, a bad company number or a missing viewer, is only
            // printed here. The method returns normally, so the caller is never told whether the
            // PDF was written.
            System.out.println("Erro ao gerar Ticket de Pesagem Automática em pdf:" + ex);
        }

    }

}
