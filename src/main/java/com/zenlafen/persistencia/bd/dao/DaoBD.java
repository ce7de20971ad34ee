package com.zenlafen.persistencia.bd.dao;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.Dao;

import java.util.List;

/**
 * Classe abstrata que implementa a comunicação do programador com o banco 
 * de dados.<BR>
 * <P>A <i>DaoBD</i> estabelece uma conexão direta com o banco de dados 
 * via JDBC. Todas as classes derivadas dessa classe devem ser implementadas 
 * para cada banco de dados específico, garantindo, assim, que não haja 
 * nenhuma dependência explícita entre agente e negócio.</p> 
 * 
 */
public abstract class DaoBD implements Dao
{
	/**
	 * Each class in this hierarchy declares its own static FWJ_VERSAO, which hides the inherited
	 * one. DaoBD.FWJ_VERSAO therefore always reads this class's value, even when the object is a
	 * subclass.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

	/**
	 * Método que insere os dados do objeto na tabela referente.
	 * 
	 * @param obj
	 * @param sessao
	 * @return 
	 * @throws PersistenciaException
	 */
	public final int insert(final Persistivel obj,
                            final Sessao sessao) throws PersistenciaException
   {
      // Final, so every subclass inserts with TOTAL through this path. Subclasses change behaviour
      // only in the three-argument overload inherited from Dao.
      return insert(obj, sessao, TOTAL);
   }

	/**
	 * Não suportado nesta classe; sempre lança exceção.
	 */
	public final void commit()
   {
      // Always throws an unchecked exception, so no throws clause is needed. Being final, no
      // subclass can make commit work at the DAO level.
      throw new RuntimeExceptionZenlafen("Método não implementado.");
   }

	/**
	 * Não suportado nesta classe; sempre lança exceção.
	 */
	public final void rollback()
   {
      // Always throws, like commit. Final, so no subclass can add rollback here.
      throw new RuntimeExceptionZenlafen("Método não implementado.");
   }

	/**
	 * Método que atualiza o registro da tabela referente.
	 * 
	 * @param obj
	 * @param sessao
	 * @return 
	 * @throws PersistenciaException
	 */
	public final int update(final Persistivel obj, 
                           final Sessao sessao) throws PersistenciaException
   {
      // Final shortcut: an update always uses TOTAL unless the caller invokes the three-argument
      // overload directly.
      return update(obj, sessao, TOTAL);
   }

	/**
	 * Método que retorna uma instância única do objeto da chave primária.
	 * 
	 * @param obj
	 * @param sessao
	 * @return 
	 * @throws PersistenciaException
	 */
	public final Persistivel findByPrimaryKey(final Persistivel obj,
                                             final Sessao sessao)
                                                throws PersistenciaException
   {
      // Final shortcut that always searches by primary key with TOTAL.
      return findByPrimaryKey(obj, sessao, TOTAL);
   }

	/**
	 * Método que retorna uma lista de objetos filtrada a partir dos dados 
	 * preenchidos no Filtro.
	 * 
	 * @param objeto
	 * @param sessao
	 * @param filtro
	 * @return 
	 * @throws PersistenciaException
	 */
	public final List find(final Persistivel objeto, final Sessao sessao,
                          final Filtro filtro) throws PersistenciaException
   {
      // Final shortcut that always runs the filtered search with TOTAL. A null filtro is passed on
      // unchanged to the four-argument find.
      return find(objeto, sessao, filtro, TOTAL);
   }

	/**
	 * Método que retorna a instrução SQL para o Update.
	 * 
	 * @return 
	 */
	protected abstract String getSqlUpdate();

	/**
	 * Método que retorna a instrução SQL para o Insert.
	 * 
	 * @return 
	 */
	protected abstract String getSqlInsert();

	/**
	 * Método que retorna a instrução SQL para o Delete.
	 * 
	 * @return 
	 */
	protected abstract String getSqlDelete();

	/**
	 * Método que retorna a instrução SQL para o Select.
	 * 
	 * @return 
	 */
	protected abstract String getSqlFindByPrimaryKey();

	/**
	 * Método que retorna a instrução SQL para o Select, dado o filtro.
	 * 
	 * @param filtro
	 * @return 
	 */
	protected abstract String getSqlFind(final Filtro filtro);

}
