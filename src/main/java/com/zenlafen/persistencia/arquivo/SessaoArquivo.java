/*
 * Gives persistence-session access to archived data for one connection alias, keeping that alias
 * and a credential fixed from construction. Writes go from save to the DaoArquivo that DaoFactory
 * returns for the entity's runtime class name and the alias. Utility calls go from executa through
 * carregaDaoUtilitario to a DaoUtilitarios, and any failure reaches the caller as a
 * PersistenciaException. The session keeps no other state, so calls need no set order.
 * Transaction, query, cache, cursor and scroll methods cannot be used here, while close, the
 * atualiza overloads and setIsolamentoTransacao just return.
 */
package com.zenlafen.persistencia.arquivo;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoArquivo;
import com.zenlafen.persistencia.sessao.dao.DaoFactory;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
* SessaoArquivo é responsavel por proporcionar o acesso a informações que estejam arquivadas para que possa ser carregado para cache e posteriormente seja criado os objetos de negocio.
* Apenas a gravação (save) e a execução de utilitários (executa) estão disponíveis; a maior parte das demais operações lança RuntimeExceptionZenlafen.
*
* @version $Revision: 1.10 $
*/
public class SessaoArquivo implements Sessao
{

	public final static String FWJ_VERSAO = "$Revision: 1.10 $";
	/**
	 * Set only by the constructor and never reassigned; it is the lookup key for both DaoFactory
	 * calls and is also handed to DaoArquivo.insere.
	 */
	private com.zenlafen.commom.configuracao.conexao.Alias alias;
	/**
	 * Only read by getCredential; no persistence path in this class uses it.
	 */
	private com.zenlafen.aas.AASCredencial credencial;

	/**
	 * Used only by executa, to log the persistível taken from the parameter map.
	 */
	private static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(SessaoArquivo.class);


	/**
	 * Construtor da classe SessaoArquivo responsável por definir um alias de qual base de dados e credencial que irá ser usada
	 *
	 * @param alias -
	 * alias que identificará qual base de dados será usada
	 * @param credencial -
	 * credencial que será usada
	 */
	public SessaoArquivo(com.zenlafen.commom.configuracao.conexao.Alias alias, com.zenlafen.aas.AASCredencial credencial)
	{
		// Neither argument is checked, so a null alias is passed as is to DaoFactory on every
		// later save or executa.
		this.alias = alias;
		this.credencial = credencial;
	}

	public int save(com.zenlafen.commom.persistivel.Persistivel entity,
			String sistema) throws PersistenciaException
	{
		// The value received as sistema goes into the contexto slot of the three-argument save,
		// and null is passed as sistema; save(e, "SIS") becomes save(e, "SIS", null). Neither
		// value reaches the DAO.
		return save(entity,sistema,null);
	}

	public int save(com.zenlafen.commom.persistivel.Persistivel entity,
			String contexto, String sistema) throws PersistenciaException
	{
		
		// The key is the runtime class name, so a Cliente instance declared as Persistivel looks
		// up "…Cliente". A null entity fails with NullPointerException at getClass, before the
		// factory is called.
		DaoArquivo dao = DaoFactory.carregaDaoArquivo(entity.getClass().getName(), alias);
		// contexto and sistema are dropped here; the DAO gets the entity, this session and the
		// alias, and its int result is returned unchanged.
		return dao.insere(entity, this, alias);
		 
	}

	public int delete(com.zenlafen.commom.persistivel.Persistivel entity,
			String sistema) throws PersistenciaException
	{
		// RuntimeExceptionZenlafen is unchecked (createFiltro throws it without a throws clause),
		// so callers that catch only PersistenciaException will not stop it. This holds for every
		// method below that throws it.
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public int delete(com.zenlafen.commom.persistivel.Persistivel entity, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findLista(java.util.HashMap persistiveis,
			String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findLista(java.util.HashMap persistiveis, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findLista(java.util.HashMap persistiveis, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findLista(java.util.HashMap persistiveis, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.commom.persistivel.Persistivel findByPrimaryKey(com.zenlafen.commom.persistivel.Persistivel entity, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.commom.persistivel.Persistivel findByPrimaryKey(com.zenlafen.commom.persistivel.Persistivel entity, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.commom.persistivel.Persistivel findByPrimaryKey(com.zenlafen.commom.persistivel.Persistivel entity, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.commom.persistivel.Persistivel findByPrimaryKey(com.zenlafen.commom.persistivel.Persistivel entity, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List find(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * commit, rollback and startTransaction all throw, so a save on this session cannot be grouped
	 * into a transaction; code built for other Sessao types must avoid these calls here.
	 */
	public void commit() throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void rollback() throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void startTransaction() throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Does nothing and never throws, so closing this session in cleanup code has no effect.
	 */
	public void close() throws PersistenciaException
	{
	}

	public com.zenlafen.persistencia.cursor.Cursor cursor(String sql, Object[] parametros) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.persistencia.criterio.Filtro createFiltro(String conector)
	{
		// No checked exception is declared, yet every call throws the unchecked error.
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public com.zenlafen.commom.conexao.Conexao getConexao() throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Executa o utilitário informado sobre o persistível recebido em parametros, delegando ao DAO utilitário de arquivo da classe do persistível.
	 */
	public Object executa(int utilitario, HashMap parametros) throws PersistenciaException
	{
		com.zenlafen.persistencia.log.LogPersistivel logPersistivel = null;
		// PERSISTIVEL is the key constant inherited from Sessao. The cast runs before the null
		// check, so a value of the wrong type fails with ClassCastException instead of the -5004
		// error.
		Persistivel persistivel = (Persistivel) parametros.get(PERSISTIVEL);
		// Logged before the null check, so a missing entry is logged as "persistível - null".
		logger.info(new StringBuffer("persistível - ").append(persistivel).toString());
		if (persistivel == null)
		{
			// Every key/value pair is written into the error message so the caller can see what
			// the map actually held. Pairs are joined with no separator, in HashMap order; {a=1,
			// b=2} can appear as "a - 1b - 2".
			StringBuffer sb = new StringBuffer(500);
			Set chaves = parametros.keySet();
			for (Iterator it = chaves.iterator(); it.hasNext();) 
			{
				Object chave = it.next();
				sb.append(chave.toString()).append(" - ").append(parametros.get(chave));			
			}
			// Code -5004 marks the missing PERSISTIVEL entry; the message starts with a line break
			// after the fixed text, then the dump.
			throw new PersistenciaException(new StringBuffer("Parametro Sessao.PERSISTIVEL não encontrado no HashMap.\n").append(sb.toString()).toString(), -5004);
		}

		// Called outside the try, so a PersistenciaException from the DAO lookup reaches the
		// caller directly without passing through the catch below.
		DaoUtilitarios dao = carregaDaoUtilitario(persistivel.getClass().getName());
		Object retorno = null;
		try
		{
			// The whole map, including the PERSISTIVEL entry, goes to the DAO; the meaning of
			// utilitario and the type of the result are decided there.
			retorno = dao.executa(utilitario, parametros);
			return retorno;
		}
		catch (Throwable e)
		{
			PersistenciaException erro = null;
			// Throwable is caught, so Errors as well as runtime exceptions come out as
			// PersistenciaException; an existing PersistenciaException keeps its own code and
			// message.
			if (e instanceof PersistenciaException)
			{
				erro = (PersistenciaException) e;
			}
			else
			{
				// The original message and cause are kept for the wrapped error.
				erro = new PersistenciaException(e.getMessage(), e);
			}

			if (logPersistivel != null)
				logPersistivel.remover();
			throw erro;
		}

	}

	public Persistivel verificaMinima(Persistivel persistivel) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public Persistivel verificaTotal(Persistivel persistivel, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	/**
	 * Takes a fully qualified class name, not a DAO name, and pairs it with this session's alias;
	 * executa passes the persistível's runtime class name.
	 */
	public DaoUtilitarios carregaDaoUtilitario(String dao) throws PersistenciaException
	{
		return DaoFactory.carregaDaoArquivoUtilitario(dao, alias);
	}

	public com.zenlafen.persistencia.criterio.Filtro montaFiltro(java.util.HashMap hashFiltro)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Throws instead of returning false, so it cannot be used to check whether a transaction is
	 * open.
	 */
	public boolean isTransacaoAtiva()
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Both atualiza overloads ignore their input and return at once; the alias and credential stay
	 * as set by the constructor.
	 */
	public void atualiza(String caminhoAplicacao, Hashtable sessaoAlias)
	{
	}

	public void atualiza()
	{
	}

	public HashMap consultar()
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public Object get(Persistivel persistivel)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * The cache operations (put, putPersistido, putFilhos, putRegraCarregamento) all throw, so
	 * objects read through this session cannot be registered in a cache here.
	 */
	public boolean put(com.zenlafen.commom.persistivel.Persistivel persistivel, int carregar, int base)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public boolean putPersistido(Persistivel persistivel)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void putFilhos(com.zenlafen.commom.persistivel.Persistivel entity,
			com.zenlafen.commom.persistivel.Persistivel pai,
			com.zenlafen.persistencia.criterio.Filtro filtro, int carregar,
			int base, int carga,
			com.zenlafen.commom.pool.objeto.ListenerPersistivelLista listener)
			throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void putRegraCarregamento(Class classe, int carregar)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Returns the same reference given to the constructor, which may be null.
	 */
	public AASCredencial getCredential()
	{
		return credencial;
	}

	/**
	 * Every findScroll overload throws, whatever filter type, cursor type or navigation type is
	 * passed.
	 */
	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String contexto, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String contexto, int carregar, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String sistema) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Always reports true, with no timer or timestamp behind it.
	 */
	public boolean verificaInitividade()
	{
		return true;
	}

	public Persistivel populaScroll(DaoScroll daoScroll, ResultSet set, int carregar,
			String contexto, String sistema, Map regraCarregamento) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel persistivel, com.zenlafen.persistencia.criterio.Filtro filtro, String contexto, int carregar, String sistema, int tipoCursor)
			throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public java.util.List findScroll(com.zenlafen.commom.persistivel.Persistivel entity, java.util.HashMap filtro, String contexto, int carregar,
			String sistema, int tipoNavegacao) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * getInatividade and setInatividade both throw, even though verificaInitividade answers with a
	 * constant.
	 */
	public long getInatividade()
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void setInatividade(long inatividade)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void finalizaPool(boolean forcar) throws PersistenciaException
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public boolean isFinalizarPoolAutomaticamente()
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	public void setFinalizarPoolAutomaticamente(boolean finalizarPoolAutomaticamente)
	{
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Always returns 0, and setIsolamentoTransacao below ignores its argument, so a set followed
	 * by a get still yields 0.
	 */
	public int getIsolamentoTransacao() throws PersistenciaException {
		return 0;
	}

	@Override
	public void setIsolamentoTransacao(int isolamentoTransacao) throws PersistenciaException {	}

}
