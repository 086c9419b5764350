package com.elvevik.fenvolin.activity;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ConversationLoadListener;

/** Once the conversation is loaded, its name becomes the chat screen's title. */
class ConversationCallback implements ConversationLoadListener {

    private final IMChartActivity activity;

    ConversationCallback(IMChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConversationLoaded(ChatSession2 conversation) {
        if (conversation != null && conversation.session != null) {
            activity.setTitleText(conversation.session.getName());
        }
    }
}
