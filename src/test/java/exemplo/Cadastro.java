package exemplo;

import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.SessaoFactory;

/**
 * Grava um cliente pelo alias exemplolog, com o log de alterações: na matriz ou na filial,
 * conforme o arquivo de configuração. Argumentos: codigo nome empresa [cidade].
 */
public class Cadastro {

	public static void main(String[] args) throws Exception {
		Sessao sessao = SessaoFactory.getInstancia().factory(Exemplo.login("cadastro"), "exemplolog");
		Cidade cidade = args.length > 3 ? new Cidade(Integer.parseInt(args[3]), null) : null;
		sessao.save(new Cliente(Integer.parseInt(args[0]), args[1], args[2], cidade), Exemplo.SISTEMA);
		System.out.println("Gravado: " + args[1]);
		System.exit(0);
	}
}
