/*
 * Maps Cliente onto the cliente table for the shared MySQL base class. It supplies the table name,
 * the column order that popula reads, and insert and update SQL that both end with the key;
 * preenche fills them the same way. Above the MINIMA level, popula resolves the cidade through the
 * session pool, either reusing a Cidade that is already loaded or putting a key-only one into the
 * pool. Its single utility, MUDA_EMPRESA, moves every client of empresa "de" to "para" and returns
 * the number of updated rows.
 */
package exemplo;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

/**
 * DAO MySQL do cliente; carregado por inteiro, traz a sua cidade pelo pool.
 * Utilitário {@link #MUDA_EMPRESA}: passa os clientes da empresa "de" para a empresa "para".
 */
public class ClienteDAOMySQL extends DaoExemploMySQL implements DaoUtilitarios {

	public static final int MUDA_EMPRESA = 1;

	protected String getTabela() {
		return "cliente";
	}

	protected String getColunas() {
		// This order must match the indexes in popula: 1 codigo, 2 nome, 3 empresa, 4 cod_cidade.
		return "codigo, nome, empresa, cod_cidade";
	}

	protected String getSqlInsert() {
		// codigo is the last parameter in both insert and update, so one preenche can bind
		// parameter 4 to the key for either statement.
		return "insert into cliente (nome, empresa, cod_cidade, codigo) values (?, ?, ?, ?)";
	}

	protected String getSqlUpdate() {
		return "update cliente set nome = ?, empresa = ?, cod_cidade = ? where codigo = ?";
	}

	protected void preenche(PreparedStatement ps, Persistivel objeto) throws SQLException {
		Cliente cliente = (Cliente) objeto;
		ps.setString(1, cliente.getNome());
		ps.setString(2, cliente.getEmpresa());
		// A client without a cidade is stored with SQL NULL in cod_cidade, as happens for Dora (4)
		// in the example data.
		if (cliente.getCidade() == null) {
			ps.setNull(3, Types.INTEGER);
		} else {
			ps.setInt(3, cliente.getCidade().getCodigo().intValue());
		}
		ps.setInt(4, cliente.getCodigo().intValue());
	}

	public Persistivel novoPersistivel() {
		return new Cliente();
	}

	public void popula(Persistivel objeto, ResultSet rs, int nivel, Sessao sessao) throws SQLException, PersistenciaException {
		Cliente cliente = (Cliente) objeto;
		cliente.setCodigo(new Integer(rs.getInt(1)));
		cliente.setNome(rs.getString(2));
		cliente.setEmpresa(rs.getString(3));
		int codigoCidade = rs.getInt(4);
		// getInt returns 0 for NULL, so wasNull is needed; without it, a client with no city would
		// get a Cidade with code 0.
		if (!rs.wasNull()) {
			Cidade cidade = new Cidade();
			cidade.setCodigo(new Integer(codigoCidade));
			// At MINIMA the cidade carries only its key. At other levels, a Cidade already in the
			// session pool replaces it; if the pool has none, this key-only instance is put into
			// the pool with the current level.
			if (nivel != MINIMA) {
				Cidade carregada = (Cidade) sessao.get(cidade);
				if (carregada != null) {
					cidade = carregada;
				} else {
					sessao.put(cidade, nivel, 0);
				}
			}
			cliente.setCidade(cidade);
		}
		// Rows read from the table are flagged as persisted.
		cliente.setPersistido(1);
	}

	public Object executa(int id, HashMap parametros) throws PersistenciaException {
		if (id != MUDA_EMPRESA) {
			throw new PersistenciaException("Utilitário " + id + " desconhecido.");
		}
		// The connection comes from the session that the caller places in parametros under
		// Sessao.SESSAO.
		Conexao conexao = ((Sessao) parametros.get(Sessao.SESSAO)).getConexao();
		PreparedStatement ps = conexao.preparedStatement("update cliente set empresa = ? where empresa = ?");
		try {
			ps.setString(1, (String) parametros.get("para"));
			ps.setString(2, (String) parametros.get("de"));
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		}
		// Returns the row count boxed as an Integer; right after carregaDados, clients 3 and 4
		// have empresa "02", so the count is 2.
		return new Integer(conexao.executeStatement(ps));
	}
}
