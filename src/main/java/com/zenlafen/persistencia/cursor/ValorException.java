package com.zenlafen.persistencia.cursor;

import com.zenlafen.commom.exception.DefaultExceptionZenlafen;

/**
 * Exceção base para Exceções da camada de persistência de cursor, ou seja, da
 * classe {@link Valor}.
 */
public class ValorException extends DefaultExceptionZenlafen
{
   public static final String FWJ_VERSAO = "$Revision: 1.3 $";

   /**
    * Identificador de versão de serialização desta classe
    */
   private static final long serialVersionUID = 6918840059572969390L;

   /**
    * No message and no cause.
    */
   public ValorException()
   {
      super();
   }

   public ValorException(final String message)
   {
      super(message);
   }

   /**
    * Keeps the underlying exception as the cause, passed unchanged to the superclass.
    */
   public ValorException(final String message, final Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Cause only, passed unchanged to the superclass.
    */
   public ValorException(final Throwable cause)
   {
      super(cause);
   }
}
