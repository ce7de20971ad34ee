package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.NaoEm;

/**
 * 
 * Classe que representa uma comparação "NÃO EM" dos valores dos campos.
 *
 */
public class NaoEmSQLServer extends EmSQLServer implements NaoEm {
    public static final String FWJ_VERSAO = "$Revision: 1.10 $";
    
	/**
     * Número serial
     */
    private static final long serialVersionUID = -469767024007555237L;

	/**
	 * Construtor do NÃOEM SQLSERVER, parametriza o Filtro passando a condição NÃOEM para ele.
	 * 
	 * @param filtro <b>filtro</b> - Filtro pai. Esperado FiltroSQLServer válido.
	 */
    public NaoEmSQLServer(FiltroSQLServer filtro) {
		super(filtro);
	}

    /**
     * Monta o esqueleto da condição
     * COLUNA NOT IN (?,...,...)
     * 
     * @return String com o esqueleto a ser preenchido pelo valores.
     */
    @Override
	public String toString() {
    	// One String element is enough to switch the column to the rtrim form; the scan stops at
    	// the first one.
    	Object[] objetos = this.getValores();
    	
    	// Verifica se é um valor do tipo String
		boolean ehString = false;
    	for(int i=0; i<objetos.length; i++) {
    		if(objetos[i] instanceof String) {
    			ehString = true;
    			break;
    		}
    	}

    	StringBuffer retorno = new StringBuffer();
    	// For strings, rtrim() wraps the column outside all row functions: with no functions set
    	// and prefix "a.", the text is " rtrim(a.cod) NOT IN (?,?)" for two values. Other types
    	// use the inherited aplicaFuncoes(String).
    	if(ehString) {
    		// caso seja uma String, sobrepor a função
    		// de linha. Não deve perder as funções de case (maiuscula/minuscula)
    		// no entanto deve ser feito um rtrim
    		retorno.append(" rtrim(");
    		retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), this.funcoes, true));
    		retorno.append(")");    		
    	} else {
    		retorno.append(aplicaFuncoes(montaNomeColuna(coluna)));
    	}
    	retorno.append(" NOT IN (");
    	// One placeholder per value, separated by commas: three values give "(?,?,?)".
    	for(int i=0; i<this.valores.length; i++) {
    		retorno.append("?");
    		if(i<this.valores.length-1) {
    			retorno.append(",");
    		}
    	}
    	retorno.append(")");
        
        return retorno.toString();
    }
    
    /**
     * @see com.zenlafen.persistencia.sqlserver.criterio.EmSQLServer#textoWhere()
     */
    @Override
	public String textoWhere() {
    	Object[] valores = this.getValores();
    	String retorno = "";
    	// Values are joined with ", ": 1, 2 and 3 give "não está em (1, 2, 3)".
    	for(int i = 0; i < valores.length; i++) {
    		retorno += valores[i];
    		if(i+1 < valores.length)
    			retorno += ", ";
    	}
        return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase()).append(" ").append("não está em" + " ("+retorno+")").toString();
    }
}
