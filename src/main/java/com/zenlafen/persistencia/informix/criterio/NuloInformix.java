/*
 * Ties the Informix filter to the superclass's null condition; no method is overridden here, so
 * all rendering comes from NuloBD.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NuloBD;

public class NuloInformix
	extends NuloBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 8971895936828810938L;
	
	/**
	 * construtor
	 *
	 */
	public NuloInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
}
