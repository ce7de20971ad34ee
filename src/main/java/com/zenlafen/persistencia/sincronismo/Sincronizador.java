/*
 * Shared base for the synchronisation client and server. It fixes the directory names, file suffix
 * and integer codes that the two sides exchange. It also provides filters that pick out non-empty
 * sync and persistent-log files, a loader that turns one serialized file back into a
 * LogPersistivel, and an email notice for a finished run. The static members need no instance,
 * while enviaEmailConclusao is an instance method, so subclasses such as SincronizadorServidor
 * call it at the end of a successful exchange. The mail settings and recipients come from
 * ConfiguracaoConexao, under the notification name held in CONFIGURACAO_NOTIFICACAO.
 */
package com.zenlafen.persistencia.sincronismo;

import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.conexao.Endereco;
import com.zenlafen.commom.configuracao.conexao.Notificacao;
import com.zenlafen.commom.email.EmailException;
import com.zenlafen.commom.email.EmailPadrao;
import com.zenlafen.persistencia.log.LogPersistivel;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Abstract only so that it is subclassed; it declares no abstract methods, so all the shared
 * behaviour here is concrete.
 */
public abstract class Sincronizador {

	public static final String FWJ_VERSAO = "$Revision: 1.16 $";

	private final static Logger logger = Logger
			.getLogger(Sincronizador.class);

	public static final String SUFIXO = ".sinc";

	public static final String EXTENSAO_ARQUIVO_TEMPORARIO = "temp";

	public static final String DIRETORIO_ENVIAR = "enviar";

	public static final String DIRETORIO_PENDENTE = "pendente";

	public static final String DIRETORIO_ENVIADOS = "enviados";

	public static final String DIRETORIO_BACKUP = "temp";

	/**
	 * The codes from here down to ERRO_COMUNICACAO are the option and status values passed through
	 * Comunicacao.enviaOpcao, and both ends read them by number. The negative values are error
	 * statuses; the server writes ERRO when a session fails.
	 */
	public static final int RECEBIMENTO_FINALIZADO = 1;

	public static final int CODIGO_EMPRESA = 2;

	public static final int NOME_USUARIO = 3;

	public static final int NOME_SISTEMA = 4;

	public static final int ALIAS_SISTEMA = 5;

	public static final int PREPARADO_PARA_RECEBER_ARQUIVO = 6;

	public static final int PREPARADO_PARA_ENVIAR = 7;

	public static final int ENVIO_CONCLUIDO = 8;

	public static final int ARQUIVO_NOME = 9;

	public static final int ARQUIVO_TAMANHO = 10;

	public static final int ARQUIVO = 11;

	public static final int CHECKSUM = 13;

	public static final int ARQUIVO_RECEBIDO = 12;

	public static final int ERRO = -1;

	public static final int ERRO_ARQUIVO_RECEBIDO_INCLOMPLETO = -2;

	public static final int ERRO_ARQUIVO_RECEBIDO_CORROMPIDO = -4;

	public static final int ERRO_COMUNICACAO = -3;

	/**
	 * Accepts only files of at least one byte whose path ends in .sinc, so empty placeholder files
	 * are skipped.
	 */
	public static final FileFilter FILTRO_SINC = new FileFilter() {
		public boolean accept(File pathname) {
			if ((pathname.length() > 0)
					&& (pathname.getPath().endsWith(Sincronizador.SUFIXO)))
				return true;
			return false;
		}
	};

	/**
	 * Uses the same non-empty rule as FILTRO_SINC, but accepts either of the two LogPersistivel
	 * suffixes, the normal one or the replication one.
	 */
	public static final FileFilter FILTRO_LLP = new FileFilter() {

		public boolean accept(File pathname) {
			if ((pathname.length() > 0)
					&& ((pathname.getPath().endsWith(LogPersistivel.SUFIXO)) || (pathname
							.getPath().endsWith(LogPersistivel.SUFIXO_REPLICACAO))))
				return true;
			return false;
		}
	};

	public static final String ALIAS_CLIENTE = "ssc";

	public static final String ALIAS_SERVIDOR = "sss";

	public static final int AGUARDANDO_MENSAGEM_ERRO = -90001;

	public static final String CONFIGURACAO_NOTIFICACAO = "sincronizacao";

	/**
	 * Reads the first serialized object from the file and casts it to LogPersistivel, so an object
	 * of any other type surfaces as an uncaught ClassCastException. A missing file, an I/O failure
	 * and an absent class are each rethrown as SincronizacaoException with its own code and the
	 * file's absolute path in the message.
	 */
	public static LogPersistivel carregaLogPersistivel(File arquivo)
			throws SincronizacaoException {
		LogPersistivel logPersistivel = null;
		ObjectInputStream in = null;
		FileInputStream entrada = null;
		try {
			entrada = new FileInputStream(arquivo);
			in = new ObjectInputStream(entrada);
			logPersistivel = (LogPersistivel) in.readObject();
		} catch (FileNotFoundException e) {
			throw new SincronizacaoException("Arquivo '"
					+ arquivo.getAbsolutePath() + "' não encontrado.", SincronizacaoException.ERRO_ARQUIVO_NAO_ENCONTRADO, e);
		} catch (IOException e) {
			throw new SincronizacaoException("Erro ao acessar o arquivo '"
					+ arquivo.getAbsolutePath() + "'.", SincronizacaoException.ERRO_LEITURA_ARQUIVO, e);
		} catch (ClassNotFoundException e) {
			throw new SincronizacaoException(
					"Classe não encontrada.\nVerifique a configuração das bibliotecas do sisetma.\nArquivo '"
							+ arquivo.getAbsolutePath() + "'.", SincronizacaoException.ERRO_CLASSE_NAO_ENCONTRADA, e);
		} catch (NoClassDefFoundError e) {
			// NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to get
			// the same class-missing code as ClassNotFoundException.
			throw new SincronizacaoException(
					"Classe não encontrada.\nVerifique a configuração das bibliotecas do sisetma.\nArquivo '"
							+ arquivo.getAbsolutePath() + "'.", SincronizacaoException.ERRO_CLASSE_NAO_ENCONTRADA, e);

		} finally {
			// Closes the underlying file stream. A failure here is only logged, so it never
			// replaces the loaded object or an exception that is already being thrown.
			if (entrada != null) {
				try {
					entrada.close();
				} catch (IOException e2) {
					logger.fatal(e2.getMessage(), e2);
				}
			}
		}
		return logPersistivel;
	}

	/**
	 * Mails a plain-text report of a finished run: place, system, user, company, completion time
	 * and number of files received. Configuration and mail failures are logged rather than thrown,
	 * so a mail problem does not abort the synchronisation that called this method.
	 */
	public void enviaEmailConclusao(String local, String empresa,
			String sistema, String usuario, int quantidadeArquivosRecebidos) {
		try {
			logger
					.info("Preparando envio de notificacao de conclusao da sincronizacao.");
			ConfiguracaoConexao configuracaoConexao = ConfiguracaoConexao.getConfiguracaoConexao();
			Notificacao notificacao = configuracaoConexao
					.getNotificacao(Sincronizador.CONFIGURACAO_NOTIFICACAO);
			// If there is no notification entry named sincronizacao, nothing is sent; that case is
			// only logged at info level.
			if (notificacao != null) {

				List enderecos = notificacao.getEndereco();
				EmailPadrao email = new EmailPadrao();
				email.setAssunto("Sincronização concluída.");
				email.setHtml(false);
				StringWriter writer = new StringWriter();
				PrintWriter out = new PrintWriter(writer);

				out
						.println("-------------------------------------------------");
				out
						.println("------------------INFORMAÇÕES--------------------");
				out
						.println("-------------------------------------------------");
				out.print("Local: ");
				out.println(local);
				out.print("Sistema: ");
				out.println(sistema);
				out.print("Usuário: ");
				out.println(usuario);
				out.print("Empresa: ");
				out.println(empresa);
				out
						.println("-------------------------------------------------");
				out
						.println("--------------------MENSAGEM---------------------");
				out
						.println("-------------------------------------------------");
				out.print("Execução concluída em: ");
				out.println(new Calendario().format());
				out.print("Foram recebidos: ");
				out.print(quantidadeArquivosRecebidos);
				out.print(" arquivos.");
				email.setMensagem(writer.toString());

				Iterator iterator = enderecos.iterator();
				while (iterator.hasNext()) {
					Endereco endereco = (Endereco) iterator.next();
					try {
						String nome = endereco.getNome();
						// A recipient with a non-blank name is written as "N" <E>; for example,
						// name N and address E give exactly that string. A null or blank name
						// leaves just the bare address.
						if ((nome != null) && (nome.trim().length() > 0))

							email.addDestinatario("\"" + endereco.getNome()
									+ "\" <" + endereco.getEmail() + ">");
						else
							email.addDestinatario(endereco.getEmail());
					} catch (EmailException e1) {
						// A rejected address is logged and skipped, so the remaining recipients
						// still get the mail.
						logger.fatal(e1.getMessage(), e1);
					}
				}
				Endereco endereco = notificacao.getRemetente();
				// The sender is optional; when no sender is configured, none is set here.
				if (endereco != null) {
					String nome = endereco.getNome();
					if ((nome != null) && (nome.trim().length() > 0))
						email.setRemetente("\"" + endereco.getNome() + "\" <"
								+ endereco.getEmail() + ">");
					else
						email.setRemetente(endereco.getEmail());
				}
				email.enviar();
			} else {
				logger
						.info("Configuracao de notificacao de sincronizacao não encontrada.");
			}
		} catch (ConfiguracaoConexaoException e) {
			logger.fatal(e.getMessage(), e);
		} catch (EmailException e) {
			// Send failures are logged at info level only, whereas configuration failures above
			// are logged as fatal.
			logger
					.info(
							"Erro ao enviar o email de notificação de erro no sincronizador.",
							e);
		}
	}
}
