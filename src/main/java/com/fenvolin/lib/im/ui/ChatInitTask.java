package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ConversationLoadListener;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.util.MainThreadRunner;

/**
 * Opens the chat's conversation with its stored messages (in the background), then sets the
 * screen up with it and adds the product the chat was opened from.
 */
class ChatInitTask implements Runnable {
    private final ChatFragment fragment;

    ChatInitTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ConversationManager.loadConversation(fragment.chatSession.id, fragment.chatType, new ConversationLoadListener() {
            @Override
            public void onConversationLoaded(ChatSession2 conversation) {
                fragment.conversation = conversation;
            }
        }, true);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.initChat();
                fragment.insertProductFromArguments();
                if (fragment.conversation != null) {
                    // it is being read, as onResume marks it
                    fragment.saveReadMark();
                    fragment.conversation.setActive(true);
                }
            }
        });
    }
}
