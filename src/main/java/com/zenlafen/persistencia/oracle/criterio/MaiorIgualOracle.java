/*
 * Oracle subclass of MaiorIgualBD with no overrides; its constructor passes the given FiltroBD to
 * MaiorIgualBD, where all logic lives.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorIgualBD;

public class MaiorIgualOracle extends MaiorIgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 7612913300337434149L;
	
	public MaiorIgualOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
