package com.zenlafen.commom.pool.objeto;

import com.zenlafen.commom.persistivel.Persistivel;

import java.util.List;

/**
 * Lista de filhos pendente de carga no pool: o tipo dos filhos, o filtro, a carga e quem recebe a lista.
 */
public class PersistivelLista {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Persistivel persistivel;

	private Object filtro;

	private int carga;

	private ListenerPersistivelLista listener;

	public PersistivelLista(Persistivel persistivel, Object filtro, int carga, ListenerPersistivelLista listener) {
		this.persistivel = persistivel;
		this.filtro = filtro;
		this.carga = carga;
		this.listener = listener;
	}

	public Persistivel getPersistivel() {
		return persistivel;
	}

	public Object getFiltro() {
		return filtro;
	}

	public int getCarga() {
		return carga;
	}

	/**
	 * Entrega a lista carregada ao listener.
	 */
	public void consultaConcluida(List lista) {
		if (listener != null) {
			listener.consultaConcluida(lista);
		}
	}
}
