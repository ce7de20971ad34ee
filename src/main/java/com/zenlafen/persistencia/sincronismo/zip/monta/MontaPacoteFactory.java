package com.zenlafen.persistencia.sincronismo.zip.monta;

import java.util.HashMap;
import java.util.Map;

/**
 * Esta classe é uma strategy que retorna o servidor de sincronismo que 
 * preenche o arquivo zip de log de sincronização.
 * Para se ter uma idéia de como funciona é mais ou menos assim:
 * 
 * +--<<interface>>--+
 *   MontaPacote 
 *  +-------------+
 *        ^
 *        |-----------------------+
 *        |                       |
 *  +-------------+         +----------------+   
 *  MontaPacoteCliente      MontaPacoteServidor
 *                        +----------------+
 * 
 * O diagrama acima apresenta o strategy implementado.
 * Onde "MontaPacoteCliente" é usado pelo cliente e "MontaPacoteServidor"
 * grava também no arquivo de log quais arquivos foram enviados após serem
 * preenchidos.
 * @version $Revision: 1.2 $
 */
public class MontaPacoteFactory {

    public static final String FWJ_VERSAO = "$Revision: 1.2 $";
    
    /**
     * The map is created on first use. Keys are "sistema|empresa", so sistema "s1" with empresa
     * "e1" gives "s1|e1".
     */
    private static Map montaPacoteServidor = null;
    
    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private MontaPacoteFactory() {
        super();
    }
    
    /**
     * Este metodo retorna a classe strategy "MontaPacoteServidor" correta de
     * acordo com a empresa e o sistema a que ele pertence. Existem algumas 
     * situações em que instancias de "MontaPacoteServidor" são exigidas por uma
     * classe, e estas irão pedir a esta classe.
     * @param empresa - nome da empresa
     * @param sistema - nome do sistema
     * @return MontaPacoteServidor - nova instancia ou velha do servidor.
     */
    public static synchronized MontaPacoteServidor getMontaPacoteServidor(String empresa, String sistema) {
        // This is synchronized so concurrent callers with the same key get one shared instance.
        // Because montaPacote is synchronized per instance, runs for that key are then serialized
        // within the JVM. A null name becomes the text "null" in the key.
        MontaPacoteServidor montaPacoteServidor = null;
        if (MontaPacoteFactory.montaPacoteServidor == null) {
            MontaPacoteFactory.montaPacoteServidor = new HashMap();
        }
        String chave = sistema+"|"+empresa;
        montaPacoteServidor = (MontaPacoteServidor) 
            MontaPacoteFactory.montaPacoteServidor.get(chave);
        if (montaPacoteServidor == null) {
            montaPacoteServidor = new MontaPacoteServidor();
            MontaPacoteFactory.montaPacoteServidor.put(chave, montaPacoteServidor);
        }
        return montaPacoteServidor;
    }
    
}
