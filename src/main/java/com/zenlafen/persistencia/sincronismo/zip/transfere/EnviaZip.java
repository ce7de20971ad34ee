/*
 * Sends every sync file in a directory over an open socket, driven by requests from the peer. The
 * constructor takes the socket's streams once. For each file, transfere announces it with
 * PREPARADO_PARA_ENVIAR, then answers the peer's option codes (name, size, content, checksum) in
 * whatever order they arrive, until a checksum reply closes that file. Progress for each file is
 * written to a LogSincronismo record through the given Sessao. A confirmed file is moved into the
 * DIRETORIO_ENVIADOS subfolder, out of the listed directory. After the last file, ENVIO_CONCLUIDO
 * is sent.
 */
package com.zenlafen.persistencia.sincronismo.zip.transfere;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;
import com.zenlafen.persistencia.sincronismo.comunicacao.Comunicacao;
import com.zenlafen.persistencia.sincronismo.log.LogSincronismo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.apache.log4j.Logger;

public class EnviaZip {
	public static final String FWJ_VERSAO = "$Revision: 1.7 $";
	private static final Logger logger = Logger.getLogger(EnviaZip.class);

	private AASCredencial credencial = null;
	private Socket socket;
	private OutputStream out;
	private InputStream in;
	private String empresa;
	private String sistema;

	/**
	 * @param socket
	 * @param credencial
	 * @param empresa
	 * @param sistema
	 * @throws SincronizacaoException
	 */
	public EnviaZip(Socket socket, AASCredencial credencial, String empresa, String sistema)
	throws SincronizacaoException {
		this.socket = socket;
		this.empresa  = empresa;
		this.sistema = sistema;
		// Both streams are kept for the object's lifetime; an IOException while getting them
		// becomes ERRO_AO_ABRIR_CANAL_COMUNICACAO.
		try {
			this.out = this.socket.getOutputStream();
			this.in = this.socket.getInputStream();
		} catch (IOException e1) {
			throw new SincronizacaoException("Erro ao abrir canal de comunicação.", SincronizacaoException.ERRO_AO_ABRIR_CANAL_COMUNICACAO);
		}
		this.credencial = credencial;	
	}// Construtor

	/**
	 * 
	 * @param diretorio
	 * @param sessao
	 * @throws SincronizacaoException
	 */
	public int transfere(File diretorio, Sessao sessao)
	throws SincronizacaoException {
		// Only direct children accepted by FILTRO_SINC are sent, in the order listFiles returns
		// them, which File does not guarantee to be sorted.
		File[] arquivos = diretorio.listFiles(Sincronizador.FILTRO_SINC);
		File arquivo = null;
		int posicao = 0;
		// Counts files whose content was written, and is the return value; it rises before the
		// checksum is confirmed.
		int enviados = 0;
		// Declared outside the loops so the catch block can mark the record of the file in
		// progress as failed.
		LogSincronismo logSincronismo = null;

		try {

			while (arquivos.length > posicao) {
				arquivo = arquivos[posicao];
				logger.info("Aguardando cliente para enviar o arquivo.");
				
				// início do envio do arquivo
				Comunicacao.enviaOpcao(out, Sincronizador.PREPARADO_PARA_ENVIAR);

				int opcao;
				boolean termina = false;
				// Set only by the ARQUIVO case and read by the CHECKSUM case, so the peer must
				// request the content before the checksum.
				Checksum cs = null;

				// Option codes with no matching case are ignored and the next one is read.
				while (!termina){
					opcao = Comunicacao.leituraOpcao(in, out);
					switch (opcao){
					case Sincronizador.ARQUIVO_NOME : // nome do arquivo
						logger.info("Enviando nome do arquivo: " + arquivo.getAbsolutePath());
						// The name and the size go out as platform-default bytes with no length
						// prefix or terminator, so the peer has to take each from a single read.
						out.write(arquivo.getName().getBytes());
						out.flush();
						break;

					case Sincronizador.ARQUIVO_TAMANHO : // tamanho do arquivo
						logger.info("Enviando tamanho do arquivo: " + arquivo.length());
						out.write(String.valueOf(arquivo.length()).getBytes());
						out.flush();
						break;

					case Sincronizador.ARQUIVO : // transferência do arquivo
						logger.info("Enviando o arquivo.");

						// A record with status "S" is saved before any content byte is sent, so an
						// interrupted transfer still leaves an entry.
						logSincronismo = new LogSincronismo();
						logSincronismo.setEmpresa(this.empresa);
						logSincronismo.setExecucao(new Calendario());
						logSincronismo.setNomeArquivo(arquivo.getName());
						logSincronismo.setStatus("S");
						logSincronismo.setUsuario(this.credencial.getUserName());
						sessao.save(logSincronismo, this.sistema);

						// abre stream para leitura do arquivo
						FileInputStream fin = new FileInputStream(arquivo);
						// alocalo 10K para buffer
						byte[] lido = new byte[10240];
						int i = fin.read(lido);
						long enviado = 0;
						cs = new CRC32();

						try {
							// The CRC32 is updated with exactly the bytes written, so the peer can
							// compare it against a CRC of what it stored; the loop ends when read
							// returns -1.
							while (i > -1){
								enviado += i;

								cs.update(lido, 0, i);
								out.write(lido,0,i);

								i = fin.read(lido);
							}
						} finally {
							// fecvha stream de leitura do arquivo
							fin.close();
						}
						
						logger.info("Tamanho do arquivo enviado: " + enviado);
						++enviados;
						break;
						
					case Sincronizador.CHECKSUM : // pedido do checksum
						// The peer's reply to the checksum decides the outcome: ARQUIVO_RECEBIDO
						// confirms the file, and any other code fails it.
						Comunicacao.enviaLong(out,cs.getValue());
						int resposta = Comunicacao.leituraOpcao(in, out);
						if (resposta == Sincronizador.ARQUIVO_RECEBIDO){
							logSincronismo.setStatus("C");
							sessao.save(logSincronismo, this.sistema);
							// após o envio o arquivo de sincronização é movido para o diretório "enviados"
							File diretorioEnviados = new File(diretorio, Sincronizador.DIRETORIO_ENVIADOS);
							Arquivo.verificaDiretorio(diretorioEnviados);
							Arquivo.moveArquivo(arquivo, new File(diretorioEnviados, arquivo.getName()));
							// termina o loop
							termina = true;
						} else {
							logger.error("Erro no envio do arquivo: " + resposta);
							logSincronismo.setStatus("E");
							logSincronismo.setMensagem("Ocorreu um erro no recebimento do arquivo no servidor: " + resposta);
							sessao.save(logSincronismo, this.sistema);
							// enviados was already increased for this file in the ARQUIVO case, so
							// it is taken back. For example, two confirmed files followed by a
							// rejected third give 3 - 1 = 2. The remaining files stay unsent and
							// ENVIO_CONCLUIDO is not sent.
							return enviados - 1;
						}
					}
				}
				++posicao;
			}
			logger.info("Envio concluído.");
			Comunicacao.enviaOpcao(out, Sincronizador.ENVIO_CONCLUIDO);				
		} catch (Exception e) {
			// The failure is recorded only when a record exists and getLog() is non-null; in every
			// case the caught exception is wrapped as ERRO_EXECUCAO.
			if (logSincronismo != null && logSincronismo.getLog() != null){
				logSincronismo.setStatus("E");
				logSincronismo.setMensagem("Ocorreu um erro ao enviar o arquivo de sincronização.");
				try {
					sessao.save(logSincronismo, this.sistema);
				} catch (PersistenciaException e1) {
					logger.fatal(e1.getMessage(), e1);
				}
			}
			throw new SincronizacaoException("Ocorreu um erro inesperado durante o processo de execução da sincronização.", 
					SincronizacaoException.ERRO_EXECUCAO, e);
		}
		return enviados;
	}//transfere
	
}
