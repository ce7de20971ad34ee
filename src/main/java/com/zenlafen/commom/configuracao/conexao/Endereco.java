/*
 * Holds the nome and email attributes of an endereco or remetente element, as read by Notificacao.
 */
package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;

/**
 * Elemento &lt;endereco&gt; ou &lt;remetente&gt;: um nome e um email.
 */
public class Endereco {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String nome;

	private String email;

	public Endereco(Element elemento) {
		this.nome = elemento.getAttribute("nome");
		this.email = elemento.getAttribute("email");
	}

	public String getNome() {
		return nome;
	}

	public String getEmail() {
		return email;
	}
}
