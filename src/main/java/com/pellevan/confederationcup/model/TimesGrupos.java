/*
 * Mutable holder for one team's standing, filled field by field through setters while a response
 * is read. grupo, posicao and time stay text, with time naming the crest drawable, so showing it
 * needs a resource lookup that ItemListGridView no longer needs.
 */
package com.pellevan.confederationcup.model;

/**
 * Um time na classificacao do seu grupo, como vem de grupos.php. time e o nome do escudo, como
 * "drawable/brasil".
 */
public class TimesGrupos {
	private String grupo;
	private String posicao;
	private String time;
	/**
	 * Every int count starts at 0 until its setter runs, so a field never set reads as zero
	 * instead of failing.
	 */
	private int pontos;
	private int jogos;
	private int vitorias;
	private int empates;
	private int derotas;
	private int aproveitamento;

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getPosicao() {
		return posicao;
	}

	public void setPosicao(String posicao) {
		this.posicao = posicao;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPontos() {
		return pontos;
	}

	public void setPontos(int pontos) {
		this.pontos = pontos;
	}

	public int getJogos() {
		return jogos;
	}

	public void setJogos(int jogos) {
		this.jogos = jogos;
	}

	public int getVitorias() {
		return vitorias;
	}

	public void setVitorias(int vitorias) {
		this.vitorias = vitorias;
	}

	public int getEmpates() {
		return empates;
	}

	public void setEmpates(int empates) {
		this.empates = empates;
	}

	public int getDerotas() {
		return derotas;
	}

	public void setDerotas(int derotas) {
		this.derotas = derotas;
	}

	public int getAproveitamento() {
		return aproveitamento;
	}

	public void setAproveitamento(int aproveitamento) {
		this.aproveitamento = aproveitamento;
	}
}
