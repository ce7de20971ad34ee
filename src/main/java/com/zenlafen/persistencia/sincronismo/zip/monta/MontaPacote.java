package com.zenlafen.persistencia.sincronismo.zip.monta;

import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoCompactar;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Esta classe gera/exclui o zip de log de transações.
 * @version $Revision: 1.6 $
 */
public abstract class MontaPacote {
    
    public static final String FWJ_VERSAO = "$Revision: 1.6 $";
    
    /**
     * variável usada para armazenar a quantidade média de arquivos incluídos em 
     * um arquivo zip (transação) na sincronização, que serva de base para 
     * quebrar a quantidade total de arquivos incluídos na mesma.
     */
    private final static int QUANTIDADE_MEDIA_ARQUIVOS_SINCRONIZACAO = 30;
    
    MontaPacote() {
    }
    
    /**
     * monta o zip de atualização na pasta "enviar".
     * @param diretorio
     * @param nome
     * @param arquivosLista
     * @return File - pasta "enviar"
     * @throws SincronizacaoException
     */
    public File monta(File diretorio, String nome, File[] arquivosLista) throws SincronizacaoException {
        // Package numbers start at 1 and become a three-digit suffix on nome. For example, 1 gives
        // "001" and 12 gives "012".
        int incremento = 1;
        // colocando lista de arquivos em ordem alfabetica
        Arrays.sort(arquivosLista);
        File arquivoTemporario = null;
        // The send directory is created up front, so it exists and is returned even when no
        // package is built.
        File diretorioEnvio = new File(diretorio, Sincronizador.DIRETORIO_ENVIAR);
        try {
            Arquivo.verificaDiretorio(diretorioEnvio);
        } catch (ArquivoException e) {
            throw new 
            SincronizacaoException("Erro ao verificar diretório.", SincronizacaoException.ERRO_EXECUCAO, e);
        }
        // colocando todos os arquivos nas suas respectivas transações...
        File[][] arrayArquivos = montaArraysPacotes(arquivosLista);
        for (int inc = 0; inc < arrayArquivos.length; inc++) {
            File[] arquivos = arrayArquivos[inc];
            // Slots that montaArraysPacotes never filled are null. They are skipped without using
            // up a number.
            if (arquivos != null && arquivos.length > 0) {
                String sufixo = "00"+String.valueOf(incremento);
                String novoNomeIncrementado = 
                    nome+sufixo.substring(sufixo.length()-3);
                incremento++;
                // The zip is written under the temporary extension in diretorio and moved to the
                // send directory only after it is closed, so the send directory never holds a
                // partial package.
                arquivoTemporario = 
                    new File(diretorio, novoNomeIncrementado+"."+Sincronizador.EXTENSAO_ARQUIVO_TEMPORARIO);
                try {
                    ArquivoCompactar compactar = 
                        new ArquivoCompactar(arquivoTemporario);
                    for (int i=0; i<arquivos.length; i++) {
                        compactar.adicionaArquivo(arquivos[i]);
                    }
                    // close finishes the zip, so it must come before the backup and the move.
                    compactar.close();
                    // Order matters here. realizaBackup runs after the zip is complete and before
                    // the move, and removeBackup runs only after the move succeeds, so a leftover
                    // backup marks a package that may not have been delivered.
                    File diretorioBackup = new File(diretorio, Sincronizador.DIRETORIO_BACKUP);
                    // coloca neste diretorio uma copia dos arquivos realmente
                    // compactados
                    realizaBackup(diretorioBackup, arquivos);
                    File arquivoEnvio = new File(diretorioEnvio, novoNomeIncrementado+Sincronizador.SUFIXO);
                    // envia para o diretório enviar do cliente
                    Arquivo.moveArquivo(arquivoTemporario, arquivoEnvio);
                    // remove a pasta temp do diretorio aonde o cliente criou o pacote 
                    // caso seja um servidor ele vai remover a pasta temp aonde ele esta 
                    // guardando a ultima transação de log que ele enviou.
                    // o mesmo metodo é usado para duas coisas distintas.
                    removeBackup(diretorioBackup);
                } catch (ArquivoException e) {
                    // Packages already moved stay in the send directory, and the remaining groups
                    // are not built.
                    throw new 
                    SincronizacaoException("Erro ao manipula arquivos.", SincronizacaoException.ERRO_EXECUCAO, e);
                }
            }
        }
        return diretorioEnvio;
    }
    
    /**
     * Este metodo quebra a lista de arquivos (arquivosLista) em vários vetores de arquivos
     * @param arquivosLista
     * @return File - um vetor com vetores de arquivos
     */
    private File[][] montaArraysPacotes(File[] arquivosLista) {
        // Empty input gives an empty outer array, so monta builds nothing.
        if (arquivosLista.length > 0) {
            // Serão criados tantos vetores de vetores de arquivos para marcar arquivos de sincronização
            int pacotes = arquivosLista.length / QUANTIDADE_MEDIA_ARQUIVOS_SINCRONIZACAO;
            File[][] retorno = new File[pacotes+1][];
            List lLinha = null;
            int indice = -1;
            String nomeArquivo = null;
            String nomeArquivoSeguinte = null;
            // Seguindo a quantidade de vetores criada, se o arquivo atual e o 
            // seguinte tiverem o mesmo nome antes do "[" quer dizer que eles são 
            // da mesma transação e então serão adicionados no mesmo vetor.
            boolean transacao;
            int posicaoLista = 0;
            for (int i=0; i<retorno.length && posicaoLista < arquivosLista.length; i++) {
                // The initial capacity of 45 (30*3/2) leaves room for a group that grows past 30.
                lLinha = new ArrayList(QUANTIDADE_MEDIA_ARQUIVOS_SINCRONIZACAO*3/2);
                transacao = false;
                nomeArquivo = null;
                nomeArquivoSeguinte = null;
                // && binds tighter than ||, so while transacao is true the group keeps growing
                // past 30. transacao is only set true when a following file exists, so
                // posicaoLista never passes the end.
                for (int ii=0; transacao || ii<QUANTIDADE_MEDIA_ARQUIVOS_SINCRONIZACAO && posicaoLista<arquivosLista.length; ii++,posicaoLista++) {
                    lLinha.add(arquivosLista[posicaoLista]);
                    // testa se é o mesmo pacote
                    nomeArquivo = arquivosLista[posicaoLista].getName();
                    // The text before the first "[" identifies the transaction. A name without "["
                    // never pulls the next file into its group.
                    indice = nomeArquivo.indexOf("[");
                    if (indice != -1 && (posicaoLista+1) < arquivosLista.length) {
                        nomeArquivo = nomeArquivo.substring(0, indice);
                        nomeArquivoSeguinte = arquivosLista[posicaoLista+1].getName();
                        // testa se o proximo nome de arquivo é o mesmo pacote.
                        indice = nomeArquivoSeguinte.indexOf("[");
                        if (indice != -1) {
                            nomeArquivoSeguinte = nomeArquivoSeguinte.substring(0, indice);
                            // Only neighbouring files are compared, hence the sort in monta.
                            // "a[1]" followed by "a[2]" stay together, while "a[2]" followed by
                            // "b[1]" may be split.
                            transacao = nomeArquivoSeguinte.equals(nomeArquivo);
                        } else {
                            transacao = false;
                        }
                    } else {
                        // não é para forçar que fique no mesmo pacote...
                        transacao = false;
                    }
                }
                if (lLinha.size() > 0) {
                    retorno[i] = new File[lLinha.size()];
                    System.arraycopy(lLinha.toArray(), 0, retorno[i], 0, lLinha.size());
                }
            }
            return retorno;
        } else {
            return new File[0][];
        }
    }
    
    /**
     * monta calls this after the package has been moved to the send directory.
     */
    abstract void removeBackup(File diretorioBackup) throws SincronizacaoException;
    
    /**
     * monta calls this with the files of one package, after its zip is closed and before the move.
     */
    abstract void realizaBackup(File diretorioBackup, File[] arquivos) throws SincronizacaoException; 

}
