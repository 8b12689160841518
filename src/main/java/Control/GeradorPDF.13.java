/*
 * Builds a storage-settlement receipt as an A4 PDF for one AcertoSaldosTaxas, using company,
 * client and harvest records loaded through the DAOs. It fills a sequence of full-width iText
 * tables from top to bottom: header, title, client and period lines, fee summary, differences,
 * discount, totals, declaration, signatures and footer. After a dashed divider, the same table
 * objects are added again to print a second copy in the same document. The file is then closed and
 * opened with the desktop's default viewer, and any failure is reported in a dialog.
 */
package Control;
import DAO.DAOEmpresa;
import DAO.DAOParceiro;
import DAO.DAOSafra;

import Model.AcertoSaldosTaxas;
import Model.Empresa;
import Model.Estado;
import Model.Parceiro;
import Model.Safra;

import View.Principal;
import View.TicketsDePesagem;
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
import java.util.Date;

import javax.swing.JOptionPane;

public class GeradorPDF {

	/**
	 * Rounds to whole numbers with DecimalFormat's default HALF_EVEN mode and groups digits in
	 * threes using the default locale's separator. For example, 1234567.6 becomes "1,234,568" in
	 * an English locale.
	 */
	static DecimalFormat df = new DecimalFormat("###,###,###,###,###");
	/**
	 * Always prints two decimals, but the pattern has no required integer digit. So 0.5 formats as
	 * ".50", which is why some values below 1 get a "0" prefix later.
	 */
	static DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

    
	/**
	 * Writes comprovante_acerto.pdf into the working directory, replacing any earlier file, then
	 * opens it. The caller gets no result and no exception, because every error ends in the catch
	 * below.
	 */
	public static void geraComprovanteAcertoArmazenagem(AcertoSaldosTaxas acerto) {
    	
    	// The margins are in points: 15 on the left, right and top, and 20 at the bottom.
    	Document doc = new Document(PageSize.A4, 15, 15, 15, 20);
    	  
    	String comprovanteAcerto = "comprovante_acerto.pdf";
    	  
    	try {
    		
			// The writer must be attached before open(), and content added after open() is what
			// gets written to the stream.
			PdfWriter.getInstance(doc, new FileOutputStream(comprovanteAcerto));
			doc.open();
			
			Empresa e = new Empresa();
			// The empty Empresa is replaced at once by the record read from the database, which
			// supplies the logo, identity fields and signature block.
			e = DAOEmpresa.pegaDadosEmpresa();
				
			Font font8 = new Font(Font.FontFamily.TIMES_ROMAN, 8, Font.BOLD);
			Font font8Normal = new Font(Font.FontFamily.TIMES_ROMAN, 8);
			Font font12 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
			Font font7 = new Font(Font.FontFamily.COURIER, 7, Font.BOLD);
			    	  
			// Coloca os dados da empresa e o número do acerto
			PdfPTable tabela1 = new PdfPTable(new float[]{0.2f, 0.6f, 0.2f});
			// The relative widths 0.2/0.6/0.2 give the logo and the settlement number 20% each,
			// and the company data 60%.
			tabela1.setWidthPercentage(100);
			
			//pega a logo da empresa da tabela empresa
			Image img = Image.getInstance(e.getLogo());
			// The true flag scales the logo to fit the cell, so the fixed 25-point height bounds
			// its size.
			PdfPCell logo = new PdfPCell(img,true);
			logo.setFixedHeight(25);
			logo.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabela1.addCell(logo);
			
			//Monta os dados da empresa
			String cpfCnpf = "";
			/*Define se é CPF ou CNPJ, Sendo 0 para CPF e os demais para CNPJ*/
			if(e.getTipoPessoa() == 0)
				cpfCnpf ="CPF..........: ";
			else
				cpfCnpf ="CNPJ.........: ";
			//converte o código do estado em sigla UF
			String UF = Estado.retornaSiglaUF(e.getEstado());
			
			// The labels are padded with dots to equal length, and font7 is Courier, so the values
			// line up in a column.
			PdfPCell dadosEmpresa = new PdfPCell(new Paragraph("Razão Social.: " + e.getNomeRazaoSocial() + "\n"
														+  cpfCnpf 		+  e.getCpfCnpj() + "\n"
														+  "Nome Fantasia: " 	+  e.getNomeFantasia() + "\n"
														+  "Endereço.....: " 	+  e.getEndereco() + "\n"
														+  "Telefone.....: " 	+  e.getTelefone() + "\n"
														+  "Email........: " 	+  e.getEmail() + "\n"
														+  "Cidade/UF....: " 	+ e.getMunicipio() + "/" + UF, font7));
			dadosEmpresa.setBackgroundColor(BaseColor.LIGHT_GRAY);
	
			tabela1.addCell(dadosEmpresa);
			
			//dados do acerto
			PdfPCell numTransf = new PdfPCell (new Paragraph(" ACERTO Nº: " + acerto.getIdAcertoSaldosTaxas(), font12));
			numTransf.setBackgroundColor(BaseColor.LIGHT_GRAY);
			numTransf.setHorizontalAlignment(Element.ALIGN_CENTER);
			numTransf.setVerticalAlignment(Element.ALIGN_MIDDLE);
			tabela1.addCell(numTransf);
			    	  
			// tabela1 and every later table are kept in local variables, because they are added a
			// second time for the copy.
			doc.add(tabela1);
	    	  		  
			// Titulo do relatório
			PdfPTable titulo = new PdfPTable(1);
			titulo.setWidthPercentage(100);
			PdfPCell tituloCell = new PdfPCell(new Paragraph("ACERTO DE ARMAZENAGEM",font12));
	    	tituloCell.setHorizontalAlignment(Element.ALIGN_CENTER);	    	
	    	tituloCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	tituloCell.setBorder(Rectangle.BOTTOM);	 
	    	tituloCell.setFixedHeight(25);
			titulo.addCell(tituloCell);
			doc.add(titulo);
			
			//Linha 1 - Nome cliente e CPF/CNPJ
			PdfPTable linha1 = new PdfPTable(2);
			linha1.setWidthPercentage(100);
			
			// Recupera o cliente
			Parceiro cliente = new Parceiro();
			// The client is looked up by the settlement's foreign key; its name and document
			// appear both here and in the signature block.
			cliente = DAOParceiro.listaParceiroId(acerto.getFkCliente());
			
			PdfPCell nomeSacadoCell = new PdfPCell(new Paragraph("CLIENTE: " + cliente.getNome(), font8Normal));
			nomeSacadoCell.setBorder(0);
			linha1.addCell(nomeSacadoCell);
			   
			//CPF/CPNJ
			PdfPCell cpfCnpjCell = new PdfPCell(new Paragraph("CPF/CPNJ: " + cliente.getCpfCnpj(), font8Normal));
			cpfCnpjCell.setBorder(0);
			linha1.addCell(cpfCnpjCell);
			doc.add(linha1);
			
			//Linha 2 - Período/safra e material
			PdfPTable linha2 = new PdfPTable(2);
			linha2.setWidthPercentage(100);
			
			// Pega dados da safra
			Safra safra = new Safra();
			// Only the harvest description is used, shown in parentheses after the date range.
			safra = DAOSafra.listaSafraId(acerto.getFkSafra());
			
			//Período do acerto e safra
			PdfPCell nomeCedente = new PdfPCell(new Paragraph("Período: " +  Data.converteDateParaString(acerto.getDataInicial()) + " à " + Data.converteDateParaString(acerto.getDataFinal()) + " (" + safra.getDescricao() +")", font8Normal));
			nomeCedente.setBorder(Rectangle.BOTTOM);
			linha2.addCell(nomeCedente);
			    	   
			//Material
			String descMaterial = TicketsDePesagem.defineDescMaterial(acerto.getFkMaterial());
			PdfPCell cpfCpnjCedente = new PdfPCell(new Paragraph("Material: " + descMaterial, font8Normal));
			cpfCpnjCedente.setBorder(Rectangle.BOTTOM);
			linha2.addCell(cpfCpnjCedente);
			    	
			doc.add(linha2);
			    	  
			// Título dos dados do acerto
			PdfPTable linha3 = new PdfPTable(1);
			linha3.setWidthPercentage(100);
			
			PdfPCell declaracaoCell = new PdfPCell(new Paragraph("Dados do acerto",font8));
	    	declaracaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);	    	
	    	declaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    	declaracaoCell.setFixedHeight(20);
	    	declaracaoCell.setBorder(Rectangle.BOTTOM);	
			linha3.addCell(declaracaoCell);
			doc.add(linha3);
			
			// Descrição do acerto
			PdfPTable linha4 = new PdfPTable(1);
			linha4.setWidthPercentage(100);
			
			String dataTransf = Data.converteDateParaString(acerto.getDataAcerto());
			PdfPCell descDeclaracaoCell = new PdfPCell(new Paragraph("   No dia " + dataTransf + " Cliente e Armazém fizeram o acerto de armazenagem conforme dados abaixo: ", font8Normal));
			descDeclaracaoCell.setBorder(0);
			descDeclaracaoCell.setFixedHeight(20);
			descDeclaracaoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// This second setFixedHeight call overrides the 20 set just above, so the row is 15
			// points high.
			descDeclaracaoCell.setFixedHeight(15);
			linha4.addCell(descDeclaracaoCell);
			doc.add(linha4);
			
			// Linha 5 - Resumo das taxas e quebra técnica
			PdfPTable linha5 = new PdfPTable(4);
			// Cells fill the four columns row by row: the first four added become the header row
			// and the next four become the value row beneath them.
			linha5.setWidthPercentage(100);
			
			PdfPCell taxaRecepcaoCell = new PdfPCell(new Paragraph("TAXA DE RECEPÇÃO", font8));
			taxaRecepcaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaRecepcaoCell);
			   
			PdfPCell taxaExpedicaoCell = new PdfPCell(new Paragraph("TAXA DE EXPEDIÇÃO", font8));
			taxaExpedicaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaExpedicaoCell);
			
			PdfPCell taxaArmazenagemCell = new PdfPCell(new Paragraph("TAXA DE ARMAZENAGEM", font8));
			taxaArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(taxaArmazenagemCell);
			   
			PdfPCell quebraTecnicaCell = new PdfPCell(new Paragraph("QUEBRA TÉCNICA", font8));
			quebraTecnicaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(quebraTecnicaCell);
			   
			// df2 is used here with no zero prefix, unlike the difference and discount values
			// below.
			String valorTaxaRecepcao = df2.format(acerto.getTotalRecepcao());
			PdfPCell valorTaxaRecepcaoCell = new PdfPCell(new Paragraph("R$ " + valorTaxaRecepcao, font8));
			valorTaxaRecepcaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorTaxaRecepcaoCell);
			
			String valorTaxaExpedicao = df2.format(acerto.getTotalExpedicao());
			PdfPCell valorTaxaExpedicaoCell = new PdfPCell(new Paragraph("R$ "+ valorTaxaExpedicao, font8));
			valorTaxaExpedicaoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorTaxaExpedicaoCell);
			       	   
			String valorTaxaArmazenagem =  df2.format(acerto.getTotalArmazenagem());
			PdfPCell valorArmazenagemCell = new PdfPCell(new Paragraph("R$ " + valorTaxaArmazenagem, font8));
			valorArmazenagemCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorArmazenagemCell);
						   
			// Technical breakage is a weight, so it uses the whole-number format and a KG suffix
			// instead of R$.
			String totalQuebra = df.format(acerto.getTotalQuebraTecnica());
			PdfPCell valorQuebraCell = new PdfPCell(new Paragraph(totalQuebra + " KG", font8));
			valorQuebraCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			linha5.addCell(valorQuebraCell);
			  
			doc.add(linha5);
			
			//Linha 6 - Acerto de diferença / quebra 
			PdfPTable linha6 = new PdfPTable(4);
			linha6.setWidthPercentage(100);
			
			String quantidadeDiferencaKg = "";
			// For values under 1 a leading "0" is added, because the format has no required
			// integer digit.
			if(acerto.getValorDiferencaQuebra() < 1) {
				quantidadeDiferencaKg = "0"+ df.format(acerto.getValorDiferencaQuebra());
			} else {
				quantidadeDiferencaKg = df.format(acerto.getValorDiferencaQuebra());
			}
			
			PdfPCell difSaldoQuebraCell = new PdfPCell(new Paragraph("DIFERENÇA SALDO/QUEBRA", font8));
			difSaldoQuebraCell.setFixedHeight(20);
			difSaldoQuebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(difSaldoQuebraCell);
			
			PdfPCell ValordifSaldoQuebraCellKG = new PdfPCell(new Paragraph("DIFERENÇA (KG): "+quantidadeDiferencaKg, font8));
			ValordifSaldoQuebraCellKG.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValordifSaldoQuebraCellKG);
			
			String valorSacaDiferenca = "";
			// With df2, a value of 0.5 formats as ".50", and the prefix turns it into "0.50"; a
			// value of 0 becomes "0.00".
			if(acerto.getValorSacaAcertoDiferenca() < 1) {
				valorSacaDiferenca = "0"+df2.format(acerto.getValorSacaAcertoDiferenca());
			} else {
				valorSacaDiferenca = df2.format(acerto.getValorSacaAcertoDiferenca());
			}
			
			PdfPCell ValorSCdifSaldoQuebraCell = new PdfPCell(new Paragraph("VALOR SC/60 KG: "+valorSacaDiferenca, font8));
			ValorSCdifSaldoQuebraCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValorSCdifSaldoQuebraCell);
			
			String valorDiferencaReais = "";
			if(acerto.getTotalDiferencaQuebraReais() < 1) {
				valorDiferencaReais = "0"+df2.format(acerto.getTotalDiferencaQuebraReais());
			} else {
				valorDiferencaReais = df2.format(acerto.getTotalDiferencaQuebraReais());
			}
			
			PdfPCell ValordifSaldoQuebraCellReais = new PdfPCell(new Paragraph("TOTAL DIFERENÇA: R$ "+valorDiferencaReais, font8));
			ValordifSaldoQuebraCellReais.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha6.addCell(ValordifSaldoQuebraCellReais);
			
			doc.add(linha6);
			
			//Linha 7 - Desconto
			PdfPTable linha7 = new PdfPTable(1);
			linha7.setWidthPercentage(100);
			
			String desconto = "";
			// Same zero-prefix rule as the difference values: a discount of 0 prints as "R$ 0.00".
			if(acerto.getDesconto() < 1) {
				desconto = "0" + df2.format(acerto.getDesconto());
			} else {
				desconto = df2.format(acerto.getDesconto());
			}
			
			PdfPCell numContratoCell = new PdfPCell(new Paragraph("Desconto: R$ " + desconto, font8));
			numContratoCell.setBorder(0);
			linha7.addCell(numContratoCell);
			
			doc.add(linha7);
			
			//Linha 8 - Observação
			PdfPTable linha8 = new PdfPTable(1);
			linha8.setWidthPercentage(100);
			
			// The amount labeled as received is taken from getValorTotalDevido, formatted with two
			// decimals and no zero prefix.
			String valorRecebido = df2.format(acerto.getValorTotalDevido());
			
			// The observation text is placed as it is, so a null value prints as the word "null".
			PdfPCell obsTransfCell = new PdfPCell(new Paragraph("Observação: " + acerto.getObservacao() + "\n\nTOTAL RECEBIDO: R$ "+valorRecebido, font8));
			obsTransfCell.setBorder(0);
			linha8.addCell(obsTransfCell);
			
			doc.add(linha8);
			
			//Linha 9 - Declaração de Obrigação
			PdfPTable linha9 = new PdfPTable(1);
			linha9.setWidthPercentage(100);
			
			PdfPCell declaracaoObrigacoesCell = new PdfPCell(new Paragraph("   Esse acerto comprova a quitação de todas as taxas e descontos no período informado.", font8Normal));
			declaracaoObrigacoesCell.setBorder(Rectangle.BOTTOM);	
			declaracaoObrigacoesCell.setFixedHeight(35);
			declaracaoObrigacoesCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha9.addCell(declaracaoObrigacoesCell);
			
			doc.add(linha9);
			
			//ASSINATURA DOS DOIS
			PdfPTable linha10 = new PdfPTable(2);
			linha10.setWidthPercentage(100);
			
			PdfPCell assinaturaSacadoCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"
																 + "CLIENTE: "+ cliente.getNome() + "\n"
																 + "CPF/CNPJ: "+ cliente.getCpfCnpj(), font8));
			assinaturaSacadoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			assinaturaSacadoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			// Only the client cell has a fixed 40-point height; the company cell takes its height
			// from its text.
			assinaturaSacadoCell.setFixedHeight(40);
			
			linha10.addCell(assinaturaSacadoCell);   	  

			PdfPCell assinaturaCedenteCell = new PdfPCell(new Paragraph("\n----------------------------------------------------------------------------------\n"
																 + e.getNomeRazaoSocial()+ "\n"
																 + "CPF/CNPJ: "+ e.getCpfCnpj(), font8));
			assinaturaCedenteCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			assinaturaCedenteCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			linha10.addCell(assinaturaCedenteCell);
			
			doc.add(linha10);
			
			
			//Linha 11 - Site, data hora impressão e nome usuário
			PdfPTable linha11 = new PdfPTable(3);
			linha11.setWidthPercentage(100);
			
			PdfPCell site = new PdfPCell(new Paragraph("www.empresa.example", font7));
			site.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(site);
			
			Date agora = new Date(); 
			// The print timestamp is taken when the PDF is built, in day/month/year order with
			// 24-hour time.
			SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			
			String dataHora = formata.format(agora); 
				    	    
			PdfPCell dataHoraImpressaoCell = new PdfPCell(new Paragraph("Data/Hora impressão: " + dataHora, font7));
			dataHoraImpressaoCell.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(dataHoraImpressaoCell);
			    	  
			// Reads the id and name of the user stored on the Principal singleton, so a user must
			// already be set there when this runs.
			String nomeUsuario = Principal.getInstance().usuario.getId() + " - " + Principal.getInstance().usuario.getNome();
			PdfPCell usuarioCell = new PdfPCell(new Paragraph("Usuário: " + nomeUsuario, font7));
			usuarioCell.setBorder(Rectangle.NO_BORDER);
			linha11.addCell(usuarioCell);
			    	    
			doc.add(linha11);
			    	 	  
			// The dashed paragraph separates the first copy from the second.
			Paragraph p2 = new Paragraph("--------------------------------------------------------------------------------------------------------------------------------------------- \n");
			doc.add(p2);
			
			//Cria uma segunda via 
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
	    		    	  
	    	// The document must be closed before the file is opened, so the viewer gets the
	    	// complete PDF.
	    	doc.close();
	    	// Desktop.open uses the operating system's default PDF application.
	    	Desktop.getDesktop().open(new File(comprovanteAcerto));
		} catch (Exception ex) {
			// Every failure lands here, including DAO, image, file, desktop and null errors. The
			// message and exception text appear in a dialog with no parent window, and nothing is
			// rethrown.
			JOptionPane.showMessageDialog(null,"Erro ao gerar Relatório de acerto de Armazenagem: " + ex);
		} 

    }  
    
}
