/*
 * Base checked exception of the systems. It carries a message, a cause and an optional integer
 * error code. The constructors that take no code leave erroCodigo at 0, so 0 also appears when no
 * code was given.
 */
package com.zenlafen.commom.exception;

/**
 * Exceção base dos sistemas Zenlafen: mensagem, causa e código de erro.
 */
public class DefaultExceptionZenlafen extends Exception {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	/**
	 * Read through getErroCodigo(). It is set only by the constructors that take a code.
	 */
	private int erroCodigo;

	public DefaultExceptionZenlafen() {
		super();
	}

	public DefaultExceptionZenlafen(String mensagem) {
		super(mensagem);
	}

	public DefaultExceptionZenlafen(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public DefaultExceptionZenlafen(Throwable causa) {
		super(causa);
	}

	public DefaultExceptionZenlafen(int erroCodigo) {
		super();
		this.erroCodigo = erroCodigo;
	}

	public DefaultExceptionZenlafen(String mensagem, int erroCodigo) {
		super(mensagem);
		this.erroCodigo = erroCodigo;
	}

	public DefaultExceptionZenlafen(String mensagem, Throwable causa, int erroCodigo) {
		super(mensagem, causa);
		this.erroCodigo = erroCodigo;
	}

	public int getErroCodigo() {
		return erroCodigo;
	}
}
