/*
 * Equality condition that renders as "column = ?" with optional function wrapping from its owning
 * FiltroBD, and as "column igual a value" for descriptions.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Igual;

public class IgualBD extends ComparacaoSimplesBD implements Igual
{

    public static final String FWJ_VERSAO = "$Revision: 1.12 $";

    private static final long serialVersionUID = 4945278702103866491L;

    /**
     * Holds the prefix the owning filter hands over through setPrefixoCampo during its toString.
     */
    private String prefixoCampo;

    private FiltroBD filtroBD;

    public IgualBD(FiltroBD filtroBD)
    {
        this.filtroBD = filtroBD;
    }

    public String toString()
    {
        // The column side receives all flags, while the placeholder receives only the
        // case-insensitive bit, e.g. a column nome with that flag gives upper(nome) = upper( ? ).
        return new StringBuffer(filtroBD.aplicaFuncoes(montaNomeColuna(this.coluna),this.funcoes,true)).append(" = ").append(filtroBD.aplicaFuncoes(" ? ",this.funcoes & FUNCAO_INSENSITIVECASE,false)).toString();
    }

    public String textoWhere()
    {
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" igual a ").append(getValor()).toString();
    }

    public void setPrefixoCampo(String prefixo)
    {
        this.prefixoCampo = prefixo;
    }

    public String getPrefixoCampo()
    {
        return this.prefixoCampo;
    }

    public Filtro getFiltro()
    {
        return this.filtroBD;
    }

}
