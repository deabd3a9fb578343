/*
 * Opens, and on first use creates, the SQLite file of notifications, whose rows
 * cargarCursorNotificaciones hands to callers.
 */
package com.h3.puce.pucehiii;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's store of received notifications: one table with the row id, the title and the text.
 */
public class DataBaseManagerNotification extends SQLiteOpenHelper {
    public DataBaseManagerNotification(Context context) {
        // Version 1 with no cursor factory. Raising the version would call onUpgrade, which leaves
        // the table as it is.
        super(context, "notificaciones.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notificaciones (_id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, texto TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All stored notifications: column 0 the row id, 1 the title, 2 the text. */
    public Cursor cargarCursorNotificaciones() {
        // Null columns, selection and order give every column in table order, with no stated row
        // order. The caller owns the cursor and must close it.
        return getReadableDatabase().query("notificaciones", null, null, null, null, null, null);
    }
}
