/*
 * Checked exception for failures while getting or opening a connection. ConexaoFactory throws it
 * when the driver refuses the connection, with the SQLException as its cause.
 */
package com.zenlafen.commom.conexao;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

/**
 * Erro ao obter ou abrir uma conexão.
 */
public class ConexaoException extends DefaultExceptionZenlafen {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public ConexaoException(String mensagem) {
		super(mensagem);
	}

	public ConexaoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public ConexaoException(Throwable causa) {
		super(causa);
	}
}
