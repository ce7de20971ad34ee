/*
 * Holds an INTEGER or TINYINT column value as a primitive int with a separate flag for SQL NULL,
 * because JDBC getInt returns 0 for NULL. popula sets both fields and returns a clone of itself.
 * getString, getBigDecimal and getObject check the flag and return null for NULL. getInt, getLong,
 * getFloat and getDouble return the stored int, which is 0 for NULL. Date, time and boolean
 * conversions throw ValorException.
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

public class ValorInteger extends ValorRelacional {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    private int valor;
    private boolean nulo;

    /**
     * Package-private, so instances come from code in this package such as ConstrutorValor.
     */
    ValorInteger() {
        super();
    }

    public ValorRelacional popula(ResultSet rs, int col) throws ValorException {
        String nomeColuna = null;

        try {
            // The column is read twice: getObject only to detect NULL, then getInt for the number
            // itself.
            this.nulo = rs.getObject(col + 1) == null;
            valor = rs.getInt(col + 1);
        } catch (SQLException e) {
            try {
                ResultSetMetaData meta = rs.getMetaData();

                nomeColuna = meta.getColumnName(col + 1);

                throw new ValorException("Erro ao carregar valor da coluna " + nomeColuna + ".", e);
            } catch (SQLException ex) {
                throw new ValorException("Erro ao carregar valor na posição " + col + '.' + "\nNão foi possivel identificar o erro.", e);
            }
        }

        try {
            return (ValorRelacional) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new ValorException("Erro ao carregar valor da coluna " + nomeColuna + ".", e);
        }
    }

    public float getFloat() throws ValorException {
        // Widening int to float is exact only up to 2^24 in magnitude: 16777217 becomes
        // 16777216.0.
        return (float) valor;
    }

    public int getInt() throws ValorException {
        return valor;
    }

    public String getString() throws ValorException {
        if (nulo) {
            return null;
        }

        return String.valueOf(valor);
    }

    public Calendar getCalendar() throws ValorException {
        throw new ValorException("Não foi possivel converter de Integer para Calendar");
    }

    public Time getTime() throws ValorException {
        throw new ValorException("Não foi possivel converter de Integer para Time");
    }

    public Timestamp getTimestamp() throws ValorException {
        throw new ValorException("Não foi possivel converter de Integer para Timestamp");
    }

    public boolean getBoolean() throws ValorException {
        throw new ValorException("Não foi possivel converter de Integer para Boolean");
    }

    public long getLong() throws ValorException {
        return valor;
    }

    public BigDecimal getBigDecimal() throws ValorException {
        if (nulo) {
            return null;
        }

        // BigDecimal(int) is exact: 42 becomes 42 with scale 0.
        return new BigDecimal(valor);
    }

    public double getDouble() throws ValorException {
        return valor;
    }

    public Object getObject() throws ValorException {
        if (nulo) {
            return null;
        }

        // Boxed into a new Integer on every call.
        return new Integer(valor);
    }

    public Date getDate() throws ValorException {
        throw new ValorException("Não foi possivel converter de Integer para Date");
    }
}
