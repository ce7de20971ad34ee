package com.zenlafen.persistencia.cursor.relacional;

import com.zenlafen.persistencia.cursor.Valor;
import com.zenlafen.persistencia.cursor.ValorException;
import com.zenlafen.persistencia.cursor.relacional.valor.ValorRelacional;

import java.sql.ResultSet;

/**
 * One row copied out of a ResultSet, holding one ValorRelacional per column.
 */
public class LinhaRelacional {
	
	public static final String FWJ_VERSAO = "$Revision: 1.2 $";
	
	private ValorRelacional[] valores;

	/**
	 * Construtor
	 * @throws ValorException
	 */
	LinhaRelacional(ResultSet set, ValorRelacional[] colunas, int tamanho) throws ValorException {
		valores = new ValorRelacional[ tamanho ];

		for (int i = 0; i < tamanho ; i++) {
			// Handlers take the 0-based index i. tamanho must not exceed colunas.length.
			valores[ i ] = colunas[ i ].popula(set, i);
		}
	}

	/**
	 * Retorna o valor de uma determinada coluna.
	 * @param posicao Posição da coluna.
	 * @return Valor de uma determinada coluna.
	 */
	Valor getValor ( int posicao ) throws ValorException {
		// posicao is 1-based. With 3 columns, 1..3 are valid and 3 reads valores[2].
		if (posicao < 1 || posicao > this.valores.length) {
			throw new ValorException(new StringBuffer("O índice ").append(posicao).append(" está fora da faixa [1-").append(this.valores.length).append("]").toString());
		}
	
		return this.valores[ (posicao - 1) ];
	}
}
