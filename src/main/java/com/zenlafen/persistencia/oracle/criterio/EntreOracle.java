/*
 * Oracle subclass of EntreBD with no overrides; its constructor passes the given FiltroBD on to
 * EntreBD as is.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.EntreBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EntreOracle extends EntreBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.13 $";
	private static final long serialVersionUID = -111758447132690237L;
	
	public EntreOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
