/*
 * Checks the change-log files that a logged alias writes, and the text file that a file-backed
 * alias writes. Each test starts from freshly loaded tables; saves go through the alias exemplolog
 * as user eva, and the log files are read back with Sincronizador.carregaLogPersistivel.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import exemplo.Cidade;
import exemplo.Cliente;
import exemplo.ClienteDAOArquivo;
import exemplo.Exemplo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The change log of a logged alias, and the file session.
 */
class LogArquivoTest {

	private static final File LOG = new File("target/exemplo/log");

	private Sessao sessao;

	@BeforeEach
	void dados() throws Exception {
		Sessao simples = SessaoFactory.getInstancia().factory(Exemplo.login("carga"), "exemplo", true);
		Exemplo.criaTabelas(simples);
		Exemplo.carregaDados(simples);
		// Each test starts with no log directory, so the file counts below see only that test's
		// own saves.
		Arquivo.removeDiretorio(LOG);
		sessao = SessaoFactory.getInstancia().factory(Exemplo.login("eva"), "exemplolog", true);
	}

	@Test
	void saveDeClasseRegistradaGravaUmLogConfirmado() throws Exception {
		sessao.save(new Cidade(3, "Paulista"), "vendas");
		// File.listFiles returns null when the directory does not exist, so saving a Cidade must
		// not create it.
		assertNull(LOG.listFiles(), "Cidade is not a logged class");
		sessao.save(new Cliente(5, "Eva", "01", null), "vendas");
		File[] arquivos = LOG.listFiles();
		assertEquals(1, arquivos.length);
		// One save of a logged class writes one file ending in [001].llp, holding the entity, the
		// insert function, the user and the system passed to save.
		assertTrue(arquivos[0].getName().endsWith("[001].llp"), arquivos[0].getName());
		LogPersistivel log = Sincronizador.carregaLogPersistivel(arquivos[0]);
		assertEquals(Integer.valueOf(5), log.getPersistivel().getKey());
		assertEquals(LogPersistivel.FUNCAO_INSERT, log.getFuncao());
		assertEquals("eva", log.getUsuario());
		assertEquals("vendas", log.getSistema());
	}

	@Test
	void logDaTransacaoEsperaOCommitOuORollback() throws Exception {
		sessao.startTransaction();
		sessao.save(new Cliente(6, "Ivo", "01", null), "vendas");
		// Inside a transaction the file carries an extra .t suffix; rollback deletes it, and
		// commit leaves a plain .llp file.
		assertTrue(LOG.listFiles()[0].getName().endsWith(".llp.t"));
		sessao.rollback();
		assertEquals(0, LOG.listFiles().length);

		sessao.startTransaction();
		sessao.delete(new Cliente(4, "Dora", "02", null), "vendas");
		sessao.commit();
		File[] arquivos = LOG.listFiles();
		assertEquals(1, arquivos.length);
		assertEquals(LogPersistivel.FUNCAO_DELETE, Sincronizador.carregaLogPersistivel(arquivos[0]).getFuncao());
	}

	@Test
	void sessaoDeArquivoGravaPeloDaoArquivo() throws Exception {
		File arquivo = new File("target/exemplo/clientes.txt");
		// Deleting the file first means it holds only the two clients saved below.
		arquivo.delete();
		Sessao arquivos = SessaoFactory.getInstancia().factory(Exemplo.login("eva"), "arquivo");
		arquivos.save(new Cliente(1, "Ana", "01", null), "vendas");
		arquivos.save(new Cliente(2, "Bia", "02", null), "vendas");
		HashMap parametros = new HashMap();
		parametros.put(Sessao.PERSISTIVEL, new Cliente());
		parametros.put("arquivo", arquivo.getPath());
		// The dao operation LE reads the file back as one semicolon-separated line per saved
		// client, in save order.
		assertEquals(List.of("1;Ana;01", "2;Bia;02"), arquivos.executa(ClienteDAOArquivo.LE, parametros));
	}
}
