package com.zenlafen.persistencia.util;

import com.zenlafen.commom.conexao.PreparedStatementScroll;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementacao de uma lista para navegar em resultes de banco de dados navegaveis unica mesta sessao.
 */
public class ListaScrollRemotoImplNavegacaoUnica extends UnicastRemoteObject implements ListaScrollRemotoInterface {
	public static final String FWJ_VERSAO = "$Revision: 1.3 $";
	private static final long serialVersionUID = 5753491770375137146L;
	private Sessao sessao;
	private PreparedStatementScroll stmt;
	private ResultSet rs;
	private DaoScroll daoScroll;
	/**
	 * carregar, contexto, sistema and regraCarregamento are not read by this class. They are
	 * handed unchanged to sessao.populaScroll for every row.
	 */
	private int carregar;
	private String contexto;
	/**
	 * Tempo em milisegundo. 
	 */
	private static long TEMPO_LIMITE_INATIVIDADE = 1000 * 60 * 30;
	/**
	 * Momento em que ocorreu a ultima utilizacao
	 */
	private long ultimaUtilizacao;
	/**
	 * Constate usada no logger.
	 */
	private static final Logger logger = Logger.getLogger(ListaScrollRemotoImplNavegacaoUnica.class);
	private String sistema;
	/**
	 * Tempo em milisegundo. 
	 */
	private long tempoInatividade = TEMPO_LIMITE_INATIVIDADE;

	/**
	 * Constroi a lista com a sessao, o statement (ja' executado), o rs
	 * (result set) e a daoscroll.
	 * @param sessao Sessão de acesso ao BD.
	 * @param stmt Statement ja' executado.
	 * @param rs result set da query
	 * @param daoScroll objeto de acesso a dados.
	 * @param carregar
	 * 		Constante com a profundidade de recuperacao de dados.
	 * 		Vide classe Sessao para ver as constantes.
	 * @param contexto Utilizado na identificao do contexto do log.
	 * @param sistema Utilizado na identificao do sistema do log.
	 * @param regraCarregamento
	 * 		Regras de carregamento explicita (diferenete dos comandos carregar). 
	 * @throws RemoteException
	 */
	public ListaScrollRemotoImplNavegacaoUnica(Sessao sessao, PreparedStatementScroll stmt, ResultSet rs, DaoScroll daoScroll, int carregar,
			String contexto, String sistema, Map regraCarregamento) throws RemoteException {
		// The UnicastRemoteObject constructor exports this object for RMI, which is why it can
		// throw RemoteException.
		super();
		this.daoScroll = daoScroll;
		this.stmt = stmt;
		this.rs = rs;
		this.sessao = sessao;
		this.carregar = carregar;
		this.contexto = contexto;
		this.sistema = sistema;
		this.regraCarregamento = regraCarregamento;

		// Starts the inactivity clock. Left at zero, ultimaUtilizacao plus the timeout would
		// already be in the past, so the first verificaInitividade call would close a brand-new
		// list. A null sessao fails here.
		atualiza();
	}

	//quando falso a lista esta' vazia ou o cursor nao esta' inicializado.
	private boolean vazio = true;
	private Map regraCarregamento;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#size()
	 */
	public int size() throws RemoteException {
		atualiza();
		throw new RuntimeExceptionZenlafen("Método size() não suportado pela lista.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#isEmpty()
	 */
	public boolean isEmpty() throws RemoteException {
		// Stays true until first() lands on a row, so it reports true before first() is called
		// even if the query has rows.
		return vazio;
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#contains(java.lang.Object)
	 */
	public boolean contains(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#toArray()
	 */
	public Object[] toArray() throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] a) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	public boolean add(Object e) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#remove(java.lang.Object)
	 */
	public boolean remove(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	public boolean addAll(int index, Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#clear()
	 */
	public void clear() throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#get(int)
	 */
	public Object get(int index) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método get(int index) não suportado pela lista.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#set(int,java.lang.Object)
	 */
	public Object set(int index, Object element) throws RemoteException {
		return element;
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#add(int,java.lang.Object)
	 */
	public void add(int index, Object element) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#remove(int)
	 */
	public Object remove(int index) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	public int indexOf(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public int lastIndexOf(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#listIterator(int)
	 */
	public ListIterator listIterator(int index) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.List#subList(int,int)
	 */
	public List subList(int fromIndex, int toIndex) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");
	}

	/**
	 * Fecha o statement da lista.
	 */
	public void finalize() throws Exception, RemoteException {
		stmt.close();
	}

	/**
	 * Gera um persistivel a partir da coluna atual do result set do banco.
	 * @return Um persistivel a partir do bd.
	 * @throws PersistenciaException
	 */
	public Persistivel populaObjeto() throws PersistenciaException, RemoteException {
		Persistivel persistivel = daoScroll.novoPersistivel();

		// Reads the row under the current cursor, so rs must already be positioned on a row.
		persistivel = sessao.populaScroll(daoScroll, rs, carregar, contexto, sistema, regraCarregamento);

		sessao.finalizaPool(false);
		atualiza();
		return persistivel;
	}

	/**
	 * Verifica se o tempo de inatividade foi excedido e, nesse caso, finaliza a lista.
	 * @return Se a inatividade foi detectada.
	 */
	public boolean verificaInitividade() throws RemoteException {
		// A timeout of zero or less turns the check off, and the list never expires.
		if (tempoInatividade > 0) {
			// Example: with the default 1,800,000 ms, a list last used at time t is idle only once
			// now is past t + 1,800,000. Exactly at the limit it is still active.
			if (ultimaUtilizacao + tempoInatividade < System.currentTimeMillis()) {
				// A failure while closing is logged, not thrown, and true is still returned, so
				// the caller treats the list as expired either way.
				try {
					logger.info("Inatividade detectada: " + this);
					finalize();
				} catch (Throwable e) {
					logger.fatal(e.getMessage(), e);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Move o cursos para a primeira linha e a popula.
	 * @throws RemoteException
	 */
	public boolean first() throws RemoteException {
		try {
			// Only valid while vazio is true. Once a row has been found, calling it again throws
			// instead of moving the cursor.
			if (!vazio) {
				throw new RuntimeExceptionZenlafen("Método não implementado.");
			}
			atualiza();
			// The single place where vazio becomes false. isEmpty and hashNext both depend on it.
			vazio = !rs.next();
			return !vazio;
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	/**
	 * Verifica se a posicao atual nao esta apos a ultima linha.
	 * @return Se existir registro para oer populado.
	 * @throws RemoteException	
	 */
	public boolean hashNext() throws RemoteException {
		atualiza();
		try {
			// Returns false until first() has found a row, whatever the cursor position.
			return !vazio && !rs.isAfterLast();
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	/**
	 * Popula o ultimo registro do result set.
	 * @return Ultimo registro da navegacao
	 * @throws RemoteException
	 */
	public Object ultimo() throws RemoteException {
		Object retorno = null;
		try {
			// If the cursor is already past the end, returns null without moving it.
			if (!rs.isAfterLast()) {
				if (rs.last()) {
					retorno = populaObjeto();
					// Moves past the last row, so a later next() returns null and hashNext returns
					// false.
					rs.next();
					atualiza();
				}
			}
		} catch (Exception e) {//TODO - implementar tratamento correto. pode ser pelo result set npo referencia um local valido
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		} finally {
			atualiza();
		}
		return retorno;
	}

	/**
	 * Retorna o proximo objeto no result set. 
	 * @return Proximo objeto no result set
	 * @throws RemoteException
	 */
	public Object next() throws RemoteException {
		try {
			// An exhausted cursor gives null rather than an exception, so clients stop on null or
			// on hashNext.
			if (rs.isAfterLast()) {
				return null;
			}
			// Read, then advance: the object comes from the row under the cursor, and the next
			// call reads the following row.
			Object retorno = populaObjeto();
			rs.next();
			return retorno;
		} catch (Exception e) {//TODO - implementar tratamento correto. pode ser pelo result set npo referencia um local valido
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		} finally {
			// Refreshes the clock even on failure or at the end of the data.
			atualiza();
		}
	}

	/**
	 * Verifica se existe o registro anterior.
	 * @return Se existe o registro anterior. 
	 * @throws RemoteException
	 */
	public boolean hasPrevious() throws RemoteException {
		try {
			atualiza();
			// True whenever the cursor is not on the first row, including when it is past the last
			// one.
			return !rs.isFirst();
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.ListIterator#previous()
	 */
	public Object previous() throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método previous() não suportado pela lista.");
	}

	/**
	 * Retorna o indice do proximo objeto.
	 * @return Indice do proximo objeto
	 * @throws RemoteException
	 */
	public int nextIndex() throws RemoteException {
		try {
			atualiza();
			// getRow is 1-based, and next() leaves the cursor one row ahead of the object it
			// returned. Example: after row 1 is read the cursor sits on row 2, giving 1. Past the
			// end getRow returns 0, giving -1.
			return rs.getRow() - 1;
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	/**
	 * Retorna o indice do objeto anterior.
	 * @return Indice do objeto anterior 
	 * @throws RemoteException
	 */
	public int previousIndex() throws RemoteException {
		try {
			atualiza();
			// Example: with the cursor on row 3, the object just returned came from row 2, so the
			// result is 1.
			return rs.getRow() - 2;
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

	/**
	 * Alterar o tempo limite de inatividade sobre a lista.
	 * Caso o tempo seja menor igual a zero entao, nao tempo limite de inatividade.
	 * @param tempoInatividade Tempo para a inatividade em milisegundos.
	 * O valor default e'  trinta minutos.
	 */
	public void setTempoInatividade(long tempoInatividade) {
		// Takes effect at the next verificaInitividade call and does not refresh ultimaUtilizacao.
		this.tempoInatividade = tempoInatividade;
	}

	/**
	 * Retorna o tempo de inatividade.
	 * @return Tempo permitido para a inatividade em milisegundos.
	 */
	public long getTempoInatividade() {
		return tempoInatividade;
	}

	/**
	 * Registra o momento da ultima utilizacao e atualiza a sessao.
	 */
	private void atualiza() {
		// Every navigation call passes through here, keeping both this list and its session alive.
		ultimaUtilizacao = System.currentTimeMillis();

		sessao.atualiza();

	}

	public boolean isAfterLast() throws RemoteException {
		try {
			// Does not call atualiza, so polling it alone lets the list reach its inactivity
			// timeout.
			return rs.isAfterLast();
		} catch (SQLException e) {
			throw new RuntimeExceptionZenlafen(e.getMessage(), e);
		}
	}

}
