/*
 * Builds the Informix text of a LIKE condition: the column wrapped by the filter's functions, then
 * LIKE and a single ? placeholder whose value is bound separately, not written into the SQL.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.ComoBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class ComoInformix
	extends ComoBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";
	private static final long serialVersionUID = -84007295465342349L;
	
	/**
	 * Same filter that is passed to the superclass, kept here so toString can call its
	 * aplicaFuncoes directly.
	 */
	private FiltroBD filtroBD;
	
	public ComoInformix(FiltroBD filtroBD)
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
		getValor();
		StringBuffer retorno = new StringBuffer();

		// Adiciona a coluna
		retorno.append(filtroBD.aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
		
		// Adiciona o LIKE
		retorno.append(" LIKE ");
		
		// Adiciona o valor
		retorno.append(filtroBD.aplicaFuncoes(" ? ", (funcoes & FUNCAO_INSENSITIVECASE), true));
		
		return retorno.toString();
	}
}
