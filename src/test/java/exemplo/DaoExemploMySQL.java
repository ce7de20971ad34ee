/*
 * Abstract base for the example's MySQL DAOs on tables whose integer key column codigo comes
 * first. Subclasses provide the table name, the column list and the binding of insert and update
 * parameters. From these, the base builds the delete, key-lookup and filtered select SQL and runs
 * each statement on the session's Conexao. Rows reach popula in one of three ways: into the
 * caller's instance, into new instances from novoPersistivel, or into pending pool references
 * matched by codigo. SQLException becomes an UpdateException on writes and a QueryException on
 * reads.
 */
package exemplo;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.bd.dao.DaoBDScroll;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.exception.QueryException;
import com.zenlafen.persistencia.exception.UpdateException;
import com.zenlafen.persistencia.sessao.Sessao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base dos DAOs MySQL do exemplo: tabelas com a chave inteira "codigo" na primeira coluna.
 */
public abstract class DaoExemploMySQL extends DaoBDScroll {

	/**
	 * @return o nome da tabela.
	 */
	protected abstract String getTabela();

	/**
	 * @return as colunas lidas pelo popula, começando pela chave.
	 */
	protected abstract String getColunas();

	/**
	 * Preenche os parâmetros do insert e do update: os campos e, por último, a chave.
	 */
	protected abstract void preenche(PreparedStatement ps, Persistivel objeto) throws SQLException;

	protected String getSqlDelete() {
		return "delete from " + getTabela() + " where codigo = ?";
	}

	protected String getSqlFindByPrimaryKey() {
		return "select " + getColunas() + " from " + getTabela() + " where codigo = ?";
	}

	public String getSqlFind(Filtro filtro) {
		StringBuffer sql = new StringBuffer("select ").append(getColunas()).append(" from ").append(getTabela());
		// A null or empty filter gives the plain select, for example "select codigo, nome,
		// empresa, cod_cidade from cliente order by codigo". Otherwise the filter's text becomes
		// the where clause, and its placeholders are bound later with aplicaFiltro.
		if (filtro != null && filtro.size() != 0) {
			sql.append(" where ").append(filtro);
		}
		// Every list query returns rows ordered by key.
		return sql.append(" order by codigo").toString();
	}

	public int insert(Persistivel objeto, Sessao sessao, int nivel) throws PersistenciaException {
		int linhas = grava(getSqlInsert(), objeto, sessao);
		// Only insert sets the persisted flag; update leaves it unchanged.
		objeto.setPersistido(1);
		return linhas;
	}

	public int update(Persistivel objeto, Sessao sessao, int nivel) throws PersistenciaException {
		return grava(getSqlUpdate(), objeto, sessao);
	}

	/**
	 * Shared by insert and update, which differ only in the SQL. preenche binds the fields first
	 * and the key last, which matches the parameter order of both statements.
	 */
	private int grava(String sql, Persistivel objeto, Sessao sessao) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		PreparedStatement ps = conexao.preparedStatement(sql);
		try {
			preenche(ps, objeto);
		} catch (SQLException e) {
			throw new UpdateException("Erro ao gravar " + objeto + ".", e);
		}
		return conexao.executeStatement(ps);
	}

	public int delete(Persistivel objeto, Sessao sessao) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		PreparedStatement ps = conexao.preparedStatement(getSqlDelete());
		try {
			// The object's key is the only parameter of "where codigo = ?".
			ps.setObject(1, objeto.getKey());
		} catch (SQLException e) {
			throw new UpdateException("Erro ao remover " + objeto + ".", e);
		}
		return conexao.executeStatement(ps);
	}

	public Persistivel findByPrimaryKey(Persistivel objeto, Sessao sessao, int nivel) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		PreparedStatement ps = conexao.preparedStatement(getSqlFindByPrimaryKey());
		try {
			ps.setObject(1, objeto.getKey());
			ResultSet rs = conexao.executeQuery(ps);
			// A missing row raises a QueryException naming the table and key instead of returning
			// null.
			if (!rs.next()) {
				throw new QueryException(getTabela() + " " + objeto.getKey() + " não encontrado.");
			}
			// popula fills the caller's own instance, which is then returned.
			popula(objeto, rs, nivel, sessao);
		} catch (SQLException e) {
			throw new QueryException("Erro ao consultar " + getTabela() + ".", e);
		}
		return objeto;
	}

	public List find(Persistivel objeto, Sessao sessao, Filtro filtro, int nivel) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		PreparedStatement ps = conexao.preparedStatement(getSqlFind(filtro));
		List lista = new ArrayList();
		try {
			// Filter parameters start at index 1 because the select has no other placeholders.
			if (filtro != null && filtro.size() != 0) {
				aplicaFiltro(ps, filtro, 1);
			}
			ResultSet rs = conexao.executeQuery(ps);
			while (rs.next()) {
				Persistivel persistivel = novoPersistivel();
				popula(persistivel, rs, nivel, sessao);
				lista.add(persistivel);
			}
		} catch (SQLException e) {
			throw new QueryException("Erro ao consultar " + getTabela() + ".", e);
		}
		return lista;
	}

	/**
	 * Carrega as referências pendentes do pool (chave - instância), retirando do mapa as que encontrar.
	 */
	public List find(HashMap referencias, Sessao sessao, int nivel) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		Filtro filtro = sessao.createFiltro("and");
		// A single "in" clause over every pending key loads all references in one query; for
		// example, keys 1 and 2 give codigo in (1, 2).
		filtro.addEm("codigo", referencias.keySet().toArray());
		PreparedStatement ps = conexao.preparedStatement(getSqlFind(filtro));
		List lista = new ArrayList();
		try {
			aplicaFiltro(ps, filtro, 1);
			ResultSet rs = conexao.executeQuery(ps);
			while (rs.next()) {
				// The key in column 1 picks the waiting instance and removes it from the map, so
				// after the loop the map holds only keys that had no row.
				Persistivel persistivel = (Persistivel) referencias.remove(new Integer(rs.getInt(1)));
				popula(persistivel, rs, nivel, sessao);
				lista.add(persistivel);
			}
		} catch (SQLException e) {
			throw new QueryException("Erro ao consultar " + getTabela() + ".", e);
		}
		return lista;
	}
}
