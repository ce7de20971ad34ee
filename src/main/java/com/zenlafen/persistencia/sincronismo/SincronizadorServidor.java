/*
 * Runs the matrix side of synchronisation as a socket server. The Writer constructor reads its
 * ports from the sss alias configuration and starts a shutdown listener thread. It then loops
 * accepting branch connections, confirms each with a one-byte exchange, and hands the socket to a
 * new instance whose constructor starts a thread that runs atualiza. atualiza asks the branch for
 * company, user, system and alias, and receives its zip files into the entry directory. It then
 * starts an executor thread on those files, builds the company's outgoing package from the log
 * directory, sends it back and mails a completion notice. The listener and its workers share only
 * the credential and the progress writer.
 */
package com.zenlafen.persistencia.sincronismo;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.AASException;
import com.zenlafen.aas.AASFactory;
import com.zenlafen.aas.autenticacao.ControladorAutenticacaoDelegate;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoLog;
import com.zenlafen.commom.configuracao.ConfiguracaoSincronizacao;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.comunicacao.Comunicacao;
import com.zenlafen.persistencia.sincronismo.zip.executor.Executor;
import com.zenlafen.persistencia.sincronismo.zip.executor.ExecutorFactory;
import com.zenlafen.persistencia.sincronismo.zip.monta.MontaPacoteFactory;
import com.zenlafen.persistencia.sincronismo.zip.monta.MontaPacoteServidor;
import com.zenlafen.persistencia.sincronismo.zip.transfere.EnviaZip;
import com.zenlafen.persistencia.sincronismo.zip.transfere.RecebeZip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * Each instance plays one of two roles. One is the listener built by the Writer constructor; the
 * other is a per-connection worker built by the Socket constructor, whose run method is the thread
 * body.
 */
public final class SincronizadorServidor extends Sincronizador implements Runnable {	
	public static final String FWJ_VERSAO = "$Revision: 1.17 $";

	final static Logger logger = Logger
			.getLogger(SincronizadorServidor.class);

	private Socket socket;

	private String usuario;

	private String empresa;

	private String sistema;

	private AASCredencial credencial;

	private String aliasSistema;

	private Writer writer;

	/**
	 * Checked before and after each accept. shutdown clears it, although shutdown also ends the
	 * JVM directly.
	 */
	private boolean rodando = true;

	/**
	 * Default port for the shutdown listener when the configuration gives 0.
	 */
	public static final int SHUTDOWN = 1500;
	
	/**
	 * Reports progress to standard output. Like the Writer constructor it delegates to, it stays
	 * in the accept loop and does not return while the server runs.
	 */
	public SincronizadorServidor(AASCredencial credencial)
			throws SincronizacaoException {
		this(credencial, new PrintWriter(System.out));
	}

	/**
	 * Stops the accept loop, logs the shared credential out of the authentication service, then
	 * exits the process with status 1, which also halts any worker threads still transferring.
	 */
	public void shutdown() {
		rodando = false;
		logger.info("Finalizando servidor de sincronização.");
		ControladorAutenticacaoDelegate autenticacaoDelegate = AASFactory
				.newControladorAutenticacao();
		try {
			autenticacaoDelegate.logout(credencial);			
			logger.info("Logout efetuado.");
		} catch (AASException e) {
			logger.fatal(e.getMessage(), e);
		}
		System.exit(1);

	}

	public SincronizadorServidor(AASCredencial credencial, Writer out)
			throws SincronizacaoException {
		// Sets a static flag on LogPersistivel for the whole process before the server starts.
		LogPersistivel.setReplicacao(true);

		// This local PrintWriter shadows the writer field; it receives the status lines here and
		// is the writer passed to each worker.
		PrintWriter writer = new PrintWriter(out);

		this.credencial = credencial;

		try {
			ConfiguracaoConexao configuracao = ConfiguracaoConexao
					.getConfiguracaoConexao();

			Alias alias = configuracao
					.getAlias(Sincronizador.ALIAS_SERVIDOR);

			ConfiguracaoSincronizacao sincronizacao = configuracao
					.getSincronizacao(alias.getLog());

			int porta = sincronizacao.getServidor().getPorta();

			int shutdown = sincronizacao.getServidor().getShutdown();

			// A shutdown port of 0 is replaced by SHUTDOWN, so with nothing configured the
			// listener binds port 1500.
			if (shutdown == 0) {
				shutdown = SincronizadorServidor.SHUTDOWN;
			}

			ServerSocket serverShutdown = null;
			try {
				serverShutdown = new ServerSocket(shutdown);
			} catch (IOException e) {
				throw new SincronizacaoException(
						"Não foi possível subir o servidor de shutdown.\n"
								+ "Verifique as configurações de rede da máquina.\n"
								+ "É possível que a porta '"
								+ shutdown
								+ "' já esteja em uso.",
						SincronizacaoException.ERRO_COMUNICACAO, e);
			}
			// The shutdown listener starts before the main port is bound, so it is already running
			// even if binding the sync port fails.
			Thread threadShutdown = new Thread(new ServidorShutdown(
					serverShutdown, this));
			threadShutdown.start();

			ServerSocket server = null;
			try {
				server = new ServerSocket(porta);
			} catch (IOException e) {
				throw new SincronizacaoException(
						"Não foi possível subir o servidor de sincronização.\n"
								+ "Verifique as configurações de rede da máquina.\n"
								+ "É possível que a porta '"
								+ porta
								+ "' já esteja em uso.",
						SincronizacaoException.ERRO_COMUNICACAO, e);
			}
			writer.write("Servidor executando.\n");
			writer.flush();
			// Loops for the life of the server, so this constructor only leaves by an exception or
			// by process exit.
			while (rodando) {
				Socket socket = null;
				try {
					socket = server.accept();
				} catch (IOException e) {
					// An accept failure ends the whole server loop, unlike a per-connection
					// confirmation failure below, which only drops that connection.
					throw new SincronizacaoException(
							"Ocorreu um erro ao receber a solicitação de conexão da filia.\n"
									+ "Se o problema persistir reinicie o servidor.",
							SincronizacaoException.ERRO_COMUNICACAO, e);
				}
				// Re-checked after accept because shutdown may be requested while accept is
				// blocked; a connection accepted at that point is not served.
				if (rodando) {
					// confirma a conexão; a filial que cai aqui não para o servidor
					try {
						// Reads one byte from the branch and replies with the byte 3, before any
						// option codes are exchanged.
						socket.getInputStream().read();
						socket.getOutputStream().write(3);
						socket.getOutputStream().flush();
					} catch (IOException e) {
						logger.error("Erro ao confirmar a conexão da filial.", e);
						socket.close();
						continue;
					}
					writer.write("Recebendo requisição.\n");
					writer.flush();
					// The new instance starts its own thread in its constructor and no reference
					// to it is kept, so the loop goes straight back to accept.
					new SincronizadorServidor(getCredential(), socket, writer);
				}
			}
		} catch (ConfiguracaoConexaoException e) {
			// The stack trace goes to the progress writer and is also wrapped in the exception
			// that is thrown.
			e.printStackTrace(new PrintWriter(writer));
			throw new SincronizacaoException(
					"Não foi possível recuperar as configurações do sistema.",
					SincronizacaoException.ERRO_CONFIGURACAO_SISTEMA, e);
		} catch (IOException e) {
			throw new SincronizacaoException("Erro de comunicação.",
					SincronizacaoException.ERRO_COMUNICACAO, e);
		}
	}

	/**
	 * Cria uma nova instância da classe atribuindo o Socket para comunicação.
	 */
	public SincronizadorServidor(AASCredencial credencial, Socket socket,
			Writer writer) {
		this.socket = socket;
		this.credencial = credencial;
		this.writer = writer;
		// The thread starts only after socket, credential and writer are assigned, because run
		// relies on all three.
		Thread exe = new Thread(this);
		exe.start();
	}

	public AASCredencial getCredential() {
		return credencial;
	}

	/**
	 * Serves one branch connection from start to finish. The steps must keep this order, because
	 * the branch answers the option codes in the sequence they are sent.
	 */
	private void atualiza() throws SincronizacaoException {
		byte[] leitura;
		OutputStream out = null;
		int lido = 0;
		try {
			out = socket.getOutputStream();
		} catch (IOException e) {
			throw new SincronizacaoException(
					"Erro ao receber a conexão com a cliente.",
					SincronizacaoException.ERRO_AO_ABRIR_CANAL_COMUNICACAO, e);
		}
		try {

			// Each reply is taken from a single read of at most 10240 bytes and decoded with the
			// platform charset; a read that returns -1 leaves that field null.
			leitura = new byte[10240];
			InputStream in = socket.getInputStream();
			Sessao sessao = SessaoFactory.getInstancia().factory(getCredential(), Sincronizador.ALIAS_SERVIDOR);

			Comunicacao.enviaOpcao(out, Sincronizador.CODIGO_EMPRESA);
			lido = in.read(leitura);
			if (lido != -1) {
				empresa = new String(leitura, 0, lido);
			}

			Comunicacao.enviaOpcao(out, Sincronizador.NOME_USUARIO);
			lido = in.read(leitura);
			if (lido != -1) {
				usuario = new String(leitura, 0, lido);
			}
			Comunicacao.enviaOpcao(out, Sincronizador.NOME_SISTEMA);
			lido = in.read(leitura);
			if (lido != -1) {
				sistema = new String(leitura, 0, lido);
			}

			Comunicacao.enviaOpcao(out, Sincronizador.ALIAS_SISTEMA);
			lido = in.read(leitura);
			if (lido != -1) {
				aliasSistema = new String(leitura, 0, lido);
			}
			// Tells the branch it may start sending files, once the four identifying values have
			// been read.
			Comunicacao.enviaOpcao(out,
					Sincronizador.PREPARADO_PARA_RECEBER_ARQUIVO);

			ConfiguracaoConexao configuracao = ConfiguracaoConexao
					.getConfiguracaoConexao();

			logger.info("Recuperando a alias do sistema: " + aliasSistema);

			// The alias supplied by the branch selects the target for execution, while the sss
			// alias selects the sync directories and log configuration.
			Alias alias = configuracao.getAlias(aliasSistema);

			Alias aliasServidor = configuracao
					.getAlias(Sincronizador.ALIAS_SERVIDOR);

			ConfiguracaoSincronizacao sincronizacao = configuracao
					.getSincronizacao(aliasServidor.getLog());

			File diretorio = sincronizacao.getAtualizacao().getEntradas();

			/*
			 * Recepção dos arquivos enviados pela filial.
			 */
			logger.info("Recebendo arquivos.");

			writer.write("Recebendo arquivos.\n");
			writer.flush();

			RecebeZip recebeZip = new RecebeZip(socket, getCredential(),
					empresa, usuario, sistema);
			// Files are written under the configured entry directory, and the executor is then
			// given that same directory.
			recebeZip.recebe(diretorio, sessao);

			/*
			 * Executa os arquivos recebidos.
			 */
			logger.info("Executando sincronização.");
			writer.write("Executando sincronização.\n");
			writer.flush();

			ConfiguracaoLog configuracaoLog = sincronizacao
					.getConfiguracaoLog();

			Executor executor = ExecutorFactory.getExecutor(getCredential(),
					empresa, diretorio, alias, sistema, "Matriz", writer);
			// The executor runs on its own thread and is not waited for, so applying the received
			// files overlaps with building and sending the return package.
			Thread thread = new Thread(executor);
			logger.info("Executando a thread de execução.");
			thread.start();

			/*
			 * Envio para a filial.
			 */

			logger.info("Montando sincronização matriz.");
			MontaPacoteServidor montaPacoteServidor = MontaPacoteFactory
					.getMontaPacoteServidor(empresa, sistema);

			File diretorioLog = sincronizacao.getLog().getDiretorio();

			File diretorioDestino = new File(diretorioLog, empresa);
			// Rejects any company value whose canonical path does not lie strictly inside the log
			// directory. With log directory /d/log, 01 gives /d/log/01 and passes. By contrast,
			// ../x gives /d/x and an empty value gives /d/log itself, and both fail.
			if (!diretorioDestino.getCanonicalPath().startsWith(diretorioLog.getCanonicalPath() + File.separator)) {
				throw new SincronizacaoException("Empresa inválida('" + empresa + "')", SincronizacaoException.ERRO_EXECUCAO);
			}

			Arquivo.verificaDiretorio(diretorioDestino);
			
			logger.info("Montando sincronização matriz1.");
			// Builds the package from this company's log data into diretorioDestino; the returned
			// directory is what EnviaZip transfers.
			File diretorioEnvio = montaPacoteServidor.montaPacote(diretorioLog,
					empresa, diretorioDestino, configuracaoLog);

			logger.info("Enviado arquivos arquivos.");
			EnviaZip envia = new EnviaZip(socket, getCredential(), empresa,
					sistema);
			envia.transfere(diretorioEnvio, sessao);
			
			// The count comes from RecebeZip, so it covers only the files received in this
			// session.
			enviaEmailConclusao("Matriz", empresa, sistema, usuario, recebeZip
					.getRecebidos());

		} catch (Throwable e) {

			// Any failure, including an Error, is reported to the branch. It receives the ERRO
			// code as one byte (-1 goes out as 0xFF), followed by the message text or the literal
			// null.
			logger.fatal("ERRO!!!", e);

			try {
				out.write(Sincronizador.ERRO);
				out.flush();
				if ((e != null) && (e.getMessage() != null)) {
					out.write(e.getMessage().getBytes());
				} else {
					out.write("null".getBytes());
				}
				out.flush();
			} catch (Exception e1) {
				logger.fatal(e1.getMessage(), e1);
			}

			// The failure is wrapped, mailed as an error notice and rethrown; run then logs it and
			// closes the socket.
			SincronizacaoException sincronizacaoException = new SincronizacaoException("Ocorrereu um erro inesperado no sistema.\nEntre em contato com o responsável pelo sistema ou com o fornecedor.", SincronizacaoException.ERRO_EXECUCAO, e);
			
			sincronizacaoException.enviaEmail("Matriz", empresa,
					sistema, usuario);

			throw sincronizacaoException;
		}
	}

	/**
	 * Inicia o servidor de sincronização com a credencial do usuário de sincronização.
	 */
	public static void main(String[] args) throws Exception {
		ControladorAutenticacaoDelegate autenticacao = AASFactory.newControladorAutenticacao();
		// Logs in a UsuarioSincronizacao named sincronizador and uses that credential for the
		// listener and every worker; this call does not return while the server runs.
		new SincronizadorServidor(autenticacao.login(new UsuarioSincronizacao("sincronizador")));
	}

	/**
	 * Thread body of a worker. The socket is closed in finally whether atualiza succeeds or fails,
	 * and atualiza has already turned any other failure into SincronizacaoException.
	 */
	public void run() {
		try {
			atualiza();
		} catch (SincronizacaoException e) {
			logger.fatal(e.getMessage(), e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

}
