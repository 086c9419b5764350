/*
 * Keeps one LogDbHelper for the process, created lazily from the application context, and hands
 * out its writable database.
 */
package com.jalnelix.android.lib.ut.logstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

final class LogDatabaseHolder {
    private static LogDbHelper helper;

    /**
     * Synchronized on the class, so concurrent first calls cannot create two helpers.
     */
    public synchronized static SQLiteDatabase getDatabase(Context context) {
        LogDbHelper litePalHelper = getHelper(context);
        return litePalHelper.getWritableDatabase();
    }

    private static LogDbHelper getHelper(Context context) {
        if (helper == null) {
            helper = new LogDbHelper(context.getApplicationContext());
        }
        return helper;
    }
}
