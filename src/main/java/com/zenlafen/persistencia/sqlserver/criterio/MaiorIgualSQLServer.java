package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.MaiorIgual;

/**
 * Condition "column >= value". It renders like IgualSQLServer but with ">=" as the operator.
 */
public class MaiorIgualSQLServer extends ComparacaoSimplesSQLServer implements MaiorIgual {
    public static final String FWJ_VERSAO = "$Revision: 1.9 $";
    
    /**
     * Número serial
     */
    private static final long serialVersionUID = -6751252919220938241L;
	private FiltroSQLServer filtro;

	public MaiorIgualSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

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
		
		// Only the case-insensitive bit reaches the placeholder, so upper-casing applies to both
		// sides while trim and the date functions touch the column alone.
		return new StringBuffer(filtro.aplicaFuncoes(montaNomeColuna(coluna),funcoes, true)).append(" >= ").append(filtro.aplicaFuncoes(" ? ", funcoes & FUNCAO_INSENSITIVECASE, false)).toString();
	}

	public String textoWhere() {
		return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase()).append(" ").append("maior ou igual a").append(" ").append(this.getValor()).toString();
	}

	public Filtro getFiltro() {
		return this.filtro;
	}
}
