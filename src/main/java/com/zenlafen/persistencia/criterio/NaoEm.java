package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Não Em (NOT IN) do filtro.
 * 
 */
public interface NaoEm extends ComparacaoCampo
{
	/**
	 * Same shape as Em: the values form an array, so it extends ComparacaoCampo directly.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Retorna a lista dos valores utilizados na comparação.
	 * 
	 * @return Lista de valores
	 */
	public Object[] getValores();

	/**
	 * Define a lista dos valores utilizados na comparação.
	 * 
	 * @param valores Valores da comparação
	 */
	public void setValores(final Object[] valores);
}
