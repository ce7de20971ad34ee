/*
 * Holds a DOUBLE column value as a Double and converts it to other numeric types, with range
 * checks on narrowing. popula casts the driver's object for the column to Double, so the driver
 * must return a Double or null there. For SQL NULL the numeric getters give zero, while getString,
 * getBigDecimal and getObject give null. Date, time and boolean conversions throw ValorException.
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

public class ValorDouble extends ValorRelacional {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    private Double valor;

    /**
     * Package-private, so instances come from code in this package such as ConstrutorValor.
     */
    ValorDouble() {
        super();
    }

    public ValorRelacional popula(ResultSet rs, int col) throws ValorException {
        String nomeColuna = null;

        try {
            // getObject returns null for SQL NULL, and the cast passes that null through. The
            // getters test for that null.
            valor = (Double) rs.getObject(col + 1);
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
        if (valor != null) {
            // A value above Float.MAX_VALUE (about 3.4e38), such as 1e39, throws. In range,
            // floatValue rounds to the nearest float.
            if (valor.doubleValue() > Float.MAX_VALUE) {
                throw new ValorException("Não é possivel expressar " + "o valor Double em Float sem perda de informação");
            }

            return valor.floatValue();
        }

        return (float) 0.0;
    }

    public int getInt() throws ValorException {
        if (valor != null) {
            // Both int bounds are checked before intValue truncates toward zero: 3.9 gives 3, -3.9
            // gives -3, and 3e9 throws.
            if (valor.doubleValue() > Integer.MAX_VALUE || valor.doubleValue() < Integer.MIN_VALUE) {
                throw new ValorException("Não é possivel expressar o valor " + "Double em Integer sem perda de informação");
            }

            return valor.intValue();
        }

        return 0;
    }

    public String getString() throws ValorException {
        return valor != null ? String.valueOf(valor) : null;
    }

    public Calendar getCalendar() throws ValorException {
        throw new ValorException("Não foi possivel converter de Double para Calendar");
    }

    public Time getTime() throws ValorException {
        throw new ValorException("Não foi possivel converter de Double para Time");
    }

    public Timestamp getTimestamp() throws ValorException {
        throw new ValorException("Não foi possivel converter de Double para Timestamp");
    }

    public boolean getBoolean() throws ValorException {
        throw new ValorException("Não foi possivel converter de Double para Boolean");
    }

    public long getLong() throws ValorException {
        if (valor != null) {
            // A value above Long.MAX_VALUE (about 9.2e18), such as 1e19, throws. Otherwise
            // longValue truncates toward zero.
            if (valor.doubleValue() > Long.MAX_VALUE) {
                throw new ValorException("Não é possivel expressar o valor " + "Double valor em Long sem perda de informação");
            }

            return valor.longValue();
        }

        return 0;
    }

    public BigDecimal getBigDecimal() throws ValorException {
        if (valor != null) {
            // Going through toString keeps the shortest decimal form: 0.1 becomes BigDecimal 0.1.
            // The BigDecimal(double) constructor would instead give
            // 0.1000000000000000055511151231257827021181583404541015625.
            return new BigDecimal(valor.toString());
        }

        return null;
    }

    public double getDouble() throws ValorException {
        if (valor != null) {
            return valor;
        }

        return 0.0;
    }

    public Object getObject() throws ValorException {
        return valor;
    }

    public Date getDate() throws ValorException {
        throw new ValorException("Não foi possivel converter de Double para Date");
    }
}
