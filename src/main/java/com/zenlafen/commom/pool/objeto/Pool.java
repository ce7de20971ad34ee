package com.zenlafen.commom.pool.objeto;

import com.zenlafen.commom.persistivel.Persistivel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pool de objetos de uma consulta: guarda uma única instância por classe e chave,
 * e as referências e listas de filhos que ainda devem ser carregadas.
 */
public class Pool {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	/**
	 * Por classe, as instâncias conhecidas (carregadas ou pendentes) por chave.
	 */
	private Map instancias = new HashMap();

	/**
	 * Por classe, as referências pendentes de carga por chave.
	 */
	private Map pendentes = new HashMap();

	private List filhos = new ArrayList();

	private HashMap getMapa(Map mapa, Persistivel persistivel) {
		HashMap classe = (HashMap) mapa.get(persistivel.getClass());
		if (classe == null) {
			classe = new HashMap();
			mapa.put(persistivel.getClass(), classe);
		}
		return classe;
	}

	/**
	 * @return a instância da mesma classe e chave que está no pool, ou null.
	 */
	public Object get(Persistivel persistivel) {
		if (persistivel == null) {
			return null;
		}
		return getMapa(instancias, persistivel).get(persistivel.getKey());
	}

	/**
	 * Registra uma instância carregada.
	 * @return false quando já havia uma instância com a mesma chave.
	 */
	public boolean putPersistido(Persistivel persistivel) {
		HashMap classe = getMapa(instancias, persistivel);
		if (classe.containsKey(persistivel.getKey())) {
			return false;
		}
		classe.put(persistivel.getKey(), persistivel);
		return true;
	}

	/**
	 * Registra uma referência (com a chave preenchida) para ser carregada.
	 * @return false quando já havia uma instância com a mesma chave; use get.
	 */
	public boolean put(Persistivel persistivel, int carga, int origem) {
		if (!putPersistido(persistivel)) {
			return false;
		}
		getMapa(pendentes, persistivel).put(persistivel.getKey(), persistivel);
		return true;
	}

	/**
	 * Entrega as referências pendentes de uma classe (chave - instância) e as retira da fila.
	 * @return null quando não há referências pendentes.
	 */
	public HashMap consultar() {
		Iterator it = pendentes.values().iterator();
		while (it.hasNext()) {
			HashMap classe = (HashMap) it.next();
			it.remove();
			if (classe.size() > 0) {
				return classe;
			}
		}
		return null;
	}

	/**
	 * Registra uma lista de filhos para ser carregada.
	 */
	public void putFilhos(Persistivel filho, Persistivel pai, Object filtro, int carregar, int base, int carga, ListenerPersistivelLista listener) {
		filhos.add(new PersistivelLista(filho, filtro, carga, listener));
	}

	/**
	 * Entrega as listas de filhos pendentes e começa uma nova fila.
	 */
	public List getFilhos() {
		List lista = filhos;
		filhos = new ArrayList();
		return lista;
	}
}
