/*
 * Holds one column value read as text from a ResultSet and parses it on demand into the numeric
 * Valor accessor types. popula stores column posicao + 1 in the field and returns a clone, so
 * later calls on this instance do not alter copies already returned. Each numeric getter parses
 * the stored text on every call and turns a parse failure into ValorException. The date, time,
 * calendar and boolean getters always throw.
 */
package com.zenlafen.persistencia.cursor.relacional.valor;

import com.zenlafen.persistencia.cursor.ValorException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class ValorString extends ValorRelacional {

	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	private String valor; 
	
	
	public ValorRelacional popula(ResultSet resultSet, int posicao) throws ValorException {
		String metodo = null;
		try {
			// getString yields null for SQL NULL, so valor may be null, and getString and
			// getObject then return null.
			this.valor = resultSet.getString(posicao + 1);
		}
		catch (SQLException e) {
			try {
				ResultSetMetaData metaData = resultSet.getMetaData();
				metodo = metaData.getColumnName(posicao + 1);
				throw new ValorException("Erro ao carregar valor da coluna " + metodo + ".", e);
			}
			catch (SQLException e1) {
				throw new ValorException(
						"Erro ao carregar valor na posição " + posicao + "." + "\n" + "Não foi possivel identificar o erro.", e);
			}
		}
		try {
			return (ValorRelacional) this.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new ValorException("Erro ao carregar valor da coluna " + metodo + ".", e);
		}
	}

	ValorString() {
		super();
	}

	public int getInt() throws ValorException {
		try{
			// A null valor makes parseInt throw NumberFormatException, so it surfaces as
			// ValorException; text such as "1.5" or " 7" also fails here.
			return Integer.parseInt(valor);
		}catch (NumberFormatException e) {
			throw new ValorException("Não foi possivel converter de String para Integer");
		}
	}

	public String getString() throws ValorException {
		return this.valor;
	}

	public float getFloat() throws ValorException {
		try{
			// RuntimeException is caught because parseFloat throws NullPointerException, not
			// NumberFormatException, on a null valor; "1.5" gives 1.5f.
			return Float.parseFloat(valor);
		}
		catch (RuntimeException e) {
			throw new ValorException("Não foi possivel converter de String para float");
		}
	}

	public Calendar getCalendar() throws ValorException {
		throw new ValorException("Não foi possivel converter de String para Calendar");
	}

	public Time getTime() throws ValorException {
		throw new ValorException("Não foi possivel converter de String para Time");
	}

	public Timestamp getTimestamp() throws ValorException {
		throw new ValorException("Não foi possivel converter de String para Timestamp");
	}

	public boolean getBoolean() throws ValorException {
		throw new ValorException("Não foi possivel converter de String para boolean");
	}

	public long getLong() throws ValorException {
		try{
			return Long.parseLong(valor);
		}
		catch (NumberFormatException e) {
			throw new ValorException("Não foi possivel converter de String para long");
		}
	}

	public BigDecimal getBigDecimal() throws ValorException {
		try{
			// The BigDecimal keeps the scale of the text, so "2.50" yields scale 2; a null valor
			// throws NullPointerException, which is caught as RuntimeException.
			return new BigDecimal(valor);
		}
		catch (RuntimeException e) {
			throw new ValorException("Não foi possivel converter de String para BigDecimal");
		}
	}

	public double getDouble() throws ValorException {
		try{
			return Double.parseDouble(valor);
		}
		catch (RuntimeException e) {
			throw new ValorException("Não foi possivel converter de String para double");
		}
	}

	public Object getObject() throws ValorException {
		return valor;
	}

	public Date getDate() throws ValorException {
		throw new ValorException("Não foi possivel converter de String para Date");
	}

}
