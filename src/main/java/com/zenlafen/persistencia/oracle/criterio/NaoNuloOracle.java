/*
 * Oracle subclass of NaoNuloBD that adds nothing; the constructor hands the owning FiltroBD to
 * NaoNuloBD, where all logic lives.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoNuloBD;

public class NaoNuloOracle extends NaoNuloBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 1447472627307826490L;
	
	public NaoNuloOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
