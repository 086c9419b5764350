package com.fenvolin.lib.im.ui;

/**
 * A chat screen's host that shows the chat's title (with its top flag).
 */
public interface ChatPresenter {
    void onTitleChanged(String title, boolean isTop);
}
