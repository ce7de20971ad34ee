/*
 * Specializes MaiorIgualBD for the DB2 package, forwarding the given FiltroBD to the MaiorIgualBD
 * constructor and adding no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorIgualBD;

public class MaiorIgualDB2 extends MaiorIgualBD {

	public static final String FWJ_VERSAO = "$Revision: 1.6 $";

	private static final long serialVersionUID = 4760321524880261851L;


	public MaiorIgualDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
