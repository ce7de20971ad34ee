/*
 * Runs a DAO utility through a telnet session against a local shell that socat serves, and checks
 * that Telnet.execute fails when the host refuses the connection or closes it before replying. A
 * shell host is started once for the class and stopped after all tests. The failure cases use
 * their own sockets on free ports.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.telnet.sessao.Telnet;

import exemplo.Cliente;
import exemplo.ClienteDAOTelnet;
import exemplo.Exemplo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A utility whose DAO drives a remote shell, on a shell host that socat serves on localhost:2323.
 */
class TelnetTest {

	private static Process host;

	@BeforeAll
	static void iniciaHost() throws Exception {
		// socat forks a pseudo-terminal shell for each connection on port 2323, so each session
		// gets its own shell.
		host = new ProcessBuilder("socat", "TCP-LISTEN:2323,reuseaddr,fork", "EXEC:/bin/sh,pty,stderr,setsid,sane").start();
		// Polls the port up to 50 times at 100 ms, about 5 s, and returns once a connection
		// succeeds. If it never does, the test's own call fails later.
		for (int i = 0; i < 50; i++) {
			try {
				new Socket("localhost", 2323).close();
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	static void paraHost() {
		host.destroy();
	}

	@Test
	void executaUtilitarioNoShellRemoto() throws Exception {
		Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("telnet"), "telnet");
		HashMap parametros = new HashMap();
		// As with the SQL DAO, leaving out PERSISTIVEL gives -5004 because no DAO can be chosen.
		assertEquals(-5004, assertThrows(PersistenciaException.class, () -> sessao.executa(ClienteDAOTelnet.MAIUSCULAS, parametros)).getErroCodigo());
		parametros.put(Sessao.PERSISTIVEL, new Cliente(7, "Gil", "01", null));
		assertEquals("GIL", sessao.executa(ClienteDAOTelnet.MAIUSCULAS, parametros));
	}

	/**
	 * A host that refuses the connection, and one that drops it after the command, before the end marker: the command fails.
	 */
	@Test
	void conexaoRecusadaOuPerdidaFalha() throws Exception {
		// Binding to port 0 and closing at once gives a port that nothing listens on, so the
		// connection is refused.
		ServerSocket livre = new ServerSocket(0);
		livre.close();
		RuntimeExceptionZenlafen erro = assertThrows(RuntimeExceptionZenlafen.class, () -> new Telnet("localhost", livre.getLocalPort(), "", "").execute("echo x"));
		assertTrue(erro.getMessage().startsWith("Erro durante a conexão via TELNET com o host localhost"), erro.getMessage());

		ServerSocket servidor = new ServerSocket(0);
		new Thread(() -> {
			try (Socket cliente = servidor.accept()) {
				BufferedReader comandos = new BufferedReader(new InputStreamReader(cliente.getInputStream()));
				// Reads and discards lines until the command arrives, then closes the socket
				// without sending output or an end marker.
				for (String linha = comandos.readLine(); linha != null && !linha.endsWith("echo x"); linha = comandos.readLine()) {
				}
			} catch (IOException e) {
			}
		}).start();
		Telnet telnet = new Telnet("localhost", servidor.getLocalPort(), "", "");
		// The preemptive timeout makes the test fail instead of hanging if execute kept waiting
		// for a marker that never comes.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(RuntimeExceptionZenlafen.class, () -> telnet.execute("echo x")));
		servidor.close();
	}
}
