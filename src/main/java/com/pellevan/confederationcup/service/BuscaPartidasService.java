/*
 * Downloads the matches of one stage, turns them into Partida objects and replies through the
 * Messenger carried by the starting Intent. The stage comes from FASE_EXTRA and is appended to the
 * query. onHandleIntent blocks on the fetch on the IntentService worker thread and parses the
 * delimited text character by character. It then sends one Message: arg1 RESULT_OK with the list
 * in obj, or RESULT_CANCELED with the exception in obj.
 */
package com.pellevan.confederationcup.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.pellevan.confederationcup.model.Partida;
import com.pellevan.confederationcup.util.ConexaoHTML;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BuscaPartidasService extends IntentService {
	public static final String MESSENGER_EXTRA="com.pellevan.MESSENGER_EXTRA";
	public static final String FASE_EXTRA="com.pellevan.FASE_EXTRA";
	
	public BuscaPartidasService() {
		super("BuscaPartidasService");
	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	protected void onHandleIntent(Intent inputIntent) {
		List<Partida> partidas = new ArrayList<Partida>();
		
		// A missing MESSENGER_EXTRA leaves messenger null, so the final send fails into the
		// warning log and nobody is answered.
		Messenger messenger=(Messenger)inputIntent.getExtras().get(MESSENGER_EXTRA);
		Message msg=Message.obtain();
		
		try {
			// FASE_EXTRA is joined by string concatenation, so any extra type works through
			// toString, and a missing extra becomes the text "null" in the query.
			ConexaoHTML conn = new ConexaoHTML("http://campeonato.example/campeonato/integr/partidas2.php?campeonato=Confederacoes2013&etapa="+inputIntent.getExtras().get(FASE_EXTRA));
			String listaPartidas = null;
			
			try {
				// If this is interrupted or fails, listaPartidas stays null and the first charAt
				// throws, which the outer catch reports as RESULT_CANCELED.
				listaPartidas = conn
						.execute(
								"http://campeonato.example/campeonato/integr/partidas2.php?campeonato=Confederacoes2013&etapa="+inputIntent.getExtras().get(FASE_EXTRA))
						.get();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			
			StringBuffer auxiliar = new StringBuffer();
			int cont = 0;
			// Each record has twelve fields in this order: code, crest 1, name 1, score 1, crest
			// 2, name 2, score 2, date, time, venue, penalties 1, penalties 2. The first eleven
			// end with ';', the last with '#', and the list ends with '^'. Example:
			// "7;a.png;X;1;b.png;Y;1;D;H;Z;4;3#^" yields one match with code 7, score 1-1 and
			// penalties 4-3.
			char caracter = listaPartidas.charAt(cont);
			// This instance is added only when the text starts with '#', an empty record; every
			// other added Partida is one built inside the loop.
			Partida partida = new Partida();
			// parseia a buffer
			while (caracter != '^') {
				// separa por partidas
				while (caracter != '#') {
					//instancia novo objeto
					partida = new Partida();
					// parseia por item da partida
					while (caracter != ';') {
						// Characters are copied untrimmed, so surrounding spaces stay in text
						// fields and make the numeric parses throw.
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta codigo no objeto
					partida.setCodigo(Long.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta escudo time1 no objeto
					partida.setEscudoTime1(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta nome time1
					partida.setNomeTime1(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta placar time1
					partida.setPlacarTime1(Integer.parseInt(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta escudo time2
					partida.setEscudoTime2(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta nome time2
					partida.setNomeTime2(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta placar time2
					partida.setPlacarTime2(Integer.parseInt(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta data jogo
					partida.setDataJogo(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta horario jogo
					partida.setHorarioJogo(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta local jogo
					partida.setLocalJogo(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta placar penalti time1
					partida.setPlacarPenaltiTime1(Integer.parseInt(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = listaPartidas.charAt(cont);
					// The last field stops at '#', leaving caracter on it, so the enclosing loop
					// runs exactly once per record.
					while (caracter != '#') {
						auxiliar.append(caracter);
						cont++;
						caracter = listaPartidas.charAt(cont);
					}
					// seta placar penalti time2
					partida.setPlacarPenaltiTime2(Integer.parseInt(auxiliar.toString()));
					auxiliar.delete(0, auxiliar.length());
				}
				partidas.add(partida);
				// Skips the '#' so the next character starts another record or is the closing '^'.
				cont++;
				caracter = listaPartidas.charAt(cont);
			}
			// notifica sucesso
			msg.arg1=Activity.RESULT_OK;
			msg.obj=partidas;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Falha de sincronização", e);
			
			// notifica falha
			msg.arg1=Activity.RESULT_CANCELED;
			msg.obj=e;
		}
		try {
			// A failure while sending is only logged, so the caller may get no reply at all.
			messenger.send(msg);
		}
		catch(Exception e) {
			Log.w(getClass().getSimpleName(), "Falha na sincronização de placares", e);
			
		}
	}
}
