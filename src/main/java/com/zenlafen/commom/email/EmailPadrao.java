/*
 * Builds and sends one email through JavaMail, with a session made from the JVM system properties.
 * The setters collect the subject, the body, the HTML flag, the sender and the recipients, and
 * enviar builds a MimeMessage from them and sends it. Addresses are parsed as they are added, so
 * an invalid address fails early with EmailException.
 */
package com.zenlafen.commom.email;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Email enviado pelo JavaMail ao servidor SMTP das propriedades mail.smtp.* da JVM.
 */
public class EmailPadrao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String assunto;

	private String mensagem;

	private boolean html;

	/**
	 * When null, enviar does not set the From header.
	 */
	private InternetAddress remetente;

	/**
	 * Holds InternetAddress objects parsed by addDestinatario, in the order they were added.
	 */
	private List destinatarios = new ArrayList();

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public void setHtml(boolean html) {
		this.html = html;
	}

	public void addDestinatario(String endereco) throws EmailException {
		destinatarios.add(endereco(endereco));
	}

	public void setRemetente(String endereco) throws EmailException {
		this.remetente = endereco(endereco);
	}

	/**
	 * AddressException is a MessagingException, so a malformed address is caught here and reported
	 * with the text that failed.
	 */
	private InternetAddress endereco(String endereco) throws EmailException {
		try {
			return new InternetAddress(endereco);
		} catch (MessagingException e) {
			throw new EmailException("Endereço de email inválido: " + endereco, e);
		}
	}

	/**
	 * The message is rebuilt on each call and the fields are left unchanged, so the same email can
	 * be sent again.
	 */
	public void enviar() throws EmailException {
		try {
			MimeMessage email = new MimeMessage(Session.getInstance(System.getProperties()));
			if (remetente != null) {
				email.setFrom(remetente);
			}
			email.setRecipients(Message.RecipientType.TO, (InternetAddress[]) destinatarios.toArray(new InternetAddress[destinatarios.size()]));
			email.setSubject(assunto, "UTF-8");
			// HTML bodies are set with an explicit text/html UTF-8 type. Plain bodies use setText
			// with UTF-8.
			if (html) {
				email.setContent(mensagem, "text/html; charset=UTF-8");
			} else {
				email.setText(mensagem, "UTF-8");
			}
			Transport.send(email);
		} catch (MessagingException e) {
			throw new EmailException("Não foi possível enviar o email '" + assunto + "'.", e);
		}
	}
}
