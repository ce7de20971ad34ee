/*
 * Oracle subclass of DiferenteBD with no overrides; the constructor hands the given FiltroBD to
 * DiferenteBD, where all logic lives.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.DiferenteBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class DiferenteOracle extends DiferenteBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -518064909994173329L;
	
	public DiferenteOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
