/*
 * Extends the generic Dao with the hooks for a filtered JDBC query: build the find SQL for a
 * Filtro, bind the filter's values into the PreparedStatement from a starting index, create an
 * empty Persistivel, and fill it from the current ResultSet row.
 */
package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.Sessao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface DaoScroll extends Dao {

  public static final String FWJ_VERSAO = "$Revision: 1.3 $";

  public abstract Persistivel novoPersistivel();

  public abstract int aplicaFiltro(PreparedStatement pst,
                                   Filtro filtro,
                                   int idx) throws PersistenciaException;

  public abstract String getSqlFind(Filtro filtro);

  public abstract void popula(Persistivel objeto, ResultSet rs, int nivelObjetoAssociacao, Sessao sessao) throws SQLException, PersistenciaException;
}
