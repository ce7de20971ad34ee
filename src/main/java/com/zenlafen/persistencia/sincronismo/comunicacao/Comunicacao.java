/*
 * Static helpers for the synchronization protocol that exchange single option bytes and short text
 * values over a socket's streams. When a reader meets end of stream where data was expected, it
 * writes AGUARDANDO_MENSAGEM_ERRO, collects the rest of the stream as the peer's error text and
 * throws it inside a ComunicacaoException. enviaMensagemErro is the sending side of that exchange:
 * it sends the error option, waits for the request byte, then writes the text. Any IOException is
 * rethrown as a SincronizacaoException with ERRO_COMUNICACAO.
 */
package com.zenlafen.persistencia.sincronismo.comunicacao;

import com.zenlafen.persistencia.sincronismo.SincronizacaoException;
import com.zenlafen.persistencia.sincronismo.Sincronizador;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Rotinas de troca de opcoes e valores pelos fluxos da sincronizacao.
 */
public class Comunicacao {
    public static final String FWJ_VERSAO = "$Revision: 1.4 $";

    private Comunicacao() {
    }

    /**
     * Returns one byte in the range 0 to 255 as the next option. A value of -1 never reaches the
     * caller, because end of stream goes through the error-message path.
     */
    public static int leituraOpcao(java.io.InputStream in, OutputStream out) throws SincronizacaoException {
        try {
            int lido = in.read();
            if (lido < 0) {
                ComunicacaoException ex = new ComunicacaoException(SincronizacaoException.ERRO_COMUNICACAO);

                // The request is still written after input ended. Then every remaining byte is
                // read in 1024-byte chunks until read returns -1, and the chunks are joined into
                // the server message.
                out.write(Sincronizador.AGUARDANDO_MENSAGEM_ERRO);
                out.flush();
                byte[] leitura = new byte[1024];
                StringBuffer sb = new StringBuffer(1024);
                int quantidade = in.read(leitura);
                while (quantidade >= 0) {
                    sb.append(new String(leitura, 0, quantidade));
                    quantidade = in.read(leitura);
                }
                ex.setMensagemServidor(sb.toString());
                throw ex;
            }
            return lido;
        } catch (java.io.IOException e) {
            throw new SincronizacaoException("Erro de comunicação.", SincronizacaoException.ERRO_COMUNICACAO, e);
        }
    }

    /**
     * OutputStream.write keeps only the low eight bits, so for example 300 is sent as 44. Callers
     * should use options from 0 to 255.
     */
    public static void enviaOpcao(java.io.OutputStream out, int opcao) throws SincronizacaoException {
        try {
            out.write(opcao);
            out.flush();
        } catch (java.io.IOException e) {
            throw new SincronizacaoException("Erro de comunicação: '" + opcao + "'.\nVerifique a conexão e tente novamente.",
                    SincronizacaoException.ERRO_COMUNICACAO, e);
        }
    }

    public static void enviaMensagemErro(java.io.InputStream in, java.io.OutputStream out, int erro, String mensagem) throws SincronizacaoException {
        try {
            out.write(erro);
            out.flush();

            int lido = in.read();
            // read returns 0 to 255, while the constant may be negative or larger than one byte.
            // Masking it to its low eight bits matches what the peer actually wrote.
            if (lido != (Sincronizador.AGUARDANDO_MENSAGEM_ERRO & 0xFF)) {
                throw new SincronizacaoException("Erro na transmissão da menssagem de erro, era esperado a opção '"
                        + "-90001" + "' e foi recebido a opção '" + lido + "'", SincronizacaoException.ERRO_EXECUCAO);
            }

            // The text is sent with no terminator. The reading side in leituraOpcao and
            // leituraLong keeps collecting bytes until end of stream.
            out.write(mensagem.getBytes());
            out.flush();
        } catch (java.io.IOException e) {
            throw new SincronizacaoException("", SincronizacaoException.ERRO_COMUNICACAO, e);
        }
    }

    /**
     * Sends the number as decimal text, for example 1234 as the four bytes "1234", with no
     * delimiter and no flush.
     */
    public static void enviaLong(java.io.OutputStream out, long valor) throws SincronizacaoException {
        try {
            out.write(Long.toString(valor).getBytes());
        } catch (java.io.IOException e) {
            throw new SincronizacaoException("Erro de comunicação: '" + valor + "'.\nVerifique a conexão e tente novamente.",
                    SincronizacaoException.ERRO_COMUNICACAO, e);
        }
    }

    /**
     * Parses whatever a single read returns, up to 1024 bytes. For example, the bytes "1234" give
     * 1234. Text that is not a number makes Long.parseLong throw NumberFormatException, which is
     * not caught here.
     */
    public static long leituraLong(InputStream in, OutputStream out) throws SincronizacaoException {
        try {
            byte[] bytes = new byte[1024];
            int lido = in.read(bytes);
            if (lido < 0) {
                ComunicacaoException ex = new ComunicacaoException(SincronizacaoException.ERRO_COMUNICACAO);

                out.write(Sincronizador.AGUARDANDO_MENSAGEM_ERRO);
                out.flush();
                byte[] leitura = new byte[1024];
                StringBuffer sb = new StringBuffer(1024);
                int quantidade = in.read(leitura);
                while (quantidade >= 0) {
                    sb.append(new String(leitura, 0, quantidade));
                    quantidade = in.read(leitura);
                }
                ex.setMensagemServidor(sb.toString());
                throw ex;
            }
            return Long.parseLong(new String(bytes, 0, lido));
        } catch (IOException e) {
            throw new SincronizacaoException("Erro de comunicação.", SincronizacaoException.ERRO_COMUNICACAO, e);
        }
    }
}
