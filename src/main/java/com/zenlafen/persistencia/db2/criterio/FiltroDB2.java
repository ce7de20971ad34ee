/*
 * Specializes FiltroBD for the DB2 package, handing conectorInicial unchanged to the FiltroBD
 * constructor; adds no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class FiltroDB2 extends FiltroBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 124349176139172553L;

	public FiltroDB2(String conectorInicial) {
		super(conectorInicial);
	}
}
