package com.fenvolin.lib.im.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenvolin.lib.im.ChatSession;
import com.fenvolin.lib.im.IMContextHolder;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.content.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's chat messages, in IMProvider's "message" table.
 */
public class MessageDao {
    private static final MessageDao instance = new MessageDao();

    public static MessageDao getInstance() {
        return instance;
    }

    private Uri uri() {
        return ImPackageHelper.getTableUri(ImManager.getInstance().getUid(), "message");
    }

    private ContentResolver resolver() {
        return IMContextHolder.getInstance().getContext().getContentResolver();
    }

    /** Stores the message and sets its row id. */
    public void insert(ImMessage message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.msgId);
        values.put("participant_id", message.session.id);
        values.put("chat_type", message.chatType);
        values.put("msg_type", message.type);
        values.put("direction", message.direction);
        values.put("status", message.status);
        values.put("content", message.content.encode());
        values.put("time", message.time);
        Uri row = resolver().insert(uri(), values);
        if (row != null) {
            message.rowId = ContentUris.parseId(row);
        }
    }

    public void updateStatus(ImMessage message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.msgId);
        values.put("status", message.status);
        values.put("time", message.time);
        // a sent picture now holds its uploaded url
        values.put("content", message.content.encode());
        resolver().update(ContentUris.withAppendedId(uri(), message.rowId), values, null, null);
    }

    /** The messages of a chat, oldest first. */
    public List<ImMessage> getMessages(long participantId, int chatType, ChatSession session) {
        List<ImMessage> list = new ArrayList<ImMessage>();
        Cursor c = resolver().query(uri(), null, "participant_id=? AND chat_type=?",
                new String[] {String.valueOf(participantId), String.valueOf(chatType)}, "time ASC, _id ASC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex("msg_type"));
                ImMessage m = ImMessage.create(type);
                m.rowId = c.getLong(c.getColumnIndex("_id"));
                m.msgId = c.getLong(c.getColumnIndex("msg_id"));
                m.session = session;
                m.chatType = chatType;
                m.direction = c.getInt(c.getColumnIndex("direction"));
                m.status = c.getInt(c.getColumnIndex("status"));
                m.time = c.getLong(c.getColumnIndex("time"));
                m.content = MessageContent.decode(type, c.getString(c.getColumnIndex("content")));
                list.add(m);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Whether a received message with this server id is stored already. */
    public boolean contains(long participantId, long msgId) {
        Cursor c = resolver().query(uri(), new String[] {"_id"}, "participant_id=? AND msg_id=?",
                new String[] {String.valueOf(participantId), String.valueOf(msgId)}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }
}
