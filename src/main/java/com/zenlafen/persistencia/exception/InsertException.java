package com.zenlafen.persistencia.exception;

import com.zenlafen.commom.exception.PersistenciaException;

/**
 * Insert failure. Constructors without an explicit code use -5000, shared with DeleteException and
 * UpdateException, so the code alone does not identify the operation.
 */
public class InsertException
	extends PersistenciaException
{
	public static final String FWJ_VERSAO = "$Revision: 1.6 $";
	
	/**
	 * construtor padrao
	 */
	public InsertException()
	{
		super(-5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 */
	public InsertException(String mensagem)
	{
		super(mensagem, -5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erro
	 */
	public InsertException(String mensagem, Throwable erro)
	{
		// The cause-based constructors pass no code, so any code comes from PersistenciaException.
		super(mensagem, erro);
	}
	
	/**
	 * construtor
	 * @param erro
	 */
	public InsertException(Throwable erro)
	{
		super(erro);
	}
	
	/**
	 * construtor
	 * @param erroCodigo
	 */
	public InsertException(int erroCodigo)
	{
		super(erroCodigo);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erroCodigo
	 */
	public InsertException(String mensagem, int erroCodigo)
	{
		super(mensagem, erroCodigo);
	}
}
