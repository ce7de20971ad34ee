/*
 * Builds the Informix text of an IN condition: the column, then IN and one ? per value inside
 * parentheses, with the values bound separately.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.EmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EmInformix
	extends EmBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.14 $";
	private static final long serialVersionUID = -2115892177155453507L;
	
	private FiltroBD filtroBD;
	
	/**
	 * construtor
	 *
	 */
	public EmInformix(FiltroBD filtroBD)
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
    
		// Unlike the other operators in this package, the column goes through this object's own
		// aplicaFuncoes rather than the filter's.
		retorno.append(this.aplicaFuncoes(montaNomeColuna(coluna)));
    
		retorno.append(" IN (");
    
		// One placeholder per entry in valores, with commas between but not after the last; e.g.
		// three values give IN (?,?,?).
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
