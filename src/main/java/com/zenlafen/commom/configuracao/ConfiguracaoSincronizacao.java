/*
 * Wraps a parsed sincronizacao element and adds a ConfiguracaoLog built from its log element. The
 * other getters read straight from the wrapped Sincronizacao, so they return null when that
 * element has no servidor or atualizacao.
 */
package com.zenlafen.commom.configuracao;

import com.zenlafen.commom.configuracao.conexao.Atualizacao;
import com.zenlafen.commom.configuracao.conexao.Servidor;
import com.zenlafen.commom.configuracao.conexao.Sincronizacao;

/**
 * Uma sincronização da configuração: o seu log, o servidor e o diretório de atualização.
 */
public class ConfiguracaoSincronizacao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Sincronizacao sincronizacao;

	private ConfiguracaoLog configuracaoLog;

	/**
	 * The ConfiguracaoLog is built once, here. When the element has no log child, getLog() of the
	 * Sincronizacao is null and that null is what gets passed in.
	 */
	public ConfiguracaoSincronizacao(Sincronizacao sincronizacao) {
		this.sincronizacao = sincronizacao;
		this.configuracaoLog = new ConfiguracaoLog(sincronizacao.getLog());
	}

	public ConfiguracaoLog getLog() {
		return configuracaoLog;
	}

	/**
	 * Returns the same instance as getLog().
	 */
	public ConfiguracaoLog getConfiguracaoLog() {
		return configuracaoLog;
	}

	public Servidor getServidor() {
		return sincronizacao.getServidor();
	}

	public Atualizacao getAtualizacao() {
		return sincronizacao.getAtualizacao();
	}

	public Sincronizacao getSincronizacao() {
		return sincronizacao;
	}
}
