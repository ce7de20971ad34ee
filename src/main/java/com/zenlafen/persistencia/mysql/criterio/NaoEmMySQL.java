/*
 * MySQL subclass of NaoEmBD with no overrides; its constructor forwards the given FiltroBD to
 * NaoEmBD as is.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.NaoEmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class NaoEmMySQL extends NaoEmBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.5 $";
	private static final long serialVersionUID = -8898336789393854748L;
	
	public NaoEmMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
