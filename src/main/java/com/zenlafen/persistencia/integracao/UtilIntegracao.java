/*
 * Process-wide on/off switch for integration runs. pararIntegracao clears a flag,
 * iniciarIntegracao sets it again, and callers poll verificaIntegracaoAtiva, which throws
 * IntegracaoCanceladaException while the flag is cleared.
 */
package com.zenlafen.persistencia.integracao;

public class UtilIntegracao {

	public static final int UTILITARIO_INTEGRACAO = 99;
	
	public static final String LISTA_PERSISTIVEIS = "LISTA_PERSISTIVEIS";

	/**
	 * Volatile, so a stop set on one thread is seen by other threads at their next check. Starts
	 * true.
	 */
	private static volatile boolean integracaoAtiva = true;

	public static void iniciarIntegracao(){
		integracaoAtiva = true;
	}
	
	public static void pararIntegracao(){
		integracaoAtiva = false;
	}
	
	public static boolean isIntegracaoAtiva(){
		return integracaoAtiva;
	}
	
	public static void verificaIntegracaoAtiva() throws IntegracaoCanceladaException{
		if (!integracaoAtiva){
			throw new IntegracaoCanceladaException();
		}
	}
	
}
