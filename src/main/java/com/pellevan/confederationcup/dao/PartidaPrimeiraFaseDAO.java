/*
 * Loads first-phase matches on demand. getPartidas and getEventos call buscaPartidasOnline only
 * while the cached list is empty, and otherwise return the same list. buscaPartidasOnline waits on
 * the util ConexaoHTML via execute(...).get(), then parses the text character by character into
 * Partida objects appended to partidas. Calling it directly again appends a second copy.
 */
package com.pellevan.confederationcup.dao;

import com.pellevan.confederationcup.model.Partida;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PartidaPrimeiraFaseDAO {

	private List<Partida> partidas;
	
	
	public PartidaPrimeiraFaseDAO (){
		partidas = new ArrayList<Partida>();
	}
	
	/**
	 * Returns the same list as getPartidas whatever cidade and data are.
	 */
	public List<Partida> getEventos(String cidade, String data){
		
		if (partidas.size() < 1) {
			 buscaPartidasOnline();
		}
		
		
		return partidas;
	}
	
	
	
	
	public List<Partida> getPartidas() {
		if (partidas.size() < 1) {
			 buscaPartidasOnline();
		}
		
		return partidas;
	}

	public void setPartidas(List<Partida> partidas) {
		this.partidas = partidas;
	}

	public void buscaPartidasOnline(){
		com.pellevan.confederationcup.util.ConexaoHTML conn = new com.pellevan.confederationcup.util.ConexaoHTML("http://servidor.example/campeonato/integr/partidas2.php?campeonato=Confederacoes2013&etapa=PrimeiraFase");
		String html = null;
		try {
			// get() blocks the calling thread until the fetch ends; an interrupt or a failure
			// inside the task is only printed, leaving html null.
			html = conn.execute("http://servidor.example/campeonato/integr/partidas2.php?campeonato=Confederacoes2013&etapa=PrimeiraFase").get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		// Sem resposta a lista segue vazia, e a proxima chamada busca de novo.
		if (html == null) {
			return;
		}
		
		// Formato: campos separados por ';', partidas terminadas por '#', fim dos dados em '^'
		StringBuffer word = new StringBuffer();
		
		int i = 0;
		// An empty response makes charAt(0) throw StringIndexOutOfBoundsException, as does text
		// lacking the final '^'; neither is caught here.
		char c = html.charAt(i);
		Partida p = new Partida();
		while (c != '^') {
			// The body reads all twelve fields of one match and stops with c on its '#', so this
			// loop runs once per match. Example: "7;e1;A;3;e2;B;0;d;h;L;0;0#^" gives codigo 7,
			// scores 3 and 0, penalties 0 and 0, then the outer test sees '^' and stops with one
			// match.
			while (c != '#') {
				p = new Partida();
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				// An empty or non-numeric numeric field throws NumberFormatException out of this
				// method, after earlier matches were already added.
				p.setCodigo(Long.valueOf(word.toString()));
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setEscudoTime1(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setNomeTime1(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setPlacarTime1(Integer.parseInt(word.toString()));
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setEscudoTime2(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setNomeTime2(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setPlacarTime2(Integer.parseInt(word.toString()));
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setDataJogo(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setHorarioJogo(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setLocalJogo(word.toString());
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				while (c != ';') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setPlacarPenaltiTime1(Integer.parseInt(word.toString()));
				i++;
				word.delete(0, word.length());
				c = html.charAt(i);
				
				// o ultimo campo termina em '#'
				while (c != '#') {
					word.append(c);
					i++;
					c = html.charAt(i);
				}
				p.setPlacarPenaltiTime2(Integer.parseInt(word.toString()));
				// No i++ here: c must stay on '#' so the inner loop exits.
				word.delete(0, word.length());
			}
			partidas.add(p);
			
			// Steps past '#' so the outer test sees the next match's first character or the final
			// '^'.
			i++;
			
			c = html.charAt(i);
		}
		
	}
}
