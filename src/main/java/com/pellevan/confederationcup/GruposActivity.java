package com.pellevan.confederationcup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.pellevan.confederationcup.layout.AdapterGridView;
import com.pellevan.confederationcup.layout.ItemListGridView;
import com.pellevan.confederationcup.model.TimesGrupos;
import com.pellevan.confederationcup.service.BuscaGruposService;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsavel por controlar as funcionalidades da tela Grupos.
 */
public class GruposActivity extends Activity implements
		DialogInterface.OnCancelListener {

	private AdapterGridView adapterListView;
	private ArrayList<ItemListGridView> itens;
	private ListView lv;

	private List<TimesGrupos> timesGrupos;
	private InstanciaStatus status = null;
	public static ProgressDialog dialog = null;

	/**
	 * Manipula objetos persistentes para esta classe.
	 */
	private static class InstanciaStatus {
		HandlerSincronizacao handler = null;
	}

	/**
	 * Manipula mensagens enviadas do servico responsavel pelo download dos
	 * dados na Internet.
	 */
	private static class HandlerSincronizacao extends Handler {
		/**
		 * Set by anexar and cleared by desanexar. Being a static class, the handler has no other
		 * link to the activity.
		 */
		private GruposActivity activity = null;

		HandlerSincronizacao(GruposActivity activity) {
			anexar(activity);
		}

		void anexar(GruposActivity activity) {
			this.activity = activity;
		}

		void desanexar() {
			activity = null;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The dialog is static so this static handler can reach it without holding the
			// activity. It is dismissed on every reply, whatever arg1 holds.
			dialog.dismiss();
			// Download concluido: uma rotacao daqui em diante busca de novo.
			activity.status = null;
			// RESULT_CANCELED marks a failed download and RESULT_OK a successful one with the list
			// in obj. Any other value only closes the dialog.
			if (msg.arg1 == Activity.RESULT_CANCELED) {
				activity.atirarErro();
			} else if (msg.arg1 == Activity.RESULT_OK) {
				activity.montaGrid((List<TimesGrupos>) msg.obj);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grupos);

		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				// If MainActivity is already in the task, the activities above it, this one
				// included, are finished.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		lv = (ListView) findViewById(R.id.tela_consulta_listView);
		itens = new ArrayList<ItemListGridView>();
		timesGrupos = new ArrayList<TimesGrupos>();

		// Apos uma rotacao com o download em andamento, o handler retido passa a
		// atender esta tela, e o download segue sem ser iniciado de novo.
		this.status = (InstanciaStatus) getLastNonConfigurationInstance();
		if (status != null) {
			status.handler.anexar(this);
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando), true, true, this);
		// Verifica se existe conectividade.
		// Caso sim, faz o download das informacoes na Internet, caso contrario
		// apenas apresenta o erro.
		} else if (conectado()) {
			// Indeterminate and cancelable, with this activity as cancel listener, so closing it
			// with Back runs onCancel.
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando), true, true, this);

			this.status = new InstanciaStatus();
			status.handler = new HandlerSincronizacao(this);

			Intent i = new Intent(this, BuscaGruposService.class);

			// Replies from BuscaGruposService come back to status.handler through this Messenger.
			i.putExtra(BuscaGruposService.MESSENGER_EXTRA, new Messenger(
					status.handler));
			startService(i);
		} else {
			Toast.makeText(this, getString(R.string.falha_atualizacao),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Detaches the handler so the retained status no longer refers to this activity. Status is
		// null when the device was offline or the download has finished.
		if (status != null && status.handler != null) {
			status.handler.desanexar();
		}

		return (status);
	}

	private void atirarErro() {
		Toast.makeText(this, getString(R.string.falha_atualizacao),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Tratar erro caso o usuario feche a janela de progresso do servico.
	 */
	@Override
	public void onCancel(DialogInterface arg0) {
		dialog.dismiss();
		atirarErro();
	}

	/**
	 * Monta os itens da lista utilizando as informacoes recebidas.
	 * 
	 * @param lTimesGrupos
	 */
	public void montaGrid(List<TimesGrupos> lTimesGrupos) {

		this.timesGrupos = lTimesGrupos;
		// Monta todos os itens da lista.
		for (int i = 0; i < lTimesGrupos.size(); i++) {
			String uri1 = lTimesGrupos.get(i).getTime();
			// With a null type, uri1 must be a full name such as "drawable/brasil". An unknown
			// name yields 0.
			int imageTime1 = getResources().getIdentifier(uri1, null,
					getPackageName());

			ItemListGridView item = new ItemListGridView(lTimesGrupos.get(i)
					.getGrupo(), lTimesGrupos.get(i).getPosicao(), imageTime1,
					lTimesGrupos.get(i).getPontos(), lTimesGrupos.get(i)
							.getJogos(), lTimesGrupos.get(i).getVitorias(),
					lTimesGrupos.get(i).getEmpates(), lTimesGrupos.get(i)
							.getDerotas(), lTimesGrupos.get(i)
							.getAproveitamento());
			// Items are appended, so anything already in the list stays.
			this.itens.add(item);
		}

		this.adapterListView = new AdapterGridView(this, itens);
		// Vincula a ListView com os itens.
		this.lv.setAdapter(adapterListView);
		this.lv.setCacheColorHint(Color.TRANSPARENT);
	}

	/**
	 * Verifica se o usuario esta conectado a Internet utilizando o servico do
	 * Android.
	 * 
	 * @return Boolean indicando se o usuario esta conectado.
	 */
	public boolean conectado() {
		boolean lblnRet = false;
		try {
			ConnectivityManager cm;
			cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network counts as offline, and any exception also leaves the result false.
			if (cm.getActiveNetworkInfo() == null) {
				lblnRet = false;
			} else {
				if ((cm.getActiveNetworkInfo().isAvailable())
						&& (cm.getActiveNetworkInfo().isConnected())) {
					lblnRet = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lblnRet;
	}
}
