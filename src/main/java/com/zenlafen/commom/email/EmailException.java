/*
 * Checked exception for an invalid email address or a failed send. EmailPadrao wraps the JavaMail
 * MessagingException as its cause.
 */
package com.zenlafen.commom.email;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

/**
 * Erro ao montar ou enviar um email.
 */
public class EmailException extends DefaultExceptionZenlafen {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public EmailException(String mensagem) {
		super(mensagem);
	}

	public EmailException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public EmailException(Throwable causa) {
		super(causa);
	}
}
