/*
 * Picks the value holder for one result-set column from its JDBC type code and records the
 * column's name against its position in the shared table passed in. The position is 1-based here
 * because it goes straight to ResultSetMetaData. Each call adds one table entry and returns a new,
 * still empty holder, which popula fills later.
 */
package com.zenlafen.persistencia.cursor.relacional.valor;

import com.zenlafen.persistencia.cursor.ValorException;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;

public class ConstrutorValor {
    public static final String FWJ_VERSAO = "$Revision: 1.2 $";

    /**
     * Private, so the class is used only through its static factory method.
     */
    private ConstrutorValor() {
        super();
    }

    public static ValorRelacional createValor(ResultSetMetaData metaData, Hashtable colunas, int posicao) throws ValorException {

        try {
            int tipo = metaData.getColumnType(posicao);
            String nome = metaData.getColumnName(posicao);

            // The entry is stored before the type is checked, so an unsupported column still
            // leaves its name in the table when the exception below is thrown. A repeated column
            // name overwrites the earlier entry, so the last position wins.
            colunas.put(nome, new Integer(posicao));

            switch (tipo) {
            case java.sql.Types.TINYINT:
                return new ValorInteger();
            // Boolean
            case java.sql.Types.BOOLEAN:
                return new ValorBoolean();

            // Integer
            case java.sql.Types.INTEGER:
                return new ValorInteger();
            case java.sql.Types.SMALLINT:
                return new ValorShort();

            // String
            case java.sql.Types.CHAR:
                return new ValorString();
            case java.sql.Types.VARCHAR:
                return new ValorString();

            // Datas
            case java.sql.Types.TIMESTAMP:
                return new ValorCalendar();
            case java.sql.Types.DATE:
                return new ValorCalendar();
            case java.sql.Types.TIME:
                return new ValorCalendar();

            // Ponto Flutuante
            case java.sql.Types.FLOAT:
                return new ValorFloat();
            case java.sql.Types.DOUBLE:
                return new ValorDouble();

            // Longo
            case java.sql.Types.BIGINT:
                return new ValorLong();

            // Big Decimal
            case java.sql.Types.DECIMAL:
                return new ValorBigDecimal();

            // Types not listed, such as NUMERIC or BIT, end up here. The message carries both the
            // numeric type code and the driver's own type name.
            default:
                throw new ValorException("Tipo de dado não suportado: \n" + "Valor = " + tipo + '\n' + "Tipo = " + metaData.getColumnTypeName(posicao));
            }
        } catch (SQLException e) {
            throw new ValorException("Erro ao instanciar o objeto Valor.", e);
        }
    }
}
