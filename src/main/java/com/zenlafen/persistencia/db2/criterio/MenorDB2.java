/*
 * Specializes MenorBD for the DB2 package; the constructor hands its FiltroBD unchanged to MenorBD
 * and adds nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorBD;

public class MenorDB2 extends MenorBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = -5795832648511920179L;

	public MenorDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
