/*
 * Shared base for single-value comparisons such as LIKE and <>: it holds a column name, one value,
 * a bitmask of function flags and an optional column prefix. Subclasses build SQL text from
 * coluna, funcoes and montaNomeColuna. aplicarValores later binds valor through the given Filtro
 * at the placeholder index.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.ComparacaoSimples;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public abstract class ComparacaoSimplesBD implements ComparacaoSimples {
    public static final String FWJ_VERSAO = "$Revision: 1.15 $"; //$NON-NLS-1$
    private static final long serialVersionUID = 123452661969315902L;

    private static final Logger logger = Logger
            .getLogger(ComparacaoSimplesBD.class);

    protected String coluna;
    protected Object valor;
    protected int funcoes;
    /**
     * Optional text placed before the column by montaNomeColuna; null means no prefix.
     */
    private String prefixoCampo;

    public int aplicarValores(PreparedStatement preparedStatement,
            int indiceCampo) throws PersistenciaException {
        throw new RuntimeExceptionZenlafen("Métod não implementado"); //$NON-NLS-1$
    }

    /**
     * Binds the single value at indiceCampo and returns that same index, the position of the last
     * placeholder this comparison used, so a caller starting at 4 gets 4 back.
     */
    public int aplicarValores(Filtro filtro, PreparedStatement preparedStatement,
            int indiceCampo) throws PersistenciaException {
        try {
            filtro.setObject(preparedStatement, indiceCampo, valor);
        } catch (SQLException e) {
            // Any SQLException becomes a PersistenciaException whose message records the value,
            // its class (null when the value is null), the position and the SQL state; it is
            // logged at fatal level before being thrown.
            StringBuffer mensagem = new StringBuffer(
                    "Erro ao setar o valor na sql: [Valor: '"); //$NON-NLS-1$
            mensagem.append(valor).append("'][Tipo: ").append( //$NON-NLS-1$
                    (valor != null) ? valor.getClass().getName() : null)
                    .append("][Posicao:").append(indiceCampo).append( //$NON-NLS-1$
                            "][SQL:'").append(e.getSQLState()).append( //$NON-NLS-1$
                            "'] na sql."); //$NON-NLS-1$

            PersistenciaException ex = new PersistenciaException(mensagem
                    .toString(), e);

            logger.fatal(mensagem.toString(), ex);
            throw ex;
        }
        
        return indiceCampo;
    }

    public String getColuna() {
        return this.coluna;
    }
    public Object getValor() {
        return this.valor;
    }
    public void setColuna(String coluna) {
        // Column names are stored upper-cased, and a null argument throws NullPointerException
        // here.
        this.coluna = coluna.toUpperCase();
    }
    public void setValor(Object valor) {
        this.valor = valor;
    }

    public String toStringValores() {
        StringBuffer sbFinal = new StringBuffer(50);
        sbFinal.append(new StringBuffer("Classe: '").append( //$NON-NLS-1$
                this.getClass().getName()).append("'.\n").toString()); //$NON-NLS-1$
        
        if (valor != null) {
            sbFinal.append("\t\tObjeto: '").append(valor.getClass().getName())
                    .append("'\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sbFinal.append("\t\t\tValor: '").append(valor).append( //$NON-NLS-1$
                    "'\n").append("----------\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }else{
            // With a null value, append renders it as the text null on both lines.
            sbFinal.append("\t\tObjeto: '").append(valor) //$NON-NLS-1$
            .append("'\n"); //$NON-NLS-1$
	        sbFinal.append("\t\t\tValor: '").append(valor).append( //$NON-NLS-1$
	                "'\n").append("----------\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sbFinal.toString();
    }

    /**
     * Adds flags without double counting: the overlap already present is subtracted first, so the
     * result equals funcoes | funcao. Example: funcoes 3 and funcao 6 give overlap 2, funcao
     * becomes 4, funcoes becomes 7.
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

    public void setPrefixoCampo(String prefixoCampo) {
        this.prefixoCampo = prefixoCampo;
    }

    public String getPrefixoCampo() {
        return this.prefixoCampo;
    }

    /**
     * Prefix plus column, e.g. prefix "T." and "NOME" give "T.NOME"; a null prefix yields the
     * column alone.
     */
    public String montaNomeColuna(String coluna) {
        return new StringBuffer(getPrefixoCampo() != null ? getPrefixoCampo() : "").append(coluna).toString(); //$NON-NLS-1$
    }

}
