package com.fenvolin.lib.im.ui;

/**
 * A chat screen's host that shows the chat's title.
 */
public interface ChatTitleListener {
    void onTitleChanged(String title, boolean isGroup);
}
