/*
 * Renders a SQL Server LIKE condition on one column with a single bound value, plus a readable
 * description of it. Column, value, function bits and prefix live in the parent class. The
 * FiltroSQLServer passed in wraps the column and the placeholder in SQL functions.
 */
package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Como;
import com.zenlafen.persistencia.criterio.Filtro;

public class ComoSQLServer extends ComparacaoSimplesSQLServer implements Como {
	
	public static final String FWJ_VERSAO = "$Revision: 1.9 $";


	private static final long serialVersionUID = 3243515985987732634L;
	private FiltroSQLServer filtroSQLServer;
	
	public ComoSQLServer(FiltroSQLServer filtro) {
		this.filtroSQLServer = filtro;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String nomeColuna = null;
		Object valor = getValor();
		//Valores String recebem ltrim/rtrim na coluna
		if (valor instanceof String) {
			addFuncao(4);
		}
		nomeColuna = montaNomeColuna(this.coluna);
		// The column gets every function bit, but the placeholder gets only the
		// FUNCAO_INSENSITIVECASE bit, so bit 4 affects the column side alone and stays set after
		// the call.
		return new StringBuffer(filtroSQLServer.aplicaFuncoes(nomeColuna, this.funcoes, true))
			.append(" LIKE ")
			.append(filtroSQLServer.aplicaFuncoes(" ? ", this.funcoes & FUNCAO_INSENSITIVECASE, false)).toString();
	}
	
	public String textoWhere(){
		return new StringBuffer(FiltroBD.formataColuna(getColuna()).toUpperCase())
			.append(" como ")
			.append(getValor()).toString();
	}
	
	public Filtro getFiltro() {
		return filtroSQLServer;
	}
}
