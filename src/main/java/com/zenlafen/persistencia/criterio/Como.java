package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Como (LIKE) do filtro.
 * 
 */
public interface Como extends ComparacaoSimples
{
	/**
	 * Adds no members. LIKE uses the single value inherited from ComparacaoSimples.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";
}
