/*
 * Builds the <> condition of a query filter from the shared single-value comparison state, and
 * gives a readable form of it through textoWhere.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.Diferente;
import com.zenlafen.persistencia.criterio.Filtro;

public class DiferenteBD extends ComparacaoSimplesBD  implements Diferente {
    public static final String FWJ_VERSAO = "$Revision: 1.12 $"; //$NON-NLS-1$
    private static final long serialVersionUID = 528508591931978346L;
    
    private FiltroBD filtro;

    public DiferenteBD(FiltroBD filtroBD) {
        this.filtro = filtroBD;
    }

    public String toString(){
        // The column side gets the whole funcoes mask, while the ? placeholder gets only its
        // FUNCAO_INSENSITIVECASE bit.
        return new StringBuffer(filtro.aplicaFuncoes(montaNomeColuna(coluna), 
                this.funcoes, true))
                .append(" <> ") //$NON-NLS-1$
                .append(filtro.aplicaFuncoes(" ? ", this.funcoes & FUNCAO_INSENSITIVECASE, //$NON-NLS-1$
                        false)).toString();
    }
    
    public String textoWhere() {
       // Readable text: the formatted column, " diferente de ", then the value, with a null value
       // shown as null.
       return new StringBuffer(FiltroBD.formataColuna(coluna)).append( " diferente de ").append(valor).toString(); //$NON-NLS-1$
    }
    
    public Filtro getFiltro() {
        return this.filtro;
    }
    
}
