/*
 * Hands out Sessao instances per connection alias and per credential from a lazily created
 * singleton. A call resolves the alias name through ConfiguracaoConexao. It then either reuses a
 * session stored in sessaoMap under alias name and credential id, or builds one by reflection from
 * the class named in the alias configuration. Every new instance gets atualiza(id, table) after
 * construction and is registered with InatividadeControle, and every returned session gets
 * atualiza().
 */
package com.zenlafen.persistencia.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.inatividade.InatividadeControle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SessaoFactory
{
	public static final String FWJ_VERSAO = "$Revision: 1.10 $";
	private static final Logger logger = Logger.getLogger(com.zenlafen.persistencia.sessao.SessaoFactory.class);
	//por nome do alias, guarda as sessoes de cada credencial
	private Hashtable sessaoMap = new Hashtable();
	private static SessaoFactory factory = null;
//-----------------------------------------------------------------------------------------
	private SessaoFactory() {}
//-----------------------------------------------------------------------------------------
	public Sessao factory(AASCredencial tkt) throws ConexaoException
	{
		// A null alias name is passed on to ConfiguracaoConexao, which decides which alias it
		// resolves to.
		return factory(tkt, null);
	}
//-----------------------------------------------------------------------------------------
	public Sessao factory(AASCredencial tkt, boolean create) throws ConexaoException
	{
		return factory(tkt, null, create);
	}
//-----------------------------------------------------------------------------------------
	public synchronized Sessao factory(AASCredencial tkt, String alias) throws ConexaoException
	{
		return factory(tkt, alias, false);
	}
//-----------------------------------------------------------------------------------------
	public synchronized Sessao factory(AASCredencial tkt, String alias, boolean create) throws ConexaoException
	{
		// tkt is dereferenced here first, so a null credential fails with a NullPointerException
		// before any alias lookup.
		logger.info("Recuperando sessao:'" + tkt.getUserName() + " - " + tkt.getId() + 
				", alias: " + alias);
		
		Alias aliasObj = null;
		Sessao sessao = null;
		
		//recupera o alias de conexao
		try
		{
			aliasObj = ConfiguracaoConexao.getConfiguracaoConexao().getAlias(alias);
		}
		catch (ConfiguracaoConexaoException e)
		{
			// Configuration failures are rethrown as ConexaoException with the cause kept, so
			// callers handle one exception type.
			throw new ConexaoException("Erro ao recuperar configurações do sistema.", e);
		}
		
		//verifica se o alias existe
		if (aliasObj == null)
		{
		// A null Alias from the configuration becomes a ConexaoException naming the requested
		// alias.
		throw new ConexaoException(new StringBuffer(
					"Não foi possível localizar o alias de conexão '").append(alias)
			.append("'").toString());
		}
		else
		{

			//Se existir obtem a sessao
			
			sessao =  factoryAlias(tkt, create, aliasObj);
		}
		return sessao;		
	}
//-----------------------------------------------------------------------------------------
	public Sessao factoryAlias(AASCredencial tkt, Alias alias) throws ConexaoException
	{
		return factoryAlias(tkt, false, alias);
	}
//-----------------------------------------------------------------------------------------
	public Sessao factoryAlias(AASCredencial tkt, boolean create, Alias alias) throws ConexaoException
	{
		Sessao s = null;
		// Shared path: with alias "A" and id 7, the first call builds a session and stores it in
		// the "A" table under key 7; later calls with the same pair get that same instance back,
		// while id 8 gets its own.
		if (!create)
		{
			Hashtable aliasSessoes = (Hashtable) sessaoMap.get(alias.getNome());
			if (aliasSessoes == null)
			{
				logger.debug("Criando map sessao alias.");
				aliasSessoes = new Hashtable();
				// The inner table is stored before use so the session created below lands in the
				// map that later lookups read.
				sessaoMap.put(alias.getNome(), aliasSessoes);
			}
			
			s = (Sessao) aliasSessoes.get(tkt.getId());			
			
			if(s == null)
			{
				s = instanciaSessao(tkt, alias, aliasSessoes);
				// Stored under the credential id after instanciaSessao has already handed this
				// same table to the session via atualiza.
				aliasSessoes.put(tkt.getId(), s);
				InatividadeControle.getInstancia().addVerificasr(s);
			}

		}
		else
		{
			// create=true always builds a new session and gives it a throwaway table, so later
			// shared lookups neither find nor replace it.
			s = instanciaSessao(tkt, alias, new Hashtable());
			InatividadeControle.getInstancia().addVerificasr(s);
		}
		// Runs on reused and new sessions alike, after registration.
		s.atualiza ();
		return s;
	}
//-----------------------------------------------------------------------------------------
	private Sessao instanciaSessao(AASCredencial tkt, Alias alias, Hashtable aliasSessoes) throws ConexaoException
	{
		Sessao sessao = null;
		
		try
		{
			logger.info(new StringBuffer("Instanciando sessao: ").append(alias.getNome()).toString());
			@SuppressWarnings("unchecked")
			Class clazz = Class.forName(alias.getConfiguracao().getSessao());
			Class[] parameterTypes = new Class[] {com.zenlafen.commom.configuracao.conexao.Alias.class,
								   				  com.zenlafen.aas.AASCredencial.class};
			Object[] initargs = new Object[] {alias, tkt};
	
			try
			{
				Constructor cons = clazz.getConstructor(parameterTypes);
				
				sessao = (Sessao)cons.newInstance(initargs);
				logger.debug("Sessao instanciada.");
				// Called before the session is returned and stored, passing the credential id and
				// the table the caller will store it in.
				sessao.atualiza(tkt.getId(), aliasSessoes);
			}
			catch (SecurityException e)
			{
				throw new ConexaoException("Violação de segurança no acesso ao construtor da conexão " +
						alias.getConfiguracao().getSessao() +
						".", e);
			}
			catch (NoSuchMethodException e)
			{
				throw new ConexaoException("Construtor da conexão " +
						alias.getConfiguracao().getSessao() + 
						" não encontrado.", e);
			}
			catch (IllegalArgumentException e)
			{
				throw new ConexaoException("Parâmetros inválidos.", e);
			}
			catch (InstantiationException e)
			{
				throw new ConexaoException("Erro ao instanciar a sessão " +
						alias.getConfiguracao().getSessao() +
						".", e);
			}
			catch (IllegalAccessException e)
			{
				throw new ConexaoException("Acesso ilegal ao construtor da sessão " +
						alias.getConfiguracao().getSessao() + 
						".", e);
			}
			catch (InvocationTargetException e)
			{
				// Exceptions thrown by the constructor itself, such as the ConexaoException
				// declared by SessaoOracle's constructor, arrive wrapped in
				// InvocationTargetException and are wrapped again here.
				throw new ConexaoException("Erro ao instanciar a sessão " +
						alias.getConfiguracao().getSessao() +
						".", e);
			}
		}
		catch (ClassNotFoundException e)
		{
			throw new ConexaoException("Erro ao carregar classe de conexão com o banco de dados." +
					"\nClasse não encontrada: " + 
					alias.getConfiguracao().getSessao(), e);
		}

		logger.debug("Retornando sessao.");
		return sessao;
	}
//-----------------------------------------------------------------------------------------
	public static synchronized SessaoFactory getInstancia()
	{
		// Synchronized on the class, so concurrent first calls still create exactly one factory.
		if (factory == null)
			factory = new SessaoFactory();

		return factory;
	}
}
