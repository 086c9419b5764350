package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Closes the emoji panel and brings the keyboard back.
 */
class EmoticonsCheckedClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    EmoticonsCheckedClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEmoticonsNormalClick(v);
    }
}
