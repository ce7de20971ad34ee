/*
 * Oracle subclass of NuloBD with no overrides; its constructor passes the given FiltroBD straight
 * to NuloBD.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NuloBD;

public class NuloOracle extends NuloBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -1504433942479805639L;
	
	public NuloOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
