/*
 * Specializes EmBD for the DB2 package, forwarding the given FiltroBD to the EmBD constructor and
 * adding nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.EmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class EmDB2 extends EmBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = -6500559199236434184L;

	public EmDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
