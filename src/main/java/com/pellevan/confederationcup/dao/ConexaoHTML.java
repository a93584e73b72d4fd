/*
 * Fetches text for the address given as the first execute argument, on a background thread,
 * through XMLParser. The result is stored in conteudo, which getConteudo returns once the task has
 * finished.
 */
package com.pellevan.confederationcup.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.pellevan.confederationcup.util.XMLParser;

import java.net.URL;

public class ConexaoHTML extends AsyncTask<String, Integer, String> {

	private String conteudo;
	private Context context;
	private String urlSite;
	private String html;
	
	public ConexaoHTML(String url) {
		urlSite = url;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {
		
		try {
			// Building a URL first makes a malformed address throw before any fetch; the catch
			// then leaves conteudo as it was and returns it.
			new URL(params[0]);
			XMLParser xml = new XMLParser(); 
			setConteudo(xml.getXmlFromUrl(params[0]));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return conteudo;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	@Override
	protected void onPostExecute(String result) {
		setConteudo(result);
	}

	@Override
	protected void onCancelled() {

	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

}
