package com.zenlafen.persistencia.informix.criterio;

import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Como;
import com.zenlafen.persistencia.criterio.Diferente;
import com.zenlafen.persistencia.criterio.Em;
import com.zenlafen.persistencia.criterio.Entre;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Igual;
import com.zenlafen.persistencia.criterio.Maior;
import com.zenlafen.persistencia.criterio.MaiorIgual;
import com.zenlafen.persistencia.criterio.Menor;
import com.zenlafen.persistencia.criterio.MenorIgual;
import com.zenlafen.persistencia.criterio.NaoEm;
import com.zenlafen.persistencia.criterio.NaoNulo;
import com.zenlafen.persistencia.criterio.Nulo;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Informix filter. Each add method builds an Informix criterion tied to this filter, so the
 * criterion renders through this filter's aplicaFuncoes. setObject binds the values by their JDBC
 * type.
 */
public class FiltroInformix
	extends FiltroBD
{
	public static final String FWJ_VERSAO = "$Revision: 1.19 $";
	private static final long serialVersionUID = 3651691538711198181L;
	
	public FiltroInformix(String conector)
	{
		super(conector);
	}
	
	/**
	 * Este metodo define um objeto de acordo com o tipo, no PreparedStatement
	 * @param p
	 * @param index
	 * @param valor
	 * @throws SQLException
	 */
	public void setObject(PreparedStatement p, int index, Object valor)
		throws SQLException
	{
		if (valor != null)
		{ 
			// The checks run in order. java.sql.Date, Time and Timestamp are siblings rather than
			// subclasses of one another, so each type reaches its own setter.
			if (valor instanceof String)
			{ 
				p.setString(index, (String)valor);
			}
			else if (valor instanceof Date)
			{ 
				p.setDate(index, (Date)valor);
			}
			else if (valor instanceof Double)
			{ 
				p.setDouble(index, ((Double)valor).doubleValue());
			}
			else if (valor instanceof Integer)
			{ 
				p.setInt(index, ((Integer)valor).intValue());
			}
			else if (valor instanceof Time)
			{ 
				p.setTime(index, (Time)valor);
			}
			else if (valor instanceof Timestamp)
			{ 
				p.setTimestamp(index, (Timestamp)valor);
			}
			else
			{
				// Any other type, such as Long or BigDecimal, is left to the driver's mapping
				// through setObject.
				p.setObject(index, valor);
			}
		} // no value provided!!
		else
		{
			// A null value is bound as SQL NULL with Types.NULL, because no type can be read from
			// it.
			p.setNull(index, Types.NULL);
		}
	}
	
	/**
	 * addNulo
	 * @param coluna
	 */
	public void addNulo(String coluna)
	{
		Nulo nulo = new NuloInformix(this);
		nulo.setColuna(coluna);
		// Each criterion is appended to filtros in call order.
		filtros.add(nulo);
	}
	
	/**
	 * addNaoNulo
	 * @param coluna
	 */
	public void addNaoNulo(String coluna)
	{
		NaoNulo nulo = new NaoNuloInformix(this);
		nulo.setColuna(coluna);
		filtros.add(nulo);
	}
	
	/**
	 * addDiferente
	 * @param coluna
	 * @param valor
	 */
	public void addDiferente(String coluna, Object valor)
	{
		// Overloads without funcaoLinhaSql add no function to the criterion.
		Diferente diferente = new DiferenteInformix(this);
		diferente.setColuna(coluna);
		diferente.setValor(valor);
		filtros.add(diferente);
	}
	
	/**
	 * addEntre
	 * @param coluna
	 * @param valorInicial
	 * @param valorFinal
	 */
	public void addEntre(String coluna, Object valorInicial, Object valorFinal)
	{
		Entre entre = new EntreInformix(this);
		entre.setColuna(coluna);
		entre.setValorInicial(valorInicial);
		entre.setValorFinal(valorFinal);
		filtros.add(entre);
	}
	
	/**
	 * addComo
	 * @param coluna
	 * @param valor
	 */
	public void addComo(String coluna, Object valor)
	{
		Como como = new ComoInformix(this);
		como.setColuna(coluna);
		como.setValor(valor);
		filtros.add(como);
	}
	
	/**
	 * addEm
	 * @param coluna
	 * @param valores - todos os objetos num array
	 */
	public void addEm(String coluna, Object[] valores)
	{
		// EmInformix writes one placeholder per element of the array, so the array length fixes
		// the length of the IN list.
		Em em = new EmInformix(this);
		em.setColuna(coluna);
		em.setValores(valores);
		filtros.add(em);
	}
	
	/**
	 * addNaoEm
	 * @param coluna
	 * @param valores - todos os objetos num array
	 */
	public void addNaoEm(String coluna, Object[] valores)
	{
		NaoEm naoEm = new NaoEmInformix(this);
		naoEm.setColuna(coluna);
		naoEm.setValores(valores);
		filtros.add(naoEm);
	}
	
	/**
	 * Este m√©todo cria um novo filtro de acordo com o SGBD da sessao
	 * @param conector
	 * @return um novo filtro
	 */
	public Filtro createFiltro(String conector)
	{
		// Returns a new FiltroInformix with the given connector, so filters created from this one
		// still use the Informix criterion classes.
		return new FiltroInformix(conector);
	}
	
	/**
	 * addIgual
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addIgual(String coluna, Object valor, int funcaoLinhaSql)
	{
		Igual igual = new IgualInformix(this);
		igual.setColuna(coluna);
		igual.setValor(valor);
		// funcaoLinhaSql is added as a function flag. When rendered, every flag wraps the column,
		// but only the case-insensitive one also wraps the placeholder.
		igual.addFuncao(funcaoLinhaSql);
		filtros.add(igual);
	}
	
	/**
	 * addDiferente
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addDiferente(String coluna, Object valor, int funcaoLinhaSql)
	{
		Diferente diferente = new DiferenteInformix(this);
		diferente.setColuna(coluna);
		diferente.setValor(valor);
		diferente.addFuncao(funcaoLinhaSql);
		filtros.add(diferente);
	}
	
	/**
	 * addMaior
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addMaior(String coluna, Object valor, int funcaoLinhaSql)
	{
		Maior maior = new MaiorInformix(this);
		maior.setColuna(coluna);
		maior.setValor(valor);
		maior.addFuncao(funcaoLinhaSql);
		filtros.add(maior);
	}
	
	/**
	 * addMenor
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addMenor(String coluna, Object valor, int funcaoLinhaSql)
	{
		Menor menor = new MenorInformix(this);
		menor.setColuna(coluna);
		menor.setValor(valor);
		menor.addFuncao(funcaoLinhaSql);
		filtros.add(menor);
	}
	
	/**
	 * addMaiorIgual
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addMaiorIgual(String coluna, Object valor, int funcaoLinhaSql)
	{
		MaiorIgual maiorIgual = new MaiorIgualInformix(this);
		maiorIgual.setColuna(coluna);
		maiorIgual.setValor(valor);
		maiorIgual.addFuncao(funcaoLinhaSql);
		filtros.add(maiorIgual);
	}
	
	/**
	 * addMenorIgual
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addMenorIgual(String coluna, Object valor, int funcaoLinhaSql)
	{
		MenorIgual menorIgual = new MenorIgualInformix(this);
		menorIgual.setColuna(coluna);
		menorIgual.setValor(valor);
		menorIgual.addFuncao(funcaoLinhaSql);
		filtros.add(menorIgual);
	}
	
	/**
	 * addComo
	 * @param coluna
	 * @param valor
	 * @param funcaoLinhaSql
	 */
	public void addComo(String coluna, Object valor, int funcaoLinhaSql)
	{
		Como como = new ComoInformix(this);
		como.setColuna(coluna);
		como.setValor(valor);
		// The same split applies to LIKE: the pattern placeholder takes only the case-insensitive
		// flag.
		como.addFuncao(funcaoLinhaSql);
		filtros.add(como);
	}
}
