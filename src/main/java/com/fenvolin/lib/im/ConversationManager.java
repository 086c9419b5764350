package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;
import com.fenvolin.lib.im.db.MessageDao;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat sessions by participant, and the conversations open in a chat screen.
 */
public class ConversationManager {
    private static final Map<String, ChatSession> sessions = new HashMap<String, ChatSession>();
    private static final Map<String, ChatSession2> open = new HashMap<String, ChatSession2>();

    private static String key(long id, int chatType) {
        return chatType + ":" + id;
    }

    /** The session of a participant, named from the stored conversation when there is one. */
    public static synchronized ChatSession getChatSession(long id, int chatType) {
        ChatSession session = sessions.get(key(id, chatType));
        if (session == null) {
            session = new ConversationInfo(id, chatType);
            ConversationFlags flags = new ConversationFlags();
            flags.singleFlag = chatType == 0;
            flags.groupFlag = chatType == 1;
            session.flags = flags;
            for (ConversationRow row : ConversationDao.getInstance().getConversations()) {
                if (row.participantId == id) {
                    session.name = row.name;
                    session.headUrl = row.headUrl;
                }
            }
            sessions.put(key(id, chatType), session);
        }
        return session;
    }

    /**
     * The conversation with a participant, with its stored messages when loadFromDB; it stays open
     * (receiving new messages) until released.
     */
    public static void loadConversation(long id, int chatType, ConversationLoadListener listener, boolean loadFromDB) {
        ChatSession2 conversation;
        synchronized (ConversationManager.class) {
            conversation = open.get(key(id, chatType));
            if (conversation == null) {
                conversation = new ChatSession2(getChatSession(id, chatType));
                if (loadFromDB) {
                    conversation.messages.addAll(MessageDao.getInstance().getMessages(id, chatType, conversation.session));
                }
                open.put(key(id, chatType), conversation);
            }
        }
        if (listener != null) {
            listener.onConversationLoaded(conversation);
        }
    }

    public static void requestConversation(long id, int chatType, ConversationLoadListener listener) {
        loadConversation(id, chatType, listener, true);
    }

    /** The open conversation with a participant, or null. */
    static synchronized ChatSession2 getOpenConversation(long id, int chatType) {
        return open.get(key(id, chatType));
    }

    static synchronized void release(ChatSession2 conversation) {
        String k = key(conversation.session.id, conversation.chatType);
        if (open.get(k) == conversation) {
            open.remove(k);
        }
    }

    /** Forgets everything of the logged-out user. */
    static synchronized void clear() {
        sessions.clear();
        open.clear();
    }
}
