/*
 * Builds a BETWEEN condition with two parameter placeholders and binds the lower and upper bounds
 * to them. toString emits " BETWEEN ? AND ? " after the column. aplicarValores fills those two
 * positions in that order, valorInicial first, so the two methods must agree on placeholder order.
 * Function flags and column prefix follow the same rules as the other comparison classes, and
 * textoWhere renders a readable form.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.Entre;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EntreBD implements Entre {
    public static final String FWJ_VERSAO = "$Revision: 1.17 $"; //$NON-NLS-1$
    private static final long serialVersionUID = 4580243557741613318L;

    private static final Logger logger = Logger.getLogger(EntreBD.class);
    private String coluna;
    private Object valorInicial;
    private Object valorFinal;
    protected int funcoes;
    private String prefixoCampo;
    /**
     * Owning filter, used for aplicaFuncoes in toString and returned by getFiltro; the Filtro
     * passed to aplicarValores is a separate argument.
     */
    private FiltroBD filtro;

    public EntreBD(FiltroBD filtro) {
        this.filtro = filtro;
    }

    public int aplicarValores(PreparedStatement preparedStatement,
            int indiceCampo) throws PersistenciaException {
        throw new RuntimeExceptionZenlafen("Métod não implementado"); //$NON-NLS-1$
    }
    public int aplicarValores(Filtro filtro,
            PreparedStatement preparedStatement, int indiceCampo)
            throws PersistenciaException {
        // valor sendo aplicado, usado na mensagem de erro
        Object valores = null;
        try {

            // valores tracks the bound currently being set, so the error message reports the value
            // that actually failed.
            valores = this.valorInicial;
            filtro.setObject(preparedStatement, indiceCampo,
                    this.valorInicial);
            valores = this.valorFinal;
            // Pre-increment puts the upper bound on the next position: starting at 3 the bounds go
            // to 3 and 4, and 4, the last position used, is returned.
            filtro.setObject(preparedStatement, ++indiceCampo,
                    this.valorFinal);
        } catch (SQLException e) {
            // If the first bind fails the reported position is the starting index; if the second
            // fails it is the incremented one. The message is logged at fatal level and rethrown
            // wrapped in PersistenciaException.
            StringBuffer mensagem = new StringBuffer(
                    "Erro ao setar o valor na sql: [Valores: '"); //$NON-NLS-1$
            mensagem.append(valores).append("'][Tipo: ").append( //$NON-NLS-1$
                    (valores != null) ? valores.getClass().getName() : null)
                    .append("][Posicao: ").append(indiceCampo).append( //$NON-NLS-1$
                            " ][SQL:'").append(e.getSQLState()).append( //$NON-NLS-1$
                            "'] na sql."); //$NON-NLS-1$

            PersistenciaException ex = new PersistenciaException(mensagem
                    .toString(), e);

            logger.fatal(mensagem.toString(), ex);
            throw ex;
        }
        return indiceCampo;
    }
    public String toString() {

        String retorno = ""; //$NON-NLS-1$

        // The optionally prefixed column goes through the filter's aplicaFuncoes with the full
        // funcoes mask, while the two placeholders are appended as literal text.
        retorno = filtro.aplicaFuncoes(montaNomeColuna(coluna), this.funcoes, true)
                + " BETWEEN ? AND ? "; //$NON-NLS-1$

        return retorno;
    }
    
	public String getColuna() {
		return this.coluna;
	}
	/**
	 * Stored as given, without upper-casing.
	 */
	public void setColuna(String coluna) {
        this.coluna = coluna;
	}
    public Object getValorFinal() {
        return valorFinal;
    }
    public Object getValorInicial() {
        return valorInicial;
    }
    public void setValorFinal(Object object) {
        valorFinal = object;
    }
    public void setValorInicial(Object object) {
        valorInicial = object;
    }
    /**
     * Lists both bounds with their class names; a null bound prints null for both class and value.
     */
    public String toStringValores() {
        StringBuffer sbFinal = new StringBuffer(50);
        sbFinal.append(new StringBuffer("Classe: '").append( //$NON-NLS-1$
                this.getClass().getName()).append("'.\n").toString()); //$NON-NLS-1$
        sbFinal.append("\t\tObjeto: '").append(valorInicial != null ? valorInicial.getClass().getName() : null) //$NON-NLS-1$
                .append("'\n"); //$NON-NLS-1$
        sbFinal.append("\t\t\tValor: '").append(valorInicial).append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbFinal.append("\t\tObjeto: '").append(valorFinal != null ? valorFinal.getClass().getName() : null) //$NON-NLS-1$
                .append("'\n"); //$NON-NLS-1$
        sbFinal.append("\t\t\tValor: '").append(valorFinal).append("'\n---------\n"); //$NON-NLS-1$ //$NON-NLS-2$

        return sbFinal.toString();
    }

    /**
     * Merges flags like a bitwise OR, so adding a flag already present leaves funcoes unchanged.
     */
    public void addFuncao(int funcao) {
        int contem = this.funcoes & funcao;
        if (contem != 0) {
            funcao -= contem;
        } 
        this.funcoes += funcao;
    }
    public int getFuncoes() {
        return funcoes;
    }
    
    public void removeFuncao() {
        this.funcoes = 0;
    }

    /**
     * Readable form such as COL entre 1 e 10, with the column formatted by FiltroBD.formataColuna.
     */
    public String textoWhere() {
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append( //$NON-NLS-1$
                " entre ").append(getValorInicial()).append(" e ").append(getValorFinal()).toString(); //$NON-NLS-1 //$NON-NLS-2$ //$NON-NLS-3$ 
    }

    public void setPrefixoCampo(String prefixoCampo) {
        this.prefixoCampo = prefixoCampo;
    }

    public String getPrefixoCampo() {
        return this.prefixoCampo;
    }

    public String montaNomeColuna(String coluna) {
        return new StringBuffer(getPrefixoCampo() != null ? getPrefixoCampo() : "").append(coluna).toString(); //$NON-NLS-1$
    }
    
    public Filtro getFiltro() {
        return this.filtro;
    }
    
}
