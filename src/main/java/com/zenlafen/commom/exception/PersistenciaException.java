/*
 * Checked exception for data access failures. Conexao throws it when preparing or running SQL
 * fails, with the SQLException as its cause. It offers every constructor of the base class,
 * including those with an error code.
 */
package com.zenlafen.commom.exception;

/**
 * Erro de acesso aos dados.
 */
public class PersistenciaException extends DefaultExceptionZenlafen {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public PersistenciaException(String mensagem) {
		super(mensagem);
	}

	public PersistenciaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public PersistenciaException(Throwable causa) {
		super(causa);
	}

	/**
	 * The message and the cause stay null here, and only the code is kept.
	 */
	public PersistenciaException(int erroCodigo) {
		super(erroCodigo);
	}

	public PersistenciaException(String mensagem, int erroCodigo) {
		super(mensagem, erroCodigo);
	}

	public PersistenciaException(String mensagem, Throwable causa, int erroCodigo) {
		super(mensagem, causa, erroCodigo);
	}
}
