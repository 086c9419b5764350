package com.jalnelix.android.lib.ut.logstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The UT log database: table t_log (_id, time, content) that LogStore reads and writes.
 */
final class LogDbHelper extends SQLiteOpenHelper {
    LogDbHelper(Context context) {
        super(context, "ut_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS t_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
