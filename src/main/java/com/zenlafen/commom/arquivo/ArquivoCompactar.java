/*
 * Writes a zip archive in three steps: the constructor creates or truncates the target file and
 * opens a ZipOutputStream on it, each adicionaArquivo call stores one file, and close finishes the
 * archive, which is only complete once close has run.
 */
package com.zenlafen.commom.arquivo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Monta um arquivo zip com os arquivos adicionados.
 */
public class ArquivoCompactar {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private File zip;

	private ZipOutputStream out;

	public ArquivoCompactar(File zip) throws ArquivoException {
		this.zip = zip;
		try {
			this.out = new ZipOutputStream(new FileOutputStream(zip));
		} catch (IOException e) {
			throw new ArquivoException("Não foi possível criar o arquivo '" + zip.getAbsolutePath() + "'.", e);
		}
	}

	public void adicionaArquivo(File arquivo) throws ArquivoException {
		try {
			// Entries are flat and named by the file name alone, so adding two files with the same
			// name makes ZipOutputStream throw a ZipException, which is reported as
			// ArquivoException.
			out.putNextEntry(new ZipEntry(arquivo.getName()));
			FileInputStream in = new FileInputStream(arquivo);
			try {
				Arquivo.copia(in, out);
			} finally {
				in.close();
			}
			out.closeEntry();
		} catch (IOException e) {
			throw new ArquivoException("Não foi possível adicionar '" + arquivo.getAbsolutePath() + "' ao arquivo '" + zip.getAbsolutePath() + "'.", e);
		}
	}

	public void close() throws ArquivoException {
		try {
			out.close();
		} catch (IOException e) {
			throw new ArquivoException("Não foi possível fechar o arquivo '" + zip.getAbsolutePath() + "'.", e);
		}
	}
}
