/*
 * Works out a client's net weight balance for a product and safra. It fetches tickets through
 * DAOTicket, then adds the net weight of types 2 and 5 and subtracts that of types 1, 4 and 6.
 */
package DAO;

import Model.SaldoResumidoCliente;
import Model.Ticket;

import java.util.ArrayList;
import java.util.List;

public class DAOSaldoResumidoCliente {
    
    public static double retornaSaldoResumidoCliente (SaldoResumidoCliente s){
        double saldoResumido = 0;
        List<Ticket> listaTickets = new ArrayList();
        
        
        //Lista de Tickets de Acordo com o Parâmetros de SaldoResumidoCliente
        if (s.getFkPropriedade() == 0){
            // A property key of 0 means no property filter, so tickets from all of the client's
            // properties count.
            listaTickets = DAOTicket.listaTicketsClienteProdutoSafra(s.getFkCliente(), s.getFkProduto(), s.getFkSafra());
        } else {
            listaTickets = DAOTicket.listaTicketsClienteFazendaProdutoSafra(s.getFkCliente(), s.getFkProduto(), s.getFkSafra(), s.getFkPropriedade());
        }
        
        //Percorrendo a lista de tickets para acumular os saldos
        for(Ticket t : listaTickets){
            // Ticket types outside these five are ignored. Example: a type 2 ticket of 1000 and a
            // type 1 ticket of 300 give 700.
            if(t.getTipoPesagem() == 2 || t.getTipoPesagem() == 5 ){
                saldoResumido +=t.getPesoLiquidoTotal();
            } else if (t.getTipoPesagem() == 1 || t.getTipoPesagem() == 4 || t.getTipoPesagem()==6){
                saldoResumido -=t.getPesoLiquidoTotal();
            }
         }
        
        return saldoResumido;
    }
    
}
