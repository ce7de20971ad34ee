/*
 * Keeps one Executor per system and company pair in a static map, created on first request. Later
 * requests for the same pair get that instance back, and the arguments passed in those calls are
 * ignored.
 */
package com.zenlafen.persistencia.sincronismo.zip.executor;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.configuracao.conexao.Alias;

import java.io.File;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class ExecutorFactory
{
    public static final String FWJ_VERSAO = "$Revision: 1.3 $";

    private static Map executores;

    private ExecutorFactory() { }
    
    public static Executor getExecutor(AASCredencial credencial, String empresa, File diretorio, Alias alias, String sistema, String local, Writer writer)
    {
        if(executores == null)
        {
            executores = new HashMap();
        }

        // The key is "sistema|empresa". String.valueOf turns a null system into "null", so a null
        // system still gives a usable key.
        String chave =  new StringBuffer(String.valueOf(sistema)).append("|").append(empresa).toString();

        Executor executor = (Executor)executores.get(chave);
        
        if(executor == null)
        {
            executor = new Executor(credencial, empresa, credencial.getUserName(), diretorio, alias, sistema, local, writer);

            executores.put(chave, executor);
        }

        return executor;
    }
}
