/*
 * Stand-in da parte do Android (o anfitriao) que o Robolectric so registra sem fazer: abre a
 * atividade que o app pediu com startActivity, roda o servico que pediu com startService e deixa a
 * resposta do servico chegar a tela. Usado pelos testes e pelo comando de inicio.
 */
package anfitriao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Anfitriao {

	/**
	 * Abre a atividade que origem pediu por ultimo, com o Intent dela.
	 */
	public static Activity abrir(Activity origem) throws ClassNotFoundException {
		Intent intent = shadowOf(origem).getNextStartedActivity();
		// Unlike Android, the origin activity is not paused or stopped here, and intent flags such
		// as FLAG_ACTIVITY_CLEAR_TOP are not applied; a new instance is always built.
		return Robolectric.buildActivity(classe(intent).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Roda o servico que o app pediu, se pediu algum, e espera ate 10 s que a janela de progresso
	 * feche, o que a tela faz ao receber a resposta.
	 */
	public static void rodarServico(ProgressDialog dialogo) throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent == null) {
			return;
		}
		Robolectric.buildService(classe(intent).asSubclass(Service.class), intent).create().startCommand(0, 1);
		long limite = System.currentTimeMillis() + 10000;
		while (dialogo.isShowing() && System.currentTimeMillis() < limite) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Class<?> classe(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName());
	}
}
