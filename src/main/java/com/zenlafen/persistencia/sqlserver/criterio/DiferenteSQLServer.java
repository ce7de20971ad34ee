/*
 * Renders a SQL Server "<>" condition on one column with a single bound value, following the same
 * pattern as the LIKE comparison. String values add function bit 4 to the column, and the
 * placeholder keeps only the case-insensitive bit. textoWhere reads the column and value fields
 * directly to build a readable sentence.
 */
package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Diferente;
import com.zenlafen.persistencia.criterio.Filtro;

public class DiferenteSQLServer extends ComparacaoSimplesSQLServer implements Diferente {
	
	public static final String FWJ_VERSAO = "$Revision: 1.9 $";


	private static final long serialVersionUID = -3712864823980683018L;
	private FiltroSQLServer filtro;

	public DiferenteSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String nomeColuna = null;
		Object valor = getValor();
		
		//Valores String recebem ltrim/rtrim na coluna
		if (valor instanceof String) {
			// The bit stays in funcoes after toString returns.
			addFuncao(4);
		}
		nomeColuna = montaNomeColuna(this.coluna);
		return new StringBuffer(this.filtro.aplicaFuncoes(nomeColuna, this.funcoes, true))
			.append(" <> ")
			.append(this.filtro.aplicaFuncoes(" ? ", this.funcoes & FUNCAO_INSENSITIVECASE, false)).toString();
	}	
	
	public String textoWhere(){
		return new StringBuffer(FiltroBD.formataColuna(this.coluna).toUpperCase())
			.append(" diferente de ")
			.append(this.valor).toString();
	}
	
	public Filtro getFiltro() {
		return filtro;
	}
}
