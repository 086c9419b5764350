package com.fenvolin.lib.im;

import com.fenvolin.lib.im.content.MessageContent;

/**
 * One chat message: whom it belongs to, what it carries, which way it went and how far it got.
 */
public class ImMessage {
    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SENT = 1;
    public static final int STATUS_FAILED = 2;

    /** Content type: 1 text, 2 image, 3 voice, 106 product card, 1000 recommended product. */
    public final int type;
    public long rowId;
    public long msgId;
    public ChatSession session;
    public int chatType;
    public MessageContent content;
    /** Shown here only, never sent (e.g. the product a chat was opened from). */
    public boolean local;
    public int direction = DIRECTION_SEND;
    public int status = STATUS_SENDING;
    public long from;
    /** A received message the user has seen (a voice message: heard). */
    public boolean read;
    public long time = System.currentTimeMillis();

    private ImMessage(int type) {
        this.type = type;
    }

    public static ImMessage create(int type) {
        return new ImMessage(type);
    }
}
