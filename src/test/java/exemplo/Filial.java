package exemplo;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.aas.aplicacao.contexto.ContextoException;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.cliente.SincronizadorCliente;

/**
 * A filial "01" do exemplo: envia à matriz as alterações do sistema (alias exemplolog) e aplica as que voltam.
 */
public class Filial extends SincronizadorCliente {

	private AASCredencial credencial;

	public Filial() throws SincronizacaoException {
		// Alias "exemplolog" and filial code "01" match what the class comment describes.
		super("exemplolog", "01", Exemplo.SISTEMA, "filial01");
	}

	public AASCredencial getCredencial() throws ContextoException {
		// Login runs once per instance, and later calls reuse the credential.
		if (credencial == null) {
			try {
				credencial = Exemplo.login("filial01");
			} catch (Exception e) {
				// Any login failure turns into ContextoException, which keeps only the message.
				throw new ContextoException(e.getMessage());
			}
		}
		return credencial;
	}

	public static void main(String[] args) throws Exception {
		new Filial().envia();
		System.out.println("Sincronização concluída.");
		System.exit(0);
	}
}
