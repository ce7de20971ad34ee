/*
 * Condition that renders "column is null" with no placeholder. Its binding step fills no
 * parameter, so the next condition receives the same index.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Nulo;

import java.sql.PreparedStatement;

public class NuloBD extends ComparacaoSimplesBD  implements Nulo
{
    public static final String FWJ_VERSAO = "$Revision: 1.11 $";

    private static final long serialVersionUID = 1786972967552873526L;

    private FiltroBD filtro;
    
    public NuloBD(FiltroBD filtroBD)
    {
        this.filtro = filtroBD;
    }

    public String toString()
    {
        // Takes no function flags and no placeholder; only the prefixed column name and the null
        // test are emitted.
        return new StringBuffer(montaNomeColuna(this.coluna)).append(" is null ").toString();
    }
    
    public int aplicarValores(PreparedStatement statement, int posicao) throws PersistenciaException
    {
        throw new RuntimeExceptionZenlafen("Método não implementado");
    }
    
    /**
     * Returns posicao minus one because nothing is bound. Example: in FiltroBD's loop a call with
     * 2 returns 1, and the loop's increment gives the following condition index 2 again.
     */
    public int aplicarValores(Filtro filtro, PreparedStatement statement, int posicao) throws PersistenciaException
    {
        posicao--;
        
        return posicao;
                
    }
    
    public String textoWhere()
    {
        // Drops any table qualifier from the column before describing it.
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" igual a nulo").toString();
    }
    
    public Filtro getFiltro()
    {
        return this.filtro;
    }
}
