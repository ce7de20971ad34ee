package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Nulo do filtro.
 * 
 */
public interface Nulo extends ComparacaoSimples
{
	/**
	 * Adds no members. It still inherits getValor and setValor from ComparacaoSimples.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	
}
