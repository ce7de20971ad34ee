/*
 * Oracle subclass of ComoBD that adds no behaviour; its constructor passes the owning FiltroBD
 * straight to ComoBD.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.ComoBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class ComoOracle extends ComoBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 8433424744334960636L;
	
	public ComoOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
