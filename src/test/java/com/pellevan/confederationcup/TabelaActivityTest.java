/*
 * Robolectric tests for the match list screen, each with its own ServidorCampeonato built from
 * match lines the test writes to a temporary file. abrirPeloMenu writes those lines, starts the
 * server, presses btTabela on a real menu and opens the screen that was requested.
 * Anfitriao.rodarServico then runs the download and waits for the static TabelaActivity.dialog to
 * close. The assertions read the rows built by the adapter, the latest toast and the Intent that
 * Voltar starts.
 */
package com.pellevan.confederationcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anfitriao.Anfitriao;
import campeonato.ServidorCampeonato;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabelaActivityTest {

	/**
	 * TemporaryFolder deletes the data files after each test, so no test sees another test's
	 * matches.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private ServidorCampeonato servidor;

	@After
	public void pararServidor() {
		// servidor stays null in tests that never start one, such as the no-connection test, so
		// the guard avoids a NullPointerException.
		if (servidor != null) {
			servidor.parar();
		}
	}

	/**
	 * Inicia o stand-in com estas partidas e abre a Tabela pelo menu.
	 */
	private TabelaActivity abrirPeloMenu(String... partidas) throws Exception {
		File dados = pasta.newFile();
		// The file holds one match per line. Called with no arguments, the method writes an empty
		// file.
		Files.write(dados.toPath(), Arrays.asList(partidas), StandardCharsets.UTF_8);
		servidor = ServidorCampeonato.iniciar(dados.getPath());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btTabela).performClick();
		return (TabelaActivity) Anfitriao.abrir(main);
	}

	private static String texto(View linha, int id) {
		return ((TextView) linha.findViewById(id)).getText().toString();
	}

	private static int escudo(View linha, int id) {
		return shadowOf(((ImageView) linha.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void menuAbreAsPartidasDaPrimeiraFaseEVoltarVaiAoMenu() throws Exception {
		// Of the three lines, only the two PrimeiraFase matches are expected as rows (count 2
		// below). The Semifinal line checks that other stages are left out.
		TabelaActivity tabela = abrirPeloMenu(
				"PrimeiraFase;A;1;drawable/brasil;Brasil;1;drawable/japao;Japão;1;15/06/2013;16:00;Brasília;4;0",
				"Semifinal;;2;drawable/italia;Itália;0;drawable/espanha;Espanha;0;27/06/2013;16:00;Fortaleza;6;7",
				"PrimeiraFase;B;3;drawable/taiti;Taiti;-1;drawable/nigeria;Nigéria;-1;17/06/2013;19:00;Belo Horizonte;0;0");
		assertTrue(TabelaActivity.dialog.isShowing());
		Anfitriao.rodarServico(TabelaActivity.dialog);

		ListView lv = (ListView) tabela.findViewById(R.id.tela_consulta_listView);
		ListAdapter adapter = lv.getAdapter();
		assertEquals(2, adapter.getCount());
		View jogada = adapter.getView(0, null, lv);
		// The two team names are joined by four spaces, an X and four more spaces.
		assertEquals("Brasil    X    Japão", texto(jogada, R.id.nomesRivais));
		assertEquals(R.drawable.brasil, escudo(jogada, R.id.imgescudo1));
		assertEquals(R.drawable.japao, escudo(jogada, R.id.imgescudo2));
		assertEquals("1", texto(jogada, R.id.txtplacar1));
		assertEquals("1", texto(jogada, R.id.txtplacar2));
		assertEquals("15/06/2013 - 16:00", texto(jogada, R.id.dataHoraJogo));
		assertEquals("Brasília", texto(jogada, R.id.localJogo));
		// With penalties 4 and 0, only the first side shows "(4)" and the second stays empty, so a
		// penalty count of 0 is shown as empty text and not as "(0)".
		assertEquals("(4)", texto(jogada, R.id.txtPlacarPenalti1));
		assertEquals("", texto(jogada, R.id.txtPlacarPenalti2));

		View naoJogada = adapter.getView(1, null, lv);
		assertEquals("Taiti    X    Nigéria", texto(naoJogada, R.id.nomesRivais));
		// A score of -1 on both sides of Taiti x Nigéria gives empty score boxes, which marks a
		// match not yet played.
		assertEquals("", texto(naoJogada, R.id.txtplacar1));
		assertEquals("", texto(naoJogada, R.id.txtplacar2));

		tabela.findViewById(R.id.btnVoltar).performClick();
		Intent volta = shadowOf(tabela).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), volta.getComponent().getClassName());
		// Masking keeps only the CLEAR_TOP bit, so other flags on the Intent do not affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, volta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void semConexaoAvisaENaoIniciaOServico() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a network nothing is queued, and no server is started in this test, so
		// pararServidor skips it.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(TabelaActivity.class).setup();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void respostaMalFormadaFechaAJanelaEAvisa() throws Exception {
		// An "x" where the first score belongs cannot be read as a number. The expected outcome
		// matches a failed download: dialog closed, warning toast and no adapter.
		TabelaActivity tabela = abrirPeloMenu(
				"PrimeiraFase;A;1;drawable/brasil;Brasil;x;drawable/japao;Japão;0;15/06/2013;16:00;Brasília;0;0");
		Anfitriao.rodarServico(TabelaActivity.dialog);
		assertFalse(TabelaActivity.dialog.isShowing());
		assertEquals(tabela.getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) tabela.findViewById(R.id.tela_consulta_listView)).getAdapter());
	}

	@Test
	public void janelaFechadaComVoltarAvisa() throws Exception {
		// No lines are given, and the dialog is dismissed with Back before the service ever runs.
		TabelaActivity tabela = abrirPeloMenu();
		TabelaActivity.dialog.onBackPressed();
		// The cancel callback reaches the screen only through the main looper, so the looper is
		// idled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(TabelaActivity.dialog.isShowing());
		assertEquals(tabela.getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotacaoDuranteODownloadMostraAsPartidasNaNovaTela() throws Exception {
		// This test builds TabelaActivity directly instead of using abrirPeloMenu, so it starts
		// the server itself with the DADOS file.
		servidor = ServidorCampeonato.iniciar(ServidorCampeonato.DADOS);
		ActivityController<TabelaActivity> tela = Robolectric.buildActivity(TabelaActivity.class).setup();
		tela.recreate();
		assertTrue(TabelaActivity.dialog.isShowing());
		Anfitriao.rodarServico(TabelaActivity.dialog);
		assertFalse(TabelaActivity.dialog.isShowing());
		// DADOS gives 12 rows, the same count PartidaPrimeiraFaseDAOTest expects for the first
		// stage.
		assertEquals(12, ((ListView) tela.get().findViewById(R.id.tela_consulta_listView)).getAdapter().getCount());
	}
}
