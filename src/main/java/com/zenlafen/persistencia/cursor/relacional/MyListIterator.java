package com.zenlafen.persistencia.cursor.relacional;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Walks row by row across LinhaControle batches, loading the next or previous batch when the
 * current one runs out.
 */
public class MyListIterator implements ListIterator {

	public static final String FWJ_VERSAO = "$Revision: 1.3 $";
	
	private LinhaControle linhas;
	/**
	 * Kept one past the index of the loaded batch.
	 */
	private int posicao = 0;
	private ListIterator iterator;
	private ArrayList listaAtual;
	
	/**
	 * Construtor.
	 * @param linhas A instância que controla toda a estrutura de lotes do cursor.
	 * @throws PersistenciaException
	 */
	public MyListIterator(LinhaControle linhas) throws PersistenciaException {
		this.linhas = linhas;
		// Loads batch 0 and leaves posicao at 1.
		this.init(this.posicao++); 
	}
	
	/**
	 * Carrega o lote de acordo com a posição.
	 * @param posicao Posicção do lote que será carregado.
	 * @throws PersistenciaException
	 */
	private void init(int posicao) throws PersistenciaException {
		listaAtual = this.linhas.get(posicao);
		iterator = listaAtual.listIterator();
	}
	
	/**
	 * @see java.util.ListIterator#add(java.lang.Object)
	 */
	public void add(Object arg0) {}

	/**
	 * @see java.util.ListIterator#hasNext()
	 */
	public boolean hasNext() {
		if (!iterator.hasNext()) {
			// A batch is only created when a row is read, so any batch after the current one holds
			// at least one row.
			if (this.linhas.getTamanho() > this.posicao) {
				return true;
			}
			else {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * @see java.util.ListIterator#hasPrevious()
	 */
	public boolean hasPrevious() {
		if (!iterator.hasPrevious()) {
			// posicao above 1 means a batch exists before the loaded one.
			if (this.posicao > 1) {
				return true;
			}
			else {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * @see java.util.ListIterator#next()
	 */
	public Object next() {
		if (!iterator.hasNext()) {
			try {
				this.init(this.posicao++);
			}
			catch (PersistenciaException e) {
				// ListIterator methods cannot throw checked exceptions, so load errors are wrapped
				// in an unchecked exception.
				throw new RuntimeExceptionZenlafen("Erro ao navegar no cursor.", e);
			}
		}
		
		return iterator.next();
	}

	/**
	 * @see java.util.ListIterator#nextIndex()
	 */
	public int nextIndex() {
		return 0;
	}

	/**
	 * @see java.util.ListIterator#previous()
	 */
	public Object previous() {
		if (!iterator.hasPrevious()) {
			try { 
				// Steps back one batch. With batch 2 loaded (posicao 3), posicao becomes 2 and
				// batch 1 is loaded, positioned after its last row.
				this.init(--this.posicao - 1);
				iterator = listaAtual.listIterator(listaAtual.size());
			}
			catch (PersistenciaException e) {
				throw new RuntimeExceptionZenlafen("Erro ao navegar no cursor.", e);
			}
		}
		
		return iterator.previous();
	}

	/**
	 * @see java.util.ListIterator#previousIndex()
	 */
	public int previousIndex() {
		return 0;
	}

	/**
	 * @see java.util.ListIterator#remove()
	 */
	public void remove() {}

	/**
	 * @see java.util.ListIterator#set(java.lang.Object)
	 */
	public void set(Object arg0) {}

}
