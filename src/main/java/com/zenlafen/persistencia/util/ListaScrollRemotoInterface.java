package com.zenlafen.persistencia.util;

import com.zenlafen.commom.Finalizar;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.inatividade.Inatividade;
import com.zenlafen.commom.persistivel.Persistivel;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Remote contract for one database cursor read over RMI. The names follow java.util.List and
 * ListIterator, but the type extends neither, so it cannot be passed where a List is expected.
 * Every method declares RemoteException, as methods of a java.rmi.Remote interface must. The
 * interface is package-private, so only classes in this package can name it directly.
 */
interface ListaScrollRemotoInterface extends Finalizar, Inatividade, Remote {
	/**
	 * Interface fields are implicitly public static final. The implementing class declares its own
	 * FWJ_VERSAO, which hides this one when accessed through that class.
	 */
	static final String FWJ_VERSAO = "$Revision: 1.5 $";

	/**
	 * (non-Javadoc)
	 * @see java.util.List#size()
	 */
	public int size() throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#isEmpty()
	 */
	public boolean isEmpty() throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#contains(java.lang.Object)
	 */
	public boolean contains(Object o) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#toArray()
	 */
	public Object[] toArray() throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] a) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	public boolean add(Object e) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#remove(java.lang.Object)
	 */
	public boolean remove(Object o) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#containsAll(java.util.Collection)
	 */
	public boolean containsAll(Collection c) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection c) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	public boolean addAll(int index, Collection c) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#removeAll(java.util.Collection)
	 */
	public boolean removeAll(Collection c) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#retainAll(java.util.Collection)
	 */
	public boolean retainAll(Collection c) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#clear()
	 */
	public void clear() throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#get(int)
	 */
	public Object get(int index) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#set(int,java.lang.Object)
	 */
	public Object set(int index, Object element) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#add(int,java.lang.Object)
	 */
	public void add(int index, Object element) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#remove(int)
	 */
	public Object remove(int index) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	public int indexOf(Object o) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	public int lastIndexOf(Object o) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#listIterator(int)
	 */
	public ListIterator listIterator(int index) throws RemoteException;

	/**
	 * (non-Javadoc)
	 * @see java.util.List#subList(int,int)
	 */
	public List subList(int fromIndex, int toIndex) throws RemoteException;

	/**
	 * Libera os recursos da lista.
	 * @throws RemoteException 
	 */
	public void finalize() throws Throwable, RemoteException;

	/**
	 * Gera um persistivel a partir da coluna atual do result set do banco.
	 * @return Um persistivel a partir do bd.
	 * @throws PersistenciaException
	 */
	public Persistivel populaObjeto() throws PersistenciaException, RemoteException;

	/**
	 * Verifica se o tempo de inatividade foi excedido.
	 * @return Se a inatividade foi detectada.
	 */
	public boolean verificaInitividade() throws RemoteException;

	/**
	 * Move o cursos para a primeira linha e a popula.
	 * @throws RemoteException
	 */
	public boolean first() throws RemoteException;

	/**
	 * Verifica se a posicao atual nao esta apos a ultima linha.
	 * @return Se existir registro para oer populado.
	 * @throws RemoteException	
	 */
	public boolean hashNext() throws RemoteException;

	/**
	 * Popula o ultimo registro do result set.
	 * @return Ultimo registro no result set
	 * @throws RemoteException
	 */
	public Object ultimo() throws RemoteException;

	/**
	 * Retorna o proximo objeto no result set. 
	 * @return Proximo objeto no result set
	 * @throws RemoteException
	 */
	public Object next() throws RemoteException;

	/**
	 * Verifica se existe o registro anterior.
	 * @return Se existe o registro anterior. 
	 * @throws RemoteException
	 */
	public boolean hasPrevious() throws RemoteException;

	/**
	 * Retorna o objeto anterior na lista.
	 * @return Objeto anterior na lista
	 * @throws RemoteException
	 */
	public Object previous() throws RemoteException;

	/**
	 * Retorna o indice do proximo objeto.
	 * @return Indice do proximo objeto
	 * @throws RemoteException
	 */
	public int nextIndex() throws RemoteException;

	/**
	 * Retorna o indice do objeto anterior.
	 * @return Indice do objeto anterior 
	 * @throws RemoteException
	 */
	public int previousIndex() throws RemoteException;

	/**
	 * Alterar o tempo limite de inatividade sobre a lista.
	 * Caso o tempo seja menor igual a zero entao, nao tempo limite de inatividade.
	 * @param tempoInatividade Tempo para a inatividade em milisegundos.
	 */
	public void setTempoInatividade(long tempoInatividade) throws RemoteException;

	/**
	 * Retorna o tempo de inatividade.
	 * @return Tempo permitido para a inatividade em milisegundos.
	 */
	public long getTempoInatividade() throws RemoteException;

	/**
	 * Lets a client test for the end of the cursor without reading a row. It reports only the
	 * cursor position and does not take the emptiness flag into account, unlike hashNext.
	 */
	public boolean isAfterLast() throws RemoteException;

}
