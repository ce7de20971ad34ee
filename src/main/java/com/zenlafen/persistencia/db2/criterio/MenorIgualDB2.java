/*
 * Specializes MenorIgualBD for the DB2 package, forwarding the given FiltroBD to the MenorIgualBD
 * constructor and adding no behaviour.
 */
package com.zenlafen.persistencia.db2.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorIgualBD;

public class MenorIgualDB2 extends MenorIgualBD {

	public static final String FWJ_VERSAO = "$Revision: 1.7 $";

	private static final long serialVersionUID = -7614490941670878530L;


	public MenorIgualDB2(FiltroBD filtroBD) {
		super(filtroBD);
	}
}
