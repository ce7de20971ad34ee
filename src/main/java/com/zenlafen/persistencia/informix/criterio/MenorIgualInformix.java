package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.bd.criterio.MenorIgualBD;

/**
 * Exemplo: Data Menor Ou Igual a 12/12/2000
 */
public class MenorIgualInformix
	extends MenorIgualBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";
	private static final long serialVersionUID = 4577414870440955350L;
	
	public MenorIgualInformix(FiltroBD filtroBD)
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
		
		// Renders "column <= ?". Only the case-insensitive bit of funcoes reaches the placeholder,
		// so other functions wrap the column alone.
		StringBuffer retorno = new StringBuffer();
		
		// Adiciona a coluna
		retorno.append(super.getFiltro().aplicaFuncoes(montaNomeColuna(coluna), funcoes, true));
		
		// Operacao Menor Ou Igual
		retorno.append(" <= ");
		
		// Adiciona o valor
		retorno.append(super.getFiltro().aplicaFuncoes(" ? ", (funcoes & FUNCAO_INSENSITIVECASE), false));
		
		return retorno.toString();
	}
}
