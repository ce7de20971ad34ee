/*
 * Greater-than condition that renders "column > ?" through its owning FiltroBD's function
 * wrapping. When the case-insensitive flag is set, both the column and the placeholder are
 * upper-cased. textoWhere describes it as "column maior que value".
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Maior;

public class MaiorBD extends ComparacaoSimplesBD  implements Maior
{
    public static final String FWJ_VERSAO = "$Revision: 1.12 $";

    private static final long serialVersionUID = 3303929423373692230L;

    private FiltroBD filtroBD;

    public MaiorBD(FiltroBD filtroBD)
    {
        this.filtroBD = filtroBD;        
    }

    public String toString()
    {
        return new StringBuffer(filtroBD.aplicaFuncoes(montaNomeColuna(this.coluna),this.funcoes,true)).append(" > ").append(filtroBD.aplicaFuncoes(" ? ",this.funcoes & FUNCAO_INSENSITIVECASE,false)).toString();
    }
    
    public String textoWhere()
    {
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" maior que ").append(getValor()).toString();
    }
    
    public Filtro getFiltro()
    {
        return this.filtroBD;
    }
}
