/*
 * Builds the Informix text of an equality condition, column = ?, with the value left as a
 * placeholder to be bound later.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.IgualBD;

public class IgualInformix
	extends IgualBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.9 $";
	private static final long serialVersionUID = -7840128201621264035L;
	
	/**
	 * construtor
	 *
	 */
	public IgualInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
	
	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
		// The column gets every function flag in funcoes, while the placeholder gets only the
		// FUNCAO_INSENSITIVECASE bit, so only that flag can affect both sides.
		StringBuffer retorno = new StringBuffer();
		
		// Adiciona o nome coluna
		retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
		
		// Adiciona o =
		retorno.append(" = ");
		
		// Adiciona o valor
		retorno.append(super.getFiltro().aplicaFuncoes(" ? ", (funcoes & FUNCAO_INSENSITIVECASE), false));
		
		return retorno.toString();
	}
}
