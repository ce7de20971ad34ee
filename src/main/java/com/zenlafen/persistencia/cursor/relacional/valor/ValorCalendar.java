/*
 * Holds a DATE, TIME or TIMESTAMP column value as a GregorianCalendar. Whatever the SQL type, the
 * column is always read through getTimestamp. popula stores the instant and returns a clone of
 * itself. The getters build java.sql Date, Time and Timestamp objects from its epoch milliseconds,
 * format it as text, or return the milliseconds as a number.
 */
package com.zenlafen.persistencia.cursor.relacional.valor;

import com.zenlafen.persistencia.cursor.ValorException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ValorCalendar extends ValorRelacional {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    /**
     * Starts as a calendar for the moment of construction. Until the first popula call, the
     * getters therefore report that instant rather than null.
     */
    private GregorianCalendar valor = new GregorianCalendar();
    /**
     * Built with no pattern, so it uses SimpleDateFormat's default pattern and locale. getString
     * output therefore depends on the JVM's default locale.
     */
    private SimpleDateFormat format = new SimpleDateFormat();

    public ValorRelacional popula(ResultSet rs, int col) throws ValorException {
        String nomeColuna = null;

        try {
            Timestamp tempo = rs.getTimestamp(col + 1);

            if (tempo != null) {
                // A new calendar per row, instead of setTime on the existing one, means a Calendar
                // handed out earlier by getCalendar is not changed by later rows.
                valor = new GregorianCalendar();
                valor.setTime(tempo);
            } else {
                // Null here makes the numeric getters return zero and the object getters return
                // null.
                valor = null;
            }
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

    public int getInt() throws ValorException {
        throw new ValorException("Não é possivel expressar o valor " + "Calendar em Integer sem perda de informação");
    }

    public String getString() throws ValorException {
        if (valor != null) {
            return format.format(valor.getTime());
        }

        return null;
    }

    public Calendar getCalendar() throws ValorException {
        // Returns the held object itself, so changes the caller makes to it show up in this
        // holder's later conversions.
        return valor;
    }

    public java.sql.Date getDate() throws ValorException {
        if (valor != null) {
            return new java.sql.Date(valor.getTime().getTime());
        }

        return null;
    }

    public Time getTime() throws ValorException {
        if (valor != null) {
            return new Time(valor.getTime().getTime());
        }

        return null;
    }

    public Timestamp getTimestamp() throws ValorException {
        if (valor != null) {
            return new Timestamp(valor.getTime().getTime());
        }

        return null;
    }

    public float getFloat() throws ValorException {
        if (valor != null) {
            // A millisecond count near 1.7e12 needs about 41 bits, but float keeps only 24
            // significant bits. The result is rounded to steps of 131072 ms; getLong and getDouble
            // keep the exact count.
            return (float) valor.getTime().getTime();
        }

        return (float) 0.0;
    }

    public boolean getBoolean() throws ValorException {
        throw new ValorException("Não é possível expressar o valor Calendar para " + "boolean sem perda de informação.");
    }

    public long getLong() throws ValorException {
        if (valor != null) {
            return valor.getTime().getTime();
        }

        return 0;
    }

    public BigDecimal getBigDecimal() throws ValorException {
        if (valor != null) {
            // BigDecimal(long) is exact, so this always matches getLong.
            return new BigDecimal(valor.getTime().getTime());
        }

        return null;
    }

    public double getDouble() throws ValorException {
        if (valor != null) {
            return valor.getTime().getTime();
        }

        return 0.0f;
    }

    public Object getObject() throws ValorException {
        return valor;
    }
}
