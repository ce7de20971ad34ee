package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MaiorIgualBD;

/**
 * Exemplo: Data Maior Ou Igual a 12/12/2000
 */
public class MaiorIgualInformix
	extends MaiorIgualBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";
	private static final long serialVersionUID = 8997401562980055055L;
	
	public MaiorIgualInformix(FiltroBD filtroBD)
	{
		super(filtroBD);
	}
	
	/**
	 * toString 
	 * @return String
	 */
	public String toString()
	{
		getValor();
		
		// Renders "column >= ?". Only the case-insensitive bit of funcoes reaches the placeholder,
		// so other functions wrap the column alone.
		StringBuffer retorno = new StringBuffer();
		
		// Adiciona a coluna
		retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
		
		// Adiciona o sinal de >=
		retorno.append(" >= ");
		
		// Adiciona o valor
		retorno.append(super.getFiltro().aplicaFuncoes(" ? ", (funcoes & FUNCAO_INSENSITIVECASE), false));
		
		return retorno.toString();
	}
}
