/*
 * Holds the nome, filtroEmpresa and filtroInverso attributes of a classe element inside a log. Log
 * creates one for each classe element.
 */
package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;

/**
 * Elemento &lt;classe&gt; do log: uma classe registrada e o seu filtro de empresa.
 */
public class Classe {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String nome;

	private String filtroEmpresa;

	private String filtroInverso;

	/**
	 * By DOM rules, an absent attribute reads as an empty string, not null.
	 */
	public Classe(Element elemento) {
		this.nome = elemento.getAttribute("nome");
		this.filtroEmpresa = elemento.getAttribute("filtroEmpresa");
		this.filtroInverso = elemento.getAttribute("filtroInverso");
	}

	public String getNome() {
		return nome;
	}

	public String getFiltroEmpresa() {
		return filtroEmpresa;
	}

	public String getFiltroInverso() {
		return filtroInverso;
	}
}
