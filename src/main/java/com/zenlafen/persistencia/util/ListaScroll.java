package com.zenlafen.persistencia.util;

import com.zenlafen.commom.Finalizar;
import com.zenlafen.commom.conexao.PreparedStatementScroll;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.inatividade.Inatividade;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Classe que efetua a paginação da lista de objetos de uma forma “transparente”. À medida que itens são acessados, o componente automaticamente
 * carrega os objetos a partir do cursor.
 * <p>
 * Ele apenas funciona bem se a lista subjacente não sofrer alterações depois de ter sido construída. <b>NOT THREAD SAFE!</b>
 * </p>
 * <p>
 * A classe <code>ListaScroll</code> trabalha com <i>Stubs</i>. <i>Stubs</i> são classes definidas a partir das interfaces,
 * estes podem ser utilizados por RMI.
 * <p>
 * Para utilizar um cursor como lista, ele precisa ser instanciado dentro da classe <code>ListaScroll</code>, esta classe implementa a tecnica de
 * <i>Stubs</i>.
 * </p>
 * <p>
 * Veja o exemplo de utilização de <code>Cursor</code>:
 * 
 * <blockquote><code>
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
 * </code></blockquote>
 * </p>
 * <p>
 * Esta classe deve ser utilizada da seguinte forma:
 * 
 * <blockquote><code> public ListaScroll(com.zenlafen.persistencia.sessao.Sessao sessao,
 * com.zenlafen.commom.conexao.PreparedStatementScroll stmt, ResultSet rs, com.zenlafen.persistencia.sessao.dao.DaoScroll daoScroll, int carregar,
 * String contexto, String sistema, int tipoNavegacao, Map regraCarregamento) throws PersistenciaException </code></blockquote>
 * </p>
 * 
 * @version $Revision: 1.16 $
 */
public class ListaScroll implements Serializable, List, Finalizar, Inatividade {

	public static final String FWJ_VERSAO = "$Revision: 1.16 $";

	private static final long serialVersionUID = 4072902686438808586L;

	/**
	 * Every List call is forwarded to this delegate. Its checked RemoteException is rethrown as
	 * the unchecked RuntimeExceptionZenlafen, because the List signatures cannot declare it.
	 */
	private ListaScrollRemotoInterface lista;

	private static final Logger logger = Logger.getLogger(ListaScroll.class);

	/**
	 * For navigation type 4 this holds one iterator built in the constructor, shared by every
	 * iterator() call. For types 1 and 2 it stays null, so each call builds a new one.
	 */
	private ListIterator iterator;

	/**
	 * @param sessao
	 * @param stmt
	 * @param rs
	 * @param daoScroll
	 * @param carregar
	 * @param contexto
	 * @param sistema
	 * @param tipoNavegacao
	 * @param regraCarregamento
	 * @throws PersistenciaException
	 */
	public ListaScroll(Sessao sessao, PreparedStatementScroll stmt, ResultSet rs, DaoScroll daoScroll, int carregar, String contexto,
			String sistema, int tipoNavegacao, Map regraCarregamento) throws PersistenciaException {

		try {

			logger.info("tipo de lista aberta: " + tipoNavegacao);

			// 4: navegação única; 1 e 2: navegação livre
			if (tipoNavegacao == 4) {

				// The delegate must be assigned before IteratorScroll is built, because that
				// constructor calls lista.first().
				lista = new ListaScrollRemotoImplNavegacaoUnica(sessao, stmt, rs, daoScroll, carregar, contexto, sistema, regraCarregamento);

				iterator = new IteratorScroll();

			} else if (tipoNavegacao == 1 || tipoNavegacao == 2) {

				lista = new ListaScrollRemotoImplNavegacaoLivre(sessao, stmt, rs, daoScroll, carregar, contexto, sistema, regraCarregamento);

				iterator = null;

			} else {

				// This is not caught by the RemoteException handler below, so it reaches the
				// caller as PersistenciaException.
				throw new PersistenciaException("Tipo de navegação do cursor '" + tipoNavegacao + "' não suportado.");

			}

		} catch (RemoteException e) {

			// Exporting the UnicastRemoteObject-based delegate can throw RemoteException. It is
			// wrapped unchecked.
			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public int size() {

		try {

			return lista.size();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean isEmpty() {

		try {

			return lista.isEmpty();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean contains(Object o) {

		try {

			return lista.contains(o);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	/**
	 * In single navigation the same instance is returned, so a second loop resumes where the first
	 * stopped. In free navigation each call moves the shared cursor back to the first row.
	 * Iterators that are alive at the same time therefore interfere.
	 */
	public Iterator iterator() {

		if (iterator == null)
			return new IteratorScroll();

		return iterator;
	}

	public Object[] toArray() {

		try {

			return lista.toArray();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public Object[] toArray(Object[] array) {

		try {

			return lista.toArray(array);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean add(Object elemento) {

		try {

			return lista.add(elemento);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean remove(Object o) {

		try {

			return lista.remove(o);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean containsAll(Collection c) {

		try {

			return lista.containsAll(c);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean addAll(Collection c) {

		try {

			return lista.addAll(c);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean addAll(int index, Collection c) {

		try {

			return lista.addAll(index, c);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean removeAll(Collection c) {

		try {

			return lista.removeAll(c);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean retainAll(Collection c) {

		try {

			return lista.retainAll(c);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public void clear() {

		try {

			lista.clear();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public Object get(int index) {

		try {

			return lista.get(index);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public Object set(int indice, Object elemento) {

		try {

			return lista.set(indice, elemento);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public void add(int indice, Object elemento) {

		try {

			lista.add(indice, elemento);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public Object remove(int index) {

		try {

			return lista.remove(index);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public int indexOf(Object o) {

		try {

			return lista.indexOf(o);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public int lastIndexOf(Object o) {

		try {

			return lista.lastIndexOf(o);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	/**
	 * Same sharing rules as iterator(). It returns the same kinds of objects, typed as
	 * ListIterator.
	 */
	public ListIterator listIterator() {

		if (iterator == null)
			return new IteratorScroll();

		return iterator;

	}

	/**
	 * Unlike listIterator(), this does not use IteratorScroll. It goes straight to the delegate.
	 */
	public ListIterator listIterator(int index) {

		try {

			return lista.listIterator(index);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public List subList(int fromIndex, int toIndex) {

		try {

			return lista.subList(fromIndex, toIndex);

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	/*
	 * ###########################################################################
	 * 
	 * implementacao de IteratorScroll
	 */

	public class IteratorScroll implements ListIterator {

		/**
		 * This is computed once, when the iterator is built. Rows appearing later do not change
		 * it.
		 */
		private boolean vazio;

		public IteratorScroll() {

			try {

				// first() positions the cursor on row 1. It returns false when there are no rows,
				// which marks the iterator empty.
				vazio = !lista.first();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e);

			}

		}

		public boolean hasNext() {

			try {

				// The delegate's next() reads the current row and then advances. So "after last"
				// means every row has been returned.
				if (vazio || lista.isAfterLast())
					return false;

				return true;

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		/**
		 * This is not part of ListIterator. It is reachable only through the IteratorScroll type.
		 */
		public Object ultimo() {

			try {

				return lista.ultimo();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public Object next() {

			try {

				return lista.next();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public boolean hasPrevious() {

			try {

				return lista.hasPrevious();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public Object previous() {

			try {

				return lista.previous();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public int nextIndex() {

			try {

				return lista.nextIndex();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public int previousIndex() {

			try {

				return lista.previousIndex();

			} catch (RemoteException e) {

				throw new RuntimeExceptionZenlafen(e.getMessage(), e);

			}

		}

		public void remove() {
			// remoção não suportada; a chamada é ignorada
		}

		public void set(Object elemento) {

			throw new RuntimeExceptionZenlafen("Método não implementado.");

		}

		public void add(Object elemento) {

			throw new RuntimeExceptionZenlafen("Método não implementado.");

		}

	}

	/**
	 * Closes the delegate's resources. It also runs when the garbage collector finalizes this
	 * list.
	 */
	public void finalize() throws Throwable {

		lista.finalize();

	}

	public Persistivel populaObjeto() throws PersistenciaException {

		try {

			return lista.populaObjeto();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	public boolean verificaInitividade() {

		try {

			return lista.verificaInitividade();

		} catch (RemoteException e) {

			throw new RuntimeExceptionZenlafen(e);

		}

	}

	/**
	 * Failures are only logged. The caller gets no exception.
	 */
	public void setTempoInatividade(long tempoInatividade) {

		try {

			lista.setTempoInatividade(tempoInatividade);

		} catch (RemoteException e) {
			logger.error(e.getMessage(), e);
		}

	}

	public long getTempoInatividade() {

		try {

			return lista.getTempoInatividade();

		} catch (RemoteException e) {
			// After a failure this falls through to return 0. In NavegacaoLivre, 0 means expiry is
			// disabled.
			logger.error(e.getMessage(), e);
		}

		return 0;
	}

}
