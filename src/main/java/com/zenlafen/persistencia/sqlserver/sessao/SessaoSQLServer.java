/*
 * Adapts the internal database session to SQL Server: construction goes straight to
 * SessaoBDInterna, and createFiltro is overridden to return a FiltroSQLServer built from the given
 * connector.
 */
package com.zenlafen.persistencia.sqlserver.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.sessao.SessaoBDInterna;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sqlserver.criterio.FiltroSQLServer;

public class SessaoSQLServer extends SessaoBDInterna {



  public static final String FWJ_VERSAO = "$Revision: 1.3 $";

  public SessaoSQLServer(Alias aliasSessao, AASCredencial credencial)
    throws ConexaoException {
    super(aliasSessao, credencial);
  }

  public Filtro createFiltro(String conector){
     return new FiltroSQLServer(conector);
  }
    
}
