/*
 * Builds the Informix text of a NOT IN condition: the column passed through the filter's
 * functions, then NOT IN and one ? per value.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoEmBD;

public class NaoEmInformix
	extends NaoEmBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";
	private static final long serialVersionUID = 6530357686574878002L;
	
	/**
	 * construtor
	 * 
	 */
	public NaoEmInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
	
	/**
	 * toString
	 * @return String
	 */
	public String toString()
	{
    	Object[] objs = getValores();
		
		boolean acrescentou = false;
		
		for(int i=0; i<objs.length; i++)
		{
			if(objs[i] instanceof String)
			{
				acrescentou = true;
				break;
			}
		}
    
    	StringBuffer retorno = new StringBuffer();
    
    	retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
    
		retorno.append(" NOT IN (");
    
		// One placeholder per entry in valores with commas between; e.g. two values give NOT IN
		// (?,?), and an empty array gives NOT IN ().
		for(int i=0; i<valores.length; i++)
		{
			retorno.append("?");
			
			if(i < (valores.length - 1))
				retorno.append(",");
		}
    
		retorno.append(")");
    
		return retorno.toString();
	}
}
