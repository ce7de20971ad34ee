/*
 * Unchecked exception of the systems. It carries a message and a cause and has no error code.
 */
package com.zenlafen.commom.exception;

/**
 * Erro não verificado dos sistemas Zenlafen.
 */
public class RuntimeExceptionZenlafen extends RuntimeException {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public RuntimeExceptionZenlafen(String mensagem) {
		super(mensagem);
	}

	public RuntimeExceptionZenlafen(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public RuntimeExceptionZenlafen(Throwable causa) {
		super(causa);
	}
}
