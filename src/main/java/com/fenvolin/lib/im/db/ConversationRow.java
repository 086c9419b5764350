/*
 * Holder for one conversation table row, filled and read field by field by ConversationDao.
 */
package com.fenvolin.lib.im.db;

/**
 * One stored recent conversation.
 */
public class ConversationRow {
    public long participantId;
    public int chatType;
    public String name;
    public String headUrl;
    public String lastMsg;
    public int unread;
    public long time;
}
