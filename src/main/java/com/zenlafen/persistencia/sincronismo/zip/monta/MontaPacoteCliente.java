/*
 * Builds the client's outgoing sync packages. montaPacote guards the work with a ".sincroniza"
 * lock file, lists the log files accepted by Sincronizador.FILTRO_LLP and hands them to the
 * inherited monta, which zips them in batches. For each batch, monta first calls realizaBackup,
 * which moves the zipped originals into the backup directory. After the zip has reached the send
 * directory, monta calls removeBackup, which deletes that directory. The lock file is removed in a
 * finally block whether or not packaging succeeds.
 */
package com.zenlafen.persistencia.sincronismo.zip.monta;

import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import java.io.File;
import java.io.IOException;

/**
 * Esta classe gera/exclui o zip de log de transações.
 * @version $Revision: 1.3 $
 */
public class MontaPacoteCliente extends MontaPacote {
    
    public static final String FWJ_VERSAO = "$Revision: 1.3 $";
    
    /**
     * Monta o pacote de sinc para o cliente.
     * @param diretorio - diretorio onde o sinc será criado
     * @param empresa - nome da empresa para sinc
     * @return File
     * @throws SincronizacaoException
     */
    public synchronized File montaPacote(File diretorio, String empresa) throws SincronizacaoException {
        File trava = null;
        File diretorioEnvio = null;
        // The current time in milliseconds becomes the package name prefix, and monta appends a
        // three-digit counter: with prefix N the batches are named N001, N002 and so on.
        String nome = String.valueOf(System.currentTimeMillis());
        try {
            Arquivo.verificaDiretorio(diretorio);
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Não foi possível criar o diretório de sincronização("+diretorio.getAbsolutePath()+").", SincronizacaoException.ERRO_AO_CRIAR_DIRETORIO_DE_SINCRONIZACAO, e);
        }
        // The lock file lives inside the sync directory itself, so separate processes working on
        // the same directory exclude each other; the synchronized modifier only covers threads
        // calling this same instance.
        trava = new File(diretorio, ".sincroniza");
        if (trava.exists()) {
            throw new 
            SincronizacaoException("Processo de sincronização travado, se não " +
            "existir nenhum outro sistema executando a sincronização remova o arquivo '"+trava.getAbsolutePath()+"' e execute novamente.", 
            SincronizacaoException.ERRO_SINCRONIZACAO_CONCORRENTE);
        } else {
            try {
                // createNewFile returns false if the file appeared after the exists check above;
                // the second exists check separates that concurrent run from a plain failure to
                // create the file.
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
                    System.out.println("Arquivo "+trava.getAbsolutePath()+" criado.");
                }
            } catch (IOException e) {
                throw new 
                SincronizacaoException("Não foi possível criar o arquivo de trava da sincronização("+trava.getAbsolutePath()+").", 
                SincronizacaoException.ERRO_AO_CRIAR_ARQUIVO_DE_TRAVA_DA_SINCRONIZACAO, e);
            }
        }
        // From here on the lock file is held, so every exit path, including an exception from
        // monta, must pass through the finally that deletes it.
        try {
            System.out.println("Executando o programa de sincronização.");
            File[] arquivos = diretorio.listFiles(Sincronizador.FILTRO_LLP);
            diretorioEnvio = monta(diretorio, nome, arquivos);
        } finally {
            if (trava != null) {
                // A failed removal is only printed, not thrown, so monta's result is still
                // returned; the leftover lock then makes every later call fail with
                // ERRO_SINCRONIZACAO_CONCORRENTE until the file is deleted by hand.
                if (Arquivo.remove(trava)) {
                    System.out.println("Arquivo "+trava.getAbsolutePath()+" removido.");
                } else {
                    System.out.println("Não foi possível remover o arquivo "+trava.getAbsolutePath()+".");
                }
            }
        }
        return diretorioEnvio;
    }
    
    /**
     * Move os arquivos de log para o diretório de backup.
     */
    void realizaBackup(File diretorioBackup, File[] arquivos) throws SincronizacaoException {
        try {
            Arquivo.verificaDiretorio(diretorioBackup);
            for (int i=0; i<arquivos.length; i++) {
                // Each file keeps its own name inside the backup directory; the first failed move
                // ends the loop and is rethrown as ERRO_EXECUCAO, leaving the files moved before
                // it in the backup directory.
                Arquivo.moveArquivo(arquivos[i], new File(diretorioBackup, arquivos[i].getName()));
            }
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Erro ao realizar backup.", SincronizacaoException.ERRO_EXECUCAO, e);
        }
    }
    
    /**
     * Remove o diretorio de backup passado no parametro 
     */
    void removeBackup(File diretorioBackup) throws SincronizacaoException {
        try {
            // By the time monta calls this, the zip has already been moved to the send directory,
            // so deleting the whole backup directory discards the originals of that batch.
            Arquivo.removeDiretorio(diretorioBackup);
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Erro ao remover backup.", SincronizacaoException.ERRO_EXECUCAO, e);
        }
    }
    
    public static void main(String[] args) throws Exception {
    }
    
}
