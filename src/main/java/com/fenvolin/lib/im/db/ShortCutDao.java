/*
 * Stores the user's shortcut replies in the per-user "shortcut" table of the content provider.
 * getShortCutMessages reads every row in _id order into ShortCutMessage objects.
 * saveShortCutMessages wipes the table and inserts the given list one row at a time. Both methods
 * build the table uri from ImManager's current uid on each call, and both use the same four
 * columns: msg_id, content, uid and is_default.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenvolin.lib.im.IMContextHolder;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shortcut replies as last loaded, in IMProvider's "shortcut" table.
 */
public class ShortCutDao {
    private static final ShortCutDao instance = new ShortCutDao();

    public static ShortCutDao getInstance() {
        return instance;
    }

    private Uri uri() {
        return ImPackageHelper.getTableUri(ImManager.getInstance().getUid(), "shortcut");
    }

    private ContentResolver resolver() {
        return IMContextHolder.getInstance().getContext().getContentResolver();
    }

    public List<ShortCutMessage> getShortCutMessages() {
        List<ShortCutMessage> list = new ArrayList<ShortCutMessage>();
        // A null projection asks for every column, and the getColumnIndex lookups below depend on
        // the four named ones being among them.
        Cursor c = resolver().query(uri(), null, null, null, "_id ASC");
        // A null cursor gives back an empty list, so callers always get a list and never null.
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                ShortCutMessage m = new ShortCutMessage();
                m.msgId = c.getLong(c.getColumnIndex("msg_id"));
                m.content = c.getString(c.getColumnIndex("content"));
                m.uid = c.getLong(c.getColumnIndex("uid"));
                m.isDefault = c.getInt(c.getColumnIndex("is_default"));
                list.add(m);
            }
        } finally {
            // The close sits in finally, so a read that throws partway still releases the cursor.
            c.close();
        }
        return list;
    }

    /** Replaces the stored replies with these. */
    public void saveShortCutMessages(List<ShortCutMessage> messages) {
        // Every row is deleted first, so an empty list leaves the table empty. The rows are then
        // inserted in list order, one provider call each.
        resolver().delete(uri(), null, null);
        for (ShortCutMessage m : messages) {
            ContentValues values = new ContentValues();
            values.put("msg_id", m.msgId);
            values.put("content", m.content);
            values.put("uid", m.uid);
            values.put("is_default", m.isDefault);
            resolver().insert(uri(), values);
        }
    }
}
