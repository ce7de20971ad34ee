package com.zenlafen.persistencia.exception;

import com.zenlafen.commom.exception.PersistenciaException;

/**
 * Query failure. Constructors without an explicit code use -5001, which sets it apart from the
 * -5000 used for insert, update and delete failures.
 */
public class QueryException
	extends PersistenciaException
{
	public static final String FWJ_VERSAO = "$Revision: 1.6 $";
	
	/**
	 * construtor padrao
	 */
	public QueryException()
	{
		super(-5001);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 */
	public QueryException(String mensagem)
	{
		super(mensagem, -5001);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erro
	 */
	public QueryException(String mensagem, Throwable erro)
	{
		// The cause-based constructors pass no code, so any code comes from PersistenciaException.
		super(mensagem, erro);
	}
	
	/**
	 * construtor
	 * @param erro
	 */
	public QueryException(Throwable erro)
	{
		super(erro);
	}
	
	/**
	 * construtor
	 * @param erroCodigo
	 */
	public QueryException(int erroCodigo)
	{
		super(erroCodigo);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erroCodigo
	 */
	public QueryException(String mensagem, int erroCodigo)
	{
		super(mensagem, erroCodigo);
	}
}
