/*
 * Averages moisture percentage over grading reports, weighting each by the net total weight of its
 * ticket, and counts only tickets with status 0.
 */
package Control;

import DAO.DAOTicket;

import Model.LaudoClassificacao;
import Model.Ticket;

import java.util.List;

public class CalculaMediaPonderada {

    public static double calculaMediaPonderada(List<LaudoClassificacao> listaLaudos) {
        double somaPesoliquido = 0;
        double somaPeso = 0;
        double mediaPonderada = 0;
        
        for (int i = 0; i < listaLaudos.size(); i++) {
            Ticket t = new Ticket();
            t = DAOTicket.pesquisaPorId(listaLaudos.get(i).getFkTicket());
            if(t.getStatus()==0){
                somaPesoliquido = somaPesoliquido + t.getPesoLiquidoTotal();
                somaPeso = somaPeso + (t.getPesoLiquidoTotal() * listaLaudos.get(i).getPorcentualUmidade());
            }
        }
        // E.g. 1000 kg at 14 and 3000 kg at 12 give 50000/4000 = 12.5; with no counted ticket this
        // is 0/0, which is NaN.
        mediaPonderada = somaPeso/somaPesoliquido;
        return mediaPonderada;
    }
    
}
