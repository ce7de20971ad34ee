package com.zenlafen.aas;

import com.zenlafen.aas.autenticacao.ControladorAutenticacaoDelegate;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 */
public class AASFactory {

	private AASFactory() {
	}

	public static ControladorAutenticacaoDelegate newControladorAutenticacao() {
		return new ControladorAutenticacaoDelegate();
	}
}
