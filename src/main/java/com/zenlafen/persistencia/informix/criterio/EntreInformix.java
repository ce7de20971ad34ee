/*
 * Builds the Informix text of a BETWEEN condition with two ? placeholders, one for the initial
 * value and one for the final value.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.EntreBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

/**
 * Exemplo: Dia entre Primeiro de Janeiro de 1996 e Dois de Janeiro de 1996
 */
public class EntreInformix
	extends EntreBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.14 $";
	private static final long serialVersionUID = -7492443471207988287L;
	private FiltroBD filtroBD;
	
	/**
	 * construtor
	 *
	 */
	public EntreInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
		this.filtroBD = filtroBD;
	}
	
	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
		Object obji = getValorInicial();
		Object objf = getValorFinal();
		
		// If either bound is a String, the wrapped column is enclosed in trim(...); e.g. a String
		// start with a Date end still yields trim(col) BETWEEN ? AND ?.
		if ((obji instanceof String) || (objf instanceof String))
		{
			return new StringBuffer("trim(").append(filtroBD.aplicaFuncoes(montaNomeColuna(getColuna()), funcoes, true)).append(") BETWEEN ? AND ? ").toString();
		}
		
		// Non-String bounds, such as two Dates, leave the column untrimmed.
		return new StringBuffer() .append(filtroBD.aplicaFuncoes(montaNomeColuna(getColuna()), funcoes, true)).append(" BETWEEN ? AND ? ").toString();
	}
}
