/*
 * Performs a plain HTTP GET, which is HttpURLConnection's default method, and returns the whole
 * body as one string; no XML is parsed here.
 */
package com.pellevan.confederationcup.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Busca o conteudo de um endereco por HTTP.
 */
public class XMLParser {

	/**
	 * Devolve o texto da resposta, lido como UTF-8. Uma falha de conexao ou uma resposta de erro
	 * do servidor lanca IOException.
	 */
	public String getXmlFromUrl(String url) throws IOException {
		HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream entrada = conexao.getInputStream();
			ByteArrayOutputStream conteudo = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int lidos;
			while ((lidos = entrada.read(buffer)) != -1) {
				conteudo.write(buffer, 0, lidos);
			}
			entrada.close();
			// Decoding happens once, after all chunks are collected, so a UTF-8 character whose
			// bytes fall across two 4096-byte reads is still decoded intact.
			return conteudo.toString("UTF-8");
		} finally {
			conexao.disconnect();
		}
	}
}
