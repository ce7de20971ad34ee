/*
 * Runs paged queries on cliente rows loaded before each test and checks how the list and its
 * iterator behave for each navigation type. findScroll filters on codigo above a bound and asks
 * the session for a scroll list. The other tests build lists by hand, reject unsupported types and
 * daos, and let an idle list expire.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.conexao.PreparedStatementScroll;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sessao.dao.Dao;
import com.zenlafen.persistencia.sincronismo.log.LogSincronismo;
import com.zenlafen.persistencia.util.ListaScroll;
import com.zenlafen.persistencia.util.ListaScrollRemotoImplNavegacaoLivre;
import com.zenlafen.persistencia.util.ListaScrollRemotoImplNavegacaoUnica;

import exemplo.Cliente;
import exemplo.Exemplo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Paged lists over an open result set, with free (2) and one-way (4) navigation.
 */
class ListaScrollTest {

	private Sessao sessao;

	@BeforeEach
	void dados() throws Exception {
		// A new session with fresh tables and rows before each test keeps the counts below fixed:
		// codes above 0 give four clients.
		sessao = SessaoFactory.getInstancia().factory(Exemplo.login("scroll"), "exemplo", true);
		Exemplo.criaTabelas(sessao);
		Exemplo.carregaDados(sessao);
	}

	private List findScroll(int codigoMaiorQue, int tipoNavegacao) throws PersistenciaException {
		Filtro filtro = sessao.createFiltro("and");
		filtro.addMaior("codigo", Integer.valueOf(codigoMaiorQue));
		return sessao.findScroll(new Cliente(), filtro, Sessao.CRUD, Dao.TOTAL, "teste", tipoNavegacao);
	}

	private static List nomes(Iterator it) {
		List nomes = new ArrayList();
		while (it.hasNext()) {
			nomes.add(((Cliente) it.next()).getNome());
		}
		return nomes;
	}

	@Test
	void navegacaoLivre() throws Exception {
		List lista = findScroll(0, 2);
		assertEquals(4, lista.size());
		Cliente caio = (Cliente) lista.get(2);
		assertEquals("Caio", caio.getNome());
		assertEquals("Olinda", caio.getCidade().getNome());
		assertEquals(List.of("Ana", "Bia", "Caio", "Dora"), nomes(lista.iterator()));
		// ultimo on a fresh iterator returns the last row, Dora.
		assertEquals("Dora", ((Cliente) ((ListaScroll.IteratorScroll) lista.iterator()).ultimo()).getNome());

		// Type 1 is accepted too; codes above 100 match no row, so the list is empty through size,
		// isEmpty and its iterator.
		List vazia = findScroll(100, 1);
		assertEquals(0, vazia.size());
		assertTrue(vazia.isEmpty());
		assertFalse(vazia.iterator().hasNext());

		List ultimos = findScroll(2, 2);
		Iterator it = ultimos.iterator();
		assertEquals(List.of("Caio", "Dora"), nomes(it));
		assertEquals(2, ultimos.size());
		assertFalse(it.hasNext(), "size() leaves the cursor after the last row");
		// After two rows have been read the iterator sits after index 1, so nextIndex is 2 and
		// previousIndex is 1, while an empty list's iterator starts at 0.
		assertEquals(2, ((ListIterator) it).nextIndex());
		assertEquals(1, ((ListIterator) it).previousIndex());
		assertEquals(0, ((ListIterator) vazia.iterator()).nextIndex());
	}

	/**
	 * A remote client of an empty list, after first(), finds no next row.
	 */
	@Test
	void listaRemotaVazia() throws Exception {
		Conexao conexao = sessao.getConexao();
		// The statement's second argument picks the navigation type, 2 here and 4 below, and the
		// lists are built directly, with null for the arguments this check does not need.
		PreparedStatementScroll livre = conexao.preparedStatement("select * from cliente where codigo > 100", 2);
		ListaScrollRemotoImplNavegacaoLivre lista = new ListaScrollRemotoImplNavegacaoLivre(sessao, livre, livre.executeQuery(), null, Dao.TOTAL, Sessao.CRUD, "teste", null);
		lista.first();
		assertFalse(lista.hashNext());
		PreparedStatementScroll unica = conexao.preparedStatement("select * from cliente where codigo > 100", 4);
		ListaScrollRemotoImplNavegacaoUnica umaVez = new ListaScrollRemotoImplNavegacaoUnica(sessao, unica, unica.executeQuery(), null, Dao.TOTAL, Sessao.CRUD, "teste", null);
		umaVez.first();
		assertFalse(umaVez.hashNext());
		// These lists were built by hand, so the test closes both statements itself.
		livre.close();
		unica.close();
	}

	@Test
	void navegacaoUnica() throws Exception {
		List lista = findScroll(1, 4);
		assertEquals(List.of("Bia", "Caio", "Dora"), nomes(lista.iterator()));
		// The one-way list only moves forward: size and previous fail with a
		// RuntimeExceptionZenlafen that carries these messages.
		assertEquals("Método size() não suportado pela lista.", assertThrows(RuntimeExceptionZenlafen.class, lista::size).getMessage());
		ListaScroll.IteratorScroll iterator = (ListaScroll.IteratorScroll) lista.iterator();
		assertEquals("Método previous() não suportado pela lista.", assertThrows(RuntimeExceptionZenlafen.class, iterator::previous).getMessage());
	}

	@Test
	void tipoOuDaoNaoSuportado() throws Exception {
		assertEquals("Tipo de navegação do cursor '3' não suportado.",
				assertThrows(PersistenciaException.class, () -> findScroll(0, 3)).getMessage());
		// Cliente is read through a dao that supports scrolling, but LogSincronismo's dao on this
		// alias does not implement DaoScroll, so findScroll refuses it with a
		// PersistenciaException.
		PersistenciaException erro = assertThrows(PersistenciaException.class,
				() -> sessao.findScroll(new LogSincronismo(), sessao.createFiltro("and"), Sessao.CRUD, Dao.TOTAL, "teste", 2));
		assertEquals("O dao 'com.zenlafen.persistencia.sincronismo.log.LogSincronismoDAOMySQL' não implementa a interface 'com.zenlafen.persistencia.sessao.dao.DaoScroll'.", erro.getMessage());
	}

	@Test
	void listaOciosaExpiraEFechaAConexao() throws Exception {
		Conexao conexao = sessao.getConexao();
		ListaScroll lista = (ListaScroll) findScroll(0, 2);
		assertEquals("Ana", ((Cliente) lista.get(0)).getNome());
		assertTrue(conexao.isAberta(), "the list still holds the connection that the session closed");
		// The 2500 ms sleep gives the idle time set here room to expire the list, which closes the
		// connection and makes later reads fail.
		lista.setTempoInatividade(100);
		Thread.sleep(2500);
		assertFalse(conexao.isAberta());
		assertThrows(RuntimeExceptionZenlafen.class, () -> lista.get(0));
	}
}
