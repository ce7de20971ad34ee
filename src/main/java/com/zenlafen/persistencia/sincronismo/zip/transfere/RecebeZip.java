/*
 * Receives sync files over a socket and drives the exchange that EnviaZip answers. recebe waits
 * for PREPARADO_PARA_ENVIAR, then asks for the size, the name and the content, in that order. It
 * stores the bytes under a name tagged with empresa, then asks for a CRC32 and compares it with
 * one computed from the stored file. A match is logged through Sessao and acknowledged. A short or
 * mismatched file is logged, deleted and reported, and the loop waits for the next announcement.
 * ENVIO_CONCLUIDO ends the call. A static binary search with a small main sits alongside.
 */
package com.zenlafen.persistencia.sincronismo.zip.transfere;

import com.zenlafen.aas.AASCredencial;
import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.arquivo.ArquivoException;
import com.zenlafen.commom.calendario.Calendario;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.persistencia.sessao.Sessao;
import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;
import com.zenlafen.persistencia.sincronismo.comunicacao.Comunicacao;
import com.zenlafen.persistencia.sincronismo.log.LogSincronismo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.apache.log4j.Logger;

public class RecebeZip {
	public static final String FWJ_VERSAO = "$Revision: 1.5 $";
	private static final Logger logger = Logger.getLogger(RecebeZip.class);

	private AASCredencial credencial;
	private Socket socket;
	private OutputStream out;
	private InputStream in;
	private String empresa;
	private String usuario;
	private String sistema;
	
	/**
	 * Files accepted in the latest recebe call; reset at its start and increased only after a
	 * checksum match.
	 */
	private int recebidos;

	/**
	 * @param socket
	 * @param credencial
	 * @param empresa
	 * @param usuario
	 * @param sistema
	 * @throws SincronizacaoException
	 */
	public RecebeZip(Socket socket, AASCredencial credencial, String empresa, String usuario, String sistema)
	throws SincronizacaoException {
		this.socket = socket;

		// If either stream cannot be obtained, construction fails with
		// ERRO_AO_ABRIR_CANAL_COMUNICACAO.
		try {
			this.out = this.socket.getOutputStream();
			this.in = this.socket.getInputStream();
		} catch (IOException e1) {
			throw new SincronizacaoException("Erro ao abrir canal de comunicação.", SincronizacaoException.ERRO_AO_ABRIR_CANAL_COMUNICACAO);
		}
		this.credencial = credencial;
		this.empresa = empresa;
		this.usuario = usuario;
		this.sistema = sistema;
	}//Construtor
	

	/**
	 * 
	 * @param diretorio
	 * @param sessao
	 * @throws SincronizacaoException
	 */
	public void recebe(File diretorio, Sessao sessao)
	throws SincronizacaoException {
		this.recebidos = 0;
		byte[] leitura;
		int lido;
		File arquivoRecebido = null;
		String arquivoNome = null;
		LogSincronismo logSincronismo = null;
		long arquivoTamanho = 0;
		try {
			// The target directory is ensured before any exchange; an ArquivoException here fails
			// the call before anything is sent to the peer.
			Arquivo.verificaDiretorio(diretorio);
		} catch (ArquivoException e) {
			throw new SincronizacaoException("Erro ao verificar diretório.", SincronizacaoException.ERRO_EXECUCAO, e);
		}
		try {
			// One 10 KB buffer serves for the size, the name, the content and the checksum pass.
			leitura = new byte[10240];
			while (true){
				lido = Comunicacao.leituraOpcao(this.in, this.out);
				if (lido == Sincronizador.ENVIO_CONCLUIDO){
					logger.info("Recebimento concluído.");
					return;
				}
				if (lido == Sincronizador.PREPARADO_PARA_ENVIAR){
					Comunicacao.enviaOpcao(this.out, Sincronizador.ARQUIVO_TAMANHO);
					// The size arrives as decimal text in one read with no delimiter. If read
					// returns -1, arquivoTamanho keeps its previous value (0 for the first file).
					// A size of zero or less ends recebe without any reply to the peer.
					lido = this.in.read(leitura);
					if (lido != -1){
						arquivoTamanho = Long.parseLong(new String(leitura, 0, lido));
						logger.info("Recebendo tamanho do arquivo: " + arquivoTamanho);
						if (arquivoTamanho <= 0)
							return;
					}
					
					Comunicacao.enviaOpcao(this.out, Sincronizador.ARQUIVO_NOME);
				  	lido = this.in.read(leitura);
				  	arquivoNome = new String(leitura, 0, lido);
				  	logger.info("Recebendo nome do arquivo: " + arquivoNome);

				  	int arquivoNomeTamanho = arquivoNome.length();
				  	String arquivoNomeNovo = null;
				  	// The last SUFIXO.length() characters are cut off without checking what they
				  	// are, so the name must be longer than that. With a 4-character suffix, a
				  	// 9-character name keeps its first 5 characters, then gets "_", empresa and
				  	// SUFIXO appended.
				  	if (arquivoNomeTamanho <= Sincronizador.SUFIXO.length())
				  		throw new SincronizacaoException("Nome do arquivo para sincronização inválido('" + arquivoNome + "')", 
				  									SincronizacaoException.ERRO_EXECUCAO);
				  	arquivoNomeNovo = arquivoNome.substring(0, arquivoNomeTamanho - Sincronizador.SUFIXO.length());
				  	arquivoRecebido = new File(diretorio, arquivoNomeNovo + "_" + this.empresa + Sincronizador.SUFIXO);
				  	// Canonical paths resolve ".." and symbolic links, so a name landing outside
				  	// diretorio is rejected. The added separator stops a sibling such as "/in2/x"
				  	// from passing as inside "/in".
				  	String diretorioCanonico = diretorio.getCanonicalPath();
				  	if (!diretorioCanonico.endsWith(File.separator))
				  		diretorioCanonico += File.separator;
				  	if (!arquivoRecebido.getCanonicalPath().startsWith(diretorioCanonico))
				  		throw new SincronizacaoException("Nome do arquivo para sincronização inválido('" + arquivoNome + "')", 
				  									SincronizacaoException.ERRO_EXECUCAO);
				  	logger.info("Recebendo arquivo de sincronização em : " + arquivoRecebido.getAbsolutePath());

				  	logSincronismo = new LogSincronismo();
				  	logSincronismo.setEmpresa(this.empresa);
				  	logSincronismo.setExecucao(new Calendario());
				  	logSincronismo.setNomeArquivo(arquivoNome);
				  	logSincronismo.setUsuario(this.usuario);				  	
				  	// Status "R" is only set in memory; the record is first saved by whichever
				  	// outcome branch follows.
				  	logSincronismo.setStatus("R");
				  	
				  	OutputStream arquivo = null;
				  	arquivo = new FileOutputStream(arquivoRecebido);
				  	long totalLido = 0;
				  	try {
				  		Comunicacao.enviaOpcao(this.out, Sincronizador.ARQUIVO);
				  		logger.info("Recebendo arquivo.");
				  		lido = this.in.read(leitura);
				  		// Reading stops once exactly arquivoTamanho bytes are stored, or when the
				  		// peer closes (-1). If one read goes past the size, totalLido ends above
				  		// it and the file counts as incomplete.
				  		while (lido != -1){
				  			arquivo.write(leitura, 0, lido);
				  		
				  			totalLido += lido;
				  			if (arquivoTamanho == totalLido)
				  				break;
				  		
				  			lido = this.in.read(leitura);
				  		}
				  		arquivo.flush();
				  	} finally {
				  		arquivo.close();
				  	}
				  	logger.info("Tamanho do arquivo recebido: " + totalLido);
				  	arquivo = null;
				  	
				  	// arquivo recebido por completo
				  	if (arquivoTamanho == totalLido){
				  		// The local CRC is computed from the file as stored on disk, so it also
				  		// covers the write to disk.
				  		Comunicacao.enviaOpcao(this.out, Sincronizador.CHECKSUM);
				  		long checksumRemoto = Comunicacao.leituraLong(this.in, this.out);
					  	Checksum cs = new CRC32();
				  		FileInputStream fin = new FileInputStream(arquivoRecebido);
				  		lido = fin.read(leitura);
				  		while (lido != -1){
				  			cs.update(leitura, 0, lido);
				  			lido = fin.read(leitura);
				  		}
				  		fin.close();
				  		
				  		long checksumLocal = cs.getValue();
				  		
				  		// checksum ok
				  		if (checksumRemoto == checksumLocal){
						  	logSincronismo.setStatus("P");
						  	logSincronismo.setMensagem(null);
						  	sessao.save(logSincronismo, this.sistema);
				  			logger.info("Indicando recebimento concluído.");
				  			Comunicacao.enviaOpcao(this.out, Sincronizador.ARQUIVO_RECEBIDO);
				  		}else{
				  			// erro no checksum
						  	logSincronismo.setStatus("E");
						  	logSincronismo.setMensagem("O arquivo '" + arquivoNome + "' está corrompido.");
						  	sessao.save(logSincronismo, this.sistema);
						  	// The corrupt file is removed and the same incomplete-file code is
						  	// sent. continue skips the counter and waits for the next
						  	// announcement.
						  	arquivoRecebido.delete();
				  			Comunicacao.enviaMensagemErro(in, out, 
				  											Sincronizador.ERRO_ARQUIVO_RECEBIDO_INCLOMPLETO, 
				  											"O arquivo '" + arquivoNome + "' não foi totalmente recebido.");
				  			continue;
				  		}
				  	}
				  	else{
				  		// arquivo recebido de forma incompleta
					  	logSincronismo.setStatus("E");
					  	logSincronismo.setMensagem("O arquivo '" + arquivoNome + "' não foi totalmente recebido.");
					  	sessao.save(logSincronismo, this.sistema);
					  	arquivoRecebido.delete();
				  		Comunicacao.enviaMensagemErro(in, out, 
				  										Sincronizador.ERRO_ARQUIVO_RECEBIDO_INCLOMPLETO, 
				  										"O arquivo '" + arquivoNome + "' não foi totalmente recebido.");
				  		continue;
				  	}
				  	
				  	++this.recebidos;

				}else{
					logger.error("opção inválida: " + lido);
					throw new SincronizacaoException("Erro de comunicação. Opção '" + lido 
														+ "' não esperada.", SincronizacaoException.ERRO_COMUNICACAO);
				}
			}
		} catch (PersistenciaException e) {
			// A failed log save aborts the whole reception as ERRO_CONEXAO_BANCO_DE_DADOS, with no
			// reply to the peer.
			throw new SincronizacaoException("Erro ao gravar o log de sincronismo.", SincronizacaoException.ERRO_CONEXAO_BANCO_DE_DADOS, e);
		} catch (IOException e) {
			try{
				logger.fatal("Erro!!!", e);
				// Before failing, this tries to notify the peer. write(int) sends only the low 8
				// bits of ERRO_COMUNICACAO, followed by the exception text. A failure here is only
				// logged, so the SincronizacaoException below is still thrown.
				this.out.write(Sincronizador.ERRO_COMUNICACAO);
				this.out.flush();
				this.out.write(e.getMessage().getBytes());
				this.out.flush();
			}catch (IOException e2){
				logger.fatal(e2.getMessage(), e2);
			}
			throw new SincronizacaoException("Erro de comunicação." +
								"\nVerifique sua conexão coma internet e tente novamnete.", 
								SincronizacaoException.ERRO_COMUNICACAO, e);
		}
	}//recebe



	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Manual check of encontraPosicao: it sorts a folder listing, then looks up an empty path
		// and the first sorted entry, which should come back as 0.
		File dir = new File("C:\\Temp\\");
		File[] arquivos = dir.listFiles();
		
		Arrays.sort(arquivos);
		
		dir = new File("");//Arquivo devendo estar antes
		System.out.println("Posição encontrada: " + encontraPosicao(arquivos, dir));
		
		dir = arquivos[0];//Arquivo existe
		System.out.println("Posição encontrada: " + encontraPosicao(arquivos, dir));

	}//main

	/**
	 * Searches the whole array as the half-open range [0, length).
	 */
	private static int encontraPosicao(File[] arquivos, File dir) {
		return encontraPosicao(arquivos, dir,0,arquivos.length);
	}
	
	// busca binária de dir em arquivos (ordenado); -1 se não encontrado
	private static int encontraPosicao(File[] arquivos, File dir, int inicio, int fim) {
		// fim is excluded from the range, so inicio == fim means nothing is left to search.
		if (inicio == fim)
			return -1;
		// Example with 5 sorted files and the target at index 3: media 2 compares below, giving
		// [3,5); media 4 compares above, giving [3,4); media 3 matches. File.compareTo orders
		// pathnames with platform-dependent case sensitivity.
		int media = (inicio + fim) / 2;
		int diferenca = arquivos[media].compareTo(dir);
		if (diferenca < 0)
			return encontraPosicao(arquivos, dir, media + 1, fim);
		else
			if (diferenca > 0)
				return encontraPosicao(arquivos, dir, inicio, media);
			else
				return media;
	}//encontraPosicao


	/**
	 * @return the recebidos.
	 */
	public int getRecebidos() {
		// Reflects only the last recebe call, including files accepted before it ended by
		// exception.
		return this.recebidos;
	}//Getter de recebidos
	
}
