/*
 * Opens the emoji panel in place of the keyboard by changing the visibility of views the fragment
 * owns.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Opens the emoji panel in place of the keyboard.
 */
class EmoticonsNormalClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    EmoticonsNormalClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.emoticonsNormalIcon.setVisibility(View.GONE);
        fragment.emoticonsCheckedIcon.setVisibility(View.VISIBLE);
        // The shared panel container is shown with its button grid hidden, so only the face grid
        // is visible inside it.
        fragment.moreContainer.setVisibility(View.VISIBLE);
        fragment.buttonContainer.setVisibility(View.GONE);
        fragment.faceContainer.setVisibility(View.VISIBLE);
    }
}
