package com.zenlafen.persistencia.sincronismo;

import java.util.Iterator;
import java.util.List;

/**
 * Erro gerado quando acontecem diversos erros juntos, concentrando as mensagens de todos eles.
 */
public class SincronizacoesException
    extends SincronizacaoException {

  public static final String FWJ_VERSAO = "$Revision: 1.3 $";

  private List excecoes;

  /**
   * Construtor do erro.
   * @param message mensagem geral
   * @param type Tipo do erro
   * @param list Lista das causas encontradas
   */
  public SincronizacoesException(String message, int type, List list) {
    // There is no single cause; the collected exceptions reach the report only through getMessage.
    super(message, type, null);
    this.excecoes = list;
  }

  /**
   * Recupera a mensagem de erro montada pelo conjunto de exceções recebidas.
   * @return Mensagem concatenada
   */
  public String getMessage() {
	  // A null or empty list falls back to the plain message.
	  if ( excecoes != null && excecoes.size() > 0) {
		StringBuffer mensagem = new StringBuffer(1000);
		mensagem.append(super.getMessage()).append("\n\r");
		for (Iterator iter = excecoes.iterator(); iter.hasNext(); ) {
			mensagem.append("-------------------------------------\n\r");
			// Each list entry must be a Throwable, or this cast throws ClassCastException from
			// inside getMessage.
			Throwable t = (Throwable) iter.next();
			mensagem.append("\t-").append(t.getMessage()).append("\n\r");
		}
		return mensagem.toString();
	  } else {
		return super.getMessage();  
	  }
  }
}
