/*
 * Exception raised when the peer ends the stream and sends error text instead of expected data.
 * Its message is only the server text gathered through setMensagemServidor.
 */
package com.zenlafen.persistencia.sincronismo.comunicacao;

import com.zenlafen.persistencia.sincronismo.SincronizacaoException;

public class ComunicacaoException extends SincronizacaoException {
    public static final String FWJ_VERSAO = "$Revision: 1.3 $";

    private StringBuffer mensagem = new StringBuffer();

    public ComunicacaoException(int erroCodigo) {
        super(erroCodigo);
    }

    /**
     * Appends rather than replaces, so repeated calls build up the text in order.
     */
    public void setMensagemServidor(String mensagem) {
        this.mensagem.append(mensagem);
    }

    /*(non-Javadoc)
      * @see java.lang.Throwable#getMessage()
      */
    public String getMessage() {
        // Returns the collected server text, not any message held by the superclass, and is empty
        // if nothing was set.
        return mensagem.toString();
    }
}
