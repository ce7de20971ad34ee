/*
 * Holds one BOOLEAN column value, parsed from the column's text. popula stores the parsed Boolean
 * and returns a clone of itself. Only getString, getBoolean and getObject succeed; every other
 * getter throws ValorException.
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

public class ValorBoolean extends ValorRelacional {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    private Boolean valor;

    /**
     * Package-private, so holders are created only by code in this package, such as
     * ConstrutorValor.
     */
    ValorBoolean() {
        super();
    }

    public ValorRelacional popula(ResultSet rs, int col) throws ValorException {
        String nomeColuna = null;

        try {
            // The column is read as text rather than with getBoolean, so the parse below decides
            // the value.
            String tmpValor = rs.getString(col + 1);

            if (tmpValor != null) {
                // The Boolean(String) constructor yields true only for the text true in any letter
                // case. Any other text, for example 1 or T, becomes false.
                valor = new Boolean(tmpValor);
            } else {
                // Reset explicitly so that a NULL on this row does not leave the previous row's
                // value in this instance.
                valor = null;
            }
        } catch (SQLException e) {
            // The column name is fetched only for the error message. If fetching it fails too, the
            // zero-based position is reported and the original exception e is still chained.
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
        throw new ValorException("Não foi possivel converter de Boolean para float");
    }

    public int getInt() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para int");
    }

    public String getString() throws ValorException {
        if (valor != null) {
            return valor.toString();
        }

        return null;
    }

    public Calendar getCalendar() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para Calendar");
    }

    public Time getTime() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para Time");
    }

    public Timestamp getTimestamp() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para Timestamp");
    }

    public boolean getBoolean() throws ValorException {
        if (valor != null) {
            // SQL NULL reads as false here. Callers that must tell NULL from false need getObject
            // or getString, which return null in that case.
            return valor.booleanValue();
        }

        return false;
    }

    public long getLong() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para long");
    }

    public BigDecimal getBigDecimal() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para BigDecimal");
    }

    public double getDouble() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para double");
    }

    public Object getObject() throws ValorException {
        return valor;
    }

    public Date getDate() throws ValorException {
        throw new ValorException("Não foi possivel converter de Boolean para Date");
    }
}
