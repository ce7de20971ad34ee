/*
 * Result of integrating one record: a key, an OK or FALHA status and a message. The registro*
 * helpers set all three fields together. The error variant that takes a Throwable reports the
 * message of the innermost cause, or a fixed text when the Throwable is null. A new instance
 * starts as OK, with no key and no message.
 */
package com.zenlafen.persistencia.integracao;

public class RegistroIntegracaoResultado {
	
	private String chave;
	private String status = STATUS_OK;

	public static final String STATUS_FALHA = "FALHA";
	public static final String STATUS_OK = "OK";
	
	private String mensagem;
	public static final String REGISTRO_INCLUIDO = "REGISTRO INCLUÍDO";
	public static final String REGISTRO_ATUALIZADO = "REGISTRO ATUALIZADO";
	
	public RegistroIntegracaoResultado(){
		super();
	}
	
	public String getChave() {
		return chave;
	}
	public void setChave(String chave) {
		this.chave = chave;
	}
	public String getMensagem() {
		return mensagem;
	}
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Null fields print as the text null rather than failing.
	 */
	public String toString() {
		return new StringBuffer(String.valueOf(this.status)).append(" - chave:").append(this.chave).
			append(" - Mensagem:").append(this.mensagem).toString();
	}

	public void registroIncluido(String chave) {
		this.chave = chave;
		this.mensagem = REGISTRO_INCLUIDO;
		this.status = STATUS_OK;
	}
	
	public void registroAtualizado(String chave) {
		this.chave = chave;
		this.mensagem = REGISTRO_ATUALIZADO;
		this.status = STATUS_OK;
	}

	/**
	 * For a wrapper exception whose cause is an SQLException, the SQLException's message is
	 * recorded, because the loop follows getCause until it reaches null.
	 */
	public void registroComErro(String chave, Throwable e) {
		if (e != null){
			while(e.getCause() != null){
				e = e.getCause();
			}
			registroComErro(chave, e.getMessage());
		} else {
			registroComErro(chave, "Erro não informado (Nulo)"); 
		}
		
	}
	
	public void registroComErro(String chave, String mensagemErro) {
		this.chave = chave;
		this.status = STATUS_FALHA;
		this.mensagem = mensagemErro;
	}

	public boolean isStatusFalha() {
		return STATUS_FALHA.equals(status);
	}

}
