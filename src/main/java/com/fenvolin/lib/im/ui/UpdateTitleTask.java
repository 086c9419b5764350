package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Shows the chat's title (with the unread count of a group) in the host screen.
 */
class UpdateTitleTask implements Runnable {
    private final ChatFragment fragment;
    private final String title;
    private final int count;

    UpdateTitleTask(ChatFragment fragment, String title, int count) {
        this.fragment = fragment;
        this.title = title;
        this.count = count;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(fragment.chatSession.name)) {
            return; // no name known: the host's title stays (not the numeric id)
        }
        Activity host = fragment.getActivity();
        String text = fragment.getTitleWithCount(title, count);
        boolean group = fragment.chatType == 1;
        if (host instanceof ChatTitleListener) {
            ((ChatTitleListener) host).onTitleChanged(text, group);
        } else if (host instanceof ChatPresenter) {
            ((ChatPresenter) host).onTitleChanged(text, group);
        }
    }
}
