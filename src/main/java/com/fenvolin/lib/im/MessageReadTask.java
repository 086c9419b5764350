package com.fenvolin.lib.im;

/**
 * Run when a message broadcast arrives: tells the IM listeners that the conversation with the
 * sender changed, so open chats and the recent list reload it.
 */
class MessageReadTask implements Runnable {
    private final IMBroadcastReceiver receiver;
    private final long from;
    private final int chatType;

    MessageReadTask(IMBroadcastReceiver receiver, long from, int chatType) {
        this.receiver = receiver;
        this.from = from;
        this.chatType = chatType;
    }

    @Override
    public void run() {
        ImManager.getInstance().notifyChanged(from, chatType);
    }
}
