/*
 * Turns a ticket's two weighings and a grading report into per-defect and moisture discounts in
 * kilograms and a final net weight. Both methods repeat one sequence: partial net weight from the
 * weight difference, one discount per defect category that is enabled on the Grao and above its
 * tolerance, a moisture discount looked up by product and moisture percentage, then the net total.
 * calculaDescontoClassificacaoPesagem saves the laudo and then the ticket, and reports problems
 * through dialogs and error files. verificaTotalDescontosSemSalvar only fills the ticket and
 * returns it, though both write the discount fields onto the LaudoClassificacao they receive.
 */
package Control;

import DAO.DAOLaudoClassificacao;
import DAO.DAOTaxaDescontoUmidade;
import DAO.DAOTicket;

import Model.Grao;
import Model.LaudoClassificacao;
import Model.TaxaDescontoUmidade;
import Model.Ticket;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class CalculaDescontosClassificacaoPesagem {
    
    /**
     * Results go to the database rather than being returned: the laudo gets every discount plus
     * totalDescontos, and the ticket gets partial weight, total discounts and net total, each
     * rounded up to a whole number by Math.ceil.
     */
    public void calculaDescontoClassificacaoPesagem(Ticket ticket, LaudoClassificacao laudo, Grao grao){
        try {
            // calculo peso liquido parcial -----------------------------------------------------------------------------------------------------------------------------
            double pesoLiquidoParcial;
            // The partial net weight is the absolute difference of the two weighings, so it does
            // not matter which one is heavier; e.g. 30000 and 17655 give 12345, and a fractional
            // difference such as 12345.4 is rounded up to 12346.
            if(ticket.getPesoEntrada() > ticket.getPesoSaida()){
                pesoLiquidoParcial = (ticket.getPesoEntrada() - ticket.getPesoSaida());
                pesoLiquidoParcial = Math.ceil(pesoLiquidoParcial);
            }else if(ticket.getPesoSaida() > ticket.getPesoEntrada()){
                pesoLiquidoParcial = (ticket.getPesoSaida() - ticket.getPesoEntrada());
                pesoLiquidoParcial = Math.ceil(pesoLiquidoParcial);
            }else{
                // Equal weights only raise a warning: the method carries on, every discount comes
                // out 0, the net total is 0 so ERRO 02 also fires, and both records are still
                // saved.
                pesoLiquidoParcial = 0;
                JOptionPane.showMessageDialog(null, "ERRO 01 - ATRIBUIÇÃO 0 DE PESO LIQUIDO PARCIAL!\nTICKET: "+ticket.getIdTicket()+"\nLAUDO: "+laudo.getIdLaudo());
            }
            // calculo desconto impureza --------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoImpureza(0);
            // Each category is reset to 0 first so a value from an earlier run never survives; a
            // discount applies only when the Grao flag is exactly 1 and the measured percentage is
            // strictly above the tolerance, so a percentage equal to the tolerance gives no
            // discount.
            if(grao.getCalculaImpureza() == 1){
                if(laudo.getPorcentualImpureza()> grao.getToleranciaImpureza()){
                    // Only the excess over the tolerance is charged, as a share of the partial
                    // weight, with percentages in whole units divided by 100: 3% against a 1%
                    // tolerance on 12345 kg is 12345 × 0.02 = 246.9, which the next line rounds up
                    // to 247.
                    laudo.setDescontoImpureza((pesoLiquidoParcial) * ((laudo.getPorcentualImpureza() - grao.getToleranciaImpureza())/100));
                    laudo.setDescontoImpureza(Math.ceil(laudo.getDescontoImpureza()));
                }
            }
            // calculo desconto verdes ----------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoVerdes(0);
            // Same rule as impurity; each category is computed on its own from the partial weight,
            // not from what remains after earlier discounts, so the order of these blocks does not
            // change the result.
            if(grao.getCalculaVerdes() == 1){
                if(laudo.getPorcentualVerdes() > grao.getToleranciaVerdes()){
                    laudo.setDescontoVerdes((pesoLiquidoParcial) * ((laudo.getPorcentualVerdes() - grao.getToleranciaVerdes()) / 100));
                    laudo.setDescontoVerdes(Math.ceil(laudo.getDescontoVerdes()));
                }
            }
            // calculo desconto quebrados ------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoQuebrados(0);
            if(grao.getCalculaQuebrados() == 1){
                if(laudo.getPorcentualQuebrados() > grao.getToleranciaQuebrados()){
                    laudo.setDescontoQuebrados((pesoLiquidoParcial) * ((laudo.getPorcentualQuebrados() - grao.getToleranciaQuebrados()) / 100));
                    laudo.setDescontoQuebrados(Math.ceil(laudo.getDescontoQuebrados()));
                }
            }
            // calculo desconto carunchados ------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoCarunchados(0);
            if(grao.getCalculaCarunchados() == 1){
                if(laudo.getPorcentualCarunchados() > grao.getToleranciaCarunchados()){
                    laudo.setDescontoCarunchados((pesoLiquidoParcial) * ((laudo.getPorcentualCarunchados() - grao.getToleranciaCarunchados()) / 100));
                    laudo.setDescontoCarunchados(Math.ceil(laudo.getDescontoCarunchados()));
                }
            }
            // calculo desconto queimados ---------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoQueimados(0);
            if(grao.getCalculaQueimados()== 1){
                if(laudo.getPorcentualQueimados() > grao.getToleranciaQueimados()){
                    laudo.setDescontoQueimados((pesoLiquidoParcial) * ((laudo.getPorcentualQueimados() - grao.getToleranciaQueimados()) / 100));
                    laudo.setDescontoQueimados(Math.ceil(laudo.getDescontoQueimados()));
                }
            }
            // calculo desconto ardidos ----------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoArdidos(0);
            if(grao.getCalculaArdidos() == 1){
                if(laudo.getPorcentualArdidos() > grao.getToleranciaArdidos()){
                    laudo.setDescontoArdidos((pesoLiquidoParcial) * ((laudo.getPorcentualArdidos() - grao.getToleranciaArdidos()) / 100));
                    laudo.setDescontoArdidos(Math.ceil(laudo.getDescontoArdidos()));
                }
            }
            // calculo desconto mofados -----------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoMofados(0);
            if(grao.getCalculaMofados() == 1){
               if(laudo.getPorcentualMofados() > grao.getToleranciaMofados()){
                   laudo.setDescontoMofados((pesoLiquidoParcial) * ((laudo.getPorcentualMofados() - grao.getToleranciaMofados()) / 100));
                   laudo.setDescontoMofados(Math.ceil(laudo.getDescontoMofados()));
               } 
            }
            // calculo desconto total avariados ------------------------------------------------------------------------------------------------------------------------------------------------------
            laudo.setDescontoTotalAvariados(0);
            // totalDescontos below sums this value together with the seven individual categories.
            if(grao.getCalculaTotalAvariados() == 1){
                if(laudo.getPorcentualTotalAvariados() > grao.getToleranciaTotalAvariados()){
                    laudo.setDescontoTotalAvariados((pesoLiquidoParcial) * ((laudo.getPorcentualTotalAvariados() - grao.getToleranciaTotalAvariados()) / 100));
                    laudo.setDescontoTotalAvariados(Math.ceil(laudo.getDescontoTotalAvariados()));
                }
            } 
            // calculo total descontos
            double totalDescontos = (laudo.getDescontoImpureza()+ laudo.getDescontoVerdes()+ laudo.getDescontoQuebrados()+ laudo.getDescontoCarunchados()+
                 laudo.getDescontoQueimados()+ laudo.getDescontoArdidos()+ laudo.getDescontoMofados()+ laudo.getDescontoTotalAvariados());
            // The eight terms are already whole numbers, so for ordinary weights this ceil leaves
            // the sum unchanged.
            totalDescontos = Math.ceil(totalDescontos);
            // calculo desconto umidade -------------------------------------------------------------------------------------------------------------------------------------------------------
            TaxaDescontoUmidade taxaUmidade = new TaxaDescontoUmidade();
            new DAOTaxaDescontoUmidade();
            // The moisture rate comes from a lookup keyed by the laudo's product id and measured
            // moisture percentage; porcentualDesconto of the returned row is the percentage
            // charged.
            taxaUmidade = DAOTaxaDescontoUmidade.pesquisaidGraoPorcentualUmidade(laudo.getFkProdutoTicket(), laudo.getPorcentualUmidade());
            // With the flag at 1 the rate applies to the whole partial weight, otherwise to what
            // remains after defect discounts; with a 2% rate, 12345 kg and 247 kg of defects, flag
            // 1 gives 246.9 → 247, otherwise 12098 × 0.02 = 241.96 → 242.
            if(grao.getDescontaUmidadePesoLiquido() == 1){
                laudo.setDescontoUmidade((pesoLiquidoParcial) * (taxaUmidade.getPorcentualDesconto() / 100));
                laudo.setDescontoUmidade(Math.ceil(laudo.getDescontoUmidade()));
            }else{
                laudo.setDescontoUmidade((pesoLiquidoParcial - totalDescontos) * (taxaUmidade.getPorcentualDesconto() / 100));
                laudo.setDescontoUmidade(Math.ceil(laudo.getDescontoUmidade()));
            }
            // Net total is partial minus defect discounts minus moisture: 12345 − 247 − 242 =
            // 11856 in the running example; discounts larger than the partial weight yield a
            // negative value, which is kept as is.
            double pesoLiquidoTotal = (pesoLiquidoParcial - totalDescontos - laudo.getDescontoUmidade());
            pesoLiquidoTotal = Math.ceil(pesoLiquidoTotal);
            // The summary is printed to standard output and reused as the body of the zero-weight
            // error file below.
            String dados = "PESO LIQUIDO PARCIAL: "+pesoLiquidoParcial+"\nDESCONTO UMIDADE: "+laudo.getDescontoUmidade()+"\nDESCONTO IMPUREZA: "+laudo.getDescontoImpureza()+
                           "\nDESCONTO VERDES: "+laudo.getDescontoVerdes()+"\nDESCONTO QUEBRADOS: "+laudo.getDescontoQuebrados()+"\nDESCONTO CARUNCHADOS: "+
                           laudo.getDescontoCarunchados()+"\nDESCONTO QUEIMADOS: "+laudo.getDescontoQueimados()+"\nDESCONTO ARDIDOS: "+laudo.getDescontoArdidos()+
                           "\nDESCONTO MOFADOS: "+laudo.getDescontoMofados()+"\nDESCONTO AVARIADOS: "+laudo.getDescontoTotalAvariados()+"\n";
            System.out.println(dados);
            
            // Only an exact 0 triggers this report; a negative net total goes on to be saved like
            // any other value.
            if(pesoLiquidoTotal == 0){
                JOptionPane.showMessageDialog(null, "ERRO 02 - PESO LIQUIDO TOTAL RECEBEU 0!\nTICKET: "+ticket.getIdTicket()+"\nLAUDO: "+laudo.getIdLaudo());
                try{
                    // FileWriter on a File replaces earlier contents, so the file holds only the
                    // latest zero-weight case; a write failure is printed and the saves below
                    // still run.
                    FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\erro_peso_liquido_zero.txt"));
                    dados = dados+ "TICKET: "+ticket.getIdTicket()+"\nLAUDO: "+laudo.getIdLaudo();
                    arquivo.write(dados);
                    arquivo.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // salva dados laudo ------------------------------------------------------------------------------------------------------------------------------------------------------------------
            laudo.setTotalDescontos((totalDescontos+laudo.getDescontoUmidade()));
            DAOLaudoClassificacao daoLaudo = new DAOLaudoClassificacao();
            // The laudo is saved before the ticket is updated; if this save throws, control jumps
            // to the catch and the ticket is not saved.
            daoLaudo.salvaDadosAposClassificacao(laudo);
            
            // salva dados ticket ------------------------------------------------------------------------------------------------------------------------------------------------------------------
            ticket.setPesoParcial(Math.ceil(pesoLiquidoParcial));
            ticket.setTotalDescontos(laudo.getTotalDescontos());
            ticket.setPesoLiquidoTotal(Math.ceil(pesoLiquidoTotal));
            ticket.setPesoLiquidoTotal(Math.ceil(pesoLiquidoTotal));
            // salva os dados do ticket ------------------------------------------------------------------------------------------------------------------------------------------------------------
            DAOTicket daoTicket = new DAOTicket();
            daoTicket.salvaDadosAposClassificacao(ticket);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO CALCULAR DESCONTOS DO TICKET (TRY)!\nENTRE EM CONTATO COM O SUPORTE!\n"+ex);
            try{
                FileWriter arquivo = new FileWriter(new File("C:\\SAFRAS\\erro_desconto_try.txt"));
                arquivo.write(ex+"");
                arquivo.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the same arithmetic as calculaDescontoClassificacaoPesagem with no dialogs, error
     * files, saving or try block, so exceptions reach the caller; it still overwrites the laudo's
     * discount fields, queries the moisture table, and returns the ticket it received, now holding
     * partial weight, total discounts and net total.
     */
    public static Ticket verificaTotalDescontosSemSalvar(Ticket ticket, LaudoClassificacao laudo, Grao grao) {
        
        double pesoLiquidoParcial;
        if(ticket.getPesoEntrada() > ticket.getPesoSaida()){
            pesoLiquidoParcial = (ticket.getPesoEntrada() - ticket.getPesoSaida());
            pesoLiquidoParcial = Math.ceil(pesoLiquidoParcial);
        }else if(ticket.getPesoSaida() > ticket.getPesoEntrada()){
            pesoLiquidoParcial = (ticket.getPesoSaida() - ticket.getPesoEntrada());
            pesoLiquidoParcial = Math.ceil(pesoLiquidoParcial);
        }else{
            // Equal weights give 0 here with no warning, and the resulting zero net total is not
            // reported either.
            pesoLiquidoParcial = 0;
        }
        // calculo desconto impureza ------------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoImpureza(0);
        // This preview matches what the saving method stores only while these blocks stay
        // identical to its blocks.
        if(grao.getCalculaImpureza() == 1){
            if(laudo.getPorcentualImpureza()> grao.getToleranciaImpureza()){
                laudo.setDescontoImpureza((pesoLiquidoParcial) * ((laudo.getPorcentualImpureza() - grao.getToleranciaImpureza())/100));
                laudo.setDescontoImpureza(Math.ceil(laudo.getDescontoImpureza()));
            }
        }
        // calculo desconto verdes -------------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoVerdes(0);
        if(grao.getCalculaVerdes() == 1){
            if(laudo.getPorcentualVerdes() > grao.getToleranciaVerdes()){
                laudo.setDescontoVerdes((pesoLiquidoParcial) * ((laudo.getPorcentualVerdes() - grao.getToleranciaVerdes()) / 100));
                laudo.setDescontoVerdes(Math.ceil(laudo.getDescontoVerdes()));
            }
        }
        // calculo desconto quebrados ----------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoQuebrados(0);
        if(grao.getCalculaQuebrados() == 1){
            if(laudo.getPorcentualQuebrados() > grao.getToleranciaQuebrados()){
                laudo.setDescontoQuebrados((pesoLiquidoParcial) * ((laudo.getPorcentualQuebrados() - grao.getToleranciaQuebrados()) / 100));
                laudo.setDescontoQuebrados(Math.ceil(laudo.getDescontoQuebrados()));
            }
        }
        // calculo desconto carunchados --------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoCarunchados(0);
        if(grao.getCalculaCarunchados() == 1){
            if(laudo.getPorcentualCarunchados() > grao.getToleranciaCarunchados()){
                laudo.setDescontoCarunchados((pesoLiquidoParcial) * ((laudo.getPorcentualCarunchados() - grao.getToleranciaCarunchados()) / 100));
                laudo.setDescontoCarunchados(Math.ceil(laudo.getDescontoCarunchados()));
            }
        }
        // calculo desconto queimados ----------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoQueimados(0);
        if(grao.getCalculaQueimados() == 1){
            if(laudo.getPorcentualQueimados() > grao.getToleranciaQueimados()){
                laudo.setDescontoQueimados((pesoLiquidoParcial) * ((laudo.getPorcentualQueimados() - grao.getToleranciaQueimados()) / 100));
                laudo.setDescontoQueimados(Math.ceil(laudo.getDescontoQueimados()));
            }
        }
        // calculo desconto ardidos ------------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoArdidos(0);
        if(grao.getCalculaArdidos() == 1){
            if(laudo.getPorcentualArdidos() > grao.getToleranciaArdidos()){
                laudo.setDescontoArdidos((pesoLiquidoParcial) * ((laudo.getPorcentualArdidos() - grao.getToleranciaArdidos()) / 100));
                laudo.setDescontoArdidos(Math.ceil(laudo.getDescontoArdidos()));
            }
        }
        // calculo desconto mofados ------------------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoMofados(0);
        if(grao.getCalculaMofados() == 1){
            if(laudo.getPorcentualMofados() > grao.getToleranciaMofados()){
                laudo.setDescontoMofados((pesoLiquidoParcial) * ((laudo.getPorcentualMofados() - grao.getToleranciaMofados()) / 100));
                laudo.setDescontoMofados(Math.ceil(laudo.getDescontoMofados()));
            } 
        }
        // calculo desconto total avariados ----------------------------------------------------------------------------------------------------------------------------
        laudo.setDescontoTotalAvariados(0);
        if(grao.getCalculaTotalAvariados() == 1){
            if(laudo.getPorcentualTotalAvariados() > grao.getToleranciaTotalAvariados()){
                laudo.setDescontoTotalAvariados((pesoLiquidoParcial) * ((laudo.getPorcentualTotalAvariados() - grao.getToleranciaTotalAvariados()) / 100));
                laudo.setDescontoTotalAvariados(Math.ceil(laudo.getDescontoTotalAvariados()));
            }
        }
        // calculo total descontos
        double totalDescontos = (laudo.getDescontoImpureza()+ laudo.getDescontoVerdes()+ laudo.getDescontoQuebrados()+ laudo.getDescontoCarunchados()+
                laudo.getDescontoQueimados()+ laudo.getDescontoArdidos()+ laudo.getDescontoMofados()+ laudo.getDescontoTotalAvariados());
        totalDescontos = Math.ceil(totalDescontos);
        // calculo desconto umidade -----------------------------------------------------------------------------------------------------------------------------------------------------
        TaxaDescontoUmidade taxaUmidade = new TaxaDescontoUmidade();
        new DAOTaxaDescontoUmidade();
        // Same lookup as the saving path, so this preview still needs database access.
        taxaUmidade = DAOTaxaDescontoUmidade.pesquisaidGraoPorcentualUmidade(laudo.getFkProdutoTicket(), laudo.getPorcentualUmidade());
        if(grao.getDescontaUmidadePesoLiquido() == 1){
            laudo.setDescontoUmidade((pesoLiquidoParcial) * (taxaUmidade.getPorcentualDesconto() / 100));
            laudo.setDescontoUmidade(Math.ceil(laudo.getDescontoUmidade()));
        }else{
            laudo.setDescontoUmidade((pesoLiquidoParcial - totalDescontos) * (taxaUmidade.getPorcentualDesconto() / 100));
            laudo.setDescontoUmidade(Math.ceil(laudo.getDescontoUmidade()));
        }
        double pesoLiquidoTotal = (pesoLiquidoParcial - totalDescontos - laudo.getDescontoUmidade());
        pesoLiquidoTotal = Math.ceil(pesoLiquidoTotal);
        // salvas os dados calculado nas variaveis
        ticket.setPesoParcial(Math.ceil(pesoLiquidoParcial));
        // Unlike the saving path, the laudo's totalDescontos is not set; only the ticket carries
        // the combined total, e.g. 247 + 242 = 489.
        ticket.setTotalDescontos(Math.ceil(totalDescontos + laudo.getDescontoUmidade()));
        ticket.setPesoLiquidoTotal(Math.ceil(pesoLiquidoTotal));
        // The returned reference is the argument itself, so the caller's ticket is modified even
        // if the return value is ignored.
        return ticket;
    }
}
