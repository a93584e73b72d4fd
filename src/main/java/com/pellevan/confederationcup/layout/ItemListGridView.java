/*
 * Holds one finished row of the group standings: the constructor sets every value once and the
 * getters only read them back. Unlike TimesGrupos, time here is an int drawable id rather than
 * text, so a team must be resolved to a resource before its row is built.
 */
package com.pellevan.confederationcup.layout;

/**
 * Esta classe sera usada dentro do AdapterGridView: uma linha da classificacao. time e o id do
 * drawable do escudo.
 */
public class ItemListGridView {

	private String grupo;
	private String posicao;
	private int time;
	private int pontos;
	private int jogos;
	private int vitorias;
	private int empates;
	private int derotas;
	private int aproveitamento;

	/**
	 * Arguments follow the field order. Seven of them are plain ints, so swapping two counts still
	 * compiles and only shows up as wrong numbers on screen.
	 */
	public ItemListGridView(String grupo, String posicao, int time, int pontos, int jogos, int vitorias, int empates, int derotas, int aproveitamento) {
		this.grupo = grupo;
		this.posicao = posicao;
		this.time = time;
		this.pontos = pontos;
		this.jogos = jogos;
		this.vitorias = vitorias;
		this.empates = empates;
		this.derotas = derotas;
		this.aproveitamento = aproveitamento;
	}

	public String getGrupo() {
		return grupo;
	}

	public String getPosicao() {
		return posicao;
	}

	public int getTime() {
		return time;
	}

	public int getPontos() {
		return pontos;
	}

	public int getJogos() {
		return jogos;
	}

	public int getVitorias() {
		return vitorias;
	}

	public int getEmpates() {
		return empates;
	}

	public int getDerotas() {
		return derotas;
	}

	public int getAproveitamento() {
		return aproveitamento;
	}
}
