/*
 * MySQL subclass of NuloBD with no overrides; its constructor passes the given FiltroBD straight
 * to NuloBD.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NuloBD;

public class NuloMySQL extends NuloBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.5 $";
	private static final long serialVersionUID = 1081931221340922374L;
	
	public NuloMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
