/*
 * Oracle-flavoured session: it inherits all session behaviour from SessaoBDInterna and only makes
 * createFiltro yield a FiltroOracle. Its public (Alias, AASCredencial) constructor is the
 * signature SessaoFactory looks up by reflection.
 */
package com.zenlafen.persistencia.oracle.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.sessao.SessaoBDInterna;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.oracle.criterio.FiltroOracle;

public class SessaoOracle extends SessaoBDInterna {
   public static final String FWJ_VERSAO = "$Revision: 1.7 $";
//-----------------------------------------------------------------------------------------
public SessaoOracle(Alias alias, AASCredencial credential) throws ConexaoException { super(alias, credential); }
   /**
    * Each call builds a fresh FiltroOracle from the given connector, so no filter is shared
    * between callers.
    */
   public Filtro createFiltro(String conector) {
      return new FiltroOracle(conector);
   }
//-----------------------------------------------------------------------------------------
}
