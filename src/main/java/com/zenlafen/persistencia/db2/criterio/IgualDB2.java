/*
 * Specializes IgualBD for the DB2 package; the constructor forwards its FiltroBD unchanged to
 * IgualBD and adds nothing else.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.IgualBD;

public class IgualDB2 extends IgualBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = -4367879149496519691L;

	public IgualDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
