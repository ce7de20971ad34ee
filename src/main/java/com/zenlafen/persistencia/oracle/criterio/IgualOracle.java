/*
 * Oracle subclass of IgualBD that adds nothing; the constructor hands the owning FiltroBD straight
 * to IgualBD.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.IgualBD;

public class IgualOracle extends IgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 2889668468911992727L;
	
	public IgualOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
