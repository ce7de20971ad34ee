/*
 * Oracle filter whose aplicaFuncoes wraps an SQL expression in Oracle functions, choosing them
 * from flags in funcaoLinha tested with Numero.isComposto. Each matching check wraps the current
 * result, so wrappers nest in the order the checks run and later ones end up outermost.
 */
package com.zenlafen.persistencia.oracle.criterio;

import com.zenlafen.commom.numero.Numero;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;

public class FiltroOracle extends FiltroBD
{
	private final static long serialVersionUID = 7854082432142791673L;
	final public static String FWJ_VERSAO = "$Revision: 1.15 $";
	
	public FiltroOracle( final String conector )
	{
		super( conector );
	}
	
	// funcaoLinha is a bit set; each flag wraps the value in the matching Oracle function
	public String aplicaFuncoes( String valor, int funcaoLinha, boolean isCampo )
	{
		// Zero means no flags are set, so the value is returned untouched.
		if ( funcaoLinha != 0 )
		{
			// Example: with the lowercase and month flags set, a column c becomes lower(c), then
			// to_char(lower(c),'mm').
			if ( Numero.isComposto( funcaoLinha, FUNCAO_LOWERCASE ) )
			{
				valor = new StringBuffer( "lower(").append( valor ).append( ")" ).toString(); 
			}
			// Uppercase and case-insensitive both map to upper(), and sit in one condition, so the
			// value is wrapped only once when both are set.
			if ( Numero.isComposto( funcaoLinha, FUNCAO_UPPERCASE ) ||
					Numero.isComposto( funcaoLinha, FUNCAO_INSENSITIVECASE ) )
			{
				valor = new StringBuffer( "upper(").append( valor ).append( ")" ).toString(); 
			}
			if ( Numero.isComposto( funcaoLinha, FUNCAO_TRIM ) )
			{
				valor = new StringBuffer( "trim(").append( valor ).append( ")" ).toString(); 
			}
			if ( Numero.isComposto( funcaoLinha, FUNCAO_MES ) )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			// The _CAMPO and _VALOR month flags take effect only when isCampo is true; with
			// isCampo false they leave the value as it is.
			if ( Numero.isComposto( funcaoLinha, FUNCAO_MES_CAMPO ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, FUNCAO_MES_VALOR ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			// The year checks mirror the month ones with the 'yyyy' format, including the isCampo
			// rule for the _CAMPO and _VALOR flags.
			if ( Numero.isComposto( funcaoLinha, FUNCAO_ANO ) )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, FUNCAO_ANO_CAMPO ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, FUNCAO_ANO_VALOR ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
		}
		return valor;
	}
}
