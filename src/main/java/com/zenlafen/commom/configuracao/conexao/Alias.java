package com.zenlafen.commom.configuracao.conexao;

import org.w3c.dom.Element;

/**
 * Elemento &lt;alias&gt;: o nome, o sufixo dos DAOs, a sincronização que registra o seu log
 * e a configuração da conexão.
 */
public class Alias {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String nome;

	private String posfixodao;

	private String log;

	private Configuracao configuracao;

	public Alias(Element elemento) {
		this.nome = elemento.getAttribute("nome");
		this.posfixodao = elemento.getAttribute("posfixodao");
		this.log = elemento.getAttribute("log");
		this.configuracao = new Configuracao((Element) elemento.getElementsByTagName("configuracao").item(0));
	}

	public String getNome() {
		return nome;
	}

	public String getPosfixodao() {
		return posfixodao;
	}

	public String getLog() {
		return log;
	}

	public Configuracao getConfiguracao() {
		return configuracao;
	}
}
