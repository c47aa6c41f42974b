/*
 * Keeps one SQLiteOpenHelper for driver.db at schema version 1 for the whole process; getInstance
 * returns null until init has run.
 */
package com.priravik.driver.data.database.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database, opened once for the process by init().
 */
public class LocalDatabase extends SQLiteOpenHelper {
    private static final String NAME = "driver.db";
    private static final int VERSION = 1;
    private static LocalDatabase instance;

    private LocalDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Synchronized with the null check, so concurrent or repeated calls create one helper; the
     * application context keeps it from holding on to a screen.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LocalDatabase(context.getApplicationContext());
        }
    }

    public static LocalDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
