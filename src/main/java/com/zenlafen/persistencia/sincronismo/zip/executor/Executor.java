/*
 * Applies zipped synchronization packages for one company to the database as a Runnable. run
 * resets the failure list and calls executarArquivosSinc. That method lists and sorts the package
 * files, opens one session and handles each package in turn: it extracts the package, starts a
 * transaction, replays its log files through executaAtualizacao and processaAtualizacao, moves the
 * package into "processado", commits and deletes the extracted files. A failed package is recorded
 * in excecoes, emailed, and skips every later package of the same company. A failure outside the
 * per-package handling is written to the writer and rethrown.
 */
package com.zenlafen.persistencia.sincronismo.zip.executor;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The factory keeps one instance per system and company, so these fields serve every run of that
 * pair.
 */
public class Executor implements Runnable
{
    public static final String FWJ_VERSAO = "$Revision: 1.20 $";

    private File diretorio;

    private Alias alias;

    /**
     * Credential used to open the database session at the start of each run.
     */
    private AASCredencial credencial;

    /**
     * Selects the package files to process: only names ending in "_" + empresa +
     * Sincronizador.SUFIXO are accepted. It is also passed to every failure email.
     */
    private String empresa;

    /**
     * usuario, sistema and local are used only as arguments to enviaEmail when a failure is
     * reported.
     */
    private String usuario;

    private String sistema;
    
    private String local;

    /**
     * Receives the completion message or the stack trace of a failed run; run flushes it in both
     * cases.
     */
    private Writer writer;

    /**
     * Per-package failures of the latest run. It stays null until the first run and is replaced by
     * a new list at the start of each run.
     */
    private List excecoes;
    
	private static final Logger logger = Logger.getLogger(Executor.class);

    Executor(AASCredencial credencial, String empresa, String usuario, File diretorio, Alias alias, String sistema, String local, Writer writer)
    {
        this.credencial = credencial;
        this.diretorio = diretorio;
        this.alias = alias;
        this.empresa = empresa;
        this.usuario = usuario;
        this.sistema = sistema;
        this.writer = writer;
        this.local = local;
    }
    
    /**
     * Synchronized, so concurrent calls on the same instance run one after another and do not
     * share excecoes mid-run. A package-level failure does not reach this catch, because it is
     * only collected in excecoes.
     */
    public synchronized void run()
    {
        try
        {
            excecoes = new ArrayList();

            executarArquivosSinc();

            writer.write("Execução concluída.\n");
            writer.flush();
        }
        catch(Exception e)
        {
            // The stack trace goes to the caller-supplied writer rather than to the log, so
            // whoever reads the writer sees why the run stopped.
            e.printStackTrace(new PrintWriter(writer));

            try { writer.flush(); } catch(IOException e1) { e1.printStackTrace(); }

            // A SincronizacaoException is emailed and wrapped as it is. Any other exception is
            // first wrapped as ERRO_EXECUCAO so that the email always carries a
            // SincronizacaoException.
            if(e instanceof SincronizacaoException)
            {
                ((SincronizacaoException)e).enviaEmail(local, empresa, sistema, usuario);

                throw new RuntimeExceptionZenlafen(e);
            }

            SincronizacaoException sincronizacaoException =
                new SincronizacaoException("Ocorreu um erro inesperado durante a execução da sincronização.", SincronizacaoException.ERRO_EXECUCAO, e);

            sincronizacaoException.enviaEmail(local, empresa, sistema, usuario);

            throw new RuntimeExceptionZenlafen(sincronizacaoException);
        }
    }

    /**
     * Throws for setup problems: an unusable processed directory, no database session, or a
     * package name too short to hold the suffix. Extraction and database failures for a single
     * package are caught in the loop and do not stop the others.
     */
    private void executarArquivosSinc() throws SincronizacaoException
    {
        logger.info(new StringBuffer("Executando alterações na base de dados para sincronização: ")
                                    .append(diretorio.getAbsolutePath())
                                    .toString());

        // A file needs to pass the shared FILTRO_SINC and also carry this executor's company code
        // just before the suffix.
        File[] arquivos = diretorio.listFiles(new FileFilter()
                                              {
                                                  public boolean accept(File pathname)
                                                  {
                                                      if(Sincronizador.FILTRO_SINC.accept(pathname))
                                                      {
                                                          if(pathname.getName().endsWith("_" + empresa + Sincronizador.SUFIXO))
                                                          {
                                                              return true;
                                                          }
                                                          else
                                                          {
                                                              return false;
                                                          }
                                                      }
                                                      else
                                                      {
                                                          return false;
                                                      }
                                                  }
                                              });

        // Successfully applied packages are moved into this subdirectory. It is created before the
        // loop so that a missing directory stops the run before any database work.
        File diretorioProcessado = new File(diretorio, "processado");

        try
        {
            Arquivo.verificaDiretorio(diretorioProcessado);
        }
        catch(ArquivoException e)
        {
            throw new SincronizacaoException("Erro ao verificar diretório.", SincronizacaoException.ERRO_EXECUCAO, e);
        }

        File destino           = null;
        // Sorting by path name fixes the order in which packages are applied; later packages may
        // depend on earlier ones.
        Arrays.sort(arquivos);
        // Used as a set of company codes that already failed in this run, so no newer package is
        // applied on top of a failed one.
        HashMap empresasErro = new HashMap();
        logger.info("Inicilizando execução:----------------------------"); 
        logger.info("Arquivos para sincronização: "+arquivos.length);
        String arquivoNomeOriginal = null;
        Sessao sessao = null;
        Sessao sessaoSistema  = null;
        try
        {
            // A single session serves all packages. Each package gets its own transaction on it.
            sessaoSistema = SessaoFactory.getInstancia().factory(credencial, alias.getNome());
        }
        catch(ConexaoException e)
        {
            throw new SincronizacaoException("Erro ao abrir a sessão com o Banco de Dados.", SincronizacaoException.ERRO_CONEXAO_BANCO_DE_DADOS, e);
        }

        for(int i = 0; i < arquivos.length; i++)
        {
            // Cleared on every iteration so that the rename-back in the catch block only happens
            // once this package's move has been reached.
            arquivoNomeOriginal = null;
            String nomeDiretorio = arquivos[i].getName();
            String empresaArquivo = getEmpresaArquivo(arquivos[i].getName());
            if(empresasErro.containsKey(empresaArquivo))
            {
                continue;
            }
            
            
            int tamanhoNomeDiretorio = nomeDiretorio.length();

            // A name no longer than the suffix would leave an empty or negative-length directory
            // name for the substring below.
            if(tamanhoNomeDiretorio <= Sincronizador.SUFIXO.length())
            {
                throw new SincronizacaoException(new StringBuffer("Nome do arquivo para sincronização inválido('")
                                                     .append(arquivos[i].getAbsolutePath())
                                                     .append("')")
                                                     .toString(),
                                                 SincronizacaoException.ERRO_COMUNICACAO);
            }

            // The extraction directory takes the package name without the suffix.
            nomeDiretorio = nomeDiretorio.substring(0, tamanhoNomeDiretorio - Sincronizador.SUFIXO.length());

            try
            {
                // criando o diretorio
                destino = criaDiretorioExtracao(arquivos[i].getParentFile(), nomeDiretorio);

                // descompacta o arquivo
                Arquivo.descompacta(arquivos[i], destino, null);
            }
            catch(ArquivoException e)
            {
                // Removes the extraction directory so a partly extracted package leaves no files
                // behind.
                if(destino!=null){
	            	try {
						Arquivo.removeDiretorio(destino);
					} catch (ArquivoException ex) {
						logger.error(ex.getMessage(),ex);
					}
                }
                // Marking the company as failed makes the check at the top of the loop skip its
                // remaining packages.
                empresasErro.put(empresaArquivo, empresaArquivo);
                logger.error(new StringBuffer("Erro ao descompactar o arquivo '").append(arquivos[i].getAbsolutePath())
																.append("'.")
																.toString(),e);
                SincronizacaoException sincronizacaoException = new SincronizacaoException(new StringBuffer("Erro ao descompactar o arquivo '")
                		.append(arquivos[i].getAbsolutePath()).append("'.").toString(), SincronizacaoException.ERRO_PROCESSAMENTO_PACOTE, e);
                excecoes.add(sincronizacaoException);
                sincronizacaoException.enviaEmail(local, empresa, sistema, usuario);
                // Goes on to the next package without touching the database for this one.
                continue;
            }
            
            // realiza atualizacoes no banco
            try
            {
                try
                {
                    sessaoSistema.startTransaction();
                }
                catch(PersistenciaException e)
                {
                    throw new SincronizacaoException("Erro ao abrir a transação com o Banco de Dados", SincronizacaoException.ERRO_CONEXAO_BANCO_DE_DADOS, e);
                }
                
                // Only the extracted files accepted by FILTRO_LLP are replayed. An empty result
                // skips the database work but still moves and commits.
                executarArquivos(sessaoSistema, destino.listFiles(Sincronizador.FILTRO_LLP));
                
                // Recorded just before the move so the catch block knows where to restore the
                // package if the move or the commit fails.
                arquivoNomeOriginal = arquivos[i].getAbsolutePath();
                File processado = new File(diretorioProcessado, arquivos[i].getName());

                logger.info(new StringBuffer("Movendo o arquivo processado '").append(arquivos[i].getAbsolutePath())
                                                                              .append("' para '")
                                                                              .append(processado.getAbsolutePath())
                                                                              .append("'")
                                                                              .toString());
                 // The move happens before the commit. If the commit fails, the catch block can
                 // still put the file back while the transaction is active.
                 Arquivo.moveArquivo(arquivos[i], processado);
                
                sessaoSistema.commit();
                
                // Runs only after a successful commit. A failure here still goes to the catch
                // block and marks the company as failed, even though the data is committed.
                Arquivo.removeDiretorio(destino);
            }
            catch(Throwable e)
            {
            	logger.error(e.getMessage(),e);
                if(destino!=null){
                    try {
                    	if(destino.exists()) {
                    		Arquivo.removeDiretorio(destino);
                    	}
					} catch (ArquivoException ex) {
						logger.error(ex.getMessage(),ex);
					}
					// The package is moved back only when the move was attempted, the transaction
					// was not committed and the original file is gone. This lets a later run retry
					// it.
					if(arquivoNomeOriginal!=null && sessaoSistema.isTransacaoAtiva() && !arquivos[i].exists()){
						new File(diretorioProcessado, arquivos[i].getName()).renameTo(new File(arquivoNomeOriginal));
                    }
                }
                // Same effect as in the extraction failure: later packages of this company are
                // skipped in this run.
                empresasErro.put(empresaArquivo, empresaArquivo);

                logger.info(new StringBuffer("Erro ao processar o pacote de sincronização '").append(arquivos[i].getAbsolutePath())
                																				  .append("'.")
                	                                                                              .toString(),e);
                
                
                SincronizacaoException sincronizacaoException =
	                new SincronizacaoException(new StringBuffer("Erro ao processar o pacote de sincronização '")
	                .append(arquivos[i].getAbsolutePath())
	                .append("'.").toString(),
	                SincronizacaoException.ERRO_PROCESSAMENTO_PACOTE, e);
                excecoes.add(sincronizacaoException);

                sincronizacaoException.enviaEmail(local, empresa, sistema, usuario);
                
            }
            finally
            {
                // The finally blocks roll back whatever transaction is still active after a
                // failure. After a successful commit, the session is expected to report no active
                // transaction, so nothing is rolled back.
                if(sessao != null && sessao.isTransacaoAtiva())
                {
                    try
                    {
                        sessao.rollback();
                    }
                    catch(PersistenciaException e)
                    {
                    	logger.fatal(e.getMessage(),e);
                    }
                }

                if(sessaoSistema != null && sessaoSistema.isTransacaoAtiva())
                {
                    try
                    {
                        sessaoSistema.rollback();
                    }
                    catch(PersistenciaException e)
                    {
                        logger.fatal(e.getMessage(),e);
                    }
                }
            }
        }
    }

    /**
     * Returns the text between the first underscore and the suffix. With suffix length s and the
     * name "a_12" plus the suffix: indice is 1 and tamanho is 4+s, so the result is substring(2,
     * 4) = "12".
     */
    private String getEmpresaArquivo(String arquivo) throws SincronizacaoException
    {
    	logger.info(new StringBuffer("Recuperando a empresa do arquivo '").append(arquivo).append("'").toString());
        int indice = arquivo.indexOf("_");

        if(indice == -1)
        {
            throw new SincronizacaoException(new StringBuffer("Nome do arquivo de sincronização '").append(arquivo)
                                                                                                   .append("' inválido. Não foi possível localizar o código da empresa.")
                                                                                                   .toString(),
                                             SincronizacaoException.ERRO_PROCESSAMENTO_PACOTE);
        }

        int tamanho        = arquivo.length();
        int tamanhoSufixo  = Sincronizador.SUFIXO.length();

        // Rejects names with nothing between the underscore and the suffix. For "a_" plus the
        // suffix, 1+s+1 >= 2+s holds, so it throws.
        if(indice + tamanhoSufixo + 1 >= tamanho)
        {
            throw new SincronizacaoException(new StringBuffer("Nome do arquivo de sincronização '").append(arquivo)
                                                                                                   .append("' inválido. O nome do arquivo está sem o código da empresa.")
                                                                                                   .toString(),
                                             SincronizacaoException.ERRO_PROCESSAMENTO_PACOTE);
        }

        String empresa = arquivo.substring(indice + 1, tamanho - tamanhoSufixo);

        return empresa;
    }

    /**
     * Chooses a directory name that does not exist yet: first subDiretorio, then subDiretorio_1,
     * subDiretorio_2, and so on. Extracting therefore never mixes with leftovers of an earlier
     * attempt.
     */
    private File criaDiretorioExtracao(File diretorio, String subDiretorio) throws ArquivoException
    {
        File destino = new File(diretorio, subDiretorio);

        int cont = 1;
        while(destino.exists())
        {
            destino = new File(diretorio, new StringBuffer(subDiretorio).append("_").append(cont++).toString());
        }

        Arquivo.verificaDiretorio(destino);

        return destino;
    }

    /**
     * An empty list does nothing, so the session's inactivity setting is never changed for a
     * package without log files.
     */
    private void executarArquivos(Sessao sessao, File[] arquivos) throws SincronizacaoException, PersistenciaException
    {
        if(arquivos.length > 0)
        {
           executaAtualizacao(sessao, diretorio, arquivos, true);
        }
    }

    /**
     * Replays the log files in name order on the given session within the caller's transaction.
     * The first failure stops the replay and is rethrown as ERRO_PROCESSAMENTO_LOG naming the
     * file.
     */
    private void executaAtualizacao(Sessao sessao, File diretorio, File[] arquivos, boolean reprocessamento) throws SincronizacaoException, PersistenciaException
    {
        Arrays.sort(arquivos);

        // Declared outside the loop so the catch block can name the file that failed.
        int i = 0;

        LogPersistivel logPersistivel = null;

        // The session's inactivity value is saved here and set to 0 during the replay. The finally
        // block restores it after sessao.atualiza, whether or not the replay succeeded.
        long inatividadeTempo = sessao.getInatividade();

        try
        {
            sessao.setInatividade(0);

            for(i = 0; i < arquivos.length; i++)
            {
            	logger.info(new StringBuffer("Executando o llp: ").append(arquivos[i].getName()).toString());

                logPersistivel = Sincronizador.carregaLogPersistivel(arquivos[i]);

                // Entries whose persistable class is in this package are only logged and never
                // applied.
                if(logPersistivel.getPersistivel().getClass().getName().startsWith("com.zenlafen.sinc.util.log"))
                {
                	logger.info(new StringBuffer("Revogando execução do persistivel: ").append(logPersistivel.getPersistivel().getClass().getName()).toString());
                }
                else
                {
                	logger.info(new StringBuffer("Executando persistivel: ").append(logPersistivel.getPersistivel().getClass().getName()).toString());

                    processaAtualizacao(sessao, logPersistivel);
                }

                // Cleared after each applied entry. In the catch block, a non-null value therefore
                // means the failure came after the log was loaded, and its persistable is attached
                // to the exception.
                logPersistivel = null;
            }
        }
        catch(Throwable e)
        {
            if(logPersistivel != null)
            {
                throw new SincronizacaoException(new StringBuffer("Erro ao processar o log '").append(arquivos[i].getName())
                                                                                              .append("'")
                                                                                              .toString(),
                                                 SincronizacaoException.ERRO_PROCESSAMENTO_LOG, e, logPersistivel.getPersistivel());
            }

            throw new SincronizacaoException(new StringBuffer("Erro ao processar o log '").append(arquivos[i].getName())
                                                                                          .append("'")
                                                                                          .toString(),
                                             SincronizacaoException.ERRO_PROCESSAMENTO_LOG, e);
        }
        finally
        {
            sessao.atualiza();

            sessao.setInatividade(inatividadeTempo);
        }
    }

    /**
     * Dispatches on the logged function. A function value not handled by any case does nothing.
     */
    private void processaAtualizacao(Sessao sessao, LogPersistivel logPersistivel) throws PersistenciaException
    {
    	HashMap parametros;
        switch(logPersistivel.getFuncao())
        {
            case LogPersistivel.FUNCAO_INSERT:
            case LogPersistivel.FUNCAO_UPDATE:

                // A persistable marked as not yet persisted is saved in a way that tolerates an
                // already existing parameter value. Any other persistable is saved directly.
                if(logPersistivel.getPersistivel().getPersistido() == 0)
                {
                    try
                    {
                        sessao.save(logPersistivel.getPersistivel(), logPersistivel.getContexto(), logPersistivel.getSistema());
                    }
                    catch(PersistenciaException e)
                    {
                        // Only for parameter values is a failed save treated as "already
                        // registered". The entry is then marked persisted, switched to the CRUD
                        // context and saved again.
                        if(logPersistivel.getPersistivel().getClass().getName().equals("com.zenlafen.parametro.parametro.valor.ParametroValor"))
                        {
                            logger.error("*****************************************");
                            logger.error(new StringBuffer("Parametro ").append(logPersistivel.getPersistivel().getKey()).append(" já cadastrado.").toString());
                            logger.error("*****************************************");

                            logPersistivel.getPersistivel().setPersistido(1);

                            logPersistivel.setContexto(Sessao.CRUD);

                            // The recursive call now sees getPersistido() as 1 and takes the plain
                            // save branch, so it recurses at most once.
                            processaAtualizacao(sessao, logPersistivel);
                        }
                        else
                        {
                            throw e;
                        }
                    }
                }
                else
                {
                    sessao.save(logPersistivel.getPersistivel(), logPersistivel.getContexto(), logPersistivel.getSistema());
                }

                break;

            case LogPersistivel.FUNCAO_DELETE:

                sessao.delete(logPersistivel.getPersistivel(), logPersistivel.getContexto(), logPersistivel.getSistema());

                break;
            case LogPersistivel.FUNCAO_UTILITARIO:

                parametros = logPersistivel.getParametros();
                
	            String nomepersistivel = "";
                if(logPersistivel.getPersistivel()!=null)
                	nomepersistivel = logPersistivel.getPersistivel().getClass().getName();
                
	            logger.info("#### FUNCAO_UTILITARIO com param NULO ["+nomepersistivel +"] util:"+logPersistivel.getUtilitario());

	            // A utility entry without parameters is logged and skipped. Otherwise the session
	            // is added to the parameters under Sessao.SESSAO so the utility can use it.
	            if(parametros!=null){
	                parametros.put(Sessao.SESSAO, sessao);                
		            sessao.executa(logPersistivel.getUtilitario(), parametros);
	            }

                break;
        }
    }

    /**
     * Returns an empty list before the first run. After that, it returns a read-only view of the
     * list of the run that was current when it was called; a later run creates a new list that
     * this view does not show.
     */
    public List getExcecoes()
    {
        if(excecoes == null)
        {
            return Collections.unmodifiableList(Collections.EMPTY_LIST);
        }
        else
        {
            return Collections.unmodifiableList(excecoes);
        }
    }
}
