/*
 * Writes ChannelInfo rows to the channel table of a local SQLite database. Each save builds a
 * fresh open helper on the application context, does its delete and inserts in one transaction,
 * and closes the helper afterwards.
 */
package com.elvevik.fenvolin.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvevik.fenvolin.request.ChannelInfo;

import java.util.List;

/** The user's collections kept on the phone (collection.db): the channels picked on first run. */
public class CollectionDbUtil {

    private static final String DB_NAME = "collection.db";
    private static final String TABLE_CHANNEL = "channel";

    private static SQLiteOpenHelper helper(Context context) {
        // The table is created the first time the database file is opened; the version is 1 and
        // onUpgrade does nothing.
        return new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // _id autoincrements, so reading rows in _id order gives back the order they were
                // saved in.
                db.execSQL("CREATE TABLE " + TABLE_CHANNEL
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Saves channels in list order; unless append, the channels saved before are replaced.
     */
    public static void saveChannels(Context context, List<ChannelInfo> channels, boolean append) {
        SQLiteOpenHelper helper = helper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // An exception anywhere rolls back the delete and the inserts together; a single failed
        // insert returns -1 instead of throwing and does not roll anything back.
        db.beginTransaction();
        try {
            // Replace mode deletes every row first, so saving an empty list without append leaves
            // the table empty.
            if (!append) {
                db.delete(TABLE_CHANNEL, null, null);
            }
            // Rows are inserted in list order; duplicate channels are not filtered and become
            // separate rows.
            for (ChannelInfo channel : channels) {
                ContentValues values = new ContentValues();
                values.put("channel_id", channel.id);
                values.put("name", channel.name);
                db.insert(TABLE_CHANNEL, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, and the helper
            // is closed either way.
            db.endTransaction();
            helper.close();
        }
    }
}
