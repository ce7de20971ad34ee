package exemplo;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoTelnet;
import com.zenlafen.persistencia.telnet.sessao.Telnet;

import java.util.HashMap;

/**
 * DAO telnet do cliente. Utilitário {@link #MAIUSCULAS}: o shell remoto escreve o nome do cliente
 * em maiúsculas, e o DAO devolve o que ele escreveu antes da marca _FINALEXEC4GL_.
 */
public class ClienteDAOTelnet implements DaoTelnet {

	public static final int MAIUSCULAS = 1;

	private static final String MARCA = "_FINALEXEC4GL_";

	/**
	 * Only MAIUSCULAS is known, and it expects a Cliente under Sessao.PERSISTIVEL.
	 */
	public Object executa(int id, HashMap parametros, Telnet telnet) throws PersistenciaException {
		if (id != MAIUSCULAS) {
			throw new PersistenciaException("Utilitário " + id + " desconhecido.");
		}
		Cliente cliente = (Cliente) parametros.get(Sessao.PERSISTIVEL);
		// a marca é montada pelo shell, para que o eco do comando não a contenha
		String saida = telnet.execute("echo '" + cliente.getNome() + "' | tr a-z A-Z; echo _FINALEXEC4GL''_");
		// If the marker never appears, indexOf gives -1 and substring throws.
		return saida.substring(0, saida.indexOf(MARCA)).trim();
	}
}
