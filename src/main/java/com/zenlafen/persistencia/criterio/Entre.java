package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para o Entre (BETWEEN) do filtro.
 * 
 */
public interface Entre extends ComparacaoCampo
{
	/**
	 * BETWEEN needs two bounds, so it extends ComparacaoCampo directly rather than
	 * ComparacaoSimples. valorInicial fills the lower end and valorFinal the upper end.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Retorna o valor inicial utilizado na comparação.
	 * 
	 * @return Valor inicial da comparação
	 */
	public Object getValorInicial();
	
	/**
	 * Define o valor inicial utilizado na comparação.
	 * 
	 * @param valorInicial Valor inicial da comparação
	 */
	public void setValorInicial(final Object valorInicial);
	
	
	/**
	 * Retorna o valor final utilizado na comparação.
	 * 
	 * @return Valor final da comparação
	 */
	public Object getValorFinal();
	
	/**
	 * Define o valor final utilizado na comparação.
	 * 
	 * @param valorFinal Valor final da comparação
	 */
	public void setValorFinal(final Object valorFinal);
}
