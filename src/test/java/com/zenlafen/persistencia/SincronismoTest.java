/*
 * Runs a sync server in its own JVM and checks changes in both directions between the headquarters
 * and a branch database, then the server's shutdown. Smaller tests cover the rules underneath: how
 * log files are grouped into packages, how the company filter picks logs for a branch, how the
 * executor chooses packages, and how the receiver logs a short or corrupted upload. Child
 * processes share one output file that the server test polls, and log rows are counted by status
 * ('P', 'C', 'E') through the cursor.
 */
package com.zenlafen.persistencia;

import static org.junit.jupiter.api.Assertions.*;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoLog;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.configuracao.conexao.Log;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;
import com.zenlafen.persistencia.sincronismo.cliente.SincronizadorCliente;
import com.zenlafen.persistencia.sincronismo.comunicacao.ComunicacaoException;
import com.zenlafen.persistencia.sincronismo.zip.executor.Executor;
import com.zenlafen.persistencia.sincronismo.zip.executor.ExecutorFactory;
import com.zenlafen.persistencia.sincronismo.zip.monta.MontaPacoteCliente;
import com.zenlafen.persistencia.sincronismo.zip.monta.MontaPacoteFactory;
import com.zenlafen.persistencia.sincronismo.zip.transfere.RecebeZip;

import exemplo.Cidade;
import exemplo.Cliente;
import exemplo.Exemplo;
import exemplo.Filial;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

/**
 * The synchronization server (its own process), the branch and the shutdown;
 * then the rules they rest on: packages, the company filter, the exchange of a bad file.
 */
class SincronismoTest {

	private static final String CONFIGURACAO_MATRIZ = "src/main/config/matriz.xml";

	/**
	 * Starts a JVM with the test classpath (the Surefire property, or java.class.path outside
	 * Surefire) and passes the config file as the zenlafen.configuracao property. Output and
	 * errors are appended to one log file.
	 */
	private static Process java(String configuracao, String classe, String... argumentos) throws Exception {
		List comando = new ArrayList(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				"-Dzenlafen.configuracao=" + configuracao, classe));
		comando.addAll(Arrays.asList(argumentos));
		// Redirect.appendTo needs the folder to exist, and the main test deletes it before
		// starting the server.
		new File("target/matriz").mkdirs();
		return new ProcessBuilder(comando).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/matriz/processos.log"))).start();
	}

	/**
	 * Expects a single-row, single-column numeric result, such as a count(*).
	 */
	private static int conta(Sessao sessao, String sql) throws Exception {
		Cursor cursor = sessao.cursor(sql, null);
		cursor.next();
		return cursor.getInt(1);
	}

	/**
	 * Polls up to 100 times at 100 ms, about 10 s. It returns quietly when time runs out and
	 * leaves the next assertion to fail.
	 */
	private static void espera(Sessao sessao, String sql) throws Exception {
		for (int i = 0; i < 100 && conta(sessao, sql) == 0; i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void filialEnviaEMatrizDevolveAsSuasAlteracoes() throws Exception {
		Sessao matriz = SessaoFactory.getInstancia().factory(Exemplo.login("matriz"), "matriz", true);
		Exemplo.criaTabelas(matriz);
		Exemplo.carregaDados(matriz);
		Exemplo.executaScript(matriz, "/exemplo/limpa_log.sql");
		Sessao filial = SessaoFactory.getInstancia().factory(Exemplo.login("filial"), "exemplo", true);
		Exemplo.criaTabelas(filial);
		Exemplo.carregaDados(filial);
		Exemplo.executaScript(filial, "/exemplo/limpa_log.sql");
		Arquivo.removeDiretorio(new File("target/matriz"));
		Arquivo.removeDiretorio(new File("target/exemplo/log"));
		new File("target/test-classes/logEnvio.txt").delete();

		Process servidor = java(CONFIGURACAO_MATRIZ, "com.zenlafen.persistencia.sincronismo.SincronizadorServidor");
		try {
			File saida = new File("target/matriz/processos.log");
			// Waits until the server prints its ready line into the shared process log before
			// connecting.
			for (int i = 0; i < 100 && !new String(Files.readAllBytes(saida.toPath())).contains("Servidor executando."); i++) {
				Thread.sleep(100);
			}
			// Linger on with a zero timeout makes close reset the connection, acting like a branch
			// that drops mid-connection. The envia that follows must still be served.
			Socket caiu = new Socket("localhost", 1501);
			caiu.setSoLinger(true, 0);
			caiu.close();
			// Saved through the "exemplolog" alias, so the change also goes to the change log that
			// Filial.envia sends up.
			SessaoFactory.getInstancia().factory(Exemplo.login("filial"), "exemplolog").save(new Cliente(7, "Gil", "01", null), "exemplo");
			assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new Filial().envia(), "the server still serves after a branch dropped");
			espera(matriz, "select count(*) from cliente where codigo = 7");
			assertEquals(1, conta(matriz, "select count(*) from cliente where codigo = 7 and nome = 'Gil'"));
			assertEquals(1, conta(matriz, "select count(*) from acv_log_autm_exec where empresa = '01' and status = 'P'"));
			// After the exchange, the headquarters logs the package as 'P' for company "01", and
			// the branch logs its send as 'C'.
			assertEquals(1, conta(filial, "select count(*) from acv_log_autm_exec where status = 'C'"));

			// A city saved at the headquarters through Cadastro in another JVM travels down to the
			// branch on the next envia.
			assertEquals(0, java(CONFIGURACAO_MATRIZ, "exemplo.Cadastro", "3", "Natal").waitFor());
			new Filial().envia();
			assertEquals(1, conta(filial, "select count(*) from cidade where codigo = 3 and nome = 'Natal'"));
			assertEquals(1, conta(filial, "select count(*) from acv_log_autm_exec where status = 'P'"));

			// Client 8 points to city 3, which only exists at the branch because of the previous
			// exchange. It must apply upstream with no 'E' rows on either side.
			SessaoFactory.getInstancia().factory(Exemplo.login("filial"), "exemplolog").save(new Cliente(8, "Hugo", "01", new Cidade(3, null)), "exemplo");
			new Filial().envia();
			espera(matriz, "select count(*) from cliente where codigo = 8");
			assertEquals(1, conta(matriz, "select count(*) from cliente where codigo = 8 and cod_cidade = 3"));
			assertEquals(0, conta(matriz, "select count(*) from acv_log_autm_exec where status = 'E'"));
			assertEquals(0, conta(filial, "select count(*) from acv_log_autm_exec where status = 'E'"));

			AASCredencial credencial = Exemplo.login("fora");
			// A client whose company is "../fora" must be refused, and no folder may appear
			// outside the headquarters log folder.
			SincronizadorCliente fora = new SincronizadorCliente("exemplolog", "../fora", Exemplo.SISTEMA, "fora") {
				public AASCredencial getCredencial() {
					return credencial;
				}
			};
			assertThrows(SincronizacaoException.class, fora::envia);
			assertFalse(new File("target/matriz/fora").exists(), "the company's folder stays inside the log");

			// ServidorShutdown runs as its own process, and the server must exit within 20 s. The
			// finally block kills it if an assertion failed earlier.
			java(CONFIGURACAO_MATRIZ, "com.zenlafen.persistencia.sincronismo.ServidorShutdown").waitFor();
			assertTrue(servidor.waitFor(20, TimeUnit.SECONDS), "the server stops");
		} finally {
			servidor.destroyForcibly();
		}
	}

	/**
	 * Writes a one-byte placeholder, since only the file names matter to the packer.
	 */
	private static File llp(File diretorio, String nome) throws Exception {
		File arquivo = new File(diretorio, nome);
		Files.write(arquivo.toPath(), "x".getBytes());
		return arquivo;
	}

	private static List entradas(File sinc) throws Exception {
		List nomes = new ArrayList();
		ZipFile zip = new ZipFile(sinc);
		zip.stream().forEach(entrada -> nomes.add(entrada.getName()));
		zip.close();
		return nomes;
	}

	@Test
	void pacoteNaoSeparaOsArquivosDeUmaTransacao() throws Exception {
		File diretorio = new File("target/pacote");
		Arquivo.removeDiretorio(diretorio);
		diretorio.mkdirs();
		for (int i = 0; i < 28; i++) {
			llp(diretorio, (1000 + i) + "[001].llp");
		}
		for (int i = 1; i <= 4; i++) {
			llp(diretorio, "2000[00" + i + "].llp");
		}
		llp(diretorio, "3000[001].llp");
		llp(diretorio, "3001[001].llp");
		File[] pacotes = new MontaPacoteCliente().montaPacote(diretorio, "01").listFiles();
		Arrays.sort(pacotes);
		assertEquals(2, pacotes.length);
		assertEquals(32, entradas(pacotes[0]).size());
		assertEquals(List.of("3000[001].llp", "3001[001].llp"), entradas(pacotes[1]));
		assertEquals(0, diretorio.listFiles(f -> f.getName().endsWith(".llp")).length, "packed files leave the log");
	}

	private static String log(File diretorio, String empresa, boolean replicacao) throws Exception {
		// The replication flag is static, so it is reset right after writing, or later logs would
		// inherit it.
		LogPersistivel.setReplicacao(replicacao);
		LogPersistivel log = new LogPersistivel(new Cliente(1, "Ana", empresa, null), "u", LogPersistivel.FUNCAO_INSERT, Sessao.CRUD, "s", 0);
		log.gravar(diretorio);
		log.commit();
		LogPersistivel.setReplicacao(false);
		// The newest log sorts last by name, and that is the file written here.
		File[] arquivos = diretorio.listFiles(Sincronizador.FILTRO_LLP);
		Arrays.sort(arquivos);
		return arquivos[arquivos.length - 1].getName();
	}

	private static ConfiguracaoLog configuracao(String filtroInverso) throws Exception {
		// Filters Cliente logs by their empresa field; filtroInverso is the only attribute that
		// changes between calls.
		String xml = "<log><classe nome='exemplo.Cliente' filtroEmpresa='empresa' filtroInverso='" + filtroInverso + "'/></log>";
		return new ConfiguracaoLog(new Log(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement()));
	}

	private static List pacote(File diretorio, String empresa, String filtroInverso) throws Exception {
		File destino = new File(diretorio, empresa);
		File envio = MontaPacoteFactory.getMontaPacoteServidor(empresa, "s").montaPacote(diretorio, empresa, destino, configuracao(filtroInverso));
		File[] pacotes = envio.listFiles();
		// No package file means nothing was selected, and that counts as an empty list.
		List nomes = pacotes.length == 0 ? new ArrayList() : entradas(pacotes[0]);
		nomes.sort(null);
		return nomes;
	}

	@Test
	void matrizFiltraOsLogsPelaEmpresa() throws Exception {
		File diretorio = new File("target/filtro");
		Arquivo.removeDiretorio(diretorio);
		diretorio.mkdirs();
		// Both calls run before any log exists, so neither branch receives old logs.
		assertEquals(List.of(), pacote(diretorio, "77", "false"), "a new branch gets nothing of what came before");
		assertEquals(List.of(), pacote(diretorio, "88", "true"));
		String llp77 = log(diretorio, "77", false);
		String llp88 = log(diretorio, "88", false);
		String llpr77 = log(diretorio, "77", true);
		log(diretorio, "88", true);
		// Traced from the results: without inversion, 77 gets only its own logs, plain and
		// replicated. With inversion, 88 gets every log except its own replicated one.
		assertEquals(List.of(llp77, llpr77), pacote(diretorio, "77", "false"));
		assertEquals(List.of(llp77, llp88, llpr77), pacote(diretorio, "88", "true"));
	}

	@Test
	void executorAplicaSoOsPacotesDaEmpresa() throws Exception {
		File diretorio = new File("target/executor");
		Arquivo.removeDiretorio(diretorio);
		diretorio.mkdirs();
		// Empty zips named with a suffix after the underscore. The executor runs for company "1"
		// and applies only the "_1" package.
		new ZipOutputStream(new FileOutputStream(new File(diretorio, "1[001]_12.sinc"))).close();
		new ZipOutputStream(new FileOutputStream(new File(diretorio, "2[001]_1.sinc"))).close();
		Alias alias = ConfiguracaoConexao.getConfiguracaoConexao().getAlias("exemplo");
		Executor executor = ExecutorFactory.getExecutor(Exemplo.login("executor"), "1", diretorio, alias, Exemplo.SISTEMA, "Matriz", new StringWriter());
		executor.run();
		assertEquals(0, executor.getExcecoes().size());
		assertTrue(new File(diretorio, "processado/2[001]_1.sinc").exists());
		assertTrue(new File(diretorio, "1[001]_12.sinc").exists(), "company 12's package waits for its own run");
	}

	/**
	 * Listens on a free port and runs outroLado on the one connection it accepts in a background
	 * thread, closing both sockets afterwards. The caller gets the client end, which is handed to
	 * RecebeZip.
	 */
	private static Socket par(Consumer<Socket> outroLado) throws Exception {
		ServerSocket servidor = new ServerSocket(0);
		new Thread(() -> {
			try (ServerSocket escuta = servidor; Socket socket = servidor.accept()) {
				outroLado.accept(socket);
			} catch (Exception e) {
				// o teste confere o lado que recebe
			}
		}).start();
		return new Socket("localhost", servidor.getLocalPort());
	}

	/**
	 * Plays the sending side. It writes 7, the declared size as text, the file name and the bytes,
	 * reading one reply byte between steps. With a checksum it also sends the checksum and the
	 * error-wait marker, then returns the receiver's message. Without one it closes its output and
	 * waits.
	 */
	private static String envia(Socket socket, int tamanho, byte[] dados, String checksum) {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			out.write(7);
			in.read();
			out.write(String.valueOf(tamanho).getBytes());
			in.read();
			out.write("x.sinc".getBytes());
			in.read();
			out.write(dados);
			if (checksum != null) {
				in.read();
				out.write(checksum.getBytes());
				in.read();
				out.write(Sincronizador.AGUARDANDO_MENSAGEM_ERRO);
				byte[] mensagem = new byte[1024];
				return new String(mensagem, 0, in.read(mensagem));
			}
			socket.shutdownOutput();
			in.read();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return null;
	}

	@Test
	void arquivoIncompletoOuCorrompidoFicaRegistradoComErro() throws Exception {
		Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("recebe"), "exemplo", true);
		Exemplo.criaTabelas(sessao);
		Exemplo.executaScript(sessao, "/exemplo/limpa_log.sql");
		File entradas = new File("target/recebe");

		// Declares 100 bytes but sends 10, so the receiver fails and logs an 'E' row ending in
		// "não foi totalmente recebido.".
		RecebeZip curto = new RecebeZip(par(s -> envia(s, 100, new byte[10], null)), null, "01", "u", "s");
		assertThrows(SincronizacaoException.class, () -> curto.recebe(entradas, sessao));
		assertEquals(1, conta(sessao, "select count(*) from acv_log_autm_exec where status = 'E' and mensagem like '%não foi totalmente recebido.'"));

		String[] aviso = new String[1];
		// Sizes match but the checksum "1" does not fit the ten zero bytes. The receiver logs
		// "está corrompido." and sends the sender the message checked below.
		RecebeZip corrompido = new RecebeZip(par(s -> aviso[0] = envia(s, 10, new byte[10], "1")), null, "01", "u", "s");
		assertThrows(SincronizacaoException.class, () -> corrompido.recebe(entradas, sessao));
		assertEquals("O arquivo 'x.sinc' não foi totalmente recebido.", aviso[0], "the sender gets the message");
		assertEquals(1, conta(sessao, "select count(*) from acv_log_autm_exec where status = 'E' and mensagem like '%está corrompido.'"));

		// The other side closes without sending anything, which surfaces as a ComunicacaoException
		// with code -105.
		RecebeZip semResposta = new RecebeZip(par(s -> { }), null, "01", "u", "s");
		assertEquals(-105, assertThrows(ComunicacaoException.class, () -> semResposta.recebe(entradas, sessao)).getErroCodigo());
	}
}
