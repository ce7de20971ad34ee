package exemplo;

import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;

/**
 * Grava pelo alias exemplolog, com o log de alterações, na matriz ou na filial conforme o arquivo
 * de configuração: uma cidade (argumentos codigo nome; a matriz registra as cidades, que descem para
 * as filiais) ou um cliente (codigo nome empresa [cidade]; a filial registra os clientes, que sobem).
 */
public class Cadastro {

	/**
	 * Two arguments save a city; anything else saves a client. exit(0) ends the JVM whatever
	 * threads remain, and the caller checks that status.
	 */
	public static void main(String[] args) throws Exception {
		Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("cadastro"), "exemplolog");
		if (args.length == 2) {
			sessao.save(new Cidade(Integer.parseInt(args[0]), args[1]), Exemplo.SISTEMA);
		} else {
			// The city is given by key only, with a null name.
			Cidade cidade = args.length > 3 ? new Cidade(Integer.parseInt(args[3]), null) : null;
			sessao.save(new Cliente(Integer.parseInt(args[0]), args[1], args[2], cidade), Exemplo.SISTEMA);
		}
		System.out.println("Gravado: " + args[1]);
		System.exit(0);
	}
}
