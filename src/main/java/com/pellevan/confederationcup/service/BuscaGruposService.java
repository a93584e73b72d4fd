/*
 * Downloads the group standings as one delimited text, turns it into a list of TimesGrupos and
 * hands the result back through the Messenger carried by the starting Intent. onHandleIntent runs
 * on the IntentService worker thread, so it blocks on the fetch, walks the text character by
 * character and then sends a single Message: arg1 RESULT_OK with the list in obj, or
 * RESULT_CANCELED with the exception in obj.
 */
package com.pellevan.confederationcup.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.pellevan.confederationcup.model.TimesGrupos;
import com.pellevan.confederationcup.util.ConexaoHTML;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BuscaGruposService extends IntentService {
	public static final String FASE_EXTRA="com.pellevan.FASE_EXTRA";
	public static final String MESSENGER_EXTRA="com.pellevan.MESSENGER_EXTRA";
	
	public BuscaGruposService() {
		super("BuscaGruposService");
	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	protected void onHandleIntent(Intent inputIntent) {
		List<TimesGrupos> times = new ArrayList<TimesGrupos>();
		
		// A missing MESSENGER_EXTRA leaves messenger null, so the send at the end fails into the
		// warning log and no reply is delivered.
		Messenger messenger=(Messenger)inputIntent.getExtras().get(MESSENGER_EXTRA);
		Message msg=Message.obtain();
		
		try {
			ConexaoHTML conn = new ConexaoHTML("http://campeonato.example/campeonato/integr/grupos.php?campeonato=Confederacoes2013");
			String grupos = null;
			
			try {
				// Blocks until the fetch finishes; if it is interrupted or fails, grupos stays
				// null and the charAt below throws, which the outer catch reports as
				// RESULT_CANCELED.
				grupos = conn
						.execute(
								"http://campeonato.example/campeonato/integr/grupos.php?campeonato=Confederacoes2013")
						.get();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
			
			StringBuffer auxiliar = new StringBuffer();
			int cont = 0;
			// Fields end with ';', except the last of a record, which ends with '#'; the list ends
			// with '^'. Example: "A;1;X;9;3;3;0;0;100#^" yields one team in group A, position 1, 9
			// points, 3 games, 3 wins, 0 draws, 0 losses, aproveitamento 100. Empty text or a
			// missing '^' makes charAt run past the end and cancels the call.
			char caracter = grupos.charAt(cont);
			TimesGrupos time = new TimesGrupos();
			// parseia a buffer
			while (caracter != '^') {
				// separa por times
				while (caracter != '#') {
					//instancia novo objeto
					time = new TimesGrupos();
					// parseia por item do time
					while (caracter != ';') {
						// Characters are copied untrimmed, so surrounding spaces stay in text
						// fields and make the numeric parses below throw.
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta grupo no objeto
					time.setGrupo(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta posicao no grupo
					time.setPosicao(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta nome do time
					time.setTime(auxiliar.toString());
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta pontos
					time.setPontos(Integer.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta jogos
					time.setJogos(Integer.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta vitorias
					time.setVitorias(Integer.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta empates
					time.setEmpates(Integer.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);
					while (caracter != ';') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					// seta derrotas
					time.setDerotas(Integer.valueOf(auxiliar.toString()));
					cont++;
					auxiliar.delete(0, auxiliar.length());
					caracter = grupos.charAt(cont);

					// The last field stops at '#', leaving caracter on it, so the enclosing loop
					// runs once per record.
					while (caracter != '#') {
						auxiliar.append(caracter);
						cont++;
						caracter = grupos.charAt(cont);
					}
					time.setAproveitamento(Integer.parseInt(auxiliar
							.toString()));

					auxiliar.delete(0, auxiliar.length());
				}

				times.add(time);
				// Steps past the '#' so the next character starts another record or is the closing
				// '^'.
				cont++;
				caracter = grupos.charAt(cont);
			}
			// notifica sucesso
			msg.arg1=Activity.RESULT_OK;
			msg.obj=times;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Falha de sincronização", e);
			
			// notifica falha
			msg.arg1=Activity.RESULT_CANCELED;
			msg.obj=e;
		}
		try {
			// A failure while sending is only logged; the caller then gets no message.
			messenger.send(msg);
		}
		catch(Exception e) {
			Log.w(getClass().getSimpleName(), "Falha na sincronização de artilheiros", e);
			
		}
	}
}
