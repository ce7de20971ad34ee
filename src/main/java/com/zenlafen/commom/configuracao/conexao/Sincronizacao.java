/*
 * Reads a sincronizacao element into its log, servidor and atualizacao parts. Each part is built
 * from the first matching descendant and left null when none exists.
 */
package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Elemento &lt;sincronizacao&gt;: o log, o servidor e o diretório de atualização.
 */
public class Sincronizacao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Log log;

	private Servidor servidor;

	private Atualizacao atualizacao;

	public Sincronizacao(Element elemento) {
		// The same pattern is used for all three tags: only the first match is read, and a missing
		// tag leaves the field null instead of failing.
		NodeList lista = elemento.getElementsByTagName("log");
		if (lista.getLength() > 0) {
			log = new Log((Element) lista.item(0));
		}
		lista = elemento.getElementsByTagName("servidor");
		if (lista.getLength() > 0) {
			servidor = new Servidor((Element) lista.item(0));
		}
		lista = elemento.getElementsByTagName("atualizacao");
		if (lista.getLength() > 0) {
			atualizacao = new Atualizacao((Element) lista.item(0));
		}
	}

	public Log getLog() {
		return log;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public Atualizacao getAtualizacao() {
		return atualizacao;
	}
}
