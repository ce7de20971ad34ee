/*
 * Wraps one JDBC Connection for an alias, tracks the transaction state and keeps the connection
 * open while paging statements are still in use. preparedStatement(sql, tipo) returns a proxy
 * whose close() goes to fechaScroll. A close() made while proxies are open only marks the close as
 * pending, and fechaScroll finishes it when the last proxy closes. All of this state is shared
 * under the object's lock.
 */
package com.zenlafen.commom.conexao;

import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Conexão JDBC de um alias, com o controle de transação e dos comandos abertos.<br>
 * Enquanto uma lista paginada tiver o seu comando aberto, o fechamento da conexão
 * fica pendente: ela só é fechada quando o último desses comandos for fechado.
 */
public class Conexao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final Logger logger = Logger.getLogger(Conexao.class);

	private Alias alias;

	private Connection connection;

	/**
	 * Set by beginWork and cleared by commit, rollback and a real close.
	 */
	private boolean transacaoAberta = false;

	/**
	 * Set when close() runs while paging statements are open. It is cleared by a real close or by
	 * reaberturaConexao.
	 */
	private boolean fechamentoPendente = false;

	/**
	 * Holds only the latest statement from preparedStatement(String). Each call replaces it, and
	 * paging statements are never stored here.
	 */
	private PreparedStatement ultimoCursor;

	/**
	 * Holds the open paging proxies. The proxy forwards hashCode and equals to the handler, which
	 * calls them on the wrapped statement, so the set matches entries the way the statement does.
	 */
	private Set scrolls = new HashSet();

	/**
	 * Package-private, so instances come from ConexaoFactory.
	 */
	Conexao(Alias alias, Connection connection) {
		this.alias = alias;
		this.connection = connection;
	}

	public Alias getAlias() {
		return alias;
	}

	public synchronized PreparedStatement preparedStatement(String sql) throws PersistenciaException {
		try {
			ultimoCursor = connection.prepareStatement(sql);
			return ultimoCursor;
		} catch (SQLException e) {
			throw new PersistenciaException("Erro ao preparar o comando: " + sql, e);
		}
	}

	/**
	 * Prepara o comando de uma lista paginada.
	 * @param tipoNavegacao 4 navegação única; 1 ou 2 navegação livre.
	 */
	public synchronized PreparedStatementScroll preparedStatement(String sql, int tipoNavegacao) throws PersistenciaException {
		// 4 gives a forward-only cursor. Any other value, such as 1, 2 or 0, gives a
		// scroll-insensitive cursor. Both cursors are read-only.
		int tipo = tipoNavegacao == 4 ? ResultSet.TYPE_FORWARD_ONLY : ResultSet.TYPE_SCROLL_INSENSITIVE;
		final PreparedStatement stmt;
		try {
			stmt = connection.prepareStatement(sql, tipo, ResultSet.CONCUR_READ_ONLY);
		} catch (SQLException e) {
			throw new PersistenciaException("Erro ao preparar o comando: " + sql, e);
		}
		// Every call except close() with no arguments is passed to the real statement. This keeps
		// the statement usable while the connection can react when it is closed.
		PreparedStatementScroll scroll = (PreparedStatementScroll) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PreparedStatementScroll.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("close") && method.getParameterTypes().length == 0) {
							fechaScroll(proxy, stmt);
							return null;
						}
						try {
							return method.invoke(stmt, args);
						} catch (InvocationTargetException e) {
							// Unwraps the reflection wrapper, so callers see the driver's own
							// SQLException rather than InvocationTargetException.
							throw e.getCause();
						}
					}
				});
		// While the proxy is in this set, close() only defers the close of the connection.
		scrolls.add(scroll);
		return scroll;
	}

	/**
	 * Closes the statement first. remove returns false on a second close, so a repeated close
	 * cannot trigger the connection close again. For example, with two proxies open close() only
	 * marks the close as pending. Closing the first proxy leaves one in the set, and closing the
	 * second empties the set and runs close().
	 */
	private synchronized void fechaScroll(Object scroll, PreparedStatement stmt) throws SQLException {
		stmt.close();
		if (scrolls.remove(scroll) && scrolls.isEmpty() && fechamentoPendente) {
			close();
		}
	}

	public ResultSet executeQuery(PreparedStatement stmt) throws PersistenciaException {
		try {
			return stmt.executeQuery();
		} catch (SQLException e) {
			throw new PersistenciaException("Erro ao executar a consulta.", e);
		}
	}

	public int executeStatement(PreparedStatement stmt) throws PersistenciaException {
		try {
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new PersistenciaException("Erro ao executar o comando.", e);
		}
	}

	/**
	 * Turns auto-commit off. Statements run from here on stay uncommitted until commit or
	 * rollback.
	 */
	public synchronized void beginWork() throws SQLException {
		connection.setAutoCommit(false);
		transacaoAberta = true;
	}

	/**
	 * Auto-commit and the flag are restored only after the commit succeeds. If commit throws, the
	 * transaction is still reported as open.
	 */
	public synchronized void commit() throws SQLException {
		connection.commit();
		connection.setAutoCommit(true);
		transacaoAberta = false;
	}

	public synchronized void rollback() throws SQLException {
		connection.rollback();
		connection.setAutoCommit(true);
		transacaoAberta = false;
	}

	/**
	 * Takes one of the Connection.TRANSACTION_* levels. The call is not synchronized.
	 */
	public void setIsolamentoTransacao(int nivel) throws SQLException {
		connection.setTransactionIsolation(nivel);
	}

	public boolean isTransacaoAberta() throws PersistenciaException {
		return transacaoAberta;
	}

	/**
	 * Fecha a conexão, ou deixa o fechamento pendente enquanto houver listas paginadas abertas.
	 */
	public synchronized void close() throws SQLException {
		// Paging statements are still open, so only the pending mark is recorded and the
		// connection stays usable.
		if (!scrolls.isEmpty()) {
			fechamentoPendente = true;
			return;
		}
		fechamentoPendente = false;
		transacaoAberta = false;
		// The isClosed check stops a repeated close from logging again or closing the connection
		// twice.
		if (!connection.isClosed()) {
			logger.debug("Fechando conexao do alias " + alias.getNome());
			connection.close();
		}
	}

	public synchronized boolean isAberta() {
		try {
			// An SQLException while checking is treated as a closed connection.
			return !connection.isClosed();
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * Fecha o último comando preparado.
	 */
	public synchronized void fechaUltimoCursor() {
		// Close errors are logged rather than thrown, and the reference is cleared even when close
		// fails.
		if (ultimoCursor != null) {
			try {
				ultimoCursor.close();
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
			ultimoCursor = null;
		}
	}

	/**
	 * A conexão volta a ser usada: cancela um fechamento pendente.
	 */
	public synchronized void reaberturaConexao() {
		// Cancels a pending close. After this, closing the last paging statement leaves the
		// connection open until close() is called again.
		fechamentoPendente = false;
	}
}
