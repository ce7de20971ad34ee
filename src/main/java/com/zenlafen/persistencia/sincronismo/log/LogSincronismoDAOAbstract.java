/*
 * Reads and writes sync-log rows of one table through JDBC on the session's connection, while
 * subclasses supply the SQL text. insert first asks the database for the highest log number and
 * assigns the next one, then binds seven parameters in insert-column order. Lookups fill entities
 * through popula, which expects the select list in the order log, nom_arq, empresa, usuario,
 * dat_hor_import, status, mensagem. Caught SQLExceptions are logged as fatal and rethrown inside
 * the exception type for the operation.
 */
package com.zenlafen.persistencia.sincronismo.log;

import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.bd.dao.DaoBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.exception.DeleteException;
import com.zenlafen.persistencia.exception.InsertException;
import com.zenlafen.persistencia.exception.QueryException;
import com.zenlafen.persistencia.exception.UpdateException;
import com.zenlafen.persistencia.sessao.Sessao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class LogSincronismoDAOAbstract extends DaoBD {

	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

	private static final Logger logger = Logger.getLogger(LogSincronismoDAOAbstract.class);

	/**
	 * Holds the entity last handled by insert, delete, findByPrimaryKey or either find, while
	 * update uses a local variable instead. It is instance state, so all calls on one DAO object
	 * share it.
	 */
	private LogSincronismo logSincronismo;

	/**
	 * Reusable key holder for find(HashMap). Each row's log number is set on it so that its
	 * getKey() can look up the matching entity in the caller's map.
	 */
	private LogSincronismo logSincronismoChave = new LogSincronismo();

	/**
	 * Copies columns 2 to 7 of the current row by position, so the select list must put nom_arq,
	 * empresa, usuario, dat_hor_import, status and mensagem in that order. The timestamp becomes a
	 * Calendario through its millisecond value, and the entity is marked as persisted with flag 1.
	 */
	private void populaObjeto(LogSincronismo logSincronismo, ResultSet rs) throws SQLException {
		logSincronismo.setNomeArquivo(rs.getString(2));
		logSincronismo.setEmpresa(rs.getString(3));
		logSincronismo.setUsuario(rs.getString(4));
		Timestamp time = rs.getTimestamp(5);
		logSincronismo.setExecucao(new Calendario(time.getTime()));
		logSincronismo.setStatus(rs.getString(6));
		logSincronismo.setMensagem(rs.getString(7));
		logSincronismo.setPersistido(1);
	}

	/**
	 * Column 1 holds the log number, which is the key that update, delete and findByPrimaryKey
	 * match on.
	 */
	private void popula(LogSincronismo logSincronismo, ResultSet rs, int profundidade, Sessao sessao) throws SQLException {
		logSincronismo.setLog(new Integer(rs.getInt(1)));
		populaObjeto(logSincronismo, rs);
	}

	public int insert(Persistivel entidade, Sessao sessao, int profundidade) throws PersistenciaException {
		logger.info(new StringBuffer("Inserindo: ").append(entidade.getKey()).toString());
		int linhas = 0;
		Conexao conn;
		PreparedStatement pStatement;
		conn = sessao.getConexao();
		logSincronismo = (LogSincronismo) entidade;
		String sql = getSqlInsert();
		// Only nomeArquivo is checked, before any database work. Any log number already on the
		// entity is replaced by recuperaProximoLog below.
		if (logSincronismo.getNomeArquivo() == null) {
			String msg = "Chave primária nula, no método insert do DAO"; //$NON-NLS-1$

			InsertException iException = new InsertException(msg);
			logger.fatal(msg);
			throw iException;
		}
		try {
			//Recupera o próximo número de log
			this.recuperaProximoLog(conn, logSincronismo);
			pStatement = conn.preparedStatement(sql);
			// Parameter order follows the insert column list: log, nom_arq, empresa, usuario,
			// dat_hor_import, status, mensagem.
			pStatement.setInt(1, logSincronismo.getLog());
			pStatement.setString(2, logSincronismo.getNomeArquivo());
			pStatement.setString(3, logSincronismo.getEmpresa());
			pStatement.setString(4, logSincronismo.getUsuario());
			pStatement.setTimestamp(5, logSincronismo.getExecucao().getSqlTimestamp());
			pStatement.setString(6, logSincronismo.getStatus());
			pStatement.setString(7, logSincronismo.getMensagem());

			// Returns the row count reported by the connection. The entity is marked persisted
			// only after the statement runs without an SQLException.
			linhas = conn.executeStatement(pStatement);
			logSincronismo.setPersistido(1);
		} catch (SQLException e) {
			String msg = new StringBuffer("Erro ao inserir o logSincronismo ").append(logSincronismo.getNomeArquivo()).append(".").toString();
			InsertException iException = new InsertException(msg, e);
			logger.fatal(msg, e);
			throw iException;
		}
		logger.debug(new StringBuffer("Inserido: ").append(linhas).toString());
		return linhas;
	}

	/**
	 * Runs the subclass's max query. For example, with log numbers up to 41 stored, max is 41 and
	 * the entity gets 42. On an empty table the aggregate still yields one row holding NULL, which
	 * getInt reads as 0, so the entity gets 1.
	 */
	private void recuperaProximoLog(Conexao conn, LogSincronismo logSincronismo) throws PersistenciaException, SQLException {
		String sql = getSqlRecuperaProximoLog();
		PreparedStatement pStatement = conn.preparedStatement(sql);
		ResultSet resultSet = pStatement.executeQuery();
		if (resultSet.next()) {
			//Pega o maior número de log no banco e soma um
			logSincronismo.setLog(new Integer(resultSet.getInt(1) + 1));
		} else {
			//Assume que não existe nenhum log no banco e coloca o número 1.
			logSincronismo.setLog(new Integer(1));
		}
	}

	/**
	 * Package-private, so only subclasses in this package can supply it. It must return a query
	 * whose first column in the first row holds the highest log number.
	 */
	abstract String getSqlRecuperaProximoLog();

	public int update(Persistivel entidade, Sessao sessao, int profundidade) throws PersistenciaException {
		logger.info(new StringBuffer("Alterando: ").append(entidade.getKey()).toString());
		LogSincronismo logSincronismo = (LogSincronismo) entidade;
		String sql = getSqlUpdate();

		int linhas = 0;
		Conexao conn = sessao.getConexao();
		// As in insert, the guard checks nomeArquivo, while the WHERE clause matches on the log
		// number.
		if (logSincronismo.getNomeArquivo() == null) {
			String msg = "Chave primária nula, no método update do DAO";
			UpdateException uException = new UpdateException(msg);
			logger.fatal(msg);
			throw uException;
		}
		try {
			PreparedStatement pStatement = conn.preparedStatement(sql);
			setStatementUpdate(logSincronismo, pStatement);
			linhas = conn.executeStatement(pStatement);
			logger.debug(new StringBuffer("Alterado: ").append(linhas).toString());
		} catch (SQLException e) {
			String msg = new StringBuffer("Erro ao modificar o Log ").append(logSincronismo.getKey()).append(".").toString();
			UpdateException uException = new UpdateException(msg, e);
			logger.fatal(msg, e);
			throw uException;
		}
		return linhas;
	}

	/**
	 * The update SQL sets the six data columns first and ends with where log = ?. So the log
	 * number goes to index 7 and the other values go to indexes 1 to 6 in column order.
	 */
	private void setStatementUpdate(LogSincronismo logSincronismo, PreparedStatement pStatement) throws SQLException {
		pStatement.setInt(7, logSincronismo.getLog());
		pStatement.setString(1, logSincronismo.getNomeArquivo());
		pStatement.setString(2, logSincronismo.getEmpresa());
		pStatement.setString(3, logSincronismo.getUsuario());
		pStatement.setTimestamp(4, logSincronismo.getExecucao().getSqlTimestamp());
		pStatement.setString(5, logSincronismo.getStatus());
		pStatement.setString(6, logSincronismo.getMensagem());
	}

	public int delete(Persistivel entidade, Sessao sessao) throws PersistenciaException {
		logger.info(new StringBuffer("Removendo: ").append(entidade.getKey()).toString());
		Conexao conn = sessao.getConexao();
		logSincronismo = (LogSincronismo) entidade;
		int linhas = 0;

		try {
			String sql = getSqlDelete();
			PreparedStatement pStatement = conn.preparedStatement(sql);

			// The statement is prepared before this check. Only the log number is bound, so the
			// row removed is chosen by log alone.
			if (logSincronismo.getNomeArquivo() == null) {
				String msg = "Chave primária em branco no método findByPrimaryKey"; //$NON-NLS-1$

				DeleteException dException = new DeleteException(msg);
				logger.fatal(msg);
				throw dException;
			}

			pStatement.setInt(1, logSincronismo.getLog());

			linhas = conn.executeStatement(pStatement);
			logger.debug(new StringBuffer("Removido: ").append(linhas).toString());
		} catch (SQLException e) {
			String msg = new StringBuffer("Erro ao deletar o log ").append(logSincronismo.getKey()).append(".").toString();
			DeleteException dException = new DeleteException(msg, e);
			logger.fatal(msg, e);
			throw dException;
		}
		return linhas;
	}

	/**
	 * Fills the given entity in place and returns that same object. A missing row raises a
	 * QueryException instead of returning null.
	 */
	public Persistivel findByPrimaryKey(Persistivel entidade, Sessao sessao, int profundidade) throws PersistenciaException {
		logger.info(new StringBuffer("Consultando: ").append(entidade.getKey()).toString());
		Conexao conn = sessao.getConexao();
		String sql = getSqlFindByPrimaryKey();
		logSincronismo = (LogSincronismo) entidade;
		try {
			PreparedStatement pStatement = conn.preparedStatement(sql);
			if (logSincronismo.getNomeArquivo() == null) {
				String msg = "Chave primária em branco no método findByPrimaryKey"; //$NON-NLS-1$

				QueryException qException = new QueryException(msg);
				logger.fatal(msg);
				throw qException;
			}
			pStatement.setInt(1, logSincronismo.getLog());

			ResultSet resultSet = conn.executeQuery(pStatement);
			if (resultSet.next()) {
				popula(logSincronismo, resultSet, profundidade, sessao);
			} else {
				String msg = new StringBuffer("Log ").append(logSincronismo.getKey()).append(" não encontrado.").toString();
				QueryException qException = new QueryException(msg);
				logger.fatal(msg);
				throw qException;
			}
		} catch (SQLException e) {
			String msg = "Erro ao recuperar valores da consulta no bando de dados."; //$NON-NLS-1$
			QueryException qException = new QueryException(msg, e);
			logger.fatal(msg, e);
			throw qException;
		}
		logger.debug(new StringBuffer("Consultado: ").append(logSincronismo).toString());
		return logSincronismo;
	}

	/**
	 * Bulk load that passes the map's keys to an OR filter as values for the log column. Each
	 * returned row is matched back to its entity by rebuilding the key on logSincronismoChave and
	 * removing that entry from the map. Afterwards the map holds only the entries that found no
	 * row. Every row must have a map entry under the key that getKey() gives for its log number. A
	 * null or empty map returns null, not an empty list.
	 */
	public List find(HashMap entidades, Sessao sessao, int profundidade) throws PersistenciaException {
		logger.info("Consultando."); //$NON-NLS-1$
		Conexao conn = sessao.getConexao();
		List chaves = null;
		if (entidades != null && entidades.size() != 0) {
			Filtro filtro = sessao.createFiltro("OR");
			filtro.addEm("log", entidades.keySet().toArray());
			String sql = getSqlFind(filtro);

			PreparedStatement pStatement = conn.preparedStatement(sql);
			if (filtro != null && filtro.size() != 0) {
				filtro.aplicarValores(pStatement, 1);
			}
			chaves = new ArrayList();
			ResultSet resultSet = conn.executeQuery(pStatement);
			try {
				while (resultSet.next()) {
					logSincronismoChave.setLog(new Integer(resultSet.getInt(1)));

					logSincronismo = (LogSincronismo) entidades.remove(logSincronismoChave.getKey());
					popula(logSincronismo, resultSet, profundidade, sessao);
					chaves.add(logSincronismo);
				}
			} catch (SQLException e) {
				String msg = "Erro ao recuperar valores da consulta no bando de dados."; //$NON-NLS-1$

				QueryException qException = new QueryException(msg, e);
				logger.fatal(msg, e);
				throw qException;
			}
			logger.debug(new StringBuffer("Consultado: ").append(chaves.size()).toString());
			return chaves;
		}
		return null;
	}

	/**
	 * Builds a new entity for each row. A null or empty filtro adds no WHERE clause and binds
	 * nothing, so all rows of the table come back. Filter values are bound from index 1 because
	 * the select list has no placeholders.
	 */
	public List find(Persistivel entidade, Sessao sessao, Filtro filtro, int profundidade) throws PersistenciaException {
		logger.info("Consultando: "); //$NON-NLS-1$
		Conexao conn = sessao.getConexao();

		String sql = getSqlFind(filtro);

		PreparedStatement pStatement = conn.preparedStatement(sql);
		if (filtro != null && filtro.size() != 0) {
			filtro.aplicarValores(pStatement, 1);
		}

		List chaves = new ArrayList();
		ResultSet resultSet = conn.executeQuery(pStatement);
		try {
			while (resultSet.next()) {
				logSincronismo = new LogSincronismo();
				popula(logSincronismo, resultSet, profundidade, sessao);
				chaves.add(logSincronismo);
			}
		} catch (SQLException e) {
			String msg = "Erro ao recuperar valores da consulta no bando de dados."; //$NON-NLS-1$

			QueryException qException = new QueryException(msg, e);
			logger.fatal(msg, e);
			throw qException;
		}
		logger.debug(new StringBuffer("Consultado: ").append(chaves.size()).toString());
		return chaves;
	}
}
