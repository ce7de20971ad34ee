/*
 * getTabelaMapeamento returns null for any class passed in, so callers receive no Tabela from it.
 */
package com.zenlafen.persistencia.mapeamento;

public class MapeamentoGerenciador
{

	public final static String FWJ_VERSAO = "$Revision: 1.2 $";

	public Tabela getTabelaMapeamento(Class objetoMapeado)
	{
		return null;
	}
}
