package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.NaoNulo;

import java.sql.PreparedStatement;

/**
 * 
 * Representa uma condição "SE não nulo" através da função "NOTNULL()".
 * 
 *
 */
public class NaoNuloSQLServer extends ComparacaoSimplesSQLServer implements NaoNulo {
    public static final String FWJ_VERSAO = "$Revision: 1.8 $";
    
    /**
     * Número serial
     */
    private static final long serialVersionUID = 745163287041574075L;

    /**
     * Filtro que é responsável pela condição.
     */
    private FiltroSQLServer filtro;

    /**
     * Construtor do NÃONULO SQLSERVER, parametriza o Filtro passando a condição NÃONULO para ele.
     * 
     * @param filtro <b>filtro</b> - Filtro pai. Esperado FiltroSQLServer válido.
     */
    public NaoNuloSQLServer(FiltroSQLServer filtro) {
        // The owning filter, returned by getFiltro.
        this.filtro = filtro;
    }

    /**
     * Cria o esqueleto da função "COLUNA is not null ", onde não é necessário ter o "?" para que haja a substituição no método "aplicarValores".
     * 
     * @return String com o esqueleto da condição. (COLUNA is not null)
     */
    public String toString() {
        // There is no placeholder and no row function, and the condition's function bits are not
        // used here.
        return new StringBuffer(montaNomeColuna(coluna)).append(" is not null ").toString();
    }

    /**
     * Método não implementado. Utilizado para obrigatoriedade da herança.
     * 
     * @see com.zenlafen.persistencia.criterio.Condicao#aplicarValores(java.sql.PreparedStatement, int)
     */
    public int aplicarValores(PreparedStatement comando, int posicao) throws PersistenciaException {
        // Always throws; FiltroSQLServer calls only the three-argument form.
        throw new RuntimeExceptionZenlafen("Métod não implementado");
    }

    /**
     * Utilizado para obrigatoriedade da herança. Neste caso não há valor para substituição("?"), porque a função NOTNULL não trabalha com valor;
     * apenas a posição é devolvida ao valor anterior.
     * 
     * @see com.zenlafen.persistencia.criterio.Condicao#aplicarValores(com.zenlafen.persistencia.criterio.Filtro, java.sql.PreparedStatement, int)
     */
	public int aplicarValores(Filtro filtro, PreparedStatement comando, int posicao) throws PersistenciaException {
        // No ? is rendered, so nothing is bound. Returning the received index minus one cancels
        // the +1 that FiltroSQLServer adds before the next condition. Example: this condition gets
        // 3 and returns 2, and the next condition gets 3.
        posicao--;
		
        return posicao;
    }

    /**
     * @see com.zenlafen.persistencia.sqlserver.criterio.ComparacaoSimplesSQLServer#textoWhere()
     */
    public String textoWhere() {
        // Text for the user; there is no value to show.
        return new StringBuffer(FiltroBD.formataColuna(this.getColuna()).toUpperCase()).append(" ").append("diferente de nulo").toString();
    }

    /**
     * @see com.zenlafen.persistencia.criterio.Condicao#getFiltro()
     */
    public Filtro getFiltro() {
        return this.filtro;
    }
}
