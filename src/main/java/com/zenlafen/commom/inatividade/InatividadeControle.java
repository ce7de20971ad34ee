/*
 * Runs a daemon thread that checks every registered Inatividade once per second and drops each one
 * whose verificaInitividade returns true or throws. There is one lazily created instance. The
 * check loop and addVerificasr share the list under the instance lock, so a registration waits
 * while a check pass runs.
 */
package com.zenlafen.commom.inatividade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Verifica de tempos em tempos os objetos registrados e esquece os que expiraram.
 */
public class InatividadeControle implements Runnable {

	public static final String FWJ_VERSAO = "$Revision: 1.1 $";

	private static final Logger logger = Logger.getLogger(InatividadeControle.class);

	/**
	 * Intervalo entre as verificações, em milisegundos.
	 */
	private static final long INTERVALO = 1000;

	/**
	 * Created on the first getInstancia call, which also starts the thread.
	 */
	private static InatividadeControle instancia = null;

	private List verificados = new ArrayList();

	private InatividadeControle() {
		Thread thread = new Thread(this, "InatividadeControle");
		// As a daemon, the thread does not keep the JVM running when other threads end.
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized InatividadeControle getInstancia() {
		if (instancia == null) {
			instancia = new InatividadeControle();
		}
		return instancia;
	}

	/**
	 * contains uses equals, so an object equal to one already registered is not added again.
	 */
	public synchronized void addVerificasr(Inatividade inatividade) {
		if (!verificados.contains(inatividade)) {
			verificados.add(inatividade);
		}
	}

	/**
	 * Sleeps before each pass, so the first check comes about one second after start. An interrupt
	 * ends the thread and checks stop for good.
	 */
	public void run() {
		while (true) {
			try {
				Thread.sleep(INTERVALO);
			} catch (InterruptedException e) {
				return;
			}
			verifica();
		}
	}

	private synchronized void verifica() {
		Iterator it = verificados.iterator();
		while (it.hasNext()) {
			Inatividade inatividade = (Inatividade) it.next();
			try {
				// true means the object is done and is removed from the list. An object that
				// throws is logged and removed as well, so it is not checked again.
				if (inatividade.verificaInitividade()) {
					it.remove();
				}
			} catch (Throwable e) {
				logger.error(e.getMessage(), e);
				it.remove();
			}
		}
	}
}
