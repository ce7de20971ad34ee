/*
 * Builds the Informix text of a not-equal condition, column <> ?, using the filter returned by
 * getFiltro to wrap each side.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.DiferenteBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

/**
 * Exemplo: Nome diferente de Fulano de Tal
 */
public class DiferenteInformix
	extends DiferenteBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";
	private static final long serialVersionUID = -2467980551403080144L;

	public DiferenteInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
	
	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
		getValor();

		StringBuffer retorno = new StringBuffer();
		
		// formatar o nome coluna
		retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
		retorno.append(" <> ");
		// Only the FUNCAO_INSENSITIVECASE bit of funcoes reaches the placeholder, so any other
		// flag set on this condition affects the column side alone.
		retorno.append(super.getFiltro().aplicaFuncoes(" ? ", (funcoes & FUNCAO_INSENSITIVECASE), false));
		
		return retorno.toString();
	}
}
