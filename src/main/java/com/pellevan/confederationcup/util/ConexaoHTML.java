package com.pellevan.confederationcup.util;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;

public class ConexaoHTML extends AsyncTask<String, Integer, String> {
	
	//Variaveisprivadas
	private String urlSite;
	private String conteudo;
	private Context context;
	private String html;
	
	// Construtor.
	public ConexaoHTML(String urlSite){
		this.urlSite = urlSite;
		
	}
	
	// Antes de executar a Thread.
	@Override
	protected void onPreExecute() {}
	
	// Aqui fica a lógica da nossa Thread.
	@Override
	protected String doInBackground(String... params) {
		
		try{
			
			// Valida a URL antes de buscar o conteúdo.
			new URL(params[0]);
			XMLParser parser = new XMLParser();
			
			setConteudo(parser.getXmlFromUrl(params[0]));
			
			return getConteudo();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a malformed URL or a missing argument, returns the previously
			// stored content, or null if none was stored.
			return conteudo;
		}
		
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {}
	
	// Depois de executada a Thread.
	@Override
	protected void onPostExecute(String resultado) {
		// This runs on the UI thread, so getConteudo returns the fetched result once the task
		// finishes.
		setConteudo(resultado);
	}
	
	@Override
	protected void onCancelled() {}
	
	public String getConteudo() {
		return conteudo;
	}
	
	public void setConteudo(String html) {
		this.conteudo = html;
	}
}
