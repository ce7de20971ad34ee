package com.zenlafen.persistencia.cursor.relacional;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.cursor.ValorException;
import com.zenlafen.persistencia.cursor.relacional.valor.ValorRelacional;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads a ResultSet on its own thread into a list of batches of up to tamanho rows each. A failure
 * is kept in erro and rethrown by get.
 */
public class LinhaControle extends Thread {

	public static final String FWJ_VERSAO = "$Revision: 1.4 $";
	
	private int tamanho = 100;
	private ArrayList linhas;
	private ArrayList linhaAtual;
	private boolean concluido = false;
	private ResultSet set;
	private ValorRelacional[] colunas;
	private int colunasQuantidade;
	private Throwable erro;

	/**
	 * Construtor.
	 */
	public LinhaControle() {
		this.linhas = new ArrayList();
	}
	
	/**
	 * Construtor.
	 * @param tamanho O tamanho do lote.
	 */
	public LinhaControle(int tamanho) {
		this();
		// tamanho must be positive, because zero makes i % tamanho throw ArithmeticException in
		// run.
		this.tamanho = tamanho;
	}
	
	/**
	 * Popula o Objeto.
	 * @param set O ResultSet com os dados da consulta.
	 * @param colunas O Array com os dados relacionados às colunas.
	 * @param colunasQuantidade A quantidades de colunas.
	 */
	public void populate(ResultSet set, ValorRelacional[] colunas, int colunasQuantidade) {
		this.set = set;
		this.colunas = colunas;
		this.colunasQuantidade = colunasQuantidade;
	}
	
	/**
	 * Thread que gerencia a inclusão dos dados.
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		// The whole read holds this monitor. Threads woken by notifyAll can only resume once run()
		// leaves this block.
		synchronized (this) {
			try {
				long i = 0;
				
				while (set.next()) {
					// A new batch starts every tamanho rows. With 100, rows 0, 100 and 200 open
					// batches 0, 1 and 2, and the notifyAll marks the previous batch as full.
					if (i % tamanho == 0) {
						this.linhaAtual = new ArrayList(tamanho);
						this.linhas.add(this.linhaAtual);

						if (i > 0) {
							this.notifyAll();
						}
					}
	
					this.linhaAtual.add(new LinhaRelacional(this.set, this.colunas, this.colunasQuantidade));
					
					i++;
				}

				// An empty result still gets one empty batch, so that get(0) has something to
				// return.
				if (i == 0) {
					this.linhas.add(new ArrayList());
				}
				// Drops the references once everything is read, but the ResultSet is not closed
				// here.
				this.set = null;
				this.colunas = null;
				this.concluido = true;
			}
			catch (ValorException e) {
				this.erro = e; 
			}
			catch (SQLException e) {
				this.erro = e; 
			}
			catch (Throwable e) {
				erro = e;
			}
		}
	}
	
	/**
	 * Retorna uma instância de MyListIterator.
	 * @return Instância de MyListIterator com o resultado da consulta.
	 * @throws PersistenciaException
	 */
	public MyListIterator listIterator() throws PersistenciaException {
		return new MyListIterator(this);
	}
	
	/**
	 * Retorna a quantidade de lotes na consulta.
	 * @return O total de lotes na consulta.
	 */
	public int getTamanho() {
		return this.linhas.size();
	}
	
	/**
	 * Retorna um lote específico por posição.
	 * @param posicao Posição do lote que será retornado.
	 * @return Um lote específico por posição.
	 * @throws PersistenciaException 
	 */
	public ArrayList get(int posicao) throws PersistenciaException {
		if (this.erro != null) {
			throw new PersistenciaException("Erro ao recuperar dados do banco.", this.erro);
		}
		
		ArrayList list = (ArrayList)this.linhas.get(posicao);
		
		// A batch shorter than tamanho is only final once concluido is set. Until then, wait for
		// the reader.
		if (!this.concluido && list.size() != this.tamanho) {
			synchronized (this) {
				try { this.wait(); }
				catch (InterruptedException e) { e.printStackTrace(); }
			}
		}
		
		return list;
	}
}
