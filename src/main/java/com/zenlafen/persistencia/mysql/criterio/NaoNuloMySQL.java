/*
 * MySQL subclass of NaoNuloBD that adds nothing; the constructor hands the owning FiltroBD to
 * NaoNuloBD, where all logic lives.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoNuloBD;

public class NaoNuloMySQL extends NaoNuloBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.5 $";
	private static final long serialVersionUID = 8812619562352185892L;
	
	public NaoNuloMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
