package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ConversationLoadListener;

/**
 * The chat's session is known: its name goes in the title.
 */
class ConversationLoadCallback implements ConversationLoadListener {
    private final ChatFragment fragment;

    ConversationLoadCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationLoaded(ChatSession2 conversation) {
        fragment.updateChatTitle(conversation.session.getName(), fragment.getUnreadCount());
    }
}
