/*
 * Reads and writes conversation rows through the ContentResolver. The table uri is built from the
 * uid logged in at the moment of each call, so after a user switch every later call goes to that
 * user's table. save updates or inserts by participant_id. delete, deleteAll and updateUnreadCount
 * return the provider's count of affected rows.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenvolin.lib.im.IMContextHolder;
import com.fenvolin.lib.im.ImManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The logged-in user's recent conversations, one row a participant, in IMProvider's
 * "conversation" table.
 */
public class ConversationDao {
    private static final ConversationDao instance = new ConversationDao();

    public static ConversationDao getInstance() {
        return instance;
    }

    private Uri uri() {
        return ImPackageHelper.getTableUri(ImManager.getInstance().getUid(), "conversation");
    }

    private ContentResolver resolver() {
        return IMContextHolder.getInstance().getContext().getContentResolver();
    }

    /** Of the given participant ids, those that have a stored conversation. */
    public List<Long> filterConversationIds(Set<Long> ids) {
        // Loads every stored row and keeps those whose id is in the set, in the latest-first order
        // of getConversations. An empty set gives an empty list.
        List<Long> result = new ArrayList<Long>();
        for (ConversationRow row : getConversations()) {
            if (ids.contains(row.participantId)) {
                result.add(row.participantId);
            }
        }
        return result;
    }

    /** All stored conversations, the latest first. */
    public List<ConversationRow> getConversations() {
        List<ConversationRow> rows = new ArrayList<ConversationRow>();
        Cursor c = resolver().query(uri(), null, null, null, "time DESC");
        // A null cursor from the provider is treated as no conversations.
        if (c == null) {
            return rows;
        }
        try {
            while (c.moveToNext()) {
                ConversationRow row = new ConversationRow();
                row.participantId = c.getLong(c.getColumnIndex("participant_id"));
                row.chatType = c.getInt(c.getColumnIndex("chat_type"));
                row.name = c.getString(c.getColumnIndex("name"));
                row.headUrl = c.getString(c.getColumnIndex("head_url"));
                row.lastMsg = c.getString(c.getColumnIndex("last_msg"));
                row.unread = c.getInt(c.getColumnIndex("unread"));
                row.time = c.getLong(c.getColumnIndex("time"));
                rows.add(row);
            }
        } finally {
            // Closed in finally, so a failing column read does not leave the cursor open.
            c.close();
        }
        return rows;
    }

    /** Stores the conversation, replacing the participant's earlier row. */
    public void save(ConversationRow row) {
        ContentValues values = new ContentValues();
        values.put("participant_id", row.participantId);
        values.put("chat_type", row.chatType);
        values.put("name", row.name);
        values.put("head_url", row.headUrl);
        values.put("last_msg", row.lastMsg);
        values.put("unread", row.unread);
        values.put("time", row.time);
        // Update first and insert only when no row matched. Saving participant 42 twice leaves one
        // row holding the second values.
        if (resolver().update(uri(), values, "participant_id=?", new String[] {String.valueOf(row.participantId)}) == 0) {
            resolver().insert(uri(), values);
        }
    }

    public int delete(long participantId) {
        return resolver().delete(uri(), "participant_id=?", new String[] {String.valueOf(participantId)});
    }

    public int deleteAll() {
        return resolver().delete(uri(), null, null);
    }

    /**
     * Changes only the unread column. A participant without a row gets no new row, and 0 is
     * returned.
     */
    public int updateUnreadCount(long participantId, int count) {
        ContentValues values = new ContentValues();
        values.put("unread", count);
        return resolver().update(uri(), values, "participant_id=?", new String[] {String.valueOf(participantId)});
    }
}
