/*
 * Forwards taps to onMoreClick on the fragment, where the opening and closing logic lives.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Opens or closes the "more" panel.
 */
class MoreClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    MoreClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onMoreClick(v);
    }
}
