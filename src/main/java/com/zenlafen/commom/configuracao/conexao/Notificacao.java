/*
 * Reads a notificacao element into an optional sender and a list of recipients, each built as an
 * Endereco.
 */
package com.zenlafen.commom.configuracao.conexao;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Elemento &lt;notificacao&gt;: o remetente e os destinatários de um aviso por email.
 */
public class Notificacao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Endereco remetente;

	private List endereco = new ArrayList();

	public Notificacao(Element elemento) {
		// Only the first remetente is used. Without one, getRemetente() returns null.
		NodeList lista = elemento.getElementsByTagName("remetente");
		if (lista.getLength() > 0) {
			remetente = new Endereco((Element) lista.item(0));
		}
		// Every endereco descendant is added in document order, and an element with none gives an
		// empty list.
		lista = elemento.getElementsByTagName("endereco");
		for (int i = 0; i < lista.getLength(); i++) {
			endereco.add(new Endereco((Element) lista.item(i)));
		}
	}

	public Endereco getRemetente() {
		return remetente;
	}

	public List getEndereco() {
		return endereco;
	}
}
