/*
 * Provides the statements on acv_log_autm_exec that LogSincronismoDAOAbstract runs for the sync
 * log, keeping column and placeholder positions in step with the superclass's binding and reading
 * code.
 */
package com.zenlafen.persistencia.sincronismo.log;

import com.zenlafen.persistencia.criterio.Filtro;

public class LogSincronismoDAOMySQL extends LogSincronismoDAOAbstract {

	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

	/**
	 * The seven placeholders follow the column list, and the superclass binds log first, then
	 * nom_arq through mensagem.
	 */
	protected String getSqlInsert() {
		StringBuilder sql = new StringBuilder();
		sql.append("insert into acv_log_autm_exec (");
		sql.append("log, nom_arq, empresa, usuario, dat_hor_import, status, mensagem"); //$NON-NLS-1$
		sql.append(") ");
		sql.append(" values");
		sql.append(" (?, ?, ?, ?, ?, ?, ?)"); //$NON-NLS-1$
		return sql.toString();
	}

	protected String getSqlDelete() {
		StringBuilder sql = new StringBuilder();
		sql.append("delete from acv_log_autm_exec");//$NON-NLS-1$
		sql.append(" where log = ?"); //$NON-NLS-1$
		return sql.toString();
	}

	protected String getSqlUpdate() {
		StringBuilder sql = new StringBuilder();
		// The six data columns take indexes 1 to 6, and the trailing log placeholder takes index
		// 7, matching setStatementUpdate.
		sql.append("update acv_log_autm_exec set ");//$NON-NLS-1$
		sql.append(" nom_arq = ?, empresa = ?, usuario = ?, dat_hor_import = ?,"); //$NON-NLS-1$
		sql.append(" status = ?, mensagem = ? ");//$NON-NLS-1$
		sql.append(" where log = ?"); //$NON-NLS-1$
		return sql.toString();
	}

	protected String getSqlFindByPrimaryKey() {
		StringBuilder sql = new StringBuilder();
		sql.append("select "); //$NON-NLS-1$
		// Column positions 1 to 7 are what popula reads. trim strips surrounding spaces from the
		// text columns but not from status.
		sql.append(" log, trim(nom_arq), trim(empresa), trim(usuario), dat_hor_import, status, trim(mensagem)"); //$NON-NLS-1$
		sql.append(" from acv_log_autm_exec");//$NON-NLS-1$
		sql.append(" where log = ?"); //$NON-NLS-1$
		return sql.toString();
	}

	protected String getSqlFind(Filtro filtro) {
		StringBuilder sql = new StringBuilder();
		sql.append("select "); //$NON-NLS-1$
		sql.append(" log, trim(nom_arq), trim(empresa), trim(usuario), dat_hor_import, status, trim(mensagem)"); //$NON-NLS-1$
		sql.append(" from acv_log_autm_exec");//$NON-NLS-1$
		if (filtro != null && filtro.size() != 0) {
			// Appends the filter's own text and placeholders only when it holds values. Otherwise
			// the query returns all rows.
			sql.append(" where ").append(filtro);
		}
		return sql.toString();
	}

	String getSqlRecuperaProximoLog() {
		// On an empty table max yields NULL, which the superclass reads as 0, giving 1 as the
		// first log number.
		return "select max(log) from acv_log_autm_exec";
	}
}
