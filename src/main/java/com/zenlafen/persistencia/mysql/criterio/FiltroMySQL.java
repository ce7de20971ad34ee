/*
 * MySQL filter that only forwards the connector string to FiltroBD; with no overrides, FiltroBD's
 * behaviour applies unchanged.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class FiltroMySQL extends FiltroBD
{
	private final static long serialVersionUID = 6763268487917825927L;
	final public static String FWJ_VERSAO = "$Revision: 1.6 $";
	
	public FiltroMySQL( String conector )
	{
		super( conector );
	}	
}
