/*
 * Oracle subclass of MaiorBD that adds nothing; the constructor forwards the owning FiltroBD to
 * MaiorBD unchanged.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorBD;

public class MaiorOracle extends MaiorBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -26293787342079865L;
	
	public MaiorOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
