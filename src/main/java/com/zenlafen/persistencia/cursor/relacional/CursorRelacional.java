/*
 * Runs a parameterized query, or takes a ready ResultSet, and gives read access to its rows one at
 * a time, by column position or by column name. popula reads the column metadata, builds one
 * ValorRelacional per column, and hands these with the ResultSet to a LinhaControle thread, which
 * copies the rows into batches of LinhaRelacional. A MyListIterator then walks those batches. next
 * moves linhaAtual forward, and every getter reads from linhaAtual, so next must return true
 * before any getter is called.
 */
package com.zenlafen.persistencia.cursor.relacional;

import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.cursor.Valor;
import com.zenlafen.persistencia.cursor.ValorException;
import com.zenlafen.persistencia.cursor.relacional.valor.ConstrutorValor;
import com.zenlafen.persistencia.cursor.relacional.valor.ValorRelacional;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;

public class CursorRelacional implements Cursor {

	public static final String FWJ_VERSAO = "$Revision: 1.3 $";
	
	/**
	 * Reader thread that holds the rows in batches of 100 (its default size). It is filled once
	 * per cursor by popula.
	 */
	private LinhaControle linhas;
	private MyListIterator iterator;
	/**
	 * Maps a column name to its Integer position. It is filled by ConstrutorValor.createValor and
	 * read by getValor(String).
	 */
	private Hashtable colunas;
	private ResultSetMetaData metaData;
	/**
	 * Null until the first next that returns true. When next returns false this keeps the last
	 * row, because it is not cleared.
	 */
	private LinhaRelacional linhaAtual;
	private int colunasQuantidade;
	
	/**
	 * Construtor.
	 * @param conexao Instância de uma conexão do sistema.
	 * @param sql Sql do cursor.
	 * @param parametros Parametros para executar a sql do curso.
	 * @throws ValorException 
	 */
	public CursorRelacional(Conexao conexao, String sql, Object[] parametros) throws ValorException {
		PreparedStatement statement = null;
		try {
			statement = conexao.preparedStatement(sql);
			
			if (parametros != null) {
				// JDBC parameters are 1-based, so array slot i binds placeholder i + 1.
				for (int i = 0; i < parametros.length; i++) {
					// A null element is bound with setObject and no SQL type. Each known wrapper
					// gets its typed setter.
					if (parametros[i] == null) {
						statement.setObject(i + 1, null);
					}
					else if (parametros[i] instanceof String) {
						statement.setString(i + 1, (String)parametros[i]);
					}
					else if (parametros[i] instanceof Integer) {
						statement.setInt(i + 1, ((Integer)parametros[i]).intValue());
					}
					else if (parametros[i] instanceof Short) {
						statement.setShort(i + 1, ((Short)parametros[i]).shortValue());
					}
					else if (parametros[i] instanceof Float) {
						statement.setFloat(i + 1, ((Float)parametros[i]).floatValue());
					}
					else if (parametros[i] instanceof Double) {
						statement.setDouble(i + 1, ((Double)parametros[i]).doubleValue());
					}
					else if (parametros[i] instanceof Boolean) {
						statement.setBoolean(i + 1, ((Boolean)parametros[i]).booleanValue());
					}
					else if (parametros[i] instanceof BigDecimal) {
						statement.setBigDecimal(i + 1, (BigDecimal)parametros[i]);
					}
					else if (parametros[i] instanceof Date) {
						statement.setDate(i + 1, (Date)parametros[i]);
					}
					else if (parametros[i] instanceof Time) {
						statement.setTime(i + 1, (Time)parametros[i]);
					}
					else if (parametros[i] instanceof Timestamp) {
						statement.setTimestamp(i + 1, (Timestamp)parametros[i]);
					}
					else {
						// Any type without its own branch, such as Long or java.util.Date, falls
						// through to setObject, and the driver maps it.
						statement.setObject(i + 1, parametros[i]);
					}
				}
			}
			
			// popula copies the rows before it returns, so the statement can be closed in finally.
			ResultSet set = statement.executeQuery();
			this.popula(set);
		}
		catch (SQLException e) { throw new ValorException("Erro ao executar o cursor.", e); }
		catch (PersistenciaException e) { throw new ValorException("Erro ao executar o cursor.", e); }
		finally {
			// Closing the statement also closes the ResultSet from executeQuery. An error on close
			// is printed and does not replace the cursor's result or exception.
			try { if (statement != null) statement.close(); }
			catch (SQLException e) { e.printStackTrace(); }
		}
	}

	/**
	 * Reads the given ResultSet but never closes it. The caller keeps ownership of it.
	 */
	public CursorRelacional(ResultSet set) throws ValorException {
		this.popula(set);
	}

	private void popula(ResultSet set) throws ValorException {
		try {
			this.linhas = new LinhaControle();
			
			this.metaData = set.getMetaData();
			this.colunasQuantidade = this.metaData.getColumnCount();
			// Must run after colunasQuantidade is set, because the array and the name table are
			// sized and filled from it.
			ValorRelacional[] colunas = criaColunas();
			
			// Only stores the references. The rows are read later, in LinhaControle.run, on the
			// new thread.
			this.linhas.populate(set, colunas, colunasQuantidade);
			
			// start is called while this thread holds the lock of linhas. run is also synchronized
			// on linhas, so it cannot begin until wait releases the lock, and no notify can be
			// missed. run keeps the lock for its whole loop, so wait resumes only after run has
			// finished reading or has recorded an error.
			synchronized (this.linhas) {
				this.linhas.start();
				
				try {
					// If interrupted, the stack trace is printed and the iterator is built anyway.
					this.linhas.wait();
				}
				catch (InterruptedException e1) { e1.printStackTrace(); }
			}
			
			// Builds the iterator, which loads batch 0 at once. If run recorded an error, that
			// load throws PersistenciaException, and the catch below rewraps it as ValorException.
			this.iterator = this.linhas.listIterator();
		}
		catch (SQLException e) {
			throw new ValorException("Erro ao popular cursor.", e);
		}
		catch (PersistenciaException e) {
			throw new ValorException("Erro ao popular cursor.", e);
		}
	}
	
	private ValorRelacional[] criaColunas() throws ValorException {
		ValorRelacional[] valores = new ValorRelacional[this.colunasQuantidade];
		this.colunas = new Hashtable();
		
		for (int i = 0; i < this.colunasQuantidade; i++) {
			// Metadata columns are 1-based and the array is 0-based. For example, slot 0 describes
			// column 1.
			valores[i] = ConstrutorValor.createValor(this.metaData, this.colunas, i + 1);
		}
		
		return valores;
	}
	
	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#next()
	 */
	public boolean next() throws ValorException {
		// hasNext is true while the current batch has rows left or a later batch exists. With 250
		// rows and batches of 100, the iterator crosses from batch 0 to 1 to 2 and then reports
		// false.
		if (this.iterator.hasNext()) {
			linhaAtual = (LinhaRelacional) this.iterator.next();
			return true;
		}
		
		return false;
	}
	
	private Valor getValor(int posicao) throws ValorException {
		// LinhaRelacional accepts positions 1 to the column count and reads slot posicao - 1. With
		// 5 columns, posicao 3 reads slot 2, while 0 or 6 throws ValorException.
		return linhaAtual.getValor(posicao);
	}
	
	private Valor getValor(String coluna) throws ValorException {
		// The name must equal a key placed in the table by createValor. No other normalization is
		// done here.
		Integer posicao = (Integer) this.colunas.get(coluna);
		
		if (posicao == null) {
			throw new ValorException(new StringBuffer("Coluna ").append(coluna).append(" não encontrada na consulta.").toString());
		}
		
		// A failure inside the row is rethrown with the column name added, keeping the original as
		// the cause.
		try {
			return linhaAtual.getValor(posicao.intValue());
		}
		catch (ValorException e) {
			throw new ValorException(new StringBuffer("Erro ao recuperar a coluna ").append(coluna).append(" na consulta.").toString(), e);
		}
	}
	
	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getBigDecimal(int)
	 */
	public BigDecimal getBigDecimal(int posicao) throws ValorException {
		// Each position getter asks the current row for its Valor and converts it. The conversion
		// rules for each type live in the ValorRelacional built for that column.
		return getValor(posicao).getBigDecimal();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getBigDecimal(java.lang.String)
	 */
	public BigDecimal getBigDecimal(String coluna) throws ValorException {
		// Each name getter first turns the name into a position. An unknown name fails before the
		// row is touched.
		return getValor(coluna).getBigDecimal();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getBoolean(int)
	 */
	public boolean getBoolean(int posicao) throws ValorException {
		return getValor(posicao).getBoolean();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getBoolean(java.lang.String)
	 */
	public boolean getBoolean(String coluna) throws ValorException {
		return getValor(coluna).getBoolean();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getCalendar(int)
	 */
	public Calendar getCalendar(int posicao) throws ValorException {
		return getValor(posicao).getCalendar();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getCalendar(java.lang.String)
	 */
	public Calendar getCalendar(String coluna) throws ValorException {
		return getValor(coluna).getCalendar();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getDate(int)
	 */
	public Date getDate(int posicao) throws ValorException {
		return getValor(posicao).getDate();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getDate(java.lang.String)
	 */
	public Date getDate(String coluna) throws ValorException {
		return getValor(coluna).getDate();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getDouble(int)
	 */
	public double getDouble(int posicao) throws ValorException {
		return getValor(posicao).getDouble();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getDouble(java.lang.String)
	 */
	public double getDouble(String coluna) throws ValorException {
		return getValor(coluna).getDouble();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getFloat(int)
	 */
	public float getFloat(int posicao) throws ValorException {
		return getValor(posicao).getFloat();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getFloat(java.lang.String)
	 */
	public float getFloat(String coluna) throws ValorException {
		return getValor(coluna).getFloat();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getInt(int)
	 */
	public int getInt(int posicao) throws ValorException {
		return getValor(posicao).getInt();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getInt(java.lang.String)
	 */
	public int getInt(String coluna) throws ValorException {
		return getValor(coluna).getInt();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getLong(int)
	 */
	public long getLong(int posicao) throws ValorException {
		return getValor(posicao).getLong();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getLong(java.lang.String)
	 */
	public long getLong(String coluna) throws ValorException {
		return getValor(coluna).getLong();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getObject(int)
	 */
	public Object getObject(int posicao) throws ValorException {
		// Returns the column value without a target type, as the column's ValorRelacional provides
		// it.
		return getValor(posicao).getObject();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getObject(java.lang.String)
	 */
	public Object getObject(String coluna) throws ValorException {
		return getValor(coluna).getObject();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getString(int)
	 */
	public String getString(int posicao) throws ValorException {
		return getValor(posicao).getString();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getString(java.lang.String)
	 */
	public String getString(String coluna) throws ValorException {
		return getValor(coluna).getString();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getTime(int)
	 */
	public Time getTime(int posicao) throws ValorException {
		return getValor(posicao).getTime();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getTime(java.lang.String)
	 */
	public Time getTime(String coluna) throws ValorException {
		return getValor(coluna).getTime();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getTimestamp(int)
	 */
	public Timestamp getTimestamp(int posicao) throws ValorException {
		return getValor(posicao).getTimestamp();
	}

	/**
	 * @see com.zenlafen.persistencia.cursor.Cursor#getTimestamp(java.lang.String)
	 */
	public Timestamp getTimestamp(String coluna) throws ValorException {
		// As with the other name getters, calling this before a successful next leaves linhaAtual
		// null, so the row cannot be read.
		return getValor(coluna).getTimestamp();
	}

}
