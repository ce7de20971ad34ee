/*
 * MySQL subclass of ComoBD that adds no behaviour; its constructor passes the owning FiltroBD
 * straight to ComoBD.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.ComoBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class ComoMySQL extends ComoBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = -767984812351813075L;
	
	public ComoMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
