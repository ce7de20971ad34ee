/*
 * Reads a log element: its diretorio attribute and one Classe per classe element below it.
 */
package com.zenlafen.commom.configuracao.conexao;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Elemento &lt;log&gt;: o diretório dos arquivos de log e as classes registradas.
 */
public class Log {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private String diretorio;

	private List classes = new ArrayList();

	public Log(Element elemento) {
		this.diretorio = elemento.getAttribute("diretorio");
		// getElementsByTagName also matches nested descendants, not only direct children, and
		// returns them in document order.
		NodeList lista = elemento.getElementsByTagName("classe");
		for (int i = 0; i < lista.getLength(); i++) {
			classes.add(new Classe((Element) lista.item(i)));
		}
	}

	public String getDiretorio() {
		return diretorio;
	}

	/**
	 * Returns the internal list itself, so changes made by callers affect this configuration.
	 */
	public List getClasses() {
		return classes;
	}
}
