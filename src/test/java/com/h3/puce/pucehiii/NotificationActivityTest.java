/*
 * Robolectric tests of NotificationActivity's two states. With rows in the notification store, it
 * lists them through its adapter and hides the empty message. With none, it shows the message and
 * sets no adapter. Rows are inserted before launching because the list is checked straight after
 * setup.
 */
package com.h3.puce.pucehiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does. */
    private NotificationActivity lanzar() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry is not NotificationActivity, so the entry point
        // is checked along with the screen.
        assertEquals(NotificationActivity.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(NotificationActivity.class, launcher).setup().get();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStoredNotificationsAndTheFabShowsItsSnackbar() {
        // Writes straight into the same database file the activity will read. Both rows share a
        // title, so only the text tells them apart.
        SQLiteDatabase db = new DataBaseManagerNotification(context).getWritableDatabase();
        for (String texto : new String[]{"Empieza el evento", "Cambio de sala"}) {
            db.execSQL("INSERT INTO notificaciones (titulo, texto) VALUES (?, ?)", new Object[]{"Bienvenida", texto});
        }
        NotificationActivity activity = lanzar();

        ListView lista = activity.findViewById(R.id.listaNotificaciones);
        assertEquals(2, lista.getAdapter().getCount());
        // Index 1 is the second insert, so this expects rows in insertion order.
        View segunda = lista.getAdapter().getView(1, null, lista);
        assertEquals("Bienvenida", texto(segunda, R.id.titulo_notificacion));
        assertEquals("Cambio de sala", texto(segunda, R.id.texto_notificacion));
        assertEquals(View.GONE, activity.findViewById(R.id.mensajeNotificaciones).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        // Running the main looper's queued tasks lets the Snackbar shown by the click reach the
        // window before its text is read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Replace with your own action",
                texto(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    @Test
    public void anEmptyStoreShowsTheMessageAndNoList() {
        NotificationActivity activity = lanzar();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.mensajeNotificaciones).getVisibility());
        // A null adapter shows that the activity skips setAdapter entirely on an empty store,
        // rather than setting an empty adapter.
        assertNull(((ListView) activity.findViewById(R.id.listaNotificaciones)).getAdapter());
    }
}
