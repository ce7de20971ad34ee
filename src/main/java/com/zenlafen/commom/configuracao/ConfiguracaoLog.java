package com.zenlafen.commom.configuracao;

import com.zenlafen.commom.configuracao.conexao.Classe;
import com.zenlafen.commom.configuracao.conexao.Log;

import java.io.File;
import java.util.Iterator;

/**
 * O log de uma sincronização: onde gravar e quais classes registrar.
 */
public class ConfiguracaoLog {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Log log;

	public ConfiguracaoLog(Log log) {
		this.log = log;
	}

	/**
	 * @return o diretório do log, criado se ainda não existir.
	 */
	public File getDiretorio() {
		File diretorio = new File(log.getDiretorio());
		// The result of mkdirs is ignored, so a directory that could not be created is still
		// returned.
		diretorio.mkdirs();
		return diretorio;
	}

	/**
	 * @return true quando a classe está registrada no log.
	 */
	public boolean logar(Class classe) {
		return getConfiguracaoClasse(classe) != null;
	}

	/**
	 * @return a configuração da classe, ou null quando ela não está registrada.
	 */
	public Classe getConfiguracaoClasse(Class classe) {
		// Without a log configuration, no class is logged.
		if (log == null) {
			return null;
		}
		Iterator it = log.getClasses().iterator();
		while (it.hasNext()) {
			Classe configuracao = (Classe) it.next();
			// Matches on the fully qualified class name; the first match wins.
			if (configuracao.getNome().equals(classe.getName())) {
				return configuracao;
			}
		}
		return null;
	}
}
