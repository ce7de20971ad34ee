/*
 * Condition that renders "column is not null" with no placeholder. Its binding step consumes no
 * parameter index, so surrounding conditions keep their positions.
 */
package com.zenlafen.persistencia.bd.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.NaoNulo;

import java.sql.PreparedStatement;

public class NaoNuloBD extends ComparacaoSimplesBD implements NaoNulo
{
    public static final String FWJ_VERSAO = "$Revision: 1.10 $";

    private static final long serialVersionUID = 2783197699924132169L;

    private FiltroBD filtro;

    public NaoNuloBD(FiltroBD filtroBD)
    {
        filtro = filtroBD;
    }

    public String toString()
    {
        // No function wrapping and no placeholder, because there is no value to compare.
        return new StringBuffer(montaNomeColuna(this.coluna)).append(" is not null ").toString();
    }

    public int aplicarValores(PreparedStatement statement, int posicao) throws PersistenciaException
    {
        throw new RuntimeExceptionZenlafen("Método não implementado");
    }

    /**
     * Binds nothing and returns posicao minus one, following FiltroBD's rule that the result is
     * the last index filled. Example: called with 3 it returns 2, so the next condition is handed
     * 3 again.
     */
    public int aplicarValores(Filtro filtro, PreparedStatement statement, int posicao) throws PersistenciaException
    {
        posicao--;

        return posicao;
    }

    public String textoWhere()
    {
        // Drops any table qualifier from the column before describing it.
        return new StringBuffer(FiltroBD.formataColuna(getColuna())).append(" diferente de nulo").toString();
    }
    
    public Filtro getFiltro()
    {
        return this.filtro;
    }

}
