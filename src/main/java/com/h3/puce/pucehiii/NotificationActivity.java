/*
 * Builds the notification screen: it subscribes the app to the "all" messaging topic, sizes the
 * header image to the screen width, then reads stored notifications through
 * DataBaseManagerNotification into identificadores and hands that list to
 * Adaptador_notificaciones. When the cursor yields no rows, no adapter is attached and the
 * empty-state text view is made visible instead.
 */
package com.h3.puce.pucehiii;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {
    private TextView mensaje;
    private DataBaseManagerNotification notificaciones;
    private List<HashMap<String,String>> identificadores;
    private ListView listaDeNotificaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        notificaciones = new DataBaseManagerNotification(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseInstanceId.getInstance().getToken();
        setTitle("");
        identificadores = new ArrayList<HashMap<String, String>>();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        ImageView portada = findViewById(R.id.titulo_ev);
        // Keeps the header image at a 1081:302 width-to-height ratio with integer math, so a
        // 1080-pixel-wide screen gives 1080*302/1081 = 301 pixels.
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

        mensaje = findViewById(R.id.mensajeNotificaciones);
        // The helper's result decides the empty state: false means the cursor had no rows.
        if(!llenarNotificacionesEn(findViewById(R.id.listaNotificaciones))) {
            mensaje.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns true when at least one row was read, and appends to identificadores, so that list
     * must already exist when this runs.
     */
    private boolean llenarNotificacionesEn(ListView MyList){
        Cursor datos = notificaciones.cargarCursorNotificaciones();
        if (datos.moveToFirst()) {
            do {
                HashMap<String,String> mapa = new HashMap<String,String>();
                // Each map holds one entry, column 1 as key and column 2 as value, so two rows
                // with the same column-1 text still become two separate maps.
                mapa.put(datos.getString(1),datos.getString(2));
                identificadores.add(mapa);
            } while (datos.moveToNext());
        }
        datos.moveToFirst();
        datos.close();

        // An adapter is attached only when there is something to show; otherwise the caller
        // reveals the message view.
        if (identificadores.size() > 0) {
            MyList.setAdapter(new Adaptador_notificaciones(this,
                    identificadores));
        }
        return identificadores.size() > 0;
    }
}
