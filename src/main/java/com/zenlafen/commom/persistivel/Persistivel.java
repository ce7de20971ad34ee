package com.zenlafen.commom.persistivel;

import java.io.Serializable;

/**
 * Entidade que uma sessão grava e consulta.<br>
 * O estado <code>persistido</code> indica se a entidade é nova (0), e deve ser
 * inserida, ou se já está gravada (1 ou 2), e deve ser alterada.
 */
public abstract class Persistivel implements Serializable {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	private int persistido;

	/**
	 * @return a chave que identifica a entidade entre as da sua classe.
	 */
	public abstract Object getKey();

	public int getPersistido() {
		return persistido;
	}

	public void setPersistido(int persistido) {
		this.persistido = persistido;
	}
}
