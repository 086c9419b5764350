/*
 * Click listener for the picker's back button that forwards the click and its view to the
 * activity's onBack.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * The back button of the image picker.
 */
class BackClickListener implements View.OnClickListener {
    private final ChooseImageActivity activity;

    BackClickListener(ChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBack(v);
    }
}
