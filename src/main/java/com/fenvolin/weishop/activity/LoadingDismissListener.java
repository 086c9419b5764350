package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** The loading dialog is gone: the next showLoading makes a new one. */
class LoadingDismissListener implements DialogInterface.OnDismissListener {

    private final PublishGoodActivity activity;

    LoadingDismissListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadingDialog = null;
    }
}
