/*
 * Informix-specific database session: SessaoBDInterna builds it from an alias and a credential,
 * and it supplies FiltroInformix as its Filtro implementation.
 */
package com.zenlafen.persistencia.informix.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.sessao.SessaoBDInterna;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.informix.criterio.FiltroInformix;

public class SessaoInformix extends SessaoBDInterna{
	

	public static final String FWJ_VERSAO = "$Revision: 1.8 $";

	public SessaoInformix(Alias alias, AASCredencial credencial) throws ConexaoException {
		super(alias, credencial);
	}

	/**
	 * Each call returns a new filter built around the given connector string.
	 */
	public Filtro createFiltro(String conector) {
		return new FiltroInformix(conector);
	}
}
