/*
 * MySQL subclass of IgualBD that adds nothing; the constructor hands the owning FiltroBD straight
 * to IgualBD.
 */
package com.zenlafen.persistencia.mysql.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.IgualBD;

public class IgualMySQL extends IgualBD
{
	final public static String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 8421696950420311572L;
	
	public IgualMySQL( FiltroBD filtroBD )
	{
		super( filtroBD );
	}
}
