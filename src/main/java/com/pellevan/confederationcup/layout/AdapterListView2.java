package com.pellevan.confederationcup.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.confederationcup.R;

import java.util.ArrayList;

/**
 * Match list adapter: shows both teams with shields, scores, date and time, venue and penalty
 * scores of each ItemListView2.
 */
public class AdapterListView2 extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<ItemListView2> itens;

	public AdapterListView2(Context context, ArrayList<ItemListView2> itens){
		this.itens = itens;
		
		//Cria o inflater e seta no adapter
		mInflater = LayoutInflater.from(context);
	}
	
	//RETORNA A QUANTIDADE DE ITENS
	@Override
	public int getCount() {
		return itens.size();
	}

	//RETORNA O ITEM DE ACORDO COM A POSIO DO MESMO
	@Override
	public ItemListView2 getItem(int position) {
		return itens.get(position);
	}

	//RETORNA A POSICAO COMO ID
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list changes.
		return position;
	}
	
	//MONTA A VIEW DO ITEM
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		//PEGA O ITEM DE ACORDO COM A POSIO
		ItemListView2 item = itens.get(position);
		//INFLA O LAYOUT PARA PEGALMOS OS VIEWS
		view = mInflater.inflate(R.layout.item_listview2, null);
		
		//SETANDO O NOME
		((TextView) view.findViewById(R.id.nomesRivais)).setText(item.getNomeTime1()+"    X    "+item.getNomeTime2());

		//SETANDO OS ESCUDOS
		((ImageView) view.findViewById(R.id.imgescudo1)).setImageResource(item.getEscudoTime1());
		((ImageView) view.findViewById(R.id.imgescudo2)).setImageResource(item.getEscudoTime2());

		//SOMENTE SETA SE O PLACAR FOR MAIOR OU IGUAL A ZERO. MENOR QUE ZERO SIGNIFICA QUE O JOGO NO FOI JOGADO AINDA
		if (item.getPlacarTime1() >= 0) {
			((TextView) view.findViewById(R.id.txtplacar1)).setText(Integer.toString(item.getPlacarTime1()));
		}
		// No else branch is needed here: the row is inflated anew on each call, so an unplayed
		// score keeps the layout's default text.
		if (item.getPlacarTime2() >= 0) {
			((TextView) view.findViewById(R.id.txtplacar2)).setText(Integer.toString(item.getPlacarTime2()));
		}
		
		((TextView) view.findViewById(R.id.dataHoraJogo )).setText(item.getDataJogo()+ " - "+item.getHorarioJogo());
		((TextView) view.findViewById(R.id.localJogo )).setText(item.getLocalJogo());
		
		// Penalty scores show in parentheses only above zero; 0 and negative values clear the
		// field.
		if (item.getPlacarPenaltiTime1() > 0) {
			((TextView) view.findViewById(R.id.txtPlacarPenalti1)).setText("(" + Integer.toString(item.getPlacarPenaltiTime1()) + ")");
		} else {
			((TextView) view.findViewById(R.id.txtPlacarPenalti1)).setText("");
		}
		
		if (item.getPlacarPenaltiTime2() > 0) {
			((TextView) view.findViewById(R.id.txtPlacarPenalti2)).setText("(" + Integer.toString(item.getPlacarPenaltiTime2()) + ")");
		} else {
			((TextView) view.findViewById(R.id.txtPlacarPenalti2)).setText("");
		}
		return view;
	}
}
