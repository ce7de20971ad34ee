package com.zenlafen.persistencia.sincronismo.zip.monta;

import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.commom.configuracao.ConfiguracaoLog;
import com.zenlafen.commom.configuracao.conexao.Classe;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.commom.reflexao.ManipulaObjeto;
import com.zenlafen.persistencia.log.LogPersistivel;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Esta classe gera/exclui o zip de log de transações.
 * 
 * preenche o arquivo zip de log de sincronização.
 * Para se ter uma idéia de como funciona é mais ou menos assim:
 * 
 * <pre>
 * +--<<interface>>--+
 *   MontaPacote 
 *  +-------------+
 *        ^
 *        |-----------------------+
 *        |                       |
 *  +-------------+         +----------------+   
 *  MontaPacoteCliente      MontaPacoteServidor
 *                        +----------------+
 * </pre>
 * 
 * O diagrama acima apresenta o strategy implementado.
 * Onde "MontaPacoteCliente" é usado pelo cliente e "MontaPacoteServidor"
 * grava também no arquivo de log quais arquivos foram enviados após serem
 * preenchidos.
 * Esta classe funciona da seguinte forma:
 * <ol>
 * <li>Verifica se o arquivo .sincroniza existe; caso não exista, ele é criado.
 * <li>Executando o programa de sincronização. 
 * <li>Montando arquivo. 
 * <li>O arquivo .sincroniza é removido. 
 * </ol>
 * @version $Revision: 1.10 $
 */
public class MontaPacoteServidor extends MontaPacote {
    
    public static final String FWJ_VERSAO = "$Revision: 1.10 $";
    
    private final static Logger logger = Logger.getLogger(MontaPacoteServidor.class);
    
    /**
     * Each montaPacote call sets this, and it prefixes every key this instance reads or writes in
     * the shared log.
     */
    private String empresa;
    
    /**
     * This holds the last file recorded by realizaBackup. The montaPacote local of the same name
     * shadows it.
     */
    private File ultimo;

    /**
     * The monitor is static, so one lock guards the log shared by all instances and every empresa.
     */
    private final static Object lock = new Object();
    
    /**
     * One Properties object serves every empresa. Keys are "<empresa>.envio.ultimo", ".anterior",
     * ".primeiro" and ".backup".
     */
    private static Properties arquivosEnviados;
    
    private static File arquivoLogEnvio;

    MontaPacoteServidor() {
        super();
    }
    
    /**
     * Este metodo faz o processo de controle e restauração de backup de envio 
     * realizado após ter capturado o controle do sistema de atualização através do 
     * arquivo de trava para sincronização. Logo após efetua chamada ao metodo 
     * “monta”. Ao final, o sistema de trava é derrubado. O metodo tem uma 
     * implementação “Thread Safe” pois ele poderá ser chamado por várias Threads
     * de exportação de log.
     * 
     * @param diretorio - Diretorio aonde os arquivos de log se encontram
     * @param empresa - que será sincronizada
     * @param diretorioDestino - Diretorio aonde o sinc sera criado 
     * @param configuracaoLog - informações de configuração da classe
     * @return File - pasta sinc.
     * @throws SincronizacaoException
     */
    public synchronized File montaPacote(File diretorio, String empresa, File diretorioDestino, ConfiguracaoLog configuracaoLog) throws SincronizacaoException {
        // Instance synchronization covers one sistema/empresa pair from the factory. The lock file
        // in diretorioDestino covers other processes.
        File trava = null;
        File diretorioEnvio = null;
        // This must be set before verificaBackup, which builds its key from it.
        this.empresa = empresa;
        // verificando se o backup da ultima transação saiu com sucesso
        verificaBackup();
        String nome = String.valueOf(System.currentTimeMillis());
        try {
            Arquivo.verificaDiretorio(diretorio);
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Não foi possível criar o diretório de sincronização("+diretorio.getAbsolutePath()+").", SincronizacaoException.ERRO_AO_CRIAR_DIRETORIO_DE_SINCRONIZACAO, e);
        }
        try {
            Arquivo.verificaDiretorio(diretorioDestino);
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Não foi possível criar o diretório de sincronização("+diretorioDestino.getAbsolutePath()+").", SincronizacaoException.ERRO_AO_CRIAR_DIRETORIO_DE_SINCRONIZACAO, e);
        }
        // Unlike the client, the lock file sits in the destination directory, not in the log
        // directory.
        trava = new File(diretorioDestino, ".sincroniza");
        logger.info("Verificando sistema travado.");
        if (trava.exists()) {
            throw new 
            SincronizacaoException("Processo de sincronização travado, se não " +
            "existir nenhum outro sistema executando a sincronização remova o arquivo '"+trava.getAbsolutePath()+"' e execute novamente.", 
            SincronizacaoException.ERRO_SINCRONIZACAO_CONCORRENTE);
        } else {
            try {
                if (!trava.createNewFile()) {
                    if (trava.exists()) {
                        throw new 
                        SincronizacaoException("Processo de sincronização travado, se não " +
                        "existir nenhum outro sistema executando a sincronização remova o arquivo '"+trava.getAbsolutePath()+"' e execute novamente.", 
                        SincronizacaoException.ERRO_SINCRONIZACAO_CONCORRENTE);
                    } else {
                        throw new 
                        SincronizacaoException("Não foi possível criar o arquivo de trava da sincronização("+trava.getAbsolutePath()+").", 
                        SincronizacaoException.ERRO_AO_CRIAR_ARQUIVO_DE_TRAVA_DA_SINCRONIZACAO);
                    }
                } else {
                    logger.info("Arquivo "+trava.getAbsolutePath()+" criado.");
                }
            } catch (IOException e) {
                throw new 
                SincronizacaoException("Não foi possível criar o arquivo de trava da sincronização("+trava.getAbsolutePath()+").", 
                SincronizacaoException.ERRO_AO_CRIAR_ARQUIVO_DE_TRAVA_DA_SINCRONIZACAO, e);
            }
        }
        // The try is entered only after this call created the lock, so the finally never removes
        // another run's lock.
        try {
            logger.info("Executando o programa de sincronização.");
            Properties log = getArquivosEnviados();
            String ultimo = log.getProperty(this.empresa+".envio.ultimo");
            // On the first run for this empresa, the newest current log is recorded as already
            // sent and nothing is packaged, so only later files are sent. For example, a newest
            // file "x.llp" leaves primeiro and ultimo as "x.llp" and anterior as "0.llp".
            if (ultimo == null) {
                File[] arquivos = diretorio.listFiles(Sincronizador.FILTRO_LLP);
                // colocando lista de arquivos em ordem alfabetica
                Arrays.sort(arquivos);
                File diretorioBackup = new File(diretorio, Sincronizador.DIRETORIO_BACKUP);
                realizaBackup(diretorioBackup, arquivos);
                removeBackup(diretorioBackup);
                // With an empty array, monta builds no zip. It only ensures the send directory
                // exists and returns it.
                diretorioEnvio = monta(diretorioDestino, nome, new File[0]);
            } else {
                logger.info("O último arquivo enviado para a empresa '"+this.empresa+"' foi '"+ultimo+"'.");
                // Only names sorting after ultimo are listed. monta then advances ultimo package
                // by package through realizaBackup and removeBackup.
                File[] arquivos = diretorio.listFiles(new FileFilterServidor(ultimo, this.empresa, configuracaoLog));
                logger.info("Montando arquivo.");
                diretorioEnvio = monta(diretorioDestino, nome, arquivos);
            }
        } finally {
            if (trava != null) {
                if (Arquivo.remove(trava)) {
                    logger.info("Arquivo "+trava.getAbsolutePath()+" removido.");
                } else {
                    logger.info("Não foi possível remover o arquivo "+trava.getAbsolutePath()+".");
                }
            }
        }
        return diretorioEnvio;
    }
    
    /**
     * Este metodo verifica se existiu algum erro de backup na saída da ultima
     * transação dos logs.
     * @throws SincronizacaoException caso exista algum erro de backup na ultima transação
     */
    private void verificaBackup() throws SincronizacaoException {
        // realizaBackup writes this key and removeBackup removes it. If it is still present, the
        // last run stopped between the two, and this run refuses to start until the key is
        // cleared.
        Properties log = getArquivosEnviados();
        String backup = log.getProperty(empresa+".envio.backup");
        if (backup != null)
            throw new 
            SincronizacaoException("Ocorreu um erro durante a última sincronização, o arquivo de backup não foi excluído.", 
            SincronizacaoException.ERRO_EXECUCAO);    
    }
    
    /**
     * Boolean.valueOf ignores case, so the first three lines print true. The filter parses
     * getFiltroInverso the same way.
     */
    public static void main(String[] args) throws Exception {
        // dado interessante:
        System.out.println(Boolean.valueOf("TRUE").booleanValue());
        System.out.println(Boolean.valueOf("true").booleanValue());
        System.out.println(Boolean.valueOf("trUe").booleanValue());
        System.out.println(Boolean.valueOf("false").booleanValue());
    }
    
    /**
     * Registra no log de envio o último arquivo da lista como backup.
     *
     */
    void realizaBackup(File diretorioBackup, File[] arquivos) {
        // The last file by name becomes the marker for the package. The files themselves stay
        // where they are.
        Arrays.sort(arquivos);
        if (arquivos.length == 0) {
            // When there are no files, "0.llp" is recorded instead.
            ultimo = new File("0.llp");
        } else {
            ultimo = arquivos[arquivos.length-1];
        }
        Properties log = getArquivosEnviados();
        log.put(empresa+".envio.backup", ultimo.getName());
        // The key is written to disk immediately, so a crash before removeBackup leaves it there
        // for verificaBackup to find.
        gravaArquivo();
    }

    /**
     *  grava as informações de arquivos enviados no arquivo de log de envio.
     * @throws RuntimeExceptionZenlafen
     */
    private void gravaArquivo() {
        // This rewrites the whole file with every empresa's keys. The lock keeps writers from
        // different instances from interleaving.
        synchronized (lock) {
            Properties log = getArquivosEnviados();
            try {
                FileOutputStream saida = new FileOutputStream(getArquivoLogEnvio());
                try {
                    log.store(saida, "");
                } finally {
                    saida.close();
                }
            } catch (Exception e) {
                throw new 
                RuntimeExceptionZenlafen("Não foi possível armazenar as informações do log de sincronização.", e);
            }
        }
    }
    
    /**
     * Remove o registro de backup e grava o último arquivo enviado.
     */
    void removeBackup(File diretorioBackup) throws SincronizacaoException {
        Properties log = getArquivosEnviados();
        // remove returns the old value. A null result means realizaBackup did not run for this
        // empresa, and nothing has been changed.
        String backup = (String) log.remove(empresa+".envio.backup");
        if (backup == null)
            throw new 
            SincronizacaoException("Não foi possível remover o arquivo de backup da sincronização.", SincronizacaoException.ERRO_EXECUCAO);    
        String arquivoAnterior = log.getProperty(empresa+".envio.ultimo");
        // The first promotion seeds ultimo with "0.llp" and keeps the first name sent as primeiro.
        if (arquivoAnterior == null) {
            log.setProperty(empresa+".envio.ultimo", "0.llp");
            log.setProperty(empresa+".envio.primeiro", backup);
        }
        // For example, ultimo "a.llp" and backup "b.llp" leave anterior as "a.llp" and ultimo as
        // "b.llp".
        log.setProperty(empresa+".envio.anterior", log.getProperty(empresa+".envio.ultimo"));
        log.setProperty(empresa+".envio.ultimo", backup);
        gravaArquivo();
    }
    
    /**
     * Carrega, uma única vez, o log de arquivos enviados.
     *
     */
    private static Properties getArquivosEnviados() {
        // The log is read from disk once per JVM and then shared, so later edits to the file are
        // not seen.
        if (arquivosEnviados == null) {
            synchronized (lock) {
                File file = getArquivoLogEnvio();
                arquivosEnviados = new Properties();
                try {
                    FileInputStream entrada = new FileInputStream(file);
                    try {
                        arquivosEnviados.load(entrada);
                    } finally {
                        entrada.close();
                    }
                } catch (IOException e) {
                    logger.fatal(e.getMessage(), e);
                    // The field is reset to null so the next call tries the load again instead of
                    // using a partly filled Properties.
                    arquivosEnviados = null;
                    throw new RuntimeExceptionZenlafen("Não foi possível ler as informações do log de sincronização.", e);
                }
            }
        }
        return arquivosEnviados;
    }
    
    /**
     * Retorna o arquivo que contem o log dos arquivos ja enviados.
     * @return
     */
    private static File getArquivoLogEnvio() {
        if (arquivoLogEnvio == null) {
            // The file is looked up relative to this class's package. If it is not found there,
            // the file at the classpath root is used and created empty when missing; createNewFile
            // leaves an existing file untouched.
            URL url = MontaPacoteServidor.class.getResource("logEnvio.txt");
            if (url == null) {
                String dir = MontaPacoteServidor.class.getResource("/").getFile();
                // caminhos com espaço vêm com "%20" no lugar de " ", o que 
                // impede a criação do arquivo.
                dir = dir.replaceAll("\\%20", " ");
                File file = new File(dir, "logEnvio.txt");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    logger.fatal(e.getMessage(), e);
                    throw new 
                    RuntimeExceptionZenlafen(e);
                }
                arquivoLogEnvio = file;
            } else {
                try {
                    // new File(URI) accepts only file: URIs, so logEnvio.txt must be a plain file
                    // on the classpath.
                    arquivoLogEnvio = new File(url.toURI());
                } catch (URISyntaxException e) {
                    throw new RuntimeExceptionZenlafen(e);
                }
            }
        }
        return arquivoLogEnvio;
    }
    
    /**
     * Filtro para sincronização de arquivos.<br />
     * Ele tem alguns comportamentos para filtrar.
     * <ul>
     * <li>Somente arquivos de extensão "llp" e "llpr".
     * <li>Buscar o próximo arquivo do último que foi enviado.
     * <li>Caso o envio for somente para uma determinada empresa.
     * </ul>
     *
     */
    private class FileFilterServidor implements FileFilter {

        private String ultimo;
        
        private String empresa;
        
        private ConfiguracaoLog configuracaoLog;
        
        public FileFilterServidor(String ultimo, String empresa, ConfiguracaoLog configuracaoLog) {
            this.ultimo = ultimo;
            this.empresa = empresa;
            this.configuracaoLog = configuracaoLog;
        }
        
        public boolean accept(File pathname) {
            // Files rejected by FILTRO_LLP are dropped before anything is loaded.
            if (Sincronizador.FILTRO_LLP.accept(pathname)) {
                String nome = pathname.getName();
                // This is a plain string comparison and strictly greater, so ultimo itself is
                // never listed again.
                if (nome.compareTo(this.ultimo) > 0) {
                    // Without an empresa, every newer file passes and nothing is loaded.
                    if (this.empresa == null) {
                        return true;
                    } else {
                        String empresaLog = "";
                        LogPersistivel logPersistivel = null;
                        try {
                            // Every candidate file is loaded to read its persistivel. A load
                            // failure aborts the whole listing.
                            logPersistivel = Sincronizador.carregaLogPersistivel(pathname);
                        } catch (SincronizacaoException e) {
                            throw new RuntimeExceptionZenlafen(e);
                        }
                        Persistivel persistivel = logPersistivel.getPersistivel();
                        Class classe = persistivel.getClass();
                        Classe classeLog = this.configuracaoLog.getConfiguracaoClasse(classe);
                        String filtroEmpresa = null;
                        if (classeLog != null) {
                            filtroEmpresa = classeLog.getFiltroEmpresa();
                        }
                        // A class with no configuration, or with an empty filtroEmpresa, passes.
                        if (filtroEmpresa != null && filtroEmpresa.length() > 0) {
                            // filtroEmpresa names the property whose value is read from the
                            // persistivel by reflection.
                            empresaLog = (String) ManipulaObjeto.getValorObjeto(persistivel, filtroEmpresa);
                            boolean filtroInverso = false;
                            String filtroInversoString = classeLog.getFiltroInverso();
                            if (filtroInversoString != null && filtroInversoString.trim().length() > 0) {
                                filtroInverso = Boolean.valueOf(filtroInversoString).booleanValue();
                            }
                            // acertando todos esses cara pra entrar
                            if (filtroInverso && !pathname.getName().endsWith(LogPersistivel.SUFIXO_REPLICACAO)) {
                                return true;
                            }
                            // The normal filter accepts a file when the empresa matches, ignoring
                            // case; the inverse filter accepts it when the empresa differs. For
                            // example, empresa "A" with value "a" is accepted normally and
                            // rejected under the inverse filter. A null value never matches.
                            if (this.empresa.equalsIgnoreCase(empresaLog) != filtroInverso) {
                                return true;    
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

}
