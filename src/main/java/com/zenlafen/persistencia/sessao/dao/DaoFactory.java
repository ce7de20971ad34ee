/*
 * Creates DAO instances by reflection. Each loader joins three parts into a fully qualified class
 * name: the object name, the fixed token "DAO" and the alias's DAO suffix. It then loads that
 * class with Class.forName and builds it through its no-argument constructor. The five loaders
 * differ only in the interface they return and in where the Alias comes from, either a Conexao's
 * alias or one passed in directly. The checked reflection failures are rewrapped as
 * PersistenciaException naming the object; a ClassCastException from a class that lacks the
 * requested interface is not caught and propagates unchecked.
 */
package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;

import org.apache.log4j.Logger;

public class DaoFactory {

  public static final String FWJ_VERSAO = "$Revision: 1.9 $";

  private static final Logger logger = Logger.getLogger(DaoFactory.class);

  /**
   * Placed between the object name and the suffix. For example, nomeObjeto "pkg.Cliente" with
   * suffix "Db" resolves to "pkg.ClienteDAODb", so implementation classes must follow exactly that
   * naming.
   */
  private static final String DAO_MIDDLE = "DAO";

  /**
   * Private constructor so the class cannot be instantiated from outside; only the static loaders
   * are used.
   */
  private DaoFactory() {}

  /**
   * Takes the suffix from conexao.getAlias(), so the Conexao must already hold an Alias. A null
   * conexao or alias causes an unchecked NullPointerException, which none of the catch clauses
   * handle.
   */
  public static DaoUtilitarios carregaDaoUtilitario(String nomeObjeto, Conexao
      conexao) throws PersistenciaException {
    logger.info("Instanciando daoUtilitario");
    try {
      // newInstance needs an accessible no-argument constructor. Its checked failures and the
      // class lookup failure are the three cases translated below.
      DaoUtilitarios dao = (DaoUtilitarios)Class.forName(nomeObjeto +
          DAO_MIDDLE + conexao.getAlias().getPosfixodao()).newInstance();
      logger.debug("Retornando daoUtilitario");
      return dao;
    }
    catch (InstantiationException ie) {
      // Raised when the resolved class is abstract, is an interface or cannot be built through a
      // no-argument constructor.
      throw new PersistenciaException(
          "Não foi possível instanciar à classe de persistência do objeto " +
          nomeObjeto, ie);
    }
    catch (IllegalAccessException iae) {
      throw new PersistenciaException("Acesso ilegal à classe de persistência do objeto " +
                                      nomeObjeto, iae);
    }
    catch (ClassNotFoundException cnfe) {
      throw new PersistenciaException("Classe de persistência do objeto " +
                                      nomeObjeto + " não encontrada", cnfe);
    }

  }
  
  /**
   * Resolves the class name the same way as carregaDaoUtilitario, but takes the Alias directly,
   * for callers that hold an Alias rather than a Conexao.
   */
  public static DaoTelnet carregaDaoTelnetUtilitario(String nomeObjeto, Alias
      alias) throws PersistenciaException {
    logger.info("Instanciando daoTelnet");
    try {
      DaoTelnet dao = (DaoTelnet)Class.forName(nomeObjeto +
          DAO_MIDDLE + alias.getPosfixodao()).newInstance();
      logger.debug("Retornando daoTelnet");
      return dao;
    }
    catch (InstantiationException ie) {
      throw new PersistenciaException(
          "Não foi possível instanciar à classe de persistência do objeto " +
          nomeObjeto, ie);
    }
    catch (IllegalAccessException iae) {
      throw new PersistenciaException("Acesso ilegal à classe de persistência do objeto " +
                                      nomeObjeto, iae);
    }
    catch (ClassNotFoundException cnfe) {
      throw new PersistenciaException("Classe de persistência do objeto " +
                                      nomeObjeto + " não encontrada", cnfe);
    }

  }

  

  /**
   * Main loader for the generic CRUD Dao. Unlike carregaDaoUtilitario, its error messages also
   * include the class name it tried to load.
   */
  public static Dao carregaDao(String nomeObjeto, Conexao conexao) throws
      PersistenciaException {
    logger.info("Instanciando dao");

    // Declared outside the try so the catch blocks can put the computed class name in their
    // messages, which makes a wrong suffix visible.
    String nomeClasseDao = null;

    try {
      nomeClasseDao = nomeObjeto + DAO_MIDDLE +
          conexao.getAlias().getPosfixodao();
      Dao dao = (Dao)Class.forName(nomeClasseDao).newInstance();
      logger.debug("Retornando dao " + nomeClasseDao);
      return dao;
    }
    catch (InstantiationException ie) {
      throw new PersistenciaException(
          "Não foi possível instanciar à classe de persistência do objeto " +
          nomeObjeto + "\nClasse não encontrada <" + nomeClasseDao + ">", ie);
    }
    catch (IllegalAccessException iae) {
      throw new PersistenciaException("Acesso ilegal à classe de persistência do objeto " +
                                      nomeObjeto + ". \nClasse <" +
                                      nomeClasseDao + ">", iae);
    }
    catch (ClassNotFoundException cnfe) {
      throw new PersistenciaException("Classe de persistência do objeto " +
                                      nomeObjeto +
                                      " não encontrada.\nClasse não encontrada <" +
                                      nomeClasseDao + ">", cnfe);
    }

  }

  /**
   * Uses the same naming rule with a directly supplied Alias and returns the DaoArquivo contract.
   */
  public static DaoArquivo carregaDaoArquivo(String nomeObjeto, Alias alias) throws PersistenciaException {
    logger.info("Instanciando dao");

    String nomeClasseDao = null;

    try {
      nomeClasseDao = nomeObjeto + DAO_MIDDLE + alias.getPosfixodao();
      DaoArquivo dao = (DaoArquivo)Class.forName(nomeClasseDao).newInstance();
      logger.debug("Retornando dao " + nomeClasseDao);
      return dao;
    }
    catch (InstantiationException ie) {
      throw new PersistenciaException(
          "Não foi possível instanciar à classe de persistência do objeto " +
          nomeObjeto + "\nClasse não encontrada <" + nomeClasseDao + ">", ie);
    }
    catch (IllegalAccessException iae) {
      throw new PersistenciaException("Acesso ilegal à classe de persistência do objeto " +
                                      nomeObjeto + ". \nClasse <" +
                                      nomeClasseDao + ">", iae);
    }
    catch (ClassNotFoundException cnfe) {
      throw new PersistenciaException("Classe de persistência do objeto " +
                                      nomeObjeto +
                                      " não encontrada.\nClasse não encontrada <" +
                                      nomeClasseDao + ">", cnfe);
    }

  }

  /**
   * Loads a DaoUtilitarios from an Alias instead of a Conexao. Otherwise it matches
   * carregaDaoUtilitario, except that its messages include the attempted class name.
   */
  public static DaoUtilitarios carregaDaoArquivoUtilitario(String nomeObjeto,
      Alias alias) throws PersistenciaException {
    logger.info("Instanciando dao");

    String nomeClasseDao = null;

    try {
      nomeClasseDao = nomeObjeto + DAO_MIDDLE + alias.getPosfixodao();
      DaoUtilitarios dao = (DaoUtilitarios)Class.forName(nomeClasseDao).
          newInstance();
      logger.debug("Retornando dao " + nomeClasseDao);
      return dao;
    }
    catch (InstantiationException ie) {
      throw new PersistenciaException(
          "Não foi possível instanciar à classe de persistência do objeto " +
          nomeObjeto + "\nClasse não encontrada <" + nomeClasseDao + ">", ie);
    }
    catch (IllegalAccessException iae) {
      throw new PersistenciaException("Acesso ilegal à classe de persistência do objeto " +
                                      nomeObjeto + ". \nClasse <" +
                                      nomeClasseDao + ">", iae);
    }
    catch (ClassNotFoundException cnfe) {
      throw new PersistenciaException("Classe de persistência do objeto " +
                                      nomeObjeto +
                                      " não encontrada.\nClasse não encontrada <" +
                                      nomeClasseDao + ">", cnfe);
    }

  }

}
