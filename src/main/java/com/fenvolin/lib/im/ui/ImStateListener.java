package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImNotifier;

/**
 * A group notice (members, names) refreshes the open group chat and its title.
 */
class ImStateListener implements ImNotifier.Listener {
    private final ChatFragment fragment;

    ImStateListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupNotify(String subCmd, byte[] content) {
        fragment.refreshList();
        if (fragment.conversation != null) {
            fragment.updateChatTitle(fragment.chatSession.getName(), fragment.getUnreadCount());
        }
    }
}
