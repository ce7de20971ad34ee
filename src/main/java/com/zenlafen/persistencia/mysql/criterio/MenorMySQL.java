/*
 * MySQL subclass of MenorBD that adds nothing; the constructor passes the owning FiltroBD straight
 * to MenorBD.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorBD;

public class MenorMySQL extends MenorBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -9197785664031523522L;
	
	public MenorMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
