package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.MessageDao;

/**
 * The stored messages of a chat, for the history screen.
 */
public class ChatHistory extends ChatSession2 {
    public ChatHistory(long id, int chatType) {
        super(ConversationManager.getChatSession(id, chatType));
        messages.addAll(MessageDao.getInstance().getMessages(id, chatType, session));
    }
}
