/*
 * Checked exception thrown when the configuration file cannot be read or parsed.
 * ConfiguracaoConexao sets the file's absolute path in the message and keeps the parser error as
 * the cause.
 */
package com.zenlafen.commom.configuracao;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

/**
 * Erro ao ler o arquivo de configuração.
 */
public class ConfiguracaoConexaoException extends DefaultExceptionZenlafen {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	public ConfiguracaoConexaoException(String mensagem) {
		super(mensagem);
	}

	public ConfiguracaoConexaoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public ConfiguracaoConexaoException(Throwable causa) {
		super(causa);
	}
}
