package com.zenlafen.persistencia.telnet.sessao;

import java.io.IOException;
import java.net.SocketException;

import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * Esta classe tem como objetivo a criação de um mecanismo para executar comandos
 * em modo Telnet/ shell ambients.
 */
public class Telnet {

  public static final String FWJ_VERSAO = "$Revision: 1.5 $";

  private TelnetClient telnet;
  private String host;
  private int porta;
  private String login;
  private String senha;
  //O StringBuffer term guarda os caracteres recebidos pela Thread Terminal.
  private StringBuffer term = new StringBuffer();
  //Referência a Thread que fica consultando o inputStream do telnet para ler os dados enviados pelo servidor.
  private Terminal reader = null;

  /**
   * Construtor
   * @param host IP ou HostName do servidor.
   * @param porta porta TCP utilizada para do serviço Telnet.
   * @param login login do usuário para ser utilizado na conexão Telnet.
   * @param senha senha do usuário para ser utilizado na conexão Telnet.
   */
  public Telnet(String host, int porta , String login, String senha){
     this.host = host;
     this.porta = porta;
     this.login = login;
     this.senha = senha;
     // Only builds the client; the socket is opened by connect, called lazily from execute or
     // sendCommand.
     this.telnet = new TelnetClient();

  }

  /**
   * Fecha a conexão telnet; erros de E/S são apenas impressos.
   */
  public void disconnect(){
     try {
       telnet.disconnect();
     } catch (IOException e) {
       e.printStackTrace();
     }
  }

  /**
   * Executa um comando via Telnet, esperando o fim da execução, e retorna
   * a saída recebida após o eco do comando.
   */
  public String execute(String command){
    try {
      if (!telnet.isConnected()){
         connect();
      }
      sendCommand(command, true);
    } catch (SocketException e) {
      throw new RuntimeExceptionZenlafen("Erro durante a conexão via TELNET com o host " + host +
                       ": " + e.getMessage(), e);
    } catch (IOException e) {
      throw new RuntimeExceptionZenlafen("Erro durante a conexão via TELNET com o host " + host +
                       ": " + e.getMessage(), e);
    }
    // Only the first line of the command is used to locate its echo. The result is everything
    // after the first occurrence. Example: for "ls\nexit" and term "$ ls\na b", the result is "\na
    // b".
    command = command.substring(0, command.indexOf("\n") >= 0 ? command.indexOf("\n") : command.length());
    String resultado = term.toString().substring(term.toString().indexOf(command)+command.length());
    //os buffer term deve ser zerado pois esta sendo usado em 2 ou + TH(s); o leitor, que para na marca, termina antes
    try { reader.join(); } catch (InterruptedException e) { }
    // A fresh buffer prevents the previous marker from ending the next wait immediately.
    term = new StringBuffer();
    return resultado;
  }


  /**
   * Tenta conectar ao servidor através do ip, porta e dados de entrada
   */
  public void connect() throws SocketException, IOException{
      this.telnet.connect(this.host, this.porta);
      //Inicia um thread Terminal
      startThread();
      //Loga no servidor
      sendCommand(this.login, false);
      sendCommand(this.senha, false);
      // The empty line is sent after the password to get past the prompt that follows login.
      sendCommand("", false);
  }

 /*Cria e dispara a thread Terminal*/

  public void startThread(){
    reader = new Terminal(this);
    reader.start();
  }


  /**
   * Envia um comando ao servidor remoto, conectando antes se necessário.
   * Se espera for true, aguarda até que a marca _FINALEXEC4GL_ apareça
   * na saída recebida do terminal, ou que a leitura termine sem ela (IOException).
   */
  public void sendCommand(String command, boolean espera ) throws IOException {
      if (telnet != null){
         if (!telnet.isConnected()){
            connect();
         }
         // A reader that stopped, after the marker or end of stream, is replaced so output of this
         // command is still collected.
         if (reader.isThreadFinalizada()){
            startThread();
         }
         if (telnet.isConnected()){
            try {
               // This pause precedes every write, so five commands take at least 1.5 seconds.
               Thread.sleep(300);
            } catch (InterruptedException e){

            }
            // The platform default charset is used and a newline is appended, so the command must
            // not already end with one to avoid an extra blank line.
            telnet.getOutputStream().write((command + "\n").getBytes());
            telnet.getOutputStream().flush();
         }
      }
      if (espera){
         // Polls every 100 ms. The marker is searched in the whole term, so term must be cleared
         // between waiting commands.
         while (term.toString().indexOf("_FINALEXEC4GL_") == -1 && !reader.isThreadFinalizada()){
              try {
                Thread.sleep(100);
              } catch (InterruptedException e1) {
            }
         }
         if (term.toString().indexOf("_FINALEXEC4GL_") == -1){
            throw new IOException("A conexão terminou antes da marca _FINALEXEC4GL_.");
         }
         return;
      }
  }

  public boolean isConnected(){
     if (telnet != null){
        return telnet.isConnected();
     }
     return false;
 }



  /**
   * Thread que lê o inputStream do telnet e acumula a saída em term,
   * terminando ao encontrar _FINALEXEC4GL_ ou o fim do fluxo.
   */
  static class Terminal extends Thread {
    private volatile boolean threadFinalizada;

    final Telnet telnetExterno;

    Terminal(Telnet telnet) {
      this.telnetExterno = telnet;
      this.threadFinalizada = false;
    }

    public void run() {
      try {

      int read = 0;
      byte[] buff = new byte[1024];
        // Lê a saída do servidor até receber a marca _FINALEXEC4GL_
        // ou até o fim do fluxo.
        do {
          read = telnetExterno.telnet.getInputStream().read(buff);
          // Each byte becomes one char. Bytes above 127 sign-extend, so non-ASCII output is not
          // decoded.
          for (int i = 0; i < read; i++) {
            //O StringBuffer term recebe o caracter enviado pelo servidor.
            telnetExterno.term.append( (char) buff[i]);
          }
        }
        while (read >= 0 && (telnetExterno.term.toString().indexOf("_FINALEXEC4GL_") == -1));
      }
      catch (Exception e) {
        System.out.println("Erro durante a conexão via TELNET com o host " +
                           telnetExterno.host + ": " + e.getMessage());
      }
      // Set on every exit path, including exceptions, so waiters in sendCommand always stop
      // polling.
      this.threadFinalizada = true;
    }

    /**
     * Retorna true se o processamento do thread estiver terminado.
     */
    public boolean isThreadFinalizada(){
      return this.threadFinalizada;
    }
  }

  public static void main(String[] args) throws IOException {
  }
}
