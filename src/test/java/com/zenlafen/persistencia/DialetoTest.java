/*
 * Checks the SQL that each dialect's filter renders, then runs filters through real sessions.
 * monta and funcoes add the same conditions to whatever filter they get, so every dialect is
 * compared on identical input. consulta and the last test open a session per alias through
 * SessaoFactory, load a script into its database, and query or save through that session.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.persistencia.bd.criterio.EmBD;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Condicao;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.db2.criterio.FiltroDB2;
import com.zenlafen.persistencia.db2.criterio.NaoEmDB2;
import com.zenlafen.persistencia.informix.criterio.FiltroInformix;
import com.zenlafen.persistencia.mysql.criterio.FiltroMySQL;
import com.zenlafen.persistencia.mysql.criterio.NaoEmMySQL;
import com.zenlafen.persistencia.oracle.criterio.FiltroOracle;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.log.LogSincronismo;
import com.zenlafen.persistencia.sqlserver.criterio.FiltroSQLServer;

import exemplo.Exemplo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The SQL of each dialect's filter, and each dialect's session on H2 in that database's mode.
 */
class DialetoTest {

	/**
	 * Adds the same six conditions to the given filter, one of them a nested OR group, and returns
	 * it, so each dialect renders identical input.
	 */
	private static Filtro monta(Filtro filtro) {
		filtro.addIgual("nome", "Ana");
		filtro.addEntre("codigo", Integer.valueOf(1), Integer.valueOf(5));
		filtro.addEm("codigo", new Object[] { Integer.valueOf(1), Integer.valueOf(2) });
		filtro.addNulo("cidade");
		Filtro ou = filtro.createFiltro("OR");
		ou.addComo("nome", "A%");
		ou.addDiferente("empresa", "02");
		filtro.addFiltro(ou);
		return filtro;
	}

	/**
	 * SQL Server trims the columns compared with text.
	 */
	@Test
	void sqlETextoDeCadaDialeto() {
		// Columns in equality, LIKE, not-equal and null conditions come out uppercased, while
		// codigo in BETWEEN and IN keeps the case it was given.
		String padrao = "(NOME =  ?  and codigo BETWEEN ? AND ?  and codigo IN (?,?) and CIDADE is null  and (NOME LIKE  ?  OR EMPRESA <>  ? ))";
		Filtro[] iguais = { new FiltroBD("and"), new FiltroMySQL("and"), new FiltroDB2("and"), new FiltroInformix("and"), new FiltroOracle("and") };
		for (int i = 0; i < iguais.length; i++) {
			assertEquals(padrao, monta(iguais[i]).toString(), iguais[i].getClass().getName());
		}
		assertEquals("(ltrim(rtrim(nome)) =  ?  and codigo BETWEEN ? AND ?  and codigo IN (?,?) and cidade is null  and (ltrim(rtrim(nome)) LIKE  ?  OR ltrim(rtrim(empresa)) <>  ? ))",
				monta(new FiltroSQLServer("and")).toString());
		// textoWhere renders the same filter as readable Portuguese, with the values written
		// inline instead of placeholders.
		assertEquals("(NOME igual a Ana E codigo entre 1 e 5 E codigo está em (1, 2) E CIDADE igual a nulo E (NOME como A% OU EMPRESA diferente de 02))",
				monta(new FiltroBD("and")).textoWhere());
		// A filter with no conditions still renders as (1=1), which keeps a where clause valid.
		assertEquals("(1=1)", new FiltroBD("and").toString());
	}

	/**
	 * A range of numbers keeps the field prefix in every dialect; MySQL's and DB2's not-in excludes.
	 */
	@Test
	void entreComPrefixoENaoEm() {
		Filtro[] todos = { new FiltroBD("and"), new FiltroMySQL("and"), new FiltroDB2("and"), new FiltroInformix("and"), new FiltroOracle("and"), new FiltroSQLServer("and") };
		for (int i = 0; i < todos.length; i++) {
			todos[i].setPrefixoCampo("c.");
			todos[i].addEntre("codigo", Integer.valueOf(1), Integer.valueOf(5));
			assertEquals("(c.codigo BETWEEN ? AND ? )", todos[i].toString(), todos[i].getClass().getName());
		}
		// The not-in conditions are built directly on a column and values, and render without the
		// surrounding parentheses that a filter adds.
		EmBD[] naoEm = { new NaoEmMySQL(new FiltroMySQL("and")), new NaoEmDB2(new FiltroDB2("and")) };
		for (int i = 0; i < naoEm.length; i++) {
			naoEm[i].setColuna("codigo");
			naoEm[i].setValores(new Object[] { Integer.valueOf(1), Integer.valueOf(2) });
			assertEquals("codigo NOT IN (?,?)", naoEm[i].toString());
		}
	}

	private static String funcoes(Filtro filtro) {
		// Function flags are bits combined with |; UPPERCASE with TRIM renders upper inside trim,
		// as trim(upper(NOME)).
		filtro.addIgual("nome", "ana", Condicao.FUNCAO_UPPERCASE | Condicao.FUNCAO_TRIM);
		filtro.addIgual("nome", "ana", Condicao.FUNCAO_INSENSITIVECASE);
		filtro.addMaior("nome", "a", Condicao.FUNCAO_LOWERCASE);
		filtro.addIgual("data", Integer.valueOf(1), Condicao.FUNCAO_MES);
		filtro.addIgual("data", Integer.valueOf(2026), Condicao.FUNCAO_ANO);
		return filtro.toString();
	}

	@Test
	void funcoesDeCadaDialeto() {
		// INSENSITIVECASE applies upper to both the column and the placeholder, while month and
		// year use the plain functions.
		assertEquals("(trim(upper(NOME)) =  ?  and upper(NOME) = upper( ? ) and lower(NOME) >  ?  and month(DATA) =  ?  and year(DATA) =  ? )",
				funcoes(new FiltroBD("and")));
		// Oracle renders month and year as to_char with 'mm' and 'yyyy'.
		assertEquals("(trim(upper(NOME)) =  ?  and upper(NOME) = upper( ? ) and lower(NOME) >  ?  and to_char(DATA,'mm') =  ?  and to_char(DATA,'yyyy') =  ? )",
				funcoes(new FiltroOracle("and")));
		// SQL Server puts its ltrim(rtrim(...)) around every text function, so its
		// case-insensitive comparison also trims the column.
		assertEquals("(ltrim(rtrim(upper(nome))) =  ?  and ltrim(rtrim(upper(nome))) = upper( ? ) and ltrim(rtrim(lower(nome))) >  ?  and month(data) =  ?  and year(data) =  ? )",
				funcoes(new FiltroSQLServer("and")));
	}

	/**
	 * Runs the filter that the session creates, with its values bound, through the session's own connection.
	 */
	private static List consulta(String alias) throws Exception {
		// Each call opens its own session on the alias, runs the example script, and replaces the
		// cliente rows with three known ones.
		Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("dialeto"), alias);
		Exemplo.executaScript(sessao, "/exemplo/exemplo.sql");
		Conexao conexao = sessao.getConexao();
		conexao.executeStatement(conexao.preparedStatement("delete from cliente"));
		conexao.executeStatement(conexao.preparedStatement("insert into cliente values (1, 'Ana', '01', null), (2, 'Bia', '02', null), (3, 'Caio', '01', null)"));
		Filtro filtro = sessao.createFiltro("and");
		// An empty OR group is added first, so each dialect must render a sub-filter that has no
		// conditions as valid SQL.
		filtro.addFiltro(filtro.createFiltro("OR"));
		filtro.addEm("codigo", new Object[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3) });
		Filtro ou = filtro.createFiltro("OR");
		ou.addIgual("nome", "bia", Condicao.FUNCAO_INSENSITIVECASE);
		ou.addComo("empresa", "01");
		ou.addNulo("nome");
		filtro.addFiltro(ou);
		// Traced on the three rows: IN keeps all of them, the OR group keeps Bia by
		// case-insensitive name and Ana and Caio by empresa 01, and codigo <> 3 drops Caio, which
		// leaves 1 and 2.
		filtro.addDiferente("codigo", Long.valueOf(3));
		PreparedStatement ps = conexao.preparedStatement("select codigo from cliente where " + filtro + " order by codigo");
		// Binding from position 1 fills three positions for IN, two for the OR group (the null
		// test takes none) and one for the not-equal, so the last position is 6.
		assertEquals(6, filtro.aplicarValores(ps, 1), "the last position bound");
		ResultSet rs = ps.executeQuery();
		List codigos = new ArrayList();
		while (rs.next()) {
			codigos.add(Integer.valueOf(rs.getInt(1)));
		}
		sessao.close();
		return codigos;
	}

	@Test
	void filtroDaSessaoRodaNoSeuBanco() throws Exception {
		String[] aliases = { "db2", "sqlserver", "bd", "informix", "oracle" };
		for (int i = 0; i < aliases.length; i++) {
			assertEquals(List.of(Integer.valueOf(1), Integer.valueOf(2)), consulta(aliases[i]), aliases[i]);
		}
	}

	@Test
	void sessoesOracleEInformixGravamEConsultam() throws Exception {
		String[] aliases = { "oracle", "informix" };
		for (int i = 0; i < aliases.length; i++) {
			Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("dialeto"), aliases[i]);
			Exemplo.executaScript(sessao, "/sql/acv_log_autm_exec.sql");
			Exemplo.executaScript(sessao, "/exemplo/limpa_log.sql");
			LogSincronismo log = new LogSincronismo();
			log.setNomeArquivo("9[001].sinc");
			log.setEmpresa("01");
			log.setExecucao(new Calendario());
			log.setStatus("R");
			sessao.save(log, "teste");
			// The second save must update the row that the first one inserted; the count of 1 at
			// the end would be 2 if it had inserted another row.
			log.setStatus("P");
			sessao.save(log, "teste");
			LogSincronismo lido = new LogSincronismo();
			lido.setLog(log.getLog());
			lido.setNomeArquivo("");
			assertEquals("P", ((LogSincronismo) sessao.findByPrimaryKey(lido, "teste")).getStatus(), aliases[i]);
			Filtro filtro = sessao.createFiltro("and");
			filtro.addIgual("empresa", "01");
			filtro.addComo("nom_arq", "9%");
			assertEquals(1, sessao.find(new LogSincronismo(), filtro, "teste").size(), aliases[i]);
		}
	}
}
