package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ConversationDao;

import java.util.ArrayList;
import java.util.List;

/**
 * An open conversation: its session, its messages in time order, and whether a chat screen shows it
 * (then arriving messages count as read).
 */
public class ChatSession2 {
    public final ChatSession session;
    public final int chatType;
    final List<ImMessage> messages = new ArrayList<ImMessage>();
    private ConversationListener listener;
    private boolean active;
    private int unreadCount;

    public ChatSession2(ChatSession session) {
        this.session = session;
        this.chatType = session.chatType;
    }

    public synchronized List<ImMessage> getMessages() {
        return new ArrayList<ImMessage>(messages);
    }

    public void addMessages(List<ImMessage> list) {
        synchronized (this) {
            // each goes in its time's place, so an older page shows above the newer messages
            for (ImMessage m : list) {
                int at = messages.size();
                while (at > 0 && messages.get(at - 1).time > m.time) {
                    at--;
                }
                messages.add(at, m);
            }
            if (!active) {
                for (ImMessage m : list) {
                    if (m.direction == ImMessage.DIRECTION_RECEIVE) {
                        unreadCount++;
                    }
                }
            }
        }
        ConversationListener l = listener;
        if (l != null) {
            l.onMessagesChanged(this);
        }
    }

    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Sets the unread count; save also stores it with the conversation and tells the listeners. */
    public void setUnreadCount(int count, boolean save) {
        unreadCount = count;
        if (save) {
            ConversationDao.getInstance().updateUnreadCount(session.id, count);
            ImManager.getInstance().notifyChanged(session.id, chatType);
        }
    }

    /** The chat screen closed: the conversation is no longer live. */
    public void release() {
        listener = null;
        active = false;
        ConversationManager.release(this);
    }
}
