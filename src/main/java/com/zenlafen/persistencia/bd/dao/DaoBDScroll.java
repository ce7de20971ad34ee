package com.zenlafen.persistencia.bd.dao;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;

import java.sql.PreparedStatement;

/**
 * Classe abstrata que implementa a comunicação do programador com o banco 
 * de dados.<BR>
 * <P>A <i>DaoBD</i> estabelece uma conexão direta com o banco de dados 
 * via JDBC. Todas as classes derivadas dessa classe devem ser implementadas 
 * para cada banco de dados específico, garantindo, assim, que não haja 
 * nenhuma dependência explícita entre agente e negócio.</p> 
 * 
 */
public abstract class DaoBDScroll extends DaoBD implements DaoScroll
{
	/**
	 * Hides DaoBD.FWJ_VERSAO. Read it through DaoBDScroll to get this class's value.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Método que aplica os valores do filtro no 
	 * PreparedStatement.
	 * 
	 * @param ps
	 * @param filtro
	 * @param posicao
	 * @return a posição atual do statement
	 * @throws PersistenciaException
	 */
	public int aplicaFiltro(final PreparedStatement ps, final Filtro filtro, 
		final int posicao) throws PersistenciaException
   {
		// posicao reaches the filter unchanged, so it must already count every placeholder the
		// caller bound earlier. A null filtro throws NullPointerException here.
		return filtro.aplicarValores(ps, posicao);
	}
	
	/**
	 * Método que retorna a instrução SQL para o Select scrollable.
	 * 
	 * @param filtro
	 * @return 
	 */
	public String getSqlFindScroll(final Filtro filtro)
   {
		// By default the scrollable query is the same SQL as getSqlFind. Override this only when
		// scrolling needs different SQL.
		return getSqlFind(filtro);
	}
}
