package com.zenlafen.commom.configuracao.conexao;

import java.io.File;

import org.w3c.dom.Element;

/**
 * Elemento &lt;atualizacao&gt;: o diretório onde chegam os pacotes das filiais.
 */
public class Atualizacao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String entradas;

	public Atualizacao(Element elemento) {
		this.entradas = elemento.getAttribute("entradas");
	}

	public File getEntradas() {
		return new File(entradas);
	}
}
