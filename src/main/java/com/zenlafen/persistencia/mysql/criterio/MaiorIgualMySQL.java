/*
 * MySQL subclass of MaiorIgualBD with no overrides; its constructor passes the given FiltroBD to
 * MaiorIgualBD, where all logic lives.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorIgualBD;

public class MaiorIgualMySQL extends MaiorIgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 3390475777425233992L;
	
	public MaiorIgualMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
