/*
 * Computes a ticket's reception fee. It loads the ticket's classification report, looks up the fee
 * row for that moisture and product, multiplies the row's rate by the net weight divided by 60,
 * and rounds the result to two decimals.
 */
package Control;

import DAO.DAOCobrancaTaxaRecepcao;
import DAO.DAOLaudoClassificacao;

import Model.CobrancaTaxaRecepcao;
import Model.LaudoClassificacao;
import Model.Ticket;

import java.text.DecimalFormat;

public class CalculaTaxaRecepcao {
    /**
     * Shared by every call. It uses the default locale's separators, which the parsing below
     * depends on.
     */
    static DecimalFormat df = new DecimalFormat("###,###,###,###,###.00");

    public static double calculaTaxaRecepcao(Ticket t){
    
        LaudoClassificacao  l = new LaudoClassificacao();
        l = DAOLaudoClassificacao.pesquisaLaudoPorFkTicket(t.getIdTicket());
        
        CobrancaTaxaRecepcao c = new CobrancaTaxaRecepcao();
        c = DAOCobrancaTaxaRecepcao.buscaPorUmidadeProduto(l.getPorcentualUmidade(), l.getFkProdutoTicket());
                
        double qntCargaSc = t.getPesoLiquidoTotal()/60.0;
        double valorTaxaRecepcao = c.getValorTaxa()*qntCargaSc;

        // Rounds by formatting and converting back. This assumes dot grouping and a comma decimal:
        // 1234.567 becomes "1.234,57", and then 1234.57.
        String valorDuasCasasDecimais = df.format(valorTaxaRecepcao);
        valorDuasCasasDecimais = valorDuasCasasDecimais.replaceAll("\\.", "");
        valorDuasCasasDecimais = valorDuasCasasDecimais.replaceAll(",", ".");
        double valorTaxaTicket = Double.parseDouble(valorDuasCasasDecimais); 
        
        return valorTaxaTicket;
    }
    
}
