package com.fenvolin.lib.im;

/**
 * Told when the messages of an open conversation change.
 */
public interface ConversationListener {
    void onMessagesChanged(ChatSession2 conversation);
}
