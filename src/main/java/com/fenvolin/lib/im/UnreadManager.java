package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;

/**
 * The number of unread messages over all conversations (the badge of the message entry).
 */
public class UnreadManager {
    private static final UnreadManager instance = new UnreadManager();
    private volatile int count;

    public static UnreadManager getInstance() {
        return instance;
    }

    /** Counts the unread messages of the stored conversations again. */
    public void refresh() {
        int total = 0;
        if (ImManager.getInstance().isLogin()) {
            for (ConversationRow row : ConversationDao.getInstance().getConversations()) {
                total += row.unread;
            }
        }
        count = total;
    }

    public int getUnreadCount() {
        return count;
    }
}
