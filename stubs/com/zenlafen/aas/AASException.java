package com.zenlafen.aas;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 * An error of the sign-in service.
 */
public class AASException extends Exception {

	private static final long serialVersionUID = 1L;
}
