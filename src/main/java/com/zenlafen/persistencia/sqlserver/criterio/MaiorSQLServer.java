package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Maior;

/**
 * Representa uma comparação "SE x MAIOR QUE y".
 * 
 */
public class MaiorSQLServer extends ComparacaoSimplesSQLServer implements Maior {
    public static final String FWJ_VERSAO = "$Revision: 1.9 $";
    
    /**
     * Número serial
     */
    private static final long serialVersionUID = -4661725068182268204L;

	/**
	 * Filtro que é responsável pela condição.
	 */
	private FiltroSQLServer filtro;

	/**
	 * Construtor do Maior SQLServer, parametriza o Filtro passando a condição MAIOR para ele.
	 * 
	 * @param filtro <b>filtro</b> - Filtro ao qual a condição SQLServer Maior será aplicada. Esperado FiltroSQLServer válido.
	 */
	public MaiorSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

	/**
	 * Cria o esqueleto "campo (MAIOR) > ?", onde "?" será um incógnita a ser substituida pelo valor no método "aplicarValores".
	 * Este método fará um teste para definir qual sera a função de linha a ser realizada sobre o campo e o valor passado (Coluna).
	 * 
	 * @return String com o esqueleto da condição. (COLUNA > ?)
	 */
	public String toString() {
		// For a String value this adds row function 4 on every toString call, so rendering also
		// changes this condition's functions.
		Object obj = getValor();

		// tratando valor do tipo String
		if (obj instanceof String) {
			// caso seja uma String, deve-se
			// sobrescrever a função de linha.
			// Não perder as funções de linhas (minusculo/maiusculo) mas indicar
			// que deve ser feito um ltrim(rtrim(coluna...
			this.addFuncao(4);
		}
		
		// Only FUNCAO_INSENSITIVECASE is kept for the placeholder. With it set the text is like
		// "upper(a.nome) > upper( ? )", and any other function wraps the column only.
		return new StringBuffer(filtro.aplicaFuncoes(montaNomeColuna(coluna),funcoes, true)).append(" > ").append(filtro.aplicaFuncoes(" ? ", funcoes & FUNCAO_INSENSITIVECASE, false)).toString();
	}

	/**
	 * @see com.zenlafen.persistencia.sqlserver.criterio.ComparacaoSimplesSQLServer#textoWhere()
	 */
	public String textoWhere() {
		// Text for the user; a null value is printed as "null".
		return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase()).append(" ").append("maior que").append(" ").append(this.getValor()).toString();
	}

	/**
	 * @see com.zenlafen.persistencia.criterio.Condicao#getFiltro()
	 */
	public Filtro getFiltro() {
		return this.filtro;
	}
}
