/*
 * Tests a session against the example's MariaDB tables, which every test rebuilds and reloads
 * through a fresh session. Finds by filter or by a column-to-operator map reduce their result to
 * client codes, so each check compares lists of codes. Other tests cover reference and child
 * loading, transactions and their error codes, isolation, a DAO utility, and the cursor. Two tests
 * use another alias or a raw result set. Going by the assertions, clients 1 and 2 are in company
 * "01" and city 1, client 3 is in city 2, and client 4 has no city.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.cursor.ValorException;
import com.zenlafen.persistencia.cursor.relacional.LinhaControle;
import com.zenlafen.persistencia.cursor.relacional.valor.ConstrutorValor;
import com.zenlafen.persistencia.cursor.relacional.valor.ValorRelacional;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sessao.dao.Dao;

import exemplo.Cidade;
import exemplo.Cliente;
import exemplo.ClienteDAOMySQL;
import exemplo.Exemplo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Through the example's DAOs on MariaDB: finds and the pool, transactions,
 * a DAO utility and the cursor.
 */
class SessaoBDTest {

	/**
	 * Replaced before each test, so no test sees rows or pooled objects that another test left
	 * behind.
	 */
	private Sessao sessao;

	@BeforeEach
	void dados() throws Exception {
		// The true flag asks the factory for a new session instead of the one cached for this user
		// and alias, as SessaoTest checks.
		sessao = SessaoFactory.getInstancia().factory(Exemplo.login("teste"), "exemplo", true);
		Exemplo.criaTabelas(sessao);
		Exemplo.carregaDados(sessao);
	}

	/**
	 * Maps each element, cast to Cliente, to its code and keeps the list order, so assertions
	 * depend on the order the find returns.
	 */
	private static List codigos(List lista) {
		List codigos = new ArrayList();
		for (Iterator it = lista.iterator(); it.hasNext();) {
			codigos.add(((Cliente) it.next()).getCodigo());
		}
		return codigos;
	}

	/**
	 * Boxes the codes so the list can be compared with what codigos returns, which holds Integer
	 * codes.
	 */
	private static List lista(int... codigos) {
		List lista = new ArrayList();
		for (int i = 0; i < codigos.length; i++) {
			lista.add(Integer.valueOf(codigos[i]));
		}
		return lista;
	}

	/**
	 * The criterion map takes the column as its key, and as its value an array of the operator,
	 * the value array and Integer 0. Values pass through as varargs, so "isnull" and "notisnull"
	 * get an empty array.
	 */
	private List find(String coluna, String operador, Object... valores) throws PersistenciaException {
		HashMap mapa = new HashMap();
		mapa.put(coluna, new Object[] { operador, valores, Integer.valueOf(0) });
		return codigos(sessao.find(new Cliente(), mapa, "teste"));
	}

	@Test
	void findPorFiltroCarregaAReferenciaUmaVezPeloPool() throws Exception {
		Filtro filtro = sessao.createFiltro("and");
		filtro.addIgual("empresa", "01");
		List clientes = sessao.find(new Cliente(), filtro, "teste");
		// Only clients 1 and 2 belong to company "01".
		assertEquals(lista(1, 2), codigos(clientes));
		Cidade cidade = ((Cliente) clientes.get(0)).getCidade();
		assertEquals("Recife", cidade.getNome());
		// Both clients point to city 1, and the pool hands out one instance for it, so the
		// identity check holds.
		assertSame(cidade, ((Cliente) clientes.get(1)).getCidade());
		assertNull(cidade.getClientes(), "a reference is loaded at minimal depth");
	}

	@Test
	void findPorHashMapComCadaOperador() throws Exception {
		assertEquals(lista(3), find("nome", "=", "Caio"));
		// "<>" drops only Bia (2), leaving 1, 3 and 4.
		assertEquals(lista(1, 3, 4), find("nome", "<>", "Bia"));
		assertEquals(lista(3, 4), find("codigo", ">", 2));
		assertEquals(lista(2, 3, 4), find("codigo", ">=", 2));
		assertEquals(lista(1), find("codigo", "<", 2));
		assertEquals(lista(1, 2), find("codigo", "<=", 2));
		// "|" matches any of the listed values: Ana is 1 and Dora is 4.
		assertEquals(lista(1, 4), find("nome", "|", "Ana", "Dora"));
		// ":" is an inclusive range, so 2 to 3 keeps both ends.
		assertEquals(lista(2, 3), find("codigo", ":", 2, 3));
		assertEquals(lista(3), find("nome", "*", "C%"));
		assertEquals(lista(1, 2, 3), find("cod_cidade", "EM", 1, 2));
		// Client 4 has a null city and is left out, so NAOEM 1 yields only client 3 from city 2.
		assertEquals(lista(3), find("cod_cidade", "NAOEM", 1));
		assertEquals(lista(4), find("cod_cidade", "isnull"));
		assertEquals(lista(1, 2, 3), find("cod_cidade", "notisnull"));
		// Operators outside the set above are rejected with an unchecked exception, not a
		// PersistenciaException.
		RuntimeExceptionZenlafen erro = assertThrows(RuntimeExceptionZenlafen.class, () -> find("nome", "~", "Ana"));
		assertEquals("Operador desconhecido.", erro.getMessage());
	}

	@Test
	void filhosPeloListenerERegraDeCarregamento() throws Exception {
		// Loading the city by key goes past minimal depth, so CidadeDAOMySQL asks for its clients,
		// and the listener stores them on this object.
		Cidade recife = (Cidade) sessao.findByPrimaryKey(new Cidade(1, null), "teste");
		assertEquals(lista(1, 2), codigos(recife.getClientes()));
		// A child's back reference resolves to the same pooled city, not to a second copy.
		assertSame(recife, ((Cliente) recife.getClientes().get(0)).getCidade());

		// With the TOTAL rule for Cidade, a city reached as a client's reference is loaded fully,
		// so Olinda gets its clients even though the find is for clients.
		sessao.putRegraCarregamento(Cidade.class, Dao.TOTAL);
		Filtro filtro = sessao.createFiltro("and");
		filtro.addIgual("codigo", Integer.valueOf(3));
		Cidade olinda = ((Cliente) sessao.find(new Cliente(), filtro, "teste").get(0)).getCidade();
		assertEquals(lista(3), codigos(olinda.getClientes()));
	}

	@Test
	void verificaMinimaTotalEFindLista() throws Exception {
		Cidade minima = (Cidade) sessao.verificaMinima(new Cidade(1, null));
		assertEquals("Recife", minima.getNome());
		assertNull(minima.getClientes());
		assertEquals(2, ((Cidade) sessao.verificaTotal(new Cidade(1, null), "teste")).getClientes().size());
		assertNull(sessao.verificaMinima(new Cidade(99, null)));
		assertNull(sessao.verificaTotal(new Cidade(99, null), "teste"));
		// An anonymous subclass of Cidade has no DAO registered, so both checks fail with
		// PersistenciaException instead of returning null.
		assertThrows(PersistenciaException.class, () -> sessao.verificaMinima(new Cidade() {}), "no DAO");
		assertThrows(PersistenciaException.class, () -> sessao.verificaTotal(new Cidade() {}, "teste"));
		Conexao conexao = sessao.getConexao();
		sessao.verificaMinima(new Cidade(1, null));
		// Runs one call after the failures and then checks that the session's connection is not
		// left open.
		assertFalse(conexao.isAberta(), "a failed call leaves the session's level as it was");

		// The map's values are key-only cities, and findLista returns them loaded, so each has a
		// name.
		HashMap referencias = new HashMap();
		referencias.put(Integer.valueOf(1), new Cidade(1, null));
		referencias.put(Integer.valueOf(2), new Cidade(2, null));
		List cidades = sessao.findLista(referencias, "teste");
		assertEquals(2, cidades.size());
		assertNotNull(((Cidade) cidades.get(0)).getNome());
	}

	@Test
	void transacaoConfirmadaEDesfeita() throws Exception {
		Cliente lia = new Cliente(8, "Lia", "01", null);
		// Saved outside any transaction, so the rollback below does not undo Lia.
		sessao.save(lia, "teste");
		Cliente ivo = new Cliente(9, "Ivo", "01", null);
		sessao.startTransaction();
		sessao.save(ivo, "teste");
		sessao.rollback();
		// The rollback also sets the object's persisted flag back to 0, not only the row.
		assertEquals(0, ivo.getPersistido());
		assertEquals(1, lia.getPersistido(), "saved before the transaction");
		assertNull(sessao.verificaMinima(new Cliente(9, null, null, null)));

		sessao.startTransaction();
		sessao.save(ivo, "teste");
		// Starting a transaction while one is open fails with -5002. The open transaction survives
		// and is committed next.
		assertEquals(-5002, assertThrows(PersistenciaException.class, () -> sessao.startTransaction()).getErroCodigo());
		sessao.commit();
		assertEquals(1, ivo.getPersistido());
		assertNotNull(sessao.verificaMinima(new Cliente(9, null, null, null)));
		// Once committed, no transaction is open: commit reports -5003 and rollback reports -5002.
		assertEquals(-5003, assertThrows(PersistenciaException.class, () -> sessao.commit()).getErroCodigo());
		assertEquals(-5002, assertThrows(PersistenciaException.class, () -> sessao.rollback()).getErroCodigo());
	}

	@Test
	void nivelDeIsolamentoChegaAConexao() throws Exception {
		// Set before startTransaction, so the level is applied to the connection the transaction
		// uses, which @@tx_isolation then reports.
		sessao.setIsolamentoTransacao(Connection.TRANSACTION_READ_COMMITTED);
		sessao.startTransaction();
		Cursor cursor = sessao.cursor("select @@tx_isolation", null);
		cursor.next();
		assertEquals("READ-COMMITTED", cursor.getString(1));
		sessao.rollback();
	}

	@Test
	void executaUtilitarioDoDao() throws Exception {
		HashMap parametros = new HashMap();
		parametros.put(Sessao.SESSAO, sessao);
		parametros.put("de", "02");
		parametros.put("para", "03");
		// Without the PERSISTIVEL entry the session cannot pick a DAO for the utility and fails
		// with -5004.
		assertEquals(-5004, assertThrows(PersistenciaException.class, () -> sessao.executa(ClienteDAOMySQL.MUDA_EMPRESA, parametros)).getErroCodigo());
		parametros.put(Sessao.PERSISTIVEL, new Cliente());
		// The utility returns the number of rows changed: clients 3 and 4 move from company "02"
		// to "03".
		assertEquals(Integer.valueOf(2), sessao.executa(ClienteDAOMySQL.MUDA_EMPRESA, parametros));
		assertEquals(lista(3, 4), find("empresa", "=", "03"));
	}

	@Test
	void cursorPorIndiceEPorNome() throws Exception {
		// Parameters bind in array order to the ? marks, and column indexes start at 1 as in JDBC.
		Cursor cursor = sessao.cursor("select codigo, nome from cidade where codigo >= ? order by codigo", new Object[] { Integer.valueOf(1) });
		assertTrue(cursor.next());
		assertEquals(1, cursor.getInt(1));
		assertEquals("Recife", cursor.getString("nome"));
		assertTrue(cursor.next());
		assertEquals(2, cursor.getInt("codigo"));
		assertFalse(cursor.next());
		// Reading by a name that is not in the select list throws ValorException, even after the
		// rows have been read.
		ValorException erro = assertThrows(ValorException.class, () -> cursor.getString("uf"));
		assertFalse(sessao.cursor("select codigo from cidade where codigo > ?", new Object[] { Integer.valueOf(99) }).next(), "an empty result");
		assertEquals("Coluna uf não encontrada na consulta.", erro.getMessage());
		assertThrows(PersistenciaException.class, () -> sessao.cursor("select uf from cidade", null), "a query that fails");
	}

	/**
	 * Each column type through the cursor, on H2 (plain mode), whose small integers come as Integer.
	 */
	@Test
	void cursorLeCadaTipo() throws Exception {
		// Uses the "bd" alias, a separate session whose types differ from MariaDB's.
		Sessao bd = SessaoFactory.getInstancia().factory(Exemplo.login("teste"), "bd", true);
		Cursor cursor = bd.cursor("select cast(5 as tinyint), cast(7 as smallint), cast(0.1 as double), cast(null as double), cast(null as bigint), cast(null as smallint)", null);
		assertTrue(cursor.next());
		assertEquals(5, cursor.getInt(1));
		assertEquals(7, cursor.getInt(2));
		// BigDecimal.equals also compares scale, so the double 0.1 must come back as exactly 0.1
		// with scale 1.
		assertEquals(new BigDecimal("0.1"), cursor.getBigDecimal(3));
		assertNull(cursor.getString(4));
		assertNull(cursor.getString(5));
		assertNull(cursor.getString(6));
	}

	/**
	 * Going back through a cursor's batches (two rows each).
	 */
	@Test
	void cursorVoltaEntreLotes() throws Exception {
		ResultSet rs = sessao.getConexao().preparedStatement("select codigo from cliente order by codigo").executeQuery();
		// Holds rows in batches of two: codes 1 and 2 fill the first batch and code 3 starts the
		// second.
		LinhaControle linhas = new LinhaControle(2);
		// One value reader, built from the metadata for column 1, matches the one-column select.
		linhas.populate(rs, new ValorRelacional[] { ConstrutorValor.createValor(rs.getMetaData(), new Hashtable(), 1) }, 1);
		linhas.run();
		ListIterator it = linhas.listIterator();
		Object um = it.next();
		Object dois = it.next();
		// ListIterator rules: previous after next returns the same element again.
		assertSame(dois, it.previous());
		assertSame(dois, it.next());
		Object tres = it.next();
		assertSame(tres, it.previous());
		assertSame(dois, it.previous(), "back across the batch boundary");
		assertSame(um, it.previous());
		assertFalse(it.hasPrevious());
	}
}
