/*
 * Demonstrates the library end to end on a session of alias "exemplo". It creates the tables and
 * reloads two cities and four clients, then runs in turn: a filtered find, a map-based find, a key
 * lookup, a rolled-back insert, a DAO utility, a raw cursor, a paged list, a logging alias, a file
 * alias, a telnet alias, and stopping and restarting integration. Each session comes from
 * SessaoFactory after a login, each step prints its result, and the run ends with System.exit.
 */
package exemplo;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.AASFactory;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.integracao.RegistroIntegracaoResultado;
import com.zenlafen.persistencia.integracao.UtilIntegracao;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sessao.dao.Dao;
import com.zenlafen.persistencia.sincronismo.Sincronizador;
import com.zenlafen.persistencia.sincronismo.UsuarioSincronizacao;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * Exemplo de uso da biblioteca: abre uma sessão do alias "exemplo" e mostra cada trabalho.
 */
public class Exemplo {

	public static final String SISTEMA = "exemplo";

	public static void main(String[] args) throws Exception {
		Sessao sessao = SessaoFactory.getInstancia().factory(login("exemplo"), "exemplo");
		// Tables must exist before carregaDados deletes and inserts rows.
		criaTabelas(sessao);
		carregaDados(sessao);

		System.out.println("== Consulta por filtro (empresa = 01), com a cidade de cada cliente pelo pool");
		Filtro filtro = sessao.createFiltro("and");
		filtro.addIgual("empresa", "01");
		// With the freshly loaded data, this prints clients 1 (Ana) and 2 (Bia), both of Recife.
		imprime(sessao.find(new Cliente(), filtro, SISTEMA));

		System.out.println("== Consulta por HashMap (nome como '%a%' e cidade em 1, 2)");
		HashMap mapa = new HashMap();
		// Each map entry is a column mapped to an array of operator, value array and 0: "*" with
		// "%a%" for nome and "EM" with 1 and 2 for cod_cidade. Dora, who has no city, is left out,
		// so Ana, Bia and Caio are printed.
		mapa.put("nome", new Object[] { "*", new Object[] { "%a%" }, new Integer(0) });
		mapa.put("cod_cidade", new Object[] { "EM", new Object[] { new Integer(1), new Integer(2) }, new Integer(0) });
		imprime(sessao.find(new Cliente(), mapa, SISTEMA));

		System.out.println("== Cidade por chave, com a lista dos seus clientes");
		// The lookup needs only the key carried by Cidade(1, null).
		Cidade cidade = (Cidade) sessao.findByPrimaryKey(new Cidade(1, null), SISTEMA);
		System.out.println(cidade);
		imprime(cidade.getClientes());

		System.out.println("== Transação desfeita: o cliente 9 não fica gravado");
		sessao.startTransaction();
		Cliente novo = new Cliente(9, "Ivo", "01", cidade);
		sessao.save(novo, SISTEMA);
		// rollback undoes the insert of client 9 in the database; the line below prints the
		// in-memory persisted flag and whether verificaMinima still finds the row.
		sessao.rollback();
		System.out.println("persistido: " + novo.getPersistido() + ", existe: " + (sessao.verificaMinima(new Cliente(9, null, null, null)) != null));

		System.out.println("== Utilitário do DAO: clientes da empresa 02 passam para a 03");
		HashMap parametros = new HashMap();
		// The session must be under Sessao.SESSAO because ClienteDAOMySQL.executa takes its
		// connection from there; "de" and "para" are the empresa codes it swaps.
		parametros.put(Sessao.PERSISTIVEL, new Cliente());
		parametros.put(Sessao.SESSAO, sessao);
		parametros.put("de", "02");
		parametros.put("para", "03");
		System.out.println("alterados: " + sessao.executa(ClienteDAOMySQL.MUDA_EMPRESA, parametros));

		System.out.println("== Cursor");
		// The single parameter binds the ? to 0, so the query selects every client with a positive
		// codigo.
		Cursor cursor = sessao.cursor("select codigo, nome, empresa from cliente where codigo > ? order by codigo", new Object[] { new Integer(0) });
		while (cursor.next()) {
			System.out.println(cursor.getInt(1) + " " + cursor.getString("nome") + " " + cursor.getString("empresa"));
		}

		System.out.println("== Lista paginada (navegação livre): tamanho e terceiro cliente");
		List pagina = sessao.findScroll(new Cliente(), sessao.createFiltro("and"), Sessao.CRUD, Dao.TOTAL, SISTEMA, 2);
		// get(2) is zero-based and returns the third client in codigo order, which is client 3
		// with the loaded data.
		System.out.println(pagina.size() + " clientes; o terceiro: " + pagina.get(2));

		System.out.println("== Log de alterações: o cliente gravado pelo alias exemplolog fica num arquivo .llp");
		Sessao sessaoLog = SessaoFactory.getInstancia().factory(login("exemplo"), "exemplolog");
		sessaoLog.save(new Cliente(5, "Eva", "01", null), SISTEMA);
		File[] logs = new File("target/exemplo/log").listFiles(Sincronizador.FILTRO_LLP);
		// Files are sorted by name, and the last .llp file listed is loaded and printed.
		Arrays.sort(logs);
		System.out.println(logs[logs.length - 1] + ": " + Sincronizador.carregaLogPersistivel(logs[logs.length - 1]).getPersistivel());

		System.out.println("== Sessão de arquivo: o cliente vai para target/exemplo/clientes.txt");
		SessaoFactory.getInstancia().factory(login("exemplo"), "arquivo").save(new Cliente(6, "Ivo", "01", null), SISTEMA);

		System.out.println("== Sessão telnet: o shell de localhost:2323 escreve o nome em maiúsculas");
		HashMap telnet = new HashMap();
		telnet.put(Sessao.PERSISTIVEL, new Cliente(7, "Gil", "01", null));
		// The exception is caught so the demo goes on when no shell listens on localhost:2323.
		try {
			System.out.println(SessaoFactory.getInstancia().factory(login("exemplo"), "telnet").executa(ClienteDAOTelnet.MAIUSCULAS, telnet));
		} catch (PersistenciaException e) {
			System.out.println("sem o shell em localhost:2323 (veja o README): " + e.getMessage());
		}

		System.out.println("== Integração: parada e retomada");
		RegistroIntegracaoResultado resultado = new RegistroIntegracaoResultado();
		UtilIntegracao.pararIntegracao();
		try {
			// Any exception raised here while integration is stopped is recorded in resultado
			// under id "1".
			UtilIntegracao.verificaIntegracaoAtiva();
		} catch (Exception e) {
			resultado.registroComErro("1", e);
		}
		UtilIntegracao.iniciarIntegracao();
		System.out.println(resultado + " / ativa: " + UtilIntegracao.isIntegracaoAtiva());
		// System.exit ends the JVM even if non-daemon threads are still running.
		System.exit(0);
	}

	private static void imprime(List lista) {
		for (Iterator it = lista.iterator(); it.hasNext();) {
			System.out.println("  " + it.next());
		}
	}

	/**
	 * Entra no serviço de autenticação com o login informado.
	 */
	public static AASCredencial login(String login) throws Exception {
		return AASFactory.newControladorAutenticacao().login(new UsuarioSincronizacao(login));
	}

	/**
	 * Cria as tabelas do exemplo e a do log de sincronismo, se ainda não existirem.
	 */
	public static void criaTabelas(Sessao sessao) throws Exception {
		// The sync log table script runs before the example's own tables.
		executaScript(sessao, "/sql/acv_log_autm_exec.sql");
		executaScript(sessao, "/exemplo/exemplo.sql");
		sessao.close();
	}

	/**
	 * Apaga e grava de novo os dados do exemplo: duas cidades e quatro clientes.
	 */
	public static void carregaDados(Sessao sessao) throws PersistenciaException {
		Conexao conexao = sessao.getConexao();
		// Clients are deleted before cities, because clients refer to cities through cod_cidade.
		conexao.executeStatement(conexao.preparedStatement("delete from cliente"));
		conexao.executeStatement(conexao.preparedStatement("delete from cidade"));
		Cidade recife = new Cidade(1, "Recife");
		Cidade olinda = new Cidade(2, "Olinda");
		sessao.save(recife, SISTEMA);
		sessao.save(olinda, SISTEMA);
		sessao.save(new Cliente(1, "Ana", "01", recife), SISTEMA);
		sessao.save(new Cliente(2, "Bia", "01", recife), SISTEMA);
		sessao.save(new Cliente(3, "Caio", "02", olinda), SISTEMA);
		sessao.save(new Cliente(4, "Dora", "02", null), SISTEMA);
	}

	/**
	 * Executa um a um os comandos (separados por ';') de um script do classpath.
	 */
	public static void executaScript(Sessao sessao, String script) throws Exception {
		InputStream in = Exemplo.class.getResourceAsStream(script);
		// The "\A" delimiter makes Scanner return the whole stream as one token. "--" comments are
		// removed up to the end of the line before splitting, so a ';' inside a comment does not
		// break a command.
		String texto = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("--[^\n]*", "");
		String[] comandos = texto.split(";");
		Conexao conexao = sessao.getConexao();
		for (int i = 0; i < comandos.length; i++) {
			// Blank pieces, such as the text after the last ';', are skipped.
			if (comandos[i].trim().length() > 0) {
				conexao.executeStatement(conexao.preparedStatement(comandos[i]));
			}
		}
	}
}
