package com.zenlafen.commom.reflexao;

import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;

import java.lang.reflect.Method;

/**
 * Acesso às propriedades de um objeto por reflexão.
 */
public class ManipulaObjeto {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private ManipulaObjeto() {
	}

	/**
	 * @return o valor da propriedade, lido pelo seu método get (ou is).
	 */
	public static Object getValorObjeto(Object objeto, String propriedade) {
		String nome = propriedade.substring(0, 1).toUpperCase() + propriedade.substring(1);
		try {
			Method metodo;
			try {
				metodo = objeto.getClass().getMethod("get" + nome, new Class[0]);
			} catch (NoSuchMethodException e) {
				metodo = objeto.getClass().getMethod("is" + nome, new Class[0]);
			}
			return metodo.invoke(objeto, new Object[0]);
		} catch (Exception e) {
			throw new RuntimeExceptionZenlafen("Não foi possível ler a propriedade '" + propriedade + "' de " + objeto.getClass().getName() + ".", e);
		}
	}
}
