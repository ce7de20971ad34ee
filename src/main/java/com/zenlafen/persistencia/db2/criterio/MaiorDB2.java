/*
 * Specializes MaiorBD for the DB2 package; the constructor passes its FiltroBD unchanged to
 * MaiorBD and adds no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorBD;

public class MaiorDB2 extends MaiorBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 6093530911845944235L;

	public MaiorDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
