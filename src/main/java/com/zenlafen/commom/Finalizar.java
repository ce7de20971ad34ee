package com.zenlafen.commom;

/**
 * Objeto que libera os seus recursos quando finalizado.
 */
public interface Finalizar {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	public void finalize() throws Throwable;
}
