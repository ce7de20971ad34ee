/*
 * Oracle subclass of MenorBD that adds nothing; the constructor passes the owning FiltroBD
 * straight to MenorBD.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorBD;

public class MenorOracle extends MenorBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 7206780814863399977L;
	
	public MenorOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
