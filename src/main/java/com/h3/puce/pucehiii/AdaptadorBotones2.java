/*
 * Binds session maps to rows of the fila_sesion layout for a ListView. The list and one arrow
 * drawable come in through the constructor. getView then fills either a recycled row or a newly
 * inflated one from the map at each position.
 */
package com.h3.puce.pucehiii;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each session ("sesion", "format", "fecha_ini", "fecha_fin") as a row ending in the arrow
 * drawable tipoFlecha, or in no arrow when tipoFlecha is 0. The rows block their children's focus
 * so that the ListView's item click still fires.
 */
public class AdaptadorBotones2 extends ArrayAdapter<HashMap<String,String>> {
    /**
     * Drawable resource id given unchanged to every row, so all rows of one adapter show the same
     * arrow.
     */
    private final int tipoFlecha;

    public AdaptadorBotones2(Context context, List<HashMap<String,String>> sesiones, int tipoFlecha) {
        super(context, R.layout.fila_sesion, sesiones);
        this.tipoFlecha = tipoFlecha;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts and arrow, which is why all five views are set again
        // below. Inflating with attachToRoot false leaves adding the row to the ListView.
        View fila = convertView;
        if (fila == null) {
            fila = LayoutInflater.from(getContext()).inflate(R.layout.fila_sesion, parent, false);
        }
        // A key missing from the map gives null, and setText(null) shows an empty field instead of
        // failing.
        HashMap<String,String> sesion = getItem(position);
        ((TextView) fila.findViewById(R.id.sesion)).setText(sesion.get("sesion"));
        ((TextView) fila.findViewById(R.id.format)).setText(sesion.get("format"));
        ((TextView) fila.findViewById(R.id.fecha_ini)).setText(sesion.get("fecha_ini"));
        ((TextView) fila.findViewById(R.id.fecha_fin)).setText(sesion.get("fecha_fin"));
        ((ImageView) fila.findViewById(R.id.flecha)).setImageResource(tipoFlecha);
        return fila;
    }
}
