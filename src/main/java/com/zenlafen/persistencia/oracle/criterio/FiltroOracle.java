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
		if ( funcaoLinha != 0 )
		{
			if ( Numero.isComposto( funcaoLinha, 2 ) )
			{
				valor = new StringBuffer( "lower(").append( valor ).append( ")" ).toString(); 
			}
			if ( Numero.isComposto( funcaoLinha, 1 ) ||
					Numero.isComposto( funcaoLinha, 8 ) )
			{
				valor = new StringBuffer( "upper(").append( valor ).append( ")" ).toString(); 
			}
			if ( Numero.isComposto( funcaoLinha, 4 ) )
			{
				valor = new StringBuffer( "trim(").append( valor ).append( ")" ).toString(); 
			}
			if ( Numero.isComposto( funcaoLinha, 16 ) )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, 32 ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, 64 ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'mm'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, 128 ) )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, 256 ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
			if ( Numero.isComposto( funcaoLinha, 512 ) && isCampo )
			{
				valor =	new StringBuffer( "to_char(").append( valor ).append( ",'yyyy'" ).append( ")" ).toString();
			}
		}
		return valor;
	}
}
