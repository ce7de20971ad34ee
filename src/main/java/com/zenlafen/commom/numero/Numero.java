package com.zenlafen.commom.numero;

/**
 * Rotinas numéricas.
 */
public class Numero {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Numero() {
	}

	/**
	 * @return true quando o valor contém o bit (ou os bits) de flag.
	 */
	public static boolean isComposto(int valor, int flag) {
		return (valor & flag) == flag;
	}
}
