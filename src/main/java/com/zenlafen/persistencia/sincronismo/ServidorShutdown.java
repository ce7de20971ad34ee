package com.zenlafen.persistencia.sincronismo;

import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoSincronizacao;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class ServidorShutdown implements Runnable {

  public static final String FWJ_VERSAO = "$Revision: 1.3 $";
  
  private ServerSocket serverShutdown;
  
  private SincronizadorServidor servidor;
  
  Logger logger = Logger.getLogger(ServidorShutdown.class);
  
  /**
   * Construtor padrão: solicita a finalização do servidor conectando na porta de shutdown local.
   */
  public ServidorShutdown() {
    ConfiguracaoConexao configConexao;
    try {
      configConexao = ConfiguracaoConexao.getConfiguracaoConexao();
    } catch (ConfiguracaoConexaoException e) {
      // Turns the checked configuration failure into an unchecked one so the constructor does not
      // have to declare it.
      throw new RuntimeExceptionZenlafen(e);
    }
    Alias aliasServer = configConexao.getAlias(Sincronizador.ALIAS_SERVIDOR);
    ConfiguracaoSincronizacao confServer = configConexao.getSincronizacao(aliasServer.getLog());
    int portaShutdown = confServer.getServidor().getShutdown();
    // A configured port of 0 is replaced with the default constant. The client and the listener
    // must resolve to the same port.
    if ( portaShutdown == 0 ) portaShutdown = SincronizadorServidor.SHUTDOWN;
    try {
      System.out.println("Conectando com o servidor para finalizacao do servico.");
      // The connection itself is the signal. Nothing is written to the socket, and the listener
      // only waits for accept to return.
      new Socket("127.0.0.1", portaShutdown);
      System.out.println("Solicitacao de finalizacao do servico enviada.");
    } catch (UnknownHostException uhe) {
      uhe.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }
  
  /**
   * Construtor com parametros
   * @param serverShutdown
   * @param servidor
   */
  public ServidorShutdown(ServerSocket serverShutdown, SincronizadorServidor servidor) {
    this.serverShutdown = serverShutdown;
    this.servidor = servidor;
  }
  
  public void run() {
    try {
      logger.info("Servico de shutdown on-line.");
      serverShutdown.accept();
      logger.info("Derrubando servidor.");
    } catch (IOException ioe) {
      logger.error(ioe.getMessage(), ioe);
    } finally {
      // Placed in finally so the server is shut down even when accept fails with an IOException.
      servidor.shutdown();
    }
  }

  public static void main(String[] args) {
    new ServidorShutdown();
  }
}
