/*
 * Holds one machine's local settings as a mutable bean. It stores identifiers for the PC,
 * connection parameters for the scale over serial or network, ports for a moisture meter and a tag
 * reader, printer choices and several integer flags. Each value sits in a package-private field
 * whose starting value is set where it is declared. A matching getter and setter pair reads or
 * replaces each value with no checks, so the object enforces no rules of its own and callers
 * decide what every number means.
 */
package Model;

public class ConfiguracoesLocais
{

    /**
     * Fields have no access modifier, so any class in package Model can read or write them
     * directly and skip the setters. The trailing numbers count the fields in declaration order,
     * from 1 to 24.
     */
    int IdConfigMaquina = 0;            //1
    /**
     * Text fields start as the empty string rather than null, so a new object can be compared or
     * concatenated without a null check until a setter stores null.
     */
    String NomePc = "";                 //2
    String EnderecoMac = "";            //3
    /**
     * Flags like this one are kept as int, not boolean. Nothing here limits them to 0 or 1, so
     * callers must agree on the values, and 0 is what an unset object reports.
     */
    int BalancaConectada = 0;           //4
    int IdBalanca = 0;                  //5
    int TipoConexaoBalanca = 0;         //6
    String PortaSerialBalanca = "";     //7
    int BitsSegundo = 0;                //8
    int BitsDados = 0;                  //9
    String Paridade = "";               //10
    /**
     * Stop bits are kept as a double so a fractional value fits. Both setBitsDeParada overloads
     * below write into this one field.
     */
    double BitsDeParada = 0;            //11
    String ControleFluxo = "";          //12
    String EnderecoIpEthernet = "";     //13
    /**
     * The network port is held as text, unlike the int serial parameters. It is also the only
     * field whose name starts in lower case, yet its accessors are still named getPortaEthernet
     * and setPortaEthernet.
     */
    String portaEthernet = "";          //14
    int MedidorUmidadeConectado = 0;    //15
    String PortaSerialMedidorUmidade = "";//16
    String ImpressoraPreferida = "";    //17
    int SincSleep = 0;                  //18
    int ImpressoraMatricial = 0;        //19
    int ImprimirDuasViasMatricial = 0;  //20
    int ImprimirTicketAoGravar = 0;     //21
    int UtilizaTAG = 0;                 //22
    String PortaSerialTAG = "";         //23
    int abrirTelaPesagemAutomaticaIniciar = 0; //24
    
    /**
     * The constructor is empty because every default comes from the field initializers above, so a
     * new instance has 0 in every number and "" in every string.
     */
    public ConfiguracoesLocais()
    {
        
    }

    public int getIdConfigMaquina() {
        return IdConfigMaquina;
    }

    /**
     * Setters store the argument exactly as given, with no range or null check, so a later getter
     * returns whatever was last set, null included.
     */
    public void setIdConfigMaquina(int IdConfigMaquina) {
        this.IdConfigMaquina = IdConfigMaquina;
    }

    public String getNomePc() {
        return NomePc;
    }

    public void setNomePc(String NomePc) {
        this.NomePc = NomePc;
    }

    public String getEnderecoMac() {
        return EnderecoMac;
    }

    public void setEnderecoMac(String EnderecoMac) {
        this.EnderecoMac = EnderecoMac;
    }

    public int getBalancaConectada() {
        return BalancaConectada;
    }

    public void setBalancaConectada(int BalancaConectada) {
        this.BalancaConectada = BalancaConectada;
    }

    public String getPortaSerialBalanca() {
        return PortaSerialBalanca;
    }

    public void setPortaSerialBalanca(String PortaSerialBalanca) {
        this.PortaSerialBalanca = PortaSerialBalanca;
    }

    public int getIdBalanca() {
        return IdBalanca;
    }

    public void setIdBalanca(int IdBalanca) {
        this.IdBalanca = IdBalanca;
    }

    public int getTipoConexaoBalanca() {
        return TipoConexaoBalanca;
    }

    public void setTipoConexaoBalanca(int TipoConexaoBalanca) {
        this.TipoConexaoBalanca = TipoConexaoBalanca;
    }

    public int getBitsSegundo() {
        return BitsSegundo;
    }

    public void setBitsSegundo(int BitsSegundo) {
        this.BitsSegundo = BitsSegundo;
    }

    public int getBitsDados() {
        return BitsDados;
    }

    public void setBitsDados(int BitsDados) {
        this.BitsDados = BitsDados;
    }

    public String getParidade() {
        return Paridade;
    }

    public void setParidade(String Paridade) {
        this.Paridade = Paridade;
    }

    public double getBitsDeParada() {
        return BitsDeParada;
    }
    
    /**
     * Double overload: stores the value unchanged, so 1.5 stays 1.5.
     */
    public void setBitsDeParada(double BitsDeParada) {
        this.BitsDeParada = BitsDeParada;
    }
    
    /**
     * Java picks this overload for an int argument and widens it to double on assignment. For
     * example, setBitsDeParada(2) stores 2.0, the same result the double overload would give.
     */
    public void setBitsDeParada(int BitsDeParada) {
        this.BitsDeParada = BitsDeParada;
    }

    public String getControleFluxo() {
        return ControleFluxo;
    }

    public void setControleFluxo(String ControleFluxo) {
        this.ControleFluxo = ControleFluxo;
    }

    public String getEnderecoIpEthernet() {
        return EnderecoIpEthernet;
    }

    public void setEnderecoIpEthernet(String EnderecoIpEthernet) {
        this.EnderecoIpEthernet = EnderecoIpEthernet;
    }

    public String getPortaEthernet() {
        return portaEthernet;
    }

    public void setPortaEthernet(String portaEthernet) {
        this.portaEthernet = portaEthernet;
    }

    public int getMedidorUmidadeConectado() {
        return MedidorUmidadeConectado;
    }

    public void setMedidorUmidadeConectado(int MedidorUmidadeConectado) {
        this.MedidorUmidadeConectado = MedidorUmidadeConectado;
    }

    public String getPortaSerialMedidorUmidade() {
        return PortaSerialMedidorUmidade;
    }

    public void setPortaSerialMedidorUmidade(String PortaSerialMedidorUmidade) {
        this.PortaSerialMedidorUmidade = PortaSerialMedidorUmidade;
    }

    public String getImpressoraPreferida() {
        return ImpressoraPreferida;
    }

    public void setImpressoraPreferida(String ImpressoraPreferida) {
        this.ImpressoraPreferida = ImpressoraPreferida;
    }

    public int getSincSleep() {
        return SincSleep;
    }

    public void setSincSleep(int SincSleep) {
        this.SincSleep = SincSleep;
    }

    public int getImpressoraMatricial() {
        return ImpressoraMatricial;
    }

    public void setImpressoraMatricial(int ImpressoraMatricial) {
        this.ImpressoraMatricial = ImpressoraMatricial;
    }

    public int getImprimirDuasViasMatricial() {
        return ImprimirDuasViasMatricial;
    }

    public void setImprimirDuasViasMatricial(int ImprimirDuasViasMatricial) {
        this.ImprimirDuasViasMatricial = ImprimirDuasViasMatricial;
    }

    public int getImprimirTicketAoGravar() {
        return ImprimirTicketAoGravar;
    }

    public void setImprimirTicketAoGravar(int ImprimirTicketAoGravar) {
        this.ImprimirTicketAoGravar = ImprimirTicketAoGravar;
    }

    public int getUtilizaTAG() {
        return UtilizaTAG;
    }

    public void setUtilizaTAG(int UtilizaTAG) {
        this.UtilizaTAG = UtilizaTAG;
    }

    public String getPortaSerialTAG() {
        return PortaSerialTAG;
    }

    public void setPortaSerialTAG(String PortaSerialTAG) {
        this.PortaSerialTAG = PortaSerialTAG;
    }

    public int getAbrirTelaPesagemAutomaticaIniciar() {
        return abrirTelaPesagemAutomaticaIniciar;
    }

    public void setAbrirTelaPesagemAutomaticaIniciar(int abrirTelaPesagemAutomaticaIniciar) {
        this.abrirTelaPesagemAutomaticaIniciar = abrirTelaPesagemAutomaticaIniciar;
    }
   

   
}
