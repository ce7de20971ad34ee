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
 * Classe que efetua a paginação da lista de objetos de uma forma “transparente”. À medida que itens sao acessados, o componente automaticamente
 * carrega os objetos a partir do cursor.
 * <p>
 * Ele apenas funciona bem se a lista subjacente não sofrer alterações depois de ter sido construída. <b>NOT THREAD SAFE!</b>
 * </p>
 * <p>
 * A classe {@link com.zenlafen.persistencia.util.ListaScroll} trabalha com <i>Stubs</i>. <i>Stubs</i> são classes definidas a partir das
 * interfaces, estes podem ser utilizados por RMI.
 * 
 * <p>
 * Para utilizar um cursor como lista, ele precisa ser instanciado dentro da classe {@link com.zenlafen.persistencia.util.ListaScroll}, esta
 * classe implementa a tecnica de <i>Stubs</i>
 * </p>
 * <p>
 * Veja o exemplo de utilização de <code>Cursor</code>:
 * 
 * <blockquote><code>
 * 
 * 
 * Cliente dao = new Cliente();<br>
 * List lista = sessao.listScroll(dao, &quot;CLI.nm_cliente like ?&quot;, &quot;&quot;, new String[] { &quot;tes%&quot; }, "primeiroContexto");<br>
 * <br>
 * java.util.Iterator iterator = lista.iterator();<br>
 * <br>
 * while (iterator.hasNext()) {<br>
 * Cliente cliente = (Cliente) iterator.next();<br>
 * System.out.println(cliente.getNmCliente());<br>
 * }<br>
 * <br>
 * 
 * 
 * </code></blockquote>
 * </p>
 * <p>
 * Esta classe deve ser utilizada da seguinte forma:
 * 
 * <blockquote><code> ListaScrollRemotoImplNavegacaoLivre(Sessao sessao, PreparedStatementScroll stmt, ResultSet rs, DaoScroll daoScroll, int
 * carregar, String contexto, String sistema, Map regraCarregamento)</code></blockquote>
 * </p>
 * 
 * @see com.zenlafen.persistencia.util.ListaScroll
 * @see com.zenlafen.persistencia.util.ListaScrollRemotoInterface
 * @version $Revision: 1.3 $
 */
public class ListaScrollRemotoImplNavegacaoLivre extends UnicastRemoteObject implements ListaScrollRemotoInterface {

	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

	private static final long serialVersionUID = 5753491770375137146L;

	private Sessao sessao;

	private PreparedStatementScroll stmt;

	private ResultSet rs;

	private DaoScroll daoScroll;

	/**
	 * -1 means not yet counted. Once computed, the count is cached and never recomputed.
	 */
	private int tamanho = -1;

	private int carregar;

	private String contexto;

	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. This is the default copied into each
	 * instance.
	 */
	private static long TEMPO_LIMITE_INATIVIDADE = 30 * 60 * 1000;

	private long ultimaUtilizacao;

	private static final Logger logger = Logger.getLogger(ListaScrollRemotoImplNavegacaoLivre.class);

	private String sistema;

	private long tempoInatividade = TEMPO_LIMITE_INATIVIDADE;

	private Map regraCarregamento;

	/**
	 * @param sessao
	 * @param stmt
	 * @param rs
	 * @param daoScroll
	 * @param carregar
	 * @param contexto
	 * @param sistema
	 * @param regraCarregamento
	 * @throws RemoteException
	 */
	public ListaScrollRemotoImplNavegacaoLivre(Sessao sessao, PreparedStatementScroll stmt, ResultSet rs, DaoScroll daoScroll, int carregar,
			String contexto, String sistema, Map regraCarregamento) throws RemoteException {

		this.daoScroll = daoScroll;

		this.stmt = stmt;

		this.rs = rs;

		this.sessao = sessao;

		this.carregar = carregar;

		this.contexto = contexto;

		this.sistema = sistema;

		this.regraCarregamento = regraCarregamento;

		// This stamps ultimaUtilizacao. Without it the value starts at 0, and verificaInitividade
		// would expire a brand-new list at once.
		atualiza();

	}

	/**
	 * @throws RemoteException
	 * 
	 */
	private void calculaTamanho() throws RemoteException {

		try {
			// Save the position before last() moves the cursor, so it can be restored afterwards.
			int posicaoAtual = rs.getRow();
			boolean depoisDoUltimo = rs.isAfterLast();

			// The row number of the last row is the count: 25 rows put last() on row 25. With no
			// rows, last() returns false.
			if (rs.last()) {
				this.tamanho = rs.getRow();
			} else {
				this.tamanho = 0;
			}

			// getRow() is 0 both before the first row and after the last. isAfterLast tells the
			// two apart.
			if (depoisDoUltimo)
				// o cursor estava depois do último... voltemos...
				rs.afterLast();
			else if (posicaoAtual == 0)
				// o cursor estava antes de primeiro... voltemos...
				rs.beforeFirst();
			else
				// o cursor estava na linha 'posicaoAtual', portanto vamos voltar
				// ele para essa posicao.
				rs.absolute(posicaoAtual);

		} catch (SQLException e) {

			// SQL failures escape as unchecked exceptions, not as the declared RemoteException.
			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public int size() throws RemoteException {

		atualiza();

		// The first call pays for a full scroll to the end. Later calls reuse tamanho.
		if (tamanho == -1)
			calculaTamanho();

		return tamanho;

	}

	public boolean isEmpty() throws RemoteException {

		if (size() == 0)
			return true;

		return false;

	}

	public boolean contains(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public Object[] toArray() throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public Object[] toArray(Object[] array) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean add(Object elemento) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean remove(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean containsAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean addAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean addAll(int index, Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean removeAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public boolean retainAll(Collection c) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public void clear() throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public Object get(int index) throws RemoteException {

		sessao.atualiza();

		try {

			// List indexes are 0-based and JDBC rows are 1-based: get(0) reads row 1. This moves
			// the cursor shared with any running iterator.
			rs.absolute(index + 1);
			return populaObjeto();

		} catch (Throwable e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public Object set(int indice, Object elemento) throws RemoteException {

		return elemento;

	}

	public void add(int indice, Object elemento) throws RemoteException {

		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public Object remove(int index) throws RemoteException {

		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public int indexOf(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public int lastIndexOf(Object o) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public ListIterator listIterator(int index) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	public List subList(int fromIndex, int toIndex) throws RemoteException {
		throw new RuntimeExceptionZenlafen("Método não implementado.");

	}

	/**
	 * After this, every cursor operation on this list is expected to fail.
	 */
	public void finalize() throws Exception, RemoteException {
		stmt.close();
	}

	public Persistivel populaObjeto() throws PersistenciaException, RemoteException {

		Persistivel persistivel = daoScroll.novoPersistivel();

		persistivel = sessao.populaScroll(daoScroll, rs, carregar, contexto, sistema, regraCarregamento);

		sessao.finalizaPool(false);

		// Every row read counts as activity for the inactivity timeout.
		this.atualiza();

		return persistivel;
	}

	public boolean verificaInitividade() throws RemoteException {

		// A tempoInatividade of zero or less disables expiry. Example: last use at 1,000,000 ms
		// with the default timeout expires once the clock passes 2,800,000. A failing finalize is
		// only logged, and the method still reports true.
		if (tempoInatividade > 0 && ((ultimaUtilizacao + tempoInatividade) < System.currentTimeMillis())) {

			try {

				finalize();

			} catch (Throwable e) {

				logger.fatal(e.getMessage(), e);

			}

			return true;

		}

		return false;

	}

	public boolean first() throws RemoteException {

		try {

			return rs.first();

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public boolean hashNext() throws RemoteException {

		atualiza();

		try {

			// True only while the cursor sits on a row. getRow() is 0 before the first row and
			// after the last.
			return !rs.isAfterLast() && rs.getRow() != 0;

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public Object ultimo() throws RemoteException {

		Object retorno = null;

		try {

			if (!rs.isAfterLast()) {

				// For an empty result last() returns false, and null is returned.
				if (rs.last()) {

					retorno = populaObjeto();
					// Stepping past the last row makes a subsequent hasNext() report false.
					rs.next();
					atualiza();
				}

			}

		} catch (Exception e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		} finally {

			atualiza();

		}

		return retorno;

	}

	public Object next() throws RemoteException {

		try {

			// Past the end this returns null rather than throwing NoSuchElementException.
			if (rs.isAfterLast())
				return null;

			// Read the current row first, then advance. Between calls the cursor rests on the row
			// the next call will return.
			Object retorno = populaObjeto();
			rs.next();

			return retorno;

		} catch (Exception e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		} finally {

			atualiza();

		}

	}

	public boolean hasPrevious() throws RemoteException {

		try {

			atualiza();

			// The cursor sits on the row next() will return, so an earlier row exists when it is
			// past row 1 or after the last. JDBC reports isAfterLast false for an empty result.
			return rs.getRow() > 1 || rs.isAfterLast();

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public Object previous() throws RemoteException {

		try {

			atualiza();

			if (hasPrevious()) {

				// The cursor stays on the row just read, so a following next() returns that same
				// element again.
				if (rs.previous())
					return populaObjeto();

			}

		} catch (Exception e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

		return null;

	}

	/**
	 * The current row is the one next() will return. Row 3 gives index 2, and after the last of 25
	 * rows the index is 25.
	 */
	public int nextIndex() throws RemoteException {

		try {

			atualiza();

			// sem linha corrente: depois do último, ou lista vazia
			return rs.getRow() == 0 ? size() : rs.getRow() - 1;

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public int previousIndex() throws RemoteException {

		try {

			atualiza();

			// Row 3 gives 1. After the last of 25 rows this gives 24.
			return rs.getRow() == 0 ? size() - 1 : rs.getRow() - 2;

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}

	}

	public void setTempoInatividade(long tempoInatividade) {
		this.tempoInatividade = tempoInatividade;
	}

	public long getTempoInatividade() {
		return tempoInatividade;
	}

	/**
	 * Every cursor operation refreshes both this list's inactivity clock and the session.
	 */
	private void atualiza() {

		this.ultimaUtilizacao = System.currentTimeMillis();
		sessao.atualiza();

	}

	/**
	 * This does not call atualiza(), so checking for more rows does not count as activity.
	 */
	public boolean isAfterLast() throws RemoteException {
		try {

			return rs.isAfterLast();

		} catch (SQLException e) {

			throw new RuntimeExceptionZenlafen(e.getMessage(), e);

		}
	}

}
