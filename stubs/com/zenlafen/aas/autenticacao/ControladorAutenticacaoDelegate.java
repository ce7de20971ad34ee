package com.zenlafen.aas.autenticacao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.AASException;
import com.zenlafen.aas.AASUsuario;

import java.util.UUID;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 * Login accepts the user and issues a credential with a fresh id; logout does nothing.
 */
public class ControladorAutenticacaoDelegate {

	public AASCredencial login(AASUsuario usuario) throws AASException {
		return new AASCredencial(UUID.randomUUID().toString(), usuario.getLogin());
	}

	public void logout(AASCredencial credencial) throws AASException {
	}
}
