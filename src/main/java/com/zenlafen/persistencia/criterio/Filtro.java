package com.zenlafen.persistencia.criterio;

import com.zenlafen.commom.exception.PersistenciaException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Define o comportamento necessário para um filtro ou condição que será 
 * utilizada na recuperação e alteração de objetos da base de dados.
 * 
 */
public interface Filtro extends Condicao
{
	/**
	 * A Filtro is itself a Condicao, so one filter can be nested in another through addFiltro.
	 * aplicarValores, toString and textoWhere are redeclared here only to document them for
	 * filters. Parameters are bound by position: aplicarValores takes the first free index and
	 * returns the current one. Conditions must therefore bind in the order their placeholders
	 * appear in the SQL. The overloads taking funcoes expect Condicao's FUNCAO_ flags, combined
	 * with bitwise OR. The overloads without funcoes apply none. addNulo and addNaoNulo take only
	 * a column. addEm and addNaoEm take an array of values, and addEntre takes the two bounds in
	 * order. createFiltro builds a nested filter of the same family joined by the given conector,
	 * such as "AND" or "OR". size counts only the comparisons added to this filter.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.12 $";

	/* (non-Javadoc)
	 * @see com.zenlafen.persistencia.criterio.Condicao#aplicarValores
	 * (java.sql.PreparedStatement, int)
	 */
	public int aplicarValores(final PreparedStatement stmt, final int posicao) 
                                                throws PersistenciaException;

	/**
	 * Este método é chamado para que o filtro seja convertido para uma 
	 * instrução SQL.
	 */
	public String toString();
	
	/**
	 * Método que aplica as Funções, conforme o tipo.
	 * 
	 * @param campo
	 * @param tipo
	 * @param completo
	 * @return String do campo com a Função aplicada
	 */
	public String aplicaFuncoes(final String campo, final int tipo, 
                               boolean completo);
	
	/**
	 * Método que monta somente a parte da cláusula WHERE.
	 */
	public String textoWhere();
	
	/**
	 * Atribui o valor do parâmetro em determinada posição do 
	 * PreparedStatement.
	 * 
	 * @param ps
	 * @param posicao
	 * @param valor 
	 */
	public void setObject(final PreparedStatement ps, final int posicao,
                         final Object valor)	throws SQLException;

	/**
	 * Inclui um filtro no conjunto de condições. Um filtro é uma 
	 * condição válida e portanto pode ser incluído.
	 * 
	 * @param condicao Condição a ser incluída
	 */
	public void addFiltro(final Filtro condicao);
	
	/**
	 * Adiciona uma comparação usando "LIKE" :
	 * [coluna] LIKE 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addComo(final String coluna, final Object valor);
	
	/**
	 * Adiciona uma comparação usando "=" :
	 * [coluna] = 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addIgual(final String coluna, final Object valor);

	/**
	 * Adiciona uma comparação usando "=" :
	 * Função(coluna) = Função('valor')
	 * 
	 * @param coluna
	 * @param valor
	 * @param funcoes 
	 */
	public void addIgual(final String coluna, final Object valor, 
                        final int funcoes);
	
	/**
	 * Adiciona uma comparação usando ">" :
	 * [coluna] > 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addMaior(final String coluna, final Object valor);

	/**
	 * Adiciona uma comparação usando ">" :
	 * Função(coluna) > 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 * @param funcoes 
	 */
	public void addMaior(final String coluna, final Object valor, 
                        final int funcoes);
	
	/**
	 * Adiciona uma comparação usando "<" :
	 * [coluna] < 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addMenor(final String coluna, final Object valor);

	/**
	 * Adiciona uma comparação usando "<" :
	 * Função(coluna) < 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 * @param funcoes 
	 */
	public void addMenor(final String coluna, final Object valor, 
                        final int funcoes);
	
	/**
	 * Adiciona uma comparação usando ">=" :
	 * [coluna] >= 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addMaiorIgual(final String coluna, final Object valor);

	/**
	 * Adiciona uma comparação usando ">=" :
	 * Função(coluna) >= 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 * @param funcoes 
	 */
	public void addMaiorIgual(final String coluna, final Object valor, 
                             final int funcoes);

	/**
	 * Adiciona uma comparação usando "<=" :
	 * [coluna] <= 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addMenorIgual(final String coluna, final Object valor);

	/**
	 * Adiciona uma comparação usando "<=" :
	 * Função(coluna) <= 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 * @param funcoes 
	 */
	public void addMenorIgual(final String coluna, final Object valor, 
                             final int funcoes);
	
	/**
	 * Adiciona uma comparação usando "<>" :
	 * [coluna] <> 'valor'
	 * 
	 * @param coluna
	 * @param valor
	 */
	public void addDiferente(final String coluna, final Object valor);
	
	/**
	 * Adiciona uma comparação usando "BETWEEN" :
	 * [coluna] BETWEEN 'valorInicial' AND 'valorFinal'
	 * 
	 * @param coluna
	 * @param valorInicial
	 * @param valorFinal
	 */
	public void addEntre(final String coluna, final Object valorInicial, 
                        final Object valorFinal);
	
	/**
	 * Adiciona uma comparação usando "IS NULL" :
	 * [coluna] IS NULL
	 * 
	 * @param coluna
	 */
	public void addNulo(final String coluna);
	
	/**
	 * Adiciona uma comparação usando "IS NOT NULL" :
	 * [coluna] IS NOT NULL
	 * 
	 * @param coluna
	 */
	public void addNaoNulo(final String coluna);
	
	/**
	 * Adiciona uma comparação usando "IN" :
	 * [coluna] IN ('valores')
	 * 
	 * @param coluna
	 * @param valores
	 */
	public void addEm(final String coluna, final Object[] valores);
	
	/**
	 * Adiciona uma comparação usando "NOT IN" :
	 * [coluna] NOT IN ('valores')
	 * 
	 * @param coluna
	 * @param valores
	 */
	public void addNaoEm(final String coluna, final Object[] valores);
	
	/**
	 * Ordenação: [coluna] [ASC/DESC]
	 * 
	 * @param coluna
	 * @param valor 
	 */
	public void add(final String coluna, final Object valor);
	
	/**
	 * Método que retorna o tamanho da lista equivalente ao número de 
	 * comparações utilizada no filtro.
	 * 
	 * @return tamanho correspondente ao número de comparações.
	 */
	public int size();
	
	/**
	 * Implementações dos filtros da camada de persistência deve fornecer 
	 * uma fábrica de objetos Filtro na forma do padrão GOF Factory. 
	 * Este método é chamado para criar filtros derivados para um contexto 
	 * (palavra chave, matemática, etc).
	 * 
	 * @param conector (AND, OR, etc)
	 * @return O Filtro
	 */
	public Filtro createFiltro(final String conector);
}
