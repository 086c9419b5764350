package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.SendCallback;

/**
 * The server took (or refused) a sent message: its state in the list changes.
 */
class SendMessageCallback implements SendCallback {
    private final ChatFragment fragment;
    private final ImMessage message;

    SendMessageCallback(ChatFragment fragment, ImMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSent(ImMessage message) {
        fragment.refreshList();
    }

    @Override
    public void onFailed(ImMessage message, int code, String msg) {
        fragment.logger.error("send message failed(" + code + "): " + msg);
        fragment.refreshList();
    }
}
