/*
 * Declares a single storage operation that saves a Persistivel through a Sessao under an explicit
 * Alias; DaoFactory.carregaDaoArquivo creates its implementations.
 */
package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;

public interface DaoArquivo {

  public static final String FWJ_VERSAO = "$Revision: 1.2 $";

  public int insere(Persistivel objeto, Sessao sessao, Alias alias) throws
      PersistenciaException;

}
