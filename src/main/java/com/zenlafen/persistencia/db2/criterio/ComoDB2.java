/*
 * Specializes ComoBD for the DB2 package, passing the given FiltroBD straight to the ComoBD
 * constructor and adding nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.ComoBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class ComoDB2 extends ComoBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = -3492587526904183786L;

	public ComoDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
