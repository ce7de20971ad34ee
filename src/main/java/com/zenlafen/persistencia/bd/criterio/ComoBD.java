/*
 * Builds the LIKE condition of a query filter: toString emits the optionally prefixed column,
 * passed through the owning FiltroBD's aplicaFuncoes, then LIKE and a single ? placeholder. The
 * inherited aplicarValores binds valor to that placeholder.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.Como;
import com.zenlafen.persistencia.criterio.Filtro;

public class ComoBD extends ComparacaoSimplesBD implements Como {
    public static final String FWJ_VERSAO = "$Revision: 1.10 $"; //$NON-NLS-1$
    private static final long serialVersionUID = 591599205933482433L;
    
    private FiltroBD filtroBD;
    
    public ComoBD(FiltroBD filtroBD) {
        this.filtroBD = filtroBD;
    }

    public String toString() {
        // The column side receives the whole funcoes mask, but the ? placeholder is given only the
        // FUNCAO_INSENSITIVECASE bit of it.
        return new StringBuffer(filtroBD.aplicaFuncoes(montaNomeColuna(coluna),
                this.funcoes, true)).append(" LIKE ") //$NON-NLS-1$
                .append(filtroBD.aplicaFuncoes(" ? ", this.funcoes
                        & FUNCAO_INSENSITIVECASE, false)).toString();
    }

    
    public String textoWhere() {
      return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" como ").append(getValor()).toString(); //$NON-NLS-1$
    }
    
    public Filtro getFiltro() {
        return this.filtroBD;
    }
}
