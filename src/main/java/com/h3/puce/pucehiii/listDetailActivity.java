/*
 * Lists the sessions of one event area and opens a session summary on tap. The area id arrives as
 * a string extra and selects rows through DatabaseAccess.getDetalleAreas, which returns column
 * lists indexed by row (0 session, 1 format, 2 summary, 3 start, 4 end). The id also picks the
 * header colour and the arrow drawable passed to AdaptadorBotones2. A tap copies that row's values
 * from the same lists, plus the area extras, into an Intent for ResumenSesionActivity, so these
 * list indices and extra keys must stay in step with what that screen reads.
 */
package com.h3.puce.pucehiii;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class listDetailActivity extends AppCompatActivity {
    private ListView lista_detalles_area;
    private Context yo;
    TextView tituloEvento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseInstanceId.getInstance().getToken();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        ImageView portada = findViewById(R.id.titulo_ev);
        int altura = width*302/1081;
        portada.getLayoutParams().height = altura;
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Kept in a field because inside the anonymous click listener "this" is the listener, not
        // the activity needed as Intent context.
        yo = this;
        lista_detalles_area = findViewById(R.id.lista_detalles);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The connection is open only for this one query; the returned lists stay in use
        // afterwards, both for the adapter and in the click listener.
        databaseAccess.open();
        // The id_area extra must be integer text or parseInt throws before anything is shown.
        final List<List<String>> detalleAreas = databaseAccess.getDetalleAreas(Integer.parseInt(getIntent().getExtras().getString("id_area")));
        databaseAccess.close();
        tituloEvento = findViewById(R.id.titulo_evento_encabezado);
        tituloEvento.setText(getIntent().getExtras().getString("nombre_detalle_area"));
        // Stays 0 for ids outside 1 to 6, so the adapter then receives 0 instead of a drawable id,
        // while the header colour falls back to the first one.
        int tipoFlecha = 0;
        switch (Integer.parseInt(getIntent().getExtras().getString("id_area"))) {
            case 1:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento1));
                tipoFlecha = R.drawable.app_h3_go_amarillo;
                break;
            case 2:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento2));
                tipoFlecha = R.drawable.app_h3_go_rosa;
                break;
            case 3:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento3));
                tipoFlecha = R.drawable.app_h3_go_turquesa;
                break;
            case 4:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento4));
                tipoFlecha = R.drawable.app_h3_go_azul;
                break;
            case 5:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento5));
                tipoFlecha = R.drawable.app_h3_go_naranja;
                break;
            case 6:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento6));
                tipoFlecha = R.drawable.app_h3_go_gris;
                break;
            default:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento1));
                break;
        }


        // The row maps carry only the keys the adapter displays; the summary in list 2 is left out
        // here and read only when a row is tapped.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // The row count comes from list 0, so lists 1, 3 and 4 must be at least as long or get()
        // throws.
        for (int i = 0; i < detalleAreas.get(0).size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("sesion", detalleAreas.get(0).get(i));
            hm.put("format", detalleAreas.get(1).get(i));
            hm.put("fecha_ini", detalleAreas.get(3).get(i));
            hm.put("fecha_fin", detalleAreas.get(4).get(i));
            aList.add(hm);
        }
        AdaptadorBotones2 adaptadorBotones2 = new AdaptadorBotones2(this, aList, tipoFlecha);
        lista_detalles_area.setAdapter(adaptadorBotones2);
        // position equals the row index i used above because aList was built in list order, so it
        // indexes the same entries in detalleAreas.
        lista_detalles_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(yo, ResumenSesionActivity.class);
                // Concatenating with "" makes each extra a String; a null value becomes the text
                // "null", so the summary screen never receives a missing extra.
                intent.putExtra("nombre_detalle_area", ""+getIntent().getExtras().getString("nombre_detalle_area"));
                intent.putExtra("id_area", ""+getIntent().getExtras().getString("id_area"));
                intent.putExtra("sesion_detalle_area", ""+detalleAreas.get(0).get(position));
                // Only the summary screen uses list 2, where an empty string selects its
                // placeholder text.
                intent.putExtra("resumen_detalle_area", ""+detalleAreas.get(2).get(position));
                intent.putExtra("formato_detalle_area", ""+detalleAreas.get(1).get(position));
                intent.putExtra("fecha_ini", ""+detalleAreas.get(3).get(position));
                intent.putExtra("fecha_fin", ""+detalleAreas.get(4).get(position));
                startActivity(intent);
            }
        });


    }
}
