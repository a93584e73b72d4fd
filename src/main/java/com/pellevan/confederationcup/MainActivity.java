/*
 * Builds the start menu from activity_main and gives each of its two buttons a click listener that
 * starts one screen: btGrupo opens GruposActivity and btTabela opens TabelaActivity.
 */
package com.pellevan.confederationcup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu inicial, com os botoes para as telas Grupos e Tabela.
 */
public class MainActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Button btGrupo = (Button) findViewById(R.id.btGrupo);
		btGrupo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// startActivity is called on the enclosing activity, not on the application
				// context, so the new screen opens in the menu's task without needing
				// FLAG_ACTIVITY_NEW_TASK.
				Intent i = new Intent(getApplicationContext(), GruposActivity.class);
				startActivity(i);
			}
		});

		Button btTabela = (Button) findViewById(R.id.btTabela);
		btTabela.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TabelaActivity.class);
				startActivity(i);
			}
		});
	}
}
