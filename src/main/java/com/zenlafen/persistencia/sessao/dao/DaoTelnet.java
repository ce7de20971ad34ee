/*
 * Contract for an operation run over a Telnet session. It receives an int id and an attribute map
 * and returns an untyped Object.
 */
package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.telnet.sessao.Telnet;

import java.util.HashMap;

public interface DaoTelnet {

  public static final String FWJ_VERSAO = "$Revision: 1.2 $";

  public abstract Object executa(int id, HashMap atributoMap,
                                 Telnet telnet) throws PersistenciaException;

}
