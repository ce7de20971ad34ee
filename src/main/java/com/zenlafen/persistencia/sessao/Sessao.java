/*
 * Declares the contract of a persistence session: saving, deleting and querying Persistivel
 * objects within a named contexto, by HashMap parameters or by a Filtro, with overloads that add
 * lazy, tipoAcesso, tipoDeChave and paging arguments, plus transaction control, cursors, DAO
 * access, a put/get store, pool finalisation and inactivity tracking. SessaoFactory builds
 * implementations by reflection and calls atualiza(id, table) once right after construction. It
 * calls the no-argument atualiza() on every hand-out, and registers each new instance with
 * InatividadeControle, which works because this interface extends Inatividade.
 */
package com.zenlafen.persistencia.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.inatividade.Inatividade;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.commom.pool.objeto.ListenerPersistivelLista;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Any implementation named in an alias configuration must offer a public constructor taking
 * (Alias, AASCredencial) in that order; SessaoFactory looks up exactly that signature and throws a
 * ConexaoException when it is missing.
 */
public interface Sessao extends Inatividade{
   public static final String FWJ_VERSAO = "$Revision: 1.27 $";
//-----------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------
   public static final String CRUD = "crud";
   /**
    * The constant names follow SQL verbs but their values are Portuguese words, e.g. UPDATE holds
    * "alterar"; code matching on these strings has to compare against the value, not the name.
    */
   public static final String UPDATE = "alterar";
   public static final String INSERT = "inserir"; 
   public static final String SELECT = "consultar";
   public static final String DELETE = "deletar";
   /**
    * This value and METODO contain accented letters, so the source must be compiled with the
    * encoding it was saved in, or these constants will hold different characters.
    */
   public static final String PERSISTIVEL = "persistível";
   public static final String SESSAO = "sessao";
   public static final String SISTEMA = "sistema";
   public static final String CONTEXTO = "contexto";
   public static final String METODO = "método";
//-----------------------------------------------------------------------------------------
   public int save(Persistivel persistivel, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public int delete(Persistivel persistivel, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findLista(HashMap parametros, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findLista(HashMap parametros, int lazy, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findLista(HashMap parametros, String contexto, String tipoDeChave) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findScroll(Persistivel persistivel, Filtro filtro, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findScroll(Persistivel persistivel, Filtro filtro, int lazy, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public Persistivel findByPrimaryKey(Persistivel persistivel, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public Persistivel findByPrimaryKey(Persistivel persistivel, String contexto, String tipoDeChave) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public Persistivel findByPrimaryKey(Persistivel persistivel, int lazy, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List find(Persistivel persistivel, HashMap parametros, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findScroll(Persistivel persistivel, HashMap parametros, int lazy, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public List findScroll(Persistivel persistivel, HashMap parametros, String contexto, String tipoDeChave) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public void commit() throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public void rollback() throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public void startTransaction() throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public void close() throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public Cursor cursor(String comando, Object parametros[]) throws PersistenciaException;
 //-----------------------------------------------------------------------------------------
   public Filtro createFiltro(String conector);
 //-----------------------------------------------------------------------------------------
   public Conexao getConexao() throws PersistenciaException;
 //-----------------------------------------------------------------------------------------
   public Object executa(int tipo, HashMap params) throws PersistenciaException;
 //-----------------------------------------------------------------------------------------
   public Persistivel verificaMinima(Persistivel persistivel) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public Persistivel verificaTotal(Persistivel persistivel, String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
   public DaoUtilitarios carregaDaoUtilitario(String contexto) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
	public Filtro montaFiltro(HashMap mapa);
//-----------------------------------------------------------------------------------------
	public boolean isTransacaoAtiva();
//-----------------------------------------------------------------------------------------
	public void atualiza(String id, Hashtable aliasSessoes);
//-----------------------------------------------------------------------------------------
   public void atualiza();

   /**
    * Filtro-based query with a lazy level; the overload just below omits lazy, so the two differ
    * only by that int.
    */
   public List find(Persistivel persistivel, Filtro filtro, int lazy, String contexto) throws PersistenciaException;
   


	/**
	 * These members carry no public modifier, but interface methods are implicitly public and
	 * abstract, so implementations must still declare them public.
	 */
	List find(Persistivel persistivel, Filtro filtro, String contexto) throws PersistenciaException;
	/**
	 * Both int tipoAcesso and String tipoDeChave appear here; the neighbouring variants drop one
	 * or both, leaving their defaults to each implementation.
	 */
	List find(Persistivel persistivel, Filtro filtro, String contexto, int tipoAcesso, String tipoDeChave) throws PersistenciaException;
	List find(Persistivel persistivel, Filtro filtro, String contexto, String tipoDeChave) throws PersistenciaException;
	/**
	 * HashMap-parameter counterpart of the Filtro overloads above, with the same lazy, contexto
	 * and key arguments.
	 */
	List find(Persistivel persistivel, HashMap parametros, int lazy, String contexto) throws PersistenciaException;
	List find(Persistivel persistivel, HashMap parametros, String contexto, int tipoAcesso, String tipoDeChave) throws PersistenciaException;
	List find(Persistivel persistivel, HashMap parametros, String contexto, String tipoDeChave) throws PersistenciaException;
	/**
	 * Scrolling query combining parameters with both tipoAcesso and tipoDeChave, the widest
	 * HashMap findScroll overload apart from the paged variant.
	 */
	List findScroll(Persistivel persistivel, HashMap parametros, String contexto, int tipoAcesso, String tipoDeChave) throws PersistenciaException;

	/**
	 * Key lookup adding tipoAcesso; note the int/String order here differs from
	 * findByPrimaryKey(persistivel, lazy, contexto), where the int comes before contexto.
	 */
	Persistivel findByPrimaryKey(Persistivel persistivel, String contexto, int tipoAcesso, String tipoDeChave)
			throws PersistenciaException;
	
	/**
	 * save and delete each gain a tipoDeChave overload; both keep the int return of their
	 * two-argument forms.
	 */
	int save(Persistivel persistivel, String contexto, String tipoDeChave) throws PersistenciaException;

	int delete(Persistivel persistivel, String contexto, String tipoDeChave) throws PersistenciaException;
	
	/**
	 * findLista never takes a Persistivel; the HashMap parametros and contexto alone drive it,
	 * here with access type and key type added.
	 */
	List findLista(HashMap parametros, String contexto, int tipoAcesso, String tipoDeChave)
			throws PersistenciaException;

	/**
	 * Filtro-based scrolling with a key type; the next overload inserts tipoAcesso before it.
	 */
	List findScroll(Persistivel persistivel, Filtro filtro, String contexto, String tipoDeChave)
			throws PersistenciaException;

	List findScroll(Persistivel persistivel, Filtro filtro, String contexto, int tipoAcesso, String tipoDeChave)
			throws PersistenciaException;
	
	   /**
	    * Takes a Persistivel and returns a plain Object, so callers must cast the result
	    * themselves.
	    */
	   public Object get(Persistivel persistivel);
	   /**
	    * Unlike putPersistido, the caller supplies an expiry time and an element limit on each
	    * call, and gets a boolean outcome back.
	    */
	   public boolean put(Persistivel persistivel, int tempoExpiracao, int maximoElementos);
	   public boolean putPersistido(Persistivel persistivel);
//-----------------------------------------------------------------------------------------
	   public void putFilhos(Persistivel pai, Persistivel filho, Filtro filtro, int lazy, int idx, int pageSize, ListenerPersistivelLista listenerPersistivelLista) throws PersistenciaException;
	   /**
	    * Associates an int loading rule with a class; the meaning of the int values is fixed by
	    * the implementation.
	    */
	   public void putRegraCarregamento(Class clazz, int regra);
	   /**
	    * SessaoFactory supplies an AASCredencial to every constructor and files shared sessions
	    * under that credential's getId().
	    */
	   public AASCredencial getCredential();
	   
	   /**
	    * The only findScroll overload with no contexto argument.
	    */
	   public List findScroll(Persistivel persistivel, HashMap parametros, String tipoDeChave) throws PersistenciaException;
	   /**
	    * In both paged overloads tipoDeChave sits between numeroPagina and tamanhoPagina, so
	    * swapping the two ints still compiles; e.g. page 2 of size 50 must be passed as 2, key,
	    * 50.
	    */
	   public List findScroll(Persistivel persistivel, Filtro filtro, String contexto, int numeroPagina, String tipoDeChave, int tamanhoPagina) throws PersistenciaException;
	   public List findScroll(Persistivel persistivel, HashMap parametros, String contexto, int numeroPagina, String tipoDeChave, int tamanhoPagina) throws PersistenciaException;
	   
	   /**
	    * Receives a DaoScroll together with a ResultSet and returns a single Persistivel, with
	    * inicialLazy, contexto, tipoDeChave and a Map passed along.
	    */
	   public Persistivel populaScroll(DaoScroll daoScroll, ResultSet resultSetScroll, int inicialLazy, String contexto, String tipoDeChave, Map map) throws PersistenciaException;
	   
	   /**
	    * Explicit pool finalisation, taking a boolean list flag; the automatic-finalisation flag
	    * is declared below.
	    */
	   public void finalizaPool(boolean list) throws PersistenciaException;
//-----------------------------------------------------------------------------------------
	   public long getInatividade();
	   /**
	    * Writes the long value that getInatividade reads back.
	    */
	   public void setInatividade(long inatividade);
//-----------------------------------------------------------------------------------------
	   public boolean isFinalizarPoolAutomaticamente();
	   /**
	    * Flag pair for automatic pool finalisation, complementing the explicit finalizaPool call.
	    */
	   public void setFinalizarPoolAutomaticamente(boolean finalizar);
//-----------------------------------------------------------------------------------------
	   public void setIsolamentoTransacao(int nivel) throws PersistenciaException;
	   /**
	    * Unlike most accessors here, both isolation methods may throw PersistenciaException, so
	    * reading the level can fail as well as setting it.
	    */
	   public int getIsolamentoTransacao() throws PersistenciaException;
}
