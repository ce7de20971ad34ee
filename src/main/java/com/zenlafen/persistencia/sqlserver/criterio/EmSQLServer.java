/*
 * Renders a SQL Server IN condition on one column against an array of values and binds those
 * values in order. Unlike the single-value comparisons, it keeps its own column, value array,
 * function bits and prefix, and wraps the column in lower, upper or trim itself instead of going
 * through the filter. toString emits one placeholder per element, and aplicarValores fills exactly
 * that many consecutive parameters from the given position. toString, aplicarValores,
 * toStringValores and textoWhere all read the array's length, so valores must be set first.
 */
package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.numero.Numero;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Em;
import com.zenlafen.persistencia.criterio.Filtro;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EmSQLServer implements Em {
	
	public static final String FWJ_VERSAO = "$Revision: 1.10 $";

	private static final long serialVersionUID = -6039906056493572387L;

	private static final Logger logger = Logger.getLogger(EmSQLServer.class);
	
	/**Coluna que estará participando do comparativo do operador.*/
	protected String coluna;
	/**Valor que a coluna deverá comparar.*/
	protected Object valores[];
	/**Funções que o comparativo pode usar.*/
	protected int funcoes;
	
	/**Prefixo para a coluna do operador IN.*/
	private String prefixoCampo;
	
	private FiltroSQLServer filtro;

	public EmSQLServer(FiltroSQLServer filtro) {
		this.filtro = filtro;
	}

	public int aplicarValores(PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
		throw new RuntimeExceptionZenlafen("Métod não implementado");
	}
	
	public int aplicarValores(Filtro filtro, PreparedStatement objPreparedStatement, int posParam) throws PersistenciaException {
		Object valor = null;
		// Each element is bound at the current position and then the position advances, so
		// elements fill consecutive parameters in array order. A failure stops the loop at that
		// element.
		for (int i = 0; i < valores.length; i++) {
			valor = valores[i];
			try {		
				filtro.setObject(objPreparedStatement, posParam, valor);
				posParam++;
			} catch (SQLException e) {
				StringBuffer objSB = new StringBuffer("Erro ao setar o valor na sql: ");
				objSB.append("[Valor: '").append(valor);
				objSB.append("']");
				objSB.append("[Tipo: ").append((valor != null ? valor.getClass().getName() : null));
				objSB.append("]");
				// Because posParam only advances after a successful set, the reported position is
				// the one that failed.
				objSB.append("[Posicao:'").append(posParam);
				objSB.append("']");
				objSB.append("[SQL:'").append(e.getSQLState());
				objSB.append("']");
				objSB.append(" na sql.");
				PersistenciaException ePers = new PersistenciaException(objSB.toString(), e);
				logger.fatal(objSB.toString(),ePers);
				throw ePers;
			}
		}		
		// After the loop posParam is one past the last filled parameter, so it is stepped back to
		// match the single-value convention. Starting at 2 with three values fills 2, 3 and 4,
		// ends at 5 and returns 4.
		if(posParam > 0){
			return --posParam;
		} else{
			return posParam; 
		}
	}	

	public String toString() {
		boolean ehString = false;
		Object[] valores = getValores();
		for (int i = 0; i < valores.length; i++) {
			if (valores[i] instanceof String) {
				ehString = true;
				break;
			}
		}

		StringBuffer objSB = new StringBuffer();
		// If any element is a String, the column (already wrapped by aplicaFuncoes) is wrapped
		// again in rtrim(...).
		if (ehString) {
			objSB.append(" rtrim(");
			objSB.append(aplicaFuncoes(montaNomeColuna(this.coluna)));
			objSB.append(")");
		} else {
			objSB.append(aplicaFuncoes(montaNomeColuna(this.coluna)));
		}
		objSB.append(" IN (");
		// One placeholder per value, comma-separated: three values give "IN (?,?,?)", matching the
		// count aplicarValores binds.
		for (int i = 0; i < this.valores.length; i++) {
			objSB.append("?");
			if (i < this.valores.length - 1) {
				objSB.append(",");
			}
		}
		objSB.append(")");
		return objSB.toString();
	}

	public String getColuna() {
		return coluna;
	}

	public void setColuna(String coluna) {
		this.coluna = coluna;
	}

	public Object[] getValores() {
		return valores;
	}

	public void setValores(Object[] objects) {
		this.valores = objects;
	}

	/**
	 * Pega o nome da classe e os valores separados do filtro
	 * @return str
	 */
	public String toStringValores(){
		StringBuffer str = new StringBuffer(50);
		str.append(new StringBuffer().append("Classe: '").append( this.getClass().getName()).append("'.\n"));
		for (int i = 0; i < this.valores.length; i++) {
			str.append("\t\tObjeto: '").append(this.valores[i] != null ? this.valores[i].getClass().getName() : null).append("'\n");
			str.append("\t\t\tValor: '").append(this.valores[i]).append("\'\n");
			str.append("----------\n");
		}
		return str.toString();  
	}

	/**
	 * Wraps in a fixed order (lower, upper, then trim), each around the previous result. With the
	 * lower and trim bits set, COL becomes "ltrim(rtrim(lower(COL)))", and with no bits set the
	 * name comes back unchanged.
	 */
	public String aplicaFuncoes(String coluna) {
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

	/**
	 * Merges bits as in the single-value comparisons, so the result equals funcoes | tipo.
	 */
	public void addFuncao(int tipo) {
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
		this.funcoes = 0;
	}
	
	public String textoWhere() {
		Object[] valores = getValores();
		String valor = "";
		// Values are joined with ", " and null elements print as "null", so {1, 2} becomes "1, 2"
		// inside the parentheses.
		for (int i = 0; i < valores.length; i++) {
			valor += valores[i];
			if((i+1) < valores.length){
				valor += ", ";
			}
		}
		return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase())
			.append(" está em (")
			.append(valor)
			.append(")").toString();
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
