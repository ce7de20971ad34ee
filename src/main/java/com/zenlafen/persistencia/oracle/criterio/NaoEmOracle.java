/*
 * Oracle subclass of NaoEmBD with no overrides; its constructor forwards the given FiltroBD to
 * NaoEmBD as is.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoEmBD;

public class NaoEmOracle extends NaoEmBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 4620876056312029560L;
	
	public NaoEmOracle( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
