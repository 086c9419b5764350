package com.fenvolin.lib.im;

/**
 * Who a chat is with: the participant (user or group) id, the chat type (0 single, 1 group) and
 * what is known of them.
 */
public class ChatSession {
    public final long id;
    public final int chatType;
    public String name;
    public String headUrl;
    public ConversationFlags flags;

    public ChatSession(long id, int chatType) {
        this.id = id;
        this.chatType = chatType;
    }

    public String getName() {
        return name != null && name.length() > 0 ? name : String.valueOf(id);
    }

    @Override
    public String toString() {
        return "id:" + id + ",chatType:" + chatType + ",name:" + name;
    }
}
