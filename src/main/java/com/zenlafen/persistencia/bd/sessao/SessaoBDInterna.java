package com.zenlafen.persistencia.bd.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.conexao.ConexaoFactory;
import com.zenlafen.commom.conexao.PreparedStatementScroll;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoLog;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.inatividade.InatividadeControle;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.commom.pool.objeto.ListenerPersistivelLista;
import com.zenlafen.commom.pool.objeto.PersistivelLista;
import com.zenlafen.commom.pool.objeto.Pool;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.cursor.ValorException;
import com.zenlafen.persistencia.cursor.relacional.CursorRelacional;
import com.zenlafen.persistencia.exception.QueryException;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.Dao;
import com.zenlafen.persistencia.sessao.dao.DaoFactory;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;
import com.zenlafen.persistencia.util.ListaScroll;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Classe de bancao de dados da Sessão.<br>
 * Classe que controla a sessão utilizada para comunicação com o banco de dados.<br>
 * Está classe efetivamente realiza o acesso ao banco de dados.<br>
 * @see com.zenlafen.persistencia.sessao.Sessao
 */
public class SessaoBDInterna implements Sessao {

	public static final String FWJ_VERSAO = "$Revision: 1.65 $";

	/**
	 * Id do usuario
	 */
	private String idUsuario;
	/**
	 * Hastable da sessão
	 */
	private Hashtable sessaoAlias;
	/**
	 * Ultima utilização do acesso a classe
	 */
	private long utilizado;
	/**
	 * Tempo milesegundos de inatividade limite.<br>
	 * Caso não seja passado um valor válido para classe, a classe sera desativado depois de 30 minutos de inatividade. <br>
	 */
	private long inatividade = LIMITE_INATIVIDADE_PADRAO;
	/**
	 * Tempo milesegundos de inatividade padrão (30 minutos).<br>
	 */
	private static final long LIMITE_INATIVIDADE_PADRAO = 30 * 60 * 1000;
	/**
	 * Configuração de log
	 */
	private ConfiguracaoLog log;
	/**
	 * Nivel de isolamento da transação
	 */
	private int isolamentoTransacao = 1;
	/**
	 * Classe de conexão.
	 */
	private Conexao conexao;
	/**
	 * Credencializador da sessao
	 */
	private AASCredencial credencial;
	/**
	 * Alias da conexão
	 */
	private Alias alias;
	/**
	 * Logger da classe.
	 */
	private static final Logger logger = Logger.getLogger(SessaoBDInterna.class);
	/**
	 * Pool de objetos do acesso;
	 */
	private Pool pool;
	/**
	 * Uma hash que indentifica cada filho e suas regras de carregamento.
	 */
	private Map regraCarregamento = new HashMap();

	/**
	 * Lista de persistivel em transacão
	 */
	private List persistiveisEmTransacao = new ArrayList();

	/**
	 * Nivel de transação aberta
	 */
	private int nivelTransacao = 0;

	/**
	 * Lista de log em transação
	 */
	private List transacaoLog = new ArrayList();

	/**
	 * Controlador de operações no mesmo uma seção de transação.
	 */
	private int controladorTransacao;

	/**
	 * Determina se o ciclo de vida do pool será automaticamente gerenciado
	 */
	private boolean finalizarPoolAutomaticamente = true;

	/**
	 * Construtor da Classe.
	 * @param alias
	 * @param credencial
	 * @throws ConexaoException
	 */
	public SessaoBDInterna(final Alias alias, final AASCredencial credencial) throws ConexaoException {
		super();
		this.alias = alias;
		this.credencial = credencial;
		// A log configuration is looked up only when the alias names one. Otherwise log stays
		// null, and every write skips logging.
		if (this.alias.getLog() != null && !this.alias.getLog().equals("")) {
			try {
				this.log = ConfiguracaoConexao.getConfiguracaoConexao().getSincronizacao(this.alias.getLog()).getLog();
			} catch (ConfiguracaoConexaoException e) {
				// Configuration failures surface as ConexaoException, the only checked exception
				// this constructor declares.
				throw new ConexaoException(e);
			}
		}

	}

	/**
	 * Salva uma persitível no banco de dados.<b>
	 * inseri uma entidade caso ele ainda não tenha sido inserida ainda no banco
	 * de dados.
	 * Atualiza a entidade no banco de dados caso ele ja tenha sido inserida.<br>
	 * @param persistivel Entidade que deseja-se salvar.
	 */
	public int save(final Persistivel persistivel, final String contexto, final String sistema) throws PersistenciaException {
		// Addiciona o persistivel para controlar o estado em uma transação
		if (isTransacaoAtiva()) {
			// The object's state is recorded before the write so that rollback can restore it.
			// Outside a transaction nothing is recorded.
			addPersistivelTransacao(persistivel);
		}

		// A persisted flag of 1 or 2 means an update; any other value means an insert.
		if (persistivel.getPersistido() == 1 || persistivel.getPersistido() == 2) {
			return update(persistivel, contexto, sistema);
		} else {
			return insert(persistivel, contexto, sistema);
		}
	}

	public int save(final Persistivel persistivel, final String sistema) throws PersistenciaException {
		return save(persistivel, CRUD, sistema);
	}

	/**
	 * Executa um update no banco de dados
	 * @param persistivel
	 * @param contexto
	 * @throws PersistenciaException
	 */
	private int update(final Persistivel persistivel, final String contexto, final String sistema) throws PersistenciaException {
		final Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		int ret = 0;
		LogPersistivel logPersistivel = null;
		try {
			if (this.log != null && this.log.logar(persistivel.getClass())) {
				logPersistivel = gravarLog(persistivel, LogPersistivel.FUNCAO_UPDATE, contexto, sistema);
			}
			ret = dao.update(persistivel, this);
			// Condirma a gravação log
			if (logPersistivel != null) {
				logPersistivel.commit();
				logPersistivel = null;
			}
		} catch (Throwable e) {
			// A PersistenciaException is rethrown as is; any other Throwable, including Errors, is
			// wrapped so callers see one exception type.
			PersistenciaException erro = null;
			if (e instanceof PersistenciaException) {
				erro = (PersistenciaException) e;
			} else {
				erro = new PersistenciaException(e.getMessage(), e);
			}
			throw erro;
		} finally {
			fechamentoSessao();
			// The log is still set here only if dao.update or gravarLog's caller failed before the
			// log commit, so the pending log is discarded. Outside a transaction this keeps failed
			// operations out of the log.
			if (logPersistivel != null) {
				logPersistivel.remover();
				logPersistivel = null;
			}
		}
		return ret;
	}

	/**
	 * Executa um insert no banco de dados
	 * @param persistivel
	 * @param contexto
	 * @throws PersistenciaException
	 */
	private int insert(final Persistivel persistivel, final String contexto, final String sistema) throws PersistenciaException {
		Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		int ret = 0;
		LogPersistivel logPersistivel = null;
		try {
			if (this.log != null && this.log.logar(persistivel.getClass())) {
				logPersistivel = gravarLog(persistivel, LogPersistivel.FUNCAO_INSERT, contexto, sistema);
			}
			ret = dao.insert(persistivel, this);

			// Condirma a gravação log
			if (logPersistivel != null) {
				logPersistivel.commit();
				logPersistivel = null;
			}
		} catch (Throwable e) {
			PersistenciaException erro = null;
			if (e instanceof PersistenciaException) {
				erro = (PersistenciaException) e;
			} else {
				erro = new PersistenciaException(e.getMessage(), e);
			}
			throw erro;
		} finally {
			fechamentoSessao();
			if (logPersistivel != null) {
				logPersistivel.remover();
				logPersistivel = null;
			}
		}
		return ret;
	}

	/**
	 * Deleta uma entidade do sistema.
	 */
	public int delete(final Persistivel persistivel, final String contexto, final String sistema) throws PersistenciaException {
		Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		int ret = 0;
		LogPersistivel logPersistivel = null;
		try {
			if (this.log != null && this.log.logar(persistivel.getClass())) {
				logPersistivel = gravarLog(persistivel, LogPersistivel.FUNCAO_DELETE, contexto, sistema);
			}
			ret = dao.delete(persistivel, this);

			// Condirma a gravação log
			if (logPersistivel != null) {
				logPersistivel.commit();
				logPersistivel = null;
			}
		} catch (Throwable e) {
			PersistenciaException erro = null;
			if (e instanceof PersistenciaException) {
				erro = (PersistenciaException) e;
			} else {
				erro = new PersistenciaException(e.getMessage(), e);
			}
			throw erro;
		} finally {
			fechamentoSessao();
			if (logPersistivel != null) {
				logPersistivel.remover();
				logPersistivel = null;
			}
		}
		return ret;
	}

	public int delete(final Persistivel persistivel, final String sistema) throws PersistenciaException {
		return delete(persistivel, CRUD, sistema);
	}

	/**
	 * Em uma instancia de objeto persistível, implemente sua chave primária.<br>
	 * Esse metodo consulta este objeto no banco de dados com a chave
	 * primária implementada.<br>
	 * @param persistivel Elemto que deseja-se consultar.
	 * @return Em um nova instancia do mesmo tipo do objeto persistivel passado
	 *         por parâmetro
	 */
	public Persistivel findByPrimaryKey(final Persistivel persistivel, final String sistema) throws PersistenciaException {
		return findByPrimaryKey(persistivel, CRUD, sistema);
	}

	public Persistivel findByPrimaryKey(final Persistivel persistivel, final String contexto, final String sistema) throws PersistenciaException {
		return findByPrimaryKey(persistivel, contexto, Dao.TOTAL, sistema);
	}

	public Persistivel findByPrimaryKey(final Persistivel persistivel, final int carregar, final String sistema) throws PersistenciaException {
		return findByPrimaryKey(persistivel, CRUD, carregar, sistema);
	}

	public Persistivel findByPrimaryKey(final Persistivel persistivel, final String contexto, final int carregar, final String sistema) throws PersistenciaException {
		logger.info(new StringBuffer().append("Consultando: ").append(persistivel).append(" : ").append(persistivel.getKey()).toString());
		Persistivel retorno = null;
		Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		try {
			retorno = dao.findByPrimaryKey(persistivel, this, carregar);
			// If the pool already holds an object with the same key, that instance is returned and
			// the freshly read one is dropped. A key therefore maps to one object per pool
			// lifetime.
			Persistivel persistivelPool = (Persistivel) get(retorno);
			if (persistivelPool == null) {
				putPersistido(retorno);
			} else {
				retorno = persistivelPool;
			}
			// Resolves the foreign keys and children queued in the pool while the DAO populated
			// the result.
			consultar(contexto, sistema);
		} finally {
			fechamentoSessao();
		}
		return retorno;
	}

	/**
	 * Consulta uma persistivel a partir do tipo da persistivel e hasmap com
	 * filtros
	 * @param persistivel define o tipo da persistivel que esta sendo
	 *            consultada.
	 * @param hashFiltro Hash que define os campos a serem filtrados, o campo a
	 *            ser filtrado deve ser o nome da pripriedade colocado entre
	 *            uma string entre "{ }" como o exemplo abaixo, e deve esta
	 *            declarado corretamente caso contrario sera gerado uma erro
	 *            durante a execução do metódo. "{nome da coluna}"
	 */
	public List find(final Persistivel persistivel, final HashMap hashFiltro, final String sistema) throws PersistenciaException {
		return find(persistivel, hashFiltro, CRUD, sistema);
	}

	public List find(final Persistivel persistivel, final HashMap hashFiltro, final String contexto, final String sistema) throws PersistenciaException {
		return find(persistivel, hashFiltro, contexto, Dao.TOTAL, sistema);
	}

	public List find(final Persistivel persistivel, final HashMap filtro, final int carregar, final String sistema) throws PersistenciaException {
		return find(persistivel, filtro, CRUD, carregar, sistema);
	}

	public List find(final Persistivel persistivel, final HashMap hashFiltro, final String contexto, final int carregar, final String sistema) throws PersistenciaException {
		final Filtro filtro = montaFiltro(hashFiltro);
		return find(persistivel, filtro, contexto, carregar, sistema);
	}

	public List findLista(final HashMap persistiveis, final String sistema) throws PersistenciaException {
		return findLista(persistiveis, CRUD, sistema);
	}

	public List findLista(final HashMap persistiveis, final int carregar, final String sistema) throws PersistenciaException {
		return findLista(persistiveis, CRUD, carregar, sistema);
	}

	public List findLista(final HashMap persistiveis, final String contexto, final String sistema) throws PersistenciaException {
		return findLista(persistiveis, contexto, Dao.TOTAL, sistema);
	}

	public List findLista(final HashMap persistiveis, final String contexto, final int carregar, final String sistema) throws PersistenciaException {
		logger.info("Consultando.");
		// A null or empty map returns null, not an empty list.
		if (persistiveis == null || persistiveis.size() == 0) {
			return null;
		}
		final Collection collection = persistiveis.values();
		Persistivel persistivel = null;
		Iterator i = collection.iterator();
		if (i.hasNext()) {
			persistivel = (Persistivel) i.next();
		}
		// The DAO is chosen from the class of the first value only. All values are expected to be
		// of that type.
		final Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		List lista = null;
		try {
			lista = dao.find(persistiveis, this, carregar);
			Iterator it = lista.iterator();
			while (it.hasNext()) {
				persistivel = (Persistivel) it.next();
				putPersistido(persistivel);
			}
			consultar(contexto, sistema);
		} finally {
			fechamentoSessao();
		}
		return lista;
	}

	public List find(final Persistivel persistivel, final Filtro filtro, final String sistema) throws PersistenciaException {
		return find(persistivel, filtro, CRUD, sistema);
	}

	public List find(final Persistivel persistivel, final Filtro filtro, final int carregar, final String sistema) throws PersistenciaException {
		return find(persistivel, filtro, CRUD, carregar, sistema);
	}

	public List find(final Persistivel persistivel, final Filtro filtro, final String contexto, final String sistema) throws PersistenciaException {
		return find(persistivel, filtro, contexto, Dao.TOTAL, sistema);
	}

	public List find(final Persistivel persistivel, final Filtro filtro, final String contexto, final int carregar, final String sistema) throws PersistenciaException {
		logger.info("Consultando.");
		Dao dao = carregaDao(persistivel.getClass().getName());
		aberturaSessao();
		List lista = null;
		try {
			lista = dao.find(persistivel, this, filtro, carregar);
			Iterator it = lista.iterator();
			while (it.hasNext()) {
				Persistivel p = (Persistivel) it.next();
				putPersistido(p);
			}
			consultar(contexto, sistema);
		} finally {
			fechamentoSessao();
		}
		return lista;
	}

	/**
	 * Inicializa uma transação com banco de dados.
	 * @throws PersistenciaException
	 */
	public void startTransaction() throws PersistenciaException {
		logger.info("Startando transação.");
		if (!isTransacaoAtiva()) {
			try {
				logger.debug("Abrindo transacao.");
				// The isolation level must be set before beginWork so that it applies to the
				// transaction being opened.
				getConexao().setIsolamentoTransacao(getIsolamentoTransacao());
				getConexao().beginWork();
				controladorTransacao = 0;
				// This is opened here but never closed by this method. The extra level keeps every
				// operation inside the transaction from closing the connection; commit and
				// rollback zero the counter and close it themselves.
				aberturaSessao();
				this.transacaoLog = new ArrayList();
				return;
			} catch (SQLException e) {
				throw new PersistenciaException("Não foi possivel abrir a transação com o banco de dados.", e);
			}
		}
		throw new PersistenciaException("A transação com o banco de dados já esta aberta.", -5002);
	}

	/**
	 * Confirma a transação feita com o banco de dados.
	 * @throws PersistenciaException
	 */
	public void commit() throws PersistenciaException {
		logger.info("Commit.");
		if (isTransacaoAtiva()) {
			try {
				logger.debug("Confirmando transacao.");
				// The database commit comes first. Object state and logs are confirmed only once
				// it succeeds; if it throws SQLException, neither is touched.
				getConexao().commit();
				close();
				commitTransacaoPersistiveis();
				nivelTransacao = 0;
				controladorTransacao = 0;
				if (transacaoLog != null) {
					// Logs are confirmed from last to first. Removing at index i from the end
					// avoids shifting the remaining items. A failing log is reported and the loop
					// moves on to the others.
					for (int i = transacaoLog.size() - 1; i >= 0; i--) {
						try {
							LogPersistivel log = (LogPersistivel) transacaoLog.remove(i);
							log.commit();
						} catch (Throwable e) {
							logger.fatal(e.getMessage(), e);
						}
					}
					transacaoLog = new ArrayList();
				}
				return;
			} catch (SQLException e) {
				throw new PersistenciaException("Não foi possivel concluir a transação com o banco de dados.", e);
			}
		}
		throw new PersistenciaException("Não existe uma transação aberta com o banco de dados.", -5003);
	}

	/**
	 * Comit da transação nos objetos persistivel .
	 */
	private void commitTransacaoPersistiveis() {
		logger.debug("Commit dos Persistiveis em Transação");
		Iterator it = persistiveisEmTransacao.iterator();
		PersistivelTransacao persistivelTransacao = null;
		while (it.hasNext()) {
			persistivelTransacao = (PersistivelTransacao) it.next();
			persistivelTransacao.commit();
		}
		// A new list is started after each commit so that the next transaction begins empty.
		persistiveisEmTransacao = new ArrayList();
	}

	/**
	 * Rool back da transação pelo obejto persistivel
	 */
	private void rollbackTransacaoPersistiveis() {
		logger.debug("RollBack dos Persistiveis em Transação");
		Iterator it = persistiveisEmTransacao.iterator();
		PersistivelTransacao persistivelTransacao = null;
		while (it.hasNext()) {
			persistivelTransacao = (PersistivelTransacao) it.next();
			persistivelTransacao.rollback();
		}
		persistiveisEmTransacao = new ArrayList();
	}

	/**
	 * Addiciona uma persistivel na lista de resgiscros em transação
	 */
	private void addPersistivelTransacao(final Persistivel persistivel) {
		logger.debug(new StringBuffer().append("Persistivel em transação: ").append(persistivel.getKey()).toString());
		persistiveisEmTransacao.add(new PersistivelTransacao(persistivel));
	}

	/**
	 * Desfaz a transação do banco de dados.
	 * @throws PersistenciaException
	 */
	public void rollback() throws PersistenciaException {
		logger.info("rollback");
		if (isTransacaoAtiva()) {
			try {
				logger.debug("Desfazendo transacao.");
				getConexao().rollback();
				close();
				// Restores the state of each object saved inside the transaction, after the
				// database rollback.
				rollbackTransacaoPersistiveis();
				nivelTransacao = 0;
				controladorTransacao = 0;
				if (transacaoLog != null) {
					// Pending logs are discarded in reverse order, and one failure does not stop
					// the rest.
					for (int i = transacaoLog.size() - 1; i >= 0; i--) {
						try {
							LogPersistivel log = (LogPersistivel) transacaoLog.remove(i);
							log.remover();
						} catch (Throwable e) {
							logger.fatal(e.getMessage(), e);
						}
					}
				}
				return;
			} catch (SQLException e) {
				throw new PersistenciaException("Não foi possivel retornar a transação com o banco de dados.", e);
			}
		}
		throw new PersistenciaException("Não existe uma transação aberta com o banco de dados.", -5002);
	}

	/**
	 * Fecha a conexão e finaliza o pool de objetos.
	 */
	public void close() throws PersistenciaException {
		logger.debug("Fechando sessao.");
		if (conexao != null) {
			try {
				conexao.close();
				// The reference is kept if the connection reports it is still open after close, so
				// getConexao reuses it.
				if (!conexao.isAberta()) {
					conexao = null;
				}
				// With automatic finalization, which is the default, every close discards the pool
				// and the loading rules. Objects read later are then new instances.
				finalizaPool(false);
				logger.info("Pool de objetos finalizado.");
			} catch (SQLException e) {
				throw new PersistenciaException("Erro ao fechar conexão.", e);
			}
		}
	}

	/**
	 * Informa se uma transação com o banco de dados foi inicializada.
	 * @return true caso uma transação com o banco de dados já tenha sido
	 *         inicializada, false caso nenhuma transação foi inicializada.
	 */
	public boolean isTransacaoAtiva() {
		try {
			// No connection means no transaction. The check never opens a connection.
			if (conexao == null) {
				return false;
			}
			return conexao.isTransacaoAberta();
		} catch (final PersistenciaException e) {
			// Rethrown unchecked because the method's signature declares no checked exception.
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	public Filtro createFiltro(final String condicao) {
		return new FiltroBD(condicao);
	}

	public Cursor cursor(final String query, final Object[] valores) throws PersistenciaException {
		try {
			return new CursorRelacional(this.getConexao(), query, valores);
		} catch (ValorException e) {
			throw new PersistenciaException(e.getMessage(), e);
		}
	}

	/**
	 * Consulta os persistivel no Pool de objetos
	 * @throws PersistenciaException
	 */
	private void consultar(final String contexto, final String sistema) throws PersistenciaException {
		HashMap mapa = getPool().consultar();
		Iterator it = null;
		// Keeps loading until the pool has no more pending keys. Each pass can queue new foreign
		// keys found while populating the previous ones, so the loop must re-query the pool rather
		// than walk a single snapshot.
		while (mapa != null) {
			Collection lista = mapa.values();
			it = lista.iterator();
			// The previous cursor is closed before the next query is opened on the same
			// connection.
			conexao.fechaUltimoCursor();
			if (it.hasNext()) {
				Persistivel persistivel = (Persistivel) it.next();
				pesquisaRecursiva(persistivel, mapa, contexto, sistema);
				// Any entry still in the map after the search is treated as a key that the
				// database did not return. Loading fails with -5005 instead of leaving a reference
				// half loaded.
				if (mapa.size() != 0) {
					String mensagem = new StringBuffer().append("Não foi possível carregar todas as chaves extrangeiras solicitadas, verifique a integridade do banco de dados.\n ").append("classe ").append(persistivel.getClass().getName())
							.toString();
					try {
						// Only the first missing key goes into the message. Any runtime error
						// while building that text is ignored, so the -5005 exception is always
						// thrown.
						Object[] chaves = { mapa.keySet().toArray()[0] };
						String chavesNaoEncontradas = chaves[0].toString();
						mensagem = new StringBuffer().append(mensagem).append("\n chave ").append(chavesNaoEncontradas).toString();
					} catch (RuntimeException e) {
					}
					PersistenciaException exception = new PersistenciaException(mensagem, -5005);
					logger.fatal(mensagem, exception);
					throw exception;
				}
			}
			mapa = getPool().consultar();
		}
		// Children are loaded only after every pending foreign key is resolved. consultarFilhos
		// calls consultar again, because loaded children can queue new keys. The recursion stops
		// when the pool returns no children.
		consultarFilhos(contexto, sistema);
	}

	/**
	 * Consulta o filho irá ser carregado indepedentes do pai
	 * @param contexto
	 * @param sistema
	 * @throws PersistenciaException
	 */
	private void consultarFilhos(final String contexto, final String sistema) throws PersistenciaException {
		List lista = getPool().getFilhos();
		Iterator it = lista.iterator();
		PersistivelLista pLista;
		if (it.hasNext()) {
			do {
				conexao.fechaUltimoCursor();
				pLista = (PersistivelLista) it.next();
				Dao dao = carregaDao(pLista.getPersistivel().getClass().getName());
				List listaFilho = dao.find(pLista.getPersistivel(), this, (Filtro) pLista.getFiltro(), pLista.getCarga());
				Iterator itF = listaFilho.iterator();
				while (itF.hasNext()) {
					putPersistido((Persistivel) itF.next());
				}
				pLista.consultaConcluida(listaFilho);

			} while (it.hasNext());
			// Runs only when at least one child list was loaded. An empty child list ends the
			// consultar/consultarFilhos recursion.
			consultar(contexto, sistema);
		}
	}

	/**
	 * Registra os filhos no pool, usando a regra de carregamento da classe quando houver.
	 */
	public void putFilhos(final Persistivel persistivel, final Persistivel pai, final Filtro filtro, final int carregar, final int base, final int carga, final ListenerPersistivelLista listener) throws PersistenciaException {
		// A rule registered for the class through putRegraCarregamento overrides the carga passed
		// in.
		Integer regra = (Integer) regraCarregamento.get(persistivel.getClass().getName());
		if (regra != null) {
			getPool().putFilhos(persistivel, pai, filtro, carregar, base, regra.intValue(), listener);
		} else {
			getPool().putFilhos(persistivel, pai, filtro, carregar, base, carga, listener);
		}
	}

	/**
	 * Consulta recursiva de todas as entidades.
	 * @param persistivel
	 * @throws PersistenciaException
	 */
	private void pesquisaRecursiva(final Persistivel persistivel, final HashMap entidades, final String contexto, final String sistema) throws PersistenciaException {
		Dao dao = carregaDao(persistivel.getClass().getName());
		// Without a registered rule, referenced objects are loaded at Dao.MINIMA.
		Integer regra = (Integer) regraCarregamento.get(persistivel.getClass().getName());
		if (regra != null) {
			dao.find(entidades, this, regra.intValue());
		} else {
			dao.find(entidades, this, Dao.MINIMA);
		}

	}

	public final Object get(final Persistivel persistivel) {
		return getPool().get(persistivel);
	}

	public final boolean put(final Persistivel persistivel, final int carga, final int origem) {
		return getPool().put(persistivel, carga, origem);
	}

	public final boolean putPersistido(final Persistivel persistivel) {
		return getPool().putPersistido(persistivel);
	}

	/**
	 * Cria o objeto pool de objetos se ele ainda não estiver criado.
	 * @return criado.
	 */
	private Pool getPool() {
		if (pool == null) {
			pool = new Pool();
			logger.debug("Inicializando Pool de objetos.");
		}
		return pool;
	}

	/**
	 * Cria a conexão com o banco de dados se ela ainda náo não existir.
	 * @throws PersistenciaException
	 */
	public synchronized Conexao getConexao() throws PersistenciaException {
		// Opens the connection lazily. A connection that is no longer open is closed and replaced
		// by a new one from the same alias.
		if (conexao == null) {
			try {
				logger.info("Abrindo conexao.");
				conexao = ConexaoFactory.factory(alias);
			} catch (ConexaoException e) {
				String mensagem = "Erro ao abrir a conexão com o Banco de Dados.";
				logger.fatal(mensagem, e);
				throw new PersistenciaException(mensagem, e);
			}
		} else if (!conexao.isAberta()) {
			try {
				conexao.close();
				logger.info("Reabrindo conexao.");
				conexao = ConexaoFactory.factory(alias);
			} catch (SQLException e) {
				throw new PersistenciaException(e);
			} catch (ConexaoException e) {
				throw new PersistenciaException(e);
			}
		}
		// This runs on every call, including when the connection was just created.
		conexao.reaberturaConexao();
		return conexao;
	}

	public Object executa(final int utilitario, final HashMap parametros) throws PersistenciaException {
		Persistivel persistivel = (Persistivel) parametros.get(PERSISTIVEL);
		logger.info(new StringBuffer().append("persistível - ").append(persistivel).toString());
		// The PERSISTIVEL key is required, because its class selects the utility DAO. Without it,
		// all parameters are listed in the -5004 error.
		if (persistivel == null) {
			StringBuffer sb = new StringBuffer(500);
			final Set chaves = parametros.keySet();
			final Iterator it = chaves.iterator();
			Object chave;
			while (it.hasNext()) {
				chave = it.next();
				sb.append(chave.toString()).append(" - ").append(parametros.get(chave));
			}
			throw new PersistenciaException(new StringBuffer().append("Parametro Sessao.PERSISTIVEL não encontrado no HashMap.").append("\n").append(sb.toString()).toString(), -5004);
		}
		DaoUtilitarios dao = carregaDaoUtilitario(persistivel.getClass().getName());
		aberturaSessao();
		Object o = null;
		LogPersistivel logPersistivel = null;
		try {
			String contexto = (String) parametros.get(CONTEXTO);
			String sistema = (String) parametros.get(SISTEMA);
			if (this.log != null && this.log.logar(persistivel.getClass())) {
				// The log gets a copy without the SESSAO entry, and the original map still reaches
				// the DAO untouched.
				final HashMap parametrosLog = (HashMap) parametros.clone();
				parametrosLog.remove(SESSAO);
				logPersistivel = gravarLog(persistivel, parametrosLog, utilitario, LogPersistivel.FUNCAO_UTILITARIO, sistema);
			}
			o = dao.executa(utilitario, parametros);
			// Condirma a gravação log
			if (logPersistivel != null) {
				logPersistivel.commit();
				logPersistivel = null;
			}
			// Dependencies are loaded only when both contexto and sistema were passed.
			if (contexto != null && sistema != null) {
				consultar(contexto, sistema);
			}
		} catch (Throwable e) {
			PersistenciaException erro = null;
			if (e instanceof PersistenciaException) {
				erro = (PersistenciaException) e;
			} else {
				erro = new PersistenciaException(e.getMessage(), e);
			}
			throw erro;
		} finally {
			fechamentoSessao();
			if (logPersistivel != null) {
				logPersistivel.remover();
				logPersistivel = null;
			}
		}
		return o;
	}

	/**
	 * Verifica a existencia minima de um persisitivel no banco de dados,
	 * consultando-o pela chave primária sem carregar dependências.
	 * @param persistivel
	 * @return persistivel encontrado, ou null caso a consulta não retorne resultado.
	 * @throws PersistenciaException
	 */
	public Persistivel verificaMinima(final Persistivel persistivel) throws PersistenciaException {
		Dao dao = DaoFactory.carregaDao(persistivel.getClass().getName(), getConexao());
		aberturaSessao();
		try {
			return dao.findByPrimaryKey(persistivel, this, Dao.MINIMA);
		} catch (QueryException e) {
			// Error -5001 from the DAO is turned into a null return. Any other query error
			// propagates.
			if (e.getErroCodigo() == -5001) {
				return null;
			}
			throw e;
		} finally {
			fechamentoSessao();
		}
	}

	/**
	 * Verifica a existencia total de um persisitivel no banco de dados, ou seja
	 * recupera todas as chaves estrangeiras e dados do persistivel.
	 * @param persistivel
	 * @return persistivel encontrado, ou null caso a consulta não retorne resultado.
	 * @throws PersistenciaException
	 */
	public Persistivel verificaTotal(final Persistivel persistivel, final String sistema) throws PersistenciaException {
		Dao dao = DaoFactory.carregaDao(persistivel.getClass().getName(), getConexao());
		aberturaSessao();
		try {
			Persistivel persistivelRetorno = dao.findByPrimaryKey(persistivel, this, Dao.TOTAL);
			// Loads the dependencies of the result inside the same session level, before it
			// closes.
			consultar(CRUD, sistema);
			return persistivelRetorno;
		} catch (QueryException e) {
			if (e.getErroCodigo() == -5001) {
				return null;
			}
			throw e;
		} finally {
			fechamentoSessao();
		}
	}

	/**
	 * Carrega o dao utilitario da classe informada.
	 * @throws PersistenciaException
	 */
	public DaoUtilitarios carregaDaoUtilitario(final String dao) throws PersistenciaException {
		return DaoFactory.carregaDaoUtilitario(dao, getConexao());
	}

	/**
	 * Carrega o dao da classe informada.
	 * @param dao
	 * @throws PersistenciaException
	 */
	protected Dao carregaDao(final String dao) throws PersistenciaException {
		return DaoFactory.carregaDao(dao, getConexao());
	}

	/**
	 * Monta um filtro de acordo com o HashMap passado paramentro
	 */
	public Filtro montaFiltro(final HashMap hashFiltro) {
		// Criteria are joined with "and". A null or empty map yields a filter with no criteria.
		Filtro filtro = createFiltro("and");
		if (hashFiltro != null && hashFiltro.size() > 0) {
			final Iterator iterator = hashFiltro.keySet().iterator();
			String coluna = null;
			while (iterator.hasNext()) {
				coluna = (String) iterator.next();
				filtro.add(coluna, hashFiltro.get(coluna));
			}
			return filtro;
		}
		return filtro;
	}

	/**
	 * Define a regra de carregamento para a classe informada.
	 * @param classe
	 * @param carga
	 */
	public void putRegraCarregamento(final Class classe, final int carga) {
		regraCarregamento.put(classe.getName(), new Integer(carga));

	}

	/**
	 * Associa o usuario e a tabela de sessões e atualiza o momento de utilização.
	 */
	public void atualiza(final String idUsuario, final Hashtable sessaoAlias) {
		this.idUsuario = idUsuario;
		this.sessaoAlias = sessaoAlias;
		atualiza();
	}

	/**
	 * Atualiza o momento da ultima utilização.
	 */
	public void atualiza() {
		utilizado = System.currentTimeMillis();
	}

	/**
	 * Executa um log de abertura de uma fechamento da sessão para controle de
	 * inabilitação
	 */
	private void aberturaSessao() throws PersistenciaException {
		// Increments the nesting counter that keeps the connection open. Every public operation
		// pairs this with fechamentoSessao in a finally block, so the connection closes only when
		// the outermost operation ends. startTransaction calls this without a matching close, so
		// the level stays at least 1 until commit or rollback resets it to 0.
		nivelTransacao++;
		logger.debug("aberturaSessao()");
	}

	/**
	 * Executa um log de abertura de uma fechamento da sessão para controle de
	 * inabilitação
	 */
	private void fechamentoSessao() throws PersistenciaException {
		// The connection and the pool are released only when the level drops back to zero. Inner
		// calls, such as consultar inside find, or operations inside an open transaction, leave
		// the connection in place.
		nivelTransacao--;
		if (nivelTransacao == 0) {
			close();
			logger.debug("fechaTransacao()");
		}
	}

	/**
	 * @return credencial da sessão
	 */
	public AASCredencial getCredential() {
		return credencial;
	}

	public List findScroll(final Persistivel persistivel, final Filtro filtro, final String sistema) throws PersistenciaException {
		return findScroll(persistivel, filtro, CRUD, Dao.TOTAL, sistema);
	}

	public List findScroll(final Persistivel persistivel, final Filtro filtro, final int carga, final String sistema) throws PersistenciaException {
		return findScroll(persistivel, filtro, CRUD, carga, sistema);
	}

	public List findScroll(final Persistivel persistivel, final Filtro filtro, final String contexto, final String sistema) throws PersistenciaException {
		return findScroll(persistivel, filtro, contexto, Dao.TOTAL, sistema);
	}

	public List findScroll(final Persistivel persistivel, final Filtro filtro, final String contexto, final int carga, final String sistema) throws PersistenciaException {
		// Navigation type 2 is the default for every findScroll overload without an explicit type.
		return findScroll(persistivel, filtro, contexto, carga, sistema, 2);
	}

	public List findScroll(final Persistivel persistivel, final Filtro filtro, final String contexto, final int carga, final String sistema, final int tipoNavegacao) throws PersistenciaException {
		logger.info("Consultando.");
		final Dao dao = carregaDao(persistivel.getClass().getName());
		if (!(dao instanceof DaoScroll)) {
			throw new PersistenciaException(new StringBuffer().append("O dao '").append(dao.getClass().getName()).append("' não implementa a interface '").append(DaoScroll.class.getName()).append("'.").toString());
		}
		DaoScroll daoScroll = (DaoScroll) dao;
		aberturaSessao();
		try {
			String sql = daoScroll.getSqlFind(filtro);
			Conexao conexao = getConexao();
			PreparedStatementScroll stmt = conexao.preparedStatement(sql, tipoNavegacao);
			// Filter parameters are bound starting at index 1, the first JDBC parameter position.
			daoScroll.aplicaFiltro(stmt, filtro, 1);
			ResultSet rs = stmt.executeQuery();
			// The loading rules are copied so that the list keeps them after finalizaPool clears
			// this session's map on close.
			ListaScroll listaScroll = new ListaScroll(this, stmt, rs, daoScroll, carga, contexto, sistema, tipoNavegacao, (Map) ((HashMap) regraCarregamento).clone());
			// The list is registered with the inactivity controller so that it can be expired like
			// the session.
			InatividadeControle.getInstancia().addVerificasr(listaScroll);
			return listaScroll;
		} catch (SQLException e) {
			throw new PersistenciaException(e.getMessage(), e);
		} finally {
			fechamentoSessao();
		}
	}

	public List findScroll(final Persistivel entity, final HashMap filtro, final int carga, final String sistema) throws PersistenciaException {
		return findScroll(entity, filtro, CRUD, carga, sistema);
	}

	public List findScroll(final Persistivel entity, final HashMap filtro, final String contexto, final String sistema) throws PersistenciaException {
		return findScroll(entity, filtro, contexto, Dao.TOTAL, sistema);
	}

	public List findScroll(final Persistivel entity, final HashMap filtro, final String contexto, final int carga, final String sistema) throws PersistenciaException {
		return findScroll(entity, filtro, contexto, carga, sistema, 2);
	}

	public List findScroll(final Persistivel entity, final HashMap filtro, final String contexto, final int carga, final String sistema, final int tipoNavegacao) throws PersistenciaException {
		final Filtro f = montaFiltro(filtro);
		return findScroll(entity, f, contexto, carga, sistema, tipoNavegacao);
	}

	public List findScroll(final Persistivel entity, final HashMap filtro, final String sistema) throws PersistenciaException {
		return findScroll(entity, filtro, CRUD, sistema);
	}

	public boolean verificaInitividade() {
		final long tempo = System.currentTimeMillis();
		// Expiramento por inatividade
		if (inatividade > 0 && utilizado + inatividade < tempo) {
			// Removes the session from the alias table under the user's id, so it is no longer
			// handed out.
			sessaoAlias.remove(idUsuario);
			try {
				// A failure while closing is only logged, so the session is still reported expired
				// and stays out of the table.
				close();
			} catch (Exception e) {
				logger.fatal(e.getMessage(), e);
			}
			return true;
		}
		return false;
	}

	/**
	 * Popula o Scroll se baseando nas regras e nas resultSet enviadas.
	 */
	public Persistivel populaScroll(DaoScroll daoScroll, ResultSet set, int carga, String contexto, String sistema, Map regraCarregamento) throws PersistenciaException {
		// Reading a row from a scroll list counts as use, so the session's inactivity timer is
		// reset.
		atualiza();
		final Persistivel persistivel = daoScroll.novoPersistivel();
		Map regras = this.regraCarregamento;
		aberturaSessao();
		try {
			// The list's loading rules are swapped in only while it populates one row. The
			// session's own rules are restored in finally, even on error.
			this.regraCarregamento = regraCarregamento;
			daoScroll.popula(persistivel, set, carga, this);
			consultar(contexto, sistema);
		} catch (SQLException e) {
			throw new PersistenciaException(e);
		} finally {
			this.regraCarregamento = regras;
			fechamentoSessao();
		}
		return persistivel;
	}

	/**
	 * Descarta o pool de objetos e as regras de carregamento, se a finalização
	 * for automatica ou forçada.
	 * @throws PersistenciaException
	 */
	public void finalizaPool(boolean forcar) throws PersistenciaException {
		// Automatic mode clears on every close. Manual mode clears only when forced, and forcing
		// also switches back to automatic mode.
		if (finalizarPoolAutomaticamente) {
			this.pool = null;
			this.regraCarregamento.clear();
		} else if (forcar) {
			this.pool = null;
			this.regraCarregamento.clear();
			finalizarPoolAutomaticamente = true;
		}
	}

	/**
	 * Grava o log da operação; dentro de uma transação o log fica pendente até o commit ou rollback.
	 */
	protected LogPersistivel gravarLog(final Persistivel persistivel, final int funcao, final String contexto, final String sistema) throws PersistenciaException {
		// Requires the log configuration, because log.getDiretorio() is read here; callers check
		// this.log first.
		final LogPersistivel logPersistivel = new LogPersistivel(persistivel, this.credencial.getUserName(), funcao, contexto, sistema, getControladorTransacao());
		logPersistivel.gravar(log.getDiretorio());
		// Inside a transaction, the log is held in transacaoLog and null is returned. The caller
		// then neither commits it on success nor removes it in its finally block; commit or
		// rollback settles it later.
		if (isTransacaoAtiva()) {
			transacaoLog.add(logPersistivel);
			return null;
		}
		return logPersistivel;
	}

	protected LogPersistivel gravarLog(final Persistivel persistivel, final HashMap parametrosLog, final int utilitario, final int funcao, final String sistema) throws PersistenciaException {
		final LogPersistivel logPersistivel = new LogPersistivel(persistivel, parametrosLog, utilitario, this.credencial.getUserName(), funcao, sistema, getControladorTransacao());
		logPersistivel.gravar(log.getDiretorio());
		if (isTransacaoAtiva()) {
			transacaoLog.add(logPersistivel);
			return null;
		}
		return logPersistivel;
	}

	/**
	 * Retorna o controlador de operações em uma seção de transação.
	 * @return controlador, incrementado quando há transação ativa
	 */
	private int getControladorTransacao() {
		if (isTransacaoAtiva()) {
			// Inside a transaction each logged operation gets the next number, for example 1, 2, 3
			// for three saves. startTransaction, commit and rollback reset it to 0. Outside a
			// transaction the current value is reused without incrementing.
			return ++controladorTransacao;
		} else {
			return controladorTransacao;
		}
	}

	public long getInatividade() {
		return inatividade;
	}

	public void setInatividade(long inatividade) {
		this.inatividade = inatividade;
	}

	/**
	 * Determina se o ciclo de vida do pool será automaticamente gerenciado.
	 * @return finalizarPoolAutomaticamente true ou false
	 */
	public boolean isFinalizarPoolAutomaticamente() {
		return finalizarPoolAutomaticamente;
	}

	/**
	 * Determina se o ciclo de vida do pool será automaticamente gerenciado.
	 * @param finalizarPoolAutomaticamente
	 */
	public void setFinalizarPoolAutomaticamente(boolean finalizarPoolAutomaticamente) {
		this.finalizarPoolAutomaticamente = finalizarPoolAutomaticamente;
	}

	public int getIsolamentoTransacao() {
		return isolamentoTransacao;
	}

	public void setIsolamentoTransacao(int isolamentoTransacao) {
		this.isolamentoTransacao = isolamentoTransacao;
	}
}
