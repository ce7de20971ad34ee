/*
 * Negated membership test built on EmBD. It renders one placeholder per value inside NOT IN, and
 * describes the values as a comma-separated list for readable output.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.NaoEm;

public class NaoEmBD extends EmBD implements NaoEm
{

    public static final String FWJ_VERSAO = "$Revision: 1.13 $";

    private static final long serialVersionUID = -6592655673240152551L;

    private FiltroBD filtroBD;

    public NaoEmBD(FiltroBD filtroBD)
    {
        super(filtroBD);
        this.filtroBD = filtroBD;
    }

    public String toString()
    {
        getValores();
        final StringBuffer retorno = new StringBuffer();
        retorno.append(aplicaFuncoes(montaNomeColuna(this.coluna)));
        retorno.append(" NOT IN (");

        // One ? per value with commas only between them, e.g. three values give NOT IN (?,?,?); an
        // empty array gives NOT IN ().
        for(int i = 0; i < this.valores.length; i++)
        {
            retorno.append("?");

            if(i < this.valores.length - 1)
            {
                retorno.append(",");
            }
        }

        retorno.append(")");
        return retorno.toString();
    }

    public String textoWhere()
    {
        final Object valores[] = getValores();
        String retorno = "";

        // Values are joined with ", " and no trailing separator, e.g. {1, 2} gives "nome não está
        // em (1, 2)".
        for(int i = 0; i < valores.length; i++)
        {
            retorno = new StringBuffer(retorno).append(valores[i]).toString();

            if(i + 1 < valores.length)
            {
                retorno = new StringBuffer(retorno).append(", ").toString();
            }
        }

        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" n\u00e3o est\u00e1 em (").append(retorno).append(")").toString();
    }
}
