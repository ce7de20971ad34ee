package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para uma comparação que utiliza apenas um 
 * parâmetro.
 * 
 */
public interface ComparacaoSimples extends ComparacaoCampo
{
	/**
	 * Adds exactly one value to a column comparison. The equality, ordering and LIKE variants all
	 * build on it.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Retorna o valor utilizado na comparação.
	 * 
	 * @return Valor da comparação
	 */
	public Object getValor();
	
	/**
	 * Define o valor utilizado na comparação.
	 * 
	 * @param valor Valor na comparação
	 */
	public void setValor(final Object valor);
}
