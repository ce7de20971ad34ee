/*
 * Writes a Persistivel change record to disk as a serialized object, one file per record, and
 * later finalizes or deletes that file. A caller builds the record, calls gravar with a directory,
 * and then calls either commit or remover. Both of those throw -5009 until gravar has set the
 * file. Each file name combines a sequence number from getCount, a three-digit controller in
 * brackets and a suffix chosen by the static replicacao flag. gravar creates the name with a
 * trailing ".t", and commit strips it.
 */
package com.zenlafen.persistencia.log;

import com.zenlafen.commom.arquivo.Arquivo;
import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.persistivel.Persistivel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class LogPersistivel implements Serializable {


	public static final String FWJ_VERSAO = "$Revision: 1.14 $";
	
	private static final long serialVersionUID = -7190952450142136669L;
	
	private Persistivel persistivel;
	private long time;
	private String usuario;
	private int funcao;
	private HashMap parametros;
	private int utilitario;
	private Throwable erro;
	private String contexto;
	private String sistema;
	
	/**
	 * Last sequence handed out. The value -1 means it has not yet been seeded, so the first
	 * getCount call scans the directory.
	 */
	private static transient long count = -1;
	
	/**
	 * Guards both count and file creation. gravar holds it while getArquivo calls getCount, which
	 * takes it again reentrantly.
	 */
	public final static transient Object lock = new Object();
	
	private static final transient Logger logger = Logger.getLogger(LogPersistivel.class);
	
	/**
	 * Set by gravar to the created file. It is transient, so it is left out of the serialized
	 * record and is null on a deserialized copy.
	 */
	private transient File arquivo;

	private int controladorTransacao;
	
	public static final int FUNCAO_INSERT = 1;
	public static final int FUNCAO_DELETE = 2;
	public static final int FUNCAO_UPDATE = 3;
	public static final int FUNCAO_UTILITARIO = 4;	
	
	public static final String SUFIXO = ".llp";
	public static final String SUFIXO_REPLICACAO = ".llpr";
	
	/**
	 * Static switch: when true, every new file uses SUFIXO_REPLICACAO instead of SUFIXO.
	 */
	public static boolean replicacao = false;
		
	private static final String SUFIXO_TRANSACAO = ".t";
	
	public LogPersistivel(Persistivel persistivel, String usuario, int funcao, String ctx,
			String sistema, int controladorTransacao) {
		super();
		this.persistivel = persistivel;
		this.time = System.currentTimeMillis();
		this.usuario = usuario;
		this.funcao = funcao;
		this.contexto = ctx;
		this.sistema = sistema;
		this.controladorTransacao = controladorTransacao;
	}
	
	public LogPersistivel() {
		super();
	}
	
	public LogPersistivel(Persistivel persistivel, HashMap parametros, int utilitario, String usuario, int funcao, String sistema, 
			int controladorTransacao) {
		// Delegates with a null context, so records built this way have no contexto until
		// setContexto is called.
		this(persistivel, usuario, funcao, null, sistema, controladorTransacao);
		
		this.parametros = parametros;
		this.utilitario = utilitario;
	}
	
	public Persistivel getPersistivel() {
		return persistivel;
	}	
	public long getTime() {
		return time;
	}
	
	public String getUsuario() {
		return usuario;
	}
	public int getFuncao() {
		return funcao;
	}	
	
	public void gravar(File diretorio) throws PersistenciaException {
		this.logger.info("Gravando log de "+this.persistivel.getClass().getName());
		// Name allocation and the write both run under the static lock, so two records in this JVM
		// do not race for the same name.
		synchronized (this.lock) {
			try{
				this.arquivo = getArquivo(diretorio, this.controladorTransacao);
				this.logger.debug("Gravando log no arquivo "+this.arquivo);
				FileOutputStream arquivoSaida = new FileOutputStream(this.arquivo);
				try {
					ObjectOutputStream out = new ObjectOutputStream(arquivoSaida);
					out.writeObject(this);
					out.flush();
				} finally {
					arquivoSaida.close();
				}
				this.logger.debug("Log gravado.");
			}catch(FileNotFoundException e){
				throw new PersistenciaException("Erro ao gravar log da entidade '"+this.persistivel.getClass().getName()+"'.", e, -5008);
			}catch(IOException e){
				throw new PersistenciaException("Erro ao gravar log da entidade '"+this.persistivel.getClass().getName()+"'.", e, -5008);			
			}
		}
	}
	
	/**
	 * Picks a fresh name and creates the file empty. Controller 0 is written as 001. Any other
	 * controller is zero-padded and its last three digits are kept, so 7 gives 007 and 12 gives
	 * 012. If the ".t" name or the final name already exists, or createNewFile fails, the method
	 * recurses. A positive controller moves on to the next controller; 0 or less takes a new
	 * sequence from getCount. For example, with sequence 1700 and controller 2, if 1700[002].llp
	 * exists, the next attempt is 1700[003].llp.t.
	 */
	private File getArquivo(File diretorio, int controladorTransacao) throws IOException {
		File arquivoTransacao = null;
		File arquivoNormal = null;
		
		if(controladorTransacao == 0) {
			long sequencia = getCount(diretorio, controladorTransacao);
			arquivoTransacao = new File(diretorio, sequencia +"[001]"+ this.getSufixo() + SUFIXO_TRANSACAO);
			arquivoNormal = new File(diretorio, sequencia +"[001]"+ this.getSufixo());
		} else {
			String sufixo = "00" + String.valueOf(controladorTransacao);
			sufixo = sufixo.substring(sufixo.length() - 3);			
			long sequencia = getCount(diretorio, controladorTransacao);
			arquivoTransacao = new File(diretorio, sequencia +"["+sufixo+"]" + getSufixo() + SUFIXO_TRANSACAO);
			arquivoNormal = new File(diretorio, sequencia +"["+sufixo+"]" + getSufixo());
		}
		// Se o nome ja estiver em uso, tenta o proximo controlador ou a proxima sequencia
		if(arquivoTransacao.exists() || arquivoNormal.exists()) {
			if(controladorTransacao > 0) {
				controladorTransacao++;
				return getArquivo(diretorio, controladorTransacao);
			} else {
				return getArquivo(diretorio, controladorTransacao);
			}
		} else {
			if(arquivoTransacao.createNewFile()) {
				return arquivoTransacao;
			} else {
				if(controladorTransacao > 0) {
					controladorTransacao++;
					return getArquivo(diretorio, controladorTransacao);
				} else {
					return getArquivo(diretorio, controladorTransacao);
				}
			}
		}

	}
	
	private String getSufixo() {
		if(replicacao) {
			return SUFIXO_REPLICACAO;
		}
		return SUFIXO;
	}
	
	/**
	 * On first use, seeds count from the directory. It sorts the files by path and takes the last
	 * regular file. Its name is cut at the first "[", or at the first "." if there is no "[", and
	 * then parsed, so 1700[002].llp gives 1700. If nothing parses, the current time in
	 * milliseconds is used. Controllers above 1 reuse the current sequence so that their files
	 * group under one number; 0 and 1 advance it first.
	 */
	public static long getCount(File diretorio, int controladorTransacao) {
		synchronized (lock){
			if(count < 0) {			
				File[] arquivos = diretorio.listFiles();
				if(arquivos != null && arquivos.length > 0) {
					Arrays.sort(arquivos);
					for(int i = arquivos.length - 1; i >= 0; i--) {
						File arquivo = arquivos[i];
						if(arquivo.isFile()) {
							String nome = arquivo.getName();
							int indiceControlador = nome.indexOf("[");
							if(indiceControlador != -1) {
								nome = nome.substring(0, indiceControlador);
							} else {
								indiceControlador = nome.indexOf(".");
								if(indiceControlador != -1) {
									nome = nome.substring(0, indiceControlador);
								}
							}						
							try {
								count = Long.parseLong(nome);
							} catch (Throwable e) {
								logger.error(e.getMessage(), e);
							}
							// Only the last regular file is examined, whether or not its name
							// parsed.
							break;
						}
					}
				}
				if(count < 0) {
					count = System.currentTimeMillis();
				}
			}
			if(controladorTransacao > 1) {
				return count;
			} else {
				return ++count;
			}
		}
	}
	
	/**
	 * Deletes the file created by gravar. A failed delete is only logged, not thrown.
	 */
	public void remover() throws PersistenciaException {
		if(this.arquivo == null) {
			logger.error("Entidade '"+ this.persistivel.getClass().getName() + "[" + this.time+ "]' não logada.");
			throw new PersistenciaException("Entidade '"+ this.persistivel.getClass().getName() + "[" + this.time+ "]' não logada.", -5009);
		}
		if(!Arquivo.remove(this.arquivo)) {
			logger.error("Não foi possivel remover Entidade '"+ this.persistivel.getClass().getName() + "[" + this.time+ "]'.");
		}
	}
	
	/**
	 * Renames the file by dropping everything from the first ".t" in its name, so 1701[001].llp.t
	 * becomes 1701[001].llp. A name without ".t" is left as it is. The arquivo field keeps the old
	 * name.
	 */
	public void commit() throws PersistenciaException {
		if(this.arquivo == null) {
			logger.error("Entidade '"+ this.persistivel.getClass().getName() + "[" + this.time+ "]' não logada.");
			throw new PersistenciaException("Entidade '"+ this.persistivel.getClass().getName() + "[" + this.time+ "]' não logada.", -5009);
		}
		String arquivo = this.arquivo.getName();
		int index = arquivo.indexOf(SUFIXO_TRANSACAO);
		if(index != -1) {
			this.arquivo.renameTo(new File(this.arquivo.getParentFile(), arquivo.substring(0, index)));
		}		
	}
	
	public HashMap getParametros() {
		return parametros;
	}
	public int getUtilitario() {
		return utilitario;
	}	
	
	public Throwable getErro() {
		return erro;
	}

	public void setErro(Throwable erro) {
		this.erro = erro;
	}

	public String getContexto() {
		return contexto;
	}

	public void setContexto(String contexto) {
		this.contexto = contexto;
	}

	public String getSistema() {
		return sistema;
	}

	public void setParametros(HashMap parametros) {
		this.parametros = parametros;
	}

	public File getArquivo() {
		return arquivo;
	}

	public void setArquivo(File arquivo) {
		this.arquivo = arquivo;
	}

	public int getControladorTransacao() {
		return controladorTransacao;
	}

	public void setControladorTransacao(int controladorTransacao) {
		this.controladorTransacao = controladorTransacao;
	}

	public void setFuncao(int funcao) {
		this.funcao = funcao;
	}

	public void setPersistivel(Persistivel persistivel) {
		this.persistivel = persistivel;
	}

	public void setSistema(String sistema) {
		this.sistema = sistema;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setUtilitario(int utilitario) {
		this.utilitario = utilitario;
	}

	public static boolean isReplicacao() {
		return replicacao;
	}

	public static void setReplicacao(boolean replicacao) {
		LogPersistivel.replicacao = replicacao;
	}

	/**
	 * Demo that writes seven logs with controller 2 into one directory. Starting from an empty
	 * directory, all seven share one sequence number and take controllers 002 through 008, because
	 * each call finds the earlier names taken and steps the controller.
	 */
	public static void main(String[] args) throws Exception {
		LogPersistivel log = new LogPersistivel();
		log.controladorTransacao = 2;
		log.persistivel = new Persistivel() {
			public Object getKey() {
				return null;
			}
		};
		File file = new File("c:/temp/teste/log/arquivo/");
		file.mkdirs();
		log.gravar(file);
		log.gravar(file);
		log.gravar(file);
		log.gravar(file);
		log.gravar(file);
		log.gravar(file);
		log.gravar(file);
	}

}
