/*
 * Holds one DECIMAL column value as a BigDecimal and converts it on request. popula reads the
 * column from the current row into this instance and returns a clone of itself to the caller. For
 * SQL NULL the numeric getters give zero, while getString, getBigDecimal and getObject give null.
 * The date, time and boolean getters always throw ValorException.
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

public class ValorBigDecimal extends ValorRelacional {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    private BigDecimal valor = null;

    public int getInt() throws ValorException {
        if (valor != null) {
            // intValue drops the fraction and, beyond the int range, keeps only the low-order 32
            // bits: 12.75 gives 12.
            return valor.intValue();
        }

        return 0;
    }

    public String getString() throws ValorException {
        if (valor != null) {
            return valor.toString();
        }

        return null;
    }

    public Calendar getCalendar() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "BigDecimal em Calendar sem perda de informação");
    }

    public Date getDate() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "BigDecimal em Date sem perda de informação");
    }

    public Time getTime() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "BigDecimal em Time sem perda de informação");
    }

    public Timestamp getTimestamp() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "BigDecimal em TimeStamp sem perda de informação");
    }

    public float getFloat() throws ValorException {
        if (valor != null) {
            return valor.floatValue();
        }

        return (float) 0.0;
    }

    public boolean getBoolean() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "BigDecimal em Boolean sem perda de informação");
    }

    public long getLong() throws ValorException {
        if (valor != null) {
            // longValue drops the fraction the same way and, beyond the long range, keeps only the
            // low-order 64 bits.
            return valor.longValue();
        }

        return 0;
    }

    public BigDecimal getBigDecimal() throws ValorException {
        return valor;
    }

    public double getDouble() throws ValorException {
        if (valor != null) {
            return valor.doubleValue();
        }

        // The float literal 0.0F widens to 0.0, so NULL reads as zero here, as in the other
        // numeric getters.
        return 0.0F;
    }

    public Object getObject() throws ValorException {
        return valor;
    }

    public ValorRelacional popula(ResultSet rs, int col) throws ValorException {
        String nomeColuna = null;

        try {
            // col is zero-based while JDBC columns start at 1, hence col + 1. getBigDecimal
            // returns null for SQL NULL, and the getters test for that null.
            valor = rs.getBigDecimal(col + 1);
        } catch (SQLException e) {
            // On a read failure the column name is looked up only to build the message. If that
            // lookup also fails, the message falls back to the zero-based position and still
            // chains the original exception e.
            try {
                ResultSetMetaData meta = rs.getMetaData();

                nomeColuna = meta.getColumnName(col + 1);

                throw new ValorException("Erro ao carregar valor da coluna " + nomeColuna + ".", e);
            } catch (SQLException ex) {
                throw new ValorException("Erro ao carregar valor na posição " + col + '.' + "\nNão foi possivel identificar o erro.", e);
            }
        }

        try {
            // The caller receives the clone. This instance keeps the same value until its next
            // popula call replaces it.
            return (ValorRelacional) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new ValorException("Erro ao carregar valor da coluna " + nomeColuna + ".", e);
        }
    }
}
