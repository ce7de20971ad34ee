/*
 * Less-or-equal condition that renders "column <= ?", with the column wrapped by all its flags and
 * the placeholder by the case-insensitive bit only. It is described as "column menor ou igual a
 * value" with any table qualifier dropped.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.MenorIgual;

public class MenorIgualBD extends ComparacaoSimplesBD implements MenorIgual
{
    public static final String FWJ_VERSAO = "$Revision: 1.12 $";

    private static final long serialVersionUID = -7935370852761700592L;

    private FiltroBD filtroBD;

    public MenorIgualBD(FiltroBD filtroBD)
    {
        this.filtroBD = filtroBD;
    }

    public String toString()
    {
        return new StringBuffer(filtroBD.aplicaFuncoes(montaNomeColuna(this.coluna),this.funcoes,true)).append(" <= ").append(filtroBD.aplicaFuncoes(" ? ",this.funcoes & FUNCAO_INSENSITIVECASE,false)).toString();
    }

    public String textoWhere()
    {
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" menor ou igual a ").append(getValor()).toString();
    }

    public Filtro getFiltro()
    {
        return this.filtroBD;
    }
}
