package com.zenlafen.persistencia.sessao.dao;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.sessao.Sessao;

import java.util.HashMap;
import java.util.List;

/**
 * <br>
 * Title: Dao <br>
 * Description: Interface nao considerada, utilizada no padrao DAO para implementar operacoes genericas
 * que ambas as fontes de dados possuam. <br>
 */

public interface Dao {

  /**
   * Interface fields are implicitly public static final, so every implementation inherits this
   * constant. Being a compile-time String constant, it is copied into each class that reads it,
   * and those classes must be recompiled if it changes.
   */
  public static final String FWJ_VERSAO = "$Revision: 1.6 $";

  /**
   * The method docs number association levels from 1, meaning the object alone, so TOTAL (-1) and
   * MINIMA (0) both fall below that range. They are int constants on the interface, so they are
   * inlined into callers, and changing either value means recompiling all code that uses them.
   */
  public static final int TOTAL  = -1;
  public static final int MINIMA = 0; 
  
  /**
   * Insere um ou mais objetos no banco de dados e retorna o identificador do mesmo.
   * Podendo levar em consideração os objetos associados através da variável nivelObjetoAssociacao. <br>
   * Esta opção é importante em querys dinâmicas que devem ser adicionadas aos objetos.
   * Exemplo: GtclCampo é um objeto máster que possui uma lista de GtclParametro, que por sua vez,
   * possui uma lista de GtclCapturaParametro. Se um objeto do tipo GtclCampo for passado para o método insere,
   * informando o nivel 1, apenas o GtclCampo será salvo, se o nível informado for 2,
   * a dll também pegara os parametros associados e irá salvá-los. Se o nível informado for 3,
   * a dll também irá salvar todas as capturas que estão associadas aos parâmetros que estão
   * associados a GtclCampo. Assim sucecivamente. Deve-se tomar cuidado para não passar um número muito grande no
   * parâmetro nivelObjetoAssociacao, pois poderá ser causado um loop infinito.<br>
   * O parâmetro nivelObjetoAssociacao deve ser informado <b>SEMPRE QUE ESTE FOR
   * NECESSÁRIO</b>.
   * 
   * @param objeto
   * @param sessao
   * @param nivelObjetoAssociacao
   * @return int Identificador do objeto armazenado.
   * @throws PersistenciaException
   */
  public int insert(Persistivel objeto, Sessao sessao, int nivelObjetoAssociacao) throws
      PersistenciaException;

  /**
   * Insere um ou mais objetos no banco de dados e retorna o identificador do mesmo.<br>
   * Se o objeto possuir uma lista de objetos associados, estes <b>NÃO</b> serão salvos, logo
   * não será feito o insert dos mesmos também.
   * 
   * @param objeto
   * @param sessao
   * @return 
   * @throws PersistenciaException
   */
  public int insert(Persistivel objeto, Sessao sessao) throws PersistenciaException;  
  
  /**
   * Atualiza um ou mais objetos no banco de dados. E retorna o número de linhas atualizadas.
   * Podendo levar em consideração os objetos associados através da variável nivelObjetoAssociacao. <br>
   * Esta opção é importante em querys dinâmicas que devem ser atualizadas aos objetos.
   * Exemplo: GtclCampo é um objeto máster que possui uma lista de GtclParametro, que por sua vez,
   * possui uma lista de GtclCapturaParametro.Se um objeto do tipo GtclCampo for passado para o método update,
   * informando o nivel 1, apenas o GtclCampo será atualizado, se o nível informado for 2,
   * a dll também pegara os parametros associados e irá atualizá-los. Se o nível informado for 3,
   * a dll também irá atualizar todas as capturas que estão associadas aos parâmetros que estão
   * associados a GtclCampo. Assim sucecivamente. Deve-se tomar cuidado para não passar um número muito grande no
   * parâmetro nivelObjetoAssociacao, pois poderá ser causado um loop infinito.<br>
   * Ao atualizar os objetos associados, todos os itens da coleção desses objetos serão excluídos e
   * os itens itens atuais da coleção serão gravadas novamente.<br>
   * O parâmetro nivelObjetoAssociacao deve ser informado <b>SEMPRE QUE ESTE FOR</b>
   * <b>NECESSÁRIO<b>.
   * 
   * @param objeto
   * @param sessao
   * @param nivelObjetoAssociacao
   * @return int
   * @throws PersistenciaException
   */
  public int update(Persistivel objeto, Sessao sessao, int nivelObjetoAssociacao) throws
      PersistenciaException;

  /**
   * Atualiza um ou mais objetos no banco de dados. E retorna o número de linhas atualizadas.. <br>
   * Se o objeto possuir uma lista de objetos associados, estes <b>NÃO</b> serão atualizados, logo
   * os registros dos mesmos não serão atualizados também.
   * 
   * @param objeto
   * @param sessao
   * @return 
   * @throws PersistenciaException
   */
  public int update(Persistivel objeto, Sessao sessao) throws PersistenciaException;  
  
  /**
   * Remove um ou mais objetos do banco de dados. E retorna o número de linhas removidas.
   * 
   * @param objeto
   * @param sessao
   * @return int
   * @throws PersistenciaException
   */
  public int delete(Persistivel objeto, Sessao sessao) throws PersistenciaException;

  /**
   * Procura pelo objeto que conicide com sua chave (identificador) no banco de dados.<br>
   * Este método traz <b>SOMENTE</b> o objeto informado, caso tenha objetos associados
   * a este, os mesmos <b>NÃO</b> serão trazidos, logo seus atributos não serão preenchidos.
   * 
   * @param objeto Objeto que contem sua chave indicada.
   * @param sessao
   * @return Persistivel objeto carregado.
   * @throws PersistenciaException Caso problema com o banco de dados.
   */
  public Persistivel findByPrimaryKey(Persistivel objeto, Sessao sessao) throws PersistenciaException;

  /**
   * Procura pelo objeto que conicide com sua chave (identificador) no banco de dados.<br>
   * Este método anda se baseando no highlight <i>(nivelObjetoAssociacao)</i>
   * que deve indicar o nível que os objetos deverão ir.
   * 
   * @param objeto Objeto que contem sua chave indicada.
   * @param sessao
   * @param nivelObjetoAssociacao
   * @return Persistivel objeto carregado.
   * @throws PersistenciaException Caso problema com o banco de dados.
   */
  public Persistivel findByPrimaryKey(Persistivel objeto, Sessao sessao, int nivelObjetoAssociacao) throws
      PersistenciaException;

  /**
   * Busca os objetos solicitados obedecendo aos critérios de busca informados. Os objetos solicitados
   * são instanciados e preenchidos em memória. Os objetos retornados também não irão conter objetos associados.
   * @param objeto A intancia de objeto a ser retornado.
   * @param sessao A conexão com o banco de dados.
   * @param filtro Os critérios desta busca.
   * @return
   * @throws PersistenciaException
   */
  public List find(Persistivel objeto, Sessao sessao, Filtro filtro) throws PersistenciaException;  
  
  
  /**
   * Busca os objetos solicitados obedecendo aos critérios de busca informados. Os objetos solicitados
   * são instanciados e preenchidos em memória. Pode-se informar o nível de pesquisa pra o mesmo buscar
   * objetos associados também. Ao informar o alvo como Filtro.ELEMENT o método irá buscar apenas os atributos
   * do objeto, sem suas listas e objetos associados.
   * @param objeto A intancia de objeto a ser retornado.
   * @param sessao A conexão com o banco de dados.
   * @param filtro Os critérios desta busca.
   * @param nivelObjetoAssociacao
   * @return
   * @throws PersistenciaException
   */
  public List find(Persistivel objeto, Sessao sessao, Filtro filtro, int nivelObjetoAssociacao) throws PersistenciaException;  
  
  /**
  * Busca os objetos solicitados obedecendo aos critérios de busca contidos na HashMap. 
  * Esta HashMap deve possuir todos os critérios necessários para a pesquisa.
  * Os objetos solicitados são instanciados e preenchidos em memória. O nível informado será usado para
  * caso existam objetos associados ao que dever vir também. 
  * @param mapCriterio critérios da pesquisa.
  * @param sessao A conexão com o banco de dados.
  * @param nivelObjetoAssociacao nível para os objetos associados
  * @return Lista de objetos resultados da procura.
  * @throws PersistenciaException
  */
  public List find(HashMap mapCriterio, Sessao sessao, int nivelObjetoAssociacao) throws PersistenciaException;
  
  /**
   * Faz o commit das alterações no banco de dados.
   */
  public void commit();

  /**
   * Desfaz as alterações no banco de dados.
   */
  public void rollback();

}
