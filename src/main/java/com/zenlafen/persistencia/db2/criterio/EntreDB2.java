/*
 * Specializes EntreBD for the DB2 package; the constructor passes its FiltroBD unchanged to
 * EntreBD and adds no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.EntreBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EntreDB2 extends EntreBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 388598946778353574L;

	public EntreDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
