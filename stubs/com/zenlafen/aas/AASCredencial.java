package com.zenlafen.aas;

import java.io.Serializable;

/**
 * STAND-IN for the company's sign-in service (AAS), which is not part of this product.
 * The credential that a sign-in issues: a fresh id and the user's name.
 */
public class AASCredencial implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String userName;

	public AASCredencial(String id, String userName) {
		this.id = id;
		this.userName = userName;
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}
}
