/*
 * Prints the FWJ_VERSAO value of each distinct class found in an exception's stack trace. It uses
 * reflection and skips any class whose value cannot be read.
 */
package com.zenlafen.commom.exception;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Imprime a versão (constante FWJ_VERSAO) das classes da pilha de uma exceção.
 */
public class RecuperaVersaoFonte {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private RecuperaVersaoFonte() {
	}

	public static void recuperaVersaoPilhaExcecao(Throwable erro, PrintWriter out) {
		StackTraceElement[] pilha = erro.getStackTrace();
		Set impressas = new HashSet();
		for (int i = 0; i < pilha.length; i++) {
			String classe = pilha[i].getClassName();
			// Set.add returns false for a class already seen, so each class is printed once, at
			// its first frame.
			if (!impressas.add(classe)) {
				continue;
			}
			try {
				// getField also finds public fields inherited from superclasses and interfaces. A
				// class without its own constant may therefore print the version of its parent.
				Object versao = Class.forName(classe).getField("FWJ_VERSAO").get(null);
				out.println(classe + " " + versao);
			} catch (Throwable e) {
				// classe sem versão
			}
		}
	}
}
