/*
 * Computes storage fees for grain. The per-ticket path counts fortnight boundaries from the
 * exit-weighing date up to today. The range path walks fortnight windows and charges on running
 * balances built from tickets read through DAOTicket. In both paths the general settings' grace
 * flag (0 or 1) decides how many fortnights go free. Weights are divided by 60 to get sacks before
 * being multiplied by the fortnightly rate.
 */
package Control;

import DAO.DAOConfiguracoesGerais;
import DAO.DAOTicket;

import Model.ConfiguracoesGerais;
import Model.TaxaArmazenagem;
import Model.Ticket;

import View.Principal;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalculaTaxaArmazenagem {

    /**
     * Fee for one ticket: it counts the fortnight boundaries between the exit-weighing date and
     * today, removes the grace fortnights, and multiplies by sacks and rate. Settings come from
     * the Principal instance already in memory.
     */
    public static double calculaTaxaArmazenagemTicketPorTicket(Ticket t){
        double valorArmazenagem = 0;
        LocalDate hoje = LocalDate.now();
        // The exit date is text with the date before the first space, and that date must be
        // dd/MM/yyyy or the parse throws DateTimeParseException.
        String dataString[] = t.getDataPesagemSaida().split(" ");
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate dataTicket = LocalDate.parse(dataString[0], formatter);

        // If the ticket date is after today this is negative, the loop below does not run, and the
        // fee is zero.
        long qntDias = ChronoUnit.DAYS.between(dataTicket, hoje);
        int qntQuinzenas = 0;
        
        // Runs qntDias+1 times so that today is checked too. For example, from the 10th to the
        // 31st of a 31-day month the walk meets the 16th and the 31st, giving 2.
        for(int i=0; i < (qntDias+1);i++){
            // A fortnight is counted each time the walked date is the 16th, or the date that the
            // month-end adjuster returns.
            if(dataTicket.getDayOfMonth() == 16 || dataTicket == dataTicket.with(TemporalAdjusters.lastDayOfMonth())){
                qntQuinzenas++;
            }
            dataTicket = dataTicket.plusDays(1);
        }
        
        ConfiguracoesGerais config = Principal.getInstance().configuracoesGerais;
        
        // With no grace configured, the first counted boundary is still free. In the example
        // above, 2 becomes 1.
        if(config.getCarenciaCobrancaArmazenagem() == 0 && qntQuinzenas > 0){
            qntQuinzenas = qntQuinzenas-1;
        }        
        if(config.getCarenciaCobrancaArmazenagem() == 1){
            // Re-parses the original date because dataTicket was moved forward by the loop.
            // Tickets dated up to the 16th get two free fortnights and later ones get one, never
            // going below zero.
            if(LocalDate.parse(dataString[0], formatter).getDayOfMonth() <= 16 && qntQuinzenas > 1){
                qntQuinzenas = qntQuinzenas-2;
            } else {
                if(LocalDate.parse(dataString[0], formatter).getDayOfMonth() > 16 && qntQuinzenas > 0){
                    qntQuinzenas = qntQuinzenas-1;
                } 
            }
        }
        
        double pesoLiquidoSacas = t.getPesoLiquidoTotal()/60.0;
        // Example: a rate of 0.5 per fortnight, 1 fortnight and 6000 net gives 100 sacks and a fee
        // of 50.
        valorArmazenagem = (config.getValorTaxaDeArmazenagemQuinzenal())*(qntQuinzenas*pesoLiquidoSacas);
        
        return valorArmazenagem;
    }
    
    /**
     * Net movement of one partner and product between two dates, inclusive as far as the DAO
     * filters. Types 2 and 5 add their net weight, types 1 and 4 subtract it, and type 6 subtracts
     * only when the technical-loss setting is 1. Any other type is ignored. Example: a type 2 of
     * 1000 and a type 1 of 300 give 700.
     */
    public static double calculaSaldoPeriodo(LocalDate dataInicial, LocalDate dataFinal, int idParceiro, int idProduto){
        double saldoPeriodo = 0;
        List<Ticket> lista = new ArrayList<>();
        
        // The DAO takes java.util.Date, so the LocalDate bounds are converted through
        // java.sql.Date.
        Date Datinicio = java.sql.Date.valueOf(dataInicial);
        Date DatFinal = java.sql.Date.valueOf(dataFinal);
        lista = lista = DAOTicket.listaEntreDatasPorIdParceiro(Datinicio,DatFinal, idParceiro, idProduto);
        
        for(int i = 0; i < lista.size(); i++){
            if(lista.get(i).getTipoPesagem() == 3){
                // Stepping i back after a removal keeps the element that shifted into slot i from
                // being skipped.
                lista.remove(lista.get(i));
                i--;
            }
        }
        
        for(int i = 0; i < lista.size(); i++){
            // the technical loss taken by a settlement (type 6) counts only when the general settings say so
            if(lista.get(i).getTipoPesagem() == 1 || lista.get(i).getTipoPesagem() == 4 || (lista.get(i).getTipoPesagem() == 6
                    && Principal.getInstance().configuracoesGerais.getInfluenciaQuebraTecnicaNoCalculoArmazenagem() == 1)){
                saldoPeriodo = saldoPeriodo - lista.get(i).getPesoLiquidoTotal();
            }else {
                if(lista.get(i).getTipoPesagem() == 2 || lista.get(i).getTipoPesagem() == 5){
                    saldoPeriodo = saldoPeriodo + lista.get(i).getPesoLiquidoTotal();
                }
            }
        }
        
        return saldoPeriodo;
    }
    
    /**
     * Total storage fee for a range. The range is split into fortnights, ending on the 15th or on
     * the month end. For each fortnight a chargeable balance is taken from the range start up to a
     * cut-off date that depends on the grace flag, and that balance in sacks is multiplied by the
     * rate. Each fortnight makes two balance queries.
     */
    public static double calculaValorTotalArmazenagem(LocalDate dataInicial, LocalDate dataFinal, int idParceiro, int idProduto){
        
        double valorTotalTaxaArmazenagem = 0;        
        // Settings are reloaded from the database here rather than taken from Principal.
        ConfiguracoesGerais config = new ConfiguracoesGerais();
        config = DAOConfiguracoesGerais.buscaConfigGeral();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate dataInicio = dataInicial;
        LocalDate dataTermino = dataFinal;
        // Holds the current window: its start and end dates, its running balance and the balance
        // to charge.
        TaxaArmazenagem ta = new TaxaArmazenagem();

        ta.setDataInicial(dataInicial);
        // A do-while loop, so at least one window is charged even when dataInicial is after
        // dataFinal.
        do{           
            // A window starting on or before the 15th ends on the 15th of the same month.
            // Otherwise it ends on the last day of the month. The first window can start
            // mid-fortnight.
            if(ta.getDataInicial().getDayOfMonth() <= 15){
                
                String mes = "";
                if(ta.getDataInicial().getMonthValue() < 10){
                    mes = "0"+ta.getDataInicial().getMonthValue();
                } else {
                    mes = ta.getDataInicial().getMonthValue()+"";
                }
                // The month is zero-padded so the text fits dd/MM/yyyy. For example, month 3 gives
                // "15/03/" plus the year.
                String dataFinalQuinzenaString = "15/"+mes+"/"+ta.getDataInicial().getYear();
                
                ta.setDataFinal(LocalDate.parse(dataFinalQuinzenaString, formatter));
            }else{
                String mes = "";
                if(ta.getDataInicial().getMonthValue() < 10){
                    mes = "0"+ta.getDataInicial().getMonthValue();
                } else {
                    mes = ta.getDataInicial().getMonthValue()+"";
                }
                ta.setDataFinal(ta.getDataInicial().with(TemporalAdjusters.lastDayOfMonth()));
            }
           
            // Running balance from the range start to the end of this window.
            ta.setTotalLiquido(calculaSaldoPeriodo(dataInicio,ta.getDataFinal(), idParceiro, idProduto));
            
            if(config.getCarenciaCobrancaArmazenagem() == 0){
                // With no grace, the charge uses the balance up to the day before this window
                // opens, so movements inside the window are not charged yet.
                ta.setValorCalcular(calculaSaldoPeriodo(dataInicio,ta.getDataInicial().plusDays(-1), idParceiro, idProduto));
            } else {
                if(config.getCarenciaCobrancaArmazenagem() == 1){
                    // With one grace setting, only the balance up to the end of the previous month
                    // is charged. For example, a window opening on the 16th uses the month before.
                    LocalDate finalMesAnterior = ta.getDataInicial().plusMonths(-1);
                    finalMesAnterior = finalMesAnterior.with(TemporalAdjusters.lastDayOfMonth());
                    ta.setValorCalcular(calculaSaldoPeriodo(dataInicio,finalMesAnterior, idParceiro, idProduto));
                }
            }
            // Example: a balance of 6000 at a rate of 0.5 adds 50. A negative balance lowers the
            // total.
            valorTotalTaxaArmazenagem = valorTotalTaxaArmazenagem + ((ta.getValorCalcular()/60.0)*(config.getValorTaxaDeArmazenagemQuinzenal()));
            // The next window starts the day after this one ends. The loop stops once that start
            // passes dataFinal.
            ta.setDataInicial(ta.getDataFinal().plusDays(1));
            
        }while(ta.getDataInicial().isAfter(dataTermino) != true);
        return valorTotalTaxaArmazenagem;
    }
    
}
