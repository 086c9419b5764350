/*
 * Stores share-history rows in a private SQLite table and serves them through the standard
 * ContentProvider calls. onCreate only builds the open helper. The database file and table are
 * created on the first getReadableDatabase or getWritableDatabase call that query, insert, delete
 * or update makes. query and delete tell a row URI apart from the table URI through isItem. Each
 * insert, delete and update then notifies observers of CONTENT_URI, the same URI every cursor from
 * query is registered on.
 */
package com.elvevik.fenvolin.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The contacts items were shared to (name, number, contact and photo ids), newest last by _id.
 * CONTENT_URI lists and adds them; CONTENT_URI/&lt;_id&gt; is one of them.
 */
public class ShareHistoryProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderAuthority.AUTHORITY + "/share_history");

    private static final String TABLE = "share_history";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 of share_history.db. The helper runs onCreate below only when the database
        // file is first created, so later changes to this statement do not reach existing
        // installs.
        helper = new SQLiteOpenHelper(getContext(), "share_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_name TEXT, contact_phonenum TEXT, contact_persionid INTEGER, contact_photoid INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * The table URI has one path segment ("share_history") and a row URI has two
     * ("share_history/7"), so more than one segment means a single row. ContentUris.parseId then
     * reads the last segment, 7.
     */
    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        if (isItem(uri)) {
            // For a row URI the caller's selection and arguments are ignored and replaced by the
            // id match, so "share_history/7" yields at most row 7.
            cursor = helper.getReadableDatabase().query(TABLE, projection, "_id=?",
                    new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortOrder);
        } else {
            cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Registers the cursor on the table URI even for a row query, so the
        // notifyChange(CONTENT_URI) made after any write reaches it.
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "vnd.android.cursor.item/share_history" : "vnd.android.cursor.dir/share_history";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be added, and that -1 is then
        // appended to the returned URI as the id.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        notifyChange();
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        if (isItem(uri)) {
            count = helper.getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        } else {
            count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        }
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        notifyChange();
        return count;
    }

    private void notifyChange() {
        Context context = getContext();
        // getContext() is null until the provider is attached, and the check keeps a write made
        // then from throwing on the resolver call.
        if (context != null) {
            context.getContentResolver().notifyChange(CONTENT_URI, null);
        }
    }
}
