package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Diferente do filtro.
 * 
 */
public interface Diferente extends ComparacaoSimples
{
	/**
	 * Adds no members. The "<>" comparison uses the single value inherited from ComparacaoSimples.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";
	
}
