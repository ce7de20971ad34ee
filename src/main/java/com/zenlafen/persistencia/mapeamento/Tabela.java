/*
 * Maps one class to a named table, holding its columns, its relationships and its primary key. The
 * setters keep the list references as given rather than copying them. A caller that later changes
 * one of those lists therefore changes this table's view too. Every field is null until its setter
 * runs.
 */
package com.zenlafen.persistencia.mapeamento;

import java.util.List;

public class Tabela
{
	public final static String FWJ_VERSAO = "$Revision: 1.2 $";

	private Class classe;
	private String nome;
	private List colunas;
	private List relacionamentos;
	private ChavePrimaria chavePrimaria;
	public ChavePrimaria getChavePrimaria()
	{
		return chavePrimaria;
	}

	public List getColunas()
	{
		return colunas;
	}

	public void setChavePrimaria(ChavePrimaria primaria)
	{
		chavePrimaria = primaria;
	}

	public void setColunas(List list)
	{
		colunas = list;
	}

	public List getRelacionamentos()
	{
		return relacionamentos;
	}

	public void setRelacionamentos(List list)
	{
		relacionamentos = list;
	}

	public Class getClasse()
	{
		return classe;
	}

	public String getNome()
	{
		return nome;
	}

	public void setClasse(Class class1)
	{
		classe = class1;
	}

	public void setNome(String string)
	{
		nome = string;
	}

}
