/*
 * Holds one column value as a Short read from a ResultSet and converts it on request to the Valor
 * accessor types. popula reads column posicao + 1, stores it in this instance's field and returns
 * a clone. The instance can therefore be populated again for the next row without changing copies
 * already returned. For a null value, the int, long, float and double getters return zero, while
 * getString and getBigDecimal return null. The date, time, calendar and boolean getters always
 * throw ValorException.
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

public class ValorShort extends ValorRelacional {

	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	private Short valor; 
	
	ValorShort() {
		super();
	}

	public ValorRelacional popula(ResultSet resultSet, int posicao) throws ValorException {
		String metodo = null;
		try {
			// getObject is checked first because getShort returns 0 for SQL NULL, so without it a
			// NULL column would be stored as 0 instead of null.
			valor = resultSet.getObject(posicao + 1) == null ? null : new Short(resultSet.getShort(posicao + 1));
		}
		catch (SQLException e) {
			// On a read failure the column name is looked up only to build the message; if the
			// metadata call also fails, the zero-based posicao is reported instead, and both paths
			// wrap the original exception e.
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

	public float getFloat() throws ValorException {
		if( valor != null ){
			return valor.floatValue();
		}
		return (float)0.0;
		
	}

	public int getInt() throws ValorException {
		if( valor != null ){
			return valor.intValue();
		}
		return 0;
	}

	public String getString() throws ValorException {
		return valor != null ? String.valueOf(valor) : null;
	}

	public Calendar getCalendar() throws ValorException {
		throw new ValorException("Não foi possivel converter de Short para Calendar");
	}

	public Time getTime() throws ValorException {
		throw new ValorException("Não foi possivel converter de Short para Time");
	}

	public Timestamp getTimestamp() throws ValorException {
		throw new ValorException("Não foi possivel converter de Short para Timestamp");
	}

	public boolean getBoolean() throws ValorException {
		throw new ValorException("Não foi possivel converter de Short para Boolean");
	}

	public long getLong() throws ValorException {
		if( valor != null ){
			return valor.longValue();
		}
		return 0l;
	}

	public BigDecimal getBigDecimal() throws ValorException {
		if( valor != null ){
			// The value is widened through intValue, so the result has scale 0; for example, 5
			// becomes BigDecimal 5.
			return new BigDecimal(valor.intValue());
		}
		return null;
	}

	public double getDouble() throws ValorException {
		if( valor != null ){
			return valor.doubleValue();
		}
		return 0.0;
	}

	public Object getObject() throws ValorException {
		return valor;
	}

	public Date getDate() throws ValorException {
		throw new ValorException("Não foi possivel converter de Short para Date");
	}

}
