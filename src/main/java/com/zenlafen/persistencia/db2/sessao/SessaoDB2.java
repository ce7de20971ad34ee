package com.zenlafen.persistencia.db2.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.sessao.SessaoBDInterna;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.db2.criterio.FiltroDB2;

/**
 * Session for DB2 aliases; apart from filter creation, everything comes from SessaoBDInterna,
 * including the ConexaoException on connection failure.
 */
public class SessaoDB2
	extends SessaoBDInterna
{
	public static final String FWJ_VERSAO = "$Revision: 1.4 $";
	
	public SessaoDB2(Alias alias, AASCredencial credencial) throws ConexaoException
	{
		super(alias, credencial);
	}
	
	/**
	 * Este m√©todo cria um novo filtro de acordo com o SGBD da sessao
	 * @param conector
	 * @return um novo filtro
	 */
	public Filtro createFiltro(String conector)
	{
		// Always returns a new FiltroDB2 built with the given connector.
		return new FiltroDB2(conector);
	}
}
