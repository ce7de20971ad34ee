package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Em (IN) do filtro.
 * 
 */
public interface Em extends ComparacaoCampo
{
	/**
	 * IN needs a list, so it extends ComparacaoCampo directly and holds an array instead of a
	 * single valor.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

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
