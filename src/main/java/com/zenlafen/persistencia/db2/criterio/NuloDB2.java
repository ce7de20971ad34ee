/*
 * Specializes NuloBD for the DB2 package; the constructor hands its FiltroBD unchanged to NuloBD
 * and adds nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NuloBD;

public class NuloDB2 extends NuloBD {

	public static final String FWJ_VERSAO = "$Revision: 1.5 $";

	private static final long serialVersionUID = -435691272704031424L;

	public NuloDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
