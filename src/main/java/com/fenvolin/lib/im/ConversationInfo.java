package com.fenvolin.lib.im;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat session with the messages that arrived in it and are not read yet.
 */
public class ConversationInfo extends ChatSession {
    public List<ImMessage> messages = new ArrayList<ImMessage>();
    /** The last message's text and time, as the recent list shows them. */
    public String lastMsg;
    public long time;

    public ConversationInfo(long id, int chatType) {
        super(id, chatType);
    }
}
