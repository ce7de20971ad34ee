/*
 * Appends each inserted Cliente as one "codigo;nome;empresa" line to the file named by the alias's
 * configured url; the cidade is not written. Its single utility, LE, reads back every line of the
 * file whose path arrives in parametros under "arquivo".
 */
package exemplo;

import com.zenlafen.commom.configuracao.conexao.Alias;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sessao.dao.DaoArquivo;
import com.zenlafen.persistencia.sessao.dao.DaoUtilitarios;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * DAO de arquivo do cliente: acrescenta cada cliente gravado, numa linha "codigo;nome;empresa",
 * ao arquivo que a url do alias indica. Utilitário {@link #LE}: devolve as linhas do arquivo.
 */
public class ClienteDAOArquivo implements DaoArquivo, DaoUtilitarios {

	public static final int LE = 1;

	public int insere(Persistivel objeto, Sessao sessao, Alias alias) throws PersistenciaException {
		Cliente cliente = (Cliente) objeto;
		File arquivo = new File(alias.getConfiguracao().getUrl());
		// Creates any missing parent folders so the first write to a path whose directories do not
		// exist yet can open the file.
		arquivo.getParentFile().mkdirs();
		try {
			// The true flag opens the file in append mode, so earlier clients are kept; for
			// example, client 6 "Ivo" of empresa "01" adds the line "6;Ivo;01".
			FileWriter out = new FileWriter(arquivo, true);
			out.write(cliente.getCodigo() + ";" + cliente.getNome() + ";" + cliente.getEmpresa() + "\n");
			out.close();
		} catch (IOException e) {
			throw new PersistenciaException("Erro ao gravar " + cliente + ".", e);
		}
		// When no IOException occurs, this reports one record written.
		return 1;
	}

	public Object executa(int id, HashMap parametros) throws PersistenciaException {
		if (id != LE) {
			throw new PersistenciaException("Utilitário " + id + " desconhecido.");
		}
		try {
			// Returns the lines as a List of Strings, without their line terminators; a read
			// failure is wrapped in a PersistenciaException.
			return Files.readAllLines(new File((String) parametros.get("arquivo")).toPath());
		} catch (IOException e) {
			throw new PersistenciaException("Erro ao ler o arquivo.", e);
		}
	}
}
