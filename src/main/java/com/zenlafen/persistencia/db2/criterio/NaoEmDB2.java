/*
 * Specializes NaoEmBD for the DB2 package; the constructor passes its FiltroBD unchanged to
 * NaoEmBD and adds nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.NaoEmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class NaoEmDB2 extends NaoEmBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 4005450586319007017L;

	public NaoEmDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
