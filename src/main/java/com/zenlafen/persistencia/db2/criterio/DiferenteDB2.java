/*
 * Specializes DiferenteBD for the DB2 package; the constructor hands its FiltroBD unchanged to
 * DiferenteBD and adds no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.DiferenteBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class DiferenteDB2 extends DiferenteBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 1821424118066660084L;

	public DiferenteDB2(FiltroBD filtro) {
		super(filtro);
	}
}
