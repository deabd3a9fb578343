/*
 * Shows the summary of one session, built entirely from string extras on the launching Intent:
 * area name and id, session title, format, start and end timestamps, and summary text. After the
 * shared setup (topic subscription, header sized to screen width, placeholder action button), it
 * turns the two timestamps into a Spanish date phrase, colours the event title by area id, and
 * fills the title and summary views. Every extra is read through getExtras() without a check, so
 * the launching screen has to supply all of them, with id_area as integer text.
 */
package com.h3.puce.pucehiii;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResumenSesionActivity extends AppCompatActivity {
    TextView tituloEvento;
    TextView tipoDetalleEvento;
    TextView fechaDetalleEvento;
    TextView titulo;
    TextView resumen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumen_sesion);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseInstanceId.getInstance().getToken();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        ImageView portada = findViewById(R.id.titulo_ev);
        // Same 1081:302 width-to-height ratio as the other screens, e.g. a 720-pixel width gives
        // 720*302/1081 = 201 pixels.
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

        tipoDetalleEvento = findViewById(R.id.tipo_detalle_evento);
        tipoDetalleEvento.setText(getIntent().getExtras().getString("formato_detalle_area"));

        fechaDetalleEvento = findViewById(R.id.fechas_detalle);
        // Both timestamps must match this pattern, such as "2018-05-14 09:00:00" style text;
        // otherwise parse throws ParseException and the placeholder below is shown.
        DateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat f3_dia = new SimpleDateFormat("dd");
        // MMMM gives the full month name in the device's default locale.
        DateFormat f3_mes = new SimpleDateFormat("MMMM");
        DateFormat f3_ano = new SimpleDateFormat("yyyy");
        // Shown unchanged when either timestamp fails to parse.
        String textoFecha = "<Sin Fechas>";
        try {
        Date fechaIni = f1.parse(getIntent().getExtras().getString("fecha_ini"));
        Date fechaFin = f1.parse(getIntent().getExtras().getString("fecha_fin"));
        // Debug output only; getDay() here is the day of the week, while the comparison below uses
        // getDate(), the day of the month.
        Log.d("fechasini", fechaIni.getDay()+" "+fechaIni.getMonth()+" "+fechaIni.getYear());
        Log.d("fechasfin", fechaFin.getDay()+" "+fechaFin.getMonth()+" "+fechaFin.getYear());
        // Same calendar day gives the single-date form, e.g. day 5 of month M in year Y gives "El
        // 05 de M, Y", since dd pads to two digits.
        if(fechaIni.getDate()==fechaFin.getDate() && fechaIni.getMonth()==fechaFin.getMonth() && fechaIni.getYear()==fechaFin.getYear()){
            textoFecha = "El "+f3_dia.format(fechaFin)+" de "+f3_mes.format(fechaFin)+", "+f3_ano.format(fechaFin);
        }
        else {
            // Range form: the start day always appears, the start month only when the months
            // differ, and the start year only when the years differ; e.g. days 3 to 7 of the same
            // month and year give "Del 03 al 07 de M, Y".
            textoFecha = "Del "+f3_dia.format(fechaIni);
            if (fechaIni.getMonth() != fechaFin.getMonth()) {
                textoFecha += " de "+f3_mes.format(fechaIni);
            }
            // The month and year checks are independent, so the same month in different years
            // gives "Del 03, Y1 al 07 de M, Y2".
            if (fechaIni.getYear() != fechaFin.getYear()) {
                textoFecha += ", "+f3_ano.format(fechaIni);
            }
            textoFecha += " al "+f3_dia.format(fechaFin)+" de "+f3_mes.format(fechaFin)+", "+f3_ano.format(fechaFin);
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        fechaDetalleEvento.setText(textoFecha);

        tituloEvento = findViewById(R.id.titulo_evento_encabezado_resumen);
        tituloEvento.setText(getIntent().getExtras().getString("nombre_detalle_area"));
        // parseInt throws on non-numeric text; ids 1 to 6 pick their own colour and any other id
        // falls back to the first colour.
        switch (Integer.parseInt(getIntent().getExtras().getString("id_area"))) {
            case 1:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento1));
                break;
            case 2:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento2));
                break;
            case 3:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento3));
                break;
            case 4:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento4));
                break;
            case 5:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento5));
                break;
            case 6:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento6));
                break;
            default:
                tituloEvento.setBackgroundColor(getResources().getColor(R.color.color_evento1));
                break;
        }

        titulo = findViewById(R.id.titulo_sesion);
        resumen = findViewById(R.id.resumen_sesion);
        titulo.setText(getIntent().getExtras().getString("sesion_detalle_area"));
        // An empty summary shows a placeholder; otherwise each literal backslash-n pair in the
        // stored text becomes a real line break.
        if (!getIntent().getExtras().getString("resumen_detalle_area").equals("")) {
            resumen.setText(getIntent().getExtras().getString("resumen_detalle_area").replace("\\n", "\n"));
        } else {
            resumen.setText("<Sin Resumen>");
        }

    }
}
