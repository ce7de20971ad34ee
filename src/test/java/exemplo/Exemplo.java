package exemplo;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.AASFactory;
import com.zenlafen.commom.conexao.Conexao;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sincronismo.UsuarioSincronizacao;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Exemplo de uso da biblioteca: abre uma sessão do alias "exemplo" e mostra cada trabalho.
 */
public class Exemplo {

	/**
	 * Entra no serviço de autenticação com o login informado.
	 */
	public static AASCredencial login(String login) throws Exception {
		return AASFactory.newControladorAutenticacao().login(new UsuarioSincronizacao(login));
	}

	/**
	 * Cria as tabelas do exemplo e a do log de sincronismo, se ainda não existirem.
	 */
	public static void criaTabelas(Sessao sessao) throws Exception {
		executaScript(sessao, "/sql/acv_log_autm_exec.sql");
		executaScript(sessao, "/exemplo/exemplo.sql");
		sessao.close();
	}

	/**
	 * Executa um a um os comandos (separados por ';') de um script do classpath.
	 */
	public static void executaScript(Sessao sessao, String script) throws Exception {
		InputStream in = Exemplo.class.getResourceAsStream(script);
		String texto = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("--[^\n]*", "");
		String[] comandos = texto.split(";");
		Conexao conexao = sessao.getConexao();
		for (int i = 0; i < comandos.length; i++) {
			if (comandos[i].trim().length() > 0) {
				conexao.executeStatement(conexao.preparedStatement(comandos[i]));
			}
		}
	}
}
