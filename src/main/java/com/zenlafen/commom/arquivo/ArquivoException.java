/*
 * Checked exception for errors reading or writing files and directories. It only passes the
 * message and the cause up to DefaultExceptionZenlafen, so its error code stays 0.
 */
package com.zenlafen.commom.arquivo;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

/**
 * Erro de acesso a arquivos e diretórios.
 */
public class ArquivoException extends DefaultExceptionZenlafen {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public ArquivoException(String mensagem) {
		super(mensagem);
	}

	public ArquivoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public ArquivoException(Throwable causa) {
		super(causa);
	}
}
