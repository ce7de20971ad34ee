/*
 * Exposes the Sessao contract over Telnet, but only executa does real work. It takes the
 * Persistivel from the parameter map and asks DaoFactory for the Telnet DAO matching that object's
 * class and the alias. It then opens a Telnet connection from the alias configuration, hands it to
 * the DAO, and closes it with exit afterwards. conectaTelnet parses the alias url into host, port
 * and start-up commands. The telnet field is the only mutable state and lives for one executa
 * call, so calls on one instance must not overlap. Most other methods throw
 * RuntimeExceptionZenlafen; a few do nothing or return fixed values.
 */
package com.zenlafen.persistencia.telnet.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.ConfiguracaoConexao;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.commom.pool.objeto.ListenerPersistivelLista;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.cursor.Cursor;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoFactory;
import com.zenlafen.persistencia.sessao.dao.DaoScroll;
import com.zenlafen.persistencia.sessao.dao.DaoTelnet;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Sessão que executa utilitários através de uma conexão Telnet.
 * Apenas o método executa é suportado; os demais lançam
 * RuntimeExceptionZenlafen.
 */
public class SessaoTelnet implements Sessao {

  public static final String FWJ_VERSAO = "$Revision: 1.9 $";

  private static final Logger logger = Logger.getLogger(SessaoTelnet.class);

  /**
   * Source of everything connection-related: the DAO lookup key in executa and the user, password
   * and url read by conectaTelnet.
   */
  private Alias alias = null;
  /**
   * Holds the connection only for the duration of one executa call; it is reset to null after
   * success and after a failure that could close it.
   */
  private Telnet telnet = null;

  /**
   * Cria a sessão guardando o alias cuja configuração define
   * usuário, senha e url da conexão Telnet.
   */
  public SessaoTelnet(Alias aliasSessao, AASCredencial credencial) throws
      ConexaoException {
    // Only the alias is kept; login and password are read later from its configuration, when
    // conectaTelnet runs.
    this.alias = aliasSessao;
  }

  /**
   * Unsupported operations fail with the unchecked RuntimeExceptionZenlafen rather than
   * PersistenciaException, so a caller that only catches the declared checked exception will not
   * intercept them.
   */
  public Filtro createFiltro(String contexto){
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }
  
  public int save(Persistivel pers, String
                  nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public int save(Persistivel pers, String contexto, String
                  nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public int delete(Persistivel pers, String
                    nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public int delete(Persistivel pers, String contexto, String
                    nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findLista(HashMap regrasCarregamento,
                        String nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findLista(HashMap regrasCarregamento, int relacionamento,
                        String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findLista(HashMap regrasCarregamento, String contexto,
                        String nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findLista(HashMap regrasCarregamento, String contexto,
                        int relacionamento,
                        String nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers, Filtro criterio, String
                         nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers,  Filtro criterio, int
                         relacionamento, String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers, Filtro criterio, String contexto, String
                         nomeSistema) throws PersistenciaException {
         throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers, Filtro criterio, String contexto, int
                         relacionamento, String nomeSistema) throws PersistenciaException {
         throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Persistivel findByPrimaryKey(Persistivel pers, String
                                      nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Persistivel findByPrimaryKey(Persistivel pers, String contexto,
                                      String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Persistivel findByPrimaryKey(Persistivel pers, String contexto, int
                                      relacionamento,
                                      String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Persistivel findByPrimaryKey(Persistivel pers, int relacionamento,
                                      String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List find(Persistivel pers, HashMap criterio, String
                   nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers, HashMap criterio, int relacionamento,
                         String nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers,  HashMap criterio, String contexto, String
                         nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers, HashMap criterio, String contexto, int
                         relacionamento,
                         String nomeSistema) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * Transaction control is unsupported, and isTransacaoAtiva throws as well instead of answering
   * false.
   */
  public void commit() throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public void rollback() throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public void startTransaction() throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * close throws too, so code that closes sessions generically must not be handed this one; the
   * Telnet connection is instead closed at the end of each executa.
   */
  public void close() throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Cursor cursor(String sql,Object[] parametros) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * No Conexao is exposed; the connection used here is the private Telnet object built by
   * conectaTelnet.
   */
  public Conexao getConexao() throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * Runs one utility over a Telnet connection. The DAO is chosen from the runtime class of the
   * PERSISTIVEL parameter, the connection is opened if absent or dropped, the DAO drives it, and
   * exit plus disconnect are sent on both the success and the failure path. Failures inside the
   * try reach the caller as PersistenciaException.
   */
  public Object executa(int utilitario, HashMap parametros) throws PersistenciaException {
     // A value under PERSISTIVEL that is not a Persistivel fails here with ClassCastException,
     // before any connection exists.
     Persistivel persistivel = (Persistivel) parametros.get(PERSISTIVEL);
     logger.info("persistível - " + persistivel);
     // When the key is missing, every entry is appended as "key - value" with no separator between
     // entries, so {A=1, B=2} yields "A - 1B - 2" in HashMap iteration order. The text is attached
     // to error code -5004.
     if (persistivel == null) {
        StringBuffer sb = new StringBuffer(500);
        Set chaves = parametros.keySet();
        Iterator iterator = chaves.iterator();
        while (iterator.hasNext()){
             Object chave = iterator.next();
             sb.append(chave.toString()).append(" - ").append(parametros.get(chave));
        }   
        throw new PersistenciaException("Parametro Sessao.PERSISTIVEL não encontrado no HashMap.\n"+sb.toString(), -5004);
     }
     // Lookup uses the fully qualified class name plus the alias; it runs outside the try, so its
     // exceptions are not wrapped and no connection has been opened yet.
     DaoTelnet dao = DaoFactory.carregaDaoTelnetUtilitario(persistivel.getClass().getName(), alias);
     Object retorno = null;
     try {
       // Normally telnet is null here. If a failed run left it non-null but disconnected, this
       // check builds a fresh connection rather than reusing the dead one.
       if (telnet == null || !telnet.isConnected()){
          conectaTelnet();
       }

       // Espera configurável (ESPERA_EXECUCAO_COMANDO) antes de executar o comando
       String esperaExecComando = ConfiguracaoConexao.getConfiguracaoConexao().getParametro("ESPERA_EXECUCAO_COMANDO");
       // A missing or non-numeric value falls back to 0 ms, and so does null, because
       // Integer.parseInt(null) throws NumberFormatException; "1500" waits 1.5 s.
       int tempoEspera = 0;
       try {
          tempoEspera = Integer.parseInt(esperaExecComando);
       } catch (NumberFormatException e){
          tempoEspera = 0;
       }     
       // A negative value makes Thread.sleep throw IllegalArgumentException, which the catch below
       // closes the connection for and wraps into PersistenciaException.
       Thread.sleep(tempoEspera);



       // The DAO receives the open Telnet and the whole parameter map; whatever it returns is
       // passed back unchanged.
       retorno = dao.executa(utilitario, parametros, telnet);
       // Telnet.sendCommand reconnects and logs in again when the client is disconnected, so
       // without this guard sending exit after the DAO closed the session would reopen it. exit is
       // sent with espera false, so there is no wait for the _FINALEXEC4GL_ marker.
       if (telnet.isConnected()) {
          telnet.sendCommand("exit", false);
          telnet.disconnect();
       }
       // Clearing the field makes the next executa build a new Telnet from the alias, so no
       // connection carries over between calls.
       telnet = null;
         return retorno;
     } catch (Throwable t) {
       // Mirrors the success path; if the client is already disconnected the field stays non-null,
       // and the connection check at the start of the next call reconnects.
       if (telnet != null && telnet.isConnected()) {
          try {
             telnet.sendCommand("exit", false);
             telnet.disconnect();
             telnet = null;
          } catch (IOException e1) {
             System.out.println("erro ao enviar o ultimo EXIT ao telnet");
             telnet.disconnect();
             telnet = null;
             e1.printStackTrace();
          }  
        }
                  
        // A PersistenciaException, such as one thrown by the DAO, passes through as is; anything
        // else is wrapped with its message and cause.
        PersistenciaException erro = null;
        if (t instanceof PersistenciaException){
               erro = (PersistenciaException)t;
        }else {
               erro = new PersistenciaException(t.getMessage(), t);
        }
        throw erro;
     }
  }

  /**
   * Abre a conexão Telnet a partir da url do alias no formato
   * host[:porta][,comando1,comando2,...]; os comandos são enviados logo após a conexão.
   */
  private void conectaTelnet() throws IOException{

      // The Telnet constructor does not connect. The first sendCommand, from the start-up commands
      // or from the DAO, opens the socket and sends login, password and an empty line.
      String login = alias.getConfiguracao().getUsuario();
      String senha = alias.getConfiguracao().getSenha();
      String parameter = alias.getConfiguracao().getUrl();
      String host = null;
      String porta = null;
      List comandos = new ArrayList();
      // A comma at position 0 does not count, so such a url falls to the else branch. Example:
      // "srv:2323,cd /app,ls" gives host srv, port 2323 and commands [cd /app, ls].
      if (parameter.indexOf(',') > 0) {
         String[] dados = parameter.split(",");
         host = dados[0];
         // The colon is searched only in the part before the first comma, so start-up commands may
         // contain colons.
         if (host.indexOf(":") > 0) {
            String[] dadosIP = host.split(":");
            porta = dadosIP[1];
            host = dadosIP[0];
         }
         if (dados.length > 1) {
            // split does not trim, so "srv, ls" yields the command " ls" with its leading space;
            // commands are sent in url order.
            for (int i=1; i<dados.length; i++){
               comandos.add(dados[i]);
            }
         }
         
      } else {
          // Without commas, "srv:2323" splits into host and port, while a bare "srv" keeps porta
          // null for the default below.
          if (parameter.indexOf(':') > 0) {
            String[] dados = parameter.split(":");
            host = dados[0];
            porta = dados[1];
          }else {
            host = parameter;
          }
      }
      // The standard Telnet port applies when the url names none.
      if (porta == null) {
         porta = "23";
      }

      // A non-numeric port makes Integer.parseInt throw NumberFormatException, which executa
      // catches and wraps like any other failure.
      this.telnet = new Telnet(host, Integer.parseInt(porta), login, senha);
      // Each start-up command waits 300 ms inside sendCommand and is not checked for the marker;
      // the first one also triggers connect and login, because the new client starts disconnected.
      for (Iterator iterator = comandos.iterator(); iterator.hasNext(); ){
          String cmd = (String)iterator.next();
          this.telnet.sendCommand(cmd, false);
      }


  }


  public Persistivel verificaMinima(Persistivel pers) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Persistivel verificaTotal(Persistivel pers,
                                   String nomeSistema) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public DaoUtilitarios carregaDaoUtilitario(String nomePacoteUtilitario) throws
      PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public Filtro montaFiltro(HashMap hashCriterio) {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public boolean isTransacaoAtiva() {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * Both atualiza overloads return without doing anything instead of throwing, so calls to them
   * succeed with no effect.
   */
  public void atualiza(String senhaCriptografada, Hashtable mapaParametros) {
  }

  public void atualiza() {
  }

  /**
   * Cache-style storage (get, put, putPersistido, putFilhos) is unsupported for this session.
   */
  public Object get(Persistivel chave) {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public boolean put(Persistivel valor, int tempoTranspercia, int
                     tranperciaDados) {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public boolean putPersistido(Persistivel pers) {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public void putFilhos(Persistivel persistivelBase, Persistivel persistivelBuscado,
                        Filtro filtroBase, int tempoTranspercia, int
                        transpercia, int carga,
                        ListenerPersistivelLista visitorPersistivel) throws PersistenciaException {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public void putRegraCarregamento(Class pers, int relacionamento) {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  /**
   * The credential passed to the constructor is not retained, and asking for it throws.
   */
  public AASCredencial getCredential() {
    throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List find(Persistivel pers, Filtro criterio, int relacionamento, String nomeSistema)  throws PersistenciaException{
        throw new RuntimeExceptionZenlafen("Método não implementado");
    }

  public List find(Persistivel pers, Filtro criterio, String nomeSistema)  throws PersistenciaException{
        throw new RuntimeExceptionZenlafen("Método não implementado");
    }

  public List find(Persistivel pers, Filtro criterio, String contexto, int relacionamento, String nomeSistema)  throws PersistenciaException{
          throw new RuntimeExceptionZenlafen("Método não implementado");

  }

  public List find(Persistivel pers, Filtro criterio, String contexto, String nomeSistema)  throws PersistenciaException{
          throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List find(Persistivel pers, HashMap criterio, int relacionamento, String nomeSistema)  throws PersistenciaException{
           throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List find(Persistivel pers, HashMap criterio, String contexto, int relacionamento, String nomeSistema)  throws PersistenciaException{
           throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List find(Persistivel pers, HashMap criterio, String contexto, String nomeSistema)  throws PersistenciaException{
           throw new RuntimeExceptionZenlafen("Método não implementado");
  }

  public List findScroll(Persistivel pers,  HashMap criterio, String nomeSistema)  throws PersistenciaException {
         throw new RuntimeExceptionZenlafen("Método não implementado");
  }

    public Persistivel populaScroll(DaoScroll daoScroll, ResultSet resultSet, int relacionamento,
                                  String nomeSql, String nomeSistema,  Map regras)  throws PersistenciaException{
        throw new RuntimeExceptionZenlafen("Método não implementado");


    }

    /**
     * Always answers true, whereas getInatividade and setInatividade throw, so this check gives a
     * fixed result with no timing behind it.
     */
    public boolean verificaInitividade() {
        return true;
    }

    public List findScroll(Persistivel persistivel, Filtro criterio, String nomeSql,
                           int relacionamento, String nomeSistema, int quantidadeMax)  throws PersistenciaException {
            throw new RuntimeExceptionZenlafen("Método não implementado");
    }


    public List findScroll(Persistivel  persistivel, HashMap criterio, String nomeSql,
                        int relacionamento, String nomeSistema, int quantidadeMax)  throws PersistenciaException {
         throw new RuntimeExceptionZenlafen("Método não implementado");
    }

    public long getInatividade() {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public void setInatividade(long inatividade) {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    /**
     * Pool finalization and its automatic flag are unsupported, and all three methods throw.
     */
    public void finalizaPool(boolean forcaFinalizar) throws PersistenciaException {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public boolean isFinalizarPoolAutomaticamente() {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public void setFinalizarPoolAutomaticamente(boolean finalizarPoolAutomaticamente) {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

  /**
   * Isolation is fixed at 0 and setIsolamentoTransacao discards its argument, so these two succeed
   * even though the transaction methods above throw.
   */
  public int getIsolamentoTransacao() throws PersistenciaException{
    //nada acontece
    return 0;
  }

  public void setIsolamentoTransacao(int isolamentoTransacao) throws PersistenciaException{
    //nada acontece
  }
  
}
