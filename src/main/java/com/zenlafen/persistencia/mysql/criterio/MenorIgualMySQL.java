/*
 * MySQL subclass of MenorIgualBD with no overrides; its constructor hands the given FiltroBD to
 * MenorIgualBD, where all logic lives.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorIgualBD;

public class MenorIgualMySQL extends MenorIgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 5335629415288889737L;
	
	public MenorIgualMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
