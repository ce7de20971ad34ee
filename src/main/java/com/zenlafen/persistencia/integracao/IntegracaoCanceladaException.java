/*
 * Exception thrown when integration has been cancelled, for example by
 * UtilIntegracao.verificaIntegracaoAtiva after pararIntegracao. Each constructor passes its
 * message, cause and numeric code straight to DefaultExceptionZenlafen.
 */
package com.zenlafen.persistencia.integracao;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

public class IntegracaoCanceladaException extends DefaultExceptionZenlafen {

	public IntegracaoCanceladaException() {
		super();
	}
	public IntegracaoCanceladaException(String msg) {
		super(msg);
	}
	public IntegracaoCanceladaException(String msg, Throwable cause) {
		super(msg, cause);
	}
	public IntegracaoCanceladaException(Throwable cause) {
		super(cause);
	}
	public IntegracaoCanceladaException(int codigo) {
		super(codigo);
	}
	public IntegracaoCanceladaException(String msg, int codigo) {
		super(msg, codigo);
	}
	public IntegracaoCanceladaException(String msg, Throwable cause, int codigo) {
		super(msg, cause, codigo);
	}
}
