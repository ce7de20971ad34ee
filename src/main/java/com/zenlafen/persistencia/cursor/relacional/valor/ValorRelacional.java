/*
 * Base for a value read from one column of a JDBC ResultSet; the subclasses shown store it in
 * popula and return a clone.
 */
package com.zenlafen.persistencia.cursor.relacional.valor;

import com.zenlafen.persistencia.cursor.Valor;
import com.zenlafen.persistencia.cursor.ValorException;

import java.sql.ResultSet;

public abstract class ValorRelacional implements Valor, Cloneable {

	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	ValorRelacional() {
		super();
	}
	public abstract ValorRelacional popula(ResultSet resultSet, int posicao) throws ValorException;
}
