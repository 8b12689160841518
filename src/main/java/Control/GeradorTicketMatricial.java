/*
 * Builds a plain-text weighing ticket with its classification report for a dot-matrix printer. It
 * gathers the company, names, farm, operator, transgenic variety and grain tolerances through the
 * DAOs and the TicketsDePesagem helpers. Names are padded to a fixed width so the right-hand
 * classification column starts after the same prefix length. The text, doubled when local settings
 * ask for two copies, is written to C:\SAFRAS\ticket_matricial.txt and handed to the operating
 * system's print action through Desktop. Any failure is shown in a dialog and not rethrown.
 */
package Control;

import DAO.DAOEmpresa;
import DAO.DAOFazenda;
import DAO.DAOGrao;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTransgenia;
import DAO.DAOUsuario;

import Model.Empresa;
import Model.Fazenda;
import Model.Grao;
import Model.LaudoClassificacao;
import Model.TaxaDescontoUmidade;
import Model.Ticket;
import Model.Transgenia;
import Model.Usuario;

import View.Principal;
import View.TicketsDePesagem;

import java.awt.Desktop;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class GeradorTicketMatricial {

    public static void imprimeTicketMatricial(Ticket ticket, LaudoClassificacao laudo) {
        
        // Integers, one decimal and two decimals. All use default-locale grouping, and none shows
        // a zero before the decimal separator for values below 1.
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        DecimalFormat df1 = new DecimalFormat("###,###,###,###,###.0");
        DecimalFormat df2 = new DecimalFormat("###,###,###,###,###.00");

        try {
            
            Empresa e = new Empresa();
            e = DAOEmpresa.pegaDadosEmpresa();
            
            String cpfCnpf = "";
            // Person type 0 is labelled CPF, and any other value CNPJ.
            if (e.getTipoPessoa() == 0) {
                cpfCnpf = "CPF: ";
            } else {
                cpfCnpf = "CNPJ: ";
            }

            String pesagem = TicketsDePesagem.defineTipoPesagem(ticket.getTipoPesagem());
            String material = TicketsDePesagem.defineDescMaterial(ticket.getFkMaterial());
            String nomeClienteFornecedor = TicketsDePesagem.defineClienteFornecedor(ticket.getFkClienteFornecedor());

            Fazenda fazenda = new Fazenda();
            fazenda = DAOFazenda.listaFazendaPorId(ticket.getFkPropriedade(), ticket.getFkClienteFornecedor());
            TicketsDePesagem.defineClienteFornecedor(ticket.getFkTransportadora());      

            String pesoEntrada = df.format(ticket.getPesoEntrada());
            String pesoSaida = df.format(ticket.getPesoSaida());
            String pesoParcial = df.format(ticket.getPesoParcial());
            String descontos = df.format(ticket.getTotalDescontos());
            String pesoLiquido = df.format(ticket.getPesoLiquidoTotal());

            String nomeBalanceiro = "";
            // User id 0 stands for the administrator, so no user lookup is made.
            if (ticket.getIdUsuarioPesoSaida() == 0) {
                nomeBalanceiro = "ADMINISTRADOR";
            } else {
                Usuario u = new Usuario();
                u = DAOUsuario.listaUsuarioId(ticket.getIdUsuarioPesoSaida());
                nomeBalanceiro = u.getNome();
            }
            // Names of 26 or more characters are cut to 25 plus two spaces, giving 27. Shorter
            // names are padded to 27, so with "Balanceiro: " the text before '|' is 39 characters.
            if (nomeBalanceiro.length() >= 26) {
                nomeBalanceiro = nomeBalanceiro.substring(0, 25) + "  ";
            } else {
                int diferencaTamanho = 27 - nomeBalanceiro.length();
                for (int i = 0; i < diferencaTamanho; i++) {
                    nomeBalanceiro = nomeBalanceiro + " ";
                }
            }

            String nomeMotorista = TicketsDePesagem.defineClienteFornecedor(ticket.getFkMotorita());
            if (nomeMotorista.length() >= 26) {
                nomeMotorista = nomeMotorista.substring(0, 25) + "  ";
            } else {
                int diferencaTamanho = 27 - nomeMotorista.length();
                // The loop uses <= and pads to 28, one more than the operator name, because
                // "Motorista: " is one character shorter than "Balanceiro: ". Short names
                // therefore also reach 39 characters before '|'.
                for (int i = 0; i <= diferencaTamanho; i++) {
                    nomeMotorista = nomeMotorista + " ";
                }
            }

            Date agora = new Date();
            SimpleDateFormat formata = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataImpressao = formata.format(agora);
            // The printed copy number is the stored count plus one. This method only shows it and
            // does not save it.
            int numIMpressoes = ticket.getNumeroImpressoes()+1;
            
            String transgenia="";

            // A transgenic variety line is printed only when the report references one (id not 0).
            if (laudo.getFkTransgenia() != 0) {
                Transgenia t = new Transgenia();
                t = DAOTransgenia.pesquisaPorId(laudo.getFkTransgenia());

                transgenia = "TRANSGENIA: " + t.getDescricao();
            }
            
            String taxaUmidade = "";
            String taxaImpureza = "";
            String taxaTotalAvariados = "";
            String taxaVerdes = "";
            
            Grao g = new Grao();
            g = DAOGrao.listaGraoId(laudo.getFkProdutoTicket());
            
            // The bracketed percentages beside each discount appear only when the grain is flagged
            // with 1. Otherwise those strings stay empty.
            if(g.getInformarTaxaDescontoTicket() == 1){
                
                TaxaDescontoUmidade taxa = new TaxaDescontoUmidade();
                // The moisture discount percentage is looked up from the table for this grain's
                // product and the report's moisture.
                taxa = DAOTaxaDescontoUmidade.pesquisaidGraoPorcentualUmidade(g.getFkProduto(), laudo.getPorcentualUmidade());
                // The "0" is added by hand because df2 prints 0.5 as ",50", which becomes "(0,50
                // %)".
                if(taxa.getPorcentualDesconto() < 1){
                    taxaUmidade = "(0"+ df2.format(taxa.getPorcentualDesconto())+" %)";
                } else{
                    taxaUmidade = "("+ df2.format(taxa.getPorcentualDesconto())+" %)";
                }
                                
                // Impurity is shown as the excess over the grain's tolerance. For example, 2.5
                // against a tolerance of 1.0 prints "(1,5 %)", and anything at or below tolerance
                // prints "(0 %)".
                if(laudo.getPorcentualImpureza() <= g.getToleranciaImpureza()){
                    taxaImpureza = "(0 %)"; 
                } else {
                    double valorTaxa = laudo.getPorcentualImpureza() - g.getToleranciaImpureza();
                    if(valorTaxa < 1){
                        taxaImpureza = "(0"+df1.format(valorTaxa)+" %)"; 
                    } else {
                        taxaImpureza = "("+df1.format(valorTaxa)+" %)"; 
                    }                    
                }
                
                // Same rule as impurity, using the tolerance for total damaged grains.
                if(laudo.getPorcentualTotalAvariados() <= g.getToleranciaTotalAvariados()){
                    taxaTotalAvariados = "(0 %)"; 
                } else {
                    double valorTaxa = laudo.getPorcentualTotalAvariados() -  g.getToleranciaTotalAvariados() ;
                    if(valorTaxa < 1){
                        taxaTotalAvariados = "(0"+df1.format(valorTaxa)+" %)"; 
                    } else {
                        taxaTotalAvariados = "("+df1.format(valorTaxa)+" %)"; 
                    }  
                }
                
                // Same rule again, for green grains.
                if(laudo.getPorcentualVerdes() <= g.getToleranciaVerdes()){
                    taxaVerdes = "(0 %)"; 
                } else {
                    double valorTaxa = laudo.getPorcentualVerdes() -  g.getToleranciaVerdes() ;
                    if(valorTaxa < 1){
                        taxaVerdes = "(0"+df1.format(valorTaxa)+" %)"; 
                    } else {
                        taxaVerdes = "("+df1.format(valorTaxa)+" %)"; 
                    }  
                }
            }
            
            // The width of each row matters to the printer. The "< 1 ? "0"" checks add the leading
            // zero that df1 leaves out.
            String corpoTicket = "-----------------------------------------------------------------------------------\n"
                    + e.getNomeRazaoSocial() + "\n"
                    + e.getEndereco() + "\n"
                    + cpfCnpf + e.getCpfCnpj()
                    + "\n-----------------------------------------------------------------------------------\n"
                    + "TICKET DE PESAGEM Nº " + ticket.getIdTicket() + " | LAUDO DE CLASSIFICAÇÃO Nº: " + laudo.getIdLaudo()
                    + "\n" + pesagem + "\n"
                    + "PLACA: " + ticket.getPlaca() + " | MATERIAL: " + material + "\n"
                    + "CLIENTE/FORNECEDOR: " + nomeClienteFornecedor + "\n"
                    + "FAZENDA: " + fazenda.getDenominacao() + " | INSCRIÇÃO ESTADUAL: " + fazenda.getInscEstadual() + "\n"
                    + "-----------------------------------------------------------------------------------\n"
                    + "PESO ENTRADA: " + pesoEntrada + " KG | PESO SAIDA: " + pesoSaida + " KG | PESO PARCIAL: " + pesoParcial + " KG\n"
                    + "DESCONTOS: " + descontos + " KG | PESO LIQUIDO: " + pesoLiquido + " KG\n"
                    + "-----------------------------------------------------------------------------------\n"
                    + "                                       | Classificação....   %  ... Desconto\n"
                    + "-------------------------------------- |  Umidade......... " + df1.format(laudo.getPorcentualUmidade()) + "..." + df.format(laudo.getDescontoUmidade()) +" KG "+ taxaUmidade +"\n"
                    + "Balanceiro: " + nomeBalanceiro + "|  Impureza........ " + (laudo.getPorcentualImpureza() < 1 ? "0" : "") + df1.format(laudo.getPorcentualImpureza()) + " ... " + df.format(laudo.getDescontoImpureza()) + " KG "+taxaImpureza+"\n"
                    + "                                       |  Total Avariados. " + (laudo.getPorcentualTotalAvariados() < 1 ? "0" : "") + df1.format(laudo.getPorcentualTotalAvariados()) + "  ... " + df.format(laudo.getDescontoTotalAvariados()) + " KG "+taxaTotalAvariados+"\n"
                    + "-------------------------------------- |  Verdes.......... " + (laudo.getPorcentualVerdes() < 1 ? "0" : "") + df1.format(laudo.getPorcentualVerdes()) + "  ... " + df.format(laudo.getDescontoVerdes()) + " KG "+taxaVerdes+"\n"
                    + "Motorista: " + nomeMotorista + "|  " + transgenia +"\n"
                    + "-----------------------------------------------------------------------------------\n"
                    + "agrobalanca.example | Impresso em: " + dataImpressao + " | nº impressões: " + numIMpressoes;
      
            // For two copies, a separator is appended and then the whole text is repeated, so both
            // copies end with the separator.
            if(Principal.getInstance().configuracoesLocais.getImprimirDuasViasMatricial() == 1){
                corpoTicket = corpoTicket + "\n"
                + "-----------------------------------------------------------------------------------\n";
                  
            corpoTicket = corpoTicket  +corpoTicket;
            }
            // Each print overwrites the same file with the default charset.
            FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\ticket_matricial.txt"));
            arquivo.write(corpoTicket);
            arquivo.close();
           
           // Desktop.print opens the operating system's print action for the file. If that action
           // is unsupported it throws, and the general catch below shows the message.
           Desktop desktop = Desktop.getDesktop();
           File arquivoAImprimir = new File("C:\\SAFRAS\\ticket_matricial.txt");
           
           desktop.print(arquivoAImprimir);

        } catch (IOException ex){
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "ERRO AO GERAR TICKET PARA IMPRESSORA MATRICIAL" + ex);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "ERRO AO GERAR TICKET PARA IMPRESSORA MATRICIAL" + ex);
        }

    }

}
