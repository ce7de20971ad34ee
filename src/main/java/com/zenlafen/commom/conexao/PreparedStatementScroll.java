package com.zenlafen.commom.conexao;

import java.sql.PreparedStatement;

/**
 * Comando de uma lista paginada: enquanto estiver aberto, a conexão que o criou
 * continua aberta mesmo depois de fechada pela sessão.
 */
public interface PreparedStatementScroll extends PreparedStatement {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";
}
