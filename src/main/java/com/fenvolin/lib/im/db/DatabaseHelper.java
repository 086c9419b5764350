/*
 * Creates a per-uid SQLite database named im_<uid>.db with message, conversation and shortcut
 * tables. SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so this
 * schema is what each new database starts with.
 */
package com.fenvolin.lib.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One IM database per logged-in uid: its messages, its recent conversations and its shortcut
 * replies.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    DatabaseHelper(Context context, String uid) {
        super(context, "im_" + uid + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id holds the server id apart from the local _id. MessageDao reads _id back as rowId
        // and addresses status updates by it.
        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
                + " participant_id INTEGER, chat_type INTEGER, msg_type INTEGER, direction INTEGER,"
                + " status INTEGER, content TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE conversation (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " participant_id INTEGER, chat_type INTEGER, name TEXT, head_url TEXT,"
                + " last_msg TEXT, unread INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE shortcut (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
                + " content TEXT, uid INTEGER, is_default INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
