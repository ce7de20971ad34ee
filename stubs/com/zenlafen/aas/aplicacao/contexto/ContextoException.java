package com.zenlafen.aas.aplicacao.contexto;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 * An error while reading the signed-in user's context.
 */
public class ContextoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContextoException(String mensagem) {
		super(mensagem);
	}
}
