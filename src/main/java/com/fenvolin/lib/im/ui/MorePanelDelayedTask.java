/*
 * Shows the panel container with its button grid instead of the face grid, and sets the emoji icon
 * back to unchecked; it is a Runnable, so it can be posted to run later.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Opens the "more" panel (picture, camera, product) once the keyboard is down.
 */
class MorePanelDelayedTask implements Runnable {
    private final ChatFragment fragment;

    MorePanelDelayedTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.moreContainer.setVisibility(View.VISIBLE);
        fragment.buttonContainer.setVisibility(View.VISIBLE);
        fragment.faceContainer.setVisibility(View.GONE);
        fragment.emoticonsNormalIcon.setVisibility(View.VISIBLE);
        fragment.emoticonsCheckedIcon.setVisibility(View.GONE);
    }
}
