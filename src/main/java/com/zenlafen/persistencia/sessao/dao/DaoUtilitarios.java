/*
 * Contract for a utility operation that takes an int id and an attribute map and returns an
 * untyped Object.
 */
package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.exception.PersistenciaException;

import java.util.HashMap;

public interface DaoUtilitarios {

  public static final String FWJ_VERSAO = "$Revision: 1.3 $";

  public Object executa(int id, HashMap atributoMap) throws
      PersistenciaException;

}
