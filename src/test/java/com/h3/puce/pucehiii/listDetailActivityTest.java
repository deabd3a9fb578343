/*
 * Robolectric tests of listDetailActivity over a seeded agenda. Before each test the singleton is
 * cleared and four sessions for areas 2, 3 and 9 are written. The activity is then opened with an
 * area id and name. The tests check that only that area's rows are listed, under the colour and
 * arrow the area picks. They also check that tapping a row passes its fields on to
 * ResumenSesionActivity.
 */
package com.h3.puce.pucehiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class listDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void guardarSesiones() throws Exception {
        // Each test has an Application of its own: drop the instance that holds the last one's.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        // The field is private, so reflection must switch access on. For a static field, set
        // ignores its object argument.
        instance.setAccessible(true);
        instance.set(null, null);
        // Each row follows the table's column order: area, name, format, summary, start, end. Area
        // 2 has two rows so ordering can be checked. Area 3 must never appear under area 2. The
        // Drones summary holds a literal backslash and n.
        Object[][] sesiones = {
                {2, "Robótica", "Taller", "", "2017-03-05 09:00:00", "2017-03-05 12:00:00"},
                {3, "Apertura", "Charla", "", "2017-03-05 08:00:00", "2017-03-05 09:00:00"},
                {9, "Cierre", "Charla", "", "2017-03-07 17:00:00", "2017-03-07 18:00:00"},
                {2, "Drones", "Taller", "Vuelo\\nlibre", "2017-03-06 09:00:00", "2017-03-07 12:00:00"}};
        // Writing through the nested helper creates agenda.db and its table for this test. The
        // freshly cleared DatabaseAccess then opens that file.
        SQLiteDatabase db = new DatabaseAccess.DatabaseOpenHelper(context).getWritableDatabase();
        for (Object[] sesion : sesiones) {
            db.execSQL("INSERT INTO sesiones VALUES (?, ?, ?, ?, ?, ?)", sesion);
        }
    }

    private listDetailActivity abrir(String idArea, String nombre) {
        Intent intent = new Intent(context, listDetailActivity.class)
                .putExtra("id_area", idArea).putExtra("nombre_detalle_area", nombre);
        return Robolectric.buildActivity(listDetailActivity.class, intent).setup().get();
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** Checks the header's colour and the row count, and gives the last row. */
    private View comprobarEncabezado(listDetailActivity activity, int color, int filas) {
        // The header background must be a ColorDrawable, or the cast fails the test.
        assertEquals(context.getResources().getColor(color), ((ColorDrawable)
                activity.findViewById(R.id.titulo_evento_encabezado).getBackground()).getColor());
        ListView lista = activity.findViewById(R.id.lista_detalles);
        assertEquals(filas, lista.getAdapter().getCount());
        // Passing no recycled view makes the adapter inflate a new row for the last position.
        return lista.getAdapter().getView(filas - 1, null, lista);
    }

    @Test
    public void listsOnlyTheSessionsOfTheArea() {
        listDetailActivity activity = abrir("2", "Talleres");

        assertEquals("Talleres", texto(activity.getWindow().getDecorView(), R.id.titulo_evento_encabezado));
        // Area 2 gives color_evento2 and two rows. The last row is Drones, so rows keep insertion
        // order.
        View fila = comprobarEncabezado(activity, R.color.color_evento2, 2);
        assertEquals("Drones", texto(fila, R.id.sesion));
        assertEquals("Taller", texto(fila, R.id.format));
        assertEquals("2017-03-06 09:00:00", texto(fila, R.id.fecha_ini));
        assertEquals("2017-03-07 12:00:00", texto(fila, R.id.fecha_fin));
        ImageView flecha = fila.findViewById(R.id.flecha);
        // The shadow records which resource the drawable came from, so area 2's arrow is checked
        // without comparing bitmaps.
        assertEquals(R.drawable.app_h3_go_rosa, shadowOf(flecha.getDrawable()).getCreatedFromResId());

        // Area 9 falls back to color_evento1 and its row has no arrow, as an adapter built with
        // arrow 0 gives.
        fila = comprobarEncabezado(abrir("9", "Otros"), R.color.color_evento1, 1);
        assertEquals("Cierre", texto(fila, R.id.sesion));
        assertNull(((ImageView) fila.findViewById(R.id.flecha)).getDrawable());
    }

    @Test
    public void tappingARowOpensItsSummary() {
        listDetailActivity activity = abrir("2", "Talleres");
        ((ListView) activity.findViewById(R.id.lista_detalles)).performItemClick(null, 1, 1);

        // The item click at position 1 taps Drones. The shadow records the started intent instead
        // of launching the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumenSesionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Talleres", intent.getStringExtra("nombre_detalle_area"));
        assertEquals("2", intent.getStringExtra("id_area"));
        assertEquals("Drones", intent.getStringExtra("sesion_detalle_area"));
        // The summary still holds backslash and n here. The line break appears only in
        // ResumenSesionActivity.
        assertEquals("Vuelo\\nlibre", intent.getStringExtra("resumen_detalle_area"));
        assertEquals("Taller", intent.getStringExtra("formato_detalle_area"));
        assertEquals("2017-03-06 09:00:00", intent.getStringExtra("fecha_ini"));
        assertEquals("2017-03-07 12:00:00", intent.getStringExtra("fecha_fin"));
    }
}
