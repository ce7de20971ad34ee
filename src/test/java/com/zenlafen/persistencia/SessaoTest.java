/*
 * Tests how the session factory caches one session per user and alias, and how an idle session
 * expires so the factory builds a new one. A full cycle then saves, reads by key, updates and
 * deletes a sync log record through its DAO, checking the row counts and the -5001 code for a
 * missing key.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.log.LogSincronismo;

import exemplo.Exemplo;

import org.junit.jupiter.api.Test;

/**
 * Sessions from the factory, and save, find by key and delete through a DAO.
 */
class SessaoTest {

	/**
	 * One shared singleton, so sessions cached by one test stay visible to the others in this
	 * class.
	 */
	private final SessaoFactory factory = SessaoFactory.getInstancia();

	@Test
	void umaSessaoPorUsuarioEAlias() throws Exception {
		AASCredencial ana = Exemplo.login("ana");
		Sessao sessao = factory.factory(ana, "exemplo");
		assertSame(sessao, factory.factory(ana, "exemplo"));
		// With no alias, the factory picks the first alias in the connection file, which here is
		// "exemplo".
		assertSame(sessao, factory.factory(ana), "no alias: the first one of the file");
		assertNotSame(sessao, factory.factory(ana, "exemplo", true));
		assertNotSame(sessao, factory.factory(Exemplo.login("bia"), "exemplo"));
		ConexaoException erro = assertThrows(ConexaoException.class, () -> factory.factory(ana, "nenhum"));
		assertEquals("Não foi possível localizar o alias de conexão 'nenhum'", erro.getMessage());
	}

	@Test
	void sessaoOciosaExpira() throws Exception {
		AASCredencial caio = Exemplo.login("caio");
		Sessao sessao = factory.factory(caio, "exemplo");
		// A short idle limit, and the 2500 ms sleep outlasts it, so the factory drops the cached
		// session and builds another.
		sessao.setInatividade(100);
		Thread.sleep(2500);
		assertNotSame(sessao, factory.factory(caio, "exemplo"));
	}

	@Test
	void salvaConsultaERemove() throws Exception {
		Sessao sessao = factory.factory(Exemplo.login("dora"), "exemplo", true);
		Exemplo.criaTabelas(sessao);
		LogSincronismo log = new LogSincronismo();
		log.setNomeArquivo("1[001].sinc");
		log.setEmpresa("01");
		log.setUsuario("dora");
		log.setExecucao(new Calendario());
		log.setStatus("R");
		// The first save inserts, and the second save of the same object, now persisted, updates.
		// Both report one row.
		assertEquals(1, sessao.save(log, "teste"));
		assertEquals(1, log.getPersistido());

		LogSincronismo lido = chave(log.getLog());
		// findByPrimaryKey fills the object it receives; lido is read afterwards without using the
		// return value.
		sessao.findByPrimaryKey(lido, "teste");
		assertEquals("1[001].sinc", lido.getNomeArquivo());
		assertEquals("R", lido.getStatus());

		log.setStatus("P");
		log.setMensagem("processado");
		assertEquals(1, sessao.save(log, "teste"));
		lido = (LogSincronismo) sessao.findByPrimaryKey(chave(log.getLog()), "teste");
		assertEquals("P", lido.getStatus());
		assertEquals("processado", lido.getMensagem());

		assertEquals(1, sessao.delete(log, "teste"));
		// After the delete, a key lookup throws -5001 instead of returning null.
		PersistenciaException erro = assertThrows(PersistenciaException.class, () -> sessao.findByPrimaryKey(chave(log.getLog()), "teste"));
		assertEquals(-5001, erro.getErroCodigo());
	}

	/**
	 * Builds a lookup object holding only the generated key and a blank file name.
	 */
	private static LogSincronismo chave(Integer codigo) {
		LogSincronismo log = new LogSincronismo();
		log.setLog(codigo);
		log.setNomeArquivo("");
		return log;
	}
}
