package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Igual do filtro.
 * 
 */
public interface Igual extends ComparacaoSimples
{
	/**
	 * Adds no members. "=" uses the single value inherited from ComparacaoSimples.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";
	
}
