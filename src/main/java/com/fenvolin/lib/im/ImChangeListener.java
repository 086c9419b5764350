package com.fenvolin.lib.im;

/**
 * Told when the messages of a conversation changed (sent, received or loaded).
 */
public interface ImChangeListener {
    void onChanged(long participantId, int chatType);
}
