/*
 * Holds one match row that AdapterListView2 turns into a list item view. In that adapter a score
 * below zero leaves its score text unset, and a penalty score is shown in parentheses only when
 * above zero.
 */
package com.pellevan.confederationcup.layout;

/**
 * Esta classe ser usada dentro do Adpter e ser usada pelo ListView
 */
public class ItemListView2 {
	
	// nome do Time 1
	private String nomeTime1;
	
	// escudo do Time 1
	private int escudoTime1;
	
	// placar do time 1
	private int placarTime1;
	
	// nome do Time 2
	private String nomeTime2;
	
	// escudo do Time 2
	private int escudoTime2;
	
	// palcar do time 2
	private int placarTime2;
	
	// data do jogo
	private String dataJogo;
	
	// horario do jogo
	private String horarioJogo;
	
	// local do jogo
	private String localJogo;
	
	// placar do penalti do time 1
	private int placarPenaltiTime1;
	
	// placar do penalti do time 2
	private int placarPenaltiTime2;
	
    /**
     * Fields start as null and 0; a placar of 0 shows as a zero score, so a match not yet played
     * needs a negative score set explicitly.
     */
    public ItemListView2() {}
	
	/**
	 * Argument order differs from field order: crest comes before name for each team, and data,
	 * hora, local fill dataJogo, horarioJogo, localJogo.
	 */
	public ItemListView2(int escudoTime1, String nomeTime1, int placarTime1, int escudoTime2, String nomeTime2, int placarTime2, String data, String hora, String local, int placarPenaltiTime1, int placarPenaltiTime2) {
		this.escudoTime1 = escudoTime1;
		this.nomeTime1 = nomeTime1;
		this.placarTime1 = placarTime1;
		this.escudoTime2 = escudoTime2;
		this.nomeTime2 = nomeTime2;
		this.placarTime2 = placarTime2;
		this.dataJogo = data;
		this.horarioJogo = hora;
		this.localJogo = local;
		this.placarPenaltiTime1 = placarPenaltiTime1;
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}

	public String getNomeTime1() {
		return nomeTime1;
	}

	public void setNomeTime1(String nomeTime1) {
		this.nomeTime1 = nomeTime1;
	}

	/**
	 * The adapter passes this to ImageView.setImageResource, so it must be a drawable resource id.
	 */
	public int getEscudoTime1() {
		return escudoTime1;
	}

	public void setEscudoTime1(int escudoTime1) {
		this.escudoTime1 = escudoTime1;
	}

	/**
	 * Below 0 the adapter leaves the score view untouched; 0 and up are shown as text.
	 */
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

	public int getEscudoTime2() {
		return escudoTime2;
	}

	public void setEscudoTime2(int escudoTime2) {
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
	
	public String getLocalJogo() {
		return localJogo;
	}

	public void setLocalJogo(String localJogo) {
		this.localJogo = localJogo;
	}

	/**
	 * Shown only when above 0, as "(4)" for 4; 0 or less clears the text.
	 */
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
