/*
 * Maps Cidade to the cidade table for the example's MySQL DAO. Insert and update both put the name
 * first and the code second, so one preenche fills either statement. popula copies the two
 * selected columns, marks the city persisted and, above minimal depth, queues a find of its
 * clients by cod_cidade. The session hands the resulting list to a listener that stores it on the
 * city.
 */
package exemplo;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.commom.pool.objeto.ListenerPersistivelLista;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.Sessao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * DAO MySQL da cidade; carregada por inteiro, traz a lista dos seus clientes pelo pool.
 */
public class CidadeDAOMySQL extends DaoExemploMySQL {

	protected String getTabela() {
		return "cidade";
	}

	protected String getColunas() {
		return "codigo, nome";
	}

	protected String getSqlInsert() {
		return "insert into cidade (nome, codigo) values (?, ?)";
	}

	protected String getSqlUpdate() {
		return "update cidade set nome = ? where codigo = ?";
	}

	protected void preenche(PreparedStatement ps, Persistivel objeto) throws SQLException {
		Cidade cidade = (Cidade) objeto;
		ps.setString(1, cidade.getNome());
		// The code is the second placeholder in both statements: the insert's value list and the
		// update's where clause.
		ps.setInt(2, cidade.getCodigo().intValue());
	}

	public Persistivel novoPersistivel() {
		return new Cidade();
	}

	public void popula(Persistivel objeto, ResultSet rs, int nivel, Sessao sessao) throws SQLException, PersistenciaException {
		final Cidade cidade = (Cidade) objeto;
		cidade.setCodigo(new Integer(rs.getInt(1)));
		cidade.setNome(rs.getString(2));
		// Marks a loaded city as persisted, so saving it again updates instead of inserting.
		cidade.setPersistido(1);
		if (nivel != MINIMA) {
			Filtro filtro = sessao.createFiltro("and");
			filtro.addIgual("cod_cidade", cidade.getCodigo());
			// The same nivel is passed on to the child query. The listener keeps the final city
			// reference and sets the list once the query finishes, not during popula.
			sessao.putFilhos(new Cliente(), cidade, filtro, nivel, 0, nivel, new ListenerPersistivelLista() {
				public void consultaConcluida(List lista) {
					cidade.setClientes(lista);
				}
			});
		}
	}
}
