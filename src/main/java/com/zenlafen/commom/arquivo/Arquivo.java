package com.zenlafen.commom.arquivo;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Rotinas de arquivos e diretórios.
 */
public class Arquivo {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private Arquivo() {
	}

	/**
	 * Cria o diretório, e os que faltarem acima dele, se ainda não existir.
	 */
	public static void verificaDiretorio(File diretorio) throws ArquivoException {
		// isDirectory is checked first because mkdirs returns false for a directory that already
		// exists, which would otherwise be reported as a failure.
		if (!diretorio.isDirectory() && !diretorio.mkdirs()) {
			throw new ArquivoException("Não foi possível criar o diretório '" + diretorio.getAbsolutePath() + "'.");
		}
	}

	/**
	 * Move o arquivo, copiando-o quando não puder ser renomeado.
	 */
	public static void moveArquivo(File origem, File destino) throws ArquivoException {
		// renameTo can fail, for example across file systems; the copy below is the fallback.
		if (origem.renameTo(destino)) {
			return;
		}
		try {
			InputStream in = new FileInputStream(origem);
			try {
				OutputStream out = new FileOutputStream(destino);
				try {
					copia(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// On a failed copy the source is kept and the destination may be left partly written.
			throw new ArquivoException("Não foi possível mover '" + origem.getAbsolutePath() + "' para '" + destino.getAbsolutePath() + "'.", e);
		}
		// The source is deleted only after both streams closed without error; if the delete fails,
		// the copy is still at destino.
		if (!origem.delete()) {
			throw new ArquivoException("Não foi possível remover '" + origem.getAbsolutePath() + "'.");
		}
	}

	/**
	 * @return true quando o arquivo foi removido.
	 */
	public static boolean remove(File arquivo) {
		return arquivo.delete();
	}

	/**
	 * Remove o diretório com tudo o que ele contém.
	 */
	public static void removeDiretorio(File diretorio) throws ArquivoException {
		File[] arquivos = diretorio.listFiles();
		// listFiles returns null for a path that is missing or not a directory, so the loop is
		// skipped.
		for (int i = 0; arquivos != null && i < arquivos.length; i++) {
			if (arquivos[i].isDirectory()) {
				removeDiretorio(arquivos[i]);
			} else if (!arquivos[i].delete()) {
				throw new ArquivoException("Não foi possível remover '" + arquivos[i].getAbsolutePath() + "'.");
			}
		}
		// A directory that no longer exists is not an error.
		if (diretorio.exists() && !diretorio.delete()) {
			throw new ArquivoException("Não foi possível remover o diretório '" + diretorio.getAbsolutePath() + "'.");
		}
	}

	/**
	 * Extrai no destino os arquivos do zip que o filtro aceitar (todos quando o filtro é null).
	 */
	public static void descompacta(File zip, File destino, FileFilter filtro) throws ArquivoException {
		verificaDiretorio(destino);
		ZipInputStream in = null;
		try {
			in = new ZipInputStream(new FileInputStream(zip));
			ZipEntry entrada = in.getNextEntry();
			while (entrada != null) {
				File arquivo = new File(destino, entrada.getName());
				// Entries that resolve outside destino, such as "../x", stop the whole extraction,
				// and entries already written stay. The separator suffix stops a sibling such as
				// "destino2" from matching the prefix.
				if (!arquivo.getCanonicalPath().startsWith(destino.getCanonicalPath() + File.separator)) {
					throw new ArquivoException("Entrada inválida no arquivo '" + zip.getAbsolutePath() + "': " + entrada.getName());
				}
				// Directory entries are skipped, so empty directories in the zip are not created.
				if (!entrada.isDirectory() && (filtro == null || filtro.accept(arquivo))) {
					verificaDiretorio(arquivo.getParentFile());
					OutputStream out = new FileOutputStream(arquivo);
					try {
						// copia reads only up to the end of the current entry and must not close
						// the zip stream.
						copia(in, out);
					} finally {
						out.close();
					}
				}
				entrada = in.getNextEntry();
			}
		} catch (IOException e) {
			throw new ArquivoException("Não foi possível descompactar o arquivo '" + zip.getAbsolutePath() + "'.", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// já fechado
				}
			}
		}
	}

	/**
	 * Copia todo o fluxo de entrada para o de saída, sem fechá-los.
	 */
	static void copia(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[10240];
		int lido = in.read(buffer);
		while (lido != -1) {
			out.write(buffer, 0, lido);
			lido = in.read(buffer);
		}
	}
}
