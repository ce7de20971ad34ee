package com.zenlafen.persistencia.cursor;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Interface usada para deslocar em um ResultSet.
 * 
 */
public interface Cursor
{
	/**
	 * Every getter comes in two forms, by column index and by column name, as in ResultSet. All
	 * failures are reported as the checked ValorException, never as SQLException, so callers catch
	 * one type. The date and time types still come from java.sql, so callers depend on that
	 * package anyway. Call next and check its result before reading. When it returns false there
	 * is no current row to read. The primitive getters (int, long, float, double, boolean) cannot
	 * return null, and there is no wasNull. A caller that must tell a SQL NULL from zero or false
	 * has to use getObject or another reference-typed getter.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";

	/**
	 * Desloca o cursor para a linha seguinte.
	 * 
	 * @return Verdadeiro se ainda houver linhas seguintes.
	 * @exception ValorException
	 */
	boolean next() throws ValorException;

	/**
	 * Retorna um inteiro dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um inteiro
	 * @exception ValorException
	 */
	int getInt(int columnIndex) throws ValorException;

	/**
	 * Retorna um inteiro dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um inteiro
	 * @exception ValorException
	 */
	int getInt(String columnName) throws ValorException;

	/**
	 * Retorna uma String dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como uma String
	 * @exception ValorException
	 */
	String getString(int columnIndex) throws ValorException;

	/**
	 * Retorna uma String dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como uma String
	 * @exception ValorException
	 */
	String getString(String columnName) throws ValorException;

	/**
	 * Retorna um Calendar dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um Calendar
	 * @exception ValorException
	 */
	Calendar getCalendar(int columnIndex) throws ValorException;

	/**
	 * Retorna um Calendar dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um Calendar
	 * @exception ValorException
	 */
	Calendar getCalendar(String columnName) throws ValorException;

	/**
	 * Retorna um Date dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um Date
	 * @exception ValorException
	 */
	Date getDate(int columnIndex) throws ValorException;

	/**
	 * Retorna um Date dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um Date
	 * @exception ValorException
	 */
	Date getDate(String columnName) throws ValorException;
	
	/**
	 * Retorna um Time dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um Time
	 * @exception ValorException
	 */
	Time getTime(int columnIndex) throws ValorException;

	/**
	 * Retorna um Time dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um Time
	 * @exception ValorException
	 */
	Time getTime(String columnName) throws ValorException;
	
	/**
	 * Retorna um Timestamp dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um Timestamp
	 * @exception ValorException
	 */
	Timestamp getTimestamp(int columnIndex) throws ValorException;

	/**
	 * Retorna um Timestamp dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um Timestamp
	 * @exception ValorException
	 */
	Timestamp getTimestamp(String columnName) throws ValorException;

	/**
	 * Retorna um float dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um float
	 * @exception ValorException
	 */
	float getFloat(int columnIndex) throws ValorException;

	/**
	 * Retorna um float dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um float
	 * @exception ValorException
	 */
	float getFloat(String columnName) throws ValorException;

	/**
	 * Retorna um boolean dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um boolean
	 * @exception ValorException
	 */
	boolean getBoolean(int columnIndex) throws ValorException;

	/**
	 * Retorna um boolean dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um boolean
	 * @exception ValorException
	 */
	boolean getBoolean(String columnName) throws ValorException;

	/**
	 * Retorna um long dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um long
	 * @exception ValorException
	 */
	long getLong(int columnIndex) throws ValorException;

	/**
	 * Retorna um long dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um long
	 * @exception ValorException
	 */
	long getLong(String columnName) throws ValorException;

	/**
	 * Retorna um BigDecimal dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um BigDecimal
	 * @exception ValorException
	 */
	BigDecimal getBigDecimal(int columnIndex) throws ValorException;

	/**
	 * Retorna um BigDecimal dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um BigDecimal
	 * @exception ValorException
	 */
	BigDecimal getBigDecimal(String columnName) throws ValorException;

	/**
	 * Retorna um double dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um double
	 * @exception ValorException
	 */
	double getDouble(int columnIndex) throws ValorException;

	/**
	 * Retorna um double dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um double
	 * @exception ValorException
	 */
	double getDouble(String columnName) throws ValorException;

	/**
	 * Retorna um Object dado um índice de coluna.
	 * 
	 * @param columnIndex Índice do Campo
	 * @return O valor na coluna como um Object
	 * @exception ValorException
	 */
	Object getObject(int columnIndex) throws ValorException;

	/**
	 * Retorna um Object dado um nome de coluna.
	 * 
	 * @param columnName Nome do Campo
	 * @return O valor na coluna como um Object
	 * @exception ValorException
	 */
	Object getObject(String columnName) throws ValorException;	
}
