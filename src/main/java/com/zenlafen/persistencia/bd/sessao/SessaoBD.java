package com.zenlafen.persistencia.bd.sessao;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.conexao.ConexaoException;
import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.persistencia.bd.criterio.FiltroBD;
import com.zenlafen.persistencia.criterio.Filtro;

/**
 * Implementação da <I>Sessão</I> para acesso direto ao Banco de Dados.
 *
 */
public class SessaoBD extends SessaoBDInterna
{
	/**
	 * Hides the FWJ_VERSAO declared higher in the hierarchy.
	 */
	public static final String FWJ_VERSAO = "$Revision: 1.8 $";

   /**
    * Construtor da classe.
    *
    * @param alias <i>Alias</i> associado a Sessão
    * @param credencial {@link AASCredencial} do usuário autenticado
    * @throws ConexaoException
    */
   public SessaoBD(final Alias alias, final AASCredencial credencial) 
                                                        throws ConexaoException
   {
      // May fail with ConexaoException while the superclass is being built. In that case no
      // session object exists.
      super(alias, credencial);
   }
   
   /**
    * Retorna uma instância da classe concreta que implementa 
    * {@link com.zenlafen.persistencia.criterio.Filtro} utilizada no pacote 
    * <code>persistencia.bd</code>. 
    * 
    * @param conector String representando o conector usado na montagem do 
    * filtro gerado
    * @return Um objeto implementando o {@link Filtro}
    */
   public Filtro getFiltro(final String conector)
   {
      // Returns a new FiltroBD on every call, so filters are never shared between callers.
      // conector is passed on unchecked, e.g. "AND" or "OR".
      return new FiltroBD(conector);
   }
}
