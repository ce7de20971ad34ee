package com.zenlafen.persistencia.cursor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Interface usada para conversão de valor.
 * 
 */
public interface Valor
{
	/**
	 * Single-value counterpart of Cursor: the same conversions, with no row or column argument.
	 * Every conversion may throw the checked ValorException. getInt, getLong, getFloat, getDouble
	 * and getBoolean cannot return null, so use getObject to detect a missing value.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Retorna um inteiro.
	 * 
	 * @return O Valor como um inteiro
	 * @exception ValorException
	 */
	int getInt() throws ValorException;

	/**
	 * Retorna uma String.
	 * 
	 * @return O Valor como uma String
	 * @exception ValorException
	 */
	String getString() throws ValorException;

	/**
	 * Retorna um Calendar.
	 * 
	 * @return O Valor como um Calendar
	 * @exception ValorException
	 */
	Calendar getCalendar() throws ValorException;

	/**
	 * Retorna um Date.
	 * 
	 * @return O Valor como um Date
	 * @exception ValorException
	 */
	Date getDate() throws ValorException;

	/**
	 * Retorna um Time.
	 * 
	 * @return O Valor como um Time
	 * @exception ValorException
	 */
	Time getTime() throws ValorException;

	/**
	 * Retorna um Timestamp.
	 * 
	 * @return O Valor como um Timestamp
	 * @exception ValorException
	 */
	Timestamp getTimestamp() throws ValorException;

	/**
	 * Retorna um float.
	 * 
	 * @return O Valor como um float
	 * @exception ValorException
	 */
	float getFloat() throws ValorException;

	/**
	 * Retorna um booleano.
	 * 
	 * @return O Valor como um booleano
	 * @exception ValorException
	 */
	boolean getBoolean() throws ValorException;

	/**
	 * Retorna um long.
	 * 
	 * @return O Valor como um long
	 * @exception ValorException
	 */
	long getLong() throws ValorException;

	/**
	 * Retorna um BigDecimal.
	 * 
	 * @return O Valor como um BigDecimal
	 * @exception ValorException
	 */
	BigDecimal getBigDecimal() throws ValorException;

	/**
	 * Retorna um double.
	 * 
	 * @return O Valor como um double
	 * @exception ValorException
	 */
	double getDouble() throws ValorException;

	/**
	 * Retorna um Object.
	 * 
	 * @return O Valor como um Object
	 * @exception ValorException
	 */
	Object getObject() throws ValorException;	
}
