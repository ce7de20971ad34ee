/*
 * Oracle subclass of MenorIgualBD with no overrides; its constructor hands the given FiltroBD to
 * MenorIgualBD, where all logic lives.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorIgualBD;

public class MenorIgualOracle extends MenorIgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 7764641324114678211L;
	
	public MenorIgualOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
