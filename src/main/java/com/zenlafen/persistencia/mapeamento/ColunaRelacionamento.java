/*
 * Pairs the column on the local side of a relationship with the column it points to on the other
 * side; both start null.
 */
package com.zenlafen.persistencia.mapeamento;

public class ColunaRelacionamento
{
	public final static String FWJ_VERSAO = "$Revision: 1.2 $";

	private Coluna colunaLocal;
	
	private Coluna colunaDestino;
	
	public Coluna getColunaDestino()
	{
		return colunaDestino;
	}

	public Coluna getColunaLocal()
	{
		return colunaLocal;
	}

	public void setColunaDestino(Coluna coluna)
	{
		colunaDestino = coluna;
	}

	public void setColunaLocal(Coluna coluna)
	{
		colunaLocal = coluna;
	}

}
