/*
 * Builds a landscape PDF report of weighing tickets for one harvest and then opens it in the
 * desktop's default viewer. geraRelatorioMovimentacaoPorSafra writes four things in order: a
 * heading block, a twelve-column table with one row per ticket in list order, and a summary table.
 * It makes a single pass over the list, updating running totals as it writes each row. Each row's
 * balance columns therefore reflect only the tickets up to and including it, while the summary
 * uses the final totals. Names, farms and material descriptions come from static lookups per
 * ticket, and the two shared DecimalFormat fields format every kilogram and sack figure.
 */
package Control;
import DAO.DAOFazenda;
import Model.Fazenda;
import Model.Ticket;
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
import java.util.List;

import javax.swing.JOptionPane;

public class GeradorPDF {

    /**
     * Integer pattern with grouping and no fraction digits. Fractional kilograms are rounded by
     * DecimalFormat's default half-even mode, so 12345.5 becomes 12346, shown with the default
     * locale's grouping separator, for example "12,346".
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Same grouping but with exactly two fraction digits. It is used for the sack figures, which
     * are kilograms divided by 60, so 1200 kg gives 20.0, printed as "20.00".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    /**
     * Renders the tickets in the order given, without filtering or sorting them. safra, cliente
     * and material appear only as heading text, so the caller must pass a list that already
     * matches them. Nothing is returned, and failure is reported only through a dialog.
     */
    public static void geraRelatorioMovimentacaoPorSafra(List<Ticket> lista, String safra, String cliente, String material) {

        //Definindo tipo de documento e margens
        Document doc = new Document(PageSize.A4.rotate(), 15, 15, 15, 20);

        //Variável auxiliar para nome de pdf
        String relatorioMovimentacaoPorSafra = "relatorio_movimentacao_por_safra.pdf";

        // Everything from opening the output stream to launching the viewer sits inside one try. A
        // failed lookup, a malformed ticket field or a file that cannot be written all stop the
        // report and end in the same dialog.
        try {
            //Abrindo pdf para escrita
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioMovimentacaoPorSafra));

            //Abrindo documento para escrita
            doc.open();

            //Ativando cabeçalho
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            // Registering the event object on the writer makes it receive iText's page callbacks;
            // what it draws on each page is defined in HeaderFooterPageEvent.
            writer.setPageEvent(event);

            //Definindo fontes
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            // Bold 8 pt is used for the column headings and regular 8 pt for the ticket rows. The
            // 12 pt fonts serve the title and summary, and the red, blue and green variants mark
            // the discount, exit and balance lines.
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Red = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.RED.getRGB()));
            Font font12Blue = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.BLUE.getRGB()));
            Font font12Green = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(BaseColor.GREEN.getRGB()));
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);           

            //Inicializando cabeçalho do relatorio
            PdfPTable cabecalho = new PdfPTable(new float[]{0.2f, 0.8f});
            cabecalho = montaCabecalhoRelatorio();
            // The block from montaCabecalhoRelatorio is added before the title, so it appears
            // once, at the top of the first page, above everything else written here.
            doc.add(cabecalho);

            //Primeira linha do cabecalho (Titulo do relatorio)
            PdfPTable titulo = new PdfPTable(1);
            // Each heading line is its own full-width table, added to the document in sequence, so
            // the lines stack one under another.
            titulo.setWidthPercentage(100);
            PdfPCell tituloCell = new PdfPCell(new Paragraph("MOVIMENTAÇÃO POR SAFRA", font12));
            tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tituloCell.setBorder(Rectangle.NO_BORDER);
            titulo.addCell(tituloCell);
            doc.add(titulo);

            //Segunda linha do cabecalho (safra)
            PdfPTable tituloLinha1 = new PdfPTable(1);
            tituloLinha1.setWidthPercentage(100);
            // The harvest text is shown exactly as passed; a null safra would print as "Safra:
            // null" because string concatenation turns null into that text.
            PdfPCell periodo = new PdfPCell(new Paragraph("Safra: " + safra, font12Normal));
            periodo.setBorder(Rectangle.NO_BORDER);
            tituloLinha1.addCell(periodo);
            doc.add(tituloLinha1);

            //Terceira linha do cabecalho (cliente/fornecedor e material)
            PdfPTable tituloLinha2 = new PdfPTable(2);
            tituloLinha2.setWidthPercentage(100);
            PdfPCell clienteCell = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
            clienteCell.setBorder(Rectangle.BOTTOM);
            // A row is as tall as its tallest cell, so the 25 pt fixed height on the client cell
            // also sets the height of the material cell beside it.
            clienteCell.setFixedHeight(25);
            tituloLinha2.addCell(clienteCell);
            PdfPCell materialCell = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
            materialCell.setBorder(Rectangle.BOTTOM);
            tituloLinha2.addCell(materialCell);
            doc.add(tituloLinha2);

            //Quarta linha do cabecalho (definicao das colunas)
            //Definicao do layout da tabela            
            PdfPTable linhaDefinicao = new PdfPTable(new float[]{0.5f, 0.5f, 1f, 2f, 0.5f, 2f, 1f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f});
            linhaDefinicao.setWidthPercentage(100f);

            //Definicao das celulas
            PdfPCell defTicket = new PdfPCell(new Paragraph("Nº Ticket", font8));
            defTicket.setBorder(Rectangle.BOTTOM);
            defTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTicket);
            PdfPCell defDataEntrada = new PdfPCell(new Paragraph("Entrada", font8));
            defDataEntrada.setBorder(Rectangle.BOTTOM);
            defDataEntrada.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDataEntrada);
            PdfPCell defStatus = new PdfPCell(new Paragraph("Tipo", font8));
            defStatus.setBorder(Rectangle.BOTTOM);
            defStatus.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defStatus);
            PdfPCell defClienteFornecedor = new PdfPCell(new Paragraph("Cliente/Fornecedor", font8));
            defClienteFornecedor.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defClienteFornecedor);
            PdfPCell defPlaca = new PdfPCell(new Paragraph("Placa", font8));
            defPlaca.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defPlaca);
            PdfPCell defFazenda = new PdfPCell(new Paragraph("Fazenda", font8));
            defFazenda.setBorder(Rectangle.BOTTOM);
            linhaDefinicao.addCell(defFazenda);
            PdfPCell defMaterial = new PdfPCell(new Paragraph("Material", font8));
            defMaterial.setBorder(Rectangle.BOTTOM);
            defMaterial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defMaterial);
            PdfPCell defLiquidoParcial = new PdfPCell(new Paragraph("Parcial", font8));
            defLiquidoParcial.setBorder(Rectangle.BOTTOM);
            defLiquidoParcial.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoParcial);
            PdfPCell defDescontoClassificacao = new PdfPCell(new Paragraph("Descontos", font8));
            defDescontoClassificacao.setBorder(Rectangle.BOTTOM);
            defDescontoClassificacao.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defDescontoClassificacao);
            PdfPCell defLiquidoTotal = new PdfPCell(new Paragraph("Liquído", font8));
            defLiquidoTotal.setBorder(Rectangle.BOTTOM);
            defLiquidoTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defLiquidoTotal);
            PdfPCell defTotalkg = new PdfPCell(new Paragraph("Total (kg)", font8));
            defTotalkg.setBorder(Rectangle.BOTTOM);
            defTotalkg.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalkg);
            PdfPCell defTotalSc = new PdfPCell(new Paragraph("Total (sc)", font8));
            defTotalSc.setBorder(Rectangle.BOTTOM);
            defTotalSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            linhaDefinicao.addCell(defTotalSc);
            doc.add(linhaDefinicao);

            //Inicializando Dados do relatorio --------------------------------------------------------------------------------------------------------------------------------
            //Definicao do layout da tabela
            PdfPTable dadosRelatorio = new PdfPTable(new float[]{0.4f, 0.5f, 1f, 2f, 0.7f, 2f, 1f, 0.5f, 0.5f, 0.5f, 0.5f, 0.4f});
            dadosRelatorio.setWidthPercentage(100f);

            //Definindo variaveis auxiliares
            double totalAcumuladoPeriodo = 0,
                    totalParcialEntradaPeriodo = 0,
                    totalDescontosEntrada = 0,
                    totalLiquidoEntrada = 0,
                    totalLiquidoSaida = 0,
                    totalPesagemAvulsa = 0,
                    diretoCliente = 0;

            //Preenchendo as linhas do relatorio (linhas impares com fundo cinza)
            for (int i = 0; i < lista.size(); i++) {

                //Numero do Ticket
                PdfPCell numTicket = new PdfPCell(new Paragraph(lista.get(i).getIdTicket() + "", font8Normal));
                numTicket.setBorder(Rectangle.NO_BORDER);
                numTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                numTicket.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    numTicket.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(numTicket);

                //Separando data 
                String[] data = lista.get(i).getDataPesagemEntrada().split(" ");

                //Data Entrada
                PdfPCell dataCell = new PdfPCell(new Paragraph(data[0], font8Normal));
                dataCell.setBorder(Rectangle.NO_BORDER);
                dataCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dataCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    dataCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(dataCell);

                //Tipo de pesagem
                String tipoPes = TicketsDePesagem.defineTipoPesagem(lista.get(i).getTipoPesagem());
                String[] texto = tipoPes.split(" ");
                if (lista.get(i).getTipoPesagem() == 3) {
                    tipoPes = texto[1];
                } else {
                    tipoPes = texto[0];
                }

                PdfPCell stsCell = new PdfPCell(new Paragraph(tipoPes, font8Normal));
                stsCell.setBorder(Rectangle.NO_BORDER);
                stsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                stsCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    stsCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(stsCell);

                //Cliente/Fornecedor
                String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(lista.get(i).getFkClienteFornecedor());
                PdfPCell clienteFornecedorCell = new PdfPCell(new Paragraph(nomeClienteFornecedor, font8Normal));
                clienteFornecedorCell.setBorder(Rectangle.NO_BORDER);
                clienteFornecedorCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    clienteFornecedorCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(clienteFornecedorCell);

                //Placa do ticket
                PdfPCell placaTicketCell = new PdfPCell(new Paragraph(lista.get(i).getPlaca(), font8Normal));
                placaTicketCell.setBorder(Rectangle.NO_BORDER);
                placaTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    placaTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(placaTicketCell);

                //Nome da Fazenda
                String descFazenda = "";
                //Realizando buscas por fazendas
                if (lista.get(i).getFkPropriedade() > 0) {
                    Fazenda f = new Fazenda();
                    // Runs only when fkPropriedade is positive. The farm is looked up by property
                    // id together with the ticket's customer or supplier id, and a zero or
                    // negative id leaves the farm cell empty.
                    f = DAOFazenda.listaFazendaPorId(lista.get(i).getFkPropriedade(), lista.get(i).getFkClienteFornecedor());
                    descFazenda = f.getDenominacao();
                }
                PdfPCell fazendaCell = new PdfPCell(new Paragraph(descFazenda, font8Normal));
                fazendaCell.setBorder(Rectangle.NO_BORDER);
                fazendaCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    fazendaCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(fazendaCell);

                //Material
                String Descmaterial = TicketsDePesagem.defineDescMaterial(lista.get(i).getFkMaterial());
                PdfPCell materialTicketCell = new PdfPCell(new Paragraph(Descmaterial, font8Normal));
                materialTicketCell.setBorder(Rectangle.NO_BORDER);
                materialTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                if (i % 2 != 0) {
                    materialTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(materialTicketCell);

                //Peso Liquido Parcial
                String pesoLParcial = df.format(lista.get(i).getPesoParcial());
                PdfPCell pesoParcialCell = new PdfPCell(new Paragraph(pesoLParcial, font8Normal));
                pesoParcialCell.setBorder(Rectangle.NO_BORDER);
                pesoParcialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoParcialCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoParcialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoParcialCell);

                //Total Descontos
                String descTicket = df.format(lista.get(i).getTotalDescontos());
                PdfPCell totalDescontoCell = new PdfPCell(new Paragraph(descTicket, font8Normal));
                totalDescontoCell.setBorder(Rectangle.NO_BORDER);
                totalDescontoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                totalDescontoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    totalDescontoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(totalDescontoCell);

                //Liquido Total
                String pesoLiquidoTotal = df.format(lista.get(i).getPesoLiquidoTotal());
                PdfPCell pesoLiquidoTotalCell = new PdfPCell(new Paragraph(pesoLiquidoTotal, font8Normal));
                pesoLiquidoTotalCell.setBorder(Rectangle.NO_BORDER);
                pesoLiquidoTotalCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pesoLiquidoTotalCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    pesoLiquidoTotalCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(pesoLiquidoTotalCell);

                //Saidas (-) ----------------------------------------------------------
                if (lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4 || lista.get(i).getTipoPesagem() == 6) {
                    if (lista.get(i).getStatus() == 0) {
                        totalAcumuladoPeriodo -= lista.get(i).getPesoLiquidoTotal();
                        totalLiquidoSaida += lista.get(i).getPesoLiquidoTotal();
                    }
                } else if (lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5) {

                    //Entradas (+); deposito 99 = direto para o cliente
                    if (lista.get(i).getStatus() == 0) {
                        // Deposit-99 entries add their partial weight, not their net weight, to
                        // diretoCliente, and they leave the running balance and the three entry
                        // totals untouched. Every other status-0 entry adds its net weight to the
                        // balance and feeds the partial, discount and net entry totals used in the
                        // summary.
                        if (lista.get(i).getFkDeposito() == 99) {
                            diretoCliente += lista.get(i).getPesoParcial();
                        } else {
                            totalAcumuladoPeriodo += lista.get(i).getPesoLiquidoTotal();
                            //Variaveis auxiliares para o resumo
                            totalParcialEntradaPeriodo += lista.get(i).getPesoParcial();
                            totalDescontosEntrada += lista.get(i).getTotalDescontos();
                            totalLiquidoEntrada += lista.get(i).getPesoLiquidoTotal();
                        }
                    }
                } else if (lista.get(i).getTipoPesagem() == 3) {
                    //tipoPesagem = 3
                    totalPesagemAvulsa += lista.get(i).getPesoLiquidoTotal();
                }

                //Total do Saldo acumulado do periodo                           
                String saldoPeriodo = "";
                // Shows "-" for type-3 tickets and for any ticket whose status is not 0, because
                // those never move the balance. All other rows, including deposit-99 entries and
                // types outside 1 to 6, show the balance as it stands after that ticket. Type-3
                // net weights still go into the separate avulsa total whatever their status.
                if (lista.get(i).getTipoPesagem() == 3 || lista.get(i).getStatus() != 0) {
                    saldoPeriodo = "-";
                } else {
                    saldoPeriodo = df.format(totalAcumuladoPeriodo);
                }
                PdfPCell acumuladoPeriodoKgCell = new PdfPCell(new Paragraph(saldoPeriodo, font8Normal));
                acumuladoPeriodoKgCell.setBorder(Rectangle.NO_BORDER);
                acumuladoPeriodoKgCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acumuladoPeriodoKgCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    acumuladoPeriodoKgCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(acumuladoPeriodoKgCell);

                //Total Saldo acumulado Periodo (sc)
                double saldoAcumuladoSc = totalAcumuladoPeriodo / 60;
                String acumuladoSc = "";
                if (lista.get(i).getTipoPesagem() == 3 || lista.get(i).getStatus() != 0) {
                    acumuladoSc = "-";
                } else {
                    acumuladoSc = df2.format(saldoAcumuladoSc);
                }
                PdfPCell acumuladoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font8Normal));
                acumuladoPeriodoSCCell.setBorder(Rectangle.NO_BORDER);
                acumuladoPeriodoSCCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                acumuladoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (i % 2 != 0) {
                    acumuladoPeriodoSCCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                }
                dadosRelatorio.addCell(acumuladoPeriodoSCCell);
            }
            // The data table is added only after the loop has filled every row, and iText then
            // splits it across as many landscape pages as it needs.
            doc.add(dadosRelatorio);

            //Tabela de resumo do periodo
            //Inicializando tabela
            PdfPTable tabelaResumo = new PdfPTable(new float[]{0.6f, 0.2f, 0.2f});
            tabelaResumo.setWidthPercentage(40);
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            tabelaResumo.setSpacingBefore(30f);

            //Celula de titulo do resumo
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font12));
            // Spanning all three columns keeps the title on a row of its own, so the description,
            // kg and sc headings that follow start a fresh row of three.
            cabecalhoResumo.setColspan(3);
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);

            //Preenchendo colunas
            //Especificacao
            PdfPCell especResumo = new PdfPCell(new Paragraph("Descrição", font12));
            tabelaResumo.addCell(especResumo);
            //KG
            PdfPCell KgResumo = new PdfPCell(new Paragraph("Total (kg)", font12));
            KgResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(KgResumo);
            //SC
            PdfPCell scResumo = new PdfPCell(new Paragraph("Total (sc)", font12));
            scResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(scResumo);

            //Linha 1 - Total Parcial (Entradas)
            //Especificao
            PdfPCell especTotalParcial = new PdfPCell(new Paragraph("Total Parcial (Entradas)", font12));
            tabelaResumo.addCell(especTotalParcial);
            //KG
            String totalEntParcial = df.format(totalParcialEntradaPeriodo);
            PdfPCell totalEntPeriodo = new PdfPCell(new Paragraph(totalEntParcial, font12));
            totalEntPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodo);
            //SC
            double entParSc = totalParcialEntradaPeriodo / 60;
            // Every summary row follows this pattern: a kilogram cell formatted by df, and a sack
            // cell where the df2 string of kg / 60 is passed through
            // FormataValores.formataValorInteiroOuQuebrado. The per-ticket sack column, by
            // contrast, prints the df2 output directly.
            String totalEntParcialSaca = FormataValores.formataValorInteiroOuQuebrado(df2.format(entParSc));
            PdfPCell totalEntPeriodoSc = new PdfPCell(new Paragraph(totalEntParcialSaca, font12));
            totalEntPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalEntPeriodoSc);

            //Linha 2 - Total Descontos Periodo
            //Convertendo KG
            String totalDescEntrada = df.format(totalDescontosEntrada);
            PdfPCell especTotalDescEntrada = new PdfPCell(new Paragraph("Total Descontos (Entradas)", font12Red));
            tabelaResumo.addCell(especTotalDescEntrada);
            PdfPCell totalDescPeriodo = new PdfPCell(new Paragraph(totalDescEntrada, font12Red));
            totalDescPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodo);
            //Convertendo SC
            double totalDescSc = totalDescontosEntrada / 60;
            String totalDescontoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDescSc));
            PdfPCell totalDescPeriodoSc = new PdfPCell(new Paragraph(totalDescontoSc, font12Red));
            totalDescPeriodoSc.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDescPeriodoSc);

            //Linha 3 - Total Liquido (Entradas)
            //Especificacao
            PdfPCell especTotalLiquidoEntrada = new PdfPCell(new Paragraph("Total Liquido (Entradas)", font12));
            tabelaResumo.addCell(especTotalLiquidoEntrada);
            //KG           
            String liqTotalEntrada = df.format(totalLiquidoEntrada);
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph(liqTotalEntrada, font12));
            totalLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            //SC           
            double totalLiqSc = totalLiquidoEntrada / 60;
            String totalLiquidoPeriodoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSc));
            PdfPCell totalLiquidoPeriodoScCell = new PdfPCell(new Paragraph(totalLiquidoPeriodoSc, font12));
            totalLiquidoPeriodoScCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoScCell);

            //Linha 4 - Total Liquido (Saídas)
            //Especificacao
            PdfPCell especTotalLiquidoSaidas = new PdfPCell(new Paragraph("Total Liquido (Saídas)", font12Blue));
            tabelaResumo.addCell(especTotalLiquidoSaidas);
            //KG
            String totalLiqSaidas = df.format(totalLiquidoSaida);
            PdfPCell totalLiquidoPeriodoSaidas = new PdfPCell(new Paragraph(totalLiqSaidas, font12Blue));
            totalLiquidoPeriodoSaidas.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalLiquidoPeriodoSaidas);
            //SC
            double totalLiqSaidasSC = totalLiquidoSaida / 60;
            String saidasLiquido = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalLiqSaidasSC));
            PdfPCell saidasLiquidoPeriodo = new PdfPCell(new Paragraph(saidasLiquido, font12Blue));
            saidasLiquidoPeriodo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saidasLiquidoPeriodo);

            //Linha 5 - Saldo no Periodo
            //Especificacao
            PdfPCell espSaldoPeriodo = new PdfPCell(new Paragraph("SALDO NO PERÍODO", font12Green));
            tabelaResumo.addCell(espSaldoPeriodo);
            //KG
            String saldoPeriodoAcumulado = df.format(totalAcumuladoPeriodo);
            PdfPCell saldoPeriodoCell = new PdfPCell(new Paragraph(saldoPeriodoAcumulado, font12Green));
            saldoPeriodoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoCell);
            //SC
            double saldoAcSc = totalAcumuladoPeriodo / 60;
            String acumuladoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(saldoAcSc));
            PdfPCell saldoPeriodoSCCell = new PdfPCell(new Paragraph(acumuladoSc, font12Green));
            saldoPeriodoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(saldoPeriodoSCCell);

            //Linha 6 - Total Pesagens Avulsa
            //Especificacao
            PdfPCell espTotalPesagensAvulsas = new PdfPCell(new Paragraph("TOTAL PESAGENS AVULSA", font12));
            tabelaResumo.addCell(espTotalPesagensAvulsas);
            //KG
            String totalAvulsoFormatado = df.format(totalPesagemAvulsa);
            PdfPCell totalAvulsoCell = new PdfPCell(new Paragraph(totalAvulsoFormatado, font12));
            totalAvulsoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalAvulsoCell);
            //SC
            double totalAvulsoSc = totalPesagemAvulsa / 60;
            String totalAvulsoFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalAvulsoSc));
            PdfPCell TotalAvulsoSCCell = new PdfPCell(new Paragraph(totalAvulsoFormatadoSc, font12));
            TotalAvulsoSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalAvulsoSCCell);

            //Linha 7 - TOTAL DIRETO CLIENTE
            //Especificacao
            PdfPCell espTotalDiretoCliente = new PdfPCell(new Paragraph("TOTAL DIRETO CLIENTE", font12));
            tabelaResumo.addCell(espTotalDiretoCliente);
            //KG
            String totalDiretoCliente = df.format(diretoCliente);
            PdfPCell totalDiretoClienteCell = new PdfPCell(new Paragraph(totalDiretoCliente, font12));
            totalDiretoClienteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(totalDiretoClienteCell);
            //SC
            double totalDiretoClienteSc = diretoCliente / 60;
            String totalDiretoClienteFormatadoSc = FormataValores.formataValorInteiroOuQuebrado(df2.format(totalDiretoClienteSc));
            PdfPCell TotalDiretoClienteSCCell = new PdfPCell(new Paragraph(totalDiretoClienteFormatadoSc, font12));
            TotalDiretoClienteSCCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tabelaResumo.addCell(TotalDiretoClienteSCCell);

            //Escrevendo tabela no pdf
            doc.add(tabelaResumo);

            //Fechando documento e abrindo em leitor
            doc.close();
            // Desktop.open passes the file to the operating system's default PDF application. On a
            // platform without desktop support, getDesktop throws and the error dialog appears
            // even though the file was already written.
            Desktop.getDesktop().open(new File(relatorioMovimentacaoPorSafra));
        } catch (Exception ex) {
            // The message appends the exception's toString, so it shows the exception class and
            // its message. With a null parent the dialog is centered on the screen.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Movimentação por Materiais: " + ex);
        }
    }
}
