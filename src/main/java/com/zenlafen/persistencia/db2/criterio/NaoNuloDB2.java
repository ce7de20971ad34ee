/*
 * Specializes NaoNuloBD for the DB2 package; the constructor forwards its FiltroBD unchanged to
 * NaoNuloBD and adds no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.NaoNuloBD;

public class NaoNuloDB2 extends NaoNuloBD {

	public static final String FWJ_VERSAO = "$Revision: 1.5 $";

	private static final long serialVersionUID = 8451011657853211753L;

	public NaoNuloDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
