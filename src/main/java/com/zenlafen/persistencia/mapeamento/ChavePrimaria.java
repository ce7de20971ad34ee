/*
 * Holds a primary key as a raw list of columns, set and read as a whole.
 */
package com.zenlafen.persistencia.mapeamento;

import java.util.List;

public class ChavePrimaria
{
	public final static String FWJ_VERSAO = "$Revision: 1.2 $";
	private List colunas;

	public List getColunas()
	{
		return colunas;
	}

	public void setColunas(List list)
	{
		colunas = list;
	}

}
