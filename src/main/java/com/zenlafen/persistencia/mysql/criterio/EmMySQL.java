/*
 * MySQL subclass of EmBD that adds nothing; the constructor forwards the owning FiltroBD to EmBD
 * unchanged.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.EmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EmMySQL extends EmBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -2493161389708965670L;
	
	public EmMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
