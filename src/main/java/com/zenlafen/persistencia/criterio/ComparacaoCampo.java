package com.zenlafen.persistencia.criterio;

/**
 * Define o comportamento necessário para uma comparação que compara valores 
 * originados no banco de dados.
 * 
 */
public interface ComparacaoCampo extends Condicao
{
	/**
	 * Parent of all column comparisons. Each one names a column and can reach the Filtro it
	 * belongs to through getFiltro.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

	/**
	 * Define o campo envolvido na condição.
	 * 
	 * @param campo Nome do campo
	 */
	public void setColuna(final String campo);
	
	/**
	 * Retorna o campo envolvido na condição.
	 * 
	 * @return String representando o campo
	 */
	public String getColuna();
	
	/**
	 * Retorna o Filtro ao qual esta Condicao pertence.
	 * 
	 * @return O filtro
	 */
	public Filtro getFiltro();
}
