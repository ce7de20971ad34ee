package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Maior ou Igual do filtro.
 * 
 */
public interface MaiorIgual extends ComparacaoSimples
{
	/**
	 * Adds no members. ">=" uses the single value inherited from ComparacaoSimples.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";
	
}
