/*
 * Contract for a link to another mapped class: the related class, cascade flags for delete, insert
 * and update, and the column pairs joining both sides.
 */
package com.zenlafen.persistencia.mapeamento;

public interface Relacionamento
{
	public final static String FWJ_VERSAO = "$Revision: 1.2 $";

	public Class getClasseRelacionada();


	public boolean isDeleteCascade();

	public boolean isInsertCascade();

	public boolean isUpdateCascade();


	public void setClasseRelacionada(Class class1);


	public void setDeleteCascade(boolean b);

	public void setInsertCascade(boolean b);

	public void addColunaRelacionada(ColunaRelacionamento property);

}
