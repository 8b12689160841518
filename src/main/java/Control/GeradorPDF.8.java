/*
 * Builds a weighted-average moisture report as a PDF and opens it with the desktop's default
 * viewer. geraRelatorioMediaPonderada receives a list of classification reports
 * (LaudoClassificacao). It looks up each one's weighing ticket, writes one table row per ticket
 * whose status is 0, and adds that ticket's net weight to a running total. It then appends a
 * summary with that total and the value returned by CalculaMediaPonderada. The static
 * DecimalFormat fields are shared by every call and hold no per-report state. The document must be
 * fully closed before Desktop opens the file.
 */
package Control;

import DAO.DAOTicket;
import Model.LaudoClassificacao;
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

/**
 * Stateless utility: everything is static, and each call writes the same output file from scratch.
 */
public class GeradorPDF {
    
    /**
     * Whole numbers with a group separator every three digits, rounded HALF_EVEN (the
     * DecimalFormat default), so 1234567.5 becomes "1,234,568". Separator symbols come from the
     * default locale, giving "1.234.568" under pt-BR.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
    /**
     * Always exactly two decimals, and the integer part is optional because the pattern uses only
     * '#', so 13.456 gives "13.46" and 0.5 gives ".50".
     */
    static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");
    /**
     * One decimal, same rules as df2, so 12.34 gives "12.3" and 0.4 gives ".4".
     */
    static DecimalFormat df3 = new DecimalFormat("###,###,###,###,###.0");
    
    
    /// Esse metodo eh responsavel pela geracao do relatorio
    public static void geraRelatorioMediaPonderada(List<LaudoClassificacao> lista, String tipoPesagem, String material, String cliente, String dataInicial, String dataFinal){
        
        // Define o tamanho da pagina e as margens do doc
        Document doc = new Document(com.itextpdf.text.PageSize.A4, 15, 15, 15, 20);
        
        // Nome do arquivo
        String relatorioMediaPonderada = "relatorio_media_ponerada.pdf";
        
        // Any exception from here on is caught once at the end and shown in a dialog; the method
        // never rethrows. This covers file creation, a DAO lookup, a null ticket or date, and
        // Desktop being unsupported. The file is relative to the working directory and is
        // truncated and rewritten on every run.
        try {            
            
            // Cria o arquivo pra escrever o doc
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(relatorioMediaPonderada));
            
            // Abre o doc pra comecara escrita
            doc.open();
            
            // Registered on the writer after open(), so its callbacks take part in page events for
            // the pages this report produces.
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);

            // The bold 8pt font is used for column headings and summary values, and the normal 8pt
            // font for data rows and summary labels. The bold 12pt font is used only for the
            // title, and the normal 12pt font for the period, weighing type, client and material
            // lines.
            Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
            Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
            Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
            Font font12Normal = new Font(Font.FontFamily.TIMES_ROMAN, 12);
            
            // Define a tabela que ira receber o cabecalo
            PdfPTable cabecalho = new PdfPTable(new float[] { 0.2f, 0.8f });
            
            // Chama o método que monta o cabecalo da pagina
            cabecalho = montaCabecalhoRelatorio();
            
            // Escreve o cabecalho
            doc.add(cabecalho);
            
            // Define a tabela que ira receber o titulo
            PdfPTable titulo = new PdfPTable(1);
            // 100% spans the full width between the margins: A4 is 595pt wide, minus 15pt on each
            // side, leaving 565pt.
            titulo.setWidthPercentage(100);

            // Define a celula que ira receber o titulo
            PdfPCell tituloCell = new PdfPCell(new Paragraph("MÉDIA PONDERADA", font12));

                // Centraliza o titulo e desabilita a borda da celula
                tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                // A PdfPCell draws a box on all four sides unless told otherwise, so each cell in
                // this header opts out explicitly.
                tituloCell.setBorder(Rectangle.NO_BORDER);
                
                // Adiciona a celula a tabela
                titulo.addCell(tituloCell);                

            // Adiciona a tabela de titulo ao documento
            doc.add(titulo);
            
            // Define a tabela com o periodo e o tipo de pesagem
            PdfPTable tituloLinha1 = new PdfPTable(2);
            // Two equal columns, so the period sits on the left half and the weighing type on the
            // right.
            tituloLinha1.setWidthPercentage(100);
            
                // Define a celula que ira receber o periodo
                PdfPCell periodo = new PdfPCell(new Paragraph("Período: " + dataInicial + " até " + dataFinal, font12Normal));
                
                    // Desabilita a borda da celula
                    periodo.setBorder(Rectangle.NO_BORDER);
               
                // Adiciona a celula na tabela do titulo
                tituloLinha1.addCell(periodo);
                
                // Define a celula que ira receber o tipo de pesagem
                PdfPCell defTipoPesagem = new PdfPCell(new Paragraph("Tipo de Pesagem: " + tipoPesagem, font12Normal));
                
                    // Desabilita a borda da celula
                    defTipoPesagem.setBorder(Rectangle.NO_BORDER);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha1.addCell(defTipoPesagem);
                
            // Each header line is its own table added in sequence, so their order here is the
            // order they appear on the page.
            doc.add(tituloLinha1);
            
            // Define a tabela que ira receber o cliente e o material
            PdfPTable tituloLinha2 = new PdfPTable(2);
            // Only the client cell gets a fixed 25pt height, but the row takes its tallest cell's
            // height, so the material cell shares it. Both cells keep a bottom border, which draws
            // a rule under the header block.
            tituloLinha2.setWidthPercentage(100);
            
                // Define a celula que ira receber o nome do cliente
                PdfPCell Defcliente = new PdfPCell(new Paragraph("Cliente: " + cliente, font12Normal));
                    
                    // Define a borda inferior da celula
                    Defcliente.setBorder(Rectangle.BOTTOM);
                    
                    // Define a altura da celula
                    Defcliente.setFixedHeight(25);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha2.addCell(Defcliente);
                
                // Define a celula que ira receber a descricao do material
                PdfPCell defMaterial = new PdfPCell(new Paragraph("Material: " + material, font12Normal));
                    
                    // Define a borda inferior da celula
                    defMaterial.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula na tabela do titulo
                tituloLinha2.addCell(defMaterial);
                
            // Added before the column headings so the rule drawn by these bottom borders separates
            // the header from the table.
            doc.add(tituloLinha2);
            
            // Define a tabela que ira receber a definicao das colunas (data, ticket, cliente, material, umidade e peso liquido)
            PdfPTable linhaDefinicao = new PdfPTable(new float[] { 1f, 1f, 3f, 2f, 1f, 1f });
            // Relative widths summing to 9, so Data and Ticket each get 1/9 of the row (about 63pt
            // of 565) and Cliente gets 3/9. The same array is used for the data table below.
            // Changing one without the other would misalign headings and values.
            linhaDefinicao.setWidthPercentage(100);
            
                // Define a celula que ira receber a definicao da data
                PdfPCell defData = new PdfPCell(new Paragraph("Data", font8));
                    
                    // Define o alinhamento do conteudo da celula
                    defData.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                    // Define a borda da celula
                    defData.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defData);
            
                // Define a celula que ira receber a definicao do numero do ticket
                PdfPCell defNumTicket = new PdfPCell(new Paragraph("Ticket", font8));
                    
                    // Define o alinhamento do conteudo da celula
                    defNumTicket.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                    // Define a borda da celula
                    defNumTicket.setBorder(Rectangle.BOTTOM);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defNumTicket);
            
                // Define a celula que ira receber a definicao do nome cliente/fornecedor
                PdfPCell defNomeCliente = new PdfPCell(new Paragraph("Cliente", font8));
                    
                    // Define a borda da celula
                    defNomeCliente.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defNomeCliente);
            
                // Define a celula que ira receber a definicao do produto
                PdfPCell defProduto = new PdfPCell(new Paragraph("Material", font8));
                    
                    // Define a borda da celula
                    defProduto.setBorder(Rectangle.BOTTOM);
                
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(defProduto);
            
                // Define a celula que ira receber a porcentagem da Umidade
                PdfPCell porcUmidade = new PdfPCell(new Paragraph("Umidade (%)", font8));
                    
                    // Define a borda da celula
                    porcUmidade.setBorder(Rectangle.BOTTOM);
                    
                    // Define o alinhamento do conteudo da celula
                    porcUmidade.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(porcUmidade);
                
                
                // Define a celula que ira receber o peso liquido
                PdfPCell pesoLiquido = new PdfPCell(new Paragraph("Líquido (KG)", font8));
                
                    // Define a borda da celula
                    pesoLiquido.setBorder(Rectangle.BOTTOM);
                    
                    // Define o alinhamento do conteudo da celula
                    pesoLiquido.setHorizontalAlignment(Element.ALIGN_CENTER);
                    
                // Adiciona a celula a linha de definicao
                linhaDefinicao.addCell(pesoLiquido);
            
            // Adiciona a linha de definicao ao documento
            doc.add(linhaDefinicao);
            
            // Define uma variavel double para armazenar o somatorio dos pesos liquidos totais
            double somatoriaPesoLiquido = 0d;
            
            // Define a tabela que ira receber os dados do relartorio
            PdfPTable dadosRelatorio = new PdfPTable(new float[] { 1f, 1f, 3f, 2f, 1f, 1f });
            // Cells are added six per accepted ticket, in the same order as the headings, so each
            // ticket fills exactly one row. Leaving out any addCell inside the status check would
            // shift every later cell into the wrong column. Each list item costs one
            // DAOTicket.pesquisaPorId call. Items whose ticket status is not 0 add no row and are
            // not counted in the total.
            dadosRelatorio.setWidthPercentage(100);
            
            // Inicia um laco para definir as celulas
            for(int i = 0; i < lista.size(); i++){
                
                // Define um ticket
                Ticket t = new Ticket();
                
                // Pesquisa o ticket
                t = DAOTicket.pesquisaPorId(lista.get(i).getFkTicket());
                
                // Considera apenas os tickets com status 0
                if(t.getStatus() == 0){
                    
                    // Splita a data para eliminar a hora
                    String[] dataResumida = t.getDataPesagemSaida().split(" ");
            
                    // Define uma celula que ira receber a data do Ticket
                    PdfPCell dataTicketCell = new PdfPCell(new Paragraph(dataResumida[0], font8Normal));

                    // Desabilita das bordas
                    dataTicketCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    dataTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Shading depends on i, the position in lista, not on how many rows were
                    // written. With four items where item 1 is skipped, rows for i=0, 2 and 3 come
                    // out white, white, gray. The date shown is the text before the first space of
                    // getDataPesagemSaida, or the whole string if it has no space.
                    dataTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        dataTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(dataTicketCell);
                
                    // Define uma celula que ira receber o numero do Ticket
                    PdfPCell numeroTicketCell = new PdfPCell(new Paragraph(t.getIdTicket() + "", font8Normal));

                    // Desabilita das bordas
                    numeroTicketCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    numeroTicketCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Concatenating with "" turns the ticket id into its plain decimal text, with
                    // no grouping separators, unlike the weight column.
                    numeroTicketCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        numeroTicketCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(numeroTicketCell);
                
                    // Define uma celula que ira receber o nome do cliente/fornecedor do Ticket
                    String nomeCliente = TicketsDePesagem.defineClienteFornecedor(t.getFkClienteFornecedor());
                    // The client name comes from the static
                    // TicketsDePesagem.defineClienteFornecedor using the ticket's foreign key, one
                    // lookup per row. No horizontal alignment is set, so this column and the
                    // material column stay left-aligned, matching their headings.
                    PdfPCell nomeClienteCell = new PdfPCell(new Paragraph(nomeCliente, font8Normal));

                    // Desabilita das bordas
                    nomeClienteCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    nomeClienteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        nomeClienteCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(nomeClienteCell);
                
                    // Define uma celula que ira receber a descricao do material do ticket
                    String nomeProduto = TicketsDePesagem.defineDescMaterial(t.getFkMaterial());
                    // Material description is resolved the same way as the client, from the
                    // ticket's material foreign key.
                    PdfPCell descMaterialCell = new PdfPCell(new Paragraph(nomeProduto, font8Normal));

                    // Desabilita das bordas
                    descMaterialCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    descMaterialCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        descMaterialCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(descMaterialCell);
                
                    // Formata em uma casa decimal a o valor da Umidade do Laudo de Classificacao
                    String porcentualUmidade = df3.format(lista.get(i).getPorcentualUmidade());

                    // Define uma celula que ira receber a umidade do laudo de classificacao
                    PdfPCell porcentualUmidadeCell = new PdfPCell(new Paragraph(porcentualUmidade, font8Normal));

                    // Desabilita das bordas
                    porcentualUmidadeCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    porcentualUmidadeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Moisture is read from the laudo in lista, not from the ticket, and shown
                    // with df3, so 13.47 prints as "13.5".
                    porcentualUmidadeCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        porcentualUmidadeCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(porcentualUmidadeCell);
                    
                    // Formata o valor do peso liquido total pra string
                    String pesoLiquidoFormatado = df.format(t.getPesoLiquidoTotal());

                    // Define uma celula que ira receber o peso liquido total do ticket
                    PdfPCell pesoLiquidoCell = new PdfPCell(new Paragraph(pesoLiquidoFormatado, font8Normal));

                    // Desabilita das bordas
                    pesoLiquidoCell.setBorder(Rectangle.NO_BORDER);

                    // Define o alinhamento
                    pesoLiquidoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Net weight is read from the ticket and printed with df, so 28456.6 prints as
                    // "28,457". The running total below adds the unrounded value. Two rows of 10.4
                    // therefore display as 10 and 10, but the total is 20.8 and prints as "21".
                    pesoLiquidoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Condicional pra pintar os espacos da tabela
                    if(i % 2 != 0){

                        // Define o espaco com cinza claro
                        pesoLiquidoCell.setBackgroundColor(BaseColor.LIGHT_GRAY);

                    }

                    // Adiciona a celula a tabela de dados do relatorio
                    dadosRelatorio.addCell(pesoLiquidoCell);
                    
                    // Vai somando no total geral o valor do peso liquido total
                    somatoriaPesoLiquido += t.getPesoLiquidoTotal();
                    
                }
                
            }
                
            // Adiciona a tabela de dados do relatorio no doc
            doc.add(dadosRelatorio);
            
            // Define a tabela que conterá o resumo do período
            PdfPTable tabelaResumo = new PdfPTable(new float[] { 0.7f, 0.3f });
            // The summary spans 40% of the usable width (about 226pt), is pushed to the right
            // margin, and sits 30pt below the data table.
            tabelaResumo.setWidthPercentage(40);  // Define a largura da tabela para 40%
            tabelaResumo.setHorizontalAlignment(Element.ALIGN_RIGHT); // Alinha a tabela à direita
            tabelaResumo.setSpacingBefore(30);  // Espaçamento acima da tabela

            // Definição do cabeçalho
            PdfPCell cabecalhoResumo = new PdfPCell(new Paragraph("Resumo do Período", font8));
            // Spanning both 0.7/0.3 columns makes the heading a full-width band above the
            // label/value pairs.
            cabecalhoResumo.setColspan(2);  // Expande a célula por todas as colunas
            cabecalhoResumo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cabecalhoResumo.setBackgroundColor(BaseColor.LIGHT_GRAY);
            tabelaResumo.addCell(cabecalhoResumo);
            
            // Formata o somatorio do peso liquido pra string
            String totalLiquidoKg = df.format(somatoriaPesoLiquido);

            // Total Líquido (KG)
            PdfPCell totalLiquidoPeriodo = new PdfPCell(new Paragraph("Total Líquido (KG)", font8Normal));
            totalLiquidoPeriodo.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(totalLiquidoPeriodo);
            // The total uses df like the per-row weights, but in the bold font, with " KG"
            // appended after the number.
            PdfPCell totalLiquidoCell = new PdfPCell(new Paragraph(totalLiquidoKg + " KG", font8));
            totalLiquidoCell.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(totalLiquidoCell);
            
            // Chama o método de cálculo
            double mediaPonderadaPeriodo = CalculaMediaPonderada.calculaMediaPonderada(lista);
 
            // Formata o valor da media ponderada pra string
            String mediaPonderadaFormatada = df2.format(mediaPonderadaPeriodo);
            
            // Médias Ponderadas
            PdfPCell mediaPonderadaC = new PdfPCell(new Paragraph("Média Ponderada (%)", font8Normal));
            mediaPonderadaC.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(mediaPonderadaC);
            // CalculaMediaPonderada receives the whole lista, including laudos whose tickets were
            // skipped above, and its result is printed with df2. For example, 13.456 shows as
            // "13.46 (%)".
            PdfPCell mediaPonderadaPeriodoPorce = new PdfPCell(new Paragraph(mediaPonderadaFormatada + " (%)", font8));
            mediaPonderadaPeriodoPorce.setBorder(Rectangle.BOTTOM);
            tabelaResumo.addCell(mediaPonderadaPeriodoPorce);

            // The summary is the last element; doc.close() must follow before Desktop opens the
            // file, otherwise the viewer would get an unfinished PDF.
            doc.add(tabelaResumo);
            
            // Fecha o doc
            doc.close();
            
            // Abre o pdf gerado
            Desktop.getDesktop().open(new File(relatorioMediaPonderada));
        
        } catch (Exception ex) {
            
            // A null parent centers the dialog on the screen. The message appends the exception's
            // toString(), which gives its class name and message.
            JOptionPane.showMessageDialog(null, "Erro ao gerar Relatório de Quebra Tecnica Diaria: " + ex);
        }
   
    }

}
