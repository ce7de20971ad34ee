/*
 * Carries a synchronization error code, one of the negative ERRO_* constants, and optionally the
 * Persistivel being handled when the error occurred. enviaEmail looks up the notification
 * configuration. When it exists, the method writes a plain-text report into a StringWriter:
 * context fields, the Persistivel's class and key, the chained messages, and the stack trace of
 * each throwable in the cause chain. It then addresses the report to every configured recipient
 * and sends it. Checked configuration and email failures are logged rather than rethrown.
 */
package com.zenlafen.persistencia.sincronismo;

import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.ConfiguracaoConexaoException;
import com.zenlafen.commom.configuracao.conexao.Endereco;
import com.zenlafen.commom.configuracao.conexao.Notificacao;
import com.zenlafen.commom.email.EmailException;
import com.zenlafen.commom.email.EmailPadrao;
import com.zenlafen.commom.exception.DefaultExceptionZenlafen;
import com.zenlafen.commom.exception.RecuperaVersaoFonte;
import com.zenlafen.commom.persistivel.Persistivel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class SincronizacaoException 
	extends DefaultExceptionZenlafen {

  public static final String FWJ_VERSAO = "$Revision: 1.10 $";

  public static final int ERRO_AO_CRIAR_DIRETORIO_DE_SINCRONIZACAO = -101;
  public static final int ERRO_AO_CRIAR_ARQUIVO_DE_TRAVA_DA_SINCRONIZACAO = -102;
  public static final int ERRO_SINCRONIZACAO_CONCORRENTE = -103;
  public static final int ERRO_AO_ABRIR_CANAL_COMUNICACAO = -104;
  public static final int ERRO_COMUNICACAO = -105;
  public static final int ERRO_DE_SINCRONIZACAO_CLIENTE = -106;
  public static final int ERRO_ARQUIVO_NAO_ENCONTRADO = -107;
  public static final int ERRO_LEITURA_ARQUIVO = -108;
  public static final int ERRO_CLASSE_NAO_ENCONTRADA = -109;
  public static final int ERRO_CONFIGURACAO_SISTEMA = -110;
  public static final int ERRO_EXECUCAO = -111;
  public static final int ERRO_CONEXAO_BANCO_DE_DADOS = -112;
  public static final int ERRO_PROCESSAMENTO_PACOTE = -113;
  public static final int ERRO_PROCESSAMENTO_LOG = -114;
  
  private static final Logger logger = Logger.getLogger(SincronizacaoException.class);

  /**
   * Optional object tied to the failure. Only the four-argument constructor sets it, and the email
   * report includes it only when it is non-null.
   */
  private Persistivel persistivel;
  
  /*
   * Construtores
   */
  public SincronizacaoException(int erro) {	  
    super(erro);
  }

  public SincronizacaoException(String mensagem, int erro) {	  
    super(mensagem, erro);
  }

  /**
   * The superclass takes the cause before the code, the reverse of this constructor's parameter
   * order.
   */
  public SincronizacaoException(String mensagem, int erro, Throwable cause) {	  
    super(mensagem, cause, erro);
  }

  public SincronizacaoException(String mensagem, int erro, Throwable cause, Persistivel persistivel) {	  
    super(mensagem, cause, erro);
    this.persistivel = persistivel;
  }
 
  /**
   * The four strings are written as-is into the report header. A null one prints as "null",
   * because PrintWriter.println(String) does that.
   */
  public void enviaEmail(String local, String nomeEmpresa, String nomeSistema, String usuarioId) {
    try {
      logger.info("Ocorreu um erro, preparando para gerar email de notificação.");
      ConfiguracaoConexao conf = ConfiguracaoConexao.getConfiguracaoConexao();
      // When no notification entry exists, mailing is skipped entirely and only an info message is
      // logged.
      Notificacao notificacao = conf.getNotificacao(Sincronizador.CONFIGURACAO_NOTIFICACAO);
      if ( notificacao != null ) {
        logger.info("Configuracao de notificacao localizada, mandando email.");
        List listaEnderecos = notificacao.getEndereco();
        EmailPadrao email = new EmailPadrao();
        email.setAssunto("Erro de sincronização.");
        email.setHtml(false);
        StringWriter arquivo = new StringWriter();
        PrintWriter out = new PrintWriter(arquivo);
        out.println("-------------------------------------------------");
        out.println("------------------INFORMAÇÕES--------------------");
        out.println("-------------------------------------------------");
        out.print("Local: " );
        out.println(local);
        out.print("Sistema: " );
        out.println(nomeSistema);
        out.print("Usuário: " );
        out.println(usuarioId);
        out.print("Empresa: " );
        out.println(nomeEmpresa);
        
        if ( persistivel != null ) {
          out.println("-------------------------------------------------");
          out.println("--------------------PERSISTIVEL------------------");
          out.println("-------------------------------------------------");
          out.println(persistivel.getClass());
          // Any Throwable from getKey is caught so a failing key lookup does not abort the report;
          // that failure's chained messages are written instead.
          try {
            out.println(persistivel.getKey());
          } catch (Throwable t) {
            out.println("Não foi possível recuperar os dados de identificação do Persistível.");
            montaMensagem(t, out);
          }
        }
        
        out.println("-------------------------------------------------");
        out.println("--------------------MENSAGEM---------------------");
        out.println("-------------------------------------------------");
        // Lists messages innermost first. For example, if this exception wraps a cause with
        // message "x" and that cause has no cause, the output is " - x" followed by " - " and this
        // exception's own message.
        montaMensagem(this, out);
        // Envio das informações relevantes sobre o motivo do erro
        out.println("-------------------------------------------------");
        out.println("--------------------EXECUCAO---------------------");
        out.println("-------------------------------------------------");
        // Walks outward from this exception through getCause. For each throwable it writes source
        // revision data and the full stack trace, so a chain of three throwables produces three
        // blocks.
        Throwable throwable = this;
        out.println("//---------------------------------------------------------//");
        out.println("Log gerado a: " + new Calendario().format());
        while (throwable != null) {
          RecuperaVersaoFonte.recuperaVersaoPilhaExcecao(throwable, out);
          throwable.printStackTrace(out);
          out.println();
          out.println();
          throwable = throwable.getCause();
        }
         out.println("//---------------------------------------------------------//");
         // arquivo.toString() holds everything written through out, because the PrintWriter writes
         // directly into the StringWriter.
         email.setMensagem(arquivo.toString());
        for (Iterator iter = listaEnderecos.iterator(); iter.hasNext();) {
          Endereco endereco = (Endereco) iter.next();
          try {
            String nome = endereco.getNome();
            // A null or blank name sends to the bare address. Otherwise the display form is used:
            // name N with email E becomes "N" <E>.
            if ( nome == null || nome.trim().length() <= 0  ) {
              email.addDestinatario(endereco.getEmail());
            } else {
              logger.info("Enfiando email para: " + endereco.getEmail());
              email.addDestinatario("\"" + endereco.getNome() + "\" <" + endereco.getEmail() + ">");
            }
          } catch ( EmailException e) {
            logger.fatal(e.getMessage(), e);
          }
        }
        Endereco remetente = notificacao.getRemetente();
        // With no configured sender, setRemetente is not called here.
        if ( remetente != null ){
          String nome = remetente.getNome();
          if ( nome == null || nome.trim().length() <= 0  ) {
            email.setRemetente(remetente.getEmail());
          } else {
            email.setRemetente("\"" + remetente.getNome() + "\" <" + remetente.getEmail() + ">");
          }          
        }
        // Sent once, after all recipients are collected. A failure lands in the EmailException
        // handler below.
        email.enviar();
      } else {
        logger.info("Configuracao de email para notificação não localizada.");
      }
    } catch (ConfiguracaoConexaoException ce) {
      logger.fatal(ce.getMessage(), ce);
    } catch (EmailException e) {
      // A send failure is logged at info level and swallowed, while configuration errors are
      // logged as fatal.
      logger.info("Erro ao enviar o email de notificação de erro no sincronizador.", e);
    }
  }  
  /**
   * Recurses to the deepest cause first, then prints each message as a " - " line on the way back,
   * which gives innermost-to-outermost order. Recursion depth grows with the length of the cause
   * chain.
   */
  private void montaMensagem(Throwable throwable, PrintWriter out) {
    if ( throwable.getCause() != null ) {
      montaMensagem(throwable.getCause(), out);
    }
    out.print(" - ");
    out.println(throwable.getMessage());
  }  
}
