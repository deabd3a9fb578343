/*
 * Keeps one process-wide DatabaseAccess over agenda.db. Callers get the instance, call open before
 * any query, read an area's sessions with getDetalleAreas and may close afterwards. The nested
 * helper creates the table that the query reads, so a new database file is usable at once.
 */
package com.h3.puce.pucehiii;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The one access to the event's agenda: the sessions of each area. Dates are text in the form
 * yyyy-MM-dd HH:mm:ss.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // Only the application context is stored, so the static field does not keep the
            // calling activity alive.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Must come before getDetalleAreas, which would throw NullPointerException while database is
     * still null.
     */
    public void open() {
        database = openHelper.getReadableDatabase();
    }

    /**
     * The field still points at the closed database after this, so open must be called again
     * before the next query.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * The sessions of one area, grouped by column: 0 the names, 1 the formats, 2 the summaries,
     * 3 the start dates and 4 the end dates, each list parallel by row.
     */
    public List<List<String>> getDetalleAreas(int idArea) {
        List<List<String>> columnas = new ArrayList<List<String>>();
        for (int i = 0; i < 5; i++) {
            columnas.add(new ArrayList<String>());
        }
        // The bound id arrives as text. SQLite gives it the integer column's affinity when
        // comparing, so area 2 matches rows stored as 2.
        Cursor cursor = database.rawQuery("SELECT sesion, formato, resumen, fecha_ini, fecha_fin FROM sesiones"
                + " WHERE id_area = ?", new String[]{String.valueOf(idArea)});
        while (cursor.moveToNext()) {
            // Cursor column i goes to list i, so the SELECT order fixes each list's index. An area
            // with no sessions gives five empty lists.
            for (int i = 0; i < 5; i++) {
                columnas.get(i).add(cursor.getString(i));
            }
        }
        cursor.close();
        return columnas;
    }

    /** Creates the sessions table: the area id and the five columns that getDetalleAreas reads. */
    static class DatabaseOpenHelper extends SQLiteOpenHelper {
        DatabaseOpenHelper(Context context) {
            // A separate file from notificaciones.db, so the two helpers keep their own version
            // numbers.
            super(context, "agenda.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE sesiones (id_area INTEGER, sesion TEXT, formato TEXT, resumen TEXT,"
                    + " fecha_ini TEXT, fecha_fin TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
