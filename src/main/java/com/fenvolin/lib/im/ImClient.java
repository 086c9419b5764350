package com.fenvolin.lib.im;

/**
 * What the host app sees of IM: the unread count for its badge, and a listener told when messages
 * change.
 */
public class ImClient {
    private static final ImClient instance = new ImClient();

    public static ImClient getInstance() {
        return instance;
    }

    /** The number of unread messages over all conversations. */
    public int getCounter() {
        UnreadManager.getInstance().refresh();
        return UnreadManager.getInstance().getUnreadCount();
    }

    public void addListener(ImChangeListener listener) {
        ImManager.getInstance().addListener(listener);
    }

    public void removeListener(ImChangeListener listener) {
        ImManager.getInstance().removeListener(listener);
    }
}
