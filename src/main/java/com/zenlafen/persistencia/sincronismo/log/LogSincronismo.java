/*
 * Mutable bean extending Persistivel with seven instance fields, each read and written only
 * through its own getter and setter, while getKey exposes the log number as the record's identity.
 */
package com.zenlafen.persistencia.sincronismo.log;

import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.persistivel.Persistivel;

/**
 * Registro de um arquivo de sincronização enviado ou recebido (tabela acv_log_autm_exec).
 */
public class LogSincronismo extends Persistivel {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric identifier of the record, and also the value getKey returns.
	 */
	private Integer log;

	private String nomeArquivo;

	private String empresa;

	private String usuario;

	private Calendario execucao;

	private String status;

	private String mensagem;

	/**
	 * Returns the same Integer as getLog, so the key stays null until setLog is called, and any
	 * later setLog call changes the key too.
	 */
	public Object getKey() {
		return log;
	}

	public Integer getLog() {
		return log;
	}

	public void setLog(Integer log) {
		this.log = log;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Calendario getExecucao() {
		return execucao;
	}

	public void setExecucao(Calendario execucao) {
		this.execucao = execucao;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
