/*
 * MySQL subclass of DiferenteBD with no overrides; the constructor hands the given FiltroBD to
 * DiferenteBD, where all logic lives.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.DiferenteBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class DiferenteMySQL extends DiferenteBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 2313968078634900336L;
	
	public DiferenteMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
