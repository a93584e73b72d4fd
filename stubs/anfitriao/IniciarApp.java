/*
 * Comando de inicio (mvn test -Dtest=IniciarApp): faz o papel do aparelho e de quem o usa. Inicia
 * o stand-in do servidor do campeonato, abre o app pela MainActivity no Robolectric, toca Grupos,
 * Voltar, Tabela e Voltar, e escreve o que cada tela mostra. -Dcampeonato.dados=ARQUIVO troca o
 * arquivo de partidas do stand-in.
 */
package anfitriao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import campeonato.ServidorCampeonato;

import com.pellevan.confederationcup.GruposActivity;
import com.pellevan.confederationcup.MainActivity;
import com.pellevan.confederationcup.R;
import com.pellevan.confederationcup.TabelaActivity;
import com.pellevan.confederationcup.dao.PartidaPrimeiraFaseDAO;
import com.pellevan.confederationcup.model.Partida;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		ServidorCampeonato servidor = ServidorCampeonato.iniciar(System.getProperty("campeonato.dados", ServidorCampeonato.DADOS));
		try {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Button btGrupo = (Button) main.findViewById(R.id.btGrupo);
			Button btTabela = (Button) main.findViewById(R.id.btTabela);
			System.out.println("== Menu: [" + btGrupo.getText() + "] [" + btTabela.getText() + "]");

			btGrupo.performClick();
			main = tela(main, "Grupos");
			((Button) main.findViewById(R.id.btTabela)).performClick();
			tela(main, "Tabela");

			System.out.println("== PartidaPrimeiraFaseDAO.getPartidas()");
			for (Partida p : new PartidaPrimeiraFaseDAO().getPartidas()) {
				System.out.println(p.getCodigo() + ": " + p.getNomeTime1() + " " + p.getPlacarTime1() + " x "
						+ p.getPlacarTime2() + " " + p.getNomeTime2() + ", " + p.getLocalJogo());
			}
		} finally {
			servidor.parar();
		}
	}

	/**
	 * Abre a tela que origem pediu, roda o servico dela e escreve o que mostra; depois toca Voltar
	 * e devolve a atividade aberta.
	 */
	private static Activity tela(Activity origem, String nome) throws Exception {
		ShadowToast.reset();
		Activity tela = Anfitriao.abrir(origem);
		ProgressDialog dialogo = tela instanceof GruposActivity ? GruposActivity.dialog : TabelaActivity.dialog;
		System.out.println("== " + nome + " (" + tela.getClass().getSimpleName() + ")");
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("   janela de progresso aberta");
			Anfitriao.rodarServico(dialogo);
		}
		ListAdapter adapter = ((ListView) tela.findViewById(R.id.tela_consulta_listView)).getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Rows are built with a null parent here, while a real ListView passes itself as the
			// parent when it asks its adapter for a view.
			View linha = adapter.getView(i, null, null);
			int fundo = linha.getBackground() instanceof ColorDrawable ? ((ColorDrawable) linha.getBackground()).getColor() : 0;
			System.out.println("   " + descrever(linha) + (fundo != 0 ? "  [fundo #" + Integer.toHexString(fundo) + "]" : ""));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("   aviso: " + ShadowToast.getTextOfLatestToast());
		}
		tela.findViewById(R.id.btnVoltar).performClick();
		Intent volta = shadowOf(tela).peekNextStartedActivity();
		System.out.println("== Voltar: " + volta.getComponent().getShortClassName()
				+ ((volta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ? " (FLAG_ACTIVITY_CLEAR_TOP)" : ""));
		return Anfitriao.abrir(tela);
	}

	/**
	 * Os textos e os escudos de uma linha, na ordem das views.
	 */
	private static String descrever(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ImageView) {
			int escudo = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			return escudo > 0 ? "<" + view.getResources().getResourceEntryName(escudo) + ">" : "<sem escudo>";
		}
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			texto.append(i > 0 ? " | " : "").append(descrever(((ViewGroup) view).getChildAt(i)));
		}
		return texto.toString();
	}
}
