/*
 * Turns one-entry notification maps into rows of fila_notificacion for a ListView, reusing
 * recycled rows in getView.
 */
package com.h3.puce.pucehiii;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows each notification, a map with a single entry from its title to its text, as one row.
 */
public class Adaptador_notificaciones extends ArrayAdapter<HashMap<String,String>> {

    public Adaptador_notificaciones(Context context, List<HashMap<String,String>> notificaciones) {
        super(context, R.layout.fila_notificacion, notificaciones);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View fila = convertView;
        if (fila == null) {
            fila = LayoutInflater.from(getContext()).inflate(R.layout.fila_notificacion, parent, false);
        }
        // Only the first entry of the map is shown. An empty map makes next() throw
        // NoSuchElementException. In a map with several entries, which one comes first depends on
        // HashMap order.
        Map.Entry<String,String> notificacion = getItem(position).entrySet().iterator().next();
        ((TextView) fila.findViewById(R.id.titulo_notificacion)).setText(notificacion.getKey());
        ((TextView) fila.findViewById(R.id.texto_notificacion)).setText(notificacion.getValue());
        return fila;
    }
}
