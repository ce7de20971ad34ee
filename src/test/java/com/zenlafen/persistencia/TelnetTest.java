package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;

import exemplo.Cliente;
import exemplo.ClienteDAOTelnet;
import exemplo.Exemplo;

import java.net.Socket;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 14: a utility whose DAO drives a remote shell, on a shell host that socat serves on localhost:2323.
 */
class TelnetTest {

	private static Process host;

	@BeforeAll
	static void iniciaHost() throws Exception {
		host = new ProcessBuilder("socat", "TCP-LISTEN:2323,reuseaddr,fork", "EXEC:/bin/sh,pty,stderr,setsid,sane").start();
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
		assertEquals(-5004, assertThrows(PersistenciaException.class, () -> sessao.executa(ClienteDAOTelnet.MAIUSCULAS, parametros)).getErroCodigo());
		parametros.put(Sessao.PERSISTIVEL, new Cliente(7, "Gil", "01", null));
		assertEquals("GIL", sessao.executa(ClienteDAOTelnet.MAIUSCULAS, parametros));
	}
}
