/*
 * Runs the client side of a synchronization with a server over a TCP socket, using a credential
 * that a subclass supplies through getCredencial. envia reads the connection settings, builds the
 * outgoing package from the alias's log directory and opens a database session. It then connects
 * to the configured server, does a one-byte handshake and answers the server's identity requests
 * until the server signals it is ready for the file. After that it sends the package, receives the
 * server's package, applies it with an Executor and reports the outcome by exception or by
 * completion email. The session is closed on every exit path.
 */
package com.zenlafen.persistencia.sincronismo.cliente;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.aplicacao.contexto.ContextoException;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoSincronizacao;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.configuracao.conexao.Log;
import com.zenlafen.commom.configuracao.conexao.Servidor;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.SincronizacoesException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;
import com.zenlafen.persistencia.sincronismo.comunicacao.Comunicacao;
import com.zenlafen.persistencia.sincronismo.zip.executor.Executor;
import com.zenlafen.persistencia.sincronismo.zip.executor.ExecutorFactory;
import com.zenlafen.persistencia.sincronismo.zip.monta.MontaPacoteCliente;
import com.zenlafen.persistencia.sincronismo.zip.transfere.EnviaZip;
import com.zenlafen.persistencia.sincronismo.zip.transfere.RecebeZip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Classe que realiza a sincronização do cliente. Esta classe deve ser extendida
 * por outra classe, que deve definir o método getCredencial, que informará
 * qual a credencial do usuário logado.
 */
public abstract class SincronizadorCliente extends Sincronizador {
    public static final String FWJ_VERSAO = "$Revision: 1.9 $";

    /**
     * Identifiers set once by the constructor and written to the socket as raw bytes when the
     * server asks for them.
     */
    private String empresa;

    private String sistema;

    private String aliasSistema;

    private String usuario;

    private static final Logger logger = Logger.getLogger(SincronizadorCliente.class);

    /**
     * No values are checked here; empresa, sistema and aliasSistema must be non-null, because
     * envia calls getBytes on them when the server requests them.
     */
    public SincronizadorCliente(String aliasSistema, String empresa, String sistema, String usuario) throws SincronizacaoException {
        super();
        this.empresa = empresa;
        this.sistema = sistema;
        this.aliasSistema = aliasSistema;
        this.usuario = usuario;
    }

    /**
     * Takes one synchronization from start to finish and returns only after the received package
     * has been applied without exceptions. Every failure reaches the caller as a
     * SincronizacaoException or a subclass of it.
     */
    public void envia() throws SincronizacaoException {
        AASCredencial credencial = null;
        ConfiguracaoConexao configuracao;
        try {
            // Both lookups happen before any disk or network work, so a configuration or
            // credential failure leaves nothing open. Each failure is wrapped with its own error
            // code.
            configuracao = ConfiguracaoConexao.getConfiguracaoConexao();
            credencial = this.getCredencial();
        } catch (ConfiguracaoConexaoException e) {
            throw new SincronizacaoException("Erro ao recuperar as configurações do sistema.", SincronizacaoException.ERRO_CONFIGURACAO_SISTEMA, e);
        } catch (ContextoException e) {
            throw new SincronizacaoException("Ocorreu um erro durante a tentativa de recupera a credencial do usuário.", SincronizacaoException.ERRO_EXECUCAO, e);
        }
        Alias alias = configuracao.getAlias(this.aliasSistema);
        // The alias's log name selects which synchronization configuration applies, and that
        // configuration supplies both the log directory and the server address.
        ConfiguracaoSincronizacao sincronizacao = configuracao.getSincronizacao(alias.getLog());

        Sessao sessao = null;
        try {
            Log log = sincronizacao.getSincronizacao().getLog();
            File diretorio = new File(log.getDiretorio());

            // Throws ArquivoException if the directory cannot be used; the outer catch turns that
            // into a disk-access error and sends an email.
            Arquivo.verificaDiretorio(diretorio);

            MontaPacoteCliente montaPacoteCliente = new MontaPacoteCliente();
            // The returned directory holds the outgoing package that EnviaZip transfers once the
            // server signals it is ready.
            File diretorioEnvio = montaPacoteCliente.montaPacote(diretorio, this.empresa);

            try {
                SessaoFactory factory = SessaoFactory.getInstancia();
                // The session is opened under the client alias and shared by EnviaZip and
                // RecebeZip. If it was created, the finally block closes it.
                sessao = factory.factory(credencial, Sincronizador.ALIAS_CLIENTE);
            } catch (ConexaoException e) {
                throw new SincronizacaoException("Erro ao criar conexão.", SincronizacaoException.ERRO_CONEXAO_BANCO_DE_DADOS, e);
            }

            Servidor servidor = sincronizacao.getServidor();
            Socket socket = null;
            try {
                // Both connection failures include the configured server name and port in the
                // message, so the user can check the settings.
                socket = new Socket(servidor.getLocal(), servidor.getPorta());
            } catch (UnknownHostException e) {
                throw new SincronizacaoException("Não foi possível encontrar o servidor de sincronização.\n\r"
                        + "Verifique o nome do servidor e a porta de conexão:" + "\n\r" + "Servidor='" + servidor.getLocal() + "'" + "\n" + "Porta='"
                        + servidor.getPorta() + "'", SincronizacaoException.ERRO_AO_ABRIR_CANAL_COMUNICACAO, e);
            } catch (IOException e) {
                throw new SincronizacaoException("Erro de conexão com o servidor de sincronização.\n\r"
                        + "Verifique o cabo de rede do computador ou as configurações para comunicação de rede.\n\r"
                        + "Verifique o nome do servidor e a porta de conexão:" + "\n\r" + "Servidor='" + servidor.getLocal() + "'" + "\n" + "Porta='"
                        + servidor.getPorta() + "'", SincronizacaoException.ERRO_AO_ABRIR_CANAL_COMUNICACAO, e);
            }
            /*Fluxos de entrada e saida*/
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();

            /*inicio da comunicao*/

            /*confirma comunicacao com o servidor*/
            out.write(2);
            out.flush();

            // Handshake: the client writes the byte 2 and requires the byte 3 back. Any other
            // value, including -1 at end of stream, aborts before any identity data is exchanged.
            int opcao = in.read();
            if (opcao != 3) {
                throw new SincronizacaoException("Erro de comunicação: '" + opcao + "'", SincronizacaoException.ERRO_COMUNICACAO);
            }

            // Each pass reads one option byte. If the stream ends, leituraOpcao throws a
            // ComunicacaoException carrying the server's error text. The loop ends only by
            // returning after the file exchange or by throwing.
            while (true) {
                /*responde as solicitacoes do servidor ate a troca dos pacotes*/
                opcao = Comunicacao.leituraOpcao(in, out);
                // The order is fixed: send the local package, then receive the server's package on
                // the same socket into a "recebimento" subdirectory, then apply it. The server
                // must follow the same order.
                if (opcao == Sincronizador.PREPARADO_PARA_RECEBER_ARQUIVO) {
                    EnviaZip enviaZip = new EnviaZip(socket, credencial, this.empresa, this.sistema);
                    enviaZip.transfere(diretorioEnvio, sessao);

                    File diretorioRecebimento = new File(diretorio, "recebimento");
                    Arquivo.verificaDiretorio(diretorioRecebimento);
                    RecebeZip recebeZip = new RecebeZip(socket, credencial, this.empresa, credencial.getUserName(), this.sistema);
                    recebeZip.recebe(diretorioRecebimento, sessao);

                    // The Executor applies the files in diretorioRecebimento for this alias and
                    // company. Its output goes to standard output.
                    Executor executor = ExecutorFactory.getExecutor(credencial, this.empresa, diretorioRecebimento, alias, this.sistema,
                            "Filial", new PrintWriter(System.out));
                    executor.run();

                    List excecoes = executor.getExcecoes();
                    // A null or empty exception list counts as success. Otherwise the whole list
                    // is thrown together in a SincronizacoesException, and no completion email is
                    // sent.
                    if (excecoes != null && (excecoes.size() > 0)) {
                        logger.info("Quantidade de exceções ocorridas na sincronização da loja: '" + excecoes.size() + "'.");
                        throw new SincronizacoesException("Ocorreram erros durante a sincronização.", SincronizacaoException.ERRO_EXECUCAO, excecoes);
                    }

                    logger.info("Nenhuma exceção ocorreu na sincronização dos dados na loja.");
                    this.enviaEmailConclusao("Filial", this.empresa, this.sistema, this.usuario, recebeZip.getRecebidos());
                    return;

                } else if (opcao == Sincronizador.NOME_USUARIO) {
                    // Values are written with no length or terminator, so the server must know on
                    // its own where each answer ends.
                    out.write(credencial.getUserName().getBytes());
                    out.flush();
                } else if (opcao == Sincronizador.CODIGO_EMPRESA) {
                    out.write(this.empresa.getBytes());
                    out.flush();
                } else if (opcao == Sincronizador.NOME_SISTEMA) {
                    out.write(this.sistema.getBytes());
                    out.flush();
                } else if (opcao == Sincronizador.ALIAS_SISTEMA) {
                    out.write(this.aliasSistema.getBytes());
                    out.flush();
                } else {
                    // Any option outside the handled set stops the exchange, and the message
                    // includes the unexpected value.
                    throw new SincronizacaoException("Erro de comunicação com a Matriz. Um erro pode ter acontecido durante o processo de sincronização, entre em contato com o resposável pelo serviço.\n" + "Opção '" + opcao
                            + "' não esperada.", SincronizacaoException.ERRO_EXECUCAO);
                }
            }
        } catch (IOException e) {
            // Only IOException and ArquivoException lead to an error email. SincronizacaoException
            // thrown inside the try, such as from leituraOpcao or the handshake check, passes
            // through without an email.
            SincronizacaoException sincronizacaoException = new SincronizacaoException(
                    "Ocorreu um erro de comunicação.\n" + "Verifique o cabo de rede e ou a conexão com a internte e tente novamente.",
                    SincronizacaoException.ERRO_COMUNICACAO, e);
            sincronizacaoException.enviaEmail("Filial", this.empresa, this.sistema, this.usuario);
            throw sincronizacaoException;
        } catch (ArquivoException e) {
            SincronizacaoException sincronizacaoException = new SincronizacaoException(
                    "Erro de acesso ao disco.\n" + "Verifique se o disco não esta cheio ou se você possue acesso ao diretório.",
                    SincronizacaoException.ERRO_EXECUCAO, e);
            sincronizacaoException.enviaEmail("Filial", this.empresa, this.sistema, this.usuario);
            throw sincronizacaoException;
        } finally {
            // The session is null when the failure came before it was opened. A close error is
            // only logged, so it never replaces the exception already propagating.
            if (sessao != null) {
                try {
                    sessao.close();
                } catch (PersistenciaException e) {
                    logger.fatal(e.getMessage(), e);
                }
            }

        }
    }

    /**
     * The user whose credential identifies this client to the session, the server and the
     * transfers. A ContextoException here becomes a SincronizacaoException in envia.
     */
    public abstract AASCredencial getCredencial() throws ContextoException;
}
