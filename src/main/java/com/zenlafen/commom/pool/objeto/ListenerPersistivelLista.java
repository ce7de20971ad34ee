package com.zenlafen.commom.pool.objeto;

import java.util.List;

/**
 * Recebe a lista de filhos quando o pool termina de carregá-la.
 */
public interface ListenerPersistivelLista {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	public void consultaConcluida(List lista);
}
