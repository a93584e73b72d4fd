/*
 * Robolectric tests for the group standings screen. Before each test a new ServidorCampeonato is
 * loaded with DADOS, and it is stopped after the test. A test either opens the screen from the
 * real menu through Anfitriao.abrir or builds GruposActivity directly. The download happens only
 * when Anfitriao.rodarServico runs the service the screen requested and waits for the static
 * GruposActivity.dialog to close. The assertions then read the rows built by the list adapter, the
 * latest toast, or the next activity or service that Robolectric recorded.
 */
package com.pellevan.confederationcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GruposActivityTest {

	private ServidorCampeonato servidor;

	@Before
	public void iniciarServidor() throws Exception {
		// The server is started before every test because the screen asks for its data as soon as
		// it opens.
		servidor = ServidorCampeonato.iniciar(ServidorCampeonato.DADOS);
	}

	@After
	public void pararServidor() {
		servidor.parar();
	}

	/**
	 * The screen is reached through the real menu button, so it receives the Intent that
	 * MainActivity builds rather than one made up by the test.
	 */
	private GruposActivity abrirPeloMenu() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btGrupo).performClick();
		return (GruposActivity) Anfitriao.abrir(main);
	}

	private static String texto(View linha, int id) {
		return ((TextView) linha.findViewById(id)).getText().toString();
	}

	/**
	 * This helper assumes the row background is a ColorDrawable; any other background makes the
	 * cast throw and fails the test.
	 */
	private static int fundo(View linha) {
		return ((ColorDrawable) linha.getBackground()).getColor();
	}

	@Test
	public void menuAbreAClassificacaoComUmaLinhaPorTimeEVoltarVaiAoMenu() throws Exception {
		GruposActivity grupos = abrirPeloMenu();
		// The dialog must already be showing before the service runs, which shows the screen opens
		// it while it waits.
		assertTrue(GruposActivity.dialog.isShowing());
		// Robolectric only records startService, so nothing is fetched until this call runs the
		// requested service.
		Anfitriao.rodarServico(GruposActivity.dialog);

		ListView lv = (ListView) grupos.findViewById(R.id.tela_consulta_listView);
		ListAdapter adapter = lv.getAdapter();
		// Eight rows means two groups of four teams: group A in rows 0 to 3 and group B in rows 4
		// to 7. The background checks below rely on this split.
		assertEquals(8, adapter.getCount());
		View[] linhas = new View[8];
		for (int i = 0; i < 8; i++) {
			linhas[i] = adapter.getView(i, null, lv);
		}
		// These are the expected texts for row 0, paired by index with ids: group A, position 1, 9
		// points, 3 games, 3 wins, 0 draws, 0 losses, 100 percent (9 of the 3*3 points possible).
		// item3 is left out because it holds the crest image.
		String[] esperado = { "A", "1", "9", "3", "3", "0", "0", "100" };
		int[] ids = { R.id.item1, R.id.item2, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8, R.id.item9 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(esperado[i], texto(linhas[0], ids[i]));
		}
		// The crest is compared by the resource id the drawable was created from, which
		// Robolectric's shadow exposes, because the ImageView only holds a drawable.
		assertEquals(R.drawable.brasil, shadowOf(((ImageView) linhas[0].findViewById(R.id.item3)).getDrawable()).getCreatedFromResId());
		assertEquals("B", texto(linhas[5], R.id.item1));
		assertEquals("2", texto(linhas[5], R.id.item2));
		assertEquals(R.drawable.nigeria, shadowOf(((ImageView) linhas[5].findViewById(R.id.item3)).getDrawable()).getCreatedFromResId());
		assertEquals("50", texto(linhas[5], R.id.item9));
		// Cada grupo no seu fundo.
		assertEquals(fundo(linhas[0]), fundo(linhas[3]));
		// Rows 0 and 3 share one colour and rows 4 and 7 share another, while rows 3 and 4 differ,
		// so the colour changes exactly at the boundary between the groups.
		assertNotEquals(fundo(linhas[3]), fundo(linhas[4]));
		assertEquals(fundo(linhas[4]), fundo(linhas[7]));

		grupos.findViewById(R.id.btnVoltar).performClick();
		Intent volta = shadowOf(grupos).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), volta.getComponent().getClassName());
		// Masking isolates the CLEAR_TOP bit, so other flags on the Intent do not fail the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, volta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void semConexaoAvisaENaoIniciaOServico() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen's connectivity check fail before any service is
		// requested.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(GruposActivity.class).setup();
		// getNextStartedService returns null when no service was queued, which proves no download
		// was attempted.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadQueFalhaFechaAJanelaEAvisa() throws Exception {
		GruposActivity grupos = abrirPeloMenu();
		// The server is stopped after the screen has queued its service but before the service
		// runs, so the download itself fails.
		servidor.parar();
		Anfitriao.rodarServico(GruposActivity.dialog);
		assertFalse(GruposActivity.dialog.isShowing());
		assertEquals(grupos.getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
		// No adapter was ever set, so a failed download leaves the list empty rather than showing
		// partial rows.
		assertNull(((ListView) grupos.findViewById(R.id.tela_consulta_listView)).getAdapter());
	}

	@Test
	public void janelaFechadaComVoltarAvisa() throws Exception {
		GruposActivity grupos = abrirPeloMenu();
		GruposActivity.dialog.onBackPressed();
		// Dialog callbacks are delivered through the main looper, so the looper is idled before
		// the dialog state and the toast are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(GruposActivity.dialog.isShowing());
		assertEquals(grupos.getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotacaoDuranteODownloadMostraAClassificacaoNaNovaTela() throws Exception {
		ActivityController<GruposActivity> tela = Robolectric.buildActivity(GruposActivity.class).setup();
		// recreate rebuilds the activity the way a rotation does, while the service requested by
		// the first instance is still queued and not yet run.
		tela.recreate();
		assertTrue(GruposActivity.dialog.isShowing());
		Anfitriao.rodarServico(GruposActivity.dialog);
		assertFalse(GruposActivity.dialog.isShowing());
		// The rows are read from tela.get(), the recreated activity, so the result must reach the
		// new screen and not the destroyed one.
		assertEquals(8, ((ListView) tela.get().findViewById(R.id.tela_consulta_listView)).getAdapter().getCount());
		// Com o download acabado, a rotacao busca de novo.
		tela.recreate();
		// getNextStartedService removes what it returns, so the request that rodarServico already
		// consumed is not counted again here.
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
