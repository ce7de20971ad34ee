/*
 * MySQL subclass of MaiorBD that adds nothing; the constructor forwards the owning FiltroBD to
 * MaiorBD unchanged.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorBD;

public class MaiorMySQL extends MaiorBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 1590476084307739640L;
	
	public MaiorMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
