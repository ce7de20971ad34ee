package com.zenlafen.persistencia.exception;

import com.zenlafen.commom.exception.PersistenciaException;

/**
 * Delete failure. Constructors without an explicit code use -5000, the same as InsertException and
 * UpdateException, so the code alone does not identify the operation.
 */
public class DeleteException
	extends PersistenciaException
{
	public static final String FWJ_VERSAO = "$Revision: 1.6 $";
	
	/**
	 * construtor padrao
	 */
	public DeleteException()
	{
		super(-5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 */
	public DeleteException(String mensagem)
	{
		super(mensagem, -5000);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erro
	 */
	public DeleteException(String mensagem, Throwable erro)
	{
		// The cause-based constructors pass no code, so any code comes from PersistenciaException.
		super(mensagem, erro);
	}
	
	/**
	 * construtor
	 * @param erro
	 */
	public DeleteException(Throwable erro)
	{
		super(erro);
	}
	
	/**
	 * construtor
	 * @param erroCodigo
	 */
	public DeleteException(int erroCodigo)
	{
		super(erroCodigo);
	}
	
	/**
	 * construtor
	 * @param mensagem
	 * @param erroCodigo
	 */
	public DeleteException(String mensagem, int erroCodigo)
	{
		super(mensagem, erroCodigo);
	}
}
