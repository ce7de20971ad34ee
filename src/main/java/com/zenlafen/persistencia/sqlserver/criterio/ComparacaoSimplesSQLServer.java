/*
 * Holds the state shared by single-value SQL Server comparisons: a column name, one value, a bit
 * set of SQL functions and an optional column prefix. Subclasses turn these fields into SQL text,
 * while aplicarValores binds the one value through the given Filtro at the requested position.
 * JDBC failures during binding are logged and rethrown as PersistenciaException.
 */
package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.ComparacaoSimples;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public abstract class ComparacaoSimplesSQLServer implements ComparacaoSimples {

	public static final String FWJ_VERSAO = "$Revision: 1.8 $";

	private static final Logger logger = Logger.getLogger(ComparacaoSimplesSQLServer.class);
	
	protected String coluna;
	protected Object valor;
	protected int funcoes;
	
	private String prefixoCampo;

	/**
	 * Construtor.
	 */
	public ComparacaoSimplesSQLServer() {
	}

	public int aplicarValores(PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
				throw new RuntimeExceptionZenlafen("Métod não implementado");
	}
	
	public int aplicarValores(Filtro filtro, PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
		try {
			filtro.setObject(objPreparedStatement, posParam, getValor());	
			// Returns the position it filled, not the next free one: posParam 3 binds at 3 and
			// returns 3. The list and range comparisons follow the same convention.
			return posParam;
		} catch (SQLException e) {
			// The message records the value, its class (or null), the position and the SQLState.
			// It is logged as fatal together with the wrapping exception, and then that exception
			// is thrown.
			StringBuffer objSB = new StringBuffer("Erro ao setar o valor na sql: ");
			objSB.append("[Valor: '").append(getValor()).append("']");
			objSB.append("[Tipo: ").append((getValor() != null ? getValor().getClass().getName() : null));
			objSB.append("]");
			objSB.append("[Posicao:").append(posParam).append("]");
			objSB.append("[SQL:'").append(e.getSQLState());
			objSB.append("']");
			objSB.append(" na sql.");
			PersistenciaException ePers = new PersistenciaException(objSB.toString(), e);
			logger.fatal(objSB.toString(),ePers);
			throw ePers;
		}
	}
	
	public String getColuna() {
		return this.coluna;
	}

	public Object getValor() {
		return valor;
	}

	public void setColuna(String coluna) {
		this.coluna = coluna;
	}

	public void setValor(Object valor) {
		this.valor = valor;
	}	

	/**
	 * Pega o nome da classe e os valores separados do filtro
	 * @return
	 */
	public String toStringValores(){
		StringBuffer str = new StringBuffer(50);
		str.append(new StringBuffer().append("Classe: '").append( this.getClass().getName()).append("'.\n"));
		if(this.valor != null){
			str.append("\t\tObjeto: '").append(this.valor.getClass().getName()).append("'\n");
			str.append("\t\t\tValor: '").append(this.valor).append("\'\n");
			str.append("----------\n");
		} else{
			str.append("\t\tObjeto: '").append(this.valor).append("'\n");
			str.append("\t\t\tValor: '").append(this.valor).append("\'\n");
			str.append("----------\n");
		}
		return str.toString();
	}

	public void addFuncao(int tipo) {
		// Subtracting the bits already set before adding keeps any bit from being added twice, so
		// the result equals funcoes | tipo. With funcoes 5 and tipo 6, the overlap is 4, tipo
		// becomes 2 and funcoes ends at 7.
		int retornoAND = funcoes & tipo;
		if(retornoAND != 0) {
			tipo = tipo - retornoAND;
		}
		funcoes = funcoes + tipo;
	}

	public int getFuncoes() {
		return funcoes;
	}

	public void removeFuncao() {
		funcoes = 0;
	}
	
	public void setPrefixoCampo(String prefixoCampo) {
		this.prefixoCampo = prefixoCampo;
	}
	
	public String getPrefixoCampo() {
		return prefixoCampo;
	}
	
	/**
	 * Monta o nome da Coluna com o prefixo correspondente
	 * @param coluna
	 * @return
	 */
	public String montaNomeColuna(String coluna){
		// A null prefix leaves the bare column; otherwise the prefix is joined with no separator,
		// so "t." and "NOME" give "t.NOME".
		String nomeColuna = (getPrefixoCampo() != null ? getPrefixoCampo() : "");
		return new StringBuffer(nomeColuna).append(coluna).toString();
	}
}
