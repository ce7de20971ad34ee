package com.zenlafen.persistencia.criterio;

import com.zenlafen.commom.exception.PersistenciaException;

import java.io.Serializable;
import java.sql.PreparedStatement;

/**
 * Objeto que define uma condição em um {@link Filtro}, ou seja, uma comparação.
 * As implementações de Condicao definem diferentes comparações 
 * que podem ser feitas entre os campos e/ou valores utilizados pela condição.
 * 
 */
public interface Condicao extends Serializable
{
	public static final String FWJ_VERSAO = "$Revision: 1.13 $";

	/**
	 * Função UPPERCASE
	 */
	public static final int FUNCAO_UPPERCASE = 1;

	/**
	 * Função LOWERCASE
	 */
	public static final int FUNCAO_LOWERCASE = 2;

	/**
	 * Função TRIM
	 */
	public static final int FUNCAO_TRIM = 4;
	
	/**
	 * Função INSENSITIVECASE
	 */
	public static final int FUNCAO_INSENSITIVECASE = 8;

	/**
	 * Função MES
	 */
	public static final int FUNCAO_MES = 16;

	/**
	 * Função MES_CAMPO
	 */
	public static final int FUNCAO_MES_CAMPO = 32;

	/**
	 * Função MES_VALOR
	 */
	public static final int FUNCAO_MES_VALOR = 64;
	
	/**
	 * Função ANO
	 */
	public static final int FUNCAO_ANO = 128;

	/**
	 * Função ANO_CAMPO
	 */
	public static final int FUNCAO_ANO_CAMPO = 256;

	/**
	 * Função ANO_VALOR
	 */
	public static final int FUNCAO_ANO_VALOR = 512;

	/**
	 * Este método é chamado para que os valores dos campos utilizados na 
	 * condição sejam incluídos em um 
	 * {@link com.zenlafen.persistencia.criterio.Filtro}.
	 * 
	 * @param filtro Filtro que receberá os parâmetros
	 */
	public int aplicarValores(final Filtro filtro, 
                             final PreparedStatement stmt, final int posicao) 
                                                throws PersistenciaException;

	/**
	 * Este método é chamado para que os valores da condição sejam aplicados
	 * no PreparedStatement.
	 * 
	 * @param stmt Statement que receberá os parâmetros
	 * @param posicao Posição inicial dos parâmetros
	 * @return A posição atual do filtro
	 * @throws PersistenciaException
	 */
	public int aplicarValores(final PreparedStatement stmt, final int posicao) 
                                                throws PersistenciaException;

	/**
	 * Este método é chamado para que o filtro seja convertido para uma 
	 * instrução SQL.
	 */
	public String toString();

	/**
	 * Este método é chamado para que o filtro seja convertido para uma 
	 * instrução SQL.
	 */
	public String toStringValores();

	/**
	 * The FUNCAO_ constants are distinct powers of two, so they can be combined with bitwise OR.
	 * For example, FUNCAO_UPPERCASE | FUNCAO_TRIM = 1 | 4 = 5. Filtro's overloads that take
	 * funcoes accept such a combined value.
	 */
	public void addFuncao(final int funcao);
	
	public void removeFuncao();
	
	/**
	 * When the result combines FUNCAO_ flags, test one flag with a bitwise AND. For example,
	 * (getFuncoes() & FUNCAO_TRIM) != 0.
	 */
	public int getFuncoes();

	/**
	 * Filtro documents this method as building only the WHERE part.
	 */
	public String textoWhere();
	
	/**
	 * Read back through getPrefixoCampo.
	 */
	public void setPrefixoCampo(final String prefixo);
	
	public String getPrefixoCampo();
	
	public String montaNomeColuna(final String coluna);
}
