package com.fenvolin.lib.im;

/**
 * Flags of a conversation the chat title shows (set for a single chat or for a group).
 */
public class ConversationFlags {
    public boolean singleFlag;
    public boolean groupFlag;
}
