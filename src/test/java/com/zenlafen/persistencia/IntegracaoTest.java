/*
 * Exercises the integration's stop flag through UtilIntegracao's static methods, and the failure
 * and success states of one RegistroIntegracaoResultado.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.persistencia.integracao.IntegracaoCanceladaException;
import com.zenlafen.persistencia.integracao.RegistroIntegracaoResultado;
import com.zenlafen.persistencia.integracao.UtilIntegracao;

import org.junit.jupiter.api.Test;

/**
 * Stopping and resuming the integration, and its result records.
 */
class IntegracaoTest {

	@Test
	void paraVerificaERetoma() throws Exception {
		// The stop applies to the static calls, so the test resumes the integration before it
		// ends; verificaIntegracaoAtiva throws while stopped and returns normally once resumed.
		UtilIntegracao.pararIntegracao();
		assertThrows(IntegracaoCanceladaException.class, UtilIntegracao::verificaIntegracaoAtiva);
		UtilIntegracao.iniciarIntegracao();
		UtilIntegracao.verificaIntegracaoAtiva();
		assertTrue(UtilIntegracao.isIntegracaoAtiva());
	}

	@Test
	void registroGuardaAMensagemDaCausaRaiz() {
		RegistroIntegracaoResultado registro = new RegistroIntegracaoResultado();
		// The message kept is the root cause's, raiz, not the wrapper's externa; a later success
		// on the same key clears the failure state.
		registro.registroComErro("7", new RuntimeException("externa", new IllegalStateException("raiz")));
		assertTrue(registro.isStatusFalha());
		assertEquals("FALHA - chave:7 - Mensagem:raiz", registro.toString());
		registro.registroAtualizado("7");
		assertFalse(registro.isStatusFalha());
		assertEquals(RegistroIntegracaoResultado.REGISTRO_ATUALIZADO, registro.getMensagem());
	}
}
