/*
 * Loads the system configuration once, from the XML file named by the zenlafen.configuracao
 * property or from configuracao.xml in the working directory. The constructor walks the direct
 * children of the root element and sorts them into aliases, synchronizations, notifications and
 * parameters. The shared instance is built lazily under a class lock and answers lookups by name.
 */
package com.zenlafen.commom.configuracao;

import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.configuracao.conexao.Notificacao;
import com.zenlafen.commom.configuracao.conexao.Sincronizacao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuração dos sistemas, lida uma única vez do arquivo XML indicado pela
 * propriedade de sistema <code>zenlafen.configuracao</code> (ou, sem ela, do
 * arquivo <code>configuracao.xml</code> do diretório de trabalho).
 */
public class ConfiguracaoConexao {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	/**
	 * The system property read at the first call of getConfiguracaoConexao. Later changes to it
	 * are ignored.
	 */
	public static final String PROPRIEDADE = "zenlafen.configuracao";

	private static final Logger logger = Logger.getLogger(ConfiguracaoConexao.class);

	/**
	 * Stays null until the first read succeeds, so a failed read is retried on the next call.
	 */
	private static ConfiguracaoConexao configuracaoConexao = null;

	/**
	 * Aliases are kept in file order, which getAlias(null) relies on to return the first one.
	 */
	private List alias = new ArrayList();

	/**
	 * Keyed by the nome attribute. A later element with the same name replaces an earlier one.
	 */
	private Map sincronizacao = new HashMap();

	private Map notificacao = new HashMap();

	private Map parametro = new HashMap();

	/**
	 * Only direct children of the root are read, and elements with other tag names are ignored.
	 * Any parse or I/O error is wrapped with the absolute path of the file.
	 */
	private ConfiguracaoConexao(File arquivo) throws ConfiguracaoConexaoException {
		logger.info("Lendo configuracao: " + arquivo.getAbsolutePath());
		Element raiz;
		try {
			raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arquivo).getDocumentElement();
		} catch (Exception e) {
			throw new ConfiguracaoConexaoException("Não foi possível ler o arquivo de configuração '" + arquivo.getAbsolutePath() + "'.", e);
		}
		NodeList filhos = raiz.getChildNodes();
		for (int i = 0; i < filhos.getLength(); i++) {
			// Skips text, whitespace and comment nodes between elements.
			if (filhos.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element elemento = (Element) filhos.item(i);
			String nome = elemento.getAttribute("nome");
			if (elemento.getTagName().equals("alias")) {
				alias.add(new Alias(elemento));
			} else if (elemento.getTagName().equals("sincronizacao")) {
				sincronizacao.put(nome, new ConfiguracaoSincronizacao(new Sincronizacao(elemento)));
			} else if (elemento.getTagName().equals("notificacao")) {
				notificacao.put(nome, new Notificacao(elemento));
			} else if (elemento.getTagName().equals("parametro")) {
				parametro.put(nome, elemento.getAttribute("valor"));
			}
		}
	}

	/**
	 * Synchronized, so concurrent first calls read the file only once.
	 */
	public static synchronized ConfiguracaoConexao getConfiguracaoConexao() throws ConfiguracaoConexaoException {
		if (configuracaoConexao == null) {
			configuracaoConexao = new ConfiguracaoConexao(new File(System.getProperty(PROPRIEDADE, "configuracao.xml")));
		}
		return configuracaoConexao;
	}

	/**
	 * @return o alias com esse nome (o primeiro quando o nome é null), ou null.
	 */
	public Alias getAlias(String nome) {
		// Linear search that returns the first match. If two aliases share a name, the earlier one
		// in the file wins, and an empty list gives null.
		for (int i = 0; i < alias.size(); i++) {
			Alias a = (Alias) alias.get(i);
			if (nome == null || a.getNome().equals(nome)) {
				return a;
			}
		}
		return null;
	}

	public ConfiguracaoSincronizacao getSincronizacao(String nome) {
		return (ConfiguracaoSincronizacao) sincronizacao.get(nome);
	}

	public Notificacao getNotificacao(String nome) {
		return (Notificacao) notificacao.get(nome);
	}

	public String getParametro(String nome) {
		return (String) parametro.get(nome);
	}
}
