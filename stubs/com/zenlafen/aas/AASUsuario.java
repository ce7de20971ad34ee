package com.zenlafen.aas;

import java.io.Serializable;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 * A user that asks to sign in.
 */
public interface AASUsuario extends Serializable {

	public String getLogin();
}
