package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the delete question: removes the image shown. */
class PreviewDeleteClickListener implements DialogInterface.OnClickListener {

    private final PreviewActivity activity;

    PreviewDeleteClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCurrentImage();
    }
}
