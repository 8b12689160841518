package Control;

import DAO.DAOTicket;

import Model.ConfiguracoesGerais;
import Model.QuebraTecnica;

import View.Principal;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class CalculaQuebraTecnica {

    /**
     * Builds one row per day, starting at the initial date, with the running stock balance and the
     * daily charge computed on the balance shifted back by the grace period.
     */
    public static List<QuebraTecnica> valorQuebraDiaria(String dataInicial, String dataFinal, int fkProduto, int fkClienteFornecedor) {
        // recolher string data inicial e final e transformar em localdate
        List<QuebraTecnica> listaQuebras = new ArrayList<>();
        // Definir o padrão esperado para a string de entrada
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Converter a string para um objeto LocalDate
        LocalDate dataInicio = LocalDate.parse(dataInicial, formatter);
        LocalDate dateFinal = LocalDate.parse(dataFinal, formatter);
        // verificar quantos dias possui entre elas
        // The day count is the exact number of calendar days between the dates. The final date
        // itself is not included.
        int diferencaDias = (int) ChronoUnit.DAYS.between(dataInicio, dateFinal);
        // recolher informações sobre o carencia para movimentar a data
        ConfiguracoesGerais config = Principal.getInstance().configuracoesGerais;
        // incluir as carencias na data inicial
        LocalDate dataComCarencia = dataInicio;
        // Grace type 1 shifts the charged balance back 15 days and type 2 shifts it back 30; any
        // other value means no shift.
        switch (config.getTipoCarenciaQuebraTecnica()) {
            case 1:
                dataComCarencia = dataComCarencia.plusDays(-15);
                break;
            case 2:
                dataComCarencia = dataComCarencia.plusDays(-30);
                break;
            default:
                dataComCarencia = dataInicio;
                break;
        }

        double saldoAcumuladoPeriodo = 0;
        double saldoAcumuladoPeriodoACalcular = 0;

        //fazer um for para fazer a soma dos valores do saldo a cada linha
        for (int i = 0; i < diferencaDias; i++) {

            QuebraTecnica t = new QuebraTecnica();
            t.setData(dataInicio);

            dataInicial = dataInicio.toString();
            //filtro saldo do dia baseado na data e no produto
            double saldoEntradas = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 2, fkProduto, fkClienteFornecedor);
            double saldoSaidas = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 1, fkProduto, fkClienteFornecedor);
            //pesquisa entrada de transferencia
            double saldoEntradaTransferencia = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 5, fkProduto, fkClienteFornecedor);
            //pesquisa saida por transferencia
            double saldoSaidasTransferencia = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 4, fkProduto, fkClienteFornecedor);
            // pesquisa desconto de quebra
            double saldoDescQuebra = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 6, fkProduto, fkClienteFornecedor);
            //pesquisa saldo
            double saldoDoDia = (saldoEntradas + saldoEntradaTransferencia) - (saldoSaidas + saldoSaidasTransferencia + saldoDescQuebra);
            // vai somar o saldo do dia que está sendo apurado com o acumulado anterior para mostrar todo o saldo
            saldoAcumuladoPeriodo = saldoAcumuladoPeriodo + saldoDoDia;
            // The stored value is the running total from the start date, not the movement of that
            // day alone.
            t.setSaldoDoDia(saldoAcumuladoPeriodo);

            // The charged balance follows the shifted date, so in the first days of the range it
            // accumulates movements from before the range.
            String dataCarenciaString = dataComCarencia.toString();
            double saldoEntradasCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 2, fkProduto, fkClienteFornecedor);
            double saldoSaidasCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 1, fkProduto, fkClienteFornecedor);
            double saldoEntradaTransferenciaCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 5, fkProduto, fkClienteFornecedor);
            double saldoSaidasTransferenciaCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 4, fkProduto, fkClienteFornecedor);
            double saldoQubraDescCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 6, fkProduto, fkClienteFornecedor);
            double saldoDoDiaCalculo = (saldoEntradasCalculo + saldoEntradaTransferenciaCalculo) - (saldoSaidasCalculo + saldoSaidasTransferenciaCalculo + saldoQubraDescCalculo);
            saldoAcumuladoPeriodoACalcular = saldoAcumuladoPeriodoACalcular + saldoDoDiaCalculo;

            t.setSaldoCalcular(saldoAcumuladoPeriodoACalcular);

            // fazer as contas de qual será o valor que sera cobrado
            double vlrQuebra = saldoAcumuladoPeriodoACalcular * ((config.getTaxaQuebraTecnicaMensal() / 30) / 100);
            t.setValorQuebra(vlrQuebra);

            //incluir mais um dia na data inicial
            dataInicio = dataInicio.plusDays(1);
            //incluir mais um dia na data com carencia
            dataComCarencia = dataComCarencia.plusDays(1);

            //adiciona na lista o objeto referente ao dia
            listaQuebras.add(t);
        }

        return listaQuebras;
    }

    /**
     * Returns only the period total of the same daily charges; the rows it builds are discarded.
     */
    public static double valorTotalQuebraDiaria(String dataInicial, String dataFinal, int fkProduto, int fkClienteFornecedor) {
        // recolher string data inicial e final e transformar em localdate
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Converter a string para um objeto LocalDate
        LocalDate dataInicio = LocalDate.parse(dataInicial, formatter);
        LocalDate dateFinal = LocalDate.parse(dataFinal, formatter);
        // verificar quantos dias possui entre elas
        int diferencaDias = (int) ChronoUnit.DAYS.between(dataInicio, dateFinal);
        // recolher informações sobre o carencia para movimentar a data
        ConfiguracoesGerais config = Principal.getInstance().configuracoesGerais;
        // incluir as carencias na data inicial
        LocalDate dataComCarencia = dataInicio;
        switch (config.getTipoCarenciaQuebraTecnica()) {
            case 1:
                dataComCarencia = dataComCarencia.plusDays(-15);
                break;
            case 2:
                dataComCarencia = dataComCarencia.plusDays(-30);
                break;
            default:
                dataComCarencia = dataInicio;
                break;
        }

        double saldoAcumuladoPeriodo = 0;
        double saldoAcumuladoPeriodoACalcular = 0;
        double totalQuebraPeriodo = 0;

        //fazer um for para fazer a soma dos valores do saldo a cada linha
        for (int i = 0; i < diferencaDias; i++) {

            QuebraTecnica t = new QuebraTecnica();
            t.setData(dataInicio);

            dataInicial = dataInicio.toString();
            //filtro saldo do dia baseado na data e no produto
            double saldoEntradas = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 2, fkProduto, fkClienteFornecedor);
            double saldoSaidas = DAOTicket.resumoMovimentacaoDoDia(dataInicial, 1, fkProduto, fkClienteFornecedor);

            // This displayed balance leaves out transfers and loss discounts, unlike the list
            // method, although the charged balance below includes them.
            double saldoDoDia = saldoEntradas - saldoSaidas;
            // vai somar o saldo do dia que está sendo apurado com o acumulado anterior para mostrar todo o saldo
            saldoAcumuladoPeriodo = saldoAcumuladoPeriodo + saldoDoDia;
            t.setSaldoDoDia(saldoAcumuladoPeriodo);

            String dataCarenciaString = dataComCarencia.toString();
            double saldoEntradasCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 2, fkProduto, fkClienteFornecedor);
            double saldoSaidasCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 1, fkProduto, fkClienteFornecedor);
            double saldoEntradaTransferenciaCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 5, fkProduto, fkClienteFornecedor);
            double saldoSaidasTransferenciaCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 4, fkProduto, fkClienteFornecedor);
            double saldoQubraDescCalculo = DAOTicket.resumoMovimentacaoDoDia(dataCarenciaString, 6, fkProduto, fkClienteFornecedor);

            double saldoDoDiaCalculo = (saldoEntradasCalculo + saldoEntradaTransferenciaCalculo) - (saldoSaidasCalculo + saldoSaidasTransferenciaCalculo + saldoQubraDescCalculo);

            saldoAcumuladoPeriodoACalcular = saldoAcumuladoPeriodoACalcular + saldoDoDiaCalculo;

            t.setSaldoCalcular(saldoAcumuladoPeriodoACalcular);

            // fazer as contas de qual será o valor que sera cobrado
            double vlrQuebra = saldoAcumuladoPeriodoACalcular * ((config.getTaxaQuebraTecnicaMensal() / 30) / 100);
            t.setValorQuebra(vlrQuebra);

            // Each day's charge is rounded with the shared formatter before being summed, so the
            // total matches the sum of the printed values. Parsing back depends on that format
            // yielding a plain decimal that Double.parseDouble accepts.
            String valorQuebraFormatado = GeradorPDF.df.format(vlrQuebra);
            // Converte a string formatada de volta para double
            double valorQuebraInteiro = Double.parseDouble(valorQuebraFormatado);

            totalQuebraPeriodo = totalQuebraPeriodo + valorQuebraInteiro;

            //incluir mais um dia na data inicial
            dataInicio = dataInicio.plusDays(1);
            //incluir mais um dia na data com carencia
            dataComCarencia = dataComCarencia.plusDays(1);
        }

        return totalQuebraPeriodo;
    }
    
    /**
     * Always returns 0.
     */
    public static double valorQuebraUnicaPeriodo(){
        double valorQuebra = 0;
        
        
        
        return valorQuebra;
    }

}
