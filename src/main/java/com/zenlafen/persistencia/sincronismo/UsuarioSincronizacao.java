/*
 * Minimal AASUsuario that carries only a login name; SincronizadorServidor.main uses it to log the
 * server in as sincronizador.
 */
package com.zenlafen.persistencia.sincronismo;

import com.zenlafen.aas.AASUsuario;

public class UsuarioSincronizacao implements AASUsuario {
	
	public static final String FWJ_VERSAO = "$Revision: 1.3 $";

    private static final long serialVersionUID = 4893806752744789360L;

    private String login;

    public UsuarioSincronizacao(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
