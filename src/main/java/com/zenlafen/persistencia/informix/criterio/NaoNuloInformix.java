/*
 * Ties the Informix filter to the superclass's not-null condition; no method is overridden here,
 * so all rendering comes from NaoNuloBD.
 */
package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoNuloBD;

public class NaoNuloInformix
	extends NaoNuloBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final long serialVersionUID = 4152407011566664954L;
	
	/**
	 * construtor
	 * 
	 */
	public NaoNuloInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
}
