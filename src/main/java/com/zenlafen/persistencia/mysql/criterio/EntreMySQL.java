/*
 * MySQL subclass of EntreBD with no overrides; its constructor passes the given FiltroBD on to
 * EntreBD as is.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.EntreBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EntreMySQL extends EntreBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 3038813966801989310L;
	
	public EntreMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
