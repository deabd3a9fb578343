/*
 * Checks how ResumenSesionActivity renders the extras sent by listDetailActivity. The date line
 * reads as one day or a range, and input it cannot parse gives a placeholder. The header takes the
 * area's name and the colour picked by its id. The summary turns a backslash followed by n into a
 * line break and shows a placeholder when empty.
 */
package com.h3.puce.pucehiii;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The es qualifier makes month names Spanish, which the date assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class ResumenSesionActivityTest {

    /** Opens the summary with the extras that listDetailActivity sends. */
    private ResumenSesionActivity abrir(String idArea, String resumen, String inicio, String fin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumenSesionActivity.class)
                .putExtra("nombre_detalle_area", "Talleres")
                .putExtra("id_area", idArea)
                .putExtra("sesion_detalle_area", "Robótica")
                .putExtra("resumen_detalle_area", resumen)
                .putExtra("formato_detalle_area", "Taller")
                .putExtra("fecha_ini", inicio)
                .putExtra("fecha_fin", fin);
        return Robolectric.buildActivity(ResumenSesionActivity.class, intent).setup().get();
    }

    private static String texto(ResumenSesionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String fechas(String inicio, String fin) {
        // Area and summary are fixed here because only the date line is read.
        return texto(abrir("2", "", inicio, fin), R.id.fechas_detalle);
    }

    @Test
    public void writesTheDatesAsOneDayOrARange() {
        assertEquals("El 05 de marzo, 2017", fechas("2017-03-05 09:00:00", "2017-03-05 12:00:00"));
        // Same month, different days: the month and year are written once, after the second day.
        // Across months, as on the next line, each day gets its own month.
        assertEquals("Del 05 al 07 de marzo, 2017", fechas("2017-03-05 09:00:00", "2017-03-07 12:00:00"));
        assertEquals("Del 30 de marzo al 02 de abril, 2017", fechas("2017-03-30 09:00:00", "2017-04-02 12:00:00"));
        // A start without a time doesn't match the full date-time form, so the placeholder
        // replaces the whole line.
        assertEquals("<Sin Fechas>", fechas("2017-03-05", "2017-03-05 12:00:00"));
    }

    @Test
    public void showsTheSessionUnderTheAreaColour() {
        // The Java literal holds a real backslash and n, as text read from the database would, and
        // the screen must show a line break there.
        ResumenSesionActivity activity = abrir("3", "Primera parte\\nSegunda parte",
                "2017-03-05 09:00:00", "2017-03-05 12:00:00");
        assertEquals("Talleres", texto(activity, R.id.titulo_evento_encabezado_resumen));
        // Area 3 selects color_evento3, so the header colour follows the area id.
        assertEquals(activity.getResources().getColor(R.color.color_evento3), ((ColorDrawable)
                activity.findViewById(R.id.titulo_evento_encabezado_resumen).getBackground()).getColor());
        assertEquals("Primera parte\nSegunda parte", texto(activity, R.id.resumen_sesion));

        // Empty summary and dates still open the screen. Only the summary placeholder is checked.
        assertEquals("<Sin Resumen>", texto(abrir("3", "", "", ""), R.id.resumen_sesion));
    }
}
