package com.zenlafen.commom.calendario;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Calendário com as conversões usadas pelos sistemas.
 */
public class Calendario extends GregorianCalendar {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public Calendario() {
		super();
	}

	public Calendario(long milisegundos) {
		super();
		setTimeInMillis(milisegundos);
	}

	/**
	 * @return a data e a hora no formato dd/MM/yyyy HH:mm:ss.
	 */
	public String format() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(getTime());
	}

	public Timestamp getSqlTimestamp() {
		return new Timestamp(getTimeInMillis());
	}
}
