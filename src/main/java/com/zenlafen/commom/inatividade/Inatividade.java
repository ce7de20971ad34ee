package com.zenlafen.commom.inatividade;

import java.rmi.RemoteException;

/**
 * Objeto que expira depois de um tempo sem uso.
 */
public interface Inatividade {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	/**
	 * @return true quando o objeto expirou (e já foi finalizado).
	 */
	public boolean verificaInitividade() throws RemoteException;
}
