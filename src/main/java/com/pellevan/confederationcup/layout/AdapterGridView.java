package com.pellevan.confederationcup.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.confederationcup.R;

import java.util.ArrayList;

/**
 * Standings grid; the background alternates between grey and white at each change of group.
 */
public class AdapterGridView extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<ItemListGridView> itens;

	public AdapterGridView(Context context, ArrayList<ItemListGridView> itens){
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
	public ItemListGridView getItem(int position) {
		return itens.get(position);
	}

	//RETORNA A POSICAO COMO ID
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	//MONTA A VIEW DO ITEM
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		//PEGA O ITEM DE ACORDO COM A POSIO
		ItemListGridView item = itens.get(position);
		//INFLA O LAYOUT PARA PEGALMOS OS VIEWS
		view = mInflater.inflate(R.layout.grid_item, null);
		
		//atualiza grupo, percorrendo as linhas ate esta, para que a cor dependa so da posicao
		// "-1" makes the first row always count as a new group.
		String ultimoGrupo = "-1";
		int color = Color.WHITE;
		for (int i = 0; i <= position; i++) {
			if (!itens.get(i).getGrupo().equals(ultimoGrupo)) {
				ultimoGrupo = itens.get(i).getGrupo();
				if (color == Color.WHITE) {
					color = Color.LTGRAY;
				} else {
					color = Color.WHITE;
				}
			}
		}
		
		view.setBackgroundColor(color);

		((TextView) view.findViewById(R.id.item1)).setText(item.getGrupo());
		((TextView) view.findViewById(R.id.item2)).setText(item.getPosicao());
		((ImageView) view.findViewById(R.id.item3)).setImageResource(item.getTime());
		((TextView) view.findViewById(R.id.item4)).setText(Integer.toString(item.getPontos()));
		((TextView) view.findViewById(R.id.item5)).setText(Integer.toString(item.getJogos()));
		((TextView) view.findViewById(R.id.item6)).setText(Integer.toString(item.getVitorias()));
		((TextView) view.findViewById(R.id.item7)).setText(Integer.toString(item.getEmpates()));
		((TextView) view.findViewById(R.id.item8)).setText(Integer.toString(item.getDerotas()));
		((TextView) view.findViewById(R.id.item9)).setText(Integer.toString(item.getAproveitamento()));
		
		
		return view;
	}
}
