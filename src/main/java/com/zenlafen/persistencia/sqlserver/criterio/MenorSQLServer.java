package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Menor;

public class MenorSQLServer extends ComparacaoSimplesSQLServer implements Menor {

    public static final String FWJ_VERSAO = "$Revision: 1.9 $";

    private static final long serialVersionUID = -6825115619792238119L;
	
	/**
	 * The owning filter, set only by the constructor. Its aplicaFuncoes renders the row functions.
	 */
	private FiltroSQLServer filtro;

	public MenorSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

	/**
	 * For a String value this adds function 4 on every call, so toString has a side effect on the
	 * condition.
	 */
	public String toString() {
		Object obj = getValor();

		// tratando valor do tipo String
		if (obj instanceof String) {
			// caso seja uma String, deve-se
			// sobrescrever a função de linha.
			// Não perder as funções de linhas (minusculo/maiusculo) mas indicar
			// que deve ser feito um ltrim(rtrim(coluna...
			this.addFuncao(4);
		}
		
		// Only the case-insensitive bit reaches " ? ". With it set, both sides are wrapped in
		// upper().
		return new StringBuffer(filtro.aplicaFuncoes(montaNomeColuna(coluna),funcoes, true)).append(" < ").append(filtro.aplicaFuncoes(" ? ", funcoes & FUNCAO_INSENSITIVECASE, false)).toString();
	}

	/**
	 * @see com.zenlafen.persistencia.sqlserver.criterio.ComparacaoSimplesSQLServer#textoWhere()
	 */
	public String textoWhere() {
		return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase()).append(" ").append("menor que").append(" ").append(this.getValor()).toString();
	}

	/**
	 * @see com.zenlafen.persistencia.criterio.Condicao#getFiltro()
	 */
	public Filtro getFiltro() {
		return this.filtro;
	}
}
