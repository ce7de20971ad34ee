package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;

/**
 * Elemento &lt;configuracao&gt; de um alias: a classe da sessão, a url, o usuário e a senha.
 */
public class Configuracao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String sessao;

	private String url;

	private String usuario;

	private String senha;

	public Configuracao(Element elemento) {
		this.sessao = elemento.getAttribute("sessao");
		this.url = elemento.getAttribute("url");
		this.usuario = elemento.getAttribute("usuario");
		this.senha = elemento.getAttribute("senha");
	}

	public String getSessao() {
		return sessao;
	}

	public String getUrl() {
		return url;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getSenha() {
		return senha;
	}
}
