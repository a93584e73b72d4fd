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

import com.pellevan.confederationcup.layout.AdapterListView2;
import com.pellevan.confederationcup.layout.ItemListView2;
import com.pellevan.confederationcup.model.Partida;
import com.pellevan.confederationcup.service.BuscaPartidasService;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the matches of the first phase, which are downloaded by BuscaPartidasService when
 * a connection exists.
 */
public class TabelaActivity extends Activity implements DialogInterface.OnCancelListener {

	private AdapterListView2 adapterListView;
	private ArrayList<ItemListView2> itens;
	private ListView listView;

	private InstanciaStatus status = null;
	public static ProgressDialog dialog = null;
	List<Partida> partidas = new ArrayList<Partida>();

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
		private TabelaActivity activity = null;

		HandlerSincronizacao(TabelaActivity activity) {
			anexar(activity);
		}

		void anexar(TabelaActivity activity) {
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

			// RESULT_CANCELED marks a failed download and RESULT_OK a successful one with the match
			// list in obj. Any other value only closes the dialog.
			if (msg.arg1 == Activity.RESULT_CANCELED) {
				activity.atirarErro();
			} else if (msg.arg1 == Activity.RESULT_OK) {
				activity.montarListaJogos((List<Partida>) msg.obj);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabela);

		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		listView = (ListView) findViewById(R.id.tela_consulta_listView);
		itens = new ArrayList<ItemListView2>();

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

			Intent i = new Intent(this, BuscaPartidasService.class);

			i.putExtra(BuscaPartidasService.MESSENGER_EXTRA,
					new Messenger(status.handler));
			// The phase is always sent as "PrimeiraFase"; this screen offers no way to pick
			// another.
			i.putExtra(BuscaPartidasService.FASE_EXTRA, "PrimeiraFase");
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
	 * @param partidas
	 */
	public void montarListaJogos(List<Partida> partidas) {
		
		this.partidas = partidas;
		// Monta todos os itens da lista.
		for (int i = 0; i < partidas.size(); i++) {
			String uri1 = partidas.get(i).getEscudoTime1();
			// With a null type, each crest name must be a full name such as "drawable/brasil". An
			// unknown name yields 0.
			int imageTime1 = getResources().getIdentifier(uri1, null,
					getPackageName());
			String uri2 = partidas.get(i).getEscudoTime2();
			int imageTime2 = getResources().getIdentifier(uri2, null,
					getPackageName());

			ItemListView2 item = new ItemListView2(imageTime1, partidas.get(i)
					.getNomeTime1(), partidas.get(i).getPlacarTime1(),
					imageTime2, partidas.get(i).getNomeTime2(), partidas.get(i)
							.getPlacarTime2(),
					partidas.get(i).getDataJogo(), partidas.get(i)
							.getHorarioJogo(), partidas.get(i).getLocalJogo(),
					partidas.get(i).getPlacarPenaltiTime1(), partidas.get(i)
					.getPlacarPenaltiTime2());
			// Items are appended, so anything already in the list stays.
			this.itens.add(item);
		}

		this.adapterListView = new AdapterListView2(this, itens);
		// Vincula a ListView com os itens.
		this.listView.setAdapter(adapterListView);
		this.listView.setCacheColorHint(Color.TRANSPARENT);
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
			cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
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
