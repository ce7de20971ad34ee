/*
 * Oracle subclass of EmBD that adds nothing; the constructor forwards the owning FiltroBD to EmBD
 * unchanged.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.EmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EmOracle extends EmBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.11 $";
	private static final long serialVersionUID = -1529674998716568900L;
	
	public EmOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
