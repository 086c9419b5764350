/*
 * Calls onBack on the preview activity for any tap on the view it is set on.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * A tap on the preview closes it.
 */
class PreviewClickListener implements View.OnClickListener {
    private final IMImgMsgPreviewActivity activity;

    PreviewClickListener(IMImgMsgPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBack();
    }
}
