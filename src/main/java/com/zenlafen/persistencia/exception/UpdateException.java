package com.zenlafen.persistencia.exception;

import com.zenlafen.commom.exception.PersistenciaException;

/**
 * Update failure. Constructors without an explicit code use -5000, shared with InsertException and
 * DeleteException, so the code alone does not identify the operation.
 */
public class UpdateException
	extends PersistenciaException
{
	public static final String FWJ_VERSAO = "$Revision: 1.6 $";
	
	/**
	 * construtor padrao
	 */
	public UpdateException()
	{
		super(-5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 */
	public UpdateException(String mensagem)
	{
		super(mensagem, -5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erro
	 */
	public UpdateException(String mensagem, Throwable erro)
	{
		// The cause-based constructors pass no code, so any code comes from PersistenciaException.
		super(mensagem, erro);
	}
	
	/**
	 * construtor
	 * @param erro
	 */
	public UpdateException(Throwable erro)
	{
		super(erro);
	}
	
	/**
	 * construtor
	 * @param erroCodigo
	 */
	public UpdateException(int erroCodigo)
	{
		super(erroCodigo);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erroCodigo
	 */
	public UpdateException(String mensagem, int erroCodigo)
	{
		super(mensagem, erroCodigo);
	}
}
