/*
 * Opens JDBC connections through DriverManager, using the url, user and password of an alias's
 * configuration, and wraps each one in a Conexao. It has only static members and cannot be
 * instantiated.
 */
package com.zenlafen.commom.conexao;

import com.zenlafen.commom.configuracao.conexao.Alias;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Abre as conexões JDBC dos alias de conexão.
 */
public class ConexaoFactory {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final Logger logger = Logger.getLogger(ConexaoFactory.class);

	private ConexaoFactory() {
	}

	/**
	 * Every call opens a new physical connection, and nothing is pooled. A driver failure is
	 * rethrown with the alias name in the message.
	 */
	public static Conexao factory(Alias alias) throws ConexaoException {
		logger.debug("Abrindo conexao: " + alias.getConfiguracao().getUrl());
		try {
			return new Conexao(alias, DriverManager.getConnection(alias.getConfiguracao().getUrl(),
					alias.getConfiguracao().getUsuario(), alias.getConfiguracao().getSenha()));
		} catch (SQLException e) {
			throw new ConexaoException("Não foi possível abrir a conexão do alias '" + alias.getNome() + "'.", e);
		}
	}
}
