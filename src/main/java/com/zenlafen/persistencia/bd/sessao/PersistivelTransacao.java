package com.zenlafen.persistencia.bd.sessao;

import com.zenlafen.commom.persistivel.Persistivel;

/**
 * Classe responsável pela gerencia das transações de um objeto 
 * <i>Persistivel</i>.
 * 
 */
class PersistivelTransacao
{
	
	/**
	 * The wrapped instance is shared, not copied, so commit and rollback change the caller's
	 * object.
	 */
	private Persistivel persistivel;
	/**
	 * Snapshot read in the constructor, before any change made by the transaction.
	 */
	private int persistidoAnterior;
	
	/**
	 * Construtor da classe.
	 * @param persistivel
	 */
	public PersistivelTransacao(final Persistivel persistivel)
   {
      this.persistivel = persistivel;
      // Wrap the object before the transaction changes its persisted state. Otherwise rollback
      // restores the already changed value.
      this.persistidoAnterior = persistivel.getPersistido();
	}
	
	/**
	 * Método executado quando uma transação é confirmada.
	 */
	public void commit()
   {
      // Always sets 1, whatever the snapshot held.
      persistivel.setPersistido(1);
	}
	
	/**
	 * Restaura o estado de persistência anterior da instância
	 * <code>Persistivel</code>.
	 */
	public void rollback()
   {
      // Restores the constructor's snapshot, even after commit has already set 1.
      persistivel.setPersistido(persistidoAnterior);
	}
}
