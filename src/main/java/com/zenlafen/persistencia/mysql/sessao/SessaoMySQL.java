/*
 * MySQL session that opens through SessaoBDInterna with the given alias and credential, letting
 * any ConexaoException from that constructor reach the caller.
 */
package com.zenlafen.persistencia.mysql.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.sessao.SessaoBDInterna;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.mysql.criterio.FiltroMySQL;

public class SessaoMySQL extends SessaoBDInterna
{
	public final static String FWJ_VERSAO = "$Revision: 1.3 $";

	public SessaoMySQL(Alias connectInfo, AASCredencial credencial) throws ConexaoException
	{
		super(connectInfo, credencial);
	}

	/**
	 * Each call builds a fresh FiltroMySQL with the given connector, so filters made here are
	 * never shared.
	 */
	public Filtro createFiltro(String conector)
	{
		return new FiltroMySQL(conector);
	}

}
