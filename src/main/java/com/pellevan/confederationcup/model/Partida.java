/*
 * Holds one match between two teams: each side's name, crest text, score and penalty score, plus
 * date, time and venue kept as plain strings and a numeric code. BuscaPartidasService builds
 * instances with the no-argument constructor and fills every field through the setters while it
 * parses the downloaded text.
 */
package com.pellevan.confederationcup.model;

public class Partida {
	/**
	 * Identifier of the match; the full constructor does not set it, so it stays 0 until setCodigo
	 * is called.
	 */
	private long codigo;
	private String nomeTime1;
	private String escudoTime1;
	private int placarTime1;
	private String nomeTime2;
	private String escudoTime2;
	private int placarTime2;
	/**
	 * Date and time are stored as received text with no parsing, so whatever format the source
	 * sends is kept verbatim.
	 */
	private String dataJogo;
	private String horarioJogo;
	private String localJogo;
	/**
	 * Penalty scores stay 0 when never set; the parser fills them from the last two fields of each
	 * record.
	 */
	private int placarPenaltiTime1;
	private int placarPenaltiTime2;
	
	/**
	 * Leaves every String field null and every number 0 until the setters are called.
	 */
	public Partida() {
		
	}
	
	/**
	 * Takes the fields in model order, which differs from the order in the text parsed by
	 * BuscaPartidasService, where each crest comes before its team name.
	 */
	public Partida(String nomeTime1, String escudoTime1, int placarTime1,
			String nomeTime2, String escudoTime2, int placarTime2,
			String dataJogo, String horarioJogo, String localJogo,
			int placarPenaltiTime1, int placarPenaltiTime2) {
		super();
		this.nomeTime1 = nomeTime1;
		this.escudoTime1 = escudoTime1;
		this.placarTime1 = placarTime1;
		this.nomeTime2 = nomeTime2;
		this.escudoTime2 = escudoTime2;
		this.placarTime2 = placarTime2;
		this.dataJogo = dataJogo;
		this.horarioJogo = horarioJogo;
		this.localJogo = localJogo;
		this.placarPenaltiTime1 = placarPenaltiTime1;
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public String getLocalJogo() {
		return localJogo;
	}

	public void setLocalJogo(String localJogo) {
		this.localJogo = localJogo;
	}

	public String getNomeTime1() {
		return nomeTime1;
	}

	public void setNomeTime1(String nomeTime1) {
		this.nomeTime1 = nomeTime1;
	}

	public String getEscudoTime1() {
		return escudoTime1;
	}

	public void setEscudoTime1(String escudoTime1) {
		this.escudoTime1 = escudoTime1;
	}

	public int getPlacarTime1() {
		return placarTime1;
	}

	public void setPlacarTime1(int placarTime1) {
		this.placarTime1 = placarTime1;
	}

	public String getNomeTime2() {
		return nomeTime2;
	}

	public void setNomeTime2(String nomeTime2) {
		this.nomeTime2 = nomeTime2;
	}

	public String getEscudoTime2() {
		return escudoTime2;
	}

	public void setEscudoTime2(String escudoTime2) {
		this.escudoTime2 = escudoTime2;
	}

	public int getPlacarTime2() {
		return placarTime2;
	}

	public void setPlacarTime2(int placarTime2) {
		this.placarTime2 = placarTime2;
	}

	public String getDataJogo() {
		return dataJogo;
	}

	public void setDataJogo(String dataJogo) {
		this.dataJogo = dataJogo;
	}

	public String getHorarioJogo() {
		return horarioJogo;
	}

	public void setHorarioJogo(String horarioJogo) {
		this.horarioJogo = horarioJogo;
	}

	public int getPlacarPenaltiTime1() {
		return placarPenaltiTime1;
	}

	public void setPlacarPenaltiTime1(int placarPenaltiTime1) {
		this.placarPenaltiTime1 = placarPenaltiTime1;
	}

	public int getPlacarPenaltiTime2() {
		return placarPenaltiTime2;
	}

	public void setPlacarPenaltiTime2(int placarPenaltiTime2) {
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}
}
