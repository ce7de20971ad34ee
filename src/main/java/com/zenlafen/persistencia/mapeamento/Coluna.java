/*
 * Describes one mapped column: the reflected field it comes from, its name, a type and an SQL type
 * as plain strings, and whether it may be null. The setters store what they are given without
 * checks, so every value stays null, or false for permiteNulo, until set.
 */
package com.zenlafen.persistencia.mapeamento;

import java.lang.reflect.Field;

public class Coluna
{
	public final static String FWJ_VERSAO = "$Revision: 1.3 $";
	private Field atributo;
	private boolean permiteNulo;
	private String tipo;
	private String tipoSql;
	private String nome;

	public Field getAtributo()
	{
		return atributo;
	}

	public boolean isPermiteNulo()
	{
		return permiteNulo;
	}

	public String getTipo()
	{
		return tipo;
	}

	public String getTipoSql()
	{
		return tipoSql;
	}

	public void setAtributo(Field field)
	{
		atributo = field;
	}

	public void setNome(String string)
	{
		nome = string;
	}

	public String getNome()
	{
		return nome;
	}

	public void setPermiteNulo(boolean b)
	{
		permiteNulo = b;
	}

	public void setTipo(String string)
	{
		tipo = string;
	}

	public void setTipoSql(String string)
	{
		tipoSql = string;
	}

}
