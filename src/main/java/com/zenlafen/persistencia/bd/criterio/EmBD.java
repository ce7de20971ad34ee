/*
 * Builds an IN condition with one parameter placeholder per value and binds those values in order.
 * toString derives the placeholder list from the length of valores. aplicarValores must then be
 * called with the index of the first placeholder so each value lands on its own position, so both
 * depend on valores being set first. Column, function mask and prefix are kept here rather than
 * inherited from the single-value base, and textoWhere renders a readable form of the same
 * condition.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.numero.Numero;
import com.zenlafen.persistencia.criterio.Em;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EmBD implements Em {
    public static final String FWJ_VERSAO = "$Revision: 1.17 $"; //$NON-NLS-1$
    private static final long serialVersionUID = -6462664750601945829L;

    private static final Logger logger = Logger.getLogger(EmBD.class);

    protected String coluna;
    /**
     * Values for the IN list; array order is placeholder order, and a null array makes toString,
     * aplicarValores, textoWhere and toStringValores throw NullPointerException.
     */
    protected Object[] valores;
    protected int funcoes;
    private String prefixoCampo;

    private FiltroBD filtroBD;

    public EmBD(FiltroBD filtroBD) {
        this.filtroBD = filtroBD;
    }

    public int aplicarValores(PreparedStatement preparedStatement,
            int indiceCampo) throws PersistenciaException {
        throw new RuntimeExceptionZenlafen("Métod não implementado"); //$NON-NLS-1$
    }
    public int aplicarValores(Filtro filtro,
            PreparedStatement preparedStatement, int indiceCampo)
            throws PersistenciaException {

        Object valor;

        // Binds each value to consecutive positions starting at indiceCampo, so values {a, b, c}
        // from index 5 go to 5, 6 and 7.
        for (int i = 0; i < valores.length; i++) {
            valor = valores[i];
            try {
                filtro.setObject(preparedStatement, indiceCampo,valor);
                indiceCampo++;
            } catch (SQLException e) {
                // On failure indiceCampo already names the failing position, because it is
                // incremented only after a successful bind.
                StringBuffer mensagem = new StringBuffer(
                        "Erro ao setar o valor na sql: [Valor: '"); //$NON-NLS-1$
                mensagem
                        .append(valor)
                        .append("'][Tipo: ").append((valor != null) ? valor.getClass().getName() : null) //$NON-NLS-1$
                        .append("][Posicao:'").append(indiceCampo).append( //$NON-NLS-1$
                                "'][SQL:'").append(e.getSQLState()).append( //$NON-NLS-1$
                                "'] na sql."); //$NON-NLS-1$

                PersistenciaException ex = new PersistenciaException(mensagem
                        .toString(), e);

                logger.fatal(mensagem.toString(), ex);
                throw ex;
            }
        }
        // volta ao indice do ultimo valor aplicado
        if (indiceCampo > 0) {
           indiceCampo--;
        }
        
        // The loop leaves indiceCampo one past the last bound position, so it is stepped back
        // first: three values from 5 return 7. With an empty array nothing is bound and index 5
        // returns 4.
        return indiceCampo;
    }

    public String toString() {
        getValores();
        
        StringBuffer retorno = new StringBuffer();
        retorno.append(filtroBD.aplicaFuncoes(montaNomeColuna(coluna), this.funcoes, true));
        retorno.append(" IN (");
        
        // One ? per value, with commas only between items: three values give "IN (?,?,?)", an
        // empty array gives "IN ()".
        for (int i = 0; i < valores.length; i++) {
            retorno.append("?");
            if (i < valores.length - 1) {
                retorno.append(",");
            }
        }
        retorno.append(")");

        return retorno.toString();
    }

	public String getColuna() {
		return this.coluna;
	}
	/**
	 * Unlike the single-value comparisons, the column is stored as given, not upper-cased.
	 */
	public void setColuna(String coluna) {
		this.coluna = coluna;
	}
    public Object[] getValores() {
        return this.valores;
    }
    public void setValores(Object[] valores) {
        this.valores = valores;
    }
    public String toStringValores() {
        StringBuffer sbFinal = new StringBuffer(50);
        sbFinal.append(new StringBuffer("Classe: '").append( //$NON-NLS-1$
                this.getClass().getName()).append("'.\n").toString()); //$NON-NLS-1$
        
        for (int i = 0; i < valores.length; i++) {
            sbFinal.append("\t\tObjeto: '").append(valores[i] != null ? valores[i].getClass().getName() : null) //$NON-NLS-1$
            .append("'\n"); //$NON-NLS-1$
	        sbFinal.append("\t\t\tValor: '").append(valores[i]).append( //$NON-NLS-1$
	                "'\n").append("----------\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sbFinal.toString();
    }
    
    /**
     * Wraps the text in lower, then upper, then trim for each flag Numero.isComposto reports in
     * funcoes, so lower plus trim turns nome into trim(lower(nome)); with funcoes 0 the text is
     * returned unchanged.
     */
    public String aplicaFuncoes(String valor) {
        if (funcoes != 0) { 
            if (Numero.isComposto(funcoes, FUNCAO_LOWERCASE)) {
                valor = new StringBuffer("lower(").append(valor).append(")").toString(); //$NON-NLS-1 //$NON-NLS-2$
            }
            if (Numero.isComposto(funcoes, FUNCAO_UPPERCASE)) {
                valor = new StringBuffer("upper(").append(valor).append(")").toString(); //$NON-NLS-1 //$NON-NLS-2$
            }
            if (Numero.isComposto(funcoes, FUNCAO_TRIM)) {
                valor = new StringBuffer("trim(").append(valor).append(")").toString(); //$NON-NLS-1 //$NON-NLS-2$
            }
        }
        return valor;
    }

    /**
     * Same flag merge as a bitwise OR: the overlap with funcoes is removed before adding, so 3
     * plus 6 gives 7, not 9.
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

    public String textoWhere() {
        Object[] valores = getValores();
        String retorno = ""; //$NON-NLS-1$ 

        // Joins the values with ", ", giving e.g. COL está em (1, 2) after the formatted column.
        for (int i = 0; i < valores.length; i++) {
            retorno += valores[i];
            if ((i + 1) < valores.length) {
              retorno += ", "; //$NON-NLS-1$
            }
        }

        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(
                " está em (").append(retorno).append(")").toString();  //$NON-NLS-1$ //$NON-NLS-2$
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
        return this.filtroBD;
    }
}
