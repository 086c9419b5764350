package com.fenvolin.lib.im;

/**
 * Gets a conversation loaded by {@link ConversationManager}.
 */
public interface ConversationLoadListener {
    void onConversationLoaded(ChatSession2 conversation);
}
