/*
 * Renders a SQL Server BETWEEN condition on one column, with a start value and an end value bound
 * as two consecutive parameters. Like the IN comparison, it keeps its own column, function bits
 * and prefix, and does its own lower, upper and trim wrapping rather than using the filter.
 * toString always writes two placeholders, and aplicarValores fills them start first, returning
 * the position of the end value. textoWhere and toStringValores render the pair for reading.
 */
package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.numero.Numero;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Entre;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EntreSQLServer implements Entre {
	
	public static final String FWJ_VERSAO = "$Revision: 1.9 $";


	private static final long serialVersionUID = 302036964981522307L;

	private static final Logger logger = Logger.getLogger(EntreSQLServer.class);
	
	private String coluna;
	private Object valorInicial;
	private Object valorFinal;
	
	protected int funcoes;
	
	private String prefixoCampo;
	private FiltroSQLServer filtro;

	public EntreSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

	public int aplicarValores(PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
					throw new RuntimeExceptionZenlafen("Métod não implementado");
	}
	
	public int aplicarValores(Filtro filtro, PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
		Object valor = null;
		try {
			// valor follows whichever bound is being set, so the error message names the one that
			// failed.
			valor = valorInicial;
			filtro.setObject(objPreparedStatement, posParam, valorInicial);
			
			valor = valorFinal;
			// The end value goes right after the start value. Starting at 4, the start binds at 4
			// and the end at 5, and 5 is returned as the last position filled.
			posParam++;
			filtro.setObject(objPreparedStatement, posParam, valorFinal);
			return posParam;
		} catch (SQLException e) {
			// The message lists the failing value, its class, the end value's class, the positions
			// and the SQLState. It is then logged as fatal and rethrown as PersistenciaException.
			StringBuffer objSB = new StringBuffer("Erro ao setar o valor na sql: ");
			objSB.append("[Valores: '").append(valor);
			objSB.append("']");
			objSB.append("[Tipo: ").append((valor != null ? valor.getClass().getName() : null));
			objSB.append(",").append((valorFinal != null ? valorFinal.getClass().getName() : null));
			objSB.append("]");
			objSB.append("[Posicao: ").append(posParam-1).append(" e").append(posParam);
			objSB.append(" ]");
			objSB.append("[SQL:'").append(e.getSQLState());
			objSB.append("']");
			objSB.append(" na sql.");
			PersistenciaException ePers = new PersistenciaException(objSB.toString(), e);
			logger.fatal(objSB.toString(),ePers);
			throw ePers;
		}
	}	
	
	public String toString() {
		Object objInicial = getValorInicial();
		Object objFinal = getValorFinal();
		StringBuffer objColuna = new StringBuffer(); 
		// A String in either bound wraps the function-wrapped column in trim(...). With prefix
		// "p.", column NOME, the upper bit and String bounds, the result is "trim(upper(p.NOME))
		// BETWEEN ? AND ? ".
		if (objInicial instanceof String || objFinal instanceof String) {
			objColuna.append("trim(");
			objColuna.append(aplicaFuncoes(montaNomeColuna(this.coluna)));
			objColuna.append(")");
		} else {
			objColuna.append(aplicaFuncoes(montaNomeColuna(this.coluna)));
		}
		
		return new StringBuffer(objColuna.toString()).append(" BETWEEN ? AND ? ").toString();
	}

	public String getColuna() {
		return coluna;
	}

	public void setColuna(String coluna) {
		this.coluna = coluna;
	}

	public Object getValorFinal() {
		return valorFinal;
	}

	public Object getValorInicial() {
		return valorInicial;
	}

	public void setValorFinal(Object object) {
		valorFinal = object;
	}

	public void setValorInicial(Object object) {
		valorInicial = object;
	}
	
	/**
	 * Pega o nome da classe e os valores separados do filtro
	 * @return str
	 */
	public String toStringValores(){
		StringBuffer str = new StringBuffer(50);
		str.append(new StringBuffer().append("Classe: '").append( this.getClass().getName()).append("'.\n"));
			str.append("\t\tObjeto: '").append(this.valorInicial != null ? this.valorInicial.getClass().getName() : null).append("'\n");
			str.append("\t\t\tValor: '").append(this.valorInicial).append("\'\n");
			str.append("\t\tObjeto: '").append(this.valorFinal != null ? this.valorFinal.getClass().getName() : null).append("'\n");
			str.append("\t\t\tValor: '").append(this.valorFinal).append("\'\n");
			str.append("---------\n");
		return str.toString();  
	}

	/**
	 * Applies lower, upper, then trim in that order, each wrapping the previous result; with no
	 * bits set the name comes back unchanged.
	 */
	String aplicaFuncoes(String coluna) {
		if (this.funcoes != 0) {
			if (Numero.isComposto(this.funcoes, FUNCAO_LOWERCASE)) {
				coluna = new StringBuffer("lower(").append(coluna).append(")").toString();
			}
			if (Numero.isComposto(this.funcoes, FUNCAO_UPPERCASE)) {
				coluna = new StringBuffer("upper(").append(coluna).append(")").toString();
			}
			if (Numero.isComposto(this.funcoes, FUNCAO_TRIM)) {
				coluna = new StringBuffer("ltrim(rtrim(").append(coluna).append("))").toString();
			}
		}
		return coluna;
	}

	public void addFuncao(int tipo) {
		// Adds only bits not yet set, so the result equals funcoes | tipo; adding 2 to 3 leaves 3.
		int retornoAND = this.funcoes & tipo;
		if(retornoAND != 0) {
			tipo = tipo - retornoAND;
		}
		this.funcoes = this.funcoes + tipo;
	}

	public int getFuncoes() {
		return this.funcoes;
	}

	public void removeFuncao() {
		funcoes = 0;
	}
	
	public String textoWhere(){
		// Joins the two bounds with " entre " and " e ", and null bounds print as "null".
		return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase())
			.append(" entre ")
			.append(getValorInicial())
			.append(" e ")
			.append(getValorFinal()).toString();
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
		// A null prefix leaves the bare column; otherwise the prefix is prepended with no
		// separator.
		String nomeColuna = (getPrefixoCampo() != null ? getPrefixoCampo() : "");
		return new StringBuffer(nomeColuna).append(coluna).toString();
	}

	public Filtro getFiltro() {
		return filtro;
	}
}
