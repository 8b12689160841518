/*
 * Extends ProdutoEmprestimo with the fields of a returned item: its own key, a link to the lent
 * item and to the return, the quantity returned, and the lot.
 */
package Model;

public class ProdutoDevolucaoEmprestimo extends ProdutoEmprestimo {

    /**
     * Fields are public as well as having getters and setters, so any class can change them
     * directly. All start at 0 or an empty string.
     */
    public int IdProdutoDevolucaoEmprestimo = 0;
    public int FkProdutoEmprestimo = 0;
    public int FkDevolucao = 0;
    /**
     * Double quantity; no check ties it to any other quantity.
     */
    public double QuantidadeEmprestadaDevolvida = 0;
    public String LoteDevolvido = "";

    public int getIdProdutoDevolucaoEmprestimo() {
        return IdProdutoDevolucaoEmprestimo;
    }

    public void setIdProdutoDevolucaoEmprestimo(int IdProdutoDevolucaoEmprestimo) {
        this.IdProdutoDevolucaoEmprestimo = IdProdutoDevolucaoEmprestimo;
    }

    public int getFkProdutoEmprestimo() {
        return FkProdutoEmprestimo;
    }

    public void setFkProdutoEmprestimo(int FkProdutoEmprestimo) {
        this.FkProdutoEmprestimo = FkProdutoEmprestimo;
    }

    public int getFkDevolucao() {
        return FkDevolucao;
    }

    public void setFkDevolucao(int FkDevolucao) {
        this.FkDevolucao = FkDevolucao;
    }

    public double getQuantidadeEmprestadaDevolvida() {
        return QuantidadeEmprestadaDevolvida;
    }

    public void setQuantidadeEmprestadaDevolvida(double QuantidadeEmprestadaDevolvida) {
        this.QuantidadeEmprestadaDevolvida = QuantidadeEmprestadaDevolvida;
    }

    public String getLoteDevolvido() {
        return LoteDevolvido;
    }

    public void setLoteDevolvido(String LoteDevolvido) {
        this.LoteDevolvido = LoteDevolvido;
    }

}
