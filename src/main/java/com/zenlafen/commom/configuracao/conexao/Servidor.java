/*
 * Reads a servidor element: the local attribute, a required porta and an optional shutdown port.
 */
package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;

/**
 * Elemento &lt;servidor&gt;: o endereço e as portas do servidor de sincronização.
 */
public class Servidor {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String local;

	private int porta;

	private int shutdown;

	public Servidor(Element elemento) {
		this.local = elemento.getAttribute("local");
		// porta is required. If it is missing or not numeric, Integer.parseInt throws
		// NumberFormatException and the whole configuration read fails.
		this.porta = Integer.parseInt(elemento.getAttribute("porta"));
		String valor = elemento.getAttribute("shutdown");
		// An absent shutdown attribute gives 0. For example, shutdown="9" gives 9.
		this.shutdown = valor.length() == 0 ? 0 : Integer.parseInt(valor);
	}

	public String getLocal() {
		return local;
	}

	public int getPorta() {
		return porta;
	}

	public int getShutdown() {
		return shutdown;
	}
}
